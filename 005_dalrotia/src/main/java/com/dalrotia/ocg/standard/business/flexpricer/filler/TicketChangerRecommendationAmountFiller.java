/*
 * Fills the prices of one ticket-changer recommendation, chosen by m_recoIndex, into m_amount and
 * its balances. buildMainAmountAndTax runs the parent build, gives m_amount the reissue currency,
 * then builds m_issueAmount from the parent class's own amount and tax hooks, which it reaches
 * through super; the overrides here read the grand total reissue amount and new tax instead.
 * buildAmountBalance then attaches rebook, refund, total collect and penalty values to m_amount.
 * It also nets the penalty, stored as the rebook fee, out of the main amount, the rebook balance
 * and a derived collect balance. Missing numbers are held as -1 and missing taxes as null; the
 * per-value response getters are protected hooks that a subclass can redirect.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.TicketChangerResponse;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketChangerBalance;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

public class TicketChangerRecommendationAmountFiller extends FlexPricerRecommendationAmountFiller {

    //The Amount for Reissue after Ticket Changer
    protected Amount m_issueAmount = null;

    /**
     * recoIndex is stored by the parent as m_recoIndex and picks the recommendation in every
     * response lookup of this class.
     */
    public TicketChangerRecommendationAmountFiller(final int recoIndex) {
        super(recoIndex);
    }

    @Override
    protected Amount buildMainAmountAndTax(
            final FlexPricerContext flexPricerContext,
            final FareDrivenResponse flexPricerResponse,
            final FlexPricerRequest flexPricerRequest,
            final Amount parentEntity) {
        // The parent's return value is dropped; m_amount is what this method hands back.
        super.buildMainAmountAndTax(flexPricerContext, flexPricerResponse, flexPricerRequest, parentEntity);
        // Runs after the parent build so that the reissue currency is the one m_amount ends with;
        // the cast requires the response to be a TicketChangerResponse.
        this.assignMainCurrencies(flexPricerContext, (TicketChangerResponse) flexPricerResponse, flexPricerRequest, parentEntity);
        // Comes last and leaves m_amount alone; it only fills m_issueAmount.
        this.buildMainIssueAmountAndTax(flexPricerResponse, flexPricerRequest, parentEntity);
        return m_amount;
    }
    
    /**
     * Reads amount and tax through the wrapper methods below, which call the parent's versions of
     * the hooks this class overrides, and stores the result in m_issueAmount.
     */
    protected Amount buildMainIssueAmountAndTax(
            final FareDrivenResponse flexPricerResponse,
            final CommonFareDrivenRequest flexPricerRequest,
            final Amount parentEntity) {
        
        Double amount = null;
        Double tax = null;
        
        // Example: if the parent's amount hook yields -1, generalGetAmount receives a null amount
        // rather than -1.
        if (hasMainIssueAmount(flexPricerResponse, parentEntity)) {
            amount = new Double(getMainIssueAmount(flexPricerResponse, parentEntity));
            if (amount.doubleValue() == -1) {
                // -1 marks a missing amount
                amount = null;
            }
        }
        
        if (hasMainIssueTax(flexPricerResponse, parentEntity)) {
            tax = getMainIssueTax(flexPricerResponse, parentEntity);
        }
        
        // Either value may still be null here and is passed on as it is.
        m_issueAmount = generalGetAmount(flexPricerRequest, amount, tax);
        
        return m_issueAmount;
    }

    @Override
    protected double getMainAmount(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
        final Double reissueAmount = ((TicketChangerResponse) flexPricerResponse).getRecomendationPriceInfoGrandTotalReissueAmount(m_recoIndex);
        if (null != reissueAmount) {
            return reissueAmount.doubleValue();
        }
        return -1;
        
    }

    @Override
    protected Double getMainTax(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
        // New tax amount of the recommendation; may be null.
        return ((TicketChangerResponse) flexPricerResponse).getRecomendationPriceInfoNewTaxAmount(m_recoIndex);
    }

    /**
     * Always true, here and for the tax, so absence is shown by the value itself: -1 for the
     * amount, null for the tax.
     */
    @Override
    protected boolean hasMainAmount(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
        return true;
    }

    @Override
    protected boolean hasMainTax(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
        return true;
    }

    /**
     * These four wrappers call the parent's versions of the overridden hooks, so the issue amount
     * follows the parent's rules and not this class's reissue fields.
     */
    private boolean hasMainIssueAmount(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
        return super.hasMainAmount(flexPricerResponse, parentEntity);
    }

    protected boolean hasMainIssueTax(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
        return super.hasMainTax(flexPricerResponse, parentEntity);
    }

    protected double getMainIssueAmount(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
        return super.getMainAmount(flexPricerResponse, parentEntity);
    }

    protected Double getMainIssueTax(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
        return super.getMainTax(flexPricerResponse, parentEntity);
    }

    /**
     * Does nothing unless m_amount exists. The four builds must come first, because
     * buildPenaltyBalance is what stores the rebook fee that is read right after, and
     * buildRebookBalance sets the balance that is then reduced.
     */
    @Override
    protected Amount buildAmountBalance(
            final FlexPricerContext flexPricerContext,
            final FareDrivenResponse flexPricerResponse,
            final FlexPricerRequest flexPricerRequest,
            final Amount amount) {
        if (m_amount != null) {
            final TicketChangerResponse tcResponse = (TicketChangerResponse) flexPricerResponse;
            this.buildRebookBalance(flexPricerContext, tcResponse, amount);
            this.buildRefundBalance(flexPricerContext, tcResponse, amount);
            this.buildTotalAdditionalCollectBalance(flexPricerContext, tcResponse, amount);
            this.buildPenaltyBalance(flexPricerContext, tcResponse, amount, flexPricerRequest);

            // Stays 0 when there is no positive fee, so the collect balance below then equals the
            // total collect balance.
            float rebookFee = 0;

            // A missing penalty is stored with amount -1 and so fails this test. Example: fee 50
            // turns a main amount of 400 into 350 and a rebook balance of 120 into 70.
            if (m_amount.getRebookFee() != null && m_amount.getRebookFee().getAmount() > 0) {
                rebookFee = m_amount.getRebookFee().getAmount();
                this.setAmountConsideringRebookFee(rebookFee);
                final TicketChangerBalance rebookBalance = (TicketChangerBalance) m_amount.getRebookBalance();
                if (rebookBalance != null) {
                    rebookBalance.setAmount(rebookBalance.getAmount() - rebookFee);
                }
            }

            // Example: total collect 150 and fee 50 give a new collect balance of 100; without a
            // total collect balance no collect balance is set here.
            final TicketChangerBalance totalCollectBalance = (TicketChangerBalance) m_amount.getTotalCollectBalance();
            if (totalCollectBalance != null) {
                final TicketChangerBalance collectBalance = new TicketChangerBalance();
                collectBalance.setAmount(totalCollectBalance.getAmount() - rebookFee);
                m_amount.setCollectBalance(collectBalance);
            }
        }
        return m_amount;
    }
    
    /**
     * Subtracts the rebook fee from the main amount. The amount is only
     * updated if the result stays positive.
     * 
     * @param rebookFee float
     */
    protected void setAmountConsideringRebookFee(final float rebookFee) {
        // Example: amount 30 and fee 50 give -20, so the amount stays 30; a result of exactly 0 is
        // also not stored.
        final float newAmount = m_amount.getAmount() - rebookFee;
        if (newAmount > 0) {
            m_amount.setAmount(newAmount);
        }    
    }

    protected GlobalBalance buildRebookBalance(
            final FlexPricerContext flexPricerContext,
            final TicketChangerResponse tcResponse,
            final Amount parentEntity) {
        // Uses the difference amount, tax difference and difference currency; m_amount's rebook
        // balance is set even when the result is null.
        final GlobalBalance rebookBalance = generalBuildBalance(getRebookBalanceAmount(tcResponse, parentEntity),
                getRebookBalanceTax(tcResponse, parentEntity), getRebookBalanceCurrency(tcResponse, parentEntity),
                flexPricerContext);

        m_amount.setRebookBalance(rebookBalance);

        return rebookBalance;
    }

    protected GlobalBalance buildRefundBalance(
            final FlexPricerContext flexPricerContext,
            final TicketChangerResponse tcResponse,
            final Amount parentEntity) {
        // Refund uses the MCO residual; its tax hook returns null, so this balance exists only
        // when the residual amount does.
        final GlobalBalance rebookBalance = generalBuildBalance(getRefundBalanceAmount(tcResponse, parentEntity),
                getRefundBalanceTax(tcResponse, parentEntity), getRefundBalanceCurrency(tcResponse, parentEntity),
                flexPricerContext);

        m_amount.setRefundBalance(rebookBalance);

        return rebookBalance;
    }

    protected GlobalBalance buildTotalAdditionalCollectBalance(
            final FlexPricerContext flexPricerContext,
            final TicketChangerResponse tcResponse,
            final Amount parentEntity) {
        // Tax hook returns null, so the total collect balance exists only when the additional
        // collection amount does.
        final GlobalBalance totalAdditionalCollectBalance = generalBuildBalance(getTotalAdditionalCollectBalanceAmount(tcResponse,
                parentEntity), getTotalAdditionalCollectBalanceTax(tcResponse, parentEntity),
                getTotalAdditionalCollectBalanceCurrency(tcResponse, parentEntity),
                flexPricerContext);

        m_amount.setTotalCollectBalance(totalAdditionalCollectBalance);

        return totalAdditionalCollectBalance;
    }

    /**
     * Builds the penalty as a full Amount and stores it as m_amount's rebook fee, which
     * buildAmountBalance reads next; the GlobalBalance it returns is always null.
     */
    protected GlobalBalance buildPenaltyBalance(
            final FlexPricerContext flexPricerContext,
            final TicketChangerResponse tcResponse,
            final Amount parentEntity,
            final CommonFareDrivenRequest flexPricerRequest) {
        final Double penalty = getPenaltyAmount(tcResponse, parentEntity);

        Amount penaltyAmount = null;
        // With no penalty a zero amount is built and then marked -1 as missing.
        if (null == penalty) {
            penaltyAmount = generalGetAmount(flexPricerRequest, new Double(0), new Double(0));
            penaltyAmount.setAmount(-1);
        } else {
            penaltyAmount = generalGetAmount(flexPricerRequest, penalty, new Double(0));
        }

        // The penalty's tax is always marked -1 as missing.
        penaltyAmount.setTax(-1);

        final DecodeCache decodeCache = flexPricerContext.getDecodeCache();
        // Resolved through the decode cache when the context has one, else wrapped as a bare code.
        if (decodeCache != null) {
            penaltyAmount.setCurrencyAttribute(decodeCache.getCurrency(getPenaltyBalanceCurrency(tcResponse, parentEntity)));            
        } else {
            penaltyAmount.setCurrencyAttribute(new CodeDescriptor(getPenaltyBalanceCurrency(tcResponse, parentEntity)));
        }

        // Sum and max penalty are copied only when present; otherwise those fields stay as
        // generalGetAmount left them.
        final Double sumPenalty = getSumPenaltyAmount(tcResponse, parentEntity);
        if (null != sumPenalty) {
            penaltyAmount.setSumPenalty(sumPenalty.doubleValue());            
        }

        final Double maxPenalty = getMaxPenaltyAmount(tcResponse, parentEntity);
        if (null != maxPenalty) {
            penaltyAmount.setMaxPenalty(maxPenalty.doubleValue());            
        }
        
        m_amount.setRebookFee(penaltyAmount);

        return null;
    }

    /**
     * Returns null only when amount and tax are both missing; otherwise a TicketChangerBalance
     * where a missing amount and retained fee are -1 and a missing tax and retained amount are
     * null.
     */
    protected static GlobalBalance generalBuildBalance(
            final Double amount,
            final Double tax,
            final String currency,
            final FlexPricerContext flexPricerContext) {
        if (null == amount && null == tax) {
            return null;
        }

        final TicketChangerBalance balance = new TicketChangerBalance();

        //Initialize the balance
        balance.setAmount(-1);
        balance.setTax(null);
        balance.setRetainedAmount(null);
        balance.setRetainedFee(-1);

        // Doubles are narrowed to float. Example: amount null and tax 12.5 give a balance with
        // amount -1 and tax 12.5.
        if (amount != null) {
            balance.setAmount(amount.floatValue());
        }

        if (tax != null) {
            balance.setTax(new Float(tax.floatValue()));
        }

        // With no currency code the balance gets no currency attribute.
        if (currency != null) {
            final DecodeCache decodeCache = flexPricerContext.getDecodeCache();
            if (decodeCache != null) {
                balance.setCurrencyAttribute(decodeCache.getCurrency(currency));            
            } else {
                balance.setCurrencyAttribute(new CodeDescriptor(currency));
            }
        }

        return balance;
    }

    /**
     * Each getter from here reads one field of the recommendation at m_recoIndex and may return
     * null when the response lacks it.
     */
    protected Double getRebookBalanceAmount(final TicketChangerResponse tcResponse, final Amount parentEntity) {
        return tcResponse.getRecomendationPriceInfoGrandTotalDifferenceAmount(m_recoIndex);
    }

    protected Double getRebookBalanceTax(final TicketChangerResponse tcResponse, final Amount parentEntity) {
        return tcResponse.getRecomendationPriceInfoTotalTaxDifferenceAmount(m_recoIndex);
    }

    protected Double getRefundBalanceAmount(final TicketChangerResponse tcResponse, final Amount parentEntity) {
        return tcResponse.getRecomendationPriceInfoMCOResidualAmount(m_recoIndex);
    }

    /**
     * No tax is read for the refund or total collect balance.
     */
    protected Double getRefundBalanceTax(final TicketChangerResponse tcResponse, final Amount parentEntity) {
        return null;
    }

    protected Double getTotalAdditionalCollectBalanceAmount(final TicketChangerResponse tcResponse, final Amount parentEntity) {
        return tcResponse.getRecomendationPriceInfoTotalAdditionalCollectionAmount(m_recoIndex);
    }

    protected Double getTotalAdditionalCollectBalanceTax(final TicketChangerResponse tcResponse, final Amount parentEntity) {
        return null;
    }

    protected Double getFuelSurchargeAmount(final TicketChangerResponse tcResponse, final Amount parentEntity) {
        return tcResponse.getRecomendationPriceInfoFuelSurchargeAmount(m_recoIndex);
    }

    protected Double getPenaltyAmount(final TicketChangerResponse tcResponse, final Amount parentEntity) {
        return tcResponse.getRecomendationPriceInfoPenaltyAmount(m_recoIndex);
    }

    protected Double getSumPenaltyAmount(final TicketChangerResponse tcResponse, final Amount parentEntity) {
        return tcResponse.getRecomendationPriceInfoSumPenaltyAmount(m_recoIndex);
    }

    protected Double getMaxPenaltyAmount(final TicketChangerResponse tcResponse, final Amount parentEntity) {
        return tcResponse.getRecomendationPriceInfoMaxPenaltyAmount(m_recoIndex);
    }

    /**
     * Null before buildMainAmountAndTax has run.
     */
    public Amount getIssueAmount() {
        return m_issueAmount;
    }

    public void setIssueAmount(final Amount amount) {
        m_issueAmount = amount;
    }
    /**
     * Assigns the main currency to the amount.
     */
    protected void assignMainCurrencies(
            final FlexPricerContext flexPricerContext,
            final TicketChangerResponse flexPricerResponse, 
            final CommonFareDrivenRequest flexPricerRequest,
            final Amount parentEntity) {

        // Leaves m_amount's currency as it is when m_amount is null or the response has no reissue
        // currency.
        if (m_amount != null) {
        	final String mainCurrency = this.getMainAmountCurrency(flexPricerResponse, parentEntity);
        	if (mainCurrency != null) {
	            final DecodeCache decodeCache = flexPricerContext.getDecodeCache();
	            if (decodeCache != null) {
	                m_amount.setCurrencyAttribute(decodeCache.getCurrency(mainCurrency));            
	            } else {
	                m_amount.setCurrencyAttribute(new CodeDescriptor(mainCurrency));
	            }
        	}
        }
    }
    
    /**
     * Each currency getter reads the code that goes with the amount of the same balance in the
     * same recommendation.
     */
    protected String getMainAmountCurrency(final TicketChangerResponse flexPricerResponse, final Amount parentEntity) {
        return flexPricerResponse.getRecomendationPriceInfoGrandTotalReissueCurrency(m_recoIndex);
    }
	protected String getRebookBalanceCurrency(final TicketChangerResponse flexPricerResponse, final Amount parentEntity) {
        return flexPricerResponse.getRecomendationPriceInfoGrandTotalDifferenceCurrency(m_recoIndex);
    }
    protected String getRefundBalanceCurrency(final TicketChangerResponse flexPricerResponse, final Amount parentEntity) {
        return flexPricerResponse.getRecomendationPriceInfoMCOResidualCurrency(m_recoIndex);
    }
    protected String getTotalAdditionalCollectBalanceCurrency(final TicketChangerResponse flexPricerResponse, final Amount parentEntity) {
        return flexPricerResponse.getRecomendationPriceInfoTotalAdditionalCollectionCurrency(m_recoIndex);
    }
    protected String getPenaltyBalanceCurrency(final TicketChangerResponse flexPricerResponse, final Amount parentEntity) {
        return flexPricerResponse.getRecomendationPriceInfoPenaltyCurrency(m_recoIndex);
    }
}
