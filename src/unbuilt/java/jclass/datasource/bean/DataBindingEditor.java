/*
 * Property editor that shows every registered data model's meta-data tree in an outliner and
 * converts the selected node to and from a path string. getTree and addMetaDataLevel build the
 * tree, and top-level labels get the model name and a colon as a prefix. getDataBindingHierarchy
 * joins the labels from the selection up to, but not including, the root with "|".
 * setDataBindingHierarchy walks such a string back down to reselect a node. setValue rebuilds the
 * tree before selecting, so models registered after construction also appear.
 */
package jclass.datasource.bean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import jclass.beans.JCTabEditor;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCOutliner;
import jclass.bwt.JCOutlinerEvent;
import jclass.bwt.JCOutlinerFolderNode;
import jclass.bwt.JCOutlinerListener;
import jclass.bwt.JCOutlinerNode;
import jclass.bwt.JCOutlinerNodeStyle;
import jclass.datasource.DataModel;
import jclass.datasource.DataSourceBeanInstance;
import jclass.datasource.LocaleBundle;
import jclass.datasource.MetaDataModel;
import jclass.datasource.treemodel.TreeModel;
import jclass.datasource.treemodel.TreeNode;

public class DataBindingEditor extends JCTabEditor
                               implements JCOutlinerListener
{
    protected JCOutliner outliner;
    /*
     * If true, only the top level meta data nodes are shown, without
     * their children.
     */
    protected boolean topLevelOnly = false;

    public DataBindingEditor()
    {
	this(false);
    }

    public DataBindingEditor(boolean list)
    {
	// Must be set before getTree runs on the next line, because addMetaDataLevel reads it while
	// building the tree.
	topLevelOnly = list;

        outliner = new JCOutliner(getTree());
        outliner.setAllowMultipleSelections(false);
        outliner.getOutliner().setBackground(Color.white);
        outliner.setPreferredSize(400, 300);
        outliner.getDefaultNodeStyle().setShortcut(true);
        outliner.addItemListener(this);
	setLayout(new BorderLayout());
	add(outliner, BorderLayout.CENTER);

	resize(200, 300);
    }


    /**
     * Used to determine if a given meta data model has any
     * children (table node). Subclasses may override this.
     */
    protected boolean hasChildren(MetaDataModel mdm)
    {
	// Together with topLevelOnly, decides whether addMetaDataLevel makes a folder node, which is
	// then filled by addChildren, or a plain leaf node.
	return(mdm.hasChildren());
    }

    /**
     * Used to add the children of a given meta data model (table node)
     * to the outliner. Subclasses may override this.
     */
    protected void addChildren(JCOutlinerFolderNode parent, MetaDataModel mdm)
    {
	// The cast means the default implementation only handles meta-data models that are also
	// TreeNodes. Each child is added with a null model name, so only top-level labels carry the
	// "model:" prefix.
	Vector v = ((TreeNode)mdm).getChildren();
	Enumeration e = v.elements();

	while (e.hasMoreElements())
	    addMetaDataLevel(parent, (MetaDataModel)e.nextElement(), null);
    }

    private JCOutlinerFolderNode getTree()
    {
        // Entries whose model is null or has no meta-data tree are skipped, so a model with no
        // tree gets no node and cannot be selected.
        Vector v = DataSourceBeanInstance.getInstances();
        DataModel dm;
        MetaDataModel mdm;
        JCOutlinerFolderNode tree =
                   new JCOutlinerFolderNode(null,
						LocaleBundle.string("Data Source"));
        JCOutlinerNodeStyle dataSourceStyle = new JCOutlinerNodeStyle();
        tree.setStyle(dataSourceStyle);

        for(int i = 0; i < v.size(); i ++)
        {
            dm = (DataModel) v.elementAt(i);
            if(dm == null)
                continue;
            TreeModel tm = dm.getMetaDataTree();
            if(tm == null)
                continue;

            mdm = (MetaDataModel)tm.getRoot();
            // The model name is passed only here, so a top-level label reads for example
            // "Orders:Customers". That is the same "name:description" form that
            // DataBinding.setDataBinding(String) splits at the first colon.
            addMetaDataLevel(tree, mdm, dm.getModelName());
        }

        return(tree);
    }


    /*
     * Add node with children
     */
    private void addMetaDataLevel(JCOutlinerFolderNode parentFolder,
                                  MetaDataModel mdm, String dataModel)
    {
	JCOutlinerNodeStyle style;
	JCOutlinerNode node;
        String desc;

	if(mdm == null)
	    return;

	try
	{
	    style = new JCOutlinerNodeStyle();

            desc = mdm.getDescription();
            // Null or empty descriptions get a fixed text, so every node has a label to match when
            // a path is walked back down.
            if(desc == null || desc.length() == 0)
                desc = "No Description";

            if(dataModel != null)
                desc = dataModel + ":" + desc;

	    if(hasChildren(mdm) && !topLevelOnly)
	    {
		style.setShortcut(true);
		node = new JCOutlinerFolderNode(null,
					1,
					desc);
	    }
	    else
	    {
		node = new JCOutlinerNode(desc);
	    }

	    node.setStyle(style);
	    parentFolder.addNode(node);

	    // Leaf nodes end the recursion here. Folders are filled depth first through addChildren,
	    // which calls back into this method for each child.
	    if(!(node instanceof JCOutlinerFolderNode))
		return;

	    addChildren((JCOutlinerFolderNode) node, mdm);
	}
	catch (Exception e)
	{
            // An exception is only printed. A node already added stays in the tree, and the rest
            // of its subtree is dropped.
            e.printStackTrace();
        }
    }

    public void itemStateChanged(JCItemEvent e)
    {

    }

    public void outlinerNodeSelectBegin(JCOutlinerEvent e)
    {
        JCOutlinerNode node = e.getNode();

        // Vetoes selecting the synthetic "Data Source" root, which is not part of any binding
        // path.
        if(node == outliner.getRootNode())
            e.setAllowChange(false);
    }

    public void outlinerNodeSelectEnd(JCOutlinerEvent e)
    {
        // Reports the newly selected path with a null old value.
        support.firePropertyChange("dataBinding", null, getValue());
    }

    public void outlinerFolderStateChangeBegin(JCOutlinerEvent e){}
    public void outlinerFolderStateChangeEnd(JCOutlinerEvent e){}

    public Object getValue()
    {
        return(getDataBindingHierarchy());
    }

    public void setValue(Object value)
    {
        refreshTree();

        setDataBindingHierarchy((String)value);
    }

    private void refreshTree()
    {
        JCOutlinerFolderNode rootNode;

        rootNode = (JCOutlinerFolderNode) outliner.getRootNode();
        // The old root's children are cleared before the new tree replaces it.
        rootNode.setChildren(null);

        JCOutlinerFolderNode treeNode = getTree();

        outliner.setRootNode(treeNode);
        outliner.folderChanged(treeNode);
    }

    public String getAsText()
    {
	    String value = getDataBindingHierarchy();

        // Both a missing selection (null) and a selected root ("") display the localized prompt
        // instead of an empty string.
        if(value == null || value.equals(""))
            value = new String(LocaleBundle.string("Select a Data Source..."));

        return(value);
    }

    public void paintValue(Graphics gfx, Rectangle box)
    {
        String text = getAsText();

        FontMetrics fm = gfx.getFontMetrics();
        // Centers the font ascent vertically. For a box 20 high with ascent 12, baseline is 4, so
        // text is drawn at y+16 and the tops of the glyphs sit near y+4.
        int baseline = (box.height - fm.getAscent()) / 2;
        gfx.drawString(text, box.x, box.y + box.height - baseline);
    }

    public String getJavaInitializationString()
    {
	// With no selection the path is null, which is written as the null literal.
	String value = getDataBindingHierarchy();
	if(value == null)
	    return("null");
	return("\"" + value + "\"");
    }

    protected String getDataBindingHierarchy()
    {
        JCOutlinerNode node = outliner.getSelectedNode();
        String tempStr = "";

        if(node == null)
            return(null);

        // Stops before the root, whose parent is null. For example, selecting child "Orders" under
        // top-level node "Sales:Customers" yields "Sales:Customers|Orders", and selecting the root
        // itself yields "".
        while(node.getParent() != null)
        {
            if(tempStr.length() == 0)
                tempStr = node.getLabelString();
            else
                tempStr = node.getLabelString() + "|" + tempStr;

            node = node.getParent();
        }

        return(tempStr);
    }
    
    protected void setDataBindingHierarchy(String dataBinding)
    {
        JCOutlinerNode currentNode = outliner.getRootNode();
        JCOutlinerFolderNode folderNode;

        if(dataBinding != null && dataBinding.length() > 0)
        {   
            StringTokenizer tokenizer = new StringTokenizer(dataBinding, "|");
            JCOutlinerNode node;
            Vector children;
        
            // Each token is looked up only among the children of the node matched so far. A token
            // with no match leaves currentNode unchanged, so the next token is searched at the
            // same level.
            while(tokenizer.hasMoreTokens())
            {
                String treeNodeId = tokenizer.nextToken();
                
                children = currentNode.getChildren();
                // A node without children ends all further matching, because every remaining token
                // is skipped the same way.
                if(children == null)
                    continue;
                
                for(int i = 0; i < children.size(); i ++)
                {   
                    node = (JCOutlinerNode) children.elementAt(i);
                
                    if(node instanceof JCOutlinerFolderNode)
                    {   
                        folderNode = (JCOutlinerFolderNode) node;
                        // Every folder scanned on the way is set to state 5 before the label is
                        // compared, and it is also scrolled into view when the outliner is on
                        // screen.
                        folderNode.setState(5);
                    }
                    
                    if(outliner.isShowing())
                        outliner.makeNodeVisible(node);
                    
                    if(treeNodeId.equals(node.getLabelString()))
                    {   
                        currentNode = node;
                        break;
                    }
                }
            }

            // Only the final matched folder is set to state 1. Folders passed on the way keep the
            // state given in the loop.
            if(currentNode != null && currentNode instanceof JCOutlinerFolderNode &&
                               currentNode != outliner.getRootNode())
            {
                folderNode = (JCOutlinerFolderNode) currentNode;
                folderNode.setState(1);
            }
        }
        
        // If no token matched, the walk ends at the root, and the selection is cleared rather than
        // selecting the root that outlinerNodeSelectBegin refuses.
        if(currentNode == outliner.getRootNode())
            outliner.selectNode(null, null);
        else
        {
            outliner.selectNode(currentNode, null);
            if(outliner.isShowing())
                outliner.makeNodeVisible(currentNode);
        }
    }
}
