/*
 * Reads dictionary entries from the encrypted SQLCipher database that FDMainDatabaseHelper opens.
 * It serves prefix word lists with joined meanings, plain meaning lists, and the full English or
 * Persian page of one word. getSearchResult picks the language from the text. getEnglishWord or
 * getPersianWord then find the word row and use its id as the key for every later query: meanings,
 * sentences, audio, synonyms and antonyms. No state is kept between calls. Each query closes its
 * cursor through try-with-resources, including on early returns.
 */
package fast.dic.dict.managers;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import fast.dic.dict.classes.FDLanguageWord;
import fast.dic.dict.classes.FDWordPartOfSpeech;
import fast.dic.dict.helpers.FDMainDatabaseHelper;
import fast.dic.dict.models.EnglishAudiosModel;
import fast.dic.dict.models.EnglishMeaningModel;
import fast.dic.dict.models.EnglishSearchResultModel;
import fast.dic.dict.models.EnglishSynonymsAntonymsModel;
import fast.dic.dict.models.PersianSearchResultModel;
import fast.dic.dict.models.PersianSynonymsAntonyms;
import fast.dic.dict.models.PersianWordDetail;
import fast.dic.dict.models.PhoneticModel;
import fast.dic.dict.models.SearchResultModel;
import fast.dic.dict.models.SentenceModel;
import fast.dic.dict.models.WordsListModel;
import fast.dic.dict.provider.FDContentProvider;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Reads words, meanings and the parts of a word's page from the installed dictionary database.
 */
public class FDDatabaseManager {

    /**
     * Asks the helper for a readable database on every call; getSentences and getColumn call this
     * once per query rather than sharing the caller's handle.
     */
    public SQLiteDatabase getDatabase() {
        return FDMainDatabaseHelper.get(FDContentProvider.getAppContext()).getReadableDatabase();
    }

    /**
     * Depends on FDContentProvider having stored the application context, since that context is
     * passed to the helper.
     */
    public List<String> getWordMeanings(FDLanguageWord.LanguageType type, int wordId) {
        return GetMeanings(type, wordId, FDContentProvider.getAppContext(), getDatabase());
    }

