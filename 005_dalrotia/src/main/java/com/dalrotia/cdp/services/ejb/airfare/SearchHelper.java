/*
 * Static helpers shared by airfare search and purchase-condition code: finding configured
 * providers and pricers, computing ticketing fees, mapping languages to site contexts and
 * searching error lists. A TravelShopper EJB is kept across calls by turning its Handle into a
 * string stored on a provider session. getTravelShopperEJB reads that string back through
 * deserializeEJBHandle, or else creates a bean via JNDI and stores its handle through
 * storeEJBHandle and serializeEJBHandle. No state is held beyond the sessions passed in; the
 * constants serve only language mapping and logging.
 */
package com.dalrotia.cdp.services.ejb.airfare;

import amadeus.grammars.ServiceFee_CDP.structures.messages.GenericFeeComputeRequest;
import amadeus.grammars.ServiceFee_CDP.structures.messages.GenericFeeComputeResponse;

import com.dalrotia.cdp.adapters.airfare.ComputeGenericFeeAdapter;
import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.cs.ejb.servicefee.ServiceFeeConnector;
import com.dalrotia.cdp.connectors.factories.CSConnectorFactory;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;
import com.dalrotia.cdp.domain.airfare.CommonResponse;
import com.dalrotia.cdp.domain.airfare.MultiSearchConfiguration;
import com.dalrotia.cdp.domain.airfare.Recommendation;
import com.dalrotia.cdp.domain.airfare.SearchRequest;
import com.dalrotia.cdp.domain.dataset.DsCData;
import com.dalrotia.cdp.domain.errors.Error;
import com.dalrotia.cdp.domain.errors.ErrorList;
import com.dalrotia.jcp.util.configuration.Configuration;
import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.ocg.framework.servicelocator.ServiceInitializationException;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocatorException;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteLangPK;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLocatorException;
import com.dalrotia.ocg.standard.business.travelshopper.ejb.TravelShopper;
import com.dalrotia.ocg.standard.business.travelshopper.ejb.TravelShopperHome;
import com.dalrotia.ocg.util.naming.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.Handle;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public final class SearchHelper
{
	private static final String				DEFAULT_LANGUAGE			= "GB";
	/**
	 * Languages that getSiteContext keeps as given; any other code, null included, is replaced by
	 * DEFAULT_LANGUAGE.
	 */
	private static final String[]			SUPPORTED_LANG_ARRAY		= new String[] {"BR", "DE", "ES", "FR", "IT", "TW"};
	private static final List				SUPPORTED_LANG_LIST			= new ArrayList(Arrays.asList(SUPPORTED_LANG_ARRAY));
	private static com.dalrotia.jcp.util.log.Logger s_logger = com.dalrotia.jcp.util.log.LoggerFactory
	.getLogger("TransactionIDLogger."
			+ SearchHelper.class
					.getName());

	/**
	 * Linear, case-sensitive search by code; returns the first match, or null when no provider has
	 * that code.
	 */
	public static MultiSearchConfiguration.Providers.Provider getProvider(MultiSearchConfiguration.Providers providers, String providerCode)
	{
		int size = providers.getSize();

		for (int i = 0;i < size;i++)
		{
			MultiSearchConfiguration.Providers.Provider provider = providers.getItem(i);
			if (provider.getCode().equals(providerCode)){
				return provider;}
		}
		return null;
	}

	/**
	 * True if any recommendation has provider TS; a null iterator or empty list gives false. The
	 * loop does not stop at the first hit, so the whole list is walked.
	 */
	public static boolean hasWebfaresResult(CommonResponse response)
	{
		boolean hasWebfaresResult = false;
		Iterator iterReco = response.getRecommendations().getItems();

		if (iterReco != null)
		{
			while (iterReco.hasNext())
			{
				// search if there's a web fare
				Recommendation recommendation = (Recommendation)iterReco.next();
				// to make sure it is not a 'pk' record we check the provider
				if (recommendation.getProvider().equals("TS"))
					hasWebfaresResult = true;
			}
		}
		return hasWebfaresResult;
	}

	/**
	 * Computes ticketing fees for the whole response through the service-fee connector and returns
	 * the adapted response. When the adapter yields no request, the input is returned unchanged.
	 * Missing fee parameters and caught exceptions become a warning with code 017 and component
	 * AFA instead of propagating.
	 */
	public static CommonResponse getTicketingFee(CommonResponse objDsCommonResponse, CSConnectorContext objCsConnectorContext, AvailabilityInput input)
	{
		try
		{
			ServiceFeeConnector objServiceFeeConnector = CSConnectorFactory.createServiceFeeConnector();
			ComputeGenericFeeAdapter adapter = new ComputeGenericFeeAdapter();
			GenericFeeComputeRequest objRequest = adapter.adaptRequest(objDsCommonResponse, input, (objCsConnectorContext));

			if (objRequest != null){
				if(objRequest.getFeeParameters() != null)
				{
					GenericFeeComputeResponse objResponse = objServiceFeeConnector.computeGenericFee(objCsConnectorContext, objRequest);
					objDsCommonResponse = adapter.adaptResponse(objResponse, objDsCommonResponse);
				}
				else
				{
					if (s_logger.isTraceEnabled())
						s_logger.trace("No ticketing fee request as adapt request failed");

					Error objError = new Error();
					objError.setCode("017");
					objError.setComponent("AFA");
					objError.setType("W");
					// Appending at index getSize() keeps existing errors and puts the warning
					// last.
					objDsCommonResponse.getErrorList().getList().setItem(objDsCommonResponse.getErrorList().getList().getSize(),objError);
				}
			}

		}
		catch (ConnectorException ce){
			if (s_logger.isTraceEnabled())
				s_logger.trace("Connector Exception while getting service fee " + ce);
			
			// Connector failures replace the whole error list with one holding only this warning,
			// its text set to the exception message, so earlier errors are dropped.
			Error[] errors = new Error[1];
			errors[0] = new Error();
			errors[0].setType("W");
			errors[0].setComponent("AFA");
			errors[0].setCode("017");
			errors[0].getProviderData().getDescriptions().getItem(0).setText(ce.getLocalizedMessage());
			ErrorList errorList = new ErrorList();
			errorList.getList().setItem(0,errors[0]);
			objDsCommonResponse.setErrorList(errorList);
		}
		catch (Exception objException){
			if (s_logger.isTraceEnabled())
				s_logger.trace("Exception while getting service fee " + objException);
			// Other exceptions append the warning after existing errors instead of replacing them.
			Error objError = new Error();
			objError.setCode("017");
			objError.setComponent("AFA");
			objError.setType("W");
			objDsCommonResponse.getErrorList().getList().setItem( objDsCommonResponse.getErrorList().getList().getSize(),objError);
		}

		return objDsCommonResponse;
	}

	/**
	 * For serialization to store "Handle" object or transfer the same to another computer.
	 * @param handle
	 * @return
	 */
	public static String serializeEJBHandle(Handle handle){
	    // Serialize to a byte array
	    try{
	    
		    // Java-serializes the handle, then widens each byte to a char in 0..255, giving one
		    // char per byte. Any failure returns null, which storeEJBHandle stores as it comes.
		    ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		    ObjectOutputStream out = new ObjectOutputStream(byteOut);
		    out.writeObject(handle);
		    byte[] bytesFrom = byteOut.toByteArray() ;
			
		    // Compute real lengths.
			char charsFrom[] = new char[bytesFrom.length];
		    
			// Copy each byte into the least significant bits.
			for (int i = bytesFrom.length-1; i >= 0; i--)
		    {
		      // Masking with 0xff stops sign extension: byte -1 becomes char 255, not 0xFFFF, so
		      // deserializeEJBHandle can restore it.
		      charsFrom[i] = (char) (bytesFrom[i] & 0xff);
		    }
			return new String(charsFrom);
	    }catch(Exception ex){
	        return null;
	    }
	    
	}
	
	/**
	 * For deserialization to store "Handle" object or transfer the same to another computer.
	 * @param handleStr
	 * @return
	 */
	public static Handle deserializeEJBHandle(String handleStr){
	    // Reverses serializeEJBHandle: each char's low eight bits become one byte, so char 255
	    // returns to byte -1. A null argument throws NullPointerException here, before the try,
	    // while a malformed string or failed readObject returns null.
	    char charsTo[] = handleStr.toCharArray();

		byte bytesTo[] = new byte[charsTo.length];
	    // Copy each byte into the least significant bits.
	    for (int i = charsTo.length-1; i >= 0; i--)
	    {
	      bytesTo[i] = (byte) (charsTo[i] & 0xff);
	    }
	    
	    // Deserialze from a byte array
	    try{
		    ByteArrayInputStream byteIn = new ByteArrayInputStream(bytesTo);
		    ObjectInputStream in = new ObjectInputStream(byteIn);
		    return (Handle)in.readObject();
	    }catch(Exception ex){
	        return null;
	    }
	    

	}
	
	/**
	 * Get the TravelShopper EJB object stored for the specified context. Create and store one if it
	 * doesn't exist.  
	 * 
	 * @param providerData
	 * @return
	 * @throws TravelShopperLocatorException
	 */
	public static TravelShopper getTravelShopperEJB(CommonResponse.XternalProvidersData.Session providerData) 
													throws TravelShopperLocatorException, RemoteException
	{
		
		TravelShopper ejb = null;
		Handle h;
		
		// A non-empty stored handle is deserialized and its EJB object reused. If it cannot be
		// deserialized, the recursive call with null creates a fresh bean without storing its
		// handle on the session.
		if (providerData != null && providerData.getTSEjbHandle(false) != null && !providerData.getTSEjbHandle().getValue().equals("")){
			h = SearchHelper.deserializeEJBHandle(providerData.getTSEjbHandle().getValue());
			if(h != null){
				ejb = (TravelShopper)h.getEJBObject();
			}else{
				ejb = getTravelShopperEJB(null);
			}
			
		}else{
			// No stored handle: a bean is created through JNDI and, when a session was given, its
			// handle is stored so later calls for that session reuse the same bean.
			ejb = getTravelShopperBean();
			if(providerData != null)
				storeEJBHandle(ejb.getHandle(), providerData);
		}
		return ejb;		
	}
	
	/**
	 * Method : storeEJBHandle
	 * Saves the serialized handle for the specified context 
	 *
	 */
	public static void storeEJBHandle(Handle handle, CommonResponse.XternalProvidersData.Session providerData) 
	{
		// Overwrites any handle the session already held.
		String serializedHandle = serializeEJBHandle(handle);
		providerData.setTSEjbHandle(new DsCData(serializedHandle));
	}	

	
	/**
	 * Returns the TravelShopper EJB object
	 * 
	 * @return
	 * @throws TravelShopperLocatorException
	 */
	private static TravelShopper getTravelShopperBean() 
														throws TravelShopperLocatorException
	{
		try
		{
			EJBHome home = null;
			// Looks up the TravelShopper home by class name, narrows it as RMI-IIOP remote
			// references require, then creates a bean; naming, remote and create failures are all
			// rethrown as TravelShopperLocatorException.
			Object homeObject = Context.getInitialContext().lookup(
					"com.dalrotia.ocg.standard.business.travelshopper.ejb.TravelShopper");
			home = (EJBHome)PortableRemoteObject.narrow(homeObject, TravelShopperHome.class);
			return ((TravelShopperHome)home).create();
		}
		catch (NamingException e)
		{
			throw new TravelShopperLocatorException(
					"The following object cannot be found in the naming context: com.dalrotia.ocg.standard.business.travelshopper.ejb.TravelShopper",
					e);
		}
		catch (RemoteException e)
		{
			throw new TravelShopperLocatorException(e.getMessage(), e);
		}
		catch (CreateException e)
		{
			throw new TravelShopperLocatorException(e.getMessage(), e);
		}
	}
	
	
	/**
	 * get the index in errorlist on error code and component
	 */
	
	public static int getIndexErrorWithCode(ErrorList errorList, String errorCode, String component){
		// Returns the zero-based position of the first error matching both code and component,
		// ignoring case. Returns -1 when nothing matches, when list, code or iterator is missing,
		// or when the code is empty. Null entries still advance the index: for items [A, null, B]
		// a search for B returns 2.
		int index =0;
		Error error = null;
		if(null!=errorList && null != errorCode && errorCode.length() !=0)
		{
			Iterator iter = errorList.getList().getItems();
			if(null != iter)
			{
				while(iter.hasNext())
				{
					error = (Error)iter.next();
					if(null != error){
						if( errorCode.equalsIgnoreCase(error.getCode())){
							if(component.equalsIgnoreCase(error.getComponent()))
								return index;
						}	
					}
					index++;
				}

			}else
				return -1;

		}else
			return -1;

		return -1;
	}

	/**
	 * Method : getGDSSearchEngine
	 * 
	 * This returns the GDS Pricer to use for the search.
	 * Requests with more than two segments or from a PNR use the SP.
	 * Other requests use the MP. 
	 *
	 */
	public static MultiSearchConfiguration.Providers.Provider.GDSLowFareSearchesList.GDSLowFareSearch getGDSSearchEngine(SearchRequest request, MultiSearchConfiguration config)
	{
		// The default pricer has code MP and the MP provider's maximum recommendations; it is
		// returned when that provider's list has no iterator.
		MultiSearchConfiguration.Providers.Provider gdsProvider = SearchHelper.getProvider(config.getProviders(), "MP"); 
		MultiSearchConfiguration.Providers.Provider.GDSLowFareSearchesList gdsLowFareSearchesList = gdsProvider.getGDSLowFareSearchesList();
		MultiSearchConfiguration.Providers.Provider.GDSLowFareSearchesList.GDSLowFareSearch selected = gdsLowFareSearchesList.new GDSLowFareSearch();
		selected.setCode("MP");
		selected.setMaxRecommendations(gdsProvider.getMaxRecommendations());
		// More than two requested segments counts as multi-segment; exactly two does not.
		boolean multiSeg = request.getRequestedSegments().getSize() > 2;
		
		Iterator iter = gdsProvider.getGDSLowFareSearchesList().getItems();
		if (iter != null){
			// With several pricers, SP is picked for multi-segment or PNR requests and MP
			// otherwise, a later match overriding an earlier one. For example, three segments with
			// list [MP, SP] gives SP, while two segments not from a PNR gives MP. With one entry,
			// that entry is returned whatever its code.
			if (gdsProvider.getGDSLowFareSearchesList().getSize() > 1){
				
				while(iter.hasNext()){
					MultiSearchConfiguration.Providers.Provider.GDSLowFareSearchesList.GDSLowFareSearch pricer = (MultiSearchConfiguration.Providers.Provider.GDSLowFareSearchesList.GDSLowFareSearch)iter.next();
					if (pricer.getCode().equalsIgnoreCase("SP") && 
					     (multiSeg || request.getIsFromPNR()))
						selected = pricer;
					else if (pricer.getCode().equalsIgnoreCase("MP") && 
							    !multiSeg && !request.getIsFromPNR())
						selected = pricer;
				}
			}
			else
				selected = (MultiSearchConfiguration.Providers.Provider.GDSLowFareSearchesList.GDSLowFareSearch)iter.next();
		}
		
		return selected;
	}
	
	/**
	 * Get SiteContext object for specified language.
	 * 
	 * If language is not supported, assigned to default value GB.
	 * 
	 * @param isPracticeTraining
	 * @param language
	 * @return SiteContext object
	 * @throws ServiceLocatorException
	 * @throws ServiceInitializationException
	 */
	public static SiteContext getSiteContext(boolean  isPracticeTraining, String language)throws ServiceLocatorException, ServiceInitializationException
	{
		// Example: FR is kept, while EN becomes GB.
		String mappedLang = language;
		if(!SUPPORTED_LANG_LIST.contains(mappedLang)) {
			mappedLang = DEFAULT_LANGUAGE;
		}
		
		final Configuration config = ConfigurationFactory.getConfiguration();
		String site = config.getStringProperty("airfare.Site", null);
		// For practice training the site comes from airfare.Site_PracticeTraining instead of
		// airfare.Site, with the same mapped language.
		if(isPracticeTraining){
			site = config.getStringProperty("airfare.Site_PracticeTraining");
		}
		
		return (SiteContext) ServiceLocator.locateService("SiteContext", new SiteLangPK(site, mappedLang));
	}
	
}
