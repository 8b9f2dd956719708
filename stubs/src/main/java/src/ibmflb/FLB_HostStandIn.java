package src.ibmflb;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Stand-in for the host server of the 3270 console client FLB_NVClient (the FLB protocol server on
 * the host, which runs the operator's command facility and the full-screen components there).
 * It listens on a loopback port and speaks the FLB framing the client uses:
 * <ul>
 * <li>from the client: int code (12 text command, 13 command facility 3270 data, 16 log on/off,
 *     18 keep-alive), int padded length, int length, data in the host code page; with keys set,
 *     the data (after the first comma of the log-on) is CDMF-enciphered in 8-byte blocks;</li>
 * <li>to the client: int code (3 log line, 13 3270 data or BNH166I control line, 22 cipher check),
 *     an 8-byte header (text length, record length, two flag bytes, data offset) and the record;
 *     code 18 (turn on inbound cipher) and 21 (cipher failure) carry two shorts.</li>
 * </ul>
 * Operators are given as OPER=PASSWORD (compared in upper case, as the client sends them); a wrong
 * password ends the task (BNH166I TASKEND), keys that do not match give code 21. The command
 * facility keeps the operator's message log and answers WHO, TIME and LOGOFF; a full-screen
 * command typed there gets BNH166I SESSNA. Components started from the session menu (ATTACH) get
 * a screen of their own (between BNH166I START and END) that shows the keys and fields the operator
 * sends; PF3 or the client's WINEND ends them (SESSEND). LOGOFF ends the task, DISC the connection.
 * <p>Start: java src.ibmflb.FLB_HostStandIn port inKey|default|disabled outKey|default|disabled OPER=PW ...
 */
public class FLB_HostStandIn implements Runnable {

	static final int PREFIX = 40;            // record bytes between the header and the text
	static final int ROWS = 24, COLS = 80;
	static final String[] FULL_SCREEN = {"NLDM", "NPDA", "STATMON", "HELP", "BROWSE", "BGNSESS", "TAF"};

	private final ServerSocket listener;
	private final String codePage = "Cp037";
	private final int[] keyI, keyO;
	private final Hashtable operators = new Hashtable();
	private final Vector loggedOn = new Vector();

	public FLB_HostStandIn(int port, String inKey, String outKey, String[] opers) throws IOException {
		if (inKey.equals("default") && outKey.equals("default")) {
			inKey = "KEYIN000";
			outKey = "KEYOUT00";
		}
		if (inKey.equals("disabled") || outKey.equals("disabled")) {
			keyI = null;
			keyO = null;
		} else {
			keyI = new FLB_IntegerArray(inKey, "Cp937").getArray();
			keyO = new FLB_IntegerArray(outKey, "Cp937").getArray();
		}
		for (int i = 0; i < opers.length; i++) {
			int eq = opers[i].indexOf('=');
			if (eq > 0)
				operators.put(opers[i].substring(0, eq).toUpperCase(), opers[i].substring(eq + 1).toUpperCase());
		}
		listener = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
	}

	public int getPort() {
		return listener.getLocalPort();
	}

	public void start() {
		Thread t = new Thread(this, "FLB host stand-in");
		t.setDaemon(true);
		t.start();
	}

	public void close() throws IOException {
		listener.close();
	}

	public void run() {
		while (!listener.isClosed()) {
			try {
				final Socket s = listener.accept();
				Thread t = new Thread(new Runnable() {
					public void run() {
						new Conn(s).serve();
					}
				}, "FLB host stand-in connection");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 4) {
			System.out.println("usage: FLB_HostStandIn port inKey|default|disabled outKey|default|disabled OPER=PASSWORD ...");
			return;
		}
		String[] ops = new String[args.length - 3];
		System.arraycopy(args, 3, ops, 0, ops.length);
		FLB_HostStandIn server = new FLB_HostStandIn(Integer.parseInt(args[0]), args[1], args[2], ops);
		System.out.println("FLB host stand-in listening on port " + server.getPort());
		server.run();
	}

	/** One client connection: one operator's log-on. */
	class Conn {
		private final Socket sock;
		private DataOutputStream out;
		private Cdmf inCipher;          // deciphers what the client sends (its inbound key)
		private Cdmf_ outCipher;        // enciphers what goes to the client (its outbound key)
		private boolean outEnciphered = false;
		private String oper;
		private boolean logging = false;
		private final Vector nccfLines = new Vector();
		private final Hashtable comps = new Hashtable();   // component -> Vector of its lines

		Conn(Socket s) {
			sock = s;
			if (keyI != null) {
				inCipher = new Cdmf(keyI);
				outCipher = new Cdmf_(keyO);
			}
		}

		void serve() {
			try {
				DataInputStream in = new DataInputStream(new BufferedInputStream(sock.getInputStream()));
				out = new DataOutputStream(sock.getOutputStream());
				while (true) {
					int code = in.readInt();
					int padded = in.readInt();
					int len = in.readInt();
					byte[] data = new byte[padded];
					in.readFully(data);
					if (!handle(code, data, len))
						break;
				}
			} catch (EOFException e) {
			} catch (IOException e) {
			} finally {
				if (oper != null)
					loggedOn.removeElement(oper);
				try { sock.close(); } catch (IOException e) { }
			}
		}

		private byte[] decipher(byte[] data, int offset, int len) {
			if (inCipher != null && data.length > offset) {
				byte[] tail = new byte[data.length - offset];
				System.arraycopy(data, offset, tail, 0, tail.length);
				FLB_IntegerArray ia = new FLB_IntegerArray(tail);
				ia.setArray(inCipher.decode(ia.getArray()));
				System.arraycopy(ia.getBytes(), 0, data, offset, tail.length);
			}
			byte[] plain = new byte[Math.min(len, data.length)];
			System.arraycopy(data, 0, plain, 0, plain.length);
			return plain;
		}

		private boolean handle(int code, byte[] data, int len) throws IOException {
			if (code == 16) {                        // log panel on / off
				String s = text(decipher(data, 0, len));
				logging = s.trim().equals("ON");
				return true;
			}
			if (code == 18)                          // keep-alive
				return true;
			if (code == 13) {                        // command facility 3270 data
				if (oper != null)
					nccfInput(decipher(data, 0, len));
				return true;
			}
			if (code != 12)
				return true;

			if (oper == null) {
				int comma = 0;
				while (comma < data.length && data[comma] != (byte)0x6B)     // ',' in the host code page
					comma++;
				return logon(text(decipher(data, comma + 1, len)));
			}
			byte[] plain = decipher(data, 0, len);
			int dollar = 0;
			while (dollar < plain.length && plain[dollar] != (byte)0x5B)     // '$' of SEND $
				dollar++;
			String cmd = text(plain, 0, Math.min(dollar + 1, plain.length)).trim();
			String[] w = cmd.split("\\s+");
			if (cmd.equals("LOGOFF")) {
				control("TASKEND");
				return true;
			}
			if (cmd.equals("DISC"))
				return false;
			if (w.length >= 4 && w[0].equals("CNME1102") && w[1].equals("()") && w[3].equals("ATTACH")) {
				String rest = cmd.substring(cmd.indexOf("ATTACH") + 6).trim();
				if (w[2].equals("NCCF"))
					nccfCommand(rest);
				else
					attach(w[2], rest);
			} else if (w.length >= 5 && w[0].equals("CNME1102") && w[3].equals("SEND") && w[4].equals("$")) {
				byte[] raw = new byte[plain.length - dollar - 1];
				System.arraycopy(plain, dollar + 1, raw, 0, raw.length);
				compInput(w[2], raw);
			} else if (w.length == 3 && w[0].equals("CNME1102") && w[2].equals("WINEND")) {
				comps.remove(w[1]);
				control("SESSEND " + w[1]);
				control("END");
			}
			return true;
		}

		private boolean logon(String s) throws IOException {
			// LOGON (mode diag) OPER,PASSWORD,,PROFILE,HCLOG,INITCMD,TAKEOVER,ENCM
			if (!s.startsWith("LOGON (") || !s.endsWith(",ENCM")) {
				shorts(21);                          // cipher keys do not match
				return true;
			}
			String[] f = s.substring(s.indexOf(')') + 1).trim().split(",", -1);
			String pw = (String)operators.get(f[0]);
			if (pw == null || f.length < 2 || !pw.equals(f[1])) {
				control("TASKEND");                  // the operator's task ends at once
				return true;
			}
			oper = f[0];
			loggedOn.addElement(oper);
			if (outCipher != null) {
				shorts(18);
				outEnciphered = true;
				record(22, bytes("ENCMENCM"));
			}
			control("LOGON NCCF");
			msg("DSI020I OPERATOR " + oper + " LOGGED ON FROM TERMINAL " + sock.getInetAddress().getHostAddress()
				+ " USING PROFILE (" + (f.length > 3 ? f[3] : "") + ")");
			if (f.length > 5 && f[5].length() > 0)
				nccfCommand(f[5]);
			else
				nccfScreen();
			return true;
		}

		/* ------------------------ command facility ------------------------ */

		private void nccfInput(byte[] raw) throws IOException {
			Input in = new Input(raw);
			if (in.aid == 0x6D) {                    // CLEAR
				nccfLines.removeAllElements();
				nccfScreen();
			} else if (in.aid == 0x7D)               // ENTER
				nccfCommand(in.fieldText().trim());
			else if (in.aid != 0x88)                 // other keys redraw; query replies are dropped
				nccfScreen();
		}

		private void nccfCommand(String cmd) throws IOException {
			if (cmd.length() == 0) {
				nccfScreen();
				return;
			}
			msg("* " + oper + "   " + cmd);
			String verb = cmd.split("\\s+")[0].toUpperCase();
			if (verb.equals("LOGOFF")) {
				control("TASKEND");
				return;
			}
			for (int i = 0; i < FULL_SCREEN.length; i++)
				if (verb.equals(FULL_SCREEN[i])) {
					nccfScreen();
					control("SESSNA");
					return;
				}
			if (verb.equals("WHO")) {
				msg("CNM001I OPERATORS LOGGED ON: " + loggedOn.size());
				for (int i = 0; i < loggedOn.size(); i++)
					msg("CNM001I   " + loggedOn.elementAt(i));
			} else if (verb.equals("TIME") || verb.equals("DATE")) {
				msg("CNM359I DATE/TIME: " + new SimpleDateFormat("MM/dd/yy HH:mm:ss").format(new Date()));
			} else {
				msg("DSI002I " + verb + " IS AN INVALID COMMAND");
			}
			nccfScreen();
		}

		private void msg(String line) throws IOException {
			nccfLines.addElement(line);
			if (logging)
				record(3, bytes(line));
		}

		private void nccfScreen() throws IOException {
			Screen3270 s = new Screen3270();
			s.text(0, 0, " NCCF                     HOST STAND-IN      " + oper + "    "
				+ new SimpleDateFormat("MM/dd/yy HH:mm:ss").format(new Date()), 0xE8);
			int first = Math.max(0, nccfLines.size() - 20);
			for (int i = first; i < nccfLines.size(); i++)
				s.text(1 + i - first, 0, " " + (String)nccfLines.elementAt(i), 0x60);
			s.text(21, 0, "???", 0xE8);
			s.input(22, 0);
			sendScreen(s);
		}

		/* ------------------------ full-screen components ------------------------ */

		private void attach(String comp, String cmd) throws IOException {
			Vector lines = new Vector();
			lines.addElement(comp + " STARTED BY " + oper + ": " + cmd);
			comps.put(comp, lines);
			control("START " + comp);
			compScreen(comp);
			control("END");
		}

		private void compInput(String comp, byte[] raw) throws IOException {
			Vector lines = (Vector)comps.get(comp);
			if (lines == null)
				return;
			Input in = new Input(raw);
			if (in.aid == 0x88)
				return;
			if (in.aid == 0xF3) {                    // PF3 ends the component
				comps.remove(comp);
				control("SESSEND " + comp);
				control("END");
				return;
			}
			lines.addElement(in.aidName() + " " + in.fieldText().trim());
			control("START " + comp);
			compScreen(comp);
			control("END");
		}

		private void compScreen(String comp) throws IOException {
			Vector lines = (Vector)comps.get(comp);
			Screen3270 s = new Screen3270();
			s.text(0, 0, " " + comp + "                   HOST STAND-IN      " + oper, 0xE8);
			int first = Math.max(0, lines.size() - 18);
			for (int i = first; i < lines.size(); i++)
				s.text(2 + i - first, 1, (String)lines.elementAt(i), 0x60);
			s.text(21, 0, " PF3= END", 0x60);
			s.text(22, 0, " CMD==>", 0xE8);
			s.input(22, 8);
			sendScreen(s);
		}

		/* ------------------------ framing ------------------------ */

		private void control(String line) throws IOException {
			record(13, bytes("BNH166I " + line));
		}

		private void sendScreen(Screen3270 s) throws IOException {
			record(13, s.toBytes());
		}

		private synchronized void shorts(int code) throws IOException {
			out.writeInt(code);
			out.writeShort(0);
			out.writeShort(4);
			out.flush();
		}

		private synchronized void record(int code, byte[] text) throws IOException {
			if (outEnciphered && text.length >= 8) {
				FLB_IntegerArray ia = new FLB_IntegerArray(text.clone());
				ia.setArray(outCipher.encode(ia.getArray()));
				text = ia.getBytes();
			}
			int dataOff = 8 + PREFIX;
			out.writeInt(code);
			out.writeShort(text.length);
			out.writeShort(dataOff + text.length);
			out.writeByte(0);
			out.writeByte(0);
			out.writeShort(dataOff);
			out.write(new byte[PREFIX]);
			out.write(text);
			out.flush();
		}

		private byte[] bytes(String s) throws UnsupportedEncodingException {
			return s.getBytes(codePage);
		}

		private String text(byte[] b) throws UnsupportedEncodingException {
			return text(b, 0, b.length);
		}

		private String text(byte[] b, int off, int len) throws UnsupportedEncodingException {
			return new String(b, off, len, codePage);
		}

		/** An inbound 3270 record: AID, cursor address and the modified fields. */
		class Input {
			int aid;
			Vector fields = new Vector();

			Input(byte[] raw) throws UnsupportedEncodingException {
				aid = raw.length > 0 ? raw[0] & 0xff : 0x60;
				int i = 3;
				ByteArrayOutputStream field = null;
				while (i < raw.length) {
					if (raw[i] == 0x11 && i + 2 < raw.length) {
						if (field != null)
							fields.addElement(new String(field.toByteArray(), codePage));
						field = new ByteArrayOutputStream();
						i += 3;
					} else {
						if (field == null)
							field = new ByteArrayOutputStream();
						if (raw[i] != 0)
							field.write(raw[i]);
						i++;
					}
				}
				if (field != null)
					fields.addElement(new String(field.toByteArray(), codePage));
			}

			String fieldText() {
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < fields.size(); i++)
					sb.append(i > 0 ? " " : "").append(fields.elementAt(i));
				return sb.toString();
			}

			String aidName() {
				if (aid == 0x7D) return "ENTER";
				if (aid == 0x6D) return "CLEAR";
				if (aid == 0x6C) return "PA1";
				if (aid == 0x6E) return "PA2";
				if (aid >= 0xF1 && aid <= 0xF9) return "PF" + (aid - 0xF0);
				if (aid >= 0x7A && aid <= 0x7C) return "PF" + (aid - 0x7A + 10);
				if (aid >= 0xC1 && aid <= 0xC9) return "PF" + (aid - 0xC1 + 13);
				if (aid >= 0x4A && aid <= 0x4C) return "PF" + (aid - 0x4A + 22);
				return "AID" + Integer.toHexString(aid);
			}
		}
	}

	/** Builds an Erase/Write record: protected text fields and one input field with the cursor. */
	class Screen3270 {
		private final ByteArrayOutputStream b = new ByteArrayOutputStream();
		private int inputAt = -1;

		Screen3270() {
			b.write(0xF5);       // Erase/Write
			b.write(0xC3);       // WCC: reset, restore keyboard, reset MDT
		}

		void text(int row, int col, String s, int attr) throws UnsupportedEncodingException {
			if (s.length() > COLS - col - 1)
				s = s.substring(0, COLS - col - 1);
			sba(row * COLS + col);
			b.write(0x1D);       // start field
			b.write(attr);
			byte[] t = s.getBytes(codePage);
			b.write(t, 0, t.length);
		}

		void input(int row, int col) {
			sba(row * COLS + col);
			b.write(0x1D);
			b.write(0x40);       // unprotected, normal
			inputAt = row * COLS + col + 1;
			sba(ROWS * COLS - 1);
			b.write(0x1D);
			b.write(0x60);       // protected end of the input area
		}

		byte[] toBytes() {
			if (inputAt >= 0) {
				sba(inputAt);
				b.write(0x13);   // insert cursor
			}
			return b.toByteArray();
		}

		private void sba(int addr) {
			b.write(0x11);
			b.write(code6(addr >> 6));
			b.write(code6(addr & 0x3F));
		}

		private int code6(int v) {
			int[] t = {0x40, 0xC1, 0xC2, 0xC3, 0xC4, 0xC5, 0xC6, 0xC7, 0xC8, 0xC9, 0x4A, 0x4B, 0x4C, 0x4D, 0x4E, 0x4F,
					   0x50, 0xD1, 0xD2, 0xD3, 0xD4, 0xD5, 0xD6, 0xD7, 0xD8, 0xD9, 0x5A, 0x5B, 0x5C, 0x5D, 0x5E, 0x5F,
					   0x60, 0x61, 0xE2, 0xE3, 0xE4, 0xE5, 0xE6, 0xE7, 0xE8, 0xE9, 0x6A, 0x6B, 0x6C, 0x6D, 0x6E, 0x6F,
					   0xF0, 0xF1, 0xF2, 0xF3, 0xF4, 0xF5, 0xF6, 0xF7, 0xF8, 0xF9, 0x7A, 0x7B, 0x7C, 0x7D, 0x7E, 0x7F};
			return t[v & 0x3F];
		}
	}
}
