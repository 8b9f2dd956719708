package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;

import java.io.IOException;

/** Serializes an <code>IhsCommandResponseTbl</code>.
 *
 * @see IhsCommandResponseTbl
 */
public class IhsCommandResponseSerialize implements IhsISerializable {
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
  private static final String CLASS_NAME = "IhsCommandResponseSerialize";

  private static final String RASwriteObject =
    IhsCommandResponseSerialize.CLASS_NAME + ":writeObject:(outStream)";
  private static final String RASreadObject =
    IhsCommandResponseSerialize.CLASS_NAME + ":readObject(inStream)";


  /**
   * Null after the no-argument constructor until readObject fills it.
   */
  private IhsCommandResponseTbl consoleTbl_;

public IhsCommandResponseSerialize() {
}


/**
 * Constructor.
 *
 * @param consoleTbl The <code>IhsCommandResponseTbl</code> object to serialize.
 * @see IhsCommandResponseTbl
 */
public IhsCommandResponseSerialize(IhsCommandResponseTbl consoleTbl) {
  consoleTbl_ = consoleTbl;
}

/**
 * Get the <code>IhsCommandResponseTbl</code> object deserialized or to serialize.
 *
 * @return <code>IhsCommandResponseTbl</code> object description
 */
public final IhsCommandResponseTbl getConsoleTable() {
  return consoleTbl_;
}

// Deserialization.  Must pay attention to ordering (and the number of reads).
public void readObject(IhsObjInputStream inStream)
throws IhsCouldNotDeserializeEx, IOException
{
  // Reads exactly one object, matching the single writeAnObject in writeObject. Any added field
  // must be read in the same order it is written.
  consoleTbl_               =
    (IhsCommandResponseTbl)inStream.readAnObject();
}

// Serialization.  Must pay attention to ordering.
public void writeObject(IhsObjOutputStream outStream)
throws IhsCouldNotSerializeEx, IOException
{
  // A null table is passed to writeAnObject as it is; nothing here checks for it.
  outStream.writeAnObject(consoleTbl_);
}

}
