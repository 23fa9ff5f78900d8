// Stand-in for XRecyclerView's com.jcodecraeer.xrecyclerview.ProgressStyle (the library is not served):
// the loading-animation style numbers the callers name.
package com.jcodecraeer.xrecyclerview;

public class ProgressStyle {
    public static final int BallRotate = 7;
    public static final int BallSpinFadeLoader = 22;
}
