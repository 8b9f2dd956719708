/*
 * Loads a bitmap font file, decodes its 256 glyphs into one tall pixel strip, and draws text by
 * copying glyph-sized slices of coloured copies of that strip. The static factories turn a model,
 * screen size and code page into a font file name and pick the class to build by reflection.
 * constructFont reads the bytes, from a resource, the code base URL or a local file in that order,
 * and decodes them into imageData. makeColorImage recolours that strip and caches the result by
 * colour, and drawChars looks up or builds such an image before drawing.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;

import netscape.security.PrivilegeManager;

public class RasterFont {
  private final static boolean debugFlag = false;

  /**
   * Holds the file contents after the 6 header bytes, so all offsets into it are 6 less than in
   * the file.
   */
  private byte fontFile[];
  /**
   * Start of each glyph's bitmap in fontFile, indexed by character code 0 to 255.
   */
  private int characterOffsets[];
  protected int height;
  protected int width;
  private int ascent;
  private int firstChar;
  private int lastChar;
  /**
   * Opaque images, keyed by background colour and then by foreground colour in a nested Hashtable.
   */
  protected Hashtable fontImages;
  /**
   * Transparent images, keyed by foreground colour only.
   */
  protected Hashtable transImages;
  /**
   * All 256 glyphs stacked top to bottom, width*height ints each; a set pixel is 0xffffffff and a
   * clear pixel is 0.
   */
  protected int imageData[];
  protected Component component;
  /**
   * Static, so the value set by the latest factory call applies to every instance.
   */
  protected static boolean isUNIX;

  private final static int SMALLFNT= 0;
  private final static int LARGEFNT= 1;
  private static Hashtable codepageMap = null;

  /**
   * Any failure, including a name shorter than three characters, a missing class or a font that
   * cannot be read, yields null rather than an exception.
   */
  public static RasterFont createRasterFont(String fontSize, 
    Component component, int size) {
    RasterFont rasterfont = null;
    isUNIX = (java.io.File.separatorChar == '/');

    try {
      String s1 = RasterFont.class.getName();
      // Names starting with "ibm" or "apl" keep s1 as this class; other prefixes choose a
      // subclass, and unknown ones fall back to this class too.
      if (!fontSize.substring(0, 3).equals("ibm") && 
	!fontSize.substring(0, 3).equals("apl"))
	{
	  String basePackage = new String("com.ibm.eNetwork.beans.HOD.");  


	if (fontSize.substring(0, 3).equals("tha")) {
	  s1 = basePackage+"THAI.RasterFontTha";
	} else	if (fontSize.substring(0, 3).equals("heb")) {
	  s1 = basePackage+"BIDI.RasterFontHeb";
	} else	if (fontSize.substring(0, 3).equals("arb")) {
	  s1 = basePackage+"BIDI.RasterFontArb";
	} else	if (fontSize.substring(0, 3).equals("avt")) {
	  s1 = basePackage+"BIDI.RasterFontArbVT";
	}
        else
	  s1 = basePackage+"RasterFont";
	}
      Class class2 = Class.forName(s1);
      rasterfont = (RasterFont)class2.newInstance();
      // Reading the font must come first: setComponent only stores the component, and
      // makeImage(int[],...) needs it later when building opaque images.
      rasterfont.constructFont(fontSize);
      rasterfont.setComponent(component);
    }
    catch (Exception e) {
      rasterfont = null;
    }
    return rasterfont;
  }

  public static RasterFont createRasterFont(String modelBase, int cols, int rows, String codepage, Component component) {
    String s = null;
    // Pads to two digits, so 80 columns and 24 rows give "ibm8024s.fnt" for code page "037", or
    // "ibm8024a.fnt" for APL3270.
    String snewcols = (cols < 10) ? "0" + Integer.toString(cols) : Integer.toString(cols);
    String snewrows = (rows < 10) ? "0" + Integer.toString(rows) : Integer.toString(rows);

    if (modelBase.equals("APL3270")) {
	s = "ibm"+snewcols+snewrows+"a.fnt";
    }
    else {
	s = getFontBase(codepage);
        // A code page missing from the map gives no font at all.
        if (s == null)
	    return null;
	s += snewcols + snewrows + "s.fnt";
    }
    return createRasterFont(s, component, (cols < 11)?SMALLFNT:LARGEFNT);
  }

  public static String getFontBase( String locDecimalCCSID ) {
    String suffix = null;

    try {  // Catch any errors, return null if they happen
	// A null key makes Hashtable.get throw, which is caught here and turns into a null result.
	suffix = (String)getCodePageMap().get( locDecimalCCSID );
    } catch (Exception e) {  }
    return suffix;
  }

  private static Hashtable getCodePageMap() {
	// Built once on first use; keys are decimal code page numbers as strings and values are the
	// three-letter file prefixes.
	if (codepageMap == null) {
	    codepageMap = new Hashtable (64);
	    codepageMap.put( "037" , "ibm"); // US_English US Countries
	    codepageMap.put( "273" , "ibm"); // Germany Austria
	    codepageMap.put( "274" , "ibm"); // Belgium
	    codepageMap.put( "275" , "ibm"); // Brazil
	    codepageMap.put( "277" , "ibm"); // Denmark Norway
	    codepageMap.put( "278" , "ibm"); // Sweden Finland
	    codepageMap.put( "280" , "ibm"); // Italy
	    codepageMap.put( "284" , "ibm"); // Spain Latin America
	    codepageMap.put( "285" , "ibm"); // United_Kingdom
	    codepageMap.put( "297" , "ibm"); // France
	    codepageMap.put( "500" , "ibm"); // International
	    codepageMap.put( "819" , "ibm"); // ISO/LATIN1
	    codepageMap.put( "871" , "ibm"); // Iceland
	    codepageMap.put( "924" , "ibm"); // ISO Latin1 --- Thai with ccsid 924 uses the latin font
	    codepageMap.put( "1047" , "ibm"); // Open Ed Latin1
	    codepageMap.put( "1140" , "ibm"); // US w/Euro Update 1140
	    codepageMap.put( "1141" , "ibm"); // German w/Euro Update 1141
	    codepageMap.put( "1142" , "ibm"); // Danish Norway w/Euro Update 1142
	    codepageMap.put( "1143" , "ibm"); // Swedish Finland w/Euro Update 1143
	    codepageMap.put( "1144" , "ibm"); // Italian w/Euro Update 1144
	    codepageMap.put( "1145" , "ibm"); // Spanish Latin American w/Euro Update 1145
	    codepageMap.put( "1146" , "ibm"); // UK w/Euro Update 1146
	    codepageMap.put( "1147" , "ibm"); // French w/Euro Update 1147
	    codepageMap.put( "1148" , "ibm"); // International w/Euro Update 1148
	    codepageMap.put( "1149" , "ibm"); // Icelandic w/Euro Update 1149
	    codepageMap.put( "420" , "arb"); // Arabic
	    codepageMap.put( "424" , "heb"); // Hebrew
	    codepageMap.put( "803" , "heb"); // Hebrew
	    codepageMap.put( "838" , "tha"); // Thai
	    codepageMap.put( "856" , "heb"); // Hebrew
	    codepageMap.put( "864" , "arb"); // Arabic
	    codepageMap.put( "916" , "heb"); // Hebrew
	    codepageMap.put( "1134" , "heb"); // Hebrew
	    codepageMap.put( "1349" , "heb"); // Hebrew
	    codepageMap.put( "449" , "avt"); // Arabic
	    codepageMap.put( "1089" , "avt"); // Arabic
	    codepageMap.put( "874" , "tha"); // extended Thai
	    codepageMap.put( "1160" , "tha"); // extended Thai
	}
	return codepageMap;
  }
    
 public RasterFont() {
 }

  public RasterFont(String fontFileName) throws IOException {
    constructFont(fontFileName);
  }

  /**
   * readFromFile throws when the file is absent, so the "not found" exception here only covers a
   * file that exists but is rejected, such as a wrong version.
   */
  protected void constructFont(String fileName) throws IOException {
    boolean foundFont = readFromResource(fileName);

    if (!foundFont)
      foundFont = readFromURL(fileName);

    if (!foundFont)
      foundFont = readFromFile(fileName);

    if (!foundFont)
      throw new IOException("Font file not found");

    // The caches are reset here, so colour images made from an earlier font are discarded.
    fontImages = new Hashtable(64);
    transImages = new Hashtable(64);
    makeImage();
  }

  public void setComponent(Component component) {
    this.component = component;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public int getAscent() {
    return ascent;
  }

  public int getDescent() {
    return height - ascent;
  }

  public int getLeading() {
    return 0;
  }

  public void dispose() {
    // Only the opaque cache is emptied; drawChars rebuilds entries on demand.
    if (fontImages != null)
      fontImages.clear();

    System.gc();
  }

  public void makeImage() {
    // Glyph i starts at i*width*height, so the strip is width wide and height*256 tall.
    imageData = new int[width * height * 256];
    for (int i = 0; i < 256; i++)
      decodeCharacter(fontFile, width, height, characterOffsets[i], imageData, i * width * height, 0xffffffff, 0);
  }

  // Opaque images are cached per background, then per foreground color;
  // transparent images are cached per foreground color.
  public Image makeColorImage(Color foreground, Color background, boolean opaque) {

    // Pixels set in imageData become forecolor; clear ones become backcolor, which stays 0 (fully
    // transparent) unless opaque.
    int forecolor = foreground.getRGB();
    int backcolor = 0;
    // Forcing opaque here matches drawChars, which on UNIX always looks in fontImages, using black
    // when the background is null.
    if (isUNIX) { //On UNIX, always paint background, due to weird AWT
      opaque = true;
      if (background == null)
	background = Color.black;
    }
    if (opaque)
      backcolor = background.getRGB();

    int[] newdata = new int[width * height * 256];
    for (int i = 0; i < newdata.length; i++) {
      if (imageData[i] == 0xffffffff)
	newdata[i] = forecolor;
      else
	newdata[i] = backcolor;
    }

    Image image = makeImage(newdata, width, height * 256, opaque);


    if (!opaque)
      transImages.put(foreground, image);  // This is for transparent fonts ..
    else {
          Hashtable hashforeground = (Hashtable)fontImages.get(background);
      if (hashforeground == null) {
	hashforeground = new Hashtable(64);
	fontImages.put(background, hashforeground);
      }
      hashforeground.put(foreground, image);
    }

    return image;
  }

  /**
   * Edits the caller's array in place; characters in the range U+2500 to U+257F not listed below
   * are drawn as '*'.
   */
  protected void convertLineDrawCharacters(char[] ca, int offset, int count) {
    int end = offset + count;

    for (int i = offset; i < end; i++) {
      if ((ca[i] >= '\u2500') && (ca[i] < '\u2580')) {
	switch (ca[i]) {
	  case '\u2500':
	    ca[i] = '\u0015';
	    break;
	  case '\u2502':
	    ca[i] = '|';
	    break;
	  case '\u253c':
	    ca[i] = '+';
	    break;
	  default:
	    // any other box drawing character
	    ca[i] = '*';
	    break;
	}
      }
    }
  }

  /**
   * Also in place; the listed characters above 255 are moved to font slots 0x80 to 0x9f, and any
   * others are later drawn as '?'.
   */
  protected void convertCharacters(char[] ca, int offset, int count) {
    int end = offset + count;

    for (int i = offset; i < end; i++) {
      if (ca[i] > 255) {
	switch (ca[i]) {
	  case (char)0x0152:
	    ca[i] = 0x8c;
	    break;
	  case (char)0x0153:
	    ca[i] = 0x9c;
	    break;
	  case (char)0x0160:
	    ca[i] = 0x8a;
	    break;
	  case (char)0x0161:
	    ca[i] = 0x9a;
	    break;
	  case (char)0x0178:
	    ca[i] = 0x9f;
	    break;
	  case (char)0x017d:
	    ca[i] = 0x8e;
	    break;
	  case (char)0x017e:
	    ca[i] = 0x9e;
	    break;
	  case (char)0x20ac:
	    ca[i] = 0x80;
	    break;
	}
      }
    }
  }

  public void drawString(String s, int x, int y, Color background, Color foreground, boolean optimize, Graphics graphics) {
    drawChars(s.toCharArray(), 0, s.length(), x, y, background, foreground, optimize, graphics);
  }

  public void drawChars(char[] ca, int offset, int count, int x, int y, Color background, Color foreground, boolean optimize, Graphics graphics) {
    Image image = null;

    // This look up needs to be different for UNIX 'cause they don't support transparent Images ...
    if (optimize || isUNIX) {
      // Must pick the same key that makeColorImage stores under, or every call would build a new
      // image.
      Hashtable hashforeground = (Hashtable)fontImages.get((isUNIX && background == null) ? Color.black : background);
      if (hashforeground != null)
	image = (Image)hashforeground.get(foreground);
    }
    else
      image = (Image)transImages.get(foreground);

    if (image == null)
      image = makeColorImage(foreground, background, optimize);

    // convert line draw characters.
    convertLineDrawCharacters(ca, offset, count);

    // convert characters to proper values
    convertCharacters(ca, offset, count);

    if (optimize == false) { //draws transparent text
      for (int i = offset; i < offset + count; i++) {
	char c = ca[i];

	if (c > 255)
	  c = '?';

	// Row of glyph c within the strip; for example, 'A' (65) with height 16 starts at row 1040.
	int sy = c * height;
	if (c != ' ') {
	  graphics.drawImage(image, x, y, x + width, y + height, 0, sy, width, sy + height, null);
	  x += width;
	} else {
	  int j;

	  // A run of spaces is skipped in one step; for "A  B" with width 8, i=1 finds j=3, x advances
	  // 16 and i becomes 2 before the loop moves on to 'B'.
	  for (j = i + 1; (j < offset + count) && (ca[j] == ' '); j++);
	  x += (j - i) * width;
	  i = j - 1;
	}
      }
    } else {
      // In the opaque path, a run of spaces is painted as one background rectangle instead of
      // drawing glyphs.
      graphics.setColor(background);
      for (int i = offset; i < offset + count; i++) {
	char c = ca[i];

	if (c > 255)
	  c = '?';

	if (c == ' ') {
	  int j;

	  for (j = i + 1; (j < offset + count) && (ca[j] == ' '); j++);
	  int w = (j - i) * width;
	  graphics.fillRect(x, y, w, height);
	  x += w;
	  i = j - 1;
	} else {
	  int sy = c * height;

	  graphics.drawImage(image, x, y, x + width, y + height, 0, sy, width, sy + height, null);
	  x += width;
	}
      }
    }
  }

  private boolean readFromFile(String fileName) throws IOException {
    File file = new File(fileName);
    // Throws rather than returning false, so a missing file ends constructFont with this message.
    if (!file.exists())
      throw new IOException(fileName + " does not exist");

    FileInputStream fis = null;
    try {
      fis = new FileInputStream(file);
    } catch (FileNotFoundException eFNF) {
      System.out.println(fileName + " not found");
      throw eFNF;
    }

    boolean result;
    try {
      result = readRasterFont(fis);
    } finally {
      fis.close();
    }
    return result;
  }

  private boolean readFromResource(String fileName) throws IOException {
    boolean result = false;

    // Enable access to system resources if in secure environment
    try {
      // Failure to get the privilege is ignored; the resource lookup is tried anyway.
      PrivilegeManager.enablePrivilege("UniversalPropertyRead");
    } catch (Exception pvex) {
    }

    try {
      // Looks for the name under "/fonts/" on the class path; a null stream just means false.
      InputStream is = RasterFont.class.getResourceAsStream("/fonts/" + fileName);
      if (is != null) {
	try {
	  result = readRasterFont(is);
	} finally {
	  is.close();
	}
      }
    } catch (Exception e2) {
      result = false;
    }

    return result;
  }

  private boolean readFromURL(String fileName) throws IOException {
    // Enable access to system resources if in secure environment
    try {
      PrivilegeManager.enablePrivilege("UniversalConnect");
      PolicyEngine.assertPermission(PermissionID.NETIO);
    } catch (Exception pvex) {
    }

    try {
      Environment env = com.ibm.eNetwork.HOD.common.Environment.createEnvironment();
      URL codeBase = env.getCodeBase();

      // Appended directly to the code base string, with no separator added between them.
      URL url = new URL(codeBase.toString() + "fonts/" + fileName);
      InputStream is = url.openStream();
      try {
	return readRasterFont(is);
      } finally {
	is.close();
      }
    } catch (Exception e) {
      return false;
    }
  }

  private boolean readRasterFont(InputStream inputStream) throws IOException {
    DataInputStream dis = new DataInputStream(inputStream);

    // A nonzero type is only reported; reading continues.
    int fileType = dis.readUnsignedByte();
    if (fileType != 0)
      System.out.println("Not font file");

    int version = dis.readUnsignedByte();
    if (version != 2) {
      System.out.println("Not a version 2.0 font file");
      return false;
    }

    // read file size
    int i1, i2, i3, i4;

    i1 = dis.readUnsignedByte();
    i2 = dis.readUnsignedByte();
    i3 = dis.readUnsignedByte();
    i4 = dis.readUnsignedByte();

    // Little-endian 32-bit total size; for example, bytes 00 10 00 00 give 4096, less 6 gives 4090
    // bytes to read.
    int fileSize = i1 + (i2 * 256) + (i3 * 256 * 256) + (i4 * 256 * 256 * 256) - 6; // minus 6 because 6 bytes are alread read by 'dis'

    fontFile = new byte[fileSize];
    try {
      dis.readFully(fontFile);
    } catch (Exception e) {
      e.printStackTrace();
      System.out.println("File not fully read");
      return false;
    }

    // parse the whole file
    width = fontFile[80];
    height = fontFile[82];
    ascent = fontFile[68];

    firstChar = unsignedByte(fontFile[89]);
    lastChar = unsignedByte(fontFile[90]);

    // One entry beyond lastChar is read as well, which is why the array has 258 slots.
    int chars = lastChar - firstChar + 2;

    characterOffsets = new int[258];
    for (int i = 0; i < chars; i++) {
      // Little-endian 16-bit file offset at a 4-byte stride, made relative to fontFile by
      // subtracting 6.
      characterOffsets[firstChar + i] = unsignedShort(fontFile, 114 + (i * 4)) - 6;
    }

    // Set empty character array entries to the Notdef subcript.
    for (int i = 0; i < firstChar; i++)
      characterOffsets[i] = characterOffsets[63];

    for (int i = lastChar+1; i < 256; i++)
      characterOffsets[i] = characterOffsets[63];

    return true;
  }

  /**
   * Bitmap bytes run in vertical bands 8 pixels wide, height bytes per band; for width 9 and
   * height 16, byte 16 is row 0 of the second band, where only bit 7 is used.
   */
  private void decodeCharacter(byte in[], int width, int height, int count, int out[], int offset, int forecolor, int backcolor) {
    int bytes = (width+7)/8;

    for (int i = 0; i < bytes*height; i++) {

      int row = i%height;
      int col = (i/height)*8;
      int h = width - ((i/height)*8);

      if (h > 8)
	h = 8;

      int k = 8-h;

      // one pixel per bit, leftmost pixel in the high bit
      for (int j = 7; j >= k; j--) {
	out[offset + col + row*width] = ( (in[count + i] >> j) & 1) == 1 ? forecolor : backcolor;
	col++;
      }
    }
  }

  protected Image makeImage(int data[], int w, int h, boolean compatible) {
    MemoryImageSource mis = new MemoryImageSource(w, h, data, 0, w);

    mis.setAnimated(false);

    Image image = Toolkit.getDefaultToolkit().createImage(mis);

    // A compatible copy is made only for a valid component; otherwise the image from
    // MemoryImageSource is returned as is.
    if (compatible && component.isValid()) {
      Image cimage = component.createImage(w, h);
      Graphics g = cimage.getGraphics();

      g.drawImage(image, 0, 0, null);
      g.dispose();
      return cimage;
    }
    return image;
  }

  private static final int unsignedByte(byte b) {
    return (b >= 0) ? b : (b + 256);
  }

  private static final int unsignedShort(byte b[], int i) {
    // Little-endian: bytes 0x34 then 0x12 give 0x1234.
    return (unsignedByte(b[i]) + (unsignedByte(b[i+1]) << 8));
  }
}
