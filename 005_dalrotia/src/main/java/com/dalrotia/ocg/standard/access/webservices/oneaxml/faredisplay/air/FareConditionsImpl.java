package com.dalrotia.ocg.standard.access.webservices.oneaxml.faredisplay.air;

import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.DateAndTimeDetails;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.DateAndTimeInformation;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.DisplayFaresForCityPairReply.FlightDetails.ItemGrp;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.SelectionDetails;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.SelectionDetailsInformation;
import com.dalrotia.ocg.objectmodel.common.time.DayOfWeekEnum;
import com.dalrotia.ocg.objectmodel.common.time.DurationUnitEnum;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareConditions;
import com.dalrotia.ocg.standard.access.util.date.DateServices;
import com.dalrotia.ocg.standard.util.fare.DateAndTimeHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Exposes the fare conditions of one item group by looking up qualification groups through their
 * fare qualifier code. Codes that are absent give null, or false for the boolean checks.
 */
public class FareConditionsImpl implements FareConditions {
	
	private ItemGrp associatedApiItemGrp ;
	/**
	 * Maps a fare qualifier String to the Integer position of its qualification group. It is
	 * filled once in the constructor, so later changes to the item group's qualification groups
	 * are not reflected.
	 */
	private Map hFareQualificationIndexes = new HashMap();
	
	
	public FareConditionsImpl(ItemGrp associatedApiItemGrp){
		
		this.associatedApiItemGrp = associatedApiItemGrp;
		initFareQualifications();
		
	}
	
