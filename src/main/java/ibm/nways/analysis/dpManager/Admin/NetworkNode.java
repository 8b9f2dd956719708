/*
 * Holds one drawn node's label, screen position and color flag; a new node sits at 0,0 until
 * setNodeX and setNodeY are called, so callers place it after construction.
 */
package ibm.nways.analysis.dpManager.Admin;

public class NetworkNode {

    private int x_coord = 0;
    private int y_coord = 0;
    private String label = null;
    private int color_flag = 0;

    public NetworkNode( String name ){
	label = name;
    }

    // See if two nodes have the same name and coord values
    public boolean equals( NetworkNode nn){
	// The color flag is ignored, and a node whose label is null throws NullPointerException here.
	if (label.equals(nn.label) && x_coord == nn.x_coord && y_coord == nn.y_coord)
	    return true;
	else
	    return false;
    }

    public int getNodeColor(){ return color_flag;}
    public String getNodeLabel(){ return label;}
    public int getNodeX(){ return x_coord;}
    public int getNodeY(){ return y_coord;}

    public void setNodeColor(int flag){ color_flag = flag;}
    public void setNodeLabel(String nodeName){
	label = nodeName;
    }
    public void setNodeX(int x){
	x_coord = x;
    }
    public void setNodeY(int y){
	y_coord = y;
    }


}
