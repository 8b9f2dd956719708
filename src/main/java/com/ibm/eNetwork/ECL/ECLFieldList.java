package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.util.Vector;

import org.ohio.iOhioField;
import org.ohio.iOhioFields;
import org.ohio.iOhioPosition;

/*
 * Class:       ECLFieldList
 *
 * Description: The ECLFieldList class is a vector of fields retrieved
 *              from the host.  It inherits from Vector; all the
 *              specializations are methods to create or refresh the
 *              vector.
 *
 * ----OHIO EXTENSIONS-------------------------------------------------------------------------
 * Class:  ECLFieldList
 *
 * Description:  ECLFieldList is the HOD-specific class that implements the
 *               OHIO iOhioFields interface.
 *
 * ---------------------------------------------------------------------------------------------
 *
 */

public class ECLFieldList extends Vector implements ECLConstants, iOhioFields {

   static final String copyright =
      "Licensed Materials - Property of IBM\n"
      + "5648-D70\n"
      + "(C)Copyright IBM Corp. 1996, 2000 All Rights Reserved\n"
      + "US Government Users Restricted Rights - Use, duplication\n"
      + "or disclosure restricted by GSA ADP Schedule Contract with\n"
      + "IBM Corp.\n\n";

   private int         Columns;
   private int             Rows;
   private int             Size;
   private int         connType;
   private int         vectorIndex;
   private ECLSession      session;
   private ECLPS           ps;
   private CodePage        aCodePage;
   private boolean         DBCSsession = false;
   private int             fieldFilter;

   // content of the planes depends on the parms to Refresh();
   protected char[]        TextPlane;
   protected char[]        RawTextPlane;
   protected char[]        ColorPlane;
   /**
    * FieldPlane has Size + 1 entries so FieldPlane[pos] matches screen position pos; index 0 is
    * kept free for the attribute of the leading wrapped field built in Refresh. The optional
    * planes exist only once a flag has asked for them.
    */
   protected char[]        FieldPlane;
   protected char[]        ExfieldPlane;
   protected char[]        DBCSPlane;
   protected char[]        GridPlane;

   // RAS related
   protected String        className = this.getClass().getName();
   /**
    * trace and traceLevel are static, so setTraceLevel switches tracing for every instance at
    * once.
    */
   protected static boolean      trace;
   protected ECLLogInterface   logRASObj;
   private static int          traceLevel;


   /**
    * A filter of 0 keeps zero-length fields made by adjacent attributes; any other value drops
    * them. The vector starts with room for three fields per row and grows by 10. Bad GetFlags make
    * construction throw ECLErr from Refresh.
    */
   protected ECLFieldList(int GetFlags, ECLSession sessionObj, int filter) throws ECLErr
   {

      // Call the parent's constructor to create the vector.
      super(3 * sessionObj.GetPS().GetRows(), 10);

      // Start up the RAS process
      init_RAS(sessionObj);
      
      // logRASObj is created by init_RAS, so init_RAS must run before any trace call.
      if (trace)
         logRASObj.traceEntry(className,"ECLFieldList", sessionObj.toString());
      
      session = sessionObj;
      ps = session.GetPS();
      aCodePage = session.getCodePage();
      DBCSsession = aCodePage.IsDBCSsession();
      connType = session.GetConnType();
      // Size 0 makes the first copyPlanes see a size change, so initSize allocates the planes.
      Size = 0;
      fieldFilter = filter;

      // Refresh runs last because it needs ps, DBCSsession, connType and fieldFilter set above.
      Refresh(GetFlags);

      if (trace)
         logRASObj.traceExit(className,"ECLFieldList", toString());

   }

   
   /**
    * Planes are reallocated only when the screen grows; after a shrink the larger arrays are kept
    * and only the first Size entries are used. Optional planes are allocated here only for flags
    * in this call; copyPlanes allocates any that are still null.
    */
   private void initSize(int GetFlags)
   {
      int dummySize = Size;

      // Rows, columns and size are read under the PS lock so all three describe the same screen.
      synchronized(ps) {

      // properties of the ECLFieldList
      Columns = ps.GetCols();
      Rows = ps.GetRows();
      Size = ps.GetSize();
      }

      if (Size > dummySize)
      {
         // start initializing the planes
         TextPlane = new char[Size + 1];
         FieldPlane = new char[Size + 1];
         if ((GetFlags & 2) == 2)
            ColorPlane = new char[Size];
         if ((GetFlags & 0x20) == 32)
            ExfieldPlane = new char[Size];
         if ((GetFlags & 0x100) == 256)
            RawTextPlane = new char[Size];
         if (DBCSsession)
         {
            DBCSPlane = new char[Size];
            GridPlane = new char[Size];
         }
      }
   }

