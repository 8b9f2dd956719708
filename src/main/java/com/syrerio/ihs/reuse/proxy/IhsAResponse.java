package com.syrerio.ihs.reuse.proxy;

import com.syrerio.ihs.client.commondefs.IhsAException;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 * This is the base for all responses. The stream layout is the IhsAMessage fields, then
 * correlator, reason code and exception, in that order.
 */
public abstract class IhsAResponse extends IhsAMessage implements IhsIResponse
{
	 private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
	 private final static String CLASS_NAME = "IhsAResponse";
	 private final static String RASwObject = CLASS_NAME + ":writeObject";
	 private final static String RASrObject = CLASS_NAME + ":readObject";
	 
	 public final static short RSP_RESPONSE_TO_SERVER_REQ = 0x1103;
	 
	 private IhsASerializableException  except_ = null;
	 /**
	  * The value is 0 until set. It must be copied from the request so the sender can match this
	  * response to it.
	  */
	 private int correlator_    =  0;
	 private int reasonCode_    =  0;
	 
	 public IhsAResponse ()
	 {
		 super(MESSAGE_TYPE_RESPONSE);
	 }

	 public int getCorrelator() {
		return correlator_;
	 }
	 
	 public IhsAException getException() {
		return except_;
	 }

	 public final int getReasonCode() {
		return reasonCode_;
	 }


	    /** Read all the response data from the stream.
	     *
	     *@param  iOS                       the stream.
	     *@exception  IhsCouldNotDeserializeEx  If there is a problem reading the data
	     */
	    public void readObject(IhsObjInputStream iOS) throws
	       IhsCouldNotDeserializeEx, IOException
	    {

	       /*-----------------*/
	       /*--- Init RAS. ---*/
	       /*-----------------*/
	       boolean ras_trace_on    = IhsRAS.traceOn(32, 2);
	       long ras_perf_handle    = 0;
	       // toString runs only when tracing is on. At this point it still shows the state from
	       // before the read.
	       if ( ras_trace_on )
	          ras_perf_handle    = IhsRAS.methodEntry(RASrObject, toString());

	       /*-------------------------------*/
	       /*--- Read the parent's data. ---*/
	       /*-------------------------------*/
	       super.readObject(iOS);

	       /*--------------------------------*/
	       /*--- Read this object's data. ---*/
	       /*--------------------------------*/
	       correlator_ = iOS.readInt();
	       // The value goes through the final setter, so subclasses cannot intercept it.
	       this.setReasonCode(iOS.readInt());
	       // A ClassCastException is raised if the stream holds an object of another type here.
	       except_ = (IhsASerializableException)iOS.readAnObject();

	       /*----------------*/
	       /*--- End RAS. ---*/
	       /*----------------*/
	       if ( ras_trace_on )
	          IhsRAS.methodExit(RASrObject, ras_perf_handle, toString());

	       return;
	    }

		 public void setCorrelator(int correlator) {
		    	correlator_ = correlator;
		}
		 
		 public void setException(IhsASerializableException e) {
		    	except_ = e;
		}

		 public final void setReasonCode(int reasonCode) {
		    	reasonCode_ = reasonCode;
		}

	    /** Creates a string to display the data in this object.
	     *
	     */
	    public String toString()
	    {
	       StringBuffer s = new StringBuffer();
	       s.append("IhsAResponse[super=");
	       s.append(super.toString());
	       s.append(", corrID=");
	       s.append(getCorrelator());
	       s.append(", reason=");
	       s.append(getReasonCode());
	       s.append(", exc=");
	       // The exception is formatted through IhsRAS, not by calling its toString directly.
	       s.append(IhsRAS.toString(getException()));
	       s.append("]");
	       return s.toString();
	    }

	    /** Write all the response data to the stream.
	     *
	     *@param  iOS                       the stream.
	     *@exception  IhsCouldNotSerializeEx    If there is a problem writing the data
	     */
	    public void writeObject(IhsObjOutputStream iOS) throws
	       IhsCouldNotSerializeEx, IOException
	    {

	       /*-----------------*/
	       /*--- Init RAS. ---*/
	       /*-----------------*/
	       boolean ras_trace_on    = IhsRAS.traceOn(32, 2);
	       long ras_perf_handle    = 0;
	       // The write order must match readObject: parent, correlator, reason code, exception.
	       if ( ras_trace_on )
	          ras_perf_handle    = IhsRAS.methodEntry(RASwObject, toString());

	       /*-------------------------------*/
	       /*--- Write the parent's data. ---*/
	       /*-------------------------------*/
	       super.writeObject(iOS);

	       /*--------------------------------*/
	       /*--- Write this object's data. ---*/
	       /*--------------------------------*/
	       iOS.writeInt(correlator_);
	       iOS.writeInt(this.getReasonCode());
	       iOS.writeAnObject(except_);

	       /*----------------*/
	       /*--- End RAS. ---*/
	       /*----------------*/
	       if ( ras_trace_on )
	          IhsRAS.methodExit(RASwObject, ras_perf_handle);

	       return;
	    }

}
