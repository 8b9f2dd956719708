package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * This class parses and provides a handle to a configured 
 * "user status" object.
 *<p>
 * Configured "user status" entries have the following format...
 * <br><pre><code>
 *     groupX
 *       f.XX.color     =  <i>an RGB color descriptor</i>
 *       f.XX.onView    =  <i>boolean to display on topology</i>
 *       f.XX.reqAdmin  =  <i>boolean for "admin privledges needed"</i>
 *       f.XX.canSet    =  <i>boolean for is set allowed</i>
 *       f.XX.canClear  =  <i>boolean for is clear allowed</i>
 *       f.XX.forAgg    =  <i>boolean for is applicable to an AR</i>
 *       f.XX.forReal   =  <i>boolean for is applicable to an RR</i>
 *       f.XX.relatedTo =  <i>mask of "related" flag values</i>
 * </code></pre>
 *
 * @see IhsViewSettings
 * @see IhsDemoProperties
 */

public class IhsUserStatus
extends IhsAStatus
{
 private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n"
 + "5697-GEM\n(c)Sample Vendor 1997,2001\n" + "All rights reserved";
 private static final String CLASS_NAME = "IhsUserStatus"; //$NON-NLS-1$
 //===========================================================
 // WARNING !!!  The prefix "f" must start with a
 // LOWER CASE char.  See "getTextKeyBase()" method
 // for a note to this effect.
 //===========================================================
 /**
 * Fixed instance initialization for "user status" flags.
 * &nbsp;=&nbsp;
 * {@value}.
 */

 public static final String PREFIX = "f"; //$NON-NLS-1$


 /**
 * Default color value.
 */

 public static final Color DEF_COLOR = Color.gray;


 /**
 * "related to" flag value for non-dependent IhsUserStatus.
 * &nbsp;=&nbsp;
 * {@value}.
 */

 public static final int USER_STATUS_NODEPENDENCY = -1;
 // ==========================================================

 private static final String REQ_ADMIN = ".reqAdmin"; 
 /**
  * Suffixes added to a key base to form property keys. For example, key base "groupX" reads its
  * color from "groupX.color".
  */
 private static final String CAN_SET = ".canSet";
 private static final String CAN_CLEAR = ".canClear";
 private static final String FOR_AGG = ".forAgg";
 private static final String FOR_REAL = ".forReal";
 private static final String ON_VIEW = ".onView";
 private static final String COLOR = ".color";
 private static final String RELATED = ".relatedTo";

 /**
  * Defaults used when a property is missing. A flag applies to real resources but not aggregates,
  * and can be set and cleared without admin unless configured.
  */
 private static final boolean DEF_ON_VIEW = false;
 private static final boolean DEF_IS_ADMIN = false;
 private static final boolean DEF_CAN_SET = true;
 private static final boolean DEF_CAN_CLEAR = true;
 private static final boolean DEF_IS_HIDDEN = false;  // FEATURE not fully implemented
 private static final boolean DEF_APPLY_REAL = true;
 private static final boolean DEF_APPLY_AGG = false;
 private static final int DEF_RELATED_TO = USER_STATUS_NODEPENDENCY;

 private boolean onView_ = DEF_ON_VIEW;
 private boolean isAdmin_ = DEF_IS_ADMIN;
 private boolean canSet_ = DEF_CAN_SET;
 private boolean canClear_ = DEF_CAN_CLEAR;
 private boolean isHidden_ = DEF_IS_HIDDEN;
 private boolean applyReal_ = DEF_APPLY_REAL;
 private boolean applyAgg_ = DEF_APPLY_AGG;
 private Color color_ = DEF_COLOR;
 private int relatedTo_ = DEF_RELATED_TO;



 /**
 * Register DemoProperties.
 * @param aProps properties to read the flag definition from
 * @param aKeyBase key base of the flag definition
 */

 public IhsUserStatus( IhsDemoProperties aProps, String aKeyBase )
 {
  // Each property falls back to its default on its own, so a definition may give any subset of the
  // keys.
  super( aProps, aKeyBase );

  onView_ = aProps.getBoolean( aKeyBase + ON_VIEW, DEF_ON_VIEW );
  color_ = aProps.getColor( aKeyBase + COLOR, DEF_COLOR );
  isAdmin_ = aProps.getBoolean( aKeyBase + REQ_ADMIN, DEF_IS_ADMIN );
  canSet_ = aProps.getBoolean( aKeyBase + CAN_SET, DEF_CAN_SET );
  canClear_ = aProps.getBoolean( aKeyBase + CAN_CLEAR, DEF_CAN_CLEAR );
  applyReal_ = aProps.getBoolean( aKeyBase + FOR_REAL, DEF_APPLY_REAL );
  applyAgg_ = aProps.getBoolean( aKeyBase + FOR_AGG, DEF_APPLY_AGG );
  relatedTo_ = aProps.getNumeric( aKeyBase + RELATED, DEF_RELATED_TO );

  boolean doMethodTrace = IhsRAS.traceOn( 512, 16 );
  if ( doMethodTrace )
  {
   IhsRAS.methodEntryExit( CLASS_NAME, this.toString() );
  }
 }



 //**********************************************
 /**
  * Return "this" flags "apply this if aggregate"status.
  *
  * @return Boolean "apply this if aggregate"
  */

 public final boolean applyIfAgg()
 {
  return applyAgg_;
 }



 //**********************************************
 /**
  * Return "this" flags "apply this if real" status.
  *
  * @return Boolean "apply this if real"
  */

 public final boolean applyIfReal()
 {
  return applyReal_;
 }



 /**
 * Documentation for some of the "user status" properties.
 *
 * @see IhsDemoProperties
 */

 public static void demoDocument(
  OutputStreamWriter ioHandle
  , String docBase
  , String postScript
 )
  throws IOException
 {
  //--------------------------------------------------------
  // "ins" represents argument string used to proof
  // line-up indenting of doco lines.  A common local
  // name is used to prevent typing errors and
  // accidental strings that are different sizes.
  //--------------------------------------------------------

  String ins = "#    "; //$NON-NLS-1$
  // bas starts each property line and ins starts continuation lines.
  String bas = "#    " + docBase; //$NON-NLS-1$
  String blk = "  ";

  // ins is padded by the key base length so continuation text lines up with text after bas. With
  // docBase "fX", both prefixes are 7 characters wide.
  for ( int kk = 0; kk < docBase.length(); kk++ )
  {
   ins += " ";
  }

  // The base class properties are documented before these.
  IhsAStatus.demoDocument( ioHandle, docBase, postScript );

  ioHandle.write( bas + ON_VIEW + blk
    + "    Display sub-icon on topology view?" + " (optional, "
    + DEF_ON_VIEW + ")\n" );

  ioHandle.write( bas + COLOR + blk + "     Color of sub-icon on topology view. "
    + " Flag with highest\n" ); 
  ioHandle.write( ins + blk + 
    "           weight is used. (optional, gray)\n" ); 

  ioHandle.write( bas + REQ_ADMIN + blk + "  Administrator required to set/clear"
    + " (optional, " + DEF_IS_ADMIN + ").\n" ); 

  ioHandle.write( bas + CAN_SET + blk + "    Is this flag allowed to be set (turned on)?" 
    + " (optional, " + DEF_CAN_SET + ")\n" );

  ioHandle.write( bas + CAN_CLEAR + blk + "  Is this flag allowed to be cleared (turned off)?" 
    + " (optional, " + DEF_CAN_CLEAR + ")\n" );

  ioHandle.write( bas + FOR_AGG + blk + "    Applicable for an aggregate resource?" 
    + " (optional, " + DEF_APPLY_AGG + ")\n" );

  ioHandle.write( bas + FOR_REAL + blk + "   Applicable for a real resource?" 
    + " (optional, " + DEF_APPLY_REAL + ")\n" );

  ioHandle.write( bas + RELATED + blk + " Mask of \"related\" flags"
    + " (optional, none)." + "\n" );

  // Here postScript only decides whether a trailing separator line is written.
  if ( postScript != null )
  {
   ioHandle.write( "#  \n" ); 
  }
 }



 /**
 * Write an individual "user status" demo entry
 */

 public void demoWrite( OutputStreamWriter ioHandle, String aUid )
  throws IOException
 {}


 //**********************************************
 /**
  * Return the mask of "related" user status flags.
  *
  * @return int related to?
  */

 public final int getRelatedTo()
 {
  return relatedTo_;
 }


 /**
 * getTextKeyBase gets the distinguished string for the flag.
 * <p><b>IMPORTANT</b>  The string <i>MUST</i> start with a 
 * <b>lower case</b> "f" char and is in the form ...<i>
 * <br>" <b>f</b> . &lt;hex:8&gt; "</i>.
 *
 * @return a distinguished handle string
 */

 public String getTextKeyBase()
 {
  // Zero-padding then keeping the last 8 characters gives fixed-width lower-case hex. A value of
  // 0x1A gives "000000001a", then "0000001a", then "f.0000001a". Negative values already give 8
  // digits from toHexString.
  String itsVal = "00000000" + Integer.toHexString( getValue() );
  itsVal = "f." + itsVal.substring( itsVal.length() - 8 );
  return itsVal;
 }


 //**********************************************
 /**
  * Return the color associated with "this" flag.
  *
  * @return the color
  */

 public final Color getUserStatusColor()
 {
  return color_;
 }


 //**********************************************
 /**
  * Is "this" flag admin required?
  *
  * @return Boolean true if (& only if) can set/clear requires admin
  */

 public final boolean isAdmin()
 {
  return isAdmin_;
 }


 //**********************************************
 /**
  * Query "this" flags clearance status.
  *
  * @return Boolean true if (& only if) is can be cleared
  */

 public final boolean isClearable()
 {
  return canClear_;
 }


 //**********************************************
 /**
  * Query "this" flags visibility state.
  *
  * @return boolean true if (& only if) is hidden
  */

 public final boolean isHidden()
 {
  return isHidden_;
 }


 //**********************************************
 /**
  * Query "this" flag for "no operation registered".
  *
  * @return boolean true if (& only if) is clearless & setless
  */

 public final boolean isNoOp()
 {
  // True only when the flag can be neither set nor cleared.
  return (! (isSettable() || isClearable()) );
 }


 //**********************************************
 /**
  * Returns true IFF this instance relates to one or more 
  * other flag values using the "relatedTo" property.
  *
  * @return boolean this IhsUserStatus is relatedTo another
  */

 public final boolean isRelatedTo()
 {
  // A relatedTo value of -1, the default, means no dependency. A configured mask of -1 therefore
  // also reads as unrelated.
  return USER_STATUS_NODEPENDENCY != getRelatedTo();
 }


 //**********************************************
 /**
  * Query "this" flags set-able status.
  *
  * @return Boolean true if (& only if) is set-able
  */

 public final boolean isSettable()
 {
  return canSet_;
 }



 /**
 * Class debugging main method.
 *<p>
 * The optional first argument is the key base to document.
 */

 public static void main( String[] argv )
 {

  // With no argument, "fX" is used as the key base in the printed documentation.
  String base = (argv.length > 0) ? argv[0] : "fX";

  OutputStreamWriter outHandle = new OutputStreamWriter( System.out );

  try
  {
   demoDocument( outHandle, base, "\"Flag\" Definition Values:" );

   outHandle.flush();
  }
  catch ( Exception e )
  {}
 }



 /**
 * Return a boolean true if (& only if) the on-view feature is enabled.
 *
 * @return boolean true if (and only if) this User Status is "onView"
 */

 public final boolean onView()
 {
  return onView_;
 }



 /**
 * Returns a string representation of the <b>this</b> object instance.
 * <br><b>Note:</b> This is used primarily for debugging.   The string format
 * is subject to change without notice.
 *
 * @return Simple string representation of his object.
 */

 public final String toString()
 {
  StringBuffer rp = new StringBuffer( 200 );

  rp.append( CLASS_NAME + "[base={" + super.toString() + "} adm?=" + isAdmin()
    + " set?=" + isSettable() + " clr?=" + isClearable() + " agg?="
    + applyIfAgg() + " real?=" + applyIfReal() + " hid?=" + isHidden()
    + " view?=" + onView() + " color?=" + getUserStatusColor() + " relTo=0x"
    + Integer.toHexString( getRelatedTo() ) + "]" );

  return new String( rp );
 }
}
