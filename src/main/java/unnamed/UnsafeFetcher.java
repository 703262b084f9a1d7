/*
 * Privileged action that gets the sun.misc.Unsafe instance by reflection. It walks Unsafe's
 * declared fields, makes each one accessible, reads its static value, and returns the first value
 * that is an Unsafe. The mode decides what happens when no field qualifies: mode 0 throws
 * NoSuchFieldError, mode 3 hands off to UnsafeAtomicHelper.getUnsafeByReflection, and every other
 * mode returns null. As a PrivilegedExceptionAction, it can be passed to
 * AccessController.doPrivileged.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeFetcher implements PrivilegedExceptionAction {
    /**
     * The shared instance uses mode 3, which hands off to UnsafeAtomicHelper.
     */
    public static final UnsafeFetcher INSTANCE = new UnsafeFetcher(3);
    public final int mode;

    public UnsafeFetcher(int mode) {
        this.mode = mode;
    }

    @Override // java.security.PrivilegedExceptionAction
    public final Object run() throws IllegalAccessException {
        switch (this.mode) {
            case 0: {
                Field[] declaredFields = Unsafe.class.getDeclaredFields();
                int length = declaredFields.length;
                int i = 0;
                while (i < length) {
                    Field field = declaredFields[i];
                    field.setAccessible(true);
                    // Passing null reads the field as a static field.
                    Object obj = field.get(null);
                    Class<Unsafe> cls = Unsafe.class;
                    // Values of other types are skipped. The first field, in getDeclaredFields
                    // order, whose value is an Unsafe is returned.
                    if (!cls.isInstance(obj)) {
                        i++;
                    } else {
                        return cls.cast(obj);
                    }
                }
                // Mode 0 is the only mode that treats a missing instance as an error.
                throw new NoSuchFieldError("the Unsafe");
            }
            // Modes 1, 2, 4 and 5, and any mode not listed, run the same scan but return null when
            // no field holds an Unsafe.
            case 1: {
                Field[] declaredFields = Unsafe.class.getDeclaredFields();
                int length = declaredFields.length;
                int i = 0;
                while (i < length) {
                    Field field = declaredFields[i];
                    field.setAccessible(true);
                    Object obj = field.get(null);
                    Class<Unsafe> cls = Unsafe.class;
                    if (!cls.isInstance(obj)) {
                        i++;
                    } else {
                        return cls.cast(obj);
                    }
                }
                return null;
            }
            case 2: {
                Field[] declaredFields = Unsafe.class.getDeclaredFields();
                int length = declaredFields.length;
                int i = 0;
                while (i < length) {
                    Field field = declaredFields[i];
                    field.setAccessible(true);
                    Object obj = field.get(null);
                    Class<Unsafe> cls = Unsafe.class;
                    if (!cls.isInstance(obj)) {
                        i++;
                    } else {
                        return cls.cast(obj);
                    }
                }
                return null;
            }
            case 3:
                // Mode 3 does no local scan and hands off to UnsafeAtomicHelper.
                return UnsafeAtomicHelper.getUnsafeByReflection();
            case 4: {
                Field[] declaredFields = Unsafe.class.getDeclaredFields();
                int length = declaredFields.length;
                int i = 0;
                while (i < length) {
                    Field field = declaredFields[i];
                    field.setAccessible(true);
                    Object obj = field.get(null);
                    Class<Unsafe> cls = Unsafe.class;
                    if (!cls.isInstance(obj)) {
                        i++;
                    } else {
                        return cls.cast(obj);
                    }
                }
                return null;
            }
            case 5: {
                Field[] declaredFields = Unsafe.class.getDeclaredFields();
                int length = declaredFields.length;
                int i = 0;
                while (i < length) {
                    Field field = declaredFields[i];
                    field.setAccessible(true);
                    Object obj = field.get(null);
                    Class<Unsafe> cls = Unsafe.class;
                    if (!cls.isInstance(obj)) {
                        i++;
                    } else {
                        return cls.cast(obj);
                    }
                }
                return null;
            }
            default: {
                Field[] declaredFields = Unsafe.class.getDeclaredFields();
                int length = declaredFields.length;
                int i = 0;
                while (i < length) {
                    Field field = declaredFields[i];
                    field.setAccessible(true);
                    Object obj = field.get(null);
                    Class<Unsafe> cls = Unsafe.class;
                    if (!cls.isInstance(obj)) {
                        i++;
                    } else {
                        return cls.cast(obj);
                    }
                }
                return null;
            }
        }
    }
}
