package com.ibm.eNetwork.HOD.help;

/**
 * Finds the HTML help page of a help request: getHelpHTML gives the page (with an optional
 * "#anchor", or a full http URL) for a source object and help context, getHelpHTMLPath the folder
 * of the pages below the locale folder.
 */
public interface HTMLHelpLookupFile
{
  public String getHelpHTMLPath(String pathSeparator);

  public String getHelpHTML(Object source, int helpContext);
}
