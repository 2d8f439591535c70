/*
 * Pairs delivery information with a payment CodeDescriptor for one product kind, and appears as a
 * child of PersonalPreferences. It follows the same pattern as its parent. The visitor can prune
 * at visit, and children are visited in field order. Externalization writes one flag byte, where
 * bit 1 marks a null deliveryInformation and bit 2 a null paymentInformation, then the non-null
 * objects in that order.
 */
package com.dalrotia.ocg.objectmodel.common.traveller;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ProductPersonalPreference
   extends EntityImpl
   implements Entity
{ 
   private DeliveryInformation deliveryInformation;
   private CodeDescriptor paymentInformation;

   /**
    * @return the deliveryInformation
    */
   public DeliveryInformation getDeliveryInformation()
   {
      return deliveryInformation;
   }

   /**
    * @param deliveryInformation
    *           the deliveryInformation to set
    */
   public void setDeliveryInformation(DeliveryInformation deliveryInformation)
   {
      this.deliveryInformation = deliveryInformation;
   }

   /**
    * @return the paymentInformation
    */
   public CodeDescriptor getPaymentInformation()
   {
      return paymentInformation;
   }

   /**
    * @param paymentInformation
    *           the paymentInformation to set
    */
   public void setPaymentInformation(CodeDescriptor paymentInformation)
   {
      this.paymentInformation = paymentInformation;
   }

   public void accept(Visitor visitor)
   {
      if (visitor == null)
         return;
      // Returning false from visit skips both children; a null visitor does nothing.
      if (!visitor.visit(this))
         return;
      visitChildren(visitor);
   }

   public void visitChildren(Visitor visitor)
   {
      // EntityImpl's children come first, then delivery before payment; null fields are skipped.
      super.visitChildren(visitor);
      if (deliveryInformation != null)
         deliveryInformation.accept(visitor);
      if (paymentInformation != null)
         paymentInformation.accept(visitor);
   }

   public Object clone()
      throws CloneNotSupportedException
   {
      // The copy points to the same DeliveryInformation and CodeDescriptor objects as the
      // original, not to copies of them.
      ProductPersonalPreference copy = (ProductPersonalPreference)super.clone();
      copy.deliveryInformation = deliveryInformation;
      copy.paymentInformation = paymentInformation;
      return copy;
   }

   public boolean equals(Object object)
   {
      if (object == null || !(object instanceof ProductPersonalPreference))
         return false;
      boolean eq = true;
      ProductPersonalPreference other = (ProductPersonalPreference)object;
      // Null in both objects counts as a match; a null on one side only makes the objects unequal.
      eq = eq && (deliveryInformation == null ? other.deliveryInformation == null : deliveryInformation.equals(other.deliveryInformation));
      eq = eq && (paymentInformation == null ? other.paymentInformation == null : paymentInformation.equals(other.paymentInformation));
      return eq;
   }

   public int hashCode()
   {
      // Null fields add zero, so an instance with both fields null hashes to the starting constant
      // alone.
      int hc = 314159;
      hc += deliveryInformation == null ? 0 : deliveryInformation.hashCode();
      hc += paymentInformation == null ? 0 : paymentInformation.hashCode();
      return hc;
   }

   public void readExternal(ObjectInput in)
      throws IOException, ClassNotFoundException
   {
      // Example: a flag byte of 2 means payment is null, so exactly one object, the
      // DeliveryInformation, is read.
      byte[] nullOrNotNull = new byte[1];
      in.readFully(nullOrNotNull);
      if ((nullOrNotNull[0] & (byte)1) == 0)
         deliveryInformation = (DeliveryInformation)in.readObject();
      else
         deliveryInformation = null;
      if ((nullOrNotNull[0] & (byte)2) == 0)
         paymentInformation = (CodeDescriptor)in.readObject();
      else
         paymentInformation = null;
   }

   public void writeExternal(ObjectOutput out)
      throws IOException
   {
      byte[] nullOrNotNull = new byte[1];
      if (deliveryInformation == null)
         nullOrNotNull[0] |= 1;
      if (paymentInformation == null)
         nullOrNotNull[0] |= 2;
      // The flag byte comes before all objects so the reader can decide what to read before
      // consuming any of them.
      out.write(nullOrNotNull);
      if (deliveryInformation != null)
         out.writeObject(deliveryInformation);
      if (paymentInformation != null)
         out.writeObject(paymentInformation);
   }
}
