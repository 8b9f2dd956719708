package com.ibm.eNetwork.ECL.tn3270;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.common.CodePage;

public class PS3270 extends ECLPS {
    private char colorPlaneAttribute_retvalue_for_getColorInfo;
    protected boolean fieldAttributePresent;
    private boolean debugnew = false;

    private int DBCSinputCharInsert(int position, char keyboardChar) {
        int lastFieldPos = 0;
        int thisFieldPos = 0;
        int endingCursorPos = 0;
        int insertionPt = 0;
        int deletionPt = 0;
        int numSpares = 0;
        boolean isProtected = false; // field is protected

        if (debugnew)
            System.out.println("ECLField DBCSinputCharInsert " + Integer.toHexString((int) keyboardChar));

        /*
         * A space typed into a DBCS context becomes an ideographic space
         */
        lastFieldPos = getFieldPos(position);
        endingCursorPos = getFieldEndPos(position);
        if (lastFieldPos != -1) {
            if (keyboardChar == (char) ' ') {
                if (IsDBCSOnlyField(lastFieldPos))
                    keyboardChar = '\u3000';
                else if ((IsDBCSMixedField(lastFieldPos)) && (IsInDBCSSubfield(position)))
                    keyboardChar = '\u3000';
                else if ((IsDBCS1stChar(position)))
                    keyboardChar = '\u3000';
            }
        }


        boolean bIsDBCSChar = CodePage.IsDBCSChar(keyboardChar);

        if (ECLPS.traceLevel >= 3) {
            logRASObj.traceMessage(String.valueOf(bIsDBCSChar) + Integer.toHexString((int) keyboardChar));
        }

        if (fieldAttributePresent) {
            isProtected = IsProtected(lastFieldPos);
        } else {
            lastFieldPos = 0;
            endingCursorPos = Size - 1;
        }

        if (!isProtected && (!fieldAttributePresent || position != lastFieldPos)) {
            /*
             * In numeric check mode a non-numeric char is rejected in a numeric field.
             */
            if (IsNumFieldCheckMode() && IsNumericField(position) && (IsNumericChar(keyboardChar) == false)) {
                return 0;
            } else if (codepage.isValidChar(keyboardChar)) {
                /*
                 * [0] = cursor advance, [1] = cells needed, the rest is what to write:
                 * 1 DBCS char, 2 SBCS char, 3 space, 4 SI, 5 SO
                 */
                int charsActivated[] = null;
                char upCaseChar = codepage.toUpper(keyboardChar);
                if (IsDBCSOnlyField(lastFieldPos)) {
                    if (bIsDBCSChar) {
                        if (IsDeadPosition(position)) {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-DBONLYD:DP=>X <-Y->:[-2,X]");
                            }

                            charsActivated = new int[2];
                            charsActivated[0] = -2;
                        } else {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-DBONLYD:Any=>DBC00:[2,2]");
                            }

                            charsActivated = new int[3];
                            charsActivated[0] = 2;
                            charsActivated[1] = 2;
                            charsActivated[2] = 1;
                        }
                    } else {
                        if (IsDeadPosition(position)) {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-DBCONLYS:DP=>X <-Y->:[-2,X]");
                            }

                            charsActivated = new int[2];
                            charsActivated[0] = -2;
                        } else {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-DBCONLYS:[DBF8|DB00]=>X -S:[0,X]");
                            }

                            charsActivated = new int[2];
                        }
                    }
                } else if (IsDBCSMixedField(lastFieldPos)) {
                    if (bIsDBCSChar) {
                        if (IsSBCSChar(position) || IsDBCSF8(position)) {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-MIXD:[SB|DBF8]=>SO/DB00/SI...:[3,4]");
                            }

                            charsActivated = new int[5];
                            charsActivated[0] = 3;
                            charsActivated[1] = 4;
                            charsActivated[2] = 5;
                            charsActivated[3] = 1;
                            charsActivated[4] = 4;
                        } else if (IsSOChar(position)) {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-MIXD:SO=>SO/DB00...:[3,2]");
                            }

                            charsActivated = new int[4];
                            charsActivated[0] = 3;
                            charsActivated[1] = 2;
                            charsActivated[2] = 5;
                            charsActivated[3] = 1;
                        } else if (IsSIChar(position)) {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-MIXD:SI=>DB00/SI...:[2,2]");
                            }

                            charsActivated = new int[4];
                            charsActivated[0] = 2;
                            charsActivated[1] = 2;
                            charsActivated[2] = 1;
                            charsActivated[3] = 4;
                        } else if (IsDBCS00(position)) {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-MIXD:DB00=>DB00...:[2,2]");
                            }

                            charsActivated = new int[3];
                            charsActivated[0] = 2;
                            charsActivated[1] = 2;
                            charsActivated[2] = 1;
                        } else {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-MIXD:??=>reachless:[0,X]");
                            }

                            charsActivated = new int[2];
                        }
                    } else {
                        if (IsSBCSChar(position) || IsDBCSF8(position) || IsSOChar(position)) {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-MIXS:[SB|DBF8|SO]=>SB[SB|DBF8|SO]...:[1,1]");
                            }

                            charsActivated = new int[3];
                            charsActivated[0] = 1;
                            charsActivated[1] = 1;
                            charsActivated[2] = 2;
                        } else if (IsSIChar(position)) {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-MIXS:[SI/ANY]=>SI/SB/ANY...:[2,1]");
                            }

                            charsActivated = new int[4];
                            charsActivated[0] = 2;
                            charsActivated[1] = 1;
                            charsActivated[2] = 4;
                            charsActivated[3] = 2;
                        } else if (IsDBCS00(position)) {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-MIXS:[DB00]=>SI/SB/SO/DB00...:[2,3]");
                            }

                            charsActivated = new int[5];
                            charsActivated[0] = 2;
                            charsActivated[1] = 3;
                            charsActivated[2] = 4;
                            charsActivated[3] = 2;
                            charsActivated[4] = 5;
                        } else {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-MIXS:??=>reachless:[0,X]");
                            }

                            charsActivated = new int[2];
                        }
                    }
                } else // SBCS only
                {
                    if (bIsDBCSChar) {
                        if (IsSBCSChar(position) || IsDBCSF8(position) || IsSOChar(position)) {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-SBCONLYD:[SB|DBF8|SO]=>X -S:[0,X]");
                            }

                            charsActivated = new int[2];
                        } else if (IsSIChar(position) || IsDBCS00(position)) {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-SBCONLYD:[SI|DB00]=>DB00...:[2,2]");
                            }

                            charsActivated = new int[3];
                            charsActivated[0] = 2;
                            charsActivated[1] = 2;
                            charsActivated[2] = 1;
                        } else {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-SBCONLYD:??=>reachless:[0,X]");
                            }

                            charsActivated = new int[2];
                        }
                    } else {
                        if (IsSBCSChar(position) || IsDBCSF8(position) || IsSOChar(position)) {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-SBCONLYS:[SB|DBF8|SO]=>SB...:[1,1]");
                            }

                            charsActivated = new int[3];
                            charsActivated[0] = 1;
                            charsActivated[1] = 1;
                            charsActivated[2] = 2;
                        } else if (IsSIChar(position) || IsDBCS00(position)) {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-SBCONLYS:[SI|DB00]=>X -S:[0,X]");
                            }

                            charsActivated = new int[2];
                        } else {
                            if (ECLPS.traceLevel >= 3) {
                                logRASObj.traceMessage("INS-SBCONLYS:??=>reachless:[0,X]");
                            }

                            charsActivated = new int[2];
                        }
                    }
                }

                if (charsActivated[0] <= 0)
                    return (charsActivated[0]);

                int iStep = charsActivated[0];
                int needSpares = charsActivated[1];
                int nSpares = 0;
                int nSpaces = 0;
                int z = position, p;
                int limit = endingCursorPos;
                p = position;
                if (position > endingCursorPos)
                    limit += Size;
                // Count the NULLs from the cursor onwards, up to the first non-NULL after them
                for (z = position; z <= limit; z++) {
                    p = z % Size;
                    if (HostPlane[p] == '\0')
                        nSpares++;
                    else if (nSpares != 0 && HostPlane[p] != '\0')
                        break;
                }
                int lastNull;
                if (z <= limit)
                    lastNull = (p + Size - 1) % Size;
                else
                    lastNull = p;
                if (ECLPS.traceLevel >= 3) {
                    logRASObj.traceMessage("NULL has " + nSpares);
                }
                // Count the trailing spaces of the field, back towards the cursor
                z = endingCursorPos;
                int temp = (position + Size - 1) % Size;
                while (z != temp) {
                    if ((TextPlane[z] == ' ') && (DBCSPlane[z] != ' ') && (DBCSPlane[z] != '\u0010')) {
                        nSpaces++;
                        z = (z + Size - 1) % Size;
                    } else
                        break;
                }

                if ((nSpares + nSpaces) < needSpares) // No room to insert
                {
                    return (-1);
                }
                if (needSpares <= nSpares) // Insert within Field,
                // NULLs may exist
                {
                    int s = 0 + needSpares;
                    p = lastNull;
                    while (p != position) {
                        TextPlane[p] = TextPlane[(p + Size - s) % Size];
                        HostPlane[p] = HostPlane[(p + Size - s) % Size];
                        ColorPlane[p] = ColorPlane[(p + Size - s) % Size];
                        ColorAttributesPlane[p] = ColorAttributesPlane[(p + Size - s) % Size];
                        UpdatePlane[p] = UpdatePlane[(p + Size - s) % Size];
                        UpdatePlane[p] |= 1;
                        FieldPlane[p] = 0;
                        // Change ExAttr
                        ExfieldPlane[p] = ExfieldPlane[(p + Size - s) % Size];
                        DBCSPlane[p] = DBCSPlane[(p + Size - s) % Size];
                        p = (p + Size - 1) % Size;
                    }
                } else if (needSpares <= nSpaces) // Insert
                // within Field, no NULLs
                {
                    int s = needSpares;
                    p = endingCursorPos;
                    while (p != position) {
                        TextPlane[p] = TextPlane[(p + Size - s) % Size];
                        HostPlane[p] = HostPlane[(p + Size - s) % Size];
                        ColorPlane[p] = ColorPlane[(p + Size - s) % Size];
                        ColorAttributesPlane[p] = ColorAttributesPlane[(p + Size - s) % Size];
                        UpdatePlane[p] = UpdatePlane[(p + Size - s) % Size];
                        UpdatePlane[p] |= 1;
                        FieldPlane[p] = 0;
                        // Change ExAttr
                        ExfieldPlane[p] = ExfieldPlane[(p + Size - s) % Size];
                        DBCSPlane[p] = DBCSPlane[(p + Size - s) % Size];
                        p = (p + Size - 1) % Size;
                    }
                } else // Insert over Field
                {
                    int s = needSpares - nSpares;
                    p = endingCursorPos;
                    while (p != position) {
                        TextPlane[p] = TextPlane[(p + Size - s) % Size];
                        HostPlane[p] = HostPlane[(p + Size - s) % Size];
                        ColorPlane[p] = ColorPlane[(p + Size - s) % Size];
                        ColorAttributesPlane[p] = ColorAttributesPlane[(p + Size - s) % Size];
                        UpdatePlane[p] = UpdatePlane[(p + Size - s) % Size];
                        UpdatePlane[p] |= 1;
                        FieldPlane[p] = 0;
                        // Change ExAttr
                        ExfieldPlane[p] = ExfieldPlane[(p + Size - s) % Size];
                        DBCSPlane[p] = DBCSPlane[(p + Size - s) % Size];
                        p = (p + Size - 1) % Size;
                    }
                    p = lastNull + s;
                    while (p != position) {
                        TextPlane[p] = TextPlane[(p + Size - needSpares + s) % Size];
                        HostPlane[p] = HostPlane[(p + Size - needSpares + s) % Size];
                        ColorPlane[p] = ColorPlane[(p + Size - needSpares + s) % Size];
                        ColorAttributesPlane[p] = ColorAttributesPlane[(p + Size - needSpares + s) % Size];
                        UpdatePlane[p] = UpdatePlane[(p + Size - needSpares + s) % Size];
                        UpdatePlane[p] |= 1;
                        FieldPlane[p] = 0;
                        // Change ExAttr
                        ExfieldPlane[p] = ExfieldPlane[(p + Size - needSpares + s) % Size];
                        DBCSPlane[p] = DBCSPlane[(p + Size - needSpares + s) % Size];
                        p = (p + Size + 1) % Size;
                    }
                }

                int pos = position;
                for (int st = 2; st < charsActivated.length; st++) {
                    switch (charsActivated[st]) {
                        case 1:
                            putDBChar(pos, upCaseChar);
                            pos += 2;
                            break;
                        case 2:
                            putSBChar(pos, upCaseChar);
                            pos++;
                            break;
                        case 3:
                            putSBChar(pos, ' ');
                            pos++;
                            break;
                        case 4:
                            putSI(pos);
                            pos++;
                            break;
                        case 5:
                            putSO(pos);
                            pos++;
                            break;
                        case 6:
                        default:
                            break;
                    }
                }


                if (iStep > 0) {
                    setMDT(lastFieldPos);
                }


                if (iStep > 0 && IsSIChar(position + iStep) && IsFA(position + iStep + 1)) {
                    iStep++;
                }

                return iStep;

            }

        }

        /*
         * not a valid char or protection field
         */
        return 0;
    }

    private void putSBChar(int position, char keyboardChar) {
        int curPos = position % Size;
        int lastFieldPos = 0;
        char ColorInfo;
        boolean isDisplay = true;

        if (fieldAttributePresent) {
            lastFieldPos = getFieldPos(position);
            isDisplay = IsDisplay(lastFieldPos);
        }
        ColorInfo = getColorInfo(lastFieldPos);

        TextPlane[curPos] = keyboardChar;

        if (keyboardChar != '\0') {
            if (keyboardChar == '\u000e') {
                HostPlane[curPos] = '\u000e';
                TextPlane[curPos] = (char) codepage.sb2uni((short) keyboardChar);
            } else if (keyboardChar == '\u000f') {
                HostPlane[curPos] = '\u000f';
                TextPlane[curPos] = (char) codepage.sb2uni((short) keyboardChar);
            }

            else if (keyboardChar == 0x1c) {
                HostPlane[curPos] = keyboardChar;
                TextPlane[curPos] = '*';
            } else if (keyboardChar == 0x1e) {
                HostPlane[curPos] = keyboardChar;
                TextPlane[curPos] = ';';
            } else if (CodePage.IsDBCSChar(keyboardChar)) {
                if (keyboardChar == (char) 0x271c) {
                    HostPlane[curPos] = '\0';
                    HostPlane[curPos + 1] = 0x1c;
                    TextPlane[curPos] = (char) 0xff0a;
                    TextPlane[curPos + 1] = (char) 0xff0a;
                } else if (keyboardChar == (char) 0x271e) {
                    HostPlane[curPos] = '\0';
                    HostPlane[curPos + 1] = 0x1e;
                    TextPlane[curPos] = (char) 0xff1b;
                    TextPlane[curPos + 1] = (char) 0xff1b;
                } else {
                    byte HiLo[] = new byte[2];
                    HiLo = codepage.uni2db((short) keyboardChar);
                    HostPlane[curPos] = (char) (0xff & HiLo[0]);
                    TextPlane[curPos + 1] = keyboardChar;
                    HostPlane[curPos + 1] = (char) (0xff & HiLo[1]);
                }

                ColorPlane[curPos + 1] = ColorInfo;
                ColorAttributesPlane[curPos + 1] = colorPlaneAttribute_retvalue_for_getColorInfo;
                UpdatePlane[curPos + 1] = 1;
                FieldPlane[curPos + 1] = 0;
                if (isDisplay) {
                    ExfieldPlane[curPos + 1] = (char) (ExfieldPlane[lastFieldPos] | (char) 0x08);
                } else
                    ExfieldPlane[curPos + 1] = ExfieldPlane[lastFieldPos];
            } else {
                HostPlane[curPos] = (char) codepage.uni2sb((short) keyboardChar);
            }
        } else {
            HostPlane[curPos] = '\0';
        }
        ColorPlane[curPos] = ColorInfo;
        ColorAttributesPlane[curPos] = colorPlaneAttribute_retvalue_for_getColorInfo;
        UpdatePlane[curPos] = 1;
        setMDT(lastFieldPos);
        FieldPlane[curPos] = 0x00;
        if (isDisplay) {
            ExfieldPlane[curPos] = (char) (ExfieldPlane[lastFieldPos] | (char) 0x08);
        } else
            ExfieldPlane[curPos] = ExfieldPlane[lastFieldPos];

        if (DBCSsession)
            DBCSPlane[curPos] = (char) 0x00;

        return;

    }


    private void putDBChar(int position, char keyboardChar) {
        putSBChar(position, keyboardChar);
        DBCSPlane[position % Size] = '\u00c0';
        DBCSPlane[(position + 1) % Size] = '\u0080';
    }

    private void putSO(int position) {
        putSBChar(position, '\u000e');
        DBCSPlane[position % Size] = ' ';
    }

    private void putSI(int position) {
        putSBChar(position, '\u000f');
        DBCSPlane[position % Size] = '\u0010';
    }

    private boolean IsDeadPosition(int position) {
        return ((DBCSPlane[position % Size] != '\b') ? false : true);
    }

    protected boolean IsInDBCSSubfield(int position) {
        if (!DBCSsession)
            return false;

        int curPos = position % Size;

        int lfPos, lfep;
        if (fieldAttributePresent) {
            lfPos = getFieldPos(curPos);
            lfep = getFieldEndPos(curPos);
        } else {
            lfPos = 0;
            lfep = Size - 1;
        }

        /*
         * The position must lie inside the field's data area
         */
        if (IsWrapped(lfPos, lfep) && (curPos <= lfPos) && (curPos > lfep))
            return false;

        if (!IsWrapped(lfPos, lfep) && ((curPos <= lfPos) || (curPos > lfep)))
            return false;

        if (IsSOChar(curPos) || IsSIChar(curPos))
            return false;

        int nPos, sp;

        nPos = (curPos + 1) % Size;
        sp = (lfep + 1) % Size;
        while (nPos != sp) {
            if (DBCSPlane[nPos % Size] == ' ')
                return false;

            if (DBCSPlane[nPos % Size] == '\u0010')
                return true;

            nPos = (nPos + 1) % Size;
        }

        return false;
    }

    private boolean IsDBCSOnlyField(int i) {
        return (((DBCSPlane[i % Size] & 0x200) <= 0) ? false : true);
    }

    private boolean IsDBCSMixedField(int i) {
        return (((DBCSPlane[i % Size] & 4) <= 0) ? false : true);
    }

    private boolean IsSBCSField(int i) {
        return (IsDBCSOnlyField(i) || IsDBCSMixedField(i)) ? false : true;
    }

    private boolean IsDBCS00(int i) {
        return (IsInDBCSSubfield(i) && IsDBCSChar(i)) ? true : false;
    }

    private boolean IsDBCSF8(int i) {
        return (!IsInDBCSSubfield(i) && IsDBCSChar(i)) ? true : false;
    }

    private final int getFirstFieldPos()
    {
        if (ECLPS.trace)
            logRASObj.traceEntry(className, "GetFirstFieldPos", "0x" + Integer.toHexString(0));
        int pos = getFieldPos(0);
        if (ECLPS.trace)
            logRASObj.traceExit(className, "GetFirstFieldPos", Integer.toHexString(pos));
        return pos;
    }

    private int getFirstFieldPos(int i) {
        if (ECLPS.trace)
            logRASObj.traceEntry(className, "GetFirstFieldPos", "0x" + Integer.toHexString(i));
        int j = locateFieldPos(i, 0);
        if (ECLPS.trace)
            logRASObj.traceExit(className, "GetFirstFieldPos", Integer.toHexString(j));
        return j;
    }
}
