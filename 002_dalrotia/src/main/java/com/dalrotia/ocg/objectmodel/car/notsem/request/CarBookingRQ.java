/*
 * Holds a car booking request: one vendor, pick-up and drop-off dates and locations, a mileage
 * unit, the requested rate, vehicle preferences and a driver index. A visitor sees this object
 * first and then its non-null child entities. clone gives the copy its own dates and shares
 * everything else. equals and hashCode combine every field except the driver index. writeExternal
 * and readExternal share a one-byte null mask and a fixed field order, with the driver index
 * appended unconditionally at the end.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.request;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.car.notsem.common.DistanceUnit;
import com.dalrotia.ocg.objectmodel.car.notsem.common.location.LocationPreferences;
import com.dalrotia.ocg.objectmodel.car.notsem.common.rate.RatePreferences;
import com.dalrotia.ocg.objectmodel.car.notsem.common.vehicle.VehiclePreferences;
import com.dalrotia.ocg.objectmodel.car.notsem.common.vendor.CarVendor;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.util.Date;

public class CarBookingRQ extends EntityImpl implements Input, Entity
  {
    private CarVendor         carVendor        = null;
    private Date              dropOffDate      = null;
    private LocationPreferences dropOffLocation  = null;
    private DistanceUnit      mileageUnit      = null;
    private Date              pickUpDate       = null;
    private LocationPreferences pickUpLocation   = null;
    private RatePreferences   rateRequested    = null;
    private VehiclePreferences vehiclePreferences = null;
    /**
     * Primitive with default 0. It has no bit in the null mask and is always written, after every
     * nullable field.
     */
    private int               carDriverIndex   = 0;

    public CarVendor getCarVendor()
      {
        return carVendor;
      }

    public void setCarVendor(CarVendor carVendor)
      {
        this.carVendor = carVendor;
      }

    public Date getDropOffDate()
      {
        return dropOffDate;
      }

    public void setDropOffDate(Date dropOffDate)
      {
        this.dropOffDate = dropOffDate;
      }

    public LocationPreferences getDropOffLocation()
      {
        return dropOffLocation;
      }

    public void setDropOffLocation(LocationPreferences dropOffLocation)
      {
        this.dropOffLocation = dropOffLocation;
      }

    public DistanceUnit getMileageUnit()
      {
        return mileageUnit;
      }

    public void setMileageUnit(DistanceUnit mileageUnit)
      {
        this.mileageUnit = mileageUnit;
      }

    public Date getPickUpDate()
      {
        return pickUpDate;
      }

    public void setPickUpDate(Date pickUpDate)
      {
        this.pickUpDate = pickUpDate;
      }

    public LocationPreferences getPickUpLocation()
      {
        return pickUpLocation;
      }

    public void setPickUpLocation(LocationPreferences pickUpLocation)
      {
        this.pickUpLocation = pickUpLocation;
      }

    public RatePreferences getRateRequested()
      {
        return rateRequested;
      }

    public void setRateRequested(RatePreferences rateRequested)
      {
        this.rateRequested = rateRequested;
      }

    public VehiclePreferences getVehiclePreferences()
      {
        return vehiclePreferences;
      }

    public void setVehiclePreferences(VehiclePreferences vehiclePreferences)
      {
        this.vehiclePreferences = vehiclePreferences;
      }

    /**
     * A null visitor is ignored. A false result from visit stops descent, so no child of this
     * request is visited.
     */
    public void accept(Visitor visitor)
      {
        if (visitor == null)
          {
            return;
          }
        if (!visitor.visit(this))
          {
            return;
          }
        visitChildren(visitor);
      }

    public void visitChildren(Visitor visitor)
      {
        // Base-class children come first, then vendor, drop-off location, pick-up location, rate
        // and vehicle preferences. Dates, the mileage unit and the driver index are not visited.
        super.visitChildren(visitor);

        if (carVendor != null)
          {
            carVendor.accept(visitor);
          }
        if (dropOffLocation != null)
          {
            dropOffLocation.accept(visitor);
          }
        if (pickUpLocation != null)
          {
            pickUpLocation.accept(visitor);
          }
        if (rateRequested != null)
          {
            rateRequested.accept(visitor);
          }
        if (vehiclePreferences != null)
          {
            vehiclePreferences.accept(visitor);
          }
      }

    /**
     * super.clone already copies the driver index and every reference. Only the two mutable Dates
     * are replaced by copies; the vendor, locations, rate and vehicle preferences stay shared with
     * the original.
     */
    public Object clone() throws CloneNotSupportedException
      {
        CarBookingRQ copy = (CarBookingRQ) super.clone();

        copy.carVendor = carVendor;
        if (dropOffDate != null) copy.dropOffDate = (Date)dropOffDate.clone();
        copy.dropOffLocation = dropOffLocation;
        copy.mileageUnit = mileageUnit;
        if (pickUpDate != null) copy.pickUpDate = (Date)pickUpDate.clone();
        copy.pickUpLocation = pickUpLocation;
        copy.rateRequested = rateRequested;
        copy.vehiclePreferences = vehiclePreferences;
        return copy;
      }

    /**
     * Each field check is null-safe: a null field matches only null, otherwise the field's own
     * equals decides. The driver index does not take part, so two requests differing only there
     * are equal.
     */
    public boolean equals(Object object)
      {
        if (object == null || !(object instanceof CarBookingRQ)) return false;
        boolean eq = true;
        CarBookingRQ other = (CarBookingRQ) object;

        eq = eq && (carVendor == null ? other.carVendor == null : carVendor.equals(other.carVendor));
        eq = eq && (dropOffDate == null ? other.dropOffDate == null : dropOffDate.equals(other.dropOffDate));
        eq = eq && (dropOffLocation == null ? other.dropOffLocation == null : dropOffLocation.equals(other.dropOffLocation));
        eq = eq && (mileageUnit == null ? other.mileageUnit == null : mileageUnit.equals(other.mileageUnit));
        eq = eq && (pickUpDate == null ? other.pickUpDate == null : pickUpDate.equals(other.pickUpDate));
        eq = eq && (pickUpLocation == null ? other.pickUpLocation == null : pickUpLocation.equals(other.pickUpLocation));
        eq = eq && (rateRequested == null ? other.rateRequested == null : rateRequested.equals(other.rateRequested));
        eq = eq && (vehiclePreferences == null ? other.vehiclePreferences == null : vehiclePreferences.equals(other.vehiclePreferences));
        return eq;
      }

    /**
     * Sums the hashes of the same eight fields equals compares, with null adding 0, so equal
     * objects always hash alike. Overflow just wraps around.
     */
    public int hashCode()
      {
        int hc = 314159;
        hc += (carVendor == null ? 0 : carVendor.hashCode());
        hc += (dropOffDate == null ? 0 : dropOffDate.hashCode());
        hc += (dropOffLocation == null ? 0 : dropOffLocation.hashCode());
        hc += (mileageUnit == null ? 0 : mileageUnit.hashCode());
        hc += (pickUpDate == null ? 0 : pickUpDate.hashCode());
        hc += (pickUpLocation == null ? 0 : pickUpLocation.hashCode());
        hc += (rateRequested == null ? 0 : rateRequested.hashCode());
        hc += (vehiclePreferences == null ? 0 : vehiclePreferences.hashCode());
        return hc;
      }

    /**
     * One mask byte is enough: the eight nullable fields take bits 1 through 128, and a set bit
     * means null. Example: with only carVendor and pickUpDate set, the mask is 2+4+8+32+64+128 =
     * 238, and just those two objects follow it.
     */
    public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException, ClassNotFoundException
      {
        byte[] nullOrNotNull= new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0)
          {
            carVendor = (CarVendor) in.readObject();
          }
        else carVendor = null;
        if ((nullOrNotNull[0] & 2) == 0)
          {
            dropOffDate = (Date) in.readObject();
          }
        else dropOffDate = null;
        if ((nullOrNotNull[0] & 4) == 0)
          {
            dropOffLocation = (LocationPreferences) in.readObject();
          }
        else dropOffLocation = null;
        if ((nullOrNotNull[0] & 8) == 0)
          {
            // The enum travels by constant name. valueOf throws IllegalArgumentException if the
            // name is not a constant on the reading side.
            mileageUnit = DistanceUnit.valueOf(in.readUTF());
          }
        else mileageUnit = null;
        if ((nullOrNotNull[0] & 16) == 0)
          {
            pickUpDate = (Date) in.readObject();
          }
        else pickUpDate = null;
        if ((nullOrNotNull[0] & 32) == 0)
          {
            pickUpLocation = (LocationPreferences) in.readObject();
          }
        else pickUpLocation = null;
        if ((nullOrNotNull[0] & 64) == 0)
          {
            rateRequested = (RatePreferences) in.readObject();
          }
        else rateRequested = null;
        if ((nullOrNotNull[0] & 128) == 0)
          {
            vehiclePreferences = (VehiclePreferences) in.readObject();
          }
        else vehiclePreferences = null;
        // Always present, read after all masked fields, matching where writeExternal puts it.
        carDriverIndex = in.readInt();
      }

    /**
     * The fields must be written in the same order readExternal reads them, or every later field
     * is misread.
     */
    public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException
      {
        byte[] nullOrNotNull= new byte[1];

        if (carVendor == null) { nullOrNotNull[0] |= 1; }
        if (dropOffDate == null) { nullOrNotNull[0] |= 2; }
        if (dropOffLocation == null) { nullOrNotNull[0] |= 4; }
        if (mileageUnit == null) { nullOrNotNull[0] |= 8; }
        if (pickUpDate == null) { nullOrNotNull[0] |= 16; }
        if (pickUpLocation == null) { nullOrNotNull[0] |= 32; }
        if (rateRequested == null) { nullOrNotNull[0] |= 64; }
        if (vehiclePreferences == null) { nullOrNotNull[0] |= 128; }

        // The mask goes first so the reader knows which nullable fields follow.
        out.write(nullOrNotNull);
        if (carVendor != null) out.writeObject(carVendor);
        if (dropOffDate != null) out.writeObject(dropOffDate);
        if (dropOffLocation != null) out.writeObject(dropOffLocation);
        if (mileageUnit != null) out.writeUTF(mileageUnit.name());
        if (pickUpDate != null) out.writeObject(pickUpDate);
        if (pickUpLocation != null) out.writeObject(pickUpLocation);
        if (rateRequested != null) out.writeObject(rateRequested);
        if (vehiclePreferences != null) out.writeObject(vehiclePreferences);
        // Written last and unconditionally, since a primitive has no null state.
        out.writeInt(carDriverIndex);
      }

    /**
     * @return the carDriverIndex
     */
    public int getCarDriverIndex()
    {
      return carDriverIndex;
    }

    /**
     * @param carDriverIndex the carDriverIndex to set
     */
    public void setCarDriverIndex(int carDriverIndex)
    {
      this.carDriverIndex = carDriverIndex;
    }

  }
