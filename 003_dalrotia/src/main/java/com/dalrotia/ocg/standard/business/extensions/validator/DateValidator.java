package com.dalrotia.ocg.standard.business.extensions.validator;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/** 
 * This is an object validator to manage Date objects.
 * 
 * Date = {java.util.Date | String }
 * 
 * A java Date object is always valid. Other accepted values depend on the strictTypeValidation property. 
 * When type validation is not strict, a String matching the date format (yyyyMMddHHmm by default) is also accepted. It will
 * be converted into an Date by the convertToModel() method.
 * 
 */
public class DateValidator extends ObjectValidator {
    
    /**
     * Default pattern: a 12-character string of year, month, day, hour and minute.
     */
    static final String DATE_FORMAT = "yyyyMMddHHmm";
    /**
     * One shared instance returned by getTypeModel for every DateValidator.
     */
    static final Date s_dateModel = new Date();

    private String m_dateFormat = null;
    
    //  ============================================================
    /*
     * @see com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator#getTypeModel()
     */
	public Object getTypeModel() {
		return s_dateModel;
	}

	//  ============================================================
	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator#canHandle(java.lang.Object)
	 */
	public boolean canHandle(Object object) {
		
		if (object instanceof Date) {
			return true;
		}
		
		// With non-strict type validation, any String is accepted here; its content is only
		// checked in doValidate.
		if (!isStrictTypeValidation()) {
			if (object instanceof String) {
				return true;
			}
		}
		
		return false;
	}
	
	//  ============================================================
	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator#doValidate(Object, ValidatorParameter)
	 */
	public boolean doValidate(Object object, ValidatorParameter parameter) {

		if (object instanceof Date) {
			return true;
		}
		
		if (!isStrictTypeValidation()) {
			if (object instanceof String) {
				try { 
				    // A new SimpleDateFormat is built for each call, so no formatter instance is
				    // shared between threads. Parsing is not lenient and the whole string
				    // must match the pattern.
				    if (m_dateFormat != null) {
						parseStrict(m_dateFormat, (String)object);				    
				    }
				    else {
						parseStrict(DATE_FORMAT, (String)object);
				    }
					return true;
				} catch (ParseException ex) {
					return false;
				}
			}
		}
		
		return false;
	}

	private static Date parseStrict(String pattern, String text) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		ParsePosition position = new ParsePosition(0);
		Date date = format.parse(text, position);
		if (date == null || position.getIndex() != text.length()) {
			throw new ParseException(text, position.getErrorIndex() >= 0 ? position.getErrorIndex() : position.getIndex());
		}
		return date;
	}

	public String getDateFormat() {
		return m_dateFormat;
	}

	/**
	 * Sets the date format for the validation. Every string must match this date 
	 * pattern in order to be correctly validated. 
	 * 
	 * The format is interpreted using the simple date format of the jdk.
	 * 
	 * @see SimpleDateFormat
	 * @param dateFormat the dateFormat
	 */
	public void setDateFormat(String dateFormat) {
		// Null restores the default pattern.
		this.m_dateFormat = dateFormat;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator#convertToModel(java.lang.Object)
	 */
	public Object convertToModel(Object object) {
		// The strict flag is not checked here; a String is parsed whenever possible.
		if (object != null) {
			if (object instanceof Date) {
				return object; 
			}
			if (object instanceof String) {
				try { 
				    if (this.m_dateFormat != null) {
						return new SimpleDateFormat(this.m_dateFormat).parse((String)object);				    
				    }
				    else {
						return new SimpleDateFormat(DATE_FORMAT).parse((String)object);
				    }
				} catch (ParseException ex) {
					// Unparseable strings, like values that are neither Date nor String, become
					// null.
					return null;
				}
			}
		}
		return null;
	}
}
