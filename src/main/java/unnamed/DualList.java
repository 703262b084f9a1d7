package unnamed;

import java.util.ArrayList;

/**
 * Two separate lists, both empty at first. The references are final, but the contents can change.
 */
public final class DualList {
    public final ArrayList seed_allowlist = new ArrayList();
    public final ArrayList tracking_param_denylist = new ArrayList();
}
