/*
 * Gives callers one shared instance of an IhsTextBundle subclass and a long list of public string
 * keys. get() creates the instance lazily and caches it in a static field, which is the only state
 * the class keeps. getBundleName() reports the fixed name IhsMBX for it. Every key is a
 * compile-time constant whose value is spelled exactly like its field name, so, because field
 * names are unique within a class, no two keys share a value. Keys cluster loosely by shared
 * prefixes such as NV390_, Plan_, Msg, MIB, TBSM, SessData and cmdExitErrOnServ.
 */
package com.syrerio.ihs.client.nls;

/**
 * Declares no instance fields, so everything it adds beyond the inherited behaviour is static, and
 * the cached instance differs from a freshly constructed one only in identity.
 */
public class IhsMB extends IhsTextBundle {
	private static final String COPYRIGHT = "Licensed Materials-Property of Acme Systems\n5697-ENV\n(c)Acme Systems 1997,2003\nAll rights reserved";

	/**
	 * The first call finds IhsMB_ null, constructs the instance and stores it; each later call
	 * skips construction and returns that same object, so callers may compare results by
	 * reference. Nothing in this class sets the field back to null.
	 */
	public static IhsMB get() {
		if (IhsMB_ == null) {
			IhsMB_ = new IhsMB();
		}
		return IhsMB_;
	}

	/**
	 * Returns the static constant bundleName_ rather than a value computed from the instance or
	 * its class, so every IhsMB reports the same name, whether it came from get() or from the
	 * default constructor.
	 */
	public String getBundleName() {
		return bundleName_;
	}

	/**
	 * Holds the instance built by get() and stays null until then; static initialization finishes
	 * before any call to get() can run, so that null start is in place first.
	 */
	private static IhsMB IhsMB_ = null;
	/**
	 * The literal is the class name with an X appended and is not derived from getClass(), so
	 * renaming the class leaves this name unchanged.
	 */
	private static final String bundleName_ = "IhsMBX";

	/**
	 * A compile-time constant: the compiler copies the literal into every class that uses
	 * IhsMB.CouldNotConnect, so a changed value reaches callers only after they are recompiled.
	 * The same holds for every key below.
	 */
	public static final String CouldNotConnect = "CouldNotConnect";

	public static final String NoAdminAuth = "NoAdminAuth";

	public static final String NoNMCLogon = "NoNMCLogon";

	public static final String InvalidPassword = "InvalidPassword";

	public static final String AlreadyConnected = "AlreadyConnected";

	public static final String UnknownHostSpecified = "UnknownHostSpecified";

	public static final String RequestInterrupted = "RequestInterrupted";

	public static final String RequestError = "RequestError";

	public static final String BadClasspath = "BadClasspath";

	public static final String SessionLost = "SessionLost";

	public static final String CantStartJavaApp = "CantStartJavaApp";

	public static final String CantDropThere = "CantDropThere";

	public static final String ClientCantStart = "ClientCantStart";

	public static final String ClientOnASlowMachine = "ClientOnASlowMachine";

	public static final String SessionReconnected = "SessionReconnected";

	public static final String RestorePending = "RestorePending";

	public static final String RestoreComplete = "RestoreComplete";

	/**
	 * Unlike the NV390_ keys that follow, this one has no underscore after NV390; since each value
	 * matches its own field name exactly, the two spellings are not interchangeable.
	 */
	public static final String NV390DomainInvalid = "NV390DomainInvalid";

	public static final String DoYouWantToSave = "DoYouWantToSave";

	/**
	 * First of the NV390_ keys, whose values keep the underscore; the group resumes further down
	 * from NV390_NullOpID to NV390_GMFHSBusy, twelve keys in all.
	 */
	public static final String NV390_NoNETCONV = "NV390_NoNETCONV";

	public static final String NV390_NPDA = "NV390_NPDA";

	public static final String NV390_GMFHS = "NV390_GMFHS";

	public static final String NV390_ScopeNotAvail = "NV390_ScopeNotAvail";

	public static final String NV390_RequestFormat = "NV390_RequestFormat";

	public static final String NV390_ScopeNoResponse = "NV390_ScopeNoResponse";

	public static final String NV390_IdValidation = "NV390_IdValidation";

	public static final String MonCountsQuery = "MonCountsQuery";

	public static final String NetViewClientInit = "NetViewClientInit";

	public static final String NetViewInitFailed = "NetViewInitFailed";

	public static final String NetViewInBrowser = "NetViewInBrowser";

