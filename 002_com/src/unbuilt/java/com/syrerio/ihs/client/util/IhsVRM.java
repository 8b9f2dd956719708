package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsNumeric;

import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Version, release, modification and patch numbers with an optional beta code and identity.
 * Serialized as four ints, then the beta and id strings.
 */
public class IhsVRM implements IhsISerializable
{
   private static final String CLASS_NAME = "IhsVRM";

   private static final String RAScon =
      CLASS_NAME + ':' + "IhsVRM";

   private static final String RASconArgs =
      CLASS_NAME + ':' +
      "IhsVRM(v,r,m)";

   private static final String RASconString =
      CLASS_NAME + ':' +
      "IhsVRM(string)";

   /**
    * These describe the other argument relative to this object: a higher version here makes
    * compare return OLDER.
    */
   public final static int NEWER = -1;
   public final static int SAME  = 0;
   public final static int OLDER = 1;

   private static final String RAScomp =
      CLASS_NAME + ':' + "compare";

   private static final String RASwriteObject =
      CLASS_NAME + ':' + "writeObject";

   private static final String RASreadObject =
      CLASS_NAME + ':' + "readObject";

   // Members.

   private int    v_;
   private int    r_;
   private int    m_;
   private int    p_;
   private String beta_;
   private String id_;

   /**
    * IhsVRM default constructor.  All attributes are initialized to
    * default values.  This form
    * of constructor should be used when reconstructing
    * the object from an object stream.
    */

   public IhsVRM()
   {
      // Gives all numbers 0, an empty beta and an id of RAScon. Both this trace and the chained
      // constructor's trace run.
      this(0, 0, 0, 0, "", RAScon);

      if (IhsRAS.traceOn(64, 16))
      {
         IhsRAS.methodEntryExit(RAScon, toString());
      }
   }

   /**
    * IhsVRM constructor which takes individual components.
    * <p>
    * @param v  Version number, if unknown specify 0.
    * @param r  Release number, if unkown specify 0.
    * @param m  Modification number, if unkown specify 0.
    * @param p  Patch number, if unknown specify 0.
    * @param beta Optional beta/release candidate, may be null.
    * @param id Identity of entity e.g. module name or component
    *           name.  May be null.
    * <p>
    */

   public IhsVRM(
      int v, int r, int m, int p,
      String beta, String id)
   {
      initialize(v, r, m, p, beta, id);

      if (IhsRAS.traceOn(64, 16))
      {
         IhsRAS.methodEntryExit(RASconArgs, toString());
      }
   }

   /**
    * IhsVRM constructor which takes a string containing a
    * version/release/modification, a beta release code separated
    * from the VRM components by one space and an identity token.
    * The <b>format</b> of the <b>string</b> representing a VRM is as follows:
    * <p>
    * v.r.m[.p] [beta code]
    * <p>
    * For example:
    * <p>
    * 1.0.0 b01
    * <p>
    * Missing version and release components default to 9, missing
    * modification and patch components default to 0; no beta code
    * is defaulted to an empty string.  Each VRM component is parsed
    * by IhsNumeric with the same default.
    * @param string Version, release, modification and optional beta code.
    * @param id  Identity of entity.  May be null.
    */

   public IhsVRM(String string, String id)
   {
      // A null string throws NullPointerException. Example: "1.2 b01" gives beta "b01" and v=1,
      // r=2, m=0, p=0. An empty string gives 9.9.0.
      String vrmp = string.trim();

      // Parse the string.

      String beta     = "";
      int    v        = 0;
      int    r        = 0;
      int    m        = 0;
      int    p        = 0;

      // Only the first blank splits. Everything after it, trimmed, becomes the beta code,
      // including any later blanks.
      int iBlank = vrmp.indexOf(' ');

      // Is there a beta value in the string.

      if (iBlank != -1)
      {
         beta    = vrmp.substring(iBlank+1).trim();
         vrmp = vrmp.substring(0, iBlank).trim();
      }

      // Extract VRM components.

      StringTokenizer parser = new StringTokenizer(vrmp, ".");

      v = nextNumber(parser, 9);
      r = nextNumber(parser, 9);
      m = nextNumber(parser, 0);
      // Tokens after the fourth are ignored.
      p = nextNumber(parser, 0);

      // Initialize.

      initialize(v, r, m, p, beta, id);

      if (IhsRAS.traceOn(64, 16))
      {
         IhsRAS.methodEntryExit(RASconString, string, toString());
      }
   }

   /**
    * Beta and id are not compared, and a null other throws NullPointerException. Example: this
    * 1.2.0 against other 1.3.0 returns NEWER. Patch is compared only when includePatch is true and
    * V, R and M are equal.
    */
   public final int compare(IhsVRM other, boolean includePatch)
   {
      boolean rasOn = IhsRAS.traceOn(64, 2);

      long inAt = rasOn ? IhsRAS.methodEntry(RAScomp, toString(), other.toString()) : 0;

      int result = 0;

      // Check version first.

      if (getV() > other.getV())
         result = OLDER;
      else if (getV() < other.getV())
         result = NEWER;

      // Check release next.

      if (result == 0)
      {
         if (getR() > other.getR())
            result = OLDER;
         else if (getR() < other.getR())
            result = NEWER;
      }

      // Check modification next.

      if (result == 0)
      {
         if (getM() > other.getM())
            result = OLDER;
         else if (getM() < other.getM())
            result = NEWER;
      }

      // Check patch next if necessary.

      if (includePatch && result == 0)
      {
         if (getP() > other.getP())
            result = OLDER;
         else if (getP() < other.getP())
            result = NEWER;
      }

      if (rasOn) IhsRAS.methodExit(RAScomp, inAt, IhsRAS.toString(result));

      return result;
   }

