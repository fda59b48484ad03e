/*
 * Checks the static helper in ChatGuard. For one peer, queryFirstOrTwoThree goes 1, 2, 2, 0 as
 * messages are recorded, and media, voice and video calls are allowed only before the fourth
 * message. Another peer starts fresh.
 */
package com.cyvirex.date.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatGuardTest {
    @Test
    public void theFirstThreeMessagesToAPeerAreFreeForMediaAndCalls() {
        ChatHelper helper = ChatGuard.chatHelper;
        int[] expected = {1, 2, 2, 0};
        for (int sent = 0; sent < 4; sent++) {
            assertEquals(expected[sent], helper.queryFirstOrTwoThree("2001"));
            assertEquals(sent < 3, helper.canSendMedia("2001") && helper.canVoiceCall("2001") && helper.canVideoCall("2001"));
            helper.recordMessage("m" + sent, "2001");
        }
        assertFalse(helper.canVideoCall("2001"));
        assertTrue(helper.canVideoCall("2002"));
        assertEquals(1, helper.queryFirstOrTwoThree("2002"));
    }
}
