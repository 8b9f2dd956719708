package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsSettings;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.tinterface.IhsStartJavaAppNotif;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.extern.cmd.IhsJAACR_AResponse;
import com.syrerio.ihs.extern.cmd.IhsJAACR_Requester;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Enumeration;

/**
 * The IhsWebBrowserLaunch class is used to pass a web command (Request, 
 * Reverse, Drop, Get) and the IP address to the host.  The host returns 
 * the appropriate web page (URL).  The web page is launched in a web 
 * browser.
 */

public class IhsWebBrowserLaunch
{
   /**
    * Class name constant
    */
   private static final String  CLASS_NAME = "IhsWebBrowserLaunch";
   private static final String  RASWebBrowserLaunch = CLASS_NAME +
      ":IhsWebBrowserLaunch";
   private static final String  RASgetURL = CLASS_NAME + ":getURL";
   private static final String  RASprocessCmdResponses = CLASS_NAME + ":processCmdResponses";

   /**
    * Shared with the host request: getURL sets the CNMENSEC command on it, and a good response
    * later overwrites that with the browser launch command.
    */
   IhsCmdParameters    cmdParam_ ;
   

   /**
    * This method is the <code>IhsWebBrowserLaunch</code> constructor.
    *
    * @param webCommand  Web Command Request, Reverse, Get, or Drop
    */
   public IhsWebBrowserLaunch(IhsCmdParameters cmdParam, String webCommand)
   {
      boolean isTracing = IhsRAS.traceOn(1, 16);
      long traceKey = 0;

      if (isTracing)
  	  traceKey = IhsRAS.methodEntry(RASWebBrowserLaunch, webCommand);

      cmdParam_ = cmdParam;
      webCommand_ = webCommand;

      if (IhsCmdParametersUtil.isResourceDependent(cmdParam_))
      {
		 // get address
		 ipAddress_ = (IhsCmdParametersUtil.getBaseInfo(cmdParam_)).getString("Data3").trim();
      }
      // The request is sent from inside the constructor, so every field processCmdResponses reads
      // must already be assigned.
      getURL(webCommand) ;
	  
	  if (isTracing)
	  	  IhsRAS.methodExit(RASWebBrowserLaunch,traceKey);
   }

   /**
    * This method is the <code>IhsWebBrowserLaunch</code> constructor.
    *
    * @param webCommand  Web Command --> Request, Reverse, Get, or Drop
    * @param ipAddress  '-?-' indicates that no IP address is added to the URL,
    *			else pass IP address
    */
   public IhsWebBrowserLaunch(IhsCmdParameters cmdParam, String webCommand, String ipAddress)
   {
      boolean isTracing = IhsRAS.traceOn(1, 16);
      long traceKey = 0;

      if (isTracing)
  	  	traceKey = IhsRAS.methodEntry(RASWebBrowserLaunch, webCommand, ipAddress);

      cmdParam_ = cmdParam;
      webCommand_ = webCommand;
      ipAddress_ = ipAddress;

      getURL(webCommand) ;
	  
	  if (isTracing)
	  	IhsRAS.methodExit(RASWebBrowserLaunch,traceKey);
   }

   /**
    * Field initializers run before the constructor body despite appearing later, so these defaults
    * never overwrite the constructor's assignments.
    */
   String webCommand_ = "";
   /**
    * "-?-" means no address: processCmdResponses adds IPADDRESS only when the value differs.
    */
   String ipAddress_ = "-?-";
   String url_ = "";

   /**
    * This method is used to execute the CNMENSEC command, asking the host
    * to return a URL with the specified web command.
    *
    * @param webCommand  web command, Request, Reverse, Drop or Get
    */
   public final void getURL(String webCommand)
   {
      // form net view command
      String nvCommand = "CNMENSEC NULL " + webCommand.toUpperCase() + " URLREQUEST" ;

      // retrieve wait value from configuration file
      int wait = Integer.parseInt(IhsSettings.getSettings().getProperty("C22"));

      // The "C22" setting must parse as an integer; the parse above is outside the try, so a
      // missing or bad value throws to the caller and nothing is sent.
      boolean isTracing = IhsRAS.traceOn(1, 2);
      long traceKey = 0;
      if (isTracing)
      	traceKey = IhsRAS.methodEntry(RASgetURL, webCommand);

      try
		  { 
			 // The command string must be set before send, because the request carries cmdParam_
			 // itself.
			 IhsCmdParametersUtil.setCommandString(cmdParam_, nvCommand);

			 // send the command string as a JAACR request
			 IhsJAACR_Requester.send("IHSXTHCE", wait, cmdParam_, new ResponseHandler(this));
		  }
		  catch (Exception e)
		  {
			 // A failed send is only printed, so no response arrives and no browser starts.
			 e.printStackTrace(System.err);
		  }
		if (isTracing)
			IhsRAS.methodExit(RASgetURL, traceKey, nvCommand);
   }

   /**
    * Will handle the Net View command once the JAACR request is returned
    */
   static class ResponseHandler extends IhsJAACR_AResponse
   {
      private static final String RAShandleException = CLASS_NAME + ":handleException";

      private final IhsWebBrowserLaunch owner; // reference to our "parent"

