/*
 * Holds one air fare search request as a flat record of optional values plus nested sub-datasets,
 * and lets the generic dataset superclass load, diff, clone and collect it by element index.
 * CLASS_MEMBERS and the ELT_ indices line up position by position, and the constructor hands the
 * names to the superclass with FIRST_STRUCT_IDX, so every switch below keys on that shared
 * numbering. Plain values stay null until set; isDefined and writeDiff see that null, while the
 * no-argument getters hide it behind inherited defaults. The nine structured members (eight
 * referenced sub-datasets and the RequestedSegments list) are created lazily by their getters,
 * resolved through the load container in loadElement, copied through their own clone methods and
 * gathered by addSubDatasets.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDate;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.DsTime;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Binds the dataset superclass to this request's schema. The constructor passes the member names,
 * the structure split index, the version and the type name, and the overridden methods below
 * answer the superclass by ELT_ index.
 */
public class SearchRequest extends com.dalrotia.cdp.domain.dataset.Dataset {
	/** Data STRUCT name */
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.SearchRequest";
	/**
	 * Passed to the superclass constructor together with DS_TYPE. It carries the same text as the
	 * version attribute on the root element of DS_DEFINITION.
	 */
	public static String DS_VERSION = "51f58d4ca8561535b75bee8b82b56e";
	/**
	 * XML description of the structure, returned by getDsDefinition. Element entries without a
	 * type attribute hold text, while typed ones hold date, time, integer or boolean values.
	 * DatasetRef entries name a sub-dataset type, and the single Array entry gives the list name,
	 * its key name and its item type, which equal the constants in RequestedSegments. Elements
	 * inside the commented deprecated sections still have fields, getters, setters and switch
	 * cases in this class.
	 */
	private static final String DS_DEFINITION =
		"<DatasetDefinition xmlns=\"http://dataset-schema.example/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.airfare.SearchRequest\" version=\"51f58d4ca8561535b75bee8b82b56e\">\r\n"+
		"\t<DataStructure>\r\n"+
		"\t\t<!-- deprecated -->\r\n"+
		"\t\t<Element name=\"OutboundDepAirport\"/>\r\n"+
		"\t\t<Element name=\"OutboundArrAirport\"/>\r\n"+
		"\t\t<Element name=\"DepDate\" type=\"date\"/>\r\n"+
		"\t\t<Element name=\"DepTime\" type=\"time\"/>\r\n"+
		"\t\t<Element name=\"OutboundArrivalTime\" type=\"time\"/>\r\n"+
		"\t\t<Element name=\"DepTimeRange\" type=\"integer\"/>\r\n"+
		"\t\t<Element name=\"ReturnTimeRange\" type=\"integer\"/>\r\n"+
		"\t\t<Element name=\"WantOneWay\" type=\"boolean\"/>\r\n"+
		"\t\t<Element name=\"InboundDepAirport\"/>\r\n"+
		"\t\t<Element name=\"InboundArrAirport\"/>\r\n"+
		"\t\t<Element name=\"ReturnDate\" type=\"date\"/>\r\n"+
		"\t\t<Element name=\"ReturnTime\" type=\"time\"/>\r\n"+
		"\t\t<Element name=\"InboundArrivalTime\" type=\"time\"/>\r\n"+
		"\t\t<!-- end deprecated -->\r\n"+
		"\t\t\r\n"+
		"\t\t<Element name=\"WantTLARecommendations\" type=\"boolean\"/>\r\n"+
		"\t\t<Element name=\"WantAlternateAirports\" type=\"boolean\"/>\r\n"+
		"\t\t<Element name=\"WantAlternateDates\" type=\"boolean\"/>\r\n"+
		"\t\t<Element name=\"WantITAPrecheck\" type=\"boolean\"/>\r\n"+
		"\t\t\r\n"+
		"\t\t<!-- deprecated -->\r\n"+
		"\t\t<Element name=\"NbAdults\" type=\"integer\"/>\r\n"+
		"\t\t<Element name=\"NbInfants\" type=\"integer\"/>\r\n"+
		"\t\t<Element name=\"NbChildren\" type=\"integer\"/>\r\n"+
		"\t\t<Element name=\"NbYouths\" type=\"integer\"/>\r\n"+
		"\t\t<!-- end deprecated -->\r\n"+
		"\t\t\r\n"+
		"\t\t<DatasetRef name=\"RequestedPassengerTypes\" type=\"com.dalrotia.cdp.domain.airfare.PassengerTypeList\"/>\r\n"+
		"\t\r\n"+
		"\t\t<Element name=\"ServiceClass\"/>\r\n"+
		"\t\t<Element name=\"WantNonStopFlight\" type=\"boolean\"/>\r\n"+
		"\t\t<Element name=\"WantPublicFares\" type=\"boolean\"/>\r\n"+
		"\t\t<Element name=\"WantUniFares\" type=\"boolean\"/>\r\n"+
		"\t\t<Element name=\"Corporate\"/>\r\n"+
		"\t\t<DatasetRef name=\"LacaCorporateCodes\" type=\"com.dalrotia.cdp.domain.airfare.LacaCorporateCodes\"/>\r\n"+
		"\t\t<Element name=\"WantLowCost\" type=\"boolean\"/>\r\n"+
		"\t\t<Element name=\"WantBusinessWebsites\" type=\"boolean\"/>\r\n"+
		"\t\t<Element name=\"WantConsolidatorFares\" type=\"boolean\"/>\r\n"+
		"\t\t<Element name=\"WantLaca\" type=\"boolean\"/>\r\n"+
		"\t\t<Element name=\"PSRForFeeCalc\"/>\r\n"+
		"\t\t<Element name=\"IsCurrencyOverride\" type=\"boolean\"/>\r\n"+
		"\t\t<Element name=\"CurrencyCode\"/>\r\n"+
		"\t\t<!-- No more used from 3.3P100, kept for compatibility -->\r\n"+
		"\t\t<!-- deprecated -->\r\n"+
		"\t\t<Element name=\"WantAirFeatures\" type=\"boolean\"/>\r\n"+
		"\t\t<Element name=\"AirFeaturesOfficeID\"/>\r\n"+
		"\t\t<Element name=\"CountryCode\"/>\r\n"+
		"\t\t<Element name=\"LanguageCode\"/>\r\n"+
		"\t\t<Element name=\"VistaLanguageCode\"/>\r\n"+
		"\t\t<!-- end deprecated -->\r\n"+
		"\t\t<Element name=\"CountryName\" type=\"string\"/>\r\n"+
		"\t\t<Element name=\"XXX_CountryCode\" type=\"string\"/>\r\n"+
		"\t\t<!-- IATA code, needed for Override parameter -->\r\n"+
		"\t\t<Element name=\"IATANumber\"/>\r\n"+
		"\t\t<DatasetRef name=\"BusinessWebsites\" type=\"com.dalrotia.cdp.domain.airfare.BusinessWebsites\"/>\r\n"+
		"\t\t<DatasetRef name=\"ConsolidatorFares\" type=\"com.dalrotia.cdp.domain.airfare.ConsolidatorFares\"/>\r\n"+
		"\t\t<DatasetRef name=\"LacaProviders\" type=\"com.dalrotia.cdp.domain.airfare.LacaProviders\"/>\r\n"+
		"\t\t<Element name=\"IsPracticeTrainingMode\" type=\"boolean\"/>\r\n"+
		"\t\t<DatasetRef name=\"PTCDiscountList\" type=\"com.dalrotia.cdp.domain.airfare.PTCDiscountList\"/>\r\n"+
		"\t\t<DatasetRef name=\"GDSAirlines\" type=\"com.dalrotia.cdp.domain.airfare.GDSAirlines\"/>\r\n"+
		"\t\t<DatasetRef name=\"NonGDSAirlines\" type=\"com.dalrotia.cdp.domain.airfare.NonGDSAirlines\"/>\r\n"+
		"\t\t<Array keyName=\"segmentsIdx\" name=\"RequestedSegments\">\r\n"+
		"\t\t\t<DatasetRef name=\"Segment\" type=\"com.dalrotia.cdp.domain.airfare.RequestedSegment\"/>\r\n"+
		"\t\t</Array>\r\n"+
		"\t\t<Element name=\"IsFromPNR\" type=\"boolean\"/>\r\n"+
		"\t\t<Element name=\"WantSameAirports\" type=\"boolean\"/>\r\n"+
		"\t\t<Element name=\"WantSameConnections\" type=\"boolean\"/>\r\n"+
		"\t\t<Element name=\"WantDisablePNRRecommendation\" type=\"boolean\"/>\r\n"+
		"\t\t<Element name=\"WantRecommendedCabin\" type=\"boolean\"/>\r\n"+
		"\t\t<!--CR 3247622 TAXES & SURCHAGES WITHHOLD FLAGS-->\r\n"+
		"\t\t<Element name=\"WantTaxesWithhold\" type=\"boolean\"/>\r\n"+
		"\t\t<Element name=\"WantSurchagesWithhold\" type=\"boolean\"/>\r\n"+
		"\t</DataStructure>\r\n"+
		"</DatasetDefinition>";
		
