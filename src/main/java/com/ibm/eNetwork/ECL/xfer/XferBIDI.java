package com.ibm.eNetwork.ECL.xfer;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.ECLXfer;
import com.ibm.eNetwork.ECL.ECLXferBIDIServices;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import netscape.security.PrivilegeManager;

public class XferBIDI extends XferWork implements ECLXferBIDIServices {
  private String hostFO; // host orientation
  private String PCType; // PC file type
  private String PCFO; // PC orientation
  private String LamExpand; // Lam Alef Expansion / Compression
  private String LamCompress;
  private CodePage sesscp; // Code page.

  static BufferedInputStream readFile;
  static BufferedOutputStream writeFile;

  static final char[] ibmtowin = {
    0x0000, 0x0001, 0x0002, 0x0003, 0x0004, 0x0005, 0x0006, 0x0007,
    0x0008, 0x0009, 0x000a, 0x000b, 0x000c, 0x000d, 0x000e, 0x000f,
    0x0010, 0x0011, 0x0012, 0x0013, 0x0014, 0x0015, 0x0016, 0x0017,
    0x0018, 0x0019, 0x001a, 0x001b, 0x001c, 0x001d, 0x001e, 0x001f,
    0x0020, 0x0021, 0x0022, 0x0023, 0x0024, 0x0025, 0x0026, 0x0027,
    0x0028, 0x0029, 0x002a, 0x002b, 0x002c, 0x002d, 0x002e, 0x002f,
    0x0030, 0x0031, 0x0032, 0x0033, 0x0034, 0x0035, 0x0036, 0x0037,
    0x0038, 0x0039, 0x003a, 0x003b, 0x003c, 0x003d, 0x003e, 0x003f,
    0x0040, 0x0041, 0x0042, 0x0043, 0x0044, 0x0045, 0x0046, 0x0047,
    0x0048, 0x0049, 0x004a, 0x004b, 0x004c, 0x004d, 0x004e, 0x004f,
    0x0050, 0x0051, 0x0052, 0x0053, 0x0054, 0x0055, 0x0056, 0x0057,
    0x0058, 0x0059, 0x005a, 0x005b, 0x005c, 0x005d, 0x005e, 0x005f,
    0x0060, 0x0061, 0x0062, 0x0063, 0x0064, 0x0065, 0x0066, 0x0067,
    0x0068, 0x0069, 0x006a, 0x006b, 0x006c, 0x006d, 0x006e, 0x006f,
    0x0070, 0x0071, 0x0072, 0x0073, 0x0074, 0x0075, 0x0076, 0x0077,
    0x0078, 0x0079, 0x007a, 0x007b, 0x007c, 0x00d8, 0x007e, 0x007f,
    0x0080, 0x0081, 0x0082, 0x0083, 0x0084, 0x0085, 0x0086, 0x0087,
    0x0088, 0x0089, 0x008a, 0x008b, 0x008c, 0x008d, 0x008e, 0x008f,
    0x0090, 0x0091, 0x0092, 0x0093, 0x0094, 0x0095, 0x0096, 0x0097,
    0x0098, 0x00e1, 0x00e1, 0x009b, 0x009c, 0x00e1, 0x00e1, 0x0020,
    0x00a0, 0x00ad, 0x00c2, 0x00a3, 0x00a4, 0x00c3, 0x00a6, 0x0080,
    0x00c7, 0x00c8, 0x00ca, 0x00cb, 0x00a1, 0x00cc, 0x00cd, 0x00ce,
    0x0030, 0x0031, 0x0032, 0x0033, 0x0034, 0x0035, 0x0036, 0x0037,
    0x0038, 0x0039, 0x00dd, 0x00ba, 0x00d3, 0x00d4, 0x00d5, 0x00bf,
    0x00a2, 0x00c1, 0x00c2, 0x00c3, 0x00c4, 0x00da, 0x00c6, 0x00c7,
    0x00c8, 0x00c9, 0x00ca, 0x00cb, 0x00cc, 0x00cd, 0x00ce, 0x00cf,
    0x00d0, 0x00d1, 0x00d2, 0x00d3, 0x00d4, 0x00d5, 0x00d6, 0x00d8,
    0x00d9, 0x00da, 0x00db, 0x00a6, 0x00ac, 0x00f7, 0x00d7, 0x00da,
    0x00dc, 0x00dd, 0x00de, 0x00df, 0x00e1, 0x00e3, 0x00e4, 0x00e5,
    0x00e6, 0x00ec, 0x00ed, 0x00d6, 0x00da, 0x00db, 0x00db, 0x00e3,
    0x00f8, 0x00f8, 0x00e4, 0x00e5, 0x00e5, 0x00ec, 0x00ed, 0x00db,
    0x00de, 0x00e1, 0x00e1, 0x00e1, 0x00df, 0x00ed, 0x00fe, 0x00ff
  };
          
