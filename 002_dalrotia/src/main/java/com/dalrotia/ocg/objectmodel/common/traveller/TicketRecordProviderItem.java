/*
 * Holds a backend id and an insertion-ordered set of ptc CodeDescriptors, exposing the set through
 * set-style methods rather than a getter for the collection. The set is created lazily by addPtc
 * and readExternal, so every accessor treats a null set as empty. Visiting, equality and hashing
 * also treat null and empty alike. Externalization writes a flag byte, then the id, then a counted
 * list of ptcs in which each entry is preceded by a presence boolean.
 */
package com.dalrotia.ocg.objectmodel.common.traveller;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.middleware.BackendItemContextualData;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class TicketRecordProviderItem
   extends EntityImpl
   implements BackendItemContextualData
{ 
   private String backendId;
   /**
    * Holds CodeDescriptor elements in a LinkedHashSet, so iteration and serialization follow
    * insertion order. The field stays null until the first addPtc, or until a read finds its flag
    * bit clear.
    */
   private Set ptcs;

   /**
    * @return the backendId
    */
   public String getBackendId()
   {
      return backendId;
   }

   /**
    * @param backendId
    *           the backendId to set
    */
   public void setBackendId(String backendId)
   {
      this.backendId = backendId;
   }

   /**
    * @see java.util.Set#size()
    */
   public int getPtcsSize()
   {
      if (ptcs == null)
         return 0;
      return ptcs.size();
   }

   /**
    * @see java.util.Set#isEmpty()
    */
   public boolean isPtcsEmpty()
   {
      if (ptcs == null)
         return true;
      return ptcs.isEmpty();
   }

   /**
    * @see java.util.Set#clear()
    */
   public void clearPtcs()
   {
      if (ptcs == null)
         return;
      ptcs.clear();
   }

   /**
    * @see java.util.Set#contains(java.lang.Object)
    */
   public boolean containsPtc(CodeDescriptor ptc)
   {
      if (ptcs == null)
         return false;
      return ptcs.contains(ptc);
   }

   /**
    * @see java.util.Set#iterator()
    */
   public Iterator getPtcsIterator()
   {
      // Returns the shared empty iterator rather than creating a set, so reading never allocates
      // ptcs.
      if (ptcs == null)
         return EmptyIterator.getInstance();
      return ptcs.iterator();
   }

   /**
    * @see java.util.Set#add(java.lang.Object)
    */
   public boolean addPtc(CodeDescriptor ptc)
   {
      // Only adding creates the set; a ptc equal to one already present by CodeDescriptor.equals
      // is not added, and the call returns false.
      if (ptcs == null)
         ptcs = new LinkedHashSet();
      return ptcs.add(ptc);
   }

   /**
    * @see java.util.Set#remove(java.lang.Object)
    */
   public boolean removePtc(CodeDescriptor ptc)
   {
      if (ptcs == null)
         return false;
      return ptcs.remove(ptc);
   }

   public void accept(Visitor visitor)
   {
      if (visitor == null)
         return;
      if (!visitor.visit(this))
         return;
      visitChildren(visitor);
   }

   public void visitChildren(Visitor visitor)
   {
      super.visitChildren(visitor);
      if (ptcs != null)
      {
         Iterator itPtcs = ptcs.iterator();
         while (itPtcs.hasNext())
         {
            // Elements are cast to CodeDescriptor and visited as Visitable; a null element, which
            // readExternal can add, is skipped.
            Visitable visitable = (CodeDescriptor)itPtcs.next();
            if (visitable != null)
               visitable.accept(visitor);
         }
      }
   }

   public Object clone()
      throws CloneNotSupportedException
   {
      TicketRecordProviderItem copy = (TicketRecordProviderItem)super.clone();
      if (ptcs != null)
      {
         try
         {
            // The set is cloned through the public clone method of its runtime class, found by
            // reflection. The copy gets its own set, which still holds the same CodeDescriptor
            // instances, and any reflective failure becomes a CloneNotSupportedException.
            copy.ptcs = (Set)ptcs.getClass().getMethod("clone",
               new Class[] {}).invoke(ptcs, new Object[] {});
         }
         catch (Exception e)
         {
            throw new CloneNotSupportedException(e.getMessage());
         }
      }
      return copy;
   }

   public boolean equals(Object object)
   {
      if (object == null || !(object instanceof TicketRecordProviderItem))
         return false;
      boolean eq = true;
      TicketRecordProviderItem other = (TicketRecordProviderItem)object;
      eq = eq && (backendId == null ? other.backendId == null : backendId.equals(other.backendId));
      // A null set and an empty set count as equal, so an item whose ptcs were cleared equals one
      // that never had any.
      if (ptcs == null)
         eq = eq && (other.ptcs == null || other.ptcs.isEmpty());
      else if (other.ptcs == null)
         eq = eq && (ptcs == null || ptcs.isEmpty());
      else
         eq = eq && (ptcs.equals(other.ptcs));
      return eq;
   }

   public int hashCode()
   {
      int hc = 314159;
      hc += backendId == null ? 0 : backendId.hashCode();
      // An empty set adds zero, as the null case does, which keeps hashCode consistent with the
      // rule in equals that null matches empty.
      hc += ptcs == null || ptcs.isEmpty() ? 0 : ptcs.hashCode();
      return hc;
   }

   public void readExternal(ObjectInput in)
      throws IOException, ClassNotFoundException
   {
      byte[] nullOrNotNull = new byte[1];
      in.readFully(nullOrNotNull);
      if ((nullOrNotNull[0] & (byte)1) == 0)
         backendId = (String)in.readObject();
      else
         backendId = null;
      if ((nullOrNotNull[0] & (byte)2) == 0)
      {
         if (ptcs == null)
            ptcs = new LinkedHashSet();
         // Each element is prefixed by a boolean: true means a CodeDescriptor object follows, and
         // false records a null element.
         int ptcsLength = in.readInt();
         for (int i = 0; i < ptcsLength; i++)
         {
            boolean b = in.readBoolean();
            if (b)
            {
               CodeDescriptor ptc = (CodeDescriptor)in.readObject();
               ptcs.add(ptc);
            }
            else
               ptcs.add(null);
         }
      }
      else
         ptcs = null;
   }

   public void writeExternal(ObjectOutput out)
      throws IOException
   {
      byte[] nullOrNotNull = new byte[1];
      if (backendId == null)
         nullOrNotNull[0] |= 1;
      // Bit 2 marks a null set. An empty non-null set leaves the bit clear and writes a count of
      // 0, so null and empty come back as different states after a round trip.
      if (ptcs == null)
         nullOrNotNull[0] |= 2;
      out.write(nullOrNotNull);
      if (backendId != null)
         out.writeObject(backendId);
      if (ptcs != null)
      {
         out.writeInt(ptcs.size());
         Iterator it = ptcs.iterator();
         while (it.hasNext())
         {
            CodeDescriptor ptc = (CodeDescriptor)it.next();
            boolean b = ptc != null;
            out.writeBoolean(b);
            if (b)
               out.writeObject(ptc);
         }
      }
   }
}
