package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.farecommon.util.ReadOnlyIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A Fare Component's information about mileage.
 */
public class FareComponentMileageInformation extends Entity {

    /** The Ticketed Point Mileage. */
    private final Integer m_TicketedPointMileage;

    /** The Maximum Permitted Mileage. */
    private final Integer m_MaximumPermittedMileage;

    /** The Extra Mileage Allowance. */
    private Integer m_ExtraMileageAllowance;

    /** The Extra Mileage Surcharge. */
    private Integer m_ExtraMileageSurcharge;

    /** The information with regard to stopovers/exceptions. */
    private List m_mileageExceptionList;

    /**
     * Creates a new FareComponentMileageInformation.
     * 
     * @param tpm the ticketed point mileage
     * @param mpm the maximum permitted mileage
     */
    public FareComponentMileageInformation(Integer tpm, Integer mpm) {
        // TPM and MPM are fixed here and may be null. Extra mileage allowance and surcharge stay
        // null until their setters are called.
        m_TicketedPointMileage = tpm;
        m_MaximumPermittedMileage = mpm;
    }

    /**
     * RETURNS m_TicketedPointMileage.
     * @return m_TicketedPointMileage
     */
    public Integer getTicketedPointMileage() {
        return m_TicketedPointMileage;
    }

    /**
     * RETURNS m_MaximumPermittedMileage.
     * @return m_MaximumPermittedMileage
     */
    public Integer getMaximumPermittedMileage() {
        return m_MaximumPermittedMileage;
    }

    /**
     * RETURNS m_ExtraMileageAllowance.
     * @return m_ExtraMileageAllowance
     */
    public Integer getExtraMileageAllowance() {
        return m_ExtraMileageAllowance;
    }

    /**
     * RETURNS ExtraMileageSurcharge.
     * @return ExtraMileageSurcharge
     */
    public Integer getExtraMileageSurcharge() {
        return m_ExtraMileageSurcharge;
    }

    /**
     * Returns <code>true</code> if mileage exceptions are known.
     * 
     * @return a boolean value
     */
    public boolean hasMileageException() {
        // A null list means no exception was ever added. That case gives false, as does an empty
        // list.
        return (m_mileageExceptionList != null
                && !m_mileageExceptionList.isEmpty());
    }

    /**
     * An iterator over <code>FareComponentMileageExceptionDetail</code>.
     * RETURNS mileageExceptionIterator
     * 
     * @return mileageExceptionIterator
     */
    public Iterator mileageExceptionIterator() {
        // The list is null until addMileageException is first called, so test hasMileageException
        // before iterating.
        return new ReadOnlyIterator(m_mileageExceptionList);
    }

    /**
     * Accessor.
     * SETS m_ExtraMileageAllowance
     * @param ema m_ExtraMileageAllowance
     */
    public void setExtraMileageAllowance(Integer ema) {
        m_ExtraMileageAllowance = ema;
    }

    /**
     * Accessor.
     * SETS m_ExtraMileageSurcharge
     * @param ems m_ExtraMileageSurcharge
     */
    public void setExtraMileageSurcharge(Integer ems) {
        m_ExtraMileageSurcharge = ems;
    }

    /**
     * Adds a mileage exception detail.
     * 
     * @param mileageExceptionDetail a non-null item.
     */
    public void addMileageException(
        FareComponentMileageExceptionDetail mileageExceptionDetail) {
        if (m_mileageExceptionList == null) {
            // The list is created on first add, so mileage information without exceptions keeps a
            // null list.
            m_mileageExceptionList = new ArrayList(1);
        }
        m_mileageExceptionList.add(mileageExceptionDetail);
    }

}
