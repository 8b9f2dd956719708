package com.ibm.eNetwork.beans.HOD.macro.ui;
import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionBoxSelect;
import com.ibm.eNetwork.beans.HOD.MacroActionCommWait;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.beans.HOD.MacroActionMessage;
import com.ibm.eNetwork.beans.HOD.MacroActionMouseClick;
import com.ibm.eNetwork.beans.HOD.MacroActionPause;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroActionTrace;
import com.ibm.eNetwork.beans.HOD.MacroActionXfer;
import com.ibm.eNetwork.beans.HOD.MacroActions;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class MacroScreensGUI extends Panel
{
  protected Frame frm;
  protected NCoDMsgLoader nls;
  protected Environment env;
  protected boolean changed;

  protected static class SDP extends Panel implements ActionListener, ItemListener
    {

      protected static class ActTab extends Panel implements ActionListener, ItemListener
	{

	  protected static class OD extends Panel implements ActionListener
	    {

	      /**
	       * Dialog that reorders the current screen's actions; it keeps the action list, the
	       * action choice and currMacroActions in the same order.
	       */
	      protected OD(ActTab tab)
		{
		  this.tab = tab;

		  Panel pCtr = new Panel(new GridLayout(2, 1));
		  Image im = tab.sdp.screens.env.getImage( "heup.gif" );
		  btnUp = new ImageButton(im, "", null, "", null, 0);
		  btnUp.addActionListener(this);
		  pCtr.add(btnUp);
		  im = tab.sdp.screens.env.getImage( "hedown.gif" );
		  btnDown = new ImageButton(im, "", null, "", null, 0);
		  btnDown.addActionListener(this);
		  pCtr.add(btnDown);

		  // Up to 12 rows are visible; entries here share indexes with chcActionId, since both
		  // start at its first item and keep its order.
		  lstActions = new List(12);
		  int nu = tab.chcActionId.getItemCount();
		  // only the existing actions are listed; the entries from the first "<" on are skipped
		  for ( int i=0;i<nu;i++ )
		    {
		      String ss = new String(tab.chcActionId.getItem(i));
		      if ( ss.startsWith("<") ) break;
		      lstActions.add(ss);
		    }

		  Panel p = new Panel();
		  p.add(lstActions);
		  p.add(pCtr);

		  dlgOrder = new MacroDialog(tab.sdp.screens.frm, tab.sdp.screens.nls.get("KEY_MACGUI_DLG_ACTION_ORDER"), 1, false, true);
                    dlgOrder.setMainPanel(p);
		}

	      protected void display()
		{
		  dlgOrder.display();
		}

	      /**
	       * A move changes three collections (currMacroActions, chcActionId and lstActions), all
	       * one step in the same direction, so they stay aligned by index.
	       */
	      public void actionPerformed(ActionEvent e)
		{
		  Object o = e.getSource();
		  if ( o instanceof ImageButton )
		    {
		      ImageButton ib = (ImageButton)e.getSource();
		      int ind=lstActions.getSelectedIndex();
		      // With nothing selected, there is nothing to move.
		      if ( ind==-1 ) return;
		      String actName = lstActions.getSelectedItem();
		      // The list index is used directly as the choice index, which holds only while both
		      // keep the same order.
		      MacroAction ma = tab.chcActionId.getAction(lstActions.getSelectedIndex());
		      if (ma==null) return;
		      int miInd = (tab.currMacroActions).indexOf(ma);
		      // If the action is not in currMacroActions, nothing is moved, so the three views
		      // never disagree.
		      if ( miInd==-1 ) return;

		      if ( ib==btnUp )
			{
			  // The first entry cannot move up; the bound is checked on the list index, not on
			  // miInd.
			  if ( ind>0 )
			    {
			      (tab.currMacroActions).remove(ma);
			      (tab.currMacroActions).add(miInd-1, ma);

			      tab.chcActionId.moveActionUp(ind);
			      lstActions.remove(ind);
			      lstActions.add(actName, ind-1);
			      lstActions.select(ind-1);
			    }
			}
		      else if ( ib==btnDown )
			{
			  // The last listed entry cannot move down.
			  if ( ind<lstActions.getItemCount()-1 )
			    {
			      (tab.currMacroActions).remove(ma);
			      (tab.currMacroActions).add(miInd+1, ma);

			      tab.chcActionId.moveActionDown(ind);
			      lstActions.remove(ind);
			      lstActions.add(actName, ind+1);
			      lstActions.select(ind+1);
			    }
			}
		    }
		}

	      private ActTab tab;
	      private List lstActions;
	      private ImageButton btnUp;
	      private ImageButton btnDown;
	      private MacroDialog dlgOrder;
	    }

	  protected static class ATP extends Panel implements ItemListener
	    {

	      protected static class ExtVal extends FocusAdapter
		{
		  /**
		   * Trace text is only stored when the text area loses focus, so typing alone does not
		   * update the action or its name in the choice.
		   */
		  public void focusLost(FocusEvent e)
		    {
		      String s = new String(atp.txtText.getText());
		      atp.currMacroActionTrace.setTraceData(s);
		      // The action's entry in the choice is renamed to the trace text.
		      atp.tab.chcActionId.renameAction(s);
		    }

		  protected ExtVal(ATP atp)
		    {
		      super();
		      this.atp = atp;
		    }

		  private ATP atp;
		}

	      protected ATP(ActTab tab)
		{
		  super();
		  this.tab = tab;
		  exitValid = new ExtVal(this);

		  gbLayout = new GridBagLayout();

		  chcTraceOut = new Choice();
		  chcTraceOut.add(tab.sdp.screens.nls.get("KEY_MACGUI_CHC_HOD_TRACE"));
		  chcTraceOut.add(tab.sdp.screens.nls.get("KEY_MACGUI_CHC_USER_TRACE"));
		  chcTraceOut.add(tab.sdp.screens.nls.get("KEY_MACGUI_CHC_COMMANDLINE_TRACE"));
		  chcTraceOut.addItemListener(this);

		  txtText = new TextArea(5, 40);
		  txtText.addFocusListener(exitValid);

		  setLayout(gbLayout);

		  addComponent(this, gbLayout, new Label(tab.sdp.screens.nls.get("KEY_MACGUI_LBL_TRACE_HANDLER")), 0, 0, GridBagConstraints.WEST);
		  addComponent(this, gbLayout, chcTraceOut, 1, 0, 0, 1, GridBagConstraints.WEST);

		  addComponent(this, gbLayout, new Label(tab.sdp.screens.nls.get("KEY_MACGUI_LBL_TRACE_TEXT")), 0, 1, GridBagConstraints.WEST);
		  // The text area spans four grid rows; the empty labels below fill rows 2 to 4 so the
		  // grid has those rows.
		  addComponent(this, gbLayout, txtText, 1, 1, 0, 4, GridBagConstraints.WEST);

		  addComponent(this, gbLayout, new Label(""), 0, 2, GridBagConstraints.WEST);
		  addComponent(this, gbLayout, new Label(""), 0, 3, GridBagConstraints.WEST);
		  addComponent(this, gbLayout, new Label(""), 0, 4, GridBagConstraints.WEST);
		}

	      protected void fillFields(MacroActionTrace mact)
		{
		  currMacroActionTrace = mact;

		  // trace types 1 and 2 map to the first two choice entries, anything else to the third
		  if ( currMacroActionTrace.getTraceType()==1 ) chcTraceOut.select(0);
		  else if ( currMacroActionTrace.getTraceType()==2 ) chcTraceOut.select(1);
		  else chcTraceOut.select(2);
		  txtText.setText(currMacroActionTrace.getTraceData());
		}

	      public void paint(Graphics g)
		{
		  // Both frames are drawn inside the panel's bounds, hence the -1 and -3; the 8-pixel
		  // insets keep child components clear of them.
		  Dimension d = getSize();
		  g.setColor(Color.black);
		  g.drawRect(0, 0, d.width-1, d.height-1);
		  g.setColor(Color.lightGray);
		  g.draw3DRect(1, 1, d.width-3, d.height-3, true);
		}

	      public Insets getInsets()
		{
		  return new Insets(8, 8, 8, 8);
		}

	      public void itemStateChanged(ItemEvent ie)
		{
		  // Any item event marks the screens as changed, even one that is then ignored.
		  tab.sdp.screens.changed = true;
		  Object o = null;
		  int trType = 3;
		  if ( (ie.getSource()) instanceof Choice )
		    {
		      o = ie.getSource();
		    }
		  else return;

		  if ( ((Choice)o)==chcTraceOut )
		    {
		      // This is the reverse of the mapping in fillFields: index 0 gives type 1, index 1
		      // gives type 2, and anything else gives type 3.
		      int ind = chcTraceOut.getSelectedIndex();
		      if ( ind==0 ) trType = 1;
		      else if ( ind==1 ) trType = 2;
		      else trType = 3;
		      currMacroActionTrace.setTraceType(trType);
		    }
		}

	      private ActTab tab;
	      protected MacroActionTrace currMacroActionTrace;
	      private GridBagLayout gbLayout;
	      private Choice chcTraceOut;
	      private TextArea txtText;
	      private ExtVal exitValid;
	    }

	  protected ActTab(SDP sdp)
	    {
	      super();
	      this.sdp = sdp;
	      initAP();
	    }

	  /**
	   * The action type is found by matching the start of selAct against each localized "new
	   * action" name. The first match wins, and the action at ind is cast to that type. If nothing
	   * matches, the card shown stays as it was.
	   */
	  protected void fillFields(String selAct, int ind)
	    {
	      if (selAct == null) return;

	      if ( selAct.startsWith(sdp.screens.nls.get("KEY_MACGUI_CHC_NEW_INPUT_NAME")) )
		{
		  // Card names must match the names registered in initAP, or show selects no card.
		  clActions.show(pnlActionsDtls, "inp");
		  sdp.screens.pSB.setSBMsg( sdp.screens.nls.get("KEY_MACGUI_SB_INPUT") );
		  pnlInputDtls.fillFields((MacroActionInput)chcActionId.getAction(ind));
		}
	      else if ( selAct.startsWith(sdp.screens.nls.get("KEY_MACGUI_CHC_NEW_EXTRACT_NAME")) )
		{
		  clActions.show(pnlActionsDtls, "ext");
		  sdp.screens.pSB.setSBMsg( sdp.screens.nls.get("KEY_MACGUI_SB_EXTRACT") );
		  pnlExtractDtls.fillFields((MacroActionExtract)chcActionId.getAction(ind));
		}
	      else if ( selAct.startsWith(sdp.screens.nls.get("KEY_MACGUI_CHC_NEW_PROMPT_NAME")) )
		{
		  clActions.show(pnlActionsDtls, "pro");
		  sdp.screens.pSB.setSBMsg( sdp.screens.nls.get("KEY_MACGUI_SB_PROMPT") );
		  pnlPromptDtls.fillFields((MacroActionPrompt)chcActionId.getAction(ind));
		}
	      else if ( selAct.startsWith(sdp.screens.nls.get("KEY_MACGUI_CHC_NEW_MESSAGE_NAME")) )
		{
		  clActions.show(pnlActionsDtls, "mes");
		  sdp.screens.pSB.setSBMsg( sdp.screens.nls.get("KEY_MACGUI_SB_MESSAGE") );
		  pnlMessageDtls.fillFields((MacroActionMessage)chcActionId.getAction(ind));
		}
	      else if ( selAct.startsWith(sdp.screens.nls.get("KEY_MACGUI_CHC_NEW_PAUSE_NAME")) )
		{
		  clActions.show(pnlActionsDtls, "pse");
		  sdp.screens.pSB.setSBMsg( sdp.screens.nls.get("KEY_MACGUI_SB_PAUSE") );
		  pnlPauseDtls.fillFields((MacroActionPause)chcActionId.getAction(ind));
		}
	      else if ( selAct.startsWith(sdp.screens.nls.get("KEY_MACGUI_CHC_NEW_BOX_NAME")) )
		{
		  clActions.show(pnlActionsDtls, "box");
		  sdp.screens.pSB.setSBMsg( sdp.screens.nls.get("KEY_MACGUI_SB_BOX") );
		  pnlBoxSelectDtls.fillFields((MacroActionBoxSelect)chcActionId.getAction(ind));
		}
	      else if ( selAct.startsWith(sdp.screens.nls.get("KEY_MACGUI_CHC_NEW_MOUSE_NAME")) )
		{
		  clActions.show(pnlActionsDtls, "mse");
		  sdp.screens.pSB.setSBMsg( sdp.screens.nls.get("KEY_MACGUI_SB_MOUSE") );
		  pnlMouseDtls.fillFields((MacroActionMouseClick)chcActionId.getAction(ind));
		}
	      else if ( selAct.startsWith(sdp.screens.nls.get("KEY_MACGUI_CHC_NEW_CW_NAME")) )
		{
		  clActions.show(pnlActionsDtls, "cw");
		  sdp.screens.pSB.setSBMsg( sdp.screens.nls.get("KEY_MACGUI_SB_CW") );
		  pnlCWDtls.fillFields((MacroActionCommWait)chcActionId.getAction(ind));
		}
	      else if ( selAct.startsWith(sdp.screens.nls.get("KEY_MACGUI_CHC_NEW_XFER_NAME")) )
		{
		  clActions.show(pnlActionsDtls, "xfr");
		  sdp.screens.pSB.setSBMsg( sdp.screens.nls.get("KEY_MACGUI_SB_XFER") );
		  pnlXferDtls.fillFields((MacroActionXfer)chcActionId.getAction(ind));
		}
	      else if ( selAct.startsWith(sdp.screens.nls.get("KEY_MACGUI_CHC_NEW_TRACE_NAME")) )
		{
		  clActions.show(pnlActionsDtls, "tra");
		  sdp.screens.pSB.setSBMsg( sdp.screens.nls.get("KEY_MACGUI_SB_TRACE") );
		  pnlTraceDtls.fillFields((MacroActionTrace)chcActionId.getAction(ind));
		}
	    }

	  protected void setMacro(MacroActions macroact)
	    {
	      setMacro(macroact, true);
	    }

	  private void initAP()
	    {
	      pnlActionId = new Panel(new FlowLayout(FlowLayout.LEFT));
	      // Each selection in the action choice is reported to this tab's itemStateChanged.
	      chcActionId = new ActId(this, 200);
	      chcActionId.addItemListener(this);
	      btnOrder = new Button(sdp.screens.nls.get("KEY_MACGUI_BTN_ORDER"));
	      btnOrder.addActionListener(this);
	      btnDel = new Button(sdp.screens.nls.get("KEY_MACGUI_BTN_DELETE"));
	      btnDel.addActionListener(this);
	      pnlActionId.add( new Label(sdp.screens.nls.get("KEY_MACGUI_LBL_ACTION")) );
	      pnlActionId.add(chcActionId);
	      pnlActionId.add(btnDel);
	      pnlActionId.add(btnOrder);

	      // Each details panel is added under a short card name that fillFields uses to bring it
	      // to the front.
	      clActions = new CardLayout(3, 3);
	      pnlActionsDtls = new Panel(clActions);

	      pnlInputDtls = new AIP(this);
	      pnlActionsDtls.add("inp", pnlInputDtls);

	      pnlPromptDtls = new APP(this);
	      pnlActionsDtls.add("pro", pnlPromptDtls);

	      pnlExtractDtls = new AEP(this);
	      pnlActionsDtls.add("ext", pnlExtractDtls);

	      pnlMessageDtls = new AMP(this);
	      pnlActionsDtls.add("mes", pnlMessageDtls);

	      pnlTraceDtls = new ATP(this);
	      pnlActionsDtls.add("tra", pnlTraceDtls);

	      pnlPauseDtls = new APausePanel(this);
	      pnlActionsDtls.add("pse", pnlPauseDtls);

	      pnlXferDtls = new AXferPanel(this);
	      pnlActionsDtls.add("xfr", pnlXferDtls);

	      pnlCWDtls = new ACWPanel(this);
	      pnlActionsDtls.add("cw", pnlCWDtls);

	      pnlMouseDtls = new AMouseClickPanel(this);
	      pnlActionsDtls.add("mse", pnlMouseDtls);

	      pnlBoxSelectDtls = new ABoxSelectPanel(this);
	      pnlActionsDtls.add("box", pnlBoxSelectDtls);

	      setLayout(new BorderLayout());
	      add(pnlActionId, BorderLayout.NORTH);
	      add(pnlActionsDtls, BorderLayout.SOUTH);
	    }

	  protected MacroActions currMacroActions;
	  protected ActId chcActionId;
	  private SDP sdp;
	  private Panel pnlActionId;
	  private Button btnDel;
	  private Button btnOrder;
	  private Panel pnlActionsDtls;
	  private CardLayout clActions;
	  private AIP pnlInputDtls;
	  private AEP pnlExtractDtls;
	  private APP pnlPromptDtls;
	  private AMP pnlMessageDtls;
	  private ATP pnlTraceDtls;
	  private APausePanel pnlPauseDtls;
	  private AXferPanel pnlXferDtls;
	  private ACWPanel pnlCWDtls;
	  private AMouseClickPanel pnlMouseDtls;
	  private ABoxSelectPanel pnlBoxSelectDtls;
	}

      private MacroScreensGUI screens;
    }
}
