package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
* KeyPad - Keypad bean that hands its work to a KeyPadWorkIntf
* implementation loaded at run time.
**/

public class KeyPad extends HODPanelBean
{
    static final String copyright =
    "Licensed Materials - Property of Example Corp.\n5648-D70\n(C)Copyright Example Corp. 1996, 2000 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

    /**
     * Stays null if initPanel fails. Most methods check for null, but the constructors,
     * getPreferredSize and setFont call it directly, so it must be set before they run.
     */
    private KeyPadWorkIntf keyPadWork;

    /** Property name for session type ("sessionType"). */
    public static final String SESSION_TYPE = "sessionType";

    /** Property name for the code page ("codePage"). */
    public static final String CODE_PAGE = "codePage";

    /** Range of values for SHAPE */
    public static final String SHAPE = "shape";
    public static final String S2X11 = "2x11";
    public static final String S11X2 = "11x2";

    /**
    * Range of values for PAD ("pad").
    * This determines the configuration of the keypad.
    **/
    public static final String PAD = "pad";
    public static final String PAD_1 = "1";
    public static final String PAD_2 = "2";

    /**
    * Property name for whether or not the radio
    *buttons are
    * visible ("radioButtonsVisible").
    **/
    public static final String RADIO_BUTTONS_VISIBLE = "radioButtonsVisible";

    static final long serialVersionUID = -951408856891985478L;
    /**
     * Holds the KeyPad Class once looked up; the worker's constructor must take this type as its
     * only parameter.
     */
    static Class keyPadClass;
    private static final String TRACE_NAME="KeyPad";

    /**
     * Layout and background come first, then the worker, and only then setFont, because setFont
     * calls into the worker.
     */
    public KeyPad() {
        setLayout(new BorderLayout());
        super.setBackground(SystemColor.control);
        initPanel();
        setFont(keyPadWork.getMediumFont());
    }

    /**
     * Properties are applied in super(props) before the worker exists, so setters called there
     * skip the worker through their null checks.
     */
    public KeyPad(Properties props)
    throws PropertyVetoException
    {
        super(props);
        setLayout(new BorderLayout());
        super.setBackground(SystemColor.control);
        initPanel();
        setFont(keyPadWork.getMediumFont());
    }

    /**
     * Sets only layout and background; it never builds the worker.
     */
    protected void init() {
        setLayout(new BorderLayout());
        super.setBackground(SystemColor.control);
    }

    /**
    * Loads the KeyPadWork implementation by name and builds it with this keypad.
    **/
    protected void initPanel() {
        // The worker is loaded by name, so KeyPad has no compile-time reference to
        // keypad.KeyPadWork. A missing class, a missing KeyPad constructor or a failed cast is
        // only printed and leaves keyPadWork null.
        try {
            Object[] parms = { this };
            Class[] theArgsClass = { KeyPad.class } ;

            Class workClass = Class.forName("com.ibm.eNetwork.beans.HOD.keypad.KeyPadWork");
            java.lang.reflect.Constructor workConstructor = workClass.getConstructor( theArgsClass );
            keyPadWork = (KeyPadWorkIntf) workConstructor.newInstance( parms );

        } catch ( Exception e ) {
            System.out.println( "KeyRemap::myInit failed " + e );
        }
    }

    /**
    * Sets the session type for the current session.
    *
    * Available values for this property can be obtained by calling
    * the 'listSessionTypes()' method.
    *
    * @see Session#listSessionTypes
    *
    **/

    public void setSessionType(String value)
    throws PropertyVetoException {
        // The stored session type must not be null, or equals throws; the defaults set it to "1".
        // An unchanged value returns before validation or any worker call.
        if (getSessionType().equals(value)) {
            return; // Nothing has changed
        }

        // Only values from Session.listSessionTypes are accepted; if this throws, the code page
        // and the worker stay unchanged.
        setEnumProperty(SESSION_TYPE, value, Session.listSessionTypes());
        // The session type is stored first because setCodePage validates against the code pages of
        // the current session type. Each change resets the code page to the locale-based one for
        // the new type.
        String newCodePage = CodePage.getLocaleBasedCodePage(value);
        setCodePage(newCodePage);
        if (keyPadWork != null) {
            keyPadWork.setSessionType(value);
        }
    }

    /**
    * Returns the current KeyPad session type.
    *
    * @return A string containing the current session type.
    **/

    public String getSessionType() {
        String result = null;
        result = getProperty(SESSION_TYPE);

        if (result != null) {
            return result;
        }
        else {
            return null;
        }
    }

