/*
 * Builds a batch panel with a name text field and a two-list selector built from an empty start
 * list and a second list filled with saved session names. Session names come from the
 * environment's configurations, with multiple-session entries left out. isInListEmpty lets callers
 * check whether the start list holds any entries.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Label;
import java.awt.List;
import java.util.Enumeration;
import java.util.Vector;

public class DataPanelBatch extends DataPanel
{
  private DataText name;
  private DataList dataList;
  /**
   * Starts empty and is handed to the DataList together with the start label; isInListEmpty reads
   * its item count.
   */
  private List inList;


  public DataPanelBatch(Environment theEnv) {
      super(theEnv);

      this.setLayout(new DataPanelLayout(this,false));

      name = new DataText("KEY_BATCH_NAME","sessionName",theEnv);
      addData(name);

      // Both lists show 5 rows and allow multiple selection; only the second list is filled,
      // through initList.
      inList = new List(5, true);
      List list1 = new List(5, true);
      initList(list1);

	  Label include = new Label(theEnv.getMessage("hod","KEY_START_BATCH"),
	    Label.LEFT);
	  Label exclude = new Label(theEnv.getMessage("hod","KEY_NO_START_BATCH"),
	    Label.LEFT);

      dataList = new DataList("KEY_START_BATCH", "startSessions", theEnv,
      	inList, list1, include, exclude);
      addData(dataList);

    }


  /**
   * Skips null and empty names, which getSessionNameList leaves for multiple-session
   * configurations.
   */
  private void initList(List list)
  {
    String[] sessNames = getSessionNameList();
    for (int i = 0; i<sessNames.length; i++)
    {
      if (sessNames[i] != null && sessNames[i].length() != 0)
      {
  	    list.addItem(sessNames[i]);
      }
    }
  }


  /**
   * The array has one slot per configuration in enumeration order; slots for multiple-session
   * icons stay null because i advances for every entry.
   */
  private String[] getSessionNameList(){
 	Vector sessionNames = env.getConfigurations();
    String[] names = new String[sessionNames.size()];
	int i = 0;

	for(Enumeration e=sessionNames.elements(); e.hasMoreElements(); )
	{
	  Config aConfig = (Config)e.nextElement();
	  // multiple-session icons are not listed
	  if(!aConfig.getProperty("Icon","interface").equals("com.ibm.eNetwork.HOD.icons.MultipleSession"))
	    names[i] = aConfig.getProperty("Icon","name");
	  i++;
	}


	return names;
  }

  public boolean isInListEmpty()
  {
    if(inList.getItemCount()==0)
      return true;
    else
      return false;
  }

}
