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

/**
 *
 * The IhsJSpinButton class provides scrolling buttons that increment/decrement a 
 * value within a range.
 *
 */
public class IhsJSpinButton extends IhsJPanel implements Adjustable
{
   // Modes
   public static final int MODE_HORIZONTAL = 1;
   /**
    * Only MODE_HORIZONTAL and MODE_VERTICAL build buttons in init. With any other mode both
    * buttons stay null on first construction, and init then throws a NullPointerException when it
    * adds the mouse listeners.
    */
   public static final int MODE_VERTICAL = 2;

   private int ivMode = MODE_HORIZONTAL;
   private IhsJButton ivDownButton;
   private IhsJButton ivUpButton;
   private IhsJSpinButtonTimer ivTimer;
   private JctEventDeliveryUtil2 ivAdjustmentDeliver =
      new JctEventDeliveryUtil2();
   private int ivMin = 0;
   private int ivMax = 100;
   private int ivUnitIncrement = 1;
   /**
    * ping moves ivValue only in range mode, and then keeps it within ivMin..ivMax. setValue stores
    * any value without clamping and without sending an event.
    */
   private int ivValue = 0;
   private int ivBlockIncrement = 5;
   private boolean ivRangeMode = false; // If true is incremented/decremented there is no roll over
   private int ivTransitionLineIncrements = 5;
   /**
    * Counts the pings of the current press. Once the count exceeds ivTransitionLineIncrements,
    * steps switch from the unit to the block increment. With the defaults, pings 1 to 5 move by 1
    * and ping 6 onward moves by 5.
    */
   private int ivLineTransitions = 0;

   /**
    * Both arrow images are loaded for every instance, horizontal ones included, so the topology
    * interface and its view cache must be available before construction.
    */
   private ImageIcon ivUpArrowImage_ = new ImageIcon(
         IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("uparrow.gif"));
   private ImageIcon ivDownArrowImage_ = new ImageIcon(
         IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("downar.gif"));

   /**
    * Constructs an IhsJSpinButton object with default values.
    * 
    * <p><b>Invariants:<br>
    *    - Orientation is IhsJSpinButton.MODE_HORIZONTAL<br>
    *    - Min value is 0<br>
    *    - Max value is 100<br>
    *    - Unit increment amount is 1<br>
    *    - Default displayed value is 0
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    IhsJSpinButton sb = new IhsJSpinButton();
    *    }
    * </pre>
    */
   public IhsJSpinButton()
   {
      super(false);
      init();
   }

   /**
    * Constructs an IhsJSpinButton object with specified orientation.
    * 
    * <p><b>Invariants:<br>
    *    - Min value is 0<br>
    *    - Max value is 100<br>
    *    - Unit increment amount is 1<br>
    *    - Default displayed value is 0
    * 
    * @param   mode   Orientation of IhsJSpinButton object (IhsJSpinButton.MODE_VERTICAL or IhsJSpinButton.MODE_HORIZONTAL)
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    IhsJSpinButton sb = new IhsJSpinButton(IhsJSpinButton.MODE_VERTICAL);
    *    }
    * </pre>
    */
   public IhsJSpinButton(int mode)
   {
      super(false);
      ivMode = mode;
      init();
   }

   /**
    * Constructs an IhsJSpinButton with specified orientation, minimum, maximum, 
    * and default values.
    * 
    * <p><b>Invariants:<br>
    *   - Unit increment amount is 1
    *
    * @param mode   Orientation of IhsJSpinButton object (IhsJSpinButton.MODE_VERTICAL or IhsJSpinButton.MODE_HORIZONTAL)
    * @param min    Minimum value of the IhsJSpinButton object
    * @param max    Maximum value of the IhsJSpinButton object
    * @param value  Initial displayed value of the IhsJSpinButton object
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    IhsJSpinButton sb = new IhsJSpinButton(IhsJSpinButton.MODE_HORIZONTAL, 0, 100, 1);
    *    }
    * </pre>
    */
   public IhsJSpinButton(int mode, int min, int max, int value)
   {
      super(false);
      // Only this constructor turns range mode on. The other two leave it false, so their value
      // stays put while events are still sent.
      ivRangeMode = true;
      ivMin = min;
      ivMax = max;
      ivValue = value;
      ivMode = mode;
      init();
   }

