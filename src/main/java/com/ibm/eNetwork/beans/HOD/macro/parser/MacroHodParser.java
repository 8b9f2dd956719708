/*
 * Builds MacroScreens from macro text with one call per line, all within the constructor. The
 * lines are read in order: screen is the screen that the last Clear started, and it receives
 * descriptors and actions; prev is the screen last waited for, and each WaitForScreen links prev
 * to screen. Bad lines are reported and reading goes on, so every error lands in the one
 * MacroParseEvent that getError returns.
 */
package com.ibm.eNetwork.beans.HOD.macro.parser;

import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.beans.HOD.MacroActionTrace;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Reads an older macro written as one call per line:
 * <pre>
 *   screenDesc.Clear();                     starts the description of a new screen
 *   screenDesc.AddString("READY", 1, 1);    any ECLScreenDesc Add... call adds to it
 *   ps.WaitForScreen(screenDesc, 5000);     the screen follows the previous one
 *   ps.SendKeys("logon[enter]"[, row, col]); an input action
 *   ps.extract(srow, scol, erow, ecol);     an extract action
 *   System.out.println("text");             a trace action
 * </pre>
 * Blank lines and // comments are skipped; any other line is reported with its line number.
 */
public class MacroHodParser
{
  private Macro mMacro;
  private MacroScreens mMS;
  /**
   * Null until the first error, so a caller can test getError() for null to learn whether anything
   * was reported.
   */
  private MacroParseEvent mError;
  private NCoDMsgLoader nls = new NCoDMsgLoader("hod");

  public MacroHodParser (Macro macro, String text)
  {
    mMacro = macro;
    mMS = new MacroScreens();
    mMS.setOwner(macro);
    MacroScreen screen = null, prev = null;
    // Splits on any of the three line-end forms, so ln matches the line an editor shows. The
    // alternation tries \r\n first, so "a\r\nb" gives two lines, not three.
    String[] lines = text.split("\r\n|\r|\n");
    for (int i = 0; i < lines.length; i++)
    {
      int ln = i + 1;
      String line = lines[i].trim();
      if (line.length() == 0 || line.startsWith("//"))
        continue;
      try
      {
        if (line.startsWith("screenDesc."))
        {
          String call = line.substring("screenDesc.".length());
          // Any call beginning with Clear starts a new screen. The screen gets a unique name from
          // the collection, and its line is recorded.
          if (call.startsWith("Clear"))
          {
            screen = new MacroScreen();
            screen.setOwner(macro);
            screen.setName(mMS.getUniqueName());
            screen.addLineInfo(ln);
            mMS.add(screen);
          }
          else if (screen == null || !call.startsWith("Add"))
            addError(nls.get("KEY_MP_HOD_SD_BAD_MET_NAME") + " " + line, ln);
          else
            screen.getDescription().CallFromString(call);
        }
        else if (line.startsWith("ps.WaitForScreen"))
        {
          if (screen == null)
            addError(nls.get("KEY_MP_HOD_LINE_REJ") + " " + line, ln);
          else
          {
            // The first screen waited for becomes the start screen. Waiting twice on the same
            // screen adds no link. Example: Clear A, Wait, Clear B, Wait makes A the start screen
            // with next screen B.
            if (prev == null)
              screen.setStartScreen(true);
            else if (prev != screen)
              prev.addNextScreen(screen);
            prev = screen;
          }
        }
        else if (line.startsWith("ps.SendKeys"))
        {
          String[] a = args(line, ln);
          // Accepts one argument (the keys) or three (keys, row, col). A row without a column, or
          // more than three arguments, is rejected.
          if (a == null || a.length < 1 || a.length > 3 || a.length == 2)
            addError(nls.get("KEY_MP_HOD_LINE_REJ") + " " + line, ln);
          else
          {
            Hashtable ht = new Hashtable();
            ht.put("value", unquote(a[0]));
            // Row and column go to setAttributes as their argument text.
            if (a.length == 3) { ht.put("row", a[1]); ht.put("col", a[2]); }
            addAction(screen, new MacroActionInput(), ht, ln, line);
          }
        }
        else if (line.startsWith("ps.extract"))
        {
          String[] a = args(line, ln);
          if (a == null || a.length != 4)
            addError(nls.get("KEY_MP_HOD_LINE_REJ") + " " + line, ln);
          else
          {
            Hashtable ht = new Hashtable();
            ht.put("srow", a[0]); ht.put("scol", a[1]); ht.put("erow", a[2]); ht.put("ecol", a[3]);
            addAction(screen, new MacroActionExtract(), ht, ln, line);
          }
        }
        else if (line.startsWith("System.out.println"))
        {
          String[] a = args(line, ln);
          if (a == null || a.length != 1)
            addError(nls.get("KEY_MP_HOD_LINE_REJ") + " " + line, ln);
          else
          {
            Hashtable ht = new Hashtable();
            ht.put("type", "USER");
            ht.put("value", unquote(a[0]));
            addAction(screen, new MacroActionTrace(), ht, ln, line);
          }
        }
        else if (line.startsWith("ps.WaitForInput"))
        {
          // waiting for the keyboard is part of every screen match
        }
        else
          addError(nls.get("KEY_MP_HOD_LINE_REJ") + " " + line, ln);
      }
      catch (Exception e)
      {
        // An exception thrown while handling a line, such as one from CallFromString or
        // setAttributes, becomes a syntax error for that line. Reading continues with the next
        // line.
        addError(nls.get("KEY_MP_HOD_SYN_ERROR") + " " + line, ln);
      }
    }
    if (mMS.size() == 0 && mError == null)
      addError(nls.get("KEY_MP_HOD_NO_TOKS"), 0);
  }

