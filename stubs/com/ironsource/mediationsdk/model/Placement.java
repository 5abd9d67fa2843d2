/*
 * Stand-in for the IronSource mediation SDK's placement: the reward that a rewarded video gives.
 */
package com.ironsource.mediationsdk.model;

public class Placement {
    private final String rewardName;

    public Placement(String rewardName) {
        this.rewardName = rewardName;
    }

    public String getRewardName() {
        return rewardName;
    }
}
