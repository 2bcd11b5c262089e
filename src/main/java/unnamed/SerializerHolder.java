/*
 * Builds an IndexMarker for the given descriptor scope, wired through a bound two-argument
 * function reference named readIfAbsent on this holder; flag starts false.
 */
package unnamed;

public final class SerializerHolder {
    public boolean flag;
    public final IndexMarker serializer;

    public SerializerHolder(TypeDescriptor scope) {
        this.serializer = new IndexMarker(scope, new BoundFunctionReference(2, this, SerializerHolder.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0, 5));
    }
}
