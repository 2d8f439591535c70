package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;
import com.dalrotia.cdp.domain.errors.ErrorList;
import com.dalrotia.cdp.domain.pnr.TaxDetail;

/** 
    Definition of Recommendation structure
*/
public class Recommendation extends Dataset
{
    //--------------------- Constants & Initialization ---------------------

    // Dataset full name.
    public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.Recommendation";

    // Dataset version id.
    public static String DS_VERSION = "9c12365f33ea18aecfa4873cc4b793ce";

    // DataStructure definition.
    private static final String DS_DEFINITION =
"<DatasetDefinition xmlns=\"http://dataset.example/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.airfare.Recommendation\" version=\"9c12365f33ea18aecfa4873cc4b793ce\">\r\n" +
"\t<DataStructure>\r\n" +
"\t\t<Element name=\"RecommendationId\" type=\"integer\"/>\r\n" +
"\t\t<Element name=\"RecommendationType\"/><!-- value=L in case of a TLA -->\r\n" +
"\t\t<Element name=\"XternalRecommendationId\"/> <!-- Change for TS new API Migration -->\r\n" +
"\t\t<Element name=\"InternalRecommendationId\" type=\"integer\"/> <!-- Change for Consolidator Faresbooking -->\r\n" +
"\t\t<Element name=\"Provider\"/>\r\n" +
"\t\t<Element name=\"SubProvider\"/><!-- Applicable for consolidator fares -->\r\n" +
"\t\t<Element name=\"AirlineWebsiteUrl\"/>\r\n" +
"\t\t<Element name=\"CorporateId\"/>\r\n" +
"\t\t<Element name=\"TravelShopperTicket\"/>\r\n" +
"\t\t<Element name=\"SeatClass\"/>\r\n" +
"\t\t<Element comment=\"Max baggages allowed\" default=\"0\" name=\"BaggageAllowance\" type=\"integer\"/>\r\n" +
"\t\t<DatasetRef name=\"Fare\" type=\"com.dalrotia.cdp.domain.airfare.Fare\"/>\r\n" +
"\t\t<Array keyName=\"flightIdx\" name=\"Flights\">\r\n" +
"\t\t\t\t<DatasetRef name=\"Flight\" type=\"com.dalrotia.cdp.domain.airfare.Flight\"/>\r\n" +
"\t\t</Array>\r\n" +
"\t\t<Array keyName=\"legsIndicatorsIdx\" name=\"LegsIndicators\">\r\n" +
"\t\t\t<DatasetRef name=\"LegIndicators\" type=\"com.dalrotia.cdp.domain.airfare.LegIndicators\"/>\r\n" +
"\t\t</Array>\r\n" +
"\t\t<DatasetRef name=\"Rules\" type=\"com.dalrotia.cdp.domain.airfare.Rules\"/>\r\n" +
"\t\t<DatasetRef name=\"CreditCards\" type=\"com.dalrotia.cdp.domain.airfare.CreditCards\"/>\r\n" +
"\t\t<DatasetRef name=\"ShippingOptions\" type=\"com.dalrotia.cdp.domain.airfare.ShippingOptions\"/>\r\n" +
"\t\t<DatasetRef name=\"PaymentOptions\" type=\"com.dalrotia.cdp.domain.airfare.PaymentOptions\"/>\r\n" +
"\t\t<DatasetRef name=\"MiscData\" type=\"com.dalrotia.cdp.domain.airfare.MiscData\"/>\r\n" +
"\t\t<DatasetRef name=\"ErrorList\" type=\"com.dalrotia.cdp.domain.errors.ErrorList\"/>\r\n" +
"\t\t<Array keyName=\"key\" name=\"TaxDetails\">\r\n" +
"\t\t\t<DatasetRef name=\"TaxDetail\" type=\"com.dalrotia.cdp.domain.pnr.TaxDetail\"/>\r\n" +
"\t\t</Array>\r\n" +
"\t\t<Structure name=\"ProviderContext\">\r\n" +
"\t\t\t<Element name=\"TransactionId\"/>\r\n" +
"\t\t\t<Element name=\"Version\"/>\r\n" +
"\t\t\t<Element name=\"SubSystem\"/>\r\n" +
"\t\t\t<Array keyName=\"systemIdx\" name=\"Systems\">\r\n" +
"\t\t\t\t<Structure name=\"SystemData\">\t\t\t\t\t\r\n" +
"\t\t\t\t\t<Element name=\"Name\"/>\r\n" +
"\t\t\t\t</Structure>\r\n" +
"\t\t\t</Array>\r\n" +
"\t\t</Structure>\r\n" +
"\t\t\r\n" +
"\t\t\r\n" +
"\t\t<Element name=\"SelectedIbericDiscountCode\"/>\r\n" +
"\t\t<Array keyName=\"codeIdx\" name=\"AvailableIbericDiscountCodes\">\r\n" +
"\t\t\t<Structure name=\"DiscountCode\">\t\t\t\t\t\r\n" +
"\t\t\t\t<Element name=\"Code\"/>\r\n" +
"\t\t\t\t<Element name=\"Label\"/>\r\n" +
"\t\t\t</Structure>\r\n" +
"\t\t</Array>\r\n" +
"\r\n" +
"\t\t\r\n" +
"\t\t\r\n" +
"\t</DataStructure>\r\n" +
"</DatasetDefinition>";

    //--------------------- Data Elements & Structures ---------------------

    private static final String RECOMMENDATIONID_LIT = "RecommendationId";
    /**
     * Each literal equals the name attribute of the matching element in DS_DEFINITION. The same
     * string names the member in CLASS_MEMBERS and the element written by writeDiff, so a rename
     * has to be made in both places.
     */
    private static final String RECOMMENDATIONTYPE_LIT = "RecommendationType";
    private static final String XTERNALRECOMMENDATIONID_LIT = "XternalRecommendationId";
    private static final String INTERNALRECOMMENDATIONID_LIT = "InternalRecommendationId";
    private static final String PROVIDER_LIT = "Provider";
    private static final String SUBPROVIDER_LIT = "SubProvider";
    private static final String AIRLINEWEBSITEURL_LIT = "AirlineWebsiteUrl";
    private static final String CORPORATEID_LIT = "CorporateId";
    private static final String TRAVELSHOPPERTICKET_LIT = "TravelShopperTicket";
    private static final String SEATCLASS_LIT = "SeatClass";
    private static final String BAGGAGEALLOWANCE_LIT = "BaggageAllowance";
    private static final String SELECTEDIBERICDISCOUNTCODE_LIT = "SelectedIbericDiscountCode";
    private static final String PROVIDERCONTEXT_LIT = "ProviderContext";
    private static final String FARE_LIT = "Fare";
    private static final String RULES_LIT = "Rules";
    private static final String CREDITCARDS_LIT = "CreditCards";
    private static final String SHIPPINGOPTIONS_LIT = "ShippingOptions";
    private static final String PAYMENTOPTIONS_LIT = "PaymentOptions";
    private static final String MISCDATA_LIT = "MiscData";
    private static final String ERRORLIST_LIT = "ErrorList";
    private static final String FLIGHTS_LIT = "Flights";
    private static final String LEGSINDICATORS_LIT = "LegsIndicators";
    private static final String TAXDETAILS_LIT = "TaxDetails";
    private static final String AVAILABLEIBERICDISCOUNTCODES_LIT = "AvailableIbericDiscountCodes";

    // List of class members.
    private static final String[] CLASS_MEMBERS =
    {
        RECOMMENDATIONID_LIT,
        RECOMMENDATIONTYPE_LIT,
        XTERNALRECOMMENDATIONID_LIT,
        INTERNALRECOMMENDATIONID_LIT,
        PROVIDER_LIT,
        SUBPROVIDER_LIT,
        AIRLINEWEBSITEURL_LIT,
        CORPORATEID_LIT,
        TRAVELSHOPPERTICKET_LIT,
        SEATCLASS_LIT,
        BAGGAGEALLOWANCE_LIT,
        SELECTEDIBERICDISCOUNTCODE_LIT,
        PROVIDERCONTEXT_LIT,
        FARE_LIT,
        RULES_LIT,
        CREDITCARDS_LIT,
        SHIPPINGOPTIONS_LIT,
        PAYMENTOPTIONS_LIT,
        MISCDATA_LIT,
        ERRORLIST_LIT,
        FLIGHTS_LIT,
        LEGSINDICATORS_LIT,
        TAXDETAILS_LIT,
        AVAILABLEIBERICDISCOUNTCODES_LIT,
    };

    // Class members identifiers.
    public final int ELT_RECOMMENDATIONID = 0;
    /**
     * Each identifier is the position of its name in CLASS_MEMBERS. That array has its own order,
     * not the order of DS_DEFINITION: value elements first, then ProviderContext, the datasets and
     * the lists. These final fields are set from constants, so they are constant expressions, and
     * that is what lets them serve as case labels in the switches below.
     */
    public final int ELT_RECOMMENDATIONTYPE = 1;
    public final int ELT_XTERNALRECOMMENDATIONID = 2;
    public final int ELT_INTERNALRECOMMENDATIONID = 3;
    public final int ELT_PROVIDER = 4;
    public final int ELT_SUBPROVIDER = 5;
    public final int ELT_AIRLINEWEBSITEURL = 6;
    public final int ELT_CORPORATEID = 7;
    public final int ELT_TRAVELSHOPPERTICKET = 8;
    public final int ELT_SEATCLASS = 9;
    public final int ELT_BAGGAGEALLOWANCE = 10;
    public final int ELT_SELECTEDIBERICDISCOUNTCODE = 11;
    /**
     * ProviderContext is the first structured member. Its index, 12, equals the FIRST_STRUCT_IDX
     * passed to the Dataset constructor. Every member from here on is a structure, a dataset or a
     * list, and every member before it is a plain value. A new value member therefore goes before
     * this point, and the indices below and FIRST_STRUCT_IDX shift with it.
     */
    public final int ELT_PROVIDERCONTEXT = 12;
    public final int ELT_FARE = 13;
    public final int ELT_RULES = 14;
    public final int ELT_CREDITCARDS = 15;
    public final int ELT_SHIPPINGOPTIONS = 16;
    public final int ELT_PAYMENTOPTIONS = 17;
    public final int ELT_MISCDATA = 18;
    public final int ELT_ERRORLIST = 19;
    public final int ELT_FLIGHTS = 20;
    public final int ELT_LEGSINDICATORS = 21;
    public final int ELT_TAXDETAILS = 22;
    public final int ELT_AVAILABLEIBERICDISCOUNTCODES = 23;

