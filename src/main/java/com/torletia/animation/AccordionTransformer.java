/*
 * Page transform that squeezes each view horizontally toward its outer edge as it moves away from
 * position 0.
 */
package com.torletia.animation;

import android.view.View;

public class AccordionTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(position < 0.0f ? 0.0f : view.getWidth());
        // For example, position -0.25 pins the left edge and gives scaleX 0.75.
        view.setScaleX(position < 0.0f ? 1.0f + position : 1.0f - position);
    }
}
