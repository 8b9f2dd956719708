package ibm.nways.analysis.dpManager;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class is used to represent the static binding of a range of IP's to 
 * a Support DPE.
 *
 */
public class OrdinalRangeVector implements Enumeration, Serializable 
{
    /**
     * Stays null until clearServerOperations is called; while null, no add or remove operations
     * are recorded.
     */
    private ServerOperations serverOps = null;
    /**
     * Markers are kept in sorted pairs: a start marker (type 1) at an even index followed by its
     * end marker (type 2). size() is therefore twice the range count. Every method that steps by
     * two, or takes index+1 or index-1 as a partner, depends on this layout.
     */
    private SortedVector theDPERanges = new SortedVector();
    private transient Enumeration theDPERangesE = null;

    public void addDPEbyRange(DPERange range, long key) {
	processRange(range,key,true);
    }

    public void addDPEbyRange(String dpe, String start, String end) 
    {
	addDPEbyRange(new DPERange(dpe,start,end),-1);
    }

    public void addRange(DPERange range) 
    {
	addDPEbyRange(range,-1);
    }
    
    public void clearServerOperations() {
	// Discards anything recorded so far.
	serverOps = new ServerOperations();
    }

    private void compactRanges() {
	Vector collectedVector = new Vector();
	Enumeration vE;
	RangeMarker rm,rm2;
	// Marker type 1 is a range start, type 2 a range end
	//Make 1 Pass and join any appropriate ranges no need to check at boundries
	for (int i=0; i<theDPERanges.size();i++) {
	    rm = (RangeMarker)theDPERanges.elementAt(i);
	    if ( (rm.getType() == 1) && (i>0) ) {
		// Start marker: join with the preceding end marker if adjacent
		rm2 = (RangeMarker)theDPERanges.elementAt(i-1);
		// An end marker and the next start marker of the same DPE at consecutive addresses are
		// both collected, which merges the two ranges. Example: [10..19] and [20..29] are stored
		// as 10,19,20,29; dropping 19 and 20 leaves [10..29].
		if ( ( (rm.getIpAddress()-1) == rm2.getIpAddress() )
		     && (rm.getDPEAddress().equals(rm2.getDPEAddress()))) {
		    collectedVector.addElement(rm2);
		    collectedVector.addElement(rm);
		}
	    } else if ( (rm.getType()==2)
			&& (i+1<theDPERanges.size()-1 )) {
		// End marker: join with the following start marker if adjacent
		rm2 = (RangeMarker)theDPERanges.elementAt(i+1);
		// Each joinable pair is found from both of its markers, so it is collected twice. The
		// bound leaves out the final end marker, which has no following start.
		if ( ( (rm.getIpAddress()+1) == rm2.getIpAddress() ) 
		     && (rm.getDPEAddress().equals(rm2.getDPEAddress()))) {
		    collectedVector.addElement(rm2);
		    collectedVector.addElement(rm);
		}
	    }
	} //End for
	// Removal waits until the scan ends so indices stay valid while scanning.
	vE = collectedVector.elements();
	while (vE.hasMoreElements()) {
	    theDPERanges.removeElement((RangeMarker)vE.nextElement());
	}
    }

    public OrdinalRangeVector copy() 
    {
	OrdinalRangeVector theCopy = new OrdinalRangeVector();
	// The copy gets its own marker vector but no ServerOperations, so it records nothing until
	// clearServerOperations is called.
	theCopy.setDPERanges(this.theDPERanges.copy());
	return theCopy;
    }

    public static OrdinalRangeVector difference(OrdinalRangeVector r2, OrdinalRangeVector r1) {
	OrdinalRangeVector ORV = new OrdinalRangeVector();

	return null;
    }
    
    public Enumeration elements() 
    {
	// Resets the shared cursor and returns this object, so only one enumeration runs at a time.
	// The cursor is transient, so after deserialization, or before the first call here,
	// hasMoreElements throws NullPointerException.
	theDPERangesE = theDPERanges.elements();
	return this;
    }

    public Vector getDPERanges() 
    {
	return getDPERanges(null);
    }
	
