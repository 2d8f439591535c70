/*
 * Reuses the flight-info city check for the converter. It turns on three-letter code checking and
 * replaces error reporting, so that each failure adds one user message naming the class and a
 * configurable field tag.
 */
package com.dalrotia.ocg.standard.business.converter.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;

public class CityCheck
  extends com.dalrotia.ocg.standard.business.flightinfo.datacheck.CityCheck
{
  /**
   * Field name reported with every error. It defaults to the checked tag.
   */
  private String m_errorFieldTag = null;

  public CityCheck(String strTag, boolean mandatory, int errorBadValue)
  {
    super(strTag, mandatory, errorBadValue, errorBadValue, -1);
    this.m_check3LettersCode=true;
    this.m_errorFieldTag = strTag;
  }
  
  public CityCheck(String strTag, String errorFieldTag, boolean mandatory, int errorBadValue)
  {
    super(strTag, mandatory, errorBadValue, errorBadValue, -1);
    this.m_check3LettersCode=true;
    m_errorFieldTag = errorFieldTag;
    // A null errorFieldTag falls back to strTag, so the error always names a field.
    if (m_errorFieldTag == null) {
      m_errorFieldTag = strTag;
    }
  }
  /**
   * Ignores the field argument and always reports m_errorFieldTag. The message prefix is the
   * runtime class's simple name, e.g. "CityCheck".
   */
  protected void addErrorToList(ErrorList errorList, int error, String field)
  {
    int nameIndex = getClass().getName().lastIndexOf(".");
    String name = getClass().getName().substring(nameIndex + 1);

    DataList errorFields = new DataList();
    errorFields.add(this.m_errorFieldTag);

    ListMessageHandler.addUserMessage(Integer.valueOf(error), name + " : city/airport mandatory and must be an existing City/Airport." , errorList, errorFields);
  }
}
