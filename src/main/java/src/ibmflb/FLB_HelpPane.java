/*
 * Shows help content in a frame with Back and Forward buttons and a File > Exit menu, and keeps a
 * history of what was shown. Each entry in urlList_ is either a URL, loaded into a fresh read-only
 * HTML pane, or a String of HTML text set directly into one. In both cases the content pane is
 * cleared and rebuilt, with the button panel at the top and a scroll pane in the centre. index_
 * marks the shown entry and indexTail_ the last one reachable, and updateButtons enables the
 * buttons from these two. Link clicks in any pane go back through updateUrlList, which inserts
 * after the current entry and makes it the new tail.
 */
package src.ibmflb;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.net.URL;
import java.util.Date;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;
import javax.swing.text.TextAction;

public class FLB_HelpPane extends JFrame implements ActionListener {
		public static final int WINDOW_WIDTH_PERCENT = 70;
		public static final int WINDOW_HEIGHT_PERCENT = 60;


   private FLB_NVClient theAppl;
   /**
    * Index of the last history entry reachable with Forward, or -1 when empty. Entries past it
    * stay in urlList_ but the buttons cannot reach them.
    */
   private int indexTail_;
   /**
    * Position in urlList_ of the entry being shown, or -1 before the first page.
    */
   private int index_;
   



		public FLB_HelpPane(FLB_NVClient appl, String title) {
			super(title);

			theAppl = appl;

      String osName = System.getProperty("os.name");
			// The OS name test ignores case: any name containing "win" gets the Windows look, OS/2
			// keeps the default, and all others get Motif. This runs before any child component
			// exists, so the buttons and menus created below take the chosen look from UIManager.
			if (osName.toLowerCase().indexOf("win") >= 0) {
				setLookFeelWindows();
			}
			else {
				if (osName.toLowerCase().indexOf("os/2") >= 0) {
					// Do nothing, use default Java L&F
				}
				else {
					setLookFeelMotif();
				}
			}	
      
      // Starting at -1 and copying that to the tail makes indexTail_ < 1, so updateButtons at the
      // end disables both buttons until the history holds at least two entries.
      index_ = -1;
      setIndexTail();
      buttonPanel_ = new JPanel();

      previous_ = new JButton(theAppl.FLBrb.getString("Back"));
      previous_.addActionListener(this);
      previous_.setActionCommand("BACK");
      buttonPanel_.add(previous_);
      next_ = new JButton(theAppl.FLBrb.getString("Forward"));
      next_.addActionListener(this);
      next_.setActionCommand("FORWARD");
      buttonPanel_.add(next_);

		mb = new JMenuBar();
		menu = new JMenu(theAppl.FLBrb.getString("File"));
	  miExit  = new JMenuItem(theAppl.FLBrb.getString("Exit"));		
      miExit.addActionListener(this);
      miExit.setActionCommand("EXIT");
      menu.add(miExit);
      mb.add(menu);
			content_ = getContentPane();
      content_.setLayout(new BorderLayout());
      // Only the button panel is added here; the centre area is filled when the first page or text
      // arrives.
      content_.add(buttonPanel_, "North");

      setJMenuBar(mb);
      
      updateButtons();
   }

   public void actionPerformed(ActionEvent evt) {
      // Back and Forward only move index_ by one and redisplay. setObject reads urlList_ at index_
      // without a range check, so this depends on updateButtons having disabled the button at
      // either end.
      if (evt.getActionCommand().equals("FORWARD")) {
	 index_ ++;
	 setObject();
      }
      else
	 if (evt.getActionCommand().equals("BACK")) {
	    index_ --;
	    setObject();
	 }
	 else
	    if (evt.getActionCommand().equals("EXIT")) {
          // Exit sets index_ back to -1 but leaves indexTail_ and urlList_ unchanged, so the next
          // updateUrlList inserts at position 0 and sets the tail to 0.
          resetIndex();
			this.setVisible(false);
      }
   // refresh the navigation buttons after every action
   updateButtons();
   }

   void addKeyListeners(JEditorPane theEditorPane) {
 
   	Keymap theirKey = theEditorPane.getKeymap();
   	// The new keymap takes the pane's existing keymap as its parent, so keys not bound here still
   	// resolve to the default editing actions.
   	Keymap myKey = JTextComponent.addKeymap("CopyMap", theirKey);

   	// add copy bindings to the new keymap
   	KeyStroke theKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_C,
   					java.awt.Event.CTRL_MASK, false);
   	TextAction theAction = new DefaultEditorKit.CopyAction();

