package com.syrerio.ihs.reuse.gui;

/**
 * Circular Queue 
 */
public class IhsCircQueue {

  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Vendor\n" + "5697-GEM\n" + "(c)Example Vendor 1997,2001\n" + "All rights reserved";

  // First element in the q
  private QElement head_ = null; 
  // Last element in the q. 
  private QElement tail_ = null; 
  // Current Element in q
  private QElement current_ = null;
  // Number of elements in the q
  private int count_ = 0;

  /**
   * Add another object to the next of the list. 
   * @param   element  the object to add
   */
  public synchronized void addElement(Object element) {

    // Adding always moves current to the new element.
    current_ = new QElement(element, tail_, head_);

    // The first element added becomes tail_ and stays there until it is removed. head_ is always
    // the most recently added element.
    if (tail_ == null) {
      tail_ = current_;
    } 

    head_ = current_;
    // The oldest element's prev_ points to the newest, so getPrev from tail_ reaches head_.
    tail_.prev_ = current_;

    count_ ++;
  }

  /**
   * Needs at least one element; current_ is null when the queue is empty.
   */
  public Object getCurrent() {
    return(current_.element_);
  }

  /**
   * Get the next object on the queue
   */
  public Object getNext() {
    current_ = current_.next_;
    return(current_.element_);
  }

  /**
   * Get the previous object on the queue
   */
  public Object getPrev() {
    current_ = current_.prev_;
    return(current_.element_);
  }

  public boolean isElement(Object element) {
    // Walks exactly count_ steps from current and then restores it, so the caller's position is
    // unchanged.
    QElement temp = current_;
    boolean result = false;

    for (int i=0; i<count_; i++) {
      if (element.equals(current_.element_)) {
        result = true;
        break;
      }
      getNext();
    }

    current_ = temp;

    return(result);
  }

  /**
   * Remove the specified element from this IhsCircQueue.
   *
   * @param   element  the element to remove
   */
  public synchronized boolean removeElement(Object element) {

    // The search starts at current and moves it. A match resets current to tail_, while a miss
    // leaves current where the walk stopped.
    for (int i=0; i<count_; i++) {
      if (element.equals(current_.element_)) {
        // The last remaining element empties the queue completely.
        if (count_ > 1) {
          current_.prev_.next_ = current_.next_;
          current_.next_.prev_ = current_.prev_;
          if (tail_ == current_) {
            tail_ = current_.next_;
          }
          if (head_ == current_) {
            head_ = current_.prev_;
          }
          count_ --;
        }
        else {
          tail_     = null;
          head_     = null;
          current_  = null;
          count_    = 0;
        }
        resetQueue();
        return(true);
      }
      getNext();
    }

    return (false);
  }

  /** 
   * Reset the queue
   */
  public Object resetQueue() {
    // Returns to the first-added element, or null when empty.
    current_ = tail_;

    if (current_ == null) {
      return(null);
    }
    return(current_.element_);
  }

  /**
   * Set the current object
   */
  public void setCurrent(Object element) {

    // If no element matches, current is left where the count_-step walk ended.
    for (int i=0; i<count_; i++) {
      if (element.equals(current_.element_)) {
        break;
      }
      getNext();
    }
  }

  /**
   * Returns the current number of components in this IhsCircQueue.
   *
   * @return	the number of components in this IhsCircQueue
   */
  public int size() {
    return(count_);
  }
}
