/*
 * Keeps a list of toggle items whose active state depends on both their own request and the
 * group's enabled flag. setEnabled recomputes every item and tells the owner of each item whose
 * state actually changed. Subclasses supply onChanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ToggleGroup {
    public final ArrayList<ToggleItem> items = new ArrayList<>();
    public boolean enabled;
    public final CopyOnWriteArrayList listeners;

    public ToggleGroup(boolean enabled)
    {
        this.enabled = enabled;
        this.listeners = new CopyOnWriteArrayList<>();
    }

    /**
     * Example: an item with requested true and active false becomes active when enabled is true,
     * and its notifier's owner is told; with enabled false, every item ends inactive.
     */
    public final void setEnabled(final boolean enabled)
    {
        this.enabled = enabled;
        final ArrayList<ToggleItem> items = this.items;
        final int size = items.size();
        for (int i = 0; i < size; i++)
        {
            final ToggleItem toggleItem = items.get(i);
            //un elemento solo queda activo si fue solicitado y el grupo esta habilitado
            final boolean b2 = toggleItem.requested && enabled;
            // Items whose state did not change are skipped, so owners hear only of real
            // transitions.
            if (toggleItem.active == b2)
                continue;

            toggleItem.active = b2;
            final Notifier notifier = toggleItem.notifier;
            if (notifier != null)
                notifier.owner.notifyChanged();
        }
    }

    public abstract void onChanged();
}
