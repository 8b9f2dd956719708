/*
 * Two-button spinner panel that implements Adjustable and reports presses as AdjustmentEvents.
 * Pressing a button starts an IhsJSpinButtonTimer through IMouseAdapter, and releasing it ends the
 * timer. The timer pings about every 150 ms, and each ping moves ivValue (clamped to ivMin..ivMax
 * in range mode), sends the event through ivAdjustmentDeliver and flashes the button; once a press
 * lasts past ivTransitionLineIncrements pings, the steps switch from unit to block size.
 * ivDownButton produces increment events and ivUpButton decrement events, whatever arrow image
 * each shows.
 */
package com.syrerio.ihs.reuse.jgui;

import com.welmeno.jct.JctEventDeliveryUtil2;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.SystemColor;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;

import javax.swing.ImageIcon;

public class IhsJSpinButton extends IhsJPanel implements Adjustable
{  
   public static final int MODE_HORIZONTAL = 1;
   public static final int MODE_VERTICAL = 2;
   /**
    * Must be MODE_HORIZONTAL or MODE_VERTICAL: init creates buttons only for those two, and any
    * other value leaves them null, so init fails when it adds the mouse listeners.
    */
   private int ivMode = MODE_HORIZONTAL;
   private IhsJButton ivDownButton;
   private IhsJButton ivUpButton;
   private IhsJSpinButtonTimer ivTimer;
   /**
    * Holds the adjustment listeners; sendAdjustmentEvent passes each event to it.
    */
   private JctEventDeliveryUtil2 ivAdjustmentDeliver = new JctEventDeliveryUtil2();
    
	//The minimum and maximum values for the bar and scroll limits.
	private int ivMin = 0;
	private int ivMax = 100;
   private int ivUnitIncrement = 1;
   private int ivValue = 0;
   private int ivBlockIncrement = 5;
   /**
    * In range mode ping clamps ivValue to ivMin..ivMax and sends nothing at the limit; otherwise
    * it sends events without changing ivValue.
    */
   private boolean ivRangeMode = false;
   /**
    * Number of pings in one press before steps switch from ivUnitIncrement to ivBlockIncrement;
    * ivLineTransitions counts those pings and is reset whenever a timer starts or stops.
    */
   private int ivTransitionLineIncrements = 5;
   private int ivLineTransitions = 0;
   
   /**
    * Field initializers run before the constructor body, so init already has these images.
    */
   private ImageIcon ivUpArrowImage_ = new ImageIcon(IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("uparrow.gif"));
   private ImageIcon ivDownArrowImage_ = new ImageIcon(IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("downar.gif"));

   public IhsJSpinButton()
   {
      super(false);
      init();
   }
    
   public IhsJSpinButton(int MODE_val)
   {
      super(false);
      ivMode = MODE_val;
      init();
   }
    
   public IhsJSpinButton(int MODE_val,int min, int max, int value)
   {
      super(false);
      // Giving a range turns range mode on, which the other constructors do not do.
      ivRangeMode = true;
      ivMin = min;
      ivMax = max;
      ivValue = value;
      ivMode = MODE_val;
      init();
   }
    
   public void addAdjustmentListener(AdjustmentListener l)
   {
      ivAdjustmentDeliver.addListener(l);
   }
    
   void endAnimation(Component comp)
   {
      // Does nothing when no timer is running; otherwise it resets the ping count and flags the
      // timer, whose thread exits the next time its loop checks the flag.
      if (ivTimer != null)
      {
         ivLineTransitions = 0;
         ivTimer.terminate(comp);
         ivTimer = null;
      }
   }
    
   public Color getBackground()
   {
      return super.getBackground();
   }
    
   public int getBlockIncrement()
   {
      return ivBlockIncrement;
   }
    
   public boolean getEnabled()
   {
      return ivDownButton.isEnabled() && ivDownButton.isEnabled();
   }
    
