/*
 * Switches a repeated field of a message, read and written at a raw memory offset, between mutable
 * and immutable list forms. makeImmutable swaps in an unmodifiable view or wrapper, or clears the
 * modifiable flag of a proto list in place. ensureMutable returns a list that can be added to. It
 * replaces empty or unmodifiable lists with new ones that have 10 spare slots of capacity, and it
 * keeps a list of the same kind where it can.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListFieldSchema extends AbstractListFieldSchema {

    /** Class of the lists returned by {@link Collections#unmodifiableList}. */
    public static final Class<?> unmodifiableListType = Collections.unmodifiableList(Collections.emptyList()).getClass();

    @Override
    public final void makeImmutable(Object message, long offset) {
        List list = (List) MemoryAccess.getObject(message, offset);
        List immutableList;
        if (list instanceof LazyList) {
            immutableList = ((LazyList) list).getUnmodifiableView();
        } else if (unmodifiableListType.isAssignableFrom(list.getClass())) {
            return;
        } else if (list instanceof RandomAccessList && list instanceof ProtoList) {
            AbstractProtoList mutableList = (AbstractProtoList) list;
            if (mutableList.modifiable) {
                // Proto lists are frozen in place rather than wrapped, so the same object stays in
                // the field.
                mutableList.modifiable = false;
            }
            return;
        } else {
            immutableList = Collections.unmodifiableList(list);
        }
        MemoryAccess.putObject(message, offset, immutableList);
    }

    @Override
    public final List ensureMutable(Object message, long offset) {
        List result = (List) MemoryAccess.getObject(message, offset);
        // An empty list is replaced with a fresh list of the matching kind with capacity 10, which
        // works even for a shared immutable empty list.
        if (result.isEmpty()) {
            List mutableList;
            if (result instanceof LazyList) {
                mutableList = new LazyArrayList(10);
            } else if (result instanceof RandomAccessList && result instanceof ProtoList) {
                mutableList = ((ProtoList) result).mutableCopyWithCapacity(10);
            } else {
                mutableList = new ArrayList<>(10);
            }
            MemoryAccess.putObject(message, offset, mutableList);
            return mutableList;
        } else if (unmodifiableListType.isAssignableFrom(result.getClass())) {
            // Copies an unmodifiable list into a new ArrayList with 10 extra slots; for example, 3
            // elements give capacity 13.
            ArrayList newList = new ArrayList<>(result.size() + 10);
            newList.addAll(result);
            MemoryAccess.putObject(message, offset, newList);
            return newList;
        } else if (result instanceof UnmodifiableLazyList) {
            UnmodifiableLazyList lazyList = (UnmodifiableLazyList) result;
            LazyArrayList arrayList = new LazyArrayList(lazyList.delegate.size() + 10);
            arrayList.addAll(lazyList);
            MemoryAccess.putObject(message, offset, arrayList);
            return arrayList;
        } else if (result instanceof RandomAccessList && result instanceof ProtoList) {
            ProtoList protoList = (ProtoList) result;
            // A frozen proto list is replaced by a mutable copy; one that is still modifiable is
            // returned unchanged.
            if (!((AbstractProtoList) protoList).modifiable) {
                result = protoList.mutableCopyWithCapacity(result.size() + 10);
                MemoryAccess.putObject(message, offset, result);
            }
            return result;
        } else {
            return result;
        }
    }
}
