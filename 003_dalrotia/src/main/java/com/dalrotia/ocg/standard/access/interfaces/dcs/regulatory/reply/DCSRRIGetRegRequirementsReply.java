/*
 * Response holding per-customer regulatory results and a reply-level DCSError list; product-level
 * errors sit inside each customer's ProductInformation instead.
 */
package com.dalrotia.ocg.standard.access.interfaces.dcs.regulatory.reply;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.dcs.regulatory.error.DCSError;
import com.dalrotia.ocg.standard.access.interfaces.dcs.regulatory.objectmodel.CustomerInformation;

import java.util.List;

/**
 * {@link Response} of {@link DCSRRIGetRegRequirementsCommand}
 *  
 * 
 */
public interface DCSRRIGetRegRequirementsReply extends Response {
    
    /**
     * Each entry nests products, whose requirement trees alternate AND and OR sections.
     */
    public List<CustomerInformation> getListCustomers();
    
    public List<DCSError> getListDCSErrors();

}
