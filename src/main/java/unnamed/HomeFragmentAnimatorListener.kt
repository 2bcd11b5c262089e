/*
 * Animator listener that acts only when an animation ends. It then sets the shared risen flag and
 * asks HomeFragment to apply the combined risen, keyboard and opened state.
 */
package unnamed

import android.animation.Animator

import fast.dic.dict.fragments.HomeFragment

import kotlin.jvm.internal.Ref

class HomeFragmentAnimatorListener(
    private val risen: Ref.BooleanRef,
    private val keyboardIn: Ref.BooleanRef,
    private val opened: Ref.BooleanRef,
    private val fragment: HomeFragment
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }
    override fun onAnimationEnd(animation: Animator) {
        // The flag is set before the call so that applyAnimationState already sees the rise as
        // finished.
        risen.element = true
        HomeFragment.applyAnimationState(risen, keyboardIn, opened, fragment)
    }
    override fun onAnimationCancel(animation: Animator) {
    }
    override fun onAnimationRepeat(animation: Animator) {
    }
}
