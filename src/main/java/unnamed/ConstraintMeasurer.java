/*
 * Measures child views for a constraint layout's solver. measure turns a widget's width and height
 * behaviours into Android MeasureSpecs, measures the widget's companion View, applies min/max
 * bounds and the dimension ratio, and writes size, baseline and a changed flag back into the
 * MeasureRequest. didMeasures runs after a pass and copies each placeholder's content size onto
 * the placeholder. measure reads the parent spec and padding fields, so they must be set before
 * measuring. layout supplies the optimization flags, and container supplies the children walked in
 * didMeasures.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure$Measurer;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.constraintlayout.widget.VirtualLayout;

import java.util.ArrayList;

public final class ConstraintMeasurer implements BasicMeasure$Measurer {

    /**
     * These parent specs are the base that getChildMeasureSpec narrows for wrap-content,
     * match-constraint and match-parent sizes; they are 0 until set.
     */
    public int heightMeasureSpec;
    public int widthMeasureSpec;
    public final ConstraintLayout layout;
    public final ConstraintLayout container;

    public int paddingRight;

    public int paddingLeft;

    public int maxWidth;

    public int paddingTop;

    public ConstraintMeasurer(ConstraintLayout layout, ConstraintLayout container) {
        this.layout = layout;
        this.container = container;
    }

    /**
     * Lets a cached size be reused when the new spec only tightens a loose one to the same size.
     * Identical specs pass, and so does an EXACTLY new spec whose size equals size when the old
     * spec was UNSPECIFIED or AT_MOST: for example, old AT_MOST 500, new EXACTLY 200 and size 200
     * give true, while size 180 gives false. Two different EXACTLY specs give false.
     */
    public static boolean isSpecCompatible(int spec1, int spec2, int size) {
        if (spec1 == spec2) {
            return true;
        }
        int mode1 = View.MeasureSpec.getMode(spec1);
        int mode2 = View.MeasureSpec.getMode(spec2);
        int actualSize = View.MeasureSpec.getSize(spec2);

        if (mode2 == View.MeasureSpec.EXACTLY && (mode1 == View.MeasureSpec.UNSPECIFIED || mode1 == View.MeasureSpec.AT_MOST) && size == actualSize) {
            return true;
        }
        return false;
    }

    /**
     * Callback once a pass is done.
     */
    @Override
    public final void didMeasures() {
        // Only Placeholder children with content are handled. The content widget's width and
        // height are copied onto the placeholder widget for each axis that is not FIXED, and the
        // content widget ends with visibility 8, so it stays hidden behind the placeholder.
        ConstraintLayout layout = this.container;
        ArrayList helpers = layout.mConstraintHelpers;
        final int widgetCount = layout.getChildCount();
        for (int i = 0; i < widgetCount; i++) {
            View view = layout.getChildAt(i);
            if (view instanceof Placeholder) {
                Placeholder placeholder = (Placeholder) view;
                if (placeholder.mContent != null) { // Handle placeholder
                    ConstraintParams layoutParams = (ConstraintParams) placeholder.getLayoutParams();
                    ConstraintParams layoutParamsHost = (ConstraintParams) placeholder.mContent.getLayoutParams();
                    LayoutWidget widgetHost = layoutParamsHost.widget;
                    widgetHost.visibility = 0;
                    LayoutWidget widget = layoutParams.widget;
                    // dimensionBehaviours index 0 is the horizontal axis and index 1 is the
                    // vertical axis.
                    if (widget.dimensionBehaviours[0] != DimensionBehaviour.FIXED) {
                        widget.setWidth(widgetHost.width());
                    }
                    LayoutWidget widgetPlaceholder = layoutParams.widget;
                    if (widgetPlaceholder.dimensionBehaviours[1] != DimensionBehaviour.FIXED) {
                        widgetPlaceholder.setHeight(layoutParamsHost.widget.height());
                    }
                    layoutParamsHost.widget.visibility = 8;
                }
            }
        }
        int helperCount = helpers.size();
        if (helperCount > 0) {
            for (int i = 0; i < helperCount; i++) {
                ConstraintHelper helper = (ConstraintHelper) helpers.get(i);
                helper.getClass();
            }
        }
    }

    /**
     * The result goes only into request's measured fields; the widget's own size is not set here.
     * The widget's lastWidthSpec, lastHeightSpec and measureDirty are updated only when the View
     * is actually measured.
     */
    @Override
    public final void measure(LayoutWidget widget, MeasureRequest request) {
        int widthSpec;
        int heightSpec;

        // A null widget returns at once and leaves request untouched.
        if (widget == null) {
            return;
        }

        LayoutAnchor right = widget.startAnchor;
        LayoutAnchor left = widget.endAnchor;
        // A widget with visibility 8 reports zero size and baseline without its View being
        // measured, unless alwaysMeasure is set.
        if (widget.visibility == 8 && !widget.alwaysMeasure) {
            request.measuredWidth = 0;
            request.measuredHeight = 0;
            request.measuredBaseline = 0;
            return;
        }
        // Without a container the request is left exactly as it came in.
        if (widget.container == null) {
            return;
        }

        DimensionBehaviour horizontalBehavior = request.horizontalBehaviour;
        DimensionBehaviour verticalBehavior = request.verticalBehaviour;
        int horizontalDimension = request.width;
        int verticalDimension = request.height;

        int horizontalPadding = paddingLeft + paddingRight;
        int verticalPadding = paddingTop;

        // The View that backs this widget; all measuring below goes through it.
        View child = (View) widget.companionView;

        // Ordinal 0 gives an exact spec of request.width. Ordinal 1 asks for wrap content (-2)
        // within the parent spec. Ordinal 2 starts as wrap content and may become exact. Ordinal 3
        // asks for match parent (-1) with the anchor margins taken off the available space.
        switch (horizontalBehavior.ordinal()) {

            case 0:
                widthSpec = View.MeasureSpec.makeMeasureSpec(horizontalDimension, View.MeasureSpec.EXACTLY);
                break;

            case 1:
                widthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, verticalPadding, -2);
                break;

            case 2: {
                widthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, verticalPadding, -2);
                // With measure strategy 1 or 2, the width is forced to exactly widget.width() in
                // any of these cases: strategy 2, a match type other than 1, a height already
                // equal to the widget's, a Placeholder child, or a fixed horizontal override.
                // Otherwise the wrap-content spec stays.
                boolean shouldDoWrap = widget.horizontalMatchType == 1;
                if (request.measureStrategy == 1 || request.measureStrategy == 2) {
                    boolean otherDimensionStable = child.getMeasuredHeight() == widget.height();
                    if (request.measureStrategy == 2 || !shouldDoWrap || (shouldDoWrap && otherDimensionStable)
                            || child instanceof Placeholder || widget.isHorizontalFixedOverride()) {
                        widthSpec = View.MeasureSpec.makeMeasureSpec(widget.width(), View.MeasureSpec.EXACTLY);
                    }
                }
                break;
            }

            case 3: {
                // The start and end anchor margins are added to the space reserved from the parent
                // spec, and each missing anchor adds 0.
                int horizontalMargins = left != null ? left.margin : 0;
                if (right != null) {
                    horizontalMargins += right.margin;
                }
                widthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, verticalPadding + horizontalMargins, -1);
                break;
            }

            default:
                widthSpec = 0;
        }

        switch (verticalBehavior.ordinal()) {

            case 0:
                heightSpec = View.MeasureSpec.makeMeasureSpec(verticalDimension, View.MeasureSpec.EXACTLY);
                break;

            case 1:
                heightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, horizontalPadding, -2);
                break;

            case 2: {
                heightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, horizontalPadding, -2);
                boolean shouldDoWrap = widget.verticalMatchType == 1;
                // This mirrors the width case, with the vertical match type, the measured width
                // and the vertical fixed override.
                if (request.measureStrategy == 1 || request.measureStrategy == 2) {
                    boolean otherDimensionStable = child.getMeasuredWidth() == widget.width();
                    if (request.measureStrategy == 2 || !shouldDoWrap || (shouldDoWrap && otherDimensionStable)
                            || child instanceof Placeholder || widget.isVerticalFixedOverride()) {
                        heightSpec = View.MeasureSpec.makeMeasureSpec(widget.height(), View.MeasureSpec.EXACTLY);
                    }
                }
                break;
            }

            case 3: {
                int verticalMargins = left != null ? widget.topAnchor.margin : 0;
                if (right != null) {
                    verticalMargins += widget.bottomAnchor.margin;
                }
                heightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, horizontalPadding + verticalMargins, -1);
                break;
            }

            default:
                heightSpec = 0;
        }

        WidgetContainer widgetContainer = (WidgetContainer) widget.container;
        ConstraintLayout theLayout = this.layout;

        // Skip the View measure and reuse the widget's current size and baseline when optimization
        // flag 256 is on and the View's last measured size equals the widget's size, smaller than
        // the container on both axes, with the same baseline. The widget must also not be fully
        // resolved, and both new specs must pass isSpecCompatible against the last ones. For
        // example, a last spec of AT_MOST 500 and a new one of EXACTLY 200, with a widget and View
        // width of 200 in a 400-wide container, are reused.
        if (widgetContainer != null
                && StringUtils.hasFlag(theLayout.mOptimizationLevel, 256)
                && child.getMeasuredWidth() == widget.width()
                && child.getMeasuredWidth() < widgetContainer.width()
                && child.getMeasuredHeight() == widget.height()
                && child.getMeasuredHeight() < widgetContainer.height()
                && child.getBaseline() == widget.baseline
                && !widget.isFullyResolved()
                && isSpecCompatible(widget.lastWidthSpec, widthSpec, widget.width())
                && isSpecCompatible(widget.lastHeightSpec, heightSpec, widget.height())) {
            request.measuredWidth = widget.width();
            request.measuredHeight = widget.height();
            request.measuredBaseline = widget.baseline;
            return;
        }

        boolean isMatchWidth = horizontalBehavior == DimensionBehaviour.MATCH_CONSTRAINT;
        boolean isMatchHeight = verticalBehavior == DimensionBehaviour.MATCH_CONSTRAINT;
        boolean isResolvableVertical = verticalBehavior == DimensionBehaviour.MATCH_PARENT
                        || verticalBehavior == DimensionBehaviour.FIXED;
        boolean isResolvableHorizontal =
                horizontalBehavior == DimensionBehaviour.MATCH_PARENT
                        || horizontalBehavior == DimensionBehaviour.FIXED;
        // A ratio can only set width from height, or height from width, when that axis is
        // match-constraint and dimensionRatio is positive.
        boolean canComputeWidthFromHeight =
                isMatchWidth && widget.dimensionRatio > 0;
        boolean canComputeHeightFromWidth =
                isMatchHeight && widget.dimensionRatio > 0;
        if (child != null) {
            ConstraintParams childParams = (ConstraintParams) child.getLayoutParams();
            int result;
            int result_h;
            int baseline;
            // When neither strategy 1 nor 2 applies and both axes are match-constraint with match
            // type 0, the View is not measured at all and the result is 0 by 0 with baseline 0.
            // measuredChanged is then true unless the request also asked for 0 by 0.
            boolean needsExactSizing =
                    request.measureStrategy != 1
                            && request.measureStrategy != 2
                            && isMatchWidth
                            && widget.horizontalMatchType == 0
                            && isMatchHeight
                            && widget.verticalMatchType == 0;
            if (needsExactSizing) {
                result = 0;
                result_h = 0;
                baseline = 0;
            } else {
                // A VirtualLayout paired with a VirtualWidget is measured through its onMeasure,
                // which receives the widget along with both specs; every other View goes through
                // View.measure.
                if (child instanceof VirtualLayout && widget instanceof VirtualWidget) {
                    VirtualWidget virtualWidget = (VirtualWidget) widget;
                    ((VirtualLayout) child).onMeasure(virtualWidget, widthSpec, heightSpec);
                } else {
                    child.measure(widthSpec, heightSpec);
                }
                // These stored specs are what isSpecCompatible compares against on the next call.
                widget.lastWidthSpec = widthSpec;
                widget.lastHeightSpec = heightSpec;
                widget.measureDirty = false;
                int measuredWidth = child.getMeasuredWidth();
                int measuredHeight = child.getMeasuredHeight();
                baseline = child.getBaseline();

                result = measuredWidth;
                result_h = measuredHeight;
                // A bound of 0 or less means no bound. The max check runs after the min check, so
                // the max wins on conflict: measured 50, minWidth 80 and maxWidth 60 give 60.
                if (widget.minWidth > 0) {
                    result = Math.max(widget.minWidth, result);
                }
                if (widget.maxWidth > 0) {
                    result = Math.min(widget.maxWidth, result);
                }
                if (widget.minHeight > 0) {
                    result_h = Math.max(widget.minHeight, result_h);
                }
                if (widget.maxHeight > 0) {
                    result_h = Math.min(widget.maxHeight, result_h);
                }

                // Optimization flag 1 turns ratio handling off. Width from height takes precedence
                // when both are possible: height 100 with ratio 1.5 gives width (int)(150 + 0.5) =
                // 150, and width 101 with ratio 2 gives height (int)(50.5 + 0.5) = 51.
                if (!StringUtils.hasFlag(theLayout.mOptimizationLevel, 1)) {
                    // Derive one dimension from the other through the dimension ratio
                    if (canComputeWidthFromHeight && isResolvableVertical) { // Compute width from height
                        result = (int) ((result_h * widget.dimensionRatio) + 0.5f);
                    } else if (canComputeHeightFromWidth && isResolvableHorizontal) { // Compute height from width
                        result_h = (int) ((result / widget.dimensionRatio) + 0.5f);
                    }
                }

                // Only an axis whose value changed gets a new exact spec. The final size is
                // whatever the View reports after this second measure, so the clamped or ratio
                // values are requests, not guarantees.
                if (measuredWidth != result || measuredHeight != result_h) { // Re-measure with new dimensions
                    int widthSize;
                    int heightSize;
                    if (result != measuredWidth) { // Create new spec with result width
                        widthSize = View.MeasureSpec.makeMeasureSpec(result, View.MeasureSpec.EXACTLY);
                    } else { // Keep the original widthSpec
                        widthSize = widthSpec;
                    }
                    if (result_h != measuredHeight) { // Create new spec with result height
                        heightSize = View.MeasureSpec.makeMeasureSpec(result_h, View.MeasureSpec.EXACTLY);
                    } else { // Keep the original heightSpec
                        heightSize = heightSpec;
                    }
                    child.measure(widthSize, heightSize); // Remeasure the child
                    widget.lastWidthSpec = widthSize; // Update last used widthSpec
                    widget.lastHeightSpec = heightSize; // Update last used heightSpec
                    widget.measureDirty = false; // Clear measure dirty flag
                    result = child.getMeasuredWidth();
                    result_h = child.getMeasuredHeight(); // Update measured dimensions
                    baseline = child.getBaseline(); // Update baseline
                }
            }
            // A baseline of -1 means none, but forceBaseline still marks the result as having one.
            boolean measuredHasBaseline = baseline != -1;
            // measuredChanged is set when the size differs from what the request asked for, or
            // when a real baseline differs from the one stored on the widget.
            boolean resolved = result == request.width && result_h == request.height;
            request.measuredChanged = !resolved;
            measuredHasBaseline |= childParams.forceBaseline;
            if (measuredHasBaseline && baseline != -1 && widget.baseline != baseline) {
                request.measuredChanged = true;
            }
            request.measuredWidth = result;
            request.measuredHeight = result_h;
            request.measuredHasBaseline = measuredHasBaseline;
            request.measuredBaseline = baseline;
        }
    }
}
