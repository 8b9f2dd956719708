package com.ibm.eNetwork.ECL.tn3270;
import com.ibm.eNetwork.ECL.ECLPS;

public class PS3270 extends ECLPS {

   private static final short[] EXT_HOST_COLOR_COLORREMAP3270_MAP;

   private short fieldIndex;
   private short[] fieldPos;
   private char[] colorInfo;
   private char[] colorAttributeInfo;
   private char colorPlaneAttribute_retvalue_for_getColorInfo;
   protected boolean fieldAttributePresent;
   private boolean excolorAttributePresent;
   protected boolean fieldChanged;
   private boolean debugnew = false;
   private boolean findCAflag = false;
   private boolean gridflag = false;

   protected int getFieldPos(int pos) {
      int rc = -1;

      if (fieldAttributePresent) {
         // When no field exists, the fieldIndex should be -1.
         if (fieldChanged) {
            fieldIndex = -1;
            gridflag = false;
            fieldChanged = false;
            for (int i = 0; i < Size; i++) {
               if (FieldPlane[i] != 0) {
                  fieldIndex++;
                  fieldPos[fieldIndex] = (short)i;
                  colorInfo[fieldIndex] = ColorPlane[i];
                  colorAttributeInfo[fieldIndex] = ColorAttributesPlane[i];
                  TextPlane[i] = 0;
                  HostPlane[i] = 0;
               }
               if (DBCSsession) {
                  GridPlane[i] &= 240;
                  if ((GridPlane[i] & 240) > 0)
                     gridflag = true;
               }
            }
         }

         if (fieldIndex == 0) {
            rc = fieldPos[0];
         } else if (fieldIndex > 0) {
            rc = (int)fieldPos[fieldIndex];
            for (int k = 0; k <= fieldIndex; k++) {
               if (pos < (int)fieldPos[k]) {
                  rc = fieldPos[(k + fieldIndex) % (fieldIndex + 1)];
                  break;
               }
            }
         }
         // If no field attribute at the current cursor address, try to
         // search left and then wrap around from the end.
         if ((fieldIndex == -1) ||
             ((rc != -1) && (FieldPlane[rc] == 0))) {
            rc = -1;
            for (int k = pos; k >= 0; k--) {         
               if (FieldPlane[k] != 0) {
                  if (debugnew)
                     System.out.println("PS3270 getFieldPos pos=" + pos +
                                        " FA pos=" + k);
                  return k;
               }   
            }
            for (int k = (Size - 1); k >= pos; k--) {
               if (FieldPlane[k] != 0) {
                  if (debugnew)
                     System.out.println("PS3270 getFieldPos pos=" + pos +
                                        " FA pos=" + k);
                  return k;
               }   
            }
         }
      }
      
      if (debugnew)
         System.out.println("PS3270 getFieldPos pos=" + pos + " FA pos=" + rc);
      return rc;
   }

   protected int getFieldEndPos(int pos) {
      int rc = -1;
      int sbaf = 0;

      if (fieldAttributePresent) {
         sbaf = getNextFieldPos(pos);
         if (sbaf == -1) {
            if (fieldIndex == 0)
               sbaf = getFieldPos(pos);
            else {
               if (FieldPlane[0] != 0)
                  sbaf = Size;
               else
                  sbaf = getNextFieldPos(0);
            }
         }
         rc = (sbaf - 1 + Size) % Size;
      }
      
      if (debugnew)
         System.out.println("PS3270 getFieldEndPos pos=" + pos + " FA pos=" + rc);
      return rc;
   }

   private int getNextFieldPos(int pos) {
      int rc = -1;

      if (fieldAttributePresent) {
         if (fieldIndex == 0) {
             if (pos != (int)fieldPos[0])
                rc = fieldPos[0];
         } else if (fieldIndex > 0) {
            for (int k = 0; k <= fieldIndex; k++) {
               if (pos < (int)fieldPos[k]) {
                  rc = fieldPos[k];
                  break;
               }
            }
         }
         // If no field attribute after the current cursor address, try to
         // loop right.
         if ((fieldIndex == -1) ||
             ((rc != -1) && (FieldPlane[rc] == 0))) {
            rc = -1;
            for (int k = (pos + 1); k < Size; k++) {
               if (FieldPlane[k] != 0) {
                  if (debugnew)
                     System.out.println("PS3270 getNextFieldPos pos=" + pos +
                                        " FA pos=" + k);
                  return k;
               }   

            }
            for (int k = 0; k < pos; k++) {
               if (FieldPlane[k] != 0) {
                  if (debugnew)
                     System.out.println("PS3270 getNextFieldPos pos=" + pos +
                                        " FA pos=" + k);
                  return k;
               }   
            }
         }
      }
      if (debugnew)
         System.out.println("PS3270 getNextFieldPos pos=" + pos + " FA pos=" + rc);
      return rc;
   }

