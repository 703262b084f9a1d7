/*
 * Gives typed access to the item_plantilla_transaccion_basic layout: a RelativeLayout root with
 * the ImageView btnMenu and the TextViews labAlias, labInfo and labPerson. The inflate overloads
 * build the tree, optionally attach it to a parent, and pass the root to bind. bind resolves all
 * four children in sequence and hands them to the private constructor. A missing child aborts with
 * a NullPointerException that carries that child's resource name, so a returned binding always has
 * every field filled.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;

// ════════════════════════════════════════════════════════════════
//  ItemPlantillaTransaccionBasicBinding → root: RelativeLayout
// ════════════════════════════════════════════════════════════════
public final class ItemPlantillaTransaccionBasicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final TextView labAlias;

  @NonNull
  public final TextView labInfo;

  @NonNull
  public final TextView labPerson;

  /**
   * Called only from bind after each of the four lookups has produced a non-null view.
   */
  private ItemPlantillaTransaccionBasicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnMenu, @NonNull TextView labAlias, @NonNull TextView labInfo,
      @NonNull TextView labPerson) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.labAlias = labAlias;
    this.labInfo = labInfo;
    this.labPerson = labPerson;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlantillaTransaccionBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; with no parent, the inflater cannot derive layout parameters for
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlantillaTransaccionBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the optional addView below performs the attaching, so the
    // root never ends up added twice.
    View root = inflater.inflate(R.layout.item_plantilla_transaccion_basic, parent, false);
    // A true attachToParent with a null parent would reach addView on null, so callers that ask to
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlantillaTransaccionBasicBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one not found is reported by its ID.
    int id;
    // Lookups go btnMenu, labAlias, labInfo, labPerson. If only labPerson is missing, three
    // succeed and id holds R.id.labPerson when the block is exited.
    missingId: {
      id = R.id.btnMenu;
      // btnMenu is typed as ImageView, so the view with this ID must be an ImageView or a subclass
      // for this assignment to hold.
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.labAlias;
      TextView labAlias = ViewBindings.findChildViewById(rootView, id);
      if (labAlias == null) {
        break missingId;
      }

      id = R.id.labInfo;
      TextView labInfo = ViewBindings.findChildViewById(rootView, id);
      if (labInfo == null) {
        break missingId;
      }

      id = R.id.labPerson;
      TextView labPerson = ViewBindings.findChildViewById(rootView, id);
      if (labPerson == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type makes this cast throw
      // ClassCastException.
      return new ItemPlantillaTransaccionBasicBinding((RelativeLayout) rootView, btnMenu, labAlias,
          labInfo, labPerson);
    }
    // The integer ID is turned into its resource name so the error identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
