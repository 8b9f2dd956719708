/*
 * Builds and drives the button grid of a KeyPad: two pads of function-key buttons drawn from a
 * static table, two radio buttons to switch pads, and one of three fixed fonts chosen to fit.
 * Construction runs init, initFonts and then initPanel. initButtons caches one Button-to-entry
 * table per session kind (type "3" or any other) and splits its buttons into pad1 and pad2 by the
 * DBCS and BIDI flags. Session-type, code-page, shape, pad and size calls lead into reshape, reset
 * and drawPad, which rebuild the grid inside keyPad, and a clicked button either toggles the pad
 * or fires a SendKeyEvent with its key token to the registered listeners.
 */
package com.ibm.eNetwork.beans.HOD.keypad;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.KeyPad;
import com.ibm.eNetwork.beans.HOD.KeyPadWorkIntf;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

public class KeyPadWork implements ActionListener, ItemListener, KeyPadWorkIntf {
   static final String copyright = "Licensed Materials - Property of Acme Systems\n5648-D70\n(C)Copyright Acme Systems 1996, 2000 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nAcme Systems.\n\n";
   /**
    * Grid size set by reshape: 2 by 11 or 11 by 2, with 8 in place of 11 for session type "3".
    */
   private int rows;
   private int cols;
   /**
    * Set from keyPad's code page; these flags decide which condition-coded entries initButtons
    * keeps.
    */
   private boolean DBCS;
   private boolean BIDI;
   private Environment env;
   /**
    * Buttons of the first and second pad after condition filtering, in table order; initButtons
    * refills them and drawButtons lays them out.
    */
   private Vector pad1;
   private Vector pad2;
   /**
    * Maps each Button to its context entry for non-"3" sessions, so actionPerformed can find a
    * clicked button's key; it is built on first use.
    */
   private Hashtable buttonTable;
   /**
    * Same role as buttonTable and buttonList but for session type "3"; both pairs can exist at
    * once, so switching session types reuses the existing buttons.
    */
   private Hashtable buttonTableVT;
   /**
    * Keeps the buttons in context order, which the Hashtable alone would lose.
    */
   private Vector buttonList;
   private Vector buttonListVT;
   /**
    * Holds the current pad's GridLayout; it is created once and emptied before each redraw.
    */
   private Panel buttonPanel;
   /**
    * Radio-button strip, added to keyPad's "South" region only while radio buttons are shown.
    */
   private Panel padPanel;
   private Checkbox[] checkBoxes;
   private CheckboxGroup checkBoxGroup;
   /**
    * True while sizeToFont runs, so a nested call returns at once instead of resizing again.
    */
   private volatile boolean resizing;
   private Vector listeners;
   private KeyPad keyPad;
   public static final int BUTTON_XPAD = 4;
   public static final int BUTTON_YPAD = 4;
   /**
    * Shared by every instance and built once by initFonts from the first keypad's font metrics;
    * findFont chooses among these three.
    */
   public static Font largeFont;
   public static Font mediumFont;
   public static Font smallFont;
   private static FontMetrics metLarge;
   private static FontMetrics metMed;
   private static FontMetrics metSmall;
   // Entries are "key|pad|label|keycode|condition|", where condition is
   // 0 = always, 1 = non-DBCS, 2 = DBCS, 3 = non-BIDI, 4 = BIDI.
   static final String[] keypad_context;
   static final String[] keypad_context_vt;

   /**
    * init creates pad1, pad2 and the DBCS and BIDI flags that initButtons, run from initPanel,
    * fills and reads; nothing is drawn here, since drawing waits for drawPad once keyPad has a
    * font.
    */
   public KeyPadWork(KeyPad keyPad) {
      this.keyPad = keyPad;
      this.init();
      this.initFonts("SansSerif");
      this.initPanel();
   }

