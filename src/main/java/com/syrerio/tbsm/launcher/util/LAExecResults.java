package com.syrerio.tbsm.launcher.util;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * The LAExecResults class holds the data portion of a LAExecutor.execute()
 * call. Not to be used directly. It also has methods for extracting data.
 */
public class LAExecResults implements Serializable {

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Northwind Labs\n" +
        "5698-PFW\n" +
        "(C)Copyright by Northwind Labs, a Contoso Company 2000.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication \n" +
        "or disclosure restricted by GSA ADP Schedule Contract with Contoso Corp.";

    /**
     * standard out stream from exec call
     */
    String stdout_  = null;

    /**
     * standard error from exec call
     */
    String stderr_;

    /**
     * return code from exec call
     */
    int    RC_;

    /**
     * tokens of the standard out; not serialized.
     */
    transient String[] tokenizedSTDOUT_;

    // -------------------------------------------------------------------
    /**
    * Instantiates a LAExecResults container
    *
    * @param  out standard out from exec()
    * @param  err  standard error
    * @param  RC   return code
    * @see java.lang.Process
    */
    public LAExecResults( String out, String err, int RC ) {
      // Stores the references as given; null out or err are accepted here, but
      // getStandardOutTokens needs a non-null standard out.
      this.stdout_  = out;
      this.stderr_  = err;
      this.RC_      = RC;
    }

    // -------------------------------------------------------------------
    /**
    * Prints the contents of a LAExecResults object. This is for
    * debugging purposes.
    *
    */
    public void echo() {
      // A null stream prints as "null".
      System.out.println(this.stdout_);
      System.err.println(this.stderr_);
    }

    // -------------------------------------------------------------------
    /**
    * returns the RC returned from exec()
    *
    * @return       the RC returned from exec()
    */
    public int getRC() {
        return RC_;
    }

    // -------------------------------------------------------------------
    /**
    * returns the standard error stream from exec()
    *
    * @return       the standard error stream from exec()
    */
    public String getStandardError() {
      return this.stderr_;
    }

    // -------------------------------------------------------------------
    /**
    * returns the standard out stream from exec()
    *
    * @return       the standard out stream from exec()
    */
    public String getStandardOut() {
      return stdout_;
    }

    // -------------------------------------------------------------------
   /**
    * returns the standard out stream from exec() in tokens.
    *
    * @return       the standard out stream from exec()
    */
    public String[] getStandardOutTokens() {

        // These are StringTokenizer's default delimiters without form feed, so a form feed stays
        // inside a token.
        return getStandardOutTokens(" \t\n\r");
    }

    // -------------------------------------------------------------------
   /**
    * returns the tokens from the standard output given
    * the supplied delimiters.
    *
    * @return       the standard out stream from exec()
    */
    public String[] getStandardOutTokens(String delimiters) {

        // Runs of delimiters count as one separator and yield no empty tokens; "a  b\n" gives
        // {"a", "b"}, and empty output gives a zero-length array.
        StringTokenizer st = new StringTokenizer(this.stdout_, delimiters);
        // countTokens sizes the array exactly, so the loop takes every token without checking
        // hasMoreTokens.
        String[] tokens = new String[st.countTokens()];
        int x = 0;
        while (x < tokens.length) {
            tokens[x]=st.nextToken();
            x++;
        }
        return tokens;

    }

    // -------------------------------------------------------------------
   /**
    * returns itself in string form.
    *
    * @return       itself in string form.
    */
    public String toString() {
        // Gives the default class name and hash form, not the captured output.
        return super.toString();
    }

}
