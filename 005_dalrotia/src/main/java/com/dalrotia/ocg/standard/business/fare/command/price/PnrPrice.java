/*
 * Prices a trip list in PNR mode by building a PriceRequest with its third flag set to true and a
 * PNR pricing request filler, then handing both to the inherited performPricingProcess. Global
 * pricing, partial pricing by requested segment and one-passenger-at-a-time split pricing are
 * supported, while the other partial, multiple and per-segment split variants throw
 * UnsupportedOperationException. The overridden hooks force booking mode. For pax-only domestic
 * itineraries they either narrow the fare command to infants only or take the infants out of the
 * traveller group, keeping them in a field until postProcessPricing adds them back.
 */
package com.dalrotia.ocg.standard.business.fare.command.price;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.command.price.strategy.util.SplitPerPaxManager;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequestFactory;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.PricingStrategyInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.pnrpricing.filler.TripListPnrPricingRequestFiller;
import com.dalrotia.ocg.standard.business.pnrpricing.filler.TripListPnrPricingRequestFillerFactory;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PnrPrice extends CommonPricing
{

	private static final Logger s_logger = LoggerFactory.getLogger(PnrPrice.class);
	
	/**
	 * Holds the infants taken out of the traveller group by
	 * initializePriceRequestFareCommandsAndOptions and stays null until that removal runs;
	 * postProcessPricing re-adds them only when it is non-null, so the two hooks share this state
	 * across a pricing run.
	 */
	private List<Traveller> m_removedInfants = null;
	
	/**
	 * Constructor for PnrPrice
	 */
	public PnrPrice(FareCommandsCommon fareCommandImplementation, FareContext fareContext)
	{
		super(fareCommandImplementation, fareContext);
	}

	@Override
	public void globalPricing(DataMap input, TripList tripList) throws FareBaseException 
	{
		if(s_logger.isInfoEnabled())
		{
			s_logger.info("globalPricing(DataMap input, TripList tripList)");
		}
		// Stored in the inherited field so the request data is available to inherited pricing
		// steps.
		m_inputDM = input;
		
		PriceRequest priceRequest = new PriceRequest(m_fareCommandImplementation,tripList,true);
		TripListPnrPricingRequestFiller pnrPricingFiller= new TripListPnrPricingRequestFiller();
		
		performPricingProcess(tripList,priceRequest,pnrPricingFiller);
	}
	
	@Override

	public void partialPricing(DataMap input, TripList tripList, int requestedSegmentIndex, List listRequestedSegment) throws FareBaseException
	{
		if(s_logger.isInfoEnabled())
		{
			s_logger.info("partialPricing(DataMap input, TripList tripList, int requestedSegmentIndex, List listRequestedSegment)");
		}

		// Sets the fare command id in the caller's map to 0 before pricing; the map is changed in
		// place.
		input.put("FARE_COMMAND_ID", Integer.valueOf(0));
		
		PriceRequest priceRequest = new PriceRequest(m_fareCommandImplementation,tripList,true);
		// Unlike the global filler, this one is limited to the requested segment index and list,
		// which are also passed on to performPricingProcess together with two flags.
		TripListPnrPricingRequestFiller pnrPricingFiller = new TripListPnrPricingRequestFiller(requestedSegmentIndex,listRequestedSegment);
		
		performPricingProcess(tripList,priceRequest,pnrPricingFiller,listRequestedSegment, requestedSegmentIndex, false, true);
	}
	
	@Override
	public void partialPricing(DataMap input, TripList tripList, List listRequestedSegment) throws FareBaseException
	{
		throw new UnsupportedOperationException("No partial pricing with PNR price verb");
	}

	@Override
	public void multiplePricing(DataMap request, TripList tripList) throws FareBaseException
	{
		throw new UnsupportedOperationException("No multiple pricing with PNR price verb");
	}

	@Override
	public void splitPricingPerSegment(DataMap input, TripList tripList,
			List listListAirSegmentDisplayNumber, List listValidatingCarriers) throws FareBaseException 
	{
		throw new UnsupportedOperationException("No splited pricing per segment with PNR price verb");
	}

	@Override
	public void splitPricingPerPassenger(DataMap request, TripList tripList) throws FareBaseException 
	{
		if(s_logger.isInfoEnabled())
		{
			s_logger.info("splitPricingPerPassenger(DataMap request, TripList tripList) - start");
		}
		
		// One manager is built from the whole traveller group before the loop, but it is installed
		// in FareOptions only if no manager is there yet, so an existing one wins.
		SplitPerPaxManager splitPerPaxManager = new SplitPerPaxManager(tripList.getTravellerGroup());
		
		for(Iterator<Traveller> itTraveller = tripList.getTravellerGroup().iterator();itTraveller.hasNext();)
		{
			Traveller traveller = itTraveller.next();

			if(s_logger.isInfoEnabled())
			{
				s_logger.info("SplitPerPax on passenger(s): " + traveller);
			}

			// An adult with an infant is priced without it because the infant gets its own pass;
			// an adult without an infant keeps its current indicator.
			if(traveller instanceof NonInfant)
			{
				NonInfant adult = (NonInfant)traveller;
				if (adult.hasInfant()) 
				{
					adult.setPaxPricingIndicator("PRICE_WITHOUT_INFANT");
				}
			}
			else
			{	//is an infant, is price alone
				Infant infant=(Infant)traveller;
				infant.getParent().setPaxPricingIndicator("PRICE_INFANT_ONLY");
				infant.setPaxPricingIndicator("PRICE_INFANT_ONLY");
			}
			// Each pass requests exactly one traveller, so a group of three travellers triggers
			// three pricing runs.
			List<Traveller> listRequestedTravellers = new ArrayList<Traveller>(1);
			listRequestedTravellers.add(traveller);
			PriceRequest priceRequest = PriceRequestFactory.getPriceRequest(m_fareContext, m_fareCommandImplementation,tripList,true,listRequestedTravellers);
			
			if(s_logger.isInfoEnabled())
			{
				s_logger.info("SplitPerPax on passenger(s): " + getListTravellerDescription(listRequestedTravellers));
			}

			FareOptions fareOptions=tripList.getTravellerGroup().getFareOptions();
			// FareOptions is created on first use and attached to the group, so the manager and
			// the discount state have somewhere to live.
			if (fareOptions==null) {fareOptions=new FareOptions();tripList.getTravellerGroup().setFareOptions(fareOptions);}
			if (fareOptions.getSplitPerPaxManager()==null) {fareOptions.setSplitPerPaxManager(splitPerPaxManager);}
			// Discount info and the manager's requested-traveller list are cleared on each pass,
			// so data from the previous traveller does not carry over into this one.
			fareOptions.clearTravellerDiscountInfo();
			fareOptions.getSplitPerPaxManager().getListRequestedTraveller().clear();
			fareOptions.getSplitPerPaxManager().updateCurrentTraveller(traveller);

			performPricingProcess(tripList,priceRequest,TripListPnrPricingRequestFillerFactory.getTripListPnrPricingRequestFiller(m_fareContext, listRequestedTravellers,true));
		}
	}
	
	/**
	 * Builds a string such as "[t1][t2]" from each traveller's toString for the log; an empty list
	 * gives an empty string.
	 */
	private String getListTravellerDescription(List<Traveller> travellers)
	{
		StringBuffer sb=new StringBuffer();
		for(Traveller traveller : travellers)
		{
			sb.append("[").append(traveller.toString()).append("]");
		}
		return sb.toString();
	}
	
	@Override
	protected void initializePriceRequestFareCommandsAndOptions(TripList tripList, PriceRequest priceRequest, boolean isBackupCommand) throws FareFunctionalException, FareTechnicalException
	{
		// Parent setup runs first, then the request's own command and option setup with its second
		// flag true, and only after that is booking forced on.
		super.initializePriceRequestFareCommandsAndOptions(tripList,priceRequest,isBackupCommand);
		
		priceRequest.initializeFareCommandsAndOptions(m_fareContext, true, isBackupCommand);
		
		FareCommandsCommon pricingCommandOptions = priceRequest.getFareCommandImplementation();
		pricingCommandOptions.setBooking(true);
		
		// Applies only to pax-only domestic itineraries: a group that prices infants only keeps
		// everyone and narrows the fare command, while any other group has its infants removed.
		if(pricingCommandOptions.isPriceOnlyPaxOnDomesticItinerary())
		{
			if(tripList.getTravellerGroup().isPricingInfantsOnly())
			{
				// INFANT ONLY
				pricingCommandOptions.setPriceInfantsOnly(true);
				// For example, command 3 becomes 1 and 2 becomes 0, while any other value such as
				// 5 is left unchanged.
				pricingCommandOptions.setFareCommand(fixFareCommandForInfantsOnlyAndPaxOnly(pricingCommandOptions.getFareCommand()));
			}
			else
			{
				// we remove all the infant, to price all adults without infant mode
				m_removedInfants = new ArrayList<Traveller>();
				
				for(Iterator<Traveller> travellers=tripList.getTravellerGroup().iterator();travellers.hasNext();)
				{
					Traveller traveller=travellers.next();
					if(traveller instanceof Infant)
					{
						m_removedInfants.add(traveller);
						// Removal goes through the iterator so the group can change during the
						// loop without a ConcurrentModificationException, and each removed infant
						// is kept so it can be restored after pricing.
						travellers.remove();
					}
					else
					{
						if(((NonInfant)traveller).hasInfant())
						{
							traveller.setPaxPricingIndicator("PRICE_WITHOUT_INFANT");
						}
					}
				}
			}
		}
	}
	
	/**
	 * Adjusts the fare command when only infants are priced.
	 */
	private int fixFareCommandForInfantsOnlyAndPaxOnly(int fareCommand)
	{
		// Only the values 2 and 3 are mapped, each down by two; every other command is returned as
		// it is.
		switch(fareCommand)
		{
			case 2 :
				return 0;
			case 3 :
				return 1;
			default :
				return fareCommand;
		}
	}
	
	@Override
	protected PricingStrategyInterface getPricingStrategyInterface(TripList tripList, List<Traveller> listTraveller, boolean isPartialPricing) throws FareFunctionalException
	{
		// With no fare context, the strategy receives a null flow signature instead of failing.
		FlowSignature flowSignature = m_fareContext!=null?m_fareContext.getFlowSignature():null;
		return m_pricingStrategyFactory.getPricingStrategy(m_fareContext, tripList, flowSignature, m_fareCommandImplementation, true, listTraveller, isPartialPricing);
	}
	
	@Override
	protected void overridePriceRequestResidentDiscount(PriceRequest priceRequest,TripList tripList,boolean isBackupCommand)
	{
		// The resident discount override is applied to the primary command only; a backup command
		// keeps the request as built.
		if(!isBackupCommand)
		{
			super.overridePriceRequestResidentDiscount(priceRequest, tripList, isBackupCommand);
		}
	}
	
	@Override
	protected void postProcessPricing(TripList tripList,PriceRequest priceRequest , Response response, boolean forcePostProcess) throws FareBaseException
	{
		// Parent post-processing runs before the infants are restored, so it still sees the group
		// without them.
		super.postProcessPricing(tripList, priceRequest, response, forcePostProcess);
		FareCommandsCommon pricingCommandOptions = priceRequest.getFareCommandImplementation();
		
		// Restores the infants removed during initialization; the pax-only domestic check is
		// repeated here, and a missing traveller group skips the restore.
		if(pricingCommandOptions.isPriceOnlyPaxOnDomesticItinerary() && m_removedInfants!=null && tripList.getTravellerGroup()!=null)
		{
			// we put back the infant in the pbg
			tripList.getTravellerGroup().addAll(m_removedInfants);
		}
	}
}
