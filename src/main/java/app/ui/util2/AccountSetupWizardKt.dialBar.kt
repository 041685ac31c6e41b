/*
 * Holds several unrelated top-level functions: a Compose bar showing an icon and optional title
 * that, once tapped, shows an InstantMeetingButton; a breadth-first supertype search over a
 * class's ancestor chain; a builder that makes a Bf.n_2 from defaults, a caller's block and
 * validation checks; a scope activity check; and an avatar image composable. The functions share
 * no state and can be called in any order. DialAndInstantMeetingBar keeps its own remembered flag,
 * which the tap sets and every callback it passes down clears.
 */
package app.ui.util2

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import app.image.ImageDisplayOptions
import app.media2.UrlModel
import app.theme.Dimens
import app.theme.LoopTheme
import app.ui.image.ImagePainterContent
import app.ui.meeting.InstantMeetingButton
import app.ui.util.AvatarSource
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import java.util.ArrayDeque

var cachedImageVector: ImageVector? = null

var workerThread: Thread? = null

@Composable
fun DialAndInstantMeetingBar(
    modifier: Modifier,
    title: String?,
    icon: ImageVector,
    enabled: Boolean,
    showPhoneIcon: Boolean,
    showCallConnectingState: Boolean,
    showMeetingRequestedState: Boolean,
    onDialNumber: (Context) -> Unit,
    onInstantMeetingClick: (String, () -> Unit) -> Unit,
    onInstantMeetingRequested: () -> Unit,
    onInstantMeetingCreated: () -> Unit
) {
    // Decides whether InstantMeetingButton is composed; remembered so it survives recomposition,
    // and false at first so the button stays hidden until the column is tapped.
    val logo = remember { mutableStateOf(false) }
    // Read during composition because the dial callback runs later, outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current

    // The whole column is the tap target; clickable comes before padding, so the padded area also
    // reacts to taps.
    Column(
        modifier = modifier
            .clickable { logo.value = true }
            .padding(vertical = Dimens.verticalPadding),

        verticalArrangement = n0.o_2.c,
        horizontalAlignment = T0.b_2.Y,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(Dimens.iconSize),
            tint = LoopTheme.colors.text.primary
        )
        // A null title leaves out the Text entirely, so the column holds only the icon.
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.padding(top = Dimens.titleTopPadding),
                color = LoopTheme.colors.text.primary,
                style = LoopTheme.typography.body
            )
        }
    }
    if (logo.value) {
        // Arguments are positional in InstantMeetingButton's parameter order; each of the three
        // lambdas clears the flag first, so any choice or dismissal hides the button again.
        InstantMeetingButton(
            showMeetingRequestedState,
            showPhoneIcon,
            enabled,
            showCallConnectingState,
            { meetingName ->
                logo.value = false
                // Requested fires before the click handler, so callers see the request before the
                // meeting name is passed on with onInstantMeetingCreated as its completion
                // callback.
                onInstantMeetingRequested()
                onInstantMeetingClick(meetingName, onInstantMeetingCreated)
            },
            {
                logo.value = false
                // Uses the context captured during composition.
                onDialNumber(context)
            },
            { logo.value = false }
        )
    }

}

