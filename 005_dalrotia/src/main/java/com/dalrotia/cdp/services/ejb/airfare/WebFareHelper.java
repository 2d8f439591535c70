/*
 * Connects typed non-GDS web fare pricing and booking requests to the Webfare bean, which works on
 * data maps. Each call turns the request into a data map, conceals card data in every booking of
 * every product, locates the bean, and logs the maps as XML before and after the call. The reply
 * goes through processErrors, which picks the output schema from the transaction status. That
 * schema decides whether the typed success output or the error output is built. A missing bean or
 * a WebfareException yields an empty error output instead of an exception.
 */
package com.dalrotia.cdp.services.ejb.airfare;

import com.dalrotia.cdp.adapters.objectmodel.webfare.WebFareBookingConfirmNonGDSInput;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WebFareBookingConfirmNonGDSOutput;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WebFareBookingDetailsNonGDSInput;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WebFareBookingDetailsNonGDSOutput;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WebFareBookingErrorNonGDSOutput;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WebFareBookingNonGDSOutput;
import com.dalrotia.cdp.adapters.objectmodel.webfare.builder.dm.WebFareBookingConfirmNonGDSInputDMBuilder;
import com.dalrotia.cdp.adapters.objectmodel.webfare.builder.dm.WebFareBookingConfirmNonGDSOutputDMBuilder;
import com.dalrotia.cdp.adapters.objectmodel.webfare.builder.dm.WebFareBookingDetailsNonGDSInputDMBuilder;
import com.dalrotia.cdp.adapters.objectmodel.webfare.builder.dm.WebFareBookingDetailsNonGDSOutputDMBuilder;
import com.dalrotia.cdp.adapters.objectmodel.webfare.builder.dm.WebFareBookingErrorNonGDSOutputDMBuilder;
import com.dalrotia.jcp.business.webfare.bean.WebfareException;
import com.dalrotia.jcp.business.webfare.bean.WebfareIF;
import com.dalrotia.jcp.business.webfare.builder.ejbrequest.IEJBRequestConcealmentManager;
import com.dalrotia.jcp.business.webfare.error.IBookingErrorHandler;
import com.dalrotia.jcp.business.webfare.error.IErrorHandler;
import com.dalrotia.jcp.business.webfare.error.IPricingErrorHandler;
import com.dalrotia.jcp.business.webfare.helper.OfferHelperServiceProxy;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.transform.XmlVisitor;

public class WebFareHelper {
	public static final String SCHEMA_BOOKING_DETAILS =
		"webfares/WebFareBookingDetailsNonGDSOutput";
	public static final String SCHEMA_BOOKING_CONFIRM =
		"webfares/WebFareBookingConfirmNonGDSOutput";
	/**
	 * processErrors sets this schema whenever the handler reports a non-zero status; callers spot
	 * it by comparing against SCHEMA_BOOKING_DETAILS.
	 */
	public static final String SCHEMA_BOOKING_ERROR =
		"webfares/WebFareBookingErrorNonGDSOutput";
	public static final String SITE_KEY = "airfare.Site";
	public static final String LANGUAGE = "GB";
	public static Logger s_logger =
		LoggerFactory.getLogger(WebFareHelper.class.getName());

	/**
	 * Process the given data map as transaction error output.
	 * @param dmResult the data map that computed by pricing or booking
	 * @param siteContext a site context to get the site information to use for
	 * 	retrieve some information such as locale
	 * @param selectedShema the data map schema that is selected when 
	 * 	there is no error
	 * @param errorHandlerClass this parameter instance must be implements 
	 * 	the {@link IErrorHandler}
	 * @return an updated data map builded with the list error that are the list 
	 * 	of FORM with the LIST_ERROR and a transaction status field with the
	 * 	TX_STATUS
	 */
	public static DataMap processErrors(
		DataMap dmResult,
		SiteContext siteContext,
		String selectedShema,
		Class<? extends IErrorHandler> errorHandlerClass) {
		// Create error list and retrieve the transaction status from the
		// given settings
		ErrorList errorList = new ErrorList();
		// Without a TransactionStatus map the result is returned untouched and keeps whatever
		// schema it already had; the handler, TX_STATUS and error mapping are all skipped.
		DataMap dmStatus = dmResult.getDataMap("TransactionStatus");
		if (dmStatus != null) {
			// ObjectFactoryService builds the handler from the given class and gives it the status
			// map, the site context and the errorList that it fills.
			IErrorHandler errorHandler =
				(IErrorHandler) ObjectFactoryService.instance(
					errorHandlerClass,
					dmStatus,
					siteContext,
					errorList);

			// Process the given error code 
			Integer txStatus = errorHandler.processErrors();

			// Return the error schema when at least one error has occurs
			if (txStatus != null && txStatus != 0) {
				// A null or zero status keeps the caller's schema; any other value, for example 3,
				// switches to the error schema.
				selectedShema = SCHEMA_BOOKING_ERROR;
			}

			// Put the error list as list of FORM web page to the class output 
			dmResult.put("TX_STATUS", txStatus);
			dmResult.setSchema(selectedShema);
			// Writes the errors the handler collected into dmResult, using the site context, after
			// TX_STATUS and the schema have been set.
			errorList.mapWithLinkedErrorField(dmResult, siteContext);
		}
		return dmResult;
	}

