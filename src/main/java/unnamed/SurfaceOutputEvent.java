/*
 * Wraps one output surface in an event whose equality and hash depend only on that surface.
 */
package unnamed;

public final class SurfaceOutputEvent {
    public final OutputSurface surfaceOutput;

    public SurfaceOutputEvent(OutputSurface outputSurface) {
        this.surfaceOutput = outputSurface;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SurfaceOutputEvent) {
            // Equality uses reference identity on the surface, so two events match only when they
            // wrap the very same object.
            return this.surfaceOutput == ((SurfaceOutputEvent) obj).surfaceOutput;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.surfaceOutput.hashCode() ^ 0xd5009d89;
    }

    @Override
    public final String toString() {
        return "Event{eventCode=0, surfaceOutput=" + this.surfaceOutput + "}";
    }
}
