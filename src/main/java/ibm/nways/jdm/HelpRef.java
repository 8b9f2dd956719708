package ibm.nways.jdm;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * A help page: a directory and a document under the help base. Made for an object, it names the
 * page of the object's class: the class's package as directory and "<Class>.html" as document.
 */
public class HelpRef implements Serializable {
	private String dirName;
	private String docName;

	public HelpRef(String dirName, String docName) {
		this.dirName = dirName;
		this.docName = docName;
	}

	public HelpRef(Object topic) {
		if (topic instanceof HelpRef) {
			dirName = ((HelpRef) topic).dirName;
			docName = ((HelpRef) topic).docName;
		} else if (topic instanceof String) {
			dirName = ".";
			docName = (String) topic;
		} else {
			String cls = topic.getClass().getName();
			int dot = cls.lastIndexOf('.');
			dirName = dot < 0 ? "." : cls.substring(0, dot).replace('.', '/');
			docName = cls.substring(dot + 1) + ".html";
		}
	}

	public String getDirName() {
		return dirName;
	}

	public String getDocName() {
		return docName;
	}

	/** The page under base: <base>/<dir>/<doc>. */
	public URL getURL(URL base, Locale locale) {
		try {
			return new URL(base, dirName + "/" + docName);
		} catch (MalformedURLException e) {
			return null;
		}
	}

	public String toString() {
		return dirName + "/" + docName;
	}
}