   protected void init() {
      this.resizing = false;
      this.env = Environment.createEnvironment();
      this.listeners = new Vector();
      this.DBCS = CodePage.isDBCSCodePage(this.keyPad.getCodePage());
      this.BIDI = CodePage.isBIDICodePage(this.keyPad.getCodePage());
      this.pad1 = new Vector(24);
      this.pad2 = new Vector(24);
      this.reshape();
      // FlowLayout alignment 1 is FlowLayout.CENTER; the two boxes share one CheckboxGroup, so
      // selecting one clears the other, and pad 1 starts selected.
      this.padPanel = new Panel(new FlowLayout(1, 5, 3));
      Container container = new Panel(new GridLayout(1, 2, 3, 0));
      this.checkBoxes = new Checkbox[2];
      this.checkBoxGroup = new CheckboxGroup();
      this.checkBoxes[0] = new Checkbox(this.env.getMessage("bean", "KEY_KEYPAD1"), this.checkBoxGroup, true);
      this.checkBoxes[0].addItemListener(this);
      this.checkBoxes[1] = new Checkbox(this.env.getMessage("bean", "KEY_KEYPAD2"), this.checkBoxGroup, false);
      this.checkBoxes[1].addItemListener(this);
      container.add(this.checkBoxes[0]);
      container.add(this.checkBoxes[1]);
      this.padPanel.add(container);
   }

   protected void initFonts(String fontName) {
      // The fonts are static, so only the first instance builds them; later instances reuse those
      // metrics even when their fontName differs.
      if (largeFont != null) {
         return;
      }

      // Style 0 is Font.PLAIN; the 12, 10 and 9 point sizes give the large, medium and small
      // choices.
      largeFont = new Font(fontName, 0, 12);
      mediumFont = new Font(fontName, 0, 10);
      smallFont = new Font(fontName, 0, 9);
      metLarge = this.keyPad.getFontMetrics(largeFont);
      metMed = this.keyPad.getFontMetrics(mediumFont);
      metSmall = this.keyPad.getFontMetrics(smallFont);
      if (this.keyPad.getTraceLevel() >= 2) {
         this.keyPad.traceMessage(new StringBuffer().append("STATS: metLarge=").append(metLarge).append(", maxAscent=").append(metLarge.getMaxAscent()).append(", maxDescent=").append(metLarge.getMaxDescent()).append(", height=").append(metLarge.getHeight()).toString());
         this.keyPad.traceMessage(new StringBuffer().append("STATS: metMed=").append(metMed).append(", maxAscent=").append(metMed.getMaxAscent()).append(", maxDescent=").append(metMed.getMaxDescent()).append(", height=").append(metMed.getHeight()).toString());
         this.keyPad.traceMessage(new StringBuffer().append("STATS: metSmall=").append(metSmall).append(", maxAscent=").append(metSmall.getMaxAscent()).append(", maxDescent=").append(metSmall.getMaxDescent()).append(", height=").append(metSmall.getHeight()).toString());
      }

   }

   protected void initPanel() {
      this.initButtons();
   }

   private void initButtons() {
      Object table = null;
      Object list = null;
      String[] context = null;
      // Session type "3" uses the VT table; every other type uses the default one.
      if (this.keyPad.getSessionType().equals("3")) {
         table = this.buttonTableVT;
         list = this.buttonListVT;
         context = keypad_context_vt;
      } else {
         table = this.buttonTable;
         list = this.buttonList;
         context = keypad_context;
      }

      // Buttons are created only the first time this session kind is seen; the table is sized at
      // twice the entry count plus one.
      if (table == null) {
         table = new Hashtable(context.length * 2 + 1);
         list = new Vector(context.length);

         for(int i = 0; i < context.length; ++i) {
            // The label is token 2 of the entry, passed through env.nls; for example
            // "[pf1]|1|KEY_PF1|155|0|" gives the text looked up for KEY_PF1.
            Button button = new Button(this.env.nls(this.getToken(context[i], 2)));
            button.addActionListener(this);
            ((Hashtable)table).put(button, context[i]);
            ((Vector)list).addElement(button);
         }

         if (this.keyPad.getSessionType().equals("3")) {
            this.buttonTableVT = (Hashtable)table;
            this.buttonListVT = (Vector)list;
         } else {
            this.buttonTable = (Hashtable)table;
            this.buttonList = (Vector)list;
         }
      }

      // The pads are refilled on every call, so a DBCS or BIDI change takes effect without
      // creating new buttons.
      this.pad1.removeAllElements();
      this.pad2.removeAllElements();

      for(int i = 0; i < ((Vector)list).size(); ++i) {
         Button button = (Button)((Vector)list).elementAt(i);
         String entry = (String)((Hashtable)table).get(button);
         String conditionToken = this.getToken(entry, 4);
         // Condition 0 always keeps the button; 1 and 3 keep it when the page is not DBCS or not
         // BIDI, and 2 and 4 when it is. For example, a non-DBCS, non-BIDI page keeps "[newline]"
         // on pad 1 and drops "[dbcsinp]" and "[screenrev]". A non-numeric token makes parseInt
         // throw NumberFormatException.
         int condition = Integer.parseInt(conditionToken);
         if (condition == 0 || condition == 1 && !this.DBCS || condition == 2 && this.DBCS || condition == 3 && !this.BIDI || condition == 4 && this.BIDI) {
            // A pad token of "1" puts the button on pad 1; any other value puts it on pad 2.
            if (this.getToken(entry, 1).equals("1")) {
               this.pad1.addElement(button);
            } else {
               this.pad2.addElement(button);
            }
         }
      }

   }

