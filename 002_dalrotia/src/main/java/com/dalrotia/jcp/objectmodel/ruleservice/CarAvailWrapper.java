package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Iterator;

/**
 * Holds a car list and three sorting-order maxima. A null list and an empty list count as equal
 * and hash alike, so the list may stay null until it is needed.
 */
public class CarAvailWrapper extends EntityImpl {


	//~--- fields -------------------------------------------------------------

    /**
     * Field cars
     */
    private CarList          cars;

    /**
     * Field maxAgencySortingOrder
     */
    private int              maxAgencySortingOrder;

    /**
     * Field maxCompanySortingOrder
     */
    private int              maxCompanySortingOrder;

    /**
     * Field maxPreferenceSortingOrder
     */
    private int              maxPreferenceSortingOrder;

	//~--- get methods --------------------------------------------------------

    /**
     * Gets the CarList property (com.dalrotia.jcp.objectmodel.ruleservice.CarList) for this CarAvailWrapper.
     *
     * @return CarList The cars
     */
    public CarList getCars() {
        // Never returns null. The list created here is kept, so a later writeExternal sends an
        // empty list rather than the null flag.
        if (this.cars==null) { cars=new CarList(); };
        return this.cars;
    }

    /**
     * Sets the cars value for this CarAvailWrapper.
     *
     * @param cars the cars to set
     */
    public void setCars(CarList cars) {
        // The list cannot be reset to null through this setter. Only readExternal, or clone of a
        // wrapper whose list is null, leaves it null.
        if (cars==null) { throw new IllegalArgumentException("member `com.dalrotia.jcp.objectmodel.ruleservice.CarList cars' cannot be set to `null'"); } else {
            this.cars = cars;
        };
    }

    /**
     * Gets the maxAgencySortingOrder property (int) for this CarAvailWrapper.
     *
     * @return int The maxAgencySortingOrder
     */
    public int getMaxAgencySortingOrder() {
        return this.maxAgencySortingOrder;
    }

    /**
     * Sets the maxAgencySortingOrder value for this CarAvailWrapper.
     *
     * @param maxAgencySortingOrder the maxAgencySortingOrder to set
     */
    public void setMaxAgencySortingOrder(int maxAgencySortingOrder) {
        this.maxAgencySortingOrder = maxAgencySortingOrder;
    }

    /**
     * Gets the maxCompanySortingOrder property (int) for this CarAvailWrapper.
     *
     * @return int The maxCompanySortingOrder
     */
    public int getMaxCompanySortingOrder() {
        return this.maxCompanySortingOrder;
    }

    /**
     * Sets the maxCompanySortingOrder value for this CarAvailWrapper.
     *
     * @param maxCompanySortingOrder the maxCompanySortingOrder to set
     */
    public void setMaxCompanySortingOrder(int maxCompanySortingOrder) {
        this.maxCompanySortingOrder = maxCompanySortingOrder;
    }

    /**
     * Gets the maxPreferenceSortingOrder property (int) for this CarAvailWrapper.
     *
     * @return int The maxPreferenceSortingOrder
     */
    public int getMaxPreferenceSortingOrder() {
        return this.maxPreferenceSortingOrder;
    }

    /**
     * Sets the maxPreferenceSortingOrder value for this CarAvailWrapper.
     *
     * @param maxPreferenceSortingOrder the maxPreferenceSortingOrder to set
     */
    public void setMaxPreferenceSortingOrder(int maxPreferenceSortingOrder) {
        this.maxPreferenceSortingOrder = maxPreferenceSortingOrder;
    }

	//~--- methods ------------------------------------------------------------

