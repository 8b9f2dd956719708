/*
 * Defines the string keys that UI code hands to a text bundle to fetch displayed text, plus one
 * shared instance that reports which bundle holds that text. Each public constant is a String
 * whose value is spelled exactly like its own identifier, so callers name a piece of text by a
 * compile-time constant instead of a literal. get() builds the single IhsNLS object on its first
 * call and returns it from then on, and getBundleName() answers with the fixed name IhsNLSX. The
 * keys are grouped by screen area: status words with short forms, languages, punctuation, menus,
 * buttons, settings tabs, dialogs and error messages.
 */
package com.syrerio.ihs.client.nls;

/**
 * This class holds the keys of the static text used by the UI.
 * <p>
 * The text is kept in a resource bundle to support internationalization.
 */
public class IhsNLS extends IhsTextBundle {
   /**
    * Holds the shared instance. It stays null until the first call to get(), which fills it;
    * nothing in this class resets it, so every later get() hands back that same object.
    */
   private static IhsNLS IhsNLS_ = null;
   private final static String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n"
         + "5697-GEM\n" + "(c)Tivoli Systems 1997,2001\n" + "All rights reserved";

   /**
    * Base name reported by getBundleName(). As a private static final literal it is identical for
    * every instance and cannot change at run time; pointing the class at a different set of text
    * means editing this literal.
    */
   private static final String bundleName_ = "IhsNLSX";

   /**
    * Every public key from here to the end keeps one rule: the value equals the identifier, e.g.
    * CatFileNotFound holds "CatFileNotFound". Lookups compare whole strings, so case matters and a
    * bundle entry must use this exact spelling. Because these are static final Strings set from
    * literals, Java copies them into each class that refers to them; changing a value without
    * recompiling those classes leaves them asking for the old key.
    */
   public static final String CatFileNotFound = "CatFileNotFound";
   public static final String Subscribe = "Subscribe";
   public static final String Unsubscribe = "Unsubscribe";
   public static final String Transmit = "Transmit";
   public static final String InvalidStringSubstitution = "InvalidStringSubstitution";
   public static final String ClientPropertiesTitle = "ClientPropertiesTitle";
   public static final String ProductInformationTitle = "ProductInformationTitle";
   public static final String MessageBoxTitle = "MessageBoxTitle";

   /**
    * Date, Time and DateAndTime are separate entries from DateColumn and TimeColumn further down,
    * so general labels and column headings can be worded independently.
    */
   public static final String Date = "Date";
   public static final String Time = "Time";
   public static final String DateAndTime = "DateAndTime";

   /**
    * Status words come in pairs from here on: a full key and a key with the suffix Abbrev for a
    * short form. This block holds nine pairs, Critical through Warning, in alphabetical order.
    * Adding a status keeps the pattern only if both the full and the Abbrev key are added.
    */
   public static final String Critical = "Critical";
   public static final String CriticalAbbrev = "CriticalAbbrev";
   public static final String Fatal = "Fatal";
   public static final String FatalAbbrev = "FatalAbbrev";
   public static final String Harmless = "Harmless";
   public static final String HarmlessAbbrev = "HarmlessAbbrev";
   public static final String Informational = "Informational";
   public static final String InformationalAbbrev = "InformationalAbbrev";
   public static final String Minor = "Minor";
   public static final String MinorAbbrev = "MinorAbbrev";
   public static final String Normal = "Normal";
   public static final String NormalAbbrev = "NormalAbbrev";
   public static final String Severe = "Severe";
   public static final String SevereAbbrev = "SevereAbbrev";
   public static final String Unknown = "Unknown";
   public static final String UnknownAbbrev = "UnknownAbbrev";
   public static final String Warning = "Warning";
   public static final String WarningAbbrev = "WarningAbbrev";

   /**
    * Degraded and Deleted follow the same full-plus-Abbrev pairing but sit outside the
    * alphabetical run above.
    */
   public static final String Degraded = "Degraded";
   public static final String DegradedAbbrev = "DegradedAbbrev";
   public static final String Deleted = "Deleted";
   public static final String DeletedAbbrev = "DeletedAbbrev";

   /**
    * Eight pairs of graded levels: Satisfactory and Unsatisfactory each appear with Low and Med
    * variants and in plain form, alongside Intermediate and SeverelyDegraded. SeverelyDegraded and
    * Degraded are two unrelated strings, not one built from the other.
    */
   public static final String Intermediate = "Intermediate";
   public static final String IntermediateAbbrev = "IntermediateAbbrev";
   public static final String LowSatisfactory = "LowSatisfactory";
   public static final String LowSatisfactoryAbbrev = "LowSatisfactoryAbbrev";
   public static final String LowUnsatisfactory = "LowUnsatisfactory";
   public static final String LowUnsatisfactoryAbbrev = "LowUnsatisfactoryAbbrev";
   public static final String MedSatisfactory = "MedSatisfactory";
   public static final String MedSatisfactoryAbbrev = "MedSatisfactoryAbbrev";
   public static final String MedUnsatisfactory = "MedUnsatisfactory";
   public static final String MedUnsatisfactoryAbbrev = "MedUnsatisfactoryAbbrev";
   public static final String Satisfactory = "Satisfactory";
   public static final String SatisfactoryAbbrev = "SatisfactoryAbbrev";
   public static final String SeverelyDegraded = "SeverelyDegraded";
   public static final String SeverelyDegradedAbbrev = "SeverelyDegradedAbbrev";
   public static final String Unsatisfactory = "Unsatisfactory";
   public static final String UnsatisfactoryAbbrev = "UnsatisfactoryAbbrev";

   /**
    * Suspended, Customizing and Scheduled, each again with an Abbrev partner.
    */
   public static final String Suspended = "Suspended";
   public static final String SuspendedAbbrev = "SuspendedAbbrev";
   public static final String Customizing = "Customizing";
   public static final String CustomizingAbbrev = "CustomizingAbbrev";
   public static final String Scheduled = "Scheduled";
   public static final String ScheduledAbbrev = "ScheduledAbbrev";

