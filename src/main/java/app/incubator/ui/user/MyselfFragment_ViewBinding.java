/*
 * Binds the views of a MyselfFragment's layout into the fragment's fields and routes taps on seven
 * views to its handler methods. The constructor must run after the layout exists, since every
 * lookup searches the given source view. It writes straight into the fragment's fields and keeps
 * its own references to the clickable views. unbind reverses this exactly once: it nulls the
 * fragment's view fields, removes each click listener and drops its own references.
 */
package app.incubator.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyselfFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound; it is set to null in unbind, and that null is how a second unbind
     * call is detected.
     */
    private MyselfFragment target;

    /**
     * The views that carry click listeners, kept so unbind can detach them; apart from the photo,
     * these rows are never exposed to the fragment, only their click handlers are.
     */
    private View ivUserPhotoView;
    private View layoutUserView;
    private View layoutCollectionsView;
    private View layoutRecommendsView;
    private View layoutShareView;
    private View layoutQaView;
    private View layoutContactView;

    @UiThread
    public MyselfFragment_ViewBinding(final MyselfFragment target, View source) {
        this.target = target;

        // A required lookup throws IllegalStateException naming the quoted field or method if the
        // id is absent from source, so a layout missing any of these views fails at bind time
        // rather than later.
        target.toolbarMyself = Utils.findRequiredViewAsType(source, R.id.toolbar_myself, "field 'toolbarMyself'", Toolbar.class);
        // The photo is both a field and a click target, so one lookup serves both: the view is
        // cast to ImageView for the field and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.iv_user_photo, "field 'ivUserPhoto' and method 'onUserPhotoClick'");
        target.ivUserPhoto = Utils.castView(view, R.id.iv_user_photo, "field 'ivUserPhoto'", ImageView.class);
        ivUserPhotoView = view;
        // The debouncing listener ignores a second tap that arrives before the main thread has
        // handled the first, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserPhotoClick();
            }
        });
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserSignature = Utils.findRequiredViewAsType(source, R.id.tv_user_signature, "field 'tvUserSignature'", TextView.class);
        target.tvMyRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommends, "field 'tvMyRecommend'", TextView.class);
        target.imageSetting = Utils.findRequiredViewAsType(source, R.id.image_setting, "field 'imageSetting'", ImageView.class);
        // The reused local holds each row in turn; only the field copy survives for unbind.
        view = Utils.findRequiredView(source, R.id.layout_user, "method 'goToPersonalInfoActivity'");
        layoutUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToPersonalInfoActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_collections, "method 'goToCollectionsActivity'");
        layoutCollectionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToCollectionsActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_recommends, "method 'goToRecommendsActivity'");
        layoutRecommendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToRecommendsActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_share, "method 'goToShareActivity'");
        layoutShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToShareActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_qa, "method 'goToQuestionsActivity'");
        layoutQaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToQuestionsActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_contact, "method 'callContactPhone'");
        layoutContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callContactPhone();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field nulled before any clearing, so a repeated
        // call finds null and throws instead of working on fields that are already cleared.
        MyselfFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the fragment's view fields so that it no longer references this view hierarchy.
        target.toolbarMyself = null;
        target.ivUserPhoto = null;
        target.tvUserName = null;
        target.tvUserSignature = null;
        target.tvMyRecommend = null;
        target.imageSetting = null;

        // Each listener is removed before its reference is dropped; the listeners capture the
        // fragment, so leaving them attached would keep it reachable from the views.
        ivUserPhotoView.setOnClickListener(null);
        ivUserPhotoView = null;
        layoutUserView.setOnClickListener(null);
        layoutUserView = null;
        layoutCollectionsView.setOnClickListener(null);
        layoutCollectionsView = null;
        layoutRecommendsView.setOnClickListener(null);
        layoutRecommendsView = null;
        layoutShareView.setOnClickListener(null);
        layoutShareView = null;
        layoutQaView.setOnClickListener(null);
        layoutQaView = null;
        layoutContactView.setOnClickListener(null);
        layoutContactView = null;
    }
}
