package ibm.nways.analysis.dpManager.Admin;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;

import netscape.security.PrivilegeManager;

/**
 * Draws the server node at the centre with the assigned and unassigned DPE nodes around it. A
 * double-click opens a node's monitor or configuration, and dropping a dragged node on the server
 * opens its configuration.
 */
public class PanViewCanvas extends Canvas 
		    implements MouseListener, MouseMotionListener {


    // Local Canvas variables
    private MouseEvent mouseEvt = null;
    private MouseEvent mouse_dragged = null;
    private MouseEvent mouse_pressed = null;
    private MouseEvent mouse_released = null;
    private NetworkDisplay ND;
    private int flag = 0;                // increased when server node has been drawn
    private boolean mouseIsOver = false; // flag set when the mouse is hovering over a node
    private boolean mouseIsDragging = false;     // flag for indicating if user is dragging a node
    private boolean mouseWasReleased = false;    // flag set when a dragged node was released away from the server
    private boolean mouseReleasedOverServer = false;  /* flag for using to 
                           indicate if user dragged a node back to the server */
    private boolean serverNodeFound = false;          // flag for indicating if the server node has been found

    private boolean nodeFound = false;    // flag for indicating if a  node is found or not
    private boolean nFound = false;
    private boolean nodeFnd = false;         // flag for indicating if a node is found or not in MouseClicked method
    private Font nodeFont;
    private FontMetrics fmetrics;            
    Dimension dim;
    private Graphics graphics = null;        // Graphics object required so can use this reference anywhere it is needed 
    private DPETopology dpeTop;              // NetworkTopology obj ref.
    private NetworkNode draggedNode;                     // used to keep track of the dragged node
    private NetworkNode mouseOverNode;                   // used to keep track of what node mouse is over

    private CanvasSettings cSetting; // CanvasSetting object used to perform graphic functions
    private Image   offScreenImage;
    private Graphics offScreenGraphics;
    private Dimension offScreenSize;
    
    // Mouse coordinates
    private int mouse_x = 0;
    private int mouse_y = 0;

    // Constructor
    public PanViewCanvas( DPETopology dpeTops ){
	       
	// ND is read from dpeTops, so the topology must already hold its NetworkDisplay reference when
	// the canvas is built.
	ND = dpeTops.getNDRef();
	dpeTop = dpeTops;
	cSetting = new CanvasSettings(this);
	addMouseListener(this);
	addMouseMotionListener(this);
    }


    // Method Used to clear the canvas and draw the necessary fillRect objects
    public void clearCanvas(Graphics g){

	// Runs on every paint. It recreates the server node at the centre of the current size, so a
	// resize moves it. flag goes up once per draw.
	super.paint(g);
	dim = getSize();
	Object ref = null;
	// Clear the Canvas to light grey
	g.setColor(Color.lightGray);
        g.fillRect(0,0,dim.width, dim.height);
	
	//Get the Servers IP Name
	// Draw XDM Server at Center of Display
	String name = dpeTop.getAdminPanel().getServerName();	
	// With no server name, no server node is created here and any earlier one stays.
	if (name != null){
	     dpeTop.createServerNode(name);
	     dpeTop.setServerNodePosition(dim.width/2,dim.height/2);
	     flag++;
        }

	// Set up the Key
	cSetting.drawKey(g,dim);

    }

    public NetworkNode getDraggedNode(){
	return draggedNode;
    }
    public Dimension getMinimumSize() {
        return new Dimension(40,40);
    }

    // Get the Mouse Event which occured on the Canvas
    public MouseEvent getMouseEvent(){
	return mouseEvt;
    }

    public Dimension getPreferredSize() {
        return new Dimension(750,400);
    }
    
    // Rules for supporting Image Clicked
    public void identifyImageClicked(MouseEvent mEv){

	AWTEvent ev = (AWTEvent) mEv;
	int x_coord = mEv.getX();
	int y_coord = mEv.getY();
	int clicks = mEv.getClickCount();

	// Determine which Node was double-clicked if any
	// Check from one of the assigned DPE's
	if (ev.getID() == MouseEvent.MOUSE_CLICKED){
	    java.util.Enumeration assElems = dpeTop.getAssNodeStorage().elements();
	    while (assElems.hasMoreElements()){
		NetworkNode nn = (NetworkNode) assElems.nextElement();
		int nnx = nn.getNodeX();
		int nny = nn.getNodeY();
		String name = nn.getNodeLabel();

		// The hit box is ±10 pixels around the node centre: a node at (100,50) matches x 90..110
		// and y 40..60. Only a double-click counts. nodeFnd keeps the first match in storage order
		// and stays set until the next mouseReleased.
		if ((!nodeFnd) && ((((nnx -10) <= x_coord) && (x_coord <= ((nnx + 10)))) &&
		    ((nny - 10 <= y_coord)) && ((y_coord <= (nny + 10)))) && (clicks == 2)){
			nodeFnd = true;
			// Control plus double-click opens the configuration; a plain double-click opens the
			// monitor.
			if( mEv.isControlDown() ) {
			   ND.showDPEConfig(name);
			} else {
			   ND.showDpeMon(name);
			}
		    }
		}
	    }
    }
	
    // Method which supports when node is dragged
    public  void identifyImageDragged( MouseEvent mEv){

	MouseEvent ev = (MouseEvent) mEv;
	int x_coord = mEv.getX();
	int y_coord = mEv.getY();
	Object ref = null;

	// Determine which Node was Clicked 
	// Check the Un-Assigned DPE's node storage
	java.util.Enumeration unElems = dpeTop.getUnAssNodeStorage().elements();
	while (unElems.hasMoreElements()){
		NetworkNode nn = (NetworkNode) unElems.nextElement();
		int nnx = nn.getNodeX();
		int nny = nn.getNodeY();
		String name = nn.getNodeLabel();
		if ((!nodeFound) && ((((nnx - 10) <= x_coord) && (x_coord <= (nnx + 10))) &&
		    ((nny - 10 <= y_coord)) && ((y_coord <= (nny + 10))))){
			draggedNode = nn;
			// graphics is the one saved by the last paint call, which is the offscreen buffer when
			// painting goes through update.
			cSetting.drawImageDragged(graphics,x_coord,y_coord,draggedNode.getNodeLabel());
			nodeFound = true;
			repaint();
		}
	    }
	
    }

    // Method which supports when mouse is over button
    public void identifyImageMouseIsOver(MouseEvent mEv){

	int x_coord = mEv.getX();
	int y_coord = mEv.getY();

	
	// Determine which Node was Clicked 
	// Always check server node first
	if (mEv.getID() == MouseEvent.MOUSE_PRESSED){
	    NetworkNode snode = dpeTop.getServerNode();
	    int nnx = snode.getNodeX();
	    int nny = snode.getNodeY();
	    String name = snode.getNodeLabel();
	
	    if ((!nodeFound) && ((((nnx - 20) <= x_coord) && (x_coord <= (nnx + 20))) &&
		((nny - 16 <= y_coord)) && ((y_coord <= (nny + 16))))){
		    mouseIsOver = true;
		    mouseOverNode = snode;
		    repaint();
		    nFound = true;
		    serverNodeFound = true;
		}
		// If the server node was not hit, check the assigned nodes
		if (!serverNodeFound){
		    // Check the Assigned DPE's node storage
		    java.util.Enumeration assElems = dpeTop.getAssNodeStorage().elements();
		    while (assElems.hasMoreElements()){
			NetworkNode nn = (NetworkNode) assElems.nextElement();
			int assX = nn.getNodeX();
			int assY = nn.getNodeY();
			String assName = nn.getNodeLabel();
			if ((!nFound) && ((((assX -10) <= x_coord) && (x_coord <= ((assX + 10)))) &&
			  ((assY - 10 <= y_coord)) && ((y_coord <= (assY + 10))))){
			    mouseIsOver = true;
			    mouseOverNode = nn;
			    repaint();
			    nFound = true;
			}
		    }
		}
	    }
	}
    


    /**
     * The privilege is requested before identifyImageClicked, which can lead to showDPEConfig or
     * showDpeMon.
     */
    public void mouseClicked(MouseEvent e){

	// See browser type (IE or Netscape)
	if ( System.getProperty("java.vendor").indexOf("Netscape") >= 0) {
           PrivilegeManager.enablePrivilege("UniversalConnect");
	}

	// Stored so NetworkDisplay.hasMouseClicked can read the last click.
	mouseEvt = e;

	// Determine which Node was Clicked if any
	identifyImageClicked(mouseEvt);
    }
	
    //
    // mouseDragged - called when mouse is dragged
    //
   public void mouseDragged(MouseEvent e) {

	mouse_dragged = e;	
	mouse_x = mouse_dragged.getX();
	mouse_y = mouse_dragged.getY();

	// The hit test runs only on the first drag event of a gesture; later events only move the
	// drawn position.
	if (!mouseIsDragging)
	    identifyImageDragged(mouse_dragged);

	mouseIsDragging = true;
	// Re-draw / update panel
	repaint();
    }
	
    //
    // mouseEntered - called when mouse is first over Canvas
    //
    public void mouseEntered(MouseEvent e) { 
    }

    //
    // mouseExited - called when mouse moved outside Canvas
    //
    public void mouseExited(MouseEvent e) { 	
    }

    public void mouseMoved(MouseEvent e) {
    }

    //
    // mousePressed - called when mouse is pressed everytime
    //
    public void mousePressed(MouseEvent e) {
	mouse_pressed = e;

	mouseWasReleased = false;
	mouseReleasedOverServer = false;

	// With many assigned nodes, find the node under the mouse
	// so its label can be shown
	if (dpeTop.getAssNodeStorage().size() > 25)
	    identifyImageMouseIsOver(mouse_pressed);
	
    }
	
    //
    // mouseReleased - Called everytime mouse is released
    //
    public void mouseReleased(MouseEvent e) { 

	// Hover and found flags are cleared on every release so the next press starts fresh.
	mouseIsOver = false;
	repaint();
	serverNodeFound = false;
	nFound = false;
	nodeFnd = false;

	if (mouseIsDragging && (draggedNode != null)){
	    mouse_released = e;
            int min_x = 0;
	    int max_x = 0;
	    int min_y = 0;
	    int max_y = 0;
	
	    int rel_x = mouse_released.getX();
	    int rel_y = mouse_released.getY();
      
	    // The drop box is asymmetric, -20..+12 on both axes. A server at (375,200) accepts drops
	    // at x 355..387 and y 180..212.
	    min_x = dpeTop.getServerNode().getNodeX() - 20;
	    max_x = dpeTop.getServerNode().getNodeX() + 12;
	    min_y = dpeTop.getServerNode().getNodeY() - 20;
	    max_y = dpeTop.getServerNode().getNodeY() + 12;
	// Check to see if released over the server Node or not
	if ((min_x  <= rel_x) && (rel_x <= max_x) &&
	    (min_y  <= rel_y) && (rel_y <= max_y)){
		mouseReleasedOverServer = true;
                // draggedNode is left set after a drop on the server; setDraggedNode clears it.
                ND.showDPEConfig(draggedNode.getNodeLabel());
	       }
	else {
	    mouseWasReleased = true;
	    // Remove the focus from the node
	    draggedNode = null;
	    repaint();  // Redraw the original nodes position
	}
     }
	mouseIsDragging = false;
	nodeFound = false;

     }

    //
    // paint - called when subclass of component is asked to paint itself
    //
    public void paint(Graphics g){

	// Saved for identifyImageDragged, which draws outside paint.
	graphics = g;
	fmetrics = g.getFontMetrics();
    int x1 = 0;
    int y1 = 0;
    int x2 = 0;

	// paint the canvas
	clearCanvas(g);
		
	// dim is set by clearCanvas just above, so that call must come first. start_y is 30% of the
	// height: 400 gives 120.
	int center_x = (dim.width)/2;
	int center_y = (dim.height)/2;
	int start_y = 3*(dim.height)/10;
		
	// Display all Assigned Nodes with Lines to the Server
	cSetting.drawAssignedDPEs(graphics,dpeTop.getAssNodeStorage(),fmetrics,dpeTop.getServerNode(),start_y);	
	
	// Display Any Unassigned Nodes
	cSetting.drawUnAssignedDPEs(graphics,dpeTop.getUnAssNodeStorage());
	
	//If mouse is currently pointing to a button
	// Display The Node's Label Information
	if (mouseIsOver){
	    cSetting.drawNodeLabel(graphics,mouseOverNode,fmetrics);
	}
	//if mouse is dragging the node
	if ((mouseIsDragging) && (draggedNode !=null)){
	    cSetting.drawImageDragged(graphics,mouse_x,mouse_y,draggedNode.getNodeLabel());	
	}

    }
    
    // Set the Dragged node value to null
    // Signifying that the mouse has been released
    // Without ever going over a valid node or the server
    public void setDraggedNode() {
	    draggedNode = null;
    }


      /**
       * Double buffering: paint draws into an offscreen image sized to dim, which is rebuilt when
       * dim changes. dim must already have been set by an earlier paint.
       */
      public void update( Graphics g ) {
	   if ( ( offScreenImage == null )
			|| ( dim.width != offScreenSize.width )
			|| ( dim.height != offScreenSize.height ) ) {
		offScreenImage = createImage( dim.width, dim.height );
		offScreenSize = dim;
		offScreenGraphics = offScreenImage.getGraphics();
	   }
        
	   paint( offScreenGraphics );
	   g.drawImage( offScreenImage, 0, 0, null );
      }
        

    
}