   public Color getForeground()
   {
      return super.getForeground();
   }
    
   public int getMaximum()
   {
      return ivMax;
   }
    
   public int getMinimum()
   {
      return ivMin;
   }
    
   public int getOrientation()
   {
      return ivMode;
   }
    
   public boolean getRangeMode()
   {
      return ivRangeMode;
   }
    
   public int getTransitionLineIncrements()
   {
      return ivTransitionLineIncrements;
   }
    
   public int getUnitIncrement()
   {
      return ivUnitIncrement;
   }
    
   public int getValue()
   {
      return ivValue;
   }
    
   public int getVisibleAmount()
   {
      // Always 0, and setVisibleAmount ignores its argument.
      return 0;
   }
    
   private void init()
   {
      // On the first init the buttons do not exist yet, so setBackground's null check colours only
      // the panel here.
      setBackground(SystemColor.control);
      if (ivMode == MODE_HORIZONTAL)
      {
         super.setLayout(new GridLayout(1,2));
         ivDownButton = new IhsJButton("W");
         add(ivDownButton);
         ivUpButton = new IhsJButton("E");
         add(ivUpButton);    
      }
      else if (ivMode == MODE_VERTICAL)
      {
         super.setLayout(new GridLayout(2,1));
         // In vertical mode the up-arrow image sits on ivDownButton, the top cell, and ping makes
         // that button send increment events.
         ivDownButton = new IhsJButton(ivUpArrowImage_);
         add(ivDownButton);
         ivUpButton = new IhsJButton(ivDownArrowImage_);
         add(ivUpButton); 
      }  
            
      // One listener serves both buttons; ping tells them apart by the component the press came
      // from.
      IMouseAdapter mousey = new IMouseAdapter(this);
      ivUpButton.addMouseListener(mousey);
      ivDownButton.addMouseListener(mousey);

      ivUpButton.setRequestFocusEnabled(false);			
      ivDownButton.setRequestFocusEnabled(false);			        
   }
    
   public Dimension minimumSize()
   {
      return preferredSize();
   }
    
   /**
    * Called once per timer tick. With the defaults (unit 1, block 5, threshold 5), ticks 1 to 5 of
    * a press step by 1 and ticks from 6 onward step by 5.
    */
   synchronized void ping(Component comp)
   {
         IhsJButton activeButton = null;
         ivLineTransitions++;
         boolean blockIncr = false;
         int incrValue = ivUnitIncrement;
         if (ivLineTransitions > ivTransitionLineIncrements)
         {
            blockIncr = true;
            incrValue = ivBlockIncrement;
         }
         if (ivDownButton == comp)
         {
            int incrMode = AdjustmentEvent.UNIT_INCREMENT;
            if (blockIncr)
               incrMode = AdjustmentEvent.BLOCK_INCREMENT;
			   // At ivMax in range mode nothing is sent and no flash happens; outside range mode
			   // the event carries the unchanged ivValue.
			   if ((ivValue < ivMax) || (!ivRangeMode))
            {
               if (ivRangeMode)
				      ivValue = Math.min(ivValue + incrValue,ivMax);
               AdjustmentEvent e = new AdjustmentEvent(this,0,incrMode,ivValue);
               sendAdjustmentEvent(e);
               activeButton = ivDownButton;
            }
       	}  
			else if (ivUpButton == comp)
         {
            if ((ivValue > ivMin) || (!ivRangeMode))
            {
               int incrMode = AdjustmentEvent.UNIT_DECREMENT;
               if (blockIncr)
                  incrMode = AdjustmentEvent.BLOCK_DECREMENT;
               if (ivRangeMode)
                  ivValue = Math.max(ivValue - incrValue,ivMin);
               AdjustmentEvent e = new AdjustmentEvent(this,0,incrMode,ivValue);
               sendAdjustmentEvent(e);					
               activeButton = ivUpButton;
            }
         }  
         if (activeButton != null)
         {
            // XOR with white inverts the button's pixels, and the next ping's fill inverts them
            // back, so a held button flickers.
            Graphics g = activeButton.getGraphics();
         	g.setXORMode(Color.white);
         	Dimension size = activeButton.size();
         	g.fillRect(0,0,size.width,size.height);	
         	g.dispose();
         }
   }
    