   /**
    * Adds adjustment listener to receive events from this IhsJSpinButton.
    * 
    * @param l   Adjustment listener that will receive events from this IhsJSpinButton
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    sb.addAdjustmentListener(listener);
    *    }
    * </pre>
    */
   public void addAdjustmentListener(AdjustmentListener l)
   {
      ivAdjustmentDeliver.addListener(l);
   }

   /**
    * Called when an end animation event occurs.  Used by the mouse adapter.
    * 
    * @param c  Component to allow animation for
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    endAnimation(b);
    *    }
    * </pre>
    */
   void endAnimation(Component c)
   {
      // Resetting the count makes the next press start again with unit steps. A release with no
      // running timer does nothing.
      if (ivTimer != null)
      {
         ivLineTransitions = 0;
         ivTimer.terminate(c);
         ivTimer = null;
      }
   }

   /**
    * Returns the background of this IhsJSpinButton.
    * 
    * @return   Background color value (Color)
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    Color c = sb.getBackground();
    *    }
    * </pre>
    */
   public Color getBackground()
   {
      return super.getBackground();
   }

   /**
    * Returns current block increment amount.
    * 
    * @return   Block increment amount
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    int i = sb.getBlockIncrement();
    *    }
    * </pre>
    */
   public int getBlockIncrement()
   {
      return ivBlockIncrement;
   }

   /**
    * Returns the foreground of this IhsJSpinButton.
    * 
    * @return   Foreground color value
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    Color c = sb.getForeground();
    *    }
    * </pre>
    */
   public Color getForeground()
   {
      return super.getForeground();
   }

   /**
    * Returns current maximum value.
    * 
    * @return   Maximum value of the IhsJSpinButton object
    * 
    * <p><b>Examples:</b>
    * <pre>
    *    {@code
    *    int i = sb.getMaximum();
    *    }
    * </pre>
    */
   public int getMaximum()
   {
      return ivMax;
   }

   /**
    * Returns current minimum value.
    * 
    * @return   Minimum value of the IhsJSpinButton object
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    int i = sb.getMinimum();
    *    }
    * </pre>
    */
   public int getMinimum()
   {
      return ivMin;
   }

   /**
    * Returns the orientation of the IhsJSpinButton object.
    * 
    * @return   The orientation of the IhsJSpinButton. (MODE_VERTICAL, MODE_HORIZONTAL)
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    int i = sb.getOrientation();
    *    }
    * </pre>
    */
   public int getOrientation()
   {
      return ivMode;
   }

   /**
    * Returns the current mode of the IhsJSpinButton object.  If true, values increment/decrement until they
    * reach the maximum/minimum values.  If false, events are sent without changing the value.
    * 
    * @return   True if increment mode, false otherwise
    */
   public boolean getRangeMode()
   {
      return ivRangeMode;
   }

   /**
    * Gets current amount of transition line increments.
    * 
    * @return   Amounts of transition line increments
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    int i = sb.getTransitionLineIncrements();
    *    }
    * </pre>
    */
   public int getTransitionLineIncrements()
   {
      return ivTransitionLineIncrements;
   }

   /**
    * Returns current unit increment amount.
    * 
    * @return   Unit increment amount
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    int i = sb.getUnitIncrement();
    *    }
    * </pre>
    */
   public int getUnitIncrement()
   {
      return ivUnitIncrement;
   }

   /**
    * Returns current displayed default value.
    * 
    * @return   Current displayed default value
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    int i = sb.getValue();
    *    }
    * </pre>
    */
   public int getValue()
   {
      return ivValue;
   }

