/*
 * Holds a qualifier string and an integer value that describe a trip duration range. The
 * no-argument constructor leaves the qualifier null and the value 0 until the setters run.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

public class TripDurationRange extends Entity
{
    String m_qualifier;
    int m_value;
    
    public TripDurationRange(){}
    
    public TripDurationRange (String qualifier , int value)
    {
        m_qualifier = qualifier;
        m_value = value;
    }
      
    /*
     * Assign Duration range qualifier 
     * 
     */
    public void setQualifier (String qualifier)
    {
        m_qualifier = qualifier;
    }
    
    /*
     * Retrieve Duration range qualifier 
     * 
     */
    public String getQualifier(){
        return m_qualifier;
    }
    
    /*
     * Assign Duration range
     * 
     */
    public void setValue (int value)
    {
        m_value = value;
    }
     
    /*
     * Retrieve Duration range
     * 
     */
    public int getValue()
    {
        return m_value;
    }
}
