package ibm.nways.jdm;

import java.util.ListResourceBundle;

/**
 *  Resource bundle containing NLS message text.
 *  TO TRANSLATE:
 *    change text after '{', and before '}'  on each line
 *  DO NOT:
 *    change text before '{', or after '}'
 *    change '{','}',' ' or "KEY NAME"
 */

public class NavigationBrowserResources extends ListResourceBundle {
   /**
    * Returns the shared table itself, not a copy.
    */
   public Object[][] getContents() {
      return contents;
   }

   /**
    * The left-hand keys must match the strings passed to messageText exactly, spaces and
    * underscores included; a key with no match is displayed as the key itself.
    */
   static final Object[][] contents = {
      {"InitializingMsg","Configuring the environment..."},	
      {"ConfigEnvironmentMsg","Configuring the environment..."},
      {"DetermineDeviceMsg","Determining the configuration of the device ..."},
      {"CompleteMsg","Configuration complete."},
      {"Status","Status"},
      {"ExplainStatus","Explain status..."},
      {"CheckStatus","Check status"},
      {"CritResource","Critical Resource"},
      {"Mark","Mark"},
      {"UnMark","UnMark"},
      {"CheckingStatusMsg","Checking status..."},
      {"CheckingStatusDoneMsg","Status check complete"},
      {"Configuration","Configuration"},
      {"Check Configuration","Check configuration"},
      {"Redraw Configuration","Redraw configuration"},
      {"CheckingConfigMsg","Checking configuration..."},
      {"CheckingConfigDoneMsg","Configuration check complete"}
   };
}
