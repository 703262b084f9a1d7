/*
 * Groups the widgets at positions offset to offset+count-1 of the container's widgets array into a
 * row (orientation 0) or a column, and wires their anchors. addWidget is called once per widget.
 * It builds up the main-axis length, the match-constraint count and the widget that is largest
 * across the chain. getWidth and getHeight read those totals. distributeMatchConstraint gives
 * spare space to the match-constraint widgets and measures again. apply resets the widgets, links
 * each one to its neighbours, to maxWidget and to the chain's bounding anchors. apply does nothing
 * when count is 0 or maxWidget is null, so widgets must be added first.
 */
package unnamed;

/**
 * One row (horizontal) or column (vertical) of widgets laid out by a {@link ConstraintContainer}.
 */
public final class Chain {
    /**
     * Source of the widgets array, the gaps, the chain styles, the biases and the wrap-min
     * measurements used by every method here.
     */
    public final ConstraintContainer container;
    /**
     * Widget with the largest cross-axis wrap size: tallest in a row, widest in a column. The
     * comparison is strict, so on a tie the earlier widget stays. Other widgets align their cross
     * axis to it in apply.
     */
    public ConstraintWidget maxWidget;
    /**
     * Cross-axis wrap size of maxWidget.
     */
    public int maxSize;
    /**
     * In a row, the sum of each widget's width plus one horizontalGap per widget whose visibility
     * is not 8, so it includes a trailing gap. In a column, it is just maxSize.
     */
    public int totalWidth;
    /**
     * Index in container.widgets of the chain's first widget.
     */
    public int offset;
    /**
     * Number of widgets added. Every loop also stops early at container.widgetCount, so fewer may
     * be visited.
     */
    public int count;
    /**
     * Number of widgets whose main-axis behaviour is MATCH_CONSTRAINT. They add no length in
     * addWidget and later share the space in distributeMatchConstraint. Nothing here resets this
     * count.
     */
    public int matchCount;
    /**
     * 0 means a row; any other value takes the column paths.
     */
    public int orientation;
    /**
     * For both orientations, startAnchor and endAnchor bound the left and right sides, and
     * startTarget and endTarget bound the top and bottom. A row uses the first two for its ends; a
     * column uses them for cross-axis alignment.
     */
    public ConstraintAnchor startAnchor;
    public ConstraintAnchor startTarget;
    /**
     * Copied from the container in the constructor and replaced by setParams. apply uses them on
     * the outer connections, and also overwrites the gap margin next to the first and last visible
     * widget.
     */
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    /**
     * In a column, the sum of heights plus one verticalGap per non-gone widget. In a row, it
     * equals maxSize.
     */
    public int totalHeight;
    /**
     * Passed to the container's wrap-min measurement of every widget.
     */
    public int measureSpec;
    public ConstraintAnchor endAnchor;
    public ConstraintAnchor endTarget;

    /**
     * The anchor arguments arrive as start anchor, start target, end anchor, end target. The chain
     * starts empty, with zero totals and no maxWidget.
     */
    public Chain(ConstraintContainer container, int orientation, ConstraintAnchor anchor, ConstraintAnchor anchor2, ConstraintAnchor anchor3, ConstraintAnchor anchor4, int measureSpec) {
        this.container = container;
        this.maxWidget = null;
        this.maxSize = 0;
        this.totalWidth = 0;
        this.totalHeight = 0;
        this.offset = 0;
        this.count = 0;
        this.matchCount = 0;
        this.orientation = orientation;
        this.startAnchor = anchor;
        this.startTarget = anchor2;
        this.endAnchor = anchor3;
        this.endTarget = anchor4;
        this.marginLeft = container.marginLeft;
        this.marginTop = container.marginTop;
        this.marginRight = container.marginRight;
        this.marginBottom = container.marginBottom;
        this.measureSpec = measureSpec;
    }

    /**
     * Replaces the orientation, bounds, margins and measure spec only. Offset, count, matchCount,
     * the totals and maxWidget keep their values.
     */
    public final void setParams(final int orientation, final ConstraintAnchor startAnchor, final ConstraintAnchor startTarget, final ConstraintAnchor endAnchor, final ConstraintAnchor endTarget, final int marginLeft, final int marginTop, final int marginRight, final int marginBottom, final int measureSpec) {
        this.orientation = orientation;
        this.startAnchor = startAnchor;
        this.startTarget = startTarget;
        this.endAnchor = endAnchor;
        this.endTarget = endTarget;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
        this.measureSpec = measureSpec;
    }

