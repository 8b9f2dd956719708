/*
 * Models one menu item that sets or clears a single user-status bit on a resource, and can also
 * set or clear the bit of a related status. Each constructor first fills in the settings, either
 * from arguments or from two property sets. It then runs safetyCheck, setMasks and setKeys in that
 * order: safetyCheck looks up the user-status objects and corrects settings that conflict,
 * setMasks turns the settings into mask, enable and set values, and setKeys copies text keys from
 * the statuses it found. At run time, isSchemeEnabled decides whether the item applies to a
 * resource with given flags, and getMask and getValue give the bits to change and their new
 * values. The static demo methods print documentation of the property keys this class reads.
 */
package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsAWeightedObject;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Properties;

/**
 * <pre>
 * PROPERTIES(file=defaultscheme)
 * ======================
 * <schemeTag>.value      == status bitmask
 * <schemeTag>.setTo      == set bitmask if menu selected if true, else clear bits
 * <schemeTag>.setRel     == if flag set ok, should related flag also be set?
 * <schemeTag>.setRelTo   == if so, should the related flag be set or cleared?
 *
 * PROPERTIES(file=defaultschemetext)
 * ====================
 * <schemeTag>.text       == text displayed on menu.
 * <schemeTag>.help       == menu item's help
 * </pre>
 */

public class IhsFlagMenuScheme extends IhsAWeightedObject
{
   private final static String COPYRIGHT =
         "Licensed Materials-Property Sample Corp\n"
            + "5697-GEM\n" + "(c)Sample Corp 1997,2001\n"
            + "All rights reserved";

   private final static String CLASS_NAME = "IhsFlagMenuScheme";
   /**
    * Method names passed to the IhsRAS trace and error calls; handleBadUserStatus reports its
    * errors under RASsafetyCheck, not under its own name.
    */
   private final static String RASconstructor1 =
      CLASS_NAME + ":IhsFlagMenuScheme(prop, textProp, prefix)";
   private final static String RASconstructor2 =
      CLASS_NAME
         + ":IhsFlagMenuScheme(mask, text, help, flagTo, relatedFlag, relatedFlagTo)";
   private final static String RASisSchemeEnabled =
      CLASS_NAME + ":isSchemeEnabled";
   private final static String RASisRelatedEnabled =
      CLASS_NAME + ":isRelatedEnabled";
   private final static String RASgetMask = CLASS_NAME + ":getMask";
   private final static String RASgetValue = CLASS_NAME + ":getValue";
   private final static String RASisEnabled = CLASS_NAME + ":isEnabled";
   private final static String RASreadDemoProperties =
      CLASS_NAME + ":readDemoProperties";
   private final static String RASsafetyCheck = CLASS_NAME + ":safetyCheck";
   private final static String RASsetMasks = CLASS_NAME + ":setMasks";
   private final static String RASsetKeys = CLASS_NAME + ":setKeys";
   private final static String RAShandleBadUserStatus =
      CLASS_NAME + ": handleBadUserStatus";

   /**
    * Placeholder used for missing menu text or help and as the starting value of both text keys;
    * relatedKey_ keeps it whenever no related flag is set.
    */
   private final static String DEFAULT_STRING = "--?--";
   private final static String PREFIX = "menu";
   /**
    * Used by readDemoProperties when no .value key is given; 0x80000000 equals Integer.MIN_VALUE,
    * the same value handleBadUserStatus looks up as its fallback.
    */
   private final static int DEFAULT_FLAG_MASK = 0x80000000;
   private final static boolean DEFAULT_SET_FLAG_TO = false;
   private final static boolean DEFAULT_SET_RELATED_FLAG = false;
   private final static boolean DEFAULT_SET_RELATED_FLAG_TO = false;
   private final static String DEFAULT_MENU_TEXT = DEFAULT_STRING;
   private final static String DEFAULT_MENU_HELP = DEFAULT_STRING;
   /**
    * Key suffixes appended to the caller's prefix, so for prefix menu3 the flag is read from
    * menu3.value and the menu text from menu3.text.
    */
   private final static String FLAG_MASK = ".value";
   private final static String SET_FLAG_TO = ".setTo";
   private final static String SET_RELATED_FLAG = ".setRel";
   private final static String SET_RELATED_FLAG_TO = ".setRelTo";
   private final static String MENU_TEXT = ".text";
   private final static String MENU_HELP = ".help";

