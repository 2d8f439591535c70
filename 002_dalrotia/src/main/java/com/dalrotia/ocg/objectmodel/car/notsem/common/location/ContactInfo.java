package com.dalrotia.ocg.objectmodel.car.notsem.common.location;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Contains location information.
 * 
 * @generated
 */
public class ContactInfo extends EntityImpl implements Entity {

    private String fax;

    private List openingInfo;

    private String phone;

    /**
     * Provides the value of fax attribute.
     * 
     * @generated
     */
    public String getFax() {
        return this.fax;
    }


    /**
     * Sets the value of fax attribute.
     * 
     * @param fax
     * @generated
     */
    public void setFax(String fax) {
        this.fax = fax;
    }

    /**
     * Returns the number of elements in openingInfo collection.
     * 
     * @generated
     */
    public int getOpeningInfoSize() {
        if (openingInfo == null) {
             return 0;
        }
        return openingInfo.size();
    }

    /**
     * Tells if openingInfo collection is empty.
     * 
     * @generated
     */
    public boolean isOpeningInfoEmpty() {
        if (openingInfo == null) {
             return true;
        }
        return openingInfo.isEmpty();
    }

    /**
     * Remove all elements from openingInfo collection.
     * 
     * @generated
     */
    public void clearOpeningInfo() {
        if (openingInfo == null) {
             return;
        }
        openingInfo.clear();
    }

    /**
     * Tells if openingInfo collection contains a specific element (identity is based on equals method).
     * 
     * @param openingInfo element of the list
     * @generated
     */
    public boolean containsOpeningInfo(OpeningInfo openingInfo) {
        if (this.openingInfo == null) {
             return false;
        }
        return this.openingInfo.contains(openingInfo);
    }

    /**
     * Gets an iterator over the openingInfo collection defining the order of the collection.
     * 
     * @return an iterator over the collection
     * @generated
     */
    public Iterator getOpeningInfoIterator() {
        if (openingInfo == null) {
             return EmptyIterator.getInstance();
        }
        return openingInfo.iterator();
    }

    /**
     * Appends an element to openingInfo collection.
     * 
     * @param openingInfo
     * @generated
     */
    public boolean addOpeningInfo(OpeningInfo openingInfo) {
        if (this.openingInfo == null) {
             this.openingInfo = new ArrayList();
        }
        return this.openingInfo.add(openingInfo);
    }

    /**
     * Removes a given element from openingInfo collection.
     * 
     * @param openingInfo element to remove
     * @generated
     */
    public boolean removeOpeningInfo(OpeningInfo openingInfo) {
        if (this.openingInfo == null) {
             return false;
        }
        return this.openingInfo.remove(openingInfo);
    }

    /**
     * Returns the element at the specified position in openingInfo collection.
     * 
     * @param index the index of the element to return
     * @return the element in the specified position
     * @throws IndexOutOfBoundsException if openingInfo is empty or if the index is out of range (index < 0 || index >= size())
     * @generated
     */
    public OpeningInfo getOpeningInfoAt(int index) {
        if (openingInfo == null) {
             throw new IndexOutOfBoundsException();
        }
        return (OpeningInfo) openingInfo.get(index);
    }

    /**
     * Insert an element in the openingInfo collection at the specified position. 
     * Shifts the element currently at that position (if any) and any subsequent elements to the right (adds one to their indices).
     * 
     * @param openingInfo the element to insert
     * @param index the index specifying at which position in the collection the element is to be inserted
     * @throws IndexOutOfBoundsException if the specified index is out of range (index < 0 || index > size()).
     * @generated
     */
    public void addOpeningInfoAt(int index, OpeningInfo openingInfo) {
        if (this.openingInfo == null) {
             if (index != 0) {
                throw new IndexOutOfBoundsException();
             }
             this.openingInfo = new ArrayList();
        }
        this.openingInfo.add(index, openingInfo);
    }

    /**
     * Removes the element at the specified position in openingInfo collection. 
     * Shifts any subsequent elements to the left (subtracts one from their indices). 
     * Returns the element that was removed from the list.
     * 
     * @param index the index of the element to remove
     * @return the element previously at the specified position
     * @throws IndexOutOfBoundsException if the specified index is out of range (index < 0 || index >= size())
     * @generated
     */
    public OpeningInfo removeOpeningInfoAt(int index) {
        if (openingInfo == null) {
             throw new IndexOutOfBoundsException();
        }
        return (OpeningInfo) openingInfo.remove(index);   
    }

