// Stand-in for Google Play Billing 5.x (a service that is not rebuilt): which in-app messages to show, kept as built.
package com.android.billingclient.api;

public final class InAppMessageParams {

    private final boolean allCategories;

    private InAppMessageParams(boolean allCategories) {
        this.allCategories = allCategories;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private boolean allCategories;

        private Builder() {
        }

        public Builder addAllInAppMessageCategoriesToShow() {
            allCategories = true;
            return this;
        }

        public InAppMessageParams build() {
            return new InAppMessageParams(allCategories);
        }
    }
}