	/** Data element names */
    /* deprecated */
	private static final String OUTBOUNDDEPAIRPORT_LIT = "OutboundDepAirport";
	/**
	 * Each literal equals the name attribute of the matching entry in DS_DEFINITION. The literals
	 * serve twice: writeDiff uses them as the element tags it emits, and through CLASS_MEMBERS
	 * they are the names the superclass maps to ELT_ indices.
	 */
	private static final String OUTBOUNDARRAIRPORT_LIT = "OutboundArrAirport";
	private static final String DEPDATE_LIT = "DepDate";
	private static final String DEPTIME_LIT = "DepTime";
	private static final String OUTBOUNDARRIVALTIME_LIT = "OutboundArrivalTime";
	private static final String DEPTIMERANGE_LIT = "DepTimeRange";
	private static final String RETURNTIMERANGE_LIT = "ReturnTimeRange";
	private static final String WANTONEWAY_LIT = "WantOneWay";
	private static final String INBOUNDDEPAIRPORT_LIT = "InboundDepAirport";
	private static final String INBOUNDARRAIRPORT_LIT = "InboundArrAirport";
	private static final String RETURNDATE_LIT = "ReturnDate";
	private static final String RETURNTIME_LIT = "ReturnTime";
	private static final String INBOUNDARRIVALTIME_LIT = "InboundArrivalTime";
	/* end deprecated */
	private static final String WANTTLARECOMMENDATIONS_LIT = "WantTLARecommendations";
	private static final String WANTALTERNATEAIRPORTS_LIT = "WantAlternateAirports";
	private static final String WANTALTERNATEDATES_LIT = "WantAlternateDates";
	private static final String WANTITAPRECHECK_LIT = "WantITAPrecheck";
	/* deprecated */
	private static final String NBADULTS_LIT = "NbAdults";
	private static final String NBINFANTS_LIT = "NbInfants";
	private static final String NBCHILDREN_LIT = "NbChildren";
	private static final String NBYOUTHS_LIT = "NbYouths";
	/* end deprecated */
	private static final String SERVICECLASS_LIT = "ServiceClass";
	private static final String WANTNONSTOPFLIGHT_LIT = "WantNonStopFlight";
	private static final String WANTPUBLICFARES_LIT = "WantPublicFares";
	private static final String WANTUNIFARES_LIT = "WantUniFares";
	private static final String CORPORATE_LIT = "Corporate";
	private static final String WANTLOWCOST_LIT = "WantLowCost";
	private static final String WANTBUSINESSWEBSITES_LIT = "WantBusinessWebsites";
	private static final String WANTCONSOLIDATORFARES_LIT = "WantConsolidatorFares";
	private static final String WANTLACA_LIT = "WantLaca";
	private static final String PSRFORFEECALC_LIT = "PSRForFeeCalc";
	private static final String ISCURRENCYOVERRIDE_LIT = "IsCurrencyOverride";
	private static final String CURRENCYCODE_LIT = "CurrencyCode";
	/* deprecated */
	private static final String WANTAIRFEATURES_LIT = "WantAirFeatures";
	private static final String AIRFEATURESOFFICEID_LIT = "AirFeaturesOfficeID";
	private static final String COUNTRYCODE_LIT = "CountryCode";
	private static final String LANGUAGECODE_LIT = "LanguageCode";
	private static final String VISTALANGUAGECODE_LIT = "VistaLanguageCode";
	/* end deprecated */
	private static final String COUNTRYNAME_LIT = "CountryName";
	private static final String XXX_COUNTRYCODE_LIT = "XXX_CountryCode";
	private static final String IATANUMBER_LIT = "IATANumber";
	private static final String ISPRACTICETRAININGMODE_LIT = "IsPracticeTrainingMode";
	private static final String ISFROMPNR_LIT = "IsFromPNR";
	private static final String WANTSAMEAIRPORTS_LIT = "WantSameAirports";
	private static final String WANTSAMECONNECTIONS_LIT = "WantSameConnections";
	private static final String WANTDISABLEPNRRECOMMENDATION_LIT = "WantDisablePNRRecommendation";
	private static final String WANTRECOMMENDEDCABIN_LIT = "WantRecommendedCabin";
	private static final String WANTTAXESWITHHOLD_LIT = "WantTaxesWithhold";
	private static final String WANTSURCHAGESWITHHOLD_LIT = "WantSurchagesWithhold";
	/**
	 * The structured members are listed last here, although DS_DEFINITION interleaves them with
	 * plain elements. Grouping them at the end is what lets FIRST_STRUCT_IDX split CLASS_MEMBERS
	 * into a plain part and a structured part.
	 */
	private static final String REQUESTEDPASSENGERTYPES_LIT = "RequestedPassengerTypes";
	private static final String LACACORPORATECODES_LIT = "LacaCorporateCodes";
	private static final String BUSINESSWEBSITES_LIT = "BusinessWebsites";
	private static final String CONSOLIDATORFARES_LIT = "ConsolidatorFares";
	private static final String LACAPROVIDERS_LIT = "LacaProviders";
	private static final String PTCDISCOUNTLIST_LIT = "PTCDiscountList";
	private static final String GDSAIRLINES_LIT = "GDSAirlines";
	private static final String NONGDSAIRLINES_LIT = "NonGDSAirlines";
	/**
	 * Same text as STRUCT_NAME in the inner RequestedSegments class and as the name attribute of
	 * the Array entry in DS_DEFINITION.
	 */
	private static final String REQUESTEDSEGMENTS_LIT = "RequestedSegments";
	/**
	 * Holds 58 names, and an entry's position is its ELT_ index. For example, CLASS_MEMBERS[21] is
	 * "ServiceClass" and ELT_SERVICECLASS is 21. Inserting a name anywhere but the end shifts
	 * every later position, so the ELT_ constants, FIRST_STRUCT_IDX and every switch case would
	 * then point at the wrong member unless renumbered together.
	 */
	private static final String[] CLASS_MEMBERS = { 
		OUTBOUNDDEPAIRPORT_LIT, OUTBOUNDARRAIRPORT_LIT, DEPDATE_LIT,
		DEPTIME_LIT, OUTBOUNDARRIVALTIME_LIT, DEPTIMERANGE_LIT, RETURNTIMERANGE_LIT,
		WANTONEWAY_LIT, INBOUNDDEPAIRPORT_LIT, INBOUNDARRAIRPORT_LIT,
		RETURNDATE_LIT, RETURNTIME_LIT, INBOUNDARRIVALTIME_LIT, WANTTLARECOMMENDATIONS_LIT,
		WANTALTERNATEAIRPORTS_LIT, WANTALTERNATEDATES_LIT, WANTITAPRECHECK_LIT, NBADULTS_LIT,
		NBINFANTS_LIT, NBCHILDREN_LIT, NBYOUTHS_LIT, SERVICECLASS_LIT, WANTNONSTOPFLIGHT_LIT,
		WANTPUBLICFARES_LIT, WANTUNIFARES_LIT, CORPORATE_LIT, WANTLOWCOST_LIT,
		WANTBUSINESSWEBSITES_LIT, WANTCONSOLIDATORFARES_LIT, WANTLACA_LIT, PSRFORFEECALC_LIT,
		ISCURRENCYOVERRIDE_LIT, CURRENCYCODE_LIT, WANTAIRFEATURES_LIT, AIRFEATURESOFFICEID_LIT,
		COUNTRYCODE_LIT, LANGUAGECODE_LIT, VISTALANGUAGECODE_LIT, COUNTRYNAME_LIT, XXX_COUNTRYCODE_LIT,
		IATANUMBER_LIT, ISPRACTICETRAININGMODE_LIT, ISFROMPNR_LIT, WANTSAMEAIRPORTS_LIT,
		WANTSAMECONNECTIONS_LIT, WANTDISABLEPNRRECOMMENDATION_LIT, WANTRECOMMENDEDCABIN_LIT,
		WANTTAXESWITHHOLD_LIT, WANTSURCHAGESWITHHOLD_LIT, REQUESTEDPASSENGERTYPES_LIT, 
		LACACORPORATECODES_LIT, BUSINESSWEBSITES_LIT, CONSOLIDATORFARES_LIT, LACAPROVIDERS_LIT,
		PTCDISCOUNTLIST_LIT, GDSAIRLINES_LIT, NONGDSAIRLINES_LIT, REQUESTEDSEGMENTS_LIT
	};

    /**
     * Element indices used as switch labels in isDefined, loadElement and delete. Each value must
     * equal the position of the matching literal in CLASS_MEMBERS, because the superclass resolves
     * names to positions in that array.
     */
    public final int ELT_OUTBOUNDDEPAIRPORT			= 0;
    public final int ELT_OUTBOUNDARRAIRPORT			= 1;
    public final int ELT_DEPDATE					= 2;
    public final int ELT_DEPTIME					= 3;
    public final int ELT_OUTBOUNDARRIVALTIME		= 4;
    public final int ELT_DEPTIMERANGE				= 5;
    public final int ELT_RETURNTIMERANGE			= 6;
    public final int ELT_WANTONEWAY					= 7;
    public final int ELT_INBOUNDDEPAIRPORT			= 8;
    public final int ELT_INBOUNDARRAIRPORT			= 9;
    public final int ELT_RETURNDATE					= 10;
    public final int ELT_RETURNTIME					= 11;
    public final int ELT_INBOUNDARRIVALTIME			= 12;
    public final int ELT_WANTTLARECOMMENDATIONS		= 13;
    public final int ELT_WANTALTERNATEAIRPORTS		= 14;
    public final int ELT_WANTALTERNATEDATES			= 15;
    public final int ELT_WANTITAPRECHECK			= 16;
    /**
     * The deprecated blocks occupy indices 0 to 12, 17 to 20 and 33 to 37. Dropping any of them
     * would shift the index of every element after it.
     */
    public final int ELT_NBADULTS					= 17;
    public final int ELT_NBINFANTS					= 18;
    public final int ELT_NBCHILDREN					= 19;
    public final int ELT_NBYOUTHS					= 20;
    public final int ELT_SERVICECLASS				= 21;
    public final int ELT_WANTNONSTOPFLIGHT			= 22;
    public final int ELT_WANTPUBLICFARES			= 23;
    public final int ELT_WANTUNIFARES				= 24;
    public final int ELT_CORPORATE					= 25;
    public final int ELT_WANTLOWCOST				= 26;
    public final int ELT_WANTBUSINESSWEBSITES		= 27;
    public final int ELT_WANTCONSOLIDATORFARES		= 28;
    public final int ELT_WANTLACA					= 29;
    public final int ELT_PSRFORFEECALC				= 30;
    public final int ELT_ISCURRENCYOVERRIDE			= 31;
    public final int ELT_CURRENCYCODE				= 32;
    public final int ELT_WANTAIRFEATURES			= 33;
    public final int ELT_AIRFEATURESOFFICEID		= 34;
    public final int ELT_COUNTRYCODE				= 35;
    public final int ELT_LANGUAGECODE				= 36;
    public final int ELT_VISTALANGUAGECODE			= 37;
    public final int ELT_COUNTRYNAME				= 38;
    public final int ELT_XXX_COUNTRYCODE			= 39;
    public final int ELT_IATANUMBER					= 40;
    public final int ELT_ISPRACTICETRAININGMODE		= 41;
    public final int ELT_ISFROMPNR					= 42;
    public final int ELT_WANTSAMEAIRPORTS			= 43;
    public final int ELT_WANTSAMECONNECTIONS		= 44;
    public final int ELT_WANTDISABLEPNRRECOMMENDATION	= 45;
    public final int ELT_WANTRECOMMENDEDCABIN		= 46;
    public final int ELT_WANTTAXESWITHHOLD			= 47;
    public final int ELT_WANTSURCHAGESWITHHOLD		= 48;
    /**
     * First structured index; it equals FIRST_STRUCT_IDX. Everything from here to 57 is a
     * sub-dataset or the segment list.
     */
    public final int ELT_REQUESTEDPASSENGERTYPES	= 49;
    public final int ELT_LACACORPORATECODES			= 50;
    public final int ELT_BUSINESSWEBSITES			= 51;
    public final int ELT_CONSOLIDATORFARES			= 52;
    public final int ELT_LACAPROVIDERS				= 53;
    public final int ELT_PTCDISCOUNTLIST			= 54;
    public final int ELT_GDSAIRLINES				= 55;
    public final int ELT_NONGDSAIRLINES				= 56;
    /**
     * Last index, so CLASS_MEMBERS must have 58 entries for every ELT_ value to resolve.
     */
    public final int ELT_REQUESTEDSEGMENTS			= 57;
	/**
	 * Indices 0 to 48 are plain values and 49 to 57 are structures. The literal must stay equal to
	 * ELT_REQUESTEDPASSENGERTYPES, so adding a plain element before the structures means raising
	 * both in step.
	 */
	private static final int FIRST_STRUCT_IDX = 49; 

	/** Data Elements */
	private String _outboundDepAirport;
	/**
	 * A null field means the element is unset. isDefined tests exactly that, the no-argument
	 * getters swap null for a default, and writeDiff passes the raw null to the diff context.
	 */
	private String _outboundArrAirport;
	private com.dalrotia.cdp.domain.dataset.DsDate _depDate;
	private com.dalrotia.cdp.domain.dataset.DsTime _depTime;
	private com.dalrotia.cdp.domain.dataset.DsTime _outboundArrivalTime;
	/**
	 * Boxed rather than primitive, so an unset value (null) stays distinguishable from an explicit
	 * 0.
	 */
	private Integer _depTimeRange;
	private Integer _returnTimeRange;
	/**
	 * Boxed so that the three states unset, true and false can all be held. loadElement only ever
	 * stores true or false.
	 */
	private Boolean _wantOneWay;
	private String _inboundDepAirport;
	private String _inboundArrAirport;
	private com.dalrotia.cdp.domain.dataset.DsDate _returnDate;
	private com.dalrotia.cdp.domain.dataset.DsTime _returnTime;
	private com.dalrotia.cdp.domain.dataset.DsTime _inboundArrivalTime;
	private Boolean _wantTLARecommendations;
	private Boolean _wantAlternateAirports;
	private Boolean _wantAlternateDates;
	private Boolean _wantITAPrecheck;
	private Integer _nbAdults;
	private Integer _nbInfants;
	private Integer _nbChildren;
	private Integer _nbYouths;
	private String _serviceClass;
	private Boolean _wantNonStopFlight;
	private Boolean _wantPublicFares;
	private Boolean _wantUniFares;
	private String _corporate;
	private Boolean _wantLowCost;
	private Boolean _wantBusinessWebsites;
	private Boolean _wantConsolidatorFares;
	private Boolean _wantLaca;
	private String _pSRForFeeCalc;
	private Boolean _isCurrencyOverride;
	private String _currencyCode;
	private Boolean _wantAirFeatures;
	private String _airFeaturesOfficeID;
	private String _countryCode;
	private String _languageCode;
	private String _vistaLanguageCode;
	private String _countryName;
	private String _xXX_CountryCode;
	private String _iATANumber;
	private Boolean _isPracticeTrainingMode;
	private Boolean _isFromPNR;
	private Boolean _wantSameAirports;
	private Boolean _wantSameConnections;
	private Boolean _wantDisablePNRRecommendation;
	private Boolean _wantRecommendedCabin;
	private Boolean _wantTaxesWithhold;
	private Boolean _wantSurchagesWithhold;

