/*
 * Exposes one FareCalculation, a type from the cryptic fare parser package.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareCalculation;

public interface FareCalculationResponse extends Response
{
	FareCalculation getFareCalculation();
}
