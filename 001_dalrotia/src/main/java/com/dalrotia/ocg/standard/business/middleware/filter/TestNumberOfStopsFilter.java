/*
 * Checks NumberOfStopsFilter.filterOut against recommendations built with a chosen stop count,
 * with and without counting technical stops. Each test first sets the two fields. It then passes
 * the flag and a limit to the filter and builds the input from the stop count, so the setters must
 * run before the filter and the input are created.
 */
package com.dalrotia.ocg.standard.business.middleware.filter;

import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.TechnicalStop;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * Test class for <code>NumberOfStopsFilter</code>.
 */
public class TestNumberOfStopsFilter extends ExtendedTestCase {

    /**
     * Stop count read by createAvailabilityElementInfo, which builds one more segment than this
     * value.
     */
    private int m_NumberOfStops;
    /**
     * Passed to the filter constructor as its second argument.
     */
    private boolean m_WithTechnicalStops;

    public TestNumberOfStopsFilter(String testname) {
        super(testname);
    }

    /**
     * Three stops give four segments, each with one technical stop; with technical stops not
     * counted and a limit of 1, the recommendation is expected to be dropped.
     */
    public void testFilterOut_WithoutTechnicalStopsReturnTrue() throws Exception {
        // setup
        setNumberOfStops(3);
        setWithTechnicalStops(false);
        NumberOfStopsFilter filter = new NumberOfStopsFilter(1, m_WithTechnicalStops);
        AvailabilityElementInfo avail = createAvailabilityElementInfo();
        // execute and verify
        assertTrue("The recommendation must be filtered out, but it is not", filter.filterOut(avail));
    }

    /**
     * Two stops give three segments and three technical stops; counting them against a limit of 3
     * is expected to drop the recommendation.
     */
    public void testFilterOut_WithTechnicalStopsReturnTrue() throws Exception {
        // setup
        setNumberOfStops(2);
        setWithTechnicalStops(true);
        NumberOfStopsFilter filter = new NumberOfStopsFilter(3, m_WithTechnicalStops);
        AvailabilityElementInfo avail = createAvailabilityElementInfo();
        // execute and verify
        assertTrue("The recommendation must be filtered out, but it is not", filter.filterOut(avail));
    }

    public void testFilterOut_WithoutTechnicalStopsReturnFalse() throws Exception {
        // setup
        setNumberOfStops(2);
        setWithTechnicalStops(false);
        NumberOfStopsFilter filter = new NumberOfStopsFilter(4, m_WithTechnicalStops);
        AvailabilityElementInfo avail = createAvailabilityElementInfo();
        // execute and verify
        assertTrue("The recommendation must not be filtered out, but it is ", !filter.filterOut(avail));
    }

    /**
     * One stop gives two segments and two technical stops; against a limit of 3 with technical
     * stops counted, the recommendation is expected to be kept.
     */
    public void testFilterOut_WithTechnicalStopsReturnFalse() throws Exception {
        // setup
        setNumberOfStops(1);
        setWithTechnicalStops(true);
        NumberOfStopsFilter filter = new NumberOfStopsFilter(3, m_WithTechnicalStops);
        AvailabilityElementInfo avail = createAvailabilityElementInfo();
        // execute and verify
        assertTrue("The recommendation must not be filtered out, but it is ", !filter.filterOut(avail));
    }

    /**
     * Puts m_NumberOfStops + 1 segments into one element, each with exactly one TechnicalStop; for
     * example 2 gives three segments and three technical stops.
     */
    private AvailabilityElementInfo createAvailabilityElementInfo() {
        AvailabilityElementInfo avail = new AvailabilityElementInfo();
        Element element = new Element();
        avail.setElement(element);

        for (int i = 0; i < m_NumberOfStops + 1; i++) {
            TransportationSegment segment = new TransportationSegment();
            element.addSegment(segment);
            segment.addStop(new TechnicalStop());
        }

        return avail;
    }

    private void setNumberOfStops(int numberOfSegments) {
        m_NumberOfStops = numberOfSegments;
    }

    private void setWithTechnicalStops(boolean withTechnicalStops) {
        m_WithTechnicalStops = withTechnicalStops;
    }
}