    // Index of first structured member.
    private static final int FIRST_STRUCT_IDX = 12;

    // Class members.
    private Integer _recommendationId;
    private String _recommendationType;
    private String _xternalRecommendationId;
    private Integer _internalRecommendationId;
    private String _provider;
    private String _subProvider;
    private String _airlineWebsiteUrl;
    private String _corporateId;
    private String _travelShopperTicket;
    private String _seatClass;
    private Integer _baggageAllowance;
    private String _selectedIbericDiscountCode;
    private ProviderContext _providerContext;
    private Fare _fare;
    private Rules _rules;
    private CreditCards _creditCards;
    private ShippingOptions _shippingOptions;
    private PaymentOptions _paymentOptions;
    private MiscData _miscData;
    private ErrorList _errorList;
    private Flights _flights;
    private LegsIndicators _legsIndicators;
    private TaxDetails _taxDetails;
    private AvailableIbericDiscountCodes _availableIbericDiscountCodes;

    /** 
        Constructor.
    */
    public Recommendation()
    {
        // DS_VERSION carries the same value as the version attribute of DS_DEFINITION, and the two
        // should change together. FIRST_STRUCT_IDX tells the base class where the value members
        // end in CLASS_MEMBERS.
        super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
    }

    /** 
        Get Recommendation identifier.
        <br />@return unique id of the Recommendation
    */
    public Integer getRecommendationId()
    {
        return getRecommendationId(true);
    }

    /** 
        Get Recommendation identifier.
        <br />@param initIfNull if true then return the default value if the member is undefined.
        <br />@return unique id of the Recommendation
    */
    public Integer getRecommendationId(boolean initIfNull)
    {
        if (initIfNull && (_recommendationId == null))
        {
            // The default is only returned, not stored. The member stays null, and
            // isDefined(ELT_RECOMMENDATIONID) stays false.
            return Dataset.DEFAULT_INT;
        }
        return _recommendationId;
    }

    /** 
        Get RecommendationType.
        <br />@return the RecommendationType
    */
    public String getRecommendationType()
    {
        return getRecommendationType(true);
    }

    /** 
        Get RecommendationType.
        <br />@param initIfNull if true then return an empty string if the member is undefined.
        <br />@return the RecommendationType
    */
    public String getRecommendationType(boolean initIfNull)
    {
        if (initIfNull && (_recommendationType == null))
        {
            // The empty string goes only to the caller. The member stays null and undefined.
            return "";
        }
        return _recommendationType;
    }

    /** 
        Get XternalRecommendationId.
        <br />@return the XternalRecommendationId
    */
    public String getXternalRecommendationId()
    {
        return getXternalRecommendationId(true);
    }

    /** 
        Get XternalRecommendationId.
        <br />@param initIfNull if true then return an empty string if the member is undefined.
        <br />@return the XternalRecommendationId
    */
    public String getXternalRecommendationId(boolean initIfNull)
    {
        if (initIfNull && (_xternalRecommendationId == null))
        {
            return "";
        }
        return _xternalRecommendationId;
    }

    /** 
        Get InternalRecommendationId.
        <br />@return the InternalRecommendationId
    */
    public Integer getInternalRecommendationId()
    {
        return getInternalRecommendationId(true);
    }

    /** 
        Get InternalRecommendationId.
        <br />@param initIfNull if true then return the default value if the member is undefined.
        <br />@return the InternalRecommendationId
    */
    public Integer getInternalRecommendationId(boolean initIfNull)
    {
        if (initIfNull && (_internalRecommendationId == null))
        {
            return Dataset.DEFAULT_INT;
        }
        return _internalRecommendationId;
    }

    /** 
        Get Provider.
        <br />@return the Provider
    */
    public String getProvider()
    {
        return getProvider(true);
    }

    /** 
        Get Provider.
        <br />@param initIfNull if true then return an empty string if the member is undefined.
        <br />@return the Provider
    */
    public String getProvider(boolean initIfNull)
    {
        if (initIfNull && (_provider == null))
        {
            return "";
        }
        return _provider;
    }

    /** 
        Get SubProvider.
        <br />@return the SubProvider
    */
    public String getSubProvider()
    {
        return getSubProvider(true);
    }

    /** 
        Get SubProvider.
        <br />@param initIfNull if true then return an empty string if the member is undefined.
        <br />@return the SubProvider
    */
    public String getSubProvider(boolean initIfNull)
    {
        if (initIfNull && (_subProvider == null))
        {
            return "";
        }
        return _subProvider;
    }

    /** 
        Get AirlineWebsiteUrl.
        <br />@return the AirlineWebsiteUrl
    */
    public String getAirlineWebsiteUrl()
    {
        return getAirlineWebsiteUrl(true);
    }

    /** 
        Get AirlineWebsiteUrl.
        <br />@param initIfNull if true then return an empty string if the member is undefined.
        <br />@return the AirlineWebsiteUrl
    */
    public String getAirlineWebsiteUrl(boolean initIfNull)
    {
        if (initIfNull && (_airlineWebsiteUrl == null))
        {
            return "";
        }
        return _airlineWebsiteUrl;
    }

    /** 
        Get CorporateId.
        <br />@return the CorporateId
    */
    public String getCorporateId()
    {
        return getCorporateId(true);
    }

    /** 
        Get CorporateId.
        <br />@param initIfNull if true then return an empty string if the member is undefined.
        <br />@return the CorporateId
    */
    public String getCorporateId(boolean initIfNull)
    {
        if (initIfNull && (_corporateId == null))
        {
            return "";
        }
        return _corporateId;
    }

    /** 
        Get TravelShopperTicket.
        <br />@return the TravelShopperTicket
    */
    public String getTravelShopperTicket()
    {
        return getTravelShopperTicket(true);
    }

    /** 
        Get TravelShopperTicket.
        <br />@param initIfNull if true then return an empty string if the member is undefined.
        <br />@return the TravelShopperTicket
    */
    public String getTravelShopperTicket(boolean initIfNull)
    {
        if (initIfNull && (_travelShopperTicket == null))
        {
            return "";
        }
        return _travelShopperTicket;
    }

    /** 
        Get SeatClass.
        <br />@return the SeatClass
    */
    public String getSeatClass()
    {
        return getSeatClass(true);
    }

    /** 
        Get SeatClass.
        <br />@param initIfNull if true then return an empty string if the member is undefined.
        <br />@return the SeatClass
    */
    public String getSeatClass(boolean initIfNull)
    {
        if (initIfNull && (_seatClass == null))
        {
            return "";
        }
        return _seatClass;
    }

    /** 
        Get BaggageAllowance.
        <br />Max baggages allowed
        <br />@return the BaggageAllowance
    */
    public Integer getBaggageAllowance()
    {
        return getBaggageAllowance(true);
    }

    /** 
        Get BaggageAllowance.
        <br />Max baggages allowed
        <br />@param initIfNull if true then return the default value if the member is undefined.
        <br />@return the BaggageAllowance
    */
    public Integer getBaggageAllowance(boolean initIfNull)
    {
        if (initIfNull && (_baggageAllowance == null))
        {
            return Dataset.DEFAULT_INT;
        }
        return _baggageAllowance;
    }

    /** 
        Get SelectedIbericDiscountCode.
        <br />@return the SelectedIbericDiscountCode
    */
    public String getSelectedIbericDiscountCode()
    {
        return getSelectedIbericDiscountCode(true);
    }

    /** 
        Get SelectedIbericDiscountCode.
        <br />@param initIfNull if true then return an empty string if the member is undefined.
        <br />@return the SelectedIbericDiscountCode
    */
    public String getSelectedIbericDiscountCode(boolean initIfNull)
    {
        if (initIfNull && (_selectedIbericDiscountCode == null))
        {
            return "";
        }
        return _selectedIbericDiscountCode;
    }

    /** 
        Get ProviderContext.
        <br />@return the ProviderContext structure
    */
    public ProviderContext getProviderContext()
    {
        return getProviderContext(true);
    }

    /** 
        Get ProviderContext.
        <br />@param initIfNull if true then create the structure if it is undefined.
        <br />@return the ProviderContext structure
    */
    public ProviderContext getProviderContext(boolean initIfNull)
    {
        if (initIfNull && (_providerContext == null))
        {
            // Unlike the value getters, this stores the new instance. Merely calling
            // getProviderContext() makes the member defined and includes it in writeDiff, clone
            // and addSubDatasets until delete(ELT_PROVIDERCONTEXT). Pass false to read without
            // creating.
            _providerContext = new ProviderContext();
        }
        return _providerContext;
    }

    /** 
        Get Fare.
        <br />@return the Fare dataset
    */
    public Fare getFare()
    {
        return getFare(true);
    }