   /**
    * Returns the index-th "|"-separated token, counting from 0; StringTokenizer skips empty
    * tokens, so "a||b" gives "b" at index 1. If the entry has fewer tokens, the last one read is
    * returned, or "" if there are none, and "xx" is turned into "".
    */
   private String getToken(String entry, int index) {
      String token = "";
      StringTokenizer st = new StringTokenizer(entry, "|");

      try {
         for(int count = 0; count <= index; ++count) {
            token = st.nextToken();
         }
      } catch (NoSuchElementException e) {
      }

      if (token.equals("xx")) {
         token = "";
      }

      return token;
   }

   public void setSessionType(String type) {
      // Rebuilds only when the VT layout is or may become involved: a grid side of 8, or "3" as
      // the keypad's type or the new type; reshape reads the type from keyPad, not from this
      // argument.
      if (this.rows == 8 || this.cols == 8 || this.keyPad.getSessionType().equals("3") || type.equals("3")) {
         this.reshape();
         this.reset();
      }

   }

   public void setCodePage(String codepage) {
      // The argument is not read; both flags come from keyPad's current code page.
      this.keyPad.getCodePage();
      boolean dbcs = CodePage.isDBCSCodePage(this.keyPad.getCodePage());
      boolean bidi = CodePage.isBIDICodePage(this.keyPad.getCodePage());
      // XOR is true when either flag differs from the stored one, and only then are the pads
      // refiltered and redrawn.
      if (dbcs ^ this.DBCS || bidi ^ this.BIDI) {
         this.DBCS = dbcs;
         this.BIDI = bidi;
         this.reset();
      }

   }

   public void setShape(String shape) {
      this.reshape();
      this.drawPad(this.keyPad.getPad());
      // Revalidating the parent lets it lay the keypad out again for the new grid shape.
      Container parent = this.keyPad.getParent();
      if (parent != null) {
         parent.invalidate();
         parent.validate();
      }

   }

   public synchronized void setPad(String pad) {
      this.drawPad(this.keyPad.getPad());
      // Keeps the radio buttons in step with keyPad's pad; setting one box in the group clears the
      // other.
      if (this.keyPad.getPad().equals("1")) {
         this.checkBoxes[0].setState(true);
      } else {
         this.checkBoxes[1].setState(true);
      }

   }

   private void reshape() {
      // For example, shape "2x11" with session type "3" gives 2 rows by 8 columns; any other shape
      // gives 2 columns by 11 rows, or 8 rows for type "3".
      if (this.keyPad.getShape().equals("2x11")) {
         this.rows = 2;
         if (this.keyPad.getSessionType().equals("3")) {
            this.cols = 8;
         } else {
            this.cols = 11;
         }
      } else {
         this.cols = 2;
         if (this.keyPad.getSessionType().equals("3")) {
            this.rows = 8;
         } else {
            this.rows = 11;
         }
      }

   }

