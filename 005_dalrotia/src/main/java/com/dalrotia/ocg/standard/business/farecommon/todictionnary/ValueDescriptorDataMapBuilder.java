/*
 * Converts a ValueDescriptor into a DataMap with TYPE, an optional CATEGORY and a numeric VALUE.
 * Callers reach a shared instance through getInstance. build only takes the CurrencyFormat from
 * the context and passes it to buildWithoutDataMapBuilderContext, which code in the same package
 * can call without a context.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValueDescriptor;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ValueDescriptorDataMapBuilder implements DataMapBuilderInterface<ValueDescriptor> {

    private static ValueDescriptorDataMapBuilder valueDescriptorBuilderInstance = new ValueDescriptorDataMapBuilder();

    public static ValueDescriptorDataMapBuilder getInstance() {
        return valueDescriptorBuilderInstance;
    }

    @Override
    public DataMap build(ValueDescriptor valueDescriptor, final DataMapBuilderContext dataMapBuilderContext) {
        CurrencyFormat currencyFormat = dataMapBuilderContext.getCurrencyFormat();

        return buildWithoutDataMapBuilderContext(valueDescriptor, currencyFormat);
    }

    DataMap buildWithoutDataMapBuilderContext(ValueDescriptor valueDescriptor, CurrencyFormat currencyFormat) {
        DataMap valueDataMap = new DataMap();

        // TYPE is built without a null check, so the descriptor's type must be set; CATEGORY is
        // left out when null.
        CodeDescriptor type = valueDescriptor.getType();
        double doubleValue = getFormattedDoubleValue(valueDescriptor, currencyFormat);

        CodeDescriptorDataMapBuilder codeDescriptorBuilder = CodeDescriptorDataMapBuilder.getInstanceOf();
        valueDataMap.put("TYPE", codeDescriptorBuilder.build(type));

        CodeDescriptor category = valueDescriptor.getCategory();
        if (category != null) {
            valueDataMap.put("CATEGORY", codeDescriptorBuilder.build(category));
        }

        FareUtil.putDoubleInDataMap(valueDataMap, "VALUE", doubleValue);

        return valueDataMap;
    }

    /**
     * For type code 0, currencyFormat must be non-null. The float is formatted and the string is
     * parsed back, so VALUE carries that format's rounding; a two-decimal format would turn
     * 3.14159 into 3.14. Other codes widen the float as is, so 0.1f becomes 0.10000000149011612.
     */
    private double getFormattedDoubleValue(ValueDescriptor valueDescriptor, CurrencyFormat currencyFormat) {
        float floatValue = valueDescriptor.getFloatValue();

        // Values of type code 0 are formatted with CurrencyFormat
        double doubleValue;
        if (valueDescriptor.getTypeCode() == 0) {
            doubleValue = new Double(currencyFormat.format(new Double(floatValue)));
        } else {
            doubleValue = new Double(floatValue);
        }
        return doubleValue;
    }
}
