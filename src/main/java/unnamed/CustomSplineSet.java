/*
 * Drives one custom view attribute from a spline over several values plus an added oscillation.
 * buildSpline must run first, because it creates the spline and the tempValues and outValues
 * buffers from the key points in splines and values. Each advance call then interpolates at the
 * given position. It moves a phase forward by the time passed, shapes it through applyWave, and
 * writes every value times the wave plus an offset to the view through
 * MotionUtils.applyCustomAttribute.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import java.lang.reflect.Array;

public final class CustomSplineSet extends AnimatedValueTrack {
    public float[] tempValues;
    public String attributeName;
    public SparseArray splines;
    public SparseArray values;

    @Override
    public final void addKeyPoint(float currentMotionTime, float value, float inAnimation, int y, int progress) {
        // Key points for a custom attribute come only from the splines and values arrays that
        // buildSpline reads, so this scalar entry point always throws.
        throw new RuntimeException("Wrong call for custom attribute");
    }

    @Override
    public final boolean advance(
      float minAnimation,
      long valueLength,
      ListenerRouter futures,
      View span) {
      this.spline.interpolate(minAnimation, this.tempValues);
      // The two extra slots that buildSpline appends hold the phase rate (second to last) and the
      // offset (last).
      float startValue = this.tempValues[this.tempValues.length - 2];

      float offset = this.tempValues[this.tempValues.length - 1];
      long elapsed = valueLength - this.lastTime;
      // A NaN phase means no step has run yet, so the phase is seeded from the view's current
      // value of the attribute, or 0 if that is NaN too.
      if (Float.isNaN(this.lastPhase)) {
         float viewValue = futures.getViewFloat(this.attributeName, span);
         this.lastPhase = viewValue;
         if (Float.isNaN(viewValue)) {
            this.lastPhase = 0.0F;
         }
      }

      // The phase grows by the elapsed time times 1e-9 times the rate, modulo 1. For example,
      // elapsed 500000000 with rate 2 adds 1.0, which leaves the phase unchanged.
      this.lastPhase = (float)((elapsed * 1e-09 * startValue + this.lastPhase) % 1.0);
      this.lastTime = valueLength;
      float wave = this.applyWave(this.lastPhase);
      this.isPlaying = false;

      for(int index = 0; index < this.outValues.length; ++index) {
         boolean playing = this.isPlaying;
         float value = this.tempValues[index];
         boolean changed;
         if (value != 0.0F) {
            changed = true;
         } else {
            changed = false;
         }

         // isPlaying ends up true if any interpolated value is nonzero, and it is forced true
         // below for a nonzero rate.
         this.isPlaying = playing | changed;
         this.outValues[index] = this.tempValues[index] * wave + offset;
      }

      MotionUtils.applyCustomAttribute((MotionTarget)this.splines.valueAt(0), span, this.outValues);
      if (startValue != 0.0F) {
         this.isPlaying = true;
      }

      return this.isPlaying;
   }

   @Override
   public final void buildSpline(int curveType) {
      // The splines array must hold at least one entry, because valueAt(0) sets the value count
      // for every row.
      int count = this.splines.size();
      int valueCount = ((MotionTarget)this.splines.valueAt(0)).valueCount();
      double[] times = new double[count];
      this.tempValues = new float[valueCount + 2];
      this.outValues = new float[valueCount];
      int[] dimensions = new int[2];
      dimensions[1] = valueCount + 2;
      dimensions[0] = count;
      double[][] points = (double[][])Array.newInstance(Double.TYPE, dimensions);

      for(int index = 0; index < count; ++index) {
         int key = this.splines.keyAt(index);
         MotionTarget target = (MotionTarget)this.splines.valueAt(index);
         float[] extra = (float[])this.values.valueAt(index);
         // The keys are scaled by 0.01 to give spline times, so key 25 becomes 0.25.
         times[index] = (double)key * 0.01D;
         target.fillValues(this.tempValues);

         for(int valueIndex = 0; valueIndex < this.tempValues.length; ++valueIndex) {
            points[index][valueIndex] = (double)this.tempValues[valueIndex];
         }

         // These two cells overwrite the slots that fillValues wrote into the tail of tempValues
         // with the two extra numbers stored in values.
         points[index][valueCount] = (double)extra[0];
         points[index][valueCount + 1] = (double)extra[1];
      }

      this.spline = BitFlags.createSpline(curveType, times, points);
   }
}
