/*
 * The common fee component under this package's name; decoding from a DataMap is left entirely to
 * FeeComponent.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FeeComponent;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FeeDetails extends FeeComponent {
	FeeDetails() {
	}

	FeeDetails(DataMap data) {
		super(data);
	}
}
