/*
 * Provides a time-of-day entry control: a text field shows the time in the default locale's short
 * time format, and beside it an image button whose quarters step the time up or down by one minute
 * or one hour. The current value lives in selectedDate as epoch milliseconds. Typed text is parsed
 * back into it only when timeHasChanged is set, which textValueChanged does while the field has
 * focus. That parse is deferred until focus is lost, a button press or getTime. Mouse events on
 * the button go to one optional MouseListener, and text events to one optional TextListener.
 */
package ibm.nways.analysis.dpManager.Admin;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

import jclass.bwt.JCButton;
import jclass.util.JCImageCreator;

public class TimeEntry extends Panel
  implements MouseListener, TextListener, FocusListener { 
  private TextField timeEntryField = new TextField(12);
  private TextListener textListener;
  private MouseListener mouseListener;
  private JCButton timeButton;
  private DateFormat timeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT);
  /**
   * Holds the chosen time as epoch milliseconds; setTime starts it on a whole minute, button
   * presses fold it back into one day's range, and getTime only reports its remainder within a
   * day.
   */
  private Date selectedDate;
  /**
   * Set by textValueChanged when the user edits the field and cleared by readAndFormatTime whether
   * or not the text parsed; while it is set, selectedDate may not match the text shown.
   */
  private boolean timeHasChanged = false;
  /**
   * The button steps by MS_IN_MINUTE or MS_IN_HOUR, and values are wrapped using MS_IN_DAY.
   */
  private static final long MS_IN_DAY = 24 * 60 * 60 * 1000;
  private static final long MS_IN_HOUR = 60 * 60 * 1000;
  private static final long MS_IN_MINUTE = 60 * 1000;
  /**
   * Each string is one row of the button image, and each 'r' becomes a black pixel in initialize.
   */
  static final String[] button_pixels = {
    "             r             ",
    "             r     rr      ",
    "             r    rrrr     ",
    "     rr      r   rr  rr    ",
    "    rrrr     r  rr    rr   ",
    "   rr  rr    r rr  rr  rr  ",
    "  rr    rr   r    rrrr     ",
    " rr      rr  r   rr  rr    ",
    "             r  rr    rr   ",
    "             r rr      rr  ",
    "             r             ",
    "             r             ",
    "rrrrrrrrrrrrrrrrrrrrrrrrrrr",
    "             r             ",
    "             r             ",
    "             r rr      rr  ",
    "             r  rr    rr   ",
    " rr      rr  r   rr  rr    ",
    "  rr    rr   r    rrrr     ",
    "   rr  rr    r rr  rr  rr  ",
    "    rrrr     r  rr    rr   ",
    "     rr      r   rr  rr    ",
    "             r    rrrr     ",
    "             r     rr      ",
    "             r             "
  };

/******************************************************************************/

  public TimeEntry()
    {
	  // Starts at the current time, which setTime truncates to the whole minute.
	  this(System.currentTimeMillis());
    }
	
/******************************************************************************/
  
  public TimeEntry(long firstTime)
    {
      // A left-aligned flow with no horizontal gap keeps the button against the field; initialize
      // runs before setTime so the formatter's time zone is set before the first text is written.
      super(new FlowLayout(FlowLayout.LEFT, 0, 5));
      initialize();
      
      this.setTime(firstTime);
    }
   
/******************************************************************************/   
    
  public void focusGained(FocusEvent fe)
    {
      // The text listener is attached only while the field has focus, so setText calls made while
      // it is unfocused do not raise timeHasChanged.
      if (fe.getSource() == timeEntryField)
        timeEntryField.addTextListener(this);
    }
    
/******************************************************************************/   
   
  public void focusLost(FocusEvent fe)
    {
      if (fe.getSource() == timeEntryField)
        { 
          timeEntryField.removeTextListener(this);
          
          // Editing has ended, so the typed text is parsed now; a bad entry is replaced by the
          // last good time.
          if (timeHasChanged)
            this.readAndFormatTime(); 
        }
    } 
    
/******************************************************************************/

  protected void formatDate()
    {
      // Only the time part of selectedDate is shown, since the formatter is a short time format.
      timeEntryField.setText(this.timeFormatter.format(selectedDate));
    }

/******************************************************************************/

  public long getTime()
    {        
      // Pending typed text is parsed first, so the result matches what is shown.
      if (timeHasChanged)
        readAndFormatTime();
        
      // Reduces epoch milliseconds to the offset within their day: for 90,000,000 ms, partialDay
      // is 86,400,000 and the result is 3,600,000. The day boundary comes from raw milliseconds,
      // while the text is shown in the default zone.
      long partialDay = 0L;
      long millis = selectedDate.getTime();
      if (millis > MS_IN_DAY)
         partialDay = millis - (millis % MS_IN_DAY);
       
      return millis - partialDay;
    }

/******************************************************************************/

  protected void initialize()
    {
      // The image width is the length of the first pixel row and its height is the number of rows.
      JCImageCreator jci = new JCImageCreator(this,
        button_pixels[0].length(),
        button_pixels.length);

      jci.setColor('r', Color.black);
      Image button_image = jci.create(button_pixels);
      timeButton = new JCButton(button_image);
      timeFormatter.setTimeZone(TimeZone.getDefault());
      
      this.add(timeEntryField);
      this.add(timeButton);
      timeButton.addMouseListener(this);
      timeEntryField.addFocusListener(this);
    }

