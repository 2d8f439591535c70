package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFeeAdditionalInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * Fee builder for applicable fees. It adds additional information and hide flags to what the base
 * fee builder writes.
 */
public class ApplicableFeeDataMapBuilder extends FeeDataMapBuilder<ApplicableFee> {
	
	private static ApplicableFeeDataMapBuilder applicableFeeBuilderInstance;
	
	static {
		// The single shared instance, created when the class loads.
		applicableFeeBuilderInstance = new ApplicableFeeDataMapBuilder();
	}
	
	/**
	 * Returns an instance of applicableFeeBuilder
	 * @return instance of ApplicableFeeBuilder
	 */
	
	public static FeeDataMapBuilder<? extends Fee> getInstance(){
		return applicableFeeBuilderInstance;
	}
	
	/**
	 * Adds fee to Data Map
	 * @param applicableFee fee object
	 * @param currencyFormat currency format
	 * @return DataMap with attribute fee
	 */
	protected DataMap buildWithoutDataMapBuilderContext(ApplicableFee applicableFee, CurrencyFormat currencyFormat){
		DataMap feeDM = super.buildWithoutDataMapBuilderContext(applicableFee,currencyFormat);
		addAdditionalInfoToDataMap(feeDM, applicableFee);
		// HIDE_IN is written only when the hide flag itself is set; with a null flag it is dropped
		// even if present.
		if (applicableFee.feeToBeHidden() != null) {
			feeDM.put("HIDE_FEE", applicableFee.feeToBeHidden().booleanValue());
			if (applicableFee.getHideIn() != null) {
				feeDM.put("HIDE_IN", applicableFee.getHideIn());
			}
		}
		return feeDM;
	}
	
	/**
	 * Returns a dataMap describing the applicable fee
	 * @param applicableFeeEntity the applicable fee to convert
	 * @param dataMapBuilderContext Context of the construction of the data map
	 * @return DataMap describing the applicable fee
	 */
	@Override
	public DataMap build(ApplicableFee applicableFeeEntity,
			DataMapBuilderContext dataMapBuilderContext) {
		// Only the currency format of the context is used.
		return buildWithoutDataMapBuilderContext(applicableFeeEntity,dataMapBuilderContext.getCurrencyFormat());
	} 
	

	/**
	 * Adds the additional information of the fee to the data map
	 * @param outputDM the current data map
	 * @param applicableFee fee holding the information to be added
	 */	
	protected void addAdditionalInfoToDataMap(final DataMap outputDM,final ApplicableFee applicableFee) {
		if (applicableFee.hasAdditionalInformation()) {
			DataList addInfoList = new DataList();
			// Every element must be an ApplicableFeeAdditionalInfo; any other type throws
			// ClassCastException at the cast.
			final Iterator addInfoIterator = applicableFee.additionalInformationIterator();
			ApplicableFeeAdditionalInfo markupDiscountAddInfo;
			final MarkupDiscountAdditionalInfoDataMapBuilder additionalInfoDataMapBuilder = MarkupDiscountAdditionalInfoDataMapBuilder.getInstance();
			while (addInfoIterator.hasNext()) {
				markupDiscountAddInfo = (ApplicableFeeAdditionalInfo) addInfoIterator.next();
				addInfoList.add(additionalInfoDataMapBuilder.build(markupDiscountAddInfo));
			}
			outputDM.put("LIST_ADDITIONAL_INFO", addInfoList);
		}
	}

	/**
	 * Builds the data list of the given fees
	 * @param applicableFeeIterator iterator over the applicable fees
	 * @param dataMapBuilderContext the context of the construction
	 * @return dataList List containing the list of applicable fee entities (Data Map)
	 */	
	@Override
	public DataList buildListFee(final Iterator applicableFeeIterator, final DataMapBuilderContext dataMapBuilderContext) {
		final DataList dataList = new DataList(); 
		// Consumes the iterator. Every element must be an ApplicableFee, or the cast throws. An
		// empty iterator yields an empty list, never null.
		while(applicableFeeIterator.hasNext()){
			final ApplicableFee applicableFee = (ApplicableFee)applicableFeeIterator.next();
			dataList.add(build(applicableFee, dataMapBuilderContext));
		}
		return dataList;
	}
	
	/**
	 * Not supported for applicable fees.
	 * @param feeIterator iterator over the fees
	 * @param dataMapBuilderContext the context of the construction
	 * @throws UnsupportedOperationException always
	 */
	public DataList buildListTKTServiceFee(
			final Iterator feeIterator,
			final DataMapBuilderContext dataMapBuilderContext) {
		// Callers holding this builder through FeeDataMapBuilder must not route
		// ticketing-service-fee lists to it.
		throw new UnsupportedOperationException("Method should be called only for FeeDataMapBuilder...");
	}
	

}
