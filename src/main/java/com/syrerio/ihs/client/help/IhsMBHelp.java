/*
 * Maps message keys to help page references, so that each message the client shows can be tied to
 * a page and an anchor inside it. One public String constant is declared per key, and the
 * constructor fills a java.util.Properties table from those constants through loadhelp. It then
 * hands a group name and the table to the inherited setters of IhsAHelpGroup. Each value is a page
 * name, usually followed by '#' and an anchor; for example, the key CouldNotConnect maps to
 * ihs_clientmsgs1_XXX.html#couldnotconnect. The table is filled before setHelpTable is called, so
 * it already holds its entries when handed over.
 */
package com.syrerio.ihs.client.help;

import com.syrerio.ihs.client.util.IhsAHelpGroup;

import java.util.Properties;

/**
 * Holds no lookup code of its own: the class supplies data to IhsAHelpGroup through setGroupName
 * and setHelpTable in the constructor. Every instance builds a fresh table, so constructing
 * several instances repeats the full load each time instead of sharing one table. To add a
 * message, declare a constant below and add a matching put in loadhelp. A constant with no put
 * produces no entry, and Properties.getProperty returns null for a key it does not hold.
 */
public class IhsMBHelp  extends IhsAHelpGroup
{

  /**
   * Group name passed to setGroupName; its text is the fully qualified name of this class. The
   * field has the same identifier as the class, which Java allows. Where that simple name appears
   * as an expression, as in the constructor's setGroupName(IhsMBHelp) call, the variable is chosen
   * over the type, so the String is passed and not the class.
   */
  public static final String IhsMBHelp = "com.syrerio.ihs.client.help.IhsMBHelp";
  private static final String COPYRIGHT = "Licensed Materials-Property of IBM\n" + "5697-ENV\n" + "(c)IBM Corp. 1997,2003\n" + "All rights reserved";
  /**
   * Every message key constant from here on holds text identical to its own field name, created
   * with new String. Each is therefore a distinct object rather than the interned literal, so
   * comparing a key with == against the literal "CouldNotConnect" is false. Table lookups still
   * work, because Properties, as a Hashtable, matches keys by equals and hashCode, so any String
   * with the same characters finds the entry.
   */
  public static final String CouldNotConnect      = new String("CouldNotConnect");
  public static final String NoAdminAuth          = new String("NoAdminAuth");
  public static final String NoNMCLogon           = new String("NoNMCLogon");
  public static final String InvalidPassword      = new String("InvalidPassword");
  public static final String AlreadyConnected     = new String("AlreadyConnected");
  public static final String UnknownHostSpecified = new String("UnknownHostSpecified");
  public static final String RequestInterrupted   = new String("RequestInterrupted");
  public static final String RequestError         = new String("RequestError");
  public static final String BadClasspath         = new String("BadClasspath");
  public static final String SessionLost          = new String("SessionLost");
  public static final String CantStartJavaApp     = new String("CantStartJavaApp");
  public static final String CantDropThere        = new String("CantDropThere");
  public static final String SessionReconnected   = new String("SessionReconnected");
  public static final String RestorePending       = new String("RestorePending");
  public static final String RestoreComplete      = new String("RestoreComplete");
  /**
   * Keys whose names begin with NV390, with or without the underscore, all map to the first
   * message page, mixed in with the general connection keys around them. The prefix does not pick
   * a page by itself; the page is written out per entry in loadhelp.
   */
  public static final String NV390DomainInvalid   = new String("NV390DomainInvalid");
  public static final String DoYouWantToSave      = new String("DoYouWantToSave");
  public static final String NV390_NoNETCONV      = new String("NV390_NoNETCONV");
  public static final String NV390_NPDA           = new String("NV390_NPDA");
  public static final String NV390_GMFHS          = new String("NV390_GMFHS");
  public static final String NV390_ScopeNotAvail  = new String("NV390_ScopeNotAvail");
  public static final String NV390_RequestFormat  = new String("NV390_RequestFormat");

  public static final String NV390_ScopeNoResponse  = new String("NV390_ScopeNoResponse");

  public static final String NV390_IdValidation     = new String("NV390_IdValidation");
  public static final String MonCountsQuery         = new String("MonCountsQuery");

  public static final String NetViewClientInit      = new String("NetViewClientInit");
  public static final String NetViewInitFailed      = new String("NetViewInitFailed");
  public static final String NetViewInBrowser       = new String("NetViewInBrowser");

  public static final String NV390_NullOpID         = new String("NV390_NullOpID");
  public static final String NV390_TimeOut          = new String("NV390_TimeOut");
  public static final String NV390_OpNotLogged      = new String("NV390_OpNotLogged");
  public static final String NV390_DownLevel        = new String("NV390_DownLevel");
  public static final String NV390_GMFHSBusy        = new String("NV390_GMFHSBusy");
  /**
   * Last key placed on the first message page; the keys declared from here to InvalidView go to
   * the second page, ihs_clientmsgs2_XXX.html. Declaration order follows page order throughout, so
   * the page for a new key can be read from its neighbours.
   */
  public static final String EvTecAccessError       = new String("EvTecAccessError");

  public static final String InvalidDisplayColumn   = new String("InvalidDisplayColumn");

  public static final String InvalidFieldData       = new String("InvalidFieldData");

  public static final String EmptyFieldData         = new String("EmptyFieldData");

  public static final String InternalError          = new String("InternalError");

  public static final String IoFileOpen             = new String("IoFileOpen");

  public static final String IoFileRead             = new String("IoFileRead");

  public static final String IoFileWrite            = new String("IoFileWrite");

  public static final String SomeServerError        = new String("SomeServerError");

  public static final String InvalidFieldRange      = new String("InvalidFieldRange");

  public static final String IoFileDelete           = new String("IoFileDelete");

  public static final String EmptyDialog            = new String("EmptyDialog");

  public static final String CommandStringEmpty     = new String("CommandStringEmpty");

  public static final String EmptyList              = new String("EmptyList");

  public static final String MaximumLengthData      = new String("MaximumLengthData");


  public static final String InvalidDefaultValue    = new String("InvalidDefaultValue");


  public static final String ThresholdValueError    = new String("ThresholdValueError");


  public static final String InvalidOperatorInput   = new String("InvalidOperatorInput");

  public static final String InvalidInput           = new String("InvalidInput");
  public static final String ViewNotFound           = new String("ViewNotFound");

  public static final String IllegalDropDuplicate   = new String("IllegalDropDuplicate");
  public static final String ViewSaveChanges        = new String("ViewSaveChanges");
  public static final String IllegalDropLabel       = new String("IllegalDropLabel");
  public static final String DoSaveOnExit           = new String("DoSaveOnExit");
  public static final String DoNotSaveOnExit        = new String("DoNotSaveOnExit");
  public static final String IllegalDropAuthority   = new String("IllegalDropAuthority");
  public static final String BadSyntax              = new String("BadSyntax");
  public static final String IllegalDropOtherView   = new String("IllegalDropOtherView");
  public static final String ReSyncClient           = new String("ReSyncClient");
  public static final String SelectiveSaveOnExit    = new String("SelectiveSaveOnExit");
  public static final String EXEC_CMD_Cannot        = new String("EXEC_CMD_Cannot");
  public static final String CloseViewNotAllowed    = new String("CloseViewNotAllowed");
  public static final String UndoCustomization      = new String("UndoCustomization");
  public static final String DeleteFromAllViews     = new String("DeleteFromAllViews");
  public static final String ConfirmResAction       = new String("ConfirmResAction");
  public static final String ViewSaveRefresh        = new String("ViewSaveRefresh");
  public static final String DeleteResourceFail     = new String("DeleteResourceFail");
  public static final String UndoCustViewFailure    = new String("UndoCustViewFailure");
  public static final String InvalidView            = new String("InvalidView");

