/*
 * Collects up to ten key points, each an integer position with three values, builds a spline
 * through them and drives a periodic wave from it. Points go in through addKeyPoint. buildSpline
 * must then run once to sort them and create spline, and only after that can interpolate read the
 * wave's multiplier, phase rate and offset at a position. The phase advances with elapsed time and
 * is also written back, per view and label, into ListenerRouter's viewValues map.
 */
package unnamed;

import android.view.View;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;

/**
 * A track of key points fitted into a curve; the curve gives the amplitude,
 * phase speed and offset of a periodic wave applied to a view's value.
 */
public abstract class AnimatedValueTrack {
    public final int[] keyTimes = new int[10];
    public final float[][] keyValues = new float[10][3];
    public int pointCount;
    /**
     * Scratch buffer overwritten by each interpolate call: [0] scales the wave, [1] is the phase
     * rate in cycles per second and [2] is added as the offset.
     */
    public float[] outValues = new float[3];
    public BitFlags spline;
    public int waveType = 0;
    public String label;
    public boolean isPlaying = false;
    public float lastPhase = Float.NaN;
    public long lastTime;

    // 6.2831855f is 2 * PI as a float
    public final float applyWave(float phase) {
        // Phase is in cycles, so 0.25 is a quarter period. Example for phase 0.25: type 2 gives
        // 0.75, type 3 gives 0.5, type 4 gives -0.5, type 6 gives 1, type 5 gives about 0 and the
        // default sine gives 1.
        switch (waveType) {
            case 1: {
                return Math.signum(phase * 6.2831855f);
            }
            case 2: {
                return 1f - Math.abs(phase);
            }
            case 3: {
                return (phase * 2f + 1f) % 2f - 1f;
            }
            case 4: {
                return 1f - (phase * 2f + 1f) % 2f;
            }
            case 5: {
                return (float) Math.cos(phase * 6.2831855f);
            }
            case 6: {
                float v = 1f - Math.abs(phase * 4f % 4f - 2f);
                return 1f - v * v;
            }
            default: {
                return (float) Math.sin(phase * 6.2831855f);
            }
        }
    }

    public final float interpolate(float pos, long t, ListenerRouter data, View v) {
        spline.evaluate(pos, outValues);
        float deltaPerNs = outValues[1];
        boolean move = deltaPerNs != 0.0f;

        // A zero rate returns the offset alone and marks the track idle, without advancing
        // lastPhase or lastTime.
        if (!move) {
            isPlaying = false;
            return outValues[2];
        }

        if (Float.isNaN(lastPhase)) {
            lastPhase = data.getViewFloat(label, v);
            if (Float.isNaN(lastPhase)) {
                lastPhase = 0f;
            }
        }

        // t is in nanoseconds, so dt is in seconds. Example: 0.5 s at rate 2 with lastPhase 0.25
        // gives (1.0 + 0.25) % 1 = 0.25. A negative sum keeps its sign under %, so the phase stays
        // within (-1, 1).
        double dt = ((t - lastTime)) * 1.0E-9d;

        lastPhase = (float) ((dt * deltaPerNs + lastPhase) % 1.0);

        // remember the phase of this attribute for the view
        HashMap viewMap = (HashMap) data.viewValues;
        // viewValues maps each view to a map from label to a one-element float array. Missing or
        // null inner maps and empty arrays are created or grown so that slot 0 can always hold the
        // phase.
        if (!viewMap.containsKey(v)) {
            HashMap values = new HashMap<>();
            values.put(label, new float[]{lastPhase});
            viewMap.put(v, values);
        } else {
            HashMap values = (HashMap) viewMap.get(v);
            if (values == null) {
                values = new HashMap<>();
            }
            if (!values.containsKey(label)) {
                values.put(label, new float[]{lastPhase});
                viewMap.put(v, values);
            } else {
                float[] stored = (float[]) values.get(label);
                if (stored == null) {
                    stored = new float[0];
                }
                if (stored.length <= 0) {
                    stored = Arrays.copyOf(stored, 1);
                }
                stored[0] = lastPhase;
                values.put(label, stored);
            }
        }

        // lastTime moves only on calls with a non-zero rate, so time spent at rate 0 is counted
        // into the next moving call's dt.
        lastTime = t;
        float v1 = outValues[0] * applyWave(lastPhase) + outValues[2];
        isPlaying = outValues[0] != 0 || move;
        return v1;
    }

