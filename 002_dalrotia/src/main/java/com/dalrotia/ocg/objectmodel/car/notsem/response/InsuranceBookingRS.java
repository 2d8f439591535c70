package com.dalrotia.ocg.objectmodel.car.notsem.response;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 *
 * InsuranceBookingRS
 *
 */

public class InsuranceBookingRS extends EntityImpl implements Output
{
   /**
    * Each field owns one bit in the externalized flag byte: 0x01 bookingReference, 0x02
    * bookingStatus, 0x04 confirmationNumber.
    */
   private String bookingReference;
   private InsuranceBookingStatus bookingStatus;
   private String confirmationNumber;
   
   /**
    * Default constructor
    */
   public InsuranceBookingRS()
   {
   }
   
   /**
    * Access method for the bookingReference property.
    * 
    * @return   the current value of the bookingReference property
    */
   public String getBookingReference()
   {
      return bookingReference;
   }
   
   /**
    * Sets the value of the bookingReference property.
    * 
    * @param aBookingReference the new value of the bookingReference property
    */
   public void setBookingReference(String aBookingReference)
   {
      bookingReference = aBookingReference;
   }

   /**
    * Access method for the bookingStatus property.
    * 
    * @return   the current value of the bookingStatus property
    */
   public InsuranceBookingStatus getBookingStatus()
   {
      return bookingStatus;
   }
   
   /**
    * Sets the value of the bookingStatus property.
    * 
    * @param aBookingStatus the new value of the bookingStatus property
    */
   public void setBookingStatus(InsuranceBookingStatus aBookingStatus)
   {
      bookingStatus = aBookingStatus;
   }

   /**
    * Access method for the confirmationNumber property.
    * 
    * @return   the current value of the confirmationNumber property
    */
   public String getConfirmationNumber()
   {
      return confirmationNumber;
   }
   
   /**
    * Sets the value of the confirmationNumber property.
    * 
    * @param aConfirmationNumber the new value of the confirmationNumber property
    */
   public void setConfirmationNumber(String aConfirmationNumber)
   {
      confirmationNumber = aConfirmationNumber;
   }

   /**
    * Accepts the visitor into the visitor pattern.
    *
    * @param   visitor   The visitor that is visiting this object. May optionally visit all child objects.
    */
   public void accept(Visitor visitor)
   {
      // A null visitor is ignored instead of raising an error.
      if (visitor == null)
         return;      
      // A false return from visit ends the walk here, so the children are not visited.
      if (!visitor.visit(this))
         return;
      visitChildren(visitor);
   }
   
   /**
    * Accepts the visitor into the visitor pattern for all children of this class..
    *
    * @param   visitor   The visitor that is visiting this objects children. May optionally visit all child objects.
    */
   public void visitChildren(Visitor visitor)
   {
      super.visitChildren(visitor);
   }
   
   /**
    * Standard method
    * 
    * @return            a shallow copy of this object
    * @throws CloneNotSupportedException
    */
   public Object clone() throws CloneNotSupportedException
   {
      InsuranceBookingRS theClone = (InsuranceBookingRS) super.clone();
      // The clone shares the same status constant as this object, so the copy stays shallow.
      theClone.bookingStatus = bookingStatus;
      return theClone;
   }
   
   /**
    * Standard method
    * 
    * @param object
    * @return equals
    */
   public boolean equals(Object object)
   {
      if ( (object == null) || !(object instanceof InsuranceBookingRS) )
         return false;
      boolean eq = true;
      InsuranceBookingRS theObject  = (InsuranceBookingRS) object;
      eq &= (bookingReference == null) ? theObject.bookingReference == null : bookingReference.equals(theObject.bookingReference); 
      eq &= (bookingStatus == null) ? theObject.bookingStatus == null : bookingStatus.equals(theObject.bookingStatus); 
      eq &= (confirmationNumber == null) ? theObject.confirmationNumber == null : confirmationNumber.equals(theObject.confirmationNumber); 
      return eq;
   }
   
   /**
    * Standard method
    * 
    * @return hashcode
    */
   public int hashCode()
   {
      // Covers the same three fields as equals, so equal objects hash alike. With every field null
      // the result is 314159, and large sums wrap around in int arithmetic.
      int hc = 314159; // arbitrary offset
      hc += (bookingReference == null ? 0 : bookingReference.hashCode() );
      hc += (bookingStatus == null ? 0 : bookingStatus.hashCode() );
      hc += (confirmationNumber == null ? 0 : confirmationNumber.hashCode() );
      return hc;
   }

   /**
    * Standard method for externalization interface.
    * Null fields are flagged in a leading byte and not written.
    * 
    * @param in
    * @throws IOException
    * @throws ClassNotFoundException
    */
   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
   {
      byte nullOrNotNull[] = new byte[1];
      in.readFully(nullOrNotNull);
      // Fields are read in the order writeExternal writes them. A set bit means the field was
      // null, and nothing follows in the stream for it.
      if ((nullOrNotNull[0] & 0x01) == 0)
         bookingReference = (String) in.readObject();
      else
         bookingReference = null;
      // The status travels as its constant name, not its ordinal, so renaming a constant breaks
      // reading of data written earlier.
      if ((nullOrNotNull[0] & 0x02) == 0)
         bookingStatus = InsuranceBookingStatus.valueOf(in.readUTF());
      else
         bookingStatus = null;
      if ((nullOrNotNull[0] & 0x04) == 0)
         confirmationNumber = (String) in.readObject();
      else
         confirmationNumber = null;
   }
   
   /**
    * Standard method for externalization interface.
    * Null fields are flagged in a leading byte and not written.
    * 
    * @param out
    * @throws IOException
    */
   public void writeExternal(ObjectOutput out) throws IOException
   {
      byte nullOrNotNull[] = new byte[1];
      if (bookingReference == null)
          nullOrNotNull[0] |= 0x01;
      if (bookingStatus == null)
          nullOrNotNull[0] |= 0x02;
      if (confirmationNumber == null)
          nullOrNotNull[0] |= 0x04;
      // Example: with only bookingReference null, the flag byte is 0x01, followed by the status
      // name and then confirmationNumber.
      out.write(nullOrNotNull);
      if (bookingReference != null)
         out.writeObject(bookingReference);
      if (bookingStatus != null)
         out.writeUTF(bookingStatus.name());
      if (confirmationNumber != null)
         out.writeObject(confirmationNumber);
   }
}
