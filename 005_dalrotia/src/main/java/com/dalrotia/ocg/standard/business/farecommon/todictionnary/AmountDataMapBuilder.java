/*
 * Turns an Amount into a nested DataMap dictionary of uppercase keys. build writes the headline
 * figures first, then hands the same map to a series of add helpers, each of which writes its key
 * only when its source data is present or not at a sentinel value. Most numbers go through the
 * context's CurrencyFormat and back to a double before they are stored. Fees, exchange values and
 * per-bound prices are themselves Amounts, so build calls itself for them. Balances are built by
 * builders that the context's factory chooses for each balance object.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.AdditionalAmount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardMilesRebookingBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.CollectAs;
import com.dalrotia.ocg.standard.business.farecommon.entity.CollectionDocumentType;
import com.dalrotia.ocg.standard.business.farecommon.entity.CollectionInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.standard.business.farecommon.factory.DataMapBuilderFactoryInterface;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * Stateless apart from the shared instance, so one builder serves every call; all per-call data
 * comes from the Amount and the DataMapBuilderContext arguments.
 */
public class AmountDataMapBuilder implements DataMapBuilderInterface<Amount> {

	private static final long serialVersionUID = -2406851819679954375L;

	/**
	 * Created eagerly when the class loads, so getInstanceOf never returns null and needs no
	 * locking.
	 */
	private static final AmountDataMapBuilder m_instance = new AmountDataMapBuilder();

	/**
	 * Protected constructor 
	 */
	protected AmountDataMapBuilder() {
	}
	
	/**
	 * Return the singleton instance.
	 * 
	 * @return the singleton instance.
	 */
	public static DataMapBuilderInterface<Amount> getInstanceOf() {
		return m_instance;
	}

	/**
	 * Builds the data map describing the given amount.
	 * @param amount The amount to convert.
	 * @param context Context of the construction of the data map.
	 * @return the data map of the amount.
	 */
	@Override
	public DataMap build(Amount amount, DataMapBuilderContext context) {
		DataMap theAmount = new DataMap();

		// The one currency format is reused by every helper below, so all figures in one map,
		// nested fee and bound maps included, are formatted the same way.
		CurrencyFormat doubleFormat = context.getCurrencyFormat();
		// total amount
		FareUtil.putDoubleInDataMap(theAmount, "TOTAL_AMOUNT", new Double(doubleFormat.format(new Double(amount.getTotalAmount()))));

		// The tax is formatted before the sentinel test, so the comparison with -1 is made on the
		// formatted value, not the raw one.
		double taxDouble = Double.valueOf(doubleFormat.format(amount.getTax()));
		// A tax of -1 means no tax split is known. For example, tax 12.5 with amountWithoutTax 100
		// gives AMOUNT 112.5, AMOUNT_WITHOUT_TAX 100 and TAX 12.5. With tax -1, only AMOUNT is
		// written, taken from getAmount.
		if (taxDouble != -1d) {
			double amountWithoutTaxDouble = Double.valueOf(doubleFormat.format(Double.valueOf(amount.getAmountWithoutTax())));
			// AMOUNT is rebuilt from the two formatted parts rather than read from getAmount, so
			// it always equals AMOUNT_WITHOUT_TAX plus TAX in the map.
			double amountDouble = amountWithoutTaxDouble + taxDouble;

			FareUtil.putDoubleInDataMap(theAmount, "AMOUNT", amountDouble);
			FareUtil.putDoubleInDataMap(theAmount, "AMOUNT_WITHOUT_TAX", amountWithoutTaxDouble);
			FareUtil.putDoubleInDataMap(theAmount, "TAX", taxDouble);
		} else {
			double amountDouble = Double.valueOf(doubleFormat.format(amount.getAmount()));
			FareUtil.putDoubleInDataMap(theAmount, "AMOUNT", amountDouble);
		}

		addFareInfoList(amount, theAmount, doubleFormat);
		addSurcharges(amount, theAmount, doubleFormat);
		addListTax(amount, context, theAmount);
		addRebookFee(amount, theAmount, context);
		addNoShowFee(amount, theAmount, context);
		addCollectionInformation(amount, theAmount);
		addAmountToSum(amount, theAmount, doubleFormat);
		addAmountToMax(amount, theAmount, doubleFormat);
		
		// The factory picks a CommonBalanceDataMapBuilder for each balance object, so different
		// balance subclasses can be described by different builders.
		DataMapBuilderFactoryInterface dataMapBuilderFactory = context.getDataMapBuilderFactory();

		// Rebook balance

		addRebookBalance(amount, theAmount, context, dataMapBuilderFactory);
		addRefundBalance(amount, theAmount, context, dataMapBuilderFactory);
		addCollectBalance(amount, theAmount, context, dataMapBuilderFactory);
		addTotalCollectBalance(amount, theAmount, context, dataMapBuilderFactory);
		addTotalRebookBalance(amount, theAmount, context, dataMapBuilderFactory);
		addExchangeValue(amount, theAmount, context);
		addNonRefundableValue(amount, theAmount, context);
		addNonReusableValue(amount, theAmount, context);
		addServiceFeeAmount(amount, theAmount, doubleFormat);
		addTaxDetails(amount, theAmount, doubleFormat);
		addCurrencyInfo(amount, theAmount);
		addMarkupDiscountInfo(amount, theAmount, context);
		// The miles builder's entries are merged straight into the top level of this map rather
		// than nested under one key.
		putMiles(amount, theAmount, context);
		addListBoundPrice(amount, theAmount, context);
		addMileageAccrual(amount, theAmount);

		// The map holds only the keys whose data was present, so consumers must expect any
		// optional key to be absent.
		return theAmount;
	}

