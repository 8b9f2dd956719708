/*
 * Static helpers that add clipboard key bindings to Swing components and switch the application's
 * Swing look and feel. setLookAndFeel picks Metal when asked and otherwise Windows or Motif, based
 * on the platform reported by IhsPlatform. It records the Metal choice in a static flag that
 * isMetal reads. Each setLookFeel method installs its look and feel through UIManager, then
 * refreshes the given component's tree, and logs any failure through IhsRAS instead of throwing.
 * Tracing around each method is active only when IhsRAS reports it on.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsPlatform;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.text.DefaultEditorKit;

public class IhsLookAndFeel {

    private static final String COPYRIGHT = "Licensed Materials-Property of Example Ltd.\n5697-ENV\n(c)Example Ltd. 1997,2002\nAll rights reserved";
    
    private static final String CLASS_NAME = "IhsLookAndFeel";
    
    private static final String RASsetLookAndFeel = CLASS_NAME + ":setLookAndFeel(Component)";
    private static final String RASsetLookAndFeel2 = CLASS_NAME + ":setLookAndFeel(Component)";
    private static final String RASsetLookFeelWindows = CLASS_NAME + ":setLookFeelWindows(Component)";
    private static final String RASsetLookFeelMetal = CLASS_NAME + ":setLookFeelMetal(Component)";
    private static final String RASsetLookFeelMotif = CLASS_NAME + ":setLookFeelMotif(Component)";
    
    /**
     * Key strokes bound by enableCopyAndPaste and enablePaste: Ctrl+Insert and Ctrl+C copy, and
     * Shift+Insert and Ctrl+V paste.
     */
    private static final KeyStroke KS_COPY_CTRLINSERT = KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.CTRL_MASK);
    private static final KeyStroke KS_COPY_CTRLC      = KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK);
    private static final KeyStroke KS_PASTE_SHIFTINSERT = KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.SHIFT_MASK);
    private static final KeyStroke KS_PASTE_CTRLV      = KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK);
    
    /**
     * Shared editor kit actions used by every component these helpers touch; each acts on the text
     * component that receives the key event.
     */
    private static final Action COPY_ACTION = new DefaultEditorKit.CopyAction();
    private static final Action PASTE_ACTION = new DefaultEditorKit.PasteAction();
    /**
     * Set by each two-argument setLookAndFeel call, even when the platform matches no branch; it
     * is false until then.
     */
    private static boolean metal_ = false;
	
    public IhsLookAndFeel() {
        super();
    }

	/**
	 * The bindings apply only while comp holds focus, so several fields on one form do not compete
	 * for the same keys.
	 */
	public static void enableCopyAndPaste(JComponent comp){
		comp.registerKeyboardAction(COPY_ACTION, KS_COPY_CTRLINSERT, JComponent.WHEN_FOCUSED);
		comp.registerKeyboardAction(PASTE_ACTION, KS_PASTE_SHIFTINSERT, JComponent.WHEN_FOCUSED);
		comp.registerKeyboardAction(COPY_ACTION, KS_COPY_CTRLC, JComponent.WHEN_FOCUSED);
		comp.registerKeyboardAction(PASTE_ACTION, KS_PASTE_CTRLV, JComponent.WHEN_FOCUSED);
	}

	/**
	 * Adds only the two paste bindings, without the copy bindings.
	 */
	public static void enablePaste(JComponent comp){
		comp.registerKeyboardAction(PASTE_ACTION, KS_PASTE_SHIFTINSERT, JComponent.WHEN_FOCUSED);
		comp.registerKeyboardAction(PASTE_ACTION, KS_PASTE_CTRLV, JComponent.WHEN_FOCUSED);
	}

	/**
	 * Reports the choice from the last two-argument setLookAndFeel call, not the look and feel
	 * actually installed.
	 */
	public static boolean isMetal() {
		return metal_;
	}
	
    public static void setLookAndFeel(Component comp){
        boolean traceOn = IhsRAS.traceOn(256, 2);
        long traceToken = 0L;
        
        if (traceOn)
            traceToken = IhsRAS.methodEntry(RASsetLookAndFeel, IhsRAS.toString(comp));
        
        // Delegates with Metal off, so the platform decides.
        setLookAndFeel(comp, false);
        
        if (traceOn)
            IhsRAS.methodExit(RASsetLookAndFeel, traceToken);
    }
    
    public static void setLookAndFeel(Component comp, boolean bMetal){
	
        boolean traceOn = IhsRAS.traceOn(256, 2);
        long traceToken = 0L;
        
        if (traceOn)
            traceToken = IhsRAS.methodEntry(RASsetLookAndFeel, IhsRAS.toString(comp), IhsRAS.toString(bMetal));

		metal_ = bMetal;
		
		// On a platform that is neither one of the listed Windows versions nor UNIX, and with
		// Metal off, the current look and feel is left unchanged.
		if(bMetal)
			setLookFeelMetal(comp);										// Metal on all platforms
		else if (IhsPlatform.isNT() || IhsPlatform.isWin9x() || IhsPlatform.isWIN2000() || IhsPlatform.isWIN2003() ||  IhsPlatform.isWINXP()){
			setLookFeelWindows(comp);									// Windows
		}else if (IhsPlatform.isUNIX()){
			setLookFeelMotif(comp);										// Motif
		}

        if (traceOn)
            IhsRAS.methodExit(RASsetLookAndFeel2, traceToken);
    }
    
    public static void setLookFeelMetal(Component comp){
        boolean traceOn = IhsRAS.traceOn(256, 2);
        long traceToken = 0L;
        
        if (traceOn)
            traceToken = IhsRAS.methodEntry(RASsetLookFeelMetal, IhsRAS.toString(comp));
        
        try {
            // The look and feel must be installed before the tree update. updateComponentTreeUI
            // then gives comp and its descendants new UI delegates, and it is skipped when
            // setLookAndFeel throws.
            UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
            SwingUtilities.updateComponentTreeUI(comp);
        } catch (UnsupportedLookAndFeelException exc) {
            // Failures are logged and swallowed, so callers see no exception and the previous look
            // and feel stays in place.
            IhsRAS.error(RASsetLookFeelMetal, "Unsupported LookAndFeel: Metal");
        } catch (ClassNotFoundException exc) {
            IhsRAS.error(RASsetLookFeelMetal, "LookAndFeel class not found: Metal");
        } catch (InstantiationException exc) {
            IhsRAS.error(RASsetLookFeelMetal, "Could not load LookAndFeel class: Metal");
        } catch (IllegalAccessException exc) {
            IhsRAS.error(RASsetLookFeelMetal, "Cannot use LookAndFeel class: Metal");
        }

        if (traceOn)
            IhsRAS.methodExit(RASsetLookFeelMetal, traceToken);
    }

    public static void setLookFeelMotif(Component comp){
        boolean traceOn = IhsRAS.traceOn(256, 2);
        long traceToken = 0L;
        
        if (traceOn)
            traceToken = IhsRAS.methodEntry(RASsetLookFeelMotif, IhsRAS.toString(comp));
        
        try {
            // Uses the same install-then-refresh order as the Metal case, with the Motif class
            // named by a string so it is loaded only here.
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
            SwingUtilities.updateComponentTreeUI(comp);
        } catch (UnsupportedLookAndFeelException exc) {
            IhsRAS.error(RASsetLookFeelMotif, "Unsupported LookAndFeel: Motif");
        } catch (ClassNotFoundException exc) {
            IhsRAS.error(RASsetLookFeelMotif, "LookAndFeel class not found: Motif");
        } catch (InstantiationException exc) {
            IhsRAS.error(RASsetLookFeelMotif, "Could not load LookAndFeel class: Motif");
        } catch (IllegalAccessException exc) {
            IhsRAS.error(RASsetLookFeelMotif, "Cannot use LookAndFeel class: Motif");
        }

        if (traceOn)
            IhsRAS.methodExit(RASsetLookFeelMotif, traceToken);
    }
    
    public static void setLookFeelWindows(Component comp){
        boolean traceOn = IhsRAS.traceOn(256, 2);
        long traceToken = 0L;
        
        if (traceOn)
            traceToken = IhsRAS.methodEntry(RASsetLookFeelWindows, IhsRAS.toString(comp));
        
        try {
            // Windows counterpart; a runtime lacking this class reaches the ClassNotFoundException
            // branch, where only an error is logged.
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
            SwingUtilities.updateComponentTreeUI(comp);
        } catch (UnsupportedLookAndFeelException exc) {
            IhsRAS.error(RASsetLookFeelWindows, "Unsupported LookAndFeel: Windows");
        } catch (ClassNotFoundException exc) {
            IhsRAS.error(RASsetLookFeelWindows, "LookAndFeel class not found: Windows");
        } catch (InstantiationException exc) {
            IhsRAS.error(RASsetLookFeelWindows, "Could not load LookAndFeel class: Windows");
        } catch (IllegalAccessException exc) {
            IhsRAS.error(RASsetLookFeelWindows, "Cannot use LookAndFeel class: Windows");
        }

        if (traceOn)
            IhsRAS.methodExit(RASsetLookFeelWindows, traceToken);
    }
}
