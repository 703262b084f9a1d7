package unnamed;

/**
 * One stock row of a warehouse (almacen_producto) with the item's name, unit and clave, as the
 * warehouse screens list and transfer it.
 */
public final class InventoryItem {
    public final long almacenId;
    public final long productId;
    public double quantity;
    public final String name;
    public final String unidad;
    public final String clave;

    public InventoryItem(long almacenId, long productId, double quantity, String name, String unidad, String clave) {
        this.almacenId = almacenId;
        this.productId = productId;
        this.quantity = quantity;
        this.name = name;
        this.unidad = unidad;
        this.clave = clave;
    }
}
