package ibm.nways.jdm;

import java.applet.Applet;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Base for applets that can also run as applications. runningAsApplet starts true, so a subclass
 * run as an application must set it false. Otherwise getDocumentBase, showDocument and showStatus
 * go to the applet context.
 */
public abstract class StandaloneApplet extends Applet
    implements WindowListener {

    protected boolean runningAsApplet = true;

    // Web Browser Key
    protected static final String WebBrowserKey = "webBrowser.path"
;
    // Properties file
    protected static final String PropertiesFile = "properties/BrowserApplet.txt";

    // Properties
    protected Properties properties;

    // No ctor.  Subclasses should create the UI, with
    // listener wherever necessary, without regard for whether
    // they are running as an applet or as an application.
    public StandaloneApplet(){
    }


    /**
     * As an application, builds a file URL beside the parent of user.dir. For user.dir
     * "/opt/nv/bin" with separator "/", the result is "file:/opt/nv/java/websvr/dbmaint.html".
     */
    public URL getDocumentBase() {
        URL result = null;
        if(runningAsApplet)
            result = super.getDocumentBase();
        else {
            try {
                String curr_dir=System.getProperty("user.dir");
                String file_sep=System.getProperty("file.separator");
                StringBuffer temp=new StringBuffer(50);
                temp.append("file:");
                int index=curr_dir.lastIndexOf(file_sep);
                // With no separator, or only a leading one as in "/bin", nothing is built and null
                // is returned.
                if(index>0){
                    System.out.println(curr_dir.substring(0,index));

                    temp.append(curr_dir.substring(0,index));
                    temp.append(file_sep);
                    temp.append("java");
                    temp.append(file_sep);
                    temp.append("websvr");
                    temp.append(file_sep);
                    temp.append("dbmaint.html");

                    result = new URL(temp.toString());
              }
            }
            catch (MalformedURLException e) {
               e.printStackTrace();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public URL getNVDocumentBase() {
      URL result = null;
      if(runningAsApplet){
          result = super.getDocumentBase();
      }
      else {
        try{
            String curr_dir=System.getProperty("user.dir");
            String file_sep=System.getProperty("file.separator");
            StringBuffer temp=new StringBuffer(50);
            temp.append("file:////");
            int index=curr_dir.lastIndexOf(file_sep);
            if(index>0){
                temp.append(curr_dir.substring(0,index));
                System.out.println("current :"+curr_dir.substring(0,index));
                temp.append(file_sep);
                temp.append("help");
                temp.append(file_sep);
                if(System.getProperty("user.language").equalsIgnoreCase("")){
                    temp.append("ihs_snmp_RealTimePoller_932.html");
                }else{
                    temp.append("ihs_snmp_RealTimePoller_437.html");
                }
                System.out.println("result: "+temp.toString());
                result = new URL(temp.toString());
            }
        }
        catch (MalformedURLException e) {
           e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
      }
      return(result);
    }

    /**
     * A system property wins over the properties table. Reading it can throw a SecurityException
     * in a browser sandbox, which counts as unset.
     */
    protected String getWebBrowser(){
        String cmdBrowser = null;

        // Try system properties first
        try {
            cmdBrowser = System.getProperty(WebBrowserKey);
        } catch (Exception ex){
            cmdBrowser = null;
        }

        // Okay, try the properties we've been passed.
        if(cmdBrowser == null && this.properties != null){
            cmdBrowser = (String) this.properties.get(WebBrowserKey);
        }

        return cmdBrowser;
    }

    protected void initializeProperties(){
        // Not all UI will require properties, so for some subclasses this
        // may do nothing.
    }

    /**
     * The command is the browser path, then arg as one argument; only the printed line wraps an arg
     * containing a space in double quotes. Throws IllegalArgumentException when the browser path is
     * unset or all blanks.
     */
    protected void launchWebBrowser(String arg) throws IOException, IllegalArgumentException {
        String browser = getWebBrowser();
        String targetURL = null;
        if(browser == null || browser.trim().length() <= 0)
            throw new IllegalArgumentException("No Web Browser");
        String rawArg = arg;

        if(arg.indexOf(' ')>=0 && arg.indexOf('\"')!=0){
            StringBuffer temp=new StringBuffer("\"");
            temp.append(arg);
            temp.append("\"");
            arg=temp.toString();
        }

        StringBuffer temp1=new StringBuffer(browser);
        temp1.append(" ");
        temp1.append(arg);
        targetURL=temp1.toString();
        System.out.println("cmdArray1="+targetURL);
        // The browser path is split on whitespace; arg goes to exec as a single element.
        StringTokenizer st = new StringTokenizer(browser);
        String[] cmdArray = new String[st.countTokens() + 1];
        for(int i = 0; st.hasMoreTokens(); i++)
            cmdArray[i] = st.nextToken();
        cmdArray[cmdArray.length - 1] = rawArg;
        Runtime.getRuntime().exec(cmdArray);
    }

    /**
     * Only IOException is caught, so the IllegalArgumentException for a missing browser reaches
     * the caller.
     */
    public void showDocument(URL url) {
        if(runningAsApplet)
            getAppletContext().showDocument(url);
        else {
            try {
                launchWebBrowser(url.toString());
            } catch (IOException ex){
                // We don't have a LM at this level, so we're kinda
                // stuck
            }
        }
    }

    public void showDocument(URL url, String target) {
        if(runningAsApplet)
            getAppletContext().showDocument(url, target);
        else {
            try {
                launchWebBrowser(url.toString());
            } catch (IOException ex){
                // We don't have a LM at this level, so we're kinda
                // stuck
            }
        }
    }

    /**
     * Help is resolved against "help/" under getDocumentBase(). Every failure is only printed,
     * including a null base when running as an application.
     */
    public void showHelp(Object topic) {
        HelpRef help = new HelpRef(topic);
        try {
            // For now, locale should come from Locale.getDefault().
            // To get the locale dynamically, need to add a Locale
            // parm to the constructor.  However, don't believe that
            // the help server understand locale yet, so once it does
            // we'll have to add a Locale parm to all of the subclass
            // constructors.
            URL helpBase = new URL(getDocumentBase(),"help/");
            System.out.println("helpBase: "+helpBase.toString());
            URL url = help.getURL(helpBase, Locale.getDefault());
            System.out.println("help & helpBase are: "+url.toString()+" & "+helpBase.toString());
            if(runningAsApplet)
                getAppletContext().showDocument(url, "HELP");
            else
                launchWebBrowser(url.toString());
        } catch (Exception ex){
            // Did not expect to recieve an exception here.
            // That really retards our chances of displaying
            // help.
            ex.printStackTrace();
        }
    }

    public void showStatus(String status){
        if(runningAsApplet){
            super.showStatus(status);
        } else {
            System.out.println(status);
        }

    }

    // WindowListener implementations.  We need these in order
    // to exit gracefully in an application.

    public void windowActivated(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    /**
     * Closing the window ends the JVM only when running as an application.
     */
    public void windowClosing(WindowEvent e) {
    if(! runningAsApplet)
            System.exit(0);
    }

    public void windowDeactivated(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowOpened(WindowEvent e){
    }
}