  static final char[] ibmtoaix = {
    0x0000, 0x0001, 0x0002, 0x0003, 0x0004, 0x0005, 0x0006, 0x0007,
    0x0008, 0x0009, 0x000a, 0x000b, 0x000c, 0x000d, 0x000e, 0x000f,
    0x0010, 0x0011, 0x0012, 0x0013, 0x0014, 0x0015, 0x0016, 0x0017,
    0x0018, 0x0019, 0x001a, 0x001b, 0x001c, 0x001d, 0x001e, 0x001f,
    0x0020, 0x0021, 0x0022, 0x0023, 0x0024, 0x0025, 0x0026, 0x0027,
    0x0028, 0x0029, 0x002a, 0x002b, 0x002c, 0x002d, 0x002e, 0x002f,
    0x0030, 0x0031, 0x0032, 0x0033, 0x0034, 0x0035, 0x0036, 0x0037,
    0x0038, 0x0039, 0x003a, 0x003b, 0x003c, 0x003d, 0x003e, 0x003f,
    0x0040, 0x0041, 0x0042, 0x0043, 0x0044, 0x0045, 0x0046, 0x0047,
    0x0048, 0x0049, 0x004a, 0x004b, 0x004c, 0x004d, 0x004e, 0x004f,
    0x0050, 0x0051, 0x0052, 0x0053, 0x0054, 0x0055, 0x0056, 0x0057,
    0x0058, 0x0059, 0x005a, 0x005b, 0x005c, 0x005d, 0x005e, 0x005f,
    0x0060, 0x0061, 0x0062, 0x0063, 0x0064, 0x0065, 0x0066, 0x0067,
    0x0068, 0x0069, 0x006a, 0x006b, 0x006c, 0x006d, 0x006e, 0x006f,
    0x0070, 0x0071, 0x0072, 0x0073, 0x0074, 0x0075, 0x0076, 0x0077,
    0x0078, 0x0079, 0x007a, 0x007b, 0x007c, 0x00d8, 0x007e, 0x007f,
    0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f,
    0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f,
    0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f,
    0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x0020,
    0x00a0, 0x00ad, 0x00c2, 0x007f, 0x00a4, 0x00c3, 0x007f, 0x007f,
    0x00c7, 0x00c8, 0x00ca, 0x00cb, 0x00ac, 0x00cc, 0x00cd, 0x00ce,
    0x0030, 0x0031, 0x0032, 0x0033, 0x0034, 0x0035, 0x0036, 0x0037,
    0x0038, 0x0039, 0x00e1, 0x00bb, 0x00d3, 0x00d4, 0x00d5, 0x00bf,
    0x007f, 0x00c1, 0x00c2, 0x00c3, 0x00c4, 0x00d9, 0x00c6, 0x00c7,
    0x00c8, 0x00c9, 0x00ca, 0x00cb, 0x00cc, 0x00cd, 0x00ce, 0x00cf,
    0x00d0, 0x00d1, 0x00d2, 0x00d3, 0x00d4, 0x00d5, 0x00d6, 0x00d7,
    0x00d8, 0x00d9, 0x00da, 0x007c, 0x007f, 0x007f, 0x007f, 0x00d9,
    0x00e0, 0x00e1, 0x00e2, 0x00e3, 0x00e4, 0x00e5, 0x00e6, 0x00e7,
    0x00e8, 0x00e9, 0x00ea, 0x00d6, 0x00d9, 0x00da, 0x00da, 0x00e5,
    0x00f1, 0x00f1, 0x00e6, 0x00e7, 0x00e7, 0x00e9, 0x00ea, 0x00da,
    0x00e2, 0x00e4, 0x00e4, 0x00e4, 0x00e3, 0x00ea, 0x007f, 0x00ff
  };