    /** 
        Get Fare.
        <br />@param initIfNull if true then create the dataset if it is undefined.
        <br />@return the Fare dataset
    */
    public Fare getFare(boolean initIfNull)
    {
        if (initIfNull && (_fare == null))
        {
            // The no-argument getFare() creates and keeps an empty Fare, so a read-only check
            // should call getFare(false).
            _fare = new Fare();
        }
        return _fare;
    }

    /** 
        Get Rules.
        <br />@return the Rules dataset
    */
    public Rules getRules()
    {
        return getRules(true);
    }

    /** 
        Get Rules.
        <br />@param initIfNull if true then create the dataset if it is undefined.
        <br />@return the Rules dataset
    */
    public Rules getRules(boolean initIfNull)
    {
        if (initIfNull && (_rules == null))
        {
            _rules = new Rules();
        }
        return _rules;
    }

    /** 
        Get CreditCards.
        <br />@return the CreditCards dataset
    */
    public CreditCards getCreditCards()
    {
        return getCreditCards(true);
    }

    /** 
        Get CreditCards.
        <br />@param initIfNull if true then create the dataset if it is undefined.
        <br />@return the CreditCards dataset
    */
    public CreditCards getCreditCards(boolean initIfNull)
    {
        if (initIfNull && (_creditCards == null))
        {
            _creditCards = new CreditCards();
        }
        return _creditCards;
    }

    /** 
        Get ShippingOptions.
        <br />@return the ShippingOptions dataset
    */
    public ShippingOptions getShippingOptions()
    {
        return getShippingOptions(true);
    }

    /** 
        Get ShippingOptions.
        <br />@param initIfNull if true then create the dataset if it is undefined.
        <br />@return the ShippingOptions dataset
    */
    public ShippingOptions getShippingOptions(boolean initIfNull)
    {
        if (initIfNull && (_shippingOptions == null))
        {
            _shippingOptions = new ShippingOptions();
        }
        return _shippingOptions;
    }

    /** 
        Get PaymentOptions.
        <br />@return the PaymentOptions dataset
    */
    public PaymentOptions getPaymentOptions()
    {
        return getPaymentOptions(true);
    }

    /** 
        Get PaymentOptions.
        <br />@param initIfNull if true then create the dataset if it is undefined.
        <br />@return the PaymentOptions dataset
    */
    public PaymentOptions getPaymentOptions(boolean initIfNull)
    {
        if (initIfNull && (_paymentOptions == null))
        {
            _paymentOptions = new PaymentOptions();
        }
        return _paymentOptions;
    }

    /** 
        Get MiscData.
        <br />@return the MiscData dataset
    */
    public MiscData getMiscData()
    {
        return getMiscData(true);
    }

    /** 
        Get MiscData.
        <br />@param initIfNull if true then create the dataset if it is undefined.
        <br />@return the MiscData dataset
    */
    public MiscData getMiscData(boolean initIfNull)
    {
        if (initIfNull && (_miscData == null))
        {
            _miscData = new MiscData();
        }
        return _miscData;
    }

    /** 
        Get ErrorList.
        <br />@return the ErrorList dataset
    */
    public ErrorList getErrorList()
    {
        return getErrorList(true);
    }

    /** 
        Get ErrorList.
        <br />@param initIfNull if true then create the dataset if it is undefined.
        <br />@return the ErrorList dataset
    */
    public ErrorList getErrorList(boolean initIfNull)
    {
        if (initIfNull && (_errorList == null))
        {
            _errorList = new ErrorList();
        }
        return _errorList;
    }

    /** 
        Get Flights.
        <br />@return the Flights list
    */
    public Flights getFlights()
    {
        return getFlights(true);
    }

    /** 
        Get Flights.
        <br />@param initIfNull if true then create the list if it is undefined.
        <br />@return the Flights list
    */
    public Flights getFlights(boolean initIfNull)
    {
        if (initIfNull && (_flights == null))
        {
            // Lists are created and kept in the same way. getFlights() on a fresh Recommendation
            // leaves an empty Flights list defined.
            _flights = new Flights();
        }
        return _flights;
    }

    /** 
        Get LegsIndicators.
        <br />@return the LegsIndicators list
    */
    public LegsIndicators getLegsIndicators()
    {
        return getLegsIndicators(true);
    }

    /** 
        Get LegsIndicators.
        <br />@param initIfNull if true then create the list if it is undefined.
        <br />@return the LegsIndicators list
    */
    public LegsIndicators getLegsIndicators(boolean initIfNull)
    {
        if (initIfNull && (_legsIndicators == null))
        {
            _legsIndicators = new LegsIndicators();
        }
        return _legsIndicators;
    }

    /** 
        Get TaxDetails.
        <br />@return the TaxDetails list
    */
    public TaxDetails getTaxDetails()
    {
        return getTaxDetails(true);
    }

    /** 
        Get TaxDetails.
        <br />@param initIfNull if true then create the list if it is undefined.
        <br />@return the TaxDetails list
    */
    public TaxDetails getTaxDetails(boolean initIfNull)
    {
        if (initIfNull && (_taxDetails == null))
        {
            _taxDetails = new TaxDetails();
        }
        return _taxDetails;
    }

    /** 
        Get AvailableIbericDiscountCodes.
        <br />@return the AvailableIbericDiscountCodes list
    */
    public AvailableIbericDiscountCodes getAvailableIbericDiscountCodes()
    {
        return getAvailableIbericDiscountCodes(true);
    }

    /** 
        Get AvailableIbericDiscountCodes.
        <br />@param initIfNull if true then create the list if it is undefined.
        <br />@return the AvailableIbericDiscountCodes list
    */
    public AvailableIbericDiscountCodes getAvailableIbericDiscountCodes(boolean initIfNull)
    {
        if (initIfNull && (_availableIbericDiscountCodes == null))
        {
            _availableIbericDiscountCodes = new AvailableIbericDiscountCodes();
        }
        return _availableIbericDiscountCodes;
    }

    /**
        Set RecommendationId.
    */
    public void setRecommendationId(Integer newVal) {
        // Passing null unpropagates the member, the same as delete(ELT_RECOMMENDATIONID).
        _recommendationId = newVal;
    }

    /**
        Set RecommendationType.
    */
    public void setRecommendationType(String newVal) {
        _recommendationType = newVal;
    }

    /**
        Set XternalRecommendationId.
    */
    public void setXternalRecommendationId(String newVal) {
        _xternalRecommendationId = newVal;
    }

    /**
        Set InternalRecommendationId.
    */
    public void setInternalRecommendationId(Integer newVal) {
        _internalRecommendationId = newVal;
    }

    /**
        Set Provider.
    */
    public void setProvider(String newVal) {
        _provider = newVal;
    }

    /**
        Set SubProvider.
    */
    public void setSubProvider(String newVal) {
        _subProvider = newVal;
    }

    /**
        Set AirlineWebsiteUrl.
    */
    public void setAirlineWebsiteUrl(String newVal) {
        _airlineWebsiteUrl = newVal;
    }

    /**
        Set CorporateId.
    */
    public void setCorporateId(String newVal) {
        _corporateId = newVal;
    }

    /**
        Set TravelShopperTicket.
    */
    public void setTravelShopperTicket(String newVal) {
        _travelShopperTicket = newVal;
    }

    /**
        Set SeatClass.
    */
    public void setSeatClass(String newVal) {
        _seatClass = newVal;
    }

    /**
        Set BaggageAllowance.
    */
    public void setBaggageAllowance(Integer newVal) {
        _baggageAllowance = newVal;
    }

    /**
        Set SelectedIbericDiscountCode.
    */
    public void setSelectedIbericDiscountCode(String newVal) {
        _selectedIbericDiscountCode = newVal;
    }

    /**
        Set the Fare dataset.
    */
    public void setFare(Fare newVal) {
        // The given Fare is stored itself, not copied, so it is shared with the caller. Passing
        // null makes the member undefined.
        _fare = newVal;
    }

    /**
        Set the Rules dataset.
    */
    public void setRules(Rules newVal) {
        _rules = newVal;
    }

    /**
        Set the CreditCards dataset.
    */
    public void setCreditCards(CreditCards newVal) {
        _creditCards = newVal;
    }

    /**
        Set the ShippingOptions dataset.
    */
    public void setShippingOptions(ShippingOptions newVal) {
        _shippingOptions = newVal;
    }

    /**
        Set the PaymentOptions dataset.
    */
    public void setPaymentOptions(PaymentOptions newVal) {
        _paymentOptions = newVal;
    }

    /**
        Set the MiscData dataset.
    */
    public void setMiscData(MiscData newVal) {
        _miscData = newVal;
    }

    /**
        Set the ErrorList dataset.
    */
    public void setErrorList(ErrorList newVal) {
        _errorList = newVal;
    }

    //--------------------- Dataset Methods ---------------------