	/**
	 * The rebook fee is a full Amount, so it gets the whole recursive treatment, including its own
	 * taxes, balances and bounds, with the same context.
	 */
	private void addRebookFee(final Amount amount, final DataMap theAmount, final DataMapBuilderContext context) {
		Amount rebookFee = amount.getRebookFee();
		if (rebookFee != null) {
			DataMap theRebookFee = build(rebookFee, context);
			theAmount.put("REBOOK_FEE", theRebookFee);
		}
	}

	private void addNoShowFee(final Amount amount, final DataMap theAmount, final DataMapBuilderContext context) {
		Amount noShowFee = amount.getNoShowFee();
		// A no-show fee with a negative amount is left out entirely; zero still produces a
		// NO_SHOW_FEE entry.
		if ((noShowFee != null) && (noShowFee.getAmount() >= 0.0f)) {
			DataMap theNoShowFee = build(noShowFee, context);
			theAmount.put("NO_SHOW_FEE", theNoShowFee);
		}
	}

	private void addCollectionInformation(final Amount amount, final DataMap theAmount) {
		CollectionInfo collectionInfo = amount.getCollectionInformation();
		if (collectionInfo != null) {
			DataMap collInfoDM = new DataMap();
			CollectionDocumentType docType = collectionInfo.getDocumentType();
			// Without a document type no COLLECTION_INFO is written at all, even when collectAs or
			// a tax code is set; those two are optional only once the type exists.
			if (docType != null) {
				collInfoDM.put("DOCUMENT_TYPE", docType.getTag());

				CollectAs collectableAs = collectionInfo.getCollectAs();
				if (collectableAs != null) {
					collInfoDM.put("COLLECTABLE_AS", collectableAs.getTag());
				}
				String taxCode = collectionInfo.getTaxCode();
				if (taxCode != null) {
					collInfoDM.put("TAX_CODE", taxCode);
				}
				theAmount.put("COLLECTION_INFO", collInfoDM);
			}
		}
	}

	private void addAmountToSum(final Amount amount, final DataMap theAmount, final CurrencyFormat doubleFormat) {
		Double sumPenalty = amount.getSumPenalty();
		// A null penalty means none applies; the key is omitted rather than written as zero.
		if (sumPenalty != null) {
			FareUtil.putDoubleInDataMap(theAmount, "AMOUNT_TO_SUM", Double.valueOf(doubleFormat.format(sumPenalty)));
		}
	}

	private void addAmountToMax(final Amount amount, final DataMap theAmount, final CurrencyFormat doubleFormat) {
		Double maxPenalty = amount.getMaxPenalty();
		if (maxPenalty != null) {
			FareUtil.putDoubleInDataMap(theAmount, "AMOUNT_TO_MAX", Double.valueOf(doubleFormat.format(maxPenalty)));
		}
	}

