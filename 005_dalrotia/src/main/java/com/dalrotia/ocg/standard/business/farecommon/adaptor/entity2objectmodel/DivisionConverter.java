/*
 * Converts fare-entity cabins and fare families into object-model air product classes and fare
 * families. A cabin's code descriptor comes from the context's decode cache when one is present,
 * and its classes of service are converted in iteration order.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel;

import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.FareFamily;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.helper.air.AirObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.util.ConversionUtils;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.ClassOfService;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;

import java.util.Iterator;

public class DivisionConverter {

	/**
	 * The cabin code is resolved through the middleware decode cache when the context supplies
	 * one; otherwise a descriptor is built from the raw code by the factory alone. Each class of
	 * service is then converted and appended in the order the entity iterator returns it.
	 */
	public static AirProductClass convertCabin(Cabin cabin, AdapterContext adapterContext) {
		AirProductClass newCabin = new AirProductClass();

		CodeDescriptor cd;
		DecodeCache middlewareDecodeCache = adapterContext.getMiddlewareDecodeCache();
		if (middlewareDecodeCache != null) {
			cd = middlewareDecodeCache.getProductClassDescriptionForType(cabin.getCabin(), 0);
		} else {
			cd = CodeDescriptorFactory.getCodeDescriptor(cabin.getCabin());
		}
		newCabin.setCabin(cd);

		Iterator classOfServiceIterator = cabin.classOfServiceIterator();
		while (classOfServiceIterator.hasNext()) {
			ClassOfService classOfService = (ClassOfService) classOfServiceIterator.next();
			com.dalrotia.ocg.objectmodel.air.ClassOfService newClassOfService = convertClassOfService(classOfService);
			newCabin.addClassOfService(newClassOfService);
		}
		return newCabin;
	}

	/**
	 * Only the booking code and the status are carried over; the helper builds the object-model
	 * class of service from those two strings.
	 */
	private static com.dalrotia.ocg.objectmodel.air.ClassOfService convertClassOfService(ClassOfService classOfService) {
		String rbdCode = classOfService.getRbdCode();
		String postingLevelOrStatus = classOfService.getStatus();
		return AirObjectHelper.createClassOfService(rbdCode, postingLevelOrStatus);
	}

	/**
	 * Copies color, hierarchical order and the identifier, whose descriptor is converted by
	 * ConversionUtils; FareShopperConverter has a private method that sets the same three fields.
	 */
	public static FareFamily convertFareFamily(FareFamilyCS fareFamily) {
		FareFamily newFareFamily = new FareFamily();

		newFareFamily.setColor(fareFamily.getColor());
		newFareFamily.setHierarchy(fareFamily.getHierarchicalOrder());
		newFareFamily.setIdentifier(ConversionUtils.convertToObjectModelCodeDescriptor(fareFamily.getCodeDescriptor()));

		return newFareFamily;
	}
}
