package com.syrerio.ihs.client.rcm;

import com.syrerio.ihs.client.nls.IhsRCM;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Vector;

public class IhsRCMCollection implements Cloneable
{
   private static final String  COPYRIGHT          = "Licensed Materials-Property Tivoli Systems\n" +
                                                       "5697-GEM\n" +
                                                       "(c)Tivoli Systems 1997,2001\n" +
                                                       "All rights reserved";

   private static final String  CLASS_NAME         = "IhsRCMCollection";

   private static final String  RASrcmCollection   = CLASS_NAME + ":IhsRCMCollection";
   private static final String  RASsetName         = CLASS_NAME + ":setName()";
   private static final String  RASsetPreviousName = CLASS_NAME + ":setPreviousName()";
   private static final String  RASdump            = CLASS_NAME + ":dump()";

   /** This Collection has a type of UNSET. At this point in time, the specific type hasn't been
    *  decided, but the basic Collection has been selected.
    */
   public static final int      TYPE_UNSET         = 0;

   /** This collection is an aggregate. */
   public static final int      TYPE_AGGREGATE     = 1;

   /** This collection is a view. */
   public static final int      TYPE_VIEW          = 2;

   /** Layout for circle. */
   public static final int      LAYOUT_CIRCLE      = 7;
   public static final int      LAYOUT_GRID        = 9;

   /** The type of the collection. One of TYPE_UNSET, TYPE_VIEW or TYPE_AGGREGATE. */
   private int                  type_              = TYPE_UNSET;

   /** The aggregate's rollup threashold for DEGRADED_LOW */
   private int                  aggThreshDegraded_ = -2;

   /** The aggregate's rollup threashold for DEGRADED_SEVERE */
   private int                  aggThreshSeverelyDegraded_ = -2;

   /** The aggregate's rollup threashold for UNSATISFACTORY */
   private int aggThreshUnsatisfactory_ = -2;

   /** The layout type. */
   private int                  layout_            = LAYOUT_GRID;

   /** The Collection's name. */
   private String               name_              = new String( "" );

   /** The previous Collection's name. */
   private String               previousName_      = new String( "" );

   /** The Collection's text annotation or description. */
   private String               annotation_        = new String( "" );

   /** The aggregate's type. One of USER, INVENTORY etc. */
   private String               drt_               = new String( "USER" );

   /** The String holding the BusView text */
   private String               bvText_            = new String( "" );

   /** The String holding the RCMSPEC text */
   private String               rcmText_           = new String( "" );

   /** A vector of element descriptions in the collection. */
   private Vector               collectionElements_;

   /** This is the defaults element. */
   public IhsRCMCollectionElement collectionDefaults_;

   /**
    * Construct the collection type UNSET.
    */
   public IhsRCMCollection()
   {
      collectionElements_ = new Vector();
      collectionDefaults_ = new IhsRCMCollectionElement(0);
      // All five filters start at 0, which toBVString treats as no default, so a new collection
      // writes no collection-level filter tokens.
      collectionDefaults_.setFilters(0, 0, 0, 0, 0);
   }

   /**
    * Construct the collection of this type with the specified name.
    */
   public IhsRCMCollection( String collectionName, int collectionType )
   {
      collectionElements_ = new Vector();
      name_ = collectionName;
      type_ = collectionType;
      collectionDefaults_ = new IhsRCMCollectionElement(0);
      collectionDefaults_.setFilters(0, 0, 0, 0, 0);
   }

