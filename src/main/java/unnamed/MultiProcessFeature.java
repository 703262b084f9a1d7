package unnamed;

public final class MultiProcessFeature extends BaseFeature {
    public MultiProcessFeature(String str, String str2, int i) {
        super(str, str2, i);
    }

    @Override
    public final boolean isEnabled() {
        if (!super.isEnabled()) {
            return false;
        }
        if (WebFeatures.isFeatureSupported("MULTI_PROCESS")) {
            int i = FeatureRegistry.version;
            if (!WebFeatures.providerFeature.isEnabled()) {
                // If MULTI_PROCESS is supported but the provider feature is off, this throws
                // instead of returning false.
                throw WebFeatures.unsupported();
            }
            return ProviderHolder.factory.getStatics().isMultiProcessEnabled();
        }
        return false;
    }
}
