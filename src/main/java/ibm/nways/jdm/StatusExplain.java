/*
 * A non-modal dialog, owned by the browser applet's frame, that shows one Status's type and
 * explanation. It registers as a watcher of that status when built and redraws its text whenever
 * the status notifies it. Refresh asks the status to check(), and Cancel or closing the window
 * removes the watcher and disposes the dialog. All labels come from StatusExplainResources for the
 * default locale.
 */
package ibm.nways.jdm;

import ibm.nways.jdm.eui.MultiLineLabel;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.ResourceBundle;

class StatusExplain extends  Dialog implements ActionListener, Watcher {
  
  private BrowserApplet browser;  
  Status stat;
  
  private GridBagLayout gbl;
  private Label statLabel;
  private Label statValue;
  private Label explainLabel;
  private Explain explainArea;
  
  /**
   * Resolved once per dialog; a key missing from the bundle makes getString throw
   * MissingResourceException.
   */
  private ResourceBundle myResources =
    ResourceBundle.getBundle(
        "ibm.nways.jdm.StatusExplainResources", Locale.getDefault());
  private Button cancelButton;
  private Button refreshButton;
  private AreaDisplay explainDisplay;
  
  
  public StatusExplain ( BrowserApplet browser, Status stat ) {
    super( browser.getFrame(), false);
    this.browser = browser;
    this.stat = stat;
    // Registered before the UI exists; close() is the only place that deregisters, so a dialog
    // dropped without close stays on the status's watcher list.
    stat.addWatcher( this );
    setBackground( browser.getBackground() );
    setForeground( browser.getForeground() );      // this may no longer be necessary
  
    gbl = new GridBagLayout();
    setLayout( gbl );
    I18NString theName = stat.getName();
    String realName ;
    // With no name the title becomes "** unnamed **" + " " + " Status Detail", giving two spaces
    // before "Status".
    if ( theName == null ) {
      realName = myResources.getString( "noStatusName" );
    } else {
      realName = theName.getTranslation();
    }
    setTitle( realName + " " + myResources.getString( "titleTail") );
    
    // One constraints object is reused for every component. GridBagLayout.setConstraints stores a
    // copy, so later field changes affect only later components.
    GridBagConstraints gbc = new GridBagConstraints();

    statLabel = new Label( myResources.getString( "statLabel" ) );
    statLabel.setForeground( JmaColors.textText );
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    // Row 0: the label spans columns 0-3 and the value set below spans columns 4-7.
    gbc.gridwidth = 4;
    gbc.gridheight = 1;
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;
    gbc.anchor = GridBagConstraints.EAST;
    gbl.setConstraints( statLabel, gbc );
    
    statValue = new Label();
    statValue.setForeground( JmaColors.textText );
    gbc.gridx = 4;
    gbc.anchor = GridBagConstraints.WEST;
    gbl.setConstraints( statValue, gbc );
    
    explainLabel = new Label( myResources.getString( "statusExpl" ) );
    explainLabel.setForeground( JmaColors.textText );
    gbc.gridx = 0;
    // Row 1: the explanation label spans all eight columns.
    gbc.gridy += 1;
    gbc.gridwidth = 8;
    gbc.weightx = 1.0;
    gbl.setConstraints( explainLabel, gbc );
    
    
    // The explanation starts as a single newline; update() replaces it before the dialog is shown.
    explainArea = new Explain( this, "\n", 10, 10 );
    explainDisplay = new AreaDisplay (this);
    explainDisplay.addToScroller (explainArea);
    gbc.gridy += 1;
    gbc.gridheight = 2;
    // Rows 2-3 with weighty 1.0, so extra vertical space goes to the scrolling explanation.
    gbc.weighty = 1.0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbl.setConstraints( explainDisplay, gbc );
    
     
    refreshButton = new Button ( myResources.getString("refreshButton") );
    refreshButton.setForeground(SystemColor.controlText);
    refreshButton.setBackground(SystemColor.control);
    refreshButton.setActionCommand("refreshButton");
    refreshButton.addActionListener(this);
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.gridx = 0;
    // gridy becomes 2 + 3 = 5; Refresh takes columns 0-3 and Cancel columns 4-7 on that row.
    gbc.gridy += 3;
    gbc.gridwidth = 4;
    gbl.setConstraints( refreshButton, gbc );
    add( refreshButton );
    
    cancelButton= new Button( myResources.getString( "cancelButton" ) );
    cancelButton.setForeground( SystemColor.controlText );
    cancelButton.setBackground( SystemColor.control );
    cancelButton.setActionCommand( "cancelButton" );
    cancelButton.addActionListener( this );
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.gridx = 4;
    gbl.setConstraints( cancelButton, gbc );
    add( cancelButton );

    addWindowListener( new CloseWindowHandler( this ) );

    // These are added after the buttons, but their places come from the constraints already
    // registered, not from add order.
    add(statLabel);
    add(statValue);
    add(explainLabel);
    add(explainDisplay);

    // Fills in the current values before the dialog is first sized to 400 by 250.
    update();
    doLayout();
    setSize( 400, 250 );
    
  }
  
