package ibm.nways.jdm;

import java.io.Serializable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A text held as a resource bundle name and key, translated when it is shown
 * (on the client, in the client's locale). A missing bundle or key shows the key.
 */
public class I18NString implements Serializable {

	protected String bundleName;
	protected String key;

	public I18NString(String bundleName, String key) {
		this.bundleName = bundleName;
		this.key = key;
	}

	public String getBundleName() {
		return bundleName;
	}

	public String getKey() {
		return key;
	}

	public String getTranslation() {
		return getTranslation(Locale.getDefault());
	}

	public String getTranslation(Locale locale) {
		if (bundleName == null || key == null)
			return key;
		try {
			return ResourceBundle.getBundle(bundleName, locale).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * True when both are null or both give the same text.
	 */
	public static boolean equal(I18NString a, I18NString b) {
		if (a == b)
			return true;
		if (a == null || b == null)
			return false;
		String ta = a.getTranslation();
		String tb = b.getTranslation();
		return ta == null ? tb == null : ta.equals(tb);
	}

	public boolean equals(Object o) {
		return (o instanceof I18NString) && equal(this, (I18NString)o);
	}

	public int hashCode() {
		String t = getTranslation();
		return t == null ? 0 : t.hashCode();
	}

	public String toString() {
		return getTranslation();
	}
}
