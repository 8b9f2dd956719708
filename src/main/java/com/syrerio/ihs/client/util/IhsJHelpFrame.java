/*
 * Shows help pages in a Swing frame that keeps its own Previous/Next history. Callers feed pages
 * through updateUrlList, which accepts either a URL or a string of generated HTML. It appends the
 * entry to urlList_ after the current position and then displays it. index_ marks the entry on
 * screen and indexTail_ marks the last entry Next can reach. setPage and setDynamicHtml rebuild
 * the content pane around a fresh editor pane every time. In debug mode, extra buttons step
 * through every file in the install's help directory or open the base help URL.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsClientArgs;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.nls.IhsHelp;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.reuse.jgui.IhsJFrame;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

/**
 *  Provide hyperlink objects, and setting and changing the page url.
 */
public class IhsJHelpFrame extends IhsJFrame implements ActionListener {

    /**
     * Copyright.
     */
    private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n"
            + "5697-GEM\n" + "(c)Sample Vendor 1997,2001\n" + "All rights reserved";

    /**
     * Class name.
     */
    private static final String CLASS_NAME = "IhsJHelpFrame";

    /**
     * Trace constants.
     */
    private static final String RASconstructor = CLASS_NAME + ":" + "IhsJHelpFrame";

    /**
     * Width and height are given as percentages and passed to IhsDesktop.center in the
     * constructor.
     */
    public static final int WINDOW_WIDTH_PERCENT = 70;

    public static final int WINDOW_HEIGHT_PERCENT = 60;

    private static final String RASactionPerformed = CLASS_NAME + ":" + "actoinPerformed( ev )";

    private static final String RASaddKeyListeners = CLASS_NAME + ":" + "addKeyListeners(pane)";

    private static final String RASsetObject = CLASS_NAME + ":" + "setObject()";

    private static final String RASupdateUrlList = CLASS_NAME + ":" + "updateUrlList(obj)";

    private static final String RASupdateButtons = CLASS_NAME + ":" + "updateButtons()";

    private static final String RASsetPage = CLASS_NAME + ":" + "setPage(url)";

    private static final String RASsetDynamicHtml = CLASS_NAME + ":" + "setDynamicHtml(html)";

    private static final String RAScreateJEditPane = CLASS_NAME + ":" + "createJEditPane()";

    private static final String RASsetIcon = CLASS_NAME + ":" + "setIcon()";

    private static final String RASdisplayNextHelp = CLASS_NAME + ":" + "displayNextHelp()";

    private static final String RASdisplayIndexOfAllHelpFiles = CLASS_NAME + ":"
            + "displayIndexOfAllHelpFiles()";

    /**
     * The furthest position in urlList_ that the Next button may reach; updateButtons compares it
     * with index_.
     */
    private int indexTail_;

    /**
     * The position in urlList_ of the entry being shown, or -1 while nothing has been recorded.
     */
    private int index_;

    /**
     * Holds entries of two kinds, URL objects and String HTML text; setObject and updateUrlList
     * treat any other type as an error.
     */
    private Vector urlList_ = new Vector();

    private JButton previous_;

    private JButton next_;

    private JButton scrollAllHelpForw_;

    private JButton scrollAllHelpBack_;

    private JButton chooseHelpFile_;

    /**
     * Replaced with a new pane on every setPage call, so links and key bindings must be set up
     * again by createJEditPane each time.
     */
    private IhsJEditorPane localPane_;

    /**
     * Replaced on every setDynamicHtml call; it holds generated HTML, never a loaded URL.
     */
    IhsJEditorPane dynamicPane_;

    private Container content_;

    private JPanel buttonPanel_;

    private JScrollPane scrollPane_ = null;

    /**
     * Stays null unless debug mode is on and the help directory exists, and displayNextHelp does
     * nothing while it is null.
     */
    private static String [] helpFiles = null;

    /**
     * The position in helpFiles for the debug iterate buttons; it starts at 0, so the first
     * forward press shows the entry at 1.
     */
    private int hlpFilesCounter = 0;

