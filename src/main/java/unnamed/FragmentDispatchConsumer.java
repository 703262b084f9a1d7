/*
 * Forwards one accepted value to a fragment, choosing the cast and the call by the kind fixed at
 * construction: 0 takes a Configuration, 1 an Integer, 2 a ChangeInfo and any other kind a
 * StateInfo. Every branch forwards only when fragment.J() returns true, and each call passes false
 * as its extra argument.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.core.util.Consumer;

public final class FragmentDispatchConsumer implements Consumer
{
    public final int kind;
    public final androidx.fragment.app.r fragment;

    public FragmentDispatchConsumer(androidx.fragment.app.r fragment, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object e)
    {
        androidx.fragment.app.r fragment = this.fragment;

        switch(kind)
        {
            case 0:
            {
                Configuration configuration = (Configuration)e;
                if(fragment.J())
                {
                    fragment.h(false, configuration);
                }

                break;
            }

            case 1:
            {
                Integer tt = (Integer)e;
                // The Integer is unboxed for the comparison, so a null value throws
                // NullPointerException; only the value 80 is forwarded.
                if(fragment.J() && tt == 80)
                {
                    fragment.l(false);
                }
                break;
            }

            case 2:
            {
                ChangeInfo info = (ChangeInfo) e;
                if (fragment.J())
                {
                    fragment.m(info.enabled, false);
                }
                break;
            }

            // Every kind other than 0, 1 and 2 lands here; a value that is not a StateInfo throws
            // ClassCastException.
            default:
            {
                StateInfo info = (StateInfo) e;
                if (fragment.J())
                {
                    fragment.r(info.enabled, false);
                }
                break;
            }
        }
    }


}
