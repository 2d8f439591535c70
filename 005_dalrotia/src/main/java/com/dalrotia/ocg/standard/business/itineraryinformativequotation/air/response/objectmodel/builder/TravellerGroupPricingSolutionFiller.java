package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.response.objectmodel.builder;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.MilesAndCashAmounts;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.price.PriceDetail;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TravellerPricingSolution;
import com.dalrotia.ocg.objectmodel.helper.common.CommonObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.common.price.PriceDetailHelper;
import com.dalrotia.ocg.objectmodel.helper.common.price.PriceObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedPricingTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationInput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperDistinctRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.TaxDetailResponseElement;
import com.dalrotia.ocg.standard.access.interfaces.itineraryinformativequotation.air.ItineraryInformativeQuotationResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.FeeTypeMapper;
import com.dalrotia.ocg.standard.business.farecommon.access.Provider;
import com.dalrotia.ocg.standard.business.farecommon.access.TaxStatusMapper;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.price.MilesAndCashAmountsFiller;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

/**
 * Fills the price, the price detail and the travellers of one pricing solution of the response.
 */
public class TravellerGroupPricingSolutionFiller
{
	/** Private Constructor since this is a mapper */
	private TravellerGroupPricingSolutionFiller()
	{
		super();
	}
	
	/**
	 * logger instance for this class
	 */
	private static Logger s_logger = LoggerFactory.getLogger(TravellerGroupPricingSolutionFiller.class);
	
