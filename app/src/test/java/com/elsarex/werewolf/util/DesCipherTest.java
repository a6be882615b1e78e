package com.elsarex.werewolf.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class DesCipherTest {

    @Test
    public void requestParameterSurvivesTheRoundTrip() {
        String text = "{\"status\":200,\"data\":{\"nickname\":\"狼人\"},\"error\":\"\"}";
        String encoded = DesCipher.encryptText(text);
        assertNotEquals(text, encoded);
        assertEquals(text, DesCipher.decryptText(encoded));
    }
}
