/*
 * Builds a fixed XML reply with the root element PoweredTKTChangerFLX_ATCUpsellSearchReply and
 * returns it as one string from toString. Most of the reply is literal text: two flightIndex
 * sections with eleven and six flight groups, and one recommendation that links them. The parts
 * that vary come from protected hooks chosen by dynamic dispatch. The conversion-rate and
 * passenger-fare-product hooks are overridden here, and the other hooks, along with amounts, taxes
 * and traveller data, come from the superclass. The one flag added here is read on every toString
 * call, so setRevalidation must be called before toString to change the output.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

/**
 * Reuses the helper methods and data of MockTicketChangerCalendarResponse and replaces only the
 * outer reply layout and two hooks. The protected field m_isRevalidation, declared just below and
 * true by default, is the only state this class adds. Because it is protected, subclasses in the
 * hierarchy can set it directly without going through setRevalidation.
 */
public class MockTicketChangerUpsellResponse extends
		MockTicketChangerCalendarResponse {

	/*
	 * State attributes
	 */
	protected boolean m_isRevalidation = true;

	/**
	 * Only delegates construction to the superclass. Any issue amounts, reissue amounts, taxes and
	 * traveller data that the hooks read later are whatever the superclass set up.
	 */
	public MockTicketChangerUpsellResponse() {
		// Java runs this class's field initializers, including m_isRevalidation = true, only after
		// this call returns. If the superclass constructor called an overridden hook such as
		// getXMLResponseRecommendationPaxFareProducts, it would see the flag as false at that
		// point.
		super();
	}

	/**
	 * Builds the reply by joining literal XML with five hook outputs in a fixed order. The
	 * conversion rate comes right after replyStatus. getXMLResponseItemNumber opens the
	 * recommendation, and getXMLResponseRecommendationPriceInfo follows fareFamilyRef.
	 * getXMLResponseOneWaySegmentFareBreakDown and then
	 * getXMLResponseRecommendationPaxFareProducts come just before the closing tags. Nothing is
	 * cached: each call reads the hooks and the revalidation flag again, so two calls separated by
	 * setRevalidation give different strings.
	 */
	@Override
	@SuppressWarnings("nls")
	public String toString() {
		// The first flightIndex (segRef 1) lists flightProposal refs 1 to 11, and the second
		// (segRef 2) lists refs 1 to 6. They are ordered by ref, not by departure time. Groups
		// that arrive after midnight add dateVariation 1. Each segmentFlightRef pairs a first
		// refNumber from 1 to 11 with a second from 1 to 6, and all 11 × 6 = 66 pairs appear
		// exactly once, in no sorted order. If a group is added to or removed from either index,
		// the matching pairs must be added or removed as well.
		return "<PoweredTKTChangerFLX_ATCUpsellSearchReply><replyStatus><status><advisoryTypeInfo>FQX</advisoryTypeInfo></status></replyStatus>"
				+ getXMLResponseConversionRate()
				+ "<familyInformation><refNumber>1</refNumber><fareFamilyname>1ECO100</fareFamilyname><hierarchy>300</hierarchy><cabin>Y</cabin></familyInformation>"
				+ "<flightIndex>"
				+ "<requestedSegmentRef><segRef>1</segRef></requestedSegmentRef>"
				+ "<groupOfFlights>"
				+ "<propFlightGrDetail>"
				+ "<flightProposal><ref>1</ref></flightProposal><flightProposal><ref>0100</ref><unitQualifier>EFT</unitQualifier></flightProposal>"
				+ "<flightProposal><ref>AY</ref><unitQualifier>MCX</unitQualifier></flightProposal>"
				+ "</propFlightGrDetail>"
				+ "<flightDetails>"
				+ "<flightInformation>"
				+ "<productDateTime><dateOfDeparture>060308</dateOfDeparture><timeOfDeparture>1240</timeOfDeparture><dateOfArrival>060308</dateOfArrival><timeOfArrival>1340</timeOfArrival></productDateTime>"
				+ "<location><locationId>HEL</locationId><terminal>1</terminal></location><location><locationId>OUL</locationId></location>"
				+ "<companyId><marketingCarrier>AY</marketingCarrier><operatingCarrier>AY</operatingCarrier></companyId>"
				+ "<flightNumber>365</flightNumber><productDetail><equipmentType>321</equipmentType></productDetail><addProductDetail><electronicTicketing>Y</electronicTicketing></addProductDetail>"
				+ "</flightInformation>"
				+ "</flightDetails>"
				+ "</groupOfFlights>"
				+ "<groupOfFlights>"
				+ "<propFlightGrDetail>"
				+ "<flightProposal><ref>2</ref></flightProposal><flightProposal><ref>0100</ref><unitQualifier>EFT</unitQualifier></flightProposal>"
				+ "<flightProposal><ref>AY</ref><unitQualifier>MCX</unitQualifier></flightProposal>"
				+ "</propFlightGrDetail>"
				+ "<flightDetails>"
				+ "<flightInformation>"
				+ "<productDateTime><dateOfDeparture>060308</dateOfDeparture><timeOfDeparture>2300</timeOfDeparture><dateOfArrival>070308</dateOfArrival><timeOfArrival>0000</timeOfArrival><dateVariation>1</dateVariation></productDateTime>"
				+ "<location><locationId>HEL</locationId><terminal>1</terminal></location><location><locationId>OUL</locationId></location>"
				+ "<companyId><marketingCarrier>AY</marketingCarrier><operatingCarrier>AY</operatingCarrier></companyId>"
				+ "<flightNumber>369</flightNumber><productDetail><equipmentType>320</equipmentType></productDetail><addProductDetail><electronicTicketing>Y</electronicTicketing></addProductDetail>"
				+ "</flightInformation>"
				+ "</flightDetails>"
				+ "</groupOfFlights>"
				+ "<groupOfFlights>"
				+ "<propFlightGrDetail>"
				+ "<flightProposal><ref>3</ref></flightProposal><flightProposal><ref>0101</ref><unitQualifier>EFT</unitQualifier></flightProposal>"
				+ "<flightProposal><ref>AY</ref><unitQualifier>MCX</unitQualifier></flightProposal>"
				+ "</propFlightGrDetail>"
				+ "<flightDetails>"
				+ "<flightInformation>"
				+ "<productDateTime><dateOfDeparture>060308</dateOfDeparture><timeOfDeparture>2359</timeOfDeparture><dateOfArrival>070308</dateOfArrival><timeOfArrival>0100</timeOfArrival><dateVariation>1</dateVariation></productDateTime>"
				+ "<location><locationId>HEL</locationId><terminal>1</terminal></location><location><locationId>OUL</locationId></location>"
				+ "<companyId><marketingCarrier>AY</marketingCarrier><operatingCarrier>AY</operatingCarrier></companyId>"
				+ "<flightNumber>361</flightNumber><productDetail><equipmentType>320</equipmentType></productDetail><addProductDetail><electronicTicketing>Y</electronicTicketing></addProductDetail>"
				+ "</flightInformation>"
				+ "</flightDetails>"
				+ "</groupOfFlights>"
				+ "<groupOfFlights>"
				+ "<propFlightGrDetail>"
				+ "<flightProposal><ref>4</ref></flightProposal><flightProposal><ref>0105</ref><unitQualifier>EFT</unitQualifier></flightProposal>"
				+ "<flightProposal><ref>AY</ref><unitQualifier>MCX</unitQualifier></flightProposal>"
				+ "</propFlightGrDetail>"
				+ "<flightDetails>"
				+ "<flightInformation>"
				+ "<productDateTime><dateOfDeparture>060308</dateOfDeparture><timeOfDeparture>0630</timeOfDeparture><dateOfArrival>060308</dateOfArrival><timeOfArrival>0735</timeOfArrival></productDateTime>"
				+ "<location><locationId>HEL</locationId><terminal>1</terminal></location><location><locationId>OUL</locationId></location>"
				+ "<companyId><marketingCarrier>AY</marketingCarrier><operatingCarrier>AY</operatingCarrier></companyId>"
				+ "<flightNumber>375</flightNumber><productDetail><equipmentType>E90</equipmentType></productDetail><addProductDetail><electronicTicketing>Y</electronicTicketing></addProductDetail>"
				+ "</flightInformation>"
				+ "</flightDetails>"
				+ "</groupOfFlights>"
				+ "<groupOfFlights>"
				+ "<propFlightGrDetail>"
				+ "<flightProposal><ref>5</ref></flightProposal><flightProposal><ref>0105</ref><unitQualifier>EFT</unitQualifier></flightProposal>"
				+ "<flightProposal><ref>AY</ref><unitQualifier>MCX</unitQualifier></flightProposal>"
				+ "</propFlightGrDetail>"
				+ "<flightDetails>"
				+ "<flightInformation>"
				+ "<productDateTime><dateOfDeparture>060308</dateOfDeparture><timeOfDeparture>0725</timeOfDeparture><dateOfArrival>060308</dateOfArrival><timeOfArrival>0830</timeOfArrival></productDateTime>"
				+ "<location><locationId>HEL</locationId><terminal>1</terminal></location><location><locationId>OUL</locationId></location>"
				+ "<companyId><marketingCarrier>AY</marketingCarrier><operatingCarrier>AY</operatingCarrier></companyId>"
				+ "<flightNumber>363</flightNumber><productDetail><equipmentType>321</equipmentType></productDetail><addProductDetail><electronicTicketing>Y</electronicTicketing></addProductDetail>"
				+ "</flightInformation>"
				+ "</flightDetails>"
				+ "</groupOfFlights>"
				+ "<groupOfFlights>"
				+ "<propFlightGrDetail>"
				+ "<flightProposal><ref>6</ref></flightProposal><flightProposal><ref>0105</ref><unitQualifier>EFT</unitQualifier></flightProposal>"
				+ "<flightProposal><ref>AY</ref><unitQualifier>MCX</unitQualifier></flightProposal>"
				+ "</propFlightGrDetail>"
				+ "<flightDetails>"
				+ "<flightInformation>"
				+ "<productDateTime><dateOfDeparture>060308</dateOfDeparture><timeOfDeparture>0930</timeOfDeparture><dateOfArrival>060308</dateOfArrival><timeOfArrival>1035</timeOfArrival></productDateTime>"
				+ "<location><locationId>HEL</locationId><terminal>1</terminal></location><location><locationId>OUL</locationId></location>"
				+ "<companyId><marketingCarrier>AY</marketingCarrier><operatingCarrier>AY</operatingCarrier></companyId>"
				+ "<flightNumber>353</flightNumber><productDetail><equipmentType>E70</equipmentType></productDetail><addProductDetail><electronicTicketing>Y</electronicTicketing></addProductDetail>"
				+ "</flightInformation>"
				+ "</flightDetails>"
				+ "</groupOfFlights>"
				+ "<groupOfFlights>"
				+ "<propFlightGrDetail>"
				+ "<flightProposal><ref>7</ref></flightProposal><flightProposal><ref>0105</ref><unitQualifier>EFT</unitQualifier></flightProposal>"
				+ "<flightProposal><ref>AY</ref><unitQualifier>MCX</unitQualifier></flightProposal>"
				+ "</propFlightGrDetail>"
				+ "<flightDetails>"
				+ "<flightInformation>"
				+ "<productDateTime><dateOfDeparture>060308</dateOfDeparture><timeOfDeparture>1420</timeOfDeparture><dateOfArrival>060308</dateOfArrival><timeOfArrival>1525</timeOfArrival></productDateTime>"
				+ "<location><locationId>HEL</locationId><terminal>1</terminal></location><location><locationId>OUL</locationId></location>"
				+ "<companyId><marketingCarrier>AY</marketingCarrier><operatingCarrier>AY</operatingCarrier></companyId>"
				+ "<flightNumber>371</flightNumber><productDetail><equipmentType>319</equipmentType></productDetail><addProductDetail><electronicTicketing>Y</electronicTicketing></addProductDetail>"
				+ "</flightInformation>"
				+ "</flightDetails>"
				+ "</groupOfFlights>"
				+ "<groupOfFlights>"
				+ "<propFlightGrDetail>"
				+ "<flightProposal><ref>8</ref></flightProposal><flightProposal><ref>0105</ref><unitQualifier>EFT</unitQualifier></flightProposal>"
				+ "<flightProposal><ref>AY</ref><unitQualifier>MCX</unitQualifier></flightProposal>"
				+ "</propFlightGrDetail>"
				+ "<flightDetails>"
				+ "<flightInformation>"
				+ "<productDateTime><dateOfDeparture>060308</dateOfDeparture><timeOfDeparture>1600</timeOfDeparture><dateOfArrival>060308</dateOfArrival><timeOfArrival>1705</timeOfArrival></productDateTime>"
				+ "<location><locationId>HEL</locationId><terminal>1</terminal></location><location><locationId>OUL</locationId></location>"
				+ "<companyId><marketingCarrier>AY</marketingCarrier><operatingCarrier>AY</operatingCarrier></companyId>"
				+ "<flightNumber>367</flightNumber><productDetail><equipmentType>320</equipmentType></productDetail><addProductDetail><electronicTicketing>Y</electronicTicketing></addProductDetail>"
				+ "</flightInformation>"
				+ "</flightDetails>"
				+ "</groupOfFlights>"
				+ "<groupOfFlights>"
				+ "<propFlightGrDetail>"
				+ "<flightProposal><ref>9</ref></flightProposal><flightProposal><ref>0105</ref><unitQualifier>EFT</unitQualifier></flightProposal>"
				+ "<flightProposal><ref>AY</ref><unitQualifier>MCX</unitQualifier></flightProposal>"
				+ "</propFlightGrDetail>"
				+ "<flightDetails>"
				+ "<flightInformation>"
				+ "<productDateTime><dateOfDeparture>060308</dateOfDeparture><timeOfDeparture>1705</timeOfDeparture><dateOfArrival>060308</dateOfArrival><timeOfArrival>1810</timeOfArrival></productDateTime>"
				+ "<location><locationId>HEL</locationId><terminal>1</terminal></location><location><locationId>OUL</locationId></location>"
				+ "<companyId><marketingCarrier>AY</marketingCarrier><operatingCarrier>AY</operatingCarrier></companyId>"
				+ "<flightNumber>357</flightNumber><productDetail><equipmentType>321</equipmentType></productDetail><addProductDetail><electronicTicketing>Y</electronicTicketing></addProductDetail>"
				+ "</flightInformation>"
				+ "</flightDetails>"
				+ "</groupOfFlights>"
				+ "<groupOfFlights>"
				+ "<propFlightGrDetail>"
				+ "<flightProposal><ref>10</ref></flightProposal><flightProposal><ref>0105</ref><unitQualifier>EFT</unitQualifier></flightProposal>"
				+ "<flightProposal><ref>AY</ref><unitQualifier>MCX</unitQualifier></flightProposal>"
				+ "</propFlightGrDetail>"
				+ "<flightDetails>"
				+ "<flightInformation>"
				+ "<productDateTime><dateOfDeparture>060308</dateOfDeparture><timeOfDeparture>1850</timeOfDeparture><dateOfArrival>060308</dateOfArrival><timeOfArrival>1955</timeOfArrival></productDateTime>"
				+ "<location><locationId>HEL</locationId><terminal>1</terminal></location><location><locationId>OUL</locationId></location>"
				+ "<companyId><marketingCarrier>AY</marketingCarrier><operatingCarrier>AY</operatingCarrier></companyId>"
				+ "<flightNumber>379</flightNumber><productDetail><equipmentType>320</equipmentType></productDetail><addProductDetail><electronicTicketing>Y</electronicTicketing></addProductDetail>"
				+ "</flightInformation>"
				+ "</flightDetails>"
				+ "</groupOfFlights>"
				+ "<groupOfFlights>"
				+ "<propFlightGrDetail>"
				+ "<flightProposal><ref>11</ref></flightProposal><flightProposal><ref>0105</ref><unitQualifier>EFT</unitQualifier></flightProposal>"
				+ "<flightProposal><ref>AY</ref><unitQualifier>MCX</unitQualifier></flightProposal>"
				+ "</propFlightGrDetail>"
				+ "<flightDetails>"
				+ "<flightInformation>"
				+ "<productDateTime><dateOfDeparture>060308</dateOfDeparture><timeOfDeparture>2010</timeOfDeparture><dateOfArrival>060308</dateOfArrival><timeOfArrival>2115</timeOfArrival></productDateTime>"
				+ "<location><locationId>HEL</locationId><terminal>1</terminal></location><location><locationId>OUL</locationId></location>"
				+ "<companyId><marketingCarrier>AY</marketingCarrier><operatingCarrier>AY</operatingCarrier></companyId>"
				+ "<flightNumber>359</flightNumber><productDetail><equipmentType>321</equipmentType></productDetail><addProductDetail><electronicTicketing>Y</electronicTicketing></addProductDetail>"
				+ "</flightInformation>"
				+ "</flightDetails>" + "</groupOfFlights>"
				+ "</flightIndex>"
				+ "<flightIndex>"
				+ "<requestedSegmentRef><segRef>2</segRef></requestedSegmentRef>"
				+ "<groupOfFlights>"
				+ "<propFlightGrDetail>"
				+ "<flightProposal><ref>1</ref></flightProposal><flightProposal><ref>0055</ref><unitQualifier>EFT</unitQualifier></flightProposal>"
				+ "<flightProposal><ref>AY</ref><unitQualifier>MCX</unitQualifier></flightProposal>"
				+ "</propFlightGrDetail>"
				+ "<flightDetails>"
				+ "<flightInformation>"
				+ "<productDateTime><dateOfDeparture>090308</dateOfDeparture><timeOfDeparture>1100</timeOfDeparture><dateOfArrival>090308</dateOfArrival><timeOfArrival>1155</timeOfArrival></productDateTime>"
				+ "<location><locationId>OUL</locationId></location><location><locationId>HEL</locationId><terminal>1</terminal></location>"
				+ "<companyId><marketingCarrier>AY</marketingCarrier><operatingCarrier>AY</operatingCarrier></companyId>"
				+ "<flightNumber>354</flightNumber><productDetail><equipmentType>319</equipmentType></productDetail><addProductDetail><electronicTicketing>Y</electronicTicketing></addProductDetail>"
				+ "</flightInformation>"
				+ "</flightDetails>"
				+ "</groupOfFlights>"
				+ "<groupOfFlights>"
				+ "<propFlightGrDetail>"
				+ "<flightProposal><ref>2</ref></flightProposal><flightProposal><ref>0100</ref><unitQualifier>EFT</unitQualifier></flightProposal>"
				+ "<flightProposal><ref>AY</ref><unitQualifier>MCX</unitQualifier></flightProposal>"
				+ "</propFlightGrDetail>"
				+ "<flightDetails>"
				+ "<flightInformation>"
				+ "<productDateTime><dateOfDeparture>090308</dateOfDeparture><timeOfDeparture>0630</timeOfDeparture><dateOfArrival>090308</dateOfArrival><timeOfArrival>0730</timeOfArrival></productDateTime>"
				+ "<location><locationId>OUL</locationId></location><location><locationId>HEL</locationId><terminal>1</terminal></location>"
				+ "<companyId><marketingCarrier>AY</marketingCarrier><operatingCarrier>AY</operatingCarrier></companyId>"
				+ "<flightNumber>362</flightNumber><productDetail><equipmentType>320</equipmentType></productDetail><addProductDetail><electronicTicketing>Y</electronicTicketing></addProductDetail>"
				+ "</flightInformation>"
				+ "</flightDetails>"
				+ "</groupOfFlights>"
				+ "<groupOfFlights>"
				+ "<propFlightGrDetail>"
				+ "<flightProposal><ref>3</ref></flightProposal><flightProposal><ref>0100</ref><unitQualifier>EFT</unitQualifier></flightProposal>"
				+ "<flightProposal><ref>AY</ref><unitQualifier>MCX</unitQualifier></flightProposal>"
				+ "</propFlightGrDetail>"
				+ "<flightDetails>"
				+ "<flightInformation>"
				+ "<productDateTime><dateOfDeparture>090308</dateOfDeparture><timeOfDeparture>1525</timeOfDeparture><dateOfArrival>090308</dateOfArrival><timeOfArrival>1625</timeOfArrival></productDateTime>"
				+ "<location><locationId>OUL</locationId></location><location><locationId>HEL</locationId><terminal>1</terminal></location>"
				+ "<companyId><marketingCarrier>AY</marketingCarrier><operatingCarrier>AY</operatingCarrier></companyId>"
				+ "<flightNumber>372</flightNumber><productDetail><equipmentType>E70</equipmentType></productDetail><addProductDetail><electronicTicketing>Y</electronicTicketing></addProductDetail>"
				+ "</flightInformation>"
				+ "</flightDetails>"
				+ "</groupOfFlights>"
				+ "<groupOfFlights>"
				+ "<propFlightGrDetail>"
				+ "<flightProposal><ref>4</ref></flightProposal><flightProposal><ref>0100</ref><unitQualifier>EFT</unitQualifier></flightProposal>"
				+ "<flightProposal><ref>AY</ref><unitQualifier>MCX</unitQualifier></flightProposal>"
				+ "</propFlightGrDetail>"
				+ "<flightDetails>"
				+ "<flightInformation>"
				+ "<productDateTime><dateOfDeparture>090308</dateOfDeparture><timeOfDeparture>1735</timeOfDeparture><dateOfArrival>090308</dateOfArrival><timeOfArrival>1835</timeOfArrival></productDateTime>"
				+ "<location><locationId>OUL</locationId></location><location><locationId>HEL</locationId><terminal>1</terminal></location>"
				+ "<companyId><marketingCarrier>AY</marketingCarrier><operatingCarrier>AY</operatingCarrier></companyId>"
				+ "<flightNumber>368</flightNumber><productDetail><equipmentType>319</equipmentType></productDetail><addProductDetail><electronicTicketing>Y</electronicTicketing></addProductDetail>"
				+ "</flightInformation>"
				+ "</flightDetails>"
				+ "</groupOfFlights>"
				+ "<groupOfFlights>"
				+ "<propFlightGrDetail>"
				+ "<flightProposal><ref>5</ref></flightProposal><flightProposal><ref>0100</ref><unitQualifier>EFT</unitQualifier></flightProposal>"
				+ "<flightProposal><ref>AY</ref><unitQualifier>MCX</unitQualifier></flightProposal>"
				+ "</propFlightGrDetail>"
				+ "<flightDetails>"
				+ "<flightInformation>"
				+ "<productDateTime><dateOfDeparture>090308</dateOfDeparture><timeOfDeparture>1835</timeOfDeparture><dateOfArrival>090308</dateOfArrival><timeOfArrival>1935</timeOfArrival></productDateTime>"
				+ "<location><locationId>OUL</locationId></location><location><locationId>HEL</locationId><terminal>1</terminal></location>"
				+ "<companyId><marketingCarrier>AY</marketingCarrier><operatingCarrier>AY</operatingCarrier></companyId>"
				+ "<flightNumber>358</flightNumber><productDetail><equipmentType>319</equipmentType></productDetail><addProductDetail><electronicTicketing>Y</electronicTicketing></addProductDetail>"
				+ "</flightInformation>"
				+ "</flightDetails>"
				+ "</groupOfFlights>"
				+ "<groupOfFlights>"
				+ "<propFlightGrDetail>"
				+ "<flightProposal><ref>6</ref></flightProposal><flightProposal><ref>0105</ref><unitQualifier>EFT</unitQualifier></flightProposal>"
				+ "<flightProposal><ref>AY</ref><unitQualifier>MCX</unitQualifier></flightProposal>"
				+ "</propFlightGrDetail>"
				+ "<flightDetails>"
				+ "<flightInformation>"
				+ "<productDateTime><dateOfDeparture>090308</dateOfDeparture><timeOfDeparture>1410</timeOfDeparture><dateOfArrival>090308</dateOfArrival><timeOfArrival>1515</timeOfArrival></productDateTime>"
				+ "<location><locationId>OUL</locationId></location><location><locationId>HEL</locationId><terminal>1</terminal></location>"
				+ "<companyId><marketingCarrier>AY</marketingCarrier><operatingCarrier>AY</operatingCarrier></companyId>"
				+ "<flightNumber>366</flightNumber><productDetail><equipmentType>319</equipmentType></productDetail><addProductDetail><electronicTicketing>Y</electronicTicketing></addProductDetail>"
				+ "</flightInformation>"
				+ "</flightDetails>"
				+ "</groupOfFlights>" + "</flightIndex>"
				+ "<recommendation>" + getXMLResponseItemNumber()
				+ "<fareFamilyRef>"
				+ "<referencingDetail>"
				+ "<refQualifier>F</refQualifier>"
				+ "<refNumber>1</refNumber>"
				+ "</referencingDetail>"
				+ "</fareFamilyRef>"
				+ getXMLResponseRecommendationPriceInfo()
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>1</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>1</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>2</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>1</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>3</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>1</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>4</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>1</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>5</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>1</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>6</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>1</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>1</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>2</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>1</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>3</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>1</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>4</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>1</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>5</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>7</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>1</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>8</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>1</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>9</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>1</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>10</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>1</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>11</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>1</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>2</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>2</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>2</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>3</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>2</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>4</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>2</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>5</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>3</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>2</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>3</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>3</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>3</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>4</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>3</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>5</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>4</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>2</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>4</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>3</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>4</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>4</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>4</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>5</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>5</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>2</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>5</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>3</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>5</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>4</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>5</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>5</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>6</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>2</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>6</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>3</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>6</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>4</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>6</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>5</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>1</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>6</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>7</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>2</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>7</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>3</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>7</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>4</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>7</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>5</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>8</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>2</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>8</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>3</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>8</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>4</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>8</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>5</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>9</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>2</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>9</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>3</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>9</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>4</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>9</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>5</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>10</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>2</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>10</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>3</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>10</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>4</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>10</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>5</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>11</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>2</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>11</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>3</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>11</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>4</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>11</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>5</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>2</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>6</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>3</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>6</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>4</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>6</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>5</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>6</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>6</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>6</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>7</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>6</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>8</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>6</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>9</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>6</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>10</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>6</refNumber></referencingDetail></segmentFlightRef>"
				+ "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>11</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>6</refNumber></referencingDetail></segmentFlightRef>"
				+ getXMLResponseOneWaySegmentFareBreakDown()
				+ getXMLResponseRecommendationPaxFareProducts()
				+ "</recommendation>"
				+ "</PoweredTKTChangerFLX_ATCUpsellSearchReply>";
	}

	@SuppressWarnings("nls")
	@Override
	protected String getXMLResponseConversionRate() {
		// Both getters use index 0, the issue side, while the passenger fare product reads index 1
		// of the reissue values. The amount goes into rate and the tax into convertedAmountLink
		// exactly as returned, with no formatting, rounding or escaping here. Each getter's result
		// must therefore already be text that can sit inside an XML element.
		return "<conversionRate><conversionRateDetail><currency>EUR</currency></conversionRateDetail><conversionRateDetail><conversionType>I</conversionType><currency>EUR</currency><rate>"
				+ getIssueAmount(0)
				+ "</rate>"
				+ "<convertedAmountLink>"
				+ getIssueTax(0)
				+ "</convertedAmountLink></conversionRateDetail></conversionRate>";
	}

	/**
	 * Overrides the superclass hook to emit a single paxFareProduct in three stages. The first
	 * opens paxFareDetail with totals and zero-valued monetary details. The second adds an
	 * optional pricingTicketing element. The third closes paxFareDetail and adds the passenger
	 * reference and per-segment fare details. The string is built with += because the optional
	 * element has to sit inside paxFareDetail, after the last monetaryDetails and before its
	 * closing tag. Appending it anywhere else would place it under a different parent.
	 */
	@SuppressWarnings("nls")
	@Override
	protected String getXMLResponseRecommendationPaxFareProducts() {

		// Uses paxFareNum 1, with totalFareAmount from getReissueAmount(1) and totalTaxAmount from
		// getReissueTax(1), inserted as returned. The five monetaryDetails entries (amount types
		// D, B, P, A and C) are fixed at 0.00 and use no instance data. Changing the reissue
		// values affects only the two totals.
		String response = "<paxFareProduct><paxFareDetail><paxFareNum>1</paxFareNum><totalFareAmount>"
				+ getReissueAmount(1)
				+ "</totalFareAmount>"
				+ "<totalTaxAmount>"
				+ getReissueTax(1)
				+ "</totalTaxAmount>"
				+ "<monetaryDetails><amountType>D</amountType><amount>0.00</amount></monetaryDetails>"
				+ "<monetaryDetails><amountType>B</amountType><amount>0.00</amount></monetaryDetails>"
				+ "<monetaryDetails><amountType>P</amountType><amount>0.00</amount></monetaryDetails>"
				+ "<monetaryDetails><amountType>A</amountType><amount>0.00</amount></monetaryDetails>"
				+ "<monetaryDetails><amountType>C</amountType><amount>0.00</amount></monetaryDetails>";

		// Reads the flag through the public getter rather than the field, so a subclass that
		// overrides isRevalidation also controls this branch. With the default of true, every
		// reply contains pricingTicketing. After setRevalidation(false), paxFareDetail closes
		// right after the C monetaryDetails entry.
		if (isRevalidation()) {
			// priceType R is the only value this method writes. When the flag is false, the
			// element is left out entirely rather than written empty.
			response += "<pricingTicketing><priceType>R</priceType></pricingTicketing>";
		}

		// Only travellerData[0][0] is read, as the ptc, and the traveller ref is the literal 1. So
		// exactly one paxReference is produced, however many rows travellerData holds. An empty
		// outer array or an empty first row makes this line throw ArrayIndexOutOfBoundsException.
		// The two fareDetails blocks differ only in segRef 1 and 2, which match the two
		// flightIndex sections in toString. Their fareFamiliesRef F 1 must stay in step with
		// familyInformation and the recommendation's fareFamilyRef.
		response += "</paxFareDetail>"
				+ "<paxReference><ptc>"
				+ travellerData[0][0]
				+ "</ptc><traveller><ref>"
				+ 1
				+ "</ref></traveller>"
				+ "</paxReference>"
				+ "<fareDetails>"
				+ "<segmentRef><segRef>1</segRef></segmentRef>"
				+ "<groupOfFares>"
				+ "<productInformation>"
				+ "<cabinProduct><rbd>Y</rbd><cabin>M</cabin></cabinProduct>"
				+ "<fareProductDetail><fareBasis>YFLEX</fareBasis><passengerType>ADT</passengerType><fareType>RP</fareType></fareProductDetail>"
				+ "<breakPoint>Y</breakPoint>"
				+ "</productInformation>"
				+ "<fareFamiliesRef><referencingDetail><refQualifier>F</refQualifier><refNumber>1</refNumber></referencingDetail></fareFamiliesRef>"
				+ "</groupOfFares>"
				+ "</fareDetails>"
				+ "<fareDetails>"
				+ "<segmentRef><segRef>2</segRef></segmentRef>"
				+ "<groupOfFares>"
				+ "<productInformation>"
				+ "<cabinProduct><rbd>Y</rbd><cabin>M</cabin></cabinProduct>"
				+ "<fareProductDetail><fareBasis>YFLEX</fareBasis><passengerType>ADT</passengerType><fareType>RP</fareType></fareProductDetail>"
				+ "<breakPoint>Y</breakPoint>"
				+ "</productInformation>"
				+ "<fareFamiliesRef><referencingDetail><refQualifier>F</refQualifier><refNumber>1</refNumber></referencingDetail></fareFamiliesRef>"
				+ "</groupOfFares>" + "</fareDetails>" + "</paxFareProduct>";

		// Returns a new String on each call containing one complete paxFareProduct element.
		// toString places it between the getXMLResponseOneWaySegmentFareBreakDown output and the
		// closing recommendation tag.
		return response;
	}

	/**
	 * Reports the flag that decides whether getXMLResponseRecommendationPaxFareProducts adds
	 * pricingTicketing. The flag starts as true from its field initializer, so a new instance
	 * emits the element until the flag is changed.
	 */
	public boolean isRevalidation() {
		// Returns the field directly, with no extra logic, so this getter and code that reads
		// m_isRevalidation itself always agree unless a subclass overrides this method.
		return m_isRevalidation;
	}

	/**
	 * Changes the flag for every later call of toString and
	 * getXMLResponseRecommendationPaxFareProducts. Replies already built are plain strings and
	 * keep the value they were built with.
	 */
	public void setRevalidation(boolean isRevalidation) {
		// Only assigns the field, with no validation and no other side effect, so the flag can be
		// switched between calls as often as needed.
		this.m_isRevalidation = isRevalidation;
	}

}
