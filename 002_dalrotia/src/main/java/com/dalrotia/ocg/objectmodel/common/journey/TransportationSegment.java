package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * The stops list stays null until the first addStop or addStopAt(0, ...); every stop accessor
 * treats null the same as an empty list.
 */
public class TransportationSegment extends AbstractTransportationSegment {

    /**
     * Reference to the metadata container containing metadata for this
     * <code>TransportationSegment</code>.
     */
    protected TransportationSegmentMetadataHolder transportationSegmentMetadataHolder;
    /**
     * Indicator about whether the flyer is blacklisted on that segment.
     */
    private boolean blacklisted = false;
    /**
     * Flight duration for this Transportation segment.
     */
    private Integer duration;
    /**
     * Indicator about whether this is an E-Ticket eligible Transportation
     * segment. True if the ticket is a E-Ticket <br/>
     * False for a paper ticket.<br/>
     */
    private Boolean eTicketEligible;
    /**
     * or Aircraft Type, i.e. the type of airplane. Reference to
     * <code>CodeDescriptor</code> (EQT)
     */
    private CodeDescriptor equipment;
    /**
     * May be the same of different from the Operating Carrier ( Reference to
     * <code>CodeDescriptor</code> (SPL)
     */
    private CodeDescriptor marketingSupplier;
    /**
     * Relevant for Open Jaw Trip for example for recreating trip e.g. go and
     * return to/from different destination in the same country without any
     * resting.
     * Indicates whether the FlightLeg is defined as Open: either Open End is
     * defined
     */
    private boolean open;
    /**
     * Airline actually operating the Flight ie Airline Code - Reference to
     * <code>CodeDescriptor</code> (SPL)<br/>
     * May be the same of different from the Marketing Carrier<br/>
     */
    private CodeDescriptor operatingSupplier;
    /**
     * Boarding point, then one or more stop and finally the dedicated airport
     * from which the customer take off. DealPoint can be a particular stop.
     */
    private List stops;
    /**
     * Flight information is not needed when the transportation mean is not a
     * flight
     */
    private String transportNumber;
    /**
     * This id entity is used for transportation duration by mean of
     * TransportationSegment which is not a flight
     */
    private Integer transportationDuration;

    /**
     * The aircraft configuration version and the saleable configuration of the flight.
     */
    private String aircraftConfigVersion;
    private String saleableConfig;

    /**
     * True when the segment has already been flown, null when unknown.
     */
    private Boolean isFlown;

    public Boolean getIsFlown() {
        return this.isFlown;
    }

    public void setIsFlown(Boolean isFlown) {
        this.isFlown = isFlown;
    }

    public String getAircraftConfigVersion() {
        return this.aircraftConfigVersion;
    }

    public void setAircraftConfigVersion(String aircraftConfigVersion) {
        this.aircraftConfigVersion = aircraftConfigVersion;
    }

    public String getSaleableConfig() {
        return this.saleableConfig;
    }

    public void setSaleableConfig(String saleableConfig) {
        this.saleableConfig = saleableConfig;
    }
    
    public boolean getBlacklisted() {
        return this.blacklisted;
    }

    public void setBlacklisted(boolean blacklisted) {
        this.blacklisted = blacklisted;
    }

