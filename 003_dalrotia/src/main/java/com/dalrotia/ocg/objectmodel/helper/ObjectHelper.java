/*
 * Static helpers that walk an Iterator once to search, remove, compare or copy elements, matching
 * either by identity (==) or by equals. Every method consumes the iterators it is given, so
 * callers pass a fresh iterator for each call.
 */
package com.dalrotia.ocg.objectmodel.helper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class ObjectHelper
{

   /**
    * Returns false for a null iterator or element; otherwise compares by identity and stops at the
    * first hit.
    */
   public static <T> boolean containsReference(Iterator<T> it, T element)
   {
      if (it == null || element == null)
      {
         return false;
      }
      while (it.hasNext())
      {
         if (it.next() == element)
         {
            return true;
         }
      }
      return false;
   }


   /**
    * Calls equals on each element, so the iterator must yield no null.
    */
   public static <T> boolean contains(Iterator<T> it, T reference)
   {
      while (it.hasNext())
      {
         if (it.next().equals(reference))
         {
            return true;
         }
      }
      return false;
   }


   /**
    * Removes only the first identical element through the iterator, which therefore has to support
    * remove.
    */
   public static <T> void removeReference(Iterator<T> it, T element)
   {
      while (it.hasNext())
      {
         if (it.next() == element)
         {
            it.remove();
            return;
         }
      }
   }


   public static <T> void remove(Iterator<T> it, T element)
   {
      while (it.hasNext())
      {
         Object o = it.next();
         // Identity is tried first, so a null element matches a null entry without calling equals.
         if (o == element || o.equals(element))
         {
            it.remove();
            return;
         }
      }
   }


   public static <T> boolean equals(Iterator<T> it1, Iterator<T> it2)
   {
      while (it1.hasNext() && it2.hasNext())
      {
         if (!it1.next().equals(it2.next()))
         {
            return false;
         }
      }
      // The loop ends when either side runs out, so the lengths must match too; for example, [a,
      // b] against [a] gives false because only one side has more.
      return it1.hasNext() == it2.hasNext();
   }


   public static <T> boolean equalsBasedOnReferenceEquality(Iterator<T> it1,
      Iterator<T> it2)
   {
      while (it1.hasNext() && it2.hasNext())
      {
         if (it1.next() != it2.next())
         {
            return false;
         }
      }
      return it1.hasNext() == it2.hasNext();
   }


   /**
    * Returns the zero-based position of the first identical element, or -1 after consuming the
    * whole iterator.
    */
   public static <T> int indexOfBasedOnReferenceEquality(Iterator<T> it1,
      T o)
   {
      int index = 0;
      while (it1.hasNext())
      {
         if (it1.next() == o)
         {
            return index;
         }
         index++;
      }
      return -1;
   }


   public static <T> Collection<T> toCollection(Iterator<T> it)
   {
      Collection<T> result = new LinkedList<T>();
      while (it.hasNext())
      {
         result.add(it.next());
      }
      return result;
   }


   public static <T> Collection<T> toCollection(Iterator<T> it,
      int initialSize)
   {
      // Delegates to toList, so the result is an ArrayList presized to initialSize rather than the
      // LinkedList of the one-argument form.
      return toList(it, initialSize);
   }


   public static <T> List<T> toList(Iterator<T> it, int size)
   {
      List<T> result = new ArrayList<T>(size);
      while (it.hasNext())
      {
         result.add(it.next());
      }
      return result;
   }


   public static boolean equalsOrBothNull(Object obj1, Object obj2)
   {
      if (obj1 == null)
      {
         return obj2 == null;
      }
      else
      {
         return obj1.equals(obj2);
      }
   }

}
