package com.syrerio.tbsm.launcher;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 *  
 *  The class LALaunchTable is a representation of the launch definition file
 *
 */
public final class LALaunchTable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Software\n5698-PFW\n(C)Copyright by Example Software, a Sample Holdings subsidiary 2000.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Sample Holdings.";

    /////////////////////// Launch Definition file column names /////////////////////////////
    /**
     * Column name of RDM_NAME
     */
    public static final String RDM_NAME_COLUMN = "RDM_NAME";
    /**
     * Column name of PLATFORM
     */
    public static final String PLATFORM_COLUMN = "PLATFORM";
    /**
     * Column name of PROTOCOL
     */
    public static final String LAUNCHER_COLUMN = "PROTOCOL";
    /**
     * Column name of MIN_PORT
     */
    public static final String MIN_PORT_COLUMN = "MIN_PORT";
    /**
     * Column name of MAX_PORT
     */
    public static final String MAX_PORT_COLUMN = "MAX_PORT";
    /**
     * Column name of WAIT_TIME
     */
    public static final String WAIT_TIME_COLUMN = "WAIT_TIME";
    /**
     * Column name of RETRY_COUNT
     */
    public static final String RETRY_COUNT_COLUMN = "RETRY_COUNT";
    /**
     * Column name of PROGRAM_NAME
     */
    public static final String PROGRAM_NAME_COLUMN = "PROGRAM_NAME";
    /**
     * Column name of PROGRAM_DATA
     */
    public static final String PROGRAM_ARGS_COLUMN = "PROGRAM_DATA";

    ///////////////////////////////////////////////////////////////////////////////////
    // Fields
    private String ltdPath_;
    /**
     * Filled once by a load method. Both load variants leave an existing list untouched.
     */
    private List ltDefs_;

    ///////////////////////////////////////////////////////////////////////////////////
   /**
    * Read raw data from a stream and parse it into a LALaunchTable.
    * The stream is closed once it has been read.
    * 
    */
    public LALaunchTable(InputStream fis) throws IOException
    {
        if (fis == null)
        {
            throw new IllegalArgumentException("InputStream");
        }

        // Stream rows go through addOrReplace. Rows for other platforms are dropped, and each name
        // keeps a single definition.
        load(fis);
    }

    public LALaunchTable(Collection fromVector)
    {
        // The collection is copied as it is, with no platform filter and no duplicate check.
        load(fromVector);
    }

   /**
    * Reads the launch table from the given file.
    * 
    * @param filename - ldt file path
    * 
    * @throw FileNotFoundException
    * @throw IOException
    */
    public LALaunchTable(String filename) throws FileNotFoundException, IOException
    {
        // The path is kept only so that dump can print it.
        ltdPath_ = filename;

        if (filename == null)
        {
            throw new IllegalArgumentException("filename");
        }

        FileInputStream fis = new FileInputStream(filename);
        load(fis);
    }

   /**
    * Inner adds or replaces target def to the list. The replacement
    * works on the basis of being the same name and the platform length
    * of the incoming definition being larger (more specific) than the old one.
    * 
    * @param item
    */
    private void addOrReplace(List toTarget, LALaunchTargetDef item)
    {
        // Definitions for other platforms never enter the list.
        if (!checkPlatform(item)) return;

        int i = 0;
        for (; i < toTarget.size(); i++)
        {
            LALaunchTargetDef d = (LALaunchTargetDef)toTarget.get(i);

            if (d.getName().equals(item.getName()))
            {
                break;
            }
        }

        if (i == toTarget.size())
        {
            toTarget.add(item);
        }
        else
        {
            LALaunchTargetDef old = (LALaunchTargetDef)toTarget.get(i);
            // A missing platform counts as the least specific one.
            String itemPlat = item.getPlatform() == null ? "" : item.getPlatform();
            String oldPlat = old.getPlatform() == null ? "" : old.getPlatform();
            // Only a strictly longer platform replaces the existing entry. For example, a row with
            // no platform is replaced by a later "Linux" row of the same name. A second "Linux"
            // row is ignored, so on a tie the first row stays.
            if (itemPlat.length() > oldPlat.length())
                toTarget.set(i, item);
        }
    }

   /**
    * Packs back the columns into a NUL separated line.
    * @param ltdef
    * @return
    */
    private String buildLine(LALaunchTargetDef ltdef)
    {
        StringBuffer buf = new StringBuffer(80);
        char c = 0x00;

        // The column order must match parseLine. Each column is followed by one NUL, except the
        // last.
        buf.append(ltdef.getName()).append(c);
        // An empty field is written as a single space. StringTokenizer merges adjacent NULs, so an
        // empty field would shift every later column on reading. parseLine trims the space back to
        // null.
        buf.append(checkIfMissing2(ltdef.getPlatform())).append(c);
        buf.append(ltdef.getLauncherType()).append(c);
        buf.append(String.valueOf(ltdef.getMinPort())).append(c);
        buf.append(String.valueOf(ltdef.getMaxPort())).append(c);
        buf.append(String.valueOf(ltdef.getWaitTime())).append(c);
        buf.append(String.valueOf(ltdef.getRetryCount())).append(c);
        buf.append(checkIfMissing2(ltdef.getProgramName())).append(c);
        buf.append(checkIfMissing(ltdef.getProgramArgs()) == null ? " " : ltdef.getProgramArgs());

        return buf.toString();
    }

   /**
    * sets to "null" if is all spaces.
    * @param str
    * @return
    */
    private String checkIfMissing(String str)
    {
        if (str != null)
        {
            str = str.trim();

            if (str.length() == 0)
            {
                str = null;
            }
        }

        return str;
    }

    private String checkIfMissing2(String str)
    {
        if (str == null)
        {
            str = "";
        }


        str = str.trim();

        if (str.length() == 0)
        {
            str = " ";
        }

        return str;
    }


   	/*
   	 * Returns true if the definition has no platform or the current
   	 * OS name starts with its platform.
   	 */
   	private boolean checkPlatform(LALaunchTargetDef ltdef) {
   		boolean inform = false;
   		String plat = ltdef.getPlatform();
   
   		if (plat != null)
   			plat.trim();
   
   		// A definition with no platform matches every OS.
   		inform = plat == null || plat.length() == 0;
   
   		if (!inform)
   			inform = getPlatformName().startsWith(plat);
   
   		return inform;
   	}

    public void dump(PrintStream out)
    {
        out.println("Launch table defintions: " + (ltdPath_ != null ? ltdPath_ : ""));

        for (Iterator iter = ltDefs_.iterator(); iter.hasNext();)
        {
            LALaunchTargetDef element = (LALaunchTargetDef) iter.next();
            out.println(element.toString());
        }
    }

    public LALaunchTargetDef getLaunchTargetDef(String targetID) throws LATargetNameNotFoundException
    {
        LALaunchTargetDef ltdef = null;

        for (Iterator i = ltDefs_.iterator(); i.hasNext();)
        {
            LALaunchTargetDef d = (LALaunchTargetDef) i.next();

            // The loop does not stop at the first match, so the last definition with that name is
            // returned. Duplicates can exist only with the Collection constructor.
            if (d.getName().equals(targetID))
                ltdef = d;
        }

        if (ltdef == null)
        {
            throw new LATargetNameNotFoundException(targetID);
        }

        return ltdef;
    }

   /**
    * Returns operating system property.
    * @return Get the OS name.
    */
    private String getPlatformName()
    {
        return System.getProperty("os.name");
    }

   /**
    * Main loading function. Populates the descriptor table.
    * @param in
    * @throws IOException
    */
    private List load(InputStream in) throws IOException
    {
        return load(in, true);
    }

   /**
    * Main loading function. Populates the descriptor table.
    * @param in
    * @param append
    * @throws IOException
    */
    private List load(InputStream in, boolean append) throws IOException
    {
        String line;

        // Loading happens only once. On later calls the existing list is returned unchanged.
        if (ltDefs_ == null)
        {
            ltDefs_ = new ArrayList(10);

            LineNumberReader lnr = null;
            try
            {
                // The bytes are decoded as UTF-8 whatever the platform default is.
                lnr = new LineNumberReader(new InputStreamReader(in, "UTF8"));
                while ((line = lnr.readLine()) != null)
                {
                    // One row that cannot be parsed fails the whole load with an IOException.
                    LALaunchTargetDef ltdTarget = parseLine(line);
                    if (!append)
                        ltDefs_.add(ltdTarget);
                    else
                        addOrReplace(ltDefs_, ltdTarget);
                }
            }
            finally
            {
                if (lnr != null)
                {
                    try
                    {
                        // Closing the reader also closes the caller's stream. Errors on close are
                        // ignored.
                        lnr.close();
                    }
                    catch (IOException e)
                    {
                    }
                }
            }
        }

        return ltDefs_;
    }

    private List load(Collection fromVector)
    {
        if (ltDefs_ == null)
            ltDefs_ = new ArrayList(fromVector);

        return ltDefs_;
    }

   /**
    * Splits the row into separate columns
    * @param line
    * @return
    * @throws IOException - Thrown if not all the columns are there.
    */
    private LALaunchTargetDef parseLine(String line) throws IOException
    {
        LALaunchTargetDef ltdDefinition = new LALaunchTargetDef();

        char c = 0x00;
        String sep = new String(new char[] { c });
        // Adjacent NULs count as one separator, so an empty column cannot be read back.
        StringTokenizer st = new StringTokenizer(line, sep);

        try
        {
            ltdDefinition.setName(st.nextToken());
            ltdDefinition.setPlatform(checkIfMissing(st.nextToken()));
            ltdDefinition.setLauncherType(st.nextToken());
            // Wrong column counts and number errors are both reported as an IOException. A missing
            // column gives NoSuchElementException, and a non-numeric port gives
            // NumberFormatException. Tokens after the ninth are ignored.
            ltdDefinition.setMinPort(Integer.parseInt(st.nextToken()));
            ltdDefinition.setMaxPort(Integer.parseInt(st.nextToken()));
            ltdDefinition.setWaitTime(Integer.parseInt(st.nextToken()));
            ltdDefinition.setRetryCount(Integer.parseInt(st.nextToken()));
            ltdDefinition.setProgramName(checkIfMissing(st.nextToken()));
            String args = st.nextToken();
            ltdDefinition.setProgramArgs(checkIfMissing(args) == null ? null : args);
        }
        catch (Exception e)
        {
            String msg = "Can't parse row [" + line + "]. Base exception: " + e.toString();
            throw new IOException(msg);
        }

        return ltdDefinition;
    }

   /**
    * Stores the launch data into a stream, one NUL separated line per definition.
    * The stream is flushed but not closed.
    */
    public void store(OutputStream out) throws IOException
    {
        // readLine accepts \n, \r and \r\n, so a file written on any platform reads back.
        String nl = System.getProperty("line.separator");
        // The writer is not closed, so the caller's stream stays open. The flush below is what
        // pushes the buffered characters out.
        OutputStreamWriter bos = new OutputStreamWriter(out, "UTF8");

        for (Iterator i = ltDefs_.iterator(); i.hasNext();)
        {
            LALaunchTargetDef l = (LALaunchTargetDef) i.next();
            l.getPlatform();
            String line = buildLine(l);

            bos.write(line);
            bos.write(nl);
        }

        bos.flush();
    }

   /**
    * Stores the launch data into a file.
    */
    public void store(String filename) throws IOException
    {
        FileOutputStream fos = null;
		try
		{
			fos = new FileOutputStream(filename);
			store(fos);
			fos.flush();
		}
		finally
		{
			if (fos != null)
			{
				// The file is closed even when writing throws.
				fos.close();
			}
		}
    }
}
