/*
 * Tree node holding two child lists, leaves and nested containers, plus a long key. Lookups scan
 * one list linearly for a matching id, and toString prints the id followed by both lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class ContainerNode extends ChunkNode {
    public final ArrayList containers;
    public final long key;
    public final ArrayList leaves;

    public ContainerNode(int i, long key) {
        // The id goes to ChunkNode together with a fixed 2. Both lists start empty and are public,
        // so callers fill them directly.
        super(i, 2);
        this.key = key;
        this.leaves = new ArrayList();
        this.containers = new ArrayList();
    }

    /**
     * Returns the first container with id i in list order, or null if none matches, so later
     * duplicates are never reached. Every element must be a ContainerNode, or the cast throws.
     */
    public final ContainerNode findContainerById(int i) {
        ArrayList list = this.containers;
        int size = list.size();
        for (int index = 0; index < size; index++) {
            ContainerNode containerNode = (ContainerNode) list.get(index);
            if (containerNode.id == i) {
                return containerNode;
            }
        }
        return null;
    }

    /**
     * Same first-match scan over leaves, returning null when the list is empty or nothing matches.
     */
    public final LeafNode findLeafById(int i) {
        ArrayList list = this.leaves;
        int size = list.size();
        for (int index = 0; index < size; index++) {
            LeafNode leafNode = (LeafNode) list.get(index);
            if (leafNode.id == i) {
                return leafNode;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(ChunkNode.idToString(this.id));
        sb.append(" leaves: ");
        ArrayList leafList = this.leaves;
        sb.append(Arrays.toString(leafList.toArray()));
        sb.append(" containers: ");
        ArrayList containerList = this.containers;
        sb.append(Arrays.toString(containerList.toArray()));
        return sb.toString();
    }
}
