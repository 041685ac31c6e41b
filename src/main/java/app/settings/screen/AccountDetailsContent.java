/*
 * Holds every argument of one account details form call, so the form can be run again later with
 * the same values; only the composer comes from the invocation. The invoke method rebuilds the two
 * change masks from the stored ones and forwards all fields in constructor order to
 * AccountDetailsFormKt.AttachmentItem. All fields are final and set once, so repeated invocations
 * pass the same references, including the same callback instances.
 */
package app.settings.screen;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import app.model2.PublicUserProfile;

import app.ui6.AccountDetailsFormKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restartable body that calls the account details form again with the captured arguments.
 */
public final class AccountDetailsContent implements Function2 {
    public final boolean showPhoto;
    public final boolean showEmail;
    public final boolean showPhone;
    public final boolean showAddress;
    public final PublicUserProfile state;
    public final String firstName;
    public final String lastName;
    public final String email;
    public final String phone;
    public final String address;
    public final String birthday;
    public final String photoUrl;
    public final String title;
    public final Function0 onSave;
    public final Function2 onPhotoClick;
    public final Function0 onBack;
    public final Function0 onDelete;
    public final Function0 onLogout;
    public final Function1 onFieldChange;
    /**
     * Change mask for the first block of form parameters; invoke sets bit 0 in it before passing
     * it on.
     */
    public final int changeFlags;
    /**
     * Change mask for the rest of the parameters; it is passed through updateChangedFlags with no
     * added bits.
     */
    public final int changeFlags2;
    /**
     * Passed unchanged as the last argument of the form call.
     */
    public final int defaultFlags;

    public AccountDetailsContent(boolean showPhoto, boolean showEmail, boolean showPhone, boolean showAddress, PublicUserProfile state, String firstName, String lastName, String email, String phone, String address, String birthday, String photoUrl, String title, Function0 onSave, Function2 onPhotoClick, Function0 onBack, Function0 onDelete, Function0 onLogout, Function1 onFieldChange, int changeFlags, int changeFlags2, int defaultFlags) {
        this.showPhoto = showPhoto;
        this.showEmail = showEmail;
        this.showPhone = showPhone;
        this.showAddress = showAddress;
        this.state = state;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.birthday = birthday;
        this.photoUrl = photoUrl;
        this.title = title;
        this.onSave = onSave;
        this.onPhotoClick = onPhotoClick;
        this.onBack = onBack;
        this.onDelete = onDelete;
        this.onLogout = onLogout;
        this.onFieldChange = onFieldChange;
        this.changeFlags = changeFlags;
        this.changeFlags2 = changeFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is ORed into the first mask only. For example, a stored 4 becomes 5 before
        // updateChangedFlags, while changeFlags2 goes in as stored.
        int changed = ComposeUtils.updateChangedFlags(this.changeFlags | 1);
        int changed2 = ComposeUtils.updateChangedFlags(this.changeFlags2);
        // The fields are passed by position, and eight neighbouring arguments are Strings, so
        // swapping two of them would still compile and would put values in the wrong places.
        AccountDetailsFormKt.AttachmentItem(this.showPhoto, this.showEmail, this.showPhone, this.showAddress, this.state, this.firstName, this.lastName, this.email, this.phone, this.address, this.birthday, this.photoUrl, this.title, this.onSave, this.onPhotoClick, this.onBack, this.onDelete, this.onLogout, this.onFieldChange, composer, changed, changed2, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
