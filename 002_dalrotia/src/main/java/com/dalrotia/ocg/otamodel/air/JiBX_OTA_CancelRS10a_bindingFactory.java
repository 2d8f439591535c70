/*
 * Describes the XML binding named "OTA_CancelRS10a_binding" to the JiBX runtime. It does this by
 * handing BindingFactoryBase a set of pipe-separated name tables, then exposing one shared factory
 * object. Callers get the factory through getInstance, which runs the private constructor on first
 * use. The constructor calls getClassList to build the long class list before the superclass
 * receives it. The three overrides return constants and never consult the tables. The tables line
 * up by position, as traced at the superclass call, so an entry added to one table needs a
 * matching slot in the others.
 */
package com.dalrotia.ocg.otamodel.air;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

/**
 * Implements IBindingFactory by extending BindingFactoryBase, which receives the constructor's
 * tables; this class adds only singleton access, the class-list builder and three constant
 * overrides. The last long table passed to the superclass pairs labels such as fare, personname
 * and currencyamount with a class name and method names. Every method name in that table carries
 * the JiBX_OTA_AirLowFareSearchRQ10a_binding prefix, so renaming those methods would leave these
 * strings pointing at names that no longer exist.
 */
public class JiBX_OTA_CancelRS10a_bindingFactory extends BindingFactoryBase implements IBindingFactory {
    /**
     * Holds the factory once getInstance has created it and is null until then; the constructor
     * never assigns it, so getInstance is the only writer.
     */
    private static IBindingFactory instance;
    /**
     * Private, so an instance can only come from getInstance, which avoids rebuilding these large
     * tables per caller. Because Java requires the superclass call to come first, every argument
     * below is a literal or the result of the static getClassList; no instance field or method
     * could be used to build them.
     */
    private JiBX_OTA_CancelRS10a_bindingFactory() {
        // Passes the binding name and parallel pipe-separated tables. The first long string lists
        // mapped names; the two identical strings after it and the element-name string hold one
        // entry per position, empty where none applies. Traced by position: entry 1 is
        // AirItinerary with element AirItinerary, entry 3 is AirTax with element Tax and accessor
        // JiBX_OTA_CancelRS10a_bindingAirTax_access, entry 6 is BankAccount with element BankAcct,
        // entry 53 is OTA_CancelRS. Each of the nine accessors named here also appears in
        // getClassList. The four namespace URIs pair by index with the four prefixes, so the XML
        // namespace gets "xml".
        super(
            "OTA_CancelRS10a_binding",
            0,
            0,
            getClassList(),
            "com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary|......pricinginfo.AirItineraryPricingInfo|.......AirTax|.......AirFee|....common.payment.PaymentCard|......BankAccount|fare|personname|currencyamount|airport|company|com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity|freetext|uniqueid|com.dalrotia.ocg.otamodel.common.Error|address|com.dalrotia.ocg.otamodel.common.pointofsale.POS|....air.common.travelerinfo.TravelerInfoSummary|negotiatedfarecode|com.dalrotia.ocg.otamodel.air.common.TPA_Extension|OTA_RequestBase|OTA_ResponseBase|com.dalrotia.ocg.otamodel.air.common.PricedItinerary|....common.UniqueId|.....FormattedTextType|....air.lc2a.Service|.....OTA_AirLowFareSearchRQ|TimeInstant|Location|com.dalrotia.jcp.objectmodel.ruleservice.CustomerInfo|.....Warning|.....UniqueId|...standard.business.ruleservice.command.binding.RuleOwner|........OfficeOwner|........ProfileId|...objectmodel.ruleservice.AdditionalInformation|.....VehiculeTypePref|...standard.business.ruleservice.command.binding.RateQualifierPref|...objectmodel.ruleservice.CarRule|priceinfo|com.dalrotia.ocg.otamodel.common.payment.Fulfillment|....air.common.travelerinfo.TravelerInfo|.....OTA_AirBookRQ|.....common.TPA_Extension_AirBookRQ|phone|com.dalrotia.ocg.otamodel.air.OTA_AirPriceRQ|.....common.TPA_Extension_AirPriceRQ|.....lc2a.AirAdditionalInfoRQ|.....OTA_AirBookRS|.....lc2a.AirRoutesRQ|..jcp.standard.business.ruleservice.command.binding.JibxRailRule|..ocg.otamodel.air.OTA_AirPriceRS|.....OTA_CancelRS|..jcp.objectmodel.ruleservice.Error|.....RulesRetrieveRequest|.....SearchContext|.....RuleLocation|.....HotelRule|.....PricePreference|.....CustLoyalty|.....PaymentForm|.....PaymentCardFormatted|.....DirectBill|.....AddressFormatted|.....LoyaltyRedemption|.....ReferenceNumber|..ocg.otamodel.air.OTA_AirLowFareSearchRS|..jcp.standard.business.ruleservice.command.binding.OtaRulesRetrieveRequest|..ocg.otamodel.air.lc2a.AirAdditionalInfoRS|......AirRoutesRS|..jcp.objectmodel.ruleservice.RuleManagement|.....RulesRetrieveResponse|.....RulesSet|.....Profile|..ocg.objectmodel.common.traveller.PersonName|..jcp.objectmodel.ruleservice.CompanyAgencyName|.....Organization|.....CompanyAgency|.....Rule|..ocg.otamodel.air.OTA_CancelRQ",
            "com.dalrotia.ocg.otamodel.air.common.flightinfo.JiBX_OTA_CancelRS10a_bindingAirItinerary_access||......pricinginfo.JiBX_OTA_CancelRS10a_bindingAirTax_access|.......JiBX_OTA_CancelRS10a_bindingAirFee_access|....common.payment.JiBX_OTA_CancelRS10a_bindingPaymentCard_access|......JiBX_OTA_CancelRS10a_bindingBankAccount_access||||||....air.common.travelerinfo.JiBX_OTA_CancelRS10a_bindingPassengerTypeQuantity_access|||....common.JiBX_OTA_CancelRS10a_bindingError_access||||||||....air.common.JiBX_OTA_CancelRS10a_bindingPricedItinerary_access||||||||||||||||||||||||||||||.....JiBX_OTA_CancelRS10a_bindingOTA_CancelRS_access|||||||||||||||||||||||||||",
            "com.dalrotia.ocg.otamodel.air.common.flightinfo.JiBX_OTA_CancelRS10a_bindingAirItinerary_access||......pricinginfo.JiBX_OTA_CancelRS10a_bindingAirTax_access|.......JiBX_OTA_CancelRS10a_bindingAirFee_access|....common.payment.JiBX_OTA_CancelRS10a_bindingPaymentCard_access|......JiBX_OTA_CancelRS10a_bindingBankAccount_access||||||....air.common.travelerinfo.JiBX_OTA_CancelRS10a_bindingPassengerTypeQuantity_access|||....common.JiBX_OTA_CancelRS10a_bindingError_access||||||||....air.common.JiBX_OTA_CancelRS10a_bindingPricedItinerary_access||||||||||||||||||||||||||||||.....JiBX_OTA_CancelRS10a_bindingOTA_CancelRS_access|||||||||||||||||||||||||||",
            new String[] {
                "",
                "http://www.w3.org/XML/1998/namespace",
                "http://www.w3.org/2001/XMLSchema-instance",
                "http://www.opentravel.org/OTA/2003/05"
            },
            new String[] {
                "",
                "xml",
                "",
                null
            },
            "AirItinerary||Tax|Fee|PaymentCard|BankAcct||||||PassengerTypeQuantity|||Error||||||||PricedItinerary||||||||||||||||||||||||||||||OTA_CancelRS|||||||||||||||||||||||||||",
            "",
            null,
            "com.dalrotia.ocg.otamodel.air.common.pricinginfo.AirItineraryPricingInfo|.......|.......AirItineraryPricingInfo.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0||||||........JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0|........JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0|........JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0|fare|com.dalrotia.ocg.otamodel.air.common.pricinginfo.Fare|.......Fare.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0|||........JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_0|........JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0|........JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0|........JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0|........JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0|........JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0|personname|com.dalrotia.ocg.otamodel.common.person.PersonName|......PersonName.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0||||||.......JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0|.......JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0|.......JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0|currencyamount|com.dalrotia.ocg.otamodel.common.payment.CurrencyAmount|......CurrencyAmount.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0|||.......JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_0|.......JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0|.......JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0||||airport|com.dalrotia.ocg.otamodel.common.location.Airport|......Airport.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0|||.......JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_0|.......JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0|.......JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0||||company|com.dalrotia.ocg.otamodel.common.company.Company|......Company.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0|||.......JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_0|.......JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0|.......JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0||||freetext|com.dalrotia.ocg.otamodel.common.FreeText|.....FreeText.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0|||......JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_1|......JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1|......JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_1|......JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_1|......JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_1|......JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_1|uniqueid|com.dalrotia.ocg.otamodel.common.UniqueId|.....UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0|||......JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_0|......JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0|......JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0|......JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0|......JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0|......JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0|address|com.dalrotia.ocg.otamodel.common.contact.Address|......Address.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0||||||.......JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0|.......JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0|.......JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0|.....pointofsale.POS|......|......POS.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0||||||.......JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0|.......JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0|.......JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0|....air.common.travelerinfo.TravelerInfoSummary|.......|.......TravelerInfoSummary.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0||||||........JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0|........JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0|........JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0|negotiatedfarecode|com.dalrotia.ocg.otamodel.air.common.travelerinfo.NegotiatedFareCode|.......NegotiatedFareCode.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0|||........JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_0|........JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0|........JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0||||......TPA_Extension|......|......TPA_Extension.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0||||||.......JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0|.......JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0|.......JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0|OTA_RequestBase|com.dalrotia.ocg.otamodel.air.OTA_RequestBase|.....OTA_RequestBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0|||......JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_0|......JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0|......JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0|......JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0|......JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0|......JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0|OTA_ResponseBase|com.dalrotia.ocg.otamodel.air.OTA_ResponseBase|.....OTA_ResponseBase.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0|||......JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_0|......JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0|......JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0|......JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0|......JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0|......JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0|....common.UniqueId|.....|.....UniqueId.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0|||......JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_1|......JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_1|......JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_1|......JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0|......JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_1|......JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_1|.....FormattedTextType|.....|.....FormattedTextType.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0|||......JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_0|......JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0|......JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0|......JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0|......JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0|......JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0|....air.lc2a.Service|......|......Service.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0|||.......JiBX_OTA_AirLowFareSearchRQ10a_binding_attrTest_1_0|.......JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0|.......JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0|.......JiBX_OTA_AirLowFareSearchRQ10a_binding_test_1_0|.......JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshal_1_0|.......JiBX_OTA_AirLowFareSearchRQ10a_binding_marshal_1_0",
            "",
            "",
            "",
            "",
            new String[0]
        );
    }
    
