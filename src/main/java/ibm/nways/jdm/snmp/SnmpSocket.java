package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.Queue;
import ibm.nways.jdm.common.Timer;
import ibm.nways.jdm.common.TimerService;
import ibm.nways.jdm.common.Wakeable;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class delivers the SNMP PDU's using a shared socket.  
 * <P>Users should NOT create objects of this class nor cast class variables to this class' type.  It is used internally By SnmpSession for transmitting Snmp requests over DatagramSockets.
 * @see ibm.nways.jdm.snmp.SnmpSession
 */
class SnmpSocket extends Thread implements Wakeable {
	private int nextReqId; // The last request ID issued.
	private int nextPollId; // The last poll ID issued.
	protected InetAddress ipaddr; // The IP address of the agent.
	// This is needed to send
	// DatagramPackets
	// The DatagramSocket which
	// does the SNMP traffic.
	private DatagramSocket sock;

	// A Hashtable keyed by
	// Integer (request-id)
	// which contains
	// PendingResponse objects
	private Hashtable pendingRsps;
	// Has this thread started?
	private boolean started;
	// Allows the thread to gracefully end its run loop.
	private boolean running;
	// Number of Sessions associated with
	// this socket.
	protected int useCount;

	/**
	 * This constructor can only be called from package-private methods.
	 * @param agent
	 */
	protected SnmpSocket(InetAddress agent) throws SnmpSocketException {
		this.ipaddr = agent;
		started = false;
		running = false;

		pendingRsps = new Hashtable();
		nextReqId = 1;
		nextPollId = 1073741824;

		useCount = 1;
		// Allocate our own DatagramSocket.

		try {
			sock = new DatagramSocket();
			sock.setSoTimeout(Integer.MAX_VALUE); 
		} catch (Exception e) {
			sock = null;
			started = false;
			e.printStackTrace();// Abandon this object - not enough resources
		}
	}

	// A particular session has closed. Clear all the requests that were
	// submitted to YOU from the pending responses.

	protected void closedSession(SnmpSession s) {
		while (hasPendingFor(s)) {
			Enumeration e = pendingRsps.keys();
			while (e.hasMoreElements()) {
				Integer reqID = (Integer) e.nextElement();
				PendingResponse origReq = null;

				synchronized (this) {
					origReq = (PendingResponse) pendingRsps.get(reqID);
					if ((origReq == null) || (origReq.session != s))
						origReq = null;
					else
						pendingRsps.remove(reqID);
				}

				if (origReq != null) { // It was me that was removed - respond
					// with the poison pill.

					SnmpPDU poisonPill = origReq.session.makePDU();
					// 102 => session closed
					poisonPill.errorStatus = 102;

					// Clone all the elements needed to match up a response
					// from the poison pill.

					poisonPill.requestId = origReq.reqID;
					poisonPill.operation = 2;
					poisonPill.correlator = origReq.correlator;

					// This is safe to call without locking this, as the
					// destination queue will not be shared.
					origReq.handleResponse(poisonPill);
				}
			}
			// Check to see if the sock task has managed to slip something
			// into the pending queue, AFTER smashing it with the
			// poison pill.
		}
	}

	private synchronized boolean hasPendingFor(SnmpSession s) {
		Enumeration e = pendingRsps.elements();
		while (e.hasMoreElements())
			if (((PendingResponse) e.nextElement()).session == s)
				return true;
		return false;
	}

	protected DatagramPacket encodeThePDU(
		SnmpSession session,
		SnmpPDU thePDU,
		boolean poll) {
		DatagramPacket thePacket = null;

		if (session.securityInfo instanceof SessionInfoCommString) {
			if (thePDU.operation == 3)
				/* Set communityString to the set community string */
				thePDU.communityString =
					((SessionInfoCommString) session
						.securityInfo).setCommunityNameOctet;
			else
				/* Set communityString to the get community string */
				thePDU.communityString =
					((SessionInfoCommString) session
						.securityInfo).getCommunityNameOctet;
		}
		if (running) { //If it's not set true, fall through and error out!
			if (poll) // Get the next poll ID
				thePDU.requestId = RequestId.newPollId();
			else // Get the next request ID
				thePDU.requestId = RequestId.newRequestId();
			try {
				byte[] bytes = thePDU.encode(session.securityInfo);
				thePacket =
					new DatagramPacket(
						bytes,
						bytes.length,
						ipaddr,
						session.remotePort);

			} catch (SnmpEncodeException e) {
				e.printStackTrace();
			}
		}
		return thePacket;
	}

	protected InetAddress getIpAddress() {
		return this.ipaddr;
	}

