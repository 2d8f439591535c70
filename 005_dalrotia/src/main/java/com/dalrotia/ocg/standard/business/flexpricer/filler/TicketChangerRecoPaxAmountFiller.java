package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.TicketChangerResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.AdditionalAmount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketChangerBalance;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.filler.milesandcash.ConvertedCashFiller;

import java.math.BigDecimal;

/**
 * This class get information from Amadeus DIPShop AirFlexiPricer
 * XFP_ProcessFareChangericer and inject it into CM_FlexPricePanelRS.
 * 
 */
public class TicketChangerRecoPaxAmountFiller extends TicketChangerRecommendationAmountFiller {
    /**
     * Passenger index.
     */
    protected int m_paxIndex = 0;

    /**
     * @param recoIndex
     *            The reco index
     * @param paxIndex
     *            The pax index
     */
    public TicketChangerRecoPaxAmountFiller(int recoIndex, int paxIndex) {
        // Call the super class constructor
        super(recoIndex);

        // Save the pax index
        m_paxIndex = paxIndex;
    }

    /** {@inheritDoc} */
    @Override
    protected Amount buildAmountBalance(FlexPricerContext flexPricerContext,
            FareDrivenResponse flexPricerResponse,
            FlexPricerRequest flexPricerRequest, Amount parentEntity) {
        // The four balances are built only when a main amount exists. If m_amount is null, every
        // later step is skipped and null is returned.
        if (m_amount != null) {
            // Let's get the response as a Ticket Changer response.
            TicketChangerResponse tcResponse = (TicketChangerResponse) flexPricerResponse;

            // filling the rebook balance
            buildRebookBalance(flexPricerContext, tcResponse, parentEntity);

            // filling the refund balance
            buildRefundBalance(flexPricerContext, tcResponse, parentEntity);

            // filling the total additional collect balance
            buildTotalAdditionalCollectBalance(flexPricerContext, tcResponse, parentEntity);

            // filling the penalty balance
            buildPenaltyBalance(flexPricerContext, tcResponse, parentEntity, flexPricerRequest);
        }

        // Remove the rebook fee from Rebook Balance & Collect Balance
        float rebookFee = 0;
        // The fee is subtracted only when it is positive. A missing, zero or negative fee leaves
        // rebookFee at 0, so the collect balance then equals the total collect balance.
        if (m_amount != null
                && m_amount.getRebookFee() != null
                && m_amount.getRebookFee().getAmount() > 0) {
            rebookFee = m_amount.getRebookFee().getAmount();

            // update rebook balance
            TicketChangerBalance rebookBalance = (TicketChangerBalance) m_amount.getRebookBalance();
            // The rebook balance is changed in place and must be a TicketChangerBalance. For
            // example, 150 minus a fee of 20 stores 130.
            if (rebookBalance != null) {
                rebookBalance.setAmount(rebookBalance.getAmount() - rebookFee);
            }
        }

        // update collect balance
        if (m_amount != null) {
            TicketChangerBalance totalCollectBalance = (TicketChangerBalance) m_amount.getTotalCollectBalance();
            if (totalCollectBalance != null) {
                // A new balance object is created, so the total collect balance keeps its full
                // value. Only the amount is set on the copy: total 120 and fee 20 give a collect
                // balance of 100.
                TicketChangerBalance collectBalance = new TicketChangerBalance();
                collectBalance.setAmount(totalCollectBalance.getAmount() - rebookFee);

                m_amount.setCollectBalance(collectBalance);
            }
        }

        // This can be null when no main amount was built.
        return m_amount;
    }

    /** {@inheritDoc} */
    @Override
    protected Double getPenaltyAmount(TicketChangerResponse tcResponse, Amount parentEntity) {
        // The penalty figures are per passenger across the whole recommendation and carry no
        // segment index.
        return tcResponse.getTicketPaxPenaltyAmount(m_recoIndex, m_paxIndex);
    }
    
    /** {@inheritDoc} */
    @Override
    protected Double getSumPenaltyAmount(TicketChangerResponse tcResponse, Amount parentEntity) {
        return tcResponse.getTicketPaxSumPenaltyAmount(m_recoIndex, m_paxIndex);
    }

    /**
     * This function builds the miles and cash information.
     * 
     * @param flexPricerContext
     *            the context.
     * @param flexPricerResponse
     *            AirFlexPricer response
     * @param flexPricerRequest
     *            the request done to AirFlexPricer
     * @param entity
     *            the current miles and cash information
     */
    @Override
    protected void buildMilesAndCash(FlexPricerContext flexPricerContext,
            FareDrivenResponse flexPricerResponse,
            CommonFareDrivenRequest flexPricerRequest, Amount entity) {
        // Converted Cash
        ConvertedCashFiller cmd = new ConvertedCashFiller.RecPaxFiller(
                flexPricerResponse, // response
                m_recoIndex, // Reco index
                m_paxIndex); // Pax index
        // Add it to the entity
        m_amount.setMiles(cmd.createMiles());
    }

