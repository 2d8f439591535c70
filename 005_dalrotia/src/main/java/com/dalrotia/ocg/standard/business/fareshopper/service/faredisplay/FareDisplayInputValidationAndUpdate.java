package com.dalrotia.ocg.standard.business.fareshopper.service.faredisplay;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocalServiceElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.fareshopper.request.FareDisplayInput;
import com.dalrotia.ocg.objectmodel.fareshopper.response.FareDisplayOutput;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedDateHelper;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperCoreTripInput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperDistinctRequest;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedElement;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedElementCabinProductClasses;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedLocation;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedTransportationElement;
import com.dalrotia.ocg.standard.business.farecommon.converter.util.OutputConversionUtil;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.util.ModelTreeIterator;
import com.dalrotia.ocg.standard.business.farecommon.util.cache.CabinDisplayCodeFromInternalCodeDecoder;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperBusinessException;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperDataFieldPathException;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperException;
import com.dalrotia.ocg.standard.business.fareshopper.service.DecodeLocation;
import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.exceptions.InvalidConfigurationException;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.product.ProductManager;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.SystemManager;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.ProcessException;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.middleware.validation.helper.ValidationHelper;
import com.dalrotia.ocg.standard.util.cache.DecodedValueCacheInterface;
import com.dalrotia.ocg.standard.util.cache.HashedDecodedValueCache;
import com.dalrotia.ocg.standard.util.cache.ValueDecoderInterface;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/*----------------------------------------------------------------------*/
/**
 * Validates and updates the fare display input.
 * 
 * */
/*----------------------------------------------------------------------*/
public class FareDisplayInputValidationAndUpdate {

	// Number of segments of a round trip
	private static final int ROUND_TRIP_NUM_SEGMENTS          = 2;
	
	/**
	 * This class contains the path builder and the error list
	 * to avoid carrying the same parameters (or a large number of
	 * them) on all of the private methods. It is meant to be seen
	 * as a context in which all functions operate.
	 * */
	private static class Context
	{
		/**
		 * Specifies the error list to be completed.
		 * */
		ErrorList errors = null;
		
		/**
		 * Constructor.
		 * 
		 * @param errors The error list to add errors to.
		 * */
		Context( ErrorList errors )
		{
			this.errors = errors;
		}
		
		/**
		 * Specifies the path this context is currently at.
		 * */
		EntityPath path = new EntityPath();

		/**
		 * Adds an error to the error list.
		 * 
		 * @param message Message to be put in the error.
		 * @param errorNumber The error number to be put in the error.
		 * */
		void error( String message, int errorNumber )
		{
			// Errors are merged by error id: a second error with the same id adds its field paths
			// to the first one, so one id appears once in the list however many fields fail it.
			Error error = new FareShopperDataFieldPathException( message, this.path.getPath(), errorNumber ).map();
			
			Error existingError = errors.getError( error.getErrorId() );
			
			if ( existingError == null )
			{				
				 errors.add( error, true );
			}
			else
			{
				existingError.addListErrorField( error.getErrorFields() );
			}
		}

		/**
		 * Adds an error to the error list with several paths.
		 * 
		 * @param message Message to be put in the error.
		 * @param errorNumber The error number to be put in the error.
		 * @param paths The list of paths to be put in the error.
		 * */
		void error( String message, int errorNumber, Collection paths )
		{
			// Same merge-by-id rule as the single-path variant, but every collected path is
			// attached at once.
			Error error = new FareShopperDataFieldPathException( message, paths, errorNumber ).map();
			
			Error existingError = errors.getError( error.getErrorId() );
			
			if ( existingError == null )
			{				
				 errors.add( error, true );
			}
			else
			{
				existingError.addListErrorField( error.getErrorFields() );
			}
		}
	};

