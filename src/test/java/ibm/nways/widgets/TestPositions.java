package ibm.nways.widgets;

import java.awt.Point;

/**
 * Positions of the test device's widgets (the VERSION_2 form: one get_<widget> method each).
 */
public class TestPositions {
	public static PositionInfo get_port1() {
		return new PositionInfo(new Point(20, 30), 10, "/ibm/nways/jdm/StatusBall.gif", new Point(0, 0), 10,
				null, null, 0, null, null, 0, "port", 'N', 1);
	}

	public static PositionInfo get_port2() {
		return new PositionInfo(new Point(40, 30), 10, "/ibm/nways/jdm/StatusFolderOpen.gif", new Point(0, 0), 10,
				null, null, 0, null, null, 0, "port", 'H', 2);
	}
}
