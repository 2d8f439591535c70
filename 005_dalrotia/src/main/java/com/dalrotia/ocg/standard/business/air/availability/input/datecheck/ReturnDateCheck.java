package com.dalrotia.ocg.standard.business.air.availability.input.datecheck;

import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * Test if a date is sequential to the date before it
 */
public class ReturnDateCheck extends DateSequenceCheck {
    
    /**
     * 
     * @param dlDiscountCardsUsed the list of discount card used
     */
    public ReturnDateCheck(DataList dlDiscountCardsUsed){
         // Passing 10000 as the sequence error selects the return-date rules in
         // DateSequenceCheck.doCheckImpl.
         super(/* E_INVALID_RETURN_DATE*/
                10035, /* E_RETURN_DATE_TOO_SOON*/
                10036, /* E_RETURN_DATE_TOO_LATE*/
                10037,
                /* E_RETURN_DATE_SHOULD_FOLLOW_DEPARTURE_DATE*/
                10000,
                dlDiscountCardsUsed);
        } 
}
