package src.ibmflb;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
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

/**  
 *<B>FLB_HelpPane</B> implements a help pane based on the JSwing JEditorPane 
 */
public class FLB_HelpPane extends JFrame
        implements ActionListener
{
    public static final int WINDOW_WIDTH_PERCENT  = 70;
    public static final int WINDOW_HEIGHT_PERCENT = 60;

    // Instance Variables
    private FLB_NVClient  theAppl;                                    // Ptrs
    private int           indexTail_; // last valid position in urlList_
    private int           index_;     // current position in urlList_

    /**
     * Holds URL and String entries only. Entries after indexTail_ stay in the vector but cannot be
     * reached, because Forward is disabled once index_ equals indexTail_.
     */
    private Vector urlList_ = new Vector(); // list that contains the pages visited
    private JButton    previous_;             // JButton for previous pages
    private JButton    next_;                 // JButton for next pages
    private JEditorPane      localPane_ = null;      // pane allocated by setPage()
    private JEditorPane      dynamicPane_;           // pane used for String content
    private Container  content_;              // the container that will house all the components
    private JPanel     buttonPanel_;          // the JPanel that will house the buttons
    private JMenuBar   mb;      // the menubar
    private JMenu      menu;      // the menu
    private JMenuItem  miExit;    // exit option in the menu
    private JScrollPane       scrollPane_ = null;     // the ScrollPane

    private static String[] helpFiles = null;
    private int hlpFilesCounter = 0;
    /**
     * Time of the last in-page link load. It starts at construction time, so in-page links are
     * ignored for 1.5 seconds after the frame is built.
     */
    private Date scrollMark = new Date();

    /*
     *  This method creates the help pane  
     *  @param theAppl pointer to the FLB_NVClient
     *  @param title   title of the help window
     */

    public FLB_HelpPane(FLB_NVClient theAppl, String title)
    {
        super(title);
        this.theAppl = theAppl;
        // The look and feel is set before any component is built, so the buttons and menu pick it
        // up. Any os.name containing "win" in any case gets the Windows look, OS/2 keeps the
        // default, and everything else gets Motif.
        String os = System.getProperty("os.name");
        if (os.toLowerCase().indexOf("win") >= 0)
        {
            setLookFeelWindows();
        }
        else if (os.toLowerCase().indexOf("os/2") < 0)
        {
            // OS/2 keeps the default look and feel
            setLookFeelMotif();
        }

        // An empty history has index_ and indexTail_ at -1, which disables both buttons.
        index_ = -1;
        setIndexTail();

        // allocate buttonPane_ to house the buttons for Back and Forward
        buttonPanel_ = new JPanel();

        // allocate the previous_ JButton and name it 'Back'
        previous_ = new JButton(theAppl.FLBrb.getString("Back"));
        // actionPerformed compares against these action commands, so the strings must match.
        previous_.addActionListener(this);
        previous_.setActionCommand("BACK");
        buttonPanel_.add(previous_);

        // allocate the next_ JButton and name it 'Forward'
        next_ = new JButton(theAppl.FLBrb.getString("Forward"));
        next_.addActionListener(this);
        next_.setActionCommand("FORWARD");
        buttonPanel_.add(next_);

        // allocate the JMenuBar
        mb = new JMenuBar();

        // allocate the main JMenu	
        menu = new JMenu(theAppl.FLBrb.getString("File"));

        // allocate the "Exit" JMenuItem
        miExit = new JMenuItem(theAppl.FLBrb.getString("Exit"));
        miExit.addActionListener(this);
        miExit.setActionCommand("EXIT");

        // add the JMenuItem to the JMenu
        menu.add(miExit);

        // add it to the menubar
        mb.add(menu);

        // make the main container

        content_ = getContentPane();
        // The button panel must stay in "North"; every page change removes all children and adds
        // it back there.
        content_.setLayout(new BorderLayout());
        content_.add(buttonPanel_, "North");

        // make the menubar visible
        setJMenuBar(mb);

        //put the back and forward buttons in the correct state     
        updateButtons();

    }   //end of HelpPane constructor

    /**
     * This method moves us forward and back through the urlLinks as well
     * as close the window
     */
    public void actionPerformed(ActionEvent event)
    {
        // The only comparisons are to the action commands of the buttons/menuitems
        if ((event.getActionCommand()).equals("FORWARD"))
        {
            // setObject reads the entry at the new index with elementAt, so this relies on the
            // button states to keep the step inside the history.
            index_++;
            setObject();
        }
        // if the user presses 'Back', go to the previous item in the vector
        else if ((event.getActionCommand()).equals("BACK"))
        {
            index_--;
            setObject();
        }
        // exit the window without destroying the instance:
        // reset the index and hide the window

        else if ((event.getActionCommand()).equals("EXIT"))
        {
            // Hiding keeps the history vector, but the next pushed page is written at index 0 and
            // becomes the new tail.
            resetIndex();
            setVisible(false);
        }
        // check to see if the forward and back buttons are enabled
        updateButtons();

    }   // end of the actionPerformed method

    /*
     * Used to allow keyboard copy into clipboard.
     */
    void addKeyListeners(JEditorPane pane)
    {
        // The new keymap has the pane's current keymap as its parent, so keys not bound here keep
        // their usual behavior. Ctrl+C and Ctrl+Insert both copy the selection even though the
        // pane is not editable.
        Keymap keyMap = JTextComponent
                .addKeymap("CopyMap", pane.getKeymap());
        KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_C,
                InputEvent.CTRL_MASK, false);
        keyMap.addActionForKeyStroke(key, new DefaultEditorKit.CopyAction());
        key = KeyStroke.getKeyStroke(KeyEvent.VK_INSERT,
                InputEvent.CTRL_MASK, false);
        keyMap.addActionForKeyStroke(key, new DefaultEditorKit.CopyAction());

        pane.setKeymap(keyMap);

    }

    // setObject is called for the forward and back buttons, in order
    // to replace the local pane with the next object in the Vector
    private void setObject()
    {
        // index_ must lie within 0..indexTail_. Reading outside the vector throws
        // ArrayIndexOutOfBoundsException.
        Object object = urlList_.elementAt(index_);

        // process either URL or string (standard url vs. h-ref jump issue)

        if (object instanceof URL)
            setPage((URL) object);
        else if (object instanceof String)
        {
            // removeAll also drops the button panel, so it is added back before the new scroll
            // pane.
            content_.removeAll();
            dynamicPane_ = createJEditPane();
            dynamicPane_.setText((String) object);
            content_.add(buttonPanel_, "North");
            scrollPane_ = null;
            scrollPane_ = new JScrollPane(dynamicPane_);
            scrollPane_.setBackground(Color.white);
            content_.add(scrollPane_, "Center");

            // The frame may already be showing, so the layout is redone for the swapped children.
            invalidate();
            validate();
        }
    }

    // pushes a new URL or String on the history and shows it
    public void updateUrlList(Object object)
    {
        if (object instanceof String || object instanceof URL)
        {
            // The new entry goes right after the current position and becomes the tail, so later
            // entries drop out of Forward's reach. For example, with A,B,C at tail 2 and index_ 0,
            // pushing D gives A,D,B,C with tail 1.
            index_++;
            urlList_.insertElementAt(object, index_);
            if (object instanceof URL)
            {
                setPage((URL) object);
            }
            else
            {
                content_.removeAll();
                dynamicPane_ = createJEditPane();
                dynamicPane_.setText((String) object);
                content_.add(buttonPanel_, "North");
                scrollPane_ = null;
                scrollPane_ = new JScrollPane(dynamicPane_);
                scrollPane_.setBackground(Color.white);
                content_.add(scrollPane_, "Center");

                invalidate();
                validate();
            }
            setIndexTail();
            updateButtons();
        }
    }
    
    /**
     * With fewer than two entries (tail -1 or 0) both buttons are off. At the tail only Back is
     * on, and at index 0 only Forward is on.
     */
    public void updateButtons()
    {
        //check to see if the forward and back buttons are enabled
        if (indexTail_ < 1)
        {
            previous_.setEnabled(false);
            next_.setEnabled(false);
        }
        else if (index_ == indexTail_)
        {
            next_.setEnabled(false);
            previous_.setEnabled(true);
        }
        else if (index_ == 0)
        {
            previous_.setEnabled(false);
            next_.setEnabled(true);
        }
        else
        {
            previous_.setEnabled(true);
            next_.setEnabled(true);
        }
    }
    
    // setPage handles the insertion of a JEditorPane in the main window
    private void setPage(URL newLocation)
    {
        try
        {
            content_.removeAll();
            localPane_ = null;
            localPane_ = createJEditPane();
            content_.add(buttonPanel_, "North");
            scrollPane_ = null;
            scrollPane_ = new JScrollPane(localPane_);
            scrollPane_.setBackground(Color.white);
            content_.add(scrollPane_, "Center");

            //set the asychronous loading priority.


            AbstractDocument doc = (AbstractDocument) localPane_.getDocument();
            // A negative priority makes JEditorPane.setPage load the document synchronously, so
            // the page is in place before layout runs. It has to be set before setPage is called.
            doc.setAsynchronousLoadPriority(-1);

            // and the editor pane will load the url
            localPane_.setPage(newLocation);
            invalidate();
            validate();
        } 
        catch (IOException error)
        {
            // A failed load leaves the new empty pane in the content, and the URL already pushed
            // stays in the history.
            System.out.println("Bad URL hit.");
        }
    }

    // Marks the current position as the right end of the list of urls visited.
    public void setIndexTail()
    {
        // Called after each push, so everything after index_ drops out of Forward navigation.
        indexTail_ = index_;
    }

    // for JSwing use only
    private JEditorPane createJEditPane()
    {
        URL url = null;

        // Read-only HTML pane. Each page change builds a fresh one with the copy keys and the link
        // handling below.
        JEditorPane finalPane = new JEditorPane();
        finalPane.setEditable(false);
        finalPane.setContentType("text/html");

        addKeyListeners(finalPane);

        finalPane.addHyperlinkListener(new HyperlinkListener()
        {
            public void hyperlinkUpdate(HyperlinkEvent e)
            {
                try
                {

                    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
                    {

                        String current = null;
                        URL nextURL = null;
                        URL curURL = null;

                        String userClick = null;
                        URL page = null;

                        // getPage is null when the pane holds String content, and then every link
                        // is recorded in the history.
                        page = finalPane.getPage();
                        if (page == null)
                        {
                            userClick = "noURL";
                        }
                        else
                        {
                            userClick = page.toString();
                        }

                        if (userClick.equalsIgnoreCase("noURL"))
                            updateUrlList((URL) e.getURL()); //update the url stack for 'back' and 'forward'
                        else
                        { //check to see if the hyperlink is in fact a new page, if so update the url stack
                            // A link whose text starts with the current page's URL, such as an
                            // anchor in the same file, loads in place without a history entry. Any
                            // other link is pushed as a new page.
                            String pageString = page.toString();
                            nextURL = (URL) e.getURL();
                            if (!nextURL.toString().startsWith(pageString))
                                updateUrlList((URL) e.getURL()); //push it on the stack
                            else
                            { //handle the hyperlink normally, ignoring repeats within 1.5 seconds
                                Date now = new Date();

                                // Repeated activations of in-page links within 1500 ms are
                                // dropped. The mark is shared by all panes of this frame.
                                if ((now.getTime() - getScrollMark().getTime()) > 1500l)
                                {
                                    setScrollMark(now);
                                    finalPane.setPage((URL) e.getURL());
                                }
                            }
                        }
                    } //end of test for ACTIVATED
                } 
                catch (IOException ioe)
                {
                    System.out.println("Cannot load html file.");
                }
            } //end of method
        });

        return finalPane;
    } //end of create

    /**
     * Only index_ is reset; indexTail_ and the vector are kept until the next push.
     */
    public void resetIndex()
    {
        index_ = -1;
    }

    /**
     * Replaces the process-wide look and feel through UIManager and refreshes this frame's
     * component tree. Each failure only prints a message and keeps the current look.
     */
    public void setLookFeelWindows()
    {
        try
        {
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
            SwingUtilities.updateComponentTreeUI(this);
        } 
        catch (UnsupportedLookAndFeelException ex)
        {
            System.out.println("Unsupported LookAndFeel: Windows");
        } 
        catch (ClassNotFoundException ex)
        {
            System.out.println("LookAndFeel class not found: Windows");
        } 
        catch (InstantiationException ex)
        {
            System.out.println("Could not load LookAndFeel class: Windows");
        } 
        catch (IllegalAccessException ex)
        {
            System.out.println("Cannot use LookAndFeel class: Windows");
        }
    }

    /**
     * Same as setLookFeelWindows, but with the Motif look and feel.
     */
    public void setLookFeelMotif()
    {
        try
        {
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
            SwingUtilities.updateComponentTreeUI(this);
        } 
        catch (UnsupportedLookAndFeelException ex)
        {
            System.out.println("Unsupported LookAndFeel: Motif");
        } 
        catch (ClassNotFoundException ex)
        {
            System.out.println("LookAndFeel class not found: Motif");
        } 
        catch (InstantiationException ex)
        {
            System.out.println("Could not load LookAndFeel class: Motif");
        } 
        catch (IllegalAccessException ex)
        {
            System.out.println("Cannot use LookAndFeel class: Motif");
        }
    }

    private void setScrollMark(Date time)
    {
        scrollMark = time;
    }

    private Date getScrollMark()
    {
        return scrollMark;
    }

}
