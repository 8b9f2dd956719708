package com.ibm.eNetwork.beans.HOD.keyremap;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.beans.HOD.HODPanelBean;
import com.ibm.eNetwork.beans.HOD.event.ScreenKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceProducer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Default Filter Layer for KeyRemap.
 *
 * @see KeyboardRemap
 */

public class DefaultKeyboardRemap
  extends KeyboardRemap
  implements TraceProducer
{
  public static final String CUSTOM_KEY_FUNCTION = "CustomKeyFunction";

  private BaseEnvironment env;
  private HODPanelBean bean;
  private Vector  sendKeyListeners;
  private KeyFilter keyLayer;
  private KeyEvent lastKeyEvent;
  private ScreenKeyEvent sEvt;
  private int traceLevel;
  private String sessionID;
  private String sessionType;
  private String codePage;
  private DebugActionListener debugActionListener;
  private SendKeyProducer sendKeyProducer;

  /**
   * DefaultKeyboardRemap constructor.
   */
  public DefaultKeyboardRemap(BaseEnvironment env, HODPanelBean bean)
  {
    super(new Data(), bean);
    this.bean = bean;
    this.env = env;

    // getClassName calls equals on sessionType, so it must be set before rebuild runs.
    setSessionType("1");   // 3270 by default
    setCodePage("037");    // 037 is default
    // The filter list is changed only between unlinkFilters and linkFilters. FinalFilter is
    // appended at the end, and setTraceLevel relies on it staying last.
    unlinkFilters();
    filters.addElement(new FinalFilter(this));
    linkFilters();

    sendKeyListeners = new Vector();
    sendKeyProducer = new SendKeyProducer(this);
    addKeyListener(sendKeyProducer);
    addActionListener( "host", sendKeyProducer );
    addActionListener( "char", sendKeyProducer );
    addActionListener( "custom", sendKeyProducer );
    setupTrace();
  }

  /**
   * Returns the listener which produces SendKey events.
   * Listen to the key and action events produced by 
   * DefaultKeyboardRemap and fires SendKeyEvents when appropriate.
   *
   * @return the listener which produces SendKey events
   */
  public ActionListener getSendKeyProducer()
  {
    return sendKeyProducer;
  }

  /**
   * Set Session Type property.
   *
   * @param string new Session Type property
   */
  public void setSessionType( String string )
  {
    sessionType = string;
    data.setSessionType(sessionType);
  }

  /**
   * Set Code Page property.
   *
   * @param string new Code Page property
   */
  public void setCodePage(String string)
  {
    codePage = string;
    data.setCodePage(codePage);
  }

  /**
   * Creates KeyMap filter (at position after KeyMap) to translate
   * BIDI, Thai, Hindi keysyms.
   */
  public void rebuild()
  {
    // The key layer is chosen from the flags already in data before data is cleared and refilled.
    // Custom keys go in last, and listeners are notified only after that.
    setKeyLayer();
    data.clear();
    for (int i=0; i<data.MODIFIERS.length; i++)
    {
      data.addNonTypematicKey(String.valueOf(data.MODIFIERS[i]), 2);
    }
    data.parseFunctionList( getFunctionList() );
    data.parseMapFile( getMapFile() );
    addCustomKeys();
    data.notifyChanged(this);
  }

  /**
   * Register a SendKeyListener for SendKeyEvents.
   *
   * @param listener the SendKeyListener requesting keystrokes.
   */
  public void addSendKeyListener(SendKeyListener listener)
  {
    sendKeyListeners.addElement(listener);
  }

  /**
   * Remove a SendKeyListener.
   *
   * @param listener the SendKeyListener requesting keystrokes.
   */
  public void removeSendKeyListener(SendKeyListener listener)
  {
    sendKeyListeners.removeElement(listener);
  }

  private boolean processThisKeyEvent(KeyEvent keyevent)
  {
    // lastKeyEvent is kept even when the event is then skipped, because fireSendKeyEvent and
    // tracing read it. A ScreenKeyEvent is handled once: later deliveries see processed and stop.
    // Consumed events never pass.
    lastKeyEvent = keyevent;
    if (keyevent instanceof ScreenKeyEvent)
    {
      sEvt = (ScreenKeyEvent) keyevent;
      if (sEvt.processed ) return false;
      sEvt.processed = true;
    }
    if ( keyevent.isConsumed() ) return false;
    return true;
  }

  public void keyPressed(KeyEvent keyevent)
  {
    if ( processThisKeyEvent(keyevent) )
      super.keyPressed(keyevent);
  }

  public void keyTyped(KeyEvent keyevent)
  {
    if ( processThisKeyEvent(keyevent) )
      super.keyTyped(keyevent);
  }

  public void keyReleased(KeyEvent keyevent)
  {
    if ( processThisKeyEvent(keyevent) )
      super.keyReleased(keyevent);
  }

  private synchronized void setKeyLayer()
  {
    // Tracing is turned off first so that no DebugFilter is present when the slot after keyMap is
    // found. It is then restored so the DebugFilters are rebuilt around the new layer.
    int savedTraceLevel = traceLevel;
    setTraceLevel(0);
    unlinkFilters();

    if (keyLayer!=null) filters.removeElement(keyLayer);

    // If keyMap is missing, indexOf gives -1 and the layer goes first.
    int newIndex = filters.indexOf(keyMap)+1;

    String keyClass = null;
    // The last matching test wins: Hindi over Thai over BIDI. The class needs a public constructor
    // taking the session type and code page strings.
    if (data.isBIDI)  keyClass = "com.ibm.eNetwork.beans.HOD.BIDI.KeyMapBIDI";
    if (data.isThai)  keyClass = "com.ibm.eNetwork.beans.HOD.THAI.KeyMapTHAI";
    if (data.isHindi) keyClass = "com.ibm.eNetwork.beans.HOD.hindi.KeyMapHindi";

    if ( keyClass != null)
    {
      Class[] classs = { String.class, String.class };
      Object[] objs = { sessionType, codePage };
      try {
        keyLayer = (KeyFilter) Class.forName( keyClass ).getConstructor 
        ( classs ).newInstance( objs );
        filters.insertElementAt(keyLayer, newIndex);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    else keyLayer = null;

    // Reset trace level for newly created keyLayer
    setTraceLevel(savedTraceLevel);

    linkFilters();
  }

  private void fireSendKeyEvent(String keystrokes)
  {
    // lastKeyEvent is cleared once the event holds it, so a later action is not paired with an old
    // key.
    SendKeyEvent evt = new SendKeyEvent(bean, keystrokes, lastKeyEvent);
    if (traceLevel>0)
    { String buf = " SendKeyEvent( ";
      buf += evt.getKeys();
      buf += " ), ";
      buf += lastKeyEvent;
      bean.traceMessage(buf);
    }
    lastKeyEvent = null;  // clean up

    Vector list;
    // The copy lets a listener add or remove listeners from sendKeys without disturbing this loop.
    synchronized(sendKeyListeners)
    {
      list = (Vector) sendKeyListeners.clone();
    }

    for(int i=0 ; i<list.size(); i++)
    {
      ((SendKeyListener)list.elementAt(i)).sendKeys(evt);
    }
  }

  private Hashtable getFunctionList()
  {
    Hashtable list;

    try {
      // Reads the public static list field of Functions3270, Functions5250 and so on. Any failure
      // gives an empty table, never null.
      Field field = Class.forName(getClassName("Functions")).getField("list");
      list = (Hashtable) field.get(null);
    }
    catch (Exception e) { list = new Hashtable(); }   // use empty set

    return list;
  }

  private String[] getMapFile()
  {
    String[] map;
    try {
      Class klass = Class.forName(getClassName("Map"));
      Field field = klass.getField("map");
      map = (String[]) field.get(null);
    }
    catch (Exception e) { map = new String[0]; }   // use empty map

    return map;
  }

  // Returns the name of the Functions or Map class for the session type.
  // prefix = "Map" or "Functions"
  private String getClassName( String prefix )
  {
    // Example: prefix Map with session type 2 gives com.ibm.eNetwork.beans.HOD.keyremap.Map5250. A
    // type outside 1 to 4 adds no suffix.
    String string = "com.ibm.eNetwork.beans.HOD.keyremap."+prefix;
    if (sessionType.equals("1"))
      string += "3270";
    if (sessionType.equals("2"))
      string += "5250";
    if (sessionType.equals("3"))
      string += "VT";
    if (sessionType.equals("4"))
      string += "CICS";
    return string;
  }

    /**
     * Adds the custom key functions given by the CustomKeyFunction1,
     * CustomKeyFunction2, ... parameters ("key|text") to the key data.
     */
    private void addCustomKeys()
    {
        String keyFunction;
        // The scan stops at the first missing number, so a gap hides every later entry.
        int counter = 1;

        //
        // Place the custom key codes in the text key list for matching
        //
        keyFunction = env.getParameter(CUSTOM_KEY_FUNCTION + counter);
        while (keyFunction != null)
        {
    	    try
    	    {
                //
                // Get the key definition and add it to the key map table
                //
                int index = keyFunction.indexOf("|");

                if (index != -1)
                {
           	        String key = keyFunction.substring(0, index);
           	        String function = decodeCustomString(keyFunction.substring(index+1));

           		    data.addFunction(function, data.getCodePageFlags(),
                           "custom", key, 2);
                }
            }
           catch(Exception exc)
           {
              exc.printStackTrace();
           }

            counter++;
            keyFunction = env.getParameter(CUSTOM_KEY_FUNCTION + counter);
        }    // while
    }

    // Processes language specific (\u0030) and control characters (^H).
    private String decodeCustomString(String custom)
    {
      try {
        // Backslash-u with four hex digits becomes that character, and other backslash pairs stay
        // as written. A caret with a character above 'A' (65) gives that code minus 64, so ^H is
        // 72 - 64 = 8. A doubled caret gives one caret, and a caret with 'A' or lower adds
        // nothing.
        StringBuffer sb = new StringBuffer(custom.length());
        char origString[] = custom.toCharArray();
        for(int i=0; i<origString.length; i++)
        {
           char ch = origString[i];
           switch(ch)
           {
             case '\\':
               try {
                 // At the end of the string ch keeps the backslash itself, so a trailing backslash
                 // comes out doubled. A trailing caret likewise yields one caret.
                 ch = origString[++i];
               } catch (ArrayIndexOutOfBoundsException e) {}
               switch(ch) {   // second character
                 case 'u':
                   // Too few characters or a non-hex digit throws, and the outer catch returns the
                   // string undecoded.
                   String subStr = new String(origString, i+1, 4);
                   sb.append((char)Integer.valueOf(subStr, 16).intValue());
                   i += 4;
                   break;
                 default:
                   sb.append("\\");
                   sb.append(ch);
               }  // end of second character switch
             break;
             case '^':
               try {   // second character
                 ch = origString[++i];
               } catch (ArrayIndexOutOfBoundsException e) {}
               switch(ch) {   // second character mapping
                 case '^':
                   sb.append('^');
                   break;
                 default:
                   if(ch > 65) {
                     sb.append((char)(ch-64));
                 }
               } // end of second character case statement
             break;
             default:
               sb.append(ch);
           }  // end of switch statement for each character
        } // end of decode custom for loop
        return sb.toString();
      } // end of try
      catch (Exception e)
      {
        System.out.println("Exception decoding custom key "+custom);
        e.printStackTrace();
        return custom;
      }
    }

    public void setupTrace()
    {
      // get the session id from the bean and initialize the trace here
      sessionID = (String)bean.getProperties().getProperty("sessionID");
      if( sessionID == null)
        sessionID = "?";
      // fire the trace event back
      TraceEvent evt = new TraceEvent(this, this, 0, sessionID);
      bean.fireTraceEvents(evt);
    }

// TraceProducer methods

    /**
     * Called when the trace level has been changed.
     * This should disable any trace filters if they are above 
     * <code>level</code>, enabling filters that are 
     * <code>level</code> or below.
     */
    public synchronized void setTraceLevel(int level)
    {
        // All DebugFilters are removed before new ones go in, so levels never stack. The index
        // advances only past elements that are kept.
        if( traceLevel == level) return;
        int i = 0;

        traceLevel = level;
        unlinkFilters();
        try {
            //first remove all DebugFilters
            for (i = 0; i < filters.size(); )
            {
        	       if ( filters.elementAt(i) instanceof DebugFilter)
                    filters.removeElementAt(i);
               else
                    i++;
           }

             // The debug action listener exists exactly while the level is above zero. Levels
             // above 3 get it but no filters.
             if (traceLevel == 0)
             {   if (debugActionListener!=null)
                 {  removeActionListener(debugActionListener);
                    debugActionListener = null;
                 }
             }
             else
             {   if (debugActionListener==null)
                 {  debugActionListener = new DebugActionListener();
                    addActionListener(debugActionListener);
                 }
             }

             switch (traceLevel)
             {
               case 1:
                   filters.insertElementAt( new DebugFilter("", bean), 0);
                   break;

               case 2:
                 // filters.size()-2; to skip (past) final layer
                 i = filters.size()-2;
                 if ( !(filters.elementAt(i) instanceof KeyMap) )
                   filters.insertElementAt( new DebugFilter("NLSLayer ", bean), i);
                   filters.insertElementAt( new DebugFilter("", bean), 0);
                   break;

               case 3:  //put a trace on each layer
                 // Walking backwards means each insert shifts only filters already handled. Each
                 // label is the simple class name, e.g. FinalFilter.
                 for (i = filters.size()-1; i >= 0; i--)
                 {
                   String cn = filters.elementAt(i).getClass().getName();
                   cn = cn.substring(cn.lastIndexOf(".")+1);
                   filters.insertElementAt(new DebugFilter(cn, bean), i);
                 }
                 break;
             }
        }
        catch(Exception ex)
        {
            //A problem prevents from changing trace level
        }
        linkFilters();
    }

    /**
     * Gets the current trace level.
     *
     * @return the current trace level
     */
    public int getTraceLevel()
    {
        return traceLevel;
    }

    /**
     * Returns the trace component of this trace producer.
     *
     * @return the name of the trace component
     */
    public String getComponent()
    {
        return "KeyRemap";
    }

    /**
     * Returns the name of the function.
     *
     * @return the name of the function
     */
    public String getFunction()
    {
        return "Host On-Demand";
    }

    /**
     * DebugActionListener class.
     */
    public class DebugActionListener implements ActionListener
    {
      public void actionPerformed(ActionEvent evt)
      {
        if (traceLevel>0)
        { String buf = " ActionEvent( ";
          buf += evt.getActionCommand();
          buf += " ), ";
          buf += lastKeyEvent;
          bean.traceMessage(buf);
        }
      }
    }

    static private class FinalFilter extends KeyFilter
    {
       private DefaultKeyboardRemap remap; // at top of class to act as a pointer reference

       public void keyTyped(KeyEvent event)
       {
           // Carriage returns are never forwarded, and other control characters only in VT
           // sessions. For Japan or Korea, a backslash is changed on the event itself to the yen
           // or won sign before firing.
           char result = event.getKeyChar();

           if ( result == '\r' ) return;

           if ( result < ' ' && !remap.data.isVT )
               return;   // no other control characters to be sent!

           if ( result == '\\' )   // keyboard backslash
             {  if (remap.data.isJapan) event.setKeyChar('\u00a5');
                if (remap.data.isKorea) event.setKeyChar('\u20a9');
             }

           fireKeyEvent(event);
       }

       FinalFilter(DefaultKeyboardRemap remapInstance )
       {
          remap = remapInstance;  // create pointer to outer class DefaultKeyboardRemap
       }
    }

    static private class SendKeyProducer extends KeyAdapter
       implements ActionListener
    {
       private DefaultKeyboardRemap remap; // at top of class to act as a pointer reference

       // Fires send key events for host action strings.
       // This is the result of the remap.

       public void keyTyped(KeyEvent event)
       {
            if ( event.isConsumed() ) return;   // don't use consumed keys

            // Brackets are sent doubled, keeping them apart from bracketed function names such as
            // [enter].
            switch( event.getKeyChar() )
            {
               case '[': remap.fireSendKeyEvent("[["); break;
               case ']': remap.fireSendKeyEvent("]]"); break;
               default:
                 remap.fireSendKeyEvent(String.valueOf(event.getKeyChar()));
            }
       }

       public void actionPerformed(ActionEvent event)
       {
          remap.fireSendKeyEvent(event.getActionCommand());
       }

       SendKeyProducer(DefaultKeyboardRemap remapInstance )
       {
          remap = remapInstance;  // create pointer to outer class DefaultKeyboardRemap
       }
    }
}
