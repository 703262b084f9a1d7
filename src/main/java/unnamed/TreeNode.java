/*
 * Node tied to an ObserverRegistry parent, starting with an empty, mutable list of children.
 */
package unnamed;

import java.util.ArrayList;

public final class TreeNode {
    public final ObserverRegistry parent;
    public final ArrayList children = new ArrayList();

    public TreeNode(ObserverRegistry observerRegistry) {
        this.parent = observerRegistry;
    }
}
