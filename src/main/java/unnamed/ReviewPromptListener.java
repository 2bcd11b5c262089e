/*
 * Handles a tap on a rate-the-app dialog button. It logs a review_prompt_rate analytics event
 * tagged with the store name, then builds an ordered list of intents that open the app's store
 * page and starts the first one an installed app can handle. Only marketPackage decides which list
 * is built; storeName is used just for the event. If no intent resolves, the click ends silently.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import fast.dic.dict.analytics.FDTrack;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;

public final class ReviewPromptListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String marketPackage;
    public final String storeName;

    /**
     * The parameter order is activity, storeName, marketPackage, which differs from the field
     * order; swapping the two strings would log the package as the store and change which intent
     * list gets built.
     */
    public ReviewPromptListener(Activity activity, String storeName, String marketPackage) {
        this.storeName = storeName;
        this.activity = activity;
        this.marketPackage = marketPackage;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.activity;
        Map map = MapUtils.mapOf(new Pair("store", this.storeName));
        FDTrack.logEvent("review_prompt_rate", map);
        final String packageName = this.marketPackage;
        List<Intent> intents;
        // An exact, case-sensitive match on the package name. The first two intents are pinned to
        // that package with setPackage, while the third, a plain web address, has no package, so
        // any app that handles it may take it.
        if (packageName.equals("com.farsitel.bazaar")) {
            intents = CollectionUtils.listOf(new Intent[]{new Intent(
                    "android.intent.action.EDIT",
                    Objects.requireNonNull(Uri.parse("bazaar://details?id=fast.dic.dict")))
                    .setPackage("com.farsitel.bazaar"),
                    new Intent("android.intent.action.VIEW",
                            Objects.requireNonNull(Uri.parse(
                                    "bazaar://details?id=fast.dic.dict")))
                            .setPackage("com.farsitel.bazaar"),
                    new Intent("android.intent.action.VIEW",
                            Objects.requireNonNull(
                                    Uri.parse("https://cafebazaar.ir/app/fast.dic.dict")))
            });
        } else {
            // Any other package gets a store intent pinned with setPackage, followed by a web
            // address with no package as a fallback.
            intents = CollectionUtils.listOf(new Intent[]{
                    new Intent("android.intent.action.VIEW",
                            Objects.requireNonNull(
                                    Uri.parse("market://details?id=fast.dic.dict")))
                            .setPackage("com.android.vending"),
                    new Intent("android.intent.action.VIEW",
                            Objects.requireNonNull(
                                    Uri.parse("https://play.google.com/store/apps/details?" +
                                            "id=fast.dic.dict")))
            });
        }
        // Try each store intent until one can be handled
        for (Intent intent : intents) {
            intent.getClass();
            try {
                activity.startActivity(intent);
                // Stop at the first success. ActivityNotFoundException only moves on to the next
                // intent; other exceptions from startActivity propagate.
                return;
            } catch (ActivityNotFoundException e) {
            }
        }
    }
}
