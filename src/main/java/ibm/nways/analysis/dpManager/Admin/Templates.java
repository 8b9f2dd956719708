package ibm.nways.analysis.dpManager.Admin;

import ibm.nways.analysis.dpCommon.ResourceDefinition;
import ibm.nways.analysis.dpCommon.SortedStringVector;
import ibm.nways.analysis.dpManager.VectorUtil;
import ibm.nways.jdm.eui.ColumnLayout;
import ibm.nways.nhm.eui.AccumulatorBox;

import java.applet.Applet;
import java.awt.Container;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.rmi.RemoteException;
import java.util.ResourceBundle;
import java.util.Vector;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;

/**
 * Attaches pod and view templates to one resource id. In each box the left list holds available
 * names and the right list the applied ones. Edits only reach the server in save().
 */
public class Templates extends BasicConfigPanel
    implements ItemListener, JCItemListener
{
    private static ResourceBundle adminRB = ResourceBundle.getBundle("ibm.nways.analysis.dpManager.Admin.AdminResources");
    private final static String ADD_BUTTON_LABEL = adminRB.getString("s_Add"); 
    private final static String EDIT_BUTTON_LABEL = adminRB.getString("s_Edit");
    private final static String REMOVE_BUTTON_LABEL = adminRB.getString("s_Remove"); 
    private final static String NEW_BUTTON_LABEL = adminRB.getString("s_New");
    private final static String LOADED_POD_NAMES = adminRB.getString("s_LoadedPODNames");
    private final static String APPLIED_POD_NAMES = adminRB.getString("s_AppliedPODNames");
    private final static String LOADED_VIEW_NAMES = adminRB.getString("s_LoadedViewNames");
    private final static String APPLIED_VIEW_NAMES = adminRB.getString("s_AppliedViewNames");
    private DpAdminPanel adminPanel;
    private IdSelector resourceID;

    /** the accumulator boxes */
    private AccumulatorBox podBox = null; 
    private AccumulatorBox viewBox = null; 

    /** the pod and view names currently applied to the resource */
    private SortedStringVector podAssociated = null; 
    private SortedStringVector viewAssociated = null; 

    public Templates (DpAdminPanel dpap, Applet applet) 
    { 
        super(applet);
	adminPanel = dpap;
	resourceID = new IdSelector(adminRB.getString("s_ResourceIdentifier"), false);
	add("North", resourceID);
	resourceID.addItemListener(this);
	Container body = new Panel(new ColumnLayout(1));

	podBox = new AccumulatorBox(new Vector(), 
				    new Vector(), 
				    5,
				    LOADED_POD_NAMES,
				    APPLIED_POD_NAMES,
				    ADD_BUTTON_LABEL, 
				    REMOVE_BUTTON_LABEL, 
				    EDIT_BUTTON_LABEL,
				    200, 125);
		
	podBox.addItemListener(this);

	viewBox = new AccumulatorBox(new Vector(), 
				     new Vector(), 
				     5,
				     LOADED_VIEW_NAMES,
				     APPLIED_VIEW_NAMES,
				     ADD_BUTTON_LABEL, 
				     REMOVE_BUTTON_LABEL, 
				     EDIT_BUTTON_LABEL,
				     200, 125);

	viewBox.addItemListener(this);

	body.add(podBox);
	body.add(viewBox);
	this.add("Center", body);
	    
    }



    /** 
     * These methods tells how this panel handles cancel.
     */
    protected void cancel()
	{ 
	// Rereads from the server and so discards unsaved edits.
	displayTemplatesInfo(resourceID.getSelectedItem());
	setDirty(false);    
	}

    /**       
     * Display the templates information for the specified resourceID, 
     * and reset the boxes 
     */
    protected void displayTemplatesInfo(String resourceId)
    { 
	ResourceDefinition rsDef = null;
	Vector d = null;
	Vector views = null;
	// On a RemoteException the boxes keep their current contents.
	try 
	    {
		d = adminPanel.getClientApplet().getPollingObjectDefinitionList();
		rsDef = adminPanel.getClientApplet().getResourceDefinition(resourceId);
		views = adminPanel.getClientApplet().getViewNamesList();
	    } 
	catch (RemoteException e) 
	    { 
		e.printStackTrace(); 
		return;
	    }

	Vector left = null;
	Vector viewLeft = null;

	if (rsDef != null )
	    {	
		// Available names are all names minus those already applied.
		left = 
		    VectorUtil.diffOfTwoVectors(d, rsDef.getDefinitionVector());
		podAssociated = 
		    new SortedStringVector(rsDef.getDefinitionVector());

		viewLeft = 
		    VectorUtil.diffOfTwoVectors(views, rsDef.getViewsVector());

		viewAssociated = 
		    new SortedStringVector(rsDef.getViewsVector());
	    }
	else // not yet created 
	    { 
		left = d;
		podAssociated = null; 
		viewLeft = views;
		viewAssociated = null; 
	    }

	podBox.setLeftList(left);
	podBox.setRightList(podAssociated);

	viewBox.setLeftList(viewLeft);
	viewBox.setRightList(viewAssociated);
	podBox.reset();
	viewBox.reset();
	// A freshly loaded resource starts clean.
	setDirty(false);
    }    

    /** 
     * Displays the templates of the resource id chosen in the selector.
     */
    public void itemStateChanged(ItemEvent e)
	{ 
	Object source = e.getSource(); 
	if ( source == resourceID ) 
	    { 
	    displayTemplatesInfo((String)e.getItem());
	    }
	}	

    // handle item events coming from the accumulator box.
    public void itemStateChanged(JCItemEvent e)
	{ 
	Object source = e.getSource(); 

	if ( source == podBox)
	    { 
	    /* if selection event, just select pod */
	    if ( e.getStateChange() == ItemEvent.SELECTED )
		{
			adminPanel.setCurrentTab(adminPanel.getPollDefsPosition(), true);
		adminPanel.getDpePollDefs().selectItem(e.getItem().toString());
		}
	    else /* items added or removed, set dirty. */
		{
		// Only change codes with a bit in 0xc00 set mark the panel dirty. Any other code is
		// ignored.
		if ((e.getStateChange() & 0xc00) != 0)
		    { 
		    setDirty(true);
		    }
		}
	    }
	else if (source == viewBox)
	    {
	    // if selection event, just select view 
	    if ( e.getStateChange() == ItemEvent.SELECTED ) 
		{ 
			adminPanel.setCurrentTab(adminPanel.getViewsPosition(), true);
		adminPanel.getViews().selectItem(e.getItem().toString());
		} 
	    else  
		{ 
		if ((e.getStateChange() & 0xc00) != 0) 
		    {
		    setDirty(true);
		    } 
		}
	    } 
	}

    /**
     * This method brings in all the resources ids and 
     * calls select on the current resource id, or on the first
     * one if none is selected.
     */

    protected void populate()
    { 
	// The selection is remembered here because removeAllIds clears the selector.
	String current = null;
	    
	if (resourceID.getSelectedItem() != null )
	    current = resourceID.getSelectedItem(); 

	Vector d = null;

	try 
	    {
		d = adminPanel.getClientApplet().getResourceDefinitionList();
	    } 
	catch (RemoteException e) 
	    {
		e.printStackTrace(); 
		return;
	    }

	// The ids are only cleared after a successful fetch.
	resourceID.removeAllIds(); 

	if (d != null) 
	    {
		resourceID.addIds(d);
		if (resourceID.getItemCount() > 0 ) 
		    {
			// If nothing was selected, the first id is used.
			if (current == null || current.length() == 0)
			    current = resourceID.getItem(0);
			selectItem(current);
		    }
	    }
    }


    /** 
     * If the panel is dirty, compares the applied pods and views
     * against the last known ones, sends the additions and deletions
     * for the selected resource and resets the dirty status.
     */
    protected void save()
    { 
	if (isDirty())
	    {
		// based on the pods...
		Vector right = 
		    VectorUtil.stringsToVector(podBox.getRightListItems());

		// podAssociated is replaced before the remote call below. If that call fails, the previous
		// lists are restored and the panel stays dirty.
		Vector additions = 
		    VectorUtil.findAdditions(podAssociated, right);
			
		Vector deletions = 
		    VectorUtil.findDeletions(podAssociated, right);
			
		SortedStringVector savedPods = podAssociated;
		podAssociated = 
		    new SortedStringVector(right);
			    
		// based on the views...
		Vector viewRight = 
		    VectorUtil.stringsToVector(viewBox.getRightListItems());

		Vector viewAdditions = 
		    VectorUtil.findAdditions(viewAssociated, viewRight);
			
		Vector viewDeletions = 
		    VectorUtil.findDeletions(viewAssociated, viewRight);
			
		SortedStringVector savedViews = viewAssociated;
		viewAssociated = 
		    new SortedStringVector(viewRight);
			    

		try 
		    {		
			// Pod and view changes travel together. Either list may be null while the other is
			// not.
			if (additions != null || viewAdditions != null) 
			    { 
				adminPanel.getClientApplet().addTemplateDefinitionsToResource(additions, viewAdditions, "ALL", resourceID.getSelectedItem()); 
				System.out.println("POD and/or View added: ");
			    }
			
			if (deletions != null || viewDeletions != null)
			    {
				adminPanel.getClientApplet().removeTemplateDefinitionsFromResource(deletions, viewDeletions, "ALL", resourceID.getSelectedItem());
				System.out.println("POD and/or View deleted: ");
			    }
			
		    } 
		catch (RemoteException e) 
		    {
			e.printStackTrace(); 
			podAssociated = savedPods;
			viewAssociated = savedViews;
			return;
		    }
		setDirty(false);
	    }
    }

    /**
     * Selects the specified resource id and displays its templates.
     */
    public void selectItem(String resourceId)
    {
	resourceID.select(resourceId);
	displayTemplatesInfo(resourceId);
    }
}
