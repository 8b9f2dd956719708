package com.syrerio.ihs.client;

import java.awt.Color;

/**
 * Holds the state of one row: the status id (its color slot), its index (its position in the
 * selection string), the current color and a "1"/"0" show flag.
 */
class IhsBaseStatusSet
{
  /**
   * IhsBaseStatusSet constructor
   */
  public IhsBaseStatusSet(String aFilterMe, int aStatusId, Color aDefaultColor, int aIndex)
  {
    filterMe_ = aFilterMe;
    statusId_ = aStatusId;
    defaultColor_ = aDefaultColor;
    color_ = defaultColor_ ;
    index_ = aIndex;
  }
  /**
   * setSelected show status by default
   */
  public void setSelected(int aSelected)
  {
    // SHOW (0) stores "1" and anything else stores "0", so isSelected returns 1 for a shown
    // status.
    if(aSelected == 0)
      filterMe_ = new String("1");
    else
      filterMe_ = new String("0");
  }
  /**
   * isSelected get value of show by default
   */
  public int isSelected()
  {
    return(Integer.parseInt(filterMe_));
  }
  /**
   * getId return offset for this Status
   */
  public int getId()
  {
    return(statusId_);
  }

  public int getIndex()
  {
    return(index_);
  }
  /**
   * getColor returns color for this status
   */
  public Color getColor()
  {
    return(color_);
  }
  /**
   * setColor sets the current color for this status
   */
  public void setColor(Color aColor)
  {
    color_ = aColor;
  }

  private String filterMe_ = null;
  private int    statusId_ = 0;
  private int    index_ = 0;
  private Color  defaultColor_ = null;
  private Color  color_ = null;
}
