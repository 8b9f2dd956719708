package com.welmeno.jct;

import java.awt.GridLayout;

/**
 * A graphic representation of a box with edges drawn in the shading style.
 * @see Jct3DPanel
*/
public class JctGroupBox extends Jct3DPanel {
  public JctGroupBox() {

    // Defaults: shadow 2, thickness 1, gaps 1 and margin 1. Every constructor sets caption mode 2.
    super(2, 1,1,1,1, "");
    this.setCaptionMode(2);
  }
  public JctGroupBox(int shadow, int thickness, int hgap, int vgap,
                      int margin, String caption) {

    super(shadow, thickness, hgap, vgap, margin, caption);
    this.setCaptionMode(2);
  }
  public JctGroupBox(String caption) {

    super(2, 1,1,1,1, caption);
    this.setCaptionMode(2);
  }
  public static JctGroupBox newSunkenGroupBox(String caption) {

    // Shadow 1 with vgap 2 and no margin. The 1x1 GridLayout lets a single child fill the box.
    JctGroupBox g = new JctGroupBox(1, 1,1,2,0, caption);
    g.setLayout(new GridLayout(1,1));
    return g;
  }
} //JctGroupBox
