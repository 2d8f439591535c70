package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.objectmodel.common.pricing.RepricingAwardInfo;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardMiles;
import com.dalrotia.ocg.standard.business.farecommon.entity.ConvertedMiles;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.init.MilesInitImpl;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.math.BigDecimal;

/**
 * Generic helper methods around {@code Miles} entity {@link Miles}
 */
public class MilesHelper {
	/**
	 * The default value of a repricing award info miles field
	 */
	public static final int AWARD_REPRICE_INFO_DEFAULT_MILES_VALUE = -1;
	
	/**
	 * Shared initializers that initMiles reuses when a cost is zero, instead of building a new
	 * one. The flag selects tax inclusive (true) or tax exclusive (false).
	 */
	public static final MilesInitImpl zeroTaxExclusiveMilesInitializer = new MilesInitImpl(0, false);
	public static final MilesInitImpl zeroTaxInclusiveMilesInitializer = new MilesInitImpl(0, true);


	/**
	 * No instances; every member is static.
	 */
	private MilesHelper() {
		// hidden utility constructor
	}

	/**
	 * Returns a new {@code Miles} instance reflecting the input instance
	 * multiplied by the input multiplier
	 * @param multiplier The value by which to multiply
	 * @param toDivide The input Miles
	 * @return A new {@code Miles} instance with all applicable fields from
	 * the input instance multiplied by the input value
	 */
	public static Miles multiply(int multiplier, Miles toDivide) {
		// A factor of zero is accepted and gives zero quantities and amounts.
		if(multiplier < 0) {
			throw new IllegalArgumentException("Factor must be non-negative");
		}
		if(toDivide == null) {
			throw new IllegalArgumentException("Miles Source cannot be null");
		}
		
		// Fields missing from the source stay unset in the result rather than becoming zero.
		Miles destination = new Miles();

		if (toDivide.getMilesTaxExclusive() != null) {
			MilesOption resultMilesCost = multiplyMilesValues(toDivide.getMilesTaxExclusive(), multiplier);
			destination.setMilesTaxExclusive(resultMilesCost);
		}
		if (toDivide.getMilesTaxInclusive() != null) {
			MilesOption taxInclusiveMiles = multiplyMilesValues(toDivide.getMilesTaxInclusive(), multiplier);
			destination.setMilesTaxInclusive(taxInclusiveMiles);
		}

		// Award info is only carried over when the source has it. See multiplyRepricingAwardInfo
		// for factors 0 and 1.
		AwardMiles sourceAwardMiles = toDivide.getAwardMiles();
		if(sourceAwardMiles != null && sourceAwardMiles.getRepricingAwardInfo() != null) {
			RepricingAwardInfo modifiedRepricingAwardInfo = multiplyRepricingAwardInfo(sourceAwardMiles.getRepricingAwardInfo(), multiplier);
			destination.getAwardMiles().setRepricingAwardInfo(modifiedRepricingAwardInfo);
		}

		if (toDivide.getConvertedCashMiles() != null) {
			MilesOption convertedCashMiles = multiplyMilesValues(toDivide.getConvertedCashMiles(), multiplier);
			destination.setConvertedCashMiles(convertedCashMiles);
		}
		if (toDivide.getLowerBoundMiles() != null) {
			MilesOption lowerBoundMiles = multiplyMilesValues(toDivide.getLowerBoundMiles(), multiplier);
			destination.setLowerBoundMiles(lowerBoundMiles);
		}

		// These amounts are always written, even when the source never set them.
		destination.setNonConvertedCashAmount(multiplier * toDivide.getNonConvertedCashAmount());
		destination.setNonConvertedTaxesAmount(multiplier * toDivide.getNonConvertedTaxesAmount());
		destination.setNonConvertedAmountWithoutTaxes(multiplier * toDivide.getNonConvertedAmountWithoutTaxes());
		
		if (toDivide.getConvertedCashMilesBaseFareAmount() != null) {
			MilesOption convertedCashMilesBaseFareAmount = multiplyMilesValues(toDivide.getConvertedCashMilesBaseFareAmount(), multiplier);
			destination.setConvertedCashMilesBaseFareAmount(convertedCashMilesBaseFareAmount);
		}
		
		if(toDivide.getConvertedCashMilesTaxesAmount() != null) {
			MilesOption convertedCashMilesTaxesAmount = multiplyMilesValues(toDivide.getConvertedCashMilesTaxesAmount(), multiplier);
			destination.setConvertedCashMilesTaxesAmount(convertedCashMilesTaxesAmount);
		}
		
		destination.setConvertedCashAmount(multiplier * toDivide.getConvertedCashAmount());
		return destination;
	}