   /**
    * Raw flag value from the arguments or properties, used only as the key for looking up the user
    * status; the masks actually applied come from that status in setMasks.
    */
   private int flagMask_;
   private boolean setFlagTo_;
   private boolean setRelatedFlag_;
   private boolean setRelatedFlagTo_;
   private String menuText_;
   private String menuHelp_;
   /**
    * Only the argument constructor replaces this value; the properties constructor keeps the
    * translated View default.
    */
   private String menuLocation_ = IhsNLSText.getNLSText("View");
   /**
    * Filled in by setMasks: mask_ is the status bit, enabledValue_ is the state that bit must be
    * in for the item to be offered, and setValue_ is the state the bit gets when the item is
    * chosen. The three related fields follow the same pattern and stay 0 when no related flag is
    * set.
    */
   private int mask_;
   private int enabledValue_;
   private int setValue_;
   private int relatedMask_;
   private int relatedEnabledValue_;
   private int relatedSetValue_;
   /**
    * Filled in by safetyCheck; relatedUserStatus_ is looked up only if setRelatedFlag_ is still
    * true after the checks, and it is read only under that flag.
    */
   private IhsUserStatus userStatus_ = null;
   private IhsUserStatus relatedUserStatus_ = null;
   private String flagKey_ = DEFAULT_STRING;
   private String relatedKey_ = DEFAULT_STRING;

   /**
    * Builds a scheme from explicit values; the base object gets a new IhsDemoProperties instead of
    * loaded settings, and prefix is used again for the error messages from safetyCheck.
    */
   public IhsFlagMenuScheme(
      int flagMask,
      String menuText,
      String menuHelp,
      String menuLocation,
      boolean setFlagTo, // true==set bitmask else clear it
      boolean setRelatedFlag, // if primary flag is set/cleared, change another as well?
      boolean setRelatedFlagTo, // true==set bitmask else clear it
      String prefix,
      boolean defaultDefine)
   {
      super(new IhsDemoProperties(), prefix, prefix);
	  
	  // Tracing runs only when trace level 512/16 is on; the value returned by methodEntry is
	  // handed back to methodExit.
	  boolean trace = (IhsRAS.traceOn(512, 16));
	  final long t = trace ? IhsRAS.methodEntry(RASconstructor2, IhsRAS.toString(flagMask),
				IhsRAS.toString(menuText), IhsRAS.toString(setFlagTo),
				IhsRAS.toString(setRelatedFlag), IhsRAS.toString(setRelatedFlagTo),
				IhsRAS.toString(prefix)) : 0;

      // settings
      flagMask_ = flagMask;
      menuText_ = menuText;
      menuHelp_ = menuHelp;
      menuLocation_ = menuLocation;
      setFlagTo_ = setFlagTo;
      setRelatedFlag_ = setRelatedFlag;
      setRelatedFlagTo_ = setRelatedFlagTo;
      setDefaultDefine(defaultDefine);
  
      // safety check & final work
      safetyCheck(prefix);
      // setMasks and setKeys call methods on the statuses that safetyCheck looks up, so they must
      // run after it, and they build from any settings it has corrected.
      setMasks();
      setKeys();

      if (trace)
         IhsRAS.methodExit(RASconstructor2, t, toString());
   }

   /**
    * Builds a scheme from a settings property set and a separate text property set, both keyed by
    * prefix plus the suffixes above; any key that is missing falls back to its default.
    */
   public IhsFlagMenuScheme(
      IhsDemoProperties prop,
      IhsDemoProperties textProp,
      String prefix)
   {
      super(prop, prefix, prefix);
	  boolean trace = (IhsRAS.traceOn(512, 16));
	  final long t = trace ? IhsRAS.methodEntry(RASconstructor1) : 0;

      // settings
      readDemoProperties(prop, textProp, prefix);

      // safety check & final work 
      safetyCheck(prefix);
      setMasks();
      setKeys();

      if (trace)
         IhsRAS.methodExit(RASconstructor1, t, toString());
   } //end public IhsFlagMenuScheme(IhsDemoProperties,IhsDemoProperties,String)

