// Stand-in for an internal IronSource bid request: the instance name and the provider.
package com.ironsource.mediationsdk.bidding;

public class a_2 {
    public String a;
    public String b;
}
