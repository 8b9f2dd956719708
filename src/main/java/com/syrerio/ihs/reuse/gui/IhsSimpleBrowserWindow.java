package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.cmdtree.IhsStringSubstitution;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.tinterface.IhsTopologySettingsUpdate;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsJEditorPane;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJFrame;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJScrollPane;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsPlatform;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.KeyStroke;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/**
 * This class implements a simple browser
 * that displays the contents of a reader as HTML or plain text.
 */
public class IhsSimpleBrowserWindow extends IhsJFrame implements Observer, ActionListener
{
   private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

   private static final String CLASS_NAME = "IhsSimpleBrowserWindow";

   private static final String RAScon = CLASS_NAME + ":" + CLASS_NAME;
   private static final String RASaddKeyListeners = CLASS_NAME + ":" + "addKeyListeners(pane)";
   private static final String RASupdate = CLASS_NAME + ":" + "update";
   private static final String RASsubstituteUniqueChars = CLASS_NAME + ":" + "substituteUniqueChars(String)";
   private static final String RASrwaClosing = "RWindowAdapter:windowClosing";

   private IhsSimpleBrowserWindowData	data_;
   private IhsJButton					closeButton_	= new IhsJButton(IhsNLSText.getNLSText("CloseButton")); //$NON-NLS-1$
   private IhsJButton					helpButton_		= new IhsJButton(IhsNLSText.getNLSText("HelpButton")); //$NON-NLS-1$
   private IhsJEditorPane				jEditPane_ 		= null;
   private IhsJScrollPane				jScrPane_ 		= null;
   private final String NON_BREAKING_SPACE 			= new String("&nbsp");		//$NON-NLS		
   private final String NON_BREAKING_SPACE_SEMI 	= new String("&nbsp;");		//$NON-NLS	
   private final String REPLACEMENT_FOR_NBSP 		= new String("<BR>");		//$NON-NLS	
   private final String META_HTTP_EQUIV	 			= new String("<META HTTP-EQUIV");
   private IhsTopologySettings 			topologySettings_ = null;

   /**
	* The constructor sets up a jEditorPane to do the work of
	* displaying the text.
	* @param data      All the fields are marked in the panel.
	*/
   public IhsSimpleBrowserWindow(IhsSimpleBrowserWindowData data)
   {
      // data must not be null; its title is read before anything else.
      super(data.getTitle());

      boolean doTrace = IhsRAS.traceOn(64, 16);
      long id = 0;

      if (doTrace)
         id = IhsRAS.methodEntry(RAScon, data.toString());

      data_ = data;		
      data_.getObservable().addObserver(this);	
      
      // Get a reference to the global settings and add this browser window as an observer,
      // so we can update ourselves if the global font size changes
      topologySettings_ = IhsJavaApplicationManager.getJavaAppManager().getTopologySettings();
      // actionClose removes both this registration and the one on the data's observable.
      topologySettings_.addObserver(this);	

      setIcon();

      jEditPane_ = new IhsJEditorPane();
      addKeyListeners(jEditPane_);
      
      jEditPane_.setEditable(false);
      jEditPane_.setBackground(Color.white);
      
      // Activating a link only shows its description as a tooltip, and leaving the link clears it;
      // the pane never navigates.
      jEditPane_.addHyperlinkListener(new HyperlinkListener() 
      {
			public void hyperlinkUpdate(HyperlinkEvent he) 
			{
				if (he.getEventType() == HyperlinkEvent.EventType.ACTIVATED) 
				{
					((JEditorPane)he.getSource()).setToolTipText(he.getDescription());
				}
				else if (he.getEventType() == HyperlinkEvent.EventType.EXITED)
					((JEditorPane)he.getSource()).setToolTipText(null);
			}
		});
           
      // The content type is set before setText so the text is parsed as HTML or as plain text.
      if (data_.asHTML())
         jEditPane_.setContentType("text/html");
      else
         jEditPane_.setContentType("text/plain");
      
      String htmlText = null;
      String str = null;

      // The whole reader is joined into one string, with "\n" after every line including the last.
      // An empty reader leaves htmlText null.
      BufferedReader reader = new BufferedReader(data_.getReader());
      try
      {
         while ((str = reader.readLine()) != null)
         {
            if (IhsRAS.traceOn(64, 32))
               System.out.println(CLASS_NAME + ":  read a line '" + str + "'");

			// drop META HTTP-EQUIV lines from HTML content
			if ((str.indexOf(META_HTTP_EQUIV) > -1) && data_.asHTML())
			{
				if (IhsRAS.traceOn(64, 32))
				{
					System.out.println(CLASS_NAME + ":  trashed a line " +
										"that contained '" + META_HTTP_EQUIV + "'");
				}
				continue;				
			}

            String cooked = substituteUniqueChars(str);

            if (htmlText == null)
               htmlText = cooked.concat("\n");
            else
               htmlText = htmlText.concat(cooked + "\n");
         }
         reader.close();
      }
      catch (IOException exc)
      {
         // After an IOException, the lines read before the failure are still shown.
         IhsRAS.error(CLASS_NAME, "Exception was thrown.  " + exc); //$NON-NLS-1$

         exc.printStackTrace();
      }

      jEditPane_.setText(htmlText);

      jScrPane_ = new IhsJScrollPane(jEditPane_);

      //--BUTTONS---------------------------------------------------------------------------------
      IhsJPanel buttonsPanel 	= new IhsJPanel();

      //make buttons listen - ActionEvents
      closeButton_.addActionListener(this);
      helpButton_.addActionListener(this);

      //build button panel
      buttonsPanel.add(closeButton_);
      buttonsPanel.add(helpButton_);
      //------------------------------------------------------------------------------------------

      Container contentPane1x = getContentPane();

      contentPane1x.setLayout(new BorderLayout());

      contentPane1x.add(jScrPane_, BorderLayout.CENTER);
      contentPane1x.add(buttonsPanel, BorderLayout.SOUTH);

      // Determine the font for the editor pane
        updateFont(true, null);

      setVisible(true);
      IhsDesktop.center(this, data_.getDesktopWidthPercentage(), data_.getDesktopHeightPercentage());

      invalidate();
      validate();
 
      // Closing the frame goes through actionClose, which also stops observing.
      addWindowListener(new RWindowAdapter(this));
      
      if (doTrace)
         IhsRAS.methodExit(RAScon, id);
   }


