package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.segment.inputcheck.SegmentStandaloneAvailabilityInputCheck;
import com.dalrotia.ocg.standard.business.availthenfare.datacheck.AvailThenFareInputCheck;
import com.dalrotia.ocg.standard.business.converter.ConverterInputCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.DirectFareInputCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.FareInputCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.SimpleItineraryWithBookingClassFareInputCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.ValuePricerInputCheck;
import com.dalrotia.ocg.standard.business.fare.farestaticrules.datacheck.MiniRulesCheck;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.upgrade.TicketChangerUpgradeAirAvailabilityInputCheck;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.datacheck.TicketChangerPricingOptionsDataMapCheck;
import com.dalrotia.ocg.standard.business.pnrpricing.datacheck.PnrPricingInputCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Description:
 * <ul>
 *   <li>
 *     This data check handler is made to allow the validation of different type
 *     of input data map. It provides different methods with an input as a
 *     dictionary. This dictionary MUST reflect the absolute model for the
 *     associated input.<br>
 *     Inside the body of these 'checkInput' method, some specific
 *     DataCheck class are called and will perform validation of the different
 *     attribute of the data dictionary.<br>
 *     These specific data check objects are best described in Business package
 *     'com.dalrotia.ocg.standard.business.fare.datacheck'
 *   </li>
 *   <li>
 *     If all is right, the method return true. In the other case, error lists
 *     are raised by the different data check objects.
 *   </li>
 * </ul>
 */

public final class DataCheckHandler extends Exception {
	
	// This attribute is used to identify which type of data check have to be done
	public static final int FARE_PROCESS 		      = 0;
	public static final int VALUE_PRICER_PROCESS      = 1;
	public static final int CURRENCY_CONVERSION       = 2;
	public static final int AVAIL_THEN_FARE           = 3;
	public static final int FLEX_PRICER               = 4;
	public static final int DIRECT_FARE_PROCESS       = 5;
	public static final int FARE_CLASS_MINI_RULES     = 6;
    public static final int PNR_PRICING_PROCESS       = 7;
    public static final int TICKET_CHANGER            = 8;
    public static final int TICKET_CHANGER_UPGRADE_AVAIL_THEN_FARE_AVAIL_STEP = 9;
    public static final int SEGMENT_STANDALONE_AVAIL  = 10;
    public static final int SIMPLE_FARE_PROCESS       = 11;

	/**
	 * Private constructor to fake an abstract class
	 */
	private DataCheckHandler() { }

    /**
     * This method is similar to <code>checkInput(DataMap, errorList )</code>
     * (without output datamap, this variant check the compliance to the model
     * without preprocessing.
     * 
     * @param   inputDM
     *              The dictionary of input parameters to be checked to the model
     * @param   errorList
     *              The list to catch the different errors occurred
     * @param   processType
     *              This parameter is compared to the target model.
     * @return true for compliance to model, false for any error detected
     */

	public static boolean checkInput(DataMap inputDM, SiteContext siteContext , ErrorList errorList, int processType) {
        
        DataMap outputDM = new DataMap(); // Output DataMaps
        return checkInput(inputDM, siteContext, errorList, outputDM, processType);
    }

	/**
	 * This method will check the model compliance of the given input and run
	 * some preprocessing operations involved for some of them.<br>
	 * The output DataMap, contains the output data coming from the pre-processing methods.
     * The key for this buffer map is defined once in the checkers classes 
     * called by this method and provide the ability to refer the information 
     * from the subsequent nodes.  
	 * @param inputDM
	 *            The dictionary of input parameters to be checked to the model
	 * @param errorList
	 *            The list to catch the different errors occurred
	 * @param outputDM
     *            DataMap filled by the pre-processing methods
	 * @param processType
	 *            This parameter is compared to the target model.
	 * @return true for compliance to model, false for any error detected
	 */

	public static boolean checkInput(DataMap inputDM,
									 SiteContext siteContext,
									 ErrorList errorList,
									 DataMap outputDM,
									 int processType) {
		DataMapCheck dataCheck = null;
        // Read once for every process type, although only the fare and simple fare checks use it.
        Boolean validateItinerary = FareDatabaseHandler.getBooleanParameter(siteContext, 
        																	"SITE_FARING_ITIN_VALID");
		
		// Data Check for the fare process
		switch (processType) {
            // Every handled process type has to assign dataCheck, because it is dereferenced
            // unconditionally after the switch.
            case (FARE_PROCESS):
                // Both itinerary checks get only LIST_ITINERARY and the validation flag; the rest
                // of the input is passed later to doCheck.
                dataCheck = new FareInputCheck(validateItinerary, 
                                               inputDM.getDataList("LIST_ITINERARY"));
                break;
            case (VALUE_PRICER_PROCESS):
                dataCheck = new ValuePricerInputCheck(inputDM);
                break;
            case (CURRENCY_CONVERSION):
                dataCheck = new ConverterInputCheck();
                break;
            case (AVAIL_THEN_FARE):
                dataCheck = new AvailThenFareInputCheck();
                break;
            case (DIRECT_FARE_PROCESS):
                dataCheck = new DirectFareInputCheck(inputDM);
                break;
            case (FARE_CLASS_MINI_RULES):
                dataCheck = new MiniRulesCheck();
                break;
            case (PNR_PRICING_PROCESS):
                dataCheck = new PnrPricingInputCheck(siteContext);
                break;
            case (TICKET_CHANGER):
                // The ticket changer input must carry LIST_PRICING_OPTIONS. Only its first data
                // map is checked, together with the booked trip and flow signature.
                DataMap bookedTripDM = inputDM.getDataMap("BOOKED_TRIP");
                DataList pricingOptionsDataList = inputDM.getAsDataList("LIST_PRICING_OPTIONS");
                DataMap pricingOptionsDM = pricingOptionsDataList.getFirstDataMap();
                DataMap flowSignatureDM = inputDM.getDataMap("FLOW_SIGNATURE");
                dataCheck = 
                    new TicketChangerPricingOptionsDataMapCheck(pricingOptionsDM,
                                                                bookedTripDM,
                                                                flowSignatureDM);
                break;
            case (TICKET_CHANGER_UPGRADE_AVAIL_THEN_FARE_AVAIL_STEP):
                // Whether married segments may be broken is resolved from the input and site
                // context before the check is built, so the check receives a plain boolean.
                Settings settings = new Settings();
                boolean allowMarriedSegmentBreak = settings.isAllowMarriedSegmentBreak(inputDM, 
                                                                                       siteContext);

                dataCheck = 
                        new TicketChangerUpgradeAirAvailabilityInputCheck(
                                    inputDM, siteContext, 
                                    allowMarriedSegmentBreak);
                break;
            case (DataCheckHandler.SEGMENT_STANDALONE_AVAIL): 
                dataCheck = 
                        new SegmentStandaloneAvailabilityInputCheck(inputDM, siteContext );
                break;
            case (SIMPLE_FARE_PROCESS):
                dataCheck = new SimpleItineraryWithBookingClassFareInputCheck(validateItinerary,
                                                                              inputDM.getDataList("LIST_ITINERARY"));
                break;

            default:
                break;
		}

		// Preprocessing results are written into outputDM. The single-map overload discards them,
		// so callers that need them must pass their own map.
		return dataCheck.doCheck(inputDM, errorList, siteContext, outputDM);
	}
}
