/*
 * Customizer that shows the Screen bean's settings on a single tab holding a DataPanelScreen.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.Tab;
import com.ibm.eNetwork.HOD.awt.TabPanel;
import com.ibm.eNetwork.HOD.common.Environment;

public class ScreenCustomizer extends HODCustomizer
{
   public ScreenCustomizer()
   {
     super();

     panel = new TabPanel();
     dpscreen = new DataPanelScreen("1", env);

     panel.addCard(new Tab(env.nls("KEY_SCREEN")), dpscreen);

     // Add the tab panel to the customizer
     add(panel);
   }

   /**
    * The cast throws ClassCastException for a non-Screen bean. The customizer then listens for the
    * bean's property changes.
    */
   public void setObject(Object bean)
   {
     ((Screen) bean).addPropertyChangeListener(this);
     dpscreen.setObject(bean);
   }


   private TabPanel panel;
    private DataPanelScreen dpscreen;
    private Environment env = Environment.createEnvironment();

}
