/*
 * Reuses the middleware AvailabilityProvidersLookupInput, adding visitor dispatch for this type
 * and one extra byte at the end of its externalized form. Cloning and equality delegate to the
 * parent, and equals also requires the other object to be this subclass.
 */
package com.dalrotia.ocg.objectmodel.travelshopper.request;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class AvailabilityProvidersLookupInput extends com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityProvidersLookupInput {

    public AvailabilityProvidersLookupInput() {
        super();
    }

   /**
    * @See com.dalrotia.ocg.objectmodel.util.Visitable
    */
   public void accept(Visitor visitor) {
       if (visitor == null)
           return;
       if (!visitor.visit(this))
           return;
       visitChildren(visitor);
   }

   /**
    * Override this method to navigate through your Entity-level Visitable
    * children. Make sure you call super.visitChildren(visitor).
    * 
    * @See com.dalrotia.ocg.objectmodel.util.Visitable
    */
   public void visitChildren(Visitor visitor) {
       super.visitChildren(visitor);
   }

   public Object clone() throws CloneNotSupportedException {
       return super.clone();
   }

   public boolean equals(Object object) {
       if (object != null && object instanceof AvailabilityProvidersLookupInput) {
           return super.equals(object);
       }
       return false;
   }

   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
       super.readExternal(in);
       byte[] nullOrNotNull = new byte[1];
       // Consumes the flag byte written by writeExternal so the stream stays aligned; its value is
       // not used.
       in.readFully(nullOrNotNull);
   }

   public void writeExternal(ObjectOutput out) throws IOException {
       super.writeExternal(out);
       byte[] nullOrNotNull = new byte[1];
       // Writes one flag byte with no bits set after the parent's data; readExternal must read it
       // back.
       out.write(nullOrNotNull);
   }
}
