package com.syrerio.ihs.client.rcm;

import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Represents the dictionary found in the flcvcard file.
 *
 */
public class IhsRCMDictionary {

//--------------------------------------------
// Class constants
//--------------------------------------------
private static final String CLASS_NAME = "IhsRCMDictionary";

// RAS constants
private static final String RASrcmDictionary = CLASS_NAME + ":"+ "IhsRCMDictionary";
/**
 * Trace identifiers for the lookup methods; the name-and-type lookup also traces under RASlookup3.
 */
private static final String RASlookup = CLASS_NAME + ":"+ "lookup()";
private static final String RASlookup2 = CLASS_NAME + ":"+ "lookup2()";
private static final String RASlookup3 = CLASS_NAME + ":"+ "lookup3()";

//--------------------------------------------
// Instance variables
//--------------------------------------------
private Vector translations_;   // The master translation table.
/**
 * Keys are "name:type" strings built by putTranslation; values hold an index into translations_.
 */
private Hashtable lookup_;       // Indicies into translations_, lookup by name/type.
/**
 * Keys are single aggregate child types; values hold an index into translations_.
 */
private Hashtable lookup2_;      // Indicies into translations_, lookup by aggCChildType.

// Define a static class attribute "theSingleton_". Initialize
// to null. It will be allocated when it is first requested.
private static volatile IhsRCMDictionary theSingleton_ = null;

//--------------------------------------------
// Instance Constructors
//--------------------------------------------

// The constructor is declared private to guarantee that
// only this class can create an IhsRCMDictionary object.
private IhsRCMDictionary()
{
   // The tables are created inside readFile before the file is fetched, so a failure there leaves
   // them empty; size() and the sizeLookup methods still guard for null.
   readFile();
}

// Allocate an IhsRCMDictionary object and save its reference in
// theSingleton_. For thread-safety, the method must be synchronized.
private static synchronized void allocateSingleton()
{
   // Checked again under the lock because another thread may have built the instance between the
   // unsynchronized check in getSingleton and entering this method.
   if (theSingleton_ == null)
   {
      theSingleton_ = new IhsRCMDictionary();
   }
}

// Return the reference to the one IhsRCMDictionary
public static IhsRCMDictionary getSingleton()
{
   // Unsynchronized first check so callers after the first do not take the lock.
   if (theSingleton_ == null)
   {
      allocateSingleton();
   }

   return theSingleton_;
}


/**
 * Produce a translation, based on an index.
 */
public IhsRCMBVTranslation lookup(int index)
{
   IhsRCMBVTranslation translation = null;
   boolean ok = true;
   // Any index outside 0..size()-1, including the -1 the String lookups return on a miss, yields
   // an empty translation instead of an exception.
   if (index >= size())
    ok = false;
   if (index <= -1)
    ok = false;

   if (ok)
    translation = (IhsRCMBVTranslation) translations_.elementAt(index);
   else
    translation = new IhsRCMBVTranslation();

    return translation;
   }

   /**
    * Produce a translation index, based on an aggcchildtype.
    */
   public int lookup(String aggCName)
   {
      boolean is_traceon = IhsRAS.traceOn( 32768, 2 );

      long ras_time = 0;
      if ( is_traceon )  ras_time = IhsRAS.methodEntry( RASlookup3 );

      // -1 means no match; it can be passed straight to lookup(int), which then returns an empty
      // translation.
      int index = -1;

      IhsRCMBVTranslationLookup2 lookup = null;
      lookup = (IhsRCMBVTranslationLookup2) lookup2_.get(aggCName);
      if (lookup != null)
      {
         index = lookup.index_;
      }

      if ( IhsRAS.traceOn( 32768, 32 ) )
      {
         IhsRAS.trace( RASlookup3, "lookup by aggCName, using [" + aggCName + "] returns " + index  );
      }

      if ( is_traceon )  IhsRAS.methodExit( RASlookup3,ras_time );

      return index;
   }

