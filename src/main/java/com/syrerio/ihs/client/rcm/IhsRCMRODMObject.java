/*
 * Holds the fields of one query response as two parallel vectors of names and values. addField
 * appends a pair, and lookupValue or the two getters read them back; the i-th name always pairs
 * with the i-th value.
 */
package com.syrerio.ihs.client.rcm;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Vector;

/**
 * This is called a 'RODM object' but really it's just a way of capturing the
 * information in the query response.
 *
 */
public class IhsRCMRODMObject   
{

//-------------------------------------
// Class constants
//-------------------------------------
private static final String CLASS_NAME = "IhsRCMRODMObject";

// RAS constants
private static final String RASrcmRODMObject = CLASS_NAME + ":" + "IhsRCMRODMObject";
private static final String RASconstructor = CLASS_NAME + ":" + "IhsRCMRODMObject";
private static final String RASaddField    = CLASS_NAME + ":" + "addField()";
private static final String RASlookupValue    = CLASS_NAME + ":" + "lookupValue()";
private static final String RASfieldNames    = CLASS_NAME + ":" + "fieldNames()";
private static final String RASfieldValues    = CLASS_NAME + ":" + "fieldValues()";

//-------------------------------------
// Instance data members
//-------------------------------------
private Vector      fieldNames_;                     
private Vector      fieldValues_;                    

public IhsRCMRODMObject()
{
   super();

   boolean is_traceon = IhsRAS.traceOn( 32768, 16 );

   long ras_time = 0;
      if ( is_traceon )  ras_time = IhsRAS.methodEntry( RASconstructor );

   fieldNames_ = new Vector();
   fieldValues_ = new Vector();

   if ( is_traceon )  IhsRAS.methodExit( RASconstructor, ras_time );
}

/**
 * Add a field.
 */
public void addField(String fieldName, String fieldValue)
{
   boolean is_traceon = IhsRAS.traceOn( 32768, 2 );

   long ras_time = 0;
   if ( is_traceon )  ras_time = IhsRAS.methodEntry( RASaddField );

   // Both vectors grow together so one index addresses a name and its value; appending to only one
   // would misalign every later lookup.
   fieldNames_.addElement(fieldName);
   fieldValues_.addElement(fieldValue);

   if ( is_traceon )  IhsRAS.methodExit( RASaddField, ras_time );
}

/**
 * Field names
 */
public Vector fieldNames()
{
   // Returns the live vector itself, so a caller that edits it changes this object and can break
   // the pairing with fieldValues_.
   return fieldNames_;
}

/**
 * Field values
 */
public Vector fieldValues()
{
   return fieldValues_;
}

/**
 * Lookup a value in this object.
 */
public String lookupValue(String findMe)
{
   boolean is_traceon = IhsRAS.traceOn( 32768, 2 );

   long ras_time = 0;
   if ( is_traceon )  ras_time = IhsRAS.methodEntry( RASlookupValue );

   String value = null;

   // indexOf matches with equals and takes the first hit, so with duplicate names the earliest
   // value wins, and an unknown name leaves value null.
   int pointer = fieldNames_.indexOf(findMe);
   if (pointer != -1)
   {
      value = (String) fieldValues_.elementAt(pointer);
   }

   if ( IhsRAS.traceOn( 32768, 32 ) )
      IhsRAS.trace( RASlookupValue,  "Looking up field named " + findMe + " returns value [" + value + "]");

   if ( is_traceon )  IhsRAS.methodExit( RASlookupValue, ras_time );

   return value;
}

} // End of class
