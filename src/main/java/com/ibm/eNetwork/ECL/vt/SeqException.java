package com.ibm.eNetwork.ECL.vt;

/**
 * Thrown by a VT escape/control sequence parser that has to abort the sequence; the id tells why
 * (1 after a cancel, 2 for a character the sequence does not accept).
 */
public class SeqException extends Exception
{
  private int id;

  public SeqException(int id)
  {
    super("sequence aborted: " + id);
    this.id = id;
  }

  public int id()
  {
    return id;
  }
}