  static final char[] wintoibm = {
    0x0000, 0x0001, 0x0002, 0x0003, 0x0004, 0x0005, 0x0006, 0x0007,
    0x0008, 0x0009, 0x000a, 0x000b, 0x000c, 0x000d, 0x000e, 0x000f,
    0x0010, 0x0011, 0x0012, 0x0013, 0x0014, 0x0015, 0x0016, 0x0017,
    0x0018, 0x0019, 0x001a, 0x001b, 0x001c, 0x001d, 0x001e, 0x001f,
    0x0020, 0x0021, 0x0022, 0x0023, 0x0024, 0x0025, 0x0026, 0x0027,
    0x0028, 0x0029, 0x002a, 0x002b, 0x002c, 0x002d, 0x002e, 0x002f,
    0x0030, 0x0031, 0x0032, 0x0033, 0x0034, 0x0035, 0x0036, 0x0037,
    0x0038, 0x0039, 0x003a, 0x003b, 0x003c, 0x003d, 0x003e, 0x003f,
    0x0040, 0x0041, 0x0042, 0x0043, 0x0044, 0x0045, 0x0046, 0x0047,
    0x0048, 0x0049, 0x004a, 0x004b, 0x004c, 0x004d, 0x004e, 0x004f,
    0x0050, 0x0051, 0x0052, 0x0053, 0x0054, 0x0055, 0x0056, 0x0057,
    0x0058, 0x0059, 0x005a, 0x005b, 0x005c, 0x005d, 0x005e, 0x005f,
    0x0060, 0x0061, 0x0062, 0x0063, 0x0064, 0x0065, 0x0066, 0x0067,
    0x0068, 0x0069, 0x006a, 0x006b, 0x006c, 0x006d, 0x006e, 0x006f,
    0x0070, 0x0071, 0x0072, 0x0073, 0x0074, 0x0075, 0x0076, 0x0077,
    0x0078, 0x0079, 0x007a, 0x007b, 0x007c, 0x007d, 0x007e, 0x007f,
    0x00a7, 0x0081, 0x0082, 0x0083, 0x0084, 0x0085, 0x0086, 0x0087,
    0x0088, 0x0089, 0x008a, 0x008b, 0x008c, 0x008d, 0x008e, 0x008f,
    0x0090, 0x0091, 0x0092, 0x0093, 0x0094, 0x0095, 0x0096, 0x0097,
    0x0098, 0x0099, 0x009a, 0x009b, 0x009c, 0x009d, 0x009e, 0x009f,
    0x00a0, 0x00ac, 0x00c0, 0x00a3, 0x00a4, 0x00a5, 0x00db, 0x0015,
    0x00a8, 0x00a9, 0x00aa, 0x0097, 0x00dc, 0x00a1, 0x00ab, 0x00e0,
    0x0080, 0x0093, 0x00b2, 0x00b3, 0x0027, 0x00b5, 0x0014, 0x001e,
    0x00b8, 0x00b9, 0x00bb, 0x0098, 0x0095, 0x0094, 0x00be, 0x00bf,
    0x00c0, 0x00c1, 0x00c2, 0x00c3, 0x00c4, 0x00c7, 0x00c6, 0x00c7,
    0x00c8, 0x00c9, 0x00ca, 0x00cb, 0x00cc, 0x00cd, 0x00ce, 0x00cf,
    0x00d0, 0x00d1, 0x00d2, 0x00d3, 0x00d4, 0x00d5, 0x00d6, 0x00de,
    0x00d7, 0x00d8, 0x00d9, 0x00da, 0x00e0, 0x00e1, 0x00e2, 0x00e3,
    0x00e0, 0x00fb, 0x00e2, 0x00e5, 0x00e6, 0x00e7, 0x00e8, 0x00c0,
    0x0065, 0x0065, 0x0065, 0x0065, 0x00e9, 0x00fd, 0x0069, 0x0069,
    0x00e0, 0x00e0, 0x00e0, 0x00e0, 0x006f, 0x00e0, 0x00e0, 0x00dd,
    0x00f1, 0x0075, 0x00e0, 0x0075, 0x0075, 0x00fd, 0x00fe, 0x00ff
  };

