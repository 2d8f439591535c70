/*
 * Builds one fixed, fully linked availability response for a round trip between Nice and San
 * Francisco, with two outbound itineraries, three inbound ones and a priced combination for each
 * pair. getEntityMock first fills a Dictionary with locations, cabins, equipment, suppliers,
 * journeys, prices, product classes and segments. It then builds the two-request search input and
 * assembles availability elements, pricing solutions and tickets into two fare-driven proposals
 * under one panel tab. Each small factory method creates one model object and hands its arguments
 * to that object's setters. Many objects are shared rather than rebuilt, so one edit can show up
 * in several places, and initKeys must run last because it reads fields that getEntityMock sets.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank;

import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.objectmodel.air.AirElementAvailabilityContext;
import com.dalrotia.ocg.objectmodel.air.AirFareGroupSection;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.ClassOfService;
import com.dalrotia.ocg.objectmodel.air.RbdSpecialStatus;
import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.common.journey.LookupStrategyEnum;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClassQualifierEnum;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTime;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeBiasEnum;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.ResultProductClass;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.SegmentTypeEnum;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfoMetadataHolder;
import com.dalrotia.ocg.objectmodel.common.journey.Time;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegmentMetadataHolder;
import com.dalrotia.ocg.objectmodel.common.journey.TripDuration;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.MODTicketless;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.SegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.pricing.AdditionalPricingInfo;
import com.dalrotia.ocg.objectmodel.common.pricing.AdditionalPricingInfoTypeEnum;
import com.dalrotia.ocg.objectmodel.common.rules.RulesInfo;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SingleProposalRankingInfo;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchSingleProposal;
import com.dalrotia.ocg.objectmodel.common.ticket.FareDivision;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.PricingInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.time.AirOperationalConditions;
import com.dalrotia.ocg.objectmodel.common.time.Duration;
import com.dalrotia.ocg.objectmodel.common.traveller.ContactPoint;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonIdentity;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonName;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonalPreferences;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.common.traveller.TravellerMetadataHolder;
import com.dalrotia.ocg.objectmodel.middleware.BackendItemContextualData;
import com.dalrotia.ocg.objectmodel.middleware.BackendTransactionContextualData;
import com.dalrotia.ocg.objectmodel.middleware.FareGroup;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContextStatusEnum;
import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.SubsystemBranching;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystem;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.DistanceUnitEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ElementAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareApplicationTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingKey;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.AbstractPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.CombiningPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.FareAvailabilityStatus;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PanelTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.PricedElement;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingContext;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.Decoration;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGroup;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationTypeEnum;
import com.dalrotia.ocg.objectmodel.train.TrainFareGroupSection;
import com.dalrotia.ocg.objectmodel.travelshopper.Dictionary;
import com.dalrotia.ocg.objectmodel.travelshopper.DictionaryElement;
import com.dalrotia.ocg.objectmodel.travelshopper.framework.openconnector.DisplayCustomization;
import com.dalrotia.ocg.objectmodel.travelshopper.process.ProcessInformation;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.webfare.WebFareGroupSection;

import java.util.Date;

/**
 * Mock up availability output data.
 */
public class AvailabilityOutputSVMock {

	/**
	 * Panel that receives the single DayProposal tab; it stays null until getEntityMock runs, and
	 * the same panel becomes the output's only proposal grouping.
	 */
	public Panel m_Panel;

	/**
	 * Combined pricings, one per outbound/inbound pair; each holds the outbound PricingSolution
	 * followed by the inbound one. The same PricingSolution objects recur across these fields: ps1
	 * opens the first three and ps5 opens the last three.
	 */
	public CombiningPricingSolution m_combiningBA6392BA6190_BA5792BA192BA2624;
	public CombiningPricingSolution m_CombiningBA6392BA6190_BA468DL412;
	public CombiningPricingSolution m_combiningBA6392BA6190_BA468DL8703;
	public CombiningPricingSolution m_combiningIB8753IB7442IB4671_BA5792BA192BA2624;
	public CombiningPricingSolution m_combiningIB8753IB7442IB4671_BA468DL412;
	public CombiningPricingSolution m_combiningIB8753IB7442IB4671_BA468DL8703;

	/**
	 * Availability elements, each placed as the same instance in a ProposedElementGroup, in a
	 * PricedElement and later in the single proposals built by initKeys, so a change to one
	 * element shows in all three places.
	 */
	public AvailabilityElementInfo m_elementBA6392BA6190;
	public AvailabilityElementInfo m_elementBA5792BA192BA2624;
	public AvailabilityElementInfo m_elementBA468DL412;
	public AvailabilityElementInfo m_elementBA468DL8703;
	public AvailabilityElementInfo m_elementIB8753IB7442IB4671;

	/**
	 * Single proposals pairing one outbound and one inbound element with their combined pricing;
	 * they are set only by initKeys at the end of getEntityMock and stay null before that.
	 */
	public SmartSearchSingleProposal m_reco_BA6392BA6190_BA5792BA192BA2624;
	public SmartSearchSingleProposal m_reco_BA6392BA6190_BA468DL412;
	public SmartSearchSingleProposal m_reco_BA6392BA6190_BA468DL8703;
	public SmartSearchSingleProposal m_reco_IB8753IB7442IB4671_BA5792BA192BA2624;
	public SmartSearchSingleProposal m_reco_IB8753IB7442IB4671_BA468DL412;
	public SmartSearchSingleProposal m_reco_IB8753IB7442IB4671_BA468DL8703;

	/**
	 * Root of the tree returned by getEntityMock, and the two-request search input that is stored
	 * in it.
	 */
	public AvailabilityOutput m_availabilityOutput;
	public AvailabilityInput m_SearchData;

