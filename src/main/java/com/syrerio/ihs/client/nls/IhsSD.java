package com.syrerio.ihs.client.nls;

// This class provides access to all of the strings in a Session Data DLG.

public class IhsSD extends IhsTextBundle
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property of Sample Vendor" + //$NON-NLS-1$
      "\n5697-ENV" + //$NON-NLS-1$
      "\n(c)Sample Vendor 1997,2003" + //$NON-NLS-1$
      "\nAll rights reserved"; //$NON-NLS-1$


   /**
    * Each constant's value repeats its field name exactly. Keep both spellings the same when
    * adding or renaming a key.
    */
   public static final String SessionDataTitle = "SessionDataTitle"; //$NON-NLS-1$
   public static final String FromNetViewDomain = "FromNetViewDomain"; //$NON-NLS-1$
   // Session Data menu items
   public static final String SessionMenu = "SessionMenu"; //$NON-NLS-1$
   /**
    * Menu item keys. SessionMenu, just above, heads the group.
    */
   public static final String SDSettingsMenu = "SDSettingsMenu"; //$NON-NLS-1$
   public static final String RefreshNowMenu = "RefreshNowMenu"; //$NON-NLS-1$
   public static final String RefreshDlgMenu = "RefreshDlgMenu"; //$NON-NLS-1$
   public static final String ViewDetailsMenu = "ViewDetailsMenu"; //$NON-NLS-1$
   public static final String ConfDataMenu = "ConfDataMenu"; //$NON-NLS-1$
   public static final String DisplaySenseCodeMenu = "DisplaySenseCodeMenu"; //$NON-NLS-1$
   // Labels for all of the columns on the Session Data table.
   public static final String PrimaryNameCol = "PrimaryNameCol"; //$NON-NLS-1$
   /**
    * Column label keys for the Session Data table. Name, type and domain come for the primary
    * side, then the secondary side, then start and end date and time.
    */
   public static final String PrimaryTypeCol = "PrimaryTypeCol"; //$NON-NLS-1$
   public static final String PrimaryDomainCol = "PrimaryDomainCol"; //$NON-NLS-1$
   public static final String SecondaryNameCol = "SecondaryNameCol"; //$NON-NLS-1$
   public static final String SecondaryTypeCol = "SecondaryTypeCol"; //$NON-NLS-1$
   public static final String SecondaryDomainCol = "SecondaryDomainCol"; //$NON-NLS-1$
   public static final String StartDateCol = "StartDateCol"; //$NON-NLS-1$
   public static final String StartTimeCol = "StartTimeCol"; //$NON-NLS-1$
   public static final String EndDateCol = "EndDateCol"; //$NON-NLS-1$
   public static final String EndTimeCol = "EndTimeCol"; //$NON-NLS-1$
   public static final String SenseCodeCol = "SenseCodeCol"; //$NON-NLS-1$
   public static final String ReasonCodeCol = "ReasonCodeCol"; //$NON-NLS-1$
   public static final String PrimaryTakeGiveCol = "PrimaryTakeGiveCol"; //$NON-NLS-1$
   public static final String SecondaryTakeGiveCol = "SecondaryTakeGiveCol"; //$NON-NLS-1$
   public static final String DlusDlurCol = "DlusDlurCol"; //$NON-NLS-1$
   public static final String EpChgCol = "EpChgCol"; //$NON-NLS-1$
   public static final String ApplLuRecoveryCol = "ApplLuRecoveryCol"; //$NON-NLS-1$
   public static final String XrfCol = "XrfCol"; //$NON-NLS-1$
   public static final String PcidCol = "PcidCol"; //$NON-NLS-1$

   /**
    * Progress and status line keys. RetrievingSessionDataRecords spells out Session while the
    * others here shorten it to Sess, so use the names exactly as written.
    */
   public static final String RetrievingSessionDataRecords = "RetrievingSessionDataRecords"; //$NON-NLS-1$
   public static final String FilteringSessDataRecords = "FilteringSessDataRecords"; //$NON-NLS-1$
   public static final String SortingSessDataRecords = "SortingSessDataRecords"; //$NON-NLS-1$
   public static final String AddingSessDataRecords = "AddingSessDataRecords"; //$NON-NLS-1$
   public static final String RefreshingSessDataRecords = "RefreshingSessDataRecords"; //$NON-NLS-1$
   public static final String NextRefresh = "NextRefresh"; //$NON-NLS-1$
   public static final String SuspendRefresh = "SuspendRefresh"; //$NON-NLS-1$
   public static final String RetrieveTime = "RetrieveTime"; //$NON-NLS-1$
   public static final String NumSessDataRecsSelected = "NumSessDataRecsSelected"; //$NON-NLS-1$


   // Session Data Search Prompt panel:
   // clarify that the user is specifying a subset of records...
   public static final String PromptLeadInSentence = "PromptLeadInSentence"; //$NON-NLS-1$
   // relative to specific resources:
   public static final String PromptFirstResName = "PromptFirstResName"; //$NON-NLS-1$
   /**
    * Prompt keys for the partner resource and the NetView domain.
    */
   public static final String PromptPartnerName = "PromptPartnerName"; //$NON-NLS-1$
   public static final String PromptNetViewDomainID = "PromptNetViewDomainID"; //$NON-NLS-1$
   // choose default or specify value, flarge and fsmall as well as active only
   public static final String PromptMaxRecords = "PromptMaxRecords"; //$NON-NLS-1$
   /**
    * Prompt keys for the record limit and the active-only choice.
    */
   public static final String PromptActiveSessOnly = "PromptActiveSessOnly"; //$NON-NLS-1$


   /**
    * Title keys for the details, configuration and sense code dialogs.
    */
   public static final String SessDataDetailsDlgTitle = "SessDataDetailsDlgTitle"; //$NON-NLS-1$
   public static final String ConfigurationDlgTitle = "ConfigurationDlgTitle"; //$NON-NLS-1$
   public static final String SenseCodeDlgTitle = "SenseCodeDlgTitle"; //$NON-NLS-1$

   // Session Data filter panel:
   public static final String SessDataSettingsDlgTitle = "SessDataSettingsDlgTitle"; //$NON-NLS-1$
   /**
    * RefreshSessDataRecords differs from RefreshingSessDataRecords above by one word and is a
    * separate key.
    */
   public static final String FiltersTab = "FiltersTab"; //$NON-NLS-1$
   public static final String RefreshSessDataRecords = "RefreshSessDataRecords"; //$NON-NLS-1$


   /**
    * Creates the single shared instance on the first call. Later calls return the same object.
    */
   public static IhsSD get()
   {
     if( IhsSD_ == null ) IhsSD_= new IhsSD();
     return IhsSD_;
   }

   /**
    * Returns bundleName_, which ends in X and so does not match the class name.
    */
   public String getBundleName()
   {
       return bundleName_;
   }

   private static IhsSD IhsSD_ = null;
   private static final String bundleName_ = "IhsSDX";
}
