package com.dalrotia.ocg.standard.business.mgdspricer.postprocessor;

import com.dalrotia.ocg.objectmodel.helper.middleware.response.PanelHelper;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PanelTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.MasterPricerAPIParsingUtil;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.MasterPricerAPIResponseImpl;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.MasterPricerAccessWrapperResponse;
import com.dalrotia.ocg.standard.business.faredriven.filler.FareDrivenPanelFiller;
import com.dalrotia.ocg.standard.business.masterpricer.command.GroupedParallelMasterPricer;
import com.dalrotia.ocg.standard.business.masterpricer.filler.TestParallelMasterPricerPanelFiller;
import com.dalrotia.ocg.standard.business.masterpricer.filler.UnitTestableMasterPricerFiller;

/**
 * Builds test availability outputs from a sample MasterPricer response.
 * 
 */
public class Utils extends TestParallelMasterPricerPanelFiller {

	/**
	 * Extending the master pricer filler test reuses its setUp, its mock availability input and
	 * command context, and readContentFromPackageFile.
	 */
	protected Utils(String testname) {
		super(testname);
	}

	/**
	 * Returns a ProviderAvailabilityOutPut created from a PV response.
	 * 
	 * @return the availability output holding one detailed panel
	 * @throws Exception
	 */
	public ProviderAvailabilityOutput createAvailOutput() throws Exception {
		// call testcase setup
		setUp();

		/**
		 * Create Powered MasterPricerAPIspResponse
		 */
		String sampleApiXmlResponse = this
				.readContentFromPackageFile("sampleResponseNormalRT.xml");
		MasterPricerAPIResponseImpl poweredMasterPricerAPIresponse = (MasterPricerAPIResponseImpl) MasterPricerAPIParsingUtil
				.buildMasterPricerAccessResponse(sampleApiXmlResponse);
		// Id 0 is set so this response can be related to the requests built further down.
		poweredMasterPricerAPIresponse.setRequestId(0);

		/**
		 * Create Wrapped MasterPricerTravelBoardSearch Response
		 */
		MasterPricerAccessWrapperResponse wrappedResponse = new MasterPricerAccessWrapperResponse(
				poweredMasterPricerAPIresponse);

		/**
		 * create MasterPricerRequests - mandatory, so that response can be
		 * related to request to be parsed.
		 */
		GroupedParallelMasterPricer masterPricerCommand = GroupedParallelMasterPricer
				.getInstance(false);
		// The requests must exist before updateFromResponse runs, since parsing relates the
		// response to them.
		masterPricerCommand.buildRequests(mockAvailabilityInput,
				mockCommandContext);

		/**
		 * insert specific treatment to parse PV response
		 */
		FareDrivenPanelFiller panelFiller = new UnitTestableMasterPricerFiller(
				true);

		/**
		 * parse the XML output from MasterPricer into the panel
		 */
		Panel panel = PanelHelper.createPanel(PanelTypeEnum.DETAILED);
		// The panel is filled in place and only then added, so the output holds exactly one panel,
		// which TestIberiaShuttlePostProcessor asserts.
		panelFiller.updateFromResponse(panel, wrappedResponse,
				mockCommandContext);
		ProviderAvailabilityOutput availOut = new ProviderAvailabilityOutput();
		availOut.addPanel(panel);
		return availOut;
	}
}