   /**
    * Construct the collection from the BV Text given.
    */
   public IhsRCMCollection( String collectionName, int collectionType, String bvText )
   {
      type_ = collectionType;
      collectionElements_ = new Vector();
      name_ = collectionName;
      // The given text is kept as is after parsing, so getBVText returns this original text rather
      // than one rebuilt from the elements.
      bvText_ = bvText;
      collectionDefaults_ = new IhsRCMCollectionElement(0);
      collectionDefaults_.setFilters(0, 0, 0, 0, 0);

      // Parse the BV text to recreate the elements
      IhsRCMBVParser.parse(bvText, this);
      
      // IF there is a defaults element, remove it from the collection Vector and add it to the Defaults variable      
      if (collectionElements_.size() > 0)
      {
         // The first element holds the defaults.
         collectionDefaults_ = (IhsRCMCollectionElement)collectionElements_.elementAt(0);
         // The parser feeds every element through addElement, and the first one it adds carries
         // the collection-wide defaults. That element is moved out of the list into
         // collectionDefaults_, so indexes here count only real elements. If the text yields no
         // elements, the zeroed defaults set above stay in place.
         collectionElements_.removeElementAt(0);
      }
   }

   /**
    * Add the given element to the collection.
    */
   public void addElement( IhsRCMCollectionElement element )
   {
      collectionElements_.addElement( element );
   }

   /** Complete deep copy of the collection. */
   public Object clone()
   {
      // The no-arg constructor supplies a fresh element Vector, so the copy never shares its list
      // with this object. Strings are immutable and assigned directly, while the defaults and each
      // element are copied through their own clone().
      IhsRCMCollection newObject = new IhsRCMCollection();

      // Deep copy everything in the collection.
      newObject.collectionDefaults_ = (IhsRCMCollectionElement)collectionDefaults_.clone();
      newObject.type_               = type_;
      newObject.aggThreshDegraded_  = aggThreshDegraded_;
      newObject.aggThreshSeverelyDegraded_ = aggThreshSeverelyDegraded_;
      newObject.aggThreshUnsatisfactory_  = aggThreshUnsatisfactory_;
      newObject.layout_             = layout_;
      newObject.name_               = name_;
      newObject.previousName_       = previousName_;
      newObject.annotation_         = annotation_;
      newObject.drt_                = drt_;
      newObject.bvText_             = bvText_;
      newObject.rcmText_            = rcmText_;

      for ( int i = 0; i < collectionElements_.size(); i++ )
      {
         // Elements are copied in order, so index positions in the copy match this collection.
         newObject.collectionElements_.addElement( ((IhsRCMCollectionElement)collectionElements_.elementAt(i)).clone() );
      }

      return newObject;
   }

   /**
    * Dump detailed information on this collection.
    */
   public void dump()
   {
      // first see if this method's trace point is on
      boolean traceon = IhsRAS.traceOn( 32768, 2 );

      // handle returned by the method entry trace
      long traceHandle = 0;

      // if the method trace point is on, issue the trace
      if ( traceon ) traceHandle = IhsRAS.methodEntry( RASdump );

      // The dump body runs only when the misc trace point is on. The entry and exit tracing around
      // it is switched separately.
      if ( IhsRAS.traceOn( 32768, 32 ) )
      {
         IhsRCMDictionary dict = IhsRCMDictionary.getSingleton();
         IhsRCMBVTranslation dptr = null;
         IhsRCMBVTranslation trptr = null;
         int type = 0;
         IhsRAS.trace( RASdump, "\u00DA\u00C4\u00C4\u00C4\u00C4\u00C4\u00C4" +
                                "\u00C4\u00C4\u00C4\u00C4\u00C4\u00C4\u00C4" +
                                "\u00C4\u00C4\u00C4\u00C4\u00C4\u00BF" );
         IhsRAS.trace( RASdump, "\u00B3Collection dump:\u00B3" );
         IhsRAS.trace( RASdump, "\u00C0\u00C4\u00C4\u00C4\u00C4\u00C4\u00C4" +
                                "\u00C4\u00C4\u00C4\u00C4\u00C4\u00C4\u00C4" +
                                "\u00C4\u00C4\u00C4\u00C4\u00C4\u00D9" );

         IhsRAS.trace( RASdump, "Name: " + name_ + " Annotation: " + annotation_ );
         IhsRAS.trace( RASdump, "Type: " + getTypeString() + " Layout: " + layout_ );
         IhsRAS.trace( RASdump, "RCM Text:\n[" + getRCMText() + "]" );
         IhsRAS.trace( RASdump, "BV Text :\n[" + getBVText() + "]" );

         IhsRAS.trace( RASdump, "Defaults:");
         IhsRAS.trace( RASdump, "  Status ints: " + collectionDefaults_.getStatusInts());
         IhsRAS.trace( RASdump, "  Filters: " + collectionDefaults_.getMarkedFilter() +
                                collectionDefaults_.getAIPFFilter() + collectionDefaults_.getTIFFilter() +
                                collectionDefaults_.getSFFilter() + collectionDefaults_.getNMFFilter());


         IhsRAS.trace( RASdump, "There are " + collectionElements_.size() + " elements:" );
         for ( int i = 0; i < collectionElements_.size(); i++, type = 0 )
         {
            IhsRCMCollectionElement element = (IhsRCMCollectionElement)collectionElements_.elementAt( i );
            // Null entries in the element list are skipped here and in toBVString.
            if ( element != null )
            {
               trptr = dict.lookup( element.getIndex() );
               IhsRAS.trace( RASdump, "Name=" + trptr.getName() + "\tType=" + trptr.getType() + "\tName=" + element.getNames() );
            }
         }
      }
      // if the method trace point is on, issue the trace
      if ( traceon ) IhsRAS.methodExit( RASdump, traceHandle );

   }

