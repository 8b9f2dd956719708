package com.ibm.eNetwork.beans.HOD.keyremap;

/**
 * Default key map for CICS sessions.
 *
 * <pre>
 * Each entry is hashKey=function. The hash key is the modifier prefix of
 * Data.hashKeyPrefix (B none, S Shift, C Ctrl, A Alt, ...) followed by the
 * AWT key code; the function must be in the function list of the session
 * type (FunctionsCICS), or Data.addMapping drops it.
 * </pre>
 *
 * Read by name through the public map field (DefaultKeyboardRemap.getMapFile).
 */
public class MapCICS
{
  /**
   * Default key mappings.
   */
  static public String[] map = {
    "B10=[enter]",
    "B112=[pf1]",
    "B113=[pf2]",
    "B114=[pf3]",
    "B115=[pf4]",
    "B116=[pf5]",
    "B117=[pf6]",
    "B118=[pf7]",
    "B119=[pf8]",
    "B120=[pf9]",
    "B121=[pf10]",
    "B122=[pf11]",
    "B123=[pf12]",
    "S112=[pf13]",
    "S113=[pf14]",
    "S114=[pf15]",
    "S115=[pf16]",
    "S116=[pf17]",
    "S117=[pf18]",
    "S118=[pf19]",
    "S119=[pf20]",
    "S120=[pf21]",
    "S121=[pf22]",
    "S122=[pf23]",
    "S123=[pf24]",
    "B9=[tab]",
    "B8=[backspace]",
    "B37=[left]",
    "B38=[up]",
    "B39=[right]",
    "B40=[down]",
    "B36=[home]",
    "B35=[eof]",
    "B155=[insert]",
    "B127=[delete]",
    "B19=[clear]",
    "C82=[reset]",
    "B33=[pageup]",
    "B34=[pagedn]",
    "B154=[print]",
    "C67=[copy]",
    "C86=[paste]"
  };
}
