package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Responsible for loading and saving IhsISerializable objects from/to local disk.
 * 
 */
public class IhsLocalFile
{
	private static final String CLASS_NAME = "IhsLocalFile";
	private static final String RASlo = CLASS_NAME+":loadObject";
	private static final String RASso = CLASS_NAME+":saveObject";
	
    private static final int R_BUFFER_SIZE    = 4096;
    private static final int W_BUFFER_SIZE    = 4096;
	
	/*********************************************************************************
	 * Make sure this directory exists. If the file argument contains a "." character,
	 * then obtain the parent path and make sure all required directories for this path
	 * exist. If there is no "." character in the file name assume the argument is a path
	 * and create the entire path if it does not already exist.
	 *********************************************************************************/
	public static final boolean ensurePathExists(File file) 
	{
		// Make sure all the directories in the file path exist!
		boolean success = true;
		File path = null;
		String parent = file.getParent();
		// A name without a dot is treated as a directory and created itself. A name with a dot has
		// only its parent created. So "README" would become a directory, and for "v1.2" only the
		// parent is created.
		if (file.getName().indexOf('.') == -1)
		{
			path = file;
		}
		else
		{
			// A bare name has no parent, so nothing is created and the result stays true.
			path = parent==null ? null : new File(parent);
		}
			
		if (path!=null && !path.exists()) {
			// False only when mkdirs fails. A path that already exists returns true.
			success = path.mkdirs();
		}
		return (success);
	}
	
	public static final File getFile(String relativeDirectory, String fileName)
	{
		File dir = getPath(relativeDirectory);
		File file = new File(dir, fileName);
		return(file);
	}
	
	/**************************************************************************
	 * Returns path based on the install path plus passed parameters.  Does not
	 * ensure existence of expected path.
	 *************************************************************************/
	public static final File getPath( String relativePath )
	{
		return( getPath( relativePath, null ) );
	}
	
	/**
	 * Builds install path + separator + relativePath, plus separator + partnerName when given,
	 * e.g. "/opt/x", "data", "p1" gives "/opt/x/data/p1". The path is not checked for existence.
	 */
	public static final File getPath( String relativePath, String partnerName )
	{
			StringBuffer sb = new StringBuffer(100);
			String topPath = IhsClient.getEUClient().getInstallPath();
			sb.append( topPath ).append( File.separator );
		
			// now assemble relative path
			sb.append( relativePath );
		
			// now assemble remainder of path + file name
			if ( partnerName != null )
				sb.append( File.separator ).append( partnerName );
		
			return( new File( sb.toString() ) );
	}
	
	public static final IhsISerializable loadObject(File file) throws FileNotFoundException, IOException, IhsCouldNotDeserializeEx
	{
	    IhsISerializable  obj = null;
	    boolean doTracing = IhsRAS.traceOn(256, 2);
        long timeIn = 0;
        if (doTracing) timeIn = IhsRAS.methodEntry(RASlo, file.toString());
		FileInputStream fin = null;
		try
		{
			fin = new FileInputStream(file); // throws java.io.FileNotFoundException
			BufferedInputStream bin = new BufferedInputStream(fin, R_BUFFER_SIZE);
			IhsObjInputStream oin = new IhsObjInputStream(bin);
			obj = oin.readObject();
		}
		finally
		{
		    // Closing the file stream releases the file even if reading threw. Close errors are
		    // swallowed so the read exception is the one that propagates. The exit trace runs only
		    // on success.
		    if (fin != null) try {fin.close();} catch (Exception e){}
		}
        if (doTracing) IhsRAS.methodExit(RASlo, timeIn, IhsRAS.toString(obj));		
		return(obj);
	}
	
	/*****************************************************************************************
	 * Save an IhsISerializable object to the given file, creating any missing directories.
	 *****************************************************************************************/
	public static final void saveObject(IhsISerializable obj, File file) throws IOException, IhsCouldNotSerializeEx
	{
		long timeIn = 0;
		boolean doTracing = IhsRAS.traceOn(256, 2);
		if (doTracing) timeIn = IhsRAS.methodEntry(RASso, obj.toString(), file.toString());
		BufferedOutputStream bout;
		IhsObjOutputStream oout;
		FileOutputStream fout = null;
		try
		{	
			// The result is ignored here. If the directories could not be made, the
			// FileOutputStream below throws FileNotFoundException.
			File parentDir = file.getParentFile();
			if (parentDir != null && !parentDir.exists()) parentDir.mkdirs();
			fout = new FileOutputStream(file); // throws java.io.FileNotFoundException
			bout = new BufferedOutputStream(fout, W_BUFFER_SIZE);
			oout = new IhsObjOutputStream(bout);
			oout.reset();
			oout.writeObject(obj);
			// Needed because only fout is closed below. Closing fout directly would drop any bytes
			// still held in bout.
			bout.flush();
		}
		finally
		{	
			// Flush and close errors are swallowed, so a failure here is not reported to the
			// caller.
			if (fout != null) {try {fout.flush(); fout.close();} catch (Exception e){}}
		}
	}
}
