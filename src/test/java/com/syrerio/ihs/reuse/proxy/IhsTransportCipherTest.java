/*
 * Round-trips objects through IhsObjOutputStream and IhsObjInputStream, in memory or over a
 * loopback socket pair where each end wraps its own socket in an IhsPartnerComm, and scans the
 * written bytes for plaintext with contains. Two tests feed malformed input and expect
 * IOException. One points IhsPartnerProxy's static PORT at a local listener, so the test can play
 * the partner while disconnect runs, and restores PORT afterwards.
 */
package com.syrerio.ihs.reuse.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/**
 * The transport cipher both partners share: encrypted strings and GCS-framed packets read back as
 * written, and neither crosses the wire in clear.
 */
public class IhsTransportCipherTest
{
  /**
   * Slides a window of the UTF-8 bytes of text over data one offset at a time; an empty text
   * matches at offset 0, and a text longer than data skips the loop and gives false.
   */
  private static boolean contains(byte[] data, String text)
  {
    byte[] t = text.getBytes(StandardCharsets.UTF_8);
    for (int i = 0; i + t.length <= data.length; i++)
      if (Arrays.equals(Arrays.copyOfRange(data, i, i + t.length), t))
        return true;
    return false;
  }

  /** A password field as the sign-on request carries it. */
  public static class Secret implements IhsISerializable
  {
    /**
     * readObject must read in the order writeObject writes, encrypted password first; after_
     * checks that the stream is still aligned once the encrypted field has been consumed.
     */
    String password_;
    String after_;

    public Secret()
    {
    }

    public void readObject(IhsObjInputStream in) throws IhsCouldNotDeserializeEx, IOException
    {
      password_ = in.readEncryptedString();
      after_ = in.readString();
    }

    public void writeObject(IhsObjOutputStream out) throws IhsCouldNotSerializeEx, IOException
    {
      out.writeEncryptedString(password_);
      out.writeString(after_);
    }
  }

  @Test
  public void encryptedStringReadsBackAndIsNotSentInClear() throws Exception
  {
    Secret secret = new Secret();
    // 13 characters: the UTF bytes are padded to two cipher blocks
    secret.password_ = "secretPass123";
    secret.after_ = "after";
    ByteArrayOutputStream wire = new ByteArrayOutputStream();
    new IhsObjOutputStream(wire).writeObject(secret);

    byte[] sent = wire.toByteArray();
    // Any run of the first ten characters left in clear anywhere in the output fails the test.
    assertFalse(contains(sent, "secretPass"));

    Secret back = (Secret) new IhsObjInputStream(new ByteArrayInputStream(sent)).readObject();
    assertEquals("secretPass123", back.password_);
    assertEquals("after", back.after_);
  }

