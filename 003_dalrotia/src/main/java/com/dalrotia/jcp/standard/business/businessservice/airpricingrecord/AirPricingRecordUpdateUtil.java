package com.dalrotia.jcp.standard.business.businessservice.airpricingrecord;

import com.dalrotia.jcp.objectmodel.airpricingrecord.AirPricingRecord;
import com.dalrotia.jcp.objectmodel.airpricingrecord.AirPricingRecordAirPricingRecordStringMetaHolder;
import com.dalrotia.jcp.objectmodel.airpricingrecord.IssuingIndicator;
import com.dalrotia.jcp.objectmodel.airpricingrecord.PricingRecordAmount;
import com.dalrotia.jcp.objectmodel.airpricingrecord.PricingRecordAmountPricingRecordAmountBigDecimalMetaHolder;
import com.dalrotia.jcp.objectmodel.airpricingrecord.PricingRecordAmountType;
import com.dalrotia.jcp.objectmodel.airpricingrecord.SegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.standard.util.BigDecimalUtil;

import java.math.BigDecimal;
import java.util.Iterator;

/**
 * Static helpers that compare an air pricing record's amounts and issuing status with the previous
 * values held in their meta holders, and reshape segment fare basis fields. The records passed in
 * are read or changed in place.
 */
public class AirPricingRecordUpdateUtil {
    
    private static final String SLASH = "/";
    
    /**
     * Compute the necessity of a partial update mechanism
     * depending on the Mask(Action Code) for the Issuing status and the discounts on the Saved Apr
     * @param airPricingRecord Saved Air Pricing Record
     * @return isPartialUpdateNeeded Boolean for the need of a partial update mechanism
     */
    
    public static boolean isPartialUpdateNeeded(AirPricingRecord airPricingRecord) {                
        
        String currentIssuingStatus = null;
        String previousIssuingStatus = null;
        String issuingStatusActionCode = null;
        BigDecimal currentDiscount = null;
        BigDecimal currentDiscountBalance = null;
        BigDecimal previousDiscount = null;
        BigDecimal previousDiscountBalance = null;
        String discountActionCode = null;
        String discountBalanceActionCode = null;        
        
        AirPricingRecordAirPricingRecordStringMetaHolder airPricingRecordMetaHolder = AirPricingRecordAirPricingRecordStringMetaHolder.getMetaHolder(airPricingRecord);
        com.dalrotia.jcp.objectmodel.airpricingrecord.PricingRecordAmount pricingRecordAmount;
        PricingRecordAmountPricingRecordAmountBigDecimalMetaHolder discountPricingRecordAmountMetaHolder = null;
        PricingRecordAmountPricingRecordAmountBigDecimalMetaHolder discountBalancePricingRecordAmountMetaHolder = null;
        
        // Precondition: the record must have an issue indicator. Without a meta holder the
        // previous status and action code stay null, which the logic treats as no issuing-status
        // update.
        currentIssuingStatus = airPricingRecord.getIssueIndicator().name();       
               
        if (airPricingRecordMetaHolder != null){
            previousIssuingStatus = airPricingRecordMetaHolder.getIssueIndicatorMetadata().getPreviousValue();
            issuingStatusActionCode = airPricingRecordMetaHolder.getIssueIndicatorMetadata().getActionCode();            
        }                
        
        // If several amounts share a type, the last one read sets the current amount. The action
        // code and previous value come from the last of them that had a meta holder.
        Iterator it = airPricingRecord.getPricesIterator();
        while (it.hasNext()) {
            pricingRecordAmount = (PricingRecordAmount) it.next();
            if (pricingRecordAmount.getType().equals(PricingRecordAmountType.DISCOUNT)){
                discountPricingRecordAmountMetaHolder = PricingRecordAmountPricingRecordAmountBigDecimalMetaHolder.getMetaHolder(pricingRecordAmount);
                currentDiscount = pricingRecordAmount.getAmount();
                if (discountPricingRecordAmountMetaHolder != null){
                    discountActionCode = discountPricingRecordAmountMetaHolder.getAmountMetadata().getActionCode();
                    previousDiscount = discountPricingRecordAmountMetaHolder.getAmountMetadata().getPreviousValue();
                }
            }
            if (pricingRecordAmount.getType().equals(PricingRecordAmountType.DISCOUNT_BALANCE)){
                discountBalancePricingRecordAmountMetaHolder = PricingRecordAmountPricingRecordAmountBigDecimalMetaHolder.getMetaHolder(pricingRecordAmount);
                currentDiscountBalance = pricingRecordAmount.getAmount(); 
                if (discountBalancePricingRecordAmountMetaHolder != null){
                    discountBalanceActionCode = discountBalancePricingRecordAmountMetaHolder.getAmountMetadata().getActionCode();
                    previousDiscountBalance = discountBalancePricingRecordAmountMetaHolder.getAmountMetadata().getPreviousValue();
                }            
            }
        }
        
        return isPartialUpdateNeededLogic(currentIssuingStatus,
                                          previousIssuingStatus,
                                          issuingStatusActionCode,
                                          discountActionCode,
                                          discountBalanceActionCode,
                                          currentDiscount,
                                          currentDiscountBalance,
                                          previousDiscount,
                                          previousDiscountBalance);     
    }
    
