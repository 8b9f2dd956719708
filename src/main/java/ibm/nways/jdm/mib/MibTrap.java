package ibm.nways.jdm.mib;

import java.io.Serializable;
import java.util.Vector;

/**
 ** A trap (SMIv1 TRAP-TYPE) or notification (SMIv2 NOTIFICATION-TYPE).
 ** A notification maps to an enterprise and a specific number as an SMIv1
 ** trap does: { parent n } and { parent 0 n } give enterprise parent, number n.
 **/

public class MibTrap implements Serializable {

    public String name;                 /** Name of the trap **/
    public int number;                  /** Specific trap number **/
    public String description;          /** DESCRIPTION **/
    public int status;                  /** STATUS of a notification, 0 for a v1 trap **/
    public MibObjectIdentifierValue id; /** OID of a notification, null for a v1 trap **/
    private String enterpriseName;      /** Name of the enterprise OID value **/
    private String enterpriseOid;       /** Enterprise OID, dotted decimal once resolved **/
    private Vector variableList = new Vector(); /** Names, or MibObjects once resolved **/

    public MibTrap(String name, String enterpriseName, int number) {
	this.name = name;
	this.enterpriseName = enterpriseName;
	this.number = number;
    }

    public String getEnterpriseName() {
	return enterpriseName;
    }

    public String getEnterpriseOid() {
	return enterpriseOid;
    }

    public void setEnterpriseOid(String oid) {
	enterpriseOid = oid;
    }

    public Vector getVariableList() {
	return variableList;
    }

    public void setVariableList(Vector v) {
	variableList = v;
    }

    public String toString() {
	StringBuffer sb = new StringBuffer("   ");
	sb.append(name).append(" (");
	sb.append(enterpriseOid != null ? enterpriseOid : enterpriseName);
	sb.append(" ").append(number).append(")");
	for (int i = 0; i < variableList.size(); i++) {
	    Object o = variableList.elementAt(i);
	    sb.append(i == 0 ? " " : ",");
	    sb.append(o instanceof MibObject ? ((MibObject)o).name : String.valueOf(o));
	}
	return sb.toString();
    }
}
