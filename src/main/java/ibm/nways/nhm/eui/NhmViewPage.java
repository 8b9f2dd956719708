/*
 * A scrolling page that lays its components in one column inside an inner panel and keeps them in
 * a vector. The vector also tracks a current component, which defaults to the first added.
 * Subclasses supply the title, rebuilding, updating and event unregistering.
 */
package ibm.nways.nhm.eui;

import ibm.nways.analysis.dpManager.DpmClientApplet;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.util.Vector;

public abstract class NhmViewPage extends ScrollPane
{
    Component               currentComponent;
    Vector                  components = new Vector();
    /**
     * Zero rows with one column makes the grid grow one row per added component.
     */
    Panel panel = new Panel(new GridLayout(0,1,0,0));
    public NhmViewPage()
    {
        super();
        add(panel);
    }
    public void addComponent(Component comp)
    {
        panel.add(comp);
        components.addElement(comp);
    }
    public Vector getAllComponents()
    {
        return components;
    }
    public Component getCurrentComponent()
    {
       // Chosen lazily: with none set, the first component becomes current; with no components the
       // result stays null.
       if ((currentComponent == null) && !components.isEmpty())
           currentComponent = (Component) components.elementAt(0);
       return currentComponent;
    }
    abstract public String getTitle();
    public int numberOfComponents()
    {
        return components.size();
    }
    abstract public void recreateView();
    /**
     * Clears only the inner panel, which itself stays in the scroll pane, and resets the list and
     * the current component.
     */
    public void removeAll()
    {
        panel.removeAll();
        components = new Vector();
        currentComponent = null;
    }
    public void setCurrentComponent(int index)
    {
        // An index outside the vector throws; only a null element leaves the current component
        // unchanged.
        Component comp = (Component) components.elementAt(index);
        if (comp != null)
	{
            currentComponent = comp;
        }
    }
    public void setCurrentComponent(Component comp)
    {
        // Components never added through addComponent are ignored.
        if (components.contains(comp))
	{
            currentComponent = comp;
	}
    }
    abstract public void unregisterForEvents(DpmClientApplet dpmClient);
    abstract public void updateComponent(Component comp);
    abstract public void updateView();
    public void validate()
    {
        super.validate();
        {
            // make sure this page remains the
            // same size as its parent
            Component parent = getParent();
            if (parent != null)
            {
                Dimension dim = parent.getSize();
                setSize(dim);
            }
        }
    }
}
