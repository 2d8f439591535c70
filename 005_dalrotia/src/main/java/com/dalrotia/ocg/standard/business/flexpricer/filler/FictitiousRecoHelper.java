/*
 * Turns the flight characteristic codes of a recommendation into
 * FictitiousRecommendationException. handleFictitiousRecommendations gathers one code for each
 * referencing detail of the recommendation's first segment group. raiseFlightCharacteristicError
 * then walks those codes in order and throws for the first one that maps to an error, so one
 * exception at most is raised per call.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FictitiousRecommendationException;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;

import java.util.ArrayList;
import java.util.List;

public class FictitiousRecoHelper
{

    public static void handleFictitiousRecommendations(int recoIndex,
            FareDrivenResponse flexPricerResponse)
            throws FictitiousRecommendationException
    {
        int flightSegmentRefNumber;
        List flightChrsList = new ArrayList();

        // Only segment group 0 of the recommendation is read.
        int nbDetails = flexPricerResponse.getNumberOfRecommendationGroupSegmentFlightReferencingDetails(recoIndex, 0);
        for (int referencingDetail = 0; referencingDetail < nbDetails; referencingDetail++)
        {

            // The reference number is parsed as a 1-based int; text that is not numeric raises
            // NumberFormatException.
            flightSegmentRefNumber = Integer.parseInt(flexPricerResponse.getRecommendationFlightSegmentRefNumber(
                    recoIndex, 0, referencingDetail));

            // The detail index picks the group and the reference minus one picks the flight:
            // detail 1 with reference "3" reads characteristic (1, 2).
            flightChrsList.add(flexPricerResponse.getPropFlightGrDetailCharacteristic(referencingDetail,
                    flightSegmentRefNumber - 1));
        }
        raiseFlightCharacteristicError(flightChrsList);
    }

    public static void raiseFlightCharacteristicError(List flightsChrsList) throws FictitiousRecommendationException
    {
        // A list position stands for a bound, so the outbound/inbound message depends on where the
        // code sits.
        for (int i = 0; i <= flightsChrsList.size() - 1; i++)
        {
            String flightChar = (String) flightsChrsList.get(i);
            
            // ANY and SOC pass, as do codes not named below and null entries.
            if("ANY".equals(flightChar) || "SOC".equals(flightChar))
            {
                continue;
            }
                
            else if ("NAV".equals(flightChar))
            {
                // Position 0 reports the outbound, position 1 the inbound, and any later position
                // a complex bound.
                if (i == 0)
                {
                    throw new FictitiousRecommendationException(FlexPricerMessages.NO_RECO_FOUND_OUTBOUND_API, "No recommendation found for the outbound",
                            new EventLogItem(10, "AVAILABILITY CHECK"));
                }
                else if (i == 1)
                {
                    throw new FictitiousRecommendationException(FlexPricerMessages.NO_RECO_FOUND_INBOUND_API, "No recommendation found for the inbound",
                            new EventLogItem(10, "AVAILABILITY CHECK"));
                }
                else
                {
                    throw new FictitiousRecommendationException(FlexPricerMessages.NO_RECO_FOUND_CPLX_BOUND_UPSELL_API, "No recommendation found",
                            new EventLogItem(10, "AVAILABILITY CHECK"));
                }
            }
            else if ("NFA".equals(flightChar) || "NJO".equals(flightChar) || "NIT".equals(flightChar))
            {
                throw new FictitiousRecommendationException(FlexPricerMessages.NO_RECO_FOUND_API, "No recommendation found API",
                        new EventLogItem(10, "AVAILABILITY CHECK"));
            }
            else if ("CDC".equals(flightChar))
            {
                // CDC is reported as a datacheck error instead of an availability check error.
                throw new FictitiousRecommendationException(DatacheckErrors.ERROR_CROSS_OVER_DATE_CDC, "The date of inbound is earlier than the date of outbound",
                        new EventLogItem(10, "DATACHECK"));
            }
        }
    }
}
