package ibm.nways.ras;

import com.ibm.ras.RASFileHandler;
import com.ibm.ras.RASIEvent;
import com.ibm.ras.RASIFormatter;
import com.ibm.ras.RASIMessageEvent;
import com.ibm.ras.RASITraceEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;

/**
 * File handler that writes to numbered files named prefixN.log, keeping at most maxFiles of them
 * per directory, with one subdirectory per client when multiDir is set.
 */
public class MultiFileHandler extends RASFileHandler implements RASIMessageEvent, RASITraceEvent {

    /** Name of the event attribute that identifies the client.
     */
    private static final String KEY_CLIENT = "foobar";

    /** This is the prefix for the filenames created by this
     * handler for trace events.
     */
    private String prefix = "Message";

    /** This variable is a hashtable containing the file name output streams
     * for each client.
     */
    private Hashtable printWriters = new Hashtable();
    /**
     * Keyed by the client attribute; together with printWriters these hold each client's current
     * file path and writer, so pWriter and the file name can be restored when events from another
     * client arrive.
     */
    private Hashtable fileNames = new Hashtable();

    private Hashtable maxSizeTable = new Hashtable();
    
    private Hashtable maxFileTable = new Hashtable();
    
    /** This variable determines the base directory where the trace logs
     * are stored. The log files for a particular client are then stored
     * in a subdirectory of the base directory that has the same name as
     * the client.
     */
    private String baseDir = "";
    
    /** This variable determines whether or not multiple directories are
     * used to store the logs. By default it is false.
     */
    private boolean multiDir = false; 
    
    /** This variable determines how many logs for each client to keep. 
     */  
    private int maxFiles = 10;
    
    /** This is the maximum file size to use. When the file gets bigger than 
     * this size, a new file is created.
     */
    private int maxFileSize = 1024 * 2;
    
    public MultiFileHandler() {
        this("", "");
    }

    public MultiFileHandler(String name) {
        this(name, "");
    }

    public MultiFileHandler(String name, String description) {
        super(name,description);
    }
    
