/*
 * Contract for building an ImageView from a model inside a parent view.
 */
package com.torletia.Interface;

import android.view.ViewGroup;
import android.widget.ImageView;

public interface ImageLoaderManager<T> {

    ImageView display(ViewGroup parent, T model);

}