   private void init_RAS(ECLSession sessionObj)
   {
      logRASObj = ECLTrace.CreateLog
      ("Host Access Class Library", ECLSession.SESSION_TRACE_FIELDLIST,
       new StringBuffer("Session").append(sessionObj.GetName()).toString());
   }

   /**
    * Flag 1 asks only for text; the field plane is read in every case.
    */
   public void Refresh()
   throws ECLErr
   {
      Refresh(1);
   }

   /**
    * The flag bits match the plane codes given to ps.GetScreen in copyPlanes (1 text, 2 color, 4
    * DBCS, 8 grid, 16 field, 32 extended field, 256 raw text), so 319 asks for every plane. Text
    * and field planes, and DBCS and grid planes in a DBCS session, are read whatever the flags.
    */
   public void Refresh(int GetFlags)
   throws ECLErr
   {
      if (trace)
         logRASObj.traceEntry(className,"Refresh", String.valueOf(GetFlags));

      // valid flags are non-zero and no greater than 319
      if ((GetFlags == 0) || (GetFlags > 319)) 
         throw new ECLErr(new StringBuffer(className).append(":0").toString(), "ECL0010", "1", String.valueOf(GetFlags));
      
      ECLField theField;

      int pos, FirstOfField, LastOfField, numFields = 0;

      // Old ECLField objects are dropped, not updated; callers holding them keep the old ones.
      super.removeAllElements();

      // Planes are copied and parsed under the PS lock so the planes and the row/column
      // conversions describe one screen.
      synchronized(ps) {

         copyPlanes(GetFlags);

         // Need to count fields because the algorithm doesn't guarantee
         // that the first position of the field buffer is at the start
         // of the field.  Conversely it needs to handle the case where
         // the last position is the start of the next field.

         for (pos=1; pos<=Size; pos++) {
            if (FieldPlane[pos] != '\0') numFields++;
         }
         // If position 1 is not an attribute, the text before the first attribute belongs to the
         // field whose attribute is last on the screen, which wraps round. Position 0 gets a copy
         // of that attribute so the scan below emits a field for it starting at 1.
         if (FieldPlane[1] == '\0') {
            // Stops at 0 when the screen has no attribute; FieldPlane[0] is '\0' from copyPlanes,
            // so the test below detects that case.
            for(pos=Size; ((pos>0) && (FieldPlane[pos] == '\0')); pos--) {}
            if (FieldPlane[pos] == '\0')
               // No fields on this screen, but need one so we can make a
               // fake field for text before the first field
               FieldPlane[0] = '\u00c0';
            else
               FieldPlane[0] = FieldPlane[pos];
            // The count now includes the pseudo field; with a nonzero filter it is only an upper
            // bound on the fields kept.
            numFields++;
            pos = 0;
         } else {
            pos = 1;
         }

         // Allocate the vector's capacity once, to the exact number of fields.
         ensureCapacity(numFields);

         // Each non-zero FieldPlane entry is an attribute; its data runs from the next position up
         // to the next attribute or the end of the screen, never wrapping.
         while (pos <= Size) {
            if (FieldPlane[pos] == '\0')
               pos++;
            else {

               FirstOfField = pos;
               LastOfField = pos + 1;
               // Stops at the next attribute or at Size + 1.
               while ((LastOfField <=  Size) && (FieldPlane[LastOfField] == '\0'))
                  LastOfField++;

               theField = new ECLField(ps, TextPlane, RawTextPlane, ColorPlane, ExfieldPlane, DBCSPlane, GridPlane);
               theField.SesType = connType;
               theField.setFieldAttribute(FieldPlane[FirstOfField]);

               // Example: attributes at 10 and 15 give StartPos 11, EndPos 14, FieldLen 4.
               // Attributes at 10 and 11, or a last attribute at Size, give a zero-length field
               // with both ends on the attribute.
               if (LastOfField != (FirstOfField + 1) ) {
                  theField.StartPos = FirstOfField + 1;
                  theField.EndPos = LastOfField - 1;
                  theField.FieldLen = (theField.EndPos - theField.StartPos) + 1;
               } else {
                  theField.StartPos = FirstOfField;
                  theField.EndPos = FirstOfField;
                  theField.FieldLen = 0;

               }

               theField.StartRow = ps.ConvertPosToRow(theField.StartPos);
               theField.StartCol = ps.ConvertPosToCol(theField.StartPos);
               theField.EndRow = ps.ConvertPosToRow(theField.EndPos);
               theField.EndCol = ps.ConvertPosToCol(theField.EndPos);

               // zero-length attribute-only fields are kept only when the filter is 0
               if ((theField.FieldLen != 0) ||
                   (fieldFilter == 0)) {
                  // Add to the end of the ECLField list
                  super.addElement(theField);
               }

               // Continue at the next attribute, which starts the following field.
               pos = LastOfField;

            }

         }

      }
      if (trace)
         logRASObj.traceExit(className,"Refresh","");

   }

