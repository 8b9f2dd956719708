package com.syrerio.ihs.reuse.gui;

//This class represents a single element of a circular doubly linked queue.

class QElement
{
   private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";
   public  Object   element_; //The object that this element relates to.
   public  QElement next_; //A reference to the element after this one.
   public  QElement prev_; //A reference to the element before this one.

   QElement(Object newElement, QElement nextElement, QElement previousElement)
   {
      element_ =newElement;
      // With both neighbours given, the element is linked after previousElement. Only
      // previousElement.next_ is updated, so the caller must set nextElement.prev_. Otherwise the
      // element forms a one-element ring.
      if (previousElement != null && nextElement != null)
      {
         prev_ = previousElement;
         previousElement.next_ = this;
         next_ = nextElement;
      }
      else
      {
         next_ = this;
         prev_ = this;
      }
   }
}
