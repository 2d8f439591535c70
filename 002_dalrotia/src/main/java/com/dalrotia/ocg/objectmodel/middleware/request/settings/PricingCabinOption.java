package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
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

/**
 * @generated
 **/
public class PricingCabinOption extends EntityImpl implements Entity {
    /**
     * @generated
     **/
    private Boolean areCabinOrdered;

    /**
     * @generated
     **/
    private List cabinList;

    /**
     * @generated
     **/
    private Boolean isCrossCabin;

    /**
     * @generated
     **/
    public PricingCabinOption() {
        super();
    }

    /**
     * @generated
     **/
    public Boolean getAreCabinOrdered() {
        return areCabinOrdered;
    }

    /**
     * @generated
     **/
    public void setAreCabinOrdered(Boolean areCabinOrdered) {
        this.areCabinOrdered = areCabinOrdered;
    }

    /**
     * @generated
     **/
    public int getCabinListSize() {
        if (null == this.cabinList) {
            return 0;
        }
        return this.cabinList.size();
    }

    /**
     * @generated
     **/
    public boolean isCabinListEmpty() {
        if (null == this.cabinList) {
            return true;
        }
        return this.cabinList.isEmpty();
    }

    /**
     * @generated
     **/
    public void clearCabinList() {
        if (null == this.cabinList) {
            return;
        }
        this.cabinList.clear();
    }

    /**
     * @generated
     **/
    public boolean containsCabin(String cabin) {
        if (null == this.cabinList) {
            return false;
        }
        return this.cabinList.contains(cabin);
    }

    /**
     * @generated
     **/
    public Iterator getCabinListIterator() {
        if (null == this.cabinList) {
            return EmptyIterator.getInstance();
        }
        return this.cabinList.iterator();
    }

    /**
     * @generated
     **/
    public boolean addCabin(String cabin) {
        if (null == this.cabinList) {
            this.cabinList = new ArrayList();
        }
        return this.cabinList.add(cabin);
    }

    /**
     * @generated
     **/
    public boolean removeCabin(String cabin) {
        if (null == this.cabinList) {
            return false;
        }
        return this.cabinList.remove(cabin);
    }

    /**
     * @generated
     **/
    public String getCabinAt(int index) {
        if (null == this.cabinList) {
            throw new IndexOutOfBoundsException();
        }
        return (String) this.cabinList.get(index);
    }

    /**
     * @generated
     **/
    public void addCabinAt(int index, String cabin) {
        if (null == this.cabinList) {
            if (0 != index) {
                throw new IndexOutOfBoundsException();
            }
            this.cabinList = new ArrayList();
        }
        this.cabinList.add(index, cabin);
    }

    /**
     * @generated
     **/
    public String removeCabinAt(int index) {
        if (null == this.cabinList) {
            throw new IndexOutOfBoundsException();
        }
        return (String) this.cabinList.remove(index);
    }

    /**
     * @generated
     **/
    public void sortCabinList(Comparator cmp) {
        if (null == this.cabinList)
            return;

        Collections.sort(this.cabinList, cmp);
    }

    /**
     * @generated
     **/
    public Boolean getIsCrossCabin() {
        return isCrossCabin;
    }

    /**
     * @generated
     **/
    public void setIsCrossCabin(Boolean isCrossCabin) {
        this.isCrossCabin = isCrossCabin;
    }

    /**
     * @generated
     **/
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        this.visitChildren(visitor);
    }

    /**
     * @generated
     **/
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    /**
     * @generated
     **/
    public Object clone() throws CloneNotSupportedException {
        PricingCabinOption copy = (PricingCabinOption) super.clone();
        if (null != this.cabinList) {
            try {
                copy.cabinList = (List) this.cabinList.getClass().getMethod("clone", null).invoke(this.cabinList, null);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * @generated
     **/
    public boolean equals(Object object) {

        if ((object == null) || !(object instanceof PricingCabinOption)) {
            return false;
        }

        boolean eq = true;
        PricingCabinOption other = (PricingCabinOption) object;
        eq = eq && ((this.areCabinOrdered == null) ? (other.areCabinOrdered == null) : this.areCabinOrdered.equals(other.areCabinOrdered));
        if (this.cabinList == null) {
            eq = eq && ((other.cabinList == null) || other.cabinList.isEmpty());
        } else if (other.cabinList == null) {
            eq = eq && ((this.cabinList == null) || this.cabinList.isEmpty());
        } else {
            eq = eq && this.cabinList.equals(other.cabinList);
        }
        eq = eq && ((this.isCrossCabin == null) ? (other.isCrossCabin == null) : this.isCrossCabin.equals(other.isCrossCabin));

        return eq;
    }

    /**
     * @generated
     **/
    public int hashCode() {
        int hc = 314159;
        hc += (this.areCabinOrdered == null) ? 0 : this.areCabinOrdered.hashCode();
        hc += ((this.cabinList == null) || this.cabinList.isEmpty()) ? 0 : this.cabinList.hashCode();
        hc += (this.isCrossCabin == null) ? 0 : this.isCrossCabin.hashCode();
        return hc;

    }

    /**
     * @generated
     **/
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 1) == 0) {
            this.areCabinOrdered = (Boolean) in.readObject();
        } else {
            this.areCabinOrdered = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            if (this.cabinList == null) {
                this.cabinList = new ArrayList();
            }
            int cabinListLength = in.readInt();
            for (int i = 0; i < cabinListLength; ++i) {
                boolean b = in.readBoolean();
                if (b) {
                    String cabin = (String) in.readObject();
                    this.cabinList.add(cabin);
                } else {
                    this.cabinList.add(null);
                }
            }
        } else {
            this.cabinList = null;
        }
        if ((nullOrNotNull[0] & 4) == 0) {
            this.isCrossCabin = (Boolean) in.readObject();
        } else {
            this.isCrossCabin = null;
        }
    }

    /**
     * @generated
     **/
    public void writeExternal(ObjectOutput out) throws IOException {

        byte[] nullOrNotNull = new byte[1];
        if (this.areCabinOrdered == null) {
            nullOrNotNull[0] |= 1;
        }
        if (this.cabinList == null) {
            nullOrNotNull[0] |= 2;
        }
        if (this.isCrossCabin == null) {
            nullOrNotNull[0] |= 4;
        }
        out.write(nullOrNotNull);

        if (this.areCabinOrdered != null) {
            out.writeObject(this.areCabinOrdered);
        }
        if (this.cabinList != null) {
            out.writeInt(this.cabinList.size());
            for (Iterator it = this.cabinList.iterator(); it.hasNext();) {
                String cabin = (String) it.next();
                boolean b = (cabin != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(cabin);
                }
            }
        }
        if (this.isCrossCabin != null) {
            out.writeObject(this.isCrossCabin);
        }
    }

}
