package com.dalrotia.ocg.standard.business.fare.farestaticrules.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks one field of a DataMap. A field is first checked for presence, then for length and
 * character class according to its type. Failures add m_errorNoTag or m_errorBadTag to the
 * ErrorList.
 */
public class FormatDataCheck extends DataFieldCheck
{
	public static final int NO_FORMAT 		= 0;
	public static final int TYPE_NUMERIC 	= 1;
	public static final int TYPE_CHAR		= 2;
	public static final int TYPE_ALPHANUM	= 3;
	public static final int TYPE_DATE_STR	= 4;
	public static final int TYPE_DATE		= 5;

	
	private int m_type 			= -1;
	private int m_minLength		= -1;
	private int m_maxLength		= -1;
	private int m_errorNoTag	= -1;
	private int m_errorBadTag	= -1;
	
	// Optional date format used for TYPE_DATE_STR checks
	private String 			m_dateFormat	= "";
	
	/**
	Constructs a Data Checker for mandtory format checking
	@param iTag the tag to check
	@param iMandatory if the tag is need or not
	@param iType format type defined as constant by this class
	@param iMinLength the minimum number of characters allowed
	@param iMaxLength the maximum number of characters allowed
	@param iErrorNoTag the error message to add if the field is not filled with a mandatory field
	@param iErrorBadTag the error message to add if the field has an incorrect format
	@param iDateFormat can be null, only when the format is a date format, it specifies the date format
	*/
	public FormatDataCheck(String iTag, boolean iMandatory, int iType, int iMinLength, int iMaxLength, int iErrorNoTag, int iErrorBadTag, String iDateFormat)
	{
		super(iTag, iMandatory);
		
		m_type 			= iType;
		m_minLength 	= iMinLength;
		m_maxLength 	= iMaxLength;
		m_errorNoTag	= iErrorNoTag;
		m_errorBadTag	= iErrorBadTag;
		setDateFormat(iDateFormat);
	}

	/**
	Constructs a Data Checker for mandtory format checking
	@param iTag the tag to check
	@param iType format type defined as constant by this class
	@param iMinLength the minimum number of characters allowed
	@param iMaxLength the maximum number of characters allowed
	@param iErrorNoTag the error message to add if the field is not filled with a mandatory field
	@param iErrorBadTag the error message to add if the field has an incorrect format
	@param iDateFormat can be null, only when the format is a date format, it specifies the date format
	*/
	public FormatDataCheck(String iTag, int iType, int iMinLength, int iMaxLength, int iErrorNoTag, int iErrorBadTag, String iDateFormat)
	{
		this(iTag, true, iType, iMinLength, iMaxLength, iErrorNoTag, iErrorBadTag, iDateFormat);
	}

	/**
	Constructs a Data Checker for mandtory format checking
	@param iTag the tag to check
	@param iType format type defined as constant by this class
	@param iMinLength the minimum number of characters allowed
	@param iMaxLength the maximum number of characters allowed
	@param iErrorNoTag the error message to add if the field is not filled with a mandatory field
	@param iErrorBadTag the error message to add if the field has an incorrect format
	*/
	public FormatDataCheck(String iTag, int iType, int iMinLength, int iMaxLength, int iErrorNoTag, int iErrorBadTag)
	{
		this(iTag, true, iType, iMinLength, iMaxLength, iErrorNoTag, iErrorBadTag, null);
	}

	/**
	Constructs a Data Checker for mandatory format checking
	@param iTag the tag to check
	@param iType format type defined as constant by this class
	@param iMinLength the minimum number of characters allowed
	@param iMaxLength the maximum number of characters allowed
	@param iError the error message to add if the field is missing or has an incorrect format
	*/
	public FormatDataCheck(String iTag, int iType, int iMinLength, int iMaxLength, int iError)
	{
		// The same error id is used for both a missing field and a bad format.
		this(iTag, true, iType, iMinLength, iMaxLength, iError, iError, null);
	}

	/**
	Constructs a Data Checker for mandatory format checking
	@param iTag the tag to check
	@param iType format type defined as constant by this class
	@param iError the error message to add if the field is missing or has an incorrect format
	*/
	public FormatDataCheck(String iTag, int iType, int iError)
	{
		// Length bounds of 0 turn off the length check, so a value of any length passes.
		this(iTag, true, iType, 0, 0, iError, iError, null);
	}