   /**
    * Writes documentation of every key this class reads as '#' comment lines, with the base
    * class's keys written first; a non-null tag adds a heading line before and a blank comment
    * line after.
    */
   public static void demoDocument(
      OutputStreamWriter out,
      String prefix,
      String tag)
      throws IOException
   {
      String c1 = "#  ";
      String c2 = "#    ";
      String pref = c2 + prefix;
      String f2 = "  ";

      if (tag != null)
         {
         // TAG LINE
         out.write(c1 + tag + "\n");
         out.write(c1 + "\n");
         }

      // ACTUAL PROPERTIES
      out.write(c1 + "defaultscheme.properties:\n");

      IhsAWeightedObject.demoDocument(out, prefix, null);

      out.write(
         pref
            + FLAG_MASK
            + f2
            + "     Associated flag value (required, only "
            + "1 bit can be on).\n");

      out.write(
         pref
            + SET_FLAG_TO
            + f2
            + "     When selected, set flag on (true) "
            + "or off (false) (required).\n");

      out.write(
         pref
            + SET_RELATED_FLAG
            + f2
            + "    If this flag is set, should a related flag "
            + "also be set?\n");
      out.write(
         c2
            + "                  (optional, "
            + String.valueOf(DEFAULT_SET_RELATED_FLAG)
            + ").\n");
      out.write(
         c2
            + f2
            + "                See flag definiton's relatedTo "
            + "setting for the related flag.\n");

      out.write(
         pref
            + SET_RELATED_FLAG_TO
            + f2
            + "  If the related flag is to be set, "
            + "set it on (true) or off (false)\n");
      out.write(
         c2 + f2 + "                (optional).\n");
      out.write(
         c1 + "defaultschemetext.properties:\n");

      out.write(
         pref
            + MENU_TEXT
            + f2
            + "      Menu text (required)\n");
      out.write(
         pref
            + MENU_HELP
            + f2
            + "      Menu help file (required)\n");
      if (tag != null)
         out.write(c1 + "\n");
   } //end public static void demoDocument(OutputStreamWriter,String,String)

   /**
    * Returns true only when prefix.tag is present; none of the other keys are checked.
    */
   public static boolean demoExists(Properties prop, String prefix)
   {
      String line = prop.getProperty(prefix + ".tag");
      return (line != null);
   } //end public static boolean demoExists(Properties,String)

   public void demoWrite(OutputStreamWriter out, String topic)
      throws IOException
   {
   } //end public void demoWrite(OutputStreamWriter,String)

   public final String getFlagKey()
   {
      return flagKey_;
   }
   /**
    * Returns the bit taken from the user status that was found, not the raw flagMask_ from the
    * settings.
    */
   public final int getFlagMask()
   {
      return mask_;
   }
   public final int getFlagValue()
   {
      return setValue_;
   }
   /**
    * Key bases are the menu prefix plus a suffix: menuX for the generic form used by main, and
    * menu3 for index 3.
    */
   public final static String getKeyBase()
   {
      return PREFIX + "X";
   }
   public final static String getKeyBase(int index)
   {
      return PREFIX + index;
   }

   /**
    * Returns the bits the item would change for the given flags: 0 when the item is not enabled,
    * otherwise mask_, with relatedMask_ added when the related bit is also in its opposite state.
    * Example with mask_ 0x4 set true and related 0x8 set true: flags 0x1 give 0xC, flags 0x9 give
    * 0x4, and flags 0x5 give 0.
    */
   public final int getMask(int flags)
   {
      int mask = 0;
      if (isEnabled(flags))
         {
         mask |= mask_;
         if (isRelatedEnabled(flags))
            mask |= relatedMask_;
         }

      if (IhsRAS.traceOn(512, 2))
         IhsRAS.methodEntryExit(
            RASgetMask,
            "0x" + Integer.toHexString(flags),
            "0x" + Integer.toHexString(mask_),
            "0x" + Integer.toHexString(enabledValue_),
            "0x" + Integer.toHexString(mask));
      return mask;
   } //end public final int getMask(int)
   public final String getMenuHelp()
   {
      return menuHelp_;
   }
   public final String getMenuLocation()
   {
      return menuLocation_;
   }
   public final String getMenuText()
   {
      return menuText_;
   }
    
   public final String getRelatedKey()
   {
      return relatedKey_;
   }
   /**
    * The related getters return 0 when no related flag is set, because setMasks leaves those
    * fields untouched.
    */
   public final int getRelatedMask()
   {
      return relatedMask_;
   }
   public final int getRelatedValue()
   {
      return relatedSetValue_;
   }
   /**
    * Works with getMask and uses the same two conditions to return the new states of those bits;
    * with the getMask example and flags 0x1 it returns 0xC, while an item that clears its bit
    * returns 0 for that bit.
    */
   public final int getValue(int flags)
   {
      int value = 0;
      if (isEnabled(flags))
         {
         value |= setValue_;
         if (isRelatedEnabled(flags))
            value |= relatedSetValue_;
         }

      if (IhsRAS.traceOn(512, 2))
         IhsRAS.methodEntryExit(
            RASgetValue,
            "0x" + Integer.toHexString(flags),
            "0x" + Integer.toHexString(mask_),
            "0x" + Integer.toHexString(enabledValue_),
            "0x" + Integer.toHexString(value));
      return value;
   } //end public final int getValue(int)

