/*
 * Writes a diagnostic trace file whose content is chosen by an option string of letters. The
 * constructor turns the letters T, H, E and F into four flags and, if every letter is valid,
 * creates the trace file in the application's data directory; traceFilesOpened reports whether
 * that worked. Callers then pass traceRecord an operation mode and an Object array whose layout
 * depends on the mode. When the matching flag is on, it writes a numbered, timestamped header, and
 * for most modes it dumps the bytes through fmtEBCdata, both as hex and as text decoded with the
 * host code page.
 */
package src.ibmflb;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;

/**
 * FLBInTrace class for JFLS
 *
 */
public class FLB_InTrace {

      public FLB_NVClient theAppl;

      private Boolean Trace_encr = new Boolean(false);
      private Boolean Trace_hod  = new Boolean(false);
      private Boolean Trace_tcp  = new Boolean(false);
      private Boolean Trace_fssession  = new Boolean(false);
      private Boolean filesOpened;
      private Boolean optionsOK;
      private File mainTrace;
      private PrintWriter traceOut;
      /**
       * Counts only records actually written, so record numbers have no gaps for filtered modes.
       */
      private int traceCnt;

      // Operation modes

      public static final int UNENCRYPTED_IN   = 0;
      public static final int UNENCRYPTED_OUT  = 1;
      public static final int ENCRYPTED_IN     = 2;
      public static final int ENCRYPTED_OUT    = 3;
      public static final int HOD_IN           = 4;
      public static final int HOD_OUT          = 5;
      public static final int TCP_OUT          = 6;
      public static final int TCP_IN           = 7;
      public static final int FSSESSION_INIT	= 8;
      public static final int FSSESSION_FINISHED= 9;
      public static final int HOD_INIT          = 10;
      public static final int HOD_FINISHED      = 11;


      public FLB_InTrace(FLB_NVClient appl,
		            String traceOpts) {

        // Obtain the flow trace parameters

        boolean fOK = true;
        boolean oOK = true;

        // NODIAG and DIAGNOSE skip all setup: theAppl stays null, no file is opened and
        // filesOpened stays null, so traceFilesOpened reports false.
        if ((traceOpts.equals("NODIAG")) ||
		 (traceOpts.equals("DIAGNOSE"))) {
           ;
        } else {
           theAppl = appl;
           traceCnt = 0;
           String upperOpts = traceOpts.toUpperCase();

           // First ensure that length is valid and no more than 4 chars

           if (upperOpts.length() <= 4) {
				
			   try {
			      // Each letter sets its flag. Example: "th" becomes "TH" and turns on TCP and HOD
			      // tracing; with "TX", T turns on TCP, then X marks the options invalid, yet the
			      // TCP flag stays set.
			      for (int j = 0; j < upperOpts.length(); j++) {
			         switch (upperOpts.charAt((j))) {
			            case 'T' : Trace_tcp  = new Boolean(true); break;
			            case 'H' : Trace_hod  = new Boolean(true); break;
			            case 'E' : Trace_encr = new Boolean(true); break;
			            case 'F' : Trace_fssession = new Boolean(true); break;
			            default : oOK = false; 
			         }
			      }
			   }
			   catch (Exception ex1) {
			          oOK = false;
			   }
           } else {
                   // A string longer than four characters is rejected without setting any flag.
                   oOK = false;
           }


           if (oOK) {
	           try {

	              // Build the file name

	              mainTrace = new File(theAppl.theDatDir + theAppl.fileSep + "FLB_TRACE.DAT");
	              // FileWriter truncates an existing file, so each run starts a new trace.
	              traceOut = new PrintWriter(new BufferedWriter(new FileWriter(mainTrace)));
	              
           	   }
           	   catch (Exception ex2) {
			System.out.println("Couldn't create trace file.");
			fOK = false;
		   }
	       } else {
            	       System.out.println("Invalid trace options " + upperOpts + " passed.");
	               fOK = false;
	       }
           // Both results are stored only on this branch.
           filesOpened = new Boolean(fOK);
           optionsOK   = new Boolean(oOK);
	    }

   }


   public boolean traceFilesOpened() {

      // Comparing with Boolean.TRUE gives false when filesOpened was never set.
      return Boolean.TRUE.equals(filesOpened);
   }


   public String getTraceOpts() {

      String rOpts = new String();

      // Letters come out in the fixed order T, H, E, F whatever the input order: "FET" gives
      // "TEF", and an instance built with NODIAG gives an empty string.
      if (Trace_tcp) rOpts = rOpts.concat("T");
      if (Trace_hod) rOpts = rOpts.concat("H");
      if (Trace_encr) rOpts = rOpts.concat("E");
      if (Trace_fssession) rOpts = rOpts.concat("F");

      return rOpts;
   }


