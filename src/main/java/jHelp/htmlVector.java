/*
 * Parses an HTML help document into one flat vector of htmlTag, htmlWord and htmlImage objects,
 * then lays them out and paints them into an offscreen image. Text comes from a URL, an applet's
 * code base, a local file or a string. It is normalised first: tabs become non-breaking spaces,
 * line breaks inside <pre> become <br> or <p>, and all other line breaks become spaces. Its <img>
 * tags are then rewritten to index into a preloaded image list, and it is split into tags and
 * space-separated words. Parsing, measuring and painting all go through the static state of
 * htmlObject, which is reset before each of these passes. draw caches its image per width and
 * height, and the hyperlink and bookmark lookups read the vectors that draw empties on each
 * redraw.
 */
package jHelp;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

/**
 * Each element is an htmlObject subclass, kept in document order; layout and drawing walk the
 * elements by index and pass this vector along.
 */
class htmlVector extends Vector {
  /**
   * Used as an Applet for its code base, as a Component for its toolkit and MediaTracker, and as a
   * Container to create offscreen images.
   */
  Object instance;
  private String fileName;       // The input file name.
  /**
   * Index i holds the image for the i-th <img> tag in the document, or null if its URL could not
   * be formed.
   */
  private Vector images;         // Images loaded for the document.
  protected Vector links;        // Where to go when clicking a hyperlink.
  protected Vector bookmarks;    // Bookmark hyperlinks entry points.
  private String title;          // The html title string.
  private Color bgColor;
  private Color fgColor;
  private Image image;
  /**
   * Starts at -1 so that the first call to draw never reuses a cached image.
   */
  private int oldWidth = -1;
  private int oldHeight = -1;

  /**
   * On unmatched delimiters this returns early, leaving the vector empty and the file name, images
   * and colours unset.
   */
  htmlVector(Object instance, String fileName) {
    String helptext = getHelpFile(instance, fileName);
    if (!checkMatching(helptext)) {
      System.out.println("Unmatched tag delimiter.");
      return;
    }
    // The capacity estimate allows roughly one element per five characters of text; trimToSize
    // releases the surplus after parsing.
    ensureCapacity(helptext.length() / 5);
    this.instance = instance;
    this.fileName = fileName;
    images = new Vector();
    // Reset is needed before parsing because parseContentText reads the htmlObject preFormatted
    // and hyperLink flags as each word is added.
    htmlObject.reset();
    parseContent(helptext);
    trimToSize();
    // The colours are read after parsing, so they are whatever values the parse left in the
    // htmlObject static fields.
    bgColor = htmlObject.bgColor;
    fgColor = htmlObject.fgColor;
  }

  /**
   * Works like the file constructor but takes the text directly, so no <BASE HREF> is prepended
   * and unpadTags is not applied.
   */
  htmlVector(Object instance, String helptext, String fileName) {
    helptext = getHelpString(helptext);
    ensureCapacity(helptext.length() / 5);
    if (!checkMatching(helptext)) {
      String error = "<H2>HTML Error: Unmatched tag delimiter.</H2>";
      return;
    }
    this.instance = instance;
    this.fileName = fileName;
    images = new Vector();
    htmlObject.reset();
    parseContent(helptext);
    trimToSize();
    bgColor = htmlObject.bgColor;
    fgColor = htmlObject.fgColor;
  }

  /**
   * Replaces each non-overlapping occurrence of s1, scanning left to right. For example,
   * replace("a\n\nb", "\n\n", "<p>") gives "a<p>b".
   */
  private String replace(String input, String s1, String s2) {
    int k1 = 0;
    int l1 = input.indexOf(s1, k1);
    int l3 = input.length();
    int l4 = s1.length();
    if (l1 == -1) {
      return input;
    } else {
      StringBuffer bf = new StringBuffer();
      do {
        bf.append(input.substring(k1, l1));
        bf.append(s2);
        k1 = l1 + l4;
      } while (k1 < l3 && (l1 = input.indexOf(s1, k1)) != -1);
      // Copies the text after the last match; it is skipped when the input ends with s1.
      if (k1 < l3) {
        bf.append(input.substring(k1, l3));
      }
      return bf.toString();
    }
  }