	/**
	 * Builds the mock availability output: two fare-driven proposals, each combining an
	 * outbound element (6392-6190 or 8753-7442-4671) with the inbound elements
	 * 5792-192-2624, 468-412 and 468-8703.
	 */
	public AvailabilityOutput getEntityMock ( ){

		// -------------------------------------------------------------------
		// Dictionary
		// -------------------------------------------------------------------
		Dictionary dico = new Dictionary();

		// Locations
		DictionaryElement dicoElement = dictionaryElementFactory(0);
		// The nce descriptor fills both the city and the location slot of the Nice entries, while
		// the London and New York entries take a separate airport descriptor for the location
		// slot.
		CodeDescriptor nce = codeDescriptorFactory("NCE","Nice");
		CodeDescriptor france = codeDescriptorFactory("FR","France");
		// Location type "A" marks airport entries and "C" (below) marks city entries; both
		// descriptors have a null name.
		CodeDescriptor airportType = codeDescriptorFactory("A", null);
		// Nice gets a state descriptor whose code and name are both null, whereas London, Madrid
		// and Gatwick get a null state, so code reading the state meets both shapes.
		CodeDescriptor noState = codeDescriptorFactory(null,null);
		Location nceLoc = locationFactory(nce,"IATA",france,nce,airportType,noState);
		dicoElement.addEntry(nceLoc);

		CodeDescriptor sfo = codeDescriptorFactory("SFO","San Francisco");
		CodeDescriptor usa = codeDescriptorFactory("US","USA");
		CodeDescriptor cityType = codeDescriptorFactory("C", null);
		CodeDescriptor california = codeDescriptorFactory("CA","California");
		Location sfoCityLoc = locationFactory(sfo,"IATA",usa,sfo,cityType,california);
		dicoElement.addEntry(sfoCityLoc);

		// Same codes as nceLoc but of city type; the inbound request ends at this city entry,
		// while the outbound request starts from the airport entry nceLoc.
		Location nceCityLoc = locationFactory(nce,"IATA",france,nce,cityType,noState);
		dicoElement.addEntry(nceCityLoc);

		CodeDescriptor lon = codeDescriptorFactory("LON","London");
		CodeDescriptor unitedKingdom = codeDescriptorFactory("GB","United Kingdom");
		CodeDescriptor lhr = codeDescriptorFactory("LHR","Heathrow");
		// London keeps city lon with location lhr; lgw below reuses the same lon city descriptor
		// with Gatwick as location, so two airport entries point to one city object.
		Location lonLoc = locationFactory(lon,"IATA",unitedKingdom,lhr,airportType,null);
		dicoElement.addEntry(lonLoc);

		Location sfoLoc = locationFactory(sfo,"IATA",usa,sfo,airportType,california);
		dicoElement.addEntry(sfoLoc);

		CodeDescriptor madrid = codeDescriptorFactory("MAD","Madrid");
		CodeDescriptor spain = codeDescriptorFactory("ES","Spain");
		Location mad = locationFactory(madrid,"IATA",spain,madrid,airportType,null);
		dicoElement.addEntry(mad);

		CodeDescriptor dallas = codeDescriptorFactory("DFW","Dallas");
		CodeDescriptor texas = codeDescriptorFactory("TX","Texas");
		Location dfw = locationFactory(dallas,"IATA",usa,dallas,airportType,texas);
		dicoElement.addEntry(dfw);

		CodeDescriptor gatwick = codeDescriptorFactory("LGW","Gatwick");
		Location lgw = locationFactory(lon,"IATA",unitedKingdom,gatwick,airportType,null);
		dicoElement.addEntry(lgw);

		CodeDescriptor newYork = codeDescriptorFactory("NYC","New York");
		CodeDescriptor jfk = codeDescriptorFactory("JFK","John F Kennedy");
		CodeDescriptor newYorkState = codeDescriptorFactory("NY","New York");
		// New York uses jfk as its location and a state descriptor whose code differs from the
		// city code; it is the connection point of both elt5 and elt6.
		Location nyc = locationFactory(newYork,"IATA",usa,jfk,airportType,newYorkState);
		dicoElement.addEntry(nyc);

		// Each category goes under its own key, and dicoElement is then pointed at a fresh
		// DictionaryElement; adding entries without that reassignment would put them into the
		// category already stored.
		dico.putElement("DICO1_Locations", dicoElement);

		// Cabins
		dicoElement = dictionaryElementFactory(0);
		// These cabin descriptors become the cabin of the product classes below: E for prod1,
		// prod3 and prod5, R for prod2 and prod6, N for prod4 and B for prod7.
		CodeDescriptor E = codeDescriptorFactory("E", "Economy");
		dicoElement.addEntry(E);
		CodeDescriptor R = codeDescriptorFactory("R", "Economy Restricted");
		dicoElement.addEntry(R);
		CodeDescriptor N = codeDescriptorFactory("N", "Premium economy");
		dicoElement.addEntry(N);
		CodeDescriptor B = codeDescriptorFactory("B", "Business");
		dicoElement.addEntry(B);
		dico.putElement("DICO2_Cabins", dicoElement);

		// Equipments
		dicoElement = dictionaryElementFactory(0);
		CodeDescriptor equipment319 = codeDescriptorFactory("319","Airbus Industrie A319");
		dicoElement.addEntry(equipment319);
		CodeDescriptor equipment744 = codeDescriptorFactory("744","Boeing 747-400");
		dicoElement.addEntry(equipment744);
		// CRK is the only equipment with a null name, and only segment5 uses it.
		CodeDescriptor equipmentCRK = codeDescriptorFactory("CRK",null);
		dicoElement.addEntry(equipmentCRK);
		CodeDescriptor equipment738 = codeDescriptorFactory("738","Boeing 737-800");
		dicoElement.addEntry(equipment738);
		CodeDescriptor equipment734 = codeDescriptorFactory("734","Boeing 737-400");
		dicoElement.addEntry(equipment734);
		CodeDescriptor equipment752 = codeDescriptorFactory("752","Boeing 757-200");
		dicoElement.addEntry(equipment752);
		CodeDescriptor equipment764 = codeDescriptorFactory("764","Boeing 767-400");
		dicoElement.addEntry(equipment764);
		dico.putElement("DICO3_Equipments", dicoElement);

		// Traveller Types
		dicoElement = dictionaryElementFactory(0);
		// ADT is the only traveller type; it is the primary traveller's type and both the
		// requested and the priced type on every ticket.
		CodeDescriptor ADT = codeDescriptorFactory("ADT", "Adult");
		dicoElement.addEntry(ADT);
		dico.putElement("DICO4_TravellerTypes", dicoElement);

		// Rate Types
		dicoElement = dictionaryElementFactory(0);
		// RP is the fare type set on every AirFareSegmentPricingInfo below.
		CodeDescriptor RP = codeDescriptorFactory("RP", "Public");
		dicoElement.addEntry(RP);
		dico.putElement("DICO5_RateTypes", dicoElement);

		// Suppliers
		dicoElement = dictionaryElementFactory(0);
		// Supplier descriptors fill the marketing and operating supplier of segments and the
		// majority supplier of availability elements; several segments get a null operating
		// supplier.
		CodeDescriptor AA = codeDescriptorFactory("AA","American Airlines");
		dicoElement.addEntry(AA);
		CodeDescriptor BA = codeDescriptorFactory("BA","British Airways");
		dicoElement.addEntry(BA);
		CodeDescriptor IB = codeDescriptorFactory("IB","Iberia");
		dicoElement.addEntry(IB);
		CodeDescriptor YW = codeDescriptorFactory("YW","Air Nostrum");
		dicoElement.addEntry(YW);
		CodeDescriptor DL = codeDescriptorFactory("DL","Delta Air Lines");
		dicoElement.addEntry(DL);
		CodeDescriptor AF = codeDescriptorFactory("AF","Air France");
		dicoElement.addEntry(AF);
		dico.putElement("DICO6_Suppliers", dicoElement);

		// Currencies
		dicoElement = dictionaryElementFactory(0);
		// EUR is the currency of every PriceAmount and also the global currency of the output.
		CodeDescriptor EUR = codeDescriptorFactory("EUR","Euro");
		dicoElement.addEntry(EUR);
		dico.putElement("DICO7_Currencies", dicoElement);

		// Journeys
		dicoElement = dictionaryElementFactory(0);
		// The element duration is stored exactly as given; nothing here derives it from the
		// segment dates.
		Element elt1 = elementFactory(840);
		// Terminal locations are shared objects: from1 is the origin of segments 1, 3 and 5 and
		// the destination of segment10, and to1 serves every arrival at and departure from
		// Heathrow terminal 5.
		TerminalLocation from1 = terminalLocationFactory(null, nceLoc, "1");
		TerminalLocation to1 = terminalLocationFactory(null, lonLoc, "5");
		// The factory takes endDate before startDate, so the later time comes first: 1396962000000
		// minus 1396957800000 is 4,200,000 ms, a 70-minute segment. The duration fields stay null,
		// so that span exists only in the two dates.
		TransportationSegment segment1 = transportationSegmentFactory(false,null,true,
				equipment319,AA,BA,"6392",null,null,from1,to1,
				new Date(1396962000000L),new Date(1396957800000L),SegmentTypeEnum.AIR);
		elt1.addSegment(segment1);
		TerminalLocation to2 = terminalLocationFactory(null, sfoLoc, "I");
		// Segment2 departs from the same to1 object that segment1 arrives at, and it starts
		// 3,900,000 ms (65 minutes) after segment1 ends.
		TransportationSegment segment2 = transportationSegmentFactory(false,null,true,
				equipment744,AA,BA,"6190",null,null,to1,to2,
				new Date(1396975800000L),new Date(1396965900000L),SegmentTypeEnum.AIR);
		elt1.addSegment(segment2);
		dicoElement.addEntry(elt1);

		// elt2 repeats elt1's route and times under other numbers, with no operating supplier; it
		// is stored only in the dictionaries, and no availability element points to it.
		Element elt2 = elementFactory(840);
		TransportationSegment segment3 = transportationSegmentFactory(false,null,true,
				equipment319,BA,null,"343",null,null,from1,to1,
				new Date(1396962000000L),new Date(1396957800000L),SegmentTypeEnum.AIR);
		elt2.addSegment(segment3);
		TransportationSegment segment4 = transportationSegmentFactory(false,null,true,
				equipment744,BA,null,"287",null,null,to1,to2,
				new Date(1396975800000L),new Date(1396965900000L),SegmentTypeEnum.AIR);
		elt2.addSegment(segment4);
		dicoElement.addEntry(elt2);

		// elt3 runs Nice to Madrid to Heathrow to San Francisco in three segments; the Madrid
		// arrival at terminal "4" and the departure from "4S" are two separate TerminalLocation
		// objects.
		Element elt3 = elementFactory(1125);
		TerminalLocation to3 = terminalLocationFactory(null, mad, "4");
		TransportationSegment segment5 = transportationSegmentFactory(false,null,true,
				equipmentCRK,IB,YW,"8753",null,null,from1,to3,
				new Date(1396947600000L),new Date(1396940700000L),SegmentTypeEnum.AIR);
		elt3.addSegment(segment5);
		TerminalLocation from4 = terminalLocationFactory(null, mad, "4S");
		// Segment6 lasts 5,100,000 ms (85 minutes) and starts 6,600,000 ms (110 minutes) after
		// segment5 ends.
		TransportationSegment segment6 = transportationSegmentFactory(false,null,true,
				equipment319,IB,BA,"7442",null,null,from4,to1,
				new Date(1396959300000L),new Date(1396954200000L),SegmentTypeEnum.AIR);
		elt3.addSegment(segment6);
		TransportationSegment segment7 = transportationSegmentFactory(false,null,true,
				equipment744,IB,BA,"4671",null,null,to1,to2,
				new Date(1396975800000L),new Date(1396965900000L),SegmentTypeEnum.AIR);
		elt3.addSegment(segment7);
		dicoElement.addEntry(elt3);

		// elt4 is the first inbound option: San Francisco to Dallas, Dallas to Heathrow, then
		// Gatwick to Nice, so the London airport changes between segment9 and segment10.
		Element elt4 = elementFactory(1180);
		TerminalLocation from5 = terminalLocationFactory(null, sfoLoc, "2");
		// The Dallas arrival has a null terminal, while the Dallas departure below has terminal
		// "D".
		TerminalLocation to5 = terminalLocationFactory(null, dfw, null);
		TransportationSegment segment8 = transportationSegmentFactory(false,null,true,
				equipment738,BA,AA,"5792",null,null,from5,to5,
				new Date(1397667300000L),new Date(1397647500000L),SegmentTypeEnum.AIR);
		elt4.addSegment(segment8);
		TerminalLocation from6 = terminalLocationFactory(null, dfw, "D");
		TransportationSegment segment9 = transportationSegmentFactory(false,null,true,
				equipment744,BA,null,"192",null,null,from6,to1,
				new Date(1397727300000L),new Date(1397673900000L),SegmentTypeEnum.AIR);
		elt4.addSegment(segment9);
		TerminalLocation from7 = terminalLocationFactory(null, lgw, "N");
		// Segment10 ends at from1, the very object where the outbound trip starts, so the round
		// trip returns to Nice terminal 1.
		TransportationSegment segment10 = transportationSegmentFactory(false,null,true,
				equipment734,BA,null,"2624",null,null,from7,from1,
				new Date(1397750700000L),new Date(1397739900000L),SegmentTypeEnum.AIR);
		elt4.addSegment(segment10);
		dicoElement.addEntry(elt4);

		// elt5 and elt6 share segment11 and differ only in their second leg from New York to Nice.
		Element elt5 = elementFactory(895);
		TerminalLocation from8 = terminalLocationFactory(null,sfoLoc, "1");
		TerminalLocation to8 = terminalLocationFactory(null, nyc, "4");
		TransportationSegment segment11 = transportationSegmentFactory(false,null,true,
				equipment752,DL,null,"468",null,null,from8,to8,
				new Date(1397678280000L),new Date(1397647800000L),SegmentTypeEnum.AIR);
		elt5.addSegment(segment11);
		// from9 is used only as a destination: Nice terminal 2 for segments 12 and 13.
		TerminalLocation from9 = terminalLocationFactory(null, nceLoc, "2");
		TransportationSegment segment12 = transportationSegmentFactory(false,null,true,
				equipment764,DL,null,"412",null,null,to8,from9,
				new Date(1397733900000L),new Date(1397682600000L),SegmentTypeEnum.AIR);
		elt5.addSegment(segment12);
		dicoElement.addEntry(elt5);

		// elt6 adds the same segment11 object that elt5 already holds, so the two elements share
		// that leg.
		Element elt6 = elementFactory(895);
		elt6.addSegment(segment11);
		// Segment13 copies segment12's route, equipment and times; only the suppliers and the
		// number differ.
		TransportationSegment segment13 = transportationSegmentFactory(false,null,true,
				equipment764,AF,DL,"8703",null,null,to8,from9,
				new Date(1397733900000L),new Date(1397682600000L),SegmentTypeEnum.AIR);
		elt6.addSegment(segment13);
		dicoElement.addEntry(elt6);

		dico.putElement("JourneyElements",dicoElement);

		// Prices
		dicoElement = dictionaryElementFactory(0);
		// Each Price wraps a PriceAmount that keeps the base amount and the total taxes apart, and
		// nothing here adds them together; price1 and price2 share the base 1522 but have
		// different taxes.
		PriceAmount amt1 = priceAmountFactory(1522f,EUR,229.47f);
		Price price1 = priceFactory(amt1);
		dicoElement.addEntry(price1);

		PriceAmount amt2 = priceAmountFactory(1522f,EUR,243.34f);
		Price price2 = priceFactory(amt2);
		dicoElement.addEntry(price2);

		PriceAmount amt3 = priceAmountFactory(1355f,EUR,225.48f);
		Price price3 = priceFactory(amt3);
		dicoElement.addEntry(price3);

		// price4 is the price of both ps3 and ps4, so the two inbound options through New York are
		// priced alike.
		PriceAmount amt4 = priceAmountFactory(1976f,EUR,210.99f);
		Price price4 = priceFactory(amt4);
		dicoElement.addEntry(price4);
		dico.putElement("Prices",dicoElement);

		// Product Classes
		dicoElement = dictionaryElementFactory(0);
		// Each product class pairs a cabin descriptor with one ClassOfService built from a posting
		// level and an RBD code; the codes Y, W, B and X reappear in the availability contexts
		// below.
		AirProductClass prod1 = airProductClassFactory(E,null);
		ClassOfService cls1 = classOfServiceFactory((byte)7,"Y",null);
		prod1.addClassOfService(cls1);
		dicoElement.addEntry(prod1);

		AirProductClass prod2 = airProductClassFactory(R,null);
		ClassOfService cls2 = classOfServiceFactory((byte)7,"W",null);
		prod2.addClassOfService(cls2);
		dicoElement.addEntry(prod2);

		AirProductClass prod3 = airProductClassFactory(E,null);
		ClassOfService cls3 = classOfServiceFactory((byte)9,"Y",null);
		prod3.addClassOfService(cls3);
		dicoElement.addEntry(prod3);

		AirProductClass prod4 = airProductClassFactory(N,null);
		ClassOfService cls4 = classOfServiceFactory((byte)9,"W",null);
		prod4.addClassOfService(cls4);
		dicoElement.addEntry(prod4);

		// prod5 reuses cls4 from prod4, so one ClassOfService object belongs to both an N product
		// class and an E product class.
		AirProductClass prod5 = airProductClassFactory(E,null);
		prod5.addClassOfService(cls4);
		dicoElement.addEntry(prod5);

		AirProductClass prod6 = airProductClassFactory(R,null);
		ClassOfService cls6 = classOfServiceFactory((byte)9,"B",null);
		prod6.addClassOfService(cls6);
		dicoElement.addEntry(prod6);

		AirProductClass prod7 = airProductClassFactory(B,null);
		ClassOfService cls7 = classOfServiceFactory((byte)7,"X",null);
		prod7.addClassOfService(cls7);
		dicoElement.addEntry(prod7);
		dico.putElement("ProductClasses",dicoElement);

		// Segments
		dicoElement = dictionaryElementFactory(0);
		// All thirteen segments are listed once, including segment3 and segment4, which only elt2
		// uses, and segment11, which two elements share.
		dicoElement.addEntry(segment1);
		dicoElement.addEntry(segment2);
		dicoElement.addEntry(segment3);
		dicoElement.addEntry(segment4);
		dicoElement.addEntry(segment5);
		dicoElement.addEntry(segment6);
		dicoElement.addEntry(segment7);
		dicoElement.addEntry(segment8);
		dicoElement.addEntry(segment9);
		dicoElement.addEntry(segment10);
		dicoElement.addEntry(segment11);
		dicoElement.addEntry(segment12);
		dicoElement.addEntry(segment13);
		dico.putElement("Segments",dicoElement);

		// -------------------------------------------------------------------
		// SearchData
		// -------------------------------------------------------------------

		// Finalize the preferences with 2 requests
		CoreAvailabilityInput common = coreAvailabilityInputFactory(null, 0, null, TripTypeEnum.ROUND_TRIP);
		// Outbound date with a zero range on both sides; the time info below asks for 08:00 with a
		// time window of 4 and no bias.
		RequestedDateInfo d1 = requestedDateInfoFactory(new Date(1396944000000L),null, (byte)0, (byte)0);
		Time time = timeFactory((byte)8,(byte)0);
		RequestedTimeInfo t1 = requestedTimeInfoFactory(time, (byte)4,null);
		RequestedDate date1 = requestedDateFactory(d1,t1);

		// Each RequestedLocation holds dictionary Location objects: the outbound request starts at
		// the Nice airport entry and ends at the San Francisco city entry.
		RequestedLocation loc1 = requestedLocationFactory(null, null, null);
		loc1.addLocation(nceLoc);
		RequestedLocation loc2 = requestedLocationFactory(null, null, null);
		loc2.addLocation(sfoCityLoc);

		// E1 is the outbound leg; E2 below starts from the same loc2 object and returns to the
		// Nice city entry, so the round trip is two requested elements on one
		// CoreAvailabilityInput.
		RequestedTransportationElement E1 = requestedTransportationElementFactory(date1, loc1 , null, true, loc2);
		common.addElement(E1);

		// The return date is 691,200,000 ms, exactly 8 days, after the outbound date, and it
		// reuses the same time info t1.
		RequestedDateInfo d2 = requestedDateInfoFactory(new Date(1397635200000L),null, (byte)0, (byte)0);
		RequestedDate date2 = requestedDateFactory(d2,t1);

		RequestedLocation loc3 = requestedLocationFactory(null, null, null);
		loc3.addLocation(nceCityLoc);

		RequestedTransportationElement E2 = requestedTransportationElementFactory(date2, loc2 , null, true, loc3);
		common.addElement(E2);

		// Only the first and last names are set; the identity carries no age, birth date or
		// gender.
		PersonName name1 = personNameFactory("Traveller", "Traveller", null, null);
		PersonIdentity pi2 = personIdentityFactory(null, null, null, name1);

		// The single primary traveller, with id 0 and type ADT, is one object added to the input
		// and to every ticket.
		Traveller primary = travellerFactory(null, pi2, true, null, null, null, 0, ADT);
		common.addTraveller(primary);

		// Extended
		m_SearchData = availabilityInputFactory(common, null);

		// The first ProductPreference covers only the outbound element E1; its availability
		// preference requests the economy cabin, unrestricted, and its pricing option asks for
		// public rates under fare group "Group1".
		ProductPreference prodPref = new ProductPreference();
		GlobalTransportationAvailabilityPreference globalpref = new GlobalTransportationAvailabilityPreference();
		RequestedCabin cab = requestedCabinFactory(AirCabin.ECONOMY, false, null);
		globalpref.addClass(cab);

		// This fare group name matches the name given to FareGroup f, which every pricing solution
		// carries.
		PricingOption pappreference = new PricingOption();
		FareSelection fsl = fareSelectionFactory(false, null, null, null);
		fsl.addRateType(RequestedRateTypeEnum.PUBLIC);
		pappreference.setFareGroupName("Group1");
		pappreference.setFareSelection(fsl);

		prodPref.setAreTargetSystemsIncluded(true);
		prodPref.setAvailabilityPreference(globalpref);
		prodPref.setForceSynchronous(true);
		// Id 0 lines up with pricingOptionId and productPreferenceId 0 on the outbound solutions
		// ps1 and ps5; the second preference has id 1, matching the inbound solutions ps2, ps3 and
		// ps4.
		prodPref.setId(0);
		// At most three results are requested per preference.
		prodPref.setMaxResults(3);
		prodPref.setPricingOption(pappreference);
		prodPref.setProductType(ProductTypeEnum.STANDARD_AIR);

		RequestedElementSet set = new RequestedElementSet();
		RequestedElementPreference elpref = requestedElementPreferenceFactory(null,null, E1);
		set.addElement(elpref);
		prodPref.addRequestedElementSet(set);

		// Both requests point to this same single-system target path.
		TargetSystemPath tPath = targetSystemPathFactory(null,null);
		tPath.addSystem("MASTERPRICER");

		prodPref.addTargetSystem(tPath);
		m_SearchData.addRequest(prodPref);

		// 2nd request
		prodPref = new ProductPreference();
		// The second request shares globalpref, pappreference and tPath with the first instead of
		// building its own, so editing any of them changes both requests.
		prodPref.setAreTargetSystemsIncluded(true);
		prodPref.setAvailabilityPreference(globalpref);
		prodPref.setForceSynchronous(true);
		prodPref.setId(1);
		prodPref.setMaxResults(3);
		prodPref.setPricingOption(pappreference);
		prodPref.setProductType(ProductTypeEnum.STANDARD_AIR);
		set = new RequestedElementSet();
		// The element set of the second request holds E2, the return leg.
		elpref= requestedElementPreferenceFactory(null,null, E2);
		set.addElement(elpref);
		prodPref.addRequestedElementSet(set);
		
		prodPref.addTargetSystem(tPath);
		m_SearchData.addRequest(prodPref);

		// Full object tree
		m_availabilityOutput = availabilityOutputFactory(dico, EUR, null, m_SearchData, (byte) 0);

		// Build the decoration groups
		this.decorationGroupFactory(DecorationTypeEnum.VALUE_SEARCH_RANKING);
		this.decorationGroupFactory(null);
		new Decoration();

		// Init the data for this mock-up
		m_Panel = panelFactory(null, null, null, null);

	
		// Proposal Day 1

		DayProposal dayproposal = new DayProposal();
		// First combining solution: group holds the outbound element, and group2 holds the three
		// inbound alternatives; the second proposal later builds a new combining solution that
		// reuses group2.
		CombiningAvailabilitySolution comb = combiningAvailabilitySolutionFactory(false, true);
		ProposedElementGroup group = new ProposedElementGroup();
		
		// prov Ctx
		SourceSystemPath sourceSystem = sourceSystemPathFactory(null, null);
		sourceSystem.addSystem("MASTERPRICER");
		// One ProviderContext, holding this source path, is shared by every availability element
		// and every pricing solution.
		ProviderContext provCtx = providerContextFactory(null, null,null,null,sourceSystem);
		
		// Element 1
		m_elementBA6392BA6190 = availabilityElementInfoFactory(null, true, AA, null, null, elt1, 0, provCtx);


		// A segment availability record stores the source code, global index 0 and the segment;
		// addAvailability then attaches the product class offered on that segment.
		AvailabilitySegmentInfo m_SegInfo1 = availabilitySegmentInfoFactory("LCA",
				null, 0, null, null, null, null, null, null,
				segment1);
		m_SegInfo1.addAvailability(prod1);
		m_elementBA6392BA6190.addSegment(m_SegInfo1);

		AvailabilitySegmentInfo m_SegInfo1_2 = availabilitySegmentInfoFactory("LCA",
				null, 0, null, null, null, null, null, null,
				segment2);
		m_SegInfo1_2.addAvailability(prod2);
		m_elementBA6392BA6190.addSegment(m_SegInfo1_2);

		// The context holds one connection type and one RBD code per segment, in segment order: Y
		// then W, matching prod1 on segment1 and prod2 on segment2.
		AirElementAvailabilityContext avaCtx = new AirElementAvailabilityContext();
		// This single "OND" descriptor is added for every connection type in all four contexts.
		CodeDescriptor code = codeDescriptorFactory("OND",null);
		avaCtx.addConnectionType(code);
		avaCtx.addConnectionType(code);
		avaCtx.addRbdCode("Y");
		avaCtx.addRbdCode("W");

		m_elementBA6392BA6190.addAvailabilityContext(avaCtx);
		// The first group holds only this outbound element.
		group.addProposedElement(m_elementBA6392BA6190);
		comb.addElement(group);

		// Group 2 including Element 2
		ProposedElementGroup group2 = new ProposedElementGroup();
		// Element 2
		m_elementBA5792BA192BA2624 = availabilityElementInfoFactory(null, true, BA, null, null, elt4, 3, provCtx);

		// All three segments of element 2 offer prod6 (RBD B); the first segment uses source code
		// AVR, the next two LCA.
		AvailabilitySegmentInfo m_SegInfo2 = availabilitySegmentInfoFactory("AVR",
				null, 0, null, null, null, null, null, null,
				segment8);
		m_SegInfo2.addAvailability(prod6);
		m_elementBA5792BA192BA2624.addSegment(m_SegInfo2);

		AvailabilitySegmentInfo m_SegInfo2_2 = availabilitySegmentInfoFactory("LCA",
				null, 0, null, null, null, null, null, null,
				segment9);
		m_SegInfo2_2.addAvailability(prod6);
		m_elementBA5792BA192BA2624.addSegment(m_SegInfo2_2);

		AvailabilitySegmentInfo m_SegInfo2_3 = availabilitySegmentInfoFactory("LCA",
				null, 0, null, null, null, null, null, null,
				segment10);
		m_SegInfo2_3.addAvailability(prod6);
		m_elementBA5792BA192BA2624.addSegment(m_SegInfo2_3);

		// Three connection types and RBD B three times, one entry per segment of elt4.
		AirElementAvailabilityContext avaCtx2 = new AirElementAvailabilityContext();
		avaCtx2.addConnectionType(code);
		avaCtx2.addConnectionType(code);
		avaCtx2.addConnectionType(code);
		avaCtx2.addRbdCode("B");
		avaCtx2.addRbdCode("B");
		avaCtx2.addRbdCode("B");

		m_elementBA5792BA192BA2624.addAvailabilityContext(avaCtx2);
		group2.addProposedElement(m_elementBA5792BA192BA2624);

		// Element 3
		m_elementBA468DL412 = availabilityElementInfoFactory(null, true, DL, null, null, elt5, 4, provCtx);

		// Element 3 offers prod7 (RBD X) on segment11 and prod1 (RBD Y) on segment12.
		AvailabilitySegmentInfo m_SegInfo3 = availabilitySegmentInfoFactory("AVR",
				null, 0, null, null, null, null, null, null,
				segment11);
		m_SegInfo3.addAvailability(prod7);
		m_elementBA468DL412.addSegment(m_SegInfo3);

		AvailabilitySegmentInfo m_SegInfo3_2 = availabilitySegmentInfoFactory("AVR",
				null, 0, null, null, null, null, null, null,
				segment12);
		m_SegInfo3_2.addAvailability(prod1);
		m_elementBA468DL412.addSegment(m_SegInfo3_2);

		// X then Y match those two segments; element 4 reuses this very context, since its two
		// segments also offer X then Y.
		AirElementAvailabilityContext avaCtx3 = new AirElementAvailabilityContext();
		avaCtx3.addConnectionType(code);
		avaCtx3.addConnectionType(code);
		avaCtx3.addRbdCode("X");
		avaCtx3.addRbdCode("Y");

		m_elementBA468DL412.addAvailabilityContext(avaCtx3);
		group2.addProposedElement(m_elementBA468DL412);

		// Element 4
		m_elementBA468DL8703 = availabilityElementInfoFactory(null, true, AF, null, null, elt6, 5, provCtx);

		// m_SegInfo3 is shared with element 3, so both elements point to the same availability
		// record for segment11.
		m_elementBA468DL8703.addSegment(m_SegInfo3);

		AvailabilitySegmentInfo m_SegInfo4 = availabilitySegmentInfoFactory("AIP",
				null, 0, null, null, null, null, null, null,
				segment13);
		// segment13 offers prod3, economy with RBD Y at posting level 9.
		m_SegInfo4.addAvailability(prod3);
		m_elementBA468DL8703.addSegment(m_SegInfo4);

		m_elementBA468DL8703.addAvailabilityContext(avaCtx3);
		group2.addProposedElement(m_elementBA468DL8703);

		// group2 now holds elements 2, 3 and 4, in that order, as the inbound alternatives.
		comb.addElement(group2);

		// The proposal wraps the combining solution; its three combining pricings are added below,
		// one per inbound alternative.
		FareDrivenAvailabilityProposal proposal1 = fareDrivenAvailabilityProposalFactory(comb);

		// pricing solutions
		m_combiningBA6392BA6190_BA5792BA192BA2624 = combiningPricingSolutionFactory(null, false, true, false, null);
		// Air section with preferred cabin "E", one fare type and one restriction.
		AirFareGroupSection af = airFareGroupSectionFactory(null, null, null, "E");
		af.addFareType("0");
		af.addRestriction("A");
		CodeDescriptor id = codeDescriptorFactory("5ISS5ISS_AAAAA",null);
		
		// Arguments go in order: air section, description, isCombinable, link, name, short name,
		// train section, web fare section, identifier. This one FareGroup is then passed as the
		// fareDivision of every pricing solution.
		FareGroup f = fareGroupFactory(af,"Group1",true,null,"Group1","Group 1",null, null,id);
		// Outbound pricing with internal id 0, price1, and option and preference id 0; it is later
		// added to all three combinations of this proposal.
		PricingSolution ps1 = pricingSolutionFactory(0, false, null, price1, null, 0, 0, provCtx, null, f, false, true, false, null);

		// Every PricedElement built here gets element index 0.
		PricedElement element1 = pricedElementFactory(m_elementBA6392BA6190, (byte)0, null);
		ps1.addElement(element1);

		// PNRTicketGroup
		PNRTicketGroup pnr = pNRTicketGroupFactory(null, null, null, null, price1);
		// A ticket holds one TicketFareSegmentInfo per segment of the priced element (two here for
		// elt1) and references the primary traveller.
		Ticket ticket = new Ticket ();

		// TicketInfo
		TicketInfo info = ticketInfoFactory(null, new Date (1384473600000L), new Date (1384473600000L));

		// Additional pricing info pairs a qualifier descriptor with description lines added in
		// order; cc is reused later for ticket3.
		CodeDescriptor cc = codeDescriptorFactory("40", "LTD");
		AdditionalPricingInfo additional = additionalPricingInfoFactory(cc,null);
		additional.addDescription("LAST TKT DTE");
		additional.addDescription("15NOV13");
		additional.addDescription(" - SEE ADV PURCHASE");
		info.addAdditionalInfo(additional);

		CodeDescriptor ccSur = codeDescriptorFactory("79", "SUR");
		AdditionalPricingInfo additional2 = additionalPricingInfoFactory(ccSur,null);
		additional2.addDescription("FARE VALID FOR E TICKET ONLY");
		info.addAdditionalInfo(additional2);

		ticket.setDiscountApplied(false);
		ticket.setRequestedTravellerType(ADT);
		ticket.setPricePerTraveller(price1);
		ticket.setPricedTravellerType(ADT);
		ticket.setPricingProposalInfo(info);

		// Pricing
		AirFareSegmentPricingInfo pric = new AirFareSegmentPricingInfo();
		// pric is shared by both fare segments of this ticket and by ticket5.
		pric.setFareBasis("W2EO");
		pric.setFareType(RP);

		// segment
		TicketSegmentInfo ticketSeg1 = ticketSegmentInfoFactory(null, false, null, prod1, true, null, null, null, null);

		// The fare segment for segment1 targets prod1, the product class offered there; the next
		// one targets prod2 for segment2.
		TicketFareSegmentInfo fsegment = ticketFareSegmentInfoFactory(pric, ticketSeg1);
		ticket.addFareSegmentInfo(fsegment);

		TicketSegmentInfo ticketSeg2 = ticketSegmentInfoFactory(null, false, null, prod2, true, null, null, null, null);
		fsegment = ticketFareSegmentInfoFactory(pric, ticketSeg2);
		ticket.addFareSegmentInfo(fsegment);

		ticket.addTraveller(primary);

		// The ticket goes into the PNR group, which becomes ps1's pricing breakdown; ps1, the
		// group and the ticket all hold the same price1 object.
		pnr.addTravellerPricing(ticket);
		ps1.addPricingBreakdown(pnr);

		// add the pricing solutions
		m_combiningBA6392BA6190_BA5792BA192BA2624.addPricingSolution(ps1);

		// PS2
		PricingSolution ps2 = pricingSolutionFactory(2, false, null, price3, null, 1, 1, provCtx, null, f, false, true, false, null);

		// ps2 prices inbound element 2 with internal id 2, price3 and option and preference id 1;
		// it is reused in the first combination of the second proposal.
		PricedElement element2 = pricedElementFactory(m_elementBA5792BA192BA2624, (byte)0, null);
		ps2.addElement(element2);

		// PNRTicketGroup
		PNRTicketGroup pnr2 = pNRTicketGroupFactory(null, null, null, null, price3);
		Ticket ticket2 = new Ticket ();

		// TicketInfo
		Date d4 = new Date (1393266300000L);
		// Unlike the first ticket's info, info2 has two different last-ticketing dates.
		Date d5 = new Date (1397606400000L);
		TicketInfo info2 = ticketInfoFactory(null, d4, d5);
		CodeDescriptor cc2 = codeDescriptorFactory("41", "LTD");
		AdditionalPricingInfo a2 = additionalPricingInfoFactory(cc2,null);
		a2.addDescription("LAST TKT DTE");
		a2.addDescription("16APR14");
		a2.addDescription(" - DATE OF ORIGIN");
		info2.addAdditionalInfo(a2);

		ticket2.setDiscountApplied(false);
		ticket2.setRequestedTravellerType(ADT);
		ticket2.setPricePerTraveller(price3);
		ticket2.setPricedTravellerType(ADT);
		ticket2.setPricingProposalInfo(info2);

		// Pricing
		AirFareSegmentPricingInfo pric2 = new AirFareSegmentPricingInfo();
		pric2.setFareBasis("BFFNA");
		pric2.setFareType(RP);

		// segment
		TicketSegmentInfo ticketSeg3 = ticketSegmentInfoFactory(null, false, null, prod6, true, null, null, null, null);

		// One fare segment object is added three times, one entry per segment of elt4, all
		// targeting prod6.
		TicketFareSegmentInfo fsegment2 = ticketFareSegmentInfoFactory(pric2, ticketSeg3);
		ticket2.addFareSegmentInfo(fsegment2);
		ticket2.addFareSegmentInfo(fsegment2);
		ticket2.addFareSegmentInfo(fsegment2);

		ticket2.addTraveller(primary);

		pnr2.addTravellerPricing(ticket2);
		ps2.addPricingBreakdown(pnr2);

		// add the pricing solutions
		m_combiningBA6392BA6190_BA5792BA192BA2624.addPricingSolution(ps2);

		// add combination 1 to proposal 1
		proposal1.addPricing(m_combiningBA6392BA6190_BA5792BA192BA2624);

		// combination 2 proposal 1 : element1 / element 3
		m_CombiningBA6392BA6190_BA468DL412 = combiningPricingSolutionFactory(null, false, true, false, null);
		// Combination 2 starts with the same ps1 object as combination 1, so both share its ticket
		// and price.
		m_CombiningBA6392BA6190_BA468DL412.addPricingSolution(ps1);

		// add element3
		PricingSolution ps3 = pricingSolutionFactory(3, false, null, price4, null, 1, 1, provCtx, null, f, false, true, false, null);

		// ps3 prices element 3 with internal id 3 and price4.
		PricedElement element3 = pricedElementFactory(m_elementBA468DL412, (byte)0, null);
		ps3.addElement(element3);

		// PNRTicketGroup
		PNRTicketGroup pnr3 = pNRTicketGroupFactory(null, null, null, null, price4);
		Ticket ticket3 = new Ticket ();

		// TicketInfo
		TicketInfo info3 = ticketInfoFactory(null, new Date (1382140800000L), new Date (1382140800000L));
		// info3 holds two entries: a "PEN" line and a second entry that reuses descriptor cc;
		// ticket4 later reuses info3 itself.
		CodeDescriptor cc3 = codeDescriptorFactory("70", "PEN");
		AdditionalPricingInfo a3 = additionalPricingInfoFactory(cc3,null);
		a3.addDescription("TICKETS ARE NON-REFUNDABLE");
		info3.addAdditionalInfo(a3);
		AdditionalPricingInfo a4 = additionalPricingInfoFactory(cc,null);
		a4.addDescription("LAST TKT DTE");
		a4.addDescription("19OCT13");
		a4.addDescription(" - SEE ADV PURCHASE");
		info3.addAdditionalInfo(a4);

		ticket3.setDiscountApplied(false);
		ticket3.setRequestedTravellerType(ADT);
		ticket3.setPricePerTraveller(price4);
		ticket3.setPricedTravellerType(ADT);
		ticket3.setPricingProposalInfo(info3);

		// Pricing
		AirFareSegmentPricingInfo pric3 = new AirFareSegmentPricingInfo();
		// The first fare segment of ticket3 covers segment11 with prod7; fsegment3 is also added
		// to ticket4, because elements 3 and 4 share that leg.
		pric3.setFareBasis("XA21X3NP");
		pric3.setFareType(RP);

		// segment
		TicketSegmentInfo ticketSeg4 = ticketSegmentInfoFactory(null, false, null,
				prod7, true,
				null, null, null, null);

		TicketFareSegmentInfo fsegment3 = ticketFareSegmentInfoFactory(pric3, ticketSeg4);
		ticket3.addFareSegmentInfo(fsegment3);

		// pric3 is pointed at a new object so that fsegment3 keeps fare basis "XA21X3NP" while
		// fsegment4 gets "Y".
		pric3 = new AirFareSegmentPricingInfo();
		pric3.setFareBasis("Y");
		pric3.setFareType(RP);

		// ticketSeg1 (prod1) from the first ticket is reused as the segment info for segment12.
		TicketFareSegmentInfo fsegment4 = ticketFareSegmentInfoFactory(pric3, ticketSeg1);
		ticket3.addFareSegmentInfo(fsegment4);

		ticket3.addTraveller(primary);

		pnr3.addTravellerPricing(ticket3);
		ps3.addPricingBreakdown(pnr3);

		// add the pricing solutions
		m_CombiningBA6392BA6190_BA468DL412.addPricingSolution(ps3);

		// add combination 2 to proposal 1
		proposal1.addPricing(m_CombiningBA6392BA6190_BA468DL412);

		// combination 3 proposal1 : element1 / element 4
		m_combiningBA6392BA6190_BA468DL8703 = combiningPricingSolutionFactory(null, false, true, false, null);
		// Combination 3 also begins with ps1.
		m_combiningBA6392BA6190_BA468DL8703.addPricingSolution(ps1);

		// add element4
		PricingSolution ps4 = pricingSolutionFactory(4, false, null, price4, null, 1, 1, provCtx, null,f,false,true,false,null);

		// ps4 prices element 4 with internal id 4, also at price4.
		PricedElement element4 = pricedElementFactory(m_elementBA468DL8703, (byte)0, null);
		ps4.addElement(element4);

		// PNRTicketGroup
		PNRTicketGroup pnr4 = pNRTicketGroupFactory(null, null, null, null, price4);
		Ticket ticket4 = new Ticket ();

		ticket4.setDiscountApplied(false);
		ticket4.setRequestedTravellerType(ADT);
		ticket4.setPricePerTraveller(price4);
		ticket4.setPricedTravellerType(ADT);
		// Shares info3 with ticket3, including its additional pricing entries.
		ticket4.setPricingProposalInfo(info3);

		// Pricing
		ticket4.addFareSegmentInfo(fsegment3);

		// Pricing
		AirFareSegmentPricingInfo pric4 = new AirFareSegmentPricingInfo();
		// The second fare segment of ticket4 targets prod3, matching m_SegInfo4 on segment13.
		pric4.setFareBasis("YFFWUS");
		pric4.setFareType(RP);

		// segment
		TicketSegmentInfo ticketSeg5 = ticketSegmentInfoFactory(null, false, null,
				prod3, true,
				null, null, null, null);

		TicketFareSegmentInfo fsegment6 = ticketFareSegmentInfoFactory(pric4, ticketSeg5);
		ticket4.addFareSegmentInfo(fsegment6);

		ticket4.addTraveller(primary);

		pnr4.addTravellerPricing(ticket4);
		ps4.addPricingBreakdown(pnr4);

		// add the pricing solutions
		m_combiningBA6392BA6190_BA468DL8703.addPricingSolution(ps4);

		// add combination 3 to proposal 1
		proposal1.addPricing(m_combiningBA6392BA6190_BA468DL8703);

		// add proposal 1
		dayproposal.addProposal(proposal1);


		// PROPOSAL 2

		comb = combiningAvailabilitySolutionFactory(false, true);
		// The second proposal gets a new group and a new combining solution; proposal1 keeps the
		// objects it was given, since only the local variables are rebound.
		group = new ProposedElementGroup();
		// The IB element has internal id 2 and majority supplier IB.
		m_elementIB8753IB7442IB4671 = availabilityElementInfoFactory(null, true, IB, null, null, elt3, 2, provCtx);

		AvailabilitySegmentInfo m_SegInfo5 = availabilitySegmentInfoFactory("AVR",
				null, 0, null, null, null, null, null, null,
				segment5);
		m_SegInfo5.addAvailability(prod3);
		m_elementIB8753IB7442IB4671.addSegment(m_SegInfo5);

		AvailabilitySegmentInfo m_SegInfo5bis = availabilitySegmentInfoFactory("AVR",
				null, 0, null, null, null, null, null, null,
				segment6);
		m_SegInfo5bis.addAvailability(prod3);
		m_elementIB8753IB7442IB4671.addSegment(m_SegInfo5bis);

		AvailabilitySegmentInfo m_SegInfo5ter= availabilitySegmentInfoFactory("AVR",
				null, 0, null, null, null, null, null, null,
				segment7);
		// The third segment offers prod5, whose class of service is the shared cls4 with RBD W.
		m_SegInfo5ter.addAvailability(prod5);
		m_elementIB8753IB7442IB4671.addSegment(m_SegInfo5ter);

		// Y, Y, W match prod3, prod3 and prod5 on the three segments of elt3.
		AirElementAvailabilityContext avaCtx4 = new AirElementAvailabilityContext();
		avaCtx4.addConnectionType(code);
		avaCtx4.addConnectionType(code);
		avaCtx4.addConnectionType(code);
		avaCtx4.addRbdCode("Y");
		avaCtx4.addRbdCode("Y");
		avaCtx4.addRbdCode("W");

		m_elementIB8753IB7442IB4671.addAvailabilityContext(avaCtx4); 
		group.addProposedElement(m_elementIB8753IB7442IB4671);
		// First group of the second proposal; group2, added next, is the same object used in
		// proposal 1.
		comb.addElement(group);

		// add Group 2 : including element 2
		comb.addElement(group2);

		// Proposal and combinations
		FareDrivenAvailabilityProposal proposal2 = fareDrivenAvailabilityProposalFactory(comb);

		//combination 1 : element5 / element 2
		m_combiningIB8753IB7442IB4671_BA5792BA192BA2624 = combiningPricingSolutionFactory(null, false, true, false, null);
		// ps5 prices the IB element with internal id 1, price2, and option and preference id 0.
		PricingSolution ps5 = pricingSolutionFactory(1, false, null, price2, null, 0, 0, provCtx,null, f, false, true, false, null);

		PricedElement element5 = pricedElementFactory(m_elementIB8753IB7442IB4671, (byte)0, null);
		ps5.addElement(element5);

		// PNRTicketGroup
		PNRTicketGroup pnr5 = pNRTicketGroupFactory(null, null, null, null, price2);
		Ticket ticket5 = new Ticket ();

		ticket5.setDiscountApplied(false);
		ticket5.setRequestedTravellerType(ADT);
		ticket5.setPricePerTraveller(price2);
		ticket5.setPricedTravellerType(ADT);
		// Reuses info, the ticket info of the first ticket.
		ticket5.setPricingProposalInfo(info);

		// Pricing
		TicketFareSegmentInfo fsegment7 = ticketFareSegmentInfoFactory(pric, ticketSeg5);
		// fsegment7 pairs the shared pric with ticketSeg5 (prod3) and is added twice, for segments
		// 5 and 6; fsegment7bis targets prod5 for segment7.
		ticket5.addFareSegmentInfo(fsegment7);
		ticket5.addFareSegmentInfo(fsegment7);

		// segment
		TicketSegmentInfo ticketSeg6 = ticketSegmentInfoFactory(null, false, null,
				prod5, true,
				null, null, null, null);

		TicketFareSegmentInfo fsegment7bis = ticketFareSegmentInfoFactory(pric, ticketSeg6);
		ticket5.addFareSegmentInfo(fsegment7bis);
		
		ticket5.addTraveller(primary);

		pnr5.addTravellerPricing(ticket5);
		ps5.addPricingBreakdown(pnr5);

		// add the pricing solutions
		m_combiningIB8753IB7442IB4671_BA5792BA192BA2624.addPricingSolution(ps5);
		// ps2 is the same inbound pricing used in proposal 1's first combination.
		m_combiningIB8753IB7442IB4671_BA5792BA192BA2624.addPricingSolution(ps2);

		// add combination 1 to proposal 2
		proposal2.addPricing(m_combiningIB8753IB7442IB4671_BA5792BA192BA2624);

		//combination 2 : element5 / element 3
		m_combiningIB8753IB7442IB4671_BA468DL412 = combiningPricingSolutionFactory(null, false, true, false, null);
		// Outbound ps5 followed by the shared inbound ps3.
		m_combiningIB8753IB7442IB4671_BA468DL412.addPricingSolution(ps5);
		m_combiningIB8753IB7442IB4671_BA468DL412.addPricingSolution(ps3);

		// add combination 2 to proposal 2
		proposal2.addPricing(m_combiningIB8753IB7442IB4671_BA468DL412);

		//combination 3 : element5 / element 4
		m_combiningIB8753IB7442IB4671_BA468DL8703 = combiningPricingSolutionFactory(null, false, true, false, null);
		// Outbound ps5 followed by the shared inbound ps4.
		m_combiningIB8753IB7442IB4671_BA468DL8703.addPricingSolution(ps5);
		m_combiningIB8753IB7442IB4671_BA468DL8703.addPricingSolution(ps4);

		// add combination 3 to proposal 2
		proposal2.addPricing(m_combiningIB8753IB7442IB4671_BA468DL8703);

		// add proposal 2
		dayproposal.addProposal(proposal2);

		// The day proposal holding both proposals becomes the panel's only tab, and the panel
		// becomes the output's proposal grouping.
		m_Panel.addTab(dayproposal);
		m_availabilityOutput.addProposalGrouping(m_Panel);

		// Init the combinations
		initKeys();

		// Returned after initKeys, so the single-proposal fields are already set when the caller
		// receives the output.
		return m_availabilityOutput;
	}