	/**
	 * Handles window close events.
	 */
	static class RWindowAdapter extends WindowAdapter 
	{
		private final IhsSimpleBrowserWindow browserWindow;
      
		/**
		 * The adapter is static and holds the window explicitly, so closing always calls that
		 * window's actionClose.
		 */
		RWindowAdapter(IhsSimpleBrowserWindow browserWindow) 
		{
			this.browserWindow = browserWindow;
		}
    
		public void windowClosing(WindowEvent e) 
		{
			browserWindow.actionClose();
	      
			if (IhsRAS.traceOn(64, 2))
				IhsRAS.methodEntryExit(RASrwaClosing, e.toString());
		}
	}


   /**
    * Handle a button press
    * @param event	the button event
    */
   public void actionPerformed(ActionEvent event)
   {
      // The cast holds because this listener is registered only on the two buttons.
      JButton b = (JButton)event.getSource();
  
      if (b == closeButton_)
        actionClose();
      else if (b == helpButton_)
      {
         IhsClient clnt = IhsClient.getEUClient();

         clnt.getHelp().showHelp(data_.getHelpGroup(), data_.getHelpKey());
      }
   }
   
   
   /**
    * Add a keymap to the editor pane that copies the
    * selection on Ctrl+C and Ctrl+Insert.
    * @param pane 	the editor pane
    */
   void addKeyListeners(JEditorPane pane)
   {
      boolean doTrace = IhsRAS.traceOn(64, 4);
      long id = 0;			

      if (doTrace)
         id = IhsRAS.methodEntry(RASaddKeyListeners, pane.toString());
	
      // The new keymap has the current one as its parent, so all other bindings still resolve.
      // addKeymap with a name also stores it in JTextComponent's shared table, where each window
      // replaces the "CopyMap" entry.
      Keymap keymap = pane.getKeymap();
      String cmapNm = "CopyMap";
      Keymap cmap = JTextComponent.addKeymap(cmapNm, keymap);		
      cmap.addActionForKeyStroke
      (
      	KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false),
      	new DefaultEditorKit.CopyAction()
      );
      cmap.addActionForKeyStroke
      (
      	KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.CTRL_MASK, false),
      	new DefaultEditorKit.CopyAction()
      );		
      pane.setKeymap(cmap);

      if (doTrace)
         IhsRAS.methodExit(RASaddKeyListeners, id);			
   }

   /**
    * sets the icon in the title bar 
    */
   private void setIcon()
   {
      IhsViewCache cache = IhsViewCache.getViewCache();

      if (cache != null)
      {
         Image image = cache.getImage(IhsProduct.getProperty("Titlebar_Icon")); //$NON-NLS-1$

         if (image != null)
            setIconImage(image);
      }
   }

   /**
    * Substitute unique characters
    */
   private final String substituteUniqueChars(String str)
   {
      boolean doTrace = IhsRAS.traceOn(64, 256);
      long id = 0;

      if (doTrace)
         id = IhsRAS.methodEntry(RASsubstituteUniqueChars, str);

      // Only on OS/2 and only for HTML. "&nbsp;" is tested first so its semicolon is replaced too;
      // matching the bare "&nbsp" first would leave "<BR>;".
      if (IhsPlatform.isOS2() && 
  	     (str.indexOf(NON_BREAKING_SPACE_SEMI) > -1) &&
	     data_.asHTML())
      {
         IhsStringSubstitution subst = new IhsStringSubstitution(str);

         str = subst.replaceString(NON_BREAKING_SPACE_SEMI, REPLACEMENT_FOR_NBSP);
         if (IhsRAS.traceOn(64, 32))
         {
            System.out.println(
                    CLASS_NAME + ":  replaced '" +
                            NON_BREAKING_SPACE_SEMI + "' with '" + REPLACEMENT_FOR_NBSP + "'");
            System.out.println(CLASS_NAME + ":  the line is now '" + str + "'");
         }
      }  
      else  if (IhsPlatform.isOS2() && 
			(str.indexOf(NON_BREAKING_SPACE) > -1) &&
	     		data_.asHTML())
      {
         IhsStringSubstitution subst = new IhsStringSubstitution(str);

         str = subst.replaceString(NON_BREAKING_SPACE, REPLACEMENT_FOR_NBSP);
         if (IhsRAS.traceOn(64, 32))
         {
            System.out.println(
                    CLASS_NAME + ":  replaced '" +
                            NON_BREAKING_SPACE + "' with '" + REPLACEMENT_FOR_NBSP + "'");
            System.out.println(CLASS_NAME + ":  the line is now '" + str + "'");
         }
      } 

      if (doTrace)
         IhsRAS.methodExit(RASsubstituteUniqueChars, id, str);

      return str;
	}
	
	  /**
	   * Called when an observed object changes.
	   */
	  public final void update(Observable ob, Object obj)
	  {
		// A shutdown update closes the window. A settings update refreshes only the font, and only
		// when otherFontChanged is true.
		IhsTopologySettingsUpdate rep = null;
				  	
		// quiesce message
		if (obj instanceof IhsShutdownUpdate)
		{
			actionClose();		// close the window
		}
		// global settings update message
		else if (obj instanceof IhsTopologySettingsUpdate)
		{
		  rep = (IhsTopologySettingsUpdate)obj;
	  
		  // my global font
		  if (rep.otherFontChanged() == true)
			updateFont(false, rep);	// don't set text, just font			
		}						

		if (IhsRAS.traceOn(64, 256))
		  IhsRAS.methodEntryExit(RASupdate, IhsRAS.toString(ob), IhsRAS.toString(obj));
		  
	  } 

	/**
	* This method processes a window close event: it stops observing
	* and closes the window.
	*/
	private void actionClose()
	{
		// undo the add observer and close the window	
		data_.getObservable().deleteObserver(this);
		// The data observer is removed before dispose and the settings observer after it.
		dispose();
		topologySettings_.deleteObserver(this);
	}
   
	/**
	* Update my font
	*/
	private final void updateFont(boolean isInitializing, IhsTopologySettingsUpdate rep)
	{
		Font			newFont		= null;
		
		// set font if initializing or if otherFont has changed
		if (isInitializing || rep.otherFontChanged())				
		{
			// The font is reread from the global settings on each call and must be a Font, or the
			// cast fails.
			newFont	= (Font) topologySettings_.getPropertyObject("T124");
			jEditPane_.setFont(newFont);
		}
	}

}
