/*
 * Marks a pricing proposal as a fare without adding fields: visiting, cloning and equality defer
 * to PricingProposal, and equals also requires the other object to be a Fare. Its stream form is
 * the PricingProposal data followed by one mask byte, which is written as zero and read back
 * without being used.
 */
package com.dalrotia.ocg.objectmodel.common.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class Fare extends PricingProposal implements Entity
{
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
   }

   public Object clone() throws CloneNotSupportedException
   {
      return super.clone();
   }

   public boolean equals(Object object)
   {
      if ((object != null) && (object instanceof Fare))
      {
         return super.equals(object);
      }
      else
         return false;
   }

   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
   {
      byte[] nullOrNotNull;

      // The superclass fields come first, and the extra byte must follow in both methods to keep
      // reading and writing aligned.
      super.readExternal(in);
      
      nullOrNotNull = new byte[1];
      in.readFully(nullOrNotNull);
   }

   public void writeExternal(ObjectOutput out) throws IOException
   {
      byte[] nullOrNotNull;

      super.writeExternal(out);
      
      nullOrNotNull = new byte[1];
      out.write(nullOrNotNull);
   }
}
