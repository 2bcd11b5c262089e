package fast.dic.dict.classes;

/**
 * Tells English words from Persian ones by their first letter.
 */
public class FDLanguageWord {

    public enum LanguageType { English, Persian }

    public static boolean isEnglish(String word) {
        return word != null && word.trim().matches("^[a-zA-Z0-9 ].*");
    }

    public static boolean isPersian(String word) {
        return word != null && word.trim().matches("^[\\u0600-\\u06FF\\uFB50-\\uFEFF].*");
    }

    public static LanguageType find(String word) {
        return isEnglish(word) ? LanguageType.English : LanguageType.Persian;
    }

    public static String ReplaceNumbersToFarsi(String text) {
        StringBuilder farsi = new StringBuilder();
        for (char c : text.toCharArray())
            farsi.append(c >= '0' && c <= '9' ? (char) ('\u06F0' + c - '0') : c);
        return farsi.toString();
    }
}
