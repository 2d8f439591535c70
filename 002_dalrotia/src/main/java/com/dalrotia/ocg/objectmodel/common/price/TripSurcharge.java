package com.dalrotia.ocg.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Surcharge with location, stopover count and originDestination. These fields follow the Surcharge
 * state in equals, hashCode and the stream.
 */
public class TripSurcharge extends com.dalrotia.ocg.objectmodel.common.price.Surcharge implements com.dalrotia.ocg.objectmodel.Entity
{	
	// Fields
	/**
	 * Representation of the location section within a TRident surcharge.
	 * This item is intended to give the hints on the location concerned by the given 
	 * surcharge, by providing the IATA code of the airport of this location.
	 */
	private com.dalrotia.ocg.objectmodel.common.location.Location location;
	
	/**
	 * The number of times the traveler will make a stopover.
	 */
	private int numberOfStopovers;
	
	/**
	 * An origin and destination are pairs of IATA codes related to the trident issue.
	 * For a ZP surcharge, the field shows the origin and destination as transmitted in the
	 * itinerary booked.
	 * For a stopover surcharge, the field shows the origin and destination as stated in the itinerary element.
	 * For a XFBreakdown type of surcharge, the field shows the origin and destination
	 * as given in the connectionPoint and connectionPoint2 fields.
	 */
	private com.dalrotia.ocg.objectmodel.common.location.OriginDestination originDestination;
	
	// Constructors
	/**
	 * Contructs an empty TripSurcharge object.
	 */
	public TripSurcharge()
	{
	}
	
   // Fast fused accessors.
	/**
	 * Returns the location.
	 * @return com.dalrotia.ocg.objectmodel.common.location.Location.
	 */
	public com.dalrotia.ocg.objectmodel.common.location.Location getLocation()
	{
		return this.location;
	}

	/**
	 * Sets the location.
	 * @param value
	 */
	public void setLocation(com.dalrotia.ocg.objectmodel.common.location.Location value)
	{	
		this.location = value;
	}

	/**
	 * Returns the numberOfStopovers.
	 * @return int.
	 */
	public int getNumberOfStopovers()
	{
		return this.numberOfStopovers;
	}

	/**
	 * Sets the numberOfStopovers.
	 * @param value
	 */
	public void setNumberOfStopovers(int value)
	{	
		this.numberOfStopovers = value;
	}

	/**
	 * Returns the originDestination.
	 * @return com.dalrotia.ocg.objectmodel.common.location.OriginDestination.
	 */
	public com.dalrotia.ocg.objectmodel.common.location.OriginDestination getOriginDestination()
	{
		return this.originDestination;
	}

	/**
	 * Sets the originDestination.
	 * @param value
	 */
	public void setOriginDestination(com.dalrotia.ocg.objectmodel.common.location.OriginDestination value)
	{	
		this.originDestination = value;
	}

	// Visitable operations.
	/**
	 * Accepts a visitor.
	 * @see Entity#accept(Visitor)
	 */
	public void accept(com.dalrotia.ocg.objectmodel.util.Visitor v)
	{
		if( v == null ) return;
		// Children are visited only when visit() returns true for this surcharge.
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
		// Visit relations.
		if(this.location != null) this.location.accept(v);
		// Relations are visited after the Surcharge children, location first.
		if(this.originDestination != null) this.originDestination.accept(v);
	}
	
	// Object cloning operations.
	/**
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// location and originDestination are shared with the original, not cloned.
		TripSurcharge clone = (TripSurcharge)super.clone();
		// Copy relations.
		clone.location = this.location;
		clone.originDestination = this.originDestination;
		return clone;
	}
	
	// Object value operations.
	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object obj)
	{
		if( obj == null || !( obj instanceof TripSurcharge ) ) return false;
		boolean isEqual = super.equals(obj);
		
		TripSurcharge copy = (TripSurcharge)obj;
		// Check equality of relations.
		isEqual = isEqual && (location == null ? copy.location == null : location.equals(copy.location));
		// numberOfStopovers defaults to 0, so an unset count equals an explicit 0.
		isEqual = isEqual && this.numberOfStopovers == copy.numberOfStopovers;
		isEqual = isEqual && (originDestination == null ? copy.originDestination == null : originDestination.equals(copy.originDestination));
		return isEqual;
	}
	
	public int hashCode()
	{
		int hash = super.hashCode();
		// 'null' is equivalent to '0'.
		hash += (location == null ? 0 : location.hashCode());
		// Integer.hashCode() of an int is the int itself, so 3 stopovers adds 3.
		hash += (new Integer(numberOfStopovers).hashCode());
		hash += (originDestination == null ? 0 : originDestination.hashCode());
		return hash;
	}
	
	// Externalizable interface support.
	/**
	 * @see java.io.Externalizable#readExternal(ObjectInput)
	 */
	public void readExternal(java.io.ObjectInput in) 
		throws java.io.IOException, java.lang.ClassNotFoundException 
	{
		// Surcharge state is read first, as in writeExternal.
		super.readExternal(in);
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// Bit 0x01 covers location and 0x04 covers originDestination. Bit 0x02 is never set,
		// because numberOfStopovers is a primitive and is always present.
		if( ( nullOrNotNull[0] & 0x01 ) == 0 ) this.location = (com.dalrotia.ocg.objectmodel.common.location.Location)in.readObject();
		else this.location = null;
		// The int sits between the two optional objects, exactly where writeExternal puts it.
		// Moving it on one side only shifts every field that follows.
		this.numberOfStopovers = in.readInt();
		if( ( nullOrNotNull[0] & 0x04 ) == 0 ) this.originDestination = (com.dalrotia.ocg.objectmodel.common.location.OriginDestination)in.readObject();
		else this.originDestination = null;
	}
	
	/**
	 * @see java.io.Externalizable#writeExternal(ObjectOutput)
	 */
	public void writeExternal(java.io.ObjectOutput out) 
		throws java.io.IOException
	{
		super.writeExternal(out);
		// Write flags for null value support.
		final byte[] nullOrNotNull = new byte[1]; // One byte is enough to write all 8 booleans.
		// Example: a null location with an originDestination present gives flag 0x01, then the
		// stopover int, then the originDestination.
		if(this.location == null ) nullOrNotNull[0] |= 0x01;
		if(this.originDestination == null ) nullOrNotNull[0] |= 0x04;
		out.write(nullOrNotNull);
		
		if(this.location != null ) out.writeObject(location);
		out.writeInt(this.numberOfStopovers);
		if(this.originDestination != null ) out.writeObject(originDestination);
	}
}
