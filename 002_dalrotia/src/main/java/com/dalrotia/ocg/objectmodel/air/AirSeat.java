/*
 * A bookable element that adds a seat number. The seat number is included in equality, hashing and
 * the externalized form, each time after the base class's own handling. Visiting adds no children
 * beyond those of the base class.
 */
package com.dalrotia.ocg.objectmodel.air;

import com.dalrotia.ocg.objectmodel.util.Visitor;

public class AirSeat extends com.dalrotia.ocg.objectmodel.common.journey.booking.BookableElement {

   /* 
    * Attributes 
    */
   
   /**
    * The seat number
    */
   private String seatNo;

   // Getters & Setters
   
   public String getSeatNo() {
      return seatNo;
   }
   
   public void setSeatNo(String seatNo) {
      this.seatNo=seatNo;
   }

   /**
    * If the visitor returns false for this seat, the base class's children are not visited.
    */
   public void accept(Visitor visitor){
      if (visitor == null){
         return;
         }
      if (visitor.visit(this) == false) {
         return;
         }
   
   
      visitChildren(visitor);
   }
   
   public void visitChildren(Visitor visitor){
      super.visitChildren(visitor);
   
   }
   
   public Object clone()throws CloneNotSupportedException {
      return super.clone();
   }
   
   /**
    * Two seats are equal only if the base class considers them equal and their seat numbers match.
    * Two null seat numbers count as a match.
    */
   public boolean equals(Object object){
   if ((object == null)||!(object instanceof AirSeat))
   return false;
   boolean eq = super.equals(object);
   AirSeat other = (AirSeat)object;
      eq = eq && (seatNo == null ? other.seatNo == null : seatNo.equals(other.seatNo));
   return eq;
   }
   
   public int hashCode()  {
   int hc = super.hashCode();
      // The seat number hash is added to the base class hash, and a null seat number adds 0.
      hc += seatNo == null ? 0 : seatNo.hashCode();
   return hc;
   }
   
      
   public void readExternal(java.io.ObjectInput in)
      throws java.io.IOException, ClassNotFoundException {
      // Base class state is read first. Then one flag byte follows, where bit 1 set means the seat
      // number was null and no string follows.
      super.readExternal(in);

      byte[] nullOrNotNull = new byte[1];
      in.readFully(nullOrNotNull);

      if ((nullOrNotNull[0] & 1) == 0) {
         seatNo = (String)in.readObject();
      }
      else
         seatNo = null;
   } //end readExternal
   
   public void writeExternal(java.io.ObjectOutput out)
      throws java.io.IOException{
      // Base class state is written first so that readExternal can read it back in the same order.
      super.writeExternal(out);

      byte[] nullOrNotNull = new byte[1];
      if (seatNo == null)
         nullOrNotNull[0] |= 1;
      out.write(nullOrNotNull);
      if (seatNo != null)
         out.writeObject(seatNo);
   } //end writeExternal
}
