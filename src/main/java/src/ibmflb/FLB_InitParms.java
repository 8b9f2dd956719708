package src.ibmflb;

import java.awt.Dimension;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/********************************************************************
 * This class enumerates all of the start-up parameters for a 
 * session panel. 
 * <p>
 ********************************************************************/

public class FLB_InitParms {
   /**
    * Port used to reach the host; 9999 until set by a constructor or setPort.
    */
   private int port;
   private String host;
   private String mode;
   private String diagstr;
   private String inEncrypt;
   private String outEncrypt;
   private String homeComp;
   private Dimension scrSize;
   private FLB_IExitHandler handler;
   private String workDir,
                  gifExt,
                  userID,
                  password,
                  helpDir,
                  settingsDir,
                  identifer,
                  terminal,
                  tkeover;
   /**
    * Message bundle used for the parse errors in the string constructor, so it must be loaded
    * before any parsing.
    */
   private ListResourceBundle locRB;

   /**
    * Creates the parameters with all values set to their defaults.
    */
   public FLB_InitParms() { //class entry point
      // Every constructor calls setDefaults first, so fields never set later keep their default
      // values.
      super();
      setDefaults();
   }

   /**
    * Sets the default values and then the given port and host.
    *
    * @param port The port number.
    * @param hostID Provides the ID of the host machine that the client will login to. 
    */
   public FLB_InitParms(int port, String hostID) { //class constructor
      super();
      // Defaults are loaded before port and host so that these two overwrite them.
      setDefaults();
      setPort(port);
      setHost(hostID);
   }

   /**
    * This constructor tokenizes the string that is passed in. The first token
    * is skipped, the following ones are stored as port number, host name and,
    * if present, terminal type. If the string isn't formatted correctly or the
    * port isn't a number, an exception is thrown.
    * 
    * @param InitParms Whitespace-separated start-up parameters.
    * @exception FLB_InitFailedEx Thrown if the string has too many tokens
    * or cannot be parsed.
    */
   public FLB_InitParms(String InitParms) throws FLB_InitFailedEx {
      // setDefaults must run before parsing, because the error messages below read from locRB.
      super();
      setDefaults();

      //parse out parms
      StringTokenizer strTokParms = new StringTokenizer(InitParms);
      // More than four tokens is rejected here. Fewer than three makes nextToken throw below,
      // which is reported as an invalid port.
      if (strTokParms.countTokens() > 4) {
         throw new FLB_InitFailedEx(locRB.getString("Invalid port/host string format"));
      }

      try {
         // The first token is skipped whatever it holds; only the tokens after it are used.
         strTokParms.nextToken();
         // A non-numeric port such as "abc" throws NumberFormatException, caught below.
         setPort(new Integer(strTokParms.nextToken()).intValue());
         setHost(strTokParms.nextToken());
         if (strTokParms.hasMoreTokens()) {
            // An optional fourth token becomes the terminal type.
            setTerm(strTokParms.nextToken());
         } else {
            // With no fourth token the terminal type is "0", the same value setDefaults gives.
            setTerm(new String("0"));
         }
      } catch (Exception e) {
         // Every failure, including missing tokens, gives the same invalid-port message.
         throw new FLB_InitFailedEx(locRB.getString("Invalid port number specified"));
      }
   }

   /**
    * Sets all values to their defaults. It is called at the start of 
    * every constructor. 
    */
   private void setDefaults() {
      // A Japanese default locale with no country is changed to ja_JP before the bundle lookup.
      // This changes the default locale for the whole JVM, not only for this object.
      if (Locale.getDefault().getCountry().length() == 0 && Locale.getDefault().getLanguage().equals("ja"))
         Locale.setDefault(new Locale("ja", "JP"));

      //cache language bundles
      locRB = (ListResourceBundle)ResourceBundle.getBundle("src.ibmflb.FLB_ResBun", Locale.getDefault());

      mode = new String("default");
      // Fields set to null here stay null until their setters are called; toString prints them as
      // "null".
      identifer = null;
      terminal = new String("0");
      settingsDir = null;
      helpDir = null;
      gifExt = null;
      workDir = null;
      diagstr = new String("default");
      inEncrypt = new String("default");
      outEncrypt = new String("default");
      tkeover = null;
      userID = null;
      password = null;
      handler = null;
      // Default screen size is 400 by 400.
      scrSize = new Dimension(400, 400);
      homeComp = new String("Command Facility");
           // Port 9999 and host "CNM01" are used when no port or host is given.
           port = 9999;
           host = new String("CNM01");
   }

