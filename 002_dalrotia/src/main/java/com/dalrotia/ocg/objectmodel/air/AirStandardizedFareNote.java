/*
 * Holds the air-specific attributes of a standardized fare note (a category, a category number, a
 * display order and a name) on top of what StandardizedFareNote already carries. Each override
 * first runs the superclass version and then adds these four fields, so equality, hashing and
 * serialization cover both levels. writeExternal and readExternal share a one-byte null mask that
 * must stay in step: the writer sets a bit for each null field and skips its value, and the reader
 * uses the same bits to decide which values follow.
 */
package com.dalrotia.ocg.objectmodel.air;

import com.dalrotia.ocg.objectmodel.common.farenotes.StandardizedFareNote;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class AirStandardizedFareNote extends StandardizedFareNote {
    private AirFareNoteCategoryEnum category;
    private Integer categoryNumber;
    private Integer displayOrder;
    private String  name;

    /**
     * @return the category
     */
    public AirFareNoteCategoryEnum getCategory() {
        return category;
    }


    /**
     * @param category the category to set
     */
    public void setCategory(AirFareNoteCategoryEnum category) {
        this.category = category;
    }


    /**
     * @return the categoryNumber
     */
    public Integer getCategoryNumber() {
        return categoryNumber;
    }


    /**
     * @param categoryNumber the categoryNumber to set
     */
    public void setCategoryNumber(Integer categoryNumber) {
        this.categoryNumber = categoryNumber;
    }


    /**
     * @return the displayOrder
     */
    public Integer getDisplayOrder() {
        return displayOrder;
    }


    /**
     * @param displayOrder the displayOrder to set
     */
    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }


    /**
     * @return the name
     */
    public String getName() {
        return name;
    }


    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }    
    
    /**
     * A null visitor is ignored, and if visit returns false the traversal stops here without
     * visiting children.
     */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        } 
        
        if (!visitor.visit(this)) {
            return;
        }
        
        visitChildren(visitor);
    }
    
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }    
    
    /**
     * The clone shares the same category instance as the original.
     */
    public Object clone() throws CloneNotSupportedException {
        AirStandardizedFareNote clone = (AirStandardizedFareNote) super.clone();
        clone.category = category;
        return clone;
    }

    /**
     * Any instance of this class or a subclass can match; the superclass comparison must pass,
     * then all four fields must be equal, with two nulls counting as equal.
     */
    public boolean equals(Object object) {
        if (object == null || !(object instanceof AirStandardizedFareNote)) {
            return false;
        }
        
        boolean equality = super.equals(object);
        AirStandardizedFareNote that = (AirStandardizedFareNote) object;

        equality = equality && (this.category == null ? that.category == null : this.category.equals(that.category));
        equality = equality && (this.categoryNumber == null ? that.categoryNumber == null : this.categoryNumber.equals(that.categoryNumber));
        equality = equality && (this.displayOrder == null ? that.displayOrder == null : this.displayOrder.equals(that.displayOrder));
        equality = equality && (this.name == null ? that.name == null : this.name.equals(that.name));

        return equality;
    }
    
    /**
     * Adds each field's hash to the superclass hash, with null adding 0; for example
     * categoryNumber 3 and displayOrder 5 add 8, the same as 5 and 3, and the int sum wraps on
     * overflow.
     */
    public int hashCode() {
        int hashCode = super.hashCode();
        
        hashCode += this.category == null ? 0 : this.category.hashCode();
        hashCode += this.categoryNumber == null ? 0 : this.categoryNumber.hashCode();
        hashCode += this.displayOrder == null ? 0 : this.displayOrder.hashCode();
        hashCode += this.name == null ? 0 : this.name.hashCode();
        
        return hashCode;
    }

    /**
     * Reads the superclass state first, then the mask byte, then only the fields whose bit is
     * clear, in the order writeExternal wrote them.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);

        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        // Bit 0x1 marks category, 0x2 categoryNumber, 0x4 displayOrder and 0x8 name as null; for a
        // mask of 0x08 the first three values are read and name is set to null.
        if ((nullOrNotNull[0] & 0x1) == 0) {
            // The category travels as its name and is resolved back through valueOf.
            this.category = AirFareNoteCategoryEnum.valueOf(in.readUTF());
        } else {
            this.category = null;
        }

        if ((nullOrNotNull[0] & 0x2) == 0) {
            this.categoryNumber = (Integer) in.readObject();
        } else {
            this.categoryNumber = null;
        }

        if ((nullOrNotNull[0] & 0x4) == 0) {
            this.displayOrder = (Integer) in.readObject();
        } else {
            this.displayOrder = null;
        }

        if ((nullOrNotNull[0] & 0x8) == 0) {
            this.name = (String) in.readObject();
        } else {
            this.name = null;
        }

    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);

        // Starts at zero, so every field counts as present until its null bit is set.
        byte[] nullOrNotNull = new byte[1];

        if (this.category == null) {
            nullOrNotNull[0] |= 0x1;
        }

        if (this.categoryNumber == null) {
            nullOrNotNull[0] |= 0x2;
        }

        if (this.displayOrder == null) {
            nullOrNotNull[0] |= 0x4;
        }

        if (this.name == null) {
            nullOrNotNull[0] |= 0x8;
        }

        // The mask must precede the values so the reader knows which of them to expect.
        out.write(nullOrNotNull);


        if (this.category != null) {
            out.writeUTF(this.category.name());
        }

        if (this.categoryNumber != null) {
            out.writeObject(this.categoryNumber);
        }

        if (this.displayOrder != null) {
            out.writeObject(this.displayOrder);
        }

        if (this.name != null) {
            out.writeObject(this.name);
        }

    }


}