    public Vector getDPERanges(String DPEAddress) 
    {
	Vector v = new Vector();
	DPERange dRange;
	RangeMarker rmStart;
	RangeMarker rmEnd; 

	for (int i=0; i< theDPERanges.size(); i=i+2) {
	    rmStart = (RangeMarker)theDPERanges.elementAt(i);
	    rmEnd = (RangeMarker)theDPERanges.elementAt(i+1);
	    dRange = new DPERange(rmStart.getDPEAddress(),rmStart.getIpAddress(),rmEnd.getIpAddress());
	    // A null address returns every range.
	    if (DPEAddress != null && dRange.getDPEAddress().equals(DPEAddress)) {
		v.addElement(dRange);
	    } else if (DPEAddress == null) {
		v.addElement(dRange);
	    }
	}
	return v;
    }

    public RangeMarker getEndMarker(RangeMarker rm)
    {
	return (RangeMarker)theDPERanges.elementAt(theDPERanges.indexOf(rm)+1);
    }    
 
    public ServerOperations getServerOperations() {
	return serverOps;
    }
   
    public RangeMarker getStartMarker(RangeMarker rm)
    {
	return (RangeMarker)theDPERanges.elementAt(theDPERanges.indexOf(rm)-1);
    }    
 
    public boolean hasMoreElements() 
    {
	return theDPERangesE.hasMoreElements();
    }

    private boolean isValidRange(RangeMarker rmStart, RangeMarker rmEnd) 
    {
	boolean ret = false;
	int start = theDPERanges.indexOf(rmStart);
	int end   = theDPERanges.indexOf(rmEnd);
	// True only when both markers exist and the end directly follows the start.
	if (((end == start+1)&&(start > -1)&&(end>-1))) ret = true;
	return ret;
    }

    public DPERange lookup(long ipAddress) {
	DPERange ret = null;
	// First find if ipaddress is within a range
	int where = theDPERanges.findIndex(ipAddress);
	if (where >= 0 ) {
	    // The marker found may be a start or an end; its partner is the neighbour on the other
	    // side. The bounds check below is what confirms the address lies inside that pair.
	    RangeMarker rm = (RangeMarker)theDPERanges.elementAt(where);
	    RangeMarker startRange = null;
	    RangeMarker endRange = null;
	    if (rm.getType()==1) {
		startRange = rm;
		endRange   = (RangeMarker)theDPERanges.elementAt(where+1);
	    } else {
		startRange = (RangeMarker)theDPERanges.elementAt(where-1);
		endRange   = rm;
	    }
	    if ((ipAddress >= startRange.getIpAddress()) &&
		(ipAddress <= endRange.getIpAddress())) {
		ret = new DPERange(startRange.getDPEAddress(),startRange.getIpAddress(),endRange.getIpAddress());
	    }
	
	
	}
	return ret;
    }

    public String lookup(String ipAddressAsString) throws UnknownHostException 
    {
	String ret = null;
	// Convert the address to its numeric form
	long ipAddress = IPAddress.toLong(ipAddressAsString);

	// First find if ipaddress is within a range
	int where = theDPERanges.findIndex(ipAddress);
	if (where >= 0 ) {
	    // Same pair search as lookup(long), returning only the DPE address.
	    RangeMarker rm = (RangeMarker)theDPERanges.elementAt(where);
	    RangeMarker startRange = null;
	    RangeMarker endRange = null;
	    if (rm.getType()==1) {
		startRange = rm;
		endRange   = (RangeMarker)theDPERanges.elementAt(where+1);
	    } else {
		startRange = (RangeMarker)theDPERanges.elementAt(where-1);
		endRange   = rm;
	    }
	    if ((ipAddress >= startRange.getIpAddress()) &&
		(ipAddress <= endRange.getIpAddress())) {
		ret = startRange.getDPEAddress();
	    }
	
	
	}
	// Fall back to the local host address when no range matches
	if (ret == null) {
	    try {
		ret = InetAddress.getLocalHost().getHostAddress();
	    } catch (Exception  e) 
	    {
		// If the local host cannot be resolved, the trace is printed and null is returned.
		e.printStackTrace();
	    }
	}
	return ret;
    }

    public static void main(String[] args) 
    {
	OrdinalRangeVector ord = new OrdinalRangeVector();
	ord.seed();
    }

    public Object nextElement() {
	// Each call consumes one start and one end marker and returns them as one range.
	RangeMarker sRange = (RangeMarker)theDPERangesE.nextElement();
	RangeMarker eRange = (RangeMarker)theDPERangesE.nextElement();
	return new DPERange(sRange.getDPEAddress(),sRange.getIpAddress(),eRange.getIpAddress());
    }

