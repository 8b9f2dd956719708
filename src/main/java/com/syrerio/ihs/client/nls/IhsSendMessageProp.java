/*
 * Holds the key strings for the Send Message texts, the sizing values and the operator settings,
 * each equal to its constant's name. The class also supplies a shared instance through get() and
 * the bundle name IhsSendMessagePropX through getBundleName().
 */
package com.syrerio.ihs.client.nls;

public class IhsSendMessageProp extends IhsTextBundle
{
   private static final String COPYRIGHT =
"Licensed Materials-Property of Sample Vendor" +
"\n5697-ENV" +
"\n(c)Sample Vendor 1997,2003" +
"\nAll rights reserved";


	// NLS user visible strings relative to the Send Message function
	public static final String DIALOG_TITLE       = "DIALOG_TITLE"; //$NON-NLS-1$
	public static final String LABEL_CAPTION      = "LABEL_CAPTION"; //$NON-NLS-1$
	public static final String USER_CAPTION       = "USER_CAPTION"; //$NON-NLS-1$
	public static final String REASON_OPER_NOT_ON = "REASON_OPER_NOT_ON"; //$NON-NLS-1$
	public static final String REASON_NO_OPERS    = "REASON_NO_OPERS"; //$NON-NLS-1$

	// NLS for non-users
	public static final String LOW_RES_DESKTOP_HEIGHT = "LOW_RES_DESKTOP_HEIGHT"; //$NON-NLS-1$
	public static final String LOW_RES_DESKTOP_WIDTH  = "LOW_RES_DESKTOP_WIDTH";  //$NON-NLS-1$
	public static final String HIGH_RES_DESKTOP_HEIGHT = "HIGH_RES_DESKTOP_HEIGHT"; //$NON-NLS-1$
	public static final String HIGH_RES_DESKTOP_WIDTH  = "HIGH_RES_DESKTOP_WIDTH";  //$NON-NLS-1$

    // NLS strings for operator specs
    public static final String ALL_USERS = "ALL_USERS"; //$NON-NLS-1$
    /**
     * Operator-spec keys; as with the others, the value passed is the name itself, such as
     * SEND_TO_SERVER.
     */
    public static final String SEND_TO_SERVER = "SEND_TO_SERVER"; //$NON-NLS-1$
    public static final String MSG_LIMIT = "MSG_LIMIT"; //$NON-NLS-1$
    public static final String MSG_HISTORY = "MSG_HISTORY"; //$NON-NLS-1$
    public static final String USER_LIMIT = "USER_LIMIT"; //$NON-NLS-1$
    public static final String USER_HISTORY = "USER_HISTORY"; //$NON-NLS-1$

   public static IhsSendMessageProp get()
   {
     // On the first call the field is null, so a new instance is stored. Each later call returns
     // that stored object.
     if( IhsSendMessageProp_ == null ) IhsSendMessageProp_= new IhsSendMessageProp();
     return IhsSendMessageProp_;
   }

   public String getBundleName()
   {
       // Returns IhsSendMessagePropX, which differs from IhsResInfoPropX even though both classes
       // declare identical DESKTOP key strings.
       return bundleName_;
   }

   private static IhsSendMessageProp IhsSendMessageProp_ = null;
   private static final String bundleName_ = "IhsSendMessagePropX";
}