    /**
     * True when a discount or discount balance was updated to a value different from its previous
     * one. Otherwise true only when the issuing status was updated, the change is not a swap
     * between first issue and reissue of the same kind, and a discount amount exists.
     */
    private static boolean isPartialUpdateNeededLogic(String currentIssuingStatus,
                                                      String previousIssuingStatus,
                                                      String issuingStatusActionCode,
                                                      String discountActionCode,
                                                      String discountBalanceActionCode,
                                                      BigDecimal currentDiscount,
                                                      BigDecimal currentDiscountBalance,
                                                      BigDecimal previousDiscount,
                                                      BigDecimal previousDiscountBalance)
    {
        boolean isPartialUpdateNeeded = false;
        boolean isDiscountModified = false;
        boolean isDiscountBalanceModified = false;          
        if(currentDiscount != null){
            isDiscountModified = (Tags.dossier.core.HistoryActionCodeEnum.UPDATE.equals(discountActionCode)) && (!BigDecimalUtil.equals(currentDiscount, previousDiscount));        
        }
        if(currentDiscountBalance != null){
            isDiscountBalanceModified = (Tags.dossier.core.HistoryActionCodeEnum.UPDATE.equals(discountBalanceActionCode)) && (!BigDecimalUtil.equals(currentDiscountBalance, previousDiscountBalance));           
        }
        if(isDiscountModified || isDiscountBalanceModified){
            isPartialUpdateNeeded = true;
        }
        else{
            // A null previous status counts as neither swap, so an updated status with no previous
            // value still needs a partial update when a discount exists.
            if((Tags.dossier.core.HistoryActionCodeEnum.UPDATE.equals(issuingStatusActionCode)) && ((!isFirstIssueToReissue(currentIssuingStatus, previousIssuingStatus)) && (!isReissueToFirstIssue(currentIssuingStatus, previousIssuingStatus)))){
                if(currentDiscount != null){
                    isPartialUpdateNeeded = true;
                }
            }
        }
        return isPartialUpdateNeeded;
    }

    /**
     * True when the current status is a reissue and the previous one is the first issue of the
     * same kind (plain, IT or BT). False if either is null. Statuses are compared by enum name.
     */
    private static boolean isReissueToFirstIssue(String currentIssuingStatus,
                                                 String previousIssuingStatus) {
        boolean isReissueToFirstIssue = false;
        
        if((currentIssuingStatus!=null) && (previousIssuingStatus!=null)){
            isReissueToFirstIssue = (currentIssuingStatus.equals(IssuingIndicator.REISSUE.name()) && previousIssuingStatus.equals(IssuingIndicator.FIRST_ISSUE.name()))
                                    || (currentIssuingStatus.equals(IssuingIndicator.IT_REISSUE.name()) && previousIssuingStatus.equals(IssuingIndicator.IT_FIRST_ISSUE.name()))
                                    || (currentIssuingStatus.equals(IssuingIndicator.BT_REISSUE.name()) && previousIssuingStatus.equals(IssuingIndicator.BT_FIRST_ISSUE.name()));
        }
    
        return isReissueToFirstIssue;
        
    }

