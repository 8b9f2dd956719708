/*
 * Contract for the worker that KeyPad builds by reflection and calls for its real work. KeyPad
 * forwards property setters, listener changes, property changes and sizing and font requests
 * through these methods.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;

import java.awt.Font;
import java.beans.PropertyChangeEvent;

/**
* KeyPadWorkIntf - This defines the APIs that the corresponding KeyPadWork must implement.
**/

public interface KeyPadWorkIntf
{
    public void setCodePage(String value);
    public void setSessionType(String value);

    public void setShape(String value);
    public void setPad(String value);

    public void setRadioButtonsVisible(boolean b);

    public void propertyChange(PropertyChangeEvent e);


    public void addSendKeyListener(SendKeyListener listener);
    public void removeSendKeyListener(SendKeyListener listener);

    public int getPreferredHeight(int width);

    public Font getLargeFont();
    public Font getMediumFont();


    public void resetFont();

    public void sizeToFont();

    /**
     * KeyPad calls this only when a setBounds call changes the width or height.
     */
    public void setFont(int width, int height);
}
