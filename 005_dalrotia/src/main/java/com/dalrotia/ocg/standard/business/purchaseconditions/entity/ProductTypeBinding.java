/*
 * Maps an initial-product Integer code from FlowSignature to a ProductTypeEnum, in one direction
 * only.
 */
package com.dalrotia.ocg.standard.business.purchaseconditions.entity;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;

public class ProductTypeBinding {

	/**
	 * The schedule code becomes STANDARD_AIR and the user-input code becomes EXTERNAL. Null or any
	 * other code returns null.
	 */
	public static ProductTypeEnum productTypeFromInitialProduct(Integer initialProduct){
		ProductTypeEnum result=null;
		if(FlowSignature.INITIAL_PRODUCT_SCHEDULE.equals(initialProduct)){
			result=ProductTypeEnum.STANDARD_AIR;
		}else if(FlowSignature.INITIAL_PRODUCT_WEBFARES.equals(initialProduct)){
			result=ProductTypeEnum.WEBFARES;
		}else if(FlowSignature.INITIAL_PRODUCT_USER_INPUT.equals(initialProduct)){
			result=ProductTypeEnum.EXTERNAL;
		}
		return result;
	}
	
}
