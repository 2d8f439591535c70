package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.farecommon.util.ReadOnlyIterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The Fare Calculation entity
 * 
 */
public class AbstractFareCalculation extends Entity
{

    /**
     * List of special charges
     */
    private List m_specialChargeList;

    /**
     * line by line mileage calculation line
     */
    private List<String> m_mileageCalculationLines;

    /**
     * Add a special charges
     * 
     * @param specialCharge
     *            the special charge to be added
     */
    public void addSpecialCharge(FareCalculationSpecialCharge specialCharge)
    {
        // Created lazily with room for 4. The list stays null until the first charge is added.
        if (m_specialChargeList == null) {
            m_specialChargeList = new ArrayList(4);
        }
        m_specialChargeList.add(specialCharge);
    }

    /**
     * return true when there are special charges related to this fare calculation
     * 
     * @return true when there are special charges
     */
    public boolean hasSpecialCharges()
    {
        return m_specialChargeList != null && (!m_specialChargeList.isEmpty());
    }

    public Iterator specialChargeIterator()
    {
        // Check hasSpecialCharges first; the list is null until a charge is added.
        return new ReadOnlyIterator(m_specialChargeList);
    }

    /**
     * True if he has a mileage calculation line
     * 
     * @return true if there are mileage calculation line
     */
    public boolean hasMileageCalculationLines()
    {
        return m_mileageCalculationLines != null && (!m_mileageCalculationLines.isEmpty());
    }

    public Iterator<String> getMileageCalculationIterator()
    {
        // Returns an empty iterator rather than null, so callers can loop without checking.
        if (m_mileageCalculationLines == null) {
            return Collections.<String> emptyList().iterator();
        }
        return m_mileageCalculationLines.iterator();
    }

    public void addMileageCalculationLine(String line)
    {
        if (m_mileageCalculationLines == null) {
            m_mileageCalculationLines = new ArrayList<String>(1);
        }
        m_mileageCalculationLines.add(line);
    }

}