    /**
     * True when the current status is a first issue and the previous one is the reissue of the
     * same kind. False if either is null.
     */
    private static boolean isFirstIssueToReissue(String currentIssuingStatus,
                                                 String previousIssuingStatus) {
        boolean isFirstIssueToReissue = false;
        if((currentIssuingStatus!=null) && (previousIssuingStatus!=null)){
            isFirstIssueToReissue = (currentIssuingStatus.equals(IssuingIndicator.FIRST_ISSUE.name()) && previousIssuingStatus.equals(IssuingIndicator.REISSUE.name()))
                                    || (currentIssuingStatus.equals(IssuingIndicator.IT_FIRST_ISSUE.name()) && previousIssuingStatus.equals(IssuingIndicator.IT_REISSUE.name()))
                                    || (currentIssuingStatus.equals(IssuingIndicator.BT_FIRST_ISSUE.name()) && previousIssuingStatus.equals(IssuingIndicator.BT_REISSUE.name()));
        
        }
        return isFirstIssueToReissue;
    }

    
    /**
     * Compute the necessity of partial update warning message
     * depending on the Mask(Action Code) for the discount, base fare and equivalent fare on the Saved Apr
     * @param airPricingRecord Saved Air Pricing Record
     * @return warningMessageNeeded Boolean for the need of partial update warning message
     */
    
    public static boolean isUpdateWarningMessageNeeded(AirPricingRecord airPricingRecord){
        String discountActionCode = null;
        String baseFareActionCode = null;
        String equivalentFareActionCode = null;
        
        BigDecimal currentDiscount = null;
        BigDecimal currentBaseFare = null;
        BigDecimal currentEquivalentFare = null;

        BigDecimal previousDiscount = null;
        BigDecimal previousBaseFare = null;
        BigDecimal previousEquivalentFare = null;
                
        PricingRecordAmountPricingRecordAmountBigDecimalMetaHolder pricingRecordAmountMetaHolder = null;
        
        Iterator it = airPricingRecord.getPricesIterator();
        while(it.hasNext()){
            com.dalrotia.jcp.objectmodel.airpricingrecord.PricingRecordAmount pricingRecordAmount = (PricingRecordAmount) it.next();
            // Unlike the other loops, this meta holder is used without a null check, so every
            // DISCOUNT, BASE_FARE or EQUIVALENT_FARE amount must have one.
            pricingRecordAmountMetaHolder = PricingRecordAmountPricingRecordAmountBigDecimalMetaHolder.getMetaHolder(pricingRecordAmount);            
            if (pricingRecordAmount.getType().equals(PricingRecordAmountType.DISCOUNT)){
                discountActionCode = pricingRecordAmountMetaHolder.getAmountMetadata().getActionCode();
                currentDiscount = pricingRecordAmount.getAmount();
                previousDiscount = pricingRecordAmountMetaHolder.getAmountMetadata().getPreviousValue();
            }    
            
            else if (pricingRecordAmount.getType().equals(PricingRecordAmountType.BASE_FARE)){
                baseFareActionCode = pricingRecordAmountMetaHolder.getAmountMetadata().getActionCode();
                currentBaseFare = pricingRecordAmount.getAmount();
                previousBaseFare = pricingRecordAmountMetaHolder.getAmountMetadata().getPreviousValue();
            }
            else if (pricingRecordAmount.getType().equals(PricingRecordAmountType.EQUIVALENT_FARE)){
                equivalentFareActionCode = pricingRecordAmountMetaHolder.getAmountMetadata().getActionCode();
                currentEquivalentFare = pricingRecordAmount.getAmount();
                previousEquivalentFare = pricingRecordAmountMetaHolder.getAmountMetadata().getPreviousValue();
            }
        }
       
        boolean isDiscountModified = false;
        boolean isBaseFareModified = false;
        boolean isEquivalentFareModified = false;
        // A warning message is needed when the discount has been updated together with the base fare or the equivalent fare.
        if(currentDiscount != null){
            isDiscountModified = (Tags.dossier.core.HistoryActionCodeEnum.UPDATE.equals(discountActionCode)) && (!BigDecimalUtil.equals(currentDiscount, previousDiscount));        
        }
        if(currentBaseFare != null){
            isBaseFareModified = (Tags.dossier.core.HistoryActionCodeEnum.UPDATE.equals(baseFareActionCode)) && (!BigDecimalUtil.equals(currentBaseFare, previousBaseFare));           
        }  
        if(currentEquivalentFare != null){
            isEquivalentFareModified = (Tags.dossier.core.HistoryActionCodeEnum.UPDATE.equals(equivalentFareActionCode)) && (!BigDecimalUtil.equals(currentEquivalentFare, previousEquivalentFare));           
        }        
        boolean warningMessageNeeded = false;
        // A discount change alone, or a fare change alone, raises no warning.
        if(isDiscountModified && (isBaseFareModified || isEquivalentFareModified)){
            warningMessageNeeded = true;
        }
        return warningMessageNeeded;        
    }
    
