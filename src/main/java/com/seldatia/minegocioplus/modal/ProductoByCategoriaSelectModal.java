/*
 * Dialog that lists product categories as expandable groups with checkboxes and returns the whole
 * category list when the user taps done. Selection is stored on the model objects themselves
 * through setTag(Boolean) on each CategoriaProducto and Producto. Each checkbox carries its model
 * object in its view tag, so the click handlers know which object to update. The list is either
 * queried in the background by tipo (loadInfo) or supplied earlier through update() and shown
 * without a query. launch() then hands the list to the adapter, shows the dialog and sizes its
 * window. The select-all and per-category checkboxes push their state down to the products and
 * refresh the adapter.
 */
package com.seldatia.minegocioplus.modal;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.NumeroFormato;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class ProductoByCategoriaSelectModal extends AlertDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private OnSelectProductos onSelectProductos;
    /**
     * Null until it is loaded or set through update(), and null again after resetItems(). Callers
     * read the selection from its tags.
     */
    public List<CategoriaProducto> list;
    private ExpandableListView listView;
    private TextView labHint;
    private CheckBox checkAll;
    private String simboloMoneda;
    private NumeroFormato numeroFormato;
    private ProgressDialog progressDialog;
    private ViewGroup content;
    private int tipo;
    public ProductoByCategoriaSelectModal(Context context, int tipo) {
        super(context, R.style.AlertDialogCustom);

        this.tipo = tipo;
        View view = LayoutInflater.from(context).inflate(R.layout.view_producto_by_categoria_select,null,false);
        listView = view.findViewById(R.id.listExpandible);
        labHint = view.findViewById(R.id.labHint);
        listView.setGroupIndicator(null);
        listView.setAdapter(new Adaptador());
        // Returning false lets the list still expand or collapse the group. The arrow is picked
        // from the state before the toggle, so an expanded group gets the down arrow.
        listView.setOnGroupClickListener((expandableListView, view1, i, l) -> {

            if(expandableListView.isGroupExpanded(i)){
                ((TextView)view1.findViewById(R.id.lab)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_down_24dp,0,0,0);
            }else{
                ((TextView)view1.findViewById(R.id.lab)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_up_24dp,0,0,0);
            }
            return false;
        });

        content = view.findViewById(R.id.content);
        checkAll = view.findViewById(R.id.checkbox);
        view.findViewById(R.id.btnDone).setOnClickListener(this);
        view.findViewById(R.id.labTagCheck).setOnClickListener(this);
        checkAll.setOnCheckedChangeListener(this);

        simboloMoneda = AppConfig.getMoneda(context);
        numeroFormato = NumeroFormato.getInstance(AppConfig.getFormatoNumerico(context));

        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(context.getString(R.string.load_info));
        setView(view);
    }

    /**
     * If checkAll was checked, unchecking it fires onCheckedChanged, which clears the tags of the
     * current list before the reload.
     */
    public void show(OnSelectProductos onSelectProductos){
        this.onSelectProductos = onSelectProductos;
        checkAll.setChecked(false);
        loadInfo();
    }

    /**
     * When isLoadInfo is false, the list set earlier by update() is shown without running a query.
     */
    public void show(OnSelectProductos onSelectProductos, boolean isLoadInfo){
        this.onSelectProductos = onSelectProductos;
        checkAll.setChecked(false);
        if(isLoadInfo)loadInfo();
        else launch();
    }

    /**
     * The adapter keeps its old reference until the next launch(). A show that skips loading after
     * this call shows the empty hint.
     */
    public void resetItems(){
        list = null;
    }

    private void launch(){
        ((Adaptador)listView.getExpandableListAdapter()).update();
        // The hint appears when the list is null or empty. A single category is expanded
        // automatically.
        labHint.setVisibility(list != null && list.size() != 0?View.GONE:View.VISIBLE);
        if(list != null && list.size() == 1) listView.expandGroup(0);
        super.show();
        // Window sizing runs after super.show(). With no window, the dialog keeps its default
        // size.
        if(this.getWindow() == null) return;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(this.getWindow().getAttributes());
        // With a tipo_device value of 1, a 1080x1920 screen gives 972x1632 (90% by 85%). Otherwise
        // the window is 75% by 70%.
        if (getContext().getResources().getInteger(R.integer.tipo_device) == 1){
            layoutParams.width =(int)(getContext().getResources().getDisplayMetrics().widthPixels*0.90);
            layoutParams.height =(int)(getContext().getResources().getDisplayMetrics().heightPixels*0.85);
        } else {
            layoutParams.width =(int)(getContext().getResources().getDisplayMetrics().widthPixels*0.75);
            layoutParams.height =(int)(getContext().getResources().getDisplayMetrics().heightPixels*0.70);
        }
        this.getWindow().setAttributes(layoutParams);

        ViewGroup.LayoutParams contentParams = content.getLayoutParams();
        // The content view takes the window height so the expandable list fills the dialog.
        contentParams.height = layoutParams.height;
        content.setLayoutParams(contentParams);
    }

    @SuppressLint("StaticFieldLeak")
    private void loadInfo(){
        // The progress dialog is shown before the query, the query runs in doInBackground, and
        // onPostExecute stores the result and calls launch().
        new AsyncTask<Void, Void, List<CategoriaProducto>>() {
            @Override
            protected void onPreExecute() {
                progressDialog.show();
            }

            @Override
            protected List<CategoriaProducto> doInBackground(Void... voids) {
                return CategoriaProducto.loadProductosByPrototipo(getContext(), tipo);
            }

            @Override
            protected void onPostExecute(List<CategoriaProducto> result) {
                progressDialog.dismiss();
                list = result;
                launch();
            }
        }.execute();
    }

    public void update(List<CategoriaProducto> categorias) {
        if(categorias != null && categorias.size() > 0){
            //categoria todo
            CategoriaProducto categoryAll = null;
            if(categorias.get(0).getId() == -10) categoryAll = categorias.get(0);
            //ordenar lista
            Collections.sort(categorias,(o1, o2) -> o1.getNombre().compareTo(o2.getNombre()));

            //pasar todo al inicio
            if(categoryAll != null && categorias.size() > 1){
                categorias.remove(categoryAll);
                categorias.add(0, categoryAll);
            }
        }
        this.list = categorias;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnDone){ //cerrar modal
            super.dismiss();
            // The whole list is returned, checked or not; the selection is read from each item's
            // tag.
            onSelectProductos.doneSelectProducto(list);
        }else if(v.getId() == R.id.labTagCheck){
            // Toggling the label flips checkAll, which fires onCheckedChanged.
            checkAll.setChecked(!checkAll.isChecked());
        }else if(v instanceof CheckBox){ //click en check de categoria o producto
            if(v.getTag() instanceof CategoriaProducto){ //marcar productos x categoria
                CategoriaProducto categoriaProducto = (CategoriaProducto) v.getTag();
                // The category takes the checkbox's new state and its products follow.
                // notifyDataSetChanged redraws the child checkboxes.
                categoriaProducto.setTag(((CheckBox)v).isChecked());

                if(categoriaProducto.getProductos() != null)
                    for(Producto p:categoriaProducto.getProductos()) p.setTag(((CheckBox)v).isChecked());
                ((Adaptador)listView.getExpandableListAdapter()).notifyDataSetChanged();
                Log.d("traza","check categoria");
            }else{ //marcar producto
                ((Producto)v.getTag()).setTag(((CheckBox)v).isChecked());
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A null list means nothing has been loaded yet, as happens during the reset in show
        // before the first load.
        if(list == null) return;
        //marcar todos categorias, porductos
        for(CategoriaProducto categoriaProducto: list){
            categoriaProducto.setTag(isChecked);
            if(categoriaProducto.getProductos() != null)
                for(Producto p:categoriaProducto.getProductos()) p.setTag(isChecked);
        }

        //notificar cambios
        ((Adaptador)listView.getExpandableListAdapter()).notifyDataSetChanged();
    }

    //----------------adaptadores---------------------------------

    class Adaptador extends BaseExpandableListAdapter{
        /**
         * Holds the list reference taken in update(). Only getGroupCount allows it to be null.
         */
        private List<CategoriaProducto> auxList;
        private void update(){
            auxList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return auxList == null?0:auxList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return auxList.get(groupPosition).getProductos() == null?0:auxList.get(groupPosition).getProductos().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return auxList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return auxList.get(groupPosition).getProductos().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if(convertView == null){
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_categoria_group_select, parent, false);
                // The click listener is attached once per inflated view. Recycled views keep it,
                // and their tag is rebound below.
                convertView.findViewById(R.id.checkbox).setOnClickListener(ProductoByCategoriaSelectModal.this);
            }
            CategoriaProducto categoriaProducto = auxList.get(groupPosition);

            TextView labNombre = convertView.findViewById(R.id.lab);
            labNombre.setText(categoriaProducto.getNombre());
            labNombre.setCompoundDrawablesWithIntrinsicBounds(isExpanded?R.drawable.arrow_up_24dp:R.drawable.arrow_down_24dp,0,0,0);

            //configurar check
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            checkBox.setTag(categoriaProducto);
            // A null tag shows as unchecked. setChecked does not fire onClick, so rebinding does
            // not change the model.
            checkBox.setChecked(categoriaProducto.getTag() != null?(boolean)categoriaProducto.getTag():false);

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if(convertView == null){
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_categoria_producto_select, parent, false);
                convertView.findViewById(R.id.checkbox).setOnClickListener(ProductoByCategoriaSelectModal.this);
            }
            Producto producto = auxList.get(groupPosition).getProductos().get(childPosition);
            TextView labCLave = convertView.findViewById(R.id.labClave);
            // A null clave shows the sin_clave string instead.
            labCLave.setText(producto.getClave() == null?parent.getContext().getString(R.string.sin_clave):producto.getClave());
            TextView labNombre = (TextView) convertView.findViewById(R.id.labNombre);
            // A 40-character name gets 13dip, over 45 characters gets 12dip, and 35 or fewer gets
            // 15dip.
            labNombre.setText(producto.getNombre());

            /**vamos a establecer el text facil de leer de acuerdo a la cantidad de letras para tratar de encajarlo en una sola linea**/
            if( producto.getNombre().length() > 45 )
                labNombre.setTextSize( TypedValue.COMPLEX_UNIT_DIP,12 );
            else if( producto.getNombre().length() > 35 )
                labNombre.setTextSize( TypedValue.COMPLEX_UNIT_DIP,13 );
            else labNombre.setTextSize( TypedValue.COMPLEX_UNIT_DIP,15 );

            TextView labPrecio = convertView.findViewById(R.id.labPrecio);
            labPrecio.setText(String.format("%s%s",simboloMoneda ,numeroFormato.formatoShow(producto.getPrecio())));
            TextView labCosto = convertView.findViewById(R.id.labCosto);
            labCosto.setText(String.format("%s%s",simboloMoneda, numeroFormato.formatoShow(producto.getCosto())));

            //config imagen
            File archivo = ImageTools.getItem(parent.getContext(), producto.getImgKey(), ImageTools.JPG_FORMAT);
            ImageView img = convertView.findViewById(R.id.img);
            // When no image file is returned for the key, the default product drawable is shown.
            if(archivo == null){
                img.setImageResource(R.drawable.ic_producto_default);
            }else{
                img.setImageURI(Uri.fromFile(archivo));
            }

            //configurar check
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            checkBox.setTag(producto);
            checkBox.setChecked(producto.getTag() != null?(boolean)producto.getTag():false);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows are not selectable; selection happens only through the checkboxes.
            return false;
        }
    }

    public interface OnSelectProductos{
        void doneSelectProducto(List<CategoriaProducto> items);
    }
}
