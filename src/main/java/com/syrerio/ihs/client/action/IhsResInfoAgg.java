package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.util.IhsObject;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 * Aggregation thresholds for the degraded, severely degraded and unsatisfied states, their DRT
 * installation defaults, and system counts. On the stream this is ten ints with no tags.
 */
public class IhsResInfoAgg extends IhsObject
{                   
   private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";  

   private static final String CLASS_NAME = "IhsResInfoAgg";

   private static final String RASconstructor1 = CLASS_NAME + ":IhsResInfoAgg()";

   private static final String RASwriteObject = CLASS_NAME + ":writeObject()";        
   private static final String RASreadObject = CLASS_NAME + ":readObject()";        

   // Aggregate count threshold values
   public final static int THRESHOLD_NEVER      = -1;  // never use aggregate totals
   /**
    * The negative values are sentinels, not counts. A threshold is either one of -1, -2 or -3, or
    * a real count up to THRESHOLD_MAX.
    */
   public final static int THRESHOLD_USE_DRT    = -2;  // use DRT status installation default
   public final static int THRESHOLD_NOT_SPECIFIED = -3;   // threshold was not specified or resolved
   public final static int THRESHOLD_MAX        = 99999;   // max threshold value
   /**
    * THRESHOLD_MIN is the lowest sentinel (-3), so the full accepted range is -3 to 99999. The
    * setters below do not check this range; callers must keep values inside it.
    */
   public final static int THRESHOLD_MIN        = THRESHOLD_NOT_SPECIFIED; // min threshold value

   /**
    * All fields start at 0, so a default-constructed object reads as a real threshold of 0, not as
    * THRESHOLD_NOT_SPECIFIED.
    */
   private int degraded_ = 0;         // degraded threshold
   private int sevDegraded_ = 0;      // severely degraded threshold
   private int unsat_ = 0;            // unsatisfied threshold

   private int degradedDef_ = 0;      // DRT install default for degraded
   private int sevDegradedDef_ = 0;   // DRT install default for sev degraded
   private int unsatDef_ = 0;         // DRT install default for unsatisfied

   /**
    * The setters store each count unchecked. This class does not enforce that the exception and
    * non-exception counts add up to the total.
    */
   private int total_ = 0;            // total number of relevant systems
   private int totalException_ = 0;  // total excepted systems 
   private int totalNonException_ = 0; // total non-excepted systems   
   private int totalSuspended_ = 0;   // total suspended systems   

   /**
    * Default constructor.
    */
   public IhsResInfoAgg()
   {
      // Called before any setter, so the trace shows every field as 0.
      if (IhsRAS.traceOn(1, 16))
         IhsRAS.methodEntryExit(RASconstructor1, toString());
   }  /* end of constructor */

   /**
    * Get the degraded threshold
    * @return The degraded threshold
    */
   public int getDegraded()
   {
      return degraded_;
   }  /* end of getDegraded */  

   /**
    * Get the degraded defaulted threshold
    * @return The degraded threshold default
    */
   public int getDegradedDef()
   {
      return degradedDef_;
   }  /* end of getDegradedDef */  

   /**
    * Get the severely degraded threshold
    * @return The severely degraded threshold
    */
   public int getSevDegraded()
   {
      return sevDegraded_;
   }  /* end of getSevDegraded */  

   /**
    * Get the severely degraded defaulted threshold
    * @return The severely degraded threshold default
    */
   public int getSevDegradedDef()
   {
      return sevDegradedDef_;
   }  /* end of getSevDegradedDef */  

   /**
    * Get the total number of systems
    * @return The total number of system
    */
   public int getTotal()
   {
      return total_;
   }  /* end of getTotal */  

   /**
    * Get the total number of exception systems
    * @return The total number of exception system
    */
   public int getTotalException()
   {
      return totalException_;
   }  /* end of getTotalException */  

   /**
    * Get the total number of non-exception systems
    * @return The total number of non-exception system
    */
   public int getTotalNonException()
   {
      return totalNonException_;
   }  /* end of getTotalNonException */  


