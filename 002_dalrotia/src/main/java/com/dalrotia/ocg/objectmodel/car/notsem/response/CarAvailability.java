package com.dalrotia.ocg.objectmodel.car.notsem.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.car.notsem.Car;
import com.dalrotia.ocg.objectmodel.car.notsem.common.rate.RateAvailability;
import com.dalrotia.ocg.objectmodel.car.notsem.common.validityinfo.ValidityInformation;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/** An object holding information about availability of a car.
 * This means a car having vehicle information and its
 * attributes related to a period of rental.
 * 
 */
public class CarAvailability extends Car implements Entity {
    // instance members

    /** The list of car pictures. */
    private List                    carPictures;
    
    /** The list of car vendor logos. */
    private List                    carVendorLogos;

    /** The rate availability. */
    private RateAvailability        rateAvailability;
    
    /** The validity information. */
    private ValidityInformation     validityInformation;
    
    /** Returns the number of elements in the car pictures collection.
     * If the list inherits its default empty implementation, it returns 0.
     * 
     * @return The number of elements in the car pictures collection.
     */
    public int getCarPicturesSize() {
        // Both lists are created only when the first element is added, so a null list stands for
        // an empty one throughout this class.
        if (carPictures == null) {
            return 0;
        }
        return carPictures.size();
    }
    
    /** Returns if the car pictures collection is empty or not.
     * If the list inherits its default empty implementation, it returns true.
     * 
     * @return true 	if the car pictures collection is empty;<br>
     * 		   false 	otherwise.
     */
    public boolean isCarPicturesEmpty() {
        if (carPictures == null) {
            return true;
        }
        return carPictures.isEmpty();
    }
    
    /** Clears the car pictures collection.
     */
    public void clearCarPictures() {
        if (carPictures == null) {
            return;
        }
        carPictures.clear();
    }
    
    /** Returns if a specific element is contained
     * in the car pictures collection.
     * 
     * @param carPicture 	The object to be checked for containment
     * 						in the car pictures collection.
     * @return true 	if the car pictures collection
     * 					contains the specified object;<br>
     * 		   false 	otherwise.
     */
    public boolean containsCarPicture(Picture carPicture) {
        if (carPictures == null) {
            return false;
        }
        return carPictures.contains(carPicture);
    }

    /** Returns the iterator over the car pictures collection.
     * If the list inherits its default empty implementation, 
     * it will return the single instance empty iterator 
     * defined at com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance().
     * 
     * @return The iterator over the car pictures collection.
     */
    public Iterator getCarPicturesIterator() {
        if (carPictures == null) {
            return EmptyIterator.getInstance();
        }
        return carPictures.iterator();
    }
    
    /** Adds an element to the car pictures collection.
     * 
     * @param carPicture	The element to be added to this car pictures collection.
     * @return true	(as per the general contract of the Collection.add method).
     */
    public boolean addCarPicture(Picture carPicture) {
        if (carPictures == null) {
            // Null elements are accepted. visitChildren skips them, and writeExternal keeps their
            // positions.
            carPictures = new ArrayList();
        }
        return carPictures.add(carPicture);
    }
    
    /** Removes an element from the car pictures collection.
     * 
     * @param carPicture 	The element to be removed from the car pictures collection,
     * 						if present.
     * 
     * @return true 	if the car pictures collection contains the specified object;<br>
     * 		   false 	otherwise (as per the general contract of the Collection.remove method).
     */
    public boolean removeCarPicture(Picture carPicture) {
        if (carPictures == null) {
            return false;
        }
        return carPictures.remove(carPicture);
    }
    
    /** Returns the car picture object from the specified
     * index of the car pictures collection;
     * 
     * @param index	The index in the car pictures collection
     * 				from which to get the car pictures object.
     * 
     * @return The car pictures object from the specified
     * index of the car pictures collection; 
     */
    public Picture getCarPictureAt(int index) {
        if (carPictures == null) {
            // A null list behaves as an empty one, so any index is out of bounds.
            throw new IndexOutOfBoundsException();
        }
        return (Picture) carPictures.get(index);
    }
    
    /** Inserts the car picture at the specified
     * index in the car pictures collection.
     * 
     * @param index			The index used to insert the car picture.
     * @param carPicture 	The car picture object
     */
    public void addCarPictureAt(int index, Picture carPicture) {
        if (carPictures == null) {
            // With no list yet, only index 0 is a valid insertion point, as for an empty
            // ArrayList. Any other index fails before a list is created.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            carPictures = new ArrayList();
        }
        carPictures.add(index, carPicture);
    }
    
