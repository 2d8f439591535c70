/*
 * Orders FOIDPojo objects by ascending getPriority(), so lower values sort first; equal objects
 * and objects sharing a priority compare as 0.
 */
package com.dalrotia.ocg.standard.objectmodel.mod.comparator;

import com.dalrotia.ocg.standard.objectmodel.mod.FOIDPojo;

import java.util.Comparator;

public class FOIDPojoByPriorityComparator implements Comparator<FOIDPojo> {

	@Override
	public int compare(FOIDPojo s1, FOIDPojo s2) {
		boolean isHigherPriority = s1.getPriority() < s2.getPriority();
		if(s1.equals(s2)){
			return 0;
		}
		if(isHigherPriority){
			return -1;
		}else if(s1.getPriority() > s2.getPriority()){
			return 1;
		}else{
			return 0;
		}
	}

}