  /**
   * Declared in the second block but mapped to the shared not_used.html value. The third page,
   * ihs_clientmsgs3_XXX.html, begins with SignoffMsg on the next line and runs through
   * UnknownReasonCode.
   */
  public static final String PrefsNotRestored       = new String("PrefsNotRestored");
  public static final String SignoffMsg             = new String("SignoffMsg");
  public static final String UnresolvableView       = new String("UnresolvableView");
  public static final String UndisplayedConns       = new String("UndisplayedConns");
  public static final String OutstandingRequests    = new String("OutstandingRequests");
  public static final String LocateResource         = new String("LocateResource");
  public static final String LocateResourceExtended = new String("LocateResourceExtended");
  public static final String UnknownServerEx        = new String("UnknownServerEx");

  /**
   * Its key text has a message-number form unlike the descriptive keys around it. Even so,
   * loadhelp points it at exactly the same page and anchor as UnknownServerEx, so the two keys
   * open one help topic.
   */
  public static final String IHS1110  = new String("IHS1110");
  public static final String ClearSuspended         = new String("ClearSuspended");
  public static final String ViewIncomplete         = new String("ViewIncomplete");
  public static final String ViewListIncomplete     = new String("ViewListIncomplete");
  public static final String RodmViewCreateFailed   = new String("RodmViewCreateFailed");
  public static final String RodmViewDef            = new String("RodmViewDef");
  public static final String RodmLayout             = new String("RodmLayout");
  public static final String ListIncomplete         = new String("ListIncomplete");
  public static final String RodmLayoutDefault      = new String("RodmLayoutDefault");
  public static final String RodmLayoutParms        = new String("RodmLayoutParms");
  public static final String RodmConfig             = new String("RodmConfig");
  public static final String RodmTruncated          = new String("RodmTruncated");
  public static final String RodmVio                = new String("RodmVio");
  public static final String UnknownReasonCode      = new String("UnknownReasonCode");
  /**
   * Start of the fourth page's keys, which run through CloseViewNotAllowedProp. The page changes
   * here even though UnknownReasonCode and KnownServerEx are declared side by side.
   */
  public static final String KnownServerEx          = new String("KnownServerEx");
  public static final String ServerOutOfMemory      = new String("ServerOutOfMemory");
  public static final String DeleteViewEx           = new String("DeleteViewEx");
  public static final String SaveViewEx             = new String("SaveViewEx");
  public static final String ConfirmDeleteResource = new String("ConfirmDeleteResource");
  /**
   * Apart from the cmdExitErrOnServ family, this is the only key whose field name and text start
   * with a lowercase letter. Key matching is case-sensitive, so "UpdateClientJarFile" would find
   * no entry.
   */
  public static final String updateClientJarFile = new String("updateClientJarFile");
  public static final String ConfirmDeleteBusSystem = new String("ConfirmDeleteBusSystem");
  public static final String ConfirmDeleteBusCompType = new String("ConfirmDeleteBusCompType");
  public static final String CantDeleteInUseApplicationType = new String("CantDeleteInUseApplicationType");
  public static final String ConfirmDeAggregateResource = new String("ConfirmDeAggregateResource");
  public static final String ConfirmSaveChanges = new String("ConfirmSaveChanges");
  public static final String RequiredFieldEmpty = new String("RequiredFieldEmpty");

  public static final String DuplicateSourceAndTarget = new String("DuplicateSourceAndTarget");
  public static final String MinimumNodesForConn = new String("MinimumNodesForConn");
  public static final String AggregateExists = new String("AggregateExists");
  public static final String AggregateExistsWithResource = new String("AggregateExistsWithResource");
  public static final String AggregateDeleted = new String("AggregateDeleted");
  public static final String CantDeleteApplicationWithConns = new String("CantDeleteApplicationWithConns");
  public static final String ConfirmUpdateDependentFields = new String("ConfirmUpdateDependentFields");
  public static final String ConfirmOverwriteFile = new String("ConfirmOverwriteFile");
  public static final String ConfirmCreateDirectory = new String("ConfirmCreateDirectory");
  public static final String ConfirmExportFiles = new String("ConfirmExportFiles");
  public static final String SignonProdIncompatibility = new String("SignonProdIncompatibility");
  public static final String CloseViewNotAllowedProp = new String("CloseViewNotAllowedProp");
  /**
   * The fifth page begins with CorruptBuscompFile and runs through ExeNotFoundOrBadRCfromExe.
   */
  public static final String CorruptBuscompFile = new String("CorruptBuscompFile");
  public static final String InvalidBeanName = new String("InvalidBeanName");
  public static final String BeanInstantiationError = new String("BeanInstantiationError");
  public static final String BeanWithNoPanel = new String("BeanWithNoPanel");
  public static final String ArgumentCollError = new String("ArgumentCollError");
  public static final String InvalidThreshold = new String("InvalidThreshold");
  public static final String InvalidAggPriority = new String("InvalidAggPriority");
  public static final String InvalidUserStatus = new String("InvalidUserStatus");
  public static final String InvalidPollInterval = new String("InvalidPollInterval");
  public static final String InvalidResourceName = new String("InvalidResourceName");
  public static final String ConfirmDeleteComponent = new String("ConfirmDeleteComponent");
  public static final String ConfirmDeleteApplication = new String("ConfirmDeleteApplication");
  public static final String InvalidPortFields = new String("InvalidPortFields");
  public static final String MustStopWebServer = new String("MustStopWebServer");
  public static final String WebPortInUse = new String("WebPortInUse");
  public static final String DelAllWebFiles = new String("DelAllWebFiles");
  public static final String WebPortRangeInUse = new String("WebPortRangeInUse");
  public static final String YourWebPort = new String("YourWebPort");
  public static final String MustBeAMPFile = new String("MustBeAMPFile");
  public static final String ImportAMPIncomingCompleted = new String("ImportAMPIncomingCompleted");
  public static final String ImportAMPIncomingFailed = new String("ImportAMPIncomingFailed");
  public static final String MultipleClassDefinition = new String("MultipleClassDefinition");
  public static final String SameJarBeingLoaded = new String("SameJarBeingLoaded");
  public static final String JarLoadProblems = new String("JarLoadProblems");
  public static final String AMPFileNotExist = new String("AMPFileNotExist");
  /**
   * The cmdExitErrOnServ keys are split across pages: these two map to the fifth page, while the
   * six declared near the end of the class map to the eighth. Keys of one family therefore do not
   * share a page by rule.
   */
  public static final String cmdExitErrOnServTimeout = new String("cmdExitErrOnServTimeout");
  public static final String cmdExitErrOnServIhsiSend = new String("cmdExitErrOnServIhsiSend");
  public static final String NoURLOnCmdString = new String("NoURLOnCmdString");
  public static final String BadRCFromExe = new String("BadRCFromExe");
  public static final String ExeNotFound = new String("ExeNotFound");
  public static final String NoMatchingOpCmd = new String("NoMatchingOpCmd");
  public static final String SessDataTaskNotActive = new String("SessDataTaskNotActive");
  public static final String SessDataNoDataExists = new String("SessDataNoDataExists");
  public static final String SessDataStartDomainFailed = new String("SessDataStartDomainFailed");
  public static final String SessDataUnknownSSCPName = new String("SessDataUnknownSSCPName");
  public static final String SessDataMsgNumbNotRec = new String("SessDataMsgNumbNotRec");
  public static final String ExeNotFoundOrBadRCfromExe = new String("ExeNotFoundOrBadRCfromExe");
  /**
   * The sixth page runs from NoResourcesApplicable through MIBNotAuthor.
   */
  public static final String NoResourcesApplicable = new String("NoResourcesApplicable");
  public static final String MDNotSupportedOnCustViews = new String("MDNotSupportedOnCustViews");
  public static final String OperViewNotAuthForMD = new String("OperViewNotAuthForMD");
  public static final String OperViewNotAuthForView = new String("OperViewNotAuthForView");
  public static final String OperResNotAuthForMD = new String("OperResNotAuthForMD");
  public static final String OperResNotAuthForView = new String("OperResNotAuthForView");
  public static final String RootNodeNotAuthForMD = new String("RootNodeNotAuthForMD");
  public static final String RootNodeNotAuthForView = new String("RootNodeNotAuthForView");
  public static final String ResNotAuth = new String("ResNotAuth");
  public static final String FailedSpanCheck = new String("FailedSpanCheck");
  public static final String OperLoggedOff = new String("OperLoggedOff");
  public static final String RootNotAuth = new String("RootNotAuth");
  public static final String ViewListNotAuth = new String("ViewListNotAuth");
  public static final String ViewListFailedSpanCheck = new String("ViewListFailedSpanCheck");
  public static final String ViewListOperLoggedOff = new String("ViewListOperLoggedOff");
  public static final String NETCONVStarted = new String("NETCONVStarted");
  public static final String NETCONVStopped = new String("NETCONVStopped");
  public static final String NoMatchingResource = new String("NoMatchingResource");
  public static final String BadMatchPattern = new String("BadMatchPattern");
  public static final String TermNavViewChange = new String("TermNavViewChange");
  public static final String MIBNoResourceIndep = new String("MIBNoResourceIndep");
  public static final String MIBNoRODMID = new String("MIBNoRODMID");
  public static final String MIBNoTCPIP = new String("MIBNoTCPIP");
  public static final String MIBNotAuthor = new String("MIBNotAuthor");
  /**
   * The MIB keys straddle a page break: the four above map to the sixth page, while this one and
   * MIBSNMPNotInst map to the seventh. The seventh page then runs through ServerResynchronizing.
   */
  public static final String MIBNotInstAtHost = new String("MIBNotInstAtHost");
  public static final String MIBSNMPNotInst = new String("MIBSNMPNotInst");
  public static final String SendMessageEx = new String("SendMessageEx");


