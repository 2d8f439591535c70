package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * A Fare Component's information about Mileage Exception
 * Detail.
 */
public class FareComponentMileageExceptionDetail extends Entity {

    /**
     * The type of the mileage exception detail entry.
     */
    private final char m_type;

    /** 
     * The example "HNL" if displayed "X/HNL". 
     */
    private final String m_location;

    /**
     * Creates a new FareComponentMileageExceptionDetail. 
     * 
     * @param type the type of the mileage exception detail entry
     * @param location the example "HNL" if displayed "X/HNL" 
     */
    public FareComponentMileageExceptionDetail(char type, String location) {
        // Both values are final, so an instance cannot change after construction. The location may
        // be null. For "X/HNL" it holds "HNL".
        m_type = type;
        m_location = location;
    }

    /**
     * Returns the type of mileage exception.
     * 
     * @return a valid character.
     */
    public char getType() {
        return m_type;
    }

    /**
     * Returns the location in case of mileage exception.
     * 
     * @return a valid airport code or <code>null</code>.
     */
    public String getLocation() {
        return m_location;
    }

}