   private int getNextUnprotectedFieldPos(int pos) {
      int rc = -1;

      if (!fieldAttributePresent) {
         if (debugnew)
            System.out.println("PS3270 getNextUnprotectedFieldPos pos=" + pos +
                               " FA pos= " + rc);
         return rc;
      }
      for (int k = (pos + 1); k < Size; k++) {
         if (FieldPlane[k] != 0) {
            if (!IsProtected(k)) {
               if (debugnew)
                  System.out.println("PS3270 getNextUnprotectedFieldPos pos=" +
                                     pos + " FA pos=" + k);
               return k;
            }
         }   
      }
      for (int k = 0; k < pos; k++) {
         if (FieldPlane[k] != 0) {
            if (!IsProtected(k)) {
               if (debugnew)
                  System.out.println("PS3270 getNextUnprotectedFieldPos pos=" +
                                     pos + " FA pos=" + k);
               return k;
            }
         }
      }
      if (debugnew)
         System.out.println("PS3270 getNextUnprotectedFieldPos pos=" + pos +
                            " FA pos= " + rc);
      return rc;
   }

   private int getPreviousUnprotectedFieldPos(int pos) {
      int rc = -1;

      if (!fieldAttributePresent) {
         if (debugnew)
            System.out.println("PS3270 getPreviousUnprotectedFieldPos pos=" +
                               pos + " FA pos= " + rc);
         return rc;
      }
      for (int k = (pos - 1); k >= 0; k--) {
         if (FieldPlane[k] != 0) {
            if (!IsProtected(k)) {
               if (debugnew)
                  System.out.println("PS3270 getPreviousUnprotectedFieldPos " +
                                     "pos=" + pos + " FA pos=" + k);
               return k;
            }
         }   
      }
      for (int k = (Size -1); k > pos; k--) {
         if (FieldPlane[k] != 0) {
            if (!IsProtected(k)) {
               if (debugnew)
                  System.out.println("PS3270 getPreviousUnprotectedFieldPos " +
                                     "pos=" + pos + " FA pos=" + k);
               return k;
            }
         }
      }
      if (debugnew)
         System.out.println("PS3270 getPreviousUnprotectedFieldPos pos=" +
                            pos + " FA pos= " + rc);
      return rc;
   }

   protected char getColorInfo(int pos) {
      char rc = '\u0002';

      colorPlaneAttribute_retvalue_for_getColorInfo = 0;

      if (!fieldAttributePresent) {
         for (int k = pos; k >= 0; k--) {
            if (FieldPlane[k] != 0) {
               rc = ColorPlane[k];
               colorPlaneAttribute_retvalue_for_getColorInfo = ColorAttributesPlane[k];
               if (debugnew)
                  System.out.println("PS3270 getColorInfo 3 pos=" + pos +
                                     " FA pos=" + k + " Color=" 
                                     + Integer.toHexString((short)rc));
               return rc;
            }   
         }
         for (int k = (Size - 1); k >= pos; k--) {
            if (FieldPlane[k] != 0) {
               rc = ColorPlane[k];
               colorPlaneAttribute_retvalue_for_getColorInfo = ColorAttributesPlane[k];
               if (debugnew)
                  System.out.println("PS3270 getColorInfo 4 pos=" + pos +
                                     " FA pos=" + k + " Color=" 
                                     + Integer.toHexString((short)rc));
               return rc;
            }   
         }
      } else if (fieldIndex == 0) {
         rc = colorInfo[0];
         colorPlaneAttribute_retvalue_for_getColorInfo = colorAttributeInfo[0];
         if (debugnew)
            System.out.println("PS3270 getColorInfo 1 pos=" + pos +
                               " FA pos=" + fieldPos[0] + " Color=" 
                               + Integer.toHexString((short)rc));
      } else if (fieldIndex > 0) {
         for (int k = 0; k <= (fieldIndex + 1); k++) {
            if ((pos < (int)fieldPos[k]) || (k == fieldIndex + 1)) {
               rc = colorInfo[(k + fieldIndex) % (fieldIndex + 1)];
               colorPlaneAttribute_retvalue_for_getColorInfo = colorAttributeInfo[(k + fieldIndex) % (fieldIndex + 1)];
               if (debugnew)
                  System.out.println("PS3270 getColorInfo 2 pos=" + pos +
                                     " FA pos=" + 
                                     fieldPos[(k + fieldIndex) % 
                                              (fieldIndex + 1)] +
                                     " Color=" + Integer.toHexString((short)rc));
               break;
            }
         }
      }
      if (rc == '\0') {
         rc = '\u0002';
         colorPlaneAttribute_retvalue_for_getColorInfo = 0;
      }
      return rc;
   }
   
