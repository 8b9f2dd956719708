/*
 * Builds an IhsSpinButtonText, takes its text field and wraps that in an IhsActiveTextField whose
 * action manager feeds the inner listener. The listener switches enableList_ on TEXT_SET and
 * TEXT_EMPTY, then re-sends the event through listeners_, the manager that getManager exposes.
 * addComponent gives each new component its starting state from the field's current text.
 */
package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Panel holding an IhsSpinButtonText whose text field is watched by an IhsActiveTextField: the
 * components added with addComponent are enabled while the field has text, and every action
 * event of the field is passed on to this panel's listeners (the AWT twin of
 * jgui.IhsJSpinButtonTextPanel).
 */
public class IhsSpinButtonTextPanel extends Panel
{
    private static final String CLASS_NAME = "IhsSpinButtonTextPanel";

    class SpinButtonText_SemanticEventListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Prints only when IhsRAS has component bit 64 and type bit 32 both on, and writes
            // straight to System.out rather than to the trace stream.
            if (IhsRAS.traceOn(64, 32))
            {
                System.out.println(CLASS_NAME + ": " + e.toString());
            }
            String id = e.getActionCommand();

            // Any other command leaves the enabled state as it is but is still forwarded below.
            if (id.equals(IhsActiveTextField.TEXT_SET))
            {
                enableList_.enable(true);
            }
            else if (id.equals(IhsActiveTextField.TEXT_EMPTY))
            {
                enableList_.enable(false);
            }
            // Every action event is forwarded to this panel's listeners, including the default
            // action.
            getManager().propagateActionEvent(e);
        }
    }

    public IhsSpinButtonTextPanel(int cur, int max, int min, int step)
    {
        super();
        spinWithText_ = new IhsSpinButtonText(cur, max, min, step);
        text_ = spinWithText_.getTextField();
        activeText_ = new IhsActiveTextField(text_, false);

        activeText_.getManager().addActionListener(new SpinButtonText_SemanticEventListener());

        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(spinWithText_);
    }

    public final int getCurrentInt()
    {
        return spinWithText_.getInt();
    }

    public void selectText()
    {
        text_.selectAll();
    }

    public final IhsSpinButtonTextPanel addComponent(Component component)
    {
        // A newly added component gets no event until the text next changes, so its starting state
        // has to come from the field's text now. Returning this lets calls chain, as in
        // addComponent(a).addComponent(b).
        if (activeText_.hasSignificantText())
        {
            enableList_.addEnabled(component);
        }
        else
        {
            enableList_.addDisabled(component);
        }
        return this;
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer(300);
        buffer.append(CLASS_NAME).append("[")
              .append("text='").append(text_.getText()).append("',")
              .append("aText=").append(activeText_.toString()).append(",")
              .append("listeners=").append(listeners_.toString()).append("]");
        return new String(buffer);
    }

    public final IhsActionListenerManager getManager()
    {
        return listeners_;
    }

    private IhsSpinButtonText spinWithText_ = null;
    /**
     * These initializers run before the constructor body, so the list and manager exist when the
     * listener is registered; the other three fields are set in the constructor.
     */
    private IhsComponentList enableList_ = new IhsComponentList();
    private IhsActionListenerManager listeners_ = new IhsActionListenerManager();
    private TextField text_ = null;
    private IhsActiveTextField activeText_ = null;
}
