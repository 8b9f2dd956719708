/*
 * Reads a macro written as XML back into MacroScreens by running a SAX parse inside the
 * constructor. The inner Handler keeps the current screen and flags for whether it is inside
 * description, actions or nextscreens, and it picks what to build from each element's lower-cased
 * name. Each part sets itself from the element's attributes, and addErrors merges the errors it
 * reports. Nextscreen names are held as pending and matched once the whole document has been read,
 * so a screen may name a screen defined after it. Parse failures are added with their line to the
 * same event.
 */
package com.ibm.eNetwork.beans.HOD.macro.parser;

import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionBoxSelect;
import com.ibm.eNetwork.beans.HOD.MacroActionCommWait;
import com.ibm.eNetwork.beans.HOD.MacroActionCustom;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.beans.HOD.MacroActionMessage;
import com.ibm.eNetwork.beans.HOD.MacroActionMouseClick;
import com.ibm.eNetwork.beans.HOD.MacroActionPause;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroActionTrace;
import com.ibm.eNetwork.beans.HOD.MacroActionXfer;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroNextScreens;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;

import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a macro written as XML (the &lt;HAScript&gt; element that the format() methods of
 * MacroScreens, MacroScreen, MacroActions, the actions and the screen descriptors write) back into
 * MacroScreens. Element and attribute names match without regard to case. Errors of every part
 * are collected, each with the line of its element, into one MacroParseEvent.
 */
public class MacroXmlParser
{
  private Macro mMacro;
  private MacroScreens mMS;
  /**
   * Null until the first error.
   */
  private MacroParseEvent mError;
  private NCoDMsgLoader nls = new NCoDMsgLoader("hod");

  public MacroXmlParser (Macro macro, String text)
  {
    mMacro = macro;
    Handler h = new Handler();
    try
    {
      // Validation is off, and external general entities, external parameter entities and the
      // external DTD are not loaded, so the parse reads only the given string.
      SAXParserFactory f = SAXParserFactory.newInstance();
      f.setValidating(false);
      f.setFeature("http://xml.org/sax/features/external-general-entities", false);
      f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      f.newSAXParser().parse(new InputSource(new StringReader(text)), h);
      // Runs only after the parse finishes without an exception. A parse failure leaves
      // next-screen links unmade.
      h.resolveNextScreens();
    }
    catch (SAXParseException e)
    {
      // A SAX parse error carries its own line. Any other exception uses the line the handler last
      // reached.
      addError(nls.get("KEY_ERROR") + " -- " + e.getMessage(), e.getLineNumber());
    }
    catch (Exception e)
    {
      addError(nls.get("KEY_ERROR") + " -- " + e.toString(), h.line());
    }
    if (mMS == null && mError == null)
      addError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <HAScript>", 0);
  }

  /** The parsed screens, or null when the text held no HAScript element. */
  public MacroScreens getScreens ()
  { return mMS; }

  /** All errors found, or null when there were none. */
  public MacroParseEvent getError ()
  { return mError; }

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

  // Copies the stats of a part's parse event, giving each the line of the element.
  private void addErrors (MacroParseEvent evt, int line)
  {
    // Events that are null or have no failure status add nothing.
    if (evt == null || !evt.getStatus())
      return;
    if (mError == null)
      mError = new MacroParseEvent(mMacro);
    for (Enumeration e = evt.parseStats(); e.hasMoreElements(); )
    {
      MacroParseStat s = (MacroParseStat)e.nextElement();
      if (s.getLineNum() == 0)
        s.setLineNum(line);
      mError.addParseStat(s);
    }
    mError.setStatus(true);
  }

