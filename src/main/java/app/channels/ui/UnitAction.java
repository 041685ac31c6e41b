/*
 * Runs a single-argument callback built around a MessageSearchResult and returns Unit. With
 * classId 0 the callback receives the whole result and must be non-null; with any other id it
 * receives the result's channel and is skipped when null.
 */
package app.channels.ui;

import app.agenda.MessageSearchResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UnitAction implements Function0 {
    public final int classId;
    /**
     * Its expected argument type depends on classId: the MessageSearchResult itself for 0, its
     * channel otherwise.
     */
    public final Function1 $func;
    public final MessageSearchResult $interaction;

    public UnitAction(Function1 function1, MessageSearchResult messageSearchResult, int classId) {
        this.classId = classId;
        this.$func = function1;
        this.$interaction = messageSearchResult;
    }

    @Override
    public final Object invoke() {
        // Both outer branches carry the same inner switch, so only classId 0 versus any other
        // value matters.
        switch (this.classId) {
            case 0:
                switch (this.classId) {
                    case 0:
                        this.$func.invoke(this.$interaction);
                        break;
                    default:
                        Function1 function1 = this.$func;
                        if (function1 != null) {
                            function1.invoke(this.$interaction.getChannel());
                        }
                        break;
                }
                return Unit.INSTANCE;
            default:
                switch (this.classId) {
                    case 0:
                        this.$func.invoke(this.$interaction);
                        break;
                    default:
                        Function1 function12 = this.$func;
                        if (function12 != null) {
                            function12.invoke(this.$interaction.getChannel());
                        }
                        break;
                }
                return Unit.INSTANCE;
        }
    }
}
