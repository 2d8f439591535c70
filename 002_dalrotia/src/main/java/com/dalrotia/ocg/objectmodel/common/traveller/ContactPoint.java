/*
 * Holds three lists of contact entries (addresses, e-mails and telephones), each created only on
 * first insertion and left null until then. Each list has the same family of accessors, which
 * treat a null list as empty for size, emptiness, contains, removal, iteration and sorting, but
 * throw IndexOutOfBoundsException for indexed access. Visiting, cloning, equality and
 * externalization all handle the lists in the fixed order addresses, emails, telephones. equals
 * and hashCode treat a null list and an empty one alike.
 */
package com.dalrotia.ocg.objectmodel.common.traveller;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.location.Address;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;

public class ContactPoint
	extends EntityImpl implements Entity
{
	/**
	 * Raw lists of Address, EMail and Telephone; elements may be null, and each list stays null
	 * until an add method or readExternal creates it.
	 */
	private java.util.List addresses;
	private java.util.List emails;
	private java.util.List telephones;

	public ContactPoint()
	{
		super();
	}
	

	
	
	
	public int getAddressesSize()
	{
		return (this.addresses == null) ? 0 : this.addresses.size();
	}
	
	public boolean isAddressesEmpty()
	{
		// A list that was never created reports empty, matching getAddressesSize returning 0.
		return (this.addresses == null) ? true : this.addresses.isEmpty();
	}
	
	public void clearAddresses()
	{
		// Clearing keeps the list object, so afterwards the field is empty rather than null;
		// equals and hashCode treat both states the same.
		if (this.addresses == null)
		{
			return;
		}
		this.addresses.clear();
	}
	
	public boolean containsAddresse(Address addresse)
	{
		return (this.addresses == null) ? false : this.addresses.contains(addresse);
	}
	
	public java.util.Iterator getAddressesIterator()
	{
		// With no list yet, an iterator from EmptyIterator is returned, so callers can loop
		// without a null check and no list is created.
		return (this.addresses == null) ? com.dalrotia.ocg.objectmodel.util.EmptyIterator
				.getInstance() : this.addresses.iterator();
	}
	
	public boolean addAddresse(Address addresse)
	{
		if (this.addresses == null)
		{
			// First insertion allocates the ArrayList, and ArrayList.add returns true.
			this.addresses = new java.util.ArrayList();
		}
		return this.addresses.add(addresse);
	}
	
	public boolean removeAddresse(Address addresse)
	{
		// Removes the first element equal to the argument by its equals method; a missing list
		// reports false.
		return (this.addresses == null) ? false : this.addresses.remove(addresse);
	}
	
	public Address getAddresseAt(int index)
	{
		// A missing list behaves like an empty one: any index is out of range, as ArrayList.get
		// would report.
		if (this.addresses == null)
		{
			throw new IndexOutOfBoundsException();
		}
		return (Address) this.addresses.get(index);
	}
	
	public void addAddresseAt(int index,
		Address addresse)
	{
		if (this.addresses == null)
		{
			// Only index 0 is valid for an empty list, so any other index is rejected before a
			// list is allocated; index 0 creates the list and inserts at its head.
			if (index != 0)
			{
				throw new IndexOutOfBoundsException();
			}
			this.addresses = new java.util.ArrayList();
		}
		this.addresses.add(index, addresse);
	}
	
	/**
	 * Removes by position and returns the removed element; with no list, any index is out of
	 * range.
	 */
	public Address removeAddresseAt(int index)
	{
		if (this.addresses == null)
		{
			throw new IndexOutOfBoundsException();
		}
		return (Address) this.addresses.remove(index);
	}
	
	public void sortAddresses(java.util.Comparator cmp)
	{
		if (this.addresses == null)
		{
			// Without a list there is nothing to sort; otherwise Collections.sort sorts in place,
			// and a null comparator uses the elements' natural ordering, which requires them to be
			// Comparable.
			return;
		}
		java.util.Collections.sort(this.addresses, cmp);
	}
	

	
	
	public int getEmailsSize()
	{
		return (this.emails == null) ? 0 : this.emails.size();
	}
	
	public boolean isEmailsEmpty()
	{
		return (this.emails == null) ? true : this.emails.isEmpty();
	}
	
	public void clearEmails()
	{
		if (this.emails == null)
		{
			return;
		}
		this.emails.clear();
	}
	
	public boolean containsEmail(EMail email)
	{
		return (this.emails == null) ? false : this.emails.contains(email);
	}
	
	public java.util.Iterator getEmailsIterator()
	{
		return (this.emails == null) ? com.dalrotia.ocg.objectmodel.util.EmptyIterator
				.getInstance() : this.emails.iterator();
	}
	
	public boolean addEmail(EMail email)
	{
		if (this.emails == null)
		{
			this.emails = new java.util.ArrayList();
		}
		return this.emails.add(email);
	}
	
	public boolean removeEmail(EMail email)
	{
		return (this.emails == null) ? false : this.emails.remove(email);
	}
	
	public EMail getEmailAt(int index)
	{
		if (this.emails == null)
		{
			throw new IndexOutOfBoundsException();
		}
		return (EMail) this.emails.get(index);
	}
	
	public void addEmailAt(int index,
		EMail email)
	{
		if (this.emails == null)
		{
			if (index != 0)
			{
				throw new IndexOutOfBoundsException();
			}
			// As with addresses, a missing e-mail list accepts only index 0, which allocates it.
			this.emails = new java.util.ArrayList();
		}
		this.emails.add(index, email);
	}
	
	public EMail removeEmailAt(int index)
	{
		if (this.emails == null)
		{
			throw new IndexOutOfBoundsException();
		}
		return (EMail) this.emails.remove(index);
	}
	
	public void sortEmails(java.util.Comparator cmp)
	{
		if (this.emails == null)
		{
			return;
		}
		java.util.Collections.sort(this.emails, cmp);
	}
	

	
	
	public int getTelephonesSize()
	{
		return (this.telephones == null) ? 0 : this.telephones.size();
	}
	
	public boolean isTelephonesEmpty()
	{
		return (this.telephones == null) ? true : this.telephones.isEmpty();
	}
	
	public void clearTelephones()
	{
		if (this.telephones == null)
		{
			return;
		}
		this.telephones.clear();
	}
	
	public boolean containsTelephone(Telephone telephone)
	{
		return (this.telephones == null) ? false : this.telephones.contains(telephone);
	}
	
	public java.util.Iterator getTelephonesIterator()
	{
		return (this.telephones == null) ? com.dalrotia.ocg.objectmodel.util.EmptyIterator
				.getInstance() : this.telephones.iterator();
	}
	
	public boolean addTelephone(Telephone telephone)
	{
		if (this.telephones == null)
		{
			this.telephones = new java.util.ArrayList();
		}
		return this.telephones.add(telephone);
	}
	
	public boolean removeTelephone(Telephone telephone)
	{
		return (this.telephones == null) ? false : this.telephones.remove(telephone);
	}
	
	public Telephone getTelephoneAt(int index)
	{
		if (this.telephones == null)
		{
			throw new IndexOutOfBoundsException();
		}
		return (Telephone) this.telephones.get(index);
	}
	
	public void addTelephoneAt(int index,
		Telephone telephone)
	{
		if (this.telephones == null)
		{
			if (index != 0)
			{
				throw new IndexOutOfBoundsException();
			}
			this.telephones = new java.util.ArrayList();
		}
		this.telephones.add(index, telephone);
	}
	
	public Telephone removeTelephoneAt(int index)
	{
		if (this.telephones == null)
		{
			throw new IndexOutOfBoundsException();
		}
		return (Telephone) this.telephones.remove(index);
	}
	
	public void sortTelephones(java.util.Comparator cmp)
	{
		if (this.telephones == null)
		{
			return;
		}
		java.util.Collections.sort(this.telephones, cmp);
	}
	/**
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void accept(Visitor visitor)
	{
		if (visitor == null)
		{
			return;
		}
		// If visit returns false, none of the three lists is walked.
		if (!visitor.visit(this))
		{
			return;
		}
		visitChildren(visitor);
	}
	
	/**
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
		// Children are visited list by list (addresses, then emails, then telephones), each in
		// list order; null entries are skipped.
		if (this.addresses != null)
		{
			for (java.util.Iterator itAddresses = this.addresses.iterator(); itAddresses
					.hasNext();)
			{
				// Each element is cast to its declared type before Visitable, so an element of
				// another type in the list raises ClassCastException here.
				Visitable visitable = (Visitable) (Address) itAddresses.next();
				if (visitable != null)
				{
					visitable.accept(visitor);
				}
			}
		}
		if (this.emails != null)
		{
			for (java.util.Iterator itEmails = this.emails.iterator(); itEmails.hasNext();)
			{
				Visitable visitable = (Visitable) (EMail) itEmails.next();
				if (visitable != null)
				{
					visitable.accept(visitor);
				}
			}
		}
		if (this.telephones != null)
		{
			for (java.util.Iterator itTelephones = this.telephones.iterator(); itTelephones
					.hasNext();)
			{
				Visitable visitable = (Visitable) (Telephone) itTelephones.next();
				if (visitable != null)
				{
					visitable.accept(visitor);
				}
			}
		}
	}
	/* (non-Javadoc)
   * @see java.lang.Object#clone()
   */
  public Object clone() throws CloneNotSupportedException
  {
    ContactPoint copy = (ContactPoint) super.clone();
    if (this.addresses != null)
    {
      try
      {
      	// The list's own clone method is found by reflection because List does not declare clone;
      	// for an ArrayList this gives a new list holding the same element objects.
      	Method cloneMethod = this.addresses.getClass().getMethod("clone", (Class []) null);
        copy.addresses = (java.util.List) cloneMethod.invoke(this.addresses, (Object []) null);
      }
      catch (Exception ex)
      {
        // Any reflection failure, such as a list class without a public clone method, is rethrown
        // as CloneNotSupportedException keeping only the message.
        throw new CloneNotSupportedException(ex.getMessage());
      }
    }
    if (this.emails != null)
    {
      try
      {
      	Method cloneMethod = this.emails.getClass().getMethod("clone", (Class []) null);
        copy.emails = (java.util.List) cloneMethod.invoke(this.emails, (Object []) null);
      }
      catch (Exception ex)
      {
        throw new CloneNotSupportedException(ex.getMessage());
      }
    }
    if (this.telephones != null)
    {
      try
      {
      	Method cloneMethod = this.telephones.getClass().getMethod("clone", (Class []) null);
        copy.telephones = (java.util.List) cloneMethod.invoke(this.telephones, (Object []) null);
      }
      catch (Exception ex)
      {
        throw new CloneNotSupportedException(ex.getMessage());
      }
    }
    return copy;
  }
	
	 /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object object)
  {
    if (object == null || !(object instanceof ContactPoint))
    {
      return false;
    }
    boolean eq = true;
    ContactPoint other = (ContactPoint) object;
    // A null list on one side equals an empty or null list on the other; only when both lists
    // exist is List.equals used, which compares elements in order.
    if (this.addresses == null)
    {
      eq = eq && (other.addresses == null || other.addresses.isEmpty());
    }
    else
    {
	    if (other.addresses == null)
	    {
	      eq = eq && (this.addresses == null || this.addresses.isEmpty());
	    }
	    else
	    {
	      eq = eq && this.addresses.equals(other.addresses);    
	    }
    }
    if (this.emails == null)
    {
      eq = eq && (other.emails == null || other.emails.isEmpty());
    }
    else
    {
	    if (other.emails == null)
	    {
	      eq = eq && (this.emails == null || this.emails.isEmpty());
	    }
	    else
	    {
	      eq = eq && this.emails.equals(other.emails);    
	    }
    }
    if (this.telephones == null)
    {
      eq = eq && (other.telephones == null || other.telephones.isEmpty());
    }
    else
    {
	    if (other.telephones == null)
	    {
	      eq = eq && (this.telephones == null || this.telephones.isEmpty());
	    }
	    else
	    {
	      eq = eq && this.telephones.equals(other.telephones);    
	    }
    }
    return eq;
  }
	
  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  public int hashCode()
  {
    int hc = 314159;
    // A null or empty list adds 0, keeping hashCode consistent with equals, which treats those two
    // states as equal.
    hc += this.addresses == null || this.addresses.isEmpty() ? 0 : this.addresses
				.hashCode();
    hc += this.emails == null || this.emails.isEmpty() ? 0 : this.emails.hashCode();
    hc += this.telephones == null || this.telephones.isEmpty() ? 0 : this.telephones
				.hashCode();
    return hc;
  }
	
	/* (non-Javadoc)
   * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);
    // A clear bit means the list was present, and its elements follow as an int count and then,
    // for each entry, a boolean presence flag and the object only when that flag is true.
    if ((nullOrNotNull[0] & 1) == 0)
    {
      // An existing list is reused, so decoded entries are added after any it already holds rather
      // than replacing them.
      if (this.addresses == null)
      {
        this.addresses = new java.util.ArrayList();
      }
      boolean b;
      Address addresse;
      int addressesLength = in.readInt();
      for (int i = 0; i < addressesLength; i++)
      {
        b = in.readBoolean();
        if (b)
        {
	        addresse = (Address) in.readObject();
	        this.addresses.add(addresse);
        }
        else
        {
          // A false flag restores a null entry at the same position, so list size and order
          // survive the round trip.
          this.addresses.add(null);
        }      
      }
    }
    else
    {
    	this.addresses = null;
    }
    if ((nullOrNotNull[0] & 2) == 0)
    {
      if (this.emails == null)
      {
        this.emails = new java.util.ArrayList();
      }
      boolean b;
      EMail email;
      int emailsLength = in.readInt();
      for (int i = 0; i < emailsLength; i++)
      {
        b = in.readBoolean();
        if (b)
        {
	        email = (EMail) in.readObject();
	        this.emails.add(email);
        }
        else
        {
          this.emails.add(null);
        }      
      }
    }
    else
    {
    	this.emails = null;
    }
    // Telephones use bit 0x04, the third flag in the shared byte.
    if ((nullOrNotNull[0] & 4) == 0)
    {
      if (this.telephones == null)
      {
        this.telephones = new java.util.ArrayList();
      }
      boolean b;
      Telephone telephone;
      int telephonesLength = in.readInt();
      for (int i = 0; i < telephonesLength; i++)
      {
        b = in.readBoolean();
        if (b)
        {
	        telephone = (Telephone) in.readObject();
	        this.telephones.add(telephone);
        }
        else
        {
          this.telephones.add(null);
        }      
      }
    }
    else
    {
    	this.telephones = null;
    }
  }
	
	/* (non-Javadoc)
   * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
   */
  public void writeExternal(ObjectOutput out) throws IOException
  {
    // Example: addresses [a, null], emails null and telephones empty give flag byte 0x02, then int
    // 2, true, a, false for addresses, nothing for emails, and int 0 for telephones.
    byte[] nullOrNotNull = new byte[1];
    if (this.addresses == null)
    {
      nullOrNotNull[0] |= 0x01;
    }
    if (this.emails == null)
    {
      nullOrNotNull[0] |= 0x02;
    }
    if (this.telephones == null)
    {
      nullOrNotNull[0] |= 0x04;
    }
    out.write(nullOrNotNull);
    if (this.addresses != null)
    {
      // The count is written first so readExternal knows how many presence-flagged entries to
      // read.
      out.writeInt(this.addresses.size());
      java.util.Iterator it;
      it = this.addresses.iterator();
      while (it.hasNext())
      {
        Address addresse = (Address) it.next();
        // Each entry is preceded by a boolean so null elements are recorded without passing them
        // to writeObject.
        boolean b = (addresse != null);
        out.writeBoolean(b);
        if (b)
        {
        	out.writeObject(addresse);
        }
      }
    }
    if (this.emails != null)
    {
      out.writeInt(this.emails.size());
      java.util.Iterator it;
      it = this.emails.iterator();
      while (it.hasNext())
      {
        EMail email = (EMail) it.next();
        boolean b = (email != null);
        out.writeBoolean(b);
        if (b)
        {
        	out.writeObject(email);
        }
      }
    }
    if (this.telephones != null)
    {
      out.writeInt(this.telephones.size());
      java.util.Iterator it;
      it = this.telephones.iterator();
      while (it.hasNext())
      {
        Telephone telephone = (Telephone) it.next();
        boolean b = (telephone != null);
        out.writeBoolean(b);
        if (b)
        {
        	out.writeObject(telephone);
        }
      }
    }
  }
}