    /* (non-Javadoc)
     * @see org.jibx.runtime.IBindingFactory#getCompilerVersion()
     */
    public int getCompilerVersion() {
        return 196608;
    }
    
    /* (non-Javadoc)
     * @see org.jibx.runtime.IBindingFactory#getCompilerDistribution()
     */
    public String getCompilerDistribution() {
        return "";
    }
    
    /* (non-Javadoc)
     * @see org.jibx.runtime.IBindingFactory#getTypeIndex(java.lang.String)
     */
    public int getTypeIndex(String xsitype) {
        // Answers -1 for every argument, null included, and never reads the parameter, so this
        // factory reports no index for any type name it is asked about.
        return -1;
    }
    
    /**
     * Get singleton instance of binding factory class.
     * 
     * @return singleton instance
     */
    public static IBindingFactory getInstance() {
        // The constructor, and with it the string building in getClassList, runs only on the call
        // that finds the field null; every later call skips this branch and pays no construction
        // cost.
        if (instance == null) {
            // Stores the new factory before returning it, so the next call finds the field
            // non-null and reuses this object instead of building another.
            instance = new JiBX_OTA_CancelRS10a_bindingFactory();
        }
        // On the first call this is the object created just above; afterwards it is whatever the
        // field already held.
        return instance;
    }
    
