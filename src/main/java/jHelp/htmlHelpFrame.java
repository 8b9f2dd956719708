/*
 * Provides a help window that puts a row of back, forward, search and close buttons above one help
 * panel, and passes their actions and the search dialog's requests on to that panel. Every
 * constructor goes through construct, which builds the layout and only stores the requested size.
 * The first show call applies that size after pack. Title changes from the canvas and find
 * requests from the dialog come back as custom events in handleEvent. Closing by button or window
 * manager disposes of an open search dialog, hides the frame, returns focus to a parent if any,
 * and tells the listener.
 */
package jHelp;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public class htmlHelpFrame extends Frame
{
    /**
     * Created in construct; every navigation, search, cache and listener call is passed on to it.
     */
    htmlHelpPanel hp;
    Button closeButton;
    Button backButton;
    Button forwardButton;
    Button searchButton;
    boolean redraw=false;
    /**
     * The open search dialog, if any; read only while hsdShowing is true.
     */
    htmlSearchDialog hsd;
    /**
     * Set after the dialog is shown, cleared on cancel or close, so close disposes of the dialog
     * only when one is up.
     */
    boolean hsdShowing=false;
    /**
     * Makes pack and resize run on the first show only, so a size the user later sets is not
     * undone.
     */
    boolean resized = false;
    /**
     * Requested width and height; constructors without sizes use 320 by 400.
     */
    int hsize;
    int vsize;
    /**
     * Also handed to the panel; the frame uses it only to report that it was hidden.
     */
    htmlJhelpListener listener;

    public htmlHelpFrame(Object instance, String aFile)
    {
        // Scrollbar width 0 makes the panel skip the extra padding, so the scrollbar keeps its
        // default width.
        construct(instance, aFile, 320, 400, 0);
    }

    public htmlHelpFrame(Object instance, String aFile, int aHorizSize, int aVertSize)
    {
        construct(instance, aFile, aHorizSize, aVertSize, 0);
    }

    public htmlHelpFrame(Object instance, String aFile, int sbSize)
    {
        construct(instance, aFile, 320, 400, sbSize);
    }

    public htmlHelpFrame(Object instance, String aFile, int aHorizSize, int aVertSize, int sbSize)
    {
        construct(instance, aFile, aHorizSize, aVertSize, sbSize);
    }

    /**
     * Back, forward and search each take one grid cell and close ends the row; the panel goes on
     * the next row across four columns. Its weighty of 1 gives it all spare height, while the
     * buttons, at weighty 0, keep their preferred height. The back and forward buttons go to the
     * panel, which passes them to its canvas.
     */
    private void construct(Object instance, String aFile, int aHorizSize, int aVertSize, int sbSize)
    {
        setBackground(Color.lightGray);
        setFont(new Font("System", Font.PLAIN, 12));
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        setLayout(gridbag);
        c.insets = new Insets(2,2,0,0); // button placement
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.gridwidth = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        backButton = new Button("<");
        gridbag.setConstraints(backButton,c);
        add(backButton);
        forwardButton = new Button(">");
        // Buttons after the first drop the left inset, so only the row's outer edge gets the
        // 2-pixel margin.
        c.insets = new Insets(2,0,0,0);
        gridbag.setConstraints(forwardButton,c);
        add(forwardButton);
        searchButton = new Button("Search...");
        gridbag.setConstraints(searchButton,c);
        add(searchButton);
        closeButton = new Button("Close");
        c.insets = new Insets(2,0,0,1);
        c.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(closeButton, c);
        add(closeButton);
        hp = new htmlHelpPanel(instance, aFile, backButton, forwardButton, sbSize);
        c.insets = new Insets(2,2,2,1); // panel placement
        c.weighty = 1.0;
        c.weightx = 1.0;
        c.gridwidth = 4;
        c.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints(hp, c);
        add(hp);
        // Stored here and applied only in show, after pack.
        hsize = aHorizSize;
        vsize = aVertSize;
    }

    // String is a URL and may be a relative path
    public void addFile(Object instance, String aFile)
    {
        hp.addFile(instance, aFile);
    }

    public void addHTMLString(Object instance, String aBuf, String key)
    {
        hp.addHTMLString(instance, aBuf, key);
    }

    public void show(String key)
    {
        // pack lays out the components first; resize then replaces the packed size with the stored
        // one.
        if (!resized) { pack(); resize(hsize, vsize); resized = true;}
        // The title starts empty; a title-change event from the canvas sets it.
        setTitle("");
        // The page is chosen before the window appears.
        hp.goTo(key);
        super.show();
        hp.requestFocus();
    }

    public void show() // NO base name / key...
    {
        if (!resized) { pack(); resize(hsize, vsize); resized = true;}
        setTitle("");
        super.show();
        hp.requestFocus();
    }

    public void setShowBase(String hk)
    {
        hp.setGoToBase(hk);
    }

    public boolean handleEvent(Event e)
    {
        if (e instanceof htmlCanvasEvent)
        {
            switch (e.id)
            {
                // The panel forwards this event only when its argument is not null.
                case 0: // title change
                    String newTitle = (String)e.arg;
                    setTitle(newTitle);
                    break;
            }
            return true;
        }
        if (e instanceof htmlSearchEvent)
        {
            switch (e.id)
            {
                // Re-enables the button that was disabled when the dialog opened, and removes find
                // highlights.
                case 0: // cancel
                    searchButton.enable();
                    hsdShowing = false;
                    hp.clearHighlights();
                    break;
                case 1: // find
                    // The panel rejects blank text with a message box and keeps its last search
                    // settings.
                    htmlSearchData hsdGetVal = (htmlSearchData)e.arg;
                    hp.find(hsdGetVal.searchText, hsdGetVal.matchCase, hsdGetVal.wholeWord);
                    break;
                case 2: // find next
                    htmlSearchData hsdGetVal2 = (htmlSearchData)e.arg;
                    hp.findNext(hsdGetVal2.searchText, hsdGetVal2.matchCase, hsdGetVal2.wholeWord);
                    break;
            }
            // Focus goes back to the panel after any search event, so arrow and page keys scroll
            // again.
            hp.requestFocus();
            return true;
        }
        switch (e.id)
        {
            case Event.WINDOW_DESTROY:
                if (hsdShowing)
                {
                    hsdShowing = false;
                    hsd.dispose();
                    searchButton.enable();
                }
                // The frame is hidden, not disposed, so a later show call can bring it back.
                hide();
                Component c = (Component)getParent();
                if (c!=null) c.requestFocus();
                if (listener != null) listener.handleJhelpHideFrame(this);
                return true;
            case Event.ACTION_EVENT:
                if (e.target == closeButton)
                {
                    if (hsdShowing)
                    {
                        hsdShowing = false;
                        hsd.dispose();
                        searchButton.enable();
                    }
                    hide();
                    // Same steps as a window close; reuses the variable declared in that case.
                    c = (Component)getParent();
                    if (c!=null) c.requestFocus();
                    if (listener != null) listener.handleJhelpHideFrame(this);
                    return true;
                }

                else if (e.target == backButton)
                {
                    hp.goBack();
                    hp.requestFocus();
                }

                else if (e.target == forwardButton)
                {
                    hp.goForward();
                    hp.requestFocus();
                }

                else if (e.target == searchButton)
                {
                    // Kept disabled while the dialog is open so only one dialog exists; the cancel
                    // event enables it again.
                    searchButton.disable();
                    // The dialog opens with the text and flags the panel kept from its last
                    // search.
                    hsd = new htmlSearchDialog(this, hp.getLastSearchText(), hp.getLastMatchCase(), hp.getLastWholeWord());
                    hsd.show();
                    hsdShowing = hsd.isShowing();
                }
        }
        // Back, forward, search and all other events still reach the default handling.
        return super.handleEvent(e);
    }

    public void setMaxCache(int amount)
    {
        hp.setMaxCache(amount);
    }

    public int getMaxCache()
    {
        return hp.getMaxCache();
    }

    /**
     * The same listener goes to the panel and is kept here for hide notices.
     */
    public void setJhelpListener(htmlJhelpListener hjl)
    {
        hp.setJhelpListener(hjl);
        listener = hjl;
    }
}