	/** Data structures */
	private PassengerTypeList _requestedPassengerTypes;
	/**
	 * Sub-dataset references start null. They become non-null through a getter called with
	 * initIfNull true, through loadElement resolving an id, through a setter, or through clone.
	 */
	private LacaCorporateCodes _lacaCorporateCodes;
	private BusinessWebsites _businessWebsites;
	private ConsolidatorFares _consolidatorFares;
	private LacaProviders _lacaProviders;
	private PTCDiscountList _pTCDiscountList;
	private GDSAirlines _gDSAirlines;
	private NonGDSAirlines _nonGDSAirlines;
	/**
	 * Assigned only by getRequestedSegments, delete and clone. The list instance is an inner class
	 * bound to this request, so each request owns its own list object.
	 */
	private RequestedSegments _requestedSegments;
	
	/** Constructor */
	public SearchRequest() {
		// Every element field starts null, so a fresh request reports no element as defined.
		super(CLASS_MEMBERS,FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	/** Accessors */
	/** Deprecated */
	public String getOutboundDepAirport() { return getOutboundDepAirport(true); }
	/**
	 * With initIfNull true, a null field reads as an empty string, but the field is not written,
	 * so isDefined(ELT_OUTBOUNDDEPAIRPORT) stays false. Pass false to see the raw null, for
	 * example to tell an unset value from one explicitly set to "".
	 */
	public String getOutboundDepAirport(boolean initIfNull) {
		if (initIfNull && _outboundDepAirport == null) { return ""; }
		return _outboundDepAirport;
	}
	/** Deprecated */
	public String getOutboundArrAirport() { return getOutboundArrAirport(true); }
	public String getOutboundArrAirport(boolean initIfNull) {
		if (initIfNull && _outboundArrAirport == null) { return ""; }
		return _outboundArrAirport;
	}
	/** Deprecated */
	public com.dalrotia.cdp.domain.dataset.DsDate getDepDate() { return getDepDate(true); }
	/**
	 * Returns the inherited DEFAULT_DATE in place of null without storing it. Callers cannot tell
	 * the default from a stored date unless they pass false.
	 */
	public com.dalrotia.cdp.domain.dataset.DsDate getDepDate(boolean initIfNull) {
		if (initIfNull && _depDate == null) { return DEFAULT_DATE; }
		return _depDate;
	}
	/** Deprecated */
	public com.dalrotia.cdp.domain.dataset.DsTime getDepTime() { return getDepTime(true); }
	public com.dalrotia.cdp.domain.dataset.DsTime getDepTime(boolean initIfNull) {
		if (initIfNull && _depTime == null) { return DEFAULT_TIME; }
		return _depTime;
	}
	/** Deprecated */
	public com.dalrotia.cdp.domain.dataset.DsTime getOutboundArrivalTime() { return getOutboundArrivalTime(true); }
	public com.dalrotia.cdp.domain.dataset.DsTime getOutboundArrivalTime(boolean initIfNull) {
		if (initIfNull && _outboundArrivalTime == null) { return DEFAULT_TIME; }
		return _outboundArrivalTime;
	}
	/** Deprecated */
	public Integer getDepTimeRange() { return getDepTimeRange(true); }
	/**
	 * An unset range reads as the inherited DEFAULT_INT, not null, so unboxing the no-argument
	 * result cannot fail on an unset element.
	 */
	public Integer getDepTimeRange(boolean initIfNull) {
		if (initIfNull && _depTimeRange == null) { return DEFAULT_INT; }
		return _depTimeRange;
	}
	/** Deprecated */
	public Integer getReturnTimeRange() { return getReturnTimeRange(true); }
	public Integer getReturnTimeRange(boolean initIfNull) {
		if (initIfNull && _returnTimeRange == null) { return DEFAULT_INT; }
		return _returnTimeRange;
	}
	/** Deprecated */
	public Boolean getWantOneWay() { return getWantOneWay(true); }
	/**
	 * Boolean getters fall back to the inherited DEFAULT_BOOL, and the field stays null.
	 */
	public Boolean getWantOneWay(boolean initIfNull) {
		if (initIfNull && _wantOneWay == null) { return DEFAULT_BOOL; }
		return _wantOneWay;
	}
	/** Deprecated */
	public String getInboundDepAirport() { return getInboundDepAirport(true); }
	public String getInboundDepAirport(boolean initIfNull) {
		if (initIfNull && _inboundDepAirport == null) { return ""; }
		return _inboundDepAirport;
	}
	/** Deprecated */
	public String getInboundArrAirport() { return getInboundArrAirport(true); }
	public String getInboundArrAirport(boolean initIfNull) {
		if (initIfNull && _inboundArrAirport == null) { return ""; }
		return _inboundArrAirport;
	}
	/** Deprecated */
	public com.dalrotia.cdp.domain.dataset.DsDate getReturnDate() { return getReturnDate(true); }
	public com.dalrotia.cdp.domain.dataset.DsDate getReturnDate(boolean initIfNull) {
		if (initIfNull && _returnDate == null) { return DEFAULT_DATE; }
		return _returnDate;
	}
	/** Deprecated */
	public com.dalrotia.cdp.domain.dataset.DsTime getReturnTime() { return getReturnTime(true); }
	public com.dalrotia.cdp.domain.dataset.DsTime getReturnTime(boolean initIfNull) {
		if (initIfNull && _returnTime == null) { return DEFAULT_TIME; }
		return _returnTime;
	}
	/** Deprecated */
	public com.dalrotia.cdp.domain.dataset.DsTime getInboundArrivalTime() { return getInboundArrivalTime(true); }
	public com.dalrotia.cdp.domain.dataset.DsTime getInboundArrivalTime(boolean initIfNull) {
		if (initIfNull && _inboundArrivalTime == null) { return DEFAULT_TIME; }
		return _inboundArrivalTime;
	}
	/**
	 * The non-deprecated getters follow the same rule as the ones above: null is replaced only in
	 * the returned value, never in the field.
	 */
	public Boolean getWantTLARecommendations() { return getWantTLARecommendations(true); }
	public Boolean getWantTLARecommendations(boolean initIfNull) {
		if (initIfNull && _wantTLARecommendations == null) { return DEFAULT_BOOL; }
		return _wantTLARecommendations;
	}
	public Boolean getWantAlternateAirports() { return getWantAlternateAirports(true); }
	public Boolean getWantAlternateAirports(boolean initIfNull) {
		if (initIfNull && _wantAlternateAirports == null) { return DEFAULT_BOOL; }
		return _wantAlternateAirports;
	}
	public Boolean getWantAlternateDates() { return getWantAlternateDates(true); }
	public Boolean getWantAlternateDates(boolean initIfNull) {
		if (initIfNull && _wantAlternateDates == null) { return DEFAULT_BOOL; }
		return _wantAlternateDates;
	}
	public Boolean getWantITAPrecheck() { return getWantITAPrecheck(true); }
	public Boolean getWantITAPrecheck(boolean initIfNull) {
		if (initIfNull && _wantITAPrecheck == null) { return DEFAULT_BOOL; }
		return _wantITAPrecheck;
	}
	/** Deprecated */
	public Integer getNbAdults() { return getNbAdults(true); }
	public Integer getNbAdults(boolean initIfNull) {
		if (initIfNull && _nbAdults == null) { return DEFAULT_INT; }
		return _nbAdults;
	}
	/** Deprecated */
	public Integer getNbInfants() { return getNbInfants(true); }
	public Integer getNbInfants(boolean initIfNull) {
		if (initIfNull && _nbInfants == null) { return DEFAULT_INT; }
		return _nbInfants;
	}
	/** Deprecated */
	public Integer getNbChildren() { return getNbChildren(true); }
	public Integer getNbChildren(boolean initIfNull) {
		if (initIfNull && _nbChildren == null) { return DEFAULT_INT; }
		return _nbChildren;
	}
	/** Deprecated */
	public Integer getNbYouths() { return getNbYouths(true); }
	public Integer getNbYouths(boolean initIfNull) {
		if (initIfNull && _nbYouths == null) { return DEFAULT_INT; }
		return _nbYouths;
	}
	/**
	 * An unset service class reads as an empty string. getServiceClass(false) returns null in that
	 * case.
	 */
	public String getServiceClass() { return getServiceClass(true); }
	public String getServiceClass(boolean initIfNull) {
		if (initIfNull && _serviceClass == null) { return ""; }
		return _serviceClass;
	}
	public Boolean getWantNonStopFlight() { return getWantNonStopFlight(true); }
	public Boolean getWantNonStopFlight(boolean initIfNull) {
		if (initIfNull && _wantNonStopFlight == null) { return DEFAULT_BOOL; }
		return _wantNonStopFlight;
	}
	public Boolean getWantPublicFares() { return getWantPublicFares(true); }
	public Boolean getWantPublicFares(boolean initIfNull) {
		if (initIfNull && _wantPublicFares == null) { return DEFAULT_BOOL; }
		return _wantPublicFares;
	}
	public Boolean getWantUniFares() { return getWantUniFares(true); }
	public Boolean getWantUniFares(boolean initIfNull) {
		if (initIfNull && _wantUniFares == null) { return DEFAULT_BOOL; }
		return _wantUniFares;
	}
	public String getCorporate() { return getCorporate(true); }
	public String getCorporate(boolean initIfNull) {
		if (initIfNull && _corporate == null) { return ""; }
		return _corporate;
	}
	public Boolean getWantLowCost() { return getWantLowCost(true); }
	public Boolean getWantLowCost(boolean initIfNull) {
		if (initIfNull && _wantLowCost == null) { return DEFAULT_BOOL; }
		return _wantLowCost;
	}
	public Boolean getWantBusinessWebsites() { return getWantBusinessWebsites(true); }
	public Boolean getWantBusinessWebsites(boolean initIfNull) {
		if (initIfNull && _wantBusinessWebsites == null) { return DEFAULT_BOOL; }
		return _wantBusinessWebsites;
	}
	public Boolean getWantConsolidatorFares() { return getWantConsolidatorFares(true); }
	public Boolean getWantConsolidatorFares(boolean initIfNull) {
		if (initIfNull && _wantConsolidatorFares == null) { return DEFAULT_BOOL; }
		return _wantConsolidatorFares;
	}
	public Boolean getWantLaca() { return getWantLaca(true); }
	public Boolean getWantLaca(boolean initIfNull) {
		if (initIfNull && _wantLaca == null) { return DEFAULT_BOOL; }
		return _wantLaca;
	}
	public String getPSRForFeeCalc() { return getPSRForFeeCalc(true); }
	public String getPSRForFeeCalc(boolean initIfNull) {
		if (initIfNull && _pSRForFeeCalc == null) { return ""; }
		return _pSRForFeeCalc;
	}
	public Boolean getIsCurrencyOverride() { return getIsCurrencyOverride(true); }
	public Boolean getIsCurrencyOverride(boolean initIfNull) {
		if (initIfNull && _isCurrencyOverride == null) { return DEFAULT_BOOL; }
		return _isCurrencyOverride;
	}
	public String getCurrencyCode() { return getCurrencyCode(true); }
	public String getCurrencyCode(boolean initIfNull) {
		if (initIfNull && _currencyCode == null) { return ""; }
		return _currencyCode;
	}
	public Boolean getWantAirFeatures() { return getWantAirFeatures(true); }
	public Boolean getWantAirFeatures(boolean initIfNull) {
		if (initIfNull && _wantAirFeatures == null) { return DEFAULT_BOOL; }
		return _wantAirFeatures;
	}
	public String getAirFeaturesOfficeID() { return getAirFeaturesOfficeID(true); }
	public String getAirFeaturesOfficeID(boolean initIfNull) {
		if (initIfNull && _airFeaturesOfficeID == null) { return ""; }
		return _airFeaturesOfficeID;
	}
	public String getCountryCode() { return getCountryCode(true); }
	public String getCountryCode(boolean initIfNull) {
		if (initIfNull && _countryCode == null) { return ""; }
		return _countryCode;
	}
	public String getLanguageCode() { return getLanguageCode(true); }
	public String getLanguageCode(boolean initIfNull) {
		if (initIfNull && _languageCode == null) { return ""; }
		return _languageCode;
	}
	public String getVistaLanguageCode() { return getVistaLanguageCode(true); }
	public String getVistaLanguageCode(boolean initIfNull) {
		if (initIfNull && _vistaLanguageCode == null) { return ""; }
		return _vistaLanguageCode;
	}
	public String getCountryName() { return getCountryName(true); }
	public String getCountryName(boolean initIfNull) {
		if (initIfNull && _countryName == null) { return ""; }
		return _countryName;
	}
	public String getXXX_CountryCode() { return getXXX_CountryCode(true); }
	public String getXXX_CountryCode(boolean initIfNull) {
		if (initIfNull && _xXX_CountryCode == null) { return ""; }
		return _xXX_CountryCode;
	}
	public String getIATANumber() { return getIATANumber(true); }
	public String getIATANumber(boolean initIfNull) {
		if (initIfNull && _iATANumber == null) { return ""; }
		return _iATANumber;
	}
	public Boolean getIsPracticeTrainingMode() { return getIsPracticeTrainingMode(true); }
	public Boolean getIsPracticeTrainingMode(boolean initIfNull) {
		if (initIfNull && _isPracticeTrainingMode == null) { return DEFAULT_BOOL; }
		return _isPracticeTrainingMode;
	}
	public Boolean getIsFromPNR() { return getIsFromPNR(true); }
	public Boolean getIsFromPNR(boolean initIfNull) {
		if (initIfNull && _isFromPNR == null) { return DEFAULT_BOOL; }
		return _isFromPNR;
	}
	public Boolean getWantSameAirports() { return getWantSameAirports(true); }
	public Boolean getWantSameAirports(boolean initIfNull) {
		if (initIfNull && _wantSameAirports == null) { return DEFAULT_BOOL; }
		return _wantSameAirports;
	}
	public Boolean getWantSameConnections() { return getWantSameConnections(true); }
	public Boolean getWantSameConnections(boolean initIfNull) {
		if (initIfNull && _wantSameConnections == null) { return DEFAULT_BOOL; }
		return _wantSameConnections;
	}
	public Boolean getWantDisablePNRRecommendation() { return getWantDisablePNRRecommendation(true); }
	public Boolean getWantDisablePNRRecommendation(boolean initIfNull) {
		if (initIfNull && _wantDisablePNRRecommendation == null) { return DEFAULT_BOOL; }
		return _wantDisablePNRRecommendation;
	}
	public Boolean getWantRecommendedCabin() { return getWantRecommendedCabin(true); }
	public Boolean getWantRecommendedCabin(boolean initIfNull) {
		if (initIfNull && _wantRecommendedCabin == null) { return DEFAULT_BOOL; }
		return _wantRecommendedCabin;
	}
	public Boolean getWantTaxesWithhold() { return getWantTaxesWithhold(true); }
	public Boolean getWantTaxesWithhold(boolean initIfNull) {
		if (initIfNull && _wantTaxesWithhold == null) { return DEFAULT_BOOL; }
		return _wantTaxesWithhold;
	}
	public Boolean getWantSurchagesWithhold() { return getWantSurchagesWithhold(true); }
	public Boolean getWantSurchagesWithhold(boolean initIfNull) {
		if (initIfNull && _wantSurchagesWithhold == null) { return DEFAULT_BOOL; }
		return _wantSurchagesWithhold;
	}

	public PassengerTypeList getRequestedPassengerTypes() { return getRequestedPassengerTypes(true); }
	/**
	 * Unlike the plain getters, the structure getters store what they create. After a first
	 * getRequestedPassengerTypes() on a fresh request, isDefined(ELT_REQUESTEDPASSENGERTYPES)
	 * turns true, writeDiff emits the empty list and addSubDatasets adds it to the container. Call
	 * with false to probe without creating anything.
	 */
	public PassengerTypeList getRequestedPassengerTypes(boolean initIfNull) {
		if (initIfNull && _requestedPassengerTypes == null) { _requestedPassengerTypes = new PassengerTypeList(); }
		return _requestedPassengerTypes;
	}
	public LacaCorporateCodes getLacaCorporateCodes() { return getLacaCorporateCodes(true); }
	public LacaCorporateCodes getLacaCorporateCodes(boolean initIfNull) {
		if (initIfNull && _lacaCorporateCodes == null) { _lacaCorporateCodes = new LacaCorporateCodes(); }
		return _lacaCorporateCodes;
	}
	public BusinessWebsites getBusinessWebsites() { return getBusinessWebsites(true); }
	public BusinessWebsites getBusinessWebsites(boolean initIfNull) {
		if (initIfNull && _businessWebsites == null) { _businessWebsites = new BusinessWebsites(); }
		return _businessWebsites;
	}
	public ConsolidatorFares getConsolidatorFares() { return getConsolidatorFares(true); }
	public ConsolidatorFares getConsolidatorFares(boolean initIfNull) {
		if (initIfNull && _consolidatorFares == null) { _consolidatorFares = new ConsolidatorFares(); }
		return _consolidatorFares;
	}
	public LacaProviders getLacaProviders() { return getLacaProviders(true); }
	public LacaProviders getLacaProviders(boolean initIfNull) {
		if (initIfNull && _lacaProviders == null) { _lacaProviders = new LacaProviders(); }
		return _lacaProviders;
	}
	public PTCDiscountList getPTCDiscountList() { return getPTCDiscountList(true); }
	public PTCDiscountList getPTCDiscountList(boolean initIfNull) {
		if (initIfNull && _pTCDiscountList == null) { _pTCDiscountList = new PTCDiscountList(); }
		return _pTCDiscountList;
	}
	public GDSAirlines getGDSAirlines() { return getGDSAirlines(true); }
	public GDSAirlines getGDSAirlines(boolean initIfNull) {
		if (initIfNull && _gDSAirlines == null) { _gDSAirlines = new GDSAirlines(); }
		return _gDSAirlines;
	}
	public NonGDSAirlines getNonGDSAirlines() { return getNonGDSAirlines(true); }
	public NonGDSAirlines getNonGDSAirlines(boolean initIfNull) {
		if (initIfNull && _nonGDSAirlines == null) { _nonGDSAirlines = new NonGDSAirlines(); }
		return _nonGDSAirlines;
	}
	public RequestedSegments getRequestedSegments() { return getRequestedSegments(true); }
	/**
	 * The same store-on-read rule applies to the list. loadElement relies on it to hand back a
	 * list to fill for ELT_REQUESTEDSEGMENTS.
	 */
	public RequestedSegments getRequestedSegments(boolean initIfNull) {
		// The new list is created through this instance, so its getDsLoadContainer returns this
		// request's load container.
		if (initIfNull && _requestedSegments == null) { _requestedSegments = new RequestedSegments(); }
		return _requestedSegments;
	}

	/** Setters */
	/** Deprecated */
	public void setOutboundDepAirport(String newVal) { _outboundDepAirport = newVal; }
	/** Deprecated */
	public void setOutboundArrAirport(String newVal) { _outboundArrAirport = newVal; }
	/** Deprecated */
	public void setDepDate(com.dalrotia.cdp.domain.dataset.DsDate newVal) { _depDate = newVal; }
	/** Deprecated */
	public void setDepTime(com.dalrotia.cdp.domain.dataset.DsTime newVal) { _depTime = newVal; }
	/** Deprecated */
	public void setOutboundArrivalTime(com.dalrotia.cdp.domain.dataset.DsTime newVal) { _outboundArrivalTime = newVal; }
	/** Deprecated */
	public void setDepTimeRange(Integer newVal) { _depTimeRange = newVal; }
	/** Deprecated */
	public void setReturnTimeRange(Integer newVal) { _returnTimeRange = newVal; }
	/** Deprecated */
	public void setWantOneWay(Boolean newVal) { _wantOneWay = newVal; }
	/** Deprecated */
	public void setInboundDepAirport(String newVal) { _inboundDepAirport = newVal; }
	/** Deprecated */
	public void setInboundArrAirport(String newVal) { _inboundArrAirport = newVal; }
	/** Deprecated */
	public void setReturnDate(com.dalrotia.cdp.domain.dataset.DsDate newVal) { _returnDate = newVal; }
	/** Deprecated */
	public void setReturnTime(com.dalrotia.cdp.domain.dataset.DsTime newVal) { _returnTime = newVal; }
	/** Deprecated */
	public void setInboundArrivalTime(com.dalrotia.cdp.domain.dataset.DsTime newVal) { _inboundArrivalTime = newVal; }
	/**
	 * Setters store the value as given. Passing null has the same effect as delete for that
	 * element: isDefined turns false and the getters return defaults again.
	 */
	public void setWantTLARecommendations(Boolean newVal) { _wantTLARecommendations = newVal; }
	public void setWantAlternateAirports(Boolean newVal) { _wantAlternateAirports = newVal; }
	public void setWantAlternateDates(Boolean newVal) { _wantAlternateDates = newVal; }
	public void setWantITAPrecheck(Boolean newVal) { _wantITAPrecheck = newVal; }
	/** Deprecated */
	public void setNbAdults(Integer newVal) { _nbAdults = newVal; }
	/** Deprecated */
	public void setNbInfants(Integer newVal) { _nbInfants = newVal; }
	/** Deprecated */
	public void setNbChildren(Integer newVal) { _nbChildren = newVal; }
	/** Deprecated */
	public void setNbYouths(Integer newVal) { _nbYouths = newVal; }
	public void setServiceClass(String newVal) { _serviceClass = newVal; }
	public void setWantNonStopFlight(Boolean newVal) { _wantNonStopFlight = newVal; }
	public void setWantPublicFares(Boolean newVal) { _wantPublicFares = newVal; }
	public void setWantUniFares(Boolean newVal) { _wantUniFares = newVal; }
	public void setCorporate(String newVal) { _corporate = newVal; }
	public void setWantLowCost(Boolean newVal) { _wantLowCost = newVal; }
	public void setWantBusinessWebsites(Boolean newVal) { _wantBusinessWebsites = newVal; }
	public void setWantConsolidatorFares(Boolean newVal) { _wantConsolidatorFares = newVal; }
	public void setWantLaca(Boolean newVal) { _wantLaca = newVal; }
	public void setPSRForFeeCalc(String newVal) { _pSRForFeeCalc = newVal; }
	public void setIsCurrencyOverride(Boolean newVal) { _isCurrencyOverride = newVal; }
	public void setCurrencyCode(String newVal) { _currencyCode = newVal; }
	public void setWantAirFeatures(Boolean newVal) { _wantAirFeatures = newVal; }
	public void setAirFeaturesOfficeID(String newVal) { _airFeaturesOfficeID = newVal; }
	public void setCountryCode(String newVal) { _countryCode = newVal; }
	public void setLanguageCode(String newVal) { _languageCode = newVal; }
	public void setVistaLanguageCode(String newVal) { _vistaLanguageCode = newVal; }
	public void setCountryName(String newVal) { _countryName = newVal; }
	public void setXXX_CountryCode(String newVal) { _xXX_CountryCode = newVal; }
	public void setIATANumber(String newVal) { _iATANumber = newVal; }
	public void setIsPracticeTrainingMode(Boolean newVal) { _isPracticeTrainingMode = newVal; }
	public void setIsFromPNR(Boolean newVal) { _isFromPNR = newVal; }
	public void setWantSameAirports(Boolean newVal) { _wantSameAirports = newVal; }
	public void setWantSameConnections(Boolean newVal) { _wantSameConnections = newVal; }
	public void setWantDisablePNRRecommendation(Boolean newVal) { _wantDisablePNRRecommendation = newVal; }
	public void setWantRecommendedCabin(Boolean newVal) { _wantRecommendedCabin = newVal; }
	public void setWantTaxesWithhold(Boolean newVal) { _wantTaxesWithhold = newVal; }
	public void setWantSurchagesWithhold(Boolean newVal) { _wantSurchagesWithhold = newVal; }

	/**
	 * Stores the passed reference directly, so the caller and this request then share the same
	 * sub-dataset object; later changes made through either are seen by both.
	 */
	public void setRequestedPassengerTypes(PassengerTypeList newVal) { _requestedPassengerTypes = newVal; } 
	public void setLacaCorporateCodes(LacaCorporateCodes newVal) { _lacaCorporateCodes = newVal; } 
	public void setBusinessWebsites(BusinessWebsites newVal) { _businessWebsites = newVal; } 
	public void setConsolidatorFares(ConsolidatorFares newVal) { _consolidatorFares = newVal; } 
	public void setLacaProviders(LacaProviders newVal) { _lacaProviders = newVal; } 
	public void setPTCDiscountList(PTCDiscountList newVal) { _pTCDiscountList = newVal; } 
	public void setGDSAirlines(GDSAirlines newVal) { _gDSAirlines = newVal; } 
	public void setNonGDSAirlines(NonGDSAirlines newVal) { _nonGDSAirlines = newVal; } 

	/** Returns true if the element has already been set */
	public boolean isDefined(int elementId) {
		// Maps an element index to a null test on its field. An index outside 0 to 57 matches no
		// case and reports false.
		boolean defined = false;
		switch(elementId) {
			case ELT_OUTBOUNDDEPAIRPORT: defined = _outboundDepAirport != null; break;
			case ELT_OUTBOUNDARRAIRPORT: defined = _outboundArrAirport != null; break;
			case ELT_DEPDATE: defined = _depDate != null; break;
			case ELT_DEPTIME: defined = _depTime != null; break;
			case ELT_OUTBOUNDARRIVALTIME: defined = _outboundArrivalTime != null; break;
			case ELT_DEPTIMERANGE: defined = _depTimeRange != null; break;
			case ELT_RETURNTIMERANGE: defined = _returnTimeRange != null; break;
			case ELT_WANTONEWAY: defined = _wantOneWay != null; break;
			case ELT_INBOUNDDEPAIRPORT: defined = _inboundDepAirport != null; break;
			case ELT_INBOUNDARRAIRPORT: defined = _inboundArrAirport != null; break;
			case ELT_RETURNDATE: defined = _returnDate != null; break;
			case ELT_RETURNTIME: defined = _returnTime != null; break;
			case ELT_INBOUNDARRIVALTIME: defined = _inboundArrivalTime != null; break;
			case ELT_WANTTLARECOMMENDATIONS: defined = _wantTLARecommendations != null; break;
			case ELT_WANTALTERNATEAIRPORTS: defined = _wantAlternateAirports != null; break;
			case ELT_WANTALTERNATEDATES: defined = _wantAlternateDates != null; break;
			case ELT_WANTITAPRECHECK: defined = _wantITAPrecheck != null; break;
			case ELT_NBADULTS: defined = _nbAdults != null; break;
			case ELT_NBINFANTS: defined = _nbInfants != null; break;
			case ELT_NBCHILDREN: defined = _nbChildren != null; break;
			case ELT_NBYOUTHS: defined = _nbYouths != null; break;
			case ELT_SERVICECLASS: defined = _serviceClass != null; break;
			case ELT_WANTNONSTOPFLIGHT: defined = _wantNonStopFlight != null; break;
			case ELT_WANTPUBLICFARES: defined = _wantPublicFares != null; break;
			case ELT_WANTUNIFARES: defined = _wantUniFares != null; break;
			case ELT_CORPORATE: defined = _corporate != null; break;
			case ELT_WANTLOWCOST: defined = _wantLowCost != null; break;
			case ELT_WANTBUSINESSWEBSITES: defined = _wantBusinessWebsites != null; break;
			case ELT_WANTCONSOLIDATORFARES: defined = _wantConsolidatorFares != null; break;
			case ELT_WANTLACA: defined = _wantLaca != null; break;
			case ELT_PSRFORFEECALC: defined = _pSRForFeeCalc != null; break;
			case ELT_ISCURRENCYOVERRIDE: defined = _isCurrencyOverride != null; break;
			case ELT_CURRENCYCODE: defined = _currencyCode != null; break;
			case ELT_WANTAIRFEATURES: defined = _wantAirFeatures != null; break;
			case ELT_AIRFEATURESOFFICEID: defined = _airFeaturesOfficeID != null; break;
			case ELT_COUNTRYCODE: defined = _countryCode != null; break;
			case ELT_LANGUAGECODE: defined = _languageCode != null; break;
			case ELT_VISTALANGUAGECODE: defined = _vistaLanguageCode != null; break;
			case ELT_COUNTRYNAME: defined = _countryName != null; break;
			case ELT_XXX_COUNTRYCODE: defined = _xXX_CountryCode != null; break;
			case ELT_IATANUMBER: defined = _iATANumber != null; break;
			case ELT_ISPRACTICETRAININGMODE: defined = _isPracticeTrainingMode != null; break;
			case ELT_ISFROMPNR: defined = _isFromPNR != null; break;
			case ELT_WANTSAMEAIRPORTS: defined = _wantSameAirports != null; break;
			case ELT_WANTSAMECONNECTIONS: defined = _wantSameConnections != null; break;
			case ELT_WANTDISABLEPNRRECOMMENDATION: defined = _wantDisablePNRRecommendation != null; break;
			case ELT_WANTRECOMMENDEDCABIN: defined = _wantRecommendedCabin != null; break;
			case ELT_WANTTAXESWITHHOLD: defined = _wantTaxesWithhold != null; break;
			case ELT_WANTSURCHAGESWITHHOLD: defined = _wantSurchagesWithhold != null; break;
			// True as soon as a structure object exists, even an empty one created by a getter
			// called with initIfNull true.
			case ELT_REQUESTEDPASSENGERTYPES: defined = _requestedPassengerTypes != null; break;
			case ELT_LACACORPORATECODES: defined = _lacaCorporateCodes != null; break;
			case ELT_BUSINESSWEBSITES: defined = _businessWebsites != null; break;
			case ELT_CONSOLIDATORFARES: defined = _consolidatorFares != null; break;
			case ELT_LACAPROVIDERS: defined = _lacaProviders != null; break;
			case ELT_PTCDISCOUNTLIST: defined = _pTCDiscountList != null; break;
			case ELT_GDSAIRLINES: defined = _gDSAirlines != null; break;
			case ELT_NONGDSAIRLINES: defined = _nonGDSAirlines != null; break;
			case ELT_REQUESTEDSEGMENTS: defined = _requestedSegments != null; break;
		}
		return defined;
	}

	/** Writes the difference relatively to the provided reference Object, If a reference object is needed */
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		// Stays null when no usable reference is given, which selects the full-write branch below.
		SearchRequest ref = null;
		// A reference is used only if ignore_ref is false and oRef is a SearchRequest. Any other
		// object is treated as no reference at all, and the call does not fail.
		if (!ignore_ref && oRef!= null && oRef instanceof SearchRequest) {
			ref = (SearchRequest) oRef;
		}
		// Opens this request's context element in dc. Both branches fall through to the
		// closeLastCtxtElement call at the end, which closes it.
		writeCtxtElement(dc, ref, "SearchRequest");
		if (ref != null) {
			// Each value is written with its counterpart in the reference, so the diff context
			// compares the current and earlier values of the same element. Fields are read
			// directly, so unset values reach dc as null and are not replaced by defaults.
			dc.addValueElement(OUTBOUNDDEPAIRPORT_LIT, _outboundDepAirport, ref._outboundDepAirport);
			dc.addValueElement(OUTBOUNDARRAIRPORT_LIT, _outboundArrAirport, ref._outboundArrAirport);
			// Dates, times, numbers and booleans go through the inherited convert before reaching
			// dc. Plain string fields are passed unchanged.
			dc.addValueElement(DEPDATE_LIT, convert(_depDate), convert(ref._depDate));
			dc.addValueElement(DEPTIME_LIT, convert(_depTime), convert(ref._depTime));
			dc.addValueElement(OUTBOUNDARRIVALTIME_LIT, convert(_outboundArrivalTime), convert(ref._outboundArrivalTime));
			dc.addValueElement(DEPTIMERANGE_LIT, convert(_depTimeRange), convert(ref._depTimeRange));
			dc.addValueElement(RETURNTIMERANGE_LIT, convert(_returnTimeRange), convert(ref._returnTimeRange));
			dc.addValueElement(WANTONEWAY_LIT, convert(_wantOneWay), convert(ref._wantOneWay));
			dc.addValueElement(INBOUNDDEPAIRPORT_LIT, _inboundDepAirport, ref._inboundDepAirport);
			dc.addValueElement(INBOUNDARRAIRPORT_LIT, _inboundArrAirport, ref._inboundArrAirport);
			dc.addValueElement(RETURNDATE_LIT, convert(_returnDate), convert(ref._returnDate));
			dc.addValueElement(RETURNTIME_LIT, convert(_returnTime), convert(ref._returnTime));
			dc.addValueElement(INBOUNDARRIVALTIME_LIT, convert(_inboundArrivalTime), convert(ref._inboundArrivalTime));
			dc.addValueElement(WANTTLARECOMMENDATIONS_LIT, convert(_wantTLARecommendations), convert(ref._wantTLARecommendations));
			dc.addValueElement(WANTALTERNATEAIRPORTS_LIT, convert(_wantAlternateAirports), convert(ref._wantAlternateAirports));
			dc.addValueElement(WANTALTERNATEDATES_LIT, convert(_wantAlternateDates), convert(ref._wantAlternateDates));
			dc.addValueElement(WANTITAPRECHECK_LIT, convert(_wantITAPrecheck), convert(ref._wantITAPrecheck));
			dc.addValueElement(NBADULTS_LIT, convert(_nbAdults), convert(ref._nbAdults));
			dc.addValueElement(NBINFANTS_LIT, convert(_nbInfants), convert(ref._nbInfants));
			dc.addValueElement(NBCHILDREN_LIT, convert(_nbChildren), convert(ref._nbChildren));
			dc.addValueElement(NBYOUTHS_LIT, convert(_nbYouths), convert(ref._nbYouths));
			dc.addValueElement(SERVICECLASS_LIT, _serviceClass, ref._serviceClass);
			dc.addValueElement(WANTNONSTOPFLIGHT_LIT, convert(_wantNonStopFlight), convert(ref._wantNonStopFlight));
			dc.addValueElement(WANTPUBLICFARES_LIT, convert(_wantPublicFares), convert(ref._wantPublicFares));
			dc.addValueElement(WANTUNIFARES_LIT, convert(_wantUniFares), convert(ref._wantUniFares));
			dc.addValueElement(CORPORATE_LIT, _corporate, ref._corporate);
			dc.addValueElement(WANTLOWCOST_LIT, convert(_wantLowCost), convert(ref._wantLowCost));
			dc.addValueElement(WANTBUSINESSWEBSITES_LIT, convert(_wantBusinessWebsites), convert(ref._wantBusinessWebsites));
			dc.addValueElement(WANTCONSOLIDATORFARES_LIT, convert(_wantConsolidatorFares), convert(ref._wantConsolidatorFares));
			dc.addValueElement(WANTLACA_LIT, convert(_wantLaca), convert(ref._wantLaca));
			dc.addValueElement(PSRFORFEECALC_LIT, _pSRForFeeCalc, ref._pSRForFeeCalc);
			dc.addValueElement(ISCURRENCYOVERRIDE_LIT, convert(_isCurrencyOverride), convert(ref._isCurrencyOverride));
			dc.addValueElement(CURRENCYCODE_LIT, _currencyCode, ref._currencyCode);
			dc.addValueElement(WANTAIRFEATURES_LIT, convert(_wantAirFeatures), convert(ref._wantAirFeatures));
			dc.addValueElement(AIRFEATURESOFFICEID_LIT, _airFeaturesOfficeID, ref._airFeaturesOfficeID);
			dc.addValueElement(COUNTRYCODE_LIT, _countryCode, ref._countryCode);
			dc.addValueElement(LANGUAGECODE_LIT, _languageCode, ref._languageCode);
			dc.addValueElement(VISTALANGUAGECODE_LIT, _vistaLanguageCode, ref._vistaLanguageCode);
			dc.addValueElement(COUNTRYNAME_LIT, _countryName, ref._countryName);
			dc.addValueElement(XXX_COUNTRYCODE_LIT, _xXX_CountryCode, ref._xXX_CountryCode);
			dc.addValueElement(IATANUMBER_LIT, _iATANumber, ref._iATANumber);
			dc.addValueElement(ISPRACTICETRAININGMODE_LIT, convert(_isPracticeTrainingMode), convert(ref._isPracticeTrainingMode));
			dc.addValueElement(ISFROMPNR_LIT, convert(_isFromPNR), convert(ref._isFromPNR));
			dc.addValueElement(WANTSAMEAIRPORTS_LIT, convert(_wantSameAirports), convert(ref._wantSameAirports));
			dc.addValueElement(WANTSAMECONNECTIONS_LIT, convert(_wantSameConnections), convert(ref._wantSameConnections));
			dc.addValueElement(WANTDISABLEPNRRECOMMENDATION_LIT, convert(_wantDisablePNRRecommendation), convert(ref._wantDisablePNRRecommendation));
			dc.addValueElement(WANTRECOMMENDEDCABIN_LIT, convert(_wantRecommendedCabin), convert(ref._wantRecommendedCabin));
			dc.addValueElement(WANTTAXESWITHHOLD_LIT, convert(_wantTaxesWithhold), convert(ref._wantTaxesWithhold));
			dc.addValueElement(WANTSURCHAGESWITHHOLD_LIT, convert(_wantSurchagesWithhold), convert(ref._wantSurchagesWithhold));
			// Structures are diffed after all plain values, with the segment list first and then
			// the eight sub-datasets, each against the reference's matching member. The element
			// order in the output follows this call order, not the order in DS_DEFINITION.
			dc.writeDiff(REQUESTEDSEGMENTS_LIT, _requestedSegments, ref._requestedSegments);
			dc.writeDiff(REQUESTEDPASSENGERTYPES_LIT, _requestedPassengerTypes, ref._requestedPassengerTypes);
			dc.writeDiff(LACACORPORATECODES_LIT, _lacaCorporateCodes, ref._lacaCorporateCodes);
			dc.writeDiff(BUSINESSWEBSITES_LIT, _businessWebsites, ref._businessWebsites);
			dc.writeDiff(CONSOLIDATORFARES_LIT, _consolidatorFares, ref._consolidatorFares);
			dc.writeDiff(LACAPROVIDERS_LIT, _lacaProviders, ref._lacaProviders);
			dc.writeDiff(PTCDISCOUNTLIST_LIT, _pTCDiscountList, ref._pTCDiscountList);
			dc.writeDiff(GDSAIRLINES_LIT, _gDSAirlines, ref._gDSAirlines);
			dc.writeDiff(NONGDSAIRLINES_LIT, _nonGDSAirlines, ref._nonGDSAirlines);
		} else {
			// When ignore_ref is set, the context gets a "replace" attribute of "1" and is flushed
			// before any value is written. The full write that follows is therefore marked as
			// replacing the target's content.
			if (ignore_ref) { dc.addCtxtAttribute("replace", "1"); dc.flushContext(); }
			// With no reference, each plain value is written on its own, including those that are
			// null.
			dc.addValueElement(OUTBOUNDDEPAIRPORT_LIT, _outboundDepAirport);
			dc.addValueElement(OUTBOUNDARRAIRPORT_LIT, _outboundArrAirport);
			dc.addValueElement(DEPDATE_LIT, convert(_depDate));
			dc.addValueElement(DEPTIME_LIT, convert(_depTime));
			dc.addValueElement(OUTBOUNDARRIVALTIME_LIT, convert(_outboundArrivalTime));
			dc.addValueElement(DEPTIMERANGE_LIT, convert(_depTimeRange));
			dc.addValueElement(RETURNTIMERANGE_LIT, convert(_returnTimeRange));
			dc.addValueElement(WANTONEWAY_LIT, convert(_wantOneWay));
			dc.addValueElement(INBOUNDDEPAIRPORT_LIT, _inboundDepAirport);
			dc.addValueElement(INBOUNDARRAIRPORT_LIT, _inboundArrAirport);
			dc.addValueElement(RETURNDATE_LIT, convert(_returnDate));
			dc.addValueElement(RETURNTIME_LIT, convert(_returnTime));
			dc.addValueElement(INBOUNDARRIVALTIME_LIT, convert(_inboundArrivalTime));
			dc.addValueElement(WANTTLARECOMMENDATIONS_LIT, convert(_wantTLARecommendations));
			dc.addValueElement(WANTALTERNATEAIRPORTS_LIT, convert(_wantAlternateAirports));
			dc.addValueElement(WANTALTERNATEDATES_LIT, convert(_wantAlternateDates));
			dc.addValueElement(WANTITAPRECHECK_LIT, convert(_wantITAPrecheck));
			dc.addValueElement(NBADULTS_LIT, convert(_nbAdults));
			dc.addValueElement(NBINFANTS_LIT, convert(_nbInfants));
			dc.addValueElement(NBCHILDREN_LIT, convert(_nbChildren));
			dc.addValueElement(NBYOUTHS_LIT, convert(_nbYouths));
			dc.addValueElement(SERVICECLASS_LIT, _serviceClass);
			dc.addValueElement(WANTNONSTOPFLIGHT_LIT, convert(_wantNonStopFlight));
			dc.addValueElement(WANTPUBLICFARES_LIT, convert(_wantPublicFares));
			dc.addValueElement(WANTUNIFARES_LIT, convert(_wantUniFares));
			dc.addValueElement(CORPORATE_LIT, _corporate);
			dc.addValueElement(WANTLOWCOST_LIT, convert(_wantLowCost));
			dc.addValueElement(WANTBUSINESSWEBSITES_LIT, convert(_wantBusinessWebsites));
			dc.addValueElement(WANTCONSOLIDATORFARES_LIT, convert(_wantConsolidatorFares));
			dc.addValueElement(WANTLACA_LIT, convert(_wantLaca));
			dc.addValueElement(PSRFORFEECALC_LIT, _pSRForFeeCalc);
			dc.addValueElement(ISCURRENCYOVERRIDE_LIT, convert(_isCurrencyOverride));
			dc.addValueElement(CURRENCYCODE_LIT, _currencyCode);
			dc.addValueElement(WANTAIRFEATURES_LIT, convert(_wantAirFeatures));
			dc.addValueElement(AIRFEATURESOFFICEID_LIT, _airFeaturesOfficeID);
			dc.addValueElement(COUNTRYCODE_LIT, _countryCode);
			dc.addValueElement(LANGUAGECODE_LIT, _languageCode);
			dc.addValueElement(VISTALANGUAGECODE_LIT, _vistaLanguageCode);
			dc.addValueElement(COUNTRYNAME_LIT, _countryName);
			dc.addValueElement(XXX_COUNTRYCODE_LIT, _xXX_CountryCode);
			dc.addValueElement(IATANUMBER_LIT, _iATANumber);
			dc.addValueElement(ISPRACTICETRAININGMODE_LIT, convert(_isPracticeTrainingMode));
			dc.addValueElement(ISFROMPNR_LIT, convert(_isFromPNR));
			dc.addValueElement(WANTSAMEAIRPORTS_LIT, convert(_wantSameAirports));
			dc.addValueElement(WANTSAMECONNECTIONS_LIT, convert(_wantSameConnections));
			dc.addValueElement(WANTDISABLEPNRRECOMMENDATION_LIT, convert(_wantDisablePNRRecommendation));
			dc.addValueElement(WANTRECOMMENDEDCABIN_LIT, convert(_wantRecommendedCabin));
			dc.addValueElement(WANTTAXESWITHHOLD_LIT, convert(_wantTaxesWithhold));
			dc.addValueElement(WANTSURCHAGESWITHHOLD_LIT, convert(_wantSurchagesWithhold));
			// The segment list writes itself only when it exists, and it gets no reference of its
			// own either.
			if (_requestedSegments != null) {
				_requestedSegments.writeDiff(dc, null);
			}
			// Sub-datasets are emitted as references by name. This call is made for all eight
			// whether or not the field is set.
			dc.addSubDatasetRef(REQUESTEDPASSENGERTYPES_LIT, _requestedPassengerTypes);
			dc.addSubDatasetRef(LACACORPORATECODES_LIT, _lacaCorporateCodes);
			dc.addSubDatasetRef(BUSINESSWEBSITES_LIT, _businessWebsites);
			dc.addSubDatasetRef(CONSOLIDATORFARES_LIT, _consolidatorFares);
			dc.addSubDatasetRef(LACAPROVIDERS_LIT, _lacaProviders);
			dc.addSubDatasetRef(PTCDISCOUNTLIST_LIT, _pTCDiscountList);
			dc.addSubDatasetRef(GDSAIRLINES_LIT, _gDSAirlines);
			dc.addSubDatasetRef(NONGDSAIRLINES_LIT, _nonGDSAirlines);
		}
		// Closes the element opened by writeCtxtElement. Both branches end here, so the open and
		// close always pair up.
		dc.closeLastCtxtElement();
	}
	
	/** Loads one element value; for a sub-dataset or array element, returns the object to fill, otherwise null */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		// Called once per element read during loading, with the index resolved from CLASS_MEMBERS.
		// For plain elements the method stores the parsed value and returns null. For structured
		// elements it returns the object the loader should fill next.
		try {
			// An index with no case falls through to the final return null, and nothing is stored.
			switch (ElementIdx) {
				// Text elements are stored as received, including a null or empty value. No
				// trimming or validation takes place.
				case ELT_OUTBOUNDDEPAIRPORT: _outboundDepAirport = ValueOrDataId; return null;
				case ELT_OUTBOUNDARRAIRPORT: _outboundArrAirport = ValueOrDataId; return null;
				// Date and time texts are handed to the DsDate and DsTime constructors, and
				// whatever those accept is stored.
				case ELT_DEPDATE: _depDate = new DsDate(ValueOrDataId); return null;
				case ELT_DEPTIME: _depTime = new DsTime(ValueOrDataId); return null;
				case ELT_OUTBOUNDARRIVALTIME: _outboundArrivalTime = new DsTime(ValueOrDataId); return null;
				// Parsed with the Integer constructor, so "120" becomes 120, while "abc" or " 120"
				// with a space throws NumberFormatException. That exception is caught at the end
				// of the method, and the field keeps its previous value.
				case ELT_DEPTIMERANGE: _depTimeRange = new Integer(ValueOrDataId); return null;
				case ELT_RETURNTIMERANGE: _returnTimeRange = new Integer(ValueOrDataId); return null;
				// Only the exact text "1" gives true. "0", "true", "TRUE" and "" all give false. A
				// null value would throw NullPointerException from equals, which this method does
				// not catch.
				case ELT_WANTONEWAY: _wantOneWay = ValueOrDataId.equals("1") ? true : false; return null;
				case ELT_INBOUNDDEPAIRPORT: _inboundDepAirport = ValueOrDataId; return null;
				case ELT_INBOUNDARRAIRPORT: _inboundArrAirport = ValueOrDataId; return null;
				case ELT_RETURNDATE: _returnDate = new DsDate(ValueOrDataId); return null;
				case ELT_RETURNTIME: _returnTime = new DsTime(ValueOrDataId); return null;
				case ELT_INBOUNDARRIVALTIME: _inboundArrivalTime = new DsTime(ValueOrDataId); return null;
				case ELT_WANTTLARECOMMENDATIONS: _wantTLARecommendations = ValueOrDataId.equals("1") ? true : false; return null;
				case ELT_WANTALTERNATEAIRPORTS: _wantAlternateAirports = ValueOrDataId.equals("1") ? true : false; return null;
				case ELT_WANTALTERNATEDATES: _wantAlternateDates = ValueOrDataId.equals("1") ? true : false; return null;
				case ELT_WANTITAPRECHECK: _wantITAPrecheck = ValueOrDataId.equals("1") ? true : false; return null;
				case ELT_NBADULTS: _nbAdults = new Integer(ValueOrDataId); return null;
				case ELT_NBINFANTS: _nbInfants = new Integer(ValueOrDataId); return null;
				case ELT_NBCHILDREN: _nbChildren = new Integer(ValueOrDataId); return null;
				case ELT_NBYOUTHS: _nbYouths = new Integer(ValueOrDataId); return null;
				case ELT_SERVICECLASS: _serviceClass = ValueOrDataId; return null;
				case ELT_WANTNONSTOPFLIGHT: _wantNonStopFlight = ValueOrDataId.equals("1") ? true : false; return null;
				case ELT_WANTPUBLICFARES: _wantPublicFares = ValueOrDataId.equals("1") ? true : false; return null;
				case ELT_WANTUNIFARES: _wantUniFares = ValueOrDataId.equals("1") ? true : false; return null;
				case ELT_CORPORATE: _corporate = ValueOrDataId; return null;
				case ELT_WANTLOWCOST: _wantLowCost = ValueOrDataId.equals("1") ? true : false; return null;
				case ELT_WANTBUSINESSWEBSITES: _wantBusinessWebsites = ValueOrDataId.equals("1") ? true : false; return null;
				case ELT_WANTCONSOLIDATORFARES: _wantConsolidatorFares = ValueOrDataId.equals("1") ? true : false; return null;
				case ELT_WANTLACA: _wantLaca = ValueOrDataId.equals("1") ? true : false; return null;
				case ELT_PSRFORFEECALC: _pSRForFeeCalc = ValueOrDataId; return null;
				case ELT_ISCURRENCYOVERRIDE: _isCurrencyOverride = ValueOrDataId.equals("1") ? true : false; return null;
				case ELT_CURRENCYCODE: _currencyCode = ValueOrDataId; return null;
				case ELT_WANTAIRFEATURES: _wantAirFeatures = ValueOrDataId.equals("1") ? true : false; return null;
				case ELT_AIRFEATURESOFFICEID: _airFeaturesOfficeID = ValueOrDataId; return null;
				case ELT_COUNTRYCODE: _countryCode = ValueOrDataId; return null;
				case ELT_LANGUAGECODE: _languageCode = ValueOrDataId; return null;
				case ELT_VISTALANGUAGECODE: _vistaLanguageCode = ValueOrDataId; return null;
				case ELT_COUNTRYNAME: _countryName = ValueOrDataId; return null;
				case ELT_XXX_COUNTRYCODE: _xXX_CountryCode = ValueOrDataId; return null;
				case ELT_IATANUMBER: _iATANumber = ValueOrDataId; return null;
				case ELT_ISPRACTICETRAININGMODE: _isPracticeTrainingMode = ValueOrDataId.equals("1") ? true : false; return null;
				case ELT_ISFROMPNR: _isFromPNR = ValueOrDataId.equals("1") ? true : false; return null;
				case ELT_WANTSAMEAIRPORTS: _wantSameAirports = ValueOrDataId.equals("1") ? true : false; return null;
				case ELT_WANTSAMECONNECTIONS: _wantSameConnections = ValueOrDataId.equals("1") ? true : false; return null;
				case ELT_WANTDISABLEPNRRECOMMENDATION: _wantDisablePNRRecommendation = ValueOrDataId.equals("1") ? true : false; return null;
				case ELT_WANTRECOMMENDEDCABIN: _wantRecommendedCabin = ValueOrDataId.equals("1") ? true : false; return null;
				case ELT_WANTTAXESWITHHOLD: _wantTaxesWithhold = ValueOrDataId.equals("1") ? true : false; return null;
				case ELT_WANTSURCHAGESWITHHOLD: _wantSurchagesWithhold = ValueOrDataId.equals("1") ? true : false; return null;
				case ELT_REQUESTEDPASSENGERTYPES: 
					// The value here is a numeric dataset id, not content. The object is looked up
					// in the load container by type name and id only when the field is still empty
					// and a container is present. If the field is already set, the id is neither
					// parsed nor used.
					if (_requestedPassengerTypes == null && dsLoadContainer != null) {
						// Integer.parseInt fails on a non-numeric id. The exception is caught
						// below and nothing is returned for filling.
						_requestedPassengerTypes = (PassengerTypeList)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.airfare.PassengerTypeList", Integer.parseInt(ValueOrDataId), true);
					}
					// Returns the resolved object. If there was no container, it returns a new
					// empty one made by the getter, which the loader then fills. Either way the
					// field is non-null afterwards.
					return getRequestedPassengerTypes();
				case ELT_LACACORPORATECODES: 
					if (_lacaCorporateCodes == null && dsLoadContainer != null) {
						_lacaCorporateCodes = (LacaCorporateCodes)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.airfare.LacaCorporateCodes", Integer.parseInt(ValueOrDataId), true);
					}
					return getLacaCorporateCodes();
				case ELT_BUSINESSWEBSITES: 
					if (_businessWebsites == null && dsLoadContainer != null) {
						_businessWebsites = (BusinessWebsites)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.airfare.BusinessWebsites", Integer.parseInt(ValueOrDataId), true);
					}
					return getBusinessWebsites();
				case ELT_CONSOLIDATORFARES: 
					if (_consolidatorFares == null && dsLoadContainer != null) {
						_consolidatorFares = (ConsolidatorFares)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.airfare.ConsolidatorFares", Integer.parseInt(ValueOrDataId), true);
					}
					return getConsolidatorFares();
				case ELT_LACAPROVIDERS: 
					if (_lacaProviders == null && dsLoadContainer != null) {
						_lacaProviders = (LacaProviders)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.airfare.LacaProviders", Integer.parseInt(ValueOrDataId), true);
					}
					return getLacaProviders();
				case ELT_PTCDISCOUNTLIST: 
					if (_pTCDiscountList == null && dsLoadContainer != null) {
						_pTCDiscountList = (PTCDiscountList)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.airfare.PTCDiscountList", Integer.parseInt(ValueOrDataId), true);
					}
					return getPTCDiscountList();
				case ELT_GDSAIRLINES: 
					if (_gDSAirlines == null && dsLoadContainer != null) {
						_gDSAirlines = (GDSAirlines)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.airfare.GDSAirlines", Integer.parseInt(ValueOrDataId), true);
					}
					return getGDSAirlines();
				case ELT_NONGDSAIRLINES: 
					if (_nonGDSAirlines == null && dsLoadContainer != null) {
						_nonGDSAirlines = (NonGDSAirlines)dsLoadContainer.getDataset("com.dalrotia.cdp.domain.airfare.NonGDSAirlines", Integer.parseInt(ValueOrDataId), true);
					}
					return getNonGDSAirlines();
				// Segments carry no id. The existing list, or a newly created one, is returned for
				// the loader to add items to.
				case ELT_REQUESTEDSEGMENTS: return getRequestedSegments();
			}
		} catch (NumberFormatException ex) {
			// The bad text is printed to standard output, and the method goes on to return null.
			// The load itself is not aborted, and the element is left as it was.
			System.out.println("[SearchRequest.loadElement] Invalid number: " + ValueOrDataId);
		}
		// Reached after every plain element case and after a caught parse failure. Structured
		// cases return their object before this line.
		return null;
	}
	
