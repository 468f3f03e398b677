/*
 * Connects DeliveryTibaDilokasiActivity's fields to views in its layout and sends clicks on two
 * buttons to its btn_tutup and btn_photo methods. BaseActivity_ViewBinding binds its own part
 * first. The constructor fills the fields and installs the listeners. unbind undoes both and may
 * run only once.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeliveryTibaDilokasiActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeliveryTibaDilokasiActivity target;

  private View btnTutupView;
  /**
   * Kept only so unbind can detach the listener, because the photo button has no field in the
   * activity.
   */
  private View btnPhotoView;

  public DeliveryTibaDilokasiActivity_ViewBinding(DeliveryTibaDilokasiActivity target) {
    // Searches from the window's decor view, so ids are found anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryTibaDilokasiActivity_ViewBinding(final DeliveryTibaDilokasiActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message, so a layout change fails at bind time.
    target.timeServer = Utils.findRequiredViewAsType(source, R.id.timeServer, "field 'timeServer'", TextView.class);
    target.Service_Name_Awb_No = Utils.findRequiredViewAsType(source, R.id.Service_Name_Awb_No, "field 'Service_Name_Awb_No'", TextView.class);
    target.image_photo = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'image_photo'", ImageView.class);
    target.tiba = Utils.findRequiredViewAsType(source, R.id.tiba, "field 'tiba'", Switch.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_tutup, "field 'btn_tutup' and method 'btn_tutup'");
    target.btn_tutup = Utils.castView(view, R.id.btn_tutup, "field 'btn_tutup'", Button.class);
    btnTutupView = view;
    // The debouncing listener drops a repeat click that arrives before the first is handled, so a
    // quick double tap runs btn_tutup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_tutup();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_photo, "method 'btn_photo'");
    btnPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_photo();
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryTibaDilokasiActivity target = this.target;
    // A second unbind fails fast instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeServer = null;
    target.Service_Name_Awb_No = null;
    target.image_photo = null;
    target.tiba = null;
    target.remark = null;
    target.btn_tutup = null;

    btnTutupView.setOnClickListener(null);
    btnTutupView = null;
    btnPhotoView.setOnClickListener(null);
    btnPhotoView = null;

    super.unbind();
  }
}
