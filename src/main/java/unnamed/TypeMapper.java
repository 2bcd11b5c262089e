/*
 * Implements one Guava Function whose behaviour is chosen by the integer given at construction, so
 * a single class serves as many small mappers. Most branches cast the input and pull out one
 * field, format a key and value as text, wrap a value in an immutable collection, or build a
 * collector around a clock. Cases 5 and 4 flatten a subtitle cue, with its spans and optional
 * bitmap, into a Bundle, and cases 3 and 2 rebuild the matching cue kind from such a Bundle, so
 * each encoder and decoder pair must agree on keys and span type codes. Any other type value takes
 * the default branch.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;

import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.android.exoplayer2.util.Clock;
import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMultiset;
import com.google.common.collect.Lists;
import com.google.common.collect.Range;
import com.google.common.net.MediaType;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

/**
 * Holds no state but the final type, so one instance can serve any number of apply calls; an input
 * of the wrong class for the chosen branch fails with ClassCastException.
 */
public final class TypeMapper implements Function {
    /**
     * Read on every apply call: values 0 through 28 have their own cases, and any other value,
     * negative ones included, takes the default branch, which reads LeftTimedValue.duration.
     */
    public final int type;

    /**
     * No range check is made, so an unknown value quietly selects the default branch rather than
     * failing here.
     */
    public TypeMapper(int i) {
        this.type = i;
    }
    
