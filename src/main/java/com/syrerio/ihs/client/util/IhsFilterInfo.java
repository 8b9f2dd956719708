package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;

/**
 * Holds the id, count, on/off state and display attributes of one filter. After close() the label,
 * flyover and color read as null, while id, count and state keep their values.
 */
public class IhsFilterInfo
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n" +
    "5697-GEM\n" +
    "(c)Example Corp 1997,2001\n" +
    "All rights reserved";

  private static final String CLASS_NAME    = "IhsFilterInfo";

  // RAS Trace Entry/exit Method names
  private static final String RASclose = CLASS_NAME + ":" + "close()";

  /**
   * filterState is expected to be one of these three values, but neither the constructor nor
   * setFilterState checks it.
   */
  public static final int FILTER_STATE_OFF = 0;
  public static final int FILTER_STATE_ON = 1;
  public static final int FILTER_STATE_BOTH =2;

  /*
   * Data members
   */
  private int id_;
  private int count_;
  private int filterState_;
  private String label_;
  private String flyover_;
  private Color color_;

  /**
   * The constructor assigns through the public setters, so a subclass overriding a setter changes
   * what construction stores.
   */
  public IhsFilterInfo(int id, int count, int filterState, String label,
                       String flyover, Color color)
  {
    setId(id);
    setCount(count);
    setFilterState(filterState);
    setLabel(label);
    setFlyover(flyover);
    setColor(color);
  }

  /*
   ************************************************************************
   *  METHOD    Close
   *
   *  DESCRIPTION:
   *     This method closes the class
   *
   *  PARAMETERS:
   *     none
   *
   *  POST CONDITIONS:
   *     Label, flyover and color are released
   *
   *************************************************************************/

  public void close()
  {
    if (IhsRAS.traceOn(256, 2))
      IhsRAS.methodEntryExit(RASclose, this.toString());

    // Only the object references are cleared; the int fields are left as they were.
    label_ = null;
    flyover_ = null;
    color_ = null;
  }

  /*
   ************************************************************************
   *  METHOD    getColor
   *
   *  RETURNS
   *     data member
   *
   *************************************************************************/

  public Color getColor()
  {
    return (color_);
  }

  /*
   ************************************************************************
   *  METHOD    getCount
   *
   *  RETURNS
   *     data member
   *
   *************************************************************************/

  public int getCount()
  {
    return (count_);
  }

  /*
   ************************************************************************
   *  METHOD    getFilterState
   *
   *  RETURNS
   *     data member
   *
   *************************************************************************/

  public int getFilterState()
  {
    return (filterState_);
  }

  /*
   ************************************************************************
   *  METHOD    getFlyover
   *
   *  RETURNS
   *     data member
   *
   *************************************************************************/

  public String getFlyover()
  {
    return (flyover_);
  }

  /*
   ************************************************************************
   *  METHOD    getId
   *
   *  RETURNS
   *     data member
   *
   *************************************************************************/

  public int getId()
  {
    return (id_);
  }

  /*
   ************************************************************************
   *  METHOD    getLabel
   *
   *  RETURNS
   *     data member
   *
   *************************************************************************/

  public String getLabel()
  {
    return (label_);
  }

  /*
   ************************************************************************
   *  METHOD    setColor
   *
   *  PARAMETERS:
   *     color        Color to set to.
   *
   *************************************************************************/

  public void setColor(Color color)
  {
    color_ = color;
  }

  /*
   ************************************************************************
   *  METHOD    setCount
   *
   *  PARAMETERS:
   *     count        Count to set to.
   *
   *************************************************************************/

  public void setCount(int count)
  {
    count_ = count;
  }

  /*
   ************************************************************************
   *  METHOD    setFilterState
   *
   *  PARAMETERS:
   *     filterState     filterState to set to.
   *
   *************************************************************************/

  public void setFilterState(int filterState)
  {
    filterState_ = filterState;
  }

  /*
   ************************************************************************
   *  METHOD    setFlyover
   *
   *  PARAMETERS:
   *     flyover     flyover to set to.
   *
   *************************************************************************/

  public void setFlyover(String flyover)
  {
    flyover_ = flyover;
  }

  /*
   ************************************************************************
   *  METHOD    setId
   *
   *  PARAMETERS:
   *     id     id to set to.
   *
   *************************************************************************/

  public void setId(int id)
  {
    id_ = id;
  }

  /*
   ************************************************************************
   *  METHOD    setLabel
   *
   *  PARAMETERS:
   *     label     label of filter.
   *
   *************************************************************************/

  public void setLabel(String label)
  {
    label_ = label;
  }
}
