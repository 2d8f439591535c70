package com.dalrotia.ocg.standard.business.fare.todictionary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.ExchangeRate;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.PromotionCode;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.AmountDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.ApplicableFeeDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.FeeDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.PnrTicketsDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.PromotionCodeDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;
import java.util.Map;

/**
 * Builds the PNR-level faring DataMap from PnrTickets. Subclasses decide through buildDmFareClass
 * whether LIST_FARE_CLASS is filled.
 */
public class PnrTicketsFaringDataMapBuilder extends PnrTicketsDataMapBuilder {

  /**
   * A single instance is shared by every caller; build keeps its data in local variables only.
   */
  private static final PnrTicketsFaringDataMapBuilder m_instance = new PnrTicketsFaringDataMapBuilder();

  protected PnrTicketsFaringDataMapBuilder() {
  }

  public static PnrTicketsFaringDataMapBuilder getInstanceOf() {
    return m_instance;
  }
  
  @Override
  public DataMap build(PnrTickets pnrTickets, DataMapBuilderContext context) {
    DataMap aPNR = new DataMap();
    
    // Build the LIST_TRAVELLER_TYPE data
    buildTravellerType(pnrTickets, context, aPNR);
    
    // Build several data based on the first ticket
    Ticket theFirstTicket = pnrTickets.getTicketAt(0);    
    // Build the LIST_RBD and LIST_FARE_CLASS data
    DataList listRBD = new DataList();
    DataList listFareClass = new DataList();

    Ticket.TicketSegmentDataIterator segmentDataIterator = theFirstTicket.ticketSegmentDataIterator();
    while (segmentDataIterator.hasNext()) {
      TicketSegmentData aTicketSegmentData = segmentDataIterator.next();
      
      // Build the LIST_RBD data
      DataMap aRBD = buildDmRBD(aTicketSegmentData);
      listRBD.add(aRBD);
      
      // Build the LIST_FARE_CLASS data depending of the implementation
      DataMap dmFareClass = buildDmFareClass(pnrTickets, context, aPNR, aTicketSegmentData);
      // A null from the hook leaves the segment out. With this class's hook, the list stays empty
      // and LIST_FARE_CLASS is never put.
      if (dmFareClass != null) {
        listFareClass.add(dmFareClass);
      }
    }

    // Append the LIST_RBD data in the aPNR with the AVAIL_CONNECTION_TYPE info
    updateListRBD(pnrTickets, aPNR, listRBD);

    // Build the LIST_PNR_PRICE data
    buildListPnrPrice(pnrTickets, context, aPNR);
    
    // Build the SATURNE_INFO data
    buildSaturneInfo(pnrTickets, context, aPNR);

    // Build the FARE_CONTEXT data
    DataMap fareContextElement = new DataMap();
    // Resident discounts, fare classes, the PTC override and the global indicator all go into
    // fareContextElement before it is attached below. FARE_CONTEXT is omitted when none of them
    // added anything.
    buildListResidentDiscountInFareContext(pnrTickets, context, fareContextElement);
    
    // PTC discount codes go on the PNR map itself, not into the fare context.
    buildListPtcsDiscounts(pnrTickets, context, aPNR);
    
    // Append the LIST_FARE_CLASS data into the FARE_CONTEXT dataMap
    if (listFareClass != null && listFareClass.size() > 0) {
      fareContextElement.put("LIST_FARE_CLASS", listFareClass);
    }
    
    buildPTCDiscountCodeInFareContext(pnrTickets, context, fareContextElement);
    
    buildGlobalIndicatorPricingOptionInFareContext(pnrTickets, fareContextElement);
    
    // Append the FARE_CONTEXT in the aPNR
    if (fareContextElement != null && !fareContextElement.isEmpty()) {
      aPNR.put("FARE_CONTEXT", fareContextElement);
    }
    
    // Build the LIST_APPLICABLE_MARKUP_DISCOUNT data
    buildListApplicableFee(pnrTickets, context, aPNR);
    
    // Build the LIST_PROMOTION_CODE data
    buildPromotionCode(pnrTickets, context, aPNR);

    buildPricePaxOnly(pnrTickets, context, aPNR);
    
    return aPNR;
  }
 
  /**
   * The goal of the method is to enable to extend the behaviour of the 
   * DataMapBuilder by filling or not the LIST_FARE_CLASS depending of the need.
   * If it is returning null, the LIST_FARE_CLASS is not built at all.
   * 
   * This method always returns null, it may be overridden to customize the behaviour.
   * 
   * @param pnrTickets
   * @param context
   * @param aPNR
   * @param aTicketSegmentData
   * @return the fare class data of the segment, or null
   */
  protected DataMap buildDmFareClass(PnrTickets pnrTickets, DataMapBuilderContext context, DataMap aPNR, TicketSegmentData aTicketSegmentData) {
    return null;
  }
  
