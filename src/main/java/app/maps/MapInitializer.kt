/*
 * Does one-time setup of a maps renderer and keeps some small shared helpers. The companion holds
 * process-wide state: whether setup finished, which renderer type was reported, and cached vector
 * icons. initializeRenderer loads a creator proxy, installs the factory and service delegates, and
 * only then sets the initialized flag. After that it asks for the renderer type and sends an
 * initialization request, and it tolerates remote failures in that second phase. The abstract
 * class declares write, offers empty hooks for options and components, and wraps itself in an
 * AdapterWrapper with a mode of 0 or 1.
 */
package app.maps

import android.content.Context
import android.os.RemoteException
import android.util.Log
import anchors.AnchorLink
import anchors.EndAnchor
import anchors.EndLinks
import anchors.StartAnchor
import anchors.StartLinks
import androidx.fragment.app.y_2
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.internal.maps.zzh
import common.Preconditions
import dynamic.InterfaceWrapper
import factory.DelegateHolder
import graphics.Colors
import graphics.SolidFill
import loader.CreatorLoader
import mapsbinder.CreatorProxy
import output.AdapterWrapper
import output.ValueWriter
import paths.PathFactory
import renderer.RendererNames
import services.ServicesUnavailableException
import vector.VectorBuilder
import vector.VectorDefaults
import vector.VectorImage

public abstract class MapInitializer {

