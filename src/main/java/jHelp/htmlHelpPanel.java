/*
 * Pairs an HTML canvas with a vertical scrollbar. The canvas renders and navigates pages, while
 * this panel turns key presses, scroll events and paging calls into a scrollbar value and pushes
 * it to the canvas through setPosition. The panel registers as the canvas's link listener, so
 * clicked links come back through handleLink and go into the canvas. Search requests are checked
 * and remembered here, so the search dialog can reopen with the last settings. goTo resolves
 * relative targets against a base, and title-change events from the canvas are re-posted to the
 * enclosing help frame.
 */
package jHelp;

import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Scrollbar;

public class htmlHelpPanel extends Panel implements htmlLinkListener {
    /**
     * goTo strips this prefix from a target and gives the rest to the canvas.
     */
    public static final String DYN_PREFIX = "dynamic:";
    public static final String DYN_NAME = "_$$DYNAMIC$$_";
    /**
     * The prefix joined to DYN_NAME; goTo turns this value into DYN_NAME.
     */
    public static final String DYNAMIC = DYN_PREFIX + DYN_NAME;
    private htmlHelpCanvas canvas;
    private Scrollbar sb;
    private String lastSearchText;
    private boolean lastMatchCase, lastWholeWord;
    /**
     * Prefix for relative targets in goTo; never null, because setGoToBase maps null to "".
     */
    private String goToBase = "";
    /**
     * Kept so setText can pass it to addHTMLString.
     */
    Object instance;

    /**
     * Constructors without button arguments build the canvas without them; those without aSB lay
     * out with width 0, which adds no scrollbar padding.
     */
    public htmlHelpPanel(Object instance, String aFile) {
        this.instance = instance;
        sb = new Scrollbar();
        canvas = new htmlHelpCanvas(instance, aFile, sb);
        layoutComponents(0);
    }

    public htmlHelpPanel(Object instance, String aFile, Component aBack, Component aF) {
        this.instance = instance;
        sb = new Scrollbar();
        canvas = new htmlHelpCanvas(instance, aFile, sb, aBack, aF);
        layoutComponents(0);
    }

    public htmlHelpPanel(Object instance, String aFile, Component aBack, Component aF, int aSB) {
        this.instance = instance;
        sb = new Scrollbar();
        canvas = new htmlHelpCanvas(instance, aFile, sb, aBack, aF);
        layoutComponents(aSB);
    }

    public htmlHelpPanel(Object instance, String aFile, int aSB) {
        this.instance = instance;
        sb = new Scrollbar();
        canvas = new htmlHelpCanvas(instance, aFile, sb);
        layoutComponents(aSB);
    }

    /**
     * The canvas takes all spare space; the scrollbar, at weightx 0 and vertical fill, ends the
     * row. A positive width is added as internal padding to the scrollbar's minimum width.
     */
    private void layoutComponents(int aScrollBarWidth) {
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        setLayout(gridbag);
        c.insets = new Insets(0, 0, 0, 0);
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.gridwidth = 1;
        c.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints(canvas, c);
        add(canvas);
        c.weightx = 0.0;
        if (aScrollBarWidth > 0) {
            c.ipadx = aScrollBarWidth;
        }
        c.fill = GridBagConstraints.VERTICAL;
        c.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(sb, c);
        add(sb);
        // An empty last search makes the first search dialog open blank.
        lastSearchText = new String("");
        lastMatchCase = false;
        validate();
        // Registered after layout, so link events from the canvas reach handleLink.
        canvas.addLinkListener(this);
    }

    /**
     * Only takes the scrollbar out of the layout; paging and keys still read and set its value.
     */
    public void noScrollbar() {
        remove(sb);
    }

    public void pageUp() {
        // The step is height/12 minus 2 units, clamped at 0; for example, a height of 400 gives 33
        // - 2 = 31.
        sb.setValue(Math.max(0, sb.getValue() - ((size().height / 12) - 2)));
        canvas.setPosition(sb.getValue());
        requestFocus();
    }

