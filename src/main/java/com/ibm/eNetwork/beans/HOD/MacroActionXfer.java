/*
 * Describes one macro step that moves a file between the host and the PC. setAttributes fills the
 * fields from parsed attribute strings, format writes them back as a filexfer element, and execute
 * hands them to a transfer object. All three paths share the same fields. The optional settings
 * stay null until set, and they are written and applied only when non-null. When execute holds no
 * transfer object it builds one through BeanUtil from the inherited mECLSession, runs sendFile or
 * receiveFile, and then disposes of it, so no transfer object outlives a call.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class MacroActionXfer extends MacroAction implements Serializable {
   /**
    * Direction codes kept in mDirection. execute tests only for DIRECTION_SEND and format tests
    * only for DIRECTION_RECEIVE. setAttributes stores only one of these two values.
    */
   public static final int DIRECTION_SEND = 1;
   public static final int DIRECTION_RECEIVE = 2;
   /**
    * Transfer object for the current execute call. It is null between calls because execute
    * disposes of it and clears it at the end.
    */
   private FTStatusIntf mXfer;
   private ECLSession eclSess;
   /**
    * The declared values are the defaults when no constructor argument or attribute sets them:
    * send, clear on, and a timeout of 10000.
    */
   private int mDirection = 1;
   private boolean mClear = true;
   private int mTimeout = 10000;
   /**
    * format always writes this value and execute always passes it to the transfer. The no-argument
    * constructor fills it from the locale, while the full constructor takes whatever it is given.
    */
   private String mPCCodePage;
   /**
    * A null value in this or the following optional strings means unset: format omits the
    * attribute and execute skips the setter.
    */
   private String mHostOrient = null;
   private String mPCOrient = null;
   private String mPCFType = null;
   private String mLamAlefExpansion = null;
   private String mLamAlefCompression = null;
   private String mHostFile = null;
   private String mPCFile = null;
   private String mOptions = null;
   /**
    * Cache for the session Class used by execute, filled on first use through loadClass.
    */
   static Class classECLSession;

   /**
    * Takes the first PC code page listed for the locale-based code page, so a new action has a
    * code page before any attribute is parsed. Every other field keeps its declared default.
    */
   public MacroActionXfer() {
      String localeCodePage = CodePage.getLocaleBasedCodePage(String.valueOf("1"));
      Enumeration codePages = FileTransfer.listPCCodePages(localeCodePage);
      this.mPCCodePage = (String)codePages.nextElement();
   }

   /**
    * Stores each argument as given with no checks. A null optional string leaves that setting
    * unset.
    */
   public MacroActionXfer(int direction, String hostFile, String pcFile, String options, boolean clear, int timeout, String pcCodePage, String hostOrient, String pcOrient, String pcFType, String lamAlefExpansion, String lamAlefCompression) {
      this.mHostFile = hostFile;
      this.mPCFile = pcFile;
      this.mOptions = options;
      this.mDirection = direction;
      this.mClear = clear;
      this.mTimeout = timeout;
      this.mPCCodePage = pcCodePage;
      this.mHostOrient = hostOrient;
      this.mPCOrient = pcOrient;
      this.mPCFType = pcFType;
      this.mLamAlefExpansion = lamAlefExpansion;
      this.mLamAlefCompression = lamAlefCompression;
   }

   /**
    * Optional attributes are only written when set, so the output varies. clear and timeout are
    * always written. For example, a receive with clear true, timeout 10000 and writeAll false
    * gives: <filexfer direction="receive" hostfile=".." pcfile=".." options=".." clear="true"
    * timeout="10000" pccodepage=".."  />. Every attribute ends with a space, and " />" adds
    * another before the close.
    */
   public String format(int indent, boolean writeAll) {
      String result = "<filexfer ";
      if (this.mDirection == DIRECTION_RECEIVE) {
         result = new StringBuffer(String.valueOf(result)).append("direction=\"receive\" ").toString();
      } else {
         result = new StringBuffer(String.valueOf(result)).append("direction=\"send\" ").toString();
      }

      // The two file names and the options go through escapeChars. Every later attribute is
      // written verbatim.
      result = new StringBuffer(String.valueOf(result)).append("hostfile=\"").append(MacroAction.escapeChars(this.mHostFile)).append("\" pcfile=\"").append(MacroAction.escapeChars(this.mPCFile)).append("\" options=\"").append(MacroAction.escapeChars(this.mOptions)).append("\" ").toString();
      result = new StringBuffer(String.valueOf(result)).append("clear=\"").append(this.mClear).append("\" ").toString();
      result = new StringBuffer(String.valueOf(result)).append("timeout=\"").append(this.mTimeout).append("\" ").toString();

      // pccodepage is written even when it is null, and in that case StringBuffer.append writes
      // the text null.
      result = new StringBuffer(String.valueOf(result)).append("pccodepage=\"").append(this.mPCCodePage).append("\" ").toString();
      if (this.mHostOrient != null) {
         result = new StringBuffer(String.valueOf(result)).append("hostorientation=\"").append(this.mHostOrient).append("\" ").toString();
      }

      if (this.mPCOrient != null) {
         result = new StringBuffer(String.valueOf(result)).append("pcorientation=\"").append(this.mPCOrient).append("\" ").toString();
      }

      if (this.mPCFType != null) {
         result = new StringBuffer(String.valueOf(result)).append("pcfiletype=\"").append(this.mPCFType).append("\" ").toString();
      }

      if (this.mLamAlefExpansion != null) {
         result = new StringBuffer(String.valueOf(result)).append("lamalefexpansion=\"").append(this.mLamAlefExpansion).append("\" ").toString();
      }

      if (this.mLamAlefCompression != null) {
         result = new StringBuffer(String.valueOf(result)).append("lamalefcompression=\"").append(this.mLamAlefCompression).append("\" ").toString();
      }

      result = new StringBuffer(String.valueOf(result)).append(" />").toString();
      return result;
   }

   /**
    * Configures a transfer object from the fields and starts the transfer in the chosen direction.
    * An ECLErr is logged and sets the macro state to 2, and after either outcome the transfer
    * object is released.
    */
   public void execute() {
      try {
         if (this.mXfer == null) {
            Object[] args = new Object[1];
            Class[] argTypes = new Class[1];
            // Uses the cached Class when one is present. The constructor is found by this single
            // parameter type, and args supplies the matching session.
            argTypes[0] = classECLSession != null ? classECLSession : (classECLSession = loadClass("com.ibm.eNetwork.ECL.ECLSession"));
            args[0] = this.mECLSession;
            this.mXfer = (FTStatusIntf)BeanUtil.createInstance("com.ibm.eNetwork.beans.HOD.ft.FileTransferStatus", args, argTypes);
         }

         // All settings are applied before the send or receive call. A null optional setting is
         // skipped, so nothing is set for it on the transfer.
         this.mXfer.setTimeout(this.mTimeout);
         this.mXfer.setPCCodePage(this.mPCCodePage);
         this.mXfer.setClear(this.mClear);
         if (this.mHostOrient != null) {
            this.mXfer.setHostFileOrientation(this.mHostOrient);
         }

         if (this.mPCOrient != null) {
            this.mXfer.setPCFileOrientation(this.mPCOrient);
         }

         if (this.mPCFType != null) {
            this.mXfer.setPCFileType(this.mPCFType);
         }

         if (this.mLamAlefExpansion != null) {
            this.mXfer.setLam_AlefExpansion(this.mLamAlefExpansion);
         }

         if (this.mLamAlefCompression != null) {
            this.mXfer.setLam_AlefCompression(this.mLamAlefCompression);
         }

         // The argument order differs between the two calls: sendFile takes the PC file first,
         // receiveFile takes the host file first.
         if (this.mDirection == DIRECTION_SEND) {
            this.mXfer.sendFile(this.mPCFile, this.mHostFile, this.mOptions);
         } else {
            this.mXfer.receiveFile(this.mHostFile, this.mPCFile, this.mOptions);
         }
      } catch (ECLErr err) {
         this.mMacro.logExceptionEntry(new StringBuffer("MacroActionXfer.execute(): ").append(this.mMacro.nls.get("KEY_M_INTERAL_ERR")).toString(), err, 8);
         this.mMacro.setState(2);
      }

      // Runs after both success and a caught ECLErr, so the next execute builds a new transfer
      // object. Any other exception leaves the method before this point.
      if (this.mXfer != null) {
         this.mXfer.dispose();
         this.mXfer = null;
      }

   }

   /**
    * Does nothing for this action.
    */
   public void halt() {
   }

   public void setDirection(int direction) {
      this.mDirection = direction;
   }

   public int getDirection() {
      return this.mDirection;
   }

   public void setClear(boolean clear) {
      this.mClear = clear;
   }

   public boolean getClear() {
      return this.mClear;
   }

   public void setTimeout(int timeout) {
      this.mTimeout = timeout;
   }

   public int getTimeout() {
      return this.mTimeout;
   }

   public void setHostFile(String hostFile) {
      this.mHostFile = hostFile;
   }

   public String getHostFile() {
      return this.mHostFile;
   }

   public void setPCFile(String pcFile) {
      this.mPCFile = pcFile;
   }

   public String getPCFile() {
      return this.mPCFile;
   }

   public void setOptions(String options) {
      this.mOptions = options;
   }

   public String getOptions() {
      return this.mOptions;
   }

   public void setPCCodePage(String pcCodePage) {
      this.mPCCodePage = pcCodePage;
   }

   public String getPCCodePage() {
      return this.mPCCodePage;
   }

   public void setHostOrientation(String hostOrient) {
      this.mHostOrient = hostOrient;
   }

   public String getHostOrientation() {
      return this.mHostOrient;
   }

   public void setPCOrientation(String pcOrient) {
      this.mPCOrient = pcOrient;
   }

   public String getPCOrientation() {
      return this.mPCOrient;
   }

   public void setPCFileType(String pcFType) {
      this.mPCFType = pcFType;
   }

   public String getPCFileType() {
      return this.mPCFType;
   }

   public void setLam_AlefExpansion(String lamAlefExpansion) {
      this.mLamAlefExpansion = lamAlefExpansion;
   }

   public String getLam_AlefExpansion() {
      return this.mLamAlefExpansion;
   }

   public void setLam_AlefCompression(String lamAlefCompression) {
      this.mLamAlefCompression = lamAlefCompression;
   }

   public String getLam_AlefCompression() {
      return this.mLamAlefCompression;
   }

   /**
    * Reads each attribute by its lower-case name. Each invalid or missing required value is passed
    * to setError and parsing goes on with the rest. Returns mPE, which carries whatever errors
    * were recorded.
    */
   public MacroParseEvent setAttributes(Hashtable attributes) throws MacroException {
      String direction = (String)attributes.get("direction");
      // direction is required and matched case-insensitively, so RECEIVE gives 2 and Send gives 1.
      // Any other text records an error and leaves the previous direction.
      if (direction != null) {
         if (!direction.equalsIgnoreCase("send") && !direction.equalsIgnoreCase("receive")) {
            this.setError(new StringBuffer(String.valueOf(this.nls.get("KEY_ERROR"))).append(" -- ").append(this.nls.get("KEY_INVALID_PARM")).append(": <actions> -> <xfer> -> ").append(this.mMacro.nls.get("KEY_MP_XFER_DIR_INV")).toString());
         } else {
            int directionValue = 1;
            if (direction.equalsIgnoreCase("receive")) {
               directionValue = 2;
            }

            this.setDirection(directionValue);
         }
      } else {
         this.setError(new StringBuffer(String.valueOf(this.nls.get("KEY_ERROR"))).append(" -- ").append(this.nls.get("KEY_INVALID_PARM")).append(": <actions> -> <xfer> -> ").append(this.mMacro.nls.get("KEY_MP_XFER_DIR_NEED")).toString());
      }

      String clear = (String)attributes.get("clear");
      if (clear != null) {
         if (!clear.equalsIgnoreCase("true") && !clear.equalsIgnoreCase("false")) {
            this.setError(new StringBuffer(String.valueOf(this.nls.get("KEY_ERROR"))).append(" -- ").append(this.nls.get("KEY_INVALID_PARM")).append(": <actions> -> <xfer> -> ").append(this.mMacro.nls.get("KEY_MP_XFER_CLEAR_INV")).toString());
         } else {
            // The Boolean constructor parses case-insensitively, and the result is unboxed into
            // setClear.
            this.setClear(new Boolean(clear));
         }
      }

      String timeout = (String)attributes.get("timeout");
      if (timeout != null) {
         try {
            // A value such as 10s throws NumberFormatException, which is recorded as an error
            // while mTimeout keeps its previous value. Negative numbers are accepted.
            this.setTimeout(Integer.valueOf(timeout));
         } catch (NumberFormatException e) {
            this.setError(new StringBuffer(String.valueOf(this.nls.get("KEY_ERROR"))).append(" -- ").append(this.nls.get("KEY_INVALID_PARM")).append(": <actions> -> <xfer> -> ").append(this.mMacro.nls.get("KEY_MP_XFER_TIMEOUT_INV")).toString());
         }
      }

      String hostFile = (String)attributes.get("hostfile");
      // hostfile and pcfile are required. When one is missing the error is recorded and that field
      // keeps its earlier value.
      if (hostFile == null) {
         this.setError(new StringBuffer(String.valueOf(this.nls.get("KEY_ERROR"))).append(" -- ").append(this.nls.get("KEY_INVALID_PARM")).append(": <actions> -> <xfer> -> ").append(this.mMacro.nls.get("KEY_MP_XFER_HOSTF_NEED")).toString());
      } else {
         this.setHostFile(hostFile);
      }

      String pcFile = (String)attributes.get("pcfile");
      if (pcFile == null) {
         this.setError(new StringBuffer(String.valueOf(this.nls.get("KEY_ERROR"))).append(" -- ").append(this.nls.get("KEY_INVALID_PARM")).append(": <actions> -> <xfer> -> ").append(this.mMacro.nls.get("KEY_MP_XFER_PCF_NEED")).toString());
      } else {
         this.setPCFile(pcFile);
      }

      String options = (String)attributes.get("options");
      // A missing options attribute becomes an empty string rather than null, so escapeChars in
      // format gets a string.
      if (options == null) {
         this.setOptions("");
      } else {
         this.setOptions(options);
      }

      String pcCodePage = (String)attributes.get("pccodepage");
      // Without pccodepage, the same locale default as the no-argument constructor is applied
      // again, replacing any earlier value.
      if (pcCodePage == null) {
         String localeCodePage = CodePage.getLocaleBasedCodePage(String.valueOf("1"));
         Enumeration codePages = FileTransfer.listPCCodePages(localeCodePage);
         this.setPCCodePage((String)codePages.nextElement());
      } else {
         this.setPCCodePage(pcCodePage);
      }

      // An absent optional attribute leaves the current field unchanged, including a value set by
      // an earlier call.
      String hostOrient = (String)attributes.get("hostorientation");
      if (hostOrient != null) {
         this.setHostOrientation(hostOrient);
      }

      String pcOrient = (String)attributes.get("pcorientation");
      if (pcOrient != null) {
         this.setPCOrientation(pcOrient);
      }

      String pcFType = (String)attributes.get("pcfiletype");
      if (pcFType != null) {
         this.setPCFileType(pcFType);
      }

      String lamAlefExpansion = (String)attributes.get("lamalefexpansion");
      if (lamAlefExpansion != null) {
         this.setLam_AlefExpansion(lamAlefExpansion);
      }

      String lamAlefCompression = (String)attributes.get("lamalefcompression");
      if (lamAlefCompression != null) {
         this.setLam_AlefCompression(lamAlefCompression);
      }

      return this.mPE;
   }

   /**
    * Copies every setting into a new action. The locale code page chosen by the no-argument
    * constructor is then overwritten by this action's code page. mXfer is not copied.
    */
   public Object clone() {
      MacroActionXfer copy = new MacroActionXfer();
      copy.setTimeout(this.mTimeout);
      copy.setClear(this.mClear);
      copy.setPCCodePage(this.mPCCodePage);
      copy.setDirection(this.mDirection);
      copy.setPCFile(this.mPCFile);
      copy.setPCOrientation(this.mPCOrient);
      copy.setPCFileType(this.mPCFType);
      copy.setHostOrientation(this.mHostOrient);
      copy.setOptions(this.mOptions);
      copy.setHostFile(this.mHostFile);
      copy.setLam_AlefExpansion(this.mLamAlefExpansion);
      copy.setLam_AlefCompression(this.mLamAlefCompression);
      return copy;
   }

   // Resolves a class by name, turning a missing class into a linkage error.
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
