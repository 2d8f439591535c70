package com.dalrotia.ocg.standard.business.fare.redemption.manager;

import com.dalrotia.ocg.standard.business.common.servicefee.ServiceFee;
import com.dalrotia.ocg.standard.business.common.servicefee.ServiceFeeException;
import com.dalrotia.ocg.standard.business.common.servicefee.factory.ServiceFeeFactory;
import com.dalrotia.ocg.standard.business.common.servicefee.service.ServiceFeeService;
import com.dalrotia.ocg.standard.business.common.servicefee.service.in.ServiceFeeInput;
import com.dalrotia.ocg.standard.business.common.servicefee.service.out.ServiceFeeOutput;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.servicefee.FareServiceFeesFiller;
import com.dalrotia.ocg.standard.business.fare.servicefee.Fees;
import com.dalrotia.ocg.standard.business.fare.servicefee.InvalidServiceFeeException;
import com.dalrotia.ocg.standard.business.fare.servicefee.ServiceFeeManager;
import com.dalrotia.ocg.standard.business.fare.servicefee.ServiceFeesFiller;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Redemption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.tripplan.helper.common.CodeNameHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.pnr.PNRTravellerTypeHelper;
import com.dalrotia.ocg.standard.util.toolsManager.CachedCurrencyTools;
import com.dalrotia.ocg.util.log.Log;

import java.util.Collection;
import java.util.Iterator;

/**
 * This class processes redemption service fees, split into balanced and
 * not balanced amounts, and sets them on each trip, pnr and ticket.
 */
public class RedemptionFeeManager extends ServiceFeeManager

{
	/**
	 * Redemption of the first trip. It stays null when that trip has none, and the occurrence then
	 * comes from the rebook or plain flow.
	 */
	protected Redemption m_redemptionEntity = null;
	/** Service Fee by PNR not balanced */
	protected float m_serviceFeeByPNRNotBalanced = 0;
	/** Service Fee by Pax not balanced */
	protected float m_serviceFeeByPaxNotBalanced = 0;
	/** Pax Segment Service Fee not balanced */
	protected float m_serviceFeePaxSegmentNotBalanced = 0;

	/**
	 * Creation of an instance
	 * 
	 * @param context Fare context information
	 * @param tripList The tripList for which fees should be processed.
	 * @throws InvalidServiceFeeException If impossible to handle service fee
	 */
	public RedemptionFeeManager(FareContext context, TripList tripList)
			throws InvalidServiceFeeException
	{
		super(context, tripList);
		// A null or empty trip list is rejected, so later code can read the first trip.
		if(tripList != null && tripList.getNumberOfTrips() > 0)
		{
			m_redemptionEntity = tripList.getFirstTrip().getRedemption();
		}
		else
		{
			throw new InvalidServiceFeeException("RedemptionServiceFeeManager() - No trip to process service fee!!" );
		}
		
	}

