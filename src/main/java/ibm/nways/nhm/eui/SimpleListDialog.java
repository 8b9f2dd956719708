/*
 * Non-modal dialog that lets the user pick one string from a list. Because show does not block,
 * the outcome goes to a SimpleListDialogCaller. The three-argument show stores that caller and two
 * parameters, and they are handed back unchanged when OK or Cancel closes the dialog. In the
 * callback, getResult tells OK from Cancel and getSelection gives the chosen string.
 */
package ibm.nways.nhm.eui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

public class SimpleListDialog extends Dialog implements ActionListener
{
    private int result;
    private ResourceBundle nhmRes = 
        ResourceBundle.getBundle("ibm.nways.nhm.eui.NhmResources");
    private Button ok, cancel;
    private List list;
    private SimpleListDialogCaller caller;
    private Object parm1,parm2;

    public static final int OK = 1;
    public static final int CANCEL = 2;

    public SimpleListDialog(Frame parent, String title, Vector elements)
    {
        // false makes the dialog non-modal, so results can only come back through the callback.
        super(parent,title,false);
        Panel p;

        setLayout(new BorderLayout());
        // set up the list
        list = new List(6);
        Enumeration elems = elements.elements();
        while (elems.hasMoreElements())
            list.addItem((String)elems.nextElement());
        // The first item starts selected, so pressing OK right away picks it.
        list.select(0);
        add("Center",list);

        p = new Panel();
        ok = new Button(nhmRes.getString("s_ok"));
        cancel = new Button(nhmRes.getString("s_Cancel"));
        p.add(ok);
        p.add(cancel);
        ok.addActionListener(this);
        cancel.addActionListener(this);
        this.add("South",p);

        pack();
    }

    public void actionPerformed(ActionEvent ae)
    {
        if (ae.getSource() == ok)
        {
            // OK with nothing selected is ignored, and the dialog stays open.
            if (list.getSelectedItem() != null)
            {
                // result is set before the callback so getResult gives the right answer inside it.
                // caller must already have been set by the three-argument show.
                result = OK;
                dispose();
                caller.simpleListDialogCallback(this,parm1,parm2);
            }
        }
        else
        if (ae.getSource() == cancel)
        {
            result = CANCEL;
            dispose();
            caller.simpleListDialogCallback(this,parm1,parm2);
        }
    }


    public int getResult()
    {
        return result;
    }


    public String getSelection()
    {
        return list.getSelectedItem();
    }


    /**
     * This overload must be used to show the dialog, because the buttons call back to the caller
     * stored here.
     */
    public void show(SimpleListDialogCaller c,Object o1,Object o2)
    {
        caller = c;
        parm1 = o1;
        parm2 = o2;
        super.show();
    }

}
