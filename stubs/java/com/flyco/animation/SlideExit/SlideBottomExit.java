// Stand-in for FlycoAnimation's com.flyco.animation.SlideExit.SlideBottomExit (the library is not served):
// the "slide out at the bottom" exit; nothing visible in the stand-in.
package com.flyco.animation.SlideExit;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {
}