   /**
    * Stores a specified mode in its respective variable.
    *
    * @param newMode A specified string mode to be used by the class.
    */
   public void setMode(String newMode) {
      mode = newMode;
   }

   /**
    * Retrieves the mode.
    * @return The mode string
    */
   public String getMode() {
      return (mode);
   }

   /**
    * Sets a specified port number. 
    * @param newPort The integer being used as a new port
    */
   public void setPort(int newPort) {
      port = newPort;
   }

   /**
    * Retrieves the port number being used
    *
    * @return an integer that represents the port being used
    */
   public int getPort() {
      return (port);
   }

   /**
    * Stores a specified host ID.
    *
    * @param newHost A host ID specified by user
    */
   public void setHost(String newHost) {
      host = newHost;
   }

   /**
    * Retrieves the host ID. 
    * @return String The host ID
    */
   public String getHost() {
      return (host);
   }

   public void setTakeover(String newTake) {
      tkeover = newTake;
   }

   public String getTakeover() {
      return (tkeover);
   }


   /**
    * The inbound and outbound keys and the diagnostic string all start as "default".
    */
   public void setInKey(String newKey) { inEncrypt = newKey; }
   public String getInKey() { return(inEncrypt); }
   public void setOutKey(String newKey) { outEncrypt = newKey; }
   public String getOutKey() { return(outEncrypt); }
   public void setDiag(String newStr) { diagstr = newStr; }
   public String getDiag() { return(diagstr); }
   /**
    * Null unless set; toString prints only the handler's class name.
    */
   public void setHandler(FLB_IExitHandler newHand) { handler = newHand; }
   public FLB_IExitHandler getHandler() { return(handler); }

   /**
    * This method sets the terminal type to be created in the current session
    * @param newTerm Element represents the terminal type to be created in the current session. 
    */
   public void setTerm(String newTerm) { terminal = newTerm; }

   /**
    * This method gets the terminal type to be created in the current session.
    * @return String Element represents the terminal type to be created in the current session. 
    */
   public String getTerm() { return(terminal); }

   /**
    * This method sets the size of the screen.
    *
    * @param newSize Element indicates the size of the screen.
    */
   public void setSize(Dimension newSize) {
      // The Dimension is stored as given, not copied, so later changes by the caller show up here.
      scrSize = newSize;
   }

   /**
    * This method returns the dimensions of the screen as a width and height.
    *
    * @return Dimension Element returned are the dimensions of the screen.
    */
   public Dimension getSize() {
      // Returns the stored Dimension itself; changing it changes these parameters.
      return(scrSize);
   }

   /**
    * This method sets the user ID that is used to connect to a host computer
    *
    * @param newOper Element represents a user ID that is used to connect to a host computer
    */
   public void setOper(String newOper) { userID = newOper; }

   /**
    * This method returns the user ID that can be used to connect to a host computer
    *
    * @return String Element represents the user ID that can be used to connect to a host computer
    */
   public String getOper() { return(userID); }

   /**
    * This method sets the password that is used to connect to a host computer
    *
    * @param newPW Element represents a password that is used to connect to a host computer
    */
   public void setPW(String newPW) { password = newPW; }

   /**
    * This method returns the password that can be used to connect to a host computer
    *
    * @return String Element represents a password that can be used to connect to a host computer
    */
   public String getPW() { return(password); }

   /**
    * This method sets the home component of the session
    *
    * @param newComp Element represents the home component of the session
    */
   public void setHome(String newComp) { homeComp = newComp; }

   /**
    * This method returns the home component of the session
    *
    * @return String Element represents the home component of the session
    */
   public String getHome() { return(homeComp); }

   /**
    * This method sets a directory path that refers to the location of 
    * the .gif files
    *
    * @param newPath Element represents a directory path that refers to the location of 
    * the .gif files
    */
   public void setGifDir(String newPath) { gifExt = newPath; }


   /**
    * This method gets the location of the .gif files
    * @return String Element represents the location of the .gif files
    */
   public String getGifDir() { return(gifExt); }

   /**
    * This method sets the location of the settings directory
    *
    * @param newPath Element represents the location of the settings directory
    */
   public void setSetDir(String newPath) { settingsDir = newPath; }

