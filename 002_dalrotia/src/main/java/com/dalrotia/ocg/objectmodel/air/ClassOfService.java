/*
 * Describes a class of service by a posting level, an rbdCode and an optional special status.
 * postingLevel is a primitive byte that starts at -1 and is always compared, hashed and
 * serialized, while the two object fields may be null. Serialization writes a one-byte null mask,
 * the posting level, then each non-null field; superclass state is neither written nor read.
 */
package com.dalrotia.ocg.objectmodel.air;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ClassOfService extends EntityImpl implements Entity {
    /**
     * -1 is the value until setPostingLevel is called, and it is carried through serialization
     * like any other level.
     */
    private byte postingLevel = -1;
    private String rbdCode;
    private RbdSpecialStatus specialStatus;

    public byte getPostingLevel() {
        return postingLevel;
    }


    public void setPostingLevel(byte postingLevel) {
        this.postingLevel = postingLevel;
    }


    public String getRbdCode() {
        return rbdCode;
    }


    public void setRbdCode(String rbdCode) {
        this.rbdCode = rbdCode;
    }


    /**
     * @return the specialStatus
     */
    public RbdSpecialStatus getSpecialStatus() {
        return specialStatus;
    }

    
    /**
     * @param specialStatus the specialStatus to set
     */
    public void setSpecialStatus(RbdSpecialStatus specialStatus) {
        this.specialStatus = specialStatus;
    }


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
     * The clone shares the same specialStatus instance as the original.
     */
    public Object clone() throws CloneNotSupportedException {
        ClassOfService clone = (ClassOfService) super.clone();
        clone.specialStatus = specialStatus;
        return clone;
    }

    public boolean equals(Object object) {
        if (object == null || !(object instanceof ClassOfService)) {
            return false;
        }
        
        boolean equality = true;
        ClassOfService that = (ClassOfService) object;

        equality = equality && (this.postingLevel == that.postingLevel);
        equality = equality && (this.rbdCode == null ? that.rbdCode == null : this.rbdCode.equals(that.rbdCode));
        equality = equality && (this.specialStatus == null ? that.specialStatus == null : this.specialStatus.equals(that.specialStatus));

        return equality;
    }
    
    /**
     * new Byte(...).hashCode() is the byte value itself, so with the default level and both object
     * fields null the result is 314159 - 1 = 314158.
     */
    public int hashCode() {
        int hashCode = 314159;
        
        hashCode += new Byte(this.postingLevel).hashCode();
        hashCode += this.rbdCode == null ? 0 : this.rbdCode.hashCode();
        hashCode += this.specialStatus == null ? 0 : this.specialStatus.hashCode();
        
        return hashCode;
    }
    
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        // Mask bit 0x1 is never set here: only 0x2 (rbdCode) and 0x4 (specialStatus) are used,
        // because postingLevel cannot be null.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        // The posting level sits right after the mask and before any optional field, matching the
        // write order.
        this.postingLevel = in.readByte();

        if ((nullOrNotNull[0] & 0x2) == 0) {
            this.rbdCode = (String) in.readObject();
        } else {
            this.rbdCode = null;
        }

        if ((nullOrNotNull[0] & 0x4) == 0) {
            // The special status is stored as its name and turned back into a constant through
            // valueOf.
            this.specialStatus = RbdSpecialStatus.valueOf(in.readUTF());
        } else {
            this.specialStatus = null;
        }

    }

    public void writeExternal(ObjectOutput out) throws IOException {

        byte[] nullOrNotNull = new byte[1];

        if (this.rbdCode == null) {
            nullOrNotNull[0] |= 0x2;
        }

        if (this.specialStatus == null) {
            nullOrNotNull[0] |= 0x4;
        }

        out.write(nullOrNotNull);


        out.writeByte(this.postingLevel);

        if (this.rbdCode != null) {
            out.writeObject(this.rbdCode);
        }

        if (this.specialStatus != null) {
            out.writeUTF(this.specialStatus.name());
        }

    }


}