    /** 
        Returns true if the element is currently propagated with a value.
        <br />@return true if the element is propagated.
        <br />@param elementId the id of the element to be checked
    */
    public boolean isDefined(int elementId)
    {
        switch (elementId)
        {
        case ELT_RECOMMENDATIONID:
            return (_recommendationId != null);
        case ELT_RECOMMENDATIONTYPE:
            return (_recommendationType != null);
        case ELT_XTERNALRECOMMENDATIONID:
            return (_xternalRecommendationId != null);
        case ELT_INTERNALRECOMMENDATIONID:
            return (_internalRecommendationId != null);
        case ELT_PROVIDER:
            return (_provider != null);
        case ELT_SUBPROVIDER:
            return (_subProvider != null);
        case ELT_AIRLINEWEBSITEURL:
            return (_airlineWebsiteUrl != null);
        case ELT_CORPORATEID:
            return (_corporateId != null);
        case ELT_TRAVELSHOPPERTICKET:
            return (_travelShopperTicket != null);
        case ELT_SEATCLASS:
            return (_seatClass != null);
        case ELT_BAGGAGEALLOWANCE:
            return (_baggageAllowance != null);
        case ELT_SELECTEDIBERICDISCOUNTCODE:
            return (_selectedIbericDiscountCode != null);
        // A structure or list counts as defined as soon as it exists, even if it is empty. The
        // no-argument getters create it.
        case ELT_PROVIDERCONTEXT:
            return (_providerContext != null);
        case ELT_FARE:
            return (_fare != null);
        case ELT_RULES:
            return (_rules != null);
        case ELT_CREDITCARDS:
            return (_creditCards != null);
        case ELT_SHIPPINGOPTIONS:
            return (_shippingOptions != null);
        case ELT_PAYMENTOPTIONS:
            return (_paymentOptions != null);
        case ELT_MISCDATA:
            return (_miscData != null);
        case ELT_ERRORLIST:
            return (_errorList != null);
        case ELT_FLIGHTS:
            return (_flights != null);
        case ELT_LEGSINDICATORS:
            return (_legsIndicators != null);
        case ELT_TAXDETAILS:
            return (_taxDetails != null);
        case ELT_AVAILABLEIBERICDISCOUNTCODES:
            return (_availableIbericDiscountCodes != null);
        }
        // Unknown identifiers report false.
        return false;
    }

    /** 
        Generate the XML part of that dataset that differs from ref.
        <br />@param dc the XML diff engine
        <br />@param oRef the reference dataset
    */
    public void writeDiff(DsDiffCtxt dc, Object oRef)
    {
        Recommendation ref = null;
        // A reference of another type is treated as absent, and so is any reference while
        // ignore_ref is set. In both cases the whole Recommendation is written instead of a
        // difference.
        if (!ignore_ref && ((oRef != null) && (oRef instanceof Recommendation)))
        {
            ref = (Recommendation) oRef;
        }
        // This opens the Recommendation context element. The closeLastCtxtElement call at the end
        // of the method closes it, so both branches have to reach that call.
        writeCtxtElement(dc, ref, "Recommendation");
        if (ref != null)
        {
            dc.addValueElement(RECOMMENDATIONID_LIT, Dataset.convert(_recommendationId), Dataset.convert(ref._recommendationId));
            dc.addValueElement(RECOMMENDATIONTYPE_LIT, _recommendationType, ref._recommendationType);
            dc.addValueElement(XTERNALRECOMMENDATIONID_LIT, _xternalRecommendationId, ref._xternalRecommendationId);
            dc.addValueElement(INTERNALRECOMMENDATIONID_LIT, Dataset.convert(_internalRecommendationId), Dataset.convert(ref._internalRecommendationId));
            dc.addValueElement(PROVIDER_LIT, _provider, ref._provider);
            dc.addValueElement(SUBPROVIDER_LIT, _subProvider, ref._subProvider);
            dc.addValueElement(AIRLINEWEBSITEURL_LIT, _airlineWebsiteUrl, ref._airlineWebsiteUrl);
            dc.addValueElement(CORPORATEID_LIT, _corporateId, ref._corporateId);
            dc.addValueElement(TRAVELSHOPPERTICKET_LIT, _travelShopperTicket, ref._travelShopperTicket);
            dc.addValueElement(SEATCLASS_LIT, _seatClass, ref._seatClass);
            dc.addValueElement(BAGGAGEALLOWANCE_LIT, Dataset.convert(_baggageAllowance), Dataset.convert(ref._baggageAllowance));
            dc.addValueElement(SELECTEDIBERICDISCOUNTCODE_LIT, _selectedIbericDiscountCode, ref._selectedIbericDiscountCode);
            // Structures, lists and datasets are handed to the diff engine with the matching
            // member of ref. Either side may be null here.
            dc.writeDiff(PROVIDERCONTEXT_LIT, _providerContext, ref._providerContext);
            dc.writeDiff(FLIGHTS_LIT, _flights, ref._flights);
            dc.writeDiff(LEGSINDICATORS_LIT, _legsIndicators, ref._legsIndicators);
            dc.writeDiff(TAXDETAILS_LIT, _taxDetails, ref._taxDetails);
            dc.writeDiff(AVAILABLEIBERICDISCOUNTCODES_LIT, _availableIbericDiscountCodes, ref._availableIbericDiscountCodes);
            dc.writeDiff(FARE_LIT, _fare, ref._fare);
            dc.writeDiff(RULES_LIT, _rules, ref._rules);
            dc.writeDiff(CREDITCARDS_LIT, _creditCards, ref._creditCards);
            dc.writeDiff(SHIPPINGOPTIONS_LIT, _shippingOptions, ref._shippingOptions);
            dc.writeDiff(PAYMENTOPTIONS_LIT, _paymentOptions, ref._paymentOptions);
            dc.writeDiff(MISCDATA_LIT, _miscData, ref._miscData);
            dc.writeDiff(ERRORLIST_LIT, _errorList, ref._errorList);
        }
        else
        {
            // With ignore_ref, the context is marked replace="1" before any value is added. The
            // attribute is added before flushContext so that it belongs to the flushed context.
            // The output then carries the whole Recommendation as a replacement.
            if (ignore_ref)
            {
                dc.addCtxtAttribute("replace", "1");
                dc.flushContext();
            }
            dc.addValueElement(RECOMMENDATIONID_LIT, Dataset.convert(_recommendationId));
            dc.addValueElement(RECOMMENDATIONTYPE_LIT, _recommendationType);
            dc.addValueElement(XTERNALRECOMMENDATIONID_LIT, _xternalRecommendationId);
            dc.addValueElement(INTERNALRECOMMENDATIONID_LIT, Dataset.convert(_internalRecommendationId));
            dc.addValueElement(PROVIDER_LIT, _provider);
            dc.addValueElement(SUBPROVIDER_LIT, _subProvider);
            dc.addValueElement(AIRLINEWEBSITEURL_LIT, _airlineWebsiteUrl);
            dc.addValueElement(CORPORATEID_LIT, _corporateId);
            dc.addValueElement(TRAVELSHOPPERTICKET_LIT, _travelShopperTicket);
            dc.addValueElement(SEATCLASS_LIT, _seatClass);
            dc.addValueElement(BAGGAGEALLOWANCE_LIT, Dataset.convert(_baggageAllowance));
            dc.addValueElement(SELECTEDIBERICDISCOUNTCODE_LIT, _selectedIbericDiscountCode);
            // With no reference, structures and lists are written in full by passing null as their
            // reference. Absent ones are skipped.
            if (_providerContext != null)
            {
                _providerContext.writeDiff(dc, null);
            }
            if (_flights != null)
            {
                _flights.writeDiff(dc, null);
            }
            if (_legsIndicators != null)
            {
                _legsIndicators.writeDiff(dc, null);
            }
            if (_taxDetails != null)
            {
                _taxDetails.writeDiff(dc, null);
            }
            if (_availableIbericDiscountCodes != null)
            {
                _availableIbericDiscountCodes.writeDiff(dc, null);
            }
            // Dependent datasets go through addSubDatasetRef, matching their DatasetRef entries in
            // DS_DEFINITION. Structures and lists are written by their own writeDiff above.
            dc.addSubDatasetRef(FARE_LIT, _fare);
            dc.addSubDatasetRef(RULES_LIT, _rules);
            dc.addSubDatasetRef(CREDITCARDS_LIT, _creditCards);
            dc.addSubDatasetRef(SHIPPINGOPTIONS_LIT, _shippingOptions);
            dc.addSubDatasetRef(PAYMENTOPTIONS_LIT, _paymentOptions);
            dc.addSubDatasetRef(MISCDATA_LIT, _miscData);
            dc.addSubDatasetRef(ERRORLIST_LIT, _errorList);
        }
        // This closes the context opened by writeCtxtElement, on both branches.
        dc.closeLastCtxtElement();
    }

