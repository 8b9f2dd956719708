package ibm.nways.jdm.eui.swing;

import ibm.nways.jdm.common.TimeTicks;

/**
 * Read-only display of a TimeTicks value (hundredths of a second) as the ticks followed by the
 * time they make, e.g. "123456 (0 days 00:20:34.56)". Other values are shown as StringInputRO
 * shows them.
 */
public class TimeTicksRO extends StringInputRO {

    public TimeTicksRO() {
    }

    public void setValue(Object value) {
	if (value instanceof TimeTicks) {
	    long t = ((TimeTicks) value).getValue();
	    long cs = t % 100;
	    long s = (t / 100) % 60;
	    long m = (t / 6000) % 60;
	    long h = (t / 360000) % 24;
	    long d = t / 8640000;
	    setText(t + " (" + d + " days " + two(h) + ":" + two(m) + ":" + two(s) + "." + two(cs) + ")");
	}
	else {
	    super.setValue(value);
	}
    }

    private static String two(long n) {
	return (n < 10) ? "0" + n : String.valueOf(n);
    }
}