    public companion object {

        /**
         * Set only after both delegates are installed; once true, initializeRenderer returns
         * SUCCESS at once without contacting the service.
         */
        @JvmField
        public var initialized: Boolean = false

        /**
         * Stays 1 unless the service reports 2 during initialization.
         */
        @JvmField
        public var rendererType: Int = 1

        /**
         * Filled on the first read of moreHorizIcon and returned on every later read.
         */
        @JvmField
        public var cachedMoreHoriz: VectorImage? = null

        @JvmField
        public var cachedIcon: VectorImage? = null

        /**
         * Returned both after a fresh initialization and when initialization had already happened.
         */
        public const val SUCCESS: Int = 0

        @JvmStatic
        public fun checkedAdd2(a: Int, b: Int): Int {
            // The sum is done in Long so it cannot wrap. For example, Int.MAX_VALUE + 1 gives
            // 2147483648L, which narrows to -2147483648, so the check below throws.
            val result = a.toLong() + b.toLong()
            val resultAsInt = result.toInt()
            if (result.toLong() != resultAsInt.toLong()) {
                throw ArithmeticException("overflow: checkedAdd($a, $b)")
            }
            return resultAsInt
        }

        /**
         * Plain equality of two codes; isSameMode and isSameState below behave the same way.
         */
        @JvmStatic
        public fun isSameKind(a: Int, b: Int): Boolean {
            return a == b
        }

        @JvmStatic
        public fun isSameMode(a: Int, b: Int): Boolean {
            return a == b
        }

        @JvmStatic
        public fun isSameState(a: Int, b: Int): Boolean {
            return a == b
        }

        /** Builds the "Filled.MoreHoriz" icon once and caches it. */
        @JvmStatic
        public val moreHorizIcon: VectorImage
            get() {
                // Returns the cached image so the paths are built only on the first read.
                cachedMoreHoriz?.let { return it
                }
                // The builder uses a 24 by 24 size and viewport, which matches the coordinates
                // used below.
                val builder = VectorBuilder("Filled.MoreHoriz", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                // Read only for its side effect; the value is not used.
                val emptyPath = VectorDefaults.emptyPath
                val solidColor = SolidFill(Colors.defaultFill)
                // The first dot starts at (6,10). The relative curve ends at (4,12), and the
                // reflective curves pass (6,14) and (8,12) back to (6,10), tracing a circle of
                // radius 2 around (6,12).
                val path = PathFactory.create(0, 0, 6.0f, 10.0f)
                path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                path.close()
                // The second dot is drawn the same way around (18,12).
                path.moveTo(18.0f, 10.0f)
                path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                path.close()
                // The third dot is drawn around (12,12), which gives three evenly spaced dots.
                path.moveTo(12.0f, 10.0f)
                path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                path.close()
                // All three closed subpaths go in as one path filled with the single solid color.
                VectorBuilder.addPath(builder, path.nodes, 0, solidColor)
                val e_ = builder.build()
                cachedMoreHoriz = e_
                return e_
            }

        /**
         * Initializes the maps renderer once.
         *
         * @return 0, or the error code when the services are unavailable
         */
        @JvmStatic
        @Synchronized
        public fun initializeRenderer(context: Context?): Int {
            Preconditions.checkNotNull(context, "Context is null")
            Log.d("c", "preferredRenderer: " + "null")
            // Because the method is synchronized, a concurrent second caller waits here and then
            // sees the flag as true.
            if (initialized) {
                return SUCCESS
            }
            val storageService: CreatorProxy
            try {
                storageService = CreatorLoader.getCreator(context)
            } catch (e: ServicesUnavailableException) {
                // initialized stays false, so a later call tries to load the creator again.
                return e.errorCode
            }
            try {
                val creator = storageService.newFactoryDelegate()
                Preconditions.checkNotNull(creator)
                DelegateHolder.factoryDelegate = creator
                // Transaction 5 on a fresh request parcel returns a binder that is wrapped as the
                // service delegate. The reply is recycled only after the binder has been read.
                val parcel = storageService.zzJ(5, storageService.zza())
                val delegate = zzh.zzb(parcel.readStrongBinder())
                parcel.recycle()
                // An existing service delegate is kept, and only the first one installed is used.
                if (Preconditions.serviceDelegate == null) {
                    Preconditions.checkNotNull(delegate, "delegate must not be null")
                    Preconditions.serviceDelegate = delegate
                }
            } catch (e: RemoteException) {
                // A remote failure here is rethrown wrapped and leaves initialized false.
                throw y_2(e as Throwable)
            }
            // Set before the optional step below, so a failure there does not undo a completed
            // setup.
            initialized = true
            try {
                val parcel = storageService.zzJ(9, storageService.zza())
                val readInt = parcel.readInt()
                parcel.recycle()
                // Any reply other than 2, including 1, leaves the default renderer type.
                if (readInt == 2) {
                    rendererType = 2
                }
                // Sends the wrapped context plus a trailing 0 as transaction 10 and reads no
                // reply.
                val wrapper = InterfaceWrapper(context)
                val request = storageService.zza()
                zzc.zze(request, wrapper)
                request.writeInt(0)
                storageService.zzc(10, request)
            } catch (e: RemoteException) {
                // Failure is only logged, and the method still returns SUCCESS.
                Log.e("c", "Failed to retrieve renderer type or log initialization.", e)
            }
            Log.d("c", "loadedRenderer: " + RendererNames.nameOf(rendererType))
            return SUCCESS
        }

        @JvmStatic
        public fun addStartAnchor(scope: StartLinks, anchor: StartAnchor) {
            // The third argument marks the side: 0 for start links here and 1 for end links below.
            // Each call appends a new link to the scope's list.
            val endpoint = AnchorLink(0, 0, 0, scope, anchor)
            scope.links.add(endpoint)
        }

        @JvmStatic
        public fun addEndAnchor(scope: EndLinks, anchor: EndAnchor) {
            val endpoint = AnchorLink(0, 0, 1, scope, anchor)
            scope.links.add(endpoint)
        }
    }

    public abstract fun write(writer: ValueWriter?, value: Any?)

    /**
     * Empty by default; subclasses override it only when they need to.
     */
    public open fun applyOptions(context: Context?, builder: com.bumptech.glide.g_2?) {
    }

    public open fun wrapAlternate(): AdapterWrapper {
        // wrapAlternate passes mode 1, while wrapDefault passes mode 0.
        return AdapterWrapper(this, 1)
    }

    public open fun wrapDefault(): AdapterWrapper {
        return AdapterWrapper(this, 0)
    }

    public open fun registerComponents(
        context: Context?,
        glide: com.bumptech.glide.b_2?,
        registry: com.bumptech.glide.k_2?
    ) {
    }
}
