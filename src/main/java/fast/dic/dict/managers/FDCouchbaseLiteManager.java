/*
 * Stores history and favourite word lists as Couchbase Lite documents in one database, "lists",
 * with each document holding channels, word, word_id, category, list_type and createdAt. One
 * shared instance initialises Couchbase Lite; callers get a Database from openDatabase and pass it
 * to each query method. Migration copies older list entries into new documents unless
 * isDatabaseMigrated finds the counts already covered. The listing methods join each stored word
 * with meanings read from the main SQLCipher database through FDDatabaseManager.GetMeanings.
 * Deletion and existence checks match documents on list type, word id and category.
 */
package fast.dic.dict.managers;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.couchbase.lite.CouchbaseLite;
import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.DataSource;
import com.couchbase.lite.Database;
import com.couchbase.lite.DatabaseConfiguration;
import com.couchbase.lite.Document;
import com.couchbase.lite.Expression;
import com.couchbase.lite.Function;
import com.couchbase.lite.Meta;
import com.couchbase.lite.MutableDocument;
import com.couchbase.lite.Ordering;
import com.couchbase.lite.Query;
import com.couchbase.lite.QueryBuilder;
import com.couchbase.lite.Result;
import com.couchbase.lite.ResultSet;
import com.couchbase.lite.SelectResult;

import fast.dic.dict.classes.FDLanguageWord;
import fast.dic.dict.classes.Logger;
import fast.dic.dict.helpers.FDMainDatabaseHelper;
import fast.dic.dict.models.HistoryAndFavoriteWordModel;
import fast.dic.dict.models.WordsListModel;
import fast.dic.dict.provider.FDContentProvider;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.sqlcipher.database.SQLiteDatabase;

public class FDCouchbaseLiteManager {
    public enum DatabaseType {
        History, Favourite;

        /**
         * Supplies the list_type value written to documents. Any value other than History, null
         * included, gives "favourite".
         */
        public static String toString(DatabaseType type){
            if (type == History)
                return "history";
            else
                return "favourite";
        }
    }

    /**
     * Name of the single Couchbase Lite database that holds both lists.
     */
    public static final String DATABASE_NAME = "lists";

    private Context mContext;
    private static FDCouchbaseLiteManager instance;

    /**
     * Creates the shared instance on the first call and keeps that call's context; contexts passed
     * to later calls are ignored.
     */
    public static FDCouchbaseLiteManager getInstance(Context mContext){
        if(instance == null)
            instance = new FDCouchbaseLiteManager(mContext);
        return instance;
    }

