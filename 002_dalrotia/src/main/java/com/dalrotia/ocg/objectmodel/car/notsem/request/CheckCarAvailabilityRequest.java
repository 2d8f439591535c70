package com.dalrotia.ocg.objectmodel.car.notsem.request;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.car.notsem.common.location.LocationPreferences;
import com.dalrotia.ocg.objectmodel.car.notsem.common.rate.Rate;
import com.dalrotia.ocg.objectmodel.car.notsem.common.vehicle.VehiclePreferencesRequest;
import com.dalrotia.ocg.objectmodel.car.notsem.common.vendor.CarVendor;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

/** An object holding information used to check availability of a car rental.
 * 
 */
public class CheckCarAvailabilityRequest extends EntityImpl implements Input, Entity {
    // instance members

    /** The begin date of the rental. */
    private Date                        beginDate;
    
    /** The car vendor. */
    private CarVendor                   carVendor;
    
    /** The drop off location of the rental. */
    private LocationPreferences         dropOffLocation;
    
    /** The end date of the rental. */
    private Date                        endDate;
    
    /** The pick up location of the rental. */
    private LocationPreferences         pickUpLocation;
    
    /** The rate. */
    private Rate                        rate;
    
    /** The vehicle preferences. */
    private VehiclePreferencesRequest   vehiclePreferencesRequest;

    /** Returns the begin date.
     * 
     * @return The begin date.
     */
    public Date getBeginDate() {
        return beginDate;
    }
    
    /** Sets the begin date.
     * 
     * @param beginDate The begin date to set.
     */
    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    /** Returns the car vendor.
     * 
     * @return The car vendor.
     */
    public CarVendor getCarVendor() {
        return carVendor;
    }
    
    /** Sets the car vendor.
     * 
     * @param carVendor The car vendor to set.
     */
    public void setCarVendor(CarVendor carVendor) {
        this.carVendor = carVendor;
    }
    
    /** Returns the dropoff location.
     * 
     * @return The dropoff location.
     */
    public LocationPreferences getDropOffLocation() {
        return dropOffLocation;
    }
    
    /** Sets the drop off location.
     * 
     * @param dropOffLocation The drop off location to set.
     */
    public void setDropOffLocation(LocationPreferences dropOffLocation) {
        this.dropOffLocation = dropOffLocation;
    }
    
    /** Returns the end date.
     * 
     * @return The end date.
     */
    public Date getEndDate() {
        return endDate;
    }
    
    /** Sets the end date.
     * 
     * @param endDate The end date to set.
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
    
    /** Returns the pick up location.
     * 
     * @return The pick up location.
     */
    public LocationPreferences getPickUpLocation() {
        return pickUpLocation;
    }
    
    /** Sets the pick up location.
     * 
     * @param pickUpLocation The pick up location to set.
     */
    public void setPickUpLocation(LocationPreferences pickUpLocation) {
        this.pickUpLocation = pickUpLocation;
    }
    
    /** Returns the rate.
     * 
     * @return The rate.
     */
    public Rate getRate() {
        return rate;
    }

    /** Sets the rate.
     * 
     * @param rate The rate to set.
     */
    public void setRate(Rate rate) {
        this.rate = rate;
    }

    /** Returns the vehicle preferences request.
     * 
     * @return The vehicle preferences request.
     */
    public VehiclePreferencesRequest getVehiclePreferencesRequest() {
        return vehiclePreferencesRequest;
    }
    
    /** Sets the vehicle preferences request.
     * 
     * @param vehiclePreferencesRequest The vehicle preferences request to set.
     */
    public void setVehiclePreferencesRequest(VehiclePreferencesRequest vehiclePreferencesRequest) {
        this.vehiclePreferencesRequest = vehiclePreferencesRequest;
    }
    