    /**
     * Prepares the AirPricingRecord to display on Cryptic Display.
     * If the fare basis is non structured, 
     * then this block will fill fare basis primary code and fare basis code with complete Fare Basis.
     * In the cryptic display the string corresponding to FP will be displayed.
     * Eg. FP FPI/Y,YCA/ASF5MA 
     * Here FRON/TO = FPI,
     * FareBasis=<FarebasisPrimary><FareBasis>=YYCA
     * and PTC/TktnType = ASF5MA
     * @param airPricingRecord
     */
    public static void formatNonStructuredFareBasisOnDisplayTST(AirPricingRecord airPricingRecord){
        // A null record or one without segments is left unchanged.
        if(airPricingRecord != null && !airPricingRecord.isSegmentsEmpty()){
            Iterator it = airPricingRecord.getSegmentsIterator();
            SegmentPricingInfo segmentPricingInfo;
            while(it.hasNext()){
                segmentPricingInfo = (SegmentPricingInfo) it.next();
                formatSegmentFareBasisOnDisplay(segmentPricingInfo);
            }
        }        
    }

    /**
     * Null parts are read as "" so they can be concatenated and searched without further null
     * checks.
     */
    private static void formatSegmentFareBasisOnDisplay(SegmentPricingInfo segmentPricingInfo) {
        String primaryCode = "";
        String fareBasisCode = "";
        String ticketDesignator = "";
        if(segmentPricingInfo.getFareBasisPrimaryCode() != null){
            primaryCode = segmentPricingInfo.getFareBasisPrimaryCode();
        }
        if(segmentPricingInfo.getFareBasisCode() != null){
            fareBasisCode = segmentPricingInfo.getFareBasisCode();
        }
        if(segmentPricingInfo.getTicketingDesignator() != null){
            ticketDesignator = segmentPricingInfo.getTicketingDesignator();
        }
        
        // This display path resets absent parts to empty strings, while the update path below uses
        // null.
        segmentPricingInfo.setFareBasisPrimaryCode("");
        segmentPricingInfo.setFareBasisCode("");
        segmentPricingInfo.setTicketingDesignator("");
        
        // A slash in the primary code alone does not lead to the split. With no slash, primary and
        // fare basis code are merged and the designator moves into the fare basis code: "Y",
        // "YCA", "ASF5MA" become "YYCA", "ASF5MA", "".
        if(!(fareBasisCode.contains(SLASH)) && !(ticketDesignator.contains(SLASH))){
            segmentPricingInfo.setFareBasisPrimaryCode(primaryCode + fareBasisCode);
            segmentPricingInfo.setFareBasisCode(ticketDesignator);
        }
        else{
            StringBuilder fareBasisStringBuilder = new StringBuilder();            
            fareBasisStringBuilder.append(primaryCode);
            fareBasisStringBuilder.append(fareBasisCode);
            fareBasisStringBuilder.append(ticketDesignator);
            // String.split drops trailing empty parts, so "ABC/" yields one element and "/" yields
            // none. The length checks guard those cases, and fields not reached keep the "" set
            // above. E.g. primary "ABC", code "DEF/GH" and designator "IJ" join to "ABCDEF/GHIJ",
            // giving primary "ABCDEF", fare basis "GHIJ" and an empty designator.
            String[] splittedFareBasis = fareBasisStringBuilder.toString().split(SLASH);
            if(splittedFareBasis.length >= 1){
                segmentPricingInfo.setFareBasisPrimaryCode(splittedFareBasis[0]);
            }
            if(splittedFareBasis.length >= 2){
                segmentPricingInfo.setFareBasisCode(splittedFareBasis[1]);
            }
            if(splittedFareBasis.length >= 3){
                segmentPricingInfo.setTicketingDesignator(splittedFareBasis[2]);
            }
        }       
    }
    