   /**
    * For example, buttons of 60 by 19 pixels in a 2-row, 11-column grid need 660 by 38.
    */
   Dimension getOptimalSize() {
      Dimension buttonSize = this.getPreferredButtonSize();
      Dimension optimalSize = new Dimension(buttonSize.width * this.cols, buttonSize.height * this.rows);
      return optimalSize;
   }

   protected void drawPad(String pad) {
      // Nothing is drawn until keyPad has a font, because the sizing and resetFont steps depend on
      // it.
      if (this.keyPad.getFont() == null) {
         return;
      }

      if (this.buttonPanel != null) {
         // The old panel is removed first so that keyPad never holds it twice in its layout.
         this.keyPad.remove(this.buttonPanel);
      }

      this.drawButtons(pad);
      this.keyPad.add("Center", this.buttonPanel);
      this.resetFont();
      this.keyPad.validate();
   }

   protected void drawButtons(String pad) {
      this.keyPad.getFont();
      Object buttons = null;
      if (pad.equals("1")) {
         buttons = this.pad1;
      } else {
         buttons = this.pad2;
      }

      if (this.buttonPanel == null) {
         this.buttonPanel = new Panel();
      } else {
         this.buttonPanel.removeAll();
      }

      // With a nonzero row count, GridLayout derives its column count from the number of buttons,
      // so the row count is what fixes the shape.
      this.buttonPanel.setLayout(new GridLayout(this.rows, this.cols));

      for(int i = 0; i < ((Vector)buttons).size(); ++i) {
         Button button = (Button)((Vector)buttons).elementAt(i);
         this.buttonPanel.add(button);
      }

   }

   public void resetFont() {
      Font font = this.keyPad.getFont();
      // The radio buttons get the font only while they are shown, and only the current pad's
      // buttons are updated; drawPad calls this again after each redraw.
      if (this.keyPad.isRadioButtonsVisible()) {
         this.checkBoxes[0].setFont(font);
         this.checkBoxes[1].setFont(font);
      }

      Vector buttons;
      if (this.keyPad.getPad().equals("1")) {
         buttons = this.pad1;
      } else {
         buttons = this.pad2;
      }

      for(int i = 0; i < buttons.size(); ++i) {
         Button button = (Button)buttons.elementAt(i);
         button.setFont(font);
      }

   }

   public void setRadioButtonsVisible(boolean visible) {
      if (visible) {
         // Puts the radio strip below the buttons, then redraws so the layout picks up the change.
         this.keyPad.add("South", this.padPanel);
      } else {
         this.keyPad.remove(this.padPanel);
      }

      this.drawPad(this.keyPad.getPad());
   }

   public void setFont(int width, int height) {
      this.keyPad.getFont();
      // Each button gets its cell size minus 4 pixels of padding; for example, width 660 with 11
      // columns gives 56.
      int buttonWidth = width / this.cols - 4;
      int buttonHeight = height / this.rows - 4;
      // "W" sets a floor, so a pad of short labels is still sized for at least one wide character;
      // both pads are checked so that switching pads keeps the same font.
      String widestLabel = this.getWidestButtonLabel(this.pad1, "W");
      widestLabel = this.getWidestButtonLabel(this.pad2, widestLabel);
      Font font = this.findFont(widestLabel, buttonWidth, buttonHeight);
      // Only a changed font is applied, which avoids refreshing every button on each resize.
      if (!font.equals(this.keyPad.getFont())) {
         this.keyPad.setFont(font);
         this.resetFont();
      }

   }

   // Picks the largest of the three fonts in which the label fits the given size.
   Font findFont(String label, int width, int height) {
      Font font = largeFont;
      // Large needs both width and height to fit; medium is tried next, and small is used even
      // when it does not fit. For example, with a 56-pixel cell, a label 60 wide in large and 50
      // wide in medium gets medium, provided medium's height fits.
      if (metLarge.stringWidth(label) > width || metLarge.getHeight() > height) {
         if (metMed.stringWidth(label) <= width && metMed.getHeight() <= height) {
            font = mediumFont;
         } else {
            font = smallFont;
         }
      }

      return font;
   }