    /**
     * Sorts openingInfo collection based on the sort order defined by the specified comparator.
     * 
     * @param cmp Comparator used to know how elements must be sorted
     * @generated
     */
    public void sortOpeningInfo(Comparator cmp) {
        if (openingInfo == null) {
             return;
        }
        Collections.sort(openingInfo, cmp);
    }

    /**
     * Provides the value of phone attribute.
     * 
     * @generated
     */
    public String getPhone() {
        return this.phone;
    }


    /**
     * Sets the value of phone attribute.
     * 
     * @param phone
     * @generated
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
    
        boolean terminate = ! visitor.visit(this);
        
        if (terminate) {
            // if visitor decides to stop the visiting 
            // from the currently visited object
            return;
        }

        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (openingInfo != null) {
            Iterator itOpeningInfo = openingInfo.iterator();
            while (itOpeningInfo.hasNext()) {
                Visitable visitable = (OpeningInfo) itOpeningInfo.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }            
        }
    }

    public Object clone() throws CloneNotSupportedException {
        ContactInfo copy = (ContactInfo)super.clone();

        if (openingInfo != null) {
            try {
                copy.openingInfo = (List)openingInfo.getClass().getMethod("clone", null).invoke(openingInfo, null);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        return copy;
    }

    public boolean equals(Object object) {
        if ((object == null) || ! (object instanceof ContactInfo)) {
            return false;
        }
        boolean eq = true;
        ContactInfo other = (ContactInfo)object;
        eq = eq && (
            (fax == null) 
                ? other.fax == null 
                : fax.equals(other.fax)
        );
        if (openingInfo == null) {
            eq = eq && (
                other.openingInfo == null || other.openingInfo.isEmpty()
            );
        } else if (other.openingInfo == null) {
            eq = eq && (
                openingInfo == null || openingInfo.isEmpty()
            );
        } else {
            eq = eq && (
                openingInfo.equals(other.openingInfo)
            );
        }
        eq = eq && (
            (phone == null) 
                ? other.phone == null 
                : phone.equals(other.phone)
        );

        return eq;
    }

    public int hashCode() {
        int hc = 314159;

        hc += (fax == null ? 0 : fax.hashCode());
        hc += ((openingInfo == null) || openingInfo.isEmpty() ? 0 : openingInfo.hashCode());
        hc += (phone == null ? 0 : phone.hashCode());

        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x1) == 0) {
            this.fax = (String)in.readObject();
        } else {
            this.fax = null;
        }
        if ((nullOrNotNull[0] & 0x2) == 0) {
            if (this.openingInfo == null) {
                this.openingInfo = new ArrayList();
            }
            int openingInfoLength = in.readInt();
            for (int i=0; i<openingInfoLength; i++) {

                boolean b = in.readBoolean();
                if (b) {
                    OpeningInfo openingInfo = (OpeningInfo)in.readObject();
                    this.openingInfo.add(openingInfo);
                } else {
                    this.openingInfo.add(null);
                }
            }
        } else {
            this.openingInfo = null;
        }
        if ((nullOrNotNull[0] & 0x4) == 0) {
            this.phone = (String)in.readObject();
        } else {
            this.phone = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException  {
        byte[] nullOrNotNull = new byte[1];
        if (fax == null) {
            nullOrNotNull[0] |= 0x1;
        }
        if (openingInfo == null) {
            nullOrNotNull[0] |= 0x2;
        }
        if (phone == null) {
            nullOrNotNull[0] |= 0x4;
        }
        out.write(nullOrNotNull);
        if (fax != null) {
            out.writeObject(fax);
        }
        if (openingInfo != null) {
            out.writeInt(openingInfo.size());
            Iterator it = openingInfo.iterator();
            while (it.hasNext()) {
                OpeningInfo openingInfo = (OpeningInfo)it.next();
                boolean b = openingInfo != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(openingInfo);
                }
            }
        }
        if (phone != null) {
            out.writeObject(phone);
        }
    }
}