   /**
    * Counts the fields kept by the last Refresh, after the zero-length filter.
    */
   public int GetFieldCount()
   {
      if (trace)
      {
         logRASObj.traceEntry(className,"Refresh","");
         logRASObj.traceExit(className,"Refresh",String.valueOf(this.elementCount));
      }

      return(elementCount);
   }

   /*
    * Method:      GetFirstField
    *
    * Description: Returns a ECLField object with a filter.
    *
    * Parameters:  fieldFilter - an int specifying the attributes of the
                                 ECLField object for which to look
    *
    */
   public ECLField GetFirstField(int fieldFilter)
   {
      if (trace)
         logRASObj.traceEntry(className,"GetFirstField", new StringBuffer("0x" ).append(Integer.toHexString(fieldFilter)).toString() );

      // This fieldFilter is the attribute mask used by matchAttributes, not the filter given at
      // construction; 0 matches every field. The result is null when nothing matches or the list
      // is empty.
      ECLField retVal = locateField(fieldFilter, null);

      if (trace)
         logRASObj.traceExit(className,"GetFirstField",String.valueOf(retVal));

      return(retVal);
   }

   /*
    * Method:      GetFirstField
    *
    * Description: Returns an ECLField object
    *
    * Parameters:  None
    *
    */
   public ECLField GetFirstField()
   {
      return(GetFirstField(0));
   }

   /*
    * Method:      GetNextField
    *
    * Parameters:  prevField - the previous field returned
    *              fieldFilter - an int specifying the attributes of the
                                 ECLField object for which to look
    *
    */
   public  ECLField GetNextField(ECLField prevField, int fieldFilter)
   {  
      if (trace)
         logRASObj.traceEntry(className, "GetNextField", new StringBuffer( prevField.toString() ).append(", 0x").append(Integer.toHexString(fieldFilter)).toString() );

      // prevField must be an element of this list; if it is not, or it is the last one, the result
      // is null.
      ECLField retVal = locateField(fieldFilter, prevField);

      if (trace)
         logRASObj.traceExit(className,"GetNextField",String.valueOf(retVal));

      return(retVal);
   }

