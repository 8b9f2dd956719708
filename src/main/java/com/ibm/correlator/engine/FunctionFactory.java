package com.ibm.correlator.engine;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A factory class for creating Functions at Runtime.
 */
public class FunctionFactory {
  /**
   * Private mapping from strings to class names
   */
  private Hashtable functions = new Hashtable();

  /**
   * Private inverse mapping from classnames to strings
   */
  private Hashtable classnames = new Hashtable();

  /**
   * Creates the mapping from strings to function names
   */
  public FunctionFactory() {
    // boolean functions
    addFunction("boolean.shadow",    "BooleanShadow");
    // Script names are case-sensitive Hashtable keys, and the class names are bare names as listed
    // here. Order matters only where two names share a class.
    addFunction("boolean.constant",  "BooleanConstant");
    addFunction("boolean.label",     "BooleanLabel");
    addFunction("boolean.and",       "BooleanAnd");
    addFunction("boolean.or",        "BooleanOr");
    addFunction("boolean.not",       "BooleanNot");
    
    // float functions
    addFunction("float.shadow",      "FloatShadow");
    addFunction("float.constant",    "FloatConstant");
    addFunction("float.label",       "FloatLabel");
    addFunction("float.eq",          "FloatEq");
    addFunction("float.ne",          "FloatNeq");
    addFunction("float.gt",          "FloatGt");
    addFunction("float.lt",          "FloatLt");
    addFunction("float.ge",          "FloatGe");
    addFunction("float.le",          "FloatLe");
    addFunction("float.add",         "FloatAdd");
    addFunction("float.sub",         "FloatSub");
    addFunction("float.mul",         "FloatMul");
    addFunction("float.div",         "FloatDiv");
    addFunction("float.min",         "FloatMin");
    addFunction("float.max",         "FloatMax");
    addFunction("float.range",       "FloatRange"); 
    addFunction("float.neg",         "FloatNeg");
    addFunction("float.abs",         "FloatAbs");
    
    // integer functions
    addFunction("int.shadow",        "IntShadow");
    addFunction("int.constant",      "IntConstant");
    addFunction("int.label",         "IntLabel");
    addFunction("int.eq",            "IntEq");
    addFunction("int.ne",            "IntNeq");
    addFunction("int.gt",            "IntGt");
    addFunction("int.lt",            "IntLt");
    addFunction("int.ge",            "IntGe");
    addFunction("int.le",            "IntLe");
    addFunction("int.add",           "IntAdd");
    addFunction("int.sub",           "IntSub");
    addFunction("int.mul",           "IntMul");
    addFunction("int.div",           "IntDiv");
    addFunction("int.mod",           "IntMod");
    addFunction("int.min",           "IntMin");
    addFunction("int.max",           "IntMax");
    addFunction("int.range",         "IntRange");
    addFunction("int.neg",           "IntNeg");
    addFunction("int.abs",           "IntAbs");
    addFunction("int.timeNow",       "IntTimeNow");
    addFunction("int.timeSpan",      "IntTimeSpan");
    addFunction("int.numOfEvents",   "IntNumOfEvents");
    
    // set functions
    addFunction("set.shadow",        "SetShadow");
    addFunction("set.constant",      "SetConstant");
    addFunction("set.label",         "SetLabel");
    addFunction("set.eq",            "SetEq");
    addFunction("set.ne",            "SetNeq");
    addFunction("set.isSubsetOf",       "SetSubset");
    addFunction("set.areDisjoint",   "SetDisjoint");
    addFunction("set.isMemberOf",    "SetMembership");
    addFunction("set.join",          "SetJoin");
    addFunction("set.intersect",     "SetIntersect");
    addFunction("set.previousValues","SetPreviousValues");
    
    // string functions
    addFunction("string.shadow",     "StringShadow");
    addFunction("string.constant",   "StringConstant");
    addFunction("string.label",      "StringLabel");
    addFunction("string.eq",         "StringEq");
    addFunction("string.ne",         "StringNeq");
    addFunction("string.gt",         "StringGt");
    addFunction("string.lt",         "StringLt");
    addFunction("string.ge",         "StringGe");
    addFunction("string.le",         "StringLe");
    addFunction("string.startsWith", "StringStartsWith");
    addFunction("string.endsWith",   "StringEndsWith");
    addFunction("string.iceq",       "StringIgnoreCaseEq");
    addFunction("string.icne",       "StringIgnoreCaseNeq");
    addFunction("string.toUpperCase","StringToUpper");
    addFunction("string.toLowerCase","StringToLower");
    // Alias of string.toLowerCase. Added later, it is the name the inverse table keeps for
    // StringToLower.
    addFunction("string.LC",         "StringToLower");
    addFunction("string.trim",       "StringTrim");
    addFunction("string.concat",     "StringConcat");
    addFunction("string.substring",  "StringSubstring");
    addFunction("string.length",     "StringLength");    
  }
  
  /**
   * Associates the class of a given function with its name, in the HashTable
   */
  private void addFunction(String functionName, String className) {
    // A repeated function name replaces its class. A repeated class name replaces its function
    // name in the inverse table.
    functions.put(functionName, className);
    classnames.put(className, functionName);
  }

  /**
   * Returns the name of the class of a given function.
   * @return        String containing the full name of the class of the specified function
   * @param           String containing the name of a function
   */
  public String getClassName(String functionName) {
    // Returns null for an unknown name; a null name throws NullPointerException.
    return (String) functions.get(functionName);
  }
  
  /** 
   * Allows to enumerate the classes of all available functions for further
   * registration as functions.
   * @return        An Enumeration object containing the classes of all 
   *                available functions, i.e. functions that have been
   *                defined thus far
   */
  public Enumeration getFunctions() {
    // Yields the values of the inverse table: one function name per distinct class, e.g. only
    // string.LC for StringToLower.
    return classnames.elements();
  }
}
