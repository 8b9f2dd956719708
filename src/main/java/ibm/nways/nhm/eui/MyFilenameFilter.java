package ibm.nways.nhm.eui;

import java.io.FilenameFilter;

/**
 * Filename filter that also reports its extension's length.
 */
public
interface MyFilenameFilter
   extends FilenameFilter
{
   /**
    * @return the length of the filename extension
    */
   public
   int
      getExtensionLength(
      );
}
