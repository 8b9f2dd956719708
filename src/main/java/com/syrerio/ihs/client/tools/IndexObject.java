/*
 * Holds one parsed index entry: a file name, plus a prefix and an anchor cut out of a line of text
 * around a found search string. The constructor does all the parsing, and the getters only return
 * the results.
 */
package com.syrerio.ihs.client.tools;

class IndexObject
{

//-----------------------------------------------------------------
// Constructors/Destructors
//-----------------------------------------------------------------

  public IndexObject(String fn, String buf, int offset, String searchString)
  {
      int anchorPos = offset + searchString.length();

      filename_  = fn;

      try
      {
          // The prefix is the search string without its first character. For example, offset 10
          // and a six-character search string give anchorPos 16, so buf.substring(11, 16).
          prefix_   = buf.substring(anchorPos+1 - searchString.length(), anchorPos);
          // The anchor runs from anchorPos up to the next double quote at or after anchorPos+1. If
          // there is no such quote, indexOf returns -1 and substring throws.
          anchor_   = buf.substring(anchorPos, buf.indexOf("\"", anchorPos+1));
      }
      catch (StringIndexOutOfBoundsException oopstmp)
      {
          System.out.println("Error: Problem parsing the following line of text...");
          System.out.println("  "+fn+": "+buf);
          prefix_ = "";
          anchor_ = "A!!!............. parsing error in file " + fn;
      }

  }

//-----------------------------------------------------------------
// Public Methods
//-----------------------------------------------------------------

  public String getAnchor()
  {
     return anchor_;
  }
  public String getPrefix()
  {
     return prefix_;
  }
  public String getFilename()
  {
     return filename_;
  }

//-----------------------------------------------------------------
// Protected and private Instance Data Members
//-----------------------------------------------------------------
  private String  anchor_ = null;
  private String  filename_ = null;
  private String  prefix_ = null;

}
