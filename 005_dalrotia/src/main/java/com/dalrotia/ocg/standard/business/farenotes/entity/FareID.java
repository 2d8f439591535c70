package com.dalrotia.ocg.standard.business.farenotes.entity;

import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 
 * This class is used to represent a Fare Identification.
 * */
public class FareID extends Entity {
    // Multiple values
    List<CodeDescriptor> m_listPassengerTypeCD = new ArrayList<CodeDescriptor>();

    // Single values
    Integer m_fareIDindex = null;
    /**
     * Held apart from the passenger type list and stays null until it is set.
     */
    CodeDescriptor m_pricedTravellerTypeCD = null;

    /**
     * Gets the priced traveller type code descriptor
     * 
     * @return m_pricedTravellerTypeCD
     */
    public CodeDescriptor getPricedTravellerTypeCD() {
        return m_pricedTravellerTypeCD;
    }

    /**
     * Sets the priced traveller type code descriptor
     * 
     * @param aPricedTravellerTypeCD
     *            the pricedTravellerTypeCD to set
     */
    public void setPricedTravellerTypeCD(CodeDescriptor aPricedTravellerTypeCD) {
        m_pricedTravellerTypeCD = aPricedTravellerTypeCD;
    }

    /**
     * Returns an iterator on a list of passenger type code descriptor. Returns
     * Iterator .
     */
    public Iterator<CodeDescriptor> getPassengerTypeIterator() {
        // The iterator runs over the live list, so adding or clearing while iterating makes the
        // next call throw ConcurrentModificationException.
        return m_listPassengerTypeCD.iterator();
    }

    /**
     * Gets the number of passenger types
     */
    public int getNumberOfPassengerType() {
        return m_listPassengerTypeCD.size();
    }

    /**
     * Gets the passenger type code descriptor at the specified index
     * 
     * @param index
     *            the index in the list to get the code descriptor from
     * @throws IndexOutOfBoundsException
     *             if the index is out of range (index < 0 || index >=
     *             getNumberOfPassengerType())
     */
    public CodeDescriptor getPassengerTypeCDAt(int index) {
        return m_listPassengerTypeCD.get(index);
    }

    /**
     * This method is used to add a passengerTypeCD to the sequence.
     * 
     * @param passengerTypeCD
     *            : TraveleTypeCD
     */
    public void addPassengerTypeCD(CodeDescriptor passengerTypeCD) {
        // There is no duplicate check. FareIdHelper adds one entry per ticket, so a code appears
        // once for each ticket sharing this fare ID.
        m_listPassengerTypeCD.add(passengerTypeCD);
    }

    /**
     * Gets the m_fareIDindex.
     * 
     * @return the m_fareIDindex
     */
    public Integer getFareIDindex() {
        // Null until set. Both fare ID lookups unbox it with intValue(), so every FareID put in a
        // searched list needs an index.
        return m_fareIDindex;
    }

    /**
     * Sets the m_fareIDindex.
     * 
     * @param aFareIDindex
     *            the fareIDindex to set
     */
    public void setFareIDindex(Integer aFareIDindex) {
        m_fareIDindex = aFareIDindex;
    }

    /**
     * Returns true if the specified traveller type exists in the list of
     * traveler types. Otherwise it returns false.
     * 
     * @param travellerType
     */
    public boolean containsTravellerType(String travellerType) {
        boolean found = false;
        Iterator<CodeDescriptor> itTravellerType = m_listPassengerTypeCD.iterator();
        CodeDescriptor ctTravellerType;
        // searching travellerType match in the list of traveller types
        while (itTravellerType.hasNext()) {
            ctTravellerType = itTravellerType.next();
            // This is an exact, case-sensitive match, and a null travellerType never matches. Each
            // listed descriptor must have a non-null code.
            if (ctTravellerType.getCode().equals(travellerType)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Clear all traveller type codes descriptors
     */
    public void clearTravellerTypeList() {
        // The index and the priced traveller type are left unchanged.
        m_listPassengerTypeCD.clear();
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        StringBuffer strBuff = new StringBuffer(20);
        strBuff.append("<fareID>\r\n");
        // A null index is printed as the text null.
        strBuff.append("\t<id>").append(m_fareIDindex).append("</id>\r\n");
        // Dealing with list of TravellerTypeCD
        Iterator<CodeDescriptor> itTravellerType = m_listPassengerTypeCD.iterator();
        while (itTravellerType.hasNext()) {
            strBuff.append("\t<listTravellerTypeCode>").append(itTravellerType.next().getCode())
                    .append("</travellerTypeCode>\r\n");
        }
        strBuff.append("</fareID>\r\n");
        return strBuff.toString();
    }
}
