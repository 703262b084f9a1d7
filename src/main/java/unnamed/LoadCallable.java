/*
 * Runs a resource load when call() is invoked, shaping the payload by kind. Kind 0 treats the
 * payload as one LoadItem and loads it as a one-element read-only list, letting any exception
 * propagate. Every other kind treats the payload as an ArrayList and turns any Throwable from the
 * load into LoadResult(-3), so callers get a result object instead of an exception.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class LoadCallable implements Callable
{
    public final int kind;
    public final String key;
    public final Context context;
    public final Object payload;
    public final int flags;

    public LoadCallable(String key, Context context, Object param, int flags, int kind)
    {
        this.kind = kind;
        this.key  = key;
        this.context = context;
        this.payload = param;
        this.flags = flags;
    }

    @Override
    public final Object call()
    {
        Object object;
        switch(kind)
        {
            case 0:
            {
                // A single item is wrapped into a read-only list
                Object[] elements = {(LoadItem) payload};
                ArrayList<Object> list = new ArrayList<>(1);
                Object element = elements[0];
                // A null payload throws NullPointerException here, before ResourceLoader is
                // reached.
                Objects.requireNonNull(element);
                list.add(element);
                return ResourceLoader.load(key, context, Collections.unmodifiableList(list), flags);
            }

            default:
            {
                // A payload that is not an ArrayList throws ClassCastException outside the try
                // block, so it is not converted to a LoadResult.
                ArrayList paramArrayList = (ArrayList) payload;
                try
                {
                    object = ResourceLoader.load(key, context, paramArrayList, flags);
                }
                catch(Throwable _ex)
                {
                    // Catching Throwable also turns errors, not just exceptions, into this result.
                    object = new LoadResult(-3);
                }
                break;
            }
        }
        return object;
    }


}
