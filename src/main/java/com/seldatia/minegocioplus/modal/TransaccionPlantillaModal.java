/*
 * Lets the user pick a saved transaction template from a searchable list in a dialog, and rename
 * or delete templates from a row menu. Calling show(listener) stores the callback and starts a
 * background load, and the dialog itself appears only after the load finishes, through launch(),
 * which also sizes the window. Typing in the search box runs the adapter's Filtro, which narrows
 * the displayed list (currents) while the loaded list (items) stays as it is. Tapping a row
 * dismisses the dialog, clears the search and hands the chosen TransaccionPlantilla to the
 * PlantillaSelect callback.
 */
package com.seldatia.minegocioplus.modal;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.TransaccionPlantilla;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class TransaccionPlantillaModal extends AlertDialog implements AdapterView.OnItemClickListener,View.OnClickListener{

    /**
     * Assigned by show(PlantillaSelect) before the load that eventually displays the dialog, and
     * called when a row is tapped.
     */
    private PlantillaSelect listener;
    private TextView labHint;
    private EditText txtSeach;
    /**
     * Read once at construction; in AppConfig.VENDEDOR_MODO the background load skips the query
     * and the list stays empty.
     */
    private final int userModo;
    /**
     * Non-cancelable, so the user cannot dismiss it while templates load; onPostExecute hides it
     * again.
     */
    private final ProgressDialog progressDialog;
    private Adapatdor adapatdor;
    /**
     * One alias prompt reused for every rename, set to a single line of capitalised text no longer
     * than the normalLength resource.
     */
    private final SimpleTextoModal simpleTextoModal;
    /**
     * Passed to TransaccionPlantilla.getAll to choose which templates load; a value of 20 also
     * picks the sin_plantilla_compra empty hint.
     */
    private int tipo;

    public TransaccionPlantillaModal(Context context, int tipo) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_plantilla_transaccion,null,false);
        adapatdor = new Adapatdor();
        ListView list = view.findViewById(R.id.listPlantillas);
        list.setAdapter(adapatdor);
        list.setOnItemClickListener(this);

        labHint = view.findViewById(R.id.labHint);
        txtSeach = view.findViewById(R.id.txtSearch);

        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(context.getString(R.string.load_info));

        userModo = AppConfig.userModo(getContext());

        simpleTextoModal = new SimpleTextoModal(getContext());
        simpleTextoModal.setTextLenght(getContext().getResources().getInteger(R.integer.normalLength));
        simpleTextoModal.setLines(1);
        simpleTextoModal.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        simpleTextoModal.setHint(getContext().getString(R.string.alias));

        txtSeach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change refilters. Filter runs performFiltering on a worker thread and
                // publishResults on the main thread.
                adapatdor.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        view.findViewById(R.id.btnBackspace).setOnClickListener(this);

        this.tipo = tipo;
        // A tipo of 20 selects sin_plantilla_compra as the empty-list hint; any other value
        // selects sin_plantilla_venta.
        labHint.setText(context.getString(tipo == 20?R.string.sin_plantilla_compra : R.string.sin_plantilla_venta));

        setView(view);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Clearing the search fires the TextWatcher, which filters with an empty query and
        // restores the full list for the next opening. getItemAtPosition still reads the filtered
        // list, because the filter result is published later on the main thread.
        super.dismiss();
        txtSeach.getText().clear();
        listener.plantillaSelectListener((TransaccionPlantilla) adapterView.getItemAtPosition(position));
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btnBackspace){
            // Setting null empties the box, which triggers the TextWatcher and shows all templates
            // again.
            txtSeach.setText(null);
        }
    }

    public void setTextSearch(String hint){
        txtSeach.setHint(hint);
    }

    /**
     * Does not display the dialog directly; the load task shows it once the data arrives.
     */
    public void show(PlantillaSelect listener){
        this.listener = listener;
        loadInfoTask();
    }

    private void loadInfoTask(){
        // onPreExecute and onPostExecute run on the main thread and doInBackground on a worker
        // thread, so the getAll call stays off the UI thread.
        new AsyncTask<Void,Void,List<TransaccionPlantilla>>(){

            @Override
            protected void onPreExecute() {
                progressDialog.show();
            }

            @Override
            protected List<TransaccionPlantilla> doInBackground(Void... voids) {
               // Seller mode returns null instead of querying, so the adapter gets no items and
               // the empty hint shows.
               if(userModo == AppConfig.VENDEDOR_MODO)
                   return null;
                return TransaccionPlantilla.getAll(getContext(),tipo);
            }

            @Override
            protected void onPostExecute(List<TransaccionPlantilla> plantillas) {
                progressDialog.dismiss();
                // update() resets both lists to the loaded data without looking at txtSeach, so
                // leftover search text has no effect until it changes again.
                adapatdor.update(plantillas);
                launch();
                // The hint shows for a null or empty result, which covers seller mode.
                labHint.setVisibility(adapatdor.items == null || adapatdor.items.isEmpty() ? View.VISIBLE : View.GONE);
                // Only lists with more than 500 templates log the log_plantilla analytics event;
                // exactly 500 does not.
                if(adapatdor.items != null && adapatdor.items.size() > 500) {
                    Bundle bundle = new Bundle();
                    bundle.putString("plantilla_num_event","plantilla");
                    FirebaseAnalytics.getInstance(getContext()).logEvent("log_plantilla", bundle);
                }
            }
        }.execute();
    }

    private void launch(){
        // The dialog is shown first so that getWindow() returns the live window whose attributes
        // are then replaced; with no window, the default size stays.
        super.show();
        if(getWindow() == null)
            return;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());

        // A tipo_device of 1 uses 85% of screen width and 60% of height, otherwise 70% of each; on
        // a 1080x1920 px display that gives 918x1152 or 756x1344, with the int cast dropping
        // fractions.
        if(getContext().getResources().getInteger(R.integer.tipo_device) == 1) {
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85);
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.6);
        }else{
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.7);
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
        }

        getWindow().setAttributes(lp);
    }

    private class Adapatdor extends BaseAdapter implements View.OnClickListener,Filterable{

        /**
         * items holds everything loaded and is what filtering searches; currents is what the list
         * shows. They are the same list after update() or an empty query, and a new ArrayList
         * after a non-empty query.
         */
        private List<TransaccionPlantilla> items,currents;
        private Filtro filtro;

        private void update(List<TransaccionPlantilla> items){
            this.items = items;
            this.currents = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null currents, as after a seller-mode load, counts as an empty list.
            return currents == null ? 0 : currents.size();
        }

        @Override
        public Object getItem(int position) {
            return currents.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            if(view == null){
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_plantilla_transaccion_basic,viewGroup,false);
            }
            // Rows bind from currents, so positions refer to the filtered list. The person label
            // falls back to sin_informacion when there is no person, uses the Cliente name for a
            // Cliente and otherwise casts to Proveedor. The info label is the elementos string, ":
            // " and the length of getItems(), e.g. "<elementos>: 3".
            TransaccionPlantilla plantilla = currents.get(position);
            ((TextView)view.findViewById(R.id.labPerson)).setText(plantilla.getPerson() == null?getContext().getString(R.string.sin_informacion) :
                    plantilla.getPerson() instanceof Cliente ? ((Cliente)plantilla.getPerson()).getNombre() : ((Proveedor)plantilla.getPerson()).getNombre());
            ((TextView)view.findViewById(R.id.labAlias)).setText(ValidarInput.isEmpty(plantilla.getAlias())? getContext().getString(R.string.sin_alias) : plantilla.getAlias());
            ((TextView) view.findViewById(R.id.labInfo)).setText(String.format("%s: %s",getContext().getString(R.string.elementos),plantilla.getItems().length()));
            ImageView btnMenu = view.findViewById(R.id.btnMenu);
            // Recycled views are rebound on every call, so the tag is reset to this row's template
            // and the shared onClick below knows which template the menu belongs to.
            btnMenu.setOnClickListener(this);
            btnMenu.setTag(plantilla);
            return view;
        }

        @Override
        public void onClick(View view) {
            Log.d("traza","click");
            try{
                final TransaccionPlantilla plantilla = (TransaccionPlantilla) view.getTag();
                PopupMenu popupMenu = new PopupMenu(view.getContext(),view);
                popupMenu.getMenuInflater().inflate(R.menu.menu_edit,popupMenu.getMenu());
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(menuItem -> {
                    if(menuItem.getItemId() == R.id.editItem){
                        TransaccionPlantillaModal.super.dismiss();
                        // The prompt opens prefilled with the current alias. An empty answer is
                        // ignored, a successful updateAlias refreshes the rows, and a failed one
                        // shows error_guardar.
                        simpleTextoModal.show(plantilla.getAlias(), result -> {
                            if(ValidarInput.isEmpty(result))
                                return;
                            if(plantilla.updateAlias(getContext(),result)){
                                notifyDataSetChanged();
                            }else
                                Toast.makeText(getContext(),R.string.error_guardar,Toast.LENGTH_SHORT).show();
                        });
                    }else if(menuItem.getItemId() == R.id.deleteItem){
                        TransaccionPlantillaModal.super.dismiss();
                        // Deletion waits for confirmation. On success the template is removed from
                        // the loaded items list and the rows refresh; otherwise error_guardar is
                        // shown.
                        Mensaje.confirm(getContext(), getContext().getString(R.string.eliminar_elemento), null, (dialogInterface, i) -> {
                            if(plantilla.delete(getContext())){
                                items.remove(plantilla);
                                notifyDataSetChanged();
                            }else
                                Toast.makeText(getContext(),R.string.error_guardar,Toast.LENGTH_SHORT).show();
                        },null);
                    }
                    // Returning true marks every menu click as handled.
                    return true;
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public Filter getFilter() {
            // Created lazily and then reused, so all queries go through one Filter instance.
            if(filtro == null)
                filtro = new Filtro();
            return filtro;
        }

        private class Filtro extends Filter{

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // Spaces are stripped only to detect a blank query, and matching below uses the
                // original text; "  " shows all templates, while "ana " has to match including its
                // trailing space.
                String filtro = charSequence != null ? charSequence.toString().replaceAll(" ","") : "";
                if(filtro.length() == 0){
                    filterResults.values = items;
                    filterResults.count = items == null ? 0 : items.size();
                }else {
                    List<TransaccionPlantilla> result = new ArrayList<>();
                    if (items != null) {
                        for (TransaccionPlantilla item : items) {
                            // An item matches, ignoring case, when the person's name (Cliente, or
                            // else Proveedor) contains the query or a non-empty alias contains it.
                            // Templates without a person can match by alias only.
                            if (item.getPerson() != null && (item.getPerson() instanceof Cliente ? ((Cliente) item.getPerson()).getNombre() : ((Proveedor) item.getPerson()).getNombre())
                                    .toLowerCase().contains(charSequence.toString().toLowerCase()) ||
                                    (!ValidarInput.isEmpty(item.getAlias()) && item.getAlias().toLowerCase().contains(charSequence.toString().toLowerCase()))) {
                                Log.d("traza",item.getAlias() + " " + charSequence);
                                result.add(item);
                            }
                        }
                    }
                    filterResults.values = result;
                    filterResults.count = result.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces what the list shows and leaves items untouched, so clearing the query
                // restores everything.
                currents = (List<TransaccionPlantilla>) filterResults.values;
                notifyDataSetChanged();
            }
        }

    }

    public interface PlantillaSelect{
        void plantillaSelectListener(TransaccionPlantilla plantilla);
    }

}
