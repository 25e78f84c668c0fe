/*
 * Forwards the outcome of one bid request into a blocking queue as a j_2 built from the request's
 * a and b fields and d_2.a of the helper, with the result map on success or the error message on
 * failure.
 */
package bidding;

import com.ironsource.mediationsdk.bidding.BiddingDataCallback;
import com.ironsource.mediationsdk.bidding.a_2;
import com.ironsource.mediationsdk.utils.d_2;
import com.ironsource.mediationsdk.utils.j_2;

import java.util.Map;
import java.util.concurrent.BlockingQueue;

public final class BiddingResultForwarder implements BiddingDataCallback {
    public a_2 bidRequest;
    public d_2 helper;
    public BlockingQueue resultQueue;

    public BiddingResultForwarder(a_2 bidRequest, d_2 helper, BlockingQueue resultQueue) {
        this.bidRequest = bidRequest;
        this.helper = helper;
        this.resultQueue = resultQueue;
    }

    @Override
    public final void onFailure(String str) {
        // Failure passes a null map and success a null message, so exactly one of the two slots is
        // filled per result.
        resultQueue.add(new j_2(bidRequest.a, bidRequest.b, null, d_2.a(helper),
                str));
    }

    @Override
    public final void onSuccess(Map<String, Object> dictionary) {
        resultQueue.add(new j_2(bidRequest.a, bidRequest.b, dictionary, d_2.a(helper),
                null));
    }
}
