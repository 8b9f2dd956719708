package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.reuse.ras.IhsRAS;

/** The returning response for getUserInfo operation.
 */

public class IhsGetUserInfoResp
   extends com.syrerio.ihs.reuse.proxy.IhsAResponse
{
 private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

 private String userName_ = null;
 private String password_ = null;

 private boolean cancelPressed_ = false;

 /** Constructor, user pressed Cancel. */
 public IhsGetUserInfoResp()
 {
  super();
  // Cancel reply: userName_ and password_ stay null.
  cancelPressed_ = true;
 }

 /** Constructor, user entered new userName and password. */
 public IhsGetUserInfoResp(String userName, String password)
 {
  super();
  userName_ = userName;
  password_ = password;
  cancelPressed_ = false;
 }

 public void generateException()
 {

 }

/** Return the class id of this response.
 | @return the class id.
 */
 public short getClassId()
 {
  return(4355);
 }


// NOTE WELL that the order of reading userName and passWord MUST match
// that of writing from the server side.
 public void readObject(com.syrerio.ihs.reuse.proxy.IhsObjInputStream input)
  throws com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx, java.io.IOException
 {
  long oT=0;
  boolean reportIt=IhsRAS.traceOn(128,2);
  if (reportIt)
   oT = IhsRAS.methodEntry("IhsGetUserInfoResp:readObject", this.toString());
  super.readObject(input);
  // Read order is name, password, cancel flag. It must match writeObject and the server's writer.
  userName_ = input.readString();
  password_ = input.readEncryptedString();
  cancelPressed_ = input.readBoolean();
  if (reportIt)
   IhsRAS.methodExit("IhsGetUserInfoResp:readObject",oT,this.toString());
 }

 /** This is the toString. The password is never shown.
  */
 public String toString()
 {
  // readObject traces this text on entry and exit, so the password is left out here.
  return(new String("IhsGetUserInfoResp with user="+userName_+",pw=???"));
 }

 /** Each specific object must implement its own serialization.
  | The password is written encrypted.
  */
 public void writeObject(com.syrerio.ihs.reuse.proxy.IhsObjOutputStream output)
  throws com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx, java.io.IOException
 {
  long oT=0;
  boolean reportIt=IhsRAS.traceOn(128,2);
  if (reportIt)
   oT = IhsRAS.methodEntry("IhsGetUserInfoResp:writeObject");
  super.writeObject(output);
  output.writeString(userName_);
  // Only the password goes through the encrypted write. The name and the flag are written plain.
  output.writeEncryptedString(password_);
  output.writeBoolean(cancelPressed_);
  if (reportIt)
   IhsRAS.methodExit("IhsGetUserInfoResp:writeObject",oT);
 }
}