    @Override
    public final Object apply(Object obj) {
        final int type = this.type;
        // Shared scratch values: duration is the 0 fallback for cases 7 and 8; n is the escape
        // loop index in case 25 and, still 0, the ruby position default in case 3; windowColorSet
        // turns false in cases 2 and 3 when no window color is stored.
        long duration = 0L;
        int n = 0;
        boolean windowColorSet = true;
        switch (type) {
            default: {
                // Reached for every type without its own case, e.g. new TypeMapper(29) or new
                // TypeMapper(-1), and returns the duration of a LeftTimedValue.
                return ((LeftTimedValue)obj).duration;
            }
            case 28: {
                return ((RightTimedValue)obj).timeUs;
            }
            case 27: {
                return ((LeftTimedValue)obj).timeUs;
            }
            case 26: {
                // Duplicates are kept as counts, so the collection [a, a, b] gives a multiset with
                // a counted twice and b once.
                return ImmutableMultiset.copyOf((Collection)obj);
            }
            case 25: {
                String other = (String)obj;
                // Values that are not plain tokens are quoted, escaping CR, backslash and quote characters.
                if (!MediaType.TOKEN_MATCHER.matchesAllOf(other) || other.isEmpty()) {
                    // The capacity leaves room for the two quotes and a few escapes; the builder
                    // still grows if more backslashes are needed.
                    final StringBuilder sb = new StringBuilder(other.length() + 16);
                    sb.append('"');
                    for (; n < other.length(); ++n) {
                        final char char1 = other.charAt(n);
                        // Example: the input say "hi" contains a space and quotes, so it comes out
                        // as "say \"hi\"", with a backslash before each inner quote.
                        if (char1 == '\r' || char1 == '\\' || char1 == '\"') {
                            sb.append('\\');
                        }
                        sb.append(char1);
                    }
                    other = sb.append('"').toString();
                }
                // Token values such as utf-8 come back as the same string, unquoted.
                return other;
            }
            case 24: {
                return ((Map.Entry)obj).getKey();
            }
            case 23: {
                return ((Range)obj).b;
            }
            case 22: {
                return ((Range)obj).c;
            }
            case 21: {
                return ((Map.Entry)obj).getValue();
            }
            case 20: {
                final TrackGroupHolder trackGroupHolder = (TrackGroupHolder)obj;
                // Called before playbackState is read, so whatever check it performs runs before
                // any track data is touched.
                trackGroupHolder.verifyThread();
                // Lists.transform is a lazy view that applies IndexFunction(11) on each access;
                // copying it into an ImmutableList evaluates every element once, and the result
                // keeps its membership even if trackGroups changes later.
                return ImmutableList.copyOf(Lists.transform(trackGroupHolder.playbackState.trackGroups, new IndexFunction(11)));
            }
            case 19: {
                // Cases 19, 18 and 17 return the input object itself; the cast only enforces the
                // expected type at run time, throwing ClassCastException on a mismatch.
                return (TrackWrapperB)obj;
            }
            case 18: {
                return (Track)obj;
            }
            case 17: {
                return (TrackWrapperA)obj;
            }
            case 16: {
                final RightKeyValue rightKeyValue5;
                // Formats the pair as key, colon, space, value: key Accept and value 1 give
                // Accept: 1, and a null key or value prints as null. Case 15 does the same for
                // LeftKeyValue.
                return (rightKeyValue5 = (RightKeyValue)obj).key + ": " + rightKeyValue5.value;
            }
            case 15: {
                final LeftKeyValue leftKeyValue2;
                return (leftKeyValue2 = (LeftKeyValue)obj).key + ": " + leftKeyValue2.value;
            }
            case 14: {
                return ((Iterable)obj).iterator();
            }
            case 13: {
                // Cases 13, 12 and 11 each construct a new object around the given source on every
                // call, so nothing is cached between applications.
                return new RightCollectorFactory((RightClockSource)obj);
            }
            case 12: {
                return new LeftCollectorFactory((LeftClockSource)obj);
            }
            case 11: {
                return new DefaultAnalyticsCollector((Clock)obj);
            }
            case 10: {
                // Boxes the single int into a one-element ImmutableList, e.g. value 7 gives [7];
                // case 9 does the same for LeftIntHolder.
                return ImmutableList.of(Integer.valueOf(((RightIntHolder)obj).value));
            }
            case 9: {
                return ImmutableList.of(Integer.valueOf(((LeftIntHolder)obj).value));
            }
            case 8: {
                final RightTimedValue rightTimedValue4;
                // Returns timeUs boxed as a Long unless it equals the sentinel
                // -9223372036854775807, which is Long.MIN_VALUE + 1; then duration keeps its
                // initial 0. So 5000 maps to 5000 and the sentinel maps to 0.
                if ((rightTimedValue4 = (RightTimedValue)obj).timeUs != -9223372036854775807L) {
                    duration = rightTimedValue4.timeUs;
                }
                return duration;
            }
            case 7: {
                final LeftTimedValue leftTimedValue4;
                // Same mapping as case 8, applied to a LeftTimedValue.
                if ((leftTimedValue4 = (LeftTimedValue)obj).timeUs != -9223372036854775807L) {
                    duration = leftTimedValue4.timeUs;
                }
                return duration;
            }
            case 6: {
                return ((RightSubtitleCue)obj).rubyPosition;
            }
            case 5: {
                // Encodes a RightSubtitleCue into a Bundle that case 3 decodes; every layout field
                // is written even when it holds an unset marker, while text, spans and bitmap are
                // written only when present.
                final RightSubtitleCue cue = (RightSubtitleCue)obj;
                final Bitmap bitmap = cue.bitmap;
                final Bundle bundle = new Bundle();
                final CharSequence text = cue.text;
                // With null text no text key is written, and the decoder then reads the text back
                // as null.
                if (text != null) {
                    bundle.putCharSequence(RightSubtitleCue.KEY_TEXT, text);
                    if (text instanceof Spanned) {
                        final Spanned spanned = (Spanned)text;
                        final String startKey = RightCueSpanCodec.KEY_START;
                        // Collects one encoded entry per span, in the order annotation, color,
                        // style, URL, using type codes 1 to 4; case 3 switches on the same codes,
                        // so changing a code on one side alone drops or misreads that span kind.
                        final ArrayList list = new ArrayList<>();
                        for (RightAnnotationSpan span : spanned.getSpans(0, spanned.length(), RightAnnotationSpan.class)) {
                            final Bundle params = new Bundle();
                            params.putString(RightAnnotationSpan.KEY_TEXT, span.text);
                            params.putInt(RightAnnotationSpan.KEY_POSITION, span.position);
                            list.add(RightCueSpanCodec.encodeSpan(spanned, span, 1, params));
                        }
                        for (RightColorSpan span : spanned.getSpans(0, spanned.length(), RightColorSpan.class)) {
                            final Bundle params = new Bundle();
                            params.putInt(RightColorSpan.KEY_SHAPE, span.shape);
                            params.putInt(RightColorSpan.KEY_FILL, span.fill);
                            params.putInt(RightColorSpan.KEY_POSITION, span.position);
                            list.add(RightCueSpanCodec.encodeSpan(spanned, span, 2, params));
                        }
                        final RightStyleSpan[] styleSpans = spanned.getSpans(0, spanned.length(), RightStyleSpan.class);
                        for (RightStyleSpan span : styleSpans) {
                            // Style spans carry no parameters, so null is passed, and the decoder
                            // reads no params for type 3.
                            list.add(RightCueSpanCodec.encodeSpan(spanned, span, 3, null));
                        }
                        for (RightUrlSpan span : spanned.getSpans(0, spanned.length(), RightUrlSpan.class)) {
                            final Bundle params = new Bundle();
                            params.putString(RightUrlSpan.KEY_URL, span.url);
                            list.add(RightCueSpanCodec.encodeSpan(spanned, span, 4, params));
                        }
                        // The spans key is written only when at least one span was found; without
                        // it the decoder skips rebuilding spans and keeps the text as read.
                        if (!list.isEmpty()) {
                            bundle.putParcelableArrayList(RightSubtitleCue.KEY_SPANS, list);
                        }
                    }
                }
                // Alignments are stored as Serializable enums and cast back to Layout.Alignment by
                // the decoder; a null alignment is stored and restored as null.
                bundle.putSerializable(RightSubtitleCue.KEY_TEXT_ALIGNMENT, cue.textAlignment);
                bundle.putSerializable(RightSubtitleCue.KEY_MULTI_ROW_ALIGNMENT, cue.multiRowAlignment);
                bundle.putFloat(RightSubtitleCue.KEY_LINE, cue.line);
                bundle.putInt(RightSubtitleCue.KEY_LINE_TYPE, cue.lineType);
                bundle.putInt(RightSubtitleCue.KEY_LINE_ANCHOR, cue.lineAnchor);
                bundle.putFloat(RightSubtitleCue.KEY_POSITION, cue.position);
                bundle.putInt(RightSubtitleCue.KEY_POSITION_ANCHOR, cue.positionAnchor);
                bundle.putInt(RightSubtitleCue.KEY_TEXT_SIZE_TYPE, cue.textSizeType);
                bundle.putFloat(RightSubtitleCue.KEY_TEXT_SIZE, cue.textSize);
                bundle.putFloat(RightSubtitleCue.KEY_SIZE, cue.size);
                bundle.putFloat(RightSubtitleCue.KEY_BITMAP_HEIGHT, cue.bitmapHeight);
                bundle.putBoolean(RightSubtitleCue.KEY_WINDOW_COLOR_SET, cue.windowColorSet);
                bundle.putInt(RightSubtitleCue.KEY_WINDOW_COLOR, cue.windowColor);
                bundle.putInt(RightSubtitleCue.KEY_VERTICAL_TYPE, cue.verticalType);
                bundle.putFloat(RightSubtitleCue.KEY_SHEAR_DEGREES, cue.shearDegrees);
                // Only this encoder writes a ruby position; case 4 has no such field and case 2
                // does not read one.
                bundle.putInt(RightSubtitleCue.KEY_RUBY_POSITION, cue.rubyPosition);
                if (bitmap != null) {
                    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument 0 has no effect; checkState throws
                    // IllegalStateException when compress reports failure, so partial bytes are
                    // never stored.
                    Preconditions.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
                    // The bitmap is stored as PNG bytes, which case 3 decodes with BitmapFactory
                    // when no parcelable bitmap is present.
                    bundle.putByteArray(RightSubtitleCue.KEY_BITMAP_BYTES, byteArrayOutputStream.toByteArray());
                }
                return bundle;
            }
            case 4: {
                // Same encoding as case 5 for a LeftSubtitleCue, decoded by case 2, except that no
                // ruby position is written and the compress result is passed to
                // ServerVerificationTaskProcessorA.checkState.
                final LeftSubtitleCue cue = (LeftSubtitleCue)obj;
                final Bitmap bitmap = cue.bitmap;
                final Bundle bundle = new Bundle();
                final CharSequence text = cue.text;
                if (text != null) {
                    bundle.putCharSequence(LeftSubtitleCue.KEY_TEXT, text);
                    if (text instanceof Spanned) {
                        final Spanned spanned = (Spanned)text;
                        final String startKey = LeftCueSpanCodec.KEY_START;
                        final ArrayList list = new ArrayList<>();
                        for (LeftAnnotationSpan span : spanned.getSpans(0, spanned.length(), LeftAnnotationSpan.class)) {
                            final Bundle params = new Bundle();
                            params.putString(LeftAnnotationSpan.KEY_TEXT, span.text);
                            params.putInt(LeftAnnotationSpan.KEY_POSITION, span.position);
                            list.add(LeftCueSpanCodec.encodeSpan(spanned, span, 1, params));
                        }
                        for (LeftColorSpan span : spanned.getSpans(0, spanned.length(), LeftColorSpan.class)) {
                            final Bundle params = new Bundle();
                            params.putInt(LeftColorSpan.KEY_SHAPE, span.shape);
                            params.putInt(LeftColorSpan.KEY_FILL, span.fill);
                            params.putInt(LeftColorSpan.KEY_POSITION, span.position);
                            list.add(LeftCueSpanCodec.encodeSpan(spanned, span, 2, params));
                        }
                        final LeftStyleSpan[] styleSpans = spanned.getSpans(0, spanned.length(), LeftStyleSpan.class);
                        for (LeftStyleSpan span : styleSpans) {
                            list.add(LeftCueSpanCodec.encodeSpan(spanned, span, 3, null));
                        }
                        for (LeftUrlSpan span : spanned.getSpans(0, spanned.length(), LeftUrlSpan.class)) {
                            final Bundle params = new Bundle();
                            params.putString(LeftUrlSpan.KEY_URL, span.url);
                            list.add(LeftCueSpanCodec.encodeSpan(spanned, span, 4, params));
                        }
                        if (!list.isEmpty()) {
                            bundle.putParcelableArrayList(LeftSubtitleCue.KEY_SPANS, list);
                        }
                    }
                }
                bundle.putSerializable(LeftSubtitleCue.KEY_TEXT_ALIGNMENT, cue.textAlignment);
                bundle.putSerializable(LeftSubtitleCue.KEY_MULTI_ROW_ALIGNMENT, cue.multiRowAlignment);
                bundle.putFloat(LeftSubtitleCue.KEY_LINE, cue.line);
                bundle.putInt(LeftSubtitleCue.KEY_LINE_TYPE, cue.lineType);
                bundle.putInt(LeftSubtitleCue.KEY_LINE_ANCHOR, cue.lineAnchor);
                bundle.putFloat(LeftSubtitleCue.KEY_POSITION, cue.position);
                bundle.putInt(LeftSubtitleCue.KEY_POSITION_ANCHOR, cue.positionAnchor);
                bundle.putInt(LeftSubtitleCue.KEY_TEXT_SIZE_TYPE, cue.textSizeType);
                bundle.putFloat(LeftSubtitleCue.KEY_TEXT_SIZE, cue.textSize);
                bundle.putFloat(LeftSubtitleCue.KEY_SIZE, cue.size);
                bundle.putFloat(LeftSubtitleCue.KEY_BITMAP_HEIGHT, cue.bitmapHeight);
                bundle.putBoolean(LeftSubtitleCue.KEY_WINDOW_COLOR_SET, cue.windowColorSet);
                bundle.putInt(LeftSubtitleCue.KEY_WINDOW_COLOR, cue.windowColor);
                bundle.putInt(LeftSubtitleCue.KEY_VERTICAL_TYPE, cue.verticalType);
                bundle.putFloat(LeftSubtitleCue.KEY_SHEAR_DEGREES, cue.shearDegrees);
                if (bitmap != null) {
                    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    ServerVerificationTaskProcessorA.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
                    bundle.putByteArray(LeftSubtitleCue.KEY_BITMAP_BYTES, byteArrayOutputStream.toByteArray());
                }
                return bundle;
            }
            case 3: {
                // Rebuilds a RightSubtitleCue from a Bundle written by case 5; a missing layout
                // key gives an unset marker, while a span entry that is missing its params or a
                // required string throws.
                final Bundle bundle = (Bundle)obj;
                CharSequence text = bundle.getCharSequence(RightSubtitleCue.KEY_TEXT);
                if (text != null) {
                    final ArrayList<Bundle> spanBundles = bundle.getParcelableArrayList(RightSubtitleCue.KEY_SPANS);
                    if (spanBundles != null) {
                        // Spans are set on a SpannableString built from the text, and that
                        // spannable then replaces text for the cue.
                        final SpannableString spannable = SpannableString.valueOf(text);
                        text = spannable;
                        for (Bundle spanBundle : spanBundles) {
                            final int start = spanBundle.getInt(RightCueSpanCodec.KEY_START);
                            final int end = spanBundle.getInt(RightCueSpanCodec.KEY_END);
                            final int flags = spanBundle.getInt(RightCueSpanCodec.KEY_FLAGS);
                            // The default -1 matches no case, so an entry with no type, like any
                            // unknown code, is skipped.
                            final int spanType = spanBundle.getInt(RightCueSpanCodec.KEY_TYPE, -1);
                            final Bundle params = spanBundle.getBundle(RightCueSpanCodec.KEY_PARAMS);
                            switch (spanType) {
                                case 1: {
                                    // checkNotNull throws NullPointerException when the params
                                    // bundle or a required string is absent, which aborts the
                                    // whole decode, not just this span.
                                    final Bundle checkedParams = Preconditions.checkNotNull(params);
                                    spannable.setSpan(new RightAnnotationSpan(Preconditions.checkNotNull(checkedParams.getString(RightAnnotationSpan.KEY_TEXT)),
                                            checkedParams.getInt(RightAnnotationSpan.KEY_POSITION)), start, end, flags);
                                    break;
                                }
                                case 2: {
                                    final Bundle checkedParams = Preconditions.checkNotNull(params);
                                    spannable.setSpan(new RightColorSpan(checkedParams.getInt(RightColorSpan.KEY_SHAPE), checkedParams.getInt(RightColorSpan.KEY_FILL),
                                            checkedParams.getInt(RightColorSpan.KEY_POSITION)), start, end, flags);
                                    break;
                                }
                                case 3: {
                                    // Style spans are rebuilt without params, matching the null
                                    // the encoder writes for them.
                                    spannable.setSpan(new RightStyleSpan(), start, end, flags);
                                    break;
                                }
                                case 4: {
                                    final Bundle checkedParams = Preconditions.checkNotNull(params);
                                    spannable.setSpan(new RightUrlSpan(Preconditions.checkNotNull(checkedParams.getString(RightUrlSpan.KEY_URL))),
                                            start, end, flags);
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                        }
                    }
                }
                // A missing alignment key yields null; a stored value that is not a
                // Layout.Alignment fails the cast with ClassCastException.
                final Layout.Alignment textAlignment = (Layout.Alignment)bundle.getSerializable(RightSubtitleCue.KEY_TEXT_ALIGNMENT);
                final Layout.Alignment multiRowAlignment = (Layout.Alignment)bundle.getSerializable(RightSubtitleCue.KEY_MULTI_ROW_ALIGNMENT);
                // A parcelable bitmap wins; the PNG byte array is read only when no parcelable
                // bitmap is stored.
                Bitmap bitmap = (Bitmap)bundle.getParcelable(RightSubtitleCue.KEY_BITMAP_PARCELABLE);
                // A cue restored with a bitmap carries no text.
                if (bitmap == null) {
                    final byte[] bytes = bundle.getByteArray(RightSubtitleCue.KEY_BITMAP_BYTES);
                    if (bytes != null) {
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        text = null;
                    }
                }
                else {
                    text = null;
                }
                // Missing values fall back to the unset markers -Float.MAX_VALUE and Integer.MIN_VALUE.
                float line;
                int lineType;
                if (bundle.containsKey(RightSubtitleCue.KEY_LINE) && bundle.containsKey(RightSubtitleCue.KEY_LINE_TYPE)) {
                    line = bundle.getFloat(RightSubtitleCue.KEY_LINE);
                    lineType = bundle.getInt(RightSubtitleCue.KEY_LINE_TYPE);
                }
                else {
                    line = -3.4028235E38f;
                    lineType = Integer.MIN_VALUE;
                }
                // Each single value below falls back on its own, regardless of the others.
                final int lineAnchor = bundle.containsKey(RightSubtitleCue.KEY_LINE_ANCHOR) ? bundle.getInt(RightSubtitleCue.KEY_LINE_ANCHOR) : Integer.MIN_VALUE;
                final float position = bundle.containsKey(RightSubtitleCue.KEY_POSITION) ? bundle.getFloat(RightSubtitleCue.KEY_POSITION) : -3.4028235E38f;
                final int positionAnchor = bundle.containsKey(RightSubtitleCue.KEY_POSITION_ANCHOR) ? bundle.getInt(RightSubtitleCue.KEY_POSITION_ANCHOR) : Integer.MIN_VALUE;
                float textSize;
                int textSizeType;
                // Text size and its type follow the same pair rule as line and line type.
                if (bundle.containsKey(RightSubtitleCue.KEY_TEXT_SIZE) && bundle.containsKey(RightSubtitleCue.KEY_TEXT_SIZE_TYPE)) {
                    textSize = bundle.getFloat(RightSubtitleCue.KEY_TEXT_SIZE);
                    textSizeType = bundle.getInt(RightSubtitleCue.KEY_TEXT_SIZE_TYPE);
                }
                else {
                    textSizeType = Integer.MIN_VALUE;
                    textSize = -3.4028235E38f;
                }
                final float size = bundle.containsKey(RightSubtitleCue.KEY_SIZE) ? bundle.getFloat(RightSubtitleCue.KEY_SIZE) : -3.4028235E38f;
                final float bitmapHeight = bundle.containsKey(RightSubtitleCue.KEY_BITMAP_HEIGHT) ? bundle.getFloat(RightSubtitleCue.KEY_BITMAP_HEIGHT) : -3.4028235E38f;
                int windowColor;
                // With no color key, windowColorSet turns false and the color becomes -16777216,
                // which is 0xFF000000.
                if (bundle.containsKey(RightSubtitleCue.KEY_WINDOW_COLOR)) {
                    windowColor = bundle.getInt(RightSubtitleCue.KEY_WINDOW_COLOR);
                }
                else {
                    windowColorSet = false;
                    windowColor = -16777216;
                }
                // True only when the stored flag is true and a color key exists: the flag without
                // a color key gives false, and a color key without the flag also gives false.
                final boolean hasWindowColor = bundle.getBoolean(RightSubtitleCue.KEY_WINDOW_COLOR_SET, false) && windowColorSet;
                final int verticalType = bundle.containsKey(RightSubtitleCue.KEY_VERTICAL_TYPE) ? bundle.getInt(RightSubtitleCue.KEY_VERTICAL_TYPE) : Integer.MIN_VALUE;
                // A missing shear defaults to 0 degrees rather than to an unset marker.
                final float shearDegrees = bundle.containsKey(RightSubtitleCue.KEY_SHEAR_DEGREES) ? bundle.getFloat(RightSubtitleCue.KEY_SHEAR_DEGREES) : 0.0f;
                // A missing ruby position falls back to n, which is still 0 here because only case
                // 25 advances it.
                final int rubyPosition = bundle.containsKey(RightSubtitleCue.KEY_RUBY_POSITION) ? bundle.getInt(RightSubtitleCue.KEY_RUBY_POSITION) : n;
                // The arguments are positional, and several neighbours share a type, such as the
                // floats line and position or the ints lineType and lineAnchor, so a swap would
                // still compile; keep the order aligned with the constructor.
                return new RightSubtitleCue(text, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, hasWindowColor, windowColor, verticalType, shearDegrees, rubyPosition);
            }
            case 2: {
                // Rebuilds a LeftSubtitleCue from a Bundle written by case 4, with the same
                // defaults as case 3 but no ruby position; unlike case 3, text is kept even when a
                // bitmap is restored.
                final Bundle bundle = (Bundle)obj;
                CharSequence text = bundle.getCharSequence(LeftSubtitleCue.KEY_TEXT);
                if (text != null) {
                    final ArrayList<Bundle> spanBundles = bundle.getParcelableArrayList(LeftSubtitleCue.KEY_SPANS);
                    if (spanBundles != null) {
                        final SpannableString spannable = SpannableString.valueOf(text);
                        text = spannable;
                        for (Bundle spanBundle : spanBundles) {
                            final int start = spanBundle.getInt(LeftCueSpanCodec.KEY_START);
                            final int end = spanBundle.getInt(LeftCueSpanCodec.KEY_END);
                            final int flags = spanBundle.getInt(LeftCueSpanCodec.KEY_FLAGS);
                            final int spanType = spanBundle.getInt(LeftCueSpanCodec.KEY_TYPE, -1);
                            final Bundle params = spanBundle.getBundle(LeftCueSpanCodec.KEY_PARAMS);
                            switch (spanType) {
                                // Unknown codes, including the -1 default for a missing type, skip
                                // the entry through continue.
                                default: {
                                    continue;
                                }
                                case 3: {
                                    spannable.setSpan(new LeftStyleSpan(), start, end, flags);
                                    continue;
                                }
                                case 4: {
                                    // getClass on a null params bundle throws
                                    // NullPointerException, so a span entry without params stops
                                    // the decode.
                                    params.getClass();
                                    // Objects.requireNonNull also rejects a missing URL string
                                    // with NullPointerException.
                                    spannable.setSpan(new LeftUrlSpan(Objects.requireNonNull(params.getString(LeftUrlSpan.KEY_URL))),
                                            start, end, flags);
                                    continue;
                                }
                                case 2: {
                                    params.getClass();
                                    spannable.setSpan(new LeftColorSpan(params.getInt(LeftColorSpan.KEY_SHAPE), params.getInt(LeftColorSpan.KEY_FILL),
                                            params.getInt(LeftColorSpan.KEY_POSITION)), start, end, flags);
                                    continue;
                                }
                                case 1: {
                                    params.getClass();
                                    spannable.setSpan(new LeftAnnotationSpan(Objects.requireNonNull(params.getString(LeftAnnotationSpan.KEY_TEXT)),
                                            params.getInt(LeftAnnotationSpan.KEY_POSITION)), start, end, flags);
                                    continue;
                                }
                            }
                        }
                    }
                }
                final Layout.Alignment textAlignment = (Layout.Alignment)bundle.getSerializable(LeftSubtitleCue.KEY_TEXT_ALIGNMENT);
                final Layout.Alignment multiRowAlignment = (Layout.Alignment)bundle.getSerializable(LeftSubtitleCue.KEY_MULTI_ROW_ALIGNMENT);
                Bitmap bitmap = (Bitmap)bundle.getParcelable(LeftSubtitleCue.KEY_BITMAP_PARCELABLE);
                if (bitmap == null) {
                    final byte[] bytes = bundle.getByteArray(LeftSubtitleCue.KEY_BITMAP_BYTES);
                    // When neither a parcelable bitmap nor bytes are stored, the cue gets no
                    // bitmap; in both cases text keeps the value read above.
                    bitmap = bytes != null ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
                }
                // Missing values fall back to the unset markers -Float.MAX_VALUE and Integer.MIN_VALUE.
                float line;
                int lineType;
                if (bundle.containsKey(LeftSubtitleCue.KEY_LINE) && bundle.containsKey(LeftSubtitleCue.KEY_LINE_TYPE)) {
                    line = bundle.getFloat(LeftSubtitleCue.KEY_LINE);
                    lineType = bundle.getInt(LeftSubtitleCue.KEY_LINE_TYPE);
                }
                else {
                    line = -3.4028235E38f;
                    lineType = Integer.MIN_VALUE;
                }
                final int lineAnchor = bundle.containsKey(LeftSubtitleCue.KEY_LINE_ANCHOR) ? bundle.getInt(LeftSubtitleCue.KEY_LINE_ANCHOR) : Integer.MIN_VALUE;
                final float position = bundle.containsKey(LeftSubtitleCue.KEY_POSITION) ? bundle.getFloat(LeftSubtitleCue.KEY_POSITION) : -3.4028235E38f;
                final int positionAnchor = bundle.containsKey(LeftSubtitleCue.KEY_POSITION_ANCHOR) ? bundle.getInt(LeftSubtitleCue.KEY_POSITION_ANCHOR) : Integer.MIN_VALUE;
                float textSize;
                int textSizeType;
                if (bundle.containsKey(LeftSubtitleCue.KEY_TEXT_SIZE) && bundle.containsKey(LeftSubtitleCue.KEY_TEXT_SIZE_TYPE)) {
                    textSize = bundle.getFloat(LeftSubtitleCue.KEY_TEXT_SIZE);
                    textSizeType = bundle.getInt(LeftSubtitleCue.KEY_TEXT_SIZE_TYPE);
                }
                else {
                    textSizeType = Integer.MIN_VALUE;
                    textSize = -3.4028235E38f;
                }
                final float size = bundle.containsKey(LeftSubtitleCue.KEY_SIZE) ? bundle.getFloat(LeftSubtitleCue.KEY_SIZE) : -3.4028235E38f;
                final float bitmapHeight = bundle.containsKey(LeftSubtitleCue.KEY_BITMAP_HEIGHT) ? bundle.getFloat(LeftSubtitleCue.KEY_BITMAP_HEIGHT) : -3.4028235E38f;
                int windowColor;
                if (bundle.containsKey(LeftSubtitleCue.KEY_WINDOW_COLOR)) {
                    windowColor = bundle.getInt(LeftSubtitleCue.KEY_WINDOW_COLOR);
                }
                else {
                    windowColorSet = false;
                    windowColor = -16777216;
                }
                // Same rule as case 3: both the stored flag and a stored color are needed for
                // true.
                final boolean hasWindowColor = bundle.getBoolean(LeftSubtitleCue.KEY_WINDOW_COLOR_SET, false) && windowColorSet;
                final int verticalType = bundle.containsKey(LeftSubtitleCue.KEY_VERTICAL_TYPE) ? bundle.getInt(LeftSubtitleCue.KEY_VERTICAL_TYPE) : Integer.MIN_VALUE;
                final float shearDegrees = bundle.containsKey(LeftSubtitleCue.KEY_SHEAR_DEGREES) ? bundle.getFloat(LeftSubtitleCue.KEY_SHEAR_DEGREES) : 0.0f;
                // Built without a ruby position argument, unlike the RightSubtitleCue in case 3.
                return new LeftSubtitleCue(text, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, hasWindowColor, windowColor, verticalType, shearDegrees);
            }
            case 1: {
                // Returns the simple name of the runtime class, so an instance of a subclass
                // reports the subclass name rather than SimpleNameSourceB; case 0 does the same
                // for SimpleNameSourceA.
                return ((SimpleNameSourceB)obj).getClass().getSimpleName();
            }
            case 0: {
                return ((SimpleNameSourceA)obj).getClass().getSimpleName();
            }
        }
    }

    public TypeMapper(Object source, int i) {
        this.type = i;
    }
}
