package src.ibmflb;

import java.awt.Dimension;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * A class for specifying initialization parameters to the FLBApplet
 * and NVClient.  These parameters can be used to set many but not
 * all user controllable things in FLB including the mode and the
 * settings directory. Any parms not set by the user keep the
 * defaults assigned when the object is constructed.
 *
 * The user has the option of providing these parms in two different
 * ways:
 * <p>
 * <ul>
 * <li>As java code. The user can create a FLB_InitParms object and
 * then invoke any of the setxxx methods.
 *
 * <li>Set them using a string. See the constructor below that takes a 
 * string as input.
 * </ul>
 */
public class FLB_InitParms {
/**
 * The PORT number, default 9999
 * @see setPort
 * @see getPort
 */
private int port;

/**
 * The host Name (IP address or text address), default CNM01
 * @see setHost
 * @see getHost
 */
private String host;

/**
 * The mode, default "default"
 * @see setMode
 * @see getMode
 */
private String mode;

/**
 * The diagstr, default "default"
 * @see setDiag
 * @see getDiag
 */
private String diagstr	;

/**
 * The inEncrypt, default "default"
 * @see setInKey
 * @see getInKey
 */
private String inEncrypt ;

/**
 * The outEncrypt,  default "default"
 * @see setOutKey
 * @see getOutKey
 */
private String outEncrypt ;

/**
 * The homeComp, home component, default is "Command Facility"
 * @see setHome
 * @see getHome
 */
private String homeComp ;

/**
 * The initial screensize, default  400x400
 * @see setSize
 * @see getSize
 */
private  Dimension scrSize;

/**
 * The exitStrategy, default is null
 * @see setHandler
 * @see getHandler
 */
private FLB_IExitHandler handler;

/**
 * The workplace for files, default is null
 * @see setWorkDir
 * @see getWorkDir
 */
private String workDir;

/**
 * The directory where help files are found, default is null
 * @see setHelpDir
 * @see getHelpDir
 */
private String helpDir;

/**
 * The directory holding the settings, default is null
 * @see setSetDir
 * @see getSetDir
 */
private String settingsDir;

/**
 * identify to host, default  not set
 * @see setIdentity
 * @see getIdentity
 */
private String  identifer ;  //not set

/**
 *  terminal type for telnet, default "0"
 * @see setTerm
 * @see getTerm
 */
private String terminal;

/**
 *  automatic takeover string to handle special host
 *  initialization
 * @see setTakeover
 * @see getTakeover
 */
private String tkeover;

/**
 * Set through setGifDir and read through getGifDir; defaults to null.
 */
private String gifExt;
/**
 * Operator ID, set through setOper; defaults to null.
 */
private String userID;
/**
 * Set through setPW; defaults to null.
 */
private String password;
/**
 * Message bundle loaded by setDefaults; used for the string constructor's error texts.
 */
private ListResourceBundle locRB;


/**
 * Constructs a FLB_InitParms object specifying default initialization 
 * parameters.
 */
public FLB_InitParms() {

		// setDefaults must run first: it loads locRB and gives every field its default value,
		// which later setters then override.
		setDefaults();
}


/**
 * Constructs a FLB_InitParms object specifying default initialization 
 * parameters.
 * @param port 			the port number
 * @param host 			the host name
 */
public FLB_InitParms(int port, String host){

		// Defaults are applied before the port and host setters; swapping the order would
		// overwrite both with 9999 and CNM01.
		setDefaults();
		setPort(port);
		setHost(host);
}

/**
 * Constructs a FLB_InitParms object specifying default initialization 
 * parameters.
 * @param portNhost 			space separated string whose second, third
 * and optional fourth tokens are the port, host name and terminal type
 * @exception FLB_InitFailedEx Thrown if string is invalid.
 */
public FLB_InitParms(String portNhost) throws FLB_InitFailedEx {

		// setDefaults must come before the parsing, because both error paths read messages from
		// locRB, which it loads.
		setDefaults();

	StringTokenizer phTokens= new StringTokenizer(portNhost);

	// At most four tokens are accepted. Fewer than three makes nextToken throw, and the catch
	// below reports it.
	if (phTokens.countTokens()>4){
	 throw new FLB_InitFailedEx(locRB.getString("Invalid port/host string format"));
	}

    try {
    	  // The first token is read and discarded, whatever its value.
    	  phTokens.nextToken();// skip first token
    	  // A non-numeric token throws NumberFormatException, caught below. Any value Integer
    	  // accepts is stored; no range is enforced here.
    	  Integer pt=new Integer(phTokens.nextToken());
    	  setPort(pt);
    	  String host = phTokens.nextToken();
    	  setHost(host);
    	  // For example, "x 23 hostA 2" gives port 23, host hostA and terminal 2. "x 23 hostA"
    	  // gives terminal "0".
    	  if(phTokens.hasMoreTokens())
			  setTerm(phTokens.nextToken());
		  else
			  setTerm(new String("0"));
	} catch (Exception e ) {
    	 throw new FLB_InitFailedEx(locRB.getString("Invalid port number specified"));
	}
}




/**
 * Resets every field, including ones already set through setters, so it is only called at the
 * start of each constructor.
 */
private void setDefaults(){

	// A Japanese default locale with no country is widened to ja_JP before the bundle lookup.
	// Locale.setDefault changes the default for the whole JVM, not only for this object.
	if((Locale.getDefault().getCountry().length() == 0) && (Locale.getDefault().getLanguage().equals("ja")))
	  	      Locale.setDefault(new Locale("ja", "JP"));
          // getBundle throws MissingResourceException if no bundle is found. The cast fails unless
          // the bundle found is a ListResourceBundle.
          locRB =  (ListResourceBundle) ResourceBundle.getBundle("src.ibmflb.FLB_ResBun", Locale.getDefault());

		mode=new String("default");
        identifer=null;
	    // Matches the terminal type the string constructor uses when no fourth token is given.
	    terminal=new String("0");
		settingsDir=null;
		helpDir=null;
		gifExt=null;
		workDir=null;
		diagstr= new String("default");
		inEncrypt=new String("default");
		outEncrypt=new String("default");
        tkeover=null;
        userID=null;
        password=null;

		handler=null;
		scrSize=new Dimension(400, 400);
		homeComp=new String("Command Facility");
		port=9999;
		host = new String("CNM01");

    }

/**
 * sets the mode in which the NVClient will be running.
 * @param m the mode
 */
public void setMode(String m){

 mode=m;
}

/**
 * returns the mode this client is running in.
 */
public String getMode(){ return mode;}

/**
 * sets the port number to use for the NVClient.
 * @param p the port number.
 */
public void setPort(int p){

	this.port=p;
}

/**
 * returns the current setting of the port parameter.
 */
public int getPort(){

	return this.port;
}


/**
 * sets the host name to use for the NVClient.
 * @param h the host name.
 */
public void setHost(String h){

	this.host=h;
}

/**
 * returns the current setting of the host parameter.
 */
public String getHost(){ return this.host;}

/**
 * sets the automatic takeover parameter.
 * @param h the takeover string.
 */
public void setTakeover(String h){

	this.tkeover=h;
}

/**
 * returns the current setting of the takeover parameter.
 */
public String getTakeover(){ return this.tkeover;}


/**
 * sets the inboard encryption type.
 * @param k the inboard encryption type
 */
public void setInKey(String k){

  this.inEncrypt=k;
}

/**
 * returns the current setting of the inboard encryption parameter.
 */
public String getInKey(){ return this.inEncrypt;}

/**
 * sets the outboard encryption type.
 * @param k the outboard encryption type
 */
public void setOutKey(String k){

  this.outEncrypt=k;
}

/**
 * returns the current setting of the outbound encryption parameter.
 */
public String getOutKey(){ return this.outEncrypt;}

/**
 * sets the diagnose flag for the client.
 * @param diagstr the diagnose setting
 */
public void setDiag(String diagstr){

  this.diagstr=diagstr;
}

/**
 * returns the diagnose flag setting.
 */
public String getDiag(){ return this.diagstr;}

/**
 * sets the exit strategy for the application.
 * @param handler must implement the FLB_IExitHandler interface.
 * @see FLB_IExitHandler
 */
public void setHandler(FLB_IExitHandler handler){

   this.handler=handler;
}

/**
 * returns the current exit handler, null if one has not been set.
 */
public FLB_IExitHandler getHandler(){ return handler;}


/**
 * The value term is the type of terminal to simulate.
 * @param term the terminal type.
 */
public void setTerm(String term){ this.terminal=term;}

/**
 * returns the current setting of the terminal parameter.
 */
public String getTerm(){ return this.terminal;}

/**
 * sets the default screen size parameter.
 * @param ss sets the screen size
 */
public  void setSize(Dimension ss){ scrSize=ss;}

/**
 * retrieves the initial screen size parameter.
 */
public  Dimension getSize(){return scrSize;}

/**
 * sets the operator ID.
 * @param s the operator id
 */
public void setOper(String s){

	this.userID=s;
}

/**
 * returns the current setting of the operator parameter.
 */
public String getOper(){ return this.userID;}


/**
 * sets the password.
 * @param s the password
 */
public void setPW(String s){

	this.password=s;
}

/**
 * returns the current setting of the password parameter.
 */
public String getPW(){ return this.password;}


/**
 * sets the HOME component for FLB.
 * @param hmpg the home component.
 */
public void setHome(String hmpg){ this.homeComp=hmpg; }


/**
 * retrieves the default HOME component  parameter.
 */
public String getHome(){ return homeComp; }

/**
 * sets the default GIFTABLE extention parameter.
 */
public  void setGifDir(String gifx){ gifExt=gifx;}

/**
 * retrieves the default gif extension parameter.
 */
public String getGifDir(){return gifExt;}

/**
 * This parameter tells FLB where its settings are located.
 * @param sd the setting directory.
 */
public  void setSetDir(String sd){ settingsDir=sd;}


/**
 * retrieves the settings directory parameter.
 */
public String getSetDir(){return settingsDir;}

/**
 * This parameter tells FLB where to save files.
 * @param wd the working directory.
 */
public  void setWorkDir(String wd){ workDir=wd;}


/**
 * retrieves the working directory parameter.
 */
public String getWorkDir(){return workDir;}

/**
 * This parameter tells FLB where to find the files
 * comprising the internal help items.
 * @param helpz the help directory name.
 */
public  void setHelpDir(String helpz){ helpDir=helpz;}


/**
 * retrieves the help directory component parameter.
 */
public String getHelpDir(){return helpDir;}

/**
 * sets the identity of this instance of FLB.
 * @param idz  an id
 */
public  void setIdentity(String idz){ identifer=idz;}


/**
 * retrieves the identity of this instance of FLB.
 */
public String getIdentity(){return identifer;}


/**
 * Every field is printed in a fixed order, null ones as the text "null". The exit handler is shown
 * only by its class name and a set password is masked. With defaults the output starts "FLB_InitParms [port=9999 host=CNM01
 * mode=default".
 */
public String toString() {
	     final String faux="null";
		  String pt = new Integer(port).toString();;
		  // 500 is only the starting capacity; the buffer grows if the values are longer.
		  StringBuffer buf = new StringBuffer(500);
		  buf.append(new String("FLB_InitParms "));
		  buf.append("[port=").append(pt);
		  buf.append(" host=").append(host==null?faux:host);
		  buf.append(" mode=").append(mode==null?faux:mode);
		  buf.append(" diagnose=").append(diagstr==null?faux:diagstr);
		  buf.append(" inboard_encryption=").append(inEncrypt==null?faux:inEncrypt);
		  buf.append(" outboard_encryption=").append(outEncrypt==null?faux:outEncrypt);
	      buf.append(" home_component=").append(homeComp==null?faux:homeComp);
		  buf.append(" screen_size=").append(scrSize==null?faux:scrSize.toString());
		  buf.append(" exit_handler=").append(handler==null?faux:handler.getClass().getName());
		  buf.append(" working_directory=").append(workDir==null?faux:workDir);
		  buf.append(" gif_extension=").append(gifExt==null?faux:gifExt);
	buf.append(" operator_id=").append(userID==null?faux:userID);
	buf.append(" password=").append(password==null?faux:"********");
      buf.append(" help_directory=").append(helpDir==null?faux:helpDir);
      buf.append(" settings_directory=").append(settingsDir==null?faux:settingsDir);
      buf.append(" identifier=").append(identifer==null?faux:identifer);
      buf.append(" terminal_type=").append(terminal==null?faux:terminal);
      buf.append(" takeover=").append(tkeover==null?faux:tkeover);
		  buf.append("]");
		  return buf.toString();
	  }
}
