package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * @generated
 **/
public class PricingAwardOption extends EntityImpl {
    /**
     * @generated
     **/
    private Integer accountId;

    /**
     * @generated
     **/
    private boolean awardExclusive = false;

    /**
     * @generated
     **/
    private String awardType;

    /**
     * @generated
     **/
    public PricingAwardOption() {
        super();
    }

    /**
     * @generated
     **/
    public Integer getAccountId() {
        return accountId;
    }

    /**
     * @generated
     **/
    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    /**
     * @generated
     **/
    public boolean getAwardExclusive() {
        return awardExclusive;
    }

    /**
     * @generated
     **/
    public void setAwardExclusive(boolean awardExclusive) {
        this.awardExclusive = awardExclusive;
    }

    /**
     * @generated
     **/
    public String getAwardType() {
        return awardType;
    }

    /**
     * @generated
     **/
    public void setAwardType(String awardType) {
        this.awardType = awardType;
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
        return super.clone();
    }

    /**
     * @generated
     **/
    public boolean equals(Object object) {

        if ((object == null) || !(object instanceof PricingAwardOption)) {
            return false;
        }

        boolean eq = true;
        PricingAwardOption other = (PricingAwardOption) object;
        eq = eq && ((this.accountId == null) ? (other.accountId == null) : this.accountId.equals(other.accountId));
        eq = eq && (this.awardExclusive == other.awardExclusive);
        eq = eq && ((this.awardType == null) ? (other.awardType == null) : this.awardType.equals(other.awardType));
        return eq;
    }

    /**
     * @generated
     **/
    public int hashCode() {
        int hc = 314159;
        hc += (this.accountId == null) ? 0 : this.accountId.hashCode();
        hc += new Boolean(this.awardExclusive).hashCode();
        hc += (this.awardType == null) ? 0 : this.awardType.hashCode();
        return hc;
    }

    /**
     * @generated
     **/
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 1) == 0) {
            this.accountId = (Integer) in.readObject();
        } else {
            this.accountId = null;
        }
        this.awardExclusive = in.readBoolean();
        if ((nullOrNotNull[0] & 4) == 0) {
            this.awardType = (String) in.readObject();
        } else {
            this.awardType = null;
        }
    }

    /**
     * @generated
     **/
    public void writeExternal(ObjectOutput out) throws IOException {

        byte[] nullOrNotNull = new byte[1];
        if (this.accountId == null) {
            nullOrNotNull[0] |= 1;
        }
        if (this.awardType == null) {
            nullOrNotNull[0] |= 4;
        }
        out.write(nullOrNotNull);

        if (this.accountId != null) {
            out.writeObject(this.accountId);
        }
        out.writeBoolean(this.awardExclusive);
        if (this.awardType != null) {
            out.writeObject(this.awardType);
        }
    }

}