   	myKey.addActionForKeyStroke(theKeyStroke, theAction);

   	KeyStroke thePasteKeyStroke= KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 
   					java.awt.Event.CTRL_MASK, false);
  	// Ctrl+Insert is bound to a copy action as well, so both Ctrl+C and Ctrl+Insert copy the
  	// selection.
  	TextAction thePasteAction = new DefaultEditorKit.CopyAction();

   	myKey.addActionForKeyStroke(thePasteKeyStroke, thePasteAction);

   	// reassign the editor pane's overall Keymap to the new one
   	theEditorPane.setKeymap(myKey);
   }

   
   
   private void setObject() {
     
      // Redisplays an entry already in the history without changing the list or the tail. URL
      // entries are loaded again from their source; String entries are shown as HTML text.
      Object obj = urlList_.elementAt(index_);
      if (obj instanceof URL) {
	 setPage((URL)obj);
      }
      else
	 if (obj instanceof String) {
	    // The whole content pane is cleared, so the button panel must be added back along with the
	    // new scroll pane; invalidate and validate then lay out the frame again.
	    content_.removeAll();
	    
       	    dynamicPane_ = createJEditPane();
	    dynamicPane_.setText((String)obj);
	    content_.add(buttonPanel_,"North");
	   
	    scrollPane_ = null;
	    scrollPane_ = new JScrollPane (dynamicPane_);
	    scrollPane_.setBackground(Color.white);
	    
	    content_.add(scrollPane_, "Center");
	    invalidate();
	    validate();
	 }
   }
   
   
   public void updateUrlList(Object obj) {
      // Objects of any other type are ignored: the index does not change and the buttons are not
      // updated.
      if (obj instanceof String || obj instanceof URL) {
	 index_++;
	 
	 // Inserts right after the current entry. Example: history A,B,C at indices 0..2, Back twice
	 // to index 0, then a new link D goes in at index 1, giving A,D,B,C with tail 1, so Forward
	 // can no longer reach B and C.
	 urlList_.insertElementAt(obj, index_);
	 if (obj instanceof URL) {
	    setPage((URL)obj);
	 }
	 else {
	    content_.removeAll();
	    
       	    dynamicPane_ = createJEditPane();
	    dynamicPane_.setText((String)obj);
	    content_.add(buttonPanel_,"North");
	 
	    scrollPane_ = null;
	    scrollPane_ = new JScrollPane (dynamicPane_);
	    scrollPane_.setBackground(Color.white);

	    content_.add(scrollPane_, "Center");
	    invalidate();
	    validate();
  }
	 setIndexTail();
	 updateButtons();
      }
   }
   
   
   public void updateButtons() {
       // With fewer than two reachable entries both buttons stay off. Otherwise Forward is off at
       // the tail and Back is off at index 0.
       if (indexTail_ < 1) {
	     previous_.setEnabled(false);
	     next_.setEnabled(false);
       }
       else
	 if (index_ == indexTail_) {
	    next_.setEnabled(false);
	    previous_.setEnabled(true);
	 }
	 else
	    if (index_ == 0) {
	       previous_.setEnabled(false);
	       next_.setEnabled(true);
	    }
	    else {
	       previous_.setEnabled(true);
	       next_.setEnabled(true);
	    }
      }

   
	private void setPage(URL url) {
      try {
	 content_.removeAll();
     
	 localPane_ = null;
	 localPane_ = createJEditPane();
	 content_.add(buttonPanel_, "North");
	 
	 scrollPane_ = null;
	 scrollPane_ = new JScrollPane (localPane_);
	 scrollPane_.setBackground(Color.white);
	 content_.add(scrollPane_, "Center");
    
	 ((AbstractDocument)localPane_.getDocument()).setAsynchronousLoadPriority(-1);
     localPane_.setPage(url);

	 invalidate();
	 validate();
      }
      catch (IOException e) {
	 // If the load fails, the new empty pane stays in place and the history entry remains
	 // recorded.
	 System.out.println("Bad URL hit.");
      }
   }
   
   
   public void setIndexTail() {
      indexTail_ = index_;
   }


   /**
    * Every pane gets the copy keymap and its own link listener. The listener closes over
    * finalPane, so link checks compare against the page of the pane that was clicked.
    */
   private JEditorPane createJEditPane() {
		JEditorPane finalPane = new JEditorPane();
		finalPane.setEditable(false);
			
			finalPane.setContentType("text/html");

			addKeyListeners(finalPane);
		
			finalPane.addHyperlinkListener(new HyperlinkListener() { 
			public void hyperlinkUpdate(HyperlinkEvent event) {
				try {
					if(event.getEventType() == HyperlinkEvent.EventType.ACTIVATED){

						URL tmp = null;
						Object tmpO = null;
						URL testURL = null;
						Object testObj = null;

						// A pane filled with setText has no page URL, so any link from String
						// content becomes a new history entry.
						if ((tmp = finalPane.getPage()) == null) {
							//No page loaded yet, so pass the link to updateUrlList
							updateUrlList(event.getURL());
						} else {
							// Links whose text starts with the current page's URL, such as anchors
							// inside it, stay in the same pane and add nothing to the history.
							if (!(event.getURL().toString()).startsWith(tmp.toString())){
								//The link points outside the current page
								updateUrlList(event.getURL());
							} else {
								//Link inside the current page; a repeated activation
								//within 1.5 seconds is ignored via scrollMark
														
								Date currTime = new Date();
								//milliseconds
								long msOneToFive = 1500; 

								// Example: with the mark at 0 ms, an activation at 1000 ms is
								// dropped (1000 ≤ 1500), and one at 2000 ms is accepted and moves
								// the mark. The mark starts at construction time, so a link
								// activated within 1.5 seconds of creating the frame is also
								// ignored.
								long timeDelta = currTime.getTime() - getScrollMark().getTime();
								
								if(timeDelta > msOneToFive){
									setScrollMark(currTime);
									// Only this pane's page changes here; urlList_ and index_ stay
									// on the current entry.
									finalPane.setPage(event.getURL());
								}
							}
						}

					}

				} catch (IOException e) { 
					System.out.println("Cannot load html file.");
			}
		}
	});
	
	return finalPane;
	
	}

   public void resetIndex()
   {
    index_ = -1;
   }


   public void setLookFeelWindows()
   {
         try {
			// Sets the look and feel for the whole application through UIManager, not just for
			// this frame. On any failure a message is printed and the previous look stays.
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			SwingUtilities.updateComponentTreeUI(FLB_HelpPane.this);
		  }
		  catch (UnsupportedLookAndFeelException ex) {
			System.out.println("Unsupported LookAndFeel: Windows");
		  }
		  catch (ClassNotFoundException nex) {
			System.out.println("LookAndFeel class not found: Windows");
		  }
		  catch (InstantiationException iex) {
			System.out.println("Could not load LookAndFeel class: Windows");
		  }
		  catch (IllegalAccessException iaex) {
			System.out.println("Cannot use LookAndFeel class: Windows");
		  }
   }

  public void setLookFeelMotif()
  {
         try {
			// Same as the Windows case but with Motif; failures print a message and leave the
			// current look unchanged.
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
			SwingUtilities.updateComponentTreeUI(FLB_HelpPane.this);
		  }
		  catch (UnsupportedLookAndFeelException ex) {
			System.out.println("Unsupported LookAndFeel: Motif");
		  }
		  catch (ClassNotFoundException nex) {
			System.out.println("LookAndFeel class not found: Motif");
		  }
		  catch (InstantiationException iex) {
			System.out.println("Could not load LookAndFeel class: Motif");
		  }
		  catch (IllegalAccessException iaex) {
			System.out.println("Cannot use LookAndFeel class: Motif");
		  }
 }

 /**
  * track event in order to specify what page is currently being processed
  *
  **/	 
private void setScrollMark(Date mark){
  scrollMark = mark;
}

 /**
  * track event in order to specify what page is currently being processed
  *
  **/ 
private Date getScrollMark() {
	return scrollMark;
} 



   /**
    * History of shown items, each a URL or a String of HTML. setObject and updateUrlList share it
    * through index_.
    */
   private Vector urlList_ = new Vector();
   private JButton previous_, next_;
   private JEditorPane localPane_ = null;
   private JEditorPane dynamicPane_;
   
	  private Container content_;
	  
	  private JPanel buttonPanel_;

	  private JMenuBar mb; 
	  private JMenu menu;
	  private JMenuItem miExit;
	
   private JScrollPane scrollPane_ = null;

   private static String helpFiles[] = null;
   private int hlpFilesCounter = 0;

   /**
    * Records when a link inside the current page was last followed; used
    * to skip a repeated activation of the same event.
    */
   private Date scrollMark = new Date();
}
