package com.ibm.eNetwork.HODUtil.services.config.client;

/** 
 * Constants - defines constants used by Configuration Service.
 */
public class Constants {

	  // Copyright.
	  static final String copyright = 
		"Licensed Materials - Property of Samplesoft\n" +
		"5648-D70\n" +
		"(C)Copyright Samplesoft 1997, 2000 All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication\n" +
		"or disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Samplesoft.\n\n";

	  
	  /** Loop back interface address. */
	  public static final String loopBackAddress = "127.0.0.1";


	  /*
	   * Server constants.
	   */
	  /** Default configuration server port number. */
	  public static final int defaultPort = 8999;

	  /** Maximum port number allowed. */
	  public static final int maxPortNumber = 65535;


	  /*
	   * Profile handling constants.
	   */
	  /** All handles and data. */
	  public static final String AllHandleAndData = "*";

	  /** All sub folders suffix. */
	  public static final String AllInHandleSuffix = "*.";

	  /** All handles with sub-folders. */
	  public static final String HandlesWithSuffix = "?.";

	  /** All root handles. */
	  public static final String AllHandles = "?";


	  /*
	   * Network protocol definition constants.
	   */
	  /** Maximum length allowed for any data element. */
	  public static final int MAX_LENG = 10240000;


	  // Positions and length used in building multiple profile header.
	  public static final byte LENGTH_BYTES = 8;

	  /** Length. */
	  public static final byte profileHeaderLeng = 12;

	  /** Handle. */
	  public static final byte handleLengPos = 0;

	  /** Data. */
	  public static final byte dataLengPos    = 2;

	  /** Cache. */
	  public static final byte cachePos       = 6;

	  /** Read access. */
	  public static final byte readAccessPos  = cachePos + 4;

	  /** Write access. */
	  public static final byte writeAccessPos = cachePos + 5;


	  // Agent ID.
	  /** Agent ID. */
	  public static final String CONFIG_AGENT_ID = "IBMConfigAgent(1.0)";

	  /** Length of agent ID. */
	  public static final byte IDLeng = (byte) CONFIG_AGENT_ID.length ();


	  // Types.
	  /** Type for user ID. */
	  public static final byte typeUserid            = 1;

	  /** Type for folder. */
	  public static final byte typeFolderOrDN        = 2;

	  /** Type for profile. */
	  public static final byte typeProfile           = 3;

	  /** Type for product ID. */
	  public static final byte typeProductid         = 4;

	  /** Type for password. */
	  public static final byte typePassword          = 5;

	  /** Type for first parameter. */
	  public static final byte typeParm1             = 6;

	  /** Type for second parameter. */
	  public static final byte typeParm2             = 7;


	  // ACTIONS
	  /** Action for read. */
	  public static final byte actionRead              = 1;

	  /** Action for write. */
	  public static final byte actionWrite             = 2;

	  /** Action for delete. */
	  public static final byte actionDelete            = 3;

	  /** Action for change password. */
	  public static final byte actionChangePW          = 4;

	  /** Access control action. */
	  public static final byte actionAccessControl     = 5;

	  /** Get access control action. */
	  public static final byte actionGetAC             = 6;

	  /** Get creator ID action. */
	  public static final byte actionGetCreatorID      = 7;

	  /** Delete folder action. */
	  public static final byte actionDeleteFolder      = 8;

	  /** Add user action. */
	  public static final byte actionAddUser           = 9;

	  /** Display user action. */
	  public static final byte actionDisplayUser       = 10;

	  /** Delete user action. */
	  public static final byte actionDeleteUser        = 11;

	  /** Rename user action. */
	  public static final byte actionRenameUser        = 12;

	  /** List users action. */
	  public static final byte actionListUsers         = 13;

	  /** Redefine user action. */
	  public static final byte actionRedefineUser      = 14;

	  /** Read user and group action. */
	  public static final byte actionReadUserAndGroup  = 15;

	  /** Read group action. */
	  public static final byte actionReadGroup         = 16;

	  /** List groups for users action. */
	  public static final byte actionListUserGroups    = 17;

	  /** Add user group action. */
	  public static final byte actionAddUserGroup      = 18;