	/**
	 * Creates a hash table with the requested fare qualifier as a key and the
	 * index position in where the fare qualifier is located as the value. If the
	 * requested qualifier is not present then the content of the hash table value
	 * is null.
	 */
	private void initFareQualifications(){
		
		
		// Only the first monetary group is indexed, and getApiQualifGrp reads from that same
		// group. The item group is expected to have at least one monetary group, and each
		// qualification group at least one discount detail.
		ItemGrp.MonetaryGrp associatedApiMonGrp = associatedApiItemGrp.getMonetaryGrp(0);
		int nbFareQualifications =  associatedApiMonGrp.getQualifGrps().size();
		
		for(int i =0;i<nbFareQualifications;i++){
			associatedApiMonGrp.getQualifGrp(i).getQualificationFare().getDiscountDetail(0).getFareQualifier();
			// The key is the fare qualifier of discount detail 0 of each group. If two groups
			// share a qualifier, the later index overwrites the earlier one, so lookups return the
			// last such group.
			hFareQualificationIndexes.put(associatedApiMonGrp.getQualifGrp(i).getQualificationFare().getDiscountDetail(0).getFareQualifier(), new Integer(i));
		}
		
		
	}
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareConditions#getAdvancePurchaseUnitValue()
	 */
	public DurationUnitEnum getAdvancePurchaseUnitValue() {
		
		ItemGrp.MonetaryGrp.QualifGrp advPurchaseGrp = getApiQualifGrp("702");
		// Every level down to the first selection detail is checked, so a partial "702" group
		// gives null instead of failing.
		if(  advPurchaseGrp != null
		   &&   advPurchaseGrp.getQualifSelection() != null
		   &&  advPurchaseGrp.getQualifSelection().getSelectionDetails() != null
		   &&  advPurchaseGrp.getQualifSelection().sizeSelectionDetails() > 0){
			  return DateAndTimeHelper.getDurationUnitEnumFromCS(advPurchaseGrp.getQualifSelection().getSelectionDetail(0).getOption());
			  
		  }
		else{
			return null;
		}
		 
		
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareConditions#getAdvancePurchaseValue()
	 */
	public Double getAdvancePurchaseValue() {
		
		ItemGrp.MonetaryGrp.QualifGrp advPurchaseGrp = getApiQualifGrp("702");
		if(  advPurchaseGrp != null
				&&   advPurchaseGrp.getQualifSelection() != null
				&&  advPurchaseGrp.getQualifSelection().getSelectionDetails() != null
				&&  advPurchaseGrp.getQualifSelection().sizeSelectionDetails() > 0){
				  // The option information must be numeric text, or Double.valueOf throws
				  // NumberFormatException.
				  return Double.valueOf(advPurchaseGrp.getQualifSelection().getSelectionDetail(0).getOptionInformation());
				  
				}
				else{
					return null;
				}
			 
		
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareConditions#hasMoreAdvancePurchaseInfo()
	 */
	public boolean hasMoreAdvancePurchaseInfo() {
		// True only when the "702" group exists and one of its discount details has the qualifier
		// "742".
		return hasAdditionalApiDiscountFareQualifier("702","742");
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareConditions#getMaximumStayUnitValue()
	 */
	public DurationUnitEnum getMaximumStayUnitValue() {
		List maxStayCodes = new ArrayList();
		maxStayCodes.add("746");
		maxStayCodes.add("794");
		
		// "746" is preferred over "794". The group found is expected to carry a selection with at
		// least one selection detail, because there is no null check before detail 0 is read.
		ItemGrp.MonetaryGrp.QualifGrp foundQualifGrpInfo = getSingleGrpInfo(maxStayCodes);
		
		if(foundQualifGrpInfo!= null){
			return DateAndTimeHelper.getDurationUnitEnumFromCS(foundQualifGrpInfo.getQualifSelection().getSelectionDetail(0).getOption()); 
		}
		else{
			return null;
		}
		
		
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareConditions#getMaximumStayValue()
	 */
	public Double getMaximumStayValue() {
		List maxStayCodes = new ArrayList();
		maxStayCodes.add("746");
		maxStayCodes.add("794");
		
		ItemGrp.MonetaryGrp.QualifGrp foundQualifGrpInfo = getSingleGrpInfo(maxStayCodes);
		
		if(foundQualifGrpInfo != null){
			
			SelectionDetailsInformation currentSelectionDtl =   foundQualifGrpInfo.getQualifSelection().getSelectionDetail(0); 
			//Ignores the restrictions applied on days of week  ( such as Saturday Night )
			if(!currentSelectionDtl.getOption().equalsIgnoreCase("701")){
				return Double.valueOf(foundQualifGrpInfo.getQualifSelection().getSelectionDetail(0).getOptionInformation());
			}
			
		}
		return null;
	}

	/**
	 * Returns the first ApiQualifGrp object in the list 
	 * that matches the first codes sent in codelist.
	 * 
	 * Example : 
	 * <code>
	 *      List qualifGrInfo = new ArrayList();
	 *      qualifGrInfo.add("746");
	 *      qualifGrInfo.add("794");
	 *      
	 *      getSingleGrpInfo returns the ApiQualifGrp object
	 *      that is linked to the FareQualificationIndexes("746");. 
	 * 
	 * Null is returned if no ApiquifGrp object is found.
	 * 
	 * @param codeList QualifGrp codes to search. 
	 * @return The first ApiQualifGrp object found for the codes or null
	 * if no matches were found
	 */
	private ItemGrp.MonetaryGrp.QualifGrp  getSingleGrpInfo(List codeList){
		ItemGrp.MonetaryGrp.QualifGrp currentQualifGrp; 
		
		int nbCodes = codeList.size();
		for(int i =0; i < nbCodes;i++){
			// The order of codeList is a priority order. For example, with "746" then "794", the
			// "794" group is returned only when no "746" group exists.
			currentQualifGrp=  getApiQualifGrp(((String)codeList.get(i)));
			if(currentQualifGrp!= null){
				return currentQualifGrp;
			}
		}	
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareConditions#getMinimumStayUnitValue()
	 */
	public DurationUnitEnum getMinimumStayUnitValue() {
		List minStayCodes = new ArrayList();
		minStayCodes.add("745");
		minStayCodes.add("MNM");
		
		// "745" is preferred over "MNM". Detail 0 of the selection is read without a null check.
		ItemGrp.MonetaryGrp.QualifGrp foundQualifGrpInfo = getSingleGrpInfo(minStayCodes);
		
		if(foundQualifGrpInfo != null){
			return DateAndTimeHelper.getDurationUnitEnumFromCS(foundQualifGrpInfo.getQualifSelection().getSelectionDetail(0).getOption());
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareConditions#getMinimumStayValue()
	 */
	public Double getMinimumStayValue() {
		List minStayCodes = new ArrayList();
		minStayCodes.add("745");
		minStayCodes.add("MNM");
		
		ItemGrp.MonetaryGrp.QualifGrp  foundQualifGrpInfo = getSingleGrpInfo(minStayCodes);
		
		if(foundQualifGrpInfo != null){
			SelectionDetailsInformation currentSelectionDtl =   foundQualifGrpInfo.getQualifSelection().getSelectionDetail(0); 
			//Ignores the restrictions applied on days of week  ( such as Saturday Night )
			if(!currentSelectionDtl.getOption().equalsIgnoreCase("701")){
				return Double.valueOf(foundQualifGrpInfo.getQualifSelection().getSelectionDetail(0).getOptionInformation());
			}
		}	
		
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareConditions#getMinimumDayOfWeekStay()
	 */
	public DayOfWeekEnum getMinimumDayOfWeekStay() {
		// Only "745" is consulted here. An "MNM" group never yields a day of week.
		ItemGrp.MonetaryGrp.QualifGrp minStayInDaysGrp = getApiQualifGrp("745");
		
		if(minStayInDaysGrp !=null){
			SelectionDetailsInformation currentSelectionDtl =   minStayInDaysGrp.getQualifSelection().getSelectionDetail(0); 
			
			//Ignores the restrictions applied on duration ( such as 3 Days )
			if(currentSelectionDtl.getOption().equalsIgnoreCase("701")){
				return DateAndTimeHelper.getDayOfWeekEnumFromCS(currentSelectionDtl.getOptionInformation());
			}
		}	
		
		return null;
}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareConditions#hasMaximumStayRestrictions()
	 */
	public boolean hasMaximumStayRestrictions() {
		// Only the presence of an "MXR" group matters, not its content.
		return (getApiQualifGrp("MXR") != null)?true:false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareConditions#hasMinimumStayRestrictions()
	 */
	public boolean hasMinimumStayRestrictions() {
		// Only the presence of an "MNR" group matters, not its content.
		return (getApiQualifGrp("MNR") != null)?true:false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareConditions#hasMoreMaximumStayInfo()
	 */
	public boolean hasMoreMaximumStayInfo() {
		// True when any of the stay groups "746", "794" or "BMX" carries the "742" qualifier among
		// its discount details.
		return (  hasAdditionalApiDiscountFareQualifier("746","742") 
				||hasAdditionalApiDiscountFareQualifier("794","742")
				||hasAdditionalApiDiscountFareQualifier("BMX","742")	);
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareConditions#hasMoreMinimumStayInfo()
	 */
	public boolean hasMoreMinimumStayInfo() {
		// True when any of "745", "MNM" or "BMN" carries "742".
		return ( hasAdditionalApiDiscountFareQualifier("745","742") 
				|| hasAdditionalApiDiscountFareQualifier("MNM","742")
				||hasAdditionalApiDiscountFareQualifier("BMN","742")	);
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareConditions#hasMoreThanOneYearMaxRestriction()
	 */
	public boolean hasMoreThanOneYearMaxRestriction() {
		// Only the presence of a "BMX" group matters, not its content.
		return (getApiQualifGrp("BMX") != null)?true:false;
		
	}

    /* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareConditions#hasMoreThanOneYearMinRestriction()
	 */
	public boolean hasMoreThanOneYearMinRestriction() {
		// Only the presence of a "BMN" group matters, not its content.
		return (getApiQualifGrp("BMN") != null)?true:false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareConditions#getNonRefundablePercentage()
	 */
	public Double getNonRefundablePercentage() {
		ItemGrp.MonetaryGrp.QualifGrp nonRefundableInfoGrp = getApiQualifGrp("740");
		
		if(nonRefundableInfoGrp != null){
			 // Reads the percentage of discount detail 0 through its String form. The detail is
			 // expected to carry a percentage.
			 return Double.valueOf(nonRefundableInfoGrp.getQualificationFare().getDiscountDetail(0).getPercentage().toString());
									 
		}
		
		
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareConditions#getPenaltyAmount()
	 */
	public Double getPenaltyAmount() {
       ItemGrp.MonetaryGrp.QualifGrp nonRefundableInfoGrp = getApiQualifGrp("798");
		
		if(nonRefundableInfoGrp != null){
			// Reads the amount of discount detail 0 of the "798" group through its String form.
			// The detail is expected to carry an amount.
			return Double.valueOf(nonRefundableInfoGrp.getQualificationFare().getDiscountDetail(0).getAmount().toString());
									 
		}
		
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareConditions#isRefundable()
	 */
	public boolean isRefundable() {
		// Only a "741" group makes the fare non-refundable. Whether "736" or "737" is present, or
		// neither, the result is true.
		if(getApiQualifGrp("741")!= null){
			return false;
		}
		else if(   getApiQualifGrp("736") !=null
				||getApiQualifGrp("737") !=null){
 			//? Not Refundable Unless/Except or Refundable Unless/Except
 			return true;  
		}
		else{
			return true;
		}
		
	}
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareConditions#hasMoreRefundableInfo()
	 */
	public boolean hasMoreRefundableInfo() {
		// Covers the refund-related groups "736", "798", "740" and "741". "737" is not included
		// here.
		return (   hasAdditionalApiDiscountFareQualifier("736","742") 
				 ||hasAdditionalApiDiscountFareQualifier("798","742")
				 ||hasAdditionalApiDiscountFareQualifier("740","742")
				 ||hasAdditionalApiDiscountFareQualifier("741","742"));
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareConditions#getDaysRestriction()
	 */
	public List getDaysRestriction() {
		// Returns null when there is no "726" group or no selection details. It returns an empty
		// list when details exist but none has option "701". Days keep the order of the details.
		List daysOfOperationList = null;
		ItemGrp.MonetaryGrp.QualifGrp restrictedDaysGrp =getApiQualifGrp("726") ;
		
		if(restrictedDaysGrp != null){
			
			SelectionDetails qualifSelection = restrictedDaysGrp.getQualifSelection();
			if(qualifSelection != null
					&& qualifSelection.getSelectionDetails() != null){
				
				List daysRestrictionInfoList = qualifSelection.getSelectionDetails();
				daysOfOperationList = new ArrayList();
				
				int nbRestrictedDaysOfWeek = daysRestrictionInfoList.size();
				
				for(int restrictedDaysIndex =0;restrictedDaysIndex<nbRestrictedDaysOfWeek;restrictedDaysIndex ++){
					// Reads through getQualifSelection() again; this is the same selection that
					// was checked for null above.
					SelectionDetailsInformation currentSelectionDtl =   restrictedDaysGrp.getQualifSelection().getSelectionDetail(restrictedDaysIndex); 
					//Keeps only the restrictions applied on days of week
					if(currentSelectionDtl.getOption().equalsIgnoreCase("701")){
						daysOfOperationList.add(DateAndTimeHelper.getDayOfWeekEnumFromCS(currentSelectionDtl.getOptionInformation()));
					}
				}
				
			}
			
		}
		return daysOfOperationList;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareConditions#hasMoreRestrictedDaysInfo()
	 */
	public boolean hasMoreRestrictedDaysInfo() {
		return (   hasAdditionalApiDiscountFareQualifier("726","742") );
	}

	/**
	 * Returns the qualification group registered for the given fare qualifier,
	 * or null if the qualifier is not present.
	 */
	private ItemGrp.MonetaryGrp.QualifGrp getApiQualifGrp(String reqQualifier){
		// Returns null when the code was never indexed. This null is what every getter and "has"
		// check tests for absence.
		Integer requestedQualifGrpIdx = (Integer)hFareQualificationIndexes.get(reqQualifier);
		if(requestedQualifGrpIdx != null){
			return associatedApiItemGrp.getMonetaryGrp(0).getQualifGrp(requestedQualifGrpIdx.intValue());
		}
		return null;
	}
	/**
	 * Checks if the additional discount qualifier is set in the requested object
	 * 
	 * @param apiQualifGrpQualifier the the requested fare qualification 
	 * @param addApiDiscountQualifier the additional information that is to be checked
	 * @return true if one of the discount details carries the additional qualifier
	 */
	private boolean hasAdditionalApiDiscountFareQualifier(String apiQualifGrpQualifier,String addApiDiscountQualifier){
		// Scans every discount detail of the group, including detail 0, whose qualifier is the
		// group's own code. Returns false when the group is absent.
		ItemGrp.MonetaryGrp.QualifGrp requestedApiGrp = getApiQualifGrp(apiQualifGrpQualifier);
		
		if(requestedApiGrp != null){
			int nbAdvPurchaseDetails  = requestedApiGrp.getQualificationFare().getDiscountDetails().size();
			for(int i =0; i < nbAdvPurchaseDetails; i ++){
				if(  requestedApiGrp.getQualificationFare().getDiscountDetail(i).getFareQualifier().equalsIgnoreCase(addApiDiscountQualifier) ){
					return true;
				}
			}
			
		}
		return false;
	}
	/**
	 * Verifies if more dates of information has been returned by the WS
	 * Checks the Qualification (708)
	 */
	public boolean hasMoreFlightRestrictionsDates(){
		// Only the presence of a "708" group matters, not its content.
		ItemGrp.MonetaryGrp.QualifGrp foundGrp = getApiQualifGrp("708");
		if(foundGrp !=null){
			return true;
		}
		
		return false;
	}
	

	/**
	 * date format ddMMyy ( example 050207 is equivalent to 05/02/07) gets the date in index 0
	 * 
	 * Checks the Qualification (782)
	 */
	public Date getCompleteAllTravelByDate(){
		ItemGrp.MonetaryGrp.QualifGrp foundGrp =getApiQualifGrp("782");
		Date result = null;
		if(foundGrp !=null){
			result = getStartOrOnDateInfo(foundGrp,0);
						
		}
		return result;
	}
	
	/**
	 * Verifies if more dates of information has been returned by the WS
	 * Checks the Qualification (742)
	 */
	public boolean hasCompleteAllTravelByDateMoreInfo(){
		// Unlike the other date "MoreInfo" checks, only "742" is tested here, because "708" on
		// "782" is reported by isCompleteAllTravelByDateRestriction.
		return hasAdditionalApiDiscountFareQualifier("782","742");
	}

	/**
	 * Verifies if more dates of information has been returned by the WS
	 * Checks the Qualification (708)
	 */
	public boolean isCompleteAllTravelByDateRestriction(){
		// True when the "782" group carries "708" among its discount details. Every other
		// "is...Restriction" method returns a constant false.
		return hasAdditionalApiDiscountFareQualifier("782","708");
	}
	

	/**
	 * date format ddMMyy ( example 050207 is equivalent to 05/02/07) gets the date in index 0
	 * 
	 * Checks the Qualification (787)
	 */
	public Date getFareCancelledOnDate(){
		ItemGrp.MonetaryGrp.QualifGrp foundGrp =getApiQualifGrp("787");
		Date result = null;
		if(foundGrp !=null){
			result = getStartOrOnDateInfo(foundGrp,0);
						
		}
		return result;
	}
	
	/**
	 * Verifies if more dates of information has been returned by the WS
	 * Checks the Qualifications (742) and (708)
	 */
	public boolean hasFareCancelledOnDateMoreInfo(){
		return (hasAdditionalApiDiscountFareQualifier("787","742") || hasAdditionalApiDiscountFareQualifier("787","708"));
		
	}

	/**
	 * Always returns false
	 */
	public boolean isFareCancelledOnDateRestriction(){
		return false;
	}
	

	/**
	 * date format ddMMyy ( example 050207 is equivalent to 05/02/07) gets the date in index 0
	 * 
	 * Checks the Qualification (761)
	 */
	public Date getFinalTravelMustCommenceByDate(){
		ItemGrp.MonetaryGrp.QualifGrp foundGrp =getApiQualifGrp("761");
		Date result =null;
		if(foundGrp !=null){
			result = getStartOrOnDateInfo(foundGrp,0);
		}
		
		return result;
	}
	
	/**
	 * Verifies if more dates of information has been returned by the WS
	 * Checks the Qualifications (742) and (708)
	 */
	public boolean hasFinalTravelMustCommenceByDateMoreInfo(){
		return hasAdditionalApiDiscountFareQualifier("761","742") || hasAdditionalApiDiscountFareQualifier("761","708");
	}

	/**
	 * Always returns false
	 */
	public boolean isFinalTravelMustCommenceByDateRestriction(){
		return false;
	}
	

	/**
	 * date format ddMMyy ( example 050207 is equivalent to 05/02/07) gets the date in index 1 
	 * 
	 * Checks the Qualification (766)
	 */
	public Date getGlobalSeasonalityEndDate(){
		// Start and end dates of a seasonality come from the same group, at indexes 0 and 1.
		// Either date can be null on its own when only one date detail is present.
		ItemGrp.MonetaryGrp.QualifGrp foundGrp =getApiQualifGrp("766");
		Date result = null;
		if(foundGrp !=null){
			result = getStartOrOnDateInfo(foundGrp,1);
						
		}
		return result;
	}
	
	/**
	 * date format ddMMyy ( example 050207 is equivalent to 05/02/07) gets the date in index 0 
	 * 
	 * Checks the Qualification (766)
	 */
	public Date getGlobalSeasonalityStartDate(){
		ItemGrp.MonetaryGrp.QualifGrp foundGrp =getApiQualifGrp("766");
		Date result = null;
		if(foundGrp !=null){
			result = getStartOrOnDateInfo(foundGrp,0);
						
		}
		return result;
	}
	
	/**
	 * Verifies if more dates of information has been returned by the WS
	 * Checks the Qualifications (742) and (708)
	 */
	public boolean hasGlobalSeasonalityDateMoreInfo(){
		return hasAdditionalApiDiscountFareQualifier("766","742") || hasAdditionalApiDiscountFareQualifier("766","708");
	}

	/**
	 * Always returns false
	 */
	public boolean isGlobalSeasonalityDateRestriction(){
		return false;
	}
	

	/**
	 * date format ddMMyy ( example 050207 is equivalent to 05/02/07) gets the date in index 1 
	 * 
	 * Checks the Qualification (768)
	 */
	public Date getInboundSeasonalityEndDate(){
		ItemGrp.MonetaryGrp.QualifGrp foundGrp =getApiQualifGrp("768");
		Date result = null;
		if(foundGrp !=null){
			result = getStartOrOnDateInfo(foundGrp,1);
						
		}
		return result;
	}
	
	/**
	 * date format ddMMyy ( example 050207 is equivalent to 05/02/07) gets the date in index 0 
	 * 
	 * Checks the Qualification (768)
	 */
	public Date getInboundSeasonalityStartDate(){
		ItemGrp.MonetaryGrp.QualifGrp foundGrp =getApiQualifGrp("768");
		Date result = null;
		if(foundGrp !=null){
			result = getStartOrOnDateInfo(foundGrp,0);
						
		}
		return result;
	}
	
	/**
	 * Verifies if more dates of information has been returned by the WS
	 * Checks the Qualifications (742) and (708)
	 */ 
	public boolean hasInboundSeasonalityDateMoreInfo(){
		return hasAdditionalApiDiscountFareQualifier("768","742") || hasAdditionalApiDiscountFareQualifier("768","708");
	}

	/**
	 * Always returns false
	 */
	public boolean isInboundSeasonalityDateRestriction(){
		return false;
	}
	

	/**
	 * date format ddMMyy ( example 050207 is equivalent to 05/02/07) gets the date in index 0
	 * 
	 * Checks the Qualification (788)
   	 */
	public Date getModifiedFareDate(){
		ItemGrp.MonetaryGrp.QualifGrp foundGrp = getApiQualifGrp("788");
		Date result = null;
		if(foundGrp !=null){
			result = getStartOrOnDateInfo(foundGrp,0);
			
		}
		
		return result;
	}
	
	/**
	 * Verifies if more dates of information has been returned by the WS
	 * Checks the Qualifications (742) and (708)
	 */
	public boolean hasModifiedFareDateMoreInfo(){
		return hasAdditionalApiDiscountFareQualifier("788","742") || hasAdditionalApiDiscountFareQualifier("788","708");
	}

	/**
	 * Always returns false
	 */
	public boolean isModifiedFareDateRestriction(){
		return false;
	}
	

	/**
	 * date format ddMMyy ( example 050207 is equivalent to 05/02/07) gets the date in index 0
	 * 
	 * Checks the Qualification (783)
	 */
	public Date getOriginateTravelOnOrBeforeDate(){
		ItemGrp.MonetaryGrp.QualifGrp foundGrp =getApiQualifGrp("783");
		Date result = null;
		if(foundGrp !=null){
			result = getStartOrOnDateInfo(foundGrp,0);
						
		}
		return result;
	}
	
	/**
	 * Verifies if more dates of information has been returned by the WS
	 * Checks the Qualifications (742) and (708)
	 */
	public boolean hasOriginateTravelOnOrBeforeDateMoreInfo(){
		return hasAdditionalApiDiscountFareQualifier("783","742") || hasAdditionalApiDiscountFareQualifier("783","708");
	}

	/**
	 * Always returns false
	 */
	public boolean isOriginateTravelOnOrBeforeDateRestriction(){
		return false;
	}
	

	/**
	 * date format ddMMyy ( example 050207 is equivalent to 05/02/07) gets the date in index 1
	 * 
	 * Checks the Qualification (767)
	 */
	public Date getOutboundSeasonalityEndDate(){
		ItemGrp.MonetaryGrp.QualifGrp foundGrp =getApiQualifGrp("767");
		Date result = null;
		if(foundGrp !=null){
			result = getStartOrOnDateInfo(foundGrp,1);
						
		}
		return result;
	}
	
	/**
     * date format ddMMyy ( example 050207 is equivalent to 05/02/07) gets the date in index 0
     * 
     * Checks the Qualification (767)
	 */
	public Date getOutboundSeasonalityStartDate(){
		ItemGrp.MonetaryGrp.QualifGrp foundGrp =getApiQualifGrp("767");
		Date result = null;
		if(foundGrp !=null){
			result = getStartOrOnDateInfo(foundGrp,0);
						
		}
		return result;
	}
	
	/**
	 * Verifies if more dates of information has been returned by the WS
	 * Checks the Qualifications (742) and (708)
	 */
	public boolean hasOutboundSeasonalityDateMoreInfo(){
		return hasAdditionalApiDiscountFareQualifier("767","742") || hasAdditionalApiDiscountFareQualifier("767","708");
	}

	/**
	 * Always returns false
	 */
	public boolean isOutboundSeasonalityDateRestriction(){
		return false;
	}
	

	/**
	 * date format ddMMyy ( example 050207 is equivalent to 05/02/07) gets the date in index 0 
	 * 
	 * Checks the Qualification (775)
	 */
	public Date getTicketOnlyOnDate(){
		ItemGrp.MonetaryGrp.QualifGrp foundGrp =getApiQualifGrp("775");
		Date result = null;
		if(foundGrp !=null){
			result = getStartOrOnDateInfo(foundGrp,0);
						
		}
		return result;
	}
	

	/**
	 * Verifies if more dates of information has been returned by the WS
	 * Checks the Qualifications (742) and (708)
	 */
	public boolean hasTicketOnlyOnDateMoreInfo(){
		return hasAdditionalApiDiscountFareQualifier("775","742") || hasAdditionalApiDiscountFareQualifier("775","708");
	}

	/**
	 * Always returns false
	 */
	public boolean isTicketOnlyOnDateRestriction(){
		return false;
	}
	

	/**
	 * date format ddMMyy ( example 050207 is equivalent to 05/02/07) gets the date in index 0 
	 * 
     * Checks the Qualification (776)
	 */
	public Date getTicketOnOrAfterDate(){
		ItemGrp.MonetaryGrp.QualifGrp foundGrp =getApiQualifGrp("776");
		Date result = null;
		if(foundGrp !=null){
			result = getStartOrOnDateInfo(foundGrp,0);
						
		}
		return result;
	}
	


	/**
	 * Verifies if more dates of information has been returned by the WS
	 * Checks the Qualifications (742) and (708)
	 */
	public boolean hasTicketOnOrAfterDateMoreInfo(){
		return hasAdditionalApiDiscountFareQualifier("776","742") || hasAdditionalApiDiscountFareQualifier("776","708");
	}

	/**
	 * Always returns false
	 */
	public boolean isTicketOnOrAfterDateRestriction(){
		return false;
	}
	

	/**
	 * date format ddMMyy ( example 050207 is equivalent to 05/02/07) gets the date in index 0  
	 * 
	 * Checks the Qualification (777)
	 */
	public Date getTicketOnOrBeforeDate(){
		ItemGrp.MonetaryGrp.QualifGrp foundGrp =getApiQualifGrp("777");
		Date result = null;
		if(foundGrp !=null){
			result = getStartOrOnDateInfo(foundGrp,0);
						
		}
		return result;
	}
	

	/**
	 * Verifies if more dates of information has been returned by the WS
	 * Checks the Qualifications (742) and (708)
	 */
	public boolean hasTicketOnOrBeforeDateMoreInfo(){
		return hasAdditionalApiDiscountFareQualifier("777","742") || hasAdditionalApiDiscountFareQualifier("777","708");
	}

	/**
	 * Always returns false
	 */
	public boolean isTicketOnOrBeforeDateRestriction(){
		return false;
	}
	

	/**
	 * date format ddMMyy ( example 050207 is equivalent to 05/02/07) gets the date in index 0  		
	 *  
	 * Checks the Qualification (789)
	 */
	public Date getTicketTravelFutureEffectiveChangeDate(){
		ItemGrp.MonetaryGrp.QualifGrp foundGrp =getApiQualifGrp("789");
		Date result = null;
		if(foundGrp !=null){
			result = getStartOrOnDateInfo(foundGrp,0);
						
		}
		return result;
	}
	
	

	/**
	 * Verifies if more dates of information has been returned by the WS
	 * Checks the Qualifications (742) and (708)
	 */
	public boolean hasTicketTravelFutureEffectiveChangeDateMoreInfo(){
		return hasAdditionalApiDiscountFareQualifier("789","742") || hasAdditionalApiDiscountFareQualifier("789","708");
	}

	/**
	 * Always returns false
	 */
	public boolean isTicketTravelFutureEffectiveChangeDateRestriction(){
		return false;
	}
	

	/**
	 * date format ddMMyy ( example 050207 is equivalent to 05/02/07) gets the date in index 0   
	 * 
	 * Checks the Qualification (786)
	 */
	public Date getTravelEffectiveOnOrAfterDate(){
		ItemGrp.MonetaryGrp.QualifGrp foundGrp =getApiQualifGrp("786");
		Date result = null;
		if(foundGrp !=null){
			result = getStartOrOnDateInfo(foundGrp,0);
						
		}
		return result;
	}
	

	/**
	 * Verifies if more dates of information has been returned by the WS
	 * Checks the Qualifications (742) and (708)
	 */
	public boolean hasTravelEffectiveOnOrAfterDateMoreInfo(){
		return hasAdditionalApiDiscountFareQualifier("786","742") || hasAdditionalApiDiscountFareQualifier("786","708");
	}

	/**
	 * Always returns false
	 */
	public boolean isTravelEffectiveOnOrAfterDateRestriction(){
		return false;
	}
	
	/**
	 * Returns a date parsed with a format of <b> ddMMyy </b> </br>
	 * At index dateIndex of the foundGrp object.
	 * 
	 * The year is automatically calculated based on the fact that the 
	 * date parsed cannot be before the current date.
	 *  
	 * If then result is referenced to null, the function has failed
	 * to fetch a date.
	 * 
	 * @param foundGrp QUalification grp that contains the returned date
	 * @param dateIndex index of the date detail to read
	 * @return  a date parsed with a format : <b> ddMMyy </b>. 
	 */
	private Date getStartOrOnDateInfo(ItemGrp.MonetaryGrp.QualifGrp foundGrp,int dateIndex){
		Date result = null;
		
		if(foundGrp!= null){
			DateAndTimeInformation dateAndFLightsMvt = foundGrp.getQualifDateFlightMovement();
			if(foundGrp.getQualifDateFlightMovement() != null){	
				// Index 0 is the start or "on" date and index 1 the end date. When the group holds
				// fewer than dateIndex + 1 details, the result stays null.
				int nbDateAndTimeDetail = dateAndFLightsMvt.sizeDateAndTimeDetails();
	
				if(nbDateAndTimeDetail > dateIndex){
					DateAndTimeDetails dateDetails = dateAndFLightsMvt.getDateAndTimeDetail(dateIndex);
					if(dateDetails != null){
						String date = dateDetails.getDate();
						Calendar now= Calendar.getInstance();
						now.set(Calendar.HOUR_OF_DAY, 0);
						now.set(Calendar.MINUTE, 0);
						now.set(Calendar.SECOND, 0);
						now.set(Calendar.MILLISECOND, 0);
						int currentYear = now.get(Calendar.YEAR);
						
						// the current year is appended to the day and month returned by the WS
						String tempDate =  date +String.valueOf(currentYear);
						
						// With a date of "0502" and a current year of 2007 the parsed text is
						// "05022007". If that falls before now, the year becomes 2008 and
						// "05022008" is parsed instead, so a date without a year is never placed
						// in the past.
						Date returnedDate=  DateServices.formatDateFromString(tempDate, "ddMMyy");
						//checks if the proposed fare date is already past
						if(returnedDate.before(now.getTime())){
							// if the proposed date is before it automatically increments 
							// 1 year and adds it to the date
							currentYear =currentYear+1;
							tempDate =  date +String.valueOf(currentYear);
						}
						
						result= DateServices.formatDateFromString(tempDate, "ddMMyy");
					}
				}
							
			}
					
			
	
		}
		
		return result;	
	}
	 
}
