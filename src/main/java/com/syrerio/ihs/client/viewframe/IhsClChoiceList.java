/*
 * Looks up command-line choices by their display text. put replaces any choice that has the same
 * text and returns the list, so calls can be chained.
 */
package com.syrerio.ihs.client.viewframe;

import java.util.Hashtable;

class IhsClChoiceList {
   private final static String COPYRIGHT =
      "Licensed Materials-Property Tivoli Systems\n" +
      "5697-GEM\n" +
      "(c)Tivoli Systems 1997,2001\n" +
      "All rights reserved";

   private Hashtable list_ = new Hashtable();

   synchronized IhsClChoice get(String key) {
      return (IhsClChoice) list_.get(key);
   }

   final synchronized IhsClChoiceList put(IhsClChoice choice) {
      list_.put(choice.getText(), choice);
      return this;
   }
}