	  /** Delete user group. */
	  public static final byte actionDeleteUserGroup   = 19;

	  /** Validate user action. */
	  public static final byte actionValidateUser      = 20;

	  /** License client checkin. */
	  public static final byte actionLicenseClientCheckin = 21;

	  /** License get info. */
	  public static final byte actionLicenseGetInfo = 22;

	  /** License set check interval. */
	  public static final byte actionLicenseSetCheckInterval = 23;

	  /** Validate user groups. */
	  public static final byte actionValidateUserGroups = 24;

	  /** Set allow user self definition. */
	  public static final byte actionSetAllowUserSelfDefinition = 25;

	  /** Is user self definition allowed? */
	  public static final byte actionIsUserSelfDefinitionAllowed = 26;

	  /** List groups each user is in. */
	  public static final byte actionListUserGroupInfo = 27;

	  /** Is user filter allowed. */
	  public static final byte actionIsUserFilterAllowed = 28;

	  /** Set allow user filter. */
	  public static final byte actionSetAllowUserFilter = 29;
	  
	  
	  // QUERY option
	  /** Used to collect options for a profile search. */
	  public static final byte option1            = 1;

	  /** Used to collect options for a profile search. */
	  public static final byte option2            = 2;
	  
	  /** Used to collect options for a profile search. */
	  public static final byte option3            = 3;

	  /** Used to collect options for a profile search. */
	  public static final byte option4            = 4;
	  
	  /** Used to collect options for a profile search. */
	  public static final byte option5            = 5;

	  /** Used to collect options for a profile search. */
	  public static final byte option6            = 6;
	  
	  /** Used to collect options for a profile search. */
	  public static final byte option7            = 7;

	  /** Used to collect options for a profile search. */
	  public static final byte option8            = 8;
	  
	  /** Used to collect options for a profile search. */
	  public static final byte option9            = 9;

	  /** Used to collect options for a profile search. */
	  public static final byte option10           = 10;
	  
	  /** Used to collect options for a profile search. */
	  public static final byte option11           = 11;

	  /** Used to collect options for a profile search. */
	  public static final byte option12           = 12;

	  
	  // Access types
	  /** Default access. */
	  public static final byte accessDefault            =    0;
	  
	  /** Folder access. */
	  public static final byte accessFolder             =   -2;

	  /** Public access. */
	  public static final byte accessPublic             =   -3;
	  
	  /** Admin access. */
	  public static final byte accessAdmin              =   -4;
	  
	  /** Private access. */
	  public static final byte accessPrivate            =   -5;

	  /** Delete profile. */
	  public static final byte accessDeleteProfile      = -99;

	  // Empty value of string
	  /** Empty string. */
	  public static final String nullString = "";


	  /*
	   * Common access strings.
	   */
	  public static final String ACCESS_PUBLIC = "public";
	  public static final String ACCESS_PRIVATE = "private";
	  public static final String ACCESS_ADMIN = "admin";
	  public static final String ACCESS_FOLDER = "folder";

	  /**
	   * The wildcard suffixes "*." and "?." both end in this separator.
	   */
	  public static final String SEPARATOR = ".";
	  public static final String KEYWORD_SEPARATOR = "|";

	  
	  /*
	   * ID types.
	   */
	  public static final String idTypeUser = "1U";
	  /**
	   * Each ID type is a digit followed by U for user or G for group. The variants below reuse U
	   * with the digits 2 to 4.
	   */
	  public static final String idTypeGroup = "1G";
	  
	  public static final String idTypeUserNoSave = "2U";
	  public static final String idTypeUserNoChange = "3U";
	  public static final String idTypeUserNoSaveNoChange = "4U";



	/**
	 * Writes an integer as 4 big-endian bytes.
	 * @param num integer from where to extract bytes.
	 * @param bArray where to place destination.
	 * @param position where to start placing 4 bytes.
	 */
	//******************************************************************************
	public static void intToBytes (int num, byte [] bArray, int position) {
	//******************************************************************************
	  
	  bArray[position] = (byte) (0xFF & (num >>> 24));
	  // bArray needs slots position to position+3, or ArrayIndexOutOfBoundsException is thrown.
	  // For example, 0x12345678 becomes 12 34 56 78.
	  bArray[position+1] = (byte) (0xFF & (num >>> 16));
	  bArray[position+2] = (byte) (0xFF & (num >>> 8));
	  bArray[position+3] = (byte) (0xFF & num);
	  
	} // intToBytes


