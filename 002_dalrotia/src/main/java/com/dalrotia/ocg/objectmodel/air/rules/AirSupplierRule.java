/*
 * An air policy rule that adds four optional lists: booking-class strings, cabin and supplier
 * CodeDescriptor values, and RuleOriginDestination pairs. Each list is created lazily by the add
 * methods, and the read methods treat a missing list as empty. Visiting, cloning, equality,
 * hashing and serialization each run the superclass step first and then deal with the lists. On
 * the stream come the superclass data, then one byte whose bits 0x1 to 0x8 mark null lists, then
 * for each present list a count followed by a presence boolean per element and the element when it
 * is present.
 */
package com.dalrotia.ocg.objectmodel.air.rules;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class AirSupplierRule
  extends AirPolicyRule
{
  /**
   * Each list stays null until something is added; size, emptiness, equality and hashing count
   * null as empty, but serialization keeps the two apart.
   */
  private List bookingClasses;
  private List cabins;
  private List originDestinationPairs;
  private List suppliers;
  
  public int getBookingClassesSize()
  {
    if (this.bookingClasses == null) {
      return 0;
    }
    return this.bookingClasses.size();
  }
  
  public boolean isBookingClassesEmpty()
  {
    if (this.bookingClasses == null) {
      return true;
    }
    return this.bookingClasses.isEmpty();
  }
  
  public void clearBookingClasses()
  {
    if (this.bookingClasses == null) {
      return;
    }
    this.bookingClasses.clear();
  }
  
  /**
   * Matching uses the elements' equals, so an equal string counts and not only the same instance;
   * the result is false while there is no list.
   */
  public boolean containsBookingClass(String bookingClass)
  {
    if (this.bookingClasses == null) {
      return false;
    }
    return this.bookingClasses.contains(bookingClass);
  }
  
  /**
   * With no list, a shared empty iterator is returned so reading never allocates; otherwise the
   * iterator runs over the live list.
   */
  public Iterator getBookingClassesIterator()
  {
    if (this.bookingClasses == null) {
      return EmptyIterator.getInstance();
    }
    return this.bookingClasses.iterator();
  }
  
  /**
   * Creates the list on first use; ArrayList.add accepts duplicates and null and always returns
   * true.
   */
  public boolean addBookingClass(String bookingClass)
  {
    if (this.bookingClasses == null) {
      this.bookingClasses = new ArrayList();
    }
    return this.bookingClasses.add(bookingClass);
  }
  
  /**
   * Removes only the first equal entry, and returns false when the list is absent or has no match.
   */
  public boolean removeBookingClass(String bookingClass)
  {
    if (this.bookingClasses == null) {
      return false;
    }
    return this.bookingClasses.remove(bookingClass);
  }
  
  /**
   * With no list, every index fails, 0 included, just as it would on an empty list.
   */
  public String getBookingClassAt(int index)
  {
    if (this.bookingClasses == null) {
      throw new IndexOutOfBoundsException();
    }
    return (String)this.bookingClasses.get(index);
  }
  
  /**
   * A fresh list accepts only index 0, matching ArrayList's insert range of 0 to size when size is
   * 0: addBookingClassAt(0, "Y") yields ["Y"], while index 1 throws before any list is created.
   */
  public void addBookingClassAt(int index, String bookingClass)
  {
    if (this.bookingClasses == null)
    {
      if (index != 0) {
        throw new IndexOutOfBoundsException();
      }
      this.bookingClasses = new ArrayList();
    }
    this.bookingClasses.add(index, bookingClass);
  }
  
  /**
   * Returns the removed string; ArrayList shifts the later entries down by one.
   */
  public String removeBookingClassAt(int index)
  {
    if (this.bookingClasses == null) {
      throw new IndexOutOfBoundsException();
    }
    return (String)this.bookingClasses.remove(index);
  }
  
  /**
   * Sorts in place, and a null comparator falls back to the strings' natural ordering.
   */
  public void sortBookingClasses(Comparator cmp)
  {
    if (this.bookingClasses == null) {
      return;
    }
    Collections.sort(this.bookingClasses, cmp);
  }
  
  /**
   * The cabin methods follow the booking-class rules: lazy creation, null read as empty, and only
   * index 0 accepted on a fresh list.
   */
  public int getCabinsSize()
  {
    if (this.cabins == null) {
      return 0;
    }
    return this.cabins.size();
  }
  
  public boolean isCabinsEmpty()
  {
    if (this.cabins == null) {
      return true;
    }
    return this.cabins.isEmpty();
  }
  
  public void clearCabins()
  {
    if (this.cabins == null) {
      return;
    }
    this.cabins.clear();
  }
  
  /**
   * Matching relies on CodeDescriptor.equals, and the result is false while no list exists.
   */
  public boolean containsCabin(CodeDescriptor cabin)
  {
    if (this.cabins == null) {
      return false;
    }
    return this.cabins.contains(cabin);
  }
  
  public Iterator getCabinsIterator()
  {
    if (this.cabins == null) {
      return EmptyIterator.getInstance();
    }
    return this.cabins.iterator();
  }
  
  public boolean addCabin(CodeDescriptor cabin)
  {
    if (this.cabins == null) {
      this.cabins = new ArrayList();
    }
    return this.cabins.add(cabin);
  }
  
  public boolean removeCabin(CodeDescriptor cabin)
  {
    if (this.cabins == null) {
      return false;
    }
    return this.cabins.remove(cabin);
  }
  
  public CodeDescriptor getCabinAt(int index)
  {
    if (this.cabins == null) {
      throw new IndexOutOfBoundsException();
    }
    return (CodeDescriptor)this.cabins.get(index);
  }
  
  /**
   * A non-zero index throws before the list is created, so a failed call leaves cabins null.
   */
  public void addCabinAt(int index, CodeDescriptor cabin)
  {
    if (this.cabins == null)
    {
      if (index != 0) {
        throw new IndexOutOfBoundsException();
      }
      this.cabins = new ArrayList();
    }
    this.cabins.add(index, cabin);
  }
  
  public CodeDescriptor removeCabinAt(int index)
  {
    if (this.cabins == null) {
      throw new IndexOutOfBoundsException();
    }
    return (CodeDescriptor)this.cabins.remove(index);
  }
  
  public void sortCabins(Comparator cmp)
  {
    if (this.cabins == null) {
      return;
    }
    Collections.sort(this.cabins, cmp);
  }
  
  /**
   * The origin-destination methods follow the same lazy-list rules, and contains and remove rely
   * on RuleOriginDestination's equals.
   */
  public int getOriginDestinationPairsSize()
  {
    if (this.originDestinationPairs == null) {
      return 0;
    }
    return this.originDestinationPairs.size();
  }
  
  public boolean isOriginDestinationPairsEmpty()
  {
    if (this.originDestinationPairs == null) {
      return true;
    }
    return this.originDestinationPairs.isEmpty();
  }
  
  public void clearOriginDestinationPairs()
  {
    if (this.originDestinationPairs == null) {
      return;
    }
    this.originDestinationPairs.clear();
  }
  
  public boolean containsOriginDestinationPair(RuleOriginDestination originDestinationPair)
  {
    if (this.originDestinationPairs == null) {
      return false;
    }
    return this.originDestinationPairs.contains(originDestinationPair);
  }
  
  public Iterator getOriginDestinationPairsIterator()
  {
    if (this.originDestinationPairs == null) {
      return EmptyIterator.getInstance();
    }
    return this.originDestinationPairs.iterator();
  }
  
  public boolean addOriginDestinationPair(RuleOriginDestination originDestinationPair)
  {
    if (this.originDestinationPairs == null) {
      this.originDestinationPairs = new ArrayList();
    }
    return this.originDestinationPairs.add(originDestinationPair);
  }
  
  public boolean removeOriginDestinationPair(RuleOriginDestination originDestinationPair)
  {
    if (this.originDestinationPairs == null) {
      return false;
    }
    return this.originDestinationPairs.remove(originDestinationPair);
  }
  
  /**
   * Indexing into a missing list throws the same exception type as an out-of-range index on an
   * existing list.
   */
  public RuleOriginDestination getOriginDestinationPairAt(int index)
  {
    if (this.originDestinationPairs == null) {
      throw new IndexOutOfBoundsException();
    }
    return (RuleOriginDestination)this.originDestinationPairs.get(index);
  }
  
  public void addOriginDestinationPairAt(int index, RuleOriginDestination originDestinationPair)
  {
    if (this.originDestinationPairs == null)
    {
      if (index != 0) {
        throw new IndexOutOfBoundsException();
      }
      this.originDestinationPairs = new ArrayList();
    }
    this.originDestinationPairs.add(index, originDestinationPair);
  }
  
  public RuleOriginDestination removeOriginDestinationPairAt(int index)
  {
    if (this.originDestinationPairs == null) {
      throw new IndexOutOfBoundsException();
    }
    return (RuleOriginDestination)this.originDestinationPairs.remove(index);
  }
  
  public void sortOriginDestinationPairs(Comparator cmp)
  {
    if (this.originDestinationPairs == null) {
      return;
    }
    Collections.sort(this.originDestinationPairs, cmp);
  }
  
  /**
   * The supplier methods mirror the cabin methods, over a separate list of CodeDescriptor values.
   */
  public int getSuppliersSize()
  {
    if (this.suppliers == null) {
      return 0;
    }
    return this.suppliers.size();
  }
  
  public boolean isSuppliersEmpty()
  {
    if (this.suppliers == null) {
      return true;
    }
    return this.suppliers.isEmpty();
  }
  
  public void clearSuppliers()
  {
    if (this.suppliers == null) {
      return;
    }
    this.suppliers.clear();
  }
  
  public boolean containsSupplier(CodeDescriptor supplier)
  {
    if (this.suppliers == null) {
      return false;
    }
    return this.suppliers.contains(supplier);
  }
  
  public Iterator getSuppliersIterator()
  {
    if (this.suppliers == null) {
      return EmptyIterator.getInstance();
    }
    return this.suppliers.iterator();
  }
  
  public boolean addSupplier(CodeDescriptor supplier)
  {
    if (this.suppliers == null) {
      this.suppliers = new ArrayList();
    }
    return this.suppliers.add(supplier);
  }
  
  public boolean removeSupplier(CodeDescriptor supplier)
  {
    if (this.suppliers == null) {
      return false;
    }
    return this.suppliers.remove(supplier);
  }
  
  public CodeDescriptor getSupplierAt(int index)
  {
    if (this.suppliers == null) {
      throw new IndexOutOfBoundsException();
    }
    return (CodeDescriptor)this.suppliers.get(index);
  }
  
  public void addSupplierAt(int index, CodeDescriptor supplier)
  {
    if (this.suppliers == null)
    {
      if (index != 0) {
        throw new IndexOutOfBoundsException();
      }
      this.suppliers = new ArrayList();
    }
    this.suppliers.add(index, supplier);
  }
  
  /**
   * Returns the removed supplier; later suppliers shift one place toward the front.
   */
  public CodeDescriptor removeSupplierAt(int index)
  {
    if (this.suppliers == null) {
      throw new IndexOutOfBoundsException();
    }
    return (CodeDescriptor)this.suppliers.remove(index);
  }
  
  public void sortSuppliers(Comparator cmp)
  {
    if (this.suppliers == null) {
      return;
    }
    Collections.sort(this.suppliers, cmp);
  }
  
  /**
   * A null visitor is ignored, and when visit returns false none of the lists under this rule is
   * walked.
   */
  public void accept(Visitor visitor)
  {
    if (visitor == null) {
      return;
    }
    if (!visitor.visit(this)) {
      return;
    }
    visitChildren(visitor);
  }
  
  /**
   * Order is superclass children, then cabins, then origin-destination pairs, then suppliers, each
   * front to back; null entries are skipped, and the booking classes, being strings, are never
   * visited.
   */
  public void visitChildren(Visitor visitor)
  {
    super.visitChildren(visitor);
    if (this.cabins != null)
    {
      Iterator itCabins = this.cabins.iterator();
      while (itCabins.hasNext())
      {
        // This assignment compiles only because CodeDescriptor is a Visitable, and the cast throws
        // ClassCastException if the raw list holds any other type.
        Visitable visitable = (CodeDescriptor)itCabins.next();
        if (visitable != null) {
          visitable.accept(visitor);
        }
      }
    }
    if (this.originDestinationPairs != null)
    {
      Iterator itOriginDestinationPairs = this.originDestinationPairs.iterator();
      while (itOriginDestinationPairs.hasNext())
      {
        Visitable visitable = (RuleOriginDestination)itOriginDestinationPairs.next();
        if (visitable != null) {
          visitable.accept(visitor);
        }
      }
    }
    if (this.suppliers != null)
    {
      Iterator itSuppliers = this.suppliers.iterator();
      while (itSuppliers.hasNext())
      {
        Visitable visitable = (CodeDescriptor)itSuppliers.next();
        if (visitable != null) {
          visitable.accept(visitor);
        }
      }
    }
  }
  
  /**
   * After the superclass copy, each present list is replaced by the result of its own public clone
   * method, found by reflection so that any List class with one works; an ArrayList clone is
   * shallow, so the original and the copy share the elements.
   */
  public Object clone()
    throws CloneNotSupportedException
  {
    AirSupplierRule copy = (AirSupplierRule)super.clone();
    if (this.bookingClasses != null) {
      try
      {
        copy.bookingClasses = ((List)this.bookingClasses.getClass().getMethod("clone", new Class[0]).invoke(this.bookingClasses, new Object[0]));
      }
      catch (Exception ex)
      {
        // Any reflection failure, such as a List class with no public no-argument clone, is
        // rethrown as CloneNotSupportedException carrying only the message.
        throw new CloneNotSupportedException(ex.getMessage());
      }
    }
    if (this.cabins != null) {
      try
      {
        copy.cabins = ((List)this.cabins.getClass().getMethod("clone", new Class[0]).invoke(this.cabins, new Object[0]));
      }
      catch (Exception ex)
      {
        throw new CloneNotSupportedException(ex.getMessage());
      }
    }
    if (this.originDestinationPairs != null) {
      try
      {
        copy.originDestinationPairs = ((List)this.originDestinationPairs.getClass().getMethod("clone", new Class[0]).invoke(this.originDestinationPairs, new Object[0]));
      }
      catch (Exception ex)
      {
        throw new CloneNotSupportedException(ex.getMessage());
      }
    }
    if (this.suppliers != null) {
      try
      {
        copy.suppliers = ((List)this.suppliers.getClass().getMethod("clone", new Class[0]).invoke(this.suppliers, new Object[0]));
      }
      catch (Exception ex)
      {
        throw new CloneNotSupportedException(ex.getMessage());
      }
    }
    return copy;
  }
  
  /**
   * Lists compare element by element in order, so ["Y", "B"] and ["B", "Y"] differ; once any part
   * differs, the result stays false.
   */
  public boolean equals(Object object)
  {
    if ((object == null) || ((object instanceof AirSupplierRule) == false)) {
      return false;
    }
    boolean eq = super.equals(object);
    AirSupplierRule other = (AirSupplierRule)object;
    // Example: a null list on this side and an empty ArrayList on the other count as equal, so a
    // rule whose list was filled and then cleared still equals a new rule.
    if (this.bookingClasses == null) {
      eq = eq ? (other.bookingClasses == null) || (other.bookingClasses.isEmpty()) : false;
    } else if (other.bookingClasses == null) {
      eq = eq ? (this.bookingClasses == null) || (this.bookingClasses.isEmpty()) : false;
    } else {
      eq = eq ? this.bookingClasses.equals(other.bookingClasses) : false;
    }
    if (this.cabins == null) {
      eq = eq ? (other.cabins == null) || (other.cabins.isEmpty()) : false;
    } else if (other.cabins == null) {
      eq = eq ? (this.cabins == null) || (this.cabins.isEmpty()) : false;
    } else {
      eq = eq ? this.cabins.equals(other.cabins) : false;
    }
    if (this.originDestinationPairs == null) {
      eq = eq ? (other.originDestinationPairs == null) || (other.originDestinationPairs.isEmpty()) : false;
    } else if (other.originDestinationPairs == null) {
      eq = eq ? (this.originDestinationPairs == null) || (this.originDestinationPairs.isEmpty()) : false;
    } else {
      eq = eq ? this.originDestinationPairs.equals(other.originDestinationPairs) : false;
    }
    if (this.suppliers == null) {
      eq = eq ? (other.suppliers == null) || (other.suppliers.isEmpty()) : false;
    } else if (other.suppliers == null) {
      eq = eq ? (this.suppliers == null) || (this.suppliers.isEmpty()) : false;
    } else {
      eq = eq ? this.suppliers.equals(other.suppliers) : false;
    }
    return eq;
  }
  
  public int hashCode()
  {
    int hc = super.hashCode();
    // Empty and null lists both add 0, which keeps hashCode consistent with equals treating them
    // alike.
    hc += ((this.bookingClasses != null) && (!this.bookingClasses.isEmpty()) ? this.bookingClasses.hashCode() : 0);
    hc += ((this.cabins != null) && (!this.cabins.isEmpty()) ? this.cabins.hashCode() : 0);
    hc += ((this.originDestinationPairs != null) && (!this.originDestinationPairs.isEmpty()) ? this.originDestinationPairs.hashCode() : 0);
    hc += ((this.suppliers != null) && (!this.suppliers.isEmpty()) ? this.suppliers.hashCode() : 0);
    return hc;
  }
  
  /**
   * Must mirror writeExternal exactly: superclass state, then the flag byte, then the lists in the
   * order booking classes, cabins, origin-destination pairs, suppliers.
   */
  public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException
  {
    super.readExternal(in);
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);
    // A clear bit means the list was present: a count follows, then for each element a presence
    // boolean and, when it is true, the object.
    if ((nullOrNotNull[0] & 0x1) == 0)
    {
      if (this.bookingClasses == null) {
        this.bookingClasses = new ArrayList();
      }
      int bookingClassesLength = in.readInt();
      for (int i = 0; i < bookingClassesLength; i++)
      {
        // A false flag adds a null placeholder, so each element keeps the position it had when
        // written.
        boolean b = in.readBoolean();
        if (b)
        {
          String bookingClass = (String)in.readObject();
          this.bookingClasses.add(bookingClass);
        }
        else
        {
          this.bookingClasses.add(null);
        }
      }
    }
    else
    {
      // A set bit restores null rather than an empty list, so the difference between null and
      // empty survives a round trip.
      this.bookingClasses = null;
    }
    if ((nullOrNotNull[0] & 0x2) == 0)
    {
      if (this.cabins == null) {
        this.cabins = new ArrayList();
      }
      int cabinsLength = in.readInt();
      for (int i = 0; i < cabinsLength; i++)
      {
        boolean b = in.readBoolean();
        if (b)
        {
          CodeDescriptor cabin = (CodeDescriptor)in.readObject();
          this.cabins.add(cabin);
        }
        else
        {
          this.cabins.add(null);
        }
      }
    }
    else
    {
      this.cabins = null;
    }
    if ((nullOrNotNull[0] & 0x4) == 0)
    {
      if (this.originDestinationPairs == null) {
        this.originDestinationPairs = new ArrayList();
      }
      int originDestinationPairsLength = in.readInt();
      for (int i = 0; i < originDestinationPairsLength; i++)
      {
        boolean b = in.readBoolean();
        if (b)
        {
          RuleOriginDestination originDestinationPair = (RuleOriginDestination)in.readObject();
          this.originDestinationPairs.add(originDestinationPair);
        }
        else
        {
          this.originDestinationPairs.add(null);
        }
      }
    }
    else{
      this.originDestinationPairs = null;
    }
    if ((nullOrNotNull[0] & 0x8) == 0)
    {
      if (this.suppliers == null) {
        this.suppliers = new ArrayList();
      }
      int suppliersLength = in.readInt();
      for (int i = 0; i < suppliersLength; i++)
      {
        boolean b = in.readBoolean();
        if (b)
        {
          CodeDescriptor supplier = (CodeDescriptor)in.readObject();
          this.suppliers.add(supplier);
        }
        else
        {
          this.suppliers.add(null);
        }
      }
    }
    else
    {
      this.suppliers = null;
    }
  }
  
  /**
   * The flag byte is built and written before any list data so that readExternal knows which
   * sections follow; for example, null cabins and suppliers give 0x2|0x8 = 0xA.
   */
  public void writeExternal(ObjectOutput out)
    throws IOException
  {
    super.writeExternal(out);
    byte[] nullOrNotNull = new byte[1];
    if (this.bookingClasses == null) {
      nullOrNotNull[0] = ((byte)(nullOrNotNull[0] | 0x1));
    }
    if (this.cabins == null) {
      nullOrNotNull[0] = ((byte)(nullOrNotNull[0] | 0x2));
    }
    if (this.originDestinationPairs == null) {
      nullOrNotNull[0] = ((byte)(nullOrNotNull[0] | 0x4));
    }
    if (this.suppliers == null) {
      nullOrNotNull[0] = ((byte)(nullOrNotNull[0] | 0x8));
    }
    out.write(nullOrNotNull);
    // Example: ["Y", null] is written as the int 2, then true and "Y", then false, and it reads
    // back as ["Y", null]; an empty list writes only the count 0.
    if (this.bookingClasses != null)
    {
      out.writeInt(this.bookingClasses.size());
      Iterator it = this.bookingClasses.iterator();
      while (it.hasNext())
      {
        String bookingClass = (String)it.next();
        boolean b = bookingClass != null;
        out.writeBoolean(b);
        if (b) {
          out.writeObject(bookingClass);
        }
      }
    }
    if (this.cabins != null)
    {
      out.writeInt(this.cabins.size());
      Iterator it = this.cabins.iterator();
      while (it.hasNext())
      {
        // The cast throws ClassCastException if the raw list holds anything other than a
        // CodeDescriptor.
        CodeDescriptor cabin = (CodeDescriptor)it.next();
        boolean b = cabin != null;
        out.writeBoolean(b);
        if (b) {
          out.writeObject(cabin);
        }
      }
    }
    if (this.originDestinationPairs != null)
    {
      out.writeInt(this.originDestinationPairs.size());
      Iterator it = this.originDestinationPairs.iterator();
      while (it.hasNext())
      {
        RuleOriginDestination originDestinationPair = (RuleOriginDestination)it.next();
        boolean b = originDestinationPair != null;
        out.writeBoolean(b);
        if (b) {
          out.writeObject(originDestinationPair);
        }
      }
    }
    // Suppliers come last, matching the last section that readExternal consumes.
    if (this.suppliers != null)
    {
      out.writeInt(this.suppliers.size());
      Iterator it = this.suppliers.iterator();
      while (it.hasNext())
      {
        CodeDescriptor supplier = (CodeDescriptor)it.next();
        boolean b = supplier != null;
        out.writeBoolean(b);
        if (b) {
          out.writeObject(supplier);
        }
      }
    }
  }
}
