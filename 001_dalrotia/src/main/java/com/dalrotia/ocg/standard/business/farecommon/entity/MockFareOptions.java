/*
 * Test subclass of FareOptions whose setters write straight into the inherited ptc, published-fare
 * and uni-fare fields.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * Mock of FareOptions for Unit Tests.
 */
public class MockFareOptions
    extends FareOptions
{

    public void setIsPtc(boolean isPtc)
    {
        // m_ptc takes a Boolean object, so the flag is boxed; the other two fields take the
        // primitive directly.
        this.m_ptc = new Boolean(isPtc);
    }

    public void setPublishedFare(boolean isPublishedFare)
    {
        this.m_publishedFare = isPublishedFare;
    }

    public void setUniFare(boolean isUniFare)
    {
        this.m_uniFare = isUniFare;
    }
}
