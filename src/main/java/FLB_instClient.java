/*
 * Writes a launcher script that starts a Java client with seven whitespace-separated arguments,
 * and copies a default properties file. go checks or creates the install directory, then takes one
 * of three paths by os.name: OS/2 hands the raw arguments to a command file, Windows gets a .BAT
 * file, and Unix-like systems get an executable .sh file. Outcomes are reported as strings
 * ("instdone", "pathFAIL", "nameFAIL", "installFAIL", "propFAIL") rather than exceptions. The Java
 * location is found in the class path entry that follows tguide.jar. copyProp2 is independent of
 * go and only copies a file when the target is missing.
 */
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.StringTokenizer;

import sguide.SmartGuideExit;
import sguide.XVariableSet;

public class FLB_instClient implements SmartGuideExit
{
	String flbrlse = new String("tivflb14");
	/**
	 * These are set by go while it builds the Unix script and are not read anywhere else.
	 */
	String javaCmdPath;
	String javaLibPath;
	String workString;
	String javaPath;

	public String go(XVariableSet data, Hashtable resources, String args)
	{
		String scrnmode = "BUFR";
		String jobname = null;
		String instpath = null;
		String propname = null;
		String consoleType = null ;
		File syspath = new File(System.getProperty("user.dir"));
		String hphost = null;
		String sides = null;
		String swidt = null;
		String classpath =System.getProperty("java.class.path");

		String spth = syspath.getAbsolutePath();
		StringTokenizer allArgs = new StringTokenizer(args);
		// The seven tokens are assigned together, so when instpath is non-null every other token
		// is too, and the quoting helpers never see null. With fewer tokens go returns "pathFAIL".
		if (allArgs.countTokens() >= 7)
		{
			jobname = allArgs.nextToken();
			propname = allArgs.nextToken();
			hphost = allArgs.nextToken();
			consoleType = allArgs.nextToken();
			sides = allArgs.nextToken();
			instpath = allArgs.nextToken();
			swidt = allArgs.nextToken();
		}
		String result = "instdone";

		if (instpath == null)
		{
			return ("pathFAIL");
		}
		File iFile = new File(instpath);
		if (!iFile.exists())
		{ // Does the path exist
			if (!iFile.mkdirs())
			{
				return ("pathFAIL");
			}
			if (!iFile.isDirectory())
			{ // List the error
				return ("pathFAIL");
			}
		}
		if (iFile.isDirectory())
		{ // Only continue if Path exists
			String sysname = System.getProperty("os.name");
			if (sysname.toLowerCase().indexOf("os/2") >= 0)
			{
				Runtime r = Runtime.getRuntime();
				// The whole argument string is passed on, including any tokens beyond the seventh.
				// exec does not wait for the process, so the result stays "instdone" unless
				// starting it throws.
				String command = "cmd.exe /c FLBicone.cmd " + args;
				try
				{
					r.exec(command);
				} catch (IOException e)
				{
					System.err.println(e);
					result = "installFAIL";
				}
			}
			else
			{
				if (jobname.toLowerCase().equals("flbinst") || jobname.toLowerCase().equals("flbicone"))
				{
					System.err.println("Do not use 'flbinst' or 'flbicone' as the name of a session");
					return ("nameFAIL");
				}
				String extension;
				if (sysname.toLowerCase().indexOf("win") >= 0)
				{
					extension = ".BAT";
				} else
				{
					extension = ".sh";
				}
				RandomAccessFile rafStream = null;
				File bFile = new File(instpath, jobname + extension);
				try
				{
					rafStream = new RandomAccessFile(bFile, "rw");
					// Truncating matters because an existing script would otherwise keep the tail
					// of its older, longer contents.
					rafStream.setLength(0);
				} catch (IOException e)
				{
					System.err.println(e);
					return ("installFAIL");
				}
				if (sysname.toLowerCase().indexOf("win") >= 0)
				{// windows
					// For "C:\tds", cursor becomes "C:" and spth becomes "\tds", so the script
					// switches drive before it runs CD.
					String cursor = spth.substring(0, 2);
					spth = spth.substring(2);
					// assume /tds/java/jars//tguide.jar
					// The tguide.jar should be the first (0) entry with windows
					workString = classpath.indexOf("tguide.jar") == -1 ? "" : classpath.substring(classpath.indexOf("tguide.jar") + 11);
					// An index below 5, including -1 when rt.jar is absent, falls back to
					// java.home. Otherwise the 5 characters of "\lib\" are cut, so
					// "C:\jdk\lib\rt.jar" gives "C:\jdk".
					javaPath = workString.indexOf("rt.jar") < 5 ? System.getProperty("java.home") : workString.substring(0, workString.indexOf("rt.jar") - 5);
					try
					{
						rafStream.writeBytes("@REM NetView 3270 Management Console BAT file \r\n");
						if (sysname.toLowerCase().indexOf("nt") >= 0 )
						{
							// SETLOCAL and ENDLOCAL keep JAVAPATH from outliving the script.
							rafStream.writeBytes("@SETLOCAL \r\n");
						}
						rafStream.writeBytes("@" + cursor+ "\r\n");
						rafStream.writeBytes("@CD " + spth + "\r\n");
						rafStream.writeBytes("@SET JAVAPATH=" + javaPath + "\r\n");
						rafStream.writeBytes("@%JAVAPATH%\\bin\\java -mx256M -ms16M "+ 
								"-classpath .;.\\jars\\" + flbrlse + ".jar;" +
								"%JAVAPATH%\\lib\\rt.jar;%JAVAPATH%\\lib\\i18n.jar " +
								"src.ibmflb.FLB_NVClient " + batchQuote(hphost) + " " +
								batchQuote(propname) + " " + " " + scrnmode + " " +
								"NODIAG" + " " + batchQuote(consoleType) + " " + batchQuote(sides) + " " +
								batchQuote(instpath) +" " + batchQuote(swidt) + " \r\n");
						if (sysname.toLowerCase().indexOf("nt") >= 0 )
						{
							rafStream.writeBytes("@ENDLOCAL \r\n");
						}
					} catch (IOException e)
					{
						System.err.println(e);
						result = "installFAIL";
					}
				}
				else if (!(sysname.toLowerCase().indexOf("ix") >= 0 || 
							sysname.equals("Solaris") || sysname.equals("SunOS") || 
							sysname.toLowerCase().indexOf("ux") >= 0))
				{
					System.err.println("Unsupported Operating System") ;
					System.err.println("Unsupported system name is " + sysname) ;
					// The script file was already created and emptied, and it is left that way.
					result = "installFAIL";
				}
				else
				{ // aix, sun solaris, hp-ux
					// assume /tds/java/jars/tguide.jar
					workString = classpath.indexOf("tguide.jar") == -1 ? "" : classpath.substring(classpath.indexOf("tguide.jar") + 11);
					// There are three cases: no known runtime entry, so use the running JVM and
					// its whole class path; an rt.jar entry; or a classes.zip entry.
					if (workString.indexOf("rt.jar") == -1 && workString.indexOf("TDS/java/lib/classes.zip") == -1)
					{ // a Java without rt.jar: the one that runs this exit, with the exit's class path
						javaCmdPath = System.getProperty("java.home") + "/bin/java";
						javaLibPath = classpath;
					}
					// If the rt.jar can be found, then get the correct java2 (else NVjava)
					else if (workString.indexOf("rt.jar") != -1)
					{
						// Dropping the 4 characters of "lib/" turns "/usr/jdk/lib/rt.jar" into
						// "/usr/jdk/".
						workString = workString.substring(0, workString.indexOf("rt.jar") - 4);
						javaCmdPath =workString.concat("bin/java");
						javaLibPath = workString.concat("lib/rt.jar:");
						javaLibPath = javaLibPath.concat(workString);
						javaLibPath = javaLibPath.concat("lib/i18n.jar");
					}
					else
					{
						// Adding 9 keeps "TDS/java/", so "/opt/TDS/java/lib/classes.zip" gives
						// "/opt/TDS/java/".
						workString = workString.substring(0, workString.indexOf("TDS/java/lib/classes.zip") + 9);
						javaCmdPath =workString.concat("bin/java");
						javaLibPath = workString.concat("lib/classes.zip");
					} 
					try
					{
						rafStream.writeBytes("#!/bin/sh \n");
						// The script returns to the caller's directory at the end.
						rafStream.writeBytes("SAVEFLB=$PWD \n");
						rafStream.writeBytes("cd " + shellQuote(spth) + "\n");
						rafStream.writeBytes("JAVACMD=" + javaCmdPath + "\n");
						rafStream.writeBytes("JAVALIBPATH=" + javaLibPath + "\n");
						rafStream.writeBytes("LCLCLASSPATH=" + ".:" + "./jars/" + flbrlse
								+ ".jar:"+ "${JAVALIBPATH} \n");
						// AIX gets its own heap option spelling and has the JIT disabled.
						if (sysname.toLowerCase().indexOf("aix") >= 0 )
							rafStream.writeBytes("${JAVACMD} "
								+"-Djava.compiler=NONE "
								+"-Xmx256M -Xms16M -classpath ${LCLCLASSPATH} "
								+"src.ibmflb.FLB_NVClient " + shellQuote(hphost) + " " + 
								shellQuote(propname) + " " + " " + scrnmode + " " + 
								"NODIAG" + " " + shellQuote(consoleType) + " " + shellQuote(sides) + " " +
								shellQuote(instpath) +" " + shellQuote(swidt) + " \n");
						else rafStream.writeBytes("${JAVACMD} "			
								+"-mx256M -ms16M -classpath ${LCLCLASSPATH} "
								+"src.ibmflb.FLB_NVClient " + shellQuote(hphost) + " " + 
								shellQuote(propname) + " " + " " + scrnmode + " " + 
								"NODIAG" + " " + shellQuote(consoleType) + " " + shellQuote(sides) + " " +
								shellQuote(instpath) +" " + shellQuote(swidt) + " \n");
						rafStream.writeBytes("cd $SAVEFLB \n");
					} catch (IOException e)
					{
						System.err.println(e);
						result = "installFAIL";
					}
				}
				try
				{
					// A failed close is only reported and does not change the result.
					rafStream.close();
				} catch (IOException e)
				{
					System.out.println("Close of " + instpath + "/" + jobname
							+ extension + " failed");
				}
				if (sysname.toLowerCase().indexOf("ix") >= 0 || sysname.equals("Solaris")
						|| sysname.equals("SunOS")|| sysname.toLowerCase().indexOf("ux") >= 0)
				{
					try
					{
						Runtime r = Runtime.getRuntime();
						// This makes the script executable for all users. The process is not
						// awaited, and a failure is only printed.
						r.exec(new String[] {"chmod", "a+x", instpath + "/"
								+ jobname + extension});
					} catch (IOException e)
					{
						System.out.println("chmod command failed");
					}
				}
			}
			if (result.equals("instdone"))
			{
			}
			return (result);
		}
		// This is reached when instpath exists but is a file rather than a directory.
		return ("pathFAIL");
	}

