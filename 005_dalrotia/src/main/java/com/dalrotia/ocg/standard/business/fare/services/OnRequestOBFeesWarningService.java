/*
 * Adds at most one user warning when the first trip's fee list holds an on-request card fee. The
 * fee qualifies when its type is F and the sub-code from its code matches the OBFCA constant. The
 * once-only rule lives in an instance flag that is never reset.
 */
package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeHelper;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeState;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeStateEngineHelper;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.entity.OBFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPostProcessingService;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;

import java.util.List;

public class OnRequestOBFeesWarningService implements BusinessPostProcessingService{
	
	/**
	 * Once true it stays true for the life of this object, so a reused instance warns only on its
	 * first matching trip list.
	 */
	private boolean m_isWarningSent = false;
	
	/**
	 * default constructor
	 */
	public OnRequestOBFeesWarningService(){
		super();
	}
	
	/**
	 * Check if an on-request OBFCA fee of type F is present on the first trip
	 * and send a warning message once.
	 * 
	 * @param context, FareContext holding the error list receiving the warning.
	 * @param tripList, the trip list to be checked.
	 */
	public void postProcess(FareContext context, TripList tripList) {
		Trip trip = tripList.getFirstTrip();
		ErrorList errorList = context.getErrorList();
		// Checks for OB fees before extracting them, so trips without any OB fee skip the list
		// walk entirely.
		boolean areOBFeesPresent = OBFeeHelper.isOBFeesInTheList(trip.getAmount().getListFee());
		if (areOBFeesPresent){
			List listOBFees = OBFeeHelper.getListOBFee(trip.getAmount().getListFee());
			if (listOBFees != null && !listOBFees.isEmpty()){
				for (int i=0; i<listOBFees.size(); i++){
					OBFee obFee = (OBFee)listOBFees.get(i);
					
					// Null type, code or state disqualifies a fee before any string comparison, so
					// no null is dereferenced; type F is matched case-insensitively.
					if ((obFee != null) && 
							(obFee.getTypeOfOBFee() != null) &&
							(obFee.getCode() != null) &&
							(obFee.getState() != null) &&
							!m_isWarningSent && // avoid duplicated warnings
							"F".equalsIgnoreCase(obFee.getTypeOfOBFee()) &&
							(OBFeeStateEngineHelper.s_OBFCA.equalsIgnoreCase(OBFeeHelper.getSubCodeFromOBFeeCode(obFee.getCode())) &&
							obFee.getState().equals(OBFeeState.ON_REQUEST)))
					{
						// Raised before the message is added, so later matching fees in this same
						// loop are also skipped.
						m_isWarningSent = true;
						ListMessageHandler.addUserMessage(
								FareMessages.OBFCA_STATUS_ONREQUEST_RETURNED, 
								"The Web booking fare does not include possible airline credit card fee. You will be able to confirm the full fare and view the purchase condition on the trip finalization page.", 
								errorList
						);
					}
				}
			}
		}
	}
}
