// Stand-in for FlycoAnimation's com.flyco.animation.BaseAnimatorSet (the library is not served): an
// entrance or exit animation of a dialog. The stand-in dialogs show and close at once.
package com.flyco.animation;

public abstract class BaseAnimatorSet {
}