  private DataMap buildDmRBD(TicketSegmentData aTicketSegmentData) {
    DataMap aRBD = new DataMap();
    aRBD.put("RBD", aTicketSegmentData.getRbd());
    aRBD.put("SEGMENT_ID", Integer.valueOf(aTicketSegmentData.getSegment().getId()));
    aRBD.put("FARE_BASIS", aTicketSegmentData.getFareBasis());
    if (aTicketSegmentData.hasFareBreakPoint()) {
      aRBD.put("FARE_BREAK_POINT", aTicketSegmentData.getFareBreakPoint());
    }
    return aRBD;
  }

  /**
   * Adds AVAIL_CONNECTION_TYPE to each RBD entry whose segment lies in an element flagged in the
   * availability-context map. This happens only when both the map and the itinerary exist.
   */
  private void updateListRBD(PnrTickets pnrTickets, DataMap aPNR, DataList listRBD) {

    Itinerary pnrTicketsItinerary = pnrTickets.getItinerary();
    Map availabilityContextUsed = pnrTickets.getIsAvailabilityContextUsed();
    if (availabilityContextUsed != null && pnrTicketsItinerary != null) {
      
      List listElement = pnrTickets.getItinerary().getElements();
           
      // For Each RBD retrieve the associated connection type
      // to return in the response
      Element elem = null;
      for (int rbdIdx = 0; rbdIdx < listRBD.size(); rbdIdx++) {
        DataMap rbdMap =  listRBD.getDataMapAt(rbdIdx);
        if (rbdMap.containsKey("SEGMENT_ID")) {
          
          int segId = rbdMap.getInteger("SEGMENT_ID");
          boolean segmentFound = false;
          // Browse the list of itinerary elements
          // and explore the segments to find the segment used
          // for the pricing
          for (int elemIdx = 0; elemIdx < listElement.size() && !segmentFound; elemIdx++) {  
            elem = (Element) listElement.get(elemIdx);
            // The map is keyed by Element. A missing key or FALSE skips the element.
            Boolean isAvailContextUsed = (Boolean)availabilityContextUsed.get(elem);
            
            if (isAvailContextUsed != null && isAvailContextUsed) {
              // Explore the segments in the element
              for (int segIdx = 0; segIdx < elem.size(); segIdx++) {
                if (elem.getSegment(segIdx).getId() == segId) {
                  if (elem.getAvailContextsSize() > 0) {
                    // Get the connection type at the same index of the segment
                    String conectionType = elem.getAvailContextAt(0).getConnectionTypeAt(segIdx).getCode();
                    rbdMap.put("AVAIL_CONNECTION_TYPE", conectionType);        
                  }
                  // The segment counts as found even without an availability context, so the
                  // search stops at the first element holding that segment id.
                  segmentFound = true;
                  break;
                }
              }// end For segments 
            }
          }// end For elements itinerary     
        }         
      }
    }
        
    // LIST_RBD is always put, even when the list is empty or nothing was annotated.
    aPNR.put("LIST_RBD", listRBD);
  }
  
  private void buildGlobalIndicatorPricingOptionInFareContext(PnrTickets pnrTickets, 
                                                              DataMap fareContextElement) {
    String globalIndicatorPricingOption = pnrTickets.getGlobalIndicatorPricingOption();
    if (globalIndicatorPricingOption != null) {
      fareContextElement.put("GLOBAL_INDICATOR_PRICING_OPTION", globalIndicatorPricingOption);
    }
  }
  
  private void buildPromotionCode(PnrTickets pnrTickets, DataMapBuilderContext context, DataMap aPNR) {
    PromotionCodeDataMapBuilder dmBuilder = PromotionCodeDataMapBuilder.getInstance();
    for (int i = 0; i < pnrTickets.getNumberOfPromotionCodes(); i++) {
      PromotionCode pc = pnrTickets.getPromotionCodesAt(i);
      // Appends one entry per promotion code, in index order.
      aPNR.add("LIST_PROMOTION_CODE", dmBuilder.build(pc, context));
    }
  }
  
  private void buildTravellerType(PnrTickets pnrTickets, DataMapBuilderContext context, DataMap aPNR) {
    DataList listTravellerType = new DataList();
    DataMapBuilderInterface<Ticket> ticketDataMapBuilder = 
      TicketFaringDataMapBuilder.getInstanceOf();
    
    PnrTickets.TicketIterator iter = pnrTickets.ticketIterator();
    while (iter.hasNext()) {
      // One LIST_TRAVELLER_TYPE entry per ticket, in ticket order.
      DataMap ticketDataMap = ticketDataMapBuilder.build(iter.next(), context);
      listTravellerType.add(ticketDataMap);
    }
    aPNR.put("LIST_TRAVELLER_TYPE", listTravellerType);    
  }
  