// Walks up the superclasses of classDescriptor, skipping ne.c_2 ones, and checks whether one of
// them has the owner of specialCallableDescriptor among its supertypes.
fun isSpecialBuiltinOverride(classDescriptor: de.g_2, specialCallableDescriptor: de.d_2): Boolean {
    // The callable's owner is cast to de.g_2; an owner of any other type throws
    // ClassCastException.
    val parentClassDescriptor = specialCallableDescriptor.l_4() as de.g_2
    val specialParentClassType = parentClassDescriptor.o()

    // Starts from Ee.f_2.j of the class, and the same call at the loop's end steps upward until it
    // returns null.
    var builtinParentDescriptor = Ee.f_2.j(classDescriptor)
    while (builtinParentDescriptor != null) {
        if (builtinParentDescriptor !is ne.c_2) {
            val subtype = builtinParentDescriptor.o()
            var correspondingSupertype: Se.q0_2? = null
            val typeCheckingProcedureCallbacks = ue.q_2(23)
            // Breadth-first search from the ancestor's type; each Te.q_2 node holds a type and a
            // link to the node it was reached from, so a match can be traced back to the start.
            val queue = ArrayDeque<Te.q_2>()
            queue.add(Te.q_2(subtype, null))
            val supertypeConstructor = specialParentClassType.z0()
            while (!queue.isEmpty()) {
                val lastPathNode = queue.poll()
                var currentSubtype: Se.A_2 = lastPathNode.a
                val constructor = currentSubtype.z0()
                // No constructor match: enqueue every immediate supertype with this node as parent
                // and keep searching.
                if (!ue.q_2.e(constructor, supertypeConstructor)) {
                    for (immediateSupertype in constructor.m() as Collection<Se.A_2>) {
                        queue.add(Te.q_2(immediateSupertype, lastPathNode))
                    }
                    continue
                }
                // On a match, walk the parent links back toward the starting type, substituting
                // each path type's arguments into the current type; the result becomes nullable if
                // any type on the path is marked nullable.
                var isAnyMarkedNullable = currentSubtype.A0()
                var currentPathNode = lastPathNode.b
                while (currentPathNode != null) {
                    val pathType = currentPathNode.a
                    // If any argument on a path type has a non-INVARIANT projection, the
                    // substitution goes through com.bumptech.glide.c_2.v and its b is taken;
                    // otherwise the substituted type is used as is.
                    if ((pathType.x0() as Iterable<Se.f0_2>).any { it.a() != Se.r0_2.INVARIANT }) {
                        val substituted = C.t_2.n2(Se.c0_2.b.b(pathType.z0(), pathType.x0())).c()
                            .h(currentSubtype, Se.r0_2.INVARIANT)
                        currentSubtype = com.bumptech.glide.c_2.v(substituted).b as Se.A_2
                    } else {
                        currentSubtype = Se.c0_2.b.b(pathType.z0(), pathType.x0()).c()
                            .h(currentSubtype, Se.r0_2.INVARIANT)
                    }
                    isAnyMarkedNullable = isAnyMarkedNullable || pathType.A0()
                    currentPathNode = currentPathNode.b
                }
                val substitutedConstructor = currentSubtype.z0()
                // Substitution must keep the constructor; a mismatch throws AssertionError instead
                // of giving a false result.
                if (!ue.q_2.e(substitutedConstructor, supertypeConstructor)) {
                    throw AssertionError(
                        "Type constructors should be equals!\nsubstitutedSuperType: " + L6.a_2.A(substitutedConstructor) +
                            ", \n\nsupertype: " + L6.a_2.A(supertypeConstructor) + " \n" +
                            ue.q_2.e(substitutedConstructor, supertypeConstructor)
                    )
                }
                correspondingSupertype = Se.o0_2.h(currentSubtype, isAnyMarkedNullable)
                // The first match ends the search; breadth-first order makes it one reached in the
                // fewest supertype steps.
                break
            }
            if (correspondingSupertype != null) {
                // The first ancestor with a match decides the result through ae.k_2.z, so
                // ancestors further up are never examined.
                return !ae.k_2.z(builtinParentDescriptor)
            }
        }
        builtinParentDescriptor = Ee.f_2.j(builtinParentDescriptor)
    }
    // Reached when the chain ends with no ancestor giving a match, including when it is empty from
    // the start.
    return false
}