  static final char[] aixtoibm = {
    0x0000, 0x0001, 0x0002, 0x0003, 0x0004, 0x0005, 0x0006, 0x0007,
    0x0008, 0x0009, 0x000a, 0x000b, 0x000c, 0x000d, 0x000e, 0x000f,
    0x0010, 0x0011, 0x0012, 0x0013, 0x0014, 0x0015, 0x0016, 0x0017,
    0x0018, 0x0019, 0x001a, 0x001b, 0x001c, 0x001d, 0x001e, 0x001f,
    0x0020, 0x0021, 0x0022, 0x0023, 0x0024, 0x0025, 0x0026, 0x0027,
    0x0028, 0x0029, 0x002a, 0x002b, 0x002c, 0x002d, 0x002e, 0x002f,
    0x0030, 0x0031, 0x0032, 0x0033, 0x0034, 0x0035, 0x0036, 0x0037,
    0x0038, 0x0039, 0x003a, 0x003b, 0x003c, 0x003d, 0x003e, 0x003f,
    0x0040, 0x0041, 0x0042, 0x0043, 0x0044, 0x0045, 0x0046, 0x0047,
    0x0048, 0x0049, 0x004a, 0x004b, 0x004c, 0x004d, 0x004e, 0x004f,
    0x0050, 0x0051, 0x0052, 0x0053, 0x0054, 0x0055, 0x0056, 0x0057,
    0x0058, 0x0059, 0x005a, 0x005b, 0x005c, 0x005d, 0x005e, 0x005f,
    0x0060, 0x0061, 0x0062, 0x0063, 0x0064, 0x0065, 0x0066, 0x0067,
    0x0068, 0x0069, 0x006a, 0x006b, 0x006c, 0x006d, 0x006e, 0x006f,
    0x0070, 0x0071, 0x0072, 0x0073, 0x0074, 0x0075, 0x0076, 0x0077,
    0x0078, 0x0079, 0x007a, 0x007b, 0x007c, 0x007d, 0x007e, 0x007f,
    0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f,
    0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f,
    0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f,
    0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f,
    0x00a0, 0x007f, 0x007f, 0x007f, 0x00a4, 0x007f, 0x007f, 0x007f,
    0x007f, 0x007f, 0x007f, 0x007f, 0x00ac, 0x00a1, 0x007f, 0x007f,
    0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f,
    0x007f, 0x007f, 0x007f, 0x00bb, 0x007f, 0x007f, 0x007f, 0x00bf,
    0x00c0, 0x00c1, 0x00c2, 0x00c3, 0x00c4, 0x00c7, 0x00c6, 0x00c7,
    0x00c8, 0x00c9, 0x00ca, 0x00cb, 0x00cc, 0x00cd, 0x00ce, 0x00cf,
    0x00d0, 0x00d1, 0x00d2, 0x00d3, 0x00d4, 0x00d5, 0x00d6, 0x00d7,
    0x00d8, 0x00d9, 0x00da, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f,
    0x00e0, 0x00e1, 0x00e2, 0x00e3, 0x00fb, 0x00e5, 0x00e6, 0x00e7,
    0x00e8, 0x00e9, 0x00ea, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f,
    0x007f, 0x00f1, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f,
    0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f, 0x007f
  };

  public XferBIDI(ECLXfer pp, ECLSession se, URL url, Integer i) {
    super(pp, se, url, i);

    hostFO = se.getProperties().getProperty("hostFileOrientation"); 
    if (hostFO == null || hostFO.equals(""))
      hostFO = "LEFTTORIGHT";

    PCType = se.getProperties().getProperty("PCFileType");
    if (PCType == null || PCType.equals(""))
      PCType = "IMPLICIT";

    PCFO = se.getProperties().getProperty("PCFileOrientation");
    if (PCFO == null || PCFO.equals(""))
      PCFO = "LEFTTORIGHT";
 
    LamExpand = se.getProperties().getProperty("Lam_AlefExpansion"); 
    if (LamExpand == null || LamExpand.equals(""))
      LamExpand = "Lam_AlefExpansionOn";

    LamCompress = se.getProperties().getProperty("Lam_AlefCompression"); 
    if (LamCompress == null || LamCompress.equals(""))
      LamCompress = "Lam_AlefCompressionOn";

    sesscp = se.getCodePage();
  }

  public void SetHostFileOrientation(String hfo) throws ECLErr
  {
    if (!hfo.equals("LEFTTORIGHT") && !hfo.equals("RIGHTTOLEFT")) {
      throw new ECLErr(className + ":0", "", "1", hfo);
    }
 
    hostFO = hfo; 
    initPCCodePage();

    if (hfo.equals("LEFTTORIGHT")) {
      cp.setHostFileOrientation(true);
      sesscp.setHostFileOrientation(true);
    } else {
      cp.setHostFileOrientation(false);
      sesscp.setHostFileOrientation(false);
    } 
  }

  public String GetHostFileOrientation()
  {
    return hostFO;
  }
  
  public void SetPCFileOrientation(String pcfo) throws ECLErr
  {
    if (!pcfo.equals("LEFTTORIGHT") && !pcfo.equals("RIGHTTOLEFT")) {
      throw new ECLErr(className + ":0", "", "1", pcfo);
    }

    PCFO = pcfo;
    initPCCodePage();

    if (pcfo.equals("LEFTTORIGHT")) {
      cp.setPCFileOrientation(true);
      sesscp.setPCFileOrientation(true);
    } else {
      cp.setPCFileOrientation(false);
      sesscp.setPCFileOrientation(false);
    } 
  }

  public String GetPCFileOrientation()
  { 
    return PCFO;
  }

  public void SetPCFileType(String pcft) throws ECLErr
  {
    if (!pcft.equals("VISUAL") && !pcft.equals("IMPLICIT")) {
      throw new ECLErr(className + ":0", "", "1", pcft);
    } 

    PCType = pcft;
    initPCCodePage();

    if (pcft.equals("IMPLICIT")) {
      cp.setPCFileType(true);
      sesscp.setPCFileOrientation(false);
    } else {
      if (cp.getPCCodePage().equals("1256") || cp.getPCCodePage().equals("1089")) {
        cp.setPCFileType(true);
      } else {
        cp.setPCFileType(false);
        sesscp.setPCFileType(false);
      }
    }       
  }