    /**
     * The base window title; setPage may append the current URL to it.
     */
    private String title_ = null;

    // In debug mode, collect the names of all files in the help directory
    // so they can be iterated through with the debug buttons.
    static {
        // Runs once when the class loads, so debug mode must already be set by then for the file
        // list to be filled.
        if (IhsClientArgs.debugCode.getValue()) {
            String helpDir = IhsTextBundle.getInstallPath() + File.separator + "help";
            File dir = new File(helpDir);
            if (!dir.exists()) {
                System.out.println(CLASS_NAME + ":  Directory does not exists " + helpDir);
            } else if (!dir.isDirectory()) {
                System.out.println(CLASS_NAME + ":  This is not a directory name " + helpDir);
            } else {
                helpFiles = dir.list();
                System.out.println(CLASS_NAME + ":  " + helpFiles.length
                        + " files were found in directory " + helpDir);
                if (helpFiles.length <= 0) {
                    System.out.println(CLASS_NAME + ":  Didn't find any help files!  Something is wrong!");
                }
            }
        }
    }

    /**
     * Creates a help frame that shows the title bar icon.
     */
    public IhsJHelpFrame(String title) {
        // Delegates with useIcon set to true, so the title bar icon is looked up through setIcon.
        this(title, true);
    }

    /**
     * Constructor
     */
    public IhsJHelpFrame(String title, boolean useIcon) {
        super(title, useIcon);

        if (IhsRAS.traceOn(256, 16)) {
            IhsRAS.methodEntryExit(RASconstructor);
        }

        // Starting with index_ at -1 and copying it to indexTail_ makes the first updateButtons
        // call disable both Previous and Next.
        index_ = -1;
        setIndexTail();

        title_ = title;

        buttonPanel_ = new JPanel();

        // Labels come from the help text bundle; the frame itself handles these buttons in
        // actionPerformed.
        previous_ = new JButton(IhsHelp.get().getText("Previous"));
        previous_.addActionListener(this);
        buttonPanel_.add(previous_);

        next_ = new JButton(IhsHelp.get().getText("Next"));
        next_.addActionListener(this);
        buttonPanel_.add(next_);

        // The debug buttons are only created in this branch, so their fields stay null otherwise
        // and never match a source in actionPerformed.
        if (IhsClientArgs.debugCode.getValue()) {

            // Add buttons that let the developer flip through all of the help files
            // so the parsing can be checked, or open the index of all help files.
            // These buttons are only available in debug mode.


            scrollAllHelpBack_ = new JButton("Iterate help back");
            scrollAllHelpBack_.addActionListener(this);
            buttonPanel_.add(scrollAllHelpBack_);
            scrollAllHelpBack_.setEnabled(true);

            scrollAllHelpForw_ = new JButton("Iterate help forward");
            scrollAllHelpForw_.addActionListener(this);
            buttonPanel_.add(scrollAllHelpForw_);
            scrollAllHelpForw_.setEnabled(true);

            chooseHelpFile_ = new JButton("Choose help file");
            chooseHelpFile_.addActionListener(this);
            buttonPanel_.add(chooseHelpFile_);
            chooseHelpFile_.setEnabled(true);
        }

        // The button panel always sits at NORTH; setPage and setDynamicHtml clear the whole
        // content pane and then add it back there.
        content_ = getContentPane();
        content_.setLayout(new BorderLayout());

        content_.add(buttonPanel_, BorderLayout.NORTH);
        updateButtons();

        // The frame is handed to IhsDesktop.center with 70 and 60 percent.
        IhsDesktop.center(this, WINDOW_WIDTH_PERCENT, WINDOW_HEIGHT_PERCENT);

        if (useIcon) {
            setIcon();
        }

    }

