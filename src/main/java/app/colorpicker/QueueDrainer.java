/*
 * Zero-argument callback that moves the last (path, options) pair from the source list onto the
 * end of the target list. Both modes make the same move: mode 0 reads the last entry once, and any
 * other mode reads it twice. An empty source leaves both lists untouched.
 */
package app.colorpicker;

import app.util.collections.CollectionUtils4;

import app.util.collections.MutableCollectionsKt;

import graphics.DrawablePath;

import snapshots.PathList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QueueDrainer implements Function0 {
    public final int mode;
    public final PathList source;
    public final PathList target;

    public QueueDrainer(PathList source, PathList target, int mode) {
        this.mode = mode;
        this.source = source;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Pair pair;
        int mode = this.mode;
        PathList target = this.target;
        PathList source = this.source;
        switch (mode) {
            case 0:
                // The isEmpty guard ensures last and removeLast never run on an empty list.
                if (!source.isEmpty()) {
                    // Mode 0 removes the last entry by position.
                    Object lastEntry = CollectionUtils4.last(source);
                    Pair pair2 = (Pair) lastEntry;
                    DrawablePath path = (DrawablePath) pair2.getFirst();
                    PickerOptions pickerOptions = (PickerOptions) pair2.getSecond();
                    // The pair is read before removal, and the new Pair holds the same path and
                    // options objects. For example, source [a, b] and target [c] become [a] and
                    // [c, b].
                    MutableCollectionsKt.removeLast(source);
                    pair = new Pair(path, pickerOptions);
                    target.add(pair);
                }
                return Unit.INSTANCE;
            default:
                if (!source.isEmpty()) {
                    // The last entry is read once per component before it is removed, so the
                    // result matches mode 0.
                    DrawablePath path2 = (DrawablePath) ((Pair) CollectionUtils4.last(source)).getFirst();
                    PickerOptions pickerOptions2 = (PickerOptions) ((Pair) CollectionUtils4.last(source)).getSecond();
                    MutableCollectionsKt.removeLast(source);
                    pair = new Pair(path2, pickerOptions2);
                    target.add(pair);
                }
                return Unit.INSTANCE;
        }
    }
}
