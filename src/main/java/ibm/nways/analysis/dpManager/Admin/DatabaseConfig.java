/*
 * Shows a scrollable form for the JDBC driver name, database URL, user ID and password, filled
 * from the collection status the admin interface reports, and turns data collection on and off.
 * The one collection button holds the state. Its label is the start text while idle and the stop
 * text while collecting, and the four fields are disabled while collecting. Each press builds a
 * DatabaseInfo from the current field text, with the collecting flag set to the requested state,
 * and passes it to setCollectionStatus. A non-null reply is shown in a message box and leaves the
 * label and fields unchanged.
 */
package ibm.nways.analysis.dpManager.Admin;

import ibm.nways.analysis.dpManager.DatabaseInfo;
import ibm.nways.jdm.BrowserApplet;
import ibm.nways.jdm.StandaloneApplet;
import ibm.nways.jdm.eui.MessageBox;
import ibm.nways.nhm.eui.NhmHelpRef;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.util.ResourceBundle;

import jclass.bwt.JCActionEvent;
import jclass.bwt.JCActionListener;
import jclass.bwt.JCAlignerLayout;
import jclass.bwt.JCButton;

public class DatabaseConfig  extends ScrollPane implements JCActionListener
{
   private JCButton collectionButton;
   private JCButton pbHelp;
   private Applet appl;

   /**
    * The bundle and the labels below are loaded once, when the class is initialised, so a missing
    * bundle or key fails class loading rather than a single construction.
    */
   private static ResourceBundle adminRB = ResourceBundle.getBundle("ibm.nways.analysis.dpManager.Admin.AdminResources");

   private static final String DRIVER_NAME = adminRB.getString("s_DBDriver");
   private static final String DATABASE_URL = adminRB.getString("s_DBUrl");
   private static final String START_COLLECTION = adminRB.getString("s_DBStart");
   /**
    * The two collection labels also act as state: actionPerformed compares the button label with
    * START_COLLECTION to choose the direction, so the two strings must differ.
    */
   private static final String STOP_COLLECTION = adminRB.getString("s_DBStop");
   private static final String USER_ID = adminRB.getString("s_userID");
   private static final String PASSWORD = adminRB.getString("s_password");

   private TextField jdbcDriverName = null;                                                                    
   private TextField databaseURL = null;                                                                       
   private TextField userId = null;                                                                            
   private TextField password = null;                                                                          

   private Panel mainPanel = null;
   private DpAdminPanel adminPanel = null;

   public DatabaseConfig(DpAdminPanel dp, Applet a)
   {
      appl = a;
      try
      {
         mainPanel = new Panel(new BorderLayout());

         adminPanel = dp;
         

         // A null status is replaced by a default DatabaseInfo so the text fields below can still
         // be built from its getters.
         DatabaseInfo dbInfo = adminPanel.getAdminInterface().getCollectionStatus();
         if (dbInfo == null)
         {
            dbInfo = new DatabaseInfo();
         }
         // Labels and fields are added in alternating order so that each label lines up with its
         // field.
         Container databasePanel = new Panel(new JCAlignerLayout(2,10,50));
          

         Label driverName = new Label(DRIVER_NAME);                                                                   
         jdbcDriverName = new TextField(dbInfo.getDriverName(),30);                                               
         databasePanel.add(driverName);                                                                                
         databasePanel.add(jdbcDriverName);                                                                            

         Label url = new Label(DATABASE_URL);                                                                         
         databaseURL = new TextField(dbInfo.getDatabaseURL(),30);                                                     
         databasePanel.add(url);                                                                                       
         databasePanel.add(databaseURL);                                                                               

         Label user = new Label(USER_ID);                                                                            
         userId = new TextField(dbInfo.getUserId(),15);                                                    
         databasePanel.add(user);
         databasePanel.add(userId);

         Label ps = new Label(PASSWORD);                                                                            
         password = new TextField(dbInfo.getPassword(),15);                                                    
         // Only the display is masked; getText still returns the plain text that goes into the
         // DatabaseInfo sent on a button press.
         password.setEchoChar('*');
         databasePanel.add(ps);
         databasePanel.add(password);
      
         // The first label follows the reported collecting flag, and while collecting the
         // connection fields are locked so they cannot be edited until collection is stopped.
         if (!dbInfo.isCollecting())
         {
            collectionButton = new JCButton(START_COLLECTION);
         }
         else
         {
            collectionButton = new JCButton(STOP_COLLECTION);
            jdbcDriverName.setEnabled(false);                  
            databaseURL.setEnabled(false);                     
            userId.setEnabled(false);
            password.setEnabled(false);
         }
         collectionButton.addActionListener(this);

         pbHelp = new JCButton(adminRB.getString("s_Help"));
         pbHelp.addActionListener(this);
         Container buttons = new Panel(new FlowLayout(FlowLayout.CENTER));
         buttons.add(collectionButton);
         buttons.add(pbHelp);

         Container justPanel = new Panel(new FlowLayout(FlowLayout.CENTER));
         justPanel.add(databasePanel);
           

         mainPanel.add("Center",justPanel);
         mainPanel.add("South",buttons);
         // Only mainPanel goes into the ScrollPane, which shows a single child.
         this.add(mainPanel);
      }
      catch (Exception sqlle)
      {
         // Any failure while building, such as one from getCollectionStatus, is only printed.
         // Components not yet created stay null, and the pane stays empty because mainPanel is
         // added last.
         System.out.println("an exception occurred:");
         sqlle.printStackTrace();
      }

   }

