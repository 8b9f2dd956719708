package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Frame;

/**
 * This class provides static methods to validate NetView Domain
 */
public class IhsNetViewDomainChecker {

	private static final String CLASS_NAME = "IhsNetViewDomainChecker";

	private static final String RAScon = "IhsNetViewDomainChecker:IhsNetViewDomainChecker";

	//
	// Constants
	//

	public static final int MIN_DOMAINID_SIZE = 1;
	/**
	 * Both limits apply to the trimmed value, so 1 to 5 characters.
	 */
	public static final int MAX_DOMAINID_SIZE = 5;

	private static final String RAScheckSyntax1 = "IhsNetViewDomainChecker:checkSyntax1";
	private static final String RAScheckSyntax2 = "IhsNetViewDomainChecker:checkSyntax2";

	//
	// Keep constructor private (prevent creation)
	//

	private IhsNetViewDomainChecker() {
	}

	/**
	 * checkSyntax Determines legality of passed netview domain composite.
	 *
	 *@param nvDomain - NetView domain to check
	 *@return boolean true if passed NetView Domain is valid.
	 */
	public static boolean checkSyntax(String nvDomain) {
		//
		// Do the actual work (No msgbox, allow 0 length string)
		//
		boolean bValid = checkSyntax(nvDomain,true,false,null);
		return bValid;
	}

	//
	// This routine is the guts of checkSyntax1 above.
	//	We have it to support options
	//
	public static boolean checkSyntax(String nvDomain1, boolean bAllowBlankNvDom, boolean bAutoDisplayErrMsg, Frame parentFrame) {
		// A null nvDomain1 throws at trim(). With bAllowBlankNvDom false, a blank value fails the
		// length check, since the minimum is 1.
		boolean rasEnabled = IhsRAS.traceOn(256, 2);
		long inAt =
			rasEnabled
				? IhsRAS.methodEntry(RAScheckSyntax2, IhsRAS.toString(nvDomain1),IhsRAS.toString(bAllowBlankNvDom),IhsRAS.toString(bAutoDisplayErrMsg))
				: 0L;
		int ii;
		char singleChar;
		boolean bValid = false;
		// Leading and trailing blanks are ignored, so " CNM01 " is checked, and reported, as
		// "CNM01".
		String nvDomain = nvDomain1.trim();
		int lenOfNvDom = nvDomain.length();
		if (bAllowBlankNvDom && lenOfNvDom == 0) {
			//
			// Allow 0 length string as valid value
			//
			bValid = true;
		} else if (lenOfNvDom < MIN_DOMAINID_SIZE || lenOfNvDom > MAX_DOMAINID_SIZE) {
			//
			// Not in range of allowed lengths.
			//
			bValid = false;
		} else {

			// Every character is checked, and one miss anywhere leaves the result false. For
			// example, "1ABC" fails on its first character and "AB-1" on the dash.
			bValid = true;
			//
			// Check 1st and subsequent chars against their respective criteria
			//
			for (ii = 0; ii < lenOfNvDom; ii++) {

				singleChar = nvDomain.charAt(ii);
				if (ii == 0) {
					//
					// Make sure 1st char is in valid set
					//
					if (nvDomainValid1stChars.indexOf(singleChar) == -1) {
						bValid = false;
					}
				} else {
					//
					// Make sure subsequent chars are in valid set
					//
					if (nvDomainValid2ndChars.indexOf(singleChar) == -1) {
						bValid = false;
					}
				}
			}

		}

		// The message box appears only when asked for; the one-argument checkSyntax never shows
		// one.
		if (!bValid && bAutoDisplayErrMsg) {


			IhsMessageBoxData mbData = new IhsMessageBoxData();
			mbData
				.setId("NV390DomainInvalid")
				.setText(((IhsTextBundle)IhsMB.get()).getText("NV390DomainInvalid", nvDomain))
				.setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
				.setHelpKey(IhsMBHelp.NV390DomainInvalid);
			IhsMessageBox.okMessage(parentFrame, mbData);
		}

		//
		// Return result
		//
		if(rasEnabled) {
			IhsRAS.methodExit(RAScheckSyntax2, inAt, IhsRAS.toString(bValid));
		}

		return bValid;
	}

	//
	// String constants to use in finding chars in valid sets
	//
	private static String nvDomainValid1stChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz@#$";
	/**
	 * Same set as the first position plus digits, so "A1234" passes but "12345" does not.
	 */
	private static String nvDomainValid2ndChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz@#$0123456789";

}
