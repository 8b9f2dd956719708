package com.syrerio.ihs.reuse.jgui;

import javax.swing.Icon;
import javax.swing.JRadioButton;

/**
 * A radio button.
 */
public class IhsJRadioButton
   extends JRadioButton
   
{
   /**
    * Construct an unselected radio button with no icon or text.
    */
   public IhsJRadioButton()
   {
      // This class adds nothing to JRadioButton. Each constructor passes its arguments straight to
      // the matching JRadioButton constructor, so behaviour equals the base class.
      super();
   }


   /**
    * Construct an unselected radio button with the image <code>i</code>.
    */
   public IhsJRadioButton(final Icon i)
   {
      super(i);
   }


   /**
    * Construct a radio button with the given image <code>i</code>
    * and with given initial state <code>defaultState</code>.  If
    * <code>defaultState == true</code>, the radio button starts out
    * selected.
    */
   public IhsJRadioButton(final Icon i, final boolean defaultState)
   {
      // defaultState sets only the initial selection. Later changes follow the normal button
      // model.
      super(i, defaultState);
   }


   /**
    * Construct a radio button with the given <code>text</code>.
    */
   public IhsJRadioButton(final String text)
   {
      super(text);
   }


   /**
    * Construct a radio button with the given <code>text</code> and initial
    * state <code>defaultState</code>.  If <code>defaultState == true</code>,
    * the radio button starts out selected.
    */
   public IhsJRadioButton(final String text, final boolean defaultState)
   {
      super(text, defaultState);
   }


   /**
    * Construct a radio button with the given <code>text</code> and the
    * image <code>i</code>.
    */
   public IhsJRadioButton(final String text, final Icon i)
   {
      super(text, i);
   }


   /**
    * Construct a radio button with the given <code>text</code>, the image
    * <code>i</code> and initial state <code>defaultState</code>.  If
    * <code>defaultState == true</code>, the radio button starts out
    * selected.
    */
   public IhsJRadioButton(final String text, final Icon i,
      final boolean defaultState)
   {
      super(text, i, defaultState);
   }
}
