/*
 * Validates a two-letter country code field. A missing or empty value passes only if the field is
 * optional. A value of any other length fails at once. A two-letter value passes only when a
 * stored procedure returns exactly one row for it in the site language. Each failure found by the
 * length or database test adds one user message through addErrorToList, tagged with a configurable
 * field name.
 */
package com.dalrotia.ocg.standard.business.converter.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class CountryCodeCheck
  extends DataFieldCheck
{
  /**
   * Stored procedure called with the language id and the code. Its row count decides whether the
   * code is valid.
   */
  private static final String COUNTRY_NAME_RESOLVING_PROCEDURE =  "PSGetCountryName";
  protected int m_error;
  private String m_errorFieldTag = null;

  public CountryCodeCheck(String tag, boolean mandatory, int errorBadValue)
  {
    super(tag, mandatory);
    m_error = errorBadValue;
    m_errorFieldTag = getTag();
  }

  public CountryCodeCheck(String tag, String errorFieldTag, boolean mandatory, int errorBadValue)
  {
    super(tag, mandatory);
    m_error = errorBadValue;
    m_errorFieldTag = errorFieldTag;
    // A null errorFieldTag falls back to the checked tag.
    if (m_errorFieldTag == null) {
      m_errorFieldTag = getTag();
    }
  }

  public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
  {

    boolean bRes = false;
    String sCountryCode = dataMap.getString(getTag());

    // Null and empty are treated alike. No error is added here even when the field is mandatory;
    // only the false result signals the failure.
    if ((null == sCountryCode) || (0 == sCountryCode.length()))
    {
      bRes = !isMandatory();
    }
    else
    {
      // Only the length is tested before the database lookup: "F1" reaches the database, while
      // "FRA" fails here.
      if (sCountryCode.length() != 2)
      {

        addErrorToList(errorList, m_error, m_errorFieldTag);
        bRes = false; 
      }
      else
      {
        bRes = validateFromDatabase(sCountryCode, errorList, ctx);
      }
    }
    
    return bRes;
  }

  /**
   * Verify that the input country code is valid
   * i.e. present in the database
   * @param inputCountryCode
   * @param errorList
   * @param ctx
   */
  private boolean validateFromDatabase(String inputCountryCode, ErrorList errorList, SiteContext ctx)
  {
    boolean ret = true;
    try 
    {
      String[] args = { ctx.getLanguageId() , inputCountryCode };
      Result result = DatabaseHandler.callProcedure(COUNTRY_NAME_RESOLVING_PROCEDURE, args);
      // Both zero rows and several rows count as invalid.
      ret = result.getCount() == 1;
      
      if (!ret){
        Log.info(this, "Country code not valid" );
        addErrorToList(errorList, m_error, m_errorFieldTag);
        ret = false;
      }
    } catch (Exception e)
    {
      Log.warning(this, "Error accessing database to decode country code", e );
      addErrorToList(errorList, m_error, m_errorFieldTag);
      ret = false;
    }
    
    return ret;
  }

  /**
   * The message prefix is the simple name of the runtime class.
   */
  protected void addErrorToList(ErrorList errorList, int error, String field)
  {
    int nameIndex = getClass().getName().lastIndexOf(".");
    String name = getClass().getName().substring(nameIndex + 1);

    DataList errorFields = new DataList();
    errorFields.add(field);

    ListMessageHandler.addUserMessage(Integer.valueOf(error), name + " : country code mandatory and must be an existing country code." , errorList, errorFields);
  }
}
