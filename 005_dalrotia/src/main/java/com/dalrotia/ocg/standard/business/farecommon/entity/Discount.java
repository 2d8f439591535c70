package com.dalrotia.ocg.standard.business.farecommon.entity;

public class Discount extends Entity {

    private CodeDescriptor m_type = null;

    public Discount(CodeDescriptor type) {
        m_type = type;
    }

    public CodeDescriptor getType() {
        return m_type;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();

        // A null type prints as "Discount = null".
        sb.append("Discount = ").append(m_type);

        return sb.toString();
    }

    /**
     * Discount instances are considered as equals based on the Code property
     * of the CodeDescriptor m_type, ignoring case
     */
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }

        if (!(that instanceof Discount)) {
            return false;
        }

        Discount thatDiscount = (Discount) that;

        CodeDescriptor thisCD = this.getType();
        CodeDescriptor thatCD = thatDiscount.getType();

        // A null type or null code is never equal to another instance, even an equally empty one;
        // only the same instance matches then.
        if (thisCD == null || thatCD == null) {
            return false;
        } else if (thisCD.getCode() == null || thatCD.getCode() == null) {
            return false;
        } else if (thisCD.getCode().equalsIgnoreCase(thatCD.getCode())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a hashcode based on the hashcode of the CodeDescriptor m_type
     */
    public int hashCode() {
        int PRIME_NUMBER = 29;
        // A null type hashes to 29.
        return m_type == null ? PRIME_NUMBER : PRIME_NUMBER + getType().hashCode();
    }

}