    public void processCaseFive(DPERange existingRange,DPERange newRange,boolean add) 
    {
	RangeMarker insideRM;
	RangeMarker lookupmarker ;

	DPERange removedRange;

	// Existing range contains startpointof new range
	//Find existing end marker
	lookupmarker = new RangeMarker(2,existingRange.getDPEAddress(),existingRange.getEndRange());
	insideRM = (RangeMarker)theDPERanges.getElement(lookupmarker);
	removedRange = new DPERange(existingRange.getDPEAddress(),newRange.getStartRange(),insideRM.getIpAddress());

	// Shrink the existing range unless both start at the same address
	if (existingRange.getStartRange() != newRange.getStartRange()) {
	    // When both start at the same address, newStart-1 would lie before the range's own start,
	    // so the marker is left as is. Otherwise, A [10..29] with new B [20..40] leaves A
	    // [10..19], and A [20..29] is recorded as removed unless inRange covers it.
	    insideRM.setIpAddress(newRange.getStartRange()-1);
	}

	//Set own start and endmarker
	RangeMarker outsideStartRM = new RangeMarker(1,newRange.getDPEAddress(),newRange.getStartRange());
	RangeMarker outsideEndRM = new RangeMarker(2,newRange.getDPEAddress(),newRange.getEndRange());
	theDPERanges.addSortableElement(outsideEndRM);
	theDPERanges.addSortableElement(outsideStartRM);
	// Set server ops
	if (serverOps != null) {
	    if (!newRange.inRange(removedRange)) {
		serverOps.addToRemoveRanges(removedRange);
	    }
	    serverOps.addToAddRanges(new DPERange(
		newRange.getDPEAddress(),
		newRange.getStartRange(),
		newRange.getEndRange()));
	}
	// Remove ranges in between (delete of nb or delete other)
	removeMarkers(theDPERanges.indexOf(outsideStartRM)+1,theDPERanges.indexOf(outsideEndRM)-1);
	if (!add) {
	    // In remove mode the new pair itself is dropped too, leaving the carved-out span
	    // unassigned.
	    removeMarkers(theDPERanges.indexOf(outsideStartRM),theDPERanges.indexOf(outsideEndRM));
	}
    }

    
    public void processCaseFour(DPERange existingRange,DPERange newRange, boolean add) 
    {
	RangeMarker insideRM;
	RangeMarker lookupmarker ;
	DPERange removedRange;


	// existing range contains end point of new range

	//Find existing start marker
	lookupmarker = new RangeMarker(1,existingRange.getDPEAddress(),existingRange.getStartRange());
	insideRM = (RangeMarker)theDPERanges.getElement(lookupmarker);
	removedRange = new DPERange(existingRange.getDPEAddress(),insideRM.getIpAddress(),newRange.getEndRange());
	// Shrink the existing range unless both end at the same address
	if (existingRange.getEndRange() != newRange.getEndRange()) {
	    // Mirror of case five. A [20..40] with new B [10..29] leaves A [30..40], with A [20..29]
	    // as the removed part.
	    insideRM.setIpAddress(newRange.getEndRange()+1);
	}

	//Set own start and endmarker
	RangeMarker outsideStartRM = new RangeMarker(1,newRange.getDPEAddress(),newRange.getStartRange());
	RangeMarker outsideEndRM = new RangeMarker(2,newRange.getDPEAddress(),newRange.getEndRange());
	
	theDPERanges.addSortableElement(outsideEndRM);
	theDPERanges.addSortableElement(outsideStartRM);
	//Set ServerOps
	if (serverOps != null) {
	    if (!newRange.inRange(removedRange)) {
		serverOps.addToRemoveRanges(removedRange);
	    }
	    serverOps.addToAddRanges(new DPERange(
		newRange.getDPEAddress(),
		newRange.getStartRange(),
		newRange.getEndRange()));
	}
	// Remove ranges in between (delete of nb or delete other)
	removeMarkers(theDPERanges.indexOf(outsideStartRM)+1,theDPERanges.indexOf(outsideEndRM)-1,newRange);
	if (!add) {
	    // In remove mode the new pair itself is dropped too, leaving the carved-out span
	    // unassigned.
	    removeMarkers(theDPERanges.indexOf(outsideStartRM),theDPERanges.indexOf(outsideEndRM));
	}

    }