    /**
    * Sets the code page of the keypad.
    *
    * Available values for this property can be obtained by calling the
    * 'listCodePages(...)' method.
    *
    * @see Session#listCodePages(java.lang.String)
    *
    **/

    public void setCodePage(String value)
    throws PropertyVetoException
    {
        // The stored code page must not be null, or equals throws.
        if (getCodePage().equals(value)) {
            return; // Nothing has changed
        }

        // The list of allowed pages depends on the session type stored at that moment.
        setEnumProperty(CODE_PAGE, (String)value, Session.listCodePages(getSessionType()));

        if (keyPadWork != null) {
            keyPadWork.setCodePage(value);
        }
    }

    /**
    * Returns the current code page.
    *
    * @return A string value representing the current code page.
    *
    **/

    public String getCodePage()
    {
        String result = null;
        result = getProperty(CODE_PAGE);

        if (result != null) {
            return result;
        }
        else {
            return null;
        }
    }

    /**
    * Sets the shape property of the KeyPad
    *
    * @param value  which will be either the
    *                "S2X11" or "S11X2" constant
    *
    **/
    public synchronized void setShape(String value) throws PropertyVetoException {
        // An exception from setEnumProperty, including a veto, is passed to the caller, and the
        // worker is not given the value.
        if (getShape().equals(value)) {
            return; // Nothing has changed
        }
        setEnumProperty(SHAPE, value, listShapes());

        if (keyPadWork != null) {
            keyPadWork.setShape(value);
        }
    }

    /**
    * Returns the current shape of the KeyPad
    *
    * @return a string representing the current shape of the KeyPad,
    *   either "2x11" or "11x2"
    *
    **/

    public String getShape()
    {
        String result = null;
        result = getProperty(SHAPE);

        if (result != null)
        {
            return result;
        }
        else
        {
            return null;
        }
    }

    /**
    * Returns a list of supported key pad shapes.
    *
    * @return  an enumeration of the supported key pad shapes.
    **/

    public static Enumeration listShapes() {
        Vector v = new Vector();

        v.addElement(S2X11);
        v.addElement(S11X2);

        return v.elements();
    }

    /**
    * Specifies the type of keypad to use
    *
    * @param value  which will be one of the KeyPad.PAD_ types, either
    *       "1" or "2".
    *
    **/
    public synchronized void setPad(String value)
    throws PropertyVetoException
    {
        // There is no unchanged check, so the worker is told on every call.
        setEnumProperty(PAD, value, listPads());

        if (keyPadWork != null)
            keyPadWork.setPad(value);
    }


    /**
    * Return the type of keypad being used
    *
    * @return one of the KeyPad.PAD_ types, either "1" or "2".
    *
    **/
    public String getPad() {
        return getProperty(PAD);
    }


    /**
    * Returns a list of supported key pad types.
    *
    * @return  an enumeration of the supported key pad types.
    **/
    public static Enumeration listPads() {
        Vector v = new Vector();

        v.addElement(PAD_1);
        v.addElement(PAD_2);

        return v.elements();
    }


    /**
    * Return the minimum size of the keypad.
    **/
    public Dimension getMinimumSize() {
        return new Dimension(100, 30);
    }


    /**
    * Return desired preferred size of keypad
    *
    **/
    public Dimension getPreferredSize() {
        // Keeps the current width and asks the worker for the height that width needs. Visible
        // radio buttons add one line of text plus 6 pixels; with a 15-pixel font height that adds
        // 21.
        Dimension res = getSize();
        res.height = keyPadWork.getPreferredHeight(res.width);

        if (isRadioButtonsVisible()) {
            FontMetrics fm = getFontMetrics(getFont());
            res.height += fm.getHeight() + 6;
        }
        return res;
    }



    /**
    * Sets the bounds of this component to a Rectangle.
    * @param r a Rectangle
    * @see #getSize
    * @see #setLocation
    * @see #getLocation
    **/
    public void setBounds(Rectangle r) {
        // Routed through the int version so the font refit below also applies here.
        setBounds(r.x, r.y, r.width, r.height);
    }

    /**
    * Sets the bounds of this component.
    * @param x the new x-coordinate of this component
    * @param y the new y-coordinate of this component
    * @param width the new width of this component
    * @param height the new height of this component
    * @see #getBounds
    * @see #setLocation
    * @see #setLocation
    * @see #setSize
    */
    public void setBounds(int x, int y, int width, int height) {
        // The old size is read before super.setBounds replaces it. The worker refits only when
        // width or height change, so a pure move does not resize the font.
        Dimension oldSize = getSize();
        super.setBounds(x, y, width, height);

        if ((oldSize.width != width || oldSize.height != height) && keyPadWork != null) {
            keyPadWork.setFont(width, height);
        }
    }