	/**
	 * Ticket info from a waiver flag and two last-ticketing dates; the calls here pass null for
	 * the waiver.
	 */
	public TicketInfo ticketInfoFactory(Boolean hasWaiver, Date lastTicketingDate, Date lastTicketingDateBackend) {
		TicketInfo ticketInfo = new TicketInfo();
		ticketInfo.setHasWaiver(hasWaiver);
		ticketInfo.setLastTicketingDate(lastTicketingDate);
		ticketInfo.setLastTicketingDateBackend(lastTicketingDateBackend);
		return ticketInfo;
	}

	/**
	 * Identity built from age, birth date, gender and name, each handed to its setter.
	 */
	public PersonIdentity personIdentityFactory(Duration age, Date dateOfBirth, String gender, PersonName name) {
		PersonIdentity personIdentity = new PersonIdentity();
		personIdentity.setAge(age);
		personIdentity.setDateOfBirth(dateOfBirth);
		personIdentity.setGender(gender);
		personIdentity.setName(name);
		return personIdentity;
	}

	/**
	 * Creates a DecorationGroup and sets the given type on it.
	 */
	public DecorationGroup decorationGroupFactory(DecorationTypeEnum type) {
		DecorationGroup decorationGroup = new DecorationGroup();
		decorationGroup.setType(type);
		return decorationGroup;
	}