    public void addKeyPoint(float value, float velocity, float time, int pos, int waveType) {
        // There is no bounds check: at most ten points fit, and an eleventh throws
        // ArrayIndexOutOfBoundsException. The three values become the spline channels that
        // interpolate reads back as outValues[0..2]. waveType keeps the largest type passed so
        // far.
        keyTimes[pointCount] = pos;
        float[] keyV = keyValues[pointCount];
        keyV[0] = value;
        keyV[1] = velocity;
        keyV[2] = time;
        this.waveType = Math.max(this.waveType, waveType);
        pointCount++;
    }

    public void buildSpline(int splineFactory) {
        if (pointCount == 0) {
            System.err.println("Error no points added to " + label);
            return;
        }

        // build a sorted list of values
        {

            // Iterative quicksort. The stack holds (end, start) pairs, each partition uses the
            // last element as its pivot, and keyValues rows are swapped together with keyTimes so
            // every time stays paired with its values.
            int[] sort_keys = new int[keyTimes.length + 10];
            sort_keys[0] = pointCount - 1;//end
            sort_keys[1] = 0;//start
            int sp = 2;
            while (sp > 0) {
                int end = sort_keys[sp - 2];
                int start = sort_keys[sp - 1];
                if (start >= end) {
                    sp -= 2;
                    continue; // it is done
                }
                int pivot;
                {
                    int p = keyTimes[end];
                    int low = start;
                    for (int k = start; k < end; k++) {
                        int time = keyTimes[k];
                        if (time <= p) {
                            int t = keyTimes[low];
                            keyTimes[low] = time;
                            keyTimes[k] = t;
                            float[] val = keyValues[low];
                            keyValues[low] = keyValues[k];
                            keyValues[k] = val;
                            low++;
                        }
                    }
                    int t = keyTimes[low];
                    keyTimes[low] = keyTimes[end];
                    keyTimes[end] = t;
                    float[] val = keyValues[low];
                    keyValues[low] = keyValues[end];
                    keyValues[end] = val;
                    pivot = low;
                }
                // The top pair becomes the left range and the right range is pushed above it, so
                // the right side is sorted first.
                sort_keys[sp - 2] = pivot - 1;
                sort_keys[sp - 1] = start;
                sort_keys[sp] = end;
                sort_keys[sp + 1] = pivot + 1;
                sp += 2;
            }
        }
        //allows for multiple points with the same time
        int count2 = 1;
        // Equal times are counted once, and the loop below keeps only the first entry of each run.
        // Example: times 50, 0, 50 sort to 0, 50, 50 and become keys 0.0 and 0.5, with one of the
        // 50 entries dropped.
        for (int i = 1; i < pointCount; i++) {
            if (keyTimes[i] != keyTimes[i - 1]) {
                count2++;
            }
        }
        if (count2 == 0) {
            count2 = 1;
        }
        double[] keys2 = new double[count2];
        double[][] values2 = new double[count2][3];
        int pos2 = 0;
        for (int i = 0; i < pointCount; i++) {
            if (i > 0 && keyTimes[i] == keyTimes[i - 1]) {
                continue;
            }
            keys2[pos2] = keyTimes[i] * 0.01;
            values2[pos2][0] = keyValues[i][0];
            values2[pos2][1] = keyValues[i][1];
            values2[pos2][2] = keyValues[i][2];
            pos2++;
        }

        spline = BitFlags.create(splineFactory, keys2, values2);
    }


    @Override
    public final String toString() {
        String ret = label;
        DecimalFormat df = new DecimalFormat("##.##");
        for (int j = 0; j < pointCount; j++) {
            float[] values = keyValues[j];
            ret += ("[" + keyTimes[j] + " , " + df.format(values[0]) + ", " + df.format(values[1]) + ", "
                    + df.format(values[2]) + "] ");
        }
        return ret;
    }

    public abstract boolean advance(float pos, long t, ListenerRouter data, View v);
}
