package com.syrerio.ihs.reuse.util;

/**
* The exception thrown when an argument system requires an argument,
* but one was not specified on the command line.
*/
public class IhsMissingRequiredArgException extends IhsAArgException {

    /**
     * Constructs a <code>IhsMissingRequiredArgException</code> object
     * containing the specified name of the missing argument.
     *
     * @param argName Name of required argument that was missing
     */
    IhsMissingRequiredArgException(String argName) {
        // An empty string is passed as the data. The package-private constructor limits creation
        // to this package.
        super(argName, "");

    }
}
