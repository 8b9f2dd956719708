/*
 * Because the dialog is modal, show blocks until OK or Cancel disposes it. After that the caller
 * reads getResult and getString. result stays 0, which is neither OK nor CANCEL, until one of the
 * buttons is pressed.
 */
package ibm.nways.nhm.eui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

/**
 * Modal dialog that asks the user for a single line of text.
 */
public class SimpleTextDialog extends Dialog 
                           implements ActionListener
{
    private int result;
    private ResourceBundle nhmRes = 
        ResourceBundle.getBundle("ibm.nways.nhm.eui.NhmResources");

    private Button ok,cancel;
    private TextField ef;

    public static final int OK = 1;
    public static final int CANCEL = 2;
    
    // constructor params:
    //    title    text on the title bar of the dialog
    //    size     number of columns of the text field
    public SimpleTextDialog(Frame parent, String title, int size)
    {
        // true makes the dialog modal, so the code that called show waits for a button press.
        super(parent,title,true);
        Panel p;

        setLayout(new BorderLayout());
        ef = new TextField(size);
        add("Center",ef);
        p = new Panel();
        ok = new Button(nhmRes.getString("s_ok"));
        cancel = new Button(nhmRes.getString("s_Cancel"));
        p.add(ok);
        p.add(cancel);
    
        add("South",p);
        ok.addActionListener(this);
        cancel.addActionListener(this);
        pack();
        // It is placed at a fixed screen position after pack has sized it.
        this.setLocation(200,200);
    }

    public void actionPerformed(ActionEvent ae)
    {
        if (ae.getSource() == ok)
        {
            result = OK;
            dispose();
        }
        else
        if (ae.getSource() == cancel)
        {
            result = CANCEL;
            dispose();
        }
    }

    /**
     * A fixed 25-pixel top margin and 10-pixel margins on the other sides surround the field and
     * buttons.
     */
    public Insets getInsets()
    {
        return new Insets(25,10,10,10);
    }

    public Dimension getMinimumSize()
    {
        return new Dimension(250, 100);
    } 
    /**
     * Preferred and minimum sizes are both fixed at 250 by 100, so pack gives that size whatever
     * column count was passed in.
     */
    public Dimension getPreferredSize()
    {
        return new Dimension(250, 100);
    } 

    public int getResult()
    {
        return result;
    }


    public String getString()
    {
        return ef.getText();
    }
}
