/*
 * Turns a price-itinerary request into the data map sent to the provider and picks the matching
 * response type. buildRequest records the best-buy flag, office and provider, then fills the sale,
 * ticketing, pricing and classified-fare blocks. It merges them into the handler's FlightPriceRQ
 * sub-map when best buy is requested, or otherwise into its PNRCreateRQ sub-map together with an
 * end-transaction redisplay. m_root, holding only the chosen sub-map, is the result. buildResponse
 * reads m_bestBuyIndicator and m_provider, so it depends on buildRequest having run first on the
 * same instance.
 */
package com.dalrotia.ocg.standard.access.mgds.fare;

import com.dalrotia.jcp.standard.access.mgds.pnr.create.EndTransaction;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.HasTicketTypeCode;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.mgds.PassCommand;
import com.dalrotia.ocg.standard.access.mgds.fare.input.ClassifiedFare;
import com.dalrotia.ocg.standard.access.mgds.fare.input.ClassifiedGroup;
import com.dalrotia.ocg.standard.access.mgds.fare.input.DiscountPricing;
import com.dalrotia.ocg.standard.access.mgds.fare.input.PricingInfo;
import com.dalrotia.ocg.standard.access.mgds.fare.input.PrivateFares;
import com.dalrotia.ocg.standard.access.mgds.fare.input.Restrictions;
import com.dalrotia.ocg.standard.access.mgds.fare.input.SaleInfo;
import com.dalrotia.ocg.standard.access.mgds.fare.input.TicketingInfo;
import com.dalrotia.ocg.standard.access.mgds.fare.output.flightprice.FlightPriceResponseImpl;
import com.dalrotia.ocg.standard.access.mgds.fare.output.flightprice.PNRPricingResponseImpl;
import com.dalrotia.ocg.util.api.PassVerbHandler;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/*** General PriceItinerary verb handler*/
public class FlightPriceLegacyCommandImpl extends PassCommand implements PriceItineraryCommand
{
    /**
     * Reset on every buildRequest call. It selects the FlightPriceRQ or PNRCreateRQ path there and
     * the response class in buildResponse.
     */
    boolean m_bestBuyIndicator = false;
    
    /**
     * The input blocks below are reused across requests. Each is cleared by the set method that
     * fills it, except m_endTransaction, which only gets redisplay called on it again.
     */
    SaleInfo m_saleInfo = new SaleInfo();
    TicketingInfo m_ticketingInfo = new TicketingInfo();    
    PricingInfo m_pricingInfo = new PricingInfo();
    PrivateFares m_privateFares = new PrivateFares();
    DiscountPricing m_discountPricing = new DiscountPricing();
    Restrictions m_restrictions = new Restrictions();
    EndTransaction m_endTransaction = new EndTransaction();
    
    /**
     * Built once in the constructor and cleared at each buildRequest, so it ends up holding one
     * top-level key.
     */
    DataMap m_root;
    /**
     * Taken from the request's pseudo city code, or from the handler's PCC when that is null. Fed
     * to private fares and to every classified group.
     */
    String m_office;
    /**
     * Compared with equalsIgnoreCase against "1W", "1G" and "1V" throughout, so it must be
     * non-null before setSaleInfo runs.
     */
    String m_provider;

    public FlightPriceLegacyCommandImpl() {
        super();
        m_root = VerbHandler.buildDataMap();
    }

