/*
 * Subclasses Swing's JSplitPane without adding behavior; each constructor hands its arguments
 * unchanged to the matching JSplitPane constructor, so orientation values and components follow
 * JSplitPane's own rules.
 */
package com.syrerio.ihs.reuse.jgui;

import java.awt.Component;

import javax.swing.JSplitPane;

/**
 * IhsJSplitPane is an extension of Swing's JSplitPane.
  */
public class IhsJSplitPane extends JSplitPane {


  /**
   * Class constructor.
   */
  public IhsJSplitPane() {
  }

  /**
   * Orientation must be JSplitPane.HORIZONTAL_SPLIT or VERTICAL_SPLIT, or JSplitPane throws
   * IllegalArgumentException.
   */
  public IhsJSplitPane(int newOrientation) {
  	super(newOrientation);
  }

  /**
   * When continuous layout is true, the components are redrawn while the divider is dragged.
   */
  public IhsJSplitPane(int newOrientation,
                          boolean newContinuousLayout) {
  	super(newOrientation,newContinuousLayout);                      	
  }

  public IhsJSplitPane(int newOrientation,
                          boolean newContinuousLayout,
                          Component newLeftComponent,
                          Component newRightComponent) {
  	super(newOrientation,newContinuousLayout,newLeftComponent,newRightComponent);                      	
  }

  public IhsJSplitPane( int newOrientation,
                          Component newLeftComponent,
                          Component newRightComponent) {
  	super(newOrientation,newLeftComponent,newRightComponent);                      	
  }
 
 
  }  // end of class
