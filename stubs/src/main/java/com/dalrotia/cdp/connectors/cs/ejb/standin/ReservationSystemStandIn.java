// Stand-in for the reservation system that the CS connectors send their messages to (the host is
// not rebuilt): it reads each request message and answers from the small data set it holds
// (offices with their security attributes and profile, traveller profiles kept in memory, airline
// advertisements, fare rules of low cost carriers); the flight schedule searches and sells go to
// ScheduleStandIn, the PNR retrieve and the automatic ticket changer to PnrHostStandIn.
package com.dalrotia.cdp.connectors.cs.ejb.standin;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import amadeus.engine.StructureContainer;
import amadeus.grammars.Information_CDP.structures.composites.ReferencingDetails;
import amadeus.grammars.Information_CDP.structures.composites.Selection;
import amadeus.grammars.Information_CDP.structures.groups.GetAdvertisementRequest_criteriaSets_1;
import amadeus.grammars.Information_CDP.structures.groups.GetAdvertisementRequest_requestSubCriteria;
import amadeus.grammars.Information_CDP.structures.groups.GetAdvertisementResponse_advertisementInformationLevels;
import amadeus.grammars.Information_CDP.structures.groups.GetAdvertisementResponse_advertisementList;
import amadeus.grammars.Information_CDP.structures.groups.GetAdvertisementResponse_criteriaReferences;
import amadeus.grammars.Information_CDP.structures.messages.GetAdvertisementRequest_1;
import amadeus.grammars.Information_CDP.structures.messages.GetAdvertisementResponse;
import amadeus.grammars.Information_CDP.structures.segments.CompanyInformation;
import amadeus.grammars.Information_CDP.structures.segments.ReferenceInformation;
import amadeus.grammars.JAPICommand.structures.groups.GenericResponse_ApplicationErrorGroup;
import amadeus.grammars.JAPICommand.structures.messages.GenericResponse;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.AttributeDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.CheckStatus;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.ClusterID;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.Flag;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.FunctionAndArea;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.HistoryProfileComposite;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.ItemNumberDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.ProfileHistoryDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.composites.StatusDetailsComposite;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.CreateOrReplacePredefinedListQuery2_customGUI;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.DuplicateProfileListResponse_cluster;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.ErrorGroup;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.PersonalData;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.ProfileInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.RetrievePredefinedListResponse2_customGUI;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.RetrieveTravelerListResponse2_nameList;
import amadeus.grammars.ProfileLeisure_CDP.structures.groups.StructuredAddressCheckResponse_address;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.CreateOrReplacePredefinedListQuery2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.CreateOrReplacePredefinedListResponse2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.DateOfTransferProfileRequestMessage;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.DuplicateProfileListQuery;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.DuplicateProfileListResponse;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.HistoryRequestMessage;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.HistoryResponseMessage;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrievePredefinedListQuery;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrievePredefinedListQuery2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrievePredefinedListResponse;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrievePredefinedListResponse2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrieveTravelerListResponse2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.StructuredAddressCheckQuery;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.StructuredAddressCheckResponse;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.TravelerListQuery2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.CreateTravelerProfileQuery2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.CreateTravelerProfileResponse2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrieveTravelerProfileQuery2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrieveTravelerProfileResponse2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.UpdateTravelerProfileQuery2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.UpdateTravelerProfileResponse2;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.Address;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.HistoryProfile;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.Hobby;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.ItemReferencesAndVersions;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.ReservationControlInformation;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.SelectionDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.StatusDetails;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.TravelChoiceRule;
import amadeus.grammars.ProfileLeisure_CDP.structures.segments.TravellerInformation;
import amadeus.grammars.Profile_CDP.structures.messages.ActivationOrDeactivationProfileRequestMessage;
import amadeus.grammars.Security_CDP.structures.groups.LocalSecurityEdiResponse_attributeDetailsValue;
import amadeus.grammars.Security_CDP.structures.groups.OfficeProfileEdifactResponse_fieldStructure;
import amadeus.grammars.Security_CDP.structures.messages.LocalSecurityEdiRequest;
import amadeus.grammars.Security_CDP.structures.messages.LocalSecurityEdiResponse;
import amadeus.grammars.Security_CDP.structures.messages.OfficeProfileEdifactMessage;
import amadeus.grammars.Security_CDP.structures.messages.OfficeProfileEdifactResponse;
import amadeus.grammars.Security_CDP.structures.segments.OfficeProfileFreeTextFieldvalue;
import amadeus.grammars.Ticketing_CDP.structures.composites.ApplicationErrorDetail;
import amadeus.grammars.Ticketing_CDP.structures.composites.ErrorInfo;
import amadeus.grammars.Ticketing_CDP.structures.groups.FaresDisplayResponseMessage_errorGroup;
import amadeus.grammars.Ticketing_CDP.structures.messages.FaresDisplayRequestMessage;
import amadeus.grammars.Ticketing_CDP.structures.messages.FaresDisplayResponseMessage;
import amadeus.grammars.Ticketing_CDP.structures.segments.FareRulesInformation;
import amadeus.grammars.Ticketing_CDP.structures.segments.InteractiveFreeText;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.cs.ejb.CSHost;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;

/**
 * The reservation system as a plain stand-in: answers each request from its data set.
 */
