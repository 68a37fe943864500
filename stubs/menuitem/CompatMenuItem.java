// Stand-in for androidx SupportMenuItem: a menu item of the support library.
package menuitem;

import android.view.MenuItem;

public interface CompatMenuItem extends MenuItem {
}
