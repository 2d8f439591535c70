package com.dalrotia.ocg.standard.business.modifyitinerary;

/**
 * Constants used by the class ProcessModifyItinerary.
 * 
 */
public interface Constants {

    /**
     * Corresponding value for adding an element to the itinerary.
     */
    String ADD_ACTION = "A";

    /**
     * Corresponding value for changing an element in the itinerary.
     */
    String CHANGE_ACTION = "C";

    /**
     * 'Yes' String value.
     */
    String YES_VALUE = "Y";

    /**
     * Flag indicating a unifare corporate number
     */
    Integer UNIFARE_CORPORATE_NUMBER = Integer.valueOf(2);

}// -- End of Constants
