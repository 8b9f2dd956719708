package com.syrerio.ihs.servlet;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsSettings;
import com.syrerio.ihs.client.nls.IhsConvenience;
import com.syrerio.ihs.client.nls.IhsWeb;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsWebImageFileFilter;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.File;
import java.io.FileReader;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 *  This class is the servlet implementation of a Graphics Viewer.
 */

public class IhsWebViews extends IhsAServlet
{
  	private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

	private static final String CN   = "IhsWebViews";
	private static final String RASptr     = CN+":processThisRequest";

	/**
	 * The class name serves as the form action. webViewsClass has no initializer, so it is still
	 * null when this runs; adding "= null" to it below would clear the cached class afterwards.
	 */
	private static final String SERVLET    = ( (IhsWebViews.webViewsClass!=null)? IhsWebViews.webViewsClass : (IhsWebViews.webViewsClass=classForName("com.syrerio.ihs.servlet.IhsWebViews")) ).getName();

	private static final String ARG_VIEW     = "view";

	private static final String RASlcsv   = CN+":loadCurrentSetOfViews";

	private static boolean cvFirstInstance = true;

	private static IhsWeb     cvNLS              = null;
	private static String  cvHttpView         = null;
	private static WebView cvDefault       = null;
	private static File    cvWebDir        = null;

	private final IhsArg.STRING ivSelectedArg = new IhsArg.STRING (ARG_VIEW, 2L, null, 1, 128);

	//	Info gathered about all current views

	private WebView ivSelected = null;
	private final Vector ivWebViews = new Vector();			// On disk...
	private final Map    ivByName = new HashMap();

	//
	// <META> Recycle period (secs)
	//

	private final String ivRecyclePeriod = IhsSettings.getSettings().getProperty("C45");

	private static       final    String NO_VIEW_GIF = "backgrounds/weblogo.gif";
	static               Class  webViewsClass;

//
// Static methods...
//

  public static final String decode(String s)
  {
    return URLDecoder.decode(s);
  }

  public static final String encode(String s)
  {
    return URLEncoder.encode(s);
  }

  static Class classForName(String s)
  {
    try { return Class.forName(s); }
    catch(ClassNotFoundException x) { throw new NoClassDefFoundError(x.getMessage()); }
  }

  private static final String getNLS(String key)
  {
    return cvNLS.getText(key);
  }

  private static final String getNLS(String key, String args)
  {
    return cvNLS.getText(key, args);
  }


  //
  //  One-time initialization of the class variables (first instance only)...
  //

  private final void initializeClassVariables()
  {
    // The shared statics are filled on the first construction only. cvWebDir and cvHttpView must
    // be set before any WebView(String) is built.
    if (cvFirstInstance)
    {
      cvNLS = IhsWeb.get();

      cvHttpView    = IhsClient.getEUClient().getImageWebDirAsString() + "/";
      cvWebDir      = IhsClient.getEUClient().getImageWebDirAsFile();
      // This must come after cvNLS is set, because the default WebView constructor reads its text
      // through getNLS.
      cvDefault     = new WebView();

      cvFirstInstance = false;
    }
  }


//
// Constructors...
//

  public IhsWebViews()
  {
    initializeClassVariables();

    if (IhsRAS.traceOn(4096, 16))
      IhsRAS.methodEntryExit(CN, toString());
  }

  //
  //  Return the first WebView encountered...
  //

  private final WebView getFirstWebView()
  {
    // At least one view must be loaded; elementAt throws on an empty vector.
    return getWebView(0);
  }

  //
  //  Sigh. A short access method...
  //

  private final WebView getWebView(int i)
  {
    return (WebView) ivWebViews.elementAt(i);
  }

  //
  //  Return the WebView matching the specified name...
  //

  private final WebView getWebView(String s)
  {
    return (WebView) ivByName.get(s);
  }

  //
  //  Add the specified WebView to the currently-active views...
  //

  private final void addWebView(WebView w)
  {
    // The vector keeps file order for the dropdown, and the map serves lookup by key. Two files
    // with the same key, such as x.tab and x.gif, both appear in the list, but the map keeps only
    // the later one.
    ivWebViews.addElement(w);
    ivByName.put(w.getLookupKey(), w);
  }

  //
  //  Build the option list for one view...
  //

