package ibm.nways.jdm;

/**
 * A NavigationBrowserEventListener is implemented by classes that wish
 * to be notified when NavigationPoint selection changes.
 *
 */
public interface NavigationBrowserEventListener
{
/**
 * This method will be called when NavigationFolders are expanded.
 *
 * @param nfolder The NavigationFolder that has been expanded.
 */
public void navigationFolderExpanded(NavigationFolder nfolder);
/**
 * This method will be called when NavigationFolders are collapsed.
 *
 * @param nfolder The NavigationFolder that has been collapsed.
 */
public void navigationFolderCollapsed(NavigationFolder nfolder);
/**
 * This method will be called to signal when NavigationPoints have
 * been selected in the browser.
 *
 * @param navPoint The NavigationPoint that has been selected
 */
public void navPointSelected(NavigationPoint navPoint);
/**
 * This method will be called to signal when all NavigationPoint selections
 * have been cleared.
 */
public void navPointDeselected();
}
