/*
 * Shows a centered header line above a row holding OK and Cancel, with both buttons present at
 * first. setHeader replaces the message, and setButtons rebuilds the button row from a bit mask.
 * Callers attach listeners to the public buttons themselves.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Label;
import java.awt.Panel;
import java.util.Properties;

/**
 * This is the panel to put in warning or confirm information.
 */
public class MacroConfirmPanel extends Panel
{
	private String className = this.getClass().getName();
  private Properties properties;

	public static final String HEADER  = "Header";

	public Button btnOK;
	public Button btnCancel;
	private Label lblHeader;
	private Panel pnlButt;

	private NCoDMsgLoader nls;

  public final static int CONFIRM_OK = 1;
  public final static int CONFIRM_CANCEL = 2;


	public MacroConfirmPanel(NCoDMsgLoader nls)
	{
		this.nls = nls;
		initPanel();
	}

	public void init()
	{

	}

	void initPanel()
	{
		this.setLayout( new BorderLayout() );
		
		btnOK = new Button();
		btnOK.setLabel(nls.get("KEY_OK"));
		btnCancel = new Button();
		btnCancel.setLabel(nls.get("KEY_CANCEL"));

		lblHeader = new Label(nls.get("KEY_GENERIC_CONFIRM"),Label.CENTER);

		pnlButt = new Panel();
		pnlButt.add(btnOK);
		pnlButt.add(btnCancel);

		this.add("South", pnlButt);
		this.add("Center", lblHeader);
		
	}

  public void setHeader (String s)
  {
    lblHeader.setText(s);
  }

  public void setButtons (int mask)
  {
    // Removing both buttons and the row first keeps repeated calls from adding a button twice.
    pnlButt.remove(btnOK);
    pnlButt.remove(btnCancel);
    remove(pnlButt);

    // Each bit adds one button, always in the order OK then Cancel: a mask of 1 shows OK only, 2
    // shows Cancel only, 3 shows both and 0 leaves an empty row.
    if ((mask & CONFIRM_OK) == CONFIRM_OK)
      pnlButt.add(btnOK);

    if ((mask & CONFIRM_CANCEL) == CONFIRM_CANCEL)
  		pnlButt.add(btnCancel);

    add("South", pnlButt); 

    // Lays the panel out again at once so the rebuilt button row takes effect without waiting for
    // the container to revalidate.
    doLayout();
  }

}
