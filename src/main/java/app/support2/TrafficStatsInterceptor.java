/*
 * Tags network traffic on the current thread with statsTag for TrafficStats. The tag is set at
 * construction and again on every intercept, so whichever thread runs the request carries it. A
 * zero or negative tag leaves the thread's tag unchanged.
 */
package app.support2;

import android.net.TrafficStats;

import fo.i0_2;
import fo.u_2;
import fo.v_2;

public final class TrafficStatsInterceptor implements v_2 {
    public final int statsTag;

    @Override
    public final i0_2 intercept(u_2 chain) {
        int tag = statsTag;
        if (tag > 0) {
            TrafficStats.setThreadStatsTag(tag);
        }
        ko.f_2 realChain = (ko.f_2) chain;
        return realChain.b(((ko.f_2) chain).e);
    }

    public TrafficStatsInterceptor(int statsTag) {
        this.statsTag = statsTag;
        if (statsTag > 0) {
            TrafficStats.setThreadStatsTag(statsTag);
        }
    }
}