   /** access collection element */
   public IhsRCMCollectionElement elementAt( int i )
   {
      // Vector throws ArrayIndexOutOfBoundsException for an index outside 0 to numElements()-1.
      // The same holds for removeElementAt and setElementAt.
      return (IhsRCMCollectionElement)collectionElements_.elementAt( i );
   }

   /**
    * Collapse the given filter value into a String which represents a tokenized filter specification.
    * A filter value of 1 is ON, 2 is OFF and 0 is IGNORE; IGNORE is only emitted when isDefaults is false.
    */
   public String emitFilter( String tokenHeader, int value, int defaultValue, boolean isDefaults )
   {
      // Every token starts with a comma so the caller can append it straight after the previous
      // keyword. For example, value 2 with default 0 gives ",MF=OFF", and a value equal to its
      // default gives "".
      String filterText = "";

      // emit token only if it will be used (not default)
      if ( (value == 1) &&
           (value != defaultValue)                                             )
      {
         filterText = filterText + "," + tokenHeader + "=" + "ON";
      }
      if ( (value == 2) &&
           (value != defaultValue)                                              )
      {
         filterText = filterText + "," + tokenHeader + "=" + "OFF";
      }
      // IGNORE only appears as an override of a non-zero default, so it is never written for the
      // defaults themselves. Values outside 0, 1 and 2 produce no token.
      if ( (value == 0) && (!isDefaults) && (value != defaultValue) )
      {
         filterText = filterText + "," + tokenHeader + "=" + "IGNORE";
      }

      return filterText;
   }

   /**
    * Returns a String containing the string-formatted integer values provided in the given statusInts Vector.
    * If the list is empty and appendUnset is true, the list (-1) is emitted instead. The -1 value indicates
    * that no status ints were specified.
    * @param statusInts The list of status ints to convert.
    * @param appendUnset If true, an empty list is emitted as (-1).
    */
   public String emitStatusInts(Vector statusInts, boolean appendUnset)
   {
      String intText = "";
      if (statusInts != null)
      {
         // If there are status ints....
         if (statusInts.size() > 0)
         {
            // Generate the list
            intText = ",RCM_DISPLAY_STATUS_LIST=(";
            // The list is built from each element's string form. For a Vector holding 3 and 5 the
            // result is ",RCM_DISPLAY_STATUS_LIST=(3,5)".
            for (int i = 0; i < statusInts.size(); i++)
            {
               if (i == 0)
               {
                  intText += statusInts.elementAt(i);
               }
               else
               {
                  intText += ",";
                  intText += statusInts.elementAt(i);
               }
            }
            intText += ")";
         }
         // If there are no status ints, append the -1 code when requested.
         else if (appendUnset == true)
         {
            intText = ",RCM_DISPLAY_STATUS_LIST=(-1)";
         }
      }
      return intText;
   }

