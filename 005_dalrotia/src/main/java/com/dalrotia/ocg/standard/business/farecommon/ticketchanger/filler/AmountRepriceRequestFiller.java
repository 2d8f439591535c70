/*
 * Fills an Amount entity from a price or repricing response. Plain price responses go to the
 * parent filler. Repricing responses are read through three helper fillers owned by one shared
 * instance. They fill the collect, total-collect, refund, rebook and grand-total balances, the
 * rebook and no-show fees, and the award-miles figures for the current traveller. When the
 * repricing response has a miles-and-cash part at index 0, a new Miles object holding
 * converted-cash figures is then passed to the Amount. Use of the balance filler goes through a
 * synchronized method, because its read mode is switched before each call.
 */
package com.dalrotia.ocg.standard.business.farecommon.ticketchanger.filler;

import com.dalrotia.ocg.objectmodel.common.pricing.RepricingAwardInfo;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.MilesAndCashTripResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepricingMilesAndCashTripResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.AmountPriceRequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.access.PriceItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.RebookTripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.RepricingItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.ConvertedMiles;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;

/**
 * Specializes AmountPriceRequestFiller for Repricing
 */
public class AmountRepriceRequestFiller extends AmountPriceRequestFiller {

    /**
     * Created eagerly and returned by getInstanceOf; the private constructor makes it the only
     * instance, so every caller shares it and its helper fillers.
     */
    private static final AmountRepriceRequestFiller m_instance = new AmountRepriceRequestFiller();

    /**
     * This will be call to get the instance of this class
     * 
     * @return AmountRepriceRequestFiller
     */
    public static AmountRepriceRequestFiller getInstanceOf() {
        return m_instance;
    }

    /**
     * Helper fillers built once in the constructor and reused by every call on the singleton; the
     * balance filler keeps a read mode that each use sets first.
     */
    private GlobalBalanceInformativeRepricingRequestFiller m_balanceFiller = null;
    private RebookFeeInformativeRepricingRequestFiller m_rebookFeeFiller = null;
    private NoShowFeeInfoRepricingRequestFiller m_noShowFeeFiller = null;

