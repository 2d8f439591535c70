/*
 * Maps fare family description data between the middleware object model
 * (com.dalrotia.ocg.objectmodel) and the farecommon business entities. All methods are static and
 * share no state. Response and request data are turned into entity service lists,
 * origin/destination and fare family, while buildSemAirlineFareFamily goes the other way by
 * calling buildSemServiceInfo for each service. The code descriptor, location and service info
 * converters come in mirrored pairs. The service info pair copies a field only when it is
 * non-null, so absent values keep the target's defaults. buildServiceInfoOutput repeats the
 * buildFemServiceInfo field mapping inline.
 */
package com.dalrotia.jcp.business.farefamilydescription;

import com.dalrotia.jcp.business.farecommon.ICodeDescriptor;
import com.dalrotia.jcp.business.farecommon.ILocation;
import com.dalrotia.ocg.objectmodel.air.AirlineFareFamily;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.FareFamilyDescriptionRequest;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.FareFamilyDescriptionResponse;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.IndicatorTypeEnum;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.farefamilydescription.FareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.farefamilydescription.FareFamilyDescription;
import com.dalrotia.ocg.standard.business.farecommon.entity.farefamilydescription.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.farefamilydescription.OriginDestination;
import com.dalrotia.ocg.standard.business.farecommon.entity.farefamilydescription.ServiceInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * {@link FareFamilyDescriptionHelper} Helper converting the FareFamilyDescription model
 * between the object model and the business entities
 */
public class FareFamilyDescriptionHelper {

	/**
	 * Builds a {@link ServiceInfo} list instance from
	 * {@link FareFamilyDescriptionResponse}
	 * 
	 * @param ffdResponse
	 *            the response
	 * @return the list of ServiceInfo
	 */
	public static List<ServiceInfo> buildServiceInfoOutput(FareFamilyDescriptionResponse ffdResponse) {
		// The result is this new list, so an empty response yields an empty list, never null.
		List<ServiceInfo> listServiceInfo = new ArrayList<ServiceInfo>();
		// The iterator is untyped, so each element is cast, and an element of any other type fails
		// with ClassCastException. Output order follows the response order.
		java.util.Iterator serviceInfoIterator = ffdResponse.getListServiceInfoIterator();
		while (serviceInfoIterator.hasNext()) {
			com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.ServiceInfo semServiceInfo = (com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.ServiceInfo) serviceInfoIterator
					.next();
			ServiceInfo serviceInfo = new ServiceInfo();
			// Each field is copied only when non-null, otherwise the entity keeps its own default.
			// The airline name goes through buildFemCodeDescriptor so that it becomes an entity
			// descriptor.
			if (semServiceInfo.getAirlineName() != null) {
				serviceInfo.setAirlineName(FareFamilyDescriptionHelper.buildFemCodeDescriptor(semServiceInfo.getAirlineName()));
			}
			if (semServiceInfo.getDescription() != null) {
				serviceInfo.setDescription(semServiceInfo.getDescription());
			}
			if (semServiceInfo.getIndicator() != null) {
				// The indicator is stored as its string form, and buildSemServiceInfo later parses
				// that same text back with IndicatorTypeEnum.valueOf.
				serviceInfo.setIndicator(semServiceInfo.getIndicator().toString());
			}
			if (semServiceInfo.getMonetaryAmount() != null) {
				serviceInfo.setMonetaryAmount(semServiceInfo.getMonetaryAmount());
			}
			if (semServiceInfo.getServiceType() != null) {
				// The object model's service type lands in the entity's type property.
				serviceInfo.setType(semServiceInfo.getServiceType());
			}
			if (semServiceInfo.getSubType() != null) {
				serviceInfo.setSubType(semServiceInfo.getSubType());
			}
			listServiceInfo.add(serviceInfo);
		}
		return listServiceInfo;
	}

	/**
	 * Builds {@link OriginDestination} Od instance from
	 * {@link FareFamilyDescriptionRequest}.
	 * 
	 * @param ffdRequest
	 *            the request
	 * @return the OriginDestination
	 */
	public static OriginDestination buildOriginDestinationOuput(FareFamilyDescriptionRequest ffdRequest) {
		// Both Location objects are handed to the result in every case. A side missing from the
		// request therefore becomes a Location with no city instead of being left unset.
		OriginDestination originDestination = new OriginDestination();
		ICodeDescriptor originCity = new CodeDescriptor();
		ICodeDescriptor destinationCity = new CodeDescriptor();
		Location origin = new Location();
		Location destination = new Location();
		// Every link of the chain is checked, and a null at any level skips that side. Only the
		// city code is copied, not its name. For example, origin city code PAR with no destination
		// gives an origin whose city has code PAR and an empty destination Location.
		if (ffdRequest.getOriginDestination() != null && ffdRequest.getOriginDestination().getOrigin() != null
				&& ffdRequest.getOriginDestination().getOrigin().getCity() != null
				&& ffdRequest.getOriginDestination().getOrigin().getCity().getCode() != null) {
			originCity.setCode(ffdRequest.getOriginDestination().getOrigin().getCity().getCode());
			origin.setCity(originCity);
		}
		if (ffdRequest.getOriginDestination() != null && ffdRequest.getOriginDestination().getDestination() != null
				&& ffdRequest.getOriginDestination().getDestination().getCity() != null
				&& ffdRequest.getOriginDestination().getDestination().getCity().getCode() != null) {
			destinationCity.setCode(ffdRequest.getOriginDestination().getDestination().getCity().getCode());
			destination.setCity(destinationCity);
		}
		originDestination.setOrigin(origin);
		originDestination.setDestination(destination);
		return originDestination;
	}