  // Inside <pre> blocks replace: 1) all <p> with <br>
  //    2) all word\n\nword with word<p>word
  //    3) all remaining \n with <br>
  private String modifyPreFormat(String str) {
    // Copies text outside <pre> blocks unchanged and only rewrites each body; both the "<pre" and
    // "</pre" searches ignore case.
    StringBuffer buffer = new StringBuffer();
    int indexPre = 0;
    int indexBeg = 0;
    int l1 = str.length();
    while ((indexPre = str.toLowerCase().indexOf("<pre", indexBeg)) != -1) {
      String buff;
      if (indexPre > indexBeg) {
        buffer.append(str.substring(indexBeg, indexPre));
      }
      indexBeg = indexPre;
      // If an opening <pre has no '>', the loop stops and the tail copy adds the rest of the text,
      // from the <pre on, unchanged.
      if ((indexPre = str.indexOf(">", indexBeg)) == -1) {
        break;
      }
      buffer.append(str.substring(indexBeg, indexPre + 1));
      indexBeg = indexPre + 1;
      // If the block is never closed, the body after the opening tag is copied unchanged by the
      // tail copy.
      if (indexBeg >= l1 || (indexPre = str.toLowerCase().indexOf("</pre", indexBeg)) == -1) {
        break;
      }
      buff = str.substring(indexBeg, indexPre);
      // indexBeg is left on "</pre", so the closing tag is copied as plain text by the next
      // iteration or by the tail copy.
      indexBeg = indexPre;
      if (buff.length() > 0) {
        // The order matters. Dropping \r first turns \r\n\r\n into \n\n, and \n\n must become <p>
        // before single \n become <br>; otherwise a blank line would become two <br>.
        buff = replace(buff, "\r", "");
        buff = replace(buff, "<p>", "<br>");
        buff = replace(buff, "<P>", "<br>");
        buff = replace(buff, "\n\n", "<p>");
        buff = replace(buff, "\n", "<br>");
      }
      buffer.append(buff);
    }
    if (indexBeg < l1) {
      buffer.append(str.substring(indexBeg, str.length()));
    }
    return buffer.toString();
  }

  /**
   * Splits on '|'. For example, "a.html|b.html" gives ["a.html", "b.html"], and "a||b" gives an
   * empty middle entry. A trailing '|' adds no empty entry, and an empty string gives an empty
   * vector.
   */
  public static Vector parseHelpFiles(String str) {
    Vector v1 = new Vector();
    int i = 0;
    int j;
    while (i < str.length()) {
      j = str.indexOf('|', i);
      if (j == -1) {
        j = str.length();
      }
      v1.addElement(str.substring(i, j));
      i = j + 1;
    }
    return v1;
  }