	// The closedown request is only honoured when it comes from this host.
	private static boolean isLocalSender(DatagramPacket pkt) {
		InetAddress from = pkt.getAddress();
		if (from == null)
			return false;
		if (from.isLoopbackAddress() || from.isAnyLocalAddress())
			return true;
		try {
			return NetworkInterface.getByInetAddress(from) != null;
		} catch (SocketException e) {
			return false;
		}
	}

	protected int getLocalPort() {
		int port = 0;

		if (this.sock != null) {
			port = this.sock.getLocalPort();
		}
		return port;
	}

	protected boolean isReady() {
		return started;
	}

	///////////////////////////////////////////////////////////////////////
	// The SnmpSocket thread does the following:
	//
	// loop receiving packets - block on the socket
	// extract the Request ID from the response
	// stop the associated retry timer for that request
	// give the response to the queue associated with the request
	// remove the request from the pendingRsps list
	public void run() {
		if (sock == null)
			return;
		byte[] buffer = new byte[32768];
		started = true;
		running = true;
		synchronized (this) {
			notifyAll();
		}
		while (running) {

			// Construct a datagram packet to receive a response
			DatagramPacket pkt = new DatagramPacket(buffer, (buffer.length));
			try {
				sock.receive(pkt);

				//Decode the version and length of the response just read.
				byte[] opts = pkt.getData();

				if (opts[0] != 0) { // It's not the closing packet
					SnmpPDU RspPDU = null; // The response	
					boolean isv3 = false;
					Integer tmp_request_id = null;

					try {
						// The version byte follows the sequence header.
						if (opts[1 + SnmpBERlength.size(opts, 1) + 2] == 0) {

							RspPDU = new SnmpPDU(opts, pkt.getLength());

						} else if (
							opts[1 + SnmpBERlength.size(opts, 1) + 2] == 1) {

							RspPDU = new SnmpV2PDU(opts, pkt.getLength());

						} else if (
							opts[1 + SnmpBERlength.size(opts, 1) + 2] == 3) {

							isv3 = true;
							tmp_request_id =
								new Integer(SnmpPDU.getMessageId(opts));

							PendingResponse origReq = null;
							// Recover the original request and hang the response
							// onto the queue for processing.

							synchronized (this) {
								origReq =
									(PendingResponse) pendingRsps.get(
										tmp_request_id);
							}

							if (origReq != null) {
								try {
									RspPDU =
										origReq.session.decodeMessage(
											opts,
											pkt.getLength());

								} catch (Exception e) {
									// Tell the waiting requester that the
									// response could not be decoded.

									RspPDU = origReq.session.makePDU();
									RspPDU.errorStatus = 103;
								}
							}
						} else
							throw new Exception();

					} catch (Exception e) {
						// We failed to decode the response.
						try {
							System.out.println(
								"Received some kind of bad response.");
							System.out.println(
								"Length of response is:"
									+ pkt.getLength());
							OctetString os;
							byte[] respPdu = new byte[pkt.getLength()];
							System.arraycopy(
								pkt.getData(),
								0,
								respPdu,
								0,
								respPdu.length);
							os = new OctetString(respPdu);
							System.err.println(
								"Unable to decode the following PDU: " + os);
						} catch (Exception logErr) {
							System
								.out
								.println(
									"Received some kind of bad response which could not not be dumped.");
							logErr.printStackTrace();
						}
						continue;
					}

					PendingResponse origReq = null;
					// Recover the original request and hang the response
					// onto the queue for processing.

					if (RspPDU != null) {
						if (isv3) {
						} else
							tmp_request_id = new Integer(RspPDU.requestId);
						synchronized (this) {
							origReq =
								(PendingResponse) pendingRsps.remove(
									tmp_request_id);
						}
					}

					if (origReq != null) {
						// Cancel the timeout timer.
						TimerService.cancelWakeUp(origReq.timer);
						// Did we need to retransmit using a smaller buffer?
						if (RspPDU.errorStatus == 1) {
							// post this message to the debug out moutput stream if present.
							PrintStream traceOutput =
								SnmpV1API.getTraceFile();
							if (traceOutput != null)
								traceOutput.println(
									"SnmpSocket:Too Big handler invoked: "
										+ RspPDU.toString());
							// We send the retries from a different thread, seeing as we need to
							// send them serially.

							(new toobighandler(origReq)).start();
						} else {
							int elapsed =
								(int) (System.currentTimeMillis()
									- origReq.sendTime);
							// Update the generic, and session-specific statistics.
							origReq.session.stats.incrReceives(
								elapsed,
								RspPDU.varBindListSize());
							SnmpV1API.getSnmpStats().incrReceives(
								elapsed,
								RspPDU.varBindListSize());
							RspPDU.correlator = origReq.correlator;

							PrintStream traceOutput =
								SnmpV1API.getTraceFile();

							if (traceOutput != null) {
								Date currentTime = new java.util.Date();
								traceOutput.println(
									"<== Response from "
										+ origReq.session.currentHostname
										+ " received at "
										+ currentTime
										+ ", by "
										+ Thread.currentThread()
										+ "\n"
										+ RspPDU);
							}
							origReq.handleResponse(RspPDU);
						}
					}

				} else if (opts[0] == 0 && isLocalSender(pkt)) { //  The magic closedown request.
					//  Close the socket and stop the run loop.
					synchronized (this) {
						running = false;
						sock.close();
					}
				}
			} catch (InterruptedIOException ex) {
				//do nothing
			} catch (IOException e) {
				System.err.println(
					"SnmpSocket::run - error on receive - " + e.toString());
			}
			pkt = null;

		}
	}