   /**
    * Produce a translation index, based on a name:type combo.
    */
   public int lookup(String name, String type)
   {
      boolean is_traceon = IhsRAS.traceOn( 32768, 2 );

      long ras_time = 0;
      if ( is_traceon )  ras_time = IhsRAS.methodEntry( RASlookup2 );

      int index = -1;

      IhsRCMBVTranslationLookup lookup = null;
      // Must use the same "name:type" form that putTranslation stores, e.g. "A:X"; an empty type
      // gives "A:".
      lookup = (IhsRCMBVTranslationLookup) lookup_.get(name + ":" + type);
      if (lookup != null)
      {
         index = lookup.index_;
      }

      if ( IhsRAS.traceOn( 32768, 32 ) )
      {
         IhsRAS.trace( RASlookup3, "lookup by name and type, using [" + name + "] [" + type + "] returns " + index  );
      }

      if ( is_traceon )  IhsRAS.methodExit( RASlookup2,ras_time );

      return index;
   }

   

/**
 * Get wide text values, which are multiline.
 */
private void nextTokenWide(StreamTokenizer st)
{
   try {
     st.nextToken();   
     // A value ending in "||," continues on the next line. The three marker characters are dropped
     // and the next line is appended, e.g. "abc||," then "def" gives "abcdef".
     while (st.sval != null && st.sval.endsWith("||,")) { 
        String firstPart = st.sval.substring(0, st.sval.length() - 3);
        st.nextToken();
        String secondPart = st.sval;
        // At end of file sval is null, so the part already read is kept as it is.
        if (secondPart != null)
        {
           firstPart = firstPart + secondPart;
        }
        st.sval = firstPart;
        // Pushing back and re-reading returns the same token with the joined sval, so the loop
        // tests the joined value again and chains of continued lines are all merged.
        st.pushBack();
        st.nextToken();
     }
   } catch (IOException e) {
   }
}


/**
 * Place this translation into the master list.
 */
private void putTranslation(IhsRCMBVTranslation trans, int index)
{
   // Expand out this translation into one or more
   // key values in the lookup hash table.
   StringTokenizer st =  new StringTokenizer(trans.getName(), ",");
   // Save the first clean name.
   String cleanName = new String("");
   // Save the first clean type.
   String cleanType = new String("%UNSET%");
   // Save the first agg type.
   String cleanAggType = new String("%UNSET%");
   StringTokenizer stInner;
   StringTokenizer stAggType;
   IhsRCMBVTranslationLookup lookup;
   IhsRCMBVTranslationLookup2 lookup2;

   // Every name is paired with every type, so names "A,B" and types "X,Y" give keys A:X, A:Y, B:X
   // and B:Y, all pointing at the same index. A key seen again in a later entry is overwritten, so
   // the later entry wins.
   while (st.hasMoreTokens()) {
      String nextName = (String) st.nextToken();
      if ("".equals(cleanName))
      {
         cleanName = nextName;
      }
      // Recreated for each name because the previous tokenizer has been used up.
      stInner = new StringTokenizer(trans.getType(), ",");
      while (stInner.hasMoreTokens()) {
         String nextType = (String) stInner.nextToken();
         // A type written as two quote characters stands for an empty type.
         if ("\"\"".equals(nextType)) { nextType = ""; }
         // If the type list has no tokens, the stored copy keeps "%UNSET%" as its type.
         if ("%UNSET%".equals(cleanType))
         {
            cleanType = nextType;
         }
         lookup = new IhsRCMBVTranslationLookup(nextName, nextType, index);
         lookup_.put(nextName + ":" + nextType, lookup);
      }
   }

   // Now let's look for agg types.
   stAggType =  new StringTokenizer(trans.getAggCType(), ","); 
   while (stAggType.hasMoreTokens()) {
      String nextAggName = (String) stAggType.nextToken();
      if ("%UNSET%".equals(cleanAggType))
      {
         cleanAggType = nextAggName;
      }
      // Only non-empty aggregate types become lookup2_ keys; a repeated one is overwritten by the
      // later entry.
      if (!"".equals(nextAggName))
      {
         lookup2 = new IhsRCMBVTranslationLookup2(nextAggName, index);
         lookup2_.put(nextAggName, lookup2);
      }
   } 

   // Store a copy that holds only the first name, type and agg type.
   IhsRCMBVTranslation cleanTrans = new IhsRCMBVTranslation();
   cleanTrans.setName(cleanName);
   cleanTrans.setType(cleanType);
   cleanTrans.setAggCType(cleanAggType);
   cleanTrans.setClassName(trans.getClassName());
   cleanTrans.setCompareName(trans.getCompareName());
   cleanTrans.setDescription(trans.getDescription());
   cleanTrans.setCommandIndicators(trans.getCommandIndicators());
   cleanTrans.setControl(trans.getControl());
   cleanTrans.setMyNameInserts(trans.getMyNameInserts());
   // Exactly one element is appended per call, so the element position equals index only while
   // callers pass the current size, as readFile does.
   translations_.addElement(cleanTrans);
}


/**
 * Read the flcvcard file from the toolkit and store it into
 * an object.
 */
private int readFile()
{
   IhsRCMBVTranslation trans = null;
   int entries = -1;
   int size = 0;
   int ends = 0;
   String inString = "";
   String sep = "|";

   try {

      translations_ = new Vector();
      lookup_ = new Hashtable(2000, (float)0.75);
      lookup2_ = new Hashtable(200, (float)0.75);
      ByteArrayInputStream bai;
      bai = IhsTopologyInterface.getTopologyInterface().getFile("flcvcard", "lib");

      // Only newline and carriage return separate tokens and every other character is a word
      // character, so each non-blank line arrives as one word token and blank lines are skipped.
      // Numbers are never parsed.
      StreamTokenizer st = new StreamTokenizer(new BufferedReader(new InputStreamReader(bai)));
      st.resetSyntax();
      st.wordChars(0x00, 0xFF);
      st.whitespaceChars('\n', '\n');
      st.whitespaceChars('\r', '\r');
      st.eolIsSignificant(false);
      

      while (ends == 0) {
         int token = st.nextToken();
         switch(token) {
           case StreamTokenizer.TT_EOF:
              ends = 1; break;
           case StreamTokenizer.TT_NUMBER:  {
              break;
           }
           case StreamTokenizer.TT_WORD:  { 
              // A line starting with "*" is a comment line and is ignored.
              inString = st.sval.substring(0,1);
              if (!"*".equals(inString)) {
              inString = st.sval;
              
              // A [Description] header starts a new entry and discards any entry not yet ended.
              // Headers met before one leave trans null and are ignored.
              if (inString.equals("[Description]")) { 
                 trans = new IhsRCMBVTranslation();
                 nextTokenWide(st);    
                 if (st.sval != null)
                 {
                    trans.setDescription(st.sval);
                 }
                 
              } else if (inString.equals("[Statement]")) { 
                 nextTokenWide(st);  
                 if (st.sval != null & trans != null) 
                 {
                    trans.setName(st.sval);              
                 }
              } else if (inString.equals("[Statement type]")) { 
                 nextTokenWide(st);  
                 if (st.sval != null & trans != null) 
                 {
                    trans.setType(st.sval);              
                 }
              } else if (inString.equals("[AggChild type]")) { 
                 nextTokenWide(st);  
                 if (st.sval != null & trans != null)
                 {
                    // We only record specific aggchildren, not
                    // just anything
                    if ("\"\"".equals(st.sval) | "N/A".equals(st.sval))
                    {
                       // We won't use.
                    }
                    else
                    {
                       trans.setAggCType(st.sval);
                    }
                 } 
              } else if (inString.equals("[RCM query]")) { 
                 nextTokenWide(st);  
                 if (st.sval != null & trans != null)
                 {
                    // The first character of the query is its own separator. It is also kept for
                    // later [BV insert] lines, which split on the last separator seen, or "|"
                    // before any query.
                    sep = st.sval.substring(0, 1);
                    StringTokenizer stQuery = new StringTokenizer(st.sval, sep);
                    if (stQuery.hasMoreTokens())
                    {
                      trans.setClassName((String) stQuery.nextToken());
                    }
                    // Command indicators
                    
                    while (stQuery.hasMoreTokens())
                    {
                       String temp1 = (String) stQuery.nextToken();
                       if (temp1.equals("CommandIndicator"))
                       {
                          // Command indicator token list follows.
                          while (stQuery.hasMoreTokens())
                          {
                             String temp2 = (String) stQuery.nextToken();
                             if (temp2.equals(".EQ."))   { break; }
                             if (temp2.equals(".NE."))   { break; }
                             if (temp2.equals(".GT."))   { break; }                             
                             if (temp2.equals(".LT."))   { break; }
                             trans.addCommandIndicator(temp2);
                          }

                       } // End of command-indicator processing
                    } // End of query components processing
                 }

                 } else if (inString.equals("[BV insert]")) { 
                    nextTokenWide(st);  
                    if (st.sval != null & trans != null)
                    {
                       StringTokenizer stInsert = new StringTokenizer(st.sval, sep);
                       if (stInsert.hasMoreTokens())
                       {
                         String compareName = (String) stInsert.nextToken();
                         trans.setCompareName(compareName);
                         while (stInsert.hasMoreTokens())
                         {
                            // Okay we have the other value.
                            String temp = (String) stInsert.nextToken();
                            trans.addMyNameInsert(temp);
                         } 
                       }
                    }
              } else if (inString.equals("[Object type]")) { 
                 nextTokenWide(st);  
                 if (st.sval != null)
                 {
                    // Only these three object types keep the entry; any other type drops it so
                    // that [End] stores nothing.
                    if ("Resource".equals(st.sval) | "RCMResource".equals(st.sval) | "Control".equals(st.sval))
                    {
                       if ("Control".equals(st.sval) )
                       {
                          trans.setControl(true);   
                       }
                       else
                       {
                          trans.setControl(false);    
                       }
                    }
                    else
                    {
                       // Forget it.
                       trans = null;
                    }
                 }
              } else if (inString.equals("[End]")) { 
                 if (trans != null)
                 {
                    // Add this one. 
                    putTranslation(trans, size);
                    size = size + 1;
                    trans = null;
                 }
              }
              }

              break;
           }
           default: {
           }  
         } // Switch
      } // outer while loop


   }
   catch (IOException e)
   {
      System.out.println("Caught an IO exception; flcvcard file seems to be bad.");
      System.out.println(e);
   } catch (IhsASerializableException e1) {
        System.out.println("Caught IhsASerializableException; flcvcard file seems to be bad.");
        System.out.println(e1);
   }

   return entries;
}

public int size()
{
   if (translations_ != null)
        return translations_.size();
   else
        return 0;
}

public int sizeLookup()
{
   if (lookup_ != null)
        return lookup_.size();
   else
        return 0;
}

public int sizeLookup2()
{
   if (lookup2_ != null)
        return lookup2_.size();
   else
        return 0;
}

}
