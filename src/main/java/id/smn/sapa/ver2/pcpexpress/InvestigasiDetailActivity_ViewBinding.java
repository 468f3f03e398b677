/*
 * Connects InvestigasiDetailActivity's fields to the views in its layout through ButterKnife, and
 * routes clicks on four views to StatusId1, btn_save, btn_ttd and btn_photo. The constructor does
 * all lookups and listener wiring in one pass over the source view. unbind reverses this: it nulls
 * the fields and removes the listeners so the views stop holding the activity.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InvestigasiDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * A null value marks the bindings as cleared; unbind checks it to refuse a second call.
     */
    private InvestigasiDetailActivity target;

    /**
     * These four views are kept only so unbind can remove their click listeners.
     */
    private View view2131296335;
    private View view2131296409;
    private View view2131296421;
    private View view2131296402;

    public InvestigasiDetailActivity_ViewBinding(InvestigasiDetailActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    public InvestigasiDetailActivity_ViewBinding(final InvestigasiDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A missing view, or one of another type, fails with an exception whose message includes
        // the field description.
        target.FIKId = Utils.findRequiredViewAsType(source, R.id.FIKId, "field 'FIKId'", TextView.class);
        target.AwbNo = Utils.findRequiredViewAsType(source, R.id.AwbNo, "field 'AwbNo'", TextView.class);
        target.AwbDate = Utils.findRequiredViewAsType(source, R.id.AwbDate, "field 'AwbDate'", TextView.class);
        target.ShipmentReceiverName = Utils.findRequiredViewAsType(source, R.id.ShipmentReceiverName, "field 'ShipmentReceiverName'", TextView.class);
        target.ShipmentStatusName = Utils.findRequiredViewAsType(source, R.id.ShipmentStatusName, "field 'ShipmentStatusName'", TextView.class);
        target.ShipmentComplaint = Utils.findRequiredViewAsType(source, R.id.ShipmentComplaint, "field 'ShipmentComplaint'", TextView.class);
        target.InputDate = Utils.findRequiredViewAsType(source, R.id.InputDate, "field 'InputDate'", TextView.class);
        target.CourierName = Utils.findRequiredViewAsType(source, R.id.CourierName, "field 'CourierName'", TextView.class);
        target.OfficerName = Utils.findRequiredViewAsType(source, R.id.OfficerName, "field 'OfficerName'", TextView.class);
        target.OfficerOriginName = Utils.findRequiredViewAsType(source, R.id.OfficerOriginName, "field 'OfficerOriginName'", TextView.class);
        target.OfficerNotes = Utils.findRequiredViewAsType(source, R.id.OfficerNotes, "field 'OfficerNotes'", TextView.class);
        target.InvestigReceiverName = Utils.findRequiredViewAsType(source, R.id.InvestigReceiverName, "field 'InvestigReceiverName'", EditText.class);
        target.InvestigReceiverAddress = Utils.findRequiredViewAsType(source, R.id.InvestigReceiverAddress, "field 'InvestigReceiverAddress'", EditText.class);
        target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioGroup.class);
        target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioGroup.class);
        target.InvestigNotes = Utils.findRequiredViewAsType(source, R.id.InvestigNotes, "field 'InvestigNotes'", EditText.class);
        // This view is both a field and a click target, so it is found once and then cast into the
        // field.
        view = Utils.findRequiredView(source, R.id.StatusId1, "field 'StatusId1' and method 'StatusId1'");
        target.StatusId1 = Utils.castView(view, R.id.StatusId1, "field 'StatusId1'", TextView.class);
        view2131296335 = view;
        // The debouncing listener blocks further clicks until a re-enable task posted to the main
        // thread runs, so a quick double tap calls the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.StatusId1();
            }
        });
        target.image_ttd = Utils.findRequiredViewAsType(source, R.id.image_ttd, "field 'image_ttd'", ImageView.class);
        target.image_photo = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'image_photo'", ImageView.class);
        // Kept as a plain View, since the activity only toggles its visibility.
        target.panelImage = Utils.findRequiredView(source, R.id.panelImage, "field 'panelImage'");
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'btn_save'");
        target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
        view2131296409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_save();
            }
        });
        // btn_ttd and btn_photo have no field; only their clicks are bound.
        view = Utils.findRequiredView(source, R.id.btn_ttd, "method 'btn_ttd'");
        view2131296421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_ttd();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_photo, "method 'btn_photo'");
        view2131296402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_photo();
            }
        });
    }

    @Override
    public void unbind() {
        InvestigasiDetailActivity target = this.target;
        // A second unbind throws instead of running on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.FIKId = null;
        target.AwbNo = null;
        target.AwbDate = null;
        target.ShipmentReceiverName = null;
        target.ShipmentStatusName = null;
        target.ShipmentComplaint = null;
        target.InputDate = null;
        target.CourierName = null;
        target.OfficerName = null;
        target.OfficerOriginName = null;
        target.OfficerNotes = null;
        target.InvestigReceiverName = null;
        target.InvestigReceiverAddress = null;
        target.radio1 = null;
        target.radio2 = null;
        target.InvestigNotes = null;
        target.StatusId1 = null;
        target.image_ttd = null;
        target.image_photo = null;
        target.panelImage = null;
        target.btn_save = null;

        // Removing the listeners drops their reference to target, so the views no longer hold the
        // activity.
        view2131296335.setOnClickListener(null);
        view2131296335 = null;
        view2131296409.setOnClickListener(null);
        view2131296409 = null;
        view2131296421.setOnClickListener(null);
        view2131296421 = null;
        view2131296402.setOnClickListener(null);
        view2131296402 = null;

        // The base class's bindings are cleared last, after this class's own fields.
        super.unbind();
    }
}
