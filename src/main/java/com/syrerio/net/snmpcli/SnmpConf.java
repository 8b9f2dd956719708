/*
 * Reads an SNMP configuration file and answers, for a given host, which community names and other
 * SNMP settings apply to it. setSnmp must run first: it collects the usable lines, and
 * loadSnmpInfos splits each on colons into a host filter plus an SnmpInfo with up to ten settings,
 * kept in two parallel vectors at matching indexes. A built-in default line is appended after the
 * file's lines on every load. Lookups resolve the host to an address, walk the filters in file
 * order and merge the settings of each matching line, earlier lines winning, until all fields are
 * set or the lines run out.
 */
package com.syrerio.net.snmpcli;

import ibm.nways.jdm.snmp.SnmpPlatformInterface;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Vector;

public class SnmpConf implements SnmpPlatformInterface, Serializable {

    private String snmp;

    /**
     * Parallel lists: the filter at index i selects the settings at index i, so both are cleared
     * and appended together.
     */
    private Vector snmpIpFilters = new Vector();
    private Vector snmpInfos = new Vector();

    private Vector configLines;

    /**
     * Fallback line in the file's format: address pattern, then ping timeout, ping retries, status
     * poll interval, get community, SNMP timeout, SNMP retries, system poll interval, set
     * community, remote port and proxy.
     */
    private String def_snmp_config = "*.*.*.*:2s:3:20m:public:2s:3:1d:public:161:*";
    private String def_snmp_config_file = "/usr/lpp/netview/conf/snmp.conf";

    private int noFields = 10;

    // time in MS
    public static final long ONE_SECOND = 1000;
    public static final long ONE_MINUTE = 60 * ONE_SECOND;
    public static final long ONE_HOUR = 60 * ONE_MINUTE;
    public static final long ONE_DAY = 24 * ONE_HOUR;

    ///////////////////////////////////////////////////////////
    // Official API Methods
    ///////////////////////////////////////////////////////////

    // getCommunityName : get the rmanager community name from the snmp conf file for a host
    // can be used afterwards as input to setSnmpCommunity
    public String getCommunityName(String host) {
	// Any failure, including an unresolvable host, comes back as null, so callers cannot tell a
	// lookup error from a host whose community is unset.
	try {
	    return getSnmpConfCommunity(host);
	} catch (Exception e) {
	    return null;
	}

    }

    // getSetCommunityName : get the setCommunity name from the snmp conf file for a host
    // can be used afterwards as input to setSnmpSetCommunity
    public String getSetCommunityName(String host) {
	try {
	    return getSnmpConfSetCommunity(host);
	} catch (Exception e) {
	    return null;
	}


    }

    public String getSnmpConfCommunity(String localHost) throws UnknownHostException{
	InetAddress ip=null;
	try{
	    ip = InetAddress.getByName(localHost);
	}
	catch(UnknownHostException ex){
	    throw new UnknownHostException(localHost);
	}
	SnmpInfo sInfo = getSnmpInfo(ip);
	return sInfo.getCommunityName;
    }

    public String getSnmpConfSetCommunity(String localHost) throws UnknownHostException {
	InetAddress ip = null;
	try{
	    ip = InetAddress.getByName(localHost);
	}
	catch(UnknownHostException ex){
	    throw new UnknownHostException(localHost);
	}
	SnmpInfo sInfo = getSnmpInfo(ip);
	return sInfo.setCommunityName;

    }

    /**
     * Earlier matching lines take priority because update only fills fields still unset; for
     * example, a matching file line with an empty community field leaves it unset, and the default
     * line at the end supplies it if its filter also matches. The loop stops early once every
     * field has a value.
     */
    private SnmpInfo getSnmpInfo(InetAddress ip) {
        SnmpInfo result = new SnmpInfo();
        for (int i = 0; i < snmpIpFilters.size(); i++) {
            IpFilter filter = (IpFilter) snmpIpFilters.elementAt(i);
            if (filter.filter(ip)) {
                SnmpInfo info = (SnmpInfo) snmpInfos.elementAt(i);
                result.update(info);
                if (result.filled()) {
                    break;
                }
            }
        }
        // A literal * proxy means no proxy and is returned as null; other proxies are already
        // dotted addresses.
        if (result.proxy.equals("*"))
            result.proxy = null;
        return result;
    }

