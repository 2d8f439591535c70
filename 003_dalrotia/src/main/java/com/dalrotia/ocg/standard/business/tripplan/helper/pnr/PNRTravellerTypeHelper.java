/*
 * Mutable pair of a traveller type and a count, filled through its setters. Before any set, the
 * type is null and the count is 0.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.pnr;

import com.dalrotia.ocg.standard.business.tripplan.helper.common.CodeNameHelper;

/**
 * A traveller type of a PNR and the number of travellers of this type.
 */
public class PNRTravellerTypeHelper
{
    private CodeNameHelper m_travellerTypeHelper;

    /**
     * No range check is made, so zero or negative counts are stored as given.
     */
    private int m_travellerNumber;

    /** @return the traveller type */
    public CodeNameHelper getTravellerTypeHelper()
    {
        return m_travellerTypeHelper;
    }

    /** @param travellerTypeHelper the traveller type */
    public void setTravellerTypeHelper(CodeNameHelper travellerTypeHelper)
    {
        m_travellerTypeHelper = travellerTypeHelper;
    }

    /** @return the number of travellers of this type */
    public int getTravellerNumber()
    {
        return m_travellerNumber;
    }

    /** @param travellerNumber the number of travellers of this type */
    public void setTravellerNumber(int travellerNumber)
    {
        m_travellerNumber = travellerNumber;
    }
}