  public static final String BadAdvFindMinutes = new String("BadAdvFindMinutes");
  public static final String BadWrapLabelBreaksFile = new String("BadWrapLabelBreaksFile");
  public static final String LaunchBrowserError = new String("LaunchBrowserError");
  /**
   * The Plan_ keys, together with ConfirmDeleteInstances placed among them, all map to the seventh
   * page. Their anchors are the lowercased key text except where loadhelp spells them differently,
   * as for the launching entries, which keep capital letters.
   */
  public static final String Plan_AutoOpenCompType = new String("Plan_AutoOpenCompType");
  public static final String Plan_ErrorFindingFile = new String("Plan_ErrorFindingFile");
  public static final String Plan_ErrorCreatingFile = new String("Plan_ErrorCreatingFile");
  public static final String Plan_ErrorDeletingFile = new String("Plan_ErrorDeletingFile");
  public static final String Plan_ErrorClosingFile = new String("Plan_ErrorClosingFile");
  public static final String Plan_ErrorAddingFile = new String("Plan_ErrorAddingFile");
  public static final String Plan_ErrorWritingDirectory = new String("Plan_ErrorWritingDirectory");
  public static final String Plan_ErrorTMBAlreadyRunning = new String("Plan_ErrorTMBAlreadyRunning");
  public static final String Plan_ErrorLaunchingTMD = new String("Plan_ErrorLaunchingTMD");
  public static final String Plan_ErrorLaunchingTMB = new String("Plan_ErrorLaunchingTMB");
  public static final String Plan_FilterNoRealComps = new String("Plan_FilterNoRealComps");
  public static final String ConfirmDeleteInstances = new String("ConfirmDeleteInstances");
  public static final String Plan_AggNoCompInfo = new String("Plan_AggNoCompInfo");
  public static final String Plan_ConnMustSelectTwoNodes = new String("Plan_ConnMustSelectTwoNodes");
  public static final String Plan_ConnNoConns = new String("Plan_ConnNoConns");
  public static final String Plan_ConnNoConnsInCommon = new String("Plan_ConnNoConnsInCommon");
  public static final String Plan_DeleteInvalidConn = new String("Plan_DeleteInvalidConn");
  public static final String Plan_ChangeCompTypes = new String("Plan_ChangeCompTypes");
  public static final String Plan_MultipleUsers = new String("Plan_MultipleUsers");
  public static final String Plan_ValidatorAggEmptyAgg = new String("Plan_ValidatorAggEmptyAgg");
  public static final String Plan_ValidatorRealNoComps = new String("Plan_ValidatorRealNoComps");
  public static final String Plan_ValidatorRealNoRealCompsError = new String("Plan_ValidatorRealNoRealCompsError");
  public static final String Plan_ValidatorGenericGenericComps = new String("Plan_ValidatorGenericGenericComps");
  public static final String Plan_ValidatorCDFcdfChanged = new String("Plan_ValidatorCDFcdfChanged");
  public static final String Plan_ValidatorCDFcdfMissing = new String("Plan_ValidatorCDFcdfMissing");
  public static final String Plan_ValidatorAggRealInMultiLevels = new String("Plan_ValidatorAggRealInMultiLevels");
  public static final String Plan_ValidatorAggGenericInMultiLevels = new String("Plan_ValidatorAggGenericInMultiLevels");
  public static final String Plan_ValidatorRealNoRealCompsWarn = new String("Plan_ValidatorRealNoRealCompsWarn");
  public static final String Plan_ValidatorCDFcdfTripletMissing = new String("Plan_ValidatorCDFcdfTripletMissing");
  public static final String Plan_ErrorFindingFileInCdf = new String("Plan_ErrorFindingFileInCdf");
  public static final String Plan_ErrorWritingFile = new String("Plan_ErrorWritingFile");