  /**
   * A packet larger than one GCS segment (0x7800 bytes) goes out in several segments through
   * IhsPartnerComm and comes back whole at the partner.
   */
  @Test
  public void multiSegmentPacketCrossesASocket() throws Exception
  {
    // 40000 ASCII characters give 40000 UTF-8 bytes, more than the 30720 (0x7800) of one segment,
    // so at least two segments are sent.
    char[] big = new char[40000];
    for (int i = 0; i < big.length; i++)
      big[i] = (char) ('a' + i % 26);
    String description = new String(big);

    try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
         Socket client = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
         Socket server = listener.accept())
    {
      IhsPartnerComm sender = new IhsPartnerComm(new IhsPartnerProxy(), client);
      IhsPartnerComm receiver = new IhsPartnerComm(new IhsPartnerProxy(), server);

      ByteArrayOutputStream copy = new ByteArrayOutputStream();
      // Copies each bulk write into copy before passing it to the client socket, so the test can
      // inspect what was sent.
      OutputStream tee = new FilterOutputStream(client.getOutputStream())
      {
        public void write(byte[] b, int off, int len) throws IOException
        {
          copy.write(b, off, len);
          out.write(b, off, len);
        }
      };
      new IhsObjOutputStream(tee, sender).writeObject(new IhsErrorSendingToPartnerEx("host", description));

      IhsErrorSendingToPartnerEx back =
        (IhsErrorSendingToPartnerEx) new IhsObjInputStream(server.getInputStream(), receiver).readObject();
      assertEquals(description, back.getDescription());
      assertEquals("host", back.getHostName());
      // The text cycles through the alphabet, so its first 64 characters recur throughout; their
      // absence from the captured bytes shows no segment carried the description in clear.
      assertFalse(contains(copy.toByteArray(), description.substring(0, 64)));
      sender.disconnect();
      receiver.disconnect();
    }
  }

  /** A packet cut short by the end of the stream reads as an IOException. */
  @Test
  public void truncatedPacketIsAnIOException() throws Exception
  {
    try
    {
      // The stream ends after seven bytes, short of a whole packet; the AssertionError from fail
      // is not caught by the IOException handler.
      new IhsObjInputStream(new ByteArrayInputStream(new byte[] { 0, 0, 0, 10, 0, 1, 0 })).readObject();
      fail("a truncated packet was read");
    }
    catch (IOException expected)
    {
    }
  }

  /** A request from the partner while disconnect waits for its last heartbeat's reply is handled, and the reply ends the disconnect. */
  @Test
  public void requestDuringDisconnectIsHandled() throws Exception
  {
    // PORT is private and static, so reflection reads and replaces it; oldPort goes back in
    // finally so later proxies use the original port.
    java.lang.reflect.Field port = IhsPartnerProxy.class.getDeclaredField("PORT");
    port.setAccessible(true);
    Object oldPort = port.get(null);
    try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
    {
      port.set(null, listener.getLocalPort());
      IhsPartnerProxy proxy = new IhsPartnerProxy();
      proxy.connect(new IhsILocalInterface()
      {
        public void handleRequest(IhsARequest r) {}
        public void handleNotify(IhsANotification n) {}
        public boolean lostPartner(String id, Exception e) { return false; }
        public void reconnectedPartner(String id) {}
      }, "127.0.0.1", false);
      // Daemon, so a disconnect that never returns cannot keep the JVM alive once join gives up.
      Thread disconnect = new Thread(proxy::disconnect);
      disconnect.setDaemon(true);
      try (Socket server = listener.accept())
      {
        IhsPartnerComm partner = new IhsPartnerComm(new IhsPartnerProxy(), server);
        // disconnect starts only after the partner's IhsPartnerComm exists; the first object read
        // is the heartbeat request it sends.
        disconnect.start();
        IhsARequest heartBeat = (IhsARequest) new IhsObjInputStream(server.getInputStream(), partner).readObject();
        IhsObjOutputStream out = new IhsObjOutputStream(server.getOutputStream(), partner);
        // The partner's own request comes before the reply, so disconnect must handle it while
        // waiting; the copied correlator ties the reply to the heartbeat.
        out.writeObject(new IhsHeartBeatReq());
        IhsHeartBeatResp reply = new IhsHeartBeatResp();
        reply.setCorrelator(heartBeat.getCorrelator());
        out.writeObject(reply);
        disconnect.join(10000);
        assertFalse("disconnect hangs", disconnect.isAlive());
        partner.disconnect();
      }
    }
    finally
    {
      port.set(null, oldPort);
    }
  }

  /** A segment header whose length is negative ends the read with an IOException, as a lost partner does. */
  @Test
  public void negativeSegmentLengthIsAnIOException() throws Exception
  {
    // processBlocks rewrites the 80 bytes from offset 4 in place, so bytes 0 to 3 stay zero and
    // the bytes set at 70 and at 80 to 83 lie in the processed range.
    byte[] header = new byte[84];
    header[70] = 0x03;                         // the only segment
    Arrays.fill(header, 80, 84, (byte) 0xff);  // length -1
    new IhsObjOutputStream.Helper().processBlocks(true, IhsObjOutputStream.Helper.PROJECT_KEY, new byte[8],
                                                  header, 4, 80, header, 4);

    try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
         Socket client = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
         Socket server = listener.accept())
    {
      IhsPartnerComm receiver = new IhsPartnerComm(new IhsPartnerProxy(), server);
      try
      {
        // The header is read straight from memory; the socket pair only gives the receiver its
        // connection.
        receiver.readStreamData(new DataInputStream(new ByteArrayInputStream(header)));
        fail("a negative segment length was read");
      }
      catch (IOException expected)
      {
      }
      receiver.disconnect();
    }
  }
}