public class ReservationSystemStandIn implements CSHost
{
	/** Local security attributes of each office: name to { section, description, value }. */
	private static final Map<String, Map<String, String[]>> s_security = new LinkedHashMap<String, Map<String, String[]>>();
	/** Office profile fields of each office: { section, field, free text, yes/no }. */
	private static final Map<String, String[][]> s_offices = new LinkedHashMap<String, String[][]>();
	/** Traveller profiles kept by record locator. */
	private static final Map<String, KeptProfile> s_profiles = new LinkedHashMap<String, KeptProfile>();
	private static int s_lastRecordLocator = 100;
	/** Fare rules of low cost carriers: { carrier, fare basis (blank: any other), rule lines in parts }. */
	private static final String[][][] s_fareRules = {
		{ { "6X", "" }, { "CHANGES: ", "EUR 50 PER PASSENGER" }, { "REFUND: ", "NOT ALLOWED" } },
		{ { "6X", "FLEX" }, { "CHANGES: ", "FREE OF CHARGE" }, { "REFUND: ", "EUR 30 FEE" } },
		{ { "7Y", "" }, { "BAGGAGE: ", "ONE CABIN BAG ONLY" } } };
	/** The category list of each office (hobbies are its #-items, trip types its $-items). */
	private static final Map<String, StatusDetails[]> s_categories = new LinkedHashMap<String, StatusDetails[]>();
	/** The field settings of each office: { field, function (M mandatory, H hidden), Y/N }. */
	private static final Map<String, List<String[]>> s_fieldSettings = new LinkedHashMap<String, List<String[]>>();
	/** Known streets: { country, postal code, city, region, location, street }. */
	private static final String[][] s_streets = {
		{ "FR", "06000", "NICE", "ALPES-MARITIMES", "NICE CENTRE", "AVENUE JEAN MEDECIN" },
		{ "FR", "06200", "NICE", "ALPES-MARITIMES", "NICE OUEST", "PROMENADE DES ANGLAIS" },
		{ "GB", "SW1A 1AA", "LONDON", "GREATER LONDON", "WESTMINSTER", "THE MALL" } };
	/** Advertisements: { id, airline, booking classes (blank: all), label, text, media URL }. */
	private static final String[][] s_advertisements = {
		{ "ADV6X01", "6X", "J C", "Beds", "Lie-flat beds in business class", "media/6X/bed.gif" },
		{ "ADV6X02", "6X", "", "Wifi", "Wifi on board", null },
		{ "ADV7Y01", "7Y", "", "Meals", "Hot meals on every flight", "media/7Y/meal.gif" },
		{ "ADVZA01", "ZA", "Y M", "Lounge", "Lounge access before every flight", "media/ZA/lounge.gif" } };

	static
	{
		Map<String, String[]> nice = new LinkedHashMap<String, String[]>();
		nice.put( "CCD", new String[] { "P", "Credit card display", "Y" } );
		nice.put( "ATK", new String[] { "T", "Ticketing allowed", "Y" } );
		s_security.put( "NCE1A0950", nice );
		Map<String, String[]> london = new LinkedHashMap<String, String[]>();
		london.put( "CCD", new String[] { "P", "Credit card display", "N" } );
		london.put( "ATK", new String[] { "T", "Ticketing allowed", "N" } );
		s_security.put( "LON1A0100", london );
		s_offices.put( "NCE1A0950", new String[][] { { "G", "AD1", "12 Rue de la Gare", null }, { "G", "CTN", "FRANCE", null },
				{ "G", "XXX", "FR", null }, { "G", "TCC", "NCE", null }, { "G", "EML", "NONE", null },
				{ "S", "DFC", "EUR2", null }, { "S", "AFM", null, "Y" }, { "S", "SDM", null, "N" }, { "S", "LBI", "NONE", null },
				{ "F", "TFU", "1", null }, { "F", "TFA", "NCE1A0900", null } } );
		s_offices.put( "LON1A0100", new String[][] { { "G", "AD1", "1 High Street", null }, { "G", "CTN", "UNITED KINGDOM", null },
				{ "G", "XXX", "GB", null }, { "S", "DFC", "GBP2", null }, { "S", "AFM", null, "N" }, { "F", "TFU", "X", null },
				{ "F", "TFG", "PSR2", null }, { "F", "TKC", "Y", null } } );
	}