    // implementation of the Visitable interface
    
    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void accept(Visitor visitor) {
        // This request is visited first, and its children are visited only when the visitor
        // returns true, so a visitor can prune the subtree here. A null visitor does nothing.
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void visitChildren(Visitor visitor) {
        // The parent's children are visited before the fields below. The begin and end dates are
        // never handed to the visitor.
        super.visitChildren(visitor);
        
        // visits the car vendor
        
        if (carVendor != null) {
            carVendor.accept(visitor);
        }
        
        // visits the drop off location
        
        if (dropOffLocation != null) {
            dropOffLocation.accept(visitor);
        }
        
        // visits the pick up location
        
        if (pickUpLocation != null) {
            pickUpLocation.accept(visitor);
        }
        
        // visits the rate
        
        if (rate != null) {
            rate.accept(visitor);
        }
        
        // visits the vehicle preferences request
        
        if (vehiclePreferencesRequest != null) {
            vehiclePreferencesRequest.accept(visitor);
        }
    }

    // extended java.lang.Object

    /**
     * @see java.lang.Object#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        // The two dates are mutable, so the copy gets its own Date objects, and setTime on the
        // copy's begin date leaves the original untouched. The vendor, both locations, the rate
        // and the vehicle preferences are shared by the original and the copy.
        CheckCarAvailabilityRequest copy = (CheckCarAvailabilityRequest) super.clone();                                
        if (beginDate != null) {
            copy.beginDate = (Date) beginDate.clone();
        }
        copy.carVendor = carVendor;
        copy.dropOffLocation = dropOffLocation;
        if (endDate != null) {
            copy.endDate = (Date) endDate.clone();
        }
        copy.pickUpLocation = pickUpLocation;
        copy.rate = rate;
        copy.vehiclePreferencesRequest = vehiclePreferencesRequest;
        return copy;
    }

    /**
     * @see java.lang.Object#equals(Object)
     */
    public boolean equals(Object object) {
        // Compares all seven fields, and two null fields count as equal. An instance of a subclass
        // can compare equal to an instance of this class.
        if (object == null || !(object instanceof CheckCarAvailabilityRequest)) {
            return false;
        }
        boolean eq = true;
        CheckCarAvailabilityRequest other = (CheckCarAvailabilityRequest) object;
        eq = eq && (beginDate == null ? other.beginDate == null : beginDate.equals(other.beginDate));
        eq = eq && (carVendor == null ? other.carVendor == null : carVendor.equals(other.carVendor));
        eq = eq && (dropOffLocation == null ? other.dropOffLocation == null : dropOffLocation.equals(other.dropOffLocation));
        eq = eq && (endDate == null ? other.endDate == null : endDate.equals(other.endDate));
        eq = eq && (pickUpLocation == null ? other.pickUpLocation == null : pickUpLocation.equals(other.pickUpLocation));
        eq = eq && (rate == null ? other.rate == null : rate.equals(other.rate));
        eq = eq && (vehiclePreferencesRequest == null ? other.vehiclePreferencesRequest == null : vehiclePreferencesRequest.equals(other.vehiclePreferencesRequest));
        return eq;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Sums the field hash codes onto a fixed seed, so equal requests give equal hashes. With
        // every field null the result is 314159. Because addition ignores order, swapping the
        // pick-up and drop-off locations leaves the hash unchanged.
        int hc = 314159;
        hc += beginDate == null ? 0 : beginDate.hashCode();
        hc += carVendor == null ? 0 : carVendor.hashCode();
        hc += dropOffLocation == null ? 0 : dropOffLocation.hashCode();
        hc += endDate == null ? 0 : endDate.hashCode();
        hc += pickUpLocation == null ? 0 : pickUpLocation.hashCode();
        hc += rate == null ? 0 : rate.hashCode();
        hc += vehiclePreferencesRequest == null ? 0 : vehiclePreferencesRequest.hashCode();
        return hc;
    }

    /**
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {        
        // starts with a byte storing null or not null

        byte[] nullOrNotNull = new byte[1];
        // A set bit in the flag byte means the field is null and nothing was written for it. The
        // bit values and the read order below must stay in step with writeExternal, or every later
        // object is read into the wrong field.
        in.readFully(nullOrNotNull);

        // reads begin date

        if ((nullOrNotNull[0] & 1) == 0) {
            beginDate = (Date) in.readObject();
        } else {
            beginDate = null;
        }

        // reads car vendor

        if ((nullOrNotNull[0] & 2) == 0) {
            carVendor = (CarVendor) in.readObject();
        } else {
            carVendor = null;
        }

        // reads drop off location

        if ((nullOrNotNull[0] & 4) == 0) {
            dropOffLocation = (LocationPreferences) in.readObject();
        } else {
            dropOffLocation = null;
        }

        // reads end date

        if ((nullOrNotNull[0] & 8) == 0) {
            endDate = (Date) in.readObject();
        } else {
            endDate = null;
        }

        // reads pick up location

        if ((nullOrNotNull[0] & 16) == 0) {
            pickUpLocation = (LocationPreferences) in.readObject();
        } else {
            pickUpLocation = null;
        }

        // reads rate

        if ((nullOrNotNull[0] & 32) == 0) {
            rate = (Rate) in.readObject();
        } else {
            rate = null;
        }

        // reads vehicle preferences request

        if ((nullOrNotNull[0] & 64) == 0) {
            vehiclePreferencesRequest = (VehiclePreferencesRequest) in.readObject();
        } else {
            vehiclePreferencesRequest = null;
        }
    }

    /**
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // starts with a byte storing null or not null

        byte[] nullOrNotNull = new byte[1];
        
        // Bits 1, 2, 4, 8, 16, 32 and 64 flag a null begin date, car vendor, drop off location,
        // end date, pick up location, rate and vehicle preferences. For example, a request holding
        // only a begin date and a rate writes 2+4+8+16+64 = 94. Seven fields use bits 0 to 6, so
        // one more field would need the value 128.
        if (beginDate == null) {
            nullOrNotNull[0] |= 1;
        }
        
        if (carVendor == null) {
            nullOrNotNull[0] |= 2;
        }
        
        if (dropOffLocation == null) {
            nullOrNotNull[0] |= 4;
        }
        
        if (endDate == null) {
            nullOrNotNull[0] |= 8;
        }
        
        if (pickUpLocation == null) {
            nullOrNotNull[0] |= 16;
        }
        
        if (rate == null) {
            nullOrNotNull[0] |= 32;
        }
        
        if (vehiclePreferencesRequest == null) {
            nullOrNotNull[0] |= 64;
        }
        
        // The flag byte goes out before any field so the reader knows which objects follow. Null
        // fields add nothing else to the stream.
        out.write(nullOrNotNull);
        
        // stores the begin date

        if (beginDate != null) {
            // Fields are written in the same order readExternal reads them. Reordering either side
            // shifts every later object.
            out.writeObject(beginDate);
        }
        
        // stores the car vendor

        if (carVendor != null) {
            out.writeObject(carVendor);
        }
        
        // stores the drop off location

        if (dropOffLocation != null) {
            out.writeObject(dropOffLocation);
        }
        
        // stores the end date

        if (endDate != null) {
            out.writeObject(endDate);
        }
        
        // stores the pick up location

        if (pickUpLocation != null) {
            out.writeObject(pickUpLocation);
        }
        
        // stores the rate

        if (rate != null) {
            out.writeObject(rate);
        }
        
        // stores the vehicle preferences request

        if (vehiclePreferencesRequest != null) {
            out.writeObject(vehiclePreferencesRequest);
        }
    }

}
