/*
 * WidgetCallbackBase subclass that keeps the androidx.appcompat.widget.c passed to it in a final
 * public field.
 */
package unnamed;

public final class ToolbarWrapper extends WidgetCallbackBase {
	public final androidx.appcompat.widget.c toolbar;

	public ToolbarWrapper(androidx.appcompat.widget.c toolbar) {
		super();
		this.toolbar = toolbar;
	}

}
