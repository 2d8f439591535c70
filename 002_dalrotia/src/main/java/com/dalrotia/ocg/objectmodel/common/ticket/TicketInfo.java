package com.dalrotia.ocg.objectmodel.common.ticket;

import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposalInfo;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Adds delivery forms, a waiver flag and two last ticketing dates to PricingProposalInfo. A null
 * formOfDelivery list and an empty one count as the same value in equals and hashCode.
 */
public class TicketInfo extends PricingProposalInfo {
	
	// Properties
	// formOfDelivery list all the ways to deliver the tickets to customers
	private List formOfDelivery;
	// hasWaiver specifies if a waiver is attached to this ticket
	private Boolean hasWaiver;
	// lastTicketingDate specifies the last ticketing date
	private Date lastTicketingDate;
	// lastTicketingDateBackend specifies the last ticketing date for the backend
	private Date lastTicketingDateBackend;
	
	/**
	 * Gets the size of the list form of delivery.
	 * @return size of the list form of delivery.
	 */
	public int getFormOfDeliverySize() {
		if (formOfDelivery == null) {
			return 0;
		}
		return formOfDelivery.size();
	}
	
	/**
	 * Checks if the list form of delivery is empty.
	 * @return <code>true</code> if the list form of delivery is empty.
	 */
	public boolean isFormOfDeliveryEmpty() {
		if (formOfDelivery == null) {
			return true;
		}
		return formOfDelivery.isEmpty();
	}
	
	/**
	 * Clears the list form of delivery.
	 */
	public void clearFormOfDelivery() {
		if (formOfDelivery == null) {
			return;
		}
		formOfDelivery.clear();
	}
	
	/**
	 * Checks if the list form of delivery contains the specified <code>FormOfDeliveryEnum</code> element.
	 * @param formOfDeliveryItem The <code>FormOfDeliveryEnum</code> element to check.
	 * @return <code>true</code> if the list form of delivery contains the specified <code>FormOfDeliveryEnum</code> element. 
	 */
	public boolean containsFormOfDelivery(final FormOfDeliveryEnum formOfDeliveryItem) {
		if (this.formOfDelivery == null) {
			return false;
		}
		return this.formOfDelivery.contains(formOfDeliveryItem);
	}
	
	/**
	 * Returns an iterator on the list form of delivery.
	 * @return an iterator on the list form of delivery. 
	 */
	public Iterator getFormOfDeliveryIterator() {
		if (formOfDelivery == null) {
			return EmptyIterator.getInstance();
		}
		return formOfDelivery.iterator();
	}
	
	/**
	 * Adds the specified <code>FormOfDeliveryEnum</code> to the list form of delivery.
	 * @param formOfDeliveryItem The <code>FormOfDeliveryEnum</code> to add to the list form of delivery.
	 * @return <code>true</code> if the addition took place.
	 */
	public boolean addFormOfDelivery(final FormOfDeliveryEnum formOfDeliveryItem) {
		if (this.formOfDelivery == null) {
			// The list stays null until the first addition, so every reader must handle null.
			this.formOfDelivery = new ArrayList<FormOfDeliveryEnum>();
		}
		return this.formOfDelivery.add(formOfDeliveryItem);
	}
	
	/**
	 * Removes the specified <code>FormOfDeliveryEnum</code> to the list form of delivery.
	 * If it exists.
	 * @param formOfDeliveryItem The <code>FormOfDeliveryEnum</code> to remove from the list form of delivery.
	 * @return <code>true</code> if the removal took place.
	 */
	public boolean removeFormOfDelivery(final FormOfDeliveryEnum formOfDeliveryItem) {
		if (this.formOfDelivery == null) {
			return false;
		}
		return this.formOfDelivery.remove(formOfDeliveryItem);
	}
	
	/**
	 * Returns the <code>FormOfDeliveryEnum</code> at the specified index.
	 * @param index The index where to get the <code>FormOfDeliveryEnum</code>.
	 * @return The <code>FormOfDeliveryEnum</code> at the specified index.
	 */
	public FormOfDeliveryEnum getFormOfDeliveryAt(final int index) {
		if (formOfDelivery == null) {
			// A null list acts like an empty one, so any index is out of bounds.
			throw new IndexOutOfBoundsException();
		}
		return (FormOfDeliveryEnum)formOfDelivery.get(index);
	}
	
	/**
	 * Adds the specified <code>FormOfDeliveryEnum</code> at the specified index.
	 * @param formOfDeliveryItem The <code>FormOfDeliveryEnum</code> to add.
	 * @param index The index where to add the <code>FormOfDeliveryEnum</code>.
	 */
	public void addFormOfDeliveryAt(final int index, final FormOfDeliveryEnum formOfDeliveryItem) {
		if (this.formOfDelivery == null) {
			// On a null list only index 0 is valid, as for an empty list. Any other index throws
			// before the list is created, so the field stays null.
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			this.formOfDelivery = new ArrayList<FormOfDeliveryEnum>();
		}
		this.formOfDelivery.add(index, formOfDeliveryItem);
	}
	
