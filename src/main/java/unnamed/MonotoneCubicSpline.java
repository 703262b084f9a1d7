/*
 * Interpolates one or more columns of y values over increasing x points with cubic Hermite
 * segments, and evaluates their derivative. The constructor derives one tangent per point and
 * column from neighbouring secant slopes, shrinking large ones. Lookups find the segment holding v
 * and pass its end values and tangents to hermite or hermiteDerivative. Beyond the x range,
 * results continue linearly with the end slope, which values and floatValues first write into the
 * shared tailSlope buffer.
 */
package unnamed;

public final class MonotoneCubicSpline extends CurveInterpolator {
   public final double[] tailSlope;
   public final double[] xValues;
   public final double[][] yValues;
   public final double[][] tangents;

   public MonotoneCubicSpline(double[] xValues, double[][] yValues) {
      // At least two points are needed: with one, numOfDataX is 0 and the last tangent reads
      // slopes[-1]. Equal neighbouring x values make the gap zero and the slope infinite or NaN.
      int numOfDataX = xValues.length - 1;
      int numOfDataV = yValues[0].length;
      this.tailSlope = new double[numOfDataV];
      double[][] slopes = new double[numOfDataX][numOfDataV];
      double[][] tangents = new double[numOfDataX + 1][numOfDataV];

      for(int v = 0; v < numOfDataV; ++v) {
         for(int x = 0; x < numOfDataX; ++x) {
            // invDx is the x gap itself, and the slope divides by it.
            double invDx = xValues[x + 1] - xValues[x];
            slopes[x][v] = (yValues[x + 1][v] - yValues[x][v]) / invDx;
            // The first point takes its segment's slope, and each interior point averages the
            // slopes on both sides, e.g. slopes 2 and 4 give tangent 3.
            if (x == 0) {
               tangents[x][v] = slopes[x][v];
            } else {
               tangents[x][v] = 0.5 * (slopes[x - 1][v] + slopes[x][v]);
            }
         }

         tangents[numOfDataX][v] = slopes[numOfDataX - 1][v];
      }

      // Limit the tangents so the curve stays monotone between the points.
      for(int y = 0; y < numOfDataX; ++y) {
         for(int v = 0; v < numOfDataV; ++v) {
            // A flat segment zeroes both end tangents, which can override the value the previous
            // segment left at the shared point.
            if (slopes[y][v] == 0.0) {
               tangents[y][v] = 0.0;
               tangents[y + 1][v] = 0.0;
            } else {
               // a and b are the end tangents divided by the segment slope. When hypot(a, b)
               // exceeds 9, both are scaled by 3 / h, which puts (a, b) at distance 3; e.g. a = 6,
               // b = 8 gives h = 10, t = 0.3 and new ratios 1.8 and 2.4.
               double a = tangents[y][v] / slopes[y][v];
               double b = tangents[y + 1][v] / slopes[y][v];
               double h = Math.hypot(a, b);
               if (h > 9.0) {
                  double t = 3.0 / h;
                  tangents[y][v] = t * a * slopes[y][v];
                  tangents[y + 1][v] = t * b * slopes[y][v];
               }
            }
         }
      }

      // The arrays are kept by reference, so later changes by the caller, or through getXValues,
      // alter the curve.
      this.xValues = xValues;
      this.yValues = yValues;
      this.tangents = tangents;
   }

   /**
    * Derivative of hermite with respect to t for the same arguments; it is h * d1 at t = 0 and h *
    * d2 at t = 1, so dividing by h gives the slope per unit x, equal to the stored tangent at a
    * sample point.
    */
   public static double hermiteDerivative(double h, double t, double p1, double p2, double d1, double d2) {
      double t2 = t * t;
      double t6 = t * 6.0;
      double h3 = 3.0 * h;
      return h * d1 + (h3 * d1 * t2 + (h3 * d2 * t2 + (6.0 * t2 * p1 + (t6 * p2 + -6.0 * t2 * p2) - t6 * p1)) - 2.0 * h * d2 * t - 4.0 * h * d1 * t);
   }

   /**
    * Cubic value on a segment of width h at t from 0 to 1, with tangents per unit x scaled by h; t
    * = 0 returns p1 and t = 1 returns p2.
    */
   public static double hermite(double h, double t, double p1, double p2, double d1, double d2) {
      double t2 = t * t;
      double t3 = t2 * t;
      double t2x3 = 3.0 * t2;
      double hd2 = h * d2;
      double hd1 = h * d1;
      return hd1 * t + (t3 * hd1 + (hd2 * t3 + (t3 * 2.0 * p1 + (t2x3 * p2 + -2.0 * t3 * p2) - t2x3 * p1 + p1)) - hd2 * t2 - h * 2.0 * d1 * t2);
   }

   @Override
   public final double value(double v) {
      int length = this.xValues.length;
      double x = this.xValues[0];
      // Outside the range only column 0 is used, extended linearly with the slope at the end
      // point.
      if (v <= x) {
         return this.yValues[0][0] + this.slope(x) * (v - x);
      } else {
         int lastIndex = length - 1;
         double last = this.xValues[lastIndex];
         if (v >= last) {
            return this.yValues[lastIndex][0] + this.slope(last) * (v - last);
         } else {
            int y;
            // Linear scan for the first segment whose right end exceeds v, e.g. points 0, 1, 3 and
            // v = 2 give segment 1, h = 2, t = 0.5.
            for(y = 0; y < lastIndex; ++y) {
               double px = this.xValues[y];
               if (v == px) {
                  return this.yValues[y][0];
               }

               double nx = this.xValues[y + 1];
               if (v < nx) {
                  double h = nx - px;
                  return hermite(h, (v - px) / h, this.yValues[y][0], this.yValues[y + 1][0], this.tangents[y][0], this.tangents[y + 1][0]);
               }
            }

            // Reached when no comparison above holds, for example when v is NaN.
            return 0.0;
         }
      }
   }