	/**
	 * Second run of NV390_ keys, separated from the first by four keys without the prefix.
	 */
	public static final String NV390_NullOpID = "NV390_NullOpID";

	public static final String NV390_TimeOut = "NV390_TimeOut";

	public static final String NV390_OpNotLogged = "NV390_OpNotLogged";

	public static final String NV390_DownLevel = "NV390_DownLevel";

	public static final String NV390_GMFHSBusy = "NV390_GMFHSBusy";

	public static final String EvTecAccessError = "EvTecAccessError";

	public static final String InvalidDisplayColumn = "InvalidDisplayColumn";

	public static final String InvalidFieldData = "InvalidFieldData";

	public static final String EmptyFieldData = "EmptyFieldData";

	public static final String InternalError = "InternalError";

	/**
	 * The IoFile keys are split: Open, Read and Write are adjacent here, while IoFileDelete
	 * appears later, after InvalidFieldRange.
	 */
	public static final String IoFileOpen = "IoFileOpen";

	public static final String IoFileRead = "IoFileRead";

	public static final String IoFileWrite = "IoFileWrite";

	public static final String SomeServerError = "SomeServerError";

	public static final String InvalidFieldRange = "InvalidFieldRange";

	public static final String IoFileDelete = "IoFileDelete";

	public static final String EmptyDialog = "EmptyDialog";

	public static final String CommandStringEmpty = "CommandStringEmpty";

	public static final String EmptyList = "EmptyList";

	public static final String MaximumLengthData = "MaximumLengthData";

	public static final String InvalidDefaultValue = "InvalidDefaultValue";

	public static final String ThresholdValueError = "ThresholdValueError";

	public static final String InvalidOperatorInput = "InvalidOperatorInput";

	public static final String InvalidInput = "InvalidInput";

	public static final String ViewNotFound = "ViewNotFound";

	/**
	 * One of four IllegalDrop keys (Duplicate, Label, Authority, OtherView), interleaved with
	 * other keys rather than kept together.
	 */
	public static final String IllegalDropDuplicate = "IllegalDropDuplicate";

	public static final String ViewSaveChanges = "ViewSaveChanges";

	public static final String IllegalDropLabel = "IllegalDropLabel";

	/**
	 * DoSaveOnExit, DoNotSaveOnExit and the later SelectiveSaveOnExit are three distinct strings,
	 * so each exit choice can map to its own text.
	 */
	public static final String DoSaveOnExit = "DoSaveOnExit";

	public static final String DoNotSaveOnExit = "DoNotSaveOnExit";

	public static final String IllegalDropAuthority = "IllegalDropAuthority";

	public static final String BadSyntax = "BadSyntax";

	public static final String IllegalDropOtherView = "IllegalDropOtherView";

	public static final String ReSyncClient = "ReSyncClient";

	public static final String SelectiveSaveOnExit = "SelectiveSaveOnExit";

	public static final String EXEC_CMD_Cannot = "EXEC_CMD_Cannot";

	/**
	 * Distinct from CloseViewNotAllowedProp further down; the values differ by the Prop suffix, so
	 * a lookup with one never finds the other's entry.
	 */
	public static final String CloseViewNotAllowed = "CloseViewNotAllowed";

	public static final String CloseViewAndDescendants = "CloseViewAndDescendants";

	public static final String UndoCustomization = "UndoCustomization";

	public static final String DeleteFromAllViews = "DeleteFromAllViews";

	public static final String ConfirmResAction = "ConfirmResAction";

	public static final String ViewSaveRefresh = "ViewSaveRefresh";

	public static final String DeleteResourceFail = "DeleteResourceFail";

	public static final String UndoCustViewFailure = "UndoCustViewFailure";

	public static final String InvalidView = "InvalidView";

	public static final String CloseDescendants = "CloseDescendants";

	public static final String PrefsNotRestored = "PrefsNotRestored";

	public static final String SignoffMsg = "SignoffMsg";

	public static final String UnresolvableView = "UnresolvableView";

	public static final String UndisplayedConns = "UndisplayedConns";

	public static final String OutstandingRequests = "OutstandingRequests";

	public static final String LocateResource = "LocateResource";

	/**
	 * The trailing X makes this a different string from LocateResource, so the two keys can carry
	 * different text.
	 */
	public static final String LocateResourceX = "LocateResourceX";

	/**
	 * UnknownServerEx and KnownServerEx, further down, differ only by the Un prefix; picking the
	 * wrong constant selects the other message without any compile error.
	 */
	public static final String UnknownServerEx = "UnknownServerEx";