    /**
     * Method accept
     *
     *
     * @param visitor
     *
     */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // A false return from visit skips every car under this wrapper. A null visitor visits
        // nothing.
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Method visitChildren
     *
     *
     * @param visitor
     *
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (this.cars != null) {
            for (Iterator itCars=this.cars.iterator();itCars.hasNext();) {
                 // Every element must be a Car, or the cast throws ClassCastException. Null
                 // elements are skipped.
                 Visitable visitable = (Car) itCars.next();
                if (visitable != null) { visitable.accept(visitor); }
            }
        }
    }

	//~--- methods ------------------------------------------------------------

    /**
     * Method clone
     *
     *
     * @return
     *
     * @throws CloneNotSupportedException
     *
     */
    public Object clone() throws CloneNotSupportedException {
        CarAvailWrapper copy = (CarAvailWrapper) super.clone();

        if (this.cars != null) {
        	try{
            // Copies the list by calling its public clone reflectively. Any failure, including a
            // missing public clone, surfaces as CloneNotSupportedException carrying only the
            // message of the original exception.
            copy.cars = (com.dalrotia.jcp.objectmodel.ruleservice.CarList)cars.getClass().getMethod("clone").invoke(cars);
            }catch (Exception ex){
               throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        return copy;
    }

    /**
     * Method equals
     *
     *
     * @param object
     *
     * @return
     *
     */
    public boolean equals(Object object) {
        if (object == null || !(object instanceof CarAvailWrapper)) {
            return false;
        }
        boolean eq = true;
        CarAvailWrapper other = (CarAvailWrapper) object;

        if (this.cars == null) {
            eq = eq && (other.cars == null || other.cars.isEmpty());
        } else if (other.cars == null) {
            eq = eq && (this.cars == null || this.cars.isEmpty());
        } else {
            eq = eq && this.cars.equals(other.cars);
        }
        eq = eq && this.maxAgencySortingOrder == other.maxAgencySortingOrder;
        eq = eq && this.maxCompanySortingOrder == other.maxCompanySortingOrder;
        eq = eq && this.maxPreferenceSortingOrder == other.maxPreferenceSortingOrder;
        return eq;
    }

    /**
     * Method hashCode
     *
     *
     * @return
     *
     */
    public int hashCode() {
        int hc = 314159;

        // Empty counts as null here so the hash matches equals. With no cars and all three orders
        // at zero the result is 314159, since Integer.hashCode is the value itself. The int sum
        // wraps silently on overflow.
        hc += this.cars==null || this.cars.isEmpty()?0:this.cars.hashCode();
		hc += new Integer(this.maxAgencySortingOrder).hashCode();
		hc += new Integer(this.maxCompanySortingOrder).hashCode();
		hc += new Integer(this.maxPreferenceSortingOrder).hashCode();
        return hc;
    }

    /**
     * Method readExternal
     *
     *
     * @param in
     *
     * @throws IOException
     * @throws ClassNotFoundException
     *
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Stream layout: one flag byte (bit 1 set means cars is null), then the list only when
        // present, then the agency, company and preference orders as ints. This must stay in step
        // with writeExternal.
        byte[] nullOrNotNull = new byte[1];

        in.readFully(nullOrNotNull);
        {
            if ((nullOrNotNull[0] & ((byte) 1)) == 0) {
                this.cars = (com.dalrotia.jcp.objectmodel.ruleservice.CarList) in.readObject();
            }
            else {
                this.cars = null;
            }
            this.maxAgencySortingOrder=in.readInt();
            this.maxCompanySortingOrder=in.readInt();
            this.maxPreferenceSortingOrder=in.readInt();
        };
    }

    /**
     * Method writeExternal
     *
     *
     * @param out
     *
     * @throws IOException
     *
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];

        {
            if (this.cars == null) {
                nullOrNotNull[0] |= 1;
            }

            {
                out.write(nullOrNotNull);
                if (this.cars != null) {
                    out.writeObject(this.cars);
                }
                out.writeInt(this.maxAgencySortingOrder);
                out.writeInt(this.maxCompanySortingOrder);
                out.writeInt(this.maxPreferenceSortingOrder);
                };
        };
    }
}
