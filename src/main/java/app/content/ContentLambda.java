/*
 * Two constructors fill the same untyped fields for different composables: one for
 * PhoneInput.PhoneInputContent with a map, an error message and several callbacks, the other for
 * MessageKinds.MessageContent with a scope, a content key and four extra strings. invoke casts the
 * fields back to the types that the matching constructor stored, so what each field means depends
 * on variant, and each call passes on the given composer with flags derived from changed.
 */
package app.content;

import app.channel.ErrorMessage;
import app.keys.ContentKey;
import app.messages.MessageKinds;

import H0.o_2;
import H0.t_2;

import java.io.Serializable;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import n0.x_2;

// Restart lambda for two composables; variant picks which one is re-invoked with the captured arguments.
public final class ContentLambda implements Function2 {
    /**
     * 0 from the phone-input constructor and 1 from the message constructor; invoke treats any
     * value other than 0 as the message case.
     */
    public final int variant;
    /**
     * The Map for variant 0, the scope argument for variant 1.
     */
    public final Object target;
    public final String firstText;
    public final String secondText;
    /**
     * An ErrorMessage for variant 0, a ContentKey for variant 1.
     */
    public final Serializable payload;
    public final boolean flag;
    /**
     * firstExtra to thirdExtra hold Function1 actions and fourthExtra a Function0 for variant 0,
     * while all four hold Strings for variant 1; reading them with the other variant's types fails
     * the cast.
     */
    public final Object firstExtra;
    public final Object secondExtra;
    public final Function0 callback;
    public final Object thirdExtra;
    public final Object fourthExtra;
    /**
     * The caller's flags, stored as given; invoke sets the lowest bit before passing them on.
     */
    public final int changed;

    public ContentLambda(Map map, String firstText, String secondText, ErrorMessage errorMessage, boolean flag,
            Function1 firstAction, Function1 secondAction, Function0 callback, Function1 thirdAction,
            Function0 fourthAction, int changed) {
        this.variant = 0;
        this.target = map;
        this.firstText = firstText;
        this.secondText = secondText;
        this.payload = errorMessage;
        this.flag = flag;
        this.firstExtra = firstAction;
        this.secondExtra = secondAction;
        this.callback = callback;
        this.thirdExtra = thirdAction;
        this.fourthExtra = fourthAction;
        this.changed = changed;
    }

    public ContentLambda(x_2 scope, ContentKey contentKey, String firstText, String secondText, String firstExtra,
            String secondExtra, String thirdExtra, String fourthExtra, boolean flag, Function0 callback,
            int changed) {
        this.variant = 1;
        this.target = scope;
        this.payload = contentKey;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstExtra = firstExtra;
        this.secondExtra = secondExtra;
        this.thirdExtra = thirdExtra;
        this.fourthExtra = fourthExtra;
        this.flag = flag;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.variant) {
            case 0:
                {
                    Map map = (Map) this.target;
                    ErrorMessage errorMessage = (ErrorMessage) this.payload;
                    Function1 firstAction = (Function1) this.firstExtra;
                    Function1 secondAction = (Function1) this.secondExtra;
                    Function1 thirdAction = (Function1) this.thirdExtra;
                    Function0 fourthAction = (Function0) this.fourthExtra;
                    // changed | 1 sets the lowest bit before the call to t_2.s; for example, 6
                    // becomes 7.
                    int updatedFlags = t_2.s(this.changed | 1);
                    // The argument order must match the first constructor: callback sits between
                    // secondAction and thirdAction.
                    PhoneInput.PhoneInputContent(map, this.firstText, this.secondText, errorMessage, this.flag,
                            firstAction, secondAction, this.callback, thirdAction, fourthAction, (o_2) composer,
                            updatedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Reached for variant 1 and for any other value besides 0.
                    x_2 scope = (x_2) this.target;
                    ContentKey contentKey = (ContentKey) this.payload;
                    String first = (String) this.firstExtra;
                    String second = (String) this.secondExtra;
                    String third = (String) this.thirdExtra;
                    String fourth = (String) this.fourthExtra;
                    int updatedFlags = t_2.s(this.changed | 1);
                    // Here flag and callback follow the four extra strings, matching the second
                    // constructor's parameter order.
                    MessageKinds.MessageContent(scope, contentKey, this.firstText, this.secondText, first, second,
                            third, fourth, this.flag, this.callback, (o_2) composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
