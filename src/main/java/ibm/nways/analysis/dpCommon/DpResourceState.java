package ibm.nways.analysis.dpCommon;

import ibm.nways.jdm.I18NString;
import ibm.nways.jdm.StatusType;

/**
 * This interface supports a flexible communication of resource state.
 * Currently, this interface requires a name, explanation, and
 * status type.    Implementers of this interface are encouraged not to 
 * add functionality to DpResourceState objects without first communicating
 * this change.  It is imperative that the clients of this interface
 * do not become locked into a set of methods (other than defined below)
 * which are implemented differently for each agent.    It is much
 * easier for the client of this interface to base its decisions on
 * the status type.
 *
 **/

public interface DpResourceState
{

   /**
    * returns the name as an I18N string.    The name should match the name
    * presented elsewhere (through the IBMLAN Status framework) of the
    * status type for this state.    For example, if the status type
    * is StatusType.OFF_LINE, this method should return "off-line".
    * @return the name of the resource as an I18N string
    */
   I18NString getName();

   /**
    * returns the explanation as an I18N string.    The explanation should
    * match the explanation for the status type associated with this state.
    * @return the explanation of the resource as an I18N string
    */
   I18NString getExplanation();

   /**
    * returns the status type of this resource.    The Distributed Protocol
    * Monitor server does not communicate state change events for protocol
    * and card resources which have a status type of StatusType.OFF_LINE, 
    * StatusType.NON_PRESENT, and StatusType.UNDER_TEST.   
    * Once the state out of these 
    * conditions, monitoring will resume.  If a resource does not have an
    * associated state (for example, a line), the resource should be assumed
    * to be valid for monitoring.  
    * @return the status type
    */
   StatusType getStatusType();
}