	public static final String ClearSuspended = "ClearSuspended";

	public static final String ViewIncomplete = "ViewIncomplete";

	public static final String ViewListIncomplete = "ViewListIncomplete";

	/**
	 * First of eight Rodm keys, running through RodmVio with ListIncomplete sitting among them;
	 * RODMErrorOnVariable further down uses upper-case RODM and is a separate spelling.
	 */
	public static final String RodmViewCreateFailed = "RodmViewCreateFailed";

	public static final String RodmViewDef = "RodmViewDef";

	public static final String RodmLayout = "RodmLayout";

	public static final String ListIncomplete = "ListIncomplete";

	public static final String RodmLayoutDefault = "RodmLayoutDefault";

	public static final String RodmLayoutParms = "RodmLayoutParms";

	public static final String RodmConfig = "RodmConfig";

	public static final String RodmTruncated = "RodmTruncated";

	public static final String RodmVio = "RodmVio";

	public static final String UnknownReasonCode = "UnknownReasonCode";

	public static final String KnownServerEx = "KnownServerEx";

	public static final String ServerOutOfMemory = "ServerOutOfMemory";

	public static final String DeleteViewEx = "DeleteViewEx";

	public static final String SaveViewEx = "SaveViewEx";

	public static final String ConfirmDeleteResource = "ConfirmDeleteResource";

	/**
	 * Besides the cmdExitErrOnServ keys, this is the only key starting with a lower-case letter;
	 * its value keeps that case, so a string such as UpdateClientJarFile is not equal to it.
	 */
	public static final String updateClientJarFile = "updateClientJarFile";

	public static final String ConfirmDeleteBusSystem = "ConfirmDeleteBusSystem";

	public static final String ConfirmDeleteBusCompType = "ConfirmDeleteBusCompType";

	public static final String CantDeleteInUseApplicationType = "CantDeleteInUseApplicationType";

	public static final String ConfirmDeAggregateResource = "ConfirmDeAggregateResource";

	public static final String ConfirmSaveChanges = "ConfirmSaveChanges";

	public static final String RequiredFieldEmpty = "RequiredFieldEmpty";

	public static final String DuplicateSourceAndTarget = "DuplicateSourceAndTarget";

	public static final String MinimumNodesForConn = "MinimumNodesForConn";

	public static final String AggregateExists = "AggregateExists";

	public static final String AggregateExistsWithResource = "AggregateExistsWithResource";

	public static final String AggregateDeleted = "AggregateDeleted";

	public static final String CantDeleteApplicationWithConns = "CantDeleteApplicationWithConns";

	public static final String ConfirmUpdateDependentFields = "ConfirmUpdateDependentFields";

	public static final String ConfirmCreateDirectory = "ConfirmCreateDirectory";

	public static final String ConfirmOverwriteFile = "ConfirmOverwriteFile";

	public static final String ConfirmExportFiles = "ConfirmExportFiles";

	public static final String SignonProdIncompatibility = "SignonProdIncompatibility";

	public static final String CloseViewNotAllowedProp = "CloseViewNotAllowedProp";

	public static final String CorruptBuscompFile = "CorruptBuscompFile";

	public static final String InvalidBeanName = "InvalidBeanName";

	public static final String BeanInstantiationError = "BeanInstantiationError";

	public static final String BeanWithNoPanel = "BeanWithNoPanel";

	public static final String ArgumentCollError = "ArgumentCollError";

	public static final String InvalidThreshold = "InvalidThreshold";

	public static final String InvalidAggPriority = "InvalidAggPriority";

	public static final String InvalidUserStatus = "InvalidUserStatus";

	public static final String InvalidPollInterval = "InvalidPollInterval";

	public static final String InvalidResourceName = "InvalidResourceName";

	public static final String ConfirmDeleteApplication = "ConfirmDeleteApplication";

	public static final String ConfirmDeleteComponent = "ConfirmDeleteComponent";

	public static final String InvalidPortFields = "InvalidPortFields";

	public static final String MustStopWebServer = "MustStopWebServer";

	public static final String WebPortInUse = "WebPortInUse";

	public static final String DelAllWebFiles = "DelAllWebFiles";

	public static final String WebPortRangeInUse = "WebPortRangeInUse";

	public static final String YourWebPort = "YourWebPort";

	public static final String MustBeAMPFile = "MustBeAMPFile";

