/*
 * Keeps the per-app locale held by the Android 13+ LocaleManager in step with the language stored
 * in LocaleStore, for the two languages "fa" and "en". syncAppLocale compares the system's per-app
 * locale with the stored one. If no per-app locale is set, it pushes the stored locale to the
 * system. If the system language is supported and differs from the stored one, it writes that
 * language back to the store. On lower API levels both methods do nothing.
 */
package unnamed;

import android.app.LocaleManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class LocaleHelper {

    @NotNull
    public static final LocaleHelper INSTANCE = new LocaleHelper();

    private LocaleHelper() {
    }

    /**
     * Returns true only when the stored language was changed to match the system, so a caller can
     * tell when to react to a new language.
     */
    public static final boolean syncAppLocale(@NotNull ContextWrapper context) {
        if (Build.VERSION.SDK_INT >= 33) {
            LocaleStore localeStore = new LocaleStore(context);
            Locale currentLocale = localeStore.getLocale();
            LocaleManager localeManager = (LocaleManager) context.getSystemService(LocaleManager.class);
            if (localeManager == null) {
                return false;
            }
            LocaleList appLocales = localeManager.getApplicationLocales();
            if (appLocales == null) {
                return false;
            }

            // An empty list means no per-app locale has been chosen yet. The stored locale is
            // applied, and the method returns false because the store itself is unchanged.
            if (appLocales.isEmpty()) {
                setAppLocale(context, currentLocale);
                return false;
            }

            // Only the first preferred locale is examined, and any language other than "fa" or
            // "en" is ignored.
            Locale appLocale = appLocales.get(0);
            String lang = appLocale.getLanguage();

            if (ArrayHelpers.toSet(new String[]{"fa", "en"}).contains(lang) &&
                    !ObjectHelpers.areEqual(lang, currentLocale.getLanguage())) {
                localeStore.setLanguage(lang);
                return true;
            }
        }

        return false;
    }

    public static final void setAppLocale(@NotNull Context context, @NotNull Locale locale) {
        if (Build.VERSION.SDK_INT >= 33) {
            // Any Throwable from the system call is caught and dropped, so a failed update leaves
            // the locale as it was without reporting an error.
            try {
                // Every language other than "en" maps to "fa-IR", so a locale with language "de"
                // is applied as fa-IR.
                String tag = ObjectHelpers.areEqual(locale.getLanguage(), "en")
                        ? "en-US"
                        : "fa-IR";

                LocaleManager localeManager = (LocaleManager) context.getSystemService(LocaleManager.class);
                if (localeManager != null) {
                    localeManager.setApplicationLocales(
                            LocaleList.forLanguageTags(tag)
                    );
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