	private void addRebookBalance(final Amount amount, final DataMap theAmount, final DataMapBuilderContext context, final DataMapBuilderFactoryInterface dataMapBuilderFactory) {
		AbstractBalance rebookBalance = amount.getRebookBalance();
		if (rebookBalance != null) {
			// The miles figures at 161 and 162 are written into the map returned by the balance
			// builder, so they sit beside the balance's own keys.
			CommonBalanceDataMapBuilder commonBalanceDataMapBuilder = dataMapBuilderFactory.getCommonBalanceDataMapBuilder(rebookBalance);
			DataMap rebookBalanceDM = commonBalanceDataMapBuilder.build(rebookBalance, context);
			theAmount.put("REBOOK_BALANCE", rebookBalanceDM);
			// The award rebook balance is read only when a rebook balance exists; on its own it
			// produces nothing.
			AwardMilesRebookingBalance milesBalance = amount.getAwardRebookBalance();
			if (milesBalance != null) {
				rebookBalanceDM.put("MILES_FEE_RETAINED", Integer.valueOf(milesBalance.getRetainedFee()));
				rebookBalanceDM.put("TOTAL_MILES_RETAINED", Integer.valueOf(milesBalance.getMilesRetained()));
			}
			// The miles cost is added only when the amount carries miles; the helper decides the
			// value from the miles data and the REBOOK type.
			if (amount.getMiles() != null) {
				MilesHelper.putMilesBalanceInDataMap(rebookBalanceDM, amount.getMiles(), MilesHelper.MilesBalanceType.REBOOK);
			}
		}
	}

	private void addTotalRebookBalance(final Amount amount, final DataMap theAmount, final DataMapBuilderContext context, final DataMapBuilderFactoryInterface dataMapBuilderFactory) {
		AbstractBalance grandTotalBalance = amount.getGrandTotal();
		// The grand total is reported under TOTAL_REBOOK_BALANCE and gets the same REBOOK miles
		// treatment as the plain rebook balance.
		if (grandTotalBalance != null) {
			CommonBalanceDataMapBuilder commonBalanceDataMapBuilder = dataMapBuilderFactory.getCommonBalanceDataMapBuilder(grandTotalBalance);
			DataMap grandTotalBalanceDM = commonBalanceDataMapBuilder.build(grandTotalBalance, context);
			theAmount.put("TOTAL_REBOOK_BALANCE", grandTotalBalanceDM);
			if (amount.getMiles() != null) {
				MilesHelper.putMilesBalanceInDataMap(grandTotalBalanceDM, amount.getMiles(), MilesHelper.MilesBalanceType.REBOOK);
			}
		}
	}

	private void addRefundBalance(final Amount amount, final DataMap theAmount, final DataMapBuilderContext context, final DataMapBuilderFactoryInterface dataMapBuilderFactory) {
		AbstractBalance refundBalance = amount.getRefundBalance();
		if (refundBalance != null) {
			DataMap refundBalanceDM = null;
			CommonBalanceDataMapBuilder commonBalanceDataMapBuilder = dataMapBuilderFactory.getCommonBalanceDataMapBuilder(refundBalance);
			refundBalanceDM = commonBalanceDataMapBuilder.build(refundBalance, context);

			// Negative reusable or refundable amounts are skipped. These two values are written as
			// they are, without going through the currency format.
			if (refundBalance.getReusableAmount() >= 0.0f) {
				FareUtil.putDoubleInDataMap(refundBalanceDM, "REUSABLE_AMOUNT", refundBalance.getReusableAmount());
			}

			if (refundBalance.getRefundableAmount() >= 0.0f) {
				FareUtil.putDoubleInDataMap(refundBalanceDM, "REFUNDABLE_AMOUNT", refundBalance.getRefundableAmount());
			}

			theAmount.put("REFUND_BALANCE", refundBalanceDM);
			if (amount.getMiles() != null) {
				MilesHelper.putMilesBalanceInDataMap(refundBalanceDM, amount.getMiles(), MilesHelper.MilesBalanceType.REFUND);
			}
		}
	}

