/*
 * Builds a left-aligned panel holding a spin button with its text field, and keeps a list of other
 * components enabled only while that text field holds significant text. An active-text wrapper
 * around the field reports text changes as action commands. The inner listener uses them to enable
 * or disable the whole list, then forwards every event to this panel's own listener manager.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.reuse.gui.IhsActionListenerManager;
import com.syrerio.ihs.reuse.gui.IhsComponentList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Panel containing IhsJTextField and IhsJSpinButton objects to perform a task similar to the one performed
 * by IhsJActiveTextField. The interactive aspect of it depends on the way
 * an object uses it.
 */
public class IhsJSpinButtonTextPanel extends IhsJPanel
{
    //
    // Class constants
    //
    private static final String CLASS_NAME = "IhsJSpinButtonTextPanel";

    /**
     * Translates text-state commands from the active text field into enable or disable calls on
     * the component list.
     */
    class SpinButtonText_SemanticEventListener
            implements ActionListener
    {
        public SpinButtonText_SemanticEventListener()
        {
        }
        public void actionPerformed(ActionEvent e)
        {
            if (IhsRAS.traceOn(64, 32))
            {
                System.out.println(CLASS_NAME + ": " + e.toString());
            }
            String id = e.getActionCommand();
                                                         
            if (id.equals("IhsJActiveTextField.DefaultAction"))
            {
                ;
                                                         // Nothing to do with this panel.
            } // end of IhsJActiveTextField.DefaultAction.
            else if (id.equals("IhsJActiveTextField.Text.Set"))
            {
                // Text became significant, so every registered component is switched on together.
                enableList_.enable(true);
            } // end of IhsJActiveTextField.Text.Set
            else if (id.equals("IhsJActiveTextField.Text.Empty"))
            {
                enableList_.enable(false);
            } // end of IhsJActiveTextField.Text.Empty
            // Every event, including the default action, is re-sent to listeners registered
            // through this panel's manager.
            getManager().propagateActionEvent(e);
            return;
        }
    } // class SpinButtonText_SemanticEventListener

    /**
     * Arguments reach the spin button in the order current, maximum, minimum, step.
     */
    public IhsJSpinButtonTextPanel(int cur, int max, int min, int step)
    {
        super();
        spinWithText_ = new IhsJSpinButtonText(cur, max, min, step);
        text_ = spinWithText_.getTextField();
        activeText_ = new IhsJActiveTextField(text_, false);

        // Field initializers run after super() and before this body, so enableList_ and listeners_
        // already exist when events start arriving.
        activeText_.getManager().addActionListener(new SpinButtonText_SemanticEventListener());

        setLayout(new FlowLayout(FlowLayout.LEFT));
        // Only the spin button is added; its text field is already inside it.
        add(spinWithText_);
        return;
    }

    public final boolean hasSignificantText()
    {
        return activeText_.hasSignificantText();
    }

    public final int getCurrentInt()
    {
        return spinWithText_.getInt();
    }

    public void selectText()
    {
        text_.selectAll();
    }

    /**
     * A new component starts in the state matching the current text, so it stays consistent until
     * the next text change. Returning this allows chained calls.
     */
    public final IhsJSpinButtonTextPanel addComponent(Component component)
    {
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
        StringBuffer buffer_ = new StringBuffer(300);
        buffer_.append(CLASS_NAME).append(",")
                .append("text='").append(text_.toString()).append(",")
                .append("aText='").append(activeText_.toString()).append(",")
                .append("listeners='").append(listeners_.toString()).append("']");
        return new String(buffer_);
    }

    public final IhsActionListenerManager getManager()
    {
        return listeners_;
    }
    // Fields
    private IhsJSpinButtonText spinWithText_ = null;
    /**
     * Components whose enabled state follows the text field.
     */
    private IhsComponentList enableList_ = new IhsComponentList();

   private IhsActionListenerManager listeners_ =
     new IhsActionListenerManager();
   private IhsJTextField text_;
   private IhsJActiveTextField activeText_;
}
