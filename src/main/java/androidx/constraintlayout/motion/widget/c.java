/*
 * Reads a set of styled XML attributes into public fields and serves them to callers. The
 * constructor turns an anchor index, via table E, into the pair h and g, and a direction index,
 * via table F, into the pair k and l. A direction of 6 or more sets k and l to NaN and j to true
 * instead. c(flip) repoints rows of both static tables and recomputes those pairs from the stored
 * indexes a and b. a() and b() copy the bounds of the views whose ids are in f and e.
 */
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.RectF;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import unnamed.StyleableIds;

public final class c {
    /**
     * Each row is the {h, g} pair for one anchor value a. The table is static, so every instance
     * shares it, and c() repoints rows 5 and 6.
     */
    public static final float[][] E = {new float[]{0.5f, 0.0f}, new float[]{0.0f, 0.5f}, new float[]{1.0f, 0.5f}, new float[]{0.5f, 1.0f}, new float[]{0.5f, 0.5f}, new float[]{0.0f, 0.5f}, new float[]{1.0f, 0.5f}};
    /**
     * Each row is the {k, l} pair for one direction value b from 0 to 5. c() repoints rows 4 and
     * 5.
     */
    public static final float[][] F = {new float[]{0.0f, -1.0f}, new float[]{0.0f, 1.0f}, new float[]{-1.0f, 0.0f}, new float[]{1.0f, 0.0f}, new float[]{-1.0f, 0.0f}, new float[]{1.0f, 0.0f}};
    public float p;
    public float q;
    public int a = 0;
    public int b = 0;
    public int c = 0;
    public int d;
    public int e = -1;
    public int f = -1;
    public float g;
    public float h;
    public int i = -1;
    public boolean j;
    public float k;
    public float l;
    public boolean m;
    public final float[] n;
    public final int[] o;
    public float s;
    public float t;
    public boolean u = true;
    public float v = 1.0f;
    public int w = 0;
    public float x = 10.0f;
    public float y = 10.0f;
    public float z = 1.0f;
    public float A = Float.NaN;
    public float B = Float.NaN;
    public int C = 0;
    public int D = 0;
    public final MotionLayout r;

    /**
     * Defaults are set before parsing, so any attribute the XML omits keeps its default. Most
     * branches fall back to the field's current value.
     */
    public c(Context context, MotionLayout motionLayout, XmlResourceParser att) {
        this.h = 0.5f;
        this.g = 0.5f;
        this.j = false;
        this.k = 0.0f;
        this.l = 1.0f;
        this.m = false;
        this.n = new float[2];
        this.o = new int[2];
        this.s = 4.0f;
        this.t = 1.2f;
        this.d = -1;
        this.r = motionLayout;
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(att), StyleableIds.ATTRS_BLOCK_26);
        int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            if (attr == 16) {
                this.d = a.getResourceId(attr, this.d);
            } else if (attr == 17) {
                int anchor = a.getInt(attr, this.a);
                this.a = anchor;
                // E has seven rows, so only anchors 0 to 6 can be looked up. For example, anchor 0
                // gives h = 0.5 and g = 0.0.
                float[] point = E[anchor];
                this.h = point[0];
                this.g = point[1];
            } else if (attr == 1) {
                int direction = a.getInt(attr, this.b);
                this.b = direction;
                // Direction 1, for example, reads F[1] = {0, 1}, giving k = 0 and l = 1.
                if (direction < 6) {
                    float[] axis = F[direction];
                    this.k = axis[0];
                    this.l = axis[1];
                } else {
                    this.l = Float.NaN;
                    this.k = Float.NaN;
                    this.j = true;
                }
            } else if (attr == 6) {
                this.s = a.getFloat(attr, this.s);
            } else if (attr == 5) {
                this.t = a.getFloat(attr, this.t);
            } else if (attr == 7) {
                this.u = a.getBoolean(attr, this.u);
            } else if (attr == 2) {
                this.v = a.getFloat(attr, this.v);
            } else if (attr == 3) {
                this.x = a.getFloat(attr, this.x);
            } else if (attr == 18) {
                this.e = a.getResourceId(attr, this.e);
            } else if (attr == 9) {
                this.c = a.getInt(attr, this.c);
            } else if (attr == 8) {
                this.w = a.getInteger(attr, 0);
            } else if (attr == 4) {
                this.f = a.getResourceId(attr, 0);
            } else if (attr == 10) {
                this.i = a.getResourceId(attr, this.i);
            } else if (attr == 12) {
                this.y = a.getFloat(attr, this.y);
            } else if (attr == 13) {
                this.z = a.getFloat(attr, this.z);
            } else if (attr == 14) {
                this.A = a.getFloat(attr, this.A);
            } else if (attr == 15) {
                this.B = a.getFloat(attr, this.B);
            } else if (attr == 11) {
                this.C = a.getInt(attr, this.C);
            } else if (attr == 0) {
                this.D = a.getInt(attr, this.D);
            }
        }
        a.recycle();
    }

    /**
     * Fills rect with the left, top, right and bottom of the view whose id is f and returns that
     * same rect. Returns null when f is -1 or tmpLayout has no such view.
     */
    public final RectF a(ViewGroup tmpLayout, RectF rect) {
        int id = this.f;
        if (id != -1) {
            View start = tmpLayout.findViewById(id);
            if (start == null) {
                return null;
            }
            rect.set(start.getLeft(), start.getTop(), start.getRight(), start.getBottom());
            return rect;
        }
        return null;
    }

    /**
     * Works like a(), but for the view id in e.
     */
    public final RectF b(ViewGroup tmpLayout, RectF rect) {
        int id = this.e;
        if (id != -1) {
            View end = tmpLayout.findViewById(id);
            if (end == null) {
                return null;
            }
            rect.set(end.getLeft(), end.getTop(), end.getRight(), end.getBottom());
            return rect;
        }
        return null;
    }

    /**
     * With flip true, F[4] and F[5] alias F[3] and F[2], and E[5] and E[6] alias E[2] and E[1], so
     * anchor 5 gives h = 1.0. With flip false, the initializer pairing is restored.
     */
    public final void c(boolean flip) {
        float[][] points = E;
        float[][] directions = F;
        if (flip) {
            float[] tmp = directions[3];
            directions[4] = tmp;
            tmp = directions[2];
            directions[5] = tmp;
            tmp = points[2];
            points[5] = tmp;
            tmp = points[1];
            points[6] = tmp;
        } else {
            float[] tmp2 = directions[2];
            directions[4] = tmp2;
            tmp2 = directions[3];
            directions[5] = tmp2;
            tmp2 = points[1];
            points[5] = tmp2;
            tmp2 = points[2];
            points[6] = tmp2;
        }
        // h, g, k and l hold copied numbers, not rows, so they must be reread after the tables
        // change.
        float[] point = points[this.a];
        this.h = point[0];
        this.g = point[1];
        int direction = this.b;
        // Directions of 6 and up keep the NaN k and l.
        if (direction >= 6) {
            return;
        }
        float[] axis = directions[direction];
        this.k = axis[0];
        this.l = axis[1];
    }

    @Override
    public final String toString() {
        // A NaN k marks a direction of 6 or more. Otherwise the result is the pair, e.g. "0.0 ,
        // 1.0".
        if (Float.isNaN(this.k)) {
            return "rotation";
        }
        return this.k + " , " + this.l;
    }
}
