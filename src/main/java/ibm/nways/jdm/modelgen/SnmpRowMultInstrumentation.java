package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.common.Cache;
import ibm.nways.jdm.common.ModelInfo;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.Set;
import ibm.nways.jdm.common.SingleInstanceFactory;
import ibm.nways.jdm.common.Timeout;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Adapts SNMP rows to a model table in which one SNMP row may expand into several model rows.
 * Mappings of more than one row are cached per device address and per concrete class name.
 */
abstract public class SnmpRowMultInstrumentation extends SnmpInstrumentation {

  // Result codes reported by retrieveNextCacheInfo.
  private final static int REFRESH_SNMP_ROW = 1;
  /**
   * REFRESH_SNMP_ROW tells getNext to re-read the SNMP row and retry the cache. GET_NEXT_SNMP_ROW
   * lets it fall through to an agent walk.
   */
  private final static int GET_NEXT_SNMP_ROW = 2;

  /**
   * Guards the lookup and creation of a device cache. Each Cache is then locked on its own monitor
   * for puts and reads.
   */
  private Object cacheLock = new Object();
  /**
   * Maps a device address to a Hashtable of class name to Cache. It is created on the first
   * setCache call.
   */
  Hashtable deviceCaches = null;

  /**
   * This method will be determine if the monitoring routine should remove
   * rows that are no longer present in the device table.  By default, the
   * monitoring routine will NOT remove any unmapped rows.
   * 
   * If this method is overwritten to return <code>true</code> the 
   * monitoring routine will remove any row that is mapped to <code>null</code>.
   * If the row is longer present in the device table, the collector will not
   * recognize the row and simply pass a row mapped to <code>null</code> to the
   * monitoring routine.
   */
  protected boolean allowRowRemoval() {
    return false;
  }

  /**
   * The check and the create both run under cacheLock. Otherwise two threads could each create a
   * cache for the same device, and one would replace the other.
   */
  private void cacheInfo(OID rep, ModelInfo [] modelinfo, LocalModel mod) {

    Cache cache = null;

    synchronized (cacheLock) {
      cache = getCache(mod);
      if (cache == null) {
        cache = new Cache(10);
        cache.setDefaultLifespan(10);
        setCache(mod, cache);
      }
    }
    
    // Readers walk cached arrays under this same monitor.
    synchronized (cache) {
      cache.put(rep, modelinfo);
    }
  }