    protected DataMap buildRequest(Request in, VerbHandler vh)
        throws FunctionalException {        
        // Both casts here and below require a PriceItineraryRequestInterface request and a
        // PassVerbHandler handler.
        PriceItineraryRequestInterface request = (PriceItineraryRequestInterface) in;
        if(request.getBestBuyIndicator()) {
            m_bestBuyIndicator = true;
        }
        else {
            m_bestBuyIndicator = false;
        }
        m_office = request.getPseudoCityCode();
        
        if(m_office == null) {
            m_office = ((PassVerbHandler)vh).getPCC();
        }
        m_provider = ((PassVerbHandler)vh).getGDS();
        
        // When the handler supplies no input map, a new one with both sub-maps is built so the
        // lookups below find them.
        DataMap vhInputDataMap = vh.getInputDataMap();
        if(vhInputDataMap==null) {
            vhInputDataMap = VerbHandler.buildDataMap(); 
            vhInputDataMap.putSubDataMap("PNRCreateRQ");
            vhInputDataMap.putSubDataMap("FlightPriceRQ");
        }
        
        // An input map missing either sub-map is logged and yields null rather than an exception.
        if(vhInputDataMap.getDataMap("PNRCreateRQ")==null || vhInputDataMap.getDataMap("FlightPriceRQ")==null) 
        {
            Log.error(this,"internal error vhInputDataMap:"+vhInputDataMap.toString());
            return null;
        }
        
        // Cleared so that a key left from an earlier request on the other path does not reach the
        // provider.
        m_root.clear();
        
        // setPricingInfo clears m_pricingInfo, so it must run before setClassifiedFare adds the
        // classified fare to it.
        setSaleInfo(request);
        setTicketingInfo(request);
        setPricingInfo(request);
        
        DataMap pnrCreate = vhInputDataMap.getDataMap("PNRCreateRQ");
        // Looks for a PricingInfo entry already present in the handler's PNRCreateRQ, before this
        // request's pricing block is merged in.
        if(pnrCreate.getDataMap("PricingInfo")!=null) {
            pnrCreate.remove("CompletePNRElements");
        }
        setClassifiedFare(request);
        
        if(m_bestBuyIndicator)
        {
            // For provider 1W, only the pricing block is merged; sale and ticketing data are left
            // out.
            if(!m_provider.equalsIgnoreCase("1W")) {
                // putAll writes into the handler's own sub-map, and that same sub-map is then
                // placed under m_root.
                vhInputDataMap.getDataMap("FlightPriceRQ").putAll(m_saleInfo.getRQDataMap());
                vhInputDataMap.getDataMap("FlightPriceRQ").putAll(m_ticketingInfo.getRQDataMap());
            }
            vhInputDataMap.getDataMap("FlightPriceRQ").putAll(m_pricingInfo.getRQDataMap());
        
            m_root.put("FlightPriceRQ", vhInputDataMap.getDataMap("FlightPriceRQ"));
        }
        else {
            // Only the PNR path asks for an end-transaction redisplay.
            m_endTransaction.redisplay();
            
            if(!m_provider.equalsIgnoreCase("1W")) {
                vhInputDataMap.getDataMap("PNRCreateRQ").putAll(m_saleInfo.getRQDataMap());
                vhInputDataMap.getDataMap("PNRCreateRQ").putAll(m_ticketingInfo.getRQDataMap());
            }
            vhInputDataMap.getDataMap("PNRCreateRQ").putAll(m_pricingInfo.getRQDataMap());
            vhInputDataMap.getDataMap("PNRCreateRQ").putAll(m_endTransaction.getRQDataMap());
        
            m_root.put("PNRCreateRQ", vhInputDataMap.getDataMap("PNRCreateRQ"));
        }
       
        return(m_root);
    }
    
    protected Response buildResponse(DataMap output, VerbHandler vh)
        throws FunctionalException {
        
        // Mirrors the branch in buildRequest: a FlightPrice response for best buy, a PNR pricing
        // response otherwise.
        if(m_bestBuyIndicator)
            return new FlightPriceResponseImpl(output,m_provider);
        else
            return new PNRPricingResponseImpl(output,m_provider);
    }
    
    public PriceItineraryResponse execute(PriceItineraryRequestInterface req, VerbHandler vh) throws CommandException { 
        // Narrows the superclass result to the price-itinerary response type.
        return (PriceItineraryResponse)super.execute(req,vh); 
    }
       
    protected void setSaleInfo(PriceItineraryRequestInterface request) {
        m_saleInfo.clear();
        // Provider 1G gets no point-of-sale city.
        if(! m_provider.equalsIgnoreCase("1G")) {
            m_saleInfo.setCityCode(request.getPOS());
        }
        String currencyCode = request.getCurrencyCode();
        // A present currency is uppercased, so "eur" is sent as "EUR"; a null currency sets
        // nothing.
        if (currencyCode != null) {
            currencyCode = currencyCode.toUpperCase();
            m_saleInfo.setCurrencyCode(currencyCode);
        }
        
    }
    
    protected void setTicketingInfo(PriceItineraryRequestInterface request) {
        m_ticketingInfo.clear();
        
        // As for sale info, provider 1G gets no point-of-ticketing city.
        if(! m_provider.equalsIgnoreCase("1G")) {
            m_ticketingInfo.setCityCode(request.getPOT());
        }
    }

