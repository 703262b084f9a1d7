package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.HomeSecond;
import com.seldatia.minegocioplus.interfaces.PressBackAdminListener;
import com.seldatia.minegocioplus.interfaces.PressBackListener;
import com.seldatia.minegocioplus.util.Mensaje;

/**
 * Back handling. Kind 0 (DetailActivity): a PressBackAdminListener screen handles Back itself, a
 * PressBackListener screen is told before the activity finishes. Kind 1 (MainActivity): Back
 * closes the drawer, then goes from a section to the home tiles, then asks before leaving.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final int kind;
    public final AppCompatActivity activity;

    public BackPressCallback(AppCompatActivity activity, int kind) {
        super(true);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.contentMain);
        switch (kind) {
            case 0:
                if (fragment instanceof PressBackAdminListener) {
                    ((PressBackAdminListener) fragment).onBackAdminPressed();
                    return;
                }
                if (fragment instanceof PressBackListener) {
                    ((PressBackListener) fragment).onBackPressed();
                }
                activity.finish();
                return;
            default:
                MainActivity mainActivity = (MainActivity) activity;
                if (mainActivity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mainActivity.drawerLayout.closeDrawer(GravityCompat.START);
                } else if (!(fragment instanceof HomeSecond)) {
                    mainActivity.showFragment(0);
                } else {
                    // DialogClickHandler2 kind 6 disables this callback and repeats Back, which
                    // then finishes the activity.
                    Mensaje.confirm(mainActivity, null, mainActivity.getString(R.string.salir), new DialogClickHandler2(6, this), null);
                }
        }
    }
}
