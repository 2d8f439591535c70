package com.dalrotia.ocg.util.api;

import java.io.Serializable;

/**
 * Synchronized counter used to number the calls
 * 
 */
public class VerbCallsCounter implements Serializable
{
   /** Serial Version UID */
   private static final long serialVersionUID = 473142797279409187L;

   /** counter */
   private int counter;

   /**
    * Method to get the counter
    * 
    * @return the actual counter.
    */
   public synchronized int getCurrentValue()
   {
      return this.counter;
   }

   /**
    * Method to get and increase automatically the counter
    * 
    * @return the incremented counter value.
    */
   public synchronized int getNextValue()
   {
      // Pre-increment: the first call returns 1.
      return ++this.counter;
   }

   /**
    * Method to get and decrease automatically the counter
    * 
    * @return the decremented counter value.
    */
   public synchronized int getPreviousValue()
   {
      // Nothing stops the value from going below zero.
      return --this.counter;
   }
}