	public static final String ImportAMPIncomingCompleted = "ImportAMPIncomingCompleted";

	public static final String ImportAMPIncomingFailed = "ImportAMPIncomingFailed";

	public static final String RequestCancelled = "RequestCancelled";

	public static final String VerifyModeTouched = "VerifyModeTouched";

	public static final String SameJarBeingLoaded = "SameJarBeingLoaded";

	public static final String JarLoadProblems = "JarLoadProblems";

	public static final String MultipleClassDefinition = "MultipleClassDefinition";

	public static final String AMPFileNotExist = "AMPFileNotExist";

	/**
	 * First two of eight cmdExitErrOnServ keys; the other six, from cmdExitErrOnServProcessing to
	 * cmdExitErrOnServAuthorization, sit near the end of the class.
	 */
	public static final String cmdExitErrOnServTimeout = "cmdExitErrOnServTimeout";

	public static final String cmdExitErrOnServIhsiSend = "cmdExitErrOnServIhsiSend";

	public static final String NoURLOnCmdString = "NoURLOnCmdString";

	public static final String BadRCFromExe = "BadRCFromExe";

	public static final String ExeNotFound = "ExeNotFound";

	public static final String NoMatchingOpCmd = "NoMatchingOpCmd";

	/**
	 * Five SessData keys follow in a row, each a separate string, so every session-data case named
	 * here has its own entry.
	 */
	public static final String SessDataTaskNotActive = "SessDataTaskNotActive";

	public static final String SessDataNoDataExists = "SessDataNoDataExists";

	public static final String SessDataStartDomainFailed = "SessDataStartDomainFailed";

	public static final String SessDataUnknownSSCPName = "SessDataUnknownSSCPName";

	public static final String SessDataMsgNumbNotRec = "SessDataMsgNumbNotRec";

	/**
	 * The value writes fromExe with a lower-case f, unlike BadRCFromExe above, so text built by
	 * joining the two shorter keys would not match this one.
	 */
	public static final String ExeNotFoundOrBadRCfromExe = "ExeNotFoundOrBadRCfromExe";

	public static final String NoResourcesApplicable = "NoResourcesApplicable";

	/**
	 * Six keys follow in MD and View pairs for operator view, operator resource and root node;
	 * keeping them distinct lets each pairing map to its own text.
	 */
	public static final String MDNotSupportedOnCustViews = "MDNotSupportedOnCustViews";

	public static final String OperViewNotAuthForMD = "OperViewNotAuthForMD";

	public static final String OperViewNotAuthForView = "OperViewNotAuthForView";

	public static final String OperResNotAuthForMD = "OperResNotAuthForMD";

	public static final String OperResNotAuthForView = "OperResNotAuthForView";

	public static final String RootNodeNotAuthForMD = "RootNodeNotAuthForMD";

	public static final String RootNodeNotAuthForView = "RootNodeNotAuthForView";

	public static final String ResNotAuth = "ResNotAuth";

	public static final String FailedSpanCheck = "FailedSpanCheck";

	public static final String OperLoggedOff = "OperLoggedOff";

	public static final String RootNotAuth = "RootNotAuth";

	public static final String ViewListNotAuth = "ViewListNotAuth";

	public static final String ViewListFailedSpanCheck = "ViewListFailedSpanCheck";

	public static final String ViewListOperLoggedOff = "ViewListOperLoggedOff";

	public static final String NETCONVStarted = "NETCONVStarted";

	public static final String NETCONVStopped = "NETCONVStopped";

	public static final String MatchResNotFound = "MatchResNotFound";

	public static final String BadMatchPattern = "BadMatchPattern";

	public static final String TermNavViewChange = "TermNavViewChange";

	/**
	 * Six MIB keys follow in a row, from MIBNoResourceIndep to MIBSNMPNotInst.
	 */
	public static final String MIBNoResourceIndep = "MIBNoResourceIndep";

	public static final String MIBNoRODMID = "MIBNoRODMID";

	public static final String MIBNoTCPIP = "MIBNoTCPIP";

	public static final String MIBNotAuthor = "MIBNotAuthor";

	public static final String MIBNotInstAtHost = "MIBNotInstAtHost";

	public static final String MIBSNMPNotInst = "MIBSNMPNotInst";

	public static final String SendMessageFailDeliver = "SendMessageFailDeliver";

	public static final String BadAdvFindMinutes = "BadAdvFindMinutes";

	public static final String BadWrapLabelBreaksFile = "BadWrapLabelBreaksFile";

