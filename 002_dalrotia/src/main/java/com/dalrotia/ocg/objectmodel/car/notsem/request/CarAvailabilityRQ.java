/*
 * Holds the criteria of a car availability search: an ordered vendor preference list, pick-up and
 * drop-off dates and locations, currency, grouping option, mileage settings, promotion code and
 * vehicle preferences. The vendor list stays null until the first add, and every list accessor
 * treats null as an empty list, so callers never need to test for it. A visitor sees this object
 * first and then its non-null child entities. clone, equals and hashCode decide which fields are
 * copied or compared. writeExternal and readExternal share a two-byte null mask followed by the
 * non-null fields in one fixed order, so any change to one must be mirrored in the other.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.request;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.car.notsem.common.DistanceUnit;
import com.dalrotia.ocg.objectmodel.car.notsem.common.location.LocationPreferences;
import com.dalrotia.ocg.objectmodel.car.notsem.common.rate.Currency;
import com.dalrotia.ocg.objectmodel.car.notsem.common.vendor.CarVendor;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CarAvailabilityRQ extends EntityImpl implements Input
  {
    /**
     * Raw List of CarVendor, created lazily by either add method. It can hold duplicates and null
     * elements, since add accepts them and readExternal restores absent entries as null.
     */
    private List                       carVendorPreferences                                 = null;
    private Currency                   currencyPreference                                   = null;
    private Date                       dropOffDate                                          = null;
    private LocationPreferences        dropOffLocation                                      = null;
    private GroupingDisplayOption      groupingDisplayOption                                = null;
    private DistanceUnit               mileageDistanceUnit                                  = null;
    /**
     * Primitive, so it has no bit in the externalized null mask and is always written and read.
     */
    private boolean                    onlyUnlimitedMileage                                 = false;
    private Date                       pickUpDate                                           = null;
    private LocationPreferences        pickUpLocation                                       = null;
    private String                     promotionCode                                        = null;
    private com.dalrotia.ocg.objectmodel.car.notsem.common.vehicle.VehiclePreferencesRequest vehiclePreferencesRequest                     = null;

    /**
     * Reports 0 for a list that was never created, so callers see no difference between a null
     * list and an empty one.
     */
    public int getCarVendorPreferencesSize()
      {
        if (carVendorPreferences == null)
          {
            return 0;
          }
        return carVendorPreferences.size();
      }

    public boolean isCarVendorPreferencesEmpty()
      {
        if (carVendorPreferences == null)
          {
            return true;
          }
        return carVendorPreferences.isEmpty();
      }

    /**
     * Leaves a missing list missing rather than creating one; equals and hashCode treat both
     * states alike.
     */
    public void clearCarVendorPreferences()
      {
        if (carVendorPreferences == null)
          {
            return;
          }
        carVendorPreferences.clear();
      }

    public boolean containsCarVendorPreference(CarVendor carVendorPreference)
      {
        if (carVendorPreferences == null)
          {
            return false;
          }
        return carVendorPreferences.contains(carVendorPreference);
      }

    /**
     * Returns the shared empty iterator when no list exists, so loops over it need no null check.
     */
    public Iterator getCarVendorPreferencesIterator()
      {
        if (carVendorPreferences == null)
          {
            return EmptyIterator.getInstance();
          }
        return carVendorPreferences.iterator();
      }

    /**
     * Creates the list on first use. ArrayList.add always returns true, so duplicates and null are
     * accepted.
     */
    public boolean addCarVendorPreference(CarVendor carVendorPreference)
      {
        if (carVendorPreferences == null)
          {
            carVendorPreferences = new ArrayList();
          }
        return carVendorPreferences.add(carVendorPreference);
      }

    public boolean removeCarVendorPreference(CarVendor carVendorPreference)
      {
        if (carVendorPreferences == null)
          {
            return false;
          }
        return carVendorPreferences.remove(carVendorPreference);
      }

    /**
     * With no list, any index throws IndexOutOfBoundsException, as ArrayList.get does on an empty
     * list.
     */
    public CarVendor getCarVendorPreferenceAt(int index)
      {
        if (carVendorPreferences == null)
          {
            throw new IndexOutOfBoundsException();
          }
        return (CarVendor) carVendorPreferences.get(index);
      }

    /**
     * While no list exists only index 0 is valid, the rule ArrayList.add(index, e) applies to an
     * empty list. For example, index 1 throws before any list is made, so a failed call leaves the
     * field null.
     */
    public void addCarVendorPreferenceAt(int index, CarVendor carVendorPreference)
      {
        if (carVendorPreferences == null)
          {
            if (index != 0)
              {
                throw new IndexOutOfBoundsException();
              }
            carVendorPreferences = new ArrayList();
          }

        // On an existing list the index may run from 0 to size inclusive; anything else throws
        // from ArrayList.
        carVendorPreferences.add(index, carVendorPreference);
      }

    public CarVendor removeCarVendorPreferenceAt(int index)
      {
        if (carVendorPreferences == null)
          {
            throw new IndexOutOfBoundsException();
          }
        return (CarVendor) carVendorPreferences.remove(index);
      }

    /**
     * Sorts the list in place, keeping the sorted order for later index access and externalizing;
     * does nothing when there is no list.
     */
    public void sortCarVendorPreferences(Comparator cmp)
      {
        if (carVendorPreferences == null)
          {
            return;
          }
        Collections.sort(carVendorPreferences, cmp);
      }

    public Currency getCurrencyPreference()
      {
        return currencyPreference;
      }

    public void setCurrencyPreference(Currency currencyPreference)
      {
        this.currencyPreference = currencyPreference;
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

    public GroupingDisplayOption getGroupingDisplayOption()
      {
        return groupingDisplayOption;
      }

    public void setGroupingDisplayOption(GroupingDisplayOption groupingDisplayOption)
      {
        this.groupingDisplayOption = groupingDisplayOption;
      }

    public DistanceUnit getMileageDistanceUnit()
      {
        return mileageDistanceUnit;
      }

    public void setMileageDistanceUnit(DistanceUnit mileageDistanceUnit)
      {
        this.mileageDistanceUnit = mileageDistanceUnit;
      }

    public boolean getOnlyUnlimitedMileage()
      {
        return onlyUnlimitedMileage;
      }

    public void setOnlyUnlimitedMileage(boolean onlyUnlimitedMileage)
      {
        this.onlyUnlimitedMileage = onlyUnlimitedMileage;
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

    public String getPromotionCode()
      {
        return promotionCode;
      }

    public void setPromotionCode(String promotionCode)
      {
        this.promotionCode = promotionCode;
      }

    public com.dalrotia.ocg.objectmodel.car.notsem.common.vehicle.VehiclePreferencesRequest getVehiclePreferencesRequest()
      {
        return vehiclePreferencesRequest;
      }

    public void setVehiclePreferencesRequest(com.dalrotia.ocg.objectmodel.car.notsem.common.vehicle.VehiclePreferencesRequest vehiclePreferencesRequest)
      {
        this.vehiclePreferencesRequest = vehiclePreferencesRequest;
      }

    /**
     * A null visitor is ignored. A visitor whose visit returns false stops descent, so none of
     * this object's children are visited.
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
        // Base-class children come first, then the vendors in list order, currency, drop-off
        // location, pick-up location and vehicle preferences. Dates, enums, the mileage flag and
        // the promotion code are not visited.
        super.visitChildren(visitor);

        for (Iterator itCarVendorPreferences = (carVendorPreferences == null ? EmptyIterator.getInstance() : carVendorPreferences.iterator()); itCarVendorPreferences.hasNext();)
          {
            // Null entries, which readExternal can produce, are skipped.
            Visitable visitable = (CarVendor) itCarVendorPreferences.next();
            if (visitable != null)
              {
                visitable.accept(visitor);
              }
          }

        if (currencyPreference != null)
          {
            currencyPreference.accept(visitor);
          }
        if (dropOffLocation != null)
          {
            dropOffLocation.accept(visitor);
          }
        if (pickUpLocation != null)
          {
            pickUpLocation.accept(visitor);
          }
        if (vehiclePreferencesRequest != null)
          {
            vehiclePreferencesRequest.accept(visitor);
          }
      }

    /**
     * super.clone copies every field reference, including promotionCode and the mileage flag. The
     * steps below then give the copy its own list and Date objects.
     */
    public Object clone() throws CloneNotSupportedException
      {
        CarAvailabilityRQ copy = (CarAvailabilityRQ) super.clone();

        if (carVendorPreferences != null)
          {
            try
              {
                // The list is cloned by reflection because the field is typed only as List. For an
                // ArrayList this yields a new list holding the same CarVendor objects. Any
                // failure, such as a list class without a public clone, is rethrown as
                // CloneNotSupportedException.
                copy.carVendorPreferences = (List)carVendorPreferences.getClass().getMethod("clone", (Class[]) null).invoke(carVendorPreferences, (Object[]) null);
              }
            catch (Exception ex)
              {
                throw new CloneNotSupportedException(ex.getMessage());
              }
          }
        // Child entities and enums are shared between original and copy. Only the mutable Date
        // fields get their own instances.
        copy.currencyPreference = currencyPreference;
        if (dropOffDate != null) copy.dropOffDate = (Date)dropOffDate.clone();
        copy.dropOffLocation = dropOffLocation;
        copy.groupingDisplayOption = groupingDisplayOption;
        copy.mileageDistanceUnit = mileageDistanceUnit;
        if (pickUpDate != null) copy.pickUpDate = (Date)pickUpDate.clone();
        copy.pickUpLocation = pickUpLocation;
        copy.vehiclePreferencesRequest = vehiclePreferencesRequest;
        return copy;
      }

    /**
     * Compares the vendor list, both dates, both locations, the mileage flag and the vehicle
     * preferences. A null list equals an empty one, so an object whose vendors were all removed
     * still equals a fresh object.
     */
    public boolean equals(Object object)
      {
        if (object == null || !(object instanceof CarAvailabilityRQ)) return false;
        boolean eq = true;
        CarAvailabilityRQ other = (CarAvailabilityRQ) object;

        if (carVendorPreferences == null) eq = eq && (other.carVendorPreferences == null || other.carVendorPreferences.isEmpty());
        else if (other.carVendorPreferences == null) eq = eq && (carVendorPreferences == null || carVendorPreferences.isEmpty());
        else eq = eq && carVendorPreferences.equals(other.carVendorPreferences);
        eq = eq && (dropOffDate == null ? other.dropOffDate == null : dropOffDate.equals(other.dropOffDate));
        eq = eq && (dropOffLocation == null ? other.dropOffLocation == null : dropOffLocation.equals(other.dropOffLocation));
        eq = eq && (onlyUnlimitedMileage == other.onlyUnlimitedMileage);
        eq = eq && (pickUpDate == null ? other.pickUpDate == null : pickUpDate.equals(other.pickUpDate));
        eq = eq && (pickUpLocation == null ? other.pickUpLocation == null : pickUpLocation.equals(other.pickUpLocation));
        eq = eq && (vehiclePreferencesRequest == null ? other.vehiclePreferencesRequest == null : vehiclePreferencesRequest.equals(other.vehiclePreferencesRequest));
        return eq;
      }

    /**
     * Sums hashes over the same fields equals compares, with a null or empty list both adding 0,
     * so equal objects get equal hashes. Overflow just wraps around.
     */
    public int hashCode()
      {
        int hc = 314159;
        hc += (carVendorPreferences == null || carVendorPreferences.isEmpty() ? 0 : carVendorPreferences.hashCode());
        hc += (dropOffDate == null ? 0 : dropOffDate.hashCode());
        hc += (dropOffLocation == null ? 0 : dropOffLocation.hashCode());
        // Adds 1231 for true and 1237 for false.
        hc += new Boolean(onlyUnlimitedMileage).hashCode();
        hc += (pickUpDate == null ? 0 : pickUpDate.hashCode());
        hc += (pickUpLocation == null ? 0 : pickUpLocation.hashCode());
        hc += (vehiclePreferencesRequest == null ? 0 : vehiclePreferencesRequest.hashCode());
        return hc;
      }

    /**
     * Consumes the stream in exactly the order writeExternal produced it: the mask, then each
     * field whose mask bit is clear.
     */
    public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException, ClassNotFoundException
      {
        // A set bit means the field was null. Byte 0 covers the list through pickUpDate, with bit
        // 64 unused because the mileage flag is always present. Byte 1 bits 1, 2 and 4 cover
        // pick-up location, promotion code and vehicle preferences. Example: if only the list and
        // pickUpDate are set, byte 0 is 2+4+8+16+32 = 62 and byte 1 is 1+2+4 = 7.
        byte[] nullOrNotNull= new byte[2];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0)
          {
            if (carVendorPreferences == null) carVendorPreferences = new ArrayList();
            // A count is followed by one presence boolean per entry, so null elements keep their
            // positions.
            int carVendorPreferencesLength = in.readInt();
            for (int i = 0; i < carVendorPreferencesLength; i++)
              {
                boolean b = in.readBoolean();
                if (b)
                  {
                    CarVendor carVendorPreference = (CarVendor) in.readObject();
                    carVendorPreferences.add(carVendorPreference);
                  }
                else carVendorPreferences.add(null);
              }
          }
        else carVendorPreferences = null;
        if ((nullOrNotNull[0] & 2) == 0)
          {
            currencyPreference = (Currency) in.readObject();
          }
        else currencyPreference = null;
        if ((nullOrNotNull[0] & 4) == 0)
          {
            dropOffDate = (Date) in.readObject();
          }
        else dropOffDate = null;
        if ((nullOrNotNull[0] & 8) == 0)
          {
            dropOffLocation = (LocationPreferences) in.readObject();
          }
        else dropOffLocation = null;
        if ((nullOrNotNull[0] & 16) == 0)
          {
            // Enums travel by constant name. valueOf throws IllegalArgumentException if the
            // reading side has no constant of that name.
            groupingDisplayOption = GroupingDisplayOption.valueOf(in.readUTF());
          }
        else groupingDisplayOption = null;
        if ((nullOrNotNull[0] & 32) == 0)
          {
            mileageDistanceUnit = DistanceUnit.valueOf(in.readUTF());
          }
        else mileageDistanceUnit = null;
        // Read unconditionally, between the mileage unit and pickUpDate, matching where
        // writeExternal puts it.
        onlyUnlimitedMileage = in.readBoolean();
        if ((nullOrNotNull[0] & 128) == 0)
          {
            pickUpDate = (Date) in.readObject();
          }
        else pickUpDate = null;
        if ((nullOrNotNull[1] & 1) == 0)
          {
            pickUpLocation = (LocationPreferences) in.readObject();
          }
        else pickUpLocation = null;
        if ((nullOrNotNull[1] & 2) == 0)
          {
            promotionCode = (String) in.readObject();
          }
        else promotionCode = null;
        if ((nullOrNotNull[1] & 4) == 0)
          {
            vehiclePreferencesRequest = (com.dalrotia.ocg.objectmodel.car.notsem.common.vehicle.VehiclePreferencesRequest) in.readObject();
          }
        else vehiclePreferencesRequest = null;
      }

    /**
     * A null field contributes only its mask bit and no data. The field order here must stay
     * identical to readExternal's.
     */
    public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException
      {
        byte[] nullOrNotNull= new byte[2];

        if (carVendorPreferences == null) { nullOrNotNull[0] |= 1; }
        if (currencyPreference == null) { nullOrNotNull[0] |= 2; }
        if (dropOffDate == null) { nullOrNotNull[0] |= 4; }
        if (dropOffLocation == null) { nullOrNotNull[0] |= 8; }
        if (groupingDisplayOption == null) { nullOrNotNull[0] |= 16; }
        if (mileageDistanceUnit == null) { nullOrNotNull[0] |= 32; }
        if (pickUpDate == null) { nullOrNotNull[0] |= 128; }
        if (pickUpLocation == null) { nullOrNotNull[1] |= 1; }
        if (promotionCode == null) { nullOrNotNull[1] |= 2; }
        if (vehiclePreferencesRequest == null) { nullOrNotNull[1] |= 4; }

        // The mask goes first so the reader knows which fields follow.
        out.write(nullOrNotNull);
        if (carVendorPreferences != null)
          {
            // Writes the size, then a presence flag per entry and the entry itself only when
            // non-null.
            out.writeInt(carVendorPreferences.size());
            for (Iterator it = carVendorPreferences.iterator(); it.hasNext();)
              {
                CarVendor carVendorPreference = (CarVendor)it.next();
                boolean b = (carVendorPreference != null);
                out.writeBoolean(b);
                if (b)
                  {
                    out.writeObject(carVendorPreference);
                  }
              }
          }
        if (currencyPreference != null) out.writeObject(currencyPreference);
        if (dropOffDate != null) out.writeObject(dropOffDate);
        if (dropOffLocation != null) out.writeObject(dropOffLocation);
        if (groupingDisplayOption != null) out.writeUTF(groupingDisplayOption.name());
        if (mileageDistanceUnit != null) out.writeUTF(mileageDistanceUnit.name());
        // Always written, whatever the mask says.
        out.writeBoolean(onlyUnlimitedMileage);
        if (pickUpDate != null) out.writeObject(pickUpDate);
        if (pickUpLocation != null) out.writeObject(pickUpLocation);
        if (promotionCode != null) out.writeObject(promotionCode);
        if (vehiclePreferencesRequest != null) out.writeObject(vehiclePreferencesRequest);
      }
  }
