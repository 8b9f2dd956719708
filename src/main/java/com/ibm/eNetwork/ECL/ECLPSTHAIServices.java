package com.ibm.eNetwork.ECL;

/**
 * Thai presentation space services: the display mode and the mapping between the logical
 * cursor column and its column and level in the composed Thai display.
 */
public interface ECLPSTHAIServices
{
  public int GetThaiDisplayMode();

  public void SetThaiDisplayMode(int mode) throws ECLErr;

  public int GetThaiCursorCol(int col, int row);

  public byte GetThaiCursorLevel(int col, int row);

  public int GetNormalCursorCol(int col, int row);
}