	/**
	 * Answers a request message from the data set.
	 * @param context the context of the request (its office selects the office data)
	 * @param request the request message
	 * @return the reply message
	 * @throws ConnectorException when the message is not one the reservation system answers
	 */
	public StructureContainer send( CSConnectorContext context, StructureContainer request ) throws ConnectorException
	{
		String office = context == null ? null : context.getOfficeId();
		if ( request instanceof LocalSecurityEdiRequest )
			return localSecurity( office, (LocalSecurityEdiRequest)request );
		if ( request instanceof OfficeProfileEdifactMessage )
			return officeProfile( (OfficeProfileEdifactMessage)request );
		if ( request instanceof StructuredAddressCheckQuery )
			return checkAddresses( (StructuredAddressCheckQuery)request );
		if ( request instanceof FaresDisplayRequestMessage )
			return fareRules( (FaresDisplayRequestMessage)request );
		if ( request instanceof GetAdvertisementRequest_1 )
			return advertisements( (GetAdvertisementRequest_1)request );
		if ( request instanceof amadeus.grammars.Air_CDP.structures.messages.ScheduleLowCostCarrierRetrieveQuery )
			return ScheduleStandIn.search( (amadeus.grammars.Air_CDP.structures.messages.ScheduleLowCostCarrierRetrieveQuery)request );
		if ( request instanceof amadeus.grammars.Fare_CDP.structures.messages.InventoryAdjustmentRequestMessage )
			return ScheduleStandIn.sell( (amadeus.grammars.Fare_CDP.structures.messages.InventoryAdjustmentRequestMessage)request );
		if ( PnrHostStandIn.answers( request ) )
			return PnrHostStandIn.send( context, request );
		synchronized ( s_profiles )
		{
			if ( request instanceof CreateTravelerProfileQuery2 )
				return createProfile( context, (CreateTravelerProfileQuery2)request );
			if ( request instanceof RetrieveTravelerProfileQuery2 )
				return retrieveProfile( (RetrieveTravelerProfileQuery2)request );
			if ( request instanceof UpdateTravelerProfileQuery2 )
				return updateProfile( context, (UpdateTravelerProfileQuery2)request );
			if ( request instanceof ActivationOrDeactivationProfileRequestMessage )
				return deactivateProfile( context, (ActivationOrDeactivationProfileRequestMessage)request );
			if ( request instanceof DateOfTransferProfileRequestMessage )
				return notifyTransfer( context, (DateOfTransferProfileRequestMessage)request );
			if ( request instanceof HistoryRequestMessage )
				return history( (HistoryRequestMessage)request );
			if ( request instanceof TravelerListQuery2 )
				return search( context, (TravelerListQuery2)request );
			if ( request instanceof CreateOrReplacePredefinedListQuery2 )
				return replaceLists( context, (CreateOrReplacePredefinedListQuery2)request );
			if ( request instanceof RetrievePredefinedListQuery2 )
				return categories( context, (RetrievePredefinedListQuery2)request );
			if ( request instanceof RetrievePredefinedListQuery )
				return predefinedList( context, (RetrievePredefinedListQuery)request );
			if ( request instanceof DuplicateProfileListQuery )
				return duplicates( (DuplicateProfileListQuery)request );
		}
		throw new ConnectorException( "The reservation system does not answer " + request.getClass().getSimpleName() );
	}

	/** The asked attributes that the office has, in the order asked. */
	private static LocalSecurityEdiResponse localSecurity( String office, LocalSecurityEdiRequest request )
	{
		Map<String, String[]> attributes = s_security.get( office );
		String[] asked = request.getLosDetails() == null ? new String[0] : request.getLosDetails().getLosAttribute();
		LocalSecurityEdiResponse response = new LocalSecurityEdiResponse();
		List<LocalSecurityEdiResponse_attributeDetailsValue> values = new ArrayList<LocalSecurityEdiResponse_attributeDetailsValue>();
		for ( String name : asked )
		{
			String[] attribute = attributes == null || name == null ? null : attributes.get( name );
			if ( attribute == null )
				continue;
			LocalSecurityEdiResponse_attributeDetailsValue value = new LocalSecurityEdiResponse_attributeDetailsValue();
			value.getInitAttributeDetails().setLosAttribute( name );
			value.getInitAttributeDetails().setAttributeSection( attribute[0] );
			value.getInitAttributeDetails().setAttributeDescription( attribute[1] );
			value.getInitAttributeValue().setAttrValue( attribute[2] );
			values.add( value );
		}
		response.setAttributeDetailsValue( values.toArray( new LocalSecurityEdiResponse_attributeDetailsValue[0] ) );
		return response;
	}

	/** The fields of the asked sections of the office named in the request. */
	private static StructureContainer officeProfile( OfficeProfileEdifactMessage request ) throws ConnectorException
	{
		String office = request.getInitOfficeIdentification().getInhouseIdentification();
		String[][] fields = s_offices.get( office );
		if ( fields == null )
			throw new ConnectorException( "Unknown office " + office );
		String[] sections = request.getInitDisplayOptions().getOidSection();
		List<String> asked = sections == null ? null : Arrays.asList( sections );
		List<OfficeProfileEdifactResponse_fieldStructure> result = new ArrayList<OfficeProfileEdifactResponse_fieldStructure>();
		for ( String[] field : fields )
		{
			if ( asked != null && !asked.contains( field[0] ) )
				continue;
			OfficeProfileEdifactResponse_fieldStructure structure = new OfficeProfileEdifactResponse_fieldStructure();
			structure.getInitFieldDetails().setOidSection( field[0] );
			structure.getInitFieldDetails().setOidField( field[1] );
			if ( field[2] != null )
			{
				OfficeProfileFreeTextFieldvalue text = new OfficeProfileFreeTextFieldvalue();
				text.setValueFreeTextField( field[2] );
				structure.setFieldFreeTextValue( new OfficeProfileFreeTextFieldvalue[] { text } );
			}
			if ( field[3] != null )
				structure.getInitFieldValue().setValueYesNo( field[3] );
			result.add( structure );
		}
		OfficeProfileEdifactResponse response = new OfficeProfileEdifactResponse();
		response.setFieldStructure( result.toArray( new OfficeProfileEdifactResponse_fieldStructure[0] ) );
		return response;
	}

