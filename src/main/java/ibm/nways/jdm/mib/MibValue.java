package ibm.nways.jdm.mib;

import java.io.Serializable;

/**
 ** The class MibValue is the base of the values a MIB defines: object
 ** identifiers, numbers, hexadecimal and bit strings.
 **/

public abstract class MibValue implements Serializable {

    public String name;                  /** Name of the value **/

}
