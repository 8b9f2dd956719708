/*
 * Validates field text that is either an address, checked by the parent IPInput, or a host name
 * resolved through InetAddress. The resulting address is stored for getIPAddress.
 */
package ibm.nways.jdm.eui;

import ibm.nways.jdm.common.IPAddress;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class IPorNameInput extends IPInput {

    // Accepts either a dotted IP address or a host name; a host name
    // is resolved and the resulting address is kept in ipAddress.

    protected IPAddress ipAddress;
    
    public IPorNameInput() {
        super();
    }

    public IPorNameInput(String value,int columns) {
        super(value, columns);
        ignoreValue=false;
    }

    /**
     * Resolves the trimmed text by name. On UnknownHostException the field text is replaced by the
     * out-of-range message and false is returned, so ipAddress stays null.
     */
    protected boolean doReverseLookup() {
        try {
          InetAddress addr = InetAddress.getByName(getText().trim());
          ipAddress = new IPAddress(addr.getHostAddress());
          return true;
        } catch(UnknownHostException e) {
          setText(messageText("valueOutOfRange"));
          return false;
        }
    }

    /**
     * Revalidates on every call, so a host name may be resolved again. Returns null when the text
     * is invalid, and also when the field is empty.
     */
    public IPAddress getIPAddress() {
      if(isValidValue())
        return ipAddress;
      else
        return null;
    }
    
    public boolean isValidValue() {
    	ipAddress=null;
        String text = this.getText().trim();
        if(text.length()==0) {
          setText("");
          return true;
        } else if(Character.isDigit(text.charAt(0))) {
          boolean b = super.isValidValue();
          if(b)
            ipAddress = new IPAddress(text);
          else
            setText(messageText("valueOutOfRange"));
          return b;
        } else
          return doReverseLookup();
    }
}