    private void loadSnmpInfos(Vector configLines) throws ParseException {
        snmpIpFilters.removeAllElements();
        snmpInfos.removeAllElements();

        // This also adds to the caller's vector, so the configLines field ends up holding the
        // default line after the file's lines.
        configLines.addElement(def_snmp_config);

        for (Enumeration enumeration = configLines.elements(); enumeration.hasMoreElements();) {
            String line = (String) enumeration.nextElement();
            Vector properties = parsePropertyInVector(line, ':');
            // Lines with fewer than two colons, including empty lines, are skipped; fields past
            // index 10 fall through the switch and are ignored.
            if (properties.size() > 2) {
                IpFilter filter = new IpFilter();
                filter.addFilter((String) properties.elementAt(0));
                SnmpInfo info = new SnmpInfo();
                for (int i = 1; i < properties.size(); i++) {
                    String value = (String) properties.elementAt(i);
                    // An empty field leaves the setting at its unset marker so a later matching
                    // line can supply it.
                    if (value.length() == 0)
                        continue;
                    switch (i) {
                        case 1:
                            // Times go through parseTime, so stored timeouts are in milliseconds,
                            // e.g. 2s gives 2000.
                            info.pingTimeout = (int) parseTime(value);
                            break;
                        case 2:
                            // A malformed number throws NumberFormatException, which is not caught
                            // here and reaches the caller of setSnmp as is.
                            info.pingRetry = new Integer(value);
                            break;
                        case 3:
                            info.statusPollInterval = parseTime(value);
                            break;
                        case 4:
                            info.getCommunityName = value;
                            break;
                        case 5:
                            info.snmpTimeout = (int) parseTime(value);
                            break;
                        case 6:
                            info.snmpRetry = new Integer(value);
                            break;
                        case 7:
                            info.systemPollInterval = parseTime(value);
                            break;
                        case 8:
                            info.setCommunityName = value;
                            break;
                        case 9:
                            info.remotePort = new Integer(value);
                            break;
                        case 10:
                            if (!value.equals("*")){
                                try {
                                    // Proxy names are resolved during loading, so a name that does
                                    // not resolve fails the whole load with ParseException.
                                    info.proxy = InetAddress.getByName(value).getHostAddress();
                                } catch (UnknownHostException ex) {
                                    String message = "UnknownHostException on proxy " + value;
                                    throw new ParseException(message, 0);
                                }
                            }
                            else
                                info.proxy = value;
                            break;
                    }
                }
                snmpIpFilters.addElement(filter);
                snmpInfos.addElement(info);
            }
        }
    }

    private static Vector parsePropertyInVector(String l, int charid) {
        Vector v = new Vector();
    	if(l == null)
            return v;

        int i = 0, old_i = 0;

        // Splits on every separator, trimming each field except the last, and keeps empty fields
        // so positions stay fixed: a:b::c gives a, b, an empty string and c.
        while ((i = l.indexOf(charid, old_i)) != -1) {
            if (i == old_i) {
                v.addElement("");
            } else {
                String sub = l.substring(old_i, i);
                sub = sub.trim();
                v.addElement(sub);
            }
            old_i = i + 1;
        }

        v.addElement(l.substring(old_i));
        return v;
    }

    private long parseTime(String timeString) {
        // The ms test must come first, since for 500ms the seconds test would also match and leave
        // 500m to parse. Other suffixes multiply the number, so 20m gives 1,200,000 and 1d gives
        // 86,400,000; no suffix means the value is already milliseconds. The suffix tests use
        // indexOf, so only the first occurrence of the letter counts.
        if (timeString.endsWith("ms")) {
            return (new Long(timeString.substring(0, timeString.length() - 2))).longValue();
        } else if (timeString.indexOf("s") == timeString.length() - 1) {
            return ONE_SECOND * (new Long(timeString.substring(0, timeString.length() - 1))).longValue();
        } else if (timeString.indexOf("m") == timeString.length() - 1) {
            return ONE_MINUTE * (new Long(timeString.substring(0, timeString.length() - 1))).longValue();
        } else if (timeString.indexOf("h") == timeString.length() - 1) {
            return ONE_HOUR * (new Long(timeString.substring(0, timeString.length() - 1))).longValue();
        } else if (timeString.indexOf("d") == timeString.length() - 1) {
            return ONE_DAY * (new Long(timeString.substring(0, timeString.length() - 1))).longValue();
        }
        return (new Long(timeString)).longValue();
    }

    // parse the fileName and get the ip,community Name , set community name lists
    public void setSnmp(String fileName) throws ParseException {
        BufferedReader bfr = null;
        configLines = new Vector();
        String line;

        if (fileName == null) {
            fileName = def_snmp_config_file;
        }

        try {
            bfr = new BufferedReader(new InputStreamReader(new FileInputStream(fileName)));
            while ((line = bfr.readLine()) != null) {
                // Lines starting with # or a space are treated as comments; parsing starts only
                // after the whole file has been read and closed.
                if (!line.startsWith("#") && !line.startsWith(" ")) {
                    configLines.addElement(line);
                }
            }
            bfr.close();
            // Parsing runs inside the try, so a ParseException from a bad proxy propagates
            // unchanged while read errors are converted below.
            loadSnmpInfos(configLines);
        } catch (EOFException e) {
            String message = "EOF encountered for file: " + fileName;
            throw new ParseException(message, 0);
        } catch (IOException e) {
            String message = "IOException encountered for file: " + fileName;
            throw new ParseException(message, 0);
        } finally {
            if (bfr != null) {
                try {
                    bfr.close();
                } catch (IOException e) {
                }
            }
        }

        // The file name is recorded only after loading succeeds, including when the default path
        // was used.
        snmp = fileName;
    }
}
