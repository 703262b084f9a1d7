/*
 * Resets the builder with a radius of size times scale and angles 180 and 90, then adds one line
 * to (radius, 0).
 */
package unnamed;

public final class ArcShape extends PrinterCommands {
	public ArcShape() {
		super(0);
	}

	@Override
	public void addArcPath(PathBuilder pathBuilder, float scale, float size) {
		float radius = size * scale;
		pathBuilder.reset(0.0F, radius, 180.0F, 90.0F);
		double distance = radius;
		// sin(90°) is 1 and sin(0°) is 0, so with size 10 and scale 0.5 the line ends at (5, 0).
		float x = (float) (Math.sin(Math.toRadians(90.0D)) * distance);
		double radians = Math.toRadians(0.0D);
		pathBuilder.lineTo(x,
				(float) (distance * Math.sin(radians)));
	}
}
