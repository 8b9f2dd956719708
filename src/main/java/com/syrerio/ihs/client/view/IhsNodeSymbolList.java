/*
 * A list of node symbols keyed by resource id. getFirstKey derives a symbol's key from its
 * resource id, and findSymbolsByResourceId looks matches up through the base class's first-key
 * search and copies them into a new list. The other methods forward to base operations with the
 * types narrowed to IhsNodeSymbol.
 */
package com.syrerio.ihs.client.view;

import com.syrerio.ihs.reuse.util.IhsHashedVector;

import java.util.Vector;

public final class IhsNodeSymbolList extends IhsHashedVector
{
   private final static String COPYRIGHT = 
   "Licensed Materials-Property Acme Corp\n" +
     "5697-GEM\n" +
     "(c)Acme Corp 1997,2001\n" +
   "All rights reserved";
   
   public  IhsNodeSymbolList() 
   {
      super();
   }
  
  public IhsNodeSymbolList(int initialCapacity) 
  {
    super(initialCapacity);
  }

  public IhsNodeSymbolList(int initialCapacity, int capacityIncrement)
  {
    super(initialCapacity, capacityIncrement);
  }

  public void add(IhsNodeSymbol s)
  {
    super.addObj(s);  
  }

  /**
   * Returns null, not an empty list, when the lookup gives null or no elements. Otherwise it
   * returns a new list holding the matches in the order the lookup returned them.
   */
  public IhsNodeSymbolList findSymbolsByResourceId(String rid)
  {
    Vector v = null;
    IhsNodeSymbolList list = null;
    IhsNodeSymbol s = null;
    int i;      
          
    v = findElementsByFirstKey(rid);
          
    if (v != null && v.size() > 0)
    {   
      list = new IhsNodeSymbolList();
              
      for(i=0; i < v.size(); i++)
      {
        s = (IhsNodeSymbol)v.elementAt(i);
        list.add(s);
      }

      return list;
    } 
    else
      return list;
  }
 	
  public IhsNodeSymbol first()
  {
    return (IhsNodeSymbol)firstElement();
  }
  
  public IhsNodeSymbol getAt(int i)
  {
    return (IhsNodeSymbol)elementAt(i);
  }

  /**
   * Gives null for any object that is not an IhsNodeSymbol. For a symbol whose getResource()
   * returns null, the chained call throws a NullPointerException.
   */
  public String getFirstKey(Object s)
  {
    String k = null;
      
    if (s instanceof IhsNodeSymbol)
    {
      k = ((IhsNodeSymbol)s).getResource().getResourceId();
    }
        
    return k;
  }

  public void insertAt(IhsNodeSymbol s, int i)
  {
    super.insertAt(s, i);  
  }

  public IhsNodeSymbol last()
  {
    return (IhsNodeSymbol)lastElement();
  }
  
  public void remove(IhsNodeSymbol obj)
  {
    super.removeObj(obj);
  }
  
  public void removeAt(int i)
  {
    super.removeAt(i);
  }
  
  public void set(IhsNodeSymbol s, int i) 
  {
    setAt(s, i);
  }
}