  public String GetPCFileType()
  { 
    return PCType;
  }
 
  public ECLXferBIDIServices GetECLXferBIDIServices()
  { 
    return this;
  }

  public void SetLam_AlefExpansion(String L_AE) throws ECLErr
  {
    if (!L_AE.equals("Lam_AlefExpansionOff") && !L_AE.equals("Lam_AlefExpansionOn")) {
      throw new ECLErr(className + ":0", "", "1", L_AE);
    } 

    LamExpand = L_AE; 
    initPCCodePage();

    if (L_AE.equals("Lam_AlefExpansionOn")) {
      if (!cp.getPCCodePage().equals("864") && !cp.getPCCodePage().equals("1046")) {
        cp.setLamAlefExpand(true);
        sesscp.setLamAlefExpand(true);
      } else {
        cp.setLamAlefExpand(false); 
        sesscp.setLamAlefExpand(false);
      }
    } else {
      cp.setLamAlefExpand(false);
      sesscp.setLamAlefExpand(false);
    }
  }

  public String GetLam_AlefExpansion()
  {
    return LamExpand;
  }

  public void SetLam_AlefCompression(String L_AC) throws ECLErr
  {
    if (!L_AC.equals("Lam_AlefCompressionOff") && !L_AC.equals("Lam_AlefCompressionOn")) {
      throw new ECLErr(className + ":0", "", "1", L_AC);
    } 
 
    LamCompress = L_AC;
    initPCCodePage();

    if (L_AC.equals("Lam_AlefCompressionOn")) {
      if (!cp.getPCCodePage().equals("864") && !cp.getPCCodePage().equals("1046")) {
        cp.setLamAlefCompress(true); 
        sesscp.setLamAlefCompress(true);
      } else {
        cp.setLamAlefCompress(false); 
        sesscp.setLamAlefCompress(false);
      }
    } else {
      cp.setLamAlefCompress(false);
      sesscp.setLamAlefCompress(false);
    }
  }
 
  public String GetLam_AlefCompression()
  { 
    return LamCompress;
  }

