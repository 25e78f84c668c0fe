// Stand-in for IronSource's BiddingDataCallback: the answer of a network's bidding-data request.
package com.ironsource.mediationsdk.bidding;

import java.util.Map;

public interface BiddingDataCallback {
    void onSuccess(Map<String, Object> dictionary);

    void onFailure(String error);
}