   /**
    * Logs the warning with the prefix and tag, then switches to whatever status findStatus returns
    * for Integer.MIN_VALUE and stores that value as the flag, so the later steps work on this
    * fallback status.
    */
   private void handleBadUserStatus(String prefix, String warning)
   {
      IhsRAS.error(
         RASsafetyCheck,
         prefix + "." + getTag() + ": " + warning);
      userStatus_ =
         IhsViewCache
            .getViewCache()
            .getUserStatusList()
            .findStatus(Integer.MIN_VALUE);
      flagMask_ = Integer.MIN_VALUE;
   } //end private void handleBadUserStatus(String,String)

   /**
    * The item is enabled when the bit is in the state opposite to the one the item sets: with
    * setTo true, enabledValue_ is 0 and the bit must be clear; with setTo false, it equals mask_
    * and the bit must be on.
    */
   private final boolean isEnabled(int flags)
   {
      boolean enabled = ((flags & mask_) == enabledValue_);

      if (IhsRAS.traceOn(512, 2))
         IhsRAS.methodEntryExit(
            RASisEnabled,
            "0x" + Integer.toHexString(flags),
            "0x" + Integer.toHexString(mask_),
            "0x" + Integer.toHexString(enabledValue_),
            IhsRAS.toString(enabled));
      return enabled;
   } //end private final boolean isEnabled(int)

   /**
    * Returns false when no related flag is configured; otherwise the related bit must be in the
    * state opposite to relatedSetValue_, as in isEnabled.
    */
   public final boolean isRelatedEnabled(int flags)
   {
      boolean enabled =
         setRelatedFlag_ && 
         ((flags & relatedMask_) == relatedEnabledValue_);

      if (IhsRAS.traceOn(512, 2))
         IhsRAS.methodEntryExit(
            RASisRelatedEnabled,
            Integer.toHexString(flags),
            IhsRAS.toString(enabled));
      return enabled;
   } //end public final boolean isRelatedEnabled(int)

   /**
    * Runs its checks in order and the first one that fails disables the item: the flag state, an
    * administrator-only status for a user without administrator access, and then whether the
    * primary or related status may be applied to an aggregate or to a real resource. The
    * related-status checks run only when setRelatedFlag_ is true, which is the only case in which
    * relatedUserStatus_ was looked up.
    */
   public final boolean isSchemeEnabled(IhsAResource resource, int flags)
   {
	  boolean trace = (IhsRAS.traceOn(512, 2));
	  final long t = trace ? IhsRAS.methodEntry(RASisSchemeEnabled, toString(),
							IhsRAS.toString(resource),
							"0x" + Integer.toHexString(flags)) : 0;

      boolean enabled = true;
      if (!isEnabled(flags))
         {
         enabled = false;
         }
      //if statusItem is admin only but user not admin
      else
         if (userStatus_.isAdmin()
            && !(IhsClient.getEUClient()).hasAdministratorAccess())
            {
            enabled = false;
            }
         //if related statusItem is admin only but user not admin
         else
            if (setRelatedFlag_
               && relatedUserStatus_.isAdmin()
               && !(IhsClient.getEUClient()).hasAdministratorAccess())
               {
               enabled = false;
               }
            //if resource is an aggregate AND statusItem may not be applied to aggregates
            else
               if (resource.isAggregate() && !userStatus_.applyIfAgg())
                  {
                  enabled = false;
                  }
               //if resource is an aggregate AND related statusItem may not be applied to aggregates
               else
                  if (setRelatedFlag_
                     && resource.isAggregate()
                     && !relatedUserStatus_.applyIfAgg())
                     {
                     enabled = false;
                     }
                  //if resource is real AND statusItem cannot be applied to reals
                  else
                     if (!resource.isAggregate() && !userStatus_.applyIfReal())
                        {
                        enabled = false;
                        }
                     //if resource is real AND related statusItem cannot be applied to reals
                     else
                        if (setRelatedFlag_
                           && !resource.isAggregate()
                           && !relatedUserStatus_.applyIfReal())
                           {
                           enabled = false;
                           }

      if (trace)
         IhsRAS.methodExit(
            RASisSchemeEnabled,
            t,
            IhsRAS.toString(enabled));
      return enabled;
   } //end public final boolean isSchemeEnabled(IhsAResource,int)

