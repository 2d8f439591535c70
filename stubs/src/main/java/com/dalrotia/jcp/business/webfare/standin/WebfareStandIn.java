// Stand-in for the Webfare service (service locator name "Webfare"), the web fares component that
// searches the fares of the third party content aggregators; the component and the aggregators
// behind it are not here. It answers the asynchronous itinerary search from a small table of the
// web fares of a few providers: the start gives the transaction to poll, and the first poll gives
// every itinerary option of the slices asked, priced for the passengers asked, and closes the
// search (status code 71); the pricing of an option gives the offer to book, with the fee of the
// card it is paid with, and its booking the record locator.
package com.dalrotia.jcp.business.webfare.standin;

import java.util.HashMap;
import java.util.Map;

import com.dalrotia.jcp.business.webfare.bean.WebfareException;
import com.dalrotia.jcp.business.webfare.bean.WebfareIF;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The Webfare service as a plain stand-in: searches the web fares of its table.
 */
public class WebfareStandIn implements WebfareIF
{
	/**
	 * Web fares: { provider name, provider site, carrier, carrier name, flight number, origin,
	 * destination, departure time, arrival time, cabin, fare family, fare of a passenger, currency }.
	 */
	private static final String[][] s_fares = {
		{ "ZAWEB", "zaweb.test", "ZA", "ZA AIR", "801", "NCE", "LGW", "0710", "0815", "Y", "LIGHT", "49.99", "EUR" },
		{ "ZAWEB", "zaweb.test", "ZA", "ZA AIR", "805", "NCE", "LGW", "1840", "1945", "Y", "FLEX", "89.99", "EUR" },
		{ "ZBWEB", "zbweb.test", "ZB", "ZB AIR", "310", "NCE", "LGW", "1200", "1310", "Y", "LIGHT", "55.00", "EUR" },
		{ "ZAWEB", "zaweb.test", "ZA", "ZA AIR", "802", "LGW", "NCE", "0900", "1205", "Y", "LIGHT", "45.99", "EUR" } };

	/** The fee of a booking paid by card, by card type, in the currency of the fares. */
	private static final String[][] s_cardFees = { { "VI", "2.50" }, { "CA", "3.90" }, { "AX", "6.50" }, { "DC", "5.00" } };

	/** Status code of a search whose results are all given. */
	private static final int CODE_SEARCH_COMPLETE = 71;
	/** Status code of a search request that names no slice. */
	private static final int CODE_NO_SLICE = 101;

	/** Status code of a pricing or booking of an unknown recommendation or offer. */
	private static final int CODE_NOT_FOUND = 102;
	/** Error number of an unknown recommendation or offer. */
	private static final int ERROR_NOT_FOUND = 7578;

	/** The offers priced and not booked yet, by offer id: their fares. */
	private static final Map<String, String[][]> s_offers = new HashMap<String, String[][]>();
	/** Bookings made so far, which number the record locators. */
	private static int s_bookings = 0;
	/** The searches started, by transaction id. */
	private static final Map<String, DataMap> s_searches = new HashMap<String, DataMap>();
	/** Searches started so far, which number the transactions. */
	private static int s_started = 0;

	/**
	 * @see WebfareIF#searchAvailabilityStart(DataMap, SiteContext)
	 */
	public DataMap searchAvailabilityStart( DataMap request, SiteContext siteContext ) throws WebfareException
	{
		DataList slices = request.getAsDataList( "SliceSpec" );
		if ( slices == null || slices.isEmpty() )
			return reply( "FAIL", CODE_NO_SLICE );
		String transactionId;
		synchronized ( s_searches )
		{
			transactionId = "WF" + (++s_started);
			s_searches.put( transactionId, request );
		}
		DataMap reply = reply( "SUCCESS", 0 );
		DataMap parameters = new DataMap();
		parameters.put( "TransactionID", transactionId );
		reply.put( "TransactionParameters", parameters );
		return reply;
	}

	/**
	 * @see WebfareIF#searchAvailabilityUpdate(DataMap, SiteContext)
	 */
	public DataMap searchAvailabilityUpdate( DataMap request, SiteContext siteContext ) throws WebfareException
	{
		DataMap parameters = request.getDataMap( "TransactionParameters" );
		DataMap search;
		synchronized ( s_searches )
		{
			search = parameters == null ? null : s_searches.remove( parameters.getString( "TransactionID" ) );
		}
		if ( search == null )
			throw new WebfareException( "No web fare search " + parameters, null );
		DataMap reply = reply( "SUCCESS", CODE_SEARCH_COMPLETE );
		DataMap qualifiers = search.getDataMap( "SearchQualifiers" );
		DataMap pax = qualifiers.getDataMap( "PaxType" );
		int payingPassengers = count( pax, "adults" ) + count( pax, "children" ) + count( pax, "senior" );
		String displayCurrency = qualifiers.getString( "DisplayCurrency" );
		DataList slices = search.getAsDataList( "SliceSpec" );
		DataList options = new DataList();
		for ( int i = 0; i < s_fares.length; i++ )
		{
			if ( !matches( s_fares[i], slices.getDataMapAt( 0 ) ) )
				continue;
			if ( slices.size() == 1 )
				options.add( option( String.valueOf( i + 1 ), slices, new String[][] { s_fares[i] }, payingPassengers, displayCurrency ) );
			for ( int j = 0; slices.size() == 2 && j < s_fares.length; j++ )
				if ( s_fares[j][0].equals( s_fares[i][0] ) && matches( s_fares[j], slices.getDataMapAt( 1 ) ) )
					options.add( option( (i + 1) + "_" + (j + 1), slices, new String[][] { s_fares[i], s_fares[j] }, payingPassengers, displayCurrency ) );
		}
		if ( !options.isEmpty() )
			reply.put( "ItineraryOption", options );
		return reply;
	}

