/*
 * Holds a system's parameters as two optional parts, an Authentication and a TargetSystem, and
 * gives them visitor traversal, copying, value equality and a compact stream form. accept asks the
 * visitor about this object first and descends through visitChildren only when the answer is true.
 * visitChildren gives the base class its turn, then each non-null part. writeExternal and
 * readExternal must stay in step: a one-byte null mask comes first, then each present part in
 * field order.
 */
package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class SystemParameters extends EntityImpl {
   private Authentication authentication;
   private TargetSystem targetSystem;
   
   public Authentication getAuthentication(){
      return authentication;
   }
   
   public void setAuthentication(Authentication authentication){
      this.authentication = authentication;
   }
   
   public TargetSystem getTargetSystem(){
      return targetSystem;
   }
   
   public void setTargetSystem(TargetSystem targetSystem){
      this.targetSystem = targetSystem;
   }
   
   /**
    * A null visitor is ignored, and a false return from visit skips every child of this object.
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
      
      if(authentication != null){
         authentication.accept(visitor);
      }
      if(targetSystem != null){
         targetSystem.accept(visitor);
      }
   }
   
   /**
    * super.clone already copies the field references, so the copy points at the same
    * Authentication and TargetSystem instances rather than at new copies.
    */
   public Object clone() throws CloneNotSupportedException {
      SystemParameters copy = (SystemParameters) super.clone();
      
      copy.authentication = this.authentication;
      copy.targetSystem = this.targetSystem;
      
      return copy;
   }
   
   public boolean equals(Object object){
      if(object == null || !(object instanceof SystemParameters)){
         return false;
      }
      
      boolean eq = true;
   
      SystemParameters other = (SystemParameters) object;
   
      eq = eq && (
         this.authentication == null ? other.authentication == null : 
            this.authentication.equals(other.authentication)
      );
      eq = eq && (
         this.targetSystem == null ? other.targetSystem == null : 
            this.targetSystem.equals(other.targetSystem)
      );
      
      return eq;
   }
   
   /**
    * Starts from a fixed seed and adds each part's hash, with null counting as 0, so objects that
    * are equal under equals get the same value.
    */
   public int hashCode(){
      int hc = 314159;
      
      hc += this.authentication == null ? 0 : this.authentication.hashCode();
      hc += this.targetSystem == null ? 0 : this.targetSystem.hashCode();
      
      return hc;
   }
   
   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      byte[] nullOrNotNull = new byte[1];
      in.readFully(nullOrNotNull);
      
      // Bit 1 set means authentication was written as null and no object follows for it. For
      // example, a mask of 3 means neither part follows in the stream.
      if ((nullOrNotNull[0] & 1) == 0){
         authentication = (Authentication) in.readObject();
      } else {
         authentication = null;
      }
      
      if ((nullOrNotNull[0] & 2) == 0){
         targetSystem = (TargetSystem) in.readObject();
      } else {
         targetSystem = null;
      }
   }

   /**
    * Bit 1 flags a null authentication and bit 2 a null targetSystem. The present objects are
    * written after the mask in the same order readExternal reads them.
    */
   public void writeExternal(ObjectOutput out) throws IOException {
      byte[] nullOrNotNull = new byte[1];
      if (authentication == null){
         nullOrNotNull[0] |= 1;
      }
      if (targetSystem == null){
         nullOrNotNull[0] |= 2;
      }
      out.write(nullOrNotNull);
      
      if (authentication != null){
         out.writeObject(authentication);
      }
      if (targetSystem != null){
         out.writeObject(targetSystem);
      }
   }
   
}
