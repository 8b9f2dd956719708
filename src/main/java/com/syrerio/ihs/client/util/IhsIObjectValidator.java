package com.syrerio.ihs.client.util;

/**
 * This interface must be implemented to provide a "what-if" test to examine if a specified object is a valid selection from a user list.
 */
public interface IhsIObjectValidator 
{
    /**
     * Determines if the specified object would be a passing selection from the user list
     * of objects.
     */
    boolean isValidObject(Object obj);
} 
// IhsIObjectValidator