    public void processCaseOne(DPERange existingRangeStart,DPERange existingRangeEnd,DPERange newRange, boolean add) 
    {

	RangeMarker insideRM;
	RangeMarker otherInsideRM;
	RangeMarker lookupmarker ;
	int insideStartOfRangeSpot;
	int insideEndOfRangeSpot;
	boolean insideTheExisting = false;

	// Existing Ranges contains start and endpoint of new range
	lookupmarker = new RangeMarker(2,existingRangeStart.getDPEAddress(),existingRangeStart.getEndRange());
	otherInsideRM = (RangeMarker)theDPERanges.getElement(lookupmarker);
	lookupmarker = new RangeMarker(1,existingRangeEnd.getDPEAddress(),existingRangeEnd.getStartRange());
	insideRM = (RangeMarker)theDPERanges.getElement(lookupmarker);

	// These are the end marker of the range holding the new start and the start marker of the
	// range holding the new end. For two different ranges the first ends at or before the second
	// starts, so this is true. When both endpoints fall in one range the end exceeds the start, so
	// this is false.
	if (otherInsideRM.getIpAddress() <= insideRM.getIpAddress() ) {
	    // The Entire range is inside this range
	    insideTheExisting = true;
	} else {
	    // Internal Range not contained within existing range
	    insideTheExisting = false;
	}
	
	//Check for special case of where a range already exists that is equal to range to
	// add
	if ( (existingRangeStart.getStartRange() == existingRangeEnd.getEndRange())
	     && 
	     (existingRangeStart.getEndRange() == existingRangeEnd.getStartRange())) {
	    // Reached only when both lookups found the same one-address range, e.g. an existing [7..7]
	    // for a new [7..7].
	    insideStartOfRangeSpot = theDPERanges.indexOf(otherInsideRM);
	    insideEndOfRangeSpot = theDPERanges.indexOf(insideRM);
	    removeMarkers(insideStartOfRangeSpot,insideEndOfRangeSpot);
	} else {

	    DPERange removedrange;
	
	    if (insideTheExisting) {
		// New Range is this inside range
		// Remove all marks less then it (add new one) and all marks
		// greater then it (maybe add one)
		
		// Considerations 
		// Existing addresses new Ranges Startmark on left
		// Existing addresses new endmark on right
		RangeMarker startRange;
		RangeMarker endRange;
		int start;
		int end;

		if ((newRange.getStartRange()-1) < existingRangeStart.getStartRange()) {
		    startRange = new RangeMarker(1,existingRangeStart.getDPEAddress(),existingRangeStart.getStartRange());
		    end = theDPERanges.indexOf(startRange);
		}  else {
		    // The else branch guarantees newStart-1 is not below this range's start, so moving the
		    // end marker keeps the vector sorted without re-inserting. Example: [10..50] with new
		    // start 30 becomes [10..29].
		    otherInsideRM.setIpAddress(newRange.getStartRange()-1);
		    if (serverOps != null) {
			removedrange = new DPERange(
			    otherInsideRM.getDPEAddress(),
			    newRange.getStartRange(),
			    existingRangeStart.getEndRange());
			if (!newRange.inRange(removedrange)) {
			    serverOps.addToRemoveRanges(removedrange);
			}
		    }
		    end = theDPERanges.indexOf(otherInsideRM)+1;
		}
		
		
		if ((newRange.getEndRange()+1)> existingRangeEnd.getEndRange()) {
		    endRange = new RangeMarker(2,existingRangeEnd.getDPEAddress(),existingRangeEnd.getEndRange());
		    start = theDPERanges.indexOf(endRange)-1;
		} else {
		    // Likewise, the later range's start moves to newEnd+1. Example: [60..90] with new end
		    // 70 becomes [71..90].
		    insideRM.setIpAddress(newRange.getEndRange()+1);
		    if (serverOps != null) {
			removedrange = new DPERange(
			    insideRM.getDPEAddress(),
			    existingRangeEnd.getStartRange(),
			    newRange.getEndRange());
			if (!newRange.inRange(removedrange)) {
			    serverOps.addToRemoveRanges(removedrange);
			}
		    }
		    start = theDPERanges.indexOf(insideRM)-1;
		}
		
		// Here end is the index of the first start marker to drop and start the last index.
		// removeMarkers walks pairs from end up to start, so the truncated ranges just outside are
		// kept.
		removeMarkers(end,start,newRange);
	    } else {
		// Entire Range is in address spaces of
		// other ranges
		// For each we must check if marks already exists before we remove&add
		
		
		if ((newRange.getStartRange()-1) >= existingRangeStart.getStartRange() ) {
		    // Both endpoints lie in one existing range, which is split. This end marker closes its
		    // left part at newStart-1. Example: A [10..50] and new B [20..30] leave A [10..19], B
		    // [20..30] and A [31..50]. A side with no room left has its old marker removed
		    // instead.
		    RangeMarker startRange = new RangeMarker(2,
			existingRangeStart.getDPEAddress(),newRange.getStartRange()-1);
		    theDPERanges.addSortableElement(startRange);
		} else {
		    // Remove Start Range
		     RangeMarker startRange = new RangeMarker(1,
			existingRangeStart.getDPEAddress(),existingRangeStart.getStartRange());
		     theDPERanges.removeElement(startRange);
		}
		
		
		if ((newRange.getEndRange()+1)<= existingRangeEnd.getEndRange()) {
		    // This start marker reopens the right part at newEnd+1.
		    RangeMarker endRange = new RangeMarker(1,existingRangeEnd.getDPEAddress(),newRange.getEndRange()+1);
		    theDPERanges.addSortableElement(endRange);
		} else {
		    // Remove Endrange from Set
		    RangeMarker endRange = new RangeMarker(2,existingRangeEnd.getDPEAddress(),existingRangeEnd.getEndRange());
		    theDPERanges.removeElement(endRange);
		}
		
		if (serverOps != null) {
		    if (!existingRangeStart.inRange(newRange)) {
		        removedrange = new DPERange(
                            
                            existingRangeStart.getDPEAddress(),
                            newRange.getStartRange(),
                            newRange.getEndRange());
                        serverOps.addToRemoveRanges(removedrange);
                    }
	
		} 
	    }
	}
	if (add) {
	    // Create Markers for this range and add to vector
	    RangeMarker rm = new RangeMarker(2,
		newRange.getDPEAddress(),
		newRange.getEndRange());
	    RangeMarker rm2 = new RangeMarker(1,
		newRange.getDPEAddress(),
		newRange.getStartRange());
	    theDPERanges.addSortableElement(rm);
	    theDPERanges.addSortableElement(rm2);
	    if (serverOps != null) {
		// && binds tighter than ||, so the add is always recorded when the new range spans two
		// existing ranges. Otherwise it is recorded only when inRange reports false.
		if (!existingRangeStart.inRange(newRange) && (!insideTheExisting) || insideTheExisting) {
		    // If the new range is not the same as the old
		    // Issue the add
		    serverOps.addToAddRanges(
			new DPERange(
			newRange.getDPEAddress(),
			newRange.getStartRange(),
			newRange.getEndRange()));
		}
	    }
	}
    }

