package com.syrerio.ihs.client.tinterface;

/** Exception raised when a requested file could not be found.
  */
  public class IhsFileNotFoundEx extends IhsAFileEx {

    private static final String COPYRIGHT = "Licensed Materials-Property of Example Inc\n5697-B83\n(C)Copyright Example Inc 1997\n(C)Copyright Sample Software,an Example Inc Co 1997\nAll rights reserved\nUS Government Users Restricted Rights-Use,duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Inc";

    public IhsFileNotFoundEx() {
        super();
    } 

    /** IhsFileNotFoundEx constructor with an empty description.
      *
      * @param fileName java.lang.String
      * @param fileType java.lang.String
      */
    public IhsFileNotFoundEx(String fileName, String fileType) {
        // Passes an empty description rather than null, so the description is always a string.
        super(fileName, fileType, "");
    }

    /** IhsFileNotFoundEx constructor method comment.
      *
      * @param fileName java.lang.String
      * @param fileType java.lang.String
      * @param desc java.lang.String
      */
    public IhsFileNotFoundEx (String fileName, String fileType, String desc) {
        // In a read request, fileName may hold several space-separated names, and desc then holds
        // one entry for each of them.
        super (fileName, fileType, desc);
    }
}
