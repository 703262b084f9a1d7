/*
 * A future that holds a pending ListenableFuture delegate. Running it passes a non-null delegate
 * to an inherited method. Its description reports the delegate's text, and a release hook clears
 * the delegate field.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class DelegatingFuture extends com.google.common.util.concurrent.a implements Runnable {
    public ListenableFuture delegate;
    // Releases the delegate once this future is done
    @Override
    public final void b() {
        this.delegate = null;
    }
    // Describes the pending delegate
    @Override
    public final String i() {
        ListenableFuture future = this.delegate;
        if(future != null) {
            String s1 = String.valueOf(future);
            int i = s1.length();
            // The 11 is the ten characters of "delegate=[" plus the closing bracket, so a delegate
            // whose text has 5 characters gives 16.
            return DescriptorBuilder.concatSized(i + 11, "delegate=[", s1, "]");
        }
        return null;
    }
    @Override
    public final void run() {
        ListenableFuture future = this.delegate;
        if(future != null) {
            this.m(future);
        }
    }
}
