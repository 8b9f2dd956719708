package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.io.IOException;
import java.util.Calendar;

/**
 * Represents a command, a response, or a message result.
 *
 * <p>Sub-classes implement this class to provide the attributes specific to
 * a particular IHS command.  The sub-classes also provide resources needed
 * to render the information visually.
 * <p><B>Can be marshalled across wire:</B> yes<BR>
 * <B>Has behavior when marshalled:</B> no
 *
 */
public abstract class IhsCommandResponse implements IhsISerializable, Cloneable {

    // *************************************************************************
    // Constants/Statics
    // *************************************************************************

    private static final String    COPYRIGHT =
        "Licensed Materials-Property Acme Corp\n"
        + "5697-GEM\n"
        + "(c)Acme Corp 1997,2001\n"
        + "All rights reserved";

    private static final String  CLASS_NAME = "IhsCommandResponse";

    private static final String RASconstructor1 = "IhsCommandResponse:IhsCommandResponse(<5 parms>)";
    private static final String RASconstructor2 = "IhsCommandResponse:IhsCommandResponse(<4 parms>)";
    private static final String RASconstructor3 = "IhsCommandResponse:IhsCommandResponse()";

    private final static String DEFAULT_INSET = " "; // inset before each text label

    public static final int  TYPE_COMMAND  = 0;
    public static final int  TYPE_RESPONSE = 1;
    public static final int  TYPE_MESSAGE  = 2;

    protected static int SETTINGS_HOURS = 0;
    protected static int SETTINGS_MINUTES = 0;
    protected static int MINUTES_TO_HOLD = 0;

    protected static long BUFFER_TIME = 0;  //number of milliseconds dialog keeps msgs

    private static int CLIENT_CORRELATOR = 1;	//correlator for local client messages

    protected final static int MINUTES_PER_HOUR   = 60;
    protected final static int SECONDS_PER_MINUTE = 60;
    protected final static int MILLISECONDS_PER_SECOND = 1000;

    static {
        // Runs after the static fields above are set. MINUTES_TO_HOLD is still 0 here, so
        // BUFFER_TIME starts at 0 until setMinutesToHold is called.
        calculateBufferTime();
    }

    /**
     * Instance variables.
     */

    // Command/Response elements

    private int    correlator_;
    /**
     * Expected to be one of TYPE_COMMAND, TYPE_RESPONSE or TYPE_MESSAGE for the label getters to
     * work.
     */
    private int    type_;
    private IhsDate date_;
    private String operator_;       // operator sending the command
    private String text_;
    private boolean isComplete_;
    private boolean pluginSuppressed_ = false;

    private Color pluginColor_ = null;

    // *************************************************************************
    // Construction
    // *************************************************************************

    public IhsCommandResponse()
    {
        // Fields keep their defaults (type 0, correlator 0, null date, text and operator) until
        // readObject or setters fill them.
        if (IhsRAS.traceOn(1024, 272))
              IhsRAS.methodEntryExit(RASconstructor3, this.toString());

    }


    public IhsCommandResponse(int type,
                              int correlator,
                              IhsDate date,
                              String operator,
                              String text)
    {
        // Delegating constructor stores the fields and traces first, then this constructor traces
        // again.
        this(type, correlator, date, operator, text, false);

        if (IhsRAS.traceOn(1024, 16)) {
            IhsRAS.methodEntryExit(RASconstructor2, this.toString());
        }
    }


    public IhsCommandResponse(int  type,
                              int  correlator,
                              IhsDate  date,
                              String operator,
                              String text,
                              boolean isComplete)
    {
        this.type_       = type;
        this.correlator_ = correlator;
        this.date_       = date;
        this.operator_   = operator;
        // Stripping happens on every path that sets text: construction, setText and readObject.
        this.text_       = knockOffHex0D(text);
        this.isComplete_ = isComplete;

        if (IhsRAS.traceOn(1024, 16)) {
            IhsRAS.methodEntryExit(RASconstructor1, this.toString());
        }
    }


    // *************************************************************************
    //
    // overriden methods from parent
    //
    // *************************************************************************

    /**
     * Creates and returns a copy of this object.
     */
    public Object clone() throws CloneNotSupportedException
    {
        // Object.clone copies fields shallowly, so the copy shares the same IhsDate and Color
        // instances with this object.
        return super.clone();
    }


    /**
     * Returns the class-wide unique correlator for this client message.
     *
     * @return      the unique correlator
     */
    public static final int getClientCorrelator()
    {
        // Returns the value held before the increment, so the first call yields 1, then 2, and so
        // on.
        CLIENT_CORRELATOR += 1;
        return CLIENT_CORRELATOR - 1;
    }