	/*Init Web Fare bean 
	 * */
	public static WebfareIF initWebFareBean() {
		WebfareIF webFareBean= null;
		try {			
			// A failed lookup leaves webFareBean null and is only logged at info level, so every
			// caller must check for null.
			webFareBean= (WebfareIF) ServiceLocator.locateService("Webfare");
		} catch (Exception ex) {
			s_logger.info("Exception initWebFareBean:\n" + ex.getMessage());
		}
		return webFareBean;
	}
	
	public static String getRecommendationId(DataMap DMIn) {

		// LIST_ELEMENT_ID takes precedence over RECOMMENDATION_ID. With exactly two ids, for
		// example A and B, they are merged through OfferHelperServiceProxy; with any other count
		// only the first is used.
		if (DMIn.isThere("LIST_ELEMENT_ID")) {
			DataList elementIds = DMIn.getAsDataList("LIST_ELEMENT_ID");
			String elementId1 = elementIds.getStringAt(0);
			if (elementIds.getElementCount() == 2) {
				String elementId2 = elementIds.getStringAt(1);
				return OfferHelperServiceProxy.mergeRecommendationIds(
						elementId1,
						elementId2);
			}
			return elementId1;
		} else {		
			return (String) DMIn.get("RECOMMENDATION_ID");
		}
	}
	
	
	/**
	 * Same rule for an array: a null or empty array falls back to recId, a length of 2 merges both
	 * ids, and any other length uses only the first element.
	 */
	public static String getRecommendationId(String[] elementIds, String recId) {

		if (elementIds != null && elementIds.length > 0) {
			if (elementIds.length == 2)
				return OfferHelperServiceProxy.mergeRecommendationIds(
							elementIds[0],
							elementIds[1]);
			else
				return elementIds[0];
		} else {
			return recId;							
		}
	}
	
	

	/**
	 * Calll the WebFareBean method
	 * @param request
	 * @param siteContext
	 */
	public static WebFareBookingNonGDSOutput callEJBPricing(
		WebFareBookingDetailsNonGDSInput request,
		SiteContext siteContext) {
		
		WebFareBookingNonGDSOutput response;	
		//Generate ID from list elements 
		String recommendationId = WebFareHelper.getRecommendationId(request.getLISTELEMENTID(),request.getRECOMMENDATIONID());
		
		// Overwrites the request's RECOMMENDATION_ID so that the data map built next carries the
		// derived id.
		request.setRECOMMENDATIONID(recommendationId);
		
		
		WebFareBookingDetailsNonGDSInputDMBuilder DMinBuild=
			new WebFareBookingDetailsNonGDSInputDMBuilder(request);
		
		DataMap DMIn=DMinBuild.toDataMap();
		
		// Runs before logging and before the bean call, so the XML logged below is of the
		// concealed map.
		performConcealment(DMIn);
		
		WebfareIF webFareBean = WebFareHelper.initWebFareBean();		
						
		s_logger.info("Calling WebFareBean.priceItinerary with:\n"
				+ XmlVisitor.convertObjectToXml(DMIn, true));
		
		DataMap DMOut;
		// This check comes after the request is logged, so a failed lookup still logs it; the
		// caller then gets an empty error output with no status.
		if (webFareBean == null) {
			return new WebFareBookingErrorNonGDSOutput();
		}
		try {
			DMOut = webFareBean.priceItinerary(DMIn, siteContext);
		} catch (WebfareException e) {
			s_logger.info("Calling WebFareBean.priceItinerary:\n" + e.getMessage());
			return new WebFareBookingErrorNonGDSOutput();
		}
		
		s_logger.info("Response from WebFareBean.priceItinerary:\n"
				+ XmlVisitor.convertObjectToXml(DMOut, true));
		
		// IPricingErrorHandler interprets pricing errors; the details schema is kept when the
		// status is zero or absent.
		DMOut = WebFareHelper.processErrors(
				DMOut,
				siteContext,
				WebFareHelper.SCHEMA_BOOKING_DETAILS,
				IPricingErrorHandler.class);
		  		
				
		// The schema picks the builder: the details schema yields a details output, and any other
		// schema, normally the error schema, yields an error output.
		if (SCHEMA_BOOKING_DETAILS.equals(DMOut.getSchema())){
			
			WebFareBookingDetailsNonGDSOutputDMBuilder DMOutBuild=
				new WebFareBookingDetailsNonGDSOutputDMBuilder(
						new WebFareBookingDetailsNonGDSOutput());
			response=DMOutBuild.fromDataMap(DMOut);
		}else{
			WebFareBookingErrorNonGDSOutputDMBuilder DMOutBuild=
				new WebFareBookingErrorNonGDSOutputDMBuilder(
						new WebFareBookingErrorNonGDSOutput());
			response=DMOutBuild.fromDataMap(DMOut);
		}
		
		return response;
	}
	
