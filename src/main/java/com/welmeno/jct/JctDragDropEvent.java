package com.welmeno.jct;

import java.awt.Component;

/**
 * Drag Drop Related Events.
 * 
 */

public class JctDragDropEvent extends JctEvent
 {

   /**
   * Construct A Drag Drop Event
   * 
   */

   public JctDragDropEvent(Object ivSource)
    {
      super(ivSource);
    }

   /**
   * Override Deliver Message With Correct Expected Implemented Listener. By
   * Casting Expected Implemented Listener To Local Interface We Assure
   * Implementation Of Specific Event Will Receive / Listen.  
   */

   public void deliver(JctListener ivListener)
    {
      ((JctDragDropListener) ivListener).jctDragDrop(this);
    }

   /**
   * Initialize Copy From Another Drag Drop Event
   * 
   * @see JctEvent#setInfo 
   */

   public void initCopy(int ivId, String ivDesc, Object ivSource, int ivX, int ivY)
    {
      // Copies the type, description, source and pointer. setInfo sets the base event fields.
      setInfo(ivId,ivDesc,ivSource);
      this.ivX = ivX;
      this.ivY = ivY;
    }

   /**
   * Init Drag Over Event
   * 
   */

   public void initDragOver(Component ivSource, int ivX, int ivY)
    {
      // Every init method overwrites the type, description, source and pointer in place, so one
      // instance can be reused for successive drag phases.
      setInfo(EVT_DRAG_OVER, "Drag Over", ivSource);
      this.ivX = ivX;
      this.ivY = ivY;
    }

   /**
   * Init Drag Drop Event
   * 
   */

   public void initDragDrop(Component ivSource, int ivX, int ivY)
    {
      setInfo(EVT_DRAG_DROP, "Drag Drop", ivSource);
      this.ivX = ivX;
      this.ivY = ivY;
    }

   /**
   * Init Drag Enter Event
   * 
   */

   public void initDragEnter(Component ivSource, int ivX, int ivY)
    {
      setInfo(EVT_DRAG_ENTER, "Drag Enter", ivSource);
      this.ivX = ivX;
      this.ivY = ivY;
    }

   /**
   * Init Drag Leave Event
   * 
   */

   public void initDragLeave(Component ivSource, int ivX, int ivY)
    {
      setInfo(EVT_DRAG_LEAVE, "Drag Leave", ivSource);
      this.ivX = ivX;
      this.ivY = ivY;
    }

   /**
   * Init Drag Begun Event
   * 
   */

   public void initDragBegun(Component ivSource, int ivX, int ivY)
    {
      setInfo(EVT_DRAG_BEGUN, "Drag Begun", ivSource);
      this.ivX = ivX;
      this.ivY = ivY;
    }

   /**
   * Init Drag Ended Event
   * 
   */

   public void initDragEnded(Component ivSource, int ivX, int ivY)
    {
      setInfo(EVT_DRAG_ENDED, "Drag Ended", ivSource);
      this.ivX = ivX;
      this.ivY = ivY;
    }

   /**
   * Event Types
   * 
   *  
   */

   public static int EVT_DRAG_OVER  = 0x01;
   /**
    * These codes are static but not final, so they can be reassigned at run time. Compare against
    * the fields rather than literal numbers.
    */
   public static int EVT_DRAG_DROP  = 0x02;
   public static int EVT_DRAG_ENTER = 0x03;
   public static int EVT_DRAG_LEAVE = 0x04;
   public static int EVT_DRAG_BEGUN = 0x05;
   public static int EVT_DRAG_ENDED = 0x06;

   /**
   * Return Pointer X
   * 
   * @see Point#x
   *  
   */

   public int getX()
   {
      return ivX;
   }

   /**
   * Return Pointer Y
   * 
   * @see Point#y
   *  
   */

   public int getY()
   {
      return ivY;
   }

   /**
   * Set New X, Y
   * 
   *  
   */

   void setXY(int ivX, int ivY)
    {
      // Package-private: moves the pointer without touching the type or source.
      this.ivX = ivX;
      this.ivY = ivY;
    }

   /**
   * To String
   *  
   */

   public String toString()
    {
       // Appends the pointer as ":(x,y)", for example ":(12,40)".
       return super.toString()+":("+ivX+","+ivY+")";
    }

   /** Pointer X */

   private int ivX;

   /** Pointer Y */

   private int ivY;

}