	private void addCollectBalance(final Amount amount, final DataMap theAmount, final DataMapBuilderContext context, final DataMapBuilderFactoryInterface dataMapBuilderFactory) {
		AbstractBalance collectBalance = amount.getCollectBalance();
		if (collectBalance != null) {
			CommonBalanceDataMapBuilder commonBalanceDataMapBuilder = dataMapBuilderFactory.getCommonBalanceDataMapBuilder(collectBalance);
			DataMap collectBalanceDM = commonBalanceDataMapBuilder.build(collectBalance, context);
			theAmount.put("COLLECT_BALANCE", collectBalanceDM);
			if (amount.getMiles() != null) {
				MilesHelper.putMilesBalanceInDataMap(collectBalanceDM, amount.getMiles(), MilesHelper.MilesBalanceType.COLLECT);
			}
		}
	}

	private void addTotalCollectBalance(final Amount amount, final DataMap theAmount, final DataMapBuilderContext context, final DataMapBuilderFactoryInterface dataMapBuilderFactory) {
		AbstractBalance totalCollectBalance = amount.getTotalCollectBalance();
		// Uses COLLECT for the miles type just as the plain collect balance does, so both collect
		// maps receive miles costs computed the same way.
		if (totalCollectBalance != null) {
			CommonBalanceDataMapBuilder commonBalanceDataMapBuilder = dataMapBuilderFactory.getCommonBalanceDataMapBuilder(totalCollectBalance);
			DataMap totalCollectBalanceDM = commonBalanceDataMapBuilder.build(totalCollectBalance, context);
			theAmount.put("TOTAL_COLLECT_BALANCE", totalCollectBalanceDM);
			if (amount.getMiles() != null) {
				MilesHelper.putMilesBalanceInDataMap(totalCollectBalanceDM, amount.getMiles(), MilesHelper.MilesBalanceType.COLLECT);
			}
		}
	}

	private void addExchangeValue(final Amount amount, final DataMap theAmount, final DataMapBuilderContext context) {
		Amount exchangeValue = amount.getExchangeValue();
		// A full recursive build, so the exchange value can carry every key a top-level amount
		// can.
		if (exchangeValue != null) {
			theAmount.put("EXCHANGE_VALUE", build(exchangeValue, context));
		}
	}

	private void addNonRefundableValue(final Amount amount, final DataMap theAmount, final DataMapBuilderContext context) {
		Amount nonRefundableValue = amount.getNonRefundableValue();
		if (nonRefundableValue != null) {
			theAmount.put("NON_REFUNDABLE_VALUE", build(nonRefundableValue, context));
		}
	}

	private void addNonReusableValue(final Amount amount, final DataMap theAmount, final DataMapBuilderContext context) {
		// The nullable Float is stored unformatted under AMOUNT inside a small map of its own, not
		// through build.
		Float nonReusableValue = amount.getNonReusableValue();
		if (nonReusableValue != null) {
			DataMap nonReusableValueDM = new DataMap();
			nonReusableValueDM.put("AMOUNT", nonReusableValue);
			theAmount.put("NON_REUSABLE_VALUE", nonReusableValueDM);
		}
	}

	private void addServiceFeeAmount(final Amount amount, final DataMap theAmount, final CurrencyFormat doubleFormat) {
		// Guarded by hasDefinedServiceFee rather than by a sentinel test on getServiceFee.
		if (amount.hasDefinedServiceFee()) {
			FareUtil.putDoubleInDataMap(theAmount, "SERVICE_FEE_AMOUNT", Double.valueOf(doubleFormat.format(Double.valueOf(amount.getServiceFee()))));
		}
	}

	private void addTaxDetails(final Amount amount, final DataMap theAmount, final CurrencyFormat doubleFormat) {
		float GSTAmount = amount.getGSTAmount();
		// A GST amount of -1 means there is no tax breakdown. OTHER_TAX is written only together
		// with GST_TAX, never on its own.
		if (GSTAmount != -1.0f) {
			// then we have detailed taxes
			DataMap taxDetails = new DataMap();
			FareUtil.putDoubleInDataMap(taxDetails, "GST_TAX", Double.valueOf(doubleFormat.format(GSTAmount)));
			FareUtil.putDoubleInDataMap(taxDetails, "OTHER_TAX", Double.valueOf(doubleFormat.format(amount.getOtherTaxesAmount())));
			theAmount.put("TAX_DETAILS", taxDetails);
		}
	}

