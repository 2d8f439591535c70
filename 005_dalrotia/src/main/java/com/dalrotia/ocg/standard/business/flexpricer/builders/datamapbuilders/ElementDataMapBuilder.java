/*
 * Turns a flight Element into a DataMap. build first adds the segment list using the inherited
 * addListSegment, then FLIGHT_ID, and then three optional keys: RJS_RANK, LIST_STATUS and
 * LIST_QUALIFIER. Each optional key is written only when its condition holds, so a missing key
 * means "not applicable". One shared instance comes from getInstanceOf. The constructor is
 * protected so subclasses such as FamilyPanelElementDataMapBuilder can reuse this logic.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementAvailabilityInfo;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ElementDataMapBuilder extends com.dalrotia.ocg.standard.business.farecommon.todictionnary.ElementDataMapBuilder
{
   private static final DataMapBuilderInterface<Element> m_instance = new ElementDataMapBuilder();

   protected ElementDataMapBuilder() {
      super();
   }
   
   public static DataMapBuilderInterface<Element> getInstanceOf() {
      return m_instance;
   }

   @Override
   public DataMap build(Element element, DataMapBuilderContext dataMapBuilderContext) {
      DataMap elementDM = new DataMap();
      addListSegment(elementDM, element, dataMapBuilderContext);
      elementDM.put("FLIGHT_ID", element.getId());
      addRJSIndexes(element, elementDM);
      addSoldOutFlightIndicatorToElementDataMap(element, elementDM);
      // An element that was not previously selected gets no LIST_QUALIFIER key at all, rather than
      // an empty value.
      if (element.isPreviousSelected()) {
         elementDM.put("LIST_QUALIFIER", "PREV");
      }
      return elementDM;
   }

   protected void addRJSIndexes(Element element, DataMap elementDM) {
      int rjsIndex = element.getRjsIndex();
      // -1 means the element has no rank, so RJS_RANK is left out. For example, an index of 3
      // gives RJS_RANK=3.
      if (rjsIndex != -1) {
         elementDM.put("RJS_RANK", element.getRjsIndex());
      }
   }
   
   protected void addSoldOutFlightIndicatorToElementDataMap(Element element, DataMap elementDM) {
      ElementAvailabilityInfo elementAvailInfo = element.getAvailabilityInformation();
      // Missing availability information counts as "not sold out", so no LIST_STATUS key is
      // written.
      if (elementAvailInfo != null && elementAvailInfo.isSoldoutFlight()) {
         elementDM.put("LIST_STATUS", "SOLDOUT");
      }
   }
}
