package com.ibm.correlator.engine;

import java.io.Serializable;
import java.util.Vector;

/**
 * Items added from EventItems are stored as text. Typed getters parse a value on first use and
 * cache the result in its table item.
 */
public class Event implements Serializable {
/**
 * A hashtable of Objects (currently Strings) that can be queried by 
 * a String key (label).
 */	

	private FastHashTable 	m_hash = new FastHashTable();				// Event item storage
    public long 			timestamp = System.currentTimeMillis();

	public String type = null;				// The txt label of the event

	/** 
	 * Creates a new Event with empty contents and a timestamp of the current time.
	 * @see #Event(Event)
	 * @see #Event(Vector)
	 */
	protected Event() {
	}

    /**
     ** create a shallow copy of the input event by sharing
     ** the items and copying the type from the input
     ** event.  The timestamp is initialized to the current
     ** time.
     */
    public Event(Event origEvent) {
        // The copy shares the item table. putItem or updateItem on either event, and any cached
        // parses, are seen by both.
        m_hash = origEvent.m_hash;
		type = origEvent.type;
    }

    /**
     ** construct an Event from an event vector
     */
    public Event(Vector eventVector) {
		m_hash = new FastHashTable();
        copyInto(eventVector);
    }

    protected void copyInto(Vector eventVector) {
        int i;
        int size;
        EventItem ei;

        size = eventVector.size();
        for (i = 0; i < size; ++i) {
            ei = (EventItem)eventVector.elementAt(i);
			// The value is stored as value.toString(), so a null value throws NullPointerException
			// here.
			m_hash.put(ei.label,ei.value.toString());
        }
    }

	/** 
	 * Query the Event to get a Boolean associated with a given label.
	 * This method queries the underlying hashtable, searching for String
	 * containing the data item, and then returning that item as a parsed Boolean.
	 * @param label the label of the value the caller wishes to lookup
	 * @return label the Parsed Boolean value of the special attribute
	 * @throws com.ibm.correlator.engine.NoSuchLabelException
	 */
	 public Boolean getBoolean( String label ) {
	 	FastHashTable.Item item = m_hash.getItem(label);
		if( item == null ) {
			throw new NoSuchLabelException( this, label );
		}

		if( item.m_cachedValue == null ) {
			// The text is trimmed, and anything other than "true" in any letter case gives false.
			item.m_cachedValue = new Boolean( ((String)(item.m_value)).trim() );
		}
		return (Boolean)item.m_cachedValue;
	}
	
	/** 
	 * Query the Event to get a Float associated with a given label.
	 * This method queries the underlying hashtable, searching for a String
	 * containing the data item, and then returning that item as a parsed float.
	 * @param label the label of the value the caller wishes to lookup
	 * @return label the Parsed float value of the special attribute
	 * @throws com.ibm.correlator.engine.NoSuchLabelException
	 */
	 public Float getFloat( String label ) {
        FastHashTable.Item item = m_hash.getItem(label);
        if( item == null )
        {
            throw new NoSuchLabelException( this, label );
        }

        if( item.m_cachedValue == null ) {
            // The stored value must be a String. Read each label with one getter type only,
            // because the cache holds the first type parsed and a later getter of another type
            // fails its cast.
            item.m_cachedValue = new Float((String)(item.m_value));
        }
        return (Float)item.m_cachedValue;		
	}

	/** 
	 * Query the Event to get an Long associated with a given label.
	 * This method queries the underlying hashtable, searching for String
	 * containing the data item, and then returning that item as a parsed integer.
	 * @param label the label of the value the caller wishes to lookup
	 * @return label the Parsed Integer value of the special attribute
	 * @throws com.ibm.correlator.engine.NoSuchLabelException
	 */
	 public Long getInt( String label ) {
        FastHashTable.Item item = m_hash.getItem(label);
        if( item == null )
        {
            throw new NoSuchLabelException( this, label );
        }

        if( item.m_cachedValue == null ) {
            // The text is not trimmed here, so " 42" throws NumberFormatException, unlike
            // getBoolean.
            item.m_cachedValue = new Long((String)(item.m_value));
        }
        return (Long)item.m_cachedValue;
	}
	
	/**
	 * Returns the item with the given label, or null if not found.
	 * @param label the unique name of a data item inside the event
	 * @return The Event item associated with the given label
	 */
 	public Object getItem( String label ) {
		return m_hash.get(label);
	}

	/** 
	 * Query the Event to get a StringSet associated with a given label.
	 * This method queries the underlying hashtable, searching for String
	 * containing a representation of a set.
	 * @param label the label of the value the caller wishes to lookup
	 * @return label the StringSet value of the special attribute
	 * @throws com.ibm.correlator.engine.NoSuchLabelException
	 */
	public StringSet getSet( String label ) {
		// Sets are not cached. Each call builds a new StringSet from the trimmed text.
		String setRep = (String)m_hash.get(label);
		if( setRep == null ) {
			throw new NoSuchLabelException( this, label );
		}

		return new StringSet( setRep.trim() );
	}

	/** 
	 * Query the Event to get a String associated with a given label.
	 * This method queries the underlying hashtable, searching for String
	 * containing the data item.
	 * @param label the label of the value the caller wishes to lookup
	 * @return label the String value of the special attribute
	 * @throws com.ibm.correlator.engine.NoSuchLabelException
	 */    
    public String getString(String label) {
        String s = (String)m_hash.get(label);
        if (s == null) {
            throw new NoSuchLabelException(this, label);
        }
        return s;
    }
    
    /** 
     * Obtains the types associated with this Event.
     * @return null as type in not implemented at this class level.
     */
    public final Vector getTypes()
    {
        return null;
    }

	/** 
	 * Tests to see if an event contains a given attribute
	 * @param label the label of the value the caller wishes to lookup
	 * @return boolean: true if the attribute exist, otherwise false
	 */
	public boolean hasAttribute( String label ) {
		return (m_hash.get(label)!=null);
	}

	public String objectID() {
		return super.toString();
	}

	protected void putItem( EventItem ei ) {
		// Unlike copyInto, the value is stored as it is, without toString.
		m_hash.put(ei.label,ei.value);
	}

	public void putItem(String label,Object value) {
		m_hash.put(label,value);
	}

	public String toString() {
		return m_hash.toString();
	}

	/**
	 * Update an Event with a new long value and a given label.
	 * @param label the label of the value the caller wants to update
	 * @param value the new value of the attribute
	 */
	public final void updateItem(String label, long value) {
		// The value is stored as decimal text, so 42 becomes "42".
		m_hash.put(label,new Long(value).toString());
	}
}