    /**
     * Example for a row with horizontalGap 8: widths 40 and 60, both visible, give totalWidth 116
     * and getWidth 108. A MATCH_CONSTRAINT widget adds only its gap.
     */
    public final void addWidget(final ConstraintWidget constraintWidget) {
        if (this.orientation == 0) {
            int horizontalWrapMin = this.container.horizontalWrapMin(constraintWidget, this.measureSpec);
            // Match-constraint widgets are counted and add zero length, since their size is
            // decided later by distributeMatchConstraint.
            if (constraintWidget.dimensionBehaviours[0] == DimensionBehaviour.MATCH_CONSTRAINT) {
                ++this.matchCount;
                horizontalWrapMin = 0;
            }
            final ConstraintContainer container = this.container;
            final int n = container.horizontalGap;
            int n2 = 0;
            // Visibility 8 skips the gap, so a gone widget of wrap width 0 adds nothing at all.
            if (constraintWidget.visibility != 8) {
                n2 = n;
            }
            this.totalWidth += horizontalWrapMin + n2;
            final int verticalWrapMin = container.verticalWrapMin(constraintWidget, this.measureSpec);
            // Track the tallest widget. A row's height is the tallest widget's height, so
            // totalHeight is set rather than summed.
            if (this.maxWidget == null || this.maxSize < verticalWrapMin) {
                this.maxWidget = constraintWidget;
                this.totalHeight = (this.maxSize = verticalWrapMin);
            }
        }
        else {
            // Column case, mirroring the row: heights are summed with verticalGap and the widest
            // widget becomes maxWidget.
            final int horizontalWrapMin3 = this.container.horizontalWrapMin(constraintWidget, this.measureSpec);
            int verticalWrapMin2 = this.container.verticalWrapMin(constraintWidget, this.measureSpec);
            if (constraintWidget.dimensionBehaviours[1] == DimensionBehaviour.MATCH_CONSTRAINT) {
                ++this.matchCount;
                verticalWrapMin2 = 0;
            }
            final ConstraintContainer container2 = this.container;
            final int n3 = container2.verticalGap;
            final int totalHeight = verticalWrapMin2 + ((constraintWidget.visibility != 8) ? n3 : 0);
            this.totalHeight += totalHeight;
            if (this.maxWidget == null || this.maxSize < horizontalWrapMin3) {
                this.maxWidget = constraintWidget;
                this.totalWidth = (this.maxSize = horizontalWrapMin3);
            }
        }
        // Counted even when the widget is gone or match-constraint.
        ++this.count;
    }