  /**
   * Picks one of three loaders: an absolute http:/file: URL, a path relative to an applet's code
   * base, or a local file. Each loader prepends a <BASE HREF> built from the directory part of the
   * name.
   */
  private String getHelpFile(Object instance, String fileName) {
    String filecontent = "";
    String basehref = "";
    int n = 512;

    if (fileName.startsWith("http:") || fileName.startsWith("file:")) {
      try {
        int x;
        // For example, "dir/page.html" gives "<BASE HREF=dir/>"; a name without '/' gets no base.
        if ((x = fileName.lastIndexOf("/")) != -1)
          filecontent = new StringBuffer().append("<BASE HREF=").append(fileName.substring(0, x + 1)).append(">").toString();
      } catch (Exception ex) {
        filecontent = "";
      }
      /* Loads as URL */
      DataInputStream dis = null;
      try {
        URL u = new URL(fileName);
        dis = new DataInputStream(u.openStream());
        do {
          // Reads in 512-byte chunks. The String(byte[], int hibyte) constructor maps each byte to
          // one char with a zero high byte, and a short read keeps only its first in chars.
          byte[] buf = new byte[n];
          int in = dis.read(buf, 0, n);
          if (in != -1 && in < n)
            filecontent = new StringBuffer().append(filecontent).append((new String(buf, 0)).substring(0, in)).toString();
          else if (in != -1) filecontent = new StringBuffer().append(filecontent).append(new String(buf, 0)).toString();
          if (in == -1) break;
        } while (true);
      } catch (Exception e) {
        // On any failure the content, including the base tag, is replaced by an error heading
        // followed by the bracketed name.
        String error = new String("<H2>Cannot find the requested document.</H2>");
        filecontent = new StringBuffer().append(error).append("[ ").append(fileName).append(" ]").toString();
      } finally {
        try {
          // If the stream never opened, dis is null, and the resulting exception is swallowed here
          // like any close error.
          dis.close();
        } catch (Exception ex) {
        }
      }
    } else if (instance instanceof Applet) {
      try {
        int x;
        if ((x = fileName.lastIndexOf("/")) != -1)
          filecontent = new StringBuffer().append("<BASE HREF=").append(fileName.substring(0, x + 1)).append(">").toString();
      } catch (Exception ex) {
        filecontent = "";
      }
      /* Loads as Applet */
      DataInputStream dis = null;
      try {
        // The name is resolved against the applet's code base, so relative help paths are looked
        // up next to the applet's classes.
        URL u = new URL(((Applet) instance).getCodeBase(), fileName);
        dis = new DataInputStream(u.openStream());
        do {
          byte[] buf = new byte[n];
          int in = dis.read(buf, 0, n);
          if (in != -1 && in < n)
            filecontent = new StringBuffer().append(filecontent).append((new String(buf, 0)).substring(0, in)).toString();
          else if (in != -1) filecontent = new StringBuffer().append(filecontent).append(new String(buf, 0)).toString();
          if (in == -1) break;
        } while (true);
      } catch (Exception e) {
        String error = new String("<H2>Cannot find the requested document.</H2>");
        filecontent = new StringBuffer().append(error).append("[ ").append(fileName).append(" ]").toString();
      } finally {
        try {
          dis.close();
        } catch (Exception ex) {
        }
      }
    } else {
      /* Loads as Application instance */
      String separator = "/";

      try {
        // Falls back to '/' when the security manager forbids reading the property.
        separator = System.getProperty("file.separator");
      } catch (SecurityException ex) {
        System.out.println("file.separator unavailable, using '/'.");
      }

      try {
        int x;
        // A forward slash is looked for first; a backslash is used only if there is none.
        if ((x = fileName.lastIndexOf("/")) != -1)
          basehref = new StringBuffer().append("<BASE HREF=").append(fileName.substring(0, x + 1)).append(">").toString();
        else if ((x = fileName.lastIndexOf("\\")) != -1)
          basehref = new StringBuffer().append("<BASE HREF=").append(fileName.substring(0, x + 1)).append(">").toString();
      } catch (Exception ex) {
      }

      // Only the first character of the separator is used, replacing every '/' in the name.
      String theDocument = fileName.replace('/', separator.charAt(0));
      FileInputStream fis = null;
      try {
        File f = new File(theDocument);
        // Reads the whole file in one call into a buffer sized by File.length(). The base tag is
        // prepended only when the read succeeds.
        byte[] buffer = new byte[(int) f.length()];
        fis = new FileInputStream(f);
        fis.read(buffer, 0, (int) f.length());
        filecontent = new StringBuffer().append(basehref).append(new String(buffer, 0)).toString();
      } catch (Exception e) {
        String error = new String("<H2>Cannot find the requested document.</H2>");
        filecontent = new StringBuffer().append(error).append("[ ").append(theDocument).append(" ]").toString();
      } finally {
        try {
          fis.close();
        } catch (Exception ex) {
        }
      }
    }

    // Tabs become four non-breaking spaces, and unpadTags then removes the spaces after each "< ".
    filecontent = unpadTags(replace(filecontent, "\t", "\u00a0\u00a0\u00a0\u00a0"));
    // Line breaks become spaces only after modifyPreFormat, so breaks inside <pre> have already
    // been turned into <br>/<p> and are kept.
    return modifyPreFormat(filecontent).replace('\r', ' ').replace('\n', ' ');
  }

