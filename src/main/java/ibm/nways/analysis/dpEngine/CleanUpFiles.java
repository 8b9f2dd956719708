package ibm.nways.analysis.dpEngine;

import java.io.File;

//
// method to clean up files.
//

class CleanUpFiles extends Thread
{
private void cleanDir(String dirName)
{
    String fs;
    String sfs;

    fs = System.getProperty("file.separator");

    File thisDir = new File(dirName);

    if (thisDir.isDirectory())
    {
        String listFile[] = thisDir.list();

        // clean files in list recursively
        for (int i=0; i<listFile.length; i++)
        {
            sfs = dirName+fs+listFile[i];
            cleanDir(sfs);
        }
    }

    thisDir.delete();
}


public void run()
{
    System.out.println("running in cleanup thread");
    String pathRoot = DpInterfaceImpl.dataRoot;
    try
    {
        // set lower priority -- so that this runs in background
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

        String fs = System.getProperty("file.separator");

        File pathFile = new File(DpInterfaceImpl.dataRoot);
        if (pathFile.isDirectory())
        {
            if (DpInterfaceImpl.trace) {
                DpInterfaceImpl.LogMessage("data directory found");
            }

            // move current data area to new CleanMeUp$ directory and then clean -----
            File cmU = new File(DpInterfaceImpl.dataRoot+".CleanMeUp$");

            if (!pathFile.renameTo(cmU))
            {
                cmU = new File(DpInterfaceImpl.dataRoot+".Clean.BackUp.$$$");
    
                if (!pathFile.renameTo(cmU))
                {
                    System.out.println("alternate file names in use, not cleaning up");
                    return;
                }
            }
            cleanDir(cmU.getPath());            
            pathFile = null;
            cmU = null;
        }
        else 
        {
            // delete the path for the data directory -- as then will be created again later
            if (pathFile.exists()) pathFile.delete();
        }

    }
    catch (Exception e)
    {
        System.out.println("persistent data file manipulation failed : " + e);
    }

    System.out.println("finished running in cleanup thread");
}
}
