/*
 * Keeps a table of remappable screen colors, grouped into categories of attributes whose order
 * defines one flat absolute index. A subclass builds its categories and calls
 * init(ColorRemapCategory[]), which sizes parallel foreground and background Color arrays and
 * fills them from each attribute's default packed color. remap applies a ColorRemapData to those
 * arrays and then notifies registered listeners. The OIA methods find status-area entries through
 * indices the subclass supplies. Colors travel as longs: toRGB packs them and fromRGB unpacks
 * them, with the foreground in the low 24 bits and the background in bits 32-55.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;

import java.awt.Color;
import java.util.Properties;
import java.util.Vector;

public abstract class ColorRemapModel extends HODBean {

   public static final int TEXT=0, OIA=1;
   /**
    * Marker values for a ColorRemapData's mapped type; they set only the top four bits, outside
    * both color fields that fromRGB reads. remapColorMapArray treats only DEFAULT_COLOR and
    * MAPPED_IGNORE_COLOR specially.
    */
   public static final long DEFAULT_COLOR     = 0xF000000000000000L;
   public static final long MAPPED_COLOR      = 0xF100000000000000L;
   public static final long MAPPED_INIT_COLOR = 0xF200000000000000L;
   public static final long MAPPED_CANCEL_COLOR = 0xF300000000000000L;
   public static final long MAPPED_IGNORE_COLOR = 0xF400000000000000L;

   //masks for getting colors.
   static final long FG_R_MASK = 0x0000000000FF0000L;
   static final long FG_G_MASK = 0x000000000000FF00L;
   static final long FG_B_MASK = 0x00000000000000FFL;
   static final long BG_R_MASK = 0x00FF000000000000L;
   static final long BG_G_MASK = 0x0000FF0000000000L;
   static final long BG_B_MASK = 0x000000FF00000000L;

   public static final int NOT_OIA_ATTRIBUTE = 0, OIA_FG_ATTRIBUTE = 1, OIA_BG_ATTRIBUTE = 2;
   /**
    * OIA ids for getOIAIndex and getOIAColor; in ColorRemapModel3270 and ColorRemapModel5250 each
    * id's value is its offset from getOIAStartIndex.
    */
   public static final int OIA_STATUS = 0, OIA_INFORMATION = 1, OIA_ATTENTION = 2, OIA_ERRORS = 3, OIA_BACKGROUND = 4;

   /**
   * CUSTOMBLUE is a medium blue color used as default color
   * for some attributes.
   */
   static final Color CUSTOMBLUE = new Color(120,144,240);
   private Vector colorRemapListeners = new Vector();

    /**
     * Set by init; category k's attributes start after the total attribute count of categories
     * 0..k-1, which gives the absolute index.
     */
    private ColorRemapCategory categories[];

    /**
     * One entry per attribute in absolute-index order; getColorMapArray returns these arrays
     * themselves, so callers see later remaps.
     */
    Color[] fgColorMapArray;
    Color[] bgColorMapArray;

    /**
     * Must run before any remap, screen lookup or OIA call, since those read categories and the
     * arrays; the 3270 categories of 4, 9 and 5 attributes give arrays of 18.
     */
    protected void init(ColorRemapCategory[] cats) {

        categories = cats;

        int len = 0;

        for (int i = 0; i < categories.length; i++) {
            len += categories[i].getAttributes().length;
        }

        fgColorMapArray = new Color[len];
        bgColorMapArray = new Color[len];

        initColorMapArray();

    }

    public Color[] getColorMapArray(boolean isFg) {
        if (isFg)
            return fgColorMapArray;
        else
            return bgColorMapArray;
    }

    public ColorRemapCategory[] getCategories() {
      return categories;
    }

    public synchronized void addColorRemapListener(ColorRemapListener crl) {
      colorRemapListeners.addElement(crl);
    }

    public synchronized void removeColorRemapListener(ColorRemapListener crl) {
      colorRemapListeners.removeElement(crl);
    }

    /**
     * The list is cloned under the lock so listeners can be added or removed during dispatch
     * without disturbing this loop.
     */
    private void fireColorRemapEvent(ColorRemapData crd) {

        Vector listeners = null;

        synchronized (this) {
            listeners = (Vector) colorRemapListeners.clone();
        }

        int size = listeners.size();

        for (int i = 0; i < size; i++) {
            ColorRemapListener listener = (ColorRemapListener) listeners.elementAt(i);
            //Note: we are ignoring the exception so one message listener
            //does not affect the others.
            try {
                listener.remapColor(new ColorRemapEvent(this,crd));
            } catch(Exception ex) {}
        }

    }

    /**
     * Arrays change before listeners are told, so a listener reading getColorMapArray sees the new
     * colors.
     */
    public void remap(ColorRemapData crd) {

        remapColorMapArray(crd);
        fireColorRemapEvent(crd);

    }

    private void remapColorMapArray(ColorRemapData crd) {

        // IGNORE changes nothing and DEFAULT restores every entry from the attribute defaults; any
        // other type applies the mapping list, and a null list changes nothing.
        if (crd.getMappedType() == MAPPED_IGNORE_COLOR)
            return;

        else if (crd.getMappedType()== DEFAULT_COLOR) {
            initColorMapArray();
            return;
        }

        Vector v = crd.getMappings();

        if (v == null)
            return;

        int i;
        int j;

        for (i = 0; i < v.size(); i++) {

            ColorRemapMapping mapping = (ColorRemapMapping) v.elementAt(i);

            // Turns the category-relative attribute into an absolute index, e.g. 3270 category 1,
            // attribute 2 gives 4 + 2 = 6; one packed color then sets both arrays.
            int offset = 0;

            for (j = 0; j < mapping.getCategory(); j++)
                offset += categories[j].getAttributes().length;

            int[] c = fromRGB(true, mapping.getColor());
            fgColorMapArray[mapping.getAttribute() + offset] = new Color(c[0], c[1], c[2]);

            c = fromRGB(false, mapping.getColor());
            bgColorMapArray[mapping.getAttribute() + offset] = new Color(c[0], c[1], c[2]);

        }

    }

    // Hook for subclasses; does nothing by default.
    protected void init() {
    }

    /**
     * Offset runs 0..total-1 in category order, matching the absolute index. A default packed with
     * toRGB(true, ...) has zero background bits, so its background entry becomes (0,0,0).
     */
    private void initColorMapArray() {

        int i;
        int j;
        int offset = 0;

        for (i = 0; i < categories.length; i++) {

            ColorRemapAttribute a[] = categories[i].getAttributes();

            for (j = 0; j < a.length; j++) {

                int[] c = fromRGB(true, a[j].getDefaultColor());
                fgColorMapArray[offset] = new Color(c[0], c[1], c[2]);

                c = fromRGB(false, a[j].getDefaultColor());
                bgColorMapArray[offset] = new Color(c[0], c[1], c[2]);

                offset++;

            }

        }

    }

    protected Properties initDefaults() {
        return new Properties();
    }

   /**
    * Components are meant to be 0-255; larger ones spill into other bits. Example: toRGB(false, 1,
    * 2, 3) = (1<<48) + (2<<40) + (3<<32).
    */
   public static long toRGB(boolean isFg, int r, int g, int b) {

        long red = r, green = g, blue = b;

        // low 24 bits for fg, bits 32-55 for bg

        int shift = 0;

        if (!isFg)
            shift = 32;

        red <<= (16 + shift);
        green <<= (8 + shift);
        blue <<= shift;

        return red + green + blue;

    }

   /**
    * Color components are always 0-255; CUSTOMBLUE (120,144,240) packs as foreground to 0x7890F0.
    */
   public static long toRGB(boolean isFg, Color c) {

        long red = c.getRed(), green = c.getGreen(), blue = c.getBlue();

        // low 24 bits for fg, bits 32-55 for bg

        int shift = 0;

        if (!isFg)
            shift = 32;

        red <<= (16 + shift);
        green <<= (8 + shift);
        blue <<= shift;

        return red + green + blue;

    }

    /**
     * Inverse of toRGB for the chosen field, ignoring all other bits: 0x7890F0 unpacks as
     * foreground to {120, 144, 240} and as background to {0, 0, 0}.
     */
    public static int[] fromRGB(boolean isFg, long p) {

        int[] a = new int[3];

        if (isFg) {

            a[0] = (int) ((p & 0x0000000000FF0000L) >> 16);
            a[1] = (int) ((p & 0x000000000000FF00L) >> 8);
            a[2] = (int) (p & 0x00000000000000FFL);

        } else {

            a[0] = (int) ((p & 0x00FF000000000000L) >> 48);
            a[1] = (int) ((p & 0x0000FF0000000000L) >> 40);
            a[2] = (int) ((p & 0x000000FF00000000L) >> 32);

        }

        return a;

    }

   //Default method for figuring out what is a valid item to map to.  Can be overridden
   //in derived class(es).  Returns a ColorRemapMapping object that has the category
   //and the attribute index within that category.
    public ColorRemapMapping getDataAtScreenPosition(ECLPS ps, int modelType,
                                         int row, int col) {
        switch (modelType) {
            case TEXT:
                if (ps == null) {
                    if (traceLevel >= 2)
                        traceMessage("ColorRemap: PS is null in mouseEvent");
                    return null;
                }

                try {

                    int size = ps.GetSize();
                    char[] scr = new char[size];

                    ps.GetScreen(scr, size, 512);

                    int position = ps.ConvertRowColToPos(row, col);

                    //The position is 1-based; the screen buffer is 0-based.
                    position--;

                    // The character at the position is read as an absolute attribute index, not as
                    // text.
                    char ch = scr[position];

                    int start = 0, end = 0, i;

                    // Finds the category whose range [start, end) holds the index: in 3270, 6
                    // passes category 0 (end 4) and stops in category 1 (end 13), giving category
                    // 1, attribute 2.
                    for (i = 0; i < categories.length; i++) {
                        end += categories[i].getAttributes().length;
                        if (ch < end) {
                            break;
                        }
                        start = end;
                    }

                    // The index is at or beyond the total attribute count, e.g. 18 or more for
                    // 3270.
                    if (i == categories.length) {
                        System.out.println("ColorRemapModel:invalid index " +
                            (int) ch +
                            " at screen (" +
                            row +
                            "," +
                            col +
                            ")"
                        );
                        return null;
                    }

               return new ColorRemapMapping(i,ch-start,-1L);

            } catch (ECLErr er) {
                // After tracing, control falls through to the default case, so the result is null.
                if (traceLevel >= 2)
                    traceMessage(er.GetMsgNumber() + ": " + er.GetMsgText());
            }

            default:
                return null;

        }

    }

    private int getAbsAttributeIndex(int category, int index) {

        int absIndex = 0;

        for (int i=0; i<category; i++) {
            absIndex+=categories[i].getAttributes().length;
        }
        absIndex += index;
        return absIndex;

    }

    //Subclasses (ColorRemapModel5250 and ColorRemapModel3270) implement the following four OIA methods.
    public abstract int getOIAStartIndex();
    public abstract int getOIAEndIndex();
    public abstract int getOIABackGroundIndex();
    public abstract int getOIAIndex(int id);

    /**
     * For 3270, (2, 4) gives 17, the background; (2, 0) gives 13, an OIA foreground; (0, 3) gives
     * 3, not OIA.
     */
    public int getOiaAttributeType(int category, int index) {

        int absIndex = getAbsAttributeIndex(category, index);

        if ((absIndex >= getOIAStartIndex()) && (absIndex <= getOIAEndIndex())) {
           if (absIndex == getOIABackGroundIndex())
             return OIA_BG_ATTRIBUTE;
           return OIA_FG_ATTRIBUTE;
       }

        return NOT_OIA_ATTRIBUTE;

    }

    /**
     * Null for an id the subclass does not map; the background slot is read from the background
     * array, every other slot from the foreground array.
     */
    public Color getOIAColor(int id) {

        int oiaIndex = getOIAIndex(id);

        if (oiaIndex == -1)
            return null;

        if (oiaIndex == getOIABackGroundIndex())
            return bgColorMapArray[oiaIndex];

        return fgColorMapArray[oiaIndex];

    }

}
