package com.dalrotia.ocg.standard.business.farecommon.ticketchanger.init;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.DiscountCredentials;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.RTFOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.init.CommonPnrInfoInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.util.InitUtilities;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * Initializes PnrInfo from the PNR data map: common document handling in the parent, then
 * discounts and hold for future use options.
 */
public class PnrInfoInitImpl extends CommonPnrInfoInitImpl
{

	private static final Logger s_logger = LoggerFactory.getLogger(PnrInfoInitImpl.class);

	/**
	 * The PNR input data the PnrInfo entity is initialized from
	 */
	protected DataMap m_input;

	/**
	 * Constructs a PnR information initializer from the PNR data
	 * 
	 * @param pnrInfo
	 *            The PnR data
	 * @param travellerGroup
	 *            Reference to the group of travellers associated with the
	 *            object
	 */
	public PnrInfoInitImpl(DataMap pnrInfo, TravellerGroup travellerGroup)
    {
		// The parent receives only the document list; the full map is kept for the steps defined
		// in this class.
		super(pnrInfo.getAsDataList("LIST_DOCUMENT"), travellerGroup);
		m_input = pnrInfo;
	}

	/**
	 * The override of the <code>init</code> method in the InitInterface to
	 * initialize the specified entity with data from the datamap
	 * 
	 * @param fareContext
	 *            A reference to the fare context, passed on to the parent
	 *            initialization
	 * @param pnrInfo
	 *            The PnrInfo entity that needs to be initialized
	 * @throws FareBaseException
	 */
	public void init(FareContext fareContext, PnrInfo pnrInfo)
			throws FareBaseException
	{
		s_logger.info("init()");
		
		super.init(fareContext, pnrInfo);
		
		putTravellerTattoo(pnrInfo);

		addFareDiscounts(pnrInfo);
		
		// add RTF options
		addHoldForFutureUseOptions(pnrInfo);
	}

	/**
	 * Walks through the tattoos of the pricing travellers
	 * 
	 * @param pnrInfo
	 */
	protected void  putTravellerTattoo(PnrInfo pnrInfo){
		// Each tattoo is read and discarded; the loop only advances the iterator and sets nothing
		// on pnrInfo.
		Iterator travellers=InitUtilities.getPnrPricingTravelles(m_input);
		while(travellers.hasNext())
		{
			InitUtilities.getPnrPricingNextTravellerTattoo(travellers);
		}

	}

	/**
	 * Discount credentials for fare 
	 * @param pnrInfo
	 * @throws FareBaseException
	 */
	protected void addFareDiscounts(PnrInfo pnrInfo)
			throws FareBaseException
	{

		DataList discountsList = m_input.getAsDataList("LIST_DISCOUNT_CREDENTIALS");

		// Without a discount list pnrInfo gets no discounts; otherwise each entry becomes one
		// DiscountCredentials, added in list order.
		if (discountsList == null)
		{
			return;
		}


		Iterator<DataMap> discounts = discountsList.iterator();

		while(discounts.hasNext())
		{
			DataMap discountDM = discounts.next();

			DiscountCredentials discount = new DiscountCredentials();

			discount.initialize(discountDM);

			pnrInfo.addDiscount(discount);
		}

	}

	protected void addHoldForFutureUseOptions(PnrInfo pnrInfo) {
		
		DataList listDocuments = m_input.getAsDataList("LIST_DOCUMENT");
		DataList listPricingOptions = m_input.getAsDataList("LIST_PRICING_OPTIONS");
		DataList listTravellers = m_input.getAsDataList("LIST_TRAVELLER");
		
		if (listPricingOptions == null){
			
			return;
		} 
		
		// Only the first pricing options entry is used; any later entries are ignored.
		DataMap firstValue = listPricingOptions.getDataMapAt(0);
		
		if (firstValue == null){
			return;
		}
		
		DataList listTravellerPricingOptions = firstValue.getAsDataList("LIST_TRAVELLER_PRICING_OPTIONS");
		
		if (listTravellerPricingOptions == null){
			return;
		}
		
		Iterator<DataMap> itTraveller = listDocuments.iterator();

		while (itTraveller.hasNext())
		{
			DataMap  document = itTraveller.next();
		
			String associatedPassengersId = document.getString("ASSOCIATED_PASSENGERS");
			
			String passengerId = getTravellerID(associatedPassengersId, listTravellers);
			
			// A document whose passenger has no matching traveller ends the whole loop, so RTF
			// options for the documents after it are not added.
			if (passengerId == null){
				return;
			}
			
			RTFOption rtfOption = InitUtilities.getRTFOptionLinkedToTraveller(listTravellerPricingOptions, passengerId, associatedPassengersId);
			
			pnrInfo.addRTF(rtfOption);
		}
	}
	
	
	// Returns the id of the traveller whose tattoo matches the document's associated passenger
	String getTravellerID(String documentAssociatedPassengersId, DataList listPassenger){
		
		String result = null;
		
		// Returns null for a missing or empty traveller list.
		if (listPassenger == null || listPassenger.size() <= 0){
			return result;
		}
		int size = listPassenger.size();
		for (int i = 0; i < size; i++){
			
			DataMap dmPassenger = listPassenger.getDataMapAt(i);

			String travellerTattoo = dmPassenger.getString("TRAVELER_TATTOO");
			
			String travellerId = dmPassenger.getString("TRAVELLER_ID");
			
			// The first traveller whose tattoo equals the document's passenger wins; the match is
			// exact string equality, so "01" does not match "1", and a null document value never
			// matches.
			if (travellerTattoo != null && travellerTattoo.equals(documentAssociatedPassengersId)){
				
				result = travellerId;
				
				break;
			}
		}
				
		return result;
	}
}
