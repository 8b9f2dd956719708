/*
 * Loads and saves a tree of child keywords under this keyword, either from a local text file or
 * through the active directory implementation. A data type of 0 selects the file named fileName
 * plus ".txt"; any other value uses the directory. Directory data holds CR- or LF-separated lines
 * stored as two bytes per character, high byte first. read and getPKeyEnum turn each line into
 * keywords through decompressKeyword, and write serializes the tree through the inherited
 * toString.
 */
package com.ibm.eNetwork.HODUtil.services.config.client;

import java.applet.Applet;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.StringTokenizer;

/**
 * A class that handles all concerns related to a Keywords persistence,
 * including persistences in the Directory structure and on the local
 * users computer.
 * 
 * @see Keyword
 */
public class PersistentKeyword extends Keyword implements Serializable
{
  static final String	copyright = "Licensed Materials - Property of IBM\n"
  						+ "5648-D70\n"
						+ "(C)Copyright IBM Corp. 1997, 2000 All Rights Reserved\n"
						+ "US Government Users Restricted Rights - Use, duplication\n"
						+ "or disclosure restricted by GSA ADP Schedule Contract with\n"
						+ "IBM Corp.\n\n";

  static final long	serialVersionUID = -1719706480880077398L;
  
  protected User userObj;
  
  protected String prodName;
  
  protected String fileName;
  
  /**
   * Directory form of the tree built by write, two bytes per character; dataLen holds its length
   * and is 0 when data is null.
   */
  protected byte data[];
  
  protected int dataLen;
  
	/**
	 * The implementation of the active directory.
	 */
  transient private DirectoryIntf dirImpl;
  
  /**
   * The keyword itself has type 0, name pName and an empty value; rName "R" and pName "P" give
   * fileName "R.P" and the local file "R.P.txt".
   */
  public PersistentKeyword(String pName, String rName, User uid, Applet applet)
  {
    super(0, pName, "");
    userObj = uid;
    prodName = rName;
    fileName = rName + "." + pName;
  }
  
  public String getFileName() { return fileName; }
  
  public String getRootName() { return prodName; }
  
  public String getName() { return name; }
  
  public User getUser() { return userObj; }
  
  public byte[] getbytes() { return data; }
  
  public int getDataLen() { return dataLen; }
  
  /**
   * Returns 0 on success, the code of a DirectoryException, or, for dataType 0, the result of
   * readFile; a null reply from the directory counts as success with nothing added.
   */
  public int read(String host, int port, int dataType, int reset)
  {
    byte result[] = (byte[])null;
    char tostr[] = (char[])null;
    String tmpstr = (String)null;
    String nameType = (String)null;
    int nameInfo = 1;
    if(host.equals("")) host = "127.0.0.1";
    if(port == 0) port = 8999;
    if(dataType == 0) return (readFile(reset));
    // Type 2 asks with info code 6 for this keyword's own name only; any other nonzero type asks
    // with code 1 and the name "*".
    if(dataType == 2)
    {
      nameInfo = 6;
      nameType = name;
    }
    else
    { nameType = "*"; }
    
    try
    {
      dirImpl = (Directory.getActiveDirectory()).getDirectoryImpl();
    }
    catch (DirectoryException de)
    { return de.getRC(); }
    
    try
    {
      result = dirImpl.getPersistentKeyWord(getUser(), new Byte((byte)nameInfo), nameType, prodName, fileName, new Integer(reset), this);
    }
    catch (DirectoryException de)
    { return de.getRC(); }
    
    if(result == null) 
    { return 0; }

    int pfOffset = 0;
    int kOffset = 1;
    String token = (String)null;
    // Each character is rebuilt from a byte pair, high byte first, so 0x00 0x41 gives 'A'; halving
    // the length drops an odd trailing byte.
    tostr = new char[result.length/2];
    for(int k=0;k<tostr.length;k++)
    { tostr[k] = (char)((result[k*2+pfOffset] & 0x000000FF) << 8 | result[k*2+kOffset] & 0x000000FF); }
    
    tmpstr = new String(tostr);
    for (StringTokenizer lst = new StringTokenizer(tmpstr, "\r\n"); lst.hasMoreTokens();)
    {
      token = lst.nextToken();
      decompressKeyword(token);
    }
    
    return 0;
  }
  
  /**
   * Decodes bytes in the same format as read into this keyword's children, then returns the
   * inherited elements(); null input returns them unchanged.
   */
  public Enumeration getPKeyEnum(byte result[])
  {
    char tostr[] = (char[])null;
    String tmpstr = (String)null;
    if(result != null)
    {
      int pfOffset = 0;
      int kOffset = 1;
      String token = (String)null;
      tostr = new char[result.length/2];
      for(int k=0;k<tostr.length;k++)
      { tostr[k] = (char)((result[k*2+pfOffset] & 0x000000FF) << 8 | result[k*2+kOffset] & 0x000000FF); }
 
      tmpstr = new String(tostr);
      for (StringTokenizer lst = new StringTokenizer(tmpstr, "\r\n"); lst.hasMoreTokens();)
      {
        token = lst.nextToken();
        decompressKeyword(token);
      }
    }
    
    return elements();
  }
  
