/*
 * Contract for a persisted entry store: existence check, deletion, setup by long id, loading into
 * a HashMap and SparseArray, full or incremental writes, and per-key removal or enabling.
 */
package unnamed;

import android.util.SparseArray;

import java.io.IOException;
import java.util.HashMap;

public interface Storage {
    void delete() throws StorageException;

    boolean exists() throws StorageException;

    void initialize(long id);

    void load(HashMap hashMap, SparseArray sparseArray) throws IOException;

    void removeEntry(StorageKey storageKey);

    void setEntryEnabled(StorageKey storageKey, boolean enabled);

    void storeFully(HashMap hashMap) throws IOException;

    void storeIncremental(HashMap hashMap) throws IOException;
}
