/*
 * Hosts a single screen picked by the integer "fragment" extra of the launching intent. On first
 * creation, onCreate maps that code to one fragment, copies the intent extras it needs into the
 * fragment's arguments, and adds it to the contentMain container under a string tag. The theme
 * comes from the "config" preferences and must be applied before the layout is inflated. A native
 * ad is kept in the nativeAd field: loadNativeAd replaces it and onDestroy releases it. onPause
 * reads the same code again to decide whether the notification widget's list must refresh, and
 * onRequestPermissionsResult turns the notification permission answer into a stored mode.
 */
package com.seldatia.minegocioplus;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.fragments.clientes.ClienteDetail;
import com.seldatia.minegocioplus.fragments.compras.CompraAdd;
import com.seldatia.minegocioplus.fragments.compras.CompraDetail;
import com.seldatia.minegocioplus.fragments.config.Backup;
import com.seldatia.minegocioplus.fragments.config.PayPalWebView;
import com.seldatia.minegocioplus.fragments.config.SitioWeb;
import com.seldatia.minegocioplus.fragments.config.VideoWebAds;
import com.seldatia.minegocioplus.fragments.config.ViewImage;
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionAdd;
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionDetail;
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionList;
import com.seldatia.minegocioplus.fragments.empleados.EmpleadoDetail;
import com.seldatia.minegocioplus.fragments.inventario.HomeInventario;
import com.seldatia.minegocioplus.fragments.inventario.almacen.AlmacenHome;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaAdd;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaDetail;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.MateriaPrimaAdd;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.MateriaPrimaDetail;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.MateriaPrimaList;
import com.seldatia.minegocioplus.fragments.inventario.merma.MermaAdd;
import com.seldatia.minegocioplus.fragments.inventario.merma.MermaDetail;
import com.seldatia.minegocioplus.fragments.inventario.merma.MermaList;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoAdd;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoDetail;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioAdd;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioDetail;
import com.seldatia.minegocioplus.fragments.notificacion.HomeAgenda;
import com.seldatia.minegocioplus.fragments.prestamo.PrestamoAdd;
import com.seldatia.minegocioplus.fragments.prestamo.PrestamoDetail;
import com.seldatia.minegocioplus.fragments.promo.FolletoAdd;
import com.seldatia.minegocioplus.fragments.proveedores.ProveedorDetail;
import com.seldatia.minegocioplus.fragments.rentas.RentaAdd;
import com.seldatia.minegocioplus.fragments.rentas.RentaDetail;
import com.seldatia.minegocioplus.fragments.reporte.BalanceReporte;
import com.seldatia.minegocioplus.fragments.reporte.DiaReporte;
import com.seldatia.minegocioplus.fragments.reporte.EmpleadosReporte;
import com.seldatia.minegocioplus.fragments.reporte.GrupoAtributoMultipleReporte;
import com.seldatia.minegocioplus.fragments.reporte.GrupoAtributoReporte;
import com.seldatia.minegocioplus.fragments.reporte.InventarioModificacionReporte;
import com.seldatia.minegocioplus.fragments.reporte.InventarioResumenReporte;
import com.seldatia.minegocioplus.fragments.reporte.ItemHistorialReporte;
import com.seldatia.minegocioplus.fragments.reporte.PersonHistorialReporte;
import com.seldatia.minegocioplus.fragments.reporte.PresupuestoReporte;
import com.seldatia.minegocioplus.fragments.reporte.TransaccionCreditoReporte;
import com.seldatia.minegocioplus.fragments.tranextra.TranExtraAdd;
import com.seldatia.minegocioplus.fragments.tranextra.TranExtraDetail;
import com.seldatia.minegocioplus.fragments.ventas.HomeVentas;
import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.fragments.ventas.VentaDetail;
import com.seldatia.minegocioplus.fragments.ventas.VentaMultipleAdd;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Merma;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.RewardLocalAds;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.widget.WidgetAppNotificacion;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;

import unnamed.AdEventListener;
import unnamed.BackPressCallback;
import unnamed.ItemRecord;
import unnamed.PriceCalculator;
import unnamed.SettingsStore;

/**
 * Generic container activity: the calling screen chooses what appears here only through the
 * intent's "fragment" code and the extras that code reads, so caller and this switch must agree on
 * key names and extra types.
 */
public class DetailActivity extends AppCompatActivity {

