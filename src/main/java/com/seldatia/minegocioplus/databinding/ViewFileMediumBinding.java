/*
 * Holds typed references to the views of the view_file_medium layout, whose root is a
 * NestedScrollView. Callers can inflate the layout through either inflate method, both of which
 * end in bind, or call bind on a hierarchy they already have. bind looks up thirty-four child
 * views by ID in a fixed order and passes them, with the root, to the private constructor. If any
 * lookup returns null it throws instead, so an instance exists only when every field is non-null.
 * Once built, the object just hands out the references it was given and keeps no other state.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.templete.TemplateView;
import com.seldatia.minegocioplus.view.AdSimpleMediumView;

public final class ViewFileMediumBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy, kept private and exposed through getRoot. It is the same View
     * passed to bind, cast to NestedScrollView there.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Each public field below is final and set once in the constructor from a lookup in bind, so
     * holders of a binding can use them without null checks. The binding never searches again, so
     * views later added to or removed from the hierarchy are not reflected in these fields.
     */
    @NonNull
    public final AdSimpleMediumView adSimpleMedium;

    @NonNull
    public final ImageButton btnCopyText;

    /**
     * Typed ImageView, so a view under btnCorreo that is an ImageButton also satisfies the lookup,
     * because ImageButton extends ImageView.
     */
    @NonNull
    public final ImageView btnCorreo;

    @NonNull
    public final ImageButton btnDescargar;

    @NonNull
    public final ImageButton btnDrive;

    @NonNull
    public final ImageView btnMessenger;

    /**
     * Typed TextView, unlike the other fourteen btn fields, which are ImageButton or ImageView, so
     * bind expects a TextView or a subclass of it under this ID.
     */
    @NonNull
    public final TextView btnPrintBluetooth;

    @NonNull
    public final ImageView btnPrintExterna;

    @NonNull
    public final ImageButton btnShare;

    @NonNull
    public final ImageButton btnShareRecibo;

    @NonNull
    public final ImageView btnTelegram;

    @NonNull
    public final ImageButton btnVerJPG;

    @NonNull
    public final ImageButton btnVerPDF;

    @NonNull
    public final ImageButton btnWeb;

    @NonNull
    public final ImageButton btnWhatsApp;

    @NonNull
    public final ImageButton btnWhatsApp2;

    @NonNull
    public final LinearLayout contentButtons;

    @NonNull
    public final HorizontalScrollView contentButtonsView;

    @NonNull
    public final RelativeLayout contentCompartir;

    @NonNull
    public final RelativeLayout contentPDF;

    /**
     * The three RadioButton fields are bound by their own IDs, so bind does not check that they
     * are children of this RadioGroup.
     */
    @NonNull
    public final RadioGroup contentRadioView;

    @NonNull
    public final RelativeLayout contentWeb;

    @NonNull
    public final TextView lab1;

    @NonNull
    public final TextView lab2;

    @NonNull
    public final TextView lab3;

    @NonNull
    public final TextView labFileShare;

    @NonNull
    public final TextView labFileShareRecibo;

    @NonNull
    public final TextView labObs;

    @NonNull
    public final TextView labTagNegocio;

    /**
     * The field name differs from its resource ID: bind finds it under R.id.my_template.
     */
    @NonNull
    public final TemplateView myTemplate;

    @NonNull
    public final RadioButton radImage;

    @NonNull
    public final RadioButton radPdf;

    @NonNull
    public final RadioButton radText;

    /**
     * Typed plain View, so a view of any type under viewSpace satisfies the lookup.
     */
    @NonNull
    public final View viewSpace;

    /**
     * Private, so bind is the only way to build an instance. The parameters follow the same order
     * as the lookups in bind and are stored as given.
     */
    private ViewFileMediumBinding(@NonNull NestedScrollView rootView,
            @NonNull AdSimpleMediumView adSimpleMedium, @NonNull ImageButton btnCopyText,
            @NonNull ImageView btnCorreo, @NonNull ImageButton btnDescargar,
            @NonNull ImageButton btnDrive, @NonNull ImageView btnMessenger,
            @NonNull TextView btnPrintBluetooth, @NonNull ImageView btnPrintExterna,
            @NonNull ImageButton btnShare, @NonNull ImageButton btnShareRecibo,
            @NonNull ImageView btnTelegram, @NonNull ImageButton btnVerJPG,
            @NonNull ImageButton btnVerPDF, @NonNull ImageButton btnWeb,
            @NonNull ImageButton btnWhatsApp, @NonNull ImageButton btnWhatsApp2,
            @NonNull LinearLayout contentButtons, @NonNull HorizontalScrollView contentButtonsView,
            @NonNull RelativeLayout contentCompartir, @NonNull RelativeLayout contentPDF,
            @NonNull RadioGroup contentRadioView, @NonNull RelativeLayout contentWeb,
            @NonNull TextView lab1, @NonNull TextView lab2, @NonNull TextView lab3,
            @NonNull TextView labFileShare, @NonNull TextView labFileShareRecibo,
            @NonNull TextView labObs, @NonNull TextView labTagNegocio,
            @NonNull TemplateView myTemplate, @NonNull RadioButton radImage,
            @NonNull RadioButton radPdf, @NonNull RadioButton radText,
            @NonNull View viewSpace) {
        this.rootView = rootView;
        this.adSimpleMedium = adSimpleMedium;
        this.btnCopyText = btnCopyText;
        this.btnCorreo = btnCorreo;
        this.btnDescargar = btnDescargar;
        this.btnDrive = btnDrive;
        this.btnMessenger = btnMessenger;
        this.btnPrintBluetooth = btnPrintBluetooth;
        this.btnPrintExterna = btnPrintExterna;
        this.btnShare = btnShare;
        this.btnShareRecibo = btnShareRecibo;
        this.btnTelegram = btnTelegram;
        this.btnVerJPG = btnVerJPG;
        this.btnVerPDF = btnVerPDF;
        this.btnWeb = btnWeb;
        this.btnWhatsApp = btnWhatsApp;
        this.btnWhatsApp2 = btnWhatsApp2;
        this.contentButtons = contentButtons;
        this.contentButtonsView = contentButtonsView;
        this.contentCompartir = contentCompartir;
        this.contentPDF = contentPDF;
        this.contentRadioView = contentRadioView;
        this.contentWeb = contentWeb;
        this.lab1 = lab1;
        this.lab2 = lab2;
        this.lab3 = lab3;
        this.labFileShare = labFileShare;
        this.labFileShareRecibo = labFileShareRecibo;
        this.labObs = labObs;
        this.labTagNegocio = labTagNegocio;
        this.myTemplate = myTemplate;
        this.radImage = radImage;
        this.radPdf = radPdf;
        this.radText = radText;
        this.viewSpace = viewSpace;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the NestedScrollView given to bind. After the one-argument inflate, this is the
        // view the caller must attach somewhere.
        return rootView;
    }

    @NonNull
    public static ViewFileMediumBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes have nothing to be resolved
        // against, and the returned root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFileMediumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater builds LayoutParams of the parent's type for the
        // root, while attachToRoot stays false. With true, the inflater would return the parent
        // rather than the layout root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.view_file_medium, parent, false);
        // Passing true with a null parent fails with NullPointerException at addView, so attaching
        // needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here, the root has already been added to parent whenever attachToParent
        // was true.
        return bind(root);
    }

    /**
     * Works on any hierarchy whose root is a NestedScrollView containing all thirty-four IDs,
     * whether inflated here or obtained elsewhere. findChildViewById searches the root's
     * descendants, and each result is cast to the type of its local variable. A view found under
     * the right ID but of an unrelated type therefore fails with ClassCastException rather than
     * being reported missing.
     */
    @NonNull
    public static ViewFileMediumBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks out of this labeled block, skipping the constructor call and
        // reaching the exception code after it; when every lookup succeeds, the return inside the
        // block means that code never runs. Lookups stop at the first miss, so with both btnDrive
        // and lab1 absent, id holds R.id.btnDrive at the break and only btnDrive is named.
        missingId: {
            id = R.id.adSimpleMedium;
            AdSimpleMediumView adSimpleMedium = ViewBindings.findChildViewById(rootView, id);
            if (adSimpleMedium == null) {
                break missingId;
            }

            id = R.id.btnCopyText;
            ImageButton btnCopyText = ViewBindings.findChildViewById(rootView, id);
            if (btnCopyText == null) {
                break missingId;
            }

            id = R.id.btnCorreo;
            ImageView btnCorreo = ViewBindings.findChildViewById(rootView, id);
            if (btnCorreo == null) {
                break missingId;
            }

            id = R.id.btnDescargar;
            ImageButton btnDescargar = ViewBindings.findChildViewById(rootView, id);
            if (btnDescargar == null) {
                break missingId;
            }

            id = R.id.btnDrive;
            ImageButton btnDrive = ViewBindings.findChildViewById(rootView, id);
            if (btnDrive == null) {
                break missingId;
            }

            id = R.id.btnMessenger;
            ImageView btnMessenger = ViewBindings.findChildViewById(rootView, id);
            if (btnMessenger == null) {
                break missingId;
            }

            id = R.id.btnPrintBluetooth;
            TextView btnPrintBluetooth = ViewBindings.findChildViewById(rootView, id);
            if (btnPrintBluetooth == null) {
                break missingId;
            }

            id = R.id.btnPrintExterna;
            ImageView btnPrintExterna = ViewBindings.findChildViewById(rootView, id);
            if (btnPrintExterna == null) {
                break missingId;
            }

            id = R.id.btnShare;
            ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.btnShareRecibo;
            ImageButton btnShareRecibo = ViewBindings.findChildViewById(rootView, id);
            if (btnShareRecibo == null) {
                break missingId;
            }

            id = R.id.btnTelegram;
            ImageView btnTelegram = ViewBindings.findChildViewById(rootView, id);
            if (btnTelegram == null) {
                break missingId;
            }

            id = R.id.btnVerJPG;
            ImageButton btnVerJPG = ViewBindings.findChildViewById(rootView, id);
            if (btnVerJPG == null) {
                break missingId;
            }

            id = R.id.btnVerPDF;
            ImageButton btnVerPDF = ViewBindings.findChildViewById(rootView, id);
            if (btnVerPDF == null) {
                break missingId;
            }

            id = R.id.btnWeb;
            ImageButton btnWeb = ViewBindings.findChildViewById(rootView, id);
            if (btnWeb == null) {
                break missingId;
            }

            id = R.id.btnWhatsApp;
            ImageButton btnWhatsApp = ViewBindings.findChildViewById(rootView, id);
            if (btnWhatsApp == null) {
                break missingId;
            }

            id = R.id.btnWhatsApp2;
            ImageButton btnWhatsApp2 = ViewBindings.findChildViewById(rootView, id);
            if (btnWhatsApp2 == null) {
                break missingId;
            }

            id = R.id.contentButtons;
            LinearLayout contentButtons = ViewBindings.findChildViewById(rootView, id);
            if (contentButtons == null) {
                break missingId;
            }

            id = R.id.contentButtonsView;
            HorizontalScrollView contentButtonsView = ViewBindings.findChildViewById(rootView, id);
            if (contentButtonsView == null) {
                break missingId;
            }

            id = R.id.contentCompartir;
            RelativeLayout contentCompartir = ViewBindings.findChildViewById(rootView, id);
            if (contentCompartir == null) {
                break missingId;
            }

            id = R.id.contentPDF;
            RelativeLayout contentPDF = ViewBindings.findChildViewById(rootView, id);
            if (contentPDF == null) {
                break missingId;
            }

            id = R.id.contentRadioView;
            RadioGroup contentRadioView = ViewBindings.findChildViewById(rootView, id);
            if (contentRadioView == null) {
                break missingId;
            }

            id = R.id.contentWeb;
            RelativeLayout contentWeb = ViewBindings.findChildViewById(rootView, id);
            if (contentWeb == null) {
                break missingId;
            }

            id = R.id.lab1;
            TextView lab1 = ViewBindings.findChildViewById(rootView, id);
            if (lab1 == null) {
                break missingId;
            }

            id = R.id.lab2;
            TextView lab2 = ViewBindings.findChildViewById(rootView, id);
            if (lab2 == null) {
                break missingId;
            }

            id = R.id.lab3;
            TextView lab3 = ViewBindings.findChildViewById(rootView, id);
            if (lab3 == null) {
                break missingId;
            }

            id = R.id.labFileShare;
            TextView labFileShare = ViewBindings.findChildViewById(rootView, id);
            if (labFileShare == null) {
                break missingId;
            }

            id = R.id.labFileShareRecibo;
            TextView labFileShareRecibo = ViewBindings.findChildViewById(rootView, id);
            if (labFileShareRecibo == null) {
                break missingId;
            }

            id = R.id.labObs;
            TextView labObs = ViewBindings.findChildViewById(rootView, id);
            if (labObs == null) {
                break missingId;
            }

            id = R.id.labTagNegocio;
            TextView labTagNegocio = ViewBindings.findChildViewById(rootView, id);
            if (labTagNegocio == null) {
                break missingId;
            }

            // The ID here is my_template even though the field and local are named myTemplate.
            id = R.id.my_template;
            TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
            if (myTemplate == null) {
                break missingId;
            }

            id = R.id.radImage;
            RadioButton radImage = ViewBindings.findChildViewById(rootView, id);
            if (radImage == null) {
                break missingId;
            }

            id = R.id.radPdf;
            RadioButton radPdf = ViewBindings.findChildViewById(rootView, id);
            if (radPdf == null) {
                break missingId;
            }

            id = R.id.radText;
            RadioButton radText = ViewBindings.findChildViewById(rootView, id);
            if (radText == null) {
                break missingId;
            }

            // Last of the thirty-four lookups; reaching the return below means every ID was found.
            id = R.id.viewSpace;
            View viewSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewSpace == null) {
                break missingId;
            }

            // The cast assumes the root is a NestedScrollView. A root of another type passes every
            // lookup and only then fails here with ClassCastException.
            return new ViewFileMediumBinding((NestedScrollView) rootView, adSimpleMedium,
                    btnCopyText, btnCorreo, btnDescargar, btnDrive, btnMessenger,
                    btnPrintBluetooth, btnPrintExterna, btnShare, btnShareRecibo, btnTelegram,
                    btnVerJPG, btnVerPDF, btnWeb, btnWhatsApp, btnWhatsApp2, contentButtons,
                    contentButtonsView, contentCompartir, contentPDF, contentRadioView, contentWeb,
                    lab1, lab2, lab3, labFileShare, labFileShareRecibo, labObs, labTagNegocio,
                    myTemplate, radImage, radPdf, radText, viewSpace);
        }
        // getResourceName turns the numeric ID into its full package:id/entry name, for example
        // one ending in id/btnDrive, so the message names the absent view instead of printing a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, keeping the @NonNull contract of bind and of both
        // inflate methods.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