   /**
    * Numbered keys, each with an Abbrev partner. In this prefixed set the Negative numbers run 3
    * to 8 and the Positive numbers 4 to 8, so no constant exists under this prefix for Negative 1
    * or 2 or for Positive 1 to 3.
    */
   public static final String IBMNegative3 = "IBMNegative3";
   public static final String IBMNegative3Abbrev = "IBMNegative3Abbrev";
   public static final String IBMNegative4 = "IBMNegative4";
   public static final String IBMNegative4Abbrev = "IBMNegative4Abbrev";
   public static final String IBMNegative5 = "IBMNegative5";
   public static final String IBMNegative5Abbrev = "IBMNegative5Abbrev";
   public static final String IBMNegative6 = "IBMNegative6";
   public static final String IBMNegative6Abbrev = "IBMNegative6Abbrev";
   public static final String IBMNegative7 = "IBMNegative7";
   public static final String IBMNegative7Abbrev = "IBMNegative7Abbrev";
   public static final String IBMNegative8 = "IBMNegative8";
   public static final String IBMNegative8Abbrev = "IBMNegative8Abbrev";
   public static final String IBMPositive4 = "IBMPositive4";
   public static final String IBMPositive4Abbrev = "IBMPositive4Abbrev";
   public static final String IBMPositive5 = "IBMPositive5";
   public static final String IBMPositive5Abbrev = "IBMPositive5Abbrev";
   public static final String IBMPositive6 = "IBMPositive6";
   public static final String IBMPositive6Abbrev = "IBMPositive6Abbrev";
   public static final String IBMPositive7 = "IBMPositive7";
   public static final String IBMPositive7Abbrev = "IBMPositive7Abbrev";
   public static final String IBMPositive8 = "IBMPositive8";
   public static final String IBMPositive8Abbrev = "IBMPositive8Abbrev";
   /**
    * The USER set is complete: Negative and Positive each run 1 through 8, giving 16 pairs and 32
    * keys, unlike the shorter ranges of the set above.
    */
   public static final String USERNegative1 = "USERNegative1";
   public static final String USERNegative1Abbrev = "USERNegative1Abbrev";
   public static final String USERNegative2 = "USERNegative2";
   public static final String USERNegative2Abbrev = "USERNegative2Abbrev";
   public static final String USERNegative3 = "USERNegative3";
   public static final String USERNegative3Abbrev = "USERNegative3Abbrev";
   public static final String USERNegative4 = "USERNegative4";
   public static final String USERNegative4Abbrev = "USERNegative4Abbrev";
   public static final String USERNegative5 = "USERNegative5";
   public static final String USERNegative5Abbrev = "USERNegative5Abbrev";
   public static final String USERNegative6 = "USERNegative6";
   public static final String USERNegative6Abbrev = "USERNegative6Abbrev";
   public static final String USERNegative7 = "USERNegative7";
   public static final String USERNegative7Abbrev = "USERNegative7Abbrev";
   public static final String USERNegative8 = "USERNegative8";
   public static final String USERNegative8Abbrev = "USERNegative8Abbrev";
   public static final String USERPositive1 = "USERPositive1";
   public static final String USERPositive1Abbrev = "USERPositive1Abbrev";
   public static final String USERPositive2 = "USERPositive2";
   public static final String USERPositive2Abbrev = "USERPositive2Abbrev";
   public static final String USERPositive3 = "USERPositive3";
   public static final String USERPositive3Abbrev = "USERPositive3Abbrev";
   public static final String USERPositive4 = "USERPositive4";
   public static final String USERPositive4Abbrev = "USERPositive4Abbrev";
   public static final String USERPositive5 = "USERPositive5";
   public static final String USERPositive5Abbrev = "USERPositive5Abbrev";
   public static final String USERPositive6 = "USERPositive6";
   public static final String USERPositive6Abbrev = "USERPositive6Abbrev";
   public static final String USERPositive7 = "USERPositive7";
   public static final String USERPositive7Abbrev = "USERPositive7Abbrev";
   public static final String USERPositive8 = "USERPositive8";
   public static final String USERPositive8Abbrev = "USERPositive8Abbrev";

   /**
    * Unmanaged, Marginal, User1 and User2, each paired with Abbrev. User1 and User2 are different
    * strings from the USERNegative and USERPositive keys despite the similar names.
    */
   public static final String Unmanaged = "Unmanaged";
   public static final String UnmanagedAbbrev = "UnmanagedAbbrev";
   public static final String Marginal = "Marginal";
   public static final String MarginalAbbrev = "MarginalAbbrev";
   public static final String User1 = "User1";
   public static final String User1Abbrev = "User1Abbrev";
   public static final String User2 = "User2";
   public static final String User2Abbrev = "User2Abbrev";

   /**
    * Open, Acknowledged and Closed, each with an Abbrev key. Open and Closed are distinct from
    * OpenMenu, Close, CloseMenu and CloseButton found later, because a lookup matches the whole
    * string.
    */
   public static final String Open = "Open";
   public static final String OpenAbbrev = "OpenAbbrev";
   public static final String Acknowledged = "Acknowledged";
   public static final String AcknowledgedAbbrev = "AcknowledgedAbbrev";
   public static final String Closed = "Closed";
   public static final String ClosedAbbrev = "ClosedAbbrev";

   /**
    * Active, Inactive, NeverActive and Pending with their Abbrev keys; PendingActive and
    * PendingInactive in the next group are separate entries of their own, not composed from these.
    */
   public static final String Active = "Active";
   public static final String ActiveAbbrev = "ActiveAbbrev";
   public static final String Inactive = "Inactive";
   public static final String InactiveAbbrev = "InactiveAbbrev";
   public static final String NeverActive = "NeverActive";
   public static final String NeverActiveAbbrev = "NeverActiveAbbrev";
   public static final String Pending = "Pending";
   public static final String PendingAbbrev = "PendingAbbrev";

   public static final String Connectable = "Connectable";
   public static final String ConnectableAbbrev = "ConnectableAbbrev";
   public static final String PendingInactive = "PendingInactive";
   public static final String PendingInactiveAbbrev = "PendingInactiveAbbrev";
   public static final String PendingActive = "PendingActive";
   public static final String PendingActiveAbbrev = "PendingActiveAbbrev";
   public static final String Routable = "Routable";
   public static final String RoutableAbbrev = "RoutableAbbrev";

   /**
    * Released and Reset pairs. Reset is a different entry from ResetButton, ResetMenu and
    * ResetSubsetMenu later on.
    */
   public static final String Released = "Released";
   public static final String ReleasedAbbrev = "ReleasedAbbrev";
   public static final String Reset = "Reset";
   public static final String ResetAbbrev = "ResetAbbrev";

   /**
    * ActiveWithSession, Operative and Inoperative, then Congested, close the paired status keys;
    * from the language names onward no key has an Abbrev partner.
    */
   public static final String ActiveWithSession = "ActiveWithSession";
   public static final String ActiveWithSessionAbbrev = "ActiveWithSessionAbbrev";
   public static final String Operative = "Operative";
   public static final String OperativeAbbrev = "OperativeAbbrev";
   public static final String Inoperative = "Inoperative";
   public static final String InoperativeAbbrev = "InoperativeAbbrev";

   public static final String Congested = "Congested";
   public static final String CongestedAbbrev = "CongestedAbbrev";

