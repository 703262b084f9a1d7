/*
 * Completion node that runs its Function1 handler at most once, however many times invokeWithCause
 * is called, using an int flag changed by an Unsafe compare-and-swap.
 */
package unnamed;

import java.lang.reflect.Field;

import kotlin.jvm.functions.Function1;

public final class OnceCompletionHandler extends JobHandleNode {
   public final Function1 handler;
   private volatile int _invoked$volatile;
   public static final long invokedOffset;

   @Override
   public final boolean isListenerRegistered() {
      return true;
   }

   @Override
   public final void invokeWithCause(Throwable cause) {
      // only the first call switches the flag from 0 to 1 and runs the handler
      if (UnsafeAccess.UNSAFE.compareAndSwapInt(this, invokedOffset, 0, 1)) {
         this.handler.invoke(cause);
      }

   }

   public OnceCompletionHandler(Function1 handler) {
      this.handler = handler;
      this._invoked$volatile = 0;
   }

   static {
      // The flag's field offset is looked up once by reflection; any failure escapes the static
      // initializer through rethrow.
      try {
         Field field = OnceCompletionHandler.class.getDeclaredField("_invoked$volatile");
         invokedOffset = UnsafeAccess.UNSAFE.objectFieldOffset(field);
      } catch (Throwable e) {
         throw rethrow(e);
      }

   }

   /**
    * The unchecked generic cast lets a checked Throwable be thrown without declaring it.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
