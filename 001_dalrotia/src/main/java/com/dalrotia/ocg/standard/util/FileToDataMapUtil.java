package com.dalrotia.ocg.standard.util;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.standard.util.unittesting.ReadFile;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

/**
 * Provides methods to get a {@link DataMap} of FAR schema input context from a file.
 * 
 */
public abstract class FileToDataMapUtil {
	/** Format for the date in the XML files.. */
	public static final DateFormat S_INPUT_DATE_JCP_FORMAT = new SimpleDateFormat("yyyyMMddHHmm");

	/** Format for a date in a {@link DataMap}. */
	public static final DateFormat S_OUTPUT_DATE_JCP_FORMAT = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");

	/**
	 * Prevents instantiation of this utility class.
	 */
	private FileToDataMapUtil() {
		super();
	}

	/**
	 * Returns a DataMap.
	 * <p/>
	 * Reads the specified XML file and transform it into a {@link DataMap}. If everything goes well, the output is a
	 * valid DataMap representation of the XML document.
	 * </p>
	 * Note: this method does not convert dates.
	 * 
	 * @param crtObject
	 *           The caller class of this method. It's use for get the path where de file is
	 * @param xmlFileName
	 *           name of the input XML file, must be in the package of the caller class.
	 * @return schema of the jcp input
	 * @throws IOException
	 *            if there is an Input Output Exception
	 * @throws TransformationException
	 *            if there is a Transformation Exception
	 */
	public static DataMap readDataMapFromXmlPackageFile(final Object crtObject, final String xmlFileName) throws IOException,
			TransformationException {
		// The file is looked up in the package of crtObject's runtime class; a null crtObject
		// throws NullPointerException here.
		final URL xmlFileUrl = ExtendedTestCase.getPackageFileURL(crtObject.getClass().getPackage(), xmlFileName);
		return ReadFile.readDataMapFromXml(xmlFileUrl);
	}

	/**
	 * Returns a DataMap.
	 * <p/>
	 * Reads the specified XML file and transform it into a {@link DataMap}. If everything goes well, the output is a
	 * valid DataMap representation of the XML document.
	 * </p>
	 * Note: this methods converts the string values of the XML file that match <code>dateFormat</code> into dates.
	 * 
	 * @param crtObject
	 *           caller class of this method.
	 * @param xmlFileName
	 *           name of the input XML file, must be in the package of the caller class.
	 * @param dateFormat
	 *           see reference data {@link #S_INPUT_DATE_JCP_FORMAT} and {@link #S_OUTPUT_DATE_JCP_FORMAT}.
	 * @return schema of the jcp input.
	 * @throws IOException
	 *            if there is an Input Output Exception
	 * @throws TransformationException
	 *            if there is a Transformation Exception
	 */
	public static DataMap readDataMapFromXmlPackageFile(final Object crtObject, final String xmlFileName,
			final DateFormat dateFormat) throws IOException, TransformationException {
		final DataMap dataMap = readDataMapFromXmlPackageFile(crtObject, xmlFileName);
		// Dates are converted in place on the newly read map before it is returned.
		FileToDataMapUtil.updateDates(dateFormat, dataMap);
		return dataMap;
	}

	/**
	 * Replaces the string values of a map that can be parsed with the given format by dates.
	 * 
	 * @param dateFormat
	 *           DateFormat which corresponds to the dates in the dataMap passed in parameter
	 * @param dmToUpdate
	 *           map to update
	 */
	public static void updateDates(final DateFormat dateFormat, final DataMap dmToUpdate) {
		// A null map is left as is and nothing is converted.
		if (dmToUpdate == null) {
			return;
		} else {
			final Enumeration<String> dataMapElementKeys = dmToUpdate.keys();
			while (dataMapElementKeys.hasMoreElements()) {
				final String key = dataMapElementKeys.nextElement();
				final Object obj = dmToUpdate.get(key);
				if (obj == null) {
					return;
				} else if (obj instanceof DataMap) {
					// Nested maps and lists are walked recursively, so date strings at any depth
					// are candidates.
					updateDates(dateFormat, (DataMap) obj);
				} else if (obj instanceof DataList) {
					updateDates(dateFormat, (DataList) obj);
				} else if (obj instanceof String) {
					// Only String values are tried; values already converted to Date and values of
					// other types are left untouched.
					updateDate(dateFormat, dmToUpdate, key, (String) obj);
				}
			}
		}
	}

	/**
	 * Updates the maps and lists nested in a list.
	 * 
	 * @param dateFormat
	 *           DateFormat which corresponds to the dates in the dataMap passed in parameter
	 * @param dlToUpdate
	 *           list that contains maps or strings.
	 */
	public static void updateDates(final DateFormat dateFormat, final DataList dlToUpdate) {
		if (dlToUpdate == null) {
			return;
		} else {
			final int numberOfElements = dlToUpdate.getElementCount();

			for (int index = 0; index < numberOfElements; index++) {
				final Object listElement = dlToUpdate.getAt(index);
				if (listElement instanceof DataMap) {
					updateDates(dateFormat, (DataMap) listElement);
				}
				if (listElement instanceof DataList) {
					updateDates(dateFormat, (DataList) listElement);
				} else if (listElement instanceof String) {
				}
			}
		}
	}

	/**
	 * Updates in the map 'dmToUpdate' the value of the given 'key': if the value can be parsed in date with the date
	 * format 'dateFormat', it is replaced by the parsed {@link Date}.
	 * 
	 * @param dateFormat
	 *           DateFormat which corresponds to the date passed in parameter
	 * @param dmToUpdate
	 *           map containing the date to format.
	 * @param key
	 *           key of the value to test a=and format.
	 * @param strObj
	 *           value to test and format
	 */
	private static void updateDate(final DateFormat dateFormat, final DataMap dmToUpdate, final String key, final String strObj) {
		try {
			// DateFormat.parse reads from the start of the text and may ignore trailing
			// characters. With yyyyMMddHHmm, a 12-digit string becomes a Date in the JVM's default
			// time zone.
			final Date dDate = dateFormat.parse(strObj);
			// The key keeps its name but now holds a Date instead of the String.
			dmToUpdate.remove(key);
			dmToUpdate.put(key, dDate);
		} catch (final ParseException exception) {
			// A string that cannot be parsed keeps its original value.
			return;
		}
	}
}