	/** Deletes the key element of the DATA */
	public void delete(int elementId) {
		// Resets one element to null, so isDefined then reports false for it. Structures are only
		// detached from this request, not cleared. An index with no case changes nothing.
		switch(elementId) {
			case ELT_OUTBOUNDDEPAIRPORT: _outboundDepAirport = null; break;
			case ELT_OUTBOUNDARRAIRPORT: _outboundArrAirport = null; break;
			case ELT_DEPDATE: _depDate = null; break;
			case ELT_DEPTIME: _depTime = null; break;
			case ELT_OUTBOUNDARRIVALTIME: _outboundArrivalTime = null; break;
			case ELT_DEPTIMERANGE: _depTimeRange = null; break;
			case ELT_RETURNTIMERANGE: _returnTimeRange = null; break;
			case ELT_WANTONEWAY: _wantOneWay = null; break;
			case ELT_INBOUNDDEPAIRPORT: _inboundDepAirport = null; break;
			case ELT_INBOUNDARRAIRPORT: _inboundArrAirport = null; break;
			case ELT_RETURNDATE: _returnDate = null; break;
			case ELT_RETURNTIME: _returnTime = null; break;
			case ELT_INBOUNDARRIVALTIME: _inboundArrivalTime = null; break;
			case ELT_WANTTLARECOMMENDATIONS: _wantTLARecommendations = null; break;
			case ELT_WANTALTERNATEAIRPORTS: _wantAlternateAirports = null; break;
			case ELT_WANTALTERNATEDATES: _wantAlternateDates = null; break;
			case ELT_WANTITAPRECHECK: _wantITAPrecheck = null; break;
			case ELT_NBADULTS: _nbAdults = null; break;
			case ELT_NBINFANTS: _nbInfants = null; break;
			case ELT_NBCHILDREN: _nbChildren = null; break;
			case ELT_NBYOUTHS: _nbYouths = null; break;
			case ELT_SERVICECLASS: _serviceClass = null; break;
			case ELT_WANTNONSTOPFLIGHT: _wantNonStopFlight = null; break;
			case ELT_WANTPUBLICFARES: _wantPublicFares = null; break;
			case ELT_WANTUNIFARES: _wantUniFares = null; break;
			case ELT_CORPORATE: _corporate = null; break;
			case ELT_WANTLOWCOST: _wantLowCost = null; break;
			case ELT_WANTBUSINESSWEBSITES: _wantBusinessWebsites = null; break;
			case ELT_WANTCONSOLIDATORFARES: _wantConsolidatorFares = null; break;
			case ELT_WANTLACA: _wantLaca = null; break;
			case ELT_PSRFORFEECALC: _pSRForFeeCalc = null; break;
			case ELT_ISCURRENCYOVERRIDE: _isCurrencyOverride = null; break;
			case ELT_CURRENCYCODE: _currencyCode = null; break;
			case ELT_WANTAIRFEATURES: _wantAirFeatures = null; break;
			case ELT_AIRFEATURESOFFICEID: _airFeaturesOfficeID = null; break;
			case ELT_COUNTRYCODE: _countryCode = null; break;
			case ELT_LANGUAGECODE: _languageCode = null; break;
			case ELT_VISTALANGUAGECODE: _vistaLanguageCode = null; break;
			case ELT_COUNTRYNAME: _countryName = null; break;
			case ELT_XXX_COUNTRYCODE: _xXX_CountryCode = null; break;
			case ELT_IATANUMBER: _iATANumber = null; break;
			case ELT_ISPRACTICETRAININGMODE: _isPracticeTrainingMode = null; break;
			case ELT_ISFROMPNR: _isFromPNR = null; break;
			case ELT_WANTSAMEAIRPORTS: _wantSameAirports = null; break;
			case ELT_WANTSAMECONNECTIONS: _wantSameConnections = null; break;
			case ELT_WANTDISABLEPNRRECOMMENDATION: _wantDisablePNRRecommendation = null; break;
			case ELT_WANTRECOMMENDEDCABIN: _wantRecommendedCabin = null; break;
			case ELT_WANTTAXESWITHHOLD: _wantTaxesWithhold = null; break;
			case ELT_WANTSURCHAGESWITHHOLD: _wantSurchagesWithhold = null; break;
			// After this call, a plain getRequestedPassengerTypes() creates a fresh empty list
			// instead of returning the detached one.
			case ELT_REQUESTEDPASSENGERTYPES: _requestedPassengerTypes = null; break;
			case ELT_LACACORPORATECODES: _lacaCorporateCodes = null; break;
			case ELT_BUSINESSWEBSITES: _businessWebsites = null; break;
			case ELT_CONSOLIDATORFARES: _consolidatorFares = null; break;
			case ELT_LACAPROVIDERS: _lacaProviders = null; break;
			case ELT_PTCDISCOUNTLIST: _pTCDiscountList = null; break;
			case ELT_GDSAIRLINES: _gDSAirlines = null; break;
			case ELT_NONGDSAIRLINES: _nonGDSAirlines = null; break;
			case ELT_REQUESTEDSEGMENTS: _requestedSegments = null; break;
		}
	}

