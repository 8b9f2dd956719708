/*
 * Demo that polls one table column on the host given as the only argument for 20 seconds, then
 * removes the poller, closes the session and terminates the API.
 */
package ibm.nways.jdm.snmp;

public class TablePoll {
	
  public static void main(String[] argv) {

		SnmpSession s;

    if (argv.length != 1) {
      System.err.println("Usage: java TablePoll <hostname>");
      return;
    }

    try {
      SnmpAPI.initialize();
      s = SnmpSession.open(argv[0]);
    } catch (Exception e) {
      System.out.println("Exception caught: " + e.toString());
      return;
    }

    String[] oids = { "1.3.6.1.2.1.2.2.1.10" };
    new SomeChanged();
		PollingInterval interval = new PollingInterval(2000);
		MyTableHandler h = new MyTableHandler();
    // One handler object serves as both table handler and polling action, with no index, filter or
    // prefilter.
    TablePoller poller = new TablePoller(interval, oids, null, true, h, h, null, null);

    s.add(poller, null);

    try {
      Thread.currentThread().sleep(20000);
    } catch (Exception e) {
    }

    s.remove(poller);

    s.close();

    SnmpV1API.terminate();

    System.out.println("Done");
  }
}