    /** 
        Load the value of an element.
        <br />@param ElementIdx index of the element
        <br />@param ValueOrDataId the data id or the textual value
        <br />@return the XmlElement object corresponding to the sub-structure, or null for a value element
    */
    protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
    {
        try
        {
            switch (ElementIdx)
            {
            case ELT_RECOMMENDATIONID:
                // new Integer throws NumberFormatException for null or for text that is not a
                // decimal int, for example "12a" or "3000000000" (more than 2147483647). The catch
                // below logs it, and the member keeps its previous value.
                _recommendationId = new Integer(ValueOrDataId);
                break;
            case ELT_RECOMMENDATIONTYPE:
                _recommendationType = ValueOrDataId;
                break;
            case ELT_XTERNALRECOMMENDATIONID:
                _xternalRecommendationId = ValueOrDataId;
                break;
            case ELT_INTERNALRECOMMENDATIONID:
                // The same parsing rules apply here as for RecommendationId.
                _internalRecommendationId = new Integer(ValueOrDataId);
                break;
            case ELT_PROVIDER:
                _provider = ValueOrDataId;
                break;
            case ELT_SUBPROVIDER:
                _subProvider = ValueOrDataId;
                break;
            case ELT_AIRLINEWEBSITEURL:
                _airlineWebsiteUrl = ValueOrDataId;
                break;
            case ELT_CORPORATEID:
                _corporateId = ValueOrDataId;
                break;
            case ELT_TRAVELSHOPPERTICKET:
                _travelShopperTicket = ValueOrDataId;
                break;
            case ELT_SEATCLASS:
                _seatClass = ValueOrDataId;
                break;
            case ELT_BAGGAGEALLOWANCE:
                // The same parsing rules apply, and a rejected value leaves BaggageAllowance
                // unchanged.
                _baggageAllowance = new Integer(ValueOrDataId);
                break;
            case ELT_SELECTEDIBERICDISCOUNTCODE:
                _selectedIbericDiscountCode = ValueOrDataId;
                break;
            case ELT_PROVIDERCONTEXT:
                // The structure is created if absent and returned so that the loader fills in its
                // children. Value cases break out of the switch and end up returning null.
                return getProviderContext();
            case ELT_FARE:
                // The data id is looked up in the load container only while no Fare is held. An
                // existing Fare is kept and the id is ignored. Because && short-circuits, a
                // malformed id is parsed, and can fail, only in that case.
                if ((_fare == null) && (dsLoadContainer != null))
                {
                    // The container's result is cast to Fare. Only NumberFormatException is caught
                    // here, so an object of another type under that id would raise
                    // ClassCastException to the caller.
                    _fare = (Fare) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.airfare.Fare",
                    Integer.parseInt(ValueOrDataId), true);
                }
                // If no Fare was found or there is no load container, getFare() creates an empty
                // one. The caller always gets a Fare to load into.
                return getFare();
            case ELT_RULES:
                if ((_rules == null) && (dsLoadContainer != null))
                {
                    _rules = (Rules) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.airfare.Rules",
                    Integer.parseInt(ValueOrDataId), true);
                }
                return getRules();
            case ELT_CREDITCARDS:
                if ((_creditCards == null) && (dsLoadContainer != null))
                {
                    _creditCards = (CreditCards) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.airfare.CreditCards",
                    Integer.parseInt(ValueOrDataId), true);
                }
                return getCreditCards();
            case ELT_SHIPPINGOPTIONS:
                if ((_shippingOptions == null) && (dsLoadContainer != null))
                {
                    _shippingOptions = (ShippingOptions) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.airfare.ShippingOptions",
                    Integer.parseInt(ValueOrDataId), true);
                }
                return getShippingOptions();
            case ELT_PAYMENTOPTIONS:
                if ((_paymentOptions == null) && (dsLoadContainer != null))
                {
                    _paymentOptions = (PaymentOptions) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.airfare.PaymentOptions",
                    Integer.parseInt(ValueOrDataId), true);
                }
                return getPaymentOptions();
            case ELT_MISCDATA:
                if ((_miscData == null) && (dsLoadContainer != null))
                {
                    _miscData = (MiscData) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.airfare.MiscData",
                    Integer.parseInt(ValueOrDataId), true);
                }
                return getMiscData();
            case ELT_ERRORLIST:
                if ((_errorList == null) && (dsLoadContainer != null))
                {
                    _errorList = (ErrorList) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.errors.ErrorList",
                    Integer.parseInt(ValueOrDataId), true);
                }
                return getErrorList();
            case ELT_FLIGHTS:
                // Lists are created on demand and returned so that their items can be loaded into
                // them.
                return getFlights();
            case ELT_LEGSINDICATORS:
                return getLegsIndicators();
            case ELT_TAXDETAILS:
                return getTaxDetails();
            case ELT_AVAILABLEIBERICDISCOUNTCODES:
                return getAvailableIbericDiscountCodes();
            }
        }
        catch (NumberFormatException ex)
        {
            // A bad number is logged and swallowed, and the member keeps its previous value. For a
            // dataset member with a malformed id, nothing is returned, so that dataset is not
            // loaded at all.
            System.out.println("[Recommendation.loadElement] Invalid number: " + ValueOrDataId);
        }
        // This is reached for value elements, for unknown indices and after a number error.
        return null;
    }

    /** 
        Unpropagate an element.
        <br />@param elementId the id of the element to be deleted
    */
    public void delete(int elementId)
    {
        // Deleting only drops this Recommendation's reference. A dataset such as Fare stays
        // wherever else it is held. Unknown identifiers are ignored.
        switch (elementId)
        {
        case ELT_RECOMMENDATIONID:
            _recommendationId = null;
            break;
        case ELT_RECOMMENDATIONTYPE:
            _recommendationType = null;
            break;
        case ELT_XTERNALRECOMMENDATIONID:
            _xternalRecommendationId = null;
            break;
        case ELT_INTERNALRECOMMENDATIONID:
            _internalRecommendationId = null;
            break;
        case ELT_PROVIDER:
            _provider = null;
            break;
        case ELT_SUBPROVIDER:
            _subProvider = null;
            break;
        case ELT_AIRLINEWEBSITEURL:
            _airlineWebsiteUrl = null;
            break;
        case ELT_CORPORATEID:
            _corporateId = null;
            break;
        case ELT_TRAVELSHOPPERTICKET:
            _travelShopperTicket = null;
            break;
        case ELT_SEATCLASS:
            _seatClass = null;
            break;
        case ELT_BAGGAGEALLOWANCE:
            _baggageAllowance = null;
            break;
        case ELT_SELECTEDIBERICDISCOUNTCODE:
            _selectedIbericDiscountCode = null;
            break;
        case ELT_PROVIDERCONTEXT:
            _providerContext = null;
            break;
        case ELT_FARE:
            _fare = null;
            break;
        case ELT_RULES:
            _rules = null;
            break;
        case ELT_CREDITCARDS:
            _creditCards = null;
            break;
        case ELT_SHIPPINGOPTIONS:
            _shippingOptions = null;
            break;
        case ELT_PAYMENTOPTIONS:
            _paymentOptions = null;
            break;
        case ELT_MISCDATA:
            _miscData = null;
            break;
        case ELT_ERRORLIST:
            _errorList = null;
            break;
        case ELT_FLIGHTS:
            _flights = null;
            break;
        case ELT_LEGSINDICATORS:
            _legsIndicators = null;
            break;
        case ELT_TAXDETAILS:
            _taxDetails = null;
            break;
        case ELT_AVAILABLEIBERICDISCOUNTCODES:
            _availableIbericDiscountCodes = null;
            break;
        }
    }

    /** 
        Build a carbon copy of the dataset.
        <br />Dependent datasets are only cloned when a clone context is given.
        <br />@param cc the clone context, may be null
        <br />@return a clone of the dataset.
    */
    public Dataset clone(DsCloneCtxt cc)
    {
        Recommendation c = null;

        if (cc != null)
        {
            // With a clone context, a Recommendation already copied in this pass is returned as it
            // is. Objects shared in the original therefore stay shared in the copy.
            c = (Recommendation) cc.getClone(this);
        }
        if (c != null)
        {
            // Clone already processed.
            return c;
        }
        c = new Recommendation();
        // Integer and String are immutable, so copying the references is enough for independent
        // values.
        c._recommendationId = _recommendationId;
        c._recommendationType = _recommendationType;
        c._xternalRecommendationId = _xternalRecommendationId;
        c._internalRecommendationId = _internalRecommendationId;
        c._provider = _provider;
        c._subProvider = _subProvider;
        c._airlineWebsiteUrl = _airlineWebsiteUrl;
        c._corporateId = _corporateId;
        c._travelShopperTicket = _travelShopperTicket;
        c._seatClass = _seatClass;
        c._baggageAllowance = _baggageAllowance;
        c._selectedIbericDiscountCode = _selectedIbericDiscountCode;
        if (_providerContext != null)
        {
            c._providerContext = _providerContext.clone(cc);
        }
        if (_flights != null)
        {
            c._flights = _flights.clone(cc);
        }
        if (_legsIndicators != null)
        {
            c._legsIndicators = _legsIndicators.clone(cc);
        }
        if (_taxDetails != null)
        {
            c._taxDetails = _taxDetails.clone(cc);
        }
        if (_availableIbericDiscountCodes != null)
        {
            c._availableIbericDiscountCodes = _availableIbericDiscountCodes.clone(cc);
        }
        // Dataset members are copied only under a clone context. With cc null, the copy keeps
        // Fare, Rules, CreditCards, ShippingOptions, PaymentOptions, MiscData and ErrorList null,
        // and isDefined reports them undefined.
        if (cc != null)
        {
            // The clone is registered before the dependent datasets are cloned. A dataset that
            // leads back to this Recommendation through cc then gets this same copy from getClone.
            // If this call came after the dataset clones, such a path would start a second copy of
            // this Recommendation, and a cycle would recurse without end. The structures and lists
            // above are cloned before registration.
            cc.addClone(this, c);
            if (_fare != null)
            {
                c._fare = (Fare) _fare.clone(cc);
            }
            if (_rules != null)
            {
                c._rules = (Rules) _rules.clone(cc);
            }
            if (_creditCards != null)
            {
                c._creditCards = (CreditCards) _creditCards.clone(cc);
            }
            if (_shippingOptions != null)
            {
                c._shippingOptions = (ShippingOptions) _shippingOptions.clone(cc);
            }
            if (_paymentOptions != null)
            {
                c._paymentOptions = (PaymentOptions) _paymentOptions.clone(cc);
            }
            if (_miscData != null)
            {
                c._miscData = (MiscData) _miscData.clone(cc);
            }
            if (_errorList != null)
            {
                c._errorList = (ErrorList) _errorList.clone(cc);
            }
        }
        return c;
    }

    /** 
        Add the dependent datasets to the container.
        <br />@param dc the dataset container
    */
    @Override
    public void addSubDatasets(DsContainer dc)
    {
        // Each dependent dataset is added to the container before its own dependents. The
        // structures and lists below are not added themselves. They are walked only for the
        // datasets they hold.
        if (_fare != null)
        {
            dc.addDataset(_fare);
            _fare.addSubDatasets(dc);
        }
        if (_rules != null)
        {
            dc.addDataset(_rules);
            _rules.addSubDatasets(dc);
        }
        if (_creditCards != null)
        {
            dc.addDataset(_creditCards);
            _creditCards.addSubDatasets(dc);
        }
        if (_shippingOptions != null)
        {
            dc.addDataset(_shippingOptions);
            _shippingOptions.addSubDatasets(dc);
        }
        if (_paymentOptions != null)
        {
            dc.addDataset(_paymentOptions);
            _paymentOptions.addSubDatasets(dc);
        }
        if (_miscData != null)
        {
            dc.addDataset(_miscData);
            _miscData.addSubDatasets(dc);
        }
        if (_errorList != null)
        {
            dc.addDataset(_errorList);
            _errorList.addSubDatasets(dc);
        }
        if (_providerContext != null)
        {
            _providerContext.addSubDatasets(dc);
        }
        if (_flights != null)
        {
            _flights.addSubDatasets(dc);
        }
        if (_legsIndicators != null)
        {
            _legsIndicators.addSubDatasets(dc);
        }
        if (_taxDetails != null)
        {
            _taxDetails.addSubDatasets(dc);
        }
        if (_availableIbericDiscountCodes != null)
        {
            _availableIbericDiscountCodes.addSubDatasets(dc);
        }
    }

    /** 
        Returns the dataset definition.
    */
    public String getDsDefinition()
    {
        // The element names in this definition are the literals above, and its version attribute
        // matches DS_VERSION.
        return DS_DEFINITION;
    }

    //--------------------- Structured Members ---------------------

    /**
        Declare ProviderContext sub-structure.
    */
    public class ProviderContext extends DsStructure
    {
        /**
         * These names match the children of the ProviderContext structure in DS_DEFINITION.
         */
        private static final String TRANSACTIONID_LIT = "TransactionId";
        private static final String VERSION_LIT = "Version";
        private static final String SUBSYSTEM_LIT = "SubSystem";
        private static final String SYSTEMS_LIT = "Systems";
        /**
         * These identifiers start again at 0 and apply only to this structure's isDefined, delete
         * and loadElement. Passed to the Recommendation's methods, they address a different
         * member. For example, ELT_SYSTEMS (3) there is InternalRecommendationId.
         */
        public final int ELT_TRANSACTIONID = 0;
        public final int ELT_VERSION = 1;
        public final int ELT_SUBSYSTEM = 2;
        public final int ELT_SYSTEMS = 3;
        /**
         * Systems, at index 3, is the only structured member and comes last.
         */
        private static final int FIRST_STRUCT_IDX = 3;
        private String _transactionId;
        private String _version;
        private String _subSystem;
        private Systems _systems;

        /**
            Constructor.
        */
        public ProviderContext()
        {
            // ProviderContext is an inner class, so it can only be created through a
            // Recommendation instance. getProviderContext does that.
            super(new String[]
            {
                TRANSACTIONID_LIT,
                VERSION_LIT,
                SUBSYSTEM_LIT,
                SYSTEMS_LIT,
            }, FIRST_STRUCT_IDX);
        }

        /**
            Get TransactionId.
            @return the TransactionId
        */
        public String getTransactionId()
        {
            return getTransactionId(true);
        }

        /** 
            Get TransactionId.
            @return the TransactionId
            @param initIfNull if true then return empty string instead of null value.
        */
        public String getTransactionId(boolean initIfNull)
        {
            if (initIfNull && (_transactionId == null))
            {
                return "";
            }
            return _transactionId;
        }

        /**
            Get Version.
            @return the Version
        */
        public String getVersion()
        {
            return getVersion(true);
        }

        /** 
            Get Version.
            @return the Version
            @param initIfNull if true then return empty string instead of null value.
        */
        public String getVersion(boolean initIfNull)
        {
            if (initIfNull && (_version == null))
            {
                return "";
            }
            return _version;
        }

        /**
            Get SubSystem.
            @return the SubSystem
        */
        public String getSubSystem()
        {
            return getSubSystem(true);
        }

        /** 
            Get SubSystem.
            @return the SubSystem
            @param initIfNull if true then return empty string instead of null value.
        */
        public String getSubSystem(boolean initIfNull)
        {
            if (initIfNull && (_subSystem == null))
            {
                return "";
            }
            return _subSystem;
        }

        /**
            Get Systems.
            <br />@return the Systems list
        */
        public Systems getSystems()
        {
            return getSystems(true);
        }

        /**
            Get Systems.
            <br />@param initIfNull if true then create the list if it is undefined.
            <br />@return the Systems list
        */
        public Systems getSystems(boolean initIfNull)
        {
            if (initIfNull && (_systems == null))
            {
                _systems = new Systems();
            }
            return _systems;
        }

        /**
            Set TransactionId.
        */
        public void setTransactionId(String newVal) {
            _transactionId = newVal;
        }

        /**
            Set Version.
        */
        public void setVersion(String newVal) {
            _version = newVal;
        }

        /**
            Set SubSystem.
        */
        public void setSubSystem(String newVal) {
            _subSystem = newVal;
        }

        /** 
            Returns true if the element is currently propagated with a value.
            <br />@return true if the element is propagated.
            <br />@param elementId the id of the element to be checked
        */
        public boolean isDefined(int elementId)
        {
            switch (elementId)
            {
            case ELT_TRANSACTIONID:
                return (_transactionId != null);
            case ELT_VERSION:
                return (_version != null);
            case ELT_SUBSYSTEM:
                return (_subSystem != null);
            case ELT_SYSTEMS:
                return (_systems != null);
            }
            return false;
        }

        /** 
            Generate the XML part of that structure that differs from ref.
            <br />@param dc the XML diff engine
            <br />@param oRef the reference structure
        */
        public void writeDiff(DsDiffCtxt dc, Object oRef)
        {
            ProviderContext ref = null;
            if (!ignore_ref && ((oRef != null) && (oRef instanceof ProviderContext)))
            {
                ref = (ProviderContext)oRef;
            }
            // The context is named with the enclosing class's PROVIDERCONTEXT_LIT, the name used
            // in DS_DEFINITION. closeLastCtxtElement at the end of the method closes it.
            dc.addCtxtElement(PROVIDERCONTEXT_LIT);
            if (ref != null)
            {
                dc.addValueElement(TRANSACTIONID_LIT, _transactionId, ref._transactionId);
                dc.addValueElement(VERSION_LIT, _version, ref._version);
                dc.addValueElement(SUBSYSTEM_LIT, _subSystem, ref._subSystem);
                dc.writeDiff(SYSTEMS_LIT, _systems, ref._systems);
            }
            else
            {
                if (ignore_ref)
                {
                    dc.addCtxtAttribute("replace", "1");
                    dc.flushContext();
                }
                dc.addValueElement(TRANSACTIONID_LIT, _transactionId);
                dc.addValueElement(VERSION_LIT, _version);
                dc.addValueElement(SUBSYSTEM_LIT, _subSystem);
                if (_systems != null)
                {
                    _systems.writeDiff(dc, null);
                }
            }
            dc.closeLastCtxtElement();
        }

        /** 
            Load the value of an element.
            <br />@param ElementIdx index of the element
            <br />@param ValueOrDataId the data id or the textual value
            <br />@return the XmlElement object corresponding to the sub-structure, or null for a value element
        */
        protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
        {
            try
            {
                switch (ElementIdx)
                {
                case ELT_TRANSACTIONID:
                    _transactionId = ValueOrDataId;
                    break;
                case ELT_VERSION:
                    _version = ValueOrDataId;
                    break;
                case ELT_SUBSYSTEM:
                    _subSystem = ValueOrDataId;
                    break;
                case ELT_SYSTEMS:
                    return getSystems();
                }
            }
            catch (NumberFormatException ex)
            {
                System.out.println("[ProviderContext.loadElement] Invalid number: " + ValueOrDataId);
            }
            return null;
        }

        /** 
            Unpropagate an element.
            <br/>@param elementId the element to be deleted
        */
        public void delete(int elementId)
        {
            switch (elementId)
            {
            case ELT_TRANSACTIONID:
                _transactionId = null;
                break;
            case ELT_VERSION:
                _version = null;
                break;
            case ELT_SUBSYSTEM:
                _subSystem = null;
                break;
            case ELT_SYSTEMS:
                _systems = null;
                break;
            }
        }

        /** 
            Build a carbon copy of the structure.
            <br />@param cc the clone context, may be null
            <br />@return a clone of the structure.
        */
        public ProviderContext clone(DsCloneCtxt cc)
        {
            // cc is not consulted here, so every call builds a new copy even under a clone
            // context. Only the Systems list receives cc.
            ProviderContext c = new ProviderContext();

            c._transactionId = _transactionId;
            c._version = _version;
            c._subSystem = _subSystem;
            if (_systems != null)
            {
                c._systems = _systems.clone(cc);
            }
            return c;
        }

        /** 
            Add the dependent datasets to the container.
            <br />@param dc the dataset container
        */
        @Override
        public void addSubDatasets(DsContainer dc)
        {
            // ProviderContext holds no dataset itself. Only its Systems list is walked.
            if (_systems != null)
            {
                _systems.addSubDatasets(dc);
            }
        }


        /**
            List of SystemData structures.
        */
        public class Systems extends DsList
        {
            // Key name definition.
            private static final String STRUCT_NAME = "Systems";
            /**
             * The key and item names match the Systems array in DS_DEFINITION.
             */
            private static final String KEY_NAME = "systemIdx";
            private static final String ITEM_NAME = "SystemData";
            private static final String SYSTEMDATA_LIT = "SystemData";

            /** 
                Constructor.
            */
            public Systems()
            {
                // The last argument is false here, as for every list of plain structures in this
                // class. It is true for the dataset lists Flights, LegsIndicators and TaxDetails.
                super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
            }

            /** 
                Pre-allocate a new item to an array.
                <br/>@return the allocated SystemData object.
            */
            protected DsArrayElement createItem()
            {
                return new SystemData();
            }


            /** 
                Get the SystemData object for a given key.
                @param Key key value of the SystemData
                @return the corresponding SystemData structure.
            */
            public SystemData getItem(int Key)
            {
                // This overload creates the item when its key has none, so reading an absent key
                // adds an item to the list.
                return (SystemData) getDsArrayItem(Key, true);
            }

            /**
                Get the SystemData object for a given key.
                @param Key key value of the SystemData
                @param CreateIfUndefined if true then the item is created when undefined,
                otherwise null is returned
                @return the corresponding SystemData structure.
            */
            public SystemData getItem(int Key, boolean CreateIfUndefined)
            {
                return (SystemData) getDsArrayItem(Key, CreateIfUndefined);
            }

            /**
                Returns the load container of the owning Recommendation.
            */
            public DsContainer getDsLoadContainer()
            {
                // Items are resolved against the load container of the enclosing Recommendation.
                return Recommendation.this.dsLoadContainer;
            }

            /**
                Create a clone of this list.
                <br/>Returns null for a dataset array when no clone context is given.
                @return a copy of this list
            */
            public Systems clone(DsCloneCtxt cc)
            {
                // When isDsArray is set and no context is given, null is returned. The owner's
                // clone stores that null, so its copy has no such list.
                if (isDsArray && (cc == null))
                {
                    return null;
                }
                Systems c = new Systems();
                int sz = getSize();
                // Keys 0 to getSize()-1 are probed, empty slots are skipped, and each copy keeps
                // its original key. For example, with a size of 3 and nothing at key 1, the copy
                // holds keys 0 and 2 only.
                for (int i = 0; i < sz; i++)
                {
                    SystemData itm = getItem(i, false);
                    if (itm != null)
                    {
                        c.addItem(i, itm.clone(cc));
                    }
                }
                return c;
            }


            /**
                Declare SystemData sub-structure.
            */
            public class SystemData extends DsStructure
            {
                private static final String NAME_LIT = "Name";
                public final int ELT_NAME = 0;
                /**
                 * The value -1 means SystemData has no structured member; Name is a plain value.
                 */
                private static final int FIRST_STRUCT_IDX = -1;
                private String _name;

                /**
                    Constructor.
                */
                public SystemData()
                {
                    super(new String[]
                    {
                        NAME_LIT,
                    }, FIRST_STRUCT_IDX);
                }

                /**
                    Get Name.
                    @return the Name
                */
                public String getName()
                {
                    return getName(true);
                }

                /** 
                    Get Name.
                    @return the Name
                    @param initIfNull if true then return empty string instead of null value.
                */
                public String getName(boolean initIfNull)
                {
                    if (initIfNull && (_name == null))
                    {
                        return "";
                    }
                    return _name;
                }

                /**
                    Set Name.
                */
                public void setName(String newVal) {
                    _name = newVal;
                }

                /** 
                    Returns true if the element is currently propagated with a value.
                    <br />@return true if the element is propagated.
                    <br />@param elementId the id of the element to be checked
                */
                public boolean isDefined(int elementId)
                {
                    switch (elementId)
                    {
                    case ELT_NAME:
                        return (_name != null);
                    }
                    return false;
                }

                /** 
                    Generate the XML part of that structure that differs from ref.
                    <br />@param dc the XML diff engine
                    <br />@param oRef the reference structure
                */
                public void writeDiff(DsDiffCtxt dc, Object oRef)
                {
                    SystemData ref = null;
                    if (!ignore_ref && ((oRef != null) && (oRef instanceof SystemData)))
                    {
                        ref = (SystemData)oRef;
                    }
                    // SYSTEMDATA_LIT comes from the enclosing Systems list and matches the
                    // Structure name in DS_DEFINITION.
                    dc.addCtxtElement(SYSTEMDATA_LIT);
                    if (ref != null)
                    {
                        dc.addValueElement(NAME_LIT, _name, ref._name);
                    }
                    else
                    {
                        if (ignore_ref)
                        {
                            dc.addCtxtAttribute("replace", "1");
                            dc.flushContext();
                        }
                        dc.addValueElement(NAME_LIT, _name);
                    }
                    dc.closeLastCtxtElement();
                }

                /** 
                    Load the value of an element.
                    <br />@param ElementIdx index of the element
                    <br />@param ValueOrDataId the textual value
                    <br />@return always null, the structure has no sub-structure
                */
                protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
                {
                    try
                    {
                        switch (ElementIdx)
                        {
                        case ELT_NAME:
                            _name = ValueOrDataId;
                            break;
                        }
                    }
                    catch (NumberFormatException ex)
                    {
                        System.out.println("[SystemData.loadElement] Invalid number: " + ValueOrDataId);
                    }
                    return null;
                }

                /** 
                    Unpropagate an element.
                    <br/>@param elementId the element to be deleted
                */
                public void delete(int elementId)
                {
                    switch (elementId)
                    {
                    case ELT_NAME:
                        _name = null;
                        break;
                    }
                }

                /** 
                    Build a carbon copy of the structure.
                    <br />@param cc the clone context, may be null
                    <br />@return a clone of the structure.
                */
                public SystemData clone(DsCloneCtxt cc)
                {
                    // Name is the only member, and the String reference can be shared.
                    SystemData c = new SystemData();

                    c._name = _name;
                    return c;
                }
            }
        }
    }

    /**
        List of Flight datasets.
    */
    public class Flights extends DsList
    {
        // Key name definition.
        private static final String STRUCT_NAME = "Flights";
        private static final String KEY_NAME = "flightIdx";
        private static final String ITEM_NAME = "Flight";

        /** 
            Constructor.
        */
        public Flights()
        {
            // The type given to setDsRefType is the same as the DatasetRef type of the Flights
            // array in DS_DEFINITION.
            super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
            setDsRefType("com.dalrotia.cdp.domain.airfare.Flight");
        }

        /** 
            Pre-allocate a new item to an array.
            <br/>@return the allocated Flight object.
        */
        protected DsArrayElement createItem()
        {
            return new Flight();
        }

        /**
            Set an object in the dataset list.
            @param key the key value of the modified object.
            @param ds a Flight.
        */
        public void setItem(int key, Flight ds)
        {
            // The given Flight is stored itself under key, so the caller and the list share it.
            addItem(key, ds);
        }


        /** 
            Get the Flight object for a given key.
            @param Key key value of the Flight
            @return the corresponding Flight dataset.
        */
        public Flight getItem(int Key)
        {
            // An absent key gets a new Flight, which stays in the list.
            return (Flight) getDsArrayItem(Key, true);
        }

        /** 
            Get the Flight object for a given key.
            @param Key key value of the Flight
            @param CreateIfUndefined if true then the item is created when undefined,
            otherwise null is returned
            @return the corresponding Flight dataset.
        */
        public Flight getItem(int Key, boolean CreateIfUndefined)
        {
            return (Flight) getDsArrayItem(Key, CreateIfUndefined);
        }

        /** 
            Returns the load container of the owning Recommendation.
        */
        public DsContainer getDsLoadContainer()
        {
            return Recommendation.this.dsLoadContainer;
        }

        /**
            Create a clone of this list.
            <br/>Returns null for a dataset array when no clone context is given.
            @return a copy of this list
        */
        public Flights clone(DsCloneCtxt cc)
        {
            // With isDsArray set and no context, the result is null. Recommendation.clone(null)
            // stores that null, so the copy has no Flights list.
            if (isDsArray && (cc == null))
            {
                return null;
            }
            Flights c = new Flights();
            int sz = getSize();
            for (int i = 0; i < sz; i++)
            {
                    Flight itm = getItem(i, false);
                if (itm != null)
                {
                    // cc is passed on so that each Flight clone takes part in the same cloning
                    // pass.
                    c.addItem(i, (Flight) itm.clone(cc));
                }
            }
            return c;
        }

    }

    /**
        List of LegIndicators datasets.
    */
    public class LegsIndicators extends DsList
    {
        // Key name definition.
        private static final String STRUCT_NAME = "LegsIndicators";
        private static final String KEY_NAME = "legsIndicatorsIdx";
        private static final String ITEM_NAME = "LegIndicators";

        /** 
            Constructor.
        */
        public LegsIndicators()
        {
            super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
            // This type string matches the DatasetRef type of the LegsIndicators array in
            // DS_DEFINITION.
            setDsRefType("com.dalrotia.cdp.domain.airfare.LegIndicators");
        }

        /** 
            Pre-allocate a new item to an array.
            <br/>@return the allocated LegIndicators object.
        */
        protected DsArrayElement createItem()
        {
            return new LegIndicators();
        }

        /**
            Set an object in the dataset list.
            @param key the key value of the modified object.
            @param ds a LegIndicators.
        */
        public void setItem(int key, LegIndicators ds)
        {
            addItem(key, ds);
        }


        /** 
            Get the LegIndicators object for a given key.
            @param Key key value of the LegIndicators
            @return the corresponding LegIndicators dataset.
        */
        public LegIndicators getItem(int Key)
        {
            return (LegIndicators) getDsArrayItem(Key, true);
        }

        /** 
            Get the LegIndicators object for a given key.
            @param Key key value of the LegIndicators
            @param CreateIfUndefined if true then the item is created when undefined,
            otherwise null is returned
            @return the corresponding LegIndicators dataset.
        */
        public LegIndicators getItem(int Key, boolean CreateIfUndefined)
        {
            return (LegIndicators) getDsArrayItem(Key, CreateIfUndefined);
        }

        /** 
            Returns the load container of the owning Recommendation.
        */
        public DsContainer getDsLoadContainer()
        {
            return Recommendation.this.dsLoadContainer;
        }

        /**
            Create a clone of this list.
            <br/>Returns null for a dataset array when no clone context is given.
            @return a copy of this list
        */
        public LegsIndicators clone(DsCloneCtxt cc)
        {
            // As for Flights, a copy made without a context gets no LegsIndicators list.
            if (isDsArray && (cc == null))
            {
                return null;
            }
            LegsIndicators c = new LegsIndicators();
            int sz = getSize();
            for (int i = 0; i < sz; i++)
            {
                    LegIndicators itm = getItem(i, false);
                if (itm != null)
                {
                    c.addItem(i, (LegIndicators) itm.clone(cc));
                }
            }
            return c;
        }

    }

    /**
        List of TaxDetail datasets.
    */
    public class TaxDetails extends DsList
    {
        // Key name definition.
        private static final String STRUCT_NAME = "TaxDetails";
        /**
         * The key name is "key", matching the keyName of the TaxDetails array in DS_DEFINITION.
         */
        private static final String KEY_NAME = "key";
        private static final String ITEM_NAME = "TaxDetail";

        /** 
            Constructor.
        */
        public TaxDetails()
        {
            super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
            // TaxDetail belongs to the pnr package, as imported, not to airfare.
            setDsRefType("com.dalrotia.cdp.domain.pnr.TaxDetail");
        }

        /** 
            Pre-allocate a new item to an array.
            <br/>@return the allocated TaxDetail object.
        */
        protected DsArrayElement createItem()
        {
            return new TaxDetail();
        }

        /**
            Set an object in the dataset list.
            @param key the key value of the modified object.
            @param ds a TaxDetail.
        */
        public void setItem(int key, TaxDetail ds)
        {
            addItem(key, ds);
        }


        /** 
            Get the TaxDetail object for a given key.
            @param Key key value of the TaxDetail
            @return the corresponding TaxDetail dataset.
        */
        public TaxDetail getItem(int Key)
        {
            return (TaxDetail) getDsArrayItem(Key, true);
        }

        /** 
            Get the TaxDetail object for a given key.
            @param Key key value of the TaxDetail
            @param CreateIfUndefined if true then the item is created when undefined,
            otherwise null is returned
            @return the corresponding TaxDetail dataset.
        */
        public TaxDetail getItem(int Key, boolean CreateIfUndefined)
        {
            return (TaxDetail) getDsArrayItem(Key, CreateIfUndefined);
        }

        /** 
            Returns the load container of the owning Recommendation.
        */
        public DsContainer getDsLoadContainer()
        {
            return Recommendation.this.dsLoadContainer;
        }

        /**
            Create a clone of this list.
            <br/>Returns null for a dataset array when no clone context is given.
            @return a copy of this list
        */
        public TaxDetails clone(DsCloneCtxt cc)
        {
            // As for Flights, a copy made without a context gets no TaxDetails list.
            if (isDsArray && (cc == null))
            {
                return null;
            }
            TaxDetails c = new TaxDetails();
            int sz = getSize();
            for (int i = 0; i < sz; i++)
            {
                    TaxDetail itm = getItem(i, false);
                if (itm != null)
                {
                    c.addItem(i, (TaxDetail) itm.clone(cc));
                }
            }
            return c;
        }

    }

    /**
        List of DiscountCode structures.
    */
    public class AvailableIbericDiscountCodes extends DsList
    {
        // Key name definition.
        private static final String STRUCT_NAME = "AvailableIbericDiscountCodes";
        private static final String KEY_NAME = "codeIdx";
        private static final String ITEM_NAME = "DiscountCode";
        private static final String DISCOUNTCODE_LIT = "DiscountCode";

        /** 
            Constructor.
        */
        public AvailableIbericDiscountCodes()
        {
            // This is a list of plain DiscountCode structures, so false is passed, as for Systems.
            super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
        }

        /** 
            Pre-allocate a new item to an array.
            <br/>@return the allocated DiscountCode object.
        */
        protected DsArrayElement createItem()
        {
            return new DiscountCode();
        }


        /** 
            Get the DiscountCode object for a given key.
            @param Key key value of the DiscountCode
            @return the corresponding DiscountCode structure.
        */
        public DiscountCode getItem(int Key)
        {
            // Reading an absent key creates a DiscountCode and keeps it in the list.
            return (DiscountCode) getDsArrayItem(Key, true);
        }

        /**
            Get the DiscountCode object for a given key.
            @param Key key value of the DiscountCode
            @param CreateIfUndefined if true then the item is created when undefined,
            otherwise null is returned
            @return the corresponding DiscountCode structure.
        */
        public DiscountCode getItem(int Key, boolean CreateIfUndefined)
        {
            return (DiscountCode) getDsArrayItem(Key, CreateIfUndefined);
        }

        /**
            Returns the load container of the owning Recommendation.
        */
        public DsContainer getDsLoadContainer()
        {
            return Recommendation.this.dsLoadContainer;
        }

        /**
            Create a clone of this list.
            <br/>Returns null for a dataset array when no clone context is given.
            @return a copy of this list
        */
        public AvailableIbericDiscountCodes clone(DsCloneCtxt cc)
        {
            if (isDsArray && (cc == null))
            {
                return null;
            }
            AvailableIbericDiscountCodes c = new AvailableIbericDiscountCodes();
            int sz = getSize();
            // As in Systems, keys 0 to getSize()-1 are probed, empty slots are skipped and keys
            // are preserved.
            for (int i = 0; i < sz; i++)
            {
                DiscountCode itm = getItem(i, false);
                if (itm != null)
                {
                    c.addItem(i, itm.clone(cc));
                }
            }
            return c;
        }


        /**
            Declare DiscountCode sub-structure.
        */
        public class DiscountCode extends DsStructure
        {
            private static final String CODE_LIT = "Code";
            private static final String LABEL_LIT = "Label";
            public final int ELT_CODE = 0;
            public final int ELT_LABEL = 1;
            /**
             * The value -1 means DiscountCode has only value members.
             */
            private static final int FIRST_STRUCT_IDX = -1;
            private String _code;
            private String _label;

            /**
                Constructor.
            */
            public DiscountCode()
            {
                super(new String[]
                {
                    CODE_LIT,
                    LABEL_LIT,
                }, FIRST_STRUCT_IDX);
            }

            /**
                Get Code.
                @return the Code
            */
            public String getCode()
            {
                return getCode(true);
            }

            /** 
                Get Code.
                @return the Code
                @param initIfNull if true then return empty string instead of null value.
            */
            public String getCode(boolean initIfNull)
            {
                if (initIfNull && (_code == null))
                {
                    return "";
                }
                return _code;
            }

            /**
                Get Label.
                @return the Label
            */
            public String getLabel()
            {
                return getLabel(true);
            }

            /** 
                Get Label.
                @return the Label
                @param initIfNull if true then return empty string instead of null value.
            */
            public String getLabel(boolean initIfNull)
            {
                if (initIfNull && (_label == null))
                {
                    return "";
                }
                return _label;
            }

            /**
                Set Code.
            */
            public void setCode(String newVal) {
                _code = newVal;
            }

            /**
                Set Label.
            */
            public void setLabel(String newVal) {
                _label = newVal;
            }

            /** 
                Returns true if the element is currently propagated with a value.
                <br />@return true if the element is propagated.
                <br />@param elementId the id of the element to be checked
            */
            public boolean isDefined(int elementId)
            {
                switch (elementId)
                {
                case ELT_CODE:
                    return (_code != null);
                case ELT_LABEL:
                    return (_label != null);
                }
                return false;
            }

            /** 
                Generate the XML part of that structure that differs from ref.
                <br />@param dc the XML diff engine
                <br />@param oRef the reference structure
            */
            public void writeDiff(DsDiffCtxt dc, Object oRef)
            {
                DiscountCode ref = null;
                if (!ignore_ref && ((oRef != null) && (oRef instanceof DiscountCode)))
                {
                    ref = (DiscountCode)oRef;
                }
                // The element name comes from the enclosing list's literal and matches the
                // Structure name in DS_DEFINITION.
                dc.addCtxtElement(DISCOUNTCODE_LIT);
                if (ref != null)
                {
                    dc.addValueElement(CODE_LIT, _code, ref._code);
                    dc.addValueElement(LABEL_LIT, _label, ref._label);
                }
                else
                {
                    if (ignore_ref)
                    {
                        dc.addCtxtAttribute("replace", "1");
                        dc.flushContext();
                    }
                    dc.addValueElement(CODE_LIT, _code);
                    dc.addValueElement(LABEL_LIT, _label);
                }
                dc.closeLastCtxtElement();
            }

            /** 
                Load the value of an element.
                <br />@param ElementIdx index of the element
                <br />@param ValueOrDataId the textual value
                <br />@return always null, the structure has no sub-structure
            */
            protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
            {
                try
                {
                    switch (ElementIdx)
                    {
                    case ELT_CODE:
                        _code = ValueOrDataId;
                        break;
                    case ELT_LABEL:
                        _label = ValueOrDataId;
                        break;
                    }
                }
                catch (NumberFormatException ex)
                {
                    System.out.println("[DiscountCode.loadElement] Invalid number: " + ValueOrDataId);
                }
                return null;
            }

            /** 
                Unpropagate an element.
                <br/>@param elementId the element to be deleted
            */
            public void delete(int elementId)
            {
                switch (elementId)
                {
                case ELT_CODE:
                    _code = null;
                    break;
                case ELT_LABEL:
                    _label = null;
                    break;
                }
            }

            /** 
                Build a carbon copy of the structure.
                <br />@param cc the clone context, may be null
                <br />@return a clone of the structure.
            */
            public DiscountCode clone(DsCloneCtxt cc)
            {
                // Both members are Strings, so copying the references gives an independent copy.
                DiscountCode c = new DiscountCode();

                c._code = _code;
                c._label = _label;
                return c;
            }
        }
    }
}
