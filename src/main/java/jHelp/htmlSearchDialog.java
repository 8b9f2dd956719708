/*
 * Builds a non-modal AWT search dialog with a text field, two option checkboxes and Find, Find
 * Next and Close buttons, and turns their use into htmlSearchEvent objects posted to the parent
 * frame. Find and Find Next wrap the current text and checkbox states in an htmlSearchData sent as
 * FIND or FINDNEXT. Close and the window-close event post CLOSE, then dispose the dialog. show()
 * sizes the dialog and places it near the parent's lower-right corner.
 */
package jHelp;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
 *  This class operates as the Search dialog.
 */
class htmlSearchDialog extends Dialog
{
    Button findButton,
	nextButton,
	closeButton;
    TextField searchText;
    Checkbox matchCase,
	wholeWord;
    Frame parent;

    /**
     *  Constructor.  This initializes resources.
     */

    htmlSearchDialog(Frame parent, String searchText, boolean matchCase, boolean wholeWord)
    {
	// The false argument makes the dialog non-modal, so the parent frame stays usable while
	// searches run.
	super(parent, "Search for text", false);

	this.parent = parent;

	findButton = new Button("Find");
	nextButton = new Button("Find Next");
	closeButton = new Button("Close");

	// set state for these items based on previous settings
	this.matchCase = new Checkbox("Match Case");
	this.matchCase.setState(matchCase);
	this.wholeWord = new Checkbox("Whole word only");
	this.wholeWord.setState(wholeWord);

	// initial search text as passed in
	this.searchText = new TextField(searchText);

	Container c = new htmlBorderPanel();
	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();
	// The dialog, the bordered container and the first two inner panels share one GridBagLayout,
	// and the one GridBagConstraints object is reused, so each component must get setConstraints
	// with the current values before it is added.
	setLayout(gbl);
	c.setLayout(gbl);

	Container p = new Panel();
	p.setLayout(gbl);
	gbc.insets = new Insets(0, 0, 0, 0);
	gbc.weightx = 0;
	gbc.weighty = 1;
	gbc.gridwidth = 1;
	gbc.gridheight = 1;
	gbc.fill = GridBagConstraints.NONE;

	Label s = new Label("Find word or phrase: ");

	gbl.setConstraints(s, gbc);
	p.add(s);

	gbc.weightx = 1;
	gbc.weighty = 1;
	// REMAINDER ends the row, so the text field takes the space left after the label and grows
	// with the width.
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbl.setConstraints(this.searchText, gbc);
	p.add(this.searchText);

	// These insets are set after the label and field are placed, so they pad only the panel inside
	// the container.
	gbc.insets = new Insets(2, 5, 5, 5);
	gbl.setConstraints(p, gbc);
	c.add(p);

	p = new Panel();
	p.setLayout(gbl);
	gbc.insets = new Insets(0, 0, 0, 0);
	gbc.weightx = 1;
	gbc.weighty = 1;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.fill = GridBagConstraints.NONE;

	gbl.setConstraints(this.matchCase, gbc);
	p.add(this.matchCase);

	gbl.setConstraints(this.wholeWord, gbc);
	p.add(this.wholeWord);

	gbc.insets = new Insets(2, 5, 5, 5);
	// The anchor goes back to CENTER so the button panel and the outer container that reuse these
	// constraints are not pinned to the west edge.
	gbc.anchor = GridBagConstraints.CENTER;
	gbc.gridwidth = 1;
	gbc.fill = GridBagConstraints.NONE;
	gbl.setConstraints(p, gbc);
	c.add(p);

	p = new Panel();
	p.setLayout(new FlowLayout());

	p.add(findButton);
	p.add(nextButton);
	p.add(closeButton);

	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbl.setConstraints(p, gbc);
	c.add(p);

	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.fill = GridBagConstraints.BOTH;
	gbl.setConstraints(c, gbc);
	add(c);
    }

    public boolean handleEvent(Event evt)
    {
	switch(evt.id)
	{
	case Event.WINDOW_DESTROY:
	    // CLOSE is posted before dispose() so the parent learns the dialog is gone; its data
	    // argument is null.
	    parent.postEvent(new htmlSearchEvent(parent, htmlSearchEvent.CLOSE, null));
	    dispose();
	    return(true);
	case Event.ACTION_EVENT:
	    if (evt.target == closeButton)
	    {
		parent.postEvent(new htmlSearchEvent(parent, htmlSearchEvent.CLOSE, null));
		dispose();
		return(true);
	    }
	    if (evt.target == findButton ||
		evt.target == nextButton)
	    {
		String text;

		// Empty or whitespace-only text shows a message and consumes the event without posting
		// anything to the parent.
		if ((text = searchText.getText()) == null ||
		    text.trim().length() == 0)
		{
		    htmlMessageBox.showMessage(parent, "No search text.", "Information");
		    return(true);
		}
		htmlSearchData d = new htmlSearchData(text, matchCase.getState(), wholeWord.getState());
		if (evt.target == findButton)
		    parent.postEvent(new htmlSearchEvent(parent, htmlSearchEvent.FIND, d));
		else
		    parent.postEvent(new htmlSearchEvent(parent, htmlSearchEvent.FINDNEXT, d));
		return(true);
	    }
	}
	// Events not handled above go to the default Dialog handling.
	return(super.handleEvent(evt));
    }

    //
    // Show the dialog and place it up against the corner
    // of the parent frame
    //
    public void show()
    {
	// pack() runs first so size() reflects the laid-out dialog when the position is computed.
	pack();
	resize(preferredSize().width, preferredSize().height);
	// x is the parent's right edge minus the dialog width minus 5, clamped at 0; with the parent
	// at x=100 and width 600 and a 300-wide dialog, x=395.
	move(Math.max(0, parent.location().x+parent.size().width-
		      this.size().width-5),
	     Math.max(0, parent.location().y+parent.size().height-
		      this.size().height-5));
	super.show();
    }
}
