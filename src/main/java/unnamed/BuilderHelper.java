/*
 * Static factories that wrap the Font.Builder and ContentInfo.Builder constructors, the first
 * starting from an existing Font and the second from ClipData and a source.
 */
package unnamed;

import android.content.ClipData;
import android.graphics.fonts.Font;
import android.view.ContentInfo;

public abstract class BuilderHelper {
   public static Font.Builder newFontBuilder(Font font) {
      return new Font.Builder(font);
   }

   public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
      return new ContentInfo.Builder(clip, source);
   }
}
