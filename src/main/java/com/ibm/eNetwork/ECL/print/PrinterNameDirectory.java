/*
 * Builds or loads a directory that maps local printer descriptions to PDT file paths and records
 * each description's language group. createPrinterNameDirectory takes one of three paths: in an
 * applet it downloads INDEX.ndx from the code base; with fromDirectory it scans .hodpdt files,
 * builds the maps and saves them; otherwise it reads INDEX.ndx from the local pdfpdt folder. The
 * index is GZIP-compressed Java serialization, and its reader resolves only a short list of
 * classes. The language queries expect a description that has a recorded flag, and
 * theConflictingPrinterPath returns what the last isPrinterNameConflicting call stored.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import netscape.security.PrivilegeManager;

public class PrinterNameDirectory implements PDTConstants, Serializable {

    /**
     * Keyed by local description, valued by a path of the form /pdfpdt/file; a later file with the
     * same description replaces the earlier path.
     */
    Properties pdtsByLocalDescription;

    /**
     * Transient, so it is not serialized; holds the lookup result of the most recent
     * isPrinterNameConflicting call.
     */
    transient String conflictingPrinterPath;

    static Environment env;

    /**
     * Maps a description to one of the Is codes below; descriptions whose PDT yields no code have
     * no entry.
     */
    private Hashtable dbcsFlags;


    /**
     * Folder used for scanning and saving; the empty string means the pdfpdt folder under the
     * working directory.
     */
    String sPathSpec = "";
    private static final int IsSBCS = 0;
    private static final int IsJapan = 1;
    private static final int IsKorea = 2;
    private static final int IsChina = 3;
    private static final int IsTaiwan = 4;
    private static final int IsThai = 5;


    /**
     * In an applet, fromDirectory and pathSpec are ignored and the deserialized object replaces
     * the instance created here.
     */
    public static PrinterNameDirectory createPrinterNameDirectory(boolean fromDirectory, String pathSpec) throws Exception
    {
        PrinterNameDirectory pnd = new PrinterNameDirectory();
        pnd.sPathSpec = pathSpec;

        env = Environment.createEnvironment();
        if (env.isApplet())
        {
            PolicyEngine.assertPermission(PermissionID.NETIO);
            PrivilegeManager.enablePrivilege("UniversalConnect");

            String url = env.getApplet().getCodeBase().toString();
            // A query string is dropped by cutting after the last slash, so a code base of a/b?c
            // becomes a/, and a trailing slash is ensured before the index name is appended.
            if (url.indexOf("?") > 0)
                url = url.substring(0, url.lastIndexOf("/")+1);
            if (!url.endsWith("/"))
                url += "/";

            url += "pdfpdt/INDEX.ndx";
            try
            {
                InputStream is = (new URL(url)).openStream();
                ObjectInputStream in2 = openDirectoryStream(is);
                // Any failure, including a class outside the allowed list, is printed and rethrown
                // as a plain Exception naming the URL.
                pnd = (PrinterNameDirectory)in2.readObject();
            }
            catch (Throwable t)
            {
                t.printStackTrace();
                throw new Exception("PrinterNameDirectory Deserialization Failed " + url);
            }
            return pnd;
        }

        if (fromDirectory)
        {
            File pdtDir;
            if ( pathSpec.equals("" ) )
            {
                pdtDir = new File("pdfpdt" + File.separator);
            }
            else
            {
                pdtDir = new File(pathSpec + File.separator);
            }

            // Both maps are rebuilt from scratch; if the folder is missing or not a directory they
            // stay empty and an empty index is still saved.
            pnd.pdtsByLocalDescription = new Properties();
            pnd.dbcsFlags = new Hashtable();

            if (pdtDir.isDirectory())
            {
                String fileNames[] = pdtDir.list();
                for (int i = 0; i < fileNames.length; i++)
                {
                    String fileName = fileNames[i];
                    if (fileName.endsWith(".hodpdt"))
                    {
                        String fileFullName;
                        if ( !pathSpec.equals("") )
                        {
                             fileFullName = pathSpec + File.separator + fileName;
                        }
                        else
                        {
                             fileFullName = "pdfpdt" + File.separator + fileName;
                        }
                        PDT pdt = PDT.createPDT(fileFullName);

                        String localPrinterDescription = pdt.getParameter("LocalDescription");
                        // Without a LocalDescription parameter the key comes from the name before
                        // the first dot, so abc.hodpdt gives KEY_PDT_abc.
                        if (localPrinterDescription==null)
                            localPrinterDescription = "KEY_PDT_" + fileName.substring(0,fileName.indexOf("."));

                        // The stored path always uses /pdfpdt/, whatever pathSpec was.
                        pnd.addDescription (localPrinterDescription,
                                                        "/pdfpdt/" + fileName);

               // add SBCS/DBCS lang info to PND
               boolean pthai;
               byte [] test;
               // Command 295 is checked first, and when present its first byte picks the group;
               // only when it is absent does command 320 mark the printer Thai, and when both are
               // absent it is SBCS.
               test = pdt.getCmd(295);
               if( test == null)
               {
                       pthai = true;
                       test = pdt.getCmd(320);
                       if( test == null)
                           pthai = false;
               }
               else
                       pthai = false;

                 if (pthai==false)
                        {
                           if( test == null)
                                  {
                                       pnd.dbcsFlags.put( localPrinterDescription, new Integer(IsSBCS));
                                      }
                                  else
                             switch( test[0] )
                             {
                               // First bytes 0 or 1 map to IsJapan, 16 through 0x12 to IsKorea,
                               // 0x20 to IsChina and 0x30 through 0x33 to IsTaiwan; a first byte
                               // of 0x31, for example, records IsTaiwan, while any other value
                               // records no flag.
                               case 0:
                               case 1:
                                pnd.dbcsFlags.put( localPrinterDescription, new Integer(IsJapan));
                                break;
                               case 16:
                               case 0x11:
                               case 0x12:
                                pnd.dbcsFlags.put( localPrinterDescription, new Integer(IsKorea));
                                break;
                               case 0x20:
                                pnd.dbcsFlags.put( localPrinterDescription, new Integer(IsChina));
                                break;
                               case 0x30:
                               case 0x31:
                               case 0x32:
                               case 0x33:
                                pnd.dbcsFlags.put( localPrinterDescription, new Integer(IsTaiwan));
                                break;
                               default:
                               break;
                             }
                        }
                 else
                        pnd.dbcsFlags.put( localPrinterDescription, new Integer(IsThai));

                    }
                }
            }
            try
            {
               // The index is written to the folder that was scanned; a write failure is printed
               // and rethrown as a plain Exception.
               pnd.savePrinterNameDirectory();
            }
            catch (Exception ioe)
            {
               ioe.printStackTrace();
               throw new Exception("PrinterNameDirectory Serialization Failed");
            }
        }
        else // Must have a PNDF, go deserialize it
        {
            // This path always reads from the pdfpdt folder, independent of pathSpec, and wraps
            // any failure in a plain Exception.
            String inFileName = "pdfpdt" + File.separator + "INDEX.ndx";
            ObjectInputStream in2 = null;
            try
            {
               FileInputStream is = new FileInputStream(inFileName);
               in2 = openDirectoryStream(is);
               pnd = (PrinterNameDirectory)in2.readObject();
            }
            catch (Exception ioe)
            {
               ioe.printStackTrace();
               in2 = null;
               throw new Exception("PrinterNameDirectory Deserialization Failed");
            }
        }

        return pnd;

    }

    /**
     * Each Is query requires key to have an entry in dbcsFlags, since the stored Integer is
     * unboxed directly; isDBCS is true for Japan, Korea, China and Taiwan and false for SBCS and
     * Thai.
     */
    public boolean isDBCS(String key)
    {
       if ((((Integer)dbcsFlags.get(key)).intValue() == IsSBCS) ||
            (((Integer)dbcsFlags.get(key)).intValue() == IsThai) )
        return false;
       else
        return true;
    }

   public boolean isJapan(String key)
   {
     if( ((Integer)dbcsFlags.get(key)).intValue() != IsJapan)
           return false;
      else
           return true;
   }

   public boolean isKorea(String key)
   {
      if( ((Integer)dbcsFlags.get(key)).intValue() != IsKorea)
           return false;
      else
           return true;
   }

   public boolean isChina(String key)
   {
      if( ((Integer)dbcsFlags.get(key)).intValue() != IsChina)
             return false;
      else
             return true;
   }

   public boolean isTaiwan(String key)
   {
        if( ((Integer)dbcsFlags.get(key)).intValue() != IsTaiwan)
             return false;
        else
             return true;
   }

   public boolean isThai(String key)
   {
      if( ((Integer)dbcsFlags.get(key)).intValue() != IsThai)
             return false;
        else
             return true;
   }
        /**
         * Function for the user to get the pndf PrinterNameDirectory
         *
         * @return     Should return a Properties object of available printer names and their respective PDT paths
         */
        public Properties getPrinterNameProperties() throws Exception
        {
                // An empty directory is reported as an exception rather than returned as an empty
                // result.
                if (pdtsByLocalDescription.size() < 1)
                        throw new Exception( "PrinterNameDirectory No Ser Files" );
                return pdtsByLocalDescription;
        }


        public void print()
        {
       System.out.println("INDEX.ndx contains the following directory information:");
       System.out.println("LOCAL PRINTER DESCRIPTION             PDF FILE PATH");
       Enumeration e = pdtsByLocalDescription.keys();
       while (e.hasMoreElements())
       {
          String printerDescription = (String)e.nextElement();
          String path = (String)pdtsByLocalDescription.get(printerDescription);
          System.out.print(printerDescription);
          // Pads each description to 38 columns before the path; longer descriptions get no
          // padding.
          for (int i = 0; i < 38 - printerDescription.length(); i++)
                   System.out.print(" ");
          System.out.println(path);
        }
    }

   public void addDescription(String localDescription, String path)
   {
    // Replaces any path already stored for the description; dbcsFlags is not updated here.
    pdtsByLocalDescription.put(localDescription, path);

      }


  /**
   * Function for Printers to tell if there is a directory conflict
   *
   * @param localDescription     pass localDescription in to check
   * @return                     a boolean NODupes (false) or Dupes (true)
   */
  public boolean isPrinterNameConflicting(String localDescription)
  {
     // The lookup result is kept in the field so theConflictingPrinterPath can return it
     // afterwards; a later call overwrites it.
     conflictingPrinterPath = (String)pdtsByLocalDescription.get(localDescription);
     boolean dupe = false;
     if (conflictingPrinterPath != null)
          return true;

     return dupe;
  }

  /**
  * Function for Printers to retrieve the path of the potentially conflicting printer
  * The purpose of the function is do this method after calling isPrinterNameConflicting()
  * or not at all -- do not call any other methods on the "pnd" after calling isPrinterNameConflicting().
  */
  public String theConflictingPrinterPath()
  {
       return conflictingPrinterPath;
  }

  public Enumeration enumerateAvailablePDTs()
  {
          return pdtsByLocalDescription.keys();
  }

  public String getPath( String localDesc )
  {
          // Returns null for an unknown description.
          return (String) pdtsByLocalDescription.get(localDesc);
  }

  public void savePrinterNameDirectory() throws IOException
  {
          // The default location is pdfpdt/INDEX.ndx; a non-empty sPathSpec puts the file in that
          // folder instead.
          String outFileName = "pdfpdt" + File.separator + "INDEX.ndx";
          if( !(sPathSpec.equals("")) )
          {
                  outFileName = sPathSpec + File.separator + "INDEX.ndx";
          }
      GZIPOutputStream os = new GZIPOutputStream(
         new FileOutputStream(outFileName));
      ObjectOutputStream out = new ObjectOutputStream(os);

      // Default serialization writes both maps and sPathSpec, leaving out the transient conflict
      // path and the static env.
      out.writeObject(this);

          os.close();

  }
  private void writeObject( ObjectOutputStream out ) throws IOException
  {
     out.defaultWriteObject();
  }

  /**
   * Wraps the input in GZIP decompression and lets only this class, Properties, Hashtable, Integer
   * and Number be resolved; any other class name in the stream raises InvalidClassException before
   * that class is loaded.
   */
  private static ObjectInputStream openDirectoryStream( InputStream is ) throws IOException
  {
     return new ObjectInputStream(new GZIPInputStream(is))
     {
        protected Class resolveClass( ObjectStreamClass desc ) throws IOException, ClassNotFoundException
        {
           String name = desc.getName();
           // Hashtable and Number are listed because the stream also carries the superclass
           // descriptors of Properties and Integer.
           if (!name.equals(PrinterNameDirectory.class.getName()) &&
               !name.equals("java.util.Properties") &&
               !name.equals("java.util.Hashtable") &&
               !name.equals("java.lang.Integer") &&
               !name.equals("java.lang.Number"))
              throw new InvalidClassException(name, "Unexpected class in printer name directory");
           return super.resolveClass(desc);
        }
     };
  }

  private void readObject( ObjectInputStream in ) throws IOException
  {
     try
     {
        // A ClassNotFoundException is printed and not passed on to the caller.
        in.defaultReadObject();
     }
     catch(ClassNotFoundException e)
     {
     e.printStackTrace();
     }

  }

}