	/**
	 * Get service fees for all trips and travellers
	 * 
	 * @throws InvalidServiceFeeException If something is wrong in fee
	 *             definitions
	 */
	@Override
	protected void loadServiceFees() throws InvalidServiceFeeException
	{
		Log.info(this, "loadServiceFees()");
		CachedCurrencyTools currencyTools = new CachedCurrencyTools(m_fareContext.getSiteContext());
		try
		{
			// Only fees whose occurrence equals this value are collected below.
			int occurenceFromFlow = getApplicableOccurenceFromFlow();

			FareServiceFeesFiller filler = new FareServiceFeesFiller(m_primaryCurrency, m_fareContext,
									occurenceFromFlow, m_tripList);

			ServiceFeeFactory serviceFeeFactory = ServiceFeeFactory.getInstance();

			// get a list of travellers from global traveller type
			Collection travellersFromTripList = m_tripList.getTravellerGroup().getTravellers();

			// Sized to all travellers, but null travellers are skipped, so trailing slots stay
			// null. Each helper stands for one traveller of that type.
			PNRTravellerTypeHelper[] travellers = new PNRTravellerTypeHelper[travellersFromTripList.size()];

			Iterator it = travellersFromTripList.iterator();
			int count = 0;
			while (it.hasNext())
			{
				Traveller traveller = (Traveller) it.next();
				if (traveller != null)
				{
					PNRTravellerTypeHelper helper = new PNRTravellerTypeHelper();
					helper.setTravellerNumber(1);
					helper.setTravellerTypeHelper(new CodeNameHelper(traveller.getType()));
					travellers[count++] = helper;
				}
			}

			ServiceFeeService service = serviceFeeFactory.newServiceFeeService(new Object[]
			{ m_fareContext.getSiteContext(), travellers, m_primaryCurrency, m_fareContext.getCurrencyFormat().getScale() });

			Fees collectedFees = new Fees(false, false, 0.0F, 0.0F, false, false,
									0.0F, 0.0F);

			// Counts processed outputs whose fare family did not match, so only the first of them
			// is used.
			int countWithoutFareFamily = 0;
			ServiceFeesFiller.ServiceFeeInputIterator inputIterator = filler
									.getServiceFeeInputIterator(serviceFeeFactory);

			while (inputIterator.hasNext())
			{
				if (inputIterator.isCallService())
				{
					// 1-call ServiceFeeService
					ServiceFeeOutput serviceFeeOutput = service.computeServiceFees(
											(ServiceFeeInput) inputIterator.next());

					// 2-retrieve fees;
					boolean bIsFareFamilyMatched = serviceFeeOutput.isFareFamilyMatched();

					// process only if the FareFamily is matched or for the first input without FareFamily
					if (bIsFareFamilyMatched
											|| (countWithoutFareFamily < 1))
					{
						Collection feesCollection = serviceFeeOutput.getServiceFees();

						if (feesCollection != null && !feesCollection.isEmpty())
						{
							Iterator serviceFees = feesCollection.iterator();

							while (serviceFees.hasNext())
							{
								ServiceFee serviceFee = (ServiceFee) serviceFees.next();

								if (serviceFee.getOccurrence() == occurenceFromFlow)
								{
									// 3-for calculated amounts, correct the base amount
									// for the flow if the fare family matched
									if ((serviceFee.getCalculation() == 1)
											|| (serviceFee.getCalculation() == 0))
									{
										double serviceFeeValue = serviceFee.getBaseAmount();

										if (bIsFareFamilyMatched)
										{
											serviceFeeValue = filler.correctAmountForFlow(
													serviceFeeValue,
													inputIterator);
										}

										serviceFee.setBaseAmount((float) serviceFeeValue);
									}// else for flat already set
								// 4- sum all fees configured for each entry
								// type :
								// PNR/PAX/PAXSegment
								
								// check if it's taxe or commision
								if (isTaxCommand(serviceFee))
								{
									collectedFees.calculateServiceFeeAmount(m_primaryCurrency,
											serviceFee, currencyTools);
								}
								else
								{
									collectedFees.calculateServiceFeeAmountNotBalanced(m_primaryCurrency,
										serviceFee, currencyTools);
								}
									
								}
							}
						}
					}

					if (!bIsFareFamilyMatched)
					{
						countWithoutFareFamily++;
					}
				}// inputIterator.isCallService()
			}// while (inputIterator.hasNext())

			// Each total is overwritten only when a fee of that kind was collected; otherwise the
			// field keeps its previous value.
			if (collectedFees.getGotFeeByPNR())
			{
				m_serviceFeeByPNR = collectedFees.getServiceFeeByPNR();
			}

			if (collectedFees.getGotFeeByPNRNotBalanced())
			{
				m_serviceFeeByPNRNotBalanced = collectedFees.getServiceFeeByPNRNotBalanced();
			}

			if (collectedFees.getGotFeeByPax())
			{
				m_serviceFeeByPax = collectedFees.getServiceFeeByPax();
			}

			if (collectedFees.getGotFeeByPaxNotBalanced())
			{
				m_serviceFeeByPaxNotBalanced = collectedFees.getServiceFeeByPaxNotBalanced();
			}

			if (collectedFees.getGotFeeByPaxSegment())
			{
				m_serviceFeeByPaxSegment = collectedFees.getServiceFeeByPaxSegment();
			}

			if (collectedFees.getGotFeeByPaxSegmentNotBalanced())
			{
				m_serviceFeePaxSegmentNotBalanced = collectedFees.getServiceFeeByPaxSegmentNotBalanced();
			}

		}
		catch (ServiceFeeException e)
		{
			throw new InvalidServiceFeeException(
									"ServiceFeeManager unable to load list of service fee",
									e);
		}

	}

	/**
	 * Checks if the occurence fee matches the occurence given in parameter
	 * 
	 * @param applicableOccurrence Current occurrence for the fee
	 * @param serviceFee The fee to check
	 * @return <b>true</b> if the fee matches, <b>false</b> otherwise
	 */
	@Override
	protected boolean isFeeOccurenceOk(int applicableOccurrence, ServiceFee serviceFee)
	{
		// Exact match only; there is no fallback to a default occurrence.
		return serviceFee.getOccurrence() == applicableOccurrence;
	}

