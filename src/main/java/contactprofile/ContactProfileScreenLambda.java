/*
 * Captures the full argument list of a call to d_2.d and replays that call when invoke receives a
 * composer. The list holds profile and channel state, status flags, callbacks, and the changed and
 * default flag words. The constructor only copies its arguments into final fields. invoke passes
 * them back in the same order and adds the composer and the adjusted changed words. No value is
 * checked or transformed except the changed words.
 */
package contactprofile;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import app.channel.ExtendedChannel;
import app.model2.ActionState;
import app.model2.PublicUserProfile;
import app.collections.ChannelSettings;
import app.collections.LooperNameMap;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.bumptech.glide.d_2;

public final class ContactProfileScreenLambda implements Function2 {
    /**
     * Plain state values copied from the caller; invoke forwards them unchanged, so they keep the
     * values they had when this lambda was built.
     */
    public final boolean $isMediaLoading;
    public final ExtendedChannel $channel;
    public final PublicUserProfile $profile;
    public final ChannelSettings $settings;
    public final boolean $isDisplayNamePending;
    public final boolean $isSaving;
    public final String $imageUrl;
    public final String $bannerUrl;
    public final String $profileUrl;
    /**
     * Passed through as is, null included; this class never inspects it.
     */
    public final String $error;
    public final ActionState $actionState;
    /**
     * Holds the same List reference the caller passed; no copy is made here.
     */
    public final List $mediaFiles;
    public final LooperNameMap $favoriteNames;
    public final boolean $isBlocked;
    public final boolean $isReported;
    public final boolean $isMuted;
    public final boolean $isHidden;
    /**
     * Callbacks are stored and forwarded but never called here; fourteen are Function0, while
     * onAvatarUpload and onEditClicked are Function1.
     */
    public final Function0 onDisplayNameChanged$delegate;
    public final Function0 onBioChanged$delegate;
    public final Function1 onAvatarUpload$delegate;
    public final Function0 onSendMessage$delegate;
    public final Function0 onToggleBlock$delegate;
    public final Function0 onToggleReport$delegate;
    public final Function0 onToggleNotifications$delegate;
    public final Function0 onNavigateToSearch$delegate;
    public final Function0 onToggleVisibility$delegate;
    public final Function1 onEditClicked$delegate;
    public final Function0 onNavigateToChatMedia$delegate;
    public final Function0 onNavigateToMediaSummary$delegate;
    public final Function0 onNavigateToActiveVoiceCall$delegate;
    public final Function0 onNavigateToActiveVideoCall$delegate;
    public final Function0 onRefreshProfile$delegate;
    public final Function0 onBack$delegate;
    /**
     * First of four changed-flag words from the original call; only this one has bit 0 forced on
     * in invoke.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;
    /**
     * Default masks of the original call, forwarded as they are, with no updateChangedFlags pass.
     */
    public final int defaults;
    public final int defaults1;

