/*
 * Wraps a screen descriptor so the macro parser can handle it like any other parsable element.
 * Attributes go to the descriptor's Create, and any strings it returns become failed parse stats
 * on a single error event. Formatting and comparison both go through the descriptor's Format.
 * setOwner must be called before setAttributes can report errors, because the error path reads
 * messages from the owning macro.
 */
package com.ibm.eNetwork.beans.HOD.macro.parser;

import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

class MacroECLProxy implements MacroParsable
{
  ECLScreenDescriptor mSD;
  Macro mMacro;

  public MacroECLProxy (ECLScreenDescriptor sd)
  {
    mSD = sd;
  }

  public MacroParseEvent setAttributes (Hashtable attrs)
         throws MacroException
  {
    // A null result means the descriptor accepted every attribute; otherwise each element is the
    // text of one rejected line.
    Vector vstats = mSD.Create(attrs);
    if (vstats == null) return null;

    MacroParseEvent mErrorEvent = new MacroParseEvent(mMacro);
    for (int i=0; i<vstats.size(); i++)
    {
      MacroParseStat stat = new MacroParseStat();
      stat.setLineText((String)vstats.elementAt(i));
      stat.setSuccess(false);
      stat.setStatMessage(mMacro.nls.get("KEY_MACRO"));
      mErrorEvent.setStatus(true);
      mErrorEvent.addParseStat(stat);
    }
    return mErrorEvent;
  }

  public String format (int mode, boolean panl)
  {
    return mSD.Format(mode, panl);
  }

  public void setError (String s)
  {
    return;
  }

  /**
   * Compares the formatted text (mode 0, panl true) of both proxies; on a mismatch it writes both
   * texts to pw, this proxy's first.
   */
  boolean equals (MacroECLProxy lmp, PrintWriter pw)
  {
  boolean cmp = 
    this.format (0, true).equals(lmp.format (0, true));

    if (cmp == false)
    {
      pw.write ("Comparison Failed \n");
      pw.write (this.format(0, true) + "\n" 
                + lmp.format(0, true));
    }
    return cmp;
  }

  /**
   * A null owner is ignored, so any owner set earlier stays in place.
   */
  public void setOwner(Macro macro)
  {
    if (macro == null)
      return;
    mMacro = macro;
  }

}