    /**
     * 
     * Format non structured fare basis on update.
     * This block will format the segment pricing infos containing non structured fare basis on update. 
     * It will check the individual segments fare basis code and format it as required.
     * @param airPricingRecord
     */
    
    public static void formatNonStructuredFareBasisOnUpdateTST(AirPricingRecord airPricingRecord){
        // Unlike the display variant, the record must be non-null here.
        Iterator it = airPricingRecord.getSegmentsIterator();
        SegmentPricingInfo segmentPricingInfo;
        while(it.hasNext()){
            segmentPricingInfo = (SegmentPricingInfo) it.next();
            formatSegmentFareBasisOnUpdate(segmentPricingInfo);
        }
    }
    
    /**
     * Picks the structured or non-structured layout. A present designator always leads to
     * non-structured. Otherwise structured is used only when the primary code has at most 9
     * characters and any fare basis code at most 6. A null or empty primary code leaves the
     * segment unchanged.
     */
    private static void formatSegmentFareBasisOnUpdate(SegmentPricingInfo segmentPricingInfo) {
        // If Fare Basis Primary code is not present, then no need to check. No formatting required.
        if(segmentPricingInfo.getFareBasisPrimaryCode() != null && (segmentPricingInfo.getFareBasisPrimaryCode().length() > 0)){
            // If Fare Basis Primary code is present and Fare basis code is not present, pass the Fare Basis Primary code with 
            // no separator. Program will handle the length of Fare Basic Primary code and take the extra characters in 
            // fare basis code.
            if(segmentPricingInfo.getFareBasisCode() != null && (segmentPricingInfo.getFareBasisCode().length() > 0)){
                // If Ticketing Designator is present, then add all the different code with respective separator.
                if(segmentPricingInfo.getTicketingDesignator() != null && (segmentPricingInfo.getTicketingDesignator().length() > 0)){
                    formatNonStructuredFareBasis(segmentPricingInfo);
                }
                else{
                    // If Fare Basis Primary Code has less than or equal to 9 as length and fare basis code has 
                    // length <= 6 then it should be kept in structured fare basis.
                    if((segmentPricingInfo.getFareBasisPrimaryCode().length() <= 9) && (segmentPricingInfo.getFareBasisCode().length() <= 6)){
                        formatStructuredFareBasis(segmentPricingInfo);                        
                    }
                    else{
                        formatNonStructuredFareBasis(segmentPricingInfo);
                    }
                }
            }
            else{
                if(segmentPricingInfo.getFareBasisPrimaryCode().length() <= 9){
                    formatStructuredFareBasis(segmentPricingInfo);
                }
                else{
                    formatNonStructuredFareBasis(segmentPricingInfo);
                }
            }            
        }
    }
    
    /**
     * Precondition: the primary code is non-null, which its only caller checks. The fare basis
     * code moves into the designator, then a primary code longer than 3 is split at position 3.
     * E.g. primary "YCA12345" with code "ABC" becomes primary "YCA", fare basis "12345",
     * designator "ABC". The caller's 9 and 6 limits keep both resulting codes within 3 and 6
     * characters. With an empty fare basis code the designator is left untouched.
     */
    private static void formatStructuredFareBasis(SegmentPricingInfo segmentPricingInfo) {
        if(segmentPricingInfo.getFareBasisCode() != null && (segmentPricingInfo.getFareBasisCode().length() > 0)){
            segmentPricingInfo.setTicketingDesignator(segmentPricingInfo.getFareBasisCode());
            segmentPricingInfo.setFareBasisCode(null);
        }
        // Fare Basis Primary Code can't have more than 9 characters mandatorily.
        // For structured Fare Basis, the excess length of Fare Basis primary Code is added to Fare Basis Code.
        if(segmentPricingInfo.getFareBasisPrimaryCode().length() > 3){
            String primaryCode = segmentPricingInfo.getFareBasisPrimaryCode();
            segmentPricingInfo.setFareBasisPrimaryCode(primaryCode.substring(0, 3));
            segmentPricingInfo.setFareBasisCode(primaryCode.substring(3));
        }
    }
    