	/**
	 * Prices the recommendation of the request (its result id: the table rows of its fares, joined
	 * by "_") for its travellers, and the fee of its card type, and gives the offer to book.
	 * @see WebfareIF#priceItinerary(DataMap, SiteContext)
	 */
	public DataMap priceItinerary( DataMap request, SiteContext siteContext ) throws WebfareException
	{
		DataMap booking = booking( request );
		String[][] fares = fares( booking.getString( "RECOMMENDATION_ID" ) );
		if ( fares == null )
			return error( "RECOMMENDATION NOT FOUND" );
		int payingPassengers = 0;
		DataList travellers = booking.getAsDataList( "LIST_TRAVELLER" );
		for ( int i = 0; travellers != null && i < travellers.size(); i++ )
		{
			DataMap type = travellers.getDataMapAt( i ).getDataMap( "TRAVELLER_TYPE" );
			if ( type == null || !"INF".equals( type.getString( "CODE" ) ) )
				payingPassengers++;
		}
		double total = 0;
		for ( int i = 0; i < fares.length; i++ )
			total += Double.parseDouble( fares[i][11] ) * Math.max( payingPassengers, 1 );
		DataMap payment = booking.getDataMap( "PAYMENT_DETAILS" );
		DataMap card = payment == null ? null : payment.getDataMap( "PAYMENT_CARD" );
		DataMap fee = null;
		for ( int i = 0; card != null && i < s_cardFees.length; i++ )
		{
			if ( !s_cardFees[i][0].equals( card.getString( "CC_TYPE" ) ) )
				continue;
			total += Double.parseDouble( s_cardFees[i][1] );
			fee = new DataMap();
			fee.put( "NAME", "CARD FEE" );
			fee.add( "LIST_PRICE", amount( Double.parseDouble( s_cardFees[i][1] ), fares[0][12] ) );
		}
		String offerId;
		synchronized ( s_offers )
		{
			offerId = "OF" + (s_offers.size() + 1);
			s_offers.put( offerId, fares );
		}
		DataMap priced = new DataMap();
		priced.put( "RECOMMENDATION_ID", booking.getString( "RECOMMENDATION_ID" ) );
		priced.put( "ResultID", offerId );
		priced.add( "LIST_FINAL_PRICE", amount( total, fares[0][12] ) );
		if ( fee != null )
			priced.add( "LIST_FEES", fee );
		return product( priced );
	}

	/** A price: its amount in the currency. */
	private static DataMap amount( double amount, String currencyCode )
	{
		DataMap price = new DataMap();
		price.put( "AMOUNT", Float.valueOf( (float)amount ) );
		DataMap currency = new DataMap();
		currency.put( "CODE", currencyCode );
		price.put( "CURRENCY", currency );
		return price;
	}

	/**
	 * Books the offer of a pricing and gives its record locator.
	 * @see WebfareIF#bookItinerary(DataMap, SiteContext)
	 */
	public DataMap bookItinerary( DataMap request, SiteContext siteContext ) throws WebfareException
	{
		String[][] fares;
		synchronized ( s_offers )
		{
			fares = s_offers.remove( booking( request ).getString( "RECOMMENDATION_ID" ) );
		}
		if ( fares == null )
			return error( "OFFER NOT FOUND" );
		DataMap booked = new DataMap();
		synchronized ( s_searches )
		{
			booked.put( "RECORD_LOCATOR", fares[0][2] + String.format( "%04d", Integer.valueOf( ++s_bookings ) ) );
		}
		return product( booked );
	}

	private static DataMap booking( DataMap request )
	{
		return request.getAsDataList( "LIST_WEBFARE_PRODUCT" ).getDataMapAt( 0 ).getAsDataList( "LIST_BOOKING" ).getDataMapAt( 0 );
	}

	/** The fares of a result id, or null if it names no rows of one provider. */
	private static String[][] fares( String resultId )
	{
		String[] rows = resultId == null ? new String[0] : resultId.split( "_" );
		String[][] fares = new String[rows.length][];
		for ( int i = 0; i < rows.length; i++ )
		{
			int row = rows[i].matches( "\\d+" ) ? Integer.parseInt( rows[i] ) - 1 : -1;
			if ( row < 0 || row >= s_fares.length || (i > 0 && !s_fares[row][0].equals( fares[0][0] )) )
				return null;
			fares[i] = s_fares[row];
		}
		return rows.length == 0 ? null : fares;
	}

