package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.util.IhsObservable;

import java.util.Observer;

/**
 * A tabbing frame that can be observed: every observer call is forwarded to one IhsObservable,
 * as the Swing frames (IhsJBaseFrame) do.
 */
public class IhsObservableFrame extends IhsTabFrame
{
   private IhsObservable observableObj_ = new IhsObservable();

   public IhsObservableFrame()
   {
      super();
   }

   public IhsObservableFrame(String title)
   {
      super(title);
   }

   public void addObserver(Observer observer)
   {
      observableObj_.addObserver(observer);
   }

   public void deleteObserver(Observer observer)
   {
      observableObj_.deleteObserver(observer);
   }

   public void deleteObservers()
   {
      observableObj_.deleteObservers();
   }

   public int countObservers()
   {
      return observableObj_.countObservers();
   }

   public void setChanged()
   {
      observableObj_.setChanged();
   }

   public void clearChanged()
   {
      observableObj_.clearChanged();
   }

   public boolean hasChanged()
   {
      return observableObj_.hasChanged();
   }

   public void notifyObservers()
   {
      observableObj_.notifyObservers();
   }

   public void notifyObservers(Object arg)
   {
      observableObj_.notifyObservers(arg);
   }
}