	/**
	 * used called to send an SNMP PDU over this socket.
   *
   * @param	sess is a reference to the session that has the information
   * 				relative to communicating with the agent
	 * @param	pdu is a reference to the manually constructed PDU.
	 * @param	clntQueue is a reference to the Queue that contains the Snmp_queue_callback
	 * 				entries that are associated with this PDU.
	 * @param	cback is a reference to a user-written callback implementation.
	 * @param	cookie is a reference to an opaque object passed over to the next level
	 * 				callback invocations.
	 */
	protected boolean send(
		SnmpSession sess,
		SnmpPDU thePDU,
		Queue clntQueue,
		Snmp_callback cback,
		Object cookie,
		boolean reverse) {

		PendingResponse outstandingReq =
			new PendingResponse(
				sess,
				0,
				sess.retries,
				sess.timeout,
				null,
				thePDU.correlator,
				clntQueue,
				cback,
				cookie);

		Timer tQE = null;
		DatagramPacket aDatagram = null;
		boolean result = true;
		SnmpPDU poisonPill = null;

		if (sess.transmit_state == 1) {
			// Transmission is switched off; answer with an error.
			poisonPill = outstandingReq.session.makePDU();
			poisonPill.errorStatus = 100;
		}

		else if (sess.isSwitching() && !reverse) {
			// Tell the guy who connected that we will not send at this time...
			poisonPill = outstandingReq.session.makePDU();//make a pdu
			poisonPill.errorStatus = 100;
		}

		else {
			// Get the packet to send
			aDatagram = encodeThePDU(sess, thePDU, false);

			if ((aDatagram == null) || (!running) || (sess.closed))
				{
				// send an error PDU to the poor guy to say that sending failed.
				// make a fresh one from the template given to us by the session
				// we already have our reverse pointers set.
				// 100 => timeout or transmission off
				// 101 => send error
				// 102 => session closed or encode failure
				// 103 => response could not be decoded
				poisonPill = outstandingReq.session.makePDU();
				poisonPill.errorStatus = 102;
				result = false;
			} else {
				// Add the request and the pdu to the pending responses queue.
				outstandingReq.pack = aDatagram;
				outstandingReq.reqID = thePDU.getCorrelatorValue();

				// We need to protect the outstanding queue with the socket lock.

				Integer tmpInteger = new Integer(outstandingReq.reqID);

				synchronized (this) {
					pendingRsps.put(tmpInteger, outstandingReq);

					// Schedule a wakeup so that we can time out if no
					// response comes back.
					tQE =
						TimerService.scheduleWakeUp(
							sess.timeout,
							this,
							outstandingReq);
					outstandingReq.timer = tQE;
				}

				try {
					sock.send(aDatagram);
					outstandingReq.session.stats.incrSends(
						thePDU.varBindListSize());
					SnmpV1API.getSnmpStats().incrSends(
						thePDU.varBindListSize());
				} catch (Exception e) {
					// remove the packet from the pending responses queue.

					synchronized (this) {
						pendingRsps.remove(tmpInteger);
						TimerService.cancelWakeUp(tQE);
					}

					result = false;
					// make a canned poison pill.
					poisonPill = outstandingReq.session.makePDU();
					poisonPill.errorStatus = 101;
					//Error sending this messages

				}
			}
		}

		if (poisonPill == null) {
			PrintStream traceOutput = SnmpV1API.getTraceFile();
			if (traceOutput != null) {
				Date currentTime = new java.util.Date();
				traceOutput.println(
					"==> Sent request to "
						+ outstandingReq.session.currentHostname
						+ " at "
						+ currentTime
						+ ", by "
						+ Thread.currentThread()
						+ "\n"
						+ thePDU);
			}
		} else {
			// Clone all the elements needed to match up a response
			//	from the poison pill.			
			poisonPill.requestId = thePDU.requestId;
			poisonPill.operation = 2;
			poisonPill.correlator = thePDU.correlator;

			PrintStream traceOutput = SnmpV1API.getTraceFile();
			if (traceOutput != null) {
				Date currentTime = new java.util.Date();
				String category = "send error";
				if (poisonPill.errorStatus == 102)
					category = "closed session";
				else if (sess.transmit_state == 1)
					category = "timeoout without transmit to clear messages";
				traceOutput.println(
					"Send failed to "
						+ outstandingReq.session.currentHostname
						+ " at "
						+ currentTime
						+ ", by "
						+ Thread.currentThread()
						+ " due to "
						+ category
						+ "\n"
						+ thePDU);
			}
			outstandingReq.handleResponse(poisonPill);
			// This is safe to call without locking this, as the
			// destination queue will not be shared.
		}

		return (result);
	}

