/*
 * Queries Parse for the Transaction objects whose user is the current user and copies each one's
 * description, amount, reference id and purchase time into a TransactionModel. The finished list
 * is handed to the one registered callback.
 */
package fast.dic.dict.parse;

import android.os.Handler;
import android.os.Looper;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import fast.dic.dict.classes.Logger;
import fast.dic.dict.models.TransactionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The current user's purchases from the Parse class Transaction, newest first. transactions()
 * blocks, so it runs off the main thread; the callback is delivered on the main thread.
 */
public class FDTransaction {

    public interface Callback {
        void onTransactions(List<TransactionModel> transactions);
    }

    /**
     * Must be registered before transactions() runs, because the posted lambda calls it without a
     * null check.
     */
    private Callback callback;

    public void registerCallback(Callback callback) {
        this.callback = callback;
    }

    public void transactions() {
        List<TransactionModel> list = new ArrayList<>();
        try {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("Transaction");
            query.whereEqualTo("user", ParseUser.getCurrentUser());
            query.orderByDescending("purchasedAt");
            // find() performs the network request and blocks until the server answers.
            for (ParseObject object : query.find()) {
                TransactionModel model = new TransactionModel();
                model.description = object.getString("description");
                model.amount = object.getInt("amount");
                model.referenceId = object.getString("referenceId");
                model.purchasedAt = object.getDate("purchasedAt");
                list.add(model);
            }
        } catch (ParseException e) {
            // On a ParseException the error is logged, and the rows copied so far, possibly none,
            // are still delivered.
            Logger.getLogger().error(e.getMessage());
        }
        // Posting through a main-looper Handler moves the callback onto the UI thread whichever
        // thread ran the query.
        new Handler(Looper.getMainLooper()).post(() -> callback.onTransactions(list));
    }
}
