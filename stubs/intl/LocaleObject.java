// Stand-in for Hermes Intl's ILocaleObject over an ICU ULocale: the locale and its Unicode
// extension keywords (key to first value).
package intl;

import android.icu.util.ULocale;

import java.util.ArrayList;
import java.util.HashMap;

public final class LocaleObject {
    private ULocale locale;
    private final HashMap keywords;

    public LocaleObject(ULocale locale) {
        this.locale = locale;
        this.keywords = new HashMap();
        java.util.Iterator<String> names = locale.getKeywords();
        while (names != null && names.hasNext()) {
            String name = names.next();
            keywords.put(ULocale.toUnicodeLocaleKey(name), ULocale.toUnicodeLocaleType(name, locale.getKeywordValue(name)));
        }
    }

    public Object getLocale() {
        return locale;
    }

    public HashMap getKeywords() {
        return keywords;
    }

    public LocaleObject copy() {
        return new LocaleObject(locale);
    }

    public void setKeyword(String key, ArrayList values) {
        String value = (String) values.get(0);
        locale = new ULocale.Builder().setLocale(locale).setUnicodeLocaleKeyword(key, value).build();
        keywords.put(key, value);
    }
}
