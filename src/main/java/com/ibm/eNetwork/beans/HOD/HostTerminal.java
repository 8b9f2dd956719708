/*
 * Abstract base for a host terminal bean: a panel that also acts as a session and as a receiver of
 * send-key events. Session settings, connection control, listener registration, Thai display mode
 * and key sending are left abstract for each subclass. The bidirectional text settings and the
 * blink remap model have defaults instead, so a subclass overrides only what it supports.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;

import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.util.Properties;

/**
* HostTerminal - Defines the APIs for the HostTerminal Bean.
**/

public abstract class HostTerminal extends HODPanelBean implements SessionInterface, SendKeyListener {

    /**
     * Hands the properties to the HODPanelBean constructor, and any veto it raises reaches the
     * caller.
     */
    public HostTerminal(Properties props) throws PropertyVetoException {
        super(props);
    }

    public HostTerminal() {
    }


    /**
    * Passes the key event on to the superclass.
    **/
    public void processKeyEvent(KeyEvent e) {
        // Only delegates, but making it public widens the access of Component's protected method
        // so code outside the class hierarchy can feed key events in.
        super.processKeyEvent(e);
    }

    public abstract void addSendKeyListener(SendKeyListener l);
    public abstract void removeSendKeyListener(SendKeyListener l);

    public abstract void addGUIListener(GUIListener l);
    public abstract void removeGUIListener(GUIListener l);

    public abstract Session getSession();

    /**
     * The default null means no blink remap model, so callers must check for null.
     */
    public BlinkRemapModel getBlinkRemapModel() {
        return null;
    }

    /**
     * The default getter always returns null and the setter below drops its argument, so a set
     * followed by a get still yields null unless a subclass overrides both.
     */
    public String getTextType() {
        return null;
    }
    public void setTextType (String textTypeParam) throws PropertyVetoException {
    }

    public String getNumeralShape() {
        return null;
    }

    public void setNumeralShape (String numeralShapeParam) throws PropertyVetoException {
    }

    public String getTextOrientation() {
        return null;
    }

    public void setTextOrientation (String textTypeParam) throws PropertyVetoException {
    }

    /**
     * Both swap flags read false by default, and their setters below discard the value.
     */
    public boolean isSymmetricSwapEnabled() {
        return(false);
    }

    public boolean isNumericSwapEnabled() {
        return(false);
    }

    public void setSymmetricSwapEnabled(boolean b) throws PropertyVetoException {
    }

    public void setNumericSwapEnabled(boolean b) throws PropertyVetoException {
    }

    /**
     * Left abstract because each terminal type decides how to store and apply the Thai mode.
     */
    public abstract void setThaiDisplayMode (int thaiDisplayModeVal) throws PropertyVetoException;
    public abstract int getThaiDisplayMode();

    public abstract ECLSession getECLSession();


    /**
    * Sessioninterface interfaces
    **/
    public abstract void setHost (String newHostname) throws Exception;
    /**
     * These setters throw a plain Exception, so callers must catch broadly.
     */
    public abstract String getHost();
    public abstract void setCodePage (String newCodePage) throws Exception;
    public abstract String getCodePage();
    public abstract void setPort (int newPort) throws Exception;
    public abstract int getPort();
    public abstract void setSessionName (String newSessionName) throws Exception;
    public abstract String getSessionName();
    public abstract void setSessionID (String newSessionID) throws Exception;
    public abstract String getSessionID();
    public abstract void setSessionType (String newSessionType) throws Exception;
    public abstract String getSessionType();
    public abstract boolean isDeviceNameReady();
    public abstract String getDeviceName();
    public abstract boolean isWorkstationIDReady();
    public abstract String getWorkstationID();

    public abstract void addCommListener (CommListener l);
    public abstract void removeCommListener (CommListener l);

    /**
     * startCommunication, stopCommunication, isCommStarted and getCommStatus are left for the
     * subclass to tie to its own connection state.
     */
    public abstract void startCommunication();

    public abstract void stopCommunication();

    public abstract boolean isCommStarted();

    public abstract int getCommStatus();

    public abstract void addOIAListener (OIAListener oiaListener);
    public abstract void removeOIAListener (OIAListener oiaListener);

    public abstract void setAutoConnect(boolean b) throws PropertyVetoException;
    public abstract boolean isAutoConnect();
    public abstract void setSSLCertificatePrompted(boolean b) throws PropertyVetoException;
    public abstract boolean isSSLCertificatePrompted();
    /**
     * From SendKeyListener, so a terminal can register on a key source such as KeyPad through
     * addSendKeyListener and receive its keys here.
     */
    public abstract void sendKeys(SendKeyEvent e);

}
