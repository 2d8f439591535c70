/*
 * Computes trip balances for a redemption flow. process stores the redemption trip list, then
 * setBalances reads the redemption type from that list's first trip. Only the e-voucher type is
 * handled: it passes the first trip of each list, plus the redemption sub type, to the
 * RedemptionBalanceService built in the constructor. Any other type raises
 * FareInvalidConfigException. The trip-list and rebook-fee hooks do nothing here.
 */
package com.dalrotia.ocg.standard.business.fare.redemption.manager;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.manager.AbstractRebookingManager;
import com.dalrotia.ocg.standard.business.fare.redemption.services.RedemptionBalanceService;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

public class RedemptionBalanceManager  extends AbstractRebookingManager
{

	/**
	 * Set only by process and read by setBalances, so process must run first; otherwise this is
	 * still null when setBalances dereferences it.
	 */
	TripList m_redemptionTripList;
		
	public RedemptionBalanceManager(FareContext fareContext) {
		
		super(fareContext);
        m_fareContext = fareContext;
        m_feeService = null;
        // Reads the fare context passed here whenever setBalances computes balances.
        m_balanceService = new RedemptionBalanceService(fareContext);
		
	}

	public void process(TripList tripList,TripList redemptionTripList) 
		throws FareInvalidConfigException
	{
		getLogger().info("process(TripList tripList, TripList redemptionTripList)");

		this.m_redemptionTripList = redemptionTripList;

		// update balances
		setBalances(tripList);		
	}

	@Override
	public void updateTripList(TripList tripList)
	{
		// nothing to do
		
	}
	
	@Override
	public void updateAllRebookFees(TripList tripList)
	{
		// nothing to do
	
	}

	@Override
	public void setBalances(TripList tripList) 
		throws FareInvalidConfigException
	{
		getLogger().info("setBalances(TripList tripList, TripList redemptionTripList)");
	
		// get redemption type from the redemption trip
		Trip redemptionTrip = m_redemptionTripList.getFirstTrip();
		// Only the first redemption trip is consulted, and its type alone picks the branch below.
		int redemptionType = redemptionTrip.getRedemption().getRedemptionType();

		// handle redemption type
		if (redemptionType == FlowSignature.FEATURE_E_VOUCHER.intValue())
		{
			// get redemption sub type
			int redemptionSubType = redemptionTrip.getRedemption().getRedemptionSubType();
			
			// compute balance
			m_balanceService.setTripBalances(tripList.getFirstTrip(), m_redemptionTripList.getFirstTrip(), redemptionSubType);
		}
		else
		{
			// redemptionType not found
			throw new FareInvalidConfigException(
				"A Redemption flow is on going but redemptionType  " + redemptionType + " is null or wrong !!!",
				new EventLogItem(	7,
						 			"BALANCE_SERVICE"));
		}
	}

	

}
