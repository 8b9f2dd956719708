package com.syrerio.ihs.client.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Collection of attributes  
 *
 */
public class IhsAttributed
    implements IhsIAttributed {

    private final static String COPYRIGHT =
        "Licensed Materials-Property of IBM\n" +
        "5697-ENV\n" +
        "(c)IBM Corp. 1997,2002\n" +
        "All rights reserved";

    /**
     * Contains the contents of a collection of attributes
     */
	private Hashtable hashTable_ = new Hashtable();

    /**
     * Default separator of key/value pairs
     */
	private static final String DEFAULT_DELIMETER_STR = "=;";

    /**
     * Creates an empty collection of attributes
     */
    public IhsAttributed() {		
    }

    /**
     * Parses arguments into key/value pairs using the default 
     * delimeter. 
     * @param keyValueStr 
     */
    public IhsAttributed(String keyValueStr) {
		parseKeyValueStr(keyValueStr,DEFAULT_DELIMETER_STR);
	}

    /**
     * Parses arguments into key/value pairs using the specified delimeter.
     * @param keyValueStr 
     * @param delim
     */
    public IhsAttributed(String keyValueStr, String delim) {
		parseKeyValueStr(keyValueStr,delim);
	}

    /**
     * Add attribute 
     * @param a  
     * @return prior attribute if previously set, otherwise null
     */
    public IhsAttribute add(IhsAttribute a) {
		// The attribute is stored under a.getKey() at insertion time and replaces any attribute
		// with the same key. Hashtable rejects a null key with NullPointerException.
		return (IhsAttribute)hashTable_.put(a.getKey(), a);
    }

    /**
     * Gets list of attribute values
     * @return elements 
     */
    public Enumeration allAttributes() {
		return hashTable_.elements();
    }
	
    /**
     * Gets number of attributes
     * @return number 
     */
    public int attributes() {
		return hashTable_.size();
	}

    /**
     * Find attribute by key
     * @param key
     * @return specified attribute 
     */
    public IhsAttribute find(String key) {
		// Hashtable.get throws NullPointerException on a null key rather than returning null.
		return (IhsAttribute)hashTable_.get(key);
    }	

    /**
     * List keys in collection
     * @return keys 
     */
    public Enumeration keys() {
		return hashTable_.keys();
	}

    /**
     * Parse key/value string with delimeter and set attributes
     * @param keyValueStr
     * @param delim 
     */
	private void parseKeyValueStr(String keyValueStr, String delim) {
		// Every delimiter character splits, and empty tokens are skipped. With the default "=;",
		// "a=1;b=2" gives a="1" and b="2". Tokens are taken in pairs, so an odd count makes the
		// second nextToken throw NoSuchElementException.
		for (StringTokenizer tokens = new StringTokenizer(keyValueStr, delim);
			tokens.hasMoreTokens();
			) {
			set(tokens.nextToken(), new IhsStringValue(tokens.nextToken()));
		}
	}

    /**
     * Remove specified key/value pair
     * @param key
     * @return prior attribute 
     */
    public IhsAttribute remove(String key) {
		return (IhsAttribute)hashTable_.remove(key);
	}

    /**
     * Set a attribute 
     * @param key
     * @param aValue 
     * @return prior value
     */
    public IhsObject set(String key, IhsObject aValue) {
        // An existing attribute keeps its object and has only its value replaced. Only a missing
        // key creates and adds a new attribute.
        IhsAttribute anAttr = find(key);
		if (anAttr == null) {
			IhsAttribute theAttr = new IhsAttribute(key, aValue);
			IhsAttribute curAttr = add(theAttr);
			if (curAttr != null) {
				return (IhsObject)curAttr.getValue();
			} else {
				return null;
			}
		} else {
			// The prior value is cast to IhsObject, so an attribute added through add() with
			// another value type throws ClassCastException here.
			IhsObject prevValue = (IhsObject)anAttr.setValue(aValue);
			return prevValue;
		}
    }

    /**
     * @see Object#toString
     */
	public String toString() {
		return hashTable_.toString();
	}
}
