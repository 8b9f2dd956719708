package com.ibm.eNetwork.HOD.awt;

import java.awt.AWTEvent;
import java.awt.TextField;
import java.awt.event.TextEvent;

/**
 * This text field is an extension to the AWT TextField control and has the
 * ability to restrict certain characters and limit the number of possible
 * charactors so that unauthorized charactors are not allowed to be typed.
 *
 */
public class RestrictedTextField extends TextField
{

	/**
	 * Constructs a new RestrictedTextField
	 * with a number of columns
	 *
	 */
	public RestrictedTextField()
	{
		this(10);
	}

	/**
	 * Constructs a new RestrictedTextField
	 * with a number of columns
	 *
	 * @param columns
	 */
	public RestrictedTextField(int columns)
	{
		// Enabling text events makes processTextEvent run even with no listener registered.
		super(columns);

		// Add to the mask of events
		enableEvents(AWTEvent.TEXT_EVENT_MASK);
	}

	/**
	  * True if the request is to allow characters, false if the request is to disallow.
	  */
	private boolean allow;

	/**
	 * Array of the characters
	 */
	private char[] chars = new char[] {};

	/**
	 * Maximun length that can be entered to the text field
	 */
	private int maxLength = -1;

	/**
	 * Maximum numeric value of the wait time
	 */
	private String maxWaitTime;

	/**
	 * Sets the maximun length of the text field
	 *
	 * @param length	The maximum length of the text field
	 */
	public void setMaxLength(int length)
	{
		maxLength = length;
	}

	/**
	 * Set the maximum value for wait time
	 *
	 * @param maxWaitTime The maximum value for wait time
	 *
	 */
	public void setMaxWaitTime(String maxWaitTime)
	{
		this.maxWaitTime = maxWaitTime;
	}

	/**
	  * Allow this text field to ONLY allow the specified characters
	  *
	  * @param c The characters allowed.
	  */
	public void allow(char[] c)
	{
		allow = true;
		chars = c;
	}

	/**
	  * Disallow these characters in this text field
	  *
	  * @param c The characters to disallow.
	  */
	public void disallow(char[] c)
	{
		allow = false;
		chars = c;
	}

	/**
	  * @return boolean True if the char c is in the list
	  * @param ch	The char to check if it is in this list
	  */
	private boolean inChars(char ch)
	{
		for (int i = 0; i < chars.length; i++)
		{
			if (chars[i] == ch)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Overrides the processTextEvent From the TextField Class
	 * This processes the key events to remove any unwanted characters from the text field
	 *
	 * @param e	The TextEvent
	 */
	protected void processTextEvent(TextEvent e)
	{
		// First check for any disallows
		char[] s = getText().toCharArray();
		String newText = "";

		// maxLength starts at -1 for no limit. A negative minimum is then replaced by the full
		// length, and a limit of 0 empties the field.
		int limit = Math.min(maxLength, s.length);
		// If we have no limit set it to the number of chars
		if (limit < 0)
		{
			limit = s.length;
		}

		// Stops once the kept text reaches the limit, so extra characters are dropped from the
		// end.
		for (int i = 0; (newText.length() < limit) && (i < s.length); i++)
		{
			boolean charIsInList = inChars(s[i]);

			// Allowing these characters
			if (allow && charIsInList)
			{
				newText += s[i];
			}
			// Disallowing these characters - id est - REMOVE THEM FROM THE TEXT!
			if (!allow && !charIsInList)
			{
				newText += s[i];
			}
		}

		if (maxWaitTime != null)
		{
			try
			{
				// A number above the cap is replaced by the cap. Empty or non-numeric text is left
				// as filtered.
				if (Integer.parseInt(newText) > Integer.parseInt(maxWaitTime))
				{
					newText = maxWaitTime;
				}
			}
			catch (NumberFormatException exc)
			{
				//just continue
			}
		}

		// If at least one character was invalid and hence chewed, then set the field
		// to reflect the new text.
		if (!newText.equals(getText()))
		{
			int pos = getCaretPosition();
			// Moves the caret back by the number of removed characters, e.g. caret 5, 7 typed, 2
			// removed gives 3, floored at 0.
			int x = pos - (s.length - newText.length());
			setText(newText);

			if (x < 0)
				x = 0;
			setCaretPosition(x);
		}

		super.processTextEvent(e);
	}
}
