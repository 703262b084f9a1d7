/*
 * Draws one edge of a path up to (length, 0) and cuts a cradle-shaped notch around center plus
 * centerOffset. No notch is cut when cradleDepth is zero or the notch would lie wholly past the
 * edge. applyOffset scales the corner radius, gap and vertical offset by interpolation. It finds
 * where the cradle circle meets the edge by Pythagoras, then draws from left to right: a lead-in
 * line, the left corner arc, the cradle (one arc when round, otherwise two arcs joined by a line),
 * the right corner arc and a tail line.
 */
package unnamed;

public final class CradleShape extends VariantComponent implements Cloneable {
   public float endRadius;
   public float cradleWidth;
   public float cradleDepth;
   public float cradleVerticalOffset;
   public float centerOffset;
   public float cradleGap;

   @Override
   public final void applyOffset(float length, float center, float interpolation, PathBuilder path) {
      float depth = this.cradleDepth;
      if (depth == 0.0F) {
         path.lineTo(length, 0.0F);
         return;
      }
      // Equals cradleWidth + depth/2, so cradleWidth 10 and depth 4 give radius 12.
      float radius = (this.cradleWidth * 2.0F + depth) / 2.0F;
      float cornerOffset = interpolation * this.endRadius;
      float middle = center + this.centerOffset;
      float verticalOffset = CommonUtils.lerp(1.0F, interpolation, radius, this.cradleVerticalOffset * interpolation);
      // A vertical offset at or beyond the radius leaves no notch to cut, so the edge is drawn
      // straight.
      if (verticalOffset / radius >= 1.0F) {
         path.lineTo(length, 0.0F);
         return;
      }
      float gap = this.cradleGap;
      float scaledGap = gap * interpolation;
      // a gap of -1 or one matching the cradle depth draws a plain round cradle
      boolean round = gap == -1.0F || Math.abs(gap * 2.0F - depth) < 0.1F;
      float angleAdjust;
      // Non-round cradles drop the vertical offset and widen the cutout angle by 1.75 degrees.
      if (!round) {
         angleAdjust = 1.75F;
         verticalOffset = 0.0F;
      } else {
         angleAdjust = 0.0F;
      }
      float distance = radius + cornerOffset;
      float offset = verticalOffset + cornerOffset;
      // With radius 12, cornerOffset 3 and verticalOffset 0, distance 15 and offset 3 give
      // halfWidth ≈ 14.70, cornerAngle ≈ 78.5° and cutoutAngle ≈ 11.5°.
      float halfWidth = (float) Math.sqrt(distance * distance - offset * offset);
      float start = middle - halfWidth;
      float end = middle + halfWidth;
      float cornerAngle = (float) Math.toDegrees(Math.atan(halfWidth / offset));
      float cutoutAngle = 90.0F - cornerAngle + angleAdjust;
      path.lineTo(start, 0.0F);
      float cornerSize = cornerOffset * 2.0F;
      path.addArc(start - cornerOffset, 0.0F, start + cornerOffset, cornerSize, 270.0F, cornerAngle);
      if (round) {
         path.addArc(middle - radius, -radius - verticalOffset, middle + radius, radius - verticalOffset, 180.0F - cutoutAngle, cutoutAngle * 2.0F - 180.0F);
      } else {
         float width = this.cradleWidth;
         float doubleGap = scaledGap * 2.0F;
         float left = middle - radius;
         float extent = scaledGap + width;
         path.addArc(left, -extent, width + doubleGap + left, extent, 180.0F - cutoutAngle, (cutoutAngle * 2.0F - 180.0F) / 2.0F);
         float right = middle + radius;
         float lineWidth = this.cradleWidth;
         path.lineTo(right - (lineWidth / 2.0F + scaledGap), lineWidth + scaledGap);
         float arcWidth = this.cradleWidth;
         float arcExtent = scaledGap + arcWidth;
         path.addArc(right - (doubleGap + arcWidth), -arcExtent, right, arcExtent, 90.0F, cutoutAngle + -90.0F);
      }

      path.addArc(end - cornerOffset, 0.0F, end + cornerOffset, cornerSize, 270.0F - cornerAngle, cornerAngle);
      path.lineTo(length, 0.0F);
   }

   public final void setCradleVerticalOffset(float offset) {
      // Zero is accepted; only a negative offset goes to ErrorUtils.fail, and the assignment is
      // then not reached.
      if (!(offset < 0.0F)) {
         this.cradleVerticalOffset = offset;
         return;
      }
      ErrorUtils.fail("cradleVerticalOffset must be positive.");
   }

   public CradleShape(int kind) {
      super(kind);
   }
}
