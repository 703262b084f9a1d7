/*
 * Kotlin Function1 built on a function reference, where mode picks the body of invoke. Mode 0
 * passes a Throwable to a JobHandleNode receiver and returns Unit. Any other mode has a
 * WindowMetricsCalculatorDecorator receiver decorate a WindowMetricsCalculator.
 */
package unnamed;

import androidx.window.layout.WindowMetricsCalculator;
import androidx.window.layout.WindowMetricsCalculatorDecorator;

import kotlin.jvm.functions.Function1;

public final class DispatchFunction1 extends FunctionReferenceBase implements Function1  {
    public final int mode;

    public DispatchFunction1(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode) {
        super(arity, receiver, owner, name, signature, flags);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Object self = this.receiver;
        switch (mode) {
            case 0:
                Throwable th = (Throwable) obj;
                ((JobHandleNode) self).invokeWithCause(th);
                return KotlinUnit.INSTANCE;
            default:
                WindowMetricsCalculator calculator = (WindowMetricsCalculator) obj;
                // Calling getClass() on a null calculator throws NullPointerException before
                // decorate runs.
                calculator.getClass();
                return ((WindowMetricsCalculatorDecorator) self).decorate(calculator);
        }
    }
}
