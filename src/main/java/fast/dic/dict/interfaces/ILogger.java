package fast.dic.dict.interfaces;

import fast.dic.dict.enums.LogLevel;

public interface ILogger {
    void setLogLevel(LogLevel logLevel, boolean isReleaseMode);

    void setLogLevelString(String logLevelString, boolean isReleaseMode);

    void verbose(String msg, Object... args);

    void debug(String msg, Object... args);

    void info(String msg, Object... args);

    void warn(String msg, Object... args);

    void warnInProduction(String msg, Object... args);

    void error(String msg, Object... args);

    void Assert(String msg, Object... args);

    void lockLogLevel();
}
