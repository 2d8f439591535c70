package com.dalrotia.ocg.standard.business.air.availability.input.award;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Check for each trip journey the miles cost information. It checks: <br>
 * <ul>
 * <li>The itineraryCabin should be a valid one</li>
 * <li>The itineraryMilesCost should be present and superior to 0</li>
 * <li>The itineraryMilesCostPerAdult, if present, should be superior to 0</li>
 * <li>The number of elements in bound miles costs should be the same as the
 * number of city pairs</li>
 * </ul>
 * 
 * 
 */
public class TripMilesCostCheck extends DataMapCheck {

    /**
     * Contains the number of city pairs.
     */
    private int m_iNumberOfCityPairs;

    /**
     * Contains the error to send back when the number of elements in
     * LIST_BOUND_MILES_COST does not match the number of city pairs.
     */
    private int m_iWarningInvalidTripMilesCostList;

    /**
     * Constructor.
     * 
     * @param iNumberOfCityPairs
     *            number of city pairs
     * @param iErrorBadCabin
     *            error to send back in case of invalid cabin
     * @param strBadCabinErrorType
     *            error type to send back in case of invalid cabin
     * @param iErrorInvalidAmount
     *            error to send back in case of invalid amount in
     *            ITINERARY_MILES_COST or ITINERARY_MILES_COST_PER_ADULT
     * @param strInvalidAmountErrorType
     *            error type to send back in case of invalid amount in
     *            ITINERARY_MILES_COST or ITINERARY_MILES_COST_PER_ADULT
     * @param iWarningInvalidTripMilesCostList
     *            warning to send back in case the number of elements in
     *            LIST_BOUND_MILES_COST does not match the number of city pairs
     */
    public TripMilesCostCheck(int iNumberOfCityPairs, int iErrorBadCabin, String strBadCabinErrorType,
            int iErrorInvalidAmount, String strInvalidAmountErrorType, int iWarningInvalidTripMilesCostList) {
        // Fixed per instance; every trip element checked by this instance is compared with the
        // same count.
        m_iNumberOfCityPairs = iNumberOfCityPairs;
        m_iWarningInvalidTripMilesCostList = iWarningInvalidTripMilesCostList;
        // The cabin and the total miles cost are mandatory. The per-adult cost is optional but
        // must be positive when present. Each bound entry is checked by BoundMilesCostCheck with
        // the same invalid-amount error.
        addCheck(new CabinCheck(true, "ITINERARY_CABIN", iErrorBadCabin,
                strBadCabinErrorType));

        addCheck(new MilesCostCheck("ITINERARY_MILES_COST", true, iErrorInvalidAmount,
                strInvalidAmountErrorType));
        addCheck(new MilesCostCheck("ITINERARY_MILES_COST_PER_ADULT", false,
                iErrorInvalidAmount,
                strInvalidAmountErrorType));

        addCheck(new DataListCheck("LIST_BOUND_MILES_COST",
                new BoundMilesCostCheck(iErrorInvalidAmount, strInvalidAmountErrorType)));

    }

    @Override
    public boolean doCheck(DataList dataList, int position, ErrorList errorList, SiteContext ctx,
            DataMap outputDataMap) {
        // The count check below runs even when the sub-checks failed, so one trip can report both
        // kinds of error.
        boolean bResult = super.doCheck(dataList, position, errorList, ctx, outputDataMap);

        DataList dlBoundsCost = dataList.getDataMapAt(position).getDataList(
                "LIST_BOUND_MILES_COST");
        // With no bound list the count is not checked. With 2 city pairs and 3 bound entries the
        // warning is added and the element fails.
        if (dlBoundsCost != null && dlBoundsCost.getElementCount() != m_iNumberOfCityPairs) {
            errorList.add(m_iWarningInvalidTripMilesCostList, null,
                    "LIST_BOUND_MILES_COST", true);
            bResult = false;
        }

        return bResult;
    }
}
