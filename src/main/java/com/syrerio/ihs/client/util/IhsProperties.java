/*
 * Extends java.util.Properties so a property table can travel through the object streams as a
 * count followed by key and value strings. writeObject emits size() pairs taken from keys(), and
 * readObject reads the count back and puts each pair, turning a null value into an empty string.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

public class IhsProperties extends java.util.Properties implements IhsISerializable {

static private final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved"; //$NON-NLS-1$

static private final String CLASS_NAME = "IhsProperty"; //$NON-NLS-1$
static private final String RASconstructor1 = CLASS_NAME + ":" + "IhsProperty" + "()"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
static private final String RASconstructor2 = CLASS_NAME + ":" + "IhsProperty" + "(properties)"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

/** Constructs an empty IhsProperties object.
*/
public IhsProperties (){
   super();
   if (IhsRAS.traceOn(256, 16))
     IhsRAS.methodEntryExit(RASconstructor1, toString());
}

/** Constructs an IhsProperties object holding a copy of the given properties.
*/
public IhsProperties (Properties defaults){
   // Installs the given properties as the defaults chain, then copies every name from
   // propertyNames, which includes names inherited through that chain, into this table so keys()
   // and size() in writeObject see them.
   super(defaults);
   Enumeration names = defaults.propertyNames();
   while (names.hasMoreElements()) {
     String key = (String) names.nextElement();
     put(key, defaults.getProperty(key));
   }
   if (IhsRAS.traceOn(256, 16))
     IhsRAS.methodEntryExit(RASconstructor2, toString());
}

public void readObject(IhsObjInputStream istream) throws IhsCouldNotDeserializeEx, IOException {

  int numprops = istream.readInt();
  // Adds to whatever is already stored, so existing keys absent from the stream remain and a
  // duplicate key ends with the last value read.
  for (int i = 0; i < numprops; i++ ){
    String key = istream.readString();
    String value = istream.readString();
    if (value == null)
      value = "";   // replace null values with empty strings
    put(key, value);
  }
}

public void writeObject(IhsObjOutputStream ostream) throws IhsCouldNotSerializeEx, IOException {

  // keys() lists only entries in this table, not names reachable only through defaults; each key
  // is cast to String, so a non-String key throws ClassCastException.
  Enumeration propertynames = keys();
  ostream.writeInt(size());

  for(int i = 0; i < size(); i++){
    String key = (String) propertynames.nextElement();
    String value = getProperty(key);
    ostream.writeString(key);
    ostream.writeString(value);
  }
}

} // class IhsProperties
