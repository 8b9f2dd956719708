package ibm.nways.jdm;

/**
 * A tool the JDM server offers its clients; the server makes one of each class
 * named in its "tools" property (see JdmServerImpl) and puts them in its Toolbar.
 */
public interface Tool {
}