	/**
	 * The advertisements of the airlines of each flight asked (at most the number asked for a
	 * flight), each with the flights and the booking classes it applies to.
	 */
	private static GetAdvertisementResponse advertisements( GetAdvertisementRequest_1 request )
	{
		Map<String[], List<GetAdvertisementResponse_criteriaReferences>> found = new LinkedHashMap<String[], List<GetAdvertisementResponse_criteriaReferences>>();
		GetAdvertisementRequest_criteriaSets_1[] flights = request.getCriteriaSets();
		for ( int f = 0; flights != null && f < flights.length; f++ )
		{
			GetAdvertisementRequest_criteriaSets_1 flight = flights[f];
			CompanyInformation[] airlines = flight.getInitTravelInformation().getProviders();
			String max = flight.getInitAdvertisementProperties().getInitQuantityDetails( 0 ).getNumberOfUnit();
			int left = max == null || max.length() == 0 ? Integer.MAX_VALUE : Integer.parseInt( max );
			for ( String[] advertisement : s_advertisements )
			{
				if ( left == 0 || airlines == null || !airlineIn( advertisement[1], airlines ) )
					continue;
				List<ReferenceInformation> classes = new ArrayList<ReferenceInformation>();
				GetAdvertisementRequest_requestSubCriteria[] asked = flight.getRequestSubCriteria();
				for ( int c = 0; asked != null && c < asked.length; c++ )
				{
					String classId = asked[c].getInitSubCriteria().getInitSelectionDetails( 0 ).getOptionInformation();
					if ( advertisement[2].length() > 0 && !Arrays.asList( advertisement[2].split( " " ) ).contains( classId ) )
						continue;
					ReferenceInformation reference = new ReferenceInformation();
					reference.setReferenceDetails( new ReferencingDetails[] { asked[c].getInitSubCriteriaReference().getInitReferenceDetails( 0 ) } );
					classes.add( reference );
				}
				if ( advertisement[2].length() > 0 && classes.isEmpty() )
					continue;
				GetAdvertisementResponse_criteriaReferences references = new GetAdvertisementResponse_criteriaReferences();
				ReferencingDetails flightReference = references.getInitCriteriaSetReference().getInitReferenceDetails( 0 );
				flightReference.setType( flight.getInitCriteriaSetReference().getInitReferenceDetails( 0 ).getInitType() );
				flightReference.setValue( flight.getInitCriteriaSetReference().getInitReferenceDetails( 0 ).getInitValue() );
				references.setRequestSubCriteriaReferences( classes.toArray( new ReferenceInformation[0] ) );
				if ( !found.containsKey( advertisement ) )
					found.put( advertisement, new ArrayList<GetAdvertisementResponse_criteriaReferences>() );
				found.get( advertisement ).add( references );
				left--;
			}
		}
		List<GetAdvertisementResponse_advertisementList> list = new ArrayList<GetAdvertisementResponse_advertisementList>();
		for ( Map.Entry<String[], List<GetAdvertisementResponse_criteriaReferences>> entry : found.entrySet() )
		{
			String[] advertisement = entry.getKey();
			GetAdvertisementResponse_advertisementList item = new GetAdvertisementResponse_advertisementList();
			item.getInitAdvertisementIdentifier().getInitIdSection().setPrimeId( advertisement[0] );
			List<GetAdvertisementResponse_advertisementInformationLevels> levels = new ArrayList<GetAdvertisementResponse_advertisementInformationLevels>();
			levels.add( level( "LBL", "3", advertisement[3] ) );
			levels.add( level( "FLV", "3", advertisement[4] ) );
			if ( advertisement[5] != null )
				levels.add( level( "SLV", "4", advertisement[5] ) );
			item.setAdvertisementInformationLevels( levels.toArray( new GetAdvertisementResponse_advertisementInformationLevels[0] ) );
			item.setCriteriaReferences( entry.getValue().toArray( new GetAdvertisementResponse_criteriaReferences[0] ) );
			list.add( item );
		}
		GetAdvertisementResponse response = new GetAdvertisementResponse();
		response.setAdvertisementList( list.toArray( new GetAdvertisementResponse_advertisementList[0] ) );
		return response;
	}

	private static boolean airlineIn( String airline, CompanyInformation[] airlines )
	{
		for ( CompanyInformation company : airlines )
			if ( company != null && airline.equals( company.getCompanyCode() ) )
				return true;
		return false;
	}

	/**
	 * An information level of an advertisement (LBL its label, FLV its first level, SLV its second):
	 * its text (qualifier 3) or media URL (4).
	 */
	private static GetAdvertisementResponse_advertisementInformationLevels level( String level, String qualifier, String text )
	{
		GetAdvertisementResponse_advertisementInformationLevels result = new GetAdvertisementResponse_advertisementInformationLevels();
		Selection selection = new Selection();
		selection.setOption( level );
		result.getInitAdvertismentInformationLevel().setSelection( new Selection[] { selection } );
		result.getInitAdvertisementLevelText().getInitFreeTextDetails().setTextSubjectQualifier( qualifier );
		result.getInitAdvertisementLevelText().setFreeText( new String[] { text } );
		return result;
	}

	/** Keeps the profile under a new record locator, at version 1. */
	private static CreateTravelerProfileResponse2 createProfile( CSConnectorContext context, CreateTravelerProfileQuery2 request )
	{
		KeptProfile profile = new KeptProfile();
		profile.m_personalData = (PersonalData)received( request.getPersonalData() );
		profile.m_profileInfo = (ProfileInformation)received( request.getProfileInfo() );
		profile.m_office = context == null ? null : context.getOfficeId();
		String recordLocator = "PRF" + (++s_lastRecordLocator);
		s_profiles.put( recordLocator, profile );
		profile.record( context, "CRE", "PROFILE", null );
		CreateTravelerProfileResponse2 response = new CreateTravelerProfileResponse2();
		identify( response.getInitProfileIdentifier(), recordLocator );
		return response;
	}

