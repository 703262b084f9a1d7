/*
 * Process-wide source of UUIDs. Each UUID is a fixed random base UUID XORed with output from a
 * lock-free linear congruential generator seeded from SecureRandom. StrictMode disk reads are
 * allowed only while seeding, and the old policy is restored in finally.
 */
package unnamed;

import android.os.StrictMode;

import java.security.SecureRandom;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class UuidGenerator2 {
    public static final UuidGenerator2 INSTANCE;
    public final UUID base;
    public final AtomicLong seed;

    static {
        final StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
        try {
            INSTANCE = new UuidGenerator2(UUID.randomUUID(), new SecureRandom().nextLong());
        }
        finally {
            StrictMode.setThreadPolicy(allowThreadDiskReads);
        }
    }

    public UuidGenerator2(final UUID base, final long n) {
        this.base = base;
        this.seed = new AtomicLong((0x5DEECE66DL ^ n) & 0xFFFFFFFFFFFFL);
    }

    /** Two steps of the java.util.Random generator give the high and the low 32 bits. */
    public final long nextLong() {
        AtomicLong value;
        long current;
        long n;
        long next;
        do {
            value = this.seed;
            current = value.get();
            n = (current * 25214903917L + 11L & 0xFFFFFFFFFFFFL);
            next = (25214903917L * n + 11L & 0xFFFFFFFFFFFFL);
        } while (!value.compareAndSet(current, next));
        return ((long)(int)(n >>> 16) << 32) + (int)(next >>> 16);
    }

    public final UUID nextUuid() {
        // Masking bits 12 to 15 of the high word and shifting the low word right by 2 leave zeros
        // there. The XOR therefore keeps the base's UUID version and variant bits.
        return new UUID((nextLong() & 0xFFFFFFFFFFFF0FFFL) ^ this.base.getMostSignificantBits(), (nextLong() >>> 2) ^ this.base.getLeastSignificantBits());
    }
}
