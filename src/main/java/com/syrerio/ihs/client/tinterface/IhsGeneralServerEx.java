/*
 * Exception type the server side sends back to the client; each constructor takes zero, one or
 * four texts and hands them unchanged to the serializable exception base class.
 */
package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.reuse.proxy.IhsASerializableException;

/**
 * General exception class that the server side can send back to the client side.
 *
 * @see IhsASerializableException
 */
 public class IhsGeneralServerEx extends IhsASerializableException {

    private static final String COPYRIGHT = "Licensed Materials-Property of Example Inc\n5697-B83\n(C)Copyright Example Inc 1997\n(C)Copyright Sample Software,an Example Inc Co 1997\nAll rights reserved\nUS Government Users Restricted Rights-Use,duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Inc";


    public IhsGeneralServerEx() {
        super();
    }

    public IhsGeneralServerEx(String text1) {
        super(text1);
    }

    /**
     * Passes all four texts to the base constructor in the same order, so the base class decides
     * what each one means.
     */
    public IhsGeneralServerEx(String text1, String text2, String text3, String text4) {
        super(text1, text2, text3, text4);
    }
}
