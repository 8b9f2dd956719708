package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.util.IhsAttribute;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Provides an enumerator over the fields in a SessDataRec.
 * <p>To use the enumerator, call the <b>hasMoreElements()</b> method to check if the
 * enumeration has more elements; then use the <b>nextElement()</b> method to retrieve
 * the next formatted attribute string in the enumeration.
 */

public class IhsIPSDSessDataFieldsEnum implements Enumeration
{
   private static final String copyright =
      "Licensed Materials-Property Tivoli Systems\n" +
      "5697-GEM\n" +
      "(c)Tivoli Systems 1997,2001\n" +
      "All rights reserved";

private static final String className = "IhsIPSDSessDataFieldsEnum";
private static final String RASconstructor1 = className + ":IhsIPSDSessDataFieldsEnum()";

   private IhsIPSDSessDataRec aSessDataRec_;
   private boolean justKey_;
   /**
    * Index of the next field to return. It only ever increases, so an enumeration cannot be
    * restarted.
    */
   private int enumState_;

/**
 * The primary method to use.
 * @param aSessDataRec The SessData Record containing the list.
 * @param justKey boolean; passed to the record's formatAttribute() when
 *  formatting each field.
 */
IhsIPSDSessDataFieldsEnum(IhsIPSDSessDataRec aSessDataRec, boolean justKey)
{
   super();

   aSessDataRec_ = aSessDataRec;
   justKey_ = justKey;
   enumState_ = 0;

   if (IhsRAS.traceOn(16,272))
   {
      IhsRAS.methodEntryExit(RASconstructor1,
         IhsRAS.toString(aSessDataRec),
         IhsRAS.toString(justKey));
   }
}

/**
 * Returns <b>true</b> if the enumeration contains more elements; <b>false</b>
 * otherwise.
 */
public final boolean hasMoreElements()
{
   // The size is re-read on every call, so fields added to the record's vector during the
   // enumeration are still returned.
   return(enumState_<aSessDataRec_.vector_.size());
}

/**
 * Returns the next element of the enumeration.
 */
public final Object nextElement()
{
   if (!hasMoreElements())
      throw new NoSuchElementException();

   IhsAttribute attribute = (IhsAttribute)aSessDataRec_.vector_.elementAt(enumState_);
   // Each field is formatted only when it is asked for, using the justKey flag from construction.
   // The last argument here is always false.
   String attrVal = aSessDataRec_.formatAttribute(attribute,justKey_,false);
   // The index moves on only after formatting returns, so if formatting throws, the same field is
   // tried again on the next call.
   enumState_++;
   return(attrVal);
}

} // class IhsIPSDSessDataFieldsEnum
