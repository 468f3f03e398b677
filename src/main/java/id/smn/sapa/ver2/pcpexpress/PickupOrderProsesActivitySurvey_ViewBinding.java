/*
 * Binds the survey screen's views into a PickupOrderProsesActivitySurvey and routes their taps to
 * its methods. The two-argument constructor lets the base binding run first, then looks up eight
 * image views, a description EditText and a panel view by id and stores each in the target's
 * fields. It attaches a debouncing click listener to each image and to eight buttons, each
 * forwarding to the target method of the same name. Every clickable view is also kept in a private
 * field so unbind can detach its listener. unbind may run only once: it clears the target's
 * fields, removes all sixteen listeners, then hands off to the base class.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PickupOrderProsesActivitySurvey_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity being bound; null after unbind, which is how a second unbind call is detected
     * and rejected.
     */
    private PickupOrderProsesActivitySurvey target;

    /**
     * Each of these sixteen fields keeps one view that received a click listener: the eight images
     * first, then the eight buttons. unbind uses them to remove the listeners without looking the
     * views up again.
     */
    private View view2131296499;
    private View view2131296500;
    private View view2131296501;
    private View view2131296502;
    private View view2131296503;
    private View view2131296504;
    private View view2131296505;
    private View view2131296506;
    private View view2131296413;
    private View view2131296414;
    private View view2131296415;
    private View view2131296416;
    private View view2131296417;
    private View view2131296418;
    private View view2131296419;
    private View view2131296420;

    /**
     * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
     * content.
     */
    public PickupOrderProsesActivitySurvey_ViewBinding(PickupOrderProsesActivitySurvey target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * super runs first so the base class binds its own fields before this class adds the
     * survey-specific ones.
     */
    public PickupOrderProsesActivitySurvey_ViewBinding(final PickupOrderProsesActivitySurvey target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws with the given description when the id is not in the layout.
        // castView then throws if the found view is not an ImageView, so a layout mismatch fails
        // here at bind time rather than later in a click.
        view = Utils.findRequiredView(source, R.id.image_survey1, "field 'image_survey1' and method 'image_survey1'");
        target.image_survey1 = Utils.castView(view, R.id.image_survey1, "field 'image_survey1'", ImageView.class);
        view2131296499 = view;
        // The debouncing listener drops a rapid second tap instead of calling image_survey1 twice.
        // The anonymous class captures target, which is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.image_survey1();
            }
        });
        // Images two through eight repeat the same pattern. Each view is stored in the target
        // field of the same name, kept in the next private view field, and forwards taps to the
        // target method of the same name.
        view = Utils.findRequiredView(source, R.id.image_survey2, "field 'image_survey2' and method 'image_survey2'");
        target.image_survey2 = Utils.castView(view, R.id.image_survey2, "field 'image_survey2'", ImageView.class);
        view2131296500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.image_survey2();
            }
        });
        view = Utils.findRequiredView(source, R.id.image_survey3, "field 'image_survey3' and method 'image_survey3'");
        target.image_survey3 = Utils.castView(view, R.id.image_survey3, "field 'image_survey3'", ImageView.class);
        view2131296501 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.image_survey3();
            }
        });
        view = Utils.findRequiredView(source, R.id.image_survey4, "field 'image_survey4' and method 'image_survey4'");
        target.image_survey4 = Utils.castView(view, R.id.image_survey4, "field 'image_survey4'", ImageView.class);
        view2131296502 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.image_survey4();
            }
        });
        view = Utils.findRequiredView(source, R.id.image_survey5, "field 'image_survey5' and method 'image_survey5'");
        target.image_survey5 = Utils.castView(view, R.id.image_survey5, "field 'image_survey5'", ImageView.class);
        view2131296503 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.image_survey5();
            }
        });
        view = Utils.findRequiredView(source, R.id.image_survey6, "field 'image_survey6' and method 'image_survey6'");
        target.image_survey6 = Utils.castView(view, R.id.image_survey6, "field 'image_survey6'", ImageView.class);
        view2131296504 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.image_survey6();
            }
        });
        view = Utils.findRequiredView(source, R.id.image_survey7, "field 'image_survey7' and method 'image_survey7'");
        target.image_survey7 = Utils.castView(view, R.id.image_survey7, "field 'image_survey7'", ImageView.class);
        view2131296505 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.image_survey7();
            }
        });
        view = Utils.findRequiredView(source, R.id.image_survey8, "field 'image_survey8' and method 'image_survey8'");
        target.image_survey8 = Utils.castView(view, R.id.image_survey8, "field 'image_survey8'", ImageView.class);
        view2131296506 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.image_survey8();
            }
        });
        // Neither view gets a click listener, so no private reference is kept. panelImageSurvey
        // stays a plain View with no type check.
        target.txt_desc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txt_desc'", EditText.class);
        target.panelImageSurvey = Utils.findRequiredView(source, R.id.panelImageSurvey, "field 'panelImageSurvey'");
        // The buttons only get click handlers and have no field on the target. The private field
        // is therefore the only reference kept, and it exists for unbind.
        view = Utils.findRequiredView(source, R.id.btn_survey1, "method 'btn_survey1'");
        view2131296413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_survey1();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_survey2, "method 'btn_survey2'");
        view2131296414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_survey2();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_survey3, "method 'btn_survey3'");
        view2131296415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_survey3();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_survey4, "method 'btn_survey4'");
        view2131296416 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_survey4();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_survey5, "method 'btn_survey5'");
        view2131296417 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_survey5();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_survey6, "method 'btn_survey6'");
        view2131296418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_survey6();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_survey7, "method 'btn_survey7'");
        view2131296419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_survey7();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_survey8, "method 'btn_survey8'");
        view2131296420 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_survey8();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the method null this.target before clearing fields. A second call
        // finds null and throws instead of clearing twice.
        PickupOrderProsesActivitySurvey target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor filled, so the activity no longer refers to these
        // views after unbind.
        target.image_survey1 = null;
        target.image_survey2 = null;
        target.image_survey3 = null;
        target.image_survey4 = null;
        target.image_survey5 = null;
        target.image_survey6 = null;
        target.image_survey7 = null;
        target.image_survey8 = null;
        target.txt_desc = null;
        target.panelImageSurvey = null;

        // Each listener captures the target, so each is removed from its view before the reference
        // is dropped. Otherwise a view that outlives the screen would keep the activity reachable.
        view2131296499.setOnClickListener(null);
        view2131296499 = null;
        view2131296500.setOnClickListener(null);
        view2131296500 = null;
        view2131296501.setOnClickListener(null);
        view2131296501 = null;
        view2131296502.setOnClickListener(null);
        view2131296502 = null;
        view2131296503.setOnClickListener(null);
        view2131296503 = null;
        view2131296504.setOnClickListener(null);
        view2131296504 = null;
        view2131296505.setOnClickListener(null);
        view2131296505 = null;
        view2131296506.setOnClickListener(null);
        view2131296506 = null;
        view2131296413.setOnClickListener(null);
        view2131296413 = null;
        view2131296414.setOnClickListener(null);
        view2131296414 = null;
        view2131296415.setOnClickListener(null);
        view2131296415 = null;
        view2131296416.setOnClickListener(null);
        view2131296416 = null;
        view2131296417.setOnClickListener(null);
        view2131296417 = null;
        view2131296418.setOnClickListener(null);
        view2131296418 = null;
        view2131296419.setOnClickListener(null);
        view2131296419 = null;
        view2131296420.setOnClickListener(null);
        view2131296420 = null;

        // The base class is unbound last, after this class has released everything it added.
        super.unbind();
    }
}
