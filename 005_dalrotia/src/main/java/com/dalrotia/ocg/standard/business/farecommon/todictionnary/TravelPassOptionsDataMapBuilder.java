/*
 * Turns a TravelPassOption into a DataMap with one option per pair of traveller key and distinct
 * product name, under LIST_TRAVELLER_SEGMENT_OPTIONS. build first collects the product names
 * through getSetProductNames. For each pair it then scans every segment to gather the segment ids
 * whose card has that name, compared without regard to case. The product info holds the product
 * type of the last matching segment, the name, and that traveller's account number.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.travelpass.TravelPassOption;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashSet;
import java.util.Set;

/**
 * A specific data map builder to output Traveller Pass Option to datamap
 */
public class TravelPassOptionsDataMapBuilder implements DataMapBuilderInterface<TravelPassOption> {
  
  /**
   * a sharable Serial Version UID
   */
  private static final long                                      serialVersionUID          = -4837397172932712721L;

  @Override
  public DataMap build(TravelPassOption entity,
      DataMapBuilderContext context) {

    DataMap outDM = new DataMap();
    
    DataList listTravelSegmentOptions = new DataList();
    // Names are gathered once, before the loops. With 2 travellers and 3 segments named A, A and
    // B, the output holds 2 × 2 = 4 options.
    Set<String> productNameSet = getSetProductNames(entity);
    
    for (Integer keyTravInteger : entity.getUserTravelPassKeySet()){
      for (String strProductName : productNameSet){
        DataMap travelSegmentOption = new DataMap();
        travelSegmentOption.put("TRAVELLER_ID", keyTravInteger);
        DataList listSegmentID = new DataList();
        // The value stays -1 when no segment matches, and PRODUCT_TYPE is then left out. When
        // several segments match, only the last one scanned supplies the type.
        Integer aSegmentID = -1;
        for (Integer keySegment : entity.getSegmentTravelPassCardInfoKeySet()){
          // A null product name can be in the set. Its option gets an empty LIST_SEGMENT_ID and no
          // PRODUCT_TYPE.
          if (strProductName != null &&
              strProductName.equalsIgnoreCase(entity.getTravelPassCardInfo(keySegment).getProductName())){
            DataMap segmentID = new DataMap();
            segmentID.put("SEGMENT_ID", keySegment);
            listSegmentID.add(segmentID);
            aSegmentID = keySegment;
          }
        }
        DataMap productInfoDM = new DataMap();
        if (aSegmentID >= 0){
          productInfoDM.put("PRODUCT_TYPE", entity.getTravelPassCardInfo(aSegmentID).getProductType());
        }
        productInfoDM.put("PRODUCT_NAME_CODE", strProductName);
        // The account number depends only on the traveller, so each product option of one
        // traveller repeats it.
        productInfoDM.put("PRODUCT_NUMBER", entity.getUserTravelPassInfo(keyTravInteger).getAccountNumber());
        travelSegmentOption.put("LIST_SEGMENT_ID", listSegmentID);
        travelSegmentOption.put("PRODUCT_INFO", productInfoDM);
        listTravelSegmentOptions.add(travelSegmentOption);
      }
    }
    
    
   outDM.put("LIST_TRAVELLER_SEGMENT_OPTIONS", listTravelSegmentOptions);
    return outDM;
  }
  
  /**
   * Returns the set of unique product names found in this {@link TravelPassOption} instance.
   * 
   * @param travelPassOption a TravelPassOption instance to evaluate
   * @return the set of unique product names found in this {@link TravelPassOption}
   */
  private Set<String> getSetProductNames(TravelPassOption travelPassOption){
    // The set compares names with case, while build matches them without case. So "abc" and "ABC"
    // become two options, and each lists the segments of both.
    Set<String> setProductName = new HashSet<String>();
    for (Integer keySegment : travelPassOption.getSegmentTravelPassCardInfoKeySet()){
      setProductName.add(travelPassOption.getTravelPassCardInfo(keySegment).getProductName());
    }
    return setProductName;
  }
  
}
