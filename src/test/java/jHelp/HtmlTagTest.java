/*
 * Draws single tags against a small off-screen Graphics and reads the static layout fields of
 * htmlObject that each draw leaves behind. That state is static and shared, so start resets it
 * before every test. The assertions follow the order in which tags open and close.
 */
package jHelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * Each tag's effect on htmlObject's shared layout state, as the draw pass applies it.
 */
public class HtmlTagTest
{
  private Graphics g;

  @Before
  public void start ()
  {
    htmlObject.reset();
    g = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).getGraphics();
    // something is on the page already, so breaks take effect
    htmlObject.X = 40;
    htmlObject.Y = 20;
  }

  private void tag (String t)
  {
    // Each call draws at width 300 with an empty vector; only the side effects on htmlObject and g
    // matter.
    new htmlTag(t).draw(g, 300, 0, new Vector());
  }

  @Test
  public void listsIndentAndNumberOrBullet ()
  {
    tag("<OL>");
    assertEquals(1, htmlObject.indent);
    assertTrue(htmlObject.newLine);
    tag("<li>");
    assertTrue(htmlObject.doBullet);
    assertTrue(htmlObject.lineBreak);
    // A separate li tag is asked for bullets; its number counter keeps counting across calls, 1.
    // then 2., and later 3.
    htmlTag li = new htmlTag("<li>");
    assertEquals(htmlObject.NUMBER_BULLET, li.getBulletType());
    assertEquals("1.", li.getNumberBullet());
    assertEquals("2.", li.getNumberBullet());

    // Two nested ul lists add one indent each on top of the ol, 1 + 2 = 3. The inner level uses
    // the empty round bullet, and closing it brings back the solid one.
    tag("<ul>");
    tag("<ul>");
    assertEquals(3, htmlObject.indent);
    assertEquals(htmlObject.ROUND_BULLET, li.getBulletType());
    assertEquals(htmlObject.EMPTY_ROUND, li.getRoundBullet());
    tag("</ul>");
    assertEquals(htmlObject.SOLID_ROUND, li.getRoundBullet());
    tag("</ul>");
    // Closing both ul lists returns to the ordered list, whose count resumes at 3.
    assertEquals(htmlObject.NUMBER_BULLET, li.getBulletType());
    assertEquals("3.", li.getNumberBullet());
    tag("</ol>");
    assertEquals(0, htmlObject.indent);
    assertEquals(-1, li.getBulletType());

    tag("<dl>");
    tag("<dt>");
    assertEquals(0, htmlObject.indent);
    tag("<dd>");
    assertEquals(1, htmlObject.indent);
    tag("</dl>");
    assertEquals(0, htmlObject.indent);
  }

  @Test
  public void headingsBreakAndRestoreTheFont ()
  {
    assertTrue(new htmlTag("<H2>").endsCurrentLine());
    // getDim reports width -1 for a line-ending heading and 0 for an inline b; the shared state is
    // reset again before drawing.
    assertEquals(-1, new htmlTag("<h2>").getDim(g).width);
    assertEquals(0, new htmlTag("<b>").getDim(g).width);
    htmlObject.reset();
    htmlObject.X = 40;
    htmlObject.Y = 20;

    tag("<H2>");
    assertTrue(htmlObject.newLine);
    assertEquals(20, htmlObject.fontSize);
    assertEquals(Font.BOLD, htmlObject.fontAttribute);
    assertEquals(htmlObject.currentFont, g.getFont());
    assertEquals(20, g.getFont().getSize());
    tag("</H2>");
    assertEquals(htmlObject.DEFAULTFONTSIZE, htmlObject.fontSize);
    assertEquals(Font.PLAIN, htmlObject.fontAttribute);
    assertEquals(Font.PLAIN, g.getFont().getStyle());
  }

  @Test
  public void fontsStackAndLinksTakeTheLinkColour ()
  {
    tag("<b>");
    tag("<i>");
    assertEquals(Font.BOLD | Font.ITALIC, htmlObject.fontAttribute);
    tag("</i>");
    assertEquals(Font.BOLD, htmlObject.fontAttribute);
    tag("</b>");

    // Only the first name in the face list is kept. The colour red becomes 255, 0, 0 and is
    // applied to g at once.
    tag("<font size=+2 color=red face=\"Courier, monospace\">");
    assertEquals(20, htmlObject.fontSize);
    assertEquals(new Color(255, 0, 0), htmlObject.fgColor);
    assertEquals("Courier", htmlObject.fontFace);
    assertEquals(new Color(255, 0, 0), g.getColor());
    tag("<font size=1 color=#00FF00>");
    assertEquals(10, htmlObject.fontSize);
    assertEquals(Color.green, htmlObject.fgColor);
    // Font tags nest: each closing tag brings back the values in force before its opening tag,
    // first size 20, then the defaults.
    tag("</font>");
    assertEquals(20, htmlObject.fontSize);
    tag("</font>");
    assertEquals(htmlObject.DEFAULTFONTSIZE, htmlObject.fontSize);
    assertEquals(htmlObject.DEFAULTCOLOR, htmlObject.fgColor);
    assertEquals(htmlObject.DEFAULTFONTFACE, htmlObject.fontFace);

    // The body's link colour maroon, 0x800000, is used for text inside an href anchor and dropped
    // at the anchor's close.
    tag("<body link=maroon>");
    tag("<a href=\"b.html#x\">");
    assertTrue(htmlObject.hyperLink);
    assertEquals("b.html#x", htmlObject.hyperLinkString);
    assertEquals(new Color(0x800000), g.getColor());
    tag("</a>");
    assertFalse(htmlObject.hyperLink);
    assertEquals(htmlObject.DEFAULTCOLOR, g.getColor());
    tag("<a name=\"here\">");
    assertEquals("here", htmlObject.nameStack.peek());
  }
}
