/*
 * Defines the message keys for the notebook that creates a command, and gives callers one shared
 * bundle object to use them with. get() builds that object lazily and returns it on later calls.
 * getBundleName() names the message file. The keys are grouped by the notebook page, tab, button
 * or literal they serve, following the inline comments. Each key string matches its field name, so
 * any edit to a string has to match the message file entry.
 */
package com.syrerio.ihs.client.nls;

public class IhsCtu extends IhsTextBundle
{
	private final static String COPYRIGHT =
			"Licensed Materials-Property Example Vendor\n" +
			"5697-GEM\n" +
			"(c)Example Vendor 1997,2001\n" +
			"All rights reserved";

	/**
	 * Constant that getBundleName() returns; it is the only per-class value that the accessor
	 * exposes.
	 */
	private static final String bundleName_ = "IhsCtuX";


	//-----------------------------------------------------
	// PUBLIC STATIC METHODS
	//-----------------------------------------------------

	public static IhsCtu get()
	{
		// Lazily created on the first call; because the field is static, every caller shares the
		// one instance.
		if (IhsCtu_ == null)
			IhsCtu_ = new IhsCtu();
		return IhsCtu_;
	}

	//-----------------------------------------------------
	// PUBLIC METHODS
	//-----------------------------------------------------

	/**
	 * Returns the base name of the message file of this bundle.
	 */
	public String getBundleName()
	{
		return bundleName_;
	}

	//-----------------------------------------------------
	// PRIVATE STATIC
	//-----------------------------------------------------

	private static IhsCtu IhsCtu_ = null;

	//-----------------------------------------------------
	//      Strings (Keys vs. Values) in this bundle
	//-----------------------------------------------------

	// High-level elements
	public final static String	CreateCmdTitle      = "CreateCmdTitle";
	/**
	 * ResourceMgrName joins CreateCmdTitle as a top-level key, separate from the ResourceMgr
	 * button key further down.
	 */
	public final static String	ResourceMgrName     = "ResourceMgrName";

	// Page 1. of CreateCommand
	public final static String	CommandName         = "CommandName";
	public final static String	MenuText            = "MenuText";
	public final static String	HelpID              = "HelpID";
	public final static String	HelpLibrary         = "HelpLibrary";

	// Page 2. of CreateCommand
	public final static String	CommandString       = "CommandString";

     // Page 3,4 of Create Command
    public final static String DeleteThisPage       = "DeleteThisPage";
    /**
     * DeleteThisPage and AddPage serve pages 3 and 4, which are added and removed as a pair per
     * the comment above.
     */
    public final static String AddPage              = "AddPage";

	// Subpage of page 2 of CreateCommand
	public final static String	CommandIndicator    = "CommandIndicator";
	public final static String	Comment	            = "Comment";

	// Notebook pages
	public final static String  CommandDefinitionTab = "CommandDefinitionTab";
	public final static String  PageTab              = "PageTab";

	// Buttons on notebook
	public final static String  Verify               = "Verify";
	public final static String  ResourceMgr          = "ResourceMgr";
	/**
	 * The notebook buttons are Verify, ResourceMgr and Continue; the common buttons that follow
	 * are shared with other dialogs.
	 */
	public final static String  Continue             = "Continue";

    // Other common buttons
    public final static String  CancelButton        = "CancelButton";
    public final static String  HelpButton          = "HelpButton";
    public final static String  OKButton            = "OKButton";
    public final static String  ResetButton         = "ResetButton";

	/**
	 * InputCommandIndicator stands alone between the button keys and the Yes and No answers.
	 */
	public final static String	InputCommandIndicator = "InputCommandIndicator";

	public final static String	Yes                   = "Yes";
	public final static String	No                    = "No";

	// Used in help notebook
	public final static String  HtmlHelpFile          = "HtmlHelpFile";

	// Help subpage
	public final static String  Verification          = "Verification";
	public final static String  VerifyIndicator       = "VerifyIndicator";

	// Stop page
	public final static String  CreateCommandSet       = "CreateCommandSet";
	/**
	 * CommandSet and CommandIndicatorforResource belong to the stop page along with
	 * CreateCommandSet.
	 */
	public final static String  CommandSet                    = "CommandSet";
	public final static String  CommandIndicatorforResource = "CommandIndicatorforResource";

	// Profile Select Page
	public final static String  Profile      = "Profile";
	public final static String  ProfileName      = "ProfileName";

	// Literals
	public final static String  Htmlfile      = "Htmlfile";
	/**
	 * Htmlindex and the keys after it are literals, not page or button labels, and they include
	 * the file-or-prefix choice between a single file and individual files.
	 */
	public final static String  Htmlindex     = "Htmlindex";
	public final static String  StopVerify    = "StopVerify";
	public final static String  SpecifyIndicator    = "SpecifyIndicator";
	public final static String  FileOrPrefix   = "FileOrPrefix";
	public final static String  SingleFile   = "SingleFile";
	public final static String  IndividualFiles   = "IndividualFiles";

    // Strings to support attribute range verification.
    public final static String LengthError = "LengthError";
    /**
     * The range verification keys pair an error key with two message parts, and
     * OrderMsg1/OrderMsg2 and LengthMsg1/LengthMsg2 are numbered in the same way.
     */
    public final static String OrderError = "OrderError";
    public final static String OrderMsg1 = "OrderMsg1";
    public final static String OrderMsg2 = "OrderMsg2";
    public final static String LengthMsg1 = "LengthMsg1";
    public final static String LengthMsg2 = "LengthMsg2";


} // IhsCtu
