/*
 * Records a shape as two lists. Segments are replayed onto an android Path by applyTo. Commands
 * follow the drawing direction and gain extra zero-size arcs when the heading turns. The current
 * point (lastX, lastY) and the heading startAngle are updated after each addArc or lineTo. reset
 * starts a new shape at a given point and heading and clears both lists.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class PathBuilder {
  public float startX;
  public float startY;
  public float lastX;
  public float lastY;
  public final ArrayList segments;
  public final ArrayList commands;
  public float startAngle;
  public float endAngle;

  public PathBuilder() {
    segments = new ArrayList<>();
    commands = new ArrayList<>();
    reset(0.0f, 0.0f, 270.0f, 0.0f);
  }

  public final void reset(float x, float y, float startAngle, float sweepAngle) {
    this.startX = x;
    this.startY = y;
    this.lastX = x;
    this.lastY = y;
    this.startAngle = startAngle;
    // For example, start 270 with sweep 180 gives (450 % 360) = 90.
    this.endAngle = (startAngle + sweepAngle) % 360.0f;
    segments.clear();
    commands.clear();
  }

  public final void applyTo(Matrix matrix, Path path) {
    int commandsLength = segments.size();

    for (int i = 0; i < commandsLength; i++) {
      ((PathSegment) segments.get(i)).applyToPath(matrix, path);
    }
  }

  public final void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
    boolean drawnRight = sweepAngle < 0.0f;
    float endAngle = (startAngle + sweepAngle);

    // A negative sweep flips the headings by half a circle. For example, start 0 with sweep -90
    // gives endAngle -90, a new heading of 90, and a turn target of 180.
    float arcStartAngle = drawnRight ? ((endAngle + 180.0f) % 360.0f) : endAngle;
    float arcSweepAngle = drawnRight ? (startAngle + 180.0f) % 360.0f : startAngle;
    ArcSegment pathArcOperation = new ArcSegment(left, top, right, bottom);
    pathArcOperation.startAngle = startAngle;
    pathArcOperation.sweepAngle = sweepAngle;
    segments.add(pathArcOperation);
    ArcShadowCommand arcOp = new ArcShadowCommand(pathArcOperation);
    float sweepA = endAngle;
    rotateTo(arcSweepAngle);
    commands.add(arcOp);
    this.startAngle = arcStartAngle;
    // The new current point lies on the ellipse inscribed in the bounds at endAngle. Bounds
    // 0,0,100,100 with endAngle 0 give (100, 50).
    float nextX = (left + right) * 0.5F + (right - left) / 2.0F * (float) Math.cos(Math.toRadians(sweepA));
    float nextY = (top + bottom) * 0.5F + (bottom - top) / 2.0F * (float) Math.sin(Math.toRadians(sweepA));
    lastX = nextX;
    lastY = nextY;
  }

  public final void lineTo(float x, float y) {
      LineSegment pathLineOperation = new LineSegment();
      pathLineOperation.x = x;
      pathLineOperation.y = y;
      segments.add(pathLineOperation);
      LineShadowCommand operation = new LineShadowCommand(pathLineOperation, lastX, lastY);
      // The heading after a line is the line's angle plus 270.
      float lineAngle = operation.angle() + 270.0f;
      float nextStartAngle = operation.angle() + 270.0f;
      rotateTo(lineAngle);
      commands.add(operation);
      startAngle = nextStartAngle;
      float nextLastX = x;
      float nextLastY = y;
      lastX = nextLastX;
      lastY = nextLastY;
  }

  public final void rotateTo(float arcStartAngle) {
    if (startAngle != arcStartAngle) {
      // k is the turn from the current heading to the target. Turns over 180 add nothing and leave
      // startAngle unchanged. From 270 to 90 gives k = 180, which is recorded; from 0 to 270 gives
      // 270, which is skipped.
      float k = (arcStartAngle - startAngle + 360.0f) % 360.0f;
      if (k > 180.0f) return;

      // The turn is stored as an arc whose bounds collapse to the current point and whose sweep is
      // k.
      ArcSegment dummyArc = new ArcSegment(lastX, lastY, lastX, lastY);
      dummyArc.startAngle = startAngle;
      dummyArc.sweepAngle = k;
      ArcShadowCommand lineOpt = new ArcShadowCommand(dummyArc);
      commands.add(lineOpt);
      startAngle = arcStartAngle;
    }
  }
}