	/**
	Constructs a Data Checker for mandatory format checking
	@param iTag the tag to check
	@param iType format type defined as constant by this class
	@param iErrorNoTag the error message to add if the field is not filled with a mandatory field
	@param iErrorBadTag	the error message to add if the field has an incorrect format
	*/
	public FormatDataCheck(String iTag, int iType, int iErrorNoTag, int iErrorBadTag)
	{
		this(iTag, true, iType, 0, 0, iErrorNoTag, iErrorBadTag, null);
	}

	/**
	Sets the date format
	@param iDateFormat can be null, only when the format is a date format, it allows to specify the date format
	*/
	public void setDateFormat(String iDateFormat)
	{
		// A null or blank argument keeps the current format, so it cannot clear a format already
		// set.
		if(iDateFormat != null && !iDateFormat.trim().equals(""))
		{
			m_dateFormat = iDateFormat;
		}
	}

	/**
	 Returns a boolean saying whether the data check worked or not.	 
	 @param iDataMap DataMap containing data
	 @param iErrorList error list where to add any error found
	 @param iSiteContext the site context
	 @param iOutputDataMap output DataMap, not used by this check
	 @return boolean true if ok, false if not so good
	*/
	@Override
	public boolean doCheck(DataMap iDataMap, ErrorList iErrorList, SiteContext iSiteContext, DataMap iOutputDataMap)
	{
		boolean valid = true;
		String l_tmp = null;
		Date l_date = null;

		// For TYPE_DATE the value must already be a Date object. The mandatory flag and the length
		// bounds are ignored here, and a missing date always fails.
		if(m_type == TYPE_DATE)
		{
			l_date = iDataMap.getDate(m_tag);
		
			// check if tag exist
			if(l_date != null)
			{
				valid = true;
			}
			else
			{
				// check if mandatory tag
				ListMessageHandler.addUserMessage(m_errorNoTag, "FormatDataCheck: date object is missing", iErrorList);
				valid = false;					
			}				
		}
		else
		{
			l_tmp = iDataMap.getString(m_tag);
	
			// is mandatory ?
			valid = checkMandatory(l_tmp);
	
			if(!valid)
			{
				// check if mandatory tag
				ListMessageHandler.addUserMessage(m_errorNoTag, "FormatDataCheck: mandatory tag is missing", iErrorList);
			}
			else
			{
				// TYPE_DATE_STR ignores the length bounds. A type outside these cases leaves valid
				// true, so any present value passes.
				switch(m_type)
				{
					case NO_FORMAT:
						valid = isValidLenght(l_tmp.length());
						break;
					case TYPE_NUMERIC:
						valid = checkNumericFormat(l_tmp);
						break;
					case TYPE_CHAR:
						valid = checkCharFormat(l_tmp);
						break;
					case TYPE_ALPHANUM:
						valid = checkAlphaNumericFormat(l_tmp);
						break;
					case TYPE_DATE_STR:
						valid = checkDateFormat(l_tmp);
						break;
				}		
	
				if(!valid)
				{
					// check if correct format tag
					ListMessageHandler.addUserMessage(m_errorBadTag, "FormatDataCheck: format is not correct", iErrorList);
				}				
			}				
		}
			
		return valid;
	}	

	/**
	 Check if the tag value is not empty or null
	 @return boolean true if ok, false if not
	 */
	 public boolean checkMandatory(String iInput)
	 {
	 	boolean l_ok = true;
	 	
		// check if need to constraint
		if(isMandatory())
		{
			if(isEmpty(iInput))
			{
				l_ok = false;
			}			
		}	 	
	 	
	 	return l_ok;
	}

	/**
	 Checks the length of the value and that it contains only letters
	 @return boolean true if ok, false if not
	 */
	public boolean checkCharFormat(String iInput)
	 {
	 	boolean l_ok = true;
	 	
		// check if lenght OK
		if(!isValidLenght(iInput.length()))
		{
			l_ok = false;
		}			

		// check if letters only
		else if(!isChar(iInput))
		{
			l_ok = false;
		}

		return l_ok;
	}
		
