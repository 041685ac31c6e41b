/*
 * Returns a result that depends only on the classId fixed at construction. Most ids return
 * Unit.INSTANCE. Several return e_2.B0 called with a Boolean or String and the
 * StructuralEqualityPolicy. Id 18 returns Boolean.FALSE, id 21 returns the Integer 0, and id 26
 * returns ChatComposeHolder.INSTANCE.create(). Ids outside 0 to 28 fall into the default branch
 * and return Unit.
 */
package app.library.ui;

import runtime.snapshot.StructuralEqualityPolicy;

import app.newloop.ui.NewLoopComposables2;
import app.ui.loopInfo.LoopInfoEmojiScreen;
import app.media.MediaItemDetailsScreenKt;
import app.media.pager.MediaPreviewScreenContent;
import app.chat.compose.ChatComposeHolder;

import com.bumptech.glide.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConstantResultLambda implements Function0 {
    public final int classId;

    /**
     * classId is the only state; each instance always returns the same kind of value for its id.
     */
    public ConstantResultLambda(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The policy is read once per call and shared by every B0 branch below.
        StructuralEqualityPolicy structuralEqualityPolicy = StructuralEqualityPolicy.INSTANCE;
        switch (this.classId) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9: {
                float defaultSize = LoopInfoEmojiScreen.DefaultSize;
                return Unit.INSTANCE;
            }
            case 10:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15: {
                float defaultSize = MediaItemDetailsScreenKt.DefaultSize;
                // Ids 15, 16 and 17 all call B0 with Boolean.TRUE; ids 19 and 27 use Boolean.FALSE
                // instead.
                return e_2.B0(Boolean.TRUE, structuralEqualityPolicy);
            }
            case 16:
                return e_2.B0(Boolean.TRUE, structuralEqualityPolicy);
            case 17:
                return e_2.B0(Boolean.TRUE, structuralEqualityPolicy);
            case 18:
                // Id 18 returns the Boolean directly instead of passing it through B0, so its
                // result differs in type from ids 19 and 27.
                return Boolean.FALSE;
            case 19: {
                float defaultSize = MediaPreviewScreenContent.DefaultSize;
                return e_2.B0(Boolean.FALSE, structuralEqualityPolicy);
            }
            case 20:
                return Unit.INSTANCE;
            case 21:
                // The literal is autoboxed to an Integer because invoke returns Object.
                return 0;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                // Ids 25 and 28 call B0 with a String argument instead of a Boolean.
                return e_2.B0("", structuralEqualityPolicy);
            case 26:
                // Calls create() every time invoke runs rather than keeping the first result.
                return ChatComposeHolder.INSTANCE.create();
            case 27:
                return e_2.B0(Boolean.FALSE, structuralEqualityPolicy);
            case 28: {
                float waveformSize = NewLoopComposables2.WaveformSize;
                return e_2.B0("", structuralEqualityPolicy);
            }
            // Any id not listed, including negative values and values above 28, returns Unit.
            default: {
                float waveformSize = NewLoopComposables2.WaveformSize;
                return Unit.INSTANCE;
            }
        }
    }
}
