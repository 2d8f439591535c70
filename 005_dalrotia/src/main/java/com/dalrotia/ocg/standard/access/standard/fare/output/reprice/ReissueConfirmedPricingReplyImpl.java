package com.dalrotia.ocg.standard.access.standard.fare.output.reprice;

import com.dalrotia.ocg.standard.access.AbstractResponse;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingResponse;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 * this class holds the information from Fare_ReissueConfirmedPricing   
 */
public class ReissueConfirmedPricingReplyImpl 
  extends AbstractResponse
  implements ReissueConfirmedPricingResponse
{
  
  private static final long serialVersionUID = -5814786852953617271L;

  /**
   * <p>Title       : message reply tag constant.</p>
   * <p>                   </p>
   * <p>Description : constant</p>
   */
  private static final String MESSAGESONLY_REPLY = "MessagesOnly_Reply";

  /**
   * <p>Title       : CAPI_Messages reply tag constant.</p>
   * <p>                   </p>
   * <p>Description : constant</p>
   */
  private static final String CAPI_MESSAGES = "CAPI_Messages";

  /**
   * <p>Title       : ErrorCode reply tag constant.</p>
   * <p>                   </p>
   * <p>Description : constant</p>
   */
  private static final String ERROR_CODE = "ErrorCode";

  /**
   * <p>Title       : Text reply tag constant.</p>
   * <p>                   </p>
   * <p>Description : constant</p>
   */
  private static final String TEXT = "Text";

  /**
   * List of TST informations.
   */
  private List<TstInformation> m_tstInfoList;
    
  /**
   * 
   * @param functionalTagName
   */
  public ReissueConfirmedPricingReplyImpl(final String functionalTagName)
  {
    super(functionalTagName);
  }

  /**
   * Create new ReissueConfirmedPricingReplyImpl.
   * <p>
   * 
   * @param functionalTagName
   *            the functional tag name.
   * @param apiDataMap
   *            the API data map.
   * @return new
   * @throws FunctionalException
   *             := the functional exception.
   */
  public static ReissueConfirmedPricingReplyImpl newReissueConfirmedPricingReplyImpl(final String functionalTagName,
                                                                                      final Object apiDataMap)
    throws FunctionalException
  {
    // Any other input type, including null, returns null rather than throwing, so callers must
    // check the result.
    if(apiDataMap instanceof DataMap)
    {
      final ReissueConfirmedPricingReplyImpl reply = new ReissueConfirmedPricingReplyImpl(functionalTagName);
     
      // If processResponse throws FunctionalException, no reply object is returned at all.
      reply.processResponse((DataMap) apiDataMap);
      return reply;
    }
    return null;
  }
  
  /**
   * @see com.dalrotia.ocg.standard.access.AbstractResponse#processResponse(com.dalrotia.ocg.util.dictionary.DataMap)
   */
  @Override
  protected void processResponse(final DataMap dataMap)
    throws FunctionalException
  {
    super.processResponse(dataMap);
    // Errors are raised before any TST parsing, so a reply carrying an error never builds
    // m_tstInfoList.
    handleErrors(this);
    if(hasFunctionalResponse())
    {
        final DataList tstInfosDL = getDataMap().getAsDataList("tstInformation");
        if(tstInfosDL != null)
        {
          // The list is created only when tstInformation is present. getTstInformationList then
          // returns null if the section is missing, but an empty list if every entry was skipped.
          m_tstInfoList = new ArrayList<TstInformation>();
          TstInformation tstInfo;
          for(final Object tstInfoElement : tstInfosDL)
          {
            tstInfo = new TstInformation(tstInfoElement);
            // Entries lacking a reference type or sequence number are dropped without failing the
            // reply.
            if(tstInfo.getTstReferenceType() == null || tstInfo.getTstReferenceIdSequenceNumber() == null)
            {
              continue;
            }
            m_tstInfoList.add(tstInfo);
          }
        }
      
    }
  }

  
 
 
 /**
  * <p>
  * Handle the errors: <br>
  * Functional messages are retrieved from CAPI_Messages (MessagesOnly_Reply) or from the applicationError
  * of the functional response.
  * 
  * @param reply
  *            the reply containing the data.
  * @throws FunctionalException :=
  *             the functional errors.
  */
 private static void handleErrors(final ReissueConfirmedPricingReplyImpl reply)
   throws FunctionalException 
 {
   final DataMap apiDataMap = reply.getApiDataMap();
   Message message;
   // A MessagesOnly_Reply always ends in a FunctionalException. Its CAPI_Messages must hold an
   // ErrorCode, because intValue is called on it.
   if(apiDataMap.isThere(MESSAGESONLY_REPLY))
   {
         
     final DataMap payload = apiDataMap.getDataMap(MESSAGESONLY_REPLY);
     final Integer apiErrorCode = payload.getDataMap(CAPI_MESSAGES).getInteger(ERROR_CODE);
     final String errorMessage = payload.getDataMap(CAPI_MESSAGES).getString(TEXT);
     message = new Message(2, apiErrorCode.intValue(), errorMessage);
     throw new FunctionalException(message);
   }
   
   if(reply.hasFunctionalResponse())
   {
	   final DataMap payload = reply.getDataMap();
	   final DataMap applicationError = payload.getDataMap("applicationError");
	   DataMap aplErrorInfo, aplErrorDetail, errorTextDM;
	   if(applicationError != null)
	   {	       
		   aplErrorInfo = applicationError.getDataMap("applicationErrorInfo");
		   aplErrorDetail = aplErrorInfo.getDataMap("applicationErrorDetail");
		   
		   final String apiErrorCode = aplErrorDetail.getString("applicationErrorCode");
		   String freeText = null;
		   errorTextDM = applicationError.getDataMap("errorText");
		   if (errorTextDM != null) {
			   freeText = errorTextDM.getString("freeText");
			   // freeText is preferred and errorFreeText is the fallback. The message text stays
			   // null when errorText is absent or holds neither key.
			   if (freeText == null) {
				   freeText = errorTextDM.getString("errorFreeText");
			   }
		   }
		   
		   // applicationErrorCode must be a decimal integer string. Otherwise a
		   // NumberFormatException is thrown instead of the FunctionalException.
		   final int errorCode = Integer.valueOf(apiErrorCode).intValue();
		   
		   
		   message = new Message(2, errorCode, freeText);
		   throw new FunctionalException(message);
	   }
	   
   }
   
 }

  
  /**
 * @see com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingResponse#getTstInformationList()
 */
@Override
public List<TstInformation> getTstInformationList() {
 if(m_tstInfoList == null)
    {
      return null;
    }
    // Callers get a read-only view, and modifying it throws UnsupportedOperationException.
    return Collections.unmodifiableList(m_tstInfoList);
}



  /**
   * @return Check if the reply has TST informations.
 * @see com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingResponse#hadTstInformations()
   */
  @Override
  public boolean hadTstInformations()
  {
    // This returns false both when tstInformation was absent and when every entry was filtered
    // out.
    return m_tstInfoList != null && !m_tstInfoList.isEmpty();
  }
  
   
  
}