    /** {@inheritDoc} */
    @Override
    protected Double getMaxPenaltyAmount(TicketChangerResponse tcResponse, Amount parentEntity) {
        return tcResponse.getTicketPaxMaxPenaltyAmount(m_recoIndex, m_paxIndex);
    }

    /** {@inheritDoc} */
    @Override
    protected Double getRebookBalanceAmount(TicketChangerResponse tcResponse, Amount parentEntity) {
        // The rebook balance is the passenger's grand total difference, with its tax taken from
        // the total tax difference.
        return tcResponse.getTicketPaxGrandTotalDifferenceAmount(m_recoIndex, m_paxIndex);
    }

    /** {@inheritDoc} */
    @Override
    protected Double getRebookBalanceTax(TicketChangerResponse tcResponse, Amount parentEntity) {
        return tcResponse.getTicketPaxTotalTaxDifferenceAmount(m_recoIndex, m_paxIndex);
    }

    /** {@inheritDoc} */
    @Override
    protected Double getTotalAdditionalCollectBalanceAmount(TicketChangerResponse tcResponse,
            Amount parentEntity) {
        // This uses the same response value as getCollectBalanceAmount.
        return tcResponse.getTicketPaxTotalAdditionalCollectionAmount(m_recoIndex, m_paxIndex);
    }

    /** {@inheritDoc} */
    @Override
    protected Double getTotalAdditionalCollectBalanceTax(TicketChangerResponse tcResponse, Amount parentEntity) {
        // The total additional collect balance has no tax, so null is returned.
        return null;
    }

    /** {@inheritDoc} */
    @Override
    protected Double getRefundBalanceAmount(TicketChangerResponse tcResponse,
            Amount parentEntity) {
        return tcResponse.getTicketPaxMCOResidualAmount(m_recoIndex, m_paxIndex);
    }

    /** {@inheritDoc} */
    @Override
    protected Double getRefundBalanceTax(TicketChangerResponse tcResponse,
            Amount parentEntity) {
        // The refund balance has no tax, so null is returned.
        return null;
    }

    /**
     * @param tcResponse
     *            the ticket changer response
     * @param parentEntity
     *            the parent amount
     * @return the collect balance amount of the passenger
     */
    protected Double getCollectBalanceAmount(TicketChangerResponse tcResponse,
            Amount parentEntity) {
        return tcResponse.getTicketPaxTotalAdditionalCollectionAmount(m_recoIndex, m_paxIndex);
    }

    /**
     * @param tcResponse
     *            the ticket changer response
     * @param parentEntity
     *            the parent amount
     * @return always a negative value
     */
    protected double getCollectBalanceTax(TicketChangerResponse tcResponse,
            Amount parentEntity) {
        //Seem to be nothing here
        return -1;
    }

    /** {@inheritDoc} */
    @Override
    protected double getMainAmount(FareDrivenResponse flexPricerResponse, Amount parentEntity) {
        // The value is normally the grand total reissue amount
        Double mainAmount = ((TicketChangerResponse) flexPricerResponse).getTicketPaxGrandTotalReissueAmount(m_recoIndex, m_paxIndex);
        
        // if the mainAmount was correctly returned, return it.
        if (null != mainAmount && mainAmount > 0) {
            // return the main amount
            return mainAmount;
        }

        // otherwise return the ticket total fare amount
        return flexPricerResponse.getTicketTotalFareAmount(m_recoIndex, m_paxIndex);
    }

    /** {@inheritDoc} */
    @Override
    protected Double getMainTax(FareDrivenResponse flexPricerResponse, Amount parentEntity) {
        // A value of -1 means there is no tax amount
        double value = flexPricerResponse.getTicketTotalTaxAmount(m_recoIndex, m_paxIndex);
        
        // -1 from the response means there is no tax. Any other value, including 0, is returned as
        // the tax.
        if (-1 != value) {
            return new Double(flexPricerResponse.getTicketTotalTaxAmount(m_recoIndex, m_paxIndex));
        }

        return null;// nothing
    }

    /**
     * @param flexPricerResponse
     *            the ticket changer response
     * @param parentEntity
     *            the parent amount
     * @return the collect balance currency of the passenger
     */
    protected String getCollectBalanceCurrency(TicketChangerResponse flexPricerResponse,
            Amount parentEntity) {
        return flexPricerResponse.getTicketPaxTotalAdditionalCollectionCurrency(m_recoIndex, m_paxIndex);
    }

    /** {@inheritDoc} */
    @Override
    protected String getMainAmountCurrency(TicketChangerResponse flexPricerResponse,
            Amount parentEntity) {
        super.getMainAmountCurrency(flexPricerResponse, parentEntity);
        // Only the passenger grand total reissue currency is returned.
        return flexPricerResponse.getTicketPaxGrandTotalReissueCurrency(m_recoIndex, m_paxIndex);
    }

    /** {@inheritDoc} */
    @Override
    protected String getPenaltyBalanceCurrency(TicketChangerResponse flexPricerResponse,
            Amount parentEntity) {
        return flexPricerResponse.getTicketPaxPenaltyCurrency(m_recoIndex, m_paxIndex);
    }