	/**
	 * Validates the fare display input and fills the output with
	 * validation errors as well as decoded elements.
	 * 
	 * @param origInput The input request.
	 * @param output The resulting output.
	 * @param errors The error list to be filled.
	 * @param siteContext The site context to be used for decoding.
	 * @return The possibly cloned input to be used on the rest of the process.
	 * 
	 * @throws FareShopperException  Thrown on unrecoverable decoding failure
	 * */
	public static FareDisplayInput validateAndUpdate( FareDisplayInput origInput , FareDisplayOutput output, ErrorList errors, final SiteContext siteContext ) throws FareShopperException
	{
		// Copy on write: the caller's input is never modified here, and a shallow clone is made
		// only when something actually changes. Callers must use the returned input.
		FareDisplayInput input = origInput;
		
		
		// The context's path is shared by every check, so each append must be matched by an up
		// before moving to a sibling, or later error paths point at the wrong field.
		Context ctx = new Context( errors );
		
		// Validate core
		ctx.path.append( Tags.middleware.service.fare.faredisplay.FareDisplayInput.coreTripInput );
		// The core trip input must not be null; validateCore reads its element count directly.
		ShopperCoreTripInput core = validateCore( input.getCoreTripInput(), ctx );
		// validateCore returns the same instance unless it changes the core, and only then is the
		// input cloned.
		if ( core != input.getCoreTripInput() )
		{
			input = (FareDisplayInput) input.shallowClone();
			input.setCoreTripInput( core );
		}
		ctx.path.up();
		
		// With no request, nothing is decoded and the output gets no decoded elements; only error
		// 10003 is reported.
		if ( input.getRequestsSize() == 0 )
		{
			ctx.path.append( Tags.middleware.service.fare.faredisplay.FareDisplayInput.requests );
			ctx.error( "No request in input", 10003 );
			ctx.path.up();
		}
		else
		{
			// Validation: for each request, fill in the target systems and
			// validate that the product type is supported and has connectors
			List requests = new ArrayList( input.getRequestsSize() );
			
			boolean changed = false;
			int i = 0;
			for ( Iterator it = input.getRequestsIterator(); it.hasNext(); ++i )
			{
				ShopperDistinctRequest request = (ShopperDistinctRequest) it.next();
				// The index in the path is the request's position, which stays valid because the
				// rebuilt list keeps the original order.
				ctx.path.append( Tags.middleware.service.fare.faredisplay.FareDisplayInput.requests, i );
				ShopperDistinctRequest newRequest = validateRequest( request, ctx );
				ctx.path.up();
				requests.add( newRequest );
				if ( request != newRequest ) changed = true;
			}
			
			if ( changed )
			{
				// If the core check already cloned the input, that clone is reused rather than
				// cloned again.
				if ( input == origInput ) input = (FareDisplayInput) input.shallowClone();
				
				input.clearRequests();
				for ( Iterator it = requests.iterator(); it.hasNext(); )
				{
					input.addRequest( (ShopperDistinctRequest) it.next() );
				}
			}
	
			// Decode locations
			List decodedElements;
			try
			{
				// Locations are decoded even when earlier checks found errors; decoding failures
				// abort the whole call instead of being added to the error list.
				decodedElements = DecodeLocation.decode( core, input.getRequestsIterator(), siteContext, input );
				
				for ( Iterator it = decodedElements.iterator(); it.hasNext(); )
				{
					output.addDecodedElement( (DecodedElement) it.next() );
				}
			}
			catch ( InvalidConfigurationException exception )
			{
				throw new FareShopperBusinessException( "Unable to decode locations due to a configuration problem.", exception, input );
			}
			catch ( ProcessException exception )
			{
				throw new FareShopperBusinessException( "A problem has been encountered while processing location decoding on connectors", exception, input );
			}
			
			// Decode cabins
			DecodedElement displayCabinsDecodedElement = FareDisplayInputValidationAndUpdate.decodeCabinsForOutput( origInput, siteContext );
			if ( displayCabinsDecodedElement != null )
			{
				output.addDecodedElement( displayCabinsDecodedElement );
			}
	
			// Validate decoded elements
			validateDecodedElements( decodedElements, ctx );
		}
		
		return input;
	}

