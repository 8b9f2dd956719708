package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.reuse.gui.IhsPosition;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.io.OutputStreamWriter;

/**
* Class which represents free text for the current view.
*/

public class IhsFreeText implements IhsIDisplayable, IhsISerializable
{
    private static final String COPYRIGHT =
        "Licensed Materials-Property Acme Software\n"
            + "5697-GEM\n"
            + "(c)Acme Software 1997,2001\n"
            + "All rights reserved";

    private static final String CLASS_NAME = "IhsFreeText";
    private static final String RASconstructor0 = CLASS_NAME + ":IhsFreeText()";
    private static final String RASconstructor1 = CLASS_NAME + ":IhsFreeText(freeText)";
    private static final String RASconstructor2 = CLASS_NAME + ":IhsFreeText(displayId, position, isDeleteable)";
    private static final String RASsetPosition = CLASS_NAME + ":setPosition(position)";
    private static final String RASsetDeleteable = CLASS_NAME + ":setDeleteable(isDeleteable)";
    private static final String RASsetText = CLASS_NAME + ":setText(text)";

    /**
     * Key suffixes are appended to a caller's prefix, so prefix "afX" gives keys such as "afX_i"
     * and "afX_x". The demo constructor, demoDocument and demoWrite must all use this same set.
     */
    private static final String ID_DISPLAY = "_i";
    private static final String X = "_x";
    private static final String Y = "_y";
    private static final String TEXT = "_t";
    private static final String IS_DELETEABLE = "_D";

    private static final String RASxText = CLASS_NAME + ":getExternalText";
    private static final String RASconDemo = CLASS_NAME + ":IhsFreeText(demo)";

    private IhsPosition position_ = null;
    private String displayId_ = null;
    private boolean isDeleteable_ = false;
    private boolean isHiddenDeleted_ = false;
    private String text_ = null;

    /**
     * writeObject never writes this flag and readObject never reads it, so it does not travel with
     * the stream.
     */
    private transient boolean isUpdated_ = false;

    /**
    * IhsFreeText default constructor.
    */

    public IhsFreeText()
    {
        if (IhsRAS.traceOn(512, 16))
            IhsRAS.methodEntryExit(RASconstructor0, IhsRAS.toString(this));
    }

    /**
     * Constructor which initializes the free text from demo properties.
     * 
     * @param prop Properties to initialize bean from.
     * @param prefix Label prefix to be used when looking for properties to
     *          initialize bean.
     */
    public IhsFreeText(IhsDemoProperties prop, String prefix)
    {
        // A missing X or Y key defaults to 100, and z is always 0. The display id and text keys
        // are required, as documented by demoDocument.
        displayId_ = prop.getProperty(prefix + ID_DISPLAY);
        setPosition(new IhsPosition(
                prop.getNumeric(prefix + X, 100),
                prop.getNumeric(prefix + Y, 100),
                0));

        setText(new String(prop.getProperty(prefix + TEXT)));
        // An absent key means deleteable. This matches demoWrite, which writes the key only when
        // the value is false.
        isDeleteable_ = prop.getBoolean(prefix + IS_DELETEABLE, true);
        if (IhsRAS.traceOn(512, 16))
            IhsRAS.methodEntryExit(RASconDemo, toString());
    }

    /**
    * IhsFreeText copy constructor.
    *
    * @param  freeText is the free text to make a copy of
    */

