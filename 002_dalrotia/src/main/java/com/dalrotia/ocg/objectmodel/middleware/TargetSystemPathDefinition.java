/*
 * Describes a target system by rules rather than a fixed route: a target system name plus lists of
 * forbidden and required intermediate system names, on top of TargetSystem's alternative and
 * subsystems. Each list has the same lazily created accessor set as TargetSystemPath. A null list
 * acts as empty for size, contains, remove, iteration and sorting, while index access on it
 * throws. equals and hashCode treat null and empty lists alike. The stream form writes the
 * superclass fields, then one mask byte for all three fields, then each present field in
 * declaration order; readExternal reads back in that same order.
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

public class TargetSystemPathDefinition extends TargetSystem implements Entity {
   /**
    * Null until the first add. The list may hold null entries and duplicates, and the required
    * list follows the same rules.
    */
   private List forbiddenIntermediateSystems;
   private List requiredIntermediateSystems;
   /**
    * A system name held as a string, separate from the TargetSystem objects the superclass links
    * to. It is compared, hashed and serialized, but not visited.
    */
   private String targetSystem;
   
   public int getForbiddenIntermediateSystemsSize(){
      if(this.forbiddenIntermediateSystems == null){
         return 0;
      }
      return this.forbiddenIntermediateSystems.size();
   }
   
   public boolean isForbiddenIntermediateSystemsEmpty(){
      if(this.forbiddenIntermediateSystems == null){
         return true;
      }
      return this.forbiddenIntermediateSystems.isEmpty();
   }
   
   public void clearForbiddenIntermediateSystems(){
      if(this.forbiddenIntermediateSystems == null){
         return;
      }
      this.forbiddenIntermediateSystems.clear();
   }
   
   public boolean containsForbiddenIntermediateSystem(String forbiddenIntermediateSystem){
      if(this.forbiddenIntermediateSystems == null){
         return false;
      }
      return this.forbiddenIntermediateSystems.contains(forbiddenIntermediateSystem);
   }
   
   /**
    * Falls back to EmptyIterator.getInstance() so callers can iterate without checking for null.
    */
   public Iterator getForbiddenIntermediateSystemsIterator(){
      if(this.forbiddenIntermediateSystems == null){
         return EmptyIterator.getInstance();
      }
      return this.forbiddenIntermediateSystems.iterator();
   }
   
   public boolean addForbiddenIntermediateSystem(String forbiddenIntermediateSystem){
      if(this.forbiddenIntermediateSystems == null){
         this.forbiddenIntermediateSystems = new ArrayList();
      }
      return this.forbiddenIntermediateSystems.add(forbiddenIntermediateSystem);
   }
   
   /**
    * Removes only the first matching entry; any later duplicates stay.
    */
   public boolean removeForbiddenIntermediateSystem(String forbiddenIntermediateSystem){
      if(this.forbiddenIntermediateSystems == null){
         return false;
      }
      return this.forbiddenIntermediateSystems.remove(forbiddenIntermediateSystem);
   }
   
   /**
    * Throws IndexOutOfBoundsException for any index while the list is null.
    */
   public String getForbiddenIntermediateSystemAt(int index){
      if(this.forbiddenIntermediateSystems == null){
         throw new IndexOutOfBoundsException();
      }
      return (String) this.forbiddenIntermediateSystems.get(index);
   }
   
   /**
    * Creating the list here is allowed only for index 0. Any other index on a missing list throws
    * before anything is allocated.
    */
   public void addForbiddenIntermediateSystemAt(int index, String forbiddenIntermediateSystem){
      if(this.forbiddenIntermediateSystems == null){
         if(index != 0){
            throw new IndexOutOfBoundsException();
         }
         this.forbiddenIntermediateSystems = new ArrayList();
      }
      this.forbiddenIntermediateSystems.add(index, forbiddenIntermediateSystem);
   }
   
   public String removeForbiddenIntermediateSystemAt(int index){
      if(this.forbiddenIntermediateSystems == null){
         throw new IndexOutOfBoundsException();
      }
      return (String) this.forbiddenIntermediateSystems.remove(index);
   }
   
   /**
    * A null comparator sorts the entries by the strings' natural order.
    */
   public void sortForbiddenIntermediateSystems(Comparator cmp){
      if(this.forbiddenIntermediateSystems == null){
         return;
      }
      Collections.sort(this.forbiddenIntermediateSystems, cmp);
   }
   
   public int getRequiredIntermediateSystemsSize(){
      if(this.requiredIntermediateSystems == null){
         return 0;
      }
      return this.requiredIntermediateSystems.size();
   }
   
   public boolean isRequiredIntermediateSystemsEmpty(){
      if(this.requiredIntermediateSystems == null){
         return true;
      }
      return this.requiredIntermediateSystems.isEmpty();
   }
   
   public void clearRequiredIntermediateSystems(){
      if(this.requiredIntermediateSystems == null){
         return;
      }
      this.requiredIntermediateSystems.clear();
   }
   
   public boolean containsRequiredIntermediateSystem(String requiredIntermediateSystem){
      if(this.requiredIntermediateSystems == null){
         return false;
      }
      return this.requiredIntermediateSystems.contains(requiredIntermediateSystem);
   }
   
   public Iterator getRequiredIntermediateSystemsIterator(){
      if(this.requiredIntermediateSystems == null){
         return EmptyIterator.getInstance();
      }
      return this.requiredIntermediateSystems.iterator();
   }
   
   /**
    * Creates the required list on first use, independently of the forbidden list.
    */
   public boolean addRequiredIntermediateSystem(String requiredIntermediateSystem){
      if(this.requiredIntermediateSystems == null){
         this.requiredIntermediateSystems = new ArrayList();
      }
      return this.requiredIntermediateSystems.add(requiredIntermediateSystem);
   }
   
   public boolean removeRequiredIntermediateSystem(String requiredIntermediateSystem){
      if(this.requiredIntermediateSystems == null){
         return false;
      }
      return this.requiredIntermediateSystems.remove(requiredIntermediateSystem);
   }
   
   public String getRequiredIntermediateSystemAt(int index){
      if(this.requiredIntermediateSystems == null){
         throw new IndexOutOfBoundsException();
      }
      return (String) this.requiredIntermediateSystems.get(index);
   }
   
   /**
    * Same rule as for the forbidden list: only index 0 may create the list.
    */
   public void addRequiredIntermediateSystemAt(int index, String requiredIntermediateSystem){
      if(this.requiredIntermediateSystems == null){
         if(index != 0){
            throw new IndexOutOfBoundsException();
         }
         this.requiredIntermediateSystems = new ArrayList();
      }
      this.requiredIntermediateSystems.add(index, requiredIntermediateSystem);
   }
   
   public String removeRequiredIntermediateSystemAt(int index){
      if(this.requiredIntermediateSystems == null){
         throw new IndexOutOfBoundsException();
      }
      return (String) this.requiredIntermediateSystems.remove(index);
   }
   
   public void sortRequiredIntermediateSystems(Comparator cmp){
      if(this.requiredIntermediateSystems == null){
         return;
      }
      Collections.sort(this.requiredIntermediateSystems, cmp);
   }
   
   public String getTargetSystem(){
      return targetSystem;
   }
   
   /**
    * Sets only the name field and leaves the superclass alternative target system untouched.
    */
   public void setTargetSystem(String targetSystem){
      this.targetSystem = targetSystem;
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
    * Nothing beyond the superclass children is visited, because the three fields here hold strings
    * only.
    */
   public void visitChildren(Visitor visitor){
      super.visitChildren(visitor);
      
   }
   
   /**
    * super.clone runs TargetSystem.clone first, which shares the alternative and subsystems. Each
    * list here then gets its own copy through its public clone method, found by reflection. The
    * targetSystem string is shared and needs no copy, because strings are immutable.
    */
   public Object clone() throws CloneNotSupportedException {
      TargetSystemPathDefinition copy = (TargetSystemPathDefinition) super.clone();
      
      if(this.forbiddenIntermediateSystems != null){
         try {
            
            // Any reflection failure, such as a list type without a public clone, is rethrown as
            // CloneNotSupportedException with the original message.
            copy.forbiddenIntermediateSystems = (List) this.forbiddenIntermediateSystems.getClass().getMethod("clone", null).invoke(this.forbiddenIntermediateSystems, null);
            
         } catch (Exception ex) {
            throw new CloneNotSupportedException(ex.getMessage());
         }
      }
      
      if(this.requiredIntermediateSystems != null){
         try {
            
            copy.requiredIntermediateSystems = (List) this.requiredIntermediateSystems.getClass().getMethod("clone", null).invoke(this.requiredIntermediateSystems, null);
            
         } catch (Exception ex) {
            throw new CloneNotSupportedException(ex.getMessage());
         }
      }
      
      return copy;
   }
   
   public boolean equals(Object object){
      if(object == null || !(object instanceof TargetSystemPathDefinition)){
         return false;
      }
      
      boolean eq = super.equals(object);
   
      TargetSystemPathDefinition other = (TargetSystemPathDefinition) object;
   
      // For each list, null on one side matches null or empty on the other. For example, a null
      // forbidden list equals an empty ArrayList but not one holding a single entry.
      if(this.forbiddenIntermediateSystems == null){
         eq = eq && (other.forbiddenIntermediateSystems == null || other.forbiddenIntermediateSystems.isEmpty());
      } else
      if(other.forbiddenIntermediateSystems == null){
         eq = eq && (this.forbiddenIntermediateSystems == null || this.forbiddenIntermediateSystems.isEmpty());
      } else {
         eq = eq && (this.forbiddenIntermediateSystems.equals(other.forbiddenIntermediateSystems));
      }
      if(this.requiredIntermediateSystems == null){
         eq = eq && (other.requiredIntermediateSystems == null || other.requiredIntermediateSystems.isEmpty());
      } else
      if(other.requiredIntermediateSystems == null){
         eq = eq && (this.requiredIntermediateSystems == null || this.requiredIntermediateSystems.isEmpty());
      } else {
         eq = eq && (this.requiredIntermediateSystems.equals(other.requiredIntermediateSystems));
      }
      // Target system names compare by String.equals, with two nulls counted as equal.
      eq = eq && (
         this.targetSystem == null ? other.targetSystem == null : 
            this.targetSystem.equals(other.targetSystem)
      );
      
      return eq;
   }
   
   public int hashCode(){
      int hc = super.hashCode();
      
      // A null list and an empty list both add 0, which keeps the hash consistent with equals.
      hc += this.forbiddenIntermediateSystems == null || this.forbiddenIntermediateSystems.isEmpty() ? 0 : this.forbiddenIntermediateSystems.hashCode();
      hc += this.requiredIntermediateSystems == null || this.requiredIntermediateSystems.isEmpty() ? 0 : this.requiredIntermediateSystems.hashCode();
      hc += this.targetSystem == null ? 0 : this.targetSystem.hashCode();
      
      return hc;
   }
   
   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      // The superclass fields come first in the stream, so this call must precede reading the
      // mask.
      super.readExternal(in);
      
      byte[] nullOrNotNull = new byte[1];
      in.readFully(nullOrNotNull);
      
      // Mask bit 1 clear means the forbidden list section follows. It holds an int count, then for
      // each entry a boolean flag and, when the flag is true, the string.
      if ((nullOrNotNull[0] & 1) == 0){
         if(this.forbiddenIntermediateSystems == null){
            this.forbiddenIntermediateSystems = new ArrayList();
         }
         int forbiddenIntermediateSystemsLength = in.readInt();
         for (int i = 0; i < forbiddenIntermediateSystemsLength; i++) {
            boolean b = in.readBoolean();
            if(b){
               String forbiddenIntermediateSystem = (String) in.readObject();
               this.forbiddenIntermediateSystems.add(forbiddenIntermediateSystem);
            } else {
               this.forbiddenIntermediateSystems.add((String) null);
            }
         }
      } else {
         this.forbiddenIntermediateSystems = null;
      }
      
      // Bit 2 governs the required list in the same format. It is read only after the forbidden
      // section, whatever that section held.
      if ((nullOrNotNull[0] & 2) == 0){
         if(this.requiredIntermediateSystems == null){
            this.requiredIntermediateSystems = new ArrayList();
         }
         int requiredIntermediateSystemsLength = in.readInt();
         for (int i = 0; i < requiredIntermediateSystemsLength; i++) {
            boolean b = in.readBoolean();
            if(b){
               String requiredIntermediateSystem = (String) in.readObject();
               this.requiredIntermediateSystems.add(requiredIntermediateSystem);
            } else {
               this.requiredIntermediateSystems.add((String) null);
            }
         }
      } else {
         this.requiredIntermediateSystems = null;
      }
      
      // Bit 4 clear means the target system name follows as one object.
      if ((nullOrNotNull[0] & 4) == 0){
         targetSystem = (String) in.readObject();
      } else {
         targetSystem = null;
      }
   }

   /**
    * Writes the superclass fields before anything from this class, mirroring readExternal.
    */
   public void writeExternal(ObjectOutput out) throws IOException {
      super.writeExternal(out);
      
      // One byte flags all three nullable fields: 1 for the forbidden list, 2 for the required
      // list, 4 for the target name. For example, with no forbidden list but a required list and a
      // name, the mask is 1.
      byte[] nullOrNotNull = new byte[1];
      if (this.forbiddenIntermediateSystems == null){
         nullOrNotNull[0] |= 1;
      }
      if (this.requiredIntermediateSystems == null){
         nullOrNotNull[0] |= 2;
      }
      if (targetSystem == null){
         nullOrNotNull[0] |= 4;
      }
      out.write(nullOrNotNull);
      
      // Each list is written as its size followed by a presence flag per entry, so null entries
      // survive the round trip. For example, ["X"] becomes count 1, true, "X".
      if (this.forbiddenIntermediateSystems != null){
         out.writeInt(this.forbiddenIntermediateSystems.size());
         Iterator it = this.forbiddenIntermediateSystems.iterator();
         while(it.hasNext()){
            String forbiddenIntermediateSystem = (String) it.next();
            boolean b = forbiddenIntermediateSystem != null;
            out.writeBoolean(b);
            if(b){
               out.writeObject(forbiddenIntermediateSystem);
            }
         }
      }
      if (this.requiredIntermediateSystems != null){
         out.writeInt(this.requiredIntermediateSystems.size());
         Iterator it = this.requiredIntermediateSystems.iterator();
         while(it.hasNext()){
            String requiredIntermediateSystem = (String) it.next();
            boolean b = requiredIntermediateSystem != null;
            out.writeBoolean(b);
            if(b){
               out.writeObject(requiredIntermediateSystem);
            }
         }
      }
      // The name is written last, after both list sections, matching the read order.
      if (targetSystem != null){
         out.writeObject(targetSystem);
      }
   }
   
}
