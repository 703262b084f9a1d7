/*
 * Abstract ViewGroup base that takes on both the AndroidX nested-scrolling parent and child roles
 * for subclasses to implement; it passes a null Context to ViewGroup.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;

public abstract class NestedScrollingViewGroup extends ViewGroup implements NestedScrollingParent, NestedScrollingChild {
  protected NestedScrollingViewGroup() {
    super(null);
  }
}