	/** Clones the Dataset effectively */
	public Dataset clone(DsCloneCtxt cc) {
		// Stays null when there is no clone context, so a new copy is always built in that case.
		SearchRequest c = null;
		if (cc != null) {
			// Asks the context for a copy already registered for this object. addClone below
			// registers one, so an object reached twice in one pass maps to a single copy.
			c = (SearchRequest) cc.getClone(this);
		}
		if (c != null) {
			return c;
		}
		// Built through the public constructor, so the copy carries the same member names, version
		// and type as the original.
		c = new SearchRequest();
		// Plain values are copied by reference. Strings and boxed numbers cannot change, but the
		// same DsDate and DsTime instances end up shared by the original and the copy.
		c._outboundDepAirport = _outboundDepAirport;
		c._outboundArrAirport = _outboundArrAirport;
		c._depDate = _depDate;
		c._depTime = _depTime;
		c._outboundArrivalTime = _outboundArrivalTime;
		c._depTimeRange = _depTimeRange;
		c._returnTimeRange = _returnTimeRange;
		c._wantOneWay = _wantOneWay;
		c._inboundDepAirport = _inboundDepAirport;
		c._inboundArrAirport = _inboundArrAirport;
		c._returnDate = _returnDate;
		c._returnTime = _returnTime;
		c._inboundArrivalTime = _inboundArrivalTime;
		c._wantTLARecommendations = _wantTLARecommendations;
		c._wantAlternateAirports = _wantAlternateAirports;
		c._wantAlternateDates = _wantAlternateDates;
		c._wantITAPrecheck = _wantITAPrecheck;
		c._nbAdults = _nbAdults;
		c._nbInfants = _nbInfants;
		c._nbChildren = _nbChildren;
		c._nbYouths = _nbYouths;
		c._serviceClass = _serviceClass;
		c._wantNonStopFlight = _wantNonStopFlight;
		c._wantPublicFares = _wantPublicFares;
		c._wantUniFares = _wantUniFares;
		c._corporate = _corporate;
		c._wantLowCost = _wantLowCost;
		c._wantBusinessWebsites = _wantBusinessWebsites;
		c._wantConsolidatorFares = _wantConsolidatorFares;
		c._wantLaca = _wantLaca;
		c._pSRForFeeCalc = _pSRForFeeCalc;
		c._isCurrencyOverride = _isCurrencyOverride;
		c._currencyCode = _currencyCode;
		c._wantAirFeatures = _wantAirFeatures;
		c._airFeaturesOfficeID = _airFeaturesOfficeID;
		c._countryCode = _countryCode;
		c._languageCode = _languageCode;
		c._vistaLanguageCode = _vistaLanguageCode;
		c._countryName = _countryName;
		c._xXX_CountryCode = _xXX_CountryCode;
		c._iATANumber = _iATANumber;
		c._isPracticeTrainingMode = _isPracticeTrainingMode;
		c._isFromPNR = _isFromPNR;
		c._wantSameAirports = _wantSameAirports;
		c._wantSameConnections = _wantSameConnections;
		c._wantDisablePNRRecommendation = _wantDisablePNRRecommendation;
		c._wantRecommendedCabin = _wantRecommendedCabin;
		c._wantTaxesWithhold = _wantTaxesWithhold;
		c._wantSurchagesWithhold = _wantSurchagesWithhold;
		// The segment list is cloned even without a context. RequestedSegments.clone returns null
		// when isDsArray is set and cc is null, and in that case the copy has no list.
		if (_requestedSegments != null) {
			c._requestedSegments = _requestedSegments.clone(cc);
		}

		if (cc != null) {
			// The copy is registered before the sub-datasets are cloned, so any of them that leads
			// back to this request resolves to c rather than building a second copy.
			cc.addClone(this, c);
			// Sub-datasets are copied only inside this block. Without a context, the copy's eight
			// sub-dataset fields stay null, and its getters would create empty ones.
			if (_requestedPassengerTypes != null) c._requestedPassengerTypes = (PassengerTypeList) _requestedPassengerTypes.clone(cc);
			if (_lacaCorporateCodes != null) c._lacaCorporateCodes = (LacaCorporateCodes) _lacaCorporateCodes.clone(cc);
			if (_businessWebsites != null) c._businessWebsites = (BusinessWebsites) _businessWebsites.clone(cc);
			if (_consolidatorFares != null) c._consolidatorFares = (ConsolidatorFares) _consolidatorFares.clone(cc);
			if (_lacaProviders != null) c._lacaProviders = (LacaProviders) _lacaProviders.clone(cc);
			if (_pTCDiscountList != null) c._pTCDiscountList = (PTCDiscountList) _pTCDiscountList.clone(cc);
			if (_gDSAirlines != null) c._gDSAirlines = (GDSAirlines) _gDSAirlines.clone(cc);
			if (_nonGDSAirlines != null) c._nonGDSAirlines = (NonGDSAirlines) _nonGDSAirlines.clone(cc);
		}
		// Returns either the new copy or, earlier, the one the context already held for this
		// object.
		return c;
	}