   @Override
   public final void values(double v, double[] out) {
      int length = this.xValues.length;
      int numOfDataV = this.yValues[0].length;
      double x = this.xValues[0];
      if (v <= x) {
         // slopes fills tailSlope with the end derivative of every column, and each output
         // continues from the end value along it.
         this.slopes(x, this.tailSlope);

         for(int d = 0; d < numOfDataV; ++d) {
            out[d] = this.yValues[0][d] + (v - this.xValues[0]) * this.tailSlope[d];
         }

      } else {
         int lastIndex = length - 1;
         double last = this.xValues[lastIndex];
         if (v >= last) {
            this.slopes(last, this.tailSlope);

            for(int d = 0; d < numOfDataV; ++d) {
               out[d] = this.yValues[lastIndex][d] + (v - this.xValues[lastIndex]) * this.tailSlope[d];
            }

         } else {
            int y;
            for(y = 0; y < lastIndex; ++y) {
               double px = this.xValues[y];
               // An exact hit does not return here; the v < nx test below then evaluates hermite
               // at t = 0, which gives the same point values.
               if (v == px) {
                  for(int d = 0; d < numOfDataV; ++d) {
                     out[d] = this.yValues[y][d];
                  }
               }

               double nx = this.xValues[y + 1];
               if (v < nx) {
                  px = this.xValues[y];
                  double h = nx - px;
                  double t = (v - px) / h;

                  for(int d = 0; d < numOfDataV; ++d) {
                     out[d] = hermite(h, t, this.yValues[y][d], this.yValues[y + 1][d], this.tangents[y][d], this.tangents[y + 1][d]);
                  }

                  return;
               }
            }

         }
      }
   }

   /**
    * Same search and formulas as values, narrowing each result to float as it is stored.
    */
   @Override
   public final void floatValues(double v, float[] out) {
      int length = this.xValues.length;
      int numOfDataV = this.yValues[0].length;
      double x = this.xValues[0];
      if (v <= x) {
         this.slopes(x, this.tailSlope);

         for(int d = 0; d < numOfDataV; ++d) {
            out[d] = (float)(this.yValues[0][d] + (v - this.xValues[0]) * this.tailSlope[d]);
         }

      } else {
         int lastIndex = length - 1;
         double last = this.xValues[lastIndex];
         if (v >= last) {
            this.slopes(last, this.tailSlope);

            for(int d = 0; d < numOfDataV; ++d) {
               out[d] = (float)(this.yValues[lastIndex][d] + (v - this.xValues[lastIndex]) * this.tailSlope[d]);
            }

         } else {
            int y;
            for(y = 0; y < lastIndex; ++y) {
               double px = this.xValues[y];
               if (v == px) {
                  for(int d = 0; d < numOfDataV; ++d) {
                     out[d] = (float)this.yValues[y][d];
                  }
               }

               double nx = this.xValues[y + 1];
               if (v < nx) {
                  px = this.xValues[y];
                  double h = nx - px;
                  double t = (v - px) / h;

                  for(int d = 0; d < numOfDataV; ++d) {
                     out[d] = (float)hermite(h, t, this.yValues[y][d], this.yValues[y + 1][d], this.tangents[y][d], this.tangents[y + 1][d]);
                  }

                  return;
               }
            }

         }
      }
   }

   @Override
   public final double slope(double v) {
      int length = this.xValues.length;
      double x0 = this.xValues[0];
      // v is clamped into the x range, so beyond either end the derivative at that end point is
      // returned.
      if (v < x0) {
         v = x0;
      } else {
         x0 = this.xValues[length - 1];
         if (v >= x0) {
            v = x0;
         }
      }

      for(int i = 0; i < length - 1; ++i) {
         double nx = this.xValues[i + 1];
         // With <=, a v on an interior point uses the segment ending there, whose derivative at t
         // = 1 is that point's stored tangent.
         if (v <= nx) {
            double px = this.xValues[i];
            double h = nx - px;
            return hermiteDerivative(h, (v - px) / h, this.yValues[i][0], this.yValues[i + 1][0], this.tangents[i][0], this.tangents[i + 1][0]) / h;
         }
      }

      // Reached for example when v is NaN.
      return 0.0;
   }

   @Override
   public final void slopes(double v, double[] out) {
      int length = this.xValues.length;
      int numOfDataV = this.yValues[0].length;
      double x0 = this.xValues[0];
      // Same clamping as slope; when no segment matches, such as for a NaN v, out is left
      // unchanged.
      if (v <= x0) {
         v = x0;
      } else {
         x0 = this.xValues[length - 1];
         if (v >= x0) {
            v = x0;
         }
      }

      for(int i = 0; i < length - 1; ++i) {
         double nx = this.xValues[i + 1];
         if (v <= nx) {
            double px = this.xValues[i];
            double h = nx - px;
            double t = (v - px) / h;

            for(int d = 0; d < numOfDataV; ++d) {
               out[d] = hermiteDerivative(h, t, this.yValues[i][d], this.yValues[i + 1][d], this.tangents[i][d], this.tangents[i + 1][d]) / h;
            }

            return;
         }
      }

   }

   /**
    * Returns the stored array itself, not a copy.
    */
   @Override
   public final double[] getXValues() {
      return this.xValues;
   }
}
