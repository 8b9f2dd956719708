package com.ibm.distman.nhd.dtp;

import com.ibm.correlator.engine.ArgFactory;
import com.ibm.correlator.engine.CorrelationEngine;
import com.ibm.correlator.engine.Event;
import com.ibm.correlator.engine.EventItem;
import com.ibm.correlator.engine.EventQueue;
import com.ibm.correlator.engine.Rule;
import com.ibm.correlator.parser.RuleParser;

import ibm.nways.jdm.common.IPAddress;
import ibm.nways.jdm.snmp.SnmpTrap;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The trap processor: receives SNMP v1 traps on a UDP port, makes each an
 * event of the correlation engine and runs the rules on it. A rule that lets
 * a trap through hands it, through its RmiRule, to the ISnmpTrapProcessor it
 * was registered with.
 * <p>
 * An event holds the SnmpTrap under "_snmpTrap" and, for each label of the
 * labels file that names a field of the trap, that field: enterprise,
 * agentAddr, senderAddr, community, genericTrap, specificTrap, timeStamp.
 */
public class Dtp extends UnicastRemoteObject implements IDtp {

    /** The event item that holds the trap. */
    public static final String TRAP_ITEM = "_snmpTrap";

    /** The event type of traps when the labels file gives none for their labels. */
    public static final String TRAP_EVENT_TYPE = "trap";

    private final ArgFactory factory = new ArgFactory();
    private final CorrelationEngine engine = new CorrelationEngine();
    private final EventQueue queue = new EventQueue(engine);
    private final DatagramSocket socket;
    private final String eventType;

    private int totalIn = 0;
    private int totalProcessed = 0;

    /**
     * Starts receiving traps.
     *
     * @param trapPort   the UDP port traps are sent to
     * @param labelsFile the labels file: lines of event type, label and label type
     */
    public Dtp(int trapPort, String labelsFile) throws IOException {
        super();
        factory.loadLabelsFromFile(labelsFile);
        String type = factory.getLabelFactory().getEvent("enterprise");
        eventType = type != null ? type : TRAP_EVENT_TYPE;

        socket = new DatagramSocket(trapPort);
        Thread receiver = new Thread("Dtp trap receiver on port " + socket.getLocalPort()) {
            public void run() {
                receive();
            }
        };
        receiver.setDaemon(true);
        receiver.start();
    }

    /** The port traps are received on. */
    public int getTrapPort() {
        return socket.getLocalPort();
    }

    private void receive() {
        byte[] buf = new byte[65535];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                continue;
            }
            SnmpTrap trap = new SnmpTrap(Arrays.copyOf(packet.getData(), packet.getLength()));
            // SnmpTrap reports a packet it can't decode and leaves its fields unset
            if (trap.enterprise == null || trap.agentAddr == null || trap.timeStamp == null)
                continue;
            trap.senderAddr = new IPAddress(packet.getAddress().getHostAddress());
            queue.processEvent(toEvent(trap));
        }
    }

    /** The event of a trap, with the labels of the labels file that name its fields. */
    private Event toEvent(SnmpTrap trap) {
        Vector items = new Vector();
        for (Enumeration e = factory.getLabelFactory().getLabels(); e.hasMoreElements();) {
            String label = (String) e.nextElement();
            String value = field(trap, label);
            if (value != null)
                items.addElement(new EventItem(label, value));
        }
        Event event = new Event(items);
        event.type = eventType;
        event.putItem(TRAP_ITEM, trap);
        return event;
    }

    private static String field(SnmpTrap trap, String label) {
        if (label.equals("enterprise"))
            return trap.enterprise.toString();
        if (label.equals("agentAddr"))
            return trap.agentAddr.toString();
        if (label.equals("senderAddr"))
            return trap.senderAddr.toString();
        if (label.equals("community"))
            return trap.communityString == null ? null : trap.communityString.toDisplayString();
        if (label.equals("genericTrap"))
            return String.valueOf(trap.genericTrap);
        if (label.equals("specificTrap"))
            return String.valueOf(trap.specificTrap);
        if (label.equals("timeStamp"))
            return String.valueOf(trap.timeStamp.value);
        return null;
    }

    private Rule parse(String rule) throws Exception {
        Rule r = (Rule) RuleParser.parseRule(rule, factory);
        r.setStringForm(rule);
        return r;
    }

    private void add(IRemoteRule remoteRule) {
        Rule r = remoteRule.getRule();
        r.setAutomation(remoteRule);
        engine.addOrReplaceRule(r);
    }

    public void activateRule(String id) throws RemoteException {
        engine.activateRule(id);
    }

    public void addOrReplaceRule(IRemoteRule remoteRule) throws RemoteException {
        add(remoteRule);
    }

    /**
     * Parses the rule and adds it, or replaces the rule of the same id. The
     * traps it lets through go to the processor with the cookie.
     */
    public void addOrReplaceRule(String rule, ISnmpTrapProcessor processor, Object cookie) throws Exception {
        add(new RmiRule(parse(rule), processor, cookie));
    }

    /**
     * As above, with the processor looked up by its RMI name.
     */
    public void addOrReplaceRule(String rule, String processorName, Object cookie) throws Exception {
        add(new RmiRule(parse(rule), processorName, cookie));
    }

    public void clear() throws RemoteException {
        engine.clear();
    }

    public boolean containsRule(String id) throws RemoteException {
        return engine.containsRule(id);
    }

    public void deactivateRule(String id) throws RemoteException {
        engine.deactivateRule(id);
    }

    public void deleteRule(String id) throws RemoteException {
        engine.deleteRule(id);
    }

    public Vector getAllRules() throws RemoteException {
        return engine.getAllRules();
    }

    /**
     * @return the events received since the last call, the events processed
     *         since the last call, all events received, all events processed
     */
    public synchronized int[] getStatistics() throws RemoteException {
        int in = queue.getNbEventsIn();
        int processed = queue.getNbEventsOut();
        totalIn += in;
        totalProcessed += processed;
        return new int[] { in, processed, totalIn, totalProcessed };
    }

    public boolean ruleIsActive(String id) throws RemoteException {
        return engine.ruleIsActive(id);
    }
}
