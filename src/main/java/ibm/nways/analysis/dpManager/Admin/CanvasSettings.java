/*
 * Builds the node icons once from character patterns, then draws a network view onto a supplied
 * Graphics: a server node, its assigned nodes on a circle around it joined by lines, unassigned
 * nodes in a column at the left, and a colour legend. Each node's numeric status code selects its
 * icon, and the legend uses the same colours. The layout methods write their computed positions
 * back into each NetworkNode. drawAssignedDPEs stores the server node that drawNode and
 * drawNodeLabel compare against, so it has to run before those are called alone; drawNodeLabel
 * reads that node's position.
 */
package ibm.nways.analysis.dpManager.Admin;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import jclass.util.JCImageCreator;

public class CanvasSettings {

    /**
     * Set by drawAssignedDPEs and null until then; drawNode compares against it and drawNodeLabel
     * reads its position.
     */
    private NetworkNode serverNode=null;

    private Image serverIcon;
    private Image greenIcon;
    private Image yellowIcon;
    private Image redIcon;
	
	private Image unknownIcon;

    // not assigned to any App server
	private Image littleBlueIcon;

	/**
	 * With more than 25 assigned nodes, drawAssignedDPEs draws their icons without labels; the
	 * server label is always drawn.
	 */
	protected static final int		NODE_DISPLAY_THRESH_HOLD = 25;
    /**
     * Pixel patterns in which each character is one pixel, coloured by the mapping set on the
     * JCImageCreator in the constructor.
     */
    private static final String[]serv_icon = {
"\t\t\t\t               ", 
"   oooooooooooooooooooooooooooo   ",  
"  o............................o  ", 
"  o............................o  ", 
"  o............................o  ", 
"  o............................o  ", 
"  o............................o  ", 
"  o...oooooooooooooooooooooo...o  ", 
"  o..oXXXXXXXXXXXXXXXXXXXXXXo..o  ", 
"  o..oXXXXXXXXXXXXXXXXXXXXXXo..o  ", 
"  o..oXXXXXXXXXXXXXXXXXXXXXXo..o  ",
"  o..oXXXXXXXXXXXXXXXXXXXXXXo..o  ",
"  o..oXXXXXXXXXXXXXXXXXXXXXXo..o  ",
"  o..oXXXXXXXXXXXXXXXXXXXXXXo..o  ",
"  o..oXXXXXXXXXXXXXXXXXXXXXXo..o  ",
"  o..oXXXXXXXXXXXXXXXXXXXXXXo..o  ",
"  o..oXXXXXXXXXXXXXXXXXXXXXXo..o  ",
"  o..oXXXXXXXXXXXXXXXXXXXXXXo..o  ",
"  o..oXXXXXXXXXXXXXXXXXXXXXXo..o  ",
"  o...oooooooooooooooooooooo...o  ",
"  o............................o  ",
"  o............................o  ",
"  o.................oooooooo.  o  ",
"  o............................o  ",
"  o............................o  ",
"   oooooooooooooooooooooooooooo   ",
"   o..........................o   ",
"   o..........................o   ",
"   o..........................o   ",
"   oooooooooooooooooooooooooooo   ",
"\t\t\t\t  \t          "};

    private static final String[]dpe_icon={ // 0-13
"   oooooooooo   ",
"  o..........o  ",
"  o..oooooo..o  ",
"  o.oXXXXXXo.o  ",
"  o.oXXXXXXo.o  ",
"  o.oXXXXXXo.o  ",
"  o..oooooo..o  ",
"  o..........o  ",
"  o....ooooo.o  ",
"  o..........o  ",
"   oooooooooo   ",
"   o........o   ",
"   o........o   ",
"   oooooooooo   "};

	 private static final String[] uadpe_icon={
 "   oooooooo   ",
 "  o........o  ",
 "  o..oooo..o  ",
 "  o.oXXXXo.o  ",
 "  o.oXXXXo.o  ",
 "  o..oooo..o  ",
 "  o........o  ",
 "   oooooooo\t",
 "   o......o   ",
 "  oooooooooo  "};

