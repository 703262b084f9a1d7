/*
 * Keeps the hosting activity as both activity and context, with a callback registry and a Handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

public abstract class ContextBaseFragment extends HostContainer {
    public final CallbackRegistry callbacks = new CallbackRegistry();
    public final Context context;
    public final Handler handler;
    public final FragmentActivity activity;

    public ContextBaseFragment(FragmentActivity activity) {
        // The no-argument Handler binds to the calling thread's looper, so this must be
        // constructed on a thread that has one.
        Handler mainHandler = new Handler();
        this.activity = activity;
        this.context = activity;
        this.handler = mainHandler;
    }
}
