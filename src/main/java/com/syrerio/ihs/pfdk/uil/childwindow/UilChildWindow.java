package com.syrerio.ihs.pfdk.uil.childwindow;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.event.EventListenerList;
import javax.swing.event.MouseInputAdapter;

/**
 * This Class is used to provide a child window for use in a viewer which will
 * react to actions of the parent frame.
 * If the parent frame is minimized, de-iconified, or moved the child window
 * will follow suit.
 */
public class UilChildWindow extends JWindow {
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Software\n"
			+ "5698-PFW\n"
			+ "(C)Copyright by Example Software, a Sample Corp Company 1999.\n"
			+ "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication \n"
			+ "or disclosure restricted by GSA ADP Schedule Contract with Sample Corp.";

	/**
	 * The parent Frame
	 */
	private JFrame parentFrame_ = null;
	/**
	 * The mirror Component the child window is positioned on
	 */
	private Component mirrorComponent_ = null;

	/**
	 * GlassPane which will capture all MouseEvent on the top of the parentFrame
	 */
	private JPanel glassPane_;
	/**
	 * Listener and Listener Adapters
	 */
	private MouseInputAdapter glassPaneMouseInputListener_;

	private ComponentAdapter componentListener_;
	private WindowAdapter windowListenerForParentFrame_;
	private WindowAdapter windowListenerForThis_;
	private FocusAdapter focusListener_;
	private KeyAdapter keyListener_;

	private Point mirrorComponentPoint_;
	private int mirrorComponentX_;
	private int mirrorComponentY_;
	private int mirrorComponentWidth_;
	private int mirrorComponentHeight_;
	private Point offset_;

	private EventListenerList childWindowListenerList_ = new EventListenerList();

	/**
	 * Lineborder for childwindow
	 */
	private LineBorder lineBorder_ = new LineBorder(
			UIManager.getColor("Label.foreground"), 2);

	private Dimension initialFrameSize_;
	private Component componentToFocus_ = null;

	/**
	 * Sets a component which should have the focus, when the dialog becomes
	 * active.
	 */
	public void setComponentToFocus(Component component) {
		componentToFocus_ = component;
	}

	public Component getComponentToFocus() {
		return componentToFocus_;
	}

	/**
	 * Constructor creates the childwindow related to the passed Component and
	 * Frame. The to the frame related offset is set to 0,0 (0 pixels)
	 */
	public UilChildWindow(JFrame parentFrame, Component mirrorComponent) {
		this(parentFrame, mirrorComponent, new Point(0, 0));
	}