		private static ResourceBundle adminRB = ResourceBundle.getBundle("ibm.nways.analysis.dpManager.Admin.AdminResources");
	   private static final String SERVER_KEY_LABEL = adminRB.getString("s_Server");
	   private static final String NORMAL_KEY_LABEL = adminRB.getString("s_Normal");
	   private static final String WARNING_KEY_LABEL = adminRB.getString("s_Warning");
	   private static final String OVERLOADED_KEY_LABEL = adminRB.getString("s_Overloaded");
	   private static final String NODOMAIN_KEY_LABEL = adminRB.getString("s_noDomRange");
	   private static final String UNKNOWN_KEY_LABEL=adminRB.getString("s_Unknown");

	public CanvasSettings(PanViewCanvas mycanvas)
  {
		// Each JCImageCreator is sized for its pattern set and maps pattern characters to colours.
		// create() uses the mapping current at that moment, so the four status icons come from one
		// creator by changing only the 'X' colour between calls.
		JCImageCreator myimgcre;

		/*load images for appservers & DomainManagers */
		myimgcre=new JCImageCreator(mycanvas,34,31);
		myimgcre.setColor('o',Color.black);
		myimgcre.setColor('X',Color.white);
		myimgcre.setColor('$',Color.blue);
		myimgcre.setColor('.',Color.white);
		
		serverIcon=myimgcre.create(serv_icon);

		myimgcre=new JCImageCreator(mycanvas,16,16);
		myimgcre.setColor('o',Color.black);
		myimgcre.setColor('X',Color.green);
		myimgcre.setColor('.',Color.white);
		greenIcon=myimgcre.create(dpe_icon);
		
		myimgcre.setColor('X',Color.yellow);
		yellowIcon=myimgcre.create(dpe_icon);
		
		myimgcre.setColor('X',Color.red);
		redIcon=myimgcre.create(dpe_icon);

		myimgcre.setColor('X',Color.cyan);
		unknownIcon=myimgcre.create(dpe_icon);

		// reset image creator for uadpe
		myimgcre=new JCImageCreator(mycanvas,14,10);
		myimgcre.setColor('o',Color.black);
		myimgcre.setColor('X',Color.blue);
		myimgcre.setColor('.',Color.white);
		littleBlueIcon=myimgcre.create(uadpe_icon);

  }

	/*
	place the assigned nodes evenly on a circle of
	radius a around the server node
*/
 public void drawAssignedDPEs(Graphics myg,
                                Vector vAssignedNodes,
                                 FontMetrics fm, NetworkNode serverNode,
								int a) {

		double cc,dd;
    int i=0;
		int ns=vAssignedNodes.size();

    // Angle step between nodes, for example pi/2 for four nodes. With an empty vector this is an
    // infinite double, but the loop never runs and only the server is drawn.
    cc=(double)(2*Math.PI/ns);
		NetworkNode myNode;
		this.serverNode=serverNode;
    // to show the dpes
		for(Enumeration e = vAssignedNodes.elements(); e.hasMoreElements();){
       // i is incremented first, so nodes sit at angles cc*1 to cc*ns and the last lands at 2*pi,
       // directly right of the server. Example: with the server at (200,200), a = 100 and four
       // nodes, they go to (200,300), (100,200), (200,100) and (300,200), since AWT y grows
       // downwards.
       i++;
			 myNode=(NetworkNode)e.nextElement();
       int myx=(int)serverNode.getNodeX(); int myy=(int)serverNode.getNodeY();
		 dd=cc*i;
		 // Casting to int truncates toward zero. The position is stored on the node, where
		 // drawNode and drawNodeLabel then read it.
		 myNode.setNodeX(myx+ (int)( a*Math.cos(dd) ));
		 myNode.setNodeY(myy+ (int)( a*Math.sin(dd) ));
		
			// The spoke is drawn before the icon so the icon covers its outer end.
			myg.drawLine(myx, myy,
									 myNode.getNodeX(),myNode.getNodeY());
  		 drawNode(myg, myNode,fm);
			if(ns<=NODE_DISPLAY_THRESH_HOLD) {
				drawNodeLabel(myg, myNode,fm);
			}
		}

	// The server is drawn after every spoke so its icon covers the spokes' common start.
	drawNode(myg, serverNode,fm);
	drawNodeLabel(myg, serverNode,fm);

	}