   /**
    * Get the total number of suspended systems
    * @return The total number of suspended systems
    */
   public int getTotalSuspended()
   {
      return totalSuspended_;
   }  /* end of getTotalSuspended */  

    /**
    * Get the unsat threshold
    * @return The unsat threshold
    */
   public int getUnsat()
   {
      return unsat_;
   }  /* end of getUnsat */  

   /**
    * Get the unsat defaulted threshold
    * @return The unsat threshold default
    */
   public int getUnsatDef()
   {
      return unsatDef_;
   }  /* end of getUnsatDef */  

   /**
    * Read the object.
    * @param ois Input stream
    */
   public final void readObject(IhsObjInputStream ois)
                  throws IhsCouldNotDeserializeEx,
                         IOException
   {
      boolean trcOn = IhsRAS.traceOn(1, 2);
      long methToken = 0;   

      if (trcOn)
      {
         // The entry trace shows the state before the read, not the values coming in.
         methToken = IhsRAS.methodEntry(RASreadObject, IhsRAS.toString(this));
      }

      // The order must match writeObject exactly: three thresholds, three defaults, then four
      // totals. Since the ints are untagged, swapping two lines silently swaps fields instead of
      // failing.
      degraded_ = ois.readInt();
      sevDegraded_ = ois.readInt();
      unsat_ = ois.readInt();
      degradedDef_ = ois.readInt();
      sevDegradedDef_ = ois.readInt();
      unsatDef_ = ois.readInt();
      total_ = ois.readInt();
      totalException_ = ois.readInt();
      totalNonException_ = ois.readInt();
      totalSuspended_ = ois.readInt(); 

      // DEBUG
      if (IhsRAS.traceOn(1, 32))
      {
         // Level 32 debug output goes straight to standard output, not through IhsRAS.
         System.out.println(" Degraded     = " + degraded_ +            
                            " Default = " + degradedDef_ + "\n" +
                            " Sev Degraded = " + sevDegraded_ +     
                            " Default = " + sevDegradedDef_ + "\n" +
                            " Unsat        = " + unsat_ +     
                            " Default = " + unsatDef_ + "\n" +
                            " Total        = " + total_ + "\n" +
                            " Total Exc    = " + totalException_ + "\n" +
                            " Total NonExc = " + totalNonException_ + "\n" +
                            " Total Susp   = " + totalSuspended_ + "\n");
      }

      if (trcOn)
      {
         IhsRAS.methodExit(RASreadObject, methToken);
      }
   }  /* end of readObject */   

   /**
    * Set the degraded threshold
    * @param degraded The degraded threshold
    */
   public void setDegraded(int degraded)
   {
      degraded_ = degraded;
   }  /* end of setDegraded */  

   /**
    * Set the degraded defaulted threshold
    * @param degradedDef The degraded default threshold
    */
   public void setDegradedDef(int degradedDef)
   {
      degradedDef_ = degradedDef;
   }  /* end of setDegradedDef */  

   /**
    * Set the severely degraded threshold
    * @param sevDegraded The severely degraded  threshold
    */
   public void setSevDegraded(int sevDegraded)
   {
      sevDegraded_ = sevDegraded;
   }  /* end of setSevDegraded */  

   /**
    * Set the severely degraded defaulted threshold
    * @param sevDegradedDef The severely degraded defaulted threshold
    */
   public void setSevDegradedDef(int sevDegradedDef)
   {
      sevDegradedDef_ = sevDegradedDef;
   }  /* end of setSevDegradedDef */  
   
   /**
    * Set the total number of systems
    * @param total Total number of systems
    */
   public void setTotal(int total)
   {
      total_ = total;
   }  /* end of setTotal */  

   /**
    * Set the total number of exception systems
    * @param totalException Total number of exception systems
    */
   public void setTotalException(int totalException)
   {
      totalException_ = totalException;
   }  /* end of setTotalException */  

