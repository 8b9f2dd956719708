/*
 * Keeps an ordered queue of the controls on a notebook tab and uses it to move keyboard focus with
 * Tab and Shift+Tab. The add overloads place components on the panel and, depending on the
 * overload, into the queue, and text components added through add(Component) also get the shared
 * key adapter. The adapter's keyPressed walks the queue through goForward or goBack. Typing in a
 * text field, or an action event from a queued control, moves the queue's current marker so the
 * next Tab starts from there. remove drops a component from both the queue and the panel.
 */
package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctTab;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class IhsNotebookPanel extends JctTab implements ActionListener {
//-------------------------------------------------------------------------------------------------------------------------
//  PRIVATE
//-------------------------------------------------------------------------------------------------------------------------
    private static final String CLASS_NAME =
            "IhsNotebookPanel";
    /**
     * Queue order is the order in which controls were added, and it is the only order goForward
     * and goBack consult.
     */
    private IhsCompQueue controlList_;   // the list of textFields, choices & buttons in this notebook tab
    /** constructs the super and sets up keyboard navigation */
    public IhsNotebookPanel() {
        super();
        // myKeyAdapter_ is set by its field initializer, which Java runs right after super()
        // returns, so it is already non-null here even though it is declared further down.
        addKeyListener(myKeyAdapter_);
        controlList_ = new IhsCompQueue();
    }
    //-------------------------------------------------------------------------------------------------------------------------
    /** constructs the super and sets up keyboard navigation */
    public IhsNotebookPanel(String name) {
        super(name);
        addKeyListener(myKeyAdapter_);
        controlList_ = new IhsCompQueue();
    }
    //-------------------------------------------------------------------------------------------------------------------------
    /** constructs the super and sets up keyboard navigation */
    public IhsNotebookPanel(String name, Image image, Dimension imageDimensionsIncludingText) {
        super(name, image, imageDimensionsIncludingText);
        addKeyListener(myKeyAdapter_);
        controlList_ = new IhsCompQueue();
     }
     //-------------------------------------------------------------------------------------------------------------------------
     public void resetFocus() {
         // reset() is called once to test and again to fetch the control, and focus is requested
         // only when it yields one.
         if (controlList_.reset() != null) {
             controlList_.reset().requestFocus();
         }
     }
     //-------------------------------------------------------------------------------------------------------------------------
     public Component add(Component component) {
         super.add(component);
         controlList_.addElement(component); // a reference to the component added is kept in the vector
          // Only text components get the adapter, so Tab and Shift+Tab are handled when focus is
          // in a text field; other queued controls can receive focus but do not forward Tab
          // presses here.
          if (component instanceof TextComponent) {
              component.addKeyListener(myKeyAdapter_);  // so one does not need to num lock nav
          }
         return component;
     }
     //-------------------------------------------------------------------------------------------------------------------------
      /**
      *  Adds the component to the queue only.  Does not add them to the panel.  Client wrote own panel that already has components
      */
     public void addToQueueOnly(Component component) {
         // No key listener is attached, so the component joins the Tab order but does not itself
         // drive navigation.
         controlList_.addElement(component);
     }
     //-------------------------------------------------------------------------------------------------------------------------
     public Component add(String constraints, Panel panel) {
         super.add(panel);
         // Constraints go straight to the layout manager after super.add; with null constraints or
         // no layout the panel is added without them.
         if (constraints != null) {
             LayoutManager layoutManager = getLayout();
             if (layoutManager != null) {
                 layoutManager.addLayoutComponent(constraints, panel);
             }
         }
         // Only the panel's direct children are enqueued, in index order; the panel itself and
         // deeper descendants are not, and none get the key adapter.
         for (int i = 0; i < panel.getComponentCount(); ++i) {
             controlList_.addElement(panel.getComponent(i)); // I usually don't add the inset panels
         }
         return panel;
     }
     //-------------------------------------------------------------------------------------------------------------------------
    public Component add (Component component, boolean isFilter) {
        // True routes through add(Component), giving queue membership and, for text components,
        // the key adapter; false places the component on the panel only, outside the Tab order.
        if (isFilter) {
            add(component);
        } else {
              super.add(component);
        }
        return component;
     }
    //-------------------------------------------------------------------------------------------------------------------------
      public void actionPerformed(ActionEvent ae) {
          // Action events from controls not in the queue are ignored, so the current marker only
          // ever points at a queued control.
          if (controlList_.isElement(ae.getSource())) {
              controlList_.setCurrent(ae.getSource());
          }
      }
      //-------------------------------------------------------------------------------------------------------------------------
    synchronized public void remove(Component component) {
       // Dropping it from the queue keeps goForward and goBack from offering it focus once it
       // leaves the panel.
       controlList_.removeElement(component);
       super.remove(component);
     }
     //-------------------------------------------------------------------------------------------------------------------------
    // class RKeyAdapter for Tab / Shift+Tab focus navigation
    class RKeyAdapter extends KeyAdapter {
         private static final String RASRKeyAdapter      = "IhsNotebookPanel.RKeyAdapter";
         private static final String RASkeyPressed    = RASRKeyAdapter + ":keyPressed(KeyEvent)";
         /** just constructs the super*/
         RKeyAdapter() {
             super();
         }
         //-------------------------------------------------------------------------------------------------------------------------
         /** Tab moves focus; other keys on a text component make it the current control **/
         public void keyPressed(KeyEvent ke) {
             // The trace check is made once; the time t returned at entry is handed to methodExit,
             // and t stays 0 when tracing is off.
             boolean enabled = IhsRAS.traceOn(64, 2);
             long t = (enabled) ? IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(ke)) : 0L;
             switch(ke.getKeyCode()) {
                  case KeyEvent.VK_TAB:
                      if(ke.isShiftDown()) {
                          goBack();
                      } else {
                          goForward();
                      }
                      break;
                  default:
                      // The marker moves only when typing happens in a different text field, e.g.
                      // after clicking into the third field and typing, the next Tab continues
                      // from that field.
                      if ((ke.getSource() instanceof TextComponent) && ke.getSource() != controlList_.getCurrent()) {
                            controlList_.setCurrent(ke.getSource());
                     }
                      break;
                } // end switch
           if (enabled) {
               IhsRAS.methodExit(RASkeyPressed, t);
           }
         }
    }
//-------------------------------------------------------------------------------------------------------------------------
private RKeyAdapter myKeyAdapter_ = new RKeyAdapter();
//-------------------------------------------------------------------------------------------------------------------------
// Moves surrent focus in forward direction to next enabled & visible component
//-------------------------------------------------------------------------------------------------------------------------
private void goForward() {
    Component c = null;
    // The loop runs at most size() times, so each queued control is tried once; with three
    // controls where next() gives a disabled one then a visible enabled one, focus goes to the
    // second after two calls, and if none qualify nothing is focused.
    for (int i=0; i<controlList_.size(); ++i) {
       c = controlList_.next();
       if ((c.isVisible()) && (c.isEnabled())) {
            c.requestFocus();
            break;
        }
    }
}
//-------------------------------------------------------------------------------------------------------------------------
// Moves surrent focus in backward direction to next enabled & visible component
//-------------------------------------------------------------------------------------------------------------------------
private void goBack() {
    Component c = null;
    // Same bounded search as goForward but stepping with prev(), so Shift+Tab lands on the nearest
    // earlier visible and enabled control.
    for (int i=0; i<controlList_.size(); ++i) {
       c = controlList_.prev();
       if ((c.isVisible()) && (c.isEnabled())) {
                c.requestFocus();
                break;
        }
    }
}
}
//-------------------------------------------------------------------------------------------------------------------------