	/**
	 * Each embedded quote closes the quoting, adds an escaped quote and reopens it, so "it's"
	 * becomes 'it'\''s'.
	 */
	private static String shellQuote(String s)
	{
		return "'" + s.replace("'", "'\\''") + "'";
	}

	/**
	 * Doubling % stops variable expansion and doubling " keeps quotes literal. Trailing
	 * backslashes are doubled so the closing quote is not escaped: C:\x\ becomes "C:\x\\".
	 */
	private static String batchQuote(String s)
	{
		String q = s.replace("%", "%%").replace("\"", "\"\"");
		q = q.replaceAll("(\\\\+)$", "$1$1");
		return "\"" + q + "\"";
	}

	/**
	 * The source is dat/propf2, relative to the working directory. The result is "instdone"
	 * whenever the target already exists.
	 */
	public String copyProp2(String inst, String propf2)
	{
		String returnResult = "instdone";
		File f2 = new File(inst, propf2);
		if (!f2.exists())
		{ // Does the File exist, only copy if missing
			File f1 = new File("dat" , propf2);
			if(!f1.exists()) 
            { // check for configuration file existance. 
                System.err.println("Cannot find " + propf2) ;
                returnResult = "propFAIL";
            }
			else 
			{   // open file since it exists
    			BufferedReader br = null;
    			DataOutputStream os2 = null;
    			try  
    			{
    				String line=null;
    				
    				// Lines are read with the default charset and written with writeBytes, which
    				// keeps only the low byte of each char. Every line ends with "\n".
    				br = new BufferedReader(new InputStreamReader(new FileInputStream(f1)));
    				os2 = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(f2))) ;
    				
    				while ((line = br.readLine()) != null)
    				{
    					os2.writeBytes(line + "\n");
    				}
    				os2.flush();
    				os2.close();
    				br.close();
    			}
    			catch (IOException e)
    			{
    			    System.err.println(e);
    			    returnResult = "propFAIL";
    			}
    			finally
    			{
    				// After a successful copy the streams are closed a second time here, and any
    				// error from that is ignored.
    				if (os2 != null)
    				{
    					try { os2.close(); } catch (IOException e) { }
    				}
    				if (br != null)
    				{
    					try { br.close(); } catch (IOException e) { }
    				}
    			}
			}
		}
		return returnResult;
	}
}