   public void traceRecord(int opMode, Object[] opData) {
      String recType;
      byte[] bPtr;
      String compName;
      Integer theLen;

         // Modes whose flag is off, and unknown modes, write nothing and do not advance traceCnt.
         switch (opMode) {

	    // All four encryption modes depend on the E flag and expect the byte array in opData[0].
	    case UNENCRYPTED_IN :
		if (Trace_encr) {
			byte[] raw = (byte[])opData[0];
			traceCnt++;
			recType = "Unencrypted in.";
			traceOut.println("Record#: " + traceCnt + " Type: " + recType +
					              "  Time: " + theAppl.dateFormat.format(
                              Calendar.getInstance().getTime()));
			fmtEBCdata(raw);
		}
		break;

	    case UNENCRYPTED_OUT :
		if (Trace_encr) {
			byte[] raw = (byte[])opData[0];
			traceCnt++;
			recType = "Unencrypted out.";
			traceOut.println("Record#: " + traceCnt + " Type: " + recType +
					  " Time: " + theAppl.dateFormat.format(
                              Calendar.getInstance().getTime()));
		        fmtEBCdata(raw);
		}
		break;

	    case ENCRYPTED_IN :
		if (Trace_encr) {
			byte[] enc = (byte[])opData[0];
			traceCnt++;
			recType = "Encrypted in.";
			traceOut.println("Record#: " + traceCnt + " Type: " + recType +
					  " Time: " + theAppl.dateFormat.format(
                              Calendar.getInstance().getTime()));
		        fmtEBCdata(enc);
		}
		break;

	    case ENCRYPTED_OUT :
		if (Trace_encr) {
			byte[] enc = (byte[])opData[0];
			traceCnt++;
			recType = "Encrypted out.";
			traceOut.println("Record#: " + traceCnt + " Type: " + recType +
					  " Time: " + theAppl.dateFormat.format(
                              Calendar.getInstance().getTime()));
		        fmtEBCdata(enc);
		}
		break;

	    // HOD modes expect bytes in opData[0] and a component name in opData[1]. HOD_OUT also
	    // expects an Integer length in opData[2], which is printed as given rather than taken from
	    // the array.
	    case HOD_IN :
		if (Trace_hod) {
		        bPtr = (byte[])opData[0];
			compName = (String)opData[1];
			traceCnt++;
			recType = "HOD in.";
			traceOut.println("Record#: " + traceCnt + " Type: " + recType +
					  " Comp: " + compName +
					  " Time: " + theAppl.dateFormat.format(
                          Calendar.getInstance().getTime()));
			fmtEBCdata(bPtr);
		}
		break;

	    case HOD_OUT :
	        if (Trace_hod) {
		        bPtr = (byte[])opData[0];
			compName = (String)opData[1];
			theLen = (Integer)opData[2];
			traceCnt++;
			recType = "HOD out.";
			traceOut.println("Record#: " + traceCnt + " Type: " + recType +
					  "  Comp: " + compName +
					  " Len: " + theLen.intValue() +
					  " Time: " + theAppl.dateFormat.format(
                              Calendar.getInstance().getTime()));
			fmtEBCdata(bPtr);
	        }
	        break;

	    case TCP_OUT :
		if (Trace_tcp) {
			byte[] raw = (byte[])opData[0];
			traceCnt++;
			recType = "TCP out.";
			traceOut.println("Record#: " + traceCnt + " Type: " + recType +
					  " Time: " + theAppl.dateFormat.format(
                              Calendar.getInstance().getTime()));
		        fmtEBCdata(raw);
		}
		break;

	    case TCP_IN :
	        if (Trace_tcp) {
		   Object[] tcpIn = opData;
		   traceCnt++;
		   recType = "TCP in.";
		   traceOut.println("Record#: " + traceCnt + " Type: " + recType +
					   " Time: " + theAppl.dateFormat.format(
                               Calendar.getInstance().getTime()));
                   // TCP_IN accepts either an Integer, printed as eight upper-case hex digits, or
                   // a byte array, which is dumped. Example: 255 gives "ff", padded to "000000FF";
                   // negative values already have eight digits.
                   if (tcpIn[0] instanceof Integer) {
                           String hHex = Integer.toHexString(((Integer)tcpIn[0]).intValue());
                           for (int j=hHex.length(); j<8; j++) {
             			hHex = new String("0"+hHex);
                           }
             		   String inCode = hHex.toUpperCase();
                           traceOut.println(inCode);
                           // checkError flushes the buffered writer, so records reach the file
                           // without it being closed.
                           traceOut.checkError();
                   } else {
             	          fmtEBCdata((byte[])tcpIn[0]);
                      }
	        }
		break;

	    // Session and HOD start and finish records all use the F flag, take the component name
	    // from opData[0], and write no data dump.
	    case FSSESSION_INIT :
	        if (Trace_fssession) {
		        compName = (String)opData[0];
		        traceCnt++;
		        recType = "Full Screen Session Initialization Started.";
		        traceOut.println("Record#: " + traceCnt + " Type: " + recType +
				" Time: " + theAppl.dateFormat.format(Calendar.getInstance().getTime()));
		        traceOut.println("Component: " + compName);
		        traceOut.println();
		        traceOut.checkError();
	        }
	        break;

	    case FSSESSION_FINISHED :
	        if (Trace_fssession) {
		        compName = (String)opData[0];
		        traceCnt++;
		        recType = "Full Screen Initialization Completed.";
		        traceOut.println("Record#: " + traceCnt + " Type: " + recType +
				" Time: " + theAppl.dateFormat.format(Calendar.getInstance().getTime()));
		        traceOut.println("Component: " + compName);
		        traceOut.println();
		        traceOut.checkError();
	        }
	        break;

	    case HOD_INIT :
	        if (Trace_fssession) {
		        compName = (String)opData[0];
		        traceCnt++;
		        recType = "Host on Demand Bean Initialization Started.";
		        traceOut.println("Record#: " + traceCnt + " Type: " + recType +
				" Time: " + theAppl.dateFormat.format(Calendar.getInstance().getTime()));
		        traceOut.println("Component: " + compName);
		        traceOut.println();
		        traceOut.checkError();
	        }
	        break;

	    case HOD_FINISHED :
	        if (Trace_fssession) {
		        compName = (String)opData[0];
		        traceCnt++;
		        recType = "Host on Demand Initialization Completed.";
		        traceOut.println("Record#: " + traceCnt + " Type: " + recType +
				" Time: " + theAppl.dateFormat.format(Calendar.getInstance().getTime()));
		        traceOut.println("Component: " + compName);
		        traceOut.println();
		        traceOut.checkError();
	        }
	        break;

          default :break;
	}

   }


