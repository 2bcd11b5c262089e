/*
 * Finds spelling suggestions for a word in the dictionary database. getModelsFromWord pulls
 * candidates using a cheap GLOB filter on two-character slices of the input. getLevenshtein scores
 * each candidate by edit distance, keeps those within 2, sorts them nearest first and attaches
 * meanings to at most 50. The English or Persian table is queried depending on the input's
 * language.
 */
package fast.dic.dict.classes;

import android.database.Cursor;
import android.text.TextUtils;

import fast.dic.dict.managers.FDDatabaseManager;
import fast.dic.dict.models.WordsListModel;
import fast.dic.dict.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;

import net.sqlcipher.database.SQLiteDatabase;

public class FDSuggestions {
    /**
     * Inputs of this length or longer return an empty list without querying.
     */
    public static final int MAX_LENGTH_DB_SEARCH = 100;

    public static ArrayList<WordsListModel> getModelsFromWord(String wordToSearch, SQLiteDatabase database) {
        ArrayList<WordsListModel> models = new ArrayList<>();

        if (wordToSearch == null || wordToSearch.trim().equals("")) {
            return models;
        }

        if (wordToSearch.length() >= MAX_LENGTH_DB_SEARCH) {
            return models;
        }


        int wordLength = wordToSearch.length();
        String firstTwo = StringUtils.prefixStringOf(wordToSearch, 2);
        String lastTwo = StringUtils.suffixStringOf(wordToSearch, 2);
        String middleTwo;
        // The slice end is wordLength / 2 for even lengths and (wordLength + 1) / 2 for odd ones,
        // so length 4 gives 2 and length 5 gives 3; the middle pair is the last two characters
        // before that point.
        if (wordLength % 2 == 0) {
            middleTwo = StringUtils.prefixStringOf(wordToSearch, wordLength / 2);
            middleTwo = StringUtils.suffixStringOf(middleTwo, 2);
        } else {
            middleTwo = StringUtils.prefixStringOf(wordToSearch, (wordLength + 1) / 2);
            middleTwo = StringUtils.suffixStringOf(middleTwo, 2);
        }

        Cursor cursor;
        String query;

        if (FDLanguageWord.isEnglish(wordToSearch.trim())) {
            // Candidates must be shorter than twice the input, so a 4-character input allows
            // lengths up to 7. The length is inlined into the SQL while the three patterns are
            // bound as parameters.
            query = "SELECT english_word AS word, english_word_id AS id FROM english_words " +
                    "WHERE " +
                    " LENGTH(english_word) < " + 2 * wordLength
                    + " AND (english_word GLOB ?"
                    + " OR english_word GLOB ?"
                    + " OR english_word GLOB ?)";
        } else {
            query = "SELECT persian_word AS word, persian_word_id AS id FROM persian_words " +
                    "WHERE LENGTH(persian_word) < " + 2 * wordLength
                    + " AND (persian_word GLOB ?"
                    + " OR persian_word GLOB ?"
                    + " OR persian_word GLOB ?)";
        }

        // Patterns: starts with the first two, contains the middle two, ends with the last two characters
        String[] patterns = new String[]{firstTwo.trim() + "*", "*" + middleTwo.trim() + "*", "*" + lastTwo.trim()};
        cursor = database.rawQuery(query, patterns);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    WordsListModel m = new WordsListModel();
                    // Both queries alias their columns to id and word, so this one loop reads
                    // either table.
                    m.word_id = cursor.getInt(cursor.getColumnIndex("id"));
                    m.word = cursor.getString(cursor.getColumnIndex("word"));
                    models.add(m);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return models;
    }

    public static ArrayList<WordsListModel> getLevenshtein(String word,  FDDatabaseManager dbManager) {
        // Only rows that passed the GLOB filter are scored; a word sharing none of the three
        // slices is never suggested.
        ArrayList<WordsListModel> models = getModelsFromWord(word, dbManager.getDatabase());
        ArrayList<WordsListModel> result = new ArrayList<>();

        for (WordsListModel model : models) {
            int l = Levenshtein.getLevenshteinDistance(word, model.word);
            // Candidates more than two edits away are dropped.
            if (l <= 2) {
                model.levenshtein = l;
                result.add(model);
            }
        }

        // Ascending distance; Collections.sort is stable, so ties keep their query order.
        Collections.sort(result, (o1, o2) -> o1.levenshtein - o2.levenshtein);
        ArrayList<WordsListModel> resultNormal = new ArrayList<>();
        int count = 0;
        for (WordsListModel model : result) {
            // Meanings are fetched only for kept candidates, one lookup each, and at most 50
            // lookups.
            model.meanings = dbManager.getWordMeanings(FDLanguageWord.find(model.word), model.word_id);
            // Meanings of English headwords are joined with the Arabic comma "،", and those of
            // other words with a Latin comma.
            if (FDLanguageWord.isEnglish(model.word.trim())) {
                model.meaning = TextUtils.join("، ", model.meanings);
            } else {
                model.meaning = TextUtils.join(", ", model.meanings);
            }
            resultNormal.add(model);
            count++;
            if (count >= 50) {
                break;
            }

        }

        return resultNormal;
    }
}
