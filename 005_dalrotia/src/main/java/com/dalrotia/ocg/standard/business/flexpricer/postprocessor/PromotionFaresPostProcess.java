package com.dalrotia.ocg.standard.business.flexpricer.postprocessor;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.PromotionFares;
import com.dalrotia.ocg.standard.business.farecommon.entity.PromotionInformation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperPostProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

import java.util.Iterator;

/**
 * This is promotionFares postProcessor, that analyzes each recommendation  
 */
public class PromotionFaresPostProcess implements FareShopperPostProcessor {


					
	private static final long serialVersionUID = 1L;



	/**
	 * Post process the fare shopper.
	 * We will see if a corporate Id of the tickets is the same as the corporate code of the promotion fares.
	 * If that's the case set promotionInformation object for the given recommendation
	 * @param fareShopperEntity the fare shopper to process
	 * @param fpContext the context
	 * @throws FareBaseException an exception in case of error
	 */
	@Override
	public void postProcessFareShopper(FareShopper fareShopperEntity,
			FlexPricerContext fpContext) throws FareBaseException {
		
		// Each element is cast to PromotionFares, so any other element type would throw
		// ClassCastException.
		Iterator listPromoInfo = fareShopperEntity.getPromotionInformationIterator(); 
		
		while(listPromoInfo.hasNext())
		{
			PromotionFares promotionFares= (PromotionFares)listPromoInfo.next();
			// Entries with no content are skipped and never set promotion information.
			if(promotionFares.isEmpty())
				continue ;
			
			for(int actualPanelIndx=0; actualPanelIndx<fareShopperEntity.getNumberOfPanels();actualPanelIndx++)
			{
				Panel actualPanel= fareShopperEntity.getPanelAt(actualPanelIndx);
				for(int actualDayProposalIndx=0; actualDayProposalIndx<actualPanel.getNumberOfDayProposals();actualDayProposalIndx++)
				{
					DayProposal actualDayProposal= actualPanel.getDayProposalAt(actualDayProposalIndx);
					for(int actualRecoIndx=0; actualRecoIndx<actualDayProposal.getNumberOfRecommendations();actualRecoIndx++)
					{
						Recommendation actualReco= actualDayProposal.getRecommendationAt(actualRecoIndx);
						
						if (actualReco.hasPnrTickets())
						{
							
							for (int nbPnrTickets = 0 ; nbPnrTickets< actualReco.getNumberOfPnrTickets();nbPnrTickets++){
								
								PnrTickets pnrTickets =  actualReco.getPnrTicketsAt(nbPnrTickets);
								
								for (int tktNumber = 0; tktNumber<pnrTickets.getNumberOfTickets(); tktNumber++)
								{
										Ticket actualTicket = pnrTickets.getTicketAt(tktNumber);
									
									for (int tktPerSegDataNumber = 0 ; tktPerSegDataNumber< actualTicket.getNumberOfTicketSegmentData();tktPerSegDataNumber++)
									{
										TicketSegmentData actualTicketPerSegmentData = actualTicket.getTicketSegmentDataAt(tktPerSegDataNumber);
										// Segment data without a corporate id list is skipped, and
										// null ids in a list are ignored below.
										if((actualTicketPerSegmentData.getCorporateId()!=null))
										{
											// The first id equal to the promotion's corporate code
											// sets the recommendation's promotion info from the
											// promotion code.
											for (Iterator corporateIdIter = actualTicket.getTicketSegmentDataAt(tktPerSegDataNumber).getCorporateId().iterator();corporateIdIter.hasNext();)
											{
													String corporateId = (String)corporateIdIter.next();
										
												if ((corporateId!=null)&&
														 corporateId.equals(promotionFares.getCorporateCode()))
												{
													// A later promotion entry that matches the same
													// recommendation replaces the info set by an earlier
													// one.
													PromotionInformation promoInfo= new PromotionInformation(promotionFares.getPromotiongCode());
													actualReco.setPromotionInfo(promoInfo);
													// The break leaves only the id loop for this segment
													// data. Other tickets and PNR tickets of the
													// recommendation are still scanned.
													break;
												}
											}
										}
										// Once the recommendation has a promotion code, the
										// remaining segment data of this ticket is not scanned.
										if (actualReco.hasPromotionCode())
										{
											break;
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}


	/**
	 * Post process the fare shopper on error.
	 * @param fareShopperEntity the fare shopper to process
	 * @param fpContext the context
	 * @throws FareBaseException an exception in case of error
	 */
	@Override
	public void postProcessOnError(FareShopper fareShopperEntity,
			FlexPricerContext fpContext) throws FareBaseException {
	}

	@Override
	public boolean filter(FareShopper fareShopperEntity,
			FlexPricerContext fpContext) {
	
	// Reports whether the shopper carries any promotion information.
	return fareShopperEntity.hasPromotionInformation();
	}
	

}