   /**
    * Thirteen language names in alphabetical order, single keys with no short form. A language is
    * requested by its identifier, e.g. German, and the text shown comes from the bundle for the
    * current locale; the Language key further down is the separate label for the choice.
    */
   public static final String Dutch = "Dutch";
   public static final String EnglishUK = "EnglishUK";
   public static final String EnglishUS = "EnglishUS";
   public static final String Finnish = "Finnish";
   public static final String French = "French";
   public static final String German = "German";
   public static final String Hungarian = "Hungarian";
   public static final String Italian = "Italian";
   public static final String Norwegian = "Norwegian";
   public static final String Polish = "Polish";
   public static final String Portugese = "Portugese";
   public static final String Spanish = "Spanish";
   public static final String Swedish = "Swedish";

   /**
    * Keys for single punctuation marks. Keeping brackets, parentheses, colon, dash, comma and the
    * asterisk in the bundle lets each locale supply its own characters rather than a literal fixed
    * in code.
    */
   public static final String Asterix = "Asterix";
   public static final String LeftBracket = "LeftBracket";
   public static final String RightBracket = "RightBracket";
   public static final String Colon = "Colon";
   public static final String Dash = "Dash";
   public static final String Comma = "Comma";
   public static final String LeftParen = "LeftParen";
   public static final String RightParen = "RightParen";

   /**
    * Sign-on fields and a file-receive progress pair. UserName and Password are separate entries
    * from the later UserName_Password_SignOn key.
    */
   public static final String SignOnTitle = "SignOnTitle";
   public static final String UserName = "UserName";
   public static final String Password = "Password";
   public static final String HostName = "HostName";
   public static final String RestoreSettings = "RestoreSettings";
   public static final String AdministratorAccess = "AdministratorAccess";
   public static final String ReceivingFile = "ReceivingFile";
   public static final String TransferRate = "TransferRate";

   public static final String NoDemoInstalled = "NoDemoInstalled";

   /**
    * Seven top-level menu titles, alphabetical from EditMenu to WindowMenu; the items under them
    * come in the large block further down.
    */
   public static final String EditMenu = "EditMenu";
   public static final String FileMenu = "FileMenu";
   public static final String HelpMenu = "HelpMenu";
   public static final String OptionsMenu = "OptionsMenu";
   public static final String TaskMenu = "TaskMenu";
   public static final String ViewMenu = "ViewMenu";
   public static final String WindowMenu = "WindowMenu";

   /**
    * Each of the eleven SC_ keys has an unprefixed twin in the menu-item block, for example
    * SC_Print beside Print and SC_SaveAll beside SaveAll. The twins are different strings, so they
    * resolve to separate bundle entries and one can be reworded without touching the other.
    */
   public static final String SC_ShowAsDetailsMenu = "SC_ShowAsDetailsMenu";
   public static final String SC_Find = "SC_Find";
   public static final String SC_IndexHelp = "SC_IndexHelp";
   public static final String SC_ShowLinkLabelsMenu = "SC_ShowLinkLabelsMenu";
   public static final String SC_LocateResourceMenu = "SC_LocateResourceMenu";
   public static final String SC_ShowNodeLabelsMenu = "SC_ShowNodeLabelsMenu";
   public static final String SC_Print = "SC_Print";
   public static final String SC_RefreshNowMenu = "SC_RefreshNowMenu";
   public static final String SC_SaveAll = "SC_SaveAll";
   public static final String SC_ShowAsTopologyMenu = "SC_ShowAsTopologyMenu";
   public static final String SC_CycleViews = "SC_CycleViews";

