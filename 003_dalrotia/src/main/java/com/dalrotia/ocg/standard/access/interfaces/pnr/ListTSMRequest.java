package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Request;

/** TSM request interface 
 * 
 */
public interface ListTSMRequest extends Request {
    /** key for list tsm type */
    public final String TSM_TYPE = "TSM_TYPE";
    
    /** 
     * get tsm type of list tsm 
     * @return tsm Type
     */
    public String getTSMType();
}