	/**
	 * @param travellerGroupPricingSolution - TravellerPricingSolution object instance in the business model,
	 *              a new Ticket is created if null
	 * @param businessInput - business input holding the requested travellers
	 * @param accessInfPricingResp access response of an inf pricing fare proposal
	 * @param pricingSolutionIndex - the pricingSolutionIndex of the accessResponse corresponding to the solution we want to fill the TravellerGroupPricingSolution with
	 * @param globalCurrency - The currency that has been filled in the pricingGroup level
	 * @param pool cache of values
	 * @param provider - provider to be mapped 
	 * @return travellerGroupPricingSolution object filled with info
	 */
	public static TravellerPricingSolution fillTravellerGroupPricingSolution(
		TravellerPricingSolution travellerGroupPricingSolution,
		ItineraryInformativeQuotationInput businessInput,
		ItineraryInformativeQuotationResponse accessInfPricingResp,
		int pricingSolutionIndex,
		String globalCurrency,
		DecodeCache pool,
		Provider provider)
	{
		// If the entry object is null we instanciate a new one
		TravellerPricingSolution travellerGroupPricingSolutionTarget = (travellerGroupPricingSolution != null) ? travellerGroupPricingSolution : new Ticket();
		
		//PriceDetail in manner of accumulated
		PriceAmount priceAmount = null;
		
		// Base and tax totals are narrowed to float through their decimal string, so digits beyond
		// float precision are lost. For example, 1234567.89 becomes 1234567.875. A currency is
		// passed only when no global currency was set on the output.
		BigDecimal baseAmount = accessInfPricingResp.getBaseAmount(pricingSolutionIndex);
		BigDecimal totalTaxesAmount = accessInfPricingResp.getTotalTaxesAmount(pricingSolutionIndex);
		priceAmount = PriceObjectHelper.createPriceAmountWithTotalTaxes((baseAmount != null) ? Float.valueOf(Float.parseFloat(baseAmount.toString())) : null, (totalTaxesAmount != null) ? Float.valueOf(Float.parseFloat(totalTaxesAmount.toString())) : null, (globalCurrency != null) ? null : pool.getCurrency(accessInfPricingResp.getCurrency(pricingSolutionIndex)));
		
		// Tax detail  
		int nbTaxDetails = accessInfPricingResp.getNumberOfTaxDetails(pricingSolutionIndex);
		TaxDetailResponseElement accessTaxDetail = null;
		for (int taxDetailIndex = 0; taxDetailIndex < nbTaxDetails; taxDetailIndex++)
		{
			accessTaxDetail = accessInfPricingResp.getTaxDetail(pricingSolutionIndex, taxDetailIndex);
			
			//check the TaxDetail is null or not
			if (null != accessTaxDetail)
			{
				// Null tax details from the response are skipped. The amount goes through float
				// and back to BigDecimal via Float.toString, so it carries float precision. The
				// tax status is mapped with the given provider.
				priceAmount.addTaxDetail(PriceObjectHelper.createTax(
					CommonObjectHelper.createCodeDescriptor(accessTaxDetail.getTaxDetailCode()),
					CommonObjectHelper.createCodeDescriptor(accessTaxDetail.getTaxDetailSubCode()),
					(accessTaxDetail.getTaxDetailAmount() != null) ? new BigDecimal(Float.toString(accessTaxDetail.getTaxDetailAmount().floatValue())) : null,
					TaxStatusMapper.getInstance(provider).getTaxStatus(accessTaxDetail.getTaxStatus())));
			}
		}
		
		// Fill in the price Per traveller
		travellerGroupPricingSolutionTarget.setPricePerTraveller(PriceObjectHelper.createPrice(priceAmount));
		
		// Fee type OB
		CodeDescriptor feeType = new CodeDescriptor();
		
		// The fee code always comes from the AmadeusGDS mapper, whatever provider was passed in.
		// The name keeps the raw "OB".
		feeType.setCode(FeeTypeMapper.getInstance(Provider.AmadeusGDS).getFeeTypeCode("OB"));
		feeType.setName("OB");
		
		// Fees and miles are going at the PriceDetailperTraveller level
		MilesAndCashAmounts milesAndCashAmounts = null;
		
		//Fill the milesAndCashAmounts when MilesAndCash is request in GDS.
		if (isMilesAndCash(businessInput))
		{
			// Stays null unless at least one request asks for miles and cash.
			milesAndCashAmounts = MilesAndCashAmountsFiller.fill(
				null,
				accessInfPricingResp.getMilesAndCashAmounts(pricingSolutionIndex),
				null);
		}
		
		// The price detail takes the BigDecimal amounts as they are, unlike the float price above.
		// It follows the same currency rule.
		PriceDetail pd = PriceDetailHelper.createPriceDetail(accessInfPricingResp.getBaseAmount(pricingSolutionIndex), accessInfPricingResp.getTotalTaxesAmount(pricingSolutionIndex), accessInfPricingResp.getTotalFeesAmount(pricingSolutionIndex), accessInfPricingResp.getMilesAmount(pricingSolutionIndex), (globalCurrency != null) ? null : pool.getCurrency(accessInfPricingResp.getCurrency(pricingSolutionIndex)), feeType, accessInfPricingResp.getFeeStatus(pricingSolutionIndex), milesAndCashAmounts);
		travellerGroupPricingSolutionTarget.setPriceDetailPerTraveller(pd);
		
		// Then Add the traveler
		// Get the traveler index, a test is made that the
		// index matches a requested traveller (due to host error)
		Collection travellerIndexes;
		
		// A null reference collection adds no traveller. Each reference is a zero-based position
		// in the input traveller list.
		if ((travellerIndexes = accessInfPricingResp.getPaxReferences(pricingSolutionIndex)) != null)
		{
			Iterator<Integer> itTravellerIndex = travellerIndexes.iterator();
			
			while (itTravellerIndex.hasNext())
			{
				final int travellerIndex = itTravellerIndex.next().intValue();
				
				// A reference at or past the traveller count is logged and skipped instead of
				// failing the whole ticket.
				if (travellerIndex < businessInput.getCoreTripInput().getTravellersSize())
				{
					travellerGroupPricingSolutionTarget.addTraveller(businessInput.getCoreTripInput().getTravellerAt(travellerIndex));
				}
				else
				{
					if (s_logger.isErrorEnabled())
					{
						s_logger.error("A traveller got from access response " + accessInfPricingResp.getClass().getName() + " does not match requested traveller.");
					}
				}
			}
		}
		
		return travellerGroupPricingSolutionTarget;
	}
	
	/**
	 * Check if the business Input request is in milesAndCash mode or not.
	 * If at least one request in milesAndCash mode, the mode will be set to true.
	 * 
	 * @param businessInput
	 * @return true if at least one request is in milesAndCash mode
	 */
	static boolean isMilesAndCash(ItineraryInformativeQuotationInput businessInput)
	{
		ShopperDistinctRequest sdr;
		// A null input or no requests gives false. Requests without a preference or pricing option
		// are skipped.
		boolean isMilesAndCash = false;
		int numberOfRequest;
		
		if (null != businessInput)
		{
			numberOfRequest = businessInput.getRequestsSize();
			
			for (int i = 0; i < numberOfRequest; i++)
			{
				sdr = businessInput.getRequestAt(i);
				
				if (null != sdr && sdr.getPreference() != null && sdr.getPreference().getPricingOption() != null)
				{
					if (RequestedPricingTypeEnum.MILESANDCASH.equals(sdr.getPreference().getPricingOption().getRequestedPricingType()))
					{
						isMilesAndCash = true;
						// The first miles-and-cash request is enough, so the scan stops there.
						break;
					}
				}
			}
		}
		
		return isMilesAndCash;
	}
}
