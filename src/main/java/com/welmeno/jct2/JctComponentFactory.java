package com.welmeno.jct2;

import java.awt.Component;

/**
 * This interface defines a method to create a jct display component
 * for a particular Jct data model component.
 */
public interface JctComponentFactory {
  /**
   * Returns the display component for the model component with the given name.
   */
  public Component newComponent(String name);
}
