/*
 * Copies the text of the details-view cell under the last mouse press to the system clipboard. The
 * item shows only in popups on views of type 2 and is enabled when the selection is non-empty and
 * holds no null entries or tack points. On use it hit-tests the last recorded mouse press against
 * the view container, then takes the caption of a node cell or the text of a label cell. The
 * system clipboard is fetched once and cached in a static field shared by every instance of this
 * class.
 */
package com.syrerio.ihs.client.viewmenu;

import com.welmeno.jct.JctNode;
import com.welmeno.jct.JctNodeWrap;
import com.welmeno.jct.JctViewContainer;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.view.IhsAView;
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

/**
 * @see IhsAEditMenuItem
 */
//==========================================
//Copies the text of the clicked cell of a
//details view to the system clipboard.
//==========================================
public class IhsCopyCellMenuItem extends IhsAEditMenuItem
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
  private static final String CLASS_NAME = "IhsCopyTextMenuItem";
  private static final String RASisMenuItemValid = CLASS_NAME + ":" + "isMenuItemValid";
  private static final String RASapplyEditMenuItem = CLASS_NAME + ":" + "applyEditMenuItem";
  /**
   * Filled lazily by getClipboard and shared across instances; it stays null until the first copy.
   */
  private static Clipboard clipboard_ = null;    

  protected void applyEditMenuItem(IhsMenuInfo minfo)
  {
    boolean tc = IhsRAS.traceOn(512, 2);
    long ltime =
      (tc == true) ? IhsRAS.methodEntry(RASapplyEditMenuItem, IhsRAS.toString(minfo)) : 0;

    String text=null;
    IhsAView aView = minfo.getView(); 
    // The cast relies on the view being an IhsDetailsView; the item is only shown for view type 2.
    IhsDetailsView dv = (IhsDetailsView) aView;
    JctViewContainer dvc = dv.getViewContainer();      
    // The point comes from the last press recorded by the steady-state monitor rather than from
    // minfo, so the copied cell is the one under that press, which need not be the selected item.
    IhsPosition hp = IhsVCMonitorSteadyState.getLastMousePress();    
    Component component = dvc.getComponentCell(dvc.cellHitTest(hp.x, hp.y));
    
    // Only two cell kinds yield text: a wrapped node gives its caption and a label gives its text.
    // Any other component, including null, leaves text null, and nothing is copied.
    if (component instanceof  JctNodeWrap)  {
    	JctNode n = ((JctNodeWrap)component).getNode();    	  	
    	text = n.getCaption();
    }
    else if (component instanceof IhsContainerLabel) {
      text = ((IhsContainerLabel)component).getText();
    }
        
    if (text!= null) {
     StringSelection content = new StringSelection(text);
     // The owner ignores lostOwnership, so when another program replaces the clipboard contents
     // nothing here needs cleaning up.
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
    return new IhsMenuItem(IhsNLSText.getNLSText("CopyCell"),
                           IhsEUCHelp.class.getName(),
                           IhsEUCHelp.PDCopyCell);
  }

  private Clipboard getClipboard() {
    // The system clipboard is asked for only on first use, and later calls return the cached one.
    if (clipboard_ == null)  {
      Toolkit toolkit = Toolkit.getDefaultToolkit();
      clipboard_ = toolkit.getSystemClipboard();
    }
    return clipboard_;
  }

  protected boolean isMenuItemValid(IhsMenuInfo minfo)
  {
    // Example: two selected items with no nulls or tack points give true, while a single selected
    // tack point gives false.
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
    // Each branch only clears rc, so the result is true only for a non-null view of type 2 opened
    // as a popup.
    boolean rc=true;
    IhsAView aView = minfo.getView();     
    if (aView == null)    
    	rc  = false; 
    else if (aView.getViewType() != 2) 
    	rc = false; 
    else if  ( !minfo.isPopup() )   
    	rc = false; 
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