    /**
    * Check for a requested carrier code in itinerary.
    * @param carrierCodes carrier codes of the itinerary.
    * @param carrierCode requested carrier code.
    * @return status of search.
    */
    protected boolean checkForCarrierCode(List carrierCodes, String carrierCode)
    {
        String cc=null;
        boolean status = false;
        
        // A null list or a null code counts as not found.
        if(carrierCodes == null || carrierCode == null) {
            return false;
        }
        
        // Any exception during the scan, for example a non-String element, is logged and the
        // status found so far is returned.
        try {
            int count = carrierCodes.size();

	        for(int i = 0; i<count;i++)
	        {
                cc = (String)carrierCodes.get(i);
                // The match ignores case, so "ac" matches "AC". A null list element compares false
                // instead of throwing.
                if(carrierCode.equalsIgnoreCase(cc))
	            {
	                status = true;
	                break;
                }
            }
        }
        catch(Exception ex) 
        {
            Log.error(this,"Exception occurred while checking the itinerary carrier codes");
        }
        return(status);
    }
    
    protected void setPricingInfo(PriceItineraryRequestInterface request) {
        // All three blocks are cleared here, so nothing from a previous request carries over.
        m_pricingInfo.clear();
        m_privateFares.clear();
        m_discountPricing.clear();
        List carrierCodes = request.getCarriers();
        
        // check if mail delivery requested
        if (request instanceof HasTicketTypeCode)
        { 
        	// Only an exact "MAIL" value sets ticket option "P".
        	if ("MAIL".equals(((HasTicketTypeCode)request).getTicketTypeCode()))
            { 
            	m_pricingInfo.setETicketReqdOption("P");
            }
        }
        // check for ticket validation carrier
        boolean sendValidatingCarrier = request.getSendValidatingCarrier();
        // The plating-carrier flag is set only when true; otherwise the cleared default stands.
        if(sendValidatingCarrier)
        {
            m_pricingInfo.setSendPlatingCarrier(sendValidatingCarrier);
        }
        
        // On the PNR path the price is computed and stored only when the TST indicator is set.
        // Best price is requested only for a PNR-create best buy.
        if(!m_bestBuyIndicator)
        {
            m_pricingInfo.setPriceOption(true);
            m_pricingInfo.setStorePriceOption(request.getTSTIndicator());
            if ( request.getPNRCreateBestBuyIndicator() )
	        {
	            m_pricingInfo.setBestPrice("Y");
	        }
        
            // For provider 1V with carrier AC and TST set, option "Y" replaces any "P" set above
            // for mail delivery.
            if(m_provider.equalsIgnoreCase("1V") && checkForCarrierCode(carrierCodes,"AC")) {
                if(request.getTSTIndicator())
                {
                    m_pricingInfo.setETicketReqdOption("Y");
                }
            }
        }
        else {
            // The best-buy path never stores the price and always asks for best price.
            m_pricingInfo.setStorePriceOption(false);
            m_pricingInfo.setBestPrice("Y");
        }
        
        // The first matching case decides. Negotiated gives NEGO. Corporate or private gives NEGO
        // with corporate codes. Unifare gives BOTH when published fares are also wanted, else
        // NEGO. Otherwise a non-empty corporate number gives BOTH or NEGO the same way, and none
        // gives PUBL. For example, corporate number "123" with published fares yields BOTH. Every
        // case except PUBL also sets the office on private fares.
        if ( request.isNegotiatedFares() )
        {
            m_pricingInfo.setFareType("NEGO");
            m_privateFares.setOffice(m_office, m_provider);
        }
        else if(request.isCorporateFares() || request.isPrivateFares() ) 
        {
            m_pricingInfo.setFareType("NEGO");
            m_privateFares.setOffice(m_office, m_provider);
            AbstractMGDSPricingCommand.addCorporateCodes(request, m_privateFares, false);
        } 
        else if (request.isUnifare() )
        {
            if(request.isPublishedFares()) {
                m_pricingInfo.setFareType("BOTH");
            }
            else {
                m_pricingInfo.setFareType("NEGO");
            }
            
            m_privateFares.setOffice(m_office, m_provider);
            AbstractMGDSPricingCommand.addCorporateCodes(request, m_privateFares,false);
        } 
        else
        {
            String cid = request.getCorporateNumber();
            if( cid == null || cid.length() == 0 ) {
                m_pricingInfo.setFareType("PUBL");
            } 
            else 
            {
                if(request.isPublishedFares()) {
                    m_pricingInfo.setFareType("BOTH");
                }
                else {
                    m_pricingInfo.setFareType("NEGO");
                }
                
                m_privateFares.setOffice(m_office, m_provider);
                AbstractMGDSPricingCommand.addCorporateCodes(request, m_privateFares, false);
            }
        }
        
        TreeSet treeSegmentsToPrice = null;
        treeSegmentsToPrice = request.getListSegmentDisplayNumber();
        // The TreeSet yields segment numbers in ascending order, so {3, 1} is passed as "1" and
        // then "3".
        if (null != treeSegmentsToPrice) {
            Iterator iteratorSegmentsToPrice = treeSegmentsToPrice.iterator();
            while (iteratorSegmentsToPrice.hasNext()) {
                Integer intSegment = (Integer)iteratorSegmentsToPrice.next();
                m_pricingInfo.setSegmentIDRef(intSegment.toString());
            }
        }
        
        m_restrictions.clear();
        String restrictionType;
        // All four restrictions start enabled, and each code switches some of them. Codes apply in
        // order, so ["NR", "NRF"] turns all four off and then penalty back on. Null and unknown
        // codes are skipped.
        m_restrictions.setAdvanceOption(true);
        m_restrictions.setMaximumStayOption(true);
        m_restrictions.setMinimumStayOption(true);
        m_restrictions.setPenaltyOption(true);
        int nbRestrictions = request.getNumberOfRestrictions();
        for(int i=0;i<nbRestrictions;i++) {
            restrictionType = request.getRestriction(i);
            if(restrictionType != null) {
                if( restrictionType.equalsIgnoreCase("NAP") ) {
                    m_restrictions.setAdvanceOption(false);
                } else if ( restrictionType.equalsIgnoreCase("NMX") ) {
                    m_restrictions.setMaximumStayOption(false);
                } else if ( restrictionType.equalsIgnoreCase("NMN") ) {
                    m_restrictions.setMinimumStayOption(false);
                } else if ( restrictionType.equalsIgnoreCase("NPE") ) {
                    m_restrictions.setPenaltyOption(false);
                } else if ( restrictionType.equalsIgnoreCase("NMM") ) {
                    m_restrictions.setMaximumStayOption(false);
                    m_restrictions.setMinimumStayOption(false);
                } else if ( restrictionType.equalsIgnoreCase("NRF") ) {
                    m_restrictions.setPenaltyOption(true);
                } else if ( restrictionType.equalsIgnoreCase("RF") ) {
                    m_restrictions.setPenaltyOption(false);
                } else if ( restrictionType.equalsIgnoreCase("NR") ) {
                    // NR and NRE have the same effect.
                    m_restrictions.setAdvanceOption(false);
                    m_restrictions.setMaximumStayOption(false);
                    m_restrictions.setMinimumStayOption(false);
                    m_restrictions.setPenaltyOption(false);
                } else if ( restrictionType.equalsIgnoreCase("NRE") ) {
                    m_restrictions.setAdvanceOption(false);
                    m_restrictions.setMaximumStayOption(false);
                    m_restrictions.setMinimumStayOption(false);
                    m_restrictions.setPenaltyOption(false);
                }                
            }            
        }
        
        // Restrictions are always attached, even when no codes were given.
        m_pricingInfo.setRestrictions(m_restrictions);
        
        // Private fares are attached only when a branch above put something into them.
        if( !m_privateFares.getDataMap().isEmpty() ) {
            m_pricingInfo.setPrivateFares(m_privateFares);
        }
        
        // Discount data is sent only on the PNR path. Tour code and ticket designator count only
        // when the TST indicator is set and are null otherwise, while discount type and value are
        // always passed.
        if(!m_bestBuyIndicator)
        {
            String tourCode = null;
            String ticketDesignator = null;
            
            if(request.getTSTIndicator()) {
                tourCode = request.getTourCode();
                ticketDesignator = request.getTicketDesignator();
            }
            
            m_discountPricing.setDiscountGroup(tourCode,ticketDesignator,request.getDiscountType(),request.getDiscount());
        
            if( !m_discountPricing.getDataMap().isEmpty() ) {
                m_pricingInfo.setDiscountPricing(m_discountPricing);
            }
        }
    }    
    