	// Accepts a DatagramPacket which is already encoded. Useful
	// for SnmpClients which use threads, as the encode of the packet can
	// run in a different thread to the send.

	protected boolean send(
		SnmpSession sess,
		SnmpPDU thePdu,
		DatagramPacket thePacket,
		Queue clntQueue,
		Snmp_callback cback,
		Object cookie) {
		int reqID = 0;
		boolean result = true;
		PendingResponse outstandingReq =
			new PendingResponse(
				sess,
				0,
				sess.retries,
				sess.timeout,
				null,
				thePdu.correlator,
				clntQueue,
				cback,
				cookie);
		Timer tQE = null;
		SnmpPDU poisonPill = null;

		reqID = RequestId.newPollId();

		if (sess.transmit_state == 1) {
			// Transmission is switched off; answer with an error.
			poisonPill = outstandingReq.session.makePDU();
			poisonPill.errorStatus = 100;
		} else if (sess.isSwitching()) {
			// Tell the guy who connected that we will not send at this time...
			poisonPill = outstandingReq.session.makePDU();//make a pdu
			poisonPill.errorStatus = 100;
		} else {
			outstandingReq.pack = thePacket;
			outstandingReq.reqID = reqID;
			thePdu.requestId = reqID;
			if ((thePacket != null) && (running) && !(sess.closed)) { 
				// Patch the new poll ID into the encoded request ID bytes.
				byte[] rawPdu = thePacket.getData();
				rawPdu[thePdu.requestIdPos] = (byte) ((reqID >> 24) & 0xff);
				rawPdu[thePdu.requestIdPos + 1] =
					(byte) ((reqID >> 16) & 0xff);
				rawPdu[thePdu.requestIdPos + 2] =
					(byte) ((reqID >> 8) & 0xff);
				rawPdu[thePdu.requestIdPos + 3] = (byte) ((reqID) & 0xff);
				// We need to protect the outstanding queue with the socket lock.
				Integer tmpInteger = new Integer(reqID);

				synchronized (this) {
					pendingRsps.put(tmpInteger, outstandingReq);

					// Schedule a wakeup so that we can time out if no
					// response comes back.

					tQE =
						TimerService.scheduleWakeUp(
							sess.timeout,
							this,
							outstandingReq);
					outstandingReq.timer = tQE;
				}

				try {
					sock.send(thePacket);
					outstandingReq.session.stats.incrSends(
						thePdu.varBindListSize());
					SnmpV1API.getSnmpStats().incrSends(
						thePdu.varBindListSize());

				} catch (IOException e) {
					// remove the packet from the pending responses queue.

					synchronized (this) {

						pendingRsps.remove(tmpInteger);

						TimerService.cancelWakeUp(tQE);
					}

					result = false;
					poisonPill = outstandingReq.session.makePDU();
					poisonPill.errorStatus = 101;
					//Error sending this messages

				}
			}

			//failed.
			else {
				// See comment above about error codes.
				result = false;
				poisonPill = outstandingReq.session.makePDU();
				poisonPill.errorStatus = 102;
			}
		}
		if (poisonPill == null) {
			PrintStream traceOutput = SnmpV1API.getTraceFile();
			if (traceOutput != null) {
				Date currentTime = new java.util.Date();
				traceOutput.println(
					"==> Sent request to "
						+ outstandingReq.session.currentHostname
						+ " at "
						+ currentTime
						+ ", by "
						+ Thread.currentThread()
						+ "\n"
						+ thePdu);
			}
		} else {
			// Clone all the elements needed to match up a response
			//	from the poison pill.			
			poisonPill.requestId = reqID;
			poisonPill.operation = 2;
			poisonPill.correlator = thePdu.correlator;

			PrintStream traceOutput = SnmpV1API.getTraceFile();
			if (traceOutput != null) {
				Date currentTime = new java.util.Date();
				String category = "send error";
				if (poisonPill.errorStatus == 102)
					category = "closed session";
				else if (sess.transmit_state == 1)
					category = "timeoout without transmit to clear messages";
				traceOutput.println(
					"Send failed to "
						+ outstandingReq.session.currentHostname
						+ " at "
						+ currentTime
						+ ", by "
						+ Thread.currentThread()
						+ " due to "
						+ category
						+ "\n"
						+ thePdu);
			}

			// This is safe to call without locking this, as the
			// destination queue will not be shared.
			outstandingReq.handleResponse(poisonPill);
		}
		return (result);
	}

