package com.dalrotia.ocg.standard.access.mgds.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.powered.fare.common.util.DllLoader;
import com.dalrotia.ocg.standard.access.powered.fare.common.util.backend.BackendTestUtil;
import com.dalrotia.ocg.standard.access.powered.fare.common.util.backend.GalileoBackend;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.VerbHandlerFactory;
import com.dalrotia.ocg.util.api.XMLToDataMapBackendCommand;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XML2DMParser;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

import java.io.IOException;
import java.math.BigDecimal;

/***
 * Unit test for Flight Price SV command 
 * Uses the Galileo backend to execute a pricing request and checks the built response.
 */
public class TestFlightPriceSVCommand_BackendCall extends ExtendedTestCase {

	private static final String UPPER_FOLDER = "..";

	protected GalileoBackend backend;
	protected VerbHandler m_verbHandler;

	public TestFlightPriceSVCommand_BackendCall() throws Exception {
	}

	private XML2DMParser m_xmlParser = new XmlToDataMapParser(
			false,
			false, false, false, true,
			false
	);

	@Override
	protected void setUp() throws Exception {
		super.setUp();

		// Creation of the backend
		backend = BackendTestUtil.buildBackendFCasal();

        // loading the Galileo DLLs. This is needed by Galileo.
		DllLoader.loadDLLs();
		
		// Configuration of backend verb handler.
		DataMap configurationDataMap = 
			  BackendTestConfigurationUtil.createGalileoBackendConfigurationDataMap(backend);
		// The handler is created last because its configuration is built from the backend, after
		// the DLLs are loaded.
		m_verbHandler = 
			  VerbHandlerFactory.getHandler(configurationDataMap, 
					  "GalileoVerbHandler");
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
		// Disconnection from Galileo backend.
		if (m_verbHandler != null) {
			m_verbHandler.release();
			m_verbHandler = null;
		}
	}

	public void testFlightPriceCommandImplExecution()
			throws CommandException, TransformationException,
			IOException, ApiException {

		// The values asserted below depend on the itinerary in this package resource.
		DataMap dmInput = readDataMapFromXmlPackageFile("InformativePricingRequest.xml");
		
		// create our command which is called to execute the price itinerary backend.
		XMLToDataMapBackendCommand cmd = new XMLToDataMapBackendCommand(
				m_verbHandler,
				dmInput,
				m_xmlParser);

		// This sends the request to the real Galileo backend, so the test needs that backend
		// reachable.
		cmd.execute();
		// The request DataMap is sent to the backend and the backend response is put in
		// the object.
		DataMap result = cmd.getDataMapResponse();
		
		// Response built
		FlightPriceCommandImpl flightPriceCommandImpl = new FlightPriceCommandImpl();
		// buildResponse is cast to PriceItineraryResponse to reach the per-passenger accessors.
		PriceItineraryResponse rep = (PriceItineraryResponse) flightPriceCommandImpl
				.buildResponse(result, m_verbHandler);

		assertNotNull("The response shoould not be null", rep);
		assertEquals(rep.getCurrencyCode(), "GBP");
		assertEquals(rep.getAirline(0, 0), "QF");
		assertEquals(rep.getFareInfoFareBasis(0, 0, 0), "LPXO");
		// BigDecimal.equals compares scale as well as value, so the response must carry 118 with
		// scale 0 and 6.5 with scale 1. The total is compared as a double with zero delta instead.
		assertEquals(rep.getPassengerBaseFareAmount(0), new BigDecimal(118));
		assertEquals(rep.getPassengerClassOfService(0, 0, 0), "L");
		assertEquals(rep.getPassengerTaxAmount(0), new BigDecimal(6.5));
		assertEquals(rep.getPassengerTotalFareAmount(0).doubleValue(), 128.5, 0);
		
	}

}
