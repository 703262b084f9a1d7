/*
 * Category entry for a selection list, backed by the tran_categoria table and scoped by an integer
 * type. getAllItem loads the rows of that type ordered by nombre. transaccionItem picks insert,
 * rename or delete from which of its two arguments are non-null, writes through
 * DbAccess.persistAll, and returns an item only when that call reports success.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;

import java.util.ArrayList;
import java.util.List;

public final class CategoryItem extends SettingsStore implements SimpleSelectItem {
    public long id;
    public String name;
    /**
     * Category type: used as the tipo filter when loading and copied into inserted items.
     */
    public final int type;

    public CategoryItem(int type, long id, String name) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public CategoryItem(int type) {
        this.type = type;
        this.id = 0;
        this.name = null;
    }

    @Override
    public String getItemText() {
        return this.name;
    }

    @Override
    public List getAllItem(Context context) {
        DbAccess myDb = new DbAccess(context);
        List<?> myList;
        // The filter reads tipo=<type>, so type 2 gives "tipo=2"; rows come back sorted by the
        // nombre column.
        myList = (List<?>) myDb.queryTableObject("tran_categoria", null, PriceCalculator.concat2("tipo=", String.valueOf(this.type)), "nombre", null, new Checks(26));
        // A null query result is passed on as null; otherwise the rows are copied into a new
        // ArrayList.
        if(myList == null) return null;
        else        return new ArrayList<>(myList);
    }

    @Override
    public SimpleSelectItem transaccionItem(Context context, SimpleSelectItem item, String strTxt) {
        if(item == null && strTxt != null){
            // New text with no existing item inserts a category of this type, with id set to -1
            // before persisting.
            CategoryItem item2insert = new CategoryItem(this.type, -1, strTxt);
            DbAccess myDb = new DbAccess(context);
            if(myDb.persistAll(new DelegatingListener(19, item2insert))) return item2insert;
        }
        else if(item != null && strTxt != null){
            // An item plus text renames the row whose id matches the item, writing the text into
            // nombre.
            CategoryItem item2update = (CategoryItem) item;
            String replaceStr = PriceCalculator.concat2("id=", String.valueOf(item2update.id));
            ContentValues values = MiscUtils.contentValuesOf("nombre", strTxt);
            DbAccess myDb = new DbAccess(context);
            if(myDb.persistAll(new PersistenceCallback(item2update, values, replaceStr, strTxt, 4))) return item;
        }
        else if(item != null){
            // An item with null text deletes the row whose id matches; when both arguments are
            // null nothing is written and null is returned.
            CategoryItem item2delete = (CategoryItem) item;
            String replaceStr = PriceCalculator.concat2("id=", String.valueOf(item2delete.id));
            DbAccess myDb = new DbAccess(context);
            if(myDb.persistAll(new DispatchCallback(8, item2delete, replaceStr))) return item;
        }
        return null;
    }
}