  /**
   * Returns the computed value that has been multiplied.
   *
   * @param info This is the ModelInfo object to which the computations will
   *             be applied.  The values in the ModelInfo object are provided
   *             from the agent, but will be recomputed (mapped to agent) if
   *             necessary.  
   *
   * @param mod The model subclass for the base model.  This mod will allow
   *            access to any knowledge that the users might want to include
   *            from the model. i.e. ifType, ifNumber...
   *
   * @param cacheResults If the cacheResults flag is true, the result will
   *                     be cached in an internal cache structure.  If false,
   *                     no caching will be done and the calling routine is
   *                     responsible for any necessary caching.  No further
   *                     handling will be done on the input or return values
   *                     and the mod should be complete.
   */
  protected ModelInfo [] doRowMultiply(ModelInfo info, LocalModel mod, boolean cacheResults) {

    try {
      RowMultiplyMapper mapper = getRowMultiplyMapper();
      ModelInfo [] retInfos = null;
      if (info != null) {
        OID rep = getSnmpRowID(info);
        try {
          // Every caller shares one mapper, so mapping is serialized on it. An exception here is
          // printed and null is returned without touching the model rows.
          synchronized (mapper) {
            retInfos = mapper.mapFromAgent(info, mod);
          }
        } catch (Exception e) {
          System.out.println("Recovered from following exception:");
          e.printStackTrace();
          return null;
        }
        // A null result counts as zero rows. Every model row now tied to rep is then deleted.
        if (mod != null && cacheResults) {
          maintainMappedRows(rep, retInfos, mod);
        }
        if (retInfos != null && cacheResults) {
          // A one-row mapping is never cached, so later get and getNext calls cannot answer it
          // from the cache.
          if (mod != null && retInfos.length > 1) {
            cacheInfo(rep, retInfos, mod);
          }
        }
      }
      return retInfos;
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Exception was thrown.
    // Return null so calling routine will know.
    return null;
  }

  /**
   * Returns the computed values that have been multiplied due to a SNMP timeout.
   *
   * @param info This is the ModelInfo object.  The values of this ModelInfo
   *             contain <code>Timeout</code>s instead of the appropriate values.
   *
   * @param mod The model subclass for the base model.  This mod will allow
   *            access to any knowledge that the users might want to include
   *            from the model. i.e. ifType, ifNumber...
   */
  protected ModelInfo [] doTimeoutMapping(ModelInfo info, LocalModel mod) {

    OID rep = getSnmpRowID(info);
    OID [] rows = getRowsForSnmpRow(rep, mod);
    ModelInfo [] retArray = null;

    // Placeholders are built only for model rows that are already known. With none, null is
    // returned.
    if (rows == null || rows.length <= 0) {
      return retArray;
    }

    retArray = new ModelInfo[rows.length];
    for (int i = 0; i < rows.length; i++) {
      // The trusted column is prefixed so that extractIndexFromOID gets the same shape as a polled
      // instance OID.
      OID oid = (new OID(this.getTrustedColumn())).concatenate(rows[i].value);
      ModelInfo newInfo = new ModelInfo();

      // Add in all of the values.
      Serializable timeout = (Serializable) SingleInstanceFactory.getInstance("ibm.nways.jdm.common.Timeout");
      Enumeration infoEnum = info.getItemIds();
      while (infoEnum.hasMoreElements()) {
        newInfo.add((String) infoEnum.nextElement(), timeout);
      }

      // Add in indexes.
      ModelInfo indexInfo = new ModelInfo();
      try {
        String [] snmpIndexNames = getSnmpIndexNames();
        if (snmpIndexNames != null && snmpIndexNames.length != 0) {
          // Real index values are recovered from the row OID. With no SNMP indexes, the indexes
          // are Timeout too.
          extractIndexFromOID(indexInfo, oid);
          Serializable [] indexes = getIndexFromInfo(indexInfo);
          String [] fullIndexNames = getIndexNames();
          for (int j = 0; j < fullIndexNames.length; j++) {
            // This assumes getIndexFromInfo returns at least as many values as getIndexNames. An
            // exception drops the row and leaves its slot in the array null.
            newInfo.add(fullIndexNames[j], indexes[j]);
          }
        } else {
          String [] fullIndexNames = getIndexNames();
          for (int j = 0; j < fullIndexNames.length; j++) {
            newInfo.add(fullIndexNames[j], timeout);
          }
        }

        newInfo.timeoutDetected = true;
        retArray[i] = newInfo;
      
      } catch (Exception e) {
        // Discard this row.
        e.printStackTrace();
      }
    }

    return retArray;
  }

  /**
   * Method to retrieve the computed value for the row multiply data element.
   * This method will use the index values to test if we have assigned the 
   * value to the appropriate index.  
   */
  public void get(ModelInfo info, LocalModel mod, Serializable [] instances, InstrumentationContext ic) {

    ModelInfo cachedInfo = null;

    // If
    //   1 -> we have a row identifier, check for a cached value.
    // Else If
    //   2 -> we don't have a cached value, map from agent and calculate.
    // Else If
    //   3 -> the calculated value is a subset of the rows cached info
    //   return without checking/invalidating or caching
    // Else
    //   1 -> update info with map from agent, need to reset and test indexes
    //   2 -> if needed, revalidate info via cache or check cache for
    //        the subset of data
    //   3 -> update the info to the revalidated info or to cached data
    //   4 -> set the info element with cache data, check for validity

    // Test for a valid row identifier.
    if (instances != null && instances.length == getIndexNames().length) {
      // Conditional 1
      cachedInfo = retrieveCacheInfo(info, instances, mod);
    }

    // A cache hit counts only if the cached row holds every item requested.
    if ((cachedInfo != null) && (ModelInfo.isSubSet(cachedInfo,info))) {
      // Conditional 3.  The cached info covers the request; use it below.
    } else {

      // Conditional 2.1
      // Bind all indexes in the base model.  The model is aware of the index
      // types and converts from agent type to model type to allow for direct
      // comparison.
      String [] indexNames = getIndexNames();
      for (int i = 0; i < indexNames.length; i++) {
        if (instances != null && instances.length > i) {
          info.add(indexNames[i], instances[i]);
        } else {
          info.add(indexNames[i]);
        }
      }

      // Taken before mapping so that a row ID changed by the mapper can be detected below.
      OID oldOID = getRowID(info);

      // Set up a more complete ModelInfo if we can at this level.
      ModelInfo includeAllInfo = new ModelInfo();
      // Works on a copy, so the agent-side values from mapToAgent reach info only if the SNMP get
      // finds a row.
      ModelInfo.copyInfo(includeAllInfo, info);
      mapToAgent(includeAllInfo);

      // Return if can not determine valid index at SNMP level.
      super.get(includeAllInfo, mod, instances, ic);
      // No SNMP index after the get means the agent found no such row, and info is left as it was.
      if (getIndexFromInfo(includeAllInfo, getSnmpIndexNames()) == null) {
        // Index could not be determined.  Must be an invalid index.
        return;
      }

      // OID for row at new level.
      ModelInfo.copyInfo(info, includeAllInfo, false);
      ModelInfo [] model = null;
      if (info.timeoutDetected == true) {
        model = doTimeoutMapping(info, mod);
      } else {
        model = doRowMultiply(info, mod, true);
      }
      if (model != null && model.length > 0) {
        // Conditional 2.2
        cachedInfo = new ModelInfo();
        ModelInfo.copyInfo(cachedInfo, model[0]);
        OID newOID = getRowID(cachedInfo);

        // The mapper's first row is not the one asked for. The requested row is looked up among
        // the rows just cached, and if it is absent it no longer exists.
        if (oldOID != null && (newOID == null || oldOID.compareTo(newOID) != 0)) {

          cachedInfo = retrieveCacheInfo(info, instances, mod);

          // Conditional 2.3
          // If we have a valid OID, the base model should make
          // note of the invalid index.
          // If new OID is null and old OID is null, we can't do anything
          if (cachedInfo == null && oldOID != null && mod.rows != null) {
            rowDeleted(mod, oldOID);
          }

        }
      } else {
        // Nothing was mapped for this row.
        return;
      }
    }

    // Conditional 3
    if (cachedInfo != null) {
      // Note: If cachedInfo is null, then this was a deleted cache, no info
      // exists - do nothing to the ModelInfo.
      // Conditional 4
      ModelInfo.copyInfo(info, cachedInfo);
    }
  }

  /**
   * Returns null until a cache exists for this device address and this class.
   */
  private synchronized Cache getCache(LocalModel mod) {
    if (deviceCaches == null || mod == null) {
      return null;
    }
    String address = mod.getContext().getAddress();
    Hashtable deviceCache = (Hashtable) deviceCaches.get(address);
    if (deviceCache == null) {
      return null;
    }
    // Keyed by concrete class name, so each subclass keeps its own cache for a device.
    return (Cache) deviceCache.get(this.getClass().getName());
  }

  /**
   * Returns the id values in ModelInfo as a String array.
   */
  public String [] getIDArray(ModelInfo info) {
    // Returns null, not an empty array, for a null or empty info.
    if (info == null || info.size() == 0) {
      return null;
    }
    String [] myIds = new String[info.size()];
    Enumeration e = info.getItemIds();
    int i = 0;
    while (e.hasMoreElements()) {
      myIds[i++] = (String) e.nextElement();
    }
    return myIds;
  } 
  
  public ModelInfo getNext(ModelInfo info, LocalModel mod, InstrumentationContext ic, TableFilter tf) {

    // The cache is tried first. On REFRESH_SNMP_ROW the SNMP row is re-read with get and the cache
    // is retried with returnException true. A next entry that still lacks requested items then
    // raises a RuntimeException.
    CacheResult cacheResult = new CacheResult();
    ModelInfo nextInCache = retrieveNextCacheInfo(info, mod, false, cacheResult);
    if (cacheResult.result == REFRESH_SNMP_ROW) {
      // Update devices SNMP data and retry.
      this.get(
               new ModelInfo(),
               mod,
               this.getIndexFromInfo(info),
               ic
              );
      nextInCache = retrieveNextCacheInfo(info, mod, true, null);
    }
    // Test if cached information is complete...
    if (nextInCache != null) {
      // A copy is returned so the caller cannot alter the cached ModelInfo.
      ModelInfo copy = new ModelInfo();
      ModelInfo.copyInfo(copy, nextInCache);
      return copy;
    }

    // Perform GetNext optimization.  Since we keep all values associated with
    // SNMP row ID cipulets, the next row should be the first row.
    ModelInfo requestInfo = new ModelInfo();
    ModelInfo.copyInfo(requestInfo, info);
    // Keeps info's own items. Each SNMP result is merged into this copy before mapping.
    ModelInfo zeroInfo = new ModelInfo();
    ModelInfo.copyInfo(zeroInfo, info);

    // Bind all indexes in the base model.  The model is aware of the index
    // types and converts from agent type to model type to allow for direct
    // comparison.
    String [] indexNames = getIndexNames();
    for (int i = 0; i < indexNames.length; i++) {
      if (requestInfo.get(indexNames[i]) == null) {
        requestInfo.add(indexNames[i]);
      }
    }

    OID oldOID = getRowID(info);
    OID snmpRowID = this.getSnmpRowID(info);

    // If
    //   1 -> we already have a model row ID
    //   2 -> we have an empty snmpRowID
    // Then
    //   1 -> we know there are no devices rows
    //   2 -> we don't want to send out a request to the device
    if (oldOID != null && snmpRowID.equals(new OID(""))) {
      return null;
    }

    // Map information to the agent.
    mapToAgent(requestInfo);

    boolean tryWithNullInfo = allowRowRemoval();
    ModelInfo[] model = null;
    boolean firstLoop = true;
    // Loops again only while allowRowRemoval is true, info is non-null and the mapper returns
    // null. This skips SNMP rows that map to no model row.
    while (true) {
      // If we have no model row ID but have an SNMP row ID, we need only
      // get the first row for that SNMP row.
      if (snmpRowID != null && oldOID == null && firstLoop) {
        // With a known SNMP row but no model row, the first model row comes from reading that SNMP
        // row directly instead of walking past it.
        this.get(requestInfo, mod, this.getIndexFromInfo(info, this.getSnmpIndexNames()), ic);
      } else {
        requestInfo = super.getNext(requestInfo, mod, ic, tf);
      }
      firstLoop = false;
      // Test if GetNext worked...
      if (this.getIndexFromInfo(requestInfo, this.getSnmpIndexNames()) == null) {
        return requestInfo;
      }
      ModelInfo.copyInfo(zeroInfo, requestInfo, false);
      if (zeroInfo.timeoutDetected == true) {
        model = doTimeoutMapping(zeroInfo, mod);
      } else {
        model = doRowMultiply(zeroInfo, mod, true);
      }
      if (info == null || model != null || !tryWithNullInfo) {
        break;
      }
    }
    // Without row removal, an SNMP row that maps to nothing is an error. With it enabled, an empty
    // array ends in null.
    if (!tryWithNullInfo && (model == null || model.length == 0)) {
      throw new RuntimeException("RowMultiplyMapper mapped a SNMP row to null.  Row removal must be specified in model.");
    } else if (model != null && model.length != 0){
      Serializable[] indexValues = getIndexFromInfo(info, getIndexNames());
      boolean preDefinedValuesAreNull = false;
      if (indexValues != null) {
        for (int i = 0; i < getIndexTypes().length; i++) {
          if (indexValues[i] == null) {
            preDefinedValuesAreNull = true;
          }
        }
      } else {
        preDefinedValuesAreNull = true;
      }

      // Return first model in model array.
      return model[0];
    }
    return null;
  }


  // In the mapping from SNMP table to the extended MODEL table, one SNMP
  // row may map to one or many MODEL rows:
  //
  //   SNMP row <--> MODEL rows
  //        1     <-->    1     :Normal case
  //        1     <-->    M     :Row multiplication

  public abstract RowMultiplyMapper getRowMultiplyMapper();

  /**
   * Returns the model rows that map to the given SNMP row, in table order.
   */
  public OID[] getRowsForSnmpRow(OID rep, LocalModel mod) {

    OID[] retRows = null;

    if (mod.rows == null) {
      return retRows;
    }

    int count = 0;
    int tableSize = mod.rows.size();
    OID[] rows = new OID[tableSize];
    // Scans the whole row table in table order. Rows whose SNMP row ID cannot be derived never
    // match.
    for (int i = 0; i < tableSize; i++) {
      OID currentRow = mod.rows.getOidAt(i);
      try {
        if (rep.equals(modelToSnmpRowID(currentRow))) {
          rows[count] = currentRow;
          count++;
        }
      } catch (Exception e) {
        // Look at next entry in row table.
        e.printStackTrace();
      }
    }

    // Returns null rather than an empty array when nothing matches.
    if (count > 0) {
      retRows = new OID[count];
      for (int i = 0; i < count; i++) {
        retRows[i] = rows[i];
      }
    }
    return retRows;
  }

  /**
   * Returns an empty row ID when there are no SNMP index names;
   * otherwise uses the superclass definition.
   */
  public OID getSnmpRowID(ModelInfo info) {

    // With no SNMP indexes, every model row shares this one empty key.
    if (getSnmpIndexNames().length == 0) {
      return new OID("");
    }
    return super.getSnmpRowID(info);
  }

  /**
   * Indicates whether or not a collection needs mapping from a SNMP row to a 
   * model row.
   * @return Always returns true in this implementation.
   */  
  protected boolean isRowMultiply() {
    return true;
  }

  /**
   * Brings the model's rows for rep in line with the rows just mapped. Rows no longer mapped are
   * deleted, and new ones are requested.
   */
  private void maintainMappedRows(OID rep, ModelInfo [] modelInfos, LocalModel mod) {

    // Concept of maintaining rows is the adding and removing of rows needed to
    // match SNMP rows and Model rows in a multiply situation.  Row multiplication
    // means that we have one to many mapping so we must keep track of the added
    // model rows dyanmically.
    
    // Here are a list of needed steps:
    //   - Create an array of current OIDs from modelInfos.
    //   - Compare this array to what is present in the model rows.
    //   - Delete all rows that do not have a corresponding MODEL row ID.
    //     - Call rowDeleted.
    //   - Request all new rows that are not yet present in the model.

    OID [] oldRows = getRowsForSnmpRow(rep, mod);
    OID [] newRows =  null;

    if (modelInfos != null) {
      newRows = new OID[modelInfos.length];
      for (int i = 0; i < modelInfos.length; i++) {
        if (modelInfos[i] != null) {
          // Put all needed values into the return array.
          newRows[i] = getRowID(modelInfos[i]);
          // A single row without a full ID stops all maintenance for this SNMP row, deletions
          // included.
          if (newRows[i] == null) {
            // Can not maintain this row.  Not all index values are available.
            return;
          }
        } else {
          throw new RuntimeException("Null ModelInfo found in return from RowMultiplyMapper.  Only valid (non-null) ModelInfos should be included in the array of ModelInfos returned by mapFromAgent.");
        }
      }
    } else {
      // No mapping means every existing row for rep is deleted.
      newRows = new OID[0];
    }

    Object [] deletedRows = null;
    Object [] addedRows = null;

    // Get deleted rows.
    if (oldRows != null) {
      deletedRows = Set.difference(oldRows, newRows);
      // Delete all rows that no longer exist in the mapping.
      if (deletedRows != null) {
        for (int i = 0; i < deletedRows.length; i++) {
          rowDeleted(mod, (OID) deletedRows[i]);
        }
      }
      // Computed only when old rows exist. Otherwise every mapped row is new.
      addedRows = Set.difference(newRows, oldRows);
    } else {
      // There were no previous rows.  Add everything in newRows.
      addedRows = newRows;
    }

    // Request the added rows.
    if (addedRows != null && addedRows.length > 0) {
      for (int i = 0; i < addedRows.length; i++) {
        ModelInfo newRow = null;
        // modelInfos is non-null here, because added rows come from newRows, which is empty when
        // modelInfos is null. Every added ID came from modelInfos, so the search stops on a match.
        for (int j = 0; j < modelInfos.length; j++) {
          newRow = modelInfos[j];
          if (getRowID(newRow).equals((OID) addedRows[i])) {
            break;
          }
        }
        // Add this row to the mod only for status type 3.
        if (mod.statusType == 3) {
          getRowRequest(mod, newRow);
        }
      }
    }
  }

  /**
   * This method provides the actual mapping between column values.
   */
  public abstract void mapToAgent(ModelInfo info);

  /**
   * Returns the SNMP row ID that corresponds to the given MODEL row ID,
   * or null if the index can not be extracted.
   */
  public OID modelToSnmpRowID(OID modelOID) {

    OID rep = modelOID;
    // Need to add the trusted column as needed in the mapped rows.
    OID oid = (new OID(this.getTrustedColumn())).concatenate(rep.value);
    ModelInfo retInfo = new ModelInfo();
    try {
      oid.toString();
      extractSnmpIndexFromOID(retInfo, oid);
      OID snmpRowID = getSnmpRowID(retInfo);
      return snmpRowID;
    } catch (Exception e) {
      // Row was deleted or invalid index.
      return null;
    }
  }
  
  public void repackageResults(SnmpPollMetadata metadata, LocalModel mod,
                               Serializable[] instances, Serializable[] attributes, OID oid) {

    try {
      // instances and attributes are read in parallel with the SNMP status items. When non-null,
      // each must have at least that many entries.
      String[] snmpStatusItems = getSnmpStatusItemIds();
      ModelInfo info = new ModelInfo();
      boolean hadErrors = false;
      ModelInfo mappedInfo = new ModelInfo();
      for (int i = 0; i < snmpStatusItems.length; i++) {
        info.add(snmpStatusItems[i], instances[i]);
        // One Timeout anywhere marks the whole row as timed out.
        if (instances[i] instanceof Timeout) {
          info.timeoutDetected = true;
        }

        // A missing attribute disables the second mapping pass, and mappedValues then stay null.
        if (attributes == null || attributes[i] == null) {
          hadErrors = true;
        } else {
          mappedInfo.add(snmpStatusItems[i], attributes[i]);
        }
      }

      OID repoid = null;
      if (oid != null) {
        // Without an instance OID, only the trusted column is used.
        repoid = (new OID(this.getTrustedColumn())).concatenate(oid.value);
      } else {
        repoid = new OID(this.getTrustedColumn());
      }
      ModelInfo [] mapped = null;
      extractSnmpIndexFromOID(info, repoid);
      if (hadErrors == false) {
        extractSnmpIndexFromOID(mappedInfo, repoid);
        // Perform row expansion, cipulets can be added or deleted.
        mapped = doRowMultiply(mappedInfo, mod, false);
      }

      // If agent handled a timeout before waiting and it
      // timed out on the object again.
      ModelInfo [] tos = null;  // timeout info
      // On timeout, every model status item becomes Timeout, and placeholder rows are built for
      // the known model rows.
      if (info.timeoutDetected == true) {
        String [] ids = getStatusItemIds();
        Serializable timeout = (Serializable) SingleInstanceFactory.getInstance("ibm.nways.jdm.common.Timeout");
        for (int i = 0; i < ids.length; i++) {
          info.add(ids[i], timeout);
        }
        tos = doTimeoutMapping(info, mod);
      } else {
        tos = doRowMultiply(info, mod, true);
      }

      // No rows means the SNMP row was removed or mapped to nothing, so nothing is reported.
      if (tos == null || tos.length == 0) {
        // Row has been removed.  Do not find any records to ledger to.
        return;
      }

      for (int i = 0; i < tos.length; i++) {

        String[] stI = getStatusItemIds();
        ModelInfo info2 = tos[i];
        Serializable[] values = new Serializable[stI.length];
        for(int j = 0; j < stI.length; j++) {
          values[j] = info2.get(stI[j]);
        }

        Serializable[] mappedValues = new Serializable[stI.length];
        if (mapped != null) {
          // Attribute rows are paired with instance rows by position. Both mappings must therefore
          // list rows in the same order.
          if (mapped.length > i) {
            ModelInfo mappedRow = mapped[i];
            for(int j = 0; j < stI.length; j++) {
              mappedValues[j] = mappedRow.get(stI[j]);
            }
          }
        }

        LocalModel sm = null;
        if (mod.rows != null) {
          sm = (LocalModel)mod.rows.getObject(mod.getRowID(info2));
        }
        // A known row receives the values. An unknown one is requested as a new row instead.
        if(sm != null) {
          handleRequest(metadata.action, metadata.filter, metadata.prefilter,
                        sm, values, mappedValues, System.currentTimeMillis());
        } else {
          getRowRequest(mod, info2);
        }

      }
    } catch (Exception e) {
      // Any failure drops the whole poll result after printing it.
      e.printStackTrace();
    }

  }

  /**
   * Return null if there isn't a value that can be returned.  This one
   * is trickier than a direct GetRequest and needs additional code to
   * do deal with the different pieces of data. (ie indexes and out of
   * range)
   */
  private ModelInfo retrieveCacheInfo(ModelInfo info, Serializable [] modelIndexes, LocalModel mod) {

    Cache cache = null;

    synchronized (cacheLock) {
      cache = getCache(mod);
    }

    if (cache != null) {

      // Find an exact match for the current row request.  This will find a mapped
      // row with all values equal to the row request.

      ModelInfo newInfo = new ModelInfo();
      ModelInfo.copyInfo(newInfo, info);

      // Bind all indexes in the base model.  The model is aware of the index
      // types and converts from agent type to model type to allow for direct
      // comparison.
      String [] indexNames = getIndexNames();
      for (int i = 0; i < indexNames.length; i++) {
        // modelIndexes must hold a value for every model index. get checks this before calling.
        newInfo.add(indexNames[i], modelIndexes[i]);
      }

      OID rep = getSnmpRowID(newInfo);
      OID requestedRowOID = getRowID(modelIndexes);

      if (rep != null && requestedRowOID != null) {

        synchronized (cache) {
          ModelInfo [] modelInfos = (ModelInfo []) cache.get(rep);
          // Null needed to handle garbage collection.
          if (modelInfos != null) {
            for (int i = 0; i < modelInfos.length; i++) {
              ModelInfo modInfoCheck = modelInfos[i];
              OID currentRowOID = getRowID(modInfoCheck); 
              // The cached object itself is returned, and get copies its values into info.
              if (requestedRowOID.compareTo(currentRowOID) == 0) {
                // We have an exact match.  Search is done.
                return modInfoCheck;
              }
            }
          }
        }

      }

    }

    // No match was found.  Return null, let calling routine handle it.
    return null;
  }

  /**
   * getNext version of the above method.  This method fixes the inherited
   * behavior to allow for the actual data values to mean something during
   * a GetNext operation.
   */
  private ModelInfo retrieveNextCacheInfo(ModelInfo info, LocalModel mod, boolean returnException, CacheResult result) {

    Cache cache = null;

    synchronized (cacheLock) {
      cache = getCache(mod);
    }

    // GET_NEXT_SNMP_ROW is the default, including when no cache exists for the device.
    if (result != null) {
      result.result = GET_NEXT_SNMP_ROW;
    }
    if (cache != null) {

      // Find an exact match for the current row request.  This will find a mapped
      // row with all values equal to the row request.
      OID rep = this.getSnmpRowID(info);
      OID requestedRowOID = this.getRowID(info);
      if (rep != null && requestedRowOID != null) {

        synchronized (cache) {
          ModelInfo [] modelInfos = (ModelInfo []) cache .get(rep);
          // Null needed to handle garbage collection.
          if (modelInfos != null) {
            // Stops one short because the last cached row has no successor here. The row after it
            // belongs to the next SNMP row and comes from the agent walk.
            for (int i = 0; i < modelInfos.length - 1; i++) {
              ModelInfo modInfoCheck = modelInfos[i];
              OID currentRowOID = getRowID(modInfoCheck); 
              if (requestedRowOID.compareTo(currentRowOID) == 0) {
                // We have an exact match.  Search the next entry.
                // Don't return an index entry that contains less information
                // than the original.
                ModelInfo newInfo = modelInfos[i + 1];
                // The next row must hold every item in info. Otherwise the caller refreshes, or,
                // with returnException set, this fails and lists the ids the next row lacks.
                if (ModelInfo.isSubSet(newInfo, info) == false) {
                  if (returnException == false) {
                    if (result != null) {
                      result.result = REFRESH_SNMP_ROW;
                    }
                    return null;
                  } else {
                    Object [] diff = Set.difference(getIDArray(info), getIDArray(newInfo));
                    String ids = "";
                    for (int j = 0; j < diff.length; j++) {
                      if (j != diff.length - 1) {
                        ids = ids + diff[j] + ", ";
                      } else {
                        ids = ids + diff[j];
                      }
                    }
                    throw new RuntimeException("RowMultiplyMapper did not map all values requested in ModelInfo.  Missing ids are " + ids + ".");
                  }
                }
                return newInfo;
              }
            }
          } else {
            // Return null and refresh.
            if (result != null) {
              // An absent entry asks the caller to re-read the SNMP row.
              result.result = REFRESH_SNMP_ROW;
            }
            return null;
          }

        }

      }

    }

    // No match was found.  Return null, let calling routine handle it.
    return null;
  }

  public Object rowAdded(Object mod, OID rep) {

    // When model and SNMP indexes are the same length, each SNMP row is one model row and the
    // superclass handles it.
    if (this.getIndexNames().length == this.getSnmpIndexNames().length) {
      return super.rowAdded(mod, rep);
    } else {
      // The model has more index elements then the SNMP device.  Need to use the
      // index elements that are available.

      ModelInfo mi = new ModelInfo();
      LocalModel sm = (LocalModel) mod;
      try {
        this.extractSnmpIndexFromOID(mi, rep);
      } catch (Exception e) {
        // row/OID was invalid/deleted.  Since we are missing a full row id,
        // we can't construct a row id to resolve them.  Need to return.
        System.err.println("Unable to extract index from OID " + rep);
        return null;
      }

      // This SNMP row ID, not a model row ID, is what gets returned.
      OID modelSnmpRowID = this.getSnmpRowID(mi);
      // If we had a previous valid (SNMP) Index, repackage that new data with
      // the new index.
      String [] indexNames = getIndexNames();
      for (int i = 0; i < indexNames.length; i++) {
        if (mi.get(indexNames[i]) == null) {
          mi.add(indexNames[i]);
        }
      }
      // Reads and maps the SNMP row. This also caches a multi-row result for the walk below.
      this.get(mi, sm, this.getIndexFromInfo(mi), sm.getContext());
      
      OID mappedRowOID = getRowID(mi);
      if (mappedRowOID != null) {
        ModelInfo current = mi;
        // Requests each mapped row in cached order. The walk ends at the last cached row, or after
        // one pass when nothing was cached.
        do {
          ModelInfo req = new ModelInfo();
          ModelInfo.copyInfo(req, current);
          this.getRowRequest(sm, req);
          // Cycle through the row table to invoke all possible rows.
          current = retrieveNextCacheInfo(req, sm, true, null);
        } while (current != null);
      }

      return modelSnmpRowID;
    }

  }

  /**
   * Replaces any earlier cache for this class at the same address. mod must be non-null.
   */
  private synchronized void setCache(LocalModel mod, Cache cache) {
    Hashtable deviceCache = null;
    String address = mod.getContext().getAddress();
    if (deviceCaches == null) {
      deviceCaches = new Hashtable(5);
    } else {
      deviceCache = (Hashtable) deviceCaches.get(address);
    }
    if (deviceCache == null) {
      deviceCache = new Hashtable(5);
    }
    deviceCache.put(this.getClass().getName(), cache);
    deviceCaches.put(address, deviceCache);
  }

  public void startMonitor(LocalModel mod, Serializable [] instances, InstrumentationContext ic) {

    Serializable [] subIndex = null;

    // Picks the SNMP index values out of the model instances by position. The SNMP index names
    // must appear in the same order among the first model index names. Unmatched slots stay null.
    if (instances != null) {
      String [] indexIds = this.getSnmpIndexNames();
      String [] currentIndexIds = this.getIndexNames();
      subIndex = new Serializable[indexIds.length]; 
      int index = 0;
      for (int i = 0; i < instances.length && i < subIndex.length; i++) {
        // Check for index1 = index1, index2 = index2, etc...
        if (currentIndexIds[i].equals(indexIds[index])) {
          subIndex[index] = instances[i];
          index++;
          if (index == indexIds.length) {
            break;
          }
        }
      }
    }

    // Note: May be passing superset of indexs so can not use the full
    // instance array here.
    super.startMonitor(mod, subIndex, ic);

  }

  public void startTableMonitor(LocalModel mod, Serializable [] instances, InstrumentationContext ic) {

    boolean doTableMonitor = false;
    String [] snmpIndexNames = getSnmpIndexNames();
    // With no SNMP indexes the device table is a single SNMP row, so that row is monitored
    // directly.
    if (snmpIndexNames.length == 0) {
      doTableMonitor = true;
    } else {
      doTableMonitor = false;
    }
    Serializable [] subIndex = null;
    if (instances != null) {
      String [] indexIds = getIndexNames();
      Serializable [] tempSubIndex = new Serializable[instances.length];
      int index = 0;
      outer:
      for (int i = 0; (i < instances.length && i < snmpIndexNames.length); i++) {
        // Check for index1 = index1, index2 = index2, etc...
        if (indexIds[i].equals(snmpIndexNames[index]) == true) {
          tempSubIndex[index] = instances[i];
          index++;
          if (index == snmpIndexNames.length) {
            break outer;
          }
        } else {
          // Do nothing.  This may be a part of a join.
        }
      }
      // A single SNMP row is monitored only when every SNMP index is found among the leading model
      // indexes. Otherwise the superclass table monitor runs on the partial index.
      if (index == snmpIndexNames.length) {
        doTableMonitor = true;
      } else {
        doTableMonitor = false;
      }
      subIndex = new Serializable[index];
      for (int j = 0; j < index; j++) {
        subIndex[j] = tempSubIndex[j];
        if (subIndex[j] == null) {
          System.out.println("here");
        }
      }
    }

    // The get fills in the model rows for that SNMP row as soon as monitoring starts.
    if (doTableMonitor == true) {
      startMonitor(mod, subIndex, ic);
      get(new ModelInfo(), mod, subIndex, ic);
    } else {
      // Note: we may be passing a subindex.  There is no guarantee
      // that getNext will operate correctly with the extra index elements
      // (any work done on them, order, etc.)
      super.startTableMonitor(mod, subIndex, ic);
    }
     
  }

  /**
   * Out parameter through which retrieveNextCacheInfo reports REFRESH_SNMP_ROW or
   * GET_NEXT_SNMP_ROW.
   */
  private class CacheResult {
    int result = 0;
  }
}