	/**
	 * Removes the <code>FormOfDeliveryEnum</code> at the specified index.
	 * @param index The index where to remove the <code>FormOfDeliveryEnum</code>.
	 * @return the <code>FormOfDeliveryEnum</code> that has been removed.
	 */
	public FormOfDeliveryEnum removeFormOfDeliveryAt(final int index) {
		if (formOfDelivery == null) {
			throw new IndexOutOfBoundsException();
		}
		return (FormOfDeliveryEnum)formOfDelivery.remove(index);
	}
	
	/**
	 * Sorts the list form of delivery using the object <code>Comparator</code> passed.
	 * @param cmp The object <code>Comparator</code> used to sort the list form of delivery.
	 */
	public void sortFormOfDelivery(Comparator cmp) {
		if (formOfDelivery == null) {
			return;
		}
		Collections.sort(formOfDelivery, cmp);
	}
	
	/**
	 * Gets the hasWaiver property.
	 * @return the hasWaiver property.
	 */
	public Boolean getHasWaiver() {
		return hasWaiver;
	}

	/**
	 * Sets the hasWaiver property.
	 * @param hasWaiver The hasWaiver property to set.
	 */
	public void setHasWaiver(Boolean hasWaiver) {
		this.hasWaiver = hasWaiver;
	}

	/**
	 * Gets the lastTicketingDate property.
	 * @return the lastTicketingDate property.
	 */
	public Date getLastTicketingDate() {
		return lastTicketingDate;
	}

	/**
	 * Sets the lastTicketingDate property.
	 * @param lastTicketingDate The lastTicketingDate property to set.
	 */
	public void setLastTicketingDate(Date lastTicketingDate) {
		this.lastTicketingDate = lastTicketingDate;
	}

	/**
	 * Gets the lastTicketingDateBackend property.
	 * @return the lastTicketingDateBackend property.
	 */
	public Date getLastTicketingDateBackend() {
		return lastTicketingDateBackend;
	}

