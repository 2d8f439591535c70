/*
 * Drains an iterator into a new ArrayList, leaving the iterator exhausted.
 */
package com.dalrotia.ocg.objectmodel.helper.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Helpers on the iterators that the object model entities hand out for their lists.
 */
public final class Iterators {

   /**
    * Utility class, no instance.
    */
   private Iterators() {
   }

   /**
    * Copies the remaining elements of an iterator, in order, into a new list that the caller may
    * change.
    * 
    * @param iterator the iterator, consumed by the call
    * @return the new list of the elements
    */
   @SuppressWarnings("unchecked")
   public static <T> List<T> toList(Iterator<?> iterator) {
      List<T> list = new ArrayList<T>();
      while (iterator.hasNext()) {
         // The cast is unchecked, so an element of the wrong type fails only later, where the
         // caller reads it as T.
         list.add((T) iterator.next());
      }
      return list;
   }
}
