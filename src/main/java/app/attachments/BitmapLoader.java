/*
 * Coroutine body that produces a Bitmap, first from the URI through MessageUtils.loadBitmap and,
 * when there is no URI or that load yields null, by decoding a drawable resource. With a target
 * size, the resource is decoded twice: once for its dimensions, then at a power-of-two subsample.
 */
package app.attachments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.coroutine.context.Continuation2;

import app.coroutine.CoroutineSingletons;

import app.jobs.CoroutineScope;

import result.ResultKt;

import util.MessageUtils;

import coroutines.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BitmapLoader extends SuspendLambda implements Function2 {
    public Object L$0;
    public final Context context;
    public final int resId;
    public final Integer size;
    public final String uri;

    public BitmapLoader(String string2, Context context, Integer n, int n2, Continuation2 Continuation) {
        super(2, Continuation);
        this.uri = string2;
        this.context = context;
        this.size = n;
        this.resId = n2;
    }

    @Override
    public final Continuation2 create(Object object, Continuation2 Continuation) {
        Integer n = this.size;
        int n2 = this.resId;
        BitmapLoader bitmapLoader = new BitmapLoader(this.uri, this.context, n, n2, Continuation);
        // Keeps the scope so invokeSuspend can read it back from L$0.
        bitmapLoader.L$0 = object;
        return bitmapLoader;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((BitmapLoader)this.create((CoroutineScope)object, (Continuation2)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        CoroutineScope scope = (CoroutineScope)this.L$0;
        Integer size = this.size;
        Context context = this.context;
        String string2 = this.uri;
        Bitmap bitmap;
        if (string2 != null) {
            bitmap = MessageUtils.loadBitmap(context, string2, size);
            if (bitmap != null) {
                return bitmap;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (size != null) {
            // The bounds-only pass fills outWidth and outHeight without allocating pixel memory.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), this.resId, options);
            int sample = 1;
            // Doubles the sample while halving again keeps both sides at least size; e.g. 1000x800
            // with size 200 goes 1, 2, 4 and stops before 8 because 1000/8 is 125, giving a
            // 250x200 decode. A size of 0 or less leaves the sample at 1.
            while (size > 0 && options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            // Must be cleared, or the second decode would again return only bounds and a null
            // bitmap.
            options.inJustDecodeBounds = false;
        }
        // With no size the options keep their defaults and the resource decodes at full
        // resolution.
        bitmap = BitmapFactory.decodeResource(context.getResources(), this.resId, options);
        return bitmap;
    }
}
