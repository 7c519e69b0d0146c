// Stand-in for the ad SDK, which is not here: the reward that a finished video grants.
package com.mopub.common;

public class MoPubReward {
    private final String label;
    private final int amount;

    private MoPubReward(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }

    /** The reward of a video that was watched to its end, as the SDK reports it. */
    public static MoPubReward success(String label, int amount) {
        return new MoPubReward(label, amount);
    }

    /** No reward: an empty label and nothing to grant. */
    public static MoPubReward failure() {
        return new MoPubReward("", 0);
    }

    public String getLabel() {
        return label;
    }

    public int getAmount() {
        return amount;
    }
}
