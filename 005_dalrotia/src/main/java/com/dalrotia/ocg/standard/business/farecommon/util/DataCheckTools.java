/*
 * Checks one string field of a DataMap against a list of allowed values and adds a user message to
 * the given ErrorList when the check fails. checkInList reads the field, decides what an absent
 * field means from the mandatory flag, and passes the comparison to findInElements, which ignores
 * case and matches either plain strings or the first string of each nested DataList.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;
import java.util.List;

/**
 * Some tools to verify values contains in data
 */
public class DataCheckTools 
{
//Take into account a not mandatory value
public static boolean checkInList(DataMap dataMap,
                                  String tag,
                                  String errorFieldTag,
                                  boolean mandatory,
                                  String checkerName,
                                  List possibleValues,
                                  Integer errorBadValue,
                                  ErrorList errorList)
{
	boolean ret = false;
	DataList errorFields = new DataList();
	// The error points at errorFieldTag when one is given, and otherwise at the checked tag
	// itself.
	if(errorFieldTag != null){errorFields.add(errorFieldTag);}						
	else{errorFields.add(tag);}
	// Only the part after the last dot prefixes messages, so "a.b.FareChecker" gives
	// "FareChecker"; with no dot, lastIndexOf returns -1 and the whole name is kept.
	int nameIndex = checkerName.lastIndexOf(".");
	String name = checkerName.substring(nameIndex+1);
	
	String strToCheck = dataMap.getString(tag);
	
	if(strToCheck == null){
		if(mandatory == false){
			ret = true;
		}else{
			ListMessageHandler.addUserMessage(errorBadValue, name+" : field is mandatory", errorList, errorFields);
			ret = false;
		}
	} 
	else 
	{
		ret = findInElements(strToCheck, possibleValues);
		if ( !ret )
		{
			ListMessageHandler.addUserMessage(errorBadValue, name+" : field not found", errorList, errorFields);
		}
	}

	return ret;
}

	private static boolean findInElements(String element, List possibleValues)
	{
		boolean found = false; 
		int index = 0;
		
		// A DataList is read as rows whose element 0 is the code; any other List must hold Strings
		// or the cast fails.
		if(!(possibleValues instanceof DataList))
		{
			for(Iterator it=possibleValues.iterator(); it.hasNext();)
			{
				String code = (String)it.next();

				if(element.equalsIgnoreCase(code))
				{
					found = true;
					break;
				}					
			}
		
			return found;
		}
		
		DataList valuesDl=  ((DataList)possibleValues);
		while(index < valuesDl.getElementCount() && !found)
		{
			DataList dl = (DataList)valuesDl.getAt(index);
			if(dl.getStringAt(0).equalsIgnoreCase(element)) found = true;
			index ++;
		} 
		return found;
	}
}