/******************************************************************************/
  
  public void mouseClicked(MouseEvent me)
    {
      // Button events are passed on only when a listener is set; events from other components are
      // ignored.
      if (me.getComponent() == timeButton && mouseListener != null)
        mouseListener.mouseClicked(me);
    }
    
/******************************************************************************/

  public void mouseEntered(MouseEvent me)
    {
      if (me.getComponent() == timeButton && mouseListener != null)
        mouseListener.mouseEntered(me);
    }
    
/******************************************************************************/

  public void mouseExited(MouseEvent me)
    {
      if (me.getComponent() == timeButton && mouseListener != null)
        mouseListener.mouseExited(me);
    }
  
/******************************************************************************/

  public void mousePressed(MouseEvent me)
    {
      // Besides being forwarded, every press on the button moves the time by one step.
      long offset = 0L;
    
      if (me.getComponent() == timeButton)
        {  
          if (mouseListener != null)
            mouseListener.mousePressed(me);
            
          // Upper half of the button adds time, lower half subtracts;
          // left side changes minutes, right side changes hours.
          if (me.getY() < 17) 
            {
              if (me.getX() < 21)
                offset = MS_IN_MINUTE;
              else
                offset =  MS_IN_HOUR;
            }
          else
            {
              if (me.getX() < 21)
                offset = -MS_IN_MINUTE; 
              else
                offset = -MS_IN_HOUR;
            }
                 
          // Pending typed text is parsed first so the step applies to the time the user sees.
          if (timeHasChanged)
            readAndFormatTime();
          long time = selectedDate.getTime();
          time += offset;
 
          // Wraps the result into one day: a value past MS_IN_DAY becomes its remainder, since
          // subtracting time minus partDay leaves partDay, and a negative value gains a day, e.g.
          // 0 minus one minute gives -60,000 and then 86,340,000.
          if (time > MS_IN_DAY)
            {
              long partDay = time % MS_IN_DAY;
              time -= time - partDay;
            }  
          else if (time < 0L)
            {
              time += MS_IN_DAY;
            }  
      
          selectedDate.setTime(time); 
          timeEntryField.setText(timeFormatter.format(selectedDate));
        }
    }
    
/******************************************************************************/

  public void mouseReleased(MouseEvent me)
    {
      if (me.getComponent() == timeButton && mouseListener != null)
        mouseListener.mouseReleased(me);
    }
  
/******************************************************************************/

  protected boolean readAndFormatTime()
    {
      boolean formatOK = true;
      Date parsedTime;  
      try
        { 
          // Parsing a short time gives a Date on the formatter's base day, so its milliseconds
          // stand for the time of day.
          parsedTime = this.timeFormatter.parse(timeEntryField.getText());
          long time = selectedDate.getTime();
          // Keeps the whole-day part of the current value and replaces only the time within the
          // day, e.g. 90,060,000 keeps 86,400,000 and adds the parsed milliseconds.
          long partDay = time % MS_IN_DAY;
          time -= partDay;
          time += parsedTime.getTime();

          selectedDate.setTime(time);
        }
      catch (Exception e)
        {
          // On any parse failure the field is reset to the last valid time and false is returned;
          // selectedDate is left as it was.
          timeEntryField.setText(this.timeFormatter.format(selectedDate));        
          formatOK = false; 
        }

      // Cleared in both outcomes so a rejected entry is not parsed again.
      timeHasChanged = false;
      return formatOK;
    }    
  
/******************************************************************************/
    
  public void removeMouseListener()
    {
      mouseListener = null;
    }

/******************************************************************************/
    
   public void removeTextListener()
    {
      textListener = null;
    }
  
/******************************************************************************/
    
  public void setEnabled(boolean enabled)
    {
      // The text field is disabled explicitly as well as the panel itself.
      timeEntryField.setEnabled(enabled);
      super.setEnabled(enabled);
    }

/******************************************************************************/
  
  public void setMouseListener(MouseListener listener)
    {
      mouseListener = listener;
    }

/******************************************************************************/

  public void setTextListener(TextListener listener)
    {
      textListener = listener;
    }

/******************************************************************************/
  
  public void setTime(long time)
    {
      // Truncates to a whole minute, which matches the short format showing no seconds: 125,999 ms
      // becomes 120,000.
      time /= MS_IN_MINUTE;
      time *= MS_IN_MINUTE;
      
      selectedDate = new Date(time);
      timeEntryField.setText(timeFormatter.format(selectedDate));
    }

/******************************************************************************/

  public void textValueChanged(TextEvent te)
    {    
      // The event is forwarded first, then the text is marked for parsing; the parse itself waits
      // for focus loss, a button press or getTime.
      if (te.getSource() == timeEntryField)
        {
          if (textListener != null)
            textListener.textValueChanged(te);
       
          timeHasChanged = true;
        }
    }
    
/******************************************************************************/

}

//TimeEntry
