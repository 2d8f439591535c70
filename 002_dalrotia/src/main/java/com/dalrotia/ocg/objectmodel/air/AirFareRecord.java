/*
 * Holds a pricing unit, a tariff number and a rule descriptor as a visitable entity with
 * field-based equality and a compact externalized form. Visiting runs the visitor on the record,
 * then on the base class's children, then on the rule. Externalization writes one flag byte whose
 * bits 1, 2 and 4 mark null fields, followed by only the non-null fields in a fixed order that
 * readExternal mirrors.
 */
package com.dalrotia.ocg.objectmodel.air;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

public class AirFareRecord extends com.dalrotia.ocg.objectmodel.EntityImpl implements Entity {

   /* 
    * Attributes 
    */
   
   private String pricingUnit;

   /**
    * Describes the rules applicable to the tariff information.
    */
   private CodeDescriptor rule;

   /**
    * Reference to the applicable Tariff.
    */
   private String tariffNumber;


   // Getters & Setters
   
   public String getPricingUnit() {
      return pricingUnit;
   }
   
   public void setPricingUnit(String pricingUnit) {
      this.pricingUnit=pricingUnit;
   }
   
   public CodeDescriptor getRule() {
      return rule;
   }
   
   public void setRule(CodeDescriptor rule) {
      this.rule=rule;
   }
   
   public String getTariffNumber() {
      return tariffNumber;
   }
   
   public void setTariffNumber(String tariffNumber) {
      this.tariffNumber=tariffNumber;
   }

   /**
    * If the visitor returns false for this record, neither the base class's children nor the rule
    * are visited.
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
   
   /**
    * Base class children are visited first, then the rule. A null rule is skipped.
    */
   public void visitChildren(Visitor visitor){
      super.visitChildren(visitor);
   
      if (rule != null){
         rule.accept(visitor);
         }
   }
   
   public Object clone()throws CloneNotSupportedException {
      AirFareRecord copy = (AirFareRecord)super.clone();
      // The copy refers to the same CodeDescriptor object as the original, so changing the rule
      // through one record is visible through the other.
      copy.rule = rule;
      return copy;
   }
   
   /**
    * Equality depends only on the three fields here. super.equals is not called, so base class
    * state plays no part.
    */
   public boolean equals(Object object){
   if ((object == null)||!(object instanceof AirFareRecord))
   return false;
   boolean eq = true;
   AirFareRecord other = (AirFareRecord)object;
      eq = eq && (pricingUnit == null ? other.pricingUnit == null : pricingUnit.equals(other.pricingUnit));
      eq = eq && (rule == null ? other.rule == null : rule.equals(other.rule));
      eq = eq && (tariffNumber == null ? other.tariffNumber == null : tariffNumber.equals(other.tariffNumber));
   return eq;
   }
   
   public int hashCode()  {
   // Sums the field hashes on top of a fixed seed over the same three fields equals compares, so
   // equal records hash alike. With all fields null, the result is 314159.
   int hc = 314159;
      hc += pricingUnit == null ? 0 : pricingUnit.hashCode();
      hc += rule == null ? 0 : rule.hashCode();
      hc += tariffNumber == null ? 0 : tariffNumber.hashCode();
   return hc;
   }
   
      
   /**
    * Reads back exactly what writeExternal wrote, in the same field order. Base class state is not
    * read here.
    */
   public void readExternal(java.io.ObjectInput in)
      throws java.io.IOException, ClassNotFoundException {

      // a set bit marks a field that was written as null
      byte[] nullOrNotNull = new byte[1];
      in.readFully(nullOrNotNull);

      // A flag byte of 5 (1|4), for example, means pricingUnit and tariffNumber were null, so only
      // the rule object follows in the stream.
      if ((nullOrNotNull[0] & 1) == 0) {
         pricingUnit = (String)in.readObject();
      }
      else
         pricingUnit = null;
      if ((nullOrNotNull[0] & 2) == 0) {
         rule = (CodeDescriptor)in.readObject();
      }
      else
         rule = null;
      if ((nullOrNotNull[0] & 4) == 0) {
         tariffNumber = (String)in.readObject();
      }
      else
         tariffNumber = null;
   } //end readExternal
   
   public void writeExternal(java.io.ObjectOutput out)
      throws java.io.IOException {

      byte[] nullOrNotNull = new byte[1];
      if (pricingUnit == null)
         nullOrNotNull[0] |= 1;
      if (rule == null)
         nullOrNotNull[0] |= 2;
      if (tariffNumber == null)
         nullOrNotNull[0] |= 4;
      // The flag byte must go out before the objects so the reader knows which objects follow. The
      // write order below must match the read order.
      out.write(nullOrNotNull);
      if (pricingUnit != null)
         out.writeObject(pricingUnit);
      if (rule != null)
         out.writeObject(rule);
      if (tariffNumber != null)
         out.writeObject(tariffNumber);
   } //end writeExternal
}
