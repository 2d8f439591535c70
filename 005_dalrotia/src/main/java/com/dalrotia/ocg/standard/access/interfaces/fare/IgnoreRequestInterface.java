package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

/**
 * Instructs the system to ignore all entered transactions which have not been committed 
 * by using the End Transaction command. This function is available either in Command or 
 * PNR mode: Workspace cleared and all the corresponding messages removed.
 *
 */
public interface IgnoreRequestInterface extends Request {

}
