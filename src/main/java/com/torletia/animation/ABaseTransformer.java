/*
 * Adapts ViewPager's page transform callback to one protected abstract hook, so subclasses supply
 * only onTransform.
 */
package com.torletia.animation;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(View page, float position) {
        onTransform(page, position);
    }
}