   /**
    * Returns the amount in the range that corresponds to the visible portion of this IhsJSpinButton.
    * 
    * @return   Currently returns 0
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    int i = sb.getVisibleAmount();
    *    }
    * </pre>
    */
   public int getVisibleAmount()
   {
      return 0;
   }

   /**
    * Initializes the IhsJSpinButton object.  Components are specified.  Necessary mouse listeners added.
    * Focus requests are disabled. Warning: Called by constructors.
    */
   private void init()
   {

      // On the first call the buttons do not exist yet; setBackground checks for that and colours
      // only the panel.
      setBackground(SystemColor.control);

      if (ivMode == MODE_HORIZONTAL)
      {
         // super.setLayout is used because this class's own setLayout ignores every call.
         super.setLayout(new GridLayout(1, 2));

         ivDownButton = new IhsJButton("W");
         add(ivDownButton);

         ivUpButton = new IhsJButton("E");
         add(ivUpButton);
      }
      else if (ivMode == MODE_VERTICAL)
      {
         super.setLayout(new GridLayout(2, 1));

         // ivDownButton shows the up arrow and sits on top, which matches ping, where ivDownButton
         // increments.
         ivDownButton = new IhsJButton(ivUpArrowImage_);
         add(ivDownButton);

         ivUpButton = new IhsJButton(ivDownArrowImage_);
         add(ivUpButton);
      }

      // One adapter serves both buttons; ping tells them apart by the event's component.
      IMouseAdapter a = new IMouseAdapter(this);

      ivUpButton.addMouseListener(a);
      ivDownButton.addMouseListener(a);

      // A click does not take keyboard focus, so focus stays on the component the user was
      // editing.
      ivUpButton.setRequestFocusEnabled(false);
      ivDownButton.setRequestFocusEnabled(false);
   }

   /**
    * Returns the minimum size of the IhsJSpinButton object.
    * 
    * @return   Minimum size of the IhsJSpinButton object
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    Dimension d = sb.minimumSize();
    *    }
    * </pre>
    */
   public Dimension minimumSize()
   {
      // Minimum and preferred size are both the fixed 25 x 25.
      return preferredSize();
   }

   /**
    * Called when an animation event occurs.  Flashes the pressed button, decrements/increments the current
    * int value and sends an adjustment event.
    * Used only by IhsJSpinButtonTimer.
    * 
    * @param c  Component to enable animation for
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    ping(b);
    *    }
    * </pre>
    */
   synchronized void ping(Component c)
   {
      IhsJButton b = null;
      ivLineTransitions++;
      boolean useBlockIncrement = false;

      int inc = ivUnitIncrement;

      // Strictly greater: with ivTransitionLineIncrements 5, the sixth ping is the first block
      // step.
      if (ivLineTransitions > ivTransitionLineIncrements)
      {
         useBlockIncrement = true;
         inc = ivBlockIncrement;
      }

      // ivDownButton always increments and ivUpButton always decrements, whatever their names say.
      if (ivDownButton == c)
      { // up or earth
         int type = AdjustmentEvent.UNIT_INCREMENT;
         if (useBlockIncrement)
            type = AdjustmentEvent.BLOCK_INCREMENT;

         // In range mode at ivMax, no event is sent and the button does not flash. Outside range
         // mode an event goes out on every ping with ivValue unchanged.
         if (ivValue < ivMax || !ivRangeMode)
         {
            // Clamped to ivMax: value 98, max 100 and block increment 5 give 100, not 103.
            if (ivRangeMode)
               ivValue = Math.min(ivValue + inc, ivMax);
            sendAdjustmentEvent(new AdjustmentEvent(this, 0, type, ivValue));
            b = ivDownButton;
         }
      }
      else if (ivUpButton == c)
      { // down or water
         if (ivValue > ivMin || !ivRangeMode)
         {
            int type = AdjustmentEvent.UNIT_DECREMENT;
            if (useBlockIncrement)
               type = AdjustmentEvent.BLOCK_DECREMENT;

            // Clamped to ivMin the same way: value 2, min 0 and step 5 give 0.
            if (ivRangeMode)
               ivValue = Math.max(ivValue - inc, ivMin);
            sendAdjustmentEvent(new AdjustmentEvent(this, 0, type, ivValue));
            b = ivUpButton;
         }
      }

      // XOR-filling with white inverts the button's pixels, so successive pings toggle it between
      // inverted and normal, which is the flash. The context is disposed because getGraphics
      // creates a new one on each call.
      if (b != null)
      {
         Graphics g = b.getGraphics();
         g.setXORMode(Color.white);
         Dimension s = b.size();
         g.fillRect(0, 0, s.width, s.height);
         g.dispose();
      }
   }

