package com.dalrotia.ocg.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

/**
 * Details overall tax of an entity.
 * This object is used by two different places in the TRident structure, either embedded in the passenger tax
 * element, or in the ticketLevelTax section of the Quotation header.
 * According to which section it is instantiated within, it will focus on a different field: either the
 * ticketLevelTax contained in it, or the excluding taxes in it.
 * 
 * 
 */
public class TaxDetail extends com.dalrotia.ocg.objectmodel.EntityImpl implements com.dalrotia.ocg.objectmodel.Entity 
{	
	// Collections
	/**
	 * Ordered collection of surcharges.
	 */
	private java.util.List breakdown;
	
	// Fields
	/**
	 * Details of a ticket level tax.
	 */
	private Tax tax;
	
	// Constructors
	/**
	 * Contructs an empty TaxDetail object.
	 */
	public TaxDetail()
	{
	}
	
   // Fast fused accessors.
	/**
	 * Returns the size of the breakdown collection.
	 * @return Size of the breakdown collection.
	 */
	public int getBreakdownSize()
	{
		// A null list stands for an empty breakdown. The list is created only by the add methods
		// and by readExternal.
		if( this.breakdown == null ) return 0;
		return this.breakdown.size();
	}	
	
	/**
	 * Returns true if the breakdown collection is empty.
	 * @return True is the breakdown collection is empty.
	 */
	public boolean isBreakdownEmpty()
	{
		if( this.breakdown == null ) return true;
		return this.breakdown.isEmpty();
	}
	
	/**
	 * Removes all elements from the breakdown collection.
	 */
	public void clearBreakdown()
	{
		if( this.breakdown == null ) return;
		this.breakdown.clear();
	}
	
	/**
	 * Returns true if the collection contains the given element.
	 * @param Surcharge
	 * @return True if the collection contains the given element.
	 */
	public boolean containsBreakdown(Surcharge breakdown)
	{
		if( this.breakdown == null ) return false;
		return this.breakdown.contains(breakdown);
	}
	
   /**
    * Returns an iterator over the elements in breakdown.
    * @return An iterator over the elements in breakdown.
    */
   public java.util.Iterator getBreakdownIterator() 
   {
   	// Returns a shared empty iterator instead of allocating a list.
   	if( this.breakdown == null ) return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
      return this.breakdown.iterator();
   }
   
   /**
    * Adds the specified element to the breakdown.
    * @param Surcharge
    * @return true (as per the general contract of the Collection.add method).
    */
   public boolean addBreakdown(Surcharge breakdown) 
   {
   	if( this.breakdown == null ) this.breakdown = new java.util.ArrayList();
      // Null elements and duplicates are accepted, and insertion order is kept.
      return this.breakdown.add(breakdown);
   }
   
   /**
    * Removes the specified element from breakdown.
    * @param Surcharge
    * @return true (as per the general contract of the Collection.remove method).
    */
   public boolean removeBreakdown(Surcharge breakdown) 
   {
   	if( this.breakdown == null ) return false;
      return this.breakdown.remove(breakdown);
   }
   
   /**
    * Returns the element at the specified position in the breakdown.
    */
	public Surcharge getBreakdownAt(int index)
	{
		// With no list yet every index is out of range, the same as for an empty list.
		if( this.breakdown == null ) throw new IndexOutOfBoundsException();
		return (Surcharge)this.breakdown.get(index);
	}
   
	/**
	 * Inserts the specified element at the specified position in the breakdown.
	 */
	public void addBreakdownAt(int index, Surcharge breakdown)
	{
   	if( this.breakdown == null ) 
   	{
   		// On an empty breakdown only index 0 is valid, as with List.add(int, Object) on an empty
   		// list.
   		if( index != 0 ) throw new IndexOutOfBoundsException();
   		this.breakdown = new java.util.ArrayList();
   	}
		this.breakdown.add(index, breakdown);
	}
   
	/**
	 * Removes the element at the specified position in breakdown.
	 */
	public Surcharge removeBreakdownAt(int index)
	{
		if( this.breakdown == null ) throw new IndexOutOfBoundsException();
		return (Surcharge)this.breakdown.remove(index);
	}
   
	/**
	 * Sorts the breakdown using the given comparator.
	 * @param Comparator.
	 */
	public void sortBreakdown(java.util.Comparator cmp)
	{
		if( this.breakdown == null ) return;
		// A null comparator means natural ordering, so the Surcharge elements must then be
		// Comparable.
		java.util.Collections.sort(this.breakdown, cmp);
	}
	
	/**
	 * Returns tax detail.
	 * @return Tax details.
	 */
	public Tax getTax()
	{
		return this.tax;
	}
	
	/**
	 * Sets the Tax details.
	 * @param Tax
	 */
	public void setTax(Tax value)
	{
		this.tax = value;
	}
	
	// Visitable operations.
	/**
	 * Accepts a visitor.
	 * @see Entity#accept(Visitor)
	 */
	public void accept(com.dalrotia.ocg.objectmodel.util.Visitor v)
	{
		if( v == null ) return;
		if( ! v.visit(this) ) return;
		visitChildren(v);
	}
	