	/** A successful reply of one web fare product that holds the booking. */
	private static DataMap product( DataMap booking )
	{
		booking.put( "BOOKING_ID", Integer.valueOf( 0 ) );
		DataMap product = new DataMap();
		product.put( "ITEM_ID", Integer.valueOf( 0 ) );
		product.add( "LIST_BOOKING", booking );
		DataMap reply = reply( "SUCCESS", 0 );
		reply.add( "LIST_WEBFARE_PRODUCT", product );
		return reply;
	}

	/** A failed reply with its error message. */
	private static DataMap error( String text )
	{
		DataMap reply = reply( "FAIL", CODE_NOT_FOUND );
		DataMap message = new DataMap();
		message.put( "NUMBER", Integer.valueOf( ERROR_NOT_FOUND ) );
		message.put( "TYPE", "E" );
		message.put( "TEXT", text );
		reply.getDataMap( "TransactionStatus" ).add( "LIST_MSG", message );
		return reply;
	}

	private static DataMap reply( String status, int code )
	{
		DataMap transactionStatus = new DataMap();
		transactionStatus.put( "Status", status );
		transactionStatus.put( "Code", Integer.valueOf( code ) );
		DataMap reply = new DataMap();
		reply.put( "TransactionStatus", transactionStatus );
		return reply;
	}

	private static int count( DataMap pax, String type )
	{
		String count = pax == null ? null : pax.getString( type );
		return count == null ? 0 : Integer.parseInt( count );
	}

	private static boolean matches( String[] fare, DataMap slice )
	{
		return fare[5].equals( slice.getString( "Origin" ) ) && fare[6].equals( slice.getString( "Destination" ) );
	}

	/**
	 * One itinerary option, its result id the table rows of its fares joined by "_": one slice a fare, its total for the paying passengers in the
	 * provider's currency, converted only when that is the display currency.
	 */
	private static DataMap option( String resultId, DataList slices, String[][] fares, int payingPassengers, String displayCurrency )
	{
		DataMap option = new DataMap();
		double total = 0;
		DataList sliceInfos = new DataList();
		for ( int i = 0; i < fares.length; i++ )
		{
			String[] fare = fares[i];
			total += Double.parseDouble( fare[11] ) * payingPassengers;
			DataMap date = slices.getDataMapAt( i ).getDataMap( "DepartureInfo" ).getDataMap( "Date" );
			DataMap segment = new DataMap();
			segment.put( "FlightNumber", fare[4] );
			DataMap carrier = new DataMap();
			carrier.put( "iataCarrierCode", fare[2] );
			carrier.put( "carrierName", fare[3] );
			segment.put( "Carrier", carrier );
			segment.put( "Origin", location( fare[5] ) );
			segment.put( "Destination", location( fare[6] ) );
			segment.put( "DepartureInfo", dateTime( date, fare[7] ) );
			segment.put( "ArrivalInfo", dateTime( date, fare[8] ) );
			segment.put( "FuelStops", "0" );
			segment.put( "CabinClass", fare[9] );
			segment.put( "CarrierClassName", fare[10] );
			DataList segments = new DataList();
			segments.add( segment );
			DataMap sliceInfo = new DataMap();
			sliceInfo.put( "Segment", segments );
			sliceInfo.put( "FlightDuration", String.valueOf( minutes( fare[8] ) - minutes( fare[7] ) ) );
			sliceInfo.put( "FuelStops", "0" );
			sliceInfos.add( sliceInfo );
		}
		option.put( "SliceInfo", sliceInfos );
		DataMap provider = new DataMap();
		provider.put( "Name", fares[0][0] );
		provider.put( "URL", fares[0][1] );
		option.put( "Provider", provider );
		String amount = String.format( java.util.Locale.US, "%.2f", Double.valueOf( total ) );
		option.put( "TotalFareNative", amount );
		option.put( "CurrencyNative", fares[0][12] );
		option.put( "TotalFareConverted", fares[0][12].equals( displayCurrency ) ? amount : "N_A" );
		option.put( "CurrencyConverted", displayCurrency );
		option.put( "ResultID", resultId );
		option.put( "GroupID", fares[0][0] );
		return option;
	}

	private static DataMap location( String code )
	{
		DataMap location = new DataMap();
		location.put( "iataCode", code );
		return location;
	}

	private static DataMap dateTime( DataMap date, String time )
	{
		DataMap dmDate = new DataMap();
		dmDate.put( "year", date.getString( "year" ) );
		dmDate.put( "month", date.getString( "month" ) );
		dmDate.put( "day", date.getString( "day" ) );
		DataMap dmTime = new DataMap();
		dmTime.put( "hour", time.substring( 0, 2 ) );
		dmTime.put( "minute", time.substring( 2 ) );
		DataMap info = new DataMap();
		info.put( "Date", dmDate );
		info.put( "Time", dmTime );
		return info;
	}

	private static int minutes( String time )
	{
		return Integer.parseInt( time.substring( 0, 2 ) ) * 60 + Integer.parseInt( time.substring( 2 ) );
	}
}
