/*
 * Builds a commercial fare family DataMap. It starts from the map of the family's code descriptor,
 * adds the panel type and set index given to the constructor, then appends one QUALIFIER/VALUE map
 * per criterion under LIST_CRITERIA. Each instance carries its own panel type and set index, so a
 * separate instance is needed for each pair.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilyCriteria;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.CodeDescriptorDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class CommercialFareFamilyDataMapBuilder implements DataMapBuilderInterface<CommercialFareFamily>
{
  private static final long serialVersionUID = -1003299940845977812L;

  private String m_PanelType  = "";
  private int m_SetIndex = 0;
  
  public CommercialFareFamilyDataMapBuilder(String panelType, int setIndex)
  {
    m_PanelType = panelType;
    m_SetIndex = setIndex;
  }

  public DataMap build(CommercialFareFamily cff, DataMapBuilderContext context)
  {
    DataMap cffDM = CodeDescriptorDataMapBuilder.buildDataMap(cff.getCodeDescriptor());
    
    cffDM.put("PANEL_TYPE", m_PanelType);
    cffDM.put("SET_INDEX", Integer.valueOf(m_SetIndex));
    
    // A null criteria list, like an empty one, adds no LIST_CRITERIA entry at all.
    if (cff.getCriteriaList() != null)
    {
      for (int i = 0; i < cff.getCriteriaList().length; i++)
      {
        CommercialFareFamilyCriteria cffCriteria = cff.getCriteriaList()[i];
        DataMap criteriaDM = new DataMap();
        criteriaDM.put("QUALIFIER", cffCriteria.getQualifier());
        criteriaDM.put("VALUE", cffCriteria.getValue());
        // Criteria are added in array order, one map per element, all under the same key.
        cffDM.add("LIST_CRITERIA", criteriaDM);
      }
    }
    
    return cffDM;
  }
}