   /**
    * Returns the preferred size of the IhsJSpinButton object.
    * 
    * @return   Preferred size of the IhsJSpinButton object
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    Dimension d = sb.preferredSize();
    *    }
    * </pre>
    */
   public Dimension preferredSize()
   {
      return new Dimension(25, 25);
   }

   /**
    * Removes an adjustment listener to prevent events from being sent to the deleted listener.
    * 
    * @param l  Adjustment listener that will be removed
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    sb.removeAdjustmentListener(listener);
    *    }
    * </pre>
    */
   public void removeAdjustmentListener(AdjustmentListener l)
   {
      ivAdjustmentDeliver.removeListener(l);
   }

   /**
    * Sends an adjustment event to the listener.
    * 
    * @param a  The adjustment event that is being sent
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    sendAdjustmentEvent(event);
    *    }
    * </pre>
    */
   protected void sendAdjustmentEvent(AdjustmentEvent a)
   {
      ivAdjustmentDeliver.adjustmentValueChanged(a);
   }

   /**
    * Sets the background of the IhsJSpinButton object.
    * 
    * @param c  Desired background color (Color)
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    sb.setBackground(Color.red);
    *    }
    * </pre>
    */
   public void setBackground(Color c)
   {
      // The buttons are null until init creates them, and init calls this method before that.
      if (ivDownButton != null)
      {
         ivDownButton.setBackground(c);
         ivUpButton.setBackground(c);
      }

      super.setBackground(c);
   }

   /**
    * Sets the block increment amount.
    * 
    * @param   i  Block increment amount
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    sb.setBlockIncrement(5);
    *    }
    * </pre>
    */
   public void setBlockIncrement(int i)
   {
      ivBlockIncrement = i;
   }

   /**
    * Sets the foreground of the IhsJSpinButton object.
    * 
    * @param c  The desired foreground color
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    sb.setForeground(Color.red);
    *    }
    * </pre>
    */
   public void setForeground(Color c)
   {
      if (ivDownButton != null)
      {
         ivDownButton.setForeground(c);
         ivUpButton.setForeground(c);
         super.setForeground(c);
      }
   }

   /**
    * Prevents the layout manager from changing.
    * 
    * @param lm  Layout manager which will be ignored.
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    --Layout manager will remain
    *    sb.setLayout(new GridLayout(2, 1));
    *    }
    * </pre>
    */
   public void setLayout(LayoutManager lm)
   {
   }

   /**
    * Sets the maximum value of the IhsJSpinButton object.
    * 
    * @param   m  The desired maximum value
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    sb.setMaximum(100);
    *    }
    * </pre>
    */
   public void setMaximum(int m)
   {
      ivMax = m;
   }

   /**
    * Sets the minimum value of the IhsJSpinButton object.
    * 
    * @param m  The desired minimum value
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    sb.setMinimum(0);
    *    }
    * </pre>
    */
   public void setMinimum(int m)
   {
      ivMin = m;
   }