    /** {@inheritDoc} */
    @Override
    protected String getRebookBalanceCurrency(TicketChangerResponse flexPricerResponse,
            Amount parentEntity) {
        return flexPricerResponse.getTicketPaxGrandTotalDifferenceCurrency(m_recoIndex, m_paxIndex);
    }

    /** {@inheritDoc} */
    @Override
    protected String getRefundBalanceCurrency(TicketChangerResponse flexPricerResponse,
            Amount parentEntity) {
        return flexPricerResponse.getTicketPaxMCOResidualCurrency(m_recoIndex, m_paxIndex);
    }

	@Override
	protected Amount buildAdditionalAmount(
			FlexPricerContext flexPricerContext,
			FareDrivenResponse flexPricerResponse,
			CommonFareDrivenRequest flexPricerRequest, Amount entity) {
		
	    // Get the number of the amount details
        final int nbOfMonetaryDetails = flexPricerResponse.getNumberOfTicketFareDetails(m_recoIndex, m_paxIndex);
		// Only details of type "BFA" produce an additional amount, one per matching entry. Two BFA
		// entries therefore add two additional amounts.
		for (int amountIndex = 0; amountIndex < nbOfMonetaryDetails; amountIndex++) {
            // The recommendation monetary detail type
            final String type = flexPricerResponse.getTicketFareDetailsAmountType(m_recoIndex, m_paxIndex, amountIndex);
			
            // Check if the monetary detail is BFA
            if (type != null && "BFA".equals(type)) {
                AdditionalAmount additionalAmount = new AdditionalAmount();
                // Going through String.valueOf keeps the short decimal form of the double. For
                // example, 0.1 becomes exactly 0.1 instead of the long binary expansion that new
                // BigDecimal(0.1) gives.
                BigDecimal nonDiscountedBaseFare = new BigDecimal(String.valueOf(flexPricerResponse.getTicketFareDetailsAmount(m_recoIndex, m_paxIndex, amountIndex)));
                // The tax comes from the main amount already filled, not from the fare detail.
                BigDecimal tax = new BigDecimal(String.valueOf(m_amount.getTax()));
                
                additionalAmount.setAmountWithoutTax(nonDiscountedBaseFare);
                additionalAmount.setTax(tax);
                // The total is the base fare plus the main tax. For example, 250.00 plus 35.50
                // gives 285.50.
                additionalAmount.setAmount(nonDiscountedBaseFare.add(tax));
                additionalAmount.setType(type);
                
                // Add to main amount
                m_amount.addAdditionalAmount(additionalAmount);
            }
		}
		
		return m_amount;
	}

	@Override
	protected Amount buildAdditionalTaxes(
			FlexPricerContext flexPricerContext,
			FareDrivenResponse flexPricerResponse,
			FlexPricerRequest flexPricerRequest, Amount amount) {
        // Fare detail types map to tax codes: U goes to "US", F to "YQ" and Q to "Q". MAC sets the
        // mileage accrual, truncated by intValue so that 1234.9 becomes 1234. Any other type,
        // including null, is ignored.
        if (m_amount != null) {
            // Get the number of the amount details
            final int nbOfMonetaryDetails = flexPricerResponse.getNumberOfTicketFareDetails(m_recoIndex, m_paxIndex);

            // We loop on them
            for (int moneyIdx = 0; moneyIdx < nbOfMonetaryDetails; moneyIdx++) {
                // The recommendation monetary detail type
                final String recommendationMonetaryDetailAmountType = flexPricerResponse.getTicketFareDetailsAmountType(m_recoIndex, m_paxIndex, moneyIdx);

                // Check if the monetary detail AmountType is U, F, Q or MAC
                if ("U".equals(recommendationMonetaryDetailAmountType)) {
                    // Get the tax from Ticket Total and add it to the tax details
                    m_amount.addTaxDetail(new Tax("US",flexPricerResponse.getTicketFareDetailsAmount(m_recoIndex, m_paxIndex, moneyIdx).doubleValue()));
                } else if ("F".equals(recommendationMonetaryDetailAmountType)) {
                    // Get the tax from Ticket Total and add it to the tax details 
                    m_amount.addTaxDetail(new Tax("YQ",flexPricerResponse.getTicketFareDetailsAmount(m_recoIndex, m_paxIndex, moneyIdx).doubleValue()));
                } else if ("Q".equals(recommendationMonetaryDetailAmountType)) {
                    // Get the tax from Ticket Total and add it to the tax details 
                    m_amount.addTaxDetail(new Tax("Q",flexPricerResponse.getTicketFareDetailsAmount(m_recoIndex, m_paxIndex, moneyIdx).doubleValue()));
                } else if ("MAC".equals(recommendationMonetaryDetailAmountType)) {
                    // Mileage
                    m_amount.setMileageAccrualAmount(flexPricerResponse.getTicketFareDetailsAmount(m_recoIndex, m_paxIndex, moneyIdx).intValue());
                }
            }
        }

        return m_amount;
	}
}