   /**
    * Prints the key documentation to standard output using key base menuX, or the first argument
    * if one is given; any exception ends the run with no message.
    */
   public static void main(String args[])
   {
      String keyBase = getKeyBase();
      if (args.length > 0)
         keyBase = args[0];
      OutputStreamWriter defaultOut = new OutputStreamWriter(System.out);
      try
         {
         demoDocument(
            defaultOut,
            keyBase,
            "\"User Status Menu Item\" Definition Values:");
         defaultOut.flush();
         } catch (Exception e)
         {
         return;
         }
   } //end public static void main(String[])

   /**
    * oppositeOf and sameAs return 0 or 1, so multiplying a mask by them gives either 0 or the
    * whole mask.
    */
   private static int oppositeOf(boolean b)
   {
      return b ? 0 : 1;
   }
   
   /**
    * Reads the flag value and the three booleans from prop, and the menu text and help from
    * textProp; each missing key falls back to its DEFAULT_ constant.
    */
   private void readDemoProperties(
      IhsDemoProperties prop,
      IhsDemoProperties textProp,
      String prefix)
   {
	  boolean trace = (IhsRAS.traceOn(512, 4));
	  final long t = trace ? IhsRAS.methodEntry(RASreadDemoProperties) : 0;

      flagMask_ =
         prop.getNumeric(prefix + FLAG_MASK, DEFAULT_FLAG_MASK);
      menuText_ =
         textProp.getString(prefix + MENU_TEXT, DEFAULT_MENU_TEXT);
      menuHelp_ =
         textProp.getString(prefix + MENU_HELP, DEFAULT_MENU_HELP);
      setFlagTo_ =
         prop.getBoolean(prefix + SET_FLAG_TO, DEFAULT_SET_FLAG_TO);
  
      setRelatedFlag_ =
         prop.getBoolean(prefix + SET_RELATED_FLAG, DEFAULT_SET_RELATED_FLAG);
      setRelatedFlagTo_ =
         prop.getBoolean(prefix + SET_RELATED_FLAG_TO, DEFAULT_SET_RELATED_FLAG_TO);

      if (trace)
         IhsRAS.methodExit(
            RASreadDemoProperties,
            t,
            toString());
   } //end private void readDemoProperties(IhsDemoProperties,IhsDemoProperties,String)

   private void safetyCheck(String prefix)
   {
	  boolean trace = (IhsRAS.traceOn(512, 4));
	  final long t = trace ? IhsRAS.methodEntry(RASsafetyCheck) : 0;

      IhsUserStatusList uslist =
         IhsTopologyInterface
            .getTopologyInterface()
            .getViewCache()
            .getUserStatusList();
      // The raw flag value is the lookup key; a null result goes to handleBadUserStatus before any
      // method is called on the status.
      userStatus_ = uslist.findStatus(flagMask_);
      if (userStatus_ == null)
         handleBadUserStatus(prefix, "Unknown user status value.");
      // A status that cannot be set, or cannot be cleared, when this item asks for that is also
      // replaced by the fallback status.
      if ((setFlagTo_ && !userStatus_.isSettable()))
         handleBadUserStatus(prefix, "Setting non-settable user status value.");
      if (!setFlagTo_ && !userStatus_.isClearable())
         handleBadUserStatus(prefix, "Clearing non-clearable user status value.");
      // The related flag is dropped when the status names no related status.
      if (setRelatedFlag_ && !userStatus_.isRelatedTo())
         {
         IhsRAS.error(
            RASsafetyCheck,
            prefix
               + "."
               + getTag()
               + ": Flag is missing related field.");
         setRelatedFlag_ = false;
         }
      // Clearing a status that has a related status forces the related one to be cleared as well:
      // setRelatedFlag_ becomes true and setRelatedFlagTo_ becomes false, whether the related flag
      // was off or was asked to be set.
      if (userStatus_.isRelatedTo() && !setFlagTo_ && (!setRelatedFlag_ || setRelatedFlagTo_))
         {
         IhsRAS.error(
            RASsafetyCheck,
            prefix
               + "."
               + getTag()
               + ": If flag is set to false, related "
               + "flag must also be set to false.");
         setRelatedFlag_ = true;
         setRelatedFlagTo_ = false;
         }
      // A status that is itself the related status of another may only be cleared by a menu item.
      // This check runs after the related-flag checks, so those used the original setTo value.
      if (uslist.isRelated(userStatus_) && setFlagTo_)
         {
         IhsRAS.error(
            RASsafetyCheck,
            prefix
               + "."
               + getTag()
               + ": A related user status may not be set "
               + "by a menu item unless its primary user "
               + "status is also set.");
         setFlagTo_ = false;
         }
  
      // getRelatedTo serves here as the key for looking up the related status, and in setMasks as
      // its mask.
      if (setRelatedFlag_)
         relatedUserStatus_ =
            IhsViewCache
               .getViewCache()
               .getUserStatusList()
               .findStatus(userStatus_.getRelatedTo());

      if (trace)
         IhsRAS.methodExit(
            RASsafetyCheck,
            t,
            toString());
   } //end private void safetyCheck(String)