    public void processCaseSix(DPERange newRange,boolean add) 
    {
	// New Range Contains a bunch of existing ranges
	//Get Rid of all the ranges between the startRange and the end of range
	// Also get rid of any marks that overlap and contain the endpoint
	
	int startRangeSpot=theDPERanges.findIndex(newRange.getStartRange());
	int endRangeSpot=theDPERanges.findIndex(newRange.getEndRange())-1;
	RangeMarker startRangeRM;
	RangeMarker endRangeRM;
	// If the index falls below zero, removal runs to the last marker.
	if (endRangeSpot <= -1) {
	    // Endrange is outside the current ipaddress space so set to last element off
	    endRangeSpot = theDPERanges.size()-1;
	}
	// Both boundary markers are read before removeMarkers runs, since these indices no longer
	// point at them afterwards.
	startRangeRM = ((RangeMarker)theDPERanges.elementAt(startRangeSpot));
	endRangeRM = ((RangeMarker)theDPERanges.elementAt(endRangeSpot));

    
	removeMarkers(startRangeSpot,endRangeSpot,newRange);
	if (add) {
	    RangeMarker rm = new RangeMarker(1,
		newRange.getDPEAddress(),
		newRange.getStartRange());
	    RangeMarker rm2 = new RangeMarker(2,
		newRange.getDPEAddress(),
		newRange.getEndRange());
	    theDPERanges.addSortableElement(rm2);
	    theDPERanges.addSortableElement(rm);

	    //Add to serverOps
	    if (serverOps != null)  {
		// range1 and range2 cover the parts of the new range outside the removed markers. Example:
		// new B [10..90] over A [30..40] records B [10..29] and B [41..90] here, while
		// removeMarkers records [30..40] for B.
		DPERange range1 = new DPERange(
		    newRange.getDPEAddress(),
		    newRange.getStartRange(),
		    startRangeRM.getIpAddress()-1);
		DPERange range2 = new DPERange(
		    newRange.getDPEAddress(),
		    endRangeRM.getIpAddress()+1,
		    newRange.getEndRange());
		serverOps.addToAddRanges(range1);
		serverOps.addToAddRanges(range2);
	    }


	}
    }
    
