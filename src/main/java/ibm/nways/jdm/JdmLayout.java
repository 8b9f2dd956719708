/*
 * Lays out up to seven named children of a container: a banner row, a footer row, and a middle
 * band split by two draggable AxisCanvas dividers, in a wide or a tall arrangement. Children
 * register by name through addLayoutComponent, and the layout listens to both axes. A drop turns
 * the drop point into a fraction of the interior and stores it in fracts and constFracts. Shift
 * events step a discrete position per axis, which determineFract maps back to a fraction.
 * layoutContainer then turns fracts into bounds, and setScheme resets both positions and
 * fractions.
 */
package ibm.nways.jdm;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

public class JdmLayout implements LayoutManager, AxisListener {
    private Component     navTree;
    private Component     deviceGraphic;
    private	Component     destPanel;
    private Component 	  banner;
    private Component 	  footer;
    private AxisCanvas    axis1;
    private AxisCanvas    axis2;
    /**
     * Default fractions per scheme, indexed by WIDE_SCHEME (0) and TALL_SCHEME (1); entry 0 places
     * axis1 and entry 1 places axis2 as a share of the interior.
     */
    private static float	  defaultFracts [][] = {
	{.25f, .33f}, {.25f, .75f}};
    /**
     * Fractions read by the layout passes; the tall pass rebuilds them from the axis positions
     * every time it runs.
     */
    private float[] fracts;
    /**
     * Fractions remembered from the last drop or setFracts; determineFract reads them for
     * positions 1 and 2, so an axis shifted away and back returns to its dropped place.
     */
    private float[] constFracts;
    private int scheme = 0;

    // axis pos
    int axis1pos;
    /**
     * Discrete positions 0 to 3: 0 is the near edge, 1 and 2 are constFracts[0] and
     * constFracts[1], and 3 is the far edge.
     */
    int	axis2pos;

