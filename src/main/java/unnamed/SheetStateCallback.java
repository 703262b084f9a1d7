package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.seldatia.minegocioplus.view.LectorBottomSheetView;

/**
 * The scanner sheet (kind 2): once hidden, by the close button or by a swipe, the camera is
 * paused; show resumes it.
 */
public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final LectorBottomSheetView sheet;
    public final int kind;

    public SheetStateCallback(LectorBottomSheetView sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            sheet.barcodeView.pause();
        }
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }
}
