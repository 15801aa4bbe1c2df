// Stand-in for the Huawei ads kit: an ad request's parameters.
package com.huawei.hms.ads;

public class AdParam {

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