   private char getDefaultColorValue(int pos) { 
      char rc = '\0';
      boolean fgw = false;
      boolean hiw = false;

      rc = '\u0002';

      char cfa = (char)getFieldAttribute(pos);
      fgw = ((cfa & 32) == 32);
      hiw = (((cfa & 8) == 8 && ((cfa & 4) != 4)));

      if (excolorAttributePresent) {
         if (!hiw) {
            rc = '\u0002';
            colorPlaneAttribute_retvalue_for_getColorInfo = '\f';
         } else {
            rc = '\u0007';
            colorPlaneAttribute_retvalue_for_getColorInfo = '\u000b';
         }
      } else {
         if (!hiw) {
            if (fgw) {
               rc = '\u0003';
               colorPlaneAttribute_retvalue_for_getColorInfo = '\u0002';
            } else {
               rc = '\u0002';
               colorPlaneAttribute_retvalue_for_getColorInfo = '\u0000';
            }
         } else {
            if (fgw) {
               rc = '\u0007';
               colorPlaneAttribute_retvalue_for_getColorInfo = '\u0003';
            } else {
               rc = '\u0004';
               colorPlaneAttribute_retvalue_for_getColorInfo = '\u0001';
            }
         }
      }
      
      if (debugnew)
    	  System.out.println("PS3270 getDefaultColorValue FA=" 
                       + Integer.toHexString(cfa)
                       + " color=" + Integer.toHexString(rc));
      return rc;
   }

   private void setDefaultColorValue(int pos, short fatemp) {
      char cfa = 0;
      boolean fgw = false;
      boolean hiw = false;

      cfa = (char)fatemp;
      fgw = ((cfa & 32) == 32);
      hiw = (((cfa & 8) == 8) && ((cfa & 4) != 4));

      char cr = 0;
      char ca = 0; 
      if (!hiw) {
         if (fgw) {
            cr = '\u0003';
            ca = '\u0002';
         } else {
            cr = '\u0002';
            ca = '\u0000';
         }
      } else {
         if (fgw) {
            cr = '\u0007';
            ca = '\u0003';
         } else {
            cr = '\u0004';
            ca = '\u0001';
         }
      }
   
      ColorPlane[pos] = cr;
      ColorAttributesPlane[pos] = ca;
   }

   private void setExtendedColorValue(int pos, short fatemp) {
      char cr = 0;
      char ca = 0;

      cr = (char)ECLPS.colorArray[(int)fatemp & 7];
      ca = (char)EXT_HOST_COLOR_COLORREMAP3270_MAP[(int)fatemp & 7];
      if (cr != 0) {
         ColorPlane[pos] = cr;
         ColorAttributesPlane[pos] = ca;
      }
      else { 
         if (excolorAttributePresent) {
            if (!IsHighIntensity(pos)) {
               ColorPlane[pos] = '\u0002';
               ColorAttributesPlane[pos] = '\f';
            } else {
               ColorPlane[pos] = '\u0007';
               ColorAttributesPlane[pos] = '\u000b';
            }
         } else {
            if (!IsHighIntensity(pos)) {
                if (IsProtected(pos)) {
                   ColorPlane[pos] = '\u0003';
                   ColorAttributesPlane[pos] = '\u0002';
                } else {
                   ColorPlane[pos] = '\u0002';
                   ColorAttributesPlane[pos] = '\u0000';
                }
            } else {
                if (IsProtected(pos)) {
                   ColorPlane[pos] = '\u0007';
                   ColorAttributesPlane[pos] = '\u0003';
                } else {
                   ColorPlane[pos] = '\u0004';
                   ColorAttributesPlane[pos] = '\u0001';
                }
            }
         }
      }
      if (debugnew)
         System.out.println("PS3270 setExtendedColorValue excolor=" +
                            excolorAttributePresent);
   }

   private char getDefaultExfieldValue(int pos) {
      char rc = '\000';
      
      if (ExfieldPlane[pos] != 0)
         rc = ExfieldPlane[pos];

      if (debugnew)
         System.out.println("PS3270 getDefaultExfieldValue pos=" + pos +
                            " EFA=" + Integer.toHexString(rc));
      return rc;
   }