	/** The profile kept under the record locator asked, or error 13614 when there is none. */
	private static RetrieveTravelerProfileResponse2 retrieveProfile( RetrieveTravelerProfileQuery2 request )
	{
		String recordLocator = request.getProfileId().getInitUniqueReference();
		RetrieveTravelerProfileResponse2 response = new RetrieveTravelerProfileResponse2();
		KeptProfile profile = s_profiles.get( recordLocator );
		if ( profile == null )
		{
			response.getInitProfileId().setUniqueReference( recordLocator );
			response.setErrorInReponse( error( "13614", "PROFILE NOT FOUND" ) );
			return response;
		}
		identify( response.getInitProfileId(), recordLocator );
		response.setPersonalData( (PersonalData)received( profile.m_personalData ) );
		response.setProfileInfo( (ProfileInformation)received( profile.m_profileInfo ) );
		return response;
	}

	/**
	 * Replaces, in the kept profile, the parts that the update carries, and raises its version;
	 * an unknown profile or a version other than the kept one is refused.
	 */
	private static UpdateTravelerProfileResponse2 updateProfile( CSConnectorContext context, UpdateTravelerProfileQuery2 request )
	{
		ItemReferencesAndVersions id = request.getInitProfileId();
		String recordLocator = id.getInitUniqueReference();
		KeptProfile profile = s_profiles.get( recordLocator );
		UpdateTravelerProfileResponse2 response = new UpdateTravelerProfileResponse2();
		if ( profile == null )
		{
			response.setErrorInReponse( error( "13614", "PROFILE NOT FOUND" ) );
			return response;
		}
		String version = id.getInitIdSection().getVersionNumber();
		if ( version != null && !version.equals( String.valueOf( profile.m_version ) ) )
		{
			response.setErrorInReponse( error( "13600", "PROFILE VERSION " + version + " IS NOT THE CURRENT ONE" ) );
			return response;
		}
		String oldName = profile.name();
		profile.m_personalData = (PersonalData)merge( profile.m_personalData, received( request.getPersonalData() ) );
		profile.m_profileInfo = (ProfileInformation)merge( profile.m_profileInfo, received( request.getProfileInfo() ) );
		profile.m_version++;
		profile.record( context, "UPD", "NAME", oldName.equals( profile.name() ) ? null : new String[] { oldName, profile.name() } );
		identify( response.getInitProfileId(), recordLocator );
		return response;
	}

	/** Closes a kept profile (P08). */
	private static StructureContainer deactivateProfile( CSConnectorContext context, ActivationOrDeactivationProfileRequestMessage request )
	{
		String recordLocator = request.getProfileIdentificationSection().getProfileIdentification().getRecordLocator();
		KeptProfile profile = s_profiles.get( recordLocator );
		if ( profile == null )
			return genericError( "PROFILE NOT FOUND" );
		profile.m_status = "CLO";
		profile.record( context, "DEA", "STATUS", new String[] { "OPE", "CLO" } );
		return new Acknowledgement();
	}

	/** Records the transfer of kept profiles (P15). */
	private static StructureContainer notifyTransfer( CSConnectorContext context, DateOfTransferProfileRequestMessage request )
	{
		for ( ReservationControlInformation section : request.getProfileIdentificationSection() )
			if ( !s_profiles.containsKey( section.getProfileIdentification().getRecordLocator() ) )
				return genericError( "PROFILE NOT FOUND" );
		for ( ReservationControlInformation section : request.getProfileIdentificationSection() )
			s_profiles.get( section.getProfileIdentification().getRecordLocator() ).record( context, "TRF", "PROFILE", null );
		return new Acknowledgement();
	}

	/** The history kept for a profile (P07). */
	private static HistoryResponseMessage history( HistoryRequestMessage request )
	{
		KeptProfile profile = s_profiles.get( request.getProfileIdentificationSection().getProfileIdentification().getRecordLocator() );
		HistoryResponseMessage response = new HistoryResponseMessage();
		if ( profile != null )
			response.setProfileHistory( profile.m_history.toArray( new HistoryProfile[0] ) );
		return response;
	}