	private void addCurrencyInfo(final Amount amount, final DataMap theAmount) {
		String amountCurrency = amount.getCurrency();
		// A null or empty currency code suppresses both EXCHANGE_RATE and CURRENCY, so those two
		// keys appear together or not at all.
		if ((amountCurrency != null) && !amountCurrency.equals("")) {
			theAmount.put("EXCHANGE_RATE", Float.valueOf(amount.getExchangeRate()));
			DataMap theCurrency = CodeDescriptorDataMapBuilder.buildDataMap(amount.getCurrencyAttribute());
			theAmount.put("CURRENCY", theCurrency);
		}
	}

	/**
	 * Adds the list markup discount info to the output data map
	 * @param amount
	 * @param theAmount
	 * @param context
	 */
	private void addMarkupDiscountInfo(final Amount amount, final DataMap theAmount, final DataMapBuilderContext context) {
		// hasDefinedFee gates both the fee list and the estimated discount, so a discount is never
		// reported without fees.
		if (amount.hasDefinedFee()) {
            DataList feeDataList = null;
            FeeDataMapBuilder feeDataMapBuilder = FeeDataMapBuilder.getInstance();
            // The per-traveller overload also receives showOnlyTktServiceFee; the other overload
            // builds the list from the fee iterator and context only.
            if (amount.isFeeDisplayedPerTraveller()) {
                feeDataList = feeDataMapBuilder.buildListFee(amount.feeIterator(), context, amount.showOnlyTktServiceFee());
            } else {
                feeDataList = feeDataMapBuilder.buildListFee(amount.feeIterator(), context);
            }
            // LIST_FEE is written only if the fee builder returned a list.
            if (feeDataList != null) {
                theAmount.put("LIST_FEE", feeDataList);
            }
			float estimatedDiscount = amount.getEstimatedDiscount();
			// -1 marks an unknown discount; any other value, zero or negative, is formatted and
			// written.
			if (estimatedDiscount != -1.0f) {
				FareUtil.putDoubleInDataMap(theAmount, "ESTIMATED_DISCOUNT_AMOUNT", Double.valueOf(context.getCurrencyFormat().format(Double.valueOf(estimatedDiscount))));
			}
		}
	}

	private void putMiles(final Amount amount, final DataMap theAmount, final DataMapBuilderContext context) {
		if (amount.getMiles() != null) {
			DataMap milesDataMap = MilesDataMapBuilder.getInstance().build(amount.getMiles(), context);
			theAmount.putAll(milesDataMap);
		}
	}

	private void addListBoundPrice(final Amount amount, final DataMap theAmount, final DataMapBuilderContext context) {
		// The bound list is built only when the amount reports bound amounts, so an absent key and
		// an empty list are not the same signal.
		if (amount.hasBoundAmounts()) {
			DataList listBoundPrice = createListBoundPrice(amount, context);
			theAmount.put("LIST_BOUND_PRICE", listBoundPrice);
		}
	}

	private void addMileageAccrual(final Amount amount, final DataMap theAmount) {
		Integer mileageAccrual = amount.getMileageAccrualAmount();
		// Stored as an Integer without currency formatting, since it is a mileage count rather
		// than money.
		if (mileageAccrual != null) {
			theAmount.put("MILEAGE_ACCRUAL", mileageAccrual);
		}
	}

	private void addFareInfoList(final Amount amountEntity, final DataMap theAmount, final CurrencyFormat doubleFormat) {
		DataList fareInfoList = new DataList();
		if (amountEntity.getMapAdditionalAmount() != null) {
			// The entry order in LIST_FARE_INFO follows the iteration order of the
			// additional-amount map's values.
			for (AdditionalAmount addAmount : amountEntity.getMapAdditionalAmount().values()) {
				DataMap addAmountDM = new DataMap();
				// Each part is optional per entry; an entry may hold only TYPE if all three
				// amounts are null.
				if (addAmount.getAmount() != null) {
					FareUtil.putDoubleInDataMap(addAmountDM, "AMOUNT", Double.valueOf(doubleFormat.format(addAmount.getAmount().doubleValue())));
				}

				if (addAmount.getAmountWithoutTax() != null) {
					FareUtil.putDoubleInDataMap(addAmountDM, "AMOUNT_WITHOUT_TAX", Double.valueOf(doubleFormat.format(addAmount.getAmountWithoutTax().doubleValue())));
				}

				if (addAmount.getTax() != null) {
					FareUtil.putDoubleInDataMap(addAmountDM, "TAX", Double.valueOf(doubleFormat.format(addAmount.getTax().doubleValue())));
				}

				// TYPE is put even when getType returns null.
				addAmountDM.put("TYPE", addAmount.getType());
				fareInfoList.add(addAmountDM);
			}
		}
		// An empty list is not written, so LIST_FARE_INFO appears only with at least one entry.
		if (fareInfoList.size() > 0) {
			theAmount.put("LIST_FARE_INFO", fareInfoList);
		}
	}

