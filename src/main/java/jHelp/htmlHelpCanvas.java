/*
 * Renders one parsed help page at a time into an offscreen image and shows that image scrolled by
 * Y pixels, with the scrollbar counting 12-pixel units. Parsed pages are kept in htmlVectors by
 * file name, and entries beyond maxCache are pruned. Links go through handleLink or goTo, which
 * switch pages or scroll to an anchor; if the image is not ready, the target waits in pendingLink
 * or pendingIndex until the end of paint. With buttons, each navigation records the file and top
 * object for goBack and goForward. findText inverts the pixels of matches in the image and saves
 * the originals in oldImages, which clearHighlights restores.
 */
package jHelp;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Scrollbar;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

class htmlHelpCanvas extends Canvas {

	public static final String DYN_PREFIX = "dynamic:"; //$NON-NLS-1$

	public static final String DYN_NAME = "_$$DYNAMIC$$_"; //$NON-NLS-1$

	/**
	 * addHTMLString stores a page under DYN_NAME when its name is null or equals this exact value,
	 * so all such pages share one cache slot.
	 */
	public static final String DYNAMIC = DYN_PREFIX + DYN_NAME;

	private Image image;

	/**
	 * Scroll offset, in pixels, of the page image above the canvas top; the scrollbar value is Y /
	 * 12.
	 */
	private int Y = 0;

	private htmlVector htmlObjects;

	private boolean redraw = false;

	/**
	 * Set by reshape so the next paint keeps the same top object in view after the layout changes.
	 */
	private boolean reshaped = false;

	private Scrollbar sb;

	/**
	 * Index of the object at the top of the view, taken before a resized redraw and used to
	 * restore Y afterwards.
	 */
	private int topObj;

	/**
	 * Records whether the pointer was over a link at the last move, so the cursor changes only on
	 * transitions.
	 */
	private boolean isHit = false;

	/**
	 * True only with the button constructor; the two history stacks are null otherwise.
	 */
	private boolean stacks = false;

	private Stack backStack, forwardStack;

	private Component backButton, forwardButton;

	/**
	 * Where findNext resumes: the last match's first-word index plus its word count.
	 */
	private int lastSearchIndex;

	private int cursor = Frame.HAND_CURSOR;

	private Hashtable htmlVectors;

	private String pendingLink;

	/**
	 * Object index to scroll to after paint has drawn the page; -1 means none.
	 */
	private int pendingIndex = -1;

	/**
	 * Passed to each htmlVector that addFile builds for files loaded on demand.
	 */
	private Object inst;

	Container parent;

	/**
	 * Unhighlighted patches saved by findText; clearHighlights pops them and draws them back.
	 */
	Stack oldImages;

	/**
	 * Upper bound on cached parsed pages; 0 turns pruning off.
	 */
	private int maxCache;

	boolean java11 = false;

	htmlLinkListener linkListener;

	boolean enableStacks = false;

	htmlJhelpListener listener;

	/**
	 * Without buttons, stacks stays false, so goBack and goForward do nothing and no history is
	 * recorded.
	 */
	htmlHelpCanvas(Object obj, String helpFiles, Scrollbar sb) {

		this.sb = sb;
		this.cursor = getHandCursor();
		this.getHelpVectors(obj, helpFiles);
		this.inst = obj;

		oldImages = new Stack();
		maxCache = 10; // how many files we should keep in memory
		this.java11 = this.isJava11();
	}

	htmlHelpCanvas(Object obj, String helpFiles, Scrollbar sb,
			Component backButton, Component forwardButton) {

		this.sb = sb;
		this.backButton = backButton;
		this.forwardButton = forwardButton;
		this.stacks = true;
		backStack = new Stack();
		forwardStack = new Stack();
		// Both buttons start disabled; they are enabled as entries are pushed onto their stacks.
		backButton.disable();
		forwardButton.disable();
		this.cursor = getHandCursor();
		this.getHelpVectors(obj, helpFiles);
		this.inst = obj;

		oldImages = new Stack();
		maxCache = 10;
		this.java11 = this.isJava11();
	}