	/*----------------------------------------------------------------------*/
	/**
	 * Helper used to replace those objects that are the original
	 * ones with a shallow clone, in order to efficiently minimize creation
	 * of java objects while being able to actually modify them.
	 * 
	 * @param entity An entity to validate.
	 * @param original If entity is original, a clone will be returned
	 * 
	 * @return The entity or its clone.
	 * */
	/*----------------------------------------------------------------------*/
	private static Entity ensureClone( Entity entity, Entity original )
	{
		// Identity check: only the untouched original is cloned; an entity that is already a clone
		// is returned as is, so repeated calls clone at most once.
		if ( entity == original )
			return original.shallowClone();
		else
			return entity;
	}
	
	/*----------------------------------------------------------------------*/
	/**
	 * Performs a first-level of core trip input validation By this, we mean that
	 * that the number of bound is validated as well as the presence of minimum
	 * required data: origin locations, destination locations and dates.
	 * 
	 * @param core The core trip input given by the application.
	 * @param ctx The error context to be used for the rest of the validation.
	 * 
	 * @return The validated core trip input, possibly cloned if changes have been made.
	 * */
	/*----------------------------------------------------------------------*/
	private static ShopperCoreTripInput validateCore( ShopperCoreTripInput core, Context ctx )
	{
		ShopperCoreTripInput result = core;
		
		// First of all, verify that at least one bound is present
		if ( core.getRequestedElementsSize() == 0 )
		{
			ctx.path.append( Tags.middleware.shopper.ShopperCoreTripInput.requestedElements );
			ctx.error( "No bound in core trip input", 10003 );
			ctx.path.up();
		}
		else
		{
			int coreBoundIndex = 0;
			Iterator transportationElementsIterator = core.getRequestedElementsIterator();
			while ( transportationElementsIterator.hasNext() )
			{
				// Every requested element in the core is expected to be a transportation element;
				// any other type fails this cast.
				RequestedTransportationElement element = (RequestedTransportationElement) transportationElementsIterator.next();
				
				ctx.path.append( Tags.middleware.shopper.ShopperCoreTripInput.requestedElements, coreBoundIndex );
				ctx.path.append( Tags.common.journey.RequestedTransportationElement.from );
				// The error path goes down to the code of the first location, so the error points
				// at locations[0].location.code under from.
				if ( ValidationHelper.isEmptyRequestedLocation( element.getFrom() ) )
				{
					ctx.path.append( Tags.common.journey.RequestedLocation.locations, 0 );
					ctx.path.append( Tags.common.location.Location.location );
					ctx.path.append( Tags.common.CodeDescriptor.code );
					ctx.error( "Missing departure location", 10020 );
					ctx.path.up();
					ctx.path.up();
					ctx.path.up();
				}
				ctx.path.up();
				
				ctx.path.append( Tags.common.journey.RequestedTransportationElement.to );
				if ( ValidationHelper.isEmptyRequestedLocation( element.getTo() ) )
				{
					ctx.path.append( Tags.common.journey.RequestedLocation.locations, 0 );
					ctx.path.append( Tags.common.location.Location.location );
					ctx.path.append( Tags.common.CodeDescriptor.code );
					ctx.error( "Missing arrival location", 10025 );
					ctx.path.up();
					ctx.path.up();
					ctx.path.up();
				}
				ctx.path.up();
				
				
				
				ctx.path.append( Tags.common.journey.RequestedTransportationElement.date );
				// Only the first bound counts as a departure; every later bound is treated as a
				// return when the error number is chosen.
				validateDate( element.getDate(), coreBoundIndex != 0, ctx );
				ctx.path.up();
				
				ctx.path.up();
				
				++coreBoundIndex;
			}
			
			// Order is checked only after all bounds are walked, so missing-field errors come
			// first in the list.
			validateDateOrder( core, ctx );
		}
				
		return result;
	}
	
