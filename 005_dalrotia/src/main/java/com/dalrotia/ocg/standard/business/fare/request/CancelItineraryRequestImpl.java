/*
 * Carries which itinerary lines to cancel, either as a first-to-last range or as an explicit list
 * of line numbers, and returns them through the interface getters.
 */
package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.ocg.standard.access.interfaces.fare.CancelItineraryRequestInterface;

import java.util.ArrayList;

/**
 * Concrete Implementation for {@link CancelItineraryRequestInterface}
 * <br> To cancel an itinerary (flight and or other)
 */
public class CancelItineraryRequestImpl implements CancelItineraryRequestInterface
{

    protected int m_firstLineNumber;
    protected int m_lastLineNumber;
    protected ArrayList m_cancelLineNumList;

    /**
     * Range form: the list field stays null, so getLineNumberCancelList returns null.
     */
    public CancelItineraryRequestImpl(int firstLineNumber, int lastLineNumber)
    {
        m_firstLineNumber = firstLineNumber;
        m_lastLineNumber = lastLineNumber;
    }

    /**
     * List form: both range fields keep their default of 0, and the list is kept by reference, not
     * copied.
     */
    public CancelItineraryRequestImpl(ArrayList cancelList)
    {
        m_cancelLineNumList = cancelList;
    }

    @Override
    public int getFirstElementLineNumber()
    {
        return m_firstLineNumber;
    }

    @Override
    public int getLastElementLineNumber()
    {
        return m_lastLineNumber;
    }

    @Override
    public ArrayList getLineNumberCancelList()
    {
        return m_cancelLineNumList;
    }

}