   public void sizeToFont() {
      if (this.resizing) {
         return;
      }

      this.resizing = true;
      Dimension size = this.keyPad.getSize();
      Dimension optimalSize = this.getOptimalSize();
      // The keypad only grows: each side is raised to the optimal size when smaller and never
      // shrunk; for example, size 500 by 60 with an optimum of 660 by 38 becomes 660 by 60.
      if (optimalSize.width > size.width || optimalSize.height > size.height) {
         int width = size.width;
         if (optimalSize.width > width) {
            width = optimalSize.width;
         }

         int height = size.height;
         if (optimalSize.height > height) {
            height = optimalSize.height;
         }

         this.keyPad.superSetSize(width, height);
         Component parent = this.keyPad.getParent();
         if (parent != null) {
            parent.invalidate();
            parent.validate();
         }
      }

      // The redraw happens whether or not the size changed, and the flag is cleared only after it,
      // so calls made during the redraw are ignored.
      this.drawPad(this.keyPad.getPad());
      this.resizing = false;
   }

   private final Dimension getPreferredButtonSize() {
      // Width is the widest label over both pads plus 4, and height is the font height plus 4, so
      // the size stays the same when the pad switches.
      FontMetrics fm = this.keyPad.getFontMetrics(this.keyPad.getFont());
      int width = this.getPreferredButtonWidth(this.pad1);
      int width2 = this.getPreferredButtonWidth(this.pad2);
      width = Math.max(width, width2);
      width += 4;
      int height = fm.getHeight() + 4;
      return new Dimension(width, height);
   }

   private final int getPreferredButtonWidth(Vector buttons) {
      int maxWidth = 0;
      FontMetrics fm = this.keyPad.getFontMetrics(this.keyPad.getFont());

      // Returns 0 for an empty pad.
      for(int i = buttons.size() - 1; i >= 0; --i) {
         String label = ((Button)buttons.elementAt(i)).getLabel();
         int width = fm.stringWidth(label);
         if (width > maxWidth) {
            maxWidth = width;
         }
      }

      return maxWidth;
   }

   /**
    * initial is the starting candidate; a label replaces it only when strictly wider, so among
    * equal widths the one met first while scanning from the end wins.
    */
   private final String getWidestButtonLabel(Vector buttons, String initial) {
      String widest = initial;
      FontMetrics fm = this.keyPad.getFontMetrics(this.keyPad.getFont());
      int maxWidth = fm.stringWidth(initial);

      for(int i = buttons.size() - 1; i >= 0; --i) {
         String label = ((Button)buttons.elementAt(i)).getLabel();
         int width = fm.stringWidth(label);
         if (width > maxWidth) {
            maxWidth = width;
            widest = label;
         }
      }

      return widest;
   }