    /**
    * Resizes this component so that it has dimension d.
    * @param d - dimension to resize
    * @see #getSize
    * @see #setBounds
    */
    public void setSize(Dimension d) {
        setSize(d.width, d.height);
    }


    /**
    * Resizes this component so that it has width width and height height.
    *  @param width the new width of this component in pixels
    * @param height the new height of this component in pixels
    * @see #getSize
    * @see #setBounds
    */
    public void setSize(int width, int height) {
        // Keeps the location and goes through setBounds, so every resize path reaches the font
        // refit.
        Point oldLoc = getLocation();
        setBounds(oldLoc.x, oldLoc.y, width, height);
    }


    /**
    * Sets the radio buttons visible or invisible.
    *
    * @param b <code>true</code> if the radio buttons
    *      are visible and <code>false</code> if they are not
    **/
    public void setRadioButtonsVisible(boolean b)
    throws PropertyVetoException {
        setBooleanProperty(RADIO_BUTTONS_VISIBLE, b);

        if (keyPadWork != null) {
            keyPadWork.setRadioButtonsVisible(b);
        }
    }

    /**
    * Returns whether or not the radio buttons are visible.
    * @return <code>true</code> if the radio buttons are visible
    * and <code>false</code> if they are not
    **/
    public boolean isRadioButtonsVisible() {
        return getBooleanProperty(RADIO_BUTTONS_VISIBLE);
    }


    /**
    * Set the size of the font
    **/
    public void setFontSize(int size) {
        Font f = getFont();
        // Keeps name and style and replaces only the size; setFont then has the worker refit.
        setFont(new Font(f.getName(), f.getStyle(), size));
    }

    /**
    * Get the size of the font
    **/
    public int getFontSize() {
        return getFont().getSize();
    }


    public void setFont(Font f) {
        // A null font means the worker's large font. An equal font returns early, so no worker
        // reset or resize happens.
        if (f == null) {
            f = keyPadWork.getLargeFont();
        }
        if (f.equals(getFont())) {
            return; // nothing to do
        }

        super.setFont(f);
        keyPadWork.resetFont();
        keyPadWork.sizeToFont();
    }


    /**
    * Get called when property changes.
    *
    * Passes the change on to the worker.
    *
    **/
    public synchronized void propertyChange(PropertyChangeEvent e) {
        if (keyPadWork != null)
        {
            keyPadWork.propertyChange(e);
        }
    }


    public String getTraceName() {
        return TRACE_NAME;
    }


    /**
    * Return the defaults for this property.
    *
    **/
    protected Properties initDefaults() {
        return defaults();
    }


    /**
     * Static so the defaults are available without an instance. The default code page is derived
     * from session type "1" to match the default session type.
     */
    public static Properties defaults() {
        Properties props = new Properties();

        props.put(SESSION_TYPE, "1");
        props.put(CODE_PAGE, CodePage.getLocaleBasedCodePage("1"));
        props.put(SHAPE, S2X11);
        props.put(RADIO_BUTTONS_VISIBLE, "false");
        props.put(PAD, PAD_1);

        return props;
    }


    /**
    * Adds a new SendKeyListener that will be informed when the SendKeyEvent
    * fires.
    *
    * @param listener the caller's implementation of the SendKeyListener
    *
    * @see SendKeyListener
    **/
    public synchronized void addSendKeyListener(SendKeyListener listener) {
        // Listeners are held by the worker; without a worker the listener is silently dropped.
        if (keyPadWork != null)
            keyPadWork.addSendKeyListener(listener);
    }


    /**
    * Removes a SendKeyListener so that it is no longer called when
    * the SendKeyEvent fires.
    *
    * @param listener the caller's implementation of the SendKeyListener
    *
    * @see SendKeyListener
    **/
    public synchronized void removeSendKeyListener(SendKeyListener listener) {
        if (keyPadWork != null)
            keyPadWork.removeSendKeyListener(listener);
    }


    /**
    * Traces the following message
    **/
    public void traceMessage(String aMessage) {
        super.traceMessage(aMessage);
    }


    /**
    * Returns the trace level
    **/
    public int getTraceLevel() {
        // traceLevel is inherited from the superclass.
        return traceLevel;
    }


    public void processFocusEvent(FocusEvent evt) {
        super.processFocusEvent(evt);
    }

    /**
    * Allows the worker to call the super.setSize() and not get this
    * object's overridden setSize.
    **/
    public void superSetSize(int width, int height) {
        super.setSize(width, height);
    }

}