    /**
     * Default code when the intent carries no "fragment" extra. Its case adds nothing, so
     * contentMain stays empty and only the toolbar shows.
     */
    public static final int NO_FRAGMENT = 0;

    /**
     * Holds the currently loaded native ad, or null when none has arrived yet or when ads are
     * switched off by checkSystemUpdate. The activity owns it: the ad is destroyed when a newer
     * one replaces it and again in onDestroy.
     */
    public NativeAd nativeAd;

    /**
     * Requests one native ad asynchronously. The result does not come back from this call but
     * later, through the forNativeAd callback, which stores it in nativeAd. Callers can therefore
     * read nativeAd only after that callback has run.
     */
    public final void loadNativeAd() {
        // When SettingsStore.checkSystemUpdate returns true, the field is cleared and no request
        // is sent, so nativeAd stays null for this call.
        if (SettingsStore.checkSystemUpdate(this)) {
            this.nativeAd = null;
            return;
        }
        // Releases the previous ad before a new request starts, so an old ad does not stay alive
        // while the replacement loads.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        // The loader is built on the application context. The lambda receives the loaded ad on
        // success; AdEventListener(0) receives the loader's other ad events.
        AdLoader adLoader = new AdLoader.Builder(this.getApplicationContext(),
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                .forNativeAd(nativeAd13 -> {
                    // The ad can arrive after the activity is gone. onDestroy has already run by
                    // then and would never free it, so the ad is destroyed here instead of being
                    // stored.
                    if (isDestroyed()) {
                        nativeAd13.destroy();
                        return;
                    }
                    // Two loads can overlap, for example after a recreation. Whichever ad arrives
                    // last wins, and the one it replaces is destroyed first so that only one ad is
                    // held at a time.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = nativeAd13;

                })
                .withAdListener(new AdEventListener(0)).build();

        // Sends a default request; nothing about the ad is known until the callback above fires.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Builds the screen: theme, layout, toolbar, then, only on a fresh start, the fragment for the
     * intent's code, and finally the ad and the back-press handler.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The "config" file is separate from the default shared preferences read in case 201.
        SharedPreferences preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        // colorApp stores a style resource id. The value 0 means none was chosen and falls back to
        // R.style.AppTheme.
        int colorApp = preferences.getInt("colorApp", 0);
        // setTheme must run before super.onCreate and setContentView, or the views are inflated
        // with the manifest theme instead.
        setTheme(colorApp == 0 ? R.style.AppTheme : colorApp);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail);

        FragmentManager fm;
        FragmentTransaction ft;

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Installs the layout's Toolbar as the action bar, so fragments that add menu items or
        // titles act on it.
        setSupportActionBar(toolbar);

        // On recreation the FragmentManager restores the fragment added earlier by itself. Adding
        // again here would stack a second copy in contentMain, so the switch runs only when there
        // is no saved state.
        if (savedInstanceState == null) {

            // Codes that match no case below add nothing, the same as NO_FRAGMENT.
            int opcion = getIntent().getIntExtra("fragment", NO_FRAGMENT);

            switch (opcion) {

                case NO_FRAGMENT: {
                    break;
                }

                // Most cases follow this pattern: get the support FragmentManager, obtain a
                // transaction through PriceCalculator.beginTransaction, add one fragment to
                // contentMain with a tag equal to its class name, and commit. The tag is the
                // string under which the manager can find that fragment later.
                case 100: {

                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);
                    ft.add(R.id.contentMain, new HomeInventario(), "HomeInventario");
                    ft.commit();

                    break;
                }

                case 101: {
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);
                    ft.add(R.id.contentMain, new HomeVentas(), "HomeVentas");
                    ft.commit();
                    break;
                }

                case 200: {

                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    ft.add(R.id.contentMain, new ProductoAdd(), "ProductoAdd");
                    ft.commit();

                    break;
                }

                // The sale screen is chosen by precedence: a Cotizacion under "cotizacion" first,
                // then a TransaccionItem under "venta", then the "ventasMultiples" setting, and
                // otherwise a blank VentaAdd. For example, an intent carrying both extras opens
                // VentaAdd with only the cotizacion.
                case 201: {

                    // instanceof is also false when the extra is missing, so an absent extra
                    // simply moves on to the next branch.
                    if (getIntent().getParcelableExtra("cotizacion") instanceof Cotizacion) {

                        fm = getSupportFragmentManager();
                        ft = PriceCalculator.beginTransaction(fm, fm);

                        Cotizacion cotizacion = (Cotizacion) getIntent().getParcelableExtra("cotizacion");
                        Bundle args = new Bundle();
                        args.putParcelable("cotizacion", cotizacion);

                        Fragment frag = new VentaAdd();
                        frag.setArguments(args);
                        ft.add(R.id.contentMain, frag, "VentaAdd");
                        ft.commit();

                    } else if (getIntent().getParcelableExtra("venta") instanceof TransaccionItem) {

                        fm = getSupportFragmentManager();
                        ft = PriceCalculator.beginTransaction(fm, fm);

                        // The sale item is passed on under the same "venta" key it was read from,
                        // so VentaAdd reads it back from its arguments with that key.
                        TransaccionItem venta = getIntent().getParcelableExtra("venta");
                        Bundle args = new Bundle();
                        args.putParcelable("venta", venta);

                        Fragment frag = new VentaAdd();
                        frag.setArguments(args);
                        ft.add(R.id.contentMain, frag, "VentaAdd");
                        ft.commit();

                    } else if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("ventasMultiples", false)) {

                        fm = getSupportFragmentManager();
                        ft = PriceCalculator.beginTransaction(fm, fm);

                        ft.add(R.id.contentMain, new VentaMultipleAdd(), "VentaMultipleAdd");
                        ft.commit();
                    } else {

                        fm = getSupportFragmentManager();
                        ft = PriceCalculator.beginTransaction(fm, fm);

                        ft.add(R.id.contentMain, new VentaAdd(), "VentaAdd");
                        ft.commit();

                    }

                    break;
                }