    public void processRange(DPERange range,long key,boolean add) 
    {
	// A range is processed only if end is not below start and both ends are non-negative and below
	// the IPAddress.toLong value of the bound string. Anything else prints a message and leaves
	// the markers and serverOps untouched. validKey accepts every key.
	if (validKey(key) && (range.getEndRange()>= range.getStartRange()) && 
	    (range.getStartRange() >=0) && 
	    (range.getStartRange()<IPAddress.toLong("255.255.255.256")) &&
	     (range.getEndRange()>=0) &&
	     range.getEndRange()<IPAddress.toLong("255.255.255.256")) {
	    // Does the Start Range exist within an already defined
	    // Range first
	    DPERange startRange = lookup(range.getStartRange());
	    DPERange endRange = lookup(range.getEndRange());
	    // Case 1: Start and End Range exist in existing Ranges

	    if ((startRange != null) && (endRange != null)) {
		processCaseOne(startRange,endRange,range,add);
	    } else if ((startRange==null) && (endRange != null)) {
		//	Only EndRange exists in current range configuration
		processCaseFour(endRange,range,add);
	    } else if ((startRange != null) && (endRange==null)) {
		// Only StartRange exists in current range configuration
		processCaseFive(startRange,range,add);
	    } else if ( (startRange == null) && (endRange == null)) {
		// The Space Between here consists of various ranges and possibly different
		// hosts controlling those ranges
		//  Cases Both start and endrange are outside current configuration
		// Case 1: The range encompasses various range markers
		// Case 2: The range is a seperate inside range and possibly an overlapping range
		// Check Case 2 first
		RangeMarker rm = new RangeMarker(2,
		    range.getDPEAddress(),
		    range.getEndRange());
		RangeMarker rm2 = new RangeMarker(1,
		    range.getDPEAddress(),
		    range.getStartRange());
		
		// Equal insert positions for the new start and end markers mean no existing marker lies
		// between them. The range then fits in a gap and is inserted directly; otherwise it covers
		// one or more ranges.
		if (theDPERanges.findIndex(rm2) != theDPERanges.findIndex(rm)) { //Case Six
		    processCaseSix(range,add);
		} else {
		    if (add) {
			//Create new range
			theDPERanges.addSortableElement(rm);
			theDPERanges.addSortableElement(rm2);
			if (serverOps != null) {
			    serverOps.addToAddRanges(
				new DPERange(
				range.getDPEAddress(),
				range.getStartRange(),
				range.getEndRange()));
			}
		    }
		}
	    } 
	    // After every change, adjacent ranges of the same DPE are merged.
	    compactRanges();
	} else {
	    System.out.println("EITHER YOUR RANGE IS NOT SUPPORTED AT THIS TIME (valid range of IP's are 0.0.0.0 - 255.255.255.255) or");
	    System.out.println("you do not have the correct applet key to perform this operation");
	}
    }

    public boolean rangeExist(DPERange range) 
    {
	boolean ret = false;
	int startRangeIndex;
	int endRangeIndex;
	RangeMarker rmStartMark = new RangeMarker(1,range.getDPEAddress(),range.getStartRange());
	RangeMarker rmEndMark   = new RangeMarker(2,range.getDPEAddress(),range.getEndRange());
	startRangeIndex = theDPERanges.indexOf(rmStartMark);
	endRangeIndex = theDPERanges.indexOf(rmEndMark);
	// Both markers need only exist somewhere; they need not form one pair.
	if ((startRangeIndex != -1) && (endRangeIndex != -1)) {
	    // Both markers exist
	    ret = true;
	}
	return ret;
    }
    
    public void removeDPEbyRange(DPERange range, long key) {
	processRange(range,key,false);
    }

