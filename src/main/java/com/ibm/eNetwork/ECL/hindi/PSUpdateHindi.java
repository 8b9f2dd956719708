/*
 * Builds a presentation-space update snapshot that also computes a display column for each
 * position. init widens the range to whole rows and copies each plane selected in planes into its
 * own update array. It then calls refreshHindiUpdate, which adjusts those copies and fills
 * HindiUpdate. init copies HindiUpdate back into the presentation space's HindiPlane at the same
 * offset, and can clear the update flags for the range.
 */
package com.ibm.eNetwork.ECL.hindi;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.HOD.common.CodePage;

public class PSUpdateHindi extends ECLPSUpdate {

    private ECLPS ps;

    /**
     * Running column counter for refreshHindiUpdate; it is reset at each row start.
     */
    private int HindiColumn;

    /**
     * Walks positions begin through end of the presentation space, with index as the matching slot
     * in the update arrays, which are all Length long.
     */
    private void refreshHindiUpdate(ECLPS eclps, 
				    int cols)
    {
	int begin = this.begin;
	char[] TextPlane = eclps.TextPlane;
	char[] HostPlane = eclps.HostPlane;
	char[] ExfieldPlane = eclps.ExfieldPlane;
	char[] FieldPlane = eclps.FieldPlane;
	sessiontype = eclps.getSessionType();
	int index = 0;
	HindiUpdate = new int[Length];
	HindiColumn = this.begin % cols + 1;
        do
        {
            if(begin > end)
                break;
            // Columns count within a row: after the reset, the first non-combining character on
            // the row gets column 1, and a combining character after it also gets 1.
            if(begin % cols == 0)
                HindiColumn = 0;
            // At a field attribute position, the color and color attribute slots are zeroed and
            // only the low five bits of the extended field entry are kept.
            if(FieldPlane[begin] != 0)
            {
                if(ColorUpdate != null)
                    ColorUpdate[index] = '\0';
                if(ColorAttributesUpdate != null)
                    ColorAttributesUpdate[index] = '\0';
                if(ExfieldUpdate != null)
                    ExfieldUpdate[index] &= 0x1f;
            }
            // Text is kept only where extended field bit 8 is set and the character is nonzero.
            // Any other position becomes a blank that still takes the next column.
            if((ExfieldPlane[begin] & 8) != 0 && TextPlane[begin] != 0)
            {
                if(TextUpdate != null)
                    TextUpdate[index] = TextPlane[begin];
                // combining character types share the column of the preceding character
                switch(CodePage.getHindiCharType(TextPlane[begin]))
                {
                case 2:
                case 6:
                case 7:
                case 8:
                case 9:
                    HindiUpdate[index] = HindiColumn;
                    break;

                default:
                    HindiUpdate[index] = ++HindiColumn;
                    break;
                }
            } else
            {
                if(TextUpdate != null)
                    TextUpdate[index] = ' ';
                HindiUpdate[index] = ++HindiColumn;
            }
            // The loop ends once begin passes end, at which point index equals Length.
            begin++;
            index++;
        } while(true);
    }

    public PSUpdateHindi(short planes, boolean wholeScreen, ECLPS eclps)
    {
        super(planes, wholeScreen, eclps);
    }

    public PSUpdateHindi(int startPos, int endPos, short planes, ECLPS eclps)
    {
        super(startPos, endPos, planes, eclps);
    }

    public PSUpdateHindi(short planes, ECLPS eclps)
    {
        super(planes, eclps);
    }

    protected void init(short planes, boolean wholeScreen, ECLPS eclps, boolean clearUpdate)
    {
        char textPlane[] = eclps.TextPlane;
        char colorPlane[] = eclps.ColorPlane;
        char colorAttributesPlane[] = eclps.ColorAttributesPlane;
        char fieldPlane[] = eclps.FieldPlane;
        char exfieldPlane[] = eclps.ExfieldPlane;
        char dbcsPlane[] = eclps.DBCSPlane;
        char gridPlane[] = eclps.GridPlane;
        char updatePlane[] = eclps.UpdatePlane;
	     int hindiPlane[] = eclps.HindiPlane;
        this.ps = eclps;
        cursorRow = eclps.GetCursorRow();
        cursorColumn = eclps.GetCursorCol();
        cursorLinear = eclps.GetCursorPos();
        int cols = eclps.GetCols();
        if(wholeScreen)
        {
            begin = 0;
            end = eclps.GetSize() - 1;
        } else
        {
            // Rounds begin down to the start of its row and end up to the last column of its row.
            // With 80 columns, begin 85 becomes 80 and end 170 becomes 170 + 80 - 10 - 1 = 239.
            begin = (begin / cols) * cols;
            end += cols - end % cols - 1;
        }
        Length = end - begin + 1;
        // If Length is zero or negative, no update arrays are created and no Hindi columns are
        // computed.
        if(Length > 0)
        {
            if((planes & 1) == 1)
            {
                TextUpdate = new char[Length];
                System.arraycopy(textPlane, begin, TextUpdate, 0, Length);
            }
            if((planes & 2) == 2)
            {
                ColorUpdate = new char[Length];
                System.arraycopy(colorPlane, begin, ColorUpdate, 0, Length);
            }
            if((planes & 0x10) == 16)
            {
                FieldUpdate = new char[Length];
                System.arraycopy(fieldPlane, begin, FieldUpdate, 0, Length);
            }
            if((planes & 0x200) == 512)
            {
                ColorAttributesUpdate = new char[Length];
                System.arraycopy(colorAttributesPlane, begin, ColorAttributesUpdate, 0, Length);
            }
            if((planes & 0x20) == 32)
            {
                ExfieldUpdate = new char[Length];
                System.arraycopy(exfieldPlane, begin, ExfieldUpdate, 0, Length);
            }
            // DBCS and grid planes are copied only when the presentation space has them.
            if((planes & 4) == 4 && dbcsPlane != null)
            {
                DBCSUpdate = new char[Length];
                System.arraycopy(dbcsPlane, begin, DBCSUpdate, 0, Length);
            }
  	    if((planes & 8) == 8 && gridPlane != null)
            {
                GridUpdate = new char[Length];
                System.arraycopy(gridPlane, begin, GridUpdate, 0, Length);
            }
	    // This call must come after the plane copies, because it overwrites entries in the text,
	    // color and extended field copies.
	    refreshHindiUpdate(eclps, cols);
	    if(hindiPlane != null)
	    {
	        System.arraycopy(HindiUpdate, 0, hindiPlane, begin, Length);
	    }
            if(clearUpdate)
            {
                // Clears bit 0 of each UpdatePlane entry in the range.
                for(int pos = begin; pos <= end; pos++)
                    updatePlane[pos] &= 0xfffe;

            }
        }
    }

    public char getCharFromPlane(ECLPS eclps, char plane[], char attrPlane[], int pos, boolean convert)
    {
        char c = super.getCharFromPlane(eclps, plane, attrPlane, pos, convert);
        return c;
    }


}
