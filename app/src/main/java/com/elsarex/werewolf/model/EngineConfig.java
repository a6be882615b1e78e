/*
 * Holds channel, uid and video profile as public mutable fields.
 */
package com.elsarex.werewolf.model;

public class EngineConfig {
    public String mChannel;

    public int mUid;

    public int mVideoProfile;


    EngineConfig() {
    }

    /**
     * Clears only mChannel; uid and profile keep their values.
     */
    public void reset() {
        mChannel = null;
    }
}
