package ibm.nways.jdm;

/**
 * Told when a folder's children change or it is opened or closed by the program (the navigation
 * tree shows these).
 */
public interface NavigationFolderListener {
	public boolean addNavigationFolderChild(NavigationFolder parent, NavigationPoint child);
	public boolean removeNavigationFolderChild(NavigationFolder parent, NavigationPoint child);
	public void setIsExpanded(NavigationFolder parent, boolean expand);
}
