/*
 * Shared debug window: println appends text only while enabled, and enabling or disabling also
 * shows or hides the frame when its visibility differs.
 */
package com.welmeno.jct;

import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.TextArea;

public class JctDebugFrame extends Frame
{

public static JctDebugFrame out = new JctDebugFrame();

public JctDebugFrame()
 {
   super("Debug");
   reshape(20, 20, 200, 200);
   setLayout(new GridLayout(1,1));
   add(ivTextArea);
 }

public void setEnabled(boolean ivEnabled)
 {
   this.ivEnabled = ivEnabled;
   if(ivEnabled)
     {
       if(isShowing() == false)
           this.show();
     }
   else
     {
       if(isShowing() == true)
           this.hide();
     }
 }

public boolean isEnabled()
 {
   return this.ivEnabled;
 }

public void println(String ivSt)
 {
   if(ivEnabled == true)
     {
        // Each call rebuilds the entire text, so every append costs more as the log grows.
        ivTextArea.setText(ivTextArea.getText()+ivSt+"\n");
     }
 }

private TextArea ivTextArea = new TextArea();
private boolean ivEnabled = false;
}