	/**
	 Checks the format of the data.
	 @return boolean true is valid, false if not
	 */
	private boolean checkAlphaNumericFormat(String iInput)
	 {
	 	boolean l_ok = true;
	 	
		// check if lenght OK
		if(!isValidLenght(iInput.length()))
		{
			l_ok = false;
		}			

		// check if alphanumeric
		else if(!isAlphaNumeric(iInput))
		{
			l_ok = false;
		}
	 	return l_ok;
	}
	 
	private boolean checkNumericFormat(String iInput)
	{
		boolean l_ok = true;

		// check if lenght OK
		if(!isValidLenght(iInput.length()))
		{
			l_ok = false;
		}			
		
		// check if numeric
		else if(!isNumeric(iInput))
		{
			l_ok = false;
		}
	  	return l_ok;
 	}

	private boolean checkDateFormat(String iInput)
	{
		boolean l_ok = true;

		if(!isDate(iInput))
		{
			l_ok = false;
		}
				
		return l_ok;	
	}

	private boolean isChar(String iInput)
	 {
	 	boolean l_ok = true;
	 	
	 	// Character.isLetter also accepts non-ASCII letters such as "é". An empty string passes.
	 	for(int i=0; i<iInput.length(); i++)
	 	{
	 		if(l_ok == true)
	 		{
		 		if(!Character.isLetter(iInput.charAt(i)))
		 		{
		 			l_ok = false;
		 		}	 			
	 		}
	 	}	 	
	 	
	 	return l_ok;
	}
	 
	private boolean isAlphaNumeric(String iInput)
	 {
	 	boolean l_ok = true;
	 	
	 	for(int i=0; i<iInput.length(); i++)
	 	{
	 		if(l_ok == true)
	 		{
		 		if(!Character.isLetterOrDigit(iInput.charAt(i)))
		 		{
		 			l_ok = false;
		 		}	 			
	 		}
	 	}
	 	return l_ok;
	}

	private boolean isNumeric(String iInput)
	{
		boolean l_ok = true;

		for(int i=0; i<iInput.length(); i++)
		{
			if(l_ok == true)
			{
				// Character.isDigit also accepts non-ASCII Unicode digits. An empty string passes.
				if(!Character.isDigit(iInput.charAt(i)))
				{
					l_ok = false;
				}
			}
		}
		return l_ok;
	}
	
	private boolean isDate(String iInput)
	{
		boolean l_ok = false;
		Date l_validDate = null;
		SimpleDateFormat l_checker = null;
		
		try 
		{
			// check a date characteristics with a specific format
			if (!m_dateFormat.equals("")) 
			{
				l_checker = new SimpleDateFormat(m_dateFormat); 
			}

			else
			{
				// Without a pattern, SimpleDateFormat uses the default locale's short pattern, so
				// which strings are accepted depends on the JVM locale.
				l_checker = new SimpleDateFormat();
				l_checker.setLenient(true); 
			}
			// parse(String) needs only a prefix to match, and SimpleDateFormat is lenient unless
			// told otherwise, even with a pattern. With pattern "ddMMyy", "320199" rolls over to
			// 01 Feb and "311299abc" is accepted.
			l_validDate = l_checker.parse(iInput);
				
			if(l_validDate != null)
			{
				l_ok = true;
			}
		} 
		catch (ParseException e) 
		{
			l_ok = false;
		}

		return l_ok;		
	}

	/**
	 * A string of only whitespace counts as empty.
	 */
	private boolean isEmpty(String iBuffer)
	{
		boolean l_empty = false;
	 	
		if(iBuffer == null)
		{
			l_empty = true;
		}
		else if(iBuffer.trim().equals(""))
		{
			l_empty = true;
		}
		return l_empty;
	}

	private boolean isValidLenght(int iSize)
	{
		boolean l_ok = true;
	 	
		// if length defined
		if(isLengthDefined())
		{
			// Both bounds are inclusive. With min 1 and max 8, lengths 1 to 8 pass and 9 fails.
			if(iSize < m_minLength || iSize > m_maxLength)
			{
				l_ok = false;
			}
		}
		return l_ok;
	}

	private boolean isLengthDefined()
	{
		boolean l_defined = false;
	 	
		// Both bounds must be positive for any check to apply. A pair such as (0, 5) disables the
		// length check entirely.
		if(m_minLength > 0 && m_maxLength > 0)
		{
			l_defined = true;
		}
		
		return l_defined;
	}
}
