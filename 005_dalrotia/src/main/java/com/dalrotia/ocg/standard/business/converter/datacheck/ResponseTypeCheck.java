/*
 * Checks a response type field against two rules. The value must be Structured or Cryptic, and
 * when the request's rate code is ALL it must be Cryptic. The second rule runs even if the first
 * fails, so one request can add two messages, and a failure of the second rule overrides the first
 * result.
 */
package com.dalrotia.ocg.standard.business.converter.datacheck;

import static com.dalrotia.ocg.standard.business.converter.Tags.TAG_RATE_CODE;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.DataCheckTools;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

public class ResponseTypeCheck extends DataFieldCheck
{
  protected Integer m_errorBadValue;
  protected Integer m_errorUnadaptedResponseType;
  /**
   * Public and not final, so replacing or editing this list changes what every instance accepts.
   */
  public static List responseTypesList = createResponseTypesList();

  public ResponseTypeCheck(String tag, boolean mandatory, int errorBadValue, int errorUnadaptedResponseType)
  {
    super(tag,mandatory);
    m_errorBadValue  = Integer.valueOf(errorBadValue);  
    m_errorUnadaptedResponseType = Integer.valueOf(errorUnadaptedResponseType);
  }
  
  public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
  {
    boolean ret = false;
    ret  = DataCheckTools.checkInList(dataMap, m_tag, null, m_mandatory, getClass().getName(), responseTypesList, m_errorBadValue.intValue(), errorList);

    // The rate code is compared ignoring case, but the response type must be exactly "Cryptic".
    // For example, rate code "all" with a missing response type fails, because null is not
    // "Cryptic".
    if (!"Cryptic".equals(dataMap.getString(m_tag)) && "ALL".equalsIgnoreCase(dataMap.getString(TAG_RATE_CODE)))
    {
      ret = false;
      // Both fields are reported, because changing either one resolves the conflict.
      DataList errorFields = new DataList();
      errorFields.add(m_tag);
      errorFields.add(TAG_RATE_CODE);
      ListMessageHandler.addUserMessage(m_errorUnadaptedResponseType, "ResponseTypeCheck : response type can only be 'Cryptic' with the 'ALL' rate code.", errorList, errorFields);
    }

    return ret;
  }

  private static List createResponseTypesList()
  {
    List typesList = new ArrayList();
    
    typesList.add("Structured");
    typesList.add("Cryptic");
    
    return  typesList;
  }  
}
