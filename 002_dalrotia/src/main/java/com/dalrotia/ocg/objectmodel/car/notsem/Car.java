package com.dalrotia.ocg.objectmodel.car.notsem;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.car.notsem.common.location.ExtendedLocationInfo;
import com.dalrotia.ocg.objectmodel.car.notsem.common.rate.Rate;
import com.dalrotia.ocg.objectmodel.car.notsem.common.vehicle.VehicleInfo;
import com.dalrotia.ocg.objectmodel.car.notsem.common.vendor.CarVendorInfo;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * This class describes cars.
 */
public class Car extends EntityImpl implements Entity {
    /**
     * Properties
     */
    private CarVendorInfo carVendorInfo;
    /**
     * All child properties are optional. Null is handled in visiting, equality and serialization,
     * where it is flagged in the header byte.
     */
    private ExtendedLocationInfo dropOffLocation;
    private ExtendedLocationInfo pickUpLocation;
    private Rate rate;
    private VehicleInfo vehicleInfo;

    /** Getter for carVendorInfo. */
    public CarVendorInfo getCarVendorInfo() {
        return carVendorInfo;
    }

    /** Setter for carVendorInfo. */
    public void setCarVendorInfo(CarVendorInfo carVendorInfo) {
        this.carVendorInfo = carVendorInfo;
    }

    /** Getter for dropOffLocation. */
    public ExtendedLocationInfo getDropOffLocation() {
        return dropOffLocation;
    }

    /** Setter for dropOffLocation. */
    public void setDropOffLocation(ExtendedLocationInfo dropOffLocation) {
        this.dropOffLocation = dropOffLocation;
    }

    /** Getter for pickUpLocation. */
    public ExtendedLocationInfo getPickUpLocation() {
        return pickUpLocation;
    }

    /** Setter for pickUpLocation. */
    public void setPickUpLocation(ExtendedLocationInfo pickUpLocation) {
        this.pickUpLocation = pickUpLocation;
    }

    /** Getter for rate. */
    public Rate getRate() {
        return rate;
    }

    /** Setter for rate. */
    public void setRate(Rate rate) {
        this.rate = rate;
    }

    /** Getter for vehicleInfo. */
    public VehicleInfo getVehicleInfo() {
        return vehicleInfo;
    }

    /** Setter for vehicleInfo. */
    public void setVehicleInfo(VehicleInfo vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    /**
     * Accept the visitor. The default implementation simply calls the visitor method with the object as argument. If
     * the visit method returns true (meaning the visitor wants the subtree) this Entity's children are visited.
     *
     * @param visitor
     *            the visitor
     */
    @Override
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // Returning false skips the whole subtree, including the children the superclass would
        // visit.
        if (!visitor.visit(this)) {
            return; // don't visit children.
        }
        this.visitChildren(visitor);
    }

    /**
     * Visit children.
     *
     * @param visitor
     *            the visitor
     */
    @Override
    public void visitChildren(Visitor visitor) {
        // Superclass children are visited first, then vendor, drop-off, pick-up, rate and vehicle
        // in that order. Visitors that depend on order rely on this sequence.
        super.visitChildren(visitor);

        if (carVendorInfo != null) {
            carVendorInfo.accept(visitor); // Entity
        }
        if (dropOffLocation != null) {
            dropOffLocation.accept(visitor); // Entity
        }
        if (pickUpLocation != null) {
            pickUpLocation.accept(visitor); // Entity
        }
        if (rate != null) {
            rate.accept(visitor); // Entity
        }
        if (vehicleInfo != null) {
            vehicleInfo.accept(visitor); // Entity
        }
    }

    /** CLONE */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // The copy is shallow: all five children are shared, so mutating a child through the copy
        // also affects the original.
        Car copy = (Car) super.clone();

        copy.carVendorInfo = this.carVendorInfo; // reference shared, not cloned
        copy.dropOffLocation = this.dropOffLocation; // reference shared, not cloned
        copy.pickUpLocation = this.pickUpLocation; // reference shared, not cloned
        copy.rate = this.rate; // reference shared, not cloned
        copy.vehicleInfo = this.vehicleInfo; // reference shared, not cloned