    private AmountRepriceRequestFiller() {
        m_balanceFiller = new GlobalBalanceInformativeRepricingRequestFiller();
        m_rebookFeeFiller = new RebookFeeInformativeRepricingRequestFiller();
        m_noShowFeeFiller = new NoShowFeeInfoRepricingRequestFiller();
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.filler.AmountPriceRequestFiller#updateFromResponseImpl(com.dalrotia.ocg.standard.business.fare.FareContext,
     *      com.dalrotia.ocg.standard.access.Response,
     *      com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
     */
    @Override
    public void updateFromResponseImpl(FareContext ctxt, Response response, Entity entity) throws FareBaseException {
        // A response of neither type falls through both branches, so the entity is left unchanged
        // and no error is raised.
        if (response instanceof PriceItineraryTripResponse) {
            super.updateFromResponseImpl(ctxt, response, entity);
        } else if (response instanceof RepricingItineraryTripResponse) {
            RepricingItineraryTripResponse ticketChangerResponse = (RepricingItineraryTripResponse) response;

            // A repricing response must come with an Amount entity; any other entity fails with a
            // technical exception, code -1.
            if (!(entity instanceof Amount)) {
                throw new FareTechnicalException(Integer.valueOf(-1), "Invalid class cast. ");
            }
            Amount amount = (Amount) entity;
            this.updateTicketChangerAmounts(ctxt, ticketChangerResponse, amount);

            // Only the miles-and-cash part at index 0 is consulted; when it is null the miles step
            // is skipped and any award miles set by the balance step stay on the Amount.
            RepricingMilesAndCashTripResponse milesAndCashTripResponse = ticketChangerResponse.getMilesAndCashTripResponse(0);
            if (milesAndCashTripResponse != null) {
                // Runs after the balance step, so its fresh Miles object is the last one passed to
                // amount.setMiles.
                updateTicketChangerMilesAndCashAmounts(ticketChangerResponse, amount, milesAndCashTripResponse);
            }
        }
    }

    /**
     * Synchronized on the singleton, so two requests cannot interleave the mode switches and reads
     * on the shared balance filler.
     */
    private synchronized void updateTicketChangerAmounts(FareContext ctxt, RepricingItineraryTripResponse ticketChangerResponse, Amount amount)
            throws FareBaseException {
        this.updateTicketChangerBalances(ctxt, ticketChangerResponse, m_balanceFiller, m_rebookFeeFiller, m_noShowFeeFiller, amount);
    }

    private void updateTicketChangerBalances(FareContext ctxt, RebookTripListResponse ticketChangerResponse,
            GlobalBalanceInformativeRepricingRequestFiller balanceFiller, RebookFeeInformativeRepricingRequestFiller rebookFeeFiller,
            NoShowFeeInfoRepricingRequestFiller noShowFeeFiller, Amount amount) throws FareBaseException {
        // Each balance is read into a new GlobalBalance right after its read mode is chosen;
        // skipping the setter would read with whatever mode the previous call left.
        GlobalBalance balance = new GlobalBalance();
        balanceFiller.setReadCollect();
        balanceFiller.updateFromResponse(ctxt, ticketChangerResponse, balance);
        amount.setCollectBalance(balance);

        balance = new GlobalBalance();
        balanceFiller.setReadTotalCollect();
        balanceFiller.updateFromResponse(ctxt, ticketChangerResponse, balance);
        amount.setTotalCollectBalance(balance);

        balance = new GlobalBalance();
        balanceFiller.setReadRefund();
        balanceFiller.updateFromResponse(ctxt, ticketChangerResponse, balance);
        amount.setRefundBalance(balance);

        // The rebook and no-show fees are read by their own fillers into fresh Amount objects,
        // without any mode switch.
        Amount amountToBeSet = new Amount();
        rebookFeeFiller.updateFromResponse(ctxt, ticketChangerResponse, amountToBeSet);
        amount.setRebookFee(amountToBeSet);

        amountToBeSet = new Amount();
        noShowFeeFiller.updateFromResponse(ctxt, ticketChangerResponse, amountToBeSet);
        amount.setNoShowFee(amountToBeSet);

        balance = new GlobalBalance();
        balanceFiller.setReadBalance();
        balanceFiller.updateFromResponse(ctxt, ticketChangerResponse, balance);
        amount.setRebookBalance(balance);

        // The grand total is read last with its own mode, after the fees and the rebook balance.
        GlobalBalance grandTotal = new GlobalBalance();
        balanceFiller.setReadGrandTotal();
        balanceFiller.updateFromResponse(ctxt, ticketChangerResponse, grandTotal);
        amount.setGrandTotal(grandTotal);

        // The only caller passes a RepricingItineraryTripResponse, so this check holds for every
        // call made here; another RebookTripListResponse type would skip the award information.
        if (ticketChangerResponse instanceof RepricingItineraryTripResponse) {
            RepricingItineraryTripResponse ticketChangerRepriceResponse = (RepricingItineraryTripResponse) ticketChangerResponse;
            RepricingAwardInfo awardInfo = new RepricingAwardInfo();
            // All six award figures are read at the current traveller index of the response.
            int travellerIndex = ticketChangerRepriceResponse.getCurrentTravellerIndex();
            awardInfo.setMilesBalance(ticketChangerRepriceResponse.getMilesBalance(travellerIndex));
            awardInfo.setMilesFare(ticketChangerRepriceResponse.getMilesAmount(travellerIndex));
            awardInfo.setMilesPenalty(ticketChangerRepriceResponse.getMilesPenalty(travellerIndex));
            awardInfo.setOldMilesFare(ticketChangerRepriceResponse.getOldMilesFare(travellerIndex));
            awardInfo.setOldTotalMiles(ticketChangerRepriceResponse.getOldTotalMiles(travellerIndex));
            awardInfo.setMilesUpgrade(ticketChangerRepriceResponse.getMilesForUpgrade(travellerIndex));
            Miles miles;
            // An existing Miles is reused so its other data are kept; otherwise a new one is
            // started.
            if (amount.getMiles() == null) {
                miles = new Miles();
            } else {
                miles = amount.getMiles();
            }
            miles.getAwardMiles().setRepricingAwardInfo(awardInfo);

            // A new Miles is attached only when the award information holds a non-default value,
            // but an existing Miles has already had the award information written into it on the
            // line above, defaults or not.
            if (!MilesHelper.hasOnlyDefaultRepricingAwardValues(miles)) {
                amount.setMiles(miles);
            }
        }

    }

    private void updateTicketChangerMilesAndCashAmounts(RepricingItineraryTripResponse ticketChangerResponse, Amount amount,
            RepricingMilesAndCashTripResponse milesAndCashTripResponse) {
        // The same traveller index selects the reissue amounts and also indexes each value inside
        // them.
        int ticketImageIndex = ticketChangerResponse.getCurrentTravellerIndex();
        Miles milesCost = new Miles();
        ConvertedMiles convertedMiles = milesCost.getConvertedMiles();

        MilesAndCashTripResponse mRes = milesAndCashTripResponse.getReIssueAmounts(ticketImageIndex);
        MilesOption m = new MilesOption();

        // Each optional figure is copied only when the response gives a non-null value, so unset
        // fields keep the defaults of the new objects.
        if (mRes.getConvertedAmountInPoints(ticketImageIndex) != null) {
            m.setQuantity(mRes.getConvertedAmountInPoints(ticketImageIndex));
        }

        // With no ConvertedMiles object nothing is copied and the Amount's miles stay as they
        // were.
        if (convertedMiles != null) {
            convertedMiles.setConvertedCashMiles(m);
            if (mRes.getConvertedAmountInCash(ticketImageIndex) != null) {
                convertedMiles.setConvertedCashAmount(mRes.getConvertedAmountInCash(ticketImageIndex));
            }
            if (mRes.getNonConvertedAmount(ticketImageIndex) != null) {
                convertedMiles.setNonConvertedCashAmount(mRes.getNonConvertedAmount(ticketImageIndex));
            }
            if (mRes.getNonConvertedAmountWithoutTaxes(ticketImageIndex) != null) {
                convertedMiles.setNonConvertedAmountWithoutTaxes(mRes.getNonConvertedAmountWithoutTaxes(ticketImageIndex));
            }
            if (mRes.getNonConvertedTotalTaxes(ticketImageIndex) != null) {
                convertedMiles.setNonConvertedTaxesAmount(mRes.getNonConvertedTotalTaxes(ticketImageIndex));
            }
            amount.setMiles(milesCost);
        }
    }
}
