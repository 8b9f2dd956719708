package ibm.nways.analysis.dpManager;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

// --------------------------------------------------------------------------
// interface:  AppletNotifyInterface
//
// 
// Description:
//
//    This interface represents the remote interface that the display applet 
//    will use to get notification information from the DPM.
//
// --------------------------------------------------------------------------
public interface AppletNotifyInterface extends Remote {
	
    // ----------------------------------------------------------------------
  	// Method:  public void updateEvent()
	//
	// Description:
	//
	//    This method receives a vector of events back from the DPM.  This vector
	//    may contain events to be reported to the user.
	//
	// Parameters:
	//
	//    events - the vector of events received.
	//
	// Returns:
	//
	//    void 
	//
	// ----------------------------------------------------------------------
    public void updateEvent(Vector events) throws RemoteException;
	
}
