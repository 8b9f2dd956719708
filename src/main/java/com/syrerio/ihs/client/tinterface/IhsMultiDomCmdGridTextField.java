/*
 * Editable AWT text field, starting with the given text, tied to the constructor's domain, which
 * getDomain returns; the domain is stored without a null check.
 */
package com.syrerio.ihs.client.tinterface;

import java.awt.TextField;

class IhsMultiDomCmdGridTextField extends TextField 
						implements IhsIDomainGridComponent {			

	IhsMultiDomCmdGridTextField(String s, IhsNetViewDomain domain) {		
		super(s);
		domain_ = domain;
	}		


	public IhsNetViewDomain getDomain() {
		return domain_;
	}

	private IhsNetViewDomain domain_ = null;			

}
