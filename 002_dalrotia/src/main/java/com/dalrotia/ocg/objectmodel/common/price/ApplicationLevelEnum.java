/*
 * Three constants on the project's Enum base whose toString gives a numeric code that valueOf maps
 * back to the same constant, while valueOf still accepts the plain names.
 */
package com.dalrotia.ocg.objectmodel.common.price;

public final class ApplicationLevelEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {
	
	public static final ApplicationLevelEnum PAX = new ApplicationLevelEnum("PAX", 0);

	public static final ApplicationLevelEnum TRIP = new ApplicationLevelEnum("TRIP", 1);

	public static final ApplicationLevelEnum PNR = new ApplicationLevelEnum("PNR", 2);

	private static final ApplicationLevelEnum[] VALUES = {PAX, TRIP, PNR};

	private ApplicationLevelEnum(String name, int ordinal) {
		super(name, ordinal);
	}

	public static final ApplicationLevelEnum[] values() {
		return VALUES.clone();
	}

	/**
	 * Accepts the numeric codes produced by toString() as well as the constant names.
	 */
	public static final ApplicationLevelEnum valueOf(String name) {
		// The codes do not follow the ordinals: TRIP has ordinal 1 but code "2", and PNR has
		// ordinal 2 but code "1", so TRIP.toString() is "2" and valueOf("2") returns TRIP. A null
		// name throws NullPointerException here.
		if(name.equals("0")){
			return PAX;
		}
		if(name.equals("2")){
			return TRIP;
		}
		if(name.equals("1")){
			return PNR;
		}
		return (ApplicationLevelEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(ApplicationLevelEnum.class, name);
	}
	
    public String toString() {
    	if(this.equals(PAX)){
    		return "0";
    	}else if(this.equals(TRIP)){
    		return "2";
    	}else if(this.equals(PNR)){
    		return "1";
    	}else{
    	    return this.name();
    	}
    }
}