   /**
    * The main menu-item list. Most keys end in Menu, but plain words such as Copy, Cut, Paste,
    * Undo, Redo, Find and Export do not, so callers must use the constant as written rather than
    * append a suffix. EmptyMenu and the three Web keys come first, ahead of a roughly alphabetical
    * remainder.
    */
   public static final String EmptyMenu = "EmptyMenu";
   public static final String AddFreeTextMenu = "AddFreeTextMenu";
   public static final String AddToWeb = "AddToWeb";
   public static final String UpdateOnWeb = "UpdateOnWeb";
   public static final String RemoveFromWeb = "RemoveFromWeb";
   public static final String AdvancedFind = "AdvancedFind";
   public static final String AscendingMenu = "AscendingMenu";
   public static final String AutoRefreshMenu = "AutoRefreshMenu";
   public static final String CascadeWindows = "CascadeWindows";
   public static final String ClearMenu = "ClearMenu";
   public static final String ClearAllFiltersMenu = "ClearAllFiltersMenu";
   /**
    * Close, CloseMenu and CloseViewMenu here, together with CloseButton and WindowCloseButton
    * later, are five distinct keys, so every place the word appears can carry its own wording.
    */
   public static final String Close = "Close";
   public static final String CloseMenu = "CloseMenu";
   public static final String CloseAllViews = "CloseAllViews";
   public static final String CloseDescendantViews = "CloseDescendantViews";
   public static final String CloseViewMenu = "CloseViewMenu";
   public static final String Collapse = "Collapse";
   public static final String ColorsBackgroundMenu = "ColorsBackgroundMenu";
   public static final String SettingsMenu = "SettingsMenu";
   public static final String ContextMenu = "ContextMenu";
   public static final String Copy = "Copy";
   public static final String CopyCell = "CopyCell";
   public static final String CopyLine = "CopyLine";
   public static final String Cut = "Cut";
   public static final String CycleViews = "CycleViews";
   public static final String Delete = "Delete";
   public static final String DelFromAllMenu = "DelFromAllMenu";
   public static final String DescendingMenu = "DescendingMenu";
   public static final String DeselectAllMenu = "DeselectAllMenu";
   public static final String ResEditMenu = "ResEditMenu";
   public static final String EnvironmentHelp = "EnvironmentHelp";
   public static final String ExecuteMenu = "ExecuteMenu";
   public static final String ExitMenu = "ExitMenu";
   public static final String Expand = "Expand";
   public static final String Export = "Export";
   public static final String Find = "Find";
   public static final String FAQHelp = "FAQHelp";
   public static final String GlossaryHelp = "GlossaryHelp";
   public static final String HideViewButton = "HideViewButton";
   /**
    * IndexHelp, TaskIndexHelp, SC_IndexHelp and the later IndexOfTasks and Index keys are all
    * separate entries despite the shared word.
    */
   public static final String IndexHelp = "IndexHelp";
   public static final String ThisWindowHelp = "ThisWindowHelp";
   public static final String TaskIndexHelp = "TaskIndexHelp";
   public static final String Import = "Import";
   /**
    * The truncation keys LeftTruncateMenu, NoneTruncateMenu, RightTruncateMenu and
    * WrapTruncateMenu sit apart from LabelTruncateMenu; the view settings later define
    * LeftTruncate and RightTruncate without the Menu suffix as further distinct entries.
    */
   public static final String LeftTruncateMenu = "LeftTruncateMenu";
   public static final String LegendMenu = "LegendMenu";
   public static final String ListSuspendedResourceMenu = "ListSuspendedResourceMenu";
   public static final String ImportAMPIncoming = "ImportAMPIncoming";
   public static final String LocateResourceMenu = "LocateResourceMenu";
   public static final String LocateResourceTopTierMenu = "LocateResourceTopTierMenu";
   public static final String PopupHelp = "PopupHelp";
   public static final String MenusHelp = "MenusHelp";
   public static final String More = "More";
   public static final String NewViewMenu = "NewViewMenu";
   public static final String NoneTruncateMenu = "NoneTruncateMenu";
   public static final String OpenMenu = "OpenMenu";
   public static final String Paste = "Paste";
   public static final String Print = "Print";
   public static final String ProdInfoHelp = "ProdInfoHelp";
   public static final String GeneralHelp = "GeneralHelp";
   public static final String PropertiesMenu = "PropertiesMenu";
   public static final String Redo = "Redo";
   public static final String RefreshMenu = "RefreshMenu";
   public static final String RefreshNowMenu = "RefreshNowMenu";
   public static final String UndoViewCustMenu = "UndoViewCustMenu";
   public static final String ResetSubsetMenu = "ResetSubsetMenu";
   public static final String ResetMenu = "ResetMenu";
   public static final String ResizeIcons = "ResizeIcons";
   public static final String ReturnToFrameMenu = "ReturnToFrameMenu";
   public static final String RightTruncateMenu = "RightTruncateMenu";
   public static final String RODMCollectionManagerMenu = "RODMCollectionManagerMenu";
   public static final String SaveMenu = "SaveMenu";
   public static final String SaveAllConsole = "SaveAllConsole";
   public static final String SaveAndClearMenu = "SaveAndClearMenu";
   public static final String SaveAll = "SaveAll";
   public static final String SaveOnExit = "SaveOnExit";
   public static final String SavePositionsMenu = "SavePositionsMenu";
   public static final String SaveWindowSettingsMenu = "SaveWindowSettingsMenu";
   public static final String SelectAllMenu = "SelectAllMenu";
   public static final String SelectAllLinksMenu = "SelectAllLinksMenu";
   public static final String SelectAllLinksInRegionMenu = "SelectAllLinksInRegionMenu";
   public static final String SelectAllNodesMenu = "SelectAllNodesMenu";
   public static final String SelectAllNodesInRegionMenu = "SelectAllNodesInRegionMenu";
   public static final String SelectAllInRegionMenu = "SelectAllInRegionMenu";
   public static final String SendMessageMenu = "SendMessageMenu";
   /**
    * Display and Show keys are interleaved from here. The TearAway keys below for ViewTree, CmdRsp
    * and ViewList share their area names with Display keys in this run, while TearAwayViewAreaMenu
    * and TearAwayViewMenu have no Display counterpart.
    */
   public static final String DisplayViewTreeMenu = "DisplayViewTreeMenu";
   public static final String DisplayCmdLineMenu = "DisplayCmdLineMenu";
   public static final String ShowFilterRowMenu = "ShowFilterRowMenu";
   public static final String ShowIconsMenu = "ShowIconsMenu";
   public static final String ShowLabelsMenu = "ShowLabelsMenu";
   public static final String DisplayLayerStackMenu = "DisplayLayerStackMenu";
   public static final String DisplayLifecycleMenu = "DisplayLifecycleMenu";
   public static final String ShowLinkLabelsMenu = "ShowLinkLabelsMenu";
   public static final String DisplayCmdRspMenu = "DisplayCmdRspMenu";
   public static final String ShowMainWindow = "ShowMainWindow";
   public static final String ShowNodeLabelsMenu = "ShowNodeLabelsMenu";
   public static final String DisplayTabsMenu = "DisplayTabsMenu";
   public static final String DisplayViewListMenu = "DisplayViewListMenu";
   public static final String ShowViewButtons = "ShowViewButtons";
   public static final String DisplayFilterMenu = "DisplayFilterMenu";
   public static final String ShowAsDetailsMenu = "ShowAsDetailsMenu";
   public static final String ShowAsTopologyMenu = "ShowAsTopologyMenu";
   public static final String Signoff = "Signoff";
   public static final String SortMenu = "SortMenu";
   public static final String SubsetByHopMenu = "SubsetByHopMenu";
   public static final String TOCHelp = "TOCHelp";
   public static final String TearAwayViewTreeMenu = "TearAwayViewTreeMenu";
   public static final String TearAwayCmdRspMenu = "TearAwayCmdRspMenu";
   public static final String TearAwayViewAreaMenu = "TearAwayViewAreaMenu";
   public static final String TearAwayViewListMenu = "TearAwayViewListMenu";
   public static final String TearAwayViewMenu = "TearAwayViewMenu";
   public static final String TileHorzWindows = "TileHorzWindows";
   public static final String TileVertWindows = "TileVertWindows";
   public static final String LabelTruncateMenu = "LabelTruncateMenu";
   public static final String Undo = "Undo";
   /**
    * ZoomMenu with In, Out and Fit variants; UndoZoomMenu just above is a separate key.
    */
   public static final String UndoZoomMenu = "UndoZoomMenu";
   public static final String HelpOnHelp = "HelpOnHelp";
   public static final String ViewSettingsMenu = "ViewSettingsMenu";
   public static final String ViewPropertiesMenu = "ViewPropertiesMenu";
   public static final String WhatsNewHelp = "WhatsNewHelp";
   public static final String WrapTruncateMenu = "WrapTruncateMenu";
   public static final String ZoomMenu = "ZoomMenu";
   public static final String ZoomInMenu = "ZoomInMenu";
   public static final String ZoomOutMenu = "ZoomOutMenu";
   public static final String ZoomFitMenu = "ZoomFitMenu";