	/**
	 * Keeps only the digits of java.version. It returns false when the version starts with "1."
	 * and the digits start with "10": "1.0.2" gives "102" and returns false, while "1.1.8" returns
	 * true. Any exception while reading also returns false.
	 */
	private boolean isJava11() {

		try {
			String jspec = System.getProperty("java.version");
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < jspec.length(); i++) {
				char c = jspec.charAt(i);
				if (Character.isDigit(c))
					buf.append(c);
			}
			if (jspec.startsWith("1.") && buf.toString().startsWith("10"))
				return false;
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public void setMaxCache(int i) {
		// Negative values clamp to 0, which disables pruning.
		maxCache = Math.max(i, 0);
	}

	public int getMaxCache() {
		return maxCache;
	}

	/**
	 * Returns the crosshair cursor when java.vendor starts with "netscape" in any letter case;
	 * otherwise, or on a SecurityException, returns the hand cursor.
	 */
	private int getHandCursor() {

		try {

			String netscape = System.getProperty("java.vendor");
			if (netscape != null
					&& netscape.trim().toLowerCase().startsWith("netscape")) {
				return Frame.CROSSHAIR_CURSOR;
			} else {
				return Frame.HAND_CURSOR;
			}
		} catch (SecurityException s) {
		}

		return Frame.HAND_CURSOR;
	}

	/**
	 * Parses every listed help file up front and shows the first one. With null helpFiles the map
	 * stays empty and htmlObjects stays null.
	 */
	private void getHelpVectors(Object obj, String helpFiles) {

		this.htmlVectors = new Hashtable();

		if (helpFiles != null) {

			Vector v = htmlVector.parseHelpFiles(helpFiles);
			String fn;

			if (v.size() == 0) {
				System.out.println("jHelp: No help files were loaded.");
				return;
			}

			for (int i = 0; i < v.size(); i++) {
				fn = (String) v.elementAt(i);
				// A name listed twice is parsed twice; the later parse replaces the earlier one.
				htmlVectors.put(fn, new htmlVector(obj, fn));
			}

			fn = (String) v.elementAt(0);

			this.setText((htmlVector) htmlVectors.get(fn));
		}
	}

	public void setText(htmlVector htmlObjects) {

		// Keeps any page already stored under this name, then shows the given page from the top
		// and flags a full redraw.
		if (this.htmlVectors.get(htmlObjects.getFileName()) == null) {
			this.htmlVectors.put(htmlObjects.getFileName(), htmlObjects);
		}

		this.htmlObjects = htmlObjects;
		redraw = true;
		Y = 0;
		repaint();

	}

	/**
	 * Parses the file only if it is not cached. Then other entries are evicted in Hashtable key
	 * order until the count is back to maxCache; for example, 11 entries with maxCache 10 lose
	 * one. The file just added is never evicted. The page on screen can be evicted but stays
	 * referenced by htmlObjects.
	 */
	public void addFile(Object obj, String filename) {
		if (this.htmlVectors.get(filename) == null)
			this.htmlVectors.put(filename, new htmlVector(obj, filename));
		if (maxCache > 0 && htmlVectors.size() > maxCache) {
			for (Enumeration e = htmlVectors.keys(); e.hasMoreElements()
					&& htmlVectors.size() > maxCache;) {
				String key = (String) e.nextElement();
				if (!key.equals(filename)) {
					htmlVectors.remove(key);
					try {
						Runtime.getRuntime().gc();
					} catch (Exception e2) {
					}
				}
			}
		}
	}

	public void addHTMLString(Object obj, String htmlString, String filename) {

		if (filename == null || filename.equals(DYNAMIC)) {
			filename = DYN_NAME;
		}
		if (this.htmlVectors.get(filename) != null) {
			// Removed first because setText keeps an existing entry, which would otherwise shadow
			// the new parse.
			this.htmlVectors.remove(filename);
		}

		// If this is the page on screen, it is shown at once; otherwise it is only cached.
		if (this.htmlObjects.getFileName().equals(filename)) {
			this.setText(new htmlVector(obj, htmlString, filename));
		} else {
			this.htmlVectors.put(filename, new htmlVector(obj, htmlString,
					filename));
		}
		if (maxCache > 0 && htmlVectors.size() > maxCache) {
			for (Enumeration e = htmlVectors.keys(); e.hasMoreElements()
					&& htmlVectors.size() > maxCache;) {
				String key = (String) e.nextElement();
				if (!key.equals(filename)) {
					htmlVectors.remove(key);
					try {
						Runtime.getRuntime().gc();
					} catch (Exception e2) {
					}
				}
			}
		}
	}

	/**
	 * When redraw is set, rebuilds the whole page image and sets the scroll range. Then it draws
	 * the image offset by Y, resolves any pending jump and posts the page title to the parent.
	 */
	public synchronized void paint(Graphics g) {

		if (redraw && htmlObjects != null) {
			this.setWaitCursor();
			if (reshaped) {
				// Notes which object is at the current top before the new layout, so the view can
				// return to it.
				topObj = htmlObjects.getTopObject(Y);
			}
			if (image != null) {
				image.flush();
				image = null;
			}
			// The saved highlight patches belong to the old image, so they are dropped with it.
			oldImages.removeAllElements();
			try {
				Runtime.getRuntime().gc();
			} catch (Exception e) {
			}

			try {
					// Lays the page out at the canvas width and returns the full-height image.
					image = htmlObjects.draw(g, this.size().width, this.size().height);
			} catch (Exception e) {
				// Without a listener, the error is printed and paint stops. With one, paint
				// continues and returns at the null check below, because image stayed null.
				if (this.listener == null) {
					System.out.println(e);
					this.setDefaultCursor();
					return;
				}
				this.listener.handleJhelpImageException(e);
			}
			if (image == null) {
				this.setDefaultCursor();
				return;
			}
			// Visible amount in 12-pixel units: a 600-pixel canvas shows 50 units.
			int bottomLimit = this.size().height / 12;
			int topLimit = 0;
			// Maximum in 12-pixel units, ignoring the last 24 pixels: a 1224-pixel image gives
			// 100. Other runtimes also subtract the visible amount.
			if (java11)
				topLimit = (image.getHeight(this) - 24) / 12;
			else
				topLimit = (image.getHeight(this) - 24) / 12 - bottomLimit;

			if (reshaped) {
				reshaped = false;
				// Clamps Y to the range 0 to topLimit * 12: with topLimit 100 and the top object
				// at 1500, Y becomes 1200.
				Y = Math.max(0, Math
						.min(topLimit * 12, htmlObjects.getTopPosition(topObj)));
			}
			sb.setValues(Y / 12, bottomLimit, 0, topLimit);

			redraw = false;
			this.setDefaultCursor();
		}
		if (image != null) {
			g.drawImage(image, 0, -Y, this);
			// update does not clear, so blank what lies below the page's end
			int below = image.getHeight(this) - Y;
			if (below < this.size().height && htmlObjects != null) {
				g.setColor(htmlObjects.getBackground());
				// A negative below, after scrolling past the image's end, is clamped so the fill
				// covers the whole canvas.
				g.fillRect(0, Math.max(0, below), this.size().width, this.size().height - Math.max(0, below));
			}
		}
		// Pending jumps run only here, after an image exists, because goTo needs the image height
		// for the scroll range.
		if (pendingLink != null) {
			goTo(pendingLink);
			pendingLink = null;
		}
		if (pendingIndex != -1) {
			goTo(pendingIndex);
			pendingIndex = -1;
		}
		// The title is posted on every paint, not only when the page changes.
		if (htmlObjects != null)
			this.getParent().postEvent(
					new htmlCanvasEvent(this.getParent(),
							htmlCanvasEvent.NEWTITLE, htmlObjects.getTitle()));
		// Until the first paint, addToStack records nothing.
		enableStacks = true;
	}

	public void update(Graphics g) {

		paint(g);

	}

	/**
	 * Takes a scrollbar value in 12-pixel units (5 gives Y = 60), without clamping.
	 */
	public void setPosition(int p) {

		Y = p * 12;
		repaint();
		sb.setValue(p);
	}

	/**
	 * Any resize forces a new layout image, and reshaped makes paint restore the top object.
	 */
	public void reshape(int x, int y, int width, int height) {

		redraw = true;
		reshaped = true;
		super.reshape(x, y, width, height);
		repaint();
	}

	public int getYPos() {

		return Y;
	}

	public boolean mouseMove(Event e, int x, int y) {
		if (htmlObjects != null) {
			// Walks up to the enclosing Frame and caches it, because the cursor is set on the
			// Frame, not the canvas.
			if (parent == null) {
				parent = this.getParent();
				while (parent != null) {
					if (parent instanceof java.awt.Frame)
						break;
					else
						parent = parent.getParent();
				}
			}
			// The rightmost pixel column counts as off the page, so the link test misses there.
			if (x >= this.size().width - 1)
				x = -1;
			// Adding Y turns canvas coordinates into page-image coordinates.
			boolean hit = htmlObjects.isHyperLink(x, y + Y);
			if (hit == false && isHit == true) {
				isHit = !isHit;
				((Frame) parent).setCursor(Frame.DEFAULT_CURSOR);
			} else if (hit == true && isHit == false) {
				isHit = !isHit;
				((Frame) parent).setCursor(cursor);
			}
		}

		return super.mouseMove(e, x, y);
	}

	public boolean mouseExit(Event e, int x, int y) {

		isHit = false;
		this.setDefaultCursor();

		return super.mouseExit(e, x, y);
	}

	private void setWaitCursor() {

		if (parent == null) {
			parent = this.getParent();
			while (parent != null) {
				if (parent instanceof java.awt.Frame)
					break;
				else
					parent = parent.getParent();
			}
		}

		((Frame) parent).setCursor(Frame.WAIT_CURSOR);
	}

	private void setDefaultCursor() {

		if (parent == null) {
			parent = this.getParent();
			while (parent != null) {
				if (parent instanceof java.awt.Frame)
					break;
				else
					parent = parent.getParent();
			}
		}

		((Frame) parent).setCursor(Frame.DEFAULT_CURSOR);
	}

	public void addLinkListener(htmlLinkListener linkListener) {

		this.linkListener = linkListener;
	}

	/**
	 * Pushes the current file and top object as a back entry and enables Back. Like any new
	 * navigation, it clears forward history.
	 */
	private void addToStack() {
		if (enableStacks == true) {
		int pos = htmlObjects.getTopObject(Y);
		String name = htmlObjects.getFileName();
		htmlStackObject hso = new htmlStackObject(name, pos);
		backStack.push(hso);
		backButton.enable();
		while (!forwardStack.empty())
			forwardStack.pop();
		forwardButton.disable();
		}
	}

	/**
	 * A "#name" link scrolls within the current page; a lone "#" or an unknown anchor is ignored.
	 * Any other link goes to goTo.
	 */
	public void handleLink(String name) {

		if (name != null) {
			if (name.startsWith("#")) {
				if (name.length() < 2)
					return;

				int p = htmlObjects
						.getHyperLinkPosition(name.substring(1, name.length()));

				if (p != -1) {

					if (stacks == true) {
						this.addToStack();
					}
					int bottomLimit = this.size().height / 12;
					int topLimit = 0;
					if (java11)
						topLimit = (image.getHeight(this) - 24) / 12;
					else
						topLimit = (image.getHeight(this) - 24) / 12
								- bottomLimit;

					// p is already a pixel offset, unlike goTo(int), which converts an object
					// index through getTopPosition.
					Y = Math.max(0, Math.min(topLimit * 12, p));
					sb.setValues(Y / 12, bottomLimit, 0, topLimit);
					this.repaint();
					return;
				}
			} else {
				this.goTo(name);
			}
		}
	}

	public boolean handleEvent(Event e) {
		// Only plain presses, without Alt or Meta, are handled. They are consumed whether or not
		// they hit a link.
		if (e.id == Event.MOUSE_DOWN && (e.modifiers & Event.ALT_MASK) == 0
				&& (e.modifiers & Event.META_MASK) == 0) {
			int x = e.x;
			int y = e.y;

			if (htmlObjects != null && htmlObjects.isHyperLink(x, y + Y)) {
				String s = htmlObjects.getHyperLink(x, y + Y); // get link
				// A link listener, if set, receives the link as an ACTION_EVENT instead of the
				// canvas following it.
				if (this.linkListener != null) {
					this.linkListener.handleLink(new Event(this,
							Event.ACTION_EVENT, s));
				} else {
					this.handleLink(s);
				}
			}
			return true;
		}
		return super.handleEvent(e);
	}

	/**
	 * Scrolls so object p is at the top, clamped to the scroll range; used by history, search and
	 * pendingIndex.
	 */
	private void goTo(int p) {
		int bottomLimit = this.size().height / 12;
		int topLimit = 0;
		if (java11)
			topLimit = (image.getHeight(this) - 24) / 12;
		else
			topLimit = (image.getHeight(this) - 24) / 12 - bottomLimit;

		Y = Math.max(0, Math.min(topLimit * 12, htmlObjects.getTopPosition(p)));
		sb.setValues(Y / 12, bottomLimit, 0, topLimit);
		this.repaint();
	}

	public synchronized void goTo(String link) {

		clearHighlights();
		int p;
		// Links shorter than two characters only repaint.
		if (link == null || link.length() < 2) {
			repaint();
			return;
		}

		link = link.trim();
		if (link.startsWith("#")) {

			if (htmlObjects == null)
				return;

			// Before any image exists, the anchor is parked and retried at the end of paint.
			if (image == null) {
				pendingLink = link;
				repaint();
				return;
			}

			p = htmlObjects.getHyperLinkPosition(link.substring(1, link.length()));

			if (p != -1) {

				if (stacks == true) {
					// Only add to stack if its not part of a stack operation
					if (pendingLink == null)
						this.addToStack();
				}
				int bottomLimit = this.size().height / 12;
				int topLimit = 0;
				if (java11)
					topLimit = (image.getHeight(this) - 24) / 12;
				else
					topLimit = (image.getHeight(this) - 24) / 12 - bottomLimit;

				Y = Math.max(0, Math.min(topLimit * 12, p));
				sb.setValues(Y / 12, bottomLimit, 0, topLimit);
				this.repaint();
				return;
			} else {
				// An unknown anchor still records history and scrolls to the page top.
				if (stacks == true) {
					// Only add to stack if its not part of a stack operation
					if (pendingLink == null)
						this.addToStack();
				}
				int bottomLimit = this.size().height / 12;
				int topLimit = 0;
				if (java11)
					topLimit = (image.getHeight(this) - 24) / 12;
				else
					topLimit = (image.getHeight(this) - 24) / 12 - bottomLimit;

				Y = 0;
				sb.setValues(Y / 12, bottomLimit, 0, topLimit);
				this.repaint();
				return;

			}
		} else {

			// See if file is the same...

			htmlContext context = getContext(link);

			// Same file: go to its anchor, or to the top when there is none.
			if (htmlObjects != null
					&& context.getFileName().equals(htmlObjects.getFileName())) {
				if (context.getContext() != null) {
					this.goTo(context.getContext());
					return;
				} else {
					if (stacks == true) {
						this.addToStack();
					}
					Y = 0;
					sb.setValue(Y / 12);
					this.repaint();
					return;
				}
			}

			// Cached file: switch to it and let paint lay it out; any anchor waits in pendingLink
			// until then.
			if (this.htmlVectors.get(context.getFileName()) != null) {
				if (htmlObjects != null && stacks == true) {
					this.addToStack();
				}

				htmlObjects = (htmlVector) htmlVectors.get(context.getFileName());

				redraw = true;

				if (context.getContext() != null) {
					// pendingLink is still set when paint calls goTo with it, so that call skips a
					// second history entry.
					pendingLink = context.getContext();
					this.repaint();
					return;
				} else {
					Y = 0;
					sb.setValue(Y / 12);
					this.repaint();
					return;
				}
			} else {
				// Should be a file we have yet to parse
				this.setWaitCursor();
				// addFile always stores the file and never evicts it, so the recursive call takes
				// the cached branch.
				this.addFile(inst, context.getFileName());
				this.goTo(link);
				return;
			}
		}
	}

	/**
	 * Shows the file, parsing it if needed, and leaves scrolling to object p until paint has drawn
	 * it. It does not touch the history stacks.
	 */
	public void goTo(String filename, int p) {

		clearHighlights();
		htmlObjects = (htmlVector) htmlVectors.get(filename);

		if (htmlObjects == null) {
			this.addFile(inst, filename);
			htmlObjects = (htmlVector) htmlVectors.get(filename);
		}

		redraw = true;
		pendingIndex = p;

		this.repaint();
	}

	public void goBack() {

		clearHighlights();
		boolean doit = true;
		// Saves the current position onto forward unless it equals the top forward entry by
		// htmlStackObject.equals. It then pops the last back entry and jumps there, within this
		// page or to another file.
		if (stacks == true && !backStack.empty()) {
			int pos = htmlObjects.getTopObject(Y);
			String name = htmlObjects.getFileName();
			htmlStackObject l = new htmlStackObject(name, pos);
			try {
				if (l.equals((htmlStackObject) forwardStack.peek()))
					doit = false;
			} catch (EmptyStackException es) {
				doit = true;
			}
			if (doit)
				forwardStack.push(l);
			forwardButton.enable();
			htmlStackObject hso = (htmlStackObject) backStack.pop();
			if (backStack.empty())
				backButton.disable();

			String filename = hso.getFileName();
			int i = hso.getIndex();

			if (filename.equals(htmlObjects.getFileName()))
				this.goTo(i);
			else
				this.goTo(filename, i);
		}
	}

	public void goForward() {

		clearHighlights();
		boolean doit = true;
		// Mirror of goBack: saves the current position onto back unless it duplicates the top
		// entry, then pops forward.
		if (stacks == true && !forwardStack.empty()) {
			int pos = htmlObjects.getTopObject(Y);
			String name = htmlObjects.getFileName();
			htmlStackObject l = new htmlStackObject(name, pos);
			try {
				if (l.equals((htmlStackObject) backStack.peek()))
					doit = false;
			} catch (EmptyStackException es) {
				doit = true;
			}
			if (doit)
				backStack.push(l);
			backButton.enable();
			htmlStackObject hso = (htmlStackObject) forwardStack.pop();
			if (forwardStack.empty())
				forwardButton.disable();

			String filename = hso.getFileName();
			int i = hso.getIndex();

			if (filename.equals(htmlObjects.getFileName()))
				this.goTo(i);
			else
				this.goTo(filename, i);
		}
	}

	public void find(Container c, String findText, boolean matchCase,
			boolean wholeWords) {

		// find always starts at the first object; findNext starts at lastSearchIndex.
		findText(c, findText, matchCase, wholeWords, 0);

	}

	public void findNext(Container c, String findText, boolean matchCase,
			boolean wholeWords) {

		findText(c, findText, matchCase, wholeWords, lastSearchIndex);

	}

	/**
	 * Draws every saved patch back onto the page image, newest first. Any exception, such as a
	 * null image, ends the restore silently.
	 */
	public void clearHighlights() {
		try {
			while (!oldImages.isEmpty()) {
				htmlOldImage img = (htmlOldImage) oldImages.pop();
				Graphics g = image.getGraphics();
				img.draw(g, this);
				g.dispose();
			}
			return;
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Looks for the search words as consecutive htmlWord objects from startIndex, skipping
	 * non-word objects. It highlights the match in place and scrolls to it.
	 */
	private void findText(Container c, String findText, boolean matchCase,
			boolean wholeWords, int startIndex) {

		// Declare all needed variables here...

		int i = 0;
		int j = 0;
		int index = 0;

		Vector x = new Vector();
		Stack fts = new Stack();
		htmlWord w = null;
		String s = null;
		String k = null;
		boolean found = false;

		clearHighlights();

		if (findText == null || findText.trim().length() == 0) {
			htmlMessageBox.showMessage(c, "No text was entered.",
					"Information");
			return;
		}

		if (htmlObjects.size() == 0) {
			htmlMessageBox.showMessage(c, "Nothing to search.",
					"Information");
			return;
		}

		// Create words to search...
		if (startIndex >= htmlObjects.size()) {
			// An index past the end wraps to the start, so findNext after the last match searches
			// again from the top.
			startIndex = 0;
		}

		// Splits on single spaces and skips empty pieces: "help  topic" gives "help" and "topic".
		while ((index = findText.indexOf(" ", i)) != -1) {
			if (i == index) {
				i = index + 1;
			} else {
				x.addElement(findText.substring(i, index));
				i = index + 1;
			}
		}
		if (i < findText.length())
			x.addElement(findText.substring(i, findText.length()));

		// Start at startIndex and go until all words are found

		outloop: for (i = startIndex; i < htmlObjects.size(); i++) {
			inloop: for (j = 0; j < x.size() && i + j < htmlObjects.size(); j++) {
				k = (String) x.elementAt(j);
				Object o = null;
				s = null;
				// Get the next text word
				outerloop: do {
					o = htmlObjects.elementAt(i + j);
					if (o instanceof htmlWord) {
						w = (htmlWord) o;
						s = w.toString();
						break outerloop;
					}
					i++;
				} while (i + j < htmlObjects.size());

				if (s != null) {
					// With wholeWords, the trimmed strings must be equal; otherwise the word only
					// has to contain k. With matchCase off, both sides are lowercased first.
					if (matchCase == true) {
						if (wholeWords == false) {
							found = s.indexOf(k) != -1;
						} else {
							found = s.trim().equals(k.trim());
						}
					} else {
						if (wholeWords == false) {
							found = s.toLowerCase().indexOf(k.toLowerCase()) != -1;
						} else {
							found = s.toLowerCase().trim().equals(
									k.toLowerCase().trim());
						}
					}

					if (found) {
						htmlWord htmlWord = (htmlWord) htmlObjects
								.elementAt(i + j);

						// The box starts at the word's x. Its top is the word's bottom (xy.y +
						// height) less the text height plus the descent, and it has the text's
						// real width and height.
						htmlFoundText foundText = new htmlFoundText(i + j,
								htmlWord.xy.x, htmlWord.xy.y + htmlWord.height
										- htmlWord.realSize.height
										+ htmlWord.maxDescent,
								htmlWord.realSize.width, htmlWord.realSize.height);

						fts.push(foundText);
					} else {

						// A mismatch drops the partial matches of earlier words and moves to the
						// next start index.
						while (!fts.isEmpty()) {
							fts.pop();
						}
						break inloop;
					}
				}
			}
			// j reaches x.size() when every word matched in sequence, or when the page ran out of
			// words before the last one (s is then null).
			if (j == x.size())
				break outloop;
		}

		// Running out of words on a later word of a phrase leaves i past the end.
		if (i >= htmlObjects.size() || s == null) {
			htmlMessageBox.showMessage(c, "Text was not found.",
					"Information");
			return;
		}
		Image img;
		Image img2;
		Graphics og;
		Graphics g;

		htmlReverseImageFilter irf;

		try {
			// Pops the last word first, so i ends at the first matched word's index.
			while (!fts.isEmpty()) {
				htmlFoundText fString = (htmlFoundText) fts.pop();
				// Crops the match from the page image and keeps a plain copy in oldImages. Then it
				// draws an inverted copy back over the match.
				CropImageFilter cif = new CropImageFilter(fString.x, fString.y,
						fString.width, fString.height);
				img = createImage(new FilteredImageSource(image.getSource(),
						cif));
				img2 = createImage(fString.width, fString.height);
				og = img2.getGraphics();
				og.drawImage(img, 0, 0, this);
				og.dispose();
				oldImages
						.push(new htmlOldImage(img2, fString.x, fString.y, fString.width, fString.height));
				irf = new htmlReverseImageFilter();
				img2 = createImage(new FilteredImageSource(img.getSource(), irf));
				g = image.getGraphics();
				g.drawImage(img2, fString.x, fString.y, fString.width, fString.height, this);
				g.dispose();
				i = fString.index;

			}
		} catch (Exception ee) {
		}

		// Scrolls the first matched word to the top of the view.
		goTo(i);
		// j equals the word count here, so a two-word match starting at 40 resumes at 42.
		lastSearchIndex = i + j;

		return;
	}

	/**
	 * Splits at the first "#": "a.html#b" gives file "a.html" and context "#b". The "#" is kept so
	 * goTo treats the context as an anchor; with no "#", the context is null.
	 */
	private htmlContext getContext(String link) {

		int i = link.indexOf("#");
		htmlContext hc;
		if (i != -1) {
			hc = new htmlContext(link.substring(0, i), link.substring(i,
					link.length()));
		} else {
			hc = new htmlContext(link, null);
		}
		return hc;
	}

	/**
	 * Releases the page image's resources when the canvas is collected, then requests a
	 * collection.
	 */
	protected void finalize() {
		if (image != null) {
			image.flush();
			image = null;
		}
		try {
			Runtime.getRuntime().gc();
		} catch (Exception e) {
		}
	}

	/**
	 * With a listener set, paint reports image-drawing exceptions to it instead of printing them.
	 */
	public void setJhelpListener(htmlJhelpListener listener) {
		this.listener = listener;
	}
}
