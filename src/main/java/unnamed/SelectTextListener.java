package unnamed;

import android.content.Intent;
import android.view.View;

import com.seldatia.minegocioplus.fragments.promo.FolletoList;
import com.seldatia.minegocioplus.view.TextEditView;

/**
 * The brochure folder label of FolletoList: editing it opens the folder picker, whose answer
 * FolletoList handles under request 1111.
 */
public final class SelectTextListener implements TextEditView.OnClickTextEditView {
    public final FolletoList folletoList;

    public SelectTextListener(FolletoList folletoList) {
        this.folletoList = folletoList;
    }

    @Override
    public final void setOnClicktTextEditView(View root) {
        folletoList.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 1111);
    }

    @Override
    public final void setOnClickTextCleanView(View root) {
        setOnClicktTextEditView(root);
    }
}