	/** Adds the referenced sub-datasets, and those of the array items, to the given container */
	@Override
	public void addSubDatasets(DsContainer dc) {
		// Adds each existing sub-dataset and then recurses into it, so the container receives the
		// whole referenced tree. Fields are read directly, so no empty structure is created here.
		if (_requestedPassengerTypes != null) {
			dc.addDataset(_requestedPassengerTypes);
			_requestedPassengerTypes.addSubDatasets(dc);
		}
		if (_lacaCorporateCodes != null) {
			dc.addDataset(_lacaCorporateCodes);
			_lacaCorporateCodes.addSubDatasets(dc);
		}
		if (_businessWebsites != null) {
			dc.addDataset(_businessWebsites);
			_businessWebsites.addSubDatasets(dc);
		}
		if (_consolidatorFares != null) {
			dc.addDataset(_consolidatorFares);
			_consolidatorFares.addSubDatasets(dc);
		}
		if (_lacaProviders != null) {
			dc.addDataset(_lacaProviders);
			_lacaProviders.addSubDatasets(dc);
		}
		if (_pTCDiscountList != null) {
			dc.addDataset(_pTCDiscountList);
			_pTCDiscountList.addSubDatasets(dc);
		}
		if (_gDSAirlines != null) {
			dc.addDataset(_gDSAirlines);
			_gDSAirlines.addSubDatasets(dc);
		}
		if (_nonGDSAirlines != null) {
			dc.addDataset(_nonGDSAirlines);
			_nonGDSAirlines.addSubDatasets(dc);
		}
		// The list itself is not added to the container. Only its items' sub-datasets are
		// collected, through the list's own addSubDatasets.
		if (_requestedSegments != null) {
			_requestedSegments.addSubDatasets(dc);
		}
	}
	