  /**
   * Expects a lower-cased element name. Returns null for an unknown name, and the caller reports
   * it.
   */
  private static ECLScreenDescriptor newDescriptor (String name)
  {
    if (name.equals("string"))         return new ECLSDString();
    if (name.equals("cursor"))         return new ECLSDCursor();
    if (name.equals("attrib"))         return new ECLSDAttrib();
    if (name.equals("numfields"))      return new ECLSDFields();
    if (name.equals("numinputfields")) return new ECLSDInputFields();
    if (name.equals("oia"))            return new ECLSDOIA();
    if (name.equals("customreco"))     return new ECLSDCustom();
    return null;
  }

  /**
   * Same lookup for actions; an unknown name gives null.
   */
  private static MacroAction newAction (String name)
  {
    if (name.equals("input"))        return new MacroActionInput();
    if (name.equals("extract"))      return new MacroActionExtract();
    if (name.equals("prompt"))       return new MacroActionPrompt();
    if (name.equals("message"))      return new MacroActionMessage();
    if (name.equals("trace"))        return new MacroActionTrace();
    if (name.equals("pause"))        return new MacroActionPause();
    if (name.equals("filexfer"))     return new MacroActionXfer();
    if (name.equals("commwait"))     return new MacroActionCommWait();
    if (name.equals("mouseclick"))   return new MacroActionMouseClick();
    if (name.equals("boxselection")) return new MacroActionBoxSelect();
    if (name.equals("custom"))       return new MacroActionCustom();
    return null;
  }

  private class Handler extends DefaultHandler
  {
    private Locator locator;
    private MacroScreen screen;
    private StringBuffer comment;
    /**
     * Set by the start tag and cleared by the end tag. They decide whether a child element is read
     * as a descriptor or as an action.
     */
    private boolean inDescription, inActions, inNextScreens;
    // screen, next screen name and line, resolved once all screens are known
    private Vector pending = new Vector();

    /**
     * 0 until the parser supplies a locator.
     */
    int line ()
    { return locator == null ? 0 : locator.getLineNumber(); }

    public void setDocumentLocator (Locator l)
    { locator = l; }

    public void startElement (String uri, String local, String qName, Attributes atts)
    {
      String name = qName.toLowerCase();
      Hashtable ht = new Hashtable();
      // Attribute names are lower-cased and values kept as written. If two attributes differ only
      // in case, the later one wins.
      for (int i = 0; i < atts.getLength(); i++)
        ht.put(atts.getQName(i).toLowerCase(), atts.getValue(i));
      int ln = line();
      try
      {
        // Each HAScript element starts a new MacroScreens, replacing any screens read before it.
        if (name.equals("hascript"))
        {
          mMS = new MacroScreens();
          mMS.setOwner(mMacro);
          addErrors(mMS.setAttributes(ht), ln);
        }
        else if (mMS == null)
          addError(nls.get("KEY_ERROR") + " -- <" + qName + ">", ln);
        else if (name.equals("screen"))
        {
          screen = new MacroScreen();
          screen.setOwner(mMacro);
          // Errors from the screen's attributes are recorded, but the screen is still added.
          addErrors(screen.setAttributes(ht), ln);
          // playback finds the screen by the name of its description
          screen.setName(screen.getName());
          screen.addLineInfo(ln);
          mMS.add(screen);
        }
        else if (screen == null)
          addError(nls.get("KEY_ERROR") + " -- <" + qName + ">", ln);
        else if (name.equals("comment"))
          comment = new StringBuffer();
        else if (name.equals("description"))
          inDescription = true;
        else if (name.equals("actions"))
        {
          inActions = true;
          MacroActions acts = screen.getActions();
          acts.setOwner(mMacro);
          addErrors(acts.setAttributes(ht), ln);
        }
        else if (name.equals("nextscreens"))
        {
          inNextScreens = true;
          MacroNextScreens ns = screen.getNextScreens();
          ns.setOwner(mMacro);
          addErrors(ns.setAttributes(ht), ln);
        }
        else if (name.equals("nextscreen") && inNextScreens)
        {
          // The name is required. Linking waits for resolveNextScreens, so a forward name like a
          // screen defined later still resolves.
          String n = (String)ht.get("name");
          if (n == null)
            addError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <nextscreen> -> name", ln);
          else
            pending.addElement(new Object[] { screen, n, new Integer(ln) });
        }
        else if (name.equals("recolimit"))
        {
          // The value is trimmed and parsed. A bad number is reported, but the goto attribute is
          // still applied.
          String v = (String)ht.get("value");
          try
          {
            if (v != null)
              screen.setRecoLimit(Integer.parseInt(v.trim()));
          }
          catch (NumberFormatException e)
          {
            addError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <recolimit> -> value -> " + nls.get("KEY_MP_HOD_NFE"), ln);
          }
          String g = (String)ht.get("goto");
          if (g != null)
            screen.setRecoGoto(g);
        }
        else if (inDescription)
        {
          // Descriptor attributes are set through MacroECLProxy. The descriptor is then added to
          // the description, and its own line is recorded for it.
          ECLScreenDescriptor d = newDescriptor(name);
          if (d == null)
            addError(nls.get("KEY_ERROR") + " -- <description> -> <" + qName + ">", ln);
          else
          {
            MacroECLProxy p = new MacroECLProxy(d);
            p.setOwner(mMacro);
            addErrors(p.setAttributes(ht), ln);
            screen.getDescription().AddDescriptor(d);
            screen.addLineInfo(d, ln);
          }
        }
        else if (inActions)
        {
          MacroAction a = newAction(name);
          if (a == null)
            addError(nls.get("KEY_ERROR") + " -- <actions> -> <" + qName + ">", ln);
          else
          {
            a.setOwner(mMacro);
            addErrors(a.setAttributes(ht), ln);
            // The action is added even when its attributes reported errors.
            screen.addAction(a);
          }
        }
        else
          addError(nls.get("KEY_ERROR") + " -- <screen> -> <" + qName + ">", ln);
      }
      catch (Exception e)
      {
        // An exception from a part's setter is reported for this element, and the SAX parse
        // carries on.
        addError(nls.get("KEY_ERROR") + " -- <" + qName + "> " + e, ln);
      }
    }

