/*
 * Opens help pages in one reusable help window. The constructor builds a local file URL prefix for
 * the help directory and creates the pane once. showHelp resolves a page name against that prefix
 * and shows it, and closing only hides the window and resets its index.
 */
package src.ibmflb;

import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;

/**
  Class FLB_helpFacility         //**
**/
  public class FLB_helpFacility implements WindowListener {

    /**  data fields of the Class **/
    public   FLB_NVClient   theAppl;     // parent gui
    /**
     * Prefix that every page name is appended to; fixed at construction.
     */
    private          String baseHelpURL_ = null;
    private          String tempURL     = null;

    private          FLB_HelpPane HelpFrame;

    /**  constructor for the Class **/
    public FLB_helpFacility (FLB_NVClient myAppl, String helpFile) {
      theAppl = myAppl;
      // Path part only; the URL scheme and host are put in front of it next.
      tempURL = theAppl.userDir + theAppl.fileSep + "help" + theAppl.fileSep;  // Append helpdir, fileSeparator
      baseHelpURL_ = new String("file://localhost/");
      baseHelpURL_ = baseHelpURL_.concat(tempURL);

        HelpFrame = new FLB_HelpPane(theAppl, theAppl.FLBrb.getString("NetView 3270 Management Console Help"));
        Toolkit.getDefaultToolkit().getScreenSize();
        HelpFrame.setSize(600,400);
        HelpFrame.addWindowListener(this);
    }


    public void showHelp(String URLstring) {
      URL newHelpFileURL;
      URLstring = baseHelpURL_.concat(URLstring);
      try {
        // A malformed URL jumps to the catch below, so the window stays hidden.
        newHelpFileURL = new URL(URLstring);
        HelpFrame.updateUrlList(newHelpFileURL);
        HelpFrame.setVisible(true);
      }
      catch (Exception e) {System.out.println("Couldn't set URL");}
    }


    /////////////////////////////////////////////////////////////////////////////////
    //
    //                     Window Events handlers go here
    //
    /////////////////////////////////////////////////////////////////////////////////

    public void windowClosed(WindowEvent e) {  }

    public void windowDeiconified(WindowEvent e) { }

    public void windowIconified(WindowEvent e) { }

    public void windowActivated(WindowEvent e) {  }

    public void windowDeactivated(WindowEvent e) {  }

    public void windowOpened(WindowEvent e) {  }



    /**
     * Hides rather than disposes, so later showHelp calls reuse the same frame.
     */
    public void windowClosing(WindowEvent e) {
       HelpFrame.resetIndex ();
       HelpFrame.setVisible(false);
    }



  }  // end FLB_helpFacility Class

//////////////// eof  ///////////////////////
