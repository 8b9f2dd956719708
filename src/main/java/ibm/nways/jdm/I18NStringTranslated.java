package ibm.nways.jdm;

import java.util.Locale;

/**
 * A text that is already in its final language; it shows as given in every locale.
 */
public class I18NStringTranslated extends I18NString {

	private String text;

	public I18NStringTranslated(String text) {
		super(null, null);
		this.text = text;
	}

	public String getTranslation(Locale locale) {
		return text;
	}
}
