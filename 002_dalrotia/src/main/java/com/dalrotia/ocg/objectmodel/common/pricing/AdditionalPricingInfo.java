/*
 * Holds one additional pricing note: an ordered list of description strings, a CodeDescriptor
 * qualifier and a type enum. The description accessors treat a null list as empty and create the
 * list only when something is added. Visiting reaches the qualifier after the inherited children.
 * Cloning gives the copy its own list but shares the qualifier and type. equals and hashCode treat
 * a null list and an empty list as the same. The Externalizable pair writes a one-byte null mask
 * and then only the present fields, so readExternal must read them in the order writeExternal
 * writes them.
 */
package com.dalrotia.ocg.objectmodel.common.pricing;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class AdditionalPricingInfo extends EntityImpl
{
   /**
    * Stays null until the first add or a non-null read; every accessor below treats null as an
    * empty list.
    */
   private List                         descriptions;
   private CodeDescriptor               infoQualifier;
   private AdditionalPricingInfoTypeEnum type;
   
   public int getDescriptionsSize()
   {
      if (this.descriptions == null)
         return 0;
      else
         return this.descriptions.size();
   }
   
   public boolean isDescriptionsEmpty()
   {
      if (this.descriptions == null)
         return true;
      else
         return this.descriptions.isEmpty();
   }
   
   public void clearDescriptions()
   {
      if (this.descriptions == null)
         return;

      this.descriptions.clear();
   }
   
   public boolean containsDescription(String description)
   {
      if (this.descriptions == null)
         return false;

      return this.descriptions.contains(description);
   }
   
   public Iterator getDescriptionsIterator()
   {
      if (this.descriptions == null)
         return EmptyIterator.getInstance();

      return this.descriptions.iterator();
   }
   
   public boolean addDescription(String description)
   {
      boolean r = true;
      // The list is created on first add; ArrayList.add always returns true, so r is always true
      // here.
      if (this.descriptions == null)
         this.descriptions = new ArrayList();

      r = this.descriptions.add(description);
      return r;
   }
   
   public boolean removeDescription(String description)
   {
      if (this.descriptions == null)
         return false;

      return this.descriptions.remove(description);
   }
   
   /**
    * A null list behaves like an empty one, so any index is out of range.
    */
   public String getDescriptionAt(int index)
   {
      if (this.descriptions == null)
         throw new IndexOutOfBoundsException();

      return (String)this.descriptions.get(index);
   }
   
   public void addDescriptionAt(int index, String description)
   {
      // With no list yet, only index 0 is valid, as when inserting into an empty list; for
      // example, index 1 throws before any list is created.
      if (this.descriptions == null)
      {
         if (index == 0)
            this.descriptions = new ArrayList();
         else
            throw new IndexOutOfBoundsException();
      }
   
      this.descriptions.add(index, description);
   }
   
   public String removeDescriptionAt(int index)
   {
      if (this.descriptions == null)
         throw new IndexOutOfBoundsException();

      return (String)this.descriptions.remove(index);
   }
   
   /**
    * Sorts in place; a null comparator makes Collections.sort use the natural String order, and a
    * null list is left as it is.
    */
   public void sortDescriptions(final Comparator cmp)
   {
      if (this.descriptions == null)
         return;

      Collections.sort(this.descriptions, cmp);
   }

   public CodeDescriptor getInfoQualifier()
   {
      return this.infoQualifier;
   }

   public void setInfoQualifier(CodeDescriptor infoQualifier)
   {
      this.infoQualifier = infoQualifier;
   }

   public AdditionalPricingInfoTypeEnum getType()
   {
      return this.type;
   }

   public void setType(AdditionalPricingInfoTypeEnum type)
   {
      this.type = type;
   }

   /**
    * Does nothing for a null visitor; a false return from visit skips this node's children.
    */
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
      // Description strings are not visited; only the qualifier is passed on to the visitor.
      if (this.infoQualifier != null)
         this.infoQualifier.accept(visitor);
   }

   public Object clone() throws CloneNotSupportedException
   {
      AdditionalPricingInfo copy = (AdditionalPricingInfo)super.clone();
      if (this.descriptions != null)
      {
         try
         {
            // List declares no clone, so the list's own public clone is called reflectively. For
            // the ArrayList this class creates, that gives a shallow copy: the strings are shared,
            // but adding to one list does not change the other. Any reflection failure becomes a
            // CloneNotSupportedException.
            copy.descriptions = (List)(this.descriptions.getClass().getMethod("clone", new Class[0]).invoke(this.descriptions, new Object[0]));
         }
         catch (Exception ex)
         {
            throw new CloneNotSupportedException(ex.getMessage());
         }
      }

      // The qualifier and type are shared by reference, not copied.
      copy.infoQualifier = this.infoQualifier;
      copy.type = this.type;
      return copy;
   }

   public boolean equals(Object object)
   {
      if ((object != null) && (object instanceof AdditionalPricingInfo))
      {
         boolean eq = true;
         AdditionalPricingInfo other = (AdditionalPricingInfo)object;
         // A null list on one side equals an empty list on the other; for example, null against []
         // is equal, but null against ["x"] is not.
         if (this.descriptions == null)
            eq = eq && ((other.descriptions == null) || (other.descriptions.isEmpty()));
         else if (other.descriptions == null)
            eq = eq && ((this.descriptions == null) || (this.descriptions.isEmpty()));
         else
            eq = eq && this.descriptions.equals(other.descriptions);
         eq = eq && ((this.infoQualifier == null) ? (other.infoQualifier == null) : this.infoQualifier.equals(other.infoQualifier));
         eq = eq && ((this.type == null) ? (other.type == null) : this.type.equals(other.type));

         return eq;
      }
      else
         return false;
   }

   public int hashCode()
   {
      int hc = 314159;
      // Empty lists add nothing, matching equals, so objects with a null list and with [] hash
      // alike; each present field adds its hash to the fixed seed.
      hc += ((this.descriptions != null) && (!this.descriptions.isEmpty())) ? this.descriptions.hashCode() : 0;
      hc += (this.infoQualifier == null ? 0 : this.infoQualifier.hashCode());
      hc += (this.type == null ? 0 : this.type.hashCode());
      return hc;
   }

   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
   {
      boolean b;

      // Mask written by writeExternal: bit 1 set means no list, bit 2 no qualifier, bit 4 no type.
      byte[] nullOrNotNull = new byte[1];
      in.readFully(nullOrNotNull);
      if ((nullOrNotNull[0] & 1) == 0)
      {
         // Entries are appended, so a list that already exists keeps its earlier items; on a fresh
         // instance the list is created here.
         if (this.descriptions == null)
            this.descriptions = new ArrayList();
         int descriptionsLength = in.readInt();
         for (int i = 0; i < descriptionsLength; i++)
         {
            // Each entry is preceded by a boolean that says whether a string follows, so null
            // entries survive the round trip.
            b = in.readBoolean();
            if (b)
            {
               String description = (String)in.readObject();
               this.descriptions.add(description);
            }
            else
            {
               this.descriptions.add(null);
            }
         }
      }
      else
         this.descriptions = null;

      if ((nullOrNotNull[0] & 2) == 0)
         this.infoQualifier = (CodeDescriptor)in.readObject();
      else
         this.infoQualifier = null;

      // The type is stored by name and resolved through valueOf, so the written name must match a
      // constant of AdditionalPricingInfoTypeEnum.
      if ((nullOrNotNull[0] & 4) == 0)
         this.type = AdditionalPricingInfoTypeEnum.valueOf(in.readUTF());
      else
         this.type = null;
   }

   public void writeExternal(ObjectOutput out) throws IOException
   {
      boolean b;

      // The null mask is built first; for example, a list and a type but no qualifier gives mask
      // 2.
      byte[] nullOrNotNull = new byte[1];
      if (this.descriptions == null)
         nullOrNotNull[0] |= 1;

      if (this.infoQualifier == null)
         nullOrNotNull[0] |= 2;

      if (this.type == null)
         nullOrNotNull[0] |= 4;

      // The fields follow the mask in the order list, qualifier, type, which is the order
      // readExternal consumes them.
      out.write(nullOrNotNull);
      if (this.descriptions != null)
      {
         out.writeInt(this.descriptions.size());
         Iterator it = this.descriptions.iterator();
         while (it.hasNext())
         {
            String description = (String)it.next();
            b = description != null;
            out.writeBoolean(b);
            if (b)
               out.writeObject(description);
         }
      }
      if (this.infoQualifier != null)
         out.writeObject(this.infoQualifier);
      if (this.type != null)
         out.writeUTF(this.type.name());
   }
}