	public static final String LaunchBrowserError = "LaunchBrowserError";

	/**
	 * Start of the Plan_ keys, which keep the underscore in their values; the block runs to
	 * Plan_ErrorWritingFile, with one key without the prefix among them.
	 */
	public static final String Plan_AutoOpenCompType = "Plan_AutoOpenCompType";

	public static final String Plan_ErrorFindingFile = "Plan_ErrorFindingFile";

	public static final String Plan_ErrorCreatingFile = "Plan_ErrorCreatingFile";

	public static final String Plan_ErrorDeletingFile = "Plan_ErrorDeletingFile";

	public static final String Plan_ErrorClosingFile = "Plan_ErrorClosingFile";

	public static final String Plan_ErrorAddingFile = "Plan_ErrorAddingFile";

	public static final String Plan_ErrorWritingDirectory = "Plan_ErrorWritingDirectory";

	public static final String Plan_ErrorTMBAlreadyRunning = "Plan_ErrorTMBAlreadyRunning";

	public static final String Plan_ErrorLaunchingTMD = "Plan_ErrorLaunchingTMD";

	public static final String Plan_ErrorLaunchingTMB = "Plan_ErrorLaunchingTMB";

	public static final String Plan_FilterNoRealComps = "Plan_FilterNoRealComps";

	/**
	 * The one key inside the Plan_ block that has no Plan_ prefix; its value is
	 * ConfirmDeleteInstances exactly.
	 */
	public static final String ConfirmDeleteInstances = "ConfirmDeleteInstances";

	public static final String Plan_AggNoCompInfo = "Plan_AggNoCompInfo";

	public static final String Plan_ConnMustSelectTwoNodes = "Plan_ConnMustSelectTwoNodes";

	public static final String Plan_ConnNoConns = "Plan_ConnNoConns";

	public static final String Plan_ConnNoConnsInCommon = "Plan_ConnNoConnsInCommon";

	public static final String Plan_DeleteInvalidConn = "Plan_DeleteInvalidConn";

	public static final String Plan_ChangeCompTypes = "Plan_ChangeCompTypes";

	public static final String Plan_MultipleUsers = "Plan_MultipleUsers";

	public static final String Plan_ValidatorAggEmptyAgg = "Plan_ValidatorAggEmptyAgg";

	public static final String Plan_ValidatorRealNoComps = "Plan_ValidatorRealNoComps";

	/**
	 * Paired with Plan_ValidatorRealNoRealCompsWarn below; the two differ only by the Error or
	 * Warn suffix, so each level can have its own text.
	 */
	public static final String Plan_ValidatorRealNoRealCompsError = "Plan_ValidatorRealNoRealCompsError";

	public static final String Plan_ValidatorGenericGenericComps = "Plan_ValidatorGenericGenericComps";

	public static final String Plan_ValidatorCDFcdfChanged = "Plan_ValidatorCDFcdfChanged";

	public static final String Plan_ValidatorCDFcdfMissing = "Plan_ValidatorCDFcdfMissing";

	public static final String Plan_ValidatorAggRealInMultiLevels = "Plan_ValidatorAggRealInMultiLevels";

	public static final String Plan_ValidatorAggGenericInMultiLevels = "Plan_ValidatorAggGenericInMultiLevels";

	public static final String Plan_ValidatorRealNoRealCompsWarn = "Plan_ValidatorRealNoRealCompsWarn";

	public static final String Plan_ValidatorCDFcdfTripletMissing = "Plan_ValidatorCDFcdfTripletMissing";

	public static final String Plan_ErrorFindingFileInCdf = "Plan_ErrorFindingFileInCdf";

	public static final String Plan_ErrorWritingFile = "Plan_ErrorWritingFile";

	public static final String CmdFailedOnNetView390 = "CmdFailedOnNetView390";

	/**
	 * Upper-case RODM here, unlike the Rodm keys above; the casing is part of the value.
	 */
	public static final String RODMErrorOnVariable = "RODMErrorOnVariable";

	public static final String MustSelectAtLeastOne = "MustSelectAtLeastOne";

	public static final String TooManyIPServicePointsSelected = "TooManyIPServicePointsSelected";

	public static final String TN3270ServPtSelectedWithWildcard = "TN3270ServPtSelectedWithWildcard";

	/**
	 * A separate key from BadMatchPattern; the trailing 2 makes the strings unequal, so the two
	 * can map to different text.
	 */
	public static final String BadMatchPattern2 = "BadMatchPattern2";

