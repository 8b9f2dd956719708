package inventory;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the inventory server that the console's IhsNVInventoryGUI queries (host and port from
 * settings/TivoliInventory.properties, HOSTNAME and PORT). Per connection the client writes one
 * command with writeUTF ("wviewnetdev &lt;resource&gt;" or "wgetinvdata -q &lt;query&gt; [-m|-p] &lt;name&gt;");
 * the server answers with one writeUTF per output line and closes the connection.
 * <p>
 * The answers come from a data file: a line "&gt; command" starts the output of that exact command,
 * the lines up to the next "&gt;" line are its output; lines starting with # are comments. A
 * wviewnetdev answer ends with a line starting "MSG" (the client reads up to it, then offers its
 * inventory queries); with no entry that line is all it gets. A wgetinvdata answer ends when the
 * connection closes; with no entry it is empty, so the client tries its next name form.
 * <p>
 * Usage: java inventory.InventoryServerStandIn &lt;port&gt; &lt;data file&gt; (listens on loopback).
 */
public class InventoryServerStandIn {

    private final Map<String, List<String>> answers = new HashMap<>();

    public InventoryServerStandIn(String dataFile) throws IOException {
        try (BufferedReader in = new BufferedReader(new FileReader(dataFile))) {
            List<String> current = null;
            String line;
            while ((line = in.readLine()) != null) {
                if (line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith(">")) {
                    current = new ArrayList<>();
                    answers.put(line.substring(1).trim(), current);
                } else if (current != null) {
                    current.add(line);
                }
            }
        }
    }

    /** Returns the output lines for one command. */
    public List<String> answer(String command) {
        String cmd = command.trim().replaceAll("\\s+", " ");
        List<String> lines = new ArrayList<>();
        if (answers.containsKey(cmd)) {
            lines.addAll(answers.get(cmd));
        }
        if (cmd.startsWith("wviewnetdev ")) {
            lines.add("MSG wviewnetdev " + cmd.substring("wviewnetdev ".length()) + ": " + lines.size()
                    + " lines of network device data");
        }
        return lines;
    }

    public void serve(ServerSocket server) throws IOException {
        while (true) {
            Socket accepted = server.accept();
            try (Socket s = accepted) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                DataOutputStream out = new DataOutputStream(s.getOutputStream());
                String command = in.readUTF();
                System.out.println("inventory: " + command);
                for (String line : answer(command)) {
                    out.writeUTF(line);
                }
                out.flush();
            } catch (IOException e) {
                System.out.println("inventory: " + e);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java inventory.InventoryServerStandIn <port> <data file>");
            System.exit(2);
        }
        InventoryServerStandIn standIn = new InventoryServerStandIn(args[1]);
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
        System.out.println("inventory stand-in listening on " + server.getLocalSocketAddress());
        standIn.serve(server);
    }
}
