/*
 * Coroutine body that copies the current item's title and text into two text-field states, each
 * with a selection built from the string's length. It reads itemState twice per field, once for
 * the text shown and once for the length, and writes titleState before bodyState. create copies
 * the three captured states into a new instance per launch, and invoke runs it without suspending.
 */
package ui;

import text.TextFieldValue;
import app.coroutine.CoroutineSingletons;
import continuation.Continuation;
import app.jobs.CoroutineScope;
import app.model2.Notification2;
import coroutines.SuspendLambda;
import outcome.ResultKt;
import runtime.snapshot.MutableState;
import runtime.snapshot.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldStateUpdater extends SuspendLambda implements Function2 {
    public final State itemState;
    public final MutableState titleState;
    public final MutableState bodyState;

    public TextFieldStateUpdater(State itemState, MutableState titleState, MutableState bodyState, Continuation completion) {
        super(2, completion);
        this.itemState = itemState;
        this.titleState = titleState;
        this.bodyState = bodyState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MutableState titleState = this.titleState;
        MutableState bodyState = this.bodyState;
        return new TextFieldStateUpdater(itemState, titleState, bodyState, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((TextFieldStateUpdater) create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        float padding = ComposableStubs.contentPadding;
        State itemState = this.itemState;
        Notification2 value = (Notification2) itemState.getValue();
        String bodyText = null;
        String title;
        // A null item or a null title yields an empty title, so the field is cleared rather than
        // left as it was.
        if (value != null) {
            title = value.title;
        } else {
            title = null;
        }
        String empty = "";
        if (title == null) {
            title = "";
        }
        // The length comes from a second read of itemState, not from the title string above. Both
        // reads map null to an empty string.
        Notification2 value1 = (Notification2) itemState.getValue();
        String currentTitle;
        if (value1 != null) {
            currentTitle = value1.title;
        } else {
            currentTitle = null;
        }
        // cursor placed at the end of the title
        int length = (currentTitle == null ? "" : currentTitle).length();
        // Both selection arguments are the same length, so for the title "Milk" the call receives
        // 4 and 4.
        long titleSelection = com.facebook.imagepipeline.nativecode.b_2.d(length, length);
        TextFieldValue titleValue = new TextFieldValue(title, titleSelection, 4);
        titleState.setValue(titleValue);
        Notification2 value2 = (Notification2) itemState.getValue();
        String text;
        if (value2 != null) {
            text = value2.text;
        } else {
            text = null;
        }
        // Same null handling as the title: a missing item or missing text gives an empty body.
        if (text == null) {
            text = "";
        }
        Notification2 value3 = (Notification2) itemState.getValue();
        if (value3 != null) {
            bodyText = value3.text;
        }
        // cursor placed at the end of the body
        int length1 = (bodyText != null ? bodyText : empty).length();
        // An empty or missing body gives 0 and 0, so the selection sits at the start of the empty
        // field.
        long bodySelection = com.facebook.imagepipeline.nativecode.b_2.d(length1, length1);
        TextFieldValue bodyValue = new TextFieldValue(text, bodySelection, 4);
        // bodyState is set last. For a 12-character text the stored value holds that text with
        // both selection ends at 12.
        bodyState.setValue(bodyValue);
        return Unit.INSTANCE;
    }
}
