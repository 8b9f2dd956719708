package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctButton;
import com.welmeno.jct.JctButtonGroup;
import com.welmeno.jct.JctToolBar;
import com.syrerio.ihs.client.tinterface.IhsSchemeResults;
import com.syrerio.ihs.client.util.IhsObservable;
import com.syrerio.ihs.reuse.gui.IhsActionNotify;
import com.syrerio.ihs.reuse.gui.IhsLifeCycleButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Toolbar with one life-cycle button per mode in the current scheme. Button presses are reported
 * to observers as an IhsActionNotify.
 */
public class IhsLifeCycleToolBar extends JctToolBar implements ActionListener

{
   private static final String COPYRIGHT =
        "Licensed Materials-Property Tivoli Systems\n"
        + "5697-GEM\n"
        + "(c)Tivoli Systems 1997,2001\n"
        + "All rights reserved";

        private static final String CLASS_NAME = "IhsLifeCycleToolBar" ;
        private static final String RASconstructor1 = "IhsLifeCycleToolBar:IhsLifeCycleToolBar()" ;
        private static final String RASactionPerformed = "IhsLifeCycleToolBar:actionPerformed(evt)" ;
        private static final String RASclose = "IhsLifeCycleToolBar:close(void)" ;
        private static final String RASfinalize = "IhsLifeCycleToolBar:finalize()" ;

        /**
        * The observable object used for all notifications.
        */
        private IhsObservable observable_ = null ;

        /**
        * The life cycle buttons view frame.
        */
        private IhsViewFrame viewFrame_ = null ;

        /**
        * A button group for the life cycle buttons.
        */
        private JctButtonGroup buttonGroup_ = null ;

   /**
    * A vector of buttons in the tool bar.
    */
        private Vector buttonList_ = null ;