   /*
    * Method:      GetNextField
    *
    * Parameters:  prevField - the previous field returned
    *
    */
   public ECLField GetNextField(ECLField prevField)
   {
      return(GetNextField(prevField, 0));
   }

   /*
    * FindField:  See below
    *
    * Description: Find Field for the position
    *
    * Parameters:  Position - position to search
    *
    */
   public  ECLField FindField(int Position)
   throws ECLErr
   {  
      if (trace)
         logRASObj.traceEntry(className,"FindField", String.valueOf(Position) );
      
      ECLField RetVal = null;
      // The range is checked against the current PS size, which may differ from the size at the
      // last Refresh.
      if ((Position < 1) || (Position > ps.GetSize()))
         throw new ECLErr(new StringBuffer(className).append(":1").toString(), "ECL0010", "1", String.valueOf(Position) );

      RetVal = getField(Position);

      if (trace)
         logRASObj.traceExit(className,"FindField",String.valueOf(RetVal));

      return(RetVal);
   }

   /*
    * FindField:  See below
    *
    * Description: Find Field for the row/column
    *
    * Parameters:  Row - row of the position
    *              Col - column of the position
    *
    */
   public  ECLField FindField(int Row, int Col) throws ECLErr
   {
      if (trace)
         logRASObj.traceEntry(className,"FindField", new StringBuffer( String.valueOf(Row) ).append(", ").append( String.valueOf(Col)).toString() );

      ECLField RetVal = FindField(ps.ConvertRowColToPos(Row, Col));

      if (trace)
         logRASObj.traceExit(className,"FindField",String.valueOf(RetVal));

      return(RetVal);

   }

   /*
    * FindField:  See Below
    *
    * Description: Find Field for the string
    *
    * Parameters:  searchString - string to search
    *              forwardBack - search direction
    *
    */
   public  ECLField FindField(String searchString, int forwardBack)
   throws ECLErr
   {
      if (trace)
         logRASObj.traceEntry(className,"FindField", new StringBuffer( String.valueOf(searchString) ).append(", 0x").append( Integer.toHexString(forwardBack)).toString() );

      ECLField RetVal;

      // 1 = search forward from the start, otherwise search back from the end
      if (forwardBack == 1)
         RetVal = FindField(searchString, 1, forwardBack);
      else
         RetVal = FindField(searchString, ps.GetSize(), forwardBack);

      if (trace)
         logRASObj.traceExit(className,"FindField",String.valueOf(RetVal));

      return(RetVal);

   }

   /*
    * FindField:  See Below
    *
    * Description: Find Field for the string
    *
    * Parameters:  Str - string to search
    *              Offset - start position
    *              forwardBack - search direction
    *
    */
   public ECLField FindField(String Str, int Offset, int forwardBack)
   throws ECLErr
   {

      if (trace)
         logRASObj.traceEntry(className,"FindField", 
                              new StringBuffer( String.valueOf(Str) ).append(", ").append(String.valueOf(Offset)).append(", 0x").append(Integer.toHexString(forwardBack)).toString() );

      ECLField RetVal = null;
      int Start;

      // The search runs on TextPlane as copied by the last Refresh, not on the live screen.
      Start = ps.searchPlane(TextPlane, Str, Offset,
                             forwardBack, 0, false);

      // 0 means the string was not found
      if (Start != 0)
         RetVal = FindField(Start);

      if (trace)
         logRASObj.traceExit(className,"FindField",String.valueOf(RetVal));

      return(RetVal);
   }

