/*
 * Keeps a DrawerArrowDrawable and the action bar description in step with the slide, open and
 * close events of a DrawerLayout. The constructor picks the delegate. With a toolbar it uses a
 * PersistenceAction over that toolbar and sends navigation clicks to a ClickDispatcher; without
 * one it uses the activity's own drawer toggle delegate. Slide offsets drive setArrowProgress,
 * which also keeps arrowFlipped matched to the drawable's mirror state.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;

public final class DrawerToggleListener implements DrawerLayout.DrawerListener {

    public final ActionBarDrawerToggle.Delegate delegate;
    @Nullable
    public final DrawerLayout drawerLayout;
    public final int openDescRes;
    public final int closeDescRes;

    public final DrawerArrowDrawable arrowDrawable;

    /**
     * Matches the drawable's vertical-mirror flag and starts false, as for a closed drawer.
     */
    public boolean arrowFlipped = false;

    public DrawerToggleListener(
            MainActivity activity,
            @Nullable DrawerLayout drawerLayout,
            @Nullable Toolbar toolbar) {

        if (toolbar != null) {
            this.delegate = new PersistenceAction(toolbar);
            toolbar.setNavigationOnClickListener(new ClickDispatcher(1,this));
        } else {
            this.delegate = activity.getDrawerToggleDelegate();
        }

        this.drawerLayout = drawerLayout;
        this.openDescRes = R.string.abrir;
        this.closeDescRes = R.string.cerrar;
        // The arrow uses the delegate's themed context, so the delegate must already be chosen
        // before this line.
        this.arrowDrawable = new DrawerArrowDrawable(delegate.getActionBarThemedContext());
        delegate.getThemeUpIndicator();
    }

    public void setArrowProgress(float progress) {
        DrawerArrowDrawable arrowDrawable = this.arrowDrawable;
        // The mirror flag flips only at the end points, so a partial slide keeps the last
        // direction. The drawable is changed only when the flag actually changes.
        if (progress == 1) {
            if (!arrowFlipped) {
                arrowFlipped = true;
                arrowDrawable.setVerticalMirror(true);
            }
        } else if (progress == 0) {
            if (arrowFlipped) {
                arrowFlipped = false;
                arrowDrawable.setVerticalMirror(false);
            }
        }
        arrowDrawable.setProgress(progress);
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        // The offset is clamped to 0..1. For example, 1.2 becomes 1 and flips the arrow, and -0.1
        // becomes 0 and unflips it.
        float glyphOffset = Math.min(1f, Math.max(0, slideOffset));
        setArrowProgress(glyphOffset);
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        setArrowProgress(1);
        // Once the drawer is open the description offers closing, and onDrawerClosed sets it back
        // to opening.
        delegate.setActionBarDescription(closeDescRes);
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        setArrowProgress(0);
        delegate.setActionBarDescription(openDescRes);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