   /**
    * Button labels. Most end in Button, but Add, Change and Remove do not, and saveNoneButton and
    * saveSelectedButton begin in lower case; since matching is case-sensitive, bundle entries must
    * copy each spelling exactly.
    */
   public static final String Add = "Add";
   public static final String ApplyButton = "ApplyButton";
   public static final String AbortButton = "AbortButton";
   public static final String BrowseButton = "BrowseButton";
   public static final String CancelButton = "CancelButton";
   public static final String Change = "Change";
   public static final String ClearAllButton = "ClearAllButton";
   public static final String CloseButton = "CloseButton";
   public static final String ConnectButton = "ConnectButton";
   public static final String DefaultButton = "DefaultButton";
   public static final String DeselectAllButton = "DeselectAllButton";
   public static final String DefaultSizeButton = "DefaultSizeButton";
   public static final String FindButton = "FindButton";
   public static final String HelpButton = "HelpButton";
   public static final String IgnoreButton = "IgnoreButton";
   public static final String LogoffUserButton = "LogoffUserButton";
   public static final String LogoffButton = "LogoffButton";
   public static final String NextButton = "NextButton";
   public static final String NewSizeButton = "NewSizeButton";
   public static final String NoButton = "NoButton";
   public static final String OKButton = "OKButton";
   public static final String PrintButton = "PrintButton";
   public static final String Remove = "Remove";
   public static final String ResetButton = "ResetButton";
   public static final String RetryButton = "RetryButton";
   public static final String CommandButton = "CommandButton";
   public static final String saveNoneButton = "saveNoneButton";
   public static final String saveSelectedButton = "saveSelectedButton";
   public static final String SearchButton = "SearchButton";
   public static final String SendButton = "SendButton";
   public static final String SetAllButton = "SetAllButton";
   public static final String SelectAllButton = "SelectAllButton";
   public static final String StartButton = "StartButton";
   public static final String WindowCloseButton = "WindowCloseButton";
   public static final String YesButton = "YesButton";

   /**
    * Five frame keys ending in FrameExt. Their stems ViewArea, View, Tree, List and CmdRsp echo
    * the area names used by the TearAway menu keys.
    */
   public static final String ViewAreaFrameExt = "ViewAreaFrameExt";
   public static final String ViewFrameExt = "ViewFrameExt";
   public static final String TreeFrameExt = "TreeFrameExt";
   public static final String ListFrameExt = "ListFrameExt";
   public static final String CmdRspFrameExt = "CmdRspFrameExt";

   /**
    * GC_ keys are split by a one-letter middle part. N and R each pair with Remote, Local and
    * Server, giving two parallel triples, while C and B each carry a single key.
    */
   public static final String GC_N_Remote = "GC_N_Remote";
   public static final String GC_N_Local = "GC_N_Local";
   public static final String GC_N_Server = "GC_N_Server";
   public static final String GC_R_Remote = "GC_R_Remote";
   public static final String GC_R_Local = "GC_R_Local";
   public static final String GC_R_Server = "GC_R_Server";
   public static final String GC_C_ReadDoc = "GC_C_ReadDoc";
   public static final String GC_B_SearchView = "GC_B_SearchView";

   /**
    * Column headings for a resource list, with two numbered monitor columns. MessageColumn,
    * DateColumn and TimeColumn below are grouped with the Console key instead.
    */
   public static final String NameColumn = "NameColumn";
   public static final String TypeColumn = "TypeColumn";
   public static final String DescriptionColumn = "DescriptionColumn";
   public static final String StatusColumn = "StatusColumn";
   public static final String MonitorColumn1 = "MonitorColumn1";
   public static final String MonitorColumn2 = "MonitorColumn2";

   public static final String Console = "Console";
   public static final String MessageColumn = "MessageColumn";
   public static final String DateColumn = "DateColumn";
   public static final String TimeColumn = "TimeColumn";

   /**
    * Progress texts listed as retrieving, formatting and repainting a view, plus ProcessingAction;
    * RestoringViews and ServerReconnecting follow as their own group.
    */
   public static final String RetrievingView = "RetrievingView";
   public static final String FormattingView = "FormattingView";
   public static final String RepaintingView = "RepaintingView";
   public static final String ProcessingAction = "ProcessingAction";

   public static final String RestoringViews = "RestoringViews";
   public static final String ServerReconnecting = "ServerReconnecting";

   public static final String ViewInfoMsg1 = "ViewInfoMsg1";
   public static final String ViewInfoMsg2 = "ViewInfoMsg2";

   /**
    * Session information keys: the two modes and their ModeOfOperation label, server and client
    * addresses, user, sign-on date and time, and the moment the server was lost.
    */
   public static final String ServerMode = "ServerMode";
   public static final String StandaloneMode = "StandaloneMode";
   public static final String ServerIP = "ServerIP";
   public static final String User = "User";
   public static final String ClientIP = "ClientIP";
   public static final String ModeOfOperation = "ModeOfOperation";
   public static final String SignonDateTime = "SignonDateTime";
   public static final String ServerLostAt = "ServerLostAt";
   public static final String LifeCycle = "LifeCycle";
   public static final String Netconv = "Netconv";
   public static final String NetView = "NetView";
   public static final String NetViewDomID = "NetViewDomID";
   public static final String DoubleClick = "DoubleClick";
   public static final String Client = "Client";
   public static final String SettingsFile = "SettingsFile";
   public static final String DoNotDisplayAgain = "DoNotDisplayAgain";
   public static final String SaveSystemDefaults = "SaveSystemDefaults";

   /**
    * Keys for the general appearance settings. LayoutLabel1 and LayoutLabel2 sit with the Tree,
    * Stack and View layout words; three look-and-feel choices (Window, Metal, Motif) follow, then
    * three help-browser choices, each ending in BS.
    */
   public static final String AppearanceTab = "AppearanceTab";
   public static final String General = "General";
   public static final String SavePreference = "SavePreference";
   public static final String RequestTimeout = "RequestTimeout";
   public static final String CommandLineGroup = "CommandLineGroup";
   public static final String CommandLineEnable = "CommandLineEnable";
   public static final String CommandLineSearch = "CommandLineSearch";
   public static final String SearchGroup = "SearchGroup";
   public static final String SearchType = "SearchType";
   public static final String WindowLayout = "WindowLayout";
   public static final String LayoutLabel1 = "LayoutLabel1";
   public static final String LayoutLabel2 = "LayoutLabel2";
   public static final String Tree = "Tree";
   public static final String Stack = "Stack";
   public static final String View = "View";
   public static final String Language = "Language";
   public static final String LookFeelGroup = "LookFeelGroup";
   public static final String WindowLookFeel = "WindowLookFeel";
   public static final String MetalLookFeel = "MetalLookFeel";
   public static final String MotifLookFeel = "MotifLookFeel";
   public static final String HelpFacBuiltinBS = "HelpFacBuiltinBS";
   public static final String HelpFacDefaultBrowserBS = "HelpFacDefaultBrowserBS";
   public static final String HelpFacUserSpecifiedBS = "HelpFacUserSpecifiedBS";

   /**
    * Company settings: the tab label, company name and icon fields, and ImageFiles with
    * FindImageTitle for choosing an image file.
    */
   public static final String CompanyTab = "CompanyTab";
   public static final String TheCompanyName = "TheCompanyName";
   public static final String Company = "Company";
   public static final String CompanyName = "CompanyName";
   public static final String CompanyIcon = "CompanyIcon";
   public static final String ImageFiles = "ImageFiles";
   public static final String FindImageTitle = "FindImageTitle";