	private void addSurcharges(final Amount amountEntity, final DataMap theAmount, final CurrencyFormat doubleFormat) {
		float surcharges = amountEntity.getSurcharges();
		// The test is strictly greater than -1, so -1 and anything below it is skipped while 0 is
		// written.
		if (surcharges > -1) {
			FareUtil.putDoubleInDataMap(theAmount, "SURCHARGES", Double.valueOf(doubleFormat.format(Double.valueOf(surcharges))));
		}
	}

	private void addListTax(final Amount amountEntity, final DataMapBuilderContext dataMapBuilderContext, final DataMap theAmount) {
		// Once hasTaxDetail is true, LIST_TAX is written even if the iterator yields no taxes,
		// giving an empty list.
		if (amountEntity.hasTaxDetail()) {
			Amount.TaxIterator taxIter = amountEntity.getTaxIterator();
			DataList listTax = new DataList();
			// Each tax is delegated to the tax builder's shared instance with the same context, so
			// tax maps follow that builder's own key rules.
			DataMapBuilderInterface<Tax> taxDataMapBuilder = TaxDataMapBuilder.getInstanceOf();
			while (taxIter.hasNext()) {
				Tax taxDetail = taxIter.next();
				DataMap taxDetailDM = taxDataMapBuilder.build(taxDetail, dataMapBuilderContext);
				listTax.add(taxDetailDM);
			}
			theAmount.put("LIST_TAX", listTax);
		}
	}

	private DataList createListBoundPrice(final Amount amountEntity, final DataMapBuilderContext dataMapBuilderContext) {
		DataList listBoundPrice = new DataList();
		Iterator<Amount> iter = amountEntity.boundAmountsIterator();
		while (iter.hasNext()) {
			Amount boundAmountEntity = iter.next();

			// Each bound is built with the full recursive build, so a bound amount can itself
			// contain LIST_BOUND_PRICE if it has bounds of its own.
			DataMap boundAmountDM = build(boundAmountEntity, dataMapBuilderContext);
			listBoundPrice.add(boundAmountDM);
		}
		// The list keeps the order of boundAmountsIterator.
		return listBoundPrice;
	}
	
	private boolean putMilesBalanceInDataMap(final DataMap dataMap, final Miles miles, final MilesBalanceType milesBalanceType) {
		boolean result = false;
		
		if ((dataMap != null) 
				&& (miles != null)
				&& (miles.getAwardMiles() != null)
				&& (miles.getAwardMiles().getRepricingAwardInfo() != null)
				&& (miles.getAwardMiles().getRepricingAwardInfo().getMilesBalance() != null)) {
			int dmMilesBalance = 0;
			Integer milesBalance = miles.getAwardMiles().getRepricingAwardInfo().getMilesBalance();
			switch(milesBalanceType) {
				case COLLECT:
				case TOTAL_COLLECT:
					// Negative balances are reported as zero on collect or total collect
					dmMilesBalance = (milesBalance > 0 ? milesBalance : 0);
					break;
				case REFUND:
					// Only a negative balance is refunded, as a positive value
					dmMilesBalance = (milesBalance < 0 ? Math.abs(milesBalance) : 0);
					break;
				case REBOOK:
					// Taken as is
					dmMilesBalance = milesBalance;
					break;
				default:
					dmMilesBalance = 0;
			}
			
			dataMap.put("MILES_COST", Integer.valueOf(dmMilesBalance));
			result = true;
		}
		
		return result;
	}
	
	private enum MilesBalanceType {
		COLLECT,
		TOTAL_COLLECT,
		REFUND,
		REBOOK
	}

}
