package com.dalrotia.ocg.standard.business.air.availability.util;

import com.dalrotia.ocg.objectmodel.middleware.AsynchronousTransactionContextualData;
import com.dalrotia.ocg.objectmodel.middleware.BackendTransactionContextualData;
import com.dalrotia.ocg.standard.business.common.objectmodel.middleware.AsynchronousTransactionContext;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.StringToken;

import java.util.HashSet;
import java.util.Set;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests that TransactionalContextUtil gives a distinct token for each new transaction context, and
 * that it wraps a token in backend contextual data.
 */
public class TestTransactionalContextUtil {
    @Test
    public void testCreateToken() {
       Set tokenVerifier = new HashSet();
       // Seeding the set with null makes each later add return false if createToken returned null
       // or a token seen before, so each assertion demands a new, non-null token.
       tokenVerifier.add(null);

       AsynchronousTransactionContextualData contextualData = new AsynchronousTransactionContextualData();
       contextualData.setTransactionContext(new AsynchronousTransactionContext(new StringToken()));
       Assert.assertTrue(tokenVerifier.add(TransactionalContextUtil.createToken(contextualData)));

       // A second context with a fresh StringToken must give a token unequal to the first.
       contextualData.setTransactionContext(new AsynchronousTransactionContext(new StringToken()));
       Assert.assertTrue(tokenVerifier.add(TransactionalContextUtil.createToken(contextualData)));
    }

    @Test
    public void testCreateAsynchronousTransactionContextualData() {
        // Calls the method twice with fresh tokens; the first result must be non-null and the
        // second must be a BackendTransactionContextualData.
        Assert.assertTrue(TransactionalContextUtil.createAsynchronousTransactionContextualData(new StringToken()) != null
              && TransactionalContextUtil.createAsynchronousTransactionContextualData(new StringToken()) instanceof BackendTransactionContextualData);
    }
}
