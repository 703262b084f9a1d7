/*
 * Keeps small free lists of BufferSegment objects so segments can be reused instead of allocated.
 * Each bucket is an AtomicReference holding the head of a list chained through next, and the
 * calling thread's id picks the bucket. Both recycle and take swap the shared lockSegment sentinel
 * into the bucket with getAndSet, so a second thread that finds the sentinel skips the pool rather
 * than waiting. The head's limit field holds the running byte total for its bucket, which recycle
 * uses to cap a bucket at 65536 bytes.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class BufferSegmentPool {
    public static final BufferSegment lockSegment;
    public static final int bucketCount;
    public static final AtomicReference[] buckets;

    static {
        lockSegment = new BufferSegment(new byte[0], 0, 0, false, false);

        // Largest power of two not above twice the processor count minus one; for example 4
        // processors give 7, which becomes 4 buckets. A power of two lets id & (bucketCount - 1)
        // select a bucket.
        int highestOneBit = Integer.highestOneBit((Runtime.getRuntime().availableProcessors() * 2) - 1);

        bucketCount = highestOneBit;

        AtomicReference[] references = new AtomicReference[highestOneBit];
        for (int i = 0; i < highestOneBit; i++) {
            references[i] = new AtomicReference();
        }

        buckets = references;
    }

    public static final void recycle(BufferSegment segment) {
        // Only a detached segment may be pooled, because its next link is overwritten to chain it
        // into the bucket.
        if (!(segment.next == null && segment.prev == null)) {
            DbResultAdapter.throwIllegalArgumentWithMessage("Failed requirement.");
            return;
        }

        if (segment.shared) {
            return;
        }

        int i = (int) (Thread.currentThread().getId() & (bucketCount - 1L));

        AtomicReference atomicReference = buckets[i];

        BufferSegment lock = lockSegment;

        BufferSegment first = (BufferSegment) atomicReference.getAndSet(lock);

        // Another thread holds this bucket; the segment is dropped rather than waiting, and the
        // sentinel stays in place for that thread to replace.
        if (first == lock) {
            return;
        }

        int firstLimit = first != null ? first.limit : 0;

        // At 65536 bytes (eight 8192-byte segments) the bucket is full, so the old head is put
        // back and the segment is dropped.
        if (firstLimit >= 65536) {
            atomicReference.set(first);

            return;
        }

        segment.next = first;
        segment.pos = 0;

        // The new head records the new total; for example, a bucket holding 16384 bytes becomes
        // 24576.
        segment.limit = firstLimit + 8192;

        atomicReference.set(segment);
    }

    public static final BufferSegment take() {
        int i = (int) (Thread.currentThread().getId() & (bucketCount - 1L));

        AtomicReference atomicReference = buckets[i];

        BufferSegment lock = lockSegment;

        BufferSegment first = (BufferSegment) atomicReference.getAndSet(lock);

        // The bucket is busy, so a fresh segment is allocated instead of waiting for it.
        if (first == lock) {
            return new BufferSegment();
        }

        if (first == null) {
            atomicReference.set(null);

            return new BufferSegment();
        }

        // Releasing the bucket by storing the next segment both pops the head and removes the
        // sentinel.
        atomicReference.set(first.next);

        first.next = null;
        // limit held the pool's byte total, so it is cleared before the segment is handed out as
        // an empty segment.
        first.limit = 0;

        return first;
    }
}
