package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;

/**
 * Response interface for AutomaticTicketUpdateService
 *
 */
public interface AutomaticTicketUpdateServiceResponse extends ServiceResponse {
	/*
	 * No Custom methods 
	 */
}
