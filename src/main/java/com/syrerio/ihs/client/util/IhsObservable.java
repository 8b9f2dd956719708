/*
 * Observable whose setChanged and clearChanged are made public, so any caller can mark it changed
 * before notifyObservers.
 */
package com.syrerio.ihs.client.util;

import java.util.Observable;

public class IhsObservable extends Observable
{
	//Constructor
	 public IhsObservable()
	 {
	 }

	 // setChanged
	 public void setChanged()
	 {
	 	super.setChanged();
	 }

	 // clearChanged
	 public void clearChanged()
	 {
	    super.clearChanged();
	 }
}
