package ibm.nways.jdm.mib;

/**
 ** Splits a file path into directory, base name and extension.
 **/

public class Filename {

    private String fullPath;
    private char pathSeparator;
    private char extensionSeparator;

    public Filename(String str, char sep, char ext) {
	fullPath = str;
	pathSeparator = sep;
	extensionSeparator = ext;
    }

    /** The text after the last extension separator of the file name, "" if none. **/
    public String extension() {
	String f = fullName();
	int dot = f.lastIndexOf(extensionSeparator);
	return (dot < 0) ? "" : f.substring(dot + 1);
    }

    /** The file name without directory and extension. **/
    public String filename() {
	String f = fullName();
	int dot = f.lastIndexOf(extensionSeparator);
	return (dot < 0) ? f : f.substring(0, dot);
    }

    private String fullName() {
	int sep = fullPath.lastIndexOf(pathSeparator);
	return fullPath.substring(sep + 1);
    }
}
