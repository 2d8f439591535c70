/*
 * Static helpers that turn a sample API XML string into a filled DETAILED Panel, and that install
 * a fake database holding fixed AirImp cabin rows. createUpdatedPanelFromXmlResponse parses the
 * XML with the parser for the chosen flavour and wraps the result as a Response. It then registers
 * a mock single-request context under the response's request id in the command context, and runs a
 * UnitTestableMasterPricerFiller over the new panel. setFakeTPAirImp replaces the global
 * DatabaseFacade, so it affects every later lookup through it until another facade is set.
 */
package com.dalrotia.ocg.standard.business.masterpricer.filler;

import com.dalrotia.ocg.objectmodel.helper.middleware.response.PanelHelper;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PanelTypeEnum;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerResponse;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.MasterPricerAPIParsingUtil;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.FareDrivenAccessWrapperResponse;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.MasterPricerAccessWrapperResponse;
import com.dalrotia.ocg.standard.business.faredriven.filler.FareDrivenPanelFiller;
import com.dalrotia.ocg.standard.business.masterpricer.context.MockFareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.masterpricer.context.MockMasterPricerSingleRequestContext;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;

/**
 * provide utility methods to build Panels containing data from API parsed XML (mockup).
 */
public class MasterPricerFillerUtil {

    /** default, MasterPricer XML Responses are fed into this filler */
    public static final int MASTER_PRICER_FLAVOUR_MP = 1;
    /** TravelBoard XML Responses are fed into this filler */
    public static final int MASTER_PRICER_FLAVOUR_TRAVEL_BOARD = 2;
    /** StarPricer XML Responses are fed into this filler */
    public static final int MASTER_PRICER_FLAVOUR_STAR_PRICER = 3;

    private static final boolean s_tryToFakeSomeTPAirImpRows = false; 

    private MasterPricerFillerUtil(){
        //Prevent Instanciation and inheritance
    }

    /** Builds updated Panel from given XML Response, using the MasterPricer flavour. */
    public static Panel createUpdatedPanelFromXmlResponse(final String sampleApiXmlResponse, final CommandContext mockCmdCtx) throws Exception {
        // Fixes the flavour to MASTER_PRICER_FLAVOUR_MP, so the XML has to parse as a MasterPricer
        // response.
        return createUpdatedPanelFromXmlResponse(sampleApiXmlResponse, mockCmdCtx, MASTER_PRICER_FLAVOUR_MP);
    }

    /**
     * Builds updated Panel from given XML Response and MasterPricer flavour.
     * The XML is parsed into the Response matching the flavour.
     */
    public static Panel createUpdatedPanelFromXmlResponse(final String sampleApiXmlResponse, final CommandContext mockCmdCtx, final int masterPricerFlavour) throws Exception {

        // The panel starts empty; the filler writes into it, and this same object is returned.
        Panel panel = PanelHelper.createPanel(PanelTypeEnum.DETAILED);

        // Build appropriate Response from the XML
        Response response = null;

        // Each handled flavour follows the same three steps. It parses with its own
        // MasterPricerAPIParsingUtil method, wraps the result in the matching wrapper response,
        // and registers a MockMasterPricerSingleRequestContext keyed by the parsed request id.
        // TravelBoard and StarPricer both use FareDrivenAccessWrapperResponse.
        switch (masterPricerFlavour) {
        case MASTER_PRICER_FLAVOUR_MP:
            final MasterPricerResponse poweredMasterPricerAPIresponse = 
                MasterPricerAPIParsingUtil.buildMasterPricerAccessResponse(sampleApiXmlResponse);
            
            response = new MasterPricerAccessWrapperResponse(
                    poweredMasterPricerAPIresponse);

            // Registering here, before the filler runs, means the command context's request
            // mapping already holds this request id when updateFromResponse is called.
            mockCmdCtx.getRequestMapping().addSingleRequestContext(
                    new MockMasterPricerSingleRequestContext(
                            new Integer(poweredMasterPricerAPIresponse.getRequestId())));
            break;
        case MASTER_PRICER_FLAVOUR_TRAVEL_BOARD:
            final FareDrivenResponse fareDrivenAPIresponse = MasterPricerAPIParsingUtil.buildFareDrivenAccessResponse(sampleApiXmlResponse);
            response = new FareDrivenAccessWrapperResponse(fareDrivenAPIresponse);

            mockCmdCtx.getRequestMapping().addSingleRequestContext(
                    new MockMasterPricerSingleRequestContext(
                            new Integer(fareDrivenAPIresponse.getRequestId())));
            break;
        case MASTER_PRICER_FLAVOUR_STAR_PRICER:
            final FareDrivenResponse starPricerAPIResponse = MasterPricerAPIParsingUtil.buildStarPricerAccessResponse(sampleApiXmlResponse);
            response = new FareDrivenAccessWrapperResponse(starPricerAPIResponse);

            mockCmdCtx.getRequestMapping().addSingleRequestContext(
                    new MockMasterPricerSingleRequestContext(
                            new Integer(starPricerAPIResponse.getRequestId())));
            break;
        // Any other flavour value leaves response null and registers no request context, and the
        // filler is still called with that null response.
        default:
            // NOP : other flavours are not handled
            break;
        }

        FareDrivenPanelFiller panelFiller;

        // A MockFareDrivenCommandContext passes its own site context to the filler; any other
        // context type uses the constructor without one.
        if (mockCmdCtx instanceof MockFareDrivenCommandContext) {
            panelFiller = new UnitTestableMasterPricerFiller(
                    false, 
                    ((MockFareDrivenCommandContext)mockCmdCtx).getSiteContext());
        }
        else {
            panelFiller = new UnitTestableMasterPricerFiller(false);
        }
        panelFiller.updateFromResponse(panel, response, mockCmdCtx);

        return panel;
    }

    /**
     * Sets a mocked DataBaseHandler returning fixed AirImp cabin rows for the given airline list.
     * @param commaSeparatedAirlineList comma separated list of airlines
     */
    public static void setFakeTPAirImp(final String commaSeparatedAirlineList){

        FakeDatabaseHandler mockDataBaseHandler = new FakeDatabaseHandler(null);

        // One canned result for PSGetAirImpFromAirlineList, with the airline list string as its
        // only argument and nine rows of nine columns each.
        mockDataBaseHandler.setResult(
                "PSGetAirImpFromAirlineList",
                new String[] { commaSeparatedAirlineList },
                new String[][] {
                        {"00", "B", "C",null,null,"B",null,null,null},
                        {"00", "F", "F",null,null,"B",null,null,null},
                        {"00", "R", "K",null,null,"B",null,null,null},
                        {"00", "E", "L",null,null,"B",null,null,null},
                        {"00", "E", "Q",null,null,"B",null,null,null},
                        {"00", "E", "T",null,null,"B",null,null,null},
                        {"00", "R", "V",null,null,"B",null,null,null},
                        {"00", "R", "W",null,null,"B",null,null,null},
                        {"00", "R", "Y",null,null,"B",null,null,null}
                });

        // Installing this handler as the global facade replaces any handler set earlier, such as
        // the one from AbstractTestParallelMasterPricer.setUp, for all code that goes through
        // DatabaseFacade.
        DatabaseFacade.setDatabaseFacade(mockDataBaseHandler);
    }
}
