import java.util.Hashtable;
import java.util.StringTokenizer;

import sguide.SmartGuideExit;
import sguide.XVariableSet;

/**
 * Select what page to next display based on the Java level.
 */
public class FLB_checkLevel implements SmartGuideExit {
  /**
   * Runs this Exit.
   * Data: param=maj_ver (String) The major version of Java 2 that includes support for what this fix list runs on.
   * Data: param=next_page_ok (String) The name of the next Page to display if the Java level runs this fix list.
   * Data: param=next_page_min (String) The name of the next Page to display if the Java level does not run this fix list.
   * Data: variable=your-version (String) The Java level on your machine that is used.
   */
  public String go(XVariableSet xvset, Hashtable param, String exitString) {
    String next_page_name = "main";
    String javaSite = "http://www.javasoft.com";

    // determine java url based on OS
    String sysType = System.getProperty("os.name");
    if (sysType.indexOf("OS/2") >= 0 || sysType.indexOf("AIX") >= 0) {
      javaSite = "http://www.javamirror.example/java";
    }

    xvset.addOrReplaceVariable("java-site", javaSite);

    StringTokenizer tokens = new StringTokenizer(exitString);
    if (tokens.countTokens() >= 3)
    {
       String maj_ver      = tokens.nextToken();
       String next_page_ok = tokens.nextToken();
       String next_page_min= tokens.nextToken();

       String your_ver     = System.getProperty("java.version");

       xvset.addOrReplaceVariable ("your-version", your_ver);

       int comparison;

       // use different compare logic for OS/2 which has version like: "IBM 1.1.8"
       if (sysType.indexOf("OS/2") >= 0) {
         StringTokenizer st = new StringTokenizer(your_ver);
         if (st.countTokens() > 1)
           st.nextToken(); /* get rid of the IBM part */
         your_ver = st.nextToken();
         comparison = compareVersions(your_ver, maj_ver);
       }
       else if (sysType.indexOf("AIX") >= 0) {
         comparison = compareVersions(your_ver, maj_ver);
       }
       else {
         comparison = compareVersions(your_ver, maj_ver);
       }      

       if (comparison < 0) {
         next_page_name = next_page_min;
       } else {
         next_page_name = next_page_ok;
       }
   }
   return next_page_name;
  }

  /** Compares two versions by their numbers in turn: "17.0.15" is above "9" and "1.3". */
  private static int compareVersions(String a, String b) {
    String[] x = a.split("[^0-9]+");
    String[] y = b.split("[^0-9]+");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      long p = i < x.length && x[i].length() > 0 ? Long.parseLong(x[i]) : 0;
      long q = i < y.length && y[i].length() > 0 ? Long.parseLong(y[i]) : 0;
      if (p != q)
        return p < q ? -1 : 1;
    }
    return 0;
  }
}