  public void actionPerformed(JCActionEvent ae)
  {
      try
      {
           if(ae.getSource() == collectionButton)
           {
                // The label gives the direction: the start text means collection is off, so a
                // DatabaseInfo with the collecting flag true is sent.
                if( collectionButton.getLabel().equals(START_COLLECTION)) 
                {

                    DatabaseInfo dbInfo = new DatabaseInfo(jdbcDriverName.getText(),
                            databaseURL.getText(),true);
                    dbInfo.setUserId(userId.getText());
                    dbInfo.setPassword(password.getText());
                    // A null reply from setCollectionStatus means the change was accepted; any
                    // other value is error text to show to the user.
                    String message = adminPanel.getAdminInterface().setCollectionStatus(dbInfo);
                    if (message != null)
                    {
                       Frame f = new Frame();              
                       // The message box gets a new, never-shown Frame as its owner and an empty
                       // title.
                       MessageBox mb = new MessageBox(f, "", message, true);
                    }
                    else
                    {
                       // The button switches to the stop text and the fields lock only on success,
                       // so a failed start leaves the form editable for another try.
                       collectionButton.setLabel(STOP_COLLECTION);
                       jdbcDriverName.setEnabled(false);
                       databaseURL.setEnabled(false);
                       userId.setEnabled(false);
                       password.setEnabled(false);
                    }
                }
                else
                {
                    // Stopping sends the same field values with the collecting flag false.
                    DatabaseInfo dbInfo = new DatabaseInfo(jdbcDriverName.getText(),
                            databaseURL.getText(),false);
                    dbInfo.setUserId(userId.getText());
                    dbInfo.setPassword(password.getText());
                    String message = adminPanel.getAdminInterface().setCollectionStatus(dbInfo);
                    if (message != null)
                    {
                       Frame f = new Frame();              
                       MessageBox mb = new MessageBox(f, "", message, true);
                    }
      
                    else
                    {
                       // After a successful stop the fields are unlocked so that new connection
                       // settings can be entered.
                       collectionButton.setLabel(START_COLLECTION);
                       jdbcDriverName.setEnabled(true);
                       databaseURL.setEnabled(true);
                       userId.setEnabled(true);
                       password.setEnabled(true);
                    }
                }

           } else if(ae.getSource() == pbHelp) {
                  // In a browser, help goes through BrowserApplet with this help reference.
                  // Otherwise the applet is cast to StandaloneApplet, and any failure there is
                  // printed.
                  NhmHelpRef mhr = new NhmHelpRef(this);
                  if (appl instanceof BrowserApplet) {
                    ((BrowserApplet)appl).showHelp(mhr);
                  } else {
                    try {
                      ((StandaloneApplet)appl).showHelp(this);
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                  }
           }
      }
      catch (Exception sqlle)
      {
         // Errors from the admin interface during either toggle land here and are printed. Because
         // the label and fields change only after a reply, they keep their previous state.
         System.out.println("an exception occurred:");
         sqlle.printStackTrace();
      }
   }    
}
