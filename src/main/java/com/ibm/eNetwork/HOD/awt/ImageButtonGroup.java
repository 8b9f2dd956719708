package com.ibm.eNetwork.HOD.awt;

/**
 * Keeps at most one selected button, accepting only buttons whose ibGroup is this group.
 */
public class
ImageButtonGroup {
    ImageButton selectedImageButton;

    /**
     * Returns the ImageButton that is selected.
     *
     * @return 	The ImageButton that is selected.
     */
    public
    ImageButton
    getSelectedImageButton(){
	return selectedImageButton;
    }

    /**
     * Set the specified ImageButton to be selected.
     *
     * @param ib	The ImageButton to select.
     */
    public
    void
    setSelectedImageButton(ImageButton ib){
	// Buttons of other groups are ignored; null clears the selection.
	if(ib != null && ib.ibGroup != this)
	    return;

	ImageButton old = selectedImageButton;

	selectedImageButton = ib;

	// Checking old != ib keeps the same button from being turned off and then on.
	if (old != null && old != ib) {
	    old.setInternalToggleState(false);
	}
	if (ib != null) {
	    ib.setInternalToggleState(true);
	}
    }
}