   /**
    * Sets the orientation of the IhsJSpinButton object.
    * 
    * @param m  The orientation of the IhsJSpinButton object. (MODE_VERTICAL or MODE_HORIZONTAL)
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    sb.setOrientation(IhsJSpinButton.MODE_VERTICAL);
    *    }
    * </pre>
    */
   public void setOrientation(int m)
   {
      ivMode = m;
      // Rebuilding drops the old buttons. init then creates new ones with a new adapter, and
      // invalidate followed by validate lays them out at once.
      removeAll();
      init();
      invalidate();
      validate();
   }

   /**
    * Sets the range mode of the IhsJSpinButton object.  If true, values will
    * increment/decrement until they reach the maximum/minimum values.  If false, events
    * are sent without changing the value.
    * 
    * @param mode  The values increment to a maximum/minimum, or are left unchanged
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    sb.setRangeMode(true);
    *    }
    * </pre>
    */
   public void setRangeMode(boolean mode)
   {
      ivRangeMode = mode;
   }

   /**
    * Sets the transition line increment amount.
    * 
    * @param t  The desired transition line increment amount
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    sb.setTransitionLineIncrements(5);
    *    }
    * </pre>
    */
   public void setTransitionLineIncrements(int t)
   {
      ivTransitionLineIncrements = t;
   }

   /**
    * Sets the unit increment amount.
    * 
    * @param ui  The desired unit increment amount
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    sb.setUnitIncrement(1);
    *    }
    * </pre>
    */
   public void setUnitIncrement(int ui)
   {
      ivUnitIncrement = ui;
   }

   /**
    * Sets the default number value of the IhsJSpinButton object.
    * 
    * @param v  The desired default number value
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    sb.setValue(10);
    *    }
    * </pre>
    */
   public void setValue(int v)
   {
      ivValue = v;
   }

   /**
    * Currently does nothing.
    * 
    * @param visible_amount  Ignored
    */
   public void setVisibleAmount(int visible_amount)
   {
   }

   /**
    * Called when a start animation event occurs.  Used by the mouse adapter.
    * 
    * @param c  Component to enable animation for
    * 
    * <p><b>Example:</b>
    * <pre>
    *    {@code
    *    startAnimation(b);
    *    }
    * </pre>
    */
   void startAnimation(Component c)
   {
      // Only one timer runs at a time. A press that arrives while one is active is ignored until
      // endAnimation clears it.
      if (ivTimer == null)
      {
         ivLineTransitions = 0;
         ivTimer = new IhsJSpinButtonTimer(this, c);
         ivTimer.start();
      }
   }

   /**
    * Receives all mouse adapter actions for the IhsJSpinButton object.
    *
    */
   static class IMouseAdapter extends MouseAdapter implements Serializable
   {
      /**
       * Held explicitly because the class is static and so has no implicit outer instance.
       */
      private final IhsJSpinButton this$0;

      /**
       * Creates the mouse adapter.
       * 
       * @param adaptee  The spin button that mouse events will be received for
       */
      public IMouseAdapter(IhsJSpinButton adaptee)
      {
         this$0 = adaptee;
      }

      /**
       * Called when a mouse press event occurs.
       * 
       * @param e  The MouseEvent that occurred
       * 
       * <p><b>Example:</b>
       * <pre>
       *    {@code
       *    IMouseAdapter mouseAdapter = new IMouseAdapter(new IhsJSpinButton());
       *    mouseAdapter.mousePressed(mouseEvent);
       *    }
       * </pre>
       */
      public void mousePressed(MouseEvent e)
      {
         this$0.startAnimation(e.getComponent());
      }

      /**
       * Called when a mouse release event occurs.
       * 
       * @param e  The MouseEvent that occurred
       * 
       * <p><b>Example:</b>
       * <pre>
       *    {@code
       *    IMouseAdapter mouseAdapter = new IMouseAdapter(new IhsJSpinButton());
       *    mouseAdapter.mouseReleased(mouseEvent);
       *    }
       * </pre>
       */
      public void mouseReleased(MouseEvent e)
      {
         this$0.endAnimation(e.getComponent());
      }
   }
}
