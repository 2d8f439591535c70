package com.dalrotia.ocg.objectmodel.air;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.pricing.Fare;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareApplicationTypeEnum;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Fare object specific to air transportation.
 * 
 */
@SuppressWarnings("serial")
public class AirFare extends Fare implements Entity {
	
    /**
     * Defines the way a fare can be applied.
     */
	private FareApplicationTypeEnum fareApplicationType;
    
    /**
     * @return the fareApplicationType
     */
    public FareApplicationTypeEnum getFareApplicationType() {
        return this.fareApplicationType;
    }

    /**
     * @param fareApplicationType
     *            the fareApplicationType to set
     */
    public void setFareApplicationType(FareApplicationTypeEnum fareApplicationType) {
        this.fareApplicationType = fareApplicationType;
    }
    
    /**
     * Use case of {@link Visitor} design pattern :
     * <code>if (visitor.visit(this))</code> <code>visitChildren(visitor)</code>
     * 
     * @param visitor
     *            the visitor to be called in the visitor calling sequence
     */
    public void accept(Visitor visitor) {
        if (visitor == null)
            return;
        if (!visitor.visit(this))
            return;
        this.visitChildren(visitor);
    }

    /**
     * Use case of {@link Visitor} design pattern : Should call
     * {@link Visitable#accept(Visitor)} on sub elements.
     * 
     * @param visitor
     *            the visitor to be called in the visitor calling sequence
     */
    public void visitChildren(Visitor visitor) {
        // AirFare adds nothing to visit; fareApplicationType is not passed to the visitor.
        super.visitChildren(visitor);
    }

    public Object clone() throws CloneNotSupportedException {
        AirFare copy = (AirFare) super.clone();
        // The copy refers to the same enum constant as the original.
        copy.fareApplicationType = this.fareApplicationType;
        return copy;
    }

    public boolean equals(Object object) {
        // This uses instanceof, so a subclass instance can pass the type check here.
        if ((object == null) || !(object instanceof AirFare))
            return false;

        // Fare state is compared first; the enum check below can only turn a true result into
        // false.
        boolean eq = super.equals(object);

        AirFare other = (AirFare) object;

        eq = eq && (this.fareApplicationType == null ? other.fareApplicationType == null : this.fareApplicationType
                .equals(other.fareApplicationType));

        return eq;
    }

    public int hashCode() {
        int hc = super.hashCode();
        // The hash is the Fare hash plus the enum's hash, and a null enum adds 0, matching the
        // fields equals compares.
        hc += (this.fareApplicationType == null ? 0 : this.fareApplicationType.hashCode());
        return hc;
    }

    /**
     * <p>
     * Set the state of this object according to the serialized state of the given ObjectInput in parameter.
     * </p>
     * <p>
     * Typically, read methods are required to read the elements in the same order in which they were written by the
     * writeExternal method
     * </p>
     * <p>
     * Enum are serialized through their name
     * </p>
     * <p>
     * This serialization cannot accept changes to enum types
     * </p>
     * 
     * @param in
     *            ObjectInput
     * @throws IOException
     * @throws ClassNotFoundException
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        // Fare state is read first, matching the order in writeExternal.
        super.readExternal(in);

        byte nullOrNotNull[] = new byte[1];

        in.readFully(nullOrNotNull);

        // Bit 0x01 set means fareApplicationType was null and no name string follows.
        if ((nullOrNotNull[0] & 0x01) == 0) {

            // The constant is looked up by its written name, so reading an older stream depends on
            // that name still existing in FareApplicationTypeEnum.
            this.fareApplicationType = FareApplicationTypeEnum.valueOf(in.readUTF());

        } else {
            this.fareApplicationType = null;
        }

    }

    /**
     * <p>
     * Takes the current state of this object and saves it into given ObjectOutput.
     * </p>
     * <p>
     * Typically, read methods and write methods have to read and write elements in the same order
     * </p>
     * <p>
     * Enum are serialized through their name
     * </p>
     * <p>
     * This serialization cannot accept changes to enum types
     * </p>
     * 
     * @param out
     *            ObjectOutput
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {

        super.writeExternal(out);

        // Example: a null fareApplicationType gives flag 0x01 and no UTF string. Otherwise the
        // flag is 0x00, followed by the name.
        byte nullOrNotNull[] = new byte[1];

        if (this.fareApplicationType == null)
            nullOrNotNull[0] |= 0x01;

        out.write(nullOrNotNull);

        if (this.fareApplicationType != null)
            out.writeUTF(this.fareApplicationType.name());
    }

}
