package com.ibm.eNetwork.ECL;

public interface ECLXferBIDIServices {
	
	// Documented property name that can be used.
	public static final String HOST_FILE_ORIENTATION = "hostFileOrientation";
	/**
	 * Property names. The orientation and type values below are the strings these properties take.
	 */
	public static final String PC_FILE_ORIENTATION = "PCFileOrientation";
	public static final String PC_FILE_TYPE = "PCFileType";

	// Orientation Values
	public static final String VISUAL = "VISUAL";
	public static final String IMPLICIT = "IMPLICIT";
	public static final String LEFT_TO_RIGHT = "LEFTTORIGHT";
	public static final String RIGHT_TO_LEFT = "RIGHTTOLEFT";
	/**
	 * Each LAM_ALEF name is paired with _ON and _OFF strings for SetLam_AlefExpansion and
	 * SetLam_AlefCompression, which throw ECLErr on failure.
	 */
	public static final String LAM_ALEF_EXPANSION = "Lam_AlefExpansion";
	public static final String LAM_ALEF_EXPANSION_ON = "Lam_AlefExpansionOn";
	public static final String LAM_ALEF_EXPANSION_OFF = "Lam_AlefExpansionOff";
	public static final String LAM_ALEF_COMPRESSION = "Lam_AlefCompression";
	public static final String LAM_ALEF_COMPRESSION_ON = "Lam_AlefCompressionOn";
	public static final String LAM_ALEF_COMPRESSION_OFF = "Lam_AlefCompressionOff";

	
    /** 
	 * Set the file orientation (IMPLICIT,LEFTTORIGHT,RIGHTTOLEFT) for host file.
	 * Refer to the file orientation constants.
     *
	 */     	
	public void SetHostFileOrientation(String Ori) throws ECLErr;
	
    /** 
	 * Get the host file orientation (IMPLICIT,LEFTTORIGHT,RIGHTTOLEFT).
	 * Refer to the file orientation constants.
     *
	 */     	
	public String GetHostFileOrientation();

    /** 
	 * Set the file orientation (IMPLICIT,LEFTTORIGHT,RIGHTTOLEFT) for PC file.
	 * Refer to the file orientation constants.
     *
	 */     	
	public void SetPCFileOrientation(String Ori) throws ECLErr;
	
    /** 
	 * Get the PC file orientation (IMPLICIT,LEFTTORIGHT,RIGHTTOLEFT) for PC file.
	 * Refer to the file orientation constants.
     * 
	 */     	
	public String GetPCFileOrientation();

    /** 
	 * Set the PC file type (VISUAL or IMPLICIT).  Refer to the file type 
     * constants.
     * 
	 */     	
	public void SetPCFileType(String TID) throws ECLErr;

    /** 
	 * Return the PC file type (VISUAL or IMPLICIT).
     * 
	 */     	
	public String GetPCFileType();
	// Lam Alef Convertion
	public void SetLam_AlefExpansion(String symbol) throws ECLErr;
	public String GetLam_AlefExpansion();

	public void SetLam_AlefCompression(String symbol) throws ECLErr;
	public String GetLam_AlefCompression();


}
