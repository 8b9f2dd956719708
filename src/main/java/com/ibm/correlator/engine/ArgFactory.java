package com.ibm.correlator.engine;

import com.ibm.correlator.parser.ParserFactory;
import com.ibm.correlator.parser.ParserNode;
import com.ibm.correlator.parser.ParserRule;

import java.io.IOException;

public class ArgFactory implements ParserFactory {
/**
 * A generic factory class that builds parse tree nodes and rules
 * by class name.
 * <p>
 * The class name for each element is formed from a package name
 * and a prefix, by default "com.ibm.correlator.engine." and "Arg".
 * Function and rule names are mapped to class names by the
 * functionFactory and ruleFactory; label types come from the
 * labelFactory.
 */

    protected String PACKAGE;
    protected String ARGPREFIX;

    protected RuleFactory ruleFactory;
    protected FunctionFactory functionFactory;
    protected LabelFactory labelFactory;
    
    public ArgFactory() {
        // With the defaults, names resolve to classes in this package that start with Arg.
        this("com.ibm.correlator.engine.", "Arg");
    }

    // This constructor is used by derived factories.  It shares the tables of
    // the given factory and uses its own package name and prefix.
    public ArgFactory(ArgFactory f, String name, String prefix) {
        // The parent's tables are shared, not copied. loadLabelsFromFile on either factory changes
        // the same LabelFactory.
        PACKAGE = name;
        ARGPREFIX = prefix;
        ruleFactory = f.ruleFactory;
        functionFactory = f.functionFactory;
        labelFactory = f.labelFactory;
    }

    public ArgFactory(String name, String prefix) {
        PACKAGE = name;
        ARGPREFIX = prefix;
        ruleFactory = new RuleFactory();
        functionFactory = new FunctionFactory();
        labelFactory = new LabelFactory();
    }

    public ParserNode getLabel(String label) {
        return labelLookup(label);
    }

    public ParserNode getLabel(String label, String type) {
        // The type argument is ignored, because the type comes from the label table.
        return getLabel(label);
    }
    
    public LabelFactory getLabelFactory() {
        return labelFactory;
    }

    public ParserNode getNode(String func) {
        return lookup(func);
    }

    public ParserRule getRule(String ruleType) {
        return ruleLookup(ruleType);
    }

    // /////////////////////////  PRIVATE methods  ///////////////////////////

    private ParserNode labelLookup(String label) {
        ParserNode instance = null;
        // A label with no registered type returns null without trying to load any class.
        String cName = labelFactory.getType(label);

        if (cName != null) {
            // With the defaults and a label type Foo, this loads
            // com.ibm.correlator.engine.ArgFooLabel.
            String fname = PACKAGE + ARGPREFIX + cName + "Label";

            try {
                Class classRef = Class.forName(fname);

                // The class needs a public no-argument constructor. Any failure to load, create,
                // cast or label it returns null silently.
                instance = (ParserNode)classRef.newInstance();
                instance.setLabel(label);
            } catch (Exception e) {
                instance = null;
            }
        }
        return instance;
    }

    public void loadLabelsFromFile(String filename) throws IOException {
        labelFactory.loadLabelsFromFile(filename);
    }
    
    private ParserNode lookup(String func) {

        ParserNode instance = null;
        String cName = functionFactory.getClassName(func);

        if (cName != null) {
            String fname = PACKAGE + ARGPREFIX + cName;

            try {
                Class classRef = Class.forName(fname);

                // On failure the exception is printed to stdout and null is returned, the same as
                // for an unknown function name.
                instance = (ParserNode)classRef.newInstance();
            } catch (Exception e) {
                System.out.println(e.toString());
            }
        }

        return instance;
    }

    private ParserRule ruleLookup(String ruleType) {
        ParserRule instance = null;
        String cName = ruleFactory.getClassName(ruleType);

        if (cName != null) {
            // Rule class names get the package but not the prefix, unlike nodes and labels.
            String fname = PACKAGE + cName;

            try {
                Class classRef = Class.forName(fname);

                instance = (ParserRule)classRef.newInstance();
            } catch (Exception e) {
                System.out.println(e.toString());
            }
        }
        return instance;
    }

    /** 
     * Performs a check to see if the incoming Event type is
     * known to the system. 
     * @param name the Event type to check on 
     * @return a boolean if the Event is valid or not
     */    
    public boolean validEvent(String name) {
    	return labelFactory.validEvent(name);
    }
}
