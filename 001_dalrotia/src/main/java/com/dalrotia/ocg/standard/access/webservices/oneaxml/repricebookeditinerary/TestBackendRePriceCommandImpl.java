/*
 * Unit tests for BackendRePricingCommand. Each test gets a new command, a Mockito mock of the
 * pricing request whose getters return defaults, and a verb handler mock built from one shared
 * configuration map. The tests call buildRequest first because that call creates the command's
 * xmlStrAdapter and command fields. The response test then loads a canned reply into that adapter
 * before it calls buildResponse.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.mock.AmadeusVerbHandlerXslMock;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import org.junit.Before;
import org.junit.Test;

public class TestBackendRePriceCommandImpl {
    /**
     * Service name that buildRequest must set on the command it creates.
     */
    private static final String OPERATION_NAME = "TRPRCQ";
    private BackendRePricingCommand m_tpcbrqCommand;
    private PriceItineraryRequestInterface m_mockRequest;
    private AmadeusVerbHandlerXslMock m_mockVerbHandler;
    /**
     * Built once when the class loads, and the same map is passed to every verb handler mock, so a
     * change made to it in one test would carry into the others.
     */
    private static DataMap VH_CONFIG = getVerbHandlerConfiguration();
    @Before
    public void setUp() throws ApiException, BadClassInitException {
        m_tpcbrqCommand = new BackendRePricingCommand();
        m_mockRequest = mock(PriceItineraryRequestInterface.class);
        m_mockVerbHandler = new AmadeusVerbHandlerXslMock(VH_CONFIG);
    }
    @Test
    public void testBuildRequest() throws FunctionalException, TechnicalException {
        m_tpcbrqCommand.buildRequest(m_mockRequest, m_mockVerbHandler);
        assertNotNull(m_tpcbrqCommand.xmlStrAdapter);
        assertNotNull(m_tpcbrqCommand.command);
        // The service name read back from the built command has to equal OPERATION_NAME.
        assertEquals(m_tpcbrqCommand.command.getService().getName(), OPERATION_NAME);
    }
    @Test
    public void testBuildResponse() throws FunctionalException, TechnicalException, ApiException {
        m_tpcbrqCommand.buildRequest(m_mockRequest, m_mockVerbHandler);
        // The adapter only exists after buildRequest. The canned reply is an empty root element,
        // so this test checks only that buildResponse returns a response object, not what it
        // contains.
        m_tpcbrqCommand.xmlStrAdapter.setResponseAsXMLString("<Fare_RepricePNRReply " +
            "xsi:schemaLocation=\"http://xml.dalrotia.com/TRPRCR_13_1_1A Fare_RepricePNRReply_13_1_1A.xsd\"" +
            "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "+
            "xmlns=\"http://xml.dalrotia.com/TRPRCR_13_1_1A\"/>");
        PriceBookedItineraryResponse response = m_tpcbrqCommand.buildResponse();
        assertNotNull(response);
        assertTrue(response instanceof PriceBookedItineraryResponse);
    }
    /**
     * Site settings by key that the verb handler mock is built from: an office id, a server
     * address and port, a user and password, and further site identifiers.
     */
    private static DataMap getVerbHandlerConfiguration() {
        DataMap dm = new DataMap();
        dm.put("SITE_OFFICE_ID", "SELKE08AA");
        dm.put("SITE_SI_SERVER_IP", "203.0.113.67");
        dm.put("SITE_SI_SERVER_PORT", "18006");
        dm.put("SITE_SI_USER", "login");
        dm.put("SITE_SI_PASSWORD", "password");
        dm.put("SITE_SI_SAP", "1ASIXJCP");
        dm.put("SITE_SI_1AXML_FROM", "SEP_JCP");
        return dm;
    }
}