    /**
     * Handles a button press.
     * @param ev
     */
    public void actionPerformed(ActionEvent ev) {

        boolean tl1 = IhsRAS.traceOn(256, 2);
        long tm1 = (tl1) ? IhsRAS.methodEntry(RASactionPerformed, ev.toString()) : 0;

        // The cast assumes every registered source is a JButton, and here this frame is added only
        // as a listener to its own buttons.
        JButton component = (JButton) ev.getSource();

        // Next and Previous only move index_ and replay the stored entry through setObject, and
        // indexTail_ is left unchanged. For example, with the tail at 3, pressing Previous twice
        // gives index_ 1, and Next can then go back up to 3.
        if (component == next_) {
            index_ = index_ + 1;
            setObject();
        } else if (component == previous_) {
            index_ = index_ - 1;
            setObject();
        } else if (component == scrollAllHelpBack_) {
            displayNextHelp("back");
        } else if (component == scrollAllHelpForw_) {
            displayNextHelp("forward");
        } else if (component == chooseHelpFile_) {
            displayIndexOfAllHelpFiles();
        }

        // Runs after every press, so the enabled state matches the new index_ before the next
        // click.
        updateButtons();
        if (tl1)
            IhsRAS.methodExit(RASactionPerformed, tm1);
    }

    /*******************************************************************************
    * Sets key listeners for the editor pane.
    *
    * @param pane
    * *****************************************************************************/
    void addKeyListeners(JEditorPane pane) {

        boolean tl0 = IhsRAS.traceOn(256, 4);
        long tm0 = (tl0) ? IhsRAS.methodEntry(RASaddKeyListeners, pane.toString()) : 0;

        Keymap parent = pane.getKeymap();
        // The new keymap uses the pane's current keymap as its parent, so the default bindings
        // keep working and only the two copy strokes are added on top. Because it is registered
        // under a fixed name, each new pane adds a keymap under the same name.
        Keymap k = JTextComponent.addKeymap("CopyMap", parent);
        k.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false),
                new DefaultEditorKit.CopyAction());
        k.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.CTRL_MASK,
                false), new DefaultEditorKit.CopyAction());
        // Both Ctrl+C and Ctrl+Insert now copy the selection from the read-only pane.
        pane.setKeymap(k);

        if (tl0)
            IhsRAS.methodExit(RASaddKeyListeners, tm0);

    }

    /*******************************************************************************
    * Constructs a new JEditorPane.
    * *****************************************************************************/
    private IhsJEditorPane createJEditPane() {

        boolean tl1 = IhsRAS.traceOn(256, 2);
        long tm1 = (tl1) ? IhsRAS.methodEntry(RAScreateJEditPane) : 0;
        IhsJEditorPane editPane = null;

        editPane = new IhsJEditorPane();
        // The pane is read-only HTML, so typing cannot change the help text, while the copy
        // bindings still allow selecting and copying it.
        editPane.setEditable(false);
        editPane.setContentType("text/html");
        addKeyListeners(editPane);

        editPane.addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent e) {
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {

                    boolean tl1 = IhsRAS.traceOn(256, 2);
                    long tm1 = (tl1) ? IhsRAS.methodEntry(RAScreateJEditPane,
                            "\nHyperlink event detected : " + e) : 0;

                    JEditorPane pane = (JEditorPane) e.getSource();
                    // A link aimed at a frame is handed to the HTML document, which updates the
                    // target frame in place without rebuilding the pane.
                    if (e instanceof HTMLFrameHyperlinkEvent) {
                        HTMLFrameHyperlinkEvent evt = (HTMLFrameHyperlinkEvent) e;
                        HTMLDocument doc = (HTMLDocument) pane.getDocument();
                        doc.processHTMLFrameHyperlinkEvent(evt);
                    } else {
                        // An ordinary link is loaded through setPage, which rebuilds the pane but
                        // does not touch urlList_. Following links therefore adds nothing to the
                        // Previous/Next history.
                        try {
                            URL url = e.getURL();
                            setPage(url);
                        } catch (Exception excp) {
                            IhsRAS.error(RAScreateJEditPane, excp.toString());
                        }
                    }
                    if (tl1)
                        IhsRAS.methodExit(RAScreateJEditPane, tm1);
                }
            }
        });

        if (tl1)
            IhsRAS.methodExit(RAScreateJEditPane, tm1);

        return editPane;
    }

    /**
     * This method is reached only from the debug Choose button. It loads the base help URL from
     * the client's help object, and a failure is printed to the console instead of being shown as
     * an error page.
     */
    private void displayIndexOfAllHelpFiles() {

        String helpListURL = IhsClient.getEUClient().getHelp().getBaseHelpURL();
        try {
            setPage((new URL(helpListURL)));
        } catch (Exception exc) {
            System.out.println(CLASS_NAME + ":  Exception thrown " + helpListURL + "    exc"
                    + exc);
        }
    }

    /*******************************************************************************
    * Display the next or previous file of the help directory.
    * *****************************************************************************/
    private void displayNextHelp(String flag) {

        // Display/Iterate help back and forward  -- for debug purposes using a help list
        if (helpFiles == null) {
            // Outside debug mode, or when the help directory could not be listed, the iterate
            // buttons do nothing.
            return;
        }

        // Any flag other than "forward" moves the counter backward.
        if (flag == "forward")
            hlpFilesCounter++;
        else
            hlpFilesCounter--;

        // Going past either end restarts at 0. For example, with 3 files, forward presses show 1
        // and 2, and the next press shows 0. A backward press from 0 also shows 0.
        if (hlpFilesCounter >= helpFiles.length || hlpFilesCounter < 0) {

            System.out.println(CLASS_NAME + ":  All done!!!! ");
            System.out.println(CLASS_NAME + ":  All done!!!! ");
            System.out.println(CLASS_NAME + ":  All done!!!! ");
            System.out.println(CLASS_NAME + ":               ");
            System.out.println(CLASS_NAME + ":  Let's start from the beginning again!!!");
            System.out.println(CLASS_NAME + ":  Keep in mind that there are "
                    + helpFiles.length + " files in the 'help' directory");
            System.out.println(CLASS_NAME + ":               ");
            hlpFilesCounter = 0;
        }

        // After the reset this only fails when the directory is empty: the counter becomes 0, 0 is
        // not less than 0, and nothing is loaded.
        if (hlpFilesCounter < helpFiles.length && hlpFilesCounter >= 0) {
            String helpListURL = IhsClient.getEUClient().getHelp().getBaseHelpURL();
            // The file name is appended directly to the base help URL string.
            String helpURL = helpListURL + helpFiles[hlpFilesCounter];
            System.out.println(CLASS_NAME + ":  " + hlpFilesCounter + " of " + helpFiles.length
                    + "   Display " + helpURL);

            try {
                setPage((new URL(helpURL)));
            } catch (Exception exc) {
                System.out.println(CLASS_NAME + ":  Exception was thrown " + helpURL + "    exc"
                        + exc);
            }
        }
    }

    /**
     * Only index_ is reset, so urlList_ and indexTail_ keep their old values. For example, with
     * [A, B], the next updateUrlList(C) skips the duplicate check and inserts C at 0, giving [C,
     * A, B] with Previous and Next both disabled.
     */
    public void resetIndex() {
        index_ = -1;
    }

    /*******************************************************************************
    * Sets dynamic html.
    * @param html
    * *****************************************************************************/
    private void setDynamicHtml(String html) {

        // Set the page if the information is a string.  Although the string is not
        // really a url.  The info is dynamically generated in html.

        content_.removeAll();

        // The string is set as the pane's text and is not fetched as a URL, so loading cannot fail
        // in the IOException way that setPage handles.
        dynamicPane_ = createJEditPane();
        dynamicPane_.setText(html);

        // removeAll also took away the button panel, so it is added back before the new scroll
        // pane.
        content_.add(buttonPanel_, BorderLayout.NORTH);

        scrollPane_ = null;
        scrollPane_ = new JScrollPane(dynamicPane_);
        scrollPane_.setBackground(Color.white);
        content_.add(scrollPane_, BorderLayout.CENTER);

        // The nested invokeLater calls delay invalidate and validate by two passes of the event
        // queue, unlike setPage, which validates at once.
        SwingUtilities.invokeLater(new Runnable() {
            public final void run() {

                SwingUtilities.invokeLater(new Runnable() {
                    public final void run() {
                        invalidate();
                        validate();
                    }
                });
            }
        });
    }

    /*******************************************************************************
     * Sets the image to be displayed as the icon for this window.
     * *****************************************************************************/
    private void setIcon() {
        boolean tl0 = IhsRAS.traceOn(256, 4);
        long tm0 = (tl0) ? IhsRAS.methodEntry(RASsetIcon) : 0;

        // The icon is left unchanged when there is no view cache or when no image is found under
        // the product's Titlebar_Icon property.
        IhsViewCache cache = IhsViewCache.getViewCache();
        if (cache != null) {
            Image img = cache.getImage(IhsProduct.getProperty("Titlebar_Icon"));
            if (img != null) {
                setIconImage(img);
            }
        }

        if (tl0)
            IhsRAS.methodExit(RASsetIcon, tm0);
    }

    /*******************************************************************************
    * Sets the tail index back to the index.
    * *****************************************************************************/
    public void setIndexTail() {
        // Callers use this after adding or dropping entries, so Next stops at the current entry.
        indexTail_ = index_;
    }

    /*******************************************************************************
    * Sets the object to the url or string.
    * *****************************************************************************/
    private void setObject() {

        boolean tl0 = IhsRAS.traceOn(256, 4);
        long tm0 = (tl0) ? IhsRAS.methodEntry(RASsetObject) : 0;

        // index_ must already be inside urlList_. The button states from updateButtons limit Next
        // and Previous to positions from 0 to indexTail_.
        Object obj = urlList_.elementAt(index_);
        if (obj instanceof URL) {
            setPage((URL) obj);
        } else if (obj instanceof String) {
            setDynamicHtml((String) obj);
        } else {
            IhsRAS.error(RASsetObject, "Invalid object", IhsRAS.toString(obj));
        }

        if (tl0)
            IhsRAS.methodExit(RASsetObject, tm0);

    }

    /*******************************************************************************
    * Sets the page to the specified url.
    * @param url URL
    * *****************************************************************************/
    private void setPage(URL url) {

        boolean tl0 = IhsRAS.traceOn(256, 4);
        long tm0 = (tl0) ? IhsRAS.methodEntry(RASsetPage, url.toString()) : 0;

        try {
            // remove any and all components on the frame
            // then set components on the frame, move to the correct url
            // and redraw frame
           
            content_.removeAll();
            // A new editor pane is made for each page, and the old one is dropped along with
            // everything else in the content pane.
            localPane_ = null;
            localPane_ = createJEditPane();
           
            // The button panel is added back at NORTH because removeAll cleared it.
            content_.add(buttonPanel_, BorderLayout.NORTH);

            scrollPane_ = null;
            scrollPane_ = new JScrollPane(localPane_);
            scrollPane_.setBackground(Color.white);
            content_.add(scrollPane_, BorderLayout.CENTER);

            // The URL loads only after the pane is inside the scroll pane, and a failure here
            // jumps to the IOException handler.
            localPane_.setPage(url);

            // display url in title for help debugging purposes
            if (IhsClientArgs.debugCode.getValue() || IhsRAS.traceOn(256, 32)) {
                // The full URL appears in the title only in debug mode or under that trace
                // setting; otherwise the plain title is restored.
                setTitle(title_ + "  " + url.toString());
            } else {
                setTitle(title_);
            }

            invalidate();
            validate();

        } catch (IOException ioe) {
            IhsRAS.error(RASsetPage, "Incorrect URL : " + url.toString());

            // A failed load is replaced by a generated page naming the URL, and updateUrlList
            // records it as a new entry right after the failing one.
            updateUrlList("<HTML><HEAD><TITLE>" + IhsNLS.get().getText("defaultHelp")
                    + "</TITLE></HEAD><BODY><H1>" + IhsNLS.get().getText("defaultHelp") + "</H1>" +
                    "<b>" + url.toString() + "</b>  " + IhsNLS.get().getText("defaultHelpMessage") + "</BODY></HTML>");

            // This steps back past the error page that updateUrlList just recorded and makes that
            // position the tail again. For example, after the outer updateUrlList puts the bad URL
            // at 2, the error page goes in at 3, then this sets index_ and the tail to 2 while the
            // error page stays on screen.
            index_--;
            setIndexTail();
            updateButtons();
        }
        if (tl0)
            IhsRAS.methodExit(RASsetPage, tm0);
    }

    /*******************************************************************************
    * Set button states to correspond to index switching.
    * *****************************************************************************/
    public void updateButtons() {
        boolean tl1 = IhsRAS.traceOn(256, 2);
        long tm1 = (tl1) ? IhsRAS.methodEntry(RASupdateButtons) : 0;

        // One recorded entry, or none, disables both buttons. Otherwise, Next is off at the tail
        // and Previous is off at 0. For example, with tail 2: index 2 enables only Previous, index
        // 0 enables only Next, and index 1 enables both.
        if (indexTail_ < 1) {
            previous_.setEnabled(false);
            next_.setEnabled(false);
        } else if (index_ == indexTail_) {
            next_.setEnabled(false);
            previous_.setEnabled(true);
        } else if (index_ == 0) {
            previous_.setEnabled(false);
            next_.setEnabled(true);
        } else {
            previous_.setEnabled(true);
            next_.setEnabled(true);
        }
        if (tl1)
            IhsRAS.methodExit(RASupdateButtons, tm1);
    }

    /*******************************************************************************
    * Update the urllist
    * @param obj
    * *****************************************************************************/
    public void updateUrlList(Object obj) {

        boolean tl1 = IhsRAS.traceOn(256, 2);
        long tm1 = (tl1) ? IhsRAS.methodEntry(RASupdateUrlList, String.valueOf(obj)) : 0;

        // An entry is recorded unless it matches the one at index_, so pressing Previous and then
        // reopening the same page adds no copy.
        boolean urlIsDifferent = true;

        //if object is a string or url
        if ((obj instanceof String) || (obj instanceof URL)) {
            // getObject from url list if object does exist in index
            // we don't want to add same url a bunch of times because
            // the user presses previous and next.
            if (index_ > -1) {
                // Only the entry at the current position is compared, by its string form. A URL
                // and an HTML string with the same text count as equal.
                Object listURLObj = urlList_.elementAt(index_);
                String lastUrl = "";
                String objURL = "";
                if (listURLObj instanceof URL) {
                    lastUrl = listURLObj.toString();
                } else if (listURLObj instanceof String) {
                    lastUrl = (String) listURLObj;
                } else {
                    IhsRAS.error(RASupdateUrlList, "Invalid object", IhsRAS.toString(listURLObj));
                    urlIsDifferent = false;
                }
                if (urlIsDifferent == true) {
                    if (obj instanceof URL) {
                        objURL = obj.toString();
                    } else {
                        objURL = (String) obj;
                    }
                    // For a duplicate the list stays as it is, but the page below is still shown
                    // again.
                    if (objURL.equals(lastUrl)) {
                        urlIsDifferent = false;
                    } else {
                        urlIsDifferent = true;
                    }
                }
            }
            // The new entry is inserted after the current one and nothing is removed. Entries that
            // were ahead of index_ move one place right, and they become unreachable once the tail
            // is reset below.
            if (urlIsDifferent == true) {
                ++index_;
                urlList_.insertElementAt(obj, index_); //add the url to the list
            }
            // obj is known to be a URL or a String here, because the outer check already excluded
            // other types.
            if (obj instanceof URL) {
                setPage((URL) obj);
            } else {
                setDynamicHtml((String) obj);
            }

            // Making the current position the tail disables Next right after a new page, even when
            // older entries follow it in the list.
            setIndexTail(); //reset urllist index
            updateButtons(); //update buttons
        } else {
            // Other types are only logged; the list, the index and the display are left as they
            // were.
            IhsRAS.error(RASupdateUrlList, "Invalid object", IhsRAS.toString(obj));
        }
        if (tl1)
            IhsRAS.methodExit(RASupdateUrlList, tm1);
    }

}
