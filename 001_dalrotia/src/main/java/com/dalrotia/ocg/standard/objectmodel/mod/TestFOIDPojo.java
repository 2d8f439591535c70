package com.dalrotia.ocg.standard.objectmodel.mod;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;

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

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(pojo);
		out.close();
		FOIDPojo read = (FOIDPojo) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

		Assert.assertEquals(Integer.valueOf(40), read.getFieldsData().iterator().next().getMaxLength());
	}
}
