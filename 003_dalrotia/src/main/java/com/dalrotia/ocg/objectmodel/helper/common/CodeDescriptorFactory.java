package com.dalrotia.ocg.objectmodel.helper.common;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;

/**
 * Factory helper to create a CodeDescriptor object
 * Pattern to be added to create the object instead of the constructor
 */
public class CodeDescriptorFactory {

	public static final CodeDescriptor getCodeDescriptor( String code, String name){
		CodeDescriptor cd = new CodeDescriptor();
		cd.setName(name);
		cd.setCode(code);
		return cd;
	}
	
	/**
	 * The name is left unset.
	 */
	public static final CodeDescriptor getCodeDescriptor( String code ){
		CodeDescriptor cd = new CodeDescriptor();
		cd.setCode(code);
		return cd;
	}
	
	/**
	 * The code is the decimal text of the int. For example, 7 gives "7" and -3 gives "-3".
	 */
	public static final CodeDescriptor getCodeDescriptor( int integerCode){
		return getCodeDescriptor(Integer.toString(integerCode));
	}
}
