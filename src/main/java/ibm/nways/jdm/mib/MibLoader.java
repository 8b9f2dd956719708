package ibm.nways.jdm.mib;

import java.rmi.ConnectException;
import java.rmi.NotBoundException;
import java.rmi.registry.LocateRegistry;

/** <p> MIB loader
 *	<p> Used to load MIB modules into MIB name service
*/

public class MibLoader {

	protected MibInterface service = null;

    /** Default host that should be checked for smi server.  */
	private static final String defaulthost =  "mibhost.example";

    /** Default port that smi server should be at.  */
    private static final int defaultport = 2099;
    private int port = defaultport;
	private String host = defaulthost;


    public void attach()
    {
		try
		{
			// With the defaults this looks up "SMI MIB Metadata" in the registry at mibhost.example:2099.
			// (The name has blanks, which an rmi: URL for Naming.lookup may not hold.)
			service = (MibInterface) LocateRegistry.getRegistry(host, port).lookup(MibInterface.SERVICE_NAME);
			System.out.println("Attached to MIB service ...");
		}
		catch (NotBoundException e)
		{
			System.out.println("Unable to connect to server on " + host + " at port " + port);
		}
		catch (ConnectException e)
		{
			System.out.println("Unable to connect to server on " + host + " at port " + port);
		}
		catch (Exception e)
		{
			System.out.println(e);
		}
    }

    public static void main( String argv[])
    {
		MibLoader mi = new MibLoader();

		for(int i = 0; i < argv.length; i++)
		{
			if (argv[i].equals("-help") || argv[i].equals("-h"))
			{
				System.out.println("Usage:");
				System.out.println("    java ibm.nways.jdm.mib.MibLoader [ <options> ... ] <files> ...");
				System.out.println("Options:");
				System.out.println("   -help    - show this list");
				System.out.println("   -port    - port used to connect to metadata server");
				System.out.println("   -host    - host where metadata server resides");
				System.exit(0);
			}
			else if(argv[i].equals("-port"))
			{
				// The option value is the next argument; the extra increment keeps it from being
				// read as an option.
				mi.port = Integer.parseInt(argv[i+1]);
				i++;
			}
			else if (argv[i].equals("-host"))
			{
					mi.host = argv[i+1];
					i++;
			}
		}
		// On failure attach only prints a message and leaves service null, so no files are
		// processed.
		mi.attach();

		if (mi.service != null)
		{
			for(int ix = 0; ix < argv.length; ix++)
			{
				// Every argument that is neither an option nor an option value is a file, handled
				// in order.
				if (argv[ix].startsWith("-"))
				{
					// skip the value that follows an option taking an argument
					if (argv[ix].equals("-port") || argv[ix].equals("-host"))
						ix++;
				} else {
					System.out.println("Processing file: " + argv[ix]);
					mi.processFile(argv[ix]);
				}
			}
		}
		System.out.println("Completed initialization");
    }


	public void processFile(String filename)
	{
		// Exceptions are printed and swallowed, so the remaining files are still processed.
		try
        {
			service.parseFile(filename);
			// Imports are resolved after each file, not once at the end.
			service.resolveImports();
		}
        catch (Exception e) {e.printStackTrace();}
	}

}
