/*
 * Builds a four-area status bar from three nested split panes: label 1 sits left of pane 2, label
 * 2 sits left of pane 3, and labels 3 and 4 flank pane 3's divider, so the user can resize each
 * area. The dimension passed to the constructor supplies the width used for later sizing.
 * setBarFont applies one font to all four labels and then resizes through setHeight, which sets
 * the pane sizes before placing the dividers by proportion. Each setStatusTextArea method replaces
 * one label's text.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

public class IhsJStatusBar extends IhsJPanel{


	
private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n5697-ENV\n(c)Example Corp. 1997,2002\nAll rights reserved";
private static final String CLASS_NAME = "IhsJStatusBar";
  
//******************************************************************************
private IhsJLabel statusTextArea1_ = new IhsJLabel(" ");
private IhsJLabel statusTextArea2_ = new IhsJLabel(" ");
private IhsJLabel statusTextArea3_ = new IhsJLabel(" ");
private IhsJLabel statusTextArea4_ = new IhsJLabel(" ");

private IhsJSplitPane jSplitPane1_;
private IhsJSplitPane jSplitPane2_;
private IhsJSplitPane jSplitPane3_;

/**
 * Replaced by the constructor's argument. setHeight reads only its width, so it must be non-null
 * before any resize.
 */
private Dimension parentFrameDimension_ = new Dimension(0,0);

//******************************************************************************
public IhsJStatusBar (Dimension parentFrameDimension){

  final String RASconstructor = CLASS_NAME + ":" + "IhsJStatusBar";
  // Tracing runs only when traceOn allows it, and the value methodEntry returns is handed back to
  // methodExit at the end.
  boolean  mt = IhsRAS.traceOn(64, 16);
  long  t =0;
  if(mt)
    t = IhsRAS.methodEntry(RASconstructor, IhsRAS.toString(parentFrameDimension) );

  parentFrameDimension_ = parentFrameDimension;

   jSplitPane1_ = new IhsJSplitPane();
   jSplitPane2_ = new IhsJSplitPane();
   jSplitPane3_ = new IhsJSplitPane();

  jSplitPane1_.setLeftComponent(statusTextArea1_);
  jSplitPane1_.setRightComponent(jSplitPane2_);
  jSplitPane2_.setLeftComponent(statusTextArea2_);
  jSplitPane2_.setRightComponent(jSplitPane3_);
  jSplitPane3_.setLeftComponent(statusTextArea3_);
  jSplitPane3_.setRightComponent(statusTextArea4_);
  
   // Continuous layout redraws the labels while a divider is dragged, not only when it is
   // released.
   jSplitPane1_.setContinuousLayout(true);
   jSplitPane2_.setContinuousLayout(true);
   jSplitPane3_.setContinuousLayout(true);
  
  // Added without a constraint, the outer pane goes to BorderLayout's center and fills the bar. No
  // sizes are set here; they come only from setHeight or setBarFont.
  setLayout(new BorderLayout() );
      
 add( jSplitPane1_ );
 
  if(mt)
    IhsRAS.methodExit(RASconstructor, t);
  
  }
//******************************************************************************
 public final void  setBarFont(Font aFont){
  
  final String RASsetBarFont = CLASS_NAME + ":" +  "setBarFont";
  boolean  mt = IhsRAS.traceOn(64, 2);
 long  t =0;
 if(mt)
     t = IhsRAS.methodEntry(RASsetBarFont, IhsRAS.toString(aFont) );
  
  // A null font leaves the labels, the height and the panel font unchanged.
  if( aFont != null ){
       
   statusTextArea1_.setFont( aFont );
   statusTextArea1_.repaint();
    
   statusTextArea2_.setFont( aFont );
   statusTextArea2_.repaint();
  
   statusTextArea3_.setFont( aFont );
   statusTextArea3_.repaint();
    
   statusTextArea4_.setFont( aFont );
   statusTextArea4_.repaint();

  
  // The bar is made two pixels taller than the font's point size, so a 12-point font gives a
  // height of 14.
  setHeight( aFont.getSize()+2);
  
   super.setFont( aFont );
  
  }
  
  if(mt)
    IhsRAS.methodExit(RASsetBarFont, t);
  }