    public IhsFreeText(IhsFreeText freeText)
    {

        // NOTE: do not add anything here which is not in first constructor and
        // update update(IhsIDisplayable)

        displayId_ = freeText.getDisplayId();
        // setPosition stores the reference, so the copy and the original share one IhsPosition
        // object. isHiddenDeleted_ is not copied and starts false.
        setDeleteable(freeText.isDeleteable());
        setPosition(freeText.getPosition());
        setText(freeText.getText());

        if (IhsRAS.traceOn(512, 16))
            IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));
    }

    /**
    * IhsFreeText constructor.
    *
    * @param  displayId is the DMS id of the owning display
    * @param  position is the position on the display
    * @param  isDeleteable if true, user can delete
    * @param  text is the text of the free text label
    */

    public IhsFreeText(String displayId,
                       IhsPosition position,
                       boolean isDeleteable,
                       String text)
    {
        // Fields are assigned directly rather than through the setters, so no setter trace entries
        // are written.
        position_ = position;
        displayId_ = displayId;
        isDeleteable_ = isDeleteable;
        text_ = text;
        
        if (IhsRAS.traceOn(512, 16))
            IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(this));
    }
    
    /**
     * DemoDocument - describe the free text - used to generate the documentation
     * file.
     * 
     * @param out Output stream that documentation will be written to.
     * @param prefix Prefix used before each label in the documentation file.
     * @param title Title of the documentation site.
     */
    public static void demoDocument(OutputStreamWriter out, String prefix, String title)
        throws java.io.IOException
    {
        // Each documentation line is "#    " + prefix + key + "  " + description. For example: "#
        // afX_x   X coordinate (optional, 100)".
        String preDoc = "#    " + prefix;
        String preQA = "#              ";
        String suffix = "  ";

        // Associated free text - write the documentation
        //
        out.write(preDoc + ID_DISPLAY + suffix
                + " Display ID (required, must be unique per view)\n");
        out.write(preDoc + X + suffix + " X coordinate (optional, 100)\n");
        out
                .write(preDoc + Y + suffix + " Y coordinate (optional, 100)\n");
        out.write(preDoc + TEXT + suffix + " Text (required)\n");
        out.write(preDoc + IS_DELETEABLE + suffix
                + " Is deletable by user? (optional, true)\n");
    }

    /**
     * demoWrite - report on our current state.
     * 
     * @param out Open stream that we write the report to.
     * @throws IOException If something goes wrong!
     */
    public void demoWrite(OutputStreamWriter out, String prefix)
        throws IOException
    {
        // Only values that differ from the demo constructor defaults are written (100 for x and y,
        // true for deleteable), so reading the output back gives the same state. z is not written;
        // the demo constructor always sets it to 0.
        IhsPosition pos = getPosition();

        // Free text
        //
        out.write(prefix + ID_DISPLAY + "=" + getDisplayId()
                + "\n");
        if (pos.x != 100)
        {
            out.write(prefix + X + "=" + pos.x + "\n");
        }
        if (pos.y != 100)
        {
            out.write(prefix + Y + "=" + pos.y + "\n");
        }

        // Text passes through getExternalText so that embedded newlines stay on a single
        // properties line.
        out.write(prefix + TEXT + "=" + getExternalText()
                + "\n");
        if (!isDeleteable())
        {
            out.write(prefix + IS_DELETEABLE + "="
                    + isDeleteable() + "\n");
        }
    }


    /**
    * Accessor.
    *
    * @return DMS id of associated display
    */

    public final String getDisplayId()
    {
        return (displayId_);
    }

    /**
     * getExternalText - get the text in a format suitable for the properties
     * file. In other words, newlines are converted to escape sequences.

     * @return text with newlines converted to escape sequences.
     */
    public final String getExternalText()
    {
        // Only '\n' is escaped, becoming a backslash followed by 'n'. For example, "a\nb" (3
        // chars) becomes "a\\nb" (4 chars). Sizing the buffer at twice the length covers a text
        // made entirely of newlines. '\r' and backslashes pass through unchanged.
        String returnString = null;
        
        String txt = getText();
        int len = txt.length();
        StringBuffer sBuf = new StringBuffer(len * 2);

        String slashN = "\\n";

        for (int i = 0; i < len; ++i)
        {
            char c = txt.charAt(i);
            if (c == '\n')
            {
                sBuf.append(slashN);
            } else
            {
                sBuf.append(c);
            }
        }

        returnString = new String(sBuf);
        
        if (IhsRAS.traceOn(512, 2))
            IhsRAS.methodEntryExit(RASxText, txt, returnString);
        
        return (returnString);
    }

    /**
    * Accessor.
    *
    * @return current position of free text
    */

    public final IhsPosition getPosition()
    {
        return (position_);
    }

    /**
    * Accessor.
    *
    * @return free text text
    */

    public final String getText()
    {
        return (text_);
    }

    /**
    * Accessor.
    *
    * @return true if user can delete free text
    */

    public final boolean isDeleteable()
    {
        return (isDeleteable_);
    }

    /**
    * used for IhsIDisplayable interface
    *
    * @return true if this resource should not be shown
    */

    public final synchronized boolean isHidden()
    {
        // Hidden and hidden-deleted are one state here. Both methods synchronize on this.
        return (isHiddenDeleted());
    }

    /**
    * see if this free text is marked as hidden/deleted
    *
    * @return true for marked to delete
    */

    public final synchronized boolean isHiddenDeleted()
    {
        return (isHiddenDeleted_);
    }

    /**
    * Determine if this IhsIDisplayable object has been updated.
    *
    * @return boolean if true, an update has occurred
    */

    public final boolean isUpdated()
    {
        return (isUpdated_);
    }

    /**
     * Main - run the demo documentation method and save the output to System.out
     * 
     * @param args Command line arguments - first arg (if present) is the prefix
     *          of the prop label.
     */
    public static final void main(String[] args)
    {
        // The prefix "afX" is used when no argument is given.
        String prefix = "afX";
        if (args.length > 0)
        {
            prefix = args[0];
        }
        OutputStreamWriter outStream = new OutputStreamWriter(System.out);
        try
        {
            demoDocument(outStream, prefix, "\"Free Text\" Definition Values:");
            // The writer buffers and is never closed, so output may not reach System.out without
            // this flush.
            outStream.flush();
        } catch (Exception ex)
        {
            // Swallow any exceptions
            //
        }
    }

    /**
    *  Read the free text from the object input stream
    *
    * @param  dos the stream to read from
    * @exception  IhsCouldNotDeserializeEx
    * @exception  java.io.IOException
    */

    public void readObject(IhsObjInputStream dos)
            throws IhsCouldNotDeserializeEx, java.io.IOException
    {
        // The read order must match writeObject exactly: display id, deleteable, hidden-deleted,
        // x, y, z, text. isUpdated_ keeps whatever value it already has.
        displayId_ = dos.readString();
        isDeleteable_ = dos.readBoolean();
        isHiddenDeleted_ = dos.readBoolean();
        position_ = new IhsPosition(
                dos.readInt(),     // x
                dos.readInt(),     // y
                dos.readInt());    // z
        text_ = dos.readString();
    }

    /**
    * Mutator.
    *
    * @param  isDeleteable if true, allow user to delete free text
    */

    public final void setDeleteable(boolean isDeleteable)
    {
        isDeleteable_ = isDeleteable;

        if (IhsRAS.traceOn(512, 2))
            IhsRAS.methodEntryExit(RASsetDeleteable, IhsRAS.toString(isDeleteable));
    }

    /**
    * Mutator.
    *
    * @param  isHiddenDeleted if true, do not show this resource
    */

    public final synchronized void setHiddenDeleted(boolean isHiddenDeleted)
    {
        isHiddenDeleted_ = isHiddenDeleted;
    }

    /**
    * Mutator.
    *
    * @param  position into set position of free text
    */

    public final void setPosition(IhsPosition position)
    {
        position_ = position;

        if (IhsRAS.traceOn(512, 2))
            IhsRAS.methodEntryExit(RASsetPosition, IhsRAS.toString(position));
    }

    /**
    * Mutator.
    *
    * @param  text into set text of free text
    */

    public void setText(String text)
    {
        text_ = text;

        if (IhsRAS.traceOn(512, 2))
            IhsRAS.methodEntryExit(RASsetText, text);
    }

    /**
    * Set this IhsIDisplayable object as updated or not.
    *
    * @param isUpdated if true, an update has occurred
    */

    public final void setUpdated(boolean isUpdated)
    {
        isUpdated_ = isUpdated;
    }

    /**
    * IhsFreeText toString.
    *
    * @return display id, position and text of IhsFreeText object
    */

    public String toString()
    {
        // A null position prints as a blank rather than failing.
        String pos = (position_ == null) ? " " : getPosition().asString2D();
        String loc = "IhsFreeText[did=" + getDisplayId() + ",pos=" + pos
                + ",text=" + text_ + "]";
        return (loc);
    }

    /**
    * update - uses passed values (excluding displayId) to update values.
    *
    * @param  displayable is new displayable object. must also be a IhsFreeText
    *         object with the same displayId value.
    * @return boolean, true if it is OK to recache
    */

    public boolean update(IhsIDisplayable displayable)
    {
        boolean oKRecache = true;

        IhsAssert.isTrue(displayable != null &&
                    displayable instanceof IhsFreeText &&
                    displayable.getDisplayId().equals(getDisplayId()));

        // The object is marked updated before any values are copied. Only text and position are
        // taken. Display id, deleteable and hidden state keep their current values. The result is
        // always true.
        setUpdated(true);
        IhsFreeText freeText = (IhsFreeText) displayable;

        // NOTE: do not add anything here which is not mutable.
        // update copy constructor also.

        setText(freeText.getText());
        setPosition(freeText.getPosition());
        return (oKRecache);
    }

    /**
    * Write the free text to the specified output stream.
    *
    * @param  dos is the output stream to write to.
    * @exception java.io.IOException
    */

    public void writeObject(IhsObjOutputStream dos)
                     throws IhsCouldNotSerializeEx, java.io.IOException
    {
        // The field order must match readObject. position_ is dereferenced, so it must be set
        // before writing.
        dos.writeString(displayId_);
        dos.writeBoolean(isDeleteable_);
        dos.writeBoolean(isHiddenDeleted_);
        dos.writeInt(position_.x);  // x
        dos.writeInt(position_.y);  // y
        dos.writeInt(position_.z);  // z

        dos.writeString(text_);
    }
}