    /**
     * Get list of mapping classes included in binding class list.
     * @return class list
     */
    private static String getClassList() {
        // Concatenates many fixed pieces into one pipe-separated string and returns it. It is
        // called only from the constructor, so it runs once per factory created. The order of the
        // appends is part of the result, because dotted entries are read against the entry before
        // them.
        StringBuilder buff;
        // 9500 is only a starting capacity. If the appended text is longer, StringBuilder grows by
        // itself, so adding names here cannot overflow and only costs an internal copy.
        buff = new StringBuilder(9500);
        // The first entry is a full dotted name, and later entries that start with dots reuse
        // leading segments of the entry before them. The number of dots matches the count of
        // segments carried over. For example, ".....AddressFormatted" keeps five segments of
        // com.dalrotia.jcp.objectmodel.ruleservice.AdditionalInformation, giving
        // com.dalrotia.jcp.objectmodel.ruleservice.AddressFormatted. Inserting an entry therefore
        // changes how the next dotted entry expands.
        buff.append("com.dalrotia.jcp.objectmodel.ruleservice.AdditionalInformation|");
        buff.append(".....AddressFormatted|.....CarRule|.....CarVendor|.....CarVendorList|");
        buff.append(".....CompanyAgency|.....CompanyAgencyName|.....CustLoyalty|");
        buff.append(".....CustomerInfo|.....DateRange|.....DirectBill|.....Error|");
        // Model classes sit side by side with the accessor and factory classes of many other
        // bindings in the same package run, so this list spans far more than the types the cancel
        // response maps.
        buff.append(".....HotelPreference|.....HotelPreferenceList|.....HotelRule|.....JiBX_AdditionalInformationAdditionalInformation_access|");
        buff.append(".....JiBX_AdditionalInformationFactory|.....JiBX_CarRuleAdditionalInformation_access|");
        // This piece ends in dots with no name, and the next append supplies the name. Together
        // the two calls form the single entry ".....JiBX_CarRuleUnmarshallRateQualifierPref0"; a
        // separator placed between them would split it into two entries.
        buff.append(".....JiBX_CarRuleCarRule_access|.....JiBX_CarRuleFactory|.....");
        buff.append("JiBX_CarRuleUnmarshallRateQualifierPref0|.....JiBX_CustomerInfoCustomerInfo_access|");
        buff.append(".....JiBX_CustomerInfoFactory|.....JiBX_ErrorsFactory|.....");
        buff.append("JiBX_HotelRuleAddressFormatted_access|.....JiBX_HotelRuleCustLoyalty_access|");
        buff.append(".....JiBX_HotelRuleDirectBill_access|.....JiBX_HotelRuleFactory|");
        buff.append(".....JiBX_HotelRuleHotelRule_access|.....JiBX_HotelRuleLoyaltyRedemption_access|");
        buff.append(".....JiBX_HotelRulePaymentCardFormatted_access|.....JiBX_HotelRulePaymentForm_access|");
        buff.append(".....JiBX_HotelRulePricePreference_access|.....JiBX_HotelRuleReferenceNumber_access|");
        // The ProfileRulesRetrieveRQ and ProfileRulesRetrieveRS entries stay in the same
        // ruleservice package as those above, since each still opens with five dots.
        buff.append(".....JiBX_OTA_ProfileRulesRetrieveRQ_bindingSearchContext_access|");
        buff.append(".....JiBX_OTA_ProfileRulesRetrieveRS_bindingAdditionalInformation_access|");
        buff.append(".....JiBX_OTA_ProfileRulesRetrieveRS_bindingAddressFormatted_access|");
        buff.append(".....JiBX_OTA_ProfileRulesRetrieveRS_bindingCarRule_access|.....");
        buff.append("JiBX_OTA_ProfileRulesRetrieveRS_bindingCompanyAgencyName_access|");
        buff.append(".....JiBX_OTA_ProfileRulesRetrieveRS_bindingCustLoyalty_access|");
        buff.append(".....JiBX_OTA_ProfileRulesRetrieveRS_bindingCustomerInfo_access|");
        buff.append(".....JiBX_OTA_ProfileRulesRetrieveRS_bindingDirectBill_access|");
        buff.append(".....JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory|.....");
        buff.append("JiBX_OTA_ProfileRulesRetrieveRS_bindingHotelRule_access|");
        buff.append(".....JiBX_OTA_ProfileRulesRetrieveRS_bindingLoyaltyRedemption_access|");
        buff.append(".....JiBX_OTA_ProfileRulesRetrieveRS_bindingOrganization_access|");
        buff.append(".....JiBX_OTA_ProfileRulesRetrieveRS_bindingPaymentCardFormatted_access|");
        buff.append(".....JiBX_OTA_ProfileRulesRetrieveRS_bindingPaymentForm_access|");
        buff.append(".....JiBX_OTA_ProfileRulesRetrieveRS_bindingPricePreference_access|");
        buff.append(".....JiBX_OTA_ProfileRulesRetrieveRS_bindingReferenceNumber_access|");
        buff.append(".....JiBX_OTA_ProfileRulesRetrieveRS_bindingRuleManagement_access|");
        buff.append(".....JiBX_OTA_ProfileRulesRetrieveRS_bindingRulesRetrieveResponse_access|");
        buff.append(".....JiBX_OTA_ProfileRulesRetrieveRS_bindingRulesSet_access|");
        buff.append(".....JiBX_OTA_ProfileRulesRetrieveRS_bindingSearchContext_access|");
        buff.append(".....JiBX_OTA_ProfileRulesRetrieveRS_bindingUnmarshallOrganizationElement|");
        buff.append(".....JiBX_OTA_ProfileRulesRetrieveRS_bindingUnmarshallProfileIdentification|");
        buff.append(".....JiBX_OTA_ProfileRulesRetrieveRS_bindingUnmarshallRateQualifierPref0|");
        buff.append(".....JiBX_OTA_ProfileRulesRetrieveRS_bindingUnmarshallRule|");
        buff.append(".....JiBX_RuleManagementAdditionalInformation_access|.....JiBX_RuleManagementFactory|");
        buff.append(".....JiBX_RuleManagementRuleManagement_access|.....JiBX_RulesRetrieveRequestFactory|");
        buff.append(".....JiBX_RulesRetrieveRequestSearchContext_access|.....JiBX_VehicleTypePrefFactory|");
        buff.append(".....JiBX_WarningFactory|.....LoyaltyRedemption|.....Organization|");
        buff.append(".....PaymentCardFormatted|.....PaymentForm|.....PricePreference|");
        buff.append(".....Profile|.....PropertyLocationPreference|.....PropertyLocationPreferenceList|");
        buff.append(".....RailSeatPreference|.....ReferenceNumber|.....Rule|.....RuleList|");
        buff.append(".....RuleLocation|.....RuleManagement|.....RulesRetrieveRequest|");
        buff.append(".....RulesRetrieveResponse|.....RulesSet|.....SearchContext|");
        buff.append(".....SpecialEquipmentPref|.....SpecialEquipmentPrefList|.....TrainOperatorPreference|");
        buff.append(".....TravelSectorEnum|.....UniqueId|.....VehiculeTypePref|");
        // The three dots after "Warning|" keep only com.dalrotia.jcp. The entry that follows
        // therefore moves the list into
        // com.dalrotia.jcp.standard.business.ruleservice.command.binding.
        buff.append(".....VehiculeTypePrefList|.....Warning|...standard.business.ruleservice.command.binding.JiBX_CarRuleRateQualifierPref_access|");
        // Eight dots keep all eight segments of that command.binding package, so
        // JiBX_OTA_ProfileRulesRetrieveRQ_bindingFactory and each following eight-dot entry expand
        // inside it.
        buff.append("........JiBX_OTA_ProfileRulesRetrieveRQ_bindingFactory|........JiBX_OTA_ProfileRulesRetrieveRQ_bindingOfficeOwner_access|");
        buff.append("........JiBX_OTA_ProfileRulesRetrieveRQ_bindingOtaRulesRetrieveRequest_access|");
        buff.append("........JiBX_OTA_ProfileRulesRetrieveRQ_bindingProfileId_access|");
        buff.append("........JiBX_OTA_ProfileRulesRetrieveRQ_bindingRuleOwner_access|");
        buff.append("........JiBX_OTA_ProfileRulesRetrieveRS_bindingJibxRailRule_access|");
        buff.append("........JiBX_OTA_ProfileRulesRetrieveRS_bindingOfficeOwner_access|");
        buff.append("........JiBX_OTA_ProfileRulesRetrieveRS_bindingProfileId_access|");
        buff.append("........JiBX_OTA_ProfileRulesRetrieveRS_bindingRateQualifierPref_access|");
        buff.append("........JiBX_OTA_ProfileRulesRetrieveRS_bindingRuleOwner_access|");
        buff.append("........JiBX_RailRuleFactory|........JiBX_RailRuleJibxRailRule_access|");
        buff.append("........JiBX_RateQualifierPrefFactory|........JiBX_RateQualifierPrefRateQualifierPref_access|");
        buff.append("........JiBX_RulesRetrieveRequestOfficeOwner_access|........JiBX_RulesRetrieveRequestProfileId_access|");
        buff.append("........JiBX_RulesRetrieveRequestRuleOwner_access|........JiBX_UniqueIDFactory|");
        buff.append("........JiBX_UniqueIDOfficeOwner_access|........JiBX_UniqueIDProfileId_access|");
        buff.append("........JiBX_UniqueIDRuleOwner_access|........JibxRailRule|........OfficeOwner|");
        buff.append("........OtaRulesRetrieveRequest|........PayloadStdAttributes|");
        buff.append("........ProfileId|........RateQualifierPref|........RuleOwner|");
        // Two dots keep com.dalrotia, so CodeDescriptor lands in
        // com.dalrotia.ocg.objectmodel.common; ".....CodeDescriptorList" stays in that package.
        buff.append("..ocg.objectmodel.common.CodeDescriptor|.....CodeDescriptorList|");
        // ".....price.SimplePrice" keeps five segments and adds price. The next entry drops back
        // to five segments and adds traveller, giving
        // com.dalrotia.ocg.objectmodel.common.traveller for the PersonName accessor.
        buff.append(".....price.SimplePrice|.....traveller.JiBX_OTA_ProfileRulesRetrieveRS_bindingPersonName_access|");
        // Six dots keep the traveller package for PersonName. Three dots then keep
        // com.dalrotia.ocg and reach com.dalrotia.ocg.otamodel.air, the package declared at the
        // top of this class.
        buff.append("......PersonName|...otamodel.air.JiBX_OTA_AirBookRQ10a_bindingOTA_AirBookRQ_access|");
        buff.append(".....JiBX_OTA_AirBookRQ_bindingFactory|.....JiBX_OTA_AirBookRQ_bindingOTA_AirBookRQ_access|");
        buff.append(".....JiBX_OTA_AirBookRS10a_bindingFactory|.....JiBX_OTA_AirBookRS10a_bindingOTA_AirBookRS_access|");
        buff.append(".....JiBX_OTA_AirBookRS_bindingFactory|.....JiBX_OTA_AirBookRS_bindingOTA_AirBookRS_access|");
        buff.append(".....JiBX_OTA_AirLowFareSearchRQ10a_bindingOTA_AirLowFareSearchRQ_access|");
        buff.append(".....JiBX_OTA_AirLowFareSearchRQ_bindingOTA_AirLowFareSearchRQ_access|");
        buff.append(".....JiBX_OTA_AirLowFareSearchRS10a_bindingFactory|.....JiBX_OTA_AirLowFareSearchRS10a_bindingOTA_AirLowFareSearchRS_access|");
        buff.append(".....JiBX_OTA_AirLowFareSearchRS_bindingFactory|.....JiBX_OTA_AirLowFareSearchRS_bindingOTA_AirLowFareSearchRS_access|");
        buff.append(".....JiBX_OTA_AirPriceRQ10a_bindingOTA_AirPriceRQ_access|.....JiBX_OTA_AirPriceRS10a_bindingFactory|");
        buff.append(".....JiBX_OTA_AirPriceRS10a_bindingOTA_AirPriceRS_access|");
        buff.append(".....JiBX_OTA_CancelRQ10a_bindingFactory|");
        buff.append(".....JiBX_OTA_CancelRQ10a_bindingOTA_CancelRQ_access|");
        // Expands to com.dalrotia.ocg.otamodel.air.JiBX_OTA_CancelRS10a_bindingFactory, this class
        // itself. The entry after it is the OTA_CancelRS accessor that the constructor pairs with
        // position 53 of its tables.
        buff.append(".....JiBX_OTA_CancelRS10a_bindingFactory|");
        buff.append(".....JiBX_OTA_CancelRS10a_bindingOTA_CancelRS_access|");
        buff.append(".....OTA_AirBookRQ|");
        buff.append(".....OTA_AirBookRS|.....OTA_AirLowFareSearchRQ|.....OTA_AirLowFareSearchRS|");
        buff.append(".....OTA_AirPriceRQ|.....OTA_AirPriceRS|.....OTA_CancelRQ|.....OTA_CancelRS|");
        // Five dots plus "common." extend the air package to com.dalrotia.ocg.otamodel.air.common;
        // the six-dot entries after it stay inside that package.
        buff.append(".....OTA_RequestBase|.....OTA_ResponseBase|.....common.AgencyContact|");
        buff.append("......AirReservation|......JiBX_AirAdditionalInfoRQ10a_bindingPricedItinerary_access|");
        buff.append("......JiBX_AirAdditionalInfoRS10a_bindingPricedItinerary_access|");
        buff.append("......JiBX_AirRoutesRQ10a_bindingPricedItinerary_access|");
        buff.append("......JiBX_AirRoutesRS10a_bindingPricedItinerary_access|");
        buff.append("......JiBX_OTA_AirBookRQ10a_bindingPricedItinerary_access|");
        buff.append("......JiBX_OTA_AirBookRS10a_bindingPricedItinerary_access|");
        buff.append("......JiBX_OTA_AirLowFareSearchRQ10a_bindingPricedItinerary_access|");
        buff.append("......JiBX_OTA_AirLowFareSearchRS10a_bindingPricedItinerary_access|");
        buff.append("......JiBX_OTA_AirPriceRQ10a_bindingFactory|");
        buff.append("......JiBX_OTA_AirPriceRQ10a_bindingPricedItinerary_access|");
        buff.append("......JiBX_OTA_AirPriceRS10a_bindingPricedItinerary_access|");
        buff.append("......JiBX_OTA_CancelRQ10a_bindingPricedItinerary_access|");
        // The PricedItinerary accessor for this binding, the same class the constructor lists at
        // position 23 of its accessor tables.
        buff.append("......JiBX_OTA_CancelRS10a_bindingPricedItinerary_access|");
        buff.append("......JiBX_OTA_CommonPricedItinerary_access|");
        buff.append("......PricedItinerary|......ProviderPref|......TPA_Extension|");
        buff.append("......TPA_Extension_AirBookRQ|......TPA_Extension_AirBookRQ$Simulation|");
        buff.append("......TPA_Extension_AirPriceRQ|......TPA_Extension_PricedIntinerary|");
        // Adds flightinfo under six kept segments, giving
        // com.dalrotia.ocg.otamodel.air.common.flightinfo, where AirItinerary and its accessors
        // below belong.
        buff.append("......TicketingInfo|......flightinfo.AdditionalField|.......AirItinerary|");
        buff.append(".......FlightSegment|.......FlightSegment$BookingClassAvails|.......$TPA_Extensions|");
        buff.append(".......JiBX_AirAdditionalInfoRQ10a_bindingAirItinerary_access|");
        buff.append(".......JiBX_AirAdditionalInfoRS10a_bindingAirItinerary_access|");
        buff.append(".......JiBX_AirRoutesRQ10a_bindingAirItinerary_access|");
        buff.append(".......JiBX_AirRoutesRS10a_bindingAirItinerary_access|");
        buff.append(".......JiBX_OTA_AirBookRQ10a_bindingAirItinerary_access|");
        buff.append(".......JiBX_OTA_AirBookRQ_bindingAirItinerary_access|");
        buff.append(".......JiBX_OTA_AirBookRS10a_bindingAirItinerary_access|");
        buff.append(".......JiBX_OTA_AirBookRS_bindingAirItinerary_access|");
        buff.append(".......JiBX_OTA_AirLowFareSearchRQ10a_bindingAirItinerary_access|");
        buff.append(".......JiBX_OTA_AirLowFareSearchRS10a_bindingAirItinerary_access|");
        buff.append(".......JiBX_OTA_AirLowFareSearchRS_bindingAirItinerary_access|");
        buff.append(".......JiBX_OTA_AirPriceRQ10a_bindingAirItinerary_access|");
        buff.append(".......JiBX_OTA_AirPriceRS10a_bindingAirItinerary_access|");
        buff.append(".......JiBX_OTA_CancelRQ10a_bindingAirItinerary_access|");
        // The AirItinerary accessor of this binding; the constructor names the same class at
        // position 1 of its accessor tables.
        buff.append(".......JiBX_OTA_CancelRS10a_bindingAirItinerary_access|");
        buff.append(".......JiBX_OTA_CommonAirItinerary_access|");
        buff.append(".......JiBX_OTA_CommonAirItinerary_access1|");
        buff.append(".......JiBX_OTA_CommonAirItinerary_access2|.......OriginDestinationOption|");
        // Six dots drop flightinfo and add pricinginfo, the package holding AirFee, AirTax and the
        // fee and tax accessors of each binding.
        buff.append(".......SpecificFlightInfo|......pricinginfo.AirFee|");
        buff.append(".......AirItineraryPricingInfo|.......AirTax|.......BookingPriceInfo|");
        buff.append(".......Fare|.......FareInfo|.......FareInfo$Fare|.......$FareInfo2|");
        buff.append(".......$FareReference|.......$TPA_Extensions|.......JiBX_AirAdditionalInfoRQ10a_bindingAirFee_access|");
        buff.append(".......JiBX_AirAdditionalInfoRQ10a_bindingAirTax_access|");
        buff.append(".......JiBX_AirAdditionalInfoRS10a_bindingAirFee_access|");
        buff.append(".......JiBX_AirAdditionalInfoRS10a_bindingAirTax_access|");
        buff.append(".......JiBX_AirRoutesRQ10a_bindingAirFee_access|");
        buff.append(".......JiBX_AirRoutesRQ10a_bindingAirTax_access|");
        buff.append(".......JiBX_AirRoutesRS10a_bindingAirFee_access|");
        buff.append(".......JiBX_AirRoutesRS10a_bindingAirTax_access|");
        buff.append(".......JiBX_OTA_AirBookRQ10a_bindingAirFee_access|");
        buff.append(".......JiBX_OTA_AirBookRQ10a_bindingAirTax_access|");
        buff.append(".......JiBX_OTA_AirBookRQ_bindingAirFee_access|");
        buff.append(".......JiBX_OTA_AirBookRQ_bindingAirTax_access|");
        buff.append(".......JiBX_OTA_AirBookRS10a_bindingAirFee_access|");
        buff.append(".......JiBX_OTA_AirBookRS10a_bindingAirTax_access|");
        buff.append(".......JiBX_OTA_AirBookRS_bindingAirFee_access|");
        buff.append(".......JiBX_OTA_AirBookRS_bindingAirTax_access|");
        buff.append(".......JiBX_OTA_AirLowFareSearchRQ10a_bindingAirFee_access|");
        buff.append(".......JiBX_OTA_AirLowFareSearchRQ10a_bindingAirTax_access|");
        buff.append(".......JiBX_OTA_AirLowFareSearchRS10a_bindingAirFee_access|");
        buff.append(".......JiBX_OTA_AirLowFareSearchRS10a_bindingAirTax_access|");
        buff.append(".......JiBX_OTA_AirLowFareSearchRS_bindingAirFee_access|");
        buff.append(".......JiBX_OTA_AirLowFareSearchRS_bindingAirTax_access|");
        buff.append(".......JiBX_OTA_AirPriceRQ10a_bindingAirFee_access|");
        buff.append(".......JiBX_OTA_AirPriceRQ10a_bindingAirTax_access|");
        buff.append(".......JiBX_OTA_AirPriceRS10a_bindingAirFee_access|");
        buff.append(".......JiBX_OTA_AirPriceRS10a_bindingAirTax_access|");
        buff.append(".......JiBX_OTA_CancelRQ10a_bindingAirFee_access|");
        buff.append(".......JiBX_OTA_CancelRQ10a_bindingAirTax_access|");
        // This and the next entry are the fee and tax accessors the constructor names for AirFee
        // and AirTax at positions 4 and 3.
        buff.append(".......JiBX_OTA_CancelRS10a_bindingAirFee_access|");
        buff.append(".......JiBX_OTA_CancelRS10a_bindingAirTax_access|");
        buff.append(".......JiBX_OTA_CommonAirFee_access|.......JiBX_OTA_CommonAirFee_access1|");
        buff.append(".......JiBX_OTA_CommonAirFee_access2|.......JiBX_OTA_CommonAirTax_access|");
        buff.append(".......JiBX_OTA_CommonAirTax_access1|.......JiBX_OTA_CommonAirTax_access2|");
        // Switches to com.dalrotia.ocg.otamodel.air.common.travelerinfo for the traveller types
        // and their accessors.
        buff.append(".......PTC_FareBreakdown|......travelerinfo.AirPreferences|");
        buff.append(".......AirTraveler|.......AirTravelerAvail|.......FlightTypePref|");
        buff.append(".......JiBX_AirAdditionalInfoRQ10a_bindingPassengerTypeQuantity_access|");
        buff.append(".......JiBX_AirAdditionalInfoRS10a_bindingPassengerTypeQuantity_access|");
        buff.append(".......JiBX_AirRoutesRQ10a_bindingPassengerTypeQuantity_access|");
        buff.append(".......JiBX_AirRoutesRS10a_bindingPassengerTypeQuantity_access|");
        buff.append(".......JiBX_OTA_AirBookRQ10a_bindingPassengerTypeQuantity_access|");
        buff.append(".......JiBX_OTA_AirBookRQ10a_bindingTravelerInfo_access|");
        buff.append(".......JiBX_OTA_AirBookRQ_bindingPassengerTypeQuantity_access|");
        buff.append(".......JiBX_OTA_AirBookRQ_bindingTravelerInfo_access|");
        buff.append(".......JiBX_OTA_AirBookRS10a_bindingPassengerTypeQuantity_access|");
        buff.append(".......JiBX_OTA_AirBookRS_bindingPassengerTypeQuantity_access|");
        buff.append(".......JiBX_OTA_AirBookRS_bindingTravelerInfo_access|");
        buff.append(".......JiBX_OTA_AirLowFareSearchRQ10a_bindingPassengerTypeQuantity_access|");
        buff.append(".......JiBX_OTA_AirLowFareSearchRS10a_bindingPassengerTypeQuantity_access|");
        buff.append(".......JiBX_OTA_AirLowFareSearchRS_bindingPassengerTypeQuantity_access|");
        buff.append(".......JiBX_OTA_AirLowFareSearchRS_bindingTravelerInfo_access|");
        buff.append(".......JiBX_OTA_AirPriceRQ10a_bindingPassengerTypeQuantity_access|");
        buff.append(".......JiBX_OTA_AirPriceRS10a_bindingPassengerTypeQuantity_access|");
        buff.append(".......JiBX_OTA_CancelRQ10a_bindingPassengerTypeQuantity_access|");
        // The PassengerTypeQuantity accessor that the constructor pairs with position 12 of its
        // tables.
        buff.append(".......JiBX_OTA_CancelRS10a_bindingPassengerTypeQuantity_access|");
        buff.append(".......JiBX_OTA_CommonPassengerTypeQuantity_access|");
        buff.append(".......JiBX_OTA_CommonPassengerTypeQuantity_access1|");
        buff.append(".......JiBX_OTA_CommonPassengerTypeQuantity_access2|");
        buff.append(".......JiBX_OTA_CommonTravelerInfo_access|.......JiBX_OTA_CommonTravelerInfo_access1|");
        buff.append(".......NegotiatedFareCode|.......OtherServiceInfo|");
        buff.append(".......PassengerTypeQuantity|.......PriceRequestInformation|");
        buff.append(".......SeatRequest|.......SpecialReqDetails|");
        buff.append(".......SpecialServiceRequest|.......TravelPreferences|");
        buff.append(".......TravelerInfo|.......TravelerInfoSummary|");
        // Five dots keep com.dalrotia.ocg.otamodel.air and add lc2a; the six-dot entries after it
        // stay in com.dalrotia.ocg.otamodel.air.lc2a.
        buff.append(".....lc2a.AirAdditionalInfoRQ|......AirAdditionalInfoRS|");
        buff.append("......AirRoutesRQ|......AirRoutesRS|......Apis|");
        buff.append("......ApisAddress|......ApisDocument|......ApisDocument$Info|");
        buff.append("......Association|......JiBX_AirAdditionalInfoRQ10a_bindingAirAdditionalInfoRQ_access|");
        buff.append("......JiBX_AirAdditionalInfoRQ10a_bindingFactory|");
        buff.append("......JiBX_AirAdditionalInfoRS10a_bindingAirAdditionalInfoRS_access|");
        buff.append("......JiBX_AirAdditionalInfoRS10a_bindingFactory|");
        buff.append("......JiBX_AirRoutesRQ10a_bindingAirRoutesRQ_access|");
        buff.append("......JiBX_AirRoutesRQ10a_bindingFactory|");
        buff.append("......JiBX_AirRoutesRS10a_bindingAirRoutesRS_access|");
        buff.append("......JiBX_AirRoutesRS10a_bindingFactory|");
        buff.append("......JiBX_OTA_CommonFactory|......Mop|");
        buff.append("......Mop$Card|......OriginDestinationOption|......Selection|");
        buff.append("......Service|......ServiceEligibilty|......ServiceRange|");
        // Four dots keep com.dalrotia.ocg.otamodel, so BooleanWrapper lands in
        // com.dalrotia.ocg.otamodel.common. That is the package of the Error class and the Error
        // accessors that follow.
        buff.append("......ServiceValue|....common.BooleanWrapper|.....Error|");
        buff.append(".....FormattedTextType|.....FormattedTextType$Paragraph|");
        buff.append(".....$SubSection|.....FreeText|.....JiBX_AirAdditionalInfoRQ10a_bindingError_access|");
        buff.append(".....JiBX_AirAdditionalInfoRS10a_bindingError_access|");
        buff.append(".....JiBX_AirRoutesRQ10a_bindingError_access|");
        buff.append(".....JiBX_AirRoutesRS10a_bindingError_access|");
        buff.append(".....JiBX_OTA_AirBookRQ10a_bindingError_access|");
        buff.append(".....JiBX_OTA_AirBookRQ_bindingError_access|");
        buff.append(".....JiBX_OTA_AirBookRS10a_bindingError_access|");
        buff.append(".....JiBX_OTA_AirBookRS_bindingError_access|");
        buff.append(".....JiBX_OTA_AirLowFareSearchRQ10a_bindingError_access|");
        buff.append(".....JiBX_OTA_AirLowFareSearchRS10a_bindingError_access|");
        buff.append(".....JiBX_OTA_AirLowFareSearchRS_bindingError_access|");
        buff.append(".....JiBX_OTA_AirPriceRQ10a_bindingError_access|");
        buff.append(".....JiBX_OTA_AirPriceRS10a_bindingError_access|");
        buff.append(".....JiBX_OTA_CancelRQ10a_bindingError_access|");
        // The Error accessor that the constructor pairs with
        // com.dalrotia.ocg.otamodel.common.Error at position 15.
        buff.append(".....JiBX_OTA_CancelRS10a_bindingError_access|");
        buff.append(".....JiBX_OTA_CommonError_access|.....JiBX_OTA_CommonError_access1|");
        buff.append(".....JiBX_OTA_CommonError_access2|");
        buff.append(".....JiBX_OTA_ErrorRS_bindingError_access|");
        buff.append(".....JiBX_OTA_ErrorRS_bindingError_access1|");
        buff.append(".....JiBX_OTA_ErrorRS_bindingError_access2|");
        buff.append(".....JiBX_OTA_ErrorRS_bindingFactory|");
        buff.append(".....PayloadAttributes|.....TimeInstant|");
        // ".....company.Company" opens a subpackage of com.dalrotia.ocg.otamodel.common. The
        // contact, location, payment, person, pointofsale and transport entries below each open
        // one the same way, with six-dot entries staying inside.
        buff.append(".....UniqueId|.....company.Company|......CompanyPreferences|");
        buff.append("......OperatingAirline|.....contact.Address|......JiBX_OTA_AirBookRQ10a_bindingFactory|");
        buff.append("......JiBX_OTA_CommonFactory|......Phone|.....location.Airport|");
        buff.append("......JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory|");
        buff.append("......JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter|");
        // Another split entry: these six dots and the "Location" that opens the next append form
        // one entry, expanding to com.dalrotia.ocg.otamodel.common.location.Location.
        buff.append("......JiBX_OTA_AirLowFareSearchRQ_bindingFactory|......");
        buff.append("Location|.....payment.BankAccount|......CurrencyAmount|");
        buff.append("......Fulfillment|......JiBX_AirAdditionalInfoRQ10a_bindingBankAccount_access|");
        buff.append("......JiBX_AirAdditionalInfoRQ10a_bindingPaymentCard_access|");
        buff.append("......JiBX_AirAdditionalInfoRS10a_bindingBankAccount_access|");
        buff.append("......JiBX_AirAdditionalInfoRS10a_bindingPaymentCard_access|");
        buff.append("......JiBX_AirRoutesRQ10a_bindingBankAccount_access|");
        buff.append("......JiBX_AirRoutesRQ10a_bindingPaymentCard_access|");
        buff.append("......JiBX_AirRoutesRS10a_bindingBankAccount_access|");
        buff.append("......JiBX_AirRoutesRS10a_bindingPaymentCard_access|");
        buff.append("......JiBX_OTA_AirBookRQ10a_bindingBankAccount_access|");
        buff.append("......JiBX_OTA_AirBookRQ10a_bindingFulfillment_access|");
        buff.append("......JiBX_OTA_AirBookRQ10a_bindingPaymentCard_access|");
        buff.append("......JiBX_OTA_AirBookRQ_bindingBankAccount_access|");
        buff.append("......JiBX_OTA_AirBookRQ_bindingFulfillment_access|");
        buff.append("......JiBX_OTA_AirBookRQ_bindingPaymentCard_access|");
        buff.append("......JiBX_OTA_AirBookRS10a_bindingBankAccount_access|");
        buff.append("......JiBX_OTA_AirBookRS10a_bindingPaymentCard_access|");
        buff.append("......JiBX_OTA_AirBookRS_bindingBankAccount_access|");
        buff.append("......JiBX_OTA_AirBookRS_bindingFulfillment_access|");
        buff.append("......JiBX_OTA_AirBookRS_bindingPaymentCard_access|");
        buff.append("......JiBX_OTA_AirLowFareSearchRQ10a_bindingBankAccount_access|");
        buff.append("......JiBX_OTA_AirLowFareSearchRQ10a_bindingPaymentCard_access|");
        buff.append("......JiBX_OTA_AirLowFareSearchRS10a_bindingBankAccount_access|");
        buff.append("......JiBX_OTA_AirLowFareSearchRS10a_bindingPaymentCard_access|");
        buff.append("......JiBX_OTA_AirLowFareSearchRS_bindingBankAccount_access|");
        buff.append("......JiBX_OTA_AirLowFareSearchRS_bindingFulfillment_access|");
        buff.append("......JiBX_OTA_AirLowFareSearchRS_bindingPaymentCard_access|");
        buff.append("......JiBX_OTA_AirPriceRQ10a_bindingBankAccount_access|");
        buff.append("......JiBX_OTA_AirPriceRQ10a_bindingPaymentCard_access|");
        buff.append("......JiBX_OTA_AirPriceRS10a_bindingBankAccount_access|");
        buff.append("......JiBX_OTA_AirPriceRS10a_bindingPaymentCard_access|");
        buff.append("......JiBX_OTA_CancelRQ10a_bindingBankAccount_access|");
        buff.append("......JiBX_OTA_CancelRQ10a_bindingPaymentCard_access|");
        // The bank account and payment card accessors that the constructor names at positions 6
        // and 5.
        buff.append("......JiBX_OTA_CancelRS10a_bindingBankAccount_access|");
        buff.append("......JiBX_OTA_CancelRS10a_bindingPaymentCard_access|");
        buff.append("......JiBX_OTA_CommonBankAccount_access|");
        buff.append("......JiBX_OTA_CommonBankAccount_access1|");
        buff.append("......JiBX_OTA_CommonBankAccount_access2|");
        buff.append("......JiBX_OTA_CommonFulfillment_access|");
        buff.append("......JiBX_OTA_CommonFulfillment_access1|");
        buff.append("......JiBX_OTA_CommonPaymentCard_access|");
        buff.append("......JiBX_OTA_CommonPaymentCard_access1|");
        buff.append("......JiBX_OTA_CommonPaymentCard_access2|");
        buff.append("......PaymentCard|");
        buff.append("......PaymentDetail|.....person.Document|");
        buff.append("......PersonName|.....pointofsale.POS|......Source|");
        // The last entry has no trailing separator, so the string does not end in an empty entry;
        // a name appended after it needs a "|" first.
        buff.append(".....transport.Equipment|......OriginDestinationInformation");
        // Builds a new String from the buffer on each call; since only the constructor calls this
        // method, that happens once per factory.
        return buff.toString();
    }
}
