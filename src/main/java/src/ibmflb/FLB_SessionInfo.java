/*
 * Holds the settings of one terminal session: flags for immediate start, auto start, toolbar,
 * keypad and session change, a screen size kept both as a code string and as a matching Dimension,
 * three names used for lookups, a command string, a font size, and key and color remap beans plus
 * a Terminal. The remap beans and the font size each have a working value and a saved snapshot;
 * setColor and setKeyRemap take the bean snapshot at once, while the font snapshot is set only
 * through setSavedFontSize. The snapshot fields and sessionDown are transient, so after
 * deserialization they read back as null or zero. copy builds a duplicate whose beans are cloned
 * rather than shared, and copySessionInfo moves only the plain attributes from one instance to
 * another.
 */
package src.ibmflb;

import com.ibm.eNetwork.beans.HOD.ColorRemap;
import com.ibm.eNetwork.beans.HOD.KeyRemap;
import com.ibm.eNetwork.beans.HOD.Terminal;

import java.awt.Dimension;
import java.io.Serializable;

/***************************************************************************/
/*      Segment Name:   Source code for sessions attributes                */
/*                                                                         */
/*                                                                         */
/***************************************************************************/
public class FLB_SessionInfo implements Serializable {


   private Boolean immedProp;
   private Boolean autoStartProp;
   private Boolean toolBarProp;
   private Boolean keyPadProp;
   /**
    * Screen size code "2" to "5"; setScreenSize and setScreenDim always change it together with
    * screenSizeDim so the two stay in step.
    */
   private String screenSizeProp;
   private Dimension screenSizeDim;
   /**
    * Public so FLB_SessionManager can read and replace the beans directly, bypassing setColor and
    * setKeyRemap and their snapshots.
    */
   public KeyRemap keyRemapBean;
   public ColorRemap colorRemapBean;
   public Terminal theTerminal;
   private String cmdStringProp;
   private String externalStrProp;
   private String haclInfoProp;
   private String internalCompStr;
   private String internalShortName;
   private int fontSize;
   /**
    * Saved snapshot of fontSize; being transient, it is 0 after deserialization until
    * setSavedFontSize runs.
    */
   private transient int saveFontSize;
   /**
    * Snapshots of the remap beans taken by setColor, setKeyRemap and the manager's save methods;
    * not serialized.
    */
   public transient ColorRemap saveColorBean;
   public transient KeyRemap saveKeyBean;
   /**
    * Each instance gets its own FLB_Synch; transient, so it is null after deserialization until
    * setSynch replaces it.
    */
   public transient FLB_Synch sessionDown;
   private static final long serialVersionUID = 1311768467463790320L;
   /**
    * Null is treated as true when copySessionInfo copies this flag.
    */
   private Boolean changeSessionProp;


   /***************************************************************************/
   /* CONSTRUCTOR (paramterized)                                              */
   /***************************************************************************/
   public FLB_SessionInfo(String externalSess) {

      // One name fills the external, internal and short names, so all three manager lookups match
      // it until the setters change them; unlike setShort, this path does not trim or upper-case
      // it.
      externalStrProp = externalSess;
      internalCompStr = externalSess;
      internalShortName = externalSess;
      immedProp = new Boolean(false);
      autoStartProp = new Boolean(false);
      toolBarProp = new Boolean(true);
      keyPadProp = new Boolean(true);
      changeSessionProp = new Boolean(true);
      // Default screen code "2" is paired with 80x24, the same pair setScreenSize uses for "2" and
      // for unknown codes.
      screenSizeProp = new String("2");
      screenSizeDim = new Dimension(80, 24);
      colorRemapBean = null;
      keyRemapBean = null;
      theTerminal = null;
      haclInfoProp = null;
      cmdStringProp = null;
      fontSize = 14;
      // saveFontSize and the saved beans are not set here, so they stay 0 and null until a setter
      // or copy fills them.
      sessionDown = new FLB_Synch();

   }