	/*----------------------------------------------------------------------*/
	/**
	 * Checks if the dates in the core are in order.
	 * 
	 * @param core The core trip input given by the application.
	 * @param ctx The error context to be used for the rest of the validation.
	 * */
	/*----------------------------------------------------------------------*/
	private static void validateDateOrder( ShopperCoreTripInput core, Context ctx )
	{
		// Starts at -1 so the first transportation element counts as number 0.
		int numTransportation = -1;
		Date previousTransportationDateStart = null;
		Date previousLocalServiceEndDate = null;

		int numElements = core.getRequestedElementsSize();
		// Keeps the paths of the last two dates
		ArrayList listPaths = new ArrayList( ROUND_TRIP_NUM_SEGMENTS );
		
		for ( int i = 0; i < numElements; ++i )
		{
			RequestedElement element = core.getRequestedElementAt( i );
			
			ctx.path.append( Tags.middleware.shopper.ShopperCoreTripInput.requestedElements, i );
			
			// The oldest path is dropped before a new one can be added, so at most two paths are
			// ever held. With three elements A, B, C, the window holds the paths of B and C while
			// C is checked.
			if ( listPaths.size() == ROUND_TRIP_NUM_SEGMENTS ) listPaths.remove( 0 );

			if ( element instanceof RequestedTransportationElement )
			{
				++numTransportation;
				
				RequestedDate ddate = ((RequestedTransportationElement)element).getDate();
				if (ddate != null)
				{
					ctx.path.append( Tags.common.journey.RequestedTransportationElement.date );
					Date startDate = RequestedDateHelper.getUnmodifiedStartDate(ddate);
					Date endDate   = RequestedDateHelper.getUnmodifiedEndDate(ddate);
	
					// A transportation element whose start or end is missing is skipped: it adds
					// no path and does not become the reference start for the next element.
					if (startDate != null && endDate != null)
					{
						ctx.path.append( Tags.common.journey.RequestedDate.dateInfo );
						ctx.path.append( Tags.common.journey.RequestedDateInfo.date );
						
						listPaths.add( ctx.path.getPath() );

						if (previousTransportationDateStart != null)
						{
							// The current end is compared with the previous start, so overlapping
							// ranges pass. Example: previous starts on day 10 and the current
							// range is days 8 to 12; 12 is not before 10, so no error.
							if ( endDate.before( previousTransportationDateStart ) )
								addDateOrderError( ctx, numElements, listPaths );
						}
						ctx.path.up();
						ctx.path.up();
						ctx.path.up();
						previousTransportationDateStart = startDate;
					}
					else
					{
						ctx.path.up();
					}
				}
			}
			else
			{
				// Any element that is not a transportation element is treated as a local service
				// element.
				RequestedDate sDate = ((RequestedLocalServiceElement)element).getStart();
				RequestedDate eDate = ((RequestedLocalServiceElement)element).getEnd();
				Date startDate;
				Date endDate;
				if (sDate.getDateInfo() == null) 
				{
					continue;
				}
				startDate = sDate.getDateInfo().getDate();
				if (startDate == null) continue;
				if (eDate.getDateInfo() == null) 
				{
					continue;
				}
				endDate   = eDate.getDateInfo().getDate() ;
				if (endDate == null) continue;

				// The local service element has to end 
				// after the start of the last transportation element
				if ( endDate.before( previousTransportationDateStart ) )
				{
					addDateOrderError( ctx, numElements, listPaths );
				}
				// The local services elements have to be chronologically ordered
				else if ( previousLocalServiceEndDate != null && startDate.before( previousLocalServiceEndDate ) )
				{
					ctx.path.append( Tags.common.journey.RequestedLocalServiceElement.start );
					ctx.path.append( Tags.common.journey.RequestedDate.dateInfo );
					ctx.path.append( Tags.common.journey.RequestedDateInfo.date );
					
					listPaths.add( ctx.path.getPath() );

					addDateOrderError( ctx, numElements, listPaths );
					
					ctx.path.up();
					ctx.path.up();
					ctx.path.up();
				}
				else
				{
					// The reference end moves only when the element passes, so after an order
					// error the next local service is still compared with the last accepted end.
					previousLocalServiceEndDate = endDate;
				}
			}
			ctx.path.up();
		}
	}
	
