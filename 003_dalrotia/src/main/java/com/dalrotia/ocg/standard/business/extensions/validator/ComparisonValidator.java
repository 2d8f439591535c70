package com.dalrotia.ocg.standard.business.extensions.validator;

/** 
 * An abstract parent class for comparison validations
 *  
 */
public abstract class ComparisonValidator extends DecorativeValidator {

    /** Boundary of the comparison */
    private Comparable m_boundary;

    
    //  ============================================================
    /** Creates a default comparison validator */
    public ComparisonValidator()
    {
       m_boundary=null;
    }

    
    //  ============================================================
    /**
     * Abstract method that perform the actual comparison
     * 
     * @param result The result of the converted object's compareTo(boundary).
     *        negative value means Object is smaller than boundary
     *        zero means Object is same as boundary
     *        positive value means Object is greater than boundary
     * 
     * @return True if object is compared to boundary as implementation wants
     */
	protected abstract boolean validateComparison(int result);

  
    //  ============================================================
    /**
     * @see com.dalrotia.ocg.standard.business.extensions.validator.DecorativeValidator#additionalValidate(java.lang.Object)
     */
    protected boolean additionalValidate(
        Object object,
        ValidatorParameter parameter) {

		// With no boundary set, every object passes.
		if (getBoundary() != null) {
		    // With a boundary set, null and non-Comparable objects fail.
		    if (object instanceof Comparable) {
				try {
				    // The model value produced by the wrapped validator is compared, not the raw
				    // object, so a date string is parsed to a Date before comparing with a Date
				    // boundary.
				    Comparable compareTo = (Comparable)getValidator().convertToModel(object);
				    int result = compareTo.compareTo(getBoundary());
				    return validateComparison(result);
					}
				catch (ClassCastException ex) {  // needed because the object may  not be correctly implementing the compareTo method (i.e. Sets)
				    // Mismatched types make compareTo throw ClassCastException; that is reported
				    // as a failed validation instead of propagating.
				    return false;
					}
		    	}
		    return false;			
			}    
		return true;
    }


    //  ============================================================
    /**
     * Gets the boundary
     * @return the boundary, or null if no boundary is set.
     */
    protected Comparable getBoundary() {
        return m_boundary;
    }

    
    //  ============================================================
    /**
     * Sets the boundary for validation or null to cancel boundary
     * @param boundary the boundary - its type must match for comparison
     */
    public void setBoundary(Object boundary) {
        // Only Comparable boundaries are accepted; other types throw ClassCastException and null
        // clears the boundary.
        if (boundary != null) {
            if (boundary instanceof Comparable) {
                m_boundary = (Comparable) boundary;
            }
            else {
                throw new ClassCastException("Object of type " + boundary.getClass().getName() + " is not instance of Comparable");
            }
         }
        else {
            m_boundary = null;
        }
    }

}
