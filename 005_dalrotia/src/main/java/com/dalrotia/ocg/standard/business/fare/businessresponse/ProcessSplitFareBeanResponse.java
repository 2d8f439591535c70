package com.dalrotia.ocg.standard.business.fare.businessresponse;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FareBeanResponseInterface;
import com.dalrotia.ocg.standard.objectmodel.farecommon.FareObjectModelInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Bean response wrapping an already built response DataMap.
 */
public class ProcessSplitFareBeanResponse implements FareBeanResponseInterface
{

   // **********************************************************************************
   // ** Attributes
   // **********************************************************************************
   DataMap m_response;
   ErrorList m_errorList;

   // **********************************************************************************
   // ** Constructor
   // **********************************************************************************
   /**
    * Constructor.
    */
   public ProcessSplitFareBeanResponse(DataMap response, ErrorList errorList)
   {
      m_response = response;
      m_errorList = errorList;
   }

   @Override
   public FareObjectModelInterface getBeanResponse()
   {
      // There is no object model behind this response, so this always returns null.
      return null;
   }

   /**
    * Returns true when the response status is SUCCESS.
    * @see com.dalrotia.ocg.standard.business.farecommon.businessresponse
    * .FareBeanResponseInterface#isSuccess()
    */
   @Override
   public boolean isSuccess()
   {
      // m_response must be non-null and hold TX_STATUS. Any value other than exactly "SUCCESS"
      // (case-sensitive) counts as failure.
      return m_response.getString("TX_STATUS").equals("SUCCESS");
   }

   /**
    * Return the response dataMap.
    */
   @Override
   public DataMap toDataMap(SiteContext siteContext)
   {
      // Returns the wrapped map itself, so caller changes affect this response. siteContext is not
      // used.
      return m_response;
   }

   /**
    * Return the errorList of the service response.
    * @return errorList
    */
   @Override
   public ErrorList getErrorList()
   {
      return m_errorList;
   }

   /**
    * Set the errorList of service response.
    * @param errorList
    */
   @Override
   public void setErrorList(ErrorList errorList)
   {
      // Replaces the list given to the constructor; the old one is no longer returned.
      m_errorList = errorList;
   }

}
