package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton serializer for double values, described as the primitive "kotlin.Double" of
 * kind DOUBLE. Decoding reads through decodeDouble, and both serialize overloads end in
 * encodeDouble.
 */
public final class DoubleSerializer implements ValueSerializer {
    @NotNull
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();
    @NotNull
    private static final TypeDescriptor descriptor = new PrimitiveDescriptor("kotlin.Double", PrimitiveKinds.DOUBLE);

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private DoubleSerializer() {}

    @Override
    @NotNull
    public Double deserialize(@NotNull ValueDecoder decoder) {
        return decoder.decodeDouble();
    }

    @Override
    @NotNull
    public TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(ValueEncoder encoder, Object value) {
        // Any Number is accepted and converted, so an Integer 3 is encoded as 3.0. A value that is
        // not a Number throws ClassCastException.
        serialize(encoder, ((Number) value).doubleValue());
    }

    public void serialize(@NotNull ValueEncoder encoder, double value) {
        encoder.encodeDouble(value);
    }
}
