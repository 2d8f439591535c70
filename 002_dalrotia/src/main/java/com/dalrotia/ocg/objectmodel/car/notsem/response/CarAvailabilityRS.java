/*
 * Holds the result of a car availability search: a rental period, pick-up and drop-off locations,
 * a mileage unit, a promotion code and a list of CarAvailability entries that is created lazily.
 * The list stays null until the first add or read, so each list helper checks for null first and
 * answers as an empty list would. Visitors walk the inherited children, then each non-null list
 * entry, then the drop-off and pick-up locations. readExternal and writeExternal share one layout:
 * a flag byte whose set bits mark null fields, followed by the non-null fields in declaration
 * order. The two methods must therefore change together.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.response;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.car.notsem.common.DistanceUnit;
import com.dalrotia.ocg.objectmodel.car.notsem.common.location.LocationInfo;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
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

public class CarAvailabilityRS extends EntityImpl implements Output
{
	public Date getBeginDate()
	{
		return beginDate;
	}
	public void setBeginDate(Date beginDate)
	{
		this.beginDate = beginDate;
	}
	/**
	 * Reports 0 for a list that was never created, so callers need no null check.
	 */
	public int getCarAvailabilitiesSize()
	{
		if(carAvailabilities == null)
		{
			return 0;
		}
		return carAvailabilities.size();
	}
	public boolean isCarAvailabilitiesEmpty()
	{
		if(carAvailabilities == null)
		{
			return true;
		}
		return carAvailabilities.isEmpty();
	}
	public void clearCarAvailabilities()
	{
		if(carAvailabilities == null)
		{
			return;
		}
		carAvailabilities.clear();
	}
	public boolean containsCarAvailability(CarAvailability carAvailability)
	{
		if(carAvailabilities == null)
		{
			return false;
		}
		return carAvailabilities.contains(carAvailability);
	}
	/**
	 * Returns a shared empty iterator when no list exists. Otherwise it returns the list's own
	 * iterator, so calling remove() on it changes this object.
	 */
	public Iterator getCarAvailabilitiesIterator()
	{
		if(carAvailabilities == null)
		{
			return EmptyIterator.getInstance();
		}
		return carAvailabilities.iterator();
	}
	/**
	 * Creates the ArrayList on first use. Null entries and duplicates are accepted, and
	 * ArrayList.add returns true.
	 */
	public boolean addCarAvailability(CarAvailability carAvailability)
	{
		if(carAvailabilities == null)
		{
			carAvailabilities = new ArrayList();
		}
		return carAvailabilities.add(carAvailability);
	}
	public boolean removeCarAvailability(CarAvailability carAvailability)
	{
		if(carAvailabilities == null)
		{
			return false;
		}
		return carAvailabilities.remove(carAvailability);
	}
	/**
	 * With no list, this throws IndexOutOfBoundsException just as an empty list would. Otherwise
	 * the list's own bounds check applies.
	 */
	public CarAvailability getCarAvailabilityAt(int index)
	{
		if(carAvailabilities == null)
		{
			throw new IndexOutOfBoundsException();
		}
		return (CarAvailability)carAvailabilities.get(index);
	}
	/**
	 * Index 0 is the only valid position in an absent list, so only that case creates the list.
	 * For example, index 1 on a null list throws before anything is allocated, and the list stays
	 * null.
	 */
	public void addCarAvailabilityAt(int index, CarAvailability carAvailability)
	{
		if(carAvailabilities == null)
		{
			if(index != 0)
			{
				throw new IndexOutOfBoundsException();
			}
			carAvailabilities = new ArrayList();
		}
		carAvailabilities.add(index, carAvailability);
	}
	public CarAvailability removeCarAvailabilityAt(int index)
	{
		if(carAvailabilities == null)
		{
			throw new IndexOutOfBoundsException();
		}
		return (CarAvailability)carAvailabilities.remove(index);
	}
	/**
	 * A null comparator makes Collections.sort use natural ordering, so the entries must then be
	 * Comparable.
	 */
	public void sortCarAvailabilities(Comparator cmp)
	{
		if(carAvailabilities == null)
		{
			return;
		}
		Collections.sort(carAvailabilities, cmp);
	}
	public LocationInfo getDropOffLocation()
	{
		return dropOffLocation;
	}
	public void setDropOffLocation(LocationInfo dropOffLocation)
	{
		this.dropOffLocation = dropOffLocation;
	}
	public Date getEndDate()
	{
		return endDate;
	}
	public void setEndDate(Date endDate)
	{
		this.endDate = endDate;
	}
	public DistanceUnit getMileageUnit()
	{
		return mileageUnit;
	}
	public void setMileageUnit(DistanceUnit mileageUnit)
	{
		this.mileageUnit = mileageUnit;
	}
	public LocationInfo getPickUpLocation()
	{
		return pickUpLocation;
	}
	public void setPickUpLocation(LocationInfo pickUpLocation)
	{
		this.pickUpLocation = pickUpLocation;
	}
	public String getPromotionCode()
	{
		return promotionCode;
	}
	public void setPromotionCode(String promotionCode)
	{
		this.promotionCode = promotionCode;
	}
	/**
	 * A null visitor is ignored. A false return from visit stops the walk here, so none of this
	 * object's children are visited.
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
	 * Children are visited in a fixed order: inherited children first, then list entries by index,
	 * then the drop-off location, then the pick-up location. Null entries and null locations are
	 * skipped rather than passed on.
	 */
	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
		if(carAvailabilities != null)
		{
			Iterator itCarAvailabilities = carAvailabilities.iterator();
			while(itCarAvailabilities.hasNext())
			{
				Visitable visitable = (CarAvailability)itCarAvailabilities.next();
				if(visitable != null)
				{
					visitable.accept(visitor);
				}
			}
		}
		if(dropOffLocation != null)
		{
			dropOffLocation.accept(visitor);
		}
		if(pickUpLocation != null)
		{
			pickUpLocation.accept(visitor);
		}
	}
	public Object clone()throws CloneNotSupportedException
	{
		CarAvailabilityRS copy = (CarAvailabilityRS)super.clone();
		// Dates are mutable, so each one gets its own copy, and changing a date on the copy leaves
		// the original alone.
		if(beginDate != null)
		{
			copy.beginDate = (Date)beginDate.clone();
		}
		if(carAvailabilities != null)
		{
			try
			{
				// The field is typed as List, so the list's public clone is called by reflection.
				// For an ArrayList this gives a new list holding the same CarAvailability objects.
				// Any reflection failure becomes CloneNotSupportedException carrying the cause's
				// message.
				copy.carAvailabilities = (List)carAvailabilities.getClass().getMethod("clone").invoke(carAvailabilities);
			}
			catch(Exception ex)
			{
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		// The locations and mileage unit are shared by reference with the original.
		copy.dropOffLocation = dropOffLocation;
		if(endDate != null)
		{
			copy.endDate = (Date)endDate.clone();
		}
		copy.mileageUnit = mileageUnit;
		copy.pickUpLocation = pickUpLocation;
		return copy;
	}
	/**
	 * Equality covers the seven fields declared here. A null list and an empty list count as
	 * equal, so an object that never added entries equals one whose entries were all removed.
	 */
	public boolean equals(Object object)
	{
		if(object == null || object instanceof CarAvailabilityRS == false)
		{
			return false;
		}
		boolean eq = true;
		CarAvailabilityRS other = (CarAvailabilityRS)object;
		eq = eq && (beginDate == null ? other.beginDate == null : beginDate.equals(other.beginDate));
		if(carAvailabilities == null)
		{
			eq = eq && (other.carAvailabilities == null || other.carAvailabilities.isEmpty());
		}
		else if(other.carAvailabilities == null)
		{
			eq = eq && (carAvailabilities == null || carAvailabilities.isEmpty());
		}
		else
		{
			eq = eq && carAvailabilities.equals(other.carAvailabilities);
		}
		eq = eq && (dropOffLocation == null ? other.dropOffLocation == null : dropOffLocation.equals(other.dropOffLocation));
		eq = eq && (endDate == null ? other.endDate == null : endDate.equals(other.endDate));
		eq = eq && (mileageUnit == null ? other.mileageUnit == null : mileageUnit.equals(other.mileageUnit));
		eq = eq && (pickUpLocation == null ? other.pickUpLocation == null : pickUpLocation.equals(other.pickUpLocation));
		eq = eq && (promotionCode == null ? other.promotionCode == null : promotionCode.equals(other.promotionCode));
		return eq;
	}
	/**
	 * Adds each field's hash to 314159 and lets int overflow wrap. An empty list adds 0, the same
	 * as a null one, which keeps this consistent with equals.
	 */
	public int hashCode()
	{
		int hc = 314159;
		hc += beginDate == null ? 0 : beginDate.hashCode();
		hc += carAvailabilities == null || carAvailabilities.isEmpty() ? 0 : carAvailabilities.hashCode();
		hc += dropOffLocation == null ? 0 : dropOffLocation.hashCode();
		hc += endDate == null ? 0 : endDate.hashCode();
		hc += mileageUnit == null ? 0 : mileageUnit.hashCode();
		hc += pickUpLocation == null ? 0 : pickUpLocation.hashCode();
		hc += promotionCode == null ? 0 : promotionCode.hashCode();
		return hc;
	}
	/**
	 * Reads exactly what writeExternal produced: the flag byte, then each non-null field in the
	 * same order. For example, flag 65 (1 + 64) means beginDate and promotionCode are absent, so
	 * the first value read after the byte is the list size.
	 */
	public void readExternal(ObjectInput in)throws IOException, ClassNotFoundException
	{
		byte nullOrNotNull[] = new byte[1];
		in.readFully(nullOrNotNull);
		if((nullOrNotNull[0] & 1) == 0)
		{
			beginDate = (Date)in.readObject();
		}
		else
		{
			beginDate = null;
		}
		if((nullOrNotNull[0] & 2) == 0)
		{
			// Entries are appended to whatever list this object already holds. If the field is
			// null, a new list is made first.
			if(carAvailabilities == null)
			{
				carAvailabilities = new ArrayList();
			}
			int carAvailabilitiesLength = in.readInt();
			for(int i = 0; i < carAvailabilitiesLength; i++)
			{
				// Each entry is preceded by a boolean, so null entries come back as nulls in the
				// same positions.
				boolean b = in.readBoolean();
				if(b)
				{
					CarAvailability carAvailability = (CarAvailability)in.readObject();
					carAvailabilities.add(carAvailability);
				}
				else
				{
					carAvailabilities.add(null);
				}
			}
		}
		else
		{
			carAvailabilities = null;
		}
		if((nullOrNotNull[0] & 4) == 0)
		{
			dropOffLocation = (LocationInfo)in.readObject();
		}
		else
		{
			dropOffLocation = null;
		}
		if((nullOrNotNull[0] & 8) == 0)
		{
			endDate = (Date)in.readObject();
		}
		else
		{
			endDate = null;
		}
		if((nullOrNotNull[0] & 16) == 0)
		{
			// The unit is stored as its constant name and mapped back with DistanceUnit.valueOf.
			mileageUnit = DistanceUnit.valueOf(in.readUTF());
		}
		else
		{
			mileageUnit = null;
		}
		if((nullOrNotNull[0] & 32) == 0)
		{
			pickUpLocation = (LocationInfo)in.readObject();
		}
		else
		{
			pickUpLocation = null;
		}
		if((nullOrNotNull[0] & 64) == 0)
		{
			promotionCode = (String)in.readObject();
		}
		else
		{
			promotionCode = null;
		}
	}
	/**
	 * Builds the whole flag byte before writing any value, because the reader needs it first. Bits
	 * 1, 2, 4, 8, 16, 32 and 64 stand for beginDate, the list, drop-off, endDate, unit, pick-up
	 * and promotionCode.
	 */
	public void writeExternal(ObjectOutput out)throws IOException
	{
		byte nullOrNotNull[] = new byte[1];
		if(beginDate == null)
		{
			nullOrNotNull[0] |= 1;
		}
		if(carAvailabilities == null)
		{
			nullOrNotNull[0] |= 2;
		}
		if(dropOffLocation == null)
		{
			nullOrNotNull[0] |= 4;
		}
		if(endDate == null)
		{
			nullOrNotNull[0] |= 8;
		}
		if(mileageUnit == null)
		{
			nullOrNotNull[0] |= 16;
		}
		if(pickUpLocation == null)
		{
			nullOrNotNull[0] |= 32;
		}
		if(promotionCode == null)
		{
			nullOrNotNull[0] |= 64;
		}
		out.write(nullOrNotNull);
		if(beginDate != null)
		{
			out.writeObject(beginDate);
		}
		if(carAvailabilities != null)
		{
			// The size counts null entries too. Each entry then gets a presence boolean, followed
			// by the object only when it is present.
			out.writeInt(carAvailabilities.size());
			Iterator it = carAvailabilities.iterator();
			while(it.hasNext())
			{
				CarAvailability carAvailability = (CarAvailability)it.next();
				boolean b = carAvailability != null;
				out.writeBoolean(b);
				if(b)
				{
					out.writeObject(carAvailability);
				}
			}
		}
		if(dropOffLocation != null)
		{
			out.writeObject(dropOffLocation);
		}
		if(endDate != null)
		{
			out.writeObject(endDate);
		}
		if(mileageUnit != null)
		{
			out.writeUTF(mileageUnit.name());
		}
		if(pickUpLocation != null)
		{
			out.writeObject(pickUpLocation);
		}
		if(promotionCode != null)
		{
			out.writeObject(promotionCode);
		}
	}
	private Date beginDate;
	/**
	 * Raw List of CarAvailability. It is null until the first add or read, and the helpers above
	 * treat that null as an empty list.
	 */
	private List carAvailabilities;
	private LocationInfo dropOffLocation;
	private Date endDate;
	private DistanceUnit mileageUnit;
	private LocationInfo pickUpLocation;
	private String promotionCode;
}