	/**
	 * Follows the same steps as callEJBPricing, using the confirm builders and bookItinerary, but
	 * derives no recommendation id from the request.
	 */
	public static WebFareBookingNonGDSOutput callEJBBooking(
		WebFareBookingConfirmNonGDSInput request,
		SiteContext siteContext) {
		
		WebFareBookingNonGDSOutput response;
		
		WebFareBookingConfirmNonGDSInputDMBuilder DMinBuild=
			new WebFareBookingConfirmNonGDSInputDMBuilder(request);
		
		DataMap DMIn=DMinBuild.toDataMap();
		
		performConcealment(DMIn);
		
		WebfareIF webFareBean = WebFareHelper.initWebFareBean();		
						
		s_logger.info("Calling WebFareBean.bookItinerary with:\n"
				+ XmlVisitor.convertObjectToXml(DMIn, true));
		
		DataMap DMOut;
		if (webFareBean == null) {
			return new WebFareBookingErrorNonGDSOutput();
		}
		try {
			DMOut = webFareBean.bookItinerary(DMIn, siteContext);
		} catch (WebfareException e) {
			s_logger.info("Calling WebFareBean.bookItinerary:\n" + e.getMessage());
			return new WebFareBookingErrorNonGDSOutput();
		}
		s_logger.info("Response from WebFareBean.bookItinerary:\n"
				+ XmlVisitor.convertObjectToXml(DMOut, true));
		
		// Booking uses IBookingErrorHandler but the same details schema as its default, so the
		// success check below also compares against SCHEMA_BOOKING_DETAILS.
		DMOut = WebFareHelper.processErrors(
				DMOut,
				siteContext,
				WebFareHelper.SCHEMA_BOOKING_DETAILS,
				IBookingErrorHandler.class);
		  		
				
		if (SCHEMA_BOOKING_DETAILS.equals(DMOut.getSchema())){
			
			WebFareBookingConfirmNonGDSOutputDMBuilder DMOutBuild=
				new WebFareBookingConfirmNonGDSOutputDMBuilder(
						new WebFareBookingConfirmNonGDSOutput());
			// A successful booking is read into a confirm output, not a details output.
			response=DMOutBuild.fromDataMap(DMOut);
		}else{
			WebFareBookingErrorNonGDSOutputDMBuilder DMOutBuild=
				new WebFareBookingErrorNonGDSOutputDMBuilder(
						new WebFareBookingErrorNonGDSOutput());
			response=DMOutBuild.fromDataMap(DMOut);
		}
		return response;			
	}
	
	
	/**
	   * This method perform Concealment of weak crypted Credit Card Info
	   * on every booking of every web fare product of the request
	   * @param dmRequest The RQ data map before Concealment
	   */
	  private static void performConcealment(DataMap dmRequest)
	  {
	    // A single concealment manager is created per call and reused for every booking.
	    IEJBRequestConcealmentManager concealmentManager = ObjectFactoryService.instance(IEJBRequestConcealmentManager.class);
	    
	    DataList dlProducts = dmRequest.getDataList("LIST_WEBFARE_PRODUCT");
	    // Missing product or booking lists and null entries are skipped, so a request without them
	    // passes through unchanged.
	    if(dlProducts != null)
	    {
	      for (int i = 0 ; i < dlProducts.size() ; i++)
	      {
	        DataMap dmProduct = dlProducts.getDataMapAt(i);
	        if(dmProduct != null)
	        {
	          DataList dlBookings = dmProduct.getDataList ("LIST_BOOKING");
	          if(dlBookings != null)
	          {
	            for (int j = 0 ; j < dlBookings.size() ; j++)
	            {
	              DataMap dmBooking = dlBookings.getDataMapAt(j);
	              if(dmBooking != null)
	              {
	                // Works in place on each booking map of each product, so dmRequest itself is
	                // changed.
	                concealmentManager.performConcealmentOnBookingRequest(dmBooking);
	              }                 
	            }
	          }
	        }
	      }
	    }       
	  }
	
	 
 
}
