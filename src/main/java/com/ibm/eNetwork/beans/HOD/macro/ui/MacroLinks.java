/*
 * Edits how the screens of a macro link to one another: for the screen picked in a choice box, it
 * shows a timeout field and two lists that split every screen of the macro into the screens not
 * linked yet and the linked next screens. setMacro stores the MacroScreens, and all later event
 * handling reads it, so it must be called before the user can interact. The arrow buttons move the
 * selected list entry across and call addNextScreen or removeNextScreen on the chosen screen.
 * Transient screens are shown with a localized suffix, which is cut off again with lastIndexOf
 * before each lookup by name. Timeout edits come back from the text field through commitData.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.HODChoice;
import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroNextScreens;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class MacroLinks extends Panel implements ActionListener, ItemListener, MacroGUIUpdateListener
{

  /**
   * The status bar and message loader are stored before initML runs, because initML reads nls for
   * every label and writes a message to pSB.
   */
  public MacroLinks (MacroStatusBar statbar, NCoDMsgLoader nls_in)
  {
    pSB = statbar;
    nls = nls_in;
    firstSel = new String ("");

    // The suffix is a space, then the localized transient text in parentheses. It is appended to
    // display strings and must be cut off exactly as built, so it is built only here.
    StringBuffer tempStr = new StringBuffer (" (");
    tempStr.append (nls.get("KEY_MACGUI_CK_TRANSIENT"));
    tempStr.append (")");
    strTransientSuffix = tempStr.toString();
    initML ();
  }

  public void fillScreenIdList (MacroScreens mScrns)
  {
    // The choice is rebuilt from scratch, so calling this again never leaves duplicate screen
    // names.
    chcScrnId.removeAll ();
    int numScreens = mScrns.size();
    for (int i = 0; i < numScreens; ++i)
    {
      MacroScreen mScrn = mScrns.get(i);
      String strDisplay = new String (mScrn.getName());
      if (mScrn.isTransient())
        strDisplay = strDisplay + strTransientSuffix;

      chcScrnId.add (strDisplay);
    }

    if (numScreens > 0)
    {
      // firstSel is compared with the display strings, so a transient screen is only matched when
      // its suffix is included.
      chcScrnId.select (firstSel);

      String strTemp = new String (chcScrnId.getSelectedItem());
      // If the suffix were " (T)", the entry "Logon (T)" becomes "Logon" here, which is the name
      // getByName expects.
      int index = strTemp.lastIndexOf (strTransientSuffix);
      if (index != -1)
        strTemp = strTemp.substring (0, index);

      MacroScreen mTempScrn = mScrns.getByName(strTemp);
      if (mTempScrn != null)
      {
        MacroNextScreens mNxtScrns = mTempScrn.getNextScreens();
        // Transient screens get no links here: both lists hold a single not-applicable entry and
        // are disabled until fillNextScreens enables them again.
        if (mTempScrn.isTransient())
        {
          lstDefScrns.removeAll ();
          lstNxtScrns.removeAll ();
          lstNxtScrns.add (nls.get("KEY_MACGUI_STR_NOT_APPLICABLE"));
          lstDefScrns.add (nls.get("KEY_MACGUI_STR_NOT_APPLICABLE"));
          lstNxtScrns.setEnabled (false);
          lstDefScrns.setEnabled (false);
        }
        else
          fillNextScreens (mNxtScrns);

        txtTimeout.setText (String.valueOf (mNxtScrns.getTimeout()));
      }
    }
    else
    {
      // With no screens, the lists and the timeout field are cleared so that nothing from an
      // earlier macro stays visible.
      lstDefScrns.removeAll ();
      lstNxtScrns.removeAll ();
      txtTimeout.setText ("");
    }
  }

  /**
   * Takes effect only at the next fillScreenIdList call, for example through setMacro. Give the
   * displayed string, including the transient suffix where one applies.
   */
  public void SelectScreenId (String scrnid)
  {
    firstSel = new String(scrnid);
  }

  /**
   * changed is cleared after the refill, so a freshly loaded macro counts as unedited.
   */
  public void setMacro (MacroScreens mScrns)
  {
    macScrns = mScrns;
    fillScreenIdList (macScrns);
    changed = false;
  }

  public void actionPerformed (ActionEvent evt)
  {
    Object source = evt.getSource();

    if (source instanceof ImageButton)
    {
      ImageButton btnTemp = (ImageButton)evt.getSource();

      String strTemp = chcScrnId.getSelectedItem();
      if (strTemp == null)
        return;

      MacroScreen mScrn = macScrns.getByName(strTemp);
      // The left-arrow button unlinks the selected next screen from the chosen screen and moves
      // its entry, suffix included, back to the list of possible screens.
      if (btnTemp == btnMakeDef)
      {
        strTemp = lstNxtScrns.getSelectedItem();
        if (strTemp == null)
          return;

        // An empty selection changes nothing, in either the model or the lists.
        if (strTemp.length() > 0)
        {
          String strLst = new String (strTemp);
          int index = strTemp.lastIndexOf (strTransientSuffix);
          if (index != -1)
            strLst = strTemp.substring (0, index);

          // List entries carry the display suffix, so it is cut off before the screen object is
          // looked up for removal.
          mScrn.removeNextScreen (macScrns.getByName (strLst));
          lstNxtScrns.remove (strTemp);
          lstDefScrns.add (strTemp);
        }
      }
      else if (btnTemp == btnMakeNxt)
      {
        // The right-arrow button does the reverse: it links the selected possible screen and moves
        // its entry into the next-screens list.
        strTemp = lstDefScrns.getSelectedItem();
        if (strTemp == null)
          return;

        if (strTemp.length() > 0)
        {
          String strLst = new String (strTemp);
          int index = strTemp.lastIndexOf (strTransientSuffix);
          if (index != -1)
            strLst = strTemp.substring (0, index);

          mScrn.addNextScreen (macScrns.getByName (strLst));
          lstDefScrns.remove (strTemp);
          lstNxtScrns.add (strTemp);
        }
      }
    }
  }

  /**
   * Any item event marks the panel as changed, even one from a source other than the screen
   * choice.
   */
  public void itemStateChanged (ItemEvent evt)
  {
    changed = true;

    Object source = evt.getSource();
    HODChoice temp = null;

    if (source instanceof HODChoice)
    {
      temp = (HODChoice)evt.getSource();

      if (temp == chcScrnId)
      {
        // Repeats the refresh in fillScreenIdList for the newly selected screen: strip the suffix,
        // look up the screen, then either show the not-applicable state or fill both lists, and
        // show the timeout.
        String strTemp = new String (chcScrnId.getSelectedItem());
        int index = strTemp.lastIndexOf (strTransientSuffix);
        if (index != -1)
          strTemp = strTemp.substring(0, index);

        MacroScreen mTempScrn = macScrns.getByName(strTemp);
        if (mTempScrn != null)
        {
          MacroNextScreens mNxtScrns = mTempScrn.getNextScreens();
          if (mTempScrn.isTransient())
          {
            lstDefScrns.removeAll ();
            lstNxtScrns.removeAll ();
            lstNxtScrns.add (nls.get("KEY_MACGUI_STR_NOT_APPLICABLE"));
            lstDefScrns.add (nls.get("KEY_MACGUI_STR_NOT_APPLICABLE"));
            lstNxtScrns.setEnabled (false);
            lstDefScrns.setEnabled (false);
          }
          else
            fillNextScreens (mNxtScrns);
          txtTimeout.setText (String.valueOf (mNxtScrns.getTimeout()));
        }
      }
    }
  }

  /**
   * Splits every screen of the macro between the two lists, keeping macro order. Names in
   * mNxtScrns go to the next-screens list and all others, the chosen screen itself included, go to
   * the possible list. For example, screens A, B and C with next set {C} give A and B on the left
   * and C on the right.
   */
  protected void fillNextScreens (MacroNextScreens mNxtScrns)
  {
    lstDefScrns.removeAll ();
    lstNxtScrns.removeAll ();
    // This re-enables both lists in case a transient screen disabled them earlier.
    lstNxtScrns.setEnabled (true);
    lstDefScrns.setEnabled (true);

    int totalScreens = macScrns.size();
    for (int i = 0; i < totalScreens; ++i)
    {
      String strTemp;
      MacroScreen mScrn = macScrns.get(i);
      strTemp = mScrn.getName();

      if (mNxtScrns.containsName (strTemp))
      {
        if (mScrn.isTransient())
          strTemp = strTemp + strTransientSuffix;
        lstNxtScrns.add (strTemp);
      }
      else
      {
        if (mScrn.isTransient())
          strTemp = strTemp + strTransientSuffix;
        lstDefScrns.add (strTemp);
      }
    }
  }

  /**
   * This is the MacroGUIUpdateListener callback. The field id tells which input reported a change;
   * only the timeout id is handled.
   */
  public void commitData (int field)
  {
    changed = true;
    if (field == FLD_TXTTIMEOUT)
    {
      String strTemp1 = new String (txtTimeout.getText());
      int iTemp = 0;
      try
      {
        iTemp = Integer.parseInt (strTemp1);
      }
      catch (NumberFormatException e)
      {
        // Text that is not a number falls back to 10000, the same value the field starts with in
        // initML.
        iTemp = 10000;
      }

      // With no selected screen there is nowhere to store the timeout, so the parsed value is
      // dropped.
      String strSel = chcScrnId.getSelectedItem ();
      if (strSel == null)
        return;
      String strTemp = new String (strSel);
      int index = strTemp.lastIndexOf (strTransientSuffix);
      if (index != -1)
        strTemp = strTemp.substring (0, index);
      MacroScreen mScrn = macScrns.getByName(strTemp);
      if (mScrn != null)
      {
        MacroNextScreens mNxtScrns = mScrn.getNextScreens();
        if (mNxtScrns != null)
          mNxtScrns.setTimeout (iTemp);
      }
    }
  }


  private GridBagLayout gbLayout;
  private HODChoice chcScrnId;
  private MacroGUITextField txtTimeout;
  private List lstDefScrns;
  private List lstNxtScrns;
  private ImageButton btnMakeNxt;
  private ImageButton btnMakeDef;
  protected MacroStatusBar pSB;
  protected MacroScreens macScrns;
  private NCoDMsgLoader nls;
  /**
   * This holds the display string to select on the next refill. It is empty until SelectScreenId
   * is called.
   */
  private String firstSel;
  private String strTransientSuffix;
  /**
   * Set to true on any item event or committed field, and reset to false by setMacro.
   */
  protected boolean changed;

  /**
   * This id is passed to the timeout text field and compared in commitData to recognize its
   * callbacks.
   */
  private final int FLD_TXTTIMEOUT = 300;
  /**
   * These constraints are shared by every addComponent call; each call resets the same fields, so
   * values never leak from one component to the next.
   */
  private GridBagConstraints gbc = new GridBagConstraints ();
  private Insets gbcInsets = new Insets (2, 2, 2, 2);

  /**
   * Places one component on the panel's grid with zero weights and the shared 2-pixel insets.
   */
  private void addComponent (Component comp,
                             int x, int y,
                             int width, int height,
                             int fillType,
                             int anchorType)
  {
    gbc.fill = fillType;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = gbcInsets;
    gbc.gridx = x;
    gbc.gridy = y;
    gbc.gridwidth = width;
    gbc.gridheight = height;
    gbc.anchor = anchorType;
    gbLayout.setConstraints (comp, gbc);
    add (comp);
  }

  /**
   * Builds the controls, registers this panel as their listener, and lays out the grid. Row 0
   * holds the screen choice, row 1 the timeout, row 3 the list headings, and rows 4 to 10 the two
   * lists in columns 0 and 2, with the arrow buttons between them in column 1.
   */
  private void initML ()
  {
    gbLayout = new GridBagLayout ();
    chcScrnId = new HODChoice (250, false);
    // The text field starts at 10000 with the timeout field id, and reports edits back through
    // commitData.
    txtTimeout = new MacroGUITextField ("10000", 5, FLD_TXTTIMEOUT, true, false, nls);
    txtTimeout.addMacroGUIUpdateListener (this);
    lstDefScrns = new List (12);
    lstNxtScrns = new List (12);

    BaseEnvironment environment = Environment.createEnvironment();

    // The arrow images are loaded by file name through the platform environment.
    Image tempDef= environment.getImage("heleft.gif");
    btnMakeDef = new ImageButton(tempDef, "", null, "", null, 0);
    Image tempNxt= environment.getImage("heright.gif");
    btnMakeNxt = new ImageButton(tempNxt, "", null, "", null, 0);

    btnMakeNxt.addActionListener (this);
    btnMakeDef.addActionListener (this);
    chcScrnId.addItemListener (this);

    setLayout (gbLayout);
    // Screen id selector
    addComponent (new Label (nls.get("KEY_MACGUI_LBL_SCREENID")), 0, 0, 1, 1,
                  GridBagConstraints.NONE, GridBagConstraints.WEST);
    addComponent (chcScrnId, 1, 0, GridBagConstraints.REMAINDER, 1,
                  GridBagConstraints.NONE, GridBagConstraints.WEST);
    // Timeout entry
    addComponent (new Label (nls.get("KEY_MACGUI_LBL_TIMEOUT")), 0, 1, 1, 1,
                  GridBagConstraints.NONE, GridBagConstraints.WEST);
    addComponent (txtTimeout, 1, 1, 1, 1,
                  GridBagConstraints.NONE, GridBagConstraints.WEST);
    addComponent (new Label (nls.get("KEY_MACGUI_LBL_MILLISECONDS")), 2, 1, 1, 1,
                  GridBagConstraints.NONE, GridBagConstraints.WEST);
    // Use label for better spacing between rows
    addComponent (new Label (""), 0, 2, 1, 1,
                  GridBagConstraints.NONE, GridBagConstraints.WEST);
    addComponent (new Label (nls.get("KEY_MACGUI_LBL_POSS_NXT_SCREENS")), 0, 3, 1, 1,
                  GridBagConstraints.NONE, GridBagConstraints.WEST);
    addComponent (new Label (nls.get("KEY_MACGUI_LBL_NXT_SCREENS")), 2, 3, 1, 1,
                  GridBagConstraints.NONE, GridBagConstraints.WEST);

    // 12 lines for each list box
    addComponent (lstDefScrns, 0, 4, 1, 7,
                  GridBagConstraints.BOTH, GridBagConstraints.WEST);
    // Each list spans 7 grid rows, and the buttons at rows 7 and 8 fall inside that span, so they
    // sit between the two lists.
    addComponent (lstNxtScrns, 2, 4, 1, 7,
                  GridBagConstraints.BOTH, GridBagConstraints.WEST);

    // Use labels to add spacing between buttons and list boxes
    addComponent (new Label (""), 0, 5, 1, 1,
                  GridBagConstraints.NONE, GridBagConstraints.WEST);
    addComponent (new Label (""), 0, 6, 1, 1,
                  GridBagConstraints.NONE, GridBagConstraints.WEST);

    // Buttons for adding and removing next screens
    addComponent (btnMakeNxt, 1, 7, 1, 1,
                  GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER);
    addComponent (btnMakeDef, 1, 8, 1, 1,
                  GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER);

    // pSB must be non-null here, or construction fails.
    pSB.setSBMsg (nls.get("KEY_MACGUI_SB_LINKS"));
  }
}