    public FDCouchbaseLiteManager(Context mContext){
        this.mContext = mContext;

        try {
            // Couchbase Lite must be initialised before any Database is constructed; a failure
            // here is only printed.
            CouchbaseLite.init(mContext);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new handle on "lists" with the default configuration and returns null if
     * construction throws. The handle is not closed here.
     */
    @Nullable
    public Database openDatabase(){
        DatabaseConfiguration config = new DatabaseConfiguration();
        Database database = null;
        try {
            database = new Database(DATABASE_NAME, config);
        } catch (CouchbaseLiteException e) {
            e.printStackTrace();
        }
        return database;
    }

    /**
     * Returns true when migration can be skipped. That is the case when the database can't be
     * opened, or when both older managers report at most one row. Otherwise, with a null oldList,
     * it returns true if any document of the type exists. With a list, it returns true when the
     * document count is at least the list size. For example, 10 old items and 7 documents gives
     * false. A failed query also gives false.
     */
    public boolean isDatabaseMigrated(@Nullable DatabaseType type, @Nullable List<HistoryAndFavoriteWordModel> oldList){
        Database db = openDatabase();
        if (db == null)
            return true;

        // Only the documents of the given list type count; with no type, those of every type.
        Query query = QueryBuilder.select(SelectResult.all())
                .from(DataSource.database(db))
                .where(Expression.property("list_type").like(Expression.string(type == null ? "%" : DatabaseType.toString(type))));
        // rs stays null if execution fails, which leads to the final false unless the count check
        // returns true first.
        ResultSet rs = null;
        try {
            rs = query.execute();
        } catch (CouchbaseLiteException e) {
            e.printStackTrace();
        }

        // Both counts must be 0 or 1 for this early return; one list with 2 rows is enough to go
        // on to compare documents.
        if(FDHistoryDatabaseManager.get().count() <= 1 && FDFavouriteDatabaseManager.get().count() <= 1)
            return true;

        // special case that oldList is null and we need to check if NoSqlDb is empty or not

        if(rs != null){
            if(oldList == null)
                return rs.allResults().size() > 0;
            else
                return oldList.size() <= rs.allResults().size();
        }

        return false;
    }

    /**
     * Does nothing for a null or empty list, or when isDatabaseMigrated says the type is already
     * covered. Each item becomes a new document with a generated id, stamped with the current
     * time. progressListener receives the zero-based index after every item, even when db is null
     * or a save fails; three items report 0, 1, 2.
     */
    public void migrateDatabase(FDCouchbaseLiteManager.DatabaseType type, Database db, @Nullable List<HistoryAndFavoriteWordModel> list, @Nullable String ios_id , @Nonnull Consumer<Integer> progressListener){
        if(list == null || list.size() == 0){
            Logger.getLogger().debug("There aren't any words to migrate to new db");
            return;
        }
        if(isDatabaseMigrated(type, list)){
            Logger.getLogger().debug("Database " + type + " already migrated.");
            return;
        }

        Logger.getLogger().debug("Start migrating " + type + " data with length " + list.size());

        // A null type is written as "favourite" here, while isDatabaseMigrated matched documents
        // of every type with "%".
        String tableName = DatabaseType.toString(type);

        for (int i = 0; i < list.size(); i++) {
            HistoryAndFavoriteWordModel item = list.get(i);

            MutableDocument mutableDoc = new MutableDocument();
            // ios_id is stored as the channels value and may be null.
            mutableDoc.setString("channels", ios_id);
            mutableDoc.setString("word", item.word);
            mutableDoc.setInt("word_id", item.word_id);
            mutableDoc.setString("list_type", tableName);
            mutableDoc.setInt("category", item.category);
            mutableDoc.setLong("createdAt", System.currentTimeMillis());
            if(db != null) {
                try {
                    db.save(mutableDoc);
                } catch (CouchbaseLiteException e) {
                    e.printStackTrace();
                }
            }
            progressListener.accept(i);
        }
        Logger.getLogger().debug("Finished migrating data with length " + list.size());
    }

    /**
     * Despite taking a word, this runs a prefix search. It returns up to limit documents of the
     * given type whose word starts with the text, ordered by document id. Because the text goes
     * into a LIKE pattern, any % or _ in it also acts as a wildcard.
     */
    public List<WordsListModel> findWordById(String word, int limit, DatabaseType type, Database db, SQLiteDatabase sqLiteDatabase, Context context){
        FDDatabaseManager dbManager = new FDDatabaseManager();
        List <WordsListModel> list = new ArrayList<>();

        String type_str = DatabaseType.toString(type);

        Query query = QueryBuilder.select(SelectResult.expression(Meta.id),
                SelectResult.property("word"),
                SelectResult.property("word_id"),
                SelectResult.property("category"))
                .from(DataSource.database(db))
                .where(
                        Expression.property("word").like(Expression.string(word + "%"))
                                .and(Expression.property("list_type").like(Expression.string(type_str.toLowerCase())))
                )
                .orderBy(Ordering.expression(Meta.id))
                .limit(Expression.intValue(limit));
        try {
            ResultSet rs = query.execute();
            for (Result r:
                rs.allResults()) {
                WordsListModel model = new WordsListModel();
                model.word_id = r.getInt("word_id");
                model.word = r.getString("word");
                // isHistory is filled only by this method, not by getListOfWords.
                model.isHistory = type == DatabaseType.History;
                List<String> meanings = dbManager.GetMeanings(FDLanguageWord.find(model.word), model.word_id, context, sqLiteDatabase);
                // The separator depends on whether the search text, not each result's word, is
                // English: the Arabic comma for English, ", " otherwise.
                if(FDLanguageWord.isEnglish(word)) {
                    try {
                        model.meaning = TextUtils.join("، ", meanings);
                    }catch (Exception e){

                    }
                } else {
                    model.meaning = TextUtils.join(", ", meanings);
                }
                list.add(model);
            }
        } catch (CouchbaseLiteException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Deletes every document whose lowercased list_type contains the type name and whose word_id
     * and category both match, so duplicate entries are removed together. A query or delete
     * failure is logged and stops the remaining deletions.
     */
    public void deleteWordById(int id, int category, DatabaseType type, Database db){
        // type must be non-null. Its enum name lowercased ("history", "favourite") equals the
        // value DatabaseType.toString writes.
        String type_str = type.toString().toLowerCase();

        Expression where = Function.lower(Expression.property("list_type")).like(Expression.string("%" + type_str + "%"))
                .and(Expression.property("word_id").equalTo(Expression.intValue(id)))
                .and(Expression.property("category").equalTo(Expression.intValue(category)));
        Query query = QueryBuilder.select(SelectResult.expression(Meta.id))
                .from(DataSource.database(db))
                .where(where);

        try {
            ResultSet rs = query.execute();
            for (Result r :
                    rs.allResults()) {
                String resultId = r.getString(0);
                Logger.getLogger().debug("delete result id = " + resultId);

                // The query returns only ids, so each document is fetched again; null means it no
                // longer exists.
                Document document = db.getDocument(resultId);
                if(document != null){
                    db.delete(document);
                }
            }
        } catch (CouchbaseLiteException e) {
            Logger.getLogger().error(e.getMessage(), e);
            e.printStackTrace();
        }
    }

    /**
     * Adds a new document on every call without checking for an existing entry, so repeated calls
     * create duplicates. Nothing is saved when db is null.
     */
    public void insertWord(String word, int id, int category, String ios_id, DatabaseType type, Database db){
        MutableDocument mutableDoc = new MutableDocument();
        mutableDoc.setString("channels", ios_id);
        mutableDoc.setString("word", word);
        mutableDoc.setInt("word_id", id);
        mutableDoc.setInt("category", category);
        mutableDoc.setString("list_type", DatabaseType.toString(type));
        mutableDoc.setLong("createdAt", System.currentTimeMillis());
        if(db != null) {
            try {
                db.save(mutableDoc);
            } catch (CouchbaseLiteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the other filters, this pattern has no wildcards and list_type is not lowercased, so
     * only an exact "history" or "favourite" value matches. Every matching document is deleted.
     */
    public void deleteAll(DatabaseType type, Database db) {
        String type_str = DatabaseType.toString(type);

        Query query = QueryBuilder
                .select(SelectResult.expression(Meta.id))
                .from(DataSource.database(db))
                .where(Expression.property("list_type").like(Expression.string(type_str.toLowerCase())));
        try {
            for (Result result : query.execute().allResults()) {
                Document doc = db.getDocument(result.getString(0));
                if (doc != null) {
                    db.delete(doc);
                }
            }
        } catch (CouchbaseLiteException ce) {
            ce.printStackTrace();
        }

    }

    /**
     * Returns every document of the type, newest createdAt first, each joined with its meanings
     * from the readable main database.
     */
    public List<WordsListModel> getListOfWords(DatabaseType type, Database db, Context context){
        FDDatabaseManager dbManager = new FDDatabaseManager();
        SQLiteDatabase sqLiteDatabase = FDMainDatabaseHelper.get(FDContentProvider.getAppContext()).getReadableDatabase();

        List <WordsListModel> list = new ArrayList<>();

        String type_str = DatabaseType.toString(type);

        Expression where = Function.lower(Expression.property("list_type")).like(Expression.string("%" + type_str.toLowerCase() + "%") );

        Query query = QueryBuilder.select(
                SelectResult.expression(Meta.id),
                SelectResult.property("word"),
                SelectResult.property("word_id"),
                SelectResult.property("category"),
                SelectResult.property("list_type"))
                .from(DataSource.database(db))
                .where(where)
                .orderBy(Ordering.property("createdAt").descending());

        try {
            ResultSet rs = query.execute();
            for (Result r :
                    rs.allResults()) {
                WordsListModel model = new WordsListModel();
                model.word_id = r.getInt("word_id");
                model.word = r.getString("word");
                List<String> meanings = dbManager.GetMeanings(FDLanguageWord.find(model.word), model.word_id, context, sqLiteDatabase);
                // Here the separator is chosen by each result's own word. The meanings list is
                // kept only for English words.
                if(FDLanguageWord.isEnglish(model.word)) {
                    try {
                        model.meaning = TextUtils.join("، ", meanings);
                        model.meanings = meanings;
                    }catch (Exception e){

                    }
                } else {
                    model.meaning = TextUtils.join(", ", meanings);
                }

                list.add(model);
            }
        } catch (CouchbaseLiteException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Paged form of the listing. The category filter is added only for a non-null value above 0.
     * limit is applied after offset, so limit 20 with offset 40 returns the 41st to 60th newest
     * documents.
     */
    public List<WordsListModel> getListOfWords(DatabaseType type, @Nullable Integer category, Database db, int limit, int offset, Context context){
        FDDatabaseManager dbManager = new FDDatabaseManager();
        SQLiteDatabase sqLiteDatabase = FDMainDatabaseHelper.get(FDContentProvider.getAppContext()).getReadableDatabase();

        List <WordsListModel> list = new ArrayList<>();

        String type_str = DatabaseType.toString(type);

        Expression where = Function.lower(Expression.property("list_type")).like(Expression.string("%" + type_str.toLowerCase() + "%") );
        if(category != null && category > 0)
            where = where.and(Expression.property("category").equalTo(Expression.intValue(category)));

        Query query = QueryBuilder.select(
                SelectResult.expression(Meta.id),
                SelectResult.property("word"),
                SelectResult.property("word_id"),
                SelectResult.property("category"),
                SelectResult.property("list_type"))
                .from(DataSource.database(db))
                .where(where)
                .orderBy(Ordering.property("createdAt").descending())
                .limit(Expression.intValue(limit), Expression.intValue(offset));
        try {
            ResultSet rs = query.execute();
            for (Result r : rs.allResults()) {
                WordsListModel model = new WordsListModel();
                model.word_id = r.getInt("word_id");
                model.word = r.getString("word");

                List<String> meanings = dbManager.GetMeanings(FDLanguageWord.find(model.word), model.word_id, context, sqLiteDatabase);
                if(FDLanguageWord.isEnglish(model.word)) {
                    try {
                        model.meaning = TextUtils.join("، ", meanings);
                        model.meanings = meanings;
                    }catch (Exception e){

                    }
                } else {
                    model.meaning = TextUtils.join(", ", meanings);
                }

                list.add(model);
            }
        } catch (CouchbaseLiteException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Uses the same filter as deleteWordById. Since the query already requires a matching word_id,
     * the first result returns true. No results, or a failed query, gives false.
     */
    public boolean wordExists(int wordId, int category, DatabaseType realType, Database db){
        String type_str = realType.toString().toLowerCase();

        Expression where = Function.lower(Expression.property("list_type")).like(Expression.string("%" + type_str + "%"))
                .and(Expression.property("word_id").equalTo(Expression.intValue(wordId)))
                .and(Expression.property("category").equalTo(Expression.intValue(category)));
        Query query = QueryBuilder.select(SelectResult.expression(Meta.id), SelectResult.property("word_id"))
                .from(DataSource.database(db))
                .where(where);
        try {
            for (Result r :
                    query.execute().allResults()) {
                Logger.getLogger().debug("wordExists word_id = " + r.getInt("word_id"));
                if(r.getInt("word_id") == wordId){
                    return true;
                }
            }
        } catch (CouchbaseLiteException ce) {
            ce.printStackTrace();
        }
        return false;
    }

}