fun buildJsonFromBuilder(builderAction: Bf.f_2.() -> Unit): Bf.n_2 {
    // Every builder field is seeded from Bf.c_2.d's configuration and module, so a builderAction
    // that changes nothing yields those settings unchanged.
    val default = Bf.c_2.d
    val configuration = default.a
    val builder = Bf.f_2()
    builder.a = configuration.a
    builder.b = configuration.f
    builder.c = configuration.b
    builder.d = configuration.c
    builder.e = configuration.e
    builder.f = configuration.g
    builder.g = configuration.h
    builder.h = configuration.j
    builder.i = configuration.p
    builder.j = configuration.l
    builder.k = configuration.m
    builder.l = configuration.n
    builder.m = configuration.o
    builder.n = configuration.k
    builder.o = configuration.d
    builder.p = configuration.i
    builder.q = default.b
    builder.builderAction()
    // These are read from the builder after builderAction runs.
    val prettyPrint = builder.e
    val prettyPrintIndent = builder.f
    val classDiscriminator = builder.h
    val classDiscriminatorMode = builder.i
    val useArrayPolymorphism = builder.p
    // Array polymorphism is accepted only with the discriminator left at "type"; for example h =
    // "kind" with p = true throws IllegalArgumentException.
    require(classDiscriminator == "type" || !useArrayPolymorphism) {
        "Class discriminator should not be specified when array polymorphism is specified"
    }
    require(classDiscriminatorMode == Bf.a_2.POLYMORPHIC || !useArrayPolymorphism) {
        "useArrayPolymorphism option can only be used if classDiscriminatorMode in a default POLYMORPHIC state."
    }
    // Four spaces is the default indent; with pretty printing off any other indent is rejected,
    // and with it on a custom indent may hold only space, tab, CR and LF, so "\t" passes while
    // "--" throws.
    if (!prettyPrint) {
        require(prettyPrintIndent == "    ") {
            "Indent should not be specified when default printing mode is used"
        }
    } else if (prettyPrintIndent != "    ") {
        for (element in prettyPrintIndent) {
            if (!(element == ' ' || element == '\t' || element == '\r' || element == '\n')) {
                throw IllegalArgumentException("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had $prettyPrintIndent")
            }
        }
    }
    // Arguments follow the constructor's order, not the builder's field order; swapping two would
    // silently exchange settings.
    val jsonConfiguration = Bf.h_2(
        builder.a, builder.c, builder.d, builder.o, builder.e, builder.b, builder.f, builder.g,
        builder.p, builder.h, builder.n, builder.j, builder.k, builder.l, builder.m, builder.i
    )
    val module = builder.q
    // Built before the module checks but returned only if they all pass.
    val json = Bf.n_2(jsonConfiguration, module)
    // All module checks are skipped when the module is Df.b_2.a.
    if (module != Df.b_2.a) {
        // Built from h and p; the checks below use its a to skip the discriminator rules and
        // compare property names with its b.
        val collector = Cf.E_2(builder.h, builder.p)
        // Any contextual entry is rejected.
        val contextualIterator = module.a.entries.iterator()
        // Only the first entry is read because the throw ends the call, so any non-empty module.a
        // fails.
        if (contextualIterator.hasNext()) {
            val entry = contextualIterator.next()
            androidx.activity.h_2.w(entry.value)
            throw Cd.m_2(0)
        }
        // Checks each registered subclass serializer of each polymorphic base, failing on the
        // first bad one.
        for (entry in module.b.entries) {
            for (subclassEntry in (entry.value as Map<*, *>).entries) {
                val actualClass = subclassEntry.key as Ud.d_2
                val actualSerializer = subclassEntry.value as KSerializer<*>
                val descriptor: SerialDescriptor = actualSerializer.descriptor
                val kind = descriptor.kind
                // yf.d_2 kinds and yf.j_2.a are rejected whatever the polymorphism setting.
                if (kind is yf.d_2 || kind == yf.j_2.a) {
                    throw IllegalArgumentException(
                        "Serializer for " + actualClass.n() +
                            " can't be registered as a subclass for polymorphic serialization because its kind " + kind +
                            " is not concrete. To work with multiple hierarchies, register it as a base class."
                    )
                }
                val collectorUsesArrayPolymorphism = collector.a
                // These kinds are rejected only when the collector does not take the array path.
                if (!collectorUsesArrayPolymorphism &&
                    (kind == yf.m_2.b || kind == yf.m_2.c || kind is yf.f_2 || kind is yf.k_2)
                ) {
                    throw IllegalArgumentException(
                        "Serializer for " + actualClass.n() + " of kind " + kind +
                            " cannot be serialized polymorphically with class discriminator."
                    )
                }
                if (!collectorUsesArrayPolymorphism) {
                    val elementsCount = descriptor.elementsCount
                    // Every element name is compared with the collector's b; a property named,
                    // say, "type" while b is "type" throws.
                    for (index in 0 until elementsCount) {
                        val elementName = descriptor.getElementName(index)
                        if (elementName == collector.b) {
                            throw IllegalArgumentException(
                                "Polymorphic serializer for " + actualClass + " has property '" + elementName +
                                    "' that conflicts with JSON class discriminator. You can either change class discriminator in JsonConfiguration, rename property with @SerialName annotation or fall back to array polymorphism"
                            )
                        }
                    }
                }
            }
        }
        // These loops only cast keys and values, so a wrongly typed entry throws
        // ClassCastException; nothing is stored.
        for (entry in module.c.entries) {
            entry.key as Ud.d_2
            entry.value as Function1<*, *>
        }
        for (entry in module.e.entries) {
            entry.key as Ud.d_2
            entry.value as Function1<*, *>
        }
    }
    return json
}

fun isCoroutineActive(coroutineScope: app.jobs.J_2): Boolean {
    // Looks up app.jobs.G_2.b in the scope's c() result; if there is no such element the scope
    // counts as active, otherwise its isActive is returned.
    return (coroutineScope.c()[app.jobs.G_2.b] as kf.s0_2?)?.isActive
        ?: true
}

@Composable
fun ShowAvatar(source: AvatarSource?) {
    val url = source?.logoId

    // Keyed on logoId only, so a new logoId rebuilds the model, while a changed organizationName
    // with the same logoId keeps the old one.
    val avatarModel = remember(url) {
        // The model is null when source or its organizationName is null, and that null is passed
        // on to ImagePainterContent.
        source?.let { avatarSource ->
            avatarSource.organizationName?.let { orgName ->
                UrlModel(orgName, avatarSource.logoId, 4)
            }
        }
    }
    // Remembered without keys, so the options are created once and reused on every recomposition.
    val imageOptions = remember {
        ImageDisplayOptions(
            T0.b_2.e,
            null,
            m1.l_2.b,
            com.facebook.imagepipeline.nativecode.b_2.c(100, 100),
            26
        )
    }

    ImagePainterContent(
        imageModel = avatarModel,
        contentScale = m1.l_2.c,
        imageOptions = imageOptions,
        failure = {}
    )
}
