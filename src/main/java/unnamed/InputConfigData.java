/*
 * Immutable value holding a width, height and format, compared field by field.
 */
package unnamed;

public final class InputConfigData {
    public final int format;
    public final int height;
    public final int width;

    /**
     * Arguments are taken in width, height, format order, although the fields are declared format
     * first.
     */
    public InputConfigData(int i, int i2, int i3) {
        this.width = i;
        this.height = i2;
        this.format = i3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof InputConfigData)) {
                return false;
            }
            InputConfigData inputConfigData = (InputConfigData) obj;
            // Two instances are equal only when all three fields match; passing the same reference
            // returns true without comparing fields.
            if (this.width != inputConfigData.width || this.height != inputConfigData.height || this.format != inputConfigData.format) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash mixes width and height through the helper and adds the format's hash, so equal
        // instances hash alike.
        return Integer.hashCode(this.format) + HashUtils.mix(this.height, Integer.hashCode(this.width) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("InputConfigData(width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", format=");
        return StringUtils.appendChar(sb, this.format, ')');
    }
}
