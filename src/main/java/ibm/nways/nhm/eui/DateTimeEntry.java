/*
 * Shows one mutable Date as a long-format date field and a short-format time field, each followed
 * by a stepping button. Typing is noticed only while a field has focus; it sets a changed flag.
 * The flagged text is parsed later: on focus loss, in getDate, or just before a button step.
 * Parsing, stepping and the constructor all write to selectedDate in place with setTime and then
 * refresh the field text from it.
 */
package ibm.nways.nhm.eui;

/**
 * Date field and time field, each with a stepping button. The selected value is kept in whole
 * minutes.
 */
public class DateTimeEntry extends java.awt.Panel 
			   implements java.awt.event.MouseListener, java.awt.event.TextListener,
				      java.awt.event.FocusListener {

    private java.awt.TextField  dateEntryField = new java.awt.TextField(20);
    private java.awt.TextField  timeEntryField = new java.awt.TextField(12);


    private jclass.bwt.JCButton dateButton;
    private jclass.bwt.JCButton timeButton;


    private java.text.DateFormat dateFormatter = java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG);
    private java.text.DateFormat timeFormatter = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT);

    /**
     * The same Date object is kept for the whole life of the entry, so a reference obtained from
     * getDate follows every later step or parse.
     */
    private java.util.Date selectedDate;

    /**
     * Set only by textValueChanged. Cleared only by readAndFormatDate and readAndFormatTime,
     * whether the parse succeeds or fails.
     */
    private boolean dateHasChanged = false;
    private boolean timeHasChanged = false;

    /**
     * 86,400,000 ms; long so that 30 days (2,592,000,000) does not overflow int.
     */
    private final static long MS_IN_DAY = 24 * 60 * 60 * 1000;
    private final static long MS_IN_HOUR = 60 * 60 * 1000;
    private final static long MS_IN_MINUTE = 60 * 1000;


	/**
	 * Each 'r' is painted black by initialize. The image width is the length of the first row (27)
	 * and its height is the number of rows (25).
	 */
	final static String[] button_pixels = { 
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
    	"             r             " };

    public DateTimeEntry() {
	this(new java.util.Date());
	}

    public DateTimeEntry(java.util.Date currentDate) {
	// Left-aligned flow with no horizontal gap and a 5-pixel vertical gap. initialize adds the
	// components and sets the formatter zones before the first format call below.
	super(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 5));
	initialize();

	// Integer division truncates toward zero, so a time before 1970 such as -90,500 ms becomes
	// -60,000 ms rather than -120,000.
	long time = currentDate.getTime();
	// Example: 90,500 ms becomes 60,000 ms.
	time = (long) time / (long) MS_IN_MINUTE;	// Truncate to whole minutes
	time = (long) time * (long) MS_IN_MINUTE;

	selectedDate = new java.util.Date(time);

	dateEntryField.setText(dateFormatter.format(selectedDate));
        timeEntryField.setText(timeFormatter.format(selectedDate));
	}

    /**
     * The text listener is attached only while a field has focus, so setText calls made while it
     * is unfocused do not set the changed flags.
     */
    public void focusGained(java.awt.event.FocusEvent e) {
	if (e.getSource() == dateEntryField)
	    dateEntryField.addTextListener(this);
	else if (e.getSource() == timeEntryField)
	    timeEntryField.addTextListener(this);
	}

    public void focusLost(java.awt.event.FocusEvent e) {
	// The listener is removed before reading, so setText calls made after focus leaves are not
	// recorded as typed edits.
	if (e.getSource() == dateEntryField) {
	    dateEntryField.removeTextListener(this);
            if (dateHasChanged)
		readAndFormatDate();
	    }
	else if (e.getSource() == timeEntryField) {
	    timeEntryField.removeTextListener(this);
            if (timeHasChanged)
                readAndFormatTime();
	    }
	}

    /**
     * Overwrites both fields from selectedDate without clearing the changed flags.
     */
    protected void formatDate() {
	dateEntryField.setText(dateFormatter.format(selectedDate));
        timeEntryField.setText(timeFormatter.format(selectedDate));
	}

    /**
     * Pending typed edits are parsed first. The live Date field is returned, so changes by the
     * caller alter this entry.
     */
    public java.util.Date getDate() {
	// Time is read before date. Each read takes its untouched parts from selectedDate, so edits
	// typed in both fields are combined.
	if (timeHasChanged)
	    readAndFormatTime();
	if (dateHasChanged)
	    readAndFormatDate();

	return selectedDate;
	}

    protected void initialize() {
	// The image size is derived from the pixel rows, so changing the art changes the button size.
	jclass.util.JCImageCreator imageCreator = new jclass.util.JCImageCreator(this, button_pixels[0].length(), button_pixels.length);
        imageCreator.setColor('r', java.awt.Color.black);
        java.awt.Image img = imageCreator.create(button_pixels);
 
        dateButton = new jclass.bwt.JCButton(img);
        timeButton = new jclass.bwt.JCButton(img);

	dateFormatter.setTimeZone(java.util.TimeZone.getDefault());
	timeFormatter.setTimeZone(java.util.TimeZone.getDefault());

	add(dateEntryField);
	add(dateButton);

	// A 10 by 20 blank canvas puts space between the date button and the time field.
	java.awt.Canvas spacer = new java.awt.Canvas();
	spacer.setSize(10, 20);
	add(spacer);
	add(timeEntryField);
	add(timeButton);

	dateButton.addMouseListener(this);
	timeButton.addMouseListener(this);
	dateEntryField.addFocusListener(this);
	timeEntryField.addFocusListener(this);
	}

    public void mouseClicked(java.awt.event.MouseEvent e) {
	}

    public void mouseEntered(java.awt.event.MouseEvent e) {
	}

    public void mouseExited(java.awt.event.MouseEvent e) {
	}

    public void mousePressed(java.awt.event.MouseEvent e) {
	// Stays 0 if the press came from neither button, and then nothing changes.
	long delta = 0;

	if (e.getComponent() == timeButton) {
	    // Top part of the button steps forward and the lower part steps back; left part by minute
	    // or day, right part by hour or 30 days.
	    if (e.getY() < 17) {
		if (e.getX() < 21)
		    delta = MS_IN_MINUTE;
		else
		    delta = MS_IN_HOUR;
		}
	    else {
		if (e.getX() < 21)
		    delta = -MS_IN_MINUTE;
		else
		    delta = -MS_IN_HOUR;
		}
	 
	    // Typed text is parsed first so the step applies to it rather than being overwritten by
	    // the setText below.
	    if (timeHasChanged)
		readAndFormatTime();
	    // Both fields are refreshed because a minute or hour step can cross midnight. For example,
	    // 23:30 plus one hour moves to the next day.
	    selectedDate.setTime(selectedDate.getTime() + delta);
	    timeEntryField.setText(timeFormatter.format(selectedDate));
	    dateEntryField.setText(dateFormatter.format(selectedDate));
	    }
	else if (e.getComponent() == dateButton) {

	    if (e.getY() < 17) {
		if (e.getX() < 21)
		    delta = MS_IN_DAY;
		else
		    delta = 30*MS_IN_DAY;
		}
	    else {
		if (e.getX() < 21)
		    delta = -MS_IN_DAY;
		else
		    delta = -30*MS_IN_DAY;
		}

	    if (dateHasChanged)
		readAndFormatDate();
	    // Only the date field is refreshed for day steps.
	    selectedDate.setTime(selectedDate.getTime() + delta);
	    dateEntryField.setText(dateFormatter.format(selectedDate));
	    }
	}

    public void mouseReleased(java.awt.event.MouseEvent e) {
	}

    protected boolean readAndFormatDate() {
	boolean good = true;
        try {
            // Unreadable text makes parse throw. The catch then restores the field from
            // selectedDate and the method returns false.
            java.util.Date tmp = dateFormatter.parse(dateEntryField.getText());
            // Keeps the time-of-day part of the current value and takes only the day part from the
            // parsed date.
            java.util.Calendar cal = java.util.Calendar.getInstance();
            cal.setTime(selectedDate);
            int hour = cal.get(java.util.Calendar.HOUR_OF_DAY);
            int minute = cal.get(java.util.Calendar.MINUTE);
            int second = cal.get(java.util.Calendar.SECOND);
            int milli = cal.get(java.util.Calendar.MILLISECOND);
            // Example: the value is 14:05:00 on one day and another date is typed. The result is
            // the typed date at 14:05:00 in the default zone.
            cal.setTime(tmp);
            cal.set(java.util.Calendar.HOUR_OF_DAY, hour);
            cal.set(java.util.Calendar.MINUTE, minute);
            cal.set(java.util.Calendar.SECOND, second);
            cal.set(java.util.Calendar.MILLISECOND, milli);
            selectedDate.setTime(cal.getTime().getTime());
        } catch (Exception e) {
            dateEntryField.setText(dateFormatter.format(selectedDate));
            good = false;
        }

	// Cleared even after a failed parse, so rejected text is not parsed again.
	dateHasChanged = false;
	return good;
	}

    protected boolean readAndFormatTime() {
	boolean good = true;
        try {
            // A short time parse yields only a time of day on a base day. Only its hour and minute
            // are used.
            java.util.Date tmp = timeFormatter.parse(timeEntryField.getText());
            // The parsed time of day is set on the local day of the current value.
            java.util.Calendar cal = java.util.Calendar.getInstance();
            cal.setTime(tmp);
            int hour = cal.get(java.util.Calendar.HOUR_OF_DAY);
            int minute = cal.get(java.util.Calendar.MINUTE);
            cal.setTime(selectedDate);
            cal.set(java.util.Calendar.HOUR_OF_DAY, hour);
            cal.set(java.util.Calendar.MINUTE, minute);
            // Seconds and milliseconds are zeroed, keeping the value in whole minutes. Example:
            // typing 9:30 gives 9:30:00.000 on the current day.
            cal.set(java.util.Calendar.SECOND, 0);
            cal.set(java.util.Calendar.MILLISECOND, 0);
            selectedDate.setTime(cal.getTime().getTime());
        } catch (Exception e) {
            timeEntryField.setText(timeFormatter.format(selectedDate));
            good = false;
        }

	timeHasChanged = false;
	return good;
	}

    public void setEnabled(boolean enable) {
	// The two fields are switched explicitly before the panel itself.
	dateEntryField.setEnabled(enable);
	timeEntryField.setEnabled(enable);
	super.setEnabled(enable);
	}

    /**
     * Only records that a field changed. Parsing is deferred until focus loss, getDate or a button
     * press.
     */
    public void textValueChanged(java.awt.event.TextEvent e) {
	if (e.getSource() == dateEntryField)
	    dateHasChanged = true;
	else if (e.getSource() == timeEntryField)
	    timeHasChanged = true;
	}


}