   /**
    * Console settings: MaxItems, MinTime and MinTimeCmd under Limits, four item-colour keys under
    * Colors, then four AutoShow modes: Off, On, TearAway and ForceTearAway.
    */
   public static final String ConsoleTab = "ConsoleTab";
   public static final String Limits = "Limits";
   public static final String MaxItems = "MaxItems";
   public static final String MinTime = "MinTime";
   public static final String MinTimeCmd = "MinTimeCmd";
   public static final String AutoScroll = "AutoScroll";
   public static final String Colors = "Colors";
   public static final String CommandsItems = "CommandsItems";
   public static final String IncomingResponsesItems = "IncomingResponsesItems";
   public static final String CompletedItems = "CompletedItems";
   public static final String MessagesItems = "MessagesItems";
   public static final String AutoShowOff = "AutoShowOff";
   public static final String AutoShowOn = "AutoShowOn";
   public static final String AutoShowTearAway = "AutoShowTearAway";
   public static final String AutoShowForceTearAway = "AutoShowForceTearAway";

   /**
    * View settings. ShowNodeLabels and ShowLinkLabels here lack the Menu suffix, so they differ
    * from ShowNodeLabelsMenu and ShowLinkLabelsMenu; Image and SolidColor close the block beside
    * ViewBackground.
    */
   public static final String ViewTab = "ViewTab";
   public static final String ViewDisplay = "ViewDisplay";
   public static final String ShowNodeLabels = "ShowNodeLabels";
   public static final String Icons = "Icons";
   public static final String RightTruncate = "RightTruncate";
   public static final String ShowLinkLabels = "ShowLinkLabels";
   public static final String Shapes = "Shapes";
   public static final String LeftTruncate = "LeftTruncate";
   public static final String ResourceTypeImages = "ResourceTypeImages";
   public static final String DefaultNode = "DefaultNode";
   public static final String DefaultLink = "DefaultLink";
   public static final String UnknownResType = "UnknownResType";
   public static final String LabelForeground = "LabelForeground";
   public static final String ViewBackground = "ViewBackground";
   public static final String Image = "Image";
   public static final String SolidColor = "SolidColor";

   public static final String MsgBoxSignOff = "MsgBoxSignOff";
   public static final String MsgBoxExit = "MsgBoxExit";

   /**
    * Font settings: a list of UI areas from Log to Other, five family names, and four style keys
    * covering every combination of bold and italic: Plain, Bold, Italic and BoldItalic.
    */
   public static final String FontsTab = "FontsTab";
   public static final String Fonts = "Fonts";
   public static final String Font = "Font";
   public static final String Style = "Style";
   public static final String Size = "Size";
   public static final String PreviewSample = "PreviewSample";
   public static final String Log = "Log";
   public static final String TreeView = "TreeView";
   public static final String TopologyView = "TopologyView";
   public static final String TopologyViewExpandedLabels = "TopologyViewExpandedLabels";
   public static final String DetailsView = "DetailsView";
   public static final String ViewList = "ViewList";
   public static final String Toolbars = "Toolbars";
   public static final String InformationAreas = "InformationAreas";
   public static final String ColumnarData = "ColumnarData";
   public static final String FreeText = "FreeText";
   public static final String Menus = "Menus";
   public static final String Other = "Other";
   public static final String Helvetica = "Helvetica";
   public static final String TimesRoman = "TimesRoman";
   public static final String Courier = "Courier";
   public static final String Dialog = "Dialog";
   public static final String Symbol = "Symbol";
   public static final String Plain = "Plain";
   public static final String Bold = "Bold";
   public static final String Italic = "Italic";
   public static final String BoldItalic = "BoldItalic";

   public static final String StatusTab = "StatusTab";
   public static final String UserStatusFilter = "UserStatusFilter";
   public static final String StatusColor = "StatusColor";

   /**
    * Note settings: note actions Update, Automatic, Clear and Ignore, the user-status menu item
    * labels, and AutomaticNoteText.
    */
   public static final String NotesTab = "NotesTab";
   public static final String UpdateNote = "UpdateNote";
   public static final String AutomaticNote = "AutomaticNote";
   public static final String ClearNote = "ClearNote";
   public static final String IgnoreNote = "IgnoreNote";
   public static final String UserStatusMenuItems = "UserStatusMenuItems";
   public static final String UserStatusMenuItem = "UserStatusMenuItem";
   public static final String NoteAction = "NoteAction";
   public static final String AutomaticNoteText = "AutomaticNoteText";

   public static final String DisplayFieldsTab = "DisplayFieldsTab";
   public static final String NotDisplayed = "NotDisplayed";

   /**
    * Three sort orders, NotSorted, Ascending and Descending; these are separate entries from
    * AscendingMenu and DescendingMenu.
    */
   public static final String SortFieldsTab = "SortFieldsTab";
   public static final String NotSorted = "NotSorted";
   public static final String Ascending = "Ascending";
   public static final String Descending = "Descending";

   public static final String WebServerTab = "WebServerTab";
   public static final String Service = "Service";
   public static final String Component = "Component";
   public static final String Action = "Action";

   /**
    * Client settings: component names from CommandTree to ViewFrame, then Type followed by kinds
    * of code element such as Constructor, PublicMethod, PrivateMethod and StaticMethod, and
    * categories such as Nls, Debug and Performance, ending with ObjectTrace.
    */
   public static final String ClientTab = "ClientTab";
   public static final String CommandTree = "CommandTree";
   public static final String Common = "Common";
   public static final String EventViewer = "EventViewer";
   public static final String PartnerProxy = "PartnerProxy";
   public static final String Plan = "Plan";
   public static final String Reuse = "Reuse";
   public static final String TopologyInterface = "TopologyInterface";
   public static final String Utilities = "Utilities";
   public static final String ViewFrame = "ViewFrame";
   public static final String Customer = "Customer";
   public static final String Tivoli = "Tivoli";
   public static final String RCM = "RCM";
   public static final String Type = "Type";
   public static final String Constructor = "Constructor";
   public static final String ComponentRequest = "ComponentRequest";
   public static final String PublicMethod = "PublicMethod";
   public static final String ServiceMethod = "ServiceMethod";
   public static final String PrivateMethod = "PrivateMethod";
   public static final String HighUseMethod = "HighUseMethod";
   public static final String StaticMethod = "StaticMethod";
   public static final String Nls = "Nls";
   public static final String Debug = "Debug";
   public static final String Destructors = "Destructors";
   public static final String Callback = "Callback";
   public static final String Control = "Control";
   public static final String Performance = "Performance";
   public static final String Details = "Details";
   public static final String ObjectTrace = "ObjectTrace";

