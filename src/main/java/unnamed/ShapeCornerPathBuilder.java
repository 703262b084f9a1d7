/*
 * Builds the outline Path of a shape inside a bounding rectangle from the four corner treatments
 * and four edge treatments of a ShapeModel. A first pass draws each corner in local coordinates
 * and computes matrices that place it at its corner of the bounds and place the following edge at
 * the corner's end. A second pass walks the corners from top-right clockwise, drawing each corner
 * and then the edge to the next one. All scratch paths, matrices and point arrays are instance
 * state reused by every call.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Looper;

import com.google.android.material.shape.CornerSize;

public final class ShapeCornerPathBuilder {

    public final PathBuilder[] cornerPaths = new PathBuilder[4];

    public final Matrix[] cornerMatrices = new Matrix[4];

    public final Matrix[] edgeMatrices = new Matrix[4];

    public final PointF tempPoint = new PointF();

    public final Path cornerPath = new Path();

    public final Path edgePath = new Path();

    public final PathBuilder cornerEdge = new PathBuilder();

    public final float[] tmpPoints = new float[2];

    public final float[] tmpPoints2 = new float[2];

    public final Path edgeBuffer = new Path();

    public final Path scratchPath = new Path();

    public ShapeCornerPathBuilder() {
        for (int i = 0; i < 4; i++) {
            cornerPaths[i] = new PathBuilder();
            cornerMatrices[i] = new Matrix();
            edgeMatrices[i] = new Matrix();
        }
    }

    public static ShapeCornerPathBuilder getInstance() {
        // Scratch fields are overwritten on every buildPath, so the shared DEFAULT instance is
        // handed out only on the main thread and other threads get a fresh builder.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            return Defaults.DEFAULT;
        }
        return new ShapeCornerPathBuilder();
    }

    public final void buildPath(
            ShapeModel shapeModel,
            float[] radii,
            float interpolation,
            RectF bounds,
            DispatchHolder listener,
            Path path) {
        path.rewind();

        Path cornerPath = this.cornerPath;
        cornerPath.rewind();

        Path edgePath = this.edgePath;
        edgePath.rewind();
        edgePath.addRect(bounds, Path.Direction.CW);

        for (int corner = 0; corner < 4; corner++) {
            CornerSize corner_size;
            if (radii == null) {
                // Corner index order is 0 top-right, 1 bottom-right, 2 bottom-left, 3 top-left; a
                // non-null radii array overrides the model's sizes with fixed sizes from
                // radii[0..3] in that order.
                corner_size = corner != 1 ? (corner != 2 ? (corner != 3 ? shapeModel.topRightCornerSize : shapeModel.topLeftCornerSize) : shapeModel.bottomLeftCornerSize) : shapeModel.bottomRightCornerSize;
            } else {
                corner_size = new FixedCornerSize(radii[corner]);
            }

            ShapeCornerShape cornerTreatment;
            if (corner != 1) {
                cornerTreatment = corner != 2 ? (corner != 3 ? shapeModel.topRightCorner : shapeModel.topLeftCorner) : shapeModel.bottomLeftCorner;
            } else {
                cornerTreatment = shapeModel.bottomRightCorner;
            }

            PathBuilder cornerPath2 = this.cornerPaths[corner];
            cornerTreatment.getClass();
            cornerTreatment.getCornerPath(cornerPath2, interpolation, corner_size.getCornerSize(bounds));

            // Rotation per corner, applied after translating to the corner point: top-right 90,
            // bottom-right 180, bottom-left 270, top-left 0 degrees.
            float angle = (corner + 1) % 4 * 90;

            this.cornerMatrices[corner].reset();
            PointF point = this.tempPoint;
            if (corner != 1) {
                if (corner != 2) {
                    if (corner != 3) {
                        point.set(bounds.right, bounds.top);
                    } else {
                        point.set(bounds.left, bounds.top);
                    }
                } else {
                    point.set(bounds.left, bounds.bottom);
                }
            } else {
                point.set(bounds.right, bounds.bottom);
            }

            this.cornerMatrices[corner].setTranslate(point.x, point.y);
            this.cornerMatrices[corner].preRotate(angle);

            float[] tmpPoints = this.tmpPoints;
            PathBuilder pathBuilderX = this.cornerPaths[corner];
            tmpPoints[0] = pathBuilderX.lastX;
            tmpPoints[1] = pathBuilderX.lastY;

            // The edge matrix starts where the rotated corner path ends, so the following edge is
            // drawn from that point with the same rotation.
            this.cornerMatrices[corner].mapPoints(tmpPoints);
            this.edgeMatrices[corner].reset();
            this.edgeMatrices[corner].setTranslate(tmpPoints[0], tmpPoints[1]);
            this.edgeMatrices[corner].preRotate(angle);
        }

        float intersectRight;
        for (int i2 = 0; i2 < 4; i2++) {
            float[] tmpPoints = this.tmpPoints;
            PathBuilder pathBuilderX2 = this.cornerPaths[i2];
            tmpPoints[0] = pathBuilderX2.startX;
            tmpPoints[1] = pathBuilderX2.startY;
            this.cornerMatrices[i2].mapPoints(tmpPoints);

            if (i2 == 0) {
                // Only the first corner opens the subpath; later corners connect from the previous
                // edge's end with a straight line.
                path.moveTo(tmpPoints[0], tmpPoints[1]);
            } else {
                path.lineTo(tmpPoints[0], tmpPoints[1]);
            }

            this.cornerPaths[i2].applyTo(this.cornerMatrices[i2], path);
            if (listener != null) {
                listener.onCornerPathCreated(this.cornerPaths[i2], this.cornerMatrices[i2], i2);
            }

            int nextCorner = (i2 + 1) % 4;
            float[] pointsX = this.tmpPoints;
            PathBuilder pathBuilderX3 = this.cornerPaths[i2];
            pointsX[0] = pathBuilderX3.lastX;
            pointsX[1] = pathBuilderX3.lastY;
            this.cornerMatrices[i2].mapPoints(pointsX);

            float[] pointsY = this.tmpPoints2;
            PathBuilder pathBuilderX4 = this.cornerPaths[nextCorner];
            pointsY[0] = pathBuilderX4.startX;
            pointsY[1] = pathBuilderX4.startY;
            this.cornerMatrices[nextCorner].mapPoints(pointsY);

            // Edge length is the gap between this corner's mapped end and the next corner's mapped
            // start, shortened by 0.001 and clamped at 0; with zero-size corners on a 100 by 50
            // rect, the right edge gets 49.999.
            float intersectX = Math.max(
                    (float) Math.hypot(pointsX[0] - pointsY[0], pointsX[1] - pointsY[1]) - 0.001f,
                    0.0f);

            float[] tmp = this.tmpPoints;
            PathBuilder pathBuilderX5 = this.cornerPaths[i2];
            tmp[0] = pathBuilderX5.lastX;
            tmp[1] = pathBuilderX5.lastY;
            this.cornerMatrices[i2].mapPoints(tmp);

            // Corners 1 and 3 lead into the horizontal bottom and top edges, so the distance is
            // taken from the centre's x; corners 0 and 2 use the centre's y. On 0..100 by 0..50
            // with corner 0 ending at (100,0), this gives |25 - 0| = 25.
            if (i2 == 1 || i2 == 3) {
                intersectRight = Math.abs(bounds.centerX() - tmp[0]);
            } else {
                intersectRight = Math.abs(bounds.centerY() - tmp[1]);
            }

            this.cornerEdge.reset(0.0f, 0.0f, 270.0f, 0.0f);

            VariantComponent edgeX;
            if (i2 != 1) {
                // Edge order follows the corners: 0 right, 1 bottom, 2 left, 3 top, each running
                // from that corner to the next.
                edgeX = i2 != 2 ? (i2 != 3 ? shapeModel.rightEdge : shapeModel.topEdge) : shapeModel.leftEdge;
            } else {
                edgeX = shapeModel.bottomEdge;
            }

            edgeX.applyOffset(intersectX, intersectRight, interpolation, this.cornerEdge);
            Path edgeBuffer = this.edgeBuffer;
            edgeBuffer.reset();

            this.cornerEdge.applyTo(this.edgeMatrices[i2], edgeBuffer);
            // Edges that are special, or whose shape overlaps either adjacent corner, are drawn as
            // a separate subpath in cornerPath starting at their own mapped start; all other edges
            // continue the main path directly.
            if (edgeX.isSpecialType() || isVisible(edgeBuffer, i2) || isVisible(edgeBuffer, nextCorner)) {
                edgeBuffer.op(edgeBuffer, edgePath, Path.Op.DIFFERENCE);

                float[] tmpPointsZ = this.tmpPoints;
                PathBuilder cornerEdgeX = this.cornerEdge;
                tmpPointsZ[0] = cornerEdgeX.startX;
                tmpPointsZ[1] = cornerEdgeX.startY;
                this.edgeMatrices[i2].mapPoints(tmpPointsZ);

                cornerPath.moveTo(tmpPointsZ[0], tmpPointsZ[1]);
                this.cornerEdge.applyTo(this.edgeMatrices[i2], cornerPath);
            } else {
                this.cornerEdge.applyTo(this.edgeMatrices[i2], path);
            }

            if (listener != null) {
                listener.onEdgePathCreated(this.cornerEdge, this.edgeMatrices[i2], i2);
            }
        }

        path.close();
        cornerPath.close();
        // The separate subpaths are merged by a union only when some edge was routed there, which
        // skips the path operation otherwise.
        if (!cornerPath.isEmpty()) {
            path.op(cornerPath, Path.Op.UNION);
        }
    }

    /**
     * Intersects the given path in place with the corner's transformed path and returns true when
     * the intersection's bounds are non-empty; the passed path is left holding that intersection.
     */
    public final boolean isVisible(Path path, int corner) {
        Path scratchPath = this.scratchPath;
        scratchPath.reset();
        this.cornerPaths[corner].applyTo(this.cornerMatrices[corner], scratchPath);
        RectF rect = new RectF();
        path.computeBounds(rect, true);
        scratchPath.computeBounds(rect, true);
        path.op(scratchPath, Path.Op.INTERSECT);
        path.computeBounds(rect, true);
        return !rect.isEmpty() || rect.width() > 1.0f && rect.height() > 1.0f;
    }
}
