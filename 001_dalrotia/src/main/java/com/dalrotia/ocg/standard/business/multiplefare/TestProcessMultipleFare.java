/*
 * Checks that ProcessMultipleFare.getMiniRuleList returns an empty map for site "0VRY0VRY" and
 * country "GB" once the parent-site lookup and the mini-rules stored procedure are stubbed.
 * PowerMock prepares FareSiteHelper and DatabaseHandler so that their static methods can be
 * replaced. Checked exceptions are only printed, so just a failed assertion, which is an Error,
 * fails the test.
 */
package com.dalrotia.ocg.standard.business.multiplefare;

import com.dalrotia.ocg.standard.business.farecommon.util.FareSiteHelper;
import com.dalrotia.ocg.standard.business.multiplefares.ProcessMultipleFare;
import com.dalrotia.ocg.standard.business.travelshopper.FakeDataBase;
import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Matchers;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

@RunWith(PowerMockRunner.class)
@PrepareForTest({ FareSiteHelper.class, DatabaseHandler.class })
public class TestProcessMultipleFare {

    @Test
    public void testGetMiniRuleList() {

        LinkedList<String> list = new LinkedList<String>();
        list.add("0VRY0VRY");
        list.add("9BNC9BNC");

        FakeDataBase.Column[] colum = new FakeDataBase.Column[1];
        colum[0] = new FakeDataBase.Column("", 1);
        new ProcessMultipleFare();

        // The static mocks must be set up before the when calls below; otherwise those calls would
        // run the real static methods.
        PowerMockito.mockStatic(FareSiteHelper.class);
        PowerMockito.mockStatic(DatabaseHandler.class);
        try {
            // The parent list holds the requested site itself plus one other code.
            PowerMockito.when(FareSiteHelper.getAllValidParentSiteCode(Matchers.eq("0VRY0VRY"))).thenReturn(list);
            // Any String[] argument matches, and the procedure answers with one column and a
            // single row holding "1".
            PowerMockito.when(
                    DatabaseHandler.callProcedure(Matchers.eq("PSCheckSiteFareMiniRules"),
                            (String[]) Matchers.anyObject())).thenReturn(FakeDataBase.buildResult(colum, new String[] { "1" }));
            Map map = ProcessMultipleFare.getMiniRuleList(new HashSet<>(), "0VRY0VRY", "GB");
            Assert.assertTrue(map.isEmpty());
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