                case 202: {

                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    // If the intent has no "producto" extra, null is placed in the arguments and
                    // ProductoDetail receives a null product.
                    Producto p = getIntent().getParcelableExtra("producto");
                    Bundle args = new Bundle();
                    args.putParcelable("producto", p);

                    Fragment frag = new ProductoDetail();
                    frag.setArguments(args);
                    ft.add(R.id.contentMain, frag, "ProductoDetail");
                    ft.commit();

                    break;
                }

                case 205: {

                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    // A missing "producto" extra defaults to PRODUCTO_PROTOTIPO, the same default
                    // used by codes 216, 221 and 521/522.
                    int producto = getIntent().getIntExtra("producto", ItemRecord.PRODUCTO_PROTOTIPO);
                    // MermaList receives the product as an int under "producto", not as a
                    // Parcelable.
                    Bundle args = new Bundle();
                    args.putInt("producto", producto);
                    Fragment frag = new MermaList();
                    frag.setArguments(args);
                    ft.add(R.id.contentMain, frag, "MermaList");
                    ft.commit();

                    break;
                }

                // The type of the "venta" extra depends on the cached user mode. In VENDEDOR_MODO
                // it is read and forwarded as a String; otherwise as a long. VentaDetail must read
                // it with the matching type.
                case 206: {

                    if (SettingsStore.getUserModeCached(this) == AppConfig.VENDEDOR_MODO) {
                        fm = getSupportFragmentManager();
                        ft = PriceCalculator.beginTransaction(fm, fm);

                        String sync = getIntent().getStringExtra("venta");
                        boolean freeUse = getIntent().getBooleanExtra("freeUse", false);
                        Bundle args = new Bundle();
                        args.putString("venta", sync);
                        args.putBoolean("freeUse", freeUse);

                        Fragment frag = new VentaDetail();
                        frag.setArguments(args);
                        ft.add(R.id.contentMain, frag, "VentaDetail");
                        ft.commit();
                    } else {

                        fm = getSupportFragmentManager();
                        ft = PriceCalculator.beginTransaction(fm, fm);

                        // A missing sale id arrives as 0. "freeUse" defaults to false in this and
                        // the other detail cases.
                        long venta = getIntent().getLongExtra("venta", 0);
                        boolean freeUse = getIntent().getBooleanExtra("freeUse", false);
                        Bundle args = new Bundle();
                        args.putLong("venta", venta);
                        args.putBoolean("freeUse", freeUse);

                        Fragment frag = new VentaDetail();
                        frag.setArguments(args);
                        ft.add(R.id.contentMain, frag, "VentaDetail");
                        ft.commit();
                    }

                    break;
                }

                case 207: {
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    ft.add(R.id.contentMain, new ServicioAdd(), "ServicioAdd");
                    ft.commit();

                    break;
                }