	/**
	 * Quantity is always scaled. The promotion discount stays unset when the source has none.
	 * Example: quantity 1500, discount 200 and factor 3 give 4500 and 600.
	 */
	private static MilesOption multiplyMilesValues(MilesOption sourceMilesCost, int multiplier) {
		MilesOption resultMilesCost = new MilesOption();
		resultMilesCost.setQuantity(multiplier * sourceMilesCost.getQuantity());
		if (sourceMilesCost.getPromotionDiscount() != null) {
			Integer sourcePromotionDiscount = sourceMilesCost.getPromotionDiscount();
			resultMilesCost.setPromotionDiscount(multiplier * sourcePromotionDiscount.intValue());
		}
		return resultMilesCost;
	}
	
	private static RepricingAwardInfo multiplyRepricingAwardInfo(RepricingAwardInfo sourceRepricingAwardInfo, int multiplier) {
		
		RepricingAwardInfo repricingAwardInfo;

		// Only a factor above one builds a new object. It holds just the seven fields below, each
		// scaled when present; other fields of the source are not copied.
		if(multiplier > 1) {
			repricingAwardInfo = new RepricingAwardInfo();
			if(sourceRepricingAwardInfo.getMilesBalance() != null) {
				repricingAwardInfo.setMilesBalance(sourceRepricingAwardInfo.getMilesBalance().intValue() * multiplier);
			}
			// A default value of -1 scaled by 3 becomes -3. After that,
			// hasOnlyDefaultRepricingAwardValues no longer treats it as default.
			if(sourceRepricingAwardInfo.getMilesFare() != null) {
				repricingAwardInfo.setMilesFare(sourceRepricingAwardInfo.getMilesFare().intValue() * multiplier);					
			}
			if(sourceRepricingAwardInfo.getMilesNettedPenalty() != null) {
				repricingAwardInfo.setMilesNettedPenalty(sourceRepricingAwardInfo.getMilesNettedPenalty().intValue() * multiplier);									
			}
			if(sourceRepricingAwardInfo.getMilesPenalty() != null) {
				repricingAwardInfo.setMilesPenalty(sourceRepricingAwardInfo.getMilesPenalty().intValue() * multiplier);				
			}
			if(sourceRepricingAwardInfo.getMilesUpgrade() != null) {
				repricingAwardInfo.setMilesUpgrade(sourceRepricingAwardInfo.getMilesUpgrade().intValue() * multiplier);			
			}
			if(sourceRepricingAwardInfo.getOldMilesFare() != null) {
				repricingAwardInfo.setOldMilesFare(sourceRepricingAwardInfo.getOldMilesFare().intValue() * multiplier);									
			}
			if(sourceRepricingAwardInfo.getOldTotalMiles() != null) {
				repricingAwardInfo.setOldTotalMiles(sourceRepricingAwardInfo.getOldTotalMiles().intValue() * multiplier);
			}																
		} else {
			// For a factor of 0 or 1 the source object itself is returned. The result then shares
			// it with the input Miles and keeps its unscaled values.
			repricingAwardInfo = sourceRepricingAwardInfo;
		}
		return repricingAwardInfo;
	}
		