	/**
	 * Sets the lastTicketingDateBackend property.
	 * @param lastTicketingDateBackend The lastTicketingDateBackend property to set.
	 */
	public void setLastTicketingDateBackend(Date lastTicketingDateBackend) {
		this.lastTicketingDateBackend = lastTicketingDateBackend;
	}	

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		// A visitor returning false stops the walk here, and the parent's children are not
		// visited.
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void visitChildren(Visitor visitor) {
		// This class adds no visited children: delivery forms, waiver and dates are never passed
		// to the visitor.
		super.visitChildren(visitor);
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.common.pricing.PricingProposalInfo#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		TicketInfo copy = (TicketInfo)super.clone();
		if (formOfDelivery != null) {
			// Clone of the list form of delivery.
			try {
				// The list is copied through its own public clone method, found by reflection. A
				// list type without one ends in CloneNotSupportedException. The copy is shallow,
				// but the enum elements are shared without harm.
				copy.formOfDelivery = (List)formOfDelivery.getClass().getMethod("clone").invoke(formOfDelivery);
			}
			catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		// Clone of the last ticketing date.
		if (lastTicketingDate != null) {
			// Date is mutable, so each copy gets its own instance and changing one object's date
			// leaves the other alone.
			copy.lastTicketingDate = (Date)lastTicketingDate.clone();
		}
		// Clone of the last ticketing date backend.
		if (lastTicketingDateBackend != null) {
			copy.lastTicketingDateBackend = (Date)lastTicketingDateBackend.clone();
		}
		return copy;
	}
	
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.common.pricing.PricingProposalInfo#equals(java.lang.Object)
	 */
	public boolean equals(Object object) {
		if ((object != null) && (object instanceof TicketInfo)) {
			boolean eq = super.equals(object);
			TicketInfo other = (TicketInfo)object;
			if (formOfDelivery == null) {
				// Null and empty compare equal here. hashCode gives both 0, so equal objects still
				// hash alike.
				eq = eq && (other.formOfDelivery == null || other.formOfDelivery.isEmpty());
			}
			else if (other.formOfDelivery == null) {
				eq = eq && (formOfDelivery == null || formOfDelivery.isEmpty());	
			}
			else {
				eq = eq && formOfDelivery.equals(other.formOfDelivery);
			}
			eq = eq && ((hasWaiver == null)?(other.hasWaiver == null):hasWaiver.equals(other.hasWaiver)); 
			eq = eq && ((lastTicketingDate == null)?(other.lastTicketingDate == null):lastTicketingDate.equals(other.lastTicketingDate)); 
			eq = eq && ((lastTicketingDateBackend == null)?(other.lastTicketingDateBackend == null):lastTicketingDateBackend.equals(other.lastTicketingDateBackend)); 
			return eq;
		}
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.common.pricing.PricingProposalInfo#hashCode()
	 */
	public int hashCode() {
		int hc = super.hashCode();
		// An empty list adds 0, like a null one, to stay consistent with equals.
		hc += ((formOfDelivery == null)||(formOfDelivery.isEmpty()))?0:formOfDelivery.hashCode();
		hc += (hasWaiver == null)?0:hasWaiver.hashCode();
		hc += (lastTicketingDate == null)?0:lastTicketingDate.hashCode();
		hc += (lastTicketingDateBackend == null)?0:lastTicketingDateBackend.hashCode();
		return hc;
	}
	
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// The parent's fields come first. This order must match writeExternal exactly.
		super.readExternal(in);
		byte[] nullOrNotNull = new byte[1];
		// Reads the byte that indicates which property is null.
		in.readFully(nullOrNotNull);
		// Flag byte layout: 1 formOfDelivery, 2 hasWaiver, 4 lastTicketingDate, 8
		// lastTicketingDateBackend. A set bit means null and no value follows. Example: only
		// hasWaiver null gives 2, and three values follow.
		if ((nullOrNotNull[0] & 1) == 0) {
			// The property formOfDelivery is not null.
			if (this.formOfDelivery == null) {
				// An existing list is kept, and the elements read are appended after its current
				// contents.
				this.formOfDelivery = new ArrayList<FormOfDeliveryEnum>();
			}
			// Reads the formOfDelivery length.
			int formOfDeliveryLength = in.readInt();
			// A zero or negative length reads no elements and leaves an empty, non-null list.
			for (int i = 0; i < formOfDeliveryLength; i++) {
				// Reads if the element is null.
				boolean b = in.readBoolean();
				if (b) {
					// The element is not null.
					FormOfDeliveryEnum formOfDelivery = FormOfDeliveryEnum.valueOf(in.readUTF());
					this.formOfDelivery.add(formOfDelivery);
				}
				else {
					// The element is null.
					this.formOfDelivery.add(null);
					
				}
			}
		}
		else {
			// The property formOfDelivery is null.
			this.formOfDelivery = null;	
		}
		if ((nullOrNotNull[0] & 2) == 0) {
			// The property hasWaiver is not null.
			hasWaiver = (Boolean)in.readObject();
		}
		else {
			// The property hasWaiver is null.
			hasWaiver = null;
		}
		if ((nullOrNotNull[0] & 4) == 0) {
			// The property lastTicketingDate is not null.
			lastTicketingDate = (Date)in.readObject();
		}
		else {
			// The property lastTicketingDate is null.
			lastTicketingDate = null;
		}
		if ((nullOrNotNull[0] & 8) == 0) {
			// The property lastTicketingDateBackend is not null.
			lastTicketingDateBackend = (Date)in.readObject();
		}
		else {
			// The property lastTicketingDateBackend is null.
			lastTicketingDateBackend = null;
		}
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// The parent's fields are written first, then the flag byte, then only the non-null values
		// in flag-bit order.
		super.writeExternal(out);
		byte[] nullOrNotNull = new byte[1];
		// Indicates which property is null.
		if (formOfDelivery == null) {
			nullOrNotNull[0] |= 1;
		}
		if (hasWaiver == null) {
			nullOrNotNull[0] |= 2;
		}
		if (lastTicketingDate == null) {
			nullOrNotNull[0] |= 4;
		}
		if (lastTicketingDateBackend == null) {
			nullOrNotNull[0] |= 8;
		}
		// The flag byte must come before every value, because readExternal decides from it what to
		// read.
		out.write(nullOrNotNull);
		if (formOfDelivery != null) {
			// Writes the formOfDelivery length.
			out.writeInt(formOfDelivery.size());
			Iterator it = formOfDelivery.iterator();
			while (it.hasNext()) {
				FormOfDeliveryEnum element = (FormOfDeliveryEnum)it.next();
				// Indicates if the element is null.
				boolean b = (element != null);
				out.writeBoolean(b);
				if (b) {
					// Indicates that the element is not null.
					out.writeUTF(element.name());
				}
			}
		}
		if (hasWaiver != null) {
			out.writeObject(hasWaiver);
		}
		if (lastTicketingDate != null) {
			out.writeObject(lastTicketingDate);
		}
		if (lastTicketingDateBackend != null) {
			out.writeObject(lastTicketingDateBackend);
		}
	}

}