    public Integer getDuration() {
        return this.duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Boolean getETicketEligible() {
        return this.eTicketEligible;
    }

    public void setETicketEligible(Boolean eTicketEligible) {
        this.eTicketEligible = eTicketEligible;
    }

    public CodeDescriptor getEquipment() {
        return this.equipment;
    }

    public void setEquipment(CodeDescriptor equipment) {
        this.equipment = equipment;
    }

    public CodeDescriptor getMarketingSupplier() {
        return this.marketingSupplier;
    }

    public void setMarketingSupplier(CodeDescriptor marketingSupplier) {
        this.marketingSupplier = marketingSupplier;
    }

    public boolean getOpen() {
        return this.open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public CodeDescriptor getOperatingSupplier() {
        return this.operatingSupplier;
    }

    public void setOperatingSupplier(CodeDescriptor operatingSupplier) {
        this.operatingSupplier = operatingSupplier;
    }

    public int getStopsSize()
    {
        if(stops == null) {
            return 0;
        }
        return stops.size();
    }

    public boolean isStopsEmpty()
    {
        if(stops == null) {
            return true;
        }
        return stops.isEmpty();
    }


    public void clearStops()
    {
        if(stops == null) {
            return;
        }
        stops.clear();
    }


    public boolean containsStop(TechnicalStop stop)
    {
        if(stops == null) {
            return false;
        }
        return stops.contains(stop);
    }

    public Iterator getStopsIterator()
    {
        if(stops == null) {
            return EmptyIterator.getInstance() ;
        }
        return stops.iterator();
    }

    public boolean addStop(TechnicalStop stop)
    {
        if(stops == null) {
            stops = new ArrayList();
        }
        return stops.add(stop);
    }

    public boolean removeStop(TechnicalStop stop)
    {
        if(stops == null) {
            return false;
        }
        return stops.remove(stop);
    }

    /**
     * A null list throws IndexOutOfBoundsException, matching what an empty list would do for any
     * index.
     */
    public TechnicalStop getStopAt(int index) {
        if(stops == null){
            throw new IndexOutOfBoundsException();
        }
        return (TechnicalStop)stops.get(index);

    }


    /**
     * Only index 0 may start a null list, as 0 is the only valid insert index into an empty list;
     * other indexes throw.
     */
    public void addStopAt(int index, TechnicalStop stop) {
        if(stops == null && index == 0) {
            stops = new ArrayList();
        }
        else if(stops == null && index != 0) {
            throw new IndexOutOfBoundsException();
        }
        stops.add(index, stop);

    }

    public TechnicalStop removeStopAt(int index) {
        if(stops == null){
            throw new IndexOutOfBoundsException();
        }
        return (TechnicalStop)stops.remove(index);
       
    }

    /**
     * Null stops may be stored, so the comparator is handed nulls if any are present.
     */
    public void sortStops(Comparator cmp)
    {
        if(stops == null) {
            return;
        }
        Collections.sort(stops, cmp);
    }

    /**
     * @return the transportNumber
     */
    public String getTransportNumber() {
        return transportNumber;
    }

    /**
     * @param transportNumber the transportNumber to set
     */
    public void setTransportNumber(String transportNumber) {
        this.transportNumber = transportNumber;
    }

    /**
     * @return the transportationDuration
     */
    public Integer getTransportationDuration() {
        return transportationDuration;
    }

    /**
     * @param transportationDuration the transportationDuration to set
     */
    public void setTransportationDuration(Integer transportationDuration) {
        this.transportationDuration = transportationDuration;
    }

    public void accept(Visitor visitor)
    {
        if(visitor == null) {
            return;
        }
        boolean navigateChildren = visitor.visit(this);
        if(!navigateChildren) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Children are visited after the superclass ones, in the order equipment, marketing supplier,
     * operating supplier, then stops in list order; null stops are skipped and the metadata holder
     * is not visited.
     */
    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);
        if(equipment != null) {
            equipment.accept(visitor);
        }
        if(marketingSupplier != null) {
            marketingSupplier.accept(visitor);
        }
        if(operatingSupplier != null) {
            operatingSupplier.accept(visitor);
        }
        if(stops != null) {
            Iterator itStops = stops.iterator();
            while(itStops.hasNext()) {
                Visitable visitable = (TechnicalStop)itStops.next();
                if(visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * Code descriptors and the stop objects are shared with the original; only the stops list
     * itself is copied, through its public clone method found by reflection.
     */
    public Object clone() throws CloneNotSupportedException
    {
        com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment copy = (com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment)super.clone();
        
        copy.equipment= this.equipment;
        copy.marketingSupplier= this.marketingSupplier;
        copy.operatingSupplier= this.operatingSupplier;
        if(stops != null) { 
            try {
                // A list type without a public clone method fails here, surfacing as
                // CloneNotSupportedException carrying the cause's message.
                Object objCol = this.stops.getClass().getMethod("clone",  new Class[0]).invoke(this.stops, new Object[0]);
                copy.stops = (List)objCol;
            }
            catch(Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }        
        return copy;
    }

    /**
     * Only superclass state, the marketing supplier and the open flag take part; duration, stops,
     * the other suppliers and the rest are ignored. hashCode uses the same fields so equal
     * segments hash alike.
     */
    public boolean equals(Object object)
    {
    	if (object == null || !(object instanceof com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment)) {
            return false;
        }
    	boolean eq = super.equals(object);

        com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment other = (com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment)object;
        
        eq = eq && (this.marketingSupplier==null ? other.marketingSupplier==null : this.marketingSupplier.equals(other.marketingSupplier));
        eq = eq && this.open == other.open;
        
        return eq;

    }

    public int hashCode() {
        int hc = super.hashCode();

        hc += this.marketingSupplier == null ? 0 :this.marketingSupplier.hashCode();
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        hc += new Boolean(this.open).hashCode();

        return hc;
    }


    /**
     * Must mirror writeExternal exactly: superclass state, two flag bytes, then the fields in
     * declaration order. A set bit marks a null field that has nothing in the stream. Byte 0: bit
     * 0 metadata holder, 2 duration, 3 e-ticket flag, 4 equipment, 5 marketing supplier, 7
     * operating supplier; byte 1: bit 0 stops, 1 transport number, 2 transportation duration. Bits
     * 1 and 6 of byte 0 are never set because blacklisted and open are primitives always written
     * in their places. The aircraft configuration version, the saleable configuration and the flown
     * flag come last, as objects that may be null.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {   
    	super.readExternal(in);
      	byte[] nullOrNotNull = new byte[2];
        in.readFully(nullOrNotNull);
        if((nullOrNotNull[0] & (1 << 0)) == 0) {
        	this.transportationSegmentMetadataHolder =(com.dalrotia.ocg.objectmodel.common.journey.TransportationSegmentMetadataHolder)in.readObject();
        }
        else {
        	this.transportationSegmentMetadataHolder = null;
        }
        this.blacklisted = in.readBoolean();
        if((nullOrNotNull[0] & (1 << 2)) == 0) {
        this.duration = (Integer)in.readObject();
        } 
        else {
        	this.duration = null;
        }
        if((nullOrNotNull[0] & (1 << 3)) == 0) {
        this.eTicketEligible = (Boolean)in.readObject();
        } 
        else {
        	this.eTicketEligible = null;
        }
        if((nullOrNotNull[0] & (1 << 4)) == 0) {
        this.equipment = (CodeDescriptor)in.readObject();
        } 
        else {
        	this.equipment = null;
        }
        if((nullOrNotNull[0] & (1 << 5)) == 0) {
        this.marketingSupplier = (CodeDescriptor)in.readObject();
        } 
        else {
        	this.marketingSupplier = null;
        }
        this.open = in.readBoolean();
        if((nullOrNotNull[0] & (1 << 7)) == 0) {
        this.operatingSupplier = (CodeDescriptor)in.readObject();
        } 
        else {
        	this.operatingSupplier = null;
        }
        TechnicalStop stop;
        if((nullOrNotNull[1] & (1 << 0)) == 0) {
            // A list already present is kept and the read stops are appended to it.
            if (this.stops==null)
                this.stops = new ArrayList();
        	// Stops are a count followed, per element, by a presence boolean and the stop only
        	// when true; [s1, null] is 2, true, s1, false.
        	int stopsLength = in.readInt();
            for(int i=0; i<stopsLength; i++) {
            	boolean b = in.readBoolean(); // null-or-not-null indicator
            	if (b) {
            		stop = (TechnicalStop)in.readObject();
            		this.stops.add(stop);
            	}
            	else {
            		this.stops.add(null);
            	}
            }
        } 
        else {
        	this.stops = null;
        }
        
        if((nullOrNotNull[1] & (1 << 1)) == 0) {
        	this.transportNumber = (String)in.readObject();
        } 
        else {
        	this.transportNumber = null;
        }
        if((nullOrNotNull[1] & (1 << 2)) == 0) {
        	this.transportationDuration = (Integer)in.readObject();
        } 
        else {
        	this.transportationDuration = null;
        }
        this.aircraftConfigVersion = (String)in.readObject();
        this.saleableConfig = (String)in.readObject();
        this.isFlown = (Boolean)in.readObject();
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {       	
    	super.writeExternal(out);
    	// Flags are set for each null field and written before any value, so the reader knows
    	// which objects follow.
    	byte[] nullOrNotNull = new byte[2];
        if (this.transportationSegmentMetadataHolder == null) {
            nullOrNotNull[0] |= 1<< 0;
        }
        if (this.duration == null) {
            nullOrNotNull[0] |= 1<< 2;
        }
        if (this.eTicketEligible == null) {
            nullOrNotNull[0] |= 1<< 3;
        }
        if (this.equipment == null) {
            nullOrNotNull[0] |= 1<< 4;
        }
        if (this.marketingSupplier == null) {
            nullOrNotNull[0] |= 1<< 5;
        }
        if (this.operatingSupplier == null) {
            nullOrNotNull[0] |= 1<< 7;
        }
        if (this.stops == null) {
            nullOrNotNull[1] |= 1<< 0;
        }
        if (this.transportNumber == null) {
            nullOrNotNull[1] |= 1<< 1;
        }
        if (this.transportationDuration == null) {
            nullOrNotNull[1] |= 1<< 2;
        }
        out.write(nullOrNotNull);
         
        if (this.transportationSegmentMetadataHolder!= null) {
            out.writeObject(transportationSegmentMetadataHolder);
        }
        // blacklisted and open are written unconditionally between the optional fields; moving
        // them changes the stream layout.
        out.writeBoolean(blacklisted);
         
        if (this.duration != null) {
            out.writeObject(duration);
        }
        if (this.eTicketEligible != null) {
            out.writeObject(eTicketEligible);
        }
        if (this.equipment != null) {
            out.writeObject(equipment);
        }
        if (this.marketingSupplier != null) {
            out.writeObject(marketingSupplier);
        }
        out.writeBoolean(open);        
        if (this.operatingSupplier != null) {
            out.writeObject(operatingSupplier);
        }
        if (this.stops != null) {
        	out.writeInt(stops.size());
        	Iterator it = stops.iterator();
            while(it.hasNext()) {
            	TechnicalStop stop = (TechnicalStop)it.next();
            	// Null entries are kept as a false marker so the list keeps its size and positions
            	// on reading.
            	boolean b = stop != null; // null-or-not-null indicator
            	out.writeBoolean(b);
            	if (b)
            		out.writeObject(stop);
            }
        }
        if (this.transportNumber != null) {
            out.writeObject(transportNumber);
        }
        if (this.transportationDuration != null) {
            out.writeObject(transportationDuration);
        }
        out.writeObject(aircraftConfigVersion);
        out.writeObject(saleableConfig);
        out.writeObject(isFlown);
    }
}
