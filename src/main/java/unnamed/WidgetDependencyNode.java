/*
 * Layout analyzer node whose type is 2 for a HorizontalLayoutRun and 3 for any other run. The
 * first call to resolve stores the value and calls update on each dependent.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.analyzer.Dependency;

import java.util.ArrayList;

public class WidgetDependencyNode extends AnalyzerNode {
    public int sizeIndex;

    public WidgetDependencyNode(LayoutRun widget) {
        super(widget);
        if (widget instanceof HorizontalLayoutRun) {
            this.type = 2;
        } else {
            this.type = 3;
        }
    }

    @Override
    public final void resolve(int i) {
        // The resolved flag turns later calls into no-ops, so the first value is kept and
        // dependents are notified only once.
        if (!this.resolved) {
            this.resolved = true;
            this.value = i;
            ArrayList dependents = this.dependents;
            // The dependent count is read once, before the loop starts.
            int size = dependents.size();
            int index = 0;
            while (index < size) {
                Object item = dependents.get(index);
                index++;
                Dependency dependency = (Dependency) item;
                dependency.update(dependency);
            }
        }
    }
}