                // The service object is forwarded unchanged under the same "servicio" key.
                case 208: {
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    Servicio servicio = getIntent().getParcelableExtra("servicio");

                    Bundle args = new Bundle();
                    args.putParcelable("servicio", servicio);

                    Fragment f = new ServicioDetail();
                    f.setArguments(args);
                    ft.add(R.id.contentMain, f, "ServicioDetail");
                    ft.commit();

                    break;
                }

                case 209: {

                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    ft.add(R.id.contentMain, new MateriaPrimaList(), "MateriaPrimaList");
                    ft.commit();

                    break;
                }

                case 210: {

                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    ft.add(R.id.contentMain, new MateriaPrimaAdd(), "MateriaPrimaAdd");
                    ft.commit();

                    break;
                }

                case 211: {

                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    Bundle args = new Bundle();

                    // MateriaPrimaDetail receives a Producto under "producto", the same model type
                    // ProductoDetail uses in case 202.
                    Producto m = getIntent().getParcelableExtra("producto");
                    args.putParcelable("producto", m);

                    Fragment frag = new MateriaPrimaDetail();
                    frag.setArguments(args);
                    ft.add(R.id.contentMain, frag, "MateriaPrimaDetail");
                    ft.commit();

                    break;
                }

                case 212: {

                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    ft.add(R.id.contentMain, new ManufacturaAdd(), "ManufacturaAdd");
                    ft.commit();

                    break;
                }

                case 213: {

                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    Manufactura p = getIntent().getParcelableExtra("manufactura");
                    Bundle args = new Bundle();
                    args.putParcelable("manufactura", p);

                    Fragment frag = new ManufacturaDetail();
                    frag.setArguments(args);
                    ft.add(R.id.contentMain, frag, "ManufacturaDetail");
                    ft.commit();

                    break;
                }

                // The "producto" key carries either a Producto Parcelable or an int, depending on
                // the caller. The instanceof check picks which one, and MermaAdd receives the key
                // with that same type.
                case 216: {

                    if (getIntent().getParcelableExtra("producto") instanceof Producto) {
                        fm = getSupportFragmentManager();
                        ft = PriceCalculator.beginTransaction(fm, fm);

                        Producto p = getIntent().getParcelableExtra("producto");
                        // "cantidad" must be a Double or absent (null). Any other Serializable
                        // value makes this cast throw a ClassCastException.
                        Double cantidad = (Double) getIntent().getSerializableExtra("cantidad");
                        Bundle args = new Bundle();
                        args.putParcelable("producto", p);
                        args.putSerializable("cantidad", cantidad);

                        Fragment frag = new MermaAdd();
                        frag.setArguments(args);
                        ft.add(R.id.contentMain, frag, "MermaAdd");
                        ft.commit();
                    } else {
                        fm = getSupportFragmentManager();
                        ft = PriceCalculator.beginTransaction(fm, fm);

                        // This is the int form of the same key, reached when no Producto
                        // Parcelable was passed.
                        int producto = getIntent().getIntExtra("producto", ItemRecord.PRODUCTO_PROTOTIPO);
                        Bundle args = new Bundle();
                        args.putInt("producto", producto);
                        Fragment frag = new MermaAdd();
                        frag.setArguments(args);
                        ft.add(R.id.contentMain, frag, "MermaAdd");
                        ft.commit();
                    }


                    break;
                }

                case 217: {

                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    // The shrinkage record is forwarded under "merma" for MermaDetail to read.
                    Merma p = getIntent().getParcelableExtra("merma");
                    Bundle args = new Bundle();
                    args.putParcelable("merma", p);

                    Fragment frag = new MermaDetail();
                    frag.setArguments(args);
                    ft.add(R.id.contentMain, frag, "MermaDetail");
                    ft.commit();

                    break;
                }

                // The purchase screen uses the same precedence idea as case 201: a TransaccionItem
                // under "compra" first, then a Cotizacion, otherwise an empty CompraAdd.
                case 218: {

                    if (getIntent().getParcelableExtra("compra") instanceof TransaccionItem) {

                        fm = getSupportFragmentManager();
                        ft = PriceCalculator.beginTransaction(fm, fm);

                        TransaccionItem compra = getIntent().getParcelableExtra("compra");
                        Bundle args = new Bundle();
                        args.putParcelable("compra", compra);

                        Fragment frag = new CompraAdd();
                        frag.setArguments(args);
                        ft.add(R.id.contentMain, frag, "CompraAdd");
                        ft.commit();
                    } else if (getIntent().getParcelableExtra("cotizacion") instanceof Cotizacion) {

                        fm = getSupportFragmentManager();
                        ft = PriceCalculator.beginTransaction(fm, fm);

                        Cotizacion cotizacion = getIntent().getParcelableExtra("cotizacion");
                        Bundle args = new Bundle();
                        args.putParcelable("cotizacion", cotizacion);

                        Fragment frag = new CompraAdd();
                        frag.setArguments(args);
                        ft.add(R.id.contentMain, frag, "CompraAdd");
                        ft.commit();
                    } else {
                        fm = getSupportFragmentManager();
                        ft = PriceCalculator.beginTransaction(fm, fm);

                        ft.add(R.id.contentMain, new CompraAdd(), "CompraAdd");
                        ft.commit();
                    }


                    break;
                }