        return copy;
    }

    /**
     * Test an instance of <code>Car</code> for equality. <p/> Equality is based on the values of all the properties:
     * </p>
     * <ul>
     * <li>property carVendorInfo</li>
     * <li>property dropOffLocation</li>
     * <li>property pickUpLocation</li>
     * <li>property rate</li>
     * <li>property vehicleInfo</li>
     * </ul>
     *
     * @param object
     *            the object to test for equality
     * @return true if all properties are equal
     */
    @Override
    public boolean equals(Object object) {
        if (object == null || !(object instanceof Car)) {
            return false;
        }

        boolean eq = true;
        Car other = (Car) object;

        // Each property is compared null-safely: two nulls are equal, and null never equals a
        // value.
        eq = eq && ((carVendorInfo == null) ? (other.carVendorInfo == null) : carVendorInfo
            .equals(other.carVendorInfo));
        eq = eq && ((dropOffLocation == null) ? (other.dropOffLocation == null) : dropOffLocation
            .equals(other.dropOffLocation));
        eq = eq && ((pickUpLocation == null) ? (other.pickUpLocation == null) : pickUpLocation
            .equals(other.pickUpLocation));
        eq = eq && ((rate == null) ? (other.rate == null) : rate.equals(other.rate));
        eq = eq && ((vehicleInfo == null) ? (other.vehicleInfo == null) : vehicleInfo.equals(other.vehicleInfo));

        return eq;
    }

    /**
     * Get the hash code value.
     *
     * @return the hash code value
     */
    @Override
    public int hashCode() {
        // Because the hashes are summed, swapping the drop-off and pick-up values gives the same
        // hash. equals still tells such objects apart.
        int hc = 314159;

        hc += (carVendorInfo == null ? 0 : carVendorInfo.hashCode());
        hc += (dropOffLocation == null ? 0 : dropOffLocation.hashCode());
        hc += (pickUpLocation == null ? 0 : pickUpLocation.hashCode());
        hc += (rate == null ? 0 : rate.hashCode());
        hc += (vehicleInfo == null ? 0 : vehicleInfo.hashCode());

        return hc;
    }

    /**
     * <code>Externalizable</code> implementation.
     *
     * @param in
     *            the stream
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Header bits mark null properties: 1 vendor, 2 drop-off, 4 pick-up, 8 rate, 16 vehicle.
        // For example, with only rate and vehicleInfo set, the byte is 1|2|4 = 7 and exactly two
        // objects follow.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        // Objects must be read in the same order writeExternal writes them, because the stream
        // holds no field names.
        if ((nullOrNotNull[0] & 1) == 0) {
            carVendorInfo = (CarVendorInfo) in.readObject();
        } else {
            carVendorInfo = null;
        }

        if ((nullOrNotNull[0] & 2) == 0) {
            dropOffLocation = (ExtendedLocationInfo) in.readObject();
        } else {
            dropOffLocation = null;
        }

        if ((nullOrNotNull[0] & 4) == 0) {
            pickUpLocation = (ExtendedLocationInfo) in.readObject();
        } else {
            pickUpLocation = null;
        }

        if ((nullOrNotNull[0] & 8) == 0) {
            rate = (Rate) in.readObject();
        } else {
            rate = null;
        }

        if ((nullOrNotNull[0] & 16) == 0) {
            vehicleInfo = (VehicleInfo) in.readObject();
        } else {
            vehicleInfo = null;
        }
    }

    /**
     * <code>Externalizable</code> implementation.
     *
     * @param out
     *            the stream
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Five flags use bits up to 16. A single byte has room for three more flags, up to bit
        // 128, before the header format must change.
        byte[] nullOrNotNull = new byte[1];

        if (carVendorInfo == null) {
            nullOrNotNull[0] |= 1;
        }
        if (dropOffLocation == null) {
            nullOrNotNull[0] |= 2;
        }
        if (pickUpLocation == null) {
            nullOrNotNull[0] |= 4;
        }
        if (rate == null) {
            nullOrNotNull[0] |= 8;
        }
        if (vehicleInfo == null) {
            nullOrNotNull[0] |= 16;
        }

        out.write(nullOrNotNull);

        // Only non-null properties are written, in flag order, which matches how readExternal
        // consumes them.
        if (carVendorInfo != null) {
            out.writeObject(carVendorInfo);
        }
        if (dropOffLocation != null) {
            out.writeObject(dropOffLocation);
        }
        if (pickUpLocation != null) {
            out.writeObject(pickUpLocation);
        }
        if (rate != null) {
            out.writeObject(rate);
        }
        if (vehicleInfo != null) {
            out.writeObject(vehicleInfo);
        }
    }
}