   /***************************************************************************/
   /* empty CONSTRUCTOR                                                       */
   /***************************************************************************/
   public FLB_SessionInfo() {

      // Names start null; setters or copySessionInfo fill them in later.
      externalStrProp = null;
      internalCompStr = null;
      internalShortName = null;
      immedProp = new Boolean(false);
      autoStartProp = new Boolean(false);
      toolBarProp = new Boolean(true);
      keyPadProp = new Boolean(true);
      changeSessionProp = new Boolean(true);
      screenSizeProp = new String("2");
      screenSizeDim = new Dimension(80, 24);
      colorRemapBean = null;
      keyRemapBean = null;
      saveKeyBean = null;
      saveColorBean = null;
      theTerminal = null;
      haclInfoProp = null;
      cmdStringProp = null;
      fontSize = 14;
      // Unlike the other constructor, this one starts the saved font snapshot at the same 14 as
      // the working size.
      saveFontSize = 14;
      sessionDown = new FLB_Synch();

   }

   /***************************************************************************/
   /*    set various properties of this class                                 */
   /***************************************************************************/


   public void setExternal(String external) {

      // Stored trimmed; a null argument throws NullPointerException at trim.
      externalStrProp = external.trim();


   }

   public void setInternal(String internal) {
      internalCompStr = internal.trim();


   }

   public void setShort(String shortName) {

      // Stored trimmed and upper-cased, so " ab1 " becomes "AB1"; the manager still compares short
      // names ignoring case.
      internalShortName = shortName.trim().toUpperCase();

   }


   public void setHacl(String haclNm) {

      haclInfoProp = haclNm.trim();

   }


   public void setCmd(String cmd) {

      // Stored as given, untrimmed, and null is accepted.
      cmdStringProp = cmd;


   }

   public void setScreenSize(String scrnSz) {


      // Codes map to sizes as "2" 80x24, "3" 80x32, "4" 80x43 and "5" 132x27; a null code throws
      // at equals.
      screenSizeProp = scrnSz;
      if (scrnSz.equals("2"))
      {
         screenSizeDim = new Dimension(80, 24);

      }
      else
      {
         if (scrnSz.equals("3"))
         {
            screenSizeDim = new Dimension(80, 32);

         }
         else
         {
            if (scrnSz.equals("4"))
            {
               screenSizeDim = new Dimension(80, 43);

            }
            else
            {
               if (scrnSz.equals("5"))
               {
                  screenSizeDim = new Dimension(132, 27);

               }
               else
               {
                  // Any other code, such as "7", is replaced by "2" with 80x24, so getScreenSize
                  // then returns "2", not the value passed.
                  screenSizeDim = new Dimension(80, 24);
                  screenSizeProp = new String("2");
               }
            }
         }
      }
   }

   public void setScreenDim(Dimension scrnDim) {


      // Reverse of setScreenSize; Dimension.equals compares width and height, so any Dimension of
      // 80x32 gives code "3".
      screenSizeDim = scrnDim;
      if (scrnDim.equals(new Dimension(80, 24)))
      {
         screenSizeProp = new String("2");

      }
      else
      {
         if (scrnDim.equals(new Dimension(80, 32)))
         {
            screenSizeProp = new String("3");

         }
         else
         {
            if (scrnDim.equals(new Dimension(80, 43)))
            {
               screenSizeProp = new String("4");

            }
            else
            {
               if (scrnDim.equals(new Dimension(132, 27)))
               {
                  screenSizeProp = new String("5");

               }
               else
               {
                  // An unlisted size such as 100x30 is dropped in favour of a new 80x24 with code
                  // "2", so the passed object is not kept.
                  screenSizeDim = new Dimension(80, 24);
                  screenSizeProp = new String("2");
               }
            }
         }
      }
   }

   public void setImmed(boolean immed) {
      immedProp = new Boolean(immed);


   }


   public void setAuto(boolean auto) {
      autoStartProp = new Boolean(auto);


   }

   public void setChangeSession(boolean change) {

      changeSessionProp = new Boolean(change);

   }

   public void setToolbar(boolean toolbar) {
      toolBarProp = new Boolean(toolbar);


   }

