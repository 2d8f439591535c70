/*
 * Holds a discount code and the passengers it applies to, the latter parsed from a comma-separated
 * string into a list.
 */
package com.dalrotia.ocg.standard.business.familypricer.request;

import com.dalrotia.ocg.standard.business.fare.request.AbstractFareDiscountRequest;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Fare discount request holding a discount code and the associated passengers.
 */
public class EnhancedCreateFareDiscountRequestImpl extends AbstractFareDiscountRequest implements EnhancedCreateFareDiscountRequestInterface {
    
    private String m_discountCode = null;
    private List m_passengerAssociationList = null;
    
	
    /**
     * Sets the discount code.
     */
    @Override
    public void setDiscountCode(String discountCode) {
        m_discountCode = discountCode;   
    }
    
    /**
     * Sets the passenger associations from a comma separated list.
     */
    @Override
    public void setPassengerAssociation(String passengerAssociation) {
        String passengerList = passengerAssociation;
        // Each call replaces the list, discarding earlier associations.
        m_passengerAssociationList= new Vector();
        String token;
        // StringTokenizer drops empty fields and does not trim, so "1,,2" gives [1, 2] and "1, 2"
        // gives [1, " 2"]; a null argument makes it throw a NullPointerException.
        StringTokenizer st = new StringTokenizer(passengerList,",");
        while(st.hasMoreTokens()){
            token = st.nextToken();  
            m_passengerAssociationList.add(token);
        }  
    }
    
    @Override
    public List getPassengerAssociation(){
        // Null until setPassengerAssociation has been called.
        return m_passengerAssociationList; 
    }
    
    @Override
    public String getDiscountCode(){
        return m_discountCode;
    }
}
