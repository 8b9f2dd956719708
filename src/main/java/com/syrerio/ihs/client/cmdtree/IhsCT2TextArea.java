package com.syrerio.ihs.client.cmdtree;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.FontMetrics;
import java.awt.TextArea;

public class IhsCT2TextArea extends TextArea 
{
   private static final String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n" + "5697-GEM\n"
         + "(c)Tivoli Systems 1997,2001\n" + "All rights reserved";

   private static final String CLASS_NAME = "IhsCT2TextArea";
   private static final String RASsetText = CLASS_NAME + ":setText()";
   private static final String RASlayout = CLASS_NAME + ":doLayout()";

   private String lastText = "";

   private int row = 0;

   public IhsCT2TextArea(int rows, int columns)
   {
      super(rows, columns);
      row = rows;
   }

   public void doLayout() 
   {
      boolean trace = IhsRAS.traceOn(4, 2);
      // Entry time is taken only while tracing; methodExit uses it.
      long stime = (trace == true) ? IhsRAS.methodEntry(RASlayout, IhsRAS.getRAS().toString()) : 0;
      
      // Get the FontMetrics for this component.
      FontMetrics fm = getFontMetrics(getFont());
      String str = "";     
      // Get the string for this component.
      String tString = getText();
      
      // Look for any newlines!
      int newIdx = 0;
      while((newIdx = tString.indexOf("\n")) != -1 && newIdx < tString.length()) {
         // Found one! Remove it!
         tString = tString.substring(0, newIdx) + tString.substring(newIdx + 1);
      }
      
      // Split it into pieces!
      // Get the width of the text in pixels.
      int nWidth = fm.stringWidth(tString);
      // Get the max width of the text area, less a 35 pixel margin.
      int maxWidth = getSize().width - 35;
            
      int tLength = tString.length();
      int sIdx = 0;
      String astring = tString;
      int nCnt = 1;
      
      if((nWidth != 0) && (maxWidth < nWidth)) {
         // Characters per line, from the average character width. For example, 400 px over 50
         // characters is 8 px each; a maxWidth of 165 gives 20.
         sIdx = maxWidth / (nWidth / tLength); 
      }

      while((nWidth != 0) && (sIdx > 0) && (maxWidth < nWidth)) {
         nWidth -= (nWidth /tLength) * sIdx;     
         tLength -= sIdx;
         // Each break goes before index sIdx*nCnt - 1 of the growing string, which already holds
         // the earlier breaks. With sIdx 10, breaks land before indexes 9 and 19.
         astring = astring.substring(0, (sIdx*nCnt - 1)) + "\n" + astring.substring((sIdx*nCnt - 1));
         nCnt++;
      }   
   
      // setText strips these breaks again and re-wraps by its own rule, so the text shown follows
      // setText's breaks.
      setText(astring);
      super.doLayout();
      
      if ( trace ) {
         IhsRAS.methodExit(RASlayout, stime, IhsRAS.getRAS().toString());
      }
   }

   /**
    * Wrap breaks are removed so callers, and doLayout, always get unbroken text to re-wrap at the
    * current width.
    */
   public String getText()
   {
      String tString = super.getText();
      int newIdx = 0;
      while((newIdx = tString.indexOf("\n")) != -1 && newIdx < tString.length()) {
         tString = tString.substring(0, newIdx) + tString.substring(newIdx + 1);
      }
      return tString;
   }


   public void setText(String text)
   {     
      boolean trace = IhsRAS.traceOn(4, 2);
      long stime = (trace == true) ? IhsRAS.methodEntry(RASsetText, IhsRAS.toString(text)) : 0;
      
      lastText = text;

      // Get the FontMetrics for this component.
      FontMetrics fm = getFontMetrics(getFont());
      
      // Look for any newlines!
      int newIdx = 0;
      while((newIdx = text.indexOf("\n")) != -1 && newIdx < text.length()) {
         // Found one! Remove it!
         text = text.substring(0, newIdx) + text.substring(newIdx + 1);
      }
      
      // Get the width of the text in pixels.
      int nWidth = fm.stringWidth(text);
      
      // Get the max width of the text area, less a 35 pixel margin.
      int maxWidth = getSize().width - 35;
      
      int tLength = text.length();
      int sIdx = 0;
      String astring = text;
      int nCnt = 1;
      
      if(nWidth != 0) {
         sIdx = maxWidth / (nWidth / tLength); 
      }     
      
      // Breaks are added until the remaining character count fits in one line, not by pixel width
      // as in doLayout.
      while((nWidth != 0) && (sIdx > 0) && (tLength > sIdx)) {
         tLength -= sIdx;
         astring = astring.substring(0, (sIdx*nCnt - 1)) + "\n" + astring.substring((sIdx*nCnt - 1));
         nCnt++;
      }
      super.setText(astring);      
      if ( trace ) {
         IhsRAS.methodExit(RASsetText, stime, IhsRAS.getRAS().toString());
      }
   }
}