  private void buildListPnrPrice(PnrTickets pnrTickets, DataMapBuilderContext context, DataMap aPNR) {
    DataList listPnrPrice = new DataList();
    DataMapBuilderInterface<Amount> amountDataMapBuilder = AmountDataMapBuilder.getInstanceOf();

    Amount pnrAmount = pnrTickets.getAmount();
    
    // The first LIST_PNR_PRICE entry is always the original amount. The converted amount is
    // appended second only when the context has an exchange rate.
    DataMap pnrTicketsAmount = amountDataMapBuilder.build(pnrAmount, context);
    listPnrPrice.add(pnrTicketsAmount);
    
    // In case the exchange rate is set, we return the converted amount also
    ExchangeRate exchangeRate = context.getExchangeRate();
    if (exchangeRate != null) {
      Amount pnrConvertedAmount = (Amount) pnrAmount.createConvertedInstance(exchangeRate);

      pnrTicketsAmount = amountDataMapBuilder.build(pnrConvertedAmount, context);
      listPnrPrice.add(pnrTicketsAmount);       
    }
    
    aPNR.put("LIST_PNR_PRICE", listPnrPrice);
  }
  
  // The SATURNE_INFO data contains SATURNE_FARE and the DISCOUNT_CARD
  private void buildSaturneInfo(PnrTickets pnrTickets, 
                                DataMapBuilderContext context,
                                DataMap aPNR) {
    // SATURNE_INFO is put only when a Saturne discount was requested.
    if (pnrTickets.isSaturneDiscountRequested()) {
      DataMap saturneInfo = new DataMap();
      saturneInfo.put("DISCOUNT_CARD", pnrTickets.getSaturneDiscountCard());
      saturneInfo.put("SATURNE_FARE", Boolean.valueOf(pnrTickets.getSaturneFare()));
      
      aPNR.put("SATURNE_INFO", saturneInfo);      
    }            
  }  
  
  private void buildListResidentDiscountInFareContext(PnrTickets pnrTickets, 
                                                      DataMapBuilderContext context,                                       
                                                      DataMap fareContextElement) {
    // Add the List of resident discount 
    DataList listResidentDiscount = pnrTickets.getListResidentDiscount();
    if (listResidentDiscount != null) {
      fareContextElement.put("LIST_RESIDENT_DISCOUNT", listResidentDiscount);
    }    
    
    // Add the List of discount credentials
    DataList listDiscountCredentials = pnrTickets.getListDiscountCredentials();
    if (listDiscountCredentials != null) {
      fareContextElement.put("LIST_DISCOUNT_CREDENTIALS", listDiscountCredentials);
    }        
    
  }
  
  private void buildListPtcsDiscounts(PnrTickets pnrTickets, DataMapBuilderContext context, DataMap aPNR) {
    // Add the list of PTC discounts
    DataList listPtcsDiscounts = pnrTickets.getListPTCDiscountCodes();
    if (listPtcsDiscounts != null) {
      aPNR.put("LIST_PTC_DISCOUNT_CODE", listPtcsDiscounts);
    }
  }
  
  private void buildPricePaxOnly(PnrTickets pnrTickets, DataMapBuilderContext context, DataMap aPNR) {
    // PRICED_PAX_ONLY is only ever put as TRUE; when the setting is off, the key is absent.
    if(context.settings().isPriceOnlyPaxOnDomesticItinerary())
      aPNR.put("PRICED_PAX_ONLY", Boolean.TRUE);
    
  }
  
  private void buildListApplicableFee(PnrTickets pnrTickets, DataMapBuilderContext context, DataMap aPNR) {
    if (pnrTickets.hasApplicableFee()) {
      FeeDataMapBuilder applicableMarkupDiscountDataMapBuilder = ApplicableFeeDataMapBuilder.getInstance();
      DataList applicableFeeDataList = applicableMarkupDiscountDataMapBuilder.buildListFee(pnrTickets.applicableFeeIterator(), context);
      aPNR.put("LIST_APPLICABLE_MARKUP_DISCOUNT", applicableFeeDataList);
    }
  }
  
  private void buildPTCDiscountCodeInFareContext(PnrTickets pnrTickets, DataMapBuilderContext context,
      DataMap fareContextElement) {

    if (pnrTickets.getTravellerGroup() != null) {
      String ptcDiscountCode = PTCTools.getOverriddenPtcDiscountCode(pnrTickets.getTravellerGroup());
      if (ptcDiscountCode != null) {
        //Add the OVERRIDE node to the fareContextElement if it doesn't exist
        DataMap overrideDataMap = fareContextElement.getDataMap("OVERRIDE");
        if (overrideDataMap == null) {
          overrideDataMap = new DataMap();
          fareContextElement.put("OVERRIDE", overrideDataMap);
        }
        overrideDataMap.put("PTC_DISCOUNT_CODE", ptcDiscountCode);
      }
    }

  }
  
}
