/*
 * Carries the result of a car booking: a booking reference, status, mileage unit, rate and vendor
 * confirmation number. Visitors see the entity's inherited children and then the rate, the only
 * child object walked here. Serialization writes a flag byte whose bits mark null fields, then
 * each non-null field in declaration order. The two enums travel as their constant names.
 * readExternal must keep that same bit layout and order.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.car.notsem.common.DistanceUnit;
import com.dalrotia.ocg.objectmodel.car.notsem.common.rate.Rate;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class CarBookingRS extends EntityImpl implements ErrorBindable, Output, Entity
{
	public String getBookingReference()
	{
		return bookingReference;
	}
	public void setBookingReference(String bookingReference)
	{
		this.bookingReference = bookingReference;
	}
	public BookingStatus getBookingStatus()
	{
		return bookingStatus;
	}
	public void setBookingStatus(BookingStatus bookingStatus)
	{
		this.bookingStatus = bookingStatus;
	}
	public DistanceUnit getMileageUnit()
	{
		return mileageUnit;
	}
	public void setMileageUnit(DistanceUnit mileageUnit)
	{
		this.mileageUnit = mileageUnit;
	}
	public Rate getRate()
	{
		return rate;
	}
	public void setRate(Rate rate)
	{
		this.rate = rate;
	}
	public String getVendorConfirmationNumber()
	{
		return vendorConfirmationNumber;
	}
	public void setVendorConfirmationNumber(String vendorConfirmationNumber)
	{
		this.vendorConfirmationNumber = vendorConfirmationNumber;
	}
	/**
	 * A null visitor is ignored. A false return from visit skips every child, including the rate.
	 */
	public void accept(Visitor visitor)
	{
		if(visitor == null)
		{
			return;
		}
		else if(!visitor.visit(this))
		{
			return;
		}
		visitChildren(visitor);
	}
	/**
	 * Inherited children are visited first, then the rate if one is set.
	 */
	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
		if(rate != null)
		{
			rate.accept(visitor);
		}
	}
	/**
	 * The status, unit and rate are shared with the original. Rate is not cloned, so changes made
	 * through the copy's rate object also show in the original.
	 */
	public Object clone()throws CloneNotSupportedException
	{
		CarBookingRS copy = (CarBookingRS)super.clone();
		copy.bookingStatus = bookingStatus;
		copy.mileageUnit = mileageUnit;
		copy.rate = rate;
		return copy;
	}
	/**
	 * Two bookings are equal when each of the five declared fields is equal or null on both sides.
	 */
	public boolean equals(Object object)
	{
		if(object == null || object instanceof CarBookingRS == false)
		{
			return false;
		}
		boolean eq = true;
		CarBookingRS other = (CarBookingRS)object;
		eq = eq && (bookingReference == null ? other.bookingReference == null : bookingReference.equals(other.bookingReference));
		eq = eq && (bookingStatus == null ? other.bookingStatus == null : bookingStatus.equals(other.bookingStatus));
		eq = eq && (mileageUnit == null ? other.mileageUnit == null : mileageUnit.equals(other.mileageUnit));
		eq = eq && (rate == null ? other.rate == null : rate.equals(other.rate));
		eq = eq && (vendorConfirmationNumber == null ? other.vendorConfirmationNumber == null : vendorConfirmationNumber.equals(other.vendorConfirmationNumber));
		return eq;
	}
	/**
	 * Adds each field's hash to 314159 and wraps on overflow. Null fields add 0, so a booking with
	 * every field null hashes to exactly 314159.
	 */
	public int hashCode()
	{
		int hc = 314159;
		hc += bookingReference == null ? 0 : bookingReference.hashCode();
		hc += bookingStatus == null ? 0 : bookingStatus.hashCode();
		hc += mileageUnit == null ? 0 : mileageUnit.hashCode();
		hc += rate == null ? 0 : rate.hashCode();
		hc += vendorConfirmationNumber == null ? 0 : vendorConfirmationNumber.hashCode();
		return hc;
	}
	/**
	 * For example, flag 6 (2 + 4) means status and unit are null, so the reader takes the
	 * reference, then the rate, then the confirmation number, all via readObject.
	 */
	public void readExternal(ObjectInput in)throws IOException, ClassNotFoundException
	{
		byte nullOrNotNull[] = new byte[1];
		in.readFully(nullOrNotNull);
		if((nullOrNotNull[0] & 1) == 0)
		{
			bookingReference = (String)in.readObject();
		}
		else
		{
			bookingReference = null;
		}
		if((nullOrNotNull[0] & 2) == 0)
		{
			// The status is read as its constant name and mapped back with valueOf, matching
			// writeUTF(name()) in writeExternal.
			bookingStatus = BookingStatus.valueOf(in.readUTF());
		}
		else
		{
			bookingStatus = null;
		}
		if((nullOrNotNull[0] & 4) == 0)
		{
			mileageUnit = DistanceUnit.valueOf(in.readUTF());
		}
		else
		{
			mileageUnit = null;
		}
		if((nullOrNotNull[0] & 8) == 0)
		{
			rate = (Rate)in.readObject();
		}
		else
		{
			rate = null;
		}
		if((nullOrNotNull[0] & 16) == 0)
		{
			vendorConfirmationNumber = (String)in.readObject();
		}
		else
		{
			vendorConfirmationNumber = null;
		}
	}
	/**
	 * Bits 1, 2, 4, 8 and 16 stand for reference, status, unit, rate and confirmation number, in
	 * that order. Higher bits stay zero.
	 */
	public void writeExternal(ObjectOutput out)throws IOException
	{
		byte nullOrNotNull[] = new byte[1];
		if(bookingReference == null)
		{
			nullOrNotNull[0] |= 1;
		}
		if(bookingStatus == null)
		{
			nullOrNotNull[0] |= 2;
		}
		if(mileageUnit == null)
		{
			nullOrNotNull[0] |= 4;
		}
		if(rate == null)
		{
			nullOrNotNull[0] |= 8;
		}
		if(vendorConfirmationNumber == null)
		{
			nullOrNotNull[0] |= 16;
		}
		out.write(nullOrNotNull);
		if(bookingReference != null)
		{
			out.writeObject(bookingReference);
		}
		if(bookingStatus != null)
		{
			out.writeUTF(bookingStatus.name());
		}
		if(mileageUnit != null)
		{
			out.writeUTF(mileageUnit.name());
		}
		if(rate != null)
		{
			out.writeObject(rate);
		}
		if(vendorConfirmationNumber != null)
		{
			out.writeObject(vendorConfirmationNumber);
		}
	}
	private String bookingReference;
	private BookingStatus bookingStatus;
	private DistanceUnit mileageUnit;
	private Rate rate;
	private String vendorConfirmationNumber;
}
