/*
 * Page transform that shrinks each view uniformly as it moves away from position 0. The pivot is
 * at the left or right edge and at the vertical centre.
 */
package com.torletia.animation;

import android.view.View;

public class ScaleInOutTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(position < 0.0f ? 0.0f : view.getWidth());
        view.setPivotY(view.getHeight() / 2.0f);
        // Scale is 1 minus the distance from 0. For example, both -0.4 and 0.4 give 0.6.
        float scale = position < 0.0f ? position + 1.0f : 1.0f - position;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
