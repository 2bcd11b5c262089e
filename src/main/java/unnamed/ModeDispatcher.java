/*
 * Bundles many single-method callbacks into one class, with the int mode fixed at construction
 * choosing what each switching method does. Closing or deleting a C4Database, choosing a stream
 * extractor, rebuilding ad playback state from a Bundle, and supplying AdRequest values or fixed
 * error messages all read the same mode. Each checks it against its own case numbers, so one mode
 * can reach the default branch of several methods at once. The remaining methods ignore mode
 * entirely, and two shared instances exist for modes 0 and 1.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.couchbase.lite.Collection;
import com.couchbase.lite.internal.core.C4Database;
import com.couchbase.lite.internal.utils.Fn;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;

import io.bidmachine.AdRequest;

import java.util.ArrayList;

public final class ModeDispatcher implements Fn.NonNullFunctionThrows, Fn.ConsumerThrows, Fn.Predicate, StreamExtractorFactory, Media3StreamExtractorFactory, com.startapp.sdk.internal.e3, Bundleable.Creator, ValueProvider {
    public static final ModeDispatcher modeZero = new ModeDispatcher(0);
    public static final ModeDispatcher modeOne = new ModeDispatcher(1);
    /**
     * Each method checks only its own case numbers against this value; mode 3, for example,
     * deletes in accept but gets default extractors and the last message from get.
     */
    public final int mode;

    public ModeDispatcher(int i) {
        this.mode = i;
    }

    /**
     * Always throws: the message is the prefix followed by first through fifth in that order, each
     * appended as StringBuilder renders it, with null shown as the text null.
     */
    public static void throwInvalidArgument(Object first, String prefix, Object second, Object third, Object fourth, Object fifth) {
        String message = new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).append(fifth).toString();
        throw new IllegalArgumentException(message.toString());
    }

    @Override
    public long a() {
        long currentTimeMillis = System.currentTimeMillis();
        return currentTimeMillis;
    }

    @Override
    public void accept(Object obj) {
        // Mode 3 deletes the database and every other mode closes it; any Throwable, including a
        // checked one or a ClassCastException from a wrong argument type, propagates unchanged
        // through rethrow.
        try {
            switch (this.mode) {
                case 3:
                    ((C4Database) obj).deleteDb();
                    break;
                default:
                    ((C4Database) obj).closeDb();
                    break;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Object apply_2(Object obj) {
        // Converts a DisplayValue with its own toString; a null argument throws
        // NullPointerException.
        return ((DisplayValue) obj).toString();
    }

    public void noOp() {}

    @Override
    public StreamExtractor[] createStreamExtractors() {
        // Only mode 6 gets the secondary extractor; each call builds a new one-element array
        // around a new extractor, so no two calls share an instance.
        switch (this.mode) {
            case 6:
                SecondaryStreamExtractor secondaryExtractor = new SecondaryStreamExtractor();
                return new StreamExtractor[]{secondaryExtractor};
            default:
                DefaultStreamExtractor defaultExtractor = new DefaultStreamExtractor();
                return new StreamExtractor[]{defaultExtractor};
        }
    }

    @Override
    public Media3StreamExtractor[] createExtractors() {
        // Same pattern for the media3 types, keyed on mode 7 instead.
        switch (this.mode) {
            case 7:
                Media3SecondaryStreamExtractor secondaryExtractor = new Media3SecondaryStreamExtractor();
                return new Media3StreamExtractor[]{secondaryExtractor};
            default:
                Media3DefaultStreamExtractor defaultExtractor = new Media3DefaultStreamExtractor();
                return new Media3StreamExtractor[]{defaultExtractor};
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (this.mode) {
            case 12:
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(AdPlaybackState.d);
                // The array matches the stored list's size, or is empty when the key is absent, so
                // the loop below only reads the list when it exists.
                AdPlaybackState.AdGroup[] adGroupArr = parcelableArrayList == null ? new AdPlaybackState.AdGroup[0] : new AdPlaybackState.AdGroup[parcelableArrayList.size()];
                int i2 = 0;
                while (true) {
                    if (i2 >= adGroupArr.length) {
                        break;
                    }
                    adGroupArr[i2] = AdPlaybackState.AdGroup.CREATOR.fromBundle((Bundle) parcelableArrayList.get(i2));
                    i2++;
                }
                // Missing scalar keys fall back to the corresponding values of
                // AdPlaybackState.NONE.
                long j = bundle.getLong(AdPlaybackState.e, AdPlaybackState.NONE.adResumePositionUs);
                long j2 = bundle.getLong(AdPlaybackState.f, AdPlaybackState.NONE.contentDurationUs);
                int i3 = bundle.getInt(AdPlaybackState.g, AdPlaybackState.NONE.removedAdGroupCount);
                AdPlaybackState adPlaybackState = new AdPlaybackState(null, adGroupArr, j, j2, i3);
                return adPlaybackState;
            default:
                // Any mode other than 12 reads a single ad group; Bundle getters give 0 or false
                // for missing scalars.
                long j3 = bundle.getLong(AdPlaybackState.AdGroup.b);
                int i4 = bundle.getInt(AdPlaybackState.AdGroup.c);
                int i5 = bundle.getInt(AdPlaybackState.AdGroup.i);
                ArrayList parcelableArrayList2 = bundle.getParcelableArrayList(AdPlaybackState.AdGroup.d);
                int[] intArray = bundle.getIntArray(AdPlaybackState.AdGroup.e);
                long[] longArray = bundle.getLongArray(AdPlaybackState.AdGroup.f);
                long j4 = bundle.getLong(AdPlaybackState.AdGroup.g);
                boolean z = bundle.getBoolean(AdPlaybackState.AdGroup.h);
                // Missing arrays become empty ones, so the group is never built with null arrays.
                int[] iArr = intArray == null ? new int[0] : intArray;
                Uri[] uriArr;
                if (parcelableArrayList2 != null) {
                    uriArr = (Uri[]) parcelableArrayList2.toArray(new Uri[0]);
                } else {
                    uriArr = new Uri[0];
                }
                long[] jArr;
                if (longArray != null) {
                    jArr = longArray;
                } else {
                    jArr = new long[0];
                }
                AdPlaybackState.AdGroup adGroup = new AdPlaybackState.AdGroup(j3, i4, i5, iArr, uriArr, jArr, j4, z);
                return adGroup;
        }
    }

    @Override
    public Object get() {
        // Modes 14 to 16 return values from AdRequest, 17 to 28 return fixed messages, and every
        // other mode, including the shared 0 and 1, returns the last message.
        switch (this.mode) {
            case 14:
                return AdRequest.c();
            case 15:
                return AdRequest.h();
            case 16:
                return AdRequest.f();
            case 17:
                return "Request start";
            case 18:
                return "Can't create ViewabilityTrackerParams";
            case 19:
                return "PlaceholderSource don't found. Can't create Image";
            case 20:
                return "PlaceholderSource don't found. Set one of: name, color, gradient";
            case 21:
                return "ColorSource don't found. Can't parse context color";
            case 22:
                return "ColorSource don't found. Can't create context gradient";
            case 23:
                return "ColorSource don't found. Can't parse color";
            case 24:
                return "ColorSource don't found. Can't create Gradient";
            case 25:
                return "ColorSource don't found. Set one of: color, gradient, context_color, context_gradient";
            case 26:
                return "Failed to parse all colors. Check if colors are specified correctly.";
            case 27:
                return "BackgroundSource don't found. Can't create Color";
            case 28:
                return "Not all colors were parsed, check if the colors are specified correctly";
            default:
                return "BackgroundSource don't found. Can't create Image";
        }
    }

    @Override
    public boolean test(Object obj) {
        // True when the given Collection reports itself as the default one; other argument types
        // throw ClassCastException.
        return ((Collection) obj).isDefault();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is; the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
