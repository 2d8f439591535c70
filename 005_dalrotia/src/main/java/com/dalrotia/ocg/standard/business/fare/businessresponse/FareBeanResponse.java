/*
 * Fare business response that builds its output from a trip list through the inherited initialize
 * and then adds fare-specific tags. The first two constructors copy the flow signature's
 * transaction details, the creation mode and the tax exemption list. The second also records a
 * flight to highlight. The DataMap constructor only wraps an already built output map and sets
 * none of these fields. The two put hooks write the creation mode, the tax exemption list when
 * present, and the highlighted flight alongside error messages.
 */
package com.dalrotia.ocg.standard.business.fare.businessresponse;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.AbstractFareCommonBeanResponse;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.objectmodel.farecommon.FareObjectModelInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FareBeanResponse extends AbstractFareCommonBeanResponse
{

   protected Integer m_creationMode;
   protected Integer m_transaction;
   protected Integer m_transactionMode;
   protected Integer m_initialProduct;
   protected Integer m_bookingType;
   protected DataList m_listFeature;
   protected DataList m_listTaxExemption;
   /**
    * -1 means no flight to highlight; any other value is written as FLIGHT.
    */
   protected int m_flightIdToHighlightForIncompatibleSelection = -1;

   /**
    * Set the itinerary.
    */
   public FareBeanResponse(DataMapBuilderContext dataMapBuilderContext, DataMapBuilderInterface tripListFaringDataMapBuilder, ErrorList errorList,
      FareObjectModelInterface tripList, Integer creationMode, FlowSignature flowSignature, DataList listTaxExemption)
   {

      initialize(tripList, dataMapBuilderContext, tripListFaringDataMapBuilder, errorList);
      m_creationMode = creationMode;
      // flowSignature must be non-null, since each of these reads dereferences it.
      m_transaction = flowSignature.getTransaction();
      m_transactionMode = flowSignature.getTransactionMode();
      m_initialProduct = flowSignature.getInitialProduct();
      m_bookingType = flowSignature.getBookingType();
      m_listFeature = flowSignature.getListFeature();
      m_listTaxExemption = listTaxExemption;
   }

   /**
    * Set the itinerary and an integer reference to an unselectable offer.
    */
   public FareBeanResponse(FareObjectModelInterface tripList, DataMapBuilderContext dataMapBuilderContext, DataMapBuilderInterface tripListDataMapBuilder,
      ErrorList errorList, Integer creationMode, FlowSignature flowSignature, DataList listTaxExemption, int flightIdToHighlight)
   {
      this(dataMapBuilderContext, tripListDataMapBuilder, errorList, tripList, creationMode, flowSignature, listTaxExemption);
      // Replaces the -1 default left by the delegated constructor.
      m_flightIdToHighlightForIncompatibleSelection = flightIdToHighlight;
   }

   public FareBeanResponse(DataMap outputDataMap)
   {
      /**
       * Wraps an already built output DataMap.
       */
      m_outputDataMap = outputDataMap;
   }

   /**
    * Adds specific tags to the output datamap.
    * 
    * @param outputDM output data map.
    */
   @Override
   protected void putSpecificTags(DataMap outputDM)
   {
      // CREATION_MODE is written even when null, while LIST_TAX_EXEMPTION is left out when no list
      // was given; both fields are null when the DataMap constructor was used.
      outputDM.put("CREATION_MODE", m_creationMode);
      if (m_listTaxExemption != null)
         outputDM.put("LIST_TAX_EXEMPTION", m_listTaxExemption);
   }

   @Override
   protected void putSpecificTagsLinkedWithErrorMessage(DataMap outputDM)
   {
      // Compares against the -1 sentinel; for example a stored value of 3 adds FLIGHT as Integer
      // 3.
      if (m_flightIdToHighlightForIncompatibleSelection != -1)
      {   
         outputDM.put("FLIGHT", Integer.valueOf(m_flightIdToHighlightForIncompatibleSelection));
      }
   }

   public Integer getCreationMode()
   {
      return m_creationMode;
   }
}
