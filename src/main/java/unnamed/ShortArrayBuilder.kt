/*
 * Growable buffer for unsigned shorts that starts from an existing array and keeps its contents.
 * Callers append elements, and build returns a copy trimmed to the filled length.
 */
package unnamed

@OptIn(ExperimentalUnsignedTypes::class)
internal class ShortArrayBuilder(initialBuffer: UShortArray) : ArrayBuilder<UShortArray>() {
    private var buffer: UShortArray = initialBuffer
    /**
     * Starts at the end of the initial array, so appends go after the elements that came with it.
     */
    override var position: Int = initialBuffer.size
        private set

    init {
        // Guarantees room for at least 10 elements: a 3-element start grows to max(10, 6), which
        // is 10.
        ensureCapacity(10)
    }

    internal fun append(element: UShort) {
        ensureCapacity()
        buffer[position++] = element
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Growth is the larger of double the size and the required capacity. For example, size
            // 10 with 11 required becomes 20, and size 4 with 12 required becomes 12.
            val newSize = buffer.size.times(2)
            buffer = buffer.copyOf(if (requiredCapacity > newSize) requiredCapacity else newSize)
        }
    }

    /**
     * Unused slots past position are dropped, and later appends don't change the returned array.
     */
    override fun build(): UShortArray = buffer.copyOf(position)
}
