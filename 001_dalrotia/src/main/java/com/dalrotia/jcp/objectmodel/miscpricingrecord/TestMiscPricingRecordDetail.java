/*
 * Writes a pricing record detail with Java object serialization and reads it back from the bytes.
 * It checks that the accounting data and the VAT jurisdiction country survive and that the copy
 * equals the original.
 */
package com.dalrotia.jcp.objectmodel.miscpricingrecord;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test cases for MiscPricingRecordDetail.
 */
public class TestMiscPricingRecordDetail {

	@Test
	public void testExternalizeKeepsAccountingDataAndVATCountry() throws Exception {
		MiscPricingRecordDetail detail = new MiscPricingRecordDetail();
		detail.setValidatingCarrier("ZB");
		detail.setAccountingData("ACC 7781");
		detail.setCountryOfVATJurisdiction("NL");

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(detail);
		out.close();
		// Reading from the written bytes builds a separate instance, so every assertion tests what
		// went through serialization.
		MiscPricingRecordDetail read = (MiscPricingRecordDetail) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

		Assert.assertEquals("ACC 7781", read.getAccountingData());
		Assert.assertEquals("NL", read.getCountryOfVATJurisdiction());
		// This check relies on the class's equals, so it also fails if any field that equals
		// compares was lost.
		Assert.assertEquals(detail, read);
	}
}