    private static void formatNonStructuredFareBasis(SegmentPricingInfo segmentPricingInfo) {       
        StringBuilder fareBasisStringBuilder = new StringBuilder();                     
        fareBasisStringBuilder.append(segmentPricingInfo.getFareBasisPrimaryCode());
        // The designator is appended only after a fare basis code, so a designator with no fare
        // basis code is not carried into the rebuilt string and ends up null.
        if(segmentPricingInfo.getFareBasisCode() != null && (segmentPricingInfo.getFareBasisCode().length() > 0)){
            fareBasisStringBuilder.append(SLASH).append(segmentPricingInfo.getFareBasisCode());
            if(segmentPricingInfo.getTicketingDesignator() != null && (segmentPricingInfo.getTicketingDesignator().length() > 0)){
                fareBasisStringBuilder.append(SLASH).append(segmentPricingInfo.getTicketingDesignator());
            }
        }
        // Eg : If Fare Basis primary code = YCA then YCA will go to Fare Basis Primary code and rest of the string will go to
        // Fare Basis Code.
        // All the extra characters of fare basis excluding the Fare Basis primary code will be recreated here and added in
        // TicketDesignator or remaining in Fare Basis Code depending upon the size.
        segmentPricingInfo.setFareBasisPrimaryCode(null);
        segmentPricingInfo.setFareBasisCode(null);
        segmentPricingInfo.setTicketingDesignator(null);
        // The rebuilt string is cut by position, not at slashes: characters 0-2 go to the primary
        // code, 3-8 to the fare basis code and 9 onward to the ticketing designator. E.g. "YCA"
        // and "ABCDEFG" give "YCA/ABCDEFG" (11 chars), so primary "YCA", fare basis "/ABCDE" and
        // designator "FG". Slashes stay as ordinary characters. Parts the length does not reach
        // stay null.
        if(fareBasisStringBuilder.length() <= 3){
            segmentPricingInfo.setFareBasisPrimaryCode(fareBasisStringBuilder.substring(0, fareBasisStringBuilder.length()));            
        }
        else {
            segmentPricingInfo.setFareBasisPrimaryCode(fareBasisStringBuilder.substring(0, 3));
            if(fareBasisStringBuilder.length() <= 9){
                segmentPricingInfo.setFareBasisCode(fareBasisStringBuilder.substring(3, fareBasisStringBuilder.length())); 
            }
            else{
                segmentPricingInfo.setFareBasisCode(fareBasisStringBuilder.substring(3, 9));
                segmentPricingInfo.setTicketingDesignator(fareBasisStringBuilder.substring(9));
            }
        }        
    }
    
