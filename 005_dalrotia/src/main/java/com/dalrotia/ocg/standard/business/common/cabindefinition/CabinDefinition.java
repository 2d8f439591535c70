package com.dalrotia.ocg.standard.business.common.cabindefinition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
* This class is set or get cabin definition 
* 
* @category dto
* 
*/
public class CabinDefinition implements Serializable
{
    /** Airline Code */
    String m_airlineCode = null;
    
    /** List of Class of Service */
    List m_listClassOfService = new ArrayList();
    
    /** Class of Service Cabin Map */
    Map  m_classOfServiceCabinMap = new HashMap();

    /** Constructor */
    public CabinDefinition(String p_airlineCode)
    {
        setAirlineCode(p_airlineCode);
    }
    
    /** Constructor */
    public CabinDefinition(String p_airlineCode, String p_classOfService)
    {
        setAirlineCode(p_airlineCode);
        addClassOfService(p_classOfService);
    }
    
    /** Getter */
    public String getAirlineCode()
    {
        return m_airlineCode;
    }
    
    /** Setter */
    private void setAirlineCode(String p_airlineCode)
    {
        // A null code leaves m_airlineCode null; any other code is stored trimmed.
        if (p_airlineCode!=null)
        {
            m_airlineCode = p_airlineCode.trim();
        }
    }
    
    /** Getter */
    public String getClassOfServiceCabinCode(String p_classOfService)
    {
        // Keys are not trimmed, so the lookup needs the exact string given to
        // setClassOfServiceCabinCode. An unmapped class gives null.
        return (String) m_classOfServiceCabinMap.get(p_classOfService);
    }
    
    /** Getter */
    public Iterator getClassOfServiceIterator()
    {
        return m_listClassOfService.iterator();
    }
    
    /** Setter */
    public void setClassOfServiceCabinCode(String p_classOfService, String cabinCode)
    {
        // Does not add the class to the list, so the iterator and toString only show classes added
        // through addClassOfService.
        m_classOfServiceCabinMap.put(p_classOfService, cabinCode);
    }
    
    /** Method to add a class of Service */
    public void addClassOfService(String p_classOfService)
    {
        // Duplicates and null are kept. Insertion order is what getClassOfServiceAt indexes.
        m_listClassOfService.add(p_classOfService);
    }
    
    /** Method to know if there is a least one class of service */
    public boolean hasClassOfService()
    {
        return ((m_listClassOfService != null)&&(m_listClassOfService.size()>0));
    }
    
    /** Method to get number of class of service */
    public int getNumberOfClassOfService()
    {
        return m_listClassOfService.size();
    }
    
    /** Getter of the class of service at the given index */
    public String getClassOfServiceAt(int p_indexInList)
    {
        // Throws IndexOutOfBoundsException outside 0 to getNumberOfClassOfService() - 1.
        return (String) m_listClassOfService.get(p_indexInList);
    }
    
    /** Method toString */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        
        sb.append("Cabin Definition for ");
        sb.append("airline "+m_airlineCode);
        
        if ((m_listClassOfService != null)&&(m_listClassOfService.size()>0))
        {
            sb.append(" and class of services");
            
            for (int i=0; i<m_listClassOfService.size(); i++)
            {
                String classOfService = (String) m_listClassOfService.get(i);
                sb.append(" "+classOfService);
                
                if (m_classOfServiceCabinMap != null)
                {
                    String decodedCabinCode = 
                        (String) m_classOfServiceCabinMap.get(classOfService);
                    if (decodedCabinCode != null)
                    {
                        // Every decoded entry ends with a comma, the last one included.
                        sb.append(" decoded to "+decodedCabinCode+",");
                    }
                }
            }
        }
        else
        {
            sb.append(", no class of services.");
        }
        
        return sb.toString();
    }
}
