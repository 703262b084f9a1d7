/*
 * Lays out at most one child: measure sizes the container to its padding plus the first widget's
 * size, and addToSystem links that widget to four anchors of the container with centered bias.
 * Widgets after the first are ignored by both methods.
 */
package unnamed;

public final class ConstraintHelperLayout extends VirtualWidget {
	@Override
	public final void measure(int widthMode, int parentWidth, int heightMode, int parentHeight) {
		final int containerPadding =  this.paddingLeft + this.paddingRight;
		final int containerPaddingVertical = this.paddingTop + this.paddingBottom;
		int totalWidth = containerPadding;
		int totalHeight = containerPaddingVertical;

		if (this.widgetsCount > 0) {
			totalWidth += this.widgets[0].getWidth();
			totalHeight += this.widgets[0].getHeight();
		}

		// Example: padding 8+8 and a 100-wide first widget give 116; with minWidth 150, 150 wins.
		// An empty container measures to its padding alone.
		totalWidth = Math.max(this.minWidth, totalWidth);
		totalHeight = Math.max(this.minHeight, totalHeight);

		int finalWidth;
		int finalHeight;

		// A mode of 1073741824 takes the parent size as is, Integer.MIN_VALUE caps the content
		// size at the parent size, 0 keeps the content size, and any other mode yields 0.
		if (widthMode == 1073741824) {
			finalWidth = parentWidth;
		} else if (widthMode == Integer.MIN_VALUE) {
			finalWidth = Math.min(totalWidth, parentWidth);
		} else if (widthMode == 0) {
			finalWidth = totalWidth;
		} else {
			finalWidth = 0;
		}

		if (heightMode == 1073741824) {
			finalHeight = parentHeight;
		} else if (heightMode == Integer.MIN_VALUE) {
			finalHeight = Math.min(totalHeight, parentHeight);
		} else if (heightMode == 0) {
			finalHeight = totalHeight;
		} else {
			finalHeight = 0;
		}

		this.measuredWidth = finalWidth;
		this.measuredHeight = finalHeight;
		this.setWidth(finalWidth);
		this.setHeight(finalHeight);
		this.needsCallback = this.widgetsCount > 0;
	}

	@Override
	public final void addToSystem(androidx.constraintlayout.core.b system, boolean hierarchy) {
		super.addToSystem(system, hierarchy);

		if (this.widgetsCount > 0) {
			final LayoutWidget target = this.widgets[0];
			// Earlier constraints are dropped first so repeated calls do not pile up links; each
			// link has zero margin.
			target.resetConstraints();
			target.verticalBias = 0.5F;
			target.horizontalBias = 0.5F;
			target.connect(2, this, 2, 0);
			target.connect(4, this, 4, 0);
			target.connect(3, this, 3, 0);
			target.connect(5, this, 5, 0);
		}
	}
}
