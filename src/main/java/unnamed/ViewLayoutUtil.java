package unnamed;

import android.view.View;

public abstract class ViewLayoutUtil {
    public static void setBounds(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