   private static int sameAs(boolean b)
   {
      return b ? 1 : 0;
   }

   /**
    * flagKey_ always comes from the primary status; relatedKey_ keeps the placeholder unless a
    * related flag is set.
    */
   private void setKeys()
   {
	  boolean trace = (IhsRAS.traceOn(512, 4));
	  final long t = trace ? IhsRAS.methodEntry(RASsetKeys) : 0;

      //set text keys
      flagKey_ = userStatus_.getTextKeyBase();
      if (setRelatedFlag_)
         relatedKey_ = relatedUserStatus_.getTextKeyBase();

      if (trace)
         IhsRAS.methodExit(RASsetKeys, t, toString());
   } //end private void setKeys()

   /**
    * Example: a status value of 0x4 with setTo false gives mask_ 0x4, enabledValue_ 0x4 and
    * setValue_ 0, so the item is offered only while the bit is on, and choosing it clears the bit.
    */
   private void setMasks()
   {
	  boolean trace = (IhsRAS.traceOn(512, 4));
	  final long t = trace ? IhsRAS.methodEntry(RASsetMasks) : 0;

      //set primary masks
      mask_ = userStatus_.getValue();
      enabledValue_ = mask_ * oppositeOf(setFlagTo_);
      setValue_ = mask_ * sameAs(setFlagTo_);

      //set related masks
      if (setRelatedFlag_)
         {
         relatedMask_ = userStatus_.getRelatedTo();
         relatedEnabledValue_ = relatedMask_ * oppositeOf(setRelatedFlagTo_);
         relatedSetValue_ = relatedMask_ * sameAs(setRelatedFlagTo_);
         }

      if (trace)
         IhsRAS.methodExit(RASsetMasks, t, toString());
   } //end private void setMasks()
    
   /**
    * Called from trace exits, including the one in readDemoProperties before safetyCheck has run,
    * so userStatus_ may be null; in that case US and RUS print as 0xnull.
    */
   public final String toString()
   {
      /* Create string buffer to build up string */
      StringBuffer sb = new StringBuffer(300);

      String us, rus;
      us = rus = null;
      if (userStatus_ != null)
         {
         us = Integer.toHexString(userStatus_.getValue());
         rus = Integer.toHexString(userStatus_.getRelatedTo());
         }

      sb
         .append(CLASS_NAME)
         .append("[base={")
         .append(super.toString())
         .append("}")
         .append(" menu='")
         .append(getMenuText())
         .append("'")
         .append(" help='")
         .append(getMenuHelp())
         .append("'")
         .append(" loc='")
         .append(getMenuLocation())
         .append("'")
         .append(" setTo=")
         .append(setFlagTo_)
         .append(" setR=")
         .append(setRelatedFlag_)
         .append(" setRTo=")
         .append(setRelatedFlagTo_)
         .append(" US=0x")
         .append(us)
         .append(" RUS=0x")
         .append(rus)
         .append(" key=")
         .append(IhsRAS.toString(flagKey_))
         .append(" Rkey=")
         .append(IhsRAS.toString(relatedKey_))
         .append(" mask=0x")
         .append(Integer.toHexString(mask_))
         .append(" enab=0x")
         .append(Integer.toHexString(enabledValue_))
         .append(" set=0x")
         .append(Integer.toHexString(setValue_))
         .append(" Rmask=0x")
         .append(Integer.toHexString(relatedMask_))
         .append(" Renab=0x")
         .append(Integer.toHexString(relatedEnabledValue_))
         .append(" Rset=0x")
         .append(Integer.toHexString(relatedSetValue_))
         .append("]");

      return (new String(sb));
   } //end public final String toString()
} //end public class IhsFlagMenuScheme