	/**
	 * Accept the visitor on all children of this entity.
	 * @see Entity#visitChildren(Visitor)
	 */
	public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor v)
	{
		super.visitChildren(v);
		// Visit collections.
		if( this.breakdown != null )
		{
	      final java.util.Iterator itBreakdown = this.breakdown.iterator();
	      while( itBreakdown.hasNext() )
	      {
	      	final Surcharge element = (Surcharge)itBreakdown.next();
	      	// Null elements are skipped. Surcharges are visited in list order, before the tax.
	      	if(element != null) element.accept(v);
	      }
		}
		// Visit relations.
		if(this.tax != null) this.tax.accept(v);
	}
	
	// Object cloning operations.
	/**
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException
	{
		TaxDetail clone = (TaxDetail)super.clone();
		// Clone collections.
		if( this.breakdown != null )
		{
			try
			{
				// The list is copied through its public clone() method, found by reflection, so
				// any List type that has one works. The elements are shared, not cloned. A list
				// type without a public clone() ends in CloneNotSupportedException.
				clone.breakdown = (java.util.List)this.breakdown.getClass().getMethod("clone",new Class[] {}).invoke(this.breakdown, new Object[] {});
			}
			catch( Exception e )
			{
				throw new CloneNotSupportedException(e.getMessage());
			}
		}
		// Copy relations.
		clone.tax = this.tax;
		return clone;
	}

   // Object value operations.
	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object obj)
	{
		if( obj == null || !(obj instanceof TaxDetail) ) return false;
		// Starts from true rather than super.equals, so only breakdown and tax take part.
		boolean isEqual = true;
		
		// A null breakdown equals an empty one. hashCode adds 0 for both cases to stay consistent
		// with this.
		TaxDetail copy = (TaxDetail)obj;
		// Check equality of member collections.
      if( this.breakdown == null ) isEqual = isEqual && (copy.breakdown == null || copy.breakdown.isEmpty());
      else if( copy.breakdown == null ) isEqual = isEqual && (this.breakdown == null || this.breakdown.isEmpty());
      else isEqual = isEqual && this.breakdown.equals(copy.breakdown);
		// Check equality of relations.
		isEqual = isEqual && (tax == null ? copy.tax == null : tax.equals(copy.tax));
		return isEqual;
	}
	
	public int hashCode()
	{
		// Fixed seed. Null and empty breakdowns both contribute 0, matching equals.
		int hash = 314159;
		// Add collections.
		hash += (breakdown == null || breakdown.isEmpty() ? 0 : breakdown.hashCode());
		// Add relations.
		hash += (tax == null ? 0 : tax.hashCode());
		return hash;
	}
	
	// Externalizable interface support.
   public void readExternal(java.io.ObjectInput in)
   	throws java.io.IOException, java.lang.ClassNotFoundException
   {
      byte[] nullOrNotNull = new byte[1];
      in.readFully(nullOrNotNull);
      // Bit 0x01 clear means a count follows, then one boolean per element telling whether that
      // element follows. Elements are appended to any list already present.
      if( ( nullOrNotNull[0] & 0x01 ) == 0 )
      {
	      if( this.breakdown == null ) this.breakdown = new java.util.ArrayList();
         // Example: a list [s1, null] arrives as count 2, true, s1, false.
         final int breakdownLength = in.readInt();
			for( int i = 0; i < breakdownLength; i++ ) 
			{
			   final boolean b = in.readBoolean();
			   if( b ) 
			   {
			      final Surcharge breakdown = (Surcharge)in.readObject();
			      this.breakdown.add(breakdown);
			   }
			   else this.breakdown.add(null);
			}
      }
      else this.breakdown = null;
      // Bit 0x02 clear means the Tax object follows the breakdown data.
      if( ( nullOrNotNull[0] & 0x02 ) == 0 ) this.tax = (Tax)in.readObject();
      else this.tax = null;
   }

   public void writeExternal(java.io.ObjectOutput out)
   	throws java.io.IOException
   {
		// Write flags for null value support.
		final byte[] nullOrNotNull = new byte[1]; // One byte is enough to write all 8 booleans.
		// Flag layout: 0x01 for a null breakdown, 0x02 for a null tax. With both null the byte is
		// 0x03 and nothing else is written.
		if(this.breakdown == null ) nullOrNotNull[0] |= 0x01;
		if(tax == null ) nullOrNotNull[0] |= 0x02;
		out.write(nullOrNotNull);
		
		if(this.breakdown != null )
		{
	      out.writeInt(this.breakdown.size());
	      final java.util.Iterator it = this.breakdown.iterator();
	      while( it.hasNext() )
	      {
	      	final Surcharge breakdown = (Surcharge)it.next();
	      	final boolean b = breakdown != null;
	         // Null elements keep their position, so readExternal restores the same size and
	         // order.
	         out.writeBoolean(b); // Is element NULL or not ?
	         if(b) out.writeObject(breakdown); // Write element itself.
	      }
		}
		
		if(this.tax != null ) out.writeObject(tax);
   }
}