  /**
   * Same normalisation as for files, except that unpadTags is skipped and no base tag is added.
   */
  private String getHelpString(String helptext) {
    return modifyPreFormat(replace(helptext, "\t", "\u00a0\u00a0\u00a0\u00a0")).replace('\r', ' ').replace('\n', ' ');
  }

  /**
   * Removes, ignoring case, the first s1 through the first s2 inclusive. If s2 is null, only s1 is
   * removed.
   */
  private String strip(String input, String s1, String s2) {
    int i;
    if ((i = input.toLowerCase().indexOf(s1.toLowerCase())) == -1)
      return input;
    if (s2 == null) {
      if (input.endsWith(s1))
        return input.substring(0, i);
      else
        return new StringBuffer().append(input.substring(0, i)).append(input.substring(i + s1.length(), input.length())).toString();
    }
    int j;
    // j is the first s2 anywhere in the input, so the removal only happens if that occurrence lies
    // after s1.
    if ((j = input.toLowerCase().indexOf(s2.toLowerCase())) != -1 && j > i) {
      if (input.endsWith(s2))
        return input.substring(0, i);
      else
        return new StringBuffer().append(input.substring(0, i)).append(input.substring(j + s2.length(), input.length())).toString();
    }
    // No closing delimiter after the opening one: leave the text unchanged.
    return input;
  }

  /**
   * Splits on spaces. For example, "ab cd" outside pre and links adds "ab" with true. The
   * following space then adds nothing, and "cd" is added last with false.
   */
  private void parseContentText(String text) {
    int b;
    int l = text.length();
    int i = 0;
    while (i < l && (b = text.indexOf(32, i)) != -1) {
      if (b != i) { //Common case.
        // The second argument is true only for words outside preformatted text and hyperlinks.
        if (htmlObject.preFormatted || htmlObject.hyperLink)
          addElement(new htmlWord(text.substring(i, b), false));
        else
          addElement(new htmlWord(text.substring(i, b), true));
        i = b;
      } else {
        // A leading space, or any space in preformatted text or a hyperlink, is kept as a word.
        if (b == 0 || htmlObject.preFormatted || htmlObject.hyperLink)
          addElement(new htmlWord(" ", false));

        i = b + 1;
        while (i < l && htmlObject.hyperLink == true && text.charAt(i) == ' ' && htmlObject.preFormatted == false)
          ++i;
      }
    }
    // The text after the last space is always added with false, whatever the flags.
    if (i < l)
      addElement(new htmlWord(text.substring(i, l), false));
  }

  /**
   * Expects a tag rewritten by parseImages, where SRC is an integer index into images.
   */
  private void addImageObject(String input) {
    Integer attr;
    String align;
    htmlTagParser parser = new htmlTagParser(input);

    Integer src;
    if ((src = parser.getAttributeInt("SRC")) != null) {
      // If no image was loaded for that index, the tag is dropped and nothing is added.
      if ((Image) images.elementAt(src.intValue()) == null) return;
      addElement(new htmlImage((Image) images.elementAt(src.intValue()), (Container) instance));
      if ((attr = parser.getAttributeInt("WIDTH")) != null)
        ((htmlImage) lastElement()).setImageWidth(attr.intValue());
      if ((attr = parser.getAttributeInt("HEIGHT")) != null)
        ((htmlImage) lastElement()).setImageHeight(attr.intValue());
      if ((attr = parser.getAttributeInt("BORDER")) != null)
        ((htmlImage) lastElement()).setImageBorder(attr.intValue());
      // MIDDLE and ABSMIDDLE both map to 1 and BOTTOM maps to 0; any other value leaves the
      // alignment unset.
      if ((align = parser.getAttributeString("ALIGN")) != null) {
        if (align.equalsIgnoreCase("MIDDLE"))
          ((htmlImage) lastElement()).setImageAlign(1);
        else if (align.equalsIgnoreCase("BOTTOM"))
          ((htmlImage) lastElement()).setImageAlign(0);
        else if (align.equalsIgnoreCase("ABSMIDDLE"))
          ((htmlImage) lastElement()).setImageAlign(1);
      }
    }
  }