    /**
     * b walks the widgets in reverse. n is this chain's index; any n above 0 adds a gap and links
     * back to the chain before. b2 connects the far bound (bottom for a row, right for a column).
     * All anchors are first reset, then reconnected.
     */
    public final void apply(final boolean b, final int n, final boolean b2) {
        final int count = this.count;
        int n3;
        // Reset every widget in range first, so connections left from an earlier apply do not
        // remain.
        for (int i = 0; i < count; ++i) {
            final int n2 = this.offset + i;
            final ConstraintContainer container = this.container;
            if (n2 >= container.widgetCount) {
                break;
            }
            final ConstraintWidget constraintWidget = container.widgets[n2];
            if (constraintWidget != null) {
                constraintWidget.reset();
            }
        }
        if (count != 0 && this.maxWidget != null) {
            // True only when b2 is set and n is 0. Cross-axis alignment then goes to the chain's
            // own bounds instead of to maxWidget.
            final boolean b3 = b2 && n == 0;
            // first and last visible positions in the chain
            int n4 = -1;
            int n5 = -1;
            // n4 and n5 are loop counters j in walking order, not array positions. With b set and
            // visible widgets at array positions 1 and 2 of 4, they become j 1 and 2.
            for (int j = 0; j < count; ++j) {
                if (b) {
                    n3 = count - 1 - j;
                }
                else {
                    n3 = j;
                }
                final int n6 = this.offset + n3;
                final ConstraintContainer container2 = this.container;
                if (n6 >= container2.widgetCount) {
                    break;
                }
                final ConstraintWidget constraintWidget2 = container2.widgets[n6];
                // Only visibility 0 counts as visible. Null slots and other visibilities are
                // passed over.
                if (constraintWidget2 != null && constraintWidget2.visibility == 0) {
                    if (n4 == -1) {
                        n4 = j;
                    }
                    n5 = j;
                }
            }
            final int orientation = this.orientation;
            final ConstraintWidget maxWidget = this.maxWidget;
            // Row layout: maxWidget is pinned vertically and the other widgets follow it across,
            // while all are chained left to right.
            if (orientation == 0) {
                maxWidget.verticalChainStyle = this.container.defaultVerticalChainStyle;
                final ConstraintAnchor bottomAnchor = maxWidget.bottomAnchor;
                final ConstraintAnchor topAnchor = maxWidget.topAnchor;
                int n7 = this.marginTop;
                // Chains after the first sit one verticalGap further down from startTarget.
                if (n > 0) {
                    n7 += this.container.verticalGap;
                }
                topAnchor.connect(this.startTarget, n7);
                // The bottom bound is connected only when b2 is set.
                if (b2) {
                    bottomAnchor.connect(this.endTarget, this.marginBottom);
                }
                if (n > 0) {
                    // Also link the owner of startTarget back to maxWidget's top, so the two
                    // neighbouring chains refer to each other.
                    this.startTarget.owner.bottomAnchor.connect(topAnchor, 0);
                }
                // in mode 3 the other widgets follow the first fixedSize widget, else the largest one
                ConstraintWidget referenceWidget = maxWidget;
                if (this.container.horizontalChainStyleMode == 3 && !maxWidget.fixedSize) {
                    for (int n8 = 0; n8 < count; ++n8) {
                        int n9;
                        if (b) {
                            n9 = count - 1 - n8;
                        }
                        else {
                            n9 = n8;
                        }
                        final int n10 = this.offset + n9;
                        final ConstraintContainer container3 = this.container;
                        if (n10 >= container3.widgetCount) {
                            break;
                        }
                        final ConstraintWidget candidate = container3.widgets[n10];
                        if (candidate.fixedSize) {
                            referenceWidget = candidate;
                            break;
                        }
                    }
                }
                ConstraintWidget constraintWidget3 = null;
                // Main loop in walking order: k counts steps, n11 is the position within the chain
                // and n12 the array index.
                for (int k = 0; k < count; ++k) {
                    int n11;
                    if (b) {
                        n11 = count - 1 - k;
                    }
                    else {
                        n11 = k;
                    }
                    final int n12 = this.offset + n11;
                    final ConstraintContainer container4 = this.container;
                    if (n12 >= container4.widgetCount) {
                        break;
                    }
                    final ConstraintWidget constraintWidget4 = container4.widgets[n12];
                    if (constraintWidget4 == null) {
                        continue;
                    }
                    final ConstraintAnchor widgetTop = constraintWidget4.topAnchor;
                    final ConstraintAnchor widgetBottom = constraintWidget4.bottomAnchor;
                    final ConstraintAnchor widgetLeft = constraintWidget4.leftAnchor;
                    // The first widget walked (the last array entry when b is set) takes the left
                    // bound with marginLeft.
                    if (k == 0) {
                        constraintWidget4.connect(widgetLeft, this.startAnchor, this.marginLeft);
                    }
                    // The widget at chain position 0 holds the row's chain style and bias. With b
                    // set the bias is mirrored: 0.3 becomes 0.7.
                    if (n11 == 0) {
                        int defaultHorizontalChainStyle = container4.defaultHorizontalChainStyle;
                        float defaultHorizontalBias = container4.defaultHorizontalBias;
                        if (b) {
                            defaultHorizontalBias = 1.0f - defaultHorizontalBias;
                        }
                        // First-chain values win when offset is 0 and a first style is set (not
                        // -1). Otherwise, last-chain values apply when b2 is set and a last style
                        // exists.
                        if (this.offset == 0 && container4.firstHorizontalChainStyle != -1) {
                            defaultHorizontalChainStyle = container4.firstHorizontalChainStyle;
                            defaultHorizontalBias = container4.firstHorizontalBias;
                            if (b) {
                                defaultHorizontalBias = 1.0f - defaultHorizontalBias;
                            }
                        }
                        else if (b2 && container4.lastHorizontalChainStyle != -1) {
                            defaultHorizontalChainStyle = container4.lastHorizontalChainStyle;
                            defaultHorizontalBias = container4.lastHorizontalBias;
                            if (b) {
                                defaultHorizontalBias = 1.0f - defaultHorizontalBias;
                            }
                        }
                        constraintWidget4.horizontalChainStyle = defaultHorizontalChainStyle;
                        constraintWidget4.horizontalBias = defaultHorizontalBias;
                    }
                    // The last widget walked takes the right bound with marginRight.
                    if (k == count - 1) {
                        constraintWidget4.connect(constraintWidget4.rightAnchor, this.endAnchor, this.marginRight);
                    }
                    if (constraintWidget3 != null) {
                        final ConstraintAnchor previousRight = constraintWidget3.rightAnchor;
                        // Each widget's left follows the previous widget's right at horizontalGap,
                        // and the previous right links back with 0. This two-way link is what
                        // makes the widgets a chain.
                        widgetLeft.connect(previousRight, container4.horizontalGap);
                        // At the first visible widget, a set margin on its left link is replaced
                        // by marginLeft.
                        if (k == n4) {
                            final int marginLeft = this.marginLeft;
                            if (widgetLeft.isMarginSet()) {
                                widgetLeft.marginValue = marginLeft;
                            }
                        }
                        previousRight.connect(widgetLeft, 0);
                        // The widget right after the last visible one has its previous widget's
                        // right margin, if set, replaced by marginRight.
                        if (k == n5 + 1) {
                            final int marginRight = this.marginRight;
                            if (previousRight.isMarginSet()) {
                                previousRight.marginValue = marginRight;
                            }
                        }
                    }
                    // maxWidget keeps its own top and bottom connections. Every other widget is
                    // aligned to it according to horizontalChainStyleMode.
                    if (constraintWidget4 != maxWidget) {
                        final int horizontalChainStyleMode = container4.horizontalChainStyleMode;
                        // Mode 3 with a fixed-size reference aligns fixed-size widgets by
                        // baseline. Otherwise mode 0 aligns tops, mode 1 aligns bottoms, and any
                        // other mode aligns both.
                        if (horizontalChainStyleMode == 3 && referenceWidget.fixedSize && constraintWidget4 != referenceWidget && constraintWidget4.fixedSize) {
                            constraintWidget4.baselineAnchor.connect(referenceWidget.baselineAnchor, 0);
                        }
                        else if (horizontalChainStyleMode != 0) {
                            if (horizontalChainStyleMode != 1) {
                                // In b3 the widgets stretch to the chain's own top and bottom
                                // bounds instead of to maxWidget's.
                                if (b3) {
                                    widgetTop.connect(this.startTarget, this.marginTop);
                                    widgetBottom.connect(this.endTarget, this.marginBottom);
                                }
                                else {
                                    widgetTop.connect(topAnchor, 0);
                                    widgetBottom.connect(bottomAnchor, 0);
                                }
                            }
                            else {
                                widgetBottom.connect(bottomAnchor, 0);
                            }
                        }
                        else {
                            widgetTop.connect(topAnchor, 0);
                        }
                    }
                    constraintWidget3 = constraintWidget4;
                }
            }
            else {
                // Column layout: maxWidget is pinned horizontally and the widgets are chained top
                // to bottom.
                maxWidget.horizontalChainStyle = this.container.defaultHorizontalChainStyle;
                final ConstraintAnchor leftAnchor = maxWidget.leftAnchor;
                final ConstraintAnchor rightAnchor = maxWidget.rightAnchor;
                int n13 = this.marginLeft;
                if (n > 0) {
                    n13 += this.container.horizontalGap;
                }
                // With b set, the sides swap: the right side uses the left margin plus the gap,
                // and the left side uses marginRight. For n above 0, the owner of endAnchor links
                // its left to maxWidget's right.
                if (b) {
                    rightAnchor.connect(this.endAnchor, n13);
                    if (b2) {
                        leftAnchor.connect(this.startAnchor, this.marginRight);
                    }
                    if (n > 0) {
                        this.endAnchor.owner.leftAnchor.connect(rightAnchor, 0);
                    }
                }
                else {
                    leftAnchor.connect(this.startAnchor, n13);
                    if (b2) {
                        rightAnchor.connect(this.endAnchor, this.marginRight);
                    }
                    if (n > 0) {
                        this.startAnchor.owner.rightAnchor.connect(leftAnchor, 0);
                    }
                }
                ConstraintWidget constraintWidget3 = null;
                // The column loop always goes in array order, whatever b is.
                for (int l = 0; l < count; ++l) {
                    final int n14 = this.offset + l;
                    final ConstraintContainer container5 = this.container;
                    if (n14 >= container5.widgetCount) {
                        break;
                    }
                    final ConstraintWidget constraintWidget5 = container5.widgets[n14];
                    if (constraintWidget5 == null) {
                        continue;
                    }
                    final ConstraintAnchor widgetLeft = constraintWidget5.leftAnchor;
                    final ConstraintAnchor widgetTop = constraintWidget5.topAnchor;
                    final ConstraintAnchor widgetRight = constraintWidget5.rightAnchor;
                    // The first widget takes the top bound and the vertical chain style and bias.
                    // The bias is not mirrored here, and first-chain values again take precedence
                    // over last-chain ones.
                    if (l == 0) {
                        constraintWidget5.connect(widgetTop, this.startTarget, this.marginTop);
                        int defaultVerticalChainStyle = container5.defaultVerticalChainStyle;
                        float defaultVerticalBias = container5.defaultVerticalBias;
                        if (this.offset == 0 && container5.firstVerticalChainStyle != -1) {
                            defaultVerticalBias = container5.firstVerticalBias;
                            defaultVerticalChainStyle = container5.firstVerticalChainStyle;
                        }
                        else if (b2 && container5.lastVerticalChainStyle != -1) {
                            defaultVerticalBias = container5.lastVerticalBias;
                            defaultVerticalChainStyle = container5.lastVerticalChainStyle;
                        }
                        constraintWidget5.verticalChainStyle = defaultVerticalChainStyle;
                        constraintWidget5.verticalBias = defaultVerticalBias;
                    }
                    // The last widget takes the bottom bound with marginBottom.
                    if (l == count - 1) {
                        constraintWidget5.connect(constraintWidget5.bottomAnchor, this.endTarget, this.marginBottom);
                    }
                    if (constraintWidget3 != null) {
                        final ConstraintAnchor previousBottom = constraintWidget3.bottomAnchor;
                        // Top follows the previous bottom at verticalGap, with a link back.
                        // Margins next to the first and last visible widget are replaced as in the
                        // row case.
                        widgetTop.connect(previousBottom, container5.verticalGap);
                        if (l == n4) {
                            final int marginTop = this.marginTop;
                            if (widgetTop.isMarginSet()) {
                                widgetTop.marginValue = marginTop;
                            }
                        }
                        previousBottom.connect(widgetTop, 0);
                        if (l == n5 + 1) {
                            final int marginBottom = this.marginBottom;
                            if (previousBottom.isMarginSet()) {
                                previousBottom.marginValue = marginBottom;
                            }
                        }
                    }
                    if (constraintWidget5 != maxWidget) {
                        final int verticalChainStyleMode = container5.verticalChainStyleMode;
                        // With b set, modes 0 and 1 swap sides: 0 aligns rights and 1 aligns
                        // lefts. Mode 2 aligns both, and other modes leave the widget unaligned.
                        if (b) {
                            if (verticalChainStyleMode != 0) {
                                if (verticalChainStyleMode != 1) {
                                    if (verticalChainStyleMode == 2) {
                                        widgetLeft.connect(leftAnchor, 0);
                                        widgetRight.connect(rightAnchor, 0);
                                    }
                                }
                                else {
                                    widgetLeft.connect(leftAnchor, 0);
                                }
                            }
                            else {
                                widgetRight.connect(rightAnchor, 0);
                            }
                        }
                        else if (verticalChainStyleMode != 0) {
                            if (verticalChainStyleMode != 1) {
                                if (verticalChainStyleMode == 2) {
                                    if (b3) {
                                        widgetLeft.connect(this.startAnchor, this.marginLeft);
                                        widgetRight.connect(this.endAnchor, this.marginRight);
                                    }
                                    else {
                                        widgetLeft.connect(leftAnchor, 0);
                                        widgetRight.connect(rightAnchor, 0);
                                    }
                                }
                            }
                            else {
                                widgetRight.connect(rightAnchor, 0);
                            }
                        }
                        else {
                            widgetLeft.connect(leftAnchor, 0);
                        }
                    }
                    constraintWidget3 = constraintWidget5;
                }
            }
        }
    }

