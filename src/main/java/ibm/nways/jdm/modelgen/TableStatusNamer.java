package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.I18NString;

/**
 * The interface you implement when you provide your own naming scheme for the TableStatus
 * objects.
 *
 */

public interface TableStatusNamer
{  
    public I18NString nameThatTableObject(StatusModelInfo statusModelInfo);
      
} // TableStatusNamer
