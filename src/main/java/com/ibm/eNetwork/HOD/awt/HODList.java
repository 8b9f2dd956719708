package com.ibm.eNetwork.HOD.awt;

import java.awt.List;

/**
 * A list that keeps at most maxCount items: adding one more drops the oldest. 0 means no limit.
 */
public class HODList extends List
{
  private int maxCount = 0;

  public HODList()
  {
    super();
  }

  public void setMaxCount(int maxCount)
  {
    this.maxCount = maxCount;
    trim();
  }

  public int getMaxCount()
  {
    return maxCount;
  }

  public void add(String item)
  {
    super.add(item);
    trim();
  }

  /** selects the first item with the given text; none selected when there is no such item */
  public void selectItem(String item)
  {
    for (int i = 0; i < getItemCount(); i++)
      if (getItem(i).equals(item)) {
        select(i);
        return;
      }
  }

  private void trim()
  {
    while (maxCount > 0 && getItemCount() > maxCount)
      remove(0);
  }
}
