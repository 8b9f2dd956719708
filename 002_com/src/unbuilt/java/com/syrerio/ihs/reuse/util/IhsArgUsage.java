package com.syrerio.ihs.reuse.util;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

/**
  * Contains the usage strings separated by lines for one argument.
  */
 public class IhsArgUsage extends Vector {
/**
 * Builds an empty usage.
 */
 public IhsArgUsage() {
 }
 /**
  * Builds a one-line usage description for one argument.
  * @param usage A line of description text.
  */
 public IhsArgUsage(String usage) {
  // Each longer constructor chains to the shorter one, so lines keep their argument order. Element
  // 0 is the line that IhsArgProcessor treats as the data name for required-data arguments.
  addElement(usage);
 }
 /**
  * Builds a two-line usage description for one argument.
  * @param usage1 A line of description text.
  * @param usage2 A line of description text.
  */
 public IhsArgUsage(String usage1, String usage2) {
  this(usage1);
  addElement(usage2);
 }
 /**
  * Builds a three-line usage description for one argument.
  * @param usage1 A line of description text.
  * @param usage2 A line of description text.
  * @param usage3 A line of description text.
  */
 public IhsArgUsage(String usage1, String usage2, String usage3) {
  this(usage1, usage2);
  addElement(usage3);
 }
 /**
  * Builds a four-line usage description for one argument.
  * @param usage1 A line of description text.
  * @param usage2 A line of description text.
  * @param usage3 A line of description text.
  * @param usage4 A line of description text.
  */
 public IhsArgUsage(String usage1, String usage2, String usage3, String usage4) {
  this(usage1, usage2, usage3);
  addElement(usage4);
 }
 /**
  * Prints the usage description to the given output stream.
  * @param stream The specified stream to print usage to.
  */
 public void print(PrintStream stream) {
  Enumeration enumeration = elements();
  while (enumeration.hasMoreElements()) {
   // Every element must be a String, or this cast throws ClassCastException.
   String usage = (String) enumeration.nextElement();
   stream.println(usage);
  }
 } // print()
} // class IhsArgUsage
