package com.syrerio.ihs.client.cmdtree;

import com.syrerio.ihs.client.action.IhsAJavaApplInitialData;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 * Carries the command response from the server to the
 * Java application on the client.
 */
public class IhsDialogActionData extends IhsAJavaApplInitialData
{
   private static final String CLASS_NAME = "IhsDialogActionData";

   private static final String RASconstructor1 = CLASS_NAME +
                                                 ":IhsDialogActionData()";
   private static final String RASloadApplData = CLASS_NAME +
                                                 ":loadApplData";
   /**
    * Null until loadApplData() or readObject() runs. IhsCmdDialog calls getApplData().getBlob()
    * without a null check.
    */
   private IhsCmdResponseData commandResponse_ = null;
   
   /**
    * Creates a new <code>IhsDialogActionData</code> instance.
    */
   public IhsDialogActionData()
   {
      super();
      // code entrance
      if (IhsRAS.traceOn(4, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor1, toString());
      }
   } // end IhsDialogActionData()

   /**
    * Get the command response data.
    *
    * @return IhsCmdResponseData
    */
   public IhsCmdResponseData getApplData()
   {
      return commandResponse_;
   } // end getApplData()

   /**
    * Load the command response from the given string.
    *
    * @param res - response text
    */
   public void loadApplData(String res)
   {
      long ras = 0;
      boolean rasFlow = IhsRAS.traceOn(4, 2);
      if (rasFlow)
      {
         ras = IhsRAS.methodEntry(RASloadApplData, res);
      }

      // Each call replaces any earlier response.
      commandResponse_ = new IhsCmdResponseData(res);

      if (rasFlow)
      {
         IhsRAS.methodExit(RASloadApplData, ras,
                                  toString());
      }
   }
   /**
    * Unlike IhsDialogAction, neither readObject nor writeObject calls super, so only the response
    * object crosses the stream.
    */
   public void readObject(IhsObjInputStream in)
                  throws IhsCouldNotDeserializeEx, IOException
   {
          // The cast requires the stream to hold an IhsCmdResponseData, as written by writeObject.
          commandResponse_ = (IhsCmdResponseData)in.readAnObject();
   
   }

   /**
    * Returns a <code>String</code> representation of this object class.
    *
    * @return String
    */
   public String toString()
   {
      StringBuffer b = new StringBuffer();
      b.append(CLASS_NAME);
      b.append("[super=");
      b.append(super.toString());
      b.append("]");
      return b.toString();
   } // end toString()

   public void writeObject(IhsObjOutputStream out)
                           throws IhsCouldNotSerializeEx, IOException
   {
            out.writeAnObject(commandResponse_);
   }

} // end IhsDialogActionData