	/**
	 * Writes a short as 2 big-endian bytes.
	 * @param num short where to extract bytes.
	 * @param bArray where to place destination.
	 * @param position where to start placing 2 bytes.
	 */
	//******************************************************************************
	public static void shortToBytes (short num, byte [] bArray, int position) {
	//******************************************************************************

	  bArray[position] = (byte) (0xFF & (num >>> 8));
	  // num is widened to int with sign extension before the shift, and the mask keeps the right 8
	  // bits. For example, -2 (0xFFFE) becomes FF FE.
	  bArray[position+1] = (byte) (0xFF & num);
	  
	} // shortToBytes


	/**
	 * Get 4 big-endian bytes from address to integer.
	 * @param bArray where to get bytes.
	 * @param position start position.
	 * @return integer value.
	 */
	//******************************************************************************
	public static int bytesToInt (byte [] bArray, int position) {
	//******************************************************************************
	  
	  int num = (0xFF & (int) bArray[position]);

	  // Masking each byte undoes Java's sign extension. For bytes 00 00 01 FF the result is 511,
	  // whereas without the mask 0xFF would add -1. The round trip with intToBytes is exact,
	  // including negative values.
	  num = (0xFF & (int) bArray[position+1]) + (num << 8);
	  num = (0xFF & (int) bArray[position+2]) + (num << 8);
	  num = (0xFF & (int) bArray[position+3]) + (num << 8);
	  
	  return (num);

	} // bytesToInt


	/**
	 * Get 2 big-endian bytes from address to short.
	 * @param bArray where to get bytes.
	 * @param position start position.
	 * @return short value.
	 */
	//******************************************************************************
	public static short bytesToShort (byte [] bArray, int position) {
	//******************************************************************************
	  
	  short hi = (short) (0xFF & (short) bArray[position]);
  	  
  	  // hi << 8 is computed as an int. The final cast back to short restores the sign, so FF FE
  	  // gives -2.
  	  return ((short) ((0xFF & (short) bArray[position+1]) + (hi << 8)));

	} // bytesToShort


	/**
	 * Get byte array and change to string.
	 * @param bArr byte array to be change.
	 * @return string object.
	 */
	//******************************************************************************
 	public static String bytesToString (byte [] bArr) {
 	//******************************************************************************
 	
 	  int leng = bArr.length;

 	  // Each byte is cast straight to char with sign extension. Bytes 0 to 127 map to the same
 	  // code, but 0x80 to 0xFF become U+FF80 to U+FFFF. A null array throws NullPointerException,
 	  // and an empty array gives "".
 	  char [] ca = new char [leng];

 	  for (int i=0; i < leng; i++)
 	    ca[i] = (char) bArr[i];

 	  return (new String (ca));

	} // bytesToString


	/**
	 * Decode of UTF-8 byte array to a string.
	 * @param bArr byte array UTF-8.
	 * @return string object.
	 */
	//******************************************************************************
	public static String UTF8ToString (byte [] bArr) {
	//******************************************************************************
	
	  try {
	    // "UTF8" is a Java alias for the UTF-8 charset. Malformed bytes decode to U+FFFD instead
	    // of throwing.
	    return (new String (bArr, "UTF8"));
	  } catch (Exception e) {
		// A null array ends up here through the caught NullPointerException, so it returns "", the
		// same as empty input.
		return (new String (""));
	  }

	} // UTF8ToString


	/**
	 * Encode of string to a UTF-8 byte array.
	 * @param str
	 * @return byte array UTF-8 of str.
	 */
	//******************************************************************************
	public static byte [] StringToUTF8 (String str) {
	//******************************************************************************
	
	  try {
	    // Unpaired surrogates are encoded as '?'.
	    return (str.getBytes ("UTF8"));
	  } catch (Exception e) {
		// A null str ends up here, so callers must be ready for a null array instead of an
		// exception.
		return (null);
	  }

	} // StringToUTF8

	
} // class Constants
