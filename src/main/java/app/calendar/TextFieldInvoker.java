/*
 * Captures the twenty arguments of the d_2.e call plus two flag words, and replays that call with
 * a Composer when invoked, returning Unit. Fields are set once in the constructor and passed on in
 * the order they were received. The constructor, the fields and the call must therefore keep the
 * same order. A swap between slots of equal type, such as the five BorderStyle slots, the two
 * LocalDateTime slots or the two Function1 slots, would still compile and silently exchange
 * values.
 */
package app.calendar;

import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

import app.collections.BorderStyle;
import app.collections.ItemList;
import app.collections.LooperNameMap;

import dategroups.DateGroupKey;

import com.bumptech.glide.d_2;

import java.time.LocalDate;
import java.time.LocalDateTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldInvoker implements Function2 {

    public final String label;
    public final ItemList state;
    public final BorderStyle leadingIcon;
    public final BorderStyle trailingIcon;
    public final BorderStyle prefix;
    public final BorderStyle suffix;
    public final BorderStyle supporting;
    public final boolean enabled;
    public final boolean readOnly;
    public final String hint;
    public final LooperNameMap colors;
    public final LocalDateTime minDate;
    public final LocalDate date;
    public final LocalDateTime time;
    public final DateGroupKey shape;
    public final Function2 content;
    public final Function0 onValueChange;
    public final Function0 onFocus;
    public final Function1 onKey;
    public final Function1 onDone;
    /**
     * Both flag words are stored raw and adjusted only inside invoke, so every invocation starts
     * from the same inputs.
     */
    public final int flags1;
    public final int flags2;

    public TextFieldInvoker(String label, ItemList state, BorderStyle leadingIcon, BorderStyle trailingIcon,
                            BorderStyle prefix, BorderStyle suffix, BorderStyle supporting, boolean enabled,
                            boolean readOnly, String hint, LooperNameMap colors, LocalDateTime minDate,
                            LocalDate date, LocalDateTime time, DateGroupKey shape, Function2 content,
                            Function0 onValueChange, Function0 onFocus, Function1 onKey, Function1 onDone,
                            int flags1, int flags2) {
        this.label = label;
        this.state = state;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.prefix = prefix;
        this.suffix = suffix;
        this.supporting = supporting;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.hint = hint;
        this.colors = colors;
        this.minDate = minDate;
        this.date = date;
        this.time = time;
        this.shape = shape;
        this.content = content;
        this.onValueChange = onValueChange;
        this.onFocus = onFocus;
        this.onKey = onKey;
        this.onDone = onDone;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    @Override
public final Object invoke(Object p0, Object p1) {
    // Only p0 is read, and it must be a Composer; p1 is never used.
    Composer composer = (Composer) p0;

    // Only the first word gets bit 0 set before updateChangedFlags. For example, flags1 0b100 goes
    // in as 0b101, while flags2 0b100 goes in unchanged.
    int s1 = ComposeUtils.updateChangedFlags(this.flags1 | 1);
    int s2 = ComposeUtils.updateChangedFlags(this.flags2);

    // The composer and the two adjusted flag words follow the twenty captured values, matching the
    // position the call expects them in.
    d_2.e(
            this.label,
            this.state,
            this.leadingIcon,
            this.trailingIcon,
            this.prefix,
            this.suffix,
            this.supporting,
            this.enabled,
            this.readOnly,
            this.hint,
            this.colors,
            this.minDate,
            this.date,
            this.time,
            this.shape,
            this.content,
            this.onValueChange,
            this.onFocus,
            this.onKey,
            this.onDone,
            composer,
            s1,
            s2
    );

    return Unit.INSTANCE;
}
}