		// draw image
		public void drawImageDragged(Graphics myg, int imgx, int imgy, String displayLabel) {
			// Uses the same icon and the same 20/7 text offsets as drawUnAssignedDPEs, so a
			// dragged node looks like an unassigned one.
			myg.drawImage(littleBlueIcon,imgx,imgy,null);
			myg.drawString(displayLabel,imgx+20,imgy+7);
		}

  public void drawKey(Graphics myg, Dimension dim) {

   	// The legend starts at 80% of the height and each of its six rows is 15 pixels lower. For a
   	// canvas 500 pixels high, rows start at y 400, 415, 430, 445, 460 and 475.
   	int startx=10, starty=dim.height-(dim.height/5);
   	int filsize=10,imgsize=10;


    // Each row fills a 10x10 swatch, outlines it in black and places the text 15 pixels to the
    // right with its baseline at the swatch's bottom edge.
    myg.setColor(Color.white);
    myg.fillRect(startx, starty, filsize, filsize);
    myg.setColor(Color.black);
    myg.drawRect(startx, starty, filsize, filsize);
   	myg.drawString(SERVER_KEY_LABEL, startx+15, starty+10);

	   starty += imgsize + 5;
     myg.setColor(Color.green);
    myg.fillRect(startx, starty, filsize, filsize);
    myg.setColor(Color.black);
    myg.drawRect(startx, starty, filsize, filsize);
	   myg.drawString(NORMAL_KEY_LABEL, startx+15, starty+10);


    starty += imgsize + 5;
    myg.setColor(Color.yellow);
    myg.fillRect(startx, starty, filsize, filsize);
    myg.setColor(Color.black);
    myg.drawRect(startx, starty, filsize, filsize);
  	myg.drawString(WARNING_KEY_LABEL, startx+15, starty+10);

     starty += imgsize + 5;
    myg.setColor(Color.red);
    myg.fillRect(startx, starty, filsize, filsize);
    myg.setColor(Color.black);
    myg.drawRect(startx, starty, filsize, filsize);
 	  myg.drawString(OVERLOADED_KEY_LABEL, startx+15, starty+10);

     starty += imgsize + 5;
    myg.setColor(Color.blue);
    myg.fillRect(startx, starty, filsize, filsize);
    myg.setColor(Color.black);
    myg.drawRect(startx, starty, filsize, filsize);
 	  myg.drawString(NODOMAIN_KEY_LABEL, startx+15, starty+10);

     starty += imgsize + 5;
    myg.setColor(Color.cyan);
    myg.fillRect(startx, starty, filsize, filsize);
    myg.setColor(Color.black);
    myg.drawRect(startx, starty, filsize, filsize);
 	  myg.drawString(UNKNOWN_KEY_LABEL, startx+15, starty+10);
 	  
 	  // Leaves the Graphics colour black for whatever is drawn next.
 	  myg.setColor(Color.black);

 }

// based on the status get the icon
public void drawNode(Graphics myg, NetworkNode myNode, FontMetrics fm ) {
 
	int imgx,imgy;
	int mycolor;

	// The offsets are about half of each icon's size (34x31 for the server, 16x16 otherwise), so
	// the node's coordinates mark roughly the icon's middle. The server is recognised by equals
	// against the stored serverNode.
	if(myNode.equals(serverNode)) {
		imgx=myNode.getNodeX()-18; imgy=myNode.getNodeY()-16;
	}	else	{
		imgx=myNode.getNodeX()-8; imgy=myNode.getNodeY()-8;
	}

	// Any value other than 0, 1, 2, 3 and 5 draws nothing and only prints a message to standard
	// output.
	mycolor=myNode.getNodeColor();
	switch (mycolor){
		case 0:// server
			myg.drawImage(serverIcon,imgx,imgy,null);
			break;
		case 1:// green
			myg.drawImage(greenIcon,imgx,imgy,null);
			break;
		case 2:// yellow
			myg.drawImage(yellowIcon,imgx,imgy,null);
			break;
		case 3:// red
			myg.drawImage(redIcon,imgx,imgy,null);
			break;
		case 5:// cyan
			myg.drawImage(unknownIcon,imgx,imgy,null);
			break;
		default:
		System.out.println("unknown color_flag");
	}//switch

}// draw node ends

// draw the label box beside the node
public void drawNodeLabel(Graphics myg, NetworkNode myNode,FontMetrics fm ) {
	int x1=myNode.getNodeX();int y1=myNode.getNodeY();

	int imgx,imgy;
	// imgx is the icon's left edge; comparing it, not the node centre, with the server's x decides
	// which side the label goes on.
	imgx=x1-8;imgy=y1-8;

	int len=0;
	String str=myNode.getNodeLabel();
	// Box width is the text width plus 5 pixels of padding on each side.
	len=fm.stringWidth(str);len +=10;// 5 pixels spread

	int height=fm.getHeight();

	// serverNode must already be set by drawAssignedDPEs, since it is dereferenced here.
	int serverX=serverNode.getNodeX(),serverY=(int)serverNode.getNodeY();
	// The server's label box is centred horizontally under it, with its top one text height plus 5
	// pixels below the node centre.
	if(myNode.equals(serverNode)) {
		x1=myNode.getNodeX();y1=myNode.getNodeY();
		myg.setColor(Color.white);
		myg.fillRect(x1-(len/2), y1 + height+5, len, height );
		myg.setColor(Color.black);
		// The outline uses len-1 and height-1 because drawRect covers one pixel more than its
		// size, which keeps it inside the filled box.
		myg.drawRect(x1-(len/2), y1 + height+5, len-1, height-1);
		myg.setColor(Color.black);
		myg.drawString(str, x1-(len/2) +5, y1 + height +5+ fm.getAscent());
		
	} else if(imgx  >=	serverX ){ // right of the server
		myg.setColor(Color.white);
		myg.fillRect(x1 + 10, y1 - (height/2), len, height );
		myg.setColor(Color.black);
		myg.drawRect(x1 + 10, y1 - (height/2), len-1, height-1);
		myg.setColor(Color.black);
		// Text starts 5 pixels inside the box, with its baseline one ascent below the box top.
		myg.drawString(str, x1 + 15, y1 - (height/2)+ fm.getAscent());
	} else if (imgx  <	serverX ){ // left of the server
		myg.setColor(Color.white);
		// The left-side box ends 10 pixels left of the node centre, mirroring the right-side gap.
		myg.fillRect(x1 - len -10, y1 - (height/2), len, height );
		myg.setColor(Color.black);
		myg.drawRect(x1 - len -10, y1 - (height/2), len-1, height-1);
		myg.setColor(Color.black);
		myg.drawString(str, x1 - len-5, y1- (height/2) + fm.getAscent());
	}

	myg.setColor(Color.black);
}// draw node ends

// show unassigned nodes on left side
public void drawUnAssignedDPEs(Graphics myg, Vector vUnassignedNodes) {

	// Unassigned nodes stack down from (10,10), 20 pixels apart, leaving a 10-pixel gap under each
	// 10-pixel-high icon. Each position is written back onto the node, as drawAssignedDPEs does.
	int x=10,
			y=10;
	String str;
	NetworkNode myNode;
	Enumeration e=vUnassignedNodes.elements();

	while(e.hasMoreElements()){
		myNode = (NetworkNode) e.nextElement();
		myNode.setNodeX(x); myNode.setNodeY(y);
		str=myNode.getNodeLabel();
		myg.drawImage(littleBlueIcon,x,y,null);
		// The label starts 20 pixels right of the icon's left edge, beyond its 14-pixel width,
		// with its baseline 7 pixels down.
		myg.drawString(str,x+20,y+7);
		y +=20;
	}

}// draw unassigned nodes end

}// class ends