    /** Removes the car picture from the specified
     * index of the car pictures collection;
     * 
     * @param index The index of the car picture to remove.
     * 
     * @return The car picture that was removed from the specified index. 
     */
    public Picture removeCarPictureAt(int index) {
        if (carPictures == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Picture) carPictures.remove(index);
    }

    /** Sorts the car picture collection.
     * 
     * @param cmp	The comparator used to sort the elements in the collection.
     */
    public void sortCarPictures(Comparator cmp) {
        if (carPictures == null) {
            return;
        }
        // A null comparator sorts by natural order, which requires every element to be Comparable.
        Collections.sort(carPictures, cmp);
    }
    
    /** Returns the number of elements in the car vendor logos collection.
     * If the list inherits its default empty implementation, it returns 0.
     * 
     * @return The number of elements in the car vendor logos collection.
     */
    public int getCarVendorLogosSize() {
        if (carVendorLogos == null) {
            return 0;
        }
        return carVendorLogos.size();
    }
    
    /** Returns if the car vendor logos collection is empty or not.
     * If the list inherits its default empty implementation, it returns true.
     * 
     * @return true 	if the car vendor logos collection is empty;<br>
     * 		   false 	otherwise.
     */
    public boolean isCarVendorLogosEmpty() {
        if (carVendorLogos == null) {
            return true;
        }
        return carVendorLogos.isEmpty();
    }
    
    /** Clears the car vendor logos collection.
     */
    public void clearCarVendorLogos() {
        if (carVendorLogos == null) {
            return;
        }
        carVendorLogos.clear();
    }
    
    /** Returns if a specific element is contained
     * in the car vendor logos collection.
     * 
     * @param carVendorLogo The object to be checked for containment
     * 						in the car vendor logos collection.
     * @return true 	if the car vendor logos collection
     * 					contains the specified object;<br>
     * 		   false 	otherwise.
     */
    public boolean containsCarVendorLogo(Picture carVendorLogo) {
        if (carVendorLogos == null) {
            return false;
        }
        return carVendorLogos.contains(carVendorLogo);
    }

    /** Returns the iterator over the car vendor logos collection.
     * If the list inherits its default empty implementation, 
     * it will return the single instance empty iterator 
     * defined at com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance().
     * 
     * @return The iterator over the car vendor logos collection.
     */
    public Iterator getCarVendorLogosIterator() {
        if (carVendorLogos == null) {
            return EmptyIterator.getInstance();
        }
        return carVendorLogos.iterator();
    }
    
    /** Adds an element to the car vendor logos collection.
     * 
     * @param carVendorLogo	The element to be added to this car vendor logos collection.
     * @return true	(as per the general contract of the Collection.add method).
     */
    public boolean addCarVendorLogo(Picture carVendorLogo) {
        if (carVendorLogos == null) {
            carVendorLogos = new ArrayList();
        }
        return carVendorLogos.add(carVendorLogo);
    }
    
    /** Removes an element from the car vendor logos collection.
     * 
     * @param carVendorLogo 	The element to be removed from the car vendor logos collection,
     * 							if present.
     * 
     * @return true 	if the car vendor logos collection contains the specified object;<br>
     * 		   false 	otherwise (as per the general contract of the Collection.remove method).
     */
    public boolean removeCarVendorLogo(Picture carVendorLogo) {
        if (carVendorLogos == null) {
            return false;
        }
        return carVendorLogos.remove(carVendorLogo);
    }
    
    /** Returns the car vendor logo object from the specified
     * index of the car vendor logos collection;
     * 
     * @param index	The index in the car vendor logos collection
     * 				from which to get the car vendor logo object.
     * 
     * @return The car vendor logo object from the specified
     * index of the car vendor logos collection; 
     */
    public Picture getCarVendorLogoAt(int index) {
        if (carVendorLogos == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Picture) carVendorLogos.get(index);
    }
    
    /** Inserts the car vendor logo at the specified
     * index in the car vendor logos collection.
     * 
     * @param index			The index used to insert the car vendor logo.
     * @param carVendorLogo The car vendor logo object
     */
    public void addCarVendorLogoAt(int index, Picture carVendorLogo) {
        if (carVendorLogos == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            carVendorLogos = new ArrayList();
        }
        carVendorLogos.add(index, carVendorLogo);
    }
    