   /*
    * FindField:  See Below
    *
    * Description: Find Field for the string
    *
    * Parameters:  searchString - string to search
    *              Row - begin search row
    *              Col - begin search col
    *              forwardBack - search direction
    *
    */
   public  ECLField FindField(String searchString, int Row, int Col, int forwardBack)
   throws ECLErr
   {
      if (trace)
         logRASObj.traceEntry(className,"FindField", 
                              new StringBuffer(String.valueOf(searchString)).append(", ")
                              .append(String.valueOf(Row)).append(", ").append(String.valueOf(Col)).append(", 0x")
                              .append(Integer.toHexString(forwardBack)).toString() );

      ECLField RetVal = FindField(searchString, ps.ConvertRowColToPos(Row, Col), forwardBack);

      if (trace)
         logRASObj.traceExit(className,"FindField",String.valueOf(RetVal));

      return(RetVal);

   }

 
   /*
    * getField:  See below
    *
    * Description: Finds the field, given the position.
    *
    * Parameters:  position - position
    *
    */
   protected ECLField getField(int position)
   {
      // Tracing here needs level 2 because every FindField passes through this method.
      if (traceLevel >= 2)
         logRASObj.traceEntry(className,"getField", String.valueOf(position));

      ECLField field = null;

      // An empty list gives null. Otherwise the result is the field before the first one that
      // starts after position; for a position before the first start, index (i - 1 + count) %
      // count picks the last field, which wraps round. Example: starts 2, 50, 100; position 60
      // gives the second field, position 1 the third. If no field starts after position, the last
      // field is returned.
      if(!isEmpty() && position <= ps.GetSize()) {
         for( int i = 0; i < elementCount; i++) {
            field = (ECLField) this.elementAt(i);
            if(position < field.getStartFieldPos() )
            {
                field = (ECLField) this.elementAt(((i - 1) + elementCount) % elementCount);
                break;
            }
         }

      } 

      if (traceLevel >= 2)
         logRASObj.traceExit(className,"getField",String.valueOf(field));

      return field;
   }

   /*
    * setTraceLevel:  See below
    *
    * Description: Sets the trace level
    *
    * Parameters:  level - Integer object that specifies the trace level
    *
    */
   public static void setTraceLevel(Integer level)
   {
      // Level 1 turns on entry and exit tracing and level 2 adds getField; a null level throws
      // NullPointerException.
      traceLevel = level.intValue();
      trace = (traceLevel >= 1);
   }


   /*
    * getTraceLevel:  See below
    *
    * Description: retrieves the trace level
    *
    * Parameters:  None
    *
    */
   public static Integer getTraceLevel()
   {
      return(new Integer(traceLevel));
   }


   private void copyPlanes(int GetFlags) throws ECLErr
   {

      // A size change in either direction goes to initSize, which reallocates only on growth.
      if (Size != ps.GetSize())
         initSize(GetFlags);
      
      // color plane
      if ((GetFlags & 2) == 2) {
         // Allocated here when the call that sized the planes did not ask for this one.
         if ((ColorPlane == null) || (ColorPlane.length < Size)) 
            ColorPlane = new char[Size];
         ps.GetScreen(ColorPlane, Size, 1, Size, 2);
      }

      // extended field plane
      if ((GetFlags & 0x20) == 32) {
         if ((ExfieldPlane == null) || (ExfieldPlane.length < Size))
            ExfieldPlane = new char[Size];
         ps.GetScreen(ExfieldPlane, Size, 1, Size, 32);
      }

      // raw text plane
      if ((GetFlags & 0x100) == 256) {
         if ((RawTextPlane == null) || (RawTextPlane.length < Size))
            RawTextPlane = new char[Size];
         ps.GetScreen(RawTextPlane, Size, 1, Size, 256);
      }

      // get the TextPlane
      ps.GetScreen(TextPlane, Size + 1, 1, Size, 1); 

      // Start loading the FieldPlane - Then copy it
      char[] LocalField = new char[Size];

      // Read into a temporary and copied one place up so FieldPlane[pos] matches screen position
      // pos.
      ps.GetScreen(LocalField, Size, 1, Size, 16);
      System.arraycopy(LocalField, 0, FieldPlane, 1, Size);     
      // Cleared on each copy because Refresh may have stored a copied attribute here.
      FieldPlane[0] = '\0';

      if (DBCSsession) {
         ps.GetScreen(DBCSPlane, Size, 1, Size, 4);
         ps.GetScreen(GridPlane, Size, 1, Size, 8);
      }

   }

