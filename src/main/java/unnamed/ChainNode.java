/*
 * Immutable link pairing an entry with the following node, so new heads can share existing tails.
 */
package unnamed;

public final class ChainNode {
    public final ChainEntry entry;
    public final ChainNode next;

    public ChainNode(ChainEntry entry, ChainNode next) {
        this.entry = entry;
        this.next = next;
    }
}
