/*
 * Tests NameUpdateCommandImpl, the command that turns a name update request into a call on a verb
 * handler and parses the reply. Before each test, a mocked business request with one document, one
 * ADT passenger reference and one segment is wrapped in a NameUpdateRequestImpl. A verb handler
 * mock is created from a DataMap built once for the class. One test checks that buildRequest fills
 * the command's xmlStrAdapter and command fields. The other calls buildRequest first, because it
 * reaches the reply through that adapter. It then injects a canned XML reply and checks that
 * buildResponse returns a NameUpdateResponseInterface.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.ticketchanger.air;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.implementation.ticketchanger.Passenger;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.NameUpdateRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.NameUpdateResponseInterface;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.mock.AmadeusVerbHandlerXslMock;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.AutomaticTicketUpdateBusinessRequest;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.access.impl.NameUpdateRequestImpl;
import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import org.junit.Before;
import org.junit.Test;
import static org.mockito.Mockito.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

public class TestNameUpdateCommandImpl {
	private static final String 
	OPERATION_NAME		= "TARNPQ";
	
	private NameUpdateCommandImpl command;
	private NameUpdateRequestInterface nameUpdateRequest;
	private AmadeusVerbHandlerXslMock m_mockVerbHandler;
	/**
	 * Built once when the class loads and shared by every verb handler mock created in setUp.
	 */
	private static DataMap VH_CONFIG = getVerbHandlerConfiguration();
	
	/**
	 * A fresh command and request are built per test, so state left on command.xmlStrAdapter by
	 * one test cannot reach another.
	 */
	@Before
	public void setUp() throws ApiException, BadClassInitException {
		
		command = new NameUpdateCommandImpl();
		
		AutomaticTicketUpdateBusinessRequest businessRequest = mock(AutomaticTicketUpdateBusinessRequest.class);
		Document document = mock(Document.class);
		Passenger passenger = mock(Passenger.class);
		Segment segment = mock(Segment.class);

		when(businessRequest.getNumberOfDocuments()).thenReturn(1);
		// anyInt makes every document index return the same mock, so any index the request reads
		// within the count of one is served.
		when(businessRequest.getDocumentAt(anyInt())).thenReturn(document);
		when(document.getDocumentPassengerReferenceTatoo()).thenReturn("1");
		when(document.getDocumentPassengerType()).thenReturn("ADT");
		when(document.getDocumentNumber()).thenReturn("1");
		// A real list holding one mocked segment with tattoo 1 stands in for the document's
		// segments.
		List<Segment> segments = new ArrayList<Segment>();
		segments.add(segment);
		when(document.getDocumentSegments()).thenReturn(segments);
		when(segment.getTattooNumber()).thenReturn("1");
		
		nameUpdateRequest = new NameUpdateRequestImpl(businessRequest);
		m_mockVerbHandler = new AmadeusVerbHandlerXslMock(VH_CONFIG);
	}
	
	/**
	 * Any Exception becomes a flag checked by assertFalse. AssertionError from assertNotNull is an
	 * Error, not an Exception, so it escapes the catch and fails the test directly.
	 */
	@Test
	public void testBuildRequest() throws FunctionalException, TechnicalException {
		boolean errorOccurred = false;
		try {
			command.buildRequest(nameUpdateRequest,m_mockVerbHandler);
			assertNotNull(command.xmlStrAdapter);
			assertNotNull(command.command);
		} catch (Exception e) {
			errorOccurred = true;
		}
		assertFalse(errorOccurred); 
    }
	
 	@Test
	public void testBuildResponse() throws FunctionalException, TechnicalException, ApiException {
 		
 		command.buildRequest(nameUpdateRequest,m_mockVerbHandler);
 		
     	// The canned reply holds one exchange group with item number 1, document 333, passenger
     	// reference PA 2 and a TST reference 4. The test checks only the response's type, not
     	// these values.
     	command.xmlStrAdapter.setResponseAsXMLString("<Ticket_AutomaticNameUpdateReply xmlns=\"http://xml.dalrotia.com/TARNPR_13_1_1A\">"
     			+" <exchangeInformationGroup><transactionIdentifier><itemNumberDetails><number>1</number></itemNumberDetails></transactionIdentifier>"
     			+"<documentInfoGroup><documentInfo><documentDetails><number>333</number></documentDetails></documentInfo></documentInfoGroup>" 		
     			+"<passengerSegmentSelection><referenceDetails><type>PA</type><value>2</value></referenceDetails></passengerSegmentSelection>"
     			+"<pricingRecordReference><referenceType>TST</referenceType><uniqueReference>4</uniqueReference></pricingRecordReference>" 	
     			+"</exchangeInformationGroup></Ticket_AutomaticNameUpdateReply>");
    	Response response = command.buildResponse();
    	assertNotNull(response);
    	assertTrue(response instanceof NameUpdateResponseInterface);	
    }
	
	/**
	 * Builds the configuration handed to the verb handler mock's constructor: site office, server
	 * host and port, credentials, SAP and sender entries under SITE_ keys.
	 */
	private static DataMap getVerbHandlerConfiguration() {
		DataMap dm	= new DataMap();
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