   public static final String HtmlTab = "HtmlTab";
   public static final String TextTab = "TextTab";

   /**
    * Environment dialog labels for operating-system name, level and architecture and for the Java
    * vendor and version.
    */
   public static final String EnvironmentDialogTitle = "EnvironmentDialogTitle";
   public static final String OperatingSystem = "OperatingSystem";
   public static final String OperatingSystemLevel = "OperatingSystemLevel";
   public static final String OperatingSystemArch = "OperatingSystemArch";
   public static final String JavaVendor = "JavaVendor";
   public static final String JavaVersion = "JavaVersion";

   public static final String CopyrightName = "CopyrightName";
   public static final String CopyrightVersion = "CopyrightVersion";
   public static final String CopyrightNumber = "CopyrightNumber";
   public static final String Copyrights = "Copyrights";
   public static final String CopyrightInfo1 = "CopyrightInfo1";
   public static final String CopyrightInfo2 = "CopyrightInfo2";

   public static final String ViewPropTitle = "ViewPropTitle";
   public static final String ColorsTab = "ColorsTab";

   /**
    * Save-on-exit prompt and its title, plus the client-list sync dialog title.
    */
   public static final String ExitDoYouWantToSave = "ExitDoYouWantToSave";
   public static final String SaveOnExitDialogTitle = "SaveOnExitDialogTitle";
   public static final String SyncClientListDialogTitle = "SyncClientListDialogTitle";

   /**
    * Keys for the AMP import flow: file selection, copy progress, a success text, failure texts
    * split into Server and Client cases, a resynch group with its own titles, labels and default
    * message, and a memory failure; CorruptJarFile ends the group.
    */
   public static final String AMPFileSelection = "AMPFileSelection";
   public static final String CopyingFiles = "CopyingFiles";
   public static final String PleaseWait = "PleaseWait";
   public static final String Copying = "Copying";
   public static final String ImportAMPSuccess = "ImportAMPSuccess";
   public static final String ImportAMPFailedServer = "ImportAMPFailedServer";
   public static final String ImportAMPFailedClient = "ImportAMPFailedClient";
   public static final String ImportAMPNoDetailsAvail = "ImportAMPNoDetailsAvail";
   public static final String ImportAMPLoggedOnTitle = "ImportAMPLoggedOnTitle";
   public static final String ImportAMPResynchLogOnTitle = "ImportAMPResynchLogOnTitle";
   public static final String ImportAMPResynchSignoff = "ImportAMPResynchSignoff";
   public static final String ImportAMPResynchMessage = "ImportAMPResynchMessage";
   public static final String ImportAMPResynchMessageLabel = "ImportAMPResynchMessageLabel";
   public static final String ImportAMPResynchTimeLabel = "ImportAMPResynchTimeLabel";
   public static final String ImportAMPResynchDefaultMessage = "ImportAMPResynchDefaultMessage";
   public static final String ImportAMPResynchSignOn = "ImportAMPResynchSignOn";
   public static final String ImportAMPUsers = "ImportAMPUsers";
   public static final String ImportAMPMemoryFailure = "ImportAMPMemoryFailure";
   public static final String CorruptJarFile = "CorruptJarFile";

   public static final String ResizeIconTitle = "ResizeIconTitle";
   public static final String ResizeIconOff = "ResizeIconOff";
   public static final String ResizeIconInput = "ResizeIconInput";

   public static final String Data1 = "Data1";
   public static final String Data2 = "Data2";
   public static final String Data3 = "Data3";
   public static final String Data4 = "Data4";
   public static final String Endpoint1 = "Endpoint1";
   public static final String Endpoint2 = "Endpoint2";
   public static final String Field = "Field";
   public static final String ServerDown = "ServerDown";
   public static final String Severity = "Severity";
   public static final String Status = "Status";
   public static final String Value = "Value";
   public static final String Index = "Index";

   public static final String IndexOfTasks = "IndexOfTasks";

   /**
    * Refresh settings: Timed and Manual modes with their own labels, and time units from Minutes
    * to Months; InMinutes is a separate entry from Minutes.
    */
   public static final String Refresh = "Refresh";
   public static final String RefreshDelay = "RefreshDelay";
   public static final String Timed = "Timed";
   public static final String AutoRefresh = "AutoRefresh";
   public static final String Manual = "Manual";
   public static final String ManualRefresh = "ManualRefresh";
   public static final String Hours = "Hours";
   public static final String Minutes = "Minutes";
   public static final String InMinutes = "InMinutes";
   public static final String Days = "Days";
   public static final String Weeks = "Weeks";
   public static final String Months = "Months";

   /**
    * Upper-case keys. Matching is case-sensitive, so SEND here and SendButton earlier are two
    * different entries.
    */
   public static final String SEND = "SEND";
   public static final String PREVIEW = "PREVIEW";
   public static final String PREVIEWCHECKBOX = "PREVIEWCHECKBOX";
   public static final String REQUESTED = "REQUESTED";
   public static final String SENDCLOSE = "SENDCLOSE";
   public static final String DDFDIALOG = "DDFDIALOG";

   /**
    * Change-style operators in opposing pairs: ChangesTo and ChangesFrom, CrossesBelow and
    * CrossesAbove, Matches and DoesNotMatch.
    */
   public static final String Operator = "Operator";
   public static final String ChangesTo = "ChangesTo";
   public static final String ChangesFrom = "ChangesFrom";
   public static final String CrossesBelow = "CrossesBelow";
   public static final String CrossesAbove = "CrossesAbove";
   public static final String Matches = "Matches";
   public static final String DoesNotMatch = "DoesNotMatch";

   /**
    * NotUsed, then six comparison keys (greater, greater or equal, less, less or equal, equal, not
    * equal), then two threshold labels.
    */
   public static final String NotUsed = "NotUsed";
   public static final String GreaterThan = "GreaterThan";
   public static final String GreaterThanOrEqual = "GreaterThanOrEqual";
   public static final String LessThan = "LessThan";
   public static final String LessThanOrEqual = "LessThanOrEqual";
   public static final String Equal = "Equal";
   public static final String NotEqual = "NotEqual";
   public static final String ThresholdNumber = "ThresholdNumber";
   public static final String ThresholdCount = "ThresholdCount";

   /**
    * Validation messages for a bad operator, severity or input value, a blank field, value length,
    * and the Threshold label.
    */
   public static final String InvalidOperator = "InvalidOperator";
   public static final String InvalidSeverity = "InvalidSeverity";
   public static final String BlankFieldReason = "BlankFieldReason";
   public static final String InvalidInputValue = "InvalidInputValue";
   public static final String ValueLength = "ValueLength";
   public static final String Threshold = "Threshold";

