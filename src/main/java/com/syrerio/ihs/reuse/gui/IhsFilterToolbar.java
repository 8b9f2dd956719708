package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctToolBar;
import com.syrerio.ihs.client.util.IhsFilterInfo;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This class represents a toolstrip panel of filter buttons.
 *
 *
 * Toolbar ------------------------------------------
 *         ( icon )   ( icon )   xxxxxxxxxxxxxxxxxxxx
 *          label1     label2
 *
 *  Note:
 *        - the buttons are kept in a grid panel on the
 *          left of the toolbar so they are consistently sized.
 */
public class IhsFilterToolbar extends JctToolBar implements IhsIFilterContainer
{
  /**
   * Copyright marker
   */
  private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

  /**
   * name of the class used for logging purposes
   */
  private static final String CLASS_NAME = "IhsFilterToolbar";

  /**
   * RAS tracing constants
   */
  private static final String RASconstructor1 = CLASS_NAME + ":IhsFilterToolbar(aSize)";
  private static final String RASclose = CLASS_NAME + ":close()";

  /**
   *  Panel holding the filter buttons.
   */
  private Panel buttonPanel_;

  /**
   * Parent dialog
   */
  private IhsAFilterDisplay filterDisplay_;

  /**
   * Mouse listener for button clicks
   */
  private RMouseAdapter myMouseListener_ = new RMouseAdapter(this);

  /**
   * Keyboard listener for button clicks
   */
  private RKeyAdapter myKeyListener_ = new RKeyAdapter(this);

  /**
   * Constructor
   */
  public IhsFilterToolbar(IhsAFilterDisplay parentDlg)
  {
    // A size of 0 lets the column count follow the number of buttons.
    this(parentDlg, 0);
  }

  /**
   * Constructor
   */
  public IhsFilterToolbar(IhsAFilterDisplay parentDlg, int size)
  {
    filterDisplay_ = parentDlg;

    // Make sure we are not floating
    this.setFloatMode(false);

    // BorderLayout keeps the button panel at the left of the toolbar
    this.setLayout(new BorderLayout());

    // Panel to contain buttons
    buttonPanel_ = new Panel();

    // One row keeps the buttons the same width. A size of 0 lets the column count follow the
    // number of buttons.
    buttonPanel_.setLayout(new GridLayout(1, size)); // 1 rows; N columns

    // Ensures buttons are added on left hand side of toolbar
    this.add(buttonPanel_, BorderLayout.WEST);

    if (IhsRAS.traceOn(64, 272))
      IhsRAS.methodEntryExit(RASconstructor1);
  }


  /**
   * Listen for mouse and key events of the filter object
   */
  public void addIFilterListener(IhsIFilterObject t)
  {
    // add listener
    ((Component)t).addMouseListener(myMouseListener_);
    ((Component)t).addKeyListener(myKeyListener_);
  }


  /**
   * Components that are not IhsIFilterObject are added without click or key listeners.
   */
  public void addToPanel(Component comp)
  {
    buttonPanel_.add(comp);

    if (comp instanceof IhsIFilterObject)
      addIFilterListener((IhsIFilterObject)comp);
  }


  /**
   * Close the container
   */
  public void close()
  {
    if (IhsRAS.traceOn(64, 2))
    {
      IhsRAS.methodEntryExit(RASclose, toString());
    }

    // remove the components
    if (buttonPanel_ != null)
    {
      // buttonPanel_ is null after a previous close.
      buttonPanel_.removeAll();
    }

    // remove the components
    this.removeAll();

    // set to null
    buttonPanel_ = null;
    filterDisplay_ = null;
  }


  /**
   * Factory method for generating filter buttons
   *
   * @param fi filter information object
   * @return IhsIFilterObject new filter button
   */
  public IhsIFilterObject createFilterObject(IhsFilterInfo fi)
  {
    // The filter state is set after construction and the saved current state is synced to it, so
    // only a real change is reported on the first click or key press.
    IhsFilterButton filterObject;

    // create new filter button
    filterObject = new IhsFilterButton(fi.getId(), fi.getLabel(), fi.getCount(), fi.getColor(), fi.getFlyover());

    // set previous filter state
    filterObject.setFilterState(fi.getFilterState());
    filterObject.setCurrentState();

    // add to toolbar
    addToPanel(filterObject);

    return (filterObject);
  }


  /**
   * Gets the button panel.
   *
   * @return Panel buttonPanel
   */
  public Panel getButtonPanel()
  {
    return (buttonPanel_);
  }


  /**
   * Refresh the display
   */
  public void refresh()
  {
    // properly redisplay and layout the buttons
    invalidate();
    validate();

    // Each button is repainted as well as the toolbar so that changed counts and colors show.
    for (int i = 0; i < buttonPanel_.getComponentCount(); i++)
      buttonPanel_.getComponent(i).repaint();

    repaint();
  }

  /**
   * Handles mouse events
   */
  static class RMouseAdapter extends MouseAdapter
  {
    /**
     * RAS tracing constants
     */
    private static final String RASRMouseAdapter = CLASS_NAME + ".RMouseAdapter";
    private static final String RASmouseReleased = CLASS_NAME + ".RMouseAdapter:mouseReleased(MouseEvent)";

    private final IhsFilterToolbar toolbar;

    RMouseAdapter(IhsFilterToolbar t)
    {
      toolbar = t;
    }


    public void mouseReleased(MouseEvent e)
    {
      boolean tracing = IhsRAS.traceOn(64, 2);
      long mId = 0L;

      if (tracing)
        mId = IhsRAS.methodEntry(RASmouseReleased, IhsRAS.toString(e));

      // the source and button checks have no effect; every event is processed
      if (e.getSource() instanceof IhsIFilterObject && !e.isMetaDown() && !e.isPopupTrigger())
      {
      }

      // process the event
      IhsIFilterObject b = (IhsIFilterObject)e.getSource();
      // Every source must be an IhsIFilterObject; only those get this listener. A release that
      // leaves the state unchanged is ignored.
      int eventState = b.getFilterState();
      int buttonState = b.getCurrentState();

      if (eventState != buttonState)
      {
        // The new state is saved before notifying, so one change is reported only once.
        b.setCurrentState();

        // notify filter display container
        toolbar.filterDisplay_.objectClicked(b.getId());
      }

      if (tracing)
        IhsRAS.methodExit(RASmouseReleased, mId);
    }
  }


  /**
   * This handles key presses on filter buttons the same way RMouseAdapter handles releases. Any
   * key is processed.
   */
  static class RKeyAdapter extends KeyAdapter
  {
    private final IhsFilterToolbar toolbar;

    RKeyAdapter(IhsFilterToolbar t)
    {
      toolbar = t;
    }


    public void keyPressed(KeyEvent e)
    {
      // the source and modifier checks have no effect; every event is processed
      if (e.getSource() instanceof IhsIFilterObject && !e.isMetaDown())
      {
      }

      // process the event
      IhsIFilterObject b = (IhsIFilterObject)e.getSource();
      // Only a state that differs from the one saved at the previous notification is reported.
      int eventState = b.getFilterState();
      int buttonState = b.getCurrentState();

      if (eventState != buttonState)
      {
        // save the new state
        b.setCurrentState();

        // notify filter display container
        toolbar.filterDisplay_.objectClicked(b.getId());
      }
    }
  }
}
