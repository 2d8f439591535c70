package com.dalrotia.ocg.standard.business.fareconsolidator.service;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.fareconsolidator.PatheoContextInfo;
import com.dalrotia.ocg.objectmodel.middleware.SubsystemBranching;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInput;
import com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInputElement;
import com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition.ItineraryPC;
import com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition.PurchaseConditionOutput;
import com.dalrotia.ocg.standard.business.fareconsolidator.command.FareConsolidatorPurchaseConditionSender;
import com.dalrotia.ocg.standard.business.fareconsolidator.context.FareConsolidatorContext;
import com.dalrotia.ocg.standard.business.fareconsolidator.datasource.DataSource;
import com.dalrotia.ocg.standard.business.fareconsolidator.datasource.DataSourceException;
import com.dalrotia.ocg.standard.business.fareconsolidator.datasource.DataSourceFactory;
import com.dalrotia.ocg.standard.business.fareconsolidator.input.FareConsolidatorPurchaseConditionInput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.purchasecondition.MiddlewarePurchaseConditionResponse;
import com.dalrotia.ocg.standard.business.middleware.response.purchasecondition.MiddlewarePurchaseConditionResponseImpl;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.MissingResourceException;

/**
 * This class is responsible for processing all fareconsolidator
 * purchase condition requests.
 *
 * This class consists exclusively of one method.
 **/
public class ProcessPurchaseConditionRequest
{
    /**
     * Logger for this class
     **/
    private static Logger s_logger = LoggerFactory.getLogger(ProcessPurchaseConditionRequest.class);

    /**
     * If set to true, the request is sent even when no transaction id
     * is available.
     **/
    private boolean m_overrideLogin;

    /**
     * Process a PurchaseCondition Request
     *
     * @param request
     * 		  the PurchaseConditionInput request
     * @param siteContext 
     *        the site context
     * 
     * @return a PurchaseConditionOutput        
     **/
    public MiddlewarePurchaseConditionResponse processPurchaseConditionRequest(PurchaseConditionInput request, 
                                        		        	                   SiteContext siteContext)
    {
        // Create a new output
        PurchaseConditionOutput output = new PurchaseConditionOutput();

        // Create a new empty error list
        ErrorList errorList = new ErrorList();
        MiddlewarePurchaseConditionResponseImpl response = 
            new MiddlewarePurchaseConditionResponseImpl(output, errorList);
    
        // Each element adds one ItineraryPC to the output, a blank one if nothing came
        // back or the data source could not be obtained.
        Iterator itineraryElements = request.getElementsIterator();
        while(itineraryElements.hasNext())
        {
            PurchaseConditionInputElement itineraryElement = 
                (PurchaseConditionInputElement)itineraryElements.next();
                
            ErrorList providerErrorList = new ErrorList(); 
            TargetSystemPath targetSystem = itineraryElement.getSource();
            ItineraryPC itineraryPC = null;
            // Index 1 is read here, while the search flow reads index 0. The path must therefore
            // hold at least two systems.
            String targetSystemName = targetSystem.getSystemAt(1);
            
            // The context info must be a PatheoContextInfo. A null or empty transaction id skips
            // the send unless m_overrideLogin is true, and the element then gets a blank
            // itinerary.
            String transactionId = ((PatheoContextInfo)itineraryElement.getContextInfo()).getTransactionId();
            if((transactionId != null && transactionId.length() != 0) || m_overrideLogin)
            {
                // Create a input for the fareconsolidator of Purchase Condition
                FareConsolidatorPurchaseConditionInput req = 
                    new FareConsolidatorPurchaseConditionInput(itineraryElement, transactionId, "1.0");
                FareConsolidatorContext fcContext = 
                    new FareConsolidatorContext(transactionId, targetSystemName, req, 
                                                siteContext);
                                                
                DataSource dataSource = null;
                try
                {
                    dataSource = DataSourceFactory.getDataSource(fcContext);
                } 
                catch(DataSourceException ex)
                {
                    if (s_logger.isWarnEnabled())
                    {
                        s_logger.warn(ex.getMessage());
                    }
                    // The element gets a blank itinerary so the output stays aligned with the
                    // input elements.
                    itineraryPC = new ItineraryPC();
                    output.addItinerary(itineraryPC);
                    response.addNestedErrors(itineraryPC, providerErrorList);
                    errorList.add(providerErrorList, true);
                    continue;
                } 
                
                // Make the actual send and get the response
                FareConsolidatorPurchaseConditionSender sender = 
                    new FareConsolidatorPurchaseConditionSender();
                // Sender errors go to a list kept per element, so they can be nested under this
                // itinerary below.
                itineraryPC = 
                    (ItineraryPC)sender.process(req, providerErrorList, dataSource);

                //Retrieve and append credit card information for this line consolidator
                if (itineraryPC != null)
                {
                    // Each row of this site list is read as column 0 holding a consolidator code
                    // and column 1 holding a card code. Matching is case-insensitive and every
                    // matching row adds a card. For example, rows (AB, VI) and (ab, CA) both add a
                    // card for code AB.
                    String globalListName = "NO_SL_CONSOLIDATORS_CREDIT_CARDS";
                    SubsystemBranching subSystem = targetSystem.getSubsystems();
                    // Only the first subsystem's code is used. An empty subsystem list makes
                    // next() throw NoSuchElementException.
                    String consolidatorCode = 
                        ((CodeDescriptor)subSystem.getSystemsIterator().next()).getCode();

                    // A missing list key or a remote failure is rethrown as
                    // MissingResourceException. It is unchecked, so it also ends processing of
                    // every remaining element.
                    try
                    {
                        DataList globalList = 
                            siteContext.getList(globalListName);

                        DataList lineConsolidatorCC = null;
                        // A null or empty list adds no cards and is not treated as an error.
                        if(globalList != null && globalList.size() > 0)
                        {
                            for(int i = 0;i < globalList.size();i++)
                            {
                                lineConsolidatorCC = globalList.getDataListAt(i);
                                if(lineConsolidatorCC.getStringAt(0).equalsIgnoreCase(consolidatorCode))
                                {
                                    CodeDescriptor supportedCreditCard = new CodeDescriptor();
                                    supportedCreditCard.setCode(lineConsolidatorCC.getStringAt(1));
                                    itineraryPC.getPaymentOptions().addSupportedCreditCard(supportedCreditCard);
                                }
                            }
                        }
                    }
                    catch(KeyNotFoundException keyNotFoundException)
                    {
                        // The table (static list) has not been set properly
                        throw new MissingResourceException(keyNotFoundException.getMessage(),
                                                           SiteContext.class.getName(), 
                                                           globalListName);
                    }
                    catch(RemoteException remoteException)
                    {
                        // There was a remote exception processing the request
                        throw new MissingResourceException(remoteException.getMessage(),
                                                           SiteContext.class.getName(), 
                                                           globalListName);
                    }
                }
            }
                                     
            // If not ItineraryPC was generated, then create a blank one
            if(itineraryPC == null)
                itineraryPC = new ItineraryPC();
    
            // Add the ItineraryPC to the output
            output.addItinerary(itineraryPC);
                
            // Add the errors to the response.
            response.addNestedErrors(itineraryPC, providerErrorList);
            // The element's errors are nested under its itinerary and are also merged into the
            // response-wide list.
            errorList.add(providerErrorList, true);
        }
    
        return response;
    }
}