	/** Adds the second {@code Miles} to the first {@code Miles}
	 * and returns a new {@code Miles} instance containing the
	 * aggregate values
	 * @param first The first {@code Miles} to add
	 * @param second The second {@code Miles} to add
	 * @return A new instance of {@code Miles} containing the
	 * aggregate values
	 */
	public static Miles add(Miles first, Miles second) {
		if (first == null) {
			throw new IllegalArgumentException("Destination Miles must not be null");
		}
		if (second == null) {
			throw new IllegalArgumentException("Adder Miles  cannot be null");
		}
		// A field is set in the sum when either side has it, and the missing side counts as zero.
		// Award miles, the converted cash amount and the amount without taxes are not carried into
		// the sum.
		Miles destination = new Miles();

		if (first.getMilesTaxExclusive() != null || second.getMilesTaxExclusive() != null) {
			MilesOption resultMilesCost = addMilesCost(first.getMilesTaxExclusive(), second.getMilesTaxExclusive());
			destination.setMilesTaxExclusive(resultMilesCost);
		}

		if (first.getMilesTaxInclusive() != null || second.getMilesTaxInclusive() != null) {
			MilesOption resultMilesCost = addMilesCost(first.getMilesTaxInclusive(), second.getMilesTaxInclusive());
			destination.setMilesTaxInclusive(resultMilesCost);
		}

		if (first.getConvertedCashMiles() != null || second.getConvertedCashMiles() != null) {
			MilesOption resultMilesCost = addMilesCost(first.getConvertedCashMiles(), second.getConvertedCashMiles());
			destination.setConvertedCashMiles(resultMilesCost);
		}
		if (first.hasConvertedCashMilesBaseFareAmount() || second.hasConvertedCashMilesBaseFareAmount()) {
			MilesOption resultMilesCost = addMilesCost(first.getConvertedCashMilesBaseFareAmount(), second.getConvertedCashMilesBaseFareAmount());
			destination.setConvertedCashMilesBaseFareAmount(resultMilesCost);
		}
		
		if (first.hasConvertedCashMilesTaxesAmount() || second.hasConvertedCashMilesTaxesAmount()) {
			MilesOption resultMilesCost = addMilesCost(first.getConvertedCashMilesTaxesAmount(), second.getConvertedCashMilesTaxesAmount());
			destination.setConvertedCashMilesTaxesAmount(resultMilesCost);
		}
		if (first.getLowerBoundMiles() != null || second.getLowerBoundMiles() != null) {
			MilesOption resultMilesCost = addMilesCost(first.getLowerBoundMiles(), second.getLowerBoundMiles());
			destination.setLowerBoundMiles(resultMilesCost);
		}

		// The non-converted amounts are summed only when one side has converted cash. Otherwise
		// they keep the defaults of the new Miles.
		if (first.hasConvertedCash() || second.hasConvertedCash()) {
			destination.setNonConvertedCashAmount(first.getNonConvertedCashAmount() + second.getNonConvertedCashAmount());
			destination.setNonConvertedTaxesAmount(first.getNonConvertedTaxesAmount() + second.getNonConvertedTaxesAmount());
		}
		return destination;
	}

	/**
	 * Add two {@code MilesOption} instances, returning a new instance.
	 * @param milesCost1 The first MilesOption
	 * @param milesCost2 The second {@code MilesOption} to add to the first
	 * @return A new instance of {@code MilesOption} with the quantities and discounts aggregated
	 */
	private static MilesOption addMilesCost(MilesOption milesCost1, MilesOption milesCost2) {

		// A null side contributes zero, e.g. 1000 plus null gives 1000.
		MilesOption resultMilesCost = new MilesOption();
		int quantity1 = (milesCost1 != null) ? milesCost1.getQuantity() : 0;
		int quantity2 = (milesCost2 != null) ? milesCost2.getQuantity() : 0;

		resultMilesCost.setQuantity(quantity1 + quantity2);

		// promotion equals by default null
		resultMilesCost.setPromotionDiscount(addPromotion(milesCost1, milesCost2));

		return resultMilesCost;
	}

	/**
	 * Creates a new {@code Miles} with the input quantity
	 * @param milesQuantity The miles quantity for the result
	 * @return A new instance of {@code Miles} with the miles quantity
	 * as the tax exclusive quantity
	 */
	public static Miles create(int milesQuantity) {
		// The promotion discount is left unset.
		if (milesQuantity < 0) {
			throw new IllegalArgumentException("Miles cost cannot be negative");
		}
		Miles miles = new Miles();
		MilesOption taxExclusiveMilesCost = new MilesOption();
		miles.setMilesTaxExclusive(taxExclusiveMilesCost);
		taxExclusiveMilesCost.setQuantity(milesQuantity);
		return miles;
	}

