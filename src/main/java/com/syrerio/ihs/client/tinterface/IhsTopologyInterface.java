package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsIC;
import com.syrerio.ihs.client.IhsIRTSignonUser;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.IhsVersion;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsAvailViewAction;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.action.IhsDefaultAction;
import com.syrerio.ihs.client.commondefs.IhsAException;
import com.syrerio.ihs.client.commondefs.IhsSessionLostUpdate;
import com.syrerio.ihs.client.commondefs.IhsSessionReconnectedUpdate;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsJavaNet;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsNumericValue;
import com.syrerio.ihs.client.util.IhsVRM;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsActionListResponse;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.client.view.IhsLink;
import com.syrerio.ihs.client.view.IhsNode;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsResourceType;
import com.syrerio.ihs.client.view.IhsResourceTypeList;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.client.view.IhsViewModelList;
import com.syrerio.ihs.client.view.IhsViewTimer;
import com.syrerio.ihs.client.viewframe.IhsMode;
import com.syrerio.ihs.reuse.gui.IhsPosition;
import com.syrerio.ihs.reuse.proxy.IhsAMessage;
import com.syrerio.ihs.reuse.proxy.IhsANotification;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.proxy.IhsAlreadyConnectedEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotInitializeServerEx;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsICommListener;
import com.syrerio.ihs.reuse.proxy.IhsILocalInterface;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.proxy.IhsRequestProcessingInterruptedEx;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Button;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Observable;

/**
 * The local interface is the low-level object that handles the actual server
 * communication. This is the client's primary interface to the server.
 * <p>
 * Primary API's in this class are used for executing Actions, closing
 * View Models and transferring server files.
 */
