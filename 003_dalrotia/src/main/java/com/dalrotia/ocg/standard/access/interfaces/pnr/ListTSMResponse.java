package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Response;

/** List TSM Response interface 
 * 
 */
public interface ListTSMResponse extends Response {
    /** 
     * Get tattoo of tsm list
     * @return tattoos of the tsm list
     */
    public Integer [] getListTSMTattoo();
}