    /** Removes the car vendor logo element from
     * the specified index of the car vendor logos collection;
     * 
     * @param index The index of the car vendor logo to remove.
     * 
     * @return The car vendor logo object that was removed
     * from the specified index.
     */
    public Picture removeCarVendorLogoAt(int index) {
        if (carVendorLogos == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Picture) carVendorLogos.remove(index);
    }

    /** Sorts the car vendor logo collection.
     * 
     * @param cmp	The comparator used to sort
     * the elements in the car vendor logos collection.
     */
    public void sortCarVendorLogos(Comparator cmp) {
        if (carVendorLogos == null) {
            return;
        }
        Collections.sort(carVendorLogos, cmp);
    }

    /** Returns the rate availability.
     * 
     * @return The rate availability.
     */
    public RateAvailability getRateAvailability() {
        return rateAvailability;
    }

    /** Sets the rate availability.
     * 
     * @param rateAvailability The rate availability to set.
     */
    public void setRateAvailability(RateAvailability rateAvailability) {
        this.rateAvailability = rateAvailability;
    }
    
    /** Returns the validity information.
     * 
     * @return The validity information.
     */
    public ValidityInformation getValidityInformation() {
        return validityInformation;
    }
    
    /** Sets the validity information.
     * 
     * @param validityInformation The validity information to set.
     */
    public void setValidityInformation(ValidityInformation validityInformation) {
        this.validityInformation = validityInformation;
    }

    // implementation of the Visitable interface
    
    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void accept(Visitor visitor) {
        // This car is visited first, and its children, including those of the parent class, are
        // visited only when the visitor returns true.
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
        // The parent's children come first, then pictures, logos and validity information. Null
        // list elements are skipped, and the rate availability is never passed to the visitor.
        super.visitChildren(visitor);

        // visits the car picture collection

        if (carPictures != null) {
            Iterator itCarPictures = carPictures.iterator();
            while (itCarPictures.hasNext()) {
                Picture carPicture = (Picture) itCarPictures.next();
                if (carPicture != null) {
                    carPicture.accept(visitor);
                }
            }
        }
        
        // the car vendor logos can be null

        if (carVendorLogos != null) {
            Iterator itCarVendorLogos = carVendorLogos.iterator();
            while (itCarVendorLogos.hasNext()) {
                Picture carVendorLogo = (Picture) itCarVendorLogos.next();
                if (carVendorLogo != null) {
                    carVendorLogo.accept(visitor);
                }
            }
        }
        
        // visits the validity information

        if (validityInformation != null) {
            validityInformation.accept(visitor);
        }
    }

    // extended java.lang.Object

    /**
     * @see java.lang.Object#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        // Each list is cloned through a public clone method found by reflection on its runtime
        // class. The copy gets its own list but shares the Picture elements. Any reflection
        // failure, such as a missing method, is rethrown as CloneNotSupportedException carrying
        // only the cause's message.
        CarAvailability copy = (CarAvailability) super.clone();
        if (carPictures != null) {
            try {
                copy.carPictures = (List) 
                carPictures.getClass().getMethod("clone", null).invoke(carPictures, null);
            }
            catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (carVendorLogos != null) {
            try {
                copy.carVendorLogos = (List)
                carVendorLogos.getClass().getMethod("clone", null).invoke(carVendorLogos, null);
            }
            catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        copy.rateAvailability = rateAvailability; // immutable
        // The validity information is shared by the original and the copy.
        copy.validityInformation = validityInformation;
        return copy;
    }

    /**
     * @see java.lang.Object#equals(Object)
     */
    public boolean equals(Object object) {
        if (object == null 	|| 
        	!(object instanceof CarAvailability)) {
        	
            return false;
        }
        boolean eq = super.equals(object);
        CarAvailability other = (CarAvailability) object;
        // A null list and an empty list compare equal, in either direction. Otherwise the lists
        // must hold equal elements in the same order.
        if (carPictures == null) {
            eq = eq && (other.carPictures == null || other.carPictures.isEmpty());
        } else if (other.carPictures == null) {
            eq = eq && (carPictures == null || carPictures.isEmpty());
        } else {
            eq = eq && carPictures.equals(other.carPictures);
        }
        if (carVendorLogos == null) {
            eq = eq && (other.carVendorLogos == null || other.carVendorLogos.isEmpty());
        } else if (other.carVendorLogos == null) {
            eq = eq && (carVendorLogos == null || carVendorLogos.isEmpty());
        } else {
            eq = eq && carVendorLogos.equals(other.carVendorLogos);
        }
        eq = eq && (rateAvailability == null ? other.rateAvailability ==
        	null : rateAvailability.equals(other.rateAvailability));
        	
        eq = eq && (validityInformation == null ? other.validityInformation ==
        	null : validityInformation.equals(other.validityInformation));
        return eq;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        int hc = super.hashCode();
        // Null and empty lists both add 0, which matches equals treating them as the same.
        hc += carPictures == null || carPictures.isEmpty() ? 0 : carPictures.hashCode();
        hc += carVendorLogos == null || carVendorLogos.isEmpty() ? 0 : carVendorLogos.hashCode();
        hc += rateAvailability == null ? 0 : rateAvailability.hashCode();
        hc += validityInformation == null ? 0 : validityInformation.hashCode();
        return hc;
    }

