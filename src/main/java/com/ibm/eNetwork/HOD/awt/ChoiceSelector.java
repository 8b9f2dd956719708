package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.beans.HOD.DataChoice;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Choice of a DataChoice with up and down arrows beside it, used on Unix where a long
 * Choice pops up a menu that runs off the screen: the arrows step the selection one item at a
 * time through the DataChoice, so its property change fires as for a pick from the menu.
 */
public class ChoiceSelector extends Panel implements ActionListener
{
  private DataChoice owner;
  private Choice choice;
  private ArrowButton up;
  private ArrowButton down;

  public ChoiceSelector(DataChoice owner, Choice choice)
  {
    this.owner = owner;
    this.choice = choice;

    up = new ArrowButton(ArrowButton.UP);
    down = new ArrowButton(ArrowButton.DOWN);
    up.addActionListener(this);
    down.addActionListener(this);

    Panel arrows = new Panel(new GridLayout(2, 1));
    arrows.add(up);
    arrows.add(down);

    setLayout(new BorderLayout());
    add(choice, BorderLayout.CENTER);
    add(arrows, BorderLayout.EAST);
  }

  /** an arrow selects the previous or next item; nothing happens past either end */
  public void actionPerformed(ActionEvent e)
  {
    if (!choice.isEnabled() || choice.getItemCount() == 0)
      return;

    int index = owner.getSelectedIndex();
    if (e.getSource() == up)
      owner.selectItem(index - 1);
    else if (e.getSource() == down)
      owner.selectItem(index + 1);
  }
}
