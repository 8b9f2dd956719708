package com.syrerio.ihs.client.util;

/**
 * Holds an attribute key/value pair  
 *
 */
public class IhsAttribute {

    private final static String COPYRIGHT =
        "Licensed Materials-Property of IBM\n" +
        "5697-ENV\n" +
        "(c)IBM Corp. 1997,2002\n" +
        "All rights reserved";

	/**
	 * Attribute key
	 */
	private String key_;
	/**
	 * Attribute value
	 */
	private Object value_ = null;

	public IhsAttribute() {}

    /**
     * Creates an attribute with key and no value
	 * @param key
     */
	public IhsAttribute(String key) {
		key_ = key;
	}

    /**
     * Creates an attribute with key and value
	 * @param key
	 * @param value  
     */
	public IhsAttribute(String key, Object value) {
		key_ = key;
		value_ = value;
	}

    /**
     * @return key 
     */
    public String getKey() {
        return key_;
    }

    /**
     * @return value 
     */
	public Object getValue() {
		return value_;
	}

    /**
     * Sets attribute key
     * @param key  
     * @return prior key 
     */
	protected String setKey(String key) {
		String priorKey = key_;
		key_ = key;
		return priorKey;
	}

    /**
     * Sets attribute value
     * @param value  
     * @return prior value 
     */
	public Object setValue(Object value) {
		Object priorValue = getValue();
		value_ = value;
		return priorValue;
	}

    /**
     * @return formated attribute 
     */
    public String toString() {
        // A null value prints as "key:[null]". A null key prints as "null" through String.valueOf,
        // so neither case throws.
        if (getValue() == null) {
            return new StringBuffer(String.valueOf(getKey())).append(":[null]").toString();
        }
		return new StringBuffer(String.valueOf(getKey())).append(":").append(getValue().toString()).toString();
	}
}
