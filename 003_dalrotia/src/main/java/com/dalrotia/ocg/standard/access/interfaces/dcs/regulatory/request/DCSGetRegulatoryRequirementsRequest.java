package com.dalrotia.ocg.standard.access.interfaces.dcs.regulatory.request;

import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.interfaces.dcs.regulatory.objectmodel.CustomerInformation;

import java.util.List;

/**
 * Facade representation of a DCS API Request that sends Customer
 * information in order to obtain regulatory information.
 * 
 * 
 */
public interface DCSGetRegulatoryRequirementsRequest extends Request {
    
    /**
     * Uses the same CustomerInformation model the reply returns, so one type serves both request
     * and reply.
     */
    public List<CustomerInformation> getListCustomerInformation();

}
