/*
 * Keeps a Vector of strings in ascending compareTo order as each one is added, and remembers the
 * position where the last added string landed, which getIndex reports.
 */
package com.syrerio.ihs.client.action;

import java.util.Vector;

/**
 * Subclass of vector used for sorting
 */

class SortVector extends Vector
{
    public SortVector()
    {
       super();
    }

    public SortVector(int initialCapacity, int capacityIncrement)
    {
        super(initialCapacity, capacityIncrement);
    }

    public void add(String val) 
    {
        if (size() > 0)
        {
           String lastElement  = (String) lastElement();

           // A value equal to the last element is appended, so duplicates go after existing equal
           // entries; scanning only happens when val sorts strictly before the tail.
           if (lastElement.compareTo(val) > 0)
            {  
                for (int i = 0; i < size(); i++)
                {
                  String curVal = (String)elementAt(i); 
                
                  // The loop always finds a match here because the last element is larger. For
                  // example, adding "b" to ["a","c"] stops at i=1 and inserts there.
                  if (curVal.compareTo(val) >= 0)
                  {     
                      index_ = i; 

                     insertElementAt(val, i);

                     return;
                  }
               }
           }      
           else
           {
               index_ = size(); 
               addElement(val);
           }
       }
       else
       {
           addElement(val);
           index_ = 0; 
       } 
    }

    /**
     * Returns 0 before any add.
     */
    public int getIndex()
    {
       return index_;
    }

   

    private int index_ = 0;
}