   /**
    * This method gets the location of the settings directory
    *
    * @return String Element represents the location of the settings directory
    */
   public String getSetDir() { return(settingsDir); }

   /**
    * This method sets the path of the current working directory
    *
    * @param newDir Element indicates the path of the current working directory
    */
   public void setWorkDir(String newDir) { workDir = newDir; }

   /**
    * This method gets the path of the current working directory
    *
    * @return String Element indicates the path of the current working directory
    */
   public String getWorkDir() { return(workDir); }

   /**
    * This method sets the location of the help files
    *
    * @param newPath Element indicates the location of the help files
    */
   public void setHelpDir(String newPath) { helpDir = newPath; }

   /**
    * This method gets the location of the help files
    *
    * @return String Element indicates the location of the help files
    */
   public String getHelpDir() { return(helpDir); }

   /**
    * This method sets the identifier
    *
    * @param newHod Element indicates the identifier
    */
   public void setIdentity(String newHod) { identifer = newHod; }

   /**
    * This method gets the identifier
    *
    * @return String Indicates the identifier
    */
   public String getIdentity() { return(identifer); }

   /**
    * Lists every field, a set password masked, in a fixed order. A null field is printed as
    * "null", so this never throws on unset values.
    */
   public String toString() {
      final String VALUE_IS_NULL = "null";
      String temp;

      // 500 is only the starting capacity; the buffer grows if the values are longer.
      StringBuffer strBuff = new StringBuffer(500);
      strBuff.append(new String("FLB_InitParms "));

      // The port is an int, so it is printed with no null check.
      strBuff.append("[port=").append((new Integer(port)).toString());

      temp = (host == null)
         ? (VALUE_IS_NULL)
         : (host);
      strBuff.append(" host=").append(temp);

      temp = (mode == null)
         ? (VALUE_IS_NULL)
         : (mode);
      strBuff.append(" mode=").append(temp);

      temp = (diagstr == null)
         ? (VALUE_IS_NULL)
         : (diagstr);
      strBuff.append(" diagnose=").append(temp);

      temp = (inEncrypt == null)
         ? (VALUE_IS_NULL)
         : (inEncrypt);
      strBuff.append(" inboard_encryption=").append(temp);

      temp = (outEncrypt == null)
         ? (VALUE_IS_NULL)
         : (outEncrypt);
      strBuff.append(" outboard_encryption=").append(temp);

      temp = (homeComp == null)
         ? (VALUE_IS_NULL)
         : (homeComp);
      strBuff.append(" home_component=").append(temp);

      // Dimension's own toString format is used for the screen size.
      temp = (scrSize == null)
         ? (VALUE_IS_NULL)
         : (scrSize.toString());
      strBuff.append(" screen_size=").append(temp);

      // Only the handler's class name is printed, not its state.
      temp = (handler == null)
         ? (VALUE_IS_NULL)
         : (handler.getClass().getName());
      strBuff.append(" exit_handler=").append(temp);

      temp = (workDir == null)
         ? (VALUE_IS_NULL)
         : (workDir);
      strBuff.append(" working_directory=").append(temp);

      temp = (gifExt == null)
         ? (VALUE_IS_NULL)
         : (gifExt);
      strBuff.append(" gif_extension=").append(temp);

      temp = (userID == null)
         ? (VALUE_IS_NULL)
         : (userID);
      strBuff.append(" operator_id=").append(temp);

      temp = (password == null)
         ? (VALUE_IS_NULL)
         : ("********");
      strBuff.append(" password=").append(temp);

      temp = (helpDir == null)
         ? (VALUE_IS_NULL)
         : (helpDir);
      strBuff.append(" help_directory=").append(temp);

      temp = (settingsDir == null)
         ? (VALUE_IS_NULL)
         : (settingsDir);
      strBuff.append(" settings_directory=").append(temp);

      temp = (identifer == null)
         ? (VALUE_IS_NULL)
         : (identifer);
      strBuff.append(" identifier=").append(temp);

      temp = (terminal == null)
         ? (VALUE_IS_NULL)
         : (terminal);
      strBuff.append(" terminal_type=").append(temp);

      temp = (tkeover == null)
         ? (VALUE_IS_NULL)
         : (tkeover);
      strBuff.append(" takeover=").append(temp);

      strBuff.append("]");

      return(strBuff.toString());
   }
}