    public boolean removeFixedRange(DPERange range) 
    {
	boolean ret = false;
	int startRangeIndex;
	int endRangeIndex;
	if (rangeExist(range)) {
	    RangeMarker rmStartMark = new RangeMarker(1,range.getDPEAddress(),range.getStartRange());
	    RangeMarker rmEndMark   = new RangeMarker(2,range.getDPEAddress(),range.getEndRange());
	    startRangeIndex = theDPERanges.indexOf(rmStartMark);
	    endRangeIndex = theDPERanges.indexOf(rmEndMark);
	// In All the Ranges existings
	// So Now check if there is only one range between the 2
	// If so I can delete
	    
	    if ((endRangeIndex-startRangeIndex) == 1) {
		// Only a range stored as one adjacent pair is removed; otherwise false is returned and
		// nothing changes.
		removeMarkers(startRangeIndex,endRangeIndex);
		ret = true;
	    }
	} 
	return ret;
    }

    private void removeMarkers(int start, int end) {
	removeMarkers(start,end,null);
    } 

    private void removeMarkers(int start, int end,DPERange newRange) 
    {
       // remove markers from vector
	//  and take notice of there adress ranges
	// so the server operations can be updated
	// remove values from start to end inclusive
	RangeMarker lastStartRange;
	RangeMarker lastEndRange;
	DPERange range;
	Vector rangeVector = new Vector();
	// start must be the index of a start marker. Each step takes it and the following end marker,
	// so end may be either marker of the last pair.
	for (int i=start; i<= end; i=i+2) {
	    lastStartRange = (RangeMarker)theDPERanges.elementAt(i);
	    lastEndRange = (RangeMarker)theDPERanges.elementAt(i+1);
	    if (serverOps != null) {
		range = new DPERange(lastStartRange.getDPEAddress(),
		    lastStartRange.getIpAddress(),
		    lastEndRange.getIpAddress());
		if (newRange != null) {
		    // A span that inRange does not cover is recorded as removed for its old DPE and
		    // re-added with the same bounds for the new DPE. Without newRange each span is simply
		    // a removal.
		    if (!newRange.inRange(range)) {
			serverOps.addToRemoveRanges(range);
			//Add to add ranges
			serverOps.addToAddRanges(
			    new DPERange(
			        newRange.getDPEAddress(),
			        range.getStartRange(),
			        range.getEndRange()));
		    } 
		} else if (newRange == null)  {
		    serverOps.addToRemoveRanges(range);
		}
	    }

	    rangeVector.addElement(lastStartRange);
	    rangeVector.addElement(lastEndRange);
	}
	// Markers are collected first and removed in one call so the loop's indices stay valid.
	theDPERanges.removeElements(rangeVector);
    }

    public void removeRange(DPERange range) {
	removeDPEbyRange(range,-1);
    }

