package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Links one traveller to its bounds (each holding segment ids) and its PTC discount info.
 * boundSegmentMapping keys are "boundId:segmentId", joined with KEY_SEPARATOR.
 */
public class TravellerSegmentPTCDiscount extends Entity
{

    private static final long serialVersionUID = 156659393119748390L;
    private Traveller      traveller;
    private List<Bound>    boundList;
    private PTCDiscountInfo ptcDiscountInfo;
    private Map<String, String> boundSegmentMapping;
    public static final String KEY_SEPARATOR = ":";
    private boolean        isThereBoundId   = false;
   
    /** constructor that takes one parameter
     * @param traveller
     */
    public TravellerSegmentPTCDiscount(Traveller traveller)
    {
        this.traveller = traveller;
        // The traveller must be non-null. The default discount info is built from its type.
        ptcDiscountInfo = new PTCDiscountInfo(traveller.getType());
        boundList = new ArrayList<Bound>();
        boundSegmentMapping = new HashMap<String, String>();
    }


    /** constructor that takes 3 parameters
     * @param traveller
     * @param newBoundList
     * @param ptcDiscount
     */
    public TravellerSegmentPTCDiscount(Traveller traveller,
            List<Bound> newBoundList, PTCDiscountInfo ptcDiscount)
    {
        // Runs the one-argument constructor first so the defaults exist. A null list or a null
        // discount argument then keeps the empty list or the type-based discount info.
        this(traveller);

        if (newBoundList != null)
           boundList = newBoundList;
        else boundList = new ArrayList<Bound>();

        if (ptcDiscount != null)
            ptcDiscountInfo = ptcDiscount;
    }


    /** getter of traveller
     * @return Returns the traveller.
     */
    public Traveller getTraveller()
    {
        return traveller;
    }


    /** setter of traveller
     * @param traveller The traveller to set.
     */
    public void setTraveller(Traveller traveller)
    {
        this.traveller = traveller;
    }


    /** getter of boundList
     * @return Returns the boundList.
     */
    public List<Bound> getBoundList()
    {
        return boundList;
    }


    /** setter of bound list
     * @param bound The bound list to set.
     */
    public void setBoundList(List<Bound> bound)
    {
        boundList = bound;
    }


    /** getter of PTC discount info
     * @return Returns the PTC discount info.
     */
    public PTCDiscountInfo getPtcDiscountInfo()
    {
        return ptcDiscountInfo;
    }


    /** setter of PTC discount info
     * @param ptcDiscountInfo The PTC discount info to set.
     */
    public void setPtcDiscountInfo(PTCDiscountInfo ptcDiscountInfo)
    {
        this.ptcDiscountInfo = ptcDiscountInfo;
    }


    /**adds a segment to the bound with the given id.
     * @param boundID
     * @param newSegmentId
     */
    public void addSegment(int boundID, Integer newSegmentId)
    {
        // An unknown bound id is ignored without error, so the bound must be added first.
        Bound bound = getBoundWithId(boundID);
        
        if (bound != null) bound.addSegment(newSegmentId);      
    }


    /**adds a discount to the passenger discounts
     * @param discount
     */
    public void addDiscount(Discount discount)
    {
        ptcDiscountInfo.addDiscount(discount);
    }


    /** setter for request previously used PTC
     * @param requestPreviouslyUsedPTC
     *            The requestPreviouslyUsedPTC to set.
     */
    public void setRequestPreviouslyUsedPTC(boolean requestPreviouslyUsedPTC)
    {
        ptcDiscountInfo.setRequestPreviouslyUsedPTC(requestPreviouslyUsedPTC);
    }


    /** Accessor for request previously used PTC
     * @return Returns the requestPreviouslyUsedPTC.
     */
    public boolean isRequestPreviouslyUsedPTC()
    {
        return ptcDiscountInfo.isRequestPreviouslyUsedPTC();
    }


    public String toString()
    {
        StringBuffer buffer = new StringBuffer(
                "TravellerSegmentOptionsATC:{[");

        buffer.append(boundList.toString()).
        append("][").append(traveller.toString()).
        append("][").append(ptcDiscountInfo.toString());

        buffer.append("]}");
        return buffer.toString();
    }


    public Bound getBoundWithId(int boundId)
    {
        Bound result = null;

        if (boundList != null)
        {
            // The first bound with a matching id wins. A null list gives null.
            for (Bound bound : boundList)
                if (bound.getBoundId() == boundId)
                    return bound;
        }
        
        return result;
    }

    
    public void addBound(Bound newBound)
    {      
        // Null bounds are skipped. The list itself must be non-null: after setBoundList(null) this
        // throws, while getBoundWithId tolerates it.
        if (newBound != null)
            boundList.add(newBound);        
    }
    
    
    public List<Integer> getBoundIdList ()
    {
        List<Integer> boundIdList = new ArrayList<Integer>();
        
        for (Bound bound : boundList)
            boundIdList.add (bound.getBoundId());
        
        return boundIdList;
    }
    
    
    public List <Integer> getSegmentIdList ()
    {
        List<Integer> segmentIdList = new ArrayList<Integer>();
        // Segment ids come out in bound-list order. Each id lookup returns the first match, so
        // bounds with ids 1, 1 add the first bound's segments twice.
        List<Integer> boundIdList = getBoundIdList();
        
        for (Integer boundId : boundIdList)
        {
            Bound bound = getBoundWithId(boundId);
            if (bound != null)
                segmentIdList.addAll(bound.getSegmentList());
        }
        
        return segmentIdList;
    }


    /**
     * @return the boundSegmentMapping
     */
    public Map<String, String> getBoundSegmentMapping()
    {
        return boundSegmentMapping;
    }


    /** setter of bound-segment-tattooNumberPair
     * @param boundSegmentMapping
     */
    public void setBoundSegmentMapping(Map<String, String> boundSegmentMapping)
    {
        this.boundSegmentMapping = boundSegmentMapping;
    }

    
    /** Accessor for tattooNumber of a segment
     * @param boundId
     * @param segmentId
     * @return String
     */
    public String getSegmentTattooNumber (String boundId, String segmentId)
    {
        // Example: boundId "2" and segmentId "5" look up key "2:5". The mapping must be filled
        // with the same separator.
        return boundSegmentMapping.get(boundId+KEY_SEPARATOR+segmentId);
    }
	
	/** Accessor for tattooNumber of a segment
     * @param boundId
     * @param segmentId
     * @return String
     */
	public String getSegmentTattooNumber(int boundId, int segmentId){
		// Unlike the String overload, this searches the Segment objects inside the bounds, not
		// boundSegmentMapping. It keeps going through later bounds with the same id and returns
		// null when nothing matches.
		for (Bound bound: this.boundList){
			if ( bound.getBoundId() == boundId){
				for(Segment segment: bound.getListSegment()){
					if ( segment.getId() == segmentId ){
						return segment.getTattooNumber();
					}
				}
			}
		}
		
		return null;
	}


    public boolean isThereBoundId()
    {
        return isThereBoundId;
    }

    public void setIsThereBoundId(boolean isThereBoundId)
    {
        this.isThereBoundId = isThereBoundId;
    }

}