	/**
	 * Second group of ImportAMP keys; ImportAMPIncomingCompleted and ImportAMPIncomingFailed
	 * appear earlier, beside MustBeAMPFile.
	 */
	public static final String ImportAMPResynch = "ImportAMPResynch";

	public static final String ImportAMPLockResynch = "ImportAMPLockResynch";

	public static final String ServerResynchronizing = "ServerResynchronizing";

	public static final String ImportAMPCancel = "ImportAMPCancel";

	public static final String ImportAMPInitiator = "ImportAMPInitiator";

	public static final String ImportAMPResynchInterval = "ImportAMPResynchInterval";

	public static final String CycleViewInterval = "CycleViewInterval";

	public static final String InvalidIntField = "InvalidIntField";

	public static final String InvalidHostMachine = "InvalidHostMachine";

	public static final String InvalidIPAddress = "InvalidIPAddress";

	public static final String InvalidOtracertProbes = "InvalidOtracertProbes";

	public static final String DeleteCollection = "DeleteCollection";

	/**
	 * Start of the Msg-prefixed keys, which run to MsgNameContainsConcatenation, with
	 * CancelAreYouSure placed among them.
	 */
	public static final String MsgBadThresh = "MsgBadThresh";

	public static final String MsgBadThreshPct = "MsgBadThreshPct";

	public static final String MsgBadThreshAscending = "MsgBadThreshAscending";

	public static final String MsgNoName = "MsgNoName";

	public static final String MsgBadName = "MsgBadName";

	public static final String MsgNoDatasetName = "MsgNoDatasetName";

	public static final String MsgBadStatusSelection = "MsgBadStatusSelection";

	public static final String CancelAreYouSure = "CancelAreYouSure";

	public static final String MsgNoObjectsInCollection = "MsgNoObjectsInCollection";

	public static final String MsgNoObjectNames = "MsgNoObjectNames";

	public static final String MsgWhichType = "MsgWhichType";

	public static final String MsgOverwriteCollection = "MsgOverwriteCollection";

	public static final String MsgSendFailed = "MsgSendFailed";

	public static final String MsgSaveFailed = "MsgSaveFailed";

	public static final String MsgFLCV2RCMComplained = "MsgFLCV2RCMComplained";

	public static final String MsgTriggerFailed = "MsgTriggerFailed";

	public static final String MsgSendTimedOut = "MsgSendTimedOut";

	public static final String MsgDeleteTimedOut = "MsgDeleteTimedOut";

	public static final String MsgRefreshTimedOut = "MsgRefreshTimedOut";

	public static final String MsgDeleteFailed = "MsgDeleteFailed";

	public static final String MsgRefreshFailed = "MsgRefreshFailed";

	public static final String MsgNameContainsConcatenation = "MsgNameContainsConcatenation";

	public static final String SNAClassNotSupported = "SNAClassNotSupported";

	/**
	 * First of six TBSM keys, with DisplayIDNotMatch sitting between this one and TBSMTableParse.
	 */
	public static final String TBSMLaunchFailure = "TBSMLaunchFailure";

	public static final String DisplayIDNotMatch = "DisplayIDNotMatch";

	public static final String TBSMTableParse = "TBSMTableParse";

	public static final String TBSMTableErrorOS = "TBSMTableErrorOS";

	public static final String TBSMTargetStartApp = "TBSMTargetStartApp";

	public static final String TBSMProcessError = "TBSMProcessError";

	public static final String TBSMPortInUse = "TBSMPortInUse";

	/**
	 * The remaining six cmdExitErrOnServ keys, continuing the lower-case family begun with
	 * cmdExitErrOnServTimeout.
	 */
	public static final String cmdExitErrOnServProcessing = "cmdExitErrOnServProcessing";

	public static final String cmdExitErrOnServNotInstalled = "cmdExitErrOnServNotInstalled";

	public static final String cmdExitErrOnServNV390 = "cmdExitErrOnServNV390";

	public static final String cmdExitErrOnServNV390Signon = "cmdExitErrOnServNV390Signon";

	public static final String cmdExitErrOnServPreviousPending = "cmdExitErrOnServPreviousPending";

	public static final String cmdExitErrOnServAuthorization = "cmdExitErrOnServAuthorization";

	/**
	 * Last key in the class; each key added after it keeps the same rule that its value equals its
	 * field name.
	 */
	public static final String UnixNotUp = "UnixNotUp";
}