  /**
   * Keys declared from here through ServerResynchronizing still belong to the seventh page, after
   * the Plan_ block.
   */
  public static final String CmdFailedOnNetView390 = new String("CmdFailedOnNetView390");
  public static final String RODMErrorOnVariable = new String("RODMErrorOnVariable");
  public static final String MustSelectAtLeastOne = new String("MustSelectAtLeastOne");
  public static final String TooManyIPServicePointsSelected = new String("TooManyIPServicePointsSelected");
  public static final String TN3270ServPtSelectedWithWildcard = new String("TN3270ServPtSelectedWithWildcard");
  public static final String BadMatchPattern2 = new String("BadMatchPattern2");
  public static final String ImportAMPResynch = new String("ImportAMPResynch");
  public static final String ImportAMPLockResynch = new String("ImportAMPLockResynch");
  public static final String ServerResynchronizing = new String("ServerResynchronizing");
  /**
   * The eighth and last page starts here and holds every remaining key through UnixNotUp.
   */
  public static final String InvalidIntField = new String("InvalidIntField");
  public static final String InvalidHostMachine = new String("InvalidHostMachine");
  public static final String InvalidIPAddress = new String("InvalidIPAddress");
  public static final String InvalidOtracertProbes = new String("InvalidOtracertProbes");
  public static final String DeleteCollection = new String("DeleteCollection");
  public static final String MsgBadThresh = new String("MsgBadThresh");
  public static final String MsgBadThreshPct = new String("MsgBadThreshPct");
  public static final String MsgBadThreshAscending = new String("MsgBadThreshAscending");
  public static final String MsgNoName = new String("MsgNoName");
  public static final String MsgBadName = new String("MsgBadName");
  public static final String MsgNoDatasetName = new String("MsgNoDatasetName");
  public static final String MsgBadStatusSelection = new String("MsgBadStatusSelection");
  public static final String CancelAreYouSure = new String("CancelAreYouSure");
public static final String MsgNoObjectsInCollection = new String("MsgNoObjectsInCollection");
public static final String MsgNoObjectNames = new String("MsgNoObjectNames");
  public static final String MsgWhichType = new String("MsgWhichType");
  public static final String MsgOverwriteCollection = new String("MsgOverwriteCollection");
  public static final String MsgSendFailed = new String("MsgSendFailed");
  public static final String MsgSaveFailed = new String("MsgSaveFailed");
  public static final String MsgFLCV2RCMComplained = new String("MsgFLCV2RCMComplained");
  public static final String MsgTriggerFailed = new String("MsgTriggerFailed");
  public static final String MsgSendTimedOut = new String("MsgSendTimedOut");
  public static final String MsgDeleteTimedOut = new String("MsgDeleteTimedOut");
  public static final String MsgRefreshTimedOut = new String("MsgRefreshTimedOut");
  public static final String MsgDeleteFailed = new String("MsgDeleteFailed");
  public static final String MsgRefreshFailed = new String("MsgRefreshFailed");
  public static final String MsgNameContainsConcatenation = new String("MsgNameContainsConcatenation");
  public static final String SNAClassNotSupported = new String("SNAClassNotSupported");
  /**
   * The TBSM keys, like SNAClassNotSupported, DisplayIDNotMatch and UnixNotUp, use anchors that
   * copy the key with its capitals intact instead of lowercasing it. Fragment identifiers are
   * matched case-sensitively, so the anchor text in loadhelp must stay exactly as written.
   */
  public static final String TBSMLaunchFailure = new String("TBSMLaunchFailure");
  public static final String DisplayIDNotMatch = new String("DisplayIDNotMatch");
  public static final String TBSMTableParse = new String("TBSMTableParse");
  public static final String TBSMTableErrorOS = new String("TBSMTableErrorOS");
  public static final String TBSMTargetStartApp = new String("TBSMTargetStartApp");
  public static final String TBSMProcessError = new String("TBSMProcessError");
  public static final String TBSMPortInUse = new String("TBSMPortInUse");
  public static final String cmdExitErrOnServProcessing = new String("cmdExitErrOnServProcessing");
  public static final String cmdExitErrOnServNotInstalled = new String("cmdExitErrOnServNotInstalled");
  public static final String cmdExitErrOnServNV390 = new String("cmdExitErrOnServNV390");
  public static final String cmdExitErrOnServNV390Signon = new String("cmdExitErrOnServNV390Signon");
  public static final String cmdExitErrOnServPreviousPending = new String("cmdExitErrOnServPreviousPending");
  public static final String cmdExitErrOnServAuthorization = new String("cmdExitErrOnServAuthorization");
  /**
   * Final key declared; its entry is also the last put in loadhelp, which keeps declaration order
   * and load order aligned.
   */
  public static final String UnixNotUp = new String("UnixNotUp");

