package com.dalrotia.ocg.standard.business.pnrpricing.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.CurrencyCodeCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.fare.datacheck.FareCommandIdCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.FareParameterCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.FareTypeCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.ListTravellerCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.ListTravellerInfoCheck;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flightinfo.datacheck.AirlineCodeCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Test the validity of GDS Price Method Parameters<br>
 * Checks are :<br>
 * <ul>
 * <li>FareCommandId and TypeOfFare</li>
 * <li>MilesPublishingAirline : Not mandatory but if present, must have a valid airline.</li>
 * <li>PointOfSale, PointOfTicketing : Not mandatory but if present, must be "*" or a 3-character code.</li>
 * <li>TypeOfCorporateFare</li>
 * <li>CorporationNumber : Maximum 6 corporate codes.</li>
 * <li>Fare Class</li>
 * <li>Fare Parameter</li>
 * <li>List Traveler Info</li>
 * <li>TravelSegmentPricingOption</li>
 * <li>Currencies</li>
 * <li>WithholdOptions</li>
 * <li>ExemptOptions</li>
 * </ul>
 */
public class PricePnrByInputCheck extends DataMapCheck {

    /**
     * Maximum number of corporate codes.
     */
    private static final int MAX_CORPORATE_CODES = 6;

    /**
     * Error Corpo code exceeded.
     */
    private Integer m_errorCorpoCodesExceeded = DatacheckErrors.ERROR_MAX_CORPORATE_CODES_EXCEEDED;

    /**
     * No param constructor, without a ListTravellerCheck.
     */
    public PricePnrByInputCheck() {
        // Without a shared traveller check, the traveller checks get null for it.
        this(null);
    }


    /**
     * Constructor.
     * 
     * @param listTravellersType ListTravellersType instance of the ListTravellerCheck. It is provided to avoid
     *        duplicate computation.
     */
    public PricePnrByInputCheck(ListTravellerCheck listTravellersType) {
        super();
        // Every sub-check is registered as optional except the traveller info check.
        addCheck(new FareCommandIdCheck(false, "FARE_COMMAND_ID"));
        addCheck(new FareTypeCheck(false, "TYPE_OF_FARE"));
        addCheck(new AirlineCodeCheck("MILES_PUBLISHING_AIRLINE", false, true));
        addCheck(new PointOfSaleOrTicketingCheck("POINT_OF_SALE", false));
        addCheck(new PointOfSaleOrTicketingCheck("POINT_OF_TICKETING", false));
        addCheck(new TypeOfCorporateFareCheck(false, "TYPE_OF_CORPORATE_FARE"));
        // Checks each corporate code's format; the count limit is enforced separately in
        // doCheckExceedMaxCorporateNumbers.
        addCheck(new DataListCheck("LIST_CORPORATE_NUMBER", new CorporateCodeCheck(false)));
        addCheck(new DataListCheck("LIST_FARE_CLASS", new FareClassCheck()));
        addCheck(new DataListCheck("LIST_FARE_PARAMETER", new FareParameterCheck(false)));
        // The shared traveller check, which may be null, is passed on so its traveller types are
        // not computed again.
        addCheck(new ListTravellerInfoCheck(true, DatacheckErrors.ERROR_INVALID_PTC_DISCOUNT,
            DatacheckErrors.ERROR_GEN_CUSTOM_PTC_NOT_ALLOWED,
            DatacheckErrors.ERROR_PTC_MAX_NUMBER_OF_DIFFERENT_PTCS_EXCEEDED, listTravellersType));
        addCheck(new TravellerSegmentPricingOptionCheck(DatacheckErrors.ERROR_INVALID_PTC_DISCOUNT,
            DatacheckErrors.ERROR_PTC_MAX_NUMBER_OF_DIFFERENT_PTCS_EXCEEDED, listTravellersType));
        addCheck(new CurrencyCodeCheck("FARE_CONVERSION", false, DatacheckErrors.ERROR_INVALID_CURRENCY_CODE.intValue()));
        addCheck(new CurrencyCodeCheck("FARE_SELECTION", false, DatacheckErrors.ERROR_INVALID_CURRENCY_CODE.intValue()));
        addCheck(new DataListCheck("WITHHOLD_OPTIONS", new WithholdOptionsCheck()));
        addCheck(new DataListCheck("EXEMPT_OPTIONS", new ExemptOptionsCheck()));
    }


    /**
     * Apply the checks on the PNR Data.<br>
     * @param dataMap the given map to check
     * @param errorList the place to put errors into
     * @param ctx site context
     * @param outputDataMap the output data map
     * @return <code>true</code> if all checks were passed, <code>false</code> otherwise.
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        // The count limit runs even after earlier failures, so every error is reported in one
        // pass.
        boolean ret = super.doCheck(dataMap, errorList, ctx, outputDataMap);
        // The result stays true only if the sub-checks passed and at most six corporate codes are
        // present.
        ret &= doCheckExceedMaxCorporateNumbers(errorList, ret, dataMap);
        return ret;
    }


    /**
     * @return <code>true</code> if all checks were passed, <code>false</code> otherwise.
     * @param dataList the raw data list
     * @param position current pos in the list
     * @param errorList Error List to update
     * @param ctx site context
     * @param outputDataMap the output data map
     */
    @Override
    public boolean doCheck(DataList dataList, int position, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        // This list form checks the map at the given position; a null list skips the count check.
        boolean ret = super.doCheck(dataList, position, errorList, ctx, outputDataMap);
        if (dataList != null) {
            ret &= doCheckExceedMaxCorporateNumbers(errorList, ret, dataList.getDataMapAt(position));
        }
        return ret;
    }


    /**
     * @param errorList Error List to update
     * @param ret the return code
     * @param dataMap the raw data map
     * @return the return code
     */
    private boolean doCheckExceedMaxCorporateNumbers(ErrorList errorList, boolean ret, DataMap dataMap) {
        // The limit is six, so seven corporate codes add an error and six do not. A null map or an
        // absent list passes.
        if (dataMap != null && dataMap.getAsDataList("LIST_CORPORATE_NUMBER") != null
            && dataMap.getAsDataList("LIST_CORPORATE_NUMBER").size() > MAX_CORPORATE_CODES) {
            ListMessageHandler.addUserMessage(m_errorCorpoCodesExceeded,
                "PricePnrByInputCheck: Maximum number of corporate codes exceeded", errorList);
            // Only ever lowers the incoming result; a false input is returned as false.
            ret = false;
        }
        return ret;
    }

}
