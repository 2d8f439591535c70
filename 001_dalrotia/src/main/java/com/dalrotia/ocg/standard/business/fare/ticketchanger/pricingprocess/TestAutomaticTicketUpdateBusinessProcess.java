/*
 * Runs AutomaticTicketUpdateBusinessProcess.processRequest once against Mockito stubs. The
 * business request holds one document, whose segment and passenger data are stubbed. The fare
 * context supplies a mock verb handler built from a configuration map, a mocked flow signature and
 * a real ErrorList. If the process throws FareTechnicalException, the test reads the first error
 * from that ErrorList.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.pricingprocess;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.access.implementation.ticketchanger.Passenger;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.mock.AmadeusVerbHandlerXslMock;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.AutomaticTicketUpdateBusinessRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

/**
 * The Class TestAutomaticTicketUpdateBusinessProcess.
 */
public class TestAutomaticTicketUpdateBusinessProcess {

	/**
	 * Test automatic ticket update business process.
	 *
	 * @throws ApiException the api exception
	 * @throws BadClassInitException the bad class init exception
	 */
	@Test
	public void testAutomaticTicketUpdateBusinessProcess() throws ApiException, BadClassInitException{
		AutomaticTicketUpdateBusinessProcess atuBusinessProcess = new AutomaticTicketUpdateBusinessProcess();
		
		/* Business request */
	    AutomaticTicketUpdateBusinessRequest businessRequest = Mockito.mock(AutomaticTicketUpdateBusinessRequest.class);
			    
	    // A real list holding one mocked document. getNumberOfDocuments, getDocumentList and
	    // getDocumentAt for any index all lead to this single document, so every way the process
	    // can walk the documents sees the same one.
	    List<Document> documentList = new ArrayList<Document>();
	    
	    Document document = Mockito.mock(Document.class);
	    documentList.add(document);
	    
	    Passenger passenger = Mockito.mock(Passenger.class);
	    Segment segment = Mockito.mock(Segment.class);
	    // Passenger reference tattoo "1", type "ADT" and document number "1" are the stubbed
	    // document values; any other getter on the mock returns Mockito's default.
	    Mockito.when(document.getDocumentPassengerReferenceTatoo()).thenReturn("1");
	    Mockito.when(document.getDocumentPassengerType()).thenReturn("ADT");
	    Mockito.when(document.getDocumentNumber()).thenReturn("1");
	    
	    List<Segment> segments = new ArrayList<Segment>();
	    segments.add(segment);
	    
	    Mockito.when(document.getDocumentSegments()).thenReturn(segments);
	    
	    // The document's one segment reports tattoo "2".
	    Mockito.when(segment.getTattooNumber()).thenReturn("2");
		
		Mockito.when(businessRequest.getNumberOfDocuments()).thenReturn(1);
		Mockito.when(businessRequest.getDocumentList()).thenReturn(documentList);
		Mockito.when(businessRequest.getDocumentAt(Mockito.anyInt())).thenReturn(document);
		// Name-update mode is switched on for this request.
		Mockito.when(businessRequest.isNameUpdate()).thenReturn(true);
		
		/* Fare context */
		FareContext fareContext = Mockito.mock(FareContext.class);
		DataMap verbHandlerConfig = getVerbHandlerConfiguration();
		// The verb handler is built from getVerbHandlerConfiguration and is what the context hands
		// out.
		AmadeusVerbHandlerXslMock mockVerbHandler = new AmadeusVerbHandlerXslMock(verbHandlerConfig);
		Mockito.when(fareContext.getVerbHandler()).thenReturn(mockVerbHandler);
		FlowSignature flowSignature = Mockito.mock(FlowSignature.class);
		Mockito.when(fareContext.getFlowSignature()).thenReturn(flowSignature);
		// A real ErrorList rather than a mock, so errors the process adds during the call can be
		// read back in the catch block.
		ErrorList errorList = new ErrorList();
		Mockito.when(fareContext.getErrorList()).thenReturn(errorList);
		
		try {
			atuBusinessProcess.processRequest(businessRequest, fareContext);
			
		} catch (FareTechnicalException e) {
			// After a technical exception, an error is expected to have been recorded at index 0
			// of the context's list.
			Assert.assertNotNull(fareContext.getErrorList().getError(0));
			Assert.assertTrue(true);
		} catch (FareFunctionalException e) {
			//TODO complete the test
		}
		
		
	}
	
	/**
	 * Gets the verb handler configuration.
	 *
	 * @return the verb handler configuration
	 */
	private static DataMap getVerbHandlerConfiguration() {
		// Settings handed to the mock verb handler's constructor. Every value, including the port,
		// is stored as a string.
		DataMap dm = new DataMap();
		dm.put("SITE_OFFICE_ID", "OFFICE_ID_PLACEHOLDER");
		dm.put("SITE_SI_SERVER_IP", "203.0.113.10");
		dm.put("SITE_SI_SERVER_PORT", "18006");
		dm.put("SITE_SI_USER", "login");
		dm.put("SITE_SI_PASSWORD", "password");
		dm.put("SITE_SI_SAP", "SAP_PLACEHOLDER");
		dm.put("SITE_SI_1AXML_FROM", "FROM_PLACEHOLDER");
		return dm;
	}

}
