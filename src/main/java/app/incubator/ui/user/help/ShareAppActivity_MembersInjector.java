/*
 * Injects ShareToWechat into ShareAppActivity's shareFacade field, taking a value from the held
 * Provider on each injectMembers call. The share click handlers read that field, so injection has
 * to happen first.
 */
package app.incubator.ui.user.help;

import app.incubator.skeleton.share.ShareToWechat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareAppActivity_MembersInjector
        implements MembersInjector<ShareAppActivity> {
    private final Provider<ShareToWechat> shareFacadeProvider;

    public ShareAppActivity_MembersInjector(
            Provider<ShareToWechat> shareFacadeProvider) {
        this.shareFacadeProvider = shareFacadeProvider;
    }

    public static MembersInjector<ShareAppActivity> create(
            Provider<ShareToWechat> shareFacadeProvider) {
        return new ShareAppActivity_MembersInjector(shareFacadeProvider);
    }

    @Override
    public void injectMembers(ShareAppActivity instance) {
        injectShareFacade(instance, shareFacadeProvider.get());
    }

    /**
     * Static, so a caller can set the field from an instance it already holds, without a Provider.
     */
    public static void injectShareFacade(
            ShareAppActivity instance, ShareToWechat shareFacade) {
        instance.shareFacade = shareFacade;
    }
}