   public void setKeypad(boolean keypad) {

      keyPadProp = new Boolean(keypad);


   }

   public void setColor(ColorRemap cBean) {

      colorRemapBean = cBean;
      // Snapshot is a clone, so later edits to the working bean don't change it; a null bean
      // throws at clone.
      saveColorBean = (ColorRemap) colorRemapBean.clone();


   }

   public void setKeyRemap(KeyRemap kBean) {

      keyRemapBean = kBean;
      // copyKeyBean clones and also copies properties; a null bean leaves the snapshot null.
      saveKeyBean = copyKeyBean(keyRemapBean);


   }


   public void setTerminal(Terminal trm) {

      theTerminal = trm;


   }

   public void dropTerminal() {

      theTerminal = null;


   }

   public void setFontSize(int fSize) {
      fontSize = fSize;
   }

   public void setSavedFontSize(int fSize) {
      saveFontSize = fSize;
   }

   /**
    * Installs a fresh FLB_Synch, needed when the transient field is null after deserialization;
    * whoever still holds the old one no longer shares it with this session.
    */
   public void setSynch() {

      sessionDown = new FLB_Synch();


   }


   /***************************************************************************/
   /*    get various properties of this class                                 */
   /***************************************************************************/




   public Boolean getKeypad() {

      // The flag getters return the stored Boolean objects, which the constructors and setters
      // here never leave null.
      return keyPadProp;

   }


   public Boolean getAuto() {

      return autoStartProp;

   }


   public Boolean getChangeSession() {

      return changeSessionProp;

   }

   public Boolean getToolbar() {

      return toolBarProp;

   }


   public Boolean getImmed() {

      return immedProp;

   }

   public String getExternal() {

      return externalStrProp;

   }

   public String getInternal() {

      return internalCompStr;

   }

   public String getShort() {

      return internalShortName;

   }

   public String getHacl() {

      return haclInfoProp;

   }

   public String getCmd() {

      return cmdStringProp;

   }

   public String getScreenSize() {

      return screenSizeProp;

   }

   /**
    * Returns the stored Dimension itself, so a caller that changes its width or height changes
    * this session's size without updating the code string.
    */
   public Dimension getScreenDim() {

      return screenSizeDim;

   }

   public ColorRemap getColor() {

      // Bean getters return the shared objects, not copies; use copy or copyKeyBean for an
      // independent bean.
      return colorRemapBean;

   }

   public KeyRemap getKeyRemap() {

      return keyRemapBean;

   }


   public Terminal getTerminal() {


      return theTerminal;

   }

   public int getFontSize() {

      return fontSize;

   }

   public int getSavedFontSize() {

      return saveFontSize;

   }


   /***************************************************************************/
   /*   copies this session object                                            */
   /***************************************************************************/
   public FLB_SessionInfo copy() {

      FLB_SessionInfo theCopy;
      // The constructor sets defaults and a fresh FLB_Synch; each helper below then overwrites its
      // own group of fields, and beans stay null in the copy when null here.
      theCopy = new FLB_SessionInfo(this.externalStrProp);


      // Plain attributes first; they include the three names and the screen size pair.
      copySessionInfo(theCopy);
      // Both the current and the saved font sizes are copied.
      copyFontInfo(theCopy);
      // Beans are cloned, so the copy and this session hold separate bean objects.
      copyColorBeans(theCopy);
      copyKeyBeans(theCopy);
      // The terminal is cloned too; dropTerminal on one instance leaves the other's terminal in
      // place.
      copyTerminalBean(theCopy);

      return theCopy;


   }

   /***************************************************************************/
   /*   copies the font info to another object                                */
   /***************************************************************************/
   private void copyFontInfo(FLB_SessionInfo theCopy) {

      theCopy.fontSize = this.fontSize;
      // The saved size is carried over too, so a copy keeps the same snapshot as its source.
      theCopy.saveFontSize = this.saveFontSize;

   }

