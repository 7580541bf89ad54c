package app.google.api;

import feature.ApiFeature;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final ApiFeature feature;

    public MissingFeatureException(ApiFeature feature) {
        this.feature = feature;
    }

    /**
     * No message goes to super; this builds "Missing " plus the feature on every call.
     */
    @Override
    public String getMessage() {
        return "Missing " + feature;
    }
}
