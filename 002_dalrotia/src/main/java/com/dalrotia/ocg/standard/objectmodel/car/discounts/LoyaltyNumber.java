package com.dalrotia.ocg.standard.objectmodel.car.discounts;

import java.io.Serializable;

/**
 * this class represents a Loyalty number between a consumer and a provider
 */
public class LoyaltyNumber implements Serializable {

    /**
     * Serial ID
     */
    private static final long serialVersionUID = 1L;

    
    /**
     * The provider Code
     */
    private String providerCode = null;
    
    /**
     * the type of the loyalty number
     */
    private LoyaltyNumberType type = null;
    
    
    /**
     * The loyalty id 
     */
    private String number = null;
    
    /**
     * Constructor of the Loyalty Number
     * @param providerCodeToSet
     * @param numberToSet
     * @param typeToSet
     */
    public LoyaltyNumber(String providerCodeToSet, String numberToSet, LoyaltyNumberType typeToSet){
       // Values are stored as given, and any of them may be null.
       number = numberToSet;
       providerCode = providerCodeToSet;
       type = typeToSet;
    }
    
    /**
     * Set the number of the loyalty object
     * @param numberToSet
     */
    public void setNumber(String numberToSet){
        number = numberToSet;
     }
    
    /**
     * Get the number of the loyalty object
     * @return
     */
    public String getNumber(){
      return number;
    }
    
    /**
     * Set the provider Code of the loyalty object
     * @param providerCodeToSet
     */
    public void setProviderCode(String providerCodeToSet){
        providerCode = providerCodeToSet;
     }
    
    /**
     * Get the provider Code of the loyalty object
     * @return
     */
    public String getProviderCode(){
      return providerCode;
    }
    
    /**
     * Set the type of the loyalty object
     * @param typeToSet
     */
    public void setType(LoyaltyNumberType typeToSet){
        type = typeToSet;
     }
    
    /**
     * Get the type of the loyalty object
     * @return
     */
    public LoyaltyNumberType getType(){
      return type;
    }
    
    /**
     * Get the hash code
     */
    @Override
    public int hashCode() {
        // Only number feeds the hash. Objects that compare equal always share the same number, so
        // equal objects get equal hashes.
        return number == null ? 0 : number.hashCode();
    }

    /**
     * Compares if the input object is the same
     * @param obj
     * @return
     */
    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        // instanceof lets a subclass instance compare equal to a LoyaltyNumber.
        if (obj != null && obj instanceof LoyaltyNumber) {
            LoyaltyNumber lnToCompare = (LoyaltyNumber) obj;
            String lnNumberToCompare = lnToCompare.getNumber();
            String lnProviderCodeToCompare = lnToCompare.getProviderCode();
            LoyaltyNumberType lnTypeToCompare = lnToCompare.getType();
            
            // The same object is always equal. Otherwise gives false whenever the argument has a
            // null number, provider code or type, whatever this object holds, and all three fields
            // must match.
            if ( lnToCompare == this) {
               isEqual = true;
           } else if ( lnNumberToCompare == null || lnProviderCodeToCompare == null || lnTypeToCompare == null) {
               isEqual = false;
           } else {
               // compare each object field
               if (    lnNumberToCompare.equals(number)
                    && lnProviderCodeToCompare.equals(providerCode)
                    && lnTypeToCompare.equals(type)){
                   isEqual = true;
               }

           }
       } else {
           isEqual = false;
       }
       return isEqual;
    }
}
