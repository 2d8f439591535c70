/*
 * Keeps the flight-info date check but replaces its error reporting for the converter. Each
 * failure adds one user message, prefixed with the runtime class's simple name, that names the
 * given field.
 */
package com.dalrotia.ocg.standard.business.converter.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;

public class DateCheck
  extends com.dalrotia.ocg.standard.business.flightinfo.datacheck.DateCheck
{
  public DateCheck(String tag, boolean mandatory, int errorBadValue)
  {
    super(tag, mandatory, errorBadValue);
  }

  protected void addErrorToList(ErrorList errorList, int error, String field)
  {
    int nameIndex = getClass().getName().lastIndexOf(".");
    String name = getClass().getName().substring(nameIndex + 1);

    DataList errorFields = new DataList();
    // Unlike CityCheck, this reports the field argument exactly as it is passed in.
    errorFields.add(field);

    ListMessageHandler.addUserMessage(Integer.valueOf(error), name + " : date mandatory and must match yyyyMMddHHmm format. " , errorList, errorFields);
  }
}
