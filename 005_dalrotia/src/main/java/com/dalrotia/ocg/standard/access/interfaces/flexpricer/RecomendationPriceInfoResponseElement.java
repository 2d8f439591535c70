/*
 * Reports, for each passenger fare detail of a recommendation, the real tax, real reissue, fuel
 * surcharge, grand total reissue and converted amounts. Each amount getter has a currency getter
 * of matching name. Amounts are boxed Double, which allows null, and auto-unboxing a null throws
 * NullPointerException.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonRecomendationPriceInfoResponseElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ResponseElement;

public interface RecomendationPriceInfoResponseElement extends CommonRecomendationPriceInfoResponseElement,
    ResponseElement
{
	/**
	 * Every method here takes the same paxFareDetailIndex, so an amount and its currency must be
	 * read with the same index to belong together.
	 */
	Double getRecomendationPriceInfoRealTaxAmount(int paxFareDetailIndex);
	Double getRecomendationPriceInfoRealReissueRecoAmount(int paxFareDetailIndex);
	Double getRecomendationPriceInfoFuelSurchargeAmount(int paxFareDetailIndex);
	Double getRecomendationPriceInfoGrandTotalReissueAmount(int paxFareDetailIndex);
	Double getRecomendationPriceInfoConvertedTaxAmount(int paxFareDetailIndex);
	Double getRecomendationPriceInfoConvertedReissueRecoAmount(int paxFareDetailIndex);
	String getRecomendationPriceInfoRealTaxCurrency(int paxFareDetailIndex);
	String getRecomendationPriceInfoRealReissueRecoAmountCurrency(int paxFareDetailIndex);
	String getRecomendationPriceInfoFuelSurchargeCurrency(int paxFareDetailIndex);
	String getRecomendationPriceInfoGrandTotalReissueCurrency(int paxFareDetailIndex);
	String getRecomendationPriceInfoConvertedTaxAmountCurrency(int paxFareDetailIndex);
	String getRecomendationPriceInfoConvertedReissueRecoAmountCurrency(int paxFareDetailIndex);

}
