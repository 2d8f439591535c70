package com.dalrotia.ocg.objectmodel.car.notsem.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 *
 * Picture
 *
 */

public class Picture extends EntityImpl implements Entity
{
   /**
    * size is a primitive and is always written. Only url has a null flag, bit 0x02, and bit 0x01
    * is left clear.
    */
   private int size;
   private String url;
   
   /**
    * Default constructor
    */
   public Picture()
   {
   }
   
   /**
    * Access method for the size property.
    * 
    * @return   the current value of the size property
    */
   public int getSize()
   {
      return size;
   }
   
   /**
    * Sets the value of the size property.
    * 
    * @param aSize the new value of the size property
    */
   public void setSize(int aSize)
   {
      size = aSize;
   }

   /**
    * Access method for the url property.
    * 
    * @return   the current value of the url property
    */
   public String getUrl()
   {
      return url;
   }
   
   /**
    * Sets the value of the url property.
    * 
    * @param aUrl the new value of the url property
    */
   public void setUrl(String aUrl)
   {
      url = aUrl;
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
   }
   
   /**
    * Standard method
    * 
    * @return            a shallow copy of this object
    * @throws CloneNotSupportedException
    */
   public Object clone() throws CloneNotSupportedException
   {
      return super.clone();
   }
   
   /**
    * Standard method
    * 
    * @param object
    * @return equals
    */
   public boolean equals(Object object)
   {
      if ( (object == null) || !(object instanceof Picture) )
         return false;
      boolean eq = true;
      Picture theObject  = (Picture) object;
      // Both size and url take part in equality, matching hashCode.
      eq &= size==theObject.size; 
      eq &= (url == null) ? theObject.url == null : url.equals(theObject.url); 
      return eq;
   }
   
   /**
    * Standard method
    * 
    * @return hashcode
    */
   public int hashCode()
   {
      // Integer's hash is the int value itself, so size 10 with a null url gives 314159 + 10 =
      // 314169.
      int hc = 314159; // arbitray offset
      hc += new Integer(size).hashCode();
      hc += (url == null ? 0 : url.hashCode() );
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
      // size comes right after the flag byte and before the optional url, matching writeExternal.
      size = in.readInt();
      if ((nullOrNotNull[0] & 0x02) == 0)
         url = (String) in.readObject();
      else
         url = null;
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
      if (url == null)
          nullOrNotNull[0] |= 0x02;
      out.write(nullOrNotNull);
      out.writeInt(size);
      if (url != null)
         out.writeObject(url);
   }
}
