/*
 * Notebook form of DpAdminPanel that discards IllegalArgumentException from reshape and lets the
 * applet reference be replaced.
 */
package ibm.nways.analysis.dpManager.Admin;

import java.applet.Applet;

public class DpAdminNotebook extends ibm.nways.analysis.dpManager.Admin.DpAdminPanel
{
   public void reshape(int x, int y, int w, int h) {
      try {
         super.reshape(x, y, w, h);
      } catch (IllegalArgumentException e) {
      }
   }
   public void setApplet(Applet a) {
     appl = a;
   }
}
