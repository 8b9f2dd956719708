package ibm.nways.jdm;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The default compounding policy: the worst managed dependent decides, a failed dependent passes
 * Critical on only when it is marked critical, and the compound follows its dependents as they
 * change, are added and are removed.
 */
public class CompoundStatusTest {

	private static StatusImpl dependent(StatusType t, boolean critical) {
		StatusImpl s = new StatusImpl();
		s.setStatusType(t, null, false);
		s.setCritical(critical);
		return s;
	}

	@Test
	public void worstDependentDecides() {
		CompoundStatus c = new CompoundStatus();
		c.setManager(new CompStatusDefault());
		assertEquals(StatusType.UNMANAGED, c.getStatusType());

		StatusImpl a = dependent(StatusType.NORMAL, false);
		StatusImpl b = dependent(StatusType.UNKNOWN, false);
		c.addDependent(a);
		c.addDependent(b);
		assertEquals(StatusType.NORMAL, c.getStatusType());

		// a failed dependent not marked critical makes the compound marginal ...
		b.setStatusType(StatusType.CRITICAL, null, true);
		assertEquals(StatusType.MARGINAL, c.getStatusType());
		// ... one marked critical makes it critical
		b.setCritical(true);
		assertEquals(StatusType.CRITICAL, c.getStatusType());

		// removing it leaves the others to decide, and its changes no longer count
		c.removeDependent(b);
		assertEquals(StatusType.NORMAL, c.getStatusType());
		b.setStatusType(StatusType.NORMAL, null, true);
		b.setStatusType(StatusType.CRITICAL, null, true);
		assertEquals(StatusType.NORMAL, c.getStatusType());
		assertEquals(1, c.getDependents().size());

		// dependents in no known state give an unknown compound
		a.setStatusType(StatusType.UNKNOWN, null, true);
		assertEquals(StatusType.UNKNOWN, c.getStatusType());
	}
}
