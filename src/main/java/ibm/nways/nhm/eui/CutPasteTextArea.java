/*
 * Extends JCTextArea with copy, cut and paste against a clipboard passed in by the caller,
 * registering the area itself as clipboard owner. Cut and paste rebuild the full text string and
 * replace it with setText. setPreferredSize stores one Dimension that then serves as both
 * preferred and minimum size.
 */
package ibm.nways.nhm.eui;

public class CutPasteTextArea extends jclass.bwt.JCTextArea implements java.awt.datatransfer.ClipboardOwner {

    private java.awt.Dimension pSize;

    public CutPasteTextArea(int rows, int cols) {
	this("", rows, cols);
	}

    public CutPasteTextArea(String text, int rows, int cols) {
	super(text, rows, cols);
	}

    /**
     * Puts the current selection on the clipboard as a string, with this area as owner.
     */
    public void copyToClipboard(java.awt.datatransfer.Clipboard clip) {
	java.awt.datatransfer.StringSelection ss = new java.awt.datatransfer.StringSelection(getSelectedText());

	clip.setContents(ss, this);
	}

    public void cutToClipboard(java.awt.datatransfer.Clipboard clip) {
	java.awt.datatransfer.StringSelection selection =
	new java.awt.datatransfer.StringSelection(getSelectedText());

	clip.setContents(selection, this);

	// The selected range is cut out of the text after copying. Example: text "hello world" with
	// selection 0 to 6 becomes "world". A negative end leaves the text as it is.
	int start = getSelectionStart();
	int end   = getSelectionEnd();
	String s = getText();
	String s2 = null;

	if (end >= 0) {
	    if (start == 0)
		s2 = s.substring(end);
	    else
		s2 = s.substring(0, start) + s.substring(end);
	    setText(s2);
	    }

	repaint();
	}

    /**
     * Both sizes return the value last given to setPreferredSize, or the inherited sizes before
     * any such call.
     */
    public java.awt.Dimension getMinimumSize() {
	if (pSize == null)
	    return super.getMinimumSize();
	return pSize;
	}

    public java.awt.Dimension getPreferredSize() {
	if (pSize == null)
	    return super.getPreferredSize();
	return pSize;
	}

    public void lostOwnership(java.awt.datatransfer.Clipboard clip, java.awt.datatransfer.Transferable contents) {
	System.out.println("lost clipboard ownership");
	}

    /**
     * Inserts clipboard text at the caret and does not replace any selection. Example: text
     * "abcd", caret 2, clipboard "X" gives "abXcd". Read failures are printed and leave the text
     * unchanged.
     */
    public void pasteFromClipboard(java.awt.datatransfer.Clipboard clip) {
	java.awt.datatransfer.Transferable contents = clip.getContents(this);
	if (contents != null && 
	    contents.isDataFlavorSupported(java.awt.datatransfer.DataFlavor.stringFlavor)) {
        try {
                    String s = (String)contents.getTransferData(java.awt.datatransfer.DataFlavor.stringFlavor);
            String s2 = getText();

            if (s2.length() > 0) {
                int pos = getCaretPosition();
                String s3;
                if (pos > 0)
                    s3 = s2.substring(0, pos) + s;
                else
                    s3 = s;
                    // Runs for any caret position and appends the text after the caret; with the
                    // caret at the end nothing is added.
                    if (pos < s2.length())
                        s3 = s3.concat(s2.substring(pos));
                setText(s3);
                }
            else {
                setText(s);
                }

        }
        catch (java.io.IOException ex) {
	    ex.printStackTrace();
        }
        catch (java.awt.datatransfer.UnsupportedFlavorException ex) {
	    ex.printStackTrace();
        }
	repaint();    
    	}
	else {
	    System.out.println("Data flavor not supported");
	    }
	}

    public void setPreferredSize(int width, int height) {
	pSize = new java.awt.Dimension(width, height);
	}

    /**
     * Stores the given object as it is; null brings back the inherited sizes.
     */
    public void setPreferredSize(java.awt.Dimension size) {
	pSize = size;
	}
}
