/*
 * Builds localized MD5 keys, except that when it starts from an existing SnmpKey, that key's own
 * algorithm is used.
 */
package ibm.nways.jdm.snmp;

class  SnmpMD5LKey extends SnmpLKey {

    SnmpMD5LKey(SnmpKey key, byte[] id) {
        super(key, id);
    }

    SnmpMD5LKey(String password, byte[] id) {
        super("MD5", password, id);
    }

    SnmpMD5LKey (byte[] password, byte[] id) {
        super("MD5", password, id);
    }
}
