/*
 * Keeps the app language as a "language_country" string in MMKV under the key "language" and
 * applies it to resources. It also maps the resulting locale to one of the codes zh_TW, zh_CN or
 * en. Without a stored value, the first system locale is used.
 */
package app.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.tencent.mmkv.MMKV;

import java.util.Locale;

public class LocaleUtil {
    public static void setLanguage(String language, String country, Context baseContext) {
        Resources resources = baseContext.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.setLocale(new Locale(language, country));
        resources.updateConfiguration(config, dm);
        // An empty country still stores a trailing underscore, such as "en_". getLocale splits
        // that back to just "en", since split drops trailing empty strings.
        String newLang = language + "_" + country;
        MMKV.defaultMMKV().encode("language", newLang);
    }

    public static boolean isLanguageSet() {
        return !TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("language", ""));
    }

    public static String getAppLanguage() {
        Locale defaultLocale = getLocale();
        String country = defaultLocale.getCountry();
        // Chinese with a TW, HK or MO country maps to zh_TW, and Chinese with another country maps
        // to zh_CN. Stored "zh_HK" gives zh_TW, while Chinese without a country and every other
        // language give en.
        if (defaultLocale.getLanguage().contains("zh") && !TextUtils.isEmpty(country)) {
            if (country.contains("TW") || country.contains("HK") || country.contains("MO")) {
                return "zh_TW";
            } else {
                return "zh_CN";
            }
        } else if (defaultLocale.getLanguage().startsWith("en")) {
            return "en";
        } else {
            return "en";
        }
    }

    public static Locale getLocale() {
        String store = MMKV.defaultMMKV().decodeString("language", "");
        Locale defaultLocale = LocaleList.getDefault().get(0);
        if (!store.isEmpty()) {
            String[] part = store.split("_");
            if (part.length > 1) {
                defaultLocale = new Locale(part[0], part[1]);
            } else {
                defaultLocale = new Locale(store);
            }
        }
        return defaultLocale;
    }
}
