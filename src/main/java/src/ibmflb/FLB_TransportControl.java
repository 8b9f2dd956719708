/*
 * Relays packets for one control panel: packets arriving at transportHandler are traced and
 * forwarded to the application's sendToServer, and sendToHod traces a buffer and hands it to every
 * registered Terminal as a "receive" TransportEvent. Forwarding depends on the panel's component
 * name: when it equals the resource looked up under "NCCF", packets pass only while the
 * application is logged on and go unchanged with code 13; for other components they pass only
 * after the panel's session has started and go with code 12 behind a header formatted in the host
 * code page.
 */
package src.ibmflb;

import com.ibm.eNetwork.beans.HOD.Terminal;
import com.ibm.eNetwork.beans.HOD.event.TransportEvent;
import com.ibm.eNetwork.beans.HOD.event.TransportListener;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Vector;

/***************************************************************************/
/*      Segment Name:   Source code for Transport Control                  */
/*                                                                         */
/*                                                                         */
/***************************************************************************/
public class FLB_TransportControl
        implements TransportListener {
   /**
    * Listeners are cast to Terminal in fireEvent, and the add and remove methods accept only
    * Terminals.
    */
   protected Vector listeners = new Vector();
   private transient FLB_FlScrControlPanel thePanel;
   private transient FLB_NVClient theAppl;

   /***************************************************************************/
   /* CONSTRUCTOR                                                             */
   /***************************************************************************/
   public FLB_TransportControl(FLB_FlScrControlPanel cntlPnl) {

      thePanel = cntlPnl;
      // The application object is taken from the panel once, so the panel must already hold it
      // when this is constructed.
      theAppl = thePanel.theAppl;


   }


   /***************************************************************************/
   /* handle incoming session packet                                          */
   /***************************************************************************/
   public void transportHandler(TransportEvent event) {

      // Fixed replacement packet, used as-is when an incoming packet starts with the same eight
      // bytes as this array.
      byte[] nccfNotAvail = {(byte) 0x88, (byte) 0x00, 0x17, (byte) 0x81,
                             (byte) 0x81, 0x01, 0x00, 0x00, 0x50, 0x00, 0x18,
                             0x00, 0x00, 0x01, 0x00, 0x60, 0x00, 0x01, 0x00,
                             0x60, 0x06, 0x0c, 0x07, (byte) 0x80, 0x00, 0x11,
                             (byte) 0x81, (byte) 0xa6, 0x00, 0x00, 0x0b, 0x01,
                             0x00, 0x00, 0x50, 0x00, 0x18, 0x00, 0x50, 0x00,
                             0x18, 0x00, 0x16, (byte) 0x81, (byte) 0x86,
                             0x00, 0x08, 0x00, (byte) 0xf4, (byte) 0xf1,
                             (byte) 0xf1, (byte) 0xf2, (byte) 0xf2, (byte) 0xf3,
                             (byte) 0xf3, (byte) 0xf4, (byte) 0xf4, (byte) 0xf5,
                             (byte) 0xf5, (byte) 0xf6, (byte) 0xf6, (byte) 0xf7,
                             (byte) 0xf7, 0x00, 0x0d, (byte) 0x81, (byte) 0x87,
                             0x04, 0x00, (byte) 0xf0, (byte) 0xf1, (byte) 0xf1,
                             (byte) 0xf2, (byte) 0xf2, (byte) 0xf4, (byte) 0xf4,
                             0x00, 0x06, (byte) 0x81, (byte) 0x88, 0x00, 0x01,
                             0x00, 0x09, (byte) 0x81, (byte) 0xa8, 0x02, 0x00,
                             (byte) 0xf0, (byte) 0xff, (byte) 0xff, 0x00, 0x06,
                             (byte) 0x81, (byte) 0x99, 0x00, 0x00, 0x00, 0x1b,
                             (byte) 0x81, (byte) 0x85, (byte) 0x82, 0x00, 0x06,
                             0x0c, 0x00, 0x00, 0x00, 0x01, 0x07, 0x00, 0x00,
                             0x00, 0x02, (byte) 0xb9, 0x00, 0x25, 0x01, 0x00,
                             (byte) 0xf1, 0x03, (byte) 0xc3, 0x01, 0x36, 0x00,
                             0x0d, (byte) 0x81, (byte) 0x80, (byte) 0x80,
                             (byte) 0x81, (byte) 0xa6, (byte) 0x86, (byte) 0x87,
                             0x08, (byte) 0xa8, (byte) 0x99, (byte) 0x85
      };

      byte[] buffer = event.getBuffer();
      byte[] msgBuffer;
      Object parms[];
      int ln = event.getLength();
      // Only the first ln bytes, per the event's length, are copied, so msgBuffer.length equals ln
      // unless replaced below.
      msgBuffer = new byte[ln];

      for (int i = 0; i < ln; i++)
      {
         msgBuffer[i] = buffer[i];
      }
      Integer i2;

      // Wrapped before any replacement, so a replaced packet is traced with the original incoming
      // length.
      i2 = new Integer(ln);

      // The length check keeps indexes 0 to 7 in range before the bytes are compared.
      if ((msgBuffer.length > 7) &&
          (msgBuffer[0] == (byte) 0x88) &&
          (msgBuffer[1] == 0) &&
          (msgBuffer[2] == (byte) 0x17) &&
          (msgBuffer[3] == (byte) 0x81) &&
          (msgBuffer[4] == (byte) 0x81) &&
          (msgBuffer[5] == 1) &&
          (msgBuffer[6] == (byte) 0x00) &&
          (msgBuffer[7] == (byte) 0x00))
      {
         msgBuffer = nccfNotAvail;
      }
      // Packets that arrive before login, or before the panel's session start, are dropped without
      // tracing.
      if (thePanel.theComp.equals((String)
             theAppl.FLBrb.handleGetObject("NCCF")))
      {
         if (!theAppl.loggedon)
         {
            return;
         }
      }
      else
      {
         if (!thePanel.sessStrt)
         {
            return;
         }
      }

      if (thePanel.theComp.equals((String)
             theAppl.FLBrb.handleGetObject("NCCF")))
      {
         parms = new Object[3];
         parms[0] = msgBuffer;
         parms[1] = thePanel.theComp;
         parms[2] = i2;
         theAppl.traceObj.traceRecord(5, parms);

         theAppl.sendToServer(null, 0, 13, msgBuffer);

      }
      else
      {
         parms = new Object[3];
         parms[0] = msgBuffer;
         parms[1] = thePanel.theComp;
         parms[2] = i2;
         theAppl.traceObj.traceRecord(5, parms);

         MessageFormat mf = new MessageFormat((String)
                theAppl.FLBrb.handleGetObject("cnme1102 hodsend"));
         Object[] printargs = new Object[1];
         printargs[0] = thePanel.theComp;
         byte[] hdr;
         try
         {
            // The component name fills the resource pattern and the text is encoded in the host
            // code page; an unsupported code page gives an empty header, so the packet goes
            // unprefixed.
            hdr = mf.format(printargs).getBytes(theAppl.hostCodePage);
         }
         catch (UnsupportedEncodingException e)
         {
            hdr = new byte[0];
         }

         int i3;
         // Header then packet: a 10-byte header and a 40-byte packet give 50 bytes with the packet
         // starting at index 10.
         byte[] S = new byte[hdr.length + msgBuffer.length];
         for (i3 = 0; i3 < hdr.length; i3++)
         {
            S[i3] = hdr[i3];
         }
         for (i3 = 0; i3 < msgBuffer.length; i3++)
         {
            S[hdr.length + i3] = msgBuffer[i3];
         }
         theAppl.sendToServer(null, 0, 12, S);


      }

   }

   /***************************************************************************/
   /* send data to HOD                                                        */
   /***************************************************************************/
   public void sendToHod(byte[] buf) {

      Object parms[];

      parms = new Object[2];
      parms[0] = buf;
      parms[1] = thePanel.theComp;
      theAppl.traceObj.traceRecord(4, parms);


      // The whole buffer is delivered, with this object as the event source.
      fireEvent(new TransportEvent(this, "receive", buf, buf.length));

   }

   /***************************************************************************/
   /* Fire transport event to whoever is listening to the event               */
   /***************************************************************************/
   public void fireEvent(TransportEvent te) {
      Vector targets;
      synchronized (this) {

         // The loop runs over a snapshot, so a listener added or removed during delivery does not
         // shift its indexes.
         targets = (Vector) listeners.clone();
      }


      for (int i = 0; i < targets.size(); i++)
      {
         Terminal tl =
                (Terminal)
                targets.elementAt(i);

         tl.transportHandler(te);
      }
   }


   /***************************************************************************/
   /* Add listener to this event                                              */
   /***************************************************************************/
   public void addTransportListener(com.ibm.eNetwork.beans.HOD.Terminal newListener) {
      // No duplicate check; a terminal added twice receives each event twice.
      listeners.addElement(newListener);
   }


   /***************************************************************************/
   /* remove the given terminal as listener to this event                     */
   /***************************************************************************/
   public void removeTransportListener(com.ibm.eNetwork.beans.HOD.Terminal newListener) {
      // Removes only the first occurrence of the terminal.
      listeners.removeElement(newListener);
   }

}
