package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ApplicableFee extends Fee {
    /** Fee type code of a markup. */
    public static final int MARKUP = 0;

    /** Fee type code of a discount. */
    public static final int DISCOUNT = 1;

    /** Applicability of a fee to each issued document (ticket). */
    public static final int ISSUED_DOCUMENT = 0;

    /** Applicability of a fee to the whole PNR. */
    public static final int PNR = 1;

    /**
     * List of <code>Object</code>s that contains additional information.
     */
    private ArrayList m_listAdditionalInfo;

    /**
     * Passenger group type applicability.
     */
    private int m_passengerGroupTypeApplicability;

    /**
     * Indicates whether this fee has the amount in the initial currency.
     */
    private boolean m_hasAmountInInitialCurrency = true;
    /**
     * Indicates if the current fee is hidden or not.
     */
    private Boolean m_feeToBeHidden = null;

    private ApplicableFeeHidden m_hideIn = null;

    private PercentageType m_percentageType = null;


    public ApplicableFee() {

    }

    public ApplicableFee(ApplicableFee applicableFee) {
        super(applicableFee);

        setPassengerGroupTypeApplicability(applicableFee.getPassengerGroupTypeApplicability());
        m_hasAmountInInitialCurrency = applicableFee.hasAmountInInitialCurrency();

        // This check is needed because additionalInformationIterator throws NullPointerException
        // when the source never received additional information.
        if (applicableFee.hasAdditionalInformation()) {
            Iterator addInfoIterator = applicableFee.additionalInformationIterator();
            while (addInfoIterator.hasNext()) {
                Object addInfo = addInfoIterator.next();
                // Additional info entries are shared with the source fee, not duplicated, so
                // changing one entry affects both fees.
                addAdditionalInformation(addInfo);
            }
        }
        // The hidden flag, hide-in target and percentage type are copied as references and may be
        // null.
        m_feeToBeHidden = applicableFee.feeToBeHidden();
        m_hideIn = applicableFee.getHideIn();
        m_percentageType = applicableFee.getPercentageType();

    }

    /**
     * Indicate if this fee has to be hidden.
     * @return true indicates to set to "fee to be hidden". false otherwise.
     */
    public Boolean feeToBeHidden() {
        // Null means the flag was never set; unboxing it without a null check throws
        // NullPointerException.
        return m_feeToBeHidden;
    }

    /**
     * Set the parameter to determine if this fee has to be hidden.
     * @param feeToBeHidden true indicates fee to be hidden. false otherwise.
     */
    public void setFeeToBeHidden(boolean feeToBeHidden) {
        m_feeToBeHidden = feeToBeHidden;
    }

    /**
     * Returns the hide in of the fare/fee.
     * @return the hide in of the fare/fee.
     */
    public ApplicableFeeHidden getHideIn() {
        return m_hideIn;
    }

    /**
     * Sets the hide in of the fare/fee.
     * @param destination hideIn type.
     */
    public void setHideIn(ApplicableFeeHidden destination) {
        this.m_hideIn = destination;
    }

    /**
     * @return the m_percentageType
     */
    public PercentageType getPercentageType() {
        return m_percentageType;
    }

    /**
     * @param percentageType the m_percentageType to set
     */
    public void setPercentageType(PercentageType percentageType) {
        this.m_percentageType = percentageType;
    }

    /**
     * Creates an instance of <code>ApplicableFee</code>.
     * @param passengerGroupApplicability passenger group type applicability.
     */
    public ApplicableFee(int passengerGroupApplicability) {
        super();
        m_passengerGroupTypeApplicability = passengerGroupApplicability;
    }

    /**
     * Creates an instance of <code>ApplicableFee</code> with the given code.
     * @param passengerGroupApplicability passenger group type applicability.
     * @param code the code.
     */
    public ApplicableFee(int passengerGroupApplicability, int code) {
        super(code);
        m_passengerGroupTypeApplicability = passengerGroupApplicability;
    }

    /**
     * Adds the given <code>additionalInfo</code> to the list of additional info.
     * @param additionalInfo The additional fare information.
     */
    public void addAdditionalInformation(Object additionalInfo) {
        // The list is created lazily, so it remains null until the first addition.
        if (m_listAdditionalInfo == null) {
            m_listAdditionalInfo = new ArrayList();
        }
        m_listAdditionalInfo.add(additionalInfo);
    }

    /**
     * Gets the additional information.
     * @param index the index.
     * @return additionnal information object at the given index
     */
    public Object getAdditionalInformation(int index) {
        // Returns null when no information was ever added. Once the list exists, an index outside
        // its range throws IndexOutOfBoundsException.
        Object info = null;
        if (m_listAdditionalInfo != null) {
            info = m_listAdditionalInfo.get(index);
        }
        return info;
    }

    /**
     * Returns the iterator over the additional fee information list.
     * @return the iterator over the additional information.
     */
    public Iterator additionalInformationIterator() {
        // Throws NullPointerException before the first addition; call hasAdditionalInformation
        // first.
        return m_listAdditionalInfo.iterator();
    }

    /**
     * Checks whether this ApplicableFee has additional information.
     * @return true if there is at least one additional information.
     */
    public boolean hasAdditionalInformation() {
        return ((m_listAdditionalInfo != null) && (!m_listAdditionalInfo.isEmpty()));
    }

    /**
     * Add the list of additional information to this ApplicableFee's existing list.
     * @param additionalInfo list of additional information
     */
    public void addAdditionalInformations(List additionalInfo) {
        if (m_listAdditionalInfo == null) {
            m_listAdditionalInfo = new ArrayList();
        }
        // A null argument throws NullPointerException, but only after the empty list has been
        // created.
        m_listAdditionalInfo.addAll(additionalInfo);
    }

    /**
     * Returns the number of additional informations.
     */
    public int getNumberOfAdditionalInformations() {
        if (m_listAdditionalInfo != null) {
            return m_listAdditionalInfo.size();
        }
        return 0;
    }

    /**
     * Returns the passenger group type applicability.
     * @return The passenger Group Type Applicability.
     */
    public int getPassengerGroupTypeApplicability() {
        return m_passengerGroupTypeApplicability;
    }

    /**
     * Set the passenger group type applicability.
     * @param groupTypeApplicability The passenger Group Type Applicability.
     * @see #getPassengerGroupTypeApplicability
     */
    public void setPassengerGroupTypeApplicability(int groupTypeApplicability) {
        m_passengerGroupTypeApplicability = groupTypeApplicability;
    }

    /**
     * Indicates whether this fee has the amount in the initial currency.
     * @return hasAmountInInitialCurrency
     */
    public boolean hasAmountInInitialCurrency() {
        return m_hasAmountInInitialCurrency;
    }

    /**
     * Set the hasAmountInInitialCurrency.
     * @param hasAmountInInitialCurrency hasAmountInInitialCurrency.
     */
    public void setHasAmountInInitialCurrency(boolean hasAmountInInitialCurrency) {
        m_hasAmountInInitialCurrency = hasAmountInInitialCurrency;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("[" + super.toString());
        if (m_listAdditionalInfo != null) {
            // Additional fare information
            for (int i = 0; i < m_listAdditionalInfo.size(); i++) {
                // Every entry must be an ApplicableFeeAdditionalInfo here.
                // addAdditionalInformation accepts any Object, and any other type makes toString
                // throw ClassCastException.
                ApplicableFeeAdditionalInfo ai = (ApplicableFeeAdditionalInfo) m_listAdditionalInfo.get(i);
                sb.append("AdditionalInfo #" + i + ": " + ai + " ");
            }
        }
        // Passenger group type applicability
        sb.append("Pax group type applicability: " + m_passengerGroupTypeApplicability + " ");
        // Amount in initial currency
        sb.append("Amount in inital currency: " + m_hasAmountInInitialCurrency + " ");

        sb.append("]");
        return sb.toString();
    }

}