	/**
	 * @return True if the fee is a tax
	 */
	protected boolean isTaxCommand(ServiceFee serviceFee)
	{
		return serviceFee.getCommand() == 2;
	}

	/**
	 * Adds service fees as an additional fee for each trip, pnr, and passenger.
	 */
	@Override
	protected void setServiceFees()
	{
		Log.info(this, "setServiceFees()");
		//retrieve the number of trip
		int numTrip = m_tripList.getNumberOfTrips();
		//number of pax
		int numberOfNonInfants = m_tripList.getTravellerGroup().getNumberOfNonInfants();
		
		//create the redemption fee which will be set on the total amount
		Fee tripRedemptionServiceFee = new Fee(7);
		//get the service fee added to total which is not balanced
		float totalServiceFeeNotBalanced = getTotalServiceFeeNotBalanced(numberOfNonInfants);
		//add the value of the fee for non balanced redemption fee
		tripRedemptionServiceFee.addValue(totalServiceFeeNotBalanced, 0, 1, m_primaryCurrency);
		//get the service fee added to total which is  balanced & taxable
		float totalServiceFeeBalanced =  getTotalServiceFee(numberOfNonInfants);
		//Balanced and taxable!
		tripRedemptionServiceFee.addValue(totalServiceFeeBalanced, 0, 0, m_primaryCurrency);
		
		for (int i = 0; i < numTrip; i++)
		{
			Trip trip = m_tripList.getTripAt(i);
			
			//add the fee on total --> stored in trip object!
			Amount tripAmount = trip.getAmount();
			tripAmount.addFee(tripRedemptionServiceFee);
			
			// get the list of PnrTickets for this Trip
			Recommendation.PnrTicketsIterator pnrsIterator = trip.pnrTicketsIterator();

			//retrieve the number of pnr
			int numberOfPNRs = m_tripList.getNumberPnrsInTrip();
			
			//if no number of pnr is set on the trip list then take it from the trip
			if(numberOfPNRs == -1)
			{
				numberOfPNRs = trip.getNumberOfPnrTickets();
			}

			//split service fee on PRN equally
			// getServiceFeeByPNR : fee on PNR --> share it over the PNR number
			float splitPnrServiceFee = 0;
			
			//check that a balanced fee on PNR is defined
			if(m_serviceFeeByPNR >= 0)
			{
				splitPnrServiceFee = m_serviceFeeByPNR / numberOfPNRs;
			}
						
			//split service fee on PRN equally for not balanced
			float splitPnrServiceFeeNotBalanced = m_serviceFeeByPNRNotBalanced/ numberOfPNRs;

			while (pnrsIterator.hasNext())
			{
				PnrTickets pnrTickets = pnrsIterator.next();

				Amount pnrTicketsAmount = pnrTickets.getAmount();
			
				Fee pnrTicketsRedemptionServiceFee = new Fee(7);
				
				float nonInfantsPnrTicketsServiceFee = splitPnrServiceFee;
				float nonInfantsPnrTicketsServiceFeeNotBalanced = splitPnrServiceFeeNotBalanced;
					
				// no fee by pax at all: nothing is set on this pnr
				if (!(m_serviceFeeByPax >= 0) && !(m_serviceFeeByPaxNotBalanced >= 0))
				{
					continue;
				}

				PnrTickets.TicketIterator ticketIterator = pnrTickets.ticketIterator();
				while (ticketIterator.hasNext())
				{
					Ticket ticket = ticketIterator.next();
					Amount ticketAmount = ticket.getAmount();
					Fee ticketRedemptionServiceFee = new Fee(7);

					// Infant tickets get explicit zero balanced and not balanced values, so every
					// ticket carries a redemption fee.
					if (!"INF".equals(ticket.getTravellerType()))
					{
						if (m_serviceFeeByPax >= 0)
						{
							// get the number of pax
							float serviceFeeByPNRRedistributeToEachPax = splitPnrServiceFee
																	/ pnrTickets.getTravellerGroup().getNumberOfNonInfants();

							ticketRedemptionServiceFee.addValue(m_serviceFeeByPax + serviceFeeByPNRRedistributeToEachPax,
																	0, 0, m_primaryCurrency);
							// Note:  We add the serviceFeeByPax Contribution x Number Of passenger
							nonInfantsPnrTicketsServiceFee += m_serviceFeeByPax 
																	* ticket.getNumberOfNonInfant();
						}
						if (m_serviceFeeByPaxNotBalanced >= 0)
						{
							ticketRedemptionServiceFee.addValue(m_serviceFeeByPaxNotBalanced, 0, 1, m_primaryCurrency);
							
							// Note:  We add the serviceFeeByPax non balanced Contribution x Number Of passenger
							nonInfantsPnrTicketsServiceFeeNotBalanced += 
																		m_serviceFeeByPaxNotBalanced
																		* ticket.getNumberOfNonInfant();
							
						}
					}
					else
					{
						// Add zero serviceFee on it for balanced and unbalanced redemption
						ticketRedemptionServiceFee.addValue((float) 0.00, 0, 0, m_primaryCurrency);
						ticketRedemptionServiceFee.addValue((float) 0.00, 0, 1, m_primaryCurrency);
					}
					
					ticketAmount.addFee(ticketRedemptionServiceFee);
				}// while traveller

				// The PNR fee holds both totals: balanced under flag 0, not balanced under flag 1.
				pnrTicketsRedemptionServiceFee.addValue(nonInfantsPnrTicketsServiceFee, 0, 0, m_primaryCurrency);
				pnrTicketsRedemptionServiceFee.addValue(nonInfantsPnrTicketsServiceFeeNotBalanced, 0, 1, m_primaryCurrency);
				
				pnrTicketsAmount.addFee(pnrTicketsRedemptionServiceFee);
				
				
			}// while pnr

		}// trip
	}

