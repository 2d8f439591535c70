package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.ClassOfService;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamily;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * Build DataMap from a FareFamily
 * @see com.dalrotia.ocg.standard.business.farecommon.entity.FareFamily
 */
public class FareFamilyDataMapBuilder implements DataMapBuilderInterface<FareFamily> {

  /**
   * The builder has no instance fields, so one shared instance is reused.
   */
  private static final FareFamilyDataMapBuilder m_instance = new FareFamilyDataMapBuilder();

  /**
   * Constructor
   */
  protected FareFamilyDataMapBuilder() {
  }

  /**
   * Getter
   * @return FareFamilyDataMapBuilder instance
   */
  public static FareFamilyDataMapBuilder getInstanceOf() {
    return m_instance;
  }

  /**
   * Build a data map for a fare family
   *
   * @param fareFamily the family to build DataMap for
   * @param context    builder's context
   */
  public DataMap build(FareFamily fareFamily, DataMapBuilderContext context) {
    DataMap fareFamilyDM = new DataMap();

    DataList listRBD = new DataList();
    // The family's code descriptor is nested under FARE_FAMILY, not merged into the top-level map.
    DataMap fareFamilyCodeDescriptorDM = CodeDescriptorDataMapBuilder.buildDataMap(fareFamily.getCodeDescriptor());
    fareFamilyDM.put("FARE_FAMILY", fareFamilyCodeDescriptorDM);

    DataMapBuilderInterface<ClassOfService> classOfServiceDataMapBuilder = ClassOfServiceDataMapBuilder.getInstanceOf();
    Iterator iter = fareFamily.classOfServiceIterator();

    while (iter.hasNext()) {
      // Every element must be a ClassOfService. Each one is built with the context received here,
      // which may be null when called through buildDataMap.
      DataMap classOfServiceDM = classOfServiceDataMapBuilder.build((ClassOfService) iter.next(), context);
      listRBD.add(classOfServiceDM);
    }

    // LIST_RBD is always present, and empty when the family has no class of service.
    fareFamilyDM.put("LIST_RBD", listRBD);
    return fareFamilyDM;
  }

  /**
   * Build a DataMap of a fareFamily
   * @param fareFamily : the fare family we build a DataMap for
   */
  public static DataMap buildDataMap(FareFamily fareFamily) {
    // This passes a null context, so it suits only callers whose nested builders do not need one.
    return m_instance.build(fareFamily, null);
  }
}