    /**
     * Prepare AirPricingRecord of RS request for full update.
     * It is only intended to modify the APR for the future full update call.
     * The partially updated fares should be added to the modified APR. Modified means that the modified fields by the user in the RS request are kept.
     * @param aprFromPartialUpdateResponse
     * @param aprFromRSRequest
     */
    public static void prepareAPRForFullUpdate(AirPricingRecord aprFromPartialUpdateResponse, AirPricingRecord aprFromRSRequest) {
        // The request's equivalent fare is kept only when it was newly introduced, while its base
        // fare is kept only when an existing value changed.
        boolean keepEquivalentFare = hasFareBeenIntroduced(aprFromRSRequest, PricingRecordAmountType.EQUIVALENT_FARE);
        boolean keepBaseFare = hasFareBeenModified(aprFromRSRequest, PricingRecordAmountType.BASE_FARE);
        AirPricingRecordAirPricingRecordStringMetaHolder airPricingRecordMetaHolder = AirPricingRecordAirPricingRecordStringMetaHolder.getMetaHolder(aprFromRSRequest);
        String currentIssuingStatus = aprFromRSRequest.getIssueIndicator().name();
        String previousIssuingStatus = airPricingRecordMetaHolder.getIssueIndicatorMetadata().getPreviousValue();
        // The arguments are passed as (previous, current), so this is true only when the record
        // moved from a first issue to the reissue of the same kind, e.g. FIRST_ISSUE before and
        // REISSUE now.
        boolean keepGrandTotal = isFirstIssueToReissue(previousIssuingStatus, currentIssuingStatus);
        
        // All request amounts are read before clearPrices below empties the request's price list,
        // because after that they could no longer be looked up. The request's meta holder and both
        // base fares must be non-null, since they are used without a check.
        PricingRecordAmount baseFareFromRSRequest = AirPricingRecordPriceComputer.getBaseFare(aprFromRSRequest);
        PricingRecordAmount equivalentFareFromRSRequest = AirPricingRecordPriceComputer.getEquivFare(aprFromRSRequest);
        PricingRecordAmount totalFromRSRequest = AirPricingRecordPriceComputer.getTotal(aprFromRSRequest);
        PricingRecordAmount grandTotalFromRSRequest = AirPricingRecordPriceComputer.getGrandTotal(aprFromRSRequest);
        
        PricingRecordAmount baseFareFromPartialUpdate = AirPricingRecordPriceComputer.getBaseFare(aprFromPartialUpdateResponse);
        // The request's base fare is kept only if it was updated and its currency matches the
        // response's, ignoring case, so "eur" and "EUR" count as equal.
        keepBaseFare &= baseFareFromPartialUpdate.getCurrency().equalsIgnoreCase(baseFareFromRSRequest.getCurrency());
        // Keeping the request's base fare always keeps its grand total too.
        keepGrandTotal |= keepBaseFare;
        
        aprFromRSRequest.clearPrices();
        
        // In certain cases some of the fares should be kept to the same value as the RS Request.        
        if (keepEquivalentFare) {
            aprFromRSRequest.addPrice(equivalentFareFromRSRequest);
        }
        if (keepBaseFare){
            aprFromRSRequest.addPrice(baseFareFromRSRequest);
            aprFromRSRequest.addPrice(totalFromRSRequest);
        }
        if (keepGrandTotal) {
            aprFromRSRequest.addPrice(grandTotalFromRSRequest);
        }
        
        // Add all the fare object from response except taxes and those not to be modified as per keep* boolean variables
        Iterator itr = aprFromPartialUpdateResponse.getPricesIterator();
        
        while (itr.hasNext()) {
            PricingRecordAmount fareInfo = (PricingRecordAmount) itr.next();
            
            boolean fareToBeAdded = true;
            // Taxes to pay from the response are never carried into the request.
            if (PricingRecordAmountType.TAXES_TO_PAY.equals(fareInfo.getType())) {
                fareToBeAdded = false;
            } else if (keepEquivalentFare && fareInfo.getType().equals(PricingRecordAmountType.EQUIVALENT_FARE)) {
                fareToBeAdded = false;
            } else if (keepBaseFare && (fareInfo.getType().equals(PricingRecordAmountType.BASE_FARE) || fareInfo.getType().equals(PricingRecordAmountType.FARE_AND_TAXES))) {
                fareToBeAdded = false;
            } else if (keepGrandTotal && fareInfo.getType().equals(PricingRecordAmountType.GRAND_TOTAL)) {
                fareToBeAdded = false;                
            }
            if (fareToBeAdded) {
                aprFromRSRequest.addPrice(fareInfo);
            }            
        }
    }

    /**
     * Only amounts with a meta holder and a non-null amount count. When several have the given
     * type, the last such one decides. An amount is modified when its action code is UPDATE and
     * its value differs from the previous one.
     */
    private static boolean hasFareBeenModified(AirPricingRecord airPricingRecord, PricingRecordAmountType type) {
        boolean isFareModified = false;
        PricingRecordAmountPricingRecordAmountBigDecimalMetaHolder pricingRecordAmountMetaHolder = null;
        Iterator it = airPricingRecord.getPricesIterator();
        while (it.hasNext()) {
            PricingRecordAmount pricingRecordAmount = (PricingRecordAmount) it.next();
            pricingRecordAmountMetaHolder = PricingRecordAmountPricingRecordAmountBigDecimalMetaHolder.getMetaHolder(pricingRecordAmount);
            if (pricingRecordAmountMetaHolder != null) {
                if (pricingRecordAmount.getType().equals(type)) {
                    String actionCode = pricingRecordAmountMetaHolder.getAmountMetadata().getActionCode();
                    BigDecimal currentAmount = pricingRecordAmount.getAmount();
                    BigDecimal previousAmount = pricingRecordAmountMetaHolder.getAmountMetadata().getPreviousValue();
                    if (currentAmount != null) {
                        isFareModified = (Tags.dossier.core.HistoryActionCodeEnum.UPDATE.equals(actionCode)) && (!BigDecimalUtil.equals(currentAmount, previousAmount));
                    }
                }
            }
        }
        return isFareModified;
    }    

