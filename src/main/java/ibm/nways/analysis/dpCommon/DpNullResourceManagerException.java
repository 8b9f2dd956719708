package ibm.nways.analysis.dpCommon;

/**
 * This exception defines an error condition in which a resource manager
 * was encountered as null or not valid.  If the resource manager is
 * invalid, DPM can not access resource data and can not communicate state
 * changes to the user.
 *
 **/

public class DpNullResourceManagerException extends Exception {}
