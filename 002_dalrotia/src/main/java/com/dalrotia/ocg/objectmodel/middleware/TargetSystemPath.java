/*
 * A target system given as an ordered list of system name strings, on top of the alternative and
 * subsystems kept by TargetSystem. The list is created lazily on the first add. Accessors treat a
 * null list like an empty one, except index access, which throws. equals and hashCode also treat
 * null and empty as the same. The stream form appends a list section after the fields the
 * superclass writes, so readExternal must read them back in that same order.
 */
package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class TargetSystemPath extends TargetSystem implements Entity {
   /**
    * Raw list of String entries. It stays null until addSystem or addSystemAt first needs it, and
    * it may hold null entries and duplicates.
    */
   private List systems;
   
   public int getSystemsSize(){
      if(this.systems == null){
         return 0;
      }
      return this.systems.size();
   }
   
   public boolean isSystemsEmpty(){
      if(this.systems == null){
         return true;
      }
      return this.systems.isEmpty();
   }
   
   public void clearSystems(){
      if(this.systems == null){
         return;
      }
      this.systems.clear();
   }
   
   public boolean containsSystem(String system){
      if(this.systems == null){
         return false;
      }
      return this.systems.contains(system);
   }
   
   /**
    * With no list yet, this returns the iterator from EmptyIterator.getInstance() rather than
    * allocating a list.
    */
   public Iterator getSystemsIterator(){
      if(this.systems == null){
         return EmptyIterator.getInstance();
      }
      return this.systems.iterator();
   }
   
   public boolean addSystem(String system){
      if(this.systems == null){
         this.systems = new ArrayList();
      }
      return this.systems.add(system);
   }
   
   public boolean removeSystem(String system){
      if(this.systems == null){
         return false;
      }
      return this.systems.remove(system);
   }
   
   /**
    * A null list throws IndexOutOfBoundsException for any index, as an empty list would.
    */
   public String getSystemAt(int index){
      if(this.systems == null){
         throw new IndexOutOfBoundsException();
      }
      return (String) this.systems.get(index);
   }
   
   /**
    * Only index 0 is valid when no list exists yet, which matches what add accepts on an empty
    * list. For example, addSystemAt(1, s) on a fresh object throws.
    */
   public void addSystemAt(int index, String system){
      if(this.systems == null){
         if(index != 0){
            throw new IndexOutOfBoundsException();
         }
         this.systems = new ArrayList();
      }
      this.systems.add(index, system);
   }
   
   public String removeSystemAt(int index){
      if(this.systems == null){
         throw new IndexOutOfBoundsException();
      }
      return (String) this.systems.remove(index);
   }
   
   /**
    * Collections.sort with a null comparator falls back to the strings' natural order.
    */
   public void sortSystems(Comparator cmp){
      if(this.systems == null){
         return;
      }
      Collections.sort(this.systems, cmp);
   }
   
   public void accept(Visitor visitor){
      if(visitor == null){
         return;
      }
      if(!visitor.visit(this)){
         return;
      }
      visitChildren(visitor);
   }
   
   /**
    * The entries are plain strings, so only the superclass children are visited.
    */
   public void visitChildren(Visitor visitor){
      super.visitChildren(visitor);
      
   }
   
   public Object clone() throws CloneNotSupportedException {
      TargetSystemPath copy = (TargetSystemPath) super.clone();
      
      if(this.systems != null){
         try {
            
            // Invokes the list's public clone by reflection so the copy gets its own list. For an
            // ArrayList this is a shallow copy, which is enough because strings are immutable. A
            // list type without a public clone raises an exception here, which is reported as
            // CloneNotSupportedException.
            copy.systems = (List) this.systems.getClass().getMethod("clone", null).invoke(this.systems, null);
            
         } catch (Exception ex) {
            throw new CloneNotSupportedException(ex.getMessage());
         }
      }
      
      return copy;
   }
   
   public boolean equals(Object object){
      if(object == null || !(object instanceof TargetSystemPath)){
         return false;
      }
      
      boolean eq = super.equals(object);
   
      TargetSystemPath other = (TargetSystemPath) object;
   
      // A null list and an empty list count as equal, so an object whose list was created and then
      // cleared still equals a fresh one.
      if(this.systems == null){
         eq = eq && (other.systems == null || other.systems.isEmpty());
      } else
      if(other.systems == null){
         eq = eq && (this.systems == null || this.systems.isEmpty());
      } else {
         eq = eq && (this.systems.equals(other.systems));
      }
      
      return eq;
   }
   
   public int hashCode(){
      int hc = super.hashCode();
      
      // Adds 0 for both a null and an empty list to stay consistent with equals.
      hc += this.systems == null || this.systems.isEmpty() ? 0 : this.systems.hashCode();
      
      return hc;
   }
   
   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      super.readExternal(in);
      
      byte[] nullOrNotNull = new byte[1];
      in.readFully(nullOrNotNull);
      
      // Bit 1 clear means a list section follows. It holds an int count, then for each entry a
      // boolean presence flag and, if the flag is true, the string object.
      if ((nullOrNotNull[0] & 1) == 0){
         if(this.systems == null){
            this.systems = new ArrayList();
         }
         int systemsLength = in.readInt();
         for (int i = 0; i < systemsLength; i++) {
            boolean b = in.readBoolean();
            if(b){
               String system = (String) in.readObject();
               this.systems.add(system);
            } else {
               this.systems.add((String) null);
            }
         }
      } else {
         this.systems = null;
      }
   }

   public void writeExternal(ObjectOutput out) throws IOException {
      super.writeExternal(out);
      
      byte[] nullOrNotNull = new byte[1];
      if (this.systems == null){
         nullOrNotNull[0] |= 1;
      }
      out.write(nullOrNotNull);
      
      if (this.systems != null){
         // For example, the list ["A", null] is written as count 2, true, "A", false.
         out.writeInt(this.systems.size());
         Iterator it = this.systems.iterator();
         while(it.hasNext()){
            String system = (String) it.next();
            boolean b = system != null;
            out.writeBoolean(b);
            if(b){
               out.writeObject(system);
            }
         }
      }
   }
   
}