  public MacroScreens getScreens ()
  { return mMS; }

  public MacroParseEvent getError ()
  { return mError; }

  /**
   * An action outside any screen is rejected. Otherwise the stats from the action's own
   * setAttributes are copied as errors at this line, and the action is still added to the screen.
   */
  private void addAction (MacroScreen screen, MacroAction a, Hashtable ht, int ln, String line)
         throws Exception
  {
    if (screen == null)
    {
      addError(nls.get("KEY_MP_HOD_LINE_REJ") + " " + line, ln);
      return;
    }
    a.setOwner(mMacro);
    MacroParseEvent e = a.setAttributes(ht);
    if (e != null && e.getStatus())
      for (Enumeration en = e.parseStats(); en.hasMoreElements(); )
        addError(((MacroParseStat)en.nextElement()).getLineText(), ln);
    screen.addAction(a);
  }

  // The comma separated arguments between the outer parentheses; commas inside quotes are kept.
  private String[] args (String line, int ln)
  {
    // Uses the first '(' and the last ')', so in println("a)b") the ')' inside the quotes is kept.
    // Returns null when there is no pair.
    int s = line.indexOf('('), e = line.lastIndexOf(')');
    if (s < 0 || e < s)
      return null;
    Vector v = new Vector();
    StringBuffer cur = new StringBuffer();
    boolean quoted = false;
    String in = line.substring(s + 1, e);
    for (int i = 0; i < in.length(); i++)
    {
      char c = in.charAt(i);
      // Inside quotes, a backslash is copied together with the next character, so \" does not end
      // the quote. The escape stays in place for unquote.
      if (c == '\\' && quoted && i + 1 < in.length()) { cur.append(c).append(in.charAt(++i)); continue; }
      // The quote character itself stays in the argument; unquote strips it later.
      if (c == '"') quoted = !quoted;
      if (c == ',' && !quoted) { v.addElement(cur.toString().trim()); cur.setLength(0); continue; }
      cur.append(c);
    }
    // Example: "()" gives no arguments, "(a,)" gives ["a", ""], and SendKeys("a,b", 2, 3) gives
    // ["\"a,b\"", "2", "3"].
    if (cur.toString().trim().length() > 0 || v.size() > 0)
      v.addElement(cur.toString().trim());
    String[] r = new String[v.size()];
    v.copyInto(r);
    return r;
  }

  private static String unquote (String s)
  {
    // Strips one surrounding pair of quotes, then turns \" into " and \\ into a single backslash.
    // For example, "say \"hi\"" becomes: say "hi".
    if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\""))
      s = s.substring(1, s.length() - 1);
    return s.replace("\\\"", "\"").replace("\\\\", "\\");
  }

  /**
   * Each stat is marked as failed and sets the event's status, which addAction and callers test to
   * detect errors.
   */
  private void addError (String text, int line)
  {
    if (mError == null)
      mError = new MacroParseEvent(mMacro);
    MacroParseStat s = new MacroParseStat();
    s.setLineText(text);
    s.setLineNum(line);
    s.setSuccess(false);
    s.setStatMessage(nls.get("KEY_MACRO"));
    mError.setStatus(true);
    mError.addParseStat(s);
  }
}