	/*----------------------------------------------------------------------*/
	/**
	 * Adds the right error in case an order error is found
	 * 
	 * @param ctx The error context to be used for the rest of the validation.
	 * @param numElements The number of requested elements.
	 * @param errorFieldPaths The error paths to be added.
	 * */
	/*----------------------------------------------------------------------*/
	private static void addDateOrderError( Context ctx, int numElements, Collection errorFieldPaths )
	{
		// The error depends on the element count: exactly 2 gives the round-trip error 10000, more
		// than 2 gives 10201, and fewer than 2 adds nothing.
		if ( numElements == ROUND_TRIP_NUM_SEGMENTS )
		{
			// Round-trip (2 segments)
			ctx.error( "Return date is after the departure date", 10000, errorFieldPaths );
		}
		else if ( numElements > ROUND_TRIP_NUM_SEGMENTS )
		{
			// Multi-city (more than 2 segments)
			ctx.error( "Dates are not in chronological order", 10201, errorFieldPaths );
		}
	}
	
	/*----------------------------------------------------------------------*/
	/**
	 * Verifies a request. It updates the target systems of the request, and
	 * validates the request product type against the product and system
	 * managers.
	 * 
	 * @param request The request to validate.
	 * @param ctx The error context to be used for the rest of the validation.
	 * @return The request, possibly cloned if changes have been made.
	 * */
	/*----------------------------------------------------------------------*/
	private static ShopperDistinctRequest validateRequest( ShopperDistinctRequest request, Context ctx )
	{
		ShopperDistinctRequest result = request;
		
		// All three errors of this method point at the productType field.
		ctx.path.append( Tags.middleware.shopper.ShopperDistinctRequest.productType );
		ProductTypeEnum productType = request.getProductType();
		if ( productType == null )
		{
			ctx.error( "No product type specified.", 10003 );
		}
		else
		{
			ProductManager pm = ProductManager.getInstance();
			
			if ( !pm.isProductSupported( productType ) )
			{
				ctx.error( "Product type not supported.", 23002 );
			}
			else
			{
				// Target systems come from the system manager, looked up by the product type's
				// string form.
				Collection paths = SystemManager.getInstance().getTargetSystemPaths( productType.toString() );
				if ( paths.isEmpty() )
				{
					ctx.error( "There is no connector for product type '" + productType.toString() + "'.", 23001 );
				}
				else
				{
					// Update target systems
					result = (ShopperDistinctRequest) FareDisplayInputValidationAndUpdate.ensureClone( result, request );
					
					// Target systems from the request are discarded and replaced by the configured
					// ones.
					result.clearTargetSystems();
					
					for ( Iterator it = paths.iterator(); it.hasNext(); )
					{
						TargetSystemPath sys = (TargetSystemPath) it.next();
						
						// The first system of each configured path is dropped before the path is
						// attached to the request.
						sys.removeSystemAt( 0 );
						
						result.addTargetSystem( sys );
					}
				}
			}
		}
		
		ctx.path.up();
		
		return result;
	}
	
	/*----------------------------------------------------------------------*/
	/**
	 * Validates the date of a transportation element. Basically checks that
	 * it is not null.
	 * 
	 * @param date The date to be validated.
	 * @param isReturn This parameter is used to decide which date error to use.
	 * @param ctx The error context to be used for the rest of the validation.
	 * */
	/*----------------------------------------------------------------------*/
	private static void validateDate( RequestedDate date, boolean isReturn, Context ctx )
	{
		if ( date == null )
		{
			ctx.error( "Missing departure date", 10030 );
		}
		else
		{
			// A missing date info puts the error on dateInfo, a missing date inside it puts it one
			// level deeper on dateInfo.date.
			ctx.path.append( Tags.common.journey.RequestedDate.dateInfo );
			if ( date.getDateInfo() == null )
			{
				ctx.error( "Date missing", isReturn ? 10035 : 10030 );				
			}
			else if ( date.getDateInfo().getDate() == null )
			{
				ctx.path.append( Tags.common.journey.RequestedDateInfo.date );
				ctx.error( "Date missing", isReturn ? 10035 : 10030 );
				ctx.path.up();
			}
			ctx.path.up();
		}
	}

