package unnamed;

/**
 * One tile of the report menu (Reportes): the report code that DetailActivity opens, the string
 * resource of its name and the drawable resource of its background.
 */
public final class ReporteItem {
    public final int id;
    public final int label;
    public final int icon;

    public ReporteItem(int id, int label, int icon) {
        this.id = id;
        this.label = label;
        this.icon = icon;
    }
}
