/*
 * Adapts the platform TopicsManager for a context to BaseTopicsAdapter, turning requests and
 * responses into each other's types through TopicsRequestConverter and TopicsResponseConverter.
 */
package unnamed;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.TopicsManager;
import android.content.Context;

public final class TopicsAdapter extends BaseTopicsAdapter {
    public TopicsAdapter(Context context) {
        super(TopicsManager.get(context));
    }

    @Override
    public final GetTopicsRequest toRequest(TopicsRequest topicsRequest) {

        return TopicsRequestConverter.convert(topicsRequest);
    }

    @Override
    public final TopicsResult toResult(GetTopicsResponse getTopicsResponse) {

        return TopicsResponseConverter.convert(getTopicsResponse);
    }
}
