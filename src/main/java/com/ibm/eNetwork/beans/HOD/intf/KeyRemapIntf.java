package com.ibm.eNetwork.beans.HOD.intf;

/**
 * The type of the keyboard remap bean (KeyRemap), as ColorRemapIntf is for the colour remap bean.
 */
public interface KeyRemapIntf
{
}
