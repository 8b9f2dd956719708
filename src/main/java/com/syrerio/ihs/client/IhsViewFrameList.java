package com.syrerio.ihs.client;

import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Vector;

/**
 *    The list of ViewFrames.
 *    All windows created through the client will be tracked in this vector.
 *
 */
public class IhsViewFrameList extends Vector implements IhsISerializable
{
   // for copyright string
   private static final String COPYRIGHT = "Licensed Materials-Property Sample Corp\n5697-GEM\n(c)Sample Corp 1997,2001\nAll rights reserved";

   // These constants are used to make RAS trace calls...
   private static final String CLASS_NAME
      = "IhsViewFrameList";
   private static final String RASconstructor =
                               CLASS_NAME + ":IhsViewFrameList";
   private static final String RASwriteObject =
                               CLASS_NAME + ":writeObject(inStream)";
   private static final String RASreadObject =
                               CLASS_NAME + ":readObject(inStream)";
                           
   // view frame
   private IhsViewFrame topViewFrame_ = null;
   
   // contains navigation tree to pass on to each view frame
   private IhsNavigationTree navTree_ = null;

   /**
    * read object
    */
   public void readObject(IhsObjInputStream inStream) 
      throws com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx,
         java.io.IOException
   {
      // Tracing runs only when IhsRAS.traceOn(2, 2) is true.
      boolean rasTraceOn = IhsRAS.traceOn(2, 2);
      long   rasId = (rasTraceOn) ?
         IhsRAS.methodEntry(RASreadObject) : 0;
      IhsViewFrame vf = null;

      // read in the view list
      int j = inStream.readInt();
      for(int i=0; i < j; i++)
      {
         vf = (IhsViewFrame) inStream.readAnObject();
         // setNavTree() must be called before reading, otherwise each frame is initialized with
         // null.
         vf.initViewFrame(navTree_);
         this.addElement(vf);
         ((IhsViewFrame) this.elementAt(i)).completeSerialization();
      }

      if(rasTraceOn)
      {
         IhsRAS.methodExit(RASreadObject, rasId);
      }
   }

   /**
    * Sets the navigation tree that is passed on to each view frame.
    */
   public void setNavTree(IhsNavigationTree navTree)
   {
      navTree_ = navTree;
   }

   /**
    * Sets the top level view frame.
    * need to keep track of the topLeveVF so we can put it last
    */
   public void setTopViewFrame(IhsViewFrame vf)
   {
      topViewFrame_ = vf;
   }

   /**
    * write object
    */
   public void writeObject(IhsObjOutputStream outStream) 
      throws com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx,
         java.io.IOException
   {
      boolean rasTraceOn = IhsRAS.traceOn(2, 2);
      long   rasId = (rasTraceOn) ?
         IhsRAS.methodEntry(RASwriteObject) : 0;

      // write out the view list
      outStream.writeInt(this.size());
      // The written count matches the number of frames only if topViewFrame_ is in the list
      // exactly once.
      for(int i=0; i < this.size(); i++)
      {
         if(this.elementAt(i) != topViewFrame_)
         {
            try
            {
               // A failure on one frame is printed and passed on to the caller.
               outStream.writeAnObject((IhsViewFrame) this.elementAt(i));
            }
            catch (java.io.IOException ioe)
            {
               System.out.println(ioe);
               throw ioe;
            }
            catch (com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx cne)
            {
               System.out.println(cne);
               throw cne;
            }
         }
      }
      try
      {
         // The top frame is always written last, so the reader adds and completes it after all the
         // others.
         outStream.writeAnObject(topViewFrame_);
      }
      catch (java.io.IOException ioe)
      {
         System.out.println(ioe);
         throw ioe;
      }
      catch (com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx cne)
      {
         System.out.println(cne);
         throw cne;
      }

      if(rasTraceOn)
      {
         IhsRAS.methodExit(RASwriteObject, rasId);
      }
   }
}
