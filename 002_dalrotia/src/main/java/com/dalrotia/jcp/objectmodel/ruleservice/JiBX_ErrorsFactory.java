package com.dalrotia.jcp.objectmodel.ruleservice;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_ErrorsFactory extends BindingFactoryBase
	implements IBindingFactory {
//
// Constructor.  This calls the inherited constructor with binding parameters.
//
private JiBX_ErrorsFactory() {
	super(
		/* name value */
		"Errors",
		/* bind index */
		0,
		/* package index */
		0,
		/* class name list */
		getClassList(),
		/* mapping name map */
		"com.dalrotia.ocg.otamodel.air.common.flightinfo.AirItinerary|......pricinginfo.AirItineraryPricingInfo|.......AirTax|.......AirFee|....common.payment.PaymentCard|......BankAccount|fare|personname|currencyamount|airport|company|com.dalrotia.ocg.otamodel.air.common.travelerinfo.PassengerTypeQuantity|freetext|uniqueid|com.dalrotia.ocg.otamodel.common.Error|address|com.dalrotia.ocg.otamodel.common.pointofsale.POS|....air.common.travelerinfo.TravelerInfoSummary|negotiatedfarecode|com.dalrotia.ocg.otamodel.air.common.TPA_Extension|OTA_RequestBase|OTA_ResponseBase|com.dalrotia.ocg.otamodel.air.common.PricedItinerary|....common.UniqueId|.....FormattedTextType|....air.lc2a.Service|.....OTA_AirLowFareSearchRQ|TimeInstant|Location|com.dalrotia.jcp.objectmodel.ruleservice.CustomerInfo|.....Warning|.....UniqueId|...standard.business.ruleservice.command.binding.RuleOwner|........OfficeOwner|........ProfileId|...objectmodel.ruleservice.AdditionalInformation|.....VehiculeTypePref|...standard.business.ruleservice.command.binding.RateQualifierPref|...objectmodel.ruleservice.CarRule|priceinfo|com.dalrotia.ocg.otamodel.common.payment.Fulfillment|....air.common.travelerinfo.TravelerInfo|.....OTA_AirBookRQ|.....common.TPA_Extension_AirBookRQ|phone|com.dalrotia.ocg.otamodel.air.OTA_AirPriceRQ|.....common.TPA_Extension_AirPriceRQ|.....lc2a.AirAdditionalInfoRQ|.....OTA_AirBookRS|.....lc2a.AirRoutesRQ|..jcp.standard.business.ruleservice.command.binding.JibxRailRule|..ocg.otamodel.air.OTA_AirPriceRS|.....OTA_CancelRS|..jcp.objectmodel.ruleservice.Error|.....RulesRetrieveRequest|.....SearchContext|.....RuleLocation|.....HotelRule|.....PricePreference|.....CustLoyalty|.....PaymentForm|.....PaymentCardFormatted|.....DirectBill|.....AddressFormatted|.....LoyaltyRedemption|.....ReferenceNumber|..ocg.otamodel.air.OTA_AirLowFareSearchRS|..jcp.standard.business.ruleservice.command.binding.OtaRulesRetrieveRequest|..ocg.otamodel.air.lc2a.AirAdditionalInfoRS|......AirRoutesRS|..jcp.objectmodel.ruleservice.RuleManagement|.....RulesRetrieveResponse|.....RulesSet|.....Profile|..ocg.objectmodel.common.traveller.PersonName|..jcp.objectmodel.ruleservice.CompanyAgencyName|.....Organization|.....CompanyAgency|.....Rule|..ocg.otamodel.air.OTA_CancelRQ",
		/* access to namespace uris by prefix index */
		"|||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||",
		/* access to namespace uris by number */
		"|||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||",
		/* namespace uri strings */
		new java.lang.String[] { "", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance" },
		/* namespace prefix strings */
		new java.lang.String[] { "", "xml", "xsi" },
		/* class namespace index map */
		"|||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||",
		/* has direct map flags */
		"\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001",
		/* interface name strings */
		null,
		/* constructor name map */
		"com.dalrotia.jcp.objectmodel.ruleservice.Error|.....|.....Error.JiBX_Errors_newinstance_2_0||||||......JiBX_Errors_test_2_0|......JiBX_Errors_unmarshal_2_0|......JiBX_Errors_marshal_2_0",
		/* load index list string */
		"\u0001",
		/* dependent index map */
		"",
		/* dependent packages list */
		"",
		"",
		/* dependency package list */
		new String[] {
		} );
}
//
// Returns version of the binding compiler used to compile this binding set.
//
public int getCompilerVersion() {
	return 196608;
}
//
// Returns distribution name of the binding compiler used to compile this binding set.
//
public String getCompilerDistribution() {
	return "jibx_1_2_2";
}
//
// Gets binding index for a specified class name.
// @param type class name
// @return class binding index (always <code>-1</code> here)
//
public int getTypeIndex(String type) {
	return -1;
}
//
// Gets shared instance of binding factory.
// @return factory
//
public static IBindingFactory getInstance() {
	if (m_inst == null) {
		m_inst = new JiBX_ErrorsFactory();
	}
	return m_inst;
}
private static IBindingFactory m_inst;
//
// Gets mapping class name list for this factory.
// @return list of names in format expected by constructor
//
private static String getClassList() {
	String list = "com.dalrotia.jcp.objectmodel.ruleservice.AdditionalInformation|.....AddressFormatted|.....CarRule|.....CarVendor|" +
		".....CarVendorList|.....CompanyAgency|.....CompanyAgencyName|.....CustLoyalty|.....CustomerInfo|.....DateRange|.....DirectBill|" +
		".....Error|.....HotelPreference|.....HotelPreferenceList|.....HotelRule|.....JiBX_AdditionalInformationAdditionalInformation_access|" +
		".....JiBX_AdditionalInformationFactory|.....JiBX_CarRuleAdditionalInformation_access|.....JiBX_CarRuleCarRule_access|" +
		".....JiBX_CarRuleFactory|.....JiBX_CarRuleUnmarshallRateQualifierPref0|.....JiBX_CustomerInfoCustomerInfo_access|" +
		".....JiBX_CustomerInfoFactory|.....JiBX_ErrorsFactory|.....JiBX_HotelRuleAddressFormatted_access|.....JiBX_HotelRuleCustLoyalty_access|" +
		".....JiBX_HotelRuleDirectBill_access|.....JiBX_HotelRuleFactory|.....JiBX_HotelRuleHotelRule_access|" +
		".....JiBX_HotelRuleLoyaltyRedemption_access|.....JiBX_HotelRulePaymentCardFormatted_access|" +
		".....JiBX_HotelRulePaymentForm_access|.....JiBX_HotelRulePricePreference_access|.....JiBX_HotelRuleReferenceNumber_access|" +
		".....JiBX_OTA_ProfileRulesRetrieveRQ_bindingSearchContext_access|" +
		".....JiBX_OTA_ProfileRulesRetrieveRS_bindingAdditionalInformation_access|" +
		".....JiBX_OTA_ProfileRulesRetrieveRS_bindingAddressFormatted_access|.....JiBX_OTA_ProfileRulesRetrieveRS_bindingCarRule_access|" +
		".....JiBX_OTA_ProfileRulesRetrieveRS_bindingCompanyAgencyName_access|.....JiBX_OTA_ProfileRulesRetrieveRS_bindingCustLoyalty_access|" +
		".....JiBX_OTA_ProfileRulesRetrieveRS_bindingCustomerInfo_access|.....JiBX_OTA_ProfileRulesRetrieveRS_bindingDirectBill_access|" +
		".....JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory|.....JiBX_OTA_ProfileRulesRetrieveRS_bindingHotelRule_access|" +
		".....JiBX_OTA_ProfileRulesRetrieveRS_bindingLoyaltyRedemption_access|.....JiBX_OTA_ProfileRulesRetrieveRS_bindingOrganization_access|" +
		".....JiBX_OTA_ProfileRulesRetrieveRS_bindingPaymentCardFormatted_access|" +
		".....JiBX_OTA_ProfileRulesRetrieveRS_bindingPaymentForm_access|.....JiBX_OTA_ProfileRulesRetrieveRS_bindingPricePreference_access|" +
		".....JiBX_OTA_ProfileRulesRetrieveRS_bindingReferenceNumber_access|" +
		".....JiBX_OTA_ProfileRulesRetrieveRS_bindingRuleManagement_access|" +
		".....JiBX_OTA_ProfileRulesRetrieveRS_bindingRulesRetrieveResponse_access|" +
		".....JiBX_OTA_ProfileRulesRetrieveRS_bindingRulesSet_access|" +
		".....JiBX_OTA_ProfileRulesRetrieveRS_bindingSearchContext_access|" +
		".....JiBX_OTA_ProfileRulesRetrieveRS_bindingUnmarshallOrganizationElement|" +
		".....JiBX_OTA_ProfileRulesRetrieveRS_bindingUnmarshallProfileIdentification|" +
		".....JiBX_OTA_ProfileRulesRetrieveRS_bindingUnmarshallRateQualifierPref0|" +
		".....JiBX_OTA_ProfileRulesRetrieveRS_bindingUnmarshallRule|.....JiBX_RuleManagementAdditionalInformation_access|" +
		".....JiBX_RuleManagementFactory|.....JiBX_RuleManagementRuleManagement_access|.....JiBX_RulesRetrieveRequestFactory|" +
		".....JiBX_RulesRetrieveRequestSearchContext_access|.....JiBX_VehicleTypePrefFactory|.....JiBX_WarningFactory|.....LoyaltyRedemption|" +
		".....Organization|.....PaymentCardFormatted|.....PaymentForm|.....PricePreference|.....Profile|.....PropertyLocationPreference|" +
		".....PropertyLocationPreferenceList|.....RailSeatPreference|.....ReferenceNumber|.....Rule|.....RuleList|.....RuleLocation|" +
		".....RuleManagement|.....RulesRetrieveRequest|.....RulesRetrieveResponse|.....RulesSet|.....SearchContext|...." +
		".SpecialEquipmentPref|.....SpecialEquipmentPrefList|.....TrainOperatorPreference|.....TravelSectorEnum|.....UniqueId|" +
		".....VehiculeTypePref|.....VehiculeTypePrefList|.....Warning|...standard.business.ruleservice.command.binding.JiBX_CarRuleRateQualifierPref_access|" +
		"........JiBX_OTA_ProfileRulesRetrieveRQ_bindingFactory|........JiBX_OTA_ProfileRulesRetrieveRQ_bindingOfficeOwner_access|" +
		"........JiBX_OTA_ProfileRulesRetrieveRQ_bindingOtaRulesRetrieveRequest_access|" +
		"........JiBX_OTA_ProfileRulesRetrieveRQ_bindingProfileId_access|........JiBX_OTA_ProfileRulesRetrieveRQ_bindingRuleOwner_access|" +
		"........JiBX_OTA_ProfileRulesRetrieveRS_bindingJibxRailRule_access|........JiBX_OTA_ProfileRulesRetrieveRS_bindingOfficeOwner_access|" +
		"........JiBX_OTA_ProfileRulesRetrieveRS_bindingProfileId_access|........JiBX_OTA_ProfileRulesRetrieveRS_bindingRateQualifierPref_access|" +
		"........JiBX_OTA_ProfileRulesRetrieveRS_bindingRuleOwner_access|........JiBX_RailRuleFactory|........JiBX_RailRuleJibxRailRule_access|" +
		"........JiBX_RateQualifierPrefFactory|........JiBX_RateQualifierPrefRateQualifierPref_access|" +
		"........JiBX_RulesRetrieveRequestOfficeOwner_access|........JiBX_RulesRetrieveRequestProfileId_access|" +
		"........JiBX_RulesRetrieveRequestRuleOwner_access|........JiBX_UniqueIDFactory|........JiBX_UniqueIDOfficeOwner_access|" +
		"........JiBX_UniqueIDProfileId_access|........JiBX_UniqueIDRuleOwner_access|........JibxRailRule|........OfficeOwner|" +
		"........OtaRulesRetrieveRequest|........PayloadStdAttributes|........ProfileId|........RateQualifierPref|........RuleOwner|" +
		"..ocg.objectmodel.common.CodeDescriptor|.....CodeDescriptorList|.....price.SimplePrice|.....traveller.JiBX_OTA_ProfileRulesRetrieveRS_bindingPersonName_access|" +
		"......PersonName|...otamodel.air.JiBX_OTA_AirBookRQ10a_bindingOTA_AirBookRQ_access|.....JiBX_OTA_AirBookRQ_bindingFactory|" +
		".....JiBX_OTA_AirBookRQ_bindingOTA_AirBookRQ_access|.....JiBX_OTA_AirBookRS10a_bindingFactory|" +
		".....JiBX_OTA_AirBookRS10a_bindingOTA_AirBookRS_access|.....JiBX_OTA_AirBookRS_bindingFactory|" +
		".....JiBX_OTA_AirBookRS_bindingOTA_AirBookRS_access|.....JiBX_OTA_AirLowFareSearchRQ10a_bindingOTA_AirLowFareSearchRQ_access|" +
		".....JiBX_OTA_AirLowFareSearchRQ_bindingOTA_AirLowFareSearchRQ_access|.....JiBX_OTA_AirLowFareSearchRS10a_bindingFactory|" +
		".....JiBX_OTA_AirLowFareSearchRS10a_bindingOTA_AirLowFareSearchRS_access|.....JiBX_OTA_AirLowFareSearchRS_bindingFactory|" +
		".....JiBX_OTA_AirLowFareSearchRS_bindingOTA_AirLowFareSearchRS_access|.....JiBX_OTA_AirPriceRQ10a_bindingOTA_AirPriceRQ_access|" +
		".....JiBX_OTA_AirPriceRS10a_bindingFactory|.....JiBX_OTA_AirPriceRS10a_bindingOTA_AirPriceRS_access|" +
		".....JiBX_OTA_CancelRQ10a_bindingFactory|.....JiBX_OTA_CancelRQ10a_bindingOTA_CancelRQ_access|" +
		".....JiBX_OTA_CancelRS10a_bindingFactory|.....JiBX_OTA_CancelRS10a_bindingOTA_CancelRS_access|" +
		".....OTA_AirBookRQ|.....OTA_AirBookRS|.....OTA_AirLowFareSearchRQ|.....OTA_AirLowFareSearchRS|" +
		".....OTA_AirPriceRQ|.....OTA_AirPriceRS|.....OTA_CancelRQ|.....OTA_CancelRS|.....OTA_RequestBase|" +
		".....OTA_ResponseBase|.....common.AgencyContact|......AirReservation|" +
		"......JiBX_AirAdditionalInfoRQ10a_bindingPricedItinerary_access|......JiBX_AirAdditionalInfoRS10a_bindingPricedItinerary_access|" +
		"......JiBX_AirRoutesRQ10a_bindingPricedItinerary_access|......JiBX_AirRoutesRS10a_bindingPricedItinerary_access|" +
		"......JiBX_OTA_AirBookRQ10a_bindingPricedItinerary_access|......JiBX_OTA_AirBookRS10a_bindingPricedItinerary_access|" +
		"......JiBX_OTA_AirLowFareSearchRQ10a_bindingPricedItinerary_access|......JiBX_OTA_AirLowFareSearchRS10a_bindingPricedItinerary_access|" +
		"......JiBX_OTA_AirPriceRQ10a_bindingFactory|......JiBX_OTA_AirPriceRQ10a_bindingPricedItinerary_access|" +
		"......JiBX_OTA_AirPriceRS10a_bindingPricedItinerary_access|......JiBX_OTA_CancelRQ10a_bindingPricedItinerary_access|" +
		"......JiBX_OTA_CancelRS10a_bindingPricedItinerary_access|......JiBX_OTA_CommonPricedItinerary_access|......PricedItinerary|" +
		"......ProviderPref|......TPA_Extension|......TPA_Extension_AirBookRQ|......TPA_Extension_AirBookRQ$Simulation|" +
		"......TPA_Extension_AirPriceRQ|......TPA_Extension_PricedIntinerary|......TicketingInfo|......flightinfo.AdditionalField|" +
		".......AirItinerary|.......FlightSegment|.......FlightSegment$BookingClassAvails|.......$TPA_Extensions|" +
		".......JiBX_AirAdditionalInfoRQ10a_bindingAirItinerary_access|.......JiBX_AirAdditionalInfoRS10a_bindingAirItinerary_access|" +
		".......JiBX_AirRoutesRQ10a_bindingAirItinerary_access|.......JiBX_AirRoutesRS10a_bindingAirItinerary_access|" +
		".......JiBX_OTA_AirBookRQ10a_bindingAirItinerary_access|.......JiBX_OTA_AirBookRQ_bindingAirItinerary_access|" +
		".......JiBX_OTA_AirBookRS10a_bindingAirItinerary_access|.......JiBX_OTA_AirBookRS_bindingAirItinerary_access|" +
		".......JiBX_OTA_AirLowFareSearchRQ10a_bindingAirItinerary_access|.......JiBX_OTA_AirLowFareSearchRS10a_bindingAirItinerary_access|" +
		".......JiBX_OTA_AirLowFareSearchRS_bindingAirItinerary_access|.......JiBX_OTA_AirPriceRQ10a_bindingAirItinerary_access|" +
		".......JiBX_OTA_AirPriceRS10a_bindingAirItinerary_access|.......JiBX_OTA_CancelRQ10a_bindingAirItinerary_access|" +
		".......JiBX_OTA_CancelRS10a_bindingAirItinerary_access|.......JiBX_OTA_CommonAirItinerary_access|" +
		".......JiBX_OTA_CommonAirItinerary_access1|.......JiBX_OTA_CommonAirItinerary_access2|.......OriginDestinationOption|" +
		".......SpecificFlightInfo|......pricinginfo.AirFee|.......AirItineraryPricingInfo|.......AirTax|.......BookingPriceInfo|" +
		".......Fare|.......FareInfo|.......FareInfo$Fare|.......$FareInfo2|.......$FareReference|.......$TPA_Extensions|" +
		".......JiBX_AirAdditionalInfoRQ10a_bindingAirFee_access|.......JiBX_AirAdditionalInfoRQ10a_bindingAirTax_access|" +
		".......JiBX_AirAdditionalInfoRS10a_bindingAirFee_access|.......JiBX_AirAdditionalInfoRS10a_bindingAirTax_access|" +
		".......JiBX_AirRoutesRQ10a_bindingAirFee_access|.......JiBX_AirRoutesRQ10a_bindingAirTax_access|" +
		".......JiBX_AirRoutesRS10a_bindingAirFee_access|.......JiBX_AirRoutesRS10a_bindingAirTax_access|" +
		".......JiBX_OTA_AirBookRQ10a_bindingAirFee_access|.......JiBX_OTA_AirBookRQ10a_bindingAirTax_access|" +
		".......JiBX_OTA_AirBookRQ_bindingAirFee_access|.......JiBX_OTA_AirBookRQ_bindingAirTax_access|" +
		".......JiBX_OTA_AirBookRS10a_bindingAirFee_access|.......JiBX_OTA_AirBookRS10a_bindingAirTax_access|" +
		".......JiBX_OTA_AirBookRS_bindingAirFee_access|.......JiBX_OTA_AirBookRS_bindingAirTax_access|" +
		".......JiBX_OTA_AirLowFareSearchRQ10a_bindingAirFee_access|.......JiBX_OTA_AirLowFareSearchRQ10a_bindingAirTax_access|" +
		".......JiBX_OTA_AirLowFareSearchRS10a_bindingAirFee_access|.......JiBX_OTA_AirLowFareSearchRS10a_bindingAirTax_access|" +
		".......JiBX_OTA_AirLowFareSearchRS_bindingAirFee_access|.......JiBX_OTA_AirLowFareSearchRS_bindingAirTax_access|" +
		".......JiBX_OTA_AirPriceRQ10a_bindingAirFee_access|.......JiBX_OTA_AirPriceRQ10a_bindingAirTax_access|" +
		".......JiBX_OTA_AirPriceRS10a_bindingAirFee_access|.......JiBX_OTA_AirPriceRS10a_bindingAirTax_access|" +
		".......JiBX_OTA_CancelRQ10a_bindingAirFee_access|.......JiBX_OTA_CancelRQ10a_bindingAirTax_access|" +
		".......JiBX_OTA_CancelRS10a_bindingAirFee_access|.......JiBX_OTA_CancelRS10a_bindingAirTax_access|" +
		".......JiBX_OTA_CommonAirFee_access|.......JiBX_OTA_CommonAirFee_access1|.......JiBX_OTA_CommonAirFee_access2|" +
		".......JiBX_OTA_CommonAirTax_access|.......JiBX_OTA_CommonAirTax_access1|.......JiBX_OTA_CommonAirTax_access2|" +
		".......PTC_FareBreakdown|......travelerinfo.AirPreferences|.......AirTraveler|.......AirTravelerAvail|" +
		".......FlightTypePref|.......JiBX_AirAdditionalInfoRQ10a_bindingPassengerTypeQuantity_access|" +
		".......JiBX_AirAdditionalInfoRS10a_bindingPassengerTypeQuantity_access|.......JiBX_AirRoutesRQ10a_bindingPassengerTypeQuantity_access|" +
		".......JiBX_AirRoutesRS10a_bindingPassengerTypeQuantity_access|.......JiBX_OTA_AirBookRQ10a_bindingPassengerTypeQuantity_access|" +
		".......JiBX_OTA_AirBookRQ10a_bindingTravelerInfo_access|.......JiBX_OTA_AirBookRQ_bindingPassengerTypeQuantity_access|" +
		".......JiBX_OTA_AirBookRQ_bindingTravelerInfo_access|.......JiBX_OTA_AirBookRS10a_bindingPassengerTypeQuantity_access|" +
		".......JiBX_OTA_AirBookRS_bindingPassengerTypeQuantity_access|.......JiBX_OTA_AirBookRS_bindingTravelerInfo_access|" +
		".......JiBX_OTA_AirLowFareSearchRQ10a_bindingPassengerTypeQuantity_access|" +
		".......JiBX_OTA_AirLowFareSearchRS10a_bindingPassengerTypeQuantity_access|" +
		".......JiBX_OTA_AirLowFareSearchRS_bindingPassengerTypeQuantity_access|" +
		".......JiBX_OTA_AirLowFareSearchRS_bindingTravelerInfo_access|.......JiBX_OTA_AirPriceRQ10a_bindingPassengerTypeQuantity_access|" +
		".......JiBX_OTA_AirPriceRS10a_bindingPassengerTypeQuantity_access|.......JiBX_OTA_CancelRQ10a_bindingPassengerTypeQuantity_access|" +
		".......JiBX_OTA_CancelRS10a_bindingPassengerTypeQuantity_access|.......JiBX_OTA_CommonPassengerTypeQuantity_access|" +
		".......JiBX_OTA_CommonPassengerTypeQuantity_access1|.......JiBX_OTA_CommonPassengerTypeQuantity_access2|" +
		".......JiBX_OTA_CommonTravelerInfo_access|.......JiBX_OTA_CommonTravelerInfo_access1|.......NegotiatedFareCode|" +
		".......OtherServiceInfo|.......PassengerTypeQuantity|.......PriceRequestInformation|.......SeatRequest|" +
		".......SpecialReqDetails|.......SpecialServiceRequest|.......TravelPreferences|.......TravelerInfo|" +
		".......TravelerInfoSummary|.....lc2a.AirAdditionalInfoRQ|......AirAdditionalInfoRS|......AirRoutesRQ|" +
		"......AirRoutesRS|......Apis|......ApisAddress|......ApisDocument|......ApisDocument$Info|......Association|" +
		"......JiBX_AirAdditionalInfoRQ10a_bindingAirAdditionalInfoRQ_access|......JiBX_AirAdditionalInfoRQ10a_bindingFactory|" +
		"......JiBX_AirAdditionalInfoRS10a_bindingAirAdditionalInfoRS_access|......JiBX_AirAdditionalInfoRS10a_bindingFactory|" +
		"......JiBX_AirRoutesRQ10a_bindingAirRoutesRQ_access|......JiBX_AirRoutesRQ10a_bindingFactory|" +
		"......JiBX_AirRoutesRS10a_bindingAirRoutesRS_access|......JiBX_AirRoutesRS10a_bindingFactory|" +
		"......JiBX_OTA_CommonFactory|......Mop|......Mop$Card|......OriginDestinationOption|......Selection|" +
		"......Service|......ServiceEligibilty|......ServiceRange|......ServiceValue|....common.BooleanWrapper|" +
		".....Error|.....FormattedTextType|.....FormattedTextType$Paragraph|.....$SubSection|.....FreeText|" +
		".....JiBX_AirAdditionalInfoRQ10a_bindingError_access|.....JiBX_AirAdditionalInfoRS10a_bindingError_access|" +
		".....JiBX_AirRoutesRQ10a_bindingError_access|.....JiBX_AirRoutesRS10a_bindingError_access|" +
		".....JiBX_OTA_AirBookRQ10a_bindingError_access|.....JiBX_OTA_AirBookRQ_bindingError_access|" +
		".....JiBX_OTA_AirBookRS10a_bindingError_access|.....JiBX_OTA_AirBookRS_bindingError_access|" +
		".....JiBX_OTA_AirLowFareSearchRQ10a_bindingError_access|.....JiBX_OTA_AirLowFareSearchRS10a_bindingError_access|" +
		".....JiBX_OTA_AirLowFareSearchRS_bindingError_access|.....JiBX_OTA_AirPriceRQ10a_bindingError_access|" +
		".....JiBX_OTA_AirPriceRS10a_bindingError_access|.....JiBX_OTA_CancelRQ10a_bindingError_access|" +
		".....JiBX_OTA_CancelRS10a_bindingError_access|.....JiBX_OTA_CommonError_access|.....JiBX_OTA_CommonError_access1|" +
		".....JiBX_OTA_CommonError_access2|.....JiBX_OTA_ErrorRS_bindingError_access|" +
		".....JiBX_OTA_ErrorRS_bindingError_access1|.....JiBX_OTA_ErrorRS_bindingError_access2|" +
		".....JiBX_OTA_ErrorRS_bindingFactory|.....PayloadAttributes|.....TimeInstant|.....UniqueId|.....company.Company|" +
		"......CompanyPreferences|......OperatingAirline|.....contact.Address|......JiBX_OTA_AirBookRQ10a_bindingFactory|" +
		"......JiBX_OTA_CommonFactory|......Phone|.....location.Airport|......JiBX_OTA_AirLowFareSearchRQ10a_bindingFactory|" +
		"......JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter|......JiBX_OTA_AirLowFareSearchRQ_bindingFactory|" +
		"......Location|.....payment.BankAccount|......CurrencyAmount|......Fulfillment|" +
		"......JiBX_AirAdditionalInfoRQ10a_bindingBankAccount_access|......JiBX_AirAdditionalInfoRQ10a_bindingPaymentCard_access|" +
		"......JiBX_AirAdditionalInfoRS10a_bindingBankAccount_access|......JiBX_AirAdditionalInfoRS10a_bindingPaymentCard_access|" +
		"......JiBX_AirRoutesRQ10a_bindingBankAccount_access|......JiBX_AirRoutesRQ10a_bindingPaymentCard_access|" +
		"......JiBX_AirRoutesRS10a_bindingBankAccount_access|......JiBX_AirRoutesRS10a_bindingPaymentCard_access|" +
		"......JiBX_OTA_AirBookRQ10a_bindingBankAccount_access|......JiBX_OTA_AirBookRQ10a_bindingFulfillment_access|" +
		"......JiBX_OTA_AirBookRQ10a_bindingPaymentCard_access|......JiBX_OTA_AirBookRQ_bindingBankAccount_access|" +
		"......JiBX_OTA_AirBookRQ_bindingFulfillment_access|......JiBX_OTA_AirBookRQ_bindingPaymentCard_access|" +
		"......JiBX_OTA_AirBookRS10a_bindingBankAccount_access|......JiBX_OTA_AirBookRS10a_bindingPaymentCard_access|" +
		"......JiBX_OTA_AirBookRS_bindingBankAccount_access|......JiBX_OTA_AirBookRS_bindingFulfillment_access|" +
		"......JiBX_OTA_AirBookRS_bindingPaymentCard_access|......JiBX_OTA_AirLowFareSearchRQ10a_bindingBankAccount_access|" +
		"......JiBX_OTA_AirLowFareSearchRQ10a_bindingPaymentCard_access|......JiBX_OTA_AirLowFareSearchRS10a_bindingBankAccount_access|" +
		"......JiBX_OTA_AirLowFareSearchRS10a_bindingPaymentCard_access|......JiBX_OTA_AirLowFareSearchRS_bindingBankAccount_access|" +
		"......JiBX_OTA_AirLowFareSearchRS_bindingFulfillment_access|......JiBX_OTA_AirLowFareSearchRS_bindingPaymentCard_access|" +
		"......JiBX_OTA_AirPriceRQ10a_bindingBankAccount_access|......JiBX_OTA_AirPriceRQ10a_bindingPaymentCard_access|" +
		"......JiBX_OTA_AirPriceRS10a_bindingBankAccount_access|......JiBX_OTA_AirPriceRS10a_bindingPaymentCard_access|" +
		"......JiBX_OTA_CancelRQ10a_bindingBankAccount_access|......JiBX_OTA_CancelRQ10a_bindingPaymentCard_access|" +
		"......JiBX_OTA_CancelRS10a_bindingBankAccount_access|......JiBX_OTA_CancelRS10a_bindingPaymentCard_access|" +
		"......JiBX_OTA_CommonBankAccount_access|......JiBX_OTA_CommonBankAccount_access1|......JiBX_OTA_CommonBankAccount_access2|" +
		"......JiBX_OTA_CommonFulfillment_access|......JiBX_OTA_CommonFulfillment_access1|......JiBX_OTA_CommonPaymentCard_access|" +
		"......JiBX_OTA_CommonPaymentCard_access1|......JiBX_OTA_CommonPaymentCard_access2|......PaymentCard|" +
		"......PaymentDetail|.....person.Document|......PersonName|.....pointofsale.POS|......Source|" +
		".....transport.Equipment|......OriginDestinationInformation";
	return list;
}
}