	/**
	 * This method is used to compute all the not balanced per PAx fees according to number of pax.
	 * @param numberOfNonInfants
	 * @return  : total cumulated service fee for non balanced
	 */
	protected float getTotalServiceFeeNotBalanced(int numberOfNonInfants)
	{
		// get the total for service fee on not balanced
		float totalServiceFeeNotBalanced = 0;
		float serviceFeeByPAXNotBalancedSum = 0;


		// A negative amount means the fee is not defined and adds nothing. For example, 3
		// non-infants x 4 plus a PNR fee of 6 gives 18.
		if (m_serviceFeeByPaxNotBalanced >= 0)
		{
			// multiplied by the number of pax (for the section)
			serviceFeeByPAXNotBalancedSum = numberOfNonInfants * m_serviceFeeByPaxNotBalanced;
			totalServiceFeeNotBalanced = serviceFeeByPAXNotBalancedSum;
		}
		
		// Add the service Fee by PNR not balanced
		if(m_serviceFeeByPNRNotBalanced >= 0)
		{
			totalServiceFeeNotBalanced += m_serviceFeeByPNRNotBalanced;
		}

		return totalServiceFeeNotBalanced;

	}

	/** method to get the correct occurence according to type of redemption flow */
	protected int getApplicableOccurenceFromFlow()
	{
		// It stays -1 for a non e-voucher redemption or an unknown subtype, so only fees with
		// occurrence -1 would match.
		int occurence = -1;

		Settings settings = m_fareContext.settings();

		// A redemption on the trip takes precedence over the rebook flow setting.
		if (m_redemptionEntity != null)
		{
			// On going RedemptionCase
			if (m_redemptionEntity.getRedemptionType() == FlowSignature.FEATURE_E_VOUCHER.intValue())
			{
				int redemptionSubType = m_redemptionEntity.getRedemptionSubType();
				
				if (redemptionSubType == 0)
				{
					occurence = 6;
				}
				else if (redemptionSubType == 1)
				{
					occurence = 7;
				}
				else if (redemptionSubType == 2)
				{
					occurence = 8;
				}
			}
		}
		else if (settings.isRebookFlow())
		{
			occurence = 2;
		}
		else
		{
			occurence = 1;
		}

		return occurence;
	}

	/**
	 * This method indicates whether service fees are defined.
	 * 
	 * @return true if a service fee is defined and is > 0
	 */
	@Override
	protected boolean serviceFeeDefined()
	{
		// Not balanced fees count as defined only above 0.01, so zero or rounding-size amounts do
		// not.
		return super.serviceFeeDefined() || (m_serviceFeeByPaxNotBalanced > 0.01) || (m_serviceFeeByPNRNotBalanced > 0.01) || (m_serviceFeePaxSegmentNotBalanced > 0.01); 
	}

}
