/*
 * Single-constant enumeration on the project's Enum base; CollectionInfo writes its collectAs
 * field as name() in UTF and reads it back through valueOf.
 */
package com.dalrotia.ocg.objectmodel.common.price;

public final class CollectAsEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {
	
	public static final CollectAsEnum TAX = new CollectAsEnum("TAX", 0);

	private static final CollectAsEnum[] VALUES = {TAX};

	private CollectAsEnum(String name, int ordinal) {
		super(name, ordinal);
	}

	public static final CollectAsEnum[] values() {
		// A copy is returned so callers cannot alter VALUES.
		return VALUES.clone();
	}

	public static final CollectAsEnum valueOf(String name) {
		return (CollectAsEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(CollectAsEnum.class, name);
	}

}
