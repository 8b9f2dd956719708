package com.syrerio.ihs.client;

import com.syrerio.ihs.client.commondefs.IhsAException;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * This class is the exception for the Settings Notebook.  It is thrown by
 * the notebook interface methods and called in the notebook panel classes.
 *
 */
public class IhsSettingsNotebookEx extends IhsAException
	{
	//-- Constants

	private final static String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved";

	// RAS definitions
	private final static String CLASS_NAME = "IhsSettingsNotebookEx";

	private final static String RASconstructor1 = "IhsSettingsNotebookEx:IhsSettingsNotebookEx(text)";

	//-- Constructors

	/**
	 * Minimal constructor.
	 */
	public IhsSettingsNotebookEx(String text)
		{
		// The text reaches the base exception before tracing, and the trace then records the same
		// text unchanged.
		super(text);

		boolean doTrace = IhsRAS.traceOn(2, 16);
		if (doTrace)
			IhsRAS.methodEntryExit(RASconstructor1, text);
		}
	}