   public static final String CommandString = "CommandString";

   /**
    * Four TME_ button keys, separate from the similar Button keys defined earlier.
    */
   public static final String TME_EXECUTEBUTTON = "TME_EXECUTEBUTTON";
   public static final String TME_SAVEBUTTON = "TME_SAVEBUTTON";
   public static final String TME_HELPBUTTON = "TME_HELPBUTTON";
   public static final String TME_SETBUTTON = "TME_SETBUTTON";

   /**
    * SELECTALL and DESELECTALL in upper case are distinct from SelectAllMenu, SelectAllButton,
    * DeselectAllMenu and DeselectAllButton.
    */
   public static final String CONFIGURE_TASK = "CONFIGURE_TASK";
   public static final String CHOOSEONEORMORE = "CHOOSEONEORMORE";
   public static final String DISMISS = "DISMISS";
   public static final String SELECTALL = "SELECTALL";
   public static final String DESELECTALL = "DESELECTALL";

   public static final String FILTER = "FILTER";
   public static final String TASDIALOG = "TASDIALOG";

   public static final String NotApplicable = "NotApplicable";

   public static final String UserName_Password_SignOn = "UserName_Password_SignOn";
   public static final String NetviewSignonDialog = "NetviewSignonDialog";

   public static final String Modeler = "Modeler";
   public static final String BusinessModelMode = "BusinessModelMode";
   public static final String Model = "Model";
   public static final String BusinessSystem = "BusinessSystem";
   public static final String Subsystem = "Subsystem";
   public static final String BusinessComponent = "BusinessComponent";
   public static final String Mapping = "Mapping";
   public static final String SoftwareComponent = "SoftwareComponent";
   public static final String GDF = "GDF";

   /**
    * Browser keys: four Show and four Hide connection keys, each for To, From, ToFrom and All,
    * beside ShowConnections, ShowHierarchy and ShowProperties.
    */
   public static final String Browser = "Browser";
   public static final String ShowConnections = "ShowConnections";
   public static final String ShowHierarchy = "ShowHierarchy";
   public static final String HyperBrowser = "HyperBrowser";
   public static final String ShowProperties = "ShowProperties";
   public static final String ShowConnectionsTo = "ShowConnectionsTo";
   public static final String ShowConnectionsFrom = "ShowConnectionsFrom";
   public static final String ShowConnectionsToFrom = "ShowConnectionsToFrom";
   public static final String ShowConnectionsAll = "ShowConnectionsAll";
   public static final String HideConnectionsTo = "HideConnectionsTo";
   public static final String HideConnectionsFrom = "HideConnectionsFrom";
   public static final String HideConnectionsToFrom = "HideConnectionsToFrom";
   public static final String HideConnectionsAll = "HideConnectionsAll";

   public static final String AggregateList = "AggregateList";
   public static final String CreateNewAggregate = "CreateNewAggregate";

   public static final String ResourceTypeNull = "ResourceTypeNull";
   public static final String CreateAggregateDialog = "CreateAggregateDialog";
   public static final String AggregateName = "AggregateName";

   public static final String MonitorDialog = "MonitorDialog";
   public static final String Arguments = "Arguments";
   public static final String MonQueryFailedDetail = "MonQueryFailedDetail";
   public static final String Error = "Error";

   public static final String ApplicationType = "ApplicationType";
   public static final String MissingRequiredField = "MissingRequiredField";
   public static final String DuplicateIdentifier = "DuplicateIdentifier";
   public static final String DuplicateFilename = "DuplicateFilename";
   public static final String Tackpoint = "Tackpoint";

   public static final String ErrorCantLoadProperties = "ErrorCantLoadProperties";
   public static final String ErrorJFCNotFound = "ErrorJFCNotFound";

   /**
    * Three message-box pairs, each an Id key and a message key. Spellings vary within a pair, e.g.
    * JarLoadProblemsMsgBoxId is plural while JarLoadProblemMessage is singular, so each must be
    * copied exactly.
    */
   public static final String ConflictingClassMsgBoxId = "ConflictingClassMsgBoxId";
   public static final String ConflictingClassMessage = "ConflictingClassMessage";

   public static final String SameJarMsgBoxId = "SameJarMsgBoxId";
   public static final String SameJarMessage = "SameJarMessage";

   public static final String JarLoadProblemsMsgBoxId = "JarLoadProblemsMsgBoxId";
   public static final String JarLoadProblemMessage = "JarLoadProblemMessage";

   /**
    * NLS for Plugin loading
    */
   public static final String pluginLoadingInstantiate = "pluginLoadingInstantiate";
   /**
    * The same Instantiate and Interface pairing recurs in the nv3270 keys below as
    * nv3270HaclInstantiate and nv3270HaclInterface.
    */
   public static final String pluginLoadingInterface = "pluginLoadingInterface";

   /**
    * nv3270 message keys: separate entries for a bad CPE resource selection, bad home, bad port,
    * missing host, missing host CPE, missing port, and not logged on.
    */
   public static final String nv3270BadCpeResSelect = "nv3270BadCpeResSelect";
   public static final String nv3270BadHome = "nv3270BadHome";
   public static final String nv3270BadPort = "nv3270BadPort";
   public static final String nv3270HaclInstantiate = "nv3270HaclInstantiate";
   public static final String nv3270HaclInterface = "nv3270HaclInterface";
   public static final String nv3270MissingHost = "nv3270MissingHost";
   public static final String nv3270MissingHostCPE = "nv3270MissingHostCPE";
   public static final String nv3270MissingPort = "nv3270MissingPort";
   public static final String nv3270NotLoggedOn = "nv3270NotLoggedOn";

   public static final String MenuLocation = "MenuLocation";
   public static final String TemporarySettings = "TemporarySettings";

   public static final String defaultHelp = "defaultHelp";
   public static final String defaultHelpMessage = "defaultHelpMessage";

   public static final String NumRowsDisplayed = "NumRowsDisplayed";

   public static final String NoFilterValueSet = "NoFilterValueSet";

   public static final String PercentageTag = "PercentageTag";

   /**
    * Creates the instance on the first call and returns that same object on every later call, so
    * all callers share one IhsNLS. Creation goes through the implicit no-argument constructor,
    * which runs IhsTextBundle's no-argument constructor first.
    */
   public static IhsNLS get() {
      if (IhsNLS_ == null) {
         IhsNLS_ = new IhsNLS();
      }
      return IhsNLS_;
   }

   /**
    * Answers with bundleName_, the literal IhsNLSX, for every instance; the result does not depend
    * on locale or on any state.
    */
   public String getBundleName() {
      return bundleName_;
   }
}