   public Dimension preferredSize()
   {
      // Fixed 25 by 25, which minimumSize also returns.
      return new Dimension(25,25);
   }
    
   public void removeAdjustmentListener(AdjustmentListener l)
   {
      ivAdjustmentDeliver.removeListener(l);
   }
    
   protected void sendAdjustmentEvent(AdjustmentEvent e)
   {
      ivAdjustmentDeliver.adjustmentValueChanged(e);
   }
    
   public void setBackground(Color col)
   {
      // init calls this before creating the buttons, hence the null check; once they exist, they
      // share the panel colour.
      if (ivDownButton != null)
      {
         ivDownButton.setBackground(col);
         ivUpButton.setBackground(col);
      }
      super.setBackground(col);
   }
    
   public void setBlockIncrement(int b)
   {
      ivBlockIncrement = b;
   }
    
   public void setEnabled(boolean bool)
   {
      ivDownButton.setEnabled(bool);
      ivUpButton.setEnabled(bool);
   }
    
   public void setForeground(Color col)
   {
      if (ivDownButton != null)
      {
         ivDownButton.setForeground(col);
         ivUpButton.setForeground(col); 
         super.setForeground(col);
      }
   }
    
   /**
    * init goes through super.setLayout because this override drops every layout passed to it.
    */
   public void setLayout(LayoutManager layout)
   {
      //Ignored: this class uses its own layout manager
   }
    
   public void setMaximum(int max)
   {
      // Changes only the bound; ivValue is left as it is.
      ivMax = max;
   }
    
   public void setMinimum(int min)
   {
      ivMin = min;
   }
    
   public void setOrientation(int MODE_val)
   {
      ivMode = MODE_val;
      // Rebuilds from scratch: the old buttons and their listener are removed, init creates new
      // ones for the new mode, and the panel is then laid out again.
      removeAll();
      init();
      invalidate();
      validate();
   }
    
   public void setRangeMode(boolean val)
   {
      ivRangeMode = val;
   }
    
   public void setTransitionLineIncrements(int incr)
   {
      ivTransitionLineIncrements = incr;
   }
    
   public void setUnitIncrement(int u)
   {
      ivUnitIncrement = u;
   }
    
   public void setValue(int v)
   {
      // Stores the value without a range check and without sending an event.
      ivValue = v;
   }
    
   public void setVisibleAmount(int v)
   {
   }

   //--------------------------------------------------------------------------
   // Create a timer to ping the button to determine when and how the timer acts
   //--------------------------------------------------------------------------
   void startAnimation(Component comp)
   {
      // At most one timer per spin button; the press count restarts at 0, so each hold begins with
      // unit steps.
      if (ivTimer == null)
      {
         ivLineTransitions = 0;
         ivTimer = new IhsJSpinButtonTimer(this,comp);
         ivTimer.start();
      }
   }
    
   /**
    * Listen for button on the spin button to be held down
    **/
   static class IMouseAdapter extends MouseAdapter implements Serializable
   {        
      private final IhsJSpinButton spinButton;

      public IMouseAdapter(IhsJSpinButton spinButton)
      {
         this.spinButton = spinButton;
      }

      public void mousePressed(MouseEvent e)
      {
         // Disabled buttons start no timer.
         if (spinButton.getEnabled())
            spinButton.startAnimation(e.getComponent());
      }

      public void mouseReleased(MouseEvent e)
      {
         // Release always ends any running timer, whether or not the buttons are enabled.
         spinButton.endAnimation(e.getComponent());
      }
   }
}