  /**
   * Returns 0, -48 when the local file cannot be written, or the code of a DirectoryException; the
   * active directory is looked up before either store is used, so a failure there ends even a file
   * write.
   */
  public int write(String host, int port, int dataType, int reset)
  {
    String nameType = (String)null;
    int rc = 0;
    try
    {
      dirImpl = (Directory.getActiveDirectory()).getDirectoryImpl();
    }
    catch (DirectoryException de)
    { return de.getRC(); }
    
    if(dataType == 0)
    {
      try
      {
        DataOutputStream outFile;
        // The file holds the text from toString with the product name, written one byte per
        // character by writeBytes.
        outFile = new DataOutputStream(new FileOutputStream(fileName + ".txt"));
        nameType = toString(prodName, false);
        try { outFile.writeBytes(nameType); }
        catch (IOException io)
        { rc = -48; }

        outFile.close();
      }
      catch (IOException io)
      { rc = -48; }
    }
    else
    {
      char tostr[] = (char[])null;
      // Uses the same info code as read: 2 becomes 6, anything else 1.
      dataType = dataType != 2 ? 1 : 6;
      nameType = toString("", true);
      // Reset first, so an empty serialization leaves data null and dataLen 0.
      data = null;
      dataLen = 0;
      if(nameType.length() != 0)
      {
        int pfOffset = 0;
        int kOffset = 1;
        tostr = nameType.toCharArray();
        // Inverse of read's decoding: the low byte goes to the odd index and the high byte to the
        // even one, so "A" becomes 0x00 0x41.
        dataLen = 2 * tostr.length;
        data = new byte[dataLen];
        for(int k=0;k<tostr.length;k++)
        {
          data[k*2+kOffset] = (byte)tostr[k];
          tostr[k] = (char)(tostr[k] >> 8);
          data[k*2+pfOffset] = (byte)tostr[k];
        } 
      }
      try
      {
        dirImpl.putPersistentKeyWord(getUser(), new Byte((byte)dataType), this, new Boolean(true));
      }
      catch (DirectoryException de)
      { return de.getRC(); }
    }
    
    return rc;
  }
  
  /**
   * A line that decompressKeyword rejects sets -47, but reading continues. A missing or unreadable
   * file returns 0 when reset is 1, else -42.
   */
  private int readFile(int reset)
  {
    String Keyword = (String)null;
    int rc = 0;
    DataInputStream inFile = null;
    try
    {
      inFile = new DataInputStream(new FileInputStream(fileName + ".txt"));
      while ((Keyword = inFile.readLine()) != null)
        if(!decompressKeyword(Keyword)) rc = -47; 
      inFile.close();
    }
    catch (IOException io)
    {
      if(reset == 1) return 0;
      return -42;
    }
    finally
    {
      if(inFile != null)
      {
        try { inFile.close(); }
        catch (IOException io) { }
      }
    }
    
    return rc;
  }
  
  /**
   * Parses an entry such as "R|P|a[x]|b#2=v". An optional leading prodName is skipped, the next
   * token must equal getName(), middle tokens are path keywords and the last token is the leaf.
   * With prodName "R" and name "P", a[x] is found or created as a type 0 keyword with instance x,
   * and b is created under it as type 1 with empty instance, value v and data type 2. Returns
   * false when the name does not match or no token follows it, and true otherwise, including for
   * an empty entry.
   */
  protected boolean decompressKeyword(String key)
  {
    int sepLoc = key.indexOf('=');
    String line = (String)null;
    String tline = (String)null;
    // Without '=' the whole entry is the path and the leaf's value is empty.
    if(sepLoc != -1)
    {
      line = key.substring(0, sepLoc);
      tline = key.substring(sepLoc + 1);
    }
    else
    {
      line = key;
      tline = "";
    }
    StringTokenizer lst = new StringTokenizer(line, "|");
    if(!lst.hasMoreTokens()) return true;
    int numTokens = lst.countTokens();
    String nTkn = "";

		/* An optional leading product name is skipped; the next  */
		/* token must be this keyword's name, the rest is the path */
    if(numTokens > 0)
    {
      nTkn = (String)lst.nextToken();
      if(nTkn.equals(prodName))
      {
        numTokens--;
        if(numTokens > 0) nTkn = (String)lst.nextToken();
      }
      if(numTokens > 0)
      {
        if(nTkn.equals(getName()))
          numTokens--;
        else
          numTokens = 0;
      }
    }
    
    if(numTokens <= 0) return false;
    int tok = numTokens - 1;
    int cntTok = 0;
    Keyword root = this;
    while (lst.hasMoreTokens()) 
    { 
      nTkn = (String)lst.nextToken();
      cntTok++;
      if(cntTok <= tok)
      {
        int beg = nTkn.indexOf('[');
        int end = nTkn.indexOf(']');
        String name = (String)null;
        String value = (String)null;
        if (beg != -1)
        {
          value = nTkn.substring(beg + 1, end);
          name = nTkn.substring(0, beg);
        }
        else
        {
          value = "";
          name = nTkn;
        }
        // A path keyword with the same name and instance is reused, so entries that share a prefix
        // build one branch.
        if(root.get(name, value) == null)
          root = root.createKeyword(0, name, value, "");
        else
          root = root.get(name, value);
      }
      else
      {
        int hashLoc = nTkn.indexOf('#');
        int startInst = nTkn.indexOf('[');
        int endInst = nTkn.indexOf(']');
        String nName = (String)null;
        String instance = (String)null;
        // The leaf's data type stays 1 when no #number follows.
        int numType = 1;
        if (startInst != -1)
        {
          instance = nTkn.substring(startInst + 1, endInst);
          nName = nTkn.substring(0, startInst);
          if (hashLoc != -1)
            numType = Integer.parseInt(nTkn.substring(hashLoc + 1));
        }
        else
        {
          instance = "";
          if (hashLoc != -1)
          {
            numType = Integer.parseInt(nTkn.substring(hashLoc + 1));
            nName = nTkn.substring(0, hashLoc);
          }
          else
            nName = nTkn;
        }
        root.createKeyword(1, nName, instance, tline).setDataType(numType);
      }
    }
    return true;
  }
}
