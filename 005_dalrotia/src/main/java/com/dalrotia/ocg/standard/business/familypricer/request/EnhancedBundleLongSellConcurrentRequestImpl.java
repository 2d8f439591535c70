/*
 * Builds a sell request for one element's segments, able to present the itinerary either in normal
 * order or reversed when a requested start city differs from the element's departure city. The
 * constructor copies each segment's dates and cities into a list of maps. The city and date
 * getters read that copy through getLocalSegment, which mirrors the index in reversed mode. Flight
 * numbers and booking classes come from lists given afterwards through the setters, and must be
 * set before the matching getters are called. Times are read from the live element instead of the
 * copy, and the remaining interface methods return fixed values.
 */
package com.dalrotia.ocg.standard.business.familypricer.request;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class EnhancedBundleLongSellConcurrentRequestImpl implements
		EnhancedBundleLongSellConcurrentRequestInterface,Serializable,Cloneable
{
	protected 	  int m_numberOfSeats;
    /**
     * Transient, so it is null after Java deserialization, while the serializable segment copy and
     * the element cities stored at construction survive; getSegment and the time getters depend on
     * this field.
     */
    protected transient Element m_element;
    
    /// Liste des infos segments
    private ArrayList m_segmentList;

    // champ specifique
    private List m_listFlightNumber;
    /**
     * Single booking class that, when non-null, is returned for every segment in place of
     * m_listRbd.
     */
    private String m_rbd ;
    private List m_listRbd;
    private String m_depCityOfElement;
    private String m_arrCityOfElement;
	
    /**
     * Null means normal order; when set and different, ignoring case, from the element departure
     * city, segment indexes are mirrored.
     */
    private String m_requestedBeginCityCode = null;
	
	/**
	 *  Clefs utilisees dans la table de hachage
	 */

	private static final String 	TAG_ARRIVAL_DATE 			= "ARRIVAL_DATE";
	private static final String 	TAG_DEPARTURE_DATE 			= "DEPARTURE_DATE";
	private static final String 	TAG_DEPARTURE_CITY 			= "DEPARTURE_CITY";
	private static final String 	TAG_ARRIVAL_CITY 			= "ARRIVAL_CITY";
	
	//format pour le depart time et arrivee time
	private String TIME_PATTERN = "HHmm";

    /**
     * Constructor : builds the segment table of the given element.
     */
    public EnhancedBundleLongSellConcurrentRequestImpl(Element element,String requestedBeginCityCode,int numberOfSeats)
    {
    	 // Build the request
        m_numberOfSeats = numberOfSeats;
        m_element =element ;
        m_requestedBeginCityCode = requestedBeginCityCode;
        init();
    }
    /**
     * Does nothing when the element is null, leaving m_segmentList null so that
     * getNbSegmentsOfElement returns 0.
     */
    private void init()
    {
        if (m_element != null) 
        {
            m_segmentList = new ArrayList(m_element.getNumberOfSegments());
            int i= 0;
            while ( i< m_element.getNumberOfSegments())
            {
                HashMap h = new HashMap();
                Segment segment = getSegment(i);


                h.put(TAG_ARRIVAL_DATE, segment.getArrivalDate());
                h.put(TAG_DEPARTURE_DATE, segment.getDepartureDate());
                h.put(TAG_DEPARTURE_CITY, segment.getDeparturePoint());
                h.put(TAG_ARRIVAL_CITY, segment.getArrivalPoint());

                m_segmentList.add(i, h);
                i++;
            }
            
            // Les lieux de depart d'arriv de l'element
            setDepartureCityOfElement(m_element.getDeparturePoint());
            setArrivalCityOfElement(m_element.getArrivalPoint());

            
        }
    }
    
    public void setDepartureCityOfElement(String depCity)
    {
        m_depCityOfElement = depCity;
        
    }
    
    public void setArrivalCityOfElement(String arrCity)
    {
        m_arrCityOfElement = arrCity;       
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
    
    @Override
    public Integer getNumberOfSeats() {
        return m_numberOfSeats;
    }

    @Override
    public int getNbSegmentsOfElement() {
        if(m_segmentList != null)
        return m_segmentList.size();
        else
        return 0;
    }

    /**
     * Reports the requested start city whenever one is given, even if it matches neither end of
     * the element.
     */
    public String getDepartureCityOfElement() {
    	if (m_requestedBeginCityCode != null)
    		return m_requestedBeginCityCode;
        else
            return m_depCityOfElement ;
    }
    
    /**
     * Returns the opposite end when the requested city equals the stored arrival city: for an
     * element A to C requested from C this gives A, while a requested city matching neither end
     * leaves the stored arrival.
     */
    public String getArrivalCityOfElement() {
        if (m_requestedBeginCityCode != null) {
            
            if(m_requestedBeginCityCode.equalsIgnoreCase(m_arrCityOfElement))
            {
                return m_depCityOfElement;
            }
            else
            {
                return m_arrCityOfElement;
            }
        }
        else 
            return m_arrCityOfElement ; 
    }

    @Override
    public Date getArrivalDateOfSegment(int indexOfList){
        return (Date)getLocalSegment(indexOfList).get(TAG_ARRIVAL_DATE);
    }
    
    /**
     * In reversed mode getLocalSegment already picks the mirrored segment and departure and
     * arrival are then swapped, so the legs read backwards: segments A-B and B-C requested from C
     * give index 0 from C to B and index 1 from B to A. m_depCityOfElement must be non-null
     * whenever a requested city is set, as equalsIgnoreCase is called on it.
     */
    @Override
    public String getDepartureCityOfSegment(int indexOfList) {
        HashMap h = getLocalSegment(indexOfList);
        String ville = null;
        if (m_requestedBeginCityCode != null) {
            // exemple le requested c'est MUC
            if(!m_depCityOfElement.equalsIgnoreCase(m_requestedBeginCityCode))
            {
                // cas absurde, on prends ARR
                ville = (String)h.get(TAG_ARRIVAL_CITY);
            }
            else 
            {
                ville  = (String)h.get(TAG_DEPARTURE_CITY);                
            }
        }
        else ville  = (String)h.get(TAG_DEPARTURE_CITY);
        return ville;
    }

    @Override
    public Date getDepartureDateOfSegment(int indexOfList) {
        return (Date)getLocalSegment(indexOfList).get(TAG_DEPARTURE_DATE);
    }


    /**
     * Counterpart of getDepartureCityOfSegment: in reversed mode it returns the departure city of
     * the mirrored segment.
     */
    @Override
    public String getArrivalCityOfSegment(int indexOfList) {
        HashMap h = getLocalSegment(indexOfList);
        String ville = null;
        if (m_requestedBeginCityCode != null) {
            // exemple le requested c'est MUC
            if(!m_depCityOfElement.equalsIgnoreCase(m_requestedBeginCityCode))
            {
                // cas absurde, on prends DEP
                ville = (String)h.get(TAG_DEPARTURE_CITY);
            }
            else 
            {
                ville  = (String)h.get(TAG_ARRIVAL_CITY);                
            }
        }
        else ville  = (String)h.get(TAG_ARRIVAL_CITY);
        return ville;
    }

    /**
     * Index mirroring matches getLocalSegment, so with three segments index 0 reads entry 2;
     * "XY1234" gives "XY", and an entry shorter than two characters makes substring throw.
     */
    @Override
    public String getAirlineOfSegment(int indexOfList) {
       String flightName = null;
       if (m_requestedBeginCityCode != null)
       {
           if(!m_depCityOfElement.equalsIgnoreCase(m_requestedBeginCityCode))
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
     * Same list selection as getAirlineOfSegment, returning everything after the first two
     * characters, so "XY1234" gives "1234".
     */
    @Override
    public String getFlightNumberOfSegment(int indexOfList) {
        String flightName = null;
        if (m_requestedBeginCityCode != null)
        {
            if(!m_depCityOfElement.equalsIgnoreCase(m_requestedBeginCityCode))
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
     * Yields a time only in reversed mode; in normal order or with no requested city it returns
     * null. The mirrored segment is read from the live element and its departure date formatted as
     * HHmm, so 14:05 gives "1405", and any exception, such as a null element, also gives null.
     */
    public String getDepartureTimeOfSegment(int indexOfList) {
        if (m_requestedBeginCityCode != null)
        {
            if(!m_depCityOfElement.equalsIgnoreCase(m_requestedBeginCityCode))
            {
                // il faut inverser l'index
                try{
                    // Creating the formatter per call avoids sharing a SimpleDateFormat, which is
                    // not thread-safe, between callers.
                    SimpleDateFormat formatter = new SimpleDateFormat(TIME_PATTERN);
                    Segment segment= getSegment(getNbSegmentsOfElement()-indexOfList-1);
                    return formatter.format(segment.getDepartureDate()) ;
                }catch (Exception e){return null;}
            }
        }
        return null;

    }

    /**
     * Same conditions as getDepartureTimeOfSegment, but formats the mirrored segment's arrival
     * date.
     */
    public String getArrivalTimeOfSegment(int indexOfList){
        if (m_requestedBeginCityCode != null)
        {
            if(!m_depCityOfElement.equalsIgnoreCase(m_requestedBeginCityCode))
            {
                // il faut inverser l'index
                try{
                    SimpleDateFormat formatter = new SimpleDateFormat(TIME_PATTERN);
                    Segment segment= getSegment(getNbSegmentsOfElement()-indexOfList-1);
                    return formatter.format(segment.getArrivalDate()) ;
                }catch (Exception e){return null;}
            }
        }
        return null;
    }

    /**
     * A non-null m_rbd wins for every segment; otherwise m_listRbd is read with the same index
     * mirroring as the flight numbers and must be set first.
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
                if(!m_depCityOfElement.equalsIgnoreCase(m_requestedBeginCityCode))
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

    public String getSliceAndDiceInfoOfSegment(int indexOfList) {
        return null;
    }

    public String getStatus(){
        return "HK";
    }

    @Override
    public String getAssociationId(int indexOfList) {
    return null;
    }

    public String getFlightNumberSuffix(int indexOfList) {
    return null;
    }

    public Integer getSegmentType(int indexOfList) {
    return null;
    }

    @Override
    public void setListFlightNumber(List flightNumbers)
    {
       m_listFlightNumber = flightNumbers;
        
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the segment list, the flight and
     * booking class lists and the element with this request; since the class implements Cloneable
     * the catch is not expected to run, and if it did null would be returned.
     */
    public EnhancedBundleLongSellConcurrentRequestImpl cloneRequest() {
        Object o = null;
      try
      {
         o = this.clone();
      }
      catch(CloneNotSupportedException e)
      {
      }   
      return ((EnhancedBundleLongSellConcurrentRequestImpl)o);
      
     
    }
    
    /**
     * Reads straight from the element with no mirroring, so callers needing reversed order pass an
     * already mirrored index.
     */
    protected Segment getSegment(int segmentIndex)
    {
        return m_element.getSegment(segmentIndex);
    }
    
    /**
     * Central index mirroring for the copied segments: with n segments, index i maps to n - i - 1
     * in reversed mode, so for n = 3 the indexes 0, 1, 2 read entries 2, 1, 0.
     */
    private HashMap getLocalSegment(int segmentIndex) {
        if (m_requestedBeginCityCode != null) {
            // exemple le requested c'est MUC
            if(!m_depCityOfElement.equalsIgnoreCase(m_requestedBeginCityCode))
            {
                // il faut inverser l'index
                return (HashMap) m_segmentList.get(getNbSegmentsOfElement()-segmentIndex-1);
            }
            else
            {
                return (HashMap) m_segmentList.get(segmentIndex);
            }
        }
        else 
            return (HashMap) m_segmentList.get(segmentIndex);
    }

    /**
     * Like the other accessors from here to the end, returns a fixed false or null whatever the
     * index.
     */
    public boolean isInformationSegment(int indexOfList) 
    {
        return false;
    }

    @Override
    public String getCabin(int indexOfList) 
    {
        return null;
    }

    public String getSegmentNumberOfAction() {
        return null;
    }
    
    public String getSegmentNumberOfSegment(int indexOfList) {
        return null;
    }
    
    public String getActionOfElement() {
        return null;
    }

    public boolean isLastElement() {
        return false;
    }

    public boolean isSegmentOpen(int indexOfList) {
        return false;
    }

    @Override
    public Integer getElementId() {
        return null;
    }

	public String getAirlineRecLoc() {
		return null;
	}
	
	public boolean isWaitList(int airElementIndex, int segmentIndex) {
		return false;
	}

	public boolean isWaitList(int segmentIndex) {
		return false;
	}


	public String[] getSegmentPassengerAssociation(int indexOfList) {
		return null;
	}
	
	public String getAirlineRecLoc(int index) {
		return null;
	}

	public String getSellIndicator() {
		return null;
	}

	/**
	 * Discards the value; getSellIndicator keeps returning null.
	 */
	public void setSellIndicator(String sellIndicator) {
	}

	public String getOtherAirlineOfSegment(int indexOfList) {
		return null;
	}
	
	public boolean isAward()
	{
		return false;
	}
	public boolean isTLA()
	{
		return false;
	}
}
