import java.util.ListResourceBundle;

/**
 * The English texts of ExampleCommandInvokerJavaExit (and ExtendedExampleJavaExit), which loads
 * them with ResourceBundle.getBundle("ExampleCommandInvokerGUI"): its button labels by key.
 */
public class ExampleCommandInvokerGUI extends ListResourceBundle
{
    protected Object[][] getContents()
    {
        return new Object[][] { { "OK", "OK" }, { "Reset", "Reset" }, { "Cancel", "Cancel" },
            { "CancelRemaining", "Cancel remaining" }, { "Help", "Help" } };
    }
}
