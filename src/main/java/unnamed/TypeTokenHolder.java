package unnamed;

import com.google.gson.reflect.TypeToken;
import com.seldatia.minegocioplus.modelo.gsn.ItemTransaccionProduccion;

import java.util.ArrayList;

/**
 * The Gson type of the json_info list that DbResultAdapter reads: the compact items of one
 * production.
 */
public final class TypeTokenHolder extends TypeToken<ArrayList<ItemTransaccionProduccion>> {
}
