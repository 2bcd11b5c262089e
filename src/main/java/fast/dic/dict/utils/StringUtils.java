package fast.dic.dict.utils;

public class StringUtils {

    /**
     * The first count characters, or the whole string when it is shorter.
     */
    public static String prefixStringOf(String s, int count) {
        return s.substring(0, Math.min(count, s.length()));
    }

    /**
     * The last count characters, or the whole string when it is shorter.
     */
    public static String suffixStringOf(String s, int count) {
        return s.substring(Math.max(0, s.length() - count));
    }
}
