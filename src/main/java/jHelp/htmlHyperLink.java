/*
 * Holds a link name with a rectangle given by corner and size; isHyperLink reports whether a point
 * lies inside, edges included, so a 10-wide link at x 5 matches x 5 to 15.
 */
package jHelp;

import java.awt.Dimension;
import java.awt.Point;

class htmlHyperLink
{
    private int max_x;
    private int max_y;
    private int min_x;
    private int min_y;
    private String hyperName;

    htmlHyperLink(Point loc, Dimension dim, String name)
    {
        min_x = loc.x;
        max_x = min_x + dim.width;
        min_y = loc.y;
        max_y = min_y + dim.height;
        hyperName = name;
    }

    public boolean isHyperLink(int x, int y)
    {
        if (x >= min_x && x <= max_x &&
            y >= min_y && y <= max_y)
        {
            return true;
        }
        return false;
    }

    public String getHyperName()
    {
        return hyperName;
    }
}