	/**
	 * Constructor creates the childwindow related to the passed Component and
	 * Frame.
	 * 
	 * @param parentFrame
	 *            the Frame related to the childwindow
	 * @param mirrorComponent
	 *            the Component related to the childwindow
	 * @param offset
	 *            the offset for the childwindow in relation to the mirror
	 *            component
	 */
	public UilChildWindow(JFrame parentFrame, Component mirrorComponent,
			Point offset) {
		// The parent frame becomes the owner of this window. parentFrame must be non-null, because
		// its size is read below.
		super(parentFrame);

		parentFrame_ = parentFrame;
		mirrorComponent_ = mirrorComponent;
		offset_ = offset;

		// The size is captured once here. componentResized restores it, so the parent frame cannot
		// be resized while this window is in use.
		initialFrameSize_ = parentFrame.getSize();

		// Define the listeners and listener adapters
		windowListenerForParentFrame_ = new WindowAdapter() {
			// The child window is hidden and shown together with the parent frame's icon state.
			public void windowIconified(WindowEvent e) {
				setVisible(false);
			}

			public void windowDeiconified(WindowEvent e) {
				setVisible(true);
			}

			// Focus is pulled back to the child window whenever the parent frame is activated.
			// This keeps Enter and Escape going to keyListener_.
			public void windowActivated(WindowEvent e) {
				getFocus();
			}
		};
		windowListenerForThis_ = new WindowAdapter() {
			// Focus is requested again when this window is deactivated, so the window keeps focus
			// while it is open.
			public void windowDeactivated(WindowEvent e) {
				getFocus();
			}

			public void windowOpened(WindowEvent e) {
				getFocus();
			}
		};
		componentListener_ = new ComponentAdapter() {
			public void componentMoved(ComponentEvent e) {
				// The same listener is registered on both the parent frame and the mirror
				// component, so moving either one repositions the child window.
				if (null != mirrorComponent_) {
					getMirrorComponentInfo();
					setLocation(getSpot());
				}
			}

			public void componentResized(ComponentEvent e) {
				// Only resizes of the frame are undone. Resizes of the mirror component pass
				// through because the same listener serves both.
				if (e.getSource() instanceof Frame) {
					parentFrame_.setSize(initialFrameSize_);
				}
			}
		};
		focusListener_ = new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				getFocus();
			}
		};
		keyListener_ = new KeyAdapter() {
			public void keyReleased(KeyEvent kevent) {
				// Enter closes and Escape cancels. Both fire methods hide the window and detach
				// all listeners.
				if (KeyEvent.VK_ENTER == kevent.getKeyCode()) {
					// fire ENTER typed
					fireWindowClosing();
				}

				if (KeyEvent.VK_ESCAPE == kevent.getKeyCode()) {
					// fire ESCAPE typed
					fireWindowCancelled();
				}
			}
		};

		// The glass pane is installed even when there is no mirror component.
		setGlassPaneOnParentFrame();

		// Without a mirror component, no listeners or border are added. The window then does not
		// follow the frame and ignores keys.
		if (null != mirrorComponent_) {
			getMirrorComponentInfo();
			addListeners();
			setLocation(getSpot());
			this.getRootPane().setBorder(lineBorder_);
		}
	}

	/**
	 * Tries to get the focus on the child window, allows the listeners on the
	 * parent frame to become effective.
	 */
	private void getFocus() {
		// The repaint triggers paint(), which passes focus on to componentToFocus_.
		this.requestFocus();
		this.repaint();
	}

	/**
	 * This method is called by the AWT thread when the component needs to be
	 * painted or if the component gets the focus. Focus needs work before
	 * accepting it on keylisteners.
	 */
	public void paint(Graphics g) {
		super.paint(g);

		// Set focus on a component if needed
		putFocusOnComponent();
	}

	/**
	 * Set the focus on the component only if the component is visible.
	 */
	private void putFocusOnComponent() {
		// This runs on every paint, so focus returns to the component each time the window
		// repaints.
		if (null != componentToFocus_ && componentToFocus_.isVisible()) {
			componentToFocus_.requestFocus();
		}
	}

	/**
	 * Gets the current x and y on the mirror component and its size.
	 */
	private void getMirrorComponentInfo() {
		// getLocationOnScreen throws IllegalComponentStateException unless the mirror component is
		// showing on screen.
		mirrorComponentPoint_ = mirrorComponent_.getLocationOnScreen();
		mirrorComponentX_ = mirrorComponentPoint_.x;
		mirrorComponentY_ = mirrorComponentPoint_.y;
		mirrorComponentWidth_ = mirrorComponent_.getSize().width;
		mirrorComponentHeight_ = mirrorComponent_.getSize().height;
	}

	/**
	 * Gets the current position on the screen where the childwindow should be
	 * placed.
	 * 
	 * @return the current x,y
	 */
	private Point getSpot() {
		// Get Mirror Component Info: x,y,width,height
		getMirrorComponentInfo();

		// Apply the offset to the location of the mirror component
		int xLocation = mirrorComponentX_ + offset_.x;
		// For example, a mirror component at (100,200) with offset (10,-5) places the window at
		// (110,195).
		int yLocation = mirrorComponentY_ + offset_.y;

		return new Point(xLocation, yLocation);
	}

	/**
	 * Releases listeners and the glass pane.
	 */
	public void dispose() {
		// Remove listeners, destroy graphics
		removeListeners();
		removeGlassPaneFromParentFrame();

		super.dispose();
	}

	/**
	 * Help method to add listeners on parent frame, the mirror component and to
	 * this event.
	 */
	private void addListeners() {
		parentFrame_.addWindowListener(windowListenerForParentFrame_);
		parentFrame_.addComponentListener(componentListener_);
		mirrorComponent_.addComponentListener(componentListener_);
		addWindowListener(windowListenerForThis_);
		addKeyListener(keyListener_);
	}

	/**
	 * Help method to remove listeners on parent frame, mirror component and
	 * this event.
	 */
	private void removeListeners() {
		// Removing a listener that was never added does nothing in AWT. This method can therefore
		// run after the fire methods and again from dispose().
		parentFrame_.removeWindowListener(windowListenerForParentFrame_);
		parentFrame_.removeComponentListener(componentListener_);
		if (null != mirrorComponent_) {
			mirrorComponent_.removeComponentListener(componentListener_);
		}
		removeWindowListener(windowListenerForThis_);
		removeKeyListener(keyListener_);
	}

	/**
	 * This method adds Mouselistener on a Glasspane on top of the parent frame
	 * to prevent the parent and all childs to get a mouse click move or release
	 * event.
	 */
	private void setGlassPaneOnParentFrame() {
		if (null != parentFrame_) {
			glassPane_ = new JPanel();
			// The glass pane is transparent, so the frame stays visible underneath it.
			glassPane_.setSize(parentFrame_.getSize());

			parentFrame_.setGlassPane(glassPane_);
			glassPane_.setOpaque(false);
			glassPane_.setVisible(true);

			// An empty adapter is enough, because any registered mouse listener makes the glass
			// pane receive mouse events instead of the components below it.
			glassPaneMouseInputListener_ = new MouseInputAdapter() {
			};
			glassPane_.addMouseListener(glassPaneMouseInputListener_);
			glassPane_.addMouseMotionListener(glassPaneMouseInputListener_);
		}
	}

	/**
	 * This method removes Mouselistener on a Glasspane on top of the parent
	 * frame.
	 */
	private void removeGlassPaneFromParentFrame() {
		// glassPane_ is set to null after removal, so repeated calls do nothing.
		if (null != glassPane_) {
			// The pane stays installed on the frame but hidden, so mouse events reach the frame's
			// components again.
			glassPane_.setVisible(false);
			glassPane_.removeMouseListener(glassPaneMouseInputListener_);
			glassPane_.removeMouseMotionListener(glassPaneMouseInputListener_);
			glassPane_ = null;
		}
	}

	/**
	 * This method allows other components to become a UilChildWindowListener.
	 */
	public void addIUilChildWindowListener(IUilChildWindowListener listener) {
		childWindowListenerList_.add(IUilChildWindowListener.class, listener);
	}

	/**
	 * This method allows other components to stop being a
	 * UilChildWindowListener.
	 */
	public void removeIUilChildWindowListener(IUilChildWindowListener listener) {
		childWindowListenerList_.remove(IUilChildWindowListener.class, listener);
	}

	/**
	 * This property announces to all listener that the child window has been
	 * closed.
	 */
	public void fireWindowClosing() {
		UilChildWindowEvent event = null;

		Object[] listeners = childWindowListenerList_.getListenerList();
		// EventListenerList stores class/listener pairs. Walking from the last pair notifies the
		// newest listener first, and one lazily created event is shared by all listeners.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == IUilChildWindowListener.class) {
				if (event == null) {
					event = new UilChildWindowEvent(this,
							UilChildWindowEvent.WINDOW_CLOSING);
				}
				((IUilChildWindowListener) listeners[i + 1])
						.UilChildWindowClosing(event);
			}
		}

		// Hide the childwindow, then remove Listeners and the GlassPane
		setVisible(false);
		removeListeners();
		removeGlassPaneFromParentFrame();
	}

	/**
	 * This property announces to all listener that the child window has been
	 * canceled.
	 */
	public void fireWindowCancelled() {
		UilChildWindowEvent event = null;

		Object[] listeners = childWindowListenerList_.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == IUilChildWindowListener.class) {
				if (event == null) {
					event = new UilChildWindowEvent(this,
							UilChildWindowEvent.WINDOW_CANCELLED);
				}
				((IUilChildWindowListener) listeners[i + 1])
						.UilChildWindowCancelled(event);
			}
		}

		// Hide the childwindow, then remove Listeners and the GlassPane
		setVisible(false);
		// The window is only hidden, not disposed. dispose() must still be called to release it.
		removeListeners();
		removeGlassPaneFromParentFrame();
	}
}