   /**
    * Set the total number of non-exception systems
    * @param totalNonException Total number of non-exception systems
    */
   public void setTotalNonException(int totalNonException)
   {
      totalNonException_ = totalNonException;
   }  /* end of setTotalNonException */  

   /**
    * Set the total number of suspended systems
    * @param totalSusp Total number of suspended systems
    */
   public void setTotalSuspended(int totalSusp)
   {
      totalSuspended_ = totalSusp;
   }  /* end of setTotalSuspended */  

   /**
    * Set the unsat threshold
    * @param unsat The unsat threshold
    */
   public void setUnsat(int unsat)
   {
      unsat_ = unsat;
   }  /* end of setUnsat */  

   /**
    * Set the unsat defaulted threshold
    * @param unsatDef The unsat threshold default
    */
   public void setUnsatDef(int unsatDef)
   {
      unsatDef_ = unsatDef;
   }  /* end of setUnsatDef */  

   /**
    * Returns a string representation of this object.
    * @return The string representation
    */
   public final String toString()
   {
      // Used by the entry traces of readObject and writeObject and by the constructor trace, so it
      // must not depend on anything set after construction.
      StringBuffer buffer = new StringBuffer(CLASS_NAME);
       
      buffer.append("[");
      buffer.append(super.toString());
      buffer.append(" Degraded     = ");
      buffer.append(degraded_);   
      buffer.append(" (Default = ");
      buffer.append(degradedDef_);   
      buffer.append(")");

      buffer.append(" Sev Degraded = ");
      buffer.append(sevDegraded_);
      buffer.append(" (Default = ");
      buffer.append(sevDegradedDef_);   
      buffer.append(")");               

      buffer.append(" Unsat        = ");
      buffer.append(unsat_);               
      buffer.append(" (Default = ");
      buffer.append(unsatDef_);   
      buffer.append(")");   

      buffer.append(" Total        = ");
      buffer.append(total_);

      buffer.append(" Total Exc    = ");
      buffer.append(totalException_);

      buffer.append(" Total NonExc = ");
      buffer.append(totalNonException_);

      buffer.append(" Total Susp   = ");
      buffer.append(totalSuspended_);
 
      buffer.append("]"); 
          
      return buffer.toString();
   }  /* end of toString */

   /** 
     * Write the object.
     * @param oos Output stream
     */
   public final void writeObject(IhsObjOutputStream oos)
                   throws IhsCouldNotSerializeEx,
                          IOException
   {
      boolean trcOn = IhsRAS.traceOn(1, 2);
      long methToken = 0;

      if (trcOn)
         methToken = IhsRAS.methodEntry(RASwriteObject, IhsRAS.toString(this));

      // DEBUG
      if (IhsRAS.traceOn(1, 32))
      {
         System.out.println(" Degraded     = " + degraded_ + 
                            " Default = " + degradedDef_ + "\n" + 
                            " Sev Degraded = " + sevDegraded_ + 
                            " Default = " + sevDegradedDef_ + "\n" + 
                            " Unsat        = " + unsat_ + 
                            " Default = " + unsatDef_ + "\n" + 
                            " Total        = " + total_ + "\n" +
                            " Total Exc    = " + totalException_ + "\n" +
                            " Total NonExc = " + totalNonException_ + "\n" +
                            " Total Susp   = " + totalSuspended_ + "\n");
      }  

      // Same order as readObject; any new field must be added at the same position in both
      // methods.
      oos.writeInt(degraded_);    
      oos.writeInt(sevDegraded_);
      oos.writeInt(unsat_);      
      oos.writeInt(degradedDef_);
      oos.writeInt(sevDegradedDef_); 
      oos.writeInt(unsatDef_);      
      oos.writeInt(total_);
      oos.writeInt(totalException_);
      oos.writeInt(totalNonException_);
      oos.writeInt(totalSuspended_);

      if (trcOn)
         IhsRAS.methodExit(RASwriteObject, methToken);
   }  /* end of writeObject */
}
