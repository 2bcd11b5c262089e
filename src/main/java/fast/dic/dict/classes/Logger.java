/*
 * Writes formatted messages to the Android log under one fixed tag, mostly through the shared
 * instance from getLogger, which starts at INFO in release mode. A method prints only when the
 * current level's Android priority is at or below its own. In release mode verbose, debug, info
 * and warn stay silent, while warnInProduction, error and Assert still print. A message that fails
 * to format is logged as an error with its raw pattern and arguments. lockLogLevel freezes the
 * level and mode against later changes.
 */
package fast.dic.dict.classes;

import android.util.Log;

import fast.dic.dict.enums.LogLevel;
import fast.dic.dict.interfaces.ILogger;
import fast.dic.dict.utils.Util;

import java.util.Arrays;
import java.util.Locale;

public class Logger implements ILogger {

    private static String formatErrorMessage = "Error formating log message: %s, with params: %s";
    private LogLevel logLevel;
    private boolean isReleaseMode;
    /**
     * Created lazily on the first getLogger call.
     */
    private static Logger logger;
    private boolean logLevelLocked;

    public static Logger getLogger() {
        if (logger == null) {
            logger = new Logger();
            logger.setLogLevel(LogLevel.INFO, true);
        }
        return logger;
    }

    /**
     * A directly built instance starts at VERBOSE in release mode and is separate from the shared
     * one.
     */
    public Logger() {
        this.isReleaseMode = true;
        this.logLevelLocked = false;
        setLogLevel(LogLevel.VERBOSE, isReleaseMode);
    }

    /**
     * Set the log verbosity level
     *
     * @param logLevel the new verbosity level to set
     */
    @Override
    public void setLogLevel(LogLevel logLevel, boolean isReleaseMode) {
        // Once locked, both the level and the release flag stay as they are.
        if (logLevelLocked) {
            return;
        }

        this.logLevel = logLevel;
        this.isReleaseMode = isReleaseMode;
    }

    @Override
    public void setLogLevelString(String logLevelString, boolean isReleaseMode) {
        if (logLevelString != null) {
            try {
                // Matched case-insensitively against the LogLevel constant names, e.g. "debug"
                // becomes DEBUG; an unknown name leaves the current level and logs an error, and
                // null is ignored.
                setLogLevel(LogLevel.valueOf(logLevelString.toUpperCase(Locale.US)), isReleaseMode);
            } catch (IllegalArgumentException e) {
                error("Malformed logLevel '%s', falling back to 'info'", logLevelString);
            }
        }
    }

    @Override
    public void verbose(String msg, Object... args) {
        if (isReleaseMode)
            return;

        // Android priorities rise from VERBOSE to ASSERT, so a lower threshold lets more through;
        // e.g. at INFO, verbose and debug calls print nothing.
        if (logLevel.androidLogLevel <= Log.VERBOSE) {
            try {
                Log.v("(FASTDIC)", Util.formatString(msg, args));
            } catch (Exception ex) {
                // A bad pattern or mismatched arguments end up here and are reported with the raw
                // pattern and the argument array.
                Log.e("(FASTDIC)", Util.formatString(formatErrorMessage, msg, Arrays.toString(args)));
            }
        }
    }

    @Override
    public void debug(String msg, Object... args) {
        if (isReleaseMode)
            return;

        if (logLevel.androidLogLevel <= Log.DEBUG) {
            try {
                Log.d("(FASTDIC)", Util.formatString(msg, args));
            } catch (Exception ex) {
                Log.e("(FASTDIC)", Util.formatString(formatErrorMessage, msg, Arrays.toString(args)));
            }
        }
    }

    @Override
    public void info(String msg, Object... args) {
        if (isReleaseMode)
            return;

        if (logLevel.androidLogLevel <= Log.INFO) {
            try {
                Log.i("(FASTDIC)", Util.formatString(msg, args));
            } catch (Exception ex) {
                Log.e("(FASTDIC)", Util.formatString(formatErrorMessage, msg, Arrays.toString(args)));
            }
        }
    }

    @Override
    public void warn(String msg, Object... args) {
        if (isReleaseMode)
            return;

        if (logLevel.androidLogLevel <= Log.WARN) {
            try {
                Log.w("(FASTDIC)", Util.formatString(msg, args));
            } catch (Exception ex) {
                Log.e("(FASTDIC)", Util.formatString(formatErrorMessage, msg, Arrays.toString(args)));
            }
        }
    }

    /**
     * Unlike warn, this ignores release mode, so it still prints in release builds.
     */
    @Override
    public void warnInProduction(String msg, Object... args) {
        if (logLevel.androidLogLevel <= Log.WARN) {
            try {
                Log.w("(FASTDIC)", Util.formatString(msg, args));
            } catch (Exception ex) {
                Log.e("(FASTDIC)", Util.formatString(formatErrorMessage, msg, Arrays.toString(args)));
            }
        }
    }

    @Override
    public void error(String msg, Object... args) {
        if (logLevel.androidLogLevel <= Log.ERROR) {
            try {
                Log.e("(FASTDIC)", Util.formatString(msg, args));
            } catch (Exception ex) {
                Log.e("(FASTDIC)", Util.formatString(formatErrorMessage, msg, Arrays.toString(args)));
            }
        }
    }

    @Override
    public void Assert(String msg, Object... args) {
        if (logLevel.androidLogLevel <= Log.ASSERT) {
            try {
                Log.println(Log.ASSERT, "(FASTDIC)", Util.formatString(msg, args));
            } catch (Exception ex) {
                Log.e("(FASTDIC)", Util.formatString(formatErrorMessage, msg, Arrays.toString(args)));
            }
        }
    }

    @Override
    public void lockLogLevel() {
        this.logLevelLocked = true;
    }
}
