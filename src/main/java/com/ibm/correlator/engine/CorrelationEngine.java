/*
 * Holds the registered rules and routes each incoming event to the rules that care about its type.
 * ruleRecs maps a rule ID to a record holding the rule and its active flag. groups maps an event
 * type to a RuleGroup of the grouped rules that declare that type, and rules declaring no types go
 * into anyEventTypeGroup instead. Adding, activating, deactivating and deleting rules keep the
 * grouping in step with the records, while processEvent only reads the groups. Rule text is parsed
 * by RuleParser through an ArgFactory. The constructor points the static Rule.correlationEngine at
 * this instance, and the event counters are static, so they are shared by every engine.
 */
package com.ibm.correlator.engine;

import com.ibm.correlator.parser.ParseException;
import com.ibm.correlator.parser.RuleParser;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CorrelationEngine implements RuleManager, EventProcessor, EventCorrelatorMonitor {

	protected Hashtable 		groups 			= new Hashtable();			// event type to rule group
	protected Hashtable 		ruleRecs 		= new Hashtable();			// rule id to rule record

	protected RuleGroup 		anyEventTypeGroup = new RuleGroup( "" );	// rules with no declared type

	protected ArgFactory 		ruleFactory = new ArgFactory();

	protected long startTime;

	public static long inEventsCounter = 0 ;
	public static long processedRulesCounter = 0 ;
	public static long outEventsCounter = 0 ;

	public CorrelationEngine() {
		// The engine constructed last becomes the one that Rule.correlationEngine refers to.
		Rule.correlationEngine = this ;
		startTime = System.currentTimeMillis();
	}

	/**
	 * A rule is grouped only on the change from inactive to active, so calling this twice does not
	 * add the rule to its groups a second time; unknown IDs are ignored.
	 */
	public synchronized void activateRule( String id ) {
		final RuleRec ruleRec = (RuleRec)ruleRecs.get( id );

		if( ruleRec != null ) {
			if( !ruleRec.active ) {
				groupRule(ruleRec.rule );
			}
			ruleRec.active = true;
		}
	}

	/**
	 * Replaces any record with the same rule ID. The new rule is grouped before the old rule is
	 * ungrouped, and the record is always rebuilt.
	 */
	public synchronized void addOrReplaceRule( final Rule rule ) {
		final RuleRec ruleRec = (RuleRec)ruleRecs.get( rule.getRuleID() );

		groupRule( rule );

		if( ruleRec != null ) {
			unGroupRule( ruleRec.rule );
		}
		ruleRecs.put( rule.getRuleID(), new RuleRec( rule ) );
	}

	public synchronized void addOrReplaceRules( final Vector rules ) {
		Enumeration e = rules.elements();

		while( e.hasMoreElements() ) {
			addOrReplaceRule( (Rule)e.nextElement() );
		}
	}

	/**
	 * Creates the group for an event type lazily, on the first rule that declares that type.
	 */
	protected synchronized void addRuleEventTypePair( final Rule rule, final String eventType ) {
		RuleGroup ruleGroup = (RuleGroup)groups.get( eventType );

		if( ruleGroup == null ) {
			ruleGroup = new RuleGroup( eventType );
			groups.put( eventType, ruleGroup );
		}
		ruleGroup.addRule( rule );
	}

	public synchronized Enumeration allRuleIDs() {
		return ruleRecs.keys();
	}

	protected synchronized void buildGroups() {
		Enumeration e = ruleRecs.elements();

		while( e.hasMoreElements() ) {
			final RuleRec ruleRec = (RuleRec)e.nextElement();
			groupRule( ruleRec.rule );
		}
	}

	/**
	 * Replaces the tables rather than emptying them; the static counters and startTime keep their
	 * values.
	 */
	public synchronized void clear() {
		groups = new Hashtable();
		ruleRecs = new Hashtable();
		anyEventTypeGroup = new RuleGroup( "" );
		System.gc();
	}

	public synchronized boolean containsAllRulesOf( final Vector ruleIDs ) {
		Enumeration e = ruleIDs.elements();

		while( e.hasMoreElements() ) {
			if( !containsRule( (String)e.nextElement() ) ) {
				return false;
			}
		}
		return true;
	}

	public synchronized boolean containsNoRulesOf( final Vector ruleIDs ) {
		Enumeration e = ruleIDs.elements();

		while( e.hasMoreElements() ) {
			if( containsRule( (String)e.nextElement() ) ) {
				return false;
			}
		}
		return true;
	}

	public synchronized boolean containsRule( final String id ) {
		return ruleRecs.containsKey( id );
	}

	/**
	 * Ungroups the rule only if it is currently active, but keeps its record so activateRule can
	 * regroup it later.
	 */
	public synchronized void deactivateRule( final String id ) {
		final RuleRec ruleRec = (RuleRec)ruleRecs.get( id );

		if( ruleRec != null ) {
			if( ruleRec.active ) {
				unGroupRule( ruleRec.rule );
			}
			ruleRec.active = false;
		}
	}

	public synchronized void deleteRule( final String id ) {
		final RuleRec ruleRec = (RuleRec)ruleRecs.get( id );

		if( ruleRec != null ) {
			unGroupRule( ruleRec.rule );
			ruleRecs.remove( id );
		}
	}

	public synchronized void deleteRules( final Vector ids ) {
		Enumeration e = ids.elements();

		while( e.hasMoreElements() ) {
			deleteRule( (String)e.nextElement() );
		}
	}

	/**
	 * Returns every recorded rule, active or not, in the hashtable's enumeration order.
	 */
	public  Vector getAllRules() {
		Vector vec = new Vector();
		Enumeration e = ruleRecs.elements();

		while( e.hasMoreElements() ) {
			final RuleRec ruleRec = (RuleRec)e.nextElement();
			vec.addElement(ruleRec.rule);
		}
		return vec;
	}

	public long getInEventsCount() {
		return inEventsCounter ;
	}

	public long getOutEventsCount() {
		return outEventsCounter ;
	}
 
	public long getProcessedRulesCount() {
		return processedRulesCounter ;
	}

	public synchronized Rule getRule( final String id ) {
		final RuleRec ruleRec = (RuleRec)ruleRecs.get( id );

		if( ruleRec == null ) {
			return null;
		}
		return ruleRec.rule;
	}

	public long getRulesCount() {
		return numberOfRules() ;
	}

	public long getStartTime() {
		return startTime ;
	}

	/**
	 * A rule with N declared event types is added to N groups; one with none is added only to
	 * anyEventTypeGroup.
	 */
	protected synchronized void groupRule( final Rule rule ) {
		if( rule.getEventTypes().size() != 0 ) {
			Enumeration e = rule.getEventTypes().elements();
		
		
			while( e.hasMoreElements() ) {
				addRuleEventTypePair( rule, (String)e.nextElement() );
			}
		}
		else {
			anyEventTypeGroup.addRule( rule );
		}
	}

	public synchronized int numberOfRules() {
		return ruleRecs.size();
	}

	/**
	 * Every event goes first to the rules with no declared type and then to the group matching
	 * event.type. The input counter is raised whether or not any group matched.
	 */
	public final void processEvent(final Event event ) {
		anyEventTypeGroup.processEvent( event );
	
		final RuleGroup ruleGroup = (RuleGroup)groups.get( event.type );

		if( ruleGroup != null ) {
			ruleGroup.processEvent( event );
		}
		inEventsCounter ++ ;
	}

	public void processEvents( final EventList eventList) {
		for( int i = 0; i < eventList.size(); i++ ) {
			processEvent( eventList.eventAt( i ) );
		}
	}

	/**
	 * Checked ParseExceptions pass through unchanged, and any other failure during parsing is
	 * rethrown as a ParseException carrying its message. The rule receives its automation target
	 * and source text before it is added, replacing any rule with the same ID.
	 */
	public void registerRule( final String ruleString, final EventProcessor events ) throws ParseException {
		Rule rule = null;

		try {
			rule = (Rule)RuleParser.parseRule( ruleString, ruleFactory );
		}
		catch( ParseException e ) {
			throw e;
		}
		catch( Exception e ) {
			throw new ParseException( e.getMessage() );
		}

		rule.setAutomation( events );
		rule.setStringForm( ruleString );
		addOrReplaceRule( rule );
	}

	protected synchronized void removeRuleEventTypePair( final Rule rule, final String eventType ) {
		final RuleGroup ruleGroup = (RuleGroup)groups.get( eventType );

		if( ruleGroup != null ) {
			ruleGroup.removeRule( rule );

			// Dropping empty groups lets processEvent find null for types that no rule declares
			// anymore.
			if( ruleGroup.isEmpty() ) {
				groups.remove( eventType );
			}
		}
	}

	/**
	 * Unknown IDs report false.
	 */
	public boolean ruleIsActive( final String id ) {
		final RuleRec ruleRec = (RuleRec)ruleRecs.get( id );

		if( ruleRec != null ) {
			return ruleRec.active;
		}
		return false;
	}

	public synchronized String toString() {
		return groups.toString() + "any " + anyEventTypeGroup.toString();
	}

	protected synchronized void trimAllGroupsToSize() {
		Enumeration e = groups.elements();

		while( e.hasMoreElements() ) {
			( (RuleGroup)e.nextElement() ).trimToSize();
		}
	}

	protected synchronized void trimGroupsToSize( final Vector types ) {
		Enumeration e = types.elements();

		while( e.hasMoreElements() ) {
			final RuleGroup ruleGroup = (RuleGroup)groups.get( (String)e.nextElement() );

			if( ruleGroup != null ) {
				ruleGroup.trimToSize();
			}
		}
	}

	protected synchronized void unGroupRule( final Rule rule ) {
		if( rule.getEventTypes().size() != 0 ) {
			Enumeration e = rule.getEventTypes().elements();

			while( e.hasMoreElements() ) {
				removeRuleEventTypePair( rule, (String)e.nextElement() );
			}
		}
		else {
			anyEventTypeGroup.removeRule( rule );
		}
	}
}
