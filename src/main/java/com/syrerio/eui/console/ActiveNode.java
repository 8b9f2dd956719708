package com.syrerio.eui.console;

/**
 * This interface defines the command that any node
 * in a navigation tree can support.
 */
public interface ActiveNode {

  /**
   * Runs this node's command against the given console.
   */
  public void activate(Console console);
  
}