   private void setExtendedAttributeValue(int pos, short fatemp,
                                          boolean numpad, boolean last_numpad)
   {
      boolean efamn = false;
      boolean efamr = false;
      boolean efamu = false;
      char efatemp = ExfieldPlane[pos];

      if (numpad != true)
         numpad = ((ExfieldPlane[pos] & 7) == 4);

      if (last_numpad) {
         ExfieldPlane[pos] = 0;
         efatemp = 0;
      }
      
      if ((fatemp & 48) != 0) {            
         efamn = ((fatemp & 48) == 16);  
         efamr = ((fatemp & 48) == 32);
         efamu = ((fatemp & 48) == 48);

         ExfieldPlane[pos] = 0;
         efatemp = 0;
         if (efamn)
            efatemp |= 0x40;

         if (efamr)
            efatemp |= 0x80;

         if (efamu)
            efatemp |= 0x20;

         ExfieldPlane[pos] = efatemp;

      }

      if (numpad) {
         // Turn on Numeric.
         ExfieldPlane[pos] |= 4;
      }
 
      
      if ((short)(fatemp & 256) == 256) {   // field outlining
         ExfieldPlane[pos] |= 256;
      }

      if ((short)(fatemp & 512) == 512) {   // field validation must fill
         ExfieldPlane[pos] |= 1;
      }

      if (debugnew)
         System.out.println("PS3270 setExtendedAttributeValue sba=" + 
                            pos + " EFA=" +
                            Integer.toHexString(efatemp));
   }

   protected void setExtendedColorExist() {
      if (!excolorAttributePresent)
         setExtendedDefaultColor();
      excolorAttributePresent = true;
   }
   
   protected void setExtendedDefaultColor() {
      char cr = '\u0002';
      char ca = '\f';

      if (fieldAttributePresent) {
         int pos = getFieldPos(0);   // field covering the first screen position
         if (pos != -1) {
            if (IsHighIntensity(pos)) {
               cr = '\u0007';
               ca = '\u000b';
            } else {
               cr = '\u0002';
               ca = '\f';
            }
         }
      }
      for (int i = 0; i < Size; i++) {
         if (FieldPlane[i] != 0) {
            if (IsHighIntensity(i)) {
               cr = '\u0007';
               ca = '\u000b';
            } else {
               cr = '\u0002';
               ca = '\f';
            }
            ColorPlane[i] = cr;
            ColorAttributesPlane[i] = ca;
         } else if (HostPlane[i] != 0) {
            if ((UpdatePlane[i] & 256) == 0) {
               ColorPlane[i] = cr;
               ColorAttributesPlane[i] = ca;
            }
            UpdatePlane[i] |= 1;
         }
      }
   }

   protected synchronized void processTranslate() {
      fieldIndex = -1;
      findCAflag = false;
      gridflag = false;
      fieldChanged = false;

      // When no field exists, the fieldIndex should be -1.
      for (int i = 0; i < Size; i++) {      
         if (FieldPlane[i] != 0) {
            fieldIndex++;
            fieldPos[fieldIndex] = (short)i;
            colorInfo[fieldIndex] = ColorPlane[i];
            colorAttributeInfo[fieldIndex] = ColorAttributesPlane[i];
            TextPlane[i] = 0;
            HostPlane[i] = 0;
         }
         if (DBCSsession) {
            GridPlane[i] &= 240;
            if ((GridPlane[i] & 240) > 0)
               gridflag = true;
         }
      }

      if (fieldIndex == 0) {
         if (DBCSsession) {
            prepareDBCSAttribute(fieldPos[0], true);
         }
         if (fieldPos[0] == 0) {
            if (DBCSsession) 
               translatePlane(0, Size, true);
            propergateAttribute(0, Size, true);
         } else {
            if (DBCSsession) {
               translatePlane(fieldPos[0], (fieldPos[0] + Size) % Size, true);
            }
            propergateAttribute(fieldPos[0], (fieldPos[0] + Size) % Size, true);
         }
      } else if (fieldIndex > 0) {
         for (int i = 0; i <= fieldIndex; i++) {
            if (DBCSsession) {
               prepareDBCSAttribute(fieldPos[i], true);
               translatePlane(fieldPos[i], 
                              fieldPos[(i + 1) % (fieldIndex + 1)], true);
            }
            propergateAttribute(fieldPos[i],
                                fieldPos[(i + 1) % (fieldIndex + 1)], true);
         }
      } else {
         fieldAttributePresent = false;
         if (DBCSsession) {
            prepareDBCSAttribute(0, false);
            translatePlane(0, Size, false);
         }
         propergateAttribute(0, Size, false);
      }
      if (DBCSsession) {
         if (gridflag)
            setGridAttribute();
         if (cursorSBA > 0) {
            if (IsDBCS2ndChar(cursorSBA))
               cursorSBA--;
         }
         if (cursorSBA == 0) {
            if (IsDBCS2ndChar(cursorSBA))
               cursorSBA++;
       }
      }
   }
}
