/*
 * Groups pricing proposals under one currency by extending PricingProposalList and adding a
 * CodeDescriptor currency. Visiting covers the inherited children and then the currency. equals
 * and hashCode extend the inherited results with the currency. The stream form is the superclass
 * data, then one mask byte whose bit 1 marks a missing currency, then the currency if it is
 * present.
 */
package com.dalrotia.ocg.objectmodel.common.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class FareGroup extends PricingProposalList implements PricingProposalGrouping, Entity
{
   private CodeDescriptor currency;
   
   public CodeDescriptor getCurrency()
   {
      return this.currency;
   }

   public void setCurrency(CodeDescriptor currency)
   {
      this.currency = currency;
   }

   public void accept(final Visitor visitor)
   {
      if (visitor == null)
         return;
      if (!visitor.visit(this))
         return;
   
      this.visitChildren(visitor);
   }

   public void visitChildren(final Visitor visitor)
   {
      super.visitChildren(visitor);
      if (this.currency != null)
         this.currency.accept(visitor);
   }

   public Object clone() throws CloneNotSupportedException
   {
      FareGroup copy = (FareGroup)super.clone();
      // The currency descriptor is shared with the original, not copied.
      copy.currency = this.currency;
      return copy;
   }

   public boolean equals(Object object)
   {
      if ((object != null) && (object instanceof FareGroup))
      {
         // Starts from the superclass result, so the inherited comparison must hold as well as
         // currency equality.
         boolean eq = super.equals(object);
         FareGroup other = (FareGroup)object;
         eq = eq && ((this.currency == null) ? (other.currency == null) : this.currency.equals(other.currency));

         return eq;
      }
      else
         return false;
   }

   public int hashCode()
   {
      int hc = super.hashCode();
      hc += (this.currency == null ? 0 : this.currency.hashCode());
      return hc;
   }

   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
   {
      byte[] nullOrNotNull;

      super.readExternal(in);
      
      nullOrNotNull = new byte[1];
      in.readFully(nullOrNotNull);
      // If bit 1 is set, the writer had no currency and nothing follows the mask.
      if ((nullOrNotNull[0] & 1) == 0)
         this.currency = (CodeDescriptor)in.readObject();
      else
         this.currency = null;
   }

   public void writeExternal(ObjectOutput out) throws IOException
   {
      byte[] nullOrNotNull;

      super.writeExternal(out);
      
      nullOrNotNull = new byte[1];
      if (this.currency == null)
         nullOrNotNull[0] |= 1;
      out.write(nullOrNotNull);
      if (this.currency != null)
         out.writeObject(this.currency);
   }
}
