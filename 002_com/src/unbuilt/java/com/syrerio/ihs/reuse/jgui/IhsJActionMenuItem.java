/*
 * A menu item that also holds an IhsActionNotify built from the given menu type, handed out
 * through getActionNotify.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.reuse.gui.IhsActionNotify;
import com.syrerio.ihs.reuse.gui.IhsIActionObject;

public class IhsJActionMenuItem extends IhsJMenuItem implements IhsIActionObject
{
	private final static String COPYRIGHT =
			"Licensed Materials-Property of Example Corp\n5697-ENV\n" +
			"(c)Example Corp. 1997,2002" +
			"\nAll rights reserved";


		private final static String CLASS_NAME = "IhsJActionMenuItem";


		private final static String RASconstructor1 = CLASS_NAME + ":IhsJActionMenuItem()";

		public IhsJActionMenuItem(String label, int menuType)
		{
			super(label);
			actionNotify_ = new IhsActionNotify(menuType);
		}

		public IhsJActionMenuItem(String label, int menuType, String helpGroup, String helpKey)
		{
			super(label, helpGroup, helpKey);
			actionNotify_ = new IhsActionNotify(menuType);
		}

		public IhsActionNotify getActionNotify()
		{
			return actionNotify_;
		}

		/**
		 * The initializer runs before the constructor body, so it does not undo the constructor's
		 * assignment.
		 */
		private IhsActionNotify actionNotify_ = null;
}