	/**
	 * Builds {@link FareFamily} instance from
	 * {@link FareFamilyDescriptionRequest}
	 * 
	 * @param ffdRequest
	 *            the request
	 * @return the FareFamily, or null if the request has no fare family code
	 */
	public static FareFamily buildFareFamilyOutput(FareFamilyDescriptionRequest ffdRequest) {
		// Stays null unless the request carries a fare family identifier with a code. In that case
		// the name is copied only when present.
		FareFamily fareFamily = null;
		if (ffdRequest.getFareFamily() != null && ffdRequest.getFareFamily().getIdentifier() != null
				&& ffdRequest.getFareFamily().getIdentifier().getCode() != null) {
			fareFamily = new FareFamily();
			fareFamily.setCode(ffdRequest.getFareFamily().getIdentifier().getCode());
			if (ffdRequest.getFareFamily().getIdentifier().getName() != null) {
				fareFamily.setName(ffdRequest.getFareFamily().getIdentifier().getName());
			}
		}
		return fareFamily;
	}

	/**
	 * Converts {@link ILocation} to {@link com.dalrotia.ocg.objectmodel.common.location.Location}.
	 * 
	 * @param ffdLocation
	 *            the ILocation object
	 * @return the Location
	 */
	public static com.dalrotia.ocg.objectmodel.common.location.Location buildSemLocation(ILocation ffdLocation) {
		com.dalrotia.ocg.objectmodel.common.location.Location location = new com.dalrotia.ocg.objectmodel.common.location.Location();
		// A null location or a location without a city gives an empty object model Location, not
		// null.
		if (ffdLocation != null && ffdLocation.getCity() != null) {
			com.dalrotia.ocg.objectmodel.common.CodeDescriptor city = buildSemCodeDescriptor(ffdLocation.getCity());
			location.setCity(city);
		}
		return location;
	}

	/**
	 * Converts {@link com.dalrotia.ocg.objectmodel.common.location.Location} to {@link ILocation}.
	 * 
	 * @param semLocation
	 *            the Location object
	 * @return the ILocation
	 */
	public static ILocation buildFemLocation(com.dalrotia.ocg.objectmodel.common.location.Location semLocation) {
		ILocation location = new Location();
		if (semLocation != null && semLocation.getCity() != null) {
			// The city is converted with buildFemCodeDescriptor, the mirror of the
			// buildSemCodeDescriptor call in buildSemLocation.
			ICodeDescriptor city = buildFemCodeDescriptor(semLocation.getCity());
			location.setCity(city);
		}
		return location;
	}

	/**
	 * Converts {@link ICodeDescriptor} to {@link com.dalrotia.ocg.objectmodel.common.CodeDescriptor}.
	 * 
	 * @param ffdCodeDescriptor
	 *            the ICodeDescriptor object
	 * @return the CodeDescriptor
	 */
	public static com.dalrotia.ocg.objectmodel.common.CodeDescriptor buildSemCodeDescriptor(ICodeDescriptor ffdCodeDescriptor) {
		com.dalrotia.ocg.objectmodel.common.CodeDescriptor codeDescriptor = new com.dalrotia.ocg.objectmodel.common.CodeDescriptor();
		// A null input gives an empty descriptor. Otherwise code and name are copied as they are,
		// null values included.
		if (ffdCodeDescriptor != null) {
			codeDescriptor.setCode(ffdCodeDescriptor.getCode());
			codeDescriptor.setName(ffdCodeDescriptor.getName());
		}
		return codeDescriptor;
	}

	/**
	 * Converts {@link com.dalrotia.ocg.objectmodel.common.CodeDescriptor} to {@link ICodeDescriptor}.
	 * 
	 * @param semCodeDescriptor
	 *            the CodeDescriptor object
	 * @return the ICodeDescriptor
	 */
	public static ICodeDescriptor buildFemCodeDescriptor(com.dalrotia.ocg.objectmodel.common.CodeDescriptor semCodeDescriptor) {
		ICodeDescriptor codeDescriptor = new CodeDescriptor();
		// Same rule in the reverse direction: a null input yields an empty entity CodeDescriptor.
		if (semCodeDescriptor != null) {
			codeDescriptor.setCode(semCodeDescriptor.getCode());
			codeDescriptor.setName(semCodeDescriptor.getName());
		}
		return codeDescriptor;
	}

