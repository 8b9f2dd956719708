package com.syrerio.ihs.client.commondefs;

/**
 * This class encapsulates information that is passed to observers of 
 * <code> <a href="IhsHieView.html">IhsHieView</a> </code>
 * when the view is being closed.
 * 
 * <P>
 * Known observers of <code> <a href="IhsHieView.html">IhsHieView</a> </code>
 * are:
 * 
 * <UL>
 *   <LI><code><a href="IhsAction.html"> IhsAction</a></code></LI>
 * </UL>
 * @see IhsAObserverUpdate
 * 
 */
public class IhsCloseViewUpdate extends IhsAObserverUpdate {
 private static final String COPYRIGHT =
     "Licensed Materials-Property Example " +
     "Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

   /**
    * Set only by the constructor. No setters exist.
    */
   boolean saveChanges_   = false;
   boolean promptForSave_ = false;
    
   // ********************************* Constructors ******************************************** 
   
   /**
    * Constructor.
    * @param saveChanges true if need to save the changes made to the 
    * view, false if not.
    * @param promptForSave true if need to ask user if it is okay to 
    * to save changes, false if save without prompting.
    */
   public IhsCloseViewUpdate(boolean saveChanges, boolean promptForSave)
   {
	 saveChanges_ = saveChanges;
	 promptForSave_ = promptForSave;
   }
    
   /**
    * Read by the observer handling the close, which decides from it whether to ask before saving.
    */
   public boolean getPromptForSave()
   {
	 return promptForSave_;
   }
    
   public boolean getSaveChanges()
   {
	 return saveChanges_;
   }
}