   /** get collection text annotation value */
   public String getAnnotation()
   {
      return annotation_;
   }

   /** returns the stored BV string */
   public String getBVText()
   {
      return bvText_;
   }

   /** Get the type of the aggregate. */
   public String getDRT()
   {
      return drt_;
   }

   /** Return the layout type for the collection.
    * @return Returns a constant expressing the layout type for this collection. */
   public int getLayoutType()   { return layout_; }

   /** get collection name */
   public String getName()
   {
      return name_;
   }

   /** access the collection previous name */
   public String getPreviousName()
   {
      return previousName_;
   }

   /** return collection specification */
   public String getRCMText()
   {
      return rcmText_;
   }

   /** get collection threshhold degraded value */
   public int getThreshDegraded()
   {
      return aggThreshDegraded_;
   }

   /** get collection threshhold degraded severely value */
   public int getThreshSeverelyDegraded()
   {
      return aggThreshSeverelyDegraded_;
   }

   /** get collection threshhold unsatisfactory value */
   public int getThreshUnsatisfactory()
   {
      return aggThreshUnsatisfactory_;
   }

   /** get collection type */
   public int getType()
   {
      return type_;
   }

   /** get string form of collection type */
   public String getTypeString()
   {
      String s;

      // Only the two known types are localized. Any other value, including TYPE_UNSET, is shown as
      // the fixed string "<UNSET>".
      switch ( type_ )
      {
         case TYPE_AGGREGATE:
            s = IhsRCM.get().getText( "Aggregate" );
            break;
         case TYPE_VIEW:
            s = IhsRCM.get().getText( "View" );
            break;
         default:
            s = "<UNSET>";
            break;
      }

      return s;
   }

   /** return true if there are user cards in this collection */
   public boolean hasCards()
   {
      boolean ret = false;
      // The loop stops at the first element whose dictionary entry is not a control. An empty
      // collection, or one holding only controls, returns false.
      for ( int i = 0; i < collectionElements_.size(); i++ )
      {
         // get the element
         IhsRCMCollectionElement element = (IhsRCMCollectionElement) collectionElements_.elementAt( i );

         // get the trptr information
         IhsRCMBVTranslation trptr = IhsRCMDictionary.getSingleton().lookup( element.getIndex() );

         // see if its a control
         if ( !trptr.getControl() )
         {
            ret = true;
            break;
         }
      }

      return ret;
   }

   /** return indication of collection that was created with wizard */
   public boolean isWizardable()
   {
      // A null BV text is never wizardable and a non-empty one always is. With empty BV text the
      // collection qualifies only when the RCM text is also empty.
      if ( bvText_ != null )
      {
         if (bvText_.equals( "" ))
         {
            if ( rcmText_.equals( "" ) ) return true;
            else                         return false;
         }
         else
         {
            return true;
         }
      }
      else
      {
         return false;
      }
   }

   /** return size of collection */
   public int numElements()
   {
      return collectionElements_.size();
   }

   /** remove element at location */
   public void removeElementAt( int i )
   {
      collectionElements_.removeElementAt( i );
   }

   /** set collection annotation */
   public void setAnnotation( String a )
   {
      annotation_ = a;
   }

   /** set the BV string of collection */
   public void setBVText( String b )
   {
      bvText_ = b;
   }

   /** Set the type of the aggregate. */
   public void setDRT( String d )
   {
      drt_ = d;
   }

   /** set element at location */
   public void setElementAt( IhsRCMCollectionElement e, int i )
   {
      collectionElements_.setElementAt( e, i );
   }

   /** Set the layout type for the collection.
    * @param layout
    * @see #getLayoutType */
   public void  setLayoutType(int layout)   { layout_ = layout; }