  private synchronized void parseContent(String input) {
    int n, o;

    // Image tags must be rewritten first, so that addImageObject can read integer SRC indexes.
    input = parseImages(input);

    n = input.toLowerCase().indexOf("<title>");
    o = input.toLowerCase().indexOf("</title>");

    // The title is taken before <HEAD> is stripped; 7 is the length of "<title>".
    if (n != -1 && o != -1 && o > n)
      title = input.substring(n + 7, o);
    else title = null;

    int i = 0, j;
    String input1 = strip(input, "<HEAD>", "</HEAD>");

    // Text from the first "</html", ignoring case, onward is never parsed.
    if ((j = input1.toLowerCase().indexOf("</html")) == -1)
      j = input1.length();
    while (i < j && (n = input1.indexOf('<', i)) != -1) {
      if (n != i)
        parseContentText(input1.substring(i, n));
      else {
        String s = "";

        // Takes the tag up to the first '>' after '<'. checkMatching has already required such a
        // '>' for every '<' reached this way.
        n = input1.indexOf('>', n) + 1;

        s = input1.substring(i, n);
        // Matches the "<IMG SRC=" tags written by parseImages, because the comparison is on lower
        // case.
        if (s.toLowerCase().startsWith("<img ")) {
          addImageObject(s);
        } else addElement(new htmlTag(s));
      }
      i = n;
    }
    // Reached only when no '<' remains before j, so the rest of the text is a single text run.
    if (i < j)
      parseContentText(input1.substring(i));
  }

