package com.dalrotia.ocg.objectmodel.extra;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Adds a group id and optional minimum and maximum counts to an option; any of the three may be
 * null.
 */
public class ExtraOptionUnitary extends ExtraOption
   implements Entity
{
   private String groupId;

   public String getGroupId()
   {
      return groupId;
   }

   public void setGroupId(String groupId)
   {
      this.groupId = groupId;
   }

   private Integer nbMax;

   public Integer getNbMax()
   {
      return nbMax;
   }

   public void setNbMax(Integer nbMax)
   {
      this.nbMax = nbMax;
   }

   private Integer nbMin;

   public Integer getNbMin() {
      return nbMin;
   }

   public void setNbMin(Integer nbMin)
   {
      this.nbMin = nbMin;
   }

   public void accept(Visitor visitor) {
      if (visitor == null) {
         return;
      }
      if (!visitor.visit(this)) {
         return;
      }
      visitChildren(visitor);
   }

   public void visitChildren(Visitor visitor)
   {
      super.visitChildren(visitor);
   }

   /**
    * @return a cloned instance of this class
    * @throws CloneNotSupportedException 
    */
   public Object clone() throws CloneNotSupportedException
   {
      // Only the superclass copy is made. The three fields are a String and two Integers, which
      // are immutable, so sharing them is enough.
      return super.clone();

   }

   public boolean equals(Object object)
   {
      //
      //  Overview of contract (from java.lang.Object):
      //
      //  It is reflexive: for any non-null reference value x, x.equals(x) 
      //     should return true.
      //
      //  It is symmetric: for any non-null reference values x and y, 
      //     x.equals(y) should return true if and only if y.equals(x) returns true.
      //  It is transitive: for any non-null reference values x, y, and z, 
      //     if x.equals(y) returns true and y.equals(z) returns true, then x.equals(z) 
      //     should return true.
      //
      //  It is consistent: for any non-null reference values x and y, 
      //     multiple invocations of x.equals(y) consistently return true or consistently 
      //     return false, provided no information used in equals comparisons on the 
      //     objects is modified.
      //
      //  For any non-null reference value x, x.equals(null) should return false.
      //
      if (object == null || 
         !(object instanceof ExtraOptionUnitary))
      {
         return false;
      }
      // Superclass fields must match too. For each field here, null equals only null.
      boolean eq = super.equals(object);
      ExtraOptionUnitary other = (ExtraOptionUnitary)object;
      eq = eq && (groupId == null ? 
         other.groupId == null : groupId.equals(other.groupId));
      eq = eq && (nbMax == null ? 
         other.nbMax == null : nbMax.equals(other.nbMax));
      eq = eq && (nbMin == null ? 
         other.nbMin == null : nbMin.equals(other.nbMin));
      return eq;
   }

   public int hashCode()
   {
      // Field hashes are summed. For example, groupId null, nbMax 3 and nbMin 1 add 0 + 3 + 1 to
      // the superclass hash.
      int hc = super.hashCode();
      hc += groupId == null ? 0 : groupId.hashCode();
      hc += nbMax == null ? 0 : nbMax.hashCode();
      hc += nbMin == null ? 0 : nbMin.hashCode();
      return hc;
   }

   /**
    * Reads the superclass's data first, then this class's own fields.
    * 
    * @param in the object input stream to read data from.
    * @exception IOException if read fails or some other I/O error occurs.
    * @exception ClassNotFoundException if class of an object read (could be the object itself, but in case of attributes
    * which are references it could be the reference's class) from the stream does not exist on the classpath or could not
    * be deserialized. 
    */
   public void readExternal(ObjectInput in)
      throws IOException, ClassNotFoundException
   {
      // Superclass data comes first in the stream, so this call must stay before the flag byte,
      // mirroring writeExternal.
      super.readExternal(in);
      // one flag bit per field, set when the field was written as null
      byte[] nullOrNotNull = new byte[1];
      // Flag bits: 0x01 means groupId is null, 0x02 nbMax is null, 0x04 nbMin is null. Only fields
      // whose bit is clear follow, in that order.
      in.readFully(nullOrNotNull);
      if ((nullOrNotNull[0] & 0x01) == 0) {
         groupId = (String)in.readObject();
      }
      else {
         groupId = null;
      }
      if ((nullOrNotNull[0] & 0x02) == 0) {
         nbMax = (Integer)in.readObject();
      }
      else {
         nbMax = null;
      }
      if ((nullOrNotNull[0] & 0x04) == 0) {
         nbMin = (Integer)in.readObject();
      }
      else {
         nbMin = null;
      }
   }

   /**
    * Writes the superclass's data first, then this class's own fields.
    * 
    * @param out the object output stream to write data to.
    * @exception IOException if write fails or some other I/O error occurs.
    */
   public void writeExternal(ObjectOutput out)
      throws IOException
   {
      super.writeExternal(out);
      // Example: groupId set, nbMax null and nbMin set writes flag 0x02, then groupId, then nbMin.
      byte[] nullOrNotNull = new byte[1];
      if (groupId == null) {
         nullOrNotNull[0] |= 0x01;
      }
      if (nbMax == null) {
         nullOrNotNull[0] |= 0x02;
      }
      if (nbMin == null) {
         nullOrNotNull[0] |= 0x04;
      }
      out.write(nullOrNotNull);
      if (groupId != null) {
         out.writeObject(groupId);
      }
      if (nbMax != null) {
         out.writeObject(nbMax);
      }
      if (nbMin != null) {
         out.writeObject(nbMin);
      }
   }

}
