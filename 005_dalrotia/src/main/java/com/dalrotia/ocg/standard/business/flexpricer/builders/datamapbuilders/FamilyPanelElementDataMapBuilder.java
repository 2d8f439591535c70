/*
 * Reuses all of the element builder's output and overrides only the getFlightTimeTag hook, which
 * returns ELAPSED_FLYING_TIME. It exposes its own shared instance through getInstanceOf.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;

public class FamilyPanelElementDataMapBuilder extends ElementDataMapBuilder
{
   private static final DataMapBuilderInterface m_instance = new FamilyPanelElementDataMapBuilder();

   protected FamilyPanelElementDataMapBuilder() {
      super();
   }
   
   public static DataMapBuilderInterface getInstanceOf() {
      return m_instance;
   }

   @Override
   protected String getFlightTimeTag() {
      return "ELAPSED_FLYING_TIME";
   }
}
