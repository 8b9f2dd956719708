/*
 * Holds one macro line's parse result, built empty and filled in through its setters; the text and
 * message stay null and the line number 0 until set.
 */
package com.ibm.eNetwork.beans.HOD.event;

/**
 * One line's result of parsing a macro: its text, number, success and message.
 */
public class MacroParseStat
{
  private String lineText;
  private int lineNum;
  /**
   * Starts true, so a stat reports success unless setSuccess(false) is called.
   */
  private boolean success = true;
  private String statMessage;

  public MacroParseStat ()
  {
  }

  public void setLineText (String lineText)
  {
    this.lineText = lineText;
  }

  public String getLineText ()
  {
    return lineText;
  }

  public void setLineNum (int lineNum)
  {
    this.lineNum = lineNum;
  }

  public int getLineNum ()
  {
    return lineNum;
  }

  public void setSuccess (boolean success)
  {
    this.success = success;
  }

  public boolean getSuccess ()
  {
    return success;
  }

  public void setStatMessage (String statMessage)
  {
    this.statMessage = statMessage;
  }

  public String getStatMessage ()
  {
    return statMessage;
  }
}