    /**
     * Drops the trailing gap a row adds after its last widget. Example: widths 10, 20 and 30 with
     * gap 5 give totalWidth 75 and a width of 70.
     */
    public final int getWidth() {
        if (this.orientation == 0) {
            return this.totalWidth - this.container.horizontalGap;
        }
        return this.totalWidth;
    }

    /**
     * Same trailing-gap removal, for a column's height.
     */
    public final int getHeight() {
        if (this.orientation == 1) {
            return this.totalHeight - this.container.verticalGap;
        }
        return this.totalHeight;
    }

    /** Shares the given space among the match-constraint widgets, then measures the chain again. */
    public final void distributeMatchConstraint(final int n) {
        // With no match-constraint widgets there is nothing to share and the totals stay as they
        // are.
        final int matchCount = this.matchCount;
        if (matchCount == 0) {
            return;
        }
        final int count = this.count;
        // Integer division, so any remainder goes unused: 100 over 3 widgets gives 33 each.
        final int n2 = n / matchCount;
        int i = 0;
        while (i < count) {
            final int n4 = this.offset + i;
            final ConstraintContainer container = this.container;
            if (n4 >= container.widgetCount) {
                break;
            }
            final ConstraintWidget constraintWidget = container.widgets[n4];
            final int orientation = this.orientation;
            final DimensionBehaviour fixed = DimensionBehaviour.FIXED;
            final DimensionBehaviour match_CONSTRAINT = DimensionBehaviour.MATCH_CONSTRAINT;
            if (orientation == 0) {
                // Only match-constraint widgets with matchWidthMode (or matchHeightMode) 0 receive
                // the share. They become FIXED at that size, and the other axis keeps its
                // behaviour and size.
                if (constraintWidget != null && constraintWidget.dimensionBehaviours[0] == match_CONSTRAINT && constraintWidget.matchWidthMode == 0) {
                    container.setWidgetDimension(constraintWidget, fixed, n2, constraintWidget.dimensionBehaviours[1], constraintWidget.getHeight());
                }
            }
            else if (constraintWidget != null && constraintWidget.dimensionBehaviours[1] == match_CONSTRAINT && constraintWidget.matchHeightMode == 0) {
                container.setWidgetDimension(constraintWidget, constraintWidget.dimensionBehaviours[0], constraintWidget.getWidth(), fixed, n2);
            }
            ++i;
        }
        // Recompute every total from scratch, since the widget sizes have just changed.
        this.totalWidth = 0;
        this.totalHeight = 0;
        this.maxWidget = null;
        this.maxSize = 0;
        final int count2 = this.count;
        for (int j = 0; j < count2; ++j) {
            final int n6 = this.offset + j;
            final ConstraintContainer container2 = this.container;
            if (n6 >= container2.widgetCount) {
                break;
            }
            final ConstraintWidget constraintWidget2 = container2.widgets[n6];
            if (this.orientation == 0) {
                // A row sums each widget's actual width, including the new fixed sizes, rather
                // than its wrap-min width.
                final int width2 = constraintWidget2.getWidth();
                int horizontalGap = container2.horizontalGap;
                if (constraintWidget2.visibility == 8) {
                    horizontalGap = 0;
                }
                this.totalWidth = width2 + horizontalGap + this.totalWidth;
                final int verticalWrapMin2 = container2.verticalWrapMin(constraintWidget2, this.measureSpec);
                if (this.maxWidget == null || this.maxSize < verticalWrapMin2) {
                    this.maxWidget = constraintWidget2;
                    this.maxSize = verticalWrapMin2;
                    this.totalHeight = verticalWrapMin2;
                }
            }
            else {
                // A column sums verticalWrapMin heights and keeps the widest horizontalWrapMin as
                // maxWidget.
                final int horizontalWrapMin = container2.horizontalWrapMin(constraintWidget2, this.measureSpec);
                final int verticalWrapMin = container2.verticalWrapMin(constraintWidget2, this.measureSpec);
                int n5 = container2.verticalGap;
                if (constraintWidget2.visibility == 8) {
                    n5 = 0;
                }
                this.totalHeight = verticalWrapMin + n5 + this.totalHeight;
                if (this.maxWidget == null || this.maxSize < horizontalWrapMin) {
                    this.maxWidget = constraintWidget2;
                    this.maxSize = horizontalWrapMin;
                    this.totalWidth = horizontalWrapMin;
                }
            }
        }
    }
}
