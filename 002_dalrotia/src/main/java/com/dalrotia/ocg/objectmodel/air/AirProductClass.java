/*
 * A cabin product class that adds an ordered list of ClassOfService entries. The list is created
 * only on first insertion, and every accessor treats a missing list as an empty one. Visiting
 * walks the superclass's children and then each list element. Cloning copies the list container
 * but shares its elements. Equality and hashing treat a null list and an empty list as the same.
 * Externalized data is appended after the superclass's own, as a null flag, a count, and one
 * presence flag per element so that null entries survive the round trip.
 */
package com.dalrotia.ocg.objectmodel.air;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class AirProductClass  extends com.dalrotia.ocg.objectmodel.common.journey.CabinProductClass implements Division,com.dalrotia.ocg.objectmodel.common.journey.ResultProductClass, Entity {

   /*
    * Association roles 
    */
   
   private List classOfServiceList;
   /**
    * Returns 0 when the list has never been created.
    */
   public int getClassOfServiceListSize() {
      if (classOfServiceList == null) {
         return 0;
      }
      else {
         return classOfServiceList.size();
      }
   }
      
   public boolean isClassOfServiceListEmpty() {
      if (classOfServiceList == null) {
         return true;
      }
      else {
         return classOfServiceList.isEmpty();
      }
   }
      
   /**
    * Empties the existing list but keeps the list object, so the list stays non-null afterwards.
    */
   public void clearClassOfServiceList() {
      if (classOfServiceList == null) {
         return;
      }
      classOfServiceList.clear();
   }
  
   public boolean containsClassOfService(ClassOfService value) {
      if (classOfServiceList == null) {
         return false;
      }
      else {
         return classOfServiceList.contains(value);
      }
   }
   
   /**
    * Returns the shared empty iterator when no list exists. Otherwise it returns the list's live
    * iterator, so removing through it changes this product class.
    */
   public Iterator getClassOfServiceListIterator() {
      if (classOfServiceList == null) {
         return EmptyIterator.getInstance();
      }
      else {
         return classOfServiceList.iterator();
      }
   }
   
   /**
    * Creates the list lazily on first add. Duplicates and null are accepted, and ArrayList.add
    * returns true.
    */
   public boolean addClassOfService(ClassOfService component) {
      if (classOfServiceList == null) {
         classOfServiceList = new ArrayList();
      }
      return classOfServiceList.add(component);
   }
   
   /**
    * Removes the first element that equals the argument, if one exists.
    */
   public boolean removeClassOfService(ClassOfService component) {
      if (classOfServiceList == null) {
         return false;
      }
      return classOfServiceList.remove(component);
   }
   
   /**
    * With no list, any index throws, just as it would on an empty list.
    */
   public ClassOfService getClassOfServiceAt(int index) {
      if (classOfServiceList == null) {
         throw new IndexOutOfBoundsException();
      }
      return (ClassOfService)classOfServiceList.get(index);
   }
   
   /**
    * With no list, only index 0 is valid, matching what an empty ArrayList allows. Index 1, for
    * example, throws before any list is created.
    */
   public void addClassOfServiceAt(int index, ClassOfService component) {
      if (classOfServiceList == null) {
         if (index != 0) {
           throw new IndexOutOfBoundsException();
         }
         classOfServiceList = new ArrayList();
      }
     classOfServiceList.add(index, component);
   }
   
   public ClassOfService removeClassOfServiceAt(int index) {
      if (classOfServiceList == null) {
        throw new IndexOutOfBoundsException();
      }
      return (ClassOfService)classOfServiceList.remove (index);
   }
   
   /**
    * Collections.sort is stable. A null comparator sorts by the elements' natural ordering.
    */
   public void sortClassOfServiceList(Comparator comparator) {
      if (classOfServiceList == null) {
        return ;
      }
      Collections.sort(classOfServiceList, comparator);
   }
   
   
   
   public void accept(Visitor visitor){
      if (visitor == null){
         return;
         }
      if (visitor.visit(this) == false) {
         return;
         }
   
   
      visitChildren(visitor);
   }
   
   /**
    * Superclass children are visited first, then the elements in list order. Null entries are
    * skipped.
    */
   public void visitChildren(Visitor visitor){
      super.visitChildren(visitor);
   
   
      if (classOfServiceList != null) {
         for (Iterator it = classOfServiceList.iterator(); it.hasNext(); ) {
            Visitable child = (ClassOfService)it.next();
            if (child != null) {
               child.accept(visitor);
            }
         }
      }
   }
   
   /**
    * Calls the list's own public clone method reflectively. For an ArrayList this gives a new list
    * holding the same ClassOfService objects. Any failure in that call is rethrown as
    * CloneNotSupportedException.
    */
   public Object clone()throws CloneNotSupportedException {
      AirProductClass copy = (AirProductClass)super.clone();
      if (classOfServiceList != null) {
          try{
              copy.classOfServiceList = (List)classOfServiceList.getClass().getMethod("clone",new Class[0]).invoke(classOfServiceList,new Object[0]);
          }
          catch(Exception ex){
              throw new CloneNotSupportedException(ex.getMessage());
          }
      }
      return copy;
   }
   
   public boolean equals(Object object){
   if ((object == null)||!(object instanceof AirProductClass))
   return false;
   boolean eq = super.equals(object);
   AirProductClass other = (AirProductClass)object;
   
      // a null list counts as equal to an empty one
      if (classOfServiceList == null){
         // For example, if this list was never created and the other one is empty, the lists count
         // as equal.
         eq = eq && (other.classOfServiceList == null || other.classOfServiceList.isEmpty());
         }
      else if (other.classOfServiceList == null){
         eq = eq && (classOfServiceList == null || classOfServiceList.isEmpty());
         }
      else {
         // When both lists exist, List.equals compares them element by element, so order matters.
         eq = eq && classOfServiceList.equals(other.classOfServiceList);
         }
   return eq;
   }
   
   public int hashCode()  {
   int hc = super.hashCode();
      // An empty list adds 0, the same as a null list, which keeps hashCode consistent with
      // equals.
      hc += (classOfServiceList!=null && !classOfServiceList.isEmpty()? classOfServiceList.hashCode() : 0);
   return hc;
   }
   
      
   public void readExternal(java.io.ObjectInput in)
      throws java.io.IOException, ClassNotFoundException {
      // Superclass data comes first in the stream, so it must be read first, matching
      // writeExternal.
      super.readExternal(in);

      byte[] nullOrNotNull = new byte[1];
      in.readFully(nullOrNotNull);

      if ((nullOrNotNull[0] & 1) == 0) {
         // Elements read from the stream are added to whatever the list already holds.
         if (classOfServiceList == null){
            classOfServiceList = new ArrayList();
         }
         // The layout is a count, then for each element a boolean presence flag, then the object
         // if present. For example, [a, null] is written as 2, true, a, false.
         int classOfServiceListLength = in.readInt();
         for (int i = 0; i < classOfServiceListLength; ++i) {
            boolean b = in.readBoolean();
            if (b) {
               ClassOfService classOfService = (ClassOfService)in.readObject();
               classOfServiceList.add(classOfService);
            }
            else
               classOfServiceList.add(null);
         }
      }
      else
         classOfServiceList = null;
   } //end readExternal
   
   public void writeExternal(java.io.ObjectOutput out)
      throws java.io.IOException{
      // Superclass data is written first, and readExternal relies on this order.
      super.writeExternal(out);

      byte nullOrNotNull[] = new byte[1];
      if (classOfServiceList == null)
         nullOrNotNull[0] |= 1;
      out.write(nullOrNotNull);
      if (classOfServiceList != null) {
         out.writeInt(classOfServiceList.size());
         for (Iterator it = classOfServiceList.iterator(); it.hasNext();) {
            ClassOfService classOfService = (ClassOfService)it.next();
            boolean b = classOfService != null;
            out.writeBoolean(b);
            if (b) {
               out.writeObject(classOfService);
            }
         }
      }
   } //end writeExternal
}