   /** set collection name */
   public void setName( String n )
   {
      // first see if this method's trace point is on
      boolean traceon = IhsRAS.traceOn( 32768, 2 );

      // handle returned by the method entry trace
      long traceHandle = 0;

      // if the method trace point is on, issue the trace
      if ( traceon ) traceHandle = IhsRAS.methodEntry( RASsetName );

      name_ = n;

      // if the misc trace point is on, issue the trace
      if ( IhsRAS.traceOn( 32768, 32 ) )
      {
         IhsRAS.trace( RASsetName, "new name: " + name_ + "  previousName: " + previousName_ );
      }

      // if the method trace point is on, issue the trace
      if ( traceon ) IhsRAS.methodExit( RASsetName, traceHandle );
   }

   /** set the collection previous name */
   public void setPreviousName( String pName )
   {
      // first see if this method's trace point is on
      boolean traceon = IhsRAS.traceOn( 32768, 2 );

      // handle returned by the method entry trace
      long traceHandle = 0;

      // if the method trace point is on, issue the trace
      if ( traceon ) traceHandle = IhsRAS.methodEntry( RASsetPreviousName );

      previousName_ = pName;

      // if the misc trace point is on, issue the trace
      if ( IhsRAS.traceOn( 32768, 32 ) )
      {
         IhsRAS.trace( RASsetName, "new name: " + name_ + "  previousName: " + previousName_ );
      }

      // if the method trace point is on, issue the trace
      if ( traceon ) IhsRAS.methodExit( RASsetPreviousName, traceHandle );
   }

   /** set RCM spec of collection */
   public void setRCMText( String r )
   {
      rcmText_ = r;
   }

   /** set collection thresholds */
   public void setThresholds( int d, int sd, int u )
   {
      aggThreshDegraded_          = d;
      aggThreshSeverelyDegraded_  = sd;
      aggThreshUnsatisfactory_    = u;
   }

   /** set the type of this collection */
   public void setType(int type_)   { this.type_ = type_; }

