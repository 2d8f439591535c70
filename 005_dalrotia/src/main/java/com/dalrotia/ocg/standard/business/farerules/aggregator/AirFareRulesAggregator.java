package com.dalrotia.ocg.standard.business.farerules.aggregator;

import com.dalrotia.ocg.objectmodel.air.AirFare;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation;
import com.dalrotia.ocg.objectmodel.common.pricing.Fare;
import com.dalrotia.ocg.objectmodel.common.ticket.FareComponent;

/**
 * Aggregation of Fare rules responses for Fare Calculations.
 * 
 */
public class AirFareRulesAggregator extends FareRulesAggregator {
    /**
     * Aggregate fare for components.
     * 
     * @param finalFareIntf IN/OUT Fare instance corresponding to the final Fare, which is the resulting aggregation
     *        of the fares for components. Consequently, this parameter is an output as well as an input.
     * @param fareForComponentIntf Fare instance corresponding to a Fare Component for internal calculation within the Leg.
     */

    @Override
    public Fare aggregateFareComponent(Fare finalFareIntf, Fare fareForComponentIntf) {
        // Both fares must be AirFare instances, otherwise a ClassCastException is thrown.
        AirFare finalFare = (AirFare) finalFareIntf;
        AirFare fareForComponent = (AirFare) fareForComponentIntf;
        // The first component's fare object itself becomes the final fare, so later components are
        // added into that same instance.
        if (finalFare == null) {
            finalFare = fareForComponent;
            return finalFare;
        }

        FareCalculation finalFareCalc = finalFare.getFareCalculation();
        FareCalculation FareCalcForComponent = fareForComponent.getFareCalculation();

        if (finalFareCalc == null) {
            // The component's calculation object is adopted as is, not copied.
            finalFare.setFareCalculation(FareCalcForComponent);
        } else {
            // Only the first fare component of each component fare is taken, so its calculation
            // must be non-null and hold at least one component.
            FareComponent fareComponent = FareCalcForComponent.getFareComponentAt(0);
            finalFareCalc.addFareComponent(fareComponent);
        }
        return finalFare;
    }
}
