/*
 * Shows a list of items of one SimpleSelectItem type in a dialog, lets the user pick one and,
 * outside only-select and seller mode, add, rename or delete entries. show(listener) either loads
 * the items in the background through reference.getAllItem or reuses the list already held, and
 * launch() then opens the dialog sized to the screen. Adding and renaming go through a
 * SimpleTextoModal whose upper-cased, trimmed text is handed to reference.transaccionItem, while
 * Empleado references use EmpleadoAddModal and cannot be edited or deleted here. The item list
 * lives in the inner Adapter and survives between shows until cleanInfo or update replaces it.
 */
package com.seldatia.minegocioplus.modal;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SimpleSelectItemModal<E extends SimpleSelectItem> extends AlertDialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Callback set by show(listener); every click path calls it without a null check, so
     * show(listener) must come before any user interaction. selectItem gets the picked, newly
     * created or newly defaulted item; editItem gets the original item after a rename or a
     * deletion.
     */
    public interface OnItemListener{
        void selectItem(SimpleSelectItem item);
        void editItem(SimpleSelectItem item);
    }

    /**
     * When true, FormaPago rows show a checkbox marking the payment method stored as default in
     * AppConfig.
     */
    private boolean checkDefault;
    /**
     * Drawable resource drawn left of each row label and of the text input; 0 draws no icon.
     */
    private int iconDrawable;
    public OnItemListener onItemListener;
    private final Adapter adapter;
    private final EmpleadoAddModal empleadoAddModal;
    private final FloatingActionButton btnAdd;
    private final ProgressDialog progressDialog;
    private final SimpleTextoModal simpleTextoModal;
    private final TextView labHint;
    /**
     * Used only as a prototype: its getAllItem and transaccionItem do the storage work, and
     * instanceof Empleado picks the add, edit and delete behaviour.
     */
    private final E reference;
    public Fragment fragment;
    /**
     * Hides the add button and the per-row menu, leaving plain selection.
     */
    private boolean onlySelect;
    /**
     * Read once here; VENDEDOR_MODO hides editing like onlySelect and also stops show from loading
     * items.
     */
    private final int userModo;



    public SimpleSelectItemModal(Context context, String titulo, E reference) {
        super(context, R.style.AlertDialogCustom);
        View v = LayoutInflater.from(context).inflate(R.layout.view_simple_select_item, null, false);

        ListView list = v.findViewById(R.id.list);
        TextView labTitulo = v.findViewById(R.id.labTitulo);

        adapter = new Adapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);

        labHint = v.findViewById(R.id.labHint);

        labTitulo.setText(titulo);

        btnAdd = v.findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(this);

        // The add path is fixed once: Empleado gets EmpleadoAddModal and a null simpleTextoModal,
        // anything else gets a single-line, upper-case text input capped at the normalLength
        // resource. Every later use re-checks instanceof Empleado, so the null one is never
        // reached.
        if (reference instanceof Empleado){
            simpleTextoModal = null;
            empleadoAddModal = new EmpleadoAddModal(context);
        }else{
            empleadoAddModal = null;
            simpleTextoModal = new SimpleTextoModal(getContext());
            simpleTextoModal.setTextLenght(getContext().getResources().getInteger(R.integer.normalLength));
            simpleTextoModal.setLines(1);
            simpleTextoModal.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            simpleTextoModal.setHint(titulo);
        }

        onlySelect = false;
        this.reference = reference;


        // Not cancelable, so the user cannot close it while getAllItem is still running.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(context.getString(R.string.load_info));

        userModo = AppConfig.userModo(getContext());


        checkDefault = false;

        setView(v);
    }

    public void setCheckDefault(boolean checkDefault){
        this.checkDefault = checkDefault;
    }

    public void setOnlySelect(boolean only) {
        this.onlySelect = only;
    }

    public void show(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;

        adapter.notifyDataSetChanged();

        labHint.setVisibility(adapter.items == null || adapter.items.size() == 0? View.VISIBLE: View.GONE);

        // The hint text follows the same rule as the add button: without add rights it says there
        // is no information, otherwise it invites a press on add.
        if (onlySelect || userModo == AppConfig.VENDEDOR_MODO){
            labHint.setText(R.string.sin_informacion);
            btnAdd.hide();
        }else{
            labHint.setText(R.string.press_add);
            btnAdd.show();
        }

        // Loads only when nothing is held and the user is not in seller mode. A seller with an
        // empty list gets the dialog at once, showing the hint; a second show after a selection
        // reuses the held list without reloading.
        if ((adapter.items == null || adapter.items.size() == 0) && userModo != AppConfig.VENDEDOR_MODO){
            labHint.setVisibility(View.VISIBLE);
            loadInfo();
        }else{
            labHint.setVisibility(adapter.getCount() > 0? View.GONE: View.VISIBLE);
            launch();
        }
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Dropping the list makes the next show reload through loadInfo.
     */
    public void cleanInfo(){
        adapter.items = null;
    }

    /**
     * Also passed to the text input; for Empleado there is none to update.
     */
    public void setIconDrawable(int iconDrawable){
        this.iconDrawable = iconDrawable;
        if (simpleTextoModal != null){
            simpleTextoModal.setIconText(iconDrawable);
        }
    }

    /**
     * Calls super.show because this class's own show takes a listener; the window is sized after
     * showing. Example on a 1080x1920 screen: tipo_device 1 gives 918x1152 (85% by 60%), any other
     * value gives 756x1344 (70% by 70%).
     */
    private void launch() {
        super.show();
        if (getWindow() == null){
            return;
        }
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        if (getContext().getResources().getInteger(R.integer.tipo_device) == 1) {
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85);
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.6);
        } else {
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.7);
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * getAllItem runs off the UI thread behind the progress dialog; onPostExecute replaces the
     * list, refreshes it, closes the progress dialog and only then opens this dialog. A null
     * result leaves the list empty with the hint shown.
     */
    private void loadInfo() {
        new AsyncTask<Void, Void, List<SimpleSelectItem>>() {
            @Override
            protected void onPreExecute() {
                progressDialog.show();
            }

            @Override
            protected List<SimpleSelectItem> doInBackground(Void... voids) {
                if (userModo == AppConfig.VENDEDOR_MODO){
                    return null;
                }
                return reference.getAllItem(getContext());
            }

            @Override
            protected void onPostExecute(List<SimpleSelectItem> valores) {
                adapter.items = valores;
                adapter.notifyDataSetChanged();
                progressDialog.dismiss();

                labHint.setVisibility(valores == null || valores.size() == 0? View.VISIBLE: View.GONE);
                launch();
            }
        }.execute();
    }

    /**
     * Replaces the list without notifying the adapter; the next show calls notifyDataSetChanged,
     * and a non-empty list there also skips loading.
     */
    public void update(List<SimpleSelectItem> items) {
        adapter.items = items;
    }

    /**
     * Creates the list if needed and keeps it sorted; see Adapter.add.
     */
    public void add(SimpleSelectItem item) {
        adapter.add(item);
    }

    /**
     * Fires only from the add button. The list is closed first and is not reopened after a
     * successful add: the new item goes straight to selectItem.
     */
    @Override
    public void onClick(View v) {
        super.dismiss();

        if (reference instanceof Empleado){
            empleadoAddModal.show(new EmpleadoAddModal.AddEmpleadoResult() {
                @Override
                public void addEmpleadoResult(Empleado empleado) {
                    // A new employee is passed on directly and is not added to the adapter list.
                    onItemListener.selectItem(empleado);
                }

                @Override
                public void importarEmpleado() {
                    // Contact import only starts when setFragment was called; otherwise the
                    // request is dropped.
                    if (fragment != null){
                        IntentComun.importContact(fragment, AppConfig.REQUEST_CONTACTO_2);
                    }
                }
            });
        }else{
            // Blank input after trimming ends silently; null as the existing item is what sets
            // this call apart from the rename path, which passes the row's item.
            simpleTextoModal.show("", t -> {
                t = t.toUpperCase().trim();

                if (ValidarInput.isEmpty(t)){
                    return;
                }

                SimpleSelectItem item = reference.transaccionItem(getContext(), null, t);
                if (item == null){
                    Toast.makeText(getContext(), R.string.error_guardar, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Added to the held list so the next show displays it without reloading.
                adapter.add(item);
                onItemListener.selectItem(item);
            });
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closes the list and hands back the tapped row's object.
        super.dismiss();
        onItemListener.selectItem((SimpleSelectItem) parent.getItemAtPosition(position));
    }

    /**
     * Returns the adapter's own list, which is null until loaded, added to or updated.
     */
    public List<SimpleSelectItem> getItems() {
        return adapter.items;
    }

    /**
     * Besides building rows, serves as click handler for each row's menu button and default
     * checkbox, told apart by whether the view is a CheckBox.
     */
    private class Adapter extends BaseAdapter implements View.OnClickListener {

        private List<SimpleSelectItem> items;

        private void add(SimpleSelectItem item) {
            if (items == null) {
                items = new ArrayList<>();
            }

            this.items.add(item);
            // Re-sorts on every add by String.compareTo of getItemText, a case-sensitive order.
            // Example: adding "B" to ["A", "C"] gives ["A", "B", "C"].
            Collections.sort(items, (o1, o2) -> o1.getItemText().compareTo(o2.getItemText()));
        }

        private void delete(SimpleSelectItem item) {
            if (items == null) {
                return;
            }
            // Removes by equals, so the object passed must match the one held.
            this.items.remove(item);
        }

        @Override
        public int getCount() {
            return items == null? 0: items.size();
        }

        /**
         * Assumes a loaded list; the ListView asks for positions only when getCount is above zero.
         */
        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled row views and inflates only when none is given.
            if (convertView == null){
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_select, parent, false);
            }

            SimpleSelectItem item = items.get(position);

            TextView label = convertView.findViewById(R.id.label);
            label.setCompoundDrawablesWithIntrinsicBounds(iconDrawable,0, 0, 0);
            label.setText(item.getItemText());

            ImageView btnMenu = convertView.findViewById(R.id.btnMenu);
            // Same rule as the add button: no menu in only-select or seller mode.
            btnMenu.setVisibility(onlySelect || userModo == AppConfig.VENDEDOR_MODO? View.GONE : View.VISIBLE);
            btnMenu.setOnClickListener(this);
            // The tag carries the row's item to onClick, which has only the view.
            btnMenu.setTag(item);

            if (checkDefault && item instanceof FormaPago){
                CheckBox checkDefault = convertView.findViewById(R.id.checkDefault);
                FormaPago formaPago = (FormaPago) item;
                checkDefault.setVisibility(View.VISIBLE);
                // Checked when this payment method's id equals the stored default id.
                checkDefault.setChecked(formaPago.getId() == AppConfig.getFormaPagoDefault(getContext()));
                checkDefault.setTag(formaPago);
                checkDefault.setOnClickListener(this);
            }


            return convertView;
        }

        /**
         * Tapping the current default's checkbox clears the default to 0L; tapping another stores
         * its id, redraws the rows and also selects it, with the list left open. Example: default
         * 3, tap item 3 gives 0; tap item 5 gives 5 and selectItem(item 5).
         */
        @Override
        public void onClick(View v) {
            if (v instanceof CheckBox){
                FormaPago formaPago = (FormaPago) v.getTag();

                if (formaPago.getId() == AppConfig.getFormaPagoDefault(getContext())){
                    AppConfig.setFormaPagoDefault(getContext(), 0L);
                    adapter.notifyDataSetChanged();
                }else{
                    AppConfig.setFormaPagoDefault(getContext(), formaPago.getId());
                    adapter.notifyDataSetChanged();
                    onItemListener.selectItem(formaPago);
                }

                return;
            }


            try {
                final SimpleSelectItem item = (SimpleSelectItem) v.getTag();

                PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
                popupMenu.getMenuInflater().inflate(R.menu.menu_edit, popupMenu.getMenu());
                popupMenu.show();
                // The popup's listener closes the list before any follow-up dialog and reopens it
                // when that dialog ends.
                popupMenu.setOnMenuItemClickListener(menuItem -> {
                    if (menuItem.getItemId() == R.id.editItem) {
                        SimpleSelectItemModal.super.dismiss();
                        if (reference instanceof Empleado){
                            // Employees cannot be edited here; the alert's button reopens the list
                            // unchanged.
                            Mensaje.alert(getContext(), R.string.editar_eliminar_empleado_no_posible, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SimpleSelectItemModal.super.show();
                                }
                            });
                        }else{
                            // The input starts with the current text; transaccionItem gets the
                            // existing item and the new text. On success the rows are redrawn, the
                            // list reopens and editItem receives the original item; on failure a
                            // toast shows and the list stays closed.
                            simpleTextoModal.show(item.getItemText(), t -> {
                                t = t.toUpperCase().trim();

                                if (ValidarInput.isEmpty(t)){
                                    return;
                                }

                                SimpleSelectItem resultado = reference.transaccionItem(getContext(), item, t);

                                if (resultado == null){
                                    Toast.makeText(getContext(), R.string.error_guardar, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                adapter.notifyDataSetChanged();
                                SimpleSelectItemModal.super.show();
                                onItemListener.editItem(item);
                            });
                        }
                    } else if (menuItem.getItemId() == R.id.deleteItem) {
                        SimpleSelectItemModal.super.dismiss();
                        if (reference instanceof Empleado){
                            Mensaje.alert(getContext(), R.string.editar_eliminar_empleado_no_posible, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SimpleSelectItemModal.super.show();
                                }
                            });
                        }else{
                            // After confirmation, transaccionItem is called with the item and null
                            // text; a null result is reported with the error_eliminar_vinculado
                            // message and the list is not reopened.
                            Mensaje.confirm(getContext(), getContext().getString(R.string.eliminar_elemento), null, (dialog, which) -> {
                                SimpleSelectItem resultado = reference.transaccionItem(getContext(), item, null);

                                if (resultado == null){
                                    Mensaje.alert(getContext(), R.string.error_eliminar_vinculado, null);
                                    return;
                                }

                                // If the deleted payment method was the stored default, the
                                // default is reset to 0 so it no longer names that id.
                                if (resultado instanceof FormaPago && ((FormaPago) resultado).getId() == AppConfig.getFormaPagoDefault(getContext())){
                                    AppConfig.setFormaPagoDefault(getContext(), 0l);
                                }

                                adapter.delete(resultado);
                                adapter.notifyDataSetChanged();
                                // The hint reappears when the last item is removed.
                                labHint.setVisibility(adapter.getCount() > 0? View.GONE: View.VISIBLE);
                                SimpleSelectItemModal.super.show();
                                onItemListener.editItem(item);

                            }, null);
                        }
                    }
                    // Returning true marks the menu click as handled.
                    return true;
                });
            }catch (Exception e){
                // Any failure while building the popup is only logged; the list stays as it is.
                Log.d("traza", "excepcion");
                e.printStackTrace();
            }

        }
    }
}
