package com.ibm.eNetwork.beans.HOD.keyremap;

import com.ibm.eNetwork.beans.HOD.HODPanelBean;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The keyboard remap engine: key events run through a chain of KeyFilter layers (filters, first to
 * last; it starts with the KeyMap layer) and what comes out of the last layer goes to the key
 * listeners. The KeyMap layer turns mapped keys into action events for the action listeners of the
 * function's group (or of every group). A subclass changes the chain between unlinkFilters and
 * linkFilters.
 */
public class KeyboardRemap implements KeyListener
{
  protected Vector filters = new Vector();
  public Data data;
  protected KeyMap keyMap;

  private Vector keyListeners = new Vector();
  private Vector actionListeners = new Vector();
  private Hashtable groupListeners = new Hashtable();

  /**
   * Hands the output of the last layer to the key listeners.
   */
  private KeyListener output = new KeyListener()
  {
    public void keyPressed (KeyEvent e)
    {
      Vector l = listeners();
      for (int i = 0; i < l.size(); i++)
        ((KeyListener) l.elementAt(i)).keyPressed(e);
    }

    public void keyTyped (KeyEvent e)
    {
      Vector l = listeners();
      for (int i = 0; i < l.size(); i++)
        ((KeyListener) l.elementAt(i)).keyTyped(e);
    }

    public void keyReleased (KeyEvent e)
    {
      Vector l = listeners();
      for (int i = 0; i < l.size(); i++)
        ((KeyListener) l.elementAt(i)).keyReleased(e);
    }

    private Vector listeners ()
    {
      synchronized (keyListeners)
      {
        return (Vector) keyListeners.clone();
      }
    }
  };

  public KeyboardRemap (Data data, HODPanelBean bean)
  {
    this.data = data;
    keyMap = new KeyMap(data, this, bean);
    filters.addElement(keyMap);
    linkFilters();
  }

  /**
   * Takes the layers apart before the chain is changed.
   */
  protected synchronized void unlinkFilters ()
  {
    for (int i = 0; i < filters.size(); i++)
      ((KeyFilter) filters.elementAt(i)).setNext(null);
  }

  /**
   * Joins the layers in their order, the last one to the key listeners.
   */
  protected synchronized void linkFilters ()
  {
    for (int i = 0; i < filters.size(); i++)
      ((KeyFilter) filters.elementAt(i)).setNext(i + 1 < filters.size() ? (KeyListener) filters.elementAt(i + 1) : output);
  }

  private KeyListener first ()
  {
    synchronized (this)
    {
      return filters.isEmpty() ? output : (KeyListener) filters.elementAt(0);
    }
  }

  public void keyPressed (KeyEvent event)
  {
    first().keyPressed(event);
  }

  public void keyTyped (KeyEvent event)
  {
    first().keyTyped(event);
  }

  public void keyReleased (KeyEvent event)
  {
    first().keyReleased(event);
  }

  public void addKeyListener (KeyListener listener)
  {
    keyListeners.addElement(listener);
  }

  public void removeKeyListener (KeyListener listener)
  {
    keyListeners.removeElement(listener);
  }

  /**
   * Listens to the mapped functions of every group.
   */
  public void addActionListener (ActionListener listener)
  {
    actionListeners.addElement(listener);
  }

  /**
   * Listens to the mapped functions of one group (Data.HOST, Data.CHAR, Data.CUSTOM, ...).
   */
  public synchronized void addActionListener (String group, ActionListener listener)
  {
    Vector v = (Vector) groupListeners.get(group);
    if (v == null)
      groupListeners.put(group, v = new Vector());
    v.addElement(listener);
  }

  public synchronized void removeActionListener (ActionListener listener)
  {
    actionListeners.removeElement(listener);
    for (Enumeration e = groupListeners.elements(); e.hasMoreElements();)
      ((Vector) e.nextElement()).removeElement(listener);
  }

  /**
   * Sends a mapped function to the listeners of every group and of its own group.
   */
  protected void fireActionEvent (ActionEvent event, String group)
  {
    Vector l;
    synchronized (this)
    {
      l = (Vector) actionListeners.clone();
      Vector g = group == null ? null : (Vector) groupListeners.get(group);
      if (g != null)
        for (int i = 0; i < g.size(); i++)
          l.addElement(g.elementAt(i));
    }
    for (int i = 0; i < l.size(); i++)
      ((ActionListener) l.elementAt(i)).actionPerformed(event);
  }
}
