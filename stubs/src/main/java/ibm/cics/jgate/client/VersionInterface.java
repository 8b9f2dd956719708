package ibm.cics.jgate.client;

/**
 * Stand-in for the gateway client's version-report interface (ibm.cics.jgate.client.VersionInterface;
 * outside code, absent in this copy): the class version of a named class.
 */
public interface VersionInterface {
    public String getClassVersion(String lookFor) throws Exception;
}