	/**
	 * Creates a new {@code Miles} with the input quantity, using the provided
	 * discounted value
	 * @param undiscountedQuantity The undiscounted total Miles cost
	 * @param discount The Miles discount
	 * @return A new instance of {@code Miles} with the miles quantity
	 * as the tax exclusive value
	 */
	public static Miles create(int undiscountedQuantity, int discount) {
		// Only the quantity is checked. The discount is stored as given, and the quantity stays
		// undiscounted.
		if (undiscountedQuantity < 0) {
			throw new IllegalArgumentException("Miles cost cannot be negative");
		}
		Miles miles = new Miles();
		MilesOption taxExclusiveMilesCost = new MilesOption();
		miles.setMilesTaxExclusive(taxExclusiveMilesCost);
		taxExclusiveMilesCost.setQuantity(undiscountedQuantity);
		taxExclusiveMilesCost.setPromotionDiscount(discount);
		return miles;
	}

	/**
	 * Add the second promotion discount value to the first promotion discount value. A null discount
	 *              does not add
	 * @param milesCostSource The first MilesOption
	 * @param milesCostToAdd The second {@code MilesOption} whose promotion discount should be
	 * aggregated to the first {@code MilesOption} discount
	 * @return An Integer of the combined discount value or {@code null} if both MilesOption
	 * instances do not contain discount values
	 */
	private static Integer addPromotion(MilesOption milesCostSource, MilesOption milesCostToAdd) {
		// The result is null only when neither side has a discount. Otherwise a missing one counts
		// as zero, e.g. 300 and none give 300.
		final boolean toAddPromotionIsNull = (milesCostToAdd == null) || (milesCostToAdd.getPromotionDiscount() == null);
		final boolean sourcePromotionIsNull = (milesCostSource == null || milesCostSource.getPromotionDiscount() == null);
		if (sourcePromotionIsNull && toAddPromotionIsNull) {
			return null;
		}
		final int sourceDiscount = ((milesCostSource == null) ? 0
				: ((milesCostSource.getPromotionDiscount() == null) ? 0 : milesCostSource.getPromotionDiscount().intValue()));
		final int discountToAdd = ((milesCostToAdd == null) ? 0
				: ((milesCostToAdd.getPromotionDiscount() == null) ? 0 : milesCostToAdd.getPromotionDiscount().intValue()));

		return sourceDiscount + discountToAdd;
	}

	/**
	 * Returns a new {@code Miles} instance properly initialized using the applicable inputs
	 * using the provided {@link FareContext}
	 * @param hasTaxInclusive A value indicating a miles tax inclusive value is expected.
	 * @param milesTaxExclusiveCost The tax exclusive cost. Set to zero if not assigning
	 * @param milesTaxInclusiveCost The tax inclusive cost. Set to zero if not assigning
	 * @param fareContext The fare context providing the current default value
	 * @return A new {@code Miles} instance with all applicable fields properly set
	 * @throws FareBaseException Thrown when a problem assigning the values
	 */
	public static Miles initMiles(boolean hasTaxInclusive, int milesTaxExclusiveCost, int milesTaxInclusiveCost, FareContext fareContext)
			throws FareBaseException {

		Miles milesToInit = new Miles();
		// Tax exclusive miles are always initialized, and a zero cost reuses the shared
		// initializer.
		MilesInitImpl taxExclusiveMilesInitializer = (milesTaxExclusiveCost == 0?zeroTaxExclusiveMilesInitializer : new MilesInitImpl(milesTaxExclusiveCost, false));
		milesToInit.init(taxExclusiveMilesInitializer, fareContext);
		// Without the flag the tax inclusive cost is ignored.
		if (hasTaxInclusive) {
			MilesInitImpl taxInclusiveMilesInitializer = (milesTaxInclusiveCost == 0?zeroTaxInclusiveMilesInitializer : new MilesInitImpl(milesTaxInclusiveCost, true));
			milesToInit.init(taxInclusiveMilesInitializer, fareContext);
		}

		return milesToInit;
	}