	/*----------------------------------------------------------------------*/
	/**
	 * Validates the decoded locations, in particular if they are not
	 * ambiguous (more than one possibility) or unknown (no possibility).
	 * 
	 * @param decodedElements The list of decoded elements obtained from the location decoding service.
	 * @param ctx The error context to be used for the rest of the validation.
	 * */
	/*----------------------------------------------------------------------*/
	private static void validateDecodedElements( List decodedElements, Context ctx )
	{
		ctx.path.append( Tags.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationInput.coreTripInput );

		int index = 0;
		for ( Iterator itElement = decodedElements.iterator(); itElement.hasNext(); ++index )
		{
			// Every decoded element is expected to be a transportation element; the index is its
			// position in the decoded list.
			DecodedTransportationElement element = (DecodedTransportationElement) itElement.next();
			ctx.path.append( Tags.middleware.shopper.ShopperCoreTripInput.requestedElements, index );
			
			ctx.path.append( Tags.common.journey.RequestedTransportationElement.from );
			validateDecodedLocations( element.getFromLocationsIterator(), true, ctx );
			ctx.path.up();
			
			ctx.path.append( Tags.common.journey.RequestedTransportationElement.to );
			validateDecodedLocations( element.getToLocationsIterator(), false, ctx );
			ctx.path.up();
			
			ctx.path.up();
		}
		
		ctx.path.up();
	}

	/*----------------------------------------------------------------------*/
	/**
	 * Validates decoded locations, checking their possibilities size. Basically
	 * if there is more than one, then it sets up an ambiguous error. If there
	 * is none, an unknown location error is set up.
	 * 
	 * @param decodedLocations
	 * @param isFrom
	 * @param ctx
	 * */
	/*----------------------------------------------------------------------*/
	private static void validateDecodedLocations( Iterator decodedLocations, boolean isFrom, Context ctx )
	{
		int index = 0;
		while ( decodedLocations.hasNext() )
		{
			DecodedLocation loc = (DecodedLocation) decodedLocations.next();

			ctx.path.append( Tags.common.journey.RequestedLocation.locations, index++ );
			ctx.path.append( Tags.common.location.Location.location );
			ctx.path.append( Tags.common.CodeDescriptor.code );

			// Each location has exactly one possibility when valid; zero means unknown and two or
			// more mean ambiguous.
			boolean error = false;
			if ( loc.getPossibilitiesSize() == 0 )
			{
				error = true;
				ctx.error( "Unknown location", isFrom ? 10021 : 10026 );
			}
			else if ( loc.getPossibilitiesSize() > 1 )
			{
				error = true;
				ctx.error( "Ambiguous location", isFrom ? 10022 : 10027 );
			}
			
			ctx.path.up();
			ctx.path.up();
			ctx.path.up();
			
			if ( error )
			{
				// Only the first failing location of a from or to list is reported; later
				// locations on that side are not checked.
				break;
			}
		}
	}
	
