/*
 * Builds a Miles value for one recommendation by walking a list of typed amounts in a
 * FareDrivenResponse and copying each known type into the matching Miles field. createMiles is a
 * template method: subclasses only say where the list lives (recommendation group price info,
 * ticket fare details, requested segment info or requested segment passenger info) by supplying
 * its count, each entry's type code and each entry's amount. Once every entry is copied,
 * MilesHelper works on the filled object to set the taxes miles amount.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler.milesandcash;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;

/**
 * Used to create a Miles Object. This Filler also handles the calculation of
 * the converted cash (taxes miles)
 * 
 * @see com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper#setTaxesMilesAmount(Miles)
 * 
 * 
 */
public abstract class ConvertedCashFiller {
    /**
     * Shared by all subclasses: the response every lookup reads from and the recommendation index
     * each lookup is scoped to.
     */
    protected final FareDrivenResponse m_Response;
    protected final int m_RecoIndex;

    protected ConvertedCashFiller(FareDrivenResponse response, int recoIndex) {
        m_Response = response;
        m_RecoIndex = recoIndex;
    }

    /**
     * Reads the miles-and-cash flag straight from the request, so no filler instance is needed.
     */
    public static boolean isMilesAndCashRequested(FlexPricerRequest flexPricerRequest) {
        return flexPricerRequest.isMilesAndCash();
    }

    /**
     * Final, so every subclass runs the same loop; indexes run from 0 to the reported count minus
     * one, and a count of zero yields an empty Miles that still goes through the taxes miles step.
     */
    public final Miles createMiles() {
        Miles miles = new Miles();
        int nbOfMonetaryDetails = getNumberOfAdditionalAmounts();
        for (int i = 0; i < nbOfMonetaryDetails; i++) {
            String amountType = getAmountType(i);
            double amount = getAmount(i);
            fillMiles(miles, amountType, amount);
        }
        // Runs after the loop so it sees every amount copied in above.
        MilesHelper.setTaxesMilesAmount(miles);
        return miles;
    }

    /**
     * Maps one type code to one Miles field; unknown codes are ignored, and a repeated code
     * overwrites the earlier value, so the last entry of a type wins. Cash amounts are narrowed to
     * float, while mile counts are truncated to int, e.g. 1500.9 becomes a quantity of 1500. A
     * missing amount arrives as -1 and is stored as such, giving -1.0 or a quantity of -1.
     */
    private void fillMiles(Miles miles, String amountType, double amount) {
        if ("G".equals(amountType)) { // NON-CONVERTED-CASH
            miles.setNonConvertedCashAmount((float) amount);
        } else if ("H".equals(amountType)) { // NON-CONVERTED-TAXES
            miles.setNonConvertedTaxesAmount((float) amount);
        } else if ("I".equals(amountType)) { // CONVERTED CASH MILES
            // Each miles field gets its own new MilesOption that carries only the quantity.
            MilesOption milesOption = new MilesOption();
            milesOption.setQuantity((int) amount);
            miles.setConvertedCashMiles(milesOption);
        } else if ("K".equals(amountType)) { // CONVERTED CASH MILES for Base Fare
        	MilesOption milesOption = new MilesOption();
        	milesOption.setQuantity((int) amount);
        	miles.setConvertedCashMilesBaseFareAmount(milesOption);
        } else if ("J".equals(amountType)) { // LOWER BOUND
            MilesOption milesOption = new MilesOption();
            milesOption.setQuantity((int) amount);
            miles.setLowerBoundMiles(milesOption);
        }
    }

    /**
     * Amount of the entry at index; every subclass here returns -1 when the response has no value
     * for it.
     */
    protected abstract double getAmount(int index);

    protected abstract String getAmountType(int index);

    /**
     * Number of entries createMiles iterates over.
     */
    protected abstract int getNumberOfAdditionalAmounts();

    /**
     * Uses the recommendation group price information
     * 
     *
     */
    public static class RecFiller extends ConvertedCashFiller {
        public RecFiller(FareDrivenResponse resp, int recIndex) {
            super(resp, recIndex);
        }

        @Override
        protected double getAmount(int index) {
        	// A null amount from the response becomes -1 instead of failing on unboxing.
        	Double amount = m_Response.getRecommendationGroupPriceInfoAmount(m_RecoIndex, index);
            if (amount != null) {
				return amount.doubleValue();
            } else {
				return -1;
			}
		}

