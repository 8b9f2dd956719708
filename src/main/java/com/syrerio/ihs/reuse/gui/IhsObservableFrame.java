package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.util.IhsObservable;

import java.util.Observer;

/**
 * A tabbing frame that can be observed: observers are kept by one IhsObservable, as the Swing
 * frames (IhsJBaseFrame) do.
 */
public class IhsObservableFrame extends IhsTabFrame
{
   private IhsObservable observableObj_ = new IhsObservable();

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
}
