/*
 * Immutable holder that bundles a popup menu window, a menu and an integer index so the three
 * travel together as one value.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuPopupWindow;

public final class ClientTriple {
  public final MenuPopupWindow first;
  public final MenuBuilder second;
  public final int index;

  public ClientTriple(MenuPopupWindow first, MenuBuilder second, int index) {
    this.first = first;
    this.second = second;
    this.index = index;
  }
}
