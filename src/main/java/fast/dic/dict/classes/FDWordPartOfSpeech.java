/*
 * Turns numeric part-of-speech codes into parenthesised labels for display, with one English
 * scheme and one Persian scheme. The two schemes number parts differently: 2 is Plural in
 * GetEnglish but Adjective in GetPersian, and 5 is a transitive verb in both only by coincidence.
 * Callers must therefore pick the method that matches the scheme the code came from. Code 0,
 * negative codes and codes past each list's end give an empty string rather than null, so the
 * result can be concatenated directly.
 */
package fast.dic.dict.classes;

public class FDWordPartOfSpeech {

    /**
     * * 0 = none
     * * 1 = Noun
     * * 2 = Plural
     * * 3 = Noun Phrase
     * * 4 = Verb (use participle)
     * * 5 = Verb (transitive)
     * * 6 = Verb (intransitive)
     * * 7 = Adjective
     * * 8 = Adverb
     * * 9 = Conjunction
     * * 10 = Preposition
     * * 11 = Interjection
     * * 12 = Pronoun
     * * 13 = Definite Article
     * * 14 = Indefinite Article
     * * 15 = Nominative
     */
    public static String GetEnglish(int index) {
        String partOfSpeech = "";
        // There is no default case: 0 and any unlisted code leave the empty string set above.
        switch (index) {
            case 1:
                partOfSpeech = "(Noun)";
                break;
            case 2:
                partOfSpeech = "(Plural)";
                break;
            case 3:
                partOfSpeech = "(Noun Phrase)";
                break;
            case 4:
                partOfSpeech = "(Verb - use participle)";
                break;
            case 5:
                partOfSpeech = "(Verb - transitive)";
                break;
            case 6:
                partOfSpeech = "(Verb - intransitive)";
                break;
            case 7:
                partOfSpeech = "(Adjective)";
                break;
            case 8:
                partOfSpeech = "(Adverb)";
                break;
            case 9:
                partOfSpeech = "(Conjunction)";
                break;
            case 10:
                partOfSpeech = "(Preposition)";
                break;
            case 11:
                partOfSpeech = "(Interjection)";
                break;
            case 12:
                partOfSpeech = "(Pronoun)";
                break;
            case 13:
                partOfSpeech = "(Definite Article)";
                break;
            case 14:
                partOfSpeech = "(Indefinite Article)";
                break;
            case 15:
                partOfSpeech = "(Nominative)";
                break;
        }
        return partOfSpeech;
    }


    /**
     * * 0 = None
     * * 1 = Noun
     * * 2 = Adjective
     * * 3 = Adverb
     * * 4 = Intransitive Verb
     * * 5 = Transitive Verb
     * * 6 = Suffix
     * * 7 = Linking Element
     * * 8 = Proper Noun
     * * 9 = Derived Noun
     * * 10 = Derived Verb
     * * 11 = Interjection
     * * 12 = Preposition
     * * 13 = Prefix
     * * 14 = Pronoun
     */
    public static String GetPersian(int index) {
        String partOfSpeech = "";
        // This uses the same pattern as GetEnglish, with an empty result for 0, for codes above 14
        // and for negative codes.
        switch (index) {
            case 1:
                partOfSpeech = "(اسم)";
                break;
            case 2:
                partOfSpeech = "(صفت)";
                break;
            case 3:
                partOfSpeech = "(قید)";
                break;
            case 4:
                partOfSpeech = "(فعل لازم)";
                break;
            case 5:
                partOfSpeech = "(فعل متعدی)";
                break;
            case 6:
                partOfSpeech = "(پسوند)";
                break;
            case 7:
                partOfSpeech = "(سازه‌ی پیوندی)";
                break;
            case 8:
                partOfSpeech = "(اسم خاص)";
                break;
            case 9:
                // Codes 9 and 10 add a trailing Persian label and colon after the parenthesis,
                // unlike the other labels, so callers appending a word after them get different
                // spacing.
                partOfSpeech = "(اسم مشتق) سرواژه:";
                break;
            case 10:
                partOfSpeech = "(فعل مشتق) سرواژه:";
                break;
            case 11:
                partOfSpeech = "(صوت)";
                break;
            case 12:
                partOfSpeech = "(حرف اضافه)";
                break;
            case 13:
                partOfSpeech = "(پیشوند)";
                break;
            case 14:
                partOfSpeech = "(ضمیر)";
                break;
        }
        return partOfSpeech;
    }

}
