package com.ibm.eNetwork.HOD.awt;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * A row of Tabs over a stack of cards, one card per tab; selecting a tab shows its card. A click
 * on a tab is reported to the action listeners with the Tab as the event source.
 */
public class TabPanel extends Panel
{
  private Panel tabRow = new Panel(new FlowLayout(FlowLayout.LEFT, 0, 0));
  private CardLayout cardLayout = new CardLayout();
  private Panel cards = new Panel(cardLayout);
  private Vector tabs = new Vector();
  private Tab selected;
  private ActionListener actionListener;

  public TabPanel()
  {
    super(new BorderLayout());
    add("North", tabRow);
    add("Center", cards);
  }

  public void addCard(Tab tab, Component card)
  {
    tab.owner = this;
    tabs.addElement(tab);
    tabRow.add(tab);
    cards.add(card, String.valueOf(tabs.size() - 1));
    if (selected == null)
      select(tab);
    else
      tab.setSelected(false);
  }

  /** Shows the tab's card and gives the tab the focus. */
  public void setTabFocus(Tab tab)
  {
    select(tab);
    tab.requestFocus();
  }

  public Tab getSelectedTab()
  {
    return selected;
  }

  public int getSelectedIndex()
  {
    return selected == null ? -1 : tabs.indexOf(selected);
  }

  public synchronized void addActionListener(ActionListener l)
  {
    actionListener = AWTEventMulticaster.add(actionListener, l);
  }

  public synchronized void removeActionListener(ActionListener l)
  {
    actionListener = AWTEventMulticaster.remove(actionListener, l);
  }

  void tabClicked(Tab tab)
  {
    setTabFocus(tab);
    ActionListener l = actionListener;
    if (l != null)
      l.actionPerformed(new ActionEvent(tab, ActionEvent.ACTION_PERFORMED, tab.getLabel()));
  }

  private void select(Tab tab)
  {
    int index = tabs.indexOf(tab);
    if (index < 0)
      return;
    if (selected != null)
      selected.setSelected(false);
    selected = tab;
    tab.setSelected(true);
    cardLayout.show(cards, String.valueOf(index));
  }
}
