/*
 * Performs atomic field updates on future and waiter objects through sun.misc.Unsafe. The static
 * block obtains an Unsafe instance by trying three routes in turn. It then records the memory
 * offsets of the fields named v, u and t on FutureState and a and b on Waiter2, and every method
 * reads or writes through those offsets. The compare-and-set methods retry only when a swap fails
 * while the field still holds the expected value. The swap methods use them to replace a list head
 * with its empty marker and return the previous head.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhbr;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeAtomicHelper extends DirectExecutors {
    public static final long valueOffset;
    public static final Unsafe UNSAFE;
    public static final long waiterOffset;
    public static final long stateOffset;
    public static final long threadOffset;
    public static final long nextOffset;

    static {
        Unsafe unsafe;
        // If getUnsafe throws SecurityException, the code runs UnsafeFetcher through
        // AccessController.doPrivileged, which it looks up by reflection. If that call fails, it
        // scans the static fields of Unsafe.
        try {
            unsafe = Unsafe.getUnsafe();
        } catch (SecurityException unused) {
            try {
                Object[] objArr2 = {UnsafeFetcher.INSTANCE};
                try {
                    unsafe = (Unsafe) Class.forName("java.security.AccessController").getMethod("doPrivileged", PrivilegedExceptionAction.class).invoke((Object) null, objArr2);
                } catch (Exception e) {
                    unsafe = getUnsafeByReflection();
                }
            } catch (Exception e9) {
                // Exceptions from either fallback end here. The NoSuchFieldError from
                // getUnsafeByReflection is an Error rather than an Exception, so it is not caught
                // and fails class initialization directly.
                Checks.fail("Could not initialize intrinsics", e9);
                throw new AssertionError(e9);
            }
        }
        try {
            // If any of the five fields is missing, ErrorHelper.rethrow receives the exception.
            // The AssertionError after it keeps the block from completing with the final fields
            // unassigned.
            valueOffset = unsafe.objectFieldOffset(FutureState.class.getDeclaredField("v"));
            waiterOffset = unsafe.objectFieldOffset(FutureState.class.getDeclaredField("u"));
            stateOffset = unsafe.objectFieldOffset(FutureState.class.getDeclaredField("t"));
            threadOffset = unsafe.objectFieldOffset(Waiter2.class.getDeclaredField("a"));
            nextOffset = unsafe.objectFieldOffset(Waiter2.class.getDeclaredField("b"));
            UNSAFE = unsafe;
        } catch (NoSuchFieldException e) {
            ErrorHelper.rethrow(e);
            throw new AssertionError(e);
        }
    }

    // Scans the static fields of Unsafe for its singleton instance
    public static Unsafe getUnsafeByReflection() throws IllegalAccessException {
        // setAccessible allows private static fields to be read. The first field whose value is an
        // Unsafe is returned, and fields holding other values are skipped.
        for (Field declaredField : Unsafe.class.getDeclaredFields()) {
            declaredField.setAccessible(true);
            Object obj = declaredField.get(null);
            if (Unsafe.class.isInstance(obj)) {
                return Unsafe.class.cast(obj);
            }
        }
        throw new NoSuchFieldError("the Unsafe");
    }

    @Override
    public final void putThread(Waiter2 waiter, Thread thread) {
        // Unconditional store into the field at threadOffset, not a compare-and-set; putNext works
        // the same way at nextOffset.
        UNSAFE.putObject(waiter, threadOffset, thread);
    }

    @Override
    public final void putNext(Waiter2 waiter, Waiter2 waiter2) {
        UNSAFE.putObject(waiter, nextOffset, waiter2);
    }

    @Override
    public final boolean compareAndSetWaiter(FutureState future, Waiter2 waiter, Waiter2 waiter2) {
        while (true) {
            Unsafe unsafe = UNSAFE;
            // compareAndSwapObject compares by reference. A failed swap is retried while the field
            // still equals waiter; a different value means another thread changed it, so the
            // method returns false. For example, if the field holds W1 and the call is (W1, W2),
            // the result is true and the field holds W2.
            if (unsafe.compareAndSwapObject(future, valueOffset, waiter, waiter2)) {
                return true;
            }

            if (unsafe.getObject(future, valueOffset) != waiter) {
                return false;
            }
        }
    }

    @Override
    public final boolean compareAndSetListener(zzhbr zzhbrVar, ExecutionNode executionNode, ExecutionNode executionNode2) {
        while (true) {
            Unsafe unsafe = UNSAFE;
            // Same retry rule as compareAndSetWaiter, applied at waiterOffset.
            if (unsafe.compareAndSwapObject(zzhbrVar, waiterOffset, executionNode, executionNode2)) {
                return true;
            }

            if (unsafe.getObject(zzhbrVar, waiterOffset) != executionNode) {
                return false;
            }
        }
    }

    @Override
    public final Waiter2 swapWaiters(zzhbr zzhbrVar) {
        Waiter2 waiter2;
        // Detaches the waiter list. It reads the current head, stops if that is already the
        // sentinel, and otherwise tries to swap in the sentinel. With head W1 it returns W1 and
        // leaves the sentinel; with the sentinel already in place it returns the sentinel.
        Waiter2 waiter = Waiter2.sentinel;
        do {
            waiter2 = zzhbrVar.v;
            if (waiter == waiter2) {
                break;
            }
        } while (!compareAndSetWaiter(zzhbrVar, waiter2, waiter));
        return waiter2;
    }

    @Override
    public final ExecutionNode swapListeners(zzhbr zzhbrVar) {
        ExecutionNode executionNode;
        // Same pattern with ExecutionNode.EMPTY as the marker: it reads the field named u and
        // swaps through compareAndSetListener.
        ExecutionNode executionNode2 = ExecutionNode.EMPTY;
        do {
            executionNode = zzhbrVar.u;
            if (executionNode2 == executionNode) {
                break;
            }
        } while (!compareAndSetListener(zzhbrVar, executionNode, executionNode2));
        return executionNode;
    }

    @Override
    public final boolean compareAndSetValue(FutureState future, Object expect, Object update) {
        while (true) {
            Unsafe unsafe = UNSAFE;
            // Same retry rule as the other compare-and-set methods, applied at stateOffset.
            if (unsafe.compareAndSwapObject(future, stateOffset, expect, update)) {
                return true;
            }

            if (unsafe.getObject(future, stateOffset) != expect) {
                return false;
            }
        }
    }
}