  /**
   * Appends exactly one entry to images per href, in order, so the entry at index i matches the
   * rewritten SRC=i. It then waits for all tracked images.
   */
  private void loadImages(Vector which) {
    int i = 0, j = which.size();
    MediaTracker mediaTracker;
    String s;

    if (instance instanceof Applet) {
      mediaTracker = new MediaTracker((Applet) instance);
      URL url = null;
      int k = 0;
      int id = 0;
      boolean flag = false;
      for (i = 0; i < j; ++i) {
        flag = false;
        s = (String) which.elementAt(i);
        // Compares by reference, so an earlier image is reused only when the very same String
        // object occurs again.
        for (k = 0; k < i; ++k) {
          if (s == (String) which.elementAt(k)) {
            images.addElement((Image) images.elementAt(k));
            flag = true;
            break;
          }
        }
        if (!flag) {
          try {
            s = (String) which.elementAt(i);
            if (s.startsWith("http:") || s.startsWith("file:"))
              url = new URL(s);
            else
              url = new URL(((Applet) instance).getCodeBase(), s);
            images.addElement(((Applet) instance).getImage(url));
            // images.elementAt(i) is the image just added, because exactly one entry has been
            // added for each earlier href.
            mediaTracker.addImage((Image) images.elementAt(i), id++);
          } catch (MalformedURLException e) {
            System.out.println(new StringBuffer().append("Error getting image ").append((String) which.elementAt(i)).toString());
            images.addElement(null);
          }
        }
      }
    } else {
      // When instance is not an Applet it must be a Component, since the MediaTracker and the
      // toolkit come from it.
      mediaTracker = new MediaTracker((Component) instance);
      int k = 0;
      int id = 0;
      boolean flag = false;
      for (i = 0; i < j; ++i) {
        flag = false;
        s = (String) which.elementAt(i);
        for (k = 0; k < i; ++k) {
          if (s == (String) which.elementAt(k)) {
            images.addElement((Image) images.elementAt(k));
            flag = true;
            break;
          }
        }
        if (!flag) {
          s = (String) which.elementAt(i);
          if (s.startsWith("http:") || s.startsWith("file:")) {
            try {
              URL url = new URL(s);
              images.addElement(((Component) instance).getToolkit().getImage(url));
            } catch (Exception e) {
              images.addElement(null);
            }
          } else {
            // A plain path is passed to Toolkit.getImage as a file name.
            images.addElement(((Component) instance).getToolkit().getImage((String) which.elementAt(i)));
          }
          mediaTracker.addImage((Image) images.elementAt(i), id++);
        }
      }
    }

    try {
      // Blocks until every tracked image finishes loading or fails; an interrupt ends the wait
      // early and restores the thread's interrupt flag.
      mediaTracker.waitForAll();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    images.trimToSize();
  }

  // image handling keyword : <IMG src=... width=... height=... align=... border=...>
  private String parseImages(String input) {
    int start = 0, b = 0;
    Vector hrefs = new Vector();
    StringBuffer sb = new StringBuffer();
    htmlTagParser htp = new htmlTagParser();
    String absolutepath;

    try {
      // lastIndexOf lets a <base> written in the document win over the one getHelpFile prepends at
      // the start.
      if ((b = input.toLowerCase().lastIndexOf("<base ")) != -1) {
        int c = input.indexOf(">", b);
        if (c != -1) {
          htp.setNewTag(input.substring(b, c + 1));
          if ((absolutepath = htp.getAttributeString("HREF")) == null) absolutepath = "";
        } else absolutepath = "";
      } else absolutepath = "";
    } catch (Exception ex) {
      absolutepath = "";
    }

    b = 0;
    start = 0;
    while (start < input.length() &&
            (b = input.toLowerCase().indexOf("<img ", start)) != -1) {
      start = b;
      int c;
      if (start < input.length() && (c = input.indexOf(">", start)) != -1) {
        htp.setNewTag(input.substring(start, c + 1));
        String s;

        // For example, base "docs/" and SRC "pic.gif" give "docs/pic.gif"; absolute http:/file:
        // sources are kept as they are.
        if ((s = htp.getAttributeString("SRC")) != null) {
          if (s.toLowerCase().startsWith("file:") || s.toLowerCase().startsWith("http:"))
            hrefs.addElement(s);
          else
            hrefs.addElement(new StringBuffer().append(absolutepath).append(s).toString());
        } else hrefs.addElement("NONAME");
        start = c + 1;
      }
    }

    // The second pass visits the same tags in the same order, so count equals each tag's index in
    // hrefs.
    if (hrefs.size() > 0) {
      loadImages(hrefs);

      int count = 0;
      b = 0;
      start = 0;
      while (start < input.length() &&
              (b = input.toLowerCase().indexOf("<img ", start)) != -1) {
        sb.append(input.substring(start, b));
        start = b;
        if (start < input.length() && (b = input.indexOf(">", start)) != -1) {
          htp.setNewTag(input.substring(start, b + 1));
          // For example, the third tag becomes "<IMG SRC=2 ...>". Only WIDTH, HEIGHT, ALIGN and
          // BORDER are copied over.
          sb.append(new StringBuffer().append("<IMG SRC=").append(count).toString());
          String s;
          if ((s = (htp.getAttributeString("WIDTH"))) != null) {
            sb.append(new StringBuffer().append(" WIDTH=").append(s).toString());
          }
          if ((s = (htp.getAttributeString("HEIGHT"))) != null) {
            sb.append(new StringBuffer().append(" HEIGHT=").append(s).toString());
          }
          if ((s = (htp.getAttributeString("ALIGN"))) != null) {
            sb.append(new StringBuffer().append(" ALIGN=").append(s).toString());
          }
          if ((s = (htp.getAttributeString("BORDER"))) != null) {
            sb.append(new StringBuffer().append(" BORDER=").append(s).toString());
          }
          sb.append(">");
          ++count;
          start = b + 1;
        }
      }
      if (start < input.length()) sb.append(input.substring(start, input.length()));
      return sb.toString();
    } else return input;
  }

  /**
   * Removes the spaces following each "< "; for example, "a<  b>" becomes "a<b>".
   */
  private String unpadTags(String t) {
    int j = 0;
    int k;
    StringBuffer sb = new StringBuffer();
    // Text with no "< " is returned as it is.
    if (t.indexOf("< ") == -1) return t;
    while (j < t.length() && (k = t.indexOf("< ", j)) != -1) {
      ++k;
      sb.append(t.substring(j, k));
      j = k;
      while (j < t.length() && t.charAt(j) == ' ') {
        ++j;
      }
    }
    if (j < t.length()) sb.append(t.substring(j, t.length()));
    return sb.toString();
  }

  // Used to set the correct line heights according to the font size.
  private int setLineHeights(Graphics g, int xwidth) {
    htmlObject o;
    int previ = 0, i, w = 0, lineheight = 0, baseline = 0;
    Dimension dim;
    String str;

    // Measuring reads the static htmlObject state, so it restarts from a reset just as parsing
    // did.
    htmlObject.reset();

    for (i = 0; i < size(); ++i) {
      o = (htmlObject) elementAt(i);
      dim = o.getDim(g);
      str = o.toString();

      // Breaks the line on a negative width or on overflow. With xwidth 400, indent 2 and
      // rightIndent 0, the available width is 400 - 50 = 350.
      if (dim.width < 0 || w + dim.width > xwidth - Math.max(0, htmlObject.indent) * 25 - Math.max(0, htmlObject.rightIndent) * 25) {
        // Do not carry on the empty word at line begining.
        for (int j = previ; j < i; ++j) {
          ((htmlObject) elementAt(j)).setHeight(lineheight);
          ((htmlObject) elementAt(j)).setBaseline(baseline);
        }

        // Apply newline and reset.
        previ = i;
        w = 0;
        lineheight = 0;
        baseline = 0;
        // A space that would start the new line adds neither width nor height.
        if (!str.equals(" ")) {
          lineheight = Math.max(lineheight, dim.height);
          baseline = Math.max(baseline, o.getBaseline());
          w += Math.max(0, dim.width);
        }
      } else {
        // A space at the start of a line is likewise ignored while accumulating.
        if (w != 0 || !str.equals(" ")) {
          w += dim.width;
          lineheight = Math.max(lineheight, dim.height);
          baseline = Math.max(baseline, o.getBaseline());
        }
      }
    }
    // Carry on last line if needed.
    for (i = previ; i < size(); ++i) {
      ((htmlObject) elementAt(i)).setHeight(lineheight);
      ((htmlObject) elementAt(i)).setBaseline(baseline);
    }
    // A second pass with falseY positions every object on a 1-pixel-high scratch image; its width
    // matches the one draw uses.
    htmlObject.reset();
    // If the container cannot create an image, falseY is skipped and the returned Y is whatever
    // reset left.
    Image im = ((Container) instance).createImage(xwidth + 6, 1);
    if (im != null) {
      Graphics gim = im.getGraphics();
      for (i = 0; i < size(); ++i)
        ((htmlObject) elementAt(i)).falseY(gim, xwidth + 3, i, this);
    }
    // The vertical extent left in the static htmlObject.Y by the falseY pass is what draw uses as
    // the content height.
    return htmlObject.Y;
  }

  // Hyperlink management methods.
  public boolean isHyperLink(int x, int y) {
    // Before the first draw the links vector does not exist, so no point is a link.
    if (links == null) return false;
    for (int i = 0; i < links.size(); ++i) {
      if (((htmlHyperLink) links.elementAt(i)).isHyperLink(x, y)) {
        return true;
      }
    }
    return false;
  }

  public String getHyperLink(int x, int y) {
    if (links == null) return null;
    for (int i = 0; i < links.size(); ++i) {
      if (((htmlHyperLink) links.elementAt(i)).isHyperLink(x, y)) {
        return ((htmlHyperLink) links.elementAt(i)).getHyperName();
      }
    }
    return null;
  }

  /**
   * Returns the y position of the first bookmark that isHyperName accepts, or -1 if none matches
   * or nothing has been drawn yet.
   */
  public int getHyperLinkPosition(String anchorname) {
    if (bookmarks == null) return -1;
    for (int i = 0; i < bookmarks.size(); ++i) {
      if (((htmlBookmark) bookmarks.elementAt(i)).isHyperName(anchorname)) {
        return ((htmlBookmark) bookmarks.elementAt(i)).getYPosition();
      }
    }
    return -1;
  }

  /**
   * Fails only when some '<' has no later '>'. Each search resumes after the last '>', and a stray
   * '>' is ignored.
   */
  public boolean checkMatching(String text) {
    boolean result = true;
    int gt = 0, lt = 0, i = 0;

    while (i < text.length() && ((lt = text.indexOf('<', i)) != -1)) {
      if ((gt = text.indexOf('>', lt)) == -1) {
        return false;
      } else {
        i = gt + 1;
        result = true;
      }
    }
    return result;
  }

  public synchronized Image draw(Graphics g, int xwidth, int xheight) throws Exception {
    // Retrieve buffered image iff it exists.
    if (image != null && xwidth == oldWidth && xheight == oldHeight) {
      return image;
    }

    // Emptied on every redraw so that entries from an earlier layout do not linger; the hyperlink
    // lookups read what the drawing pass leaves here.
    if (links != null) links.removeAllElements();
    else links = new Vector();
    if (bookmarks != null) bookmarks.removeAllElements();
    else bookmarks = new Vector();
    // Passing xwidth - 6 makes setLineHeights work at xwidth - 3 on an xwidth-wide scratch image,
    // matching the width draw paints at below.
    int ycomp = setLineHeights(g, xwidth - 6);
    ycomp = Math.max(ycomp, xheight);
    // Rounds up to the next multiple of 12 strictly above; for example, 250 gives 12 * 21 = 252,
    // and so does 240.
    ycomp = 12 * (ycomp / 12 + 1);

    // Loop on all items to display them
    htmlObject.reset();

    // Destroy old image and collect garbage now
    if (image != null) {
      image.flush();
      image = null;
    }
    try {
      // Asks for a collection right after flushing the old image, before a possibly large new one
      // is allocated.
      Runtime.getRuntime().gc();
    } catch (Exception ex) {
    }

    // The 24 extra pixels add margin below the content; the image may be null if the container
    // cannot create one.
    image = ((Container) instance).createImage(xwidth, ycomp + 24);
    if (image != null) {
      Graphics graphic = image.getGraphics();
      graphic.setColor(bgColor);
      graphic.fillRect(0, 0, xwidth, ycomp + 24);
      graphic.setColor(fgColor);
      // Painting starts from the font in the static state that reset left.
      graphic.setFont(htmlObject.currentFont);
      for (int i = 0; i < size(); ++i)
        ((htmlObject) elementAt(i)).draw(graphic, xwidth - 3, i, this);
      graphic.dispose();
    }
    // The size is recorded even when no image was created, but the cache check also needs a
    // non-null image.
    oldWidth = xwidth;
    oldHeight = xheight;
    return image;
  }

  public Color getBackground() {
    return bgColor;
  }

  public String getTitle() {
    // Falls back to "Help" when the document has no <title>…</title> pair.
    if (title != null) return title;
    else return "Help";
  }

  public String getFileName() {
    return fileName;
  }

  /**
   * Returns the index of the first positioned word or image at or below y, provided some earlier
   * one lies above y; otherwise it returns 0. If all of them lie above y, the result is size().
   */
  public synchronized int getTopObject(int y) {
    int m = 0;
    int last = -1;
    htmlObject o;

    for (m = 0; m < size(); ++m) {
      Object ob = elementAt(m);
      if (ob instanceof htmlWord || ob instanceof htmlImage) {
        o = (htmlObject) ob;
        if (o.xy != null) {
          if (o.xy.y >= y) {
            break;
          }
          last = m;
        }
      }
    }
    if (last >= 0) return m;
    return 0;
  }

  /**
   * Returns the y of object m, clamped at 0, or 0 if the object has not been positioned.
   */
  public synchronized int getTopPosition(int m) {
    if (((htmlObject) elementAt(m)).xy != null)
      return Math.max(0, ((htmlObject) elementAt(m)).xy.y);
    else return 0;
  }

  // Release images and vectors.
  protected void finalize() throws java.lang.Throwable {
    // Flushes every loaded image and drops all vectors and the cached image, then requests a
    // collection.
    if (images != null) {
      int length = images.size();
      for (int i = 0; i < length; ++i) {
        ((Image) images.elementAt(i)).flush();
      }
      images.removeAllElements();
    }
    if (links != null) links.removeAllElements();
    if (bookmarks != null) bookmarks.removeAllElements();
    images = null;
    links = null;
    bookmarks = null;
    removeAllElements();
    if (image != null) {
      image.flush();
      image = null;
    }
    try {
      Runtime.getRuntime().gc();
    } catch (Exception ex) {
    }
  }

}
