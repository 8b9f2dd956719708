/*
 * Navigation destination for a folder's status detail: the superclass gets the panel class name,
 * and newPanel casts its panel to FolderStatusDestPanel and initializes it with the stored folder.
 */
package ibm.nways.jdm;

import java.awt.Panel;

public class FolderStatusDestination extends NavigationDestination {
    private NavigationFolder folder;

    public FolderStatusDestination(NavigationFolder folder)
    {
        // Passes a null containing model.
        this(folder, null);
    }

    public FolderStatusDestination(NavigationFolder folder, RemoteModel containingModel)
    {
        super("ibm.nways.jdm.FolderStatusDestPanel", containingModel);
        this.folder = folder;
    }

    public Panel newPanel(BrowserApplet browser, NavigationContext context)
    {
        // The cast throws ClassCastException if the superclass builds another panel type.
        FolderStatusDestPanel folderStatus=
            (FolderStatusDestPanel)super.newPanel(browser, context);
        folderStatus.initForFolder(folder);
        return folderStatus;
    }
}
