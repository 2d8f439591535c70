/*
 * Converts dates to and from 12-digit yyyyMMddHHmm strings, and code descriptors to and from their
 * code strings, through static methods that share one formatter.
 */
package com.dalrotia.ocg.standard.access.connectors.farecache.util;

import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BindingUtils {
	/**
	 * SimpleDateFormat is not thread-safe, so every method here is synchronized on the class,
	 * which serializes all use of this shared instance.
	 */
	private static final DateFormat s_format = new SimpleDateFormat("yyyyMMddHHmm");

    public synchronized static String serializeDate(Date date) {
        return s_format.format(date);
    }
    public synchronized static Date deserializeDate(String strDate) throws ParseException {
        return s_format.parse(strDate);
    }
    
    public synchronized static CodeDescriptor deserializeCodeDescriptor(String code) {
    	return new CodeDescriptor(Integer.parseInt(code));
    }
    public synchronized static String serializeCodeDescriptor(CodeDescriptor codeDescriptor) {
    	return codeDescriptor.getCode();
    }
}
