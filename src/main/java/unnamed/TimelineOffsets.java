/*
 * Finds the smallest and largest positions reachable from a TimelineNode by two mirrored recursive
 * walks. Each step to a dependent in another segment adds that dependent's offset to the position.
 * Reaching a segment's end node jumps back by the segment length to its start node. Reaching a
 * start node jumps forward to its end node. A node whose segment is an EndOfStreamNode stops the
 * walk and returns the position it was given.
 */
package unnamed;

import java.util.ArrayList;

public final class TimelineOffsets {
    public TimelineSegment root;
    public ArrayList children;

    // Smallest position reachable from the node through its dependents.
    public static long computeMinOffset(TimelineNode node, long position) {
        TimelineSegment segment = node.segment;
        ArrayList dependents = node.dependents;
        // The walk halts at an end-of-stream segment before any dependents are visited.
        if (segment instanceof EndOfStreamNode) {
            return position;
        }
        int size = dependents.size();
        long result = position;
        for (int i = 0; i < size; i++) {
            TimelineItem item = (TimelineItem) dependents.get(i);
            if (item instanceof TimelineNode) {
                TimelineNode next = (TimelineNode) item;
                // Dependents in the same segment are skipped; moves within a segment happen only
                // through the start and end jump below.
                if (next.segment != segment) {
                    result = Math.min(result, computeMinOffset(next, next.offset + position));
                }
            }
        }
        TimelineNode end = segment.end;
        TimelineNode start = segment.start;
        if (node == end) {
            // Example: position 500 with segment length 200 gives a start position of 300; with a
            // start offset of 50, the final candidate is 250.
            long startPosition = position - segment.getLength();
            // The result is the smallest of the dependents' minimum, the walk continued from the
            // start node, and the start position less the start node's offset.
            return Math.min(Math.min(result, computeMinOffset(start, startPosition)), startPosition - start.offset);
        }
        return result;
    }

    // Largest position reachable from the node through its dependents.
    public static long computeMaxOffset(TimelineNode node, long position) {
        TimelineSegment segment = node.segment;
        ArrayList dependents = node.dependents;
        if (segment instanceof EndOfStreamNode) {
            return position;
        }
        int size = dependents.size();
        long result = position;
        for (int i = 0; i < size; i++) {
            TimelineItem item = (TimelineItem) dependents.get(i);
            if (item instanceof TimelineNode) {
                TimelineNode next = (TimelineNode) item;
                if (next.segment != segment) {
                    result = Math.max(result, computeMaxOffset(next, next.offset + position));
                }
            }
        }
        TimelineNode start = segment.start;
        TimelineNode end = segment.end;
        if (node == start) {
            // Example: position 100 with segment length 200 gives an end position of 300; with an
            // end offset of 40, the final candidate is 260.
            long endPosition = segment.getLength() + position;
            return Math.max(Math.max(result, computeMaxOffset(end, endPosition)), endPosition - end.offset);
        }
        return result;
    }
}