    /**
     * Creates a IhsCommandResponseText object with the
     * same type as this object.
     *
     * @return  an object that represents the text to show to the
     *          user for this command response
     */
    private final IhsCommandResponseText getCommandResponseText()
    {
        IhsCommandResponseText  object = null;

        // Only the three TYPE_ constants produce an object. Any other type leaves null, and every
        // label getter dereferences the result.
        switch (getType()) {
            case TYPE_COMMAND: {
                object = new IhsCommandText();
        	break;
            }

            case TYPE_RESPONSE: {
        	object = new IhsResponseText();
        	break;
            }

            case TYPE_MESSAGE:  {
        	object = new IhsMessageText();
        	break;
            }
        }

        return object;
    }


    /**
     * Returns the correlator number for this command.
     *
     * @return  an integer correlator to match commands with
     *          their final response messages
     */
    public final int getCorrelator()
    {
        return correlator_;
    }


    /**
     * Returns the date and time when the command was issued.
     *
     * @return  this client command's date
     */
    public final IhsDate getDate()
    {
        return date_;
    }


    /**
     * Returns the date label to show user for the
     * command specified at construction.
     *
     * @return  an object that represents the date text to show to the
     *          user for this command response
     */
    public final IhsCommandResponseText getDateLabel()
    {
        IhsCommandResponseText  rc = getCommandResponseText();

        rc.setText(IhsNLSText.getNLSDate(getDate()));

        return rc;
    }


    /**
     * Returns the date and time label to show user for this command.
     *
     * @return  this command response's date and time translated to a string
     */
    public final IhsCommandResponseText getDateTimeLabel()
    {
        IhsCommandResponseText  command;

        command = getCommandResponseText();

        // Time comes first, then two spaces, then the date.
        command.setText(IhsNLSText.getNLSTime(this.getDate()) + "  " +
                        IhsNLSText.getNLSDate(this.getDate()));

        return command;
    }


    /**
     * Returns the operator-name.
     *
     * @return      the operator's name
     */
    public final String getOperator()
    {
        return operator_;
    }

    /**
     * Return the plugin color.
     *
     * @return  color to apply to entire message line
     */
    public final Color getPlugInColor()
    {
        return pluginColor_;
    }

    /**
     * Return true if the the plugin suppressed this message
     *
     * @return  true if the the plugin suppressed this message
     */
    public final boolean getPlugInSuppressed()
    {
        return pluginSuppressed_;
    }

    /**
     * Returns the text string.
     *
     * @return              String            - this commands text
     */
    public final String getText()
    {
        return text_;
    }


    /**
     * Returns the command to show user for this command response
     *
     * @return  this command response's text
     */
    public final IhsCommandResponseText getTextLabel()
    {
        IhsCommandResponseText  command;

        command = getCommandResponseText();
        command.setText(getTextLabelInset() + getText());

        // The override is applied only when a color was set. A null color leaves the text object's
        // own styling.
        if ( isPlugInColor()) {
            command.applyPlugInColorOverride(getPlugInColor());
        }

        return command;
    }

    /**
     * Package-visible so subclasses in this package can change the inset placed before the text.
     */
    String getTextLabelInset()
    {
        return DEFAULT_INSET;
    }

    /**
     * Returns the time label to show user for this command response
     *
     * @return  this command response's time, translated to a string
     */
    public final IhsCommandResponseText getTimeLabel()
    {
        IhsCommandResponseText  command;

        command = getCommandResponseText();
        command.setText(IhsNLSText.getNLSTime(this.getDate()));

        return command;
    }


    public final int getType()
    {
        return type_;
    }


    /**
     * Returns the completion status of this command.
     *
     * @return      this message - &nbsp; <code>true/false</code>
     */
    public final boolean isComplete()
    {
        return isComplete_;
    }


    /**
     * Determines whether or not this command can be replaced without penalty.  By default,
     * only commands older than the buffer time can be replaced.
     */
    public boolean isDisposable()
    {
        Calendar calendar     = new IhsDate();

        IhsDate     limitDate = new IhsDate(calendar.getTime().getTime() - BUFFER_TIME);

        // With BUFFER_TIME at 0, any entry dated before now is disposable. Needs date_ set, which
        // the no-argument constructor leaves null until readObject runs.
        return date_.before(limitDate);
    }

    /**
     * Determine if there is a plugin color to apply.
     *
     * @return  true if there is a plugin color
     */
    public final boolean isPlugInColor()
    {
        return getPlugInColor() != null;
    }

    /**
     * By default a response is related to nothing. Subclasses override this to match responses to
     * commands.
     */
    public boolean isRelated(IhsCommandResponse response)
    {
        return false;
    }


