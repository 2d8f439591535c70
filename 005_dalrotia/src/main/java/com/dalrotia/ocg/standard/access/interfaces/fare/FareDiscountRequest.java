package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

import java.util.List;

/**
 * Resident fields apply to SPANISH_RESIDENT, and card, birth and area fields to FAMILIA_NUMEROSA,
 * per the member docs. Birth date comes in two widths, for example 050390 from getBirthDate and
 * 05031990 from getBirthDateDDMMYYYY, so pick the one the target format expects.
 */
public interface FareDiscountRequest extends Request {

    /**
     * 
     * return discount name
     * 
     */

    String getDiscountName();

    /**
     * 
     * return discount code
     * 
     */

    String getDiscountCode();

    /**
     * 
     * return Description
     * 
     */
    String getDescription();

    /**
     * Raw List: the element type is not declared, so callers must cast each entry themselves.
     */
    List getPassengerAssociation();

    /**
     * 
     * return segment association
     * 
     */
    String getSegmentAssociation();

    /**
     * Count for the indexed getter below, which is an alternative to the single
     * getSegmentAssociation value.
     */
    int getNumberOfSegmentAssociations();

    /**
     * Indexed companion of getSegmentAssociation; bound i by getNumberOfSegmentAssociations.
     */
    String getSegmentAssociationAt(int i);
    
    /**
     * returns Resident card number. Used if discountCode is SPANISH_RESIDENT
	 * @return Resident card number
	 */
    String getResidentCardNumber();
    
    /**
     * returns pax category. Used if discountCode is SPANISH_RESIDENT
	 * @return pax category
	 */
    String getPaxCategory();
    
    /**
     * returns residentZipCode. Used if discountCode is SPANISH_RESIDENT
	 * @return Resident zip code
	 */
    String getResidentZipCode();
    
    /**
     * returns residentCertNumber. Used if discountCode is SPANISH_RESIDENT
	 * @return resident cert number
	 */
    String getResidentCertNumber();
    
    /**
     * returns traveller type. Used if discountCode is FAMILIA_NUMEROSA
	 * @return traveller type
	 */
    String getTravellerType();
    
    /**
     * returns birth date (ddmmyy). Used if discountCode is FAMILIA_NUMEROSA
	 * @return birth date
	 */
    String getBirthDate();
    
    /**
     * returns birth date (ddmmyyyy). Used if discountCode is FAMILIA_NUMEROSA
	 * @return birth date
	 */
    String getBirthDateDDMMYYYY();
    
    /**
     * returns customer company id. Used if discountCode is FAMILIA_NUMEROSA
	 * @return customer company id
	 */
    String getCustomerCompanyId();
    
    /**
     * returns customer card number. Used if discountCode is FAMILIA_NUMEROSA
	 * @return customer card number
	 */
    String getCustomerCardNumber(); 
    
    /**
     * returns id card number. Used if discountCode is FAMILIA_NUMEROSA
	 * @return id card number
	 */
    String getIDCardNumber();
    
    /**
     * returns area code. Used if discountCode is FAMILIA_NUMEROSA
	 * @return area code
	 */
    String getAreaCode();
    
    /**
     * returns cert number. Used if discountCode is FAMILIA_NUMEROSA
	 * @return cert number
	 */
    String getCertNumber();

}