    /**
     * Same scan as above, but true only when the amount was set under UPDATE with no previous
     * value. A changed existing value gives false.
     */
    private static boolean hasFareBeenIntroduced(AirPricingRecord airPricingRecord, PricingRecordAmountType type) {
        boolean isFareIntroduced = false;
        PricingRecordAmountPricingRecordAmountBigDecimalMetaHolder pricingRecordAmountMetaHolder = null;
        Iterator it = airPricingRecord.getPricesIterator();
        while (it.hasNext()) {
            PricingRecordAmount pricingRecordAmount = (PricingRecordAmount) it.next();
            pricingRecordAmountMetaHolder = PricingRecordAmountPricingRecordAmountBigDecimalMetaHolder.getMetaHolder(pricingRecordAmount);
            if (pricingRecordAmountMetaHolder != null) {
                if (pricingRecordAmount.getType().equals(type)) {
                    String actionCode = pricingRecordAmountMetaHolder.getAmountMetadata().getActionCode();
                    BigDecimal currentAmount = pricingRecordAmount.getAmount();
                    BigDecimal previousAmount = pricingRecordAmountMetaHolder.getAmountMetadata().getPreviousValue();
                    if (currentAmount != null) {
                        isFareIntroduced = (Tags.dossier.core.HistoryActionCodeEnum.UPDATE.equals(actionCode)) && (currentAmount != null) && previousAmount == null;
                    }
                }
            }
        }
        return isFareIntroduced;    
    }

    /**
    * Keeps the net, base and published fares of the partial update response
    * and adds all the other fares of the RS request.
    * @param aprFromPartialUpdateResponse
    * @param aprFromRSRequest
    * @throws CloneNotSupportedException
    */
    
    public static void consolidateFaresAfterPartialUpdate(AirPricingRecord aprFromPartialUpdateResponse, AirPricingRecord aprFromRSRequest) throws CloneNotSupportedException{        
        //Clone is required as the partially updated APR should be used to get the BA, PBA and NET.
        //We need either the initial APR or a clone that will not be modified afterwards.
        AirPricingRecord copyOfParitalUpdateResponse = (AirPricingRecord) aprFromPartialUpdateResponse.clone();
        
        //All the existing prices from partially updated Apr should be cleared as only few prices are required to be copied from this Apr.
        aprFromPartialUpdateResponse.clearPrices();
        
        // Net, base and published fares present in the response are kept, and absent ones are
        // simply omitted.
        PricingRecordAmount netFare = AirPricingRecordPriceComputer.getNetFare(copyOfParitalUpdateResponse);
        if (netFare != null) {
            aprFromPartialUpdateResponse.addPrice(netFare);
        }
        PricingRecordAmount baseFare = AirPricingRecordPriceComputer.getBaseFare(copyOfParitalUpdateResponse);                
        if (baseFare != null) {
            aprFromPartialUpdateResponse.addPrice(baseFare);
        }
         
        PricingRecordAmount publishedFare = AirPricingRecordPriceComputer.getPublishedFare(copyOfParitalUpdateResponse);
        if (publishedFare != null) {
            aprFromPartialUpdateResponse.addPrice(publishedFare);
        }
        
        Iterator<PricingRecordAmount> iter = aprFromRSRequest.getPricesIterator();        
        while(iter.hasNext()) {
            PricingRecordAmount pricingRecordAmount = iter.next();
            PricingRecordAmountType type = pricingRecordAmount.getType();
            // The request's base, published and net fares are always left out, even when the
            // response had none of them, so such a type then stays absent. Every other request
            // amount, taxes included, is added.
            if (!PricingRecordAmountType.BASE_FARE.equals(type) && !PricingRecordAmountType.PUBLISHED_FARE.equals(type) && !PricingRecordAmountType.NET_FARE.equals(type)) {
                aprFromPartialUpdateResponse.addPrice(pricingRecordAmount);
            }
        }        
    }
}