   /**
    * Return beta/release candidate value.
    * <p>
    * @return Beta, may be a zero length string e.g. "", if null specified in constructor.
    */

   public final String getBeta()
   {
      return beta_;
   }

   /**
    * Get the object as a string.
    * <p>
    * @return Something like: "1.0.0 beta01".
    */

   public final String getBetaVRM()
   {
      return getBetaVRM(true);
   }

   /**
    * Get the object as a string.
    * @param suppressPatch If true, include patch only if set; otherwise always include it
    * <p>
    * @return Something like: "1.0.0 beta01".
    */

   public final String getBetaVRM(boolean suppressPatch)
   {
      return new StringBuffer(String.valueOf(getVRM(suppressPatch))).
             append(isBeta() ? " " + getBeta() : "").
             toString();
   }

   /**
    * Return the identity string.
    * <p>
    * @return Identity, may be a zero length string e.g. "", if null specified in constructor.
    */

   public final String getID()
   {
      return id_;
   }

   /**
    * Return the modification component.
    * <p>
    * @return Modification.
    */

   public final int getM()
   {
      return m_;
   }

   /**
    * Return the patch component.
    * <p>
    * @return Patch.
    */

   public final int getP()
   {
      return p_;
   }

   /**
    * Return the release component.
    * <p>
    * @return Release.
    */

   public final int getR()
   {
      return r_;
   }

   /**
    * Return the version component.
    * <p>
    * @return Version.
    */

   public final int getV()
   {
      return v_;
   }

   /**
    * Get the object as a VRM string.
    * <p>
    * @return Something like: "1.0.0".
    */

   public final String getVRM()
   {
      return getVRM(true);
   }

   /**
    * Get the object as a VRM string.
    * @param suppressPatch If true, include patch only if set; otherwise always include it
    * <p>
    * @return Something like: "1.0.0".
    */

   public final String getVRM(boolean suppressPatch)
   {
      String patch = "." + getP();
      if (suppressPatch == true)
         patch = (isPatch() ? "." + getP() : "");

      return new StringBuffer(String.valueOf(getV())).
             append(".").
             append(getR()).
             append(".").
             append(getM()).
             append(patch).
             toString();
   }

   private final void initialize(
      int v, int r, int m, int p,
      String beta, String id)
   {
      v_ = v;
      r_ = r;
      m_ = m;
      p_ = p;

      // Null is stored as "", so getBeta, getID and isBeta never see null.
      beta_ = ((beta == null) ? "" : beta);
      id_   = ((id   == null) ? "" : id);
   }

   /**
    * Check if beta exists.
    * <p>
    * @return True if beta is set.
    */

   public final boolean isBeta()
   {
      return (getBeta().length() != 0);
   }

   /**
    * Check if patch exists.
    * <p>
    * @return True if patch is set.
    */

   public final boolean isPatch()
   {
      return getP() != 0;
   }

   /**
    * A missing token yields the default. A present token is handed to IhsNumeric.parse with the
    * same default.
    */
   private final int nextNumber(StringTokenizer parser, int defaultValue)
   {
      int number = defaultValue;

      if (parser.hasMoreTokens())
      {
          String string = parser.nextToken();
          number = IhsNumeric.parse(string, defaultValue);
      }

      return number;
   }

   public final void readObject(IhsObjInputStream stream)
      throws IhsCouldNotDeserializeEx, IOException
   {
      boolean rasEnabled = IhsRAS.traceOn(64, 2);

      long inAt = rasEnabled ? IhsRAS.methodEntry(RASreadObject, toString()) : 0;

      // Java evaluates arguments left to right, so the reads happen in the same order writeObject
      // writes them.
      initialize(stream.readInt(), stream.readInt(), stream.readInt(), stream.readInt(),
                 stream.readString(), stream.readString());

      if (rasEnabled) IhsRAS.methodExit(RASreadObject, inAt, toString());
   }

   public final String toString()
   {
      return new StringBuffer(CLASS_NAME).
                append('[').

                append("id=").
                append(getID()).

                append(",v=").
                append(IhsRAS.toString(getV())).

                append(",r=").
                append(IhsRAS.toString(getR())).

                append(",m=").
                append(IhsRAS.toString(getM())).

                append(",p=").
                append(IhsRAS.toString(getP())).

                append(",b='").
                append(getBeta()).

                append("']").

                toString();
   }

   public final void writeObject(IhsObjOutputStream stream)
      throws IhsCouldNotSerializeEx, IOException
   {
      boolean rasEnabled = IhsRAS.traceOn(64, 2);

      long inAt = rasEnabled ? IhsRAS.methodEntry(RASwriteObject, toString()) : 0;

      // The field order here must match the reads in readObject.
      stream.writeInt(getV());
      stream.writeInt(getR());
      stream.writeInt(getM());
      stream.writeInt(getP());
      stream.writeString(getBeta());
      stream.writeString(getID());

      if (rasEnabled) IhsRAS.methodExit(RASwriteObject, inAt);
   }
}