    public void seed() 
    {
	// Runs a fixed series of overlapping, nested, adjacent and repeated adds, then removes the
	// whole address space for one DPE.
	addDPEbyRange("dpealpha","203.0.113.120","203.0.113.120");
	addDPEbyRange("dpealpha","203.0.113.90","203.0.113.109");
	addDPEbyRange("dpebeta","203.0.113.140","203.0.113.149");
	addDPEbyRange("dpebeta","203.0.113.130","203.0.113.139");
	addDPEbyRange("dpebeta","203.0.113.135","203.0.113.135");
	addDPEbyRange("dpeepsilon","203.0.113.50","203.0.113.59");
	addDPEbyRange("dpeepsilon","203.0.113.30","203.0.113.39");
	addDPEbyRange("dpeepsilon","203.0.113.20","203.0.113.69");
	addDPEbyRange("dpeepsilon","203.0.113.50","203.0.113.59");
	addDPEbyRange("dpeepsilon","203.0.113.30","203.0.113.39");
	addDPEbyRange("dpezeta","203.0.113.69","203.0.113.69");
	addDPEbyRange("dpeepsilon","203.0.113.100","203.0.113.209");
	addDPEbyRange("dpeepsilon","203.0.113.80","203.0.113.109");
	addDPEbyRange("dpeepsilon","203.0.113.10","203.0.113.10");
	addDPEbyRange("dpeepsilon","203.0.113.10","203.0.113.11");
	addDPEbyRange("dpeepsilon","203.0.113.200","203.0.113.200");
	addDPEbyRange("dpeepsilon","203.0.113.200","203.0.113.201");
	addDPEbyRange("dpebeta","203.0.113.0","203.0.113.0");
	addDPEbyRange("dpegamma","203.0.113.0","203.0.113.0");
	addDPEbyRange("dpeepsilon","0.0.0.1","255.255.255.255");
	addDPEbyRange("dpealpha1","1.0.0.0","200.0.0.0");
	addDPEbyRange("dpealpha2","100.0.0.0","110.0.0.0");
	addDPEbyRange("dpejoe1","1.0.0.0","100.0.0.0");
	addDPEbyRange("dpejane2","100.0.0.0","200.0.0.0");
	addDPEbyRange("dpejane3","100.0.0.0","200.0.0.0");
	addDPEbyRange("dpejoe","1.0.0.0","200.0.0.0");
	addDPEbyRange("dpegamma","5.0.0.0","155.0.0.0");
	addDPEbyRange("dpebeta","0.0.0.25","255.0.0.0");
	addDPEbyRange("dpeeta","0.0.0.1","0.0.0.1");
	addDPEbyRange("dpeepsilon","0.0.0.0","255.255.255.255");
	addDPEbyRange("dpebeta","255.255.255.255","255.255.255.255");
	addDPEbyRange("dpegamma","0.0.0.0","0.0.0.1");
	addDPEbyRange("dpebeta","1.1.1.0","2.2.2.2");
	addDPEbyRange("dpedelta","2.1.2.1","2.1.2.1");
	addDPEbyRange("dpealpha","7.0.0.0","7.0.0.0");
	addDPEbyRange("dpealpha","7.0.0.0","7.0.0.0");
	addDPEbyRange("dpebeta","7.0.0.0","7.0.0.0");
	addDPEbyRange("dpeepsilon","5.0.0.0","12.0.0.0");
	addDPEbyRange("dpealpha","7.0.0.0","10.0.0.0");
	addDPEbyRange("dpebeta","7.0.0.0","7.0.0.0");
	addDPEbyRange("dpeeta","10.0.0.0","10.0.0.0");
	addDPEbyRange("dpeepsilon","6.0.0.0","11.0.0.0");
	addDPEbyRange("dpeepsilon","8.0.0.0","9.0.0.0");
	addDPEbyRange("dpeepsilon","7.0.0.0","10.0.0.0");
	addDPEbyRange("dpeepsilon","5.0.0.0","12.0.0.0");
	addDPEbyRange("dpeepsilon","6.0.0.0","11.0.0.0");
	addDPEbyRange("dpeepsilon","4.0.0.0","13.0.0.0");
	addDPEbyRange("dpeepsilon","5.0.0.0","12.0.0.0");
	addDPEbyRange("dpebeta","6.0.0.0","7.0.0.0");
	addDPEbyRange("dpealpha","4.0.0.0","8.0.0.0");
	addDPEbyRange("dpealpha","4.0.0.0","12.0.0.0");
	addDPEbyRange("dpeepsilon","5.0.0.0","12.0.0.0");
	addDPEbyRange("dpebeta","12.0.0.0","14.0.0.0");
	addDPEbyRange("dpealpha","5.0.0.0","16.0.0.0");
	addDPEbyRange("dpeepsilon","5.0.0.0","14.0.0.0");
	addDPEbyRange("dpealpha","5.0.0.0","5.0.0.0");
	addDPEbyRange("dpeepsilon","2.0.0.0","3.0.0.0");
	addDPEbyRange("dpebeta","0.0.0.0","0.0.0.1");
	addDPEbyRange("dpebeta","1.1.1.0","2.2.2.2");
	addDPEbyRange("dpebeta","2.1.2.1","2.1.2.1");
	addDPEbyRange("dpealpha","0.0.0.0","255.255.255.255");
	removeDPEbyRange(new DPERange("dpealpha","0.0.0.0","255.255.255.255"),-1L);

    }

    public void setDPERanges(SortedVector theDPERanges) {
	this.theDPERanges = theDPERanges;
    }

    public int size() {
	// Counts markers, two per range.
	return theDPERanges.size();
    }

    public String toString() 
    {
	StringBuffer sb = new StringBuffer("-----------Ordinal RangeVector----------\n");
	int counter = 0;
	RangeMarker rm;
	Enumeration e = theDPERanges.elements();
	while (e.hasMoreElements()) {
	    sb.append(counter+" : ");
	    rm = (RangeMarker)e.nextElement();
	    sb.append(rm.toString()+"\n");
	    counter++;
	}
	return sb.toString();
    }

    private boolean validKey(long key) 
    {
	return true;
    }

}