	/**
	 * The profiles that match the search: by record locators, or by the start of the surname; open
	 * (ACT) or closed (INA) ones only when asked; owned by the office of the context for an office
	 * search (OWS); at most the number asked.
	 */
	private static RetrieveTravelerListResponse2 search( CSConnectorContext context, TravelerListQuery2 request )
	{
		String max = request.getMaximumListSize().getInitQuantityDetails().getInitNumberOfUnit();
		int left = max.length() == 0 ? Integer.MAX_VALUE : Integer.parseInt( max );
		StatusDetailsComposite status = request.getProfileStatus().getInitStatusDetails();
		List<String> recordLocators = null;
		if ( request.getCustomerNumber() != null )
		{
			recordLocators = new ArrayList<String>();
			for ( ItemReferencesAndVersions id : request.getCustomerNumber() )
				if ( id != null )
					recordLocators.add( id.getInitUniqueReference() );
		}
		String surname = request.getTraveller() == null ? "" : request.getTraveller().getTravellerInfo().getInitPaxDetails().getInitSurname();
		List<RetrieveTravelerListResponse2_nameList> found = new ArrayList<RetrieveTravelerListResponse2_nameList>();
		for ( Map.Entry<String, KeptProfile> entry : s_profiles.entrySet() )
		{
			KeptProfile profile = entry.getValue();
			if ( found.size() == left || (recordLocators != null && !recordLocators.contains( entry.getKey() ))
					|| !profile.name().startsWith( surname )
					|| ("ACT".equals( status.getIndicator() ) && !"OPE".equals( profile.m_status ))
					|| ("INA".equals( status.getIndicator() ) && "OPE".equals( profile.m_status ))
					|| ("OWS".equals( status.getAction() ) && (context == null || !String.valueOf( context.getOfficeId() ).equals( profile.m_office ))) )
				continue;
			RetrieveTravelerListResponse2_nameList item = new RetrieveTravelerListResponse2_nameList();
			identify( item.getInitProfileId(), entry.getKey() );
			PersonalData personalData = (PersonalData)received( profile.m_personalData );
			item.setProfileType( personalData.getInitProfileType() );
			item.setTravellerInfo( personalData.getInitTravellerInfo() );
			if ( profile.m_profileInfo != null )
				item.setContactMeans( ((ProfileInformation)received( profile.m_profileInfo )).getInitContactMeans() );
			found.add( item );
		}
		RetrieveTravelerListResponse2 response = new RetrieveTravelerListResponse2();
		response.setNameList( found.toArray( new RetrieveTravelerListResponse2_nameList[0] ) );
		return response;
	}

	/**
	 * Checks each address against the known streets of its country: V when its street, postal code
	 * and city are known together, P with the streets of the same postal code or city as
	 * proposals, N when there is none.
	 */
	private static StructuredAddressCheckResponse checkAddresses( StructuredAddressCheckQuery request )
	{
		List<StructuredAddressCheckResponse_address> checked = new ArrayList<StructuredAddressCheckResponse_address>();
		for ( Address address : request.getAddress() )
		{
			String line1 = String.valueOf( address.getInitAddressDetails().getLine1() ).toUpperCase();
			String city = String.valueOf( address.getCity() ).toUpperCase();
			List<Address> proposals = new ArrayList<Address>();
			String status = "N";
			for ( String[] street : s_streets )
			{
				if ( !street[0].equals( address.getCountryCode() ) || !(street[1].equals( address.getZipCode() ) || street[2].equals( city )) )
					continue;
				boolean valid = street[1].equals( address.getZipCode() ) && street[2].equals( city ) && line1.contains( street[5] );
				if ( valid )
					proposals.clear();
				Address proposal = new Address();
				proposal.getInitAddressDetails().setLine1( valid ? line1 : street[5] );
				proposal.getInitAddressDetails().setLine2( address.getInitAddressDetails().getLine2() );
				proposal.setZipCode( street[1] );
				proposal.setCity( street[2] );
				proposal.setCountryCode( street[0] );
				proposal.getInitRegionDetails().setName( street[3] );
				proposal.getInitLocationDetails().setName( street[4] );
				proposals.add( proposal );
				status = valid ? "V" : "P";
				if ( valid )
					break;
			}
			StructuredAddressCheckResponse_address result = new StructuredAddressCheckResponse_address();
			result.setCheckStatus( new CheckStatus() );
			result.getCheckStatus().setStatusDetails( new StatusDetails() );
			result.getCheckStatus().getStatusDetails().setIndicator( status );
			result.setAddressProposal( proposals.toArray( new Address[0] ) );
			checked.add( result );
		}
		StructuredAddressCheckResponse response = new StructuredAddressCheckResponse();
		response.setAddress( checked.toArray( new StructuredAddressCheckResponse_address[0] ) );
		return response;
	}

	/**
	 * Keeps the category list or the field settings sent for the office, or drops the one that the
	 * request deletes.
	 */
	private static StructureContainer replaceLists( CSConnectorContext context, CreateOrReplacePredefinedListQuery2 request )
	{
		String office = context == null ? null : context.getOfficeId();
		CreateOrReplacePredefinedListQuery2 received = (CreateOrReplacePredefinedListQuery2)received( request );
		if ( received.getCustomizableList() != null )
			s_categories.put( office, received.getCustomizableList() );
		if ( received.getCustomGUI() != null )
		{
			List<String[]> settings = new ArrayList<String[]>();
			for ( CreateOrReplacePredefinedListQuery2_customGUI field : received.getCustomGUI() )
				settings.add( new String[] { field.getFunctionAndArea().getInitAttributeDetails().getInitAttributeType(),
						field.getFunctionAndArea().getAttributeFunction(), field.getFlag().getSelectionDetails().getOption() } );
			s_fieldSettings.put( office, settings );
		}
		for ( int i = 0; received.getDeleteQualifier() != null && i < received.getDeleteQualifier().length; i++ )
		{
			String list = received.getDeleteQualifier()[i].getSegmentName();
			if ( "CL".equals( list ) )
				s_categories.remove( office );
			else if ( "CG".equals( list ) )
				s_fieldSettings.remove( office );
		}
		return new CreateOrReplacePredefinedListResponse2();
	}

