/*
 * Single-constant enumeration, TICKET, on the project's Enum base; CollectionInfo stores
 * documentType by writing name() as UTF and restores it with valueOf, so the constant's name is
 * part of the stored form.
 */
package com.dalrotia.ocg.objectmodel.common.price;

public final class CollectionDocumentTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {
	
	public static final CollectionDocumentTypeEnum TICKET = new CollectionDocumentTypeEnum("TICKET", 0);

	private static final CollectionDocumentTypeEnum[] VALUES = {TICKET};

	private CollectionDocumentTypeEnum(String name, int ordinal) {
		super(name, ordinal);
	}

	public static final CollectionDocumentTypeEnum[] values() {
		return VALUES.clone();
	}

	public static final CollectionDocumentTypeEnum valueOf(String name) {
		return (CollectionDocumentTypeEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(CollectionDocumentTypeEnum.class, name);
	}

}
