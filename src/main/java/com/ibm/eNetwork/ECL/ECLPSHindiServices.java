package com.ibm.eNetwork.ECL;

/**
 * Hindi presentation space services: the mapping between the logical cursor column and its
 * column and level in the composed Devanagari display.
 */
public interface ECLPSHindiServices
{
  public int GetHindiCursorCol(int col, int row);

  public byte GetHindiCursorLevel(int col, int row);

  public int GetNormalCursorCol(int col, int row);
}