    /**
     * Returns the meanings in detail_id order, or an empty list when the id has none.
     */
    public List<String> GetMeanings(FDLanguageWord.LanguageType type, int wordId, Context context, SQLiteDatabase db) {
        // Only English selects the English table; any other language type reads persian_meanings.
        String sql = type == FDLanguageWord.LanguageType.English
                ? "SELECT meaning FROM english_meanings WHERE english_word_id = ? ORDER BY detail_id"
                : "SELECT meaning FROM persian_meanings WHERE persian_word_id = ? ORDER BY detail_id";
        List<String> meanings = new ArrayList<>();
        // The id is bound as a string argument, as rawQuery only takes string bindings.
        try (Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(wordId)})) {
            while (cursor.moveToNext())
                meanings.add(cursor.getString(0));
        }
        return meanings;
    }

    /**
     * Words that start with the text, in the language of the text, each with its meanings joined.
     */
    public List<WordsListModel> findWords(String text, int limit) {
        // The language of the whole search text chooses both the table and, further down, the
        // separator used to join meanings.
        boolean english = FDLanguageWord.isEnglish(text);
        String sql = english
                ? "SELECT english_word_id, english_word FROM english_words WHERE english_word LIKE ? ORDER BY english_word LIMIT ?"
                : "SELECT persian_word_id, persian_word FROM persian_words WHERE persian_word LIKE ? ORDER BY persian_word LIMIT ?";
        List<WordsListModel> words = new ArrayList<>();
        SQLiteDatabase db = getDatabase();
        // The trimmed text gets a trailing % for a prefix match, so " book " becomes "book%",
        // which matches "book" and "bookcase". SQLite's LIKE ignores ASCII case by default. The
        // limit is bound as a string and caps the rows returned.
        try (Cursor cursor = db.rawQuery(sql, new String[]{text.trim() + "%", String.valueOf(limit)})) {
            while (cursor.moveToNext()) {
                WordsListModel model = new WordsListModel();
                model.word_id = cursor.getInt(0);
                model.word = cursor.getString(1);
                // The language is taken again from each listed word, and the same database handle
                // is reused for the nested query while the outer cursor stays open.
                model.meanings = GetMeanings(FDLanguageWord.find(model.word), model.word_id, null, db);
                // English words' meanings are joined with the Arabic-script comma "، "; others are
                // joined with a Latin comma and space.
                model.meaning = TextUtils.join(english ? "، " : ", ", model.meanings);
                words.add(model);
            }
        }
        return words;
    }

    /**
     * The page of a word, found by its exact spelling; English words are stored in lower case.
     */
    public SearchResultModel getSearchResult(String word) {
        // Only one of the two result fields is filled on each call.
        SearchResultModel result = new SearchResultModel();
        // Both languages are trimmed before the exact-match lookup.
        if (FDLanguageWord.isEnglish(word))
            result.englishSearchResultModel = getEnglishWord(word.trim().toLowerCase());
        else
            result.persianSearchResultModel = getPersianWord(word.trim());
        return result;
    }

    /**
     * Returns null when no row matches the exact spelling. Otherwise the found word id drives four
     * further lookups: meanings with their sentences, American audio, British audio, and synonyms
     * and antonyms.
     */
    private EnglishSearchResultModel getEnglishWord(String word) {
        SQLiteDatabase db = getDatabase();
        EnglishSearchResultModel model = new EnglishSearchResultModel();
        try (Cursor cursor = db.rawQuery("SELECT english_word_id, english_word, infinitive, simple_past, past_participle, eng_phonetics, amr_phonetics FROM english_words WHERE english_word = ?", new String[]{word})) {
            // Returning inside the try still closes the cursor.
            if (!cursor.moveToFirst())
                return null;
            model.word_id = cursor.getInt(0);
            model.word = cursor.getString(1);
            model.infinitive = cursor.getString(2);
            model.simple_past = cursor.getString(3);
            model.past_participle = cursor.getString(4);
            model.phonetics = new PhoneticModel();
            model.phonetics.eng_phonetics = cursor.getString(5);
            model.phonetics.amr_phonetics = cursor.getString(6);
        }
        // Every follow-up query binds this one string form of the id.
        String id = String.valueOf(model.word_id);
        model.meanings = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT detail_id, pos, meaning FROM english_meanings WHERE english_word_id = ? ORDER BY detail_id", new String[]{id})) {
            while (cursor.moveToNext()) {
                EnglishMeaningModel meaning = new EnglishMeaningModel();
                meaning.detail_id = cursor.getInt(0);
                meaning.pos = new ArrayList<>();
                // The pos column holds part-of-speech codes separated by "|". The pipe is escaped
                // because split takes a regex, so "1|3" yields two entries mapped by GetEnglish.
                // An empty column yields no entries, and a non-numeric piece makes parseInt throw
                // NumberFormatException.
                for (String pos : TextUtils.split(cursor.getString(1), "\\|"))
                    meaning.pos.add(FDWordPartOfSpeech.GetEnglish(Integer.parseInt(pos)));
                meaning.meaning = cursor.getString(2);
                // Runs one sentence query per meaning, so a word with five meanings makes five
                // extra queries.
                meaning.sentences = getSentences("english_sentences", meaning.detail_id);
                model.meanings.add(meaning);
            }
        }
        model.audios = new EnglishAudiosModel();
        // A word may have zero, one or several audio rows for each accent; each row becomes one
        // list item.
        model.audios.american = getColumn("SELECT audio FROM english_audios WHERE english_word_id = ? AND accent = 'american'", id);
        model.audios.british = getColumn("SELECT audio FROM english_audios WHERE english_word_id = ? AND accent = 'british'", id);
        model.english_synonyms_antonyms = new ArrayList<>();
        // These rows have no ORDER BY, so they arrive in whatever order the database returns them.
        try (Cursor cursor = db.rawQuery("SELECT english_synonyms_antonyms_id, pos, definitions, synonyms, antonyms FROM english_synonyms_antonyms WHERE english_word_id = ?", new String[]{id})) {
            while (cursor.moveToNext()) {
                EnglishSynonymsAntonymsModel item = new EnglishSynonymsAntonymsModel();
                item.english_synonyms_antonyms_id = cursor.getInt(0);
                item.word_id = model.word_id;
                item.pos = cursor.getString(1);
                item.definitions = cursor.getString(2);
                item.synonyms = cursor.getString(3);
                item.antonyms = cursor.getString(4);
                model.english_synonyms_antonyms.add(item);
            }
        }
        return model;
    }

    /**
     * One result for each meaning; only the first result of a word carries the word's details, so
     * the page shows its header once.
     */
    private List<PersianSearchResultModel> getPersianWord(String word) {
        // Returns an empty list, not null, when the word is not found; a found word with no
        // meanings also gives an empty list, and its details are then dropped.
        SQLiteDatabase db = getDatabase();
        List<PersianSearchResultModel> results = new ArrayList<>();
        PersianWordDetail detail = new PersianWordDetail();
        // A shared placeholder whose only set field is an empty pos list; every result after the
        // first points at this same object.
        PersianWordDetail noHeader = new PersianWordDetail();
        noHeader.pos = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT persian_word_id, persian_word, pos, phonetics, pe_meanings FROM persian_words WHERE persian_word = ?", new String[]{word})) {
            if (!cursor.moveToFirst())
                return results;
            detail.word_id = cursor.getInt(0);
            detail.word = cursor.getString(1);
            detail.pos = new ArrayList<>();
            // Part-of-speech codes are split and parsed as for English words, but mapped with
            // GetPersian.
            for (String pos : TextUtils.split(cursor.getString(2), "\\|"))
                detail.pos.add(FDWordPartOfSpeech.GetPersian(Integer.parseInt(pos)));
            detail.phonetics = cursor.getString(3);
            detail.pe_meanings = cursor.getString(4);
        }
        String id = String.valueOf(detail.word_id);
        detail.persian_synonyms_antonyms = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT persian_synonyms_antonyms_id, synonym_antonym FROM persian_synonyms_antonyms WHERE persian_word_id = ?", new String[]{id})) {
            while (cursor.moveToNext()) {
                PersianSynonymsAntonyms item = new PersianSynonymsAntonyms();
                item.persian_synonyms_antonyms_id = cursor.getInt(0);
                item.synonym_antonym = cursor.getString(1);
                item.word_id = detail.word_id;
                detail.persian_synonyms_antonyms.add(item);
            }
        }
        // Each meaning row becomes its own result, in detail_id order.
        try (Cursor cursor = db.rawQuery("SELECT detail_id, meaning FROM persian_meanings WHERE persian_word_id = ? ORDER BY detail_id", new String[]{id})) {
            while (cursor.moveToNext()) {
                PersianSearchResultModel result = new PersianSearchResultModel();
                result.detail_id = cursor.getInt(0);
                result.meaning = cursor.getString(1);
                result.sentences = getSentences("persian_sentences", result.detail_id);
                // With three meanings, the results' wordDetail values are detail, noHeader and
                // noHeader, so only the first result carries the word and its synonyms.
                result.wordDetail = results.isEmpty() ? detail : noHeader;
                results.add(result);
            }
        }
        return results;
    }

    /**
     * The table name is concatenated into the SQL while the detail id is bound. The callers pass
     * only english_sentences or persian_sentences, both read through their english and persian
     * columns in sentence_id order.
     */
    private List<SentenceModel> getSentences(String table, int detailId) {
        List<SentenceModel> sentences = new ArrayList<>();
        try (Cursor cursor = getDatabase().rawQuery("SELECT english, persian FROM " + table + " WHERE detail_id = ? ORDER BY sentence_id", new String[]{String.valueOf(detailId)})) {
            while (cursor.moveToNext()) {
                SentenceModel sentence = new SentenceModel();
                sentence.english = cursor.getString(0);
                sentence.persian = cursor.getString(1);
                sentences.add(sentence);
            }
        }
        return sentences;
    }

    /**
     * Collects the first column of every row for a query that binds exactly one argument.
     */
    private List<String> getColumn(String sql, String arg) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = getDatabase().rawQuery(sql, new String[]{arg})) {
            while (cursor.moveToNext())
                values.add(cursor.getString(0));
        }
        return values;
    }
}
