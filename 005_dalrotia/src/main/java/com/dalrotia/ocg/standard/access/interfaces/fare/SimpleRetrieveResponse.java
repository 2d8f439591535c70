/*
 * Response whose only own accessor returns the cryptic screen as a String.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Response;

public interface SimpleRetrieveResponse extends Response
{
   public String getCrypticScreen();  
}
