/*
 * Holds one transaction's data and gets the paid amount in one of two ways. The twelve-argument
 * constructor supplies it directly. The eleven-argument constructor keeps a JSON array of
 * payments, which getPagos sums on first use and caches in pagos.
 */
package com.seldatia.minegocioplus.modelo.controllers.items;

import org.json.JSONArray;
import org.json.JSONException;

public class TransaccionInfo {

    public final long id;
    public final String fecha;
    public final int status;
    public final String info;
    public final long folio;
    public final Long idIdentificador;
    public final String identificador;
    public final String formaPago;
    public final String etiquetas;
    public final double total;
    /**
     * Null means the sum has not been computed yet; getPagos fills it from pagosJson, so reading
     * this field directly can miss the sum.
     */
    public Double pagos;   //Use method to get pagos
    public int tipo;

    //PROPIEDADES UTILES
    public String pagosJson;
    public String jsonVentaVendedor;
    public String identificadorPerson;
    public String idVendedor;

    public TransaccionInfo(long id, String fecha, int status, String info, long folio, Long idIdentificador, String identificador, String formaPago, String etiquetas, double total, String pagosJson) {
        this.id = id;
        this.fecha = fecha;
        this.status = status;
        this.info = info;
        this.folio = folio;
        this.idIdentificador = idIdentificador;
        this.identificador = identificador;
        this.formaPago = formaPago;
        this.etiquetas = etiquetas;
        this.total = total;
        this.pagosJson = pagosJson;
    }

    /**
     * This constructor leaves pagosJson null, so if pagos is also passed as null, getPagos returns
     * 0.
     */
    public TransaccionInfo(long id, String fecha, int status, String info, long folio, Long idIdentificador, String identificador, String formaPago, String etiquetas, double total, Double pagos, int tipo) {
        this.id = id;
        this.fecha = fecha;
        this.status = status;
        this.info = info;
        this.folio = folio;
        this.idIdentificador = idIdentificador;
        this.identificador = identificador;
        this.formaPago = formaPago;
        this.etiquetas = etiquetas;
        this.total = total;
        this.pagos = pagos;
        this.tipo = tipo;
    }

    public double getPagos(){
        if( this.pagos != null ){   //Check cache
            return this.pagos;
        } else {
            if( this.pagosJson == null) //Null return
                return 0;
            else {
                try {
                    JSONArray array = new JSONArray(this.pagosJson);
                    // Starts the running sum. For three entries with pago 50, null and 25.5, the
                    // loop leaves 75.5 here, and later calls return it without parsing again.
                    this.pagos = 0D;  //Valor a 0 para acumular
                    for (int i = 0; i < array.length(); i++) {
                        // isNull is true for a null value or an absent key, so such entries add 0
                        // instead of throwing.
                        this.pagos += array.getJSONObject(i).isNull("pago") ? 0D : array.getJSONObject(i).getDouble("pago");
                    }
                    return this.pagos;
                } catch (JSONException e) { this.pagos = null; e.printStackTrace(); }
                return 0;
            }
        }
    }
}
