/*
 * Extends the base sell request so an element can be read in reverse order when a requested start
 * city differs from its departure city. Unlike the concurrent variant it keeps no copy: the city
 * and time getters go through the private getSegment, which reads the parent's element with a
 * mirrored index when needed. Reversal is always tested against the parent's departure city,
 * because this class's own getDepartureCityOfElement returns the requested city. Flight numbers
 * and booking classes come from lists set after construction.
 */
package com.dalrotia.ocg.standard.business.familypricer.request;

import com.dalrotia.ocg.standard.business.fare.command.sell.BundleLongSellRequest;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

import java.text.SimpleDateFormat;
import java.util.List;

public class EnhancedBundleLongSellRequestImpl extends BundleLongSellRequest
   implements EnhancedBundleLongSellRequestInterface,Cloneable {

	//format pour le depart time et arrivee time
	private String TIME_PATTERN = "HHmm";

   // Les lieux de depart et d'arrive de l'element qui peuvent etre differents suivant la cause
	protected String m_requestedBeginCityCode = null;
	
   
    // Elements specifiques lies a une segmentation
    protected String m_rbd = null;
    /**
     * Flight designators in element order, a two-character airline prefix then the number; must be
     * set before the flight getters run.
     */
    protected List m_listFlightNumber = null;
    private List m_listRbd ;
    
     
    /**
     * Constructor.
     */
    public EnhancedBundleLongSellRequestImpl(Element element,String requestedBeginCityCode,int numberOfSeats) {
    	super(element, numberOfSeats);
    	m_requestedBeginCityCode = requestedBeginCityCode;
    }
    
    /**
     * Returns the requested city whenever one is set, which is why it cannot serve as the reversal
     * test.
     */
    @Override
    public String getDepartureCityOfElement() {
        if (m_requestedBeginCityCode != null)
            return m_requestedBeginCityCode;
        else
            return super.getDepartureCityOfElement() ;
    }
    /**
     * Asks the parent for both ends: with a parent element A to C and requested city C,
     * arrivalPoint is C and A is returned.
     */
    @Override
    public String getArrivalCityOfElement() {
        if (m_requestedBeginCityCode != null) {
            String arrivalPoint = super.getArrivalCityOfElement();
            
            if(m_requestedBeginCityCode.equalsIgnoreCase(arrivalPoint))
            {
                return super.getDepartureCityOfElement();
            }
            else
            {
                return arrivalPoint;
            }
        }
        else 
            return super.getArrivalCityOfElement() ; 
    }
    /**
     * Example in reversed mode with three segments: index 0 returns element segment 2; m_element
     * and getNbSegmentsOfElement come from the parent.
     */
    private Segment getSegment(int segmentIndex)
    {
        if (m_requestedBeginCityCode != null) {
            // exemple le requested c'est MUC
            if(!super.getDepartureCityOfElement().equalsIgnoreCase(m_requestedBeginCityCode))
            {
                // il faut inverser l'index
                return m_element.getSegment(getNbSegmentsOfElement()-segmentIndex-1);
            }
            else
            {
                return m_element.getSegment(segmentIndex);
            }
        }
        else 
            return m_element.getSegment(segmentIndex);
            
    }
    
    /**
     * Swaps ends in reversed mode on top of getSegment's mirroring: for segments A-B and B-C
     * requested from C, index 0 departs from C and index 1 from B.
     */
    @Override
    public String getDepartureCityOfSegment(int indexOfList) {
        Segment segment = getSegment(indexOfList);
        String ville = null;
        if (m_requestedBeginCityCode != null) {
            // exemple le requested c'est MUC
            if(!super.getDepartureCityOfElement().equalsIgnoreCase(m_requestedBeginCityCode))
            {
                // cas absurde, on prends ARR
                ville = segment.getArrivalPoint();
            }
            else 
            {
                ville  = segment.getDeparturePoint();                
            }
        }
        else ville  = segment.getDeparturePoint();
        return ville;
    }
    
    /**
     * Counterpart of getDepartureCityOfSegment, returning the mirrored segment's departure point
     * in reversed mode.
     */
    @Override
    public String getArrivalCityOfSegment(int indexOfList) {
        Segment segment = getSegment(indexOfList);
        String ville = null;
        if (m_requestedBeginCityCode != null) {
            // exemple le requested c'est MUC
            if(!super.getDepartureCityOfElement().equalsIgnoreCase(m_requestedBeginCityCode))
            {
                // cas absurde, on prends DEP
                ville = segment.getDeparturePoint();
            }
            else 
            {
                ville  = segment.getArrivalPoint();                
            }
        }
        else ville  = segment.getArrivalPoint();
        return ville;
    }
    
    /**
     * Mirrors the list index as getSegment does, then drops the two-character prefix, so "XY1234"
     * gives "1234".
     */
    @Override
    public String getFlightNumberOfSegment(int indexOfList) {
        String flightName = null;
        if (m_requestedBeginCityCode != null)
        {
            if(!super.getDepartureCityOfElement().equalsIgnoreCase(m_requestedBeginCityCode))
            {
                // il faut inverser l'index
                flightName = (String)m_listFlightNumber.get(getNbSegmentsOfElement()-indexOfList-1);
            }
            else
                flightName = (String)m_listFlightNumber.get(indexOfList);
        }
        else //cas normal
        {
            flightName = (String)m_listFlightNumber.get(indexOfList);
        }
        // retour le numero du vol 
        return flightName.substring(2) ;
    }
    
    /**
     * A set m_rbd applies to every segment; otherwise m_listRbd is read with a mirrored index and
     * must be set first.
     */
    @Override
    public String getClassOfServiceOfSegment(int indexOfList) {
        if (m_rbd != null)
        {
            return m_rbd;
        }
        else
        {
            if (m_requestedBeginCityCode != null)
            {
                if(!super.getDepartureCityOfElement().equalsIgnoreCase(m_requestedBeginCityCode))
                {  
                 // il faut inverser l'index
                    return (String)m_listRbd.get(getNbSegmentsOfElement()-indexOfList-1);
                }
                else
                    return (String)m_listRbd.get(indexOfList);
            }
        else //cas normal
            {
                return (String)m_listRbd.get(indexOfList);
            }          
        }
    }
    
    /**
     * Takes the first two characters, so "XY1234" gives "XY"; shorter entries make substring
     * throw.
     */
    @Override
    public String getAirlineOfSegment(int indexOfList) {
        String flightName = null;
        if (m_requestedBeginCityCode != null)
        {
            if(!super.getDepartureCityOfElement().equalsIgnoreCase(m_requestedBeginCityCode))
            {
                // il faut inverser l'index
                flightName = (String)m_listFlightNumber.get(getNbSegmentsOfElement()-indexOfList-1);
            }
            else
                flightName = (String)m_listFlightNumber.get(indexOfList);
        }
        else //cas normal
        {
            flightName = (String)m_listFlightNumber.get(indexOfList);
        }
        // retourner la compagnie
        return flightName.substring(0,2) ;
    }
    
    /**
     * Only reversed mode yields a time, and since getSegment already mirrors the index no explicit
     * n - i - 1 is applied here; the departure date is formatted as HHmm, 09:30 giving "0930", and
     * any exception gives null.
     */
    @Override
    public String getDepartureTimeOfSegment(int indexOfList) {
        if (m_requestedBeginCityCode != null)
        {
            if(!super.getDepartureCityOfElement().equalsIgnoreCase(m_requestedBeginCityCode))
            {
                // il faut inverser l'index
                try{
                    SimpleDateFormat formatter = new SimpleDateFormat(TIME_PATTERN);
                    Segment segment= getSegment(indexOfList);
                    return formatter.format(segment.getDepartureDate()) ;
                }catch (Exception e){return null;}
            }
        }
        return null;
    }
    
    /**
     * Formats the mirrored segment's arrival date under the same conditions as
     * getDepartureTimeOfSegment.
     */
    @Override
    public String getArrivalTimeOfSegment(int indexOfList) {
        if (m_requestedBeginCityCode != null)
        {
            if(!super.getDepartureCityOfElement().equalsIgnoreCase(m_requestedBeginCityCode))
            {
                // il faut inverser l'index
                try{
                    SimpleDateFormat formatter = new SimpleDateFormat(TIME_PATTERN);
                    Segment segment= getSegment(indexOfList);
                    return formatter.format(segment.getArrivalDate());
                }catch (Exception e){return null;}
            }
        }
        return null;
    }
    
   
    
    @Override
    public void setListFlightNumber(List flightNumbers)
    {
       m_listFlightNumber = flightNumbers;
        
    }
    @Override
    public void setRbd(String rbd)
    {
        m_rbd = rbd;
        
    }
    @Override
    public void setListRbd(List listRbd)
    {
        m_listRbd = listRbd;
    }
    /**
     * Any CloneNotSupportedException is swallowed, so callers get either the result of clone() or
     * null.
     */
    public EnhancedBundleLongSellRequestImpl cloneRequest() {
        Object o = null;
      try
      {
         // invoke the super clone even if we're
         // much lower in the hierarchy
         o = this.clone();
      }
      catch(CloneNotSupportedException e)
      {
      }   
      return ((EnhancedBundleLongSellRequestImpl)o);
         }
	@Override
	public boolean isAward()
	{
		return false;
	}
}
