/*
 * Checks that a FOIDPojo keeps its field data through a serialization round trip.
 */
package com.dalrotia.ocg.standard.objectmodel.mod;

import java.util.Collections;
import java.util.HashMap;

import com.dalrotia.ocg.standard.util.SerializationTools;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test cases for FOIDPojo.
 */
public class TestFOIDPojo {

	@Test
	public void testSerializeKeepsFieldsData() throws Exception {
		FOIDPojo pojo = new FOIDPojo(FoidCode.E_MAIL, "Mail", null, null, 3, new HashMap(), null, false, true, null);
		pojo.setFieldsData(Collections.singleton(new FOIDFieldData(FOIDField.Email, true, "5/40", null)));

		// The copy comes back from serialization, so the assertion below reads only data that
		// survived it.
		FOIDPojo read = (FOIDPojo) SerializationTools.clone(pojo);

		// The maximum length 40 is expected to come from the "5/40" string given to the field
		// data.
		Assert.assertEquals(Integer.valueOf(40), read.getFieldsData().iterator().next().getMaxLength());
	}
}
