package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsPlatform;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.text.DefaultEditorKit;

/**
 * Helper methods for setting the look and feel of a component.
 */
public class IhsLookAndFeel
{
   private final static String COPYRIGHT =
   "Licensed Materials-Property Tivoli Systems\n" +
   "5697-GEM\n" +
   "(c)Tivoli Systems 1997,2001\n" +
   "All rights reserved";


   private final static String CLASS_NAME = "IhsLookAndFeel";


   private final static String RASsetLookAndFeel = CLASS_NAME + ":setLookAndFeel(Component)";
   private final static String RASsetLookAndFeel2 = CLASS_NAME + ":setLookAndFeel(Component)";
   private final static String RASsetLookFeelWindows = CLASS_NAME + ":setLookFeelWindows(Component)";
   private final static String RASsetLookFeelMetal = CLASS_NAME + ":setLookFeelMetal(Component)";
   private final static String RASsetLookFeelMotif = CLASS_NAME + ":setLookFeelMotif(Component)";


   // Keyboard interfaces routed to copy/paste action.
   private final static KeyStroke KS_COPY_CTRLINSERT = KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, KeyEvent.CTRL_MASK);
   private final static KeyStroke KS_COPY_CTRLC = KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK);
   private final static KeyStroke KS_PASTE_SHIFTINSERT = KeyStroke.
      getKeyStroke(KeyEvent.VK_INSERT, KeyEvent.SHIFT_MASK);
   private final static KeyStroke KS_PASTE_CTRLV = KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK);


   /**
    * One instance of each action serves every component, because each action finds its target text
    * component from the event when it runs.
    */
   private final static Action COPY_ACTION = new DefaultEditorKit.CopyAction();
   private final static Action PASTE_ACTION = new DefaultEditorKit.PasteAction();


   /**
    * This holds the flag from the last setLookAndFeel(Component, boolean) call. It is stored even
    * when the switch fails. setLookFeelMetal alone does not change it.
    */
   static private boolean metal_ = false;


   /**
    * Enables copy (ctrl-c or ctrl-ins) and paste (ctrl-v or shift-ins) on the component.
    * @param component The component to set with copy/paste keys.
    */
   public static void enableCopyAndPaste(JComponent component)
      {
         // Enable copy and paste with Ctrl-Insert and Shift-Insert,
         // use default copy and paste actions, respectively.

         int condition = JComponent.WHEN_FOCUSED;
         // With WHEN_FOCUSED, the keys act only while the component itself has focus. Registering
         // a keystroke again replaces its earlier binding.
         component.registerKeyboardAction(COPY_ACTION, KS_COPY_CTRLINSERT, condition);
         component.registerKeyboardAction(PASTE_ACTION, KS_PASTE_SHIFTINSERT, condition);
         // Copy and paste with Ctrl-C and Ctrl-V
         component.registerKeyboardAction(COPY_ACTION, KS_COPY_CTRLC, condition);
         component.registerKeyboardAction(PASTE_ACTION, KS_PASTE_CTRLV, condition);
      }



   /**
    * Enables paste (ctrl-v or shift-ins) on the component.
    * @param component The component to set with paste keys.
    */
   public static void enablePaste(JComponent component)
      {
         int condition = JComponent.WHEN_FOCUSED;
         component.registerKeyboardAction(PASTE_ACTION, KS_PASTE_SHIFTINSERT, condition);
         component.registerKeyboardAction(PASTE_ACTION, KS_PASTE_CTRLV, condition);
      }



   /**
    * Get the System's look and feel setting.
    * @return boolean The look and feel can be set to metal or motif/Windows. Return true for
    *         metal and false for motif/Windows.
    */
   public static boolean isMetal()
      {
         // Returns false until setLookAndFeel has been called.
         return metal_;
      }



   /**
    * Sets the look and feel for swing to Windows if the system is NT, Win9x or
    *         Windows 2000, or Motif if the system is UNIX.
    * @param comp The component that will be changed to the new look and feel.
    */
   public static void setLookAndFeel(Component comp)
      {
         final boolean traceOn = IhsRAS.traceOn (256, 2);
         final long methodEntryToken = traceOn ? IhsRAS.methodEntry(RASsetLookAndFeel, IhsRAS.toString (comp)) : 0;

         // Never selects Metal. The Windows or Motif choice depends on the platform.
         setLookAndFeel(comp, false);

         if (traceOn)
            {
               IhsRAS.methodExit(RASsetLookAndFeel, methodEntryToken);
            }
      }



   /**
    * Sets the look and feel for swing to Metal if requested, otherwise to
    *         Windows if the system is NT, Win9x or Windows 2000, or Motif if the system is UNIX.
    * @param comp  The component that will be changed to the new look and feel.
    * @param metal The look and feel can be set to metal or motif/Windows. Pass true for
    *         metal and false for motif/Windows.
    */
   public static void setLookAndFeel(Component comp, boolean metal)
      {
         final boolean traceOn = IhsRAS.traceOn (256, 2);
         final long methodEntryToken = traceOn ? IhsRAS.methodEntry(RASsetLookAndFeel2,
            IhsRAS.toString (comp), IhsRAS.toString (metal)) : 0;
         // The flag is recorded before the switch, so it reflects the request rather than the
         // outcome.
         metal_ = metal;
         if (metal)
            {
               setLookFeelMetal(comp);
            }
         else
            {
               // Check for OS types that look more like Windows than Motif
               if (IhsPlatform.isNT() || IhsPlatform.isWin9x() || IhsPlatform.isWIN2000())
                  {
                     setLookFeelWindows(comp);
                  }
               else
                  {
                     // On a platform that is neither Windows nor UNIX, no change is made and the
                     // current look and feel stays.
                     if (IhsPlatform.isUNIX())
                        {
                           setLookFeelMotif(comp);
                        }
                  }
            }

         if (traceOn)
            {
               // This tag holds the same text as RASsetLookAndFeel2, so the exit pairs with the
               // entry logged above.
               IhsRAS.methodExit(RASsetLookAndFeel, methodEntryToken);
            }
      }



   /**
    * Turn on the metal look and feel for the component.
    * @param comp The component that will be changed to metal.
    */
   public static void setLookFeelMetal(Component comp)
      {
         final boolean traceOn = IhsRAS.traceOn (256, 2);
         final long methodEntryToken = traceOn ? IhsRAS.methodEntry(RASsetLookFeelMetal,
            IhsRAS.toString (comp)) : 0;
         try
            {
               // This changes the look and feel for the whole application. Only comp's component
               // tree is refreshed here, and other open windows keep their old UI until they are
               // updated.
               UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
               // Components that already exist keep their old UI delegates unless the tree is
               // updated.
               SwingUtilities.updateComponentTreeUI(comp);
            }
         catch (UnsupportedLookAndFeelException e)
            {
               // Each failure is only logged. The previous look and feel remains in effect and
               // nothing is thrown to the caller.
               IhsRAS.error(RASsetLookFeelMetal, "Unsupported LookAndFeel: Metal");
            }
         catch (ClassNotFoundException e)
            {
               IhsRAS.error(RASsetLookFeelMetal, "LookAndFeel class not found: Metal");
            }
         catch (InstantiationException e)
            {
               IhsRAS.error(RASsetLookFeelMetal, "Could not load LookAndFeel class: Metal");
            }
         catch (IllegalAccessException e)
            {
               IhsRAS.error(RASsetLookFeelMetal, "Cannot use LookAndFeel class: Metal");
            }

         if (traceOn)
            {
               IhsRAS.methodExit(RASsetLookFeelMetal, methodEntryToken);
            }
      }



   /**
    * Turn on the motif look and feel for the component.
    * @param comp The component that will be changed to motif.
    */
   public static void setLookFeelMotif(Component comp)
      {
         final boolean traceOn = IhsRAS.traceOn (256, 2);
         final long methodEntryToken = traceOn ? IhsRAS.methodEntry(RASsetLookFeelMotif,
            IhsRAS.toString (comp)) : 0;
         try
            {
               // This class may be absent from a runtime, which is reported through
               // ClassNotFoundException below.
               UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
               SwingUtilities.updateComponentTreeUI(comp);
            }
         catch (UnsupportedLookAndFeelException e)
            {
               IhsRAS.error(RASsetLookFeelMotif, "Unsupported LookAndFeel: Motif");
            }
         catch (ClassNotFoundException e)
            {
               IhsRAS.error(RASsetLookFeelMotif, "LookAndFeel class not found: Motif");
            }
         catch (InstantiationException e)
            {
               IhsRAS.error(RASsetLookFeelMotif, "Could not load LookAndFeel class: Motif");
            }
         catch (IllegalAccessException e)
            {
               IhsRAS.error(RASsetLookFeelMotif, "Cannot use LookAndFeel class: Motif");
            }

         if (traceOn)
            {
               IhsRAS.methodExit(RASsetLookFeelMotif, methodEntryToken);
            }
      }



   /**
    * Turn on the windows look and feel for the component.
    * @param comp The component that will be changed to windows.
    */
   public static void setLookFeelWindows(Component comp)
      {
         final boolean traceOn = IhsRAS.traceOn (256, 2);
         final long methodEntryToken = traceOn ? IhsRAS.methodEntry(RASsetLookFeelWindows,
            IhsRAS.toString (comp)) : 0;
         try
            {
               // On a non-Windows platform this look and feel is not supported and is reported
               // through UnsupportedLookAndFeelException below.
               UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
               SwingUtilities.updateComponentTreeUI(comp);
            }
         catch (UnsupportedLookAndFeelException e)
            {
               IhsRAS.error(RASsetLookFeelWindows, "Unsupported LookAndFeel: Windows");
            }
         catch (ClassNotFoundException e)
            {
               IhsRAS.error(RASsetLookFeelWindows, "LookAndFeel class not found: Windows");
            }
         catch (InstantiationException e)
            {
               IhsRAS.error(RASsetLookFeelWindows, "Could not load LookAndFeel class: Windows");
            }
         catch (IllegalAccessException e)
            {
               IhsRAS.error(RASsetLookFeelWindows, "Cannot use LookAndFeel class: Windows");
            }

         if (traceOn)
            {
               IhsRAS.methodExit(RASsetLookFeelWindows, methodEntryToken);
            }
      }


}
