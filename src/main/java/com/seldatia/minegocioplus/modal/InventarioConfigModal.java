/*
 * Builds an inventory options dialog with filter entries, bulk, import and export buttons, and a
 * radio group for sort order. Every choice goes to one SetOnInventarioConfigOption callback as an
 * int code. The constructor inflates the layout, adapts it to the item prototype passed as filtro,
 * and restores the saved sort order. show(listener) stores the callback, opens the dialog and
 * resizes its window. A tap on an entry sends its code, a new radio choice is saved and sends its
 * sort code, and either way the dialog then dismisses itself.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import unnamed.ItemRecord;

public class InventarioConfigModal extends androidx.appcompat.app.AlertDialog implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Filter codes are 10 to 60, action codes 100 to 300 and the sort codes in onCheckedChanged
     * 1111 to 5555, so one callback value tells the receiver what kind of choice was made; for
     * example 45 is a filter, 300 an action and 3333 a sort.
     */
    public static final int ALL_FILTRO = 10;
    public static final int RESERVA_FILTRO = 20;
    public static final int CATEGORIA_FILTRO = 30;
    public static final int UNIDAD_FILTRO = 40;
    public static final int INFO_FILTRO = 45;
    public static final int INACTIVO_FILTRO = 50;
    public static final int SCANNER_FILTRO = 60;

    public static final int MASIVO_OPCION = 100;
    public static final int EXPORTAR_OPCION = 200;
    public static final int IMPORTAR_OPCION = 300;
    /**
     * These are kept as fields so hideContentHeader and hideRadCantidad can change their
     * visibility after construction.
     */
    private ViewGroup contentHeader;
    private RadioButton radCantidadMayor;
    private RadioButton radCantidadMenor;

    /**
     * Assigned only by show(SetOnInventarioConfigOption), and both onClick and onCheckedChanged
     * call it without a null check.
     */
    private SetOnInventarioConfigOption listener;
    public InventarioConfigModal(@NonNull Context context, String titulo, int filtro) {
        super(context);

        View v = LayoutInflater.from(context).inflate(R.layout.view_inventario_config, null, false);
        ((TextView)v.findViewById(R.id.labTitulo)).setText(titulo);
        contentHeader = v.findViewById(R.id.contentUno);
        v.findViewById(R.id.labTodos).setOnClickListener(this);
        v.findViewById(R.id.labReserva).setOnClickListener(this);
        v.findViewById(R.id.labCategoria).setOnClickListener(this);
        v.findViewById(R.id.labUnidad).setOnClickListener(this);
        v.findViewById(R.id.labInfo).setOnClickListener(this);
        v.findViewById(R.id.labProductosDesactivados).setOnClickListener(this);
        v.findViewById(R.id.btnMasivo).setOnClickListener(this);
        v.findViewById(R.id.btnImportar).setOnClickListener(this);
        v.findViewById(R.id.btnExportar).setOnClickListener(this);
        v.findViewById(R.id.labScanner).setOnClickListener(this);
        v.findViewById(R.id.labProductosDesactivados).setOnClickListener(this);
        radCantidadMayor = v.findViewById(R.id.radCantidadMayor);
        radCantidadMenor = v.findViewById(R.id.radCantidadMenor);


        // Each branch relabels labTodos as two resource strings joined by a space and hides a
        // per-prototype set of entries; a filtro that matches no branch leaves every entry visible
        // and keeps the layout's own labTodos text.
        if(filtro == ItemRecord.PRODUCTO_PROTOTIPO){
            ((TextView) v.findViewById(R.id.labTodos))
                    .setText(String.format("%s %s", context.getString(R.string.productos), context.getString(R.string.activos)));
            v.findViewById(R.id.labReserva).setVisibility(View.GONE);
        }else if(filtro == ItemRecord.MATERIA_PRIMA_PROTOTIPO){
            ((TextView) v.findViewById(R.id.labTodos))
                    .setText(String.format("%s %s", context.getString(R.string.materia_prima), context.getString(R.string.activos)));
            v.findViewById(R.id.btnImportar).setVisibility(View.GONE);
            v.findViewById(R.id.labReserva).setVisibility(View.GONE);
        }else if(filtro == ItemRecord.SERVICIO_PROTOTIPO){
            ((TextView) v.findViewById(R.id.labTodos))
                    .setText(String.format("%s %s", context.getString(R.string.servicios), context.getString(R.string.activos)));
            v.findViewById(R.id.labReserva).setVisibility(View.GONE);
            v.findViewById(R.id.labCategoria).setVisibility(View.GONE);
            v.findViewById(R.id.labUnidad).setVisibility(View.GONE);
            v.findViewById(R.id.btnMasivo).setVisibility(View.GONE);
            v.findViewById(R.id.btnImportar).setVisibility(View.GONE);
        }else if(filtro == ItemRecord.MANUFACTURA_PROTOTIPO){
            ((TextView) v.findViewById(R.id.labTodos))
                    .setText(String.format("%s %s", context.getString(R.string.manufactura), context.getString(R.string.activos)));
            v.findViewById(R.id.labReserva).setVisibility(View.GONE);
            v.findViewById(R.id.btnMasivo).setVisibility(View.GONE);
            v.findViewById(R.id.btnImportar).setVisibility(View.GONE);
        }

        RadioGroup group = v.findViewById(R.id.contentRadio);
        // The stored sort code picks which radio starts checked; a value outside the five cases
        // leaves none checked.
        int opcion = AppConfig.getOrdenarInventario(context);
        switch (opcion){
            case 1111:
                group.check(R.id.radNombre);
                break;
            case 2222:
                group.check(R.id.radClave);
                break;
            case 3333:
                group.check(R.id.radPrecio);
                break;
            case 4444:
                group.check(R.id.radCantidadMayor);
                break;
            case 5555:
                group.check(R.id.radCantidadMenor);
                break;
        }

        // Attached only after the saved choice is checked, so restoring it does not run
        // onCheckedChanged, which would call the still-unset listener and dismiss the dialog.
        group.setOnCheckedChangeListener(this);
        setView(v);
    }

    public void hideContentHeader(){
        contentHeader.setVisibility(View.GONE);
    }
    /**
     * Hides both quantity sort radios; a saved quantity sort stays checked in the group even while
     * its radio is hidden.
     */
    public void hideRadCantidad(){
        radCantidadMayor.setVisibility(View.GONE);
        radCantidadMenor.setVisibility(View.GONE);
    }
    /**
     * The window is sized after super.show(), starting from a copy of the current attributes so
     * only width and height change; with no window the dialog keeps its default size.
     */
    public void show(SetOnInventarioConfigOption listener){
        this.listener = listener;
        super.show();
        if(getWindow() == null) return;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getWindow().getAttributes());
        // tipo_device 1 gets 90% width and 75% height, and any other value gets 75% and 70%. On a
        // 1080x1920 display that is 972x1440 or 810x1344 pixels, with the casts dropping any
        // fraction.
        if(getContext().getResources().getInteger(R.integer.tipo_device) == 1){
            layoutParams.width = (int)((double)getContext().getResources().getDisplayMetrics().widthPixels*0.9);
            layoutParams.height = (int)((double)getContext().getResources().getDisplayMetrics()
                    .heightPixels*0.75);
        } else{
            layoutParams.width = (int)((double)getContext().getResources().getDisplayMetrics().widthPixels*0.75);
            layoutParams.height = (int)((double)getContext().getResources().getDisplayMetrics()
                    .heightPixels*0.7);
        }
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Each sort choice is saved to AppConfig before the listener hears of it, so the next
        // dialog restores it; an id matching none of the five still dismisses without a callback.
        if(i == R.id.radNombre){
            AppConfig.setOrdenarInventario(getContext(), 1111);//Orden
            listener.onInventarioConfigOption(1111);
        }else if(i == R.id.radClave){
            AppConfig.setOrdenarInventario(getContext(), 2222);//Orden
            listener.onInventarioConfigOption(2222);
        }else if(i == R.id.radPrecio){
            AppConfig.setOrdenarInventario(getContext(), 3333);//Orden
            listener.onInventarioConfigOption(3333);
        }else if(i == R.id.radCantidadMayor){
            AppConfig.setOrdenarInventario(getContext(), 4444);//Orden
            listener.onInventarioConfigOption(4444);
        }else if(i == R.id.radCantidadMenor){
            AppConfig.setOrdenarInventario(getContext(), 5555);//Orden
            listener.onInventarioConfigOption(5555);
        }
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Each registered id maps to one filter or action constant, and the dialog closes after
        // any tap routed here.
        if(view.getId() == R.id.labTodos){
            listener.onInventarioConfigOption(ALL_FILTRO);//filtro
        }else if(view.getId() == R.id.labReserva)
            listener.onInventarioConfigOption(RESERVA_FILTRO); //filtro
        else if(view.getId() == R.id.labCategoria)
            listener.onInventarioConfigOption(CATEGORIA_FILTRO); //filtro
        else if(view.getId() == R.id.labUnidad)
            listener.onInventarioConfigOption(UNIDAD_FILTRO); //filtro
        else if(view.getId() == R.id.btnMasivo)
            listener.onInventarioConfigOption(MASIVO_OPCION);
        else if(view.getId() == R.id.btnImportar)
            listener.onInventarioConfigOption(IMPORTAR_OPCION);
        else if(view.getId() == R.id.btnExportar)
            listener.onInventarioConfigOption(EXPORTAR_OPCION);
        else if(view.getId() == R.id.labProductosDesactivados)
            listener.onInventarioConfigOption(INACTIVO_FILTRO);//Inactivos
        else if(view.getId() == R.id.labScanner)
            listener.onInventarioConfigOption(SCANNER_FILTRO);
        else if(view.getId() == R.id.labInfo)
            listener.onInventarioConfigOption(INFO_FILTRO);
        super.dismiss();
    }
    public interface SetOnInventarioConfigOption{
        void onInventarioConfigOption(int opcion);
    }
}