	/**
	 * Converts {@link com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.ServiceInfo} to {@link IServiceInfo}.
	 * 
	 * @param semServiceInfo
	 *            the ServiceInfo object
	 * @return the IServiceInfo
	 */
	public static IServiceInfo buildFemServiceInfo(com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.ServiceInfo semServiceInfo) {
		// semServiceInfo must not be null, because its getters are called without a check. The
		// field mapping matches the loop body of buildServiceInfoOutput.
		IServiceInfo serviceInfo = new ServiceInfo();
		if (semServiceInfo.getAirlineName() != null) {
			serviceInfo.setAirlineName(FareFamilyDescriptionHelper.buildFemCodeDescriptor(semServiceInfo.getAirlineName()));
		}
		if (semServiceInfo.getDescription() != null) {
			serviceInfo.setDescription(semServiceInfo.getDescription());
		}
		if (semServiceInfo.getIndicator() != null) {
			serviceInfo.setIndicator(semServiceInfo.getIndicator().toString());
		}
		if (semServiceInfo.getMonetaryAmount() != null) {
			serviceInfo.setMonetaryAmount(semServiceInfo.getMonetaryAmount());
		}
		if (semServiceInfo.getServiceType() != null) {
			serviceInfo.setType(semServiceInfo.getServiceType());
		}
		if (semServiceInfo.getSubType() != null) {
			serviceInfo.setSubType(semServiceInfo.getSubType());
		}
		return serviceInfo;
	}

	/**
	 * Builds {@link AirlineFareFamily} instance from {@link FareFamilyDescription}
	 * 
	 * @param ffd
	 *            the FareFamilyDescription
	 * @return the AirlineFareFamily
	 */
	public static AirlineFareFamily buildSemAirlineFareFamily(FareFamilyDescription ffd) {
		// ffd, its airline name and its service list must all be non-null, because each is
		// dereferenced without a check.
		AirlineFareFamily aff = new AirlineFareFamily();
		com.dalrotia.ocg.objectmodel.common.CodeDescriptor identifier = new com.dalrotia.ocg.objectmodel.common.CodeDescriptor();
		// The description's name becomes the identifier code and the airline's code becomes the
		// publishing carrier. For example, name LIGHT with airline code XX gives identifier code
		// LIGHT and carrier XX.
		identifier.setCode(ffd.getName());
		aff.setIdentifier(identifier);
		aff.setPublishingCarrier(ffd.getAirlineName().getCode());
		// Services are converted one at a time with buildSemServiceInfo and added in list order.
		Iterator<IServiceInfo> femServiceListIterator = ffd.getListServiceInfo().iterator();
		while (femServiceListIterator.hasNext()) {
			aff.addService(FareFamilyDescriptionHelper.buildSemServiceInfo(femServiceListIterator.next()));
		}
		return aff;
	}

	/**
	 * Converts {@link IServiceInfo} to {@link com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.ServiceInfo}.
	 * 
	 * @param femServiceInfo
	 *            the ServiceInfo object
	 * @return the ServiceInfo
	 */
	public static com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.ServiceInfo buildSemServiceInfo(IServiceInfo femServiceInfo) {
		// femServiceInfo must not be null. Non-null fields are copied, and the entity type maps to
		// serviceType.
		com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.ServiceInfo semServiceInfo = new com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.ServiceInfo();
		if (femServiceInfo.getAirlineName() != null) {
			semServiceInfo.setAirlineName(FareFamilyDescriptionHelper.buildSemCodeDescriptor(femServiceInfo.getAirlineName()));
		}
		if (femServiceInfo.getDescription() != null) {
			semServiceInfo.setDescription(femServiceInfo.getDescription());
		}
		if (femServiceInfo.getIndicator() != null) {
			// The indicator's string must be one that IndicatorTypeEnum.valueOf recognises. It
			// matches the string written by buildFemServiceInfo or buildServiceInfoOutput, which
			// both use the object model indicator's toString.
			semServiceInfo.setIndicator(IndicatorTypeEnum.valueOf(femServiceInfo.getIndicator().toString()));
		}
		if (femServiceInfo.getMonetaryAmount() != null) {
			semServiceInfo.setMonetaryAmount(femServiceInfo.getMonetaryAmount());
		}
		if (femServiceInfo.getType() != null) {
			semServiceInfo.setServiceType(femServiceInfo.getType());
		}
		if (femServiceInfo.getSubType() != null) {
			semServiceInfo.setSubType(femServiceInfo.getSubType());
		}
		return semServiceInfo;
	}

}
