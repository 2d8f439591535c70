/*
 * A passenger entry for pricing that carries names, an identifier, a traveller type string, an
 * infant flag, an optional link to another PassengerToPrice as associated adult, and optional
 * PassengerPricingOptions. Visiting, equality and hashing follow both object links. clone() shares
 * them instead of copying. writeExternal() and readExternal() agree on a flag byte that marks null
 * reference fields, followed by the fields in declaration order.
 */
package com.dalrotia.jcp.objectmodel.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PassengerToPrice extends EntityImpl implements Entity
{

	/**
	 * Another PassengerToPrice of the same type; equals, hashCode, visitChildren and serialization
	 * all recurse through it.
	 */
	private com.dalrotia.jcp.objectmodel.pricing.PassengerToPrice associatedAdult;

	private String firstName;

	/**
	 * A primitive, so it has no null bit and is always written and read.
	 */
	private boolean hasInfant;

	private String lastName;

	private String passengerId;

	private com.dalrotia.jcp.objectmodel.pricing.PassengerPricingOptions passengerPricingOptions;

	private String travellerType;

	public com.dalrotia.jcp.objectmodel.pricing.PassengerToPrice getAssociatedAdult()
	{
		return associatedAdult;
	}

	public void setAssociatedAdult(com.dalrotia.jcp.objectmodel.pricing.PassengerToPrice associatedAdult)
	{
		this.associatedAdult = associatedAdult;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public boolean getHasInfant()
	{
		return hasInfant;
	}

	public void setHasInfant(boolean hasInfant)
	{
		this.hasInfant = hasInfant;
	}

	public String getLastName()
	{
		return lastName;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	public String getPassengerId()
	{
		return passengerId;
	}

	public void setPassengerId(String passengerId)
	{
		this.passengerId = passengerId;
	}

	public com.dalrotia.jcp.objectmodel.pricing.PassengerPricingOptions getPassengerPricingOptions()
	{
		return passengerPricingOptions;
	}

	public void setPassengerPricingOptions(
		com.dalrotia.jcp.objectmodel.pricing.PassengerPricingOptions passengerPricingOptions)
	{
		this.passengerPricingOptions = passengerPricingOptions;
	}

	public String getTravellerType()
	{
		return travellerType;
	}

	public void setTravellerType(String travellerType)
	{
		this.travellerType = travellerType;
	}

	public void accept(Visitor visitor)
	{
		if (visitor == null)
		{
			return;
		}
		if (visitor.visit(this) == false)
		{
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * Visits the associated adult's subtree before the pricing options, each only when non-null.
	 */
	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
		// visit the associatedAdult property
		if (associatedAdult != null)
		{
			associatedAdult.accept(visitor);
		}
		// visit the passengerPricingOptions property
		if (passengerPricingOptions != null)
		{
			passengerPricingOptions.accept(visitor);
		}
	}

	/**
	 * The copy refers to the same associated adult and options objects as the original, so changes
	 * made through either copy are seen by both.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		PassengerToPrice copy = (PassengerToPrice) super.clone();
		copy.associatedAdult = this.associatedAdult;
		copy.passengerPricingOptions = this.passengerPricingOptions;
		return copy;
	}

	/**
	 * Indicates whether some other object is "equal to" this one.
	 *
	 * This is consistent with hashCode().
	 */
	public boolean equals(Object object)
	{
		if (object == null || !(object instanceof com.dalrotia.jcp.objectmodel.pricing.PassengerToPrice))
		{
			return false;
		}
		boolean eq = true;
		com.dalrotia.jcp.objectmodel.pricing.PassengerToPrice other =
			(com.dalrotia.jcp.objectmodel.pricing.PassengerToPrice) object;
		// Compares the associated adult through its own equals, so the whole chain of linked
		// passengers must match.
		eq =
			eq
				&& (associatedAdult == null
					? other.associatedAdult == null
					: associatedAdult.equals(other.associatedAdult));
		eq = eq && (firstName == null ? other.firstName == null : firstName.equals(other.firstName));
		eq = eq && (hasInfant == other.hasInfant);
		eq = eq && (lastName == null ? other.lastName == null : lastName.equals(other.lastName));
		eq = eq && (passengerId == null ? other.passengerId == null : passengerId.equals(other.passengerId));
		eq =
			eq
				&& (passengerPricingOptions == null
					? other.passengerPricingOptions == null
					: passengerPricingOptions.equals(other.passengerPricingOptions));
		eq =
			eq
				&& (travellerType == null ? other.travellerType == null : travellerType.equals(other.travellerType));
		return eq;
	}

	/**
	 * Returns a hash code value for the object.
	 *
	 * This is consistent with equals().
	 */
	public int hashCode()
	{
		int hc = 314159;
		hc += (associatedAdult == null ? 0 : associatedAdult.hashCode());
		hc += (firstName == null ? 0 : firstName.hashCode());
		// Boolean.hashCode gives 1231 for true and 1237 for false, so the infant flag always
		// changes the sum.
		hc += (new Boolean(hasInfant).hashCode());
		hc += (lastName == null ? 0 : lastName.hashCode());
		hc += (passengerId == null ? 0 : passengerId.hashCode());
		hc += (passengerPricingOptions == null ? 0 : passengerPricingOptions.hashCode());
		hc += (travellerType == null ? 0 : travellerType.hashCode());
		return hc;
	}

	/**
	 * @see java.io.Externalizable#readExternal(ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws java.io.IOException, ClassNotFoundException
	{
		// Flag bits 1, 2, 8, 16, 32 and 64 mark associatedAdult, firstName, lastName, passengerId,
		// passengerPricingOptions and travellerType as null. Bit 4 is never set because hasInfant
		// cannot be null.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0)
		{
			associatedAdult = (com.dalrotia.jcp.objectmodel.pricing.PassengerToPrice) in.readObject();
		}
		else
		{
			associatedAdult = null;
		}
		if ((nullOrNotNull[0] & 2) == 0)
		{
			firstName = (java.lang.String) in.readObject();
		}
		else
		{
			firstName = null;
		}
		// Must be read exactly here, between firstName and lastName, to match the position where
		// writeExternal writes it.
		hasInfant = in.readBoolean();
		if ((nullOrNotNull[0] & 8) == 0)
		{
			lastName = (java.lang.String) in.readObject();
		}
		else
		{
			lastName = null;
		}
		if ((nullOrNotNull[0] & 16) == 0)
		{
			passengerId = (java.lang.String) in.readObject();
		}
		else
		{
			passengerId = null;
		}
		if ((nullOrNotNull[0] & 32) == 0)
		{
			passengerPricingOptions = (com.dalrotia.jcp.objectmodel.pricing.PassengerPricingOptions) in.readObject();
		}
		else
		{
			passengerPricingOptions = null;
		}
		if ((nullOrNotNull[0] & 64) == 0)
		{
			travellerType = (java.lang.String) in.readObject();
		}
		else
		{
			travellerType = null;
		}
	}

	/**
	 * @see java.io.Externalizable#writeExternal(ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws java.io.IOException
	{
		// E.g. a passenger with only passengerId and travellerType set writes flags 1+2+8+32 = 43,
		// then the boolean, then the two strings.
		byte[] nullOrNotNull = new byte[1];
		if (associatedAdult == null)
		{
			nullOrNotNull[0] |= 1;
		}
		if (firstName == null)
		{
			nullOrNotNull[0] |= 2;
		}
		if (lastName == null)
		{
			nullOrNotNull[0] |= 8;
		}
		if (passengerId == null)
		{
			nullOrNotNull[0] |= 16;
		}
		if (passengerPricingOptions == null)
		{
			nullOrNotNull[0] |= 32;
		}
		if (travellerType == null)
		{
			nullOrNotNull[0] |= 64;
		}
		out.write(nullOrNotNull);
		if (associatedAdult != null)
		{
			out.writeObject(associatedAdult);
		}
		if (firstName != null)
		{
			out.writeObject(firstName);
		}
		// Written unconditionally in its declaration slot; moving it would misalign readExternal.
		out.writeBoolean(hasInfant);
		if (lastName != null)
		{
			out.writeObject(lastName);
		}
		if (passengerId != null)
		{
			out.writeObject(passengerId);
		}
		if (passengerPricingOptions != null)
		{
			out.writeObject(passengerPricingOptions);
		}
		if (travellerType != null)
		{
			out.writeObject(travellerType);
		}
	}

}
