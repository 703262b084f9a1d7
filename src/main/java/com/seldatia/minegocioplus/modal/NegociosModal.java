/*
 * Lists the saved businesses in a dialog and reports the user's choice through a
 * NegociosChangeListener. show() stores the listener, reloads the list from
 * AppUtils.listBackupDatabases into the inner adapter, and sizes the window to the screen. Tapping
 * a row sends that row's Negocio. The add button closes this dialog and opens a one-line text
 * dialog, and a non-empty name comes back as a new Negocio built with a null first argument. Both
 * paths use the listener stored by the most recent show().
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Negocio;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import unnamed.AppUtils;

/**
 * Picker for the businesses stored through AppUtils. A tap on a row reports that business, and
 * the add button reports a new one; both go through the listener given to show().
 */
public class NegociosModal extends AlertDialog implements AdapterView.OnItemClickListener, View.OnClickListener{
    private final FloatingActionButton btnAdd;
    /**
     * A single text dialog, reused for every new business name; its hint, input type, line count
     * and length cap are set once here.
     */
    private final SimpleTextoModal simpleTextoModal;
    private NegociosChangeListener listener;
    private final Adaptador adaptador;
    private TextView labTitulo;
    public NegociosModal(Context context) {
        super(context,R.style.AlertDialogCustom);
        LayoutInflater inflater = LayoutInflater.from(context);
        View alertCustomdialog = inflater.inflate(R.layout.view_negocios, null, false);
        simpleTextoModal=new SimpleTextoModal(context);
        simpleTextoModal.setHint(context.getString(R.string.nombre_negocio));
        simpleTextoModal.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);
        simpleTextoModal.setLines(1);
        simpleTextoModal.setTextLenght(context.getResources().getInteger(R.integer.normalExtraLength));
        ListView list=alertCustomdialog.findViewById(R.id.list);
        labTitulo=alertCustomdialog.findViewById(R.id.labTitulo);
        adaptador =new Adaptador();
        list.setAdapter(adaptador);
        list.setOnItemClickListener(this);
        btnAdd=alertCustomdialog.findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(this);
        setView(alertCustomdialog);
    }
    public void setTitulo(String titulo){
        labTitulo.setText(titulo);
    }
    public void visibleAdd(boolean addNegocios){
        btnAdd.setVisibility(addNegocios?View.VISIBLE:View.GONE);
    }

    public void show(NegociosChangeListener listener){
        this.listener=listener;
        // The list is reloaded on every show, so businesses added or removed since the last
        // opening appear.
        adaptador.update(AppUtils.listBackupDatabases(getContext()));
        super.show();
        if(getWindow()==null){
            return;
        }
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        // Size is a fraction of the screen: when tipo_device is 1 the dialog takes 80% of the
        // width by 45% of the height, otherwise 50% by 40%; on a 1080-pixel-wide screen that is
        // 864 or 540 pixels wide.
        if(getContext().getResources().getInteger(R.integer.tipo_device)==1){
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.45);
        }else {
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.5);
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.4);
        }

        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btnAdd){
            // The picker closes before the limit check, so it is gone whether the alert or the
            // name dialog follows. With more than seven entries the alert shows and nothing is
            // added: seven stored businesses still allow an eighth, but eight block a ninth.
            dismiss();
            if(adaptador.negocios.size()>7){
                Mensaje.alert(getContext(),R.string.limite_negocios,null);
                return;
            }
            simpleTextoModal.show(null, new SimpleTextoModal.OnTextDone() {
                @Override
                public void setOnTextDone(String texto) {
                    // A blank name ends the flow silently; the listener is not called.
                    if(ValidarInput.isEmpty(texto)){
                        return;
                    }
                    listener.succesChange(new Negocio(null,texto));
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition returns the adapter's getItem, which is the stored Negocio at that
        // index.
        listener.succesChange((Negocio)parent.getItemAtPosition(position));
    }
    /**
     * Holds the list given by update(); until then it is null and getCount reports zero rows.
     */
    private class Adaptador extends BaseAdapter{
        private Adaptador(){}
        private List<Negocio> negocios;
        private void update(List<Negocio> negocios){
            this.negocios=negocios;
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return negocios==null?0:negocios.size();
        }

        @Override
        public Object getItem(int position) {
            return negocios.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new view is inflated only when none is offered for reuse.
            if(convertView==null){
                convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_negocio,parent,false);
            }
            // An empty name falls back to the app name plus the row index, and index 0 adds no
            // number: an unnamed row 2 reads as the app name followed by " 2", and row 0 as the
            // app name and a trailing space.
            String nombre=negocios.get(position).getNombre();
            ((TextView)convertView.findViewById(R.id.label)).setText(ValidarInput.isEmpty(nombre)?(getContext().getString(R.string.app_name)+" "+(position==0?"":position)):nombre);

            return convertView;
        }
    }
    /**
     * Only succesChange is required; the two default methods do nothing unless an implementer
     * overrides them.
     */
    public interface NegociosChangeListener{
        void succesChange(Negocio negocio);
        // Rename and delete come from a row's menu in NegociosDialog; the restore's picker only picks.
        default void succesEdit(Negocio negocio, String nombre){}
        default void succesRemove(Negocio negocio){}
    }

}
