/*
 * Holds the settings of one cue in public fields, and build converts them into a zzcx. An unset
 * line and anchor are filled from textAlignment, and out-of-range positions are replaced. The size
 * is the smaller of textSize and the room the line and anchor leave. Build reads the fields
 * without resetting them, so they can be changed between builds.
 */
package unnamed;

import android.text.Layout;

import com.google.android.gms.internal.ads.zzcx;

/**
 * Builds {@link zzcx} cues from parsed WebVTT settings.
 */
public final class CueBuilder {
  /**
   * Marks an unset float; it equals -Float.MAX_VALUE and is compared with ==.
   */
  private static final float DIMEN_UNSET = -3.4028235E38F;
  /**
   * Marks an unset int field.
   */
  private static final int TYPE_UNSET = Integer.MIN_VALUE;

  public CharSequence text;
  public long startTime = 0L;
  public long endTime = 0L;

  public int textAlignment = 2;
  public float position = DIMEN_UNSET;
  public int positionType = 1;
  public int lineType = 0;
  public float line = DIMEN_UNSET;
  public int textAnchor = TYPE_UNSET;
  public float textSize = 1.0F;
  public int textSizeType = TYPE_UNSET;

  /**
   * Builds and returns a {@link zzcx} instance from the current settings.
   */
  public final zzcx build() {
    // Alignments 1 and 4 start at the left edge, 3 and 5 at the right edge, 2 is centered.
    float cueLine = line;
    // Only alignments 4 and 5 move an unset line to an edge; 1, 2, 3 and any other value put it at
    // 0.5.
    if (cueLine == DIMEN_UNSET) {
      switch (textAlignment) {
        case 4:
          cueLine = 0.0f;
          break;
        case 5:
          cueLine = 1.0f;
          break;
        default:
          cueLine = 0.5f;
          break;
      }
    }

    int cueAnchor = textAnchor;
    // An unset anchor follows the alignment: 1 and 4 give 0, 3 and 5 give 2, and any other value
    // gives 1.
    if (cueAnchor == TYPE_UNSET) {
      switch (textAlignment) {
        case 1:
        case 4:
          cueAnchor = 0;
          break;
        case 3:
        case 5:
          cueAnchor = 2;
          break;
        default:
          cueAnchor = 1;
      }
    }

    zzcx cueBuilder = new zzcx();
    switch (textAlignment) {
      case 2:
        cueBuilder.zzd(Layout.Alignment.ALIGN_CENTER);
        break;
      case 3:
      case 5:
        cueBuilder.zzd(Layout.Alignment.ALIGN_OPPOSITE);
        break;
      case 1:
      case 4:
        cueBuilder.zzd(Layout.Alignment.ALIGN_NORMAL);
        break;
      default:
        // An unknown alignment is logged with its value, and the cue gets a null alignment.
        int length = String.valueOf(textAlignment).length();
        DescriptorBuilder.logValue(new StringBuilder(length + 23), "Unknown textAlignment: ", textAlignment, "WebvttCueParser");
        cueBuilder.zzd(null);
        break;
    }
    float cuePosition = position;
    int cuePositionAnchor = positionType;
    // With positionType 0, a position below 0, above 1 or never set becomes 1; for example 1.5
    // becomes 1. Other types keep the value, unset included.
    boolean outOfBounds =
        position != DIMEN_UNSET
            && positionType == 0
            && (position < 0.f || position > 1.f);
    if (outOfBounds) {
      cuePosition = 1f;
    } else if (position == DIMEN_UNSET && positionType == 0) {
      cuePosition = 1f;
    }
    cueBuilder.zzf(cuePosition, cuePositionAnchor);
    cueBuilder.zzg(lineType);
    cueBuilder.zzi(cueLine);
    cueBuilder.zzj(cueAnchor);
    // The size is limited to the space left from the anchor to the frame edge.
    float cueSize;
    switch (cueAnchor) {
      case 0:
        cueSize = 1 - cueLine;
        break;

      case 2:
        cueSize = cueLine;
        break;

      case 1:
        if (cueLine <= 0.5f) {
          // computed size = 2 * line
          cueSize = cueLine + cueLine;
        } else {
          // computed size = 2 * (1 - line)
          float lineComplement = 1 - cueLine;
          cueSize = lineComplement + lineComplement;
        }
        break;
      default:
        // Only a textAnchor set outside 0 to 2 reaches here; the value is reported and build
        // returns null.
        DbResultAdapter.reportInvalidState(String.valueOf(cueAnchor));
        return null;
    }
    // With the default textSize of 1.0, the computed room is used unless it exceeds 1.
    cueBuilder.zzm(Math.min(textSize, cueSize));
    cueBuilder.zzo(textSizeType);
    if (text != null) {
      cueBuilder.zza(text);
    }
    return cueBuilder;
  }
}