   /**
    *  Collapse the collection down into a BV stream
    */
   public String toBVString()
   {
      IhsRCMDictionary cdict = IhsRCMDictionary.getSingleton();
      IhsRCMBVTranslation dptr = null;
      IhsRCMBVTranslation trptr = null;
      String bv = new String( "" );

      // handle flag
      int abort = 0;

      // for holding the collection element
      IhsRCMCollectionElement element = null;

      // type we deal with
      if ( type_ == TYPE_AGGREGATE )
      {
         bv += "AGG=" + name_;
         bv += ",TYPE=" + drt_;
         // Thresholds are written as stored, so the initial -2 values give "AGGTHRESH=(-2,-2,-2)".
         bv += ",AGGTHRESH=(" + aggThreshDegraded_ + "," + aggThreshSeverelyDegraded_ + "," + aggThreshUnsatisfactory_ + ")";
         // Aggregates carry the annotation as OTHER_DATA and views carry it as ANNOTATION. An
         // empty annotation writes no keyword, and otherwise the text goes between double quotes
         // unchanged.
         if ( annotation_.equals( "" ) ) ;
         else                         bv += ",OTHER_DATA=" + "\"" + annotation_ + "\"";

         bv += ",CREATE=YES";

         // The RCMSPEC text is written only when it is non-empty and there are no elements. Once
         // elements exist they describe the content and the stored spec is left out.
         if ( rcmText_.equals( "" ) || (collectionElements_.size() > 0) ) ;
         else                                                          bv += ",RCMSPEC=" + "\"" + rcmText_ + "\"";
      }
      else if ( type_ == TYPE_VIEW )
      {
         bv += "VIEW=" + name_;
         if ( annotation_.equals( "" ) ) ;
         else                         bv += ",ANNOTATION=\"" + annotation_ + "\"";

         if ( rcmText_.equals( "" ) || (collectionElements_.size() > 0) ) ;
         else                                                          bv += ",RCMSPEC=" + "\"" + rcmText_ + "\"";
      }
      else
      {
         // Anything other than an aggregate or a view, including TYPE_UNSET, leaves abort set. The
         // method then returns an empty string with no defaults or elements.
         abort = 1;
      }

      if ( abort == 0 )
      {
         // Collection global settings
         int cmf = collectionDefaults_.getMarkedFilter();
         int ctif = collectionDefaults_.getTIFFilter();
         int caipf = collectionDefaults_.getAIPFFilter();
         int csf = collectionDefaults_.getSFFilter();
         int cnmf = collectionDefaults_.getNMFFilter();

         // Defaults are compared against 0 with isDefaults true, so only ON and OFF reach the text
         // and a default of 0 writes no token.
         bv += emitFilter( "MF",   cmf,   0, true );
         bv += emitFilter( "TIF",  ctif,  0, true );
         bv += emitFilter( "AIPF", caipf, 0, true );
         bv += emitFilter( "SF",   csf,   0, true );
         bv += emitFilter( "NMF",  cnmf,  0, true );
         // Layout is written as its number, for example ",LAYOUT=9" for the default LAYOUT_GRID.
         bv += ",LAYOUT=" + layout_;

         // If there are status ints, create the list
         Vector intList =  collectionDefaults_.getStatusInts();
         boolean defaultsPresent = collectionDefaults_ != null;
         
         bv += emitStatusInts(intList, false);

         // Do each element
         String namingString = "";
         for ( int i = 0; i < collectionElements_.size(); i++ )
         {
            element = (IhsRCMCollectionElement) collectionElements_.elementAt( i );
            if ( element != null )
            {
               // Get the element name list
               namingString = element.getNames();

               // If the name type is DRN, add an equal sign
               if (element.getNamingScheme() ==  IhsRCMCollectionElement.NAME_DRN)
               {
                  // With DRN naming the names get a leading '=', so an aggregate component reads
                  // "++AGGC==names".
                  namingString = "=" + namingString;
               }

               trptr = cdict.lookup( element.getIndex() );

               // IF this is an aggregate, and this is not a control, it is an aggregate component

               if ((trptr.getControl() == false) && (type_ == TYPE_AGGREGATE))
               {
                  // In an aggregate, any non-control element becomes an AGGC component typed by
                  // the dictionary's aggregate component type. Controls, and every element of a
                  // view, use their own dictionary name and type.
                  bv += "++" + "AGGC="; // The "AGGC" is the component identifier
                  bv += namingString;
                  bv += ",TYPE=" + trptr.getAggCType();
               }
               else // This is a regular element (control or user resource).
               {
                  bv += "++" + trptr.getName() + "=";
                  bv += namingString;

                  // If there is a type, add it to the RCM spec
                  if ((trptr.getType()).equals("") == false)
                  {
                     bv += ",TYPE=" + trptr.getType();
                  }
               }

               // If there is a OTHER classname stored, add to the RCM Spec
               if (element.getOTHERClassName() != null)
               {
                  // CLASS is written only when an OTHER class name is set on the element.
                  bv += ",CLASS=" + element.getOTHERClassName();
               }

               // Add the element-based filter values if they are different from the defaults.
               bv += emitFilter( "MF",   element.getMarkedFilter(), cmf, false );
               // These element filters are compared with the collection default rather than with
               // 0, so only overrides are written. For example, with the default MF at 1 (ON), an
               // element MF of 0 writes ",MF=IGNORE" and an element MF of 1 writes nothing.
               bv += emitFilter( "TIF",  element.getTIFFilter(), ctif, false );
               bv += emitFilter( "AIPF", element.getAIPFFilter(), caipf, false );
               bv += emitFilter( "SF",   element.getSFFilter(), csf, false );
               bv += emitFilter( "NMF",  element.getNMFFilter(), cnmf, false );
               
               
               // Add the element's status int list to the spec
               intList = element.getStatusInts();
               // Elements pass defaultsPresent as appendUnset, so an element with an empty status
               // list is written as RCM_DISPLAY_STATUS_LIST=(-1). An empty list on the defaults
               // writes nothing, and a null list writes nothing in either case.
               bv += emitStatusInts(intList, defaultsPresent);
            }
         }
      }

      return bv;
   }
}