                case 219: {
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    // The purchase id is a long; 0 is passed when the extra is missing.
                    long compra = getIntent().getLongExtra("compra", 0);
                    boolean freeUse = getIntent().getBooleanExtra("freeUse", false);
                    Bundle args = new Bundle();
                    args.putLong("compra", compra);
                    args.putBoolean("freeUse", freeUse);

                    Fragment frag = new CompraDetail();
                    frag.setArguments(args);
                    ft.add(R.id.contentMain, frag, "CompraDetail");
                    ft.commit();

                    break;
                }

                // Here "cotizacion" is read as an int. Case 221 reads the same key as a long and
                // case 223 as a Parcelable, so the caller must put the type the chosen code
                // expects. A value of another type is not converted: Bundle returns the default 0
                // instead.
                case 220: {

                    int cotizacion = getIntent().getIntExtra("cotizacion", 0);

                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    Bundle args = new Bundle();
                    args.putInt("cotizacion", cotizacion);

                    Fragment frag = new CotizacionAdd();
                    frag.setArguments(args);
                    ft.add(R.id.contentMain, frag, "CotizacionAdd");
                    ft.commit();

                    break;
                }

                case 221: {

                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    long cotizacion = getIntent().getLongExtra("cotizacion", 0);

                    Bundle args = new Bundle();
                    args.putLong("cotizacion", cotizacion);

                    Fragment frag = new CotizacionDetail();
                    frag.setArguments(args);
                    ft.add(R.id.contentMain, frag, "CotizacionDetail");
                    ft.commit();

                    break;
                }

                case 222: {

                    // A missing option defaults to 10, which CotizacionList.newInstance receives
                    // unchanged.
                    int opt = getIntent().getIntExtra("cotizacion", 10);

                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    ft.add(R.id.contentMain, CotizacionList.newInstance(opt), "CotizacionList");
                    ft.commit();

                    break;
                }

                case 223: {

                    // Opens CotizacionAdd with a whole quotation object, whereas case 220 opens
                    // the same fragment with an int.
                    Cotizacion cotizacion = getIntent().getParcelableExtra("cotizacion");

                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    Bundle args = new Bundle();
                    args.putParcelable("cotizacion", cotizacion);

                    Fragment frag = new CotizacionAdd();
                    frag.setArguments(args);
                    ft.add(R.id.contentMain, frag, "CotizacionAdd");
                    ft.commit();

                    break;
                }

                case 224: {
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    // The client object is forwarded under "cliente" for ClienteDetail.
                    Cliente c = getIntent().getParcelableExtra("cliente");
                    Bundle args = new Bundle();
                    args.putParcelable("cliente", c);

                    Fragment frag = new ClienteDetail();
                    frag.setArguments(args);
                    ft.add(R.id.contentMain, frag, "ClienteDetail");
                    ft.commit();

                    break;
                }

                case 225: {
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    // Same forwarding for a supplier under "proveedor".
                    Proveedor p = getIntent().getParcelableExtra("proveedor");
                    Bundle args = new Bundle();
                    args.putParcelable("proveedor", p);

                    Fragment frag = new ProveedorDetail();
                    frag.setArguments(args);
                    ft.add(R.id.contentMain, frag, "ProveedorDetail");
                    ft.commit();

                    break;
                }

                case 226: {
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    // Same forwarding for an employee under "empleado".
                    Empleado e = getIntent().getParcelableExtra("empleado");
                    Bundle args = new Bundle();
                    args.putParcelable("empleado", e);

                    Fragment frag = new EmpleadoDetail();
                    frag.setArguments(args);
                    ft.add(R.id.contentMain, frag, "EmpleadoDetail");
                    ft.commit();

                    break;
                }