  private final void addViewSelection(WebView w)
  {
    // The option value is the lookup key. It is sent back as the view argument and matched
    // in getWebView(String).
    String opt = (w.ivIsSelected) ? " selected " : " ";
    appendHTML("<option"+opt+"value=\"");
    appendText(w.getLookupKey());
    appendHTML("\">");
    appendText(w.ivGUIName+"\n");
  }

  //
  //  Build the appropriate snapshot of the selected view... either
  //  the contents of its details file or an image.
  //

  private final void addViewSnapshot(WebView w)
  {
    // A .tab view's file content is inserted into the page as HTML as it stands. Any failure while
    // reading shows the exception text instead. Other views render as an image from ivHttpName.
    if (w.ivIsDetails)
    try {
           File f = new File(cvWebDir, w.ivDiskName);
           FileReader r = new FileReader(f);

           char foo[] = new char[(int) f.length()];
           r.read(foo);
           r.close();

           appendHTML( String.valueOf(foo) );
        }
    catch (Exception e)
        {
           appendHTML("<p><p>");
           appendText(e.toString());
        }
    else
           appendHTML(" <img src=\""+w.ivHttpName+"\">\n");
  }

  //////////////////////////////////////////////////////////////////////////
  //
  //                      Class to describe views
  //
  //////////////////////////////////////////////////////////////////////////

  static class WebView
  {
    boolean ivIsDefault = false;
    boolean ivIsSelected = false;
    boolean ivIsDetails = false;

    String ivGUIName;
    String ivDiskName;
    String ivLookupName;
    String ivHttpName;

    WebView()
    {
      // This placeholder is shown when the directory holds no views; it is the only view flagged
      // as default.
      ivIsDefault     = true;
      ivDiskName      = getNLS("NoViews");
      ivGUIName       = ivDiskName;
      ivLookupName    = "No_Views_Open";
      ivHttpName      = NO_VIEW_GIF;
    }

  /**
   *  Builds the view string data from the file name. The lookup name is
   *  the file name without its ".tab" or ".gif" suffix; the GUI name is
   *  the decoded lookup name followed by the file's modification date.
   *
   *  @param  name  The file name of this view in the web directory.
   */
    WebView(String name)
    {
      File root = cvWebDir;

      ivDiskName = name;

      IhsDate date = new IhsDate( new File(root,name).lastModified() );
      String datestr = IhsConvenience.get().getNLSDateAndTime(date);

      ivIsDetails = name.endsWith(".tab");

      String foo;

      // The name is cut at the first ".tab" or ".gif". Example: "Net%20Map.gif" gives the key
      // "Net%20Map" and the GUI name "Net Map" plus two spaces and the file date. A name with
      // neither suffix makes substring throw, and loadCurrentSetOfViews catches that.
      if (ivIsDetails)
                                foo = name.substring(0, name.indexOf(".tab"));
      else
        foo = name.substring(0, name.indexOf(".gif"));

      ivGUIName = decode(foo) + "  " + datestr;
      ivLookupName = foo;

      // The disk name is encoded again for the URL, so an existing %20 becomes %2520.
      ivHttpName = cvHttpView + IhsWebViews.encode(name);
    }

  /**
   *  @return the key used to lookup this view in our hashed collection of views
   */
    final public String getLookupKey()
    {
      return ivLookupName;
    }

  /**
   *  @return the identifying string for this WebView (used while debugging)
   */
    final public String toString()
    {
      return(new StringBuffer(200).
                                   append("\n gui: ").append(ivGUIName).
                                   append("\nlkup: ").append(ivLookupName).
                                   append("\ndisk: ").append(ivDiskName).
                                   append("\nhttp: ").append(ivHttpName).
                                   append("\ndef? ").append(ivIsDefault).
                                   append(", sel? ").append(ivIsSelected).
                                   append(", dtl? ").append(ivIsDetails).
                                   append("\n").
                                   toString());
    }

  }

//////////////////////////////////////////////////////////////////////////
//
//                    Methods executing typical requests
//
//////////////////////////////////////////////////////////////////////////

//
// HTML builders..
//

    private final void buildHeader()
    {
      appendHTML(getNLS("Doctype")+"\n");
      startHTML();
        startHEAD();
          appendHTML(getNLS("Charset")+"\n");
          addTITLE( getNLS("WebViewsTitle") );
        endHEAD();
    }

