/*
 * Connects InvoiceHandoverActivity's annotated fields to views inside the given source view, and
 * routes clicks on the scan view to target.scan() through a debouncing listener. The one-argument
 * constructor uses the window's decor view as the source. unbind() clears each field and the click
 * listener, then calls the superclass; a second unbind throws because target is already null.
 */
package id.smn.sapa.ver2.pcpexpress;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InvoiceHandoverActivity_ViewBinding extends BaseActivity_ViewBinding {
    private InvoiceHandoverActivity target;

    /**
     * Kept so unbind() can remove the scan click listener.
     */
    private View view2131296594;

    @UiThread
    public InvoiceHandoverActivity_ViewBinding(InvoiceHandoverActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceHandoverActivity_ViewBinding(final InvoiceHandoverActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the id is absent or has another view type, naming the field in the
        // message.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        target.timeServer = Utils.findRequiredViewAsType(source, R.id.timeServer, "field 'timeServer'", TextView.class);
        target.Invoice_Id = Utils.findRequiredViewAsType(source, R.id.Invoice_Id, "field 'Invoice_Id'", EditText.class);
        view = Utils.findRequiredView(source, R.id.scan, "method 'scan'");
        view2131296594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scan();
            }
        });
    }

    @Override
    public void unbind() {
        InvoiceHandoverActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.refresh = null;
        target.timeServer = null;
        target.Invoice_Id = null;

        view2131296594.setOnClickListener(null);
        view2131296594 = null;

        super.unbind();
    }
}
