/*
 * Builds seven shape templates once, statically, each over the square from (-1,-1) to (1,1). EDGES
 * pairs each template with the next one through ListenerRouter. Each instance holds its own Path
 * and Matrix together with the ShapeAppearance it was given.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ShapeCache {

    public static final ShapeTemplate[] SHAPE_TEMPLATES =  {
        ShapeFactory.create(ShapeFactory.FIRST_SHAPE, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)),
        ShapeFactory.create(ShapeFactory.SECOND_SHAPE, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)),
        ShapeFactory.create(ShapeFactory.THIRD_SHAPE, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)),
        ShapeFactory.create(ShapeFactory.FOURTH_SHAPE, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)),
        ShapeFactory.create(ShapeFactory.FIFTH_SHAPE, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)),
        ShapeFactory.create(ShapeFactory.SIXTH_SHAPE, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)),
        ShapeFactory.create(ShapeFactory.SEVENTH_SHAPE, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)),
    };
    public final Path path;
    public final Matrix matrix;
    public final ShapeAppearance shapeAppearance;
    /**
     * Declared after SHAPE_TEMPLATES because its length reads that array, and static fields
     * initialise in textual order.
     */
    public final static ListenerRouter[] EDGES = new ListenerRouter[SHAPE_TEMPLATES.length];

    // Each entry links a template with the next one, wrapping around at the end.
    static {
        // With seven templates, (6 + 1) % 7 = 0, so EDGES[6] pairs the last template with the
        // first.
        for (int i = 0; i < SHAPE_TEMPLATES.length; i++)
            EDGES[i] = new ListenerRouter(SHAPE_TEMPLATES[i], SHAPE_TEMPLATES[(i + 1) % SHAPE_TEMPLATES.length]);
    }

    public ShapeCache(ShapeAppearance shapeAppearance) {
        // Path and Matrix are created per instance, unlike the static template and edge arrays,
        // which every instance shares.
        this.path = new Path();
        this.matrix = new Matrix();
        this.shapeAppearance = shapeAppearance;
    }

}