        @Override
        protected String getAmountType(int index) {
            return (m_Response.getRecommendationGroupPriceInfoAmountType(m_RecoIndex, index));
        }

        @Override
        protected int getNumberOfAdditionalAmounts() {
            return (m_Response.getNumberOfRecommendationGroupPriceInfos(m_RecoIndex));
        }
    }

    /**
     * Uses the ticket fare details
     * 
     *
     */
    public static class RecPaxFiller extends ConvertedCashFiller {
        /**
         * Selects which ticket of the recommendation the fare details are read from.
         */
        private final int m_TicketIndex;

        public RecPaxFiller(FareDrivenResponse resp, int recIndex, int ticketIndex) {
            super(resp, recIndex);
            m_TicketIndex = ticketIndex;
        }

        @Override
        protected double getAmount(int index) {
        	Double amount = m_Response.getTicketFareDetailsAmount(m_RecoIndex, m_TicketIndex, index);
            if (amount != null) {
				return amount.doubleValue();
            } else {
				return -1;
			}
        }

        @Override
        protected String getAmountType(int index) {
            return (m_Response.getTicketFareDetailsAmountType(m_RecoIndex, m_TicketIndex, index));
        }

        @Override
        protected int getNumberOfAdditionalAmounts() {
            return (m_Response.getNumberOfTicketFareDetails(m_RecoIndex, m_TicketIndex));
        }
    }

    /**
     * Uses the recommendation requested segment fare information
     *
     */
    public static class RequestedSegmentRecFiller extends ConvertedCashFiller {
        /**
         * Selects the requested segment inside the recommendation.
         */
        private final int m_RequestedSegmentIdx;

        public RequestedSegmentRecFiller(FareDrivenResponse resp, int recIndex,
                                         int reqSegmentIndex) {
            super(resp, recIndex);
            m_RequestedSegmentIdx = reqSegmentIndex;
        }

        @Override
        protected double getAmount(int index) {
        	Double amount = m_Response.getRecommendationRequestedSegmentAmount(m_RecoIndex, m_RequestedSegmentIdx, index);
            if (amount != null) {
				return amount.doubleValue();
            } else {
				return -1;
			}
        }

        @Override
        protected String getAmountType(int index) {
            return (m_Response.getRecommendationRequestedSegmentAmountType(m_RecoIndex, m_RequestedSegmentIdx, index));
        }

        @Override
        protected int getNumberOfAdditionalAmounts() {
            return (m_Response.getNumberOfRecommendationRequestedSegmentFareInformation(
                    m_RecoIndex, m_RequestedSegmentIdx));
        }
    }

    /**
     * Uses the recommendation requested segment passenger fare information
     * 
     *
     */
    public static class RequestedSegmentPaxRecFiller extends ConvertedCashFiller {
        private final int m_RequestedSegmentIdx;
        private final int m_TicketIndex;

        /**
         * The ticket index comes before the segment index, matching the order the response lookups
         * use; both are ints, so swapped arguments would still compile.
         */
        public RequestedSegmentPaxRecFiller(FareDrivenResponse resp, int recIndex,
                                            int ticketIndex, int reqSegmentIndex) {
            super(resp, recIndex);
            m_RequestedSegmentIdx = reqSegmentIndex;
            m_TicketIndex = ticketIndex;
        }

        @Override
        protected double getAmount(int index) {
        	Double amount = m_Response.getRecommendationRequestedSegmentPaxAmount(m_RecoIndex, m_TicketIndex, m_RequestedSegmentIdx, index);
            if (amount != null) {
				return amount.doubleValue();
            } else {
				return -1;
			}
        }

        @Override
        protected String getAmountType(int index) {
            return (m_Response.getRecommendationRequestedSegmentPaxAmountType(m_RecoIndex, m_TicketIndex, m_RequestedSegmentIdx, index));
        }

        @Override
        protected int getNumberOfAdditionalAmounts() {
            return (m_Response.getNumberOfRecommendationRequestedSegmentPaxFareInformation(m_RecoIndex, m_TicketIndex, m_RequestedSegmentIdx));
        }
    }
}
