/*
 * Static helpers that assemble CoreAvailabilityInput objects for tests. They build a round trip of
 * two legs, one traveller per requested adult and child, and ProductPreference objects that mirror
 * the legs already in a core input. Dates are built from a Calendar offset plus a fixed time
 * window, and locations come from SEMCommonBuilder. buildProductPreference reads the elements of
 * core, so call it only after the legs have been added.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.Time;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.standard.business.travelshopper.service.SEMCommonBuilder;

import java.util.Calendar;
import java.util.Iterator;

public class InputBuilder
{
	/**
	 * Private, so the class is used only through its static methods.
	 */
	private InputBuilder()
	{
		super();
	}
	
	public static CoreAvailabilityInput buildRountTripCore(String from, String to, int ADT, int CHD) {
		// Defaults: outbound 30 days from now and return 40 days from now, both with a range minus
		// and plus of 0.
		return buildRountTripCore(from, to, ADT, CHD, 30, (byte)0, (byte)0, 40, (byte)0, (byte)0);
	}
	
	public static CoreAvailabilityInput buildRountTripCore(String from, String to, int ADT, int CHD
			, int fromDaysFromNow, byte fromDateMinus, byte fromDatePlus, int toDaysFromNow, byte toDateMinus, byte toDatePlus) {
		CoreAvailabilityInput core = new CoreAvailabilityInput();
		
		buildRoundTripLocations(core, from, to, fromDaysFromNow, fromDateMinus, fromDatePlus, toDaysFromNow, toDateMinus, toDatePlus);
		buildTravellers(core, ADT, CHD);

		return core;
	}
	
	public static void buildRoundTripLocations(CoreAvailabilityInput core, String from, String to, int fromDaysFromNow, byte fromDateMinus, byte fromDatePlus, int toDaysFromNow, byte toDateMinus, byte toDatePlus) {
		core.setTripType(TripTypeEnum.ROUND_TRIP);
		
		RequestedTransportationElement element1 = new RequestedTransportationElement();
		element1.setFrom( buildRequestedLocation(from) );
		element1.setTo( buildRequestedLocation(to) );
		element1.setDate( buildRequestedDate(fromDaysFromNow, fromDateMinus, fromDatePlus) );
		
		RequestedTransportationElement element2 = new RequestedTransportationElement();
		// The return leg takes the outbound leg's to and from, swapped, so it runs from 'to' back
		// to 'from'.
		element2.setFrom(element1.getTo());
		element2.setTo(element1.getFrom());
		element2.setDate( buildRequestedDate(toDaysFromNow, toDateMinus, toDatePlus) );
		
		core.addElement(element1);
		core.addElement(element2);
	}
	
	public static RequestedLocation buildRequestedLocation(String loc) {
		RequestedLocation result = new RequestedLocation();
		result.addLocation(SEMCommonBuilder.buildInputLocation(loc));
		return result;
	}

	public static RequestedDate buildRequestedDate(int daysFromNow, byte minus, byte plus) {
		RequestedDate date = new RequestedDate();
		
		date.setDateInfo(buildRequestedDateInfo(daysFromNow, minus, plus));
		// Every requested date gets the same time: 12:00 with a window of 10.
		date.setTimeInfo(buildTimeWindow((byte)12, (byte)0, (byte)10));
		
		return date;
	}

	public static RequestedDateInfo buildRequestedDateInfo(int daysFromNow, byte minus, byte plus) {
		RequestedDateInfo dateInfo = new RequestedDateInfo();
		
		Calendar c = Calendar.getInstance();
		// daysFromNow is added to the current date, and Calendar rolls over month and year ends,
		// so 40 days from a date late in a month lands in a later month. Negative values move into
		// the past.
		c.add(Calendar.DATE, daysFromNow);
		// These fields are set to 0 so the stored date does not carry the current minutes, seconds
		// or milliseconds.
		c.set(Calendar.HOUR, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		
		dateInfo.setDate(c.getTime());
		dateInfo.setRangeMinus(minus);
		dateInfo.setRangePlus(plus);
		
		return dateInfo;
	}
	
	public static RequestedTimeInfo buildTimeWindow(byte hour, byte minute, byte window) {
		RequestedTimeInfo timeInfo = new RequestedTimeInfo();
		timeInfo.setTime(buildTime(hour, minute));
		timeInfo.setTimeWindow(window);
		return timeInfo;
	}
	
	public static Time buildTime(byte hour, byte minute) {
		Time time = new Time();
		time.setHour(hour);
		time.setMinute(minute);
		return time;
	}
	
	public static void buildTravellers(CoreAvailabilityInput core, int ADT, int CHD) {
		// --ADT >= 0 runs the body exactly ADT times (ADT=2: 1>=0, then 0>=0, then -1 stops the
		// loop) and never runs it for 0 or negative counts. Adults are added before children. Each
		// id is the traveller count read just before that traveller is added.
		while( --ADT >= 0 )
			core.addTraveller(buildTraveller(core.getTravellersSize(), "ADT"));
		
		while( --CHD >= 0 )
			core.addTraveller(buildTraveller(core.getTravellersSize(), "CHD"));
	}
	
	/**
	 * The id is wrapped as an Integer. type_code goes through
	 * SEMCommonBuilder.buildCodeDescriptor; buildTravellers passes "ADT" or "CHD".
	 */
	public static Traveller buildTraveller(int id, String type_code) {
		Traveller traveller = new Traveller();
		
		traveller.setId(new Integer(id));
		traveller.setType(SEMCommonBuilder.buildCodeDescriptor(type_code));
		
		return traveller;
	}
	
	public static ProductPreference buildProductPreference(ProductTypeEnum productType, CoreAvailabilityInput core) {
		// Defaults forceAsynchronous to false.
		return buildProductPreference(productType, core, false);
	}
	
	public static ProductPreference buildProductPreference(ProductTypeEnum productType, CoreAvailabilityInput core, boolean forceAsynchronous) {
		ProductPreference pref = new ProductPreference();
		pref.setProductType(productType);
		pref.setForceAsynchronous(forceAsynchronous);
		
		// Adds a single element set holding one preference per element already in core.
		pref.addRequestedElementSet(buildRequestedElementSet(core));
		
		return pref;
	}
	
	public static RequestedElementSet buildRequestedElementSet(CoreAvailabilityInput core) {
		RequestedElementSet set = new RequestedElementSet();

		// Raw iterator: each item is cast to RequestedElement, so any other element type in core
		// throws ClassCastException here.
		for(Iterator it = core.getElementsIterator(); it.hasNext(); ) {
			set.addElement(buildRequestedElementPreference((RequestedElement)it.next()));
		}

		return set;
	}
	
	public static RequestedElementPreference buildRequestedElementPreference(RequestedElement element) {
		RequestedElementPreference pref = new RequestedElementPreference();
		pref.setElement(element);
		return pref;
	}
	
}
