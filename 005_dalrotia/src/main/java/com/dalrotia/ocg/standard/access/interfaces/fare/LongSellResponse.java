/*
 * Result of a long sell; it adds no members to Response.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Response;

public interface LongSellResponse extends Response {
    
}
