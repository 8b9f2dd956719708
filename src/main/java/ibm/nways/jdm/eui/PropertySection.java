package ibm.nways.jdm.eui;

import ibm.nways.jdm.JmaColors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;

/**
 * PropertySection is the parent class for all property sections.  These <code> Panel </code> s are contained in the <code> PropertyBook </code>.
 * 
 */
public class
PropertySection extends InsetPanel
{
	/* Fonts used for the labels and fields added to this section
	 */
	Font labelFont;
	/**
	 * addRow, addSectionLabel and addTable each assign new fonts to these fields.
	 */
	Font fieldFont;


	/*********************************************************************
	 * Adds a description paragraph to this section.
	 */
	public void
	addParagraph(String description) {
		StringInputRO descriptionField = new StringInputRO(description);
		// Constraints are set only under GridBagLayout; with any other manager the component is
		// added with that manager's defaults.
		if (getLayout() instanceof GridBagLayout ) {
			GridBagLayout layout = (GridBagLayout)getLayout();				GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.NONE;
			// Full-width row indented 50 px on the left; the REMAINDER width makes the next
			// component start a new row.
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.gridx = 0;
			gbc.gridy = GridBagConstraints.RELATIVE;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.gridheight = 1;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.insets = new Insets(1,50,1,10);
			layout.setConstraints(descriptionField, gbc);
		}
		else {
			System.out.println("adding description to other layout manager");
		}
		add(descriptionField);
	}

	/*********************************************************************
	 * Adds a description/field pair to this section.
	 */
	public void
	addRow(Label label, Component field) {

		/* Sets the color for the label foreground to
		 * the property section text foreground color
		 */
		label.setForeground (getTextForeground ());

		/* Set the label font and field font
		 */
		labelFont = new Font("SansSerif", Font.BOLD, 12);
		// New fonts on every call, overwriting the fields that earlier rows used.
		fieldFont = new Font("SansSerif", Font.PLAIN, 12);
		label.setFont(labelFont);
		field.setFont(fieldFont);

		if (getLayout() instanceof GridBagLayout ) {

			GridBagLayout layout = (GridBagLayout)getLayout();				GridBagConstraints gbc = new GridBagConstraints();

			// Set up for the label
			gbc.fill = GridBagConstraints.NONE;
			// The label column has weight 0, so extra width goes to the field column. NORTHEAST
			// keeps labels right-aligned at the top of tall fields.
			gbc.weightx = 0.0;
			gbc.weighty = 0.0;
			gbc.gridx = 0;
			gbc.gridy = GridBagConstraints.RELATIVE;
			gbc.anchor = GridBagConstraints.NORTHEAST;
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			gbc.insets = new Insets(1,10,1,10);
			layout.setConstraints(label, gbc);

			// Set up for the field

			gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.NONE;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.gridx = 1;
			gbc.gridy = GridBagConstraints.RELATIVE;
			gbc.anchor = GridBagConstraints.WEST;
			// REMAINDER ends the row, so the next addRow begins again at column 0.
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.gridheight = 1;
			gbc.insets = new Insets (1,0,1,10);
			layout.setConstraints(field, gbc);

		} else {
			System.out.println("adding row to other layout manager");
		}
		// Label first, then field, matching columns 0 and 1.
		add(label);
		add(field);
	}

	/*********************************************************************
	 * Adds a description(string)/field pair to this section.
	 */
	public void
	addRow(String description, Component field) {

		// Right-aligned so the text sits against the field column.
		Label l = new Label(description, Label.RIGHT);

		addRow(l, field);
	}


	/*********************************************************************
	 * Adds a title to this section.
	 */
	public void
	addSectionLabel(String label) {
		Component titleLabel = new Label(label, Label.LEFT);

		labelFont = new Font("SansSerif", Font.BOLD | Font.ITALIC, 12);
		titleLabel.setFont(labelFont);
		titleLabel.setForeground (JmaColors.textText);

		if (getLayout() instanceof GridBagLayout ) {
			GridBagLayout layout = (GridBagLayout)getLayout();				GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.NONE;
			gbc.weightx = 1.0;
			gbc.weighty = 0.0;
			gbc.gridx = 0;
			gbc.gridy = GridBagConstraints.RELATIVE;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.gridheight = 1;
			gbc.anchor = GridBagConstraints.WEST;
			// The 10 px top inset separates this title from the rows above it.
			gbc.insets = new Insets (10,10,3,0);
			layout.setConstraints(titleLabel, gbc);

		}
		else {
			System.out.println("adding section label to other layout manager");
		}
		add(titleLabel);
	}


	/*********************************************************************
	 * Adds a <code> EuiGrid </code> to this section.
	 */
	public void
	addTable(String tname, EuiGrid table) {
		// Label indented 10 px and table 20 px, each on its own full-width row; the Grid overload
		// below does the same.
		Component tableLabel = new Label(tname, Label.LEFT);

		labelFont = new Font("SansSerif", Font.BOLD, 12);
		tableLabel.setFont(labelFont);
		tableLabel.setForeground (JmaColors.textText);

		if (getLayout() instanceof GridBagLayout ) {
			GridBagLayout layout = (GridBagLayout)getLayout();				GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.NONE;
			gbc.weightx = 1.0;
			gbc.weighty = 0.0;
			gbc.gridx = 0;
			gbc.gridy = GridBagConstraints.RELATIVE;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.gridheight = 1;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.insets = new Insets (1,10,1,5);
			layout.setConstraints(tableLabel, gbc);

			gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.NONE;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.gridx = 0;
			gbc.gridy = GridBagConstraints.RELATIVE;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.gridheight = 1;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.insets = new Insets (1,20,1,10);
			layout.setConstraints(table, gbc);

		} else {
			System.out.println("adding table to other layout manager");
		}
		add(tableLabel);
		add(table);
	}


	/*********************************************************************
	 * Adds a <code> Grid </code> to this section.
	 */
	public void
	addTable(String tname, Grid table) {
		Component tableLabel = new Label(tname, Label.LEFT);

		labelFont = new Font("SansSerif", Font.BOLD, 12);
		tableLabel.setFont(labelFont);
		tableLabel.setForeground (JmaColors.textText);

		if (getLayout() instanceof GridBagLayout ) {
			GridBagLayout layout = (GridBagLayout)getLayout();				GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.NONE;
			gbc.weightx = 1.0;
			gbc.weighty = 0.0;
			gbc.gridx = 0;
			gbc.gridy = GridBagConstraints.RELATIVE;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.gridheight = 1;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.insets = new Insets (1,10,1,5);
			layout.setConstraints(tableLabel, gbc);

			gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.NONE;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.gridx = 0;
			gbc.gridy = GridBagConstraints.RELATIVE;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.gridheight = 1;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.insets = new Insets (1,20,1,10);
			layout.setConstraints(table, gbc);

		} else {
			System.out.println("adding table to other layout manager");
		}
		add(tableLabel);
		add(table);
	}

	/*********************************************************************
	 * Applies the section's inputs.<BR>
         * Specialized by subclasses.
	 * <BR>
	 * The default behaviour prints a message to the console.
	 */
	public void
	apply () {
	  // Default only prints. PropertyBook.apply calls this on every section, so subclasses
	  // override it.
	  System.out.println ("Apply executed in " + this);
	}


	/*********************************************************************
	 * Gets the String version number of this class.<BR>
         * Returns "".
	 * <BR>
	 */
	public String
	getClassVersion ()
	{
		return new String ("");
	}


	/*********************************************************************
	 * Returns the <code> Color </code> of the Panel text foreground.<br>
	 */
	protected Color
	getTextForeground ()
	{
		return JmaColors.textText;
	}


	/*********************************************************************
	 * Does nothing by default.
	 * <BR>
	 */
	public void
	layoutSection() {

	}


	/*********************************************************************
	 * Resets the section's inputs.<BR>
	 * Specialized by subclasses.
	 * <BR>
	 * The default behaviour prints a message to the console.
	 */
	public void
	reset() {
	  // Called for every section by PropertyBook.reset.
	  System.out.println ("Reset executed in " + this);
	}
}
