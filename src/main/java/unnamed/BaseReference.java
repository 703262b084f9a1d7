/*
 * Abstract ConstraintLayout Reference base that adds no members of its own.
 */
package unnamed;

import androidx.constraintlayout.core.state.Reference;

public abstract class BaseReference implements Reference {}
