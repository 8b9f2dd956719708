/*
 * An I18NString whose translation, for every locale, is simply the text given at construction.
 */
package ibm.nways.jdm;

import java.util.Locale;

public class ExplainNoTranslation extends I18NString
{
    private String nonTranslated;

    public ExplainNoTranslation(String nonTranslated)
    {
        super(null, null);
        this.nonTranslated = nonTranslated;
    }

    public String getTranslation(java.util.Locale aLocale)
    {
        return nonTranslated;
    }
}
