/*
 * Base contract for connectors that also carries Service, a hand-built enumeration of eight named
 * tasks. Each constant has a fixed id that drives equality, hashing and deserialization, while its
 * name is used by valueOf and toString.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector;

/**
 * Standard interface for any Connector. It also defines all services names
 *
 */
public interface Connector {

    /**
     * Type-safe enum pattern: the private constructor means only the constants below exist, and
     * readResolve keeps that true after deserialization.
     */
    public static class Service implements java.io.Serializable {
    
	private static final long serialVersionUID = -6649772414442507874L;
		/* The following services represents each preparation tasks */
    /** Search initialization Service. */
    public static final Service SEARCH_INIT = new Service("SEARCH_INIT",0);
    /** Fare driven specific availability. */
    public static final Service AVAILABILITY_FAREDRIVEN = new Service("AVAILABILITY_FAREDRIVEN",1);
    /** Ajax Pricing Service. */
    public static final Service PRICING_REVIEW = new Service("PRICING_REVIEW",2);
    /** Fees management Service. */
    public static final Service FEES_MANAGEMENT = new Service("FEES_MANAGEMENT",3);
    /** Purchase condition Service. */
    public static final Service PURCHASE_CONDITION = new Service("PURCHASE_CONDITION",4);
    /** Location decoding Service.  */
    public static final Service LOCATION_DECODING = new Service("LOCATION_DECODING",5);
    /** Schedule Driven specific availability */
    public static final Service AVAILABILITY_SCHEDULEDRIVEN = new Service("AVAILABILITY_SCHEDULEDRIVEN",6);
    /** Availability providers lookup service */
    public static final Service AVAILABILITY_PROVIDERS_LOOKUP = new Service("AVAILABILITY_PROVIDERS_LOOKUP",7);

    /**
     * Transient, so a deserialized copy has a null name until readResolve swaps it for the
     * constant with the same id.
     */
    private final transient String name;
    /**
     * The id alone identifies a constant; ids 0 to 7 must stay unique and match the cases in
     * readResolve.
     */
    private final int id;

    private Service(String name,int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }
    
    /**
     * Compares ids only, so an instance with the same id equals the constant even when its name
     * was not serialized.
     */
    public boolean equals(Object obj) {
    	return (obj != null && obj instanceof Service
    			&& ((Service)obj).id == this.id); 
    }
    public int hashCode() {
    	return this.id;
    }

    /**
     * Exact, case-sensitive match on the name; an unknown name yields null, and a null argument
     * throws NullPointerException.
     */
    public static Service valueOf(String name) {
        if (name.equals(SEARCH_INIT.name))
            return SEARCH_INIT;
        else if (name.equals(AVAILABILITY_FAREDRIVEN.name))
            return AVAILABILITY_FAREDRIVEN;
        else if (name.equals(PRICING_REVIEW.name))
            return PRICING_REVIEW;
        else if (name.equals(FEES_MANAGEMENT.name))
            return FEES_MANAGEMENT;
        else if (name.equals(PURCHASE_CONDITION.name))
            return PURCHASE_CONDITION;
        else if (name.equals(LOCATION_DECODING.name))
            return LOCATION_DECODING;
        else if (name.equals(AVAILABILITY_SCHEDULEDRIVEN.name))
            return AVAILABILITY_SCHEDULEDRIVEN;
        else if (name.equals(AVAILABILITY_PROVIDERS_LOOKUP.name))
            return AVAILABILITY_PROVIDERS_LOOKUP;
        else
            return null;
    }

    /*
     * Required for serialization, otherwise we would have several instances of same objects for the same enum
     * (object replace deserialized object).
     */
	private Object readResolve(){
		// Maps the serialized id back to its shared constant; an id outside 0 to 7 resolves to
		// null.
		switch (this.id) {
		case 0 : return SEARCH_INIT ;
		case 1 : return AVAILABILITY_FAREDRIVEN ;
		case 2 : return PRICING_REVIEW ;
		case 3 : return FEES_MANAGEMENT ;
		case 4 : return PURCHASE_CONDITION ;
		case 5 : return LOCATION_DECODING ;
		case 6 : return AVAILABILITY_SCHEDULEDRIVEN ;
		case 7 : return AVAILABILITY_PROVIDERS_LOOKUP ;
		default : return null;
		}
	}
	/**
	 * Builds a new array on each call, in id order, so callers may change it without touching the
	 * constants.
	 */
	public static Service[] values(){
		return new Service[]{SEARCH_INIT,AVAILABILITY_FAREDRIVEN,PRICING_REVIEW,FEES_MANAGEMENT
		,PURCHASE_CONDITION,LOCATION_DECODING,AVAILABILITY_SCHEDULEDRIVEN,
		AVAILABILITY_PROVIDERS_LOOKUP};
	}
}
}