	/**
	 * Wraps the common input and the display customization; the caller adds the product
	 * preferences afterwards with addRequest.
	 */
	public AvailabilityInput availabilityInputFactory(CoreAvailabilityInput common, DisplayCustomization displayCustomization) {
		AvailabilityInput availabilityInput = new AvailabilityInput();
		availabilityInput.setCommon(common);
		availabilityInput.setDisplayCustomization(displayCustomization);
		return availabilityInput;
	}

	/**
	 * The id is boxed to Integer; getEntityMock passes 0 together with a round-trip type.
	 */
	public CoreAvailabilityInput coreAvailabilityInputFactory(DistanceUnitEnum distanceUnit, Integer id, TripDuration tripDuration, TripTypeEnum tripType) {
		CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		coreAvailabilityInput.setDistanceUnit(distanceUnit);
		coreAvailabilityInput.setId(id);
		coreAvailabilityInput.setTripDuration(tripDuration);
		coreAvailabilityInput.setTripType(tripType);
		return coreAvailabilityInput;
	}

	/**
	 * Builds a source path from subsystem and provider; the caller adds system names afterwards
	 * with addSystem.
	 */
	public SourceSystemPath sourceSystemPathFactory(CodeDescriptor subsystem, CodeDescriptor subsystemProvider) {
		SourceSystemPath sourceSystemPath = new SourceSystemPath();
		sourceSystemPath.setSubsystem(subsystem);
		sourceSystemPath.setSubsystemProvider(subsystemProvider);
		return sourceSystemPath;
	}

