/*
 * Describes a hotel chain through an enum access level, a brand descriptor, four optional strings
 * and a boolean flag. Only the brand descriptor is exposed to visitors as a child. Equality and
 * hashing cover all seven fields and nothing inherited. The externalized form is a null-mask byte
 * with one bit per nullable field in declaration order, then each present value in that same
 * order, then the flag. The access level travels as its constant name and is read back by name.
 */
package com.dalrotia.ocg.objectmodel.common.hotel;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.hotel.enumeration.AccessLevelEnum;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class HotelChain extends EntityImpl {
    private AccessLevelEnum accessLevel;

    private CodeDescriptor brand;

    private String brandName;

    private String code;

    private String masterChainCode;

    private String name;

    private boolean revertToStandard;

    public HotelChain() {
        super();
    }

    public AccessLevelEnum getAccessLevel() {
        return accessLevel;
    }

    /**
     *
     * @param accessLevel Can be null
     *
     */
    public void setAccessLevel(AccessLevelEnum accessLevel) {
        this.accessLevel = accessLevel;
    }

    public CodeDescriptor getBrand() {
        return brand;
    }

    /**
     *
     * @param brand Can be null
     *
     */
    public void setBrand(CodeDescriptor brand) {
        this.brand = brand;
    }

    public String getBrandName() {
        return brandName;
    }

    /**
     *
     * @param brandName Can be null
     *
     */
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCode() {
        return code;
    }

    /**
     *
     * @param code Can be null
     *
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getMasterChainCode() {
        return masterChainCode;
    }

    /**
     *
     * @param masterChainCode Can be null
     *
     */
    public void setMasterChainCode(String masterChainCode) {
        this.masterChainCode = masterChainCode;
    }

    public String getName() {
        return name;
    }

    /**
     *
     * @param name Can be null
     *
     */
    public void setName(String name) {
        this.name = name;
    }

    public boolean getRevertToStandard() {
        return revertToStandard;
    }

    public void setRevertToStandard(boolean revertToStandard) {
        this.revertToStandard = revertToStandard;
    }

    @Override
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // A false answer from visit stops the walk before the brand descriptor is reached.
        if (!visitor.visit(this)) {
            return;
        }

        this.visitChildren(visitor);
    }

    @Override
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);

        // The brand is the only child visited; the strings and the enum are not entities and are
        // left out of the traversal.
        if (this.brand != null) {
            this.brand.accept(visitor);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        HotelChain copy = (HotelChain) super.clone();

        // The clone refers to the same access-level constant and the same brand descriptor object
        // as this instance, so a change made to the brand through one is seen through the other.
        copy.accessLevel = this.accessLevel;
        copy.brand = this.brand;
        return copy;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null || !(object instanceof HotelChain)) {
            return false;
        }
        // Equality starts from true instead of a superclass result, so only these seven fields
        // decide it; each object field matches when both sides are null or both are equal.
        boolean eq = true;
        HotelChain other = (HotelChain) object;

        eq = eq && (this.accessLevel == null ? other.accessLevel == null : this.accessLevel.equals(other.accessLevel));
        eq = eq && (this.brand == null ? other.brand == null : this.brand.equals(other.brand));
        eq = eq && (this.brandName == null ? other.brandName == null : this.brandName.equals(other.brandName));
        eq = eq && (this.code == null ? other.code == null : this.code.equals(other.code));
        eq = eq && (this.masterChainCode == null ? other.masterChainCode == null : this.masterChainCode.equals(other.masterChainCode));
        eq = eq && (this.name == null ? other.name == null : this.name.equals(other.name));
        eq = eq && this.revertToStandard == other.revertToStandard;

        return eq;
    }

    @Override
    public int hashCode() {
        // The hash starts at 314159, adds each non-null field's hash, and adds 1231 or 1237 for
        // the flag; a chain with every object field null and the flag clear hashes to 314159 +
        // 1237 = 315396.
        int hc = 314159;

        hc += this.accessLevel == null ? 0 : this.accessLevel.hashCode();
        hc += this.brand == null ? 0 : this.brand.hashCode();
        hc += this.brandName == null ? 0 : this.brandName.hashCode();
        hc += this.code == null ? 0 : this.code.hashCode();
        hc += this.masterChainCode == null ? 0 : this.masterChainCode.hashCode();
        hc += this.name == null ? 0 : this.name.hashCode();
        hc += new Boolean(this.revertToStandard).hashCode();

        return hc;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 0x0001) == 0) {
            // The constant name is turned back into an enum value, and valueOf throws
            // IllegalArgumentException when the stream holds a name the enum lacks.
            this.accessLevel = AccessLevelEnum.valueOf(in.readUTF());
        } else {
            this.accessLevel = null;
        }
        // Each remaining check tests the next bit in declaration order, and the value is read only
        // when its bit is clear, mirroring the write order exactly.
        if ((nullOrNotNull[0] & 0x0002) == 0) {
            this.brand = (CodeDescriptor) in.readObject();
        } else {
            this.brand = null;
        }
        if ((nullOrNotNull[0] & 0x0004) == 0) {
            this.brandName = (String) in.readObject();
        } else {
            this.brandName = null;
        }
        if ((nullOrNotNull[0] & 0x0008) == 0) {
            this.code = (String) in.readObject();
        } else {
            this.code = null;
        }
        if ((nullOrNotNull[0] & 0x0010) == 0) {
            this.masterChainCode = (String) in.readObject();
        } else {
            this.masterChainCode = null;
        }
        if ((nullOrNotNull[0] & 0x0020) == 0) {
            this.name = (String) in.readObject();
        } else {
            this.name = null;
        }
        // The flag always comes last and is read unconditionally, because writeExternal always
        // writes it after the optional values.
        this.revertToStandard = in.readBoolean();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Bits 0x01 through 0x20 map to accessLevel, brand, brandName, code, masterChainCode and
        // name, so six of the byte's eight bits are used and a set bit means null; with only
        // accessLevel and name missing, the byte is 0x01 | 0x20 = 0x21.
        byte[] nullOrNotNull = new byte[1];

        if (this.accessLevel == null) {
            nullOrNotNull[0] |= 0x0001;
        }
        if (this.brand == null) {
            nullOrNotNull[0] |= 0x0002;
        }
        if (this.brandName == null) {
            nullOrNotNull[0] |= 0x0004;
        }
        if (this.code == null) {
            nullOrNotNull[0] |= 0x0008;
        }
        if (this.masterChainCode == null) {
            nullOrNotNull[0] |= 0x0010;
        }
        if (this.name == null) {
            nullOrNotNull[0] |= 0x0020;
        }
        out.write(nullOrNotNull);

        // Values follow the mask in the same order as its bits, and absent ones are skipped
        // entirely, so the reader relies on the mask alone to know what comes next.
        if (this.accessLevel != null) {
            out.writeUTF(this.accessLevel.name());
        }
        if (this.brand != null) {
            out.writeObject(this.brand);
        }
        if (this.brandName != null) {
            out.writeObject(this.brandName);
        }
        if (this.code != null) {
            out.writeObject(this.code);
        }
        if (this.masterChainCode != null) {
            out.writeObject(this.masterChainCode);
        }
        if (this.name != null) {
            out.writeObject(this.name);
        }
        out.writeBoolean(this.revertToStandard);
    }
}
