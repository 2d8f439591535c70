package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * @generated
 **/
public class PricingCommandAndOption extends EntityImpl {
    /**
     * @generated
     **/
    private Integer commandId;

    /**
     * @generated
     **/
    private boolean isPricingByFareClass;

    /**
     * @generated
     **/
    private boolean isPricingByInput = false;

    /**
     * @generated
     **/
    private Integer pricingId;

    /**
     * @generated
     **/
    private PricingOption pricingOption;

    /**
     * @generated
     **/
    public PricingCommandAndOption() {
        super();
    }

    /**
     * @generated
     **/
    public Integer getCommandId() {
        return commandId;
    }

    /**
     * @generated
     **/
    public void setCommandId(Integer commandId) {
        this.commandId = commandId;
    }

    /**
     * @generated
     **/
    public boolean getIsPricingByFareClass() {
        return isPricingByFareClass;
    }

    /**
     * @generated
     **/
    public void setIsPricingByFareClass(boolean isPricingByFareClass) {
        this.isPricingByFareClass = isPricingByFareClass;
    }

    /**
     * @generated
     **/
    public boolean getIsPricingByInput() {
        return isPricingByInput;
    }

    /**
     * @generated
     **/
    public void setIsPricingByInput(boolean isPricingByInput) {
        this.isPricingByInput = isPricingByInput;
    }

    /**
     * @generated
     **/
    public Integer getPricingId() {
        return pricingId;
    }

    /**
     * @generated
     **/
    public void setPricingId(Integer pricingId) {
        this.pricingId = pricingId;
    }

    /**
     * @generated
     **/
    public PricingOption getPricingOption() {
        return pricingOption;
    }

    /**
     * @generated
     **/
    public void setPricingOption(PricingOption pricingOption) {
        this.pricingOption = pricingOption;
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

        if (pricingOption != null) {
            pricingOption.accept(visitor);
        }
    }

    /**
     * @generated
     **/
    public Object clone() throws CloneNotSupportedException {
        PricingCommandAndOption copy = (PricingCommandAndOption) super.clone();
        copy.pricingOption = this.pricingOption;
        return copy;
    }

    /**
     * @generated
     **/
    public boolean equals(Object object) {

        if ((object == null) || !(object instanceof PricingCommandAndOption)) {
            return false;
        }

        boolean eq = true;
        PricingCommandAndOption other = (PricingCommandAndOption) object;
        eq = eq && ((this.commandId == null) ? (other.commandId == null) : this.commandId.equals(other.commandId));
        eq = eq && (this.isPricingByFareClass == other.isPricingByFareClass);
        eq = eq && (this.isPricingByInput == other.isPricingByInput);
        eq = eq && ((this.pricingId == null) ? (other.pricingId == null) : this.pricingId.equals(other.pricingId));
        eq = eq && ((this.pricingOption == null) ? (other.pricingOption == null) : this.pricingOption.equals(other.pricingOption));
        return eq;
    }

    /**
     * @generated
     **/
    public int hashCode() {
        int hc = 314159;
        hc += (this.commandId == null) ? 0 : this.commandId.hashCode();
        hc += new Boolean(this.isPricingByFareClass).hashCode();
        hc += new Boolean(this.isPricingByInput).hashCode();
        hc += (this.pricingId == null) ? 0 : this.pricingId.hashCode();
        hc += (this.pricingOption == null) ? 0 : this.pricingOption.hashCode();
        return hc;
    }

    /**
     * @generated
     **/
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 1) == 0) {
            this.commandId = (Integer) in.readObject();
        } else {
            this.commandId = null;
        }
        this.isPricingByFareClass = in.readBoolean();
        this.isPricingByInput = in.readBoolean();
        if ((nullOrNotNull[0] & 8) == 0) {
            this.pricingId = (Integer) in.readObject();
        } else {
            this.pricingId = null;
        }
        if ((nullOrNotNull[0] & 16) == 0) {
            this.pricingOption = (PricingOption) in.readObject();
        } else {
            this.pricingOption = null;
        }
    }

    /**
     * @generated
     **/
    public void writeExternal(ObjectOutput out) throws IOException {

        byte[] nullOrNotNull = new byte[1];
        if (this.commandId == null) {
            nullOrNotNull[0] |= 1;
        }
        if (this.pricingId == null) {
            nullOrNotNull[0] |= 8;
        }
        if (this.pricingOption == null) {
            nullOrNotNull[0] |= 16;
        }
        out.write(nullOrNotNull);

        if (this.commandId != null) {
            out.writeObject(this.commandId);
        }
        out.writeBoolean(this.isPricingByFareClass);
        out.writeBoolean(this.isPricingByInput);
        if (this.pricingId != null) {
            out.writeObject(this.pricingId);
        }
        if (this.pricingOption != null) {
            out.writeObject(this.pricingOption);
        }
    }

}
