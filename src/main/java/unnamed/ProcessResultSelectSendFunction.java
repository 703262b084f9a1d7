/*
 * A singleton function reference, registered with arity 3 under SessionChannel's
 * processResultSelectSend, that inspects a select's send result. The CLOSED marker raises the
 * channel's send exception; any other result returns the channel itself, and the element argument
 * is never read.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import kotlin.jvm.functions.Function3;

public final class ProcessResultSelectSendFunction extends rm0 implements Function3 {
   public static final ProcessResultSelectSendFunction INSTANCE = new ProcessResultSelectSendFunction(3, SessionChannel.class, "processResultSelectSend", "processResultSelectSend(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);

   public ProcessResultSelectSendFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object channel, Object element, Object selectResult) {
      try {
         SessionChannel sessionChannel = (SessionChannel)channel;
         AtomicLongFieldUpdater updater = SessionChannel.stateUpdater;
         // Compared by identity against the shared CLOSED sentinel.
         if (selectResult == ChannelConstants.CLOSED) {
            throw sessionChannel.getSendException();
         }
         return sessionChannel;
      } catch (Throwable thrown) {
         // Any throwable, checked ones included, leaves through rethrowUnchecked as the same
         // object instead of being wrapped.
         throw rethrowUnchecked(thrown);
      }
   }

   // Rethrows any throwable without declaring it as checked
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so this performs no check and simply throws the
      // original throwable.
      throw (T) thrown;
   }
}
