/*
 * Builds a plain list of airline codes from the first column of each row of a DataList. Null rows
 * and null codes are skipped. Null or empty input yields null, not an empty list, while rows that
 * all lack a code yield an empty list.
 */
package com.dalrotia.ocg.standard.business.fare.util;

import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.ArrayList;
import java.util.Enumeration;

public class RestrictedAirlinesConverter {

    public static ArrayList convert(DataList globalListToConvert) {
        ArrayList convertedList = null;
        
        if((globalListToConvert != null) && (!globalListToConvert.isEmpty())) {
            convertedList = new ArrayList();
            
            Enumeration globalList = globalListToConvert.elements();
            while(globalList.hasMoreElements()) {
                DataList element = (DataList)globalList.nextElement();
                
                if(element != null) {
                    String airline = element.getStringAt(0);
                    if(airline != null) {
                        convertedList.add(airline);
                    }
                }
            }
        }
        
        return convertedList;
    }
}