	/*----------------------------------------------------------------------*/
	/**
	 * Decodes the cabins for output. This method basically decodes the cabins
	 * such that, for those that are requested in the output, the cabin display
	 * is put in the output. This decoding is done by a decoder built on the
	 * site context.
	 * 
	 * @param input The input.
	 * @param siteContext The site context to be used while decoding.
	 * @return The decoded element, having decoded all the cabins requested for output, or <code>null</code> if no output cabin was available.
	 * 
	 * @throws FareShopperBusinessException Thrown in case decoding failed.
	 * */
	/*----------------------------------------------------------------------*/
	private static DecodedElement decodeCabinsForOutput( FareDisplayInput input, final SiteContext siteContext ) throws FareShopperBusinessException
	{
		DecodedElementCabinProductClasses decodedCabins = null;
		DecodedValueCacheInterface cabinCodeCache = null;
		ValueDecoderInterface cabinDecoder = null;
		Iterator cabins = new RequestedCabinIterator( input );
		// Returns null when no class is requested, so nothing is added to the output; cache and
		// decoder are built only when there is at least one class.
		if ( cabins.hasNext() )
		{
			decodedCabins = new DecodedElementCabinProductClasses();
			cabinCodeCache = new HashedDecodedValueCache();
			cabinDecoder = new CabinDisplayCodeFromInternalCodeDecoder( siteContext );

			while ( cabins.hasNext() )
			{
				RequestedProductClass productClass = (RequestedProductClass) cabins.next();
				// Only cabins are decoded; other product classes are skipped and produce no output
				// entry.
				if ( productClass instanceof RequestedCabin )
				{
					RequestedCabin cabin = (RequestedCabin) productClass;

					AirProductClass outputCabin = new AirProductClass();
					CodeDescriptor internalCabin = new CodeDescriptor();

					outputCabin.setCabin( internalCabin );

					String internalCode = OutputConversionUtil.mapInternalAirCabin( cabin.getAirCabin() );
					
					// When the cabin has no internal code, an entry with an empty code and no
					// display code is still added.
					if ( internalCode != null )
					{
						internalCabin.setCode( internalCode );
						try
						{
							outputCabin.setCabinDisplayCode( (String)cabinCodeCache.getValueForKey( internalCode, cabinDecoder ) );
						}
						catch ( KeyNotFoundException exception )
						{
							// A cabin code the decoder cannot resolve aborts the whole validation
							// rather than adding an error.
							throw new FareShopperBusinessException( "Unable to decode cabins due to a configuration problem.", exception, input );
						}
					}
					decodedCabins.addCabin( outputCabin );
				}
			}
		}
		return decodedCabins;
	}
	
	/*----------------------------------------------------------------------*/
	/**
	 * This iterator walks through the requests of the input and lists the
	 * requested classes of their availability preferences.
	 * */
	/*----------------------------------------------------------------------*/
	private static class RequestedCabinIterator extends ModelTreeIterator
	{
		/*----------------------------------------------------------------------*/
		/**
		 * Constructor.
		 * 
		 * @param root The root of the iterator.
		 * */
		/*----------------------------------------------------------------------*/
		public RequestedCabinIterator( FareDisplayInput root )
		{
			// Depth 2: the input's requests, then the class list of each request.
			super( 2, root );
		}
	
		/*----------------------------------------------------------------------*/
		/**
		 * Level 0 iterates over the requests, level 1 over the classes of
		 * a request's availability preference.
		 */
		/*----------------------------------------------------------------------*/
		@Override
		protected Iterator createChildIterator( int childrenLevel, Entity parent )
		{
			switch ( childrenLevel )
			{
			case 0:
				return ((FareDisplayInput) parent).getRequestsIterator();
			case 1:
				{
					ShopperDistinctRequest request = (ShopperDistinctRequest) parent;
					if ( request != null )
					{
						GlobalPreference preference = request.getPreference();
						if ( preference != null )
						{
							GlobalAvailabilityPreference globalAvailPreference = preference.getAvailabilityPreference();
							// Requests without a preference, or whose availability preference is
							// not an AvailabilityPreference, yield null here instead of an
							// iterator.
							if ( globalAvailPreference instanceof AvailabilityPreference )
							{
								AvailabilityPreference availPreference = (AvailabilityPreference) globalAvailPreference;
								return availPreference.getClassListIterator();
							}
						}
					}
				}
			}
			
			return null;
		}
	}
}