	/**
	 * Arguments go in order gate, location, terminal; every call here passes null as the gate.
	 */
	public TerminalLocation terminalLocationFactory(String gate, Location location, String terminal) {
		TerminalLocation terminalLocation = new TerminalLocation();
		terminalLocation.setGate(gate);
		terminalLocation.setLocation(location);
		terminalLocation.setTerminal(terminal);
		return terminalLocation;
	}

	/**
	 * Copies each argument to its setter; isCombinable is a primitive, so a value is always passed
	 * for it.
	 */
	public FareGroup fareGroupFactory(AirFareGroupSection airSection, String description, boolean isCombinable, String linkUrl, String name, String shortName, TrainFareGroupSection trainSection, WebFareGroupSection webFareSection, CodeDescriptor identifier) {
		FareGroup fareGroup = new FareGroup();
		fareGroup.setAirSection(airSection);
		fareGroup.setDescription(description);
		fareGroup.setIsCombinable(isCombinable);
		fareGroup.setLinkUrl(linkUrl);
		fareGroup.setName(name);
		fareGroup.setShortName(shortName);
		fareGroup.setTrainSection(trainSection);
		fareGroup.setWebFareSection(webFareSection);
		fareGroup.setIdentifier(identifier);
		return fareGroup;
	}

	/**
	 * Arguments go in order city, code type, country, location, location type, state; the location
	 * descriptor, not the city, tells apart airports that share one city.
	 */
	public Location locationFactory(CodeDescriptor city, String codeType, CodeDescriptor country, CodeDescriptor location, CodeDescriptor locationType, CodeDescriptor state) {
		Location location2 = new Location();
		location2.setCity(city);
		location2.setCodeType(codeType);
		location2.setCountry(country);
		location2.setLocation(location);
		location2.setLocationType(locationType);
		location2.setState(state);
		return location2;
	}

