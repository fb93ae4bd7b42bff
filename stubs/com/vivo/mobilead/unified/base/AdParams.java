/* Stand-in for the vivo ad SDK (an ad service that can't be had here): the parameters of an ad request. */
package com.vivo.mobilead.unified.base;

public class AdParams {
    private final String positionId;

    private AdParams(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        /** The placeholder ads have no video: the policy changes nothing. */
        public Builder setVideoPolicy(int videoPolicy) {
            return this;
        }

        public AdParams build() {
            return new AdParams(positionId);
        }
    }
}
