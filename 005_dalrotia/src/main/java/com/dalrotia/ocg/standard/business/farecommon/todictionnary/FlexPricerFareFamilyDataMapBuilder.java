package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * build data map for flex pricer fare family
 * @see com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS
 */
public class FlexPricerFareFamilyDataMapBuilder implements DataMapBuilderInterface<FareFamilyCS> {

  /**
   * The builder has no instance fields, so one shared instance is reused.
   */
  private static final FlexPricerFareFamilyDataMapBuilder m_instance = new FlexPricerFareFamilyDataMapBuilder();

  /**
   * Constructor
   */
  protected FlexPricerFareFamilyDataMapBuilder() {
  }

  /**
   * Getter
   * @return FlexPricerFareFamilyDataMapBuilder instance
   */
  public static FlexPricerFareFamilyDataMapBuilder getInstanceOf() {
    return m_instance;
  }

  /**
   * Build a data map for a flex pricer fare family
   *
   * @param fareFamily the family to build DataMap for
   * @param context    builder's context
   */
  public DataMap build(FareFamilyCS fareFamily, DataMapBuilderContext context) {
    // The context is not read, so build works with the null context passed by the static
    // buildDataMap.
    DataMap flexPricerFareFamilyDM = CodeDescriptorDataMapBuilder.buildDataMap(fareFamily.getCodeDescriptor());
    flexPricerFareFamilyDM.put("HIERARCHY", Integer.valueOf(fareFamily.getHierarchicalOrder()));
    return flexPricerFareFamilyDM;
  }


  /**
   * Build a data map for a flex pricer fare family
   *
   *@param travelDate the the date of travel that the fare family will be build for. Used to get the correct fare family text
   * @param fareFamily the family to build DataMap for
   */
  public DataMap buildDataMap(Date travelDate, FareFamilyCS fareFamily) {
    // Unlike build, this map holds only NAME, HIERARCHY and CODE, with NAME depending on the
    // travel date.
    String brandName     = getDecodedBrandName(travelDate, fareFamily);
    DataMap flexPricerFareFamilyDM = new DataMap();
    //We do not output type and subtype as this is the fare family.
    flexPricerFareFamilyDM.put("NAME", brandName);
    flexPricerFareFamilyDM.put("HIERARCHY", Integer.valueOf(fareFamily.getHierarchicalOrder()));
    // The family must have a code descriptor, since its code is always read.
    flexPricerFareFamilyDM.put("CODE", fareFamily.getCodeDescriptor().getCode());
    return flexPricerFareFamilyDM;
  }
  /**
   * It returns the brand name for the travel date, or the code descriptor name if there is none
   */
  private String getDecodedBrandName(Date travelDate, FareFamilyCS fareFamily) {

    String brandName = fareFamily.getBrandName(travelDate);

    // With no brand name for that date, the fallback is the descriptor's name. If that name is
    // also null, NAME ends up null.
    if (brandName == null) {
      brandName = fareFamily.getCodeDescriptor().getName();
    }
    return brandName;
  }

  /**
   * STATIC Method to build a flexPricerFareFamilyDataMap of a given flex pricer fareFamilyCS
   * @param fareFamily : the fameCS for which to build the DataMap
   */
  public static DataMap buildDataMap(FareFamilyCS fareFamily) {
    // This passes a null context, which build never reads.
    return m_instance.build(fareFamily, null);
  }
}