   /**
    * Exceptions from keyPad.setPad are printed, not passed on.
    */
   protected void showNextPad() {
      try {
         if (this.keyPad.getPad().equals("1")) {
            this.keyPad.setPad("2");
         } else {
            this.keyPad.setPad("1");
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private void reset() {
      // Skipped until keyPad has a font; otherwise it rebuilds and refilters the buttons, refits
      // the font to the current size and redraws.
      if (this.keyPad.getFont() == null) {
         return;
      }

      this.initButtons();
      this.setFont(this.keyPad.getSize().width, this.keyPad.getSize().height);
      this.drawPad(this.keyPad.getPad());
   }

   protected void fireSendKeyEvent(SendKeyEvent event) {
      if (this.keyPad.getTraceLevel() >= 2) {
         this.keyPad.traceMessage(new StringBuffer().append("fireSendKeyEvent(): ").append(event.getKeys()).toString());
      }

      Vector targets;
      synchronized(this) {
         // Iterates over a copy taken under the lock, so a listener that adds or removes listeners
         // during dispatch does not disturb the loop.
         targets = (Vector)this.listeners.clone();
      }

      for(int i = 0; i < targets.size(); ++i) {
         SendKeyListener l = (SendKeyListener)targets.elementAt(i);
         l.sendKeys(event);
      }
   }

   public void addSendKeyListener(SendKeyListener listener) {
      this.listeners.addElement(listener);
   }

   public void removeSendKeyListener(SendKeyListener listener) {
      this.listeners.removeElement(listener);
   }

   public void actionPerformed(ActionEvent evt) {
      String entry;
      Button source = (Button)evt.getSource();
      // Looks the button up in the table for the current session kind; the key sent is token 0,
      // for example "[pf1]".
      if (!this.keyPad.getSessionType().equals("3")) {
         entry = (String)this.buttonTable.get(source);
      } else {
         entry = (String)this.buttonTableVT.get(source);
      }

      String key = this.getToken(entry, 0);
      // The next-pad button switches pads locally and sends no key.
      if (key.equals("[nextpad]")) {
         this.showNextPad();
      } else {
         if (this.keyPad.getTraceLevel() >= 1) {
            this.keyPad.traceMessage(new StringBuffer().append("actionPerformed(): ").append("button=").append(source.getLabel()).append(", width=").append(source.getSize().width).append(", height=").append(source.getSize().height).toString());
         }

         if (this.keyPad.getTraceLevel() >= 2) {
            FontMetrics fm = this.keyPad.getFontMetrics(this.keyPad.getFont());
            this.keyPad.traceMessage(new StringBuffer().append("STATS: fm=").append(fm).append(", maxAscent=").append(fm.getMaxAscent()).append(", maxDescent=").append(fm.getMaxDescent()).append(", height=").append(fm.getHeight()).toString());
         }

         this.fireSendKeyEvent(new SendKeyEvent(this.keyPad, key, null));
      }

      // 1004 is FocusEvent.FOCUS_GAINED
      FocusEvent focusEvent = new FocusEvent(this.keyPad, 1004);
      // Runs after every click, including next-pad, delivering a focus-gained event to keyPad.
      this.keyPad.processFocusEvent(focusEvent);
   }

   public void itemStateChanged(ItemEvent evt) {
      Checkbox source = (Checkbox)evt.getSource();

      try {
         // Any event from the first box selects pad 1, and events from the second select pad 2;
         // exceptions are printed, not passed on.
         if (source == this.checkBoxes[0]) {
            this.keyPad.setPad("1");
         } else {
            this.keyPad.setPad("2");
         }

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public synchronized void propertyChange(PropertyChangeEvent evt) {
      String propertyName = evt.getPropertyName();

      try {
         // Only sessionType and codePage are handled; other property names are ignored, and
         // exceptions are printed.
         if (propertyName.equals("sessionType")) {
            this.setSessionType((String)evt.getNewValue());
         } else if (propertyName.equals("codePage")) {
            this.setCodePage((String)evt.getNewValue());
         }

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public int getPreferredHeight(int rowWidth) {
      int buttonWidth = rowWidth / this.cols - 4;
      String widestLabel = this.getWidestButtonLabel(this.pad1, "W");
      widestLabel = this.getWidestButtonLabel(this.pad2, widestLabel);
      // A height limit of 1024 leaves the font chosen by width alone; the result is rows times
      // (font height + 4), for example 2 rows of 15-pixel text give 38.
      Font font = this.findFont(widestLabel, buttonWidth, 1024);
      FontMetrics fm = this.keyPad.getFontMetrics(font);
      if (this.keyPad.getTraceLevel() >= 2) {
         this.keyPad.traceMessage(new StringBuffer().append("STATS: fm=").append(fm).append(", maxAscent=").append(fm.getMaxAscent()).append(", maxDescent=").append(fm.getMaxDescent()).append(", height=").append(fm.getHeight()).toString());
      }

      int height = this.rows * (fm.getHeight() + 4);
      return height;
   }

   public Font getLargeFont() {
      return largeFont;
   }

   public Font getMediumFont() {
      return mediumFont;
   }

   static {
      // largeFont starts as null so that the first initFonts call builds all three fonts.
      largeFont = null;
      // Each pad's list ends with "[nextpad]", and a key such as "[clear]" can appear on both
      // pads, each time with its own Button.
      keypad_context = new String[]{"[pf1]|1|KEY_PF1|155|0|", "[pf2]|1|KEY_PF2|156|0|", "[pf3]|1|KEY_PF3|157|0|", "[pf4]|1|KEY_PF4|158|0|", "[pf5]|1|KEY_PF5|159|0|", "[pf6]|1|KEY_PF6|160|0|", "[enter]|1|KEY_ENTER|35|0|", "[pa1]|1|KEY_PA1|40|0|", "[attn]|1|KEY_ATTN|46|0|", "[newline]|1|KEY_NEWLINE|183|1|", "[dbcsinp]|1|KEY_DBCSINP|199|2|", "[pf7]|1|KEY_PF7|161|0|", "[pf8]|1|KEY_PF8|162|0|", "[pf9]|1|KEY_PF9|163|0|", "[pf10]|1|KEY_PF10|164|0|", "[pf11]|1|KEY_PF11|165|0|", "[pf12]|1|KEY_PF12|166|0|", "[clear]|1|KEY_CLEAR|42|0|", "[pa2]|1|KEY_PA2|41|0|", "[sysreq]|1|KEY_SYSREQ|47|0|", "[screenrev]|1|KEY_SCR_REV|207|4|", "[nextpad]|1|KEY_NEXT_PAD|130|0|", "[pf13]|2|KEY_PF13|167|0|", "[pf14]|2|KEY_PF14|168|0|", "[pf15]|2|KEY_PF15|169|0|", "[pf16]|2|KEY_PF16|170|0|", "[pf17]|2|KEY_PF17|171|0|", "[pf18]|2|KEY_PF18|172|0|", "[enter]|2|KEY_ENTER|35|1|", "[dspsosi]|2|KEY_SOSIDSP|197|2|", "[eof]|2|KEY_ENDFLD|49|0|", "[erinp]|2|KEY_ERINP|45|0|", "[reset]|2|KEY_RESET|202|0|", "[pf19]|2|KEY_PF19|173|0|", "[pf20]|2|KEY_PF20|174|0|", "[pf21]|2|KEY_PF21|175|0|", "[pf22]|2|KEY_PF22|176|0|", "[pf23]|2|KEY_PF23|177|0|", "[pf24]|2|KEY_PF24|178|0|", "[clear]|2|KEY_CLEAR|42|0|", "[altview]|2|KEY_ALTVIEW|198|2|", "[erasefld]|2|KEY_ERFLD|53|0|", "[eraseeof]|2|KEY_EREOF|44|0|", "[nextpad]|2|KEY_NEXT_PAD|130|0|"};
      keypad_context_vt = new String[]{"[insert]|1|KEY_INSERT|203|0|", "[home]|1|KEY_SELECT|203|0|", "[pageup]|1|KEY_PREV_SCREEN|203|0|", "[delete]|1|KEY_REMOVE|203|0|", "[eof]|1|KEY_FIND|203|0|", "[pagedn]|1|KEY_NEXT_SCREEN|203|0|", "[pf10]|1|KEY_PF10|164|0|", "[nextpad]|1|KEY_NEXT_PAD|130|0|", "[keypad0]|2|KEY_KEYPAD_0|204|0|", "[keypad1]|2|KEY_KEYPAD_1|204|0|", "[keypad2]|2|KEY_KEYPAD_2|204|0|", "[keypad3]|2|KEY_KEYPAD_3|204|0|", "[keypad4]|2|KEY_KEYPAD_4|204|0|", "[keypad5]|2|KEY_KEYPAD_5|204|0|", "[keypad6]|2|KEY_KEYPAD_6|204|0|", "[keypad7]|2|KEY_KEYPAD_7|204|0|", "[keypad8]|2|KEY_KEYPAD_8|204|0|", "[keypad9]|2|KEY_KEYPAD_9|204|0|", "[keypad.]|2|KEY_KEYPAD_.|204|0|", "[keypadenter]|2|KEY_KEYPAD_ENTER|204|0|", "[keypad,]|2|KEY_KEYPAD_COMMA|204|0|", "[keypad-]|2|KEY_KEYPAD_-|204|0|", "[pf10]|2|KEY_PF10|164|0|", "[nextpad]|2|KEY_NEXT_PAD|130|0|"};
   }
}
