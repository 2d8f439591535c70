package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

/**
 * Master Pricer response tags constants definition
 * 
 */
public interface MasterPricerResponseTags {

    // Response Message tags constants
    /** PoweredLowestFare_SearchReply */
	String PoweredLowestFare_SearchReply = "PoweredLowestFare_SearchReply";
	/** PoweredLowestFareCal_SearchReply */
	String PoweredLowestFareCal_SearchReply = "PoweredLowestFareCal_SearchReply";
	/** PoweredLowestFare_TravelBoardSearchReply */
	String PoweredLowestFare_TravelBoardSearchReply = "PoweredLowestFare_TravelBoardSearchReply";

	/** Tag item name */
	String messageQualifier = "messageQualifier";
	/** Tag item name */
	String messageCode = "messageCode";
	/** Tag item name */
	String avlProductDetails = "avlProductDetails";
	/** Tag item name */
	String avlStatus = "avlStatus";
	/** Tag item name */
	String lastSeatAvailable = "lastSeatAvailable";
	/** Tag item name */
	String levelOfAccess = "levelOfAccess";
	
	//OB fees related tags
    public static final String obFeeTagCode = "OB";
    /**
     * The message tag constants above are matched with case-sensitive String.equals by the message
     * handlers. Each value must equal the XML element name exactly.
     */
    public static final String obFeeTagName = "OBFEES";
    public static final String obFeeExcludedCode = "XOB";
}
