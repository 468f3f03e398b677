/*
 * Binds a DeliveryProsesActivity's fields and click handlers to views in a source view tree, and
 * undoes that wiring on unbind. The constructor finds each required view by id, casts it to the
 * expected widget type and stores it on the activity. For clickable views it also keeps a private
 * reference so unbind can detach the listener. Clicks go through DebouncingOnClickListener to the
 * activity's no-argument methods. The base binding runs first and is unbound last, and unbind may
 * succeed only once.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeliveryProsesActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; setting it to null is what marks the bindings as
   * cleared.
   */
  private DeliveryProsesActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners; the btn_* views get no
   * activity field at all.
   */
  private View viewSatusNameLokasi;
  private View viewSatusNamePengantaran;
  private View viewBtnTtd;
  private View viewBtnPhoto;
  private View viewBtnPhoto1;
  private View viewBtnPhoto2;
  private View viewBtnPhoto3;
  private View viewBtnSimpan;

  public DeliveryProsesActivity_ViewBinding(DeliveryProsesActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryProsesActivity_ViewBinding(final DeliveryProsesActivity target, View source) {
    // The base binding runs first, so any fields it owns are set before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type; the description
    // string names the field in that error.
    target.image_ttd = Utils.findRequiredViewAsType(source, R.id.image_ttd, "field 'image_ttd'", ImageView.class);
    target.image_photo = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'image_photo'", ImageView.class);
    target.image_photo1 = Utils.findRequiredViewAsType(source, R.id.image_photo1, "field 'image_photo1'", ImageView.class);
    target.image_photo2 = Utils.findRequiredViewAsType(source, R.id.image_photo2, "field 'image_photo2'", ImageView.class);
    target.image_photo3 = Utils.findRequiredViewAsType(source, R.id.image_photo3, "field 'image_photo3'", ImageView.class);
    target.panelImage = Utils.findRequiredView(source, R.id.panelImage, "field 'panelImage'");
    target.timeServer = Utils.findRequiredViewAsType(source, R.id.timeServer, "field 'timeServer'", TextView.class);
    // The view is looked up once and reused for both the field and the listener, and the
    // description names both so an error says which one needed it.
    view = Utils.findRequiredView(source, R.id.SatusNameLokasi, "field 'SatusNameLokasi' and method 'SatusNameLokasi'");
    target.SatusNameLokasi = Utils.castView(view, R.id.SatusNameLokasi, "field 'SatusNameLokasi'", TextView.class);
    viewSatusNameLokasi = view;
    // The debouncing listener ignores further clicks until the current one has been posted, so a
    // double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SatusNameLokasi();
      }
    });
    target.Service_Name_Awb_No = Utils.findRequiredViewAsType(source, R.id.Service_Name_Awb_No, "field 'Service_Name_Awb_No'", TextView.class);
    view = Utils.findRequiredView(source, R.id.SatusNamePengantaran, "field 'SatusNamePengantaran' and method 'SatusNamePengantaran'");
    target.SatusNamePengantaran = Utils.castView(view, R.id.SatusNamePengantaran, "field 'SatusNamePengantaran'", TextView.class);
    viewSatusNamePengantaran = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SatusNamePengantaran();
      }
    });
    target.NamaPenerima = Utils.findRequiredViewAsType(source, R.id.NamaPenerima, "field 'NamaPenerima'", EditText.class);
    target.Keterangan = Utils.findRequiredViewAsType(source, R.id.Keterangan, "field 'Keterangan'", EditText.class);
    target.panel_cod = Utils.findRequiredViewAsType(source, R.id.panel_cod, "field 'panel_cod'", TextView.class);
    // Only the click is needed for btn_ttd, so no field is assigned; the view is still kept so
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.btn_ttd, "method 'btn_ttd'");
    viewBtnTtd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_ttd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_photo, "method 'btn_photo'");
    viewBtnPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_photo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_photo1, "method 'btn_photo1'");
    viewBtnPhoto1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_photo1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_photo2, "method 'btn_photo2'");
    viewBtnPhoto2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_photo2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_photo3, "method 'btn_photo3'");
    viewBtnPhoto3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_photo3();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_simpan, "method 'btn_simpan'");
    viewBtnSimpan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_simpan();
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryProsesActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target was nulled by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbind.
    target.image_ttd = null;
    target.image_photo = null;
    target.image_photo1 = null;
    target.image_photo2 = null;
    target.image_photo3 = null;
    target.panelImage = null;
    target.timeServer = null;
    target.SatusNameLokasi = null;
    target.Service_Name_Awb_No = null;
    target.SatusNamePengantaran = null;
    target.NamaPenerima = null;
    target.Keterangan = null;
    target.panel_cod = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer reference the activity.
    viewSatusNameLokasi.setOnClickListener(null);
    viewSatusNameLokasi = null;
    viewSatusNamePengantaran.setOnClickListener(null);
    viewSatusNamePengantaran = null;
    viewBtnTtd.setOnClickListener(null);
    viewBtnTtd = null;
    viewBtnPhoto.setOnClickListener(null);
    viewBtnPhoto = null;
    viewBtnPhoto1.setOnClickListener(null);
    viewBtnPhoto1 = null;
    viewBtnPhoto2.setOnClickListener(null);
    viewBtnPhoto2 = null;
    viewBtnPhoto3.setOnClickListener(null);
    viewBtnPhoto3 = null;
    viewBtnSimpan.setOnClickListener(null);
    viewBtnSimpan = null;

    // The base class unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
