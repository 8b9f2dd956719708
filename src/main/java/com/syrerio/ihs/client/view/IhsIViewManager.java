/*
 * Declares the contract a view manager implements: adding, deleting and closing views and their
 * descendants, looking up views for a resource, setting the current view and zoom, relaying
 * messages and authority checks, and taking completion calls after a view's edit, save, display,
 * status and update work. Implementations also supply the Frame and the display size that views
 * use.
 */
package com.syrerio.ihs.client.view;

import java.awt.Dimension;
import java.awt.Frame;

/**
 * Interface to be implemented by the view manager.
 */
public interface IhsIViewManager
{
    static final String COPYRIGHT = "Licensed Materials-Property Acme Software\n" +
    								"5697-GEM\n(c)Acme Software 1997,2001\n" +
    								"All rights reserved";
    
    public IhsAView addView(IhsViewModel cptModel, IhsAView owningView);

    public IhsViewList addViews(IhsViewModelList models, IhsAView owningView);

	public boolean changeViewType(IhsAView viewToChange, int oldTypeOfEdit);
    
	public boolean checkForDescendants(IhsAView owningView, boolean isReplacing);
	
    public void clearMessage();
    
	/**
	 * The two flags pass whether descendant views should be checked first and whether the view is
	 * being replaced; the boolean result reports the outcome to the caller.
	 */
	public boolean closeViewAndDescendants(IhsAView owningView,
											boolean checkForDescendants,
											boolean isReplacing);

    public void deleteView(IhsAView viewToDelete);

    public void deleteViews(IhsViewList views);
    
	public void editActionComplete(IhsAView viewOfEdit);
	
    public IhsAView getDefaultActionView(IhsAResource resource, IhsAView owningView);

    public Frame getFrame();

	public IhsAView getView(IhsAResource resource, IhsAView owningView);
	
	public Dimension getViewDisplaySize();

	public IhsViewList getViewList();	

	public void handleMessage(String message);
	
	public boolean hasAuthority(int authority);
    
	public boolean isFiltered(IhsAResource resource);

	public void saveAll();
		
	public void saveViewComplete(IhsAView viewOfEdit);
	
	public boolean serverConnected();

	public void setCurrentView(IhsAView view);
	    
	public void setZoomOn(boolean isZoomOn);
		    
	public void symbolSelected(IhsAView viewOfSymbol);
		
	public void viewActionComplete(IhsAView viewOfEdit);	
	
	public void viewDisplayComplete(IhsAView viewOfEdit);	
	
	public void viewEdited(boolean isViewEdited, IhsAView viewOfEdit);
	
	public void viewStatusComplete(IhsAView viewOfEdit);	
	
	public void viewUpdateComplete(IhsAView viewOfEdit);	
}
