/*
 * Tests how the privacy answer gates Umeng. Agreeing must configure UMConfigure and register
 * PushAgent only once, even when repeated, after which aliases reach PushAgent. Refusing must
 * leave both untouched, so aliases fail. GameHost.start must tell PushAgent that the app started.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

import org.cocos2dx.javascript.util.YMUtils;
import org.junit.Before;
import org.junit.Test;

public class UmengTest extends BridgeTest {

    @Before
    public void freshUmeng() throws Exception {
        fresh(YMUtils.class);
        fresh(PushAgent.class);
        UMConfigure.appKey = null;
    }

    @Test
    public void agreeingStartsUmengOnceAndAliasesFollow() throws Exception {
        call("[\"togglePrivacyAgreement\",true]");
        // The repeated agreement must not register again, so registerCount stays 1.
        call("[\"togglePrivacyAgreement\",true]");
        assertTrue(UMConfigure.appKey != null);
        assertEquals(1, PushAgent.getInstance(activity).registerCount);
        call("[\"setAlias\",\"u1\",\"game\"]");
        assertEquals("u1", PushAgent.getInstance(activity).aliases.get("game"));
        call("[\"deleteAlias\",\"u1\",\"game\"]");
        assertNull(PushAgent.getInstance(activity).aliases.get("game"));
    }

    @Test
    public void refusingLeavesUmengStoppedAndAliasesFail() throws Exception {
        call("[\"togglePrivacyAgreement\",false]");
        assertNull(UMConfigure.appKey);
        assertEquals(0, PushAgent.getInstance(activity).registerCount);
        call("[\"setAlias\",\"u1\",\"game\"]");
        assertTrue(PushAgent.getInstance(activity).aliases.isEmpty());
    }

    @Test
    public void appStartIsToldToPush() {
        GameHost.start();
        assertEquals(1, PushAgent.getInstance(activity).appStartCount);
    }
}
