/*
 * Pairs a pop-up button with a text field in one panel, so that picking a menu item copies its
 * label into the field, which can also be typed in or set directly. Callers add getPanel() to
 * their layout rather than the button, because the constructor already places the button inside
 * that panel.
 */
package com.syrerio.ihs.client.cmdtree;

import com.syrerio.ihs.reuse.gui.IhsPopUpButton;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextField;

public class IhsCombobox
                extends IhsPopUpButton

{
 
    private Panel panel_ = new Panel();
    private TextField text_;

 
   public IhsCombobox(Frame parent,String popUpButtonLabel,boolean radio,boolean support_tearoff,int size)

   {
      super(parent,popUpButtonLabel,radio,support_tearoff);
     
      
 
      text_ = new TextField(size);
    
      
      GridBagLayout layout = new GridBagLayout();
      panel_.setLayout(layout);

      Insets insets = new Insets(0,0,0,0);

      GridBagConstraints gbc = new GridBagConstraints();
      gbc.insets = insets;
      gbc.fill   = GridBagConstraints.HORIZONTAL;
	  gbc.anchor = GridBagConstraints.WEST;
	 
      gbc.gridx      = 0;
      gbc.gridy      = 0;
      gbc.gridwidth  = 1;
      gbc.gridheight = 1;
      gbc.weightx    = 0.0;
      // The button sits in column 0 with zero weightx and keeps its preferred width; the text
      // field in column 1 takes all extra horizontal space.
      layout.setConstraints(this, gbc);
      panel_.add(this);

      gbc.gridx      = 1;
      gbc.gridy      = 0;
      gbc.gridwidth  = 1;
      gbc.gridheight = 1;
      gbc.weightx    = 100.0;
      gbc.weighty    = 0.0;
      layout.setConstraints(text_, gbc);
      panel_.add(text_);
    
    }

    public Panel getPanel()
    { return panel_; }

    public TextField getTextfield()
    {return text_;}

    public void itemSelected(MenuItem item)
    {    
      text_.setText(item.getLabel());
    }

    public void setText(String str)
    {
      text_.setText(str);
    }

}
