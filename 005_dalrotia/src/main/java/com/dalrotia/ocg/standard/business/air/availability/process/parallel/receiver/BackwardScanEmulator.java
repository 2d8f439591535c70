/*
 * Emulates a backward date scan by running availability searches through a caller-supplied
 * AvailabilityProcessor. processBackwardRequest first searches a copy of the request with lookup
 * strategy ALL_RESULTS and no MINUS_DATE_RANGE. If that copy returns no segments, it searches a
 * second copy whose B_DATE is moved back by MINUS_DATE_RANGE days and which carries that count as
 * PLUS_DATE_RANGE, then adds warning 10209 if it is absent. Each copy is a new DefaultRequest that
 * wraps the inner request's clone(), and the final payload is wrapped again against the caller's
 * original request.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.parallel.receiver;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.request.AirAvailabilityParallelRequest;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.response.AirAvailabilityParallelResponse;
import com.dalrotia.ocg.util.concurrent.DefaultRequest;
import com.dalrotia.ocg.util.concurrent.Factory;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BackwardScanEmulator {

	/**
	 * At most two searches run, and the second runs only when the first has no segments. The
	 * returned payload belongs to whichever search ran last.
	 */
	public static Response processBackwardRequest(AvailabilityProcessor processor, Request request){
		
		Response response=processor.processStandardAvail(deriveSearchRequest(request));
		if(!hasFlights(response)){
			// Example: B_DATE 10 June with MINUS_DATE_RANGE 3 gives a forward request starting 7
			// June with PLUS_DATE_RANGE 3.
			Request forwardRequest=deriveFowardRequest(request);
			response=processor.processStandardAvail(forwardRequest);
			// Assumes the processor's payload is an AirAvailabilityParallelResponse; any other
			// type fails the cast.
			ErrorList errorList=((AirAvailabilityParallelResponse)response.getResponse()).getErrorList();
			manageNoFlightInRangeWarning(request,forwardRequest,errorList);
		}
		return createResponse(request,response);
	}

	public static boolean hasFlights(Response response) {
		return !((AirAvailabilityParallelResponse)response.getResponse()).getSegmentList().isEmpty();
	}

	/**
	 * A null or zero MINUS_DATE_RANGE gives false, as does any strategy other than
	 * FIRST_UNIT_WITH_RESULTS.
	 */
	public static boolean isBackwardRequest(Request request) {
		DataMap dmRequest=BackwardScanEmulator.getDmRequest(request);
		boolean isScanStrategy="FIRST_UNIT_WITH_RESULTS".equals(dmRequest.getString("LOOKUP_STRATEGY"));
		// The null check comes first, so unboxing a missing value cannot throw.
		boolean hasMinusRange=dmRequest.getInteger("MINUS_DATE_RANGE")!=null&&dmRequest.getInteger("MINUS_DATE_RANGE")>0;
		return isScanStrategy&&hasMinusRange;
	}

	public static Request deriveSearchRequest(Request request) {
		Request clone=cloneRequest(request);
		DataMap dmRequest = getDmRequest(clone);
		dmRequest.put("LOOKUP_STRATEGY", "ALL_RESULTS");
		dmRequest.remove("MINUS_DATE_RANGE");
		return clone;
	}

	public static Request deriveFowardRequest(Request request) {
		Request result=cloneRequest(request);
		DataMap dmRequest=getDmRequest(result);
		// Expects MINUS_DATE_RANGE to be present, as isBackwardRequest requires; a null here fails
		// when it is unboxed on the subtraction below.
		Integer minusDateRange=(Integer) dmRequest.remove("MINUS_DATE_RANGE");
		dmRequest.put("PLUS_DATE_RANGE",minusDateRange);
		Date requestedDate=(Date) dmRequest.getDate("B_DATE").clone();
		Calendar calendar=Calendar.getInstance();
		calendar.setTime(requestedDate);
		// Subtracts whole days, so a range of 3 from 2 March gives 27 February.
		calendar.add(Calendar.DAY_OF_MONTH, -minusDateRange);
		dmRequest.put("B_DATE",calendar.getTime());
		return result;
	}

	private static Request cloneRequest(Request request) {
		Request clone=new DefaultRequest();
		clone.setDestination(request.getDestination());
		clone.setRequest(((AirAvailabilityParallelRequest)request.getRequest()).clone());
		return clone;
	} 
	
	/**
	 * Rewraps the payload against the original request and turns a FatalException into an
	 * unchecked RuntimeException.
	 */
	private static Response createResponse(Request request, Response response) {
		try {
			response=Factory.createResponse((Serializable) response.getResponse(), request);
		} catch (FatalException e) {
			throw new RuntimeException(e);
		}
		
		return response;
	}
	
	public static DataMap getDmRequest(Request request) {
		AirAvailabilityParallelRequest concurrentRequest=(AirAvailabilityParallelRequest) request.getRequest();
		return concurrentRequest.getRequest();
	}

	/**
	 * Adds warning 10209 only when it is not already in the list. START_DATE is the original
	 * B_DATE, while END_DATE and NEW_DATE are both the shifted forward start date, each formatted
	 * with the request's date format.
	 */
	private static void manageNoFlightInRangeWarning(Request request, Request forwardRequest, ErrorList errorList) {
		boolean hasNoFlightInRangeWarning=errorList.getError(10209)!=null;
		if(!hasNoFlightInRangeWarning){
			SimpleDateFormat format=getDateFormater(request);
			
			DataMap sevenDaySearchDm=new DataMap();
			DataMap dmforwardRequest=getDmRequest(forwardRequest);
			DataMap dmInitialRequest=getDmRequest(request);
			
			Date startDate = dmInitialRequest.getDate("B_DATE");
			Date endDate = dmforwardRequest.getDate("B_DATE");
			Date newDate = endDate;
			
			sevenDaySearchDm.put("START_DATE", format.format(startDate));
			sevenDaySearchDm.put("END_DATE", format.format(endDate));
			sevenDaySearchDm.put("NEW_DATE",format.format(newDate));
			
			errorList.add(10209, "W",sevenDaySearchDm,"",true);
		}
	}

	private static SimpleDateFormat getDateFormater(Request request) {
		String dateFormat=((AirAvailabilityParallelRequest)request.getRequest()).getDateFormat();
		return new SimpleDateFormat(dateFormat);
	}
	
	/**
	 * The caller supplies the search call, so this class only shapes requests and responses around
	 * it.
	 */
	public interface AvailabilityProcessor{
		Response processStandardAvail(Request request);
	}


}
