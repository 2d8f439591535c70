/*
 * Carries one service fee row: what it is charged on, the flow occurrence, the calculation, the
 * command, the amount and the currency. Every field except the amount is fixed at construction.
 * The amount has a setter, so it can change after the fee is built, and every holder of the object
 * sees the change.
 */
package com.dalrotia.ocg.standard.business.common.servicefee;

/**
 * A service fee defined for a site: what it is charged on (passenger, PNR, passenger segment,
 * passenger with infant), in which flow occurrence, how it is calculated, and its amount.
 */
public class ServiceFee
{
    /** Fee charged per passenger. */
    public static final int PAX = 0;

    /** Fee charged per PNR. */
    public static final int PNR = 1;

    /** Fee charged per passenger and segment. */
    public static final int PAX_SEGMENT = 2;

    /** Fee charged per passenger travelling with an infant. */
    public static final int PAX_WITH_INFANT = 3;

    /**
     * Holds one of PAX, PNR, PAX_SEGMENT or PAX_WITH_INFANT; the constructor does not check the
     * value.
     */
    private final int m_type;

    private final int m_occurrence;

    private final int m_calculation;

    private final int m_command;

    /**
     * This is the only field that is not final.
     */
    private float m_baseAmount;

    private final String m_currency;

    /**
     * @param type what the fee is charged on: {@link #PAX}, {@link #PNR}, {@link #PAX_SEGMENT}
     *            or {@link #PAX_WITH_INFANT}
     * @param occurrence the flow occurrence the fee applies to
     * @param calculation how the amount is calculated (0 and 1 are calculated, others flat)
     * @param command the kind of fee (2 for a tax)
     * @param baseAmount the amount
     * @param currency the currency of the amount, null for the booking currency
     */
    public ServiceFee(int type, int occurrence, int calculation, int command, float baseAmount, String currency)
    {
        m_type = type;
        m_occurrence = occurrence;
        m_calculation = calculation;
        m_command = command;
        m_baseAmount = baseAmount;
        // The currency is kept as given, with null standing for the booking currency.
        m_currency = currency;
    }

    /** @return the type: what the fee is charged on */
    public int getType()
    {
        return m_type;
    }

    /** @return whether the fee is charged per passenger */
    public boolean isPaxServiceFee()
    {
        // There is no matching predicate for PAX_WITH_INFANT; compare getType() with the constant
        // instead.
        return m_type == PAX;
    }

    /** @return whether the fee is charged per PNR */
    public boolean isPNRServiceFee()
    {
        return m_type == PNR;
    }

    /** @return whether the fee is charged per passenger and segment */
    public boolean isPaxSegmentServiceFee()
    {
        return m_type == PAX_SEGMENT;
    }

    /** @return the flow occurrence the fee applies to */
    public int getOccurrence()
    {
        return m_occurrence;
    }

    /** @return how the amount is calculated */
    public int getCalculation()
    {
        return m_calculation;
    }

    /** @return the kind of fee (2 for a tax) */
    public int getCommand()
    {
        return m_command;
    }

    /** @return the amount */
    public float getBaseAmount()
    {
        return m_baseAmount;
    }

    /** @param baseAmount the amount */
    public void setBaseAmount(float baseAmount)
    {
        m_baseAmount = baseAmount;
    }

    /** @return the currency of the amount, or null */
    public String getCurrency()
    {
        return m_currency;
    }
}
