/*
 * Page transform that leaves every view as it is, whatever its position.
 */
package unnamed;

import android.view.View;

public final class NoOpPageTransformer extends ViewAttributeBase {
    @Override
    public final void apply(View view, float position) {
    }
}
