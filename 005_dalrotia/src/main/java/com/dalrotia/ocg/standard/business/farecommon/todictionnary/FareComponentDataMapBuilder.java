/*
 * Converts a FareComponent into a DataMap: price, from and to first, then the nested parts
 * (mileage information, segments, IATA checks and class differentials), then fare basis and ticket
 * designator. Each nested part is handed to the shared instance of its own builder, and the result
 * is stored under its key. The same context object is passed unchanged to every nested build call.
 * Price, from and to are put with no null check, while the other parts are added only when
 * present.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationIataCheck;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponent;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponentClassDifferential;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponentMileageInformation;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponentSegment;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * <p>Description: Builds data map for a fare component</p>
 *
 */
public class FareComponentDataMapBuilder implements DataMapBuilderInterface<FareComponent> {

  /**
   * Created once when the class loads and returned by getInstanceOf, so all callers share one
   * builder that keeps no per-call state; the protected constructor still lets subclasses or
   * same-package code create more instances.
   */
  private static final FareComponentDataMapBuilder m_instance = new FareComponentDataMapBuilder();

  /**
   * Constructor
   */
  protected FareComponentDataMapBuilder() {
  }

  /**
   * Getter
   *
   * @return the instance
   */
  public static FareComponentDataMapBuilder getInstanceOf() {
    return m_instance;
  }

  /**
   * Build a data map for a fare component
   *
   * @param fareComponent
   * @param context builder's context
   *
   * @return the built dataMap
   */
  public DataMap build(FareComponent fareComponent, DataMapBuilderContext context) {
    DataMap fareComponentDataMap = new DataMap();
    fareComponentDataMap.put("FARE_COMPONENT_PRICE", fareComponent.getApplicableFare());
    fareComponentDataMap.put("FROM", fareComponent.getLocationFrom());
    fareComponentDataMap.put("TO", fareComponent.getLocationTo());

    FareComponentMileageInformation mileageInformation = fareComponent.getMileageInformation();
    // When the component has no mileage information, the MILEAGE_INFORMATION key is left out
    // entirely, so readers of the map must treat it as optional.
    if (mileageInformation != null) {
      DataMapBuilderInterface<FareComponentMileageInformation> mileageInformationDataMapBuilder = FareComponentMileageInformationDataMapBuilder.getInstanceOf();
      DataMap mileageInformationDM = mileageInformationDataMapBuilder.build(mileageInformation, context);
      fareComponentDataMap.put("MILEAGE_INFORMATION", mileageInformationDM); 
    }


    // LIST_SEGMENT is put even when there are no segments, so a component with zero segments
    // yields an empty list rather than a missing key, unlike the IATA check and class differential
    // lists below.
    DataList listSegment = new DataList();
    Iterator segmentIterator = fareComponent.segmentIterator();
    FareComponentSegmentDataMapBuilder segmentDataMapBuilder = FareComponentSegmentDataMapBuilder.getInstanceOf();
    while(segmentIterator.hasNext()) {
      // The iterator is raw, so any element that is not a FareComponentSegment fails here with a
      // ClassCastException.
      FareComponentSegment segment = (FareComponentSegment)segmentIterator.next();
      DataMap segmentDataMap = segmentDataMapBuilder.build(segment, context);
      listSegment.add(segmentDataMap);
    }
    fareComponentDataMap.put("LIST_SEGMENT", listSegment);

    // iata checks
    if (fareComponent.hasIataChecks()) {
      // This list is built only when hasIataChecks reports some. Otherwise LIST_IATA_CHECK is
      // absent rather than empty.
      DataList listIataCheck = new DataList();
      Iterator iataCheckIterator = fareComponent.iataCheckIterator();
      DataMapBuilderInterface<FareCalculationIataCheck> iataCheckDataMapBuilder = FareCalculationIataCheckDataMapBuilder.getInstanceOf();
      while(iataCheckIterator.hasNext()) {
        FareCalculationIataCheck iataCheck = (FareCalculationIataCheck)iataCheckIterator.next();
        DataMap iataCheckDM = iataCheckDataMapBuilder.build(iataCheck, context);
        listIataCheck.add(iataCheckDM);
      }
      fareComponentDataMap.put("LIST_IATA_CHECK", listIataCheck);
    }
    
    // class differentials
    if (fareComponent.hasClassDifferentials()) {
      // Same pattern as the IATA checks: LIST_CLASS_DIFFERENTIAL exists only when
      // hasClassDifferentials is true.
      DataList listClassDifferential = new DataList();
      Iterator classDifferentialIterator = fareComponent.classDifferentialIterator();
      DataMapBuilderInterface<FareComponentClassDifferential> classDifferentialDataMapBuilder = FareComponentClassDifferentialDataMapBuilder.getInstanceOf();
      while(classDifferentialIterator.hasNext()) {
        FareComponentClassDifferential classDifferential = (FareComponentClassDifferential)classDifferentialIterator.next();
        DataMap classDifferentialDM = classDifferentialDataMapBuilder.build(classDifferential, context);
        listClassDifferential.add(classDifferentialDM);
      }
      fareComponentDataMap.put("LIST_CLASS_DIFFERENTIAL", listClassDifferential);
    }

    String fareBasis = fareComponent.getFareBasis();
    // Fare basis and ticket designator are added only when non-null, so a missing value shows up
    // as an absent key, not a null entry.
    if (fareBasis != null) {
      fareComponentDataMap.put("FARE_BASIS", fareBasis);
    }

    String ticketDesignator = fareComponent.getTicketDesignator();
    if (ticketDesignator != null) {
      fareComponentDataMap.put("TICKET_DESIGNATOR", ticketDesignator);
    }

    return fareComponentDataMap;
  }
}