  public static int Expand (String filename, String codePage) 
                                                            throws IOException
  {
    String outbuf = null;
    char[] lamchar = new char[2];
    char[] alefchar = new char[2];
    char[] sharecteralef = new char[2];
    char[] hamzaalef = new char[2];
    int newhex = 0; // number of LamAlefs expanded in the last block
    lamchar[0] = 251;
    alefchar[0] = 251;
    lamchar[1] = 199;
    alefchar[1] = 195;
    hamzaalef[0] = 251;
    hamzaalef[1] = 194;

    String lineseparator = System.getProperty("line.separator");
    char[] newLine = lineseparator.toCharArray();

    // request access to the local file system
    try {
      PrivilegeManager.enablePrivilege("UniversalFileAccess");
      PolicyEngine.assertPermission(PermissionID.FILEIO);
    } catch (Exception e) {}

    readFile = new BufferedInputStream 
                                     (new FileInputStream(filename));
    writeFile = new BufferedOutputStream 
                                     (new FileOutputStream("tempt"));
    int numBytes = readFile.available();
    byte[] inputbuf = new byte[numBytes+1];
    byte[] inputbytearr = new byte[numBytes+1];
    char[] hexoutput;
    char[] windata;
    int outerlen = 0;
    Boolean more = new Boolean(true);
    int outbytelen;
    readFile.read (inputbuf,outerlen,numBytes);
    int count = 0;
    hexoutput = new char[numBytes * 2 + 1];
    int bytelen = 0;
    int endoffile = 0;
    while (more && outerlen < numBytes ) {
      outbytelen  = 0;
      for (int i = 0; i < numBytes; i++)
        hexoutput[i]= '\u0000';
      int outlen = 0;
      int j;
      for (j = 0; j < (numBytes); j++) {
        inputbytearr[j] = inputbuf[outerlen + j];
        hexoutput[j] = (char) (inputbuf[outerlen + j]);
        hexoutput[j]&= (char)0x00ff;
      }
      outlen = j;
      outerlen += outlen;
      int hexlen;
 
      // size of room to place the output. 
      hexlen = outlen;
     
      // use for finding each LamAlef, this int will track the last place a
      // LamAlef was found to start searching for the next one.
      char[] chararray;
      int lastbyteindex=-1;
      int sizeofLamAlef = 0;  // used for allocating Output array size

      // this loop will find the # of Lam & Alef to set the size of the array
      int index = 0;
      int lastIndex = 0;
      while ((index = indexLamAlef (hexoutput, hexlen,
                                           lastIndex)) != -1)
      {
        lastIndex = index + 1;
        sizeofLamAlef++;
      }

      chararray = new char[(hexlen+sizeofLamAlef)+1];
      index = -1;
      newhex = 0;
      lastIndex =0;
      lastbyteindex=-1;
      while((index = indexLamAlef(hexoutput, hexlen,lastIndex)) != -1)
      {
        int k;
        for (k = lastIndex; k < index; k++)
          chararray[k+newhex] = hexoutput[k];
        chararray[k+newhex] = (char) 251;
        chararray[k+1+newhex] = MappLamAlef(hexoutput[index]);
        lastIndex = index + 1;
        newhex++;
      }

      if (newhex > 0)
        for (int i = lastIndex; i < hexlen; i++)
          chararray[i+newhex] = hexoutput[i];
      else 
        {
        for (int i = 0; i < hexlen; i++)
          chararray[i] = hexoutput[i];
        }
      
      hexlen = hexlen + newhex;
      for (int q = 0; q < hexlen; q++) 
        hexoutput[q] = chararray[q];
        
      // windata holds the expanded data converted to the PC code page.
      windata = new char[hexlen+1]; // makes it big enough.
   
      if(codePage.compareTo("1256") == 0) {
        // We have to convert every char on this line.
        int numBytesI = 0;
        int PCfirstchar = chararray[0];
        int mask = 255;
        int offset = 32;
        if (PCfirstchar < 0)
          PCfirstchar = PCfirstchar * (-1);
        if (PCfirstchar > 255) {
          PCfirstchar = PCfirstchar & mask;
          PCfirstchar = PCfirstchar - offset;
          PCfirstchar = PCfirstchar + 192;
        }
        windata[0] = ibmtowin[PCfirstchar];
        numBytesI++;
        for (int i = numBytesI; 
             i > 0 && i < (hexlen);
             i++) { 
          int pcIOut = chararray[i];
          if (pcIOut < 0)
            pcIOut = pcIOut * (-1);
          if (pcIOut >= 256) {
            pcIOut = pcIOut & mask;
            pcIOut = pcIOut - offset;
            pcIOut = pcIOut + 192;
            windata[i] = ibmtowin[pcIOut & 255];
            numBytesI++;
          } else {
            windata[i]  = ibmtowin[pcIOut];
          }
        } 
      } else if (codePage.compareTo("1089") == 0) {
        // We have to convert every char on this line.
        int numBytesI = 0;
        int PCfirstchar = chararray[0];
        int mask = 255;
        int offset = 32;
        if (PCfirstchar < 0)
          PCfirstchar = PCfirstchar * (-1);
        if (PCfirstchar > 255) {
          PCfirstchar = PCfirstchar & mask;
          PCfirstchar = PCfirstchar - offset;
          PCfirstchar = PCfirstchar + 192;
        }
        windata[0] = ibmtoaix[PCfirstchar];
        numBytesI++;
        for (int i = numBytesI; 
               i > 0 && i < (hexlen);
               i++) { 
          int pcIOut = chararray[i];
          if (pcIOut < 0)
            pcIOut = pcIOut * (-1);
          if (pcIOut >= 256) {
            pcIOut = pcIOut & mask;
            pcIOut = pcIOut - offset;
            pcIOut = pcIOut + 192;
            numBytesI++;
          }
          windata[i] = ibmtoaix[pcIOut];
        }
      }

      int len;
      byte[] seinbyte = new byte[(hexlen) + 1]; 
      len = hexlen;

      for (int i = 0; i < len; i++) {
        seinbyte[i] = (byte) windata[i];
        writeFile.write (seinbyte[i]);
      }
      writeFile.flush();
    } //loop for more bytes

    readFile.close();
    writeFile.close();
    
    // now save the datafile back into the filename //
    File saveDataFile = new File (filename);
    File tempFile = new File ("tempt");
    Files.move(tempFile.toPath(), saveDataFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
    return newhex; 
  } // End of Expand method
   

  // This method returns the Index of the next LamAlef starting from start
  static int indexLamAlef (char arr[], int hexlen, int start)
  {
    int foundit = -1;
    int lastByteIndex = start;
    for (int i = start; i < hexlen; i++)
      if ((arr[i] == 157)||(arr[i] == 158)||(arr[i] == 153)||
          (arr[i] == 154)||(arr[i] == 249)||(arr[i] == 250))
      {  
        foundit = i; //a LamAlef Found
        break;
      }
    return foundit;
  } // end of indexLamAlef()
      
  // Maps a LamAlef character to the Alef that follows 251 when expanded
  static char MappLamAlef(char ch)
  {
    // LamAlef characters
    char[] lamAlefLookupTable_a = 
                        {157, 158, 153, 154, 249, 250};

    // matching Alef characters, one for each LamAlef above
    char[] lamAlefLookupTable_b =
                        {199,199,195,195,194,194};

    int lamAlefCounter = 0;
    while(( lamAlefCounter < 6)&&
         (lamAlefLookupTable_a[lamAlefCounter] != ch))
         lamAlefCounter++;
    ch =  lamAlefLookupTable_b[lamAlefCounter];
    return ch;
  } // end of MappLamAlef()
  
  static int indexOfChar(char arr[], int currentStrCount, char ch, int num)
  {
    int foundit = num;
    if (currentStrCount <= 0)
      return -1;

    while ((foundit < currentStrCount)&&(arr[foundit] != ch))
       foundit++;

    if (foundit == currentStrCount)
      return -1;
    if (arr[foundit] == ch)
      return foundit;
    else
      return -1;    
  } // end of indexOfChar

  public static int Compress (String filename, String codePage) throws IOException
  {
    String outbuf = null, buf = null;
    char[] lamchar = new char[1];
    char[] alefchar = new char[1];
    char[] sharecteralef = new char[1];
    int windatalen;

    lamchar[0] = 157; // replaces 251 followed by 199
    alefchar[0] = 153; // replaces 251 followed by 195
    sharecteralef[0] = 249; // replaces 251 followed by 194

    int sizeOfAlefLam = 0; // the number of Lam & Alef pairs compressed

    String lineseparator = System.getProperty("line.separator");
    char[] newLine = lineseparator.toCharArray();
    try {
      PrivilegeManager.enablePrivilege("UniversalFileAccess");
      PolicyEngine.assertPermission(PermissionID.FILEIO);
    } catch (Exception e) {}

    // Open the data file to read and a temporary file to write
    readFile = new BufferedInputStream (new FileInputStream(filename));
    writeFile = new BufferedOutputStream (new FileOutputStream("tempt"));
    int numBytes = readFile.available();
    byte[] inputbuf = new byte[numBytes+1];
    byte[] inputbytearr = new byte[numBytes+1];

    char[] hexoutput;
    Boolean more = new Boolean (true);
    int outerlen = 0;

    int hexlen;
    readFile.read (inputbuf,outerlen,numBytes);
    hexoutput = new char[numBytes + 1];
    int count = 0;

    while (more && outerlen < numBytes) {
      for (int i = 0; i < numBytes; i++) {
        hexoutput[i]= '\u0000';
      }
      int outlen = 0;
      int j;

      for (j = 0; j < numBytes; j++) {
        inputbytearr[j] = inputbuf[outerlen + j];
        hexoutput[j] = (char) (inputbuf[outerlen + j]);
        hexoutput[j]&= (char)0x00ff;
      }

      outlen = j;
      outerlen += outlen;
      
      // size of room to place the output character's data.
      hexlen = outlen;

      // holds the data converted to the host code page
      char[] inputdata = new char [hexlen + 2];
 
      char[] dataout;
      int hexlinelen = 0;
      int lastIndex = 0;
      dataout = new char[hexlen+2];

      if(codePage.compareTo("1256") == 0) {
       // We have to convert every char on this line.
       int numBytesI = 0;
       int PCfirstchar = hexoutput[0];
       if (PCfirstchar < 0)
         PCfirstchar *= -1;
       if (PCfirstchar > 255) {
         int mask = 255;
         int offset = 32;
         PCfirstchar = PCfirstchar & mask;
         PCfirstchar = PCfirstchar - offset;
         PCfirstchar = PCfirstchar + 192;
       }
       inputdata[0] = wintoibm[PCfirstchar];
       numBytesI++;
       for (int i = numBytesI; i > 0 && i < (hexlen); i++) { 
         int pcIOut = hexoutput[i];
         if (pcIOut < 0)
           pcIOut *= -1;
         if (pcIOut >= 256) {
           int mask = 255;
           int offset = 32;
           pcIOut = pcIOut & mask;
           pcIOut = pcIOut - offset;
           pcIOut = pcIOut + 192;
           inputdata[i] = wintoibm[pcIOut & 255];
           numBytesI++;
         } else {
           inputdata[i]  = wintoibm[pcIOut];
         }
       }
     } else if (codePage.compareTo("1089") == 0) {
       // We have to convert every char on this line.
       int numBytesI = 0;
       int PCfirstchar = hexoutput[0];

       if (PCfirstchar < 0)
         PCfirstchar = PCfirstchar * (-1);
       if (PCfirstchar > 255) {
         int mask = 255;
         int offset = 32;
         PCfirstchar = PCfirstchar & mask;
         PCfirstchar = PCfirstchar - offset;
         PCfirstchar = PCfirstchar + 192;
       }
       inputdata[0] = aixtoibm[PCfirstchar];
       numBytesI++;

       for (int i = numBytesI; 
            i > 0 && i < (hexlen);
            i++) { 
         int pcIOut = hexoutput[i];
         if (pcIOut < 0)
           pcIOut *= -1;
         if (pcIOut >= 256) {
           int mask = 255;
           int offset = 32;
           pcIOut = pcIOut & mask;
           pcIOut = pcIOut - offset;
           pcIOut = pcIOut + 192;
           numBytesI++;
         }
         inputdata[i] = aixtoibm[pcIOut];
       }
     }
  
      // this inner loop finds a 251 or 228 & looks at the next byte to see if it is an alef;
      // if so it compresses them into 1 lamAlef. The rest of the line is shifted down
      // by the number of lamAlefs found.
      int indexLam = -1;
      int foundMore = 0;
      windatalen = hexlen;

      int q;
      while (((indexLam = indexOfChar(inputdata, hexlen, (char)251,
                                           lastIndex)) != -1)||((indexLam = indexOfChar(inputdata, hexlen, (char)228,
                                           lastIndex)) != -1)) {
        for(int o = lastIndex; o <= indexLam; o++)
          dataout[o - foundMore] = inputdata[o];

        lastIndex = indexLam +1 ;
        hexlinelen = lastIndex - foundMore;
   
        if(inputdata[indexLam + 1] == (char)199) {
          dataout[indexLam - foundMore] = lamchar[0];
          sizeOfAlefLam ++;
          foundMore ++;
          lastIndex++; 
        } else if(inputdata[indexLam + 1] == (char)195) {
          dataout[indexLam - foundMore] = alefchar[0];
          sizeOfAlefLam ++;
          foundMore ++;
          lastIndex++; 
        } else if(inputdata[indexLam + 1] ==(char)194) {
          dataout[indexLam - foundMore] = sharecteralef[0];
          sizeOfAlefLam ++;
          foundMore ++;
          lastIndex++; 
        }
      } // end of finding each lamAlef

      int dataoutlen = 0;
      int q2;

      if (foundMore > 0) {
        // copy the rest of the line after the last lamAlef
        int dataoutIndex;
        if(inputdata[lastIndex] == (char)32)
          dataoutIndex = lastIndex;
        else
          dataoutIndex = lastIndex - 1;
        for(int c = (dataoutIndex+1); c < windatalen; c++)
          dataout[c-dataoutIndex -1+hexlinelen] =
                                        inputdata[c];

        dataoutlen = windatalen -foundMore;
        // now copy the compressed data back into inputdata
        for(q = 0; q < windatalen; q++)
          inputdata[q] = dataout[q];
      }
      else {
        for(int o = 0; o < windatalen;o++)
           dataout[o] = inputdata[o]; // no change in the work its all the same
        dataoutlen = windatalen;
      }

      windatalen = dataoutlen;
      byte[] euroutput;

      dataoutlen = windatalen;
      if(dataoutlen > 0) {
        dataout[windatalen] = 0;
        euroutput = new byte[windatalen+1];
        for(q2 = 0; q2 < windatalen; q2++) {
          euroutput[q2] = (byte) dataout[q2];
          writeFile.write(euroutput[q2]);
        }
      }
      for(q2 = 0; q2 < lineseparator.length(); q2++)
        writeFile.write(newLine[q2]);
      writeFile.flush();
    } //loop for more bytes
    readFile.close();
    writeFile.close();

    // now save the datafile back into the filename //
    File saveDataFile = new File (filename);
    File tempFile = new File ("tempt");
    Files.move(tempFile.toPath(), saveDataFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
    return sizeOfAlefLam; 
  } // End of Compress method

  // It copies a source local file to a destination local file using the
  // FileInputStream buffer method. 
  // How it works: Enable the privileges to the local file drives.
  // Then create a FileInputStream and a FileOutputStream.
  // Finally read the data and write into the destination.
  public static void saveLocalFile (String pSource, String pDesti) 
                                    throws IOException
  {
    try {
      PrivilegeManager.enablePrivilege("UniversalFileAccess");
      PolicyEngine.assertPermission(PermissionID.FILEIO);
    } catch (Exception e) {}
    FileInputStream fis = new FileInputStream(pSource);
    byte buffer[] = new byte[10000];
    int b;
    int j = 0;
    FileOutputStream fos = new FileOutputStream(pDesti);
    b = fis.read(buffer);
    while (b != -1) {
      fos.write (buffer, 0, b);
      b = fis.read(buffer);
    }
    fos.close();
    fis.close();
  } //End of saveLocalFile()
}
