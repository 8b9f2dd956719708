package com.ibm.correlator.engine;

import com.ibm.correlator.parser.ParserNode;

import java.io.Serializable;

/**
 * An abstract base class of all parse tree node classes for function arguments
 */
public abstract class Arg implements ParserNode, Serializable {

	/**
	 * Type codes of the arguments, as used in
	 * the array returned from getChildrenType().
	 */
    public static final int BOOLEAN = 100;
	public static final int INTEGER = 101;
    public static final int FLOAT 	= 102;
    public static final int STRING 	= 103;
	public static final int SET 	= 104; 

	
    /**
     * Children are kept in the order they were added. The array stays null for nodes that never
     * get a child, so check it before use.
     */
    protected Arg args[] = null; // child nodes

	/**
	 * Reference counting hook; does nothing by default.
	 */
	public void decrementReferenceCount() { }

	/** 
	 * Request access to this argument's value
	 * @param events the events from which the value can be extracted
	 * @return the value requested
	 * @throws IllegalTypeException if the type is not supported by this argument
	 */
	 public boolean getBoolean(EventList events) throws IllegalTypeException {
		// Every typed accessor throws by default, and subclasses override only the types they can
		// produce. The return after unsupported is never reached.
		unsupported("Boolean");
		return false;		// keep javac happy :-)
	}
	
	// Request the floating point value of this argument
   public float getFloat(EventList events) throws IllegalTypeException {
        unsupported("Float");
        return 0F;     // keep javac happy :-)
    }

    // Request the integer value of this argument
   public long getInt(EventList events) throws IllegalTypeException {
        unsupported("Integer");
        return 0L;      // keep javac happy :-)
    }

    // Get the label of this argument, if set
    public String getLabel() {
        // "?" stands for no label. Subclasses that keep a label override both this and setLabel.
        return "?";
    }

    public StringSet getSet(EventList events) throws IllegalTypeException {
        unsupported("Set");
        return null;    // keep javac happy :-)
    }

    // Request the string value of this argument
   public String getString(EventList events) throws IllegalTypeException {
        unsupported("String");
        return null;    // keep javac happy :-)
    }

    /**
     * Returns one of the codes BOOLEAN through SET above.
     */
    public abstract int getType();

    /**
     * Some argument objects may represent constants - i.e. 1 or 1.0
     * @return boolean indicating whether or not this argument represents a constant value
     */
    public boolean isConstant() {
        return false;
    }

    /**
     ** abstract method to be implemented by non-leaf classes.
     * These return info about the arguments to the function.
     * @return an array of Arg.INTEGER, Arg.BOOLEAN, Arg.STRING, Arg.FLOAT , or Arg.SET
     */
    public abstract int[] getChildrenType();

    /**
     * This method defines a `get' method for obtaining
     * the number of arguments (sometimes referred to
     * as degree).
     */
    public abstract int getNumberOfArgs();

    /**
     * abstract method to be implemented by non-leaf classes
     * A `get' method to reveal whether one of the arguments
     * is extendable or not
     * @return an boolean
     */
    public abstract boolean isExtendable();

    // /////////////////////////  ParserNode Interface  ///////////////////////////
    public void addNodeAsChild(ParserNode n) {
        Arg[] l;

        // Each call allocates an array one longer and copies into it, so n children cost O(n
        // squared) copying. A node that is not an Arg throws ClassCastException.
        if (args == null) {
            l = new Arg[1];
            l[0] = (Arg)n;
        } else {
            l = new Arg[args.length + 1];
            System.arraycopy(args, 0, l, 0, args.length);
            l[args.length] = (Arg)n;
        }
        args = l;
    }

    /**
     * Source positions are not kept. Both getters return 0 and the setters discard their argument.
     */
    public int getFirstCharPos() {
        return 0;
    }

    public int getLastCharPos() {
        return 0;
    }

    public void setIndex(int idx) { }

    /**
     * Sets the label of this argument.  Default to nop.
     * @param label the label of the argument
     */
    public void setLabel(String label) { }

    public void setFirstCharPos(int pos) { }

    public void setLastCharPos(int pos) { }

    // /////////////////////////  helper methods  ///////////////////////////

    protected void unsupported(String type) throws IllegalTypeException {
        // The message names the concrete class, as in "<class name> cannot return an Float".
        throw new IllegalTypeException(this.getClass().getName() + " cannot return an " + type);
    }
}