  public void actionPerformed( ActionEvent e ) {
    if ( e.getActionCommand().equals( "cancelButton" ) ) {
      close();
    } else if ( e.getActionCommand().equals( "refreshButton" ) ) {
      // Refresh only asks for a check; the text changes only if the status then notifies this
      // watcher.
      stat.check();
    }
      
  }
  
  public void close() {
  
    stat.deleteWatcher( this );
    dispose();

  }
  /**
   * Fixed margins of 40 at the top and 20 on the other sides, whatever the frame decorations are.
   */
  public Insets getInsets() {
    return new Insets( 40,20,20,20 );
  }
  
  private void update() {
    statValue.setText( stat.getStatusType().toString() );
    I18NString exp = stat.getExplanation();
    String expl = null;
    if ( exp != null ) {
      expl = exp.getTranslation();
    }
    // Both a null explanation and a translation of "" show the bundle's "No explanation".
    if ( expl == null || expl.length() == 0 ) {
      expl = myResources.getString( "noExpl" );
    }
    explainArea.setText( expl );
    explainDisplay.addToScroller (explainArea);
  }
  
  
  
  public void update( Watchable w, Object args) {
  System.out.println("w = "+w);
  System.out.println("arg = "+args);
    // Only notifications from the watched status redraw the dialog; any other source is printed
    // and ignored.
    if ( w == stat ) {
  System.out.println("update called " ); 
      update();
    }
  }
  
  /**
   * A static nested class holding an explicit reference to its dialog, so closing the window goes
   * through close() and deregisters the watcher.
   */
  private static class CloseWindowHandler extends WindowAdapter {
    private final StatusExplain outer;
    
    CloseWindowHandler(StatusExplain theOuter) {
      outer = theOuter;
    }
    public void windowClosing(WindowEvent e) {
      outer.close();
    
    }
  }
  
  static class Explain  extends MultiLineLabel {

	private final StatusExplain outer;
	
	public Explain(StatusExplain o, String s, int di, int i) {
	  super(s, di, i);
	  outer = o;
	}
	/**
	 * Widest line by two lines high, using max_width and line_height inherited from
	 * MultiLineLabel.
	 */
	public Dimension getMinimumSize() {
	  return new Dimension(max_width, 2*line_height);
	}
  }
  
    /**
     * Panel whose centre is a ScrollPane, so a long explanation scrolls within the dialog.
     */
    static class AreaDisplay extends Panel {
      private final StatusExplain outer;
	  private ScrollPane	AreaScroller;
    
      public AreaDisplay(StatusExplain outer) {
        this.outer = outer;
        AreaScroller = null;        
        setLayout(new BorderLayout());
        AreaScroller = new ScrollPane();
        add("Center", AreaScroller);
      }
      public void addToScroller(Component c) {
        AreaScroller.add(c);      
      }
    }
}