    /**
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
        // The parent class's data comes before this class's data in the stream, so super must be
        // called first here and in writeExternal.
        super.readExternal(in);
        
        // starts with a byte storing null or not null

        byte[] nullOrNotNull = new byte[1];
        // A set bit means the field is null: 1 for pictures, 2 for vendor logos, 4 for rate
        // availability and 8 for validity information.
        in.readFully(nullOrNotNull);

        // reads car pictures

        if ((nullOrNotNull[0] & 1) == 0) {
            if (carPictures == null) {
                carPictures = new ArrayList();
            }
            // Each list is stored as its size, then for each element a boolean and, when that
            // boolean is true, the Picture itself.
            int carPicturesLength = in.readInt();
            for (int i = 0; i < carPicturesLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    Picture carPicture = (Picture) in.readObject();
                    carPictures.add(carPicture);
                } else {
                    carPictures.add(null);
                }
            }
        } else {
            // A set flag leaves the field null rather than an empty list, so a null list comes
            // back as null.
            carPictures = null;
        }

        // reads car vendor logos

        if ((nullOrNotNull[0] & 2) == 0) {
            if (carVendorLogos == null) {
                carVendorLogos = new ArrayList();
            }
            int carVendorLogosLength = in.readInt();
            for (int i = 0; i < carVendorLogosLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    Picture carVendorLogo = (Picture) in.readObject();
                    carVendorLogos.add(carVendorLogo);
                } else {
                    carVendorLogos.add(null);
                }
            }
        } else {
            carVendorLogos = null;
        }

        // reads rate availability

        if ((nullOrNotNull[0] & 4) == 0) {
            // The rate availability is stored by its constant name, so the names written by
            // writeExternal and the names accepted by valueOf must match.
            rateAvailability = RateAvailability.valueOf(in.readUTF());
        } else {
            rateAvailability = null;
        }

        // reads validity information

        if ((nullOrNotNull[0] & 8) == 0) {
            validityInformation = (ValidityInformation) in.readObject();
        } else {
            validityInformation = null;
        }
    }
	
    /**
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // This must mirror readExternal: parent data, flag byte, pictures, logos, rate name,
        // validity information.
        super.writeExternal(out);
        
        // starts with a byte storing null or not null

        byte[] nullOrNotNull = new byte[1];
        // With only the vendor logos list null, the byte is 2. With all four fields null it is 15,
        // and nothing follows the byte.
        if (carPictures == null) {
            nullOrNotNull[0] |= 1;
        }
        if (carVendorLogos == null) {
            nullOrNotNull[0] |= 2;
        }
        if (rateAvailability == null) {
            nullOrNotNull[0] |= 4;
        }
        if (validityInformation == null) {
            nullOrNotNull[0] |= 8;
        }
        out.write(nullOrNotNull);

        // writes car pictures

        if (carPictures != null) {
            // For [p, null, q] this writes 3, true, p, false, true, q. The false entry keeps the
            // null's position when the list is read back.
            out.writeInt(carPictures.size());
            Iterator it = carPictures.iterator();
            while (it.hasNext()) {
                Picture carPicture = (Picture) it.next();
                boolean b = carPicture != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(carPicture);
                }
            }
        }
        
        // writes car vendor logos

        if (carVendorLogos != null) {
            out.writeInt(carVendorLogos.size());
            Iterator it = carVendorLogos.iterator();
            while (it.hasNext()) {
                Picture carVendorLogo = (Picture) it.next();
                boolean b = carVendorLogo != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(carVendorLogo);
                }
            }
        }

        // writes rate availability

        if (rateAvailability != null) {
            // Only the constant's name is written, and readExternal rebuilds the value with
            // RateAvailability.valueOf.
            out.writeUTF(rateAvailability.name());
        }
        
        // writes validity information
        
        if(validityInformation != null) {
        	out.writeObject(validityInformation);
        }
    }
}
