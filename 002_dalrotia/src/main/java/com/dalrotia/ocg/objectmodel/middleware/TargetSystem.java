/*
 * Abstract base for target systems, carrying an optional alternative target system and an optional
 * SubsystemBranching. Because the alternative is itself a TargetSystem, visiting, equality,
 * hashing and serialization recurse along a chain of alternatives until one has none. The
 * subclasses shown extend visitChildren, equals, hashCode and the stream methods by calling these
 * first. As a result, the two fields here come before subclass data in their streams.
 */
package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class TargetSystem extends EntityImpl {
   private TargetSystem alternativeTargetSystem;
   private SubsystemBranching subsystems;
   
   public TargetSystem getAlternativeTargetSystem(){
      return alternativeTargetSystem;
   }
   
   public void setAlternativeTargetSystem(TargetSystem alternativeTargetSystem){
      this.alternativeTargetSystem = alternativeTargetSystem;
   }
   
   public SubsystemBranching getSubsystems(){
      return subsystems;
   }
   
   public void setSubsystems(SubsystemBranching subsystems){
      this.subsystems = subsystems;
   }
   
   /**
    * Returning false from visit stops the traversal here, so neither the alternative chain nor the
    * subsystems are visited.
    */
   public void accept(Visitor visitor){
      if(visitor == null){
         return;
      }
      if(!visitor.visit(this)){
         return;
      }
      visitChildren(visitor);
   }
   
   public void visitChildren(Visitor visitor){
      super.visitChildren(visitor);
      
      if(alternativeTargetSystem != null){
         alternativeTargetSystem.accept(visitor);
      }
      if(subsystems != null){
         subsystems.accept(visitor);
      }
   }
   
   /**
    * This is a shallow copy: the copy refers to the same alternative and subsystem objects as this
    * one.
    */
   public Object clone() throws CloneNotSupportedException {
      TargetSystem copy = (TargetSystem) super.clone();
      
      copy.alternativeTargetSystem = this.alternativeTargetSystem;
      copy.subsystems = this.subsystems;
      
      return copy;
   }
   
   /**
    * This check accepts any TargetSystem, so objects of different subclasses compare equal here
    * when both fields match. The subclasses shown narrow this with their own instanceof check.
    */
   public boolean equals(Object object){
      if(object == null || !(object instanceof TargetSystem)){
         return false;
      }
      
      boolean eq = true;
   
      TargetSystem other = (TargetSystem) object;
   
      eq = eq && (
         this.alternativeTargetSystem == null ? other.alternativeTargetSystem == null : 
            this.alternativeTargetSystem.equals(other.alternativeTargetSystem)
      );
      eq = eq && (
         this.subsystems == null ? other.subsystems == null : 
            this.subsystems.equals(other.subsystems)
      );
      
      return eq;
   }
   
   /**
    * Seed plus the hashes of the two fields, with null adding 0; subclasses build on this value.
    */
   public int hashCode(){
      int hc = 314159;
      
      hc += this.alternativeTargetSystem == null ? 0 : this.alternativeTargetSystem.hashCode();
      hc += this.subsystems == null ? 0 : this.subsystems.hashCode();
      
      return hc;
   }
   
   /**
    * Reads the mask written by writeExternal. Bit 1 clear means an alternative TargetSystem object
    * follows, and bit 2 clear means a SubsystemBranching follows.
    */
   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      byte[] nullOrNotNull = new byte[1];
      in.readFully(nullOrNotNull);
      
      if ((nullOrNotNull[0] & 1) == 0){
         alternativeTargetSystem = (TargetSystem) in.readObject();
      } else {
         alternativeTargetSystem = null;
      }
      
      if ((nullOrNotNull[0] & 2) == 0){
         subsystems = (SubsystemBranching) in.readObject();
      } else {
         subsystems = null;
      }
   }

   /**
    * With no alternative and no subsystems, the mask is 3 and only that single byte is written.
    */
   public void writeExternal(ObjectOutput out) throws IOException {
      byte[] nullOrNotNull = new byte[1];
      if (alternativeTargetSystem == null){
         nullOrNotNull[0] |= 1;
      }
      if (subsystems == null){
         nullOrNotNull[0] |= 2;
      }
      out.write(nullOrNotNull);
      
      if (alternativeTargetSystem != null){
         out.writeObject(alternativeTargetSystem);
      }
      if (subsystems != null){
         out.writeObject(subsystems);
      }
   }
   
}