	/**
	 * Keyed list of RequestedSegment items. It is a non-static inner class, so every instance is
	 * tied to the SearchRequest that created it and reads that request's load container.
	 */
	public class RequestedSegments extends DsList {
		/** ArrayName name */
		private static final String STRUCT_NAME = "RequestedSegments";
		/**
		 * These three names match the Array entry in DS_DEFINITION: keyName, name and the item's
		 * DatasetRef name.
		 */
		private static final String KEY_NAME = "segmentsIdx";
		private static final String ITEM_NAME = "Segment";
	
		public RequestedSegments() {
			// The superclass receives the list name, key name, item name and a true flag.
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
			// Declares the item type by the same class name given in the Array entry of
			// DS_DEFINITION.
			setDsRefType("com.dalrotia.cdp.domain.airfare.RequestedSegment");
		}
	
		/** Creates a new array item */
		protected DsArrayElement createItem() {
			// Factory the list superclass calls when it needs a fresh item.
			return new RequestedSegment();
		}
		
		/**
		 * Stores the item under the given key through addItem.
		 */
		public void setItem(int key, RequestedSegment ds) { addItem(key, ds); }
		/**
		 * Creates an item for a missing key, because it passes true as the create flag, so reading
		 * an unused key adds an item to the list. Use the two-argument form with false to read
		 * without adding.
		 */
		public RequestedSegment getItem(int Key) { return (RequestedSegment) getDsArrayItem(Key, true); }
		public RequestedSegment getItem(int Key, boolean CreateIfUndefined) { return (RequestedSegment) getDsArrayItem(Key, CreateIfUndefined); }
		/**
		 * Exposes the enclosing request's load container, so segments load against the same
		 * container as the request.
		 */
		public DsContainer getDsLoadContainer() { return SearchRequest.this.dsLoadContainer; }
		
		/** Clones the array effectively */
		public RequestedSegments clone(DsCloneCtxt cc) {
			// Returns no list when isDsArray is set and no clone context is given.
			// SearchRequest.clone then leaves its copy's list null.
			if (isDsArray && cc == null) { return null; }
			RequestedSegments c = new RequestedSegments();
	
			RequestedSegment itm;
			// Copies each key from 0 up to getSize() minus one and keeps every item at its key.
			// Keys without an item are skipped. For example, with getSize() of 3 and no item at
			// key 1, the copy gets items at keys 0 and 2 only.
			int sz = getSize();
			for (int i=0; i<sz; i++) {
				// Passes false so that reading an empty key does not create an item in the
				// original list.
				itm = getItem(i, false);
				if (itm != null) {
					c.addItem(i, itm.clone(cc));
				}
			}
			return c;
		}
	}

	/**
	 * Returns the XML structure description held in DS_DEFINITION, the same text on every call.
	 */
	public String getDsDefinition() {
		return DS_DEFINITION;
	}
	
}