   public void fmtEBCdata(byte[] bPtr) {

      int slen;
      int locByte;
      String bString;
      int bLen;

      byte[] rBytes = bPtr;
      bLen = bPtr.length;
      String ebcString;

      try {
	  // Decodes the bytes with the application's host code page; if that name is not supported,
	  // the platform default charset is used instead.
	  ebcString = new String(rBytes, theAppl.hostCodePage);
      } catch (UnsupportedEncodingException ex2) {
	    System.out.println(theAppl.hostCodePage + " codepage not found.");
	    ebcString = new String(rBytes);
      }
      // The decoded length can differ from the byte count, so the hex loop and the text loop use
      // separate lengths.
      slen = ebcString.length();

      // Output the bytes (32 per line, grouped by 4's)

      for (int j = 0; j < bLen; j++ ) {
           locByte = rBytes[j];
           // Maps signed bytes to 0..255 so each prints as two hex digits. Example: -1 becomes
           // 255, then "ff", then "FF"; 10 becomes "a", padded to "0A".
           if (locByte < 0) locByte = (locByte + 256);
             bString = Integer.toHexString((new Integer(locByte)).intValue());
             if (bString.length() == 1) bString = new String("0"+bString);
             bString = bString.toUpperCase();
         try {
             traceOut.print(bString.charAt(0));
         traceOut.print(bString.charAt(1));
	 } catch (Exception ex) {
             System.out.println("Printing error.");
         }
         // A space follows every fourth byte and a line end every 32nd. Example: five bytes print
         // "01020304 05" and a line end; when the length is a multiple of 32 both tests fire and
         // an extra blank line follows.
         if (j+1 == bLen) traceOut.println();
         if ((j+1) % 32 == 0) traceOut.println();
         else if ((j+1) % 4 == 0) traceOut.print(' ');
      }
      traceOut.checkError();

      // Output the string version

      traceOut.println();

      // The text form wraps at 71 characters per line. An empty array writes no hex or text lines,
      // only the blank separator lines.
      for (int j = 0; j < slen; j++ ) {
         try {
            traceOut.print(ebcString.charAt(j));
         } catch (Exception ex) {
             System.out.println("Printing error in string");
         }
         if (j+1 == slen) traceOut.println();
         else if ((j+1) % 71 == 0) traceOut.println();
      }

      traceOut.println();
      traceOut.checkError();
   }

}