    /**
     * Strip the hex0D (carriage return) characters from the text.
     *
     * @param  text    string to remove hex0D's from
     *
     * @return  the text without hex0D's
     *
     */
    private String knockOffHex0D(String text)
    {
        // Null or empty text is returned unchanged. Text without a carriage return comes back as
        // the same object. Otherwise every 0x0D is dropped, so "a\r\nb" becomes "a\nb".
        final int carriageReturn = 0x0D;
        StringBuffer    buff;

        if (text != null && text.length() > 0) {
            buff = new StringBuffer(text.length());

            if (text.indexOf(carriageReturn) >= 0) {
                // knock it off
                for (int i=0; i < text.length(); i++) {
                    char ch;

                    if ((ch=text.charAt(i)) != carriageReturn)
                        buff.append(ch);
                }   // loop - end

                return buff.toString();
            }
        }

        return text;
    }

    public void readObject(IhsObjInputStream stream)
    throws IhsCouldNotDeserializeEx, IOException
    {
        // Reads in the same order writeObject writes. Text is stripped of carriage returns again
        // because the sender's value is taken as received.
        correlator_  = stream.readInt();
        type_        = stream.readInt();
        date_        = (IhsDate) stream.readAnObject();
        operator_    = stream.readString();
        text_        = knockOffHex0D(stream.readString());
        isComplete_  = stream.readBoolean();
    }


    /**
     * Sets whether or not this command is still pending.
     *
     * @param       isComplete        - was this message the final response message
     *
     */
    public final void setComplete(boolean isComplete)
    {
        this.isComplete_ = isComplete;
    }


    /**
     * Sets the correlator number for this command.
     *
     * @param       correlator             - a correlator to match commands with their response messages
     */
    protected final void setCorrelator(int correlator)
    {
        this.correlator_ = correlator;
    }


    /**
     * Sets the completion status of this command.
     *
     */
    public final void setIsComplete(boolean newVal)
    {
        // Same effect as setComplete.
        isComplete_ = newVal;
    }

    public static void setMinutesToHold(int hours, int minutes) 
    {
        // Recomputes only when the settings change. Since both start at 0, a call with (0, 0)
        // leaves BUFFER_TIME at 0.
        if (SETTINGS_HOURS != hours || SETTINGS_MINUTES != minutes) {
            SETTINGS_HOURS = hours;
            SETTINGS_MINUTES = minutes;
            // Example: hours 2, minutes 15 gives 2*60 + 15 = 135 minutes.
            MINUTES_TO_HOLD = hours*MINUTES_PER_HOUR + minutes;
            calculateBufferTime();
        }
    }

    protected static void calculateBufferTime() 
    {
        // The product is computed in long. Example: 1 hour 30 minutes gives 90 * 60 * 1000 =
        // 5,400,000 ms.
        BUFFER_TIME = (long) MINUTES_TO_HOLD * SECONDS_PER_MINUTE * MILLISECONDS_PER_SECOND;
    }


    /**
     * Set plugin color to use.
     *
     * @param       newVal  color to apply to entire message line
     *
     */
    public final void setPlugInColor(Color newVal)
    {
        pluginColor_ = newVal;
    }

    /**
     * Marks this message as suppressed by a plugin.
     *
     */
    public final void setPlugInSuppressed()
    {
        // There is no way to clear this flag once set.
        pluginSuppressed_ = true;
    }

    public final void setText(String newVal)
    {
        text_ = knockOffHex0D(newVal);
    }


    public String toString()
    {
        StringBuffer result = new StringBuffer(400);

        result.append(this.getClass().getName()).append("[");
        result.append("type=").append(this.getType()).append(" ");
        result.append("corr=").append(this.getCorrelator()).append(" ");
        result.append("text='").append(IhsRAS.toString(this.getText())).append("' ");
        result.append("comp?=").append(this.isComplete()).append(" ");
        result.append("piSupp?=").append(this.getPlugInSuppressed()).append(" ");
        result.append("piColor=").append(IhsRAS.toString(this.getPlugInColor())).append("]");

        return new String(result);
    }

    /**
     * Field order here must match readObject exactly. Plugin color and suppression are not
     * written, so a received copy has no color and is not suppressed.
     */
    public void writeObject(IhsObjOutputStream stream)
    throws IhsCouldNotSerializeEx, IOException
    {
        stream.writeInt(correlator_);
        stream.writeInt(type_);
        stream.writeAnObject(date_);
        stream.writeString(operator_);
        stream.writeString(text_);
        stream.writeBoolean(isComplete_);
    }
}
