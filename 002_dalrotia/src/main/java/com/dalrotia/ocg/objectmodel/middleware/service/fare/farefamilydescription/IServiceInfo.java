package com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription;

import com.dalrotia.ocg.objectmodel.Entity;

/**
 * A service that a fare family or a service coverage refers to: a service fee (ServiceInfo) or a
 * baggage allowance.
 */
public interface IServiceInfo extends Entity {

  /** @return the service type (service group) */
  String getServiceType();

  /** @param serviceType the service type (service group) */
  void setServiceType(String serviceType);

  /** @return the status of the service in the fare family */
  IndicatorTypeEnum getIndicator();

  /** @param indicator the status of the service in the fare family */
  void setIndicator(IndicatorTypeEnum indicator);
}