   /**
    * Scans forward from the first field, or from the one after curField, and returns the first
    * match or null. indexOf compares with equals.
    */
   private ECLField locateField(int fieldFilter, ECLField curField)
   {
      ECLField nextField = null;
      ECLField tempField;
      boolean finished = false;
      int fieldIndex = 0;

      if(curField != null) {
         fieldIndex = this.indexOf( curField );
         if(fieldIndex == -1 || fieldIndex+1 >= this.elementCount) return nextField;
         // else
         fieldIndex++; // starts point at the next field index
      }

      // On an empty list elementAt throws; the catch turns that into a null result.
      while(!finished) {
         try {
            tempField = (ECLField) this.elementAt(fieldIndex);
            if(matchAttributes(tempField, fieldFilter) ) {
               finished = true; 
               nextField = tempField;
            } else if(fieldIndex+1 < this.elementCount) {
               fieldIndex++;
            } else {
               finished = true;
            }

         } catch(Exception e) {
            finished = true;
         }
      }

      return nextField;
   }

   /**
    * Each property is tested by a pair of bits 8 apart, one asking for it and one for its absence;
    * if both are set only the lower bit counts. The numeric pair is inverted: 0x02 asks for
    * non-numeric, 0x200 for numeric. Example: 0x21 matches fields that are both modified and
    * protected.
    */
   private boolean matchAttributes(ECLField fieldObj, int fieldFilter)
   {
      boolean recordField = true;

      if( fieldFilter == 0 ) return recordField; /*true*/

      // by adding recordField = (stmts), AND for each bit in fieldFilter is achieved
      if((fieldFilter & 1) == 1) {             // bit 1
         recordField &= fieldObj.IsModified();
      } else if((fieldFilter & 0x100) == 256) { // bit 9
         recordField &= (fieldObj.IsModified() == false);
      }

      if((fieldFilter & 2) == 2) {               // bit 2
         recordField &= (fieldObj.IsNumeric() == false);
      } else if((fieldFilter & 0x200) == 512) {  // bit 10
         recordField &= fieldObj.IsNumeric() ;
      }

      if((fieldFilter & 0x10) == 16) {   // bit 5
         recordField &= fieldObj.IsHighIntensity();
      } else if((fieldFilter & 0x1000) == 4096) {
         recordField &= (fieldObj.IsHighIntensity() == false);
      }

      if((fieldFilter & 0x20) == 32) { // bit 6
         recordField &= fieldObj.IsProtected();
      } else if((fieldFilter & 0x2000) == 8192) {
         recordField &= (fieldObj.IsProtected() == false) ;
      }

      if((fieldFilter & 0x40) == 64) {   // bit 7
         recordField &= fieldObj.IsDisplay();
      } else if((fieldFilter & 0x4000) == 16384) {
         recordField &= (fieldObj.IsDisplay() == false);
      }

      if((fieldFilter & 0x80) == 128) { // bit 8
         recordField &= fieldObj.IsPenDetectable();
      } else if((fieldFilter & 0x8000) == 32768) {
         recordField &= (fieldObj.IsPenDetectable() == false);
      }

      return(recordField);
   }

   ///////////////// methods from iOhioFields interface /////////////////////

   public int getCount()
   {
      if (trace)
      {
         logRASObj.traceEntry(className,"getCount","");
         logRASObj.traceExit(className,"getCount",String.valueOf(this.elementCount));
      }

      return(elementCount);
   }


   /**
    * OHIO indexes are 1-based: index 0, a negative index or an empty list gives null, while an
    * index past the count throws from elementAt.
    */
   public iOhioField item( int index)
   {
      ECLField field = null;
      if (trace)
      {
         logRASObj.traceEntry(className,"item","");
      }
      
      if(!isEmpty() && index > 0) {
         field = (ECLField) this.elementAt(index-1);
      }
      
      if (trace)
      {
         logRASObj.traceExit(className,"item",String.valueOf(field));
      }

      return field;
   }