   /***************************************************************************/
   /*   copies the color beans info to another object                         */
   /***************************************************************************/
   private void copyColorBeans(FLB_SessionInfo theCopy) {

      if (this.colorRemapBean != null)
      {
         // Working and saved color beans are cloned separately, so the copy's two beans are
         // distinct objects, as in the source.
         theCopy.colorRemapBean = (ColorRemap) this.colorRemapBean.clone();
      }

      if (this.saveColorBean != null)
      {
         theCopy.saveColorBean = (ColorRemap) this.saveColorBean.clone();
      }

   }

   /***************************************************************************/
   /*   copies the key beans info to another object                           */
   /***************************************************************************/
   private void copyKeyBeans(FLB_SessionInfo theCopy) {

      if (this.keyRemapBean != null)
      {
         // copyKeyBean is used instead of a plain clone so the key properties are carried over as
         // well.
         theCopy.keyRemapBean = copyKeyBean(this.keyRemapBean);
      }

      if (this.saveKeyBean != null)
      {
         theCopy.saveKeyBean = copyKeyBean(this.saveKeyBean);
      }

   }

   /**********************************************************************/
   /* clones the KeyRemap bean and copies its properties over to the     */
   /* clone as well                                                      */
   /**********************************************************************/
   public KeyRemap copyKeyBean(KeyRemap baseBean) {
      // A null bean gives null, which lets callers pass fields that may be unset.
      if (baseBean != null)
      {
         KeyRemap tempBean = (KeyRemap) baseBean.clone();
         try

         {
            // Properties are copied from the base onto the clone; if that throws, the exception is
            // printed and the bare clone is still returned.
            tempBean.setProperties(baseBean.getProperties());
         }
         catch (Exception e)

         {
            System.out.println("exeception is " + e);


         }
         return tempBean;
      }
      else return null;
   }
   /***************************************************************************/
   /*   copies the terminal bean info to another object                       */
   /***************************************************************************/
   private void copyTerminalBean(FLB_SessionInfo theCopy) {

      if (this.theTerminal != null)
      {
         // Cloned only when present, otherwise the copy keeps the null its constructor set.
         theCopy.theTerminal = (Terminal) this.theTerminal.clone();
      }

   }

   /***************************************************************************/
   /*   copies the session attributes (no font, beans or terminal)            */
   /*   to another object                                                     */
   /***************************************************************************/
   public void copySessionInfo(FLB_SessionInfo theCopy) {

      // Each Boolean is unwrapped and wrapped again, which relies on these four flags being
      // non-null, as the constructors and setters here always leave them.
      theCopy.immedProp = new Boolean(this.immedProp.booleanValue());
      theCopy.autoStartProp = new Boolean(this.autoStartProp.booleanValue());
      theCopy.toolBarProp = new Boolean(this.toolBarProp.booleanValue());
      theCopy.keyPadProp = new Boolean(this.keyPadProp.booleanValue());
      theCopy.screenSizeProp = this.screenSizeProp.toString();
      // A new Dimension is built so the two sessions don't share one mutable size object.
      theCopy.screenSizeDim = new Dimension(this.screenSizeDim);

      // Null strings in the source are skipped, so the target keeps its own value instead of being
      // cleared to null.
      if (this.cmdStringProp != null)
      {
         theCopy.cmdStringProp = this.cmdStringProp.toString();
      }
      if (this.externalStrProp != null)
      {
         theCopy.externalStrProp = this.externalStrProp.toString();
      }
      if (this.haclInfoProp != null)
      {
         theCopy.haclInfoProp = this.haclInfoProp.toString();
      }
      if (this.internalCompStr != null)
      {
         theCopy.internalCompStr = this.internalCompStr.toString();
      }
      if (this.internalShortName != null)
      {
         theCopy.internalShortName = this.internalShortName.toString();
      }
      if (changeSessionProp != null)
      {
         theCopy.changeSessionProp = new Boolean(
                changeSessionProp.booleanValue());
      }
      else
      {
         // A null flag in the source becomes true in the target, matching the constructors'
         // default.
         theCopy.changeSessionProp = new Boolean(true);
      }
   }


}
