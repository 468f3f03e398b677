/*
 * Binds the pickup-processing screen into a PickupOrderProsesActivity. It stores two TableLayouts
 * and two TextViews in the target's fields and makes the photo and save buttons call btn_photo and
 * btn_simpan through debounced click listeners. unbind clears the fields, removes both listeners
 * and then calls the base unbind. It throws if the bindings were already cleared.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PickupOrderProsesActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PickupOrderProsesActivity target;

    private View view2131296402;
    private View view2131296410;

    /**
     * Searches the whole window content for the ids.
     */
    public PickupOrderProsesActivity_ViewBinding(PickupOrderProsesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PickupOrderProsesActivity_ViewBinding(final PickupOrderProsesActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, so an outdated
        // layout fails as soon as the screen opens.
        target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", TableLayout.class);
        target.table_va = Utils.findRequiredViewAsType(source, R.id.table_va, "field 'table_va'", TableLayout.class);
        target.Account_Name = Utils.findRequiredViewAsType(source, R.id.Account_Name, "field 'Account_Name'", TextView.class);
        target.jmlKoli = Utils.findRequiredViewAsType(source, R.id.jmlKoli, "field 'jmlKoli'", TextView.class);
        // The buttons have no target field, so the private field is the only handle unbind has for
        // removing the listener.
        view = Utils.findRequiredView(source, R.id.btn_photo, "method 'btn_photo'");
        view2131296402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_photo();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_simpan, "method 'btn_simpan'");
        view2131296410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_simpan();
            }
        });
    }

    @Override
    public void unbind() {
        // Rejects a second unbind before anything is cleared.
        PickupOrderProsesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.table = null;
        target.table_va = null;
        target.Account_Name = null;
        target.jmlKoli = null;

        view2131296402.setOnClickListener(null);
        view2131296402 = null;
        view2131296410.setOnClickListener(null);
        view2131296410 = null;

        super.unbind();
    }
}