                case 227: {

                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    ft.add(R.id.contentMain, new TranExtraAdd(), "TranExtraAdd");
                    ft.commit();

                    break;
                }

                case 228: {
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    // The extra transaction id uses key "tran_extra" on both sides, with 0 when
                    // missing.
                    long extra = getIntent().getLongExtra("tran_extra", 0);
                    boolean freeUse = getIntent().getBooleanExtra("freeUse", false);
                    Bundle args = new Bundle();
                    args.putLong("tran_extra", extra);
                    args.putBoolean("freeUse", freeUse);

                    Fragment frag = new TranExtraDetail();
                    frag.setArguments(args);
                    ft.add(R.id.contentMain, frag, "TranExtraDetail");
                    ft.commit();

                    break;
                }

                case 229: {
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    ft.add(R.id.contentMain, new HomeAgenda(), "HomeAgenda");
                    ft.commit();

                    break;
                }

                // Backup gets an arguments bundle only when "val" is true. Otherwise it has no
                // arguments at all, so getArguments() is null inside the fragment rather than an
                // empty bundle.
                case 230: {
                    Fragment fragment = new Backup();
                    if (getIntent().getBooleanExtra("val", false)) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("val", true);
                        fragment.setArguments(bundle);
                    }
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);
                    ft.add(R.id.contentMain, fragment, "Backup");
                    ft.commit();
                    break;
                }

                case 231: {
                    // Removes any fixed orientation, so the image viewer turns with the device.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    fm = getSupportFragmentManager();
                    // This case gets its transaction directly from fm.beginTransaction() instead
                    // of through PriceCalculator.
                    ft = fm.beginTransaction();

                    // The image is passed as a File, which is Serializable. Any other type under
                    // "image" makes the cast throw.
                    File image = (File) getIntent().getSerializableExtra("image");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image", image);

                    Fragment fragment = new ViewImage();
                    fragment.setArguments(bundle);

                    ft.add(R.id.contentMain, fragment, "ViewImage");
                    ft.commit();

                    break;
                }

                case 232: {
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    ft.add(R.id.contentMain, new PrestamoAdd(), "PrestamoAdd");
                    ft.commit();

                    break;
                }

                case 233: {
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    // A missing loan id becomes -1 here, not the 0 used by the sale and purchase
                    // cases, so PrestamoDetail sees -1 as "no id".
                    long prestamo = getIntent().getLongExtra("prestamo", -1);
                    boolean freeUse = getIntent().getBooleanExtra("freeUse", false);
                    Bundle args = new Bundle();
                    args.putLong("prestamo", prestamo);
                    args.putBoolean("freeUse", freeUse);

                    Fragment frag = new PrestamoDetail();
                    frag.setArguments(args);
                    ft.add(R.id.contentMain, frag, "PrestamoDetail");
                    ft.commit();

                    break;
                }

                case 234: {
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    // The FolletoAdd fragment is registered under the tag "FolletoDetail", so any
                    // lookup by tag must use that string.
                    ft.add(R.id.contentMain, new FolletoAdd(), "FolletoDetail");
                    ft.commit();

                    break;
                }

                case 235: {
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    ft.add(R.id.contentMain, new RentaAdd(), "RentaAdd");
                    ft.commit();

                    break;
                }

                case 236: {
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    // As with loans, a missing rental id defaults to -1.
                    long renta = getIntent().getLongExtra("renta", -1);
                    boolean freeUse = getIntent().getBooleanExtra("freeUse", false);
                    Bundle args = new Bundle();
                    args.putLong("renta", renta);
                    args.putBoolean("freeUse", freeUse);

                    Fragment frag = new RentaDetail();
                    frag.setArguments(args);
                    ft.add(R.id.contentMain, frag, "RentaDetail");
                    ft.commit();

                    break;
                }

                case 237: {
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    // AlmacenHome gets the product as an int, defaulting to 0, not to
                    // PRODUCTO_PROTOTIPO as in cases 205 and 216.
                    int producto = getIntent().getIntExtra("producto", 0);
                    Bundle bundle = new Bundle();
                    bundle.putInt("producto", producto);
                    Fragment fragment = new AlmacenHome();
                    fragment.setArguments(bundle);
                    ft.add(R.id.contentMain, fragment, "AlmacenHome");
                    ft.commit();

                    break;
                }

                case 500: {
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    ft.add(R.id.contentMain, new DiaReporte(), "DiaReporte");
                    ft.commit();

                    break;

                }

                // These report codes need a nonzero "transaccion" extra. Unlike the grouped
                // reports below, the option code itself is not forwarded; only "transaccion" and
                // "titulo" reach TransaccionCreditoReporte.
                case 501:
                case 502:
                case 503:
                case 504:
                case 529:
                case 538: {

                    // A missing extra and an explicit 0 are treated the same and both lead to the
                    // error path.
                    if (getIntent() != null && getIntent().getIntExtra("transaccion", 0) != 0) {
                        fm = getSupportFragmentManager();
                        ft = PriceCalculator.beginTransaction(fm, fm);

                        int tag = getIntent().getIntExtra("transaccion", 0);
                        String titulo = getIntent().getStringExtra("titulo");

                        Bundle args = new Bundle();
                        args.putInt("transaccion", tag);
                        args.putString("titulo", titulo);

                        Fragment frag = new TransaccionCreditoReporte();
                        frag.setArguments(args);
                        ft.add(R.id.contentMain, frag, "TransaccionCreditoReporte");
                        ft.commit();
                        // Both branches leave the case (break or return), so control never falls
                        // through into the next group of cases.
                        break;
                    } else {
                        // Without a valid transaction type the screen cannot load, so the user
                        // sees an error toast and the activity closes.
                        Toast.makeText(this, R.string.error_cargar_info, Toast.LENGTH_SHORT).show();
                        finish();
                        // return instead of break skips the ad loading and back-press registration
                        // at the end of onCreate, because the activity is already finishing.
                        return;

                    }


                }

                // All these codes share one report fragment. The option code itself goes through
                // as "transaccion", which is how GrupoAtributoReporte tells them apart; for
                // example, code 505 arrives as transaccion = 505.
                case 539:
                case 523:
                case 512:
                case 519:
                case 505:
                case 506:
                case 507:
                case 508:
                case 536:
                case 542:
                case 540:
                case 514:
                case 515:
                case 541:
                case 513:
                case 509:
                case 510:
                case 511:
                case 535:
                case 516:
                case 517: {
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    Bundle args = new Bundle();
                    args.putInt("transaccion", opcion);

                    Fragment frag = new GrupoAtributoReporte();
                    frag.setArguments(args);
                    ft.add(R.id.contentMain, frag, "GrupoAtributoReporte");
                    ft.commit();

                    break;
                }

                // Same forwarding as the grouped codes above, but for the multiple-attribute
                // report.
                case 518: {
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    Bundle args = new Bundle();
                    args.putInt("transaccion", opcion);

                    Fragment frag = new GrupoAtributoMultipleReporte();
                    frag.setArguments(args);
                    ft.add(R.id.contentMain, frag, "GrupoAtributoMultipleReporte");
                    ft.commit();

                    break;
                }

                case 520: {
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    ft.add(R.id.contentMain, new BalanceReporte(), "BalanceReporte");
                    ft.commit();

                    break;
                }

                case 521:
                case 522: {
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    // Codes 521 and 522 build identical arguments, because the option code is not
                    // forwarded. Only "producto" (default PRODUCTO_PROTOTIPO) reaches the fragment.
                    int grupo = getIntent().getIntExtra("producto", ItemRecord.PRODUCTO_PROTOTIPO);
                    // The int read under "producto" is handed to InventarioResumenReporte under
                    // the same key.
                    Bundle args = new Bundle();
                    args.putInt("producto", grupo);

                    Fragment frag = new InventarioResumenReporte();
                    frag.setArguments(args);
                    ft.add(R.id.contentMain, frag, "InventarioResumenReporte");
                    ft.commit();

                    break;
                }

                case 524: {
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    ft.add(R.id.contentMain, new EmpleadosReporte(), "EmpleadosReporte");
                    ft.commit();

                    break;
                }

                // PersonHistorialReporte receives the option code under "tag" rather than
                // "transaccion"; 525, 526 and 537 each pass their own number.
                case 525:
                case 526:
                case 537: {
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    Bundle args = new Bundle();
                    args.putInt("tag", opcion);
                    Fragment frag = new PersonHistorialReporte();
                    frag.setArguments(args);

                    ft.add(R.id.contentMain, frag, "PersonHistorialReporte");
                    ft.commit();

                    break;
                }

                case 527:
                case 528: {
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    // The two budget codes become a "tipo" value: 528 gives 20, and 527 (the only
                    // other code reaching here) gives 10.
                    int tipo = opcion == 528 ? 20 : 10;
                    Bundle args = new Bundle();
                    args.putInt("tipo", tipo);

                    Fragment frag = new PresupuestoReporte();
                    frag.setArguments(args);

                    ft.add(R.id.contentMain, frag, "PresupuestoReporte");
                    ft.commit();

                    break;
                }

                // The four item-history codes reach ItemHistorialReporte under "tag", for example
                // 531 as tag = 531.
                case 530:
                case 531:
                case 532:
                case 533: {
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    Bundle args = new Bundle();
                    args.putInt("tag", opcion);
                    Fragment frag = new ItemHistorialReporte();
                    frag.setArguments(args);

                    ft.add(R.id.contentMain, frag, "ItemHistorialReporte");
                    ft.commit();

                    break;
                }

                case 534: {
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    ft.add(R.id.contentMain, new InventarioModificacionReporte(), "InventarioModificacionReporte");
                    ft.commit();

                    break;
                }

                case 800: {

                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    ft.add(R.id.contentMain, new PayPalWebView(), "PayPalWebView");
                    ft.commit();

                    break;
                }

                case 810: {
                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    ft.add(R.id.contentMain, new SitioWeb(), "SitioWeb");
                    ft.commit();

                    break;
                }
                case 820: {

                    fm = getSupportFragmentManager();
                    ft = PriceCalculator.beginTransaction(fm, fm);

                    // The extra key is the fully qualified name of VideoWebAds. Callers must build
                    // it the same way, and moving or renaming the class changes the key on both
                    // sides together.
                    RewardLocalAds ad = getIntent().getParcelableExtra(VideoWebAds.class.getName());
                    Fragment frag = new VideoWebAds();
                    Bundle args = new Bundle();
                    // frag is a VideoWebAds, so this key equals the one read above, and the
                    // fragment can read its ad back with VideoWebAds.class.getName().
                    args.putParcelable(frag.getClass().getName(), ad);
                    frag.setArguments(args);
                    ft.add(R.id.contentMain, frag, "VideoWebAds");
                    ft.commit();

                    break;
                }
            }
        }

        // This runs outside the saved-state check, so an ad is requested on every creation,
        // recreations included. loadNativeAd checks the same setting again on its own.
        if (!SettingsStore.checkSystemUpdate(this)) {
            loadNativeAd();
        }

        // The callback is tied to this activity's lifecycle, so the dispatcher removes it when the
        // activity is destroyed. Each recreation registers a fresh one.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 0));
    }

    /**
     * Releases the native ad held by the field. An ad still loading is handled by the isDestroyed
     * check in the load callback.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }


    /**
     * Reads the intent's code again, because the fragment chosen in onCreate is not stored. For
     * the codes listed, leaving the screen tells the notification widget to reload its list. Any
     * new screen that changes the data the widget shows needs its code added here. super.onPause
     * runs on both paths.
     */
    @Override
    public final void onPause() {

        switch (getIntent().getIntExtra("fragment", NO_FRAGMENT)) {

            case 200:
            case 201:
            case 202:
            case 210:
            case 211:
            case 218:
            case 219:
            case 220:
            case 221:
            case 227:
            case 228:
            case 229:
            case 232:
            case 233:
            case 235:
            case 236:
            case 206: {
                // The application context is used for both the widget manager and the provider
                // component.
                AppWidgetManager man = AppWidgetManager.getInstance(getApplication());
                // getAppWidgetIds returns the ids of every placed widget of that provider, or an
                // empty array when none is on the home screen, in which case nothing is refreshed.
                // Only the collection view R.id.list is marked stale.
                man.notifyAppWidgetViewDataChanged(man.getAppWidgetIds(new ComponentName(getApplication(), WidgetAppNotificacion.class)), R.id.list);
                super.onPause();
                break;
            }

            default: {
                super.onPause();
                break;
            }
        }
    }

    /**
     * Stores the user's answer to the notification permission request, whichever screen asked for
     * it.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // These request codes must equal the ones used where the notification permission is
        // requested (73378 by the payment schedules, 12378 by the agenda), or the result is ignored.
        if (requestCode == 73378 || requestCode == 12378) {
            // Maps the answer to a mode: 1 when the first result is granted, 2 otherwise. An empty
            // grantResults array, as after an interrupted request, also gives 2.
            int result = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ? 1 : 2;
            // Saves the mode through SettingsStore, so it outlasts this activity.
            SettingsStore.setNotificationMode(this, result);
        }
    }

}
