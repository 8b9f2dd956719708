/*
 * Manages one named child model of a parent LocalModel, as described by its ComponentMetadata.
 * getModel creates the child lazily on its first call, either through a named factory or, when the
 * precondition holds, as a new LocalModel whose instrumentation and index contexts may be
 * switched; it can also redirect to the top-level model's component of the same name. After that
 * first call, each checkConfig re-evaluates whether the child should exist and creates, refreshes
 * or disposes it, reporting creations and removals to the parent. dispose releases the child and
 * detaches this component from the parent.
 */
package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.RemoteModelImpl;
import ibm.nways.jdm.common.SingleInstanceFactory;

class LocalComponent  {



private String componentName;
private ComponentMetadata meta;
private LocalModel parent;
private LocalModel model;
/**
 * Set by the first getModel call; checkConfig does nothing until then, and getModel never retries
 * creation once it is set, even if that attempt produced null.
 */
private boolean triedToGet;
/**
 * Switched context made once by the ContextSwitcher and reused whenever the child is re-created.
 */
private InstrumentationContext newContext;
/**
 * Consecutive timeout results seen while a child exists; reset when the child is confirmed,
 * removed or disposed.
 */
private int numberOfTimedOut = 0;

public LocalComponent(ComponentMetadata meta, LocalModel parent) {

   this.componentName = meta.componentName;
   this.meta = meta;
   this.parent = parent;
   this.model = null;
   this.triedToGet = false;
   
}

public void checkConfig() {
        
   int toBeCreated;
   
   if(triedToGet) {

      if(meta.viaFactory) {

       AbstractModelFactory factory = (AbstractModelFactory)SingleInstanceFactory.getInstance(meta.factoryName);

       // shouldItBeThere returns 1 for present, 0 for absent and 2 for a timeout; any other value
       // leaves the child unchanged.
       toBeCreated = factory.shouldItBeThere(parent);
       if(toBeCreated == 1) {
          if (model == null) {
             model = factory.create(parent);
             parent.sendConfigChange(model,meta.componentName);
             if(meta.usedForStatus) parent.addStatusComponent(meta.componentName);
          }
          // Runs for both a new and an existing child, so configuration checks recurse down the
          // model tree.
          model.checkConfig();
          numberOfTimedOut = 0;
       } else if(toBeCreated == 0) {

          if(model != null) {
            parent.sendConfigChange(model,meta.componentName);
            if(meta.usedForStatus) parent.removeStatusComponent(meta.componentName);
            model.reallyDispose();
            model = null;
            numberOfTimedOut = 0;
          }
       } else if (toBeCreated == 2) {
          System.out.println("Timeout detected on factory");
          if (model != null) {
            // The child survives four timeouts in a row: counts 0 to 3 only increment, and the
            // fifth consecutive timeout, seeing 4, disposes it and resets the count.
            if (numberOfTimedOut == 4) {
               if(meta.usedForStatus) parent.removeStatusComponent(meta.componentName);
               model.reallyDispose();
               numberOfTimedOut = 0;
               parent.sendConfigChange(model,meta.componentName);
               model = null;
            } else {
               numberOfTimedOut++;
            }
          }
       }
      } else {
         // Relies on getModel having set model, since no creation condition applies here.
         if(!meta.createIf) {
            model.checkConfig();
         } else {
            // evaluate2 on "<componentName>.Precondition" gives 1 for present and 2 for a timeout;
            // unlike the factory path, every other value counts as absent.
            toBeCreated = parent.evaluate2(meta.componentName + ".Precondition");
            if(toBeCreated == 1) {
               numberOfTimedOut = 0;
               if(model == null) {
                  InstrumentationContext originalContext = parent.context;
                  InstrumentationContext context = originalContext;
                  if(meta.contextSwitches) {
                     // The switcher is asked only once; its context is cached in newContext and
                     // reused if the child is disposed and later re-created.
                     if(newContext == null) {
                        ContextSwitcher switcher = (ContextSwitcher)SingleInstanceFactory.getInstance(meta.contextSwitcherClassName);
                        newContext = switcher.createNewContext(parent.context,parent,parent.getIndexes());
                     }
                     context = newContext;
                  }
                  IndexContext theIndexContext = parent.getIndexContext();
                  // Only nested tables inherit the parent's index context; an index-context
                  // switcher may then derive a new one, starting from null for a component that is
                  // not nested.
                  if(!meta.nestedTable) {
                     theIndexContext = null;
                  }
                  if(meta.indexContextSwitches) {
                     IndexContextSwitcher indexSwitcher = (IndexContextSwitcher)SingleInstanceFactory.getInstance(meta.indexContextSwitcher);
                     theIndexContext = indexSwitcher.createNewIndexContext(theIndexContext,parent);
                  }
                  // Names beginning with "_" or "HandCoded" take their remote model from a
                  // hand-coded class instead of a row lookup.
                  boolean mustGuessHandcoded = componentName.startsWith("_")   ||
                  componentName.startsWith("HandCoded") ;
                  model = new LocalModel(meta.instrClassName,context,theIndexContext,parent.toplevel);
                  if(mustGuessHandcoded) {
                     useHandcodedModel(model);
                  } else if(meta.nestedTable && model.getIndexes() != null) {
                     // a fully indexed nested table resolves directly to its row
                     int[] types = model.getInstr().getIndexTypes();
                     // Example: with two index types and two known indexes, the table model is
                     // replaced by the row those indexes select; with only one index, the table
                     // model is kept.
                     if(types != null && model.getIndexes().length == types.length) {

                        model = model.getRow(model.getIndexOID(),model.getIndexes());

                     }
                  }

                  // The parent is notified of the new child and, for status components, adds the
                  // name to its status list.
                  parent.sendConfigChange(model,meta.componentName);
                  if(meta.usedForStatus) parent.addStatusComponent(meta.componentName);
               }
               model.checkConfig();
            } else if(toBeCreated == 2) {
               if (model != null) {
                  if (numberOfTimedOut == 4) {
                     if(meta.usedForStatus) parent.removeStatusComponent(meta.componentName);
                     model.reallyDispose();
                     numberOfTimedOut = 0;
                     parent.sendConfigChange(model,meta.componentName);
                     model = null;
                  } else {
                     numberOfTimedOut++;
                  }
               }
            } else {
               // Any result other than 1 or 2 disposes an existing child at once and resets the
               // timeout count.
               if(model != null) {
                  if(meta.usedForStatus) parent.removeStatusComponent(meta.componentName);
                  model.reallyDispose();
                  numberOfTimedOut = 0;
                  parent.sendConfigChange(model,meta.componentName);
                  model = null;
               }
            }
         }
      }

   }

}

/**
 * Reads the model under the lock but disposes it outside the lock; completely selects
 * reallyDispose over dispose, and the component is removed from the parent even when no child
 * exists.
 */
public void dispose(boolean completely){

   LocalModel mymod = null;
   synchronized (this) {
      mymod = model;
   }

   if(mymod != null) {
      if(completely) {
         mymod.reallyDispose();
      } else {
         mymod.dispose();
      }
   }

   parent.removeComponent(this);
}

/**
 * Loads instrClassName+"ModelImpl" as the remote model of a hand-coded component ("_" or "HandCoded").
 */
private void useHandcodedModel(LocalModel theModel) {
   // On any failure the stack trace is printed and remoteModel is set to null.
   try {
   RemoteModelImpl rimpl = (RemoteModelImpl)Class.forName(meta.instrClassName+"ModelImpl").newInstance();
   // Both interfaces are optional: a HandcodedModel is bound to the local model, and a
   // NeedsParentsInstrType receives the parent's instrumentation class name.
   if(rimpl instanceof HandcodedModel) {
      ((HandcodedModel)rimpl).initLocalModel(theModel);
   }
   if(rimpl instanceof NeedsParentsInstrType) {
      NeedsParentsInstrType theRimpl = (NeedsParentsInstrType)rimpl;
      theRimpl.useParentsInstrType(parent.instr.getClass().getName());
   }
   theModel.remoteModel = rimpl;
   } catch (Exception e) { e.printStackTrace(); theModel.remoteModel = null; }
}

/**
 * The whole body holds this component's lock, so concurrent first calls create only one child.
 */
public LocalModel getModel() {
   LocalModel theModel = null;
   synchronized (this) {
      // Redirects to the top-level component of the same name only when the parent is not the top
      // level and the top-level metadata pool has a "_COMPONENT.<name>" entry; the redirected
      // model is not stored here.
      boolean expandToplevel = meta.getFromTopLevel;
      if(expandToplevel && (parent != parent.toplevel)) {
         expandToplevel = parent.toplevel.instr.metadataPool.get("_COMPONENT." + meta.componentName) != null;
      } else {
         expandToplevel = false;
      }
      if(expandToplevel) {

         return parent.toplevel.getComponent(meta.componentName);

      } else {
         if(!triedToGet && (model == null)) {
            triedToGet = true;

            // The factory path creates without asking shouldItBeThere; presence is first checked
            // by a later checkConfig.
            if(meta.viaFactory) {
                theModel = ((AbstractModelFactory)SingleInstanceFactory.getInstance(meta.factoryName)).create(parent);
            } else {

                boolean isThere = true;
                // A false precondition leaves the child null until checkConfig later finds it
                // present and creates it.
                if(meta.createIf) isThere = parent.evaluate(meta.componentName+".Precondition");


               if(isThere) {
                     InstrumentationContext originalContext = parent.context;
                     InstrumentationContext context = originalContext;

                     if(meta.contextSwitches) {
                        if(newContext == null) {
                           ContextSwitcher switcher = (ContextSwitcher)SingleInstanceFactory.getInstance(meta.contextSwitcherClassName);
                           newContext = switcher.createNewContext(parent.context,parent,parent.getIndexes());
                        }
                        context = newContext;
                     }
                     IndexContext theIndexContext = parent.getIndexContext();
                     if(!meta.nestedTable) {
                        theIndexContext = null;
                     }
                     if(meta.indexContextSwitches) {
                        IndexContextSwitcher indexSwitcher = (IndexContextSwitcher)SingleInstanceFactory.getInstance(meta.indexContextSwitcher);
                        theIndexContext = indexSwitcher.createNewIndexContext(theIndexContext,parent);
                     }

                     boolean mustGuessHandcoded = componentName.startsWith("_")   ||
                     componentName.startsWith("HandCoded") ;

                     theModel = new LocalModel(meta.instrClassName, context,theIndexContext,parent.toplevel);
                     // Unlike checkConfig, this path neither notifies the parent nor registers a
                     // status component when it creates the child.
                     if(!mustGuessHandcoded) {
                        if(meta.nestedTable && theModel.getIndexes() != null) {
                           // a fully indexed nested table resolves directly to its row
                           int[] types = theModel.getInstr().getIndexTypes();
                           if(types != null && theModel.getIndexes().length == types.length) {

                              theModel = theModel.getRow(theModel.getIndexOID(),theModel.getIndexes());

                           }
                        }
                     } else {
                        useHandcodedModel(theModel);
                     }



               } else {
                  theModel = null;
               }

            }

            // Stored even when null, so getModel will not retry creation; from here on, only
            // checkConfig can create the child.
            model = theModel;

         } else {
            theModel = model;
         }

         return theModel;
      }
   }
}


}
