/*
 * Wraps a Method, made accessible when built, together with an index. Two keys are equal when
 * index and method name match, whatever the declaring class or parameter types.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodKey {
    public final int index;
    public final Method method;

    public MethodKey(Method method, int index) {
        this.index = index;
        this.method = method;
        method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof MethodKey other
                && this.index == other.index
                && this.method.getName().equals(other.method.getName());
    }

    @Override
    public final int hashCode() {
        return method.getName().hashCode() + index * 31;
    }
}