	/**
	 * Creates a new {@code Miles} with tax exclusive miles and, if given, tax inclusive miles
	 *
	 * @param milesCost The tax exclusive miles, required
	 * @param milesTaxIncl the tax inclusive miles
	 * @param discountMilesExcl The discount on the tax exclusive miles
	 * @param discountMilesTaxIncl The discount on the tax inclusive miles
	 * @return A new instance of {@code Miles} with inital values set
	 */
	public static Miles create(int milesCost, Integer milesTaxIncl, Integer discountMilesExcl, Integer discountMilesTaxIncl) {
		// Unlike the other create overloads, this one does not reject negative values.
		Miles miles = new Miles();
		MilesOption milesTaxExclusive = new MilesOption();
		milesTaxExclusive.setPromotionDiscount(discountMilesExcl);
		milesTaxExclusive.setQuantity(milesCost);
		miles.setMilesTaxExclusive(milesTaxExclusive);
		// The tax inclusive discount is only used when a tax inclusive quantity is given.
		if (milesTaxIncl != null) {
			MilesOption milesTaxInclusive = new MilesOption();
			milesTaxInclusive.setQuantity(milesTaxIncl);
			milesTaxInclusive.setPromotionDiscount(discountMilesTaxIncl);
			miles.setMilesTaxInclusive(milesTaxInclusive);
		}
		return miles;
	}
	
	/**
     * Sets the tax MilesOption if applicable
     * @param miles The miles for adding the taxes MilesOption
     */
    public static void setTaxesMilesAmount(Miles miles){
		// Nothing is set unless the miles are all inclusive and carry a base fare amount. Taxes
		// are what remains of the converted cash miles after the base fare, e.g. 12000 minus 9000
		// gives 3000.
		if (miles.isAllInclusive() && miles.hasConvertedCashMilesBaseFareAmount()) {
			MilesOption taxesAmount = new MilesOption();
			taxesAmount.setQuantity(miles.getConvertedCashMiles().getQuantity()
					- miles.getConvertedCashMilesBaseFareAmount().getQuantity());
			miles.setConvertedCashMilesTaxesAmount(taxesAmount);
		}
	}
    
    /**
     * Selects how putMilesBalanceInDataMap maps the sign of the balance.
     */
    public enum MilesBalanceType {COLLECT, TOTAL_COLLECT, REFUND, REBOOK};
       
    /**
     * Put the miles balance in a {@code DataMap} instance/param.
     * 
     * @param map The {@code DataMap} instance where the value should be putted
     * @param miles The {@code Miles} instance from where the balance should be taken
     * @param milesBalanceType The type of the balance: 
     * <br/>-{@code COLLECT} case when the miles balance has positive value and the balance should be collected from pax;
     * <br/>-{@code TOTAL_COLLECT} case when the miles balance has positive value and the total balance should be collected from pax;
     * <br/>-{@code REFUND} case when the miles balance has negative value and the balance should be refunded to pax;
     * <br/>-{@code REBOOK} case when the miles balance is copied in the data map without following any rule.
     * 
     * @return  {@code true} if a value is inserted in the data map, {@code false} otherwise.
     */
    public static boolean putMilesBalanceInDataMap(DataMap map, Miles miles, MilesBalanceType milesBalanceType){
    	// The value is always written under "MILES_COST". True is returned whenever a balance
    	// exists, even when the written value is 0.
    	boolean result = false;
    	//It will be putted in datamap only if we have a Miles having the balance set
    	if(map != null && miles != null && miles.getAwardMiles() != null 
    			&& miles.getAwardMiles().getRepricingAwardInfo() != null 
        		&& miles.getAwardMiles().getRepricingAwardInfo().getMilesBalance() != null) {
    		
    		int dmMilesBalance = 0;
    		Integer milesBalance = miles.getAwardMiles().getRepricingAwardInfo().getMilesBalance();
    		
			// A null type throws NullPointerException here. COLLECT and TOTAL_COLLECT are handled
			// alike. For a balance of -500, COLLECT writes 0, REFUND writes 500 and REBOOK writes
			// -500.
			switch(milesBalanceType) { 
		    	case COLLECT: {dmMilesBalance = (milesBalance > 0 ? milesBalance : 0); break;}
		    	case TOTAL_COLLECT: {dmMilesBalance = (milesBalance > 0 ? milesBalance : 0); break;}
		    	case REFUND: {dmMilesBalance = (milesBalance < 0 ? Math.abs(milesBalance) : 0); break;}
		    	case REBOOK: {dmMilesBalance = milesBalance; break;}
		    	// No current constant reaches this branch.
		    	default: {dmMilesBalance = 0;}
	    	}	
    		
    		map.put("MILES_COST", dmMilesBalance);
    		result = true;
    	}
    	
    	return result;
    }
    
