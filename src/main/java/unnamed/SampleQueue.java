/*
 * Stores media sample bytes in a linked chain of nodes backed by chunks borrowed from a shared
 * ChunkPool, and reads samples back with their encryption and supplemental data. Writers call
 * prepareWrite to make sure the write node has a chunk and to learn how many bytes fit. Readers
 * use readSample, which walks the nodes by absolute byte position through the two copy helpers.
 * discardUpTo and releaseNodes return chunks to the pool under its lock and wake any waiting
 * threads.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class SampleQueue {
    public final ChunkPool allocator;
    /**
     * Oldest node still holding data; discardUpTo advances it.
     */
    public BufferNode readHead;
    public BufferNode readPosition;
    public final ScratchBytes scratch;
    public BufferNode writeHead;
    /**
     * Absolute count of bytes written, compared with the write node's end to size the next write.
     */
    public long totalBytesWritten = 0;

    public SampleQueue(ChunkPool chunkPool) {
        this.allocator = chunkPool;
        this.scratch = new ScratchBytes(32);
        // A single empty node at position 0 serves as head, read cursor and write node until data
        // arrives.
        BufferNode firstNode = new BufferNode(0L);
        this.readHead = firstNode;
        this.readPosition = firstNode;
        this.writeHead = firstNode;
    }

    /**
     * Skips nodes that end at or before position, then copies length bytes piece by piece across
     * node boundaries; returns the node that holds the next unread byte so the caller can continue
     * from it. The chain must already hold those bytes.
     */
    public static BufferNode readIntoBuffer(BufferNode node, long position, ByteBuffer byteBuffer, int length) {
        while (position >= node.end) {
            node = (BufferNode) node.next;
        }
        while (length > 0) {
            int count = Math.min(length, (int) (node.end - position));
            MemoryChunk chunk = (MemoryChunk) node.chunk;
            byteBuffer.put(chunk.data, (int) (position - node.start) + chunk.offset, count);
            length -= count;
            position += count;
            if (position == node.end) {
                node = (BufferNode) node.next;
            }
        }
        return node;
    }

    /**
     * Same walk as readIntoBuffer but into an array. For example, with a node spanning 0 to 65536,
     * position 65530 and length 10, six bytes land in target[0..6) and the last four come from the
     * next node into target[6..10).
     */
    public static BufferNode readIntoArray(BufferNode node, long position, byte[] target, int length) {
        while (position >= node.end) {
            node = (BufferNode) node.next;
        }
        int remaining = length;
        while (remaining > 0) {
            int count = Math.min(remaining, (int) (node.end - position));
            MemoryChunk chunk = (MemoryChunk) node.chunk;
            System.arraycopy(chunk.data, (int) (position - node.start) + chunk.offset, target, length - remaining, count);
            remaining -= count;
            position += (long) count;
            if (position == node.end) {
                node = (BufferNode) node.next;
            }
        }
        return node;
    }

    /**
     * Reads one sample starting at extras.offset. extras.offset and extras.size are moved past
     * each header as it is consumed, so later steps see only what remains; the returned node is
     * where reading stopped.
     */
    public static BufferNode readSample(BufferNode node, SampleBuffer buffer, SampleExtras extras, ScratchBytes scratch) {
        if (buffer.hasFlag(1073741824)) {
            // Encrypted sample: signal byte, IV and optional sub-sample layout precede the data.
            long offset = extras.offset;
            int subSampleCount = 1;
            scratch.reset(1);
            BufferNode afterSignal = readIntoArray(node, offset, scratch.data, 1);
            long position = offset + 1L;
            byte[] signalData = scratch.data;
            int index = 0;
            byte signalByte = signalData[0];
            int hasSubSamples;
            // The top bit of the signal byte flags a sub-sample layout and the low seven bits give
            // the IV length; for example, 0x88 means sub-samples with an 8-byte IV.
            if ((signalByte & 0x80) != 0) {
                hasSubSamples = 1;
            } else {
                hasSubSamples = 0;
            }
            int ivSize = signalByte & 0x7f;
            DecryptionInfo info = buffer.decryptionInfo;
            byte[] currentIv = info.iv;
            // The IV array stays at 16 bytes and is zeroed first, so a shorter IV is padded with
            // trailing zeros.
            if (currentIv == null) {
                info.iv = new byte[16];
            } else {
                Arrays.fill(currentIv, (byte) 0);
            }
            node = readIntoArray(afterSignal, position, info.iv, ivSize);
            long cursor = position + ivSize;
            if (hasSubSamples != 0) {
                scratch.reset(2);
                node = readIntoArray(node, cursor, scratch.data, 2);
                cursor += 2L;
                subSampleCount = scratch.readUnsignedShort();
            }
            int[] clearBytes = info.clearBytes;
            // Existing arrays are reused when large enough; entries past subSampleCount are left
            // alone because the stored count bounds them.
            if (clearBytes == null || clearBytes.length < subSampleCount) {
                clearBytes = new int[subSampleCount];
            }
            int[] encryptedBytes = info.encryptedBytes;
            if (encryptedBytes == null || encryptedBytes.length < subSampleCount) {
                encryptedBytes = new int[subSampleCount];
            }
            if (hasSubSamples != 0) {
                // Each layout entry is six bytes, a two-byte clear count followed by a four-byte
                // encrypted count, so 3 sub-samples read 18 bytes.
                int layoutSize = subSampleCount * 6;
                scratch.reset(layoutSize);
                node = readIntoArray(node, cursor, scratch.data, layoutSize);
                cursor += (long) layoutSize;
                scratch.setPosition(0);
                for (; index < subSampleCount; index++) {
                    clearBytes[index] = scratch.readUnsignedShort();
                    encryptedBytes[index] = scratch.readInt();
                }
            } else {
                // Without a layout, the rest of the sample is one encrypted run: size 1000 with a
                // 1-byte signal and an 8-byte IV leaves 991 encrypted bytes.
                clearBytes[0] = 0;
                encryptedBytes[0] = extras.size - (int) (cursor - extras.offset);
            }
            EncryptionData encryption = (EncryptionData) extras.encryptionData;
            int sdkInt = Platform.sdkInt;
            byte[] key = encryption.key;
            byte[] iv = info.iv;
            int mode = encryption.mode;
            int encryptedBlocks = encryption.encryptedBlocks;
            int clearBlocks = encryption.clearBlocks;
            info.subSampleCount = subSampleCount;
            info.clearBytes = clearBytes;
            info.encryptedBytes = encryptedBytes;
            info.key = key;
            info.iv = iv;
            info.mode = mode;
            info.encryptedBlocks = encryptedBlocks;
            info.clearBlocks = clearBlocks;
            MediaCodec.CryptoInfo platformInfo = info.platformInfo;
            platformInfo.numSubSamples = subSampleCount;
            platformInfo.numBytesOfClearData = clearBytes;
            platformInfo.numBytesOfEncryptedData = encryptedBytes;
            platformInfo.key = key;
            platformInfo.iv = iv;
            platformInfo.mode = mode;
            // MediaCodec.CryptoInfo.Pattern exists only from API 24, so the block pattern is
            // applied only on those versions.
            if (Platform.sdkInt >= 24) {
                PatternWrapper holder = (PatternWrapper) info.patternHolder;
                holder.getClass();
                MediaCodec.CryptoInfo.Pattern pattern = (MediaCodec.CryptoInfo.Pattern) holder.pattern;
                pattern.set(encryptedBlocks, clearBlocks);
                ((MediaCodec.CryptoInfo) holder.cryptoInfo).setPattern(pattern);
            }
            long start = extras.offset;
            int consumed = (int) (cursor - start);
            extras.offset = start + consumed;
            extras.size -= consumed;
        }
        if (buffer.hasFlag(268435456)) {
            // Sample carries supplemental data after a 4-byte size prefix.
            scratch.reset(4);
            // The four-byte prefix gives the main data size, and what follows the data is
            // supplemental: with 500 bytes left and a prefix of 400, 96 supplemental bytes remain.
            BufferNode afterSize = readIntoArray(node, extras.offset, scratch.data, 4);
            int sampleSize = scratch.readInt();
            extras.offset += 4L;
            extras.size -= 4;
            buffer.ensureCapacity(sampleSize);
            BufferNode afterData = readIntoBuffer(afterSize, extras.offset, buffer.data, sampleSize);
            extras.offset += (long) sampleSize;
            int remaining = extras.size - sampleSize;
            extras.size = remaining;
            Buffer supplemental = buffer.supplementalData;
            // The supplemental buffer is cleared and reused if it can hold the remainder;
            // otherwise a buffer of exactly that size replaces it.
            if (supplemental != null && supplemental.capacity() >= remaining) {
                ((Buffer) buffer.supplementalData).clear();
            } else {
                buffer.supplementalData = ByteBuffer.allocate(remaining);
            }
            return readIntoBuffer(afterData, extras.offset, buffer.supplementalData, extras.size);
        }
        buffer.ensureCapacity(extras.size);
        return readIntoBuffer(node, extras.offset, buffer.data, extras.size);
    }

    /**
     * Returns the chunk of node and of each following node to the pool, stopping at the first node
     * without a chunk, then detaches node; if node itself has no chunk, nothing happens.
     */
    public final void releaseNodes(BufferNode node) {
        if ((MemoryChunk) node.chunk == null) {
            return;
        }
        ChunkPool pool = this.allocator;
        synchronized (pool) {
            BufferNode current = node;
            while (current != null) {
                MemoryChunk[] available = (MemoryChunk[]) pool.available;
                // The free array has room here because prepareWrite grows it whenever the
                // allocated count exceeds its length.
                int slot = pool.availableCount++;
                MemoryChunk chunk = (MemoryChunk) current.chunk;
                chunk.getClass();
                available[slot] = chunk;
                pool.allocatedCount--;
                current = (BufferNode) current.next;
                if (current != null && (MemoryChunk) current.chunk != null) {
                    continue;
                }
                current = null;
            }
            pool.notifyAll();
        }
        node.chunk = null;
        node.next = null;
    }

    /**
     * Frees every head node whose end is at or below position and returns its chunk to the pool;
     * -1 means there is nothing to discard.
     */
    public final void discardUpTo(long position) {
        if (position == -1) {
            return;
        }
        BufferNode head;
        while (true) {
            head = this.readHead;
            if (position < head.end) {
                break;
            }
            ChunkPool pool = this.allocator;
            MemoryChunk chunk = (MemoryChunk) head.chunk;
            synchronized (pool) {
                MemoryChunk[] available = (MemoryChunk[]) pool.available;
                int slot = pool.availableCount;
                pool.availableCount = slot + 1;
                available[slot] = chunk;
                pool.allocatedCount--;
                pool.notifyAll();
            }
            BufferNode released = this.readHead;
            released.chunk = null;
            BufferNode next = (BufferNode) released.next;
            released.next = null;
            this.readHead = next;
        }
        // If the read cursor sat on a freed node, it moves to the new head.
        if (this.readPosition.start < head.start) {
            this.readPosition = head;
        }
    }

    /**
     * Makes sure the write node has a chunk, taking a free one from the pool or creating a
     * 65536-byte one, and links a new node after it. Returns how many of length bytes fit before
     * the node's end: end 65536 with 65000 bytes written gives min(length, 536).
     */
    public final int prepareWrite(int length) {
        BufferNode node = this.writeHead;
        if (((MemoryChunk) node.chunk) == null) {
            ChunkPool pool = this.allocator;
            MemoryChunk chunk = null;
            synchronized (pool) {
                int allocated = pool.allocatedCount + 1;
                pool.allocatedCount = allocated;
                int availableCount = pool.availableCount;
                if (availableCount > 0) {
                    MemoryChunk[] available = (MemoryChunk[]) pool.available;
                    int last = availableCount - 1;
                    pool.availableCount = last;
                    chunk = available[last];
                    chunk.getClass();
                    ((MemoryChunk[]) pool.available)[pool.availableCount] = null;
                } else {
                    MemoryChunk newChunk = new MemoryChunk(new byte[65536], 0);
                    MemoryChunk[] available = (MemoryChunk[]) pool.available;
                    // Doubling the free array once more chunks are allocated than it can hold
                    // keeps room to take back every chunk on release.
                    if (allocated > available.length) {
                        pool.available = (MemoryChunk[]) Arrays.copyOf(available, available.length * 2);
                    }
                    chunk = newChunk;
                }
            }
            // The next node is built from this node's end, so absolute positions continue across
            // the chain.
            BufferNode nextNode = new BufferNode(this.writeHead.end);
            node.chunk = chunk;
            node.next = nextNode;
        }
        return Math.min(length, (int) (this.writeHead.end - this.totalBytesWritten));
    }
}
