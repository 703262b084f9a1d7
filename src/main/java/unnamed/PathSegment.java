package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * One piece that PathBuilder records; applyToPath adds it to the path through the matrix.
 */
public abstract class PathSegment {
    public abstract void applyToPath(Matrix transform, Path path);
}