    /**
     * Checks whether the repricing award info only holds the default miles values
     * @param miles The {@code Miles} instance to check
     * @return {@code true} if both the miles fare and the miles upgrade have the default value
     */
    public static boolean hasOnlyDefaultRepricingAwardValues(Miles miles) {
    	// Null miles, award miles or award info give false. Award fields other than fare and
    	// upgrade are not checked.
    	boolean result = false;
    	if(miles != null && miles.getAwardMiles() != null 
    			&& miles.getAwardMiles().getRepricingAwardInfo() != null) {
    		
    		RepricingAwardInfo repricingAwardInfo = miles.getAwardMiles().getRepricingAwardInfo();
    		//First check if Miles has MilesFare and MilesUpgrade
    		if (repricingAwardInfo.getMilesFare() != null
    				&& repricingAwardInfo.getMilesFare().intValue() == AWARD_REPRICE_INFO_DEFAULT_MILES_VALUE
    				&& repricingAwardInfo.getMilesUpgrade() != null
    				&& repricingAwardInfo.getMilesUpgrade().intValue() == AWARD_REPRICE_INFO_DEFAULT_MILES_VALUE) {
    			result = true;
    		}
    	}
    	
    	return result;
    }
	
    /**
	 * Returns a new {@code ConvertedMiles} instance reflecting the input instance
	 * multiplied by the input multiplier
	 * @param multiplier The value by which to multiply
	 * @param toMultiply The input ConvertedMiles
	 * @return A new {@code ConvertedMiles} instance with all applicable fields from
	 * the input instance multiplied by the input value
	 */
	public static ConvertedMiles multiplyConvertedMiles(int multiplier, ConvertedMiles toMultiply) {
		// Zero is accepted and scales every present value to zero.
		if(multiplier < 0) {
			throw new IllegalArgumentException("Factor must be non-negative");
		}
		if(toMultiply == null) {
			throw new IllegalArgumentException("ConvertedMiles Source cannot be null");
		}
		
		// Only the converted cash miles, the base fare miles and the BigDecimal amounts are
		// carried over. Null amounts stay unset.
		ConvertedMiles destinationMiles = new ConvertedMiles();

		if (toMultiply.getConvertedCashMiles() != null) {
			MilesOption convertedCashMiles = multiplyMilesValues(toMultiply.getConvertedCashMiles(), multiplier);
			destinationMiles.setConvertedCashMiles(convertedCashMiles);
		}
		if (toMultiply.getConvertedCashMilesBaseFareAmount() != null) {
			MilesOption resultBaseFare = multiplyMilesValues(toMultiply.getConvertedCashMilesBaseFareAmount(), multiplier);
			destinationMiles.setConvertedCashMilesBaseFareAmount(resultBaseFare);
		}
		
		//Take care of BigDecimal handling
		BigDecimal biggerFactor = new BigDecimal(multiplier);
		// The factor has scale 0, so each product keeps the scale of the amount, e.g. 12.50 times
		// 3 gives 37.50.
		BigDecimal nonConvertedCashAmount = toMultiply.getNonConvertedCashAmount();
		if(nonConvertedCashAmount != null) {
			destinationMiles.setNonConvertedCashAmount(nonConvertedCashAmount.multiply(biggerFactor));
		}
		BigDecimal nonConvertedTaxesAmount = toMultiply.getNonConvertedTaxesAmount();
		if(nonConvertedTaxesAmount != null) {
			destinationMiles.setNonConvertedTaxesAmount(nonConvertedTaxesAmount.multiply(biggerFactor));
		}
		BigDecimal nonConvertedAmountWithoutTaxes = toMultiply.getNonConvertedAmountWithoutTaxes();
		if(nonConvertedAmountWithoutTaxes != null) {
			destinationMiles.setNonConvertedAmountWithoutTaxes(nonConvertedAmountWithoutTaxes.multiply(biggerFactor));
		}
		BigDecimal nonConvertedCashRefundableAmount = toMultiply.getNonConvertedCashRefundableAmount();
		if(nonConvertedCashRefundableAmount != null) {
			destinationMiles.setNonConvertedCashRefundableAmount(nonConvertedCashRefundableAmount.multiply(biggerFactor));
		}
		BigDecimal nonConvertedCashReusableAmount = toMultiply.getNonConvertedCashReusableAmount();
		if(nonConvertedCashReusableAmount != null) {
			destinationMiles.setNonConvertedCashReusableAmount(nonConvertedCashReusableAmount.multiply(biggerFactor));
		}
		BigDecimal convertedAmount = toMultiply.getConvertedCashAmount();
		if(convertedAmount != null) {
			destinationMiles.setConvertedCashAmount(convertedAmount.multiply(biggerFactor));
		}
		return destinationMiles;
	}
	
