/*
 * A singleton serializer for long values, exposing a primitive descriptor named "kotlin.Long".
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LongSerializer implements ValueSerializer {

    @NotNull
    public static final LongSerializer INSTANCE = new LongSerializer();

    @NotNull
    private static final TypeDescriptor descriptor = new PrimitiveTypeDescriptor("kotlin.Long", PrimitiveTypeKind.LONG);

    private LongSerializer() {
    }

    public void serialize(@NotNull Encoder encoder, long value) {
        encoder.encodeLong(value);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Any Number is accepted and narrowed or widened through longValue; a non-Number throws
        // ClassCastException.
        serialize(encoder, ((Number) value).longValue());
    }

    @NotNull
    @Override
    public Long deserialize(@NotNull Decoder decoder) {
        // The primitive from decodeLong is autoboxed into the declared Long.
        return decoder.decodeLong();
    }

    @NotNull
    @Override
    public TypeDescriptor getDescriptor() {
        return descriptor;
    }

}
