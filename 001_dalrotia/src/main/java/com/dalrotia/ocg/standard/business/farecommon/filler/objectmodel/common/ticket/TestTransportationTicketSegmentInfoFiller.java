/*
 * Tests that after TransportationTicketSegmentInfoFiller.fill the target segment info reports
 * FALSE as fully provider supported when the context's segment retriever answers FALSE.
 * initTicketlessAccess builds hand-written stubs, and testFiller must call it before stubbing the
 * mocked FillContext; it then runs the filler on the shared target.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.ticket;

import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.ticket.TransportationTicketSegmentInfo;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.pricing.SegmentPricingInfoInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket.TicketSegmentInterface;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.FillContext;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.journey.SegmentRetriever;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import org.junit.Test;
import org.mockito.Mockito;

public class TestTransportationTicketSegmentInfoFiller extends ExtendedTestCase {
    /**
     * Static, so this one target is shared by every instance of the test class and keeps whatever
     * earlier fill calls wrote into it.
     */
    private static TransportationTicketSegmentInfo m_target = new TransportationTicketSegmentInfo();
    private TicketSegmentInterface m_sourceSegment;
    private SegmentRetriever m_retriever;
    private Segment m_segment;
    /**
     * As a Mockito mock, its getSegmentRetriever returns null until testFiller stubs it.
     */
    private FillContext m_ctx = Mockito.mock(FillContext.class);

    public void initTicketlessAccess() {
        m_segment = new Segment() {
        };

        // Returns the same m_segment for any id and FALSE for any back-end id, so the expected
        // flag does not depend on which ids the filler passes.
        m_retriever = new SegmentRetriever() {

            @Override
            public Segment getSegment(String id) {
                return m_segment;
            }

            @Override
            public Boolean getFullyProviderSupported(String backEndID) {
                return Boolean.FALSE;
            }
        };

        // Stub ticket segment whose reference is "0" and whose other getters all return null or 0.
        m_sourceSegment = new TicketSegmentInterface() {

            public String getStopOverIndicator() {
                return null;
            }


            public String getSideTripIndicator() {
                return null;
            }


            public String getReference() {
                return "0";
            }


            public String getOriginLocationCode() {
                return null;
            }


            public String getDestinationLocationCode() {
                return null;
            }


            public int getBaggageAllowanceWeightUnit() {
                return 0;
            }


            public Float getBaggageAllowanceWeight() {
                return null;
            }


            public Integer getBaggageAllowanceNumberOfPieces() {
                return null;
            }


            public String getAirlineCode() {
                return null;
            }


            public SegmentPricingInfoInterface getPricingInfo() {
                return null;
            }

        };
    }


    @Test
    public void testFiller() {
        initTicketlessAccess();

        // thenReturn takes m_retriever's value at this point, so initTicketlessAccess must run
        // first or the mock would give the filler null.
        Mockito.when(m_ctx.getSegmentRetriever()).thenReturn(m_retriever);

        TransportationTicketSegmentInfoFiller.fill(m_target, m_sourceSegment, m_ctx);

        assertEquals(Boolean.FALSE, m_target.getFullyProviderSupported());
    }
}
