/*
 * Tests FeeDataMapBuilder on fees and OB fees. Most cases call buildWithoutDataMapBuilderContext
 * and check the result with checkOBFeeDataMap, which derives every expected value from the fee
 * itself. These cases cover a catalog fee with an empty bin range, one with a bin range, and a
 * max-computed fee with no code or name. testBuildListFee goes through buildListFee with a
 * context, checking a list with one fee and then the same list after it has been emptied.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeHelper;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeState;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.OBFee;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

public class TestFeeDataMapBuilder extends ExtendedTestCase {

    /**
     * Passed as the amount format for the OB fee builds, using two decimal places.
     */
    private CurrencyFormat currencyFormat = new CurrencyFormat("0.00");

    /*
     * Test of buildWithoutDataMapBuilderContext() method, of class FeeDataMapBuilder
     */
    public void testBuildWithoutDataMapBuilderContext() throws Exception{

        OBFee fca = new OBFee("OBFCA", "- ANY CC", OBFeeState.CATALOG);
        // An empty bin range must lead to no BIN_RANGE key in the map.
        fca.setBinRange("");
        fca.addValue(700.0F, 0, null);

        OBFee fca1 = new OBFee("OBFCA", "- CC NBR BEGINS WITH", OBFeeState.CATALOG);
        // A non-empty bin range must be copied unchanged into BIN_RANGE.
        fca1.setBinRange("192088");
        fca1.addValue(0.0F, 0, null);

        // This state is one of the two for which checkOBFeeDataMap requires SUBTYPE to be absent,
        // so the null code and name are never compared.
        OBFee obFeeMax = new OBFee(null, null, OBFeeState.MAX_COMPUTED);
        obFeeMax.addValue(99.0F, 0);


        this.checkOBFeeDataMap(fca);
        this.checkOBFeeDataMap(fca1);
        this.checkOBFeeDataMap(obFeeMax);
    }


    public void testIsCardFeesReturned() throws Exception
    {
        FeeDataMapBuilder feeDataMapBuilder = new FeeDataMapBuilder();

        // DCMAXFEE fee
        Fee fee = new Fee(18);
        fee.addValue(38.5f, 0);
        // The type name is set after construction, and isCardFeesReturned is called with the fee's
        // type only.
        fee.getType().setName("DCMAXFEES");

        assertTrue( feeDataMapBuilder.isCardFeesReturned(fee.getType()) );
    }

    /*
     * Test of buildWithoutDataMapBuilderContext() method, of class FeeDataMapBuilder, for card fees
     */
    public void testBuildWithoutDataMapBuilderContextCardFee() throws Exception
    {
        FeeDataMapBuilder feeDataMapBuilder = new FeeDataMapBuilder();

        // DCMAXFEE fee
        Fee fee = new Fee(18);
        fee.addValue(38.5f, 0);
        fee.getType().setName("DCMAXFEES");

        DataMap feeDataMap = feeDataMapBuilder.buildWithoutDataMapBuilderContext(fee, null);

        feeDataMap.containsKey("STATE");

    }

    /**
     * Builds the map through the shared builder instance and checks each field against the fee.
     * STATE must equal the state's toString. The first VALUE entry must equal the first float
     * value. TYPE must carry the type's code and name.
     */
    private void checkOBFeeDataMap(OBFee obFee) {

        FeeDataMapBuilder mapBuilder = FeeDataMapBuilder.getInstance();
        DataMap feeDM = mapBuilder.buildWithoutDataMapBuilderContext(obFee, this.currencyFormat);
        assertEquals(feeDM.getString("STATE"), obFee.getState().toString());

        DataList valueDL = feeDM.getDataList("LIST_VALUE");
        DataMap valueDM = valueDL.getFirstDataMap();
        // Both sides are boxed as Float, so the comparison is exact and has no tolerance.
        assertEquals(Float.valueOf(valueDM.getFloat("VALUE")), Float.valueOf(obFee.getFirstValue().getFloatValue()));

        // SUBTYPE is expected only when the state is neither MAX_COMPUTED nor MAX_CATALOG. Its
        // CODE is derived from the fee code by OBFeeHelper.
        if (!OBFeeState.MAX_COMPUTED.equals(obFee.getState()) && !OBFeeState.MAX_CATALOG.equals(obFee.getState())) {
            DataMap subTypeDM = feeDM.getDataMap("SUBTYPE");
            assertEquals(subTypeDM.getString("CODE"), OBFeeHelper.getSubCodeFromOBFeeCode(obFee.getCode()));
            assertEquals(subTypeDM.getString("NAME"), obFee.getCommercialName());
        } else {
            assertFalse(feeDM.containsKey("SUBTYPE"));
        }

        DataMap typeDM = feeDM.getDataMap("TYPE");
        CodeDescriptor feeType = obFee.getType();
        assertEquals(typeDM.getString("CODE"), feeType.getCode());
        assertEquals(typeDM.getString("NAME"), feeType.getName());

        String binRange = obFee.getBinRange();
        // A null bin range and an empty one are handled alike: in both cases the key must be
        // absent.
        if (null == binRange || binRange.isEmpty()) {
            assertFalse(feeDM.containsKey("BIN_RANGE"));
        } else {
            assertEquals(feeDM.getString("BIN_RANGE"), binRange);
        }

    }

    /**
     * A fee of type 7 placed in the Amount's fee list must come out as one entry whose TYPE CODE
     * reads back as the integer 7.
     */
    public void testBuildListFee() {

        FeeDataMapBuilder mapBuilder = FeeDataMapBuilder.getInstance();

        Amount amount = new Amount(100.0, 10.0, false);

        List<Fee>listFee = new ArrayList<Fee>();
        amount.setListFee(listFee);

        Fee redemptionFee = new Fee(7);
        redemptionFee.addValue(60.0F, 7);
        listFee.add(redemptionFee);

        Settings settings = new Settings();
        settings.setATCUpgradeFlow(false);

        DataMapBuilderContext context = new DataMapBuilderContext(settings, null, null);

        DataList feeDataList = mapBuilder.buildListFee(amount.feeIterator(), context, false);

        assertNotNull(feeDataList);
        assertEquals(feeDataList.size(), 1);

        DataMap feeDM = (DataMap) feeDataList.get(0);
        assertNotNull(feeDM);

        assertTrue(feeDM.isThere("TYPE"));

        DataMap typeDM= (DataMap) feeDM.get("TYPE");
        assertEquals(typeDM.getInteger("CODE"), Integer.valueOf(7));

        amount.getListFee().remove(0);
        feeDataList = mapBuilder.buildListFee(amount.feeIterator(), context, false);
        // With the list emptied, buildListFee must return an empty DataList, not null, because
        // isEmpty is called on it directly.
        assertTrue(feeDataList.isEmpty());

    }

}
