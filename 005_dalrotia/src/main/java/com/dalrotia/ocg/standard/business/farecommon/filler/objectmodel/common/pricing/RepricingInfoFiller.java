/*
 * Builds the repricing summary of a reissued or revalidated ticket from the new and old traveller
 * pricing data. The public TravellerInfo overload does the work in a fixed order. It creates the
 * old proposal by reflection and gives it a PriceDetail built from the old amounts. Then it sets
 * the repricing type, the rebook balance, the monetary reissue amounts, the award info and the
 * miles-and-cash info, each through a private helper. Cash values go through MonetaryAmountFiller
 * with a currency descriptor and the FillContext, and converted miles go through
 * MilesAndCashAmountsFiller. An exception anywhere in that sequence is logged, and whatever was
 * filled so far is returned.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.pricing;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.price.Balance;
import com.dalrotia.ocg.objectmodel.common.price.MilesAndCashAmounts;
import com.dalrotia.ocg.objectmodel.common.price.PriceDetail;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.common.pricing.RepricingAwardInfo;
import com.dalrotia.ocg.objectmodel.common.pricing.RepricingInfo;
import com.dalrotia.ocg.objectmodel.common.pricing.RepricingMilesAndCashInfo;
import com.dalrotia.ocg.objectmodel.common.pricing.RepricingType;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.ConvertedMiles;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.FillContext;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.price.CollectionInfoFiller;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.price.MilesAndCashAmountsFiller;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.price.MonetaryAmountFiller;

import java.math.BigDecimal;

public class RepricingInfoFiller {

	/**
	 * Written to only by the catch block of the TravellerInfo overload, which logs at warn level.
	 */
	private static Logger s_logger = LoggerFactory.getLogger(RepricingInfoFiller.class);
	
    /**
     * Fill in the RepricingInfo from a Trip.
     * 
     * @param p_fillObject
     * @param p_dataSource
     * @param p_classToInstanciate
     * @param p_fillContext
     * @return  RepricingInfo
     */
    public static RepricingInfo fill( RepricingInfo p_fillObject, Trip p_dataSource
    		, Class p_classToInstanciate, FillContext p_fillContext ){

        // allocate new repricing info if null
        if( p_fillObject == null ){
            // Nothing is read from the Trip, so this overload only guarantees a non-null result,
            // reusing the caller's object when one is given.
            p_fillObject = new RepricingInfo();    
        }  
        
        return p_fillObject;
    }
    
    /**
     * Fill in the RepricingInfo from a TravellerInfo.
     * 
     * @param p_fillObject
     * @param p_newDataSource
     * @param p_oldDataSource
     * @param p_classToInstanciate
     * @param p_fillContext
     * @return  RepricingInfo
     */
    public static RepricingInfo fill( RepricingInfo p_fillObject, TravellerInfo p_newDataSource,
                                      TravellerInfo p_oldDataSource, Class p_classToInstanciate, 
    		                          FillContext p_fillContext ){
        
        // Everything, reflection included, runs inside this try. Any failure is logged and the
        // method still returns. Because instantiation happens before allocation, a failing
        // newInstance with a null p_fillObject returns null.
        try{  
        	// Needs a class with an accessible no-argument constructor that is a PricingProposal.
        	// Any other class makes the cast throw, and nothing is filled.
        	PricingProposal pricingProposal = 
        		(PricingProposal)p_classToInstanciate.newInstance();
        	
	        if( p_fillObject == null ){
	            p_fillObject = new RepricingInfo();    
	        }   
	        
	        // A null old traveller yields a null PriceDetail, but the proposal is still attached
	        // as the old proposal.
	        pricingProposal.setPriceDetail(retrieveOldIssuingFareInformation(p_oldDataSource, p_fillContext));
	        p_fillObject.setOldProposal(pricingProposal); 
	               
	        // A null revalidation flag leaves the repricing type null rather than defaulting to
	        // reissue.
	        p_fillObject.setRepricingType(deduceRepricingType(p_newDataSource.getRepriceIsRevalidation()));
	        // getFareBalance reads the rebook balance without a null check, so the new amount must
	        // carry one. If it throws, the steps below are skipped.
	        p_fillObject.setBalance(getFareBalance(p_newDataSource.getAmount(), p_fillContext));
	        
	        // The helper returns the same instance here, because p_fillObject is already non-null
	        // at this point.
	        p_fillObject = getReissueAmounts(p_fillObject, p_newDataSource, p_oldDataSource, p_fillContext);
	        // This may set null, which clears any award info the caller had already placed on the
	        // object.
	        p_fillObject.setAwardRepricingInfo(getReissueMilesAmounts(p_newDataSource.getAmount(), p_fillContext));
	        p_fillObject.setRepricingMilesAndCashInfo(getReissueMilesAndCashAmounts(p_newDataSource.getAmount(), p_fillContext));
	        
        }catch (Exception ex) {
			s_logger.warn("RepricingInfo.fill", ex);
		}
	        
        return p_fillObject;
    }
    
    /**
     * Returns the source's award info object itself, not a copy, or null when the miles chain is
     * incomplete. Both fare and upgrade miles equal to -1 also gives null. For example, fare -1
     * with upgrade 500 is still returned.
     */
    private static RepricingAwardInfo getReissueMilesAmounts(Amount p_dataSource, FillContext p_fillContext) {
		if (p_dataSource.getMiles()!=null && p_dataSource.getMiles().getAwardMiles()!=null
				&& p_dataSource.getMiles().getAwardMiles().getRepricingAwardInfo()!=null){
			// Only the combination of both -1 values counts as no award data; a single -1 passes
			// through.
			if (p_dataSource.getMiles().getAwardMiles().getRepricingAwardInfo().getMilesFare().intValue()==-1 &&
					p_dataSource.getMiles().getAwardMiles().getRepricingAwardInfo().getMilesUpgrade().intValue()==-1 ){
				return null;
			}else{
				return p_dataSource.getMiles().getAwardMiles().getRepricingAwardInfo();
			}
		}else{
			return null;
		}
		
	}

	/**
	 * Each field is set only when its source is present, and otherwise keeps its previous value.
	 * Values from the new amount use its currency attribute and need it to be non-null. Values
	 * from the old amount use the old amount's own currency attribute, with no such check.
	 */
	private static RepricingInfo getReissueAmounts(RepricingInfo p_fillObject, TravellerInfo p_newDataInfo, TravellerInfo p_oldDataInfo, FillContext p_fillContext) {
		
		if (p_fillObject==null){
			p_fillObject = new RepricingInfo();
		}
		
		if (p_newDataInfo!=null && p_newDataInfo.getAmount()!=null){
			Amount fares = p_newDataInfo.getAmount();
			CodeDescriptor ca = fares.getCurrencyAttribute();
			
			// The rebook fee becomes the penalty. Its collection information is copied only
			// together with the fee, since both sit inside this currency check.
			if (fares.getRebookFee()!=null && ca!=null){
				p_fillObject.setPenalty(MonetaryAmountFiller.fill(
						null
						, new BigDecimal (fares.getRebookFee().getAmount())
						, ca
						, p_fillContext
						));
				
				if (fares.getRebookFee().getCollectionInformation()!=null){
					p_fillObject.setPenaltyCollectionInformation(
							CollectionInfoFiller.fill(
									null
									, fares.getRebookFee().getCollectionInformation()));
				}
			}
			
			if (fares.getNoShowFee()!=null  && ca!=null){
				
				// A negative no-show amount leaves the fee unset, while zero is kept: -1 is
				// skipped and 0 is filled as 0. The collection information below is still copied
				// in both cases.
				if (!(fares.getNoShowFee().getAmount()< 0)){
					p_fillObject.setNoShowFee(MonetaryAmountFiller.fill(
							null
							, new BigDecimal (fares.getNoShowFee().getAmount())
							, ca
							, p_fillContext
							));
				}
				
				if (fares.getNoShowFee().getCollectionInformation()!=null){
					p_fillObject.setNoShowFeeCollectionInformation(
							CollectionInfoFiller.fill(
									null
									, fares.getNoShowFee().getCollectionInformation()));
				}
			}
			
			// Old amounts are optional. Without them, the non-refundable, refund, reusable and
			// refundable fields are left unset.
			Amount fromOldFares = (p_oldDataInfo!=null)? p_oldDataInfo.getAmount(): null;
			if (fromOldFares != null && fromOldFares.getNonRefundableValue() != null){
				// The old non-refundable value is split into two fields: the amount without tax
				// and its tax.
				p_fillObject.setNonRefundableAmount(     // non refundable
						MonetaryAmountFiller.fill(
								null
								, new BigDecimal(fromOldFares.getNonRefundableValue().getAmountWithoutTax())
								, fromOldFares.getCurrencyAttribute()
								, p_fillContext));
				p_fillObject.setNonRefundableTaxAmount(
						MonetaryAmountFiller.fill(
								null
								, new BigDecimal(fromOldFares.getNonRefundableValue().getTax())
								, fromOldFares.getCurrencyAttribute()
								, p_fillContext));
			}
			
			// The old refund balance feeds three fields: refund here, then the reusable and
			// refundable amounts further down.
			if (fromOldFares != null && fromOldFares.getRefundBalance()!= null){
				p_fillObject.setRefund(
						MonetaryAmountFiller.fill(
								null
								, new BigDecimal(fromOldFares.getRefundBalance().getAmount())
								, fromOldFares.getCurrencyAttribute()
								, p_fillContext));
			}
			
			// The exchange, collect, total collect and grand total balances each map to one field
			// in the new currency.
			if (fares.getExchangeValue()!=null && ca!=null){
				p_fillObject.setExchangeValue(MonetaryAmountFiller.fill(
						null
						, new BigDecimal (fares.getExchangeValue().getAmount())
						, ca
						, p_fillContext
						));
			}
			
			if (fares.getCollectBalance()!=null && ca!=null ){
				p_fillObject.setAmountToCollect(MonetaryAmountFiller.fill(
						null
						, new BigDecimal (fares.getCollectBalance().getAmount())
						, ca
						, p_fillContext
						));
			}
			
			if (fares.getTotalCollectBalance()!=null && ca!=null){
				p_fillObject.setTotalAmountToCollect(MonetaryAmountFiller.fill(
						null
						, new BigDecimal (fares.getTotalCollectBalance().getAmount())
						, ca
						, p_fillContext
						));
			}
			
			if (fares.getGrandTotal()!=null && ca!=null ){
				p_fillObject.setGrandTotal(MonetaryAmountFiller.fill(
						null
						, new BigDecimal (fares.getGrandTotal().getAmount())
						, ca
						, p_fillContext
						));
			}
			
			if (fromOldFares != null && fromOldFares.getRefundBalance()!=null){
				p_fillObject.setReusableAmount(MonetaryAmountFiller.fill(
						null
						, new BigDecimal (fromOldFares.getRefundBalance().getReusableAmount())
						, fromOldFares.getCurrencyAttribute()
						, p_fillContext
						));
			}
			
			if (fromOldFares != null && fromOldFares.getRefundBalance()!=null){
				p_fillObject.setRefundableAmount(MonetaryAmountFiller.fill(
						null
						, new BigDecimal (fromOldFares.getRefundBalance().getRefundableAmount())
						, fromOldFares.getCurrencyAttribute()
						, p_fillContext
						));
			}
		}
		
		return p_fillObject;
	}

	
	/**
     * Get fare amounts information for a repricing type pricing
     * 
     * @param fares
     * @param p_fillContext
     * @return
     */
    private static Balance getFareBalance(Amount fares, FillContext p_fillContext){
    	
    	// The three figures all come from the new rebook balance in that amount's currency: base
    	// fare, tax and total.
    	Balance fareBalance = new Balance();
    	
    	fareBalance.setBaseFareAmount(
    			MonetaryAmountFiller.fill(null
    					, new BigDecimal (fares.getRebookBalance().getAmountWithoutTax())
    					, fares.getCurrencyAttribute()
    					, p_fillContext));
		
    	// A missing tax is filled as -1 instead of being left unset, so consumers see -1 rather
    	// than no tax amount.
    	fareBalance.setTaxAmount(
    			MonetaryAmountFiller.fill(null
						, new BigDecimal (fares.getRebookBalance().getTax() != null ? fares.getRebookBalance().getTax().floatValue() : -1)
						, fares.getCurrencyAttribute()
						, p_fillContext));
    	
    	fareBalance.setTotalAmount(MonetaryAmountFiller.fill(
    			null
    			, new BigDecimal (fares.getRebookBalance().getAmount())
    			, fares.getCurrencyAttribute()
    			, p_fillContext));
    	
		return fareBalance;
    }
    /**
     * Fill the master pricing structure PriceDetail that contains the old issue fare information
     * 
     * @param travellerInfo
     * @param p_fillContext
     * @return   filled PriceDetail
     */
    private static PriceDetail retrieveOldIssuingFareInformation( TravellerInfo travellerInfo, FillContext p_fillContext ) {

    	// A missing old traveller produces no price detail at all.
    	if (travellerInfo == null ) 
    		return null;
    		
    	
    	PriceDetail price = new PriceDetail();
    	Amount sellingAmount = travellerInfo.getAmount();
		
		BigDecimal decimalValue = null;
		if (sellingAmount!=null) {
	    	decimalValue = new BigDecimal( sellingAmount.getAmount());
	    	// Rounds half-up to the context's currency precision; with precision 2, a value of
	    	// 123.456 becomes 123.46.
	    	price.setValue( decimalValue.setScale( p_fillContext.getCurrencyPrecision(), BigDecimal.ROUND_HALF_UP) );
			
	    	// The currency descriptor is rebuilt as an object-model type from code and name. This
	    	// requires the selling amount to have a currency attribute.
	    	com.dalrotia.ocg.objectmodel.common.CodeDescriptor sellingCurrency = new com.dalrotia.ocg.objectmodel.common.CodeDescriptor();
	    	sellingCurrency.setCode( sellingAmount.getCurrencyAttribute().getCode() );
	    	sellingCurrency.setName( sellingAmount.getCurrencyAttribute().getName() );
	    	price.setCurrency(sellingCurrency);

	    	price.setTotalTaxes(MonetaryAmountFiller.fill(null
	    			, new BigDecimal(sellingAmount.getTax())
	    			, sellingAmount.getCurrencyAttribute()
	    			, p_fillContext));
	    	
	    	Miles miles = sellingAmount.getMiles();
	    	
	    	if( miles != null ) {
	        	ConvertedMiles convertedMiles = miles.getConvertedMiles ();
	
	        	if( convertedMiles != null ) {
	        		// Converted miles are valued against the selling currency code set just above.
	        		MilesAndCashAmounts reissueAmounts = MilesAndCashAmountsFiller.fill( null, convertedMiles, sellingCurrency.getCode() );
	        		price.setMilesAndCashAmounts(reissueAmounts);
	        	}
	    	}
		}
    	
    	// The local amount is handled independently of the selling amount. It adds one LOCAL-typed
    	// fare amount without taxes, rounded the same way as the selling value.
    	Amount localAmount = travellerInfo.getLocalAmount();

		if (localAmount!=null) {
			com.dalrotia.ocg.objectmodel.common.price.QualifiedPrice amountWithoutTaxes = new com.dalrotia.ocg.objectmodel.common.price.QualifiedPrice();

			com.dalrotia.ocg.objectmodel.common.CodeDescriptor localCurrency = new com.dalrotia.ocg.objectmodel.common.CodeDescriptor();
			localCurrency.setCode(localAmount.getCurrencyAttribute().getCode());
			localCurrency.setName(localAmount.getCurrencyAttribute().getName());
			amountWithoutTaxes.setCurrency(localCurrency);
			amountWithoutTaxes.setType(com.dalrotia.ocg.objectmodel.common.price.PriceTypeEnum.LOCAL);
			decimalValue = new BigDecimal(localAmount.getAmountWithoutTax());
			amountWithoutTaxes.setValue(decimalValue.setScale(p_fillContext.getCurrencyPrecision(), BigDecimal.ROUND_HALF_UP));
			price.addFareAmount(amountWithoutTaxes);
		}
    	
    	return price;
	}
    
    /**
     * Fill the RepricingType object that holds repricing type code
     * @param repriceIsRevalidation
     * @return
     */
    private static RepricingType deduceRepricingType( Boolean repriceIsRevalidation ){
    	// Maps the flag three ways: null gives null, true gives REVALIDATION, and false gives
    	// REISSUE.
    	if(repriceIsRevalidation == null)
    		return null;
    	
    	return repriceIsRevalidation ? RepricingType.REVALIDATION : RepricingType.REISSUE;
    }
    
    /**
     * Returns null when either the balance or its converted miles is missing, so callers can skip
     * the setter.
     */
    private static MilesAndCashAmounts fillMilesAndCashAmountsFromBalance(AbstractBalance balance, String currency) {
    	if (balance != null) {
    		ConvertedMiles convertedMiles = balance.getConvertedMiles();
    		
    		if (convertedMiles != null) {
    			return MilesAndCashAmountsFiller.fill(
						null, convertedMiles, currency);
    		}
    	}

		return null;
    }
    
    /**
     * Get Reissue amounts for a Miles and Cash info
     * 
     * @param fares
     * @param p_fillContext
     * @return
     */
    private static RepricingMilesAndCashInfo getReissueMilesAndCashAmounts(Amount fares, FillContext p_fillContext){
    	// Always returns an instance, possibly with only the cash total set. The rebook balance
    	// must be present, because its amount is read unconditionally below.
    	RepricingMilesAndCashInfo reissueInfo = new RepricingMilesAndCashInfo();
    	
    	// The penalty is set only when both the rebook fee and a currency attribute exist, the
    	// same rule that getReissueAmounts applies.
    	if (fares.getRebookFee()!=null && fares.getCurrencyAttribute()!=null){
    		reissueInfo.setPenaltyAmount(MonetaryAmountFiller.fill(
    				null
    				, new BigDecimal(fares.getRebookFee().getAmount())
    				, fares.getCurrencyAttribute()
    				, p_fillContext));
    	}
    	
    	reissueInfo.setBalanceTotalAmountInCash(MonetaryAmountFiller.fill(
    			null
    			, new BigDecimal(fares.getRebookBalance().getAmount())
    			, fares.getCurrencyAttribute()
    			, p_fillContext));
    	
    	AbstractBalance baseFareBalance = fares.getRebookBalance();
    	// Miles conversions use the amount's plain currency string, not its currency attribute.
    	MilesAndCashAmounts amountsFromBaseFareBalance = fillMilesAndCashAmountsFromBalance(baseFareBalance, fares.getCurrency());
    	if (amountsFromBaseFareBalance != null) {
    		// One MilesAndCashAmounts instance is stored as both base fare and total, so changing
    		// one changes the other.
    		reissueInfo.setBalanceBaseFare(amountsFromBaseFareBalance);
    		reissueInfo.setBalanceTotalAmount(amountsFromBaseFareBalance);
    	}
    	
    	// Each of the remaining balances (refund, collect, total collect and grand total) is
    	// optional. When one is absent or has no converted miles, its field stays unset.
    	AbstractBalance refundBalance = fares.getRefundBalance();
    	MilesAndCashAmounts amountsFromRefundBalance = fillMilesAndCashAmountsFromBalance(refundBalance, fares.getCurrency());
    	if (amountsFromRefundBalance != null) {
    		reissueInfo.setRefundAmount(amountsFromRefundBalance);
    	}
    	
    	AbstractBalance collectBalance = fares.getCollectBalance();
    	MilesAndCashAmounts amountsFromCollectBalance = fillMilesAndCashAmountsFromBalance(collectBalance, fares.getCurrency());
    	if (amountsFromCollectBalance != null) {
    		reissueInfo.setToCollectAmount(amountsFromCollectBalance);
    	}
    	
    	AbstractBalance totalCollectBalance = fares.getTotalCollectBalance();
    	MilesAndCashAmounts amountsFromTotalCollectBalance = fillMilesAndCashAmountsFromBalance(totalCollectBalance, fares.getCurrency());
    	if (amountsFromTotalCollectBalance != null) {
    		reissueInfo.setToCollectTotalAmount(amountsFromTotalCollectBalance);
    	}
    	
    	AbstractBalance grandTotalBalance = fares.getGrandTotal();
    	MilesAndCashAmounts amountsFromGrandTotalBalance = fillMilesAndCashAmountsFromBalance(grandTotalBalance, fares.getCurrency());
    	if (amountsFromGrandTotalBalance != null) {
    		reissueInfo.setTotalAmount(amountsFromGrandTotalBalance);
    	}
    	
    	return reissueInfo;
    }

}
