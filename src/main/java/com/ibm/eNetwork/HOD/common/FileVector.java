package com.ibm.eNetwork.HOD.common;

import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *
 * FileVector class
 * This class will create a vector that is loaded from a file or, if required,
 * from a URL.  Lines starting with "#" or "//" are treated as comments, and
 * each entry must be terminated by the LINE_DELIMITER.
 *
**/

public class FileVector extends Vector implements FileIOInterface
{

    private FileIOSupport fileIOSupport;
    private boolean convertUnicode;

/**
 *
 * FileVector constuctor
 * This constructor is used to create a vector that is read from a file
 * @param	fileName	the name of the file to load
 *
**/

    public FileVector(String fileName)
    {
        fileIOSupport = new FileIOSupport(this, fileName);
    }

/**
 *
 * FileVector constuctor
 * This constructor is used to create a vector that will be loaded from a URL
 * @param	url		The URL to load the vector from
 *
**/

    public FileVector(URL url)
    {
        fileIOSupport = new FileIOSupport(this, url);
    }

/**
 *
 * setConvertUnicode
 *
 * Set the file to be converted from unicode
 *
 *  @param convertUnicode - convert from unicode
 *
 **/

    public void setConvertUnicode(boolean convertUnicode)
    {
        this.convertUnicode = convertUnicode;
    }

/**
 *
 * load
 * This method loads the vector using the data read from the file
 * @return	 returns true if loaded correctly, false otherwise
 *
**/

    public boolean load()
    {
        // Clears the current entries first, so after this call the vector holds only what this
        // load adds; if the load adds nothing, the vector stays empty.
        removeAllElements();
        return fileIOSupport.load();
    }

/**
 *
 * save
 * This method saves the vector to the file
 * @return	 returns true if saved correctly, false otherwise
 *
**/

    public boolean save()
    {
        return fileIOSupport.save();
    }

/**
 *
 * bufferSizeEstimate
 * This method will return an estimate of the size required for the buffer
 * the estimate will be the total size of all the elements in the Vector
 * plus 5 times the number of elements
 *
**/

    private int bufferSizeEstimate()
    {
        int len = 0;
        int size = size();

        for (int i = 0; i < size; i++)
        {
            // Every element must be a String, or the cast throws ClassCastException. The 5 extra
            // per entry leave room for encoding and the delimiter; for example, "abc" and "de"
            // give 3+5 + 2+5 = 15.
            len += ((String)elementAt(i)).length() + 5;
        }

        return len;
    }

/**
 *
 * putAsText
 * This method puts the data from the buffer into the the internal vector
 * @param	dataStr		The buffer to load the data from
 *
**/

    public void putAsText(String dataStr)
    {
        try
        {
            // Delimiters are not returned as tokens, so runs of delimiters collapse and empty
            // lines never become entries.
            StringTokenizer st = new StringTokenizer(dataStr, FileIOInterface.LINE_DELIMITER, false);
            while (st.hasMoreTokens())
            {
                String eleStr = st.nextToken();
                // The comment test runs on the raw token before decode and trim, so a line with a
                // space before "#" is kept as an entry.
                if (! eleStr.startsWith("#") && ! eleStr.startsWith("//"))
                {
                    addElement(FileIOSupport.decode(eleStr, convertUnicode).trim());
                }
            }
        }
        catch (Exception ex)
        {
        }
    }

/**
 *
 * getAsText
 * This method returns the data from the file as a text string
 * @return	returns a string containing the data from the file
 *
**/

    public String getAsText()
    {
        // The estimate only sets the starting capacity; the buffer still grows if encoded text is
        // longer.
        StringBuffer buf = new StringBuffer(bufferSizeEstimate());
        int size = size();
        for (int i = 0; i < size; i++)
        {
            String str = (String)elementAt(i);
            // Every entry, including the last, ends with LINE_DELIMITER. An empty entry written
            // here would be lost when the text is read back, since empty tokens are skipped.
            buf.append(FileIOSupport.encode(str) + FileIOInterface.LINE_DELIMITER);
        }

        return buf.toString();
    }
}