	/**
	 * The three flags are primitives; every call here marks the combination preferred, not a
	 * duplicate and not targeting a specific fare.
	 */
	public CombiningPricingSolution combiningPricingSolutionFactory(FareDivision fareDivision, boolean isDuplicate, boolean isPreferred, boolean isTargetingSpecificFare, RulesInfo rulesInfo) {
		CombiningPricingSolution combiningPricingSolution = new CombiningPricingSolution();
		combiningPricingSolution.setFareDivision(fareDivision);
		combiningPricingSolution.setIsDuplicate(isDuplicate);
		combiningPricingSolution.setIsPreferred(isPreferred);
		combiningPricingSolution.setIsTargetingSpecificFare(isTargetingSpecificFare);
		combiningPricingSolution.setRulesInfo(rulesInfo);
		return combiningPricingSolution;
	}

	/**
	 * Base amount and total taxes are boxed Floats and are kept as two separate values.
	 */
	public PriceAmount priceAmountFactory(Float baseAmount, CodeDescriptor currency, Float totalTaxes) {
		PriceAmount priceAmount = new PriceAmount();
		priceAmount.setBaseAmount(baseAmount);
		priceAmount.setCurrency(currency);
		priceAmount.setTotalTaxes(totalTaxes);
		return priceAmount;
	}

	/**
	 * Fourteen positional arguments; across the calls here only internalId, price, pricingOptionId
	 * and productPreferenceId differ.
	 */
	public PricingSolution pricingSolutionFactory(Integer internalId, Boolean isBestPricingSolution, Boolean preferredFaresUsed, Price price, PricingInfo pricingInfo, Integer pricingOptionId, Integer productPreferenceId, ProviderContext providerContext, Price providerPrice, FareDivision fareDivision,
			boolean isDuplicate, boolean isPreferred, boolean isTargetingSpecificFare, RulesInfo rulesInfo) {
		PricingSolution pricingSolution = new PricingSolution();
		pricingSolution.setInternalId(internalId);
		pricingSolution.setIsBestPricingSolution(isBestPricingSolution);
		pricingSolution.setPreferredFaresUsed(preferredFaresUsed);
		pricingSolution.setPrice(price);
		pricingSolution.setPricingInfo(pricingInfo);
		pricingSolution.setPricingOptionId(pricingOptionId);
		pricingSolution.setProductPreferenceId(productPreferenceId);
		pricingSolution.setProviderContext(providerContext);
		pricingSolution.setProviderPrice(providerPrice);
		pricingSolution.setFareDivision(fareDivision);
		pricingSolution.setIsDuplicate(isDuplicate);
		pricingSolution.setIsPreferred(isPreferred);
		pricingSolution.setIsTargetingSpecificFare(isTargetingSpecificFare);
		pricingSolution.setRulesInfo(rulesInfo);
		return pricingSolution;
	}