    /**
     * Groups the priced segments into classified fare groups, starting a new group after each fare break point.
     * 
     * @param request 
     */
    void setClassifiedFare(PriceItineraryRequestInterface request) 
    {
        // Groups are collected first and wrapped into one classified fare at the end only if there
        // is at least one.
        ArrayList classifiedGroupList = new ArrayList(); 
        ClassifiedGroup classifiedGroup = null;
        String fareBasisPattern = null;
        Integer airSegmentDisplayNumberInteger;
        int airSegmentDisplayNumber;
        String fareBasisCode;
        boolean hasFareBreakPoint;
        String segmentIDRef;
        
        // The pattern is used only for provider 1W without TST, and only the first pattern in the
        // list.
        if (m_provider.equalsIgnoreCase("1W") && !request.getTSTIndicator()) {
            
            List<String> fareBasisPatterns = request.getFarePatterns();
            if (fareBasisPatterns != null && !fareBasisPatterns.isEmpty()) {
                fareBasisPattern = fareBasisPatterns.get(0);
            }
        }
        
        TreeSet treeSegmentsToPrice = request.getListSegmentDisplayNumber();
        
        if (treeSegmentsToPrice != null) {            
            
            Iterator iteratorSegmentsToPrice = treeSegmentsToPrice.iterator();     
            while (iteratorSegmentsToPrice.hasNext()) 
            {
                airSegmentDisplayNumberInteger = (Integer)iteratorSegmentsToPrice.next();
                airSegmentDisplayNumber = airSegmentDisplayNumberInteger.intValue();
                fareBasisCode = request.getFareBasisCode(airSegmentDisplayNumber);
           
                // A segment with neither a fare basis code nor a pattern is skipped; it neither
                // joins, opens nor closes a group.
                if (fareBasisCode != null || fareBasisPattern != null) {                    
                    
                    hasFareBreakPoint = request.hasFareBreakPoint(airSegmentDisplayNumber);
                
                    //--------------------------------------------
                    // 1) create a classifiedGroup object if needed
                    //--------------------------------------------
                    if (classifiedGroup == null) {
                        classifiedGroup = new ClassifiedGroup();
                        if (fareBasisCode != null) {
                            classifiedGroup.setFareBasisCode(fareBasisCode);
                        } else {
                            //--------------------------------------------
                            // if fareBasisCode is null, fareBasisPattern is not
                            //--------------------------------------------
                            classifiedGroup.setFareBasisPattern(fareBasisPattern);
                        }
                        // The fare basis and office are set only when a group opens, so a group
                        // takes the code of its first segment.
                        classifiedGroup.setPseudoCityCode(m_office);
                        classifiedGroupList.add(classifiedGroup);                        
                    }
                    
                    //--------------------------------------------
                    // 2) set the segment idRef
                    //--------------------------------------------
                    segmentIDRef = Integer.toString(airSegmentDisplayNumber);
                    // Every qualifying segment joins the currently open group.
                    classifiedGroup.addSegmentIDRef(segmentIDRef);
                    
                    //--------------------------------------------
                    // 3) treat the breakPoint
                    //--------------------------------------------
                    if (hasFareBreakPoint) {                    
                        // Closing the group makes the next qualifying segment open a new one. For
                        // segments 1, 2, 3 with a break after 2, the groups are {1, 2} and {3}.
                        classifiedGroup = null;
                    }
                }
            }
        } else if (fareBasisPattern != null) {
            //--------------------------------------------
            // if not segment to price, then fareBasisPattern is pax based => add it on the 1st class group
            //--------------------------------------------            
            classifiedGroup = new ClassifiedGroup();
            classifiedGroup.setFareBasisPattern(fareBasisPattern);
            classifiedGroupList.add(classifiedGroup);
        }
        
        // Nothing is set on m_pricingInfo when no group was built.
        if (classifiedGroupList.size() != 0) {
            
            ClassifiedFare classifiedFare = new ClassifiedFare();
            
            Iterator classifiedGroupListIterator = classifiedGroupList.iterator();
            while (classifiedGroupListIterator.hasNext()) {
                ClassifiedGroup classifiedGroupToAdd = (ClassifiedGroup)classifiedGroupListIterator.next();
                classifiedFare.addClassifiedGroup(classifiedGroupToAdd);
            }
            
            m_pricingInfo.setClassifiedFare(classifiedFare);
        }
    }
}
