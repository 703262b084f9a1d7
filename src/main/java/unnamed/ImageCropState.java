/*
 * Mutable holder for a crop's start and end points, bounds rectangle, offsets and per-axis scale.
 */
package unnamed;

import android.graphics.RectF;

public final class ImageCropState {
    public Point endPoint;
    public RectF bounds;
    public Point startPoint;
    public float offsetX;
    public float offsetY;
    public float scaleX;
    public float scaleY;
}