	/** The category list (CL) or the field settings (CG) of the office. */
	private static StructureContainer categories( CSConnectorContext context, RetrievePredefinedListQuery2 request )
	{
		String office = context == null ? null : context.getOfficeId();
		RetrievePredefinedListResponse2 response = new RetrievePredefinedListResponse2();
		if ( "CL".equals( request.getOutputQualifier().getSegmentName() ) )
			response.setCustomizableList( s_categories.get( office ) );
		else if ( s_fieldSettings.containsKey( office ) )
		{
			List<RetrievePredefinedListResponse2_customGUI> fields = new ArrayList<RetrievePredefinedListResponse2_customGUI>();
			for ( String[] setting : s_fieldSettings.get( office ) )
			{
				RetrievePredefinedListResponse2_customGUI field = new RetrievePredefinedListResponse2_customGUI();
				field.setFunctionAndArea( new FunctionAndArea() );
				field.getFunctionAndArea().setAttributeDetails( new AttributeDetails() );
				field.getFunctionAndArea().getAttributeDetails().setAttributeType( setting[0] );
				field.getFunctionAndArea().setAttributeFunction( setting[1] );
				field.setFlag( new Flag() );
				field.getFlag().setSelectionDetails( new SelectionDetails() );
				field.getFlag().getSelectionDetails().setOption( setting[2] );
				fields.add( field );
			}
			response.setCustomGUI( fields.toArray( new RetrievePredefinedListResponse2_customGUI[0] ) );
		}
		return response;
	}

	/** The hobbies (HY) or trip types (TC) of the category list of the office. */
	private static RetrievePredefinedListResponse predefinedList( CSConnectorContext context, RetrievePredefinedListQuery request )
	{
		boolean hobbies = "HY".equals( request.getOutputQualifier().getSegmentName() );
		StatusDetails[] categories = s_categories.get( context == null ? null : context.getOfficeId() );
		List<Hobby> hobbyList = new ArrayList<Hobby>();
		List<TravelChoiceRule> tripTypes = new ArrayList<TravelChoiceRule>();
		for ( int i = 0; categories != null && i < categories.length; i++ )
		{
			String id = categories[i].getInitStatusDetails().getAction();
			if ( id == null || id.length() < 2 || id.endsWith( "zz" ) )
				continue;
			if ( hobbies && id.startsWith( "#" ) )
			{
				Hobby hobby = new Hobby();
				hobby.getInitHobby().setCode( categories[i].getInitStatusDetails().getDescription() );
				hobbyList.add( hobby );
			}
			else if ( !hobbies && id.startsWith( "$" ) )
			{
				TravelChoiceRule tripType = new TravelChoiceRule();
				tripType.setTripCategory( categories[i].getInitStatusDetails().getDescription() );
				tripTypes.add( tripType );
			}
		}
		RetrievePredefinedListResponse response = new RetrievePredefinedListResponse();
		response.setHobbies( hobbyList.toArray( new Hobby[0] ) );
		response.setTripPreference( tripTypes.toArray( new TravelChoiceRule[0] ) );
		return response;
	}

	/** The rule lines of the fare basis of the carrier asked, or error 931 when none is known. */
	private static FaresDisplayResponseMessage fareRules( FaresDisplayRequestMessage request )
	{
		FareRulesInformation fare = request.getInitFareBasisInfo().getInitFareBasisDetails();
		String carrier = fare.getInitCompanyDetails().getMarketingCompany();
		String[][] rules = null;
		for ( String[][] entry : s_fareRules )
			if ( entry[0][0].equals( carrier ) && (entry[0][1].equals( fare.getTariffClassId() ) || (rules == null && entry[0][1].length() == 0)) )
				rules = entry;
		FaresDisplayResponseMessage response = new FaresDisplayResponseMessage();
		if ( rules == null )
		{
			ApplicationErrorDetail detail = new ApplicationErrorDetail();
			detail.setErrorCode( "931" );
			response.setErrorGroup( new FaresDisplayResponseMessage_errorGroup() );
			response.getErrorGroup().setErrorInfo( new ErrorInfo() );
			response.getErrorGroup().getErrorInfo().setErrorDetails( detail );
			return response;
		}
		InteractiveFreeText[] lines = new InteractiveFreeText[rules.length - 1];
		for ( int i = 1; i < rules.length; i++ )
		{
			lines[i - 1] = new InteractiveFreeText();
			lines[i - 1].setFreeText( rules[i] );
		}
		response.setFareRulesDetails( lines );
		return response;
	}

	/** Clusters of open profiles that bear the same name, at most the number asked. */
	private static DuplicateProfileListResponse duplicates( DuplicateProfileListQuery request )
	{
		String max = request.getMaximumListSize().getInitQuantityDetails().getInitNumberOfUnit();
		int left = max.length() == 0 ? Integer.MAX_VALUE : Integer.parseInt( max );
		Map<String, List<ItemReferencesAndVersions>> byName = new LinkedHashMap<String, List<ItemReferencesAndVersions>>();
		for ( Map.Entry<String, KeptProfile> entry : s_profiles.entrySet() )
		{
			if ( !"OPE".equals( entry.getValue().m_status ) )
				continue;
			ItemReferencesAndVersions id = new ItemReferencesAndVersions();
			identify( id, entry.getKey() );
			if ( !byName.containsKey( entry.getValue().name() ) )
				byName.put( entry.getValue().name(), new ArrayList<ItemReferencesAndVersions>() );
			byName.get( entry.getValue().name() ).add( id );
		}
		List<DuplicateProfileListResponse_cluster> clusters = new ArrayList<DuplicateProfileListResponse_cluster>();
		for ( List<ItemReferencesAndVersions> ids : byName.values() )
		{
			if ( ids.size() < 2 || clusters.size() == left )
				continue;
			DuplicateProfileListResponse_cluster cluster = new DuplicateProfileListResponse_cluster();
			cluster.setClusterID( new ClusterID() );
			cluster.getClusterID().setItemNumberDetails( new ItemNumberDetails() );
			cluster.getClusterID().getItemNumberDetails().setNumber( String.valueOf( clusters.size() + 1 ) );
			cluster.setProfileID( ids.toArray( new ItemReferencesAndVersions[0] ) );
			clusters.add( cluster );
		}
		DuplicateProfileListResponse response = new DuplicateProfileListResponse();
		response.setCluster( clusters.toArray( new DuplicateProfileListResponse_cluster[0] ) );
		return response;
	}

