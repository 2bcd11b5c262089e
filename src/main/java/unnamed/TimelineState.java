/*
 * Mutable holder for a start and end time, a current position and a value range.
 */
package unnamed;

public final class TimelineState {
    public long endTimeUs;
    public float maxValue;
    public float minValue;
    public long positionUs;
    public long startTimeUs;

    public TimelineState() {
        // The times start at Long.MIN_VALUE + 1, and both bounds start at -Float.MAX_VALUE.
        this.startTimeUs = -9223372036854775807L;
        this.endTimeUs = -9223372036854775807L;
        this.positionUs = -9223372036854775807L;
        this.maxValue = -3.4028235E38f;
        this.minValue = -3.4028235E38f;
    }

    /**
     * The maximum is passed before the minimum.
     */
    public TimelineState(long j, long j2, long j3, float f, float f2) {
        this.startTimeUs = j;
        this.endTimeUs = j2;
        this.positionUs = j3;
        this.maxValue = f;
        this.minValue = f2;
    }

    // Leaves every field at zero.
    public TimelineState(int i) {
    }
}
