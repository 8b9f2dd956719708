/*
 * Binds one grid row, a checkbox and a note cell, to a user status and its detail, and passes
 * checkbox changes to the owning panel. The constructor registers the row as item listener on its
 * checkbox, so each toggle calls the panel's stateChanged until close removes it. The checkbox and
 * note are not stored: every accessor fetches them from the grid by row index, so the row reflects
 * whatever the grid holds at that index. A managed list holds the checkbox, plus the note when it
 * is a text field, and drives defaultValue and resetValue for visible rows only.
 * setResetAndDefaultValues records the current checkbox and note values as the values to return
 * to.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.view.IhsUserStatus;
import com.syrerio.ihs.client.view.IhsUserStatusDetail;
import com.syrerio.ihs.reuse.gui.IhsCheckbox;
import com.syrerio.ihs.reuse.gui.IhsIManagedComponent;
import com.syrerio.ihs.reuse.gui.IhsManagedComponentList;
import com.syrerio.ihs.reuse.gui.IhsTextField;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.Label;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class IhsResInfoUserStatusRow
      implements ItemListener, IhsIManagedComponent
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Example Software Corp\n" +
      "5697-GEM\n" +
      "(c)Example Software Corp 1997,2001\n" +
      "All rights reserved";

   private static final String CLASS_NAME = "IhsResInfoUserStatusRow";

   private static final String RASconstructor = CLASS_NAME +
      ":IhsResInfoUserStatusRow";
   private static final String RASsetResetAndDefaultValues = CLASS_NAME +
      ":setResetAndDefaultValues";
   private static final String RASresetValue = CLASS_NAME +
      ":resetValue";
   private static final String RASdefaultValue = CLASS_NAME +
      ":defaultValue";
   private static final String RASclose = CLASS_NAME +
      ":close";
   private static final String RASsetEnabled = CLASS_NAME +
      ":setEnabled";
   private static final String RASsetState = CLASS_NAME +
      ":setState";
   private static final String RASsetNote= CLASS_NAME +
      ":setNote";


   private static final String EMPTY_STRING = "";

   /**
    * The panel receives every checkbox change through itemStateChanged.
    */
   private IhsResInfoUserStatusPanel panel_;
   private IhsResInfoGrid grid_;
   /**
    * Fixed at construction; every accessor uses it to reach this row's checkbox and note in grid_,
    * so the grid must not move rows while this object is in use.
    */
   private int rowIndex_;
   private IhsManagedComponentList componentList_;
   private IhsUserStatus us_;
   private IhsUserStatusDetail usDetail_;

   //--------------------------------------------------------------
   public IhsResInfoUserStatusRow(IhsResInfoUserStatusPanel panel,
                                  IhsResInfoGrid grid,
                                  int rowIndex,
                                  IhsUserStatus us,
                                  IhsUserStatusDetail usDetail)
   {
      boolean tr = IhsRAS.traceOn(1, 16);
      long ras = 0L;
      if (tr)
         ras = IhsRAS.methodEntry(RASconstructor,
               IhsRAS.toString(panel), IhsRAS.toString(grid),
               IhsRAS.toString(rowIndex), IhsRAS.toString(us),
               IhsRAS.toString(usDetail));

      panel_ = panel;
      grid_ = grid;
      rowIndex_ = rowIndex;
      us_ = us;
      usDetail_ = usDetail;

      //------------------------------------------------------
      Component note = grid_.getNote(rowIndex_);
      IhsCheckbox cb = grid_.getCheckbox(rowIndex_);
      // From here on every toggle of this checkbox reaches the panel, until close removes the
      // listener.
      cb.addItemListener(this);
      
      componentList_ = new IhsManagedComponentList();
      // A note that is only a Label cannot be edited, so it is left out of default and reset
      // handling.
      if ( (note instanceof IhsTextField))
         componentList_.add(note);
      componentList_.add(cb);
      // Passing false makes the checkbox default follow its current enabled state; the panel later
      // passes true for related rows.
      setResetAndDefaultValues(false);

      if (tr)
         IhsRAS.methodExit(RASconstructor, ras, toString());

   }

   //--------------------------------------------------------------
   public void close()
   {
      boolean tr = IhsRAS.traceOn(1, 2);
      long ras = 0L;
      if (tr) { ras = IhsRAS.methodEntry(RASclose, toString());}

      // Fetches the checkbox through the grid, so this must run before the grid is closed, as the
      // panel's close does.
      grid_.getCheckbox(rowIndex_).removeItemListener(this);

      if (tr) { IhsRAS.methodExit(RASclose, ras); }
   }

   //---------------------------------------------------------------
   // interface IhsIManagedComponent
   //---------------------------------------------------------------

   //----------------------------------------------------------
   /**
    * restore GUI with default values
    */
   public void defaultValue()
   {
      boolean tr = IhsRAS.traceOn(1, 2);
            
      long ras = 0L;
      if (tr) { ras = IhsRAS.methodEntry(RASdefaultValue, toString());}
      
      // Hidden rows keep their values untouched.
      if (isVisible())
         componentList_.defaultValue();
      
      if (tr) { IhsRAS.methodExit(RASdefaultValue, ras);}
   }

   //---------------------------------------------------------------
   public String getLabel()
   {
      return us_.getLabel();
   }
   //----------------------------------------------------
   public String getNote()
   {
      Component note = grid_.getNote(rowIndex_);
      String retString = EMPTY_STRING;
      // Text fields and Labels both give trimmed text; any other component gives the empty string.
      if ( (note instanceof IhsTextField))
      {
         retString = ((IhsTextField)note).getTextTrimmed();
      }
      else if (note instanceof Label)
         retString = ( (Label) note).getText().trim();

      return retString;
   }
   //---------------------------------------------------------------
   public String getOperatorId()
   {

      // The operator id is read from the grid row.
      return grid_.getOperatorId(rowIndex_);
   }

   //---------------------------------------------------------------
   public boolean getState()
   {
      return grid_.getCheckbox(rowIndex_).getState();
   }
   //---------------------------------------------------------------
   public static boolean getState(int usv)
   {
      // Maps a raw user status value to a checkbox state: 0 gives false, and any other value, such
      // as 5 or -1, gives true.
      return (usv != 0);
   }

   //---------------------------------------------------------------
   public IhsUserStatus getUserStatus()
   {
      return us_;
   }

   public IhsUserStatusDetail getUserStatusDetail()
   {
      return usDetail_;
   }

   //----------------------------------------------------------
   public boolean isEnabled()
   {
      // Reports the checkbox's own enabled flag, which the panel switches for related rows.
      return grid_.getCheckbox(rowIndex_).isEnabled();
   }

   //---------------------------------------------------------------
   public boolean isVisible()
   {
      // Visibility is decided by the grid for this row index.
      return grid_.isVisible(rowIndex_);
   }

   //-------------------------------------------------------------
   public void itemStateChanged(ItemEvent e)
   {
      // if user is enabling an item that has a related item, then
      // the related item must also be enabled.
      panel_.stateChanged(this);
   }

   //-------------------------------------------------------------
   // returns true only if the note is a text field and
   //    its trimmed text is changed
   //-------------------------------------------------------------
   public boolean noteChanged()
   {
      Component note = grid_.getNote(rowIndex_);
      boolean b = false;
      if ( (note instanceof IhsTextField))
      {
         // Changes in surrounding whitespace do not count as a change.
         b = ((IhsTextField)note).isChangedTrimmed();
      }

      return b;
   }


   //---------------------------------------------------------------
   public void resetValue()
   {
      boolean tr = IhsRAS.traceOn(1, 2);
      
      long ras = 0L;
      if (tr) { ras = IhsRAS.methodEntry(RASresetValue, toString());}
      
      if (isVisible())
         componentList_.resetValue();
      
      if (tr) { IhsRAS.methodExit(RASresetValue, ras);}
   }

   //----------------------------------------------------------------
   public void setEnabled(boolean enabled)
   {
      boolean tr = IhsRAS.traceOn(1, 2);
      long ras = 0L;
      if (tr) { ras = IhsRAS.methodEntry(RASsetEnabled, toString(), 
                 IhsRAS.toString(enabled));}

      // Only the checkbox is switched; the note keeps its own state.
      grid_.getCheckbox(rowIndex_).setEnabled(enabled);
      
      if (tr) { IhsRAS.methodExit(RASsetEnabled, ras);}
   }

   //---------------------------------------------------------------
   public void setNote(String note)
   {
      boolean tr = IhsRAS.traceOn(1, 2);
      long ras = 0L;
      if (tr) { ras = IhsRAS.methodEntry(RASsetNote, toString(), 
                 IhsRAS.toString(note));}

      Component noteField = grid_.getNote(rowIndex_);
      // Other component types are ignored.
      if ( (noteField instanceof IhsTextField))
      {
          ( (IhsTextField) noteField).setText(note);
      }
      else if (noteField instanceof Label)
          ( (Label) noteField).setText(note);

      if (tr) { IhsRAS.methodExit(RASsetNote, ras);}
   }

   //------------------------------------------------------
   // takes the current note and checkbox values as reset values
   //------------------------------------------------------
   public void setResetAndDefaultValues(boolean keepEnabled)
   {
      boolean tr = IhsRAS.traceOn(1, 2);
      long ras = 0L;
      if (tr) { ras = IhsRAS.methodEntry(RASsetResetAndDefaultValues,
                 toString(), IhsRAS.toString(keepEnabled));}

      Component note = grid_.getNote(rowIndex_);
      if ( (note instanceof IhsTextField))
      {
         IhsTextField tf = ( (IhsTextField) note);
         tf.setResetValue();
         tf.setDefaultValue(EMPTY_STRING);
      }

      IhsCheckbox cb = grid_.getCheckbox(rowIndex_);
      cb.setResetValue();
      // The checkbox's current state becomes its reset value. The first default argument is the
      // current enabled flag, except that keepEnabled set to true forces it to false: an enabled
      // box gives true with keepEnabled false and false with keepEnabled true.
      cb.setDefaultValue(isEnabled() && !keepEnabled, false);
      
      if (tr) { IhsRAS.methodExit(RASsetResetAndDefaultValues, ras);}

   } // ----end setResetAndDefaultValues

   //---------------------------------------------------------------
   public void setState(boolean state)
   {
      boolean tr = IhsRAS.traceOn(1, 2);
      long ras = 0L;
      if (tr) { ras = IhsRAS.methodEntry(RASsetState, toString(), 
               IhsRAS.toString(state));}

      // Only the checkbox's state changes here; whether the panel hears of it depends on the
      // checkbox's own events.
      grid_.getCheckbox(rowIndex_).setState(state);
      
      if (tr) { IhsRAS.methodExit(RASsetState, ras);}
   }

   //---------------------------------------------------------------
   public boolean stateChanged()
   {
      // The checkbox itself reports whether it has changed.
      return grid_.getCheckbox(rowIndex_).stateChanged();
   }
   //---------------------------------------------------------------
   public String toString()
   {
      // Builds the trace text from each field via IhsRAS.toString; 300 is only the initial buffer
      // size.
      StringBuffer buf = new StringBuffer(300);
      buf.append("IhsResInfoUserStatusRow").append(
            "[panel=").append(IhsRAS.toString(panel_)).append(
            " grid=").append(IhsRAS.toString(grid_)).append(
            " index=").append(IhsRAS.toString(rowIndex_)).append(
            " comps=").append(IhsRAS.toString(componentList_)).append(
            " us=").append(IhsRAS.toString(us_)).append(
            " usDet=").append(IhsRAS.toString(usDetail_)).append("]");
      return new String(buf);
   }
   
} //------end class IhsResInfoUserStatusRow