    public void endElement (String uri, String local, String qName)
    {
      String name = qName.toLowerCase();
      // Clearing screen at its end tag means later elements outside a screen are rejected, not
      // added to the last screen.
      if (name.equals("description")) inDescription = false;
      else if (name.equals("actions")) inActions = false;
      else if (name.equals("nextscreens")) inNextScreens = false;
      else if (name.equals("screen")) screen = null;
      else if (name.equals("comment") && comment != null && screen != null)
      {
        // format() writes each comment line trimmed; read them back the same way
        StringBuffer sb = new StringBuffer();
        // Example: "\n  first\n\n  second\n" is stored as "first\nsecond"; blank lines are dropped
        // and the rest are trimmed.
        String[] lines = comment.toString().split("\r?\n");
        for (int i = 0; i < lines.length; i++)
        {
          String l = lines[i].trim();
          if (l.length() == 0) continue;
          if (sb.length() > 0) sb.append('\n');
          sb.append(l);
        }
        screen.setComment(sb.toString());
        comment = null;
      }
    }

    public void characters (char[] ch, int start, int len)
    {
      // SAX may deliver one text run in several calls, so each piece is appended. Text outside a
      // comment is ignored.
      if (comment != null)
        comment.append(ch, start, len);
    }

    void resolveNextScreens ()
    {
      // mMS is set here, because entries are added only inside a screen, which needs HAScript. An
      // unknown name is reported at the line of its nextscreen element.
      for (int i = 0; i < pending.size(); i++)
      {
        Object[] p = (Object[])pending.elementAt(i);
        MacroScreen next = mMS.getByName((String)p[1]);
        if (next == null)
          addError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <nextscreen> -> name -> " + p[1], ((Integer)p[2]).intValue());
        else
          ((MacroScreen)p[0]).addNextScreen(next);
      }
    }
  }
}