	/** A profile kept by the reservation system, with its history. */
	private static class KeptProfile
	{
		PersonalData m_personalData;
		ProfileInformation m_profileInfo;
		String m_office;
		int m_version = 1;
		String m_status = "OPE";
		final List<HistoryProfile> m_history = new ArrayList<HistoryProfile>();

		/** The name of the traveller, as surname/first name. */
		String name()
		{
			TravellerInformation traveller = m_personalData == null ? null : m_personalData.getInitTravellerInfo();
			if ( traveller == null )
				return "";
			return traveller.getInitPaxDetails().getInitSurname() + "/" + traveller.getInitOtherPaxDetails().getInitGivenName();
		}

		/** Records an action on the profile, by the office and sign of the context. */
		void record( CSConnectorContext context, String action, String item, String[] change )
		{
			HistoryProfile entry = new HistoryProfile();
			java.util.Date now = new java.util.Date();
			entry.getInitHistoryData().setAction( action );
			entry.getInitHistoryData().setDate( new java.text.SimpleDateFormat( "yyyyMMdd" ).format( now ) );
			entry.getInitHistoryData().setTime( new java.text.SimpleDateFormat( "HHmm" ).format( now ) );
			entry.getInitHistoryData().setOfficeId( context == null ? null : context.getOfficeId() );
			entry.getInitHistoryData().setSign( context == null ? null : context.getSignin() );
			entry.setHistoryProfile( new HistoryProfileComposite() );
			entry.getHistoryProfile().setProfileItem( item );
			if ( change != null )
			{
				ProfileHistoryDetails details = new ProfileHistoryDetails();
				details.setFreeText( change[0] );
				details.setNewValue( change[1] );
				entry.setProfileHistoryDetails( new ProfileHistoryDetails[] { details } );
			}
			m_history.add( entry );
		}
	}

	/** The plain acknowledgement of a request that has no reply message of its own. */
	private static class Acknowledgement extends StructureContainer
	{
	}

	/** A generic response that reports an application error. */
	static GenericResponse genericError( String text )
	{
		GenericResponse_ApplicationErrorGroup group = new GenericResponse_ApplicationErrorGroup();
		group.getInitApplicationErrorInformation().getInitApplicationErrorDetail().setApplicationError( text );
		GenericResponse response = new GenericResponse();
		response.setApplicationErrorGroup( new GenericResponse_ApplicationErrorGroup[] { group } );
		return response;
	}

	/** Sets on the kept part every element that the update sets. */
	private static Object merge( Object kept, Object update )
	{
		if ( kept == null || update == null )
			return update == null ? kept : update;
		for ( Field field : update.getClass().getDeclaredFields() )
		{
			try
			{
				field.setAccessible( true );
				if ( field.get( update ) != null )
					field.set( kept, field.get( update ) );
			}
			catch ( IllegalAccessException e )
			{
				throw new IllegalStateException( e );
			}
		}
		return kept;
	}

	/**
	 * The structure as a message carries it, received or sent: a copy in which the empty
	 * occurrences of repeated elements, which a message does not carry, are gone (and with them an
	 * element that has none left).
	 */
	private static Object received( Object structure )
	{
		if ( structure == null || !structure.getClass().getName().startsWith( "amadeus.grammars." ) )
			return structure;
		try
		{
			Object copy = structure.getClass().getDeclaredConstructor().newInstance();
			for ( Field field : structure.getClass().getDeclaredFields() )
			{
				field.setAccessible( true );
				Object value = field.get( structure );
				if ( value instanceof Object[] )
				{
					List<Object> occurrences = new ArrayList<Object>();
					for ( Object occurrence : (Object[])value )
						if ( occurrence != null )
							occurrences.add( received( occurrence ) );
					value = occurrences.isEmpty() ? null
							: occurrences.toArray( (Object[])java.lang.reflect.Array.newInstance( field.getType().getComponentType(), 0 ) );
				}
				else
					value = received( value );
				field.set( copy, value );
			}
			return copy;
		}
		catch ( ReflectiveOperationException e )
		{
			throw new IllegalStateException( e );
		}
	}

	/** Fills a profile id from the kept profile. */
	private static void identify( ItemReferencesAndVersions id, String recordLocator )
	{
		KeptProfile profile = s_profiles.get( recordLocator );
		id.setUniqueReference( recordLocator );
		id.getInitIdSection().setVersionNumber( String.valueOf( profile.m_version ) );
		id.getInitIdSection().setStatus( profile.m_status );
	}

	/** An error group of the profile messages. */
	private static ErrorGroup error( String code, String text )
	{
		ErrorGroup error = new ErrorGroup();
		error.getInitErrorCoding().getInitErrorDetails().setErrorCode( code );
		error.getInitErrorCoding().getInitErrorDetails().setErrorCategory( "EC" );
		error.getInitErrorMessage().setFreeText( new String[] { text } );
		return error;
	}
}
