package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * <b>FarePartitionType</b>
 * 
 *         Represents the type a fare partition
 */
public class FarePartitionType extends Entity {
    /*
     * The Fare Family partition constant.
     */
    public static final String FF = "FF";

    /*
     * The Cabin partition constant.
     */
    public static final String CABIN = "CABIN";

    /*
     * The Cabin partition subtype 'BE'.
     */
    public static final FarePartitionType CABIN_BE = new FarePartitionType(CABIN, "BE");

    /*
     * The Cabin partition subtype 'CS'.
     */
    public static final FarePartitionType CABIN_CS = new FarePartitionType(CABIN, "CS");

    /*
     * The Fare Family partition type.
     */
    public static final FarePartitionType FARE_FAMILY = new FarePartitionType(FF, "");

    /** Serial ID. */
	private static final long serialVersionUID = 6424511078495223134L;

	/**
     * Fare partition type ("CABIN" or "FF").
     */
    private String m_FarePartitionType;

    /**
     * Fare partition sub-type ("BE", "CS", "" for the FamilyFare).
     */
    private String m_FarePartitionSubType;

    /**
     * Creates a new {@link FarePartitionType}, with the specified type and
     * subtype.
     * 
     * @param type
     *            The fare partition type.
     * @param subType
     *            The fare partition subtype.
     */
    private FarePartitionType(String type, String subType) 
    {
        // The constructor is private, so the three constants are the only instances. None of them
        // has a null type or subtype, which equals and hashCode rely on.
        m_FarePartitionType = type;
        m_FarePartitionSubType = subType;
    }

    /**
     * Returns whether two fare partition types are equal.
     * 
     * @param other
     *            The other fare partition type.
     * @return <code>true</code> if both fare partition types have the same
     *         type & subtype, <code>false</code> otherwise.
     */
    public boolean equals(Object other) {
        boolean result;

        if (other instanceof FarePartitionType) {
            FarePartitionType fpt = (FarePartitionType)other;
            // Both type and subtype must match, so CABIN_BE and CABIN_CS are not equal.
            result = fpt.m_FarePartitionSubType.equals(m_FarePartitionSubType) && fpt.m_FarePartitionType.equals(m_FarePartitionType);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns the fare partition type ("CABIN" or "FF").
     * 
     * @return The fare partition type.
     */
    public String getType() {
        return m_FarePartitionType;
    }

    /**
     * Returns the fare partition subtype.
     * 
     * @return The fare partition subtype.
     * @see #m_FarePartitionSubType
     */
    public String getFarePartitionSubType() {
        return m_FarePartitionSubType;
    }

    /**
     * Returns the hashcode of the fare partition type.
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // The hash is built from the subtype alone. Equal instances share a subtype, so they
        // always hash alike.
        return m_FarePartitionSubType.concat(m_FarePartitionSubType).hashCode();
    }

    /**
     * Returns a string representation of the fare partition type.
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();

        // For example, CABIN_BE prints as "CABIN:BE" and FARE_FAMILY as "FF:".
        sb.append(m_FarePartitionType).append(':').append(m_FarePartitionSubType);

        return sb.toString();
    }
}