	/**
	 * The calls here vary majority supplier, element and internal id; eTicket, rules and
	 * ticketless are always null.
	 */
	public AvailabilityElementInfo availabilityElementInfoFactory(Boolean eTicket, Boolean fullyProviderSupported, CodeDescriptor majoritySupplier, RulesInfo rulesInfo, MODTicketless ticketless, Element element, Integer internalId, ProviderContext providerContext) {
		AvailabilityElementInfo availabilityElementInfo = new AvailabilityElementInfo();
		availabilityElementInfo.setETicket(eTicket);
		availabilityElementInfo.setFullyProviderSupported(fullyProviderSupported);
		availabilityElementInfo.setMajoritySupplier(majoritySupplier);
		availabilityElementInfo.setRulesInfo(rulesInfo);
		availabilityElementInfo.setTicketless(ticketless);
		availabilityElementInfo.setElement(element);
		availabilityElementInfo.setInternalId(internalId);
		availabilityElementInfo.setProviderContext(providerContext);
		return availabilityElementInfo;
	}

	/**
	 * Wraps any AvailabilitySolution; the calls here pass only CombiningAvailabilitySolution
	 * instances.
	 */
	public FareDrivenAvailabilityProposal fareDrivenAvailabilityProposalFactory(AvailabilitySolution solution) {
		FareDrivenAvailabilityProposal fareDrivenAvailabilityProposal = new FareDrivenAvailabilityProposal();
		fareDrivenAvailabilityProposal.setSolution(solution);
		return fareDrivenAvailabilityProposal;
	}

	/**
	 * rangeMinus and rangePlus are bytes; both requests pass 0 for each.
	 */
	public RequestedDateInfo requestedDateInfoFactory(Date date, LookupStrategyEnum lookupStrategy, byte rangeMinus, byte rangePlus) {
		RequestedDateInfo requestedDateInfo = new RequestedDateInfo();
		requestedDateInfo.setDate(date);
		requestedDateInfo.setLookupStrategy(lookupStrategy);
		requestedDateInfo.setRangeMinus(rangeMinus);
		requestedDateInfo.setRangePlus(rangePlus);
		return requestedDateInfo;
	}

	/**
	 * commonFare is a primitive; the caller adds rate types afterwards with addRateType.
	 */
	public FareSelection fareSelectionFactory(boolean commonFare, FareApplicationTypeEnum fareApplicationType, GlobalDirectionIndicatorEnum globalDirectionIndicatorOverride, RequestedProductClass productClass) {
		FareSelection fareSelection = new FareSelection();
		fareSelection.setCommonFare(commonFare);
		fareSelection.setFareApplicationType(fareApplicationType);
		fareSelection.setGlobalDirectionIndicatorOverride(globalDirectionIndicatorOverride);
		fareSelection.setProductClass(productClass);
		return fareSelection;
	}

	/**
	 * Converts the double rank through its decimal text before making a Float, so 2.5 becomes
	 * "2.5" and then 2.5f.
	 */
	public SingleProposalRankingInfo decorationRankingInfoFactory(double rank) {
		SingleProposalRankingInfo decorationRankingInfo = new SingleProposalRankingInfo();
		decorationRankingInfo.setRank(Float.valueOf(Double.toString(rank)));
		return decorationRankingInfo;
	}

	/**
	 * The posting level is a byte; the calls above use 7 or 9.
	 */
	public ClassOfService classOfServiceFactory(byte postingLevel, String rbdCode, RbdSpecialStatus specialStatus) {
		ClassOfService classOfService = new ClassOfService();
		classOfService.setPostingLevel(postingLevel);
		classOfService.setRbdCode(rbdCode);
		classOfService.setSpecialStatus(specialStatus);
		return classOfService;
	}

	/**
	 * Qualifier and type only; the caller appends description lines afterwards, in order.
	 */
	public AdditionalPricingInfo additionalPricingInfoFactory(CodeDescriptor infoQualifier, AdditionalPricingInfoTypeEnum type) {
		AdditionalPricingInfo additionalPricingInfo = new AdditionalPricingInfo();
		additionalPricingInfo.setInfoQualifier(infoQualifier);
		additionalPricingInfo.setType(type);
		return additionalPricingInfo;
	}

	/**
	 * Fourteen positional arguments, with endDate placed before startDate.
	 */
	public TransportationSegment transportationSegmentFactory(boolean blacklisted, Integer duration, Boolean eTicketEligible, CodeDescriptor equipment, CodeDescriptor marketingSupplier, CodeDescriptor operatingSupplier, String transportNumber, Integer transportationDuration, TransportationSegmentMetadataHolder metadata, TerminalLocation from, TerminalLocation to, Date endDate, Date startDate,
			SegmentTypeEnum type) {
		TransportationSegment transportationSegment = new TransportationSegment();
		transportationSegment.setBlacklisted(blacklisted);
		transportationSegment.setDuration(duration);
		transportationSegment.setETicketEligible(eTicketEligible);
		transportationSegment.setEquipment(equipment);
		transportationSegment.setMarketingSupplier(marketingSupplier);
		transportationSegment.setOperatingSupplier(operatingSupplier);
		transportationSegment.setTransportNumber(transportNumber);
		transportationSegment.setTransportationDuration(transportationDuration);
		transportationSegment.setFrom(from);
		transportationSegment.setTo(to);
		// The end date comes from the argument listed before startDate, so callers pass the later
		// time first.
		transportationSegment.setEndDate(endDate);
		transportationSegment.setStartDate(startDate);
		transportationSegment.setType(type);
		return transportationSegment;
	}

	/**
	 * Three nullable program flags plus the preferred cabin code.
	 */
	public AirFareGroupSection airFareGroupSectionFactory(Boolean airFranceSubscriberProgram, Boolean malmoProgram, Boolean travelPassProgram, String preferredCabin) {
		AirFareGroupSection airFareGroupSection = new AirFareGroupSection();
		airFareGroupSection.setAirFranceSubscriberProgram(airFranceSubscriberProgram);
		airFareGroupSection.setMalmoProgram(malmoProgram);
		airFareGroupSection.setTravelPassProgram(travelPassProgram);
		airFareGroupSection.setPreferredCabin(preferredCabin);
		return airFareGroupSection;
	}

	/**
	 * Links a priced element to an availability element object, with an index and an optional fare
	 * availability status.
	 */
	public PricedElement pricedElementFactory(AvailabilityElementInfo element, byte elementIndex, FareAvailabilityStatus fareAvailabilityStatus) {
		PricedElement pricedElement = new PricedElement();
		pricedElement.setElement(element);
		pricedElement.setElementIndex(elementIndex);
		pricedElement.setFareAvailabilityStatus(fareAvailabilityStatus);
		return pricedElement;
	}

	/**
	 * Time, a byte time window and a bias; getEntityMock passes window 4 and no bias.
	 */
	public RequestedTimeInfo requestedTimeInfoFactory(Time time, byte timeWindow, RequestedTimeBiasEnum bias) {
		RequestedTimeInfo requestedTimeInfo = new RequestedTimeInfo();
		requestedTimeInfo.setTime(time);
		requestedTimeInfo.setTimeWindow(timeWindow);
		requestedTimeInfo.setBias(bias);
		return requestedTimeInfo;
	}

	/**
	 * areCombinationsInclusive is a primitive; both calls here pass false, with
	 * fullyProviderSupported true.
	 */
	public CombiningAvailabilitySolution combiningAvailabilitySolutionFactory(boolean areCombinationsInclusive, Boolean fullyProviderSupported) {
		CombiningAvailabilitySolution combiningAvailabilitySolution = new CombiningAvailabilitySolution();
		combiningAvailabilitySolution.setAreCombinationsInclusive(areCombinationsInclusive);
		combiningAvailabilitySolution.setFullyProviderSupported(fullyProviderSupported);
		return combiningAvailabilitySolution;
	}

	/**
	 * Target path from an alternative system and subsystems; the caller adds system names
	 * afterwards with addSystem.
	 */
	public TargetSystemPath targetSystemPathFactory(TargetSystem alternativeTargetSystem, SubsystemBranching subsystems) {
		TargetSystemPath targetSystemPath = new TargetSystemPath();
		targetSystemPath.setAlternativeTargetSystem(alternativeTargetSystem);
		targetSystemPath.setSubsystems(subsystems);
		return targetSystemPath;
	}

	/**
	 * Pairs segment pricing (fare basis and type) with the targeted segment info; the same pair
	 * may be added to a ticket more than once.
	 */
	public TicketFareSegmentInfo ticketFareSegmentInfoFactory(SegmentPricingInfo pricingInfo, TicketSegmentInfo segmentInfo) {
		TicketFareSegmentInfo ticketFareSegmentInfo = new TicketFareSegmentInfo();
		ticketFareSegmentInfo.setPricingInfo(pricingInfo);
		ticketFareSegmentInfo.setSegmentInfo(segmentInfo);
		return ticketFareSegmentInfo;
	}

	public Price priceFactory(PriceAmount amount) {
		Price price = new Price();
		price.setAmount(amount);
		return price;
	}

	/**
	 * Called here with a null name, or with both code and name null.
	 */
	public CodeDescriptor codeDescriptorFactory(String code, String name) {
		CodeDescriptor codeDescriptor = new CodeDescriptor();
		codeDescriptor.setCode(code);
		codeDescriptor.setName(name);
		return codeDescriptor;
	}

	/**
	 * The calls here set only the requested element; availability preference and booked element id
	 * are null.
	 */
	public RequestedElementPreference requestedElementPreferenceFactory(ElementAvailabilityPreference availabilityPreference, String bookedElementId, RequestedElement element) {
		RequestedElementPreference requestedElementPreference = new RequestedElementPreference();
		requestedElementPreference.setAvailabilityPreference(availabilityPreference);
		requestedElementPreference.setBookedElementId(bookedElementId);
		requestedElementPreference.setElement(element);
		return requestedElementPreference;
	}

	/**
	 * Cabin, restricted flag and qualifier; the single call requests an unrestricted economy
	 * cabin.
	 */
	public RequestedCabin requestedCabinFactory(AirCabin airCabin, boolean restricted, RequestedProductClassQualifierEnum qualifier) {
		RequestedCabin requestedCabin = new RequestedCabin();
		requestedCabin.setAirCabin(airCabin);
		requestedCabin.setRestricted(restricted);
		requestedCabin.setQualifier(qualifier);
		return requestedCabin;
	}

	/**
	 * Sets only the pricing; unlike createSmartSearchSingleProposal, it attaches no availability
	 * solution.
	 */
	public SmartSearchSingleProposal SmartSearchSingleProposalFactory(AbstractPricingSolution pricing) {
		SmartSearchSingleProposal proposal = new SmartSearchSingleProposal();
		proposal.setPricing(pricing);
		return proposal;
	}

	/**
	 * Hour and minute as bytes; the call here passes 8 and 0.
	 */
	public Time timeFactory(byte hour, byte minute) {
		Time time = new Time();
		time.setHour(hour);
		time.setMinute(minute);
		return time;
	}