public class IhsTopologyInterface
    extends Observable
    implements IhsILocalInterface, ImageObserver
  {
    private static final String COPYRIGHT
      = "Licensed Materials-Property Example Corp\n" +
        "5697-GEM\n" +
        "(c)Example Corp 1997,2001\n" +
        "All rights reserved";

    private static final String CLASS_NAME = "IhsTopologyInterface";

    private static final String RASsignon =
      IhsTopologyInterface.CLASS_NAME + ":signon()";

    private static final String RASpsp =
      IhsTopologyInterface.CLASS_NAME + ":postSignonProcessing";

    public static final String DEF_SCHEME = "defaultscheme.properties";

    private static final String DEF_SCHEME_TEXT =
      "defaultschemetext.properties";

    private static final String KEY_SCHEME_TEXT = "properties.scheme";


    /**
     * Static and shared. This is null until processScheme runs, which happens again on every
     * postSignonProcessing.
     */
    private static IhsDemoProperties scheme_ = null;

    private static IhsDemoProperties schemeText_ = null;

    private static final String RASgal = "IhsTopologyInterfacegetActionList";
    private static final String RASwf =
      IhsTopologyInterface.CLASS_NAME + ":writeFile";
    private static final String RASdeleteFile =
      IhsTopologyInterface.CLASS_NAME + ":deleteFile()";
    private static final String RASlistFile =
      IhsTopologyInterface.CLASS_NAME + ":listFile()";
    private static final String RASlistFiles =
      IhsTopologyInterface.CLASS_NAME + ":listFiles()";
    private static final String RASlistFileFast =
      IhsTopologyInterface.CLASS_NAME + ":listFileFast()";
    private static final String RASlistFilesNameOnly =
      IhsTopologyInterface.CLASS_NAME + ":listFilesNameOnly()";
    private static final String RASlistDirectories =
      IhsTopologyInterface.CLASS_NAME + ":listDirectories()";
    private static final String RASdeleteCustomizedViewModel =
      IhsTopologyInterface.CLASS_NAME + ":deleteCustomizedViewModel(aVM)";
    private static final String RASdeleteResources =
      IhsTopologyInterface.CLASS_NAME + ":deleteResources(resList)";
    private static final String RASresynchViewModel =
      IhsTopologyInterface.CLASS_NAME + ":resynchViewModel(aVM, isCloseFirst)";

    /**
     * This is sent as the only id when an action has no target resources.
     */
    private static String ROOT_ID = "";
    private static String ROOT_ID_MODEL = Integer.toString(Integer.MAX_VALUE);

    private static volatile IhsTopologyInterface theTopologyInterface_ = null;

    /**
     * Created by signon, destroyed and cleared by signoff or by a signon the server rejects.
     */
    private IhsTopoRequestThread reqThread_ = null;

    private IhsITopoRequester topoRequester_ = null;

    private IhsTopologySettings topologySettings_ = null;

    private IhsPartnerProxy aPartnerProxy_ = null;

    private IhsViewCache aViewCache_ = null;

    private String hostName_ = null;

    /**
     * The buffer is shared by getImage downloads. It grows to the largest image seen so far, and
     * imageBufferSize_ tracks its length.
     */
    private byte[] imageBuffer_ = null;

    private int imageBufferSize_ = 0;

    /**
     * Set from the signon response and cleared by signoff. While it is true, another signon is
     * treated as a reconnect.
     */
    private boolean bSignedOn_ = false;

    private boolean bReconnect_ = false;

    private boolean bVersionMatch_ = false;

    private Image errorImage_ = null;

    /**
     * Replaced by the server's date during postSignonProcessing.
     */
    private IhsDate dbInitializedDate_ = new IhsDate();

    private IhsIRTSignonUser caller_ = null;

    /**
     * Kept so signon can attach the listener after connecting; signoff clears it.
     */
    private IhsICommListener aCL_ = null;

    private IhsSignonResp aSignonResp_ = null;

    // constructor - hiding to force singleAllocation

    private IhsTopologyInterface( )
      {
        topologySettings_ = new IhsTopologySettings( );

        aPartnerProxy_ = new IhsPartnerProxy( );

        // initializing the some stuff in the view cache
        getViewCache( );

        // This must run after the partner proxy exists, because getImage can fall back to
        // requesting the file through it.
        errorImage_ = getImage( "mbcrit.gif", "icons" );
      } // constructor


    /**
     * Failures are printed only; the caller is not told that accepting partners failed.
     */
    public void acceptPartners( IhsILocalInterface iili )
      {
        try
          {
            aPartnerProxy_.acceptPartners( iili );
          }
        catch ( IhsCouldNotInitializeServerEx aCIS )
          {
            System.out.println( aCIS );
          }
        catch ( IhsAlreadyConnectedEx aACE )
          {
            System.out.println( aACE );
          }
      } // method acceptPartners


    /**
     * Synchronized on the class, so concurrent first callers create only one instance. The null
     * check is repeated here because getTopologyInterface tests it without the lock.
     */
    private synchronized static void allocateSingleton( )
      {
        if ( theTopologyInterface_ == null )
          {
            theTopologyInterface_ = new IhsTopologyInterface( );
          }
      } // allocateSingleton


    /**
     * append to a server data file
     */

    public void appendFile( String directoryName, String keyName,
                            ByteArrayInputStream aBAIS )
      throws IhsASerializableException
      {
        boolean bOn = IhsRAS.traceOn( 128, 1 );

        long lS = 0;

        byte[] fileData = null;

        if ( bOn )
          {
            lS = IhsRAS
              .methodEntry( "IhsTopologyInterface:appendFile", directoryName, keyName );
          }

        IhsIC.incUC( 33 );

        try
          {
            // For a ByteArrayInputStream, available() is the count of unread bytes, so only the
            // rest of the stream is sent. A 10-byte stream with 4 already read gives a 6-byte
            // array. On IOException, fileData stays null and the request is still sent.
            fileData = new byte[aBAIS.available( )];
            aBAIS.read( fileData );
          }
        catch ( IOException iioe )
          {
            System.out
              .println( "hmmm...got an IOException on piped streams" );
          }
        IhsFileReq fileReq = new IhsFileReq( 5,
                                             directoryName, keyName );
        fileReq.setFileData( fileData );
        IhsFileResp fileResp = null;

        fileResp = ( IhsFileResp )aPartnerProxy_.sendRequest( fileReq );
        fileResp.generateWriteException( );

        if ( bOn )
          {
            IhsRAS.methodExit( "IhsTopologyInterface:appendFile", lS );
          }
      } // method appendFile


    public void cancelRequest( Thread aThread )
      {
        aPartnerProxy_.cancelRequest( aThread );

        return;
      } // method cancelRequest


    public boolean closeViewModel( IhsViewModel aVM )
      throws IhsASerializableException
      {
        boolean bOn = IhsRAS.traceOn( 128, 1 );

        boolean bSuccessFull = true;

        long lS = 0;

        if ( bOn )
          {
            lS = IhsRAS.methodEntry( "IhsTopologyInterface:closeViewModel", IhsRAS.toString( aVM ) );
          }

        // During sign-off no close notification is sent and the cache is left untouched, since
        // signoff closes the whole cache itself. The method returns true in every case.
        if ( !IhsClient.getEUClient( ).inSignoffMode( ) )
          {
            IhsCloseViewNotif aCVN = new IhsCloseViewNotif( aVM );
            // This is sent as a notification, so no response is read for it.
            aPartnerProxy_
              .sendNotify( aCVN, aPartnerProxy_.getPartnerName( ) );

            // remove from cache
            aViewCache_.removeViewModel( aVM );
          }

        if ( bOn )
          {
            IhsRAS.methodExit( "IhsTopologyInterface:closeViewModel", lS, String.valueOf( bSuccessFull ) );
          }

        return bSuccessFull;
      } // method closeViewModel


    /**
     * delete a customized view model on the server
     */

    public boolean deleteCustomizedViewModel( IhsViewModel aVM ) throws IhsASerializableException
      {
        boolean bOn = IhsRAS.traceOn( 128, 1 );

        long lS = 0;

        if ( bOn )
          {
            lS = IhsRAS
              .methodEntry( IhsTopologyInterface.RASdeleteCustomizedViewModel,
                            IhsRAS.toString( aVM ) );
          }

        int myId = 1;

        IhsDeleteCustViewResp icvr = null;

        IhsDeleteCustViewReq emr = new IhsDeleteCustViewReq( aVM );

        icvr = ( IhsDeleteCustViewResp )aPartnerProxy_.sendRequest( emr );
        icvr.generateException( );

        boolean bSF = icvr.isSuccessful( );

        if ( bOn )
          {
            IhsRAS.methodExit( IhsTopologyInterface.RASdeleteCustomizedViewModel, lS,
                               IhsRAS.toString( bSF ) );
          }

        return bSF;
      } // method deleteCustomizedViewModel


    /**
     * delete a file on the server
     */

    public void deleteFile( String directoryName, String keyName ) throws IhsASerializableException
      {
        boolean bOn = IhsRAS.traceOn( 128, 1 );

        long lS = 0;

        if ( bOn )
          {
            lS = IhsRAS.methodEntry( IhsTopologyInterface.RASdeleteFile, directoryName, keyName );
          }

        IhsIC.incUC( 34 );

        IhsFileReq fileReq = new IhsFileReq( 6, directoryName, keyName );
        IhsFileResp fileResp = null;

        fileResp = ( IhsFileResp )aPartnerProxy_.sendRequest( fileReq );
        fileResp.generateWriteException( );

        if ( bOn )
          {
            IhsRAS.methodExit( IhsTopologyInterface.RASdeleteFile, lS );
          }
      } // method deleteFile


    /**
     * delete the list of resources
     */

    public boolean deleteResources( IhsResourceList resList, IhsMode mode ) throws IhsASerializableException
      {
        boolean bOn = IhsRAS.traceOn( 128, 1 );

        long lS = 0;

        if ( bOn )
          {
            lS = IhsRAS
              .methodEntry( IhsTopologyInterface.RASdeleteResources, IhsRAS.toString( resList ) );
          }

        // this works on one resource at a time
        // return the results of the first
        boolean bDone = true;

        // A null or empty list sends nothing and returns true.
        if ( resList != null )
          {
            if ( resList.size( ) > 0 )
              {
                // Only the first resource is sent, and the result reflects that one alone.
                IhsAResource aRes = resList.getAt( 0 );

                IhsDeleteResourceReq aDRReq = new IhsDeleteResourceReq( aRes );
                // mode is part of the delete resource request
                aDRReq.setMode( mode );
                IhsDeleteResourceResp aDRResp = null;

                aDRResp = ( IhsDeleteResourceResp )aPartnerProxy_.sendRequest( aDRReq );
                aDRResp.generateException( );
                bDone = aDRResp.isSuccessful( );

              }
          } // resList specified

        if ( bOn )
          {
            IhsRAS.methodExit( IhsTopologyInterface.RASdeleteResources, lS,
                               IhsRAS.toString( bDone ) );
          }

        return bDone;
      } // method deleteResources


    /**
     * execute an IhsAAction
     *
     * @return IhsActionResponse
     * <br>
     *
     */

    public IhsActionResponse executeAction( IhsAAction action ) throws IhsASerializableException
      {
        boolean bOn = IhsRAS.traceOn( 128, 1 );

        long lS = 0;

        if ( bOn )
          {
            lS = IhsRAS.methodEntry( "IhsTopologyInterface:executeAction1" );
          }

        // A node whose id, name and display id are all "res", with type IhsNodeRT, becomes the
        // single target. The list overload then treats the call as a one-resource action that may
        // be served from the cache.
        IhsPosition ihsp = new IhsPosition( 150, 0, 0 );

        IhsNode aNode = new IhsNode( "res", "res", "res", "IhsNodeRT", ihsp );

        // add the node as a target resource
        IhsResourceList aRL = new IhsResourceList( );
        aRL.add( aNode );

        IhsActionResponse iaResp = executeAction( action, aRL );

        if ( bOn )
          {
            IhsRAS.methodExit( "IhsTopologyInterface:executeAction1", lS );
          }

        return iaResp;

      } // method executeAction


    /**
     * execute an IhsAAction on a resource list
     * <p>
     * This is overloaded from ExecuteAction(...) 1 parameter
     *
     * @return IhsActionResponse
     * <br>
     *
     */

    public IhsActionResponse executeAction( IhsAAction action,
                                            IhsResourceList resList ) throws IhsASerializableException
      {
        boolean bOn = IhsRAS.traceOn( 128, 1 );

        long lS = 0;

        if ( bOn )
          {
            lS = IhsRAS.methodEntry( "IhsTopologyInterface:executeAction3" );
          }

        IhsActionResponse iaResp = null;

        IhsResourceType resType = null;

        String resName = null;

        String resDisplayId = null;

        IhsIC.incUC( 39 );

        // first sort the list into unique values
        resList = ( resList == null ) ? null : resList.getUniqueList( );
        int totalResourcesInArray = ( resList == null ) ? 0 : resList.size( );

        // is there a list?
        boolean bResListPassed = totalResourcesInArray != 0;

        boolean bAvViewAction = ( action instanceof IhsAvailViewAction );

        // the number of intended resource ids to be processed must match
        // the length of the array: one for the special cases, otherwise
        // the number of resources
        String idArray[] = null;

        // An availability view action always sends one id, the root id from the action, even when
        // several resources were passed. The list itself still goes with the request.
        if ( !bResListPassed || bAvViewAction )
          {
            // no resources or avail view model root id
            // means only one item to pass in
            idArray = new String[1];

            if ( bAvViewAction )
              { // so the resource id will be populated in the reply
                idArray[0] = ( ( IhsAvailViewAction )action ).getRootId( );
              }

            // root id
            else
              {
                idArray[0] = ROOT_ID;
              } // root id
          } // special cases

        else
          {
            IhsAssert.notNull( resList );

            idArray = new String[totalResourcesInArray];
            // Type, name and display id come from the first element in list order, before links
            // are moved ahead. They stay null when no list was passed.
            resType = ( ( IhsAResource )resList.elementAt( 0 ) ).getResourceType( );
            resName = ( ( IhsAResource )resList.elementAt( 0 ) ).getName( );
            resDisplayId = ( ( IhsAResource )resList.elementAt( 0 ) ).getDisplayId( );

            // Links go into idArray before all other resources; current runs through both loops
            // and ends at totalResourcesInArray, because each resource matches exactly one loop.
            // For example [nodeA, link1, nodeB] gives ids [link1, nodeA, nodeB].
            int current = 0;
            // Two scans, the first for links and the second for non links
            for ( int i = 0; i < totalResourcesInArray; i++ )
              { // process resourceIdArray

                IhsAResource res = ( IhsAResource )resList.elementAt( i );
                if ( res instanceof IhsLink )
                  {
                    idArray[current++] = res.getResourceId( );
                  }
              }

            for ( int i = 0; i < totalResourcesInArray; i++ )
              { // process resourceIdArray

                IhsAResource res = ( IhsAResource )resList.elementAt( i );
                if ( !( res instanceof IhsLink ) )
                  {
                    idArray[current++] = res.getResourceId( );
                  }
              }
          } // resource list passed

        // next phase is to determine the view models in the ViewCache object
        //
        // limit caching to a single resource being acted on
        IhsViewModelList aVML = null;

        boolean bSingleViewModelResult = false;

        // The cache is consulted only when one id is sent and a list was passed. This includes an
        // availability view action with a list, where the search term is its root id. Calls with
        // several resources, or with none, always go to the server.
        if ( ( idArray.length == 1 ) && bResListPassed )
          {
            // get the result from the cache
            String searchTerm = idArray[0];

            aVML = aViewCache_.findViewModels( action, searchTerm );

            // check is synch in progress
            boolean bInSynch = false;
            if ( aVML != null )
              { // check
                if ( aVML.size( ) > 0 )
                  { // check
                    iaResp = null;

                    // If any matching model is still synchronizing, the whole match is ignored and
                    // the request goes to the server.
                    for ( int i = 0; i < aVML.size( ) && !bInSynch; i++ )
                      {
                        //check
                        IhsViewModel checkVM = aVML.getAt( i );
                        if ( checkVM.isSynchInProgress( ) )
                          {
                            bInSynch = true;
                          }
                      } // loop through VMS
                  } // check size > 0
              } //check
            if ( ( aVML != null ) && ( aVML.size( ) > 0 ) && !bInSynch )
              {
                bSingleViewModelResult = true;

                if ( IhsRAS.traceOn( 128, 2 ) )
                  {
                    IhsRAS.trace( "IhsTopologyInterface:executeAction3",
                                  "Reusing VMs", IhsRAS.toString( aVML ) );
                  } // if tracing

                // A response built from the cache gets no reason code; only server responses carry
                // one.
                iaResp = new IhsActionResponse( true );
                iaResp.setViewModelList( aVML );
              } // enough information to receive results back from the cache
          } // special cases

        // nothing usable in the cache, so send the request to the server
        if ( !bSingleViewModelResult )
          {
            // construct the request
            IhsARequest thisRequest = new IhsExecActionReq( action,
                                                            idArray, resList );

            // if the action says handle locally, so be it
            thisRequest.enableLocalProcessing( action.handleLocally( ) );

            IhsExecActionResp aEAR = ( IhsExecActionResp )aPartnerProxy_
              .sendRequest( thisRequest );

            aEAR.generateException( );
            iaResp = aEAR.getActionResponse( );

            // put the reasonCode in ActionResponse
            if ( iaResp != null )
              {
                // The reason code is copied only when the server returned a response object.
                iaResp.setReasonCode( aEAR.getReasonCode( ) );
              }

            // null corresponds with no results or no enactment
            if ( ( iaResp == null )
                 || ( iaResp.getViewModelList( ) == null )
                 || ( iaResp.getViewModelList( ).size( ) == 0 ) )
              {
                // do nothing - added so that conditions later are
                // easier to read where viewmodels must be added to the cache
              } // processed without result
            else
              {
                // determine the pertinent information about this view model
                // contained in the result set
                IhsViewModelList aVMS = iaResp.getViewModelList( );

                // The check above guarantees at least one model, so getAt(0) is in range.
                IhsViewModel aVM = aVMS.getAt( 0 );
                IhsAssert.notNull( aVM );

                // initiator resource/action must be set locally......
                for ( int i = 0; i < aVMS.size( ); i++ )
                  {
                    aVM = aVMS.getAt( i );

                    // no initiators for multiple models
                    if ( idArray.length == 1 )
                      {
                        if ( ( resList == null ) || ( resList.size( ) == 0 ) )
                          {
                            // This branch runs only without a list, so resName, resDisplayId and
                            // resType are still null here.
                            aVM.setInitiator( action, idArray[0], resName, resDisplayId, resType );
                          } // no resource list
                        else
                          {
                            // resource passed in - keeps the cached
                            // geometric objects
                            aVM.setInitiator( action, resList.getAt( 0 ) );
                          } // necessary to resolve back to cached geometrics
                      } // special cases

                  } // set all potential initiators

                // cache the viewmodel at this point - first lets see if
                // a matching view id is already in the cache
                if ( aVMS.size( ) == 1 )
                  { // currently we expect this case only
                    IhsViewModel getVM = aViewCache_.getViewModel( aVM.getViewId( ) );

                    if ( getVM == null )
                      {
                        // The mode is resolved in this order: the model's own mode, then the mode
                        // of an availability or default action, then the client's current mode.
                        if ( aVM.getMode( ) == null )
                          {
                            IhsMode mode = null;

                            if ( action instanceof IhsAvailViewAction )
                              {
                                mode = ( ( IhsAvailViewAction )action ).getMode( );
                              }
                            else if ( action instanceof IhsDefaultAction )
                              {
                                mode = ( ( IhsDefaultAction )action ).getMode( );
                              }

                            if ( mode == null )
                              {
                                mode = IhsClient.getEUClient( ).getCurrentMode( );
                              }

                            if ( IhsRAS.traceOn( 128, 32 ) )
                              {
                                IhsRAS.trace( "IhsTopologyInterface:executeAction3", "Setting viewModel="
                                              + aVM.getViewId( ) + "\n to mode " + mode.getDescription( ) );
                              }
                            aVM.setMode( mode );
                          }
                        aViewCache_.addViewModel( aVM );
                      } // not already in the cache
                    else
                      {
                        // copy properties to the cache object
                        getVM.copyProperties( aVM );
                      } // update properties
                  } // one viewmodel only for the returned result
              } // processed with result

          } // direct to the server

        if ( bOn )
          {
            IhsRAS.methodExit( "IhsTopologyInterface:executeAction3", lS );
          }

        return iaResp;
      } // executeAction


    /**
     * This applies when only an id is available
     */

    public IhsActionResponse executeAction( String aID, IhsAAction action ) throws IhsASerializableException
      {

        boolean bOn = IhsRAS.traceOn( 128, 1 );

        long lS = 0;

        if ( bOn )
          {
            lS = IhsRAS.methodEntry( "IhsTopologyInterface:executeAction2" );
          }

        IhsPosition ihsp = new IhsPosition( 150, 0, 0 );

        // The node gets aID as its id, name and display id. Only the id has to match, for the
        // cache lookup and the request.
        IhsNode truely_local_node = new IhsNode( aID, aID, aID, "IhsNodeRT", ihsp );

        // add the node as a target resource
        IhsResourceList aRL = new IhsResourceList( );
        aRL.add( truely_local_node );

        IhsActionResponse iaResp = executeAction( action, aRL );

        if ( bOn )
          {
            IhsRAS.methodExit( "IhsTopologyInterface:executeAction2", lS );
          }

        return iaResp;
      } // method executeAction


    /**
     * Process a cmd exit action block.
     *
     * @return IhsCmdParameters contains result info from command execution.
     * <br>
     */

    public IhsCmdParameters executeCmdExit( IhsCmdParameters ihscp ) throws IhsASerializableException
      {
        boolean bOn = IhsRAS.traceOn( 128, 1 );

        long lS = 0;

        if ( bOn )
          {
            lS = IhsRAS.methodEntry( "IhsTopologyInterface:executeCmdExit", IhsRAS.toString( ihscp ) );
          }

        IhsIC.incUC( 40 );

        try
          {
            try
              {
                // exitTimeout comes from client setting C22 parsed as an integer. A bad number
                // shows a message box, any other failure is ignored, and the exit runs either way.
                ihscp.getCmdInfo( ).set( "exitTimeout", new IhsNumericValue( Integer.parseInt( IhsClient.getEUClient( ).getSettings( ).getProperty( "C22" ) ) ) );
              }
            catch ( NumberFormatException nfe )
              {
                IhsMessageBox.exOkMessage( nfe, "IhsTopologyInterface:executeCmdExit", true );
              }
          }
        catch ( Throwable t )
          {
            // do nothing
          }

        IhsExecCmdExitReq aExecCmd = new IhsExecCmdExitReq( ihscp );
        IhsExecCmdExitResp aExecCmdResp = null;

        aExecCmdResp = ( IhsExecCmdExitResp )aPartnerProxy_
          .sendRequest( aExecCmd );
        aExecCmdResp.generateException( );

        if ( bOn )
          {
            IhsRAS.methodExit( "IhsTopologyInterface:executeCmdExit", lS );
          }

        // The returned parameters come from the server response, not from the object passed in.
        return aExecCmdResp.getCmdParms( );
      } // method executeCmdExit


    /**
     * Process a default action click.
     *
     * @return IhsActionResponse
     * <br>
     *
     */

    public IhsActionResponse executeDefaultAction( String anId,
                                                   IhsAResource aIhsAR )
      throws IhsASerializableException
      {
        boolean bOn = IhsRAS.traceOn( 128, 1 );

        long lS = 0;

        if ( bOn )
          {
            lS = IhsRAS.methodEntry( "IhsTopologyInterface:executeDefaultAction", IhsRAS.toString( anId ), IhsRAS.toString( aIhsAR ) );
          }

        IhsIC.incUC( 38 );

        // the resource is passed as the target of the default action

        IhsResourceList aRL = new IhsResourceList( );
        aRL.add( aIhsAR );

        IhsDefaultAction dAcFAP = new IhsDefaultAction( anId );

        // Giving the action the current mode lets executeAction use it for a returned model that
        // has no mode of its own.
        dAcFAP.setMode( IhsClient.getEUClient( ).getCurrentMode( ) );

        IhsActionResponse aResp = executeAction( dAcFAP, aRL );

        if ( bOn )
          {
            IhsRAS.methodExit( "IhsTopologyInterface:executeDefaultAction", lS );
          }

        return aResp;
      } // method executeDefaultAction


    public IhsActionListResponse getActionList( String anId,
                                                IhsResourceList ihsrl,
                                                String resRefId )
      throws IhsASerializableException
      {
        boolean bOn = IhsRAS.traceOn( 128, 1 );

        long lS = 0;

        if ( bOn )
          {
            lS = IhsRAS.methodEntry( IhsTopologyInterface.RASgal,
                                     IhsRAS.toString( anId ), IhsRAS.toString( ihsrl ),
                                     IhsRAS.toString( resRefId ) );
          }

        IhsIC.incUC( 37 );

        // ihsrl must not be null here, unlike the resource list given to executeAction.
        ihsrl = ihsrl.getUniqueList( );
        IhsGetActionListReq gAL = new IhsGetActionListReq( anId, ihsrl,
                                                           resRefId );
        IhsGetActionListResp gALresp = null;

        gALresp = ( IhsGetActionListResp )aPartnerProxy_.sendRequest( gAL );
        gALresp.generateException( );

        if ( bOn )
          {
            IhsRAS.methodExit( IhsTopologyInterface.RASgal, lS, gALresp
              .toString( ) );
          }

        return gALresp.getActionList( );
      } // method getActionList


    // get a list of names of the background file set

    public String[] getBackgroundsList( ) throws IhsASerializableException
      {
        boolean bOn = IhsRAS.traceOn( 128, 1 );
        long lS = 0;
        if ( bOn )
          {
            lS = IhsRAS.methodEntry( "IhsTopologyInterface:getBackgroundsList" );
          }
        IhsFileReq readReq;

        IhsFileResp readResp;

        readReq = new IhsFileReq( 3,
                                  "", "backgrounds" );

        readResp = null;

        readResp = ( IhsFileResp )aPartnerProxy_.sendRequest( readReq );

        readResp.generateReadException( );

        if ( bOn )
          {
            IhsRAS.methodExit( "IhsTopologyInterface:getBackgroundsList",
                               lS );
          }
        return readResp.getListData( );
      } // method getBackgroundsList


    /**
     * gets the initialized date of the server data base
     * <p>
     * This is saved during post signon processing
     * <p>
     */

    public IhsDate getDataBaseInitizedDate( )
      {
        return dbInitializedDate_;
      } // method getDataBaseInitizedDate


    /**
     * get a keyed binary file from a server data directory
     * <p>
     * returns null when the server sent no data
     */

    public ByteArrayInputStream getFile( String directoryName, String keyName )
      throws IhsASerializableException
      {
        boolean bOn = IhsRAS.traceOn( 128, 1 );

        long lS = 0;

        if ( bOn )
          {
            lS = IhsRAS.methodEntry( "IhsTopologyInterface:getFile",
                                     directoryName, keyName );
          }

        IhsIC.incUC( 31 );

        IhsFileReq fileReq = new IhsFileReq( 1,
                                             directoryName, keyName );

        IhsFileResp fileResp = null;

        fileResp = ( IhsFileResp )aPartnerProxy_.sendRequest( fileReq );

        fileResp.generateReadException( );

        byte[] myList = fileResp.getFileData( );
        ByteArrayInputStream ba = null;
        // No data and zero-length data both produce null.
        if ( myList != null )
          {
            if ( myList.length > 0 )
              {
                ba = new ByteArrayInputStream( myList );
              } // there is data
          } // there is a buffer

        if ( bOn )
          {
            IhsRAS.methodExit( "IhsTopologyInterface:getFile", lS );
          }

        return ba;
      } // method getFile


    /**
     * get a list of files
     * <p>
     * The actually contents of the files may be retrieved by passing the
     * directory name and name to getFile( ... )
     */

    public IhsFileResp getFiles( String directoryName, IhsFiles f )
      throws IhsASerializableException
      {
        boolean bOn = IhsRAS.traceOn( 128, 1 );

        long lS = 0;

        if ( bOn )
          {
            lS = IhsRAS.methodEntry( "IhsTopologyInterface:getFiles",
                                     directoryName );
          }

        IhsIC.incUC( 36 );

        IhsFileResp fileResp = null;
        IhsFileReq fileReq = new IhsFileReq( 1,
                                             directoryName, f );
        // No exception is raised from this response. The caller receives it as is and has to check
        // isSuccessful itself.
        fileResp = ( IhsFileResp )aPartnerProxy_.sendRequest( fileReq );

        if ( bOn )
          {
            IhsRAS.methodExit( "IhsTopologyInterface:getFiles", lS,
                               IhsRAS.toString( fileResp.isSuccessful( ) ) );
          }

        return fileResp;
      } // method getFiles


    /**
     * get a list of names of the icon file set
     */

    public String[] getIconsList( ) throws IhsASerializableException
      {
        boolean bOn = IhsRAS.traceOn( 128, 1 );
        long lS = 0;
        if ( bOn )
          {
            lS = IhsRAS.methodEntry( "IhsTopologyInterface:getIconsList" );
          }
        IhsFileReq readReq;
        IhsFileResp readResp;

        readReq = new IhsFileReq( 3, "", "icons" );
        readResp = null;

        readResp = ( IhsFileResp )aPartnerProxy_.sendRequest( readReq );

        readResp.generateReadException( );

        if ( bOn )
          {
            IhsRAS.methodExit( "IhsTopologyInterface:getIconsList", lS );
          }

        return readResp.getListData( );
      } // method getIconsList


    /**
     * retrieves an image/icon from the server data directory
     * <p>
     * the image is requested from the server and written to the disk,
     * so later requests for that icon result from disk reads
     * <p>
     * null is returned when the image could not be loaded
     */

    public Image getImage( String aSimpleName )
      {
        return getImage( aSimpleName, "icons" );
      } // method getImage( simple name )


    /**
     * retrieves an image from the given directory
     */

    public Image getImage( String aSimpleName, String aDirectoryName )
      {
        boolean bOn = IhsRAS.traceOn( 128, 1 );
        long lS = 0;
        if ( bOn )
          {
            lS = IhsRAS.methodEntry( "IhsTopologyInterface:getImage", IhsRAS.toString( aSimpleName ) );
          }

        IhsIC.incUC( 30 );
        Button aB = null;
        MediaTracker aMT = null;
        Image aImage = null;

        try
          {
            aB = new Button( );
            aMT = new MediaTracker( aB );
            aImage = null;

            IhsClient aClient = IhsClient.getEUClient( );

            // In a browser the image is fetched by URL. There is no download to disk and no
            // MediaTracker wait.
            if ( aClient.runningInBrowser( ) )
              {
                String codeBaseString = aClient.getCodeBaseString( );

                // Only "/" is placed between the directory and the name. The code base string is
                // used as the prefix unchanged, so it must already end with a separator.
                codeBaseString = codeBaseString + aDirectoryName + "/" + aSimpleName;
                // A malformed URL raises MalformedURLException, an IOException, so the method
                // returns null.
                URL url = new URL( codeBaseString );

                aImage = Toolkit.getDefaultToolkit( ).getImage( url );
              } // run in a browser
            else
              {

                File destDir = new File( aClient.getInstallPath( ) +
                                         File.separator +
                                         aDirectoryName );

                if ( !destDir.exists( ) )
                  {
                    // The directory has to exist before the FileOutputStream below can create the
                    // file.
                    destDir.mkdirs( );
                  }

                File f = new File( destDir, aSimpleName );

                if ( bOn )
                  {
                    IhsRAS.trace( "IhsTopologyInterface:getImage", f.getAbsolutePath( ) );
                  }

                aImage = Toolkit.getDefaultToolkit( ).
                  getImage( f.getAbsolutePath( ) );

                if ( aImage != null )
                  {
                  	aMT.addImage( aImage, 0 );
                  	// Blocks until the load completes or fails, so isErrorID can tell whether the
                  	// local copy is missing or unreadable.
                  	aMT.waitForID( 0 );
                  }

                if ( aMT.isErrorID( 0 ) )
                  {
                    aImage = null;
                  }

                // On a local miss the file is fetched from the server and written to disk, so
                // later calls for the same name are read from disk.
                if ( aImage == null )
                  {

                    ByteArrayInputStream aBAIS =
                      getFile( aSimpleName, aDirectoryName );

                    // no data from the server - the image stays null
                    if ( aBAIS != null )
                      {
                        int aLength = aBAIS.available( );

                        // do any recycling here
                        if ( aLength > imageBufferSize_ )
                          {
                            imageBuffer_ = new byte[aLength];
                            imageBufferSize_ = aLength;
                          }

                        int actuallyRead = aBAIS.read( imageBuffer_ );

                        FileOutputStream fos = new FileOutputStream( f );

                        // Only actuallyRead bytes are written, because the shared buffer can be
                        // longer than this image.
                        fos.write( imageBuffer_, 0, actuallyRead );
                        aBAIS.close( );
                        fos.flush( );
                        fos.close( );

                        aImage = null;

                        // The freshly written file is loaded again and waited on. Tracker id 1 is
                        // used for this second load. The toolkit hands back its cached image of the
                        // failed first load, so it is flushed to be read from the new file.
                        aImage = Toolkit.getDefaultToolkit( )
                          .getImage( f.getAbsolutePath( ) );

                        if ( aImage != null )
                          {
                            aImage.flush( );
                            aMT.addImage( aImage, 1 );
                            aMT.waitForID( 1 );
                          }
                        if ( aMT.isErrorID( 1 ) )
                          {
                            aImage = null;
                          }
                      } // data received
                  } // need to download the image

              } // web or downloads

            if ( aImage != null )
              {
                // A width and height of -1 both mean the toolkit has no size for the image. It is
                // treated as unloadable and replaced by errorImage_, which is null if the error
                // icon itself failed to load.
                if ( ( aImage.getWidth( this ) == -1 ) && ( aImage.getHeight( this ) == -1 ) )
                  {
                    IhsRAS.error( "IhsTopologyInterface:getImage", "Found the image " + aSimpleName + ", but couldn't actually load it" );
                    System.out.println( "IhsTopologyInterface:getImage  Found the image " + aSimpleName + ", but couldn't actually load it" );
                    aImage = errorImage_;
                  }
                else
                  {
                    if ( IhsRAS.traceOn( 128, 32 ) )
                      {
                        IhsRAS.trace( "IhsTopologyInterface:getImage", "loaded", aSimpleName );
                      }
                  } // if actually loaded
              }
            else
              { // null value
                IhsRAS.error( "IhsTopologyInterface:getImage", "couldn't load " + aSimpleName );
              } // null value


          } // throw success first time around

        catch ( IhsAException ihsEx )
          {
            // These failures are logged only when tracing is on. The other catches below log
            // unconditionally.
            if ( IhsRAS.traceOn( 128, 32 ) )
              {
                IhsRAS.error( "IhsTopologyInterface:getImage", "Couldn't load " + aSimpleName + " with " + ihsEx.toString( ) );
              }
            aImage = null;
          } // IhsAException

        catch ( InterruptedException ex )
          {
            IhsRAS.error( "IhsTopologyInterface:getImage", "Couldn't load " + aSimpleName + " with " + ex.toString( ) );
            aImage = null;
          }
        catch ( IOException ioex )
          {
            IhsRAS.error( "IhsTopologyInterface:getImage", "Couldn't load " + aSimpleName + " with " + ioex.toString( ) );
            aImage = null;
          }
        if ( bOn )
          {
            IhsRAS.methodExit( "IhsTopologyInterface:getImage", lS, aImage == null ? "null" : "got it" );
          }

        return aImage;
      } // method getImage


    public IhsPartnerProxy getPartnerProxy( )
      {
        return aPartnerProxy_;
      } // method getPartnerProxy


    public final String getScheme( String propertyIndex )
      {
        IhsAssert.notNull( scheme_ );
        // The key itself is passed as the default value. scheme_ is null until
        // postSignonProcessing has loaded a scheme.
        String value = scheme_.getString( propertyIndex, propertyIndex );
        return value;
      } // method getScheme

    public final IhsDemoProperties getSchemeProperties( )
      {
        return scheme_;
      } // method getSchemeProperties

    public final String getSchemeText( String propertyIndex )
      {
        IhsAssert.notNull( schemeText_ );
        // The key is the default here too. schemeText_ is null until a scheme has been processed.
        String value = schemeText_.getString( propertyIndex, propertyIndex );
        return value;
      } // method getSchemeText

    public final IhsDemoProperties getSchemeTextProperties( )
      {
        return schemeText_;
      }

    public final IhsSignonResp getSignonResponse( )
      {
        return aSignonResp_;
      } // method getSignonResponse


    /**
     * the topology requester
     */

    public IhsITopoRequester getTopoRequester( )
      {
        return topoRequester_;
      } // method getTopoRequester


    /**
     * singleton access
     */

    public static IhsTopologyInterface getTopologyInterface( )
      {
        // This check takes no lock. Once the instance exists, no lock is taken at all.
        if ( theTopologyInterface_ == null )
          {
            allocateSingleton( );
          } // instance does not exist yet

        return theTopologyInterface_;
      } // method getTopologyInterface


    public IhsTopologySettings getTopologySettings( )
      {
        return topologySettings_;
      } // method getTopologySettings


    /**
     * get the view cache
     */

    public IhsViewCache getViewCache( )
      {
        // need to overwrite possible set to null
        if ( aViewCache_ == null )
          {
            // signoff sets the cache to null, so it is fetched again on first use afterwards.
            aViewCache_ = IhsViewCache.getViewCache( );
          }

        return aViewCache_;
      } // method getViewCache


    public void handleNotify( IhsANotification aNot )
      {
        boolean bOn = IhsRAS.traceOn( 128, 1 );

        long lS = 0;

        if ( bOn )
          {
            lS = IhsRAS.methodEntry( "IhsTopologyInterface:handleNotify", IhsRAS.toString( aNot ) );
          }

        IhsIC.incUC( 42 );

        // The request thread exists only between signon and signoff or a failed signon; on the Java
        // server there is none, and the update goes to the consoles.
        if ( reqThread_ == null && IhsPartnerProxy.runningJavaServer )
          {
            try { aPartnerProxy_.sendNotify( aNot, null ); }
            catch ( IhsErrorSendingToPartnerEx e ) { IhsRAS.error( "IhsTopologyInterface:handleNotify", e.toString( ) ); }
          }
        else
          reqThread_.processNotif( aNot );

        if ( bOn )
          {
            IhsRAS.methodExit( "IhsTopologyInterface:handleNotify", lS );
          }
        return;
      } // method handleNotify


    public void handleRequest( IhsARequest aRequest )
      {
        boolean bOn = IhsRAS.traceOn( 128, 1 );

        long lS = 0;

        if ( bOn )
          {
            lS = IhsRAS.methodEntry( "IhsTopologyInterface:handleRequest", IhsRAS.toString( aRequest ) );
          }

        IhsIC.incUC( 41 );

        // Work is handed to the request thread created in signon.
        reqThread_.processRequest( aRequest );

        if ( bOn )
          {
            IhsRAS.methodExit( "IhsTopologyInterface:handleRequest", lS );
          }

        return;
      } // method handleRequest


    /**
     * Implemented to meet the requirements of the ImageObserver interface.
     *
     * @return boolean
     * <br>
     *
     */

    public boolean imageUpdate( Image image,

                                int infoflags,

                                int x, int y,

                                int width, int height )
      {
        // always ask for further updates
        boolean bContinuing = true;

        // Returning true keeps the toolkit delivering updates for images queried with this
        // observer.
        return bContinuing;
      } // method imageUpdate


    /**
     * According to the client signon, signon status
     */

    public boolean isSignedOn( )
      {
        return bSignedOn_;
      } // method isSignedOn


    /**
     * List the server data directories
     */

    public IhsFiles listDirectories( String directoryName ) throws IhsASerializableException
      {
        boolean bOn = IhsRAS.traceOn( 128, 1 );

        long lS = 0;

        if ( bOn )
          {
            lS = IhsRAS.methodEntry( IhsTopologyInterface.RASlistDirectories, directoryName );
          }

        IhsFileReq fileReq = new IhsFileReq( 7,
                                             directoryName, ( IhsFiles )null );
        IhsFileResp fileResp = null;

        fileResp = ( IhsFileResp )aPartnerProxy_.sendRequest( fileReq );
        fileResp.generateListException( );

        if ( bOn )
          {
            IhsRAS.methodExit( IhsTopologyInterface.RASlistDirectories, lS,
                               IhsRAS.toString( fileResp.getFileList( ) ) );
          }

        return fileResp.getFileList( );
      } // method listDirectories


    /**
     * List a set of files
     * <p>
     * This is a convienence method for listFiles( )
     */

    public String[] listFile( String directoryName, String wildCardName )
      throws IhsASerializableException
      {

        boolean bOn = IhsRAS.traceOn( 128, 1 );

        long lS = 0;

        if ( bOn )
          {
            lS = IhsRAS.methodEntry( IhsTopologyInterface.RASlistFile, directoryName, wildCardName );
          }

        IhsFiles list = listFiles( directoryName, wildCardName );

        String[] s = null;

        // When no list comes back, the result is null rather than an empty array.
        if ( list != null )
          {
            s = new String[list.size( )];
            for ( int i = 0; i < list.size( ); i++ )
              {
                s[i] = list.getAt( i ).getFileName( );
              } // process the file list
          } // any list

        if ( bOn )
          {
            IhsRAS.methodExit( IhsTopologyInterface.RASlistFile, lS );
          }

        return s;
      } // method listFile


    /**
     * List a set of files
     * <p>
     * This is a convienence method for listFilesNameOnly( )
     */

    public String[] listFileFast( String directoryName, String wildCardName )
      throws IhsASerializableException
      {

        boolean bOn = IhsRAS.traceOn( 128, 1 );

        long lS = 0;

        if ( bOn )
          {
            lS = IhsRAS.methodEntry( IhsTopologyInterface.RASlistFileFast, directoryName, wildCardName );
          }

        IhsFiles list = listFilesNameOnly( directoryName, wildCardName );

        String[] s = null;

        // As in listFile, a missing list yields null, not an empty array.
        if ( list != null )
          {
            s = new String[list.size( )];
            for ( int i = 0; i < list.size( ); i++ )
              {
                s[i] = list.getAt( i ).getFileName( );
              } // process the file list
          } // any list

        if ( bOn )
          {
            IhsRAS.methodExit( IhsTopologyInterface.RASlistFileFast, lS );
          }

        return s;
      } // method listFileFast


    /**
     * List a set of files
     */

    public IhsFiles listFiles( String directoryName, String wildCardName )
      throws IhsASerializableException
      {
        boolean bOn = IhsRAS.traceOn( 128, 1 );

        long lS = 0;

        if ( bOn )
          {
            lS = IhsRAS.methodEntry( IhsTopologyInterface.RASlistFiles, directoryName, wildCardName );
          }

        IhsIC.incUC( 35 );

        IhsFileReq fileReq = new IhsFileReq( 3, wildCardName,
                                             ( IhsFiles )null );
        IhsFileResp fileResp = null;

        fileResp = ( IhsFileResp )aPartnerProxy_.sendRequest( fileReq );
        fileResp.generateListException( );

        if ( bOn )
          {
            IhsRAS.methodExit( IhsTopologyInterface.RASlistFiles, lS,
                               IhsRAS.toString( fileResp.getFileList( ) ) );
          }

        return fileResp.getFileList( );
      } // method listFiles


    /**
     * List files by name only
     */

    public IhsFiles listFilesNameOnly( String directoryName, String wildCardName )
      throws IhsASerializableException
      {
        boolean bOn = IhsRAS.traceOn( 128, 1 );

        long lS = 0;

        if ( bOn )
          {
            lS = IhsRAS.methodEntry( IhsTopologyInterface.RASlistFilesNameOnly, directoryName, wildCardName );
          }

        IhsFileReq fileReq = new IhsFileReq( 8,
                                             wildCardName, ( IhsFiles )null );
        IhsFileResp fileResp = null;

        fileResp = ( IhsFileResp )aPartnerProxy_.sendRequest( fileReq );
        fileResp.generateListException( );

        if ( bOn )
          {
            IhsRAS.methodExit( IhsTopologyInterface.RASlistFilesNameOnly, lS, IhsRAS.toString( fileResp.getFileList( ) ) );
          }

        return fileResp.getFileList( );
      } // method listFilesNameOnly


    //	IhsILocalInterface methods
    public boolean lostPartner( String aPartnerName, Exception ex )
      {
        IhsSessionLostUpdate usessionLost = new IhsSessionLostUpdate( aPartnerName, ex );
        // Observable.notifyObservers does nothing unless setChanged was called first.
        setChanged( );
        notifyObservers( usessionLost );

        // The current signed-on state is returned to the proxy.
        return bSignedOn_;
      } // method lostPartner


    public void postSignonProcessing( ) throws IhsASerializableException
      {
        boolean bOn = IhsRAS.traceOn( 128, 1 );

        long lS = 0;

        if ( bOn )
          {
            lS = IhsRAS.methodEntry( IhsTopologyInterface.RASpsp );
          }

        // The settings must be replaced before processScheme, which calls postLoadSchemeProcessing
        // on whatever settings object is current.
        refreshTopologySettings( );

        IhsARequest aReq = null;

        IhsGetBasicClientDataReq gbcdr = null;

        IhsGetBasicClientDataResp gbcdresp = null;

        try
          {

            gbcdr = new IhsGetBasicClientDataReq( );
            aReq = ( IhsARequest )gbcdr;
            gbcdresp = ( IhsGetBasicClientDataResp )aPartnerProxy_
              .sendRequest( aReq );

            // The fallback from file runs before generateException, so the type list is filled
            // even for a response that then fails.
            if ( gbcdresp.getResourceTypeList( ) == null )
              {
                gbcdresp.constructBasicDataFromFile( );
              } // no resource type list from the server

            gbcdresp.generateException( );

            dbInitializedDate_ = gbcdresp.getDataBaseInitizedDate( );

            IhsResourceTypeList rtList = gbcdresp
              .getResourceTypeList( );

            // The four default types are appended after the server's types. Nothing here checks
            // for an existing type with the same name.
            if ( rtList != null )
              {
                // add the default resource types

                IhsResourceType aRT = new IhsResourceType( "IhsNodeRT" );
                aRT.setImageName( "node.gif" );
                aRT.setDescription( IhsNLSText.getNLSText( "DefaultNode" ) );
                aRT.setGeometricName( "IhsRectangle" );
                rtList.add( aRT );

                IhsResourceType aRT2 = new IhsResourceType( "IhsLinkRT" );
                aRT2.setImageName( "node.gif" );
                aRT2.setDescription( IhsNLSText.getNLSText( "DefaultLink" ) );
                aRT2.setGeometricName( "IhsSolidLine" );
                rtList.add( aRT2 );

                // A sample resource type
                aRT = new IhsResourceType( "Company 2" );
                aRT.setImageName( "node.gif" );
                aRT.setDescription( IhsNLSText.getNLSText( "Company" ) );
                aRT.setGeometricName( "IhsRectangle" );
                rtList.add( aRT );

                aRT = new IhsResourceType( "IhsLocatedNodeRT" );
                aRT.setImageName( "regular_view.gif" );
                aRT.setDescription( IhsNLSText.getNLSText( "DefaultNode" ) );
                aRT.setGeometricName( "IhsRectangle" );
                rtList.add( aRT );

                // give the resource types
                getViewCache( ).setResourceTypeList( rtList );

              } // rtList != null

            processScheme( gbcdresp.getSchemeName( ),
                           new IhsModeRootIDs( gbcdresp.getModeRootIDs( ) ) );
          } // exception handling for multiple items

        catch ( IhsASerializableException ase )
          {
            // Any failure signs the user off before it is rethrown. If signoff itself throws, that
            // exception replaces the original one.
            signoff( );
            throw ase;
          }

        if ( bOn )
          {
            IhsRAS.methodExit( IhsTopologyInterface.RASpsp, lS,
                               IhsRAS.toString( gbcdresp ) );
          }
        return;
      } // method postSignonProcessing

    void processScheme( String aSchemeName, IhsModeRootIDs modeRootIDs )
      throws IhsServerEx
      {

        // Both properties are cleared together, so a failure part-way never leaves the previous
        // scheme's text alongside a new scheme.
        schemeText_ = null;
        scheme_ = null;

        scheme_ = new IhsDemoProperties( aSchemeName );
        scheme_.load( );
        // The text properties file is named by the scheme's "properties.scheme" key. When the key
        // is absent, DEF_SCHEME_TEXT is used.
        String aText = scheme_.getString( IhsTopologyInterface.KEY_SCHEME_TEXT,
                                          IhsTopologyInterface.DEF_SCHEME_TEXT );
        schemeText_ = new IhsDemoProperties( aText );
        schemeText_.loadNLS( );

        // create the results of the scheme import for later search and pick
        IhsSchemeResults.createFromSchemeProperties( getSchemeProperties( ), modeRootIDs );

        // The singleton is this instance, so this reaches the settings just rebuilt by
        // refreshTopologySettings.
        getTopologyInterface( ).getTopologySettings( ).postLoadSchemeProcessing( );

      } // method processScheme


    /**
     * notify the observers that the partner was reconnected
     */

    public void reconnectedPartner( String aPartnerName )
      {
        // The proxy reconnects a lost session while the user stays signed on; once signed off,
        // the connection is not taken up again.
        if ( !bSignedOn_ )
          {
            aPartnerProxy_.disconnect( );
            return;
          }
        IhsSessionReconnectedUpdate usessionReconnected = new IhsSessionReconnectedUpdate( aPartnerName );
        // setChanged is needed here too, or observers would not be notified.
        setChanged( );
        notifyObservers( usessionReconnected );
      } // method reconnectedPartner


    public void refreshTopologySettings( )
      {
        // Holders of the previous settings object keep the old values; getTopologySettings returns
        // the new one.
        topologySettings_ = new IhsTopologySettings( );

        return;
      } // method refreshTopologySettings


    /**
     * resynchViewModel( VieWModel, closeFirst T/F )
     * <br>optionally closes the view model on the server
     * <br>and re-executes the view.
     *
     * @return true if successful
     * <br>
     */

    public boolean resynchViewModel( IhsViewModel aVM, boolean isCloseFirst )
      {
        boolean bOn = IhsRAS.traceOn( 128, 1 );

        long lS = 0;

        if ( bOn )
          {
            lS = IhsRAS
              .methodEntry( IhsTopologyInterface.RASresynchViewModel,
                            IhsRAS.toString( isCloseFirst ), IhsRAS.toString( aVM ) );
          }

        boolean bRet = false;

        // close through notification first
        if ( isCloseFirst )
          {
            // A failed close is logged and ignored, and the view is re-executed anyway.
            try
              {
                IhsCloseViewNotif aCVN = new IhsCloseViewNotif( aVM );
                aPartnerProxy_
                  .sendNotify( aCVN, aPartnerProxy_.getPartnerName( ) );
              }
            catch ( Exception ex )
              {
                // eat exception
                IhsRAS.error( IhsTopologyInterface.RASresynchViewModel,
                              "Couldn't close ViewModel" );
              }
          } // close first

        // now execute the view to re-obtain it
        try
          {
            IhsAAction aAction = aVM.getInitiatorAction( );

            String aIdentifier = aVM.getInitiatorResourceId( );

            // The id overload targets a new node built from the stored id, not the cached resource
            // object.
            IhsActionResponse aResp = executeAction( aIdentifier, aAction );

            // The result is true whenever a model list came back, even an empty one. A null
            // response or any exception gives false.
            if ( aResp.getViewModelList( ) != null )
              {
                bRet = true;
              }
          }
        catch ( Exception ex )
          {
            // eat exception
            IhsRAS.error( IhsTopologyInterface.RASresynchViewModel,
                          "Error getting viewModel" );
          }

        if ( bOn )
          {
            IhsRAS.methodExit( IhsTopologyInterface.RASresynchViewModel, lS,
                               IhsRAS.toString( bRet ) );
          }

        return bRet;
      } // method resynchViewModel( aVM, isCloseFirst )


    /**
     * Save a view model to the list of customization views.
     */

    public boolean saveViewModel( IhsViewModel aVM )
      throws IhsASerializableException
      {

        boolean bOn = IhsRAS.traceOn( 128, 1 );

        long lS = 0;

        if ( bOn )
          {
            lS = IhsRAS.methodEntry( "IhsTopologyInterface:saveViewModel", IhsRAS.toString( aVM ) );
          }

        IhsSaveViewResp svr = null;

        IhsSaveViewReq svReq = new IhsSaveViewReq( aVM );

        svr = ( IhsSaveViewResp )aPartnerProxy_.sendRequest( svReq );
        svr.generateException( );

        if ( bOn )
          {
            IhsRAS.methodExit( "IhsTopologyInterface:saveViewModel", lS );
          }

        return svr.isSuccessful( );
      } // method saveViewModel


    /**
     * set a local listener for non broadcast communications errors
     * noted immediately prior signon
     * and immediately after signon
     */

    public void setCommListener( IhsICommListener aCL )
      {
        // Before signon the listener is only remembered, and signon attaches it after connecting.
        if ( bSignedOn_ )
          {
            aPartnerProxy_.setCommListener( aCL );
          } // already signed on

        aCL_ = aCL;
      } // method setCommListener


    /**
     * sets the static IhsPartnerProxy.runningInBrowser
     */

    public void setRunningInBrowser( boolean runInBrowser )
      {

        // The flag is static, so it applies to every proxy. signon resets it from the client.
        IhsPartnerProxy.runningInBrowser = runInBrowser;

      } // method setRunningInBrowser


    /**
     * sets the static IhsPartnerProxy.runningJavaServer
     */

    public void setRunningJavaServer( boolean runningJavaServer )
      {

        IhsPartnerProxy.runningJavaServer = runningJavaServer;

      } // method setRunningJavaServer


    public void setTopoRequester( IhsITopoRequester topoRequester )
      {
        topoRequester_ = topoRequester;
      } // method setTopoRequester


    /**
     * sign the user off and disconnect from the server
     */

    public boolean signoff( ) throws IhsASerializableException
      {
        boolean bOn = IhsRAS.traceOn( 128, 1 );

        long lS = 0;

        if ( bOn )
          {
            lS = IhsRAS.methodEntry( "IhsTopologyInterface:signoff" );
          }

        // The flag is cleared before the server is contacted, so lostPartner reports false if the
        // connection drops during signoff.
        this.bSignedOn_ = false;

        if ( aViewCache_ != null )
          { // not cleared before signoff
            aViewCache_.close( );
            // Nulling the cache makes the next getViewCache call fetch it again from IhsViewCache.
            aViewCache_ = null;
          } // close the cache

        IhsSignoffReq sReq = new IhsSignoffReq( );

        try
          {
            // The signoff response is not examined.
            aPartnerProxy_.sendRequest( sReq );
          }
        finally
          {
            // The proxy's listener and this object's copy are both cleared, so a later signon starts
            // with no listener.
            aPartnerProxy_.setCommListener( null );
            aCL_ = null;
            aPartnerProxy_.disconnect( );
            reqThread_.destroy( );
            reqThread_ = null;
          }

        if ( bOn )
          {
            IhsRAS.methodExit( "IhsTopologyInterface:signoff", lS );
          }

        // The result is always true. Failures reach the caller only as exceptions.
        return true;
      } // method signoff


    /**
     * connect operation instance with local partner proxy
     * <p>
     * sign user on
     *
     * @return true if signed on
     */

    public boolean signon( String nameCon, String passCon, String aHostName, boolean secondtry )
      throws IhsASerializableException
      {
        boolean bOn = IhsRAS.traceOn( 128, 1 );

        long lS = 0;

        if ( bOn )
          {
            lS = IhsRAS.methodEntry( IhsTopologyInterface.RASsignon, nameCon, "**********", aHostName, IhsRAS.toString( secondtry ) );
          }

        // The request thread must exist before connect, because connect registers this object, and
        // handleRequest and handleNotify pass work to the thread.
        if ( reqThread_ != null )
          {
            reqThread_.destroy( );
          }
        reqThread_ = new IhsTopoRequestThread( );

        IhsViewTimer.getTimer( ).clientInitializing( );

        // communication settings used before the server is reached
        IhsPartnerProxy.handleLocally
          = IhsClient.getEUClient( ).handleLocally( );

        IhsPartnerProxy.allFlowsToServer
                = IhsClient.getEUClient().areAllFlowsGoingToTheServer();

        IhsPartnerProxy.runningInBrowser
                = IhsClient.getEUClient().runningInBrowser();

        aPartnerProxy_.connect( this, aHostName, true );

        // A listener stored by setCommListener before signon is attached right after connect, so
        // errors during the signon request reach it.
        if ( aCL_ != null )
          {
            aPartnerProxy_.setCommListener( aCL_ );
          } // listener set before signon

        // need to prepare the signon request - validate with server for
        // agreed protocol
        IhsSignonReq sReq = new IhsSignonReq( aPartnerProxy_, nameCon,
                                              passCon, IhsVersion.getInternal( ).getVRM( false ),
                                              secondtry );

        aSignonResp_ = null;

        try
          {

            aSignonResp_ = ( IhsSignonResp )aPartnerProxy_.sendRequest( sReq );

          }

        catch ( IhsRequestProcessingInterruptedEx requestProcessingInterruptedEx )
          {

            // signon request halted - disconnect from the server
            aPartnerProxy_.disconnect( );
            reqThread_.destroy( );
            reqThread_ = null;

            // pass to the caller
            throw requestProcessingInterruptedEx;
          }

        if ( aSignonResp_ != null )
          {
            // On a server-reported failure the client pauses one second, then disconnects and
            // drops the request thread, and only then raises the exception. The pause is not
            // skipped if the sleep is interrupted.
            if ( aSignonResp_.getException( ) != null )
              {
                try
                  {
                    Thread.sleep( 1000 );
                  }
                catch ( Exception ex )
                  {
                    // must do anyway
                  }
                aPartnerProxy_.disconnect( );
                reqThread_.destroy( );
                reqThread_ = null;
                aSignonResp_.generateException( );
              } // only a single exception may have been thrown by the server

            // the external versions of client and server must match
            String servExtVRMStr = aSignonResp_.getServExtVRM( );
            IhsVRM extVRM = IhsVersion.getExternal( );
            String productShortName = IhsProduct.getProperty( "Name_Abbrev" );

            // An empty external version from the server raises error 46, with the client version
            // and "< 1.4" as the two texts. For a client at 2.1 the texts would be "<abbrev> 2.1"
            // and "<abbrev> < 1.4".
            if ( servExtVRMStr.length( ) <= 0 )
              {
                IhsServerEx serverEx =
                  new IhsServerEx
                    ( 46,
                      productShortName + " " + extVRM
                        .getVRM( false ),
                      productShortName + " < 1.4" );
                aPartnerProxy_.disconnect( );
                reqThread_.destroy( );
                reqThread_ = null;
                throw serverEx;
              }
            IhsVRM servExtVRM = new IhsVRM( servExtVRMStr, servExtVRMStr );
            // Any difference between client and server external versions raises the same error 46,
            // with both versions in the message. The connection is closed before throwing.
            if ( extVRM.compare( servExtVRM, false ) != 0 )
              {
                IhsServerEx serverEx =
                  new IhsServerEx
                    ( 46,
                      productShortName + " " + extVRM
                        .getVRM( false ),
                      productShortName + " " + servExtVRM
                        .getVRM( false ) );
                aPartnerProxy_.disconnect( );
                reqThread_.destroy( );
                reqThread_ = null;
                throw serverEx;
              }

            hostName_ = aHostName;

            // On a first signon the flag comes from the response, and the client id and local
            // address are recorded. When already signed on, the call counts as a reconnect:
            // observers are notified and the id and address are kept.
            if ( !bSignedOn_ )
              {
                bSignedOn_ = aSignonResp_.isResponseSuccessful( );
                // client id and address are set on the client side
                IhsAMessage.setClientId( aSignonResp_.getOurClientId( ) );
                IhsJavaNet.setLocalHostAddress( aSignonResp_.getOurClientAddress( ) );
              } // regular signon case
            else
              { // already signed on - reconnected
                reconnectedPartner( hostName_ );
              } // already signed on - reconnected

          } // non null response
        else
          { // response returned as null
            // A null response leaves the client signed off, and false is returned.
            bSignedOn_ = false;
          } // null response

        if ( bOn )
          {
            IhsRAS.methodExit( IhsTopologyInterface.RASsignon, lS );
          }

        return bSignedOn_;
      } // method signon


    /**
     * toString override
     *
     * @return the string representation of the topoloy, not null
     */

    public final String toString( )
      {
        // An initial capacity of 600 avoids regrowth for typical output.
        StringBuffer a =
          new StringBuffer( 600 )
            .append( IhsTopologyInterface.CLASS_NAME )
            .append( "[signedOn?=" ).append( bSignedOn_ )
            .append( " client?=" ).append( aPartnerProxy_
            .isProxyAClient( ) )
            .append( " host=" ).append( hostName_ )
            .append( " signonRsp=" ).append( IhsRAS.toString( aSignonResp_ ) )
            .append( " scheme=" ).append( IhsRAS.toString( scheme_ ) )
            .append( " schemeText=" ).append( IhsRAS.toString( schemeText_ ) )
            .append( "]" );

        return a.toString( );
      } // method toString


    /**
     * Merge the newest resource type list from the server into the view cache
     */

    public void updateResourceTypeList( ) throws IhsASerializableException
      {
        boolean bOn = IhsRAS.traceOn( 128, 1 );

        long lS = 0;

        if ( bOn )
          {
            lS = IhsRAS
              .methodEntry( "IhsTopologyInterface:updateResourceTypeList" );
          }

        IhsGetBasicClientDataReq gReq = new IhsGetBasicClientDataReq( );

        IhsGetBasicClientDataResp gResp = null;

        // No exception is raised from this response; only a non-null type list is used.
        gResp = ( IhsGetBasicClientDataResp )aPartnerProxy_
          .sendRequest( gReq );

        IhsResourceTypeList rtList = gResp
          .getResourceTypeList( );

        // When the cache has been cleared by signoff, the list is dropped. Otherwise it is merged
        // into the cache, not substituted for it.
        if ( rtList != null && aViewCache_ != null )
          {
            aViewCache_.mergeResourceTypeList( rtList );
          }

        if ( bOn )
          {
            IhsRAS
              .methodExit( "IhsTopologyInterface:updateResourceTypeList", lS );
          }

        return;
      } // method updateResourceTypeList


    /**
     * write a keyed binary file to a server data directory
     */

    public void writeFile( File f, String directoryName, String keyName )
      throws IhsASerializableException
      {

        try
          {
            byte[] fileByteArray = null;
            FileInputStream fis = new FileInputStream( f );
            try
              {
                // The whole file is read into one array sized by available().
                fileByteArray = new byte[fis.available( )];
                fis.read( fileByteArray );
              }
            finally
              {
                fis.close( );
              }

            ByteArrayInputStream theBAIS = new ByteArrayInputStream(
              fileByteArray );

            // Only the directory name is lowercased; the key name is sent unchanged.
            writeFile( directoryName.toLowerCase( ), keyName, theBAIS );
          }

        catch ( IhsASerializableException ihsSE )
          {
            // Server errors are rethrown as they are. Any other failure, such as a missing local
            // file, becomes IhsErrorSendingToPartnerEx and the cause is dropped.
            throw ihsSE;
          }

        catch ( Exception e )
          {
            throw new IhsErrorSendingToPartnerEx( );
          }

        return;
      } // method writeFile( file, directory name, file name )


    /**
     * write a keyed binary file to a server data directory
     */

    public void writeFile( String directoryName, String keyName,
                           ByteArrayInputStream aBAIS )
      throws IhsASerializableException
      {
        writeFile( directoryName, keyName, aBAIS, false );
      } // method writeFile( directory name, file name, data )

    public void writeFile( String directoryName, String keyName,
                           ByteArrayInputStream aBAIS,
                           boolean handleLocally )
      throws IhsASerializableException
      {
        boolean bOn = IhsRAS.traceOn( 128, 1 );

        long lS = 0;

        if ( bOn )
          {
            lS = IhsRAS.methodEntry( IhsTopologyInterface.RASwf, directoryName, keyName, IhsRAS.toString( handleLocally ) );
          }

        byte[] fileData = null;

        IhsIC.incUC( 32 );

        try
          {
            // As in appendFile, only the unread remainder of the stream is sent, and the request
            // still goes out if reading fails.
            fileData = new byte[aBAIS.available( )];
            aBAIS.read( fileData );
          }
        catch ( IOException iioe )
          {
            System.out
              .println( "hmmm...got an IOException on piped streams" );
          }
        IhsFileReq fileReq = new IhsFileReq( 2, directoryName, keyName );
        fileReq.setFileData( fileData );
        // Local processing is enabled only when asked for. The three-argument form passes false.
        if ( handleLocally )
          {
            fileReq.enableLocalProcessing( true );
          }
        IhsFileResp fileResp = null;

        fileResp = ( IhsFileResp )aPartnerProxy_.sendRequest( fileReq );
        fileResp.generateWriteException( );

        if ( bOn )
          {
            IhsRAS.methodExit( IhsTopologyInterface.RASwf, lS, IhsRAS.toString( fileResp ) );
          }
      } // method writeFile( directory name, file name, data )


  } // IhsTopologyInterface class
