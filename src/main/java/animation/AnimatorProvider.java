package animation;

import android.animation.Animator;
import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * Implementations must return a non-null Animator for every non-null view.
 */
public interface AnimatorProvider {
    /**
     * Creates the animator for the given view.
     *
     * @param child target view
     */
    @NotNull
    Animator createAnimator(@NotNull View child);
}