    /**
     * True while the scrollbar value is above 0.
     */
    public boolean moreUp() {
        if (sb.getValue() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    public void pageDown() {
        // Same step as pageUp, clamped at the scrollbar maximum.
        sb.setValue(Math.min(sb.getMaximum(), sb.getValue() + ((size().height / 12) - 2)));
        canvas.setPosition(sb.getValue());
        requestFocus();
    }

    /**
     * False once the value has reached the scrollbar maximum.
     */
    public boolean moreDown() {
        if (sb.getValue() >= sb.getMaximum()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Keeps children clear of the bevel that paint draws along the edges.
     */
    public final Insets insets() {
        return new Insets(2, 2, 2, 1);
    }

    /**
     * Draws a sunken border, with two darker lines on the top and left and one brighter line on
     * the bottom and right, then fills the inside with the parent's background.
     */
    public final void paint(Graphics g) {
        g.setColor(getParent().getBackground().darker());
        g.drawLine(0, 0, 0, size().height);
        g.drawLine(0, 0, size().width, 0);
        g.drawLine(1, 1, 1, size().height - 1);
        g.drawLine(1, 1, size().width - 1, 1);
        g.setColor(getParent().getBackground().brighter());
        g.drawLine(0, size().height - 1, size().width - 1, size().height - 1);
        g.drawLine(size().width - 1, size().height - 1, size().width - 1, 0);
        g.setColor(getParent().getBackground());
        g.fillRect(2, 2, size().width - 4, size().height - 4);
    }

    /**
     * The default update clears the area before painting; calling paint directly skips that clear.
     */
    public final void update(Graphics g) {
        paint(g);
    }

    public void addFile(Object instance, String aFile) {
        canvas.addFile(instance, aFile);
    }

    public void addHTMLString(Object instance, String aBuffer, String aKey) {
        canvas.addHTMLString(instance, aBuffer, aKey);
    }

    public final boolean handleEvent(Event e) {
        if (e instanceof htmlCanvasEvent) {
            switch (e.id) {
                case 0: // title change, forwarded to the enclosing help frame
                    Component c = getParent();
                    // Walks up to the nearest Frame and re-posts the event only if that frame is a
                    // help frame and the title is not null, with the frame as the new target.
                    while ((c != null) && !(c instanceof Frame)) {
                        c = c.getParent();
                    }
                    if ((c instanceof htmlHelpFrame) && (e.arg != null)) {
                        c.postEvent(new htmlCanvasEvent(c, e.id, e.arg));
                    }
                    break;
            }
            return true;
        }
        switch (e.id) {
            // The scrollbar already holds the new value; breaking out falls through to the canvas
            // sync below.
            case Event.SCROLL_LINE_UP:
            case Event.SCROLL_LINE_DOWN:
            case Event.SCROLL_PAGE_UP:
            case Event.SCROLL_PAGE_DOWN:
            case Event.SCROLL_ABSOLUTE:
                break;
            case Event.KEY_ACTION:
                // Each key moves the scrollbar within its minimum and maximum; other keys go to
                // default handling without moving the canvas.
                switch (e.key) {
                    case Event.HOME:
                        sb.setValue(sb.getMinimum());
                        break;
                    case Event.END:
                        sb.setValue(sb.getMaximum());
                        break;
                    case Event.PGUP:
                        sb.setValue(Math.max(sb.getMinimum(), sb.getValue() - sb.getPageIncrement()));
                        break;
                    case Event.PGDN:
                        sb.setValue(Math.min(sb.getMaximum(), sb.getValue() + sb.getPageIncrement()));
                        break;
                    case Event.UP:
                        sb.setValue(Math.max(sb.getMinimum(), sb.getValue() - sb.getLineIncrement()));
                        break;
                    case Event.DOWN:
                        sb.setValue(Math.min(sb.getMaximum(), sb.getValue() + sb.getLineIncrement()));
                        break;
                    default:
                        return super.handleEvent(e);
                }
                break;
            default:
                return super.handleEvent(e);
        }
        // Moves the canvas to the scrollbar value and takes focus back, so further keys arrive
        // here.
        canvas.setPosition(sb.getValue());
        requestFocus();
        return true;
    }

    /**
     * Repaints so the border is drawn again at the new size.
     */
    public final void reshape(int x, int y, int w, int h) {
        super.reshape(x, y, w, h);
        repaint();
    }

    public void goBack() {
        canvas.goBack();
    }

    public void goForward() {
        canvas.goForward();
    }

    /**
     * Null, empty or whitespace-only text shows a message and leaves the stored settings
     * unchanged; otherwise the settings are stored before the canvas searches.
     */
    void find(String thisSearch, boolean matchCase, boolean searchWholeWord) {
        if ((thisSearch == null) || (thisSearch.trim().length() == 0)) {
            htmlMessageBox.showMessage(getParent(), "No text was entered.", "Information");
            return;
        }
        lastSearchText = thisSearch;
        lastMatchCase = matchCase;
        lastWholeWord = searchWholeWord;
        canvas.find(getParent(), thisSearch, matchCase, searchWholeWord);
    }

    /**
     * Same checks and stored settings as find; only the canvas call differs.
     */
    void findNext(String thisSearch, boolean matchCase, boolean searchWholeWord) {
        if ((thisSearch == null) || (thisSearch.trim().length() == 0)) {
            htmlMessageBox.showMessage(getParent(), "No text was entered.", "Information");
            return;
        }
        lastSearchText = thisSearch;
        lastMatchCase = matchCase;
        lastWholeWord = searchWholeWord;
        canvas.findNext(getParent(), thisSearch, matchCase, searchWholeWord);
    }

    String getLastSearchText() {
        return lastSearchText;
    }

    boolean getLastMatchCase() {
        return lastMatchCase;
    }

    boolean getLastWholeWord() {
        return lastWholeWord;
    }

    void clearHighlights() {
        canvas.clearHighlights();
        // Repaints so the removed highlights disappear at once.
        canvas.repaint();
    }

    /**
     * Targets starting with "#", "file:", "http:" or the dynamic prefix are not prefixed; with
     * base "help/", "intro.html" becomes "help/intro.html", while "#top" passes unchanged.
     */
    public void goTo(String to) {
        if ((!to.startsWith("#")) && (!to.startsWith("file:")) && (!to.startsWith(DYN_PREFIX)) && (!to.startsWith("http:"))) {
            to = goToBase + to;
        } else if (to.startsWith(DYN_PREFIX)) {
            to = to.substring(DYN_PREFIX.length(), to.length());
        }
        canvas.goTo(to);
    }

    public void setGoToBase(String to) {
        if (to == null) {
            goToBase = "";
        } else {
            goToBase = to;
        }
    }

    public void setMaxCache(int amount) {
        canvas.setMaxCache(amount);
    }

    public int getMaxCache() {
        return canvas.getMaxCache();
    }

    /**
     * The event's argument is cast to String and passed to the canvas as the link.
     */
    public void handleLink(Event e) {
        canvas.handleLink((String) e.arg);
    }

    /**
     * Adds the text with a null key, using the instance stored at construction.
     */
    public void setText(String aText) {
        addHTMLString(instance, aText, null);
    }

    public void setJhelpListener(htmlJhelpListener hjl) {
        canvas.setJhelpListener(hjl);
    }
}
