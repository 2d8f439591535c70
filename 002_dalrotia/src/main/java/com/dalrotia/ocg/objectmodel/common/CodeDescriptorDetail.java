package com.dalrotia.ocg.objectmodel.common;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 *
 * CodeDescriptorDetail
 *
 */

public class CodeDescriptorDetail extends EntityImpl
{
   /**
    * Flag byte bits: 0x01 codeDescriptor, 0x02 codeDetail.
    */
   private CodeDescriptor codeDescriptor;
   private String codeDetail;
   
   /**
    * Default constructor
    */
   public CodeDescriptorDetail()
   {
   }
   
   /**
    * Access method for the codeDescriptor property.
    * 
    * @return   the current value of the codeDescriptor property
    */
   public CodeDescriptor getCodeDescriptor()
   {
      return codeDescriptor;
   }
   
   /**
    * Sets the value of the codeDescriptor property.
    * 
    * @param aCodeDescriptor the new value of the codeDescriptor property
    */
   public void setCodeDescriptor(CodeDescriptor aCodeDescriptor)
   {
      codeDescriptor = aCodeDescriptor;
   }

   /**
    * Access method for the codeDetail property.
    * 
    * @return   the current value of the codeDetail property
    */
   public String getCodeDetail()
   {
      return codeDetail;
   }
   
   /**
    * Sets the value of the codeDetail property.
    * 
    * @param aCodeDetail the new value of the codeDetail property
    */
   public void setCodeDetail(String aCodeDetail)
   {
      codeDetail = aCodeDetail;
   }

   /**
    * Accepts the visitor into the visitor pattern.
    *
    * @param   visitor   The visitor that is visiting this object. May optionally visit all child objects.
    */
   public void accept(Visitor visitor)
   {
      if (visitor == null)
         return;      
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
      // The nested descriptor is visited after the inherited children, and only when it is
      // present.
      if (codeDescriptor != null) codeDescriptor.accept(visitor);
   }
   
   /**
    * Standard method
    * 
    * @return            a shallow copy of this object
    * @throws CloneNotSupportedException
    */
   public Object clone() throws CloneNotSupportedException
   {
      CodeDescriptorDetail theClone = (CodeDescriptorDetail) super.clone();
      // The clone shares the same CodeDescriptor instance, so changes to it show through both
      // objects.
      theClone.codeDescriptor = codeDescriptor;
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
      if ( (object == null) || !(object instanceof CodeDescriptorDetail) )
         return false;
      boolean eq = true;
      CodeDescriptorDetail theObject  = (CodeDescriptorDetail) object;
      // Nested descriptors are compared through CodeDescriptor.equals, which looks at code only
      // and ignores name.
      eq &= (codeDescriptor == null) ? theObject.codeDescriptor == null : codeDescriptor.equals(theObject.codeDescriptor); 
      eq &= (codeDetail == null) ? theObject.codeDetail == null : codeDetail.equals(theObject.codeDetail); 
      return eq;
   }
   
   /**
    * Standard method
    * 
    * @return hashcode
    */
   public int hashCode()
   {
      int hc = 314159; // arbitray offset
      // Uses CodeDescriptor.hashCode, in line with the equals above. With both fields null the
      // result is 314159.
      hc += (codeDescriptor == null ? 0 : codeDescriptor.hashCode() );
      hc += (codeDetail == null ? 0 : codeDetail.hashCode() );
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
      // The nested descriptor is read with readObject, so its own serialized form, with its own
      // flag byte, sits inside this one.
      if ((nullOrNotNull[0] & 0x01) == 0)
         codeDescriptor = (CodeDescriptor) in.readObject();
      else
         codeDescriptor = null;
      if ((nullOrNotNull[0] & 0x02) == 0)
         codeDetail = (String) in.readObject();
      else
         codeDetail = null;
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
      if (codeDescriptor == null)
          nullOrNotNull[0] |= 0x01;
      if (codeDetail == null)
          nullOrNotNull[0] |= 0x02;
      out.write(nullOrNotNull);
      // Written with writeObject to match the readObject in readExternal. The order is descriptor
      // first, then codeDetail.
      if (codeDescriptor != null)
         out.writeObject(codeDescriptor);
      if (codeDetail != null)
         out.writeObject(codeDetail);
   }
   
}