    private void buildBody()
    {
      startBODY();
        appendHTML("<form method=GET action=\""+SERVLET+"?\">\n");
          // The placeholder on its own counts as zero open views.
          int cnt = (ivSelected.ivIsDefault) ? 0 : ivWebViews.size();
          appendHTML("<p><b>"); appendText(getNLS("OpenViews", String.valueOf(cnt))); appendText("\n"); appendHTML("</b><br>");
          appendHTML("<select name=view size=1>\n");
            for (int i=0; i < ivWebViews.size(); i++)
                    addViewSelection( getWebView(i) );
          appendHTML("</select>\n");
          appendHTML("<input type=submit value=\""); appendText(getNLS("OpenButton")); appendHTML("\">\n");
          appendHTML("<hr>"); appendText("\n");
          addViewSnapshot(ivSelected); appendHTML("<br>");
          startFONT(-1); appendHTML("<em>"); appendText(IhsConvenience.get().getNLSDateAndTime(new IhsDate())); appendHTML("</em>"); endFONT();
          appendText("\n");
        appendHTML("</form>\n");
        appendHTML("<hr>"); appendHTML(getNLS("ReloadNote",ivRecyclePeriod)+"\n");
      endBODY();
    }

    private final void buildFooter()
    {
      endHTML();
    }

//
// Processing...
//

  //
  //  Load the views currently found in the web directory.
  //

    private final void loadCurrentSetOfViews()
    {
      //
      //  Scan the image directory...
      //

      String files[] = cvWebDir.list( new IhsWebImageFileFilter() );

      //
      //  Process the files of interest.
      //

      boolean trcOn = IhsRAS.traceOn(4096, 2);
      long l = trcOn ? IhsRAS.methodEntry(RASlcsv, IhsRAS.toString(cvWebDir), IhsRAS.toString(files.length), Arrays.asList(files).toString()) : 0;

      // An empty directory, or one whose views all fail, adds the placeholder so the dropdown and
      // getFirstWebView have an entry.
      // A file whose view cannot be built is printed and left out, while the remaining files still
      // load.
      if (files.length == 0)
             addWebView(cvDefault);
      else
        for (int i=0; i < files.length; i++)

            try {
                  addWebView(new WebView(files[i]));
                }
            catch (Exception e)
                {
                  System.out.println(e);
                  e.printStackTrace();
                }

      if (ivWebViews.isEmpty())
             addWebView(cvDefault);

      if (trcOn) IhsRAS.methodExit(RASlcsv, l, ivWebViews.toString());
    }

  //
  //  Process a single, generic request for a view...
  //

    public void processThisRequest() throws IhsExc.REQ_ERROR
    {
    //
    //  Incorporate the args known to this servlet...
    //

      boolean trcOn = IhsRAS.traceOn(4096, 2);
      boolean trcOn2 = IhsRAS.traceOn(4096, 32);
      long l = trcOn ? IhsRAS.methodEntry(RASptr, toString()) : 0;

      addArgDefinition(ivSelectedArg);

    //
    // Verify the passed args...
    //

      verifyIfSchemeSaysLocalOnly(false);
      verifyRequestArgs(0);

    //
    //  Scan the web directory; determine what views exist...
    //

      loadCurrentSetOfViews();

      // Without the view argument the first listed view is shown. A name that matches no view also
      // falls back to it.
      if (!ivSelectedArg.isFlagSet(268435456L))
            ivSelected = getFirstWebView();
      else {
             String name = ivSelectedArg.getValue();

             if (trcOn2)
               System.out.println("User selected: "+name);

             ivSelected = getWebView(name);

             if (ivSelected == null)
             {
                    if (trcOn2)
                    {
                      System.out.println("\nSelected view not found: "+name
                                          +"\nAll current views: "+ivWebViews);
                    }
                        ivSelected = getFirstWebView();
             }
           }

      // This must be set before buildBody so the dropdown marks this entry as selected.
      ivSelected.ivIsSelected = true;

    //
    //  Build the response HTML...
    //

      buildHeader();
      buildBody();
      buildFooter();

      // The same recycle period is quoted in the reload note of the body.
      setResponseBodyToCurrentHTML(ivRecyclePeriod);

      if (trcOn) IhsRAS.methodExit(RASptr, l, toString());
    }

  }
