/*
 * Shows, creates, deletes and edits polling object definitions that live behind the client applet
 * reached through adminPanel. Picking an id in pollingID loads its definition through
 * displayPODInfo, which fills and locks the form. New unlocks a blank form, Delete removes the
 * definition remotely and picks a neighbour, and save sends either a whole new definition or only
 * a changed notify object. A dirty flag, kept by the base panel, is raised by choice, spin-box and
 * text events. Text listeners are attached only while a text field has focus and are dropped again
 * on save and cancel.
 */
package ibm.nways.analysis.dpManager.Admin;

import ibm.nways.analysis.dpCommon.NotifyObject;
import ibm.nways.analysis.dpCommon.PollingObjectDefinition;
import ibm.nways.jdm.eui.ColumnLayout;
import ibm.nways.jdm.eui.FloatingPointInput;
import ibm.nways.jdm.eui.JDMInput;
import ibm.nways.jdm.eui.MessageBox;
import ibm.nways.jdm.eui.StringInput;

import java.applet.Applet;
import java.awt.Choice;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import jclass.bwt.JCActionEvent;
import jclass.bwt.JCActionListener;
import jclass.bwt.JCAlignerLayout;
import jclass.bwt.JCButton;
import jclass.bwt.JCGridLayout;
import jclass.bwt.JCSpinBox;
import jclass.bwt.JCSpinBoxEvent;
import jclass.bwt.JCSpinBoxListener;
import jclass.bwt.JCTextEvent;
import jclass.bwt.JCTextListener;

