/*
 * Builds and serves a read-only map whose keys and values sit interleaved in one array, each key
 * at an even index and its value right after it. create rejects null keys and values and folds
 * duplicate keys in place. It then builds a linear-probing hash index of byte, short or int slots,
 * picked by table size. get probes that index with the same mixHash. A single pair needs no index,
 * and empty input returns the shared EMPTY instance. The a, b and c views are built over the same
 * array and count.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzaf;
import com.google.android.gms.internal.mlkit_common.zzat;
import com.google.android.gms.internal.mlkit_common.zzau;

import java.util.Arrays;
import java.util.Objects;

public final class ImmutableTable extends zzau {

    /**
     * entries[2i] is a key and entries[2i+1] its value, and only the first count pairs are in use.
     */
    public final transient Object[] entries;

    /**
     * Null for zero or one pair, otherwise a byte[], short[] or int[] whose slots hold the even
     * entries index of a key, or an all-ones marker for an empty slot.
     */
    public final transient Object keyTable;

    /**
     * Number of distinct pairs; a count of 1 makes get compare the single key directly instead of
     * using the index.
     */
    public final transient int count;

    /**
     * Stores the parts as given without checks, so the index, array and count must agree with each
     * other, as create makes them.
     */
    public ImmutableTable(Object table, Object[] entries, int count) {
        this.keyTable = table;
        this.entries = entries;
        this.count = count;
    }

    /**
     * size is the number of pairs in entries, which is rewritten in place. On a duplicate key, a
     * null errorHolder makes this throw. Otherwise the collision is stored in errorHolder.c and
     * the later value wins.
     */
    public static ImmutableTable create(int size, Object[] entries, zzat errorHolder) {
        Object[] resultEntries = entries;
        if (size == 0) return EMPTY;
        Object keyTable = null;
        // One pair is null-checked and kept without an index, since get compares its key directly.
        if (size == 1) {
            Object key = entries[0];
            key.getClass();
            Object value = entries[1];
            value.getClass();
            return new ImmutableTable(null, entries, 1);
        }
        zzaf.zzb(size, entries.length >> 1, "index");
        // The index is a power of two kept at most 70% full. For size 3, highestOneBit(2) is 2;
        // doubling gives 4 (2.8 < 3), then 8 (5.6 >= 3), so the table has 8 slots and mask is 7.
        int tableSize = Math.max(size, 2);
        if (tableSize < 751619276) {
            int capacity = Integer.highestOneBit(tableSize - 1);
            do {
                capacity <<= 1;
            } while ((double) capacity * 0.7 < (double) tableSize);
            tableSize = capacity;
        } else {
            if (tableSize >= 1073741824) {
                DbResultAdapter.throwIllegalArgumentWithMessage("collection too large");
                return null;
            }
            // Past the doubling range the table is fixed at 2^30 slots, and larger sizes take the
            // error path above.
            tableSize = 0x40000000;
        }
        if (size == 1) {
            Object inlineEntry = resultEntries[0];
            inlineEntry.getClass();
            Object value = resultEntries[1];
            value.getClass();
        } else {
            // Open-addressing table of entry indices; the element width depends on the table size
            int mask = tableSize - 1;
            CollisionEntry duplicate = null;
            // Up to 128 slots the index uses bytes read unsigned, with 255 as the empty marker.
            // Above 32768 slots it uses ints with -1. Otherwise it uses shorts read as chars, with
            // 0xFFFF as the empty marker. Under the 70% load, every stored even index stays below
            // the marker for its width.
            if (tableSize <= 128) {
                byte[] byteTable = new byte[tableSize];
                Arrays.fill(byteTable, (byte) -1);
                // read walks every input pair and written counts distinct keys kept. A pair moves
                // down from read to written only once a duplicate has opened a gap.
                int read = 0;
                int written = 0;
                while (read < size) {
                    int target = written + written;
                    int source = read + read;
                    Object key = resultEntries[source];
                    // getClass throws NullPointerException on a null key or value, so nulls are
                    // rejected before hashing.
                    key.getClass();
                    Object value = resultEntries[source ^ 1];
                    value.getClass();
                    int hash = AdUtils.mixHash(key.hashCode());
                    while (true) {
                        // Masking after each increment wraps the linear probe back to slot 0 at
                        // the end of the table.
                        hash &= mask;
                        int slot = byteTable[hash] & 0xFF;
                        if (slot == 255) {
                            byteTable[hash] = (byte) target;
                            if (written < read) {
                                resultEntries[target] = key;
                                resultEntries[target ^ 1] = value;
                            }
                            written++;
                        } else {
                            // An occupied slot with a different key sends the probe to the next
                            // slot; an equal key is a duplicate.
                            if (!key.equals(resultEntries[slot])) {
                                hash++;
                                continue;
                            }
                            int valueIndex = slot ^ 1;
                            // The new value replaces the stored one. The CollisionEntry keeps the
                            // key, the new value and the replaced value, and only the last
                            // duplicate found survives.
                            duplicate = new CollisionEntry(key, value, Objects.requireNonNull(resultEntries[valueIndex]));
                            resultEntries[valueIndex] = value;
                        }
                        read++;
                        break;
                    }
                }
                // For pairs (a,1),(b,2),(a,3), the third pair finds a at index 0, so entries[1]
                // becomes 3 and written stays 2. The index is then wrapped together with 2 and the
                // collision.
                if (written == size) {
                    keyTable = byteTable;
                } else {
                    keyTable = new Object[]{byteTable, written, duplicate};
                }
            } else if (tableSize > 32768) {
                // Same insertion as the byte branch, using a plain int index with -1 as the empty
                // marker.
                int[] intTable = new int[tableSize];
                Arrays.fill(intTable, -1);
                int read = 0;
                int written = 0;
                while (read < size) {
                    int target = written + written;
                    int source = read + read;
                    Object key = resultEntries[source];
                    key.getClass();
                    Object value = resultEntries[source ^ 1];
                    value.getClass();
                    int hash = AdUtils.mixHash(key.hashCode());
                    while (true) {
                        hash &= mask;
                        int slot = intTable[hash];
                        if (slot == -1) {
                            intTable[hash] = target;
                            if (written < read) {
                                resultEntries[target] = key;
                                resultEntries[target ^ 1] = value;
                            }
                            written++;
                        } else {
                            if (!key.equals(resultEntries[slot])) {
                                hash++;
                                continue;
                            }
                            int valueIndex = slot ^ 1;
                            duplicate = new CollisionEntry(key, value, Objects.requireNonNull(resultEntries[valueIndex]));
                            resultEntries[valueIndex] = value;
                        }
                        read++;
                        break;
                    }
                }
                if (written == size) {
                    keyTable = intTable;
                } else {
                    keyTable = new Object[]{intTable, written, duplicate};
                }
            } else {
                short[] shortTable = new short[tableSize];
                Arrays.fill(shortTable, (short)-1);
                int read = 0;
                int written = 0;
                while (read < size) {
                    int target = written + written;
                    int source = read + read;
                    Object key = resultEntries[source];
                    key.getClass();
                    Object value = resultEntries[source ^ 1];
                    value.getClass();
                    int hash = AdUtils.mixHash(key.hashCode());
                    while (true) {
                        hash &= mask;
                        // Casting to char reads the short as unsigned, so indices up to 65534 work
                        // and a stored -1 compares as 0xFFFF.
                        char slot = (char) shortTable[hash];
                        if (slot == '\uffff') {
                            shortTable[hash] = (short) target;
                            if (written < read) {
                                resultEntries[target] = key;
                                resultEntries[target ^ 1] = value;
                            }
                            written++;
                        } else {
                            if (!key.equals(resultEntries[slot])) {
                                hash++;
                                continue;
                            }
                            int valueIndex = slot ^ 1;
                            duplicate = new CollisionEntry(key, value, Objects.requireNonNull(resultEntries[valueIndex]));
                            resultEntries[valueIndex] = value;
                        }
                        read++;
                        break;
                    }
                }
                if (written != size) {
                    keyTable = new Object[]{shortTable, written, duplicate};
                } else {
                    keyTable = shortTable;
                }
            }
        }
        // A wrapped result means at least one duplicate key was folded in.
        if (keyTable instanceof Object[]) {
            Object[] tableWithDuplicate = (Object[]) keyTable;
            CollisionEntry collisionEntry = (CollisionEntry) tableWithDuplicate[2];
            if (errorHolder == null) {
                // With no holder, the collision is thrown and no map is built.
                throw collisionEntry.asException();
            }
            errorHolder.c = collisionEntry;
            keyTable = tableWithDuplicate[0];
            // size drops to the distinct count written during compaction.
            size = (Integer) tableWithDuplicate[1];
            // entries and resultEntries are still the same array, so the copy holds the compacted
            // pairs trimmed to 2 × size slots.
            resultEntries = Arrays.copyOf(entries, size + size);
        }
        return new ImmutableTable(keyTable, resultEntries, size);
    }

    @Override
    public final Object get(Object key) {
        Object value = null;
        if (key != null) {
            Object[] entries = this.entries;
            if (this.count == 1) {
                Object singleKey = entries[0];
                singleKey.getClass();
                if (singleKey.equals(key)) {
                    value = entries[1];
                    value.getClass();
                }
            } else {
                Object table = this.keyTable;
                // A null table, as in EMPTY, finds nothing and leaves value null.
                if (table != null) {
                    // The index width is read from the array's runtime class, matching what create
                    // chose. Each probe ends at an equal key or at an empty marker, which the 70%
                    // load limit leaves in the table.
                    if (table instanceof byte[]) {
                        byte[] byteTable = (byte[]) table;
                        int mask = byteTable.length - 1;
                        int hash = AdUtils.mixHash(key.hashCode());
                        while (true) {
                            hash &= mask;
                            int slot = byteTable[hash] & 0xFF;
                            if (slot == 255) {
                                break;
                            }
                            if (key.equals(entries[slot])) {
                                value = entries[slot ^ 1];
                                break;
                            }
                            hash++;
                        }
                    } else if (table instanceof short[]) {
                        short[] shortTable = (short[]) table;
                        int mask = shortTable.length - 1;
                        int hash = AdUtils.mixHash(key.hashCode());
                        while (true) {
                            hash &= mask;
                            char slot = (char) shortTable[hash];
                            if (slot == '\uffff') {
                                break;
                            }
                            if (key.equals(entries[slot])) {
                                value = entries[slot ^ 1];
                                break;
                            }
                            hash++;
                        }
                    } else {
                        int[] intTable = (int[]) table;
                        int mask = intTable.length - 1;
                        int hash = AdUtils.mixHash(key.hashCode());
                        while (true) {
                            hash &= mask;
                            int slot = intTable[hash];
                            if (slot == -1) {
                                break;
                            }
                            if (key.equals(entries[slot])) {
                                value = entries[slot ^ 1];
                                break;
                            }
                            hash++;
                        }
                    }
                }
            }
        }
        if (value == null) {
            return null;
        }
        return value;
    }

    @Override
    public final ArrayView a() {
        int n = this.count;
        Object[] array = this.entries;
        // Offset 1 is the position of the first value in the interleaved array, passed with the
        // pair count.
        return new ArrayView(array, 1, n);
    }

    @Override
    public final EntrySetView b() {
        return new EntrySetView(this, this.entries, this.count);
    }

    @Override
    public final MapKeySetView c() {
        int n = this.count;
        Object[] array = this.entries;
        // Offset 0 is the position of the first key; this view is wrapped together with this map.
        ArrayView arrayView = new ArrayView(array, 0, n);
        return new MapKeySetView(this, arrayView);
    }

    @Override
    public final int size() {
        return this.count;
    }

    /**
     * Shared zero-pair instance with no index and an empty array, so get returns null for any key.
     */
    public static final ImmutableTable EMPTY = new ImmutableTable(null, new Object[0], 0);

}