      ResponseHandler(IhsWebBrowserLaunch owner)
      {
         this.owner = owner;
      }

      public void handleResponse(IhsCmdParameters ihsCommand)
      {
      	 if (IhsRAS.traceOn(1, 32))
         	IhsCmdParametersUtil.dump(ihsCommand);

         // A resource-independent reply has one result; otherwise each resource's result is
         // processed separately, and each good URL starts its own browser.
         if (IhsCmdParametersUtil.isResourceIndependent(ihsCommand))
         {
            owner.processCmdResponses(ihsCommand.getCmdInfo());
         }
         else
         {
            for (Enumeration resources = IhsCmdParametersUtil.getResourceEnumeration(ihsCommand); resources.hasMoreElements();)
            {
               owner.processCmdResponses((IhsBaseInfo)resources.nextElement());
            }
         }
      }

      public void handleException(Exception e)
      {
         IhsRAS.error(RAShandleException, e.toString());
      }
   }

   /**
    * This method is used to process the reponse to the CNMENSEC command.
    * Returned is a URL that is passed to the web browser
    */
   final private void processCmdResponses(IhsBaseInfo baseInfo)
   {
      boolean isTracing = IhsRAS.traceOn(1, 2);
      long traceKey = 0;
      if (isTracing)
      	traceKey = IhsRAS.methodEntry(RASprocessCmdResponses, IhsRAS.toString(baseInfo));

      BufferedReader reader = IhsCmdParametersUtil.createCommandResponseReader(baseInfo);
      String line = null;

      boolean goodUrl = false;

      try {
         // Lines are handled in order: a later URL line replaces url_ and sets goodUrl again even
         // after an error message cleared it.
         while ((line = reader.readLine()) != null)
         {
            try
            {
               // parse the return data
               if( (line.length() >= 8 ) &&
                  (line.substring(0,8).equalsIgnoreCase("CNMENSEC")))
               {
                  // recv'd one message line, discard, and read next line..
               }
               else
               {
                  if((line.length() >= 3) &&
                     (line.substring(0,3).equalsIgnoreCase("URL")))
                  {
                     int startChar = line.indexOf('=') + 1;
                     // indexOf gives -1 when there is no '=', so startChar is at least 0 and the
                     // whole line, "URL" included, is kept.
                     if (startChar >= 0)
                     {
                        url_ = line.substring(startChar).trim();
                        goodUrl = true;
                     }
                  }
                  else
                  {
                     // If URL is INVALID, then a message is returned. NMC should display Message. 
                     if ( line.startsWith("FLC124E") ||
                           line.startsWith("DSI002I") ||
                           line.startsWith("FLC057E") ||
                           line.startsWith("FLC060E") ||
                           line.startsWith("FLC074E") ||
                           line.startsWith("FLC070E") ||
                           line.startsWith("FLC006E") ||
                           line.startsWith("DWO978W") )
                     {
                        IhsMessageBoxData data = new IhsMessageBoxData();
                        data.setText(IhsMB.get().getNLSText("CmdFailedOnNetView390", line));
                        IhsMessageBox.okMessage(data);
                        
                        // Showing the host message also cancels a URL read from an earlier line.
                        goodUrl = false;
                     }
                     else
                     {
                        // Any other unrecognised line is only logged and leaves goodUrl as it was.
                        IhsRAS.error(RASprocessCmdResponses,
                                    "Error in URL from CNMENSEC");
                     }
                  }
               }
            } //try
            catch (StringIndexOutOfBoundsException ibe)
            {
               IhsRAS.error(RASprocessCmdResponses, ibe.toString());
            }
         } //while

         if (goodUrl)
         {
             if (!"-?-".equals(ipAddress_))
             {
                 if (url_.indexOf('?') != -1)
                      url_ += "&IPADDRESS=" + ipAddress_;
                 else
                      url_ += "?IPADDRESS=" + ipAddress_;
             }

             // Compared case-sensitively with the caller's text, not the upper-cased form sent to
             // the host.
             if ("Get".equals(webCommand_))
             {
                if (url_.indexOf('?') != -1)
                   url_ += "&WHOCALLED=NMC" ;
                else
                   url_ += "?WHOCALLED=NMC" ;
             }
	
			// wrap the url in quotes before passing it to the web browser
			url_ = "\"" + url_ + "\"";
            // Spawn Java app to launch the web browser
            String cmdString = "com.syrerio.ihs.nmc.cmd.IhsCommandInvoker browser url=" + url_;
            // Replaces the CNMENSEC command on the shared parameters, which now carry the browser
            // launch for the started application.
            IhsCmdParametersUtil.setCommandString(cmdParam_,cmdString);
            IhsStartJavaAppNotif appStarter = new IhsStartJavaAppNotif("com.syrerio.ihs.nmc.cmd.IhsCommandInvoker",cmdParam_);
            appStarter.processNotif();

		}
	}
      catch (IOException e) {
         IhsRAS.error(RASprocessCmdResponses, e.toString());
      } finally {
         // Close errors are ignored so they cannot hide the result or skip the exit trace.
         try {
            reader.close();
        } catch (Exception ex)
		{
		}
      }

  	  if (isTracing)
        IhsRAS.methodExit(RASprocessCmdResponses, traceKey, url_);
   }
}
