/*
 * Copies discount-credential values from a data map onto a DiscountCredentials entity (or a
 * subtype), one key per field. The constructor keeps the map, and init reads it later. Each field
 * is written only when its key is present, so an absent key leaves the entity's current value as
 * it is. Subclasses can read their own keys through the protected map.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.DiscountCredentials;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class is used for holding the discount credentials specific information
 */
public class DiscountCredentialsInitImpl <T extends DiscountCredentials> implements InitInterface<T> {

    /**
     * The input map, held for the life of this object and read on every init call; protected so
     * subclasses can read their own extra keys from the same map.
     */
    protected DataMap m_input;

    public DiscountCredentialsInitImpl(DataMap discountCredentialsInput) {
        m_input = discountCredentialsInput;
    }
    
    /**
     * Each setter is guarded by isThere, so calling init on an entity that already holds values
     * only overwrites the fields whose keys appear in this map.
     */
    @Override
    public void init ( FareContext fareContext, T discountCredentials ) throws FareBaseException {
        if ( m_input.isThere("DISCOUNT_NAME") ) {
            discountCredentials.setDiscountName ( m_input.getString("DISCOUNT_NAME") );
        }
        if ( m_input.isThere("TRAVELLER_ID") ) {
            discountCredentials.setTravellerID ( m_input.getString("TRAVELLER_ID") );
        }
        if ( m_input.isThere("DISCOUNT_CODE") ) {
            discountCredentials.setDiscountCode ( m_input.getString("DISCOUNT_CODE") );
        }
        if ( m_input.isThere("PAX_CATEGORY") ) {
            discountCredentials.setPaxCategory ( m_input.getString("PAX_CATEGORY") );
        }
        if ( m_input.isThere("TRAVELLER_TYPE") ) {
            discountCredentials.setTravellerType ( m_input.getString("TRAVELLER_TYPE") );
        }
        if ( m_input.isThere("ID_CARD_NUM") ) {
            discountCredentials.setIDCardNum ( m_input.getString("ID_CARD_NUM") );
        }
        if ( m_input.isThere("AREA_CODE") ) {
        	discountCredentials.setAreaCode ( m_input.getString("AREA_CODE") );
        }
        // PT_NUMBER feeds two fields: here the pass tattoo reference number, and again below the
        // traveller tattoo, so both get the same string.
        if ( m_input.isThere("PT_NUMBER") ) {
        	discountCredentials.setPassTatooRefNumber ( m_input.getString("PT_NUMBER") );
        }
        if ( m_input.isThere("DATE_OF_BIRTH") ) {
        	discountCredentials.setDateOfBirth ( m_input.getString("DATE_OF_BIRTH") );
        }
        /* PT_NUMBER is also used as the traveller tattoo of the entity */
        if ( m_input.isThere("PT_NUMBER") ) {
            // Same key as the pass tattoo reference above, so both fields are set together or
            // neither is.
            discountCredentials.setTravellerTatoo ( m_input.getString("PT_NUMBER") );
        }
    }
}