    /**
     * Makes pWriter point at a file still below maxFileSize before each write, opening a new or
     * recycled file otherwise. Any open failure is rethrown to the caller.
     */
    private void checkFile(RASIEvent event) throws IOException {
        String tempDir = "";
        // Without multiDir or a client attribute, all events share baseDir and whatever writer is
        // current.
        if (multiDir && event.getAttribute(KEY_CLIENT) != "") {
            tempDir = baseDir + File.separator + event.getAttribute(KEY_CLIENT) + File.separator;
            // This yields null for a client seen for the first time, which forces a new file to be
            // opened below.
            pWriter = (PrintWriter) printWriters.get(event.getAttribute(KEY_CLIENT));
            // Reset the filename
            setFileName((String) fileNames.get(event.getAttribute(KEY_CLIENT)));
        }
        else {
            tempDir = baseDir;
        }
 
        // If we already have a valid filename with a valid length, just
        // return, as we can continue to use that file.
        if (pWriter != null ) {
            // The size is read from disk on every event. Writers are opened with auto-flush, so
            // each println is already counted. With the default of 2048 bytes, a file at 2050
            // bytes causes a switch to another file.
            if (new File(getFileName()).length() < maxFileSize)
                return;
        }
 
        // Create the log directory if it does not exist yet.
        File file = new File(tempDir);
        // mkdirs also creates any missing parent directories.
        if (!file.exists())
            file.mkdirs();
        // Collect the log files that already exist in the directory.
        String[] logNames = file.list(new FilenameFilter() {
            public boolean accept(File dir, String str) {
                // Only files with the current prefix and a .log suffix count toward the limit.
                // Files written under an earlier prefix are ignored.
                if (str.startsWith(prefix) && str.endsWith(".log"))
                    return true;
                else
                    return false;
            }
        });
        
        // If there are no files, put the first file in 
        if (logNames.length == 0) {
            try {
                pWriter = new PrintWriter(new FileOutputStream(tempDir + prefix + "1.log"), true);
                setFileName(tempDir + prefix + "1.log");
                if (event.getAttribute(KEY_CLIENT) != "" && multiDir) {
                    fileNames.put(event.getAttribute(KEY_CLIENT), tempDir + prefix + "1.log");
                    printWriters.put(event.getAttribute(KEY_CLIENT), pWriter);
                }
            } catch (IOException e) {
                System.err.println("An error occurred while attempting to open the trace log file " + tempDir + prefix + "1.log");
                e.printStackTrace();
                throw e;   
            }
        }
        // If logNames is not empty, we have at least one file in the directory.
        else {
            // If the number of files in the log directory is different than the number we
            // want to keep, we must not have reached max yet. Therefore, we create a new 
            // file named prefixN.log.
            if (logNames.length != maxFiles) {
                // Start with the number after the current file count.
                int next = logNames.length + 1;
                // With three matching files the first name tried is prefix4.log. If that name is
                // taken, the number counts down to the first free one, e.g. with files 1, 2 and 4
                // present it picks prefix3.log.
                File newFile = new File(tempDir + prefix + (new Integer(next)).toString() + ".log");
                // If this name already exists, count down until a free name is found.
                while (newFile.exists() && next != 0) {
                    next--;
                    newFile = new File(tempDir + prefix + next + ".log");
                }
                try {
                    // The second argument enables auto-flush on println, which the size check
                    // above depends on.
                    pWriter = new PrintWriter(new FileOutputStream(newFile), true);
                    setFileName(newFile.getAbsolutePath());
                    if (event.getAttribute(KEY_CLIENT) != "" && multiDir) {
                        printWriters.put(event.getAttribute(KEY_CLIENT), pWriter);
                        fileNames.put(event.getAttribute(KEY_CLIENT), newFile.getAbsolutePath());
                    }
                } catch (IOException e) {
                    System.err.println("An error occurred while attempting to open the trace log file " + tempDir + prefix + "1.log");
                    e.printStackTrace();
                    throw e;   
                }
            }
            // The number of files is the same as the maximum number allowed, so
            // we need to find the file with the oldest modification time,
            // then we will delete that file, then use its name for the new file.
            else {
                // The limit has been reached, so the file with the oldest lastModified is deleted
                // and its name reused. On equal times the earliest entry in logNames wins.
                long time = 0;
                String oldestFile = tempDir + logNames[0];
                String newFile = "";
                time = new File(tempDir + logNames[0]).lastModified();
                for (int i = 0; i < logNames.length; i++) {
                    if (new File(tempDir + logNames[i]).lastModified() < time) {
                        time = new File(tempDir + logNames[i]).lastModified();
                        oldestFile = tempDir + logNames[i];
                    }
                }
                // Now delete this oldest file, since we will create a new one with the same name.
                newFile = oldestFile;
                new File(oldestFile).delete();
                // Now create the new file and set the name.
                try {
                    setFileName(newFile);
                    // FileOutputStream recreates the file that was just deleted under the same
                    // name.
                    pWriter = new PrintWriter(new FileOutputStream(newFile), true);
                    if (event.getAttribute(KEY_CLIENT) != "" && multiDir) {
                        printWriters.put(event.getAttribute(KEY_CLIENT), pWriter);
                        fileNames.put(event.getAttribute(KEY_CLIENT), newFile);
                    }
                } catch (IOException e) {
                    System.err.println("An error occurred while attempting to open the trace log file " + tempDir + prefix + "1.log");
                    e.printStackTrace();
                    throw e;   
                }
            }       
        }
            
            
    }

    public String getBaseDirectory() {
        return baseDir;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }
    
    public int getMaxFiles() {
        return maxFiles;
    }
        
    public boolean isMultiDir() {
        return multiDir;
    }

    public void setBaseDirectory(String baseDir) {
        // Guarantees a trailing separator, because the client directory path is built by plain
        // concatenation. A null argument throws NullPointerException.
        if (! baseDir.endsWith(File.separator))
            baseDir = baseDir + File.separator;
        this.baseDir = baseDir;
    }

    public void setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }
    
    public void setMaxFiles(int maxFiles) {
        this.maxFiles = maxFiles;
    }
    
    public void setMultiDir(boolean multiDir) {
        this.multiDir = multiDir;
    }
    
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
    
    public void writeEvent(RASIEvent aEvent) {
        try {
            checkFile(aEvent);
        } catch (IOException e) {
            // If we get here, there was a problem opening the log file, so
            // we simply return from this method.
            return;
        }
        
        // checkFile runs first, so a file may be opened even when no formatter matches and nothing
        // is written.
        RASIFormatter formatter = findFormatter(aEvent);
        String formattedText = null;
        if (formatter != null) {
            formattedText = formatter.format(aEvent);
            pWriter.println(formattedText);
        }
    } 
}
