package model;

/**
 * A text translation: its result and the language it was translated into.
 */
public class TranslateModel {
    private String result;
    private String language;

    public String getResult() {
        return result;
    }

    public String getLanguage() {
        return language;
    }
}
