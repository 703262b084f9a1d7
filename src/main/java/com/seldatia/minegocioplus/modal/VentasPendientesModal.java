/*
 * Lists pending Preventa entries in a dialog and forwards the user's actions to a
 * VentasPendientesListener. The caller supplies the list through update() or add() and reads it
 * back with getItems(); because this is the same list object, rows deleted here also disappear
 * from the caller's list. Rows are redrawn only when launch(), called by show(), notifies the
 * adapter, so changes made while the dialog is closed appear on the next show. Rows can be
 * selected, renamed or deleted, and the add button asks for an alias for a new entry.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Preventa;
import com.seldatia.minegocioplus.util.FechaFormato;
import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.util.ValidarInput;

import java.util.List;

public class VentasPendientesModal extends AlertDialog implements AdapterView.OnItemClickListener,View.OnClickListener {

    private Adaptador adaptador;
    private VentasPendientesListener listener;
    /**
     * Alias prompt shared by the add button and by renaming, limited to one line of
     * sentence-capitalised text up to normalLength.
     */
    private SimpleTextoModal simpleTextoModal;
    /**
     * Number format, date format and currency are read once at construction; later setting changes
     * are not picked up by this instance.
     */
    private NumeroFormato numeroFormato;
    private FechaFormato fechaFormato;
    private String moneda;

    public VentasPendientesModal(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_ventas_pendientes_modal,null,false);
        ListView list = view.findViewById(R.id.listView);
        adaptador = new Adaptador();
        list.setAdapter(adaptador);

        fechaFormato = FechaFormato.getInstance();
        numeroFormato = NumeroFormato.getInstance(AppConfig.getFormatoNumerico(getContext()));
        moneda = AppConfig.getMoneda(getContext());

        list.setOnItemClickListener(this);
        view.findViewById(R.id.btnAdd).setOnClickListener(this);

        simpleTextoModal = new SimpleTextoModal(context);
        simpleTextoModal.setTextLenght(getContext().getResources().getInteger(R.integer.normalLength));
        simpleTextoModal.setLines(1);
        simpleTextoModal.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        simpleTextoModal.setHint(context.getString(R.string.alias));

        setView(view);
    }

    @Override
    public void onClick(View view) {
        super.dismiss();
        simpleTextoModal.show(null, result -> {
            listener.addPreventa(result);
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Without a listener the callback is skipped, but the dialog still closes.
        if(listener != null)
            listener.selectPreventa((Preventa) adapterView.getAdapter().getItem(i));
        super.dismiss();
    }

    public void show(VentasPendientesListener ventasPendientesModal){
        listener = ventasPendientesModal;
        launch();
    }

    public void update(List<Preventa> items){
        // Only replaces the reference; the rows refresh when launch() runs.
        adaptador.items = items;
    }

    public void add(Preventa preventa){
        // Appends to the current list, so update() must first have supplied a non-null list that
        // accepts additions.
        adaptador.items.add(preventa);
    }

    public List<Preventa> getItems(){
       return adaptador.items;
    }

    private void launch(){
        // Refreshes before showing so that rows set through update() or add() appear.
        adaptador.notifyDataSetChanged();
        super.show();
        if(getWindow() == null)
            return;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());

        // A tipo_device of 1 uses 90% of screen width and 80% of height, otherwise 70% of each; on
        // a 1080x1920 px display that gives 972x1536 or 756x1344.
        if(getContext().getResources().getInteger(R.integer.tipo_device) == 1) {
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.8);
        }else{
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.7);
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
        }

        getWindow().setAttributes(lp);

    }

    private class Adaptador extends BaseAdapter implements View.OnClickListener{

        private List<Preventa> items;

        @Override
        public int getCount() {
            return items == null?0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            if(view == null){
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_preventa,viewGroup,false);
            }

            // Even positions use the a1 background colour and odd positions b1, which gives
            // alternating stripes.
            view.setBackgroundColor(position % 2 == 0 ? ContextCompat.getColor(viewGroup.getContext(), R.color.filled_box_item_background_color_a1) :
                    ContextCompat.getColor(viewGroup.getContext(),R.color.filled_box_item_background_color_b1));
            TextView labTotal = view.findViewById(R.id.labTotal);
            TextView labCantidad = view.findViewById(R.id.labCantidad);
            TextView labAlias = view.findViewById(R.id.labAlias);
            Preventa preventa = items.get(position);

            labAlias.setText(ValidarInput.isEmpty(preventa.getAlias()) ? getContext().getString(R.string.sin_alias) : preventa.getAlias());
            labCantidad.setText(String.format("#%s",numeroFormato.formatoShow(preventa.getVenta().getItems().size())));
            // The shown total is the subtotal minus the discount plus tax on the discounted
            // amount, with the discount and tax each passed through getDoubleFormat, and a null
            // impuesto counts as 0. For example, computeTotal 100, a rate of 0.1 and a tax decimal
            // of 0.16 give 10 off, 14.4 tax and 104.4 shown, if getDoubleFormat keeps those
            // values.
            double descuento = numeroFormato.getDoubleFormat(preventa.getVenta().getDescuentoRate()*preventa.getVenta().computeTotal());
            double iva = numeroFormato.getDoubleFormat((preventa.getVenta().getImpuesto() == null ? 0 : preventa.getVenta().getImpuesto().getValorDecimal())*(preventa.getVenta().computeTotal()-descuento));
            labTotal.setText(String.format("%s%s",moneda,numeroFormato.formatoShow(preventa.getVenta().computeTotal()-descuento+iva)));

            ImageView btnMenu = view.findViewById(R.id.btnMenu);
            btnMenu.findViewById(R.id.btnMenu).setOnClickListener(this);
            // The tag carries this row's Preventa to the shared menu handler.
            btnMenu.setTag(preventa);

            return view;
        }

        @Override
        public void onClick(View view) {
            try {
                final Preventa tag = (Preventa) view.getTag();
                PopupMenu popupMenu = new PopupMenu(view.getContext(),view);
                popupMenu.getMenuInflater().inflate(R.menu.menu_alias,popupMenu.getMenu());
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(menuItem -> {
                    int itemId = menuItem.getItemId();
                    // The delete is saved first; only when it succeeds is the row removed, the
                    // list refreshed and the id reported. A failed delete changes nothing on
                    // screen, and the dialog stays open.
                    if (itemId == R.id.deleteItem) {
                        if(tag.delete(getContext())) {
                            adaptador.items.remove(tag);
                            notifyDataSetChanged();
                            listener.deletePreventa(tag.getId());
                        }
                    } else if (itemId == R.id.editItem) {
                        // The prompt opens prefilled. After a successful updateAlias, the listener
                        // receives the alias read back from the Preventa.
                        simpleTextoModal.show(tag.getAlias(), result -> {
                            if(tag.updateAlias(getContext(),result)) {
                                notifyDataSetChanged();
                                listener.updateAliasPreventa(tag.getId(),tag.getAlias());
                            }
                        });
                    }
                    return true;
                });
            }catch (Exception e){
                Log.d("traza","excepcion");
                e.printStackTrace();
            }
        }
    }

    public interface VentasPendientesListener{
        void selectPreventa(Preventa preventa);
        void deletePreventa(long id);
        void addPreventa(String alias);
        void updateAliasPreventa(long id,String alias);
    }
}
