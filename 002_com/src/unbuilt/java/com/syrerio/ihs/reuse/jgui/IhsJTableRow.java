/*
 * A table row: a Vector holding the row's entries in column order, plus one user-data object that
 * the table model reads and writes per row.
 */
package com.syrerio.ihs.reuse.jgui;

import java.util.Vector;

public class IhsJTableRow extends Vector
{
   private Object userData_ = null;
public IhsJTableRow()
{
}

public IhsJTableRow(int initialCapacity)
{
   super(initialCapacity);
}
public IhsJTableRow(int initialCapacity, int capacityIncrement)
{
    super(initialCapacity, capacityIncrement);
}
/**
 * Uses Vector's default capacity; the row starts empty.
 */
public IhsJTableRow(Object userData)
{
   userData_ = userData;
}
public Object getUserData()
{
   return userData_;
}
public void setUserData(Object userData)
{
   userData_ = userData;
}
}
