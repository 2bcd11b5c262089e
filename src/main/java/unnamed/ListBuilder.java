/*
 * Builder for ListMessage with an optional int version and four repeated lists. create() sets the
 * defaults, mergeFrom fills the builder from a stream or from another message, and
 * buildPartial/build hand the state to a new message. bitField tracks two things: whether version
 * is set (0x1), and whether each list is a mutable copy the builder owns (0x2 items, 0x4 entries,
 * 0x8 names, 0x10 tags). When a list's bit is clear, that list may be shared with a message and is
 * copied before the builder appends to it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListBuilder
    extends AbstractBuilder {

    public int version;

    /**
     * Each of the four list fields starts as a shared empty list and is replaced by a fresh
     * ArrayList on the first append that needs one.
     */
    public List items;

    public List entries;

    public List names;

    public List tags;

    public int bitField;

    public static ListBuilder create() {
        final ListBuilder result = new ListBuilder();
        // The default of 6 is set without bit 0x1, so a message built straight from create()
        // reports version as unset, even though it carries 6.
        result.version = 6;
        result.items = Collections.emptyList();
        result.entries = Collections.emptyList();
        result.names = Collections.emptyList();
        result.tags = Collections.emptyList();
        return result;
    }

    // Parses a message from the input and merges it; a partly parsed message is merged before the error is rethrown.
    @Override
    public ProtoMessageBuilder mergeFrom(CodedInput input, ExtensionLookup extensionRegistry) {
        try {
            // If parsing fails with InvalidProtoException, the partly read message is merged in
            // the finally block. Fields read before the error stay in the builder, and the error
            // is then rethrown.
            ListMessage parsedMessage = null;
            ListMessage message;
            try {
                message = new ListMessage(input, extensionRegistry);
            } catch (Throwable $ex) {
                if ($ex instanceof InvalidProtoException) {
                    parsedMessage = (ListMessage) ((InvalidProtoException) $ex).unfinishedMessage;
                }
                throw $ex;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            // Reached only when the constructor parsed the whole message.
            mergeFrom(message);
            return this;
        } catch (Throwable thrown) {
            // sneakyThrow never returns. It rethrows the throwable as is, and the throw keyword
            // here only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public AbstractProtoMessage build() {
        final ListMessage result = buildPartial();
        // Unlike buildPartial, build refuses a message whose isInitialized check fails.
        if (!result.isInitialized()) {
            throw new NotInitializedException();
        }
        return result;
    }

    public ListMessage buildPartial() {
        final ListMessage result = new ListMessage(this);
        // Only the version bit (0x1) carries over to the message; the list bits are the builder's
        // own bookkeeping.
        final int from_bitField = bitField;

        int to_bitField = 0;
        if ((from_bitField & 0x00000001) == 0x00000001) {
            to_bitField |= 0x00000001;
        }
        result.version = version;

        // An owned list is wrapped as unmodifiable and its bit is cleared before the message takes
        // it. After that, the next append copies the list again instead of changing the one the
        // message now holds.
        if ((bitField & 0x00000002) == 0x00000002) {
            items = Collections.unmodifiableList(items);
            bitField = (bitField & ~0x00000002);
        }
        result.items = items;

        if ((bitField & 0x00000004) == 0x00000004) {
            entries = Collections.unmodifiableList(entries);
            bitField = (bitField & ~0x00000004);
        }
        result.entries = entries;

        if ((bitField & 0x00000008) == 0x00000008) {
            names = Collections.unmodifiableList(names);
            bitField = (bitField & ~0x00000008);
        }
        result.names = names;

        if ((bitField & 0x00000010) == 0x00000010) {
            tags = Collections.unmodifiableList(tags);
            bitField = (bitField & ~0x00000010);
        }
        result.tags = tags;

        result.bitField = to_bitField;
        return result;
    }

    @Override
    public Object clone() {
        // Because buildPartial clears the ownership bits, the clone and this builder share lists
        // until either one appends, and that append makes a private copy.
        final ListBuilder result = create();
        result.mergeFrom(buildPartial());
        return result;
    }

    @Override
    public ProtoMessageBuilder mergeFrom(ProtoMessage other) {
        mergeFrom((ListMessage) other);
        return this;
    }

    public void mergeFrom(ListMessage other) {
        // Merging the default instance changes nothing, not even the unknown fields.
        if (other == ListMessage.DEFAULT_INSTANCE) return;
        // The version is taken only if the other message marked it as set.
        if ((other.bitField & 0x00000001) == 0x00000001) {
            bitField = (bitField | 0x00000001);
            version = other.version;
        }

        if (!other.items.isEmpty()) {
            // If this list is empty, the other message's list is adopted without copying and
            // marked as not owned. Otherwise it is copied once and then appended to. For example,
            // empty items merged with [a,b] shares that list; merging [c] next copies it to [a,b],
            // sets 0x2 and appends, giving [a,b,c].
            if (items.isEmpty()) {
                items = other.items;
                bitField = (bitField & ~0x00000002);
            } else {
                if ((bitField & 0x00000002) != 0x00000002) {
                    items = new ArrayList<>(items);
                    bitField = (bitField | 0x00000002);
                }
                items.addAll(other.items);
            }
        }
        if (!other.entries.isEmpty()) {
            if (entries.isEmpty()) {
                entries = other.entries;
                bitField = (bitField & ~0x00000004);
            } else {
                if ((bitField & 0x00000004) != 0x00000004) {
                    entries = new ArrayList<>(entries);
                    bitField = (bitField | 0x00000004);
                }
                entries.addAll(other.entries);
            }
        }
        if (!other.names.isEmpty()) {
            if (names.isEmpty()) {
                names = other.names;
                bitField = (bitField & ~0x00000008);
            } else {
                if ((bitField & 0x00000008) != 0x00000008) {
                    names = new ArrayList<>(names);
                    bitField = (bitField | 0x00000008);
                }
                names.addAll(other.names);
            }
        }
        if (!other.tags.isEmpty()) {
            if (tags.isEmpty()) {
                tags = other.tags;
                bitField = (bitField & ~0x00000010);
            } else {
                if ((bitField & 0x00000010) != 0x00000010) {
                    tags = new ArrayList<>(tags);
                    bitField = (bitField | 0x00000010);
                }
                tags.addAll(other.tags);
            }
        }
        // Extension fields are merged after the known fields, and the unknown fields of both
        // messages are concatenated.
        mergeExtensionFields(other);
        unknownFields = unknownFields.concat(other.unknownFields);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it is not checked at run time and the original throwable
        // propagates unchanged.
        throw (T) thrown;
    }
}