	/**
	 * called as part of the PendingReponse registration.
	 */
	public void wakeUp(Object cookie) {
		PendingResponse origReq = (PendingResponse) cookie;
		Timer tQE = null;
		boolean found = false;
		boolean doRetry = false;

		Integer tmpInteger = new Integer(origReq.reqID);

		synchronized (this) {
			if (pendingRsps.containsKey(tmpInteger)) {
				// The response packet still exists on the queue. Send
				// another and reschedule the timer, unless the limit
				// has expired.

				found = true;
				origReq.retries--;
				if (origReq.retries < 0) {
					pendingRsps.remove(tmpInteger);

				} else {
					doRetry = true;

					// Double the timeout for the next attempt.
					origReq.timeout += origReq.timeout;
					// Schedule a wakeup so that we can time out if no
					// response comes back.

					origReq.timer =
						TimerService.scheduleWakeUp(
							origReq.timeout,
							this,
							origReq);
					tQE = origReq.timer;
				}
			}
		}

		// Send the retry outside the lock, in case the response
		// arrives very quickly.

		if (doRetry) {
			try {
				sock.send(origReq.pack);
				origReq.session.stats.incrRetries();
				SnmpV1API.getSnmpStats().incrRetries();
			} catch (IOException e) {

				synchronized (this) {
					// remove the packet from the pending responses queue. 
					origReq.retries = -1;
					pendingRsps.remove(tmpInteger);
					TimerService.cancelWakeUp(tQE);
				}
			}
		}

		if (found) { // Does the response exist in  the queue? If it didn't that means it'll beng sent back to him anyway.

			if (origReq.retries < 0) {
				byte[] thePDU = origReq.pack.getData();
				byte version = thePDU[1 + SnmpBERlength.size(thePDU, 1) + 2];

				// make the poison pill and push it back up the queue.
				SnmpPDU poisonPill = origReq.session.makePDU();
				poisonPill.errorStatus = 100;
				poisonPill.operation = 2;
				poisonPill.requestId = origReq.reqID;
				poisonPill.correlator = origReq.correlator;

				int elapsed =
					(int) (System.currentTimeMillis() - origReq.sendTime);
				// Record the timeout for the session and globally.
				origReq.session.stats.incrTimeouts();
				origReq.session.stats.incrReceives(elapsed, 0);
				SnmpV1API.getSnmpStats().incrTimeouts();
				SnmpV1API.getSnmpStats().incrReceives(elapsed, 0);

				PrintStream traceOutput = SnmpV1API.getTraceFile();
				if (traceOutput != null) {
					Date currentTime = new java.util.Date();
					traceOutput.println(
						"<== Response "
							+ origReq.reqID
							+ " from "
							+ origReq.session.currentHostname
							+ " timed out at "
							+ currentTime
							+ ", by "
							+ Thread.currentThread());
				}
				origReq.handleResponse(poisonPill);

			} else {
				PrintStream traceOutput = SnmpV1API.getTraceFile();
				if (traceOutput != null) {
					Date currentTime = new java.util.Date();
					traceOutput.println(
						"<== Response "
							+ origReq.reqID
							+ " from "
							+ origReq.session.currentHostname
							+ " retrying "
							+ currentTime
							+ " remaining retries = "
							+ origReq.retries
							+ " out of "
							+ origReq.session.retries
							+ ", timeout = "
							+ (origReq.timeout / 2)
							+ ", by "
							+ Thread.currentThread());
				}
				// we weren't timed out yet.
			}
		}
	}

};