    public static final int WIDE_SCHEME = 0;
    public static final int TALL_SCHEME = 1;
    /**
     * Strip sizes in pixels; each layout pass overwrites them from the axes' minimum width or
     * height when the axes are present.
     */
    public int	horzAxisThickness	= 16;
    public int  vertAxisThickness	= 16;

public JdmLayout () {
    initDefaultSchemeFracts();
}

public JdmLayout (int scheme) {
    this.scheme = scheme;
    initDefaultSchemeFracts();
}

/**
 * Unknown names are ignored, and axis children must be AxisCanvas instances because they are cast.
 * Adding an axis calls update so its orientation matches the scheme, even when setScheme ran
 * before the axis existed.
 */
public void addLayoutComponent (String name, Component comp) {
    if ("NavTree".equals(name)) {
	navTree = comp;
    }else if ("DeviceGraphic".equals(name)) {
	deviceGraphic = comp;
    }else if ("DestPanel".equals(name)) {
	destPanel = comp;
    }else if ("Axis1".equals(name)) {
	axis1 = (AxisCanvas) comp;
	axis1.addAxisListener(this);
	update();
    }else if ("Axis2".equals(name)) {
	axis2 = (AxisCanvas) comp;
	axis2.addAxisListener(this);
	update();
    }else if ("Banner".equals(name)) {
	banner = comp;
    }else if ("Footer".equals(name)) {
	footer = comp;
    }
}

private void adjustAxis(AxisEvent e){
    switch(scheme) {
    case WIDE_SCHEME:
	adjustWideScheme(e);
	break;
    case TALL_SCHEME:
	adjustTallScheme(e);
	break;
    // Unknown schemes fall back to the wide behaviour, as in layoutContainer.
    default:
	adjustWideScheme(e);
    }
}

private void adjustTallScheme(AxisEvent e) {
    Component comp = e.getComponent();
    Container parent = comp.getParent();
    Insets in = parent.getInsets();
    float delta = 0f;

    int minY = in.top;
    int maxY = parent.getBounds().height - in.bottom;
    int minX = in.left;
    int maxX = parent.getBounds().width - in.right;
    
    // Drop point as a share of the interior width: the axis x inside the parent plus the event x,
    // measured from the left inset. For example, width 400, axis at 100 and event x 20 give 0.3.
    float tmpFract = 
	(float)(comp.getBounds().x + e.getX() - minX) / (maxX - minX);

    if (comp == axis1) {
	// axis1 is clamped so it cannot pass axis2. The thickness share is added because
	// determineFract subtracts it again for axis1 in this scheme: with width 400 and thickness 16,
	// a drop at 0.3 stores 0.34, and the next layout yields 0.3.
	delta = fracts[1] > tmpFract ? tmpFract : fracts[1];
	float axisThickness = (float)vertAxisThickness/(maxX - minX);
	fracts[0] = delta + axisThickness;
	constFracts[0] = fracts[0];

    }else{// set fracts[1]
	delta = fracts[0] < tmpFract ? tmpFract : fracts[0];
	fracts[1] = delta;
	constFracts[1] = fracts[1];
    }
	
    // Invalidating and then validating makes the container run layoutContainer right away with the
    // new fractions.
    parent.invalidate();
    parent.validate();
    
}

private void adjustWideScheme(AxisEvent e) {
    Component comp = e.getComponent();
    Container parent = comp.getParent();
    Insets in = parent.getInsets();
    float delta = 0f;
    Rectangle rect;
    int yOffset = 0;
    int minY = in.top;
    int maxY = parent.getBounds().height - in.bottom;
    int minX = in.left;
    int maxX = parent.getBounds().width - in.right;
    
    rect = comp.getBounds();

    // start of layout computation
    if (banner != null && banner.isVisible()) {
	// The banner height is left out so that axis2's fraction is measured within the area below the
	// banner, as layoutSchemeWide measures it.
	yOffset = banner.getPreferredSize().height;
    } 

    if (comp == axis1) {
	float tmpFract = (float)(rect.x + e.getX() - minX) / (maxX - minX);
	fracts[0] = tmpFract;
	constFracts[0] = fracts[0];
    }else{// set fracts[1]
	// For example, height 400 from y 0 with a 40-pixel banner and a drop at y 140 gives 100 / 360,
	// about 0.28. A drop above the banner line gives a negative value, which is clamped to 0.
	float tmpFract = (float)(rect.y + e.getY() - minY - yOffset) / 
	    (maxY - minY - yOffset);
	delta = (tmpFract < 0) ? 0 : tmpFract;
	fracts[1] = delta;
	constFracts[1] = fracts[1];
    }
	
    parent.invalidate();
    parent.validate();
}

/**
 * Dragging has no effect on the layout; only a drop moves a split.
 */
public void axisDragged(AxisEvent e){ /* NOP */ }

public void axisDropped(AxisEvent e){
    Component comp = e.getComponent();

    // A drop puts the axis back in its home slot, 1 for axis1 and 2 for axis2, whose constFracts
    // entry adjustAxis then replaces.
    if (axis1 == comp) {
	axis1pos = 1;
    }else if (axis2 == comp) {
	axis2pos = 2;
    }

    adjustAxis(e);
}
    
public void axisShiftNegative(AxisEvent e){

    Component comp = e.getComponent();
    Component parent = comp.getParent();

    if (comp == axis1){
	axis1pos = (axis1pos == 0) ? 0 : axis1pos - 1;	    
    }

    if (comp == axis2) {
	axis2pos = (axis2pos == 0) ? 0 : axis2pos - 1;
	if (scheme == TALL_SCHEME) {
	    // In the tall scheme axis1 may not sit right of axis2, so it is pulled down along with it.
	    axis1pos = (axis1pos > axis2pos) ? axis2pos : axis1pos;
	}
    }


    // In the wide scheme, or without a graphic, position 2 is skipped for axis1 and position 1 for
    // axis2. Stepping down therefore moves axis1 from 2 to 1 and axis2 from 1 to 0.
    if (scheme == WIDE_SCHEME || deviceGraphic == null) {
	if (axis1pos == 2) {
	    axis1pos = 1;
	}
	
	if (axis2pos == 1) {
	    axis2pos = 0;
	}
    }
    
    // Only fracts changes here; constFracts keeps the dropped values so later shifts can return to
    // them.
    fracts[0]= determineFract((Container) parent, axis1pos, 1);
    fracts[1]= determineFract((Container) parent, axis2pos, 2);

    parent.invalidate();
    parent.validate();
}

public void axisShiftPositive(AxisEvent e){

    Component comp = e.getComponent();
    Component parent = comp.getParent();
    float tmpFract = 0f;

    if (comp == axis2) {
	axis2pos = (axis2pos == 3) ? 3 : axis2pos + 1;    
    }

    if (comp == axis1){
	axis1pos = (axis1pos == 3) ? 3 : axis1pos + 1;	    
	if (scheme == TALL_SCHEME) {
	    // In the tall scheme axis2 is pushed along so it never sits left of axis1.
	    axis2pos = (axis1pos > axis2pos) ? axis1pos : axis2pos;
	}
    }

    // The same slots are skipped as in axisShiftNegative, but passed upward: axis1 goes from 2 to
    // 3 and axis2 from 1 to 2.
    if (scheme == WIDE_SCHEME || deviceGraphic == null) {
	if (axis1pos == 2) {
	    axis1pos = 3;
	}
	
	if (axis2pos == 1) {
	    axis2pos = 2;
	}
    }

    fracts[0]= determineFract((Container) parent, axis1pos, 1);
    fracts[1]= determineFract((Container) parent, axis2pos, 2);

    parent.invalidate();
    parent.validate();
}

/**
 * Positions 0 and 3 map to the edges, and 1 and 2 to the remembered constFracts. In the tall
 * scheme axis1 (axisType 1) has the thickness share subtracted, using the vertAxisThickness left
 * by the previous layout pass. Any other position yields 0.
 */
private float determineFract(Container parent, int pos, int axisType){
    float fr = 0.f;
    float vAxisFr = 0.f;

    if (scheme == TALL_SCHEME) {    
	Insets in = parent.getInsets();
	int minX = in.left;
	int maxX = parent.getBounds().width - in.right;
	vAxisFr = (float)vertAxisThickness / (maxX - minX);
    }

    switch(pos) {
    case 0:
	fr = 0f;
	break;
    case 1:
	fr = constFracts[0];
	if(axisType == 1 && scheme == TALL_SCHEME) {
	    fr -= vAxisFr;
	}
	break;
    case 2:
	fr = constFracts[1];
	if(axisType == 1 && scheme == TALL_SCHEME) {
	    fr -= vAxisFr;
	}
	break;
    case 3:
	fr = 1f;
	break;
    }

    return fr;
}

// debug routine
private void dumpAllPrefs(Component comp) {
    
    System.out.println("Preferred size of "+comp+" is "+
		       comp.getPreferredSize());
    
    // Recurses into containers so the whole subtree is printed.
    if (comp instanceof Container) {
	Component[] comps = ((Container) comp).getComponents();
	for (int i=0; i < comps.length; i++) {
	    dumpAllPrefs(comps[i]);
	}
    }
}

/**
 * Returns the live array, not a copy, so a caller holding it sees later drops and shifts.
 */
public float[] getFracts () {
    return fracts;
}

public int getScheme () {
    return scheme;
}

/**
 * Puts both axes back in their home slots and loads the scheme defaults; scheme must be 0 or 1
 * here because it indexes defaultFracts.
 */
private void initDefaultSchemeFracts() {
    // default axis pos
    axis1pos = 1;
    axis2pos = 2;

    setFracts(defaultFracts[scheme]);
}

public void layoutContainer(Container target) {

    switch(scheme) {
    case WIDE_SCHEME:
	layoutSchemeWide(target);
	break;
    case TALL_SCHEME:
	layoutSchemeTall(target);
	break;
    default:
	layoutSchemeWide(target);
    }
}

/**
 * Left to right: tree, axis1, destPanel, axis2, graphic. With width 400, thickness 16 and the
 * defaults, fracts[0] becomes 0.21, so the tree is 84 wide and axis1 spans 84 to 100. destPanel
 * then spans 100 to 300, axis2 300 to 316, and the graphic 316 to 400.
 */
private void layoutSchemeTall(Container target) {
    int treeWidth = 0;
    int deviceWidth = 0;
    int yOffset = 0;
    int footOffset = 0;
    int destCompOffset = 0;
    int rawTreeWidth = 0;
    Insets  in;

    // start of fracts recomputation-----
       fracts[0] = determineFract(target, axis1pos, 1);
       // Values written straight into fracts only last until here.
       fracts[1] = determineFract(target, axis2pos, 2);
    // end of fracts recomputation-----

    if (axis1 != null) {
	vertAxisThickness = (int)(axis1.getMinimumWidth());
    }

    int minY = 0;
    int maxY;
    int minX = 0;
    int maxX;

    Rectangle bounds = target.getBounds();

    in = target.getInsets();
    
    minY = in.top;
    maxY = bounds.height - in.bottom;
    minX = in.left;
    maxX = bounds.width - in.right;

    // start of layout computation-----
    if (banner != null && banner.isVisible()) {
	yOffset = banner.getPreferredSize().height;
	banner.setBounds(minX, minY, maxX - minX, yOffset);
    } 

    if (footer != null && footer.isVisible()) {
	footOffset = footer.getPreferredSize().height;
	footer.setBounds(minX, maxY - footOffset, 
			 maxX - minX, footOffset);
    }

    int availY = (maxY - minY - yOffset - footOffset);
	
    if (navTree != null && navTree.isVisible()) {
	// treeWidth:= fracts[0] * availX
	treeWidth = (int)(fracts[0] * (maxX - minX));

	// leave room for one axis, or two if axis2 and the graphic are present
	if (axis2 != null && deviceGraphic != null) {
	    rawTreeWidth = maxX - minX - 2 * ((int)vertAxisThickness);
	}else{
	    rawTreeWidth = maxX - minX - (int)(vertAxisThickness);
	}

	// The cap keeps room for the axes even when fracts[0] is near 1.
	treeWidth = treeWidth > rawTreeWidth ? rawTreeWidth : treeWidth;

	navTree.setBounds(minX, minY + yOffset, treeWidth, availY);
    }

    // start of show/hide-of-axes code---------
	
    if ((axis1 != null) && (navTree != null)) {
	// axis1 is shown whenever navTree is registered, even if the tree itself is hidden.
	axis1.setBounds(minX + treeWidth, minY + yOffset, 
			vertAxisThickness, availY);
	if (!axis1.isVisible()) {
	    axis1.setVisible(true);
	}
    }else if (axis1 != null) {
	axis1.setVisible(false);
    }

    if (deviceGraphic != null && deviceGraphic.isVisible()) {
	// check if there's enough space to accomodate both
	// the tree and the vertical axes
	deviceWidth = (int)(fracts[1] * (maxX - minX));

	// keep the second axis to the right of the tree and the first axis
	deviceWidth = (treeWidth + vertAxisThickness) > deviceWidth ? 
	    treeWidth + vertAxisThickness : deviceWidth;

	// deviceWidth is axis2's offset from minX; the cap keeps axis2 inside the interior.
	if (axis2 != null && deviceGraphic != null) {
	    deviceWidth = deviceWidth > (maxX - minX - vertAxisThickness) ? 
			  maxX - minX - vertAxisThickness : deviceWidth;
	}
	
	deviceGraphic.setBounds(deviceWidth+minX+vertAxisThickness,
				minY + yOffset, 
				maxX - (deviceWidth + minX) - 
				vertAxisThickness, 
				availY);
    }else{ // override deviceWidth, so the extra space goes to destPanel
	deviceWidth = (maxX - minX) - vertAxisThickness;
    }
	
    if (axis2 != null && deviceGraphic != null) {
	axis2.setBounds(deviceWidth + minX, minY + yOffset, 
			vertAxisThickness, availY);
	if (!axis2.isVisible()) {
	    axis2.setVisible(true);
	}
    }else if (axis2 != null) {
	axis2.setVisible(false);
    }

    // end of show/hide-of-axes code---------
	
    // no second axis to make room for when it or the graphic is missing
    destCompOffset = (axis2 != null && deviceGraphic != null) ? 
	vertAxisThickness : 0;
    // The panel runs from the right of axis1 up to axis2's offset; without axis2 or the graphic,
    // it reaches the right inset.
    if (destPanel != null && destPanel.isVisible()) {
	destPanel.setBounds(treeWidth+minX+vertAxisThickness,
			    minY + yOffset,
			    deviceWidth-treeWidth-destCompOffset,
			    availY);
    }
		    
    // end of layout computation-----
}

/**
 * Tree and axis1 sit on the left; to their right come the graphic on top, axis2 as a horizontal
 * strip, and destPanel below. Unlike the tall pass, this one reads fracts as they stand, and
 * treeHeight holds a width.
 */
private void layoutSchemeWide(Container target) {
    int treeHeight = 0;
    int deviceHeight = 0;
    int yOffset = 0;
    int footOffset = 0;
    int destCompOffset = 0;
    int rawTreeHeight = 0;

    if (axis1 != null) {
	vertAxisThickness = (int)(axis1.getMinimumWidth());
    }

    if (axis2 != null) {
	horzAxisThickness = (int)(axis2.getMinimumHeight());
    }

    int minY = 0;
    int maxY;
    int minX = 0;
    int maxX;

    Rectangle bounds = target.getBounds();

    Insets in = target.getInsets();
    
    minY = in.top;
    maxY = bounds.height - in.bottom;
    minX = in.left;
    maxX = bounds.width - in.right;

    // start of layout computation-----
    if (banner != null && banner.isVisible()) {
	yOffset = banner.getPreferredSize().height;
	banner.setBounds(minX, minY, maxX - minX, yOffset);
    } 

    if (footer != null && footer.isVisible()) {
	footOffset = footer.getPreferredSize().height;
	footer.setBounds(minX, maxY - footOffset, 
			 maxX - minX, footOffset);
    }

    int availY = (maxY - minY - yOffset - footOffset);
	
    if (navTree != null && navTree.isVisible()) {
	// treeHeight:= fracts[0] * availX
	treeHeight = (int)(fracts[0] * (maxX - minX));
	rawTreeHeight = maxX - minX - vertAxisThickness;
	treeHeight = treeHeight > rawTreeHeight ? rawTreeHeight : treeHeight;

	navTree.setBounds(minX, minY + yOffset, treeHeight, availY);
    }

    // start of show/hide-of-axes code---------
	
    if ((axis1 != null) && (navTree != null)) {
	axis1.setBounds(minX + treeHeight, minY + yOffset, 
			vertAxisThickness, availY);
	if (!axis1.isVisible()) {
	    axis1.setVisible(true);
	}
    }else if (axis1 != null) {
	axis1.setVisible(false);
    }

    if (deviceGraphic != null && deviceGraphic.isVisible()) {
	// For example, height 400, banner 40, no footer, thickness 16 and fraction 0.33 give 118. The
	// cap of 344 keeps axis2 above the footer.
	deviceHeight = (int) (fracts[1] * (maxY - minY - yOffset));
	deviceHeight = deviceHeight > (maxY - minY - footOffset - yOffset - 
				       horzAxisThickness) ? 
	(maxY - minY - footOffset - yOffset - horzAxisThickness) : deviceHeight;
	
	destCompOffset = horzAxisThickness;
	
	deviceGraphic.setBounds(treeHeight+minX+vertAxisThickness,
				minY + yOffset, 
				maxX - (treeHeight + minX + vertAxisThickness), 
				deviceHeight);
    }else{ // force the graphic and axis heights to 0
	deviceHeight = 0;
	destCompOffset = 0;
    }
	
    // With the graphic hidden but registered, axis2 stays visible at zero height; it is hidden
    // only when the graphic is null.
    if (axis2 != null && deviceGraphic != null) {
	axis2.setBounds(minX + vertAxisThickness + treeHeight, 
			minY + yOffset + deviceHeight,
			maxX - (minX + vertAxisThickness + treeHeight), 
			destCompOffset);
	if (!axis2.isVisible()) {
	    axis2.setVisible(true);
	}
    }else if (axis2 != null) {
	axis2.setVisible(false);
    }

    // end of show/hide-of-axes code---------
	
    if (destPanel != null && destPanel.isVisible()) {
	destPanel.setBounds(treeHeight+minX+vertAxisThickness,
			    minY + yOffset + deviceHeight + destCompOffset,
			    maxX - (treeHeight + minX + vertAxisThickness),
			    maxY - (minY + yOffset + deviceHeight + destCompOffset) - footOffset);
    }
		    
    // end of layout computation-----
    return;
}

/**
 * Both sizes report the target's current interior, so the layout asks for whatever size the
 * container already has.
 */
public Dimension minimumLayoutSize(Container target) { 
    return preferredLayoutSize(target);
}

public Dimension preferredLayoutSize(Container target) {

    Dimension dim = new Dimension();
    dim.width = target.getSize().width -  target.getInsets().left 
		- target.getInsets().right;
    dim.height = target.getSize().height -  target.getInsets().top 
		 - target.getInsets().bottom;
    return dim; 
}

/**
 * Axes also drop this layout as a listener. Components that are not registered are ignored.
 */
public void removeLayoutComponent(Component comp) { 
    if (comp == navTree) {
	navTree = null;
    }else if (comp == deviceGraphic) {
	deviceGraphic = null;
    }else if (comp == destPanel) {
	destPanel = null;
    }else if (comp == axis1) {
	axis1.removeAxisListener(this);
	axis1 = null;
    }else if (comp == axis2) {
	axis2.removeAxisListener(this);
	axis2 = null;
    }else if (comp == banner) {
	banner = null;
    }else if (comp == footer) {
	footer = null;
    }
}

/**
 * Both arrays are replaced by fresh copies of the argument. Call this after setScheme, which
 * reloads the defaults.
 */
public void setFracts(float[] fractions) {
    int len = fractions.length;
    fracts = new float[len];
    constFracts = new float[len];
    for(int i = 0; i< len; i++) {
	fracts[i] = (float) fractions[i];
	constFracts[i] = fracts[i];
    }
}

/**
 * Discards earlier fractions and positions before re-orienting any registered axes.
 */
public void setScheme(int s) {
    this.scheme = s;
    initDefaultSchemeFracts();
    update();
}

/**
 * axis1 always gets 1; axis2 gets 1 in the tall scheme, where both are vertical strips, and 2
 * otherwise, where it lies horizontally. Null axes are skipped.
 */
private void update() {
    switch(scheme) {
    case TALL_SCHEME:
	if(axis1 != null) { 
	    axis1.setOrientation(1);
	}
	if(axis2 != null) { 
	    axis2.setOrientation(1);
	}
	break;
    default:
	if(axis1 != null) { 
	    axis1.setOrientation(1);
	}
	if(axis2 != null) { 
	    axis2.setOrientation(2);
	}
    }
}

} // end of class JdmLayout
