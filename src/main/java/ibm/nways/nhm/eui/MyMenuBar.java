/*
 * Registers one listener on every leaf item of the bar's menus and their submenus, including the
 * help menu.
 */
package ibm.nways.nhm.eui;

import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionListener;

/**
 * The report editor's menu bar; listenOnAll hands every item of its menus to one listener.
 */
public class MyMenuBar extends MenuBar
{
    public void listenOnAll(ActionListener l)
    {
        for (int i = 0; i < getMenuCount(); i++)
            listenOnAll(getMenu(i), l);
        // The help menu is visited separately only when it is not among the listed menus, so its
        // items never get the listener twice.
        if (getHelpMenu() != null && !isMenu(getHelpMenu()))
            listenOnAll(getHelpMenu(), l);
    }

    private boolean isMenu(Menu m)
    {
        for (int i = 0; i < getMenuCount(); i++)
            if (getMenu(i) == m)
                return true;
        return false;
    }

    private void listenOnAll(Menu m, ActionListener l)
    {
        for (int i = 0; i < m.getItemCount(); i++) {
            MenuItem item = m.getItem(i);
            // Submenus are recursed into rather than listened to, so only leaf items report
            // actions.
            if (item instanceof Menu)
                listenOnAll((Menu)item, l);
            else
                item.addActionListener(l);
        }
    }
}