public class DpePollDefs extends BasicConfigPanel
    implements ItemListener,
		       JCActionListener,
		       FocusListener,
		       TextListener,
		       JCSpinBoxListener,
		       JCTextListener{

	private DpAdminPanel adminPanel;
	/**
	 * Last id the user picked or that survived a delete; cancel falls back to it to reload the
	 * form as it was.
	 */
	private String previous;

    private IdSelector pollingID;
	private JCButton newButton, deleteButton;
	private	TextArea expressionBox;
	private	Choice dataType;
	private StringInput units;
	private JCSpinBox pollingInterval;
    private Choice notifyVariable, armOperationBox;
    private FloatingPointInput armValueBox;
    private Choice   reArmOperationBox;
    private FloatingPointInput reArmValueBox;
	private PollingObjectDefinition newPOD;
	private NotifyObject newNotifyObj;

  // resource bundle
  private static ResourceBundle adminRB = ResourceBundle.getBundle("ibm.nways.analysis.dpManager.Admin.AdminResources");
  /**
   * Besides labelling the buttons, the New and Delete strings are compared with the action command
   * in actionPerformed to tell the two buttons apart.
   */
  private static final String NEW_BUTTON_LABEL    = adminRB.getString("s_New");
  private static final String DELETE_BUTTON_LABEL = adminRB.getString("s_Delete");
  private static final String POLLING_ID_LABEL = adminRB.getString("s_PollID");
  private static final String EXPRESSION_LABEL = adminRB.getString("s_Exp");
  private static final String DATA_TYPE_LABEL = adminRB.getString("s_DType");
  private static final String UNIT_LABEL = adminRB.getString("s_Units");
  private static final String POLL_INTVL_LABEL = adminRB.getString("s_PollIntvl");
  private static final String NOTIFY_LABEL = adminRB.getString("s_Notify");
  private static final String ARM_OP_LABEL = adminRB.getString("s_ArmOp");
  private static final String ARM_VALUE_LABEL = adminRB.getString("s_ArmVal");
  private static final String REARM_OP_LABEL = adminRB.getString("s_ReArmOp");
  private static final String REARM_VALUE_LABEL = adminRB.getString("s_ReArmVal");

/**
 * Builds the form with expression, data type and units read-only; they are unlocked only when New
 * is pressed for an id that does not exist yet.
 */
public DpePollDefs(DpAdminPanel ap, Applet a) {
		super(a);
		adminPanel = ap;

        pollingID = new IdSelector(POLLING_ID_LABEL, true);
		add("North", pollingID);
        pollingID.addItemListener(this);
        pollingID.addActionListener(this);

        // Expression Panel
		Panel expression = new Panel();
		expression.setLayout(new JCAlignerLayout(2, 20,10));
		Label expressionLabel = new Label(EXPRESSION_LABEL);
		expressionBox = new TextArea("",4,40,TextArea.SCROLLBARS_VERTICAL_ONLY);
		// Stays locked for existing definitions, because save sends only the notify object for an
		// id the server already knows.
		expressionBox.setEditable(false);

		expression.add(expressionLabel);   expression.add(expressionBox);

		Panel North = new Panel(); North.setLayout(new ColumnLayout());  North.add(expression);

        // Polling Object panel
		Panel dType = new Panel();
		dType.setLayout(new JCAlignerLayout(4,20,10));
		Label dataTypeLabel = new Label(DATA_TYPE_LABEL);
		dataType = new Choice();
        populateDataTypes();
		dataType.setEnabled(false);
		dataType.addItemListener(this);
		Label unitLabel = new Label(UNIT_LABEL);
		units = new StringInput("",20);
		units.setEditable(false);
		units.setBackground(Color.white);
		units.setForeground(Color.black);
		dType.add(dataTypeLabel); dType.add(dataType);
		dType.add(unitLabel);     dType.add(units);

		North.add(dType);

		// Notify Panel
		Panel notifyBox = new Panel();
		notifyBox.setLayout(new JCAlignerLayout(4,10,10));
		Label pollIntvl = new Label(POLL_INTVL_LABEL);
		pollingInterval = new JCSpinBox(6);
    	// The interval may be any positive int; save falls back to 1200 if the text will not
    	// parse.
    	pollingInterval.setMinimum(1);
    	pollingInterval.setMaximum(Integer.MAX_VALUE);
		pollingInterval.addSpinBoxListener(this);
        pollingInterval.addTextListener(this);
		Label notifyLabel = new Label(NOTIFY_LABEL);
		notifyVariable = new Choice();
        populateNotifyVariable();
        notifyVariable.addItemListener(this);
		Label armOpLabel =  new Label(ARM_OP_LABEL);
		armOperationBox = new Choice();
        armOperationBox.addItemListener(this);
		Label armValueLabel =  new Label(ARM_VALUE_LABEL);
		armValueBox = new FloatingPointInput(3.0f,0.0f,Float.MAX_VALUE,3.0f,8);
		armValueBox.setBackground(Color.white); armValueBox.setForeground(Color.black);
		Label reArmOpLabel = new Label(REARM_OP_LABEL);
		reArmOperationBox = new Choice();
        reArmOperationBox.addItemListener(this);
		Label reArmValueLabel = new Label(REARM_VALUE_LABEL);
		reArmValueBox = new FloatingPointInput(2.0f,0.0f,Float.MAX_VALUE, 2.0f,8);
		reArmValueBox.setBackground(Color.white); reArmValueBox.setForeground(Color.black);
		notifyBox.add(pollIntvl);  notifyBox.add(pollingInterval);
		notifyBox.add(notifyLabel); notifyBox.add(notifyVariable);
		notifyBox.add(armOpLabel); notifyBox.add(armOperationBox);
		notifyBox.add(armValueLabel); notifyBox.add(armValueBox);
		notifyBox.add(reArmOpLabel);  notifyBox.add(reArmOperationBox);
  		notifyBox.add(reArmValueLabel); notifyBox.add(reArmValueBox);

		Panel gridPanel = new Panel();
	    gridPanel.setLayout(new JCGridLayout(2,1,10,10));
		gridPanel.add(North);
		gridPanel.add(notifyBox);
		Panel Center = new Panel(new FlowLayout(FlowLayout.CENTER));
        Center.add(gridPanel);
  		add("Center", Center);

        // Goes through the override below, so this panel hears focus changes only from the four
        // text fields, not from the panel itself.
        addFocusListener(this);
		}


/**
 * Handles the New and Delete buttons of the id selector and hands every other action to the base
 * panel.
 */
public void actionPerformed(JCActionEvent event) {

	Object s= event.getSource();
	String actionCommand=event.getActionCommand();
	String error;

    if(s==pollingID &&actionCommand.equals(NEW_BUTTON_LABEL)) {
		/* verify it is new id !! */
		String chosen = pollingID.getSelectedItem();
		// find returns -999 for an unknown id, so an id typed over an existing one just selects it
		// instead of starting a duplicate.
		boolean oldID = pollingID.find(chosen)== -999? false:true;
		if(oldID) selectItem(chosen);
        else {
            //new ID
            displayPODInfo(chosen);
            expressionBox.setEditable(true);
            units.setEditable(true);
            dataType.setEnabled(true);
            setDirty(true);
            }
        }
	// delete
    else  if(s==pollingID && actionCommand.equals(DELETE_BUTTON_LABEL)) {
		// After a removal the item that followed moves into the freed index. With ids a,b,c,
		// deleting b at index 1 selects c; deleting a at index 0 falls to the next branch and
		// selects b; deleting c leaves two items, so index 0 (a) is chosen.
		int idIndex = -1;
		error = null;
		try {
		    error = adminPanel.getClientApplet().removePollingObjectDefinition(pollingID.getSelectedItem());
		} catch (RemoteException rEx){
	    	 rEx.printStackTrace();
	    	 error = rEx.toString();
		} // catch
		if(error==null){
			idIndex = pollingID.getSelectedIndex();
			pollingID.removeId(pollingID.getSelectedItem());
			if ((idIndex > 0)&&(pollingID.getItemCount()>idIndex)) {
				pollingID.select(idIndex);
				displayPODInfo(pollingID.getSelectedItem());
		    } else if (pollingID.getItemCount()>0) {
				pollingID.select(0);
				displayPODInfo(pollingID.getSelectedItem());
			} else {
				// there are no more ids to select
				displayPODInfo("");
			}
			// Keeps previous pointing at an id that still exists, so a later cancel does not try
			// to reload the deleted one.
			previous = pollingID.getSelectedItem();

			} else{
				// The server's error text is appended to the resource prefix and shown in a modal
				// box; the list is left untouched.
				error=adminRB.getString("s_MsgPodDeleteFailure")+error;
				new MessageBox(getParentFrame(), adminRB.getString("s_MsgDeleteFail"), error, true);
			}

        } else super.actionPerformed(event);
	}


/**
 * Overrides the component method so that a focus listener lands on the text fields whose edits
 * matter.
 */
public void addFocusListener(FocusListener fl) {
	armValueBox.addFocusListener(fl);
	reArmValueBox.addFocusListener(fl);
	units.addFocusListener(fl);
 	expressionBox.addFocusListener(fl);
 	}

protected void cancel() {

	// Listeners come off first so that rewriting the field text while reloading does not mark the
	// form dirty again.
	removeTextListener(this);
    if (previous !=null) selectItem(previous);
	else {
		if (pollingID.getSelectedIndex() < 0) pollingID.select(0);
		displayPODInfo(pollingID.getSelectedItem());
	} // else
	pollingID.requestFocus();
}


/**
 * Loads one definition into the form. A RemoteException is only printed, leaving pod null, so a
 * failed fetch looks the same as an id with no definition yet.
 */
protected void displayPODInfo(String name) {

	//pollingDefinitions
	PollingObjectDefinition pod = null;
	try {
      // a client applet
  	  pod = adminPanel.getClientApplet().getPollingDefinition(name);
    } catch (RemoteException rEx){
	    	 rEx.printStackTrace();
	} // catch

	// An existing definition is shown locked, and dirty is cleared once every field is filled.
	if(pod!=null){
	int type = pod.getDataType();
	String stype =	pod.toString(type);
	dataType.setEnabled(false);
	dataType.select(stype);
	String unit = pod.getUnits();
	units.setEditable(false);
	units.setText(unit);
	String expression = pod.getExpression();
	expressionBox.setEditable(false);
	expressionBox.setText(expression);
	NotifyObject n = pod.getNotifyObject();
	pollingInterval.setIntValue( n.getPollingInterval());
	String sNotifyType = n.toString(n.getWhenToNotify());
	notifyVariable.select(sNotifyType);
	int iNotifyType = n.toInt(sNotifyType);
	// Only notify type 4 uses the arm and rearm operations and values, so only then are they
	// enabled and filled.
	if (iNotifyType == 4) {
		  // arm and rearm boxes active
	 	armOperationBox.setEnabled(true);               reArmOperationBox.setEnabled(true);
		armValueBox.setEditable(true); 	              reArmValueBox.setEditable(true);
		String armOp = n.getArmOp();
		armOperationBox.select(armOp);
		String sArmVal = String.valueOf(n.getArmValue());
		armValueBox.setText(sArmVal);
		String rearmOp = n.getRearmOp();
		reArmOperationBox.select(rearmOp);
		String sReArmVal = String.valueOf(n.getRearmValue());
		reArmValueBox.setText(sReArmVal);
	} else {
	 	armOperationBox.setEnabled(false);     reArmOperationBox.setEnabled(false);
		armValueBox.setEditable(false); 	         reArmValueBox.setEditable(false);
	    		} // else
            setDirty(false);
		}
	 else {
		units.setText("");
		// 1200 matches save's fallback of 20*60. This branch leaves the data type and notify
		// choices as they were.
		pollingInterval.setIntValue( 1200); // default
		armValueBox.setText("");
		reArmValueBox.setText("");
		expressionBox.setText("");
        setDirty(true);
	}

}

/**
 * Text listeners are attached only while a field has focus, so text changes made by code while the
 * field is unfocused do not reach textValueChanged.
 */
public void focusGained(FocusEvent e) {
	((TextComponent)e.getComponent()).addTextListener(this);
	}



public void focusLost(FocusEvent e) {
	((TextComponent)e.getComponent()).removeTextListener(this);
	}


/**
 * Selecting an id remembers it for cancel and reloads the form. A change of notify type turns the
 * arm controls on or off, and any choice change marks the form dirty.
 */
public void itemStateChanged(ItemEvent ie) {

  if( ie.getSource() == pollingID && ie.getStateChange()== ItemEvent.SELECTED) {
	  previous=(String)ie.getItem();
	  displayPODInfo((String)ie.getItem());
  		} // end polling ID
  else   if (ie.getSource() == notifyVariable) {
	  if(NotifyObject.toInt(notifyVariable.getSelectedItem())== 4){
	 	armOperationBox.setEnabled(true);            reArmOperationBox.setEnabled(true);
		armValueBox.setEditable(true); 	           reArmValueBox.setEditable(true);
	    } else {
	 	armOperationBox.setEnabled(false);   reArmOperationBox.setEnabled(false);
		armValueBox.setEditable(false); 	 reArmValueBox.setEditable(false);
	  } // else
	  setDirty(true);
	  }
  else if((ie.getSource() == dataType )||(ie.getSource() == armOperationBox)||(ie.getSource() == reArmOperationBox)) setDirty(true);

}


 /**
  * Reloads the id list from the server and selects the id selected before, or the first id if none
  * was. If the fetch fails, the old list and op choices stay as they are.
  */
 protected void populate(){

	// keep current selection
	String IDtoSelect = null;
	if(pollingID.getSelectedItem()!=null) IDtoSelect=pollingID.getSelectedItem();

	//pollingDefinitions
	Vector pDefs = null;
	try {
      // a client applet
      pDefs = adminPanel.getClientApplet().getPollingObjectDefinitionList();
    } catch (RemoteException rEx){
	    	 rEx.printStackTrace();
	} // catch
	if(pDefs!=null){
		pollingID.removeAllIds();
		pollingID.addIds(pDefs);
		populateArmOp();
		populateReArmOp();
		} // if update
		if (pollingID.getItemCount()>0) {
			if((IDtoSelect==null)||(IDtoSelect.length()==0)) IDtoSelect = pollingID.getItem(0);
			selectItem(IDtoSelect);
		} // if > 0
}


/**
 * Both op choices are refilled from NotifyObject.getOps, so the names that displayPODInfo selects
 * must appear in that list.
 */
private void populateArmOp() {

	armOperationBox.removeAll();
	Enumeration op = NotifyObject.getOps().elements();
	while (op.hasMoreElements())  armOperationBox.add((String)op.nextElement());

}


private void populateDataTypes() {

	dataType.removeAll();
	Enumeration dtypes = PollingObjectDefinition.getDataTypes().elements();
	while (dtypes.hasMoreElements())  dataType.add((String)dtypes.nextElement());
}


private void populateNotifyVariable() {

	notifyVariable.removeAll();
	Enumeration notify = NotifyObject.getNotifyTypes().elements();
	while (notify.hasMoreElements())  notifyVariable.add((String)notify.nextElement());

}


public void populateReArmOp() {

	reArmOperationBox.removeAll();
	Enumeration op = NotifyObject.getOps().elements();
	while (op.hasMoreElements())  reArmOperationBox.add((String)op.nextElement());

}


/**
 * Any exception thrown while detaching is swallowed, so this can be called whether or not the
 * listener was attached.
 */
public void removeTextListener(TextListener ft) {
	try {
		armValueBox.removeTextListener(ft);
		reArmValueBox.removeTextListener(ft);
		units.removeTextListener(ft);
 		expressionBox.removeTextListener(ft);
  	} catch(Exception e){}
		}


/**
 * Writes the form back only when dirty. The server decides the path: an unknown id gets a full new
 * definition, a known id gets only a new notify object.
 */
protected void save() {

	if(isDirty()){
		//save directly; no check for modification required
	    int pollInterval = 20*60;
	    String id = pollingID.getSelectedItem();
		int notifyType = NotifyObject.toInt(notifyVariable.getSelectedItem());
	    String armOp = armOperationBox.getSelectedItem();
	    String reArmOp= reArmOperationBox.getSelectedItem();
	    float armValue = armValueBox.numericValue();
	    float reArmValue = reArmValueBox.numericValue();
	    try {
	    	// If the spin box text is not a number, the interval stays at 20*60 = 1200.
	    	pollInterval = Integer.parseInt(pollingInterval.getText());
		} catch( NumberFormatException nEx){
	       nEx.printStackTrace();
		}
		NotifyObject n = null;
		// Notify type 4 builds the object from the arm and rearm settings; any other type keeps
		// only the type and interval.
		if(notifyType== 4){
			n = new NotifyObject(armOp, armValue, reArmOp, reArmValue, pollInterval);
		} else {
			n = new NotifyObject(notifyType, pollInterval );
		} // if else
		PollingObjectDefinition pod = (PollingObjectDefinition) null;
		try {
          // a client applet
      	  pod =  adminPanel.getClientApplet().getPollingDefinition(id);
    	} catch (RemoteException rEx){
	    	 rEx.printStackTrace();
	    	 // Returning here skips clearing dirty, so the unsaved edits remain flagged.
	    	 return;
		} // catch
		if(pod==null) {
		  // a new polling object definition
		  int dType = PollingObjectDefinition.toInt(dataType.getSelectedItem());
		  String exp = expressionBox.getText();
		  String unit = units.getText();
		  PollingObjectDefinition newPOD =  new PollingObjectDefinition( id, dType, exp, unit, n);
		  try {
          // a client applet
      	  adminPanel.getClientApplet().addPollingObjectDefinition(newPOD);
    	} catch (RemoteException rEx){
	    	 rEx.printStackTrace();
	    	 return;
		} // catch
		// The new id is added locally and reselected, which refetches it from the server, locks
		// the fields and clears dirty.
		pollingID.addId(id);
		selectItem(id);
		}
	else{	// modify notify object
			try {
            // a client applet
          adminPanel.getClientApplet().modifyPollingObjectDefinition(id, n);
          } catch ( Exception e){
          e.printStackTrace();
        } // catch
		} // else
	} // if dirty
	setDirty(false);
	removeTextListener(this);
	pollingID.requestFocus();
}


/**
 * Selects the id in the list and loads its definition into the form.
 */
public void selectItem(String item) {
	pollingID.select(item);
	displayPODInfo(item);
	}


public void spinBoxChangeBegin(JCSpinBoxEvent spinBoxEvent) {

}


/**
 * Only the end of a spin marks the form dirty, so a spin counts once however many steps it moved.
 */
public void spinBoxChangeEnd(JCSpinBoxEvent spinBoxEvent) {

	this.setDirty(true);

}


public void textValueChangeBegin(JCTextEvent jcTextEvent) {
}


public void textValueChangeEnd(JCTextEvent jcTextEvent) {
	this.setDirty(true);
}


/**
 * Dirty tracks validity rather than simply being set: clearing the expression sets dirty to false,
 * so save then skips sending it. The other fields report their own validity through JDMInput.
 */
public void textValueChanged(TextEvent te) {
    if(te.getSource() == expressionBox) this.setDirty(validExpressionValue(expressionBox.getText()));
    else this.setDirty(((JDMInput)te.getSource()).isValidValue());
	}


public static boolean validExpressionValue(String s){
	// an expression counts as valid when it is not empty
	boolean valid = false;
	// Whitespace counts: a string of two spaces has length 2 and is accepted.
	if((s!=null)&&(s.length()>0))valid = true;
	return valid;
	}


}
