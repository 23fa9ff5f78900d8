// Stand-in for FlycoAnimation's com.flyco.animation.BounceEnter.BounceTopEnter (the library is not served):
// the "bounce in from the top" entrance; nothing visible in the stand-in.
package com.flyco.animation.BounceEnter;

import com.flyco.animation.BaseAnimatorSet;

public class BounceTopEnter extends BaseAnimatorSet {
}