	/** Adds the second {@code ConvertedMiles} to the first {@code ConvertedMiles}
	 * and returns a new {@code ConvertedMiles} instance containing the
	 * aggregate values
	 * @param first The first {@code ConvertedMiles} to add
	 * @param second The second {@code ConvertedMiles} to add
	 * @return A new instance of {@code ConvertedMiles} containing the
	 * aggregate values
	 */
	public static ConvertedMiles addConvertedMiles(ConvertedMiles first, ConvertedMiles second) {
		if (first == null) {
			throw new IllegalArgumentException("Destination Miles must not be null");
		}
		if (second == null) {
			throw new IllegalArgumentException("Adder Miles  cannot be null");
		}
		// Each amount is null only when both sides lack it. Unlike add(), these amounts are summed
		// whether or not converted cash is present.
		ConvertedMiles destinationMiles = new ConvertedMiles();
		
        if (first.getConvertedCashMiles() != null || second.getConvertedCashMiles() != null) {
			MilesOption resultMilesCost = addMilesCost(first.getConvertedCashMiles(), second.getConvertedCashMiles());
			destinationMiles.setConvertedCashMiles(resultMilesCost);
		}
		if (first.getConvertedCashMilesBaseFareAmount() != null || second.getConvertedCashMilesBaseFareAmount() != null) {
			MilesOption resultBaseFare = addMilesCost(first.getConvertedCashMilesBaseFareAmount(), second.getConvertedCashMilesBaseFareAmount());
			destinationMiles.setConvertedCashMilesBaseFareAmount(resultBaseFare);
		}
		destinationMiles.setConvertedCashAmount(addBigDecimal(first.getConvertedCashAmount(), second.getConvertedCashAmount()));
		destinationMiles.setNonConvertedCashAmount(addBigDecimal(first.getNonConvertedCashAmount(), second.getNonConvertedCashAmount()));
		destinationMiles.setNonConvertedTaxesAmount(addBigDecimal(first.getNonConvertedTaxesAmount(), second.getNonConvertedTaxesAmount()));
		destinationMiles.setNonConvertedAmountWithoutTaxes(addBigDecimal(first.getNonConvertedAmountWithoutTaxes(), second.getNonConvertedAmountWithoutTaxes()));
		destinationMiles.setNonConvertedCashRefundableAmount(addBigDecimal(first.getNonConvertedCashRefundableAmount(), second.getNonConvertedCashRefundableAmount()));
		destinationMiles.setNonConvertedCashReusableAmount(addBigDecimal(first.getNonConvertedCashReusableAmount(), second.getNonConvertedCashReusableAmount()));
		return destinationMiles;
	}
	
	/**
	 * Returns null only when both are null, and otherwise treats a missing side as zero. For
	 * example, 10.5 plus null returns the first instance itself, and 10.5 plus 2.25 gives 12.75.
	 */
	static BigDecimal addBigDecimal(BigDecimal firstBigDecimal, 
			BigDecimal secondBigDecimal) {
		if (firstBigDecimal == null && secondBigDecimal == null) {
			return null;
		}
		if (firstBigDecimal != null && secondBigDecimal == null) {
			return firstBigDecimal;
		}
		if (firstBigDecimal == null && secondBigDecimal != null) {
			return secondBigDecimal;
		}
		return firstBigDecimal.add(secondBigDecimal); 
	}
	
}
