/*
 * Function3 singleton for SessionChannel's registerSelectForReceive. invoke casts the first
 * argument to SessionChannel and the second to SelectInstance, calls registerReceiveSelect with
 * that instance and returns UnitResult.INSTANCE; the third argument is not read.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.selects.SelectInstance;

public final class RegisterReceiveFunction extends FunctionReference implements Function3 {
   /**
    * Arity 3, the owner class, the name and the JVM signature describe the referenced method to
    * FunctionReference.
    */
   public static final RegisterReceiveFunction INSTANCE = new RegisterReceiveFunction(3, SessionChannel.class, "registerSelectForReceive", "registerSelectForReceive(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

   @Override
   public final Object invoke(Object receiver, Object select, Object param) {
      SessionChannel channel = (SessionChannel)receiver;
      SelectInstance instance = (SelectInstance)select;
      AtomicLongFieldUpdater updater = SessionChannel.counterUpdater;
      channel.registerReceiveSelect(instance);
      return UnitResult.INSTANCE;
   }

   public RegisterReceiveFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
