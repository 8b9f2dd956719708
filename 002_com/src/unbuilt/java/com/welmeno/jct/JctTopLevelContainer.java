package com.welmeno.jct;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.Serializable;

/**
* Class:          JctTopLevelContainer
* Description:    This class implements an AWT container class, which is built to support the
*                 need for a single AWT container to contain all Jct components added to it (via
*                 the add() methods). This class is used as the main content pane
*/

public class JctTopLevelContainer extends Panel
{
  // Instance vars
  private JctContainerTracker ivContainerTracker = new JctContainerTracker();
  /**
   * The only child of this container. layout() stretches it over the whole area.
   */
  private Container ivInnerPanel = new Panel(); // just a general panel

/**
 * Constructor.
 */
public JctTopLevelContainer()
{
  // Registered before the inner panel is added, so this first add is reported to the tracker too.
  addContainerListener(ivContainerTracker);
  add(ivInnerPanel);

  //manage keystroke events
  ivContainerTracker.addKeyListener(new IKeyAdapter(this));

}

public JctContainerTracker getContainerTracker()
{ return ivContainerTracker; }


  /**
 * @return java.awt.Panel
 */
public Panel getContents()
{
  // ivInnerPanel is only ever assigned a Panel, so this cast cannot fail.
  return (Panel)ivInnerPanel;
}


  /**
 * @return java.awt.Container
 */
public static Container getTop(Component start)
{
  // Returns null when start has no parent.
  Container target = start.getParent();
  JctTopLevelContainer topContainer = null;

  if (target != null)
  {
    if (target instanceof JctTopLevelContainer)
      topContainer = (JctTopLevelContainer)target;

    // Climbs no higher than the child of a Frame. Each match overwrites topContainer, so the
    // outermost JctTopLevelContainer is the one returned.
    while (!(target.getParent() instanceof Frame) && target.getParent() != null)
    {
      target = target.getParent();
      if (target == null) break;
      if (target instanceof JctTopLevelContainer)
        topContainer = (JctTopLevelContainer)target;
    }
  }

  // return top level container if found. else return whatever was last reached
  if (topContainer != null)
    return topContainer;
  else
    return target;
}

/**
 * Lay out this container by stretching the inner panel over its whole size.
 */
public void layout()
{
  Dimension thisSize = getSize();
  ivInnerPanel.reshape(0,0, thisSize.width,thisSize.height);
}

/**
 * Returns the minimum size of the inner panel.
 */
public Dimension minimumSize()
{
  return ivInnerPanel.minimumSize();
}


  /**
 * Returns the preferred size of the inner panel.
 */
public Dimension preferredSize()
{
  return ivInnerPanel.preferredSize();
}


/**
 * @param contents java.awt.Panel
 */
public void setContents(Panel contents)
{
  if (ivInnerPanel != null)
    remove(ivInnerPanel);
  if (contents != null)
  {
    add(contents);
    ivInnerPanel = contents;
  }
}

/**
 * Shows the full help of the component under the mouse when F1 is pressed.
 */
static class IKeyAdapter extends KeyAdapter implements Serializable
{
    private final JctTopLevelContainer container;

    IKeyAdapter(JctTopLevelContainer container)
    {
        this.container = container;
    }

  /**
   * Invoked when a key has been pressed.
   */
  public void keyPressed(KeyEvent e)
  {
    // Only F1 is handled. Help is shown only when the component under the mouse is a JctPanel with
    // non-null full help.
    if (e.getKeyCode() == e.VK_F1)
    {
      Component comp = JctManager.getManager().getComponentUnderMouse();
      if ((comp instanceof JctPanel) &&
          (((JctPanel)comp).getFullHelp() != null))
        JctManager.getManager().showFullHelp(((JctPanel)comp).getFullHelp());
    }
  }
}
}
