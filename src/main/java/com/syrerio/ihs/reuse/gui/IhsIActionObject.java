package com.syrerio.ihs.reuse.gui;

/**
 * An action object that initiates function.
 *
 * <p> Interface to define an object (like item) that will fire an action event.
 **/

public interface IhsIActionObject {

   /**
    * Interface fields are implicitly public, static and final, so implementing classes inherit
    * this constant unless they declare their own.
    */
   String COPYRIGHT = "Licensed Materials-Property Example Corp\n0000-000\n(c)Example Corp\nAll rights reserved";

   /**
     * Return the action notify listener
     *
     * @return Action notify listener
    */
   public IhsActionNotify getActionNotify();
}