//******************************************************************************
public void setHeight(int height){

  final String RASsetHeight = CLASS_NAME + ":" + "setHeight(int)";

  setHeight(height,false);

  boolean  mt = IhsRAS.traceOn(64, 2);
  if( mt ) IhsRAS.methodEntryExit(RASsetHeight, IhsRAS.toString( height )  );
  }
//******************************************************************************
private void setHeight(int height, boolean fontChanged){

  final String RASsetHeight = CLASS_NAME + ":" + "setHeight";
  boolean  mt = IhsRAS.traceOn(64, 4);
  if( mt ) IhsRAS.methodEntryExit(RASsetHeight, IhsRAS.toString( height ), IhsRAS.toString( fontChanged)  );

  // A negative height is ignored and nothing is resized; zero is accepted.
  if( height >=0  ){
   
   // Sizes are set before the dividers because a proportional divider location is computed from
   // the pane's current size. With a width of 900, pane 1 gets 900, pane 2 gets 600 (900*2/3) and
   // pane 3 gets 300 (900/3), with integer division dropping any remainder.
   setSize( parentFrameDimension_.width, height );
   jSplitPane1_.setSize( parentFrameDimension_.width, height );
   jSplitPane2_.setSize( (parentFrameDimension_.width*2)/3, height);
   jSplitPane3_.setSize( (parentFrameDimension_.width)/3, height);

    double proportionalLocation1 = 0.24D;
    double proportionalLocation2 = 0.36D;
    double proportionalLocation3 = 0.74D;
  
   // Each proportion applies to its own pane, not to the whole bar. At the sizes above the
   // dividers land at roughly 216 of 900, 216 of 600 and 222 of 300, less the divider's own width.
   jSplitPane1_.setDividerLocation( proportionalLocation1 );
   jSplitPane2_.setDividerLocation( proportionalLocation2 );
   jSplitPane3_.setDividerLocation( proportionalLocation3 );
  
  }  
  
  }

//******************************************************************************
public final void  setStatusTextArea1(String aMsg){
  
  final String RASsetStatusTextArea1 = CLASS_NAME + ":" + "setStatusTextArea1";

  // The text is set before tracing, so entry and exit are logged together afterwards. The other
  // three setters follow the same pattern.
  statusTextArea1_.setText( aMsg );
  
  boolean  mt = IhsRAS.traceOn(64, 2);
  if( mt ) IhsRAS.methodEntryExit(RASsetStatusTextArea1, IhsRAS.toString( aMsg )  );

  }

  //******************************************************************************
 public final void  setStatusTextArea2(String aMsg){

  final String RASsetStatusTextArea2 = CLASS_NAME + ":" + "setStatusTextArea2";

  statusTextArea2_.setText( aMsg );
  
  boolean  mt = IhsRAS.traceOn(64, 2);
  if( mt ) IhsRAS.methodEntryExit(RASsetStatusTextArea2, IhsRAS.toString( aMsg )  );

  }

  //******************************************************************************
public final void  setStatusTextArea3(String aMsg){

  final String RASsetStatusTextArea3 = CLASS_NAME + ":" + "setStatusTextArea3";

  statusTextArea3_.setText( aMsg );
  
  boolean  mt = IhsRAS.traceOn(64, 2);
  if( mt ) IhsRAS.methodEntryExit(RASsetStatusTextArea3, IhsRAS.toString( aMsg )  );

  }

  //******************************************************************************
public final void  setStatusTextArea4(String aMsg){

  final String RASsetStatusTextArea4 = CLASS_NAME + ":" + "setStatusTextArea4";

  statusTextArea4_.setText( aMsg );
  
  boolean  mt = IhsRAS.traceOn(64, 2);
  if( mt ) IhsRAS.methodEntryExit(RASsetStatusTextArea4, IhsRAS.toString( aMsg )  );

  }


}