   /*
    * refresh:  See below
    *
    * Description: This provides the needed iOhioFields interface.
    *
    * Parameters:  None
    *
    */
   public void refresh()
   {
      if (trace)
      {
         logRASObj.traceEntry(className,"refresh", "");
      }

      try
      {
         // 319 asks for every plane. refresh() declares no checked exception, so ECLErr is only
         // logged and the list stays as the failed Refresh left it.
         this.Refresh(319);
      } catch(ECLErr err)
      {
         logRASObj.logException(new StringBuffer(className).append(".refresh").toString(), err);
      }

      if (trace)
      {
         logRASObj.traceExit(className,"refresh", "");
      }
   }


   public iOhioField findByString(String searchString, iOhioPosition pos, int type, int direction, boolean wrap)
   {
      ECLField retField = null;

      if (trace)
      {
         logRASObj.traceEntry(className,"findByString", "");
      }

      // OHIO direction 0 is forward (search 1), 1 is backward (search 2)
      int forwardBack = 1;

      // The direction is checked before any search, and an invalid one throws
      // IllegalArgumentException instead of being logged.
      if (direction != 0)
         {
             // reverse the search
             if (direction == 1)
                 forwardBack = 2;
             else
                // invalid direction
                throw new IllegalArgumentException(ECLConnection.msgLoader.getRASMsg("ECL0010", "OHIO_DIRECTION", String.valueOf(direction)));
         }

      try
      {
         // The OHIO row and column become a linear position; type and wrap go unchanged to
         // searchPlane.
         int Start = ps.searchPlane( TextPlane, searchString,
            ps.ConvertRowColToPos(pos.getRow(), pos.getColumn()), forwardBack, type, wrap);

         if (Start != 0)
         {
            retField = FindField(Start);
         }
      }catch(ECLErr err)
      {
         // Errors are logged and give a null result, since this method declares no checked
         // exception.
         logRASObj.logException(new StringBuffer(className).append(".findByString").toString(), err);
      }
      if (trace)
      {
         logRASObj.traceExit(className,"findByString","");
      }


      return retField;
   }

   public iOhioField findByPosition(iOhioPosition pos)
   {
      ECLField retField = null;

      if (trace)
         logRASObj.traceEntry(className,"findByPosition", "");


      try
      {
         // An out-of-range row and column surfaces as ECLErr from FindField and gives null.
         retField = FindField(pos.getRow(), pos.getColumn() );
      }catch(ECLErr err)
      {
         logRASObj.logException(new StringBuffer(className).append(".findByPosition").toString(), err);
      }

      if (trace)
         logRASObj.traceExit(className,"findByPosition",String.valueOf(retField));

      return ((iOhioField) retField);
   }

   public String getOhioVersion()
   {
		if (trace)
		{
			logRASObj.traceEntry(className,"getOhioVersion", "");
			logRASObj.traceExit(className,"getOhioVersion", "OHIO 1.0");
		}

      return("OHIO 1.0"); 
   }

 
   public String getVendorName()
   {
      if (trace)
      {
         logRASObj.traceEntry(className,"getVendorName", "");
         logRASObj.traceExit(className,"getVendorName", "IBM");
      }

      return("IBM"); 
   }


   public String getVendorProductVersion()
   {
		if (trace)
		{
			logRASObj.traceEntry(className,"getVendorProductVersion", "");
			logRASObj.traceExit(className,"getVendorProductVersion", "Host On-Demand 4.0");
		}

      return("Host On-Demand 4.0"); 
   }


   public Object getVendorObject()
   {
		if (trace)
		{
			logRASObj.traceEntry(className,"getVendorObject", "");
			logRASObj.traceExit(className,"getVendorObject", String.valueOf(this));
		}

      // The vendor object is this list itself.
      return(this);
   }

   //////////////// end of ## methods from iOhioFields interface ////////////

}
