package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.viewframe.IhsMode;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;

import java.io.IOException;

//*****************************************************************
/**
 * An action that displays a configured view.
 */
public class IhsDefaultAction extends IhsAAction
{

   //*******************************************************
   // Class Constants
   //*******************************************************

   // copyright notice
   private final static String COPYRIGHT =
   "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

   //*******************************************************
   // Instance Variables
   //*******************************************************

   /**
    * The mode in which to use this action.
    */
   private IhsMode mode_;

   /**
    * The viewid to display
    */
   private String  viewId_ = null;

   //*******************************************************
   // Constructors
   //*******************************************************

   /**
    * Empty constructor useful for deserialization.
    */
   public IhsDefaultAction()
   {

      // public because this is a deserializable class

      super("");

      // By definition, this action should be run on the server.
      enableLocalProcessing(false);

   }

   /**
    * Constructor.
    * @param viewId The id of the view to display
    */
   public IhsDefaultAction(String viewId)
   {

      // Chaining to the no-argument constructor first means this instance also has local
      // processing turned off, so the action always runs on the server.
      this();

      viewId_ = viewId;

   }

   //*******************************************************
   // Overrides for base class methods
   //*******************************************************

   /**
    * Compare this action to another for overall equivalence.
    * This compare only compares local instance variables,
    * instance variables in the base class are compared 
    * by comparing the base class.
    *
    * @return      the full compare string.
    */
   public String actionCompare()
   {

      // Precondition: setMode must have been called before comparing, because mode_.getId() is
      // dereferenced without a null check. The view id is not part of the compare string.
      return super.actionCompare() + " " + mode_.getId();

   }

   //*******************************************************
   // Instance Methods
   //*******************************************************

   /**
    * Get the mode in which this action will be used
    * @return IhsMode The mode.
    */
   public IhsMode getMode()
   {

      // Returns null until setMode has been called.
      return mode_;

   }

   //*******************************************************
   // Overrides for base class methods
   //*******************************************************

   /**
    * Execute the Information Request.
    * <br>Builds the view from the given file.
    *
    * @param iRequest      the request being processed.
    * @param localFileName the derived path and name of the
    *                      file to build the view from.
    * @param serverProxy   the proxy to perform additional processing
    *                      on the server as if we were on the server.
    */
   public void processAction(IhsARequest iRequest, String localFileName,
      IhsPartnerProxy serverProxy)
   {

      // The view is built from the already resolved local file. viewId_ is not consulted here.
      IhsAAction.buildViewFromFile(localFileName, iRequest, serverProxy);

   }


   //******************************************
   // Read/Write Object (for partner deployment
   //*******************************************

   /**
    * @param iis the input stream to be read
    */
   public void readObject(IhsObjInputStream iis)
                   throws IhsCouldNotDeserializeEx, IOException
   {

      // The base class fields come first, then the view id, in the same order that writeObject
      // writes them. Changing one side's order breaks the other.
      super.readObject(iis);

      // The mode is not carried in the stream, so a deserialized action has a null mode until
      // setMode is called.
      viewId_ = iis.readString();

   } // end read object

   /**
    * Set the mode in which this action will be used
    * @param mode The mode.
    */
   public void setMode(IhsMode mode)
   {

      mode_ = mode;

   }

   //*******************************************************
   // java.lang.Object Overrides
   //*******************************************************

   /**
    * Text of this object when it is converted to a string.
    * @return String representation of object.
    */
   public String toString()
   {

      String tmpbuf = "IhsDefaultAction";

      // Mode and view id are each optional here, so toString is safe to call on a half-built or
      // freshly deserialized instance.
      if (null != mode_)
         tmpbuf +=" for mode "+mode_.getDescription();

      if (null != viewId_)
         tmpbuf += " viewId="+viewId_;

      return tmpbuf;

   }

   /**
    * @param ios the output stream to be written
    */
   public void writeObject(IhsObjOutputStream ios)
                    throws IhsCouldNotSerializeEx, IOException
   {

      super.writeObject(ios);

      // This must stay in step with readObject: the base class fields first, then the view id.
      ios.writeString(viewId_);

   } // end write object

}