   /**
    * A contructor for the tool bar class.
    * @param v View Frame that the life cycle is put on.
    * @param infoFlyover Flyover panel for the tool bar.
    */
   public IhsLifeCycleToolBar(IhsViewFrame v, IhsViewMsgArea infoFlyover)
   {
           setBackground(SystemColor.control);

      this.setModeBevelInner(2) ;
      this.setModeBevelOuter(2) ;
      this.setWBevelInner(-2) ;
      this.setWBevelOuter(-1) ;
      this.setWFlat(0);
      this.setInsets(new Insets(0,0,0,0)) ;
      this.setBorderVisible(false) ;
      this.setDragLookEnable(false) ;
      this.setFloatMode(false) ;

                FlowLayout f = new FlowLayout();
      f.setAlignment(FlowLayout.LEFT);
                this.setLayout(f);
      // viewFrame_ must be set before createButtons, which revalidates the view frame.
      viewFrame_ = v;
      this.observable_ = new IhsObservable() ;

      // The group must exist before createButtons, which clears it and adds buttons to it.
      buttonGroup_ = new JctButtonGroup() ;
      buttonGroup_.setMode(1);
                buttonGroup_.setBackground(SystemColor.control);

      this.createButtons();
      // Runs after the buttons exist so that the current mode's button can be found.
      this.selectCurrentModeButton(getViewFrame().getCurrentMode());
      if (IhsRAS.traceOn(1024, 18))
         IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(v)) ;
   }

   /**
    * Mechanism for attaching a change in tool bar events to the view frame.
    * @param e A buttom press event.
    */
   public void actionPerformed(ActionEvent e)
   {    // Mechanism for attaching a change in tool bar events to the view frame.
      boolean entryLogged = IhsRAS.traceOn(1024, 256) ;
      long entryTime = 0L ;
      if (entryLogged)
         entryTime = IhsRAS.methodEntry(RASactionPerformed,
                   IhsRAS.toString(e)) ;

      // Only IhsLifeCycleButton instances are registered with this listener, so the cast holds.
      IhsLifeCycleButton b = (IhsLifeCycleButton)e.getSource();
      this.updateButtonStates(b);

      // The change is marked before notifying, following the java.util.Observable protocol these
      // methods mirror.
      this.setChanged();
      this.notifyObservers(new IhsActionNotify(b.getMode().getActionNotify()));

      if (entryLogged)
         IhsRAS.methodExit(RASactionPerformed,  entryTime) ;
   }

   /**
    * Add an observer to this object so that mode changes can become known.
    * @param o Observer added.
    */
   public void addObserver(java.util.Observer o)
   {
      observable_.addObserver(o) ;
   }

   /**
    * Clears the Observable change state.
    */
   public void clearChanged()
   {
      observable_.clearChanged() ;
   }

   /**
    * This method removes a tool bar.
    */
   public void close()
   {
      boolean entryLogged = IhsRAS.traceOn(1024, 2) ;
      long entryTime = 0L ;
      if (entryLogged)
         entryTime = IhsRAS.methodEntry(RASclose) ;

      // Observers are dropped before the references are cleared, so nothing is notified during
      // teardown.
      observable_.deleteObservers() ;
      observable_ = null ;

      viewFrame_ = null ;
      buttonGroup_ = null ;

      for (int i = 0; i < buttonList_.size(); i++)
      {
         buttonList_.removeElementAt(i);
      }
      buttonList_ = null ;

      this.removeAll();

      if (entryLogged)
         IhsRAS.methodExit(RASclose, entryTime) ;
   }

   /**
    * The count of the Observers as requested by the client.
    * @return int The count of the Observers as requested by the client.
    */
   public int countObservers()
   {
      return observable_.countObservers() ;
   }

   /**
    * Method for creating the buttons for the tool bar.
    */
   public void createButtons()
   {
      // Can be called again to rebuild the toolbar. The old buttons lose this listener first, so a
      // stale button cannot fire actionPerformed.
      JctButton b = null;

      buttonGroup_.removeAll() ;
      if(buttonList_ != null)
      {
         int numberOfButtons = buttonList_.size();
         for(int i=0; i<numberOfButtons; i++)
         {
            b = (JctButton)(buttonList_.elementAt(i)) ;
            b.removeActionListener(this);
         }
         buttonList_.removeAllElements();
      }

      // One button per mode, in scheme order. An empty mode list leaves the group empty.
      IhsModeList scheme = IhsSchemeResults.getCurrent().getModeList() ;
      b = null ;
      IhsMode mode = null ;
      buttonList_ = new Vector(scheme.size()) ;
      for (int i = 0; i < scheme.size(); i++)
      {
         mode = scheme.getAt(i) ;
         b = new IhsLifeCycleButton(mode,SystemColor.control);
         buttonGroup_.add(b);
         b.addActionListener(this);
         buttonList_.addElement(b);
      }
      // Sizes are equalized before the group is added. Both the toolbar and the view frame are
      // invalidated and validated so that the new sizes take effect.
      this.equalizeButtonSizes();
      add(buttonGroup_) ;
      invalidate() ;
      getViewFrame().invalidate() ;
      validate() ;
      getViewFrame().validate() ;
   }

   /**
    * Remove an Obsrever from the Observable list.
    * @param o Observer being removed.
    */
   public void deleteObserver(java.util.Observer o)
   {
      observable_.deleteObserver(o) ;
   }

   /**
    * Deletes Observers from an Observable list.
    */
   public void deleteObservers()
   {
      observable_.deleteObservers() ;
   }

   /**
    * Method for equalizing the button sizes in the tool bar.
    */
   public void equalizeButtonSizes()
   {
      Dimension largestDimension = new Dimension(0,0) ;
      Dimension d = null ;
      for (int i = 0; i < buttonList_.size(); i++)
      {
         d = ((IhsLifeCycleButton)(buttonList_.elementAt(i))).getButtonSize() ;
         largestDimension.width = (largestDimension.width > d.width)
                                      ? largestDimension.width
                                      : d.width ;
         largestDimension.height = (largestDimension.height > d.height)
                                      ? largestDimension.height
                                      : d.height ;
                        }

      for (int i = 0; i < buttonList_.size(); i++)
         ((IhsLifeCycleButton)(buttonList_.elementAt(i))).setForcedButtonSize(largestDimension) ;
   }

   /**
    * Returns the number of buttons in the tool bar.
    * @return int The number of buttons in the tool bar.
    */
   public final int getButtonCount()
   {
      // Returns 0 before the buttons are created or after close.
      return (buttonList_ == null) ? 0 : buttonList_.size() ;
   }

   /**
    * Returns the current button that was selected by the user,
    * or the last button if none is depressed.
    * @return IhsLifeCycleButton The current button that was selected by the user.
    */
   public IhsLifeCycleButton getCurrentSelectedButton()
   {
      IhsLifeCycleButton b = null ;
      for (int i = 0; i < buttonList_.size(); i++)
      {
         b = (IhsLifeCycleButton)(buttonList_.elementAt(i)) ;
         if (b.getState() == 3)
            break ;
      }
      return b ;
   }

   /**
    * Returns the view frame associated with a tool bar.
    * @return IhsViewFrame The view frame associated with a tool bar.
    */
   public IhsViewFrame getViewFrame()
   {
      return viewFrame_ ;
   }

   /**
    * Returns true if this Observer has changed.
    * @return boolean Returns true if this Observer has changed.
    */
   public boolean hasChanged()
   {
      return observable_.hasChanged() ;
   }

   /**
    * Notifies observers using the Observer pattern.
    */
   public void notifyObservers() {
      observable_.notifyObservers() ;
   }

   /**
    * Notifies observers using the Observer pattern.
    * @param arg The object sent to all observers.
    */
   public void notifyObservers(Object arg) {
      observable_.notifyObservers(arg) ;
   }

   /**
    * Selects the mode button passed in the parameter list.
    * @param m The mode button selected by the user.
    */
   public void selectCurrentModeButton(IhsMode m)
   {
      int modeId = m.getId() ;
      int size = buttonList_.size();
      JctButton b = null ;
      for (int i = 0; i < size; i++)
      {
       b = (JctButton)(buttonList_.elementAt(i)) ;
       if (((IhsLifeCycleButton)b).getMode().getId() == modeId)
       {
          ((IhsLifeCycleButton)b).setState(3);
          break ;
       }
      }
   }

   /**
    * Sets this observable object's state corresponding to the button press.
    */
   public void setChanged()
   {
      observable_.setChanged() ;
   }

   /**
    * Sets the mode for the object when the button is pressed and a change occurs.
    */
   public void setMode(IhsMode m)
   {
      int modeId = m.getId() ;
      int size = buttonList_.size();
      IhsLifeCycleButton b = null ;
      for (int i = 0; i < size; i++)
      {
         IhsLifeCycleButton tb = (IhsLifeCycleButton)(buttonList_.elementAt(i)) ;
       if (tb.getMode().getId() == modeId)
       {
          b = tb ;
          break ;
       }
      }
      if (b != null)
         b.setState(3);
      updateButtonStates(b) ;
      invalidate() ;
      validate() ;
   }

   /**
    * Updates the appearance of the buttons in the tool bar.
    */
   public void updateButtonStates(IhsLifeCycleButton b)
   {
      IhsLifeCycleButton tb = null ;
      int size = buttonList_.size();
      for (int i = 0; i < size; i++)
      {
            tb = (IhsLifeCycleButton)(buttonList_.elementAt(i)) ;
       if (tb != b)
       {
                    tb.setState(1);
                    tb.setFont(new Font("Sansserif", Font.BOLD, 14)) ;
                    tb.setForeground(Color.black) ;
                    tb.setNormalBackground();
       }
       else
       {
                    tb.setFont(new Font("Sansserif", Font.BOLD, 14)) ;
                    tb.setForeground(Color.blue) ;
                    tb.setSelectBackground();
       }
       tb.repaint();
      }
                this.repaint();
   }
}