  // Builds the table that maps each message key to its help page.
  public IhsMBHelp() {
    // A Properties object is a Hashtable of Object keys and values, so the String constants and
    // page strings can be stored with put. It rejects a null key or value with
    // NullPointerException, which cannot happen here because every constant is assigned a new
    // String during static initialization, before any instance exists.
    Properties helpTable = new Properties();
	// Filling comes before the hand-over to setHelpTable, so the table already contains every
	// entry when it is passed; swapping these calls would hand over an empty table.
	loadhelp(helpTable);
    // Passes the field IhsMBHelp, whose text is the qualified class name, as the group name.
    setGroupName(IhsMBHelp);
    // Hands the filled table to the inherited setter. This instance keeps no field of its own that
    // refers to the table.
    setHelpTable(helpTable);
  }
  /**
   * Adds one entry per message key, mapping the key to a help reference made of a page name, '#'
   * and an anchor. Properties.put replaces any earlier value for an equal key, so if a key were
   * listed twice the later line would silently win. Page names run from ihs_clientmsgs1_XXX.html
   * to ihs_clientmsgs8_XXX.html in step with declaration order, and several keys map to the plain
   * not_used.html with no anchor. Being private, it is called only from the constructor, on the
   * table the constructor creates.
   */
  private void loadhelp(Properties helpTable) {
    // Worked lookup: getProperty("CouldNotConnect") on the filled table returns
    // "ihs_clientmsgs1_XXX.html#couldnotconnect". Splitting at '#' gives the page
    // ihs_clientmsgs1_XXX.html and the anchor couldnotconnect, which is the key text lowercased.
    // Most entries follow this pattern, but no anchor is computed, so each must be read from its
    // own line.
    helpTable.put(CouldNotConnect,"ihs_clientmsgs1_XXX.html#couldnotconnect");
    helpTable.put(NoAdminAuth,"ihs_clientmsgs1_XXX.html#noadminauth");
    helpTable.put(NoNMCLogon,"ihs_clientmsgs1_XXX.html#nonmclogon");
    helpTable.put(InvalidPassword,"ihs_clientmsgs1_XXX.html#invalidpassword");
    helpTable.put(AlreadyConnected,"ihs_clientmsgs1_XXX.html#alreadyconnected");
    helpTable.put(UnknownHostSpecified,"ihs_clientmsgs1_XXX.html#unknownhostspecified");
    helpTable.put(RequestInterrupted,"ihs_clientmsgs1_XXX.html#requestinterrupted");
    helpTable.put(RequestError,"ihs_clientmsgs1_XXX.html#requesterror");
    helpTable.put(BadClasspath,"ihs_clientmsgs1_XXX.html#badclasspath");
    helpTable.put(SessionLost,"ihs_clientmsgs1_XXX.html#sessionlost");
    helpTable.put(CantStartJavaApp,"ihs_clientmsgs1_XXX.html#cantstartjavaapp");
    helpTable.put(CantDropThere,"ihs_clientmsgs1_XXX.html#cantdropthere");
    // SessionReconnected and the two restore keys after it share the value not_used.html, which
    // has no '#', so splitting on '#' yields a page and no anchor. The same value is used for
    // DoYouWantToSave, BadSyntax, ReSyncClient, EXEC_CMD_Cannot, PrefsNotRestored and
    // UnresolvableView.
    helpTable.put(SessionReconnected,"not_used.html");
    helpTable.put(RestorePending,"not_used.html");
    helpTable.put(RestoreComplete,"not_used.html");
    helpTable.put(NV390DomainInvalid,"ihs_clientmsgs1_XXX.html#nv390domaininvalid");
    helpTable.put(DoYouWantToSave,"not_used.html");
    helpTable.put(NV390_NoNETCONV,"ihs_clientmsgs1_XXX.html#nv390_nonetconv");
    helpTable.put(NV390_NPDA,"ihs_clientmsgs1_XXX.html#nv390_npda");
    helpTable.put(NV390_GMFHS,"ihs_clientmsgs1_XXX.html#nv390_gmfhs");
    helpTable.put(NV390_ScopeNotAvail,"ihs_clientmsgs1_XXX.html#nv390_scopenotavail");
    helpTable.put(NV390_RequestFormat,"ihs_clientmsgs1_XXX.html#nv390_requestformat");
    helpTable.put(NV390_ScopeNoResponse,"ihs_clientmsgs1_XXX.html#nv390_scopenoresponse");
    helpTable.put(NV390_IdValidation,"ihs_clientmsgs1_XXX.html#nv390_idvalidation");
    helpTable.put(MonCountsQuery,"ihs_clientmsgs1_XXX.html#moncountsquery");
    helpTable.put(NetViewClientInit,"ihs_clientmsgs1_XXX.html#netviewclientinit");
    // The anchor here is netviewclientinitfailed, not the lowercased key netviewinitfailed. When
    // editing, copy anchors from this table instead of rebuilding them from key names; the entries
    // for NV390_OpNotLogged and NV390_DownLevel also differ from their keys.
    helpTable.put(NetViewInitFailed,"ihs_clientmsgs1_XXX.html#netviewclientinitfailed");
    helpTable.put(NetViewInBrowser,"ihs_clientmsgs1_XXX.html#netviewinbrowser");
    helpTable.put(NV390_NullOpID,"ihs_clientmsgs1_XXX.html#nv390_nullopid");
    helpTable.put(NV390_TimeOut,"ihs_clientmsgs1_XXX.html#nv390_timeout");
    helpTable.put(NV390_OpNotLogged,"ihs_clientmsgs1_XXX.html#nv390_opnotloggedon");
    helpTable.put(NV390_DownLevel,"ihs_clientmsgs1_XXX.html#nv390downlevel");
    // The anchor mixes cases, keeping GMFHS in capitals while the rest is lowercase.
    helpTable.put(NV390_GMFHSBusy,"ihs_clientmsgs1_XXX.html#nv390_GMFHSbusy");
    helpTable.put(EvTecAccessError,"ihs_clientmsgs1_XXX.html#evtecaccesserror");
    // First entry on the second page; the switch from ihs_clientmsgs1 to ihs_clientmsgs2 happens
    // between EvTecAccessError and this key.
    helpTable.put(InvalidDisplayColumn,"ihs_clientmsgs2_XXX.html#invaliddisplaycolumn");
    helpTable.put(InvalidFieldData,"ihs_clientmsgs2_XXX.html#invalidfielddata");
    helpTable.put(EmptyFieldData,"ihs_clientmsgs2_XXX.html#emptyfielddata");
    helpTable.put(InternalError,"ihs_clientmsgs2_XXX.html#internalerror");
    helpTable.put(IoFileOpen,"ihs_clientmsgs2_XXX.html#iofileopen");
    helpTable.put(IoFileRead,"ihs_clientmsgs2_XXX.html#iofileread");
    helpTable.put(IoFileWrite,"ihs_clientmsgs2_XXX.html#iofilewrite");
    helpTable.put(SomeServerError,"ihs_clientmsgs2_XXX.html#someservererror");
    helpTable.put(InvalidFieldRange,"ihs_clientmsgs2_XXX.html#invalidfieldrange");
    helpTable.put(IoFileDelete,"ihs_clientmsgs2_XXX.html#iofiledelete");
    helpTable.put(EmptyDialog,"ihs_clientmsgs2_XXX.html#emptydialog");
    helpTable.put(CommandStringEmpty,"ihs_clientmsgs2_XXX.html#commandstringempty");
    helpTable.put(EmptyList,"ihs_clientmsgs2_XXX.html#emptylist");
    helpTable.put(MaximumLengthData,"ihs_clientmsgs2_XXX.html#maximumlengthdata");
    helpTable.put(InvalidDefaultValue,"ihs_clientmsgs2_XXX.html#invaliddefaultvalue");
    helpTable.put(ThresholdValueError,"ihs_clientmsgs2_XXX.html#thresholdvalueerror");
    helpTable.put(InvalidOperatorInput,"ihs_clientmsgs2_XXX.html#invalidoperatorinput");
    helpTable.put(InvalidInput,"ihs_clientmsgs2_XXX.html#invalidinput");
    helpTable.put(ViewNotFound,"ihs_clientmsgs2_XXX.html#viewnotfound");
    helpTable.put(IllegalDropDuplicate,"ihs_clientmsgs2_XXX.html#illegaldropduplicate");
    helpTable.put(ViewSaveChanges,"ihs_clientmsgs2_XXX.html#viewsavechanges");
    helpTable.put(IllegalDropLabel,"ihs_clientmsgs2_XXX.html#illegaldroplabel");
    helpTable.put(DoSaveOnExit,"ihs_clientmsgs2_XXX.html#dosaveonexit");
    helpTable.put(DoNotSaveOnExit,"ihs_clientmsgs2_XXX.html#donotsaveonexit");
    helpTable.put(IllegalDropAuthority,"ihs_clientmsgs2_XXX.html#illegaldropauthority");
    helpTable.put(BadSyntax,"not_used.html");
    helpTable.put(IllegalDropOtherView,"ihs_clientmsgs2_XXX.html#illegaldropotherview");
    helpTable.put(ReSyncClient,"not_used.html");
    helpTable.put(SelectiveSaveOnExit,"ihs_clientmsgs2_XXX.html#selectivesaveonexit");
    helpTable.put(EXEC_CMD_Cannot,"not_used.html");
    helpTable.put(CloseViewNotAllowed,"ihs_clientmsgs2_XXX.html#closeviewnotallowed");
    helpTable.put(UndoCustomization,"ihs_clientmsgs2_XXX.html#undocustomization");
    helpTable.put(DeleteFromAllViews,"ihs_clientmsgs2_XXX.html#deletefromallviews");
    helpTable.put(ConfirmResAction,"ihs_clientmsgs2_XXX.html#confirmresaction");
    helpTable.put(ViewSaveRefresh,"ihs_clientmsgs2_XXX.html#viewsaverefresh");
    helpTable.put(DeleteResourceFail,"ihs_clientmsgs2_XXX.html#deleteresourcefail");
    helpTable.put(UndoCustViewFailure,"ihs_clientmsgs2_XXX.html#undocustviewfailure");
    helpTable.put(InvalidView,"ihs_clientmsgs2_XXX.html#invalidview");
    helpTable.put(PrefsNotRestored,"not_used.html");
    // The third page starts with SignoffMsg. UnresolvableView, on the next line, drops back to
    // not_used.html in the middle of the range.
    helpTable.put(SignoffMsg,"ihs_clientmsgs3_XXX.html#signoffmsg");
    helpTable.put(UnresolvableView,"not_used.html");
    helpTable.put(UndisplayedConns,"ihs_clientmsgs3_XXX.html#undisplayedconns");
    helpTable.put(OutstandingRequests,"ihs_clientmsgs3_XXX.html#outstandingrequests");
    helpTable.put(LocateResource,"ihs_clientmsgs3_XXX.html#locateresource");
    // The anchor is shortened to locateresourcex, ending in x rather than in the full word of the
    // key.
    helpTable.put(LocateResourceExtended,"ihs_clientmsgs3_XXX.html#locateresourcex");
    helpTable.put(UnknownServerEx,"ihs_clientmsgs3_XXX.html#unknownserverex");
    // Maps to exactly the same string as the line above, so two distinct keys resolve to one page
    // and anchor. Each put stores its own literal, so editing one value leaves the other
    // unchanged.
    helpTable.put(IHS1110,"ihs_clientmsgs3_XXX.html#unknownserverex");
    helpTable.put(ClearSuspended,"ihs_clientmsgs3_XXX.html#clearsuspended");
    helpTable.put(ViewIncomplete,"ihs_clientmsgs3_XXX.html#viewincomplete");
    helpTable.put(ViewListIncomplete,"ihs_clientmsgs3_XXX.html#viewlistincomplete");
    helpTable.put(RodmViewCreateFailed,"ihs_clientmsgs3_XXX.html#rodmviewcreatefailed");
    helpTable.put(RodmViewDef,"ihs_clientmsgs3_XXX.html#rodmviewdef");
    helpTable.put(RodmLayout,"ihs_clientmsgs3_XXX.html#rodmlayout");
    helpTable.put(ListIncomplete,"ihs_clientmsgs3_XXX.html#listincomplete");
    helpTable.put(RodmLayoutDefault,"ihs_clientmsgs3_XXX.html#rodmlayoutdefault");
    helpTable.put(RodmLayoutParms,"ihs_clientmsgs3_XXX.html#rodmlayoutparms");
    helpTable.put(RodmConfig,"ihs_clientmsgs3_XXX.html#rodmconfig");
    helpTable.put(RodmTruncated,"ihs_clientmsgs3_XXX.html#rodmtruncated");
    helpTable.put(RodmVio,"ihs_clientmsgs3_XXX.html#rodmvio");
    helpTable.put(UnknownReasonCode,"ihs_clientmsgs3_XXX.html#unknownreasoncode");
    // The fourth page begins here with KnownServerEx and ends with CloseViewNotAllowedProp.
    helpTable.put(KnownServerEx,"ihs_clientmsgs4_XXX.html#knownserverex");
    helpTable.put(ServerOutOfMemory,"ihs_clientmsgs4_XXX.html#serveroutofmemory");
    helpTable.put(DeleteViewEx,"ihs_clientmsgs4_XXX.html#deleteviewex");
    helpTable.put(SaveViewEx,"ihs_clientmsgs4_XXX.html#saveviewex");
    helpTable.put(ConfirmDeleteResource,"ihs_clientmsgs4_XXX.html#confirmdeleteresource");
    helpTable.put(updateClientJarFile,"ihs_clientmsgs4_XXX.html#updateclientjarfile");
    helpTable.put(ConfirmDeleteBusSystem,"ihs_clientmsgs4_XXX.html#confirmdeletebussystem");
    helpTable.put(ConfirmDeleteBusCompType,"ihs_clientmsgs4_XXX.html#confirmdeletebuscomptype");
    helpTable.put(CantDeleteInUseApplicationType,"ihs_clientmsgs4_XXX.html#cantdeleteinuseapplicationtype");
    helpTable.put(ConfirmDeAggregateResource,"ihs_clientmsgs4_XXX.html#confirmdeaggregateresource");
    helpTable.put(ConfirmSaveChanges,"ihs_clientmsgs4_XXX.html#confirmsavechanges");
    helpTable.put(RequiredFieldEmpty,"ihs_clientmsgs4_XXX.html#requiredfieldempty");
    helpTable.put(DuplicateSourceAndTarget,"ihs_clientmsgs4_XXX.html#duplicatesourceandtarget");
    helpTable.put(MinimumNodesForConn,"ihs_clientmsgs4_XXX.html#minimumnodesforconn");
    helpTable.put(AggregateExists,"ihs_clientmsgs4_XXX.html#aggregateexists");
    helpTable.put(AggregateExistsWithResource,"ihs_clientmsgs4_XXX.html#aggregateexistswithresource");
    helpTable.put(AggregateDeleted,"ihs_clientmsgs4_XXX.html#aggregatedeleted");
    helpTable.put(CantDeleteApplicationWithConns,"ihs_clientmsgs4_XXX.html#cantdeleteapplicationwithconns");
    helpTable.put(ConfirmUpdateDependentFields,"ihs_clientmsgs4_XXX.html#confirmupdatedependentfields");
    helpTable.put(ConfirmOverwriteFile,"ihs_clientmsgs4_XXX.html#confirmoverwritefile");
    helpTable.put(ConfirmCreateDirectory,"ihs_clientmsgs4_XXX.html#confirmcreatedirectory");
    helpTable.put(ConfirmExportFiles,"ihs_clientmsgs4_XXX.html#confirmexportfiles");
    helpTable.put(SignonProdIncompatibility,"ihs_clientmsgs4_XXX.html#signonprodincompatibility");
    helpTable.put(CloseViewNotAllowedProp,"ihs_clientmsgs4_XXX.html#closeviewnotallowedprop");
    // The fifth page begins with CorruptBuscompFile.
    helpTable.put(CorruptBuscompFile,"ihs_clientmsgs5_XXX.html#corruptbuscompfile");
    helpTable.put(InvalidBeanName,"ihs_clientmsgs5_XXX.html#invalidbeanname");
    helpTable.put(BeanInstantiationError,"ihs_clientmsgs5_XXX.html#beaninstantiationerror");
    helpTable.put(BeanWithNoPanel,"ihs_clientmsgs5_XXX.html#beanwithnopanel");
    helpTable.put(ArgumentCollError,"ihs_clientmsgs5_XXX.html#argumentcollerror");
    helpTable.put(InvalidThreshold,"ihs_clientmsgs5_XXX.html#invalidthreshold");
    helpTable.put(InvalidAggPriority,"ihs_clientmsgs5_XXX.html#invalidaggpriority");
    helpTable.put(InvalidUserStatus,"ihs_clientmsgs5_XXX.html#invaliduserstatus");
    helpTable.put(InvalidPollInterval,"ihs_clientmsgs5_XXX.html#invalidpollinterval");
    helpTable.put(InvalidResourceName,"ihs_clientmsgs5_XXX.html#invalidresourcename");
    helpTable.put(ConfirmDeleteComponent,"ihs_clientmsgs5_XXX.html#confirmdeletecomponent");
    helpTable.put(ConfirmDeleteApplication,"ihs_clientmsgs5_XXX.html#confirmdeleteapplication");
    // Unlike its neighbours, this anchor keeps the key's capitals, InvalidPortFields, rather than
    // invalidportfields.
    helpTable.put(InvalidPortFields,"ihs_clientmsgs5_XXX.html#InvalidPortFields");
    helpTable.put(MustStopWebServer,"ihs_clientmsgs5_XXX.html#muststopwebserver");
    helpTable.put(WebPortInUse,"ihs_clientmsgs5_XXX.html#webportinuse");
    helpTable.put(DelAllWebFiles,"ihs_clientmsgs5_XXX.html#delallwebfiles");
    helpTable.put(WebPortRangeInUse,"ihs_clientmsgs5_XXX.html#webportrangeinuse");
    helpTable.put(YourWebPort,"ihs_clientmsgs5_XXX.html#yourwebport");
    helpTable.put(MustBeAMPFile,"ihs_clientmsgs5_XXX.html#mustbeampfile");
    helpTable.put(ImportAMPIncomingCompleted,"ihs_clientmsgs5_XXX.html#importampincomingcompleted");
    helpTable.put(ImportAMPIncomingFailed,"ihs_clientmsgs5_XXX.html#importampincomingfailed");
    helpTable.put(MultipleClassDefinition,"ihs_clientmsgs5_XXX.html#multipleclassdefinition");
    helpTable.put(SameJarBeingLoaded,"ihs_clientmsgs5_XXX.html#samejarbeingloaded");
    helpTable.put(JarLoadProblems,"ihs_clientmsgs5_XXX.html#jarloadproblems");
    helpTable.put(AMPFileNotExist,"ihs_clientmsgs5_XXX.html#ampfilenotexist");
    // These two cmdExitErrOnServ entries go to the fifth page with lowercased anchors; the other
    // six of that family are loaded near the end, onto the eighth page.
    helpTable.put(cmdExitErrOnServTimeout,"ihs_clientmsgs5_XXX.html#cmdexiterronservtimeout");
    helpTable.put(cmdExitErrOnServIhsiSend,"ihs_clientmsgs5_XXX.html#cmdexiterronservihsisend");
    helpTable.put(NoURLOnCmdString,"ihs_clientmsgs5_XXX.html#nourloncmdstring");
    helpTable.put(BadRCFromExe,"ihs_clientmsgs5_XXX.html#badrcfromexe");
    helpTable.put(ExeNotFound,"ihs_clientmsgs5_XXX.html#exenotfound");
    helpTable.put(NoMatchingOpCmd,"ihs_clientmsgs5_XXX.html#nomatchingopcmd");
    helpTable.put(SessDataTaskNotActive,"ihs_clientmsgs5_XXX.html#sessdatatasknotactive");
    helpTable.put(SessDataNoDataExists,"ihs_clientmsgs5_XXX.html#sessdatanodataexists");
    helpTable.put(SessDataStartDomainFailed,"ihs_clientmsgs5_XXX.html#sessdatastartdomainfailed");
    helpTable.put(SessDataUnknownSSCPName,"ihs_clientmsgs5_XXX.html#sessdataunknownsscpname");
    helpTable.put(SessDataMsgNumbNotRec,"ihs_clientmsgs5_XXX.html#sessdatamsgnumbnotrec");
    helpTable.put(ExeNotFoundOrBadRCfromExe,"ihs_clientmsgs5_XXX.html#exenotfoundorbadrcfromexe");
    // The sixth page begins here and runs through MIBNotAuthor.
    helpTable.put(NoResourcesApplicable,"ihs_clientmsgs6_XXX.html#noresourcesapplicable");
    helpTable.put(MDNotSupportedOnCustViews,"ihs_clientmsgs6_XXX.html#mdnotsupportedoncustviews");
    helpTable.put(OperViewNotAuthForMD,"ihs_clientmsgs6_XXX.html#operviewnotauthformd");
    helpTable.put(OperViewNotAuthForView,"ihs_clientmsgs6_XXX.html#operviewnotauthforview");
    helpTable.put(OperResNotAuthForMD,"ihs_clientmsgs6_XXX.html#operresnotauthformd");
    helpTable.put(OperResNotAuthForView,"ihs_clientmsgs6_XXX.html#operresnotauthforview");
    helpTable.put(RootNodeNotAuthForMD,"ihs_clientmsgs6_XXX.html#rootnodenotauthformd");
    helpTable.put(RootNodeNotAuthForView,"ihs_clientmsgs6_XXX.html#rootnodenotauthforview");
    helpTable.put(ResNotAuth,"ihs_clientmsgs6_XXX.html#resnotauth");
    helpTable.put(FailedSpanCheck,"ihs_clientmsgs6_XXX.html#failedspancheck");
    helpTable.put(OperLoggedOff,"ihs_clientmsgs6_XXX.html#operloggedoff");
    helpTable.put(RootNotAuth,"ihs_clientmsgs6_XXX.html#rootnotauth");
    helpTable.put(ViewListNotAuth,"ihs_clientmsgs6_XXX.html#viewlistnotauth");
    helpTable.put(ViewListFailedSpanCheck,"ihs_clientmsgs6_XXX.html#viewlistfailedspancheck");
    helpTable.put(ViewListOperLoggedOff,"ihs_clientmsgs6_XXX.html#viewlistoperloggedoff");
    helpTable.put(NETCONVStarted,"ihs_clientmsgs6_XXX.html#netconvstarted");
    helpTable.put(NETCONVStopped,"ihs_clientmsgs6_XXX.html#netconvstopped");
    helpTable.put(NoMatchingResource,"ihs_clientmsgs6_XXX.html#nomatchingresource");
    helpTable.put(BadMatchPattern,"ihs_clientmsgs6_XXX.html#badmatchpattern");
    helpTable.put(TermNavViewChange,"ihs_clientmsgs6_XXX.html#termnavviewchange");
    helpTable.put(MIBNoResourceIndep,"ihs_clientmsgs6_XXX.html#mibnoresourceindep");
    helpTable.put(MIBNoRODMID,"ihs_clientmsgs6_XXX.html#mibnorodmid");
    helpTable.put(MIBNoTCPIP,"ihs_clientmsgs6_XXX.html#mibnotcpip");
    helpTable.put(MIBNotAuthor,"ihs_clientmsgs6_XXX.html#mibnotauthor");
    // The seventh page begins partway through the MIB keys.
    helpTable.put(MIBNotInstAtHost,"ihs_clientmsgs7_XXX.html#mibnotinstathost");
    helpTable.put(MIBSNMPNotInst,"ihs_clientmsgs7_XXX.html#mibsnmpnotinst");
    helpTable.put(SendMessageEx,"ihs_clientmsgs7_XXX.html#sendmessageex");
    helpTable.put(BadAdvFindMinutes,"ihs_clientmsgs7_XXX.html#badadvfindminutes");
    helpTable.put(BadWrapLabelBreaksFile,"ihs_clientmsgs7_XXX.html#badwraplabelbreaksfile");
    helpTable.put(LaunchBrowserError,"ihs_clientmsgs7_XXX.html#launchbrowsererror");
    helpTable.put(Plan_AutoOpenCompType,"ihs_clientmsgs7_XXX.html#plan_autoopencomptype");
    helpTable.put(Plan_ErrorFindingFile,"ihs_clientmsgs7_XXX.html#plan_errorfindingfile");
    helpTable.put(Plan_ErrorCreatingFile,"ihs_clientmsgs7_XXX.html#plan_errorcreatingfile");
    helpTable.put(Plan_ErrorDeletingFile,"ihs_clientmsgs7_XXX.html#plan_errordeletingfile");
    helpTable.put(Plan_ErrorClosingFile,"ihs_clientmsgs7_XXX.html#plan_errorclosingfile");
    helpTable.put(Plan_ErrorAddingFile,"ihs_clientmsgs7_XXX.html#plan_erroraddingfile");
    helpTable.put(Plan_ErrorWritingDirectory,"ihs_clientmsgs7_XXX.html#plan_errorwritingdirectory");
    helpTable.put(Plan_ErrorTMBAlreadyRunning,"ihs_clientmsgs7_XXX.html#plan_errorTBDalreadyrunning");
    // Both launching anchors keep their three capital letters after the lowercase prefix, unlike
    // the surrounding Plan_ entries.
    helpTable.put(Plan_ErrorLaunchingTMD,"ihs_clientmsgs7_XXX.html#plan_errorlaunchingTMD");
    helpTable.put(Plan_ErrorLaunchingTMB,"ihs_clientmsgs7_XXX.html#plan_errorlaunchingTMB");
    helpTable.put(Plan_FilterNoRealComps,"ihs_clientmsgs7_XXX.html#plan_filternorealcomps");
    helpTable.put(ConfirmDeleteInstances,"ihs_clientmsgs7_XXX.html#confirmdeleteinstances");
    helpTable.put(Plan_AggNoCompInfo,"ihs_clientmsgs7_XXX.html#plan_aggnocompinfo");
    helpTable.put(Plan_ConnMustSelectTwoNodes,"ihs_clientmsgs7_XXX.html#plan_connmustselecttwonodes");
    helpTable.put(Plan_ConnNoConns,"ihs_clientmsgs7_XXX.html#plan_connnoconns");
    helpTable.put(Plan_ConnNoConnsInCommon,"ihs_clientmsgs7_XXX.html#plan_connnoconnsincommon");
    helpTable.put(Plan_DeleteInvalidConn,"ihs_clientmsgs7_XXX.html#plan_deleteinvalidconn");
    helpTable.put(Plan_ChangeCompTypes,"ihs_clientmsgs7_XXX.html#plan_changecomptypes");
    helpTable.put(Plan_MultipleUsers,"ihs_clientmsgs7_XXX.html#plan_multipleusers");
    helpTable.put(Plan_ValidatorAggEmptyAgg,"ihs_clientmsgs7_XXX.html#plan_validatoraggemptyagg");
    helpTable.put(Plan_ValidatorRealNoComps,"ihs_clientmsgs7_XXX.html#plan_validatorrealnocomps");
    helpTable.put(Plan_ValidatorRealNoRealCompsError,"ihs_clientmsgs7_XXX.html#plan_validatorrealnorealcompserror");
    helpTable.put(Plan_ValidatorGenericGenericComps,"ihs_clientmsgs7_XXX.html#plan_validatorgenericgenericcomps");
    helpTable.put(Plan_ValidatorCDFcdfChanged,"ihs_clientmsgs7_XXX.html#plan_validatorcdfcdfchanged");
    helpTable.put(Plan_ValidatorCDFcdfMissing,"ihs_clientmsgs7_XXX.html#plan_validatorcdfcdfmissing");
    helpTable.put(Plan_ValidatorAggRealInMultiLevels,"ihs_clientmsgs7_XXX.html#plan_validatoraggrealinmultilevels");
    helpTable.put(Plan_ValidatorAggGenericInMultiLevels,"ihs_clientmsgs7_XXX.html#plan_validatoragggenericinmultilevels");
    helpTable.put(Plan_ValidatorRealNoRealCompsWarn,"ihs_clientmsgs7_XXX.html#plan_validatorrealnorealcompswarn");
    helpTable.put(Plan_ValidatorCDFcdfTripletMissing,"ihs_clientmsgs7_XXX.html#plan_validatorcdfcdftripletmissing");
    helpTable.put(Plan_ErrorFindingFileInCdf,"ihs_clientmsgs7_XXX.html#plan_errorfindingfileincdf");
    helpTable.put(Plan_ErrorWritingFile,"ihs_clientmsgs7_XXX.html#plan_errorwritingfile");
    helpTable.put(CmdFailedOnNetView390,"ihs_clientmsgs7_XXX.html#cmdfailedonnetview390");
    helpTable.put(RODMErrorOnVariable,"ihs_clientmsgs7_XXX.html#rodmerroronvariable");
    helpTable.put(MustSelectAtLeastOne,"ihs_clientmsgs7_XXX.html#mustselectatleastone");
    // The anchor is a shortened form, toomanyservpoint, and the next line's anchor,
    // wildcardnotsup, is also not the lowercased key, so neither can be found by lowercasing its
    // key.
    helpTable.put(TooManyIPServicePointsSelected,"ihs_clientmsgs7_XXX.html#toomanyservpoint");
    helpTable.put(TN3270ServPtSelectedWithWildcard,"ihs_clientmsgs7_XXX.html#wildcardnotsup");
    helpTable.put(BadMatchPattern2,"ihs_clientmsgs7_XXX.html#badmatchpattern2");
    helpTable.put(ImportAMPResynch,"ihs_clientmsgs7_XXX.html#importampresynch");
    helpTable.put(ImportAMPLockResynch,"ihs_clientmsgs7_XXX.html#importamplockresynch");
    helpTable.put(ServerResynchronizing,"ihs_clientmsgs7_XXX.html#serverresynchronizing");
    // The eighth page begins here, and every remaining entry through UnixNotUp stays on it.
    helpTable.put(InvalidIntField,"ihs_clientmsgs8_XXX.html#invalidintfield");
    helpTable.put(InvalidHostMachine,"ihs_clientmsgs8_XXX.html#invalidhostmachine");
    helpTable.put(InvalidIPAddress,"ihs_clientmsgs8_XXX.html#invalidipaddress");
    helpTable.put(InvalidOtracertProbes,"ihs_clientmsgs8_XXX.html#invalidotracertprobes");
    helpTable.put(DeleteCollection,"ihs_clientmsgs8_XXX.html#deletecollection");
    helpTable.put(MsgBadThresh,"ihs_clientmsgs8_XXX.html#msgbadthresh");
    helpTable.put(MsgBadThreshPct,"ihs_clientmsgs8_XXX.html#msgbadthreshpct");
    helpTable.put(MsgBadThreshAscending,"ihs_clientmsgs8_XXX.html#msgbadthreshascending");
    helpTable.put(MsgNoName,"ihs_clientmsgs8_XXX.html#msgnoname");
    helpTable.put(MsgBadName,"ihs_clientmsgs8_XXX.html#msgbadname");
    helpTable.put(MsgNoDatasetName,"ihs_clientmsgs8_XXX.html#msgnodatasetname");
    helpTable.put(MsgBadStatusSelection,"ihs_clientmsgs8_XXX.html#msgbadstatusselection");
    helpTable.put(CancelAreYouSure,"ihs_clientmsgs8_XXX.html#cancelareyousure");
    helpTable.put(MsgNoObjectsInCollection,"ihs_clientmsgs8_XXX.html#msgnoobjectsincollection");
    helpTable.put(MsgNoObjectNames,"ihs_clientmsgs8_XXX.html#msgnoobjectnames");
    helpTable.put(MsgWhichType,"ihs_clientmsgs8_XXX.html#msgwhichtype");
    helpTable.put(MsgOverwriteCollection,"ihs_clientmsgs8_XXX.html#msgoverwritecollection");
    helpTable.put(MsgSendFailed,"ihs_clientmsgs8_XXX.html#msgsendfailed");
    helpTable.put(MsgSaveFailed,"ihs_clientmsgs8_XXX.html#msgsavefailed");
    helpTable.put(MsgFLCV2RCMComplained,"ihs_clientmsgs8_XXX.html#msgflcv2rcmcomplained");
    helpTable.put(MsgTriggerFailed,"ihs_clientmsgs8_XXX.html#msgtriggerfailed");
    helpTable.put(MsgSendTimedOut,"ihs_clientmsgs8_XXX.html#msgsendtimedout");
    helpTable.put(MsgDeleteTimedOut,"ihs_clientmsgs8_XXX.html#msgdeletetimedout");
    helpTable.put(MsgRefreshTimedOut,"ihs_clientmsgs8_XXX.html#msgrefreshtimedout");
    helpTable.put(MsgDeleteFailed,"ihs_clientmsgs8_XXX.html#msgdeletefailed");
    helpTable.put(MsgRefreshFailed,"ihs_clientmsgs8_XXX.html#msgrefreshfailed");
    helpTable.put(MsgNameContainsConcatenation,"ihs_clientmsgs8_XXX.html#msgnamecontainsconcatenation");
    // From here through TBSMPortInUse, the anchors repeat the key with its capitals unchanged.
    helpTable.put(SNAClassNotSupported,"ihs_clientmsgs8_XXX.html#SNAClassNotSupported");
    helpTable.put(TBSMLaunchFailure,"ihs_clientmsgs8_XXX.html#TBSMLaunchFailure");
    helpTable.put(DisplayIDNotMatch,"ihs_clientmsgs8_XXX.html#DisplayIDNotMatch");
    helpTable.put(TBSMTableParse,"ihs_clientmsgs8_XXX.html#TBSMTableParse");
    helpTable.put(TBSMTableErrorOS,"ihs_clientmsgs8_XXX.html#TBSMTableErrorOS");
    helpTable.put(TBSMTargetStartApp,"ihs_clientmsgs8_XXX.html#TBSMTargetStartApp");
    helpTable.put(TBSMProcessError,"ihs_clientmsgs8_XXX.html#TBSMProcessError");
    helpTable.put(TBSMPortInUse,"ihs_clientmsgs8_XXX.html#TBSMPortInUse");
    // The remaining cmdExitErrOnServ keys go back to lowercased anchors, now on the eighth page.
    helpTable.put(cmdExitErrOnServProcessing,"ihs_clientmsgs8_XXX.html#cmdexiterronservprocessing");
    helpTable.put(cmdExitErrOnServNotInstalled,"ihs_clientmsgs8_XXX.html#cmdexiterronservnotinstalled");
    helpTable.put(cmdExitErrOnServNV390,"ihs_clientmsgs8_XXX.html#cmdexiterronservnv390");
    helpTable.put(cmdExitErrOnServNV390Signon,"ihs_clientmsgs8_XXX.html#cmdexiterronservnv390signon");
    helpTable.put(cmdExitErrOnServPreviousPending,"ihs_clientmsgs8_XXX.html#cmdexiterronservpreviouspending");
    helpTable.put(cmdExitErrOnServAuthorization,"ihs_clientmsgs8_XXX.html#cmdexiterronservauthorization");
    // Final entry; its anchor, UnixNotUp, keeps the key's capitals like the TBSM entries above.
    helpTable.put(UnixNotUp,"ihs_clientmsgs8_XXX.html#UnixNotUp");
  }
}
