/*
 * Searchable item picker dialog. Items come from loadInfo (a background query) or from update(),
 * and are held by Adaptador as a full list (items) and a displayed list (itemsAux). Typing in the
 * search box runs Filtro, which matches names by substring and keys by prefix, both ignoring case.
 * show() reuses an already loaded list or loads one first, then launch() shows the dialog and
 * sizes its window. Only the services prototype outside vendor mode loads anything, so every other
 * case ends with an empty list and the hint. Tapping a row passes the record to OnSelectItem and
 * can also dismiss the dialog.
 */
package com.seldatia.minegocioplus.modal;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import unnamed.ItemRecord;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.NumeroFormato;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ItemModal extends AlertDialog implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Public so callers can read or replace its lists directly.
     */
    public Adaptador adaptador;
    private OnSelectItem onSelectItem;
    private OnAddItem onAddItem;
    private ProgressDialog progressDialog;
    /**
     * Decides what loadInfo queries and how getView draws each row.
     */
    private int prototipo;
    private String simbolo;

    private final ImageButton btnResetText;
    private final ImageButton btnAdd;
    private final EditText txtSearch;

    private TextView labHint;
    private NumeroFormato numeroFormato;

    /**
     * False by default, so the dialog stays open after a selection unless setSelectDimiss(true) is
     * called.
     */
    private boolean isSelectDimiss;
    private int userModo;

    @SuppressLint("InflateParams")
    public ItemModal(Context context, int prototipo) {
        super(context,R.style.AlertDialogCustom);
        View view = LayoutInflater.from(context).inflate(R.layout.view_item, null, false);

        ListView list=view.findViewById(R.id.list);
        list.setAdapter(adaptador=new Adaptador());
        list.setOnItemClickListener(this);

        labHint=view.findViewById(R.id.labHint);
        this.prototipo =prototipo;

        this.progressDialog =new ProgressDialog(context);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setMessage(context.getString(R.string.load_info));

        this.simbolo = AppConfig.getMoneda(context);
        numeroFormato= NumeroFormato.getInstance(AppConfig.getFormatoNumerico(context));
        isSelectDimiss=false;

        btnResetText = view.findViewById(R.id.btnBackspace);
        btnResetText.setOnClickListener(this);
        btnResetText.setVisibility(View.INVISIBLE);

        btnAdd = view.findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(this);
        btnAdd.setVisibility(View.GONE);

        txtSearch = view.findViewById(R.id.txtSearch);
        txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Each change refilters, and the clear button is visible only while there is text.
                String text = txtSearch.getText().toString();
                adaptador.getFilter().filter(text);
                btnResetText.setVisibility(text.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });

        // Read once; it controls both loading and which image lookup the rows use.
        userModo= AppConfig.userModo(getContext());

        super.setView(view);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The record comes from the displayed list. onSelectItem is the one set by the latest
        // show().
        onSelectItem.SetOnSelectItem((ItemRecord) parent.getItemAtPosition(position));
        if(isSelectDimiss)
            super.dismiss();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnBackspace) {
            // Clearing fires the watcher, and filtering with empty text restores the full list.
            txtSearch.setText(null);
        } else if (view.getId() == R.id.btnAdd) {
            // The dialog is dismissed before the callback runs; the button is visible only after a
            // non-null OnAddItem has been set.
            super.dismiss();
            if (onAddItem != null) {
                onAddItem.setOnAddItem();
            }
        }
    }


    public void show(OnSelectItem onSelectItem){
        this.onSelectItem=onSelectItem;

        // Clearing fires the watcher, so each show starts from the unfiltered list.
        txtSearch.getText().clear();

        // A non-empty cached list is shown right away; a null or empty one is reloaded first, and
        // launch runs when loading ends.
        if (!(adaptador.items == null || adaptador.items.size() < 1)) {
            launch();
            return;
        }

        loadInfo(this::launch);
    }

    public void setOnAddItem(OnAddItem onAddItem) {
        btnAdd.setVisibility(onAddItem==null?View.GONE:View.VISIBLE);
        this.onAddItem=onAddItem;
    }


    /**
     * Clears only the full list, which forces the next show() to reload.
     */
    public void resetItems(){
        adaptador.items=null;
    }

    private void launch(){

        adaptador.notifyDataSetChanged();
        // The hint replaces the list when nothing was loaded.
        labHint.setVisibility(adaptador.items==null || adaptador.items.size()==0?View.VISIBLE:View.GONE);
        super.show();

        // The window exists only after super.show(), so sizing happens afterwards and is skipped
        // if there is no window.
        if(super.getWindow()==null)
            return;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(super.getWindow().getAttributes());

        // When the tipo_device resource equals 1 the window takes 90% × 80% of the screen,
        // otherwise 75% × 70%. On a 1080-pixel-wide screen that is 972 or 810 pixels wide.
        if(getContext().getResources().getInteger(R.integer.tipo_device)==1){
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels*0.9);
            lp.height =(int) (getContext().getResources().getDisplayMetrics().heightPixels*0.8);
        }else{
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels*0.75);
            lp.height =(int) (getContext().getResources().getDisplayMetrics().heightPixels*0.7);
        }

        super.getWindow().setAttributes(lp);
    }


    /**
     * The search methods scan the full list, not the filtered one, and return the first match, or
     * null when nothing is loaded or nothing matches.
     */
    public ItemRecord searchItem(long id){
        if(adaptador.items==null)
            return null;

        for(ItemRecord item:adaptador.items){
            if(item.getId()==id)
                return item;
        }
        return null;
    }
    /**
     * code must not be null, because equals is called on it.
     */
    public ItemRecord searchKey(String code){
        if(adaptador.items==null)
            return null;

        for(ItemRecord item:adaptador.items){
            if(code.equals(item.getClave()))
                return item;
        }
        return null;
    }
    public ItemRecord searchName(String name){
        if(adaptador.items==null)
            return null;

        for(ItemRecord item:adaptador.items){
            if(name.equals(item.getNombre()))
                return item;
        }
        return null;
    }




    public void setSelectDimiss(boolean select){
        this.isSelectDimiss=select;
    }


    /**
     * The progress dialog blocks input while the query runs off the main thread; onPostExecute
     * runs on the main thread, stores the result and then runs the callback.
     */
    public void loadInfo(PostLoadInfoItem postLoadInfoItem) {

        AsyncTask<Void,Void, List<ItemRecord>> task=new AsyncTask<Void, Void, List<ItemRecord>>() {
            @Override
            protected void onPreExecute() {
                progressDialog.show();
            }
            @Override
            protected List<ItemRecord> doInBackground(Void... voids) {

                // Vendor mode loads nothing, which leaves the list empty and shows the hint.
                if(userModo==AppConfig.VENDEDOR_MODO){
                    return null;
                }else if(prototipo==ItemRecord.SERVICIO_PROTOTIPO){
                    // Consultar servicios
                    List<Servicio> servicios=Servicio.getAll(getContext(),ItemRecord.ACTIVO_STATUS);
                    // A null result from the query leaves both lists null.
                    if(servicios==null)
                        return null;

                    // Copies the List<Servicio> into a List<ItemRecord>.
                    return new ArrayList<>(servicios);
                }

                return null;
            }
            @Override
            protected void onPostExecute(List<ItemRecord> response) {
                progressDialog.dismiss();
                // Both lists share one reference, so the unfiltered display matches the full list.
                adaptador.items =response;
                adaptador.itemsAux =response;
                if(postLoadInfoItem!=null)
                    postLoadInfoItem.postLoadInfoItemListener();
            }
        };
        task.execute();
    }

    /**
     * The adapter is not notified here; the new list appears once notifyDataSetChanged runs, as
     * launch() does.
     */
    public void update(List<ItemRecord> list) {
        adaptador.items=list;
        adaptador.itemsAux=list;
    }

    public interface PostLoadInfoItem {
        void postLoadInfoItemListener();
    }

    /**
     * Counts and draws from itemsAux, and filters against items.
     */
    public class Adaptador extends BaseAdapter implements Filterable {
        public  List<ItemRecord> items;
        public  List<ItemRecord> itemsAux;

        private  Filtro filtro;
        @Override
        public int getCount() {
            if(itemsAux ==null)
                return 0;
            return itemsAux.size();
        }
        @Override
        public Object getItem(int i) {
            return itemsAux.get(i);
        }
        @Override
        public long getItemId(int i) {
            return i;
        }
        @SuppressLint({"InflateParams", "SetTextI18n"})
        @Override
        public View getView(int position, View view, ViewGroup parent) {

            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_basic_item, parent, false);
            }

            ItemRecord item= itemsAux.get(position);
            ImageView img = view.findViewById(R.id.img);

            // Only services fill the row's texts and image; for any other prototype the image is
            // just hidden.
            if(prototipo==ItemRecord.SERVICIO_PROTOTIPO){
                // This cast relies on the records having been loaded as Servicio objects for this
                // prototype.
                final Servicio servicio=(Servicio) item;
                //clave
                ((TextView)view.findViewById( R.id.labClave)).setText(servicio.getClave()==null? getContext().getString(R.string.sin_clave):servicio.getClave());
                //nombre
                ((TextView)view.findViewById( R.id.labNombre)).setText(servicio.getNombre());
                //precio
                ((TextView)view.findViewById( R.id.labPrecio)).setText(String.format("%s%s", simbolo,numeroFormato.formatoShow(servicio.getPrecio())));

                File image;
                // Vendor mode uses the vendor image lookup. When no file is returned, a default
                // service drawable is shown.
                if(userModo==AppConfig.VENDEDOR_MODO)
                    image= ImageTools.getItemVendedor(parent.getContext(),servicio.getImgKey(), ImageTools.JPG_FORMAT);
                else
                    image= ImageTools.getItem(parent.getContext(),servicio.getImgKey(), ImageTools.JPG_FORMAT);
                //imagen
                if(image==null)
                    img.setImageResource(R.drawable.servicio_catalogo);
                else
                    img.setImageURI(Uri.fromFile(image));

            }else{
                img.setVisibility(View.GONE);
            }

            return view;
        }
        @Override
        public Filter getFilter() {
            if(filtro==null)
                filtro=new Filtro();
            return filtro;
        }

        class Filtro extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results=new FilterResults();
                // Spaces are removed only to test for empty input, so "  " shows the full list;
                // matching uses the whole constraint, spaces included.
                String input=(constraint==null)?"":constraint.toString().replaceAll(" ","");

                if(input.length()==0){
                    results.values=items;
                    results.count=(items==null)?0:items.size();
                    return results;
                }

                List<ItemRecord> lista=new ArrayList<>();

                // For example, "ab" matches a name like "Cable" by substring and a key like "AB12"
                // by prefix. A record is added at most once.
                for(ItemRecord item:items){
                    if(item.getNombre().toLowerCase().contains(constraint.toString().toLowerCase()))
                        lista.add(item);
                    else if(item.getClave()!=null && item.getClave().toLowerCase().startsWith(constraint.toString().toLowerCase()))
                        lista.add(item);
                }
                results.values=lista;
                results.count=lista.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // Runs on the main thread and replaces only the displayed list, leaving the full
                // list for the next filter.
                itemsAux =(List<ItemRecord>) results.values;
                notifyDataSetChanged();
            }
        }
    }



    public interface OnSelectItem {
        void SetOnSelectItem(ItemRecord item);
    }
    public interface OnAddItem {
        void setOnAddItem();
    }
}
