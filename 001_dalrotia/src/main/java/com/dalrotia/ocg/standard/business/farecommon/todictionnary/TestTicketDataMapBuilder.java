package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * Checks that TicketDataMapBuilder copies Ticket fields to the expected DataMap keys and paths.
 */
public class TestTicketDataMapBuilder extends ExtendedTestCase
{

    /**
     * Create the test case
     * 
     * @param testName
     *            name of the test case
     */
    public TestTicketDataMapBuilder(String testName)
    {
        super(testName);
    }

    /**
     * setUp recreates this ticket before each test, so setters called in one test never reach
     * another.
     */
    private Ticket m_Ticket;
    
    /**
     * @see junit.framework.TestCase
     */
    @Override
    public void setUp() throws Exception
    {
        super.setUp();
        
        m_Ticket = DataMapBuilderTestHelper.createTicket();
    }

    /**
     * Test building of a minimal ticket (no data defined, no ticket segment 
     * data list)
     * 
     * @throws Exception if there is an unexpected error
     */
    public void testBuildMinimal() throws Exception
    {
        // The second argument is null; a ticket with no optional data must still build.
        DataMap dMap = TicketDataMapBuilder.getInstanceOf().build(m_Ticket, null);

        // The traveller type is expected in a nested CODE entry, while the ticket count is a
        // direct NUMBER entry read as an Integer.
        assertEquals(m_Ticket.getTravellerType(), dMap.get("/TRAVELLER_TYPE/CODE"));
        assertEquals(m_Ticket.getNumberOfSuchTickets(), dMap.getInteger("NUMBER").intValue());
    }

    /**
     * Test building of a ticket with 2 ticket segment data and no other
     * values defined.
     * 
     * @throws Exception if there is an unexpected error
     */
    public void testBuildWithTicketSegmentData() throws Exception
    {
        TicketSegmentData tsd1 = DataMapBuilderTestHelper.createTicketSegmentData(1); 
        TicketSegmentData tsd2 = DataMapBuilderTestHelper.createTicketSegmentData(1);
        // The segment list is created before anything is added. Both entries come from the same
        // helper argument, yet two LIST_SEGMENT elements are expected.
        m_Ticket.createTicketSegmentDatas();
        m_Ticket.addTicketSegmentData(tsd1);
        m_Ticket.addTicketSegmentData(tsd2);
        
        DataMap dMap = TicketDataMapBuilder.getInstanceOf().build(m_Ticket, null);

        assertEquals(2, dMap.getDataList("LIST_SEGMENT").size());
    }

    /**
     * Test building of a ticket with most of the elements defined. 
     * No ticketing segment data list.
     * 
     * @throws Exception if there is an unexpected error
     */
    public void testBuildWithCompleteElements() throws Exception
    {
        m_Ticket.setFareType("AAA");
        m_Ticket.setIsCancellable(Boolean.FALSE);
        m_Ticket.setIsModifiable(Boolean.TRUE);
        m_Ticket.setTicketingTimeLimit(new Date());
        
        DataMap dMap = TicketDataMapBuilder.getInstanceOf().build(m_Ticket, null);

        assertEquals(m_Ticket.getFareType(),
                     dMap.get("/FARE_TYPE/CODE"));
        assertEquals(m_Ticket.getFareType(),
        		     dMap.get("/FARE_TYPE/CODE"));
        assertEquals(m_Ticket.getTicketingTimeLimit(),
        		     dMap.get("TICKETING_TIME_LIMIT"));
        
        // Cancellable and modifiable are expected as LIST_FARE_INDICATOR entries keyed by CODE "C"
        // and "M". APPLICABLE is "Y" exactly when the flag is TRUE; entries with other codes are
        // not checked.
        DataList dList = dMap.getAsDataList("LIST_FARE_INDICATOR");
        for (int i = 0; i < dList.size(); i++)
        {
            DataMap codeDMap = dList.getDataMapAt(i);
            String code = codeDMap.getString("CODE");
            
            if (code.equals("C"))
            {
                assertEquals(m_Ticket.isCancellable().booleanValue(),
                             codeDMap.get("APPLICABLE").equals("Y"));
            }
            else if (code.equals("M"))
            {
                assertEquals(m_Ticket.isModifiable().booleanValue(), 
                             codeDMap.get("APPLICABLE").equals("Y"));
            }
        }
    }
}
