package us.syrofen.insweathus.common;

import java.util.Locale;

public class StringUtils {

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * A null string stays null, so callers can tell a missing value from an empty one.
     */
    public static String toUpperCase(String str) {
        return str == null ? null : str.toUpperCase(Locale.getDefault());
    }

    /**
     * Upper-cases the first character only, e.g. "partly cloudy" gives "Partly cloudy".
     */
    public static String capitalize(String str) {
        if (str == null || str.length() == 0) return str;
        return str.substring(0, 1).toUpperCase(Locale.getDefault()) + str.substring(1);
    }
}
