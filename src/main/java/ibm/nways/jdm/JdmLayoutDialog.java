/*
 * Modeless dialog that picks the wide or tall arrangement for the browser applet's JdmLayout. Each
 * choice sits beside a SampleLayout container running its own JdmLayout with live axes, so the
 * split can be tried there first. Apply copies the selected scheme and that sample's fractions
 * into the browser's layout and revalidates the browser. Cancel or closing the window calls close,
 * which tells the browser the dialog has ended and disposes it.
 */
package ibm.nways.jdm;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.ResourceBundle;

public class JdmLayoutDialog
    extends Dialog
    implements ActionListener
{
    private GridBagLayout	gbl;
    private CheckboxGroup	schemeGroup;
    private Checkbox		wideBoxScheme;
    private Checkbox		tallBoxScheme;
    private Button		applyButton;
    private Button		cancelButton;
    private BrowserApplet	browser;
    private JdmLayout		jdmLayout;
    private Container           widePanel;
    private Container           tallPanel; 
    private static String ApplyCommand  = "Apply";
    private static String CancelCommand = "Cancel";
    private ResourceBundle myResources;

public JdmLayoutDialog ( BrowserApplet browser ) {
    // false makes the dialog modeless, so the browser stays usable while it is open.
    super ( browser.getFrame(), false );

    myResources =
        ResourceBundle.getBundle("ibm.nways.jdm.JdmLayoutDialogResources",
                                  Locale.getDefault());

    // Each sample owns a separate JdmLayout, so dragging its axes leaves the browser unchanged
    // until Apply.
    widePanel = new SampleLayout(this, JdmLayout.WIDE_SCHEME);
    tallPanel = new SampleLayout(this, JdmLayout.TALL_SCHEME);
    setTitle( myResources.getString("title") );
    this.browser = browser;
    // The browser's layout manager must be a JdmLayout, since it is cast here.
    jdmLayout    = (JdmLayout)browser.getLayout();
    setSize( 400, 300 );		// set default size

    // shouldn't we check runtime in case layout is something else.
    // but out of the valid set?
    int scheme = jdmLayout.getScheme();

    int row = 0;
    gbl = new GridBagLayout();
    setLayout( gbl );

    schemeGroup = new CheckboxGroup();
    // The shared CheckboxGroup makes the two choices exclusive, and the one matching the browser's
    // current scheme starts selected.
    wideBoxScheme = new Checkbox(myResources.getString("wideSchemeLabel"), schemeGroup, scheme == JdmLayout.WIDE_SCHEME);
    // Row 0 holds the wide choice in columns 0 and 1 and its sample in columns 2 and 3. Row 1
    // repeats this for tall, and row 2 holds the buttons in columns 1 and 2.
    GridBagConstraints gbc = makeConstraints( 0, row, 2, 1 );
    gbc.weightx = 0.5;
    gbc.weighty = 1.0;	    
    gbc.insets = new Insets ( 10, 10, 10, 10 );
    gbc.anchor = GridBagConstraints.WEST;
    gbl.setConstraints( wideBoxScheme, gbc );
    add ( wideBoxScheme );

    gbc = makeConstraints( 2, row, 2, 1 );
    gbc.weightx = 0.5;
    gbc.weighty = 1.0;	    
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets ( 10, 10, 10, 10 );
    gbc.anchor = GridBagConstraints.CENTER;
    gbl.setConstraints(widePanel, gbc);
    add ( widePanel );
    
    row++;
    tallBoxScheme = new Checkbox(myResources.getString("tallSchemeLabel"), schemeGroup, scheme == JdmLayout.TALL_SCHEME);
    gbc = makeConstraints( 0, row, 2, 1 );
    gbc.anchor = GridBagConstraints.WEST;
    gbc.weightx = 0.5;
    gbc.weighty = 1.0;	    
    gbc.insets = new Insets ( 10, 10, 10, 10 );
    gbl.setConstraints( tallBoxScheme, gbc );
    add ( tallBoxScheme );

    gbc = makeConstraints( 2, row, 2, 1 );
    gbc.weightx = 0.5;
    gbc.weighty = 1.0;	    
    gbc.insets = new Insets ( 10, 10, 10, 10 );
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.CENTER;
    gbl.setConstraints(tallPanel, gbc);
    add ( tallPanel );
    
    row++;
    applyButton = new Button ( myResources.getString("applyButtonLabel") );
    gbc = makeConstraints( 1, row, 1, 1 );
    gbc.insets = new Insets ( 10, 10, 20, 20 );
    gbc.weightx = 0.5;
    gbc.weighty = 1.0;	    
    gbl.setConstraints( applyButton, gbc );
    applyButton.addActionListener ( this );
    // Dispatch uses the action command rather than the localized label.
    applyButton.setActionCommand( ApplyCommand );
    add (applyButton );

    cancelButton = new Button ( myResources.getString("cancelButtonLabel") );
    gbc = makeConstraints( 2, row, 1, 1 );
    gbc.insets = new Insets ( 10, 10, 20, 20 );
    gbc.weightx = 0.5;
    gbc.weighty = 1.0;	    
    gbl.setConstraints( cancelButton, gbc );
    cancelButton.addActionListener ( this );
    cancelButton.setActionCommand( CancelCommand );
    add ( cancelButton );


    addWindowListener( new CloseWindowHandler(this) );

    show();
    // This code requires some work.  It currently runs doLayout
    // six times for the default layout.  It oughta be able to
    // do it once with the right conditions.  Whenever any other
    // layout or an unspecified value is the default layout then
    // you will run into problems because the dialog will not be
    // packed initially.
    int count = 0;
    while (count < 6) {
	doLayout();
	count++;
    }
}

public void actionPerformed ( ActionEvent ev ) {
    String cmd = ev.getActionCommand();
    
    if ( cmd.equals ( ApplyCommand ) ) {
	// tell jdmLayout the new scheme and fracts values
	if(wideBoxScheme.getState()) {
	    // setScheme must come before setFracts, because setScheme reloads the default fractions
	    // and would overwrite the copied ones.
	    jdmLayout.setScheme(JdmLayout.WIDE_SCHEME);
	    jdmLayout.setFracts(((JdmLayout)(widePanel.getLayout())).getFracts());
	} else if(tallBoxScheme.getState()) {
	    jdmLayout.setScheme(JdmLayout.TALL_SCHEME);
	    jdmLayout.setFracts(((JdmLayout)(tallPanel.getLayout())).getFracts());
	}

	// invalidate and revalidate userPanel
	browser.invalidate();
	browser.validate();

    }else if ( cmd.equals ( CancelCommand ) ) {
        close();
    }else{
	// Any other command is only printed.
	System.out.println( "BrowserApplet doesn't understand event:"
			   + ev );
    }
}


/**
 * Shared by Cancel and window closing; the browser is told before the dialog is hidden and
 * disposed.
 */
public void close(){
    browser.layoutDialogEnded();
    setVisible(false);
    dispose();
}

// ----- private methods ---------

private ResourceBundle getMyResources() {
   return myResources;
}

/**
 * Only the grid cell is set; every other field keeps its GridBagConstraints default until the
 * caller adjusts it.
 */
private GridBagConstraints makeConstraints(int x, int y, int w, int h) {

    GridBagConstraints gbc = new GridBagConstraints();

    gbc.gridx = x;
    gbc.gridy = y;
    gbc.gridwidth = w;
    gbc.gridheight = h;

    return gbc;
}

// ---------------specific inner classes----------------------------------
static class SampleLayout extends Container {
    private final JdmLayoutDialog dialog;

/**
 * Builds a miniature from three labels and two light-gray axes, added under the same child names
 * the browser's layout uses.
 */
public SampleLayout(JdmLayoutDialog dialog, int scheme) {
    this.dialog = dialog;

    setBackground(Color.blue);

    AxisCanvas axis1 = new AxisCanvas(Color.lightGray);
    AxisCanvas axis2 = new AxisCanvas(Color.lightGray);
    Label tree    = new Label(dialog.getMyResources().getString("treeLabel"), Label.CENTER);
    Label graphic = new Label(dialog.getMyResources().getString("graphicLabel"), Label.CENTER);
    Label details = new Label(dialog.getMyResources().getString("detailsLabel"), Label.CENTER);
    JdmLayout layout = new JdmLayout();
    // The scheme is set before any child exists; each axis gets its orientation later, when
    // addLayoutComponent calls update.
    layout.setScheme(scheme);

    setLayout(layout);
    add("NavTree", tree);
    add("DeviceGraphic", graphic);
    add("DestPanel", details);
    add("Axis1", axis1);
    add("Axis2", axis2);

    setSize(200,100);
}

public Dimension getMinimimumSize() { 
    return new Dimension(100,200);
}

public Dimension getPreferredSize() {
    return getMinimumSize();
}

/**
 * The blue fill covers the whole area first, then super.paint paints lightweight children over it.
 */
public void paint(Graphics g) {
    g.setColor(Color.blue);
    g.fillRect(0,0, getBounds().width, getBounds().height);
    super.paint(g);
}

};  // end of class SampleLayout

    private static class CloseWindowHandler extends WindowAdapter {
	private final JdmLayoutDialog dialog;
	CloseWindowHandler( JdmLayoutDialog dialog ) {
	    this.dialog = dialog;
	}
	/**
	 * Closing the window takes the same path as Cancel.
	 */
	public void windowClosing( WindowEvent ev ) {
	    dialog.close();
	}
}

}
