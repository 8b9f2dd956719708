/*
 * Provides a scrollable base panel for admin configuration screens. Content goes into an inner
 * BorderLayout panel, and Save, Cancel and Help buttons sit along its south edge. The dirty flag
 * drives the buttons: setDirty(true) is the only way Save and Cancel become enabled, and Save runs
 * the save() hook and then clears the flag. Help passes the request to the hosting applet. The
 * populate, save and cancel hooks are empty here.
 */
package ibm.nways.analysis.dpManager.Admin;

import ibm.nways.jdm.BrowserApplet;
import ibm.nways.jdm.StandaloneApplet;
import ibm.nways.nhm.eui.NhmHelpRef;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.util.ResourceBundle;

import jclass.bwt.JCActionEvent;
import jclass.bwt.JCActionListener;
import jclass.bwt.JCButton;

public class BasicConfigPanel extends ScrollPane implements JCActionListener
{
   /**
    * Inner content panel that holds everything added through the overridden add methods, including
    * the button row.
    */
   static class MyPanel extends Panel
   {
      private final BasicConfigPanel owner;

      public MyPanel(BasicConfigPanel owner, LayoutManager manager)
      {
         super(manager);
         this.owner = owner;
      }

      // Add a bit of a margin around the panel
      public Insets getInsets()
      {
         // Insets are top, left, bottom, right, so content gets 5 pixels on three sides and none
         // at the bottom, where the button row sits.
         return new Insets(5,5,0,5);
      }
   }

   private boolean isDirty = false;
   private boolean  firstTime = true;
   private JCButton saveButton;
   private JCButton cancelButton;
   private JCButton helpButton;
   // All of the panel add methods have been overridden
   // to add components to the mainPanel
   private MyPanel mainPanel = new MyPanel(this, new BorderLayout());
   /**
    * Read only by the Help action, which treats it as a BrowserApplet if it is one and otherwise
    * as a StandaloneApplet.
    */
   protected Applet appl=null;

   private static ResourceBundle adminRB = ResourceBundle.getBundle("ibm.nways.analysis.dpManager.Admin.AdminResources");

   private static final String SAVE_BUTTON_LABEL = adminRB.getString("s_Save");
   private static final String CANCEL_BUTTON_LABEL = adminRB.getString("s_Cancel");
   private static final String HELP_BUTTON_LABEL = adminRB.getString("s_Help");

   public BasicConfigPanel(Applet appl)
   {
      super();
      // The one-argument add is not overridden, so mainPanel becomes the scroll pane's own child;
      // the later add("South", ...) goes through the override into mainPanel.
      add(mainPanel);

      saveButton = new JCButton(SAVE_BUTTON_LABEL);
      saveButton.addActionListener(this);
      // Save and Cancel start disabled, which matches isDirty starting false.
      saveButton.setEnabled(false);
      cancelButton = new JCButton(CANCEL_BUTTON_LABEL);
      cancelButton.addActionListener(this);
      cancelButton.setEnabled(false);
      helpButton = new JCButton(HELP_BUTTON_LABEL);
      helpButton.addActionListener(this);

      Panel  buttonPanel = new Panel();
      buttonPanel.add(saveButton);
      buttonPanel.add(cancelButton);
      buttonPanel.add(helpButton);

      add("South", buttonPanel);

	  this.appl=appl;
   }

   public void actionPerformed(JCActionEvent actionEvent)
   {
      if (actionEvent.getSource() == saveButton)
      {
         // Save does nothing unless the panel is dirty; after save() returns, the flag is cleared,
         // which disables both buttons again.
         if (isDirty())
         {
            save();
            setDirty(false);
         }
      }
      else if (actionEvent.getSource() == cancelButton)
      {
         // The dirty flag is not touched here, so both buttons stay enabled unless cancel() calls
         // setDirty(false).
         cancel();
      }
      else if(actionEvent.getSource()==helpButton){
			NhmHelpRef ref = new NhmHelpRef(this);			
			if(appl instanceof BrowserApplet){
				((BrowserApplet)appl).showHelp(ref);	
			}
			else
			{
				// Any other applet, including a null one, is cast to StandaloneApplet; a failed
				// cast or any exception from showHelp is caught and ignored, and Help then does
				// nothing.
				try{
				((StandaloneApplet)appl).showHelp(this);	
				}
				catch(Exception ee){}
			}
	}

   }

   /**
    * Both add overrides put the child into mainPanel and re-run validate(), so the scroll pane is
    * resized to its parent after every addition.
    */
   public void add(Component component, Object obj)
   {
      mainPanel.add(component, obj);
      invalidate();
      validate();
   }

   public Component add(String string, Component component)
   {
      mainPanel.add(string, component);
      invalidate();
      validate();
      return component;
   }

   protected void cancel()
   {
   }

   /**
    * Walks up the container chain to the first Frame. The panel must be inside a Frame, otherwise
    * getParent() eventually returns null and the loop throws a NullPointerException.
    */
   protected Frame getParentFrame()
   {
      Component parent = getParent();
      while (!(parent instanceof Frame))
      {
         parent = parent.getParent();
      }
      return (Frame)parent;
   }

   protected boolean isDirty()
   {
      return isDirty;
   }

   protected void populate()
   {
   }

   protected void refresh()
   {
      populate();
   }

   protected void save()
   {
   }

   /**
    * Keeps Save and Cancel enabled exactly while the flag is true.
    */
   protected void setDirty(boolean flag)
   {
      if(flag)
      { // set it as true
      	saveButton.setEnabled(true);
      	cancelButton.setEnabled(true);
      }
      else
      { // set it as false
      	saveButton.setEnabled(false);
      	cancelButton.setEnabled(false);
      }
      isDirty=flag;
   }

   public void validate()
   {
      super.validate();
      // make the size of the scroll pane equal to
      // the size of it's parent
      // so that it is possible to fill the panel
      Component parent = getParent();
      // Before the pane is added to a container it has no parent, so no resize happens then.
      if (parent != null)
         setSize(parent.getSize());
   }
}
