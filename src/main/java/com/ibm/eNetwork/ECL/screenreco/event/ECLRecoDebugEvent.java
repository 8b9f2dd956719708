/*
 * Event that carries a screen-recognition check's presentation space and screen description, and
 * rebuilds single descriptors from what that presentation space currently shows. CompareDescriptor
 * wraps one descriptor in its own ECLScreenDesc and tests it against the stored presentation space
 * through ECLScreenReco.IsMatch. On a match it builds a new descriptor of the same kind from live
 * screen data, using getAbsString, getRectString and getNumInpFields as helpers. FormatSDString
 * renders string descriptors as XML, splitting the row-separated text that getRectString produces.
 * The presentation space and description are set by the constructor and only read afterwards.
 */
package com.ibm.eNetwork.ECL.screenreco.event;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLScreenReco;
import com.ibm.eNetwork.ECL.event.ECLEvent;
import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.beans.HOD.MacroAction;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.StringTokenizer;
import java.util.Vector;

public class ECLRecoDebugEvent
   extends ECLEvent
{

   /**
    * Presentation space that every refinement in CompareDescriptor and its helpers reads from.
    */
   private ECLPS mCurrPS = null;
   private ECLScreenDesc mSD = null;
   boolean mMatch = false;

   /**
    * ECLRecoDebugEvent - public constructor
    */
   public ECLRecoDebugEvent(ECLScreenReco reco, ECLPS ps, ECLScreenDesc sd)
   {
      super(reco);
      mSD = sd;
      mCurrPS = ps;
   }

   /**
    * Gets the Screen Description
    */
   public ECLScreenDesc GetDescription()
   {
      return mSD;
   }

   /**
    * Gets the Presentation Space
    */
   public ECLPS GetPS()
   {
      return mCurrPS;
   }

   /**
    * Returns whether or not the current attributes of the Presentation Space and the attributes in the Screen Description match
    */
   public boolean IsMatch()
   {

      return mSD.IsMatch();
   }

   /**
    * Sets whether or not the current attributes of the Presentation Space and the attributes in the Screen Description match or not
    */
   public void SetMatch(boolean match)
   {
      mMatch = match;
   }

   /**
    * Compare Descriptor
    */
   public ECLScreenDescriptor CompareDescriptor(ECLScreenDescriptor desc) throws ECLErr
   {

      // Holds only this descriptor, to check it against the current PS.
      ECLScreenDesc sd = new ECLScreenDesc();
      sd.AddDescriptor(desc);

      // OIA descriptors skip the presentation-space match: a fresh ECLSDOIA is returned at once,
      // with its type set to 0 only when the given descriptor's type is 1, and otherwise left as
      // the no-argument constructor sets it.
      if (desc instanceof ECLSDOIA)
      {
         ECLSDOIA sdoia = new ECLSDOIA();
         ECLSDOIA oia = (ECLSDOIA) desc;
         int type = oia.GetOIAType();
         if (type == 1)
         {
            sdoia.SetOIAType(0);
         }
         return sdoia;

      }

      // Every other kind is refined only when it matches the current screen; a non-matching
      // descriptor yields null, as does any kind that none of the branches below handles.
      if (ECLScreenReco.IsMatch(mCurrPS, sd) == false)
      {
         return null;
      }

      ECLScreenDescriptor refinedSD = null;
      if (desc instanceof ECLSDCursor)
      {
         // Cursor descriptors are rebuilt from the live cursor position, so the result records
         // where the cursor is, not where the input expected it.
         int row = mCurrPS.GetCursorRow();
         int col = mCurrPS.GetCursorCol();
         refinedSD = new ECLSDCursor(row, col, false);
      }
      else if (desc instanceof ECLSDString)
      {
         ECLSDString str = (ECLSDString) desc;
         // String type 1 is read as one run of text from its start position; every other type is
         // read as a rectangle by getRectString.
         if (str.GetStringType() == 1)
         {
            refinedSD = getAbsString(str);
         }
         else
         {
            refinedSD = getRectString(str);
         }

      }
      else if (desc instanceof ECLSDAttrib)
      {
         ECLSDAttrib att = (ECLSDAttrib) desc;

         int sRow = att.GetRow();
         int sCol = att.GetCol();
         // Only the single character at the descriptor's row and column is fetched, and it becomes
         // the attribute value of the new descriptor.
         int size = 1;
         char[] attrib = new char[size];
         mCurrPS.GetScreen(attrib, size, sRow, sCol, 1, size);

         refinedSD = new ECLSDAttrib(attrib[0], sRow, sCol, size, false);

      }
      else if (desc instanceof ECLSDFields)
      {
         ECLSDFields fild = (ECLSDFields) desc;
         // The refined descriptor holds the total field count of the current screen, protected
         // fields included.
         refinedSD = new ECLSDFields(mCurrPS.GetFieldList().GetFieldCount(), false);
      }
      else if (desc instanceof ECLSDInputFields)
      {
         ECLSDInputFields fild = (ECLSDInputFields) desc;
         // Only unprotected fields are counted here; see getNumInpFields.
         int count = getNumInpFields(mCurrPS.GetFieldList());
         refinedSD = new ECLSDInputFields(count, false);
      }

      return refinedSD;
   }

   /**
    * Formats the Screen Descriptor String as XML
    */
   public String FormatSDString(ECLSDString str)
   {
      // Types other than 2 use the descriptor's own Format output; only type 2 is expanded into a
      // multi-line value.
      if (str.GetStringType() != 2)
         return str.Format(0, true);

      // StringTokenizer treats each of '^' and '~' as a separate delimiter and returns no empty
      // tokens, so the rows that getRectString joined come back as separate entries.
      StringTokenizer st = new StringTokenizer(str.GetString(), "^~^");
      Vector v = new Vector(0);
      while (st.hasMoreElements())
         v.addElement(st.nextToken());

      // Form the XML format.

      int sRow = str.GetSRow();
      int sCol = str.GetSCol();
      int eRow = str.GetERow();
      int eCol = str.GetECol();

      // One line per row of the rectangle inside the value attribute.

      StringWriter swXML = new StringWriter();
      PrintWriter pwXML = new PrintWriter(swXML);
      // Coordinates and flags are numbers or booleans and go in as they are; the value attribute
      // stays open across the row lines that follow.
      pwXML.println(
         "<string " + "srow=\"" + sRow + "\" " + "scol=\"" + sCol + "\" " + "erow=\"" + eRow + "\" " + "ecol=\"" + eCol + "\" " + "casesense=\"" + str.IsCaseSense() + "\" " + " optional=\"" + str.IsOptional() + "\" " + "invertmatch=\"" + str.IsInvertMatch() + "\" value=\"");

      int numRows = v.size();

      for (int loop = 0; loop < numRows; loop++)
      {
         // Each row is escaped for XML and put on its own line inside the value attribute.
         pwXML.println(MacroAction.escapeChars((String) v.elementAt(loop)));
      }

      pwXML.println("\" />");

      pwXML.close();

      return swXML.toString();

   }

   /**
    * Gets the ABS_STRING
    */
   private ECLSDString getAbsString(ECLSDString str) throws ECLErr
   {
      // The buffer is sized to the expected text, so exactly that many characters are read from
      // the screen, starting at the descriptor's row and column.
      char[] data = new char[str.GetString().length()];

      mCurrPS.GetString(data, str.GetSRow(), str.GetSCol(), str.GetString().length());

      // The returned descriptor keeps the original position but carries the screen text in place
      // of the expected text.
      ECLSDString ret = new ECLSDString(new String(data), str.GetSRow(), str.GetSCol(), true, false);
      return ret;
   }

   /**
    * Gets the Rect String
    */
   private ECLSDString getRectString(ECLSDString str) throws ECLErr
   {
      int sRow = str.GetSRow();
      int sCol = str.GetSCol();
      int eRow = str.GetERow();
      int eCol = str.GetECol();

      // Negative coordinates count back from the end of the screen.
      if (sRow < 0 || sCol < 0 || eRow < 0 || eCol < 0)
      {
         // Example on a 24-row, 80-column screen: sRow -1 becomes 24 + -1 + 1 = 24, and eCol -2
         // becomes 80 + -2 + 1 = 79.
         int xSize = mCurrPS.GetSizeRows();
         int ySize = mCurrPS.GetSizeCols();

         if (sRow < 0)
            sRow = xSize + sRow + 1;

         if (sCol < 0)
            sCol = ySize + sCol + 1;

         if (eRow < 0)
            eRow = xSize + eRow + 1;

         if (eCol < 0)
            eCol = ySize + eCol + 1;
      }

      // Do the following piece using currentPS.
      int numRows = eRow - sRow  +  1;
      // Both counts are inclusive: rows 2 to 4 with columns 10 to 14 give 3 rows of 5 characters.
      int numCols = eCol - sCol + 1;
      
      int bufCol = 0;
      
      // always pass length + 1
      char[] data = new char[numCols + 1];
      
      String returnString = "";
      
      for (int loop = 0; loop < numRows; loop++)
         {
         
         // One screen row per pass, always numCols characters from sCol; only the first numCols
         // characters of the buffer go into the result.
         mCurrPS.GetString(data, numCols +1, sRow+loop, sCol, numCols);
         // rows are separated by ^~^
         returnString += new String(data, 0, numCols) + "^~^";
         } // end for
      
      // The result keeps the caller's coordinates, negative ones included, rather than the
      // resolved ones, and its text ends with a separator after the last row.
      return new ECLSDString(returnString, str.GetSRow(), str.GetSCol(), str.GetERow(), str.GetECol(), true, false);
   }

   /**
    * Computes the Buffer Size
    */
   private int computeBufferSize(ECLSDString str)
   {

      int sRow = str.GetSRow();
      int sCol = str.GetSCol();
      int eRow = str.GetERow();
      int eCol = str.GetECol();

      int retRows = 0, retCols = 0, ret = 0;

      if (sRow > eRow)
      {
         retRows = sRow - eRow + 1;
      }
      else
      {
         retRows = eRow - sRow + 1;
      }

      if (sCol > eCol)
      {
         retCols = sCol - eCol + 1;
      }
      else
      {
         retCols = eCol - sCol + 1;
      }

      ret = retRows * retCols;

      return ret;

   }

   /**
    * Gets the Number of Input Fields
    */
   private int getNumInpFields(ECLFieldList list)
   {
      int count = 0;

      // Walks the list from its first field, stopping after GetFieldCount steps or at the first
      // null, whichever comes first; an empty list gives 0.
      ECLField fld = list.GetFirstField(0);
      for (int loop = 0; loop < list.GetFieldCount() ; loop++)
      {
         if (fld == null)
            break;

         // An input field here is any field that is not protected.
         if (!fld.IsProtected())
            count++;

         fld = list.GetNextField(fld, 0);
      }

      return count;

   }

}
