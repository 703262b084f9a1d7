package unnamed;

import android.content.Context;
import android.widget.RadioGroup;
import android.view.View;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeAdicionalModal;

public final class PrecioPorcentajeView extends PrecioPorcentajeAdicionalModal {
    @Override
    public final void show(double d, PriceAdjustment priceAdjustment, PrecioPorcentajeAdicionalModal.ListenerDonePrecioAdicional doneListener, PrecioPorcentajeAdicionalModal.ListenerDeletePrecioAdicional deleteListener) {
        // The superclass binds first, so the settings below override whatever it chose for these
        // views. The link to the cost has no alias.
        super.show(d, priceAdjustment, doneListener, deleteListener);
        findViewById(R.id.inputAlias).setVisibility(View.GONE);
        RadioGroup radioGroup = findViewById(R.id.contentRad);
        // Checks radAumento before the group is removed with GONE, so the choice is fixed and
        // the user cannot change it.
        radioGroup.check(R.id.radAumento);
        radioGroup.setVisibility(View.GONE);
    }

    public PrecioPorcentajeView(Context context) {
        super(context);
    }
}
