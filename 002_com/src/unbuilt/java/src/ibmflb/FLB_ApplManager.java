/*
 * Tracks the host-screen applications attached to control panels, starting each on its own thread
 * and dropping it when its panel is disposed or it reports closing. startAppl with a name starts a
 * StartAppl thread that calls back into startAppl_. That method loads the class through
 * FLB_ClassLoader, creates an instance and records a HACLApp (panel plus application) in the
 * shared appls Vector. It then registers this manager as listener and calls init with the panel's
 * ECLSession. startAppl with an instance registers it on the caller's thread and leaves only init
 * to the thread.
 */
package src.ibmflb;

import com.ibm.eNetwork.ECL.ECLSession;
import com.welmeno.jct.JctMsgBox;

import java.awt.Image;
import java.util.Vector;

public class FLB_ApplManager implements FLB_NVApplListener
{

   /**
    * Worker thread whose mode is fixed by the constructor used: a name makes run call
    * owner.startAppl_ to load and start the class, an instance makes run only call init on the
    * panel's session.
    */
   public static class StartAppl extends Thread
   {
      private String strAppl;

      private FLB_FlScrControlPanel thePanel;

      private FLB_NVApplInterface inAppl;

      /**
       * True loads applName directly with loadClass, false goes through loadGenericClass; only the
       * name constructor sets it.
       */
      boolean load;

	private final FLB_ApplManager owner;

      public StartAppl(FLB_ApplManager flb_applmanager, String applName, FLB_FlScrControlPanel panel, boolean load)
      {
		owner = flb_applmanager;
	    strAppl = null;
         thePanel = null;
         inAppl = null;
         strAppl = applName;
         thePanel = panel;
         this.load = load;
      }

      public StartAppl(FLB_ApplManager flb_applmanager, FLB_NVApplInterface inAppl, FLB_FlScrControlPanel thePanel)
      {
		 owner = flb_applmanager;
         strAppl = null;
         thePanel = null;
         this.inAppl = null;
         this.inAppl = inAppl;
         this.thePanel = thePanel;
      }

      @Override
	public void run()
      {
         // inAppl is null exactly when the name constructor built this thread, so this test
         // selects the mode.
         if (inAppl == null)
         {
            owner.startAppl_(strAppl, thePanel, load);
         } else
         {
            // In instance mode the entry and listener were already added by
            // startAppl(FLB_NVApplInterface, ...), so only init remains.
            ECLSession eclsession = thePanel.sessScreen.getECLSession();
            inAppl.init(eclsession);
         }
      }
   }

   /**
    * Pairs a panel with the application started on it; dispose matches entries by panel reference,
    * applClosing by application reference.
    */
   public class HACLApp
   {
      public FLB_FlScrControlPanel thePanel;

      public FLB_NVApplInterface inAppl;

      public HACLApp(FLB_FlScrControlPanel thePanel, FLB_NVApplInterface inAppl)
      {
         this.thePanel = null;
         this.inAppl = null;
         this.thePanel = thePanel;
         this.inAppl = inAppl;
      }
   }

   /**
    * HACLApp entries, written by caller threads and by StartAppl threads alike.
    */
   private Vector appls;

   private FLB_NVClient theAppl;

   public FLB_ApplManager(FLB_NVClient theAppl)
   {
      appls = new Vector();
      this.theAppl = theAppl;
   }

   void startAppl(String applName, FLB_FlScrControlPanel panel, boolean load)
   {
      // Returns at once; a load failure is shown by startAppl_ in a message box and never reaches
      // the caller.
      new StartAppl(this, applName, panel, load).start();
   }

   void startAppl_(String applName, FLB_FlScrControlPanel panel, boolean load)
   {
      if (panel == null)
         return;
      FLB_ClassLoader classLoader = new FLB_ClassLoader(theAppl);
      try
      {
         Class appClass;
         if (load) // load the named class directly
            appClass = classLoader.loadClass(applName, true);
            
         else // default is to call a generic class that may load a class
            appClass = classLoader.loadGenericClass(applName);
            
         if (appClass == null)
            return;
         // A failure here or in newInstance, including a class that does not implement
         // FLB_NVApplInterface, throws into the catch below.
         ECLSession eclsession = panel.sessScreen.getECLSession();
         FLB_NVApplInterface nvapplinterface = (FLB_NVApplInterface)appClass.newInstance();
         if (nvapplinterface == null)
            return;
         if (nvapplinterface instanceof FLB_NVApplInterface)
         {
            // The entry is added and the listener registered before init, so an application that
            // closes during init is still found by applClosing.
            appls.addElement(new HACLApp(panel, nvapplinterface));
            nvapplinterface.addListener(this);
            nvapplinterface.init(eclsession);
         }
      } catch (Throwable e)
      {
         JctMsgBox msgbox = new JctMsgBox(theAppl.applFrame, (String)theAppl.FLBrb.handleGetObject("HACLerr"), (String)theAppl.FLBrb.handleGetObject("HACL"), (Image)theAppl.gifTable.get("Question"), 1, true);
         msgbox.setVisible(true);
      }
   }

   boolean startAppl(FLB_NVApplInterface nvapplinterface, FLB_FlScrControlPanel panel)
   {
      // Returns false only for null; true means registered, while init runs later on the new
      // thread.
      if (nvapplinterface == null || !(nvapplinterface instanceof FLB_NVApplInterface))
         return false;
      appls.addElement(new HACLApp(panel, nvapplinterface));
      nvapplinterface.addListener(this);
      new StartAppl(this, nvapplinterface, panel).start();
      return true;
   }

   void dispose(FLB_FlScrControlPanel panel)
   {
      // Iterates a clone so removeElement on appls does not shift the indexes being walked.
      Vector _appls = (Vector)appls.clone();
      for (int i = 0; i < _appls.size(); i++)
      {
         HACLApp app = (HACLApp)_appls.elementAt(i);
         if (app == null || app.thePanel != panel)
            continue;
         FLB_NVApplInterface inAppl = app.inAppl;
         try
         {
            // Errors from closeDown are swallowed so the other applications on the same panel
            // still get closed and removed.
            inAppl.closeDown();
         } catch (Throwable throwable)
         {
         }
         try
         {
            appls.removeElement(app);
         } catch (Exception exception)
         {
         }
      }

   }

   public void applClosing(FLB_NVApplInterface nvapplinterface)
   {
      // Every entry holding this instance is removed, so a duplicate registration is cleared too.
      Vector _appls = (Vector)appls.clone();
      for (int i = 0; i < _appls.size(); i++)
      {
         HACLApp app = (HACLApp)_appls.elementAt(i);
         if (app == null || app.inAppl != nvapplinterface)
            continue;
         try
         {
            nvapplinterface.removeListener(this);
         } catch (Throwable throwable)
         {
         }
         appls.removeElement(app);
      }

   }
}
