package com.syrerio.ihs.reuse.util;

/**
* The exception thrown when an argument specified has no data when
* expected data.
*/
public class IhsMissingArgDataException extends IhsAArgException {
    /**
     * Constructs a <code>IhsMissingArgDataException</code> object
     * containing the specified name of the missing data argument.
     *
     * @param argName Name of required data argument that was missing
     */
    IhsMissingArgDataException(String argName) {
        // An empty string is passed as the data. The constructor is package-private, so only this
        // package creates it.
        super(argName, "");

    }
}
