package com.ibm.eNetwork.HODUtil.services.remote;

interface Constants {   // interface so that it can be inherited

   public final static byte RMIL_VERSION = 2;

   public final static byte RMIL_MODE_NORMAL = 0x01;
   public final static byte RMIL_MODE_SERVLET = 0x07;

   // CWORD: RMIL_VERSION is held in the second most significant byte
   public final static int CWORD_NORMAL = 0x01020000;
   public final static int CWORD_SERVLET = 0x10020000;

   // default java ObjectOutputStream magic #s
   public final static byte OS_MAGIC_1 = (byte) 0xac;
   public final static byte OS_MAGIC_2 = (byte) 0xed;
   public final static byte OS_VERSION_1 = 0x00;
   public final static byte OS_VERSION_2 = 0x05;

   // end of record marker
   public final static byte[] RBUF_EOR_MARKER = new byte[2];

   public static final boolean STREAM_DEBUG = false;
   public static final int STREAM_BUF_SIZE = 4096;

   public static final byte FIRST_BYTE_TELNET = 0x3f;   // ?
   public static final byte FIRST_BYTE_HTTP_GET = 0x47;   // GET
   public static final byte FIRST_BYTE_OBJECT_STREAM = (byte) 0xac;   // java object stream
   public static final byte PING_BYTE = 'y';
}
