/*
 * Maps a word to a category code: 2 for English, 1 for Persian, and 0 when neither language check
 * matches.
 */
package fast.dic.dict.classes;

public class FDWordCategory {
    public static int FindListCategory(String word) {
        if (FDLanguageWord.isEnglish(word)) {
            return English();
        } else if (FDLanguageWord.isPersian(word)) {
            return Persian();
        }
        return 0;
    }

    public static int English() {
        return 2;
    }

    public static int Persian() {
        return 1;
    }

}
