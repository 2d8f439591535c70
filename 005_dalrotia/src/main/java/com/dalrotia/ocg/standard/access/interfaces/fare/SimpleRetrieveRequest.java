/*
 * Request type that adds no members beyond those of Request.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

public interface SimpleRetrieveRequest extends Request
{
   
}
