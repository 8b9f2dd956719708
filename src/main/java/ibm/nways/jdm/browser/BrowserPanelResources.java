/*
 * Default English strings for the browser, kept as key and text pairs that ListResourceBundle
 * serves by key. Browser.getNLSString loads this bundle by its class name and falls back to the
 * key itself when a key is absent. The metadataStart text holds a {0} slot that Browser fills
 * through MessageFormat with the number of items still to fetch.
 */
package ibm.nways.jdm.browser;

import java.util.ListResourceBundle;

/**
 * Tied to the BrowserPanel class, this class provides an internationalized version
 * of the strings contained therein.
 */
public class BrowserPanelResources extends ListResourceBundle
{
  /**
   * retrieve the String list corresponding to the current language.
   * @return Object[][]
   */
  public Object[][] getContents()
  {
    // Hands back the shared static array itself on every call, so callers see the same entries
    // each time.
    return contents;
  }

  /**
   * String list of elements.
   */
  static final Object[][] contents =
  {
  {"browserTitle","MIB Browser"},
  {"cancelButton","cancel"},
  {"applyButton","apply"},
  {"refreshButton","refresh"},
  {"oiLabel","Object Identifier"},
  {"nameLabel","Symbolic Name"},
  {"valueLabel","Value"},
  {"typeLabel","Base Syntax"},
  {"accessLabel","Access"},
  {"descLabel","Description"},
  {"startApplyMsg","Beginning apply operation ..."},
  {"endApplyMsg","Apply operation complete."},
  {"startSendMsg","Sending data to server ..."},
  {"endSendMsg","Response received ..."},
  {"startResetMsg","Accessing server for data ..."},
  {"endResetMsg","Refresh operation complete."},
  {"accessDataMsg","Accessing device for data ..."},
  {"startTableGetMsg","Retrieving data for table row ..."},
  {"endTableGetMsg","Data retrieved ..."},
  {"startTableFormatMsg","Formatting table ..."},
  {"endTableFormatMsg","Table formatted."},
  {"devLabel","Developers"},
  {"dataReceiveError","An error occurred while receiving data."},
  {"metadataStart","Accessing server for metadata, {0} items remaining ..."},
  {"metadataEnd","Metadata received"},
  {"sortStart","Sorting items ..."},
  {"sortEnd","Sort complete"},
  {"folderAdditionStart","Adding items to navigation tree ..."},
  {"folderAdditionEnd","Folder expansion complete"},
  {"noService","Browser metadata service not available on server; try again in a moment."},
  {"instructionLabel","Note: click on table to edit row"},
  {"abstractLabel","Abstract"},
  {"varbindsLabel","Variable Bindings"},
  {"groupTypeLabel","Type"},
  };
}
