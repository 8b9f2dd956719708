/*
 * Collects the keys for a group of UI strings as public constants, each holding its own field name
 * as text, and exposes one lazily created instance through get. getBundleName is marked @Override
 * and returns IhsIPCmdX. A caller therefore pairs that instance with a constant such as Send to
 * name the string it wants. Apart from that one instance, the class declares no state.
 */
package com.syrerio.ihs.client.nls;

/** Define string variables tied to strings in the property file.
  * These variables are used to indicate which string in the property file
  * to use when displaying text in the UI.
  **/
public class IhsIPCmd extends IhsTextBundle {
	/**
	 * The single bundle name for all keys here; getBundleName returns it unchanged.
	 */
	private static final String bundleName_ = "IhsIPCmdX";

	private static final String COPYRIGHT = "Licensed Materials-Property Example Software\n5697-GEM\n(c)Example Software 1997,2001\nAll rights reserved";
	public static final String HostMachine = "HostMachine";
	public static final String BytesSend = "BytesSend";
	public static final String NumbResponses = "NumbResponses";
	public static final String WaitTime = "WaitTime";
	public static final String NVDomainID = "NVDomainID";
	public static final String TcpIp = "TcpIp";
	public static final String OpingDescription = "OpingDescription";
	public static final String OpingTitle = "OpingTitle";
	public static final String RemotePingDescription = "RemotePingDescription";
    public static final String RemotePingTitle = "RemotePingTitle";
    public static final String DebugCheckBox = "DebugCheckBox";
    public static final String UnixRadioButton = "UnixRadioButton";
    public static final String HpRadioButton = "HpRadioButton";
    public static final String AixRadioButton = "AixRadioButton";
    /**
     * RadioGroup_Rping and RadioGroup_Otracert are distinct keys. The underscore and suffix are
     * simply part of the key text; nothing here splits or parses them.
     */
    public static final String RadioGroup_Rping = "RadioGroup_Rping";
	public static final String Community = "Community";
	public static final String HostMachineTo = "HostMachineTo";
	public static final String HostMachineFrom = "HostMachineFrom";
	public static final String Command = "Command";
	public static final String UnixTitle = "UnixTitle";
	public static final String TelnetTitle = "TelnetTitle";
	public static final String MIBDescription = "MIBDescription";
	public static final String MIBTitle = "MIBTitle";
	public static final String OtracertTitle = "OtracertTitle";
	public static final String OtracertDescription = "OtracertDescription";
	public static final String RadioGroup_Otracert = "RadioGroup_Otracert";
    public static final String PacketSize = "PacketSize";
	/**
	 * This is separate from WaitTime above: the two fields hold different key strings, so each
	 * needs its own string entry.
	 */
	public static final String WaitTime_Otracert = "WaitTime_Otracert";
	public static final String TimeToLive = "TimeToLive";
	public static final String Probe = "Probe";
	public static final String Port = "Port";
	public static final String Service = "Service";
	public static final String SourceIP = "SourceIP";
	public static final String Interface = "Interface";
	public static final String TcpName = "TcpName";
	/**
	 * The Otracert_ keys end in single letters, kept exactly as written; Otracert_Q and the
	 * lowercase ones are all separate keys.
	 */
	public static final String Otracert_Q = "Otracert_Q";
	public static final String Otracert_n = "Otracert_n";
	public static final String Otracert_r = "Otracert_r";
	public static final String Otracert_l = "Otracert_l";
	public static final String Otracert_v = "Otracert_v";
	public static final String Otracert_d = "Otracert_d";
	public static final String OnetstatTitle = "OnetstatTitle";
	public static final String OnetstatDescription = "OnetstatDescription";
	public static final String Onetstat_p = "Onetstat_p";
	public static final String Onetstat_A = "Onetstat_A";
	public static final String Onetstat_a = "Onetstat_a";
	public static final String Onetstat_b = "Onetstat_b";
	/**
	 * Onetstat_C and Onetstat_c differ only in letter case. Java compares strings case by case, so
	 * they are two different keys, and changing the case of either identifier would collide with
	 * the other.
	 */
	public static final String Onetstat_C = "Onetstat_C";
	public static final String Onetstat_c = "Onetstat_c";
	public static final String Onetstat_d = "Onetstat_d";
	public static final String Onetstat_e = "Onetstat_e";
	public static final String Onetstat_f = "Onetstat_f";
	public static final String Onetstat_g = "Onetstat_g";
	public static final String Onetstat_h = "Onetstat_h";
	public static final String Onetstat_j = "Onetstat_j";
	public static final String Onetstat_o = "Onetstat_o";
	public static final String Onetstat_R = "Onetstat_R";
	public static final String Onetstat_r = "Onetstat_r";
	public static final String Onetstat_s = "Onetstat_s";
	public static final String Onetstat_t = "Onetstat_t";
	public static final String Onetstat_u = "Onetstat_u";
	public static final String Onetstat_v = "Onetstat_v";
	/**
	 * Onetstat_D forms the same case-only pair with Onetstat_d above.
	 */
	public static final String Onetstat_D = "Onetstat_D";
	public static final String CheckBox_E = "CheckBox_E";
	public static final String CheckBox_I = "CheckBox_I";
	public static final String CheckBox_P = "CheckBox_P";
	public static final String CheckBox_N = "CheckBox_N";
	public static final String CheckBox_L = "CheckBox_L";
	public static final String CheckBox_Detail = "CheckBox_Detail";
	public static final String CheckBox_Idle = "CheckBox_Idle";
	public static final String NoneButton = "NoneButton";
	public static final String LaunchTelnet = "LaunchTelnet";
	public static final String Send = "Send";
	public static final String SendExit = "SendExit";
	public static final String LaunchConsole = "LaunchConsole";
	/**
	 * The log_ keys start with a lowercase letter, unlike most keys here; the key text keeps that
	 * case exactly.
	 */
	public static final String log_Oping = "log_Oping";
	public static final String log_Onetstat = "log_Onetstat";
	public static final String log_Otracert = "log_Otracert";
	public static final String log_RemotePing = "log_RemotePing";
	public static final String log_UnixCmd = "log_UnixCmd";

	/**
	 * Null until the first call to get stores the instance.
	 */
	private static IhsIPCmd IhsIPCmd_ = null;

	/** Gets IhsIPCmd
	  * @return IhsIPCmd  get the class that accesses the property file
	  */
	public static IhsIPCmd get() {
		// Builds the instance once; afterwards get returns the stored object without creating
		// another.
		if (IhsIPCmd_ == null)
			IhsIPCmd_ = new IhsIPCmd();
		return IhsIPCmd_;
	}

	/**
	 * Returns a string describing the bundle associated with this class.
	 *
	 * @return String the property file to get at the strings
	 */
	@Override
	public String getBundleName() {
		// Returns the constant rather than building a name on each call. The @Override above makes
		// the compiler check this signature against a supertype method.
		return bundleName_;
	}
}