	/**
	 * Every argument is null in the call above.
	 */
	public Panel panelFactory(BackendTransactionContextualData backendTransactionData, Byte elementIndex, Boolean pollingNeeded, PanelTypeEnum type) {
		Panel panel = new Panel();
		panel.setBackendTransactionData(backendTransactionData);
		panel.setElementIndex(elementIndex);
		panel.setPollingNeeded(pollingNeeded);
		panel.setType(type);
		return panel;
	}

	/**
	 * Only the duration is set; the caller adds segments in travel order.
	 */
	public Element elementFactory(Integer duration) {
		Element element = new Element();
		element.setDuration(duration);
		return element;
	}

	/**
	 * Nine positional arguments; every call here passes null as the segment, rebooking false, and
	 * the product class to price as targetedProductClass.
	 */
	public TicketSegmentInfo ticketSegmentInfoFactory(Boolean eTicket, boolean rebooking, String serviceClass, ResultProductClass targetedProductClass, Boolean fullyProviderSupported, Segment segment, ServiceSegmentInfoMetadataHolder serviceSegmentMetadata, Integer internalId, ProviderContext providerContext) {
		TicketSegmentInfo ticketSegmentInfo = new TicketSegmentInfo();
		ticketSegmentInfo.setETicket(eTicket);
		ticketSegmentInfo.setRebooking(rebooking);
		ticketSegmentInfo.setServiceClass(serviceClass);
		ticketSegmentInfo.setTargetedProductClass(targetedProductClass);
		ticketSegmentInfo.setFullyProviderSupported(fullyProviderSupported);
		ticketSegmentInfo.setSegment(segment);
		ticketSegmentInfo.setInternalId(internalId);
		ticketSegmentInfo.setProviderContext(providerContext);
		return ticketSegmentInfo;
	}

	/**
	 * alternateLocation, crossBorder and radius are null in the calls here; the caller adds
	 * locations afterwards.
	 */
	public RequestedLocation requestedLocationFactory(Boolean alternateLocation, Boolean crossBorder, Integer radius) {
		RequestedLocation requestedLocation = new RequestedLocation();
		requestedLocation.setAlternateLocation(alternateLocation);
		requestedLocation.setCrossBorder(crossBorder);
		requestedLocation.setRadius(radius);
		return requestedLocation;
	}

	/**
	 * Date info and time info; both requests share the time info t1.
	 */
	public RequestedDate requestedDateFactory(RequestedDateInfo dateInfo, RequestedTime timeInfo) {
		RequestedDate requestedDate = new RequestedDate();
		requestedDate.setDateInfo(dateInfo);
		requestedDate.setTimeInfo(timeInfo);
		return requestedDate;
	}

	/**
	 * isPrimary is a primitive; the single call passes true.
	 */
	public Traveller travellerFactory(ContactPoint contactPoint, PersonIdentity identity, boolean isPrimary, PersonalPreferences preferences, ProviderContext providerContext, TravellerMetadataHolder metadata, Integer id, CodeDescriptor type) {
		Traveller traveller = new Traveller();
		traveller.setContactPoint(contactPoint);
		traveller.setIdentity(identity);
		traveller.setIsPrimary(isPrimary);
		traveller.setPreferences(preferences);
		traveller.setProviderContext(providerContext);
		traveller.setId(id);
		traveller.setType(type);
		return traveller;
	}

	/**
	 * The ticket argument is a byte; getEntityMock passes 0 and null processing information.
	 */
	public AvailabilityOutput availabilityOutputFactory(Dictionary dictionary, CodeDescriptor globalCurrency, ProcessInformation processingInformation, AvailabilityInput searchData, byte ticket) {
		AvailabilityOutput availabilityOutput = new AvailabilityOutput();
		availabilityOutput.setDictionary(dictionary);
		availabilityOutput.setGlobalCurrency(globalCurrency);
		availabilityOutput.setProcessingInformation(processingInformation);
		availabilityOutput.setSearchData(searchData);
		availabilityOutput.setTicket(ticket);
		return availabilityOutput;
	}

	/**
	 * Ten positional arguments; the calls here vary only the source code and the segment.
	 */
	public AvailabilitySegmentInfo availabilitySegmentInfoFactory(String availSourceInfo, Boolean eTicket, int globalIndex, Integer internalId, SegmentTypeEnum marketingType, AirOperationalConditions operationalConditions, ProviderContext providerContext, String publishedId, RulesInfo rulesInfo, Segment segment) {
		AvailabilitySegmentInfo availabilitySegmentInfo = new AvailabilitySegmentInfo();
		availabilitySegmentInfo.setAvailSourceInfo(availSourceInfo);
		availabilitySegmentInfo.setETicket(eTicket);
		availabilitySegmentInfo.setGlobalIndex(globalIndex);
		availabilitySegmentInfo.setInternalId(internalId);
		availabilitySegmentInfo.setMarketingType(marketingType);
		availabilitySegmentInfo.setOperationalConditions(operationalConditions);
		availabilitySegmentInfo.setProviderContext(providerContext);
		availabilitySegmentInfo.setPublishedId(publishedId);
		availabilitySegmentInfo.setRulesInfo(rulesInfo);
		availabilitySegmentInfo.setSegment(segment);
		return availabilitySegmentInfo;
	}

	/**
	 * The calls here set only the price; pricing key, time limits and fare context are null.
	 */
	public PNRTicketGroup pNRTicketGroupFactory(PricingKey pricingKey, Date ticketTimeLimit, Date ticketTimeLimitBackend, PricingContext fareContext, Price price) {
		PNRTicketGroup pNRTicketGroup = new PNRTicketGroup();
		pNRTicketGroup.setPricingKey(pricingKey);
		pNRTicketGroup.setTicketTimeLimit(ticketTimeLimit);
		pNRTicketGroup.setTicketTimeLimitBackend(ticketTimeLimitBackend);
		pNRTicketGroup.setFareContext(fareContext);
		pNRTicketGroup.setPrice(price);
		return pNRTicketGroup;
	}

	/**
	 * The calls here set only the source path.
	 */
	public ProviderContext providerContextFactory(String backendId, BackendItemContextualData backendItemContextualData, BackendTransactionContextualData backendTransactionContextualData, ProviderContextStatusEnum controlStatus, SourceSystemPath source) {
		ProviderContext providerContext = new ProviderContext();
		providerContext.setBackendId(backendId);
		providerContext.setBackendItemContextualData(backendItemContextualData);
		providerContext.setBackendTransactionContextualData(backendTransactionContextualData);
		providerContext.setControlStatus(controlStatus);
		providerContext.setSource(source);
		return providerContext;
	}

	/**
	 * Cabin descriptor and display code; the display code is null here, and classes of service are
	 * added afterwards.
	 */
	public AirProductClass airProductClassFactory(CodeDescriptor cabin, String cabinDisplayCode) {
		AirProductClass airProductClass = new AirProductClass();
		airProductClass.setCabin(cabin);
		airProductClass.setCabinDisplayCode(cabinDisplayCode);
		return airProductClass;
	}

	/**
	 * The id is a Byte and null here; isDepartureDate is a primitive and true for both requests.
	 */
	public RequestedTransportationElement requestedTransportationElementFactory(RequestedDate date, RequestedLocation from, Byte id, boolean isDepartureDate, RequestedLocation to) {
		RequestedTransportationElement requestedTransportationElement = new RequestedTransportationElement();
		requestedTransportationElement.setDate(date);
		requestedTransportationElement.setFrom(from);
		requestedTransportationElement.setId(id);
		requestedTransportationElement.setIsDepartureDate(isDepartureDate);
		requestedTransportationElement.setTo(to);
		return requestedTransportationElement;
	}

	/**
	 * Every call here sets previousSize to 0.
	 */
	public DictionaryElement dictionaryElementFactory(int previousSize) {
		DictionaryElement dictionaryElement = new DictionaryElement();
		dictionaryElement.setPreviousSize(previousSize);
		return dictionaryElement;
	}

	public PersonName personNameFactory(String firstName, String lastName, String lastNamePrefix, String middleName) {
		PersonName personName = new PersonName();
		personName.setFirstName(firstName);
		personName.setLastName(lastName);
		personName.setLastNamePrefix(lastNamePrefix);
		personName.setMiddleName(middleName);
		return personName;
	}

	/**
	 * Builds a single proposal whose pricing is the combining pricing and whose availability
	 * solution lists element1 then element2, which initKeys passes as outbound then inbound.
	 */
	public SmartSearchSingleProposal createSmartSearchSingleProposal (CombiningPricingSolution combiningPricingSolution, AvailabilityElementInfo element1, AvailabilityElementInfo element2){
		SmartSearchSingleProposal prop = new SmartSearchSingleProposal ();
		prop.setPricing(combiningPricingSolution);
		SingleAvailabilitySolution solution = new  SingleAvailabilitySolution();
		prop.setAvailabilitySolution(solution);
		solution.addElement(element1);
		solution.addElement(element2);
		return prop;
	}

	/**
	 * Pairs each combining pricing with its two elements by reading fields set earlier in
	 * getEntityMock; calling it before those assignments would pass null pricings and elements.
	 */
	private void initKeys(){

		// Six proposals, one per outbound/inbound pair, mirroring the six combining pricing
		// fields.
		m_reco_BA6392BA6190_BA5792BA192BA2624 = createSmartSearchSingleProposal (m_combiningBA6392BA6190_BA5792BA192BA2624, m_elementBA6392BA6190, m_elementBA5792BA192BA2624);
		m_reco_BA6392BA6190_BA468DL412 = createSmartSearchSingleProposal (m_CombiningBA6392BA6190_BA468DL412, m_elementBA6392BA6190, m_elementBA468DL412);
		m_reco_BA6392BA6190_BA468DL8703 = createSmartSearchSingleProposal (m_combiningBA6392BA6190_BA468DL8703, m_elementBA6392BA6190, m_elementBA468DL8703);
		m_reco_IB8753IB7442IB4671_BA5792BA192BA2624 = createSmartSearchSingleProposal (m_combiningIB8753IB7442IB4671_BA5792BA192BA2624, m_elementIB8753IB7442IB4671, m_elementBA5792BA192BA2624);
		m_reco_IB8753IB7442IB4671_BA468DL412 = createSmartSearchSingleProposal (m_combiningIB8753IB7442IB4671_BA468DL412, m_elementIB8753IB7442IB4671, m_elementBA468DL412);
		m_reco_IB8753IB7442IB4671_BA468DL8703 = createSmartSearchSingleProposal (m_combiningIB8753IB7442IB4671_BA468DL8703, m_elementIB8753IB7442IB4671, m_elementBA468DL8703);

	}// end initKeys
}
