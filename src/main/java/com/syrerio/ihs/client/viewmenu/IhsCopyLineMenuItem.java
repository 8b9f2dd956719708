/*
 * Copies the selected lines of a details view to the system clipboard, one line per selected
 * symbol. The item shows only in popups on views of type 2 and hides when the last mouse press hit
 * a node that is not selected. It is enabled when the selection is non-empty with no null entries
 * or tack points. On use it walks the container's selected symbols, builds each line with
 * getCopyLine, joins the lines and puts the result on a clipboard fetched once and cached in a
 * static field.
 */
package com.syrerio.ihs.client.viewmenu;

import com.welmeno.jct.JctNode;
import com.welmeno.jct.JctNodeWrap;
import com.welmeno.jct.JctViewContainer;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsDetailsContainerSymbol;
import com.syrerio.ihs.client.view.IhsDetailsView;
import com.syrerio.ihs.client.view.IhsMemoizedDisplayableList;
import com.syrerio.ihs.client.view.IhsVCMonitorSteadyState;
import com.syrerio.ihs.reuse.gui.IhsContainerLabel;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.gui.IhsPosition;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.Enumeration;

/**
 * @see IhsAEditMenuItem
 */
//==========================================
//Copies the selected lines of a details
//view to the system clipboard.
//==========================================
public class IhsCopyLineMenuItem extends IhsAEditMenuItem
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
  private static final String CLASS_NAME = "IhsCopyTextMenuItem";
  private static final String RASisMenuItemValid = CLASS_NAME + ":" + "isMenuItemValid";
  private static final String RASapplyEditMenuItem = CLASS_NAME + ":" + "applyEditMenuItem";
  /**
   * Filled lazily by getClipboard and shared by all instances; it is null until the first copy.
   */
  private static Clipboard clipboard_ = null;    

  protected void applyEditMenuItem(IhsMenuInfo minfo)
  {
    boolean tc = IhsRAS.traceOn(512, 2);
    long ltime =
      (tc == true) ? IhsRAS.methodEntry(RASapplyEditMenuItem, IhsRAS.toString(minfo)) : 0;

    IhsAView aView = minfo.getView(); 
    // The cast needs an IhsDetailsView; the item is only shown for view type 2.
    IhsDetailsView dv = (IhsDetailsView) aView;
    JctViewContainer dvc = dv.getViewContainer();      
    // Stays null when nothing is selected, which skips the clipboard update below. The first line
    // replaces null rather than being appended to it, so no "null" prefix appears.
    String textOfAll=null;
    
    for(Enumeration e=dvc.getSelected().elements(); e.hasMoreElements();)     {
      // Each selected element is cast to IhsDetailsContainerSymbol, so an element of any other
      // type fails here.
      IhsDetailsContainerSymbol dcs = (IhsDetailsContainerSymbol) e.nextElement();
      if (textOfAll == null) 
         textOfAll = getCopyLine(dcs);
      else 
    	  textOfAll += getCopyLine(dcs);
    }    
    
    if (textOfAll !=null) {
      StringSelection content = new StringSelection(textOfAll);
      // The empty lostOwnership means losing the clipboard to another program needs no action.
      getClipboard().setContents(content,
                                 new ClipboardOwner()
                                 {
                                  public void lostOwnership(Clipboard cb, Transferable t)
                                  {}
                                 });  
    }
    if (tc == true)
      IhsRAS.methodExit(RASapplyEditMenuItem, ltime);
  }

  protected IhsMenuItem createMenuItem()
  {
    return new IhsMenuItem(IhsNLSText.getNLSText("CopyLine"),
                           IhsEUCHelp.class.getName(),
                           IhsEUCHelp.PDCopyLine);
  }

  private Clipboard getClipboard() {
    if (clipboard_ == null)  {
      Toolkit toolkit = Toolkit.getDefaultToolkit();
      clipboard_ = toolkit.getSystemClipboard();
    }
    return clipboard_;
  }  
  
  /**
   * Starts with the symbol's caption and adds each detail's text, each followed by a space.
   * Example: caption "A" with a node detail "x" and a label detail "y" gives "A x y \n", and
   * details of other component types add nothing.
   */
  private String getCopyLine(IhsDetailsContainerSymbol dcs)  {
    String text = dcs.getCaption()+" ";
    int numDetails = dcs.getNumDetails();
    for(int i=0; i < numDetails; i++)  {
      Component c = dcs.getDetailAt(i);
      if (c instanceof  JctNodeWrap) {
        JctNodeWrap dnw = (JctNodeWrap)c;
        JctNode n = dnw.getNode();
        text += n.getCaption()+" ";        
      }
      else if (c instanceof IhsContainerLabel) {
          IhsContainerLabel l = (IhsContainerLabel)c;      
          text = text + l.getText()+" ";  
      }  
    }
    // The trailing newline keeps lines apart when applyEditMenuItem concatenates them.
    text = text + "\n";
    return text;
  }

  protected boolean isMenuItemValid(IhsMenuInfo minfo)
  {
    IhsMemoizedDisplayableList mdl = minfo.getMemoDispList();

    //valid when something is selected and none of it is null
    //or a tack point.
    boolean rc = (mdl.getNumTotal() > 0)
      && (mdl.getNumNull() ==0)
      && (mdl.getNumTackPoints() ==0); 

    if (IhsRAS.traceOn(512, 2))
      IhsRAS.methodEntryExit(RASisMenuItemValid, rc == true ? "true" : "false");

    return rc;
  }

  protected boolean shouldMenuItemAppear(IhsMenuInfo minfo)
  {
    boolean rc=true;
    IhsAView aView = minfo.getView();     
    // A null view or a non-details view type returns at once, before the cast below can be
    // reached.
    if (aView == null)    
    	return false; 
    if (aView.getViewType() != 2) 
    	return false; 
    if  ( !minfo.isPopup() )   
    	rc = false; 
    else {
      // For a popup, the last mouse press is hit-tested. A press on an unselected node hides the
      // item, while a press on a selected node or on empty space keeps it.
      IhsDetailsView dv = (IhsDetailsView) minfo.getView();      
      JctViewContainer dvc = dv.getViewContainer();          
      IhsPosition hp = IhsVCMonitorSteadyState.getLastMousePress();
      JctNode n = dvc.hitTest(hp.x, hp.y);
      if (n !=null) {
        if (!n.getSelected())
          return false;     //clicked on unselected containersymbol
      }        
    }
    return rc;
  }

  /**
   * Returns a String that represents the value of this object.
   * @return a string representation of the receiver
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer(300);

    sb.append(CLASS_NAME).append("[base={").append(super.toString()).append("}]");

    return new String(sb);
  }

}
