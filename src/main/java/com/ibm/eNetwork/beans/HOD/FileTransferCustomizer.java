/*
 * Builds a customizer panel that switches a FileTransfer bean between 3270 and 5250 host forms.
 * Two exclusive checkboxes sit above a card-layout area that holds one DataPanelFT per host type.
 * setObject stores the target and its reflected set methods, then picks the card from the bean's
 * host type. itemStateChanged relies on that stored state: choosing a checkbox writes the new
 * hostType to the bean by reflection and shows the matching card.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;

/**
 * <p>
 * Serves as a Customizer for the FileTransfer Bean
 * </p>
 */
public class FileTransferCustomizer extends HODCustomizer implements
    ItemListener, KeyListener
{

   private Environment env = Environment.createEnvironment();

   private CardLayout cardLayout = new CardLayout();

   private Panel dataPanel = new Panel();

   /**
    * The shared group makes the two checkboxes mutually exclusive, so only one card is ever
    * selected.
    */
   private CheckboxGroup types = new CheckboxGroup();

   private Checkbox cb3270 = new Checkbox(env
       .nls("KEY_3270"), types, false);

   private Checkbox cb5250;

   private DataPanelFT dp3270;

   private DataPanelFT dp5250;

   private Object object;

   /**
    * "1" goes with the 3270 card and "2" with the 5250 card.
    */
   private String sessionType;

   /**
    * Mirrors the bean's hostType so it can be passed as the old value on the next switch.
    */
   private String hostType;

   /**
    * Maps property names to set methods; it is built in setObject and read by itemStateChanged.
    */
   private Hashtable setMethods;


   public FileTransferCustomizer()
   {
      super();
      cb3270.addKeyListener(this);
      cb5250 = new Checkbox(
          env.nls("KEY_5250"), types, false);
      cb5250.addKeyListener(this);
      dp3270 = new DataPanelFT("1", env, true, true);
      dp3270.addKeyListener(this);
      dp5250 = new DataPanelFT("2", env, true, true);
      dp5250.addKeyListener(this);
      cb3270.addItemListener(this);
      cb5250.addItemListener(this);

      Panel p = new Panel();
      p.add(cb3270);
      p.add(cb5250);
      dataPanel.setLayout(cardLayout);
      // The card names "3270" and "5250" must match the strings passed to cardLayout.show.
      dataPanel.add("3270", dp3270);
      dataPanel.add("5250", dp5250);
      setLayout(new BorderLayout(0, 0));
      add("North", p);
      add("Center", dataPanel);
   }


   /**
    * sets the target Object for this Customizer
    * 
    * @param aObject
    *           the target Object for this Customizer
    */

   public void setObject(Object aObject)
   {
      object = aObject;

      setMethods = BeanUtil.getAllSetMethods(object.getClass());
      ((FileTransfer) object).addPropertyChangeListener(this);

      hostType = ((FileTransfer) object).getHostType();
      // Only the exact string "OS/400" selects the 5250 card; any other host type, such as
      // "MVS/TSO", falls through to 3270.
      if (((FileTransfer) object).getHostType()
          .equals("OS/400"))
      {
         dp5250.setObject(object);
         cb5250.setState(true);
         cardLayout.show(dataPanel, "5250");
         sessionType = "2";
      }
      else
      {
         dp3270.setObject(object);
         cb3270.setState(true);
         cardLayout.show(dataPanel, "3270");
         sessionType = "1";
      }
   }


   public void keyTyped(KeyEvent e)
   {
   }


   public void keyPressed(KeyEvent e)
   {
      // Enter pressed in any child is re-fired with this customizer as its source, so listeners on
      // the customizer see it.
      if (e.getKeyCode() == KeyEvent.VK_ENTER)
      {
         processEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0,
             KeyEvent.VK_ENTER));
      }
   }


   public void keyReleased(KeyEvent e)
   {
   }


   public void itemStateChanged(ItemEvent e)
   {
      // If the set call throws, the steps after it are skipped, so the card and the cached
      // hostType stay as they were.
      try
      {
         if (e.getSource() == cb3270)
         {
            // The value is applied through the bean's set method, with the current hostType given
            // as the old value.
            BeanUtil.invokeSetMethod("hostType", "MVS/TSO",
                hostType, object, setMethods);
            // A data panel receives the target only when its card is chosen, so the hidden panel
            // may hold no object.
            dp3270.setObject(object);
            cardLayout.show(dataPanel, "3270");
            sessionType = "1";
            hostType = "MVS/TSO";
         }
         if (e.getSource() == cb5250)
         {
            BeanUtil.invokeSetMethod("hostType", "OS/400",
                hostType, object, setMethods);
            dp5250.setObject(object);
            cardLayout.show(dataPanel, "5250");
            sessionType = "2";
            hostType = "OS/400";
         }
      }
      catch (NoSuchMethodException f)
      {
      }
      catch (InvocationTargetException f)
      {
      }
   }
}