    /**
     * Parameters arrive in the same order in which they are later passed to d_2.d.
     */
    public ContactProfileScreenLambda(boolean isMediaLoading, ExtendedChannel channel, PublicUserProfile profile, ChannelSettings settings, boolean isDisplayNamePending, boolean isSaving, String imageUrl, String bannerUrl, String profileUrl, String error, ActionState actionState, List mediaFiles, LooperNameMap favoriteNames, boolean isBlocked, boolean isReported, boolean isMuted, boolean isHidden, Function0 onDisplayNameChanged, Function0 onBioChanged, Function1 onAvatarUpload, Function0 onSendMessage, Function0 onToggleBlock, Function0 onToggleReport, Function0 onToggleNotifications, Function0 onNavigateToSearch, Function0 onToggleVisibility, Function1 onEditClicked, Function0 onNavigateToChatMedia, Function0 onNavigateToMediaSummary, Function0 onNavigateToActiveVoiceCall, Function0 onNavigateToActiveVideoCall, Function0 onRefreshProfile, Function0 onBack, int changed, int changed1, int changed2, int changed3, int defaults, int defaults1) {
        // Assignments follow the parameter order one for one and nothing is validated, so null
        // arguments are stored as null.
        this.$isMediaLoading = isMediaLoading;
        this.$channel = channel;
        this.$profile = profile;
        this.$settings = settings;
        this.$isDisplayNamePending = isDisplayNamePending;
        this.$isSaving = isSaving;
        this.$imageUrl = imageUrl;
        this.$bannerUrl = bannerUrl;
        this.$profileUrl = profileUrl;
        this.$error = error;
        this.$actionState = actionState;
        this.$mediaFiles = mediaFiles;
        this.$favoriteNames = favoriteNames;
        this.$isBlocked = isBlocked;
        this.$isReported = isReported;
        this.$isMuted = isMuted;
        this.$isHidden = isHidden;
        this.onDisplayNameChanged$delegate = onDisplayNameChanged;
        this.onBioChanged$delegate = onBioChanged;
        this.onAvatarUpload$delegate = onAvatarUpload;
        this.onSendMessage$delegate = onSendMessage;
        this.onToggleBlock$delegate = onToggleBlock;
        this.onToggleReport$delegate = onToggleReport;
        this.onToggleNotifications$delegate = onToggleNotifications;
        this.onNavigateToSearch$delegate = onNavigateToSearch;
        this.onToggleVisibility$delegate = onToggleVisibility;
        this.onEditClicked$delegate = onEditClicked;
        this.onNavigateToChatMedia$delegate = onNavigateToChatMedia;
        this.onNavigateToMediaSummary$delegate = onNavigateToMediaSummary;
        this.onNavigateToActiveVoiceCall$delegate = onNavigateToActiveVoiceCall;
        this.onNavigateToActiveVideoCall$delegate = onNavigateToActiveVideoCall;
        this.onRefreshProfile$delegate = onRefreshProfile;
        this.onBack$delegate = onBack;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
        this.defaults = defaults;
        this.defaults1 = defaults1;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 sets the lowest bit of the first word only, which Compose reads as a forced
        // recomposition; the other three words go through updateChangedFlags without it.
        int changedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
        int changedFlags1 = ComposeUtils.updateChangedFlags(this.changed1);
        int changedFlags2 = ComposeUtils.updateChangedFlags(this.changed2);
        int changedFlags3 = ComposeUtils.updateChangedFlags(this.changed3);
        // Every argument is positional and many share a type: fourteen Function0 callbacks, seven
        // booleans and four Strings. Adding or moving a parameter therefore needs the same change
        // in the constructor, the fields and this call, or values land in the wrong slot with no
        // compile error.
        d_2.d(this.$isMediaLoading, this.$channel, this.$profile, this.$settings, this.$isDisplayNamePending, this.$isSaving, this.$imageUrl, this.$bannerUrl, this.$profileUrl, this.$error, this.$actionState, this.$mediaFiles, this.$favoriteNames, this.$isBlocked, this.$isReported, this.$isMuted, this.$isHidden, this.onDisplayNameChanged$delegate, this.onBioChanged$delegate, this.onAvatarUpload$delegate, this.onSendMessage$delegate, this.onToggleBlock$delegate, this.onToggleReport$delegate, this.onToggleNotifications$delegate, this.onNavigateToSearch$delegate, this.onToggleVisibility$delegate, this.onEditClicked$delegate, this.onNavigateToChatMedia$delegate, this.onNavigateToMediaSummary$delegate, this.onNavigateToActiveVoiceCall$delegate, this.onNavigateToActiveVideoCall$delegate, this.onRefreshProfile$delegate, this.onBack$delegate, composer, changedFlags, changedFlags1, changedFlags2, changedFlags3, this.defaults, this.defaults1);
        return Unit.INSTANCE;
    }
}
