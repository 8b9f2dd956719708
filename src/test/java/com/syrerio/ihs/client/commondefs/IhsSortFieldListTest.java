/*
 * Round-trips a sort field list through the proxy object output and input streams, and checks that
 * the copy read back holds each field name once, without its sign, and gives back the setting
 * text.
 */
package com.syrerio.ihs.client.commondefs;

import static org.junit.Assert.assertEquals;

import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** A sort field list sent over the wire (IhsObjOutputStream -> IhsObjInputStream). */
public class IhsSortFieldListTest
{
  @Test
  public void readsBackItsFieldsOnce() throws Exception
  {
    ByteArrayOutputStream wire = new ByteArrayOutputStream();
    new IhsObjOutputStream(wire).writeObject(new IhsSortFieldList("+resKey -action"));

    IhsSortFieldList back = (IhsSortFieldList)
        new IhsObjInputStream(new ByteArrayInputStream(wire.toByteArray())).readObject();

    // Copying the whole list catches duplicates: a read that added the fields a second time would
    // give four elements here, not two.
    assertEquals(Arrays.asList("resKey", "action"), new ArrayList<Object>(back));
    // The rebuilt setting puts the sign back before each name and ends with a space.
    assertEquals("+resKey -action ", back.asSetting());
  }
}
