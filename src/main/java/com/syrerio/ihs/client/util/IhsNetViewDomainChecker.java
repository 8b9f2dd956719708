/*
 * Decides whether a NetView domain name is syntactically valid. It trims the name, then accepts it
 * as empty only when emptyOk is set; otherwise it needs 1 to 5 characters, with the first from the
 * letters and @ # $, and later ones from that set plus digits. On failure it can show an OK
 * message box with a help key, and it traces entry and exit when tracing is enabled.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Frame;

/**
 * Checks the syntax of a NetView domain name.
 */
public class IhsNetViewDomainChecker
{
    /**
     * Every member is static, so no instances are made.
     */
    private IhsNetViewDomainChecker(){};
    public static boolean checkSyntax( String domainName )
    {
        // Defaults reject an empty name and show no message box, so no parent frame is needed.
        return checkSyntax(domainName, true, false, null);
    }
    
    public static boolean checkSyntax( String domainName, boolean emptyOk, boolean showMsgBox,  Frame parentFrame)
    {
        final boolean ok     = true;
        final boolean notOk = false;
        
        
		// Tracing is decided once, so the exit trace below only runs when an entry trace was
		// written.
		boolean RAS = IhsRAS.traceOn(256, 2);
		long rasident = 0;

		if(RAS) {
			rasident = IhsRAS.methodEntry(RAScheckSyntax2,
					IhsRAS.toString(domainName),
					IhsRAS.toString(emptyOk),
					IhsRAS.toString(showMsgBox));
		}
			
        boolean rc = notOk;

        // Trimming comes before the length check, so " AB1 " is measured as 3 characters; a null
        // name throws NullPointerException here.
        String trimmedDomainName = domainName.trim();
        
        int domainNameLengthActual = trimmedDomainName.length();
        
        if(emptyOk && (domainNameLengthActual==0))
        {
            rc = ok;
        }
        else
        {
        
	        // For example, "NET01" has length 5 and goes on to the character check, while
	        // "NETVIEW1" has length 8 and fails with no character check.
	        boolean domainNameLengthIn = ((domainNameLengthActual >= MIN_DOMAINID_SIZE) && (domainNameLengthActual <= MAX_DOMAINID_SIZE));
	
	        if(domainNameLengthIn)
	        {
	            rc = ok;
	    
	            // The loop does not stop early; once rc is set to notOk, no later character sets
	            // it back. For example, "1ABC" fails on its first character.
	            for(int i=0; i<domainNameLengthActual; i++)
	            {
	                char c = trimmedDomainName.charAt(i);
	    
	                if(0==i)
	                {
	                    if(-1==nvDomainValid1stChars.indexOf(c))
	                    {
	                        rc = notOk;
	                    }
	                }
	                else
	                {
	                    if(-1==nvDomainValid2ndChars.indexOf(c))
	                    {
	                    	rc = notOk;
	                    }
	                }
	            }
	        }
        }
        
        // The message text is built from the trimmed name, not the raw input.
        if((notOk == rc) && (true == showMsgBox))
        {
            
            IhsMessageBoxData data = new IhsMessageBoxData();
            data.setId("NV390DomainInvalid").
                   setText(IhsMB.get().getText("NV390DomainInvalid",trimmedDomainName)).
                   setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").
                   setHelpKey(IhsMBHelp.NV390DomainInvalid);
            IhsMessageBox.okMessage(parentFrame,data);
        }
        
        if(RAS) {
			IhsRAS.methodExit(RAScheckSyntax2, rasident, IhsRAS.toString(rc));
        }

        return rc;
    }


 	private static final String CLASS_NAME = "IhsNetViewDomainChecker";
 	private static final String RAScon = CLASS_NAME + ":" + "IhsNetViewDomainChecker";
  public static final int MIN_DOMAINID_SIZE = 1;
  public static final int MAX_DOMAINID_SIZE = 5;
 	private static final String RAScheckSyntax1 = CLASS_NAME + ":" + "checkSyntax1";
 	private static final String RAScheckSyntax2 = CLASS_NAME + ":" + "checkSyntax2";
  private static String nvDomainValid1stChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz@#$";
  /**
   * Digits are allowed only after the first character.
   */
  private static String nvDomainValid2ndChars = nvDomainValid1stChars + "0123456789";
}
