/*
 * Bundles many small callback and codec roles into one final class. Most of its methods are empty,
 * return their input or a fixed value, or throw, and only a few do real work. The file roles fit
 * together: getDataClass names ParcelFileDescriptor, open produces one for a file, and close
 * releases it. encode copies a GIF drawable's source bytes to a file, transition cross-fades an
 * ImageView to a new drawable, and handleResponse returns a connection's response headers. No
 * instance method writes a field; type is set once in the constructor.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public final class GifDrawableFileEncoder implements PreferenceSummaryProvider, ResourceFileEncoder,
        FileOpener, ValueMapper, TrackHandler, MessageListener,
        LoadListener, TrackOutputSink, FileCache, ConnectionResponseHandler, ErrorHandler,
        EventObserver, LifecycleCallback {
    public static GifDrawableFileEncoder instance;
    public final int type;

    public GifDrawableFileEncoder(int i) {
        this.type = i;
    }

    private final void consume(Object o) {
    }

    @Override
    public final Class getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public final Object apply(Object o) {
        return o;
    }

    @Override
    public final File get(CacheKey key) {
        return null;
    }

    // Cross-fades from the view's current drawable to the new one
    @Override
    public final boolean transition(Object obj, ImageTargetAdapter target) {
        Drawable drawable = (Drawable) obj;
        ImageView imageView = target.view;
        Drawable drawable2 = imageView.getDrawable();
        // With no current image, a ColorDrawable of color 0 stands in as the first layer, so
        // TransitionDrawable always gets two layers.
        if (drawable2 == null) {
            drawable2 = new ColorDrawable(0);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(
                new Drawable[]{drawable2, drawable});
        // With cross-fade off, the old layer stays fully drawn while the new one fades in over it,
        // instead of both changing at once.
        transitionDrawable.setCrossFadeEnabled(false);
        // The fade lasts 300 milliseconds, and returning true reports that the view's drawable was
        // replaced here.
        transitionDrawable.startTransition(300);
        imageView.setImageDrawable(transitionDrawable);
        return true;
    }

    @Override
    public final void debug(String data) {
    }

    @Override
    public final boolean encode(Object o, File file, LoadOptions options) {
        GifImageDrawable gifDrawable = (GifImageDrawable) ((ResourceHolder) o).get();
        try {
            // asReadOnlyBuffer gives a separate view with its own position over the decoder's
            // data, so writing the file does not move the decoder's buffer position.
            BufferFiles.toFile(((GifFrameSource) gifDrawable.state.frameLoader).decoder.data.asReadOnlyBuffer(), file);
            return true;
        } catch (IOException e) {
            // Level 5 is Log.WARN, so the warning is written only when that level is enabled for
            // the tag; either way, a write failure yields false.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
                return false;
            }
            return false;
        }
    }

    @Override
    public final void onAttached(EventContext eventContext) {
    }

    @Override
    public final void error(String url) {
    }

    @Override
    public final CharSequence provideSummary(Preference preference) {
        EditTextPreference editTextPreference = (EditTextPreference) preference;
        return TextUtils.isEmpty(editTextPreference.getText()) ?
                editTextPreference.getContext().getString(R.string.not_set) : editTextPreference.getText();
    }

    @Override
    public final void endTracks() {
        // This output role is not supported, so endTracks, seekMap and track all throw
        // UnsupportedOperationException to any caller.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void seekMap(SeekIndex seekIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object handleResponse(
            HttpURLConnection httpURLConnection) {
        // The result is the full header map, keyed by header name with each header's values in a
        // list.
        Map<String, List<String>> headerFields = httpURLConnection.getHeaderFields();
        return headerFields;
    }

    @Override
    public final OutputType getType() {
        throw new IllegalStateException("This method should not be called");
    }

    @Override
    public final void handleError(Throwable th) {
    }

    @Override
    public final void onDetached(EventContext eventContext) {
    }

    @Override
    public final void onEvent(EventPayload payload) {
    }

    @Override
    public final void onFailure(Object obj, Throwable th) {
    }

    @Override
    public final void onLoaded(Object obj,
                       EventContext eventContext) {
    }

    @Override
    public final void put(CacheKey key, CacheWriter writer) {
    }

    @Override
    public final void reportError(Throwable th) {
    }

    @Override
    public final void log(String log) {
    }

    @Override
    public final void close(Object obj) throws IOException {
        ((ParcelFileDescriptor) obj).close();
    }

    @Override
    public final TrackSink track(int num, int num2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onUpdated(Object obj,
                       EventContext eventContext) {
    }

    @Override
    public final int getEncodeStrategy(LoadOptions options) {
        return 1;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onRemoved(Object obj,
                       EventContext eventContext) {
    }

    @Override
    public final void onMessage(Object obj, String message) {
    }

    @Override
    public final Object open(File file) throws FileNotFoundException {
        // 268435456 is 0x10000000, ParcelFileDescriptor.MODE_READ_ONLY, so the descriptor is
        // read-only. A missing file throws FileNotFoundException to the caller, and close later
        // releases the descriptor.
        return ParcelFileDescriptor.open(file, 268435456);
    }
}
