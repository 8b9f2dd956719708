/*
 * Formats the translated pattern with the stored arguments through MessageFormat, in the locale
 * asked for.
 */
package ibm.nways.jdm;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * A translated message pattern ({0}, {1} ...) filled with arguments when shown.
 */
public class I18NMsgFormat extends I18NString {

	private Object[] arguments;

	public I18NMsgFormat(String bundleName, String key, Object[] arguments) {
		super(bundleName, key);
		this.arguments = arguments;
	}

	public String getTranslation(Locale locale) {
		String pattern = super.getTranslation(locale);
		// With no pattern or no arguments the translation is returned unformatted, braces and all.
		if (pattern == null || arguments == null)
			return pattern;
		return new MessageFormat(pattern, locale).format(arguments);
	}
}
